// Stand-in for Play Games' GamesClientStatusCodes (com.google.android.gms.games.GamesClientStatusCodes): the
// status codes the stand-in game server reports (values as SignInManager's RESULT_* constants mirror them),
// and their names.
package com.google.android.gms.games;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GamesClientStatusCodes extends CommonStatusCodes {
    public static final int ACHIEVEMENT_UNKNOWN = 26561;
    public static final int ACHIEVEMENT_NOT_INCREMENTAL = 26562;
    public static final int SNAPSHOT_NOT_FOUND = 26570;
    public static final int SNAPSHOT_COMMIT_FAILED = 26573;
    public static final int SNAPSHOT_CONFLICT_MISSING = 26576;
    public static final int VIDEO_UNSUPPORTED = 26621;

    /**
     * Only these twelve codes get a name in this stub; any other code, including ones the
     * library's own method does name, falls to the default text here.
     */
    public static String getStatusCodeString(int code) {
        switch (code) {
            case SUCCESS: return "SUCCESS";
            case SIGN_IN_REQUIRED: return "SIGN_IN_REQUIRED";
            case INTERNAL_ERROR: return "INTERNAL_ERROR";
            case DEVELOPER_ERROR: return "DEVELOPER_ERROR";
            case ERROR: return "ERROR";
            case CANCELED: return "CANCELED";
            case ACHIEVEMENT_UNKNOWN: return "ACHIEVEMENT_UNKNOWN";
            case ACHIEVEMENT_NOT_INCREMENTAL: return "ACHIEVEMENT_NOT_INCREMENTAL";
            case SNAPSHOT_NOT_FOUND: return "SNAPSHOT_NOT_FOUND";
            case SNAPSHOT_COMMIT_FAILED: return "SNAPSHOT_COMMIT_FAILED";
            case SNAPSHOT_CONFLICT_MISSING: return "SNAPSHOT_CONFLICT_MISSING";
            case VIDEO_UNSUPPORTED: return "VIDEO_UNSUPPORTED";
            default: return "unknown status code: " + code;
        }
    }
}
