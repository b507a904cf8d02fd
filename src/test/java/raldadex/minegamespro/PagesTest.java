package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Pages through b4xpages in an activity: shown, closed, resized and asked on the back key, events reaching them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /** A page that notes its events; its close request answers {@code mayClose} later, as a resumable sub. */
    public static class Page extends B4AClass.ImplB4AClass {
        final ArrayList<String> events = new ArrayList<>();
        B4XViewWrapper root;
        boolean mayClose;

        public Object _initialize(BA parent) {
            ba = new BA(parent, this, null, Page.class.getName());
            return this;
        }

        public void _b4xpage_created(B4XViewWrapper root1) {
            root = root1;
            events.add("created");
        }

        public void _b4xpage_appear() {
            events.add("appear");
        }

        public void _b4xpage_disappear() {
            events.add("disappear");
        }

        public void _b4xpage_resize(int width, int height) {
            events.add("resize " + width + "x" + height);
        }

        public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
            BA.ResumableSub rs = new BA.ResumableSub() {
                public void resume(BA b, Object[] result) {
                    Common.ReturnFromResumableSub(this, mayClose);
                }
            };
            rs.resume(ba, null);
            return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
        }
    }

    private static void back(BA ba) throws Exception {
        assertTrue(b4xpages._activity_keypress(ba, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesShowCloseAndGetTheirEvents() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BA ba = new BA(activity, null, null, "raldadex.minegamespro", "raldadex.minegamespro.main");
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        ActivityWrapper aw = new ActivityWrapper();
        aw.setObject(content);
        b4xpages._process_globals();
        b4xpages._activity_create(ba, aw, 480, 800);
        Page main = new Page(), scores = new Page();
        main._initialize(ba);
        scores._initialize(ba);
        b4xpages._addpageandcreate(ba, "MainPage", main);
        b4xpages._addpage(ba, "Scores", scores);
        b4xpages._activity_resume(ba);
        assertEquals(Arrays.asList("created", "appear"), main.events);
        assertEquals(480, main.root.getWidth());
        assertSame(main, b4xpages._getpage(ba, "MainPage"));
        assertTrue(scores.events.isEmpty());

        b4xpages._showpage(ba, "Scores");
        assertEquals(Arrays.asList("created", "appear", "disappear"), main.events);
        assertEquals(Arrays.asList("created", "appear"), scores.events);
        assertEquals(View.VISIBLE, ((View) scores.root.getObject()).getVisibility());
        assertEquals(View.GONE, ((View) main.root.getObject()).getVisibility());

        b4xpages._activity_resize(ba, 800, 480);
        assertEquals("resize 800x480", scores.events.get(2));
        assertEquals(800, main.root.getWidth());

        back(ba); // the page answers False: it stays
        assertEquals(3, scores.events.size());
        scores.mayClose = true;
        back(ba);
        assertEquals("disappear", scores.events.get(3));
        assertEquals("appear", main.events.get(3));
        assertEquals(View.VISIBLE, ((View) main.root.getObject()).getVisibility());

        b4xpages._showpage(ba, "Scores");
        b4xpages._closepage(ba, scores);
        assertEquals(Arrays.asList("created", "appear", "resize 800x480", "disappear", "appear", "disappear"), scores.events);
        assertFalse(activity.isFinishing());
        main.mayClose = true;
        back(ba); // closing the main page closes the activity
        assertTrue(activity.isFinishing());
    }
}
