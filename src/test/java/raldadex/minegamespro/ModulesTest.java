/*
 * Calls the helper modules' subs directly and compares their results with fixed values: text
 * parsing and splitting, 12- and 24-hour time conversion, the process-wide DateTime formats and
 * their restoring, comma-separated ranges, the insertion-ordered map_b4x, and dbutils2 on a SQLite
 * file. The SQL test builds on its own rows, so the counts it checks follow its order of steps:
 * two inserts, an upsert, then two failing batches.
 */
package raldadex.minegamespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The text, time, range and SQL helper modules and the ordered map, through their own subs. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * One BA, created with the stringhelper class, serves every module sub here.
     */
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "raldadex.minegamespro",
            "raldadex.minegamespro.stringhelper");

    @Test
    public void textHelpers() throws Exception {
        assertEquals("3 and 0", stringhelper._convertarabicnumberstoenglish(ba, "٣ and ٠"));
        // Only runs of digits are kept, each as one text, in the order met.
        assertEquals(Arrays.asList("12", "7", "300"), stringhelper._getnumberstolist(ba, "a12b7 c300").getObject());
        // The 3 is the number of pieces: 7 characters split 3, 2, 2, the longer piece first.
        assertEquals(Arrays.asList("abc", "de", "fg"), stringhelper._splitstring(ba, "abcdefg", 3).getObject());
        assertTrue(stringhelper._containsanyoflist(ba, "Hello World", Common.ArrayToList(new Object[]{"world~planet"})));
        // With "world~planet", "Hello World" matches, whatever the case, but the text fails once
        // planet is also present.
        assertFalse(stringhelper._containsanyoflist(ba, "Hello World planet", Common.ArrayToList(new Object[]{"world~planet"})));
        assertTrue(stringhelper._containsanyoflist(ba, "  Start here", Common.ArrayToList(new Object[]{"start@Start"})));
        assertEquals("a2c", stringhelper._replacenth(ba, "abc", 1, "b", "2"));
        // A slash becomes backslash-slash, and a newline the two characters backslash and n.
        assertEquals("a\\/b\\n", stringhelper._escapestring(ba, "a/b\n"));
        assertTrue(stringhelper._isemptyorwhitespaceonly(ba, ""));
    }

    @Test
    public void timeHelpers() throws Exception {
        assertEquals("21:05", stringhelper._convertto24hrtime(ba, "9:05 PM", true));
        assertEquals("09:05 PM", stringhelper._convertto12hrtime(ba, "21:05", true));
        assertEquals("2024-03-07 09:05", stringhelper._fixdate(ba, "3/7/2024 9:05"));
        assertEquals("3/7/2024 09:05", stringhelper._unfixdate(ba, "2024-03-07 09:05"));
        // Minutes and seconds: 2 x 60 + 5 = 125.
        assertEquals(125, stringhelper._timeminsecstoseconds(ba, "2:05"));
        // 3:30 PM is 15.5 hours after midnight, in DateTime ticks.
        assertEquals(15.5 * DateTime.TicksPerHour, stringhelper._timetoticks(ba, "3:30 PM"), 0);
        // times the parser refuses are converted by hand, and the time format stays as it was
        DateTime.setTimeFormat("H:mm");
        // The hand conversion pads the hour but keeps the minutes as given, so "21:5" gives "09:5
        // PM".
        assertEquals("09:5 PM", stringhelper._convertto12hrtime(ba, "21:5", true));
        assertEquals("21:05", stringhelper._convertto24hrtime(ba, "9:05 p.m.", true));
        assertEquals("H:mm", DateTime.getTimeFormat());
        // DateTime's formats are shared by the whole process, so the time format is set again
        // before going on.
        DateTime.setTimeFormat("HH:mm:ss");
        // the saved format comes back after a temporary one
        DateTime.setDateFormat("MM/dd/yyyy");
        // _process_globals builds the module's globals, _dateformats among them, before they are
        // read.
        datetimehelper._process_globals();
        datetimehelper._settempdateformat(ba, datetimehelper._dateformats.yyyy_MM_dd);
        // While the temporary format is set, parsing and printing both use yyyy-MM-dd, so the date
        // round-trips.
        assertEquals("1970-01-02", DateTime.Date(DateTime.DateParse("1970-01-02")));
        datetimehelper._resetdateformat(ba);
        assertEquals("MM/dd/yyyy", DateTime.getDateFormat());
        gmtformatter gmt = new gmtformatter();
        gmt._initialize(ba, "HH:mm");
        // 3600000 ms is one hour after the epoch, shown as 01:00.
        assertEquals("01:00", gmt._format(3600000L));
    }

    @Test
    public void rangeHoldsItsItemsAsTextOrWithinTolerance() throws Exception {
        // the starter's Norwegian check
        assertTrue(comparisonhelper._inrange(ba, "nb", "nn, nb"));
        // Items are split at commas with their spaces ignored, so " nb" matches nb, while "no"
        // matches neither item.
        assertTrue(comparisonhelper._inrange(ba, "nn", "nn, nb"));
        assertFalse(comparisonhelper._inrange(ba, "no", "nn, nb"));
        // Numbers compare within a small tolerance: 2.500000001 counts as 2.5, 2.6 does not.
        assertTrue(comparisonhelper._inrange(ba, 2.500000001, "1, 2.5"));
        assertFalse(comparisonhelper._inrange(ba, 2.6, "1, 2.5"));
    }

    @Test
    public void mapKeepsFirstInsertionOrderAndFindsByValueAndPosition() throws Exception {
        map_b4x m = new map_b4x();
        m._initialize(ba);
        m._put("level", "Expert");
        m._put("name", "Ann");
        m._put("level", "Beginner");
        // Putting level again replaces its value but keeps its first place.
        assertEquals(Arrays.asList("level", "name"), m._keys().getObject());
        assertEquals(Arrays.asList("Beginner", "Ann"), m._values().getObject());
        assertEquals("name", m._getbyvalue("Ann"));
        // _getbyvalue looks only at current values; Expert was replaced, so no key is found.
        assertNull(m._getbyvalue("Expert"));
        assertEquals("Ann", m._getvalueat(1));
        assertEquals("Beginner", m._get("level"));
    }

    @Test
    public void sqlHelpersOnARealDatabase() throws Exception {
        SQL sql = new SQL();
        sql.Initialize(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "t.db", true);
        sql.ExecNonQuery("CREATE TABLE players (ID INTEGER PRIMARY KEY, NAME TEXT, LASTUSED TEXT)");
        List rows = new List();
        rows.Initialize();
        rows.Add(Common.createMap(new Object[]{"NAME", "Ann", "LASTUSED", "true"}).getObject());
        rows.Add(Common.createMap(new Object[]{"NAME", "Bob", "LASTUSED", "false"}).getObject());
        dbutils2._insertlistofmaps(ba, sql, "players", rows);
        // ORDER BY NAME puts Ann first and Bob second, and the keys come back lower-cased in the
        // SELECT's column order.
        List b4x = dbutils2._executelistofb4xmaps(ba, sql, "SELECT NAME, LASTUSED FROM players ORDER BY NAME", null, 0);
        assertEquals(2, b4x.getSize());
        assertEquals(Arrays.asList("name", "lastused"), ((map_b4x) b4x.Get(0))._keys().getObject());
        assertEquals("Bob", ((map_b4x) b4x.Get(1))._get("name"));
        // an existing NAME is updated, a new one inserted
        List upd = new List();
        upd.Initialize();
        upd.Add(Common.createMap(new Object[]{"NAME", "Bob", "LASTUSED", "true"}).getObject());
        upd.Add(Common.createMap(new Object[]{"NAME", "Cy", "LASTUSED", "false"}).getObject());
        dbutils2._insertorupdatemaps(ba, sql, "players", "NAME", upd);
        // Ann, Bob and Cy: Bob was updated, not added a second time.
        assertEquals("3", sql.ExecQuerySingleResult("SELECT count(*) FROM players"));
        // _executelistofmaps also gives lower-case keys, which _buildmapfrom2columns needs to find
        // name and lastused.
        Map byName = dbutils2._buildmapfrom2columns(ba, dbutils2._executelistofmaps(ba, sql, "SELECT * FROM players", null, 0), "name", "lastused");
        assertEquals("true", byName.Get("Bob"));
        assertEquals("false", byName.Get("Cy"));
        // a row that fails rolls its whole batch back, and the caller hears of it
        List bad = new List();
        bad.Initialize();
        bad.Add(Common.createMap(new Object[]{"NAME", "Dee", "LASTUSED", "true"}).getObject());
        // AGE is no column of players, so this row fails, and Dee before it must not stay either.
        bad.Add(Common.createMap(new Object[]{"NAME", "Eve", "AGE", "9"}).getObject());
        assertThrows(Exception.class, () -> dbutils2._insertlistofmaps(ba, sql, "players", bad));
        assertThrows(Exception.class, () -> dbutils2._insertorupdatemaps(ba, sql, "players", "NAME", bad));
        // Still 3: neither call left Dee in the table.
        assertEquals("3", sql.ExecQuerySingleResult("SELECT count(*) FROM players"));
    }
}
