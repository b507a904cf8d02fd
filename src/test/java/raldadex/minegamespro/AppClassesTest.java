package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/** The app's bubble and chronometer, driven as the game page drives them. */
@RunWith(RobolectricTestRunner.class)
public class AppClassesTest {
    /** Stands in for b4xmainpage (not compiled yet): the subs it has for these classes' events, recording them. */
    public static class Page extends B4AClass.ImplB4AClass {
        final ArrayList<String> events = new ArrayList<>();

        public void _bubblepopup_button1_click(String text) { events.add("button1 " + text); }
        public void _bubblepopup_dismissed(String tag) { events.add("dismissed " + tag); }
        public void _chrono_tick(long elapsed, String text) { events.add(text); }
    }

    private Activity activity;
    private Page page;
    private B4XViewWrapper root;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        BA main = new BA(activity, null, null, "raldadex.minegamespro", "raldadex.minegamespro.main");
        page = new Page();
        page.ba = new BA(main, page, null, "raldadex.minegamespro.b4xmainpage");
        root = B4XViewWrapper.XUI.CreatePanel(page.ba, "");
        activity.setContentView((View) root.getObject());
        root.SetLayoutAnimated(0, 0, 0, 300, 600);
    }

    @Test
    public void bubbleButtonsPassTheirCaptionAndATimedBubbleIsDismissedWithItsTag() throws Exception {
        bubblepopup b = new bubblepopup();
        b._initialize(page.ba, page, root, "Win");
        b._showwith2buttons("You won!", 0xFF000000, 150, 100, "Yes", "No");
        idle(0);
        assertTrue(b._getvisible());
        tapText("Yes");
        assertFalse(b._getvisible());

        b._initialize(page.ba, page, root, "Menu");
        b._showwithnobuttons("Tap for help and more", 0xFF000000, 150, 100, 3000);
        idle(2900);
        assertTrue(b._getvisible());
        idle(200);
        assertFalse(b._getvisible());
        assertEquals(java.util.Arrays.asList("button1 Yes", "dismissed Menu"), page.events);
    }

    @Test
    @Config(instrumentedPackages = "anywheresoftware.b4a.keywords") // DateTime.Now on the looper's clock
    public void chronometerTicksAndKeepsItsTimeAcrossAPause() throws Exception {
        b4x_chronometer c = new b4x_chronometer();
        c._initialize(page.ba, "Chrono", page, root, 5, 10, 100, 55, 15, 0, 0);
        // as the game page starts it: a new chronometer's elapsed time is now
        c._setbasetime(c._getelapsedrealtime() - 0);
        c._setenabled(true);
        idle(5000);
        assertEquals(java.util.Arrays.asList("0:01", "0:02", "0:03", "0:04", "0:05"), page.events);
        // pause: the elapsed time is kept and the ticks stop
        long elapsed = c._getelapsedrealtime();
        c._setenabled(false);
        idle(60000);
        assertEquals(5, page.events.size());
        // resume from the kept time
        c._setbasetime(anywheresoftware.b4a.keywords.DateTime.getNow() - elapsed);
        c._setenabled(true);
        idle(62000);
        assertEquals("1:07", c._gettext());
        assertEquals("1:07", page.events.get(page.events.size() - 1));
        assertEquals(67000, c._getelapsedrealtime(), 999);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger held on the middle of the view for ms, through the activity's window. */
    private void press(View view, long ms) {
        idle(0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** A tap on the shown view with this text. */
    private void tapText(String text) {
        press(find((View) root.getObject(), text), 50);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
