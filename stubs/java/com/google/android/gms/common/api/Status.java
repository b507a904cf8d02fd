// Stand-in for Google Play services' Status (com.google.android.gms.common.api.Status): a status code, its
// message and, where the user can fix the failure, the Intent of the screen that does it (the resolution).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status {
    private final int code;
    private final String message;
    private final Intent resolution;

    public Status(int code, String message) {
        this(code, message, null);
    }

    public Status(int code, String message, Intent resolution) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return code;
    }

    public String getStatusMessage() {
        return message;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    /** Starts the resolution's screen from the activity, for a result under requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Starts the Intent with startActivityForResult; the library's Status holds a
        // PendingIntent and starts its IntentSender instead.
        if (resolution != null) activity.startActivityForResult(resolution, requestCode);
    }
}
