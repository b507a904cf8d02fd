/*
 * Signs a player in to Google Play Games for a B4A app and reports outcomes as B4A events whose
 * names start with the prefix given to Initialize. Initialize must run first: it stores the BA
 * context and the event prefix, and it raises serviceunavailable when the Play services check
 * fails. SilentSignIn and ManualSignIn build the same scope options and reuse a cached account
 * that already grants those scopes; otherwise they sign in quietly or through the sign-in screen
 * and raise connected or signinfailed. A failed silent sign-in keeps its status, so HasResolution
 * and StartResolutionForResult can show the resolution screen later, and SignOut clears the
 * account. The account, client, status and event prefix are static, so every instance shares them,
 * and so do the snapshot wrappers that read the prefix.
 */
package com.dalnenia.gpgservicenew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;

@BA.Version(1.05f)
@BA.ShortName("GPGSPlayGamesService")
@BA.Author("Alex Morgan")
public class SignInManager {

    /**
     * Set by both sign-in methods; when true, the snapshot scope is added to the requested scopes.
     */
    private boolean using_snapshop_api;
    /**
     * Static so other wrappers can build event names from it; the latest Initialize call sets it
     * for all instances.
     */
    protected static String _eventName;
    /**
     * Set only when a silent sign-in fails, and cleared when a resolution result arrives;
     * HasResolution and StartResolutionForResult read it.
     */
    private static Status signInStatus;
    protected static GoogleSignInClient signInClient;
    /**
     * Null means not signed in. Set by each connected path and reset to null when a sign-out task
     * completes.
     */
    protected static GoogleSignInAccount signedInAccount;
    private BA _ba;

    /**
     * Codes callers can compare with the numeric status passed to signinfailed;
     * RESULT_SUCCESS_CACHE is the only negative one.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SUCCESS_CACHE = -1;
    public static final int RESULT_INVALID_ACCOUNT = 5;
    public static final int RESULT_SIGN_IN_REQUIRED = 4;
    public static final int RESULT_RESOLUTION_REQUIRED = 6;
    public static final int RESULT_NETWORK_ERROR = 7;
    public static final int RESULT_INTERNAL_ERROR = 8;
    public static final int RESULT_DEVELOPER_ERROR = 10;
    public static final int RESULT_ERROR = 13;
    public static final int RESULT_INTERRUPTED = 14;
    public static final int RESULT_TIMEOUT = 15;
    public static final int RESULT_CANCELED = 16;
    public static final int RESULT_API_NOT_CONNECTED = 17;
    public static final int RESULT_REMOTE_EXCEPTION = 19;
    public static final int RESULT_CONNECTION_SUSPENDED_DURING_CALL = 20;
    public static final int RESULT_RECONNECTION_TIMED_OUT_DURING_UPDATE = 21;
    public static final int RESULT_RECONNECTION_TIMED_OUT = 22;
    public static final int RESULT_RECONNECT_REQUIRED = 10001;


    /**
     * Games-specific codes; GetStatusCodeString turns such a value into readable text.
     */
    public static final int RESULT_ACHIEVEMENT_UNLOCK_FAILURE = 26560;
    public static final int RESULT_ACHIEVEMENT_UNKNOWN =  26561;
    public static final int RESULT_ACHIEVEMENT_NOT_INCREMENTAL= 26562;
    public static final int RESULT_ACHIEVEMENT_UNLOCKED =  26563;
    public static final int RESULT_NETWORK_ERROR_NO_DATA =  26504;
    public static final int RESULT_NETWORK_ERROR_OPERATION_FAILED= 26506;
    public static final int RESULT_LICENSE_CHECK_FAILED =  26507;
    public static final int RESULT_APP_MISCONFIGURED =  26508;
    public static final int RESULT_GAME_NOT_FOUND =  26509;
    public static final int RESULT_SNAPSHOT_NOT_FOUND = 26570;
    public static final int RESULT_SNAPSHOT_CONTENTS_UNAVAILABLE = 26572;
    public static final int RESULT_SNAPSHOT_CREATION_FAILED =  26571;
    public static final int RESULT_SNAPSHOT_COMMIT_FAILED= 26573;
    public static final int RESULT_SNAPSHOT_CONFLICT_MISSING= 26576;
    public static final int RESULT_SNAPSHOT_FOLDER_UNAVAILABLE = 26575;
    public static final int RESULT_VIDEO_NOT_ACTIVE =  26620;
    public static final int RESULT_VIDEO_UNSUPPORTED = 26621;
    public static final int RESULT_VIDEO_PERMISSION_ERROR = 26622;
    public static final int RESULT_VIDEO_STORAGE_ERROR =  26623;
    public static final int RESULT_VIDEO_UNEXPECTED_CAPTURE_ERROR = 26624;
    public static final int RESULT_VIDEO_ALREADY_CAPTURING = 26625;
    public static final int RESULT_VIDEO_OUT_OF_DISK_SPACE = 26626;


    public static final int RESULT_CONSENT_REQUIRED =26703;
    public static final int RESULT_OPERATION_IN_FLIGHT =  26607;

    /**
     * Each call returns a new wrapper around the same shared account, or null when no one is
     * signed in.
     */
    public GoogleSignInAccountWrapper GetLastSignedInAccount() {
        if (signedInAccount != null) {
            return new GoogleSignInAccountWrapper(signedInAccount);
        } else {
            return null;
        }
    }

    public String GetStatusCodeString(int StatusCode) {
        return GamesClientStatusCodes.getStatusCodeString(StatusCode);
    }

    /**
     * True only between a failed silent sign-in whose status offers a resolution and the arrival
     * of that resolution's result.
     */
    public boolean HasResolution() {
        if (signInStatus != null) {
            return signInStatus.hasResolution();
        } else {
            return false;
        }
    }

    public void Initialize(BA ba, String EventName) {
        this._ba = ba;
        // Event names are the lowercased prefix plus a suffix, so EventName "GPGS" raises
        // "gpgs_connected".
        _eventName = EventName.toLowerCase(BA.cul);
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int errorCode = api.isGooglePlayServicesAvailable(_ba.context);
        // A nonzero code means Play services are not usable; the event's argument says whether the
        // user can fix this.
        if (errorCode != 0) {
            _ba.raiseEvent(SignInManager.this, _eventName + "_" + "serviceunavailable", api.isUserResolvableError(errorCode));
        }
    }

    public boolean IsSignedIn() {
        return (signedInAccount != null);
    }


    private IOnActivityResult iOnActivityResult;

    /**
     * Shows the sign-in screen unless a cached account already grants every requested scope, in
     * which case connected is raised at once, synchronously.
     */
    public void ManualSignIn(String AccountName, boolean UseSnapShotsService) {
        using_snapshop_api = UseSnapShotsService;
        GoogleSignInOptions.Builder gsob = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        gsob.requestScopes(Games.SCOPE_GAMES);
        gsob.requestScopes(Games.SCOPE_GAMES_LITE);
        if (using_snapshop_api) {
            gsob.requestScopes(Games.SCOPE_GAMES_SNAPSHOTS);
        }
        // AccountName must be non-null; an empty string leaves the account unset, so the user
        // chooses one.
        if (AccountName.length() > 0) {
            gsob.setAccountName(AccountName);
        }
        GoogleSignInOptions gso = gsob.build();

        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(_ba.context);
        if (GoogleSignIn.hasPermissions(signInAccount, gso.getScopeArray())) {
            signedInAccount = signInAccount;
            _ba.raiseEvent(SignInManager.this, _eventName + "_" + "connected");
        } else {
            // The client is kept in the static field so SignOut can use the same options later.
            signInClient = GoogleSignIn.getClient(_ba.context, gso);
            Intent intent = signInClient.getSignInIntent();
            iOnActivityResult = new IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    // The outcome is read from the returned intent rather than from resultCode.
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result.isSuccess()) {
                        signedInAccount = result.getSignInAccount();
                        _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "connected", false, (Object[]) null);
                    } else {
                        // signinfailed carries two values, the numeric status code and its text
                        // from GetStatusCodeString.
                        _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "signinfailed", false, new Object[]{result.getStatus().getStatusCode(), GetStatusCodeString(result.getStatus().getStatusCode())});
                    }
                }
            };
            // Registers through the process BA when one exists, otherwise through the activity's
            // BA.
            BA ba = (_ba.processBA != null) ? _ba.processBA : _ba;
            try {
                ba.startActivityForResult(iOnActivityResult, intent);
            } catch (NullPointerException e) {
                // If launching throws NullPointerException, only the message is logged and no
                // event is raised.
                BA.Log(e.getMessage());
            }
        }
    }

    /**
     * Does nothing when services are available or the error cannot be resolved by the user; it
     * needs an activity on _ba to host the dialog.
     */
    public void ShowServiceUnavailableDialog() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int errorCode = api.isGooglePlayServicesAvailable(_ba.context);
        if (errorCode != 0) {
            if (api.isUserResolvableError(errorCode)) {
                Dialog d = api.getErrorDialog(_ba.activity, errorCode, 9000);
                if (d != null) {
                    d.show();
                }
            }
        }
    }

    /**
     * A cached sign-in never went through the client path, so the client is made here for it.
     */
    public void SignOut() {
        if (signInClient == null) signInClient = GoogleSignIn.getClient(_ba.context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        // The account is cleared once the task completes, whether or not it succeeded; the
        // listener is bound to the activity.
        signInClient.signOut().addOnCompleteListener(_ba.activity, new OnCompleteListener<Void>() {
            public void onComplete(Task<Void> task) {
                signedInAccount = null;
                _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "signoutcomplete", false, (Object[]) null);
            }
        });
    }

    /**
     * Same scope handling and cache check as ManualSignIn, but tries without any UI; on failure it
     * keeps the status for a later resolution.
     */
    public void SilentSignIn(String AccountName, boolean UseSnapShotsService) {
        using_snapshop_api = UseSnapShotsService;
        GoogleSignInOptions.Builder gsob = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        gsob.requestScopes(Games.SCOPE_GAMES);
        gsob.requestScopes(Games.SCOPE_GAMES_LITE);
        if (using_snapshop_api) {
            gsob.requestScopes(Games.SCOPE_GAMES_SNAPSHOTS);
        }
        if (AccountName.length() > 0) {
            gsob.setAccountName(AccountName);
        }
        GoogleSignInOptions gso = gsob.build();

        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(_ba.context);
        if (GoogleSignIn.hasPermissions(signInAccount, gso.getScopeArray())) {
            signedInAccount = signInAccount;
            _ba.raiseEvent(SignInManager.this, _eventName + "_" + "connected");
        } else {
            signInClient = GoogleSignIn.getClient(_ba.context, gso);
            signInClient.silentSignIn().addOnCompleteListener(
                    new OnCompleteListener<GoogleSignInAccount>() {
                        public void onComplete(Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                signedInAccount = task.getResult();
                                _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "connected", false, (Object[]) null);
                            } else {
                                // The failure is cast to ApiException to get its status and code.
                                ApiException apiException = (ApiException) task.getException();
                                signInStatus = apiException.getStatus();
                                _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "signinfailed", false, new Object[]{apiException.getStatusCode(), GetStatusCodeString(apiException.getStatusCode())});
                            }
                        }
                    });
        }
    }

    /**
     * Acts only when a failed silent sign-in left a status. It registers a result callback,
     * recovers the request code the callback was given, and launches the status's resolution with
     * that code so its answer reaches the callback.
     */
    public void StartResolutionForResult() {
        if (signInStatus != null) {
            iOnActivityResult = new IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    // Cleared first, so a second call does nothing until another silent sign-in
                    // fails.
                    signInStatus = null;
                    // A code other than RESULT_OK and RESULT_CANCELED is reported as OTHER.
                    if (resultCode == Activity.RESULT_OK) {
                        // resolutionresult "OK" is raised before connected, and connected follows
                        // only when the returned intent holds a successful sign-in.
                        _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "resolutionresult", false, new Object[]{"OK"});
                        // The resolution is the sign-in screen: its answer signs in as in ManualSignIn.
                        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                        if (result.isSuccess()) {
                            signedInAccount = result.getSignInAccount();
                            _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "connected", false, (Object[]) null);
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "resolutionresult", false, new Object[]{"CANCELED"});
                    } else {
                        _ba.raiseEventFromDifferentThread(this, null, 0, _eventName + "_" + "resolutionresult", false, new Object[]{"OTHER"});
                    }
                }
            };
            BA ba = (_ba.processBA != null) ? _ba.processBA : _ba;
            try {
                // With no intent to start, this call serves to register the callback; a
                // NullPointerException from it is printed and the method goes on.
                ba.startActivityForResult(iOnActivityResult, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            int code = 0;
            BA.SharedProcessBA shared =  ba.sharedProcessBA;
            // Recover the request code registered by the startActivityForResult call above
            try {
                Field field = BA.SharedProcessBA.class.getDeclaredField("onActivityResultCode");
                field.setAccessible(true);
                code = field.getInt(shared);
                // The subtraction treats the stored counter as one past the code just handed out,
                // so the resolution reuses that code.
                code = code - 1;
            }catch (Exception e) {
                // A reflection failure becomes an unchecked exception, and the resolution is never
                // launched.
                throw new RuntimeException(e);
            }

            try {
                // Launched from the current activity; a SendIntentException is printed and no
                // event is raised.
                signInStatus.startResolutionForResult(_ba.activity, code);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        }
    }
}
