package raldadex.minegamespro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class stringhelper {
    private static stringhelper mostCurrent = new stringhelper();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public adocumentation _adocumentation = null;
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

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _addlz(BA ba, String s) throws Exception {
        return s.length() == 1 ? "0" + s : s;
    }

    public static String _addnleadzeros(BA ba, String s, int n) throws Exception {
        if (s.length() < n) {
            int last = n - s.length() - 1;
            for (int i2 = 0; i2 <= last; i2++) {
                s = "0" + s;
            }
        }
        return s;
    }

    public static boolean _containsanyoflist(BA ba, String s, List l) throws Exception {
        int n = l.getSize();
        boolean res = false;
        for (int i2 = 0; i2 < n; i2++) {
            String key = BA.ObjectToString(l.Get(i2));
            if (key.contains("~")) {
                // "word~phrase": contains word but not phrase
                String word = Regex.Split("~", key)[0];
                String phrase = Regex.Split("~", key)[1];
                if (s.toLowerCase().contains(word.toLowerCase()) && Common.Not(s.toLowerCase().contains(phrase.toLowerCase()))) {
                    return true;
                }
            } else if (key.contains("@")) {
                // "word@offset": word found at the given position, "Start" meaning position 0
                String word = Regex.Split("@", key)[0];
                String offset = Regex.Split("@", key)[1];
                if (offset.equals("Start")) {
                    s = _removeleadingwhitespace(ba, s.trim());
                    offset = BA.NumberToString(0);
                }
                if (s.toLowerCase().indexOf(word.toLowerCase()) == Double.parseDouble(offset)) {
                    return true;
                }
            } else if (key.contains("^")) {
                // "^word": word must appear as a distinct word
                if (_containsdistinctword(ba, key.replace("^", ""), s, false)) {
                    return true;
                }
            } else if (s.toLowerCase().contains(key.toLowerCase())) {
                return true;
            }
        }
        return res;
    }

    public static boolean _containsdistinctword(BA ba, String word, String s, boolean matchcase) throws Exception {
        String stripped = _removeallwhitespace(ba, BA.ObjectToString(matchcase ? s : s.toLowerCase()));
        String[] tokens = Regex.Split("[^a-zA-Z]", stripped);
        List l2 = Common.ArrayToList(tokens);
        boolean res = false;
        if (l2.IsInitialized() && l2.getSize() > 0) {
            res = l2.IndexOf(matchcase ? word : word.toLowerCase()) != -1;
        }
        if (word.equals("Case")) {
            s.contains("Case");
        }
        return res;
    }

    public static String _convertandroidfilereferenceshtmltoios(BA ba, String s) throws Exception {
        return s.replace("file:///android_asset/", "file://" + Common.SmartStringFormatter("", File.getDirAssets()) + "/");
    }

    public static String _convertarabicnumberstoenglish(BA ba, String s) throws Exception {
        List l2 = Common.ArrayToList(new Object[]{"١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩", "٠"});
        Object[] objs = {"١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩", "٠"};
        String res = s;
        for (int i2 = 0; i2 < 10; i2++) {
            String element = BA.ObjectToString(objs[i2]);
            res = res.replace(element, _isval2(ba, BA.NumberToString(l2.IndexOf(element) + 1), BA.NumberToString(10), BA.NumberToString(0), BA.NumberToString(l2.IndexOf(element) + 1)));
        }
        return res;
    }

    public static String _convertto12hrtime(BA ba, String s, boolean leadingzeros) throws Exception {
        String res;
        String timeval = _convertarabicnumberstoenglish(ba, s);
        String res2 = _convertarabicnumberstoenglish(ba, timeval);
        boolean success = false;
        String timeval2 = timeval.toUpperCase();
        String formatold = DateTime.getTimeFormat();
        try {
            if (Common.Not(timeval2.indexOf("A") > -1) && Common.Not(timeval2.indexOf("P") > -1)) {
                timeval2 = timeval2.trim();
                if (timeval2.length() == 5) {
                    timeval2 = timeval2 + ":00";
                }
                if (timeval2.length() == 4 && timeval2.indexOf(":") == 1) {
                    timeval2 = "0" + timeval2 + ":00";
                }
                DateTime.setTimeFormat("HH:mm:ss");
                long ticks = DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()), timeval2);
                if (leadingzeros) {
                    DateTime.setTimeFormat("hh:mm a");
                } else {
                    DateTime.setTimeFormat("h:mm a");
                }
                res2 = DateTime.Time(ticks);
                DateTime.setTimeFormat(formatold);
            }
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            DateTime.setTimeFormat(formatold);
            res2 = _convertto12hrtime_manually(ba, timeval2, leadingzeros);
        }
        if (Common.Not(timeval2.indexOf("A") > -1) && Common.Not(timeval2.indexOf("P") > -1 ? true : success)) {
            res = _convertto12hrtime_manually(ba, timeval2, leadingzeros);
        } else {
            res = res2;
        }
        return res;
    }

    public static String _convertto12hrtime_manually(BA ba, String s, boolean leadingzeros) throws Exception {
        String timeval = _convertarabicnumberstoenglish(ba, s);
        String res = _convertarabicnumberstoenglish(ba, timeval);
        String timeval2 = timeval.toUpperCase();
        if (Common.Not(timeval2.indexOf("A") > -1) && Common.Not(timeval2.indexOf("P") > -1)) {
            String timeval3 = timeval2.trim();
            int hour = (int) Double.parseDouble(Regex.Split(":", timeval3)[0]);
            String minutes = Regex.Split(":", timeval3)[1];
            String ampm = "PM";
            if (hour > 12) {
                if (hour >= 24) {
                    ampm = "AM";
                }
                hour -= 12;
            } else if (hour != 12) {
                ampm = "AM";
            }
            if (hour == 0) {
                ampm = "AM";
            }
            res = _addlz(ba, BA.NumberToString(hour)) + ":" + minutes + " " + ampm;
        }
        return res;
    }

    public static String _convertto24hrtime(BA ba, String s, boolean leadingzeros) throws Exception {
        String timeval = _convertarabicnumberstoenglish(ba, s).toUpperCase();
        String res = _convertarabicnumberstoenglish(ba, timeval);
        String formatold = DateTime.getTimeFormat();
        try {
            if (timeval.indexOf("A") > -1 || timeval.indexOf("P") > -1) {
                DateTime.setTimeFormat("h:mm a");
                long ticks = DateTime.DateTimeParse(DateTime.Date(DateTime.getNow()), timeval);
                if (leadingzeros) {
                    DateTime.setTimeFormat("HH:mm");
                } else {
                    DateTime.setTimeFormat("H:mm");
                }
                res = DateTime.Time(ticks);
                DateTime.setTimeFormat(formatold);
            }
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            DateTime.setTimeFormat(formatold);
            res = _convertto24hrtime_manually(ba, timeval, leadingzeros);
        }
        return res;
    }

    public static String _convertto24hrtime_manually(BA ba, String s, boolean leadingzeros) throws Exception {
        String timeval = _convertarabicnumberstoenglish(ba, s);
        String res = _convertarabicnumberstoenglish(ba, timeval);
        String timeval2 = timeval.toUpperCase();
        if (timeval2.indexOf("A") > -1 || timeval2.indexOf("P") > -1) {
            String timeval3 = timeval2.trim();
            int hour = (int) Double.parseDouble(Regex.Split(":", timeval3)[0]);
            String minutes = Regex.Split(":", Regex.Split(" ", timeval3)[0])[1];
            String ampm = Regex.Split(" ", timeval3)[1];
            if (ampm.toUpperCase().contains("A")) {
                ampm = "AM";
            }
            if (ampm.toUpperCase().contains("P")) {
                ampm = "PM";
            }
            Common.LogImpl("167502092", "Hour = " + Common.SmartStringFormatter("", hour) + ", Minute = " + Common.SmartStringFormatter("", minutes) + ", AMPM = " + Common.SmartStringFormatter("", ampm), 0);
            if (ampm.equals("PM") && hour < 12) {
                hour += 12;
            }
            if (ampm.equals("AM") && hour == 12) {
                hour = 0;
            }
            res = _addlz(ba, BA.NumberToString(hour)) + ":" + minutes;
        }
        return res;
    }

    public static Object _createfileprovideruri(BA ba, String filefolder, String filename) throws Exception {
        JavaObject uriObj = new JavaObject();
        JavaObject context = new JavaObject();
        if (ba.processBA != null) {
            ba = ba.processBA;
        }
        context.InitializeContext(ba);
        uriObj.InitializeStatic("androidx.core.content.FileProvider");
        JavaObject fileObj = new JavaObject();
        fileObj.InitializeNewInstance("java.io.File", new Object[]{filefolder, filename});
        return uriObj.RunMethod("getUriForFile", new Object[]{context.getObject(), B4AApplication.getPackageName() + ".provider", fileObj.getObject()});
    }

    public static String _escapestring(BA ba, String s) throws Exception {
        return s.replace("\"", "\\\"").replace("\n", "\\n").replace("\t", "\\t").replace("/", "\\/");
    }

    public static String _fixdate(BA ba, String source) throws Exception {
        boolean weAdjustedFormat = false;
        String oldDateFormat = DateTime.getDateFormat();
        String oldTimeFormat = DateTime.getTimeFormat();
        String newDateFormat = "yyyy-MM-dd";
        String newTimeFormat = "HH:mm";
        if (source.contains("/")) {
            weAdjustedFormat = true;
            DateTime.setDateFormat("M/d/yyyy");
            DateTime.setTimeFormat("H:m");
            String datepart = source.substring(0, source.indexOf(" "));
            String timepart = source.substring(source.indexOf(" ") + 1);
            DateTime.DateParse(datepart);
            long ticks = DateTime.DateTimeParse(datepart, timepart);
            DateTime.setDateFormat(newDateFormat);
            if (source.indexOf(":") == source.lastIndexOf(":")) {
                DateTime.setTimeFormat(newTimeFormat);
            } else {
                DateTime.setTimeFormat("HH:mm:ss");
            }
            String datepart2 = DateTime.Date(ticks);
            source = datepart2 + " " + DateTime.Time(ticks);
        }
        String output = _convertarabicnumberstoenglish(ba, source);
        if (weAdjustedFormat) {
            DateTime.setDateFormat(oldDateFormat);
            DateTime.setTimeFormat(oldTimeFormat);
        }
        return output;
    }

    public static String _fixmessedupampmtime(BA ba, String s) throws Exception {
        String timeval = s;
        if (timeval.toUpperCase().contains("A") || timeval.toUpperCase().contains("P")) {
            String ampm = Regex.Split(" ", timeval)[1];
            if (ampm.toUpperCase().contains("A")) {
                ampm = "AM";
            }
            if (ampm.toUpperCase().contains("P")) {
                ampm = "PM";
            }
            timeval = Regex.Split(" ", timeval)[0] + " " + ampm;
        }
        return timeval;
    }

    public static String _getampm(BA ba, String s) throws Exception {
        String timeval = _fixmessedupampmtime(ba, s);
        if (_is24hourtime(ba, timeval)) {
            return Regex.Split(" ", timeval)[1];
        }
        String timeval2 = _convertto12hrtime(ba, timeval, false);
        return Regex.Split(" ", timeval2)[1];
    }

    public static String _getgmtdatetimefromticks(BA ba, long ticksutc) throws Exception {
        gmtformatter sdf = new gmtformatter();
        if (ba.processBA != null) {
            ba = ba.processBA;
        }
        sdf._initialize(ba, "yyyy-MM-dd' 'HH:mm:ss");
        Common.LogImpl("167239940", sdf._format(DateTime.getNow()), 0);
        return sdf._format(ticksutc);
    }

    public static String _gethour(BA ba, String timeval) throws Exception {
        return Regex.Split(":", timeval)[0];
    }

    public static String _gethourfromtime24hr(BA ba, String timeval, boolean leadingzeros) throws Exception {
        String ampm;
        int hour;
        _fixmessedupampmtime(ba, timeval);
        String timeval2 = timeval.toUpperCase();
        if (timeval2.indexOf("AM") > -1 || timeval2.indexOf("PM") > -1) {
            timeval2 = timeval2.trim();
            hour = (int) Double.parseDouble(Regex.Split(":", timeval2)[0]);
            ampm = Regex.Split(" ", timeval2)[1];
            if (ampm.toUpperCase().contains("A")) {
                ampm = "AM";
            }
            if (ampm.toUpperCase().contains("P")) {
                ampm = "PM";
            }
            if (ampm.equals("PM") && hour < 12) {
                hour += 12;
            }
            if (ampm.equals("AM") && hour == 12) {
                hour = 0;
            }
        } else {
            hour = (int) Double.parseDouble(Regex.Split(":", timeval2)[0]);
            ampm = "";
        }
        String res = BA.NumberToString(hour);
        if (leadingzeros) {
            res = _addlz(ba, res);
        }
        if (Common.Not(leadingzeros) && res.charAt(0) == BA.ObjectToChar(0)) {
            res = res.substring(1);
        }
        Common.LogImpl("167698708", "GetHourFromTime Timeval = " + Common.SmartStringFormatter("", timeval2) + ", Hour = " + Common.SmartStringFormatter("", hour) + ", AMPM = " + Common.SmartStringFormatter("", ampm), 0);
        return res;
    }

    public static String _getleadingwhitespace(BA ba, String s) throws Exception {
        String whitespace = "";
        while (true) {
            if (s.indexOf("\t") != 0 && s.indexOf(" ") != 0) {
                return whitespace;
            }
            whitespace = whitespace + BA.ObjectToString(s.charAt(0));
            s = s.substring(1);
        }
    }

    public static String _getminute(BA ba, String timeval) throws Exception {
        String minutes = "";
        if (_is24hourtime(ba, timeval)) {
            minutes = Regex.Split(" ", Regex.Split(":", timeval)[1])[0];
        }
        if (Common.Not(_is24hourtime(ba, timeval))) {
            minutes = Regex.Split(":", timeval)[1];
        }
        return minutes;
    }

    public static String _getminutefromtime(BA ba, String timeval, boolean leadingzeros) throws Exception {
        String timeval2 = timeval.toUpperCase().trim();
        String minutes = Regex.Split(":", Regex.Split(" ", timeval2)[0])[1];
        if (leadingzeros) {
            minutes = _addlz(ba, minutes);
        }
        if (Common.Not(leadingzeros) && minutes.charAt(0) == BA.ObjectToChar(0)) {
            minutes = minutes.substring(1);
        }
        Common.LogImpl("167567622", "GetMinuteFromTime Timeval = " + Common.SmartStringFormatter("", timeval2) + ", Minutes = " + Common.SmartStringFormatter("", minutes), 0);
        return minutes;
    }

    public static List _getnumberstolist(BA ba, String s) throws Exception {
        List l = new List();
        l.Initialize();
        int k = s.length() - 1;
        String currentnumber = "";
        char currentletter = '\u0000';
        char oldletter = '\u0000';
        for (int i3 = 0; i3 <= k; i3++) {
            currentletter = s.charAt(i3);
            if (Common.IsNumber(BA.ObjectToString(currentletter))) {
                if (Common.IsNumber(BA.ObjectToString(oldletter))) {
                    currentnumber = currentnumber + BA.ObjectToString(currentletter);
                } else {
                    currentnumber = BA.ObjectToString(currentletter);
                }
            } else if (Common.IsNumber(BA.ObjectToString(oldletter))) {
                l.Add(currentnumber);
            }
            oldletter = currentletter;
        }
        if (Common.IsNumber(BA.ObjectToString(currentletter))) {
            l.Add(currentnumber);
        }
        return l;
    }

    public static String _gettextstartingandendingwith(BA ba, String haystack, String startstring, String endstring, boolean keeptext) throws Exception {
        String res = "";
        if (haystack.contains(startstring) && haystack.contains(endstring)) {
            if (keeptext) {
                return haystack.substring(haystack.indexOf(startstring), haystack.indexOf(endstring, haystack.indexOf(startstring)) + endstring.length());
            }
            int nextindex = haystack.indexOf(endstring, haystack.indexOf(startstring) + startstring.length() + 1);
            if (nextindex == -1) {
                nextindex = haystack.length() - 1;
            }
            return haystack.substring(haystack.indexOf(startstring) + startstring.length(), nextindex);
        }
        return res;
    }

    public static String _guid(BA ba) throws Exception {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.Initialize();
        // group lengths: 8-4-4 hex digits
        Object[] parts = {8, 4, 4};
        for (int i5 = 0; i5 < 3; i5++) {
            int p = (int) BA.ObjectToNumber(parts[i5]);
            if (sb.getLength() > 0) {
                sb.Append("-");
            }
            for (int i6 = 1; i6 <= p; i6++) {
                int x = Common.Rnd(0, 16);
                if (x < 10) {
                    x += 48;
                } else {
                    x += 55;
                }
                sb.Append(BA.ObjectToString(Common.Chr(x)));
            }
        }
        return sb.ToString();
    }

    // True when the value carries an AM/PM marker.
    public static boolean _is24hourtime(BA ba, String timeval) throws Exception {
        return timeval.indexOf("A") > -1 || timeval.indexOf("P") > -1;
    }

    public static boolean _isemptyorwhitespaceonly(BA ba, String s) throws Exception {
        BA.IterableList letters = _stringtolist(ba, s);
        int n = letters.getSize();
        boolean res = false;
        for (int i2 = 0; i2 < n; i2++) {
            char letter = BA.ObjectToChar(letters.Get(i2));
            if (Common.Not(letter == BA.ObjectToChar("\t")) && letter != BA.ObjectToChar(" ")) {
                return res;
            }
        }
        return true;
    }

    public static boolean _isnull(BA ba, String s) throws Exception {
        return s == null || s.equals("null");
    }

    public static String _isnull2(BA ba, String s, String s2) throws Exception {
        return (s == null || s.equals("") || s.equals("null")) ? s2 : s;
    }

    public static String _isval(BA ba, String s, String myval, String nval) throws Exception {
        return s.equals(myval) ? nval : s;
    }

    public static String _isval2(BA ba, String s, String myval, String nval, String nval2) throws Exception {
        return !s.equals(myval) ? nval2 : nval;
    }

    public static boolean _isvaliddate(BA ba, String datestring) throws Exception {
        if (!Regex.IsMatch("\\d{1,2}[-\\/]\\d{1,2}[-\\/]\\d{4}", datestring)) {
            if (!Regex.IsMatch("\\d{1,2}\\/\\d{1,2}\\/\\d{4}", datestring)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public static boolean _isvalidemailloose(BA ba, String email) throws Exception {
        boolean ok = false;
        int atpos = email.indexOf("@");
        Common.LogImpl("168485124", "atpos " + BA.NumberToString(atpos), 0);
        int dotpos = email.lastIndexOf(".");
        Common.LogImpl("168485126", "dotpos " + BA.NumberToString(dotpos), 0);
        if (atpos >= 1 && dotpos >= atpos + 2 && dotpos + 1 < email.length() - 1 && !email.contains("'") && !email.contains("\"")) {
            ok = true;
        }
        return ok;
    }

    public static boolean _isvalidemailstring(BA ba, String str) throws Exception {
        boolean valid = false;
        Regex.MatcherWrapper m = Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$", str);
        if (!m.Find()) {
            Common.LogImpl("168419597", "Oops, please double check your email address", 0);
        } else {
            if (!str.trim().contains(" ")) {
                valid = true;
            }
        }
        return valid;
    }

    public static String _limitstringsize(BA ba, String str, int size) throws Exception {
        String stringtobeused;
        if (str.length() > size) {
            stringtobeused = str.substring(0, size);
        } else {
            stringtobeused = str;
        }
        return stringtobeused;
    }

    public static String _numberstoletters(BA ba, String s, int startingletternumber) throws Exception {
        String newstring = "";
        int k = s.length() - 1;
        for (int i3 = 0; i3 <= k; i3++) {
            String currentletter = BA.ObjectToString(s.charAt(i3));
            if (Common.IsNumber(currentletter)) {
                currentletter = BA.ObjectToString(Common.Chr((int) (Common.Asc(BA.ObjectToChar("A")) + Double.parseDouble(currentletter) - startingletternumber)));
            }
            newstring = newstring + currentletter;
        }
        return newstring;
    }

    public static String _parsefilename(BA ba, String fullpath) throws Exception {
        if (fullpath.contains("/")) {
            return fullpath.substring(fullpath.lastIndexOf("/") + 1);
        } else if (!fullpath.contains("\\")) {
            return fullpath;
        } else {
            return fullpath.substring(fullpath.lastIndexOf("\\") + 1);
        }
    }

    public static String _parsefoldername(BA ba, String fullpath) throws Exception {
        String res = fullpath;
        if (fullpath.contains("/")) {
            res = fullpath.substring(0, fullpath.lastIndexOf("/"));
        } else if (fullpath.contains("\\")) {
            res = fullpath.substring(0, fullpath.lastIndexOf("\\"));
        }
        return res;
    }

    public static String _parsewindowsfilename(BA ba, String fullpath) throws Exception {
        return fullpath.substring(fullpath.lastIndexOf("\\") + 1);
    }

    public static String _removeallwhitespace(BA ba, String s) throws Exception {
        String words;
        if (s.contains("\n")) {
            List lines = Common.ArrayToList(Regex.Split("\n", s));
            int i = lines.getSize() - 1;
            words = "";
            for (int i4 = 0; i4 <= i; i4++) {
                String currenttoken = BA.ObjectToString(lines.Get(i4));
                if (i4 < lines.getSize() - 1) {
                    words = words + _removewhitespace(ba, currenttoken) + "\n";
                } else {
                    words = words + _removewhitespace(ba, currenttoken);
                }
            }
        } else {
            words = _removewhitespace(ba, s);
        }
        return words;
    }

    public static String _removefileextension(BA ba, String filename) throws Exception {
        if (filename.contains(".")) {
            return filename.substring(0, filename.lastIndexOf("."));
        }
        return filename;
    }

    public static String _removeleadingwhitespace(BA ba, String s) throws Exception {
        String whitespace = _getleadingwhitespace(ba, s);
        if (whitespace.length() > 0) {
            return s.substring(whitespace.length());
        }
        return s;
    }

    public static String _removeseconds(BA ba, String timeval) throws Exception {
        if (timeval.indexOf(":") < timeval.lastIndexOf(":")) {
            return timeval.substring(0, timeval.lastIndexOf(":"));
        }
        return timeval;
    }

    public static String _removewhitespace(BA ba, String s) throws Exception {
        String result = s.trim().replace("\t", " ").replace("  ", " ");
        while (result.contains("  ")) {
            result = result.replace("  ", " ");
        }
        return result;
    }

    public static String _removewholewords(BA ba, String[] words, String s) throws Exception {
        List middlelist = _stringtolist(ba, s);
        List l2 = Common.ArrayToList(words);
        return BA.ObjectToString(mostCurrent._listhelper._listsubtract(ba, middlelist, l2));
    }

    public static String _replacecaseinsensitiventh(BA ba, String s, String towhat, String thismuch, int n) throws Exception {
        String towhatuc = towhat.toUpperCase();
        String suc = s.toUpperCase();
        int firstchar = suc.indexOf(towhatuc, n);
        String firsthalf = s.substring(0, firstchar);
        String secondhalf = s.substring(towhat.length() + firstchar);
        return firsthalf + thismuch + secondhalf;
    }

    public static String _replacenth(BA ba, String s, int n, String towhat, String thismuch) throws Exception {
        String res = "";
        int lastindex = 0;
        for (int i = 1; i <= n; i++) {
            lastindex = s.indexOf(towhat, lastindex);
            if (lastindex == -1) {
                return s;
            }
            if (i != n) {
                lastindex += towhat.length();
            } else {
                String firsthalf = s.substring(0, lastindex);
                res = firsthalf + thismuch + s.substring(lastindex + towhat.length());
            }
        }
        return res;
    }

    public static String _round2b4x(BA ba, int n, int decimalplaces) throws Exception {
        return BA.NumberToString(Common.Round2(n, decimalplaces));
    }

    public static List _splitstring(BA ba, String s, int totalparts) throws Exception {
        List partlengths = new List();
        partlengths.Initialize();
        int numofcharsperpart = (int) (s.length() / (double) totalparts);
        int remainder = s.length() % totalparts;
        // the first "remainder" parts get one extra character
        for (int i3 = 1; i3 <= totalparts; i3++) {
            if (remainder > 0) {
                partlengths.Add(numofcharsperpart + 1);
                remainder--;
            } else {
                partlengths.Add(numofcharsperpart);
            }
        }
        List parts = new List();
        parts.Initialize();
        for (int i6 = 0; i6 < totalparts; i6++) {
            int partlength = (int) BA.ObjectToNumber(partlengths.Get(0));
            partlengths.RemoveAt(0);
            parts.Add(s.substring(0, partlength));
            s = s.substring(partlength);
        }
        return parts;
    }

    public static List _stringtolist(BA ba, String s) throws Exception {
        List l = new List();
        l.Initialize();
        if (Common.Not(s.equals(""))) {
            int i = s.length() - 1;
            for (int i4 = 0; i4 <= i; i4++) {
                l.Add(s.charAt(i4));
            }
        }
        return l;
    }

    public static String _striphtmltags(BA ba, String str) throws Exception {
        Common.LogImpl("168747265", "html before stripping tags " + str, 0);
        String res = "";
        String[] tokens = Regex.Split(">", str);
        int i = tokens.length - 1;
        for (int i4 = 0; i4 <= i; i4++) {
            if (tokens[i4].indexOf("<") > -1) {
                res = res + tokens[i4].substring(0, tokens[i4].indexOf("<"));
            } else {
                res = res + tokens[i4];
            }
        }
        Common.LogImpl("168747277", "html after stripping tags " + res, 0);
        return res;
    }

    public static int _timeminsecstoseconds(BA ba, String timeval) throws Exception {
        int m = (int) Double.parseDouble(_gethour(ba, timeval));
        int s = (int) Double.parseDouble(_getminute(ba, timeval));
        Common.LogImpl("168288517", "m " + BA.NumberToString(m), 0);
        Common.LogImpl("168288518", "s " + BA.NumberToString(s), 0);
        return (m * 60) + s;
    }

    public static double _timetoticks(BA ba, String timeval) throws Exception {
        if (_is24hourtime(ba, timeval)) {
            timeval = _convertto24hrtime(ba, timeval, false);
        }
        int h = (int) Double.parseDouble(_gethour(ba, timeval));
        int m = (int) Double.parseDouble(_getminute(ba, timeval));
        Common.LogImpl("168222982", "h " + BA.NumberToString(h), 0);
        Common.LogImpl("168222983", "m " + BA.NumberToString(m), 0);
        return h * DateTime.TicksPerHour + m * DateTime.TicksPerMinute;
    }

    public static String _unfixdate(BA ba, String source) throws Exception {
        boolean weAdjustedFormat = false;
        String oldDateFormat = DateTime.getDateFormat();
        String oldTimeFormat = DateTime.getTimeFormat();
        String newDateFormat = "M/d/yyyy";
        String newTimeFormat = "HH:mm";
        if (source.contains("-")) {
            weAdjustedFormat = true;
            DateTime.setDateFormat("yyyy-MM-dd");
            if (source.indexOf(":") == source.lastIndexOf(":")) {
                DateTime.setTimeFormat("HH:mm");
            } else {
                DateTime.setTimeFormat("HH:mm:ss");
            }
            String datepart = source.substring(0, source.indexOf(" "));
            String timepart = source.substring(source.indexOf(" ") + 1);
            DateTime.DateParse(datepart);
            long ticks = DateTime.DateTimeParse(datepart, timepart);
            DateTime.setDateFormat(newDateFormat);
            DateTime.setTimeFormat(newTimeFormat);
            String datepart2 = DateTime.Date(ticks);
            source = datepart2 + " " + DateTime.Time(ticks);
        }
        if (weAdjustedFormat) {
            DateTime.setDateFormat(oldDateFormat);
            DateTime.setTimeFormat(oldTimeFormat);
        }
        return source;
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
