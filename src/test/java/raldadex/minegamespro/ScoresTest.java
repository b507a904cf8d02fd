/*
 * Plays won games through MainPageRulesTest's helper and the Launch script. It then checks the
 * SCORES table of scoringmodule's database, the Scores page's table and the rating prompt that
 * follows a saved score. start() runs before each test, so every test begins on a started game
 * with app and mp set. scores() and table() turn the stored rows and the page's data into one
 * string to compare. The last test calls _savescoretodb directly with hand-made scores to check
 * the duplicate rule and the ranking without playing.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Saving a score, the top scores page and the rating prompt (jobs 7, 8, 19) from the start, and their SQL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoresTest {
    final MainPageRulesTest game = new MainPageRulesTest();
    Launch app;
    b4xmainpage mp;

    @Before
    public void start() throws Exception {
        game.start();
        app = game.app;
        mp = game.mp;
    }

    private static String scores() {
        // group_concat joins every row as NAME SCORE MINES LEVEL with ", " between rows, as in
        // "Ann 1400.0 4 Beginner". The score shows .0 as SQLite writes a real that way, and an
        // empty table gives SQL NULL.
        return scoringmodule._sql1.ExecQuerySingleResult("SELECT group_concat(NAME || ' ' || SCORE || ' ' || MINES || ' ' || LEVEL, ', ') FROM SCORES");
    }

    @Test
    public void aWinIsSavedUnderANewPlayerThenUnderOnePickedFromTheList() throws Exception {
        game.win();
        // A win on the default board scores 1400 on Beginner and saves with 4 mines.
        assertTrue(app.texts().contains("You won!\nScore: 1400\nSave score?"));
        app.run("tap Yes; tap OK");
        // OK with no name typed leaves the prompt open, still asking for a name.
        assertTrue("an empty name is refused", app.texts().contains("Enter your name for the top scores list."));
        app.run("type Ann; tap OK; tap Cancel");
        assertEquals("Ann 1400.0 4 Beginner", scores());

        app.run("tap Menu; tap Player");
        assertTrue(app.texts().containsAll(Arrays.asList("Add New Player Name", "Ann")));
        // Bob is added and chosen in the Player list, so the next save takes his name without
        // asking.
        app.run("tap Add New Player Name; type Bob; tap OK; back");
        game.win();
        // Only Yes now: the name prompt does not come, and the new row goes in under Bob.
        app.run("tap Yes");
        assertEquals("Ann 1400.0 4 Beginner, Bob 1400.0 4 Beginner", scores());
    }

    @Test
    public void theScoresPageShowsTheChosenLevelAndBackReturnsToTheGame() throws Exception {
        game.win();
        app.run("tap Yes; type Ann; tap OK; tap Cancel; tap Menu; tap Scores");
        assertTrue(app.texts().containsAll(Arrays.asList("Scores", "Ann", "1400")));
        app.run("tap Intermediate");
        // Ann's score is on Beginner, so the Intermediate table has no Ann.
        assertFalse(app.texts().contains("Ann"));
        app.run("tap Back");
        assertTrue(app.texts().containsAll(Arrays.asList("Menu", "New", "Mode")));
        assertFalse(app.texts().contains("Scores"));
    }

    @Test
    public void aSavedScoreAsksForARatingOnceADayUntilRated() throws Exception {
        // Two rounds. The first save asks for a name and the prompt is put off with Later; the
        // second, a day later, is answered with Rate.
        for (String answer : new String[]{"Later", "Rate"}) {
            game.win();
            app.run(answer.equals("Later") ? "tap Yes; type Ann; tap OK" : "tap Yes");
            assertTrue(app.texts().contains("How much do you like the app?"));
            // Taps the fifth star of the rating bar (index 4) before Done.
            app.run("tap " + Launch.at((View) mp._easydialog._asratingbar1._stars[4].getObject()));
            // 86400 seconds is one day, so the next saved score falls on the following day, when
            // the prompt may come again.
            app.run("tap Done; tap " + answer + "; wait 86400");
        }
        assertEquals("yes", globalvars._kvs_global._getdefault("rated", ""));
        assertEquals("market://details?id=raldadex.minegamespro", shadowOf(app.activity).getNextStartedActivity().getDataString());
        game.win();
        app.run("tap Yes");
        // Once rated, a save asks no more, even after a day has passed.
        assertFalse(app.texts().contains("How much do you like the app?"));
    }

    /** SaveScoreToDB keeps one row for a name, level, score and mines; the page ranks a level's scores, ties alike. */
    @Test
    public void scoresAreSavedOnceAndRankedByLevel() throws Exception {
        // Ann's Beginner 400 with 10 mines comes twice and is kept once, so six calls leave five
        // rows; Cy's 400 is under another name and stays a row of its own.
        for (String row : new String[]{"Ann Beginner 400 10", "Bob Beginner 500 10", "Cy Beginner 400 12",
                "Dee Beginner 300 10", "Ann Beginner 400 10", "Eve Expert 900 40"}) {
            String[] v = row.split(" ");
            scoringmodule._playername = v[0];
            scoringmodule._lastscore.Initialize();
            scoringmodule._lastscore.Level = v[1];
            scoringmodule._lastscore.GameScore = Float.parseFloat(v[2]);
            scoringmodule._lastscore.Mines = Integer.parseInt(v[3]);
            scoringmodule._lastscore.ElapsedTime = "1:00";
            scoringmodule._savescoretodb(mp.ba);
        }
        assertEquals("5", scoringmodule._sql1.ExecQuerySingleResult("SELECT count(*) FROM SCORES"));
        app.run("tap Menu; tap Scores");
        scorespage sp = (scorespage) b4xpages._getpage(null, "Scores");
        // Beginner only: Bob's 500 ranks 1, Cy and Ann tie at 400 and share rank 2, and so Dee's
        // 300 ranks 4, not 3. Eve's Expert score is absent.
        assertEquals("[1 Bob 500, 2 Cy 400, 2 Ann 400, 4 Dee 300]", table(sp));
        app.run("tap Expert");
        assertEquals("[1 Eve 900]", table(sp));
    }

    private static String table(scorespage sp) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < sp._topscorestable._data.getSize(); i++) {
            // Each row of the page's data is a list whose first three columns are rank, name and
            // score.
            List<?> r = (List<?>) sp._topscorestable._data.Get(i);
            rows.add(r.get(0) + " " + r.get(1) + " " + r.get(2));
        }
        return rows.toString();
    }
}
