// Stand-in for the B4A runtime's BA (anywheresoftware.b4a.BA): the per-module context that knows its Android
// context, its event target and sub table, raises events by lower-case name, resumes waiting resumable subs
// on the main looper, and carries the process-wide state (last exception, activity results, conversions).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** The main thread's handler: resumes sleeping and waiting subs and runs delayed calls. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private static final SharedProcessBA shared = new SharedProcessBA();
    /** Module BAs (made with a Context) by module class name, for calls that name a module by its class. */
    private static final HashMap<String, BA> moduleBAs = new HashMap<>();
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static Exception lastException;

    public final Context context;
    /** The activity of this BA (inherited by class instances), or null for a service or application BA. */
    public final Activity activity;
    /** The module's process BA; null for a process BA itself. */
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA = shared;
    public android.app.Service service;
    public HashMap<String, Method> htSubs;
    /** The object whose subs handle the events: the class instance, or null for a module (static subs). */
    public final Object target;
    public final String className;

    /** BA of a class instance: events go to {@code instance}; context and activity come from the parent. */
    public BA(BA parentBA, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.processBA = parentBA.processBA != null ? parentBA.processBA : parentBA;
        this.target = instance;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** BA of a module (service or activity): events go to the static subs of {@code className}. */
    public BA(Context context, Object layout, BA parent, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.processBA = parent;
        this.target = null;
        this.className = className;
        BA.packageName = packageName;
        applicationContext = (Application) context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
        if (activity != null) shared.activity = new WeakReference<>(activity);
        moduleBAs.put(className, this);
    }

    /** This BA's activity while it lives, else the last activity that made a BA; null when there is none. */
    public Activity currentActivity() {
        return activity != null && !activity.isDestroyed() ? activity : lastActivity();
    }

    public static Activity lastActivity() {
        return shared.activity == null ? null : shared.activity.get();
    }

    /** The BA that handles a CallSub-style call on {@code component}: a class instance, a module class or a BA. */
    public static BA of(Object component) {
        if (component instanceof BA) return (BA) component;
        if (component instanceof B4AClass.ImplB4AClass) return ((B4AClass.ImplB4AClass) component).getBA();
        if (component instanceof Class) return moduleBAs.get(((Class<?>) component).getName());
        return null;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (Modifier.isPublic(m.getModifiers()) && m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        try {
            if (htSubs == null) loadHtSubs(target != null ? target.getClass() : Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Raises {@code event} (its lower-case name): a sub waiting for it with Wait For is resumed with the
     * parameters; otherwise the target's callSub is tried, then its public {@code _<event>} method. A missing
     * sub is ignored. Called off the main thread, the event is posted to it.
     */
    public Object raiseEvent2(final Object sender, final boolean allowDuringPause, final String event,
                              final boolean throwErrorIfMissingSub, final Object... params) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params));
            return null;
        }
        String name = event.toLowerCase(cul);
        if (resumeWaiter(name, this, sender, params)) return null;
        try {
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            // throwErrorIfMissingSub is never read, so a missing sub always gives null here; the
            // B4A runtime instead throws that the sub was not found when the flag is true.
            if (!subExists(name)) return null;
            Method m = htSubs.get(name);
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params);
        } catch (Throwable e) {
            return uncaught(e);
        }
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
    }

    /** Registers {@code rs} to be resumed by the next {@code event} from {@code senderFilter} (null: any sender on {@code ba}). */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
        waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, unwrap(senderFilter)));
    }

    /** Resumes the first sub waiting for {@code event} from this sender (or from any sender on {@code ba}). */
    public static boolean resumeWaiter(String event, BA ba, Object sender, Object[] params) {
        Object s = unwrap(sender);
        for (int i = 0; i < waiters.size(); i++) {
            Waiter w = waiters.get(i);
            if (w.event.equals(event) && (w.sender != null ? w.sender == s : w.ba == ba)) {
                waiters.remove(i);
                resume(w.rs, w.ba, params);
                return true;
            }
        }
        return false;
    }

    /** Runs {@code rs.resume}; an exception that its own catch state does not take is an uncaught error. */
    public static void resume(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Throwable e) {
            uncaught(e);
        }
    }

    /** Logs an uncaught error and hands it to the starter's Application_Error; unless that returns False, rethrows it. */
    private static Object uncaught(Throwable e) {
        while (e instanceof InvocationTargetException && e.getCause() != null) e = e.getCause();
        Log.e("B4A", "Uncaught error", e);
        if (e instanceof Exception) lastException = (Exception) e;
        for (BA b : moduleBAs.values()) {
            if (!b.subExists("application_error")) continue;
            B4AException error = new B4AException();
            error.setObject(lastException);
            try {
                if (Boolean.FALSE.equals(b.htSubs.get("application_error").invoke(null, error, Log.getStackTraceString(e))))
                    return null;
            } catch (ReflectiveOperationException ignored) {
                // an error in Application_Error itself: the original error stands
            }
            break;
        }
        if (e instanceof Error) throw (Error) e;
        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    private static final class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object sender;

        Waiter(String event, BA ba, ResumableSub rs, Object sender) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.sender = sender;
        }
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    /** Registers {@code listener} under the next request code and starts {@code intent} for a result. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int code = shared.onActivityResultCode++;
        shared.listeners.put(code, listener);
        if (intent == null) throw new NullPointerException("intent");
        currentActivity().startActivityForResult(intent, code);
    }

    /** Hands an activity result to the listener registered under {@code requestCode} (the activity calls this). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult listener = shared.listeners.remove(requestCode);
        if (listener != null) listener.ResultArrived(resultCode, data);
    }

    public void setActivityPaused(boolean paused) {
        // Events are not held back while an activity is paused.
    }

    public boolean runHook(String hookName, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void Log(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public static void LogInfo(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(float value) {
        return Float.isNaN(value) || Float.isInfinite(value) ? Float.toString(value)
                : new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? Double.toString(value)
                : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(String.valueOf(o));
    }

    @SuppressWarnings("unchecked")
    public static <T> T numberCast(Class<T> cls, Object number) {
        Number n = (Number) number;
        if (cls == float.class || cls == Float.class) return (T) Float.valueOf(n.floatValue());
        if (cls == int.class || cls == Integer.class) return (T) Integer.valueOf(n.intValue());
        if (cls == long.class || cls == Long.class) return (T) Long.valueOf(n.longValue());
        return (T) Double.valueOf(n.doubleValue());
    }

    /** Describes a generated B4X type by its public fields: {@code [Name=value, ...]}. */
    public static String TypeToString(Object o, boolean isB4XType) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    /** Index of the first value equal to {@code test} (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : test.equals(v))
                return i;
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        /** Set by the first ReturnFromResumableSub; later ones are ignored. */
        public boolean completed;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    /** Process-wide state: the activity-result listeners under their request codes, and the last activity. */
    public static class SharedProcessBA {
        private int onActivityResultCode = 1;
        final HashMap<Integer, IOnActivityResult> listeners = new HashMap<>();
        WeakReference<Activity> activity;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}
