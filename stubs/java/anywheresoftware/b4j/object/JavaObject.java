// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject): creates objects, calls methods
// and reads fields by name, choosing the member whose parameters fit the arguments; CreateEvent makes a proxy
// of an interface whose calls raise <eventname>_event(methodName, args) on a BA.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the BA's activity, else its context. */
    public void InitializeContext(BA ba) {
        setObject(ViewWrapper.context(ba));
    }

    /** Wraps a class, for its static methods and fields. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors())
            if (fits(c, a)) {
                setObject(c.newInstance(a));
                return;
            }
        throw new NoSuchMethodException(className + " constructor");
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : cls.getMethods())
            if (m.getName().equals(method) && fits(m, a)) {
                m.setAccessible(true);
                return m.invoke(o instanceof Class ? null : o, a);
            }
        throw new NoSuchMethodException(cls.getName() + "." + method);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        Object o = getObject();
        return o instanceof Class ? ((Class<?>) o).getField(field).get(null) : o.getClass().getField(field).get(o);
    }

    /** A proxy of {@code interfaceName}; each call raises {@code <eventName>_event(methodName, args)} on {@code ba}. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturnValue)
            throws ClassNotFoundException {
        Class<?> itf = Class.forName(interfaceName);
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[]{itf}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
                Object r = ba.raiseEvent(proxy, event, m.getName(), args);
                return r != null ? r : defaultReturnValue;
            }
        });
    }

    private static boolean fits(Executable e, Object[] args) {
        Class<?>[] p = e.getParameterTypes();
        if (p.length != args.length) return false;
        for (int i = 0; i < p.length; i++) {
            Class<?> t = p[i].isPrimitive() ? box(p[i]) : p[i];
            if (args[i] == null ? p[i].isPrimitive() : !t.isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        if (c == char.class) return Character.class;
        if (c == short.class) return Short.class;
        return Byte.class;
    }
}
