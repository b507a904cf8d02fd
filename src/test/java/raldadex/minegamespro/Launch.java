/*
 * Starts the app in Robolectric as Android would, then drives it with text steps such as taps by
 * text or by point, long presses, typing, the back key, waits, result answers and device turns. A
 * new Launch first resets the app's process statics, starts the starter service, then builds and
 * shows the main activity. Every step runs the main looper and then reports the new log lines and
 * the on-screen texts, and with record it also saves a PNG of the screen. Dialogs take priority:
 * taps, typing and back go to the latest shown dialog before the activity. The launch test runs
 * the steps given by the steps system property.
 */
package raldadex.minegamespro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host (README, "Start the program"): starts the starter service and the main activity as Android does, then
 * carries out the steps of -Dsteps, separated by ";": {@code tap <text>} (a view by its text, in the latest shown
 * dialog first), {@code tap <x> <y>} and {@code longpress <x> <y>} (a point of the activity's window, in dip),
 * {@code type <text>} (into the focused field), {@code back}, {@code wait <seconds>} (the main looper's clock),
 * {@code answer ok|cancel} (the activity that the app last started for a result; OK hands back its own intent) and
 * {@code turn} (the device turns between portrait and landscape; Android creates the activity again).
 * The main looper runs after each step; the texts on screen and the app's log are printed, and with {@code record}
 * the screen goes to target/screens/. Tests use it as {@code Launch app = Launch.start(); app.run("wait 3");}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Kept so that a turn step can recreate the activity through it.
     */
    public ActivityController<main> controller;
    public main activity;
    public boolean record;
    /**
     * shots numbers the screenshots in order. logsSeen counts the log lines already printed, so
     * each report prints only new ones.
     */
    private int shots, logsSeen;

    @Test
    public void launch() throws Exception {
        // Deletes earlier screenshots, so the numbering starts from 00 again.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Launch app = new Launch();
        app.record = true;
        // With no steps property the app is only started and reported.
        app.open().run(System.getProperty("steps", ""));
    }

    /** The app started as Android starts it, its looper run, nothing recorded. */
    public static Launch start() throws Exception {
        return new Launch().open();
    }

    private Launch open() throws Exception {
        // A new process: Robolectric keeps the app's static fields from one test to the next.
        main.processGlobalsRun = false;
        main.isFirst = true;
        main.processBA = null;
        starter.processBA = null;
        // DateTime.Now follows the looper clock (robolectric.properties); it starts at today's date and time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The device plays every sound: half a second, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The starter service is created and started before the main activity, with flags 0 and
        // start id 1.
        Robolectric.buildService(starter.class).create().startCommand(0, 1);
        // setup takes the activity through create, start, resume and being made visible.
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        looper().idle();
        report("start");
        return this;
    }

    /** Carries out the steps, separated by ";", in order. */
    public Launch run(String steps) throws Exception {
        // Blank pieces are skipped, so an empty string or a trailing ";" does nothing.
        for (String step : steps.split(";")) if (step.trim().length() > 0) step(step.trim());
        return this;
    }

    public void step(String step) throws Exception {
        // Splits only at the first whitespace, so a text such as "Difficulty Level" stays whole.
        String[] w = step.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "tap":
                // Only two numbers make a point. "tap 160 300" touches there for 50 ms, while "tap
                // 1000" is a tap on the text "1000".
                if (arg.matches("[\\d.]+\\s+[\\d.]+")) touch(arg, 50);
                else tap(arg);
                break;
            // A long press is the same touch held for 1000 ms of looper time.
            case "longpress": touch(arg, 1000); break;
            // Appends to the focused view, in the dialog if one is shown. It fails if that view is
            // not a TextView.
            case "type": ((TextView) (dialog() != null ? dialog().getWindow() : activity.getWindow()).getDecorView().findFocus()).append(arg); break;
            case "back": back(); break;
            // Seconds may have a fraction: "wait 1.5" advances the looper clock by 1500 ms.
            case "wait": looper().idleFor(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000))); break;
            case "answer": answer(arg.equals("ok")); break;
            case "turn":
                // Swaps to the other orientation, judging by the activity's current width and
                // height.
                RuntimeEnvironment.setQualifiers(main._activityheight > main._activitywidth ? "+land" : "+port");
                // The configuration change creates a new main instance, and activity must point to
                // it from now on.
                activity = controller.configurationChange().visible().get();
                break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        looper().idle();
        report(step);
    }

    /** The texts on screen: the activity's shown views, then the latest shown dialog's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    /** The latest dialog while it is shown, else null. */
    public static Dialog dialog() {
        // The latest dialog may already be dismissed, in which case there is no dialog to use.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    private void tap(String text) {
        Dialog d = dialog();
        if (d != null) {
            // In an AlertDialog, list items are matched first by their string and clicked by
            // position.
            ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : null;
            for (int i = 0; list != null && i < list.getCount(); i++)
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    list.performItemClick(null, i, list.getItemIdAtPosition(i));
                    return;
                }
            View v = find(d.getWindow().getDecorView(), text);
            if (v != null) {
                v.performClick();
                return;
            }
        }
        // Outside dialogs a text is first looked for among views, then among the items of shown
        // lists and drop-downs, and it is an error if neither holds it.
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null && choose(activity.getWindow().getDecorView(), text)) return;
        if (v == null) throw new AssertionError("nothing on screen shows \"" + text + "\"");
        // Scrolls the view into sight and lays out again, so that its window position is current
        // before the touch.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        looper().idle();
        // Taps on the activity go through real touch events at the view's middle, unlike the
        // performClick used in dialogs.
        touch(at(v), 50);
    }

    /** The middle of the view in dip of the window, as {@code tap <x> <y>} and {@code longpress <x> <y>} take it. */
    public static String at(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float density = v.getResources().getDisplayMetrics().density;
        // For example, a view at (100, 200) px that is 80 by 40 at density 2 gives "70.0 110.0".
        return (at[0] + v.getWidth() / 2f) / density + " " + (at[1] + v.getHeight() / 2f) / density;
    }

    /** A finger down at the point (dip) of the activity's window, held {@code holdMillis}, then up. */
    private void touch(String xy, long holdMillis) {
        String[] p = xy.trim().split("\\s+");
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts dip to the pixels that MotionEvent expects.
        float x = Float.parseFloat(p[0]) * density, y = Float.parseFloat(p[1]) * density;
        // Both events share this down time, and the up event carries the later time reached after
        // the hold.
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock during the hold lets timers that wait for a long press fire before
        // the finger lifts.
        looper().idleFor(Duration.ofMillis(holdMillis));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private void back() {
        // Sends a down event then an up event, choosing the target again for each one, to the
        // shown dialog or else the activity.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog() != null) dialog().dispatchKeyEvent(key);
            else activity.dispatchKeyEvent(key);
        }
    }

    private void answer(boolean ok) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) throw new AssertionError("no activity was started for a result");
        // OK hands back the started intent as the result data, while cancel hands back no data.
        shadow.receiveResult(started.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, ok ? started.intent : null);
    }

    /** The last shown view (the topmost) under {@code v} whose text is {@code text}. */
    public static View find(View v, String text) {
        // Later children overwrite earlier matches, so the last match in drawing order, the
        // topmost one, is returned.
        View found = v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) found = f;
        }
        return found;
    }

    /** Chooses the item {@code text} of a shown list or drop-down under {@code v}, as a finger on it would. */
    private static boolean choose(View v, String text) {
        if (v instanceof AdapterView && v.isShown()) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++)
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    // A Spinner gets its selection set instead of an item click.
                    if (list instanceof Spinner) list.setSelection(i);
                    else list.performItemClick(null, i, list.getItemIdAtPosition(i));
                    return true;
                }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (choose(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        // List views add their items as strings and are not walked into, so only items known to
        // the adapter count.
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) out.add(String.valueOf(list.getItemAtPosition(i)));
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Prints the app's new log lines (and errors) and the texts on screen; with record, writes the screen. */
    private void report(String step) throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Picks up where the previous report stopped.
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            // Only lines with the B4A tag, or with error level and above, are printed.
            if (item.tag.equals("B4A") || item.type >= Log.ERROR)
                System.out.println("  log " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
        System.out.println("[" + step + "] " + texts() + (activity.isFinishing() ? " (main has finished)" : ""));
        if (!record) return;
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        root.draw(canvas);
        if (dialog() != null) {
            View d = dialog().getWindow().getDecorView();
            // Darkens the activity's image behind the dialog, then draws the dialog centred on it.
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - d.getWidth()) / 2f, (screen.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The file name is the shot number followed by the step with non-word runs turned into
        // "-". For example, shot 3 of "tap New" becomes "03-tap-New.png".
        File file = new File("target/screens", String.format("%02d-%s.png", shots++, step.replaceAll("\\W+", "-")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen " + file);
    }
}
