/*
 * Wraps a Play Games GamesClient so B4A code can request the activation hint, app ID, account name
 * and settings intent, and position popups. Each request method starts an asynchronous task and
 * answers through one event named from SignInManager._eventName plus a fixed suffix, passing a
 * result and a status code. Success passes code 0; failure passes an empty or null result with the
 * API status code, or CommonStatusCodes.ERROR after logging the message when the exception is not
 * an ApiException. Every method except IsInitialized dereferences the client, so the wrapper must
 * come from the one-argument constructor.
 */
package com.dalnenia.gpgservicenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

@BA.ShortName("GPGSGamesClient")
public class GamesClientWrapper {
    /**
     * Each instance holds its own client.
     */
    private GamesClient _gc;

    public GamesClientWrapper() {
        _gc = null;
    }

    public GamesClientWrapper(GamesClient gc) {
        _gc = gc;
    }

    /**
     * Snapshot metadata found in the hint bundle under the key below is wrapped in a
     * SnapshotMetadataWrapper and passed with code 0.
     */
    public void GetActivationHint(final BA ba) {
        _gc.getActivationHint().addOnSuccessListener(new OnSuccessListener<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                // A null bundle and a bundle without the key both raise the event with null and
                // code 0, so a handler cannot tell these two cases apart, only that no snapshot
                // metadata came.
                if (bundle != null) {
                    if (bundle.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA")) {
                        SnapshotMetadata smd = (SnapshotMetadata) bundle.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
                        ba.raiseEvent(this, SignInManager._eventName + "_activationhintreceived", new SnapshotMetadataWrapper(smd), 0);
                    } else {
                        ba.raiseEvent(this, SignInManager._eventName + "_activationhintreceived", null, 0);
                    }
                } else {
                    ba.raiseEvent(this, SignInManager._eventName + "_activationhintreceived", null, 0);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                int errorcode = CommonStatusCodes.ERROR;

                // A non-API exception keeps the ERROR code and is logged with its message.
                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    errorcode = apiException.getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }
                ba.raiseEvent(this, SignInManager._eventName + "_activationhintreceived", null, errorcode);
            }
        });
    }

    public void GetAppId(final BA ba) {
        _gc.getAppId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String appid) {
                ba.raiseEvent(this, SignInManager._eventName + "_appidreceived", appid, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                int errorcode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    errorcode = apiException.getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }
                // On failure the ID is "" rather than null, unlike the activation-hint and
                // settings-intent failures, which pass null.
                ba.raiseEvent(this, SignInManager._eventName + "_appidreceived", "", errorcode);
            }
        });
    }

    public void GetCurrentAccountName(final BA ba) {
        _gc.getCurrentAccountName().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String acctname) {
                ba.raiseEvent(this, SignInManager._eventName + "_accountnamereceived", acctname, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                int errorcode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    errorcode = apiException.getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }
                ba.raiseEvent(this, SignInManager._eventName + "_accountnamereceived", "", errorcode);
            }
        });
    }

    public void GetSettingsIntent(final BA ba) {
        _gc.getSettingsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent setting_intent) {
                // The raw Intent is placed into a B4A IntentWrapper via setObject so the B4A side
                // receives its own intent type.
                IntentWrapper w = new IntentWrapper();
                w.setObject(setting_intent);

                ba.raiseEvent(this, SignInManager._eventName + "_settingsintentreceived", w, 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                int errorcode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    errorcode = apiException.getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }
                ba.raiseEvent(this, SignInManager._eventName + "_settingsintentreceived", null, errorcode);
            }
        });
    }

    public boolean IsInitialized() {
        return _gc != null;
    }

    /**
     * GravityConst is passed to the client unchanged, so it should be an android.view.Gravity
     * value or combination of them.
     */
    public void SetGravityForPopups(int GravityConst) {
        _gc.setGravityForPopups(GravityConst);
    }

    /**
     * The ViewGroup is handed straight to the client as the host for popups; this wrapper keeps no
     * reference to it.
     */
    public void SetViewForPopups(ViewGroup vg) {
        _gc.setViewForPopups(vg);
    }
}
