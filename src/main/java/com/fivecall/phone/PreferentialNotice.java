/*
 * Shows the stored offer text GlobalVariable.iPreferentialInfo, which loadAccountInfo restores
 * from preferences at startup, in the tv_info view.
 */
package com.fivecall.phone;

import android.widget.TextView;

import com.galriria.helper.GlobalVariable;

public class PreferentialNotice extends BaseActivity {
	@Override
	public void initView() {
		setContentView(R.layout.preferential_notice);
	}

	@Override
	public void initData() {
		((TextView) findViewById(R.id.tv_info)).setText(GlobalVariable.iPreferentialInfo);
	}

	@Override
	public void bindEvent() {
	}
}
