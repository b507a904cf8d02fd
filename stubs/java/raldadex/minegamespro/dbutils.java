// Stand-in for the DBUtils B4X library module (raldadex.minegamespro.dbutils), with the subs the app calls:
// values come back as text, under the column names, which match in any case as in SQL (a query's "level" is
// SQLite's column LEVEL).
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
    public static String _process_globals() throws Exception {
        return "";
    }

    /** The first row as a map of column to value; the map stays uninitialized when there is no row. */
    public static Map _executemap(BA ba, SQL sql, String query, String[] args) throws Exception {
        Map res = new Map();
        SQL.ResultSetWrapper rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), sql.ExecQuery2(query, args));
        if (rs.NextRow()) {
            // The keys keep the column names as SQLite reports them and match in any case. DBUtils
            // instead puts lower-cased column names into a plain map.
            res.setObject(new java.util.TreeMap<Object, Object>((a, b) -> ((String) a).compareToIgnoreCase((String) b)));
            for (int i = 0; i < rs.getColumnCount(); i++) res.Put(rs.GetColumnName(i), rs.GetString2(i));
        }
        rs.Close();
        return res;
    }

    /** The first column of each row, at most {@code limit} rows (0: all). */
    public static List _executelist(BA ba, SQL sql, String query, String[] args, int limit) throws Exception {
        List res = new List();
        res.Initialize();
        SQL.ResultSetWrapper rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), sql.ExecQuery2(query, args));
        while ((limit <= 0 || res.getSize() < limit) && rs.NextRow()) res.Add(rs.GetString2(0));
        rs.Close();
        return res;
    }

    public static String _droptable(BA ba, SQL sql, String table) throws Exception {
        sql.ExecNonQuery("DROP TABLE IF EXISTS [" + table + "]");
        return "";
    }
}
