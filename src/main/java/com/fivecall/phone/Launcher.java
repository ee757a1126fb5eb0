/*
 * Entry screen that only inflates the launcher layout; it loads no data and binds no events.
 */
package com.fivecall.phone;

public class Launcher extends BaseActivity {
	@Override
	public void initView() {
		setContentView(R.layout.launcher);
	}

	@Override
	public void initData() {
	}

	@Override
	public void bindEvent() {
	}
}
