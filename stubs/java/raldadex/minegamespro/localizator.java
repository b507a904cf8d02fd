// Stand-in for the Localizator B4X library class (raldadex.minegamespro.localizator): the app's texts in other
// languages, read from a SQLite file (the assets' strings.db) with the table strings(key TEXT, lang TEXT,
// value TEXT). The key is the English text; a key without a text in the current language stands for itself.
package raldadex.minegamespro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class localizator extends B4AClass.ImplB4AClass {
    private SQLiteDatabase db;
    private String language;
    private final HashMap<String, String> texts = new HashMap<>();

    /**
     * Opens the strings file (a file of the assets is copied out first, as SQLite reads only files) and takes
     * the device's language when the file has texts for it, else English.
     */
    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        this.ba = ba;
        db = SQLiteDatabase.openDatabase(File.OnDisk(dir, fileName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        _forcelocale(_findlocale());
        if (texts.isEmpty()) _forcelocale("en");
        return "";
    }

    /** The device's language code. */
    public String _findlocale() {
        return Locale.getDefault().getLanguage();
    }

    /** Makes {@code lang} the current language and reads its texts. */
    public String _forcelocale(String lang) {
        language = lang;
        texts.clear();
        try (Cursor c = db.rawQuery("SELECT key, value FROM strings WHERE lang = ?", new String[]{lang})) {
            while (c.moveToNext()) texts.put(c.getString(0), c.getString(1));
        }
        return "";
    }

    public String _getlanguage() {
        return language;
    }

    /** The text of {@code key} in the current language, else the key itself. */
    public String _localize(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }

    public List _localizelist(List keys) {
        List result = new List();
        result.Initialize();
        for (int i = 0; i < keys.getSize(); i++) result.Add(_localize(BA.ObjectToString(keys.Get(i))));
        return result;
    }

    /** The key whose text in the current language is {@code text}, else the text itself. */
    public String _unlocalize(String text) {
        for (Map.Entry<String, String> e : texts.entrySet())
            if (e.getValue().equals(text)) return e.getKey();
        return text;
    }
}
