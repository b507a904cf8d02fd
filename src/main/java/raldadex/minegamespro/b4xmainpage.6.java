package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Cell coordinates: x is the first (column) index and y the second (row) index of the field
     * arrays.
     */
    public static class _indices {
        public boolean IsInitialized;
        public int x;
        public int y;
        public void Initialize() {
            IsInitialized = true;
            x = 0;
            y = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public boolean _gameinprogress = false;
public boolean _scrollable = false;
public long _ert1 = 0L;
public boolean _timeenabled = false;
public String[][] _buttonstext = null;
public int _totalmines = 0;
public int _markedcorrect = 0;
public int _markedincorrect = 0;
public String[][] _minefield = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _marksound = null;
public String _currentthemestring = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper[] _chromenums = null;
public raldadex.minegamespro.b4xmainpage._gridproperties _fieldproperties = null;
public boolean _firstclick = false;
public anywheresoftware.b4a.objects.B4XViewWrapper _button1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _clickplay = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _minemarkedcount = null;
public raldadex.minegamespro.b4x_chronometer _timeplayed = null;
public anywheresoftware.b4a.objects.IntentWrapper _market = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _minebox = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _digit1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _digit2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _digit3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _digit4 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mdigit0 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mdigit1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mdigit2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _fieldpanel = null;
public raldadex.minegamespro.b4xdrawer _drawer = null;
public raldadex.minegamespro.gameplayleaderboardsandachievements _gameplaysvcclass = null;
public String  _signout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("163635457","SignOut_Click",colorsextra._deeppink);
try {
// Signing out is only tried once the service class exists. Errors are logged, not rethrown.
if (_gameplaysvcclass.IsInitialized()) { 
_gameplaysvcclass._signout();};
 } 
catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("163635461","SignOut Error "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(ba).getObject()),colorsextra._red);
 };
return "";
}
public String  _size_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("163242241","B4XMainPage Size_click",colorsextra._darkkhaki);
_drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
b4xpages._showpage(ba,"Size Setting");
return "";
}
public String  _sounds_load() throws Exception{
_mp.Initialize();
_marksound.Initialize();
_clickplay.Initialize();
// A missing or unreadable sound asset is only recorded. The player stays initialized with nothing
// loaded, and loading goes on.
try {
_clickplay.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"click.mp3");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
try {
_marksound.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beep.mp3");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
// Opens the cell and flood-fills outward through empty neighbours.
public String  _spaces(int x,int y) throws Exception{
// A cell wrongly marked "M" that gets opened gives its mark back: the counter goes up by one and
// the wrong-mark tally goes down by one. Only the starting cell is checked; neighbours already
// holding "M" are not "", so the loops skip them.
if ((_buttonstext[x][y]).equals("M") && (_minefield[x][y]).equals("*") == false) { 
_minemarkedcount.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(_minemarkedcount.getText())+1)));
_update_marked();
_markedincorrect = (int) (_markedincorrect-1);
 };
// Copying the solution value makes the cell non-empty, and the recursion below only enters cells
// whose text is still "", so each cell is opened at most once and the flood fill ends.
_buttonstext[x][y] = _minefield[x][y];
_set_colors(x,y);
for (int i = x - 1; i <= x + 1; i++) {
for (int j = y - 1; j <= y + 1; j++) {
// Blank (" ") neighbours spread the fill further. x is checked against cols and y against rows, so
// the arrays are indexed [column][row].
if (j<_fieldproperties.rows && j>-1 && i<_fieldproperties.cols && i>-1 && (_minefield[i][j]).equals(" ") && (_buttonstext[i][j]).equals("")) { 
_buttonstext[i][j] = _minefield[i][j];
_set_colors(i,j);
_spaces(i,j);
 };
// Numbered or other non-blank neighbours are revealed but not recursed into, so they form the edge
// of the opened area.
if (j<_fieldproperties.rows && j>-1 && i<_fieldproperties.cols && i>-1 && (_minefield[i][j]).equals(" ")==false && (_buttonstext[i][j]).equals("")) { 
_buttonstext[i][j] = _minefield[i][j];
_set_colors(i,j);
 };
 }
 }
return "";
}
public String  _stopandclearstatusvariables() throws Exception{
_markedcorrect = (int) (0);
_markedincorrect = (int) (0);
// Setting firstclick back to True makes the next cell click lay a fresh minefield through
// _timer_start.
_firstclick = anywheresoftware.b4a.keywords.Common.True;
_gameinprogress = anywheresoftware.b4a.keywords.Common.False;
_ert1 = (long) (0);
_timeenabled = anywheresoftware.b4a.keywords.Common.False;
// The clock display is reset only once the chronometer exists, so this can run before the UI is
// built.
if (_timeplayed.IsInitialized()) { 
_timeplayed._setenabled(anywheresoftware.b4a.keywords.Common.False);
_update_time("00:00");
 };
_clearfielddata();
return "";
}
public String  _storeopenfree(boolean scoring) throws Exception{
String _package = "";
String _url = "";
_market = new anywheresoftware.b4a.objects.IntentWrapper();
if ((globalvars._marketplace).equals("Amazon")) { 
_package = "raldadex.minesweeper";
 }else {
_package = "raldadex.minegames";
 };
// Marketplace values other than "Amazon" and "Google" match no case and leave the URL empty.
switch (BA.switchObjectToInt(globalvars._marketplace,"Amazon","Google")) {
case 0:
_url = "amzn://apps/android?p="+_package;
 break;
case 1:
_url = "market://details?id="+_package;
 break;
}
;
// Any failure to build or start the store intent is recorded and swallowed, so the page stays
// open.
try {
_market.Initialize(_market.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_market.getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
public String  _storeopenpro(boolean scoring) throws Exception{
String _package = "";
String _url = "";
_market = new anywheresoftware.b4a.objects.IntentWrapper();
if ((globalvars._marketplace).equals("Amazon")) { 
_package = "raldadex.minesweeperplus";
 }else {
_package = "raldadex.minegamespro";
 };
switch (BA.switchObjectToInt(globalvars._marketplace,"Amazon","Google")) {
case 0:
_url = "amzn://apps/android?p="+_package;
 break;
case 1:
_url = "market://details?id="+_package;
 break;
}
;
try {
_market.Initialize(_market.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_market.getObject()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
public String  _t(String s) throws Exception{
// Text is translated through the shared localizer held by starter.
return starter._loc._localize(s);
}
// Parses a "x,y" tag into cell indices.
public raldadex.minegamespro.b4xmainpage._indices  _tagtoloc(String tag) throws Exception{
raldadex.minegamespro.b4xmainpage._indices _res = null;
_res = new raldadex.minegamespro.b4xmainpage._indices();
_res.Initialize();
_res.x = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split(",",tag)[(int) (0)]));
_res.y = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split(",",tag)[(int) (1)]));
return _res;
}
public String  _thetheme_click() throws Exception{
String _strtheme = "";
_drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
// The theme comes from the stored setting. When none is stored, the default is "Dark" in dark mode
// and the remote config default otherwise. Images are reloaded only when the theme actually
// changed.
_strtheme = BA.ObjectToString(globalvars._kvs_global._getdefault("TheThemeStr",(Object)((globalvars._darkmode?"Dark":globalvars._remotecfgdata.DefaultTheme))));
if ((_strtheme).equals(_currentthemestring) == false) { 
_currentthemestring = _strtheme;
_load_chrome_nums();
imagemodule._loadboardthemeimages(ba,_currentthemestring,_fieldproperties.width,_fieldproperties.height);
imagemodule._loadotherthemeimages(ba,_currentthemestring,_button1.getWidth(),_button1.getHeight());
_set_tbox();
_minebox.setColor(imagemodule._themecolor.minecounterbackground);
// While the clock is running, the field is rebuilt in place so the current game carries on.
// Otherwise the game restarts.
if (_timeenabled) { 
_setup_topui(_fieldpanel);
_recreate_field();
 }else {
_restart("TheTheme_Click 2");
 };
 };
return "";
}
public String  _threeds_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _scores = null;
_scores = new anywheresoftware.b4a.objects.collections.List();
_scores.Initialize();
// Builds 500 random boards, each laid out around a random first cell, and collects the untimed 3DS
// score of each.
for (int r = 0; r <= 499; r++) {
_clearfielddata();
_add_minefield(_totalmines,anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_fieldproperties.cols),anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_fieldproperties.rows));
_add_counts();
_scores.Add((Object)(scoringmodule._score3dsuntimed(ba,_minefield,_fieldproperties.rows,_fieldproperties.cols)));
 }
return "";
}
public String  _timer_start(int x,int y) throws Exception{
// Mines are laid only on the first click, once the clicked cell is known and can be passed in. The
// flag is cleared afterwards, so later clicks never regenerate the board.
if (_firstclick) { 
// The double Not compared with True means the stored "ConsistentDifficulty" setting is true, and
// it applies only on scrollable boards. The default is False.
if (_scrollable && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("ConsistentDifficulty",(Object)(anywheresoftware.b4a.keywords.Common.False))))) == anywheresoftware.b4a.keywords.Common.True) { 
_createminefieldfixeddifficulty(x,y);
 }else {
_add_minefield(_totalmines,x,y);
_add_counts();
 };
_firstclick = anywheresoftware.b4a.keywords.Common.False;
_addenabletimer((int) (0));
 };
return "";
}
public Common.ResumableSubWrapper  _top_score() throws Exception{
ResumableSub_Top_Score sub = new ResumableSub_Top_Score(this);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
public Common.ResumableSubWrapper  _ui_create(int height,int width) throws Exception{
ResumableSub_UI_Create sub = new ResumableSub_UI_Create(this, height, width);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
public Common.ResumableSubWrapper  _ui_restore_state(String stateM) throws Exception{
ResumableSub_UI_Restore_State sub = new ResumableSub_UI_Restore_State(this, stateM);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
public Common.ResumableSubWrapper  _ui_save_state() throws Exception{
ResumableSub_UI_Save_State sub = new ResumableSub_UI_Save_State(this);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
public String  _un_t(String s) throws Exception{
return starter._loc._unlocalize(s);
}
public String  _unlockandincrement(String achievementId,String incrementalId,int steps) throws Exception{
// The incremental achievement is looked up by id and incremented before the plain achievement is
// unlocked.
gameplayleaderboardsandachievements._achievementincrementaltype _incremental = (gameplayleaderboardsandachievements._achievementincrementaltype) _gameplaysvcclass._achievementsincrementaltypemapb4x._get(incrementalId);
_gameplaysvcclass._achievement_increment(this,_incremental,steps);
_gameplaysvcclass._achievement_unlockandreveal(this,achievementId);
return "";
}
// Shows the remaining mine count with the three digit images.
public String  _update_marked() throws Exception{
// Remaining mines is total minus correct marks minus wrong marks. For example, 40 - 10 - 5 = 25.
// Anything below 1, including a negative value from over-marking, shows as 0.
_minemarkedcount.setText(BA.ObjectToCharSequence(Common.Round(_totalmines-_markedcorrect-_markedincorrect)));
if (Double.parseDouble(_minemarkedcount.getText())<1.0) { 
_minemarkedcount.setText(BA.ObjectToCharSequence(0));
 };
// One-digit counts are padded with two zero images. For example, "7" shows as 0 0 7 and "25" as 0
// 2 5. Text longer than three characters matches no branch and leaves the images unchanged.
if (_minemarkedcount.getText().length()==1) { 
_mdigit0.SetBitmap(_chromenums[0].Resize(_mdigit0.getWidth(),_mdigit0.getHeight(),false).getObject());
_mdigit1.SetBitmap(_chromenums[0].Resize(_mdigit1.getWidth(),_mdigit1.getHeight(),false).getObject());
String _d0 = BA.ObjectToString(_minemarkedcount.getText().charAt(0));
_mdigit2.SetBitmap(_chromenums[(int) Double.parseDouble(_d0)].Resize(_mdigit2.getWidth(),_mdigit2.getHeight(),false).getObject());
 };
if (_minemarkedcount.getText().length()==2) { 
_mdigit0.SetBitmap(_chromenums[0].getObject());
String _d0 = BA.ObjectToString(_minemarkedcount.getText().charAt(0));
_mdigit1.SetBitmap(_chromenums[(int) Double.parseDouble(_d0)].getObject());
String _d1 = BA.ObjectToString(_minemarkedcount.getText().charAt(1));
_mdigit2.SetBitmap(_chromenums[(int) Double.parseDouble(_d1)].getObject());
 };
if (_minemarkedcount.getText().length()==3) { 
String _d0 = BA.ObjectToString(_minemarkedcount.getText().charAt(0));
_mdigit0.SetBitmap(_chromenums[(int) Double.parseDouble(_d0)].getObject());
String _d1 = BA.ObjectToString(_minemarkedcount.getText().charAt(1));
_mdigit1.SetBitmap(_chromenums[(int) Double.parseDouble(_d1)].getObject());
String _d2 = BA.ObjectToString(_minemarkedcount.getText().charAt(2));
_mdigit2.SetBitmap(_chromenums[(int) Double.parseDouble(_d2)].getObject());
 };
return "";
}
// Maps the characters of "m:ss" or "mm:ss" onto the four time digit images.
public String  _update_time(String time) throws Exception{
if (time.length()>5) { 
time = time.substring(time.length()-6);
 };
for (int i = 0; i <= time.length() - 1; i++) {
// The catch is inside the loop, so a character that is not a digit skips only its own image, not
// the rest.
try {
String _ch = BA.ObjectToString(time.charAt(i));
// For "m:ss" (4 chars), index 1 is the colon, so "5:07" sets digit1=5, digit3=0, digit4=7 and
// leaves digit2 unchanged. For "mm:ss", "12:34" fills digit1 to digit4 with 1, 2, 3, 4.
if (time.length()==4) { 
if (i!=1 && !_ch.equals(":")) { 
if (i==0) { 
_digit1.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 }else if (i==2) { 
_digit3.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 }else if (i==3) { 
_digit4.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 };
 };
 }else if (i!=2 && !_ch.equals(":")) { 
if (i==0) { 
_digit1.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 }else if (i==1) { 
_digit2.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 }else if (i==3) { 
_digit3.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 }else if (i==4) { 
_digit4.SetBitmap(_chromenums[(int) Double.parseDouble(_ch)].getObject());
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 }
return "";
}
public String  _updateallachievements() throws Exception{
Common.LogImpl("164880641","In updateallachievements",Colors.Green);
if (Common.Not(scoringmodule._playername.equals(""))) { 
// Only games that meet the per-level threshold on MINES are counted (Beginner ≥6, Intermediate ≥8,
// Advanced ≥10, Expert ≥12). The result has one row per level with its count.
List _levels = dbutils2._executelistofmaps(ba,scoringmodule._sql1,"select count(level) levelcount, level from scores where name=? and ((level='Beginner' and MINES>=6) OR (LEVEL='Intermediate' and MINES>=8) OR (LEVEL='Advanced' and MINES>=10) OR (LEVEL='Expert' and MINES>=12) ) group by level ",new String[]{scoringmodule._playername},0);
Common.LogImpl("164880644","query: select count(level) levelcount, level from scores where name='"+Common.SmartStringFormatter("",scoringmodule._playername)+"' And ((level='Beginner' and MINES>=6) OR (LEVEL='Intermediate' and MINES>=8) OR (LEVEL='Advanced' and MINES>=10) OR (LEVEL='Expert' and MINES>=12) )",Colors.Green);
Common.LogImpl("164880645","total # of lists: "+BA.NumberToString(_levels.getSize()),Colors.Green);
for (int i = 0; i <= _levels.getSize() - 1; i++) {
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) _levels.Get(i));
Common.LogImpl("164880649",BA.ObjectToString(_row),0);
String _level = BA.ObjectToString(_row.Get("level"));
String _levelcount = BA.ObjectToString(_row.Get("levelcount"));
Common.LogImpl("164880652","adding achievements for level "+Common.SmartStringFormatter("",_level)+" count "+Common.SmartStringFormatter("",_levelcount),Colors.Red);
// Steps per level are capped at 5 no matter how many qualifying games the player has.
if (Double.parseDouble(_levelcount)>5.0) { 
_levelcount = BA.NumberToString(5);
 };
switch (BA.switchObjectToInt(_level,"Beginner","Intermediate","Advanced","Expert")) {
case 0:
_unlockandincrement("YOUR_BEGINNER_ACHIEVEMENT_ID","YOUR_BEGINNER_INCREMENTAL_ACHIEVEMENT_ID",(int) Double.parseDouble(_levelcount));
 break;
case 1:
_unlockandincrement("YOUR_INTERMEDIATE_ACHIEVEMENT_ID","YOUR_INTERMEDIATE_INCREMENTAL_ACHIEVEMENT_ID",(int) Double.parseDouble(_levelcount));
 break;
case 2:
_unlockandincrement("YOUR_ADVANCED_ACHIEVEMENT_ID","YOUR_ADVANCED_INCREMENTAL_ACHIEVEMENT_ID",(int) Double.parseDouble(_levelcount));
 break;
case 3:
_unlockandincrement("YOUR_EXPERT_ACHIEVEMENT_ID","YOUR_EXPERT_INCREMENTAL_ACHIEVEMENT_ID",(int) Double.parseDouble(_levelcount));
 break;
}
 }
 }else {
Common.LogImpl("164880668","Playername not set, so skipping",Colors.Red);
 };
return "";
}
public String  _updatelastachievement() throws Exception{
try {
Common.LogImpl("164946178","In UpdateLastAchievement",Colors.Green);
if (Common.Not(scoringmodule._playername.equals(""))) { 
// The row with the highest ID is the most recent game. That level always gets exactly one step,
// and _played is only logged.
Map _last = dbutils._executemap(ba,scoringmodule._sql1,"SELECT level, MINES FROM scores WHERE name=? ORDER BY ID DESC LIMIT 1",new String[]{scoringmodule._playername});
if (_last.IsInitialized()) { 
String _level = BA.ObjectToString(_last.Get("level"));
Common.LogImpl("164946184","Last level played: "+Common.SmartStringFormatter("",_level),Colors.Green);
int _played = (int) Double.parseDouble(scoringmodule._sql1.ExecQuerySingleResult2("SELECT COUNT(level) FROM scores WHERE name=? AND level=?",new String[]{scoringmodule._playername,_level}));
Common.LogImpl("164946189","Total games played at "+Common.SmartStringFormatter("",_level)+": "+Common.SmartStringFormatter("",_played),Colors.Green);
switch (BA.switchObjectToInt(_level,"Beginner","Intermediate","Advanced","Expert")) {
case 0:
_unlockandincrement("YOUR_BEGINNER_ACHIEVEMENT_ID","YOUR_BEGINNER_INCREMENTAL_ACHIEVEMENT_ID",1);
 break;
case 1:
_unlockandincrement("YOUR_INTERMEDIATE_ACHIEVEMENT_ID","YOUR_INTERMEDIATE_INCREMENTAL_ACHIEVEMENT_ID",1);
 break;
case 2:
_unlockandincrement("YOUR_ADVANCED_ACHIEVEMENT_ID","YOUR_ADVANCED_INCREMENTAL_ACHIEVEMENT_ID",1);
 break;
case 3:
_unlockandincrement("YOUR_EXPERT_ACHIEVEMENT_ID","YOUR_EXPERT_INCREMENTAL_ACHIEVEMENT_ID",1);
 break;
}
 }else {
Common.LogImpl("164946205","No scores found for the player",Colors.Red);
 };
 }else {
Common.LogImpl("164946208","Playername not set, so skipping",Colors.Red);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("164946211",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public void  _win() throws Exception{
new ResumableSub_Win(this).resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// The sender is stored first so the handler can read it. Names are matched in upper case, and an
// unknown name returns SubNotFound instead of throwing.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDIALOG_RESULT"))
	return _addialog_result(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "BUBBLEPOPUP_CLICK"))
	return _bubblepopup_click((String) args[0]);
if (BA.fastSubCompare(sub, "BUBBLEPOPUP_DESTROY"))
	return _bubblepopup_destroy((String) args[0]);
if (BA.fastSubCompare(sub, "BUBBLEPOPUP_DISMISSED"))
	return _bubblepopup_dismissed((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _addialog_prepare() throws Exception{
return "";
}
public String  _check_load_ads() throws Exception{
return "";
}
public void  _complete(b4xeasydialogs._inputdialogresult dialogResult) throws Exception{
}
public int  _getadheight() throws Exception{
return 0;
}
public String  _logfieldproperties(String message) throws Exception{
return "";
}
public String  _logtime(String message,boolean flag,int value) throws Exception{
return "";
}
public void  _msgbox_result(int result) throws Exception{
}
public String  _responsegrid_gridcreated() throws Exception{
return "";
}
}
