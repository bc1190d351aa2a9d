/*
 * Robolectric tests of Background_Choose, the background grid. Tapping a built-in cell stores its
 * name under "img" with "getwall" true and closes the screen. Tapping cell 0 starts a picker
 * request that wraps an ACTION_PICK whose EXTRA_OUTPUT names a crop file; a RESULT_OK reply stores
 * a file path under "backstorepath" with "getwall" false. Gallery answers queries on the "media"
 * authority, and pickAndCrop plays the picker's part by writing the crop file.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** The gallery's side of a pick: the DATA column holds the picked picture's file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before the provider is built; query reads it, so any test
         * registering Gallery must set it first or query throws on null.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asked for but gets a one-value row, so
            // addRow only fits a single-column projection, and the path lands in that column.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] { picture.getAbsolutePath() });
            return cursor;
        }

        /**
         * Only query matters here; the other operations return neutral values, and onCreate
         * returning true lets the provider load.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Each call builds a new instance through create, start and resume, so a second call shows
     * what a fresh screen reads from the stored preferences.
     */
    private Background_Choose open() {
        return Robolectric.buildActivity(Background_Choose.class).setup().get();
    }

    /**
     * A null view with position and id both set to the cell index; the grid's item listener gets
     * the index as its position.
     */
    private static void choose(Background_Choose a, int cell) {
        ((GridView) a.findViewById(R.id.gridviewone)).performItemClick(null, cell, cell);
    }

    /** Taps cell 0 and, as the picker does, writes the crop to the file that the app asked for. */
    private static File pickAndCrop(Background_Choose a) throws IOException {
        // Cell 0 is the gallery cell: tapping it starts a request for result instead of storing a
        // built-in name.
        choose(a, 0);
        // peek leaves the request queued, so a caller can still take it with
        // getNextStartedActivityForResult to deliver the reply.
        Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // EXTRA_OUTPUT carries a file Uri, and its path is where the app expects the cropped
        // picture.
        File crop = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(crop)) {
            // Any non-empty content will do; the app only needs a file at that path.
            out.write(new byte[] { 1, 2, 3 });
        }
        return crop;
    }

    @Test
    public void chosenCellIsStoredAndShown() {
        Background_Choose a = open();
        // Twelve cells in all; the next line picks cell 8, which maps to the name "eight".
        assertEquals(12, ((GridView) a.findViewById(R.id.gridviewone)).getAdapter().getCount());
        choose(a, 8);
        assertEquals("eight", AppHost.prefs().getString("img", null));
        assertTrue(AppHost.prefs().getBoolean("getwall", false));
        // Choosing a built-in cell closes the screen straight away.
        assertTrue(a.isFinishing());
        // A new screen reads "img" back and shows the matching drawable, so "eight" shows
        // background_eigth.
        assertEquals(R.drawable.background_eigth, SettingsTest.resIdOf(open().findViewById(R.id.relativebackback).getBackground()));
    }

    @Test
    public void galleryPickStoresThePicturePathWithGetwallFalse() throws Exception {
        Background_Choose a = open();
        File crop = pickAndCrop(a);
        // Takes the request peeked in pickAndCrop and replies to it; the empty Intent carries no
        // data Uri, so the crop file's path is what must be stored.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(crop.getAbsolutePath(), AppHost.prefs().getString("backstorepath", null));
        assertFalse(AppHost.prefs().getBoolean("getwall", true));
    }

    @Test
    public void galleryPickLeavesTheUsersPictureAsItWas() throws Exception {
        // A real 8x8 PNG in the app's external files dir, so its bytes can be compared after the
        // pick.
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Kept to prove afterwards that the app wrote its crop elsewhere and never touched this
        // file.
        byte[] before = Files.readAllBytes(Gallery.picture.toPath());
        // Registers Gallery under the "media" authority, so the content Uri below resolves through
        // its query.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Background_Choose a = open();
        choose(a, 0);
        // This time the reply carries a content Uri, and the app resolves it through Gallery to
        // photo.png.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertArrayEquals(before, Files.readAllBytes(Gallery.picture.toPath()));
        // The empty-string default gives a File of length 0, so this fails unless a stored path
        // names a non-empty file.
        assertTrue(new File(AppHost.prefs().getString("backstorepath", "")).length() > 0);
        assertFalse(AppHost.prefs().getBoolean("getwall", true));
    }

    @Test
    public void pickerResultReachesARecreatedScreen() throws Exception {
        // The controller is kept so the screen can be recreated between the request and its reply.
        ActivityController<Background_Choose> screen = Robolectric.buildActivity(Background_Choose.class).setup();
        File crop = pickAndCrop(screen.get());
        // Recreation destroys the first instance; the crop target chosen before it must still be
        // known to the new one.
        screen.recreate();
        // The result goes straight to the new instance, using its public getpic field as the
        // request code.
        screen.get().onActivityResult(screen.get().getpic, Activity.RESULT_OK, new Intent());
        assertEquals(crop.getAbsolutePath(), AppHost.prefs().getString("backstorepath", null));
    }
}
