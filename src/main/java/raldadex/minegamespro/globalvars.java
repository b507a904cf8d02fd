/*
 * Process-wide settings and shared stores, kept in static fields so every module reads the same
 * values. _process_globals must run first. It creates the two key-value stores and the
 * remote-config holder, and it sets fixed defaults such as the marketplace, OS tag, internal
 * directory and the maximum rows and columns. _load_remoteconfigdefaults then resets that holder
 * and returns the default remote-config values as a map keyed by platform-specific names.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

/**
 * Process-wide static state. The field initializers hold only until _process_globals assigns the
 * real values.
 */
public class globalvars {
    private static globalvars mostCurrent = new globalvars();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public Common __c = null;
    public static int _api = 0;
    public static keyvaluestore _kvs_global = null;
    public static keyvaluestore _kvs_temp = null;
    public static String _marketplace = "";
    public static String _os = "";
    public static boolean _adsenabled = false;
    public static boolean _darkmode = false;
    public static String _dir = "";
    public static _remoteconfigdata _remotecfgdata = null;
    /**
     * Record for remote config values; IsInitialized stays false until Initialize runs.
     */
    public static class _remoteconfigdata {
        public boolean IsInitialized;
        public boolean ClickAnimation;
        public String DefaultTheme;
        public int GridType;
        public int AdsInterstitialsTimeBetween;

        /**
         * Sets every field back to its empty or zero value, so calling it again discards earlier
         * values.
         */
        public void Initialize() {
            IsInitialized = true;
            ClickAnimation = false;
            DefaultTheme = "";
            GridType = 0;
            AdsInterstitialsTimeBetween = 0;
        }

        @Override
        public String toString() {
            // BA.TypeToString builds the text from this object's fields.
            return BA.TypeToString(this, false);
        }
    }

    public static int _maxrowsandcolumns = 0;
    public static String _lastsavedplayer = "";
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
    public static String _process_globals() throws Exception {
        _api = 100;
        _kvs_global = new keyvaluestore();
        _kvs_temp = new keyvaluestore();
        _marketplace = "Google";
        _os = "b4x_Android";
        _adsenabled = false;
        _darkmode = false;
        // Read from the platform when the process globals run.
        _dir = File.getDirInternal();
        _remotecfgdata = new _remoteconfigdata();
        _maxrowsandcolumns = 35;
        _lastsavedplayer = "";
        return "";
    }

    // Resets the local remote config data and returns the default remote config values.
    public static Map _load_remoteconfigdefaults(BA ba) throws Exception {
        // Needs _process_globals to have created _remotecfgdata first, or this call fails on null.
        // Initialize zeroes AdsInterstitialsTimeBetween and nothing sets it again, so the local
        // value stays 0 while the returned map carries 60 for that key.
        _remotecfgdata.Initialize();
        _remotecfgdata.ClickAnimation = false;
        _remotecfgdata.DefaultTheme = "Classic";
        _remotecfgdata.GridType = 0;
        // createMap reads the array as key, value pairs, giving four entries; the click animation,
        // theme and grid type defaults match the local fields set above.
        return Common.createMap(new Object[]{"MS_ClickAnimation_Android", Common.False,"MS_DefaultTheme_Android", "Classic","MS_GridType_Android", 0,"MS_AdsInterstitialsTimeBetween_Seconds_Android", 60});
    }
}
