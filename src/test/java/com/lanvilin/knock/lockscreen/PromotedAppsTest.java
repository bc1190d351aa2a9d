/*
 * Tests the promoted-apps panel of Settings_Activity against the local list server on port 8765,
 * started once for the class. When both lists load, both halves show an app from their list, the
 * icon replaces the loading image, and tapping an app asks first. Yes starts a market: page and
 * closes the dialog. A list that cannot be read or reached keeps the panel GONE and the right list
 * never fetched.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvilin.knock.exit.AppHelper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
    private static final String LEFT = AppHelper.home_static_left_url;
    private static Process server;

    @BeforeClass
    public static void serveLists() throws Exception {
        server = AppHost.startListServer();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @After
    public void restoreUrl() {
        AppHelper.home_static_left_url = LEFT;
    }

    @Test
    public void panelShowsAnAppFromEachListAndYesOpensItsStorePage() throws Exception {
        Settings_Activity a = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        // The lists load off the main thread; idleUntil lets their results reach the views,
        // waiting up to 10 s for the right half.
        assertTrue(AppHost.idleUntil(() -> a.rel_home_static_right.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, a.rel_home_static_main.getVisibility());
        assertEquals(View.VISIBLE, a.rel_home_static_left.getVisibility());
        assertTrue(Arrays.asList("Quick Notes", "Pocket Torch").contains(a.txt_home_static_left.getText().toString()));
        assertTrue(Arrays.asList("Alarm Clock", "Weather Now").contains(a.txt_home_static_right.getText().toString()));
        // The left file holds two apps, the two names allowed above.
        assertEquals(2, a.array_home_static_left.size());
        for (com.lanvilin.knock.exit.HomeStaticRightClass app : a.array_home_static_right) {
            // The right list never offers the app's own package.
            assertNotEquals("com.lanvilin.knock.lockscreen", app.app_pakage_name);
        }
        // Icons load on their own, so this waits until the loading drawable has been replaced.
        assertTrue(AppHost.idleUntil(() -> SettingsTest.resIdOf(a.img_home_static_left.getDrawable()) != R.drawable.exit_sample_loading, 5000));

        a.rel_home_static_left.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(a.txt_home_static_left.getText(), ((TextView) ask.findViewById(R.id.dialog_clear_txt_header)).getText());
        ask.findViewById(R.id.dialog_clear_btn_yes).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        // Yes opens the market: URI for the package of the app shown on the left.
        assertEquals("market://details?id=" + a.static_left_app_pakage, store.getDataString());
        assertTrue(a.static_left_app_pakage.startsWith("com.example."));
        assertFalse(ask.isShowing());
    }

    private void assertPanelStaysHidden() throws Exception {
        Settings_Activity a = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        // Blocks until the left fetch has ended, up to 10 s, then idles so its result reaches the
        // main thread.
        a.get_home_static_left_task.get(10, TimeUnit.SECONDS);
        AppHost.idleFor(100);
        assertEquals(View.GONE, a.rel_home_static_main.getVisibility());
        // The right list is fetched only after the left one succeeds, so its task is never
        // created.
        assertNull(a.get_home_static_right_task);
    }

    @Test
    public void unreachableOrBrokenListLeavesPanelHidden() throws Exception {
        // The server returns a PNG here, which cannot be read as a list.
        AppHelper.home_static_left_url = "http://localhost:8765/icon_notes.png";
        assertPanelStaysHidden();
        // Nothing listens on port 8764, so the connection itself fails.
        AppHelper.home_static_left_url = "http://localhost:8764/home_static_left.json";
        assertPanelStaysHidden();
    }
}
