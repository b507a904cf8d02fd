/*
 * Writes settings of several types into a key-value store kept in settings.txt in the app's files
 * folder. It then opens a new store on the same file and reads them back with defaults. It
 * finishes by deleting a chosen set of keys and then all keys. Each read goes through a new store
 * instance, so the values have to come from the file.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Settings kept in the key-value store: back after the store is opened again, with their Java types. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {
    /**
     * The context the store is opened with.
     */
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
            "raldadex.minegamespro.starter");
    private final String dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();

    private keyvaluestore open() {
        keyvaluestore kvs = new keyvaluestore();
        kvs._initialize(ba, dir, "settings.txt");
        return kvs;
    }

    @Test
    public void settingsSurviveReopeningWithTheirTypes() throws Exception {
        keyvaluestore kvs = open();
        kvs._put("GridType", 1);
        kvs._put("installdate", 1700000000123L);
        kvs._put("Sound", false);
        kvs._put("TheThemeStr", "Dark");
        layeredgridresponsehelper._inittypes(ba);
        kvs._put("FieldTypes", layeredgridresponsehelper._gridtypes);
        kvs._put("minefield", Common.ArrayToList(new Object[]{Arrays.asList("M", "n"), Arrays.asList("n", "M")}));

        kvs = open();
        // equals(1) only passes if the value comes back as an Integer equal to 1.
        assertTrue(kvs._getdefault("GridType", 0).equals(1));
        // The long literal is boxed to a Long, so this passes only if the stored value comes back
        // as a Long.
        assertEquals(1700000000123L, kvs._getdefault("installdate", 0));
        assertEquals(false, kvs._getdefault("Sound", true));
        assertEquals("Dark", kvs._getdefault("TheThemeStr", "Classic"));
        // The custom grid-types object is compared through its toString, because the stored copy
        // is a different instance.
        assertEquals(layeredgridresponsehelper._gridtypes.toString(),
                ((layeredgridresponsehelper._gridtypes) kvs._getdefault("FieldTypes", null)).toString());
        assertEquals(Arrays.asList(Arrays.asList("M", "n"), Arrays.asList("n", "M")), kvs._getdefault("minefield", null));
        // A key that was never stored gives the default back.
        assertEquals("Beginner", kvs._getdefault("DifficultyStr", "Beginner"));

        // the saved game's keys go, the others stay
        kvs_helper._deleteallkeys(ba, kvs, Common.ArrayToList(new Object[]{"minefield", "FieldTypes", "Rows"}));
        assertFalse(open()._containskey("minefield"));
        assertTrue(open()._containskey("GridType"));
        // Removes every key, including GridType, which the previous call kept.
        kvs._deleteall();
        assertFalse(open()._containskey("GridType"));
    }
}
