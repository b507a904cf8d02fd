/*
 * Shows elapsed time on a label that it adds to a given parent. While enabled, a resumable loop
 * wakes once a second, rewrites the label and calls the callback's tick sub. Elapsed time is
 * always computed from the clock and _mbasetime, never counted by the loop. Because of that, a
 * late wake-up delays a tick but never makes the text wrong. Each enable hands the loop a fresh
 * token object, and every loop exits as soon as its token is no longer current or the chronometer
 * is disabled.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A chronometer: the elapsed time is now less the base time, shown as "m:ss" on its label and raised
 * each second as <eventname>_Tick(Elapsed As Long, Text As String) while it is enabled.
 */
public class b4x_chronometer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static, so it is loaded once on the first instance and then reused by every
     * later one.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance, but class_globals runs on every Initialize. Each
     * call therefore resets all fields, including _menabled and _tickloop.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.b4x_chronometer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called through reflection, and otherwise it is raised as
        // an event. Both paths run the same reset.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4x_chronometer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public B4XViewWrapper _lbltime = null;
public long _mbasetime = 0L;
public boolean _menabled = false;
public Object _tickloop = null;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_lbltime = new B4XViewWrapper();
// A new chronometer counts from 0, so its elapsed time is the current time.
_mbasetime = 0L;
_menabled = false;
_tickloop = new Object();
return "";
}
public long  _getbasetime() throws Exception{
return _mbasetime;
}
public long  _getelapsedrealtime() throws Exception{
// The result is in milliseconds. It is negative when the base time is set later than now.
return DateTime.getNow()-_mbasetime;
}
// Minutes without a leading zero, then two-digit seconds: 65000 ms gives "1:05".
public String  _gettext() throws Exception{
long _seconds = 0L;
// The division truncates toward zero: 1999 ms gives 1 second, and 60999 ms gives 60 seconds, shown
// as "1:00".
_seconds = (long) (_getelapsedrealtime()/(double)1000);
return BA.NumberToString(_seconds/60)+":"+(_seconds%60<10 ? "0" : "")+BA.NumberToString(_seconds%60);
}
/**
 * This must run before SetBaseTime or SetEnabled, because both write to _lbltime. After Initialize
 * the chronometer is stopped and the base time is 0, so callers normally set a base time before
 * enabling it.
 */
public String  _initialize(BA _ba,String _eventname,Object _callback,B4XViewWrapper _parent,int _left,int _top,int _width,int _height,int _textsize,int _textcolor,int _backgroundcolor) throws Exception{
// Initialized again, it leaves no old label behind; class_globals stops its running ticks.
if (_lbltime != null && _lbltime.IsInitialized()) _lbltime.RemoveViewFromParent();
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbltime = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
// The label takes the given left, top, width and height in the parent. Its text is written once
// below, even though no ticks run yet.
_parent.AddView((android.view.View)(_lbltime.getObject()),_left,_top,_width,_height);
_lbltime.setTextSize((float) (_textsize));
_lbltime.setTextColor(_textcolor);
_lbltime.setColor(_backgroundcolor);
_lbltime.setText(BA.ObjectToCharSequence(_gettext()));
return "";
}
/**
 * The label is updated at once rather than at the next tick, so the displayed text follows a new
 * base time immediately.
 */
public String  _setbasetime(long _time) throws Exception{
_mbasetime = _time;
_lbltime.setText(BA.ObjectToCharSequence(_gettext()));
return "";
}
public String  _setenabled(boolean _enabled) throws Exception{
// Passing the current state again does nothing, so enabling twice never starts a second loop.
if (_enabled==_menabled) return "";
_menabled = _enabled;
// Disabling only clears _menabled. The running loop notices this after its current one-second
// sleep and then exits.
if (_enabled) {
// Each start gets its own token, so a loop left from an earlier start stops at its next check.
_tickloop = new Object();
_tick(_tickloop);
}
return "";
}
/**
 * The resumable sub runs synchronously up to its first Sleep, then returns to the caller.
 */
public void  _tick(Object _loop) throws Exception{
ResumableSub_Tick rsub = new ResumableSub_Tick(this,_loop);
rsub.resume(ba, null);
}
/**
 * This is a state machine. State 1 checks the run condition, state 2 sleeps for 1000 ms, and state
 * 3 checks again and then ticks before going back to 1. State -1 ends the loop. Each wait is 1000
 * ms after the previous tick's work, so ticks drift slightly, but the text does not.
 */
public static class ResumableSub_Tick extends BA.ResumableSub {
public ResumableSub_Tick(b4x_chronometer parent,Object _loop) {
this.parent = parent;
this._loop = _loop;
}
b4x_chronometer parent;
Object _loop;
String _text = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//do while
this.state = 1;
if (true) break;

case 1:
this.state = -1;
// If the condition fails here, the state stays -1 and the loop ends without ever sleeping.
if (parent._menabled && _loop==parent._tickloop) {
this.state = 2;
}if (true) break;

case 2:
this.state = 3;
Common.Sleep(ba,this,1000);
return;

case 3:
this.state = 1;
// Stopped or restarted during the second: this loop ends without a tick.
if (!(parent._menabled && _loop==parent._tickloop)) {
this.state = -1;
if (true) break;
}
// The text is computed once and used for both the label and the event, so they always agree. The
// Elapsed argument is read again just after, so it can be a few milliseconds larger.
_text = parent._gettext();
parent._lbltime.setText(BA.ObjectToCharSequence(_text));
Common.CallSubNew3(ba,parent._mcallback,parent._meventname+"_Tick",parent._getelapsedrealtime(),_text);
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
