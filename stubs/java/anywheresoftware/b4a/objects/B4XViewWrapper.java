// Stand-in for the B4A runtime's B4XViewWrapper (anywheresoftware.b4a.objects.B4XViewWrapper): the cross-platform
// view (B4XView) over any android.view.View, with its XUI helper (panels, bitmaps from files, colours, message box),
// its bitmap wrapper and its font. LoadLayout reads the JSON layouts of the assets (see LayoutLoader).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

@BA.ShortName("B4XView")
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View v() {
        return (View) getObject();
    }

    private TextView tv() {
        return (TextView) getObject();
    }

    public int getLeft() {
        return ViewWrapper.bounds(v())[0];
    }

    public void setLeft(int left) {
        ViewWrapper.setBound(v(), 0, left);
    }

    public int getTop() {
        return ViewWrapper.bounds(v())[1];
    }

    public void setTop(int top) {
        ViewWrapper.setBound(v(), 1, top);
    }

    public int getWidth() {
        return ViewWrapper.bounds(v())[2];
    }

    public void setWidth(int width) {
        ViewWrapper.setBound(v(), 2, width);
    }

    public int getHeight() {
        return ViewWrapper.bounds(v())[3];
    }

    public void setHeight(int height) {
        ViewWrapper.setBound(v(), 3, height);
    }

    public void setVisible(boolean visible) {
        v().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        v().setEnabled(enabled);
    }

    /** The background colour: of a plain colour or of a SetColorAndBorder background, else 0. */
    public int getColor() {
        Drawable d = v().getBackground();
        if (d instanceof ColorDrawable) return ((ColorDrawable) d).getColor();
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
            return ((GradientDrawable) d).getColor().getDefaultColor();
        return 0;
    }

    public void setColor(int color) {
        v().setBackgroundColor(color);
    }

    public Object getTag() {
        return ViewWrapper.tag(v());
    }

    public void setTag(Object tag) {
        v().setTag(tag);
    }

    public String getText() {
        return tv().getText().toString();
    }

    public void setText(CharSequence text) {
        tv().setText(text);
    }

    public int getTextColor() {
        return tv().getCurrentTextColor();
    }

    public void setTextColor(int color) {
        tv().setTextColor(color);
    }

    public float getTextSize() {
        return TextViewWrapper.textSize(tv());
    }

    public void setTextSize(float size) {
        tv().setTextSize(size);
    }

    public B4XFont getFont() {
        return new B4XFont(tv().getTypeface(), getTextSize());
    }

    /** The parent view; an empty wrapper when the view has none. */
    public B4XViewWrapper getParent() {
        ViewParent p = v().getParent();
        return wrap(p instanceof View ? p : null);
    }

    public B4XViewWrapper getScrollViewInnerPanel() {
        return wrap(((ScrollView) getObject()).getChildAt(0));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ViewWrapper.addView((ViewGroup) getObject(), view, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(((ViewGroup) getObject()).getChildAt(index));
    }

    /** All descendant views, depth first, as native views. */
    public BA.IterableList GetAllViewsRecursive() {
        final ArrayList<View> all = new ArrayList<>();
        collect((ViewGroup) getObject(), all);
        return new BA.IterableList() {
            public int getSize() {
                return all.size();
            }

            public Object Get(int index) {
                return all.get(index);
            }
        };
    }

    private static void collect(ViewGroup group, ArrayList<View> all) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            all.add(child);
            if (child instanceof ViewGroup) collect((ViewGroup) child, all);
        }
    }

    public void RemoveAllViews() {
        ((ViewGroup) getObject()).removeAllViews();
    }

    public void RemoveViewFromParent() {
        if (v().getParent() instanceof ViewGroup) ((ViewGroup) v().getParent()).removeView(v());
    }

    public void BringToFront() {
        v().bringToFront();
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) v().getParent();
        View view = v();
        ViewGroup.LayoutParams p = view.getLayoutParams();
        parent.removeView(view);
        parent.addView(view, 0, p);
    }

    /** Loads the layout {@code <layoutFile in lower case>.json} of the assets into this panel (see LayoutLoader). */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutLoader.load((ViewGroup) getObject(), layoutFile, ba);
    }

    /** Moves and resizes the view over {@code duration} ms (at once for 0). */
    public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
        final View view = v();
        if (duration <= 0) {
            ViewWrapper.setBounds(view, left, top, width, height);
            return;
        }
        final int[] from = ViewWrapper.bounds(view);
        android.animation.ValueAnimator a = android.animation.ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        a.addUpdateListener(x -> {
            float f = (Float) x.getAnimatedValue();
            ViewWrapper.setBounds(view, (int) (from[0] + (left - from[0]) * f), (int) (from[1] + (top - from[1]) * f),
                    (int) (from[2] + (width - from[2]) * f), (int) (from[3] + (height - from[3]) * f));
        });
        a.start();
    }

    /** Fades the view in or out over {@code duration} ms. */
    public void SetVisibleAnimated(int duration, final boolean visible) {
        final View view = v();
        if (visible) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration);
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            });
        }
    }

    public void SetColorAndBorder(int backgroundColor, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(backgroundColor);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        v().setBackground(d);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int g = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        g |= horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        tv().setGravity(g);
    }

    /** An image view shows the bitmap; any other view gets it as its background, centred. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView) {
            ((ImageView) getObject()).setImageBitmap(bitmap);
        } else {
            BitmapDrawable d = new BitmapDrawable(v().getResources(), bitmap);
            d.setGravity(Gravity.CENTER);
            v().setBackground(d);
        }
    }

    public B4XBitmapWrapper GetBitmap() {
        Drawable d = getObject() instanceof ImageView ? ((ImageView) getObject()).getDrawable() : v().getBackground();
        return (B4XBitmapWrapper) ConvertToWrapper(new B4XBitmapWrapper(),
                d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null);
    }

    /** Two wrappers are equal when they wrap the same object. */
    @Override
    public boolean equals(Object o) {
        return o instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) o).getObjectOrNull() == getObjectOrNull();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(getObjectOrNull());
    }

    static B4XViewWrapper wrap(Object view) {
        return (B4XViewWrapper) ConvertToWrapper(new B4XViewWrapper(), view);
    }

    /** A typeface with a size (sp). */
    public static class B4XFont {
        final Typeface typeface;
        final float size;

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        /** A new bitmap of this one scaled to width x height, or inside it when the aspect ratio is kept. */
        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float scale = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.round(b.getWidth() * scale);
                height = Math.round(b.getHeight() * scale);
            }
            return bitmap(Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
        }

        static B4XBitmapWrapper bitmap(Bitmap b) {
            return (B4XBitmapWrapper) ConvertToWrapper(new B4XBitmapWrapper(), b);
        }
    }

    /** The XUI helper: its members are static, also reached through instances. */
    public static class XUI {
        public static final int Color_Black = Color.BLACK;
        public static final int Color_White = Color.WHITE;
        public static final int Color_Gray = 0xFF888888;
        public static final int Color_Yellow = Color.YELLOW;
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Cancel = -3;
        public static final int DialogResponse_Negative = -2;

        public static int Color_RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }

        public static int Color_ARGB(int a, int r, int g, int b) {
            return Color.argb(a, r, g, b);
        }

        /** A new panel whose click and touch go to ba's <eventname>_click and _touch subs ("" for none); with an
         *  event name it takes the touches that reach it, so it shields the views under it (e.g. the Restart panel). */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            ViewGroup panel = ViewWrapper.newPanel(ViewWrapper.context(ba));
            ViewWrapper.wire(ba, panel, eventName);
            panel.setClickable(eventName.length() > 0);
            return wrap(panel);
        }

        public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null) throw new IOException("Not a bitmap: " + fileName);
                return B4XBitmapWrapper.bitmap(b);
            }
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                                                        boolean keepAspectRatio) throws IOException {
            return LoadBitmap(dir, fileName).Resize(width, height, keepAspectRatio);
        }

        /** The app's writable folder. */
        public static String getDefaultFolder() {
            return File.getDirInternal();
        }

        /** Pixels per dip. */
        public static double getScale() {
            return Common.Density;
        }

        /** As Common.Msgbox2Async, cancelable; the result comes as "msgbox_result" from the returned sender. */
        public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive,
                                          String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            return Common.Msgbox2Async(message, title, positive, cancel, negative, icon, ba, true);
        }

        /** Whether {@code component} has the sub {@code sub} with that many parameters. */
        public boolean SubExists(BA ba, Object component, String sub, int numberOfArguments) {
            // Unlike B4A's XUI, where numberOfArguments is ignored and only matters in B4i, this
            // stub also requires the sub's parameter count to equal it.
            BA target = BA.of(component);
            return target != null && target.subExists(sub)
                    && target.htSubs.get(sub.toLowerCase(BA.cul)).getParameterCount() == numberOfArguments;
        }
    }
}
