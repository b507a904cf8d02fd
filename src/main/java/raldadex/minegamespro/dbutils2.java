/*
 * Static database helpers over the B4A SQL wrapper, with table and column names wrapped in square
 * brackets. Reads run a query, may append a LIMIT, and pass the result set to one of two
 * converters. Each converter turns every row into a map keyed by lower-cased column name with text
 * values, then closes the set. Writes take a list of maps, one row per map, and build a
 * parameterized INSERT or UPDATE from each map's own keys. The whole list runs in one transaction
 * that commits only after every statement succeeds. The insert-or-update path first looks up each
 * map's key column through dbutils and picks the statement from that lookup.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Code module: its subs are static and callers get no instance, which is why getObject throws.
 */
public class dbutils2 {
    /**
     * One instance held for the module; every sub below is static and reads none of its fields.
     */
    private static dbutils2 mostCurrent = new dbutils2();

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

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
     * There is no module state to set up, so it only returns an empty string.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    // Builds a map from a list of row maps, using one column as key and another as value.
    public static Map _buildmapfrom2columns(BA ba, List lst, String key_column, String value_column) throws Exception {
        // Empty input gives an initialized empty map. Map.Put replaces a repeated key, so with
        // rows {id:1,name:"a"} and {id:1,name:"b"}, key_column "id" and value_column "name", the
        // result is {1:"b"}: the last row wins.
        Map result = new Map();
        result.Initialize();
        for (int i = 0; i < lst.getSize(); i++) {
            // List items are raw java.util.Map objects, so each one is wrapped again to use the
            // Map API; an item of any other type fails this cast.
            Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lst.Get(i));
            result.Put(item.Get(key_column), item.Get(value_column));
        }
        return result;
    }

    public static String _escapefield(BA ba, String field) throws Exception {
        // With "score" this gives "[score]", so names with spaces or reserved words can be used in
        // SQL; no other characters are changed.
        return "[" + field + "]";
    }

    // A limit below 1 means no LIMIT clause.
    public static List _executelistofb4xmaps(BA ba, SQL sql, String query, String[] args, int limit) throws Exception {
        String limit_clause = "";
        // Logs the query text as given, before any LIMIT is added.
        Common.LogImpl("181199106", "ExecuteListOfB4XMaps(" + Common.SmartStringFormatter("", query), Common.Colors.Green);
        if (limit >= 1) {
            // Appended to the end of the query, so with limit 10, "SELECT * FROM t" runs as
            // "SELECT * FROM t LIMIT 10".
            limit_clause = " LIMIT " + BA.NumberToString(limit);
        }
        SQL.ResultSetWrapper rs;
        // BA.ObjectToString renders a null array as the text "null", so this branch runs the query
        // with no bound arguments.
        if (BA.ObjectToString(args).equals("null")) {
            rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    sql.ExecQuery2(query + limit_clause, (String[]) Common.Null));
        } else {
            rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                    sql.ExecQuery2(query + limit_clause, args));
        }
        // The converter closes rs, so the caller gets only the list.
        return _resultsettolistofb4xmaps(ba, rs);
    }

    // A limit below 1 means no LIMIT clause.
    public static List _executelistofmaps(BA ba, SQL sql, String query, String[] args, int limit) throws Exception {
        // Same limit rule as above, but args goes to ExecQuery2 with no null check.
        String limit_clause = limit < 1 ? "" : " LIMIT " + BA.NumberToString(limit);
        return _resultsettolistofmaps(ba,
                (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                sql.ExecQuery2(query + limit_clause, args)));
    }

    public static String _insertlistofmaps(BA ba, SQL sql, String table_name, List lst) throws Exception {
        // Exceptions are recorded on the process-level BA when ba has one, otherwise on ba itself.
        BA processBA = ba.processBA == null ? ba : ba.processBA;
        StringBuilderWrapper SB = new StringBuilderWrapper();
        StringBuilderWrapper SB_f = new StringBuilderWrapper();  // only the columns
        StringBuilderWrapper SB_q = new StringBuilderWrapper();  // the placeholders for the values

        // Only the first two items are compared. When they are equal the method logs and returns
        // before any transaction opens, so nothing is written. With zero or one item the check is
        // skipped.
        if (lst.getSize() > 1 && lst.Get(0).equals(lst.Get(1))) {
            Common.LogImpl("181395716", "Same Map found twice in list. Each item in the list should include a different map object.", 0);
            return "";
        }
        // All inserts share one transaction. An exception skips TransactionSuccessful, so the
        // whole batch rolls back. The exception is logged and rethrown after the rollback, so the
        // caller learns that nothing was stored.
        sql.BeginTransaction();

        try {
            for (int i = 0; i <= lst.getSize() - 1; i++) {
                // The three builders are reset for every row, because each row gets its own
                // statement.
                SB.Initialize();
                SB_f.Initialize();
                SB_q.Initialize();

                List params = new List();
                params.Initialize();

                Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lst.Get(i));

                // Start the query
                SB.Append("INSERT INTO [" + table_name + "] (");

                // Columns come from this map's own keys, so rows in one list may name different
                // columns, and params follows the same order as the placeholders. Example:
                // {name:"x", score:5} gives INSERT INTO [t] ([name], [score]) VALUES (?, ?) with
                // params ["x", 5].
                BA.IterableList keys = item.Keys();
                for (int z = 0; z < keys.getSize(); z++) {
                    String ff = BA.ObjectToString(keys.Get(z));
                    Object value = item.Get(ff);
                    // params is empty only before the first column, so it also serves as the test
                    // for whether a comma is needed.
                    if (params.getSize() > 0) {
                        SB_f.Append(", ");
                        SB_q.Append(", ");
                    }
                    SB_f.Append(_escapefield(ba, ff));
                    SB_q.Append("?");
                    params.Add(value);
                }
                SB.Append(SB_f.ToString()).Append(") VALUES (").Append(SB_q.ToString()).Append(")");

                // Only the first row's statement is logged, together with the row count.
                if (i == 0) {
                    Common.LogImpl("181395743", "InsertMaps (first query out of " + BA.NumberToString(lst.getSize()) + "): " + SB.ToString(), 0);
                }

                sql.ExecNonQuery2(SB.ToString(), params);
            }
            sql.TransactionSuccessful();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("181395762", BA.ObjectToString(Common.LastException(ba)), 0);
            // Ending without TransactionSuccessful discards every row this call already inserted.
            sql.EndTransaction();
            throw e;
        }
        // This runs after success, and commits.
        sql.EndTransaction();
        Common.LogImpl("181395770", "DBUTILS2 End of InsertMaps", 0);
        // An empty list also ends here: the loop never runs and an empty transaction is committed.
        // Success or failure shows only in whether an exception was thrown.
        return "";
    }

    // Inserts each map as a new row, or updates the row whose main_column already holds the map's value.
    public static String _insertorupdatemaps(BA ba, SQL sql, String table_name, String main_column, List lst) throws Exception {
        BA processBA = ba.processBA == null ? ba : ba.processBA;
        StringBuilderWrapper SB = new StringBuilderWrapper();
        StringBuilderWrapper SB_f = new StringBuilderWrapper();  // only the columns
        StringBuilderWrapper SB_q = new StringBuilderWrapper();  // the placeholders for the values

        // Same first-two-items check as in _insertlistofmaps; when it fires, nothing is looked up
        // or written.
        if (lst.getSize() > 1 && lst.Get(0).equals(lst.Get(1))) {
            Common.LogImpl("181264644", "Same Map found twice in list. Each item in the list should include a different map object.", 0);
            return "";
        }
        sql.BeginTransaction();

        try {
            for (int i = 0; i <= lst.getSize() - 1; i++) {
                SB.Initialize();
                SB_f.Initialize();
                SB_q.Initialize();

                List params = new List();
                params.Initialize();

                Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lst.Get(i));

                // Check main column exists
                Map value_exists = dbutils._executemap(ba, sql,
                        "SELECT " + _escapefield(ba, main_column) + " FROM " + _escapefield(ba, table_name) + " WHERE "
                        + _escapefield(ba, main_column) + " = ?", new String[]{BA.ObjectToString(item.Get(main_column))});
                // The lookup result is logged once per map.
                Common.LogImpl("181264657", "value_exists: " + BA.ObjectToString(value_exists), 0);

                // An uninitialized map from dbutils._executemap is treated as no row holding this
                // key, so the map is inserted; otherwise the row is updated. The lookup binds the
                // key as text through BA.ObjectToString, so a numeric 7 is looked up as "7".
                if (!value_exists.IsInitialized()) { // Insert
                    // Built the same way as in _insertlistofmaps, but this path logs no statement.
                    SB.Append("INSERT INTO [" + table_name + "] (");

                    BA.IterableList keys = item.Keys();
                    for (int z = 0; z < keys.getSize(); z++) {
                        String ff = BA.ObjectToString(keys.Get(z));
                        Object value = item.Get(ff);
                        if (params.getSize() > 0) {
                            SB_f.Append(", ");
                            SB_q.Append(", ");
                        }
                        SB_f.Append(_escapefield(ba, ff));
                        SB_q.Append("?");
                        params.Add(value);
                    }
                    SB.Append(SB_f.ToString()).Append(") VALUES (").Append(SB_q.ToString()).Append(")");
                    sql.ExecNonQuery2(SB.ToString(), params);
                } else { // Update
                    // Every key is set, main_column included, so the key column is rewritten with
                    // the map's own value. Example: main_column "id" and {id:7, score:3} give
                    // UPDATE [t] SET [id]=?,[score]=? WHERE [id] = ? with params [7, 3, the
                    // looked-up value].
                    SB.Append("UPDATE [" + table_name + "] SET ");

                    BA.IterableList keys = item.Keys();
                    for (int z = 0; z < keys.getSize(); z++) {
                        String ff = BA.ObjectToString(keys.Get(z));
                        if (params.getSize() > 0) {
                            SB.Append(",");
                        }
                        SB.Append(_escapefield(ba, ff)).Append("=?");
                        params.Add(item.Get(ff));
                    }

                    // The WHERE value is the one the lookup returned for main_column, not the
                    // map's own value. It is added last to match the final placeholder.
                    SB.Append(" WHERE [" + main_column + "] = ?");
                    params.Add(value_exists.Get(main_column));

                    // Logged only when the first map takes the update path; an insert for the
                    // first map logs nothing here.
                    if (i == 0) {
                        Common.LogImpl("181264684", "UpdateMaps (first query out of " + BA.NumberToString(lst.getSize()) + "): " + SB.ToString(), 0);
                    }

                    sql.ExecNonQuery2(SB.ToString(), params);
                }
            }
            // This is reached only if every insert and update succeeded. Otherwise EndTransaction
            // rolls back the whole list, and the exception reaches the caller.
            sql.TransactionSuccessful();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("181264690", BA.ObjectToString(Common.LastException(ba)), 0);
            sql.EndTransaction();
            throw e;
        }
        // Reached only after TransactionSuccessful, so this ends the transaction with a commit.
        sql.EndTransaction();
        return "";
    }

    // Column names are lower-cased; the result set is closed afterwards.
    public static List _resultsettolistofb4xmaps(BA ba, SQL.ResultSetWrapper rs) throws Exception {
        List result = new List();
        result.Initialize();
        // Each row becomes a map_b4x built on the process-level BA when there is one. Values are
        // read with GetString2, so numbers come back as text, such as 5 as "5". An empty result
        // set gives an empty list.
        while (rs.NextRow()) {
            map_b4x row = new map_b4x();
            row._initialize(ba.processBA == null ? ba : ba.processBA);
            for (int i = 0; i <= rs.getColumnCount() - 1; i++) {
                // Lower-casing stores a column "Score" under "score", so callers must look values
                // up with lower-case keys.
                row._put(rs.GetColumnName(i).toLowerCase(), rs.GetString2(i));
            }
            result.Add(row);
        }
        rs.Close();
        return result;
    }

    // Column names are lower-cased; the result set is closed afterwards.
    public static List _resultsettolistofmaps(BA ba, SQL.ResultSetWrapper rs) throws Exception {
        List result = new List();
        result.Initialize();
        while (rs.NextRow()) {
            Map row = new Map();
            row.Initialize();
            for (int i = 0; i <= rs.getColumnCount() - 1; i++) {
                // Map.Put replaces a repeated key, so when two column names differ only in case,
                // the later column's value is kept.
                row.Put(rs.GetColumnName(i).toLowerCase(), rs.GetString2(i));
            }
            // The raw java.util.Map is stored, which is why readers such as _buildmapfrom2columns
            // wrap each item again.
            result.Add(row.getObject());
        }
        rs.Close();
        return result;
    }
}
