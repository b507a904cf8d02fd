// Stand-in for the B4A runtime's keywords (anywheresoftware.b4a.keywords.Common): the language's built-in subs
// and constants, all static (modules reach them through a null `__c` field). Sleep, WaitFor and
// ReturnFromResumableSub suspend and resume resumable subs on the main looper through BA.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static Object Null = null;
    public static final String CRLF = "\n";
    /** Screen density (pixels per dip); set by every BA made with a Context. */
    public static float Density = 1f;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
    public static anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    public static anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static anywheresoftware.b4a.keywords.B4AApplication Application = new anywheresoftware.b4a.keywords.B4AApplication();
    public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();

    private static final Random random = new Random();

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", String.valueOf(message));
    }

    /** With an empty format: the value as text, numbers without a trailing ".0". */
    public static String SmartStringFormatter(String format, Object value) {
        // Any non-empty format is ignored in this stub. In B4A a format such as "1.2" formats the
        // number, and "xml" escapes the text.
        if (value instanceof Float) return BA.NumberToString((float) (Float) value);
        if (value instanceof Double) return BA.NumberToString((double) (Double) value);
        return String.valueOf(value);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    /** {@code percent} of the screen width, in pixels. */
    public static float PerXToCurrent(float percent, BA ba) {
        return percent / 100f * ba.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Scale = ba.context.getResources().getDisplayMetrics().density;
        return lv;
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Floor(double n) {
        return Math.floor(n);
    }

    public static long Round(double n) {
        return Math.round(n);
    }

    public static double Round2(double n, int decimals) {
        double shift = Math.pow(10, decimals);
        return Math.round(n * shift) / shift;
    }

    /** A random int from {@code min} (included) to {@code max} (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int i : array) l.Add(i);
        return l;
    }

    /** A new map from alternating keys and values. */
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(BA.getLastException());
        return e;
    }

    /** Resumes {@code rs} on the main looper after {@code milliseconds} (also for 0: queued messages run first). */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resume(rs, ba, null), Math.max(0, milliseconds));
    }

    /** {@code rs} is resumed with the parameters of the next {@code event} from {@code senderFilter} (null: any sender on ba). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waitFor(event, ba, rs, senderFilter);
    }

    /** Raises "complete" with {@code returnValue} from {@code rs} once the current message is done, so its caller waits first. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object returnValue) {
        if (rs.completed) return;
        rs.completed = true;
        BA.handler.post(() -> BA.resumeWaiter("complete", null, rs, new Object[]{returnValue}));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubLater(component, sub);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubLater(component, sub, arg1, arg2);
    }

    private static void callSubLater(final Object component, final String sub, final Object... args) {
        BA.handler.post(() -> {
            BA target = BA.of(component);
            if (target != null) target.raiseEvent(null, sub, args);
        });
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        BA target = BA.of(component);
        return target == null ? null : target.raiseEvent(null, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
        BA target = BA.of(component);
        return target == null ? null : target.raiseEvent(null, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA target = BA.of(component);
        return target == null ? null : target.raiseEvent(null, sub, arg1, arg2);
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = BA.of(component);
        return target != null && target.subExists(sub);
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent intent = (Intent) activity;
        Activity current = ba.currentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            ba.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Finishes the current activity and ends the process. */
    public static void ExitApplication() {
        Activity current = BA.lastActivity();
        if (current != null) current.finish();
        Process.killProcess(Process.myPid());
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog with the buttons whose text is not empty and returns it as the sender of its
     * "msgbox_result" event, raised on {@code ba} with DialogResponse POSITIVE, CANCEL or the negative button's -2.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
                                      String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(ViewWrapper.context(ba)).setTitle(title).setMessage(message)
                .setCancelable(cancelable);
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(dialog[0], "msgbox_result", which);
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        if (icon.IsInitialized()) b.setIcon(new BitmapDrawable(ba.context.getResources(), icon.getObject()));
        b.setOnCancelListener(d -> ba.raiseEvent(dialog[0], "msgbox_result",
                anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
        dialog[0] = b.show();
        return dialog[0];
    }

    /** Shows a list; the chosen index (or DialogResponse.CANCEL) comes as "inputlist_result" on {@code ba}. */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(ViewWrapper.context(ba)).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(texts, checkedItem, (d, which) -> {
                    d.dismiss();
                    ba.raiseEvent(dialog[0], "inputlist_result", which);
                })
                .setOnCancelListener(d -> ba.raiseEvent(dialog[0], "inputlist_result",
                        anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL))
                .show();
        return dialog[0];
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
