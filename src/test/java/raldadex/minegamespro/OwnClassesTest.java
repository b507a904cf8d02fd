package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The app's own small classes, through their subs: range membership and the insertion-ordered map. */
@RunWith(RobolectricTestRunner.class)
public class OwnClassesTest {
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
            "raldadex.minegamespro.comparisonhelper");

    @Test
    public void rangeHoldsItsItemsAsTextOrWithinTolerance() throws Exception {
        rangeobject r = new rangeobject();
        r._initialize(ba, 1e-8);
        // the starter's Norwegian check
        assertTrue(r._set("nn, nb")._contains("nb"));
        assertTrue(r._contains("nn"));
        assertFalse(r._contains("no"));
        assertTrue(r._set("1, 2.5")._contains(2.500000001));
        assertFalse(r._contains(2.6));
    }

    @Test
    public void mapKeepsFirstInsertionOrderAndFindsByValueAndPosition() throws Exception {
        map_b4x m = new map_b4x();
        m._initialize(ba);
        m._put("level", "Expert");
        m._put("name", "Ann");
        m._put("level", "Beginner");
        assertEquals(Arrays.asList("level", "name"), m._keys().getObject());
        assertEquals(Arrays.asList("Beginner", "Ann"), m._values().getObject());
        assertEquals("name", m._getbyvalue("Ann"));
        assertNull(m._getbyvalue("Expert"));
        assertEquals("Ann", m._getvalueat(1));
        assertEquals("Beginner", m._get("level"));
    }
}
