/*
 * Robolectric tests for the settings screen. Each test seeds stored preferences through
 * AppHost.prefs(), builds a fresh Settings_Activity with open(), taps views or menu items, and
 * then checks what results: the started activity or service, the toast, the drawables and the
 * preferences. The later tests cover the repeating reminder: opening the screen schedules an alarm
 * for AlarmReceiver, and deliver() and postedText() fire that alarm and read back notification 1.
 * The receiver's outcome depends on the current day of the week, so those tests branch on
 * weekday() rather than fixing the clock.
 */
package com.lanvilin.knock.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvilin.knock.exit.ExitListActivity;
import com.lanvilin.knock.exit.Policy_web_activity;
import com.lanvilin.knock.exit.PrivacyPolicy_activity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context for the helpers; it reaches the alarm and notification system services
     * and is the context handed to the receiver.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs the activity through its full setup lifecycle. Tests therefore commit the preferences
     * they depend on before calling it, since the results change with what is stored at setup.
     */
    private Settings_Activity open() {
        return Robolectric.buildActivity(Settings_Activity.class).setup().get();
    }

    /**
     * Returns the drawable resource ID that Robolectric recorded when the drawable was created, so
     * tests compare backgrounds by resource rather than by pixels.
     */
    static int resIdOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsStoredLockStateAndBackground() {
        // passdone marks a pattern as already set, lockcheck marks the lock as already on, and img
        // picks a bundled background; all are committed before open().
        AppHost.prefs().edit().putBoolean("passdone", true).putBoolean("lockcheck", true).putString("img", "three").commit();
        Settings_Activity a = open();
        ViewGroup buttons = (ViewGroup) a.findViewById(R.id.linbuttom);
        // Expected target for each child of the linbuttom row, by index: child 0 opens
        // Block_color_Activity and child 4 opens Lock_Final_Screen, so reordering the layout's
        // children breaks this mapping.
        Class<?>[] opens = { Block_color_Activity.class, Name_Set.class, Time_Set.class, Background_Choose.class, Lock_Final_Screen.class };
        for (int i = 0; i < opens.length; i++) {
            // Checking right after every click pairs each started activity with the child that
            // started it.
            buttons.getChildAt(i).performClick();
            assertEquals(opens[i].getName(), AppHost.nextActivity(a));
        }
        assertEquals("Pattern Lock Screen", a.getSupportActionBar().getTitle());
        assertEquals("Lock Enable", ((TextView) a.findViewById(R.id.locktextview)).getText().toString());
        // With lockcheck stored true, the toggle starts on the ic_lock background, and img "three"
        // selects background_three.
        assertEquals(R.drawable.ic_lock, resIdOf(a.findViewById(R.id.lockenable_disablelover).getBackground()));
        assertEquals(R.drawable.background_three, resIdOf(a.findViewById(R.id.mainbacklayout).getBackground()));
    }

    @Test
    public void backgroundNameThatMatchesNoneFallsBackToFirstAndGalleryPictureIsDecoded() {
        // A stored name outside the known set, here "twelve", leaves the layout on background_one.
        AppHost.prefs().edit().putString("img", "twelve").commit();
        assertEquals(R.drawable.background_one, resIdOf(open().findViewById(R.id.mainbacklayout).getBackground()));

        // With getwall false the screen uses the picture at backstorepath instead of img. A
        // missing file still yields a BitmapDrawable, only with a null bitmap.
        AppHost.prefs().edit().putBoolean("getwall", false).putString("backstorepath", "/no/such.jpg").commit();
        Drawable gallery = open().findViewById(R.id.mainbacklayout).getBackground();
        assertTrue(gallery instanceof BitmapDrawable);
        assertNull(((BitmapDrawable) gallery).getBitmap());
    }

    @Test
    public void lockWithoutPatternAsksForOne() {
        Settings_Activity a = open();
        // No passdone is stored, so the tap shows a toast, redirects to Block_color_Activity and
        // starts no service.
        a.findViewById(R.id.lockenable_disablelover).performClick();
        assertEquals("Please First set password pattern", ShadowToast.getTextOfLatestToast());
        assertEquals(Block_color_Activity.class.getName(), AppHost.nextActivity(a));
        assertNull(shadowOf(a).getNextStartedService());
    }

    @Test
    public void lockTogglesServiceAndStoresState() {
        AppHost.prefs().edit().putBoolean("passdone", true).commit();
        Settings_Activity a = open();
        Button lock = (Button) a.findViewById(R.id.lockenable_disablelover);
        // The first tap turns the lock on: it starts LockUnlockService, stores lockcheck true and
        // shows ic_lock.
        lock.performClick();
        assertEquals(LockUnlockService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertTrue(AppHost.prefs().getBoolean("lockcheck", false));
        assertEquals(R.drawable.ic_lock, resIdOf(lock.getBackground()));

        // The second tap reverses it: it stops the same service, stores false and relabels the
        // text.
        lock.performClick();
        assertEquals(LockUnlockService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        assertFalse(AppHost.prefs().getBoolean("lockcheck", true));
        assertEquals("Lock Disable", ((TextView) a.findViewById(R.id.locktextview)).getText().toString());
    }

    @Test
    public void reopenedScreenWithLockOnTurnsItOffOnFirstTap() {
        AppHost.prefs().edit().putBoolean("passdone", true).putBoolean("lockcheck", true).commit();
        Settings_Activity a = open();
        // The toggle's starting state comes from the stored lockcheck, so here the first tap stops
        // the service instead of starting it.
        a.findViewById(R.id.lockenable_disablelover).performClick();
        assertNull(shadowOf(a).getNextStartedService());
        assertNotNull(shadowOf(a).getNextStoppedService());
        assertFalse(AppHost.prefs().getBoolean("lockcheck", true));
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        Settings_Activity a = open();
        // The rate item fires an ACTION_VIEW intent at a market URI built from this package name.
        shadowOf(a).clickMenuItem(R.id.actionrateus);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lanvilin.knock.lockscreen", store.getDataString());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        Settings_Activity a = open();
        // The policy menu item and the footer label lead to two different screens.
        shadowOf(a).clickMenuItem(R.id.policy_img);
        assertEquals(PrivacyPolicy_activity.class.getName(), AppHost.nextActivity(a));
        a.findViewById(R.id.homestatic_lbl_footer).performClick();
        assertEquals(Policy_web_activity.class.getName(), AppHost.nextActivity(a));
    }

    @Test
    public void backOpensExitScreenWhoseAnswersLeaveOrReturn() {
        Settings_Activity a = open();
        // Back finishes the settings screen and opens the exit screen in its place.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(ExitListActivity.class.getName(), AppHost.nextActivity(a));

        ExitListActivity leave = Robolectric.buildActivity(ExitListActivity.class).setup().get();
        // Yes only finishes the exit screen and opens nothing.
        leave.findViewById(R.id.exit_btn_yes).performClick();
        assertTrue(leave.isFinishing());
        assertNull(shadowOf(leave).getNextStartedActivity());

        ExitListActivity stay = Robolectric.buildActivity(ExitListActivity.class).setup().get();
        // No also finishes the exit screen, but reopens Settings_Activity, which had already
        // finished on back.
        stay.findViewById(R.id.exit_btn_no).performClick();
        assertTrue(stay.isFinishing());
        assertEquals(Settings_Activity.class.getName(), AppHost.nextActivity(stay));
    }

    /**
     * Uses the real current date, so the reminder tests take the weekday or weekend branch
     * depending on the day they run.
     */
    private static boolean weekday() {
        int day = GregorianCalendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }

    /**
     * Fires the alarm's PendingIntent as the system would, then idles for zero time so the
     * broadcast it queues is handled before the caller asserts.
     */
    private void deliver(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        AppHost.idleFor(0);
    }

    /**
     * Reads the text of notification ID 1, or returns null when no notification with that ID was
     * posted.
     */
    private String postedText() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void reminderIsScheduledAndPostsOnWeekdays() throws Exception {
        open();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Opening the screen is enough to schedule the repeating alarm, and the next scheduled
        // alarm must target AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The exact repeat interval, in milliseconds, that the screen schedules.
        assertEquals(154800000L, alarm.interval);

        deliver(alarm);
        // On a weekday the receiver posts the first message, moves counter from 0 to 1 and makes a
        // tap reopen Settings_Activity. On a weekend it posts nothing and counter stays 0.
        if (weekday()) {
            assertEquals("It's time to open My Lover LockScreen", postedText());
            assertEquals(1, AppHost.prefs().getInt("counter", 0));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent tap = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
            assertEquals(Settings_Activity.class.getName(), tap.getComponent().getClassName());
        } else {
            assertNull(postedText());
            assertEquals(0, AppHost.prefs().getInt("counter", 0));
        }
    }

    @Test
    public void reminderTextWrapsAfterTheFifth() throws Exception {
        // Starting from counter 5, a weekday delivery shows the first message again and stores 1,
        // so the message cycle restarts after the fifth. On a weekend counter stays 5.
        AppHost.prefs().edit().putInt("counter", 5).commit();
        // The receiver is called directly, so this test needs no activity and no scheduled alarm.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        if (weekday()) {
            assertEquals("It's time to open My Lover LockScreen", postedText());
            assertEquals(1, AppHost.prefs().getInt("counter", 0));
        } else {
            assertNull(postedText());
            assertEquals(5, AppHost.prefs().getInt("counter", 0));
        }
    }
}
