/*
 * Builds one row of a contact's detail screen for a single phone number. It shows the number and
 * its location name, and wires two buttons. The call button hands the number and the name looked
 * up for it to PhoneUtil.saveCall. The message button resolves the number to a ZLTContact and
 * opens ChatActivity with a ChatEntity describing whom to write to.
 */
package com.galriria.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivecall.phone.ChatActivity;
import com.fivecall.phone.R;
import com.galriria.common.utils.PhoneUtil;
import com.galriria.common.utils.StringUtil;
import com.galriria.common.utils.ZLTContactUtil;
import com.galriria.entity.ChatEntity;
import com.galriria.entity.ZLTContact;
import com.galriria.helper.PhoneLoc;

public class ContactDetailItemView extends LinearLayout{
	String tel;
	Activity activity;
	/**
	 * Inflating with attachToRoot true makes this LinearLayout the parent of the layout's views,
	 * so findViewById in init finds them. tel and activity are set before init runs because init
	 * shows tel at once and the listeners use both later.
	 */
	public ContactDetailItemView(Activity context,String tel) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_contact_detail_item, this, true);
		this.tel=tel;
		activity=context;
		init();
	}
	private void init() {
		TextView tv_telnum=(TextView) findViewById(R.id.tv_telnum);
		TextView tv_area=(TextView) findViewById(R.id.tv_area);
		tv_telnum.setText(tel);
		tv_area.setText(PhoneLoc.getLocName(tel));
		findViewById(R.id.ib_call).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneUtil.saveCall(activity,tel, ZLTContactUtil.getContactNameByPhoneNumber(tel));
			}
		});
		findViewById(R.id.ib_sms).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatEntity chatEntity=new ChatEntity();
				Intent intent=new Intent(activity,ChatActivity.class);
				// Chat by user account is chosen only when the contact has a non-empty userNumber
				// and a chat value above zero. For example, chat 0 with a userNumber still falls
				// back to sending to fullNumber.
				ZLTContact zltContact=ZLTContactUtil.getZLTContactByPhonenumber(tel);
				// 2: send to user account, 1: send to phone number
				if(StringUtil.isNotEmpty(zltContact.userNumber)
						&&zltContact.chat>0){
					chatEntity.curSendType=2;
					chatEntity.partner=zltContact.userNumber;
					chatEntity.partnerType=2;
				}else{
					chatEntity.curSendType=1;
					chatEntity.partner=zltContact.fullNumber;
					chatEntity.partnerType=1;
				}
				// userNumber and fullNumber are copied whichever branch ran, so ChatActivity gets
				// both alongside the chosen partner.
				chatEntity.userNumber=zltContact.userNumber;
				chatEntity.fullNumber=zltContact.fullNumber;
				chatEntity.showName=zltContact.displayName;
				// The entity is passed under the key "chatEntity"; putting an object extra
				// requires ChatEntity to be Serializable or Parcelable.
				intent.putExtra("chatEntity", chatEntity);
				activity.startActivity(intent);
			}
		});
	}
}
