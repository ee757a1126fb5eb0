/*
 * Service that cannot be bound. Every start runs ASmackHelper.login on a new thread, off the main
 * thread. START_STICKY asks Android to recreate the service after it is killed.
 */
package com.galriria.helper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ChatService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread() {
			@Override
			public void run() {
				ASmackHelper.login();
			}
		}.start();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
