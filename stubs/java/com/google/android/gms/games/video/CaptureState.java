// Stand-in for Play Games' CaptureState (com.google.android.gms.games.video.CaptureState): the stand-in
// device records no video, so nothing is capturing and the overlay is not shown (mode and quality -1).
package com.google.android.gms.games.video;

/**
 * Fixed values here; the real state reflects the device's ongoing capture.
 */
public final class CaptureState {
    public boolean isCapturing() {
        return false;
    }

    public boolean isOverlayVisible() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public int getCaptureMode() {
        return -1;
    }

    public int getCaptureQuality() {
        return -1;
    }

    @Override
    public String toString() {
        return "CaptureState{capturing=false, overlayVisible=false, paused=false, captureMode=-1, captureQuality=-1}";
    }
}
