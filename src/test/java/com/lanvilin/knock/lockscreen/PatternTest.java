/*
 * Tests Block_color_Activity, where a four-tap pattern is set by entering it twice. Tap areas are
 * numbered 1 to 4 through AREAS, and each tap appends its number to a "0" start. The first button
 * checks the length and moves to the confirm step; the second compares both entries, stores them
 * and finishes. Too few taps, a fifth tap or a mismatch each start the entry again.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {
    /**
     * Index 0 is left empty so area numbers equal the stored digits.
     */
    private static final int[] AREAS = { 0, R.id.relviewlefttoptemp, R.id.relviewrightttoptemp,
            R.id.relviewleftbotmtemp, R.id.relviewrightbotmtemp };
    private Block_color_Activity a;

    @Before
    public void open() {
        a = Robolectric.buildActivity(Block_color_Activity.class).setup().get();
    }

    private void tap(int... corners) {
        for (int corner : corners) a.findViewById(AREAS[corner]).performClick();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sameFourTapsTwiceStoreThePattern() {
        assertTrue(shown(R.id.setpasswordpattern));
        assertFalse(shown(R.id.setpasswordpatternsectime));
        // After four taps the highlight of each tapped area is shown, starting with top-left.
        tap(1, 4, 2, 2);
        assertTrue(shown(R.id.relviewlefttop));
        // Moving to the confirm step hides the first entry's highlights.
        click(R.id.setpasswordpattern);
        assertTrue(shown(R.id.setpasswordpatternsectime));
        assertFalse(shown(R.id.relviewlefttop));
        tap(1, 4, 2, 2);
        click(R.id.setpasswordpatternsectime);
        // The leading "0" plus the digits 1, 4, 2, 2.
        assertEquals("01422", AppHost.prefs().getString("passwordfinal", null));
        assertTrue(AppHost.prefs().getBoolean("passdone", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tooFewTapsAFifthTapAndAMismatchEachRestartTheEntry() {
        // Three taps are too few: a toast, the entry reset to "0", and the first step again.
        tap(1, 2, 3);
        click(R.id.setpasswordpattern);
        assertEquals("Please choose atleast 4 combination", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.setpasswordpattern));
        assertEquals("0", a.passwordfirst);

        ShadowToast.reset();
        // A fifth tap resets the count to 0 and flashes the edge views instead of the bottom-right
        // highlight; after 700 ms the flash clears and the toast shows.
        tap(1, 2, 3, 4, 4);
        assertEquals(0, a.imgcount);
        assertTrue(shown(R.id.viewleft) && shown(R.id.viewrightbottom));
        assertFalse(shown(R.id.relviewrightbotm));
        AppHost.idleFor(700);
        assertFalse(shown(R.id.viewleft));
        assertEquals("Please choose atleast 4 combination", ShadowToast.getTextOfLatestToast());

        tap(1, 2, 3, 4);
        click(R.id.setpasswordpattern);
        // The reverse order fails to match, so a toast shows, nothing is stored and the screen
        // returns to the first step.
        tap(4, 3, 2, 1);
        click(R.id.setpasswordpatternsectime);
        assertEquals("Miss Match blocks", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.setpasswordpattern));
        assertFalse(AppHost.prefs().getBoolean("passdone", false));
        assertFalse(a.isFinishing());
    }
}
