/*
 * Each test starts from the signed-in state that the @Before method reaches: a silent sign-in
 * fails with sign-in required, the resolution screen is answered OK, and the connected event
 * arrives. The helpers work together with the shadowed activity. Every library callback goes
 * through a recording BA into the events list. last runs the main looper before searching, so
 * queued callbacks have landed, and answer hands the next started screen back through the BA's
 * onActivityResult. The tests drive library calls in order and read the recorded arguments, where
 * index 0 is the sub name and the event's own arguments start at 1.
 */
package com.dalnenia.gpgservicenew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

/** The Play Games, network and Nearby libraries as a B4A caller uses them (L2 to L9), signed in as on a first start. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    /**
     * Entries are the sub name followed by the event's arguments; the list only grows within a
     * test unless a test clears it.
     */
    private final List<Object[]> events = new ArrayList<>();
    private Activity activity;
    private BA ba;
    private final GamesWrapper games = new GamesWrapper();

    /** A class instance's BA whose event subs record what they get under the sub's name. */
    private BA caller(BA parent) {
        BA.SubDelegator recorder = (sub, sender, args) -> {
            // Two arguments give a three-element entry, with the first argument at index 1; a null
            // argument array leaves only the name.
            Object[] e = new Object[args == null ? 1 : args.length + 1];
            e[0] = sub;
            if (args != null) System.arraycopy(args, 0, e, 1, args.length);
            events.add(e);
            return null;
        };
        // Parented to the given BA, so a caller can hang off an activity's BA or an application's
        // BA.
        return new BA(parent, recorder, null, "recorder");
    }

    /** Runs the main looper; then the arguments of the last event of that name (null if none). */
    private Object[] last(String event) {
        // Idling first runs queued callbacks, so an event raised asynchronously is in the list
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        Object[] found = null;
        // Every match overwrites found, so the latest of several same-named events wins.
        for (Object[] e : events) if (e[0].equals(event)) found = e;
        return found;
    }

    /** The user answers the screen the libraries started last. */
    private void answer(int resultCode) {
        // Taking the next screen removes it from the shadow's queue, so each call answers one
        // screen.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        ba.onActivityResult(screen.requestCode, resultCode, screen.intent);
    }

    @Before
    public void signIn() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The recording BA hangs off a BA built on the activity, which is where answer later looks
        // for started screens.
        ba = caller(new BA(activity, null, null, "raldadex.minegamespro", "raldadex.minegamespro.main"));
        SignInManager gpgs = new SignInManager();
        gpgs.Initialize(ba, "GPGS");
        gpgs.SilentSignIn("", true);
        // Index 1 is the event's first argument, the failure code.
        assertEquals(SignInManager.RESULT_SIGN_IN_REQUIRED, last("gpgs_signinfailed")[1]);
        gpgs.StartResolutionForResult();
        answer(Activity.RESULT_OK);
        assertEquals("OK", last("gpgs_resolutionresult")[1]);
        // The event and IsSignedIn must agree after the OK answer.
        assertTrue(last("gpgs_connected") != null && gpgs.IsSignedIn());
    }

    @Test
    public void startActivityForResultReportsTheScreensAnswer() {
        games.GetAchievementsClient(ba).GetAchievementsIntent(ba);
        IntentWrapper intent = (IntentWrapper) last("gpgs_receivedachievementsintent")[1];
        games.StartActivityForResult(ba, intent, "acintent");
        // Peeking leaves the screen queued, so answer still finds it and its request code can be
        // compared.
        int requestCode = shadowOf(activity).peekNextStartedActivityForResult().requestCode;
        answer(Activity.RESULT_CANCELED);
        Object[] result = last("gpgs_ongpgsactivityresult");
        assertEquals("CANCELED", result[1]);
        // The result is reported as text, with the screen's request code as the second argument.
        assertEquals(requestCode, result[2]);
    }

    @Test
    public void eachLoadedListKeepsItsOwnBuffer() {
        LeaderboardsClientWrapper lb = games.GetLeaderboardsClient(ba);
        // The score goes in before the top scores load, so the page loaded later contains 1234.
        lb.SubmitScore("YOUR_INTERMEDIATE_LEADERBOARD_ID", 1234);
        lb.LoadLeaderboardMetadata(ba, true);
        lb.LoadTopScores(ba, "YOUR_INTERMEDIATE_LEADERBOARD_ID", LeaderboardsClientWrapper.TIME_SPAN_ALL_TIME,
                LeaderboardsClientWrapper.COLLECTION_PUBLIC, 5, true, false);
        games.GetAchievementsClient(ba).Load(ba, true);
        assertEquals(8, last("gpgs_achievementsloaded")[1]);
        assertEquals(4, lb.GetLeaderboardsBuffer().GetCount());
        assertEquals("Beginner", lb.GetLeaderboardFromBuffer(0).GetDisplayName());
        // Paging from the top scores buffer after the achievements load shows that loading another
        // list did not replace it: one score, 1234.
        lb.LoadMoreScores(ba, true, lb.GetTopScoresBuffer(), 5, LeaderboardsClientWrapper.PAGE_DIRECTION_PREV, false);
        assertEquals(1, last("gpgs_topscoresloaded")[1]);
        assertEquals(1234, lb.GetTopScoreFromBuffer(0).GetRawScore());
    }

    @Test
    public void eachWrapperKeepsWhatItWraps() {
        AchievementsClientWrapper ac = games.GetAchievementsClient(ba);
        ac.Load(ba, true);
        last("gpgs_achievementsloaded");
        // Taken before index 1 is read, so the assertion shows that an earlier wrapper still holds
        // its own achievement.
        AchievementWrapper first = ac.GetAchievementFromBuffer(0);
        assertEquals("YOUR_INTERMEDIATE_ACHIEVEMENT_ID", ac.GetAchievementFromBuffer(1).GetAchievementId());
        assertEquals("YOUR_BEGINNER_ACHIEVEMENT_ID", first.GetAchievementId());
        EventsClientWrapper ec = games.GetEventsClient(ba);
        ec.Load(ba, true);
        last("gpgs_eventsloaded");
        EventWrapper event = ec.GetEventFromBuffer(0);
        games.GetVideosClient(ba).GetCaptureCapabilities(ba);
        games.GetVideosClient(ba).GetCaptureState(ba);
        games.GetPlayerStatsClient(ba).LoadPlayerStats(ba, true);
        // All three loads are issued before the first last call, whose idle delivers every
        // callback.
        VideoCapabilitiesWrapper caps = (VideoCapabilitiesWrapper) last("gpgs_videocapturecapabilitiesreceived")[1];
        VideoCaptureStateWrapper state = (VideoCaptureStateWrapper) last("gpgs_videocapturestatereceived")[1];
        PlayerStatsWrapper stats = (PlayerStatsWrapper) last("gpgs_playerstatsloaded")[1];
        // A Dim of each makes another wrapper with the no-argument constructor.
        new EventWrapper(); new VideoCapabilitiesWrapper(); new VideoCaptureStateWrapper(); new PlayerStatsWrapper();
        assertEquals("Games won", event.GetName());
        assertFalse(caps.IsCameraSupported());
        assertEquals(VideoCaptureStateWrapper.CAPTURE_MODE_UNKNOWN, state.GetCaptureMode());
        assertEquals(1, stats.GetNumberOfSessions());
    }

    @Test
    public void clientsDeclaredLaterLeaveTheEarlierOnesWorking() {
        GamesClientWrapper gc = games.GetGamesClient(ba);
        GamesMetadataClientWrapper gm = games.GetGamesMetadataClient(ba);
        LeaderboardsClientWrapper lb = games.GetLeaderboardsClient(ba);
        EventsClientWrapper ec = games.GetEventsClient(ba);
        VideosClientWrapper vc = games.GetVideosClient(ba);
        AchievementsClientWrapper ac = games.GetAchievementsClient(ba);
        PlayersClientWrapper pc = games.GetPlayersClient(ba);
        PlayerStatsClientWrapper ps = games.GetPlayerStatsClient(ba);
        SnapshotsClientWrapper sc = games.GetSnapshotsClient(ba);
        // As the page's class globals do when the page is made again.
        new GamesClientWrapper(); new GamesMetadataClientWrapper(); new LeaderboardsClientWrapper();
        new EventsClientWrapper(); new VideosClientWrapper(); new AchievementsClientWrapper();
        new PlayersClientWrapper(); new PlayerStatsClientWrapper(); new SnapshotsClientWrapper();
        // Every client is used only after the fresh instances are made, so each call checks that
        // the earlier client still works.
        gc.GetAppId(ba);
        gm.GetCurrentGame(ba);
        lb.LoadLeaderboardMetadata(ba, true);
        ec.Load(ba, true);
        vc.IsCaptureSupported(ba);
        ac.Load(ba, true);
        pc.GetCurrentPlayer(ba, true);
        ps.LoadPlayerStats(ba, true);
        sc.Load(ba, true);
        for (String e : new String[]{"appidreceived", "currentgamemetadataloaded", "allleaderboardmetadataloaded", "eventsloaded",
                "videocapturesupported", "achievementsloaded", "receivedcurrentplayerdata", "playerstatsloaded", "snapshotmetadataloaded"}) {
            Object[] raised = last("gpgs_" + e);
            // The last argument of each of these events is its status code, expected to be 0; the
            // event name serves as the failure message.
            assertEquals(e, 0, raised[raised.length - 1]);
        }
    }

    @Test
    public void playersCurrentPlayerAndFriends() {
        PlayersClientWrapper players = games.GetPlayersClient(ba);
        players.GetCurrentPlayer(ba, true);
        PlayerWrapper me = (PlayerWrapper) last("gpgs_receivedcurrentplayerdata")[1];
        assertEquals("Player One", me.GetDisplayName());
        assertEquals(0, me.GetLevelInfo().GetCurrentXpTotal());
        players.LoadFriends(ba, 10, true, false);
        assertEquals(1, last("gpgs_friendsloaded")[1]);
        assertEquals("Player Two", players.GetFriendFromBuffer(0).GetDisplayName());
    }

    @Test
    public void savedGameIsWrittenListedAndReadBack() throws Exception {
        SnapshotsClientWrapper snapshots = games.GetSnapshotsClient(ba);
        snapshots.OpenWithName(ba, "slot1", true);
        SnapshotWrapper s = (SnapshotWrapper) last("gpgs_snapshotopened")[1];
        s.GetSnapshotContents().WriteBytes(new byte[]{1, 2, 3});
        // The change built from EMPTY_CHANGE gives the save the description "first", which the
        // listing then shows.
        snapshots.CommitAndClose(ba, s, SnapshotMetadataChangeWrapper.EMPTY_CHANGE.Builder(new CanvasWrapper.BitmapWrapper(), "first", 1000, 5));
        assertEquals(0, last("gpgs_snapshotcommittedandclosed")[2]);
        snapshots.Load(ba, true);
        // Only slot1 has been committed at this point, so one snapshot is listed.
        assertEquals(1, last("gpgs_snapshotmetadataloaded")[1]);
        SnapshotMetadataWrapper listed = snapshots.GetSnapshotFromBuffer(0);
        assertEquals("first", listed.GetDescription());
        snapshots.Open(ba, listed);
        assertArrayEquals(new byte[]{1, 2, 3}, ((SnapshotWrapper) last("gpgs_snapshotopened")[1]).GetSnapshotContents().ReadFully());
        snapshots.OpenWithName(ba, "slot2", true);
        // Committing with EMPTY_CHANGE itself leaves the description null.
        snapshots.CommitAndClose(ba, (SnapshotWrapper) last("gpgs_snapshotopened")[1], SnapshotMetadataChangeWrapper.EMPTY_CHANGE);
        assertNull(((SnapshotMetadataWrapper) last("gpgs_snapshotcommittedandclosed")[1]).GetDescription());
        snapshots.Delete(ba, listed);
        snapshots.Open(ba, listed);
        // Opening a deleted save raises the opened event with an uninitialized snapshot.
        assertFalse(((SnapshotWrapper) last("gpgs_snapshotopened")[1]).IsInitialized());
    }

    @Test
    public void savedGameConflictIsRaisedAndResolvedWithTheChosenSnapshot() throws Exception {
        SnapshotsClientWrapper snapshots = games.GetSnapshotsClient(ba);
        SnapshotWrapper[] copies = new SnapshotWrapper[2];
        // Both copies are opened before either commits, so the two commits leave competing
        // versions of slot1.
        for (int i = 0; i < 2; i++) {
            snapshots.OpenWithName(ba, "slot1", true);
            copies[i] = (SnapshotWrapper) last("gpgs_snapshotopened")[1];
        }
        for (int i = 0; i < 2; i++) {
            // Copy i holds the single byte i, so the later commit is the one holding 1.
            copies[i].GetSnapshotContents().WriteBytes(new byte[]{(byte) i});
            snapshots.CommitAndClose(ba, copies[i], SnapshotMetadataChangeWrapper.EMPTY_CHANGE);
            last("gpgs_snapshotcommittedandclosed");
        }
        // Clearing lets the null check below see only events from this open.
        events.clear();
        snapshots.OpenWithName(ba, "slot1", false);
        // conflict[1] is the later snapshot and conflict[2] the conflict id.
        Object[] conflict = last("gpgs_snapshotconflictoccurred");
        assertNull(last("gpgs_snapshotopened"));
        SnapshotWrapper later = (SnapshotWrapper) conflict[1];
        assertArrayEquals(new byte[]{1}, later.GetSnapshotContents().ReadFully());
        // Resolving with the later copy makes the next opened event carry byte 1.
        snapshots.ResolveConflict(ba, (String) conflict[2], later);
        assertArrayEquals(new byte[]{1}, ((SnapshotWrapper) last("gpgs_snapshotopened")[1]).GetSnapshotContents().ReadFully());
        snapshots.OpenWithName(ba, "slot1", false);
        // Once resolved, opening again raises no second conflict.
        assertEquals(1, events.stream().filter(e -> e[0].equals("gpgs_snapshotconflictoccurred")).count());
        snapshots.ResolveConflict(ba, (String) conflict[2], later);
        // A second resolve with the same id yields an uninitialized snapshot.
        assertFalse(((SnapshotWrapper) last("gpgs_snapshotopened")[1]).IsInitialized());
    }

    @Test
    public void eventsStatsMetadataVideosAndGamesClient() {
        EventsClientWrapper ec = games.GetEventsClient(ba);
        // The increment of 2 shows as the event's value once loaded.
        ec.Increment("YOUR_GAMES_WON_EVENT_ID", 2);
        ec.Load(ba, true);
        assertEquals(1, last("gpgs_eventsloaded")[1]);
        assertEquals(2, ec.GetEventFromBuffer(0).GetValue());
        games.GetPlayerStatsClient(ba).LoadPlayerStats(ba, true);
        assertEquals(1, ((PlayerStatsWrapper) last("gpgs_playerstatsloaded")[1]).GetNumberOfSessions());
        games.GetGamesMetadataClient(ba).GetCurrentGame(ba);
        assertEquals("Minesweeper", ((GameWrapper) last("gpgs_currentgamemetadataloaded")[1]).GetDisplayName());
        games.GetVideosClient(ba).IsCaptureSupported(ba);
        assertEquals(false, last("gpgs_videocapturesupported")[1]);
        GamesClientWrapper gc = games.GetGamesClient(ba);
        gc.GetAppId(ba);
        assertEquals("100000000001", last("gpgs_appidreceived")[1]);
        gc.GetCurrentAccountName(ba);
        assertEquals("player.one@example.com", last("gpgs_accountnamereceived")[1]);
    }

    /** The device's networks become Wi-Fi with internet, roaming or not. */
    private Network wifi(ConnectivityManager cm, boolean roaming) {
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (!roaming) shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        // Every network gets the same capabilities, so whichever is active carries them.
        for (Network n : cm.getAllNetworks()) shadowOf(cm).setNetworkCapabilities(n, nc);
        return cm.getActiveNetwork();
    }

    @Test
    public void networkInfoReadsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifi(cm, false);
        NetworkInfoWrapper ni = new NetworkInfoWrapper();
        ni.Initialize();
        assertEquals(NetworkInfoWrapper.NETWORK_WIFI, ni.GetActiveNetwork());
        assertTrue(ni.IsConnected());
        assertFalse(ni.IsRoaming(NetworkCapabilities.TRANSPORT_WIFI));
        wifi(cm, true);
        // Roaming follows from the missing not-roaming capability, and the same wrapper sees the
        // change without being initialized again.
        assertTrue(ni.IsRoaming(NetworkCapabilities.TRANSPORT_WIFI));
    }

    @Test
    public void connectivityListenerRaisesNetworkChangesUntilUnregistered() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = wifi(cm, false);
        // A wrapper is initialized before the listener is registered.
        new NetworkInfoWrapper().Initialize();
        NetworkInfoWrapper.RegisterConnectivityChangeListener(ba);
        // Calling the registered callbacks directly raises the events without a real network
        // change.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) {
            c.onAvailable(network);
            c.onLost(network);
        }
        assertEquals(NetworkInfoWrapper.NETWORK_WIFI, last("gpgs_networkavailable")[1]);
        assertEquals(NetworkInfoWrapper.NETWORK_WIFI, last("gpgs_networklost")[1]);
        // A network lost for good has no capabilities left to read.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onLost(ShadowNetwork.newInstance(99));
        assertEquals(NetworkInfoWrapper.NETWORK_NONE, last("gpgs_networklost")[1]);
        NetworkInfoWrapper.UnregisterConnectivityChangeListener();
        // Unregistering leaves no callback on the connectivity manager.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void nearbyEndpointsConnectWhenBothAcceptAndPayloadReachesTheOtherEndpoint() {
        NearbyConnectionsWrapper host = new NearbyConnectionsWrapper(), guest = new NearbyConnectionsWrapper();
        host.Initialize(ba, "Host");
        // The guest gets its own BA on the application, as a service module would; both recorders
        // share one events list, kept apart by the Host and Guest prefixes.
        guest.Initialize(caller(new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro", "starter")), "Guest");
        guest.StartDiscovery(NearbyConnectionsWrapper.STRATEGY_P2P_STAR);
        host.StartAdvertising(NearbyConnectionsWrapper.STRATEGY_P2P_STAR, "Table");
        Object[] found = last("guest_endpointfound");
        // found[1] is the host's endpoint id and found[2] the name it advertised.
        assertEquals("Table", found[2]);
        String hostId = (String) found[1];
        guest.SendConnectionRequest(hostId, "Visitor");
        // Each side sees the other's name in its request and must accept; the guest's established
        // event follows only then.
        for (NearbyConnectionsWrapper side : new NearbyConnectionsWrapper[]{host, guest}) {
            Object[] asked = last(side == host ? "host_connectionrequestreceived" : "guest_connectionrequestreceived");
            assertEquals(side == host ? "Visitor" : "Table", asked[2]);
            side.AcceptConnectionRequest((String) asked[1]);
        }
        assertEquals(hostId, last("guest_connectionestablished")[2]);
        long id = guest.SendPayload(hostId, new byte[]{7, 8});
        Object[] received = last("host_payloadreceived");
        assertArrayEquals(new byte[]{7, 8}, (byte[]) received[2]);
        // The id returned by SendPayload is the one the host receives with the bytes.
        assertEquals(id, received[3]);
        assertEquals(true, last("guest_payloadsend")[1]);
        // The sender gets the send result but no received event for its own payload.
        assertNull(last("guest_payloadreceived"));
    }
}
