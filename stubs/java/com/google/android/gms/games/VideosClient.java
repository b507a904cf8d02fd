// Stand-in for Play Games' VideosClient (com.google.android.gms.games.VideosClient): the stand-in device
// records no video: capture is neither supported nor available, nothing is captured, and the capture overlay
// fails with VIDEO_UNSUPPORTED, so the overlay state never changes; listeners are only kept.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class VideosClient {
    public static final int CAPTURE_OVERLAY_STATE_SHOWN = 1;
    public static final int CAPTURE_OVERLAY_STATE_CAPTURE_STARTED = 2;
    public static final int CAPTURE_OVERLAY_STATE_CAPTURE_STOPPED = 3;
    public static final int CAPTURE_OVERLAY_STATE_DISMISSED = 4;

    private final PlayGamesServer server;
    /**
     * Kept only so that unregistering can answer true or false; nothing in this stub ever calls
     * them, while the library calls them as the overlay changes state.
     */
    private final List<OnCaptureOverlayStateListener> listeners = new ArrayList<>();

    VideosClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    public Task<VideoCapabilities> getCaptureCapabilities() {
        return server.call(VideoCapabilities::new);
    }

    public Task<CaptureState> getCaptureState() {
        return server.call(CaptureState::new);
    }

    public Task<Boolean> isCaptureSupported() {
        return server.call(() -> false);
    }

    public Task<Boolean> isCaptureAvailable(int captureMode) {
        return server.call(() -> new VideoCapabilities().supportsCaptureMode(captureMode));
    }

    public Task<Intent> getCaptureOverlayIntent() {
        return server.call(() -> {
            throw PlayGamesServer.failure(GamesClientStatusCodes.VIDEO_UNSUPPORTED);
        });
    }

    public Task<Void> registerOnCaptureOverlayStateChangedListener(OnCaptureOverlayStateListener listener) {
        return server.call(() -> {
            listeners.add(listener);
            return null;
        });
    }

    /** True when the listener was registered. */
    public Task<Boolean> unregisterOnCaptureOverlayStateChangedListener(OnCaptureOverlayStateListener listener) {
        return server.call(() -> listeners.remove(listener));
    }

    public interface OnCaptureOverlayStateListener {
        void onCaptureOverlayStateChanged(int overlayState);
    }
}
