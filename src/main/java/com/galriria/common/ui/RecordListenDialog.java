/*
 * Lets the user play back a recorded voice clip and then either discard or send it. onCreate sets
 * the title and puts the time text on the play button. The button toggles between playing through
 * the shared MediaHelper and stopping it, tracking the state in playing and swapping its icon. The
 * left button stops playback and deletes the file. The right button stops playback and forwards
 * the click to the listener set with setSendListener, if one is set.
 */
package com.galriria.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fivecall.phone.R;
import com.galriria.common.utils.FileUtil;
import com.galriria.helper.MediaHelper;

public class RecordListenDialog extends Dialog {
	Button btn_voice_listen;
	View.OnClickListener sendListener;
	/**
	 * True from starting playback until a second tap or the completion callback; it decides what
	 * the next tap does.
	 */
	boolean playing=false;
	private String fileUri;
	private String title;
	private String time;

	public RecordListenDialog(Context context,String time,String title,String fileUri) {
		super(context, R.style.diyDialog);
		this.time=time;
		this.title=title;
		this.fileUri=fileUri;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_record_voice);
		TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		tvTitle.setText(title);
		btn_voice_listen=(Button) findViewById(R.id.btn_voice_listen);
		btn_voice_listen.setText(time);
		btn_voice_listen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(playing){
					btn_voice_listen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_play, 0, 0, 0);
					MediaHelper.getInstance().stopPlay();
					playing=false;
				}else{
					// The flag and icon change before playMedia is called, so the button already
					// shows the stop icon while playback starts.
					playing=true;
					btn_voice_listen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_stop, 0, 0, 0);
					MediaHelper.getInstance().playMedia(fileUri,  new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							playing=false;
							btn_voice_listen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_play, 0, 0, 0);
						}
					});
				}
			}
		});
		findViewById(R.id.btn_choose_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Discarding stops playback and deletes the recording at fileUri after the dialog closes.
				MediaHelper.getInstance().stopPlay();
				FileUtil.deleteFile(fileUri);
			}
		});
		findViewById(R.id.btn_choose_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The send listener receives the right button as its view, not the dialog.
				dismiss();
				MediaHelper.getInstance().stopPlay();
				// With no send listener set, this button only closes the dialog and stops
				// playback; the file is kept.
				if(sendListener!=null){
					sendListener.onClick(v);
				}
			}
		});
	}

	/**
	 * It can be set even after the dialog is shown, since the right button reads the field at
	 * click time.
	 */
	public void setSendListener(View.OnClickListener sendListener){
		this.sendListener=sendListener;
	}
}
