/*
 * A code module with one helper, which deletes a list of keys from a keyvaluestore one at a time,
 * in list order.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class kvs_helper {
    private static kvs_helper mostCurrent = new kvs_helper();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // Removes each key of the list from the store; a key that is not there is skipped.
    public static String _deleteallkeys(BA ba, keyvaluestore _kvs, List _keys) throws Exception {
        // The size is read once, so the list must not change while the keys are being removed.
        int n = _keys.getSize();
        for (int i = 0; i < n; i++) {
            // Each entry goes through ObjectToString, so non-string entries are removed by their
            // string form.
            _kvs._remove(BA.ObjectToString(_keys.Get(i)));
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
