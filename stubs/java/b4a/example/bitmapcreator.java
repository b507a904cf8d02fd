// Stand-in for the B4X library class BitmapCreator (b4a.example.bitmapcreator): a bitmap of the given size to
// draw on; FillGradient fills a rectangle with a linear gradient of the colours in a GradientDrawable orientation
// (LEFT_RIGHT, TOP_BOTTOM, ...); SetBitmapToImageView shows a bitmap in an image view.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator extends B4AClass.ImplB4AClass {
    public B4XCanvas.B4XRect _targetrect = null;
    public Bitmap _bmp = null;

    public String _class_globals() throws Exception {
        _targetrect = new B4XCanvas.B4XRect();
        return "";
    }

    public String _initialize(BA _ba, int _width, int _height) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        _bmp = Bitmap.createBitmap(Math.max(1, _width), Math.max(1, _height), Bitmap.Config.ARGB_8888);
        _targetrect.Initialize(0, 0, _bmp.getWidth(), _bmp.getHeight());
        return "";
    }

    public String _fillgradient(int[] _clrs, B4XCanvas.B4XRect _rect, String _orientation) throws Exception {
        GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.valueOf(_orientation), _clrs);
        float l = _rect.getCenterX() - _rect.getWidth() / 2, t = _rect.getCenterY() - _rect.getHeight() / 2;
        g.setBounds(Math.round(l), Math.round(t), Math.round(l + _rect.getWidth()), Math.round(t + _rect.getHeight()));
        g.draw(new Canvas(_bmp));
        return "";
    }

    public B4XViewWrapper.B4XBitmapWrapper _getbitmap() throws Exception {
        return (B4XViewWrapper.B4XBitmapWrapper) B4XViewWrapper.B4XBitmapWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(), _bmp);
    }

    public String _setbitmaptoimageview(B4XViewWrapper.B4XBitmapWrapper _bitmap, B4XViewWrapper _imageview)
            throws Exception {
        _imageview.SetBitmap(_bitmap.getObject());
        return "";
    }
}
