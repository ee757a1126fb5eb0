/*
 * Presents a list of text choices, with an optional title, in a dialog. The constructor only
 * stores the items, title and inflater. The views are built in onCreate, which fills a ListView
 * through an inner adapter and attaches whatever item click listener was stored at that moment.
 * Because onCreate reads onItemClickListener once, setOnItemClickListener must be called before
 * the dialog is first created for clicks to reach it. Touching the outer area closes the dialog.
 */
package com.galriria.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fivecall.phone.R;
import com.galriria.common.utils.LogUtil;
import com.galriria.common.utils.StringUtil;

import java.util.List;

/**
 * 实现功能：菜单对话框
 */
public class MenuDialog extends Dialog{
	/**
	 * Held by reference; the adapter reads it whenever the list builds rows, so its size and order
	 * decide the menu.
	 */
	private List<String> mDataList;
	private LayoutInflater mLayoutInflater;
	private ListView listView;
	private AdapterView.OnItemClickListener onItemClickListener;
	private String title;
		
	public MenuDialog(Activity activity,List<String> menuList,String title) {
		super(activity,R.style.diyDialog);
		mDataList=menuList;
		mLayoutInflater=LayoutInflater.from(activity);
		this.title=title;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		LogUtil.writeLog("onCreate");
		setContentView(R.layout.dialog_menu);
		final TextView tvTitle=(TextView) findViewById(R.id.tv_dialog_title);
		// An empty or missing title hides the title view rather than leaving a blank line.
		if(StringUtil.isNotEmpty(title)){
			tvTitle.setText(title);
		}else{
			tvTitle.setVisibility(View.GONE);
		}

		listView=(ListView) findViewById(R.id.listview_dialog_menu);		
		listView.setAdapter(new DialogMenuAdapter());
		listView.setOnItemClickListener(onItemClickListener);
		findViewById(R.id.linear_outside).setOnTouchListener(new View.OnTouchListener() {	//点击外部即关闭对话框
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				LogUtil.writeLog("touch outside ");
				dismiss();			
				// Returning false leaves the touch unconsumed, so other handling of the event
				// still runs after dismiss.
				return false;
			}
		});
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private class DialogMenuAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mDataList.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// A fresh row is inflated on every call and convertView is not reused. The item
			// layout's root must be a TextView or this cast fails.
			TextView tv=(TextView) mLayoutInflater.inflate(R.layout.dialog_menu_item, null);
			tv.setText(mDataList.get(position));
			return tv;
		}		
	}
}
