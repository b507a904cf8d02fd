/*
 * Exposes a Play Games Game record to B4A code as read-only getters plus three asynchronous image
 * loaders. Getters forward straight to the wrapped Game, except the three URI getters, which turn
 * a null URI into an empty string. Each Set*Image method checks its URI, loads it through an
 * ImageManager created from the BA context, puts the bitmap into the given ImageView only when the
 * load succeeded, and then raises an event named from SignInManager._eventName with the URI string
 * and a success flag. A null URI skips loading and raises the event at once with null and false.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Game;

@BA.ShortName("GPGSGame")
public class GameWrapper {
    /**
     * Null after the no-argument constructor; every getter and image method then throws
     * NullPointerException, so callers should check IsInitialized first.
     */
    private Game _gm = null;

    public GameWrapper() {
        _gm = null;
    }

    public GameWrapper(Game gm) {
        _gm = gm;
    }

    // Public... Normal Properties...
    public boolean AreSnapshotsEnabled() {
        return _gm.areSnapshotsEnabled();
    }

    public int GetAchievementTotalCount() {
        return _gm.getAchievementTotalCount();
    }

    public String GetApplicationId() {
        return _gm.getApplicationId();
    }

    public String GetDescription() {
        return _gm.getDescription();
    }

    public String GetDeveloperName() {
        return _gm.getDeveloperName();
    }

    public String GetDisplayName() {
        return _gm.getDisplayName();
    }

    public String GetFeaturedImageUri() {
        // For example, a game with no featured image yields "" rather than null, so B4A code can
        // compare strings without a null check.
        return (_gm.getFeaturedImageUri() != null) ? _gm.getFeaturedImageUri().toString() : "";
    }

    public String GetHiResImageUri() {
        return (_gm.getHiResImageUri() != null) ? _gm.getHiResImageUri().toString() : "";
    }

    public String GetIconImageUri() {
        return (_gm.getIconImageUri() != null) ? _gm.getIconImageUri().toString() : "";
    }

    public int GetLeaderboardCount() {
        return _gm.getLeaderboardCount();
    }

    public String GetPrimaryCategory() {
        return _gm.getPrimaryCategory();
    }

    public String GetSecondaryCategory() {
        return _gm.getSecondaryCategory();
    }

    public String GetThemeColor() {
        return _gm.getThemeColor();
    }

    public boolean HasGamepadSupport() {
        return _gm.hasGamepadSupport();
    }

    public boolean IsInitialized() {
        return _gm != null;
    }

    // Public... Asyncronous Methods...
    public void SetFeaturedImage(final BA ba, final ImageViewWrapper IV) {
        if (_gm.getFeaturedImageUri() != null) {
            ImageManager im = ImageManager.create(ba.context);
            im.loadImage(new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drwbl, boolean wasLoaded) {
                    // The bitmap is set only when wasLoaded is true, but the event is raised in
                    // both cases, with the URI string identifying which image finished.
                    if (wasLoaded) IV.setBitmap(((BitmapDrawable) drwbl).getBitmap());

                    ba.raiseEvent(this, SignInManager._eventName + "_gamefeaturedimageloaded", uri.toString(), wasLoaded);
                }
            }, _gm.getFeaturedImageUri());
        } else {
            // With no URI to load, the event fires synchronously, before this method returns,
            // carrying a null URI and false.
            ba.raiseEvent(this, SignInManager._eventName + "_gamefeaturedimageloaded", null, false);
        }
    }

    public void SetHiResImage(final BA ba, final ImageViewWrapper IV) {
        if (_gm.getHiResImageUri() != null) {
            ImageManager im = ImageManager.create(ba.context);
            im.loadImage(new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drwbl, boolean wasLoaded) {
                    if (wasLoaded) IV.setBitmap(((BitmapDrawable) drwbl).getBitmap());

                    ba.raiseEvent(this, SignInManager._eventName + "_gamehiresimageloaded", uri.toString(), wasLoaded);
                }
            }, _gm.getHiResImageUri());
        } else {
            ba.raiseEvent(this, SignInManager._eventName + "_gamehiresimageloaded", null, false);
        }
    }

    public void SetIconImage(final BA ba, final ImageViewWrapper IV) {
        if (_gm.getIconImageUri() != null) {
            ImageManager im = ImageManager.create(ba.context);
            im.loadImage(new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drwbl, boolean wasLoaded) {
                    if (wasLoaded) IV.setBitmap(((BitmapDrawable) drwbl).getBitmap());

                    ba.raiseEvent(this, SignInManager._eventName + "_gameiconimageloaded", uri.toString(), wasLoaded);
                }
            }, _gm.getIconImageUri());
        } else {
            ba.raiseEvent(this, SignInManager._eventName + "_gameiconimageloaded", null, false);
        }
    }
}
