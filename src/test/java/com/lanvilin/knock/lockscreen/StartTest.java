/*
 * Robolectric tests for the launch path. The launcher intent must point at Splash_Activity, whose
 * animation runs at once and which, after a delay, opens Settings_Activity and finishes. The
 * second test checks that leaving the splash early cancels that pending start.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherPlaysAnimationThenOpensSettingsAfterSplash() {
        Intent launch = AppHost.launchIntent();
        assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
        assertTrue(((AnimationDrawable) splash.findViewById(R.id.img).getBackground()).isRunning());

        // Nothing has started at 3300 ms, and by 3400 ms Settings_Activity has, which pins the
        // splash delay inside that window.
        AppHost.idleFor(3300);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppHost.idleFor(100);
        assertEquals(Settings_Activity.class.getName(), AppHost.nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothingLater() {
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class, AppHost.launchIntent()).setup();
        splash.get().onBackPressed();
        // After back and a full teardown, idling past the 3400 ms mark must start nothing.
        splash.pause().stop().destroy();
        AppHost.idleFor(3400);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
