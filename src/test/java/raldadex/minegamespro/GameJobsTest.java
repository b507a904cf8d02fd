/*
 * Plays through whole games on the main page, using the runner's step strings and the cell taps of
 * MainPageRulesTest. Each test first starts a fresh app through that helper and then usually lays
 * its known board, with four mines. Results are read straight from the page's fields: the cell
 * texts in _buttonstext, the mine counter, the _timeenabled flag and _firstclick, and pixel
 * colours of images compared against theme images. Saving and restoring are covered by finishing
 * the activity and then launching again.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs of the game (JOBS.md 3 to 17) through main, as a user does them with the runner, on the known board of
 * MainPageRulesTest: mines at (4,3), (3,4), (0,5), (5,5); a tap on (0,0) opens all but 11 cells.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {
    /**
     * Used only as a helper here. Its start sets its own app and mp, which start then copies.
     */
    final MainPageRulesTest game = new MainPageRulesTest();
    Launch app;
    b4xmainpage mp;

    @Before
    public void start() throws Exception {
        game.start();
        app = game.app;
        mp = game.mp;
    }

    @Test
    public void modeButtonMarksAndQuestionsAndTheCounterFollows() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // Tapping Mode changes what a cell tap does. After it, a tap on the mine at (4,3) marks it
        // "M" and the counter drops from 4 to 3.
        app.run("tap Mode");
        game.tap("tap", 4, 3);
        assertEquals("M", mp._buttonstext[4][3]);
        assertEquals("3", mp._minemarkedcount.getText());
        // The second digit image of the counter must show the colour of _chromenums[3], which
        // matches the "3" in the text.
        assertEquals(MainPageRulesTest.colour(mp._chromenums[3]), MainPageRulesTest.pixel(mp._mdigit2.getObject()));
        game.tap("tap", 0, 0);
        // A mark tap on an opened blank cell keeps its " ".
        assertEquals("an opened blank takes no mark", " ", mp._buttonstext[0][0]);
        // Turns on the ? placeholder in the menu, so the next mark on (5,3) shows "?" and the
        // questioned image.
        app.run("tap Menu; wait 1; tap Use ? Placeholder; back; tap Mode");
        game.tap("tap", 5, 3);
        assertEquals("?", mp._buttonstext[5][3]);
        assertEquals(MainPageRulesTest.colour(imagemodule._theme.questioned), game.shown(mp._responsegrid._getitembyxy(5, 3)._itemimageview3));
        game.tap("tap", 3, 3);
        assertEquals("a number stays", "2", mp._buttonstext[3][3]);
        app.run("tap Mode");
        // A long press on the marked (4,3) clears its text, and the counter goes back up to 4.
        game.tap("longpress", 4, 3);
        assertEquals("", mp._buttonstext[4][3]);
        assertEquals("4", mp._minemarkedcount.getText());
    }

    @Test
    public void chordWithMatchingFlagsOpensTheNeighbours() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // The long press flags the mine at (3,4). Tapping the opened (2,4), whose flags now match
        // its number, opens the neighbours (1,5), (2,5) and (3,5), and the game keeps running.
        game.tap("longpress", 3, 4);
        game.tap("tap", 2, 4);
        assertEquals("1", mp._buttonstext[1][5]);
        assertEquals("1", mp._buttonstext[2][5]);
        assertEquals("1", mp._buttonstext[3][5]);
        assertTrue(mp._timeenabled);
    }

    @Test
    public void aMineLosesAndTheFieldStaysShown() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // Opening the mine at (4,3) stops the timer, shows the frowny face and draws that cell
        // with the explode image.
        game.tap("tap", 4, 3);
        assertFalse(mp._timeenabled);
        assertEquals(MainPageRulesTest.colour(imagemodule._theme.frowny), MainPageRulesTest.pixel(mp._button1.getObject()));
        assertEquals(MainPageRulesTest.colour(imagemodule._theme.explode), game.shown(mp._responsegrid._getitembyxy(4, 3)._itemimageview3));
        // The Restart panel over the field takes a tap: the "2" stays.
        game.tap("tap", 3, 3);
        // The cell keeps _fieldnumbers[1], the same image its "2" had before the loss.
        assertEquals(MainPageRulesTest.colour(imagemodule._fieldnumbers[1]), game.shown(mp._responsegrid._getitembyxy(3, 3)._itemimageview2));
    }

    @Test
    public void openingEverySafeSquareWins() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // After the first tap 11 cells stay covered. Four of them are mines, so these 7 are the
        // rest, and opening them all wins.
        for (int[] c : new int[][]{{5, 3}, {4, 4}, {5, 4}, {1, 5}, {2, 5}, {3, 5}, {4, 5}}) game.tap("tap", c[0], c[1]);
        // Gives the win message time to appear on screen.
        app.run("wait 1");
        assertFalse(mp._timeenabled);
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("You won!\nScore: ")));
    }

    @Test
    public void smileyAsksThenStartsANewGame() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // No keeps the game as it is: the "2" stays and the timer still runs.
        app.run("tap New; tap No");
        assertEquals("2", mp._buttonstext[3][3]);
        assertTrue(mp._timeenabled);
        app.run("tap New");
        assertTrue(app.texts().contains("Start over?"));
        // Yes clears the board, stops the timer and makes the next tap a first click again.
        app.run("tap Yes; wait 1");
        assertEquals("", mp._buttonstext[3][3]);
        assertFalse(mp._timeenabled);
        assertTrue(mp._firstclick);
    }

    @Test
    public void difficultyGivesANewBoardWithItsMines() throws Exception {
        // Expert is stored in the global store both as text and as level 3, and it gives 7 mines
        // on the board and on the counter.
        app.run("tap Menu; wait 1; tap Difficulty Level; tap Expert; wait 1");
        assertEquals("Expert", globalvars._kvs_global._getdefault("DifficultyStr", ""));
        assertEquals(3, globalvars._kvs_global._getdefault("Difficulty", 0));
        assertEquals(7, mp._totalmines);
        assertEquals("7", mp._minemarkedcount.getText());
    }

    @Test
    public void scrollableGridWithConsistentDifficulty() throws Exception {
        // The scrollable grid is fixed at 8 columns with 10 mines. Its cell panel sits in a
        // ScrollView inside a HorizontalScrollView.
        app.run("tap Menu; wait 1; tap Grid Type; tap Scrollable with fixed mine count; wait 1");
        assertEquals(8, mp._fieldproperties.cols);
        assertEquals(10, mp._totalmines);
        View cells = (View) mp._responsegrid._gridpanel.getObject();
        assertTrue(cells.getParent() instanceof ScrollView);
        assertTrue("it overflows both ways", cells.getParent().getParent() instanceof HorizontalScrollView);
        app.run("tap Menu; wait 1; tap Consistent Difficulty Level; back");
        assertEquals(true, globalvars._kvs_global._getdefault("ConsistentDifficulty", false));
        game.tap("tap", 0, 0);
        int mines = 0;
        // Counts the "*" cells over the whole 8 by 8 field after the first tap. The count must
        // equal the 10 mines.
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) if (mp._minefield[x][y].equals("*")) mines++;
        assertEquals(10, mines);
        // The tapped cell now shows the same text the field holds at (0,0).
        assertEquals(mp._minefield[0][0], mp._buttonstext[0][0]);
    }

    @Test
    public void themeRedrawsTheGameInProgress() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // Keeps the colour of the covered cell (5,3) to compare with after the theme changes.
        int covered = game.shown(mp._responsegrid._getitembyxy(5, 3)._itemimageview3);
        app.run("tap Menu; wait 1; tap Appearance; tap Dark; wait 1");
        assertEquals("Dark", mp._currentthemestring);
        assertNotEquals(covered, game.shown(mp._responsegrid._getitembyxy(5, 3)._itemimageview3));
        // The opened "2" keeps its number image and the game keeps running through the theme
        // change.
        assertEquals(MainPageRulesTest.colour(imagemodule._fieldnumbers[1]), game.shown(mp._responsegrid._getitembyxy(3, 3)._itemimageview2));
        assertTrue(mp._timeenabled);
    }

    @Test
    public void languageTranslatesTheMenu() throws Exception {
        // Choosing "es" sets the app's language, and the menu texts appear in Spanish.
        app.run("tap Menu; wait 1; tap Language; tap es; wait 1");
        assertEquals("es", starter._loc._getlanguage());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Nivel de dificultad", "Idioma")));
    }

    @Test
    public void switchesAndLongPressDelay() throws Exception {
        app.run("tap Menu; wait 1");
        // Vibration is on when the menu is first shown.
        assertTrue("vibrating, as Short_Vibrate does unless it is turned off", app.texts().contains("Vibrate is on"));
        // Flips the Sound, Vibrate and Animation switches and sets the long-tap delay to 1000. New
        // then starts a board that uses these settings.
        app.run("tap Sound; tap Vibrate; tap Animation; tap Delay for long tap; tap 1000; back; tap New; wait 1");
        assertEquals(1000, mp._responsegrid._longpressdelay);
        assertFalse(mp._rippleoverlayinfo.Enabled);
        game.lay();
        game.tap("tap", 0, 0);
        assertEquals("2", mp._buttonstext[3][3]);
        // No click sound plays and the device does not vibrate after the tap.
        assertFalse("no click sound", mp._clickplay.getObject().isPlaying());
        assertFalse(shadowOf((Vibrator) app.activity.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void gameInProgressComesBackAfterLeavingThePageAndTurning() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        game.tap("longpress", 4, 4);
        // Lets the game clock run before the Help page is visited.
        app.run("wait 5");
        String clock = mp._timeplayed._gettext();
        app.run("tap Menu; wait 1; tap Help; wait 10; tap Back");
        // Ten seconds on the Help page leave the clock where it was.
        assertEquals(clock, mp._timeplayed._gettext());
        main before = app.activity;
        // Turning the device makes Android create a new main activity. The page's views must then
        // hang in the new window.
        app.run("turn; wait 1");
        assertNotSame(before, app.activity);
        assertSame(app.activity.getWindow().getDecorView(), ((View) mp._fieldpanel.getObject()).getRootView());
        assertEquals("M", mp._buttonstext[4][4]);
        assertEquals("2", mp._buttonstext[3][3]);
        assertTrue(mp._timeenabled);
        // The clock has gone on by one second during the wait. For example "0:05" and "0:06"
        // become 5 and 6 once the colons go, which differ by 1.
        assertEquals(mp._timeplayed._gettext(), 1, Integer.parseInt(mp._timeplayed._gettext().replace(":", "")) - Integer.parseInt(clock.replace(":", "")));
    }

    @Test
    public void backKeyStaysSavesAndExitsOrExits() throws Exception {
        game.lay();
        game.tap("tap", 0, 0);
        // The back key asks first, and Cancel keeps the activity and the timer.
        app.run("back; tap Cancel");
        assertFalse(app.activity.isFinishing());
        assertTrue(mp._timeenabled);
        // Yes finishes the activity. The next launch finds the same "2" and a running timer, so
        // the game was saved.
        app.run("back; tap Yes; wait 1");
        assertTrue(app.activity.isFinishing());

        app = Launch.start().run("wait 4");
        // After a new start, the main page is looked up again through b4xpages, since mp belongs
        // to the finished app.
        mp = (b4xmainpage) b4xpages._getpage(null, "MainPage");
        assertEquals("2", mp._buttonstext[3][3]);
        assertTrue(mp._timeenabled);
        // No also finishes the activity, and the next launch then starts with an empty board
        // waiting for a first click.
        app.run("back; tap No");
        assertTrue(app.activity.isFinishing());

        Launch.start().run("wait 4");
        mp = (b4xmainpage) b4xpages._getpage(null, "MainPage");
        assertEquals("", mp._buttonstext[3][3]);
        assertTrue(mp._firstclick);
    }
}
