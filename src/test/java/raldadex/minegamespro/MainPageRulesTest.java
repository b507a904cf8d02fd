/*
 * Drives the main page through the app's runner to check the minesweeper rules: the first tap
 * laying mines, flood opening, chording onto a wrong flag, winning by marking mines, and restoring
 * a saved game. start() launches the app before each test; lay() then replaces the random field
 * with BOARD, and tap() sends gestures to cell panels so the page's own handlers run. The checks
 * read the page's arrays and compare the centre pixels of shown images with the theme's and
 * imagemodule's bitmaps.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's rules on the page as the app starts it (Launch): taps and long presses reach the cells
 * through the grid. Robolectric's screen gives a 6 x 6 Beginner field; BOARD lays its mines at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPageRulesTest {
    // Mines at (4,3), (3,4), (0,5), (5,5). A tap on (0,0) opens rows 0 to 2, (0..3,3) and (0..2,4).
    static final String[] BOARD = {"......", "......", "......", "....*.", "...*..", "*....*"};
    String[] board = BOARD;
    Launch app;
    b4xmainpage mp;

    @Before
    public void start() throws Exception {
        app = Launch.start();
        // Seven seconds of run time pass before the page is fetched; the 6 x 6 checks then confirm
        // the field every test assumes.
        app.run("wait 7");
        mp = (b4xmainpage) b4xpages._getpage(null, "MainPage");
        assertEquals(6, mp._fieldproperties.cols);
        assertEquals(6, mp._fieldproperties.rows);
    }

    /** Lays the board (its mines the game's) as Timer_Start lays the mines of a first tap, and starts the clock. */
    void lay() throws Exception {
        mp._clearfielddata();
        // BOARD's rows are y and its characters x, while _minefield is indexed [x][y].
        for (int y = 0; y < 6; y++)
            for (int x = 0; x < 6; x++) mp._minefield[x][y] = board[y].charAt(x) == '*' ? "*" : "";
        mp._totalmines = String.join("", board).replace(".", "").length();
        // Counts are added only after every mine is placed; (3,3) then holds 2 for its neighbours
        // (4,3) and (3,4).
        mp._add_counts();
        // With _firstclick cleared, the next tap opens a cell instead of laying new mines over
        // BOARD.
        mp._firstclick = false;
        mp._addenabletimer(0);
    }

    /** A tap or long press on cell (x, y), through the runner. */
    void tap(String how, int x, int y) throws Exception {
        app.run(how + " " + Launch.at((View) mp._responsegrid._getitembyxy(x, y)._itempanel.getObject()));
    }

    /**
     * Wins the board by marking its mines after a tap on (0, 0), 7 seconds played; the long presses take over 3 more.
     * On BOARD the app's 3BV counts the 8 clicks and each mine: 12 in 10 s gives 1200, and the 4 mines 200.
     */
    void win() throws Exception {
        lay();
        tap("tap", 0, 0);
        // Setting the base time 7000 ms in the past makes the clock read 7 seconds played without
        // waiting.
        mp._timeplayed._setbasetime(DateTime.getNow() - 7000);
        for (int y = 0; y < 6; y++) for (int x = 0; x < 6; x++) if (board[y].charAt(x) == '*') tap("longpress", x, y);
    }

    private int revealed() {
        int n = 0;
        // Flagged cells hold "M" and so are counted here too.
        for (int y = 0; y < 6; y++) for (int x = 0; x < 6; x++) if (!mp._buttonstext[x][y].equals("")) n++;
        return n;
    }

    /** The colour in the middle of what a layer of cell (x, y) shows. */
    int shown(b4ximageview layer) {
        Bitmap b = (Bitmap) layer._mbitmap.getObject();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int colour(B4XViewWrapper.B4XBitmapWrapper image) {
        return image.getObject().getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /** The colour in the middle of the image that a view shows (its drawable, else its background). */
    static int pixel(Object view) {
        View v = (View) view;
        // The cast needs a BitmapDrawable; any other drawable throws ClassCastException.
        BitmapDrawable d = (BitmapDrawable) (v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground());
        return d.getBitmap().getPixel(d.getBitmap().getWidth() / 2, d.getBitmap().getHeight() / 2);
    }

    @Test
    public void firstTapLaysTheMinesAwayFromItAndStartsTheClock() throws Exception {
        tap("tap", 2, 2);
        int mines = 0;
        for (int y = 0; y < 6; y++) for (int x = 0; x < 6; x++) if (mp._minefield[x][y].equals("*")) mines++;
        assertEquals(mp._totalmines, mines);
        // The tapped cell holds no mine, and the text it shows equals its field value.
        assertNotEquals("*", mp._minefield[2][2]);
        assertEquals(mp._minefield[2][2], mp._buttonstext[2][2]);
        assertTrue(mp._timeenabled);
        app.run("wait 3.5");
        // After 3.5 s _digit4 must show the same image as _chromenums[3].
        assertEquals("the clock shows 0:03", colour(mp._chromenums[3]), pixel(mp._digit4.getObject()));
    }

    @Test
    public void aBlankOpensItsAreaUpToTheNumbers() throws Exception {
        lay();
        tap("tap", 0, 0);
        // The 25 are rows 0 to 2 (18 cells), four cells of row 3 and three of row 4; (5,3) stays
        // closed because the flood stops at numbered cells such as (4,2) and (5,2).
        assertEquals(25, revealed());
        assertEquals("2", mp._buttonstext[3][3]);
        assertEquals("", mp._buttonstext[5][3]);
        // A 2 is drawn with _fieldnumbers[1].
        assertEquals(colour(imagemodule._fieldnumbers[1]), shown(mp._responsegrid._getitembyxy(3, 3)._itemimageview2));
    }

    @Test
    public void chordWithAWrongFlagLosesAndShowsTheField() throws Exception {
        lay();
        tap("tap", 0, 0);
        // (4,3) is a mine and (4,4) is not, so (3,3)'s 2 is matched by two flags with one wrong;
        // tapping (3,3) opens its other neighbours, the mine at (3,4) among them.
        tap("longpress", 4, 3);
        tap("longpress", 4, 4);
        tap("tap", 3, 3);
        assertFalse(mp._timeenabled);
        assertEquals(colour(imagemodule._theme.wrong), shown(mp._responsegrid._getitembyxy(4, 4)._itemimageview3));
        assertEquals(colour(imagemodule._theme.explode), shown(mp._responsegrid._getitembyxy(3, 4)._itemimageview3));
        // (5,5), a mine never flagged, is shown as a mine once the game is lost.
        assertEquals(colour(imagemodule._theme.mine), shown(mp._responsegrid._getitembyxy(5, 5)._itemimageview2));
    }

    @Test
    public void markingEveryMineWinsWithTheScore() throws Exception {
        win();
        assertFalse(mp._timeenabled);
        // 1400 is the 1200 for 3BV over time plus 200 for the 4 mines.
        assertEquals(1400f, mp._finalscore, 0);
        assertEquals(4, scoringmodule._lastscore.Mines);
        assertTrue(app.texts().contains("You won!\nScore: 1400\nSave score?"));
    }

    @Test
    public void aSavedGameIsRestored() throws Exception {
        lay();
        tap("tap", 0, 0);
        // (4,4) holds no mine, so this flag is what makes _markedincorrect 1 after the restore.
        tap("longpress", 4, 4);
        mp._savecurrentgame(false);
        mp._stopandclearstatusvariables();
        // The clear resets the page's state, so every value asserted below must come back from the
        // save.
        assertTrue(mp._restoregame());
        assertEquals("M", mp._buttonstext[4][4]);
        assertEquals("2", mp._buttonstext[3][3]);
        assertEquals("*", mp._minefield[4][3]);
        assertEquals(4, mp._totalmines);
        assertEquals(1, mp._markedincorrect);
        assertFalse(mp._firstclick);
        assertTrue(mp._timeenabled);
    }
}
