/*
 * Tests Name_Set, where each choice is stored in the default preferences and shown on the preview
 * text at once. These are the name toggle, the name entry dialog, the colour picker and the font
 * dialog. pickMagenta drives the colour picker by its slider position and positive button. The
 * done menu item closes the screen.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NameSetTest {

    /** Moves the colour picker's red slider to full and confirms: the picker opened on blue, so this gives magenta. */
    static void pickMagenta() {
        // The latest AlertDialog is taken to be the picker, and its child 1 the red slider;
        // reordering the picker layout breaks this helper.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setProgress(255);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button click run before the caller checks the result.
        AppHost.idleFor(0);
    }

    @Test
    public void nameChoicesAreStoredAndShown() {
        Name_Set a = Robolectric.buildActivity(Name_Set.class).setup().get();
        TextView preview = (TextView) a.findViewById(R.id.nametextview1lover);
        TextView toggle = (TextView) a.findViewById(R.id.checknamelover);
        // With nameboolean unset, the label reads "Name Disable"; one tap flips it, shows the
        // preview and stores true.
        assertEquals("Name Disable", toggle.getText().toString());
        toggle.performClick();
        assertEquals("Name Enable", toggle.getText().toString());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertTrue(AppHost.prefs().getBoolean("nameboolean", false));

        a.findViewById(R.id.button1lover).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editTextDialogUserInputlover)).setText("Ana");
        // The text is typed into the dialog's field before OK, which both stores it and shows it
        // on the preview.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(0);
        assertEquals("Ana", preview.getText().toString());
        assertEquals("Ana", AppHost.prefs().getString("displayname", null));

        a.findViewById(R.id.colorlover).performClick();
        pickMagenta();
        // Blue plus a full red slider gives 0xFFFF00FF, which is Color.MAGENTA.
        assertEquals(Color.MAGENTA, AppHost.prefs().getInt("color", 0));
        assertEquals(Color.MAGENTA, preview.getCurrentTextColor());

        a.findViewById(R.id.textstyle).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        // font3 maps to glidessketch.otf, and choosing it also closes the font dialog.
        fonts.findViewById(R.id.font3).performClick();
        assertEquals("glidessketch.otf", AppHost.prefs().getString("Set_Font", null));
        assertEquals("glidessketch.otf", LockScreenTest.font(preview.getTypeface()));
        assertFalse(fonts.isShowing());

        // The done menu item finishes the screen.
        shadowOf(a).clickMenuItem(R.id.actiondone);
        assertTrue(a.isFinishing());
    }
}
