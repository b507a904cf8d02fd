// Stand-in for the B4X library class BitmapCreatorEffects: new bitmaps made from a bitmap, mirrored left to right
// or top to bottom, or with one colour replaced by another (keeping each pixel's own alpha when asked).
package raldadex.minegamespro;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreatoreffects extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        return "";
    }

    public B4XViewWrapper.B4XBitmapWrapper _fliphorizontal(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
        return scaled(_bmp.getObject(), -1, 1);
    }

    public B4XViewWrapper.B4XBitmapWrapper _flipvertical(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
        return scaled(_bmp.getObject(), 1, -1);
    }

    private static B4XViewWrapper.B4XBitmapWrapper scaled(Bitmap b, float sx, float sy) {
        Matrix m = new Matrix();
        m.preScale(sx, sy);
        return wrap(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false));
    }

    /** Pixels of oldColor (its RGB only, with keepAlpha) become newColor (with the pixel's alpha, with keepAlpha). */
    public B4XViewWrapper.B4XBitmapWrapper _replacecolor(B4XViewWrapper.B4XBitmapWrapper _bmp, int _oldcolor,
                                                         int _newcolor, boolean _keepalpha) throws Exception {
        Bitmap b = _bmp.getObject();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) {
            if (_keepalpha ? (px[i] & 0xFFFFFF) == (_oldcolor & 0xFFFFFF) : px[i] == _oldcolor)
                px[i] = _keepalpha ? (px[i] & 0xFF000000) | (_newcolor & 0xFFFFFF) : _newcolor;
        }
        return wrap(Bitmap.createBitmap(px, b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888));
    }

    private static B4XViewWrapper.B4XBitmapWrapper wrap(Bitmap b) {
        return (B4XViewWrapper.B4XBitmapWrapper) B4XViewWrapper.B4XBitmapWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(), b);
    }
}
