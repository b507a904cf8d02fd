/*
 * Builds Play Games clients for the account held in SignInManager.signedInAccount and wraps each
 * one for the B4A side. It also starts any screen a client returns as an Intent. The screen's
 * result comes back through a listener, which is raised as an event named from
 * SignInManager._eventName. The only state shared with SignInManager is that static account and
 * event-name prefix, so SignInManager must have signed in before these calls are useful.
 */
package com.dalnenia.gpgservicenew;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.games.Games;

import java.lang.reflect.Field;

/**
 * Hands out the Play Games clients of the account SignInManager signed in, so call them after the
 * connected event. Each Get call builds a new client, which the returned wrapper keeps as its
 * own.
 */
@BA.ShortName("GPGSGames")
public class GamesWrapper {

    /**
     * Every Get method reads SignInManager.signedInAccount when it is called. A client is tied to
     * the account that was current then, so call Get again after the account changes.
     */
    public AchievementsClientWrapper GetAchievementsClient(BA ba) {
        return new AchievementsClientWrapper(Games.getAchievementsClient(ba.context, SignInManager.signedInAccount));
    }

    public EventsClientWrapper GetEventsClient(BA ba) {
        return new EventsClientWrapper(Games.getEventsClient(ba.context, SignInManager.signedInAccount));
    }

    public GamesClientWrapper GetGamesClient(BA ba) {
        return new GamesClientWrapper(Games.getGamesClient(ba.context, SignInManager.signedInAccount));
    }

    public GamesMetadataClientWrapper GetGamesMetadataClient(BA ba) {
        return new GamesMetadataClientWrapper(Games.getGamesMetadataClient(ba.context, SignInManager.signedInAccount));
    }

    public LeaderboardsClientWrapper GetLeaderboardsClient(BA ba) {
        return new LeaderboardsClientWrapper(Games.getLeaderboardsClient(ba.context, SignInManager.signedInAccount));
    }

    public PlayersClientWrapper GetPlayersClient(BA ba) {
        return new PlayersClientWrapper(Games.getPlayersClient(ba.context, SignInManager.signedInAccount));
    }

    public PlayerStatsClientWrapper GetPlayerStatsClient(BA ba) {
        return new PlayerStatsClientWrapper(Games.getPlayerStatsClient(ba.context, SignInManager.signedInAccount));
    }

    public SnapshotsClientWrapper GetSnapshotsClient(BA ba) {
        return new SnapshotsClientWrapper(Games.getSnapshotsClient(ba.context, SignInManager.signedInAccount));
    }

    public VideosClientWrapper GetVideosClient(BA ba) {
        return new VideosClientWrapper(Games.getVideosClient(ba.context, SignInManager.signedInAccount));
    }

    /**
     * Shows a screen that a client handed over as an Intent (achievements, leaderboards, settings,
     * saved games, profiles). When it closes, ongpgsactivityresult is raised with "OK", "CANCELED"
     * or "OTHER", the request code the screen was started under, and the returned data (not
     * initialized when there is none). tag only names the screen in the log. A null or empty intent is logged and
     * raises nothing.
     */
    public void StartActivityForResult(final BA ba, IntentWrapper intent, final String tag) {
        // This is a one-slot array because the anonymous listener can only capture effectively
        // final locals. It is filled below before the screen starts, and the listener reads it
        // only when the result arrives.
        final int[] requestCode = new int[1];
        IOnActivityResult iOnActivityResult = new IOnActivityResult() {
            public void ResultArrived(int resultCode, Intent data) {
                BA.Log(tag + " result: " + resultCode);
                IntentWrapper w = new IntentWrapper();
                w.setObject(data);
                // Only RESULT_OK and RESULT_CANCELED get their own names. Any other result code
                // becomes "OTHER", and its number appears only in the log line above.
                String result = resultCode == Activity.RESULT_OK ? "OK" : resultCode == Activity.RESULT_CANCELED ? "CANCELED" : "OTHER";
                // The event name is the prefix stored in SignInManager._eventName with
                // "_ongpgsactivityresult" appended. The arguments are the result name, the
                // captured request code and the data wrapper, in that order.
                ba.raiseEventFromDifferentThread(this, null, 0, SignInManager._eventName + "_ongpgsactivityresult", false, new Object[]{result, requestCode[0], w});
            }
        };
        // Both a null wrapper and a wrapper holding no Intent end here, before any listener is
        // registered.
        Intent i = intent == null ? null : intent.getObjectOrNull();
        if (i == null) {
            BA.Log(tag + ": no intent");
            return;
        }
        // As in SignInManager, the process BA registers the listener; the request code it is
        // registered under is read from the shared process BA first.
        BA b = (ba.processBA != null) ? ba.processBA : ba;
        // The field is private, so it is read through reflection. A missing or inaccessible field
        // is rethrown unchecked, so the screen is not started and no event is raised.
        try {
            Field field = BA.SharedProcessBA.class.getDeclaredField("onActivityResultCode");
            field.setAccessible(true);
            requestCode[0] = field.getInt(b.sharedProcessBA);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The listener and the Intent go to the same BA whose request code was just read.
        b.startActivityForResult(iOnActivityResult, i);
    }
}
