/*
 * Starts the app as the runner does and checks the splash first, and the activity size that main
 * records. After the splash time has passed, it checks the main page: the smiley image, the shown
 * field panel, a response grid with one item per cell, and the clock and mine counter digits with
 * their images.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The start (issue 9): the app started through main, as the runner starts it, shows the splash, then the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void theAppStartedThroughMainShowsTheBoard() throws Exception {
        Launch app = Launch.start();
        assertTrue("the splash", app.texts().contains("Minesweeper Pro"));
        View content = app.activity.findViewById(android.R.id.content);
        assertEquals(content.getWidth(), main._activitywidth);
        assertEquals(content.getHeight(), main._activityheight);
        // Service_Create holds DarkMode True until the night-mode answer (not night here) reaches it.
        assertFalse(globalvars._darkmode);

        // Right after the start the splash is still up; after this wait it is gone and the main
        // page shows.
        app.run("wait 4");
        assertFalse(app.texts().contains("Minesweeper Pro"));
        assertTrue("settings, smiley and mode buttons", app.texts().containsAll(Arrays.asList("Menu", "New", "Mode")));
        b4xmainpage page = (b4xmainpage) b4xpages._getpage(null, "MainPage");
        assertTrue("the smiley", ((View) page._button1.getObject()).getBackground() instanceof BitmapDrawable);
        assertTrue(((View) page._fieldpanel.getObject()).isShown());
        // The field has at least one cell, and the response grid holds one item per cell, so a 9
        // by 9 field would need 81 items.
        assertTrue(page._fieldproperties.rows * page._fieldproperties.cols > 0);
        assertEquals(page._fieldproperties.rows * page._fieldproperties.cols, page._responsegrid._itemslist.getSize());
        for (Object digit : new Object[]{page._digit1.getObject(), page._mdigit0.getObject()}) {
            assertTrue("the clock and the mine counter", ((View) digit).isShown());
            // Each digit is shown and has an image set, not only a view in place.
            assertNotNull(((ImageView) digit).getDrawable());
        }
    }
}
