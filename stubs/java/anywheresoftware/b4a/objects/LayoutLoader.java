// Stand-in for the B4A runtime's layout loading (the designer files behind B4XViewWrapper.LoadLayout): reads the
// plain JSON layout <name in lower case>.json of the assets, {"views":[...]} in creation order (see DESIGN.md),
// places each view in its parent (the loading panel when "parent" is empty) at its rect (dip numbers or "N%" of
// the parent's width or height), wires its events under its name, and sets the public field _<name in lower case>
// of ba's target (a static field of ba's module when it has no target instance). A plain view goes into a field of
// a wrapper type as a new wrapper of that type, else into the field as the view. Any other type names a class of
// the target's package (a custom view): it gets _initialize(ba, target, name), then _designercreateview(base,
// label, props) with base the panel placed at the rect (an android ViewGroup carrying the layout's tag), label a
// LabelWrapper with the layout's text, textsize and textcolor, and props a Map of the layout's "props"; the field
// gets the class instance.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

final class LayoutLoader {
    private LayoutLoader() {
    }

    /**
     * No designer script runs after the views are placed, unlike B4A's LoadLayout, which runs the
     * layout's script, so positions come only from the JSON numbers and percentages.
     */
    static void load(ViewGroup root, String layoutFile, BA ba) throws Exception {
        JSONArray views = new JSONObject(File.ReadString(File.getDirAssets(), layoutFile + ".json")).getJSONArray("views");
        Context context = ViewWrapper.context(ba);
        HashMap<String, ViewGroup> byName = new HashMap<>();
        for (int i = 0; i < views.length(); i++) {
            JSONObject spec = views.getJSONObject(i);
            String name = spec.getString("name"), type = spec.getString("type");
            String parentName = spec.optString("parent", "");
            ViewGroup parent = parentName.length() == 0 ? root : byName.get(parentName.toLowerCase(BA.cul));
            int[] pb = ViewWrapper.bounds(parent);
            int left = dim(spec.get("left"), pb[2]), top = dim(spec.get("top"), pb[3]);
            int width = dim(spec.get("width"), pb[2]), height = dim(spec.get("height"), pb[3]);
            View view = plainView(type, context);
            boolean custom = view == null;
            if (custom) view = ViewWrapper.newPanel(context);
            if (spec.has("tag")) view.setTag(spec.get("tag"));
            ViewWrapper.addView(parent, view, left, top, width, height);
            Object value = view;
            if (custom) {
                value = customView(ba, type, name, (ViewGroup) view, spec);
            } else {
                if (view instanceof TextView) text((TextView) view, spec);
                if (spec.has("color")) view.setBackgroundColor(spec.getInt("color"));
                ViewWrapper.wire(ba, view, name);
            }
            if (view instanceof ViewGroup) byName.put(name.toLowerCase(BA.cul), (ViewGroup) view);
            bind(ba, "_" + name.toLowerCase(BA.cul), value);
        }
    }

    private static View plainView(String type, Context context) {
        switch (type) {
            case "Panel": return new PanelWrapper().createView(context);
            case "Label": return new LabelWrapper().createView(context);
            case "Button": return new ButtonWrapper().createView(context);
            case "ImageView": return new ImageViewWrapper().createView(context);
            case "EditText": return new EditTextWrapper().createView(context);
            case "WebView": return new WebViewWrapper().createView(context);
            default: return null;
        }
    }

    private static void text(TextView tv, JSONObject spec) throws Exception {
        if (spec.has("text")) tv.setText(spec.getString("text"));
        if (spec.has("textsize")) tv.setTextSize((float) spec.getDouble("textsize"));
        if (spec.has("textcolor")) tv.setTextColor(spec.getInt("textcolor"));
    }

    private static Object customView(BA ba, String type, String name, ViewGroup base, JSONObject spec) throws Exception {
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.') + 1);
        Class<?> cls = Class.forName(pkg + type.toLowerCase(BA.cul));
        Object custom = cls.getConstructor().newInstance();
        cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, ba.target, name);
        LabelWrapper label = new LabelWrapper();
        label.setObject(label.createView(base.getContext()));
        text(label.getObject(), spec);
        Map props = new Map();
        props.Initialize();
        JSONObject p = spec.optJSONObject("props");
        if (p != null) for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
            String key = keys.next();
            props.Put(key, p.get(key));
        }
        cls.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, base, label, props);
        return custom;
    }

    /** Sets the target's field {@code fieldName}, if it has one, to {@code value} in the field's type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, String fieldName, Object value) throws Exception {
        Field f;
        try {
            f = (ba.target != null ? ba.target.getClass() : Class.forName(ba.className)).getField(fieldName);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (value instanceof View && AbsObjectWrapper.class.isAssignableFrom(f.getType()))
            value = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) f.getType().getConstructor().newInstance(), value);
        f.set(ba.target, value);
    }

    /** A dip number, or "N%" of {@code parentSize} pixels. */
    private static int dim(Object value, int parentSize) {
        if (value instanceof String && ((String) value).endsWith("%")) {
            String s = (String) value;
            return (int) (parentSize * Double.parseDouble(s.substring(0, s.length() - 1)) / 100);
        }
        return Common.DipToCurrent((int) Math.round(Double.parseDouble(value.toString())));
    }
}
