/*
 * Turns Play Games PlayersClient requests into B4A events. Each request method starts an
 * asynchronous task and returns at once. The task's listeners raise one event named by
 * SignInManager's event prefix plus a fixed suffix. Success events carry the result with error
 * code 0. Failure events carry null, or an empty string for the player id, with a status code.
 * Loaded friends sit in a static buffer read back through GetFriendsBuffer and
 * GetFriendFromBuffer. When a friends load needs the user's consent, the resolution is launched
 * through B4A's activity-result handling and its answer raised as friendsaccesspermissiongranted.
 */
package com.dalnenia.gpgservicenew;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.FriendsResolutionRequiredException;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Field;

@BA.ShortName("GPGSPlayersClient")

public class PlayersClientWrapper {
	/**
	 * Each instance holds its own client; the no-argument constructor leaves it null.
	 */
	private PlayersClient _pc	=	null;
	public static final String EXTRA_PLAYER_SEARCH_RESULTS = "player_search_results";
	/**
	 * Static, so a load on any instance replaces the buffer that every instance sees; null until
	 * the first successful LoadFriends or LoadMoreFriends.
	 */
	private static AbstractDataBufferWrapper _buffer	=	null;
	/**
	 * Holds the listener handed to B4A for the friends-access resolution; each
	 * askForFriendlistAccess call replaces it.
	 */
	private IOnActivityResult iOnActivityResult;

	public PlayersClientWrapper() {
		_pc	=	null;
	}

	public PlayersClientWrapper(PlayersClient gc) {
		_pc	=	gc;
	}

	/**
	 * Reached from the friends-load failure listeners, which pass a
	 * FriendsResolutionRequiredException. The cast further down depends on that. The method
	 * registers a listener with B4A, reads the request code B4A keeps, and launches the
	 * exception's resolution intent under a code derived from it, so the user's answer can come
	 * back to ResultArrived.
	 */
	private void askForFriendlistAccess(final BA ba,Exception e) {
		iOnActivityResult	=	new IOnActivityResult() {
			@Override
			public void ResultArrived(int resultCode, Intent data) {
				// RESULT_OK becomes true in the friendsaccesspermissiongranted event; any other
				// result code becomes false.
				if (resultCode == Activity.RESULT_OK) {
					ba.raiseEventFromDifferentThread(this, null, 0, SignInManager._eventName+"_friendsaccesspermissiongranted", false, new Object[]{true});
				}else {
					ba.raiseEventFromDifferentThread(this, null, 0, SignInManager._eventName+"_friendsaccesspermissiongranted", false, new Object[]{false});
				}
			}
		}	;
		// The process-level BA is used when present, and its sharedProcessBA is where the request
		// code is read below.
		BA b	=	ba.processBA!=null ? ba.processBA : ba;
		// The listener is registered with a null intent. The NullPointerException this may cause
		// is printed and swallowed, so the flow still reaches the reflection step.
		try {
			b.startActivityForResult(iOnActivityResult, null);
		}catch (NullPointerException npe){
			npe.printStackTrace();
		}
		// Read the request code B4A just registered so the resolution result is routed to the listener above
		BA.SharedProcessBA sharedProcessBA = b.sharedProcessBA;
		int reqCode;
		try {
			// The counter is read by reflection with access checks turned off. Any failure is
			// rethrown unchecked, and then the resolution intent is never launched.
			Field rq = BA.SharedProcessBA.class.getDeclaredField("onActivityResultCode");
			rq.setAccessible(true);
			reqCode	=	rq.getInt(sharedProcessBA);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
		// The request code is one less than the field's value, e.g. a field value of 7 gives 6.
		// This is the number the resolution result is delivered under.
		int postRequestCode =  reqCode-1;
		PendingIntent pendingIntent = ((FriendsResolutionRequiredException) e).getResolution();
		try {
			// Started from ba.activity rather than the BA chosen above; if sending fails the
			// exception is printed and no event is raised.
			ba.activity.startIntentSenderForResult(pendingIntent.getIntentSender(),postRequestCode, null, 0, 0, 0, null);
		} catch (IntentSender.SendIntentException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Finds the comparison screen for a player id. The receivedcompareprofileintent event carries
	 * either an IntentWrapper with 0, or null with an error code.
	 */
	public void GetCompareProfileIntent(final BA ba,String PlayerID) {
		_pc.getCompareProfileIntent(PlayerID)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						IntentWrapper intentWrapper	=	new IntentWrapper();
						intentWrapper.setObject(intent);
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcompareprofileintent",
								intentWrapper, 0);
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						// Only an ApiException supplies a status code; any other exception is
						// logged and reported as CommonStatusCodes.ERROR.
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcompareprofileintent",
								null, errorCode);
					}
				});
	}

	/**
	 * Same as GetCompareProfileIntent, but passes the Player held by the given PlayerWrapper; an
	 * uninitialized wrapper passes null.
	 */
	public void GetCompareProfileIntent2(final BA ba,PlayerWrapper Player) {
		_pc.getCompareProfileIntent(Player.getMainObject())
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						IntentWrapper intentWrapper	=	new IntentWrapper();
						intentWrapper.setObject(intent);
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcompareprofileintent",
								intentWrapper, 0);
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcompareprofileintent",
								null, errorCode);
					}
				});
	}

	/**
	 * Raises the same event as the other two compare-profile methods, so a handler cannot tell
	 * which variant produced it.
	 */
	public void GetCompareProfileIntentWithAlternativeNameHints(final BA ba,String otherPlayerId,String currentPlayerName,String otherPlayerName) {
		_pc.getCompareProfileIntentWithAlternativeNameHints(otherPlayerId, currentPlayerName, otherPlayerName)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						IntentWrapper intentWrapper	=	new IntentWrapper();
						intentWrapper.setObject(intent);
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcompareprofileintent",
								intentWrapper, 0);
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcompareprofileintent",
								null, errorCode);
					}
				});
	}

	/**
	 * ForceReload goes straight to the client; on success the returned player is wrapped in a new
	 * PlayerWrapper for the event.
	 */
	public void GetCurrentPlayer(final BA ba,boolean ForceReload) {
		_pc.getCurrentPlayer(ForceReload)
				.addOnSuccessListener(new OnSuccessListener<AnnotatedData<Player>>(){
					@Override
					public void onSuccess(AnnotatedData<Player> annotatedData) {
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcurrentplayerdata",
								new PlayerWrapper(annotatedData.get()), 0);
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcurrentplayerdata",
								null, errorCode);
					}
				});
	}

	public void GetCurrentPlayerId(final BA ba) {
		_pc.getCurrentPlayerId()
				.addOnSuccessListener(new OnSuccessListener<String>(){
					@Override
					public void onSuccess(String playerId) {
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcurrentplayerid",
								playerId, 0);
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						// On failure the id argument is an empty string rather than null.
						ba.raiseEvent(this, SignInManager._eventName+"_receivedcurrentplayerid",
								"", errorCode);
					}
				});
	}

	/**
	 * Returns null until a friends load has succeeded; the index is passed unchecked to the buffer
	 * wrapper.
	 */
	public PlayerWrapper GetFriendFromBuffer(int index) {
		if (_buffer	!=	null) {
			return	new PlayerWrapper((Player) _buffer.Get(index));
		}else {
			return	null;
		}
	}

	/**
	 * Both branches return _buffer, so the result is null before the first successful load.
	 */
	public AbstractDataBufferWrapper GetFriendsBuffer() {
		if (_buffer	!=	null) {
			return _buffer;
		}else {
			return	null;
		}
	}

	/**
	 * The event is receivedplayersearchintent, carrying an IntentWrapper with 0 on success or null
	 * with an error code.
	 */
	public void GetPlayerSearchIntent(final BA ba) {
		_pc.getPlayerSearchIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						IntentWrapper intentWrapper	=	new IntentWrapper();
						intentWrapper.setObject(intent);
						ba.raiseEvent(this, SignInManager._eventName+"_receivedplayersearchintent",
								intentWrapper, 0);
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_receivedplayersearchintent",
								null, errorCode);
					}
				});
	}

	public boolean IsInitialized() {
		return _pc !=	null;
	}

	/**
	 * On success the shared buffer is replaced by the new one and friendsloaded is raised with its
	 * count alone. On failure friendsloadfailed is raised with ShowConfirmationForResolution and
	 * the error code. The consent flow starts only when the exception asks for resolution and the
	 * flag is true.
	 */
	public void LoadFriends(final BA ba,int pageSize,boolean forceReload,final boolean ShowConfirmationForResolution) {
		_pc.loadFriends(pageSize, forceReload)
				.addOnSuccessListener(new OnSuccessListener<AnnotatedData<PlayerBuffer>>(){
					@Override
					public void onSuccess(AnnotatedData<PlayerBuffer> annotatedData) {
						PlayerBuffer buf = annotatedData.get();
						_buffer	=	new AbstractDataBufferWrapper(buf);
						ba.raiseEvent(this, SignInManager._eventName+"_friendsloaded",
								_buffer.GetCount());
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else  if (e instanceof FriendsResolutionRequiredException) {
							errorCode = ((FriendsResolutionRequiredException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_friendsloadfailed", ShowConfirmationForResolution, errorCode);
						// The failure event has already been raised at this point, whatever the
						// flag, so the consent screen always follows it.
						if ((e instanceof FriendsResolutionRequiredException) && ShowConfirmationForResolution) {
							askForFriendlistAccess(ba, e);
						}
					}
				});
	}

	/**
	 * Asks for the next page with the same listeners as LoadFriends; the shared buffer is replaced
	 * by the returned buffer and friendsloaded reports its count.
	 */
	public void LoadMoreFriends(final BA ba,int pageSize,final boolean ShowConfirmationForResolution) {
		_pc.loadMoreFriends(pageSize)
				.addOnSuccessListener(new OnSuccessListener<AnnotatedData<PlayerBuffer>>(){
					@Override
					public void onSuccess(AnnotatedData<PlayerBuffer> annotatedData) {
						PlayerBuffer buf = annotatedData.get();
						_buffer	=	new AbstractDataBufferWrapper(buf);
						ba.raiseEvent(this, SignInManager._eventName+"_friendsloaded",
								_buffer.GetCount());
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else  if (e instanceof FriendsResolutionRequiredException) {
							errorCode = ((FriendsResolutionRequiredException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_friendsloadfailed", ShowConfirmationForResolution, errorCode);
						if ((e instanceof FriendsResolutionRequiredException) && ShowConfirmationForResolution) {
							askForFriendlistAccess(ba, e);
						}
					}
				});
	}

	/**
	 * Loads by id. Success and failure both raise playerloaded: success with a new PlayerWrapper
	 * and 0, failure with null and the error code.
	 */
	public void LoadPlayer(final BA ba,String PlayerID,boolean forceReload) {
		_pc.loadPlayer(PlayerID, forceReload)
				.addOnSuccessListener(new OnSuccessListener<AnnotatedData<Player>>(){
					@Override
					public void onSuccess(AnnotatedData<Player> annotatedData) {
						ba.raiseEvent(this, SignInManager._eventName+"_playerloaded",
								new PlayerWrapper(annotatedData.get()), 0);
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int errorCode;
						if (e instanceof ApiException) {
							errorCode = ((ApiException)e).getStatusCode();
						}else {
							BA.Log(e.getMessage());
							errorCode =	CommonStatusCodes.ERROR;
						}
						ba.raiseEvent(this, SignInManager._eventName+"_playerloaded",
								null, errorCode);
					}
				});
	}
}
