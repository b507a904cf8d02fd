/*
 * Loads scaled game images from the app's assets and picks background colors for one of three
 * named themes ("Classic", "Light", "Dark"), storing everything in static holders shared by all
 * callers. _process_globals must run first: it creates the bitmap holder, the color holder and the
 * eight-slot number array that both loaders write into. _loadboardthemeimages records the grid
 * cell size, fills the cell images at that size, then reloads the number images at the same size.
 * _loadotherthemeimages fills a separate set of square icons at its own edge length. Both loaders
 * set the same three background colors, so whichever runs last decides them.
 */
package raldadex.minegamespro;

import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

/**
 * Its loaders are static and keep all theme state in the static fields below, so readers always
 * see the most recent load.
 */
public class imagemodule {
    private static imagemodule mostCurrent = new imagemodule();
    /**
     * Null until _process_globals runs; the loaders read IsInitialized on it, so calling them
     * before that throws a NullPointerException.
     */
    public static _themebitmaps _theme = null;
    public static _themecolors _themecolor = null;
    /**
     * Cell size in pixels, set only by _loadboardthemeimages and read by _lb and
     * _loadfieldnumbers; both stay 0 until that call.
     */
    public static int _griditemwidth = 0;
    public static int _griditemheight = 0;
    /**
     * Eight slots, where index n holds the image for the number n + 1.
     */
    public static B4XViewWrapper.B4XBitmapWrapper[] _fieldnumbers = null;
    public Common __c = null;
    public dateutils _dateutils = null;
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
     * Every call throws, so no instance is ever handed out this way.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /** Loads an asset bitmap scaled to the grid item size, without keeping the aspect ratio. */
    public static B4XViewWrapper.B4XBitmapWrapper _lb(BA ba, String fileName) throws Exception {
        // Because the aspect ratio is not kept, a cell of 40 by 30 stretches the image to exactly
        // 40 by 30.
        return B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), fileName, _griditemwidth, _griditemheight, false);
    }

    /**
     * Uses width and height as the cell size for every board image and number image; always
     * returns an empty string.
     */
    public static String _loadboardthemeimages(BA ba, String themeName, int width, int height) throws Exception {
        // Initialize sets all three colors to 0, but each branch below overwrites them, so the
        // check only matters on the first call.
        if (Common.Not(_themecolor.IsInitialized)) {
            _themecolor.Initialize();
        }
        // The size must be stored before any _lb call, because _lb and _loadfieldnumbers read
        // these statics instead of taking parameters.
        _griditemheight = height;
        _griditemwidth = width;
        // Initialize replaces every bitmap slot with a new empty wrapper. It runs only once, and
        // later calls overwrite the slots directly.
        if (Common.Not(_theme.IsInitialized)) {
            _theme.Initialize();
        }
        // Matching gives 0 for "Classic", 1 for "Light" and 2 for "Dark". The nested tests check
        // each index in turn, so "Dark" fails the first two tests and takes the else of the third,
        // while a name matching none of the three reaches the innermost branch.
        int themeIndex = BA.switchObjectToInt(themeName, "Classic", "Light", "Dark");
        if (themeIndex != 0) {
            if (themeIndex != 1) {
                if (themeIndex != 2) {
                    // Unknown theme: fall back to the classic images
                    _theme.gridsquare = _lb(ba, "classicthemeclassicsquare.png");
                    _theme.clearsquare = _lb(ba, "classicthemeclear.png");
                    _theme.marked = _lb(ba, "classicthememarked.png");
                    _theme.questioned = _lb(ba, "classicthemequestioned.png");
                    _theme.mine = _lb(ba, "classicthememine.png");
                    _theme.explode = _lb(ba, "classicthemeexploded.png");
                    _theme.wrong = _lb(ba, "classicthemewrong.png");
                    _themecolor.clockbackground = Color.BLACK;
                    _themecolor.minecounterbackground = Color.BLACK;
                    _themecolor.fieldbackground = Color.LTGRAY;
                } else {
                    _theme.gridsquare = _lb(ba, "darkthemedarkblock.png");
                    _theme.clearsquare = _lb(ba, "darkthemedarkclear.png");
                    _theme.marked = _lb(ba, "darkthemedarkflag.png");
                    _theme.questioned = _lb(ba, "darkthemequestioned.png");
                    _theme.mine = _lb(ba, "darkthemedarkmine.png");
                    _theme.explode = _lb(ba, "darkthemeexplode.png");
                    _theme.wrong = _lb(ba, "darkthemewrong.png");
                    // The dark theme uses one gray, RGB 88, 89, 91, for all three backgrounds.
                    _themecolor.clockbackground = B4XViewWrapper.XUI.Color_RGB(88, 89, 91);
                    _themecolor.minecounterbackground = B4XViewWrapper.XUI.Color_RGB(88, 89, 91);
                    _themecolor.fieldbackground = B4XViewWrapper.XUI.Color_RGB(88, 89, 91);
                }
            } else {
                _theme.gridsquare = _lb(ba, "lightthemelightblock.png");
                _theme.clearsquare = _lb(ba, "lightthemelightclear.png");
                _theme.marked = _lb(ba, "lightthemelightflag.png");
                _theme.questioned = _lb(ba, "lightthemequestioned.png");
                _theme.mine = _lb(ba, "lightthemelightmine.png");
                _theme.explode = _lb(ba, "lightthemeexplode.png");
                _theme.wrong = _lb(ba, "lightthemewrong.png");
                _themecolor.clockbackground = Color.LTGRAY;
                _themecolor.minecounterbackground = Color.LTGRAY;
                _themecolor.fieldbackground = Color.LTGRAY;
            }
        } else {
            _theme.gridsquare = _lb(ba, "classicthemeclassicsquare.png");
            _theme.clearsquare = _lb(ba, "classicthemeclear.png");
            _theme.marked = _lb(ba, "classicthememarked.png");
            _theme.questioned = _lb(ba, "classicthemequestioned.png");
            _theme.mine = _lb(ba, "classicthememine.png");
            _theme.explode = _lb(ba, "classicthemeexploded.png");
            _theme.wrong = _lb(ba, "classicthemewrong.png");
            _themecolor.clockbackground = Color.BLACK;
            _themecolor.minecounterbackground = Color.BLACK;
            _themecolor.fieldbackground = Color.LTGRAY;
        }
        // The number images carry no theme in their file names, but they are reloaded here so they
        // match the cell size just stored.
        _loadfieldnumbers(ba);
        return "";
    }

    /** Loads the number images "1.png" to "8.png" into slots 0 to 7. */
    public static String _loadfieldnumbers(BA ba) throws Exception {
        // Index 0 loads "1.png" and index 7 loads "8.png"; this needs the eight-slot array created
        // by _process_globals.
        for (int index = 0; index <= 7; index++) {
            // Unlike _lb, this keeps the aspect ratio, so a non-square source fits within the cell
            // instead of stretching.
            _fieldnumbers[index] = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                    Common.SmartStringFormatter("", index + 1) + ".png", _griditemwidth, _griditemheight, true);
        }
        return "";
    }

    /**
     * Loads square icons at one edge length, independent of the grid cell size, plus a one-pixel
     * image. It shares the theme and color holders with the board loader, so calling it for the
     * same theme after that loader rewrites the colors with identical values.
     */
    public static String _loadotherthemeimages(BA ba, String themeName, int size, int maxSize) throws Exception {
        if (Common.Not(_themecolor.IsInitialized)) {
            _themecolor.Initialize();
        }
        if (Common.Not(_theme.IsInitialized)) {
            _theme.Initialize();
        }
        // Clamp first, then default. Size 300 with maxSize 200 becomes 200, and size 0 becomes 150
        // dip scaled to the device. If maxSize is 0, any positive size is clamped to 0 and then
        // also gets the 150 dip default.
        if (size > maxSize) {
            size = maxSize;
        }
        if (size == 0) {
            size = Common.DipToCurrent(150);
        }
        int themeIndex = BA.switchObjectToInt(themeName, "Classic", "Light", "Dark");
        if (themeIndex != 0) {
            if (themeIndex != 1) {
                if (themeIndex != 2) {
                    // An unrecognised name gets classic-style icons and the classic colors,
                    // matching the board loader's fallback.
                    _theme.smiley = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightsmile.png",
                            size, size, true);
                    _theme.frowny = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "lightthemelightlost.png", size, size, true);
                    _theme.riskit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "classicthemeriskit.png", size, size, true);
                    _theme.markit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "classicthememarked.png", size, size, true);
                    _theme.questionit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "classicthemequestionit.png", size, size, true);
                    _themecolor.clockbackground = Color.BLACK;
                    _themecolor.minecounterbackground = Color.BLACK;
                    _themecolor.fieldbackground = Color.LTGRAY;
                } else {
                    // Every theme uses the same smiley image; only the other icons and the colors
                    // vary.
                    _theme.smiley = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightsmile.png",
                            size, size, true);
                    _theme.frowny = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "darkthemedarklost.png", size, size, true);
                    _theme.riskit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "darkthemeriskit.png", size, size, true);
                    _theme.markit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "darkthememarkit.png", size, size, true);
                    _theme.questionit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                            "darkthemequestionit.png", size, size, true);
                    _themecolor.clockbackground = B4XViewWrapper.XUI.Color_RGB(88, 89, 91);
                    _themecolor.minecounterbackground = B4XViewWrapper.XUI.Color_RGB(88, 89, 91);
                    _themecolor.fieldbackground = B4XViewWrapper.XUI.Color_RGB(88, 89, 91);
                }
            } else {
                _theme.smiley = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightsmile.png", size, size,
                        true);
                _theme.frowny = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                        "lightthemelightlost.png", size, size, true);
                _theme.riskit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightthemeriskit.png",
                        size, size, true);
                _theme.markit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightthememarkit.png",
                        size, size, true);
                _theme.questionit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                        "lightthemequestionit.png", size, size, true);
                _themecolor.clockbackground = Color.LTGRAY;
                _themecolor.minecounterbackground = Color.LTGRAY;
                _themecolor.fieldbackground = Color.LTGRAY;
            }
        } else {
            _theme.smiley = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightsmile.png", size, size,
                    true);
            _theme.frowny = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "lightthemelightlost.png",
                    size, size, true);
            _theme.riskit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "classicthemeriskit.png",
                    size, size, true);
            _theme.markit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "classicthememarkit.png",
                    size, size, true);
            _theme.questionit = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                    "classicthemequestionit.png", size, size, true);
            _themecolor.clockbackground = Color.BLACK;
            _themecolor.minecounterbackground = Color.BLACK;
            _themecolor.fieldbackground = Color.LTGRAY;
        }
        // Loaded for every theme at its natural size, with no resize.
        _theme.transparentpixel = B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "1px.png");
        return "";
    }

    /**
     * Creates fresh holders and resets the cell size to 0. The new holders start with
     * IsInitialized false, so the first loader to run calls Initialize on each.
     */
    public static String _process_globals() throws Exception {
        _theme = new _themebitmaps();
        _themecolor = new _themecolors();
        _griditemwidth = 0;
        _griditemheight = 0;
        _fieldnumbers = new B4XViewWrapper.B4XBitmapWrapper[8];
        // Each slot gets an empty wrapper, so the array holds no nulls before _loadfieldnumbers
        // fills it.
        for (int index = 0; index < _fieldnumbers.length; index++) {
            _fieldnumbers[index] = new B4XViewWrapper.B4XBitmapWrapper();
        }
        return "";
    }

    /**
     * Background colors for the clock, the mine counter and the field area, stored as Android ARGB
     * ints such as Color.BLACK.
     */
    public static class _themecolors {
        public boolean IsInitialized;
        public int clockbackground;
        public int fieldbackground;
        public int minecounterbackground;

        /**
         * All three become 0, which is fully transparent in ARGB, until a loader assigns the theme
         * colors.
         */
        public void Initialize() {
            IsInitialized = true;
            clockbackground = 0;
            minecounterbackground = 0;
            fieldbackground = 0;
        }

        /**
         * Gives a text dump of the fields for logging.
         */
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Named image slots written by the two loaders. The cell images come from
     * _loadboardthemeimages, and smiley, frowny, riskit, markit, questionit and transparentpixel
     * come from _loadotherthemeimages.
     */
    public static class _themebitmaps {
        public boolean IsInitialized;
        public B4XViewWrapper.B4XBitmapWrapper clearsquare;
        public B4XViewWrapper.B4XBitmapWrapper explode;
        public B4XViewWrapper.B4XBitmapWrapper frowny;
        public B4XViewWrapper.B4XBitmapWrapper gridsquare;
        public B4XViewWrapper.B4XBitmapWrapper marked;
        public B4XViewWrapper.B4XBitmapWrapper markit;
        public B4XViewWrapper.B4XBitmapWrapper mine;
        public B4XViewWrapper.B4XBitmapWrapper questioned;
        public B4XViewWrapper.B4XBitmapWrapper questionit;
        public B4XViewWrapper.B4XBitmapWrapper riskit;
        public B4XViewWrapper.B4XBitmapWrapper smiley;
        public B4XViewWrapper.B4XBitmapWrapper transparentpixel;
        public B4XViewWrapper.B4XBitmapWrapper wrong;

        /**
         * Every slot receives a fresh empty wrapper, so readers see non-null but unloaded bitmaps
         * until a loader fills them.
         */
        public void Initialize() {
            IsInitialized = true;
            gridsquare = new B4XViewWrapper.B4XBitmapWrapper();
            clearsquare = new B4XViewWrapper.B4XBitmapWrapper();
            smiley = new B4XViewWrapper.B4XBitmapWrapper();
            frowny = new B4XViewWrapper.B4XBitmapWrapper();
            marked = new B4XViewWrapper.B4XBitmapWrapper();
            questioned = new B4XViewWrapper.B4XBitmapWrapper();
            mine = new B4XViewWrapper.B4XBitmapWrapper();
            explode = new B4XViewWrapper.B4XBitmapWrapper();
            riskit = new B4XViewWrapper.B4XBitmapWrapper();
            markit = new B4XViewWrapper.B4XBitmapWrapper();
            questionit = new B4XViewWrapper.B4XBitmapWrapper();
            wrong = new B4XViewWrapper.B4XBitmapWrapper();
            transparentpixel = new B4XViewWrapper.B4XBitmapWrapper();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
