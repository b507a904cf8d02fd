/*
 * Two librarycaller instances start on separate BAs, one tied to the activity and one to the
 * application as a service module's would be. A loop then runs the main looper, prints the log
 * lines not yet shown and answers one pending screen, in that order, on every pass. The loop ends
 * once the looper is idle and no screen waits, so the run lasts exactly as long as the libraries
 * keep starting screens.
 */
package com.dalnenia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the library example (librarycaller) under Robolectric, which plays the device and the user: an
 * activity module and a service module each make one instance, the main looper runs, every screen the
 * libraries start for a result is answered OK with its own Intent, and the log prints as it grows. Not a
 * test that surefire picks up by itself; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /** The activity module: hands activity results to the B4A runtime, as B4A's activities do. */
    public static class Main extends Activity {
        BA ba;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Set in run right after the activity is built; every activity result reaches the B4A
            // runtime through it.
            ba.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Test
    public void run() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.ba = new BA(main, null, null, "com.dalnenia.example", "com.dalnenia.example.main");
        BA service = new BA(RuntimeEnvironment.getApplication(), null, null, "com.dalnenia.example",
                "com.dalnenia.example.starter");
        librarycaller guest = new librarycaller();
        guest._initialize(service, "Guest");
        guest._start();
        librarycaller host = new librarycaller();
        host._initialize(main.ba, "Host");
        host._start();
        // Counts the log lines already printed, so each pass prints only the new ones.
        int printed = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("B4A");
            for (; printed < log.size(); printed++) System.out.println(log.get(printed).msg);
            ShadowActivity.IntentForResult screen = shadowOf(main).getNextStartedActivityForResult();
            if (screen == null) break;
            System.out.println("(the user answers OK to " + screen.intent.getAction() + ")");
            // The screen's own intent is returned as the result data.
            shadowOf(main).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        }
    }
}
