package raldadex.minegamespro;
import android.view.View;
import android.view.WindowManager;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4j.object.JavaObject;
import java.util.Arrays;
import anywheresoftware.b4a.objects.LabelWrapper;
import android.widget.TextView;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.Map;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * A B4A class instance. callSub dispatches five event names directly, and every other sub is found
 * through the shared htSubs method table that innerInitialize loads.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Size of the current field: cols and rows count cells, and width and height are one cell's
	 * size in pixels. Initialize zeroes all four and sets IsInitialized. toString gives the
	 * BA.TypeToString text, which the logs print.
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

	/**
	 * Static, so it is shared by every instance. The first instance to initialize loads it by
	 * reflection over this class, and later instances reuse the loaded map.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA only once. The sub table is loaded on the first instance only.
	 * Class_Globals then always runs, so every field has its default before _initialize continues.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "raldadex.minegamespro.b4xmainpage");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		
		// In shell mode Class_Globals is called by reflection. Otherwise it is raised as an event
		// through the BA, which reaches _class_globals through the method table.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public Common __c = null;
	public long _lasttimelogstart = 0L;
	public long _lasttimelog = 0L;
	public boolean _settingsmenuloaded = false;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public List _levels = null;
	public List _fieldtypes = null;
	public List _themechoices = null;
	public List _names = null;
	/**
	 * SaveExit sets this just before the final save. While it is true, UI_Save_State neither saves
	 * nor clears the game. _clearsavedgame turns it off again.
	 */
	public boolean _savingandexiting = false;
	public boolean _showingexitdialog = false;
	public boolean _showingrestartdialog = false;
	public int _disappearcount = 0;
	public boolean _showingmsgbox = false;
	public boolean _lastscoresaved = false;
	/**
	 * Time of the last bubble dismissal in ms. A dismissal within 1500 ms of it also removes the
	 * popup holder view.
	 */
	public long _lastpopupdismisstime = 0L;
	/**
	 * _checkstatehandling compares this with the current time. While an exit or restart dialog is
	 * showing, a value less than 1000 ms old keeps the game paused.
	 */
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
	/**
	 * Click mode for a plain tap: 0 opens a cell, 1 marks a mine, 2 sets a question mark. It is
	 * stored as "mark", and the tap handlers switch on the stored value rather than on this field.
	 */
	public int _marking = 0;
	/**
	 * True when the GridType setting is anything but 0. A scrollable grid has a fixed size per
	 * level, while a fit-to-screen grid takes as many cells as the screen holds.
	 */
	public boolean _scrollable = false;
	/**
	 * Chronometer reading kept when the game pauses or is saved. Resuming sets the base time to
	 * the current time minus this value.
	 */
	public long _ert1 = 0L;
	/**
	 * Copy of _ert1 taken when a pause saves times. _handlestatechange resumes the clock from it.
	 */
	public long _ert2 = 0L;
	/**
	 * Chronometer base time kept with the saved game. _checkenabletimer shows it again when a
	 * restored clock is not restarted.
	 */
	public long _bt = 0L;
	/**
	 * True from the first tap of a game until the game is won, lost or restarted. UI_Save_State
	 * saves the game only while this is set and clears the saved game otherwise.
	 */
	public boolean _timeenabled = false;
	public String _timetext = "";
	public boolean _showingfield = false;
	public String _mcounttext = "";
	public boolean _admobreturning = false;
	/**
	 * What each cell shows, indexed [column][row]: "" covered, "M" flagged, "?" question mark,
	 * otherwise the cell's _minefield value once opened.
	 */
	public String[][] _buttonstext = null;
	/**
	 * Mines in the current game. The counter shows this minus all flags, and a win needs this many
	 * correct flags with no wrong ones.
	 */
	public int _totalmines = 0;
	public int _markedcorrect = 0;
	public int _markedincorrect = 0;
	/**
	 * The hidden layout, indexed [column][row]: "*" mine, "1" to "8" neighbour count, " " no
	 * neighbouring mine, and "" outside the field or after a clear.
	 */
	public String[][] _minefield = null;
	public layeredgridresponse _responsegrid = null;
	public MediaPlayerWrapper _mp = null;
	public MediaPlayerWrapper _marksound = null;
	public String _currentthemestring = "";
	public boolean _adloaded = false;
	/**
	 * Ten digit bitmaps indexed by the digit itself. _load_chrome_nums loads them for each theme,
	 * and the clock and the mine counter draw with them.
	 */
	public B4XViewWrapper.B4XBitmapWrapper[] _chromenums = null;
	public B4XViewWrapper.B4XBitmapWrapper _chromecolon = null;
	public _gridproperties _fieldproperties = null;
	/**
	 * True until the first tap of a game. _timer_start then lays the mines with that cell kept
	 * free, and the tap goes on to open it.
	 */
	public boolean _firstclick = false;
	public int _w = 0;
	public int _h = 0;
	public int _mpleft = 0;
	public int _mpwidth = 0;
	public int _mpheight = 0;
	public int _mptop = 0;
	/**
	 * Index of the Difficulty setting, 0 to 3, into _levels and the per-level tables.
	 */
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
	public B4XViewWrapper _digit1 = null;
	public B4XViewWrapper _digit2 = null;
	public B4XViewWrapper _digit3 = null;
	public B4XViewWrapper _digit4 = null;
	public B4XViewWrapper _colonimg = null;
	public B4XViewWrapper _mdigit0 = null;
	public B4XViewWrapper _mdigit1 = null;
	public B4XViewWrapper _mdigit2 = null;
	public animatedcounter2 _minutecounter = null;
	public animatedcounter2 _secondcounter = null;
	public B4XViewWrapper _toppanel = null;
	public B4XViewWrapper _fieldpanel = null;
	public B4XViewWrapper _adpanel = null;
	public B4XViewWrapper _panelcontent = null;
	public B4XViewWrapper _actionbutton = null;
	public b4xdrawer _drawer = null;
	public settingspanel _settingspnl = null;
	public B4XViewWrapper _pnlsettings = null;
	public bubblepopup _smileybubble = null;
	public B4XViewWrapper _currentbutton = null;
	public gameplayleaderboardsandachievements _gameplaysvcclass = null;
	public JavaObject _nativeme = null;
	public B4XViewWrapper _splashlabel = null;
	/**
	 * True until the first B4XPage_Resize finishes. The first build shows the splash and loads the
	 * sounds, and later builds save and restore state around the rebuild.
	 */
	public boolean _firsttime = false;
	/**
	 * Orientation recorded at the end of each resize. B4XPage_Appear and B4XPage_Resize compare it
	 * with the current size to detect a turn.
	 */
	public boolean _lastorientationportrait = false;
	public boolean _fieldorientationportrait = false;
	public int _currentgriditemtype = 0;
	/**
	 * Fit mode passed to the grid, chosen by _setgridfittype. Win and Lose add the restart panel
	 * only in FitParent mode.
	 */
	public int _currentfittype = 0;
	public int _colorforitemselection = 0;
	public boolean _temphighlight = false;
	public b4xeasydialogs _easydialog = null;
	/**
	 * True while a text input dialog is open. B4XPage_Resize then skips rebuilding, because the
	 * keyboard changes the page size.
	 */
	public boolean _editingtextfield = false;
	public panelhelper._rippleoverlayproperties _rippleoverlayinfo = null;
	/**
	 * Last size given to a resize handler. B4XPage_Appear resumes the clock directly only when the
	 * root still has this size.
	 */
	public int _lastwidth = 0;
	public int _lastheight = 0;
	/**
	 * Set when UI_Create has built the views and cleared by UI_Restore_State. While it is set,
	 * B4XPage_Appear restores the saved state instead of only resuming.
	 */
	public boolean _createdthistime = false;
	public adshelper _ads = null;
	/**
	 * While this is true, _createfield does not build the field and _checkenabletimer does not
	 * restart the clock.
	 */
	public boolean _showingresumeprompt = false;
	/**
	 * True while the win bubble is up, so that the win popup is not opened twice.
	 */
	public boolean _showingwinpopup = false;
	public boolean _shouldplaysounds = false;
	public B4XViewWrapper _dimmerpanel = null;
	public B4XViewWrapper _dimmerpanelfront = null;
	/**
	 * Language seen at the last state restore. A change from a non-empty value restarts the game
	 * in UI_Restore_State.
	 */
	public String _lastlanguage = "";
	public B4XViewWrapper _fieldpanelcontent = null;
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
	 * A stored "Never" answer is set back to "Later" because the user asked for achievements
	 * directly. With the service object already initialized they are shown at once. Otherwise it
	 * is initialized, and GPGS_Connected shows them after sign-in.
	 */
	public String _achievements_click() throws Exception {
		if (globalvars._kvs_global._getdefault("ConnectGP", "Later").equals("Never")) {
			globalvars._kvs_global._put("ConnectGP", "Later");
		}
		if (_gameplaysvcclass.IsInitialized()) {
			_gameplaysvcclass._showallachievements();
		} else {
			_showachievementsaftersignin = true;
			_gameplaysvcclass._initialize(ba, this, "GPGS", true, false, true, true);
		}
		return "";
	}

	/**
	 * Plays a halo from the button centre when click animation is on, with a radius of one seventh
	 * of the button width, then advances and stores the click mode.
	 */
	public String _actionbutton_click() throws Exception {
		if (_rippleoverlayinfo.Enabled) {
			int centerX = (int) (_actionbutton.getLeft() + _actionbutton.getWidth() / 2.0);
			int centerY = (int) (_actionbutton.getTop() + _actionbutton.getHeight() / 2.0);
			int haloColor = B4XViewWrapper.XUI.Color_ARGB(100, 255, 255, 255);
			int haloRadius = (int) (_actionbutton.getWidth() / 7.0);
			panelhelper._createhaloeffect(ba, _actionbutton, centerX, centerY, haloColor, haloRadius, 200, true);
		}
		// Cycles the click mode: risk, mark and, when enabled, question mark
		_marking++;
		boolean questionMarkEnabled = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("QuestionMark", false));
		// Example: with "?" enabled the mode goes 0, 1, 2, 0; with it disabled it goes 0, 1, 0.
		// The stored "mark" value is what the next tap reads.
		if (_marking > 2 && questionMarkEnabled || _marking > 1 && Common.Not(questionMarkEnabled)) {
			_marking = 0;
		}
		globalvars._kvs_global._put("mark", _marking);
		_actionbutton_set_icon();
		return "";
	}

	/**
	 * Draws the current mode's theme bitmap, resized to the button with its aspect ratio kept. A
	 * mode outside 0 to 2 leaves the icon unchanged.
	 */
	public String _actionbutton_set_icon() throws Exception {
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
		// Only cells inside _fieldproperties are counted. Each neighbour check is guarded by the
		// edge tests, so a corner cell looks at just its three neighbours.
		int lastRow = _fieldproperties.rows - 1;
		for (int row = 0; row <= lastRow; row++) {
			int lastCol = _fieldproperties.cols - 1;
			for (int col = 0; col <= lastCol; col++) {
				if (!_minefield[col][row].equals("*")) {
					int count;
					// The first check sets count to 0 or 1, and the remaining seven add to it.
					// Example: a cell with mines to its right and below-right ends with count 2
					// and becomes "2".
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
					// A zero count becomes " ", the value that _spaces flood-fills through and
					// that _set_colors shows as a bare cleared square.
					_minefield[col][row] = BA.NumberToString(count);
					if (count == 0) {
						_minefield[col][row] = " ";
					}
				}
			}
		}
		return "";
	}

	// Places the mines at random, never on an existing mine or on the given safe cell
	public String _add_minefield(int mineCount, int safeCol, int safeRow) throws Exception {
		// Both boards are wiped first, so no mine from an earlier layout survives. Rnd(0, n)
		// yields 0 to n-1, so every pick lies inside the field.
		_clearfielddata();
		for (int mine = 1; mine <= mineCount; mine++) {
			int col = Common.Rnd(0, _fieldproperties.cols);
			int row = Common.Rnd(0, _fieldproperties.rows);
			// Retries until a cell is found that is neither a mine nor the safe cell, which
			// requires mineCount to be below cols times rows.
			while (_minefield[col][row].equals("*") || col == safeCol && row == safeRow) {
				col = Common.Rnd(0, _fieldproperties.cols);
				row = Common.Rnd(0, _fieldproperties.rows);
			}
			_minefield[col][row] = "*";
		}
		return "";
	}

	/**
	 * Rebuilds the chronometer each time, stopping the old one first, so only one of them ticks.
	 */
	public String _addenabletimer(int elapsed) throws Exception {
		if (_timeplayed.IsInitialized()) {
			_timeplayed._setenabled(false);
		}
		_timeplayed._initialize(ba, "Chrono", this, _root, 5, 10, 100, 55, 15, 0, 0);
		_timeenabled = true;
		// The base time is set elapsed ms before the chronometer's own current reading.
		// _timer_start passes 0, so a new game's clock starts from zero.
		_timeplayed._setbasetime(_timeplayed._getelapsedrealtime() - elapsed);
		_timeplayed._setenabled(true);
		return "";
	}

	/**
	 * -1 and -2 are the positive and negative dialog results: -1 saves the game and exits, -2
	 * discards it and exits. Any other answer discards the saved game and resumes play.
	 */
	public String _addialog_result(int result) throws Exception {
		Common.LogImpl("155508994", "AdDialog_Result " + BA.NumberToString(result), Colors.Magenta);
		_showingexitdialog = false;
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

	/**
	 * Starts the resumable sub, which runs until its first wait. The returned wrapper lets a
	 * caller Wait For "complete", raised when the sub returns its Boolean.
	 */
	public Common.ResumableSubWrapper _addnewuser() throws Exception {
		ResumableSub_AddNewUser resumableSub = new ResumableSub_AddNewUser(this);
		resumableSub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
	}

	/**
	 * Rebuilds the grid inside _fieldpanel from _fieldproperties. The panel is sized and placed
	 * first, because the grid takes its size from the panel it is given.
	 */
	public String _addresponsegrid() throws Exception {
		_fieldpanel.RemoveAllViews();
		_setgridfittype();
		// Fit-to-screen: the panel is the grid plus a 10dip margin, centred in the space below the
		// top panel. Example: 9 columns of 60 px give 540 px plus the margin.
		if (Common.Not(_scrollable)) {
			_fieldpanel.setWidth(_fieldproperties.cols * _fieldproperties.width + Common.DipToCurrent(10));
			_fieldpanel.setHeight(_fieldproperties.rows * _fieldproperties.height + Common.DipToCurrent(10));
			_fieldpanel.setLeft((int) ((_root.getWidth() - _fieldpanel.getWidth()) / 2.0));
			_fieldpanel.setTop((int) ((_root.getHeight() - _toppanel.getHeight() - _fieldpanel.getHeight()) / 2.0
					+ _toppanel.getHeight()));
			if (_fieldpanel.getTop() < _toppanel.getHeight()) {
				// The clamps keep the panel below the header, off the left edge and no wider than
				// the root.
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
			// Scrollable: the panel spans the root's width directly under the header, and the grid
			// scrolls within it.
			_fieldpanel.setWidth(_root.getWidth());
			if (globalvars._adsenabled) {
				_fieldpanel.setHeight(_root.getHeight() - _toppanel.getHeight());
			}
			_fieldpanel.setLeft(0);
			_fieldpanel.setTop(_toppanel.getHeight());
			b4ximageviewhelper._parentisscrollview = true;
		}
		// Without ads, a panel running past the root's bottom is cut to end at the root's bottom.
		if (panelhelper._getviewbottom(ba, _fieldpanel) > _root.getHeight() && Common.Not(globalvars._adsenabled)) {
			_fieldpanel.setHeight(_root.getHeight() - panelhelper._getviewbottom(ba, _toppanel));
		}
		b4xpages._getpage(ba, "MainPage");
		// Each item has three image layers and a text label. _set_colors draws the middle and top
		// layers, and AfterItemCreated draws the bottom one.
		_currentgriditemtype = layeredgridresponsehelper._griditemtypes.ThreeImageLayersAndText;
		_colorforitemselection = Colors.Black;
		_temphighlight = true;
		DateTime.getNow();
		_fieldpanel.LoadLayout("framed_minefield", ba);
		// One item per cell, cols times rows. The long-press delay comes from LongPressDelayStr,
		// 300 ms by default.
		_responsegrid._initialize(ba, "ResponseGrid", this, _fieldpanelcontent, _fieldproperties.cols,
				_fieldproperties.rows, 0, 0, false, _scrollable, 0, 0, _currentfittype, _currentgriditemtype,
				_fieldproperties.width, _fieldproperties.height, 0.9F, false,
				_fieldproperties.cols * _fieldproperties.rows,
				(int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("LongPressDelayStr", 300)));
		_rippleoverlayinfo.Duration = 100;
		_rippleoverlayinfo.Enabled = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Animation",
				globalvars._remotecfgdata.ClickAnimation));
		// The ripple spans half an item's width, using the grid's own item size after layout.
		_rippleoverlayinfo.Radius = (int) (_responsegrid._itemsidehoriz / 2.0);
		_responsegrid._setrippleoverlayinfo(_rippleoverlayinfo);
		// Taps are only passed on once the grid and its ripple settings are in place.
		_responsegrid._responseenabled = true;
		return "";
	}

	/**
	 * Lays a panel over the whole field whose events use the "Restart" prefix. An earlier panel is
	 * removed first, so only one overlay exists.
	 */
	public String _addrestartpanel() throws Exception {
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
				// The first column starts each row's log text and later columns append to it.
				// Example: a row of mine, 1 and blank logs as "*, 1,  ".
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

	/**
	 * Switches the click ripple on or off and sets its radius to half the current item width
	 * before handing it to the grid.
	 */
	public String _animation_checkchanged(boolean checked) throws Exception {
		Common.LogImpl("163307777", "Animation_Click", 0);
		_rippleoverlayinfo.Enabled = checked;
		_rippleoverlayinfo.Radius = (int) (_responsegrid._itemsidehoriz / 2.0);
		_responsegrid._setrippleoverlayinfo(_rippleoverlayinfo);
		return "";
	}

	/**
	 * Starts the appear sequence without waiting for it. It may restore state, resume the clock or
	 * run a resize.
	 */
	public void _b4xpage_appear() throws Exception {
		new ResumableSub_B4XPage_Appear(this).resume(ba, null);
	}

	/**
	 * The wrapped sub returns False on every path, so B4XPages never closes the page itself. The
	 * exit goes through SaveExit, or the open drawer is closed first.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest resumableSub = new ResumableSub_B4XPage_CloseRequest(this);
		resumableSub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
	}

	/**
	 * Runs once the page's root exists. It keeps the root, records the start orientation and
	 * builds the whole UI through B4XPage_Resize.
	 */
	public String _b4xpage_created(B4XViewWrapper root) throws Exception {
		Common.LogImpl("154591490", "->B4XMainPage B4XPage_Created", Colors.Green);
		_firsttime = true;
		_root = root;
		_savingandexiting = false;
		// Portrait is taken as height greater than width, from the sizes the main activity
		// recorded.
		_lastorientationportrait = main._activityheight > main._activitywidth;
		Common.LogImpl("154591497", "Calling B4XPage_Resize from B4XPage_Created", Colors.Yellow);
		// The first resize runs with _firsttime still true, so it shows the splash and loads the
		// sounds.
		_b4xpage_resize(main._activitywidth, main._activityheight);
		if (Common.Not(_gameplaysvcclass.IsInitialized())) {
			_gameplaysvcclass._initialize(ba, this, "GPGS", true, false, true, true);
		}
		return "";
	}

    /**
     * A cell position: x is the column and y the row, matching the boards' [column][row] order.
     * _nearestunmarkedmine returns -1, -1 when it finds nothing.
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
        }
    }
/**
 * Starts the save sequence without waiting, so the page can go away while the save completes.
 */
public void  _b4xpage_disappear() throws Exception{
 new ResumableSub_B4XPage_Disappear(this).resume(ba, null);
}
/**
 * Each ResumableSub_ class is a state machine. state picks the next block; a block ending in
 * WaitFor or Sleep stores the state to come back to and returns, and BA calls resume again with
 * the awaited values in result. State -1 ends the sub.
 */
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
boolean _success;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;

Common.LogImpl("154853634","B4XMainPage B4XPage_Disappear",Colors.Green);
// waits until the UI state has been saved
Common.WaitFor("complete", ba, this, parent._ui_save_state());
this.state = 1;
return;
case 1:
this.state = -1;
// The Boolean returned by UI_Save_State, which returns True when it finishes.
_success = (Boolean) result[0];
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the resize sequence without waiting. A second resize can start while an earlier one is
 * still waiting.
 */
public void  _b4xpage_resize(int _width,int _height) throws Exception{
 new ResumableSub_B4XPage_Resize(this,_width,_height).resume(ba, null);
}
public String  _b4xpage_smallresize(int _width,int _height) throws Exception{
Common.LogImpl("154657026","B4XMainPage B4XPage_SmallResize(Width="+Common.SmartStringFormatter("",_width)+", Height="
        +Common.SmartStringFormatter("",_height)+", FirstTime="+Common.SmartStringFormatter("",_firsttime)
        +", Root.Width="+Common.SmartStringFormatter("",_root.getWidth())+", Root.Height="
        +Common.SmartStringFormatter("",_root.getHeight())+")",Colors.Green);
// Kept so that B4XPage_Appear can tell whether the root still has the last requested size.
_lastwidth = _width;
_lastheight = _height;
// only shrinking is handled here
if (_height<_root.getHeight()) {
_root.setHeight(_height);
_root.setWidth(_width);
// After shrinking the root, a running game's clock is restarted unless something is holding the
// game paused.
_process_resume("B4XPage_SmallResize");
}
return "";
}
/**
 * Only logs the new keyboard height; no layout change is made here.
 */
public String  _b4xpages_keyboardstatechanged(float _height) throws Exception{
Common.LogImpl("154788097","=======>B4XPages_KeyboardStateChanged Height="+Common.SmartStringFormatter("",_height),Colors.Green);
return "";
}
public void  _bubblepopup_button1_click(String _tag) throws Exception{
 new ResumableSub_BubblePopup_Button1_click(this,_tag).resume(ba, null);
}
public void  _bubblepopup_button2_click(String _tag) throws Exception{
 new ResumableSub_BubblePopup_Button2_click(this,_tag).resume(ba, null);
}
/**
 * A tap on the bubble body counts as a dismissal.
 */
public String  _bubblepopup_click(String _tag) throws Exception{
_bubblepopup_dismissed(_tag);
return "";
}
/**
 * When a Win bubble goes away while signed in, the score is sent. When a Leaderboard bubble goes
 * away, the last level played gets one achievement step.
 */
public String  _bubblepopup_destroy(String _tag) throws Exception{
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
// Recorded after the check, so that only the next dismissal is measured against this one.
_lastpopupdismisstime = DateTime.getNow();
// A Win bubble dismissed with no real player name is shown once more. _showingwinpopup makes this
// alternate: the next dismissal finds it true, clears it and lets the bubble go.
if (_tag.equals("Win") && scoringmodule._playername.equals("") && Common.Not(_showingwinpopup) || _tag.equals("Win")
        && scoringmodule._playername.equals(_t("Add New Player Name")) && Common.Not(_showingwinpopup)) {
_smileybubble._initialize(ba,this,_root,"Win");
// The last line asks to save unless this score was already saved for the current player.
String _text = _t("You won!")+"\n"+_t("Score")+": "
        +BA.NumberToString(_finalscore)+"\n"
        +BA.ObjectToString(_t(_lastscoresaved
        && globalvars._lastsavedplayer.equals(scoringmodule._playername) ? "Excellent work! Play again?"
        : "Save score?"));
_smileybubble._showwith2buttons(_text,Colors.Black,(int) (_root.getWidth()/2.0),_toppanel.getTop()+_toppanel.getHeight(),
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
 * Height left for the field below the header and the ad area.
 */
public int  _calcfieldpanelheight() throws Exception{
int _topheight;
// Portrait uses an 85dip header. Example of the landscape branch at density 1: 85 times 1080 over
// 1920 gives 47, which is raised to the 55dip minimum.
if (_root.getHeight()>_root.getWidth()) {
_topheight = Common.DipToCurrent(85);
} else {
// landscape: scale the top area by the aspect ratio, with a minimum of 55dip
double _scaled = Common.DipToCurrent(85)*_root.getHeight();
_topheight = (int) (_scaled/(double) _root.getWidth());
if (_topheight<Common.DipToCurrent(55)) {
_topheight = Common.DipToCurrent(55);
}
}
// _getadheight returns 0, so only the header is subtracted.
return _root.getHeight()-_topheight-_getadheight();
}
/**
 * True when any in-bounds cell of the 3 by 3 block is still covered or carries a flag without a
 * mine. Correct flags never count.
 */
public boolean  _cancleararound(_indices _center) throws Exception{
int _xmax = _center.x+1;
boolean _result = false;
for (int _x = _center.x-1; _x<=_xmax; _x++) {
int _ymax = _center.y+1;
for (int _y = _center.y-1; _y<=_ymax; _y++) {
_responsegrid._getitembyxy(_x,_y);
// Example: around a "2" with both mines flagged and one covered safe cell, that cell gives true.
// With every neighbour open or correctly flagged the result stays false.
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
 * Puts the clock back after a restore. An existing chronometer resumes only when the game was
 * running; otherwise a new one is made first.
 */
public String  _checkenabletimer() throws Exception{
if (_timeplayed.IsInitialized()) {
if (_timeenabled) {
// The base time is the current time minus the kept reading, so the clock goes on from the time
// saved.
_timeplayed._setbasetime(DateTime.getNow()-_ert1);
_timeplayed._setenabled(true);
_timeenabled = true;
_gameinprogress = true;
}
} else {
// A new chronometer resumes only when no resume prompt is showing. Otherwise it just displays the
// saved base time.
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
/**
 * Closes the smiley bubble if one is up.
 */
public String  _checkremovesmileymessage() throws Exception{
if (_smileybubble.IsInitialized() && _smileybubble._getvisible()) {
_smileybubble._destroy();
}
return "";
}
/**
 * Reads the stored install time. On the very first run it stores the current time, while the field
 * read just before keeps 0 until the next run.
 */
public String  _checksetinstalldate() throws Exception{
_installdatetime = BA.ObjectToLongNumber(globalvars._kvs_global._getdefault("installdate",0));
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
/**
 * Decides whether a closing dialog ends a pause. A dialog still showing less than 1000 ms after
 * the orientation change keeps the game paused; otherwise a showing dialog resumes it. Both dialog
 * flags are then cleared.
 */
public String  _checkstatehandling() throws Exception{
if (_showingexitdialog || _showingrestartdialog) {
if (DateTime.getNow()-_orientationlastchanged<1000L) {
_handlestatechange(true,false);
return "";
}
}
// Reached only when the 1000 ms test did not return, so the pause ends.
if (_showingexitdialog || _showingrestartdialog) {
_handlestatechange(false,false);
}
_showingrestartdialog = false;
_showingexitdialog = false;
return "";
}
/**
 * Enables ads when the install time lies strictly inside one of the ranges in starter._freedates.
 * The first match returns, and nothing here turns ads off.
 */
public String  _checktoenableads() throws Exception{
int _last = starter._freedates.getSize()-1;
for (int _index = 0; _index<=_last; _index++) {
try {
// each entry holds "start,end" dates
String _range = BA.ObjectToString(starter._freedates.Get(_index));
// Each entry is parsed as two dates. A malformed entry throws and is skipped by the catch.
long _start = DateTime.DateParse(Regex.Split(",",_range)[0]);
long _end = DateTime.DateParse(Regex.Split(",",_range)[1]);
if (_installdatetime>_start && _installdatetime<_end) {
globalvars._adsenabled = true;
return "";
}
} catch (Exception e) {
ba.setLastException(e);
}
}
return "";
}
/**
 * Called when every mine but one is flagged correctly. If exactly one uncleared cell is left and
 * it holds a mine, it is flagged, and _mark_mine then finds all mines flagged and wins.
 */
public String  _checkwin() throws Exception{
int _uncleared = scoringmodule._unclearedcount(ba,_buttonstext,_fieldproperties.cols,_fieldproperties.rows);
Common.LogImpl("161341698","uc= "+BA.NumberToString(_uncleared),0);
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
/**
 * Wins once scoringmodule reports no uncleared cell without a mine, whether or not the mines are
 * flagged.
 */
public String  _checkwin2() throws Exception{
if (scoringmodule._nonmineunclearedcount(ba,_buttonstext,_minefield,_fieldproperties.cols,
        _fieldproperties.rows)==0) {
_win();
}
return "";
}
/**
 * Example for the check below: 7500 ms elapsed gives 7 % 3 = 1, so nothing happens; 9200 ms gives
 * 9 % 3 = 0, and the layout is checked.
 */
public String  _chrono_tick(long _elapsed,String _text) throws Exception{
// every third second, rebuild the field if it no longer fits above the ad
if (Common.Round((int) (_elapsed/1000.0)%3)==0L) {
listhelper._getlastitem(ba,_responsegrid._itemslist);
// A field whose bottom plus the ad height passes the root's bottom is rebuilt at the current size.
if (_fieldpanel.getTop()+_fieldpanel.getHeight()+_getadheight()>_root.getHeight()) {
_recreate_field();
}
}
// Draws the chronometer's text on the digit images.
_update_time(_text);
return "";
}
/**
 * Sets every field to its default. innerInitialize runs it once for each instance, before
 * _initialize sets up the ripple defaults.
 */
public String  _class_globals() throws Exception{
Common.LogImpl("154460417","->B4XMainPage Class_Globals",colorsextra._crimson);
_lasttimelogstart = 0L;
_lasttimelog = 0L;
_settingsmenuloaded = false;
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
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
// Both boards are 200 by 200 and filled with "", so string comparisons never meet null. Fields
// must stay within 200 rows and columns, and _clearfielddata wipes the same range.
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
_responsegrid = new layeredgridresponse();
_mp = new MediaPlayerWrapper();
_marksound = new MediaPlayerWrapper();
_currentthemestring = "";
_adloaded = false;
// One bitmap slot per digit 0 to 9; _load_chrome_nums fills them.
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
_digit1 = new B4XViewWrapper();
_digit2 = new B4XViewWrapper();
_digit3 = new B4XViewWrapper();
_digit4 = new B4XViewWrapper();
_colonimg = new B4XViewWrapper();
_mdigit0 = new B4XViewWrapper();
_mdigit1 = new B4XViewWrapper();
_mdigit2 = new B4XViewWrapper();
_minutecounter = new animatedcounter2();
_secondcounter = new animatedcounter2();
_toppanel = new B4XViewWrapper();
_fieldpanel = new B4XViewWrapper();
_adpanel = new B4XViewWrapper();
_panelcontent = new B4XViewWrapper();
_actionbutton = new B4XViewWrapper();
_drawer = new b4xdrawer();
_settingspnl = new settingspanel();
_pnlsettings = new B4XViewWrapper();
_smileybubble = new bubblepopup();
_currentbutton = new B4XViewWrapper();
_gameplaysvcclass = new gameplayleaderboardsandachievements();
_nativeme = new JavaObject();
_splashlabel = new B4XViewWrapper();
// Stays true until the first resize ends, which gives the first build its splash and sound
// loading.
_firsttime = true;
_lastorientationportrait = false;
_fieldorientationportrait = false;
_currentgriditemtype = 0;
_currentfittype = 0;
_colorforitemselection = 0;
_temphighlight = false;
_easydialog = new b4xeasydialogs();
_editingtextfield = false;
_rippleoverlayinfo = new panelhelper._rippleoverlayproperties();
_lastwidth = 0;
_lastheight = 0;
_createdthistime = false;
_ads = new adshelper();
_showingresumeprompt = false;
_showingwinpopup = false;
_shouldplaysounds = false;
_dimmerpanel = new B4XViewWrapper();
_dimmerpanelfront = new B4XViewWrapper();
_lastlanguage = "";
_fieldpanelcontent = new B4XViewWrapper();
return "";
}
/**
 * The cell handlers and _cleararound come here to open a cell; mark and question-mark cells are
 * handed on to _mark_mine.
 */
public String _clear_square(layeredgriditem _itm,boolean _chord) throws Exception{
_indices _iloc = null;
int _wrongsquareclicked = 0;
int _incorrectaround = 0;
int _newwin = 0;
// The grid tag has the form "x,y", which is parsed into column and row.
_iloc = _tagtoloc(_itm._thetag);
// A tap on a number that chords nothing turns sound off for that tap, leaving only the vibration.
_shouldplaysounds = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Sound",true));
// Chording: clicking a revealed number clears its neighbours when the marks around it match the count
if (Common.IsNumber(_minefield[_iloc.x][_iloc.y]) && Common.IsNumber(_buttonstext[_iloc.x][_iloc.y]) && _chord==Common.True) { 
_incorrectaround = _markedaroundincorrectcount(_iloc);
// Example: a "2" with two flags around it and a covered cell clears around; with the same count
// but one flag on a safe cell, the tap loses the game.
if (_markedaroundcount(_iloc)==Double.parseDouble(_minefield[_iloc.x][_iloc.y]) && _cancleararound(_iloc) && _incorrectaround==0) { 
_cleararound(_iloc);
 }else if(_markedaroundcount(_iloc)==Double.parseDouble(_minefield[_iloc.x][_iloc.y]) && _cancleararound(_iloc) && _incorrectaround>0) { 
_wrongsquareclicked = 1;
 }else {
_shouldplaysounds = Common.False;
 };
 };
// Clear mode on a flag or "?" removes it through _mark_mine instead of opening the cell.
if (_buttonstext[_iloc.x][_iloc.y].equals("M") || _buttonstext[_iloc.x][_iloc.y].equals("?")) { 
_mark_mine(_itm);
 }else {
// On the first tap this lays the mines with this cell kept safe, so the first cell opened is never
// a mine.
_timer_start(_iloc.x,_iloc.y);
if (_buttonstext[_iloc.x][_iloc.y].equals("M") && _minefield[_iloc.x][_iloc.y].equals(" ") == false && _minefield[_iloc.x][_iloc.y].equals("*") == false) { 
_markedincorrect = _markedincorrect-1;
_update_marked();
if (_markedcorrect==_totalmines && _markedincorrect==0) { 
_newwin = 1;
 }else {
_newwin = 0;
 };
 }else {
_newwin = 0;
 };
// A blank flood-fills through its neighbours. Any other value is shown as it is, and a mine's item
// is disabled so that it takes no further taps.
if ((_minefield[_iloc.x][_iloc.y]).equals(" ")) { 
_spaces(_iloc.x,_iloc.y);
 }else {
_buttonstext[_iloc.x][_iloc.y] = _minefield[_iloc.x][_iloc.y];
if (Common.IsNumber(_buttonstext[_iloc.x][_iloc.y])==Common.False) { 
_itm._setenabled(Common.False);
 };
_set_colors(_iloc.x,_iloc.y);
 };
// Loses on a mine, or on a chord with a wrong flag. Lose runs synchronously up to its first sleep,
// revealing the field and clearing the boards.
if (_minefield[_iloc.x][_iloc.y].equals("*") || _wrongsquareclicked==1) { 
_lose(_iloc);
 };
// With one correct flag short, _checkwin may flag the last mine. Otherwise, with no wrong flags,
// _checkwin2 wins once every safe cell is open.
if (_markedcorrect==_totalmines-1 && _markedincorrect==0) { 
_checkwin();
 }else if(_markedincorrect==0) { 
_checkwin2();
 };
if (_newwin==1) { 
_win();
 };
// After the game ends _showingfield is true, which suppresses sound and vibration.
if (_shouldplaysounds && Common.Not(_showingfield)) { 
_clickplay.Play();
_short_vibrate();
 }else if(Common.Not(_showingfield)) { 
_short_vibrate();
 };
 };
return "";
}
/**
 * Opens the covered cells around a chorded number with chord off, so opened numbers do not chord
 * again. "?" cells and correct flags are left alone.
 */
public String _cleararound(_indices _iloc) throws Exception{
int _xx = 0;
int _yy = 0;
layeredgriditem _ai = null;
// The loop includes the centre cell, which is already open and so matches neither branch.
for (_xx = _iloc.x-1; _xx <= _iloc.x+1; _xx++) {
for (_yy = _iloc.y-1; _yy <= _iloc.y+1; _yy++) {
_ai = _responsegrid._getitembyxy(_xx,_yy);
if (_yy<_fieldproperties.rows && _yy>-1 && _xx<_fieldproperties.cols && _xx>-1) { 
if (Common.Not(_minefield[_xx][_yy].equals("*") && _buttonstext[_xx][_yy].equals("M"))) { 
// A mark on a square without a mine is shown as wrong
if (_buttonstext[_xx][_yy].equals("M") && _minefield[_xx][_yy].equals("*")==Common.False) { 
_setbitmapandresize(_ai._itemimageview3,imagemodule._theme.wrong,Common.False);
 }else if(_buttonstext[_xx][_yy].equals("")) { 
// The chord is only reached with every flag here correct and their count equal to the number, so
// the covered cells left are safe.
_clear_square(_ai,Common.False);
 };
 };
 };
 }
 }
return "";
}
/**
 * Removes every stored setting and any saved game from the global store.
 */
public String _cleardata_click() throws Exception{
Common.LogImpl("163176705","B4XMainPage ClearData_Click",colorsextra._darkkhaki);
globalvars._kvs_global._deleteall();
return "";
}
/**
 * Wipes all 200 by 200 cells, not just the current field, so no value from a larger earlier field
 * survives into a smaller one.
 */
public String _clearfielddata() throws Exception{
int _x = 0;
int _y = 0;
for (_x = 0; _x <= 199; _x++) {
for (_y = 0; _y <= 199; _y++) {
_minefield[_x][_y] = "";
_buttonstext[_x][_y] = "";
 }
 }
return "";
}
/**
 * Removes the saved game so that _createfield no longer finds one to restore.
 */
public String _clearsavedgame(boolean _resettimetozero,String _whichsub) throws Exception{
_savingandexiting = Common.False;
// Resetting stores "timeenabled" false; otherwise the current clock state is kept.
if (_resettimetozero) { 
globalvars._kvs_global._put("timeenabled",Common.False);
 }else {
globalvars._kvs_global._put("timeenabled",_timeenabled);
 };
if (globalvars._kvs_global._containskey("buttonstext")) {
globalvars._kvs_global._remove("buttonstext");};
if (globalvars._kvs_global._containskey("minefield")) {
globalvars._kvs_global._remove("minefield");};
// The size and time keys are removed as well, so no part of an earlier save is read back.
kvs_helper._deleteallkeys(ba,globalvars._kvs_global,Common.ArrayToList(new Object[]{"Rows","Cols","CellHeight","CellWidth","FieldProperties","bt","ert1"}));
return "";
}
public String _crash_click() throws Exception{
// Throws a NumberFormatException on purpose
Double.parseDouble("s");
return "";
}
/**
 * Builds the field for the current game, either restored from the store or new at the level's
 * size.
 */
public String _createfield() throws Exception{
boolean _restored = false;
// While a resume prompt is showing, the field is not built.
if (Common.Not(_showingresumeprompt)) { 
// Records the orientation the field was built in.
_fieldorientationportrait = _root.getHeight()>_root.getWidth();
if (Common.Not(_fieldloaded)) { 
_showingfield = Common.False;
if (_timeplayed.IsInitialized()) { 
_timeplayed._setenabled(Common.False);
 };
// Restoring needs both boards. With either one missing, a new game starts.
if (globalvars._kvs_global._containskey("buttonstext") && globalvars._kvs_global._containskey("minefield")) { 
_restored = _restoregame();
 };
if (Common.Not(_restored)) { 
_clearsavedgame(Common.True,"CreateField");
_stopandclearstatusvariables();
 };
if (Common.Not(_restored)) { 
// Only a new game takes the level's size. A restored game keeps the size it was saved with.
_set_grid_size2(_currentgametype);};
// Theme bitmaps are loaded at the cell size before the grid builds its items.
imagemodule._loadboardthemeimages(ba,_currentthemestring,_fieldproperties.width,_fieldproperties.height);
imagemodule._loadotherthemeimages(ba,_currentthemestring,_button1.getWidth(),_button1.getHeight());
_addresponsegrid();
};
 }else {
Common.LogImpl("157278506","----------->Skip CreateField b/c showing prompt",0);
 };
// Only a restored game restarts its clock, from the saved readings.
if (_restored) { 
_checkenabletimer();};
_update_marked();
return "";
}
/**
 * Lays several candidate fields and keeps the one whose difficulty score from scoringmodule is
 * closest to the level's target.
 */
public String _createminefieldfixeddifficulty(int _rows,int _cols) throws Exception{
int _attempts = 0;
int _current3ds = 0;
int _target3ds = 0;
int _closestbelow = 0;
int _closestabove = 0;
map_b4x _systemmap = null;
int _final3ds = 0;
// Target difficulty score per level
_target3ds = (new int[]{27,67,95,138})[(int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",0)))];
_systemmap = new map_b4x();
_systemmap._initialize(ba);
// Example of the brackets: target 67 with attempts scoring 60, 74 and 70 gives closest below 60
// and closest above 70.
_closestabove = 10000;
_current3ds = 0;
_attempts = 0;
_closestbelow = 0;
// Generate up to 10 fields and keep the one whose score is closest to the target
while (Common.Not(_current3ds==_target3ds) && _attempts<10) {
_attempts = _attempts+1;
_clearfielddata();
// The cell passed in is the safe cell for every attempt.
_add_minefield(_totalmines,_rows,_cols);
_add_counts();
_current3ds = (int) (scoringmodule._score3dsuntimed(ba,_minefield,_fieldproperties.rows,_fieldproperties.cols));
// Scores are compared as integers. Attempts with equal scores share one map key, and the later
// attempt replaces the earlier.
if (_current3ds<_target3ds && _current3ds>_closestbelow) { 
_closestbelow = _current3ds;
 };
if (_current3ds>_target3ds && _current3ds<_closestabove) { 
_closestabove = _current3ds;
 };
Common.LogImpl("158392597","--->Current3DS="+Common.SmartStringFormatter("",_current3ds)+", Target3DS="+Common.SmartStringFormatter("",_target3ds)+", ClosestBelow="+Common.SmartStringFormatter("",_closestbelow)+", ClosestAbove="+Common.SmartStringFormatter("",_closestabove),0);
// Each attempt is kept as a copy, since the next one lays its mines in the same array.
_systemmap._put(_current3ds,Arrays.stream(_minefield).map(String[]::clone).toArray(String[][]::new));
 }
;
if (_current3ds==_target3ds) { 
_final3ds = _current3ds;
 }else {
// A tie favours the field below the target. For example, target 67 with 60 below and 74 above
// gives 7 <= 7, so 60 is used. With no field below the target, the closest above is used.
if (_closestbelow>0 && (_target3ds-_closestbelow)<=(_closestabove-_target3ds)) { 
_final3ds = _closestbelow;
 }else {
_final3ds = _closestabove;
 };
 };
// The stored copy replaces the board array itself.
_minefield = (String[][])(_systemmap._get(_final3ds));
Common.LogImpl("158392611","CreateMinefieldFixedDifficulty->Final 3DS="+Common.SmartStringFormatter("",_final3ds)+", Missed by "+Common.SmartStringFormatter("",_target3ds-_final3ds)+" Attempts="+Common.SmartStringFormatter("",_attempts),colorsextra._forestgreen);
return "";
}
/**
 * Starts the view build without waiting and returns a wrapper that completes with True.
 */
public Common.ResumableSubWrapper _createviewsandinitialize(boolean _firsttime) throws Exception{
ResumableSub_CreateViewsAndInitialize rsub = new ResumableSub_CreateViewsAndInitialize(this,_firsttime);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Builds the header panel and the field panel inside the drawer's centre panel, plus the hidden
 * status label.
 */
public String _cv_addpanelsandlayouts() throws Exception{
int _toptopheight = 0;
LabelWrapper _lbl = null;
// Prevent doubling views when called again
_drawer._getcenterpanel().RemoveAllViews();
_showingwinpopup = Common.False;
_toppanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Portrait gives the header a fixed 85dip height.
if (_root.getHeight()>_root.getWidth()) { 
_drawer._getcenterpanel().AddView((View)(_toppanel.getObject()),0,0,_root.getWidth(),Common.DipToCurrent(85));
 }else {
// Landscape: scale the top panel height, but keep at least 55dip
_toptopheight = (int) (Common.DipToCurrent(85)*_root.getHeight()/(double)_root.getWidth());
if (_toptopheight<Common.DipToCurrent(55)) { 
_toptopheight = Common.DipToCurrent(55);};
_drawer._getcenterpanel().AddView((View)(_toppanel.getObject()),0,0,_root.getWidth(),_toptopheight);
 };
_toppanel.LoadLayout("framedpanel",ba);
_fieldpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The field panel takes the rest of the root's height under the header.
_drawer._getcenterpanel().AddView((View)(_fieldpanel.getObject()),0,_toppanel.getHeight(),_root.getWidth(),_root.getHeight()-_toppanel.getHeight());
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"label1");
_label1 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
// The label is placed 90 px left of the content midpoint; Win and Lose show it with empty text.
_drawer._getcenterpanel().AddView((View)(_label1.getObject()),(int) (_w/(double)2-90),5,250,30);
_label1.setVisible(Common.False);
return "";
}
/**
 * Reads the stored settings into fields and drops the splash; it must run before the panels are
 * laid out, because they use _w.
 */
public String _cv_hidesplashandsetvars() throws Exception{
if (_splashpanel.IsInitialized()) { 
_splashpanel.RemoveViewFromParent();};
_fieldloaded = Common.False;
_showingsplash = Common.False;
_admobreturning = Common.False;
// Restores the click mode chosen last time.
_marking = (int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault("mark",0)));
_currentthemestring = BA.ObjectToString(globalvars._kvs_global._getdefault("TheThemeStr",((globalvars._darkmode) ? (BA.ObjectToString("Dark")) : (globalvars._remotecfgdata.DefaultTheme))));
// The content width keeps a 5dip right margin.
_w = _root.getWidth()-Common.DipToCurrent(5);
_h = _root.getHeight();
_adloaded = Common.False;
// A new game uses the stored difficulty index.
_currentgametype = (int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",0)));
// Grid type 0 means fit-to-screen, anything else is scrollable
_scrollable = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType).equals(0) ? Common.False : Common.True);
_settingsmenuloaded = Common.True;
return "";
}
/**
 * Acts only when the stored Difficulty differs from the current level. It recounts mines for the
 * level and mode and restarts.
 */
public String _difficulty_click() throws Exception{
if (Common.Not(_currentgametype==BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",0)))) { 
_currentgametype = (int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",0)));
if (_scrollable) { 
_totalmines = scoringmodule._getscrollablelevelminecount(ba,BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner")));
 }else {
_totalmines = scoringmodule._getminecountforfittoscreentypegame(ba,BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner")),_fieldproperties.cols,_fieldproperties.rows);
 };
_minemarkedcount.setText(BA.ObjectToCharSequence(_totalmines));
_restart("Difficulty_Click");
_update_marked();
 };
return "";
}
/**
 * Tapping either dimmer removes both; the clock is not restarted here.
 */
public String _dimmerpanel_click() throws Exception{
_dimmerpanel.RemoveViewFromParent();
_dimmerpanelfront.RemoveViewFromParent();
return "";
}
/**
 * Opening the drawer pauses the game and saves the clock readings, and closing it resumes from
 * them.
 */
public String _drawer_statechanged(boolean _open) throws Exception{
Common.LogImpl("164487425","Drawer_StateChanged (Open="+Common.SmartStringFormatter("",_open),colorsextra._darkmagenta);
_handlestatechange(_open,Common.True);
return "";
}
/**
 * A plain tap, which acts by the stored mode, after which _savegamenew is called.
 */
public String _fieldbuttonnew_click(layeredgriditem _itm) throws Exception{
_gameinprogress = Common.True;
// "mark" setting: 0 = clear, 1 = mark, 2 = flag
switch (BA.switchObjectToInt(globalvars._kvs_global._getdefault("mark",0),0,1,2)) {
case 0:
_clear_square(_itm,Common.True);
 break;
case 1:
_mark_mine(_itm);
 break;
case 2:
_flag_mine(_itm);
 break;
}
;
_savegamenew();
return "";
}
/**
 * A long press swaps the roles: in open mode it flags, and in flag or question mode it opens.
 */
public String _fieldbuttonnew_longclick(layeredgriditem _itm) throws Exception{
_gameinprogress = Common.True;
switch (BA.switchObjectToInt(globalvars._kvs_global._getdefault("mark",0),0,1,2)) {
case 0:
_mark_mine(_itm);
 break;
case 1:
_clear_square(_itm,Common.True);
 break;
case 2:
_clear_square(_itm,Common.True);
 break;
}
;
_savegamenew();
return "";
}
/**
 * Loads the saved row lists into the boards and sets cols and rows from them.
 */
public String _fieldlistsofliststoarray(List _liststo2darray,List _minelist) throws Exception{
int _x = 0;
int _y = 0;
// Rotate the saved field when its orientation doesn't match the screen
if (_root.getWidth()>_calcfieldpanelheight() && listhelper._getcolumncountfromlistoflists(ba,_liststo2darray)<_liststo2darray.getSize() || _calcfieldpanelheight()>_root.getWidth() && listhelper._getcolumncountfromlistoflists(ba,_liststo2darray)>_liststo2darray.getSize()) { 
// Example: a field saved as 10 columns by 16 rows and restored where the width exceeds the field
// height is turned into 16 columns by 10 rows.
_liststo2darray = listhelper._rotatelistoflists(ba,_liststo2darray);
_minelist = listhelper._rotatelistoflists(ba,_minelist);
 };
// Columns come from the row lists and rows from their number.
_fieldproperties.cols = listhelper._getcolumncountfromlistoflists(ba,_liststo2darray);
_fieldproperties.rows = _liststo2darray.getSize();
for (_y = 0; _y <= _fieldproperties.rows-1; _y++) {
for (_x = 0; _x <= _fieldproperties.cols-1; _x++) {
// "n" stands for an empty cell in the saved lists
_buttonstext[_x][_y] = BA.ObjectToString(listhelper._getxyfromlistoflists(ba,_liststo2darray,_x,_y));
if ((_buttonstext[_x][_y]).equals("n")) { 
_buttonstext[_x][_y] = "";};
_minefield[_x][_y] = BA.ObjectToString(listhelper._getxyfromlistoflists(ba,_minelist,_x,_y));
if ((_minefield[_x][_y]).equals("n")) { 
_minefield[_x][_y] = "";};
 }
 }
return "";
}
/**
 * Question-mark mode. A covered cell becomes "?", a "?" is cleared through _mark_mine, and a flag
 * or an open cell goes to _mark_mine as in mark mode.
 */
public String _flag_mine(layeredgriditem _itm) throws Exception{
_indices _iloc = null;
String _thetag = "";
_thetag = _itm._thetag;
_iloc = new _indices();
_iloc.Initialize();
_iloc.x = (int) (Double.parseDouble(Regex.Split(",",_thetag)[0]));
_iloc.y = (int) (Double.parseDouble(Regex.Split(",",_thetag)[1]));
// The first tap of a game lays the mines, even in this mode.
_timer_start(_iloc.x,_iloc.y);
// A mark is taken off, and an opened square (a number or a blank) is handed on as in mark mode.
if ((_buttonstext[_iloc.x][_iloc.y]).equals("M") || Common.IsNumber(_buttonstext[_iloc.x][_iloc.y]) || (_buttonstext[_iloc.x][_iloc.y]).equals(" ")) { 
_mark_mine(_itm);
 }else if(Common.Not(_buttonstext[_iloc.x][_iloc.y].equals("?"))) { 
// Covered cells get the question image and "?". No mine counter changes for a "?".
_setbitmapandresize(_itm._itemimageview3,imagemodule._theme.questioned,Common.False);
_buttonstext[_iloc.x][_iloc.y] = "?";
_short_vibrate();
 }else if(_buttonstext[_iloc.x][_iloc.y].equals("?")) { 
// _mark_mine clears a "?" back to a covered square.
_mark_mine(_itm);
 }else {
_setbitmapandresize(_itm._itemimageview3,imagemodule._theme.gridsquare,Common.False);
_buttonstext[_iloc.x][_iloc.y] = "";
 };
return "";
}
/**
 * Side of the square scrollable field for each level: 8, 12, 14 or 16 cells.
 */
public int _getfixedrowscolsfromlevel() throws Exception{
return (new int[]{8,12,14,16})[(int) (BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",0)))];
}
/**
 * Shows the incremented achievement in a bubble whose first button opens the achievements list.
 */
public String _gpgs_achievementincremented(String _achiementid,int _currentsteps) throws Exception{
_smileybubble._initialize(ba,this,_root,"Achievement");
_showingwinpopup = Common.False;
_smileybubble._showwith2buttons(_t("Achievements")+"\n"+_achiementid+" +"+BA.NumberToString(_currentsteps),Colors.Black,(int) (_root.getWidth()/(double)2),_toppanel.getHeight(),starter._loc._localize("View your achievements"),starter._loc._localize("Close"));
return "";
}
/**
 * A short toast for an unlocked or revealed achievement.
 */
public String _gpgs_achievementunlockedorrevealed(String _achiementid,int _currentsteps) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(_t("Achievements")+" "+_achiementid),Common.True);
return "";
}
/**
 * Sign-in done. Any request waiting on it is carried out and the pending flags are cleared.
 */
public String _gpgs_connected() throws Exception{
Common.LogImpl("164749569","B4XMainPage GPGS_Connected",Colors.Magenta);
// Set when the achievements or the leaderboards were asked for before sign-in.
if (_showachievementsaftersignin) { 
_gameplaysvcclass._showallachievements();
 };
if (_showleaderboardsaftersignin) { 
_gameplaysvcclass._showallleaderboards();
 };
_showleaderboardsaftersignin = Common.False;
_showachievementsaftersignin = Common.False;
// Rebuild the settings menu so it offers signing out
if (_settingspnl.IsInitialized()) { 
if (Common.Not(_settingspnl._containssection("SignOut"))) { 
_pnlsettings.RemoveAllViews();
_setupsettingsmenu();
 };
 };
return "";
}
/**
 * Signed out. The menu is rebuilt unless it already offers signing in.
 */
public String _gpgs_disconnected() throws Exception{
Common.LogImpl("164815105","B4XMainPage GPGS_Disconnected",Colors.Magenta);
// Rebuild the settings menu so it offers signing in
if (_settingspnl.IsInitialized()) { 
if (Common.Not(_settingspnl._containssection("SignIn"))) { 
_pnlsettings.RemoveAllViews();
_setupsettingsmenu();
 };
 };
return "";
}
/**
 * Reports a submitted score. A hidden bubble leaves room for a toast; a visible or never-used
 * bubble makes way for a Leaderboard bubble whose first button opens the leaderboard.
 */
public String _gpgs_leaderboardscoresubmitted(boolean _newbest,int _score) throws Exception{
Common.LogImpl("160686337","GPGS_LeaderboardScoreSubmitted NewBest="+Common.SmartStringFormatter("",_newbest)+", Score="+Common.SmartStringFormatter("",_score),colorsextra._darkviolet);
String _newbeststr = BA.ObjectToString(_newbest ? "\n"+starter._loc._localize("New high score!")+" "+BA.NumberToString(_score) : "");
String _msg = starter._loc._localize("Score submitted.")+_newbeststr;
if (_smileybubble.IsInitialized() && Common.Not(_smileybubble._getvisible())) {
bctoast _toast = new bctoast();
_toast._initialize(ba,_root);
_toast._durationms = 3000;
_toast._show(_msg);
} else {
_smileybubble._initialize(ba,this,_root,"Leaderboard");
_smileybubble._showwith2buttons(_msg,Colors.Black,(int) (_root.getWidth()/2.0),_toppanel.getHeight(),starter._loc._localize("Leaderboard"),starter._loc._localize("Close"));
}
return "";
}
public boolean _gridchangedsize() throws Exception{
_gridproperties _retval = _setfieldproperties();
Common.LogImpl("162521346","screen width "+BA.NumberToString(_root.getWidth()),0);
Common.LogImpl("162521347","GridChangedSize retval="+BA.ObjectToString(_retval),0);
Common.LogImpl("162521348","fieldproperties="+BA.ObjectToString(_fieldproperties),0);
Common.LogImpl("162521349",BA.ObjectToString(("retval=fieldproperties"+BA.ObjectToString(_retval)).equals(BA.ObjectToString(_fieldproperties))),0);
return Common.Not(_retval.equals(_fieldproperties));
}
/**
 * Acts only when the stored grid type differs from the current mode. It resizes for the level,
 * recounts the mines and restarts.
 */
public String _gridtype_click() throws Exception{
Object _gridtype = globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType);
// only react when the stored grid type differs from the current mode
if (Common.Not(_scrollable==BA.ObjectToBoolean(_gridtype.equals(0) ? Common.False : Common.True))) {
// Any stored value other than 0 selects the scrollable grid.
_scrollable = BA.ObjectToBoolean(!globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType).equals(0) ? Common.True : Common.False);
Common.LogImpl("163111171","GridType_Click Scrollable="+Common.SmartStringFormatter("",_scrollable)+", GlobalVars.KVS_Global.GetDefault(\"GridType\", GlobalVars.RemoteCfgData.GridType)="+Common.SmartStringFormatter("",globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType)),colorsextra._darkgreen);
// The field size is set before the mines are counted, because the fit-to-screen count depends on
// the size.
_set_grid_size2((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Difficulty",0)));
if (_scrollable) {
_totalmines = scoringmodule._getscrollablelevelminecount(ba,BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner")));
} else {
_totalmines = scoringmodule._getminecountforfittoscreentypegame(ba,BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner")),_fieldproperties.cols,_fieldproperties.rows);
}
_minemarkedcount.setText(BA.ObjectToCharSequence(_totalmines));
_restart("GridType_Click");
_update_marked();
}
Common.LogImpl("163111183","------>GridType_Click TotalMines="+BA.NumberToString(_totalmines),0);
return "";
}
/**
 * Pauses or resumes a running game. A game whose clock is not running is left as it is.
 */
public String _handlestatechange(boolean _paused,boolean _savetimes) throws Exception{
if (_paused && _timeenabled) {
// Saving the readings is optional. A pause without it keeps the readings from the last pause.
if (_savetimes) {
_bt = _timeplayed._getbasetime();
_ert2 = _ert1 = _timeplayed._getelapsedrealtime();
}
// The clock and counter texts are kept so they can be shown while paused.
_timetext = _timeplayed._gettext();
_mcounttext = _minemarkedcount.getText();
// Example: readings of 42000 ms are saved here, and on resume the base becomes now minus 42000, so
// the clock goes on from 0:42.
_timeplayed._setenabled(false);
// dim the game field while paused
_dimmerpanel = B4XViewWrapper.XUI.CreatePanel(ba,"DimmerPanel");
// Both dimmers use the "DimmerPanel" event name, so a tap on either reaches _dimmerpanel_click.
_drawer._getcenterpanel().AddView((View) _dimmerpanel.getObject(),0,0,_drawer._getcenterpanel().getWidth(),_drawer._getcenterpanel().getHeight());
// The back dimmer reuses the splash layout, and its title label is resized to fit.
_dimmerpanel.LoadLayout("splash",ba);
_dimmerpanel.setColor(B4XViewWrapper.XUI.Color_ARGB(180,0,0,0));
_dimmerpanelfront = B4XViewWrapper.XUI.CreatePanel(ba,"DimmerPanel");
_drawer._getcenterpanel().AddView((View) _dimmerpanelfront.getObject(),0,0,_drawer._getcenterpanel().getWidth(),_drawer._getcenterpanel().getHeight());
_dimmerpanelfront.setColor(B4XViewWrapper.XUI.Color_ARGB(100,0,0,0));
labelsextra._autosizetext(ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _splashlabel.getObject()),_t("Minesweeper Pro"));
} else if (_timeenabled) {
// Resumes from _ert2, the reading kept at the last pause that saved times.
_timeplayed._setbasetime(DateTime.getNow()-_ert2);
_timeplayed._setenabled(true);
if (_dimmerpanel.IsInitialized()) {
_dimmerpanel.RemoveViewFromParent();
}
if (_dimmerpanelfront.IsInitialized()) {
_dimmerpanelfront.RemoveViewFromParent();
}
}
return "";
}
/**
 * Closes the menu and shows the help page.
 */
public String _help_click() throws Exception{
_drawer._setleftopen(false);
b4xpages._showpage(ba,"Help");
return "";
}
/**
 * Builds the instance and sets the ripple defaults. _addresponsegrid later replaces the duration,
 * the on/off state and the radius.
 */
public String _initialize(BA ba) throws Exception{
innerInitialize(ba);
Common.LogImpl("154525953","->B4XMainPage Initialize",colorsextra._crimson);
_rippleoverlayinfo.Initialize();
_rippleoverlayinfo.Enabled = true;
_rippleoverlayinfo.Duration = 200;
_rippleoverlayinfo.Async = true;
_rippleoverlayinfo.Radius = Common.DipToCurrent(50);
return BA.ObjectToString(this);
}
/**
 * Sets or clears the window's keep-screen-on flag through reflection on the activity.
 */
public String _keepscreenon(boolean _on) throws Exception{
Reflection _reflection = new Reflection();
_reflection.Target = _reflection.GetActivity(ba);
_reflection.Target = _reflection.RunMethod("getWindow");
if (_on) {
_reflection.RunMethod2("addFlags",BA.NumberToString(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
} else {
_reflection.RunMethod2("clearFlags",BA.NumberToString(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
}
return "";
}
/**
 * Placeholder names are cleared first, so that a placeholder in the old language is not kept as
 * the player's name.
 */
public String _language_click() throws Exception{
if (scoringmodule._playername.equals(_t("Cancel")) || scoringmodule._playername.equals(_t("Add New Player Name"))) {
scoringmodule._playername = "";
}
// The override flag makes every later menu build force this language.
globalvars._kvs_global._put("LanguageOverride",1);
// The "_$" suffix is stripped, so "no_$" forces "no".
starter._loc._forcelocale(BA.ObjectToString(_languages.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",0)))).replace("_$",""));
// Rebuilds the menu in the new language.
_setupsettingsmenu();
return "";
}
/**
 * Like the achievements item: "Never" becomes "Later", and a signed-out user goes through the
 * sign-in check with the leaderboards marked as wanted.
 */
public String _leaderboards_click() throws Exception{
Common.LogImpl("163963138","Leaderboards_click ",0);
if (globalvars._kvs_global._getdefault("ConnectGP","Later").equals("Never")) {
globalvars._kvs_global._put("ConnectGP","Later");
}
if (_gameplaysvcclass._signedin) {
_gameplaysvcclass._showallleaderboards();
} else {
_showleaderboardsaftersignin = true;
_checksetupplaygamesservice();
}
return "";
}
/**
 * Reads cell (x, y) from a flat list.
 */
public String _listtoxy(List _list,int _x,int _y,int _cols,int _rows,boolean _byrows) throws Exception{
if (_byrows) {
// Row order: index x + y * cols. Example: with 3 columns, (1, 2) is item 7.
return BA.ObjectToString(_list.Get(_x+_y*_cols));
}
// Column order: index y + x * rows.
return BA.ObjectToString(_list.Get(_y+_x*_rows));
}
public String _load_chrome_nums() throws Exception{
Common.LogImpl("157802753","loading chrome numbers CurrentThemeString="+_currentthemestring+" GlobalVars.RemoteCfgData.DefaultTheme "+globalvars._remotecfgdata.DefaultTheme,Colors.Magenta);
// Example: theme "Dark" gives the suffix "d", so the digit assets are named like "0d.png".
String _themelower = _currentthemestring.toLowerCase();
// asset names end with the theme's first letter, as png or jpg
String _suffix = BA.ObjectToString(_themelower.charAt(0));
try {
// A png is tried first and a jpg on failure; a missing jpg throws out of the method.
_chromecolon = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"colon"+_suffix+".png");
} catch (Exception e) {
ba.setLastException(e);
_chromecolon = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"colon"+_suffix+".jpg");
}
for (int _digit = 0; _digit <= 9; _digit++) {
try {
_chromenums[_digit] = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),BA.NumberToString(_digit)+_suffix+".png");
} catch (Exception e) {
ba.setLastException(e);
_chromenums[_digit] = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),BA.NumberToString(_digit)+_suffix+".jpg");
}
}
return "";
}
/**
 * Writes the players and scores tables to the log.
 */
public String _logdb_click() throws Exception{
Common.LogImpl("155967745","------------PLAYERS---------",0);
scoringmodule._loguserstable(ba);
Common.LogImpl("155967747","------------SCORES---------",0);
scoringmodule._logscorestable(ba);
return "";
}
/**
 * Starts a long and then a shorter vibration without waiting.
 */
public void _long_vibrate() throws Exception{
new ResumableSub_Long_Vibrate(this).resume(ba,null);
}
/**
 * Starts the loss sequence at the given cell without waiting.
 */
public void _lose(_indices _pt) throws Exception{
new ResumableSub_Lose(this,_pt).resume(ba,null);
}
/**
 * Mark mode. A flag is toggled on a covered cell, a "?" is cleared, and an open cell is handed to
 * _clear_square.
 */
public String _mark_mine(layeredgriditem _item) throws Exception{
String _tag = _item._thetag;
_indices _pt = new _indices();
_pt.Initialize();
// The grid tag has the form "x,y", which is parsed into column and row.
_pt.x = (int) Double.parseDouble(Regex.Split(",",_tag)[0]);
_pt.y = (int) Double.parseDouble(Regex.Split(",",_tag)[1]);
// The first tap of a game lays the mines, even when it is a flag.
_timer_start(_pt.x,_pt.y);
// A square that is already open, showing a number or a blank, is handed to _clear_square, and no
// mark counters change.
if (Common.IsNumber(_buttonstext[_pt.x][_pt.y]) || _buttonstext[_pt.x][_pt.y].equals(" ")) {
_clear_square(_item,true);
return "";
}
// True when the square holds "M" or "?", so this branch is the unmark path: an "M" undoes the count
// that the marking branch added, and a "?" is cleared.
if (!Common.Not(_buttonstext[_pt.x][_pt.y].equals("M")) || _buttonstext[_pt.x][_pt.y].equals("?")) {
if (_buttonstext[_pt.x][_pt.y].equals("M")) {
Common.LogImpl("162193697","Trying to unmark",Colors.Green);
_buttonstext[_pt.x][_pt.y] = "";
_setbitmapandresize(_item._itemimageview3,imagemodule._theme.gridsquare,false);
if (_minefield[_pt.x][_pt.y].equals("*")) {
_markedcorrect--;
}
// Keeps the shown count from going below 1 while unmarking; the line that follows the branches
// sets it again.
if (Double.parseDouble(_minemarkedcount.getText())-_markedincorrect < 1.0) {
_minemarkedcount.setText(BA.ObjectToCharSequence(0));
}
if (!_minefield[_pt.x][_pt.y].equals("*")) {
_markedincorrect--;
}
} else {
_buttonstext[_pt.x][_pt.y] = "";
_setbitmapandresize(_item._itemimageview3,imagemodule._theme.gridsquare,false);
}
} else {
// Flagging counts toward _markedcorrect on a mine and _markedincorrect elsewhere, and unmarking
// takes the same count back.
_setbitmapandresize(_item._itemimageview3,imagemodule._theme.marked,false);
_buttonstext[_pt.x][_pt.y] = "M";
if (_minefield[_pt.x][_pt.y].equals("*")) {
_markedcorrect++;
}
if (!_minefield[_pt.x][_pt.y].equals("*")) {
_markedincorrect++;
}
}
// Example: 10 mines with 3 correct and 2 wrong flags show 5. Too many flags show 0, never a
// negative count.
_minemarkedcount.setText(BA.ObjectToCharSequence(Common.Round(_totalmines-_markedcorrect-_markedincorrect)));
if (Double.parseDouble(_minemarkedcount.getText()) < 1.0) {
_minemarkedcount.setText(BA.ObjectToCharSequence(0));
}
_update_marked();
// One correct flag short lets _checkwin flag the last mine. All mines flagged with no wrong flags
// wins at once.
if (_markedcorrect==_totalmines-1 && _markedincorrect==0) {
_checkwin();
} else if (_markedcorrect==_totalmines && _markedincorrect==0) {
_win();
}
// The mark sound plays only with Sound on, and the vibration follows either way until the game has
// ended.
if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Sound",true)) && Common.Not(_showingfield)) {
_marksound.Play();
_short_vibrate();
} else if (Common.Not(_showingfield)) {
_short_vibrate();
}
return "";
}
/**
 * Counts the flags in the 3 by 3 block around a cell, skipping positions off the field. The centre
 * is open, so it never adds.
 */
public int _markedaroundcount(_indices _pt) throws Exception{
int _count = 0;
for (int _x = _pt.x-1; _x <= _pt.x+1; _x++) {
for (int _y = _pt.y-1; _y <= _pt.y+1; _y++) {
if (_y < _fieldproperties.rows && _y > -1 && _x < _fieldproperties.cols && _x > -1 && _buttonstext[_x][_y].equals("M")) {
_count++;
}
}
}
return _count;
}
/**
 * Counts the flags in the block that do not sit on a mine. Clear_square only lets a chord go
 * through when this is 0.
 */
public int _markedaroundincorrectcount(_indices _pt) throws Exception{
int _count = 0;
for (int _x = _pt.x-1; _x <= _pt.x+1; _x++) {
for (int _y = _pt.y-1; _y <= _pt.y+1; _y++) {
if (_y < _fieldproperties.rows && _y > -1 && _x < _fieldproperties.cols && _x > -1 && _buttonstext[_x][_y].equals("M") && Common.Not(_minefield[_x][_y].equals("*"))) {
_count++;
}
}
}
return _count;
}
/**
 * Opens the store page that lists more apps.
 */
public String _more_click() throws Exception{
_moreapps();
return "";
}
/**
 * Chooses a store URI from the marketplace setting. Any other value gives an empty URI; starting
 * the activity is tried, and a failure is ignored.
 */
public String _moreapps() throws Exception{
_market = new IntentWrapper();
String _uri;
switch (BA.switchObjectToInt(globalvars._marketplace,"Amazon","Google","Samsung")) {
case 0:
_uri = "amzn://apps/android?p=raldadex.minesweeper&showAll=1";
break;
case 1:
_uri = "market://search?q=pub:Example Apps LLC";
break;
case 2:
_uri = "samsungapps://ProductDetail/raldadex.mindgamespro";
break;
default:
_uri = "";
break;
}
_market.Initialize(IntentWrapper.ACTION_VIEW,_uri);
try {
Common.StartActivity(ba,_market.getObject());
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Returns the first covered mine around the point, scanning columns left to right and each column
 * top to bottom, or -1, -1.
 */
public _indices _nearestunmarkedmine(_indices _pt) throws Exception{
_indices _found = new _indices();
_found.Initialize();
// The first match wins, which is not always the closest cell.
for (int _x = _pt.x-1; _x <= _pt.x+1; _x++) {
for (int _y = _pt.y-1; _y <= _pt.y+1; _y++) {
if (_y < _fieldproperties.rows && _y > -1 && _x < _fieldproperties.cols && _x > -1 && _buttonstext[_x][_y].equals("") && _minefield[_x][_y].equals("*")) {
_found.x = _x;
_found.y = _y;
return _found;
}
}
}
// -1,-1 means no unmarked mine around
_found.x = -1;
// -1, -1 is returned when no covered mine is nearby.
_found.y = -1;
return _found;
}
/**
 * Starts the player chooser and returns a wrapper that completes with True.
 */
public Common.ResumableSubWrapper _player_click() throws Exception{
ResumableSub_Player_click _rsub = new ResumableSub_Player_click(this);
_rsub.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),_rsub);
}
/**
 * Starts the player choice used before saving a score and returns a wrapper that completes with
 * True.
 */
public Common.ResumableSubWrapper _playerchoice() throws Exception{
ResumableSub_PlayerChoice _rsub = new ResumableSub_PlayerChoice(this);
_rsub.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),_rsub);
}
/**
 * Settings test entry: shows a Leaderboard bubble with a sample high score.
 */
public String _popupfromsettingstest_click() throws Exception{
String _newbeststr = BA.ObjectToString("\n"+starter._loc._localize("New high score!")+" "+BA.NumberToString(5000));
_smileybubble._initialize(ba,this,_root,"Leaderboard");
String _msg = starter._loc._localize("Score submitted.")+_newbeststr;
_smileybubble._showwith2buttons(_msg,Colors.Black,(int) (_root.getWidth()/2.0),_toppanel.getHeight(),starter._loc._localize("Leaderboard"),starter._loc._localize("Close"));
return "";
}
/**
 * Settings test entry: shows the menu hint bubble.
 */
public String _popupfromsettingstest2_click() throws Exception{
// The bubble points at the settings button's centre, measured in root coordinates by adding the
// mid panel's left.
double _buttonleft = _miduipanel.getLeft()+_settingsbutton.getLeft();
double _buttonwidth = _settingsbutton.getWidth();
_smileybubble._initialize(ba,this,_root,"Menu");
_smileybubble._showwithnobuttons(_t("Tap for help and more"),Colors.Black,(int) (_buttonleft+_buttonwidth/2.0),_settingsbutton.getHeight()+Common.DipToCurrent(5),3000);
return "";
}
/**
 * Settings test entry: shows the win bubble with the last final score.
 */
public String _popupfromsettingstest3_click() throws Exception{
_smileybubble._initialize(ba,this,_root,"Win");
String _msg = _t("You won!")+"\n"+_t("Score")+": "+BA.NumberToString(_finalscore)+"\n"+_t("Save score?");
_smileybubble._showwith2buttons(_msg,Colors.Black,(int) (_root.getWidth()/2.0),_toppanel.getTop()+_toppanel.getHeight(),_t("Yes"),_t("No"));
return "";
}
/**
 * Settings test entry: shows the win bubble without the first line.
 */
public String _popupfromsettingstest4_click() throws Exception{
_smileybubble._initialize(ba,this,_root,"Win");
String _msg = _t("Score")+": "+BA.NumberToString(_finalscore)+"\n"+_t("Save score?");
_smileybubble._showwith2buttons(_msg,Colors.Black,(int) (_root.getWidth()/2.0),_toppanel.getTop()+_toppanel.getHeight(),_t("Yes"),_t("No"));
return "";
}
public String _process_resume(String _from) throws Exception{
Common.LogImpl("162062337","Process_Resume From="+Common.SmartStringFormatter("",_from)+", TimeEnabled="+Common.SmartStringFormatter("",_timeenabled)+", ShowingResumePrompt="+Common.SmartStringFormatter("",_showingresumeprompt),Colors.Magenta);
// A game in progress carries on: the clock restarts from the elapsed time kept when the page went
// away. While the drawer or a dialog holds the game paused, closing it resumes the clock instead.
if (_timeenabled && _timeplayed.IsInitialized() && Common.Not(_showingresumeprompt) && Common.Not(_showingexitdialog || _showingrestartdialog) && Common.Not(_drawer.IsInitialized() && _drawer._getleftopen())) {
// Example: with _ert1 at 30000 ms the base becomes now minus 30000, and the clock goes on from
// 0:30.
_timeplayed._setbasetime(DateTime.getNow()-_ert1);
_timeplayed._setenabled(true);
_gameinprogress = true;
}
return "";
}
/**
 * Opens this app's own store page.
 */
public String _rateapp() throws Exception{
_storeopenpro(true);
return "";
}
/**
 * Starts the rating prompt without waiting.
 */
public void _rateask() throws Exception{
new ResumableSub_RateAsk(this).resume(ba, null);
}
// Rebuilds the grid's views for the game in progress; each new item shows its cell again in
// ResponseGrid_AfterItemCreated.
public String _recreate_field() throws Exception{
Common.LogImpl("162062353","Recreate_Field cols="+BA.NumberToString(_fieldproperties.cols)+", rows="+BA.NumberToString(_fieldproperties.rows),colorsextra._darkmagenta);
// The grid builds new items, and each one redraws its cell from the boards.
_addresponsegrid();
return "";
}
// Fits the four clock digits and the colon to the time box that Set_TBox has just filled, with a 2dip
// margin; the colon is half a digit wide.
public String _resizedigits() throws Exception{
// Both views must exist, because the method can run before the tbox layout has been loaded.
int _margin = Common.DipToCurrent(2);
if (_timebox.IsInitialized() && _digit1.IsInitialized()) {
// Four digits and half a digit for the colon. Example: a 95 px box gives (95 - 4) / 4.5 = 20, so
// the digits are 20 px wide and the colon 10 px.
int _dw = (int) ((_timebox.getWidth()-2*_margin)/4.5);
int _left = _margin;
// The views are placed left to right in display order, each starting where the last one ended.
for (B4XViewWrapper _v : new B4XViewWrapper[]{_digit1,_digit2,_colonimg,_digit3,_digit4}) {
int _vw = _v == _colonimg ? _dw/2 : _dw;
_v.SetLayoutAnimated(0,_left,_margin,_vw,_timebox.getHeight()-2*_margin);
_left += _vw;
}
}
return "";
}
/**
 * Starts the item setup without waiting.
 */
public void _responsegrid_afteritemcreated(layeredgriditem _gi,int _itemnumber) throws Exception{
new ResumableSub_ResponseGrid_AfterItemCreated(this,_gi,_itemnumber).resume(ba, null);
}
/**
 * Starts a new game without waiting.
 */
public void _restart(String _calledfromsub) throws Exception{
new ResumableSub_ReStart(this,_calledfromsub).resume(ba, null);
}
// Reads back the game that _savecurrentgame stored. Returns False, and restores nothing usable, when
// the saved game can't be read.
public boolean _restoregame() throws Exception{
try {
// Both boards were saved as lists of row lists.
List _buttonslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) globalvars._kvs_global._getdefault("buttonstext",Common.Null));
List _minelist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) globalvars._kvs_global._getdefault("minefield",Common.Null));
_fieldlistsofliststoarray(_buttonslist,_minelist);
// The cells keep the stored size: the game's, or the one that a size change kept the game with
// (_setgriditemsize stores it). A field turned with the screen swaps the cell's width and height too.
_gridproperties _stored = (_gridproperties) globalvars._kvs_global._getdefault("FieldProperties",_fieldproperties);
// Example: Cols stored as 10 while the field restored with 16 columns means it turned, so the
// stored width becomes the height.
boolean _turned = _fieldproperties.cols!=BA.ObjectToNumber(globalvars._kvs_global._getdefault("Cols",_stored.cols));
_fieldproperties.width = _turned ? _stored.height : _stored.width;
_fieldproperties.height = _turned ? _stored.width : _stored.height;
// The clock state and readings saved with the game.
_timeenabled = BA.ObjectToBoolean(globalvars._kvs_global._getdefault("timeenabled",false));
_bt = BA.ObjectToLongNumber(globalvars._kvs_global._getdefault("bt",0));
_ert1 = BA.ObjectToLongNumber(globalvars._kvs_global._getdefault("ert1",0));
// The mine count and the marks are counted from the restored boards.
_totalmines = 0;
_markedcorrect = 0;
_markedincorrect = 0;
for (int _x = 0; _x <= _fieldproperties.cols-1; _x++) {
for (int _y = 0; _y <= _fieldproperties.rows-1; _y++) {
if (_minefield[_x][_y].equals("*")) {
_totalmines++;
}
if (_buttonstext[_x][_y].equals("M") && _minefield[_x][_y].equals("*")) {
_markedcorrect++;
} else if (_buttonstext[_x][_y].equals("M")) {
_markedincorrect++;
}
}
}
// The mines are already laid, so the next tap must not lay them again.
_firstclick = _totalmines==0;
// A restore that left no rows or columns counts as a failure, and a new game is started instead.
return _fieldproperties.rows>0 && _fieldproperties.cols>0;
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("162062401","RestoreGame "+Common.LastException(ba).getMessage(),colorsextra._red);
return false;
}
}
// Shows the whole field at the end of a game: every mine that has no flag, a wrong mark on each flag
// without a mine, and the count or blank of every other covered cell. A mine's text stays as it is,
// for Lose to find the nearest unmarked mine.
public String _reveal_field() throws Exception{
for (int _x = 0; _x <= _fieldproperties.cols-1; _x++) {
for (int _y = 0; _y <= _fieldproperties.rows-1; _y++) {
layeredgriditem _itm = _responsegrid._getitembyxy(_x,_y);
// A flagged mine is left as it is, so only the correct flags stay visible.
if (_minefield[_x][_y].equals("*") && Common.Not(_buttonstext[_x][_y].equals("M"))) {
_setbitmapandresize(_itm._itemimageview2,imagemodule._theme.mine,true);
_setbitmapandresize(_itm._itemimageview3,imagemodule._theme.transparentpixel,false);
} else if (_buttonstext[_x][_y].equals("M") && Common.Not(_minefield[_x][_y].equals("*"))) {
// A flag on a safe cell gets the wrong-mark image.
_setbitmapandresize(_itm._itemimageview3,imagemodule._theme.wrong,false);
} else if (_buttonstext[_x][_y].equals("") || _buttonstext[_x][_y].equals("?")) {
// Mines were handled above, so only a count or a blank is copied here.
_buttonstext[_x][_y] = _minefield[_x][_y];
_set_colors(_x,_y);
}
}
}
return "";
}
// Stores the game in progress under the keys that _clearsavedgame removes. The boards are lists of
// rows, each a list of the row's cells, with "n" for an empty cell.
public String _savecurrentgame(boolean _exiting) throws Exception{
List _buttonslist = new List();
List _minelist = new List();
_buttonslist.Initialize();
_minelist.Initialize();
// Rows form the outer lists, so the saved layout has one list per row.
for (int _y = 0; _y <= _fieldproperties.rows-1; _y++) {
List _buttonsrow = new List();
List _minerow = new List();
_buttonsrow.Initialize();
_minerow.Initialize();
for (int _x = 0; _x <= _fieldproperties.cols-1; _x++) {
// Example: a row with a covered cell, a flag and a "3" is saved as "n", "M", "3".
_buttonsrow.Add(_buttonstext[_x][_y].equals("") ? "n" : _buttonstext[_x][_y]);
_minerow.Add(_minefield[_x][_y].equals("") ? "n" : _minefield[_x][_y]);
}
_buttonslist.Add(_buttonsrow.getObject());
_minelist.Add(_minerow.getObject());
}
// Both boards are saved, and _createfield restores only when it finds both.
globalvars._kvs_global._put("buttonstext",_buttonslist.getObject());
globalvars._kvs_global._put("minefield",_minelist.getObject());
globalvars._kvs_global._put("Rows",_fieldproperties.rows);
globalvars._kvs_global._put("Cols",_fieldproperties.cols);
globalvars._kvs_global._put("CellHeight",_fieldproperties.height);
globalvars._kvs_global._put("CellWidth",_fieldproperties.width);
// The whole properties object is stored too, and _restoregame reads the cell size back from it.
globalvars._kvs_global._put("FieldProperties",_fieldproperties);
// A running clock is read now. At exit, or while the drawer or a dialog holds the game paused, the
// times taken when it paused stand.
if (Common.Not(_exiting) && _timeplayed.IsInitialized() && Common.Not(_showingexitdialog || _showingrestartdialog) && Common.Not(_drawer.IsInitialized() && _drawer._getleftopen())) {
_bt = _timeplayed._getbasetime();
_ert1 = _timeplayed._getelapsedrealtime();
}
// The clock state and both readings are saved together, so a restore gets a matching set.
globalvars._kvs_global._put("timeenabled",_timeenabled);
globalvars._kvs_global._put("bt",_bt);
globalvars._kvs_global._put("ert1",_ert1);
return "";
}
/**
 * Starts the exit sequence without waiting.
 */
public void _saveexit() throws Exception{
new ResumableSub_SaveExit(this).resume(ba, null);
}
// Sends the last score to the leaderboard of its level, unless the game had fewer mines than the
// level's minimum for leaderboards and achievements.
public String _saveleaderboardscore() throws Exception{
String _level = scoringmodule._lastscore.Level;
if (scoringmodule._lastscore.Mines<scoringmodule._getminimumminesforlbandach(ba,_level)) {
return "";
}
// The leaderboards are titled with the level's name, in the player's language where the service
// has it.
String _title = _t(_level);
if (_gameplaysvcclass._leaderboardmapb4x._values().IndexOf(_title)<0) {
_title = BA.ObjectToString(_gameplaysvcclass._leaderboardmapb4x._getvalueat(_levels.IndexOf(_level)));
}
// The score is sent as an integer.
_gameplaysvcclass._leaderboard_send_score_bytitle(this,_title,(int) scoringmodule._lastscore.GameScore);
return "";
}
/**
 * Starts the name prompt used before saving a score and returns a wrapper that completes with
 * True.
 */
public Common.ResumableSubWrapper _savescoresprompt() throws Exception{
ResumableSub_SaveScoresPrompt _rsub = new ResumableSub_SaveScoresPrompt(this);
_rsub.resume(ba,null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),_rsub);
}
/**
 * Closes the menu and shows the scores page.
 */
public String _scores_click() throws Exception{
_drawer._setleftopen(false);
b4xpages._showpage(ba,"Scores");
return "";
}
// Shows cell (x, y) as _buttonstext says: covered, flagged or "?" on the top layer; a count or a mine
// on the middle layer once the cell is open. The bottom layer keeps the cleared square, and the
// label stays hidden.
public String _set_colors(int x,int y) throws Exception{
// Both layers start transparent, so only the layer chosen below shows anything.
layeredgriditem _itm = _responsegrid._getitembyxy(x,y);
B4XViewWrapper.B4XBitmapWrapper _top = imagemodule._theme.transparentpixel;
B4XViewWrapper.B4XBitmapWrapper _middle = imagemodule._theme.transparentpixel;
// "" is covered, "M" flagged, "?" questioned and "*" an open mine; any other value is a count or a
// blank.
switch (BA.switchObjectToInt(_buttonstext[x][y],"","M","?","*")) {
case 0:
_top = imagemodule._theme.gridsquare;
break;
case 1:
_top = imagemodule._theme.marked;
break;
case 2:
_top = imagemodule._theme.questioned;
break;
case 3:
_middle = imagemodule._theme.mine;
break;
default:
// "1" to "8" use the number images 0 to 7; a blank shows just the cleared square.
if (Common.IsNumber(_buttonstext[x][y])) {
// Example: "3" draws number image 2.
_middle = imagemodule._fieldnumbers[(int) Double.parseDouble(_buttonstext[x][y])-1];
}
break;
}
// The label stays hidden; only the image layers show the cell.
_itm._itemlabel.setVisible(false);
_setbitmapandresize(_itm._itemimageview2,_middle,true);
_setbitmapandresize(_itm._itemimageview3,_top,false);
return "";
}
// Sizes the field for the level: a scrollable grid has the level's fixed size and mine count with
// cells of the CellSize setting; a grid fit to the screen has as many such cells as fill the field,
// with the level's share of them mines.
public String _set_grid_size2(int _level) throws Exception{
// Level index 0 to 3 selects the name used for the mine count.
String _levelname = BA.ObjectToString(_levels.Get(_level));
if (_scrollable) {
// A scrollable field is square, with the level's side.
_fieldproperties.rows = _getfixedrowscolsfromlevel();
_fieldproperties.cols = _fieldproperties.rows;
_setgriditemsize();
_totalmines = scoringmodule._getscrollablelevelminecount(ba,_levelname);
} else {
// Fit-to-screen: the properties are rebuilt from the root and field panel sizes.
_fieldproperties = _setfieldproperties();
_totalmines = scoringmodule._getminecountforfittoscreentypegame(ba,_levelname,_fieldproperties.rows,_fieldproperties.cols);
}
Common.LogImpl("162062465","Set_Grid_Size2 level="+_levelname+", "+BA.ObjectToString(_fieldproperties)+", TotalMines="+BA.NumberToString(_totalmines),0);
return "";
}

	/**
	 * Rebuilds the clock box with the theme's background and the tbox layout, then sets the colon
	 * image. Any error is logged and the box is left as it is.
	 */
	public  String  _set_tbox() throws Exception{
		try {
			_timebox.RemoveAllViews();
			_timebox.setColor(imagemodule._themecolor.clockbackground);
			_timebox.LoadLayout("tbox",ba);
			_colonimg.SetBitmap(_chromecolon.getObject());
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("162914572",Common.LastException(ba).getMessage(),0);
		}
		return "";
	}

	// Returns a list holding whether the bitmap was resized and the bitmap that was set.
	public  List  _setbitmapandresize(b4ximageview _bximage,B4XViewWrapper.B4XBitmapWrapper _bitm,boolean _keepaspectratio) throws Exception{
		boolean _resized;
		// A bitmap already at the view's size is set as it is; otherwise a resized copy is made
		// and returned, so a caller can keep that copy and skip resizing next time.
		if (_bitm.getWidth() == _bximage._mbase.getWidth() && _bitm.getHeight() == _bximage._mbase.getHeight()) {
			_bximage._setbitmap(_bitm);
			_resized = false;
		}else {
			_bitm = _bitm.Resize(_bximage._mbase.getWidth(),_bximage._mbase.getHeight(),_keepaspectratio);
			_bximage._setbitmap(_bitm);
			_resized = true;
		}
		List _result = new List();
		_result.Initialize2(Common.ArrayToList(new Object[]{_resized,_bitm.getObject()}));
		return _result;
	}

	/**
	 * Like _setbitmapandresize with the aspect ratio kept, then the view fills to its height; a
	 * failed update is ignored.
	 */
	public  List  _setbitmapandresizetoheight(b4ximageview _bximage,B4XViewWrapper.B4XBitmapWrapper _bitm) throws Exception{
		boolean _resized;
		if (_bitm.getWidth() == _bximage._mbase.getWidth() && _bitm.getHeight() == _bximage._mbase.getHeight()) {
			_bximage._setbitmap(_bitm);
			_resized = false;
		}else {
			_bitm = _bitm.Resize(_bximage._mbase.getWidth(),_bximage._mbase.getHeight(),true);
			_bximage._setbitmap(_bitm);
			_resized = true;
		}
		_bximage._setresizemode("FILL_HEIGHT");
		try {
			_bximage._update();
		} catch (Exception e) {
			ba.setLastException(e);
		}
		List _result = new List();
		_result.Initialize2(Common.ArrayToList(new Object[]{_resized,_bitm.getObject()}));
		return _result;
	}

	/**
	 * Computes a fit-to-screen field from the root width, the field panel height and the CellSize
	 * setting, without changing _fieldproperties.
	 */
	public  _gridproperties  _setfieldproperties() throws Exception{
		_gridproperties _cl_fielddimensions = new _gridproperties();
		_cl_fielddimensions.Initialize();
		// Cell size setting scaled to two thirds, in dip, plus a 30dip base
		double _scaledcellsize = BA.ObjectToNumber(globalvars._kvs_global._getdefault("CellSize",30))*0.6666666666666666;
		_cl_fielddimensions.width = (int) (_scaledcellsize*Common.DipToCurrent(1)+Common.DipToCurrent(30));
		// Example at density 1: CellSize 30 gives 20 + 30 = 50 px, so a 360 px root gives 7
		// columns.
		_cl_fielddimensions.cols = (int) (Common.Floor(_root.getWidth()/(double)_cl_fielddimensions.width));
		// Columns and rows are capped at globalvars._maxrowsandcolumns.
		if (_cl_fielddimensions.cols>globalvars._maxrowsandcolumns) {
			_cl_fielddimensions.cols = globalvars._maxrowsandcolumns;
		}
		// Spread the leftover width over the columns
		_cl_fielddimensions.width = (int) (_cl_fielddimensions.width+(_root.getWidth()-_cl_fielddimensions.cols*_cl_fielddimensions.width)/(double)_cl_fielddimensions.cols);
		// Continuing the example: 10 px spare over 7 columns makes the width 51, and the height
		// starts from that.
		_cl_fielddimensions.height = _cl_fielddimensions.width;
		int _fieldheight = _fieldpanel.getHeight();
		// The field panel must already have its height. A 500 px panel gives 9 rows of 51 px.
		_cl_fielddimensions.rows = (int) (Common.Floor(_fieldheight/(double)_cl_fielddimensions.height));
		if (_cl_fielddimensions.rows>globalvars._maxrowsandcolumns) {
			_cl_fielddimensions.rows = globalvars._maxrowsandcolumns;
		}
		// Spread the leftover height over the rows
		_cl_fielddimensions.height = (int) (_cl_fielddimensions.height+(_fieldheight-_cl_fielddimensions.rows*_cl_fielddimensions.height)/(double)_cl_fielddimensions.rows);
		// Example result: 41 px spare over 9 rows gives a height of 55, so the cells need not be
		// square.
		return _cl_fielddimensions;
	}

	/**
	 * Chooses how the grid fits its panel from whether it is taller or wider than the panel; a
	 * fit-to-screen grid always fits its parent.
	 */
	public  String  _setgridfittype() throws Exception{
		if (_scrollable) {
			b4ximageviewhelper._parentisscrollview = true;
			// Taller and wider gives FixedCell, only taller gives FitWidth, only wider gives
			// FitHeight, and neither gives FitParent.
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
		// Every grid build rebuilds the settings menu too.
		_setupsettingsmenu();
		return "";
	}

	/**
	 * Sets the scrollable field's cell size from CellSize, stretched to fill the screen when the
	 * grid would be smaller, and stores it.
	 */
	public  String  _setgriditemsize() throws Exception{
		double _scaledcellsize = BA.ObjectToNumber(globalvars._kvs_global._getdefault("CellSize",30))*0.6666666666666666;
		_fieldproperties.width = (int) (_scaledcellsize*Common.DipToCurrent(1)+Common.DipToCurrent(30));
		// Example: 8 columns of 50 px (400) against a 350 px width keeps 50. Against a 500 px
		// width they become 61 px.
		_fieldproperties.width = (int) (BA.ObjectToNumber((_fieldproperties.width*_fieldproperties.cols<(_root.getWidth()-Common.DipToCurrent(10))? (Object)((_root.getWidth()-Common.DipToCurrent(10))/(double)_fieldproperties.cols) : (Object)(_fieldproperties.width))));
		// The height below the header, less a 10dip margin.
		int _availableheight = _root.getHeight()-_toppanel.getHeight()-Common.DipToCurrent(10);
		// Example: 8 rows of 50 px (400) against 505 px available gives rows of 63 px. A grid
		// taller than the space keeps square cells and scrolls.
		_fieldproperties.height = (int) (BA.ObjectToNumber((_fieldproperties.width*_fieldproperties.rows-_availableheight<0? (Object)(_availableheight/(double)_fieldproperties.rows) : (Object)(_fieldproperties.width))));
		// Stored so a restored game keeps this cell size.
		globalvars._kvs_global._put("FieldProperties",_fieldproperties);
		return "";
	}

	public  String  _settingsbutton_click() throws Exception{
		// Once the settings have been opened, the attention arrow is no longer shown.
		globalvars._kvs_global._put("SettingsClicked",true);
		if (_rippleoverlayinfo.Enabled) {
			panelhelper._createhaloeffect(ba,_settingsbutton,(int) (_settingsbutton.getLeft()+_settingsbutton.getWidth()/2.0),(int) (_settingsbutton.getTop()+_settingsbutton.getHeight()/2.0),B4XViewWrapper.XUI.Color_ARGB(150,255,255,255),(int) (_settingsbutton.getWidth()/4.0),200,true);
		}
		_drawer._setleftopen(true);
		return "";
	}

	/**
	 * Starts building the header's clock, counter and buttons without waiting.
	 */
	public  void  _setup_topui(B4XViewWrapper _rootview) throws Exception{
		new ResumableSub_Setup_TopUI(this,_rootview).resume(ba, null);
	}

	/**
	 * Builds the drawer with its settings panel. The drawer's _initialize call below chooses 240
	 * or 300dip: example, a 360dip root leaves 60dip beside 300, under 80, so 240 is used.
	 */
	public  String  _setupheaderandmenu() throws Exception{
		// Use a narrower drawer when the default one would leave too little of the screen visible
		_drawer._initialize(ba,this,"Drawer",_root,(int) BA.ObjectToNumber(_root.getWidth()-Common.DipToCurrent(300)<Common.DipToCurrent(80) ? Common.DipToCurrent(240) : Common.DipToCurrent(300)));
		_pnlsettings = B4XViewWrapper.XUI.CreatePanel(ba,"");
		// The settings panel fills the drawer's left panel to the root's height.
		_drawer._getleftpanel().AddView((View) _pnlsettings.getObject(),0,0,_drawer._getleftpanel().getWidth(),_root.getHeight());
		_setupsettingsmenu();
		return "";
	}

	/**
	 * Places the middle header panel between the clock box and the mine box.
	 */
	public  String  _setupmidpaneldimensions() throws Exception{
		_mpleft = _timebox.getLeft()+_timebox.getWidth()+Common.DipToCurrent(5);
		// The width is the gap between the two boxes, less a 10dip margin.
		_mpwidth = _minebox.getLeft()-_mpleft-Common.DipToCurrent(10);
		_mpheight = _panelcontent.getHeight();
		_mptop = 0;
		// Keep the middle panel no taller than a third of its width and center it vertically
		if (_mpheight>_mpwidth/3.0) {
			// Example: a 300 px wide, 120 px tall space gives a height of (300 - 19) / 3 = 93 and
			// a top of 13.
			_mpheight = (int) ((_mpwidth-Common.DipToCurrent(19))/3.0);
			_mptop = (int) ((_panelcontent.getHeight()-_mpheight)/2.0);
		}
		return "";
	}

	/**
	 * Rebuilds the settings menu from scratch. GPGS_Connected and GPGS_Disconnected check its
	 * sections to decide whether a rebuild is needed.
	 */
	public  String  _setupsettingsmenu() throws Exception{
		// The lists are refilled on every call; the level order matches the Difficulty index 0 to
		// 3.
		_levels.Initialize2(Common.ArrayToList(new Object[]{"Beginner","Intermediate","Advanced","Expert"}));
		_fieldtypes.Initialize2(Common.ArrayToList(new Object[]{"Fit to screen size","Scrollable with fixed mine count"}));
		_themechoices.Initialize2(Common.ArrayToList(new Object[]{"Classic","Light","Dark"}));
		// "no_$" stands for Norwegian; the suffix is stripped before forcing the locale
		_languages.Initialize2(Common.ArrayToList(new Object[]{"en","es","pt","fr","de","ru","ja","tr","it","in",
				"zh-Hans","ar","hi","sk","nl","af","am","bg","ca","cs",
				"da","el","et","fi","fil","he","hr","hu","is","ko",
				"lt","lv","ms","no_$","pl","ro","sl","sr","sv","sw",
				"th","uk","vi","zh-Hant","zu"}));
		// Forced only when an override was set and a language index has been stored.
		if (globalvars._kvs_global._getdefault("LanguageOverride",0).equals(1) && BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",-1))>-1.0) {
			Common.LogImpl("156754190","Forcing language to "+Common.SmartStringFormatter("",_languages.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",0)))),Colors.Green);
			starter._loc._forcelocale(BA.ObjectToString(_languages.Get((int) BA.ObjectToNumber(globalvars._kvs_global._getdefault("Language",0)))).replace("_$",""));
		}
		int _itemheight = Common.DipToCurrent(80);
		_drawer._getleftpanel().setColor(-12303292);
		_settingspnl._initialize(ba,_pnlsettings,this,Common.DipToCurrent(10),-12303292,-3355444,panelhelper._getcolorbackground(ba));
		_settingspnl._addtwolinesandbitmap("help.png","Help","How to Play","Help",_itemheight+Common.DipToCurrent(10));
		// The player's name is read from the store every time the menu is built.
		scoringmodule._playername = BA.ObjectToString(globalvars._kvs_global._getdefault("Player",""));
		_settingspnl._addtwolinesandbitmap("player.png","Player",scoringmodule._playername,"Player",_itemheight+Common.DipToCurrent(10));
		_settingspnl._addtwolinesandbitmap("scores.png","Scores","Top Scores","Scores",_itemheight+Common.DipToCurrent(10));
		// Signed in: sign out, leaderboards and achievements are offered. Signed out: only sign-in
		// is offered, and only when game services are available.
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
		// The consistent-difficulty switch is offered only for the scrollable grid type, the one
		// mode where _timer_start reads it.
		if (globalvars._kvs_global._getdefault("GridType",globalvars._remotecfgdata.GridType).equals(1)) {
			_settingspnl._addb4xswitchitem("Consistent Difficulty Level",Common.ArrayToList(new String[]{"off","on"}),"ConsistentDifficulty",_itemheight,false);
		}
		_settingspnl._addb4xswitchitem("Use ? Placeholder",Common.ArrayToList(new String[]{"off","on"}),"QuestionMark",_itemheight,false);
		// Index 3 of the delay choices is "300", the default long-press delay.
		_settingspnl._addchoiceitem("Delay for long tap",BA.ObjectToString(globalvars._kvs_global._getdefault("LongPressDelayStr","300")),"LongPressDelay",_itemheight,3,Common.ArrayToList(new String[]{"100","150","200","300","500","1000"}));
		_settingspnl._addtextsectionheader("General Settings",-8019980,Common.DipToCurrent(40));
		_settingspnl._addchoiceitem("Appearance",BA.ObjectToString(!_currentthemestring.equals("") ? _currentthemestring : "Classic"),"TheTheme",_itemheight,0,_themechoices);
		_settingspnl._addb4xswitchitem("Sound",Common.ArrayToList(new String[]{"Sound is off","Sound is on"}),"Sound",_itemheight,true);
		_settingspnl._addb4xswitchitem("Animation",Common.ArrayToList(new String[]{"Animation is off","Animation is on"}),"Animation",_itemheight,globalvars._remotecfgdata.ClickAnimation);
		_settingspnl._addb4xswitchitem("Vibrate",Common.ArrayToList(new String[]{"Vibrate is off","Vibrate is on"}),"Vibrate",_itemheight,true);
		// The locale code "no" is stored in the list as "no_$". A language not in the list selects
		// index 0.
		int _languageindex = _languages.IndexOf(!starter._loc._getlanguage().equals("no") ? starter._loc._getlanguage() : "no_$");
		int _selectedlanguage = _languageindex>-1 ? _languageindex : 0;
		_settingspnl._addchoiceitem("Language",BA.ObjectToString(_languages.Get(_selectedlanguage)),"Language",_itemheight,_selectedlanguage,_languages);
		labelsextra._fitalltextonlyforoverflows(ba,_pnlsettings);
		// Right-to-left languages
		if (starter._loc._getlanguage().equals("he") || starter._loc._getlanguage().equals("ar")) {
			// The panel is mirrored for right-to-left text.
			panelhelper._fliplayout(ba,_pnlsettings,true);
		}
		_addialog_prepare();
		return "";
	}

	/**
	 * A 50 ms vibration, only when the Vibrate setting is on.
	 */
	public  String  _short_vibrate() throws Exception{
		if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Vibrate",true))) {
			// Calls vibrateOnce on the object that UI_Create bound to the page's context.
			_nativeme.RunMethod("vibrateOnce",new Object[]{50L});
		}
		return "";
	}

	/**
	 * Points at the menu button with a 3 s hint bubble.
	 */
	public  String  _showattentionarrow() throws Exception{
		// No hint is shown while a bubble is showing; a bubble that was never initialized does not
		// block it.
		if (_smileybubble.IsInitialized() && _smileybubble._getvisible()) {
			return "";
		}
		// Shown only before the menu was ever opened and while no game clock is running.
		if (Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("SettingsClicked",false))) && Common.Not(_timeenabled)) {
			// The bubble points at the settings button's centre, in root coordinates.
			double _x = _miduipanel.getLeft()+_settingsbutton.getLeft()+_settingsbutton.getWidth()/2.0;
			_smileybubble._initialize(ba,this,_root,"Menu");
			_smileybubble._showwithnobuttons(_t("Tap for help and more"),Colors.Black,(int) (_x),_settingsbutton.getHeight()+Common.DipToCurrent(5),3000);
		}
		return "";
	}

	/**
	 * The exit path: SaveExit asks about saving when a game is running, and otherwise exits
	 * straight away.
	 */
	public  String  _showexitdialog() throws Exception{
		Common.LogImpl("155377921","ShowExitDialog",colorsextra._deeppink);
		_saveexit();
		return "";
	}

	/**
	 * Starts the player list dialog and returns a wrapper that completes with True.
	 */
	public  Common.ResumableSubWrapper  _showplayerlist() throws Exception{
		ResumableSub_ShowPlayerList rsub = new ResumableSub_ShowPlayerList(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Initializes the game services when needed, then signs in unless already signed in.
	 */
	public  String  _signin_click() throws Exception{
		Common.LogImpl("163569921","SignIn_Click",colorsextra._deeppink);
		if (Common.Not(_gameplaysvcclass.IsInitialized())) {
			_gameplaysvcclass._initialize(ba,this,"GPGS",true,false,true,true);
		}
		if (Common.Not(_gameplaysvcclass._signedin)) {
			_gameplaysvcclass._signin(false);
		}
		return "";
	}
/**
 * Signs out; a failure is logged and the menu is left unchanged.
 */
public String  _signout_click() throws Exception{
Common.LogImpl("163635457","SignOut_Click",colorsextra._deeppink);
try {
if (_gameplaysvcclass.IsInitialized()) { 
_gameplaysvcclass._signout();};
 } 
catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("163635461","SignOut Error "+Common.SmartStringFormatter("",Common.LastException(ba).getObject()),colorsextra._red);
 };
return "";
}
/**
 * Closes the menu and shows the cell size page.
 */
public String  _size_click() throws Exception{
Common.LogImpl("163242241","B4XMainPage Size_click",colorsextra._darkkhaki);
_drawer._setleftopen(Common.False);
b4xpages._showpage(ba,"Size Setting");
return "";
}
/**
 * Prepares the three players and loads the click and mark sounds. A missing sound file leaves that
 * player unloaded.
 */
public String  _sounds_load() throws Exception{
_mp.Initialize();
_marksound.Initialize();
_clickplay.Initialize();
try {
_clickplay.Load(File.getDirAssets(),"click.mp3");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
try {
_marksound.Load(File.getDirAssets(),"beep.mp3");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
// Opens the cell and flood-fills outward through empty neighbours.
public String  _spaces(int x,int y) throws Exception{
// A wrong flag on a cell being opened is taken back: the shown count goes up by one and
// _markedincorrect down.
if ((_buttonstext[x][y]).equals("M") && (_minefield[x][y]).equals("*") == false) { 
_minemarkedcount.setText(BA.ObjectToCharSequence(Common.Round(Double.parseDouble(_minemarkedcount.getText())+1)));
_markedincorrect = _markedincorrect-1;
_update_marked();
 };
// The cell shows its own value, a blank or a count.
_buttonstext[x][y] = _minefield[x][y];
_set_colors(x,y);
for (int i = x - 1; i <= x + 1; i++) {
for (int j = y - 1; j <= y + 1; j++) {
// Blank neighbours recurse, so the fill spreads through a whole blank region; the recursion is as
// deep as the chain of blank cells.
if (j<_fieldproperties.rows && j>-1 && i<_fieldproperties.cols && i>-1 && (_minefield[i][j]).equals(" ") && (_buttonstext[i][j]).equals("")) { 
_buttonstext[i][j] = _minefield[i][j];
_set_colors(i,j);
_spaces(i,j);
 };
// Numbered neighbours are opened without recursing, which forms the edge of the region. Flagged
// and "?" neighbours are not "" and stay as they are.
if (j<_fieldproperties.rows && j>-1 && i<_fieldproperties.cols && i>-1 && (_minefield[i][j]).equals(" ")==false && (_buttonstext[i][j]).equals("")) { 
_buttonstext[i][j] = _minefield[i][j];
_set_colors(i,j);
 };
 }
 }
return "";
}
/**
 * Resets the game state before a new game: no flags, no clock, mines laid again on the next tap,
 * and both boards wiped.
 */
public String  _stopandclearstatusvariables() throws Exception{
_markedcorrect = 0;
_markedincorrect = 0;
// The next tap lays new mines.
_firstclick = Common.True;
_gameinprogress = Common.False;
_ert1 = 0L;
_timeenabled = Common.False;
// A chronometer that exists is stopped and the clock shows 00:00.
if (_timeplayed.IsInitialized()) { 
_timeplayed._setenabled(Common.False);
_update_time("00:00");
 };
_clearfielddata();
return "";
}
/**
 * Opens the store page of the free edition for the current marketplace. Any other marketplace
 * value gives an empty URL, and a failed start is ignored.
 */
public String  _storeopenfree(boolean scoring) throws Exception{
String _package = "";
String _url = "";
_market = new IntentWrapper();
if ((globalvars._marketplace).equals("Amazon")) { 
_package = "raldadex.minesweeper";
 }else {
_package = "raldadex.minegames";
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
_market.Initialize(IntentWrapper.ACTION_VIEW,_url);
Common.StartActivity(ba,_market.getObject());
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
/**
 * The same as _storeopenfree, but for the pro edition's package.
 */
public String  _storeopenpro(boolean scoring) throws Exception{
String _package = "";
String _url = "";
_market = new IntentWrapper();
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
_market.Initialize(IntentWrapper.ACTION_VIEW,_url);
Common.StartActivity(ba,_market.getObject());
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
/**
 * Returns the localized text for a key.
 */
public String  _t(String s) throws Exception{
return starter._loc._localize(s);
}
// Parses a "x,y" tag into cell indices.
public _indices  _tagtoloc(String tag) throws Exception{
// Example: tag "3,5" gives x 3 and y 5.
_indices _res = null;
_res = new _indices();
_res.Initialize();
_res.x = (int)(Double.parseDouble(Regex.Split(",",tag)[0]));
_res.y = (int)(Double.parseDouble(Regex.Split(",",tag)[1]));
return _res;
}
/**
 * Applies a changed theme from the store: it reloads the digit and theme bitmaps and recolours the
 * boxes.
 */
public String  _thetheme_click() throws Exception{
String _strtheme = "";
_drawer._setleftopen(Common.False);
_strtheme = BA.ObjectToString(globalvars._kvs_global._getdefault("TheThemeStr",(globalvars._darkmode?"Dark":globalvars._remotecfgdata.DefaultTheme)));
if ((_strtheme).equals(_currentthemestring) == false) { 
_currentthemestring = _strtheme;
_load_chrome_nums();
imagemodule._loadboardthemeimages(ba,_currentthemestring,_fieldproperties.width,_fieldproperties.height);
imagemodule._loadotherthemeimages(ba,_currentthemestring,_button1.getWidth(),_button1.getHeight());
_set_tbox();
_minebox.setColor(imagemodule._themecolor.minecounterbackground);
// A running game keeps its field: only the header and the grid are rebuilt. Otherwise the game
// restarts in the new theme.
if (_timeenabled) { 
_setup_topui(_fieldpanel);
_recreate_field();
 }else {
_restart("TheTheme_Click 2");
 };
 };
return "";
}
/**
 * Settings test entry: scores 500 random fields at the current size, each with a random safe cell,
 * into a local list.
 */
public String  _threeds_click() throws Exception{
List _scores = null;
_scores = new List();
_scores.Initialize();
for (int r = 0; r <= 499; r++) {
_clearfielddata();
_add_minefield(_totalmines,Common.Rnd(0,_fieldproperties.cols),Common.Rnd(0,_fieldproperties.rows));
_add_counts();
_scores.Add(scoringmodule._score3dsuntimed(ba,_minefield,_fieldproperties.rows,_fieldproperties.cols));
 }
return "";
}
/**
 * Runs on every tap but acts only on the first tap of a game.
 */
public String  _timer_start(int x,int y) throws Exception{
if (_firstclick) { 
// The two Nots cancel, so this reads: scrollable mode with ConsistentDifficulty on.
if (_scrollable && Common.Not(Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("ConsistentDifficulty",Common.False)))) == Common.True) { 
_createminefieldfixeddifficulty(x,y);
 }else {
_add_minefield(_totalmines,x,y);
_add_counts();
 };
// Cleared before the clock starts, so later taps skip mine laying.
_firstclick = Common.False;
// The clock starts from 0 with the first tap.
_addenabletimer(0);
 };
return "";
}
public Common.ResumableSubWrapper  _top_score() throws Exception{
ResumableSub_Top_Score sub = new ResumableSub_Top_Score(this);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
/**
 * Starts the full UI build and returns a wrapper that completes with True.
 */
public Common.ResumableSubWrapper  _ui_create(int _width,int _height) throws Exception{
ResumableSub_UI_Create sub = new ResumableSub_UI_Create(this, _width, _height);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
public Common.ResumableSubWrapper  _ui_restore_state(String _from) throws Exception{
ResumableSub_UI_Restore_State sub = new ResumableSub_UI_Restore_State(this, _from);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
public Common.ResumableSubWrapper  _ui_save_state() throws Exception{
ResumableSub_UI_Save_State sub = new ResumableSub_UI_Save_State(this);
sub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
}
/**
 * Returns the key for a localized text, the inverse of _t.
 */
public String  _un_t(String s) throws Exception{
return starter._loc._unlocalize(s);
}
/**
 * Adds steps to the incremental achievement looked up by its key, then unlocks and reveals the
 * other achievement.
 */
public String  _unlockandincrement(String achievementId,String incrementalId,int steps) throws Exception{
// The key selects an entry in the service's incremental achievement map.
gameplayleaderboardsandachievements._achievementincrementaltype _incremental = (gameplayleaderboardsandachievements._achievementincrementaltype) _gameplaysvcclass._achievementsincrementaltypemapb4x._get(incrementalId);
_gameplaysvcclass._achievement_increment(this,_incremental,steps);
_gameplaysvcclass._achievement_unlockandreveal(this,achievementId);
return "";
}
// Shows the remaining mine count with the three digit images.
public String  _update_marked() throws Exception{
_minemarkedcount.setText(BA.ObjectToCharSequence(Common.Round(_totalmines-_markedcorrect-_markedincorrect)));
if (Double.parseDouble(_minemarkedcount.getText())<1.0) { 
_minemarkedcount.setText(BA.ObjectToCharSequence(0));
 };
// Example: "7" shows 0, 0, 7. Only this path resizes the bitmaps to the digit views.
if (_minemarkedcount.getText().length()==1) { 
_mdigit0.SetBitmap(_chromenums[0].Resize(_mdigit0.getWidth(),_mdigit0.getHeight(),false).getObject());
_mdigit1.SetBitmap(_chromenums[0].Resize(_mdigit1.getWidth(),_mdigit1.getHeight(),false).getObject());
String _d0 = BA.ObjectToString(_minemarkedcount.getText().charAt(0));
_mdigit2.SetBitmap(_chromenums[(int) Double.parseDouble(_d0)].Resize(_mdigit2.getWidth(),_mdigit2.getHeight(),false).getObject());
 };
// Example: "42" shows 0, 4, 2. Counts of four or more digits change no image.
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
// Longer texts keep their last five characters. Example: "1:02:03" becomes "02:03".
if (time.length()>5) { 
time = time.substring(time.length()-5);
 };
for (int i = 0; i <= time.length() - 1; i++) {
try {
String _ch = BA.ObjectToString(time.charAt(i));
// Four characters mean "m:ss". Example: "5:07" sets the first, third and fourth digits to 5, 0 and
// 7, and the second keeps its image.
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
// Five characters mean "mm:ss", one digit per view, with the colon at index 2 skipped.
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
			// A character that is not a digit throws, and that one position keeps its image.
			ba.setLastException(e);
 };
 }
return "";
}
/**
 * Replays achievement progress for the current player from the saved scores, one entry per level.
 */
public String  _updateallachievements() throws Exception{
Common.LogImpl("164880641","In updateallachievements",Colors.Green);
if (Common.Not(scoringmodule._playername.equals(""))) { 
// Counts each level's games with at least that level's minimum mines: 6, 8, 10 or 12.
List _levels = dbutils2._executelistofmaps(ba,scoringmodule._sql1,"select count(level) levelcount, level from scores where name=? and ((level='Beginner' and MINES>=6) OR (LEVEL='Intermediate' and MINES>=8) OR (LEVEL='Advanced' and MINES>=10) OR (LEVEL='Expert' and MINES>=12) ) group by level ",new String[]{scoringmodule._playername},0);
Common.LogImpl("164880644","query: select count(level) levelcount, level from scores where name='"+Common.SmartStringFormatter("",scoringmodule._playername)+"' And ((level='Beginner' and MINES>=6) OR (LEVEL='Intermediate' and MINES>=8) OR (LEVEL='Advanced' and MINES>=10) OR (LEVEL='Expert' and MINES>=12) )",Colors.Green);
Common.LogImpl("164880645","total # of lists: "+BA.NumberToString(_levels.getSize()),Colors.Green);
for (int i = 0; i <= _levels.getSize() - 1; i++) {
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) _levels.Get(i));
Common.LogImpl("164880649",BA.ObjectToString(_row),0);
String _level = BA.ObjectToString(_row.Get("level"));
String _levelcount = BA.ObjectToString(_row.Get("levelcount"));
Common.LogImpl("164880652","adding achievements for level "+Common.SmartStringFormatter("",_level)+" count "+Common.SmartStringFormatter("",_levelcount),Colors.Red);
// The steps for each level are capped at 5.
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
/**
 * Adds one achievement step for the level of the player's most recent saved score.
 */
public String  _updatelastachievement() throws Exception{
try {
Common.LogImpl("164946178","In UpdateLastAchievement",Colors.Green);
if (Common.Not(scoringmodule._playername.equals(""))) { 
// The row with the highest ID is the most recent score.
Map _last = dbutils._executemap(ba,scoringmodule._sql1,"SELECT level, MINES FROM scores WHERE name=? ORDER BY ID DESC LIMIT 1",new String[]{scoringmodule._playername});
if (_last.IsInitialized()) { 
String _level = BA.ObjectToString(_last.Get("level"));
Common.LogImpl("164946184","Last level played: "+Common.SmartStringFormatter("",_level),Colors.Green);
// The count of games at that level is only logged.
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
/**
 * Starts the win sequence without waiting.
 */
public void  _win() throws Exception{
new ResumableSub_Win(this).resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
// Each name is compared in upper case. Arguments are cast to the types of the handler they are
// passed to.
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
// Any other sub is left to BA's own method lookup.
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
/**
 * No ad space is reserved, so the layout sums subtract 0 for it.
 */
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
public String  _savegamenew() throws Exception{
 return "";
}
public String  _showarrowmessage(String _message1) throws Exception{
 return "";
}
/**
 * Asks for a player name when none is set, adds the user on OK, and always stores the resulting
 * name as "Player".
 */
public static class ResumableSub_AddNewUser extends BA.ResumableSub {
public ResumableSub_AddNewUser(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
Common.ResumableSubWrapper _dialogresultgetter = null;
b4xeasydialogs._inputdialogresult _dialogresult = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
//C
this.state = 1;
Common.LogImpl("164159746","MainPage SaveScoresPrompt ScoringModule.PlayerName Before="+Common.SmartStringFormatter("",scoringmodule._playername),colorsextra._darkturquoise);
Common.LogImpl("164159748","AddNewUser 1. ScoringModule.PlayerName "+scoringmodule._playername,0);
 if (true) break;

// A player who already has a real name skips the dialog.
case 1:
//if
this.state = 8;
// ask for a name only when none has been entered yet
if (scoringmodule._playername.equals(parent._t("Add New Player Name")) || scoringmodule._playername.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._editingtextfield = Common.True;
// The pattern accepts 1 to 50 characters of any kind.
_dialogresultgetter = parent._easydialog._showtextinputdialog(parent._t("Enter your name for the top scores list."),parent._t("OK"),"",parent._t("Cancel"),"^.{1,50}$");
Common.WaitFor("complete", ba, this, _dialogresultgetter);
this.state = 9;
return;
case 9:
//C
this.state = 4;
_dialogresult = (b4xeasydialogs._inputdialogresult) result[0];
;
parent._editingtextfield = Common.False;
 if (true) break;

case 4:
//if
this.state = 7;
// A cancelled dialog leaves the name as it was.
if (_dialogresult.ButtonResponse==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
scoringmodule._playername = _dialogresult.TextResponse;
scoringmodule._adduser(ba,scoringmodule._playername,Common.True);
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
Common.LogImpl("164159771","AddNewUser 2. ScoringModule.PlayerName "+scoringmodule._playername,0);
// Stored even when unchanged, so the store matches the current name.
globalvars._kvs_global._put("Player",scoringmodule._playername);
Common.ReturnFromResumableSub(this,Common.True);return;

            }
        }
    }
}
/**
 * Runs when the page shows again. It restores state after a rebuild, resumes the clock when
 * nothing changed, and resizes after an orientation turn.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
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
Common.LogImpl("154919169",("B4XPage_Appear LastWidth="+Common.SmartStringFormatter("",parent._lastwidth)+", LastHeight="+Common.SmartStringFormatter("",parent._lastheight)+", Root.Width="+Common.SmartStringFormatter("",parent._root.getWidth())+", Root.Height="+Common.SmartStringFormatter("",parent._root.getHeight())),B4XViewWrapper.XUI.Color_Yellow);
if (true) break;

case 1:
//if
this.state = 19;
// The first appearance skips this step, because the build it follows already restored the state.
if (Common.Not(parent._firsttime)) { 
this.state = 3;
;}if (true) break;

case 3:
//C
this.state = 4;
 if (true) break;

case 4:
//if
this.state = 15;
// Views built since the last restore need the saved state read back.
if (parent._createdthistime) { 
this.state = 6;
}else {
this.state = 8;
;}
if (true) break;

case 6:
//C
this.state = 15;
Common.WaitFor("complete", ba, this, parent._ui_restore_state("B4XPage_Appear"));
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
// With the size unchanged since the last resize, only the clock needs resuming.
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
if (parent._lastorientationportrait==(main._activitywidth>main._activityheight)) { 
this.state = 17;
};
 if (true) break;

case 17:
//C
this.state = 18;
Common.LogImpl("154919181",("Calling B4XPage_Resize from B4XPage_Appear LastOrientationPortrait="+Common.SmartStringFormatter("",parent._lastorientationportrait)+", Main.ActivityWidth="+Common.SmartStringFormatter("",main._activitywidth)+", Main.ActivityHeight="+Common.SmartStringFormatter("",main._activityheight)),B4XViewWrapper.XUI.Color_Yellow);
// The activity's current size is used for the resize.
parent._b4xpage_resize(main._activitywidth,main._activityheight);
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
 * Handles the back key: it closes an open drawer, and otherwise asks about exiting.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
boolean _retval = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
//C
this.state = 1;
Common.LogImpl("155312385","B4XPage_CloseRequest",colorsextra._darkred);
// Every branch below sets False, including the catch.
_retval = Common.True;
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
// With the drawer open, back only closes it.
if (parent._drawer._getleftopen()) { 
this.state = 9;
}else {
this.state = 11;
}
if (true) break;

case 9:
//C
this.state = 12;
parent._drawer._setleftopen(Common.False);
_retval = Common.False;
 if (true) break;

case 11:
//C
this.state = 12;
parent._showexitdialog();
_retval = Common.False;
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
_retval = Common.False;
 if (true) break;

case 15:
//C
this.state = 18;
;
 if (true) break;

case 17:
//C
this.state = 18;
this.catchState = 0;
// Any failure while checking the drawer still offers the exit dialog.
parent._showexitdialog();
_retval = Common.False;
 if (true) break;

case 18:
//C
this.state = -1;
this.catchState = 0;
;
// Returns the answer to B4XPages as the close decision.
Common.ReturnFromResumableSub(this,_retval);return;

            }
        }
        catch (Exception e) {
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
/**
 * Handles a size change by saving state, rebuilding the UI and restoring state, in that order, so
 * the saved game is read into the new views.
 */
public static class ResumableSub_B4XPage_Resize extends BA.ResumableSub {
public ResumableSub_B4XPage_Resize(b4xmainpage parent,int _width,int _height) {
this.parent = parent;
this._width = _width;
this._height = _height;
}
b4xmainpage parent;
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
Common.LogImpl("154722562",("B4XMainPage B4XPage_Resize(Width="+Common.SmartStringFormatter("",_width)+", Height="+Common.SmartStringFormatter("",_height)+", FirstTime="+Common.SmartStringFormatter("",parent._firsttime)+")"),Colors.Green);
// Kept for B4XPage_Appear and B4XPage_SmallResize to compare.
parent._lastwidth = _width;
parent._lastheight = _height;
// Tracks whether this run already restored, so the final step does not restore twice.
_alreadyrestored = Common.False;
if (true) break;

case 1:
//if
this.state = 12;
// rebuild the UI unless orientation and size are unchanged since an earlier resize
if (Common.Not(parent._editingtextfield) && !(parent._lastorientationportrait!=(_width>_height) && parent._root.getWidth()==_width && parent._root.getHeight()==_height && !parent._firsttime)) { 
this.state = 3;
;}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
if (Common.Not(parent._firsttime)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// The game is saved before the views are replaced, because the rebuild drops them.
Common.WaitFor("complete", ba, this, parent._ui_save_state());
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
// Builds all views at the new size; on the first run this also shows the splash.
Common.WaitFor("complete", ba, this, parent._ui_create(_width,_height));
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
if (Common.Not(parent._firsttime)) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
// Reads the saved game back into the new views.
Common.WaitFor("complete", ba, this, parent._ui_restore_state("B4XMainPage B4XPage_Resize 1"));
this.state = 18;
return;
case 18:
//C
this.state = 11;
_success = (Boolean) result[0];
;
_alreadyrestored = Common.True;
 if (true) break;

case 11:
//C
this.state = 12;
;
if (true) break;

case 12:
//if
this.state = 15;
// With no rebuild (the size and orientation unchanged), the game is still saved and restored once,
// unless this is the first run or a text field is open.
if (Common.Not(parent._editingtextfield) && Common.Not(parent._firsttime) && Common.Not(_alreadyrestored)) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
Common.WaitFor("complete", ba, this, parent._ui_save_state());
this.state = 19;
return;
case 19:
//C
this.state = 15;
_success = (Boolean) result[0];
;
Common.WaitFor("complete", ba, this, parent._ui_restore_state("B4XMainPage B4XPage_Resize 2"));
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
// Recorded at the end, so the next resize compares against this one.
parent._lastorientationportrait = _height>_width;
parent._firsttime = Common.False;
if (true) break;

            }
        }
    }
}

    /**
     * Handles the first button of a bubble, chosen by its localized text: Yes saves the score,
     * Leaderboard opens a board, and the achievements text opens the list.
     */
    public static class ResumableSub_BubblePopup_Button1_click extends BA.ResumableSub {
        boolean _success = false;
        String _level = "";
        int _index = 0;
        b4xmainpage parent;
        String _text;

        public ResumableSub_BubblePopup_Button1_click(b4xmainpage parent, String _text) {
            this.parent = parent;
            this._text = _text;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("161079553", "BubblePopup_Button1_click(Text=" + Common.SmartStringFormatter("", _text),
                                colorsextra._darkviolet);
                        break;
                    case 1:
                        // select on the tapped button text
                        this.state = 29;
                        if (_text.equals(starter._loc._localize("Yes"))) {
                            this.state = 3;
                        } else if (_text.equals(starter._loc._localize("Leaderboard"))) {
                            this.state = 11;
                        } else if (_text.equals(parent._t("View your achievements"))) {
                            this.state = 28;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 9;
                        // Saying Yes to a score already saved for this player starts a new game
                        // before Top_Score runs.
                        if (parent._lastscoresaved && globalvars._lastsavedplayer.equals(scoringmodule._playername)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        parent._button1_click();
                        break;
                    case 9:
                        this.state = 29;
                        // Waits for the score to be saved, then asks for a rating.
                        Common.WaitFor("complete", ba, this, parent._top_score());
                        this.state = 30;
                        return;
                    case 11:
                        this.state = 12;
                        // The level is read from the store; an unknown name keeps index -1.
                        _level = BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr", "Beginner"));
                        _index = -1;
                        break;
                    case 12:
                        this.state = 21;
                        switch (BA.switchObjectToInt(_level, "Beginner", "Intermediate", "Advanced", "Expert")) {
                            case 0:
                                this.state = 14;
                                break;
                            case 1:
                                this.state = 16;
                                break;
                            case 2:
                                this.state = 18;
                                break;
                            case 3:
                                this.state = 20;
                                break;
                        }
                        break;
                    case 14:
                        this.state = 21;
                        _index = 0;
                        break;
                    case 16:
                        this.state = 21;
                        _index = 1;
                        break;
                    case 18:
                        this.state = 21;
                        _index = 2;
                        break;
                    case 20:
                        this.state = 21;
                        _index = 3;
                        break;
                    case 21:
                        // use the localized level title if the leaderboard map knows it, otherwise fall back to the index
                        this.state = 26;
                        // The localized level name is used when the leaderboard map has it as a
                        // title.
                        if (parent._gameplaysvcclass._leaderboardmapb4x._values().IndexOf(parent._t(_level)) > -1) {
                            this.state = 23;
                        } else {
                            this.state = 25;
                        }
                        break;
                    case 23:
                        this.state = 26;
                        parent._gameplaysvcclass._showleaderboardbytitle(parent._t(_level));
                        break;
                    case 25:
                        this.state = 26;
                        // Otherwise the title at the level's index is used, Beginner 0 to Expert
                        // 3.
                        parent._gameplaysvcclass._showleaderboardbytitle(BA.ObjectToString(parent._gameplaysvcclass._leaderboardmapb4x._getvalueat(_index)));
                        break;
                    case 26:
                        this.state = 29;
                        break;
                    case 28:
                        this.state = 29;
                        parent._gameplaysvcclass._showallachievements();
                        break;
                    case 29:
                        this.state = -1;
                        break;
                    case 30:
                        this.state = 29;
                        _success = (Boolean) result[0];
                        parent._rateask();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles the second button. A score already saved for this player goes through Top_Score, and
     * until restart has been used a hint points at it.
     */
    public static class ResumableSub_BubblePopup_Button2_click extends BA.ResumableSub {
        boolean _success = false;
        b4xmainpage parent;
        String _text;

        public ResumableSub_BubblePopup_Button2_click(b4xmainpage parent, String _text) {
            this.parent = parent;
            this._text = _text;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (parent._lastscoresaved && globalvars._lastsavedplayer.equals(scoringmodule._playername)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", ba, this, parent._top_score());
                        this.state = 8;
                        return;
                    case 4:
                        this.state = 7;
                        // The hint shows only until the restart button has been tapped once.
                        if (globalvars._kvs_global._getdefault("RestartClicked", false).equals(false)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        // hint bubble below the top panel until the player has used restart once
                        this.state = 7;
                        // The Restart bubble points below the header's centre for 3 s.
                        parent._smileybubble._initialize(ba, parent, parent._root, "Restart");
                        parent._smileybubble._showwithnobuttons(parent._t("Tap me to play again"), Colors.Black,
                                (int) (parent._root.getWidth() / 2.0),
                                parent._toppanel.getTop() + parent._toppanel.getHeight(), 3000);
                        break;
                    case 7:
                        this.state = -1;
                        break;
                    case 8:
                        this.state = 4;
                        _success = (Boolean) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The restart button: it restarts at once with no running game, and otherwise pauses and asks
     * first.
     */
    public static class ResumableSub_Button1_Click extends BA.ResumableSub {
        int _result = 0;
        b4xmainpage parent;

        public ResumableSub_Button1_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("162849027", "Button1_Click", 0);
                        break;
                    case 1:
                        this.state = 4;
                        // With a finished field on screen, the interstitial check runs first.
                        if (parent._showingfield) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent._checkshowinterstitial();
                        break;
                    case 4:
                        this.state = 5;
                        parent._showingfield = false;
                        break;
                    case 5:
                        this.state = 10;
                        if (parent._restartpanel.IsInitialized()) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 10;
                        parent._restartpanel.RemoveViewFromParent();
                        break;
                    case 10:
                        this.state = 11;
                        // Marks that restart has been used, which stops the restart hint.
                        globalvars._kvs_global._put("RestartClicked", true);
                        break;
                    case 11:
                        this.state = 22;
                        // Without a running clock nothing would be lost, so no question is asked.
                        if (Common.Not(parent._timeenabled)) {
                            this.state = 13;
                        } else {
                            this.state = 15;
                        }
                        break;
                    case 13:
                        this.state = 22;
                        parent._restart("A - Button1_Click");
                        break;
                    case 15:
                        // a timed game is running: ask before starting over
                        this.state = 16;
                        // Pauses with the readings saved, so a No can resume from the same time.
                        parent._handlestatechange(true, true);
                        parent._showingrestartdialog = true;
                        // The empty middle caption leaves only Yes and No. The last argument lets
                        // the dialog be dismissed; that result is not the positive one either, so
                        // it takes the No path.
                        CanvasWrapper.BitmapWrapper noIcon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._t("Do you want to start a new game?")),
                                BA.ObjectToCharSequence(parent._t("Start over?")), parent._t("Yes"), "", parent._t("No"),
                                noIcon, ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 23;
                        return;
                    case 16:
                        this.state = 21;
                        if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        // Yes: the field must be rebuilt rather than kept.
                        parent._fieldloaded = false;
                        parent._restart("B - Button1_Click");
                        break;
                    case 20:
                        this.state = 21;
                        // No: the game resumes, and RestartClicked goes back to false so the hint
                        // can show again.
                        parent._handlestatechange(false, false);
                        globalvars._kvs_global._put("RestartClicked", false);
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = -1;
                        break;
                    case 23:
                        this.state = 16;
                        _result = (Integer) result[0];
                        // The dialog is closed, so state handling no longer sees it as open.
                        parent._showingrestartdialog = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Offers game services sign-in, at most once a day while the answer is "Later". A stored "Yes"
     * ensures a player name, then initializes and signs in.
     */
    public static class ResumableSub_CheckSetupPlayGamesService extends BA.ResumableSub {
        String _lastask = "";
        boolean _skiptoday = false;
        int _result = 0;
        b4xmainpage parent;

        public ResumableSub_CheckSetupPlayGamesService(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 52;
                        // Does nothing while another of these message boxes is open.
                        if (Common.Not(parent._showingmsgbox)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 51;
                        if (starter._analytics.getIsGooglePlayServicesAvailable()) {
                            this.state = 6;
                        } else {
                            this.state = 50;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 22;
                        // Only a "Later" answer from a signed-out user is asked again.
                        if (globalvars._kvs_global._getdefault("ConnectGP", "Later").equals("Later")
                                && Common.Not(parent._gameplaysvcclass._signedin)) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        // ask at most once a day while the answer is "Later"
                        this.state = 10;
                        // The day of the last ask, stored as a date string.
                        _lastask = BA.ObjectToString(globalvars._kvs_global._getdefault("GameServicesLastAsk", 0));
                        Common.LogImpl("157344011", "Last Ask=" + _lastask, 0);
                        // Example: a stored date equal to today's date string skips the question
                        // until tomorrow.
                        _skiptoday = globalvars._kvs_global._getdefault("ConnectGP", "").equals("Later")
                                && _lastask.equals(DateTime.Date(DateTime.getNow()));
                        break;
                    case 10:
                        this.state = 21;
                        if (Common.Not(_skiptoday)) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.LogImpl("157344014", "CheckSetupPlayGamesService A", Colors.Magenta);
                        // Blocks a second question while this one is open.
                        parent._showingmsgbox = true;
                        CanvasWrapper.BitmapWrapper noIcon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._t("Do you want to use Google Play Games Service to track your achievements and rankings?")),
                                BA.ObjectToCharSequence(""), parent._t("Yes"), parent._t("Later"), parent._t("Never"),
                                noIcon, ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 53;
                        return;
                    case 13:
                        this.state = 20;
                        // The positive button is "Yes", the cancel button "Later" and the negative
                        // button "Never", and each is stored as the new answer.
                        switch (BA.switchObjectToInt(_result, B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Cancel, B4XViewWrapper.XUI.DialogResponse_Negative)) {
                            case 0:
                                this.state = 15;
                                break;
                            case 1:
                                this.state = 17;
                                break;
                            case 2:
                                this.state = 19;
                                break;
                        }
                        break;
                    case 15:
                        this.state = 20;
                        globalvars._kvs_global._put("ConnectGP", "Yes");
                        break;
                    case 17:
                        this.state = 20;
                        globalvars._kvs_global._put("ConnectGP", "Later");
                        break;
                    case 19:
                        this.state = 20;
                        globalvars._kvs_global._put("ConnectGP", "Never");
                        break;
                    case 20:
                        this.state = 21;
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = 48;
                        if (globalvars._kvs_global._getdefault("ConnectGP", "Later").equals("Yes")) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 25;
                        // Yes: the player's name is taken from the store.
                        scoringmodule._playername = BA.ObjectToString(globalvars._kvs_global._getdefault("Player", ""));
                        break;
                    case 25:
                        this.state = 36;
                        // With no name stored, the player chooser runs first and is not waited
                        // for.
                        if (scoringmodule._playername.equals("")) {
                            this.state = 27;
                        } else {
                            this.state = 29;
                        }
                        break;
                    case 27:
                        this.state = 36;
                        parent._player_click();
                        break;
                    case 29:
                        this.state = 30;
                        break;
                    case 30:
                        this.state = 35;
                        if (parent._settingspnl.IsInitialized()) {
                            this.state = 32;
                        }
                        break;
                    case 32:
                        this.state = 35;
                        // The menu's Player line shows the stored name.
                        LabelWrapper playerLabel = parent._settingspnl._getlabel2bysection("Player");
                        playerLabel.setText(BA.ObjectToCharSequence(scoringmodule._playername));
                        break;
                    case 35:
                        this.state = 36;
                        break;
                    case 36:
                        this.state = 41;
                        if (Common.Not(parent._gameplaysvcclass.IsInitialized())) {
                            this.state = 38;
                        }
                        break;
                    case 38:
                        this.state = 41;
                        parent._gameplaysvcclass._initialize(ba, parent, "GPGS", true, false, true, true);
                        break;
                    case 41:
                        this.state = 42;
                        break;
                    case 42:
                        this.state = 47;
                        if (Common.Not(parent._gameplaysvcclass._signedin)) {
                            this.state = 44;
                        }
                        break;
                    case 44:
                        this.state = 47;
                        // Sign-in starts without waiting; GPGS_Connected completes it.
                        parent._gameplaysvcclass._signin(false);
                        break;
                    case 47:
                        this.state = 48;
                        break;
                    case 48:
                        this.state = 51;
                        break;
                    case 50:
                        this.state = 51;
                        Common.LogImpl("157344043", "Play Games not installed.", Colors.Yellow);
                        break;
                    case 51:
                        this.state = 52;
                        break;
                    case 52:
                        this.state = -1;
                        // Every path ends by reloading the name from the store, undoing any
                        // unsaved change.
                        scoringmodule._playername = BA.ObjectToString(globalvars._kvs_global._getdefault("Player", ""));
                        break;
                    case 53:
                        this.state = 13;
                        _result = (Integer) result[0];
                        // The date is recorded whatever the answer, so the daily limit counts from
                        // this question.
                        globalvars._kvs_global._put("GameServicesLastAsk", DateTime.Date(DateTime.getNow()));
                        parent._showingmsgbox = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }
/**
 * The Player menu item: it picks a name from the list or adds a new one, then shows and stores the
 * result.
 */
public static class ResumableSub_Player_click extends BA.ResumableSub {

public ResumableSub_Player_click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
// The list sets the name, or sets a placeholder for adding one.
Common.WaitFor("complete", ba, this, parent._showplayerlist());
this.state = 8;
return;
case 8:
this.state = 1;
_success = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// No player chosen yet: ask for a new name
if ((scoringmodule._playername).equals("") || (scoringmodule._playername).equals(parent._t("Add New Player Name"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// A new name is asked for when none was picked or "Add New Player Name" was chosen.
Common.WaitFor("complete", ba, this, parent._addnewuser());
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
if (true) break;

case 4:
this.state = 7;
// Only a real name is stored; placeholders stay in memory only.
if ((Common.Not(scoringmodule._playername.equals(""))) && ((Common.Not(scoringmodule._playername.equals(parent._t("Add New Player Name")))) && (Common.Not(scoringmodule._playername.equals(parent._t("Cancel")))))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
globalvars._kvs_global._put("Player",scoringmodule._playername);
if (true) break;

case 7:
this.state = -1;
Common.LogImpl("164356363","Player_click 2. ScoringModule.PlayerName"+scoringmodule._playername,Colors.Green);
// The menu shows the current name, placeholders included.
parent._settingspnl._getlabel2bysection("Player").setText(BA.ObjectToCharSequence(scoringmodule._playername));
Common.ReturnFromResumableSub(this,true);
return;
}
}
}
}
/**
 * Rebuilds every view from scratch. The order matters: settings and _w are read before the drawer
 * and panels use them, and the digit bitmaps load before the header draws them.
 */
public static class ResumableSub_CreateViewsAndInitialize extends BA.ResumableSub {

public ResumableSub_CreateViewsAndInitialize(b4xmainpage parent,boolean _isfirsttime) {
this.parent = parent;
this._isfirsttime = _isfirsttime;
}
b4xmainpage parent;
boolean _isfirsttime;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
// Everything on the root goes, splash included, so nothing is doubled.
parent._root.RemoveAllViews();
parent._showingwinpopup = false;
parent._cv_hidesplashandsetvars();
// Set after the settings are read, because that step does not touch it and the header and sounds
// steps below depend on it.
parent._firsttime = _isfirsttime;
parent._setupheaderandmenu();
parent._cv_addpanelsandlayouts();
parent._load_chrome_nums();
// The header counter views are placed on the new field panel.
parent._setup_topui(parent._fieldpanel);
if (true) break;

case 1:
this.state = 4;
// Sounds are loaded only on the first start
if (parent._firsttime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sounds_load();
if (true) break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,true);return;
}
}
}
}
/**
 * A 500 ms vibration, then after 50 ms a 300 ms one, when Vibrate is on.
 */
public static class ResumableSub_Long_Vibrate extends BA.ResumableSub {

public ResumableSub_Long_Vibrate(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
long _dur = 0L;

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
if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Vibrate",Common.True))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The second pulse is 200 ms shorter.
_dur = 500L;
parent._nativeme.RunMethod("vibrateOnce",new Object[]{_dur});
Common.Sleep(ba,this,50);
this.state = 5;
return;
case 5:
this.state = 4;

// Second, shorter pulse
parent._nativeme.RunMethod("vibrateOnce",new Object[]{_dur-200});
if (true) break;

case 4:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Ends the game with a loss: it reveals the field, stops the clock, shows the explosion, clears
 * the boards, then plays the sound and vibrations.
 */
public static class ResumableSub_Lose extends BA.ResumableSub {

public ResumableSub_Lose(b4xmainpage parent,_indices _i) {
this.parent = parent;
this._i = _i;
}
b4xmainpage parent;
_indices _i;
layeredgriditem _gi = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The restart button turns to the frowning face.
parent._button1.SetBitmap(imagemodule._theme.frowny.getObject());
// A finished field on screen stops further tap feedback.
parent._showingfield = Common.True;
parent._label1.setVisible(Common.True);
parent._label1.setText(BA.ObjectToCharSequence(""));
// Revealing happens before the boards are cleared, because it reads them.
parent._reveal_field();
parent._timeenabled = Common.False;
parent._gameinprogress = Common.False;
parent._timeplayed._setenabled(Common.False);
if (true) break;

case 1:
this.state = 6;
// Not on a mine: show the explosion at the nearest unmarked mine instead
if (Common.Not((parent._minefield[_i.x][_i.y]).equals("*"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// A lost chord shows the explosion on a covered mine next to the tapped number.
_i = parent._nearestunmarkedmine(_i);
if (true) break;

case 6:
this.state = 7;
// The explosion goes on the top layer of that cell.
_gi = parent._responsegrid._getitembyxy(_i.x,_i.y);
parent._setbitmapandresize(_gi._itemimageview3,imagemodule._theme.explode,Common.False);
// Cleared only now, after the reveal and the search read the boards.
parent._clearfielddata();
if (true) break;

case 7:
this.state = 12;
// A fit-to-screen field gets the restart overlay.
if (parent._currentfittype==layeredgridresponsehelper._gridtypes.FitParent) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._addrestartpanel();
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Sound",Common.True))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The page's own player plays it, so a loss makes no new player.
parent._mp.Load(File.getDirAssets(),"bomb.mp3");
parent._mp.Play();
if (true) break;

case 16:
this.state = 19;
if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Vibrate",Common.True))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// One long and two short vibrations
parent._long_vibrate();
// One long vibration, then two short ones 200 ms and 300 ms apart.
Common.Sleep(ba,this,200);
this.state = 20;
return;
case 20:
this.state = 19;
parent._short_vibrate();
Common.Sleep(ba,this,300);
this.state = 21;
return;
case 21:
this.state = 19;
parent._short_vibrate();
if (true) break;

case 19:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Gets a real player name before saving a score, from the list first and then by prompting when
 * still missing, then shows and stores it.
 */
public static class ResumableSub_PlayerChoice extends BA.ResumableSub {

public ResumableSub_PlayerChoice(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
String _settingname = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
Common.LogImpl("164290818","PlayerChoice ScoringModule.PlayerName="+scoringmodule._playername,Colors.Green);
if (true) break;

case 1:
this.state = 11;
// Nothing is asked when a real name is already set.
if ((scoringmodule._playername).equals("") || ((scoringmodule._playername).equals(parent._t("Cancel")) || (scoringmodule._playername).equals(parent._t("Add New Player Name")))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_settingname = Common.True+"";
if (true) break;

case 4:
this.state = 7;
// The list is offered only when no player was picked; a name of "Add New Player Name" goes
// straight to the prompt.
if ((scoringmodule._playername).equals("") || (scoringmodule._playername).equals(parent._t("Cancel"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.WaitFor("complete", ba, this, parent._showplayerlist());
this.state = 12;
return;
case 12:
this.state = 7;
_success = (Boolean) result[0];
if (true) break;

case 7:
this.state = 10;
if ((scoringmodule._playername).equals(parent._t("Add New Player Name")) || (scoringmodule._playername).equals("") || (scoringmodule._playername).equals(parent._t("Cancel"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Still no real name after the list: the player is asked to type one.
Common.WaitFor("complete", ba, this, parent._savescoresprompt());
this.state = 13;
return;
case 13:
this.state = 10;
_success = (Boolean) result[0];
if (true) break;

case 10:
this.state = 11;
// The menu and the store get the resulting name.
parent._settingspnl._getlabel2bysection("Player").setText(BA.ObjectToCharSequence(scoringmodule._playername));
globalvars._kvs_global._put("Player",scoringmodule._playername);
_settingname = Common.False+"";
if (true) break;

case 11:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;
}
}
}
}
/**
 * Settings test: three sample dialogs shown one after another, each waiting for its answer.
 */
public static class ResumableSub_PopupFromSettingsTest6_Click extends BA.ResumableSub {

public ResumableSub_PopupFromSettingsTest6_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
// Rating prompt with a star image
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Did you like this game?")), BA.ObjectToCharSequence(parent._t("Rate this app")), parent._t("Rate"), parent._t("Later"), parent._t("Never"), (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"5star.png").getObject())));
// The next dialog opens only after this one is answered.
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Save game?")), BA.ObjectToCharSequence(""), parent._t("Yes"), parent._t("Cancel"), parent._t("No"), (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"splash.png",Common.DipToCurrent(120),Common.DipToCurrent(120),Common.True).getObject())));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (Integer) result[0];
B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Do you want to start a new game?")), BA.ObjectToCharSequence(parent._t("Start over?")), parent._t("Yes"), "", parent._t("No"), (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Common.Null)));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (Integer) result[0];
if (true) break;
}
}
}
}
// Asks for a rating at most once a day until the user has rated or declined for good.
public static class ResumableSub_RateAsk extends BA.ResumableSub {
/**
 * Each decision below sets "rated": "yes" stops all future asks, and "no" keeps the daily ask.
 */
public ResumableSub_RateAsk(b4xmainpage parent) {
this.parent = parent;
}
String _rated = "";
long _lastask = 0L;
Common.ResumableSubWrapper _dialogresultgetter = null;
b4xeasydialogs._ratingscreeneranddialogresult _dialogresult = null;
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_rated = BA.ObjectToString(globalvars._kvs_global._getdefault("rated","no"));
// The time of the last ask in ms; 0 when never asked.
_lastask = BA.ObjectToLongNumber(globalvars._kvs_global._getdefault("lastask",0));
Common.LogImpl("162390277","lastask "+BA.NumberToString(_lastask),0);
Common.LogImpl("162390278","rated "+_rated,0);
Common.LogImpl("162390282","lastask "+BA.NumberToString(_lastask),0);
Common.LogImpl("162390283","rated "+_rated,0);
 if (true) break;

case 1:
this.state = 12;
// 86400000 ms = one day since the last prompt
if (DateTime.getNow()-_lastask>86400000L && _rated.equals("no")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Stored before the dialog, so even a cancelled prompt waits a full day.
globalvars._kvs_global._put("lastask",DateTime.getNow());
_dialogresultgetter = parent._easydialog._askratingquestions_with_screener2(parent._t("How much do you like the app?"),parent._t("Done"),parent._t("Cancel"),parent._t("Will you rate us 5 stars?"),parent._t("Thank you for the feedback!"),parent._t("Rate"),parent._t("Later"),parent._t("Never"));
Common.WaitFor("complete", ba, this, _dialogresultgetter);
this.state = 13;
return;
case 13:
this.state = 4;
_dialogresult = (b4xeasydialogs._ratingscreeneranddialogresult) result[0];
Common.LogImpl("162390296","DialogResult.ButtonResponse = "+BA.NumberToString(_dialogresult.ButtonResponse),0);
Common.LogImpl("162390297","DialogResult.ButtonValue = "+BA.ObjectToString(_dialogresult.ButtonValue),0);
Common.LogImpl("162390298","DialogResult.StarResponse = "+_dialogresult.StarResponse,0);
Common.LogImpl("162390299","DialogResult.ShouldRate = "+BA.ObjectToString(_dialogresult.ShouldRate),0);
if (true) break;

case 4:
this.state = 11;
// A positive answer from a user the screener says should rate opens the store page.
if (_dialogresult.ButtonResponse==B4XViewWrapper.XUI.DialogResponse_Positive && _dialogresult.ShouldRate) { 
this.state = 6;
}else if(_dialogresult.ButtonValue.equals(parent._t("Never"))) { 
this.state = 8;
}else if(_dialogresult.ButtonValue.equals(parent._t("Later"))) { 
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
globalvars._kvs_global._put("rated","yes");
parent._rateapp();
 if (true) break;

case 8:
this.state = 11;
// "Never" also stores "yes", which ends the asking.
globalvars._kvs_global._put("rated","yes");
 if (true) break;

case 10:
this.state = 11;
// "Later" keeps "no", so the prompt returns after a day.
globalvars._kvs_global._put("rated","no");
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;

default:
if (true) break;

}
}
}
}
// Sets up the images, text and colors of a newly created grid item.
public static class ResumableSub_ResponseGrid_AfterItemCreated extends BA.ResumableSub {
/**
 * Receives the new item and its number in the grid.
 */
public ResumableSub_ResponseGrid_AfterItemCreated(b4xmainpage parent,layeredgriditem _gi,int _itemnumber) {
this.parent = parent;
this._gi = _gi;
this._itemnumber = _itemnumber;
}
b4xmainpage parent;
layeredgriditem _gi;
int _itemnumber;
_indices _i = null;
List _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
// The item's tag gives its cell.
_i = parent._tagtoloc(_gi._thetag);
// The bottom layer always shows the cleared square.
_l = parent._setbitmapandresize(_gi._itemimageview,imagemodule._theme.clearsquare,false);
if (true) break;

case 1:
this.state = 6;
// the first list entry tells whether a resized bitmap was returned
if (BA.ObjectToBoolean(_l.Get(0))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// The resized bitmap replaces the theme's, so later items of the same size need no resizing.
imagemodule._theme.clearsquare = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_l.Get(1)));
 if (true) break;

case 6:
this.state = 7;
_gi._itemlabel.setVisible(false);
if (true) break;

case 7:
this.state = 18;
// A covered cell shows the grid square, and any other cell is drawn from the boards.
if ((parent._buttonstext[_i.x][_i.y]).equals("")) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
_l = parent._setbitmapandresize(_gi._itemimageview3,imagemodule._theme.gridsquare,false);
if (true) break;

case 10:
this.state = 15;
if (BA.ObjectToBoolean(_l.Get(0))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// The resized square is cached in the theme in the same way.
imagemodule._theme.gridsquare = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_l.Get(1)));
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 17:
this.state = 18;
parent._set_colors(_i.x,_i.y);
if (true) break;

case 18:
this.state = -1;
// The item number is set as its hidden label's text.
_gi._settext(BA.NumberToString(_itemnumber));
_gi._settextcolor(B4XViewWrapper.XUI.Color_Black);
labelsextra._autosizetext(ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _gi._itemlabel.getObject()),_gi._gettext());
// Yields once before the sub ends.
Common.Sleep(ba,this,0);
this.state = 19;
return;
case 19:
this.state = -1;
 if (true) break;

default:
if (true) break;

}
}
}
}
// Clears the current field and builds a new one.
public static class ResumableSub_ReStart extends BA.ResumableSub {
/**
 * The caller's name selects the full reset; "TheTheme_Click 1" skips it.
 */
public ResumableSub_ReStart(b4xmainpage parent,String _calledfromsub) {
this.parent = parent;
this._calledfromsub = _calledfromsub;
}
b4xmainpage parent;
String _calledfromsub;
boolean _dummy = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
// Every view goes, so the build starts from an empty root.
parent._root.RemoveAllViews();
parent._showingwinpopup = false;
parent._fieldloaded = false;
 if (true) break;

case 1:
this.state = 4;
if (Common.Not(_calledfromsub.equals("TheTheme_Click 1"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Boards and any bubble go first, then the theme is read again.
parent._clearfielddata();
parent._checkremovesmileymessage();
parent._currentthemestring = BA.ObjectToString(globalvars._kvs_global._getdefault("TheThemeStr",((globalvars._darkmode) ? ("Dark") : (globalvars._remotecfgdata.DefaultTheme))));
// Stops the clock and sets _timeenabled false before the save is cleared.
parent._stopandclearstatusvariables();
// With _timeenabled already false, the stored "timeenabled" becomes false too.
parent._clearsavedgame(false,"ReStart");
 if (true) break;

case 4:
this.state = -1;
// Views must exist before the field is built into them.
Common.WaitFor("complete", ba, this, parent._createviewsandinitialize(false));
this.state = 5;
return;
case 5:
this.state = -1;
_dummy = (Boolean) result[0];
parent._createfield();
Common.LogImpl("162455828","CreateField from Restart",0);
 if (true) break;

default:
if (true) break;

}
}
}
}
// Offers to save a running game before the app exits.
public static class ResumableSub_SaveExit extends BA.ResumableSub {
/**
 * Only one answer, Cancel, keeps the app running.
 */
public ResumableSub_SaveExit(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {

    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("155443458","SaveExit TimePlayed.IsInitialized="+Common.SmartStringFormatter("",parent._timeplayed.IsInitialized())+", GameInProgress="+Common.SmartStringFormatter("",parent._gameinprogress),colorsextra._deeppink);
 if (true) break;

case 1:
this.state = 14;
// Without a running game there is nothing to save: the saved game is cleared and the app exits.
if (parent._timeplayed.IsInitialized() && parent._gameinprogress) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
// Pauses and saves the clock readings, so the save below uses them.
parent._handlestatechange(true,true);
parent._showingexitdialog = true;
B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._t("Save game?")),BA.ObjectToCharSequence(""),parent._t("Yes"),parent._t("Cancel"),parent._t("No"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"splash.png",Common.DipToCurrent(120),Common.DipToCurrent(120),true).getObject())));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 4;
_result = (Integer) result[0];
parent._showingexitdialog = false;
 if (true) break;

case 4:
this.state = 11;
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) {
this.state = 6;
}else if (_result==B4XViewWrapper.XUI.DialogResponse_Negative) {
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
// Stops UI_Save_State, which runs as the app goes away, from saving over or clearing this save.
parent._savingandexiting = true;
parent._savecurrentgame(true);
// Waits 300 ms after saving before exiting.
Common.Sleep(ba,this,300);
this.state = 16;
return;
case 16:
this.state = 11;
Common.ExitApplication();
 if (true) break;

case 8:
this.state = 11;
// No: the game is discarded with its clock reset, and the app exits.
parent._clearsavedgame(true,"SaveExit 1");
Common.ExitApplication();
 if (true) break;

case 10:
this.state = 11;
// Cancel: the saved game is cleared, keeping the clock state, and play resumes.
parent._clearsavedgame(false,"SaveExit 2");
parent._handlestatechange(false,false);
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
parent._clearsavedgame(false,"SaveExit 3");
Common.ExitApplication();
 if (true) break;

case 14:
this.state = -1;
if (true) break;

default:
if (true) break;

}
}
}
}

    /**
     * Asks for a name when none is set. After the dialog the views are rebuilt and state restored,
     * then the answer sets the player name, or "Cancel" when cancelled.
     */
    public static class ResumableSub_SaveScoresPrompt extends BA.ResumableSub {
        int _rootwidth = 0;
        int _rootheight = 0;
        Common.ResumableSubWrapper _dialogresultgetter = null;
        b4xeasydialogs._inputdialogresult _dialogresult = null;
        boolean _dummy = false;
        b4xmainpage parent;

        public ResumableSub_SaveScoresPrompt(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("164094209", "MainPage SaveScoresPrompt ScoringModule.PlayerName Before="
                                + Common.SmartStringFormatter("", scoringmodule._playername), colorsextra._darkturquoise);
                        // Marks the win popup as showing while this runs.
                        parent._showingwinpopup = true;
                        break;

                    case 1:
                        this.state = 11;
                        // ask for a name only when none has been chosen yet
                        if (scoringmodule._playername.equals(parent._t("Add New Player Name"))
                                || scoringmodule._playername.equals("")) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Stops B4XPage_Resize from rebuilding while the keyboard is up.
                        parent._editingtextfield = true;
                        _rootwidth = parent._root.getWidth();
                        _rootheight = parent._root.getHeight();
                        // The pattern accepts 1 to 50 characters.
                        _dialogresultgetter = parent._easydialog._showtextinputdialog(parent._t("Enter your name for the top scores list."),
                                parent._t("OK"), "", parent._t("Cancel"), "^.{1,50}$");
                        Common.WaitFor("complete", ba, this, _dialogresultgetter);
                        this.state = 12;
                        return;

                    case 4:
                        this.state = 7;
                        if (_dialogresult.ButtonResponse == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        // Quote characters are removed before the name is saved.
                        scoringmodule._playername = _dialogresult.TextResponse.replace("'", "").replace("\"", "");
                        scoringmodule._adduser(ba, scoringmodule._playername, true);
                        break;

                    case 7:
                        this.state = 10;
                        if (_dialogresult.ButtonResponse == B4XViewWrapper.XUI.DialogResponse_Cancel) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        // Setting the name to the translated "Cancel" makes the check in case 1
                        // fail later, so a player who cancels is not asked again. A response other
                        // than positive or cancel leaves the name unchanged.
                        scoringmodule._playername = parent._t("Cancel");
                        break;

                    case 10:
                        this.state = 11;
                        break;

                    case 11:
                        this.state = -1;
                        // The win popup flag is cleared on every path.
                        parent._showingwinpopup = false;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 12:
                        this.state = 4;
                        _dialogresult = (b4xeasydialogs._inputdialogresult) result[0];
                        // The dialog is closed, so resizes may rebuild again.
                        parent._editingtextfield = false;
                        // The views are rebuilt after the dialog, before its answer is used.
                        Common.WaitFor("complete", ba, this, parent._createviewsandinitialize(parent._firsttime));
                        this.state = 13;
                        return;

                    case 13:
                        this.state = 4;
                        _dummy = (Boolean) result[0];
                        // Restoring state is started without waiting.
                        parent._ui_restore_state("SaveScoresPrompt");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the header contents: the hidden count labels, the clock box, the mine box and the
     * middle panel. Each view is removed before it is made again, so repeated calls never double
     * it.
     */
    public static class ResumableSub_Setup_TopUI extends BA.ResumableSub {
        LabelWrapper _mmc = null;
        LabelWrapper _mcl = null;
        b4xmainpage parent;
        B4XViewWrapper _minepanel;

        public ResumableSub_Setup_TopUI(b4xmainpage parent, B4XViewWrapper _minepanel) {
            this.parent = parent;
            this._minepanel = _minepanel;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 6;
                        // The panel passed in, the field panel, is emptied first.
                        if (_minepanel.IsInitialized()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _minepanel.RemoveAllViews();
                        break;

                    case 6:
                        this.state = 7;
                        // Clears a stale button-down flag from before the rebuild.
                        parent._buttondown = false;
                        parent._check_load_ads();
                        break;

                    case 7:
                        this.state = 12;
                        if (parent._minemarkedcount.IsInitialized()) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        parent._minemarkedcount.RemoveViewFromParent();
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 18;
                        if (parent._minecountlabel.IsInitialized()) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 18;
                        parent._minecountlabel.RemoveViewFromParent();
                        break;

                    case 18:
                        this.state = 19;
                        // Hidden, but its text holds the remaining mine count that _update_marked
                        // reads and draws.
                        _mmc = new LabelWrapper();
                        _mmc.Initialize(ba, "MarkedMines");
                        parent._minemarkedcount = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmc.getObject());
                        // Placed in pixels, near the right of the content width.
                        _minepanel.AddView((View) parent._minemarkedcount.getObject(), parent._w - 80, 25, 55, 55);
                        break;

                    case 19:
                        this.state = 24;
                        if (parent._timebox.IsInitialized()) {
                            this.state = 21;
                        }
                        break;

                    case 21:
                        this.state = 24;
                        parent._timebox.RemoveViewFromParent();
                        break;

                    case 24:
                        this.state = 25;
                        parent._timebox = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // 95 by 48dip, vertically centred on the header less 26dip, from 5dip in
                        // from the left.
                        parent._panelcontent.AddView((View) parent._timebox.getObject(), Common.DipToCurrent(5),
                                (int) (parent._toppanel.getHeight() / 2.0 - Common.DipToCurrent(26)),
                                Common.DipToCurrent(95), Common.DipToCurrent(48));
                        // The digit views come from the tbox layout, so they are sized only after
                        // it has loaded.
                        parent._set_tbox();
                        parent._resizedigits();
                        break;

                    case 25:
                        this.state = 30;
                        if (parent._minebox.IsInitialized()) {
                            this.state = 27;
                        }
                        break;

                    case 27:
                        this.state = 30;
                        parent._minebox.RemoveViewFromParent();
                        break;

                    case 30:
                        this.state = 31;
                        parent._minebox = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // The mine box sits 95dip in from the root's right edge, 80dip wide.
                        parent._panelcontent.AddView((View) parent._minebox.getObject(), parent._root.getWidth() - Common.DipToCurrent(95),
                                (int) (parent._toppanel.getHeight() / 2.0 - Common.DipToCurrent(26)),
                                Common.DipToCurrent(80), Common.DipToCurrent(48));
                        parent._minebox.RemoveAllViews();
                        // The mine counter's digit views come from the mbox layout.
                        parent._minebox.LoadLayout("mbox", ba);
                        parent._timebox.setColor(imagemodule._themecolor.clockbackground);
                        parent._minebox.setColor(imagemodule._themecolor.minecounterbackground);
                        Common.LogImpl("158982465", "minebox.width=" + Common.SmartStringFormatter("", parent._minebox.getWidth())
                                + ", mdigit0.width=" + Common.SmartStringFormatter("", parent._mdigit0.getWidth()), colorsextra._darkmagenta);
                        // All digits start at zero.
                        parent._digit1.SetBitmap(parent._chromenums[0].getObject());
                        parent._digit2.SetBitmap(parent._chromenums[0].getObject());
                        parent._digit3.SetBitmap(parent._chromenums[0].getObject());
                        parent._digit4.SetBitmap(parent._chromenums[0].getObject());
                        parent._colonimg.SetBitmap(parent._chromecolon.getObject());
                        parent._mdigit1.SetBitmap(parent._chromenums[0].getObject());
                        parent._mdigit2.SetBitmap(parent._chromenums[0].getObject());
                        break;

                    case 31:
                        this.state = 36;
                        if (parent._miduipanel.IsInitialized()) {
                            this.state = 33;
                        }
                        break;

                    case 33:
                        this.state = 36;
                        parent._miduipanel.RemoveAllViews();
                        parent._miduipanel.RemoveViewFromParent();
                        break;

                    case 36:
                        this.state = 37;
                        parent._miduipanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // The dimensions use the boxes just placed.
                        parent._setupmidpaneldimensions();
                        parent._panelcontent.AddView((View) parent._miduipanel.getObject(), parent._mpleft, parent._mptop, parent._mpwidth, parent._mpheight);
                        // The middle panel holds the restart button, the settings button and the
                        // mode button.
                        parent._miduipanel.LoadLayout("topui", ba);
                        break;

                    case 37:
                        this.state = 40;
                        // show the attention arrow once, until the settings have been opened
                        if (Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("SettingsClicked", false)))
                                && Common.Not(parent._timeenabled)
                                && Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("AttentionArrowShown", false)))) {
                            this.state = 39;
                        }
                        break;

                    case 39:
                        this.state = 40;
                        // Waits a second before the attention arrow shows.
                        Common.Sleep(ba, this, 1000);
                        this.state = 41;
                        return;

                    case 40:
                        this.state = -1;
                        // Button bitmaps are loaded at the middle panel's size.
                        imagemodule._loadotherthemeimages(ba, parent._currentthemestring, parent._mpwidth, parent._mpheight);
                        parent._button1.SetBitmap(imagemodule._theme.smiley.Resize(parent._button1.getWidth(), parent._button1.getHeight(), true).getObject());
                        parent._settingsbutton.SetBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "hamburger.png",
                                parent._settingsbutton.getWidth(), parent._settingsbutton.getHeight(), true).getObject());
                        parent._actionbutton_set_icon();
                        parent._minemarkedcount.setTextColor(Colors.Yellow);
                        parent._minemarkedcount.SetTextAlignment("CENTER", "RIGHT");
                        // The count starts at the game's total before _update_marked draws it.
                        parent._minemarkedcount.setText(BA.ObjectToCharSequence(parent._totalmines));
                        parent._update_marked();
                        parent._minemarkedcount.setVisible(false);
                        _mcl = new LabelWrapper();
                        _mcl.Initialize(ba, "MineCountLabel");
                        parent._minecountlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mcl.getObject());
                        // A second hidden label holds the text "Mines".
                        _minepanel.AddView((View) parent._minecountlabel.getObject(), parent._w - 105, 5, 80, 55);
                        parent._minecountlabel.setText(BA.ObjectToCharSequence("Mines"));
                        parent._minecountlabel.setVisible(false);
                        parent._minecountlabel.setTextColor(Colors.Yellow);
                        parent._minecountlabel.SetTextAlignment("CENTER", "RIGHT");
                        // The header, the content panel and the root all take the theme's field
                        // background.
                        parent._toppanel.setColor(imagemodule._themecolor.fieldbackground);
                        parent._panelcontent.setColor(imagemodule._themecolor.fieldbackground);
                        parent._root.setColor(imagemodule._themecolor.fieldbackground);
                        break;

                    case 41:
                        this.state = 40;
                        parent._showattentionarrow();
                        // Stored, so the arrow shows only once in total.
                        globalvars._kvs_global._put("AttentionArrowShown", true);
                        break;

                    default:
                        break;
                }
            }
        }
    }

/**
 * Lets the player pick a name. "Add New Player Name" is always the first entry, and picking it
 * sets that text as the name for the caller to act on.
 */
public static class ResumableSub_ShowPlayerList extends BA.ResumableSub {
    public ResumableSub_ShowPlayerList(b4xmainpage parent) {
				this.parent = parent;
			}
    b4xmainpage parent;
    List _namelist = null;
    Common.ResumableSubWrapper _dialogresultgetter = null;
    b4xeasydialogs._inputlistresult _dialogresult = null;

    @Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
			switch (state) {
				case -1:
Common.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
_namelist = new List();
_namelist.Initialize();
_namelist.Add(parent._t("Add New Player Name"));
// Every user saved by scoringmodule follows the first entry.
_namelist.AddAll(scoringmodule._get_users(ba));
if (true) break;

case 1:
//if
this.state = 22;
// With no saved users the dialog is skipped and the name is left as it was.
if (_namelist.getSize()>1) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_dialogresultgetter = parent._easydialog._showb4xinputlistdialog(parent._t("Player Name"),_namelist,parent._t("Cancel"),Common.True);
Common.WaitFor("complete", ba, this, _dialogresultgetter);
this.state = 23;
return;
case 23:
//C
this.state = 4;
_dialogresult = (b4xeasydialogs._inputlistresult) result[0];
;
Common.LogImpl("164225297","DialogResult.ListItemText = "+_dialogresult.ListItemText,0);
Common.LogImpl("164225298","DialogResult.ListItemIndex = "+BA.NumberToString(_dialogresult.ListItemIndex),0);
Common.LogImpl("164225299","DialogResult.Cancelled = "+BA.ObjectToString(_dialogresult.Cancelled),0);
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
// Any pick, the first entry included, becomes the name and is stored.
if (Common.Not(_dialogresult.Cancelled)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 18;
scoringmodule._playername = _dialogresult.ListItemText;
globalvars._kvs_global._put("Player",scoringmodule._playername);
 if (true) break;

case 11:
//C
this.state = 12;
;
if (true) break;

case 12:
//if
this.state = 17;
// Cancelling with no name sets the "Cancel" placeholder, which callers treat as no real name.
if (scoringmodule._playername.equals("")) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 17;
scoringmodule._playername = parent._t("Cancel");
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
// An error while applying the answer is only logged.
Common.LogImpl("164225311",Common.LastException(ba).getMessage(),0);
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
Common.ReturnFromResumableSub(this,Common.True);return;};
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

/**
 * Saves the last score under a real player name, choosing one first when needed.
 */
public static class ResumableSub_Top_Score extends BA.ResumableSub {
    public ResumableSub_Top_Score(b4xmainpage parent) {
				this.parent = parent;
			}
    b4xmainpage parent;
    boolean _success = false;

    @Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
Common.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//if
this.state = 4;
// A player is chosen first when this score is not yet saved or no name is set.
if (Common.Not(parent._lastscoresaved) || scoringmodule._playername.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
Common.WaitFor("complete", ba, this, parent._playerchoice());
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
if (Common.Not(scoringmodule._playername.equals("")) && Common.Not(scoringmodule._playername.equals(parent._t("Cancel"))) && Common.Not(scoringmodule._playername.equals(parent._t("Add New Player Name")))) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Placeholders never reach the scores table.
scoringmodule._savescoretodb(ba);
// Recorded, so a second Yes knows this player's score is already saved.
globalvars._lastsavedplayer = scoringmodule._playername;
parent._lastscoresaved = Common.True;
 if (true) break;

case 7:
//C
this.state = -1;
;
if (true) {
Common.ReturnFromResumableSub(this,Common.True);return;};
 if (true) break;

            }
        }
    }
}

/**
 * Builds the whole UI at the given size: the root and the dialogs, then the splash (held 2 s on
 * first start), then all views, and on first start the saved game.
 */
public static class ResumableSub_UI_Create extends BA.ResumableSub {
    public ResumableSub_UI_Create(b4xmainpage parent,int _width,int _height) {
				this.parent = parent;
				this._width = _width;
this._height = _height;
			}
    b4xmainpage parent;
    int _width;
    int _height;
    boolean _debug = false;
    boolean _dummy = false;

    @Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
			switch (state) {
				case -1:
Common.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
// The root takes the requested size before anything is measured from it.
parent._root.setWidth(_width);
parent._root.setHeight(_height);
parent._easydialog._initialize(ba,parent._root);
parent._fieldproperties.Initialize();
// The install time is read before anything uses it.
parent._checksetinstalldate();
// Binds the native object to this context, which the vibration calls need.
parent._nativeme.InitializeContext(ba);
parent._root.setColor(Colors.Black);
_debug = Common.False;
// Localization is set up before the splash and the views use translated text.
starter._initlocalization();
if (true) break;

case 1:
//C
this.state = 12;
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
// An old splash is emptied before a new one is made.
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
// A failure while emptying the splash is only logged.
Common.LogImpl("154984739",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 0;
;
parent._splashpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
parent._root.AddView((View)(parent._splashpanel.getObject()),0,0,parent._root.getWidth(),parent._root.getHeight());
parent._splashpanel.LoadLayout("splash",ba);
labelsextra._autosizetext(ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent._splashlabel.getObject())),parent._t("Minesweeper Pro"));
// The splash counts as showing only on first start.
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
// On first start the splash stays up for 2 seconds.
Common.Sleep(ba,this,2000);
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
// Views are built with the first-start flag, which loads the sounds on the first run only.
Common.WaitFor("complete", ba, this, parent._createviewsandinitialize(parent._firsttime));
this.state = 26;
return;
case 26:
//C
this.state = 19;
_dummy = (Boolean) result[0];
;
// Tells B4XPage_Appear that views were built since the last restore.
parent._createdthistime = Common.True;
 if (true) break;

case 19:
//if
this.state = 24;
// Only the first build restores here; later builds are restored by B4XPage_Resize.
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
Common.ReturnFromResumableSub(this,Common.True);return;};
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
/**
 * Rebuilds the field from the saved game, starting over first when the size was set in
 * fit-to-screen mode or the language changed, then resumes the clock.
 */
public static class ResumableSub_UI_Restore_State extends BA.ResumableSub {
    public ResumableSub_UI_Restore_State(b4xmainpage parent,String _from) {
				this.parent = parent;
				this._from = _from;
			}
    b4xmainpage parent;
    String _from;
    boolean _shouldrestart = false;

    @Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
Common.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
Common.LogImpl("155115778","UI_Restore_State From="+Common.SmartStringFormatter("",_from)+", FirstTime="+Common.SmartStringFormatter("",parent._firsttime)+", LastLanguage="+Common.SmartStringFormatter("",parent._lastlanguage)+", Starter.Loc.Language="+Common.SmartStringFormatter("",starter._loc._getlanguage())+", SizeSet="+Common.SmartStringFormatter("",parent._sizeset),Colors.Magenta);
// The field is built again below, not kept.
parent._fieldloaded = Common.False;
parent._buttondown = Common.False;
// Any bubble from before goes away.
parent._checkremovesmileymessage();
// restart when the size is fixed or the language changed since the last restore
_shouldrestart = (parent._sizeset && Common.Not(parent._scrollable)) || (Common.Not(parent._lastlanguage.equals(starter._loc._getlanguage())) && Common.Not(parent._lastlanguage.equals("")));
// Recorded after the check, so only a later change triggers a restart.
parent._lastlanguage = starter._loc._getlanguage();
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
// Starting over stops the clock and drops the saved game, so _createfield makes a new one.
parent._stopandclearstatusvariables();
parent._clearsavedgame(Common.True,"UI_Restore_State");
 if (true) break;

case 4:
//if
this.state = 7;
// A scrollable field with a new cell size gets new cell dimensions but keeps its game.
if (parent._scrollable && parent._sizeset) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._set_grid_size2(parent._currentgametype);
 if (true) break;

case 7:
//C
this.state = -1;
;
// Builds the field, restoring the saved game when one is stored.
parent._createfield();
// The size change has now been used.
parent._sizeset = Common.False;
parent._createdthistime = Common.False;
// Resumes a running clock unless a dialog or the drawer holds it.
parent._process_resume("UI_Restore_State");
if (true) {
Common.ReturnFromResumableSub(this,Common.True);return;};
 if (true) break;

            }
        }
    }
}
/**
 * Saves a running game, or clears the stored one, unless the app is exiting after its own save,
 * and always stops the clock.
 */
public static class ResumableSub_UI_Save_State extends BA.ResumableSub {
    public ResumableSub_UI_Save_State(b4xmainpage parent) {
				this.parent = parent;
			}
    b4xmainpage parent;

    @Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
Common.ReturnFromResumableSub(this,null);
				return;

case 0:
//C
this.state = 1;
// Any resume prompt counts as closed.
parent._showingresumeprompt = Common.False;
if (true) break;

case 1:
//if
this.state = 10;
// During the exit save, nothing is saved or cleared again.
if (Common.Not(parent._savingandexiting)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// Only a running game is worth saving; otherwise the stored game is dropped.
if (parent._timeenabled) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
// Not exiting, so the current clock readings are saved.
parent._savecurrentgame(Common.False);
 if (true) break;

case 8:
//C
this.state = 9;
parent._clearsavedgame(Common.True,"UI_Save_State");
 if (true) break;

case 9:
//C
this.state = 10;
;
 if (true) break;

case 10:
//if
this.state = 15;
// The clock stops, so it does not run while the page is away.
if (parent._timeplayed.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 15;
parent._timeplayed._setenabled(Common.False);
 if (true) break;

case 15:
//C
this.state = -1;
;
if (true) {
Common.ReturnFromResumableSub(this,Common.True);return;};
 if (true) break;

            }
        }
    }
}

// Resumable "Win" sub; the state machine pauses at Sleep and continues in state 15.
public static class ResumableSub_Win extends BA.ResumableSub {
/**
 * Ends the game with a win: it scores it, plays the cheer, and after 600 ms clears the game and
 * offers to save the score.
 */
public ResumableSub_Win(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// count distinct players that have saved scores
scoringmodule._playercount = (int) Double.parseDouble(scoringmodule._sql1.ExecQuerySingleResult("SELECT COUNT(*) FROM (SELECT DISTINCT NAME FROM SCORES ORDER BY NAME) AS A"));
// The count of players is logged.
Common.LogImpl("160555266","ScoringModule.PlayerCount " + BA.NumberToString(scoringmodule._playercount),Colors.Magenta);
// The restart button shows the win image.
parent._button1.SetBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"win.png",parent._button1.getWidth(),parent._button1.getHeight(),Common.True).getObject());
parent._label1.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 1:
this.state = 4;
if (BA.ObjectToBoolean(globalvars._kvs_global._getdefault("Sound",Common.True))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._mp.Initialize();
// The cheer plays once, not looping.
parent._mp.Load(File.getDirAssets(),"kidscheer.mp3");
parent._mp.setLooping(Common.False);
parent._mp.Play();
 if (true) break;

case 4:
this.state = 5;
parent._gameinprogress = Common.False;
// The whole field is shown before the boards are cleared.
parent._reveal_field();
parent._timeplayed._setenabled(Common.False);
parent._timeenabled = Common.False;
// The scoring uses the elapsed time in whole seconds.
parent._score3ds = BA.numberCast(float.class, scoringmodule._score3ds(ba,parent._minefield,parent._fieldproperties.rows,parent._fieldproperties.cols,(int)((parent._timeplayed._getelapsedrealtime()/(double)1000))));
// Example: a score of 0.42 with 10 mines gives 420 + 500 = 920.
parent._finalscore = (float) (Common.Round(parent._score3ds*1000)+parent._totalmines*50);
// The last score is kept for saving and for the leaderboard.
scoringmodule._lastscore.Initialize();
scoringmodule._lastscore.GameScore = parent._finalscore;
scoringmodule._lastscore.ElapsedTime = parent._timeplayed._gettext();
scoringmodule._lastscore.Mines = parent._totalmines;
// The level name is read from the store.
scoringmodule._lastscore.Level = BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr","Beginner"));
parent._showingfield = Common.True;
// Waits 600 ms before clearing.
Common.Sleep(ba,this,600);
this.state = 15;
return;
case 15:
this.state = 5;
// Boards and the saved game go only after the pause, so the field stays visible.
parent._clearfielddata();
parent._clearsavedgame(Common.True,"Win");
 if (true) break;

case 5:
this.state = 10;
// A fit-to-screen field gets the restart overlay.
if (parent._currentfittype==layeredgridresponsehelper._gridtypes.FitParent) { 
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
// The win bubble opens only for a positive score and when it is not already showing.
if (parent._finalscore>0 && Common.Not(parent._showingwinpopup)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// Its Yes and No buttons go to the BubblePopup button handlers with the "Win" tag.
parent._smileybubble._initialize(ba,parent,parent._root,"Win");
parent._smileybubble._showwith2buttons(BA.ObjectToString(parent._t("You won!"))+Common.CRLF+parent._t("Score")+": "+BA.NumberToString(parent._finalscore)+Common.CRLF+BA.ObjectToString((parent._lastscoresaved==Common.True && globalvars._lastsavedplayer.equals(scoringmodule._playername) ? parent._t("Excellent work! Play again?") : parent._t("Save score?"))),Colors.Black,(int) (parent._root.getWidth()/(double)2),parent._toppanel.getTop()+parent._toppanel.getHeight(),parent._t("Yes"),parent._t("No"));
parent._showingwinpopup = Common.True;
 if (true) break;

case 14:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
