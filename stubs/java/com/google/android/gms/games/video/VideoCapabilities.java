// Stand-in for Play Games' VideoCapabilities (com.google.android.gms.games.video.VideoCapabilities): the
// stand-in device records no video, so it supports no capture mode, quality level, camera, mic or storage.
package com.google.android.gms.games.video;

public final class VideoCapabilities {
    /**
     * All false here, like camera, mic and storage; the real object reflects what the device
     * supports.
     */
    private final boolean[] captureModes = new boolean[2];
    private final boolean[] qualityLevels = new boolean[4];

    public boolean[] getSupportedCaptureModes() {
        return captureModes.clone();
    }

    public boolean[] getSupportedQualityLevels() {
        return qualityLevels.clone();
    }

    public boolean isCameraSupported() {
        return false;
    }

    public boolean isMicSupported() {
        return false;
    }

    public boolean isWriteStorageSupported() {
        return false;
    }

    public boolean supportsCaptureMode(int captureMode) {
        return captureMode >= 0 && captureMode < captureModes.length && captureModes[captureMode];
    }

    public boolean supportsQualityLevel(int qualityLevel) {
        return qualityLevel >= 0 && qualityLevel < qualityLevels.length && qualityLevels[qualityLevel];
    }

    public boolean isFullySupported(int captureMode, int qualityLevel) {
        return supportsCaptureMode(captureMode) && supportsQualityLevel(qualityLevel) && isCameraSupported()
                && isMicSupported() && isWriteStorageSupported();
    }
}
