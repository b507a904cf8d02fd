// Stand-in for the B4A runtime's ViewWrapper (anywheresoftware.b4a.objects.ViewWrapper): the common base of the
// typed view wrappers. Initialize(ba, eventName) creates the view and wires its click, long click and touch to the
// subs <eventname>_click, _longclick and _touch(action, x, y) of ba's target, where they exist. Views sit in panels
// (AbsoluteLayout) at pixel positions kept in their layout params, so sizes are known before the first layout pass.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Creates this wrapper's kind of view. */
    protected abstract T createView(Context context);

    public void Initialize(BA ba, String eventName) {
        T view = createView(context(ba));
        setObject(view);
        wire(ba, view, eventName);
    }

    public int getTop() {
        return bounds(getObject())[1];
    }

    public int getWidth() {
        return bounds(getObject())[2];
    }

    public void setWidth(int width) {
        setBound(getObject(), 2, width);
    }

    public int getHeight() {
        return bounds(getObject())[3];
    }

    public void setHeight(int height) {
        setBound(getObject(), 3, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return tag(getObject());
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    /** The context views are made with: the current activity, else the BA's own context. */
    public static Context context(BA ba) {
        Activity a = ba.currentActivity();
        return a != null ? a : ba.context;
    }

    /** A view's tag; an untagged view's tag is the empty string. */
    static Object tag(View v) {
        Object t = v.getTag();
        return t == null ? "" : t;
    }

    /** Left, top, width and height in pixels: the values set last, else the laid-out ones. */
    static int[] bounds(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int left = v.getLeft(), top = v.getTop();
        if (p instanceof AbsoluteLayout.LayoutParams) {
            left = ((AbsoluteLayout.LayoutParams) p).x;
            top = ((AbsoluteLayout.LayoutParams) p).y;
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            left = ((ViewGroup.MarginLayoutParams) p).leftMargin;
            top = ((ViewGroup.MarginLayoutParams) p).topMargin;
        }
        return new int[]{left, top, p != null && p.width >= 0 ? p.width : v.getWidth(),
                p != null && p.height >= 0 ? p.height : v.getHeight()};
    }

    /** Sets one of the bounds (0 left, 1 top, 2 width, 3 height) and keeps the others. */
    static void setBound(View v, int index, int value) {
        int[] b = bounds(v);
        b[index] = value;
        setBounds(v, b[0], b[1], b[2], b[3]);
    }

    static void setBounds(View v, int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
            m.width = width;
            m.height = height;
            m.leftMargin = left;
            m.topMargin = top;
        } else {
            p = new AbsoluteLayout.LayoutParams(width, height, left, top);
        }
        v.setLayoutParams(p);
    }

    /** Adds {@code v} to {@code parent} at the given pixel rectangle. */
    static void addView(ViewGroup parent, View v, int left, int top, int width, int height) {
        if (parent instanceof AbsoluteLayout) {
            parent.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
        } else {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
            p.leftMargin = left;
            p.topMargin = top;
            parent.addView(v, p);
        }
    }

    /** A new panel: an absolute layout. */
    static ViewGroup newPanel(Context context) {
        // B4A's own panels use its BALayout; here a panel is a plain AbsoluteLayout.
        return new AbsoluteLayout(context);
    }

    /** Wires the view's click, long click and touch to the subs of ba's target that exist for {@code eventName}. */
    static void wire(final BA ba, View v, String eventName) {
        if (eventName == null || eventName.length() == 0) return;
        final String e = eventName.toLowerCase(BA.cul);
        if (ba.subExists(e + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, e + "_click"));
        if (ba.subExists(e + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(x, e + "_longclick");
            return true;
        });
        if (ba.subExists(e + "_touch")) v.setOnTouchListener((x, m) -> {
            ba.raiseEvent(x, e + "_touch", m.getActionMasked(), m.getX(), m.getY());
            return true;
        });
    }
}
