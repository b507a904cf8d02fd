// Stand-in for the WebViewExtras library (uk.co.martinpearman.b4a.webviewextras.WebViewExtras): gives a WebView a
// chrome client. The app has no sub for its events, so none is raised.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
    /**
     * ba and eventName go unused here, unlike the library, whose client raises events through
     * them.
     */
    public static void addWebChromeClient(BA ba, WebView webView, String eventName) {
        webView.setWebChromeClient(new WebChromeClient());
    }
}
