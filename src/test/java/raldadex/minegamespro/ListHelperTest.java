/*
 * Checks listhelper's subs on small lists built with ArrayToList: a two-row board is turned and
 * read back cell by cell, then z-scores, list subtraction, duplicate removal, maximum and last
 * item are compared with results worked by hand. Every sub here is called with a null BA.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** listhelper's rules, through its subs: a saved board turned, z-scores, subtraction, duplicates. */
@RunWith(RobolectricTestRunner.class)
public class ListHelperTest {
    private final BA ba = null;

    private static List list(Object... items) {
        return Common.ArrayToList(items);
    }

    @Test
    public void savedBoardTurnsBetweenPortraitAndLandscape() throws Exception {
        // two rows of three columns, as the saved board lists hold them ("n" is an empty cell)
        List board = list(Arrays.asList("1", "M", "n"), Arrays.asList("2", "n", "F"));
        List turned = listhelper._rotatelistoflists(ba, board);
        assertEquals(3, turned.getSize());
        assertEquals(2, listhelper._getcolumncountfromlistoflists(ba, turned));
        assertEquals(3, listhelper._getcolumncountfromlistoflists(ba, board));
        // column x of row y is column y of row x after the turn
        assertEquals("M", listhelper._getxyfromlistoflists(ba, board, 1, 0));
        assertEquals("M", listhelper._getxyfromlistoflists(ba, turned, 0, 1));
        assertEquals("F", listhelper._getxyfromlistoflists(ba, turned, 1, 2));
        // Turning twice gives the board back, so the turn swaps rows and columns rather than
        // rotating by a quarter: "F" at column 2 of row 1 ends at column 1 of row 2.
        assertEquals(board.getObject(), listhelper._rotatelistoflists(ba, turned).getObject());
    }

    /**
     * The z-scores use the population deviation: squared gaps 9+1+1+1+0+0+4+16 = 32, over 8 is 4,
     * root 2, so 2 scores (2-5)/2 = -1.5.
     */
    @Test
    public void zScoresSubtractionDuplicatesAndMaximum() throws Exception {
        // mean 5, standard deviation 2
        assertEquals(Arrays.asList(-1.5, -0.5, -0.5, -0.5, 0d, 0d, 1d, 2d),
                listhelper._calc_z_scores(ba, list(2f, 4f, 4f, 4f, 5f, 5f, 7f, 9f)).getObject());
        // Equal values have a deviation of 0, and each score then comes out 0 rather than NaN.
        assertEquals(Arrays.asList(0d, 0d), listhelper._calc_z_scores(ba, list(14f, 14f)).getObject());
        // Every copy of a removed item goes, items absent from the first list are ignored, and the
        // rest keep their order and their own duplicates.
        assertEquals(Arrays.asList("a", "c", "a"), listhelper._listsubtract(ba, list("a", "b", "c", "a"), list("b", "x")).getObject());
        // rows read from the scores table, as maps
        Object ann = Collections.singletonMap("name", "Ann"), bob = Collections.singletonMap("name", "Bob");
        // Maps count as duplicates by content, so a new map with Ann equals ann; the first of each
        // stays in place, giving Bob then Ann.
        assertEquals(Arrays.asList(bob, ann), listhelper._removeduplicates(ba, list(bob, ann, bob,
                Collections.singletonMap("name", "Ann"))).getObject());
        assertEquals(300, listhelper._getmaxnum(ba, Common.ArrayToList(new int[]{120, 300, 255})));
        assertEquals("c", listhelper._getlastitem(ba, list("a", "c")));
    }
}
