/*
 * Starts Lock_Final_Screen when the screen turns off or the device finishes booting, after turning
 * off the system keyguard so that screen shows instead. A screen-on event only takes a brief
 * partial wake lock. Both screen events record the state in the static wasScreenOn, which code can
 * read without an instance.
 */
package com.lanvilin.knock.lockscreen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;

public class BootReceiver extends BroadcastReceiver {
    SharedPreferences share;
    /**
     * Static, so the value outlasts a single broadcast; it is false after screen off and true
     * after screen on.
     */
    public static boolean wasScreenOn = true;
    PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        share = PreferenceManager.getDefaultSharedPreferences(context);
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            wasScreenOn = false;
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("IN");
            // The system keyguard is turned off through a KeyguardLock before the launch, so it
            // does not cover the screen started next.
            keyguardLock.disableKeyguard();
            Intent i = new Intent(context, Lock_Final_Screen.class);
            // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP
            // removes activities above an existing Lock_Final_Screen in its task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG");
            // The 100 ms timeout releases the lock on its own, so no release call is needed.
            wakeLock.acquire(100);
            wasScreenOn = true;
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("IN");
            keyguardLock.disableKeyguard();
            Intent i = new Intent(context, Lock_Final_Screen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
