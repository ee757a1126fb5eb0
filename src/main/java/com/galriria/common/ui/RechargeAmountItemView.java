/*
 * Renders one recharge option as a card and opens the payment-type screen when it is tapped. The
 * constructor inflates the layout into itself and stores the RechargeAmount and its place in the
 * list. init then fills the icon, title and description and picks the background from isFirst and
 * isLast. A tap passes the option's pay channels through a static field on RechargeTypeActivity
 * and its value and description as extras, starting that screen for a result with request code 1.
 */
package com.galriria.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivecall.phone.R;
import com.fivecall.phone.RechargeTypeActivity;
import com.fivecall.phone.SaveCallApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galriria.common.utils.LogUtil;
import com.galriria.entity.RechargeAmount;

public class RechargeAmountItemView extends LinearLayout{

	Activity activity;

	boolean first,last;
	RechargeAmount rechargeAmount;
	ImageView iv_recharge_hot,iv_recharge_money;
	TextView tv_recharge_title,tv_recharge_desc;
	public RechargeAmountItemView(Activity activity,RechargeAmount rechargeAmount,boolean isFirst,boolean isLast) {
		super(activity);
		LayoutInflater.from(activity).inflate(R.layout.view_recharge_amount, this, true);
		this.activity=activity;
		this.rechargeAmount=rechargeAmount;
		first=isFirst;
		last=isLast;
		init();
	}

	private void init() {
		iv_recharge_hot=(ImageView) findViewById(R.id.iv_recharge_hot);
		iv_recharge_money=(ImageView) findViewById(R.id.iv_recharge_money);
		tv_recharge_title=(TextView) findViewById(R.id.tv_recharge_title);
		tv_recharge_desc=(TextView) findViewById(R.id.tv_recharge_desc);
		// The hot marker shows only for a value of exactly 50; every other value hides it.
		if(rechargeAmount.value==50){
			iv_recharge_hot.setVisibility(VISIBLE);
		}else{
			iv_recharge_hot.setVisibility(GONE);
		}
		// These options cache images in memory only; the builder leaves disk caching at its
		// default of off.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.build();
		SaveCallApplication.getImageLoader().displayImage(rechargeAmount.icon, iv_recharge_money,options);
		tv_recharge_title.setText(rechargeAmount.title);
		tv_recharge_desc.setText(rechargeAmount.description);

		View linear_recharge_amount=findViewById(R.id.linear_recharge_amount);
		// When both flags are true, first wins: the top background is used and view_space stays
		// visible. Items with neither flag keep the layout's default background and spacer.
		if(first){
			linear_recharge_amount.setBackgroundResource(R.drawable.view_bg_top_rounded_selector);
		}else if(last){
			linear_recharge_amount.setBackgroundResource(R.drawable.view_bg_bottom_rounded_selector);
			findViewById(R.id.view_space).setVisibility(View.GONE);
		}
		linear_recharge_amount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.writeLog("linear_recharge_amount onClick");
				Intent rechargeType=new Intent(activity,RechargeTypeActivity.class);
				// payChannels travels through a static field, not the intent, so it is set before
				// the activity starts and is shared by every RechargeTypeActivity instance.
				RechargeTypeActivity.payChannels=rechargeAmount.payChannels;
				rechargeType.putExtra("amount", rechargeAmount.value);
				rechargeType.putExtra("recharge_desc", rechargeAmount.description);
				// Request code 1 is what the hosting activity's onActivityResult receives when the
				// payment screen returns.
				activity.startActivityForResult(rechargeType, 1);
			}
		});
	}
}
