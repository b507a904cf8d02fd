/*
 * Presents a Play Games leaderboard to B4A code: simple getters forward to the wrapped
 * Leaderboard, GetVariants converts its variants into a B4A List of LeaderboardVariantWrapper
 * objects, and SetIconImage loads the icon into an ImageView asynchronously, reporting through
 * "_leaderboardiconimageloaded". A null icon URI becomes "" in GetIconImageUri and an immediate
 * event with null and false in SetIconImage.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

@BA.ShortName("GPGSLeaderboard")
public class LeaderboardWrapper {
    /**
     * GetScoreOrder returns the client's order code unchanged; these constants name 1 for
     * larger-is-better and 0 for smaller-is-better.
     */
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;
    public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;

    private Leaderboard _lb = null;

    public LeaderboardWrapper() {
        _lb = null;
    }

    public LeaderboardWrapper(Leaderboard lb) {
        _lb = lb;
    }

    public String GetDisplayName() {
        return _lb.getDisplayName();
    }

    public String GetIconImageUri() {
        return (_lb.getIconImageUri() != null) ? _lb.getIconImageUri().toString() : "";
    }

    public String GetLeaderboardId() {
        return _lb.getLeaderboardId();
    }

    public int GetScoreOrder() {
        return _lb.getScoreOrder();
    }

    public List GetVariants() {
        // A fresh List is built and initialized on every call and keeps the order of getVariants;
        // no variants give an initialized empty List.
        List l = new List();
        l.Initialize();

        for (LeaderboardVariant lbv : _lb.getVariants()) {
            l.Add(new LeaderboardVariantWrapper(lbv));
        }

        return l;
    }

    public boolean IsInitialized() {
        return _lb != null;
    }

    public void SetIconImage(final BA ba, final ImageViewWrapper IV) {
        if (_lb.getIconImageUri() != null) {
            ImageManager im = ImageManager.create(ba.context);
            im.loadImage(new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drwbl, boolean wasLoaded) {
                    // The bitmap is set only when loading succeeded; the event still fires with
                    // the URI string and the flag.
                    if (wasLoaded) IV.setBitmap(((BitmapDrawable) drwbl).getBitmap());

                    ba.raiseEvent(this, SignInManager._eventName + "_leaderboardiconimageloaded", uri.toString(), wasLoaded);
                }
            }, _lb.getIconImageUri());
        } else {
            ba.raiseEvent(this, SignInManager._eventName + "_leaderboardiconimageloaded", null, false);
        }
    }
}
