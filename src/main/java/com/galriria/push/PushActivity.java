/*
 * Shows the static content string in a text view. Because content is static, every instance shows
 * whatever was last assigned, and when it is null the layout's own text stays. When the activity
 * is destroyed and SaveCallApplication.activitys is empty, Launcher is started.
 */
package com.galriria.push;

import android.content.Intent;
import android.widget.TextView;

import com.fivecall.phone.BaseActivity;
import com.fivecall.phone.Launcher;
import com.fivecall.phone.R;
import com.fivecall.phone.SaveCallApplication;
import com.galriria.common.utils.LogUtil;

public class PushActivity extends BaseActivity {
	public static String content = null;
	TextView tv_info;

	@Override
	public void initView() {
		LogUtil.i("Activity被打开了");
		setContentView(R.layout.preferential_notice);
		tv_info = (TextView) findViewById(R.id.tv_info);
	}

	@Override
	public void initData() {
		if (content != null) {
			tv_info.setText(content);
		}
	}

	@Override
	public void bindEvent() {
	}
	
	@Override
	protected void onDestroy() {
		LogUtil.i("大小："+SaveCallApplication.activitys.size());
		super.onDestroy();
		// The size is checked after super.onDestroy. An empty list at that point starts Launcher
		// from this activity.
		if(SaveCallApplication.activitys.size()==0){
			startActivity(new Intent(this,Launcher.class));
		}
	}

}
