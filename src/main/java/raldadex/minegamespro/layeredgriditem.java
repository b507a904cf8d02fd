/*
 * Builds one grid cell inside a panel its grid has already placed and sized. Three full-size image
 * layers are stacked in creation order, and a centred label is added last so it sits on top. The
 * panel's tag is set to the item itself, which is how layeredgridresponse finds the item behind a
 * touched panel. The setters below act on that label and panel only.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One cell of a layeredgridresponse: three image layers, bottom to top, and a label over them, in the
 * item's panel. TheTag is "col,row".
 */
public class layeredgriditem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.layeredgriditem");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", layeredgriditem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * This is set only by Initialize and is never parsed here.
 */
public String _thetag = "";
public B4XViewWrapper _itempanel = null;
public b4ximageview _itemimageview = null;
public b4ximageview _itemimageview2 = null;
public b4ximageview _itemimageview3 = null;
public B4XViewWrapper _itemlabel = null;
public String  _class_globals() throws Exception{
_thetag = "";
_itempanel = new B4XViewWrapper();
_itemimageview = new b4ximageview();
_itemimageview2 = new b4ximageview();
_itemimageview3 = new b4ximageview();
_itemlabel = new B4XViewWrapper();
return "";
}
// Fills the item's panel (already placed at its size): the image layers over the whole item, then the
// label, labelscale of the item's size and centred, shown when labelvisible.
public String  _initialize(BA _ba,B4XViewWrapper _panel,String _tag,float _labelscale,boolean _labelvisible) throws Exception{
innerInitialize(_ba);
LabelWrapper _lbl = null;
int _lw = 0;
int _lh = 0;
_thetag = _tag;
_itempanel = _panel;
// The touch handler in layeredgridresponse casts this tag back to the item. The tag must stay this
// object.
_itempanel.setTag(this);
// Views added later are drawn above earlier ones, so _itemimageview is the bottom layer and
// _itemimageview3 is the top one.
_itemimageview = _addimagelayer();
_itemimageview2 = _addimagelayer();
_itemimageview3 = _addimagelayer();
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_itemlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
// For a 100×80 panel with labelscale 0.6, the label is 60×48 and placed at (20,16).
_lw = (int) (_panel.getWidth()*_labelscale);
_lh = (int) (_panel.getHeight()*_labelscale);
_panel.AddView((View)(_itemlabel.getObject()),(int) ((_panel.getWidth()-_lw)/2.0),(int) ((_panel.getHeight()-_lh)/2.0),_lw,_lh);
_itemlabel.SetTextAlignment("CENTER","CENTER");
_itemlabel.setVisible(_labelvisible);
return "";
}
/**
 * Each layer is a new base panel the size of the item, turned into a b4ximageview with ResizeMode
 * FILL. Its callback is this item and its event name is empty.
 */
public b4ximageview  _addimagelayer() throws Exception{
b4ximageview _iv = null;
B4XViewWrapper _base = null;
Map _props = null;
_iv = new b4ximageview();
_iv._initialize(ba,this,"");
_base = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The size is read from _itempanel now, so layers do not follow any later resize of the panel.
_itempanel.AddView((View)(_base.getObject()),0,0,_itempanel.getWidth(),_itempanel.getHeight());
_props = Common.createMap(new Object[] {"ResizeMode","FILL"});
_iv._designercreateview(_base.getObject(),new LabelWrapper(),_props);
return _iv;
}
public String  _settext(String _text) throws Exception{
_itemlabel.setText(BA.ObjectToCharSequence(_text));
return "";
}
public String  _gettext() throws Exception{
return _itemlabel.getText();
}
public String  _settextcolor(int _color) throws Exception{
_itemlabel.setTextColor(_color);
return "";
}
// A disabled item takes no taps.
public String  _setenabled(boolean _enabled) throws Exception{
_itempanel.setEnabled(_enabled);
return "";
}
/**
 * No sub is dispatched by name here. The sender is recorded and every name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
