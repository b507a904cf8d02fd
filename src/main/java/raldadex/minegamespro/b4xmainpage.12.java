package raldadex.minegamespro;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Main page. Its Resumable subs below run as state machines: each resume call continues from
 * `state`, and a WaitFor or Sleep returns early, then re-enters at the stored state with the
 * awaited value in result[0].
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public boolean _savingandexiting = false;
public boolean _lastscoresaved = false;
public boolean _buttondown = false;
public boolean _sizeset = false;
public boolean _scrollable = false;
public boolean _timeenabled = false;
public raldadex.minegamespro.b4xmainpage._gridproperties _fieldproperties = null;
public int _currentgametype = 0;
public boolean _fieldloaded = false;
public boolean _showingsplash = false;
public anywheresoftware.b4a.objects.B4XViewWrapper _splashpanel = null;
public raldadex.minegamespro.b4x_chronometer _timeplayed = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _splashlabel = null;
public boolean _firsttime = false;
public raldadex.minegamespro.b4xeasydialogs _easydialog = null;
public boolean _createdthistime = false;
public boolean _showingresumeprompt = false;
public String _lastlanguage = "";
public raldadex.minegamespro.labelsextra _labelsextra = null;
public raldadex.minegamespro.globalvars _globalvars = null;
public raldadex.minegamespro.scoringmodule _scoringmodule = null;
public raldadex.minegamespro.starter _starter = null;

public static class ResumableSub_ShowPlayerList extends BA.ResumableSub {
    public ResumableSub_ShowPlayerList(raldadex.minegamespro.b4xmainpage parent) {
				this.parent = parent;
			}
    raldadex.minegamespro.b4xmainpage parent;
    List _namelist = null;
    Common.ResumableSubWrapper _dialogresultgetter = null;
    raldadex.minegamespro.b4xeasydialogs._inputlistresult _dialogresult = null;

    @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
        try {
			switch (state) {
				case -1:
parent.__c.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
_namelist = new List();
_namelist.Initialize();
// Index 0 is this entry, so saved user names start at index 1.
_namelist.Add((Object)(parent._t("Add New Player Name")));
_namelist.AddAll(parent._scoringmodule._get_users(ba));
if (true) break;

case 1:
//if
this.state = 22;
// The picker is shown only when at least one saved user exists; otherwise the sub returns True
// without touching the player name.
if (_namelist.getSize()>1) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_dialogresultgetter = new Common.ResumableSubWrapper();
_dialogresultgetter = parent._easydialog._showb4xinputlistdialog(parent._t("Player Name"),_namelist,parent._t("Cancel"),anywheresoftware.b4a.keywords.Common.True);
parent.__c.WaitFor("complete", ba, this, (Object)(_dialogresultgetter));
this.state = 23;
return;
case 23:
//C
this.state = 4;
_dialogresult = (raldadex.minegamespro.b4xeasydialogs._inputlistresult) result[0];
;
parent.__c.LogImpl("164225297","DialogResult.ListItemText = "+_dialogresult.ListItemText,0);
parent.__c.LogImpl("164225298","DialogResult.ListItemIndex = "+BA.NumberToString(_dialogresult.ListItemIndex),0);
parent.__c.LogImpl("164225299","DialogResult.Cancelled = "+BA.ObjectToString(_dialogresult.Cancelled),0);
 if (true) break;

case 4:
//C
this.state = 21;
this.catchState = 20;
this.state = 6;
;
if (true) break;

case 6:
//C
this.state = 7;
this.catchState = 20;
;
if (true) break;

case 7:
//if
this.state = 18;
if (parent.__c.Not(_dialogresult.Cancelled)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 18;
// The chosen text becomes the player name and is persisted under "Player". Picking entry 0 stores
// that label text, which Top_Score refuses to save.
parent._scoringmodule._playername = _dialogresult.ListItemText;
parent._globalvars._kvs_global._put("Player",parent._scoringmodule._playername);
 if (true) break;

case 11:
//C
this.state = 12;
;
if (true) break;

case 12:
//if
this.state = 17;
// Cancelling with no name yet leaves the translated "Cancel" as the name, which Top_Score also
// treats as no player.
if (parent._scoringmodule._playername.equals("")) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 17;
parent._scoringmodule._playername = parent._t("Cancel");
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = 21;
;
 if (true) break;

case 20:
//C
this.state = 21;
this.catchState = 0;
// Errors while applying the choice are only logged; the sub still returns True.
parent.__c.LogImpl("164225311",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 21:
//C
this.state = 22;
this.catchState = 0;
;
 if (true) break;

case 22:
//C
this.state = -1;
;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
 if (true) break;

            }
        } catch (Exception e) {
            // A catchState of 0 means no enclosing try block, so the exception propagates;
            // otherwise control jumps to the catch state and the exception is stored so
            // LastException can read it.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}

public static class ResumableSub_Top_Score extends BA.ResumableSub {
    public ResumableSub_Top_Score(raldadex.minegamespro.b4xmainpage parent) {
				this.parent = parent;
			}
    raldadex.minegamespro.b4xmainpage parent;
    boolean _success = false;

    @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
parent.__c.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//if
this.state = 4;
// Prompt when the last score has not been saved yet or no name is set.
if (parent.__c.Not(parent._lastscoresaved) || parent._scoringmodule._playername.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._playerchoice()));
this.state = 8;
return;
case 8:
//C
this.state = 4;
_success = (Boolean) result[0];
;
 if (true) break;

case 4:
//if
this.state = 7;
// only a real player name is saved, not the dialog's placeholder entries
if (parent.__c.Not(parent._scoringmodule._playername.equals("")) && parent.__c.Not(parent._scoringmodule._playername.equals(parent._t("Cancel"))) && parent.__c.Not(parent._scoringmodule._playername.equals(parent._t("Add New Player Name")))) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._scoringmodule._savescoretodb(ba);
parent._globalvars._lastsavedplayer = parent._scoringmodule._playername;
// Once set, later calls skip the prompt as long as a name is present.
parent._lastscoresaved = parent.__c.True;
 if (true) break;

case 7:
//C
this.state = -1;
;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
 if (true) break;

            }
        }
    }
}

public static class ResumableSub_UI_Create extends BA.ResumableSub {
    public ResumableSub_UI_Create(raldadex.minegamespro.b4xmainpage parent,int _width,int _height) {
				this.parent = parent;
				this._width = _width;
this._height = _height;
			}
    raldadex.minegamespro.b4xmainpage parent;
    int _width;
    int _height;
    boolean _debug = false;
    boolean _dummy = false;

    @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
        try {
			switch (state) {
				case -1:
parent.__c.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
// Root is sized first so the views added below are laid out against this width and height.
parent._root.setWidth(_width);
parent._root.setHeight(_height);
// The dialog helper is bound to root here, before any dialog can be shown from this page.
parent._easydialog._initialize(ba,parent._root);
parent._fieldproperties.Initialize();
parent._checksetinstalldate();
parent._nativeme.InitializeContext(ba);
// Opaque black in ARGB.
parent._root.setColor((int) (0xff000000));
_debug = parent.__c.False;
parent._starter._initlocalization();
if (true) break;

case 1:
//C
this.state = 12;
// Clearing an old splash panel is best effort: a failure is logged and creation continues.
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 11;
 if (true) break;

case 4:
//if
this.state = 9;
if (parent._splashpanel.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
parent._splashpanel.RemoveAllViews();
 if (true) break;

case 9:
//C
this.state = 12;
;
 if (true) break;

case 11:
//C
this.state = 12;
this.catchState = 0;
parent.__c.LogImpl("154984739",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 0;
;
// The new splash panel covers the whole root while the views are built.
parent._splashpanel = parent._xui.CreatePanel(ba,"");
parent._root.AddView((android.view.View)(parent._splashpanel.getObject()),(int) (0),(int) (0),parent._root.getWidth(),parent._root.getHeight());
parent._splashpanel.LoadLayout("splash",ba);
parent._labelsextra._autosizetext(ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent._splashlabel.getObject())),parent._t("Minesweeper Pro"));
// The splash counts as showing only on first creation.
parent._showingsplash = parent._firsttime;
 if (true) break;

case 13:
//if
this.state = 18;
if (parent._firsttime) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
// On first creation the splash stays up for 2000 ms before the views are built.
parent.__c.Sleep(ba,this,(int) (2000));
this.state = 25;
return;
case 25:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = 19;
;
// Waits until the views exist, so the flag and the restore below see a finished layout.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._createviewsandinitialize(parent._firsttime)));
this.state = 26;
return;
case 26:
//C
this.state = 19;
_dummy = (Boolean) result[0];
;
parent._createdthistime = parent.__c.True;
 if (true) break;

case 19:
//if
this.state = 24;
// State is restored here only on first creation.
if (parent._firsttime) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
parent._ui_restore_state("From UI_Create");
 if (true) break;

case 24:
//C
this.state = -1;
;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
 if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
public static class ResumableSub_UI_Restore_State extends BA.ResumableSub {
    public ResumableSub_UI_Restore_State(raldadex.minegamespro.b4xmainpage parent,String _from) {
				this.parent = parent;
				this._from = _from;
			}
    raldadex.minegamespro.b4xmainpage parent;
    String _from;
    boolean _shouldrestart = false;

    @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
parent.__c.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
parent.__c.LogImpl("155115778","UI_Restore_State From="+parent.__c.SmartStringFormatter("",(Object)(_from))+", FirstTime="+parent.__c.SmartStringFormatter("",(Object)(parent._firsttime))+", LastLanguage="+parent.__c.SmartStringFormatter("",(Object)(parent._lastlanguage))+", Starter.Loc.Language="+parent.__c.SmartStringFormatter("",(Object)(parent._starter._loc._getlanguage()))+", SizeSet="+parent.__c.SmartStringFormatter("",(Object)(parent._sizeset)),-65281);
// Per-field flags are cleared so no loaded or pressed state carries over into the rebuilt field.
parent._fieldloaded = anywheresoftware.b4a.keywords.Common.False;
parent._buttondown = anywheresoftware.b4a.keywords.Common.False;
parent._checkremovesmileymessage();
// restart when the size is fixed or the language changed since the last restore
_shouldrestart = (parent._sizeset && parent.__c.Not(parent._scrollable)) || (parent.__c.Not(parent._lastlanguage.equals(parent._starter._loc._getlanguage())) && parent.__c.Not(parent._lastlanguage.equals("")));
// Stored only after the comparison above. An empty previous value means no earlier restore, so the
// first restore never counts as a language change.
parent._lastlanguage = parent._starter._loc._getlanguage();
if (true) break;

case 1:
//if
this.state = 4;
if (_shouldrestart) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// A restart drops the running game and its saved copy.
parent._stopandclearstatusvariables();
parent._clearsavedgame(parent.__c.True,"UI_Restore_State");
 if (true) break;

case 4:
//if
this.state = 7;
// A scrollable field keeps its game and only has its grid size recomputed for the current game
// type.
if (parent._scrollable && parent._sizeset) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._set_grid_size(parent._currentgametype);
 if (true) break;

case 7:
//C
this.state = -1;
;
parent._createfield();
// Reset after the field is rebuilt, so one size change forces at most one restart.
parent._sizeset = parent.__c.False;
parent._createdthistime = parent.__c.False;
parent._process_resume("UI_Restore_State");
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_UI_Save_State extends BA.ResumableSub {
    public ResumableSub_UI_Save_State(raldadex.minegamespro.b4xmainpage parent) {
				this.parent = parent;
			}
    raldadex.minegamespro.b4xmainpage parent;

    @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
parent.__c.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
// Any pending resume prompt is dropped when state is saved.
parent._showingresumeprompt = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 10;
// While saving and exiting, the saved game is left untouched.
if (parent.__c.Not(parent._savingandexiting)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// The game is saved only while the timer is enabled; otherwise any saved game is cleared.
if (parent._timeenabled) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
parent._savecurrentgame(parent.__c.False);
 if (true) break;

case 8:
//C
this.state = 9;
parent._clearsavedgame(parent.__c.True,"UI_Save_State");
 if (true) break;

case 9:
//C
this.state = 10;
;
 if (true) break;

case 10:
//if
this.state = 15;
// The chronometer may not be created yet, so it is stopped only when initialized.
if (parent._timeplayed.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 15;
parent._timeplayed._setenabled(parent.__c.False);
 if (true) break;

case 15:
//C
this.state = -1;
;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
 if (true) break;

            }
        }
    }
}
}
