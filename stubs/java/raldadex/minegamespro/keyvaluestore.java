// Stand-in for the KeyValueStore B4X library class (raldadex.minegamespro.keyvaluestore): a key-value store kept
// in one SQLite file, table main(key TEXT PRIMARY KEY, value TEXT), so that values survive a restart. Each value
// is stored as JSON tagged with its Java type and comes back as that type: ["I",5] Integer, ["L",n] Long,
// ["D",x] Double, ["F",x] Float, ["B",true] Boolean, ["S","text"] String, ["N"] Null, ["List",[...]],
// ["Map",[[key,value],...]], and ["T","class",{field:value}] for the app's generated types (public fields).
package raldadex.minegamespro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class keyvaluestore extends B4AClass.ImplB4AClass {
    private SQLiteDatabase db;

    /** Opens (or creates) the store in the file {@code fileName} of {@code dir}. */
    public String _initialize(BA ba, String dir, String fileName) {
        this.ba = ba;
        db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main (key TEXT PRIMARY KEY, value TEXT)");
        return "";
    }

    public String _put(String key, Object value) throws Exception {
        // The value column holds JSON text here. KeyValueStore instead stores each value as a
        // B4XSerializator byte blob, so a store file written by the library cannot be read by this
        // stub, nor the reverse.
        db.execSQL("INSERT OR REPLACE INTO main (key, value) VALUES (?, ?)", new Object[]{key, encode(value).toString()});
        return "";
    }

    /** The value stored under {@code key} (some callers pass it as an Object), else {@code defaultValue}. */
    public Object _getdefault(Object key, Object defaultValue) throws Exception {
        try (Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{String.valueOf(key)})) {
            return c.moveToFirst() ? decode(new JSONArray(c.getString(0))) : defaultValue;
        }
    }

    public boolean _containskey(String key) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM main WHERE key = ?", new String[]{key})) {
            return c.moveToFirst();
        }
    }

    public String _remove(String key) {
        db.execSQL("DELETE FROM main WHERE key = ?", new Object[]{key});
        return "";
    }

    public String _deleteall() {
        db.execSQL("DELETE FROM main");
        return "";
    }

    private static JSONArray encode(Object o) throws Exception {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        JSONArray a = new JSONArray();
        if (o == null) return a.put("N");
        if (o instanceof Integer) return a.put("I").put(o);
        if (o instanceof Long) return a.put("L").put(o);
        if (o instanceof Double) return a.put("D").put(o);
        if (o instanceof Float) return a.put("F").put(((Float) o).doubleValue());
        if (o instanceof Boolean) return a.put("B").put(o);
        if (o instanceof String) return a.put("S").put(o);
        JSONArray items = new JSONArray();
        if (o instanceof java.util.List) {
            for (Object item : (java.util.List<?>) o) items.put(encode(item));
            return a.put("List").put(items);
        }
        if (o instanceof java.util.Map) {
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
                items.put(new JSONArray().put(encode(e.getKey())).put(encode(e.getValue())));
            return a.put("Map").put(items);
        }
        JSONObject fields = new JSONObject();
        for (Field f : o.getClass().getFields())
            if (!Modifier.isStatic(f.getModifiers())) fields.put(f.getName(), encode(f.get(o)));
        return a.put("T").put(o.getClass().getName()).put(fields);
    }

    private static Object decode(JSONArray a) throws Exception {
        switch (a.getString(0)) {
            case "N": return null;
            case "I": return a.getInt(1);
            case "L": return a.getLong(1);
            case "D": return a.getDouble(1);
            case "F": return (float) a.getDouble(1);
            case "B": return a.getBoolean(1);
            case "S": return a.getString(1);
            case "List": {
                JSONArray items = a.getJSONArray(1);
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) list.add(decode(items.getJSONArray(i)));
                return list;
            }
            case "Map": {
                JSONArray items = a.getJSONArray(1);
                LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < items.length(); i++)
                    map.put(decode(items.getJSONArray(i).getJSONArray(0)), decode(items.getJSONArray(i).getJSONArray(1)));
                return map;
            }
            case "T": {
                Object o = Class.forName(a.getString(1)).getDeclaredConstructor().newInstance();
                JSONObject fields = a.getJSONObject(2);
                for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                    String name = names.next();
                    o.getClass().getField(name).set(o, decode(fields.getJSONArray(name)));
                }
                return o;
            }
            default: throw new JSONException("Unknown value type: " + a.getString(0));
        }
    }
}
