package com.lanvilin.knock.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not part of the test run: hosts the app in Robolectric as Android
 * would. It serves the promoted-apps lists, starts the launcher activity from its MAIN / LAUNCHER
 * intent, runs the main looper past the splash, follows each activity that the app starts, and
 * prints the activity then in front with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Process server = AppHost.startListServer();
        try {
            Intent launch = AppHost.launchIntent();
            Activity front = show(launch);
            AppHost.idleFor(3500);
            for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
                front = show(next);
            }
            final View panel = front.findViewById(R.id.home_static_layout);
            AppHost.idleUntil(() -> panel == null || panel.getVisibility() == View.VISIBLE, 5000);
            AppHost.idleFor(1000);
            System.out.println("In front: " + front.getClass().getName());
            if (front instanceof AppCompatActivity) {
                System.out.println("Title: " + ((AppCompatActivity) front).getSupportActionBar().getTitle());
            }
            System.out.print(AppHost.texts(front.getWindow().getDecorView()));
        } finally {
            server.destroy();
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Started " + type.getSimpleName());
        return activity;
    }
}
