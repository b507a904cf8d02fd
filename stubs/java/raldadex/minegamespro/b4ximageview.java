// Stand-in for the B4X library custom view B4XImageView: an image view inside its base panel that shows a bitmap
// by ResizeMode (FIT, the default; FILL; FILL_WIDTH; FILL_HEIGHT), centred. Created by LoadLayout or in code
// (_initialize then _designercreateview with a base panel of the wanted size); the instance is the base's tag.
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _iv = null;
    public B4XViewWrapper.B4XBitmapWrapper _mbitmap = null;
    public String _mresizemode = "";

    public String _class_globals() throws Exception {
        _mbase = new B4XViewWrapper();
        _iv = new B4XViewWrapper();
        _mbitmap = new B4XViewWrapper.B4XBitmapWrapper();
        _mresizemode = "FIT";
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
        if (_props.IsInitialized() && _props.ContainsKey("ResizeMode"))
            _mresizemode = String.valueOf(_props.Get("ResizeMode"));
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.Initialize(ba, "");
        _iv = (B4XViewWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), iv.getObject());
        _mbase.AddView((View) _iv.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
        return "";
    }

    public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
        _mbitmap = _bmp;
        _update();
        return "";
    }

    public String _setresizemode(String _mode) throws Exception {
        _mresizemode = _mode;
        _update();
        return "";
    }

    /** Places the image view in the base by the resize mode and shows the bitmap (nothing without one). */
    public String _update() throws Exception {
        if (!_mbitmap.IsInitialized()) {
            _iv.SetBitmap(null);
            return "";
        }
        double w = _mbase.getWidth(), h = _mbase.getHeight();
        double bw = _mbitmap.getWidth(), bh = _mbitmap.getHeight();
        double sx = w / bw, sy = h / bh;
        switch (_mresizemode) {
            case "FILL_WIDTH": sy = sx; break;
            case "FILL_HEIGHT": sx = sy; break;
            case "FILL": break;
            // Any other mode, such as the library's FILL_NO_DISTORTIONS or NONE, is drawn here as
            // FIT, scaled by the smaller ratio.
            default: sx = sy = Math.min(sx, sy);
        }
        int iw = (int) Math.round(bw * sx), ih = (int) Math.round(bh * sy);
        _iv.SetLayoutAnimated(0, (int) ((w - iw) / 2), (int) ((h - ih) / 2), iw, ih);
        _iv.SetBitmap(_mbitmap.getObject());
        return "";
    }
}
