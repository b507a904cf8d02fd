package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An app layout loaded into a panel: views placed and bound to the page's fields, a tap reaching its sub. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
    /** The game page's part that the layout "topui" binds: its three buttons and the smiley's click sub. */
    public static class Page extends B4AClass.ImplB4AClass {
        public B4XViewWrapper _settingsbutton = new B4XViewWrapper();
        public B4XViewWrapper _button1 = new B4XViewWrapper();
        public B4XViewWrapper _actionbutton = new B4XViewWrapper();
        public int taps;

        public void _button1_click() {
            taps++;
        }
    }

    @Test
    public void topUiIsPlacedBoundAndTappable() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Page page = new Page();
        page.ba = new BA(new BA(activity, null, null, "raldadex.minegamespro", "raldadex.minegamespro.main"), page,
                null, "raldadex.minegamespro.b4xmainpage");
        B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(page.ba, "");
        activity.setContentView((View) panel.getObject());
        panel.SetLayoutAnimated(0, 0, 0, 600, 100);
        panel.LoadLayout("TopUI", page.ba);

        assertEquals("Menu", page._settingsbutton.GetView(0).getText());
        assertEquals("New", page._button1.getText());
        assertEquals(210, page._button1.getLeft());
        assertEquals(180, page._button1.getWidth());
        assertEquals(100, page._actionbutton.getHeight());
        assertTrue(page._actionbutton.getParent().equals(panel));

        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, page._button1);
        tap(activity, page._actionbutton);
        assertEquals(1, page.taps);
    }

    /** A finger down and up on the middle of the view, through the activity's window. */
    private static void tap(Activity activity, B4XViewWrapper view) {
        int[] at = new int[2];
        ((View) view.getObject()).getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
