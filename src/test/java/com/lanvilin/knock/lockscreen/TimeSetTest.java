/*
 * Robolectric tests for the clock settings screen. Taps on its toggles, format choices, colour
 * picker and font dialog must each store a preference and update the preview. open() forces the
 * device to the 12-hour setting and keeps the ActivityController so a test can drive the
 * lifecycle. previewRuns() probes whether the live time preview is still being refreshed.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeSetTest {
    /**
     * Controller of the last opened screen, kept for lifecycle calls such as pause and destroy; a
     * holds its activity for text().
     */
    private ActivityController<Time_Set> screen;
    private Time_Set a;

    private Time_Set open() {
        // Set before the activity is built, so every test starts from a 12-hour device setting
        // whatever the host default is.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        screen = Robolectric.buildActivity(Time_Set.class).setup();
        return a = screen.get();
    }

    private TextView text(int id) {
        return (TextView) a.findViewById(id);
    }

    private boolean previewRuns() throws InterruptedException {
        // Overwrites the preview with a marker, then waits up to the 3000 limit passed to
        // idleUntil for an HH:MM time to replace it. True means something still refreshes the
        // preview; false means nothing rewrote it in time.
        text(R.id.datetimelover).setText("--");
        return AppHost.idleUntil(() -> text(R.id.datetimelover).getText().toString().matches("\\d\\d:\\d\\d"), 3000);
    }

    @Test
    public void timeAndDateChoicesAreStoredAndShown() throws Exception {
        open();
        text(R.id.timebtnlover).performClick();
        assertEquals("Time Enable", text(R.id.timebtnlover).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.datetimelover).getVisibility());
        assertTrue(AppHost.prefs().getBoolean("timeboolean", false));
        text(R.id.datebtnlover).performClick();
        assertEquals("Date Enable", text(R.id.datebtnlover).getText().toString());
        assertTrue(AppHost.prefs().getBoolean("dateboolean", false));

        // fulltimelover stores time true and halftimelover stores false. The digital choice is
        // found by its visible text, and clicking it stores clock false.
        a.findViewById(R.id.fulltimelover).performClick();
        assertTrue(AppHost.prefs().getBoolean("time", false));
        a.findViewById(R.id.halftimelover).performClick();
        assertFalse(AppHost.prefs().getBoolean("time", true));
        ArrayList<View> digital = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(digital, "Digital clock", View.FIND_VIEWS_WITH_TEXT);
        digital.get(0).performClick();
        assertFalse(AppHost.prefs().getBoolean("clock", true));

        text(R.id.timecolorlover).performClick();
        // The picked colour lands in the color preference and in the datetime1lover text colour.
        NameSetTest.pickMagenta();
        assertEquals(Color.MAGENTA, AppHost.prefs().getInt("color", 0));
        assertEquals(Color.MAGENTA, text(R.id.datetime1lover).getCurrentTextColor());

        text(R.id.textstyle).performClick();
        // font5 selects the TTMastersBirdsRegular.otf asset, which is stored as Set_Font and
        // applied to the preview typeface.
        ShadowDialog.getLatestDialog().findViewById(R.id.font5).performClick();
        assertEquals("TTMastersBirdsRegular.otf", AppHost.prefs().getString("Set_Font", null));
        assertEquals("TTMastersBirdsRegular.otf", LockScreenTest.font(text(R.id.datetimelover).getTypeface()));

        assertTrue(previewRuns());
        shadowOf(a).clickMenuItem(R.id.actiontimedone);
        assertTrue(a.isFinishing());
    }

    @Test
    public void previewRunsWithTwentyFourHourChoiceOnATwelveHourDevice() throws Exception {
        // The stored 24-hour choice differs from the device's 12-hour setting, and the preview
        // must still show two-digit hours and minutes.
        AppHost.prefs().edit().putBoolean("time", true).commit();
        open();
        assertTrue(previewRuns());
    }

    @Test
    public void closedScreenStopsItsPreview() throws Exception {
        open();
        screen.pause().stop().destroy();
        // The real sleep plus an idle lets any update already in flight land first. After that,
        // only an updater that survived destroy could replace the marker written by previewRuns().
        Thread.sleep(300);
        AppHost.idleFor(0);
        assertFalse(previewRuns());
    }
}
