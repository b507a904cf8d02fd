/*
 * Wraps one CaptureState for B4A code and forwards each getter to it. GetCaptureMode and
 * GetCaptureQuality return ints to compare against the constants, which add UNKNOWN values of -1
 * to the mode and quality values.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.video.CaptureState;

@BA.ShortName("GPGSVideoCaptureState")
public class VideoCaptureStateWrapper {

    /**
     * Each wrapper holds its own state. All getters throw NullPointerException while it is null, so
     * check IsInitialized first.
     */
    private CaptureState _cs;

    public static final int CAPTURE_MODE_FILE = 0;
    public static final int CAPTURE_MODE_STREAM = 1;
    /**
     * -1 is the capture mode value that is neither file nor stream.
     */
    public static final int CAPTURE_MODE_UNKNOWN = -1;
    public static final int QUALITY_LEVEL_SD = 0;
    public static final int QUALITY_LEVEL_HD = 1;
    public static final int QUALITY_LEVEL_XHD = 2;
    public static final int QUALITY_LEVEL_FULLHD = 3;
    /**
     * -1 is the quality value outside the SD to FULLHD range of 0 to 3.
     */
    public static final int QUALITY_LEVEL_UNKNOWN = -1;

    public VideoCaptureStateWrapper() {
        _cs = null;
    }

    public VideoCaptureStateWrapper(CaptureState cs) {
        _cs = cs;
    }

    public int GetCaptureMode() {
        return _cs.getCaptureMode();
    }

    public int GetCaptureQuality() {
        return _cs.getCaptureQuality();
    }

    public boolean IsCapturing() {
        return _cs.isCapturing();
    }

    public boolean IsInitialized() {
        return _cs != null;
    }

    public boolean IsOverlayVisible() {
        return _cs.isOverlayVisible();
    }

    public boolean IsPaused() {
        return _cs.isPaused();
    }

    /**
     * Returns the wrapped state's own toString text.
     */
    public String ToString() {
        return _cs.toString();
    }

}
