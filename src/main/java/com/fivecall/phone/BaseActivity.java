/*
 * Base screen that keeps each live instance in SaveCallApplication.activitys from creation to
 * destruction and runs the subclass hooks on creation.
 */
package com.fivecall.phone;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SaveCallApplication.activitys.add(this);
		// Views must exist before initData fills them and bindEvent wires them, so subclasses can
		// rely on this order.
		initView();
		initData();
		bindEvent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SaveCallApplication.activitys.remove(this);
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void bindEvent();
}
