package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Lifecycle handlers for the main page. Each ResumableSub class is a state machine: state -1 ends
 * it, and every WaitFor return resumes at the numbered case it set just before.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public raldadex.minegamespro.b4xdrawer _drawer = null;
public boolean _firsttime = false;
public boolean _lastorientationportrait = false;
public raldadex.minegamespro.b4xeasydialogs _easydialog = null;
public boolean _editingtextfield = false;
public int _lastwidth = 0;
public int _lastheight = 0;
public boolean _createdthistime = false;
public raldadex.minegamespro.main _main = null;
public raldadex.minegamespro.colorsextra _colorsextra = null;
public raldadex.minegamespro.globalvars _globalvars = null;
public raldadex.minegamespro.scoringmodule _scoringmodule = null;
/**
 * A plain record type. Initialize marks it as initialized and zeroes all four sizes.
 */
public static class _gridproperties{
public boolean IsInitialized;
public int width;
public int height;
public int cols;
public int rows;
public void Initialize() {
IsInitialized = true;
width = 0;
height = 0;
cols = 0;
rows = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _savegamenew() throws Exception{
 return "";
}
public String  _showarrowmessage(String _message1) throws Exception{
 return "";
}
public static class ResumableSub_AddNewUser extends BA.ResumableSub {
public ResumableSub_AddNewUser(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _dialogresultgetter = null;
raldadex.minegamespro.b4xeasydialogs._inputdialogresult _dialogresult = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("164159746","MainPage SaveScoresPrompt ScoringModule.PlayerName Before="+parent.__c.SmartStringFormatter("",(Object)(parent._scoringmodule._playername)),parent._colorsextra._darkturquoise);
parent.__c.LogImpl("164159748","AddNewUser 1. ScoringModule.PlayerName "+parent._scoringmodule._playername,0);
 if (true) break;

case 1:
//if
this.state = 8;
// ask for a name only when none has been entered yet
if (parent._scoringmodule._playername.equals(parent._t("Add New Player Name")) || parent._scoringmodule._playername.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// This stays True for the whole dialog. B4XPage_Resize checks it and skips rebuilding the UI while
// text is being typed.
parent._editingtextfield = parent.__c.True;
_dialogresultgetter = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The pattern accepts 1 to 50 characters and no line breaks, so an empty name cannot be confirmed.
_dialogresultgetter = parent._easydialog._showtextinputdialog(parent._t("Enter your name for the top scores list."),parent._t("OK"),"",parent._t("Cancel"),"^.{1,50}$");
parent.__c.WaitFor("complete", ba, this, (Object)(_dialogresultgetter));
this.state = 9;
return;
case 9:
//C
this.state = 4;
_dialogresult = (raldadex.minegamespro.b4xeasydialogs._inputdialogresult) result[0];
;
parent._editingtextfield = parent.__c.False;
 if (true) break;

case 4:
//if
this.state = 7;
// A cancelled dialog leaves PlayerName unchanged, which may still be the placeholder or an empty
// string.
if (_dialogresult.ButtonResponse==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._scoringmodule._playername = _dialogresult.TextResponse;
parent._scoringmodule._adduser(ba,parent._scoringmodule._playername,parent.__c.True);
 if (true) break;

case 7:
//C
this.state = 8;
;
 if (true) break;

case 8:
//C
this.state = -1;
;
parent.__c.LogImpl("164159771","AddNewUser 2. ScoringModule.PlayerName "+parent._scoringmodule._playername,0);
// This runs on every path, including cancel, so the stored "Player" value always matches
// PlayerName. The sub returns True whether or not a name was entered.
parent._globalvars._kvs_global._put("Player",(Object)(parent._scoringmodule._playername));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,parent.__c.True);return;

            }
        }
    }
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("154919169",("B4XPage_Appear LastWidth="+parent.__c.SmartStringFormatter("",(Object)(parent._lastwidth))+", LastHeight="+parent.__c.SmartStringFormatter("",(Object)(parent._lastheight))+", Root.Width="+parent.__c.SmartStringFormatter("",(Object)(parent._root.getWidth()))+", Root.Height="+parent.__c.SmartStringFormatter("",(Object)(parent._root.getHeight()))),parent._xui.Color_Yellow);
if (true) break;

case 1:
//if
this.state = 19;
// On the first appearance nothing is done here, because the first B4XPage_Resize builds and sets
// up the page.
if (parent.__c.Not(parent._firsttime)) { 
this.state = 3;
;}if (true) break;

case 3:
//C
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 15;
// A page created on this pass only needs its saved state restored. Otherwise resume handling runs
// only when the root still has the size of the last resize.
if (parent._createdthistime) { 
this.state = 6;
}else {
this.state = 8;
;}
if (true) break;

case 6:
//C
this.state = 15;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_restore_state("B4XPage_Appear")));
this.state = 20;
return;
case 20:
//C
this.state = 15;
_success = (Boolean) result[0];
;
 if (true) break;

case 8:
//C
this.state = 9;
if (true) break;

case 9:
//if
this.state = 14;
if (parent._lastwidth==parent._root.getWidth() && parent._lastheight==parent._root.getHeight()) { 
this.state = 11;
};
 if (true) break;

case 11:
//C
this.state = 14;
parent._process_resume("B4XPage_Appear");
 if (true) break;

case 14:
//C
this.state = 15;
;
 if (true) break;

case 15:
//if
this.state = 18;
// the orientation changed since the last resize
if (parent._lastorientationportrait==(parent._main._activitywidth>parent._main._activityheight)) { 
this.state = 17;
};
 if (true) break;

case 17:
//C
this.state = 18;
parent.__c.LogImpl("154919181",("Calling B4XPage_Resize from B4XPage_Appear LastOrientationPortrait="+parent.__c.SmartStringFormatter("",(Object)(parent._lastorientationportrait))+", Main.ActivityWidth="+parent.__c.SmartStringFormatter("",(Object)(parent._main._activitywidth))+", Main.ActivityHeight="+parent.__c.SmartStringFormatter("",(Object)(parent._main._activityheight))),parent._xui.Color_Yellow);
// The resize is driven with the activity size, not the root size, so that it matches what the
// check above compared.
parent._b4xpage_resize(parent._main._activitywidth,parent._main._activityheight);
 if (true) break;

case 18:
//C
this.state = 19;
;
 if (true) break;

case 19:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * _retval starts True, but every branch, including the catch, sets it to False. The page is
 * therefore never closed directly from here.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
boolean _retval = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("155312385","B4XPage_CloseRequest",parent._colorsextra._darkred);
_retval = parent.__c.True;
if (true) break;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 17;
if (true) break;

case 4:
//if
this.state = 15;
if (parent._drawer.IsInitialized()) { 
this.state = 6;
}else {
this.state = 14;
}
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
// Back with the drawer open only closes the drawer. The exit dialog appears on the next back
// press.
if (parent._drawer._getleftopen()) { 
this.state = 9;
}else {
this.state = 11;
}
if (true) break;

case 9:
//C
this.state = 12;
parent._drawer._setleftopen(parent.__c.False);
_retval = parent.__c.False;
 if (true) break;

case 11:
//C
this.state = 12;
parent._showexitdialog();
_retval = parent.__c.False;
 if (true) break;

case 12:
//C
this.state = 15;
;
 if (true) break;

case 14:
//C
this.state = 15;
parent._showexitdialog();
_retval = parent.__c.False;
 if (true) break;

case 15:
//C
this.state = 18;
;
 if (true) break;

// Any exception in the try block ends here, so a failure still shows the exit dialog.
case 17:
//C
this.state = 18;
this.catchState = 0;
parent._showexitdialog();
_retval = parent.__c.False;
 if (true) break;

case 18:
//C
this.state = -1;
this.catchState = 0;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retval);return;

            }
        }
        catch (Exception e) {
            // catchState 0 means no try block is active, so the exception propagates to the
            // caller.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
        }
    }
}
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("154853634","B4XMainPage B4XPage_Disappear",parent.__c.Colors.Green);
// State is saved on every disappearance, so B4XPage_Appear or a later resize can restore it.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_save_state()));
this.state = 1;
return;
case 1:
//C
this.state = -1;
_success = (Boolean) result[0];
;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_Resize extends BA.ResumableSub {
public ResumableSub_B4XPage_Resize(raldadex.minegamespro.b4xmainpage parent,int _width,int _height) {
this.parent = parent;
this._width = _width;
this._height = _height;
}
raldadex.minegamespro.b4xmainpage parent;
int _width;
int _height;
boolean _alreadyrestored = false;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("154722562",("B4XMainPage B4XPage_Resize(Width="+parent.__c.SmartStringFormatter("",(Object)(_width))+", Height="+parent.__c.SmartStringFormatter("",(Object)(_height))+", FirstTime="+parent.__c.SmartStringFormatter("",(Object)(parent._firsttime))+")"),parent.__c.Colors.Green);
// The new size is recorded before the rebuild check, so B4XPage_Appear compares the root against
// the most recent resize even when that resize was skipped.
parent._lastwidth = _width;
parent._lastheight = _height;
_alreadyrestored = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 12;
// rebuild the UI unless orientation and size are unchanged since an earlier resize
if (parent.__c.Not(parent._editingtextfield) && !(parent._lastorientationportrait!=(_width>_height) && parent._root.getWidth()==_width && parent._root.getHeight()==_height && !parent._firsttime)) { 
this.state = 3;
;}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
// On the first resize there is no UI to save yet, so the save step and the later restore both
// depend on _firsttime.
if (parent.__c.Not(parent._firsttime)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_save_state()));
this.state = 16;
return;
case 16:
//C
this.state = 7;
_success = (Boolean) result[0];
;
 if (true) break;

case 7:
//C
this.state = 8;
;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_create(_width,_height)));
this.state = 17;
return;
case 17:
//C
this.state = 8;
_success = (Boolean) result[0];
;
if (true) break;

case 8:
//if
this.state = 11;
if (parent.__c.Not(parent._firsttime)) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_restore_state("B4XMainPage B4XPage_Resize 1")));
this.state = 18;
return;
case 18:
//C
this.state = 11;
_success = (Boolean) result[0];
;
_alreadyrestored = parent.__c.True;
 if (true) break;

case 11:
//C
this.state = 12;
;
if (true) break;

case 12:
//if
this.state = 15;
// This path runs only when the rebuild above was skipped (not the first time, not editing). Saving
// and then restoring reapplies the UI state without recreating it.
if (parent.__c.Not(parent._editingtextfield) && parent.__c.Not(parent._firsttime) && parent.__c.Not(_alreadyrestored)) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_save_state()));
this.state = 19;
return;
case 19:
//C
this.state = 15;
_success = (Boolean) result[0];
;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._ui_restore_state("B4XMainPage B4XPage_Resize 2")));
this.state = 20;
return;
case 20:
//C
this.state = 15;
_success = (Boolean) result[0];
;
 if (true) break;

case 15:
//C
this.state = -1;
;
// Updated only after the rebuild. A square size (height equal to width) counts as landscape here.
parent._lastorientationportrait = _height>_width;
// Cleared last, so every step above still sees the first-time flag for the whole first resize.
parent._firsttime = parent.__c.False;
if (true) break;

            }
        }
    }
}
}
