// Stand-in for the WebViewExtras library (uk.co.martinpearman.b4a.webviewextras.WebViewExtras): gives a WebView a
// chrome client whose page-load progress is raised as <eventname>_progresschanged(int percent).
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
    public static void addWebChromeClient(final BA ba, WebView webView, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_progresschanged";
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ba.raiseEvent(view, event, newProgress);
            }
        });
    }
}
