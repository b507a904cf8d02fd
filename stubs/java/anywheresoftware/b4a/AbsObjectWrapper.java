// Stand-in for the B4A runtime's AbsObjectWrapper (anywheresoftware.b4a.AbsObjectWrapper): the base of every
// wrapper, holding one native object; ConvertToWrapper puts an object into a wrapper.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + typeName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
        wrapper.setObject(o);
        return wrapper;
    }

    /** The type's B4A name: its {@link BA.ShortName}, else the class's simple name. */
    private String typeName() {
        BA.ShortName name = getClass().getAnnotation(BA.ShortName.class);
        return name != null ? name.value() : getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return object == null ? "(" + typeName() + ") Not initialized" : object.toString();
    }
}
