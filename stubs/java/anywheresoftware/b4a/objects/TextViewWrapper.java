// Stand-in for the B4A runtime's TextViewWrapper (anywheresoftware.b4a.objects.TextViewWrapper): the text members
// shared by labels, buttons and edit texts. TextSize is in scaled pixels (sp), as TextView.setTextSize takes it.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public float getTextSize() {
        return textSize(getObject());
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    /** The text size of {@code tv} in sp. */
    static float textSize(TextView tv) {
        return tv.getTextSize() / tv.getResources().getDisplayMetrics().scaledDensity;
    }
}
