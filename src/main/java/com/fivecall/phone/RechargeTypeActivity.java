/*
 * Lists the payment channels for one recharge. The first row is a description from the
 * "recharge_desc" extra, followed by one tappable row for each entry of the static payChannels,
 * which the caller sets before starting this screen. Tapping a row opens the WebNavigator URL for
 * that channel and the "amount" extra in a viewing app, reports RESULT_OK and closes the screen.
 */
package com.fivecall.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galriria.helper.WebNavigator;

import java.util.List;

public class RechargeTypeActivity extends BaseActivity {
	public static List<String> payChannels;
	LinearLayout layout;

	@Override
	public void initView() {
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
	}

	@Override
	public void initData() {
		TextView desc = new TextView(this);
		desc.setText(getIntent().getStringExtra("recharge_desc"));
		layout.addView(desc);
	}

	@Override
	public void bindEvent() {
		// An absent extra yields 0. Rows come after the description, so channel i is child i+1 of
		// the layout.
		final int amount = getIntent().getIntExtra("amount", 0);
		for (final String channel : payChannels) {
			TextView row = new TextView(this);
			row.setText(channel);
			row.setPadding(0, 24, 0, 24);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebNavigator.getGotoUrl(channel, amount))));
					setResult(RESULT_OK);
					finish();
				}
			});
			layout.addView(row);
		}
	}
}
