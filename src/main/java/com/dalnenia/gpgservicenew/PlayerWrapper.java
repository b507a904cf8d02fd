/*
 * Exposes a Google Play Games Player to B4A code as GPGSPlayer, passing most reads straight to the
 * wrapped object. Image addresses come back as strings, with an empty string when the player has
 * none. The two Set...Image methods load an image asynchronously through ImageManager into a B4A
 * ImageView, then report the outcome through an event built from SignInManager's event prefix.
 * Relationship and friends-list status fall back to the constants declared here when the player
 * carries no such info.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;

@BA.ShortName("GPGSPlayer")

public class PlayerWrapper  {
	/**
	 * Null after the no-argument constructor; then every method except IsInitialized and
	 * getMainObject throws a NullPointerException.
	 */
	private Player _pl = null;

	public PlayerWrapper() {
		_pl = null;
	}

	public PlayerWrapper(Player pl) {
		_pl =  pl;
	}

	/**
	 * FRIEND_STATUS_UNKNOWN is what GetPlayerFriendStatus returns when the player has no
	 * relationship info.
	 */
	public static final int FRIEND_STATUS_UNKNOWN = -1;
	public static final int FRIEND_STATUS_NO_RELATIONSHIP = 0;
	public static final int FRIEND_STATUS_FRIEND = 4;
	public static final int FRIEND_LIST_VISIBILITY_UNKNOWN = 0;
	public static final int FRIEND_LIST_VISIBILITY_VISIBLE = 1;
	public static final int FRIEND_LIST_VISIBILITY_REQUEST_REQUIRED = 2;
	public static final int FRIEND_LIST_VISIBILITY_FEATURE_UNAVAILABLE = 3;
	public static final long CURRENT_XP_UNKNOWN = -1;
	public static final long TIMESTAMP_UNKNOWN = -1;

	public boolean IsInitialized() {
		return _pl !=  null;
	}

	/**
	 * landscape true picks the landscape banner and false the portrait one; a missing URI yields
	 * an empty string, never null.
	 */
	public String GetBannerImageUri(boolean landscape) {
		Uri u	=	landscape	?	_pl.getBannerImageLandscapeUri()	:	_pl.getBannerImagePortraitUri();
		return	u	!=	null	?	u.toString()	:	"";
	}

	public String GetDisplayName() {
		return _pl.getDisplayName();
	}

	public int GetFriendsListVisibilityStatus() {
		// Without current player info the result is FRIEND_LIST_VISIBILITY_UNKNOWN, 0.
		if (_pl.getCurrentPlayerInfo() != null) {
			return _pl.getCurrentPlayerInfo().getFriendsListVisibilityStatus();
		}else {
			return FRIEND_LIST_VISIBILITY_UNKNOWN;
		}
	}
	public PlayerLevelInfoWrapper GetLevelInfo() {
		return	new PlayerLevelInfoWrapper(_pl.getLevelInfo());
	}

	public int GetPlayerFriendStatus() {
		// Without relationship info the result is FRIEND_STATUS_UNKNOWN, -1.
		if (_pl.getRelationshipInfo() != null) {
			return _pl.getRelationshipInfo().getFriendStatus();
		}else {
			return FRIEND_STATUS_UNKNOWN;
		}
	}

	public String GetPlayerId() {
		return _pl.getPlayerId();
	}

	public String GetProfileImageUri(boolean hiRes) {
		Uri u	=	hiRes	?	_pl.getHiResImageUri()	:	_pl.getIconImageUri();
		return	u	!=	null	?	u.toString()	:	"";
	}

	public long GetRetrievedTimestamp() {
		return	_pl.getRetrievedTimestamp();
	}

	public String GetTitle() {
		return	_pl.getTitle();
	}

	public boolean HasHiResImage() {
		return	_pl.hasHiResImage();
	}

	public boolean HasIconImage() {
		return	_pl.hasIconImage();
	}

	/**
	 * With a URI the load is asynchronous and the method returns before the image arrives. The
	 * result is known only from the playerbannerimageloaded event, which carries the URI string
	 * and a success flag.
	 */
	public void SetBannerImage(final BA ba,final boolean landscape,final ImageViewWrapper imageView) {
		Uri u	=	landscape	?	_pl.getBannerImageLandscapeUri()	:	_pl.getBannerImagePortraitUri();
		if (u	!=	null) {
			ImageManager
					.create(ba.context)
					.loadImage(new ImageManager.OnImageLoadedListener() {

						@Override
						public void onImageLoaded(Uri u, Drawable d, boolean ok) {
							// On failure the image view keeps its old content, but the event is
							// still raised with ok false.
							if (ok) {
								imageView.setBitmap(((BitmapDrawable)d).getBitmap());
							}
							ba.raiseEvent(this, SignInManager._eventName+"_playerbannerimageloaded", u.toString(),ok);
						}
					}, u);
		}else {
			// No URI: the event is raised at once with a null URI and false.
			ba.raiseEvent(this, SignInManager._eventName+"_playerbannerimageloaded", null,false);
		}
	}

	/**
	 * Same flow as SetBannerImage, with hiRes choosing the high-resolution or icon image and the
	 * event named playerprofileimageloaded.
	 */
	public void SetProfileImage(final BA ba,final boolean hiRes,final ImageViewWrapper imageView) {
		Uri u	=	hiRes	?	_pl.getHiResImageUri()	:	_pl.getIconImageUri();
		if (u	!=	null) {
			ImageManager
					.create(ba.context)
					.loadImage(new ImageManager.OnImageLoadedListener() {

						@Override
						public void onImageLoaded(Uri u, Drawable d, boolean ok) {
							if (ok) {
								imageView.setBitmap(((BitmapDrawable)d).getBitmap());
							}
							ba.raiseEvent(this, SignInManager._eventName+"_playerprofileimageloaded", u.toString(), ok);
						}
					}, u);
		}else {
			ba.raiseEvent(this, SignInManager._eventName+"_playerprofileimageloaded", null, false);
		}
	}

	/**
	 * Lets other wrappers reach the Player, as GetCompareProfileIntent2 does.
	 */
	public Player getMainObject() {
		return _pl;
	}
}
