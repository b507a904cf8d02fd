/*
 * Checks that the remote configuration fetched at the start reaches globalvars._remotecfgdata and
 * the views that read it. This is done once with the server's values and once with the network cut
 * off, so that the defaults stay. Outcomes the data does not show, such as a failed fetch or a
 * refused activation, are read from log lines through logged().
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Remote configuration at the start (job 23): starter's GetRemoteConfig, the Config_* events, ProcessRemoteConfig. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteConfigTest {
    static boolean logged(String text) {
        // A prefix match over every log entry so far, so a message followed by more detail still
        // matches.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith(text));
    }

    @Test
    public void theStartActivatesTheServersValuesAndTheBoardFollowsThem() throws Exception {
        Launch app = Launch.start();
        app.run("wait 7");
        // The server (stubs/resources/remote-config-server.properties) turns the click animation on, which the
        // defaults leave off, and gives the interstitial time that the defaults' Initialize zeroes.
        assertTrue(globalvars._remotecfgdata.ClickAnimation);
        assertEquals(180, globalvars._remotecfgdata.AdsInterstitialsTimeBetween);
        assertEquals("Classic", globalvars._remotecfgdata.DefaultTheme);
        // The main page's ripple overlay follows the ClickAnimation value that the server turned
        // on.
        assertTrue(((b4xmainpage) b4xpages._getpage(null, "MainPage"))._rippleoverlayinfo.Enabled);
        app.run("tap Menu");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Classic", "Fit to screen size", "Animation is on")));
        // Fetched again within the minimum interval, nothing new comes: Activate is asked, and it reports false.
        starter._cfg.FetchAndActivate();
        app.run("wait 1");
        assertTrue(logged("Config_Activated not actived."));
        // The refused activation changes nothing: the values from the first activation stay.
        assertTrue(globalvars._remotecfgdata.ClickAnimation);
    }

    @Test
    public void withoutNetworkTheFetchFailsToConfigErrorAndTheDefaultsStay() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before Launch.start, since the fetch runs during the start; with no active network
        // the fetch fails and Config_Error carries the reason.
        shadowOf(network).setActiveNetworkInfo(null);
        Launch.start().run("wait 7");
        assertTrue(logged("Config_Error(message=Remote config fetch failed: no network"));
        assertFalse(globalvars._remotecfgdata.ClickAnimation);
        assertEquals(0, globalvars._remotecfgdata.AdsInterstitialsTimeBetween);
        assertEquals("Classic", globalvars._remotecfgdata.DefaultTheme);
        assertEquals(0, globalvars._remotecfgdata.GridType);
        // With ClickAnimation left false, the ripple overlay stays off.
        assertFalse(((b4xmainpage) b4xpages._getpage(null, "MainPage"))._rippleoverlayinfo.Enabled);
    }
}
