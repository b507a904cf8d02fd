/*
 * Lays out a grid of layeredgriditems and turns touches on their panels into click and long-click
 * events. Initialize computes the item size from the fit type, wraps the grid panel in scroll
 * views when needed, then creates the items row by row into _itemslist. Each press gets a new
 * _pressid. A resumable wait started on the down event fires the long click only if that same
 * press is still held when the delay ends. An up before then fires the click. _presseditem and
 * _longclicked are shared by the touch handler and the wait, and those two fields decide which
 * event fires.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A grid of cols x rows layeredgriditems in a parent. The fit type sizes the items: FitParent fits the
 * grid to the parent, FitWidth fits the columns to its width (the rows scroll), FitHeight the rows to its
 * height (the columns scroll), FixedCell keeps the given item size (both scroll); the scrolling needs
 * scrollable. Raises <eventname>_AfterItemCreated(Item, ItemNumber) for each item and <eventname>_GridCreated;
 * a tap on an item raises FieldButtonNew_Click(Item), a press held for the long-press delay
 * FieldButtonNew_LongClick(Item), each with a ripple when the ripple info is enabled.
 */
public class layeredgridresponse extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.layeredgridresponse");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", layeredgridresponse.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public B4XViewWrapper _gridpanel = null;
public List _itemslist = null;
public int _cols = 0;
public int _rows = 0;
/**
 * These fields hold the item width and height in pixels, and both the layout and the ripple centre
 * use them.
 */
public int _itemsidehoriz = 0;
public int _itemsidevert = 0;
public int _longpressdelay = 0;
public boolean _responseenabled = false;
public panelhelper._rippleoverlayproperties _rippleinfo = null;
/**
 * This counts presses. A wait that finds a newer _pressid knows its own press is over.
 */
public int _pressid = 0;
/**
 * This is null when no press is active, or after the finger has left the item.
 */
public layeredgriditem _presseditem = null;
/**
 * This is set by the long-press wait so that the following up does not also raise a click.
 */
public boolean _longclicked = false;
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_gridpanel = new B4XViewWrapper();
_itemslist = new List();
_cols = 0;
_rows = 0;
_itemsidehoriz = 0;
_itemsidevert = 0;
_longpressdelay = 0;
_responseenabled = false;
_rippleinfo = new panelhelper._rippleoverlayproperties();
_pressid = 0;
_presseditem = null;
_longclicked = false;
return "";
}
// hspacing and vspacing are the gaps between items, marginx and marginy the space before the first
// column and row; squareitems makes the items as high as they are wide. itemtype: the app only uses
// ThreeImageLayersAndText, which every item has. labelscale and labelvisible go to each item's label.
public String  _initialize(BA _ba,String _eventname,Object _callback,B4XViewWrapper _parent,int _numcols,int _numrows,int _hspacing,int _vspacing,boolean _squareitems,boolean _scrollable,int _marginx,int _marginy,int _fittype,int _itemtype,int _itemwidth,int _itemheight,float _labelscale,boolean _labelvisible,int _itemcount,int _longpressdelayms) throws Exception{
innerInitialize(_ba);
int _gridwidth = 0;
int _gridheight = 0;
boolean _scrollx = false;
boolean _scrolly = false;
B4XViewWrapper _holder = null;
B4XViewWrapper _p = null;
layeredgriditem _item = null;
_meventname = _eventname;
_mcallback = _callback;
_cols = _numcols;
_rows = _numrows;
_longpressdelay = _longpressdelayms;
_itemslist.Initialize();
// The fit type decides which sides come from the parent's size and which from the given item size.
if (_fittype==layeredgridresponsehelper._gridtypes.FitParent || _fittype==layeredgridresponsehelper._gridtypes.FitWidth) {
// For a parent 1000 px wide with marginx 10, 9 columns and hspacing 2: (1000-20-16)/9 = 107.1,
// which gives 107.
_itemsidehoriz = (int) ((_parent.getWidth()-2*_marginx-(_cols-1)*_hspacing)/(double)_cols);
}else {
_itemsidehoriz = _itemwidth;
// Horizontal scrolling applies only when the width comes from _itemwidth, which is the case for
// FitHeight and FixedCell.
_scrollx = _scrollable;
}
if (_fittype==layeredgridresponsehelper._gridtypes.FitParent || _fittype==layeredgridresponsehelper._gridtypes.FitHeight) {
_itemsidevert = (int) ((_parent.getHeight()-2*_marginy-(_rows-1)*_vspacing)/(double)_rows);
}else {
_itemsidevert = _itemheight;
_scrolly = _scrollable;
}
// This overrides the height even for FitParent and FitHeight, so the grid can end up taller than
// the parent.
if (_squareitems) _itemsidevert = _itemsidehoriz;
// Continuing the example, 20+9×107+8×2 = 999, so the grid is 1 px narrower than the parent.
_gridwidth = 2*_marginx+_cols*_itemsidehoriz+(_cols-1)*_hspacing;
_gridheight = 2*_marginy+_rows*_itemsidevert+(_rows-1)*_vspacing;
// The grid panel sits in the parent, inside a horizontal and/or a vertical scroll view when it scrolls.
_holder = _parent;
if (_scrollx) {
_p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new HorizontalScrollView(ViewWrapper.context(ba)));
_holder.AddView((View)(_p.getObject()),0,0,_parent.getWidth(),_parent.getHeight());
_holder = _p;
}
if (_scrolly) {
_p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new ScrollView(ViewWrapper.context(ba)));
// When both directions scroll, the vertical scroll view is as wide as the grid. That gives the
// horizontal scroll view content wider than itself to scroll.
_holder.AddView((View)(_p.getObject()),0,0,_scrollx ? _gridwidth : _parent.getWidth(),_parent.getHeight());
_holder = _p;
}
_gridpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Without scrolling the grid is centred in the parent.
_holder.AddView((View)(_gridpanel.getObject()),_scrollx ? 0 : (int) ((_parent.getWidth()-_gridwidth)/2.0),_scrolly ? 0 : (int) ((_parent.getHeight()-_gridheight)/2.0),_gridwidth,_gridheight);
// Items are numbered row by row from 0.
for (int _i = 0; _i < _itemcount; _i++) {
// With 9 columns, item 13 is at column 4, row 1, and its tag is "4,1".
int _col = _i%_cols;
int _row = _i/_cols;
// The event name "ItemPanel" routes each item panel's touches to _itempanel_touch.
_p = B4XViewWrapper.XUI.CreatePanel(ba,"ItemPanel");
_gridpanel.AddView((View)(_p.getObject()),_marginx+_col*(_itemsidehoriz+_hspacing),_marginy+_row*(_itemsidevert+_vspacing),_itemsidehoriz,_itemsidevert);
_item = new layeredgriditem();
_item._initialize(ba,_p,BA.NumberToString(_col)+","+BA.NumberToString(_row),_labelscale,_labelvisible);
_itemslist.Add(_item);
// Each item is announced as soon as it exists, before the next is made. GridCreated comes only
// after all of them.
Common.CallSubNew3(ba,_mcallback,_meventname+"_AfterItemCreated",_item,_i);
}
Common.CallSubNew(ba,_mcallback,_meventname+"_GridCreated");
return "";
}
// Null outside the grid.
public layeredgriditem  _getitembyxy(int _x,int _y) throws Exception{
// The index is y×cols+x, so with 9 columns the cell (4,1) is item 13. The size check makes a cell
// in a partly filled last row return null as well.
if (_x<0 || _y<0 || _x>=_cols || _y>=_rows || _y*_cols+_x>=_itemslist.getSize()) {
return null;
}
return (layeredgriditem)(_itemslist.Get(_y*_cols+_x));
}
public String  _setrippleoverlayinfo(panelhelper._rippleoverlayproperties _info) throws Exception{
_rippleinfo = _info;
return "";
}
// A down starts the press and its long-press wait; an up on the same item before the wait ends is a
// tap; leaving the item or a cancel (a scroll view taking the move) ends the press.
public String  _itempanel_touch(int _action,float _x,float _y) throws Exception{
B4XViewWrapper _p = null;
layeredgriditem _itm = null;
_p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), BA.senderHolder.get());
// This tag was set by layeredgriditem._initialize.
_itm = (layeredgriditem)(_p.getTag());
// class_globals starts this at false, so touches are ignored until a caller sets _responseenabled
// to true.
if (Common.Not(_responseenabled)) {
return "";
}
switch (_action) {
case MotionEvent.ACTION_DOWN:
// Incrementing the counter makes any wait still running from an earlier press do nothing.
_pressid = _pressid+1;
_presseditem = _itm;
_longclicked = false;
_waitforlongpress(_pressid);
break;
case MotionEvent.ACTION_MOVE:
// x and y are relative to the panel. Once the finger leaves it, neither a click nor a long click
// can follow for this press.
if (_x<0 || _y<0 || _x>_p.getWidth() || _y>_p.getHeight()) {
_presseditem = null;
}
break;
case MotionEvent.ACTION_UP:
// After a long click the up only clears the press, so a single press never raises both events.
if (_presseditem==_itm && Common.Not(_longclicked)) {
_presseditem = null;
_showripple(_itm);
Common.CallSubNew2(ba,_mcallback,"FieldButtonNew_Click",_itm);
}
_presseditem = null;
break;
default:
// Any other action, such as a cancel, ends the press without raising an event.
_presseditem = null;
break;
}
return "";
}
public String  _showripple(layeredgriditem _itm) throws Exception{
if (_rippleinfo.Enabled) {
// The halo is drawn on the grid panel at the item's centre, in white with alpha 100, using the
// ripple info's radius, duration and async flag.
panelhelper._createhaloeffect(ba,_gridpanel,(int) (_itm._itempanel.getLeft()+_itemsidehoriz/2.0),(int) (_itm._itempanel.getTop()+_itemsidevert/2.0),B4XViewWrapper.XUI.Color_ARGB(100,255,255,255),_rippleinfo.Radius,_rippleinfo.Duration,_rippleinfo.Async);
}
return "";
}
public void  _waitforlongpress(int _id) throws Exception{
ResumableSub_WaitForLongPress rsub = new ResumableSub_WaitForLongPress(this,_id);
rsub.resume(ba, null);
}
public static class ResumableSub_WaitForLongPress extends BA.ResumableSub {
public ResumableSub_WaitForLongPress(layeredgridresponse parent,int _id) {
this.parent = parent;
this._id = _id;
}
layeredgridresponse parent;
int _id;
layeredgriditem _itm = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The wait lasts the long-press delay given to Initialize, in milliseconds.
Common.Sleep(ba,this,parent._longpressdelay);
return;

case 1:
this.state = -1;
// Still the same press, and still held on its item.
if (_id==parent._pressid && parent._presseditem!=null) {
_itm = parent._presseditem;
// This flag is set before the ripple and the event, so the up that follows is treated as the end
// of a long click and not as a tap.
parent._longclicked = true;
parent._showripple(_itm);
Common.CallSubNew2(ba,parent._mcallback,"FieldButtonNew_LongClick",_itm);
}
if (true) break;

            }
        }
    }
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
