/*
 * Presents one Play Games leaderboard score to B4A code: getters forward to the wrapped
 * LeaderboardScore, and SetScoreHolderImage loads the holder's picture into an ImageView. The
 * HiRes flag picks between the high-resolution and icon URIs in both GetScoreHolderImageUri and
 * SetScoreHolderImage, and a missing URI becomes "" or an immediate failure event.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

@BA.ShortName("GPGSLeaderboardScore")
public class LeaderboardScoreWrapper {
    /**
     * Named value for an unknown rank, exposed to B4A code; GetRank passes the client's rank
     * through unchanged rather than mapping it.
     */
    public static final int LEADERBOARD_RANK_UNKNOWN = -1;
    private LeaderboardScore _lbs = null;

    public LeaderboardScoreWrapper() {
        _lbs = null;
    }

    public LeaderboardScoreWrapper(LeaderboardScore lbs) {
        _lbs = lbs;
    }

    public String GetDisplayRank() {
        return _lbs.getDisplayRank();
    }

    public String GetDisplayScore() {
        return _lbs.getDisplayScore();
    }

    public long GetRank() {
        return _lbs.getRank();
    }

    public long GetRawScore() {
        return _lbs.getRawScore();
    }

    public PlayerWrapper GetScoreHolder() {
        // A new PlayerWrapper is built on every call, so two calls give distinct wrapper objects.
        return new PlayerWrapper(_lbs.getScoreHolder());
    }

    public String GetScoreHolderDisplayName() {
        return _lbs.getScoreHolderDisplayName();
    }

    public String GetScoreHolderImageUri(boolean HiRes) {
        Uri imguri = (HiRes) ? _lbs.getScoreHolderHiResImageUri() : _lbs.getScoreHolderIconImageUri();
        return (imguri != null) ? imguri.toString() : "";
    }

    public String GetScoreTag() {
        return _lbs.getScoreTag();
    }

    public long GetTimestampMillis() {
        return _lbs.getTimestampMillis();
    }

    public boolean IsInitialized() {
        return _lbs != null;
    }

    public void SetScoreHolderImage(final BA ba, boolean HiRes, final ImageViewWrapper IV) {
        Uri imguri = (HiRes) ? _lbs.getScoreHolderHiResImageUri() : _lbs.getScoreHolderIconImageUri();

        if (imguri != null) {
            ImageManager im = ImageManager.create(ba.context);
            im.loadImage(new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drwbl, boolean wasLoaded) {
                    if (wasLoaded) IV.setBitmap(((BitmapDrawable) drwbl).getBitmap());

                    // The event name is _playerprofileimageloaded rather than a score-specific
                    // one; it carries the URI string and whether loading succeeded, and the bitmap
                    // is set only when it did.
                    ba.raiseEvent(this, SignInManager._eventName + "_playerprofileimageloaded", uri.toString(), wasLoaded);
                }
            }, imguri);
        } else {
            ba.raiseEvent(this, SignInManager._eventName + "_playerprofileimageloaded", null, false);
        }
    }
}
