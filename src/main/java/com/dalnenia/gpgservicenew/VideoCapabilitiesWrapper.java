/*
 * Wraps one VideoCapabilities value for B4A code and forwards each query to it unchanged. The int
 * constants are the capture modes and quality levels that the query methods take.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.video.VideoCapabilities;

/**
 * Exposed to B4A under the short name GPGSVideoCapabilities.
 */
@BA.ShortName("GPGSVideoCapabilities")
public class VideoCapabilitiesWrapper {

    /**
     * Each wrapper holds its own value. Every method except IsInitialized dereferences it unchecked
     * and throws NullPointerException while it is null.
     */
    private VideoCapabilities _vcp;

    /**
     * Capture mode values to pass to SupportsCaptureMode and IsFullySupported.
     */
    public static final int CAPTURE_MODE_FILE = 0;
    public static final int CAPTURE_MODE_STREAM = 1;
    /**
     * Quality level values, from SD at 0 to FULLHD at 3, to pass to SupportsQualityLevel and
     * IsFullySupported.
     */
    public static final int QUALITY_LEVEL_SD = 0;
    public static final int QUALITY_LEVEL_HD = 1;
    public static final int QUALITY_LEVEL_XHD = 2;
    public static final int QUALITY_LEVEL_FULLHD = 3;


    public VideoCapabilitiesWrapper() {
        _vcp = null;
    }

    public VideoCapabilitiesWrapper(VideoCapabilities vcp) {
        _vcp = vcp;
    }

    public boolean Equals(Object o) {
        // When o is another wrapper, its wrapped value is compared, so two wrappers over equal
        // capabilities are equal. Any other o is compared to the wrapped value as it is.
        return _vcp.equals(o instanceof VideoCapabilitiesWrapper ? ((VideoCapabilitiesWrapper) o)._vcp : o);
    }

    public boolean[] GetSupportedCaptureModes() {
        return _vcp.getSupportedCaptureModes();
    }

    public boolean[] GetSupportedQualityLevels() {
        return _vcp.getSupportedQualityLevels();
    }

    public boolean IsCameraSupported() {
        return _vcp.isCameraSupported();
    }

    /**
     * Both ints are forwarded together, so a single call checks one specific mode and level pair.
     */
    public boolean IsFullySupported(int captureMode,int qualityLevel) {
        return _vcp.isFullySupported(captureMode,qualityLevel);
    }

    public boolean IsInitialized() {
        return _vcp != null;
    }

    public boolean IsMicSupported() {
        return _vcp.isMicSupported();
    }

    public boolean IsWriteStorageSupported() {
        return _vcp.isWriteStorageSupported();
    }

    public boolean SupportsCaptureMode(int captureMode) {
        return _vcp.supportsCaptureMode(captureMode);
    }

    public boolean SupportsQualityLevel(int qualityLevel) {
        return _vcp.supportsQualityLevel(qualityLevel);
    }
}
