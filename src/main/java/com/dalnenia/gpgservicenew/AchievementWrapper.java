/*
 * Exposes one Play Games achievement to B4A code. The getters forward to the held achievement, and
 * image URIs become strings, with "" when there is none. The two image setters load a picture
 * asynchronously into an ImageView and then raise an event whose name is built from
 * SignInManager._eventName. On a wrapper built with no argument only IsInitialized is usable,
 * because every other member reads the achievement directly.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.achievement.Achievement;

@BA.ShortName("GPGSAchievement")
public class AchievementWrapper {
    /**
     * GetType passes the library's type code through unchanged, so its result is compared against
     * these.
     */
    public final static int TYPE_STANDARD = 0;
    public final static int TYPE_INCREMENTAL = 1;

    /**
     * GetState passes the library's state code through unchanged, so these are the values to
     * compare it with.
     */
    public final static int STATE_UNLOCKED = 0;
    public final static int STATE_REVEALED = 1;
    public final static int STATE_HIDDEN = 2;

    /**
     * Each wrapper holds its own achievement.
     */
    private Achievement _ach;

    public AchievementWrapper()
    {
        _ach = null;
    }

    /**
     * The achievement is kept by reference, so every getter reports whatever the passed object
     * reports at call time.
     */
    public AchievementWrapper(Achievement achievement)
    {
        _ach = achievement;
    }

    public String GetAchievementId(){
        return _ach.getAchievementId();
    }

    public int GetCurrentSteps(){
        return _ach.getCurrentSteps();
    }

    public String GetDescription(){
        return _ach.getDescription();
    }

    public String GetFormattedCurrentSteps(){
        return _ach.getFormattedCurrentSteps();
    }

    public String GetFormattedTotalSteps(){
        return _ach.getFormattedTotalSteps();
    }

    public long GetLastUpdatedTimestamp(){
        return _ach.getLastUpdatedTimestamp();
    }

    public String GetName(){
        return _ach.getName();
    }

    /**
     * A new PlayerWrapper is made around the achievement's player on each call.
     */
    public PlayerWrapper GetPlayer(){
        return new PlayerWrapper(_ach.getPlayer());
    }

    /**
     * The URI is turned into its string form, and "" is returned when the achievement has none, so
     * this getter never hands back null.
     */
    public String GetRevealedImageUri(){
        String str = "";
        if (_ach.getRevealedImageUri() != null){
            str = _ach.getRevealedImageUri().toString();
        }
        return str;
    }

    public int GetState(){
        return _ach.getState();
    }

    public int GetTotalSteps(){
        return _ach.getTotalSteps();
    }

    public int GetType(){
        return _ach.getType();
    }

    public String GetUnlockedImageUri(){
        String str = "";
        if (_ach.getUnlockedImageUri() != null){
            str = _ach.getUnlockedImageUri().toString();
        }
        return str;
    }

    public long GetXpValue(){
        return _ach.getXpValue();
    }

    public boolean IsInitialized(){
        return _ach != null;
    }

    /**
     * Loads the revealed image through ImageManager and raises <prefix>_revealedimageloaded with
     * the URI string and a success flag. When there is no URI, the same event fires at once with
     * null and false, so a missing image also ends in the event.
     */
    public void SetRevealedImage(final BA ba, final ImageViewWrapper IV){
        if(_ach.getRevealedImageUri() != null) {
            ImageManager imageManager = ImageManager.create(ba.context);
            ImageManager.OnImageLoadedListener onImageLoadedListener = new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
                    // The drawable is only read and set as the ImageView's bitmap when the load
                    // succeeded. The event fires either way, with b as its flag.
                    if (b) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        IV.setBitmap(bitmap);
                    }
                    ba.raiseEvent(this, SignInManager._eventName + "_revealedimageloaded", uri.toString(), b);
                }
            };
            imageManager.loadImage(onImageLoadedListener, _ach.getRevealedImageUri());
        }
        else
            ba.raiseEvent(this, SignInManager._eventName + "_revealedimageloaded", null, false);
    }

    /**
     * Follows the same flow as SetRevealedImage, but uses the unlocked image URI and the
     * _unlockedimageloaded event.
     */
    public void SetUnlockedImage(final BA ba, final ImageViewWrapper IV){
        if(_ach.getUnlockedImageUri() != null) {
            ImageManager imageManager = ImageManager.create(ba.context);
            ImageManager.OnImageLoadedListener onImageLoadedListener = new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
                    if (b) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        IV.setBitmap(bitmap);
                    }
                    ba.raiseEvent(this, SignInManager._eventName + "_unlockedimageloaded", uri.toString(), b);
                }
            };
            imageManager.loadImage(onImageLoadedListener, _ach.getUnlockedImageUri());
        }
        else
            ba.raiseEvent(this, SignInManager._eventName + "_unlockedimageloaded", null, false);
    }
}
