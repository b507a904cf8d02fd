/*
 * Fetches the current game's metadata asynchronously and hands it to B4A code as a GameWrapper
 * through the "_currentgamemetadataloaded" event. GetCurrentGame and LoadGame raise that same
 * event name; its second argument is true for GetCurrentGame and false for LoadGame, so one
 * handler can tell which call answered, and the last argument is 0 on success or the failure
 * status code.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.GamesMetadataClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Wraps a GamesMetadataClient; each instance holds the client its constructor was given.
 */
@BA.ShortName("GPGSGamesMetadataClient")
public class GamesMetadataClientWrapper {
    private GamesMetadataClient _gmc;

    public GamesMetadataClientWrapper() {
        _gmc = null;
    }

    public GamesMetadataClientWrapper(GamesMetadataClient gmc) {
        _gmc = gmc;
    }

    public void GetCurrentGame(final BA ba) {
        _gmc.getCurrentGame().addOnSuccessListener(new OnSuccessListener<Game>() {
            @Override
            public void onSuccess(Game game) {
                // A successful task can still deliver a null Game; it is then passed as null
                // rather than wrapped, still with code 0.
                if (game != null) {
                    ba.raiseEvent(this, SignInManager._eventName + "_currentgamemetadataloaded", new GameWrapper(game), true, 0);
                } else {
                    ba.raiseEvent(this, SignInManager._eventName + "_currentgamemetadataloaded", null, true, 0);
                }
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

                ba.raiseEvent(this, SignInManager._eventName + "_currentgamemetadataloaded", null, true, errorcode);
            }
        });
    }

    public boolean IsInitialized() {
        return _gmc != null;
    }

    public void LoadGame(final BA ba) {
        _gmc.loadGame().addOnSuccessListener(new OnSuccessListener<AnnotatedData<Game>>() {
            @Override
            public void onSuccess(AnnotatedData<Game> gameAnnotatedData) {
                // Unlike GetCurrentGame, the annotated value is wrapped without a null check, so a
                // null Game arrives as a wrapper whose IsInitialized returns false.
                ba.raiseEvent(this, SignInManager._eventName + "_currentgamemetadataloaded", new GameWrapper(gameAnnotatedData.get()), false, 0);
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

                // Failure passes null, false and the status code, with non-API exceptions falling
                // back to ERROR after their message is logged.
                ba.raiseEvent(this, SignInManager._eventName + "_currentgamemetadataloaded", null, false, errorcode);
            }
        });
    }
}
