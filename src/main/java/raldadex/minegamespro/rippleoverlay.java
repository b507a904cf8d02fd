/*
 * Overlays a view with a transparent panel that takes its touches, draws an expanding, fading
 * circular halo at the touch point, and then raises the caller's "<prefix>_Click" sub. _initialize
 * stores the settings and can derive the halo colour from the view. It adds an accessibility
 * button and the overlay panel beside the view in its parent, and disables the view. Touches reach
 * either _overlaypanel_touch or _overlaypanel2_click, depending on the event name given to the
 * panel. Each handler picks a target panel, checks free memory, and calls _createhaloeffect. That
 * method draws the circle into a bitmap and hands it to a resumable helper, which animates and
 * removes it. _xstart/_ystart carry the press position from ACTION_DOWN to ACTION_UP, and
 * _lasttouched records when the last halo was shown.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import android.view.MotionEvent;

public class rippleoverlay extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's subs, filled on the first initialization and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, so calling _initialize again does not
        // rebuild it; _class_globals still runs each time and resets every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.rippleoverlay");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals either by reflection or through raiseEvent2, depending on the
        // runtime check; either way the fields get their defaults before _initialize assigns its
        // arguments.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", rippleoverlay.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callingmodule = null;
public B4XViewWrapper _callingactivity = null;
public B4XViewWrapper _searchpanel = null;
public B4XViewWrapper _viewoverlayed = null;
public String _eventprefix = "";
public int _halocolor = 0;
public int _haloradiussize = 0;
public boolean _extendbeyondoverlayedview = false;
public int _overlapsize = 0;
public boolean _usetouchactiontostart = false;
public int _animationduration = 0;
public boolean _displayonactivity = false;
/**
 * Parent of the overlayed view; the accessibility button and overlay panel are added to it so they
 * share the view's coordinate space.
 */
public B4XViewWrapper _holdingpanel = null;
public B4XViewWrapper _overlaypanel = null;
public B4XViewWrapper _accessibilitybutton = null;
public B4XViewWrapper.XUI _xui = null;
public int _memorylowerlimit = 0;
/**
 * Time in milliseconds, from DateTime.getNow, when a halo was last shown by the touch handler; it
 * drives the 1500 ms gap check.
 */
public long _lasttouched = 0L;
public String _tagstring = "";
/**
 * Press position saved on ACTION_DOWN and compared with the release position on ACTION_UP.
 */
public int _xstart = 0;
public int _ystart = 0;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public adocumentation _adocumentation = null;
public stringhelper _stringhelper = null;
public labelsextra _labelsextra = null;
public b4ximageviewhelper _b4ximageviewhelper = null;
public changelog _changelog = null;
public colorsextra _colorsextra = null;
public comparisonhelper _comparisonhelper = null;
public datetimehelper _datetimehelper = null;
public dbutils2 _dbutils2 = null;
public globalvars _globalvars = null;
public imagemodule _imagemodule = null;
public kvs_helper _kvs_helper = null;
public layeredgridresponsehelper _layeredgridresponsehelper = null;
public listhelper _listhelper = null;
public misc _misc = null;
public panelhelper _panelhelper = null;
public scoringmodule _scoringmodule = null;
public scrollviewhelper _scrollviewhelper = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Handles events of the button created with event name "AB" and only writes a log line.
 */
public String  _ab_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1106299393","clicked",0);
return "";
}
public boolean  _checkbitmapmemory() throws Exception{
// Compares free heap bytes with the configured limit. For example, 4,000,000 free against a limit
// of 5000 returns true, so a halo is drawn.
return _getfreemem()>_memorylowerlimit;
}
public String  _class_globals() throws Exception{
_callingmodule = new Object();
_callingactivity = new B4XViewWrapper();
_searchpanel = new B4XViewWrapper();
_viewoverlayed = new B4XViewWrapper();
_eventprefix = "";
_halocolor = 0;
_haloradiussize = 0;
_extendbeyondoverlayedview = false;
_overlapsize = 0;
_usetouchactiontostart = false;
_animationduration = 0;
_displayonactivity = false;
_holdingpanel = new B4XViewWrapper();
_overlaypanel = new B4XViewWrapper();
_accessibilitybutton = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
// Default limit, which _initialize replaces with its own argument.
_memorylowerlimit = 5000;
_lasttouched = 0L;
_tagstring = "";
_xstart = 0;
_ystart = 0;
return "";
}
/**
 * Draws nothing unless globalvars._api exceeds 23. The circle is drawn on a temporary square panel
 * of side 2*radius; for radius 30 the panel is 60x60, the centre is (30,30) and the circle radius
 * is 60/2 = 30. Any exception is logged and swallowed, so a failed halo never reaches the touch
 * handlers.
 */
public String  _createhaloeffect(B4XViewWrapper _parent,int _x,int _y,int _clr,int _radius) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
B4XViewWrapper _p = null;
float _mx = 0f;
float _my = 0f;
float _d = 0f;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
if (_globalvars._api>23) { 
try { 
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated(0,0,0,_radius*2,_radius*2);
_canvas.Initialize(_p);
_mx = _canvas.getTargetRect().getCenterX();
_my = _canvas.getTargetRect().getCenterY();
_d = (float) (_canvas.getTargetRect().getWidth()/(double)2);
// Draw a filled circle of the halo colour, then animate it as a bitmap
_canvas.DrawCircle(_mx,_my,_d,_clr,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = _canvas.CreateBitmap();
_createhaloeffecthelper(_parent,_bmp,_x,_y,_clr,_radius);
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("1105971728",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
return "";
}
public void  _createhaloeffecthelper(final B4XViewWrapper _parent,B4XViewWrapper.B4XBitmapWrapper _bmp,int _x,int _y,int _clr,int _radius) throws Exception{
// Starts the animation without blocking; control returns to the caller at the first Sleep.
new ResumableSub_CreateHaloEffectHelper(this,_parent,_bmp,_x,_y,_clr,_radius).resume(ba, null);
}
/**
 * State machine for the halo animation. Each resume call continues at the stored state, and
 * catchState picks the state that an exception jumps to.
 */
public static class ResumableSub_CreateHaloEffectHelper extends BA.ResumableSub {
public ResumableSub_CreateHaloEffectHelper(rippleoverlay parent,B4XViewWrapper _parent,B4XViewWrapper.B4XBitmapWrapper _bmp,int _x,int _y,int _clr,int _radius) {
this.parent = parent;
this._parent = _parent;
this._bmp = _bmp;
this._x = _x;
this._y = _y;
this._clr = _clr;
this._radius = _radius;
}
rippleoverlay parent;
B4XViewWrapper _parent;
B4XViewWrapper.B4XBitmapWrapper _bmp;
int _x;
int _y;
int _clr;
int _radius;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
B4XViewWrapper _p = null;
int _duration = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Errors inside this block continue at state 5
this.state = 6;
this.catchState = 5;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_p = new B4XViewWrapper();
_p = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject());
_p.SetBitmap(_bmp.getObject());
// The image view starts with zero size at the touch point, so the animation grows it outward from
// there.
_parent.AddView((android.view.View)(_p.getObject()),_x,_y,0,0);
_duration = parent._animationduration;
// Grow the halo from the touch point while fading it out
_p.SetLayoutAnimated(_duration,_x-_radius,_y-_radius,_radius*2,_radius*2);
_p.SetVisibleAnimated(_duration,parent.__c.False);
// Waits for the animation to finish before removing the view; resume is called again at state 7.
parent.__c.Sleep(ba,this,_duration);
this.state = 7;
return;
case 7:
this.state = 6;
_p.RemoveViewFromParent();
 if (true) break;

// Any exception inside state 1 or 7 lands here and is logged instead of thrown.
case 5:
this.state = 6;
this.catchState = 0;
parent.__c.LogImpl("1106037261",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
;
if (true) break;
    }
} 
       catch (Exception e0) {
			
// With catchState 0 there is no handler, so the error goes to the caller; otherwise it continues
// at the handler state.
if (catchState == 0)
    throw e0;
else {
    state = catchState;
ba.setLastException(e0);}
            }
        }
}
}
/**
 * Gets Runtime.getRuntime() by reflection and returns its freeMemory() in bytes, cast to int.
 */
public int  _getfreemem() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.lang.Runtime","getRuntime",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return (int) (BA.ObjectToNumber(_r.RunMethod("freeMemory")));
}
/**
 * Does nothing beyond innerInitialize unless globalvars._api exceeds 20. The overlayed view must
 * already have a parent, because the new views are added to that parent.
 */
public String  _initialize(BA _ba,Object _callingmodule,B4XViewWrapper _callingactivity,B4XViewWrapper _viewoverlayed,String _eventprefix,int _halocolor,int _haloradiussize,boolean _extendbeyondoverlayedview,int _overlapsize,boolean _usetouchactiontostart,boolean _displayonactivity,boolean _autohalocolor,int _animationduration,int _memorylowerlimit,String _tagstring) throws Exception{
// Must run before the assignments below, because it runs _class_globals, which would otherwise
// overwrite them.
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _ab = null;
int _clr = 0;
if (_globalvars._api>20) { 
this._callingmodule = _callingmodule;
this._callingactivity = _callingactivity;
this._holdingpanel = _viewoverlayed.getParent();
this._viewoverlayed = _viewoverlayed;
this._eventprefix = _eventprefix;
this._halocolor = _halocolor;
if (_autohalocolor==anywheresoftware.b4a.keywords.Common.True) { 
// Derive the halo colour from the overlayed view's own colour
_clr = _viewoverlayed.getColor();
// A transparent view keeps the halo colour passed in. Otherwise a dark colour is lightened by 40
// and a light one darkened by 40 through panelhelper.
if (anywheresoftware.b4a.keywords.Common.Not(_clr==anywheresoftware.b4a.keywords.Common.Colors.Transparent)) { 
if (_panelhelper._iscolordark(ba,_clr)==anywheresoftware.b4a.keywords.Common.True) { 
this._halocolor = _panelhelper._color_lighten(ba,_clr,40);
 }else {
this._halocolor = _panelhelper._color_darken(ba,_clr,40);
 };
 };
 };
this._haloradiussize = _haloradiussize;
this._extendbeyondoverlayedview = _extendbeyondoverlayedview;
this._overlapsize = _overlapsize;
this._usetouchactiontostart = _usetouchactiontostart;
this._displayonactivity = _displayonactivity;
this._animationduration = _animationduration;
this._memorylowerlimit = _memorylowerlimit;
// Transparent button carrying the tag text for accessibility
_ab = new anywheresoftware.b4a.objects.ButtonWrapper();
_ab.Initialize(ba,"AB");
_accessibilitybutton = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _ab.getObject());
_accessibilitybutton.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The button's bounds grow by overlapsize dips on each side. With overlapsize 5 and a scale where
// DipToCurrent(1) is 2, it starts 10 px left and above the view and is 20 px wider and taller.
_holdingpanel.AddView(_ab.getObject(),_viewoverlayed.getLeft()-_overlapsize*anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_viewoverlayed.getTop()-_overlapsize*anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_viewoverlayed.getWidth()+_overlapsize*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*2,_viewoverlayed.getHeight()+_overlapsize*2*anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
// The event name decides the handler: "OverlayPanel" sends touches to _overlaypanel_touch, and
// "OverlayPanel2" sends clicks to _overlaypanel2_click.
if (_usetouchactiontostart==anywheresoftware.b4a.keywords.Common.True) { 
_overlaypanel = _xui.CreatePanel(ba,"OverlayPanel");
 }else {
_overlaypanel = _xui.CreatePanel(ba,"OverlayPanel2");
 };
// Uses the same enlarged bounds as the accessibility button, so both cover the view plus the
// overlap margin.
_holdingpanel.AddView((android.view.View)(_overlaypanel.getObject()),_viewoverlayed.getLeft()-_overlapsize*anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_viewoverlayed.getTop()-_overlapsize*anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_viewoverlayed.getWidth()+_overlapsize*anywheresoftware.b4a.keywords.Common.DipToCurrent(1)*2,_viewoverlayed.getHeight()+_overlapsize*2*anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
this._tagstring = _tagstring;
_accessibilitybutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_accessibilitybutton.setTag("SkipTheme");
_accessibilitybutton.setText(BA.ObjectToCharSequence(_tagstring));
// The button, the holding panel and the overlayed view are all disabled, leaving the overlay panel
// as the one that responds to touches.
_accessibilitybutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_holdingpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_viewoverlayed.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The overlay panel receives the touches instead of the original view
_overlaypanel.BringToFront();
 };
return "";
}
public void  _overlaypanel_touch(int _action,float _x,float _y) throws Exception{
// Each touch event starts its own resumable instance; only _xstart, _ystart and _lasttouched carry
// over between events.
new ResumableSub_OverlayPanel_Touch(this,_action,_x,_y).resume(ba, null);
}
public static class ResumableSub_OverlayPanel_Touch extends BA.ResumableSub {
public ResumableSub_OverlayPanel_Touch(rippleoverlay parent,int _action,float _x,float _y) {
this.parent = parent;
this._action = _action;
this._x = _x;
this._y = _y;
}
rippleoverlay parent;
int _action;
float _x;
float _y;
boolean _showhalo = false;
B4XViewWrapper _showpanel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Any action other than ACTION_DOWN skips state 3 and keeps the previous press position.
if (_action==MotionEvent.ACTION_DOWN) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xstart = (int) (_x);
parent._ystart = (int) (_y);
 if (true) break;

case 4:
this.state = 5;
;
_showhalo = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
this.state = 16;
// With touch-start mode, only an ACTION_UP can set _showhalo; every other action leaves it false
// and ends at state 28 with no click raised.
if (parent._usetouchactiontostart) { 
this.state = 7;
}else if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-parent._lasttouched>1500) { 
// Otherwise show at most one halo per 1.5 seconds
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 13;
// ACTION_DOWN and ACTION_MOVE skip to state 13 here.
if (_action==MotionEvent.ACTION_UP) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
// Only a tap, not a drag, shows the halo
if (anywheresoftware.b4a.keywords.Common.Abs(parent._xstart-_x)<anywheresoftware.b4a.keywords.Common.DipToCurrent(10) && anywheresoftware.b4a.keywords.Common.Abs(parent._ystart-_y)<anywheresoftware.b4a.keywords.Common.DipToCurrent(10)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 13;
_showhalo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
_showhalo = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 16:
this.state = 28;
// When no halo is due, state 28 ends the sub, so neither a halo nor a click is raised.
if (_showhalo) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// Updated only when a halo is about to be shown, so ignored touches do not reset the 1500 ms
// window.
parent._lasttouched = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_showpanel = new B4XViewWrapper();
if (true) break;

case 19:
this.state = 24;
if (parent._displayonactivity==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_showpanel = parent._callingactivity;
 if (true) break;

case 23:
this.state = 24;
_showpanel = parent._overlaypanel;
 if (true) break;

case 24:
this.state = 27;
// Low memory skips only the drawing; the click is still raised after the Sleep below.
if (parent._checkbitmapmemory()) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
parent._createhaloeffect(_showpanel,(int) (_x),(int) (_y),parent._halocolor,parent._haloradiussize);
 if (true) break;

case 27:
this.state = 28;
// Sleep(0) lets the halo helper start before the click is raised; resume comes back at state 29.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 29;
return;
case 28:
this.state = -1;
;
 if (true) break;

case 29:
this.state = 28;
;
// The sub name is the event prefix plus "_Click"; for prefix "btnPlay" it calls btnPlay_Click on
// the calling module, delayed through the message queue.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._callingmodule,parent._eventprefix+"_Click");
 if (true) break;
}
}
}
}
public void  _overlaypanel2_click() throws Exception{
new ResumableSub_OverlayPanel2_Click(this).resume(ba, null);
}
public static class ResumableSub_OverlayPanel2_Click extends BA.ResumableSub {
public ResumableSub_OverlayPanel2_Click(rippleoverlay parent) {
this.parent = parent;
}
rippleoverlay parent;
B4XViewWrapper _showpanel = null;
int _x = 0;
int _y = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Logs the tag and event prefix in the colour from colorsextra._darkmagenta.
anywheresoftware.b4a.keywords.Common.LogImpl("1106364929","OverlayPanel2_Click Not using touch action TagString="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._tagstring)+", EventPrefix="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._eventprefix),parent._colorsextra._darkmagenta);
_showpanel = new B4XViewWrapper();
if (true) break;

case 1:
this.state = 6;
if (parent._displayonactivity==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_showpanel = parent._callingactivity;
 if (true) break;

case 5:
this.state = 6;
_showpanel = parent._overlaypanel;
 if (true) break;

case 6:
this.state = 7;
;
// Without touch coordinates the halo starts at the panel's centre
_x = 0;
_y = 0;
// For a 200x80 target panel the halo starts at (100,40).
_x = (int) (_showpanel.getWidth()/(double)2);
_y = (int) (_showpanel.getHeight()/(double)2);
if (true) break;

case 7:
this.state = 10;
// As in the touch handler, low memory only skips the halo; the click below is still raised.
if (parent._checkbitmapmemory()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._createhaloeffect(_showpanel,_x,_y,parent._halocolor,parent._haloradiussize);
 if (true) break;

case 10:
this.state = -1;
;
// Yields once so the halo helper starts before the caller's click sub runs; resume continues at
// state 11.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 11;
return;
case 11:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._callingmodule,parent._eventprefix+"_Click");
 if (true) break;
}
}
}
}
public String  _panel2_touch(int _action,float _x,float _y) throws Exception{
// Only writes a log line.
anywheresoftware.b4a.keywords.Common.LogImpl("1105840641","panel2_touch",0);
return "";
}
public String  _removeview() throws Exception{
// Detaches the two views added by _initialize; the overlayed view and holding panel keep the
// disabled state set there.
_overlaypanel.RemoveViewFromParent();
_accessibilitybutton.RemoveViewFromParent();
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Stores the sender, then reports every name as not found from this method.
return BA.SubDelegator.SubNotFound;
}
}
