/*
 * Opens the Help and Size items from the menu of a freshly started app and checks their pages and
 * what they leave behind. The Config qualifier gives the screen a height of 800dp. The Help check
 * reads the page text and then goes back to the menu. The two Size checks compare the grid's cell
 * objects, cell side and column count before and after Large is chosen.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The settings drawer's Help and Size items, through main: their pages open, show, and go back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class HelpAndSizePagesTest {
    @Test
    public void helpShowsHowToPlayAndGoesBack() throws Exception {
        // The how-to-play text is matched by its start and by two phrases within it, and it must
        // be gone after Back.
        Launch app = Launch.start().run("wait 3; tap Menu; wait 1; tap Help; wait 1");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("Some squares hide mines.")
                && t.contains("Long-press a square to flag it") && t.contains("The smiley starts a new game.")));
        app.run("tap Back; wait 1");
        assertFalse(app.texts().stream().anyMatch(t -> t.startsWith("Some squares hide mines.")));
        assertTrue(app.texts().contains("Menu"));
    }

    @Test
    public void newSizeGivesBoardOfNewCells() throws Exception {
        // Touches the point (160, 300) in dip, then waits, before the size is changed.
        Launch app = Launch.start().run("wait 3; tap 160 300; wait 4");
        b4xmainpage mp = (b4xmainpage) b4xpages._getpage(null, "MainPage");
        // Keeps the first cell object and the cell size, so it can be checked that Large builds
        // new cells that are larger and fewer per row.
        Object firstCell = mp._responsegrid._itemslist.Get(0);
        int side = mp._responsegrid._itemsidehoriz, cols = mp._responsegrid._cols;
        app.run("tap Menu; wait 1; tap Size; wait 1; tap Large; wait 1");
        // Large stores 60 as CellSize. The 30 is only the value read back if the key were missing.
        assertEquals(60, globalvars._kvs_global._getdefault("CellSize", 30));
        assertTrue(app.texts().contains("Menu"));
        assertNotSame(firstCell, mp._responsegrid._itemslist.Get(0));
        assertTrue(mp._responsegrid._itemsidehoriz > side);
        assertTrue(mp._responsegrid._cols < cols);
    }

    @Test
    public void newSizeKeepsTheScrollableGameInBiggerCells() throws Exception {
        // Switches to the scrollable grid and touches (30, 170) in dip, so the board has content
        // that must survive the size change.
        Launch app = Launch.start().run("wait 3; tap Menu; wait 1; tap Grid Type; tap Scrollable with fixed mine count; wait 1; tap 30 170; wait 2");
        b4xmainpage mp = (b4xmainpage) b4xpages._getpage(null, "MainPage");
        String[][] board = mp._buttonstext;
        int side = mp._responsegrid._itemsidehoriz;
        app.run("tap Menu; wait 1; tap Size; wait 1; tap Large; wait 1");
        assertTrue(mp._responsegrid._itemsidehoriz > side);
        assertEquals(8, mp._responsegrid._cols);
        // The larger cells keep 8 columns and the same cell texts.
        assertTrue(java.util.Arrays.deepEquals(board, mp._buttonstext));
    }
}
