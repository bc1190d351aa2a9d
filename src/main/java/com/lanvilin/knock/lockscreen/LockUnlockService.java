/*
 * Keeps the lock on while it runs. Screen-off and screen-on broadcasts reach only receivers
 * registered at run time, so the service registers a BootReceiver for both when it is created and
 * unregisters it when Settings_Activity stops the service. START_STICKY asks the system to start it
 * again if it is killed, so the lock stays on.
 */
package com.lanvilin.knock.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockUnlockService extends Service {
	BootReceiver receiver = new BootReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(receiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
