/*
 * Tests the lock service and BootReceiver path. Enabling the lock in Settings_Activity starts
 * LockUnlockService; while it exists, screen-off starts Lock_Final_Screen in a new task, and
 * screen-on starts nothing but takes a wake lock and sets wasScreenOn. After the service is
 * destroyed, screen-off starts nothing; boot-completed opens the lock screen without the service.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /** Sends the system broadcast and returns the activity it started, which must be a new task, or null. */
    private String broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcast delivery is posted to the main looper, so it must run before the started
        // activity can be read.
        AppHost.idleFor(0);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return null;
        // A receiver has no activity context, so a start without NEW_TASK would fail on a device.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next.getComponent().getClassName();
    }

    @Test
    public void whileRunningScreenOffOpensTheLockScreen() {
        // With a pattern already set, the toggle starts the service instead of asking for one.
        AppHost.prefs().edit().putBoolean("passdone", true).commit();
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        settings.findViewById(R.id.lockenable_disablelover).performClick();
        Intent started = shadowOf(settings).getNextStartedService();
        // create() runs onCreate, which registers the screen receiver.
        ServiceController<LockUnlockService> service = Robolectric.buildService(LockUnlockService.class, started).create();
        // onStartCommand is called directly to check that it asks for START_STICKY.
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(started, 0, 1));

        assertEquals(Lock_Final_Screen.class.getName(), broadcast(Intent.ACTION_SCREEN_OFF));
        assertNull(broadcast(Intent.ACTION_SCREEN_ON));
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        assertTrue(BootReceiver.wasScreenOn);

        service.destroy();
        assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void bootOpensTheLockScreen() {
        assertEquals(Lock_Final_Screen.class.getName(), broadcast(Intent.ACTION_BOOT_COMPLETED));
    }
}
