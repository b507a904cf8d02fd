package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public boolean _lastscoresaved = false;
	public float _score3ds = 0f;
	public float _finalscore = 0f;
	public boolean _gameinprogress = false;
	public boolean _timeenabled = false;
	public boolean _showingfield = false;
	public int _totalmines = 0;
	public String[][] _minefield = null;
	public MediaPlayerWrapper _mp = null;
	public _gridproperties _fieldproperties = null;
	public B4XViewWrapper _label1 = null;
	public B4XViewWrapper _button1 = null;
	public b4x_chronometer _timeplayed = null;
	public B4XViewWrapper _toppanel = null;
	public bubblepopup _smileybubble = null;
	public int _currentfittype = 0;
	public boolean _showingwinpopup = false;
	public globalvars _globalvars = null;
	public layeredgridresponsehelper _layeredgridresponsehelper = null;
	public scoringmodule _scoringmodule = null;

// Resumable "Win" sub; the state machine pauses at Sleep and continues in state 15.
public static class ResumableSub_Win extends BA.ResumableSub {
public ResumableSub_Win(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// count distinct players that have saved scores
parent._scoringmodule._playercount = (int) Double.parseDouble(parent._scoringmodule._sql1.ExecQuerySingleResult("SELECT COUNT(*) FROM (SELECT DISTINCT NAME FROM SCORES ORDER BY NAME) AS A"));
parent.__c.LogImpl("160555266","ScoringModule.PlayerCount " + BA.NumberToString(parent._scoringmodule._playercount),-65281);
parent._button1.SetBitmap((android.graphics.Bitmap)(parent._xui.LoadBitmapResize(parent.__c.File.getDirAssets(),"win.png",parent._button1.getWidth(),parent._button1.getHeight(),parent.__c.True).getObject()));
parent._label1.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 1:
this.state = 4;
// Sound is on when the key has never been stored.
if (BA.ObjectToBoolean(parent._globalvars._kvs_global._getdefault("Sound",(Object)(parent.__c.True)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._mp.Initialize();
parent._mp.Load(parent.__c.File.getDirAssets(),"kidscheer.mp3");
parent._mp.setLooping(parent.__c.False);
parent._mp.Play();
 if (true) break;

case 4:
this.state = 5;
parent._gameinprogress = parent.__c.False;
parent._reveal_field();
// The timer is stopped before its elapsed time and text are read, so the score and the stored
// ElapsedTime both come from a stopped timer.
parent._timeplayed._setenabled(parent.__c.False);
parent._timeenabled = parent.__c.False;
// Elapsed milliseconds are divided by 1000 and truncated to whole seconds, e.g. 12999 ms counts as
// 12.
parent._score3ds = BA.numberCast(float.class, parent._scoringmodule._score3ds(ba,parent._minefield,parent._fieldproperties.rows,parent._fieldproperties.cols,(int)((parent._timeplayed._getelapsedrealtime()/(double)1000))));
// Score is the rounded 3DS value times 1000 plus 50 per mine, e.g. 1.2345 with 10 mines gives 1235
// + 500 = 1735.
parent._finalscore = (float) (parent.__c.Round(parent._score3ds*1000)+parent._totalmines*50);
parent._scoringmodule._lastscore.Initialize();
parent._scoringmodule._lastscore.GameScore = parent._finalscore;
parent._scoringmodule._lastscore.ElapsedTime = parent._timeplayed._gettext();
parent._scoringmodule._lastscore.Mines = parent._totalmines;
parent._scoringmodule._lastscore.Level = BA.ObjectToString(parent._globalvars._kvs_global._getdefault("DifficultyStr","Beginner"));
parent._showingfield = parent.__c.True;
// The revealed field stays visible for 600 ms; the sub then resumes in state 15, and only then is
// the field data cleared.
parent.__c.Sleep(ba,this,600);
this.state = 15;
return;
case 15:
this.state = 5;
parent._clearfielddata();
parent._clearsavedgame(parent.__c.True,"Win");
 if (true) break;

case 5:
this.state = 10;
// The restart panel is added only for the FitParent grid type.
if (parent._currentfittype==parent._layeredgridresponsehelper._gridtypes.FitParent) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
parent._addrestartpanel();
 if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
if (parent._finalscore>0 && parent.__c.Not(parent._showingwinpopup)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._smileybubble._initialize(ba,parent,parent._root,"Win");
// The replay prompt replaces the save prompt only when the last score was saved by the current
// player.
parent._smileybubble._showwith2buttons(BA.ObjectToString(parent._t("You won!"))+parent.__c.CRLF+parent._t("Score")+": "+BA.NumberToString(parent._finalscore)+parent.__c.CRLF+BA.ObjectToString((parent._lastscoresaved==parent.__c.True && parent._globalvars._lastsavedplayer.equals(parent._scoringmodule._playername) ? parent._t("Excellent work! Play again?") : parent._t("Save score?"))),parent.__c.Colors.Black,(int) (parent._root.getWidth()/(double)2),(int) (parent._toppanel.getTop()+parent._toppanel.getHeight()),parent._t("Yes"),parent._t("No"));
parent._showingwinpopup = parent.__c.True;
 if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
