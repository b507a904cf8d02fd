package raldadex.minegamespro;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Pixel size and counts of the grid cells; Initialize sets every number to zero.
	 */
	public static class _gridproperties {
		public boolean IsInitialized;
		public int cols;
		public int height;
		public int rows;
		public int width;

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
		}
	}

	public B4XViewWrapper _root = null;
	public List _levels = null;
	public List _fieldtypes = null;
	public List _themechoices = null;
	public List _languages = null;
	public boolean _scrollable = false;
	public boolean _timeenabled = false;
	public String _currentthemestring = "";
	public B4XViewWrapper.B4XBitmapWrapper _chromecolon = null;
	public _gridproperties _fieldproperties = null;
	public int _mpleft = 0;
	public int _mpwidth = 0;
	public int _mpheight = 0;
	public int _mptop = 0;
	public int _currentgametype = 0;
	public B4XViewWrapper _settingsbutton = null;
	public B4XViewWrapper _miduipanel = null;
	public B4XViewWrapper _timebox = null;
	public B4XViewWrapper _minebox = null;
	public B4XViewWrapper _colonimg = null;
	public B4XViewWrapper _toppanel = null;
	public B4XViewWrapper _fieldpanel = null;
	public B4XViewWrapper _panelcontent = null;
	public b4xdrawer _drawer = null;
	public settingspanel _settingspnl = null;
	public B4XViewWrapper _pnlsettings = null;
	public bubblepopup _smileybubble = null;
	public gameplayleaderboardsandachievements _gameplaysvcclass = null;
	public JavaObject _nativeme = null;
	public int _currentfittype = 0;
	public panelhelper._rippleoverlayproperties _rippleoverlayinfo = null;

	public  String  _set_tbox() throws Exception{
		try {
			// Existing views are cleared first so reloading "tbox" does not stack a second copy.
			_timebox.RemoveAllViews();
			_timebox.setColor(imagemodule._themecolor.clockbackground);
			_timebox.LoadLayout("tbox",ba);
			// This runs after LoadLayout so the bitmap goes to the freshly loaded colon view.
			_colonimg.SetBitmap(_chromecolon.getObject());
		} catch (Exception e) {
			// Errors are logged and swallowed, and the method always returns "".
			ba.setLastException(e);
			Common.LogImpl("162914572",Common.LastException(ba).getMessage(),0);
		}
		return "";
	}

	// Returns a list holding whether the bitmap was resized and the bitmap that was set.
	public  List  _setbitmapandresize(b4ximageview _bximage,B4XViewWrapper.B4XBitmapWrapper _bitm,boolean _keepaspectratio) throws Exception{
		boolean _resized;
		// When the sizes match, Resize is skipped and the original bitmap is returned with false.
		if (_bitm.getWidth() == _bximage._mbase.getWidth() && _bitm.getHeight() == _bximage._mbase.getHeight()) {
			_bximage._setbitmap(_bitm);
			_resized = false;
		}else {
			_bitm = _bitm.Resize(_bximage._mbase.getWidth(),_bximage._mbase.getHeight(),_keepaspectratio);
			_bximage._setbitmap(_bitm);
			_resized = true;
		}
		List _result = new List();
		_result.Initialize2(Common.ArrayToList(new Object[]{(Object)(_resized),(Object)(_bitm.getObject())}));
		return _result;
	}

	public  List  _setbitmapandresizetoheight(b4ximageview _bximage,B4XViewWrapper.B4XBitmapWrapper _bitm) throws Exception{
		boolean _resized;
		if (_bitm.getWidth() == _bximage._mbase.getWidth() && _bitm.getHeight() == _bximage._mbase.getHeight()) {
			_bximage._setbitmap(_bitm);
			_resized = false;
		}else {
			// The aspect ratio is always kept here, unlike in _setbitmapandresize.
			_bitm = _bitm.Resize(_bximage._mbase.getWidth(),_bximage._mbase.getHeight(),true);
			_bximage._setbitmap(_bitm);
			_resized = true;
		}
		_bximage._setresizemode("FILL_HEIGHT");
		// A failing update is recorded as the last exception but not rethrown, so the result list
		// is still returned.
		try {
			_bximage._update();
		} catch (Exception e) {
			ba.setLastException(e);
		}
		List _result = new List();
		_result.Initialize2(Common.ArrayToList(new Object[]{(Object)(_resized),(Object)(_bitm.getObject())}));
		return _result;
	}

	/**
	 * Derives cell size and counts from the "CellSize" setting, with cells filling the root width
	 * and the field panel height.
	 */
	public  _gridproperties  _setfieldproperties() throws Exception{
		_gridproperties _cl_fielddimensions = new _gridproperties();
		_cl_fielddimensions.Initialize();
		// Cell size setting scaled to two thirds, in dip, plus a 30dip base
		double _scaledcellsize = BA.ObjectToNumber(globalvars._kvs_global._getdefault("CellSize",30))*0.6666666666666666;
		_cl_fielddimensions.width = (int) (_scaledcellsize*Common.DipToCurrent(1)+Common.DipToCurrent(30));
		// Columns come from the root width but rows come from the field panel height, so both
		// views must already be laid out.
		_cl_fielddimensions.cols = (int) (Common.Floor(_root.getWidth()/(double)_cl_fielddimensions.width));
		if (_cl_fielddimensions.cols>globalvars._maxrowsandcolumns) {
			_cl_fielddimensions.cols = globalvars._maxrowsandcolumns;
		}
		// Spread the leftover width over the columns
		_cl_fielddimensions.width = (int) (_cl_fielddimensions.width+(_root.getWidth()-_cl_fielddimensions.cols*_cl_fielddimensions.width)/(double)_cl_fielddimensions.cols);
		_cl_fielddimensions.height = _cl_fielddimensions.width;
		int _fieldheight = _fieldpanel.getHeight();
		_cl_fielddimensions.rows = (int) (Common.Floor(_fieldheight/(double)_cl_fielddimensions.height));
		if (_cl_fielddimensions.rows>globalvars._maxrowsandcolumns) {
			_cl_fielddimensions.rows = globalvars._maxrowsandcolumns;
		}
		// Spread the leftover height over the rows
		_cl_fielddimensions.height = (int) (_cl_fielddimensions.height+(_fieldheight-_cl_fielddimensions.rows*_cl_fielddimensions.height)/(double)_cl_fielddimensions.rows);
		return _cl_fielddimensions;
	}

	public  String  _setgridfittype() throws Exception{
		// Only a scrollable grid picks a fit type from overflow: both directions overflowing gives
		// FixedCell, only rows gives FitWidth, only columns gives FitHeight, and neither gives
		// FitParent. A non-scrollable grid is always FitParent.
		if (_scrollable) {
			b4ximageviewhelper._parentisscrollview = true;
			if ((_fieldproperties.rows*_fieldproperties.height)>_fieldpanel.getHeight()) {
				if ((_fieldproperties.cols*_fieldproperties.width)>_fieldpanel.getWidth()) {
					_currentfittype = layeredgridresponsehelper._gridtypes.FixedCell;
					Common.LogImpl("159572230","CurrentFitType=LayeredGridResponseHelper.GridTypes.FixedCell",colorsextra._mediumvioletred);
				}else {
					_currentfittype = layeredgridresponsehelper._gridtypes.FitWidth;
					Common.LogImpl("159572233","CurrentFitType=LayeredGridResponseHelper.GridTypes.FitWidth",colorsextra._mediumvioletred);
				}
			}else if ((_fieldproperties.cols*_fieldproperties.width)>_fieldpanel.getWidth()) {
				_currentfittype = layeredgridresponsehelper._gridtypes.FitHeight;
				Common.LogImpl("159572237","CurrentFitType=LayeredGridResponseHelper.GridTypes.FitHeight",colorsextra._mediumvioletred);
			}else {
				_currentfittype = layeredgridresponsehelper._gridtypes.FitParent;
				Common.LogImpl("159572240","CurrentFitType=LayeredGridResponseHelper.GridTypes.FitParent\n\t\t\t'",colorsextra._mediumvioletred);
			}
		}else {
			b4ximageviewhelper._parentisscrollview = false;
			_currentfittype = layeredgridresponsehelper._gridtypes.FitParent;
		}
		// The settings menu is rebuilt after every fit-type decision.
		_setupsettingsmenu();
		return "";
	}

	public  String  _setgriditemsize() throws Exception{
		double _scaledcellsize = BA.ObjectToNumber(globalvars._kvs_global._getdefault("CellSize",30))*0.6666666666666666;
		_fieldproperties.width = (int) (_scaledcellsize*Common.DipToCurrent(1)+Common.DipToCurrent(30));
		// Cells stretch only when the row of cells is narrower than the root less 10dip. For
		// example, 20 columns of 50px against 1070px become 53px each. A wider grid keeps its
		// width.
		_fieldproperties.width = (int) (BA.ObjectToNumber((_fieldproperties.width*_fieldproperties.cols<(_root.getWidth()-Common.DipToCurrent(10))? (Object)((_root.getWidth()-Common.DipToCurrent(10))/(double)_fieldproperties.cols) : (Object)(_fieldproperties.width))));
		int _availableheight = _root.getHeight()-_toppanel.getHeight()-Common.DipToCurrent(10);
		// The test multiplies the width, not the height, by rows. When that total is below the
		// available height, rows share that height evenly; otherwise cells stay square.
		_fieldproperties.height = (int) (BA.ObjectToNumber((_fieldproperties.width*_fieldproperties.rows-_availableheight<0? (Object)(_availableheight/(double)_fieldproperties.rows) : (Object)(_fieldproperties.width))));
		globalvars._kvs_global._put("FieldProperties",_fieldproperties);
		return "";
	}

	public  String  _settingsbutton_click() throws Exception{
		// Recording the click stops _showattentionarrow from showing its hint afterwards.
		globalvars._kvs_global._put("SettingsClicked",true);
		if (_rippleoverlayinfo.Enabled) {
			panelhelper._createhaloeffect(ba,_settingsbutton,(int) (_settingsbutton.getLeft()+_settingsbutton.getWidth()/2.0),(int) (_settingsbutton.getTop()+_settingsbutton.getHeight()/2.0),B4XViewWrapper.XUI.Color_ARGB(150,255,255,255),(int) (_settingsbutton.getWidth()/4.0),200,true);
		}
		_drawer._setleftopen(true);
		return "";
	}

	public  void  _setup_topui(B4XViewWrapper _rootview) throws Exception{
		// The resumable sub starts here, and this method returns at the sub's first wait; callers
		// cannot wait for it to complete.
		new ResumableSub_Setup_TopUI(this,_rootview).resume(ba, null);
	}

	public  String  _setupheaderandmenu() throws Exception{
		// Use a narrower drawer when the default one would leave too little of the screen visible
		_drawer._initialize(ba,this,"Drawer",_root,(int) BA.ObjectToNumber(_root.getWidth()-Common.DipToCurrent(300)<Common.DipToCurrent(80) ? Common.DipToCurrent(240) : Common.DipToCurrent(300)));
		_pnlsettings = B4XViewWrapper.XUI.CreatePanel(ba,"");
		_drawer._getleftpanel().AddView((View) _pnlsettings.getObject(),0,0,_drawer._getleftpanel().getWidth(),_root.getHeight());
		_setupsettingsmenu();
		return "";
	}

	public  String  _setupmidpaneldimensions() throws Exception{
		// The middle panel spans from 5dip right of the time box to 10dip left of the mine box.
		_mpleft = _timebox.getLeft()+_timebox.getWidth()+Common.DipToCurrent(5);
		_mpwidth = _minebox.getLeft()-_mpleft-Common.DipToCurrent(10);
		_mpheight = _panelcontent.getHeight();
		_mptop = 0;
		// Keep the middle panel no taller than a third of its width and center it vertically
		if (_mpheight>_mpwidth/3.0) {
			// At density 1, a 300px wide, 120px tall area exceeds 100, so the height becomes
			// (300-19)/3=93 and the top becomes (120-93)/2=13.
			_mpheight = (int) ((_mpwidth-Common.DipToCurrent(19))/3.0);
			_mptop = (int) ((_panelcontent.getHeight()-_mpheight)/2.0);
		}
		return "";
	}

	public  String  _setupsettingsmenu() throws Exception{
		// The lists are refilled on every call, so rebuilding the menu does not duplicate entries.
		_levels.Initialize2(Common.ArrayToList(new Object[]{"Beginner","Intermediate","Advanced","Expert"}));
		_fieldtypes.Initialize2(Common.ArrayToList(new Object[]{"Fit to screen size","Scrollable with fixed mine count"}));
		_themechoices.Initialize2(Common.ArrayToList(new Object[]{"Classic","Light","Dark"}));
		// "no_$" stands for Norwegian; the suffix is stripped before forcing the locale
		_languages.Initialize2(Common.ArrayToList(new Object[]{"en","es","pt","fr","de","ru","ja","tr","it","in",
				"zh-Hans","ar","hi","sk","nl","af","am","bg","ca","cs",
				"da","el","et","fi","fil","he","hr","hu","is","ko",
				"lt","lv","ms","no_$","pl","ro","sl","sr","sv","sw",
				"th","uk","vi","zh-Hant","zu"}));
		// The locale is forced only when the override flag equals 1 and a language index of 0 or
		// more is stored.
		if (globalvars._kvs_global._getdefault("LanguageOverride",0).equals(1) && BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",-1))>-1.0) {
			Common.LogImpl("156754190","Forcing language to "+Common.SmartStringFormatter("",_languages.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",0)))),-16711936);
			starter._loc._forcelocale(BA.ObjectToString(_languages.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",0)))).replace("_$",""));
		}
		int _itemheight = Common.DipToCurrent(80);
		_drawer._getleftpanel().setColor(-12303292);
		_settingspnl._initialize(ba,_pnlsettings,this,Common.DipToCurrent(10),-12303292,-3355444,panelhelper._getcolorbackground(ba));
		_settingspnl._addtwolinesandbitmap("help.png","Help","How to Play","Help",_itemheight+Common.DipToCurrent(10));
		scoringmodule._playername = BA.ObjectToString(globalvars._kvs_global._getdefault("Player",""));
		_settingspnl._addtwolinesandbitmap("player.png","Player",scoringmodule._playername,"Player",_itemheight+Common.DipToCurrent(10));
		_settingspnl._addtwolinesandbitmap("scores.png","Scores","Top Scores","Scores",_itemheight+Common.DipToCurrent(10));
		// A signed-in user gets sign-out, leaderboard and achievement items. Otherwise a sign-in
		// item appears only when Google Play services are available. Account rows are 10dip taller
		// than setting rows.
		if (_gameplaysvcclass._signedin) {
			_settingspnl._addtwolinesandbitmap("account.png","Sign Out of Game Services","Leaderboards and Achievements Service","SignOut",_itemheight+Common.DipToCurrent(10));
			_settingspnl._addtwolinesandbitmap("leaderboard.png","Leaderboards","View the leaderboards","Leaderboards",_itemheight+Common.DipToCurrent(10));
			_settingspnl._addtwolinesandbitmap("achievement.png","Achievements","View your achievements","Achievements",_itemheight+Common.DipToCurrent(10));
		}else if (starter._analytics.getIsGooglePlayServicesAvailable() && (Common.Not(_gameplaysvcclass.IsInitialized()) || Common.Not(_gameplaysvcclass._signedin))) {
			_settingspnl._addtwolinesandbitmap("account.png","Sign In to Game Services","Leaderboards and Achievements Service","SignIn",_itemheight+Common.DipToCurrent(10));
		}
		_settingspnl._addtextsectionheader("Game Settings",-8019980,Common.DipToCurrent(40));
		_settingspnl._addtwolines("Size","Set the cell size","Size",_itemheight);
		_settingspnl._addchoiceitem("Difficulty Level",BA.ObjectToString(_levels.Get(_currentgametype)),"Difficulty",_itemheight,0,_levels);
		_settingspnl._addchoiceitem("Grid Type",BA.ObjectToString(_fieldtypes.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType)))),"GridType",_itemheight,(int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType)),_fieldtypes);
		// "GridType" indexes _fieldtypes, and index 1 is the scrollable type, the only one that
		// offers the consistent difficulty switch.
		if (globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType).equals(1)) {
			_settingspnl._addb4xswitchitem("Consistent Difficulty Level",Common.ArrayToList(new String[]{"off","on"}),"ConsistentDifficulty",_itemheight,false);
		}
		_settingspnl._addb4xswitchitem("Use ? Placeholder",Common.ArrayToList(new String[]{"off","on"}),"QuestionMark",_itemheight,false);
		// The preselected index 3 matches the default "300".
		_settingspnl._addchoiceitem("Delay for long tap",BA.ObjectToString(globalvars._kvs_global._getdefault("LongPressDelayStr","300")),"LongPressDelay",_itemheight,3,Common.ArrayToList(new String[]{"100","150","200","300","500","1000"}));
		_settingspnl._addtextsectionheader("General Settings",-8019980,Common.DipToCurrent(40));
		_settingspnl._addchoiceitem("Appearance",BA.ObjectToString(!_currentthemestring.equals("") ? _currentthemestring : "Classic"),"TheTheme",_itemheight,0,_themechoices);
		_settingspnl._addb4xswitchitem("Sound",Common.ArrayToList(new String[]{"Sound is off","Sound is on"}),"Sound",_itemheight,true);
		_settingspnl._addb4xswitchitem("Animation",Common.ArrayToList(new String[]{"Animation is off","Animation is on"}),"Animation",_itemheight,globalvars._remotecfgdata.ClickAnimation);
		_settingspnl._addb4xswitchitem("Vibrate",Common.ArrayToList(new String[]{"Vibrate is off","Vibrate is on"}),"Vibrate",_itemheight,false);
		// The locale "no" is looked up as "no_$". A locale not in the list falls back to index 0,
		// "en".
		int _languageindex = _languages.IndexOf(!starter._loc._getlanguage().equals("no") ? starter._loc._getlanguage() : "no_$");
		int _selectedlanguage = _languageindex>-1 ? _languageindex : 0;
		_settingspnl._addchoiceitem("Language",BA.ObjectToString(_languages.Get(_selectedlanguage)),"Language",_itemheight,_selectedlanguage,_languages);
		// Text is fitted before the right-to-left flip, and the flip comes after every item is
		// added so it covers all of them.
		labelsextra._fitalltextonlyforoverflows(ba,_pnlsettings);
		// Right-to-left languages
		if (starter._loc._getlanguage().equals("he") || starter._loc._getlanguage().equals("ar")) {
			panelhelper._fliplayout(ba,_pnlsettings,true);
		}
		_addialog_prepare();
		return "";
	}

	public  String  _short_vibrate() throws Exception{
		if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Vibrate",true))) {
			_nativeme.RunMethod("vibrateOnce",new Object[]{(Object)(50L)});
		}
		return "";
	}

	public  String  _showattentionarrow() throws Exception{
		// No hint is shown while the bubble exists and is hidden; a bubble that was never
		// initialized does not block it.
		if (_smileybubble.IsInitialized() && Common.Not(_smileybubble._getvisible())) {
			return "";
		}
		if (Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("SettingsClicked",false))) && Common.Not(_timeenabled)) {
			// The button's left is offset by _miduipanel's left to give the button center in root
			// coordinates.
			double _x = _miduipanel.getLeft()+_settingsbutton.getLeft()+_settingsbutton.getWidth()/2.0;
			_smileybubble._initialize(ba,this,_root,"Menu");
			_smileybubble._showwithnobuttons(_t("Tap for help and more"),-16777216,(int) (_x),_settingsbutton.getHeight()+Common.DipToCurrent(5),3000);
		}
		return "";
	}

	/**
	 * This method only logs, then saves and exits; no dialog is shown here.
	 */
	public  String  _showexitdialog() throws Exception{
		Common.LogImpl("155377921","ShowExitDialog",colorsextra._deeppink);
		_saveexit();
		return "";
	}

	/**
	 * The wrapper is returned so callers can wait for the player list to finish. The sub starts at
	 * once and runs until its first wait.
	 */
	public  Common.ResumableSubWrapper  _showplayerlist() throws Exception{
		ResumableSub_ShowPlayerList rsub = new ResumableSub_ShowPlayerList(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public  String  _signin_click() throws Exception{
		Common.LogImpl("163569921","SignIn_Click",colorsextra._deeppink);
		// The service is initialized only once, and sign-in runs only when not already signed in.
		if (Common.Not(_gameplaysvcclass.IsInitialized())) {
			_gameplaysvcclass._initialize(ba,this,"GPGS",true,false,true,true);
		}
		if (Common.Not(_gameplaysvcclass._signedin)) {
			_gameplaysvcclass._signin(false);
		}
		return "";
	}
}
