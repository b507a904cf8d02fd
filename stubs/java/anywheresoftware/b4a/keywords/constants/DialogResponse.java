// Stand-in for the B4A runtime's DialogResponse constants (the type of Common.DialogResponse): the results of
// a dialog, equal to Android's DialogInterface button ids.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    /**
     * B4A's DialogResponse also has NEGATIVE (-2); this stub lacks it.
     */
    public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
