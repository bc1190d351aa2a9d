package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private Background_Choose open() {
        return Robolectric.buildActivity(Background_Choose.class).setup().get();
    }

    private static void choose(Background_Choose a, int cell) {
        ((GridView) a.findViewById(R.id.gridviewone)).performItemClick(null, cell, cell);
    }

    @Test
    public void chosenCellIsStoredAndShown() {
        Background_Choose a = open();
        assertEquals(12, ((GridView) a.findViewById(R.id.gridviewone)).getAdapter().getCount());
        choose(a, 8);
        assertEquals("eight", AppHost.prefs().getString("img", null));
        assertTrue(AppHost.prefs().getBoolean("getwall", false));
        assertTrue(a.isFinishing());
        assertEquals(R.drawable.background_eigth, SettingsTest.resIdOf(open().findViewById(R.id.relativebackback).getBackground()));
    }

    @Test
    public void galleryPickStoresThePicturePathWithGetwallFalse() throws Exception {
        Background_Choose a = open();
        choose(a, 0);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals(picture.getAbsolutePath(), AppHost.prefs().getString("backstorepath", null));
        assertFalse(AppHost.prefs().getBoolean("getwall", true));
    }
}
