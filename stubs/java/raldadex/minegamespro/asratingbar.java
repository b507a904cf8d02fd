// Stand-in for a community rating bar custom view (ASRatingBar): a row of star images (the designer's "Stars"
// property, 5 by default) showing the filled image up to the current rating and the empty one after it; a tap on a
// star sets the rating to its number. FontToBitmap draws a text glyph in a colour on a bitmap (a solid disc of the
// colour when the font has no glyph for it). The instance is the base's tag.
package raldadex.minegamespro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class asratingbar extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper[] _stars = null;
    public B4XViewWrapper.B4XBitmapWrapper _filled = null;
    public B4XViewWrapper.B4XBitmapWrapper _empty = null;
    public int _currentrating = 0;

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _filled = new B4XViewWrapper.B4XBitmapWrapper();
        _empty = new B4XViewWrapper.B4XBitmapWrapper();
        _currentrating = 0;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null) ba = new BA(_ba, this, null, getClass().getName());
        _class_globals();
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _mbase = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _mbase.setTag(this);
        int n = _props.IsInitialized() && _props.ContainsKey("Stars") ? (int) BA.ObjectToNumber(_props.Get("Stars")) : 5;
        _stars = new B4XViewWrapper[n];
        int s = Math.min(_mbase.getHeight(), _mbase.getWidth() / n), left = (_mbase.getWidth() - n * s) / 2;
        for (int i = 0; i < n; i++) {
            ImageViewWrapper iv = new ImageViewWrapper();
            iv.Initialize(ba, "");
            final int rating = i + 1;
            iv.getObject().setOnClickListener(v -> {
                _currentrating = rating;
                _draw();
            });
            _stars[i] = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), iv.getObject());
            _mbase.AddView(iv.getObject(), left + i * s, (_mbase.getHeight() - s) / 2, s, s);
        }
        return "";
    }

    public B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(String _text, boolean _ismaterialicons, float _fontsize,
                                                        int _color) throws Exception {
        int side = Math.max(1, Common.DipToCurrent((int) Math.ceil(_fontsize * 1.2)));
        Bitmap bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(_color);
        p.setTypeface(Typeface.DEFAULT);
        p.setTextSize(Common.DipToCurrent((int) _fontsize));
        p.setTextAlign(Paint.Align.CENTER);
        if (p.hasGlyph(_text)) c.drawText(_text, side / 2f, side / 2f - (p.descent() + p.ascent()) / 2, p);
        else c.drawCircle(side / 2f, side / 2f, side * 0.4f, p);
        return (B4XViewWrapper.B4XBitmapWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp);
    }

    public String _setimages(B4XViewWrapper.B4XBitmapWrapper _filledimage, B4XViewWrapper.B4XBitmapWrapper _emptyimage)
            throws Exception {
        _filled = _filledimage;
        _empty = _emptyimage;
        _draw();
        return "";
    }

    public int _getcurrentrating() throws Exception {
        return _currentrating;
    }

    private void _draw() {
        if (!_filled.IsInitialized()) return;
        for (int i = 0; i < _stars.length; i++)
            _stars[i].SetBitmap((i < _currentrating ? _filled : _empty).getObject());
    }
}
