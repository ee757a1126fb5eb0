/*
 * Holds a strip of app icons for a game hall page. Callers add entries one at a time with
 * addCurrentDataPlay, which reveals the ll_current_date section and appends an icon built by
 * getIconView, and cleanCurrentDataPlay empties the strip. Tapping an icon passes the entry's file
 * id, url, name and package name through DownloadFileTools.getFileStateBundle to
 * ApkUtils.startApp.
 */
package com.galriria.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivecall.phone.R;
import com.fivecall.phone.SaveCallApplication;
import com.galriria.common.utils.ApkUtils;
import com.galriria.common.utils.DownloadFileTools;
import com.galriria.common.utils.Tools;
import com.galriria.helper.StaticConfig;

public class GameHallMainTopContentView extends LinearLayout {
	LinearLayout lineContainer;
	LinearLayout ll_current_date;

	public GameHallMainTopContentView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.gamehall_top_view, this);
		lineContainer=(LinearLayout) findViewById(R.id.lineContainer);
		ll_current_date=(LinearLayout) findViewById(R.id.ll_current_date);
	}

	/**
	 * Each call appends another icon and nothing checks for duplicates, so adding the same entry
	 * twice shows it twice.
	 */
	public void addCurrentDataPlay(final String name,final String imgUrl,final int fileID,final String packageName,final String url){
		ll_current_date.setVisibility(View.VISIBLE);
		lineContainer.addView(getIconView(name, imgUrl, fileID, packageName, url));
	}
	/**
	 * Only the icons are removed; ll_current_date stays visible after clearing.
	 */
	public void cleanCurrentDataPlay(){
		lineContainer.removeAllViews();
	}
	private View getIconView(final String name,String imgUrl,final int fileID,final String packageName,final String url){
        // Inflating with a null parent drops the item root's layout attributes, which is why
        // explicit LayoutParams are set below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gamehall_top_item, null);
        view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ApkUtils.startApp(getContext(), DownloadFileTools.getFileStateBundle(fileID, url, name, packageName));
			}
		});
        // These are LinearLayout.LayoutParams; 5 dp margins on the left and right give 10 dp
        // between neighbouring icons.
        LayoutParams  layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Tools.convertDIP2PX(getContext(), 5), 0, Tools.convertDIP2PX(getContext(), 5), 0);
		view.setLayoutParams(layoutParams);
		ImageView iconView=(ImageView) view.findViewById(R.id.icon);
		TextView nameView=(TextView) view.findViewById(R.id.name);
		nameView.setText(name);
		// The shared application image loader fetches imgUrl into the icon with the options
		// StaticConfig supplies, so the text shows before the image arrives.
		SaveCallApplication.getImageLoader().displayImage(imgUrl, iconView,StaticConfig.universal_imageloader_options_OpenAllCacheAndRadius);
		return view;
	}
}
