/*
 * Tests Lock_Final_Screen, the knock lock. open() stores the code "01432" and sets the screen up;
 * knock() taps quadrants numbered 1 to 4. The tests cover the stored name, colour, font, clock and
 * background, and check that the right knocks finish the screen and leave no handler callbacks or
 * phone listener behind. Others cover wrong knocks, the eight-second timeout on a partial entry,
 * the clock refresh, and closing on an off-hook call.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * Index 0 is left empty so quadrant numbers match the digits of the stored code: "01432" is
     * knocked as 1, 4, 3, 2.
     */
    private static final int[] QUADRANTS = { 0, R.id.topleft, R.id.topright, R.id.bottomleft, R.id.bottomright };
    private ActivityController<Lock_Final_Screen> screen;
    private Lock_Final_Screen a;

    private Lock_Final_Screen open() {
        // The code starts with "0" because the entry resets to "0" and each knock appends a digit.
        // It is committed before setup so onCreate reads it.
        AppHost.prefs().edit().putString("passwordfinal", "01432").commit();
        screen = Robolectric.buildActivity(Lock_Final_Screen.class).setup();
        return a = screen.get();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void knock(int... quadrants) {
        for (int q : quadrants) a.findViewById(QUADRANTS[q]).performClick();
    }

    private TextView text(int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * The shadow keeps the font description; its family name is the asset file name, which is what
     * the assertions compare.
     */
    static String font(Typeface typeface) {
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    @Test
    public void showsStoredTextsAndTheRightKnockClosesItLeavingNothingRunning() {
        AppHost.prefs().edit().putBoolean("nameboolean", true).putString("displayname", "Ana")
                .putInt("color", Color.RED).putString("Set_Font", "jennings.ttf")
                .putBoolean("timeboolean", true).putString("img", "five").commit();
        open();
        // Runs the first posted clock update so the time text is filled in.
        AppHost.idleFor(10);
        assertEquals("Ana", text(R.id.txtScNamelover).getText().toString());
        assertEquals(Color.RED, text(R.id.txtScNamelover).getCurrentTextColor());
        assertEquals("jennings.ttf", font(text(R.id.txtScNamelover).getTypeface()));
        assertTrue(text(R.id.txtScTimelover).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, text(R.id.txtScTimelover).getVisibility());
        // Only the time flag was stored, so the date stays INVISIBLE.
        assertEquals(View.INVISIBLE, text(R.id.txtScDatelover).getVisibility());
        assertEquals(R.drawable.background_five, SettingsTest.resIdOf(a.findViewById(R.id.relPhotoViewlover).getBackground()));

        // The right four knocks; the 300 ms idle gives the posted check time to run and finish the
        // screen.
        knock(1, 4, 3, 2);
        AppHost.idleFor(300);
        assertTrue(a.isFinishing());
        // The full lifecycle runs to destroy, after which both handlers must be empty and the
        // phone listener removed (LISTEN_NONE).
        screen.pause().stop().destroy();
        assertFalse(a.handlerpassword.hasCallbacks(a.runnable));
        assertFalse(a.handler.hasCallbacks(a.timerun));
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony()).getEventFlags());
    }

    @Test
    public void unknownStoredFontAndBackgroundFallBackToTheFirst() {
        // Neither value matches a known font or background, so the screen uses hamburgers.ttf and
        // background_one.
        AppHost.prefs().edit().putBoolean("nameboolean", true).putString("Set_Font", "none.ttf")
                .putString("img", "twelve").commit();
        open();
        assertEquals("hamburgers.ttf", font(text(R.id.txtScNamelover).getTypeface()));
        assertEquals(R.drawable.background_one, SettingsTest.resIdOf(a.findViewById(R.id.relPhotoViewlover).getBackground()));
    }

    @Test
    public void wrongKnockShakesVibratesAndClears() {
        open();
        // Same four quadrants but in the wrong order.
        knock(1, 2, 3, 4);
        AppHost.idleFor(300);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgbrightwrong).getVisibility());
        // A wrong code makes the vibrator buzz for 200 ms and resets the entry to "0".
        assertEquals(200, shadowOf(a.vib).getMilliseconds());
        assertEquals("0", a.finalpassword);
        // The quadrants stay disabled while the wrong mark shows; about a second later the mark
        // hides and taps are accepted again.
        assertFalse(a.findViewById(R.id.topleft).isEnabled());
        AppHost.idleFor(1000);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imgbrightwrong).getVisibility());
        assertTrue(a.findViewById(R.id.topleft).isEnabled());

        // Six knocks, even when the first four are right, leave the counter at 0 and the screen
        // open.
        knock(1, 4, 3, 2, 1, 4);
        AppHost.idleFor(300);
        assertEquals(0, a.countercheckfinal);
        assertFalse(a.isFinishing());
    }

    @Test
    public void partialEntryClearsAfterEightSecondsInEveryAttempt() {
        open();
        // Run twice to show that the eight-second clear works again after it has fired once.
        for (int attempt = 0; attempt < 2; attempt++) {
            knock(1, 4);
            AppHost.idleFor(8000);
            assertEquals(0, a.countercheckfinal);
        }
        // A wrong entry, then a timed-out partial entry, and the right code still unlocks
        // afterwards.
        knock(2, 2, 2, 2);
        AppHost.idleFor(300);
        knock(1, 4);
        AppHost.idleFor(8000);
        assertEquals("0", a.finalpassword);
        knock(1, 4, 3, 2);
        AppHost.idleFor(300);
        assertTrue(a.isFinishing());
    }

    @Test
    public void clockKeepsRefreshing() {
        AppHost.prefs().edit().putBoolean("timeboolean", true).commit();
        open();
        AppHost.idleFor(10);
        // The text is overwritten and then restored within a second, so the clock update keeps
        // repeating.
        text(R.id.txtScTimelover).setText("--");
        AppHost.idleFor(1000);
        assertTrue(text(R.id.txtScTimelover).getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void offHookCallClosesIt() {
        open();
        // Ringing alone keeps the lock; only the off-hook state finishes it.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(a.isFinishing());
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(a.isFinishing());
    }
}
