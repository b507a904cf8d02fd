package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The app's minefield grid and settings list, driven as the game page drives them. */
@RunWith(RobolectricTestRunner.class)
public class GridAndSettingsTest {
    /** Stands in for b4xmainpage (not compiled yet): the subs it has for these classes' events, recording them. */
    public static class Page extends B4AClass.ImplB4AClass {
        final ArrayList<String> events = new ArrayList<>();

        public void _fieldbuttonnew_click(layeredgriditem itm) { events.add("click " + itm._thetag); }
        public void _fieldbuttonnew_longclick(layeredgriditem itm) { events.add("long " + itm._thetag); }
        public void _responsegrid_afteritemcreated(layeredgriditem gi, int n) { events.add("item " + n + " " + gi._thetag); }
        public void _responsegrid_gridcreated() { events.add("grid"); }
        public void _difficulty_click() { events.add("Difficulty_Click"); }
        public void _help_click() { events.add("Help_Click"); }
        public void _sound_checkchanged(boolean checked) { events.add("Sound " + checked); }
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
        layeredgridresponsehelper._inittypes(main);
    }

    private layeredgridresponse grid(int fitType, boolean scrollable) throws Exception {
        B4XViewWrapper field = B4XViewWrapper.XUI.CreatePanel(page.ba, "");
        root.AddView((View) field.getObject(), 0, 0, 300, 200);
        layeredgridresponse g = new layeredgridresponse();
        g._initialize(page.ba, "ResponseGrid", page, field, 3, 2, 0, 0, false, scrollable, 0, 0, fitType,
                layeredgridresponsehelper._griditemtypes.ThreeImageLayersAndText, 40, 40, 0.9F, false, 6, 300);
        g._responseenabled = true;
        idle(0);
        return g;
    }

    @Test
    public void gridTapsAndLongPressesReachThePageWithTheirCell() throws Exception {
        layeredgridresponse g = grid(layeredgridresponsehelper._gridtypes.FitParent, false);
        assertEquals("item 0 0,0", page.events.get(0));
        assertEquals("item 5 2,1", page.events.get(5));
        assertEquals("grid", page.events.get(6));
        assertEquals(100, g._itemsidehoriz);
        page.events.clear();

        panelhelper._rippleoverlayproperties ripple = new panelhelper._rippleoverlayproperties();
        ripple.Initialize();
        ripple.Enabled = true;
        ripple.Radius = 50;
        ripple.Duration = 100;
        g._setrippleoverlayinfo(ripple);
        ViewGroup cells = (ViewGroup) g._gridpanel.getObject();
        final int[] ripples = new int[1];
        cells.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { ripples[0]++; }
            public void onChildViewRemoved(View parent, View child) { }
        });
        View cell = (View) g._getitembyxy(2, 1)._itempanel.getObject();
        press(cell, 50);
        idle(200);
        assertEquals("a ripple came and went", 1, ripples[0]);
        assertEquals(6, cells.getChildCount());
        press((View) g._getitembyxy(0, 1)._itempanel.getObject(), 300);
        g._getitembyxy(2, 1)._setenabled(false);
        press(cell, 50);
        g._responseenabled = false;
        press((View) g._getitembyxy(0, 0)._itempanel.getObject(), 50);
        assertEquals(java.util.Arrays.asList("click 2,1", "long 0,1"), page.events);
        // the neighbours of edge cells
        assertNull(g._getitembyxy(-1, 0));
        assertNull(g._getitembyxy(3, 1));
        assertNull(g._getitembyxy(0, 2));
    }

    @Test
    public void fitTypesSizeTheItemsAndScrollTheRest() throws Exception {
        layeredgridresponse fixed = grid(layeredgridresponsehelper._gridtypes.FixedCell, true);
        View panel = (View) fixed._gridpanel.getObject();
        assertTrue(panel.getParent() instanceof ScrollView);
        assertTrue(panel.getParent().getParent() instanceof HorizontalScrollView);
        assertEquals(40, fixed._getitembyxy(1, 1)._itempanel.getWidth());
        assertEquals(40, fixed._getitembyxy(1, 1)._itempanel.getTop());

        layeredgridresponse width = grid(layeredgridresponsehelper._gridtypes.FitWidth, true);
        assertTrue(((View) width._gridpanel.getObject()).getParent() instanceof ScrollView);
        assertEquals(100, width._itemsidehoriz);
        assertEquals(40, width._getitembyxy(0, 0)._itempanel.getHeight());
    }

    @Test
    public void settingsChoiceIsStoredUnderBothKeysAndRaisesItsSub() throws Exception {
        globalvars._kvs_global = new keyvaluestore();
        globalvars._kvs_global._initialize(page.ba, File.getDirInternal(), "settings.db");
        starter._loc = new localizator();
        starter._loc._initialize(page.ba, File.getDirAssets(), "strings.db");
        settingspanel s = new settingspanel();
        s._initialize(page.ba, root, page, 10, 0xFF444444, 0xFFCCCCCC, -1);
        s._addtwolinesandbitmap("help.png", "Help", "How to Play", "Help", 90);
        s._addtextsectionheader("Game Settings", 0xFF859FF4, 40);
        List levels = Common.ArrayToList(new Object[]{"Beginner", "Intermediate", "Advanced", "Expert"});
        s._addchoiceitem("Difficulty Level", "Beginner", "Difficulty", 80, 0, levels);
        s._addb4xswitchitem("Sound", Common.ArrayToList(new String[]{"Sound is off", "Sound is on"}), "Sound", 80, true);
        idle(0);
        assertTrue(s._containssection("Difficulty"));
        assertFalse(s._containssection("SignOut"));

        tapText("Difficulty Level");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(2);
        idle(0);
        assertEquals(2, globalvars._kvs_global._getdefault("Difficulty", null));
        assertEquals("Advanced", globalvars._kvs_global._getdefault("DifficultyStr", null));
        assertEquals("Advanced", s._getlabel2bysection("Difficulty").getText());

        tapText("Difficulty Level");
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(0);
        tapText("Help");
        tapText("Sound");
        assertEquals(false, globalvars._kvs_global._getdefault("Sound", null));
        assertEquals("Sound is off", s._getlabel2bysection("Sound").getText());
        // the switch itself
        press((View) ((settingspanel._settingsitem) s._items.Get("Sound")).Switch._mbase.getObject(), 50);
        assertEquals(true, globalvars._kvs_global._getdefault("Sound", null));
        assertEquals(java.util.Arrays.asList("Difficulty_Click", "Help_Click", "Sound false", "Sound true"), page.events);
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
