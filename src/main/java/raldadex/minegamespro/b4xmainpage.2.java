package raldadex.minegamespro;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import java.util.Arrays;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * A cell position, with x as the column and y as the row. Both are 0 after Initialize.
     */
    public static class _indices{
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
       return BA.TypeToString(this, false);}
}
public long _lasttimelogstart = 0L;
public long _lasttimelog = 0L;
public boolean _settingsmenuloaded = false;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public List _levels = null;
public List _fieldtypes = null;
public List _themechoices = null;
public List _names = null;
public boolean _savingandexiting = false;
public boolean _showingexitdialog = false;
public boolean _showingrestartdialog = false;
public int _disappearcount = 0;
public boolean _showingmsgbox = false;
public boolean _lastscoresaved = false;
public long _lastpopupdismisstime = 0L;
public long _orientationlastchanged = 0L;
public long _time0 = 0L;
public boolean _buttondown = false;
public long _lasttime = 0L;
public float _score3ds = 0f;
public float _finalscore = 0f;
public long _installdatetime = 0L;
public List _languages = null;
public boolean _adoptin = false;
public boolean _sizeset = false;
public boolean _gameinprogress = false;
public int _marking = 0;
public boolean _scrollable = false;
public long _ert1 = 0L;
public long _ert2 = 0L;
public long _bt = 0L;
public boolean _timeenabled = false;
public String _timetext = "";
public boolean _showingfield = false;
public String _mcounttext = "";
public boolean _admobreturning = false;
public String[][] _buttonstext = null;
public int _totalmines = 0;
public int _markedcorrect = 0;
public int _markedincorrect = 0;
public String[][] _minefield = null;
public raldadex.minegamespro.layeredgridresponse _responsegrid = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _marksound = null;
public String _currentthemestring = "";
public boolean _adloaded = false;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper[] _chromenums = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _chromecolon = null;
public raldadex.minegamespro.b4xmainpage._gridproperties _fieldproperties = null;
public boolean _firstclick = false;
public int _w = 0;
public int _h = 0;
public int _mpleft = 0;
public int _mpwidth = 0;
public int _mpheight = 0;
public int _mptop = 0;
public int _currentgametype = 0;
public boolean _showachievementsaftersignin = false;
public boolean _showleaderboardsaftersignin = false;
public boolean _fieldloaded = false;
public boolean _showingsplash = false;
public B4XViewWrapper _splashpanel = null;
public B4XViewWrapper _restartpanel = null;
public B4XViewWrapper[][] _buttons = null;
public B4XViewWrapper[][] _backgrounds = null;
public B4XViewWrapper _label1 = null;
public B4XViewWrapper _button1 = null;
public B4XViewWrapper _settingsbutton = null;
public MediaPlayerWrapper _clickplay = null;
public B4XViewWrapper _minemarkedcount = null;
public B4XViewWrapper _minecountlabel = null;
public b4x_chronometer _timeplayed = null;
public IntentWrapper _market = null;
public B4XViewWrapper _miduipanel = null;
public B4XViewWrapper _timebox = null;
public B4XViewWrapper _minebox = null;
public void  _b4xpage_disappear() throws Exception{
 new ResumableSub_B4XPage_Disappear(this).resume(ba, null);
}
/**
 * State machine for the disappear handler. Case 0 logs and starts the save. Case 1 receives its
 * result as a Boolean in result[0].
 */
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(raldadex.minegamespro.b4xmainpage parent) {
this.parent = parent;
}
raldadex.minegamespro.b4xmainpage parent;
boolean _success;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;

anywheresoftware.b4a.keywords.Common.LogImpl("154853634","B4XMainPage B4XPage_Disappear",-16711936);
// waits until the UI state has been saved
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_save_state());
// The state is set before returning, so that the resume carrying the save result enters case 1.
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
;
if (true) break;

            }
        }
    }
}
public anywheresoftware.b4a.objects.B4XViewWrapper _digit1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _digit2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _digit3 = null;
public bubblepopup _smileybubble = null;
public raldadex.minegamespro.gameplayleaderboardsandachievements _gameplaysvcclass = null;
public boolean _firsttime = false;
public int _lastwidth = 0;
public int _lastheight = 0;
public boolean _showingresumeprompt = false;
public boolean _showingwinpopup = false;
public anywheresoftware.b4a.objects.B4XViewWrapper  _toppanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper  _fieldpanel = null;
public void  _b4xpage_resize(int _width,int _height) throws Exception{
 new ResumableSub_B4XPage_Resize(this,_width,_height).resume(ba, null);
}
/**
 * The last width and height are recorded on every call, even when the root is left unchanged.
 */
public String  _b4xpage_smallresize(int _width,int _height) throws Exception{
String _message = "B4XMainPage B4XPage_SmallResize(Width="+Common.SmartStringFormatter("",_width)+", Height="
        +Common.SmartStringFormatter("",_height)+", FirstTime="+Common.SmartStringFormatter("",_firsttime)
        +", Root.Width="+Common.SmartStringFormatter("",_root.getWidth())+", Root.Height="
        +Common.SmartStringFormatter("",_root.getHeight())+")";
Common.LogImpl("154657026",_message,-16711936);
_lastwidth = _width;
_lastheight = _height;
// only shrinking is handled here
if (_height<_root.getHeight()) {
_root.setHeight(_height);
_root.setWidth(_width);
_process_resume("B4XPage_SmallResize");
}
return "";
}
public String  _b4xpages_keyboardstatechanged(float _height) throws Exception{
Common.LogImpl("154788097","=======>B4XPages_KeyboardStateChanged Height="+Common.SmartStringFormatter("",_height),-16711936);
return "";
}
public void  _bubblepopup_button1_click(String _tag) throws Exception{
 new ResumableSub_BubblePopup_Button1_click(this,_tag).resume(ba, null);
}
public void  _bubblepopup_button2_click(String _tag) throws Exception{
 new ResumableSub_BubblePopup_Button2_click(this,_tag).resume(ba, null);
}
/**
 * A click is treated the same as a dismissal.
 */
public String  _bubblepopup_click(String _tag) throws Exception{
_bubblepopup_dismissed(_tag);
return "";
}
public String  _bubblepopup_destroy(String _tag) throws Exception{
// Leaderboard work runs only when Google Play Services is available and the game-services object
// is initialized and signed in. A "Win" tag saves the score. A "Leaderboard" tag updates the last
// achievement.
if (_tag.equals("Win") && starter._analytics.getIsGooglePlayServicesAvailable()
        && _gameplaysvcclass.IsInitialized() && _gameplaysvcclass._signedin) {
_saveleaderboardscore();
}
if (_tag.equals("Leaderboard") && starter._analytics.getIsGooglePlayServicesAvailable()
        && _gameplaysvcclass.IsInitialized() && _gameplaysvcclass._signedin) {
_updatelastachievement();
}
return "";
}
public String  _bubblepopup_dismissed(String _tag) throws Exception{
Common.LogImpl("160817409","BubblePopup_Dismissed",0);
if (_tag.equals("Win") && starter._analytics.getIsGooglePlayServicesAvailable()
        && _gameplaysvcclass.IsInitialized() && _gameplaysvcclass._signedin) {
_saveleaderboardscore();
}
// a second dismissal shortly after the previous one removes the popup holder
if (DateTime.getNow()-_lastpopupdismisstime<1500L) {
try {
_smileybubble._removeviewbytag(_root,"PopupHolder");
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("160817423",Common.LastException(ba).getMessage(),0);
}
}
// Stamped after the check above, so that check always measures against the previous dismissal and
// not this one.
_lastpopupdismisstime = DateTime.getNow();
// Because && binds tighter than ||, this reads as two cases joined by ||: a win with an empty
// player name, or a win with the name still set to the translated "Add New Player Name"
// placeholder. Either way the win popup must not already be showing. Once it is shown, the next
// dismissal takes the else path and clears the flag, so it is not reopened in a loop.
if (_tag.equals("Win") && scoringmodule._playername.equals("") && Common.Not(_showingwinpopup) || _tag.equals("Win")
        && scoringmodule._playername.equals(_t("Add New Player Name")) && Common.Not(_showingwinpopup)) {
_smileybubble._initialize(ba,this,_root,"Win");
// "Excellent work! Play again?" appears only when the last score was saved under the current
// player name. Otherwise the popup asks to save.
String _text = new StringBuilder().append(_t("You won!")).append("\n").append(_t("Score")).append(": ")
        .append(BA.NumberToString(_finalscore)).append("\n")
        .append(BA.ObjectToString(_t(_lastscoresaved
        && globalvars._lastsavedplayer.equals(scoringmodule._playername) ? "Excellent work! Play again?"
        : "Save score?"))).toString();
// Anchored at the horizontal centre of the root, just below the top panel.
_smileybubble._showwith2buttons(_text,-16777216,(int) (_root.getWidth()/2.0),_toppanel.getTop()+_toppanel.getHeight(),
        _t("Yes"),_t("No"));
_showingwinpopup = true;
return "";
}
_showingwinpopup = false;
return "";
}
public void  _button1_click() throws Exception{
 new ResumableSub_Button1_Click(this).resume(ba, null);
}
/**
 * Field height is the root height less the top area and the ad height. In portrait the top area is
 * a fixed 85dip.
 */
public int  _calcfieldpanelheight() throws Exception{
int _topheight;
if (_root.getHeight()>_root.getWidth()) {
_topheight = Common.DipToCurrent(85);
} else {
// landscape: scale the top area by the aspect ratio, with a minimum of 55dip
double _scaled = Common.DipToCurrent(85)*_root.getHeight();
// The multiply is done in double before dividing, so the value is truncated once. Example: a
// 400-high, 800-wide root gives 85*400/800 = 42.5, which truncates to 42 and is then raised to 55.
_topheight = (int) (_scaled/(double) _root.getWidth());
if (_topheight<Common.DipToCurrent(55)) {
_topheight = Common.DipToCurrent(55);
}
}
return _root.getHeight()-_topheight-_getadheight();
}
/**
 * Scans the 3x3 block around the centre, including the centre itself. Returns true if any
 * in-bounds cell is still blank or is wrongly marked. Cells off the field edge are ignored.
 */
public boolean  _cancleararound(_indices _center) throws Exception{
int _xmax = _center.x+1;
boolean _result = false;
for (int _x = _center.x-1; _x<=_xmax; _x++) {
int _ymax = _center.y+1;
for (int _y = _center.y-1; _y<=_ymax; _y++) {
_responsegrid._getitembyxy(_x,_y);
// The bounds checks come first so that short-circuiting keeps x or y of -1 from indexing the
// arrays. Only then is the cell tested for being blank, or marked "M" without holding a mine.
if (_y<_fieldproperties.rows && _y>-1 && _x<_fieldproperties.cols && _x>-1
        && Common.Not(_minefield[_x][_y].equals("*") && _buttonstext[_x][_y].equals("M"))
        && (_buttonstext[_x][_y].equals("M") && !_minefield[_x][_y].equals("*")
        || _buttonstext[_x][_y].equals(""))) {
_result = true;
}
}
}
return _result;
}
/**
 * When the chronometer already exists and timing is enabled, the base time is moved back by _ert1
 * so it resumes from the elapsed time. When it is new, it only resumes if no resume prompt is up.
 * Otherwise it shows _bt. The marked count is refreshed in every case.
 */
public String  _checkenabletimer() throws Exception{
if (_timeplayed.IsInitialized()) {
if (_timeenabled) {
_timeplayed._setbasetime(DateTime.getNow()-_ert1);
_timeplayed._setenabled(true);
_timeenabled = true;
_gameinprogress = true;
}
} else {
_timeplayed._initialize(ba,"Chrono",this,_root,5,10,100,55,15,0,0);
if (_timeenabled && Common.Not(_showingresumeprompt)) {
_timeplayed._setbasetime(DateTime.getNow()-_ert1);
_timeplayed._setenabled(true);
_timeenabled = true;
_gameinprogress = true;
} else {
_timeplayed._setbasetime(_bt);
}
}
_update_marked();
return "";
}
public String  _checkremovesmileymessage() throws Exception{
// Destroys the bubble only when it exists and is visible.
if (_smileybubble.IsInitialized() && _smileybubble._getvisible()) {
_smileybubble._destroy();
}
return "";
}
public String  _checksetinstalldate() throws Exception{
_installdatetime = BA.ObjectToLongNumber(globalvars._kvs_global._getdefault("installdate",0));
// On the run that first stores the date, the field keeps 0. The stored value is only read back on
// later calls.
if (_installdatetime==0L) {
globalvars._kvs_global._put("installdate",DateTime.getNow());
}
return "";
}
public void  _checksetupplaygamesservice() throws Exception{
 new ResumableSub_CheckSetupPlayGamesService(this).resume(ba, null);
}
public String  _checkshowinterstitial() throws Exception{
BA.ObjectToLongNumber(globalvars._kvs_global._getdefault("lastshowtime",0));
return "";
}
public String  _checkstatehandling() throws Exception{
// A dialog that was showing when the orientation changed less than a second ago is handled with
// true and keeps its flag. Otherwise it is handled with false and both flags are cleared.
if (_showingexitdialog || _showingrestartdialog) {
if (DateTime.getNow()-_orientationlastchanged<1000L) {
_handlestatechange(true,false);
return "";
}
}
if (_showingexitdialog || _showingrestartdialog) {
_handlestatechange(false,false);
}
_showingrestartdialog = false;
_showingexitdialog = false;
return "";
}
public String  _checktoenableads() throws Exception{
int _last = starter._freedates.getSize()-1;
for (int _index = 0; _index<=_last; _index++) {
try {
// each entry holds "start,end" dates
String _range = BA.ObjectToString(starter._freedates.Get(_index));
long _start = DateTime.DateParse(Regex.Split(",",_range)[0]);
long _end = DateTime.DateParse(Regex.Split(",",_range)[1]);
long _installed = _installdatetime;
// Both bounds are strict, so an install time exactly at a start or end does not qualify. The first
// matching range sets ads on and stops. This method only ever sets the flag to true.
if (_installed>_start && _installed<_end) {
globalvars._adsenabled = true;
return "";
}
} catch (Exception e) {
ba.setLastException(e);
}
}
return "";
}
public String  _checkwin() throws Exception{
int _uncleared = scoringmodule._unclearedcount(ba,_buttonstext,_fieldproperties.cols,_fieldproperties.rows);
Common.LogImpl("161341698","uc= "+BA.NumberToString(_uncleared),0);
// With exactly one uncleared cell left, that cell is marked automatically if it is a mine.
if (_uncleared==1) {
_indices _lastindex = scoringmodule._getlastunclearedindex(ba,_buttonstext,_fieldproperties.cols,
        _fieldproperties.rows);
Common.LogImpl("161341702",
        "should try to clear last cell "+BA.NumberToString(_lastindex.x)+","
        +BA.NumberToString(_lastindex.y),0);
layeredgriditem _item = _responsegrid._getitembyxy(_lastindex.x,_lastindex.y);
if (_minefield[_lastindex.x][_lastindex.y].equals("*")) {
_mark_mine(_item);
}
}
return "";
}
public String  _checkwin2() throws Exception{
// The game is won as soon as no non-mine cell remains uncleared. Unmarked mines do not block the
// win.
if (scoringmodule._nonmineunclearedcount(ba,_buttonstext,_minefield,_fieldproperties.cols,
        _fieldproperties.rows)==0) {
_win();
}
return "";
}
public String  _chrono_tick(long _elapsed,String _text) throws Exception{
// every third second, rebuild the field if it no longer fits above the ad
if (Common.Round((int) (_elapsed/1000.0)%3)==0L) {
listhelper._getlastitem(ba,_responsegrid._itemslist);
if (_fieldpanel.getTop()+_fieldpanel.getHeight()+_getadheight()>_root.getHeight()) {
_recreate_field();
}
}
_update_time(_text);
return "";
}
public String  _class_globals() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("154460417","->B4XMainPage Class_Globals",colorsextra._crimson);
_lasttimelogstart = 0L;
_lasttimelog = 0L;
_settingsmenuloaded = false;
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_levels = new List();
_fieldtypes = new List();
_themechoices = new List();
_names = new List();
_savingandexiting = false;
_showingexitdialog = false;
_showingrestartdialog = false;
_disappearcount = 0;
_showingmsgbox = false;
_lastscoresaved = false;
_lastpopupdismisstime = 0L;
_orientationlastchanged = 0L;
_time0 = 0L;
_buttondown = false;
_lasttime = 0L;
_score3ds = 0f;
_finalscore = 0f;
_installdatetime = 0L;
_languages = new List();
_adoptin = false;
_sizeset = false;
_gameinprogress = false;
_marking = 0;
_scrollable = false;
_ert1 = 0L;
_ert2 = 0L;
_bt = 0L;
_timeenabled = false;
_timetext = "";
_showingfield = false;
_mcounttext = "";
_admobreturning = false;
// Grids are fixed at 200x200, so neither field dimension may exceed 200. Every cell starts as "",
// so the equals checks elsewhere never meet null.
_buttonstext = new String[200][];
for (int i0 = 0;i0 < _buttonstext.length;i0++) {
_buttonstext[i0] = new String[200];
Arrays.fill(_buttonstext[i0],"");
}
_totalmines = 0;
_markedcorrect = 0;
_markedincorrect = 0;
_minefield = new String[200][];
for (int i0 = 0;i0 < _minefield.length;i0++) {
_minefield[i0] = new String[200];
Arrays.fill(_minefield[i0],"");
}
_responsegrid = new raldadex.minegamespro.layeredgridresponse();
_mp = new MediaPlayerWrapper();
_marksound = new MediaPlayerWrapper();
_currentthemestring = "";
_adloaded = false;
_chromenums = new B4XViewWrapper.B4XBitmapWrapper[10];
for (int i0 = 0;i0 < _chromenums.length;i0++) {
_chromenums[i0] = new B4XViewWrapper.B4XBitmapWrapper();
}
_chromecolon = new B4XViewWrapper.B4XBitmapWrapper();
_fieldproperties = new _gridproperties();
_firstclick = false;
_w = 0;
_h = 0;
_mpleft = 0;
_mpwidth = 0;
_mpheight = 0;
_mptop = 0;
_currentgametype = 0;
_showachievementsaftersignin = false;
_showleaderboardsaftersignin = false;
_fieldloaded = false;
_showingsplash = false;
_splashpanel = new B4XViewWrapper();
_restartpanel = new B4XViewWrapper();
_buttons = new B4XViewWrapper[200][];
for (int i0 = 0;i0 < _buttons.length;i0++) {
_buttons[i0] = new B4XViewWrapper[200];
for (int i1 = 0;i1 < 200;i1++) {
_buttons[i0][i1] = new B4XViewWrapper();
}
}
_backgrounds = new B4XViewWrapper[200][];
for (int i0 = 0;i0 < _backgrounds.length;i0++) {
_backgrounds[i0] = new B4XViewWrapper[200];
for (int i1 = 0;i1 < 200;i1++) {
_backgrounds[i0][i1] = new B4XViewWrapper();
}
}
_label1 = new B4XViewWrapper();
_button1 = new B4XViewWrapper();
_settingsbutton = new B4XViewWrapper();
_clickplay = new MediaPlayerWrapper();
_minemarkedcount = new B4XViewWrapper();
_minecountlabel = new B4XViewWrapper();
_timeplayed = new b4x_chronometer();
_market = new IntentWrapper();
_miduipanel = new B4XViewWrapper();
_timebox = new B4XViewWrapper();
_minebox = new B4XViewWrapper();
_digit1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_digit2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_digit3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_digit4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_colonimg = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mdigit0 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mdigit1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mdigit2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_minutecounter = new raldadex.minegamespro.animatedcounter2();
_secondcounter = new raldadex.minegamespro.animatedcounter2();
_toppanel = new B4XViewWrapper();
_fieldpanel = new B4XViewWrapper();
_adpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelcontent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
_drawer = new b4xdrawer();
_settingspnl = new raldadex.minegamespro.settingspanel();
_pnlsettings = new anywheresoftware.b4a.objects.B4XViewWrapper();
_smileybubble = new bubblepopup();
_currentbutton = new anywheresoftware.b4a.objects.B4XViewWrapper();
_gameplaysvcclass = new raldadex.minegamespro.gameplayleaderboardsandachievements();
_nativeme = new JavaObject();
_splashlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_firsttime = true;
_lastorientationportrait = false;
_fieldorientationportrait = false;
_currentgriditemtype = 0;
_currentfittype = 0;
_colorforitemselection = 0;
_temphighlight = false;
_easydialog = new raldadex.minegamespro.b4xeasydialogs();
_editingtextfield = false;
_rippleoverlayinfo = new raldadex.minegamespro.panelhelper._rippleoverlayproperties();
_lastwidth = 0;
_lastheight = 0;
_createdthistime = false;
_ads = new raldadex.minegamespro.adshelper();
_showingresumeprompt = false;
_showingwinpopup = false;
_shouldplaysounds = false;
_dimmerpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dimmerpanelfront = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lastlanguage = "";
_fieldpanelcontent = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
}
