package raldadex.minegamespro;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * width and height are the size of one cell, not of the whole grid; the field panel is cols *
	 * width wide.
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

	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "raldadex.minegamespro.b4xmainpage");
			// The sub table is static. The first instance loads it by reflection and later
			// instances reuse it.
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		
		// In shell mode class_globals is invoked by reflection; otherwise it is raised as an
		// event.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public long _lasttimelogstart = 0L;
	public long _lasttimelog = 0L;
	public boolean _settingsmenuloaded = false;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.collections.List _levels = null;
	public anywheresoftware.b4a.objects.collections.List _fieldtypes = null;
	public anywheresoftware.b4a.objects.collections.List _themechoices = null;
	public anywheresoftware.b4a.objects.collections.List _names = null;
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
	public anywheresoftware.b4a.objects.collections.List _languages = null;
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
	public anywheresoftware.b4a.objects.B4XViewWrapper _splashpanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _restartpanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper[][] _buttons = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper[][] _backgrounds = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _label1 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _button1 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _settingsbutton = null;
	public anywheresoftware.b4a.objects.MediaPlayerWrapper _clickplay = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _minemarkedcount = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _minecountlabel = null;
	public raldadex.minegamespro.b4x_chronometer _timeplayed = null;
	public anywheresoftware.b4a.objects.IntentWrapper _market = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _miduipanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _timebox = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _minebox = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _digit1 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _digit2 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _digit3 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _digit4 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _colonimg = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _mdigit0 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _mdigit1 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _mdigit2 = null;
	public raldadex.minegamespro.animatedcounter2 _minutecounter = null;
	public raldadex.minegamespro.animatedcounter2 _secondcounter = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _toppanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _fieldpanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _adpanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _panelcontent = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _actionbutton = null;
	public raldadex.minegamespro.b4xdrawer _drawer = null;
	public raldadex.minegamespro.settingspanel _settingspnl = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsettings = null;
	public raldadex.minegamespro.bubblepopup _smileybubble = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _currentbutton = null;
	public raldadex.minegamespro.gameplayleaderboardsandachievements _gameplaysvcclass = null;
	public anywheresoftware.b4j.object.JavaObject _nativeme = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _splashlabel = null;
	public boolean _firsttime = false;
	public boolean _lastorientationportrait = false;
	public boolean _fieldorientationportrait = false;
	public int _currentgriditemtype = 0;
	public int _currentfittype = 0;
	public int _colorforitemselection = 0;
	public boolean _temphighlight = false;
	public raldadex.minegamespro.b4xeasydialogs _easydialog = null;
	public boolean _editingtextfield = false;
	public raldadex.minegamespro.panelhelper._rippleoverlayproperties _rippleoverlayinfo = null;
	public int _lastwidth = 0;
	public int _lastheight = 0;
	public boolean _createdthistime = false;
	public raldadex.minegamespro.adshelper _ads = null;
	public boolean _showingresumeprompt = false;
	public boolean _showingwinpopup = false;
	public boolean _shouldplaysounds = false;
	public anywheresoftware.b4a.objects.B4XViewWrapper _dimmerpanel = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _dimmerpanelfront = null;
	public String _lastlanguage = "";
	public anywheresoftware.b4a.objects.B4XViewWrapper _fieldpanelcontent = null;
	public b4a.example.dateutils _dateutils = null;
	public raldadex.minegamespro.main _main = null;
	public raldadex.minegamespro.dbutils _dbutils = null;
	public raldadex.minegamespro.adocumentation _adocumentation = null;
	public raldadex.minegamespro.stringhelper _stringhelper = null;
	public raldadex.minegamespro.labelsextra _labelsextra = null;
	public raldadex.minegamespro.b4ximageviewhelper _b4ximageviewhelper = null;
	public raldadex.minegamespro.changelog _changelog = null;
	public raldadex.minegamespro.colorsextra _colorsextra = null;
	public raldadex.minegamespro.comparisonhelper _comparisonhelper = null;
	public raldadex.minegamespro.datetimehelper _datetimehelper = null;
	public raldadex.minegamespro.dbutils2 _dbutils2 = null;
	public raldadex.minegamespro.globalvars _globalvars = null;
	public raldadex.minegamespro.imagemodule _imagemodule = null;
	public raldadex.minegamespro.kvs_helper _kvs_helper = null;
	public raldadex.minegamespro.layeredgridresponsehelper _layeredgridresponsehelper = null;
	public raldadex.minegamespro.listhelper _listhelper = null;
	public raldadex.minegamespro.misc _misc = null;
	public raldadex.minegamespro.panelhelper _panelhelper = null;
	public raldadex.minegamespro.scoringmodule _scoringmodule = null;
	public raldadex.minegamespro.scrollviewhelper _scrollviewhelper = null;
	public raldadex.minegamespro.starter _starter = null;
	public raldadex.minegamespro.b4xpages _b4xpages = null;
	public raldadex.minegamespro.b4xcollections _b4xcollections = null;
	public raldadex.minegamespro.httputils2service _httputils2service = null;
	public raldadex.minegamespro.xuiviewsutils _xuiviewsutils = null;

	public String _achievements_click() throws Exception {
		// A stored "Never" is reset to "Later" when the user asks for achievements directly.
		if (globalvars._kvs_global._getdefault("ConnectGP", "Later").equals("Never")) {
			globalvars._kvs_global._put("ConnectGP", "Later");
		}
		if (_gameplaysvcclass.IsInitialized()) {
			_gameplaysvcclass._showallachievements();
		} else {
			// The request is recorded before sign-in starts, because the achievements cannot be
			// shown until the service is initialised.
			_showachievementsaftersignin = true;
			_gameplaysvcclass._initialize(ba, this, "GPGS", true, false, true, true);
		}
		return "";
	}

	public String _actionbutton_click() throws Exception {
		if (_rippleoverlayinfo.Enabled) {
			// The halo is centred on the button in its parent's coordinates, in translucent white,
			// with a radius of one seventh of the button's width. A 140 wide button gets a radius
			// of 20.
			int centerX = (int) (_actionbutton.getLeft() + _actionbutton.getWidth() / 2.0);
			int centerY = (int) (_actionbutton.getTop() + _actionbutton.getHeight() / 2.0);
			int haloColor = B4XViewWrapper.XUI.Color_ARGB(100, 255, 255, 255);
			int haloRadius = (int) (_actionbutton.getWidth() / 7.0);
			panelhelper._createhaloeffect(ba, _actionbutton, centerX, centerY, haloColor, haloRadius, 200, true);
		}
		// Cycles the click mode: risk, mark and, when enabled, question mark
		_marking++;
		boolean questionMarkEnabled = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("QuestionMark", false));
		// && binds tighter than ||. With question marks the cycle is 0, 1, 2, 0; without them it
		// is 0, 1, 0. A value of 2 left over after question marks are turned off becomes 3 here
		// and so also resets to 0.
		if (_marking > 2 && questionMarkEnabled || _marking > 1 && Common.Not(questionMarkEnabled)) {
			_marking = 0;
		}
		// The mode is stored before the icon changes, so it persists even if drawing the icon
		// fails.
		globalvars._kvs_global._put("mark", _marking);
		_actionbutton_set_icon();
		return "";
	}

	public String _actionbutton_set_icon() throws Exception {
		// Values outside 0..2 leave the current icon unchanged. Each icon is scaled to the button
		// and keeps its aspect ratio.
		if (_marking == 0) {
			_actionbutton.SetBitmap(imagemodule._theme.riskit.Resize(_actionbutton.getWidth(),
					_actionbutton.getHeight(), true).getObject());
		} else if (_marking == 1) {
			_actionbutton.SetBitmap(imagemodule._theme.markit.Resize(_actionbutton.getWidth(),
					_actionbutton.getHeight(), true).getObject());
		} else if (_marking == 2) {
			_actionbutton.SetBitmap(imagemodule._theme.questionit.Resize(_actionbutton.getWidth(),
					_actionbutton.getHeight(), true).getObject());
		}
		return "";
	}

	// Replaces every non-mine cell with the number of neighbouring mines, or a blank when there are none
	public String _add_counts() throws Exception {
		int lastRow = _fieldproperties.rows - 1;
		for (int row = 0; row <= lastRow; row++) {
			int lastCol = _fieldproperties.cols - 1;
			for (int col = 0; col <= lastCol; col++) {
				if (!_minefield[col][row].equals("*")) {
					int count;
					if (col < _fieldproperties.cols - 1 && _minefield[col + 1][row].equals("*")) {
						count = 1;
					} else {
						count = 0;
					}
					if (col > 0 && _minefield[col - 1][row].equals("*")) {
						count++;
					}
					if (row < _fieldproperties.rows - 1 && _minefield[col][row + 1].equals("*")) {
						count++;
					}
					if (row > 0 && _minefield[col][row - 1].equals("*")) {
						count++;
					}
					if (col > 0 && row > 0 && _minefield[col - 1][row - 1].equals("*")) {
						count++;
					}
					if (col > 0 && row < _fieldproperties.rows - 1 && _minefield[col - 1][row + 1].equals("*")) {
						count++;
					}
					if (col < _fieldproperties.cols - 1 && row < _fieldproperties.rows - 1
							&& _minefield[col + 1][row + 1].equals("*")) {
						count++;
					}
					if (col < _fieldproperties.cols - 1 && row > 0 && _minefield[col + 1][row - 1].equals("*")) {
						count++;
					}
					_minefield[col][row] = BA.NumberToString(count);
					if (count == 0) {
						// Zero is stored as a blank rather than "0", so no cell ever holds "0".
						_minefield[col][row] = " ";
					}
				}
			}
		}
		return "";
	}

	// Places the mines at random, never on an existing mine or on the given safe cell
	public String _add_minefield(int mineCount, int safeCol, int safeRow) throws Exception {
		_clearfielddata();
		for (int mine = 1; mine <= mineCount; mine++) {
			int col = Common.Rnd(0, _fieldproperties.cols);
			int row = Common.Rnd(0, _fieldproperties.rows);
			// The retry only ends while a free cell remains, so mineCount must be at most cols *
			// rows - 1; with more mines this loop never exits. Rnd excludes its upper bound, so
			// col stays in 0..cols-1 and row in 0..rows-1.
			while (_minefield[col][row].equals("*") || col == safeCol && row == safeRow) {
				col = Common.Rnd(0, _fieldproperties.cols);
				row = Common.Rnd(0, _fieldproperties.rows);
			}
			_minefield[col][row] = "*";
		}
		return "";
	}

	public String _addenabletimer(int elapsed) throws Exception {
		if (_timeplayed.IsInitialized()) {
			// The running chronometer is stopped before it is initialised again, so only one
			// instance keeps ticking.
			_timeplayed._setenabled(false);
		}
		_timeplayed._initialize(ba, "Chrono", this, _root, 5, 10, 100, 55, 15, 0, 0);
		_timeenabled = true;
		// Moving the base time back by elapsed makes the chronometer resume from the saved value
		// instead of from zero.
		_timeplayed._setbasetime(_timeplayed._getelapsedrealtime() - elapsed);
		_timeplayed._setenabled(true);
		return "";
	}

	public String _addialog_result(int result) throws Exception {
		Common.LogImpl("155508994", "AdDialog_Result " + BA.NumberToString(result), -65281);
		_showingexitdialog = false;
		// -1 saves the game and exits, -2 discards it and exits, and any other result discards it
		// and stays in the app with the dialog prepared again.
		if (result == -1) {
			_savecurrentgame(true);
			Common.ExitApplication();
		} else if (result == -2) {
			_clearsavedgame(true, "AdDialog_Result 1");
			Common.ExitApplication();
		} else {
			_clearsavedgame(true, "AdDialog_Result 2");
			_handlestatechange(false, false);
			_addialog_prepare();
		}
		return "";
	}

	public Common.ResumableSubWrapper _addnewuser() throws Exception {
		ResumableSub_AddNewUser resumableSub = new ResumableSub_AddNewUser(this);
		resumableSub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
	}

	public String _addresponsegrid() throws Exception {
		// Clearing first keeps a rebuilt grid from stacking on top of the previous one.
		_fieldpanel.RemoveAllViews();
		_setgridfittype();
		// A fixed grid is sized to its cells plus a 10dip margin and centred in the space below
		// the top panel. For example, with a root height of 800, a top panel of 100 and a field of
		// 370, the top is (800 - 100 - 370) / 2 + 100 = 265. The clamps below keep it under the
		// top panel, off the left edge and no wider than the root.
		if (Common.Not(_scrollable)) {
			_fieldpanel.setWidth(_fieldproperties.cols * _fieldproperties.width + Common.DipToCurrent(10));
			_fieldpanel.setHeight(_fieldproperties.rows * _fieldproperties.height + Common.DipToCurrent(10));
			_fieldpanel.setLeft((int) ((_root.getWidth() - _fieldpanel.getWidth()) / 2.0));
			_fieldpanel.setTop((int) ((_root.getHeight() - _toppanel.getHeight() - _fieldpanel.getHeight()) / 2.0
					+ _toppanel.getHeight()));
			if (_fieldpanel.getTop() < _toppanel.getHeight()) {
				_fieldpanel.setTop(_toppanel.getHeight());
			}
			if (_fieldpanel.getLeft() < 0) {
				_fieldpanel.setLeft(0);
			}
			if (_fieldpanel.getWidth() > _root.getWidth()) {
				_fieldpanel.setWidth(_root.getWidth());
			}
			b4ximageviewhelper._parentisscrollview = false;
		} else {
			_fieldpanel.setWidth(_root.getWidth());
			if (globalvars._adsenabled) {
				// Without ads the height is left as it is here and trimmed by the bottom check
				// below.
				_fieldpanel.setHeight(_root.getHeight() - _toppanel.getHeight());
			}
			_fieldpanel.setLeft(0);
			_fieldpanel.setTop(_toppanel.getHeight());
			b4ximageviewhelper._parentisscrollview = true;
		}
		// Without ads the field is cut so it ends at the root's bottom edge.
		if (panelhelper._getviewbottom(ba, _fieldpanel) > _root.getHeight() && Common.Not(globalvars._adsenabled)) {
			_fieldpanel.setHeight(_root.getHeight() - panelhelper._getviewbottom(ba, _toppanel));
		}
		b4xmainpage mainPage = (b4xmainpage) b4xpages._getpage(ba, "MainPage");
		_currentgriditemtype = layeredgridresponsehelper._griditemtypes.ThreeImageLayersAndText;
		// Opaque black in ARGB.
		_colorforitemselection = -16777216;
		_temphighlight = true;
		DateTime.getNow();
		// The grid is created inside _fieldpanelcontent, so the layout has to be loaded before the
		// grid is initialised.
		_fieldpanel.LoadLayout("framed_minefield", ba);
		_responsegrid._initialize(ba, "ResponseGrid", this, _fieldpanelcontent, _fieldproperties.cols,
				_fieldproperties.rows, 0, 0, false, _scrollable, 0, 0, _currentfittype, _currentgriditemtype,
				_fieldproperties.width, _fieldproperties.height, 0.9F, false,
				_fieldproperties.cols * _fieldproperties.rows,
				(int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("LongPressDelayStr", 300)));
		_rippleoverlayinfo.Duration = 100;
		_rippleoverlayinfo.Enabled = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Animation",
				globalvars._remotecfgdata.ClickAnimation));
		// The ripple radius is half of one item's width, so it is recomputed whenever the item
		// size changes.
		_rippleoverlayinfo.Radius = (int) (_responsegrid._itemsidehoriz / 2.0);
		_responsegrid._setrippleoverlayinfo(_rippleoverlayinfo);
		_responsegrid._responseenabled = true;
		return "";
	}

	public String _addrestartpanel() throws Exception {
		// The old panel is detached first, so only one restart overlay covers the field at a time.
		if (_restartpanel.IsInitialized()) {
			_restartpanel.RemoveViewFromParent();
		}
		_restartpanel = B4XViewWrapper.XUI.CreatePanel(ba, "Restart");
		_fieldpanel.AddView((View) _restartpanel.getObject(), 0, 0, _fieldpanel.getWidth(), _fieldpanel.getHeight());
		return "";
	}

	// Debug aid: shows each cell's coordinates and content on its label and logs the field row by row
	public String _addvalstolabels() throws Exception {
		Common.LogImpl("158720257",
				"AddValsToLabels FieldProperties.cols=" + Common.SmartStringFormatter("", _fieldproperties.cols)
				+ ", FieldProperties.rows=" + Common.SmartStringFormatter("", _fieldproperties.rows),
				colorsextra._darkmagenta);
		List rowTexts = new List();
		rowTexts.Initialize();
		int lastRow = _fieldproperties.rows - 1;
		for (int row = 0; row <= lastRow; row++) {
			int lastCol = _fieldproperties.cols - 1;
			for (int col = 0; col <= lastCol; col++) {
				layeredgriditem item = _responsegrid._getitembyxy(col, row);
				Common.LogImpl("158720266",
						BA.NumberToString(col) + "," + BA.NumberToString(row) + " tag=" + item._thetag, 0);
				item._itemlabel.setVisible(true);
				item._itemlabel.setText(BA.ObjectToCharSequence(BA.NumberToString(col) + ","
						+ BA.NumberToString(row) + "," + _minefield[col][row]));
				item._itemlabel.setTextSize(14.0F);
				item._itemlabel.BringToFront();
				// Rows are walked in order and column 0 appends the row's entry, so index row in
				// rowTexts always matches the row being built.
				if (col == 0) {
					rowTexts.Add(_minefield[col][row]);
				} else {
					rowTexts.Set(row, BA.ObjectToString(rowTexts.Get(row)) + ", " + _minefield[col][row]);
				}
			}
		}
		int size = rowTexts.getSize();
		for (int index = 0; index < size; index++) {
			Common.LogImpl("158720282", BA.ObjectToString(rowTexts.Get(index)), 0);
		}
		return "";
	}

	public String _animation_checkchanged(boolean checked) throws Exception {
		Common.LogImpl("163307777", "Animation_Click", 0);
		_rippleoverlayinfo.Enabled = checked;
		_rippleoverlayinfo.Radius = (int) (_responsegrid._itemsidehoriz / 2.0);
		_responsegrid._setrippleoverlayinfo(_rippleoverlayinfo);
		return "";
	}

	public void _b4xpage_appear() throws Exception {
		new ResumableSub_B4XPage_Appear(this).resume(ba, null);
	}

	/**
	 * Returned as a wrapper so the caller can wait for the close decision.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest resumableSub = new ResumableSub_B4XPage_CloseRequest(this);
		resumableSub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
	}

	public String _b4xpage_created(B4XViewWrapper root) throws Exception {
		Common.LogImpl("154591490", "->B4XMainPage B4XPage_Created", -16711936);
		_firsttime = true;
		_root = root;
		_savingandexiting = false;
		// Equal width and height counts as landscape.
		_lastorientationportrait = main._activityheight > main._activitywidth;
		Common.LogImpl("154591497", "Calling B4XPage_Resize from B4XPage_Created", -256);
		// Resize is called directly, so the first layout uses the activity size before any resize
		// event arrives.
		_b4xpage_resize(main._activitywidth, main._activityheight);
		if (Common.Not(_gameplaysvcclass.IsInitialized())) {
			_gameplaysvcclass._initialize(ba, this, "GPGS", true, false, true, true);
		}
		return "";
	}
}
