// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection): calls methods and
// reads fields by name on Target; type names like "java.lang.int" mean the primitive types.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetActivity(BA ba) {
        return ba.currentActivity();
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    /** Calls {@code method} with one argument given as text and converted to {@code type}. */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> c = type(type);
        Object value = c == int.class ? Integer.valueOf(arg) : c == long.class ? Long.valueOf(arg)
                : c == float.class ? Float.valueOf(arg) : c == double.class ? Double.valueOf(arg)
                : c == boolean.class ? Boolean.valueOf(arg) : arg;
        return RunMethod4(method, new Object[]{value}, new String[]{type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        return invoke(Target.getClass(), Target, method, args, types);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return invoke(Class.forName(className), null, method, args, types);
    }

    private static Object invoke(Class<?> cls, Object target, String name, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++) classes[i] = type(types[i]);
        Method m = cls.getMethod(name, classes);
        m.setAccessible(true);
        return m.invoke(target, args == null ? new Object[0] : args);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }
}
