/*
 * Shows who a chat is with, taken from the ChatEntity passed as the "chatEntity" intent extra, in
 * one TextView built in code.
 */
package com.fivecall.phone;

import android.widget.TextView;

import com.galriria.common.utils.StringUtil;
import com.galriria.entity.ChatEntity;

public class ChatActivity extends BaseActivity {
	TextView tv_chat;

	@Override
	public void initView() {
		tv_chat = new TextView(this);
		setContentView(tv_chat);
	}

	@Override
	public void initData() {
		ChatEntity chatEntity = (ChatEntity) getIntent().getSerializableExtra("chatEntity");
		// With showName "Alice" and partner "u100" the text is "Alice\nu100"; a null or empty
		// showName shows the partner alone.
		tv_chat.setText(StringUtil.isEmpty(chatEntity.showName) ? chatEntity.partner
				: chatEntity.showName + "\n" + chatEntity.partner);
	}

	@Override
	public void bindEvent() {
	}
}
