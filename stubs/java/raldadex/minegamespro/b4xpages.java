// Stand-in for the B4XPages B4X library module (raldadex.minegamespro.b4xpages): the pages of the one activity.
// Each page (a class instance, already _initialize'd with the activity's BA) is added under an id; it gets a root
// panel in the activity and B4XPage_Created(Root) once. One page shows at a time, from a stack: ShowPage brings a
// page up, ClosePage goes back to the one before; closing the last page finishes the activity. The pages get
// B4XPage_Appear and B4XPage_Disappear when they come and go and when the activity resumes and pauses,
// B4XPage_Resize(Width, Height) when the activity's size changes, and on the back key the top page's
// B4XPage_CloseRequest, a resumable sub whose Boolean answer True closes the page (no such sub: it closes).
// The main activity calls, in order: _activity_create (each time the activity is created), _addpageandcreate
// for "MainPage" and _addpage for the other pages (once), then _activity_resume / _activity_pause /
// _activity_keypress / _activity_resize from its own events.
package raldadex.minegamespro;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class b4xpages {
    private static final HashMap<String, Object> pages = new HashMap<>();
    private static final HashMap<Object, B4XViewWrapper> roots = new HashMap<>();
    /** The shown pages, the top one last. */
    private static final ArrayList<Object> stack = new ArrayList<>();
    private static BA activityBA;
    private static final B4XViewWrapper container = new B4XViewWrapper();
    private static int width, height;
    private static boolean paused = true;

    /** A new process starts with no pages. */
    public static String _process_globals() throws Exception {
        pages.clear();
        roots.clear();
        stack.clear();
        paused = true;
        return "";
    }

    /** The activity is created (again): its BA, its root panel and size; the pages' roots move into it. */
    public static String _activity_create(BA ba, ActivityWrapper activity, int activityWidth, int activityHeight) {
        activityBA = ba;
        container.setObject(activity.getObject());
        width = activityWidth;
        height = activityHeight;
        for (B4XViewWrapper root : roots.values()) {
            root.RemoveViewFromParent();
            container.AddView((View) root.getObject(), 0, 0, width, height);
        }
        return "";
    }

    /** Adds a page under {@code id}; it is created when it is first shown. */
    public static String _addpage(BA ba, String id, Object page) {
        pages.put(id.toLowerCase(BA.cul), page);
        return "";
    }

    /** Adds a page and creates it now; the first page added is the one shown. */
    public static String _addpageandcreate(BA ba, String id, Object page) {
        _addpage(ba, id, page);
        create(page);
        if (stack.isEmpty()) _showpage(ba, id);
        return "";
    }

    public static Object _getpage(BA ba, String id) {
        return pages.get(id.toLowerCase(BA.cul));
    }

    /** Brings the page {@code id} up: the page shown before disappears, this one is created if needed and appears. */
    public static String _showpage(BA ba, String id) {
        Object page = _getpage(ba, id);
        if (page == null) {
            Log.w("B4A", "B4XPages: no page with the id " + id);
            return "";
        }
        Object top = top();
        if (page == top) return "";
        if (top != null) hide(top);
        create(page);
        stack.remove(page);
        stack.add(page);
        show(page);
        return "";
    }

    /** Closes {@code page}: the page before it comes back. The last page closes the activity. */
    public static String _closepage(BA ba, Object page) {
        if (stack.size() <= 1) {
            if (activityBA != null && activityBA.activity != null) activityBA.activity.finish();
            return "";
        }
        if (page != top()) {
            stack.remove(page);
            roots.get(page).setVisible(false);
            return "";
        }
        hide(page);
        stack.remove(page);
        show(top());
        return "";
    }

    public static String _activity_resume(BA ba) {
        paused = false;
        if (top() != null) raise(top(), "b4xpage_appear");
        return "";
    }

    public static String _activity_pause(BA ba, boolean userClosed) {
        paused = true;
        // Going to the background raises only B4XPage_Disappear on the top page here; the
        // library's B4XPages also raises B4XPage_Background on every page, and B4XPage_Foreground
        // when the app comes back.
        if (top() != null) raise(top(), "b4xpage_disappear");
        return "";
    }

    /** The back key asks the top page whether it may close; returns True when the key is taken. */
    public static boolean _activity_keypress(BA ba, int keyCode) {
        final Object page = top();
        if (keyCode != KeyEvent.KEYCODE_BACK || page == null) return false;
        BA pageBA = BA.of(page);
        if (!pageBA.subExists("b4xpage_closerequest")) {
            _closepage(ba, page);
            return true;
        }
        Common.ResumableSubWrapper answer = (Common.ResumableSubWrapper) raise(page, "b4xpage_closerequest");
        Common.WaitFor("complete", pageBA, new BA.ResumableSub() {
            public void resume(BA b, Object[] result) {
                if (Boolean.TRUE.equals(result[0])) _closepage(b, page);
            }
        }, answer.getObject());
        return true;
    }

    /** The activity has a new size: every root takes it, and the top page gets B4XPage_Resize. */
    public static String _activity_resize(BA ba, int activityWidth, int activityHeight) {
        width = activityWidth;
        height = activityHeight;
        for (B4XViewWrapper root : roots.values()) root.SetLayoutAnimated(0, 0, 0, width, height);
        if (top() != null) raise(top(), "b4xpage_resize", width, height);
        return "";
    }

    private static Object top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Gives the page its root panel, hidden, and raises B4XPage_Created; once per page. */
    private static void create(Object page) {
        if (roots.containsKey(page)) return;
        B4XViewWrapper root = B4XViewWrapper.XUI.CreatePanel(BA.of(page), "");
        container.AddView((View) root.getObject(), 0, 0, width, height);
        root.setVisible(false);
        roots.put(page, root);
        raise(page, "b4xpage_created", root);
    }

    private static void show(Object page) {
        roots.get(page).setVisible(true);
        roots.get(page).BringToFront();
        if (!paused) raise(page, "b4xpage_appear");
    }

    private static void hide(Object page) {
        if (!paused) raise(page, "b4xpage_disappear");
        roots.get(page).setVisible(false);
    }

    private static Object raise(Object page, String event, Object... params) {
        return BA.of(page).raiseEvent(null, event, params);
    }
}
