// Stand-in for Google Play services' ImageManager (com.google.android.gms.common.images.ImageManager):
// loads the image at a content or file Uri and hands it to the listener on the main looper (null and false
// when it cannot be read).
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

public final class ImageManager {
    private final Context context;

    private ImageManager(Context context) {
        this.context = context;
    }

    public static ImageManager create(Context context) {
        return new ImageManager(context);
    }

    public void loadImage(OnImageLoadedListener listener, Uri uri) {
        // Reads and decodes on the main looper itself, with no cache; the library decodes in the
        // background and only calls back on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            Drawable drawable = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                drawable = Drawable.createFromStream(in, uri.toString());
            } catch (Exception e) {
                // unreadable: reported as not loaded
            }
            listener.onImageLoaded(uri, drawable, drawable != null);
        });
    }

    public interface OnImageLoadedListener {
        void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
    }
}
