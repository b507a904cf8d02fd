/*
 * Drives the app through a Launch script of taps, waits and answers to check Play Games sign-in,
 * score submission, leaderboards and achievements. The results are read from the MainPage's
 * gameplaysvcclass, the key-value stores and the intents the app starts. Most tests begin from
 * signedIn(). It starts a game with MainPageRulesTest's helper, puts in the six-mine BOARD and
 * accepts the sign-in screen that the start opened. The started screens are checked by their
 * intent actions or extras through Robolectric's activity shadow.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnenia.gpgservicenew.SignInManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Play Games from the app's start (jobs 20 to 22): sign-in and out, leaderboards, achievements, and their rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGamesTest {
    // Six mines, as many as a Beginner game needs to count for the leaderboard and achievements.
    static final String[] BOARD = {".....*", "......", "*.....", "....*.", "...*..", "*....*"};
    /**
     * JUnit makes a new PlayGamesTest for each test method, so each test gets its own helper; its
     * app field holds the running Launch after start().
     */
    final MainPageRulesTest game = new MainPageRulesTest();

    /**
     * Looked up by name at each use, with no BA, so after a second Launch.start the checks read
     * the page registered as MainPage at that time.
     */
    static b4xmainpage page() {
        return (b4xmainpage) b4xpages._getpage(null, "MainPage");
    }

    /** A first start whose player answers the sign-in screen (that the failed silent sign-in opened) with OK. */
    Launch signedIn() throws Exception {
        game.start();
        // BOARD has one mine in each of rows 0, 2, 3 and 4 and two in row 5, so six. ScoresTest's
        // wins without it save 4 mines. aScoreIsSentWithEnoughMinesAndToldAsNewBestOnlyWhenItIs
        // shows that 5 mines are not sent and 6 are.
        game.board = BOARD;
        game.app.run("answer ok");
        assertTrue(page()._gameplaysvcclass._signedin);
        return game.app;
    }

    /**
     * getNextStartedActivityForResult takes the intent it returns off the shadow's queue, so each
     * call reads the next screen the app opened, not the same one again.
     */
    static String started(Launch app) {
        return shadowOf(app.activity).getNextStartedActivityForResult().intent.getAction();
    }

    @Test
    public void signInAndOutFromTheMenu() throws Exception {
        Launch app = Launch.start();
        // The start opens the sign-in screen after the silent sign-in fails; cancelling it leaves
        // the player signed out for the menu steps below.
        app.run("wait 7; answer cancel");
        // The consent prompt, as Leaderboards_Click asks it while signed out (the menu offers that row only when
        // signed in): Later is kept.
        page()._leaderboards_click();
        app.run("tap Later");
        // Read back with an empty default, so an unset ConnectGP key fails the comparison instead
        // of passing.
        assertEquals("Later", globalvars._kvs_global._getdefault("ConnectGP", ""));
        app.run("tap Menu; tap Sign In to Game Services; answer ok");
        // Once signed in, the menu swaps its sign-in row for sign-out and adds the two Play Games
        // rows.
        assertTrue(app.texts().containsAll(Arrays.asList("Sign Out of Game Services", "Leaderboards", "Achievements")));

        // The app again: the device keeps the account, and the new process has made no sign-in client yet.
        java.lang.reflect.Field client = SignInManager.class.getDeclaredField("signInClient");
        client.setAccessible(true);
        // signInClient is static, so it would outlive the first start inside this JVM. Setting it
        // to null (a null target, as the field is static) makes the second start build its client
        // afresh, as a new process would.
        client.set(null, null);
        app = Launch.start();
        app.run("wait 7");
        assertTrue("signed in silently from the cached account", page()._gameplaysvcclass._signedin);
        app.run("tap Menu; tap Sign Out of Game Services");
        assertFalse(page()._gameplaysvcclass._signedin);
        assertTrue(app.texts().contains("Sign In to Game Services"));
        // Signed out, the menu shows the sign-in row again and drops the Leaderboards row.
        assertFalse(app.texts().contains("Leaderboards"));
    }

    @Test
    public void aWinSendsTheScoreAndTheBubbleShowsTheLevelsLeaderboard() throws Exception {
        Launch app = signedIn();
        game.win();
        // No: the restart hint shows, so the sent score's news comes in a bubble.
        app.run("tap No");
        // The cast turns a fractional score such as 1400.0 into 1400, the form the bubble prints;
        // concatenating the raw value would add the .0.
        assertTrue(app.texts().contains("Score submitted.\nNew high score! " + (int) page()._finalscore));
        app.run("tap Leaderboard");
        Intent board = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // The bubble's button opens the won level's leaderboard, named by id in the leaderboardId
        // extra, whereas the menu row opens the list of all leaderboards.
        assertEquals("YOUR_BEGINNER_LEADERBOARD_ID", board.getStringExtra("leaderboardId"));
        app.run("tap Menu; tap Leaderboards");
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", started(app));
    }

    @Test
    public void closingTheScoreBubbleIncrementsAndUnlocksTheAchievementsOfTheLastSavedLevel() throws Exception {
        Launch app = signedIn();
        // A player who saved a Beginner score before.
        globalvars._kvs_global._put("Player", "Ann");
        scoringmodule._playername = "Ann";
        scoringmodule._lastscore.Initialize();
        scoringmodule._lastscore.Level = "Beginner";
        // Saving a Beginner score first makes Beginner the last saved level, the level whose
        // achievements the closed bubble steps.
        scoringmodule._savescoretodb(null);
        game.win();
        // No passes over the restart hint and Close shuts the score bubble; closing it is what
        // sends the achievement step and the toast.
        app.run("tap No; tap Close");
        assertTrue(app.texts().contains("Achievements\nBeginner veteran +1"));
        assertEquals("Achievements Beginner", ShadowToast.getTextOfLatestToast());
        app.run("tap View your achievements");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started(app));
        // Loaded again, the server's achievements show the step.
        gameplayleaderboardsandachievements gp = page()._gameplaysvcclass;
        gp._loadachievements();
        // The wait lets the load's reply come in before the incremental map is read.
        app.run("wait 1");
        gameplayleaderboardsandachievements._achievementincrementaltype veteran =
                (gameplayleaderboardsandachievements._achievementincrementaltype) gp._achievementsincrementaltypemapb4x._get("YOUR_BEGINNER_INCREMENTAL_ACHIEVEMENT_ID");
        // One closed bubble gives exactly one step on the Beginner incremental achievement.
        assertEquals(1, veteran.CurrentSteps);
    }

    @Test
    public void aLoadFillsTheMapsByType() throws Exception {
        // Nothing else is called after signing in, so the maps checked below were filled by the
        // load that signing in started.
        signedIn();
        gameplayleaderboardsandachievements gp = page()._gameplaysvcclass;
        assertEquals(4, gp._achievementsstandardtypemapb4x._keys().getSize());
        assertEquals("Expert", gp._achievementsstandardtypemapb4x._get("YOUR_EXPERT_ACHIEVEMENT_ID"));
        gameplayleaderboardsandachievements._achievementincrementaltype expert =
                (gameplayleaderboardsandachievements._achievementincrementaltype) gp._achievementsincrementaltypemapb4x._get("YOUR_EXPERT_INCREMENTAL_ACHIEVEMENT_ID");
        assertEquals("Expert veteran", expert.AchievementName);
        assertEquals(5, expert.TotalSteps);
        assertEquals(2, expert.State);
        assertEquals(4, gp._achievementsincrementaltypemapb4x._keys().getSize());
        // The leaderboard map goes from id to level name, as the standard achievement map above
        // does.
        assertEquals("Intermediate", gp._leaderboardmapb4x._get("YOUR_INTERMEDIATE_LEADERBOARD_ID"));
    }

    @Test
    public void aScoreIsSentWithEnoughMinesAndToldAsNewBestOnlyWhenItIs() throws Exception {
        Launch app = signedIn();
        scoringmodule._lastscore.Initialize();
        scoringmodule._lastscore.Level = "Beginner";
        // Five mines, one below BOARD's six, so this score must not be sent.
        scoringmodule._lastscore.Mines = 5;
        scoringmodule._lastscore.GameScore = 2000;
        page()._saveleaderboardscore();
        // Each wait lets the submission's reply arrive and its bubble show before the texts are
        // read.
        app.run("wait 1");
        assertFalse("too few mines", app.texts().contains("Score submitted.\nNew high score! 2000"));
        scoringmodule._lastscore.Mines = 6;
        page()._saveleaderboardscore();
        app.run("wait 1");
        assertTrue(app.texts().contains("Score submitted.\nNew high score! 2000"));
        scoringmodule._lastscore.GameScore = 1000;
        page()._saveleaderboardscore();
        app.run("wait 1");
        // contains matches a whole text, so this finds the plain "Score submitted." with no
        // best-score line. The substring search on toString() then checks that 1000 appears in no
        // text, since a score below 2000 is no new best.
        assertTrue(app.texts().contains("Score submitted."));
        assertFalse(app.texts().toString().contains("1000"));
    }

    @Test
    public void aFailedSignInIsResolvedOnceThenNoLongerTriedSilently() throws Exception {
        Launch app = Launch.start();
        app.run("wait 7");
        // peek reads the sign-in intent without taking it off the shadow's queue, as get would.
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, shadowOf(app.activity).peekNextStartedActivityForResult().intent.getAction());
        app.run("answer cancel; tap Menu; tap Sign In to Game Services; answer cancel");
        // Cancelling both at the start and again from the menu stores SilentSignIn as false. The
        // default of true makes an unset key fail this check.
        assertEquals(false, page()._gameplaysvcclass._kvs._getdefault("SilentSignIn", true));
        app = Launch.start();
        app.run("wait 7");
        // With SilentSignIn false, the next start makes no silent attempt and so opens no sign-in
        // screen.
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
    }
}
