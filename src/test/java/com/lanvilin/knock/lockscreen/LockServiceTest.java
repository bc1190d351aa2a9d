package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;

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

    private String screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idleFor(0);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return null;
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next.getComponent().getClassName();
    }

    @Test
    public void whileRunningScreenOffOpensTheLockScreen() {
        AppHost.prefs().edit().putBoolean("passdone", true).commit();
        Settings_Activity settings = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        settings.findViewById(R.id.lockenable_disablelover).performClick();
        Intent started = shadowOf(settings).getNextStartedService();
        ServiceController<LockUnlockService> service = Robolectric.buildService(LockUnlockService.class, started).create();
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(started, 0, 1));

        assertEquals(Lock_Final_Screen.class.getName(), screenOff());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppHost.idleFor(0);
        PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
        assertNotNull(wake);
        assertTrue(BootReceiver.wasScreenOn);

        service.destroy();
        assertNull(screenOff());
    }

    @Test
    public void bootOpensTheLockScreen() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.idleFor(0);
        assertEquals(Lock_Final_Screen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
