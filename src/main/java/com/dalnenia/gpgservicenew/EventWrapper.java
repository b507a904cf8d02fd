/*
 * Exposes one Play Games event to B4A code. The getters forward to the held event, and the icon
 * URI becomes a string, with "" when there is none. SetIconImage loads that icon asynchronously
 * into an ImageView and then raises an event whose name is built from SignInManager._eventName. On
 * a wrapper built with no argument only IsInitialized is usable, because every other member reads
 * the event directly.
 */
package com.dalnenia.gpgservicenew;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.event.Event;

@BA.ShortName("GPGSEvent")
public class EventWrapper {
    /**
     * Each wrapper holds its own event.
     */
    private Event _ev;

    public EventWrapper()
    {
        _ev = null;
    }

    /**
     * The event is kept by reference, so the getters report whatever the passed object reports at
     * call time.
     */
    public EventWrapper(Event event)
    {
        _ev = event;
    }

    public String GetDescription(){
        return _ev.getDescription();
    }

    public String GetEventId(){
        return _ev.getEventId();
    }

    public String GetFormattedValue(){
        return _ev.getFormattedValue();
    }

    public String GetIconImageUri(){
        String str = "";
        if (_ev.getIconImageUri() != null) {
            str = _ev.getIconImageUri().toString();
        }
        return str;
    }

    public String GetName(){
        return _ev.getName();
    }

    /**
     * A new PlayerWrapper is made around the event's player on each call.
     */
    public PlayerWrapper GetPlayer(){
        return new PlayerWrapper(_ev.getPlayer());
    }

    public long GetValue(){
        return _ev.getValue();
    }

    public boolean IsInitialized(){
        return _ev != null;
    }

    public boolean IsVisible(){
        return _ev.isVisible();
    }

    /**
     * When there is an icon URI, the loaded drawable is set on the ImageView only if b is true,
     * and <prefix>_eventiconimageloaded then fires with the URI string and b. With no URI, that
     * event fires at once with null and false.
     */
    public void SetIconImage(final BA ba, final ImageViewWrapper IV){
        if(_ev.getIconImageUri() != null) {
            ImageManager imageManager = ImageManager.create(ba.context);
            ImageManager.OnImageLoadedListener onImageLoadedListener = new ImageManager.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Uri uri, Drawable drawable, boolean b) {
                    if (b) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        IV.setBitmap(bitmap);
                    }
                    ba.raiseEvent(this, SignInManager._eventName + "_eventiconimageloaded", uri.toString(), b);
                }
            };
            imageManager.loadImage(onImageLoadedListener, _ev.getIconImageUri());
        }
        else
            ba.raiseEvent(this, SignInManager._eventName + "_eventiconimageloaded", null, false);
    }

}
