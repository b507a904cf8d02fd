/*
 * Builds a settings screen inside a given parent and reacts to taps on its rows. _initialize
 * replaces the parent's views with a ScrollView that holds one inner panel. Each Add* method
 * places its view at _nexttop, moves _nexttop down by the row height and grows the inner panel to
 * match, so rows stack in call order. Every row is a _settingsitem stored in _items under its key,
 * and the Row and Switch event handlers find the item again through the sender's tag. Choosing
 * from a list runs as a resumable sub, so _choose returns before the user answers.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import android.view.View;
import android.widget.ScrollView;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The list of settings in a scrolling panel, one row per item under its key, titles localized. A tap on a
 * two-line row raises <Key>_Click on the callback. A choice row shows its options: the one picked is
 * stored in GlobalVars.KVS_Global, its index under <Key> and its (English) text under <Key>Str, then
 * <Key>_Click is raised. A switch row (or a tap on it) stores its state under <Key> and raises
 * <Key>_CheckChanged(Checked).
 */
public class settingspanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.settingspanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", settingspanel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * The kind of row follows from its fields: a non-null Switch marks a switch row, initialized
     * Options without a switch mark a choice row, and neither marks a plain two-line row. Label2
     * is the second line, which shows the current choice or switch text.
     */
    public static class _settingsitem {
        public boolean IsInitialized;
        public String Key;
        public String Title;
        public LabelWrapper Label2;
        public List Options;
        public int Index;
        public b4xswitch Switch;

        public void Initialize() {
            IsInitialized = true;
            Key = "";
            Title = "";
            Label2 = new LabelWrapper();
            Options = new List();
            Index = 0;
            Switch = null;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

public Common __c = null;
public Object _mcallback = null;
public B4XViewWrapper _inner = null;
public int _padding = 0;
public int _textcolor = 0;
public int _dividercolor = 0;
/**
 * Top of the next row in the inner panel; after every add it is also the panel's height.
 */
public int _nexttop = 0;
/**
 * Rows by key. A key added twice points to the later item, so taps on either row act on that item.
 */
public Map _items = null;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_inner = new B4XViewWrapper();
_padding = 0;
_textcolor = 0;
_dividercolor = 0;
_nexttop = 0;
_items = new Map();
return "";
}
// The list replaces whatever the parent held.
public String  _initialize(BA _ba,B4XViewWrapper _parent,Object _callback,int _paddingpx,int _bgcolor,int _txtcolor,int _linecolor) throws Exception{
// Must come first: class_globals, run from here, resets every field and would otherwise overwrite
// the values set below.
innerInitialize(_ba);
B4XViewWrapper _sv = null;
_mcallback = _callback;
_padding = _paddingpx;
_textcolor = _txtcolor;
_dividercolor = _linecolor;
_items.Initialize();
_parent.RemoveAllViews();
_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new ScrollView(ViewWrapper.context(ba)));
// The ScrollView fills the parent. The inner panel starts at height 0 and grows as rows are added,
// so the view scrolls once the rows are taller than the parent.
_parent.AddView((View)(_sv.getObject()),0,0,_parent.getWidth(),_parent.getHeight());
_inner = B4XViewWrapper.XUI.CreatePanel(ba,"");
_sv.AddView((View)(_inner.getObject()),0,0,_parent.getWidth(),0);
_inner.setColor(_bgcolor);
return "";
}
public String  _loc(String _text) throws Exception{
return starter._loc._localize(_text);
}
public boolean  _containssection(String _key) throws Exception{
return _items.ContainsKey(_key);
}
/**
 * The key must have been added by one of the row methods.
 */
public LabelWrapper  _getlabel2bysection(String _key) throws Exception{
return ((_settingsitem)(_items.Get(_key))).Label2;
}
public String  _addtextsectionheader(String _text,int _color,int _height) throws Exception{
// Headers are plain labels and are not put in _items, so they take no taps.
_addlabel(_inner,_padding,_nexttop,_inner.getWidth()-2*_padding,_height,_loc(_text),_color,16);
_nexttop = _nexttop+_height;
_inner.setHeight(_nexttop);
return "";
}
public B4XViewWrapper  _addlabel(B4XViewWrapper _parent,int _left,int _top,int _width,int _height,String _text,int _color,float _size) throws Exception{
LabelWrapper _lbl = null;
B4XViewWrapper _xlbl = null;
_lbl = new LabelWrapper();
// An empty event name gives the label no events.
_lbl.Initialize(ba,"");
_xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_parent.AddView((View)(_xlbl.getObject()),_left,_top,_width,_height);
_xlbl.setText(BA.ObjectToCharSequence(_text));
_xlbl.setTextColor(_color);
_xlbl.setTextSize(_size);
return _xlbl;
}
public String  _addtwolines(String _line1,String _line2,String _key,int _height) throws Exception{
_addrow("",_line1,_line2,_key,_height,0);
return "";
}
public String  _addtwolinesandbitmap(String _bitmapfile,String _line1,String _line2,String _key,int _height) throws Exception{
_addrow(_bitmapfile,_line1,_line2,_key,_height,0);
return "";
}
public String  _addchoiceitem(String _title,String _currenttext,String _key,int _height,int _selectedindex,List _options) throws Exception{
_settingsitem _item = null;
_item = _addrow("",_title,_currenttext,_key,_height,0);
// Options also marks this as a choice row for _row_click. Example: options Easy, Hard with current
// text Hard give Index 1, whatever selectedindex is.
_item.Options = _options;
// The option shown is the one checked in the list; selectedindex when it is not among them.
_item.Index = _options.IndexOf(_currenttext)>-1 ? _options.IndexOf(_currenttext) : _selectedindex;
return "";
}
public String  _addb4xswitchitem(String _title,List _offontexts,String _key,int _height,boolean _default) throws Exception{
_settingsitem _item = null;
B4XViewWrapper _base = null;
boolean _checked = false;
// The stored state wins; _default is used only when the key has no stored value yet.
_checked = BA.ObjectToBoolean(globalvars._kvs_global._getdefault(_key,_default));
// offontexts holds the off text at 0 and the on text at 1. 70 dip is kept free at the row's end
// for the switch.
_item = _addrow("",_title,BA.ObjectToString(_offontexts.Get(_checked ? 1 : 0)),_key,_height,Common.DipToCurrent(70));
_item.Options = _offontexts;
_item.Switch = new b4xswitch();
// The "Switch" event prefix routes value changes to _switch_valuechanged.
_item.Switch._initialize(ba,this,"Switch");
_base = B4XViewWrapper.XUI.CreatePanel(ba,"");
// the switch's Tag: its item's key
_base.setTag(_key);
// _addrow has already moved _nexttop down, so _nexttop - _height is this row's top. The 36 dip
// switch is centred in the row: where 1 dip is 1 px, a 100 px row puts it 32 px below the row's
// top. Its left edge sits 65 dip from the right, inside the 70 dip kept free.
_inner.AddView((View)(_base.getObject()),_inner.getWidth()-Common.DipToCurrent(65),_nexttop-_height+(int) ((_height-Common.DipToCurrent(36))/2.0),Common.DipToCurrent(60),Common.DipToCurrent(36));
// The Value entry gives the switch its stored starting state; _switch_valuechanged later finds the
// item through _sw._tag.
_item.Switch._designercreateview(_base.getObject(),new LabelWrapper(),Common.createMap(new Object[] {"Value",_checked}));
return "";
}
// A row of two lines, after the bitmap when there is one, with rightspace left free at its end.
public _settingsitem  _addrow(String _bitmapfile,String _line1,String _line2,String _key,int _height,int _rightspace) throws Exception{
_settingsitem _item = null;
B4XViewWrapper _row = null;
ImageViewWrapper _iv = null;
B4XViewWrapper _line = null;
int _textleft = 0;
_item = new _settingsitem();
_item.Initialize();
_item.Key = _key;
_item.Title = _line1;
_row = B4XViewWrapper.XUI.CreatePanel(ba,"Row");
_row.setTag(_key);
_inner.AddView((View)(_row.getObject()),0,_nexttop,_inner.getWidth(),_height);
_textleft = _padding;
// With a bitmap, a square image of height - 2 x padding sits inside the padding and the text
// starts at x = height. Example: height 80 and padding 10 give a 60 x 60 image at (10, 10) and
// text from x = 80.
if (_bitmapfile.length()>0) {
_iv = new ImageViewWrapper();
_iv.Initialize(ba,"");
_row.AddView(_iv.getObject(),_padding,_padding,_height-2*_padding,_height-2*_padding);
_iv.setBitmap(B4XViewWrapper.XUI.LoadBitmapResize(Common.File.getDirAssets(),_bitmapfile,_height-2*_padding,_height-2*_padding,true).getObject());
_textleft = _height;
}
// Each line is height / 2 - padding tall: the first starts at padding and the second at the row's
// middle. With height 80 and padding 10 they span 10 to 40 and 40 to 70.
_addlabel(_row,_textleft,_padding,_inner.getWidth()-_textleft-_padding-_rightspace,(int) (_height/2.0-_padding),_loc(_line1),_textcolor,18);
_item.Label2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _addlabel(_row,_textleft,(int) (_height/2.0),_inner.getWidth()-_textleft-_padding-_rightspace,(int) (_height/2.0-_padding),_loc(_line2),_textcolor,14).getObject());
// a one pixel line under the row
_line = B4XViewWrapper.XUI.CreatePanel(ba,"");
_row.AddView((View)(_line.getObject()),0,_height-1,_inner.getWidth(),1);
_line.setColor(_dividercolor);
// Stored before _nexttop moves, under the same key that the row carries as its tag.
_items.Put(_key,_item);
_nexttop = _nexttop+_height;
_inner.setHeight(_nexttop);
return _item;
}
public String  _row_click() throws Exception{
B4XViewWrapper _row = null;
_settingsitem _item = null;
// The sender is the Row panel that was tapped; its tag is the item's key.
_row = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), BA.senderHolder.get());
_item = (_settingsitem)(_items.Get(_row.getTag()));
// Switch rows also have Options (their off and on texts), so the switch test must come first;
// otherwise a tap would open a choice list.
if (_item.Switch!=null) {
_switchchanged(_item,Common.Not(_item.Switch._getvalue()));
}else if (_item.Options.IsInitialized()) {
_choose(_item);
}else {
Common.CallSubNew(ba,_mcallback,_item.Key+"_Click");
}
return "";
}
public String  _switch_valuechanged(boolean _value) throws Exception{
b4xswitch _sw = null;
// Raised by the b4xswitch itself, so the switch already shows _value.
_sw = (b4xswitch)(BA.senderHolder.get());
_switchchanged((_settingsitem)(_items.Get(_sw._tag)),_value);
return "";
}
// Stores a switch's state, shows its text and raises <Key>_CheckChanged.
public String  _switchchanged(_settingsitem _item,boolean _checked) throws Exception{
globalvars._kvs_global._put(_item.Key,_checked);
// Only a tap on the row leaves the switch out of step; the switch is then moved to match. When the
// switch raised the change, it already shows the state.
if (_item.Switch._getvalue()!=_checked) _item.Switch._setvalue(_checked);
// Options keep the English texts; the text shown is localized each time.
_item.Label2.setText(BA.ObjectToCharSequence(_loc(BA.ObjectToString(_item.Options.Get(_checked ? 1 : 0)))));
Common.CallSubNew2(ba,_mcallback,_item.Key+"_CheckChanged",_checked);
return "";
}
public void  _choose(_settingsitem _item) throws Exception{
ResumableSub_Choose rsub = new ResumableSub_Choose(this,_item);
// Starts the state machine, which returns once the list is shown and before the user picks.
rsub.resume(ba, null);
}
public static class ResumableSub_Choose extends BA.ResumableSub {
public ResumableSub_Choose(settingspanel parent,_settingsitem _item) {
this.parent = parent;
this._item = _item;
}
settingspanel parent;
_settingsitem _item;
List _shown = null;
Object _sf = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Set before waiting, so the next resume, carrying the list result, goes to case 1.
this.state = 1;
// The options are shown in the current language and stored in English.
_shown = new List();
_shown.Initialize();
for (int _i = 0; _i < _item.Options.getSize(); _i++) {
_shown.Add(parent._loc(BA.ObjectToString(_item.Options.Get(_i))));
}
// The list opens on the item's current Index and can be cancelled (True).
_sf = Common.InputListAsync(_shown,BA.ObjectToCharSequence(parent._loc(_item.Title)),_item.Index,ba,Common.True);
Common.WaitFor("inputlist_result",ba,this,_sf);
return;

case 1:
this.state = -1;
// The index points into _shown, which has the same order as Options, so it picks the matching
// English text.
_index = (Integer) result[0];
// a cancelled list changes nothing
if (_index>-1) {
_item.Index = _index;
globalvars._kvs_global._put(_item.Key,_index);
// Both the index and its English text are stored, so readers can use either.
globalvars._kvs_global._put(_item.Key+"Str",_item.Options.Get(_index));
_item.Label2.setText(BA.ObjectToCharSequence(_shown.Get(_index)));
Common.CallSubNew(ba,parent._mcallback,_item.Key+"_Click");
}
// state is now -1, so the next turn of the loop returns.
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    // Returns SubNotFound for every name, so no sub is dispatched from here.
    return BA.SubDelegator.SubNotFound;
}
}
