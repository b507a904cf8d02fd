/*
 * Builds a speech-bubble popup in code. Initialize stores the callback, parent and tag. A Show
 * method then creates a full-size holder panel, a bubble panel with a label inside it, and
 * optionally two half-width buttons. The taps on the holder, bubble or buttons arrive here as
 * Holder_Click, Bubble_Click and Button1_Click/Button2_Click, named after the event names given at
 * creation. Each of those handlers removes the holder before calling back. _holder always points
 * at the newest bubble, and the timed dismiss compares against it so that a stale timer does
 * nothing.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A speech bubble below an anchor point, over a holder panel (tag "PopupHolder") that covers the parent.
 * A button raises BubblePopup_Button1_Click or _Button2_Click with its caption, a tap on the bubble
 * BubblePopup_Click, a tap beside it or the end of a timed bubble BubblePopup_Dismissed, and Destroy or a
 * button (before the button's event) BubblePopup_Destroy; these three pass the tag given to Initialize. The
 * bubble closes before the event is raised, so its handler can show another one.
 */
public class bubblepopup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static and is loaded by the first instance only. That table is what lets
     * the Holder, Bubble and Button click events reach the methods below.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.bubblepopup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", bubblepopup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public Object _mcallback = null;
public B4XViewWrapper _mparent = null;
public String _mtag = "";
public B4XViewWrapper _holder = null;
public B4XViewWrapper _bubble = null;
public B4XViewWrapper.XUI _xui = null;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_mparent = new B4XViewWrapper();
_mtag = "";
_holder = new B4XViewWrapper();
_bubble = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * The old holder is read before innerInitialize, because the class_globals reset inside
 * innerInitialize replaces _holder with an empty wrapper.
 */
public String  _initialize(BA _ba,Object _callback,B4XViewWrapper _parent,String _tag) throws Exception{
// A bubble still showing from an earlier Initialize is taken away without an event.
if (_holder != null && _holder.IsInitialized()) _holder.RemoveViewFromParent();
innerInitialize(_ba);
_mcallback = _callback;
_mparent = _parent;
_mtag = _tag;
return "";
}
/**
 * Visible means a holder has been built and is still attached to a parent. After removal its
 * parent wrapper is no longer initialized.
 */
public boolean  _getvisible() throws Exception{
return _holder.IsInitialized() && _holder.getParent().IsInitialized();
}
/**
 * 52dip is reserved under the text for the button strip, and the buttons sit 50dip above the
 * bubble's bottom edge. With a 300dip bubble, Button1 starts at 4dip and Button2 at 154dip.
 */
public String  _showwith2buttons(String _text,int _textcolor,int _anchorx,int _anchory,String _button1text,String _button2text) throws Exception{
int _h = 0;
_h = _show(_text,_textcolor,_anchorx,_anchory,Common.DipToCurrent(52));
_addbutton("Button1",_button1text,0,_h-Common.DipToCurrent(50));
_addbutton("Button2",_button2text,(int) (_bubble.getWidth()/2.0),_h-Common.DipToCurrent(50));
return "";
}
/**
 * _duration is in milliseconds. The bubble has no buttons, so it closes either when tapped or when
 * the timer ends.
 */
public String  _showwithnobuttons(String _text,int _textcolor,int _anchorx,int _anchory,int _duration) throws Exception{
_show(_text,_textcolor,_anchorx,_anchory,0);
// The holder's own object is passed so that the timer can later tell whether this exact bubble is
// still the one showing.
_dismisslater(_holder.getObject(),_duration);
return "";
}
// Lays out the holder and the bubble with its text and room for the buttons; returns the bubble's height.
public int  _show(String _text,int _textcolor,int _anchorx,int _anchory,int _buttonsheight) throws Exception{
LabelWrapper _lbl = null;
B4XViewWrapper _xlbl = null;
int _w = 0;
int _h = 0;
int _left = 0;
// The event name "Holder" routes a tap on the holder to _holder_click. Because the holder covers
// the whole parent, any tap outside the bubble lands there.
_holder = B4XViewWrapper.XUI.CreatePanel(ba,"Holder");
_holder.setTag("PopupHolder");
_mparent.AddView((View)(_holder.getObject()),0,0,_mparent.getWidth(),_mparent.getHeight());
// The bubble is 20dip narrower than the parent, capped at 300dip. A 360dip parent gives 340dip,
// which is capped to 300dip.
_w = _mparent.getWidth()-Common.DipToCurrent(20);
if (_w>Common.DipToCurrent(300)) _w = Common.DipToCurrent(300);
// 24dip for each line of text, and 16dip of margin
_h = Common.DipToCurrent(24)*Regex.Split("\n",_text).length+Common.DipToCurrent(16)+_buttonsheight;
// centred on the anchor, kept 10dip inside the parent
_left = (int) (_anchorx-_w/2.0);
// For anchor 340, width 300 and parent 360, the centred left would be 190. The right limit is
// 360-300-10 = 50, so left becomes 50.
if (_left>_mparent.getWidth()-_w-Common.DipToCurrent(10)) _left = _mparent.getWidth()-_w-Common.DipToCurrent(10);
// This clamp runs last, so it wins whenever both limits apply.
if (_left<Common.DipToCurrent(10)) _left = Common.DipToCurrent(10);
_bubble = B4XViewWrapper.XUI.CreatePanel(ba,"Bubble");
// The bubble's top edge is 8dip below the anchor point.
_holder.AddView((View)(_bubble.getObject()),_left,_anchory+Common.DipToCurrent(8),_w,_h);
// The bubble is filled white, with a 2dip gray border and a 10dip corner radius.
_bubble.SetColorAndBorder(_xui.Color_White,Common.DipToCurrent(2),_xui.Color_Gray,Common.DipToCurrent(10));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
// The label is inset 8dip on every side and stops above the button strip. That keeps the text
// clear of the buttons.
_bubble.AddView((View)(_xlbl.getObject()),Common.DipToCurrent(8),Common.DipToCurrent(8),_w-Common.DipToCurrent(16),_h-Common.DipToCurrent(16)-_buttonsheight);
_xlbl.setText(BA.ObjectToCharSequence(_text));
_xlbl.setTextColor(_textcolor);
_xlbl.setTextSize((float) (16));
_xlbl.SetTextAlignment("CENTER","CENTER");
return _h;
}
public String  _addbutton(String _eventname,String _caption,int _left,int _top) throws Exception{
ButtonWrapper _btn = null;
_btn = new ButtonWrapper();
// The event names "Button1" and "Button2" route the clicks to _button1_click and _button2_click.
_btn.Initialize(ba,_eventname);
_btn.setText(BA.ObjectToCharSequence(_caption));
_btn.setTextSize((float) (14));
// Each button is half the bubble's width less 8dip, and is placed 4dip in from the left edge of
// its half. This relies on _bubble already having its width from _show.
_bubble.AddView(_btn.getObject(),_left+Common.DipToCurrent(4),_top,(int) (_bubble.getWidth()/2.0-Common.DipToCurrent(8)),Common.DipToCurrent(46));
return "";
}
public String  _button1_click() throws Exception{
return _buttonclick("BubblePopup_Button1_Click");
}
public String  _button2_click() throws Exception{
return _buttonclick("BubblePopup_Button2_Click");
}
public String  _buttonclick(String _sub) throws Exception{
B4XViewWrapper _btn = null;
// The sender is read first, because the callbacks below can run other subs that replace
// BA.senderHolder.
_btn = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), BA.senderHolder.get());
// The holder goes first, then Destroy, then the button event with the caption. That order lets
// either handler open a new bubble.
_holder.RemoveViewFromParent();
Common.CallSubNew2(ba,_mcallback,"BubblePopup_Destroy",_mtag);
Common.CallSubNew2(ba,_mcallback,_sub,_btn.getText());
return "";
}
public String  _bubble_click() throws Exception{
// The bubble sits inside the holder. A tap on it is handled as Bubble_Click only, not as a tap on
// the holder.
_holder.RemoveViewFromParent();
Common.CallSubNew2(ba,_mcallback,"BubblePopup_Click",_mtag);
return "";
}
public String  _holder_click() throws Exception{
_holder.RemoveViewFromParent();
Common.CallSubNew2(ba,_mcallback,"BubblePopup_Dismissed",_mtag);
return "";
}
/**
 * Destroy is raised even when no bubble is showing.
 */
public String  _destroy() throws Exception{
if (_getvisible()) _holder.RemoveViewFromParent();
Common.CallSubNew2(ba,_mcallback,"BubblePopup_Destroy",_mtag);
return "";
}
// Removes every view under root whose tag is the given one.
public String  _removeviewbytag(B4XViewWrapper _root,String _tag) throws Exception{
BA.IterableList _views = _root.GetAllViewsRecursive();
for (int _i = 0; _i < _views.getSize(); _i++) {
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _views.Get(_i));
// Views with no tag, or with a non-string tag, never equal a string tag, so they are left in
// place.
if (_tag.equals(_v.getTag())) _v.RemoveViewFromParent();
}
return "";
}
public void  _dismisslater(Object _shown,int _duration) throws Exception{
ResumableSub_DismissLater rsub = new ResumableSub_DismissLater(this,_shown,_duration);
rsub.resume(ba, null);
}
public static class ResumableSub_DismissLater extends BA.ResumableSub {
public ResumableSub_DismissLater(bubblepopup parent,Object _shown,int _duration) {
this.parent = parent;
this._shown = _shown;
this._duration = _duration;
}
bubblepopup parent;
Object _shown;
int _duration;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The sleep length is the _duration given to ShowWithNoButtons, in milliseconds.
Common.Sleep(ba,this,_duration);
return;

case 1:
this.state = -1;
// Only the same bubble, still showing: one closed or replaced meanwhile is left alone.
if (parent._holder.getObjectOrNull()==_shown && parent._getvisible()) {
parent._holder.RemoveViewFromParent();
// A timed close raises the same Dismissed event as a tap beside the bubble, so handlers cannot
// tell the two apart.
Common.CallSubNew2(ba,parent._mcallback,"BubblePopup_Dismissed",parent._mtag);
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
