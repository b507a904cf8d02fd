/*
 * Scores mine boards and keeps a SQLite record of results per player and level. _score3ds and
 * _score3dsuntimed load a board into the shared static grid and clear the _scored marks. They then
 * count one point per region of connected single-space cells through _addspacesscore and
 * _floodfill, then one point per cell still unmarked, and the timed form divides by seconds.
 * _initdb must run before the database methods, because it opens _sql1 and creates SCORES and
 * PLAYERS; _iosdbupgrade moves rows from an older topscores table into them, adding mines, play
 * date and score. _savescoretodb stores _lastscore under _playername unless a matching row exists,
 * and _load_top_scores builds a scrolling list of up to ten times per level.
 */
package raldadex.minegamespro;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class scoringmodule
{
	/**
	 * Single instance through which the static methods reach the module references declared below.
	 */
	private static scoringmodule mostCurrent = new scoringmodule();
	
	/**
	 * Always throws, so no instance object of this module can be obtained through it.
	 */
	public static Object getObject() { throw new RuntimeException("Code module does not support this method."); }
	
	/**
	 * Marks per cell, indexed [column][row], set once a cell has counted toward the score; sized
	 * 400 by 400 in _process_globals, which caps the scored board at 400 columns and 400 rows.
	 */
	public static boolean[][] _scored = null;
	/**
	 * Board being scored, indexed [column][row]; a single space is the only value _floodfill
	 * spreads through. _score3ds and _score3dsuntimed replace it with the caller's array.
	 */
	public static String[][] _minefielddata = null;
	/**
	 * Board size used by the scoring loops; x runs over _cols and y over _rows.
	 */
	public static int _rows = 0;
	public static int _cols = 0;
	/**
	 * Running point count built by _addspacesscore and _addnumbersandminesscore and reset to 0 by
	 * _resetscore.
	 */
	public static int _score = 0;
	/**
	 * Must hold the player's name before _savescoretodb runs, since that method reads it directly.
	 */
	public static String _playername = "";
	/**
	 * Last count found by _playerexists, kept as shared state.
	 */
	public static int _playercount = 0;

	/**
	 * Database handle, created unopened in _process_globals and opened by _initdb.
	 */
	public static SQL _sql1 = null;
	/**
	 * Result of the last game, read field by field by _savescoretodb.
	 */
	public static _scoredatatype _lastscore;

	public Common __c;
	public dateutils _dateutils;
	public main _main;
	public dbutils _dbutils;
	public adocumentation _adocumentation;
	public stringhelper _stringhelper;
	public labelsextra _labelsextra;
	public b4ximageviewhelper _b4ximageviewhelper;
	public changelog _changelog;
	public colorsextra _colorsextra;
	public comparisonhelper _comparisonhelper;
	public datetimehelper _datetimehelper;
	public dbutils2 _dbutils2;
	public globalvars _globalvars;
	public imagemodule _imagemodule;
	public kvs_helper _kvs_helper;
	public layeredgridresponsehelper _layeredgridresponsehelper;
	public listhelper _listhelper;
	public misc _misc;
	public panelhelper _panelhelper;
	public scrollviewhelper _scrollviewhelper;
	public starter _starter;
	public b4xpages _b4xpages;
	public b4xcollections _b4xcollections;
	public httputils2service _httputils2service;
	public xuiviewsutils _xuiviewsutils;
// Fills in mines, play date and score for each imported row of the old topscores table
public static List  _addextravarstolmap(BA ba, List _incomingmap) throws Exception{
Map _m = null;
// The yyyy-MM-dd format is set once before the loop so every playdate below uses it, and restored
// after the loop by _resetdateformat.
mostCurrent._datetimehelper._settempdateformat(ba,mostCurrent._datetimehelper._dateformats.yyyy_MM_dd);
_m = new Map();
{
final int step3 = 1;
final int limit3 = (int) (_incomingmap.getSize()-1);
for (int i = (int) (0) ; (step3 > 0 && i <= limit3) || (step3 < 0 && i >= limit3); i = ((int)(0 + i + step3))  ) {
// The wrapper goes around the row's own map, so the keys put below reach the list that is returned
// at the end.
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_incomingmap.Get(i)));
// Each row is handled in its own try, so one bad row is logged and skipped while later rows still
// get their values; keys put before the failure stay in that row.
try {
final int _currentmines = _getfixedleveltominecount(ba,BA.ObjectToString(_m.Get((Object)("level"))));
_m.Put((Object)("mines"),(Object)(_currentmines));
// Subtracting 24*60*60*1000 ms from now gives the same moment a day earlier, formatted as a date
// string.
_m.Put((Object)("playdate"),(Object)(Common.DateTime.Date(Common.DateTime.getNow()-24*60*60*1000)));
// Per-level factors in the order of the level names below; the iOS marketplace uses a second set.
float[] _levels = new float[] {26.3F,62.1F,133.9F,265.3F};
if ((mostCurrent._globalvars._marketplace).equals("iOS")) { 
_levels = new float[] {27.2F,68.1F,94.8F,137F};
 };
final List _levelnames = new List();
_levelnames.Initialize2(Common.ArrayToList(new Object[]{(Object)("Beginner"),(Object)("Intermediate"),(Object)("Advanced"),(Object)("Expert")}));
// The row's level is looked up in the name list and its index picks the factor; a level outside
// the four names gives -1, which throws and lands in the catch.
final float _currentif = _levels[_levelnames.IndexOf(_m.Get((Object)("level")))];
final int _elapsedtimeinseconds = (int) (mostCurrent._stringhelper._timeminsecstoseconds(ba,BA.ObjectToString(_m.Get((Object)("timeplayed")))));
Number _thisscore = 0;
if (_elapsedtimeinseconds==0) { 
_thisscore = 0;}
else {
// The factor divided by the seconds, times 1000 and rounded, plus 50 per mine. Example: Beginner
// outside iOS has factor 26.3 and 10 mines; at 100 seconds that is round(263) + 500 = 763. A time
// of 0 seconds gives a score of 0 instead of dividing.
_thisscore = Common.Round(_currentif/(double)_elapsedtimeinseconds*1000)+_currentmines*50;};
_m.Put((Object)("score"),(Object)(_thisscore));
Common.LogImpl("1107413540","importing score Level="+Common.SmartStringFormatter("",_m.Get((Object)("level")))+", Current3DS="+Common.SmartStringFormatter("",(Object)(_currentif))+", SecondsPlayed="+Common.SmartStringFormatter("",(Object)(_elapsedtimeinseconds))+", CurrentMines="+Common.SmartStringFormatter("",(Object)(_currentmines)),0);
Common.LogImpl("1107413541",BA.ObjectToString(_m),0);
 } 
       catch (Exception e30) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e30);
Common.LogImpl("1107413543",BA.ObjectToString(Common.LastException(ba)),0);
 };
 }
};
mostCurrent._datetimehelper._resetdateformat(ba);
return _incomingmap;
}
/**
 * Second scoring pass: every cell not marked by the opening pass counts one point, which covers
 * numbered cells outside any opening and mines. It must run after _addspacesscore, or the blank
 * cells would each be counted singly.
 */
public static String  _addnumbersandminesscore(BA ba) throws Exception{
int _x = 0;
int _y = 0;
{
final int step2 = 1;
final int limit2 = (int) (_cols-1);
for (_x = (int) (0); (step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2); _x = ((int)(0 + _x + step2)) ) {
{
final int step3 = 1;
final int limit3 = (int) (_rows-1);
for (_y = (int) (0); (step3 > 0 && _y <= limit3) || (step3 < 0 && _y >= limit3); _y = ((int)(0 + _y + step3)) ) {
if (Common.Not(_scored[_x][_y])) { 
_scored[_x][_y] = Common.True;
// 1 point per remaining 3BV cell
_score = (int) (_score+1);
 };
 }
};
 }
};
return "";
}
/**
 * First scoring pass: each unmarked blank cell starts a flood fill, so a whole connected opening,
 * with the cells bordering it, scores one point. Example: a board whose blanks form two separate
 * regions adds 2.
 */
public static String  _addspacesscore(BA ba) throws Exception{
int _x = 0;
int _y = 0;
{
final int step2 = 1;
final int limit2 = (int) (_cols-1);
for (_x = (int) (0); (step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2); _x = ((int)(0 + _x + step2)) ) {
{
final int step3 = 1;
final int limit3 = (int) (_rows-1);
for (_y = (int) (0); (step3 > 0 && _y <= limit3) || (step3 < 0 && _y >= limit3); _y = ((int)(0 + _y + step3)) ) {
if ((_minefielddata[_x][_y].equals(" ")) && (Common.Not(_scored[_x][_y]))) { 
_floodfill(ba,_x,_y);
// 1 point per opening
_score = (int) (_score+1);
 };
 }
};
 }
};
return "";
}
/**
 * Inserts a PLAYERS row only when no row with this name exists; LASTUSED is stored as the text of
 * the boolean.
 */
public static String  _adduser(BA ba,String _username,boolean _lastused) throws Exception{
String _newuser = "";
_newuser = _sql1.ExecQuerySingleResult2("SELECT ID FROM PLAYERS WHERE NAME=?",new String[]{_username});
// Both null and an empty string count as no existing row.
if (_newuser == null || (_newuser).equals("")) { 
_sql1.ExecNonQuery2("INSERT INTO PLAYERS (NAME, LASTUSED) VALUES (?,?)",Common.ArrayToList(new Object[]{(Object)(_username),(Object)(BA.ObjectToString(_lastused))}));
 };
return "";
}
// Adds the column with a default value when selecting it fails
public static String  _check_add_field(BA ba,String _name,String _type,String _tablename,String _default) throws Exception{
// Selecting the column fails when the column does not exist, which sends control to the catch.
try {
final String _query = "select "+_name+" from "+_tablename+" LIMIT 1";
_sql1.ExecQuerySingleResult(_query);
 } 
       catch (Exception e4) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e4);
String _query = "ALTER TABLE "+_tablename+" ADD COLUMN "+_name+" "+_type;
_sql1.ExecNonQuery(_query);
// The default is placed inside single quotes, so every existing row receives it as text.
_query = "UPDATE "+_tablename+" SET "+_name+"='"+_default+"'";
_sql1.ExecNonQuery(_query);
 };
return "";
}
// Marks the opening around (x,y) and its bordering cells as scored
public static String  _floodfill(BA ba,int _x,int _y) throws Exception{
int _xs = 0;
int _ys = 0;
// The start cell is marked first, then each cell in the 3 by 3 block around it, itself included,
// is checked against the board bounds.
_scored[_x][_y] = Common.True;
{
final int step2 = 1;
final int limit2 = (int) (_x+1);
for (_xs = (int) (_x-1); (step2 > 0 && _xs <= limit2) || (step2 < 0 && _xs >= limit2); _xs = ((int)(0 + _xs + step2)) ) {
{
final int step3 = 1;
final int limit3 = (int) (_y+1);
for (_ys = (int) (_y-1); (step3 > 0 && _ys <= limit3) || (step3 < 0 && _ys >= limit3); _ys = ((int)(0 + _ys + step3)) ) {
// An unmarked blank neighbour is marked and the fill recurses from it, so recursion depth grows
// with the size of the opening.
if ((_ys<_rows) && (_ys>-1) && (_xs<_cols) && (_xs>-1) && (_minefielddata[_xs][_ys].equals(" ")) && (Common.Not(_scored[_xs][_ys]))) { 
_scored[_xs][_ys] = Common.True;
_floodfill(ba,_xs,_ys);
 };
// An unmarked non-blank neighbour is marked but not expanded, so the numbers bordering an opening
// join it and are not counted again in the second pass.
if ((_ys<_rows) && (_ys>-1) && (_xs<_cols) && (_xs>-1) && (Common.Not(_minefielddata[_xs][_ys].equals(" "))) && (Common.Not(_scored[_xs][_ys]))) { 
_scored[_xs][_ys] = Common.True;
 };
 }
};
 }
};
return "";
}
/**
 * Names from both SCORES and PLAYERS, with UNION removing duplicates between the two, sorted by
 * name.
 */
public static List  _get_users(BA ba) throws Exception{
List _players = null;
_players = new List();
_players = mostCurrent._dbutils._executelist(ba,_sql1,"SELECT * FROM (SELECT DISTINCT NAME FROM SCORES UNION SELECT NAME FROM PLAYERS) AS A ORDER BY NAME",(String[])(Common.Null),0);
return _players;
}
/**
 * Mines assumed for a level when importing old scores: on iOS the scrollable-level counts,
 * elsewhere 10, 25, 50 or 100. An unknown level gives 0.
 */
public static int  _getfixedleveltominecount(BA ba,String _level) throws Exception{
int _single3dsscoring_mines = 0;
_single3dsscoring_mines = (int) (0);
if ((mostCurrent._globalvars._marketplace).equals("iOS")) { 
_single3dsscoring_mines = _getscrollablelevelminecount(ba,_level);
 }else {
switch (BA.switchObjectToInt(_level,"Beginner","Intermediate","Advanced","Expert")) {
case 0:
_single3dsscoring_mines = (int) (10);
 break;
case 1:
_single3dsscoring_mines = (int) (25);
 break;
case 2:
_single3dsscoring_mines = (int) (50);
 break;
case 3:
_single3dsscoring_mines = (int) (100);
 break;
}
;
 };
return _single3dsscoring_mines;
}
// Returns the first empty cell, scanning column by column
public static b4xmainpage._indices  _getlastunclearedindex(BA ba,String[][] _thearray,int _cols,int _rows) throws Exception{
boolean _found = false;
int _x = 0;
int _y = 0;
b4xmainpage._indices _i = null;
_found = Common.False;
_x = (int) (0);
_y = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_cols-1);
for (_x = (int) (0) ; (step3 > 0 && _x <= limit3) || (step3 < 0 && _x >= limit3); _x = ((int)(0 + _x + step3))  ) {
{
final int step4 = 1;
final int limit4 = (int) (_rows-1);
for (_y = (int) (0) ; (step4 > 0 && _y <= limit4) || (step4 < 0 && _y >= limit4); _y = ((int)(0 + _y + step4))  ) {
if ((_thearray[_x][_y]).equals("")) { 
_found = Common.True;
 };
// The break follows the check in the same iteration, so x and y keep the empty cell's position;
// when no cell is empty both loops finish and the result holds x = cols and y = rows.
if (_found) { 
break;};
 }
};
if (_found) { 
break;};
 }
};
_i = new b4xmainpage._indices();
_i.Initialize();
_i.x = _x;
_i.y = _y;
return _i;
}
/**
 * Mines as a fraction of the cell count, truncated toward zero. Example: 20 rows by 10 columns is
 * 200 cells; Intermediate gives 0.156 * 200 = 31.2, so 31. An unknown level gives 0.
 */
public static int  _getminecountforfittoscreentypegame(BA ba,String _level,int _rowcount,int _colcount) throws Exception{
int _mines = 0;
_mines = (int) (0);
switch (BA.switchObjectToInt(_level,"Beginner","Intermediate","Advanced","Expert")) {
case 0:
_mines = (int) (0.12*(_colcount*_rowcount));
 break;
case 1:
_mines = (int) (0.156*(_colcount*_rowcount));
 break;
case 2:
_mines = (int) (0.18*(_colcount*_rowcount));
 break;
case 3:
_mines = (int) (0.21*(_colcount*_rowcount));
 break;
}
;
return _mines;
}
/**
 * Fixed minimum per level, 6, 8, 10 or 12; an unknown level gives 0.
 */
public static int  _getminimumminesforlbandach(BA ba,String _level) throws Exception{
int _mines = 0;
_mines = (int) (0);
switch (BA.switchObjectToInt(_level,"Beginner","Intermediate","Advanced","Expert")) {
case 0:
_mines = (int) (6);
 break;
case 1:
_mines = (int) (8);
 break;
case 2:
_mines = (int) (10);
 break;
case 3:
_mines = (int) (12);
 break;
}
;
return _mines;
}
/**
 * Fixed counts of 10, 25, 35 or 50 by level, 0 for an unknown level; also used by
 * _getfixedleveltominecount on iOS.
 */
public static int  _getscrollablelevelminecount(BA ba,String _level) throws Exception{
int _minecount = 0;
_minecount = (int) (0);
switch (BA.switchObjectToInt(_level,"Beginner","Intermediate","Advanced","Expert")) {
case 0:
_minecount = (int) (10);
 break;
case 1:
_minecount = (int) (25);
 break;
case 2:
_minecount = (int) (35);
 break;
case 3:
_minecount = (int) (50);
 break;
}
;
return _minecount;
}
public static String  _initdb(BA ba) throws Exception{
// Opening only when not yet open lets this run more than once; the third argument creates
// topscore.db in the directory held by globalvars if the file is absent.
if (Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(mostCurrent._globalvars._dir,"topscore.db",Common.True);};
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS SCORES (ID INTEGER PRIMARY KEY, NAME TEXT , TIMEPLAYED TEXT, MINES INTEGER, SCORE REAL, LEVEL TEXT, PLAYDATE TEXT)");
Common.DateTime.getDateFormat();
// The temporary format must be in force while the default date string is built, and is restored
// right after.
mostCurrent._datetimehelper._settempdateformat(ba,mostCurrent._datetimehelper._dateformats.yyyy_MM_dd);
// Existing rows get yesterday's date as play date
_check_add_field(ba,"PLAYDATE","TEXT","SCORES",Common.DateTime.Date(Common.DateTime.getNow()-24*60*60*1000));
mostCurrent._datetimehelper._resetdateformat(ba);
// CREATE TABLE IF NOT EXISTS leaves an existing PLAYERS table and its rows in place.
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS PLAYERS (ID INTEGER PRIMARY KEY, NAME TEXT , LASTUSED TEXT)");
return "";
}
// Moves scores and players from the old topscores table into SCORES and PLAYERS
public static String  _iosdbupgrade(BA ba) throws Exception{
List _scores = null;
List _users = null;
Common.LogImpl("1107479041","*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-",0);
Common.LogImpl("1107479042","iOSDbUpgrade",0);
Common.LogImpl("1107479043","*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-",0);
_scores = new List();
// Every topscores row, with DISTINCT removing exact repeats, is given mines, play date and score
// before insertion.
_scores = _addextravarstolmap(ba,mostCurrent._dbutils2._executelistofmaps(ba,_sql1,"select DISTINCT * from topscores",(String[])(Common.Null),0));
if (_scores.IsInitialized()) { 
Common.LogImpl("1107479048","scores found = "+BA.NumberToString(_scores.getSize()),0);
if (_scores.getSize()>0) { 
// Duplicates are removed again after the new values are added, through the list helper, before
// inserting into SCORES.
_scores = _removeduplicatescores(ba,_scores);
if (_scores.getSize()>0) { 
mostCurrent._dbutils2._insertlistofmaps(ba,_sql1,"SCORES",_scores);
 };
 };
 };
_users = new List();
// Only the name column is read, so each map inserted into players carries a name alone.
_users = mostCurrent._dbutils2._executelistofmaps(ba,_sql1,"select distinct name from topscores",(String[])(Common.Null),0);
Common.LogImpl("1107479058","users found = "+BA.NumberToString(_users.getSize()),0);
if (_users.IsInitialized()) { 
_users = _removeduplicateplayersfromlmap(ba,_users);
if (_users.getSize()>0) { 
mostCurrent._dbutils2._insertlistofmaps(ba,_sql1,"players",_users);
 };
 };
// The old table is dropped at the end whether or not any rows were copied.
mostCurrent._dbutils._droptable(ba,_sql1,"topscores");
return "";
}
/**
 * Builds the top-times view on root: a panel filling root holds a scroll view, into whose inner
 * panel each level's header and rows are stacked downward from top 0.
 */
public static String  _load_top_scores(BA ba,B4XViewWrapper _root) throws Exception{
B4XViewWrapper _p1 = null;
B4XViewWrapper _ts = null;
B4XViewWrapper.XUI _xxui = null;
ButtonWrapper _btnbeginner = null;
ButtonWrapper _btnint = null;
ButtonWrapper _btnadv = null;
ButtonWrapper _btnexp = null;
int _top = 0;
int _maxwidth = 0;
SQL.CursorWrapper _cur = null;
LabelWrapper _l = null;
int _headercolor = 0;
int _i = 0;
int _j = 0;
LabelWrapper _pl = null;
LabelWrapper _psl = null;
LabelWrapper _psl2 = null;
B4XViewWrapper _xpl = null;
B4XViewWrapper _xpsl = null;
B4XViewWrapper _xpsl2 = null;
B4XViewWrapper _circle = null;
int _rowcount = 0;
_p1 = new B4XViewWrapper();
_ts = new B4XViewWrapper();
_btnbeginner = new ButtonWrapper();
_btnint = new ButtonWrapper();
_btnadv = new ButtonWrapper();
_btnexp = new ButtonWrapper();
_maxwidth = _root.getWidth();
_xxui = new B4XViewWrapper.XUI();
_p1 = _xxui.CreatePanel((ba.processBA == null ? ba : ba.processBA),"");
_root.AddView((View)(_p1.getObject()),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
_ts = _xxui.CreatePanel((ba.processBA == null ? ba : ba.processBA),"ts");
_p1.AddView((View)(_ts.getObject()),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
_cur = new SQL.CursorWrapper();
_rowcount = (int) (0);
_top = (int) (0);
_i = 0;
{
final int step40 = 1;
final int limit40 = (int) (4);
// Levels are drawn from Expert down to Beginner; each case makes the header, keeps its text color
// for the row markers and queries up to ten rows of that level ordered by the TIMEPLAYED text.
for (_i = (int) (1) ; (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40))  ) {
switch (_i) {
case 1:
_l = _top_score_header(ba,mostCurrent._starter._loc._localize("Expert"),_maxwidth);
_headercolor = _l.getTextColor();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT NAME, TIMEPLAYED, LEVEL FROM SCORES WHERE LEVEL='Expert' ORDER BY LEVEL, TIMEPLAYED limit 10  ")));
 break;
case 2:
_l = _top_score_header(ba,mostCurrent._starter._loc._localize("Advanced"),_maxwidth);
_headercolor = _l.getTextColor();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT NAME, TIMEPLAYED, LEVEL FROM SCORES WHERE LEVEL='Advanced' ORDER BY LEVEL, TIMEPLAYED limit 10  ")));
 break;
case 3:
_l = _top_score_header(ba,mostCurrent._starter._loc._localize("Intermediate"),_maxwidth);
_headercolor = _l.getTextColor();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT NAME, TIMEPLAYED, LEVEL FROM SCORES WHERE LEVEL='Intermediate' ORDER BY LEVEL, TIMEPLAYED limit 10  ")));
 break;
case 4:
_l = _top_score_header(ba,mostCurrent._starter._loc._localize("Beginner"),_maxwidth);
_headercolor = _l.getTextColor();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT NAME, TIMEPLAYED, LEVEL FROM SCORES WHERE LEVEL='Beginner' ORDER BY LEVEL, TIMEPLAYED  limit 10 ")));
 break;
}
;
_ts.getScrollViewInnerPanel().AddView((View)(_l.getObject()),(int) (0),_top,_maxwidth,Common.DipToCurrent((int) (50)));
// The rows of this level start just below its 50 dip header.
_top = (int) (_l.getTop()+_l.getHeight());
_rowcount = (int) (0);
_j = 0;
{
final int step74 = 1;
final int limit74 = (int) (_cur.getRowCount()-1);
for (_j = (int) (0) ; (step74 > 0 && _j <= limit74) || (step74 < 0 && _j >= limit74); _j = ((int)(0 + _j + step74))  ) {
_cur.setPosition(_j);
_pl = new LabelWrapper();
_psl = new LabelWrapper();
_psl2 = new LabelWrapper();
_pl.Initialize(ba,"Player");
_psl.Initialize(ba,"seconds");
_psl2.Initialize(ba,"Level");
_xpl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pl.getObject());
_xpsl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _psl.getObject());
_xpsl2 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _psl2.getObject());
_xpl.setText(BA.ObjectToCharSequence(_cur.GetString("NAME")));
_xpsl.setText(BA.ObjectToCharSequence(_cur.GetString("TIMEPLAYED")));
_xpsl2.setText(BA.ObjectToCharSequence(_cur.GetString("LEVEL")));
_xpl.setTextColor(mostCurrent._panelhelper._getcolortext(ba));
_xpsl.setTextColor(mostCurrent._panelhelper._getcolortext(ba));
_xpsl.SetTextAlignment("CENTER","RIGHT");
// Each row is 35 dip high and placed at top plus 35 dip per earlier row; the name spans 15 to 50
// percent of the width and the time 50 to 85 percent. Example: with width 1000 px the name label
// covers x 150 to 500 and the time label 500 to 850.
_ts.getScrollViewInnerPanel().AddView((View)(_xpl.getObject()),(int) (_maxwidth*.15),_top+Common.DipToCurrent((int) (35))*_rowcount,(int) (_maxwidth*.35),Common.DipToCurrent((int) (35)));
_ts.getScrollViewInnerPanel().AddView((View)(_xpsl.getObject()),(int) (_maxwidth*.5),_top+Common.DipToCurrent((int) (35))*_rowcount,(int) (_maxwidth*.35),Common.DipToCurrent((int) (35)));
_circle = _xxui.CreatePanel((ba.processBA == null ? ba : ba.processBA),"");
// A 16 dip marker is centred on the 50 percent line between name and time, 6 dip below the row's
// top.
_ts.getScrollViewInnerPanel().AddView((View)(_circle.getObject()),(int) (_maxwidth*.5-Common.DipToCurrent((int) (8))),_top+Common.DipToCurrent((int) (35))*_rowcount+Common.DipToCurrent((int) (6)),Common.DipToCurrent((int) (16)),Common.DipToCurrent((int) (16)));
// Transparent ring in the level's header color
_circle.SetColorAndBorder((int) (0),(int) (2),_headercolor,_circle.getHeight());
_rowcount = (int) (_rowcount+1);
 }
};
_cur.Close();
// With no rows for a level a single placeholder row is drawn, so every level takes at least one
// row of space.
if (_rowcount==0) { 
_pl = new LabelWrapper();
_pl.Initialize(ba,"Player");
_xpl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pl.getObject());
_xpl.setText(BA.ObjectToCharSequence(mostCurrent._starter._loc._localize("Be the first")));
_xpl.setTextColor(mostCurrent._panelhelper._getcolortext(ba));
_ts.getScrollViewInnerPanel().AddView((View)(_xpl.getObject()),(int) (_maxwidth*.15),_top+Common.DipToCurrent((int) (35))*_rowcount,(int) (_maxwidth*.7),Common.DipToCurrent((int) (35)));
_rowcount = (int) (_rowcount+1);
 };
// The next level's header goes below the rows just added.
_top = (int) (_top+_rowcount*Common.DipToCurrent((int) (35)));
 }
};
return "";
}
/**
 * Writes every SCORES row to the log as a list of maps.
 */
public static String  _logscorestable(BA ba) throws Exception{
Common.LogImpl("1108199937",BA.ObjectToString(mostCurrent._dbutils2._executelistofmaps(ba,_sql1,"select * from scores",(String[])(Common.Null),0)),0);
return "";
}
/**
 * Writes every PLAYERS row to the log as a list of maps.
 */
public static String  _loguserstable(BA ba) throws Exception{
Common.LogImpl("1108134401",BA.ObjectToString(mostCurrent._dbutils2._executelistofmaps(ba,_sql1,"select * from players",(String[])(Common.Null),0)),0);
return "";
}
/**
 * Returns false at the first key absent from the map; an empty key list gives true.
 */
public static boolean  _mapcontainsallkeys(BA ba,Map _m,List _keys) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_keys.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (Common.Not(_m.ContainsKey(_keys.Get(_i)))) { 
return Common.False;};
 }
};
return Common.True;
}
/**
 * Counts cells holding an empty string whose entry in the flag array is not "*", so flagged cells
 * are left out.
 */
public static int  _nonmineunclearedcount(BA ba,String[][] _thearray,String[][] _currentflags,int _cols,int _rows) throws Exception{
int _x = 0;
int _y = 0;
int _count = 0;
_x = (int) (0);
_y = (int) (0);
_count = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (_cols-1);
for (_x = (int) (0) ; (step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5); _x = ((int)(0 + _x + step5))  ) {
{
final int step6 = 1;
final int limit6 = (int) (_rows-1);
for (_y = (int) (0) ; (step6 > 0 && _y <= limit6) || (step6 < 0 && _y >= limit6); _y = ((int)(0 + _y + step6))  ) {
if ((_thearray[_x][_y]).equals("") && Common.Not((_currentflags[_x][_y]).equals("*"))) { 
_count = (int) (_count+1);
 };
 }
};
 }
};
return _count;
}
public static boolean  _playerexists(BA ba,String _name) throws Exception{
// The count comes back as text and is parsed as a number; it is also kept in _playercount.
_playercount = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult2("select count(*) from players where name=?",new String[]{_name})));
return _playercount>=1;
}
/**
 * Sets up the shared state: two 400 by 400 grids with the board filled with empty strings, an
 * unopened SQL object and an uninitialized _lastscore.
 */
public static String  _process_globals() throws Exception{
_scored = new boolean[(int) (400)][];
{
int d0 = _scored.length;
for (int i0 = 0;i0 < d0;i0++) {
_scored[i0] = new boolean[(int) (400)];
}
}
;
_minefielddata = new String[(int) (400)][];
{
int d0 = _minefielddata.length;
for (int i0 = 0;i0 < d0;i0++) {
_minefielddata[i0] = new String[(int) (400)];
Arrays.fill(_minefielddata[i0],"");
}
}
;
_rows = 0;
_cols = 0;
_score = 0;
_playername = "";
_playercount = 0;
_sql1 = new SQL();
_lastscore = new _scoredatatype();
return "";
}
public static List  _removeduplicateplayersfromlmap(BA ba,List _users) throws Exception{
return mostCurrent._listhelper._removeduplicates(ba,_users);
}
public static List  _removeduplicatescores(BA ba,List _scores) throws Exception{
return mostCurrent._listhelper._removeduplicates(ba,_scores);
}
/**
 * Clears all 400 by 400 marks rather than only the current board, so a smaller board after a
 * larger one starts with no leftover marks.
 */
public static String  _resetscore(BA ba) throws Exception{
int _x = 0;
int _y = 0;
_score = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (399);
for (_x = (int) (0) ; (step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2); _x = ((int)(0 + _x + step2))  ) {
{
final int step3 = 1;
final int limit3 = (int) (399);
for (_y = (int) (0) ; (step3 > 0 && _y <= limit3) || (step3 < 0 && _y >= limit3); _y = ((int)(0 + _y + step3))  ) {
_scored[_x][_y] = Common.False;
 }
};
 }
};
return "";
}
public static String  _savescoretodb(BA ba) throws Exception{
// A row with the same name, level, score and mines counts as already saved and nothing is
// inserted; the string answer of _scoreexistsindb is turned back into a boolean.
if (Common.Not(BA.ObjectToBoolean(_scoreexistsindb(ba,_playername,_lastscore.Level,_lastscore.GameScore,_lastscore.Mines)))) { 
mostCurrent._datetimehelper._settempdateformat(ba,mostCurrent._datetimehelper._dateformats.yyyy_MM_dd);
// TIMEPLAYED takes the elapsed time text and PLAYDATE today's date in yyyy-MM-dd while the
// temporary format is active.
_sql1.ExecNonQuery2("INSERT INTO SCORES (NAME, TIMEPLAYED, MINES, SCORE, LEVEL, PLAYDATE) VALUES (?,?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_playername),(Object)(_lastscore.ElapsedTime),(Object)(_lastscore.Mines),(Object)(_lastscore.GameScore),(Object)(_lastscore.Level),(Object)(Common.DateTime.Date(Common.DateTime.getNow()))}));
mostCurrent._datetimehelper._resetdateformat(ba);
 };
return "";
}
// 3BV per second
public static float  _score3ds(BA ba,String[][] _thearray,int _rowcount,int _colcount,int _seconds) throws Exception{
// Marks are cleared and the board set before the two passes, which must run in this order.
// Example: 12 openings plus 18 other cells give 30 points, and at 60 seconds the result is 0.5.
// With 0 seconds the double division gives infinity, or NaN when the score is 0.
_resetscore(ba);
_rows = _rowcount;
_cols = _colcount;
_minefielddata = _thearray;
_addspacesscore(ba);
_addnumbersandminesscore(ba);
return (float) (_score/(double)_seconds);
}
/**
 * Same passes as _score3ds, returning the raw point count without dividing by time.
 */
public static float  _score3dsuntimed(BA ba,String[][] _thearray,int _rowcount,int _colcount) throws Exception{
_resetscore(ba);
_rows = _rowcount;
_cols = _colcount;
_minefielddata = _thearray;
_addspacesscore(ba);
_addnumbersandminesscore(ba);
return (float) (_score);
}
// Returns "true" or "false"
public static String  _scoreexistsindb(BA ba,String _name,String _level,float _thisscore,int _mines) throws Exception{
String _query = "";
String[] _args = null;
int _resultcount = 0;
_query = "select count(*) from scores where name=? and level=? and score=? and mines=?";
// Score and mines are bound to the placeholders as formatted strings.
_args = new String[]{_name,_level,Common.SmartStringFormatter("",_thisscore),Common.SmartStringFormatter("",_mines)};
Common.LogImpl("1107806721","query: "+_query+" "+Arrays.toString(_args),0);
// The count is parsed as a number; any matching row makes the answer true.
_resultcount = (int)(Double.parseDouble(_sql1.ExecQuerySingleResult2(_query,_args)));
return BA.ObjectToString(_resultcount>0);
}
/**
 * Header label for one level: given width, 50 dip high, text autosized up to 20 dip and centred.
 * Its color is chosen by matching the text against the localized level names; text matching none
 * keeps color 0.
 */
public static LabelWrapper  _top_score_header(BA ba,String _lvl,int _width) throws Exception{
LabelWrapper _l = null;
B4XViewWrapper _l2 = null;
int _m1 = 0;
int _textcolor = 0;
_l = new LabelWrapper();
_l.Initialize(ba,"LevelLabel");
_l.setText(BA.ObjectToCharSequence(_lvl));
_l2 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (View)(_l.getObject()));
_l.setWidth(_width);
_l.setHeight(Common.DipToCurrent((int) (50)));
mostCurrent._labelsextra._autosizetextwithmax(ba,_l,_l.getText(),Common.DipToCurrent((int) (20)));
_l2.SetTextAlignment("CENTER","CENTER");
_m1 = (int) (0);
switch (BA.switchObjectToInt(_lvl,mostCurrent._starter._loc._localize("Beginner"),mostCurrent._starter._loc._localize("Intermediate"),mostCurrent._starter._loc._localize("Advanced"),mostCurrent._starter._loc._localize("Expert"))) {
case 0:
_m1 = (int) (mostCurrent._panelhelper._getcolor(ba,"#5ABA47"));
 break;
case 1:
_m1 = (int) (mostCurrent._panelhelper._getcolor(ba,"#F47C20"));
 break;
case 2:
_m1 = (int) (mostCurrent._panelhelper._getcolor(ba,"#5ABA47"));
 break;
case 3:
_m1 = (int) (mostCurrent._panelhelper._getcolor(ba,"#D73E4A"));
 break;
}
;
_textcolor = (int) (_m1);
_l2.setTextColor(_textcolor);
return _l;
}
// Builds a header panel and its labels but always returns Null
public static B4XViewWrapper  _top_score_header2(BA ba,String _lvl,int _myw,int _height_to_use) throws Exception{
B4XViewWrapper.XUI _xxui = null;
B4XViewWrapper _panel = null;
LabelWrapper _l = null;
LabelWrapper _rank = null;
LabelWrapper _player = null;
LabelWrapper _seconds = null;
LabelWrapper _level2 = null;
_xxui = new B4XViewWrapper.XUI();
_panel = _xxui.CreatePanel((ba.processBA == null ? ba : ba.processBA),"");
_panel.setWidth(_myw);
_panel.setHeight(_height_to_use);
_l = new LabelWrapper();
_rank = new LabelWrapper();
_player = new LabelWrapper();
_seconds = new LabelWrapper();
_level2 = new LabelWrapper();
_l.Initialize(ba,"LevelLabel");
_rank.Initialize(ba,"Rank");
_player.Initialize(ba,"Player");
_seconds.Initialize(ba,"seconds");
_level2.Initialize(ba,"Level");
_rank.setText(BA.ObjectToCharSequence("Rank"));
_l.setText(BA.ObjectToCharSequence(_lvl));
return null;
}
/**
 * Counts cells holding an empty string over the first cols columns and rows rows.
 */
public static int  _unclearedcount(BA ba,String[][] _thearray,int _cols,int _rows) throws Exception{
int _x = 0;
int _y = 0;
int _count = 0;
_x = (int) (0);
_y = (int) (0);
_count = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (_cols-1);
for (_x = (int) (0) ; (step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5); _x = ((int)(0 + _x + step5))  ) {
{
final int step6 = 1;
final int limit6 = (int) (_rows-1);
for (_y = (int) (0) ; (step6 > 0 && _y <= limit6) || (step6 < 0 && _y >= limit6); _y = ((int)(0 + _y + step6))  ) {
if ((_thearray[_x][_y]).equals("")) { 
_count = (int) (_count+1);
 };
 }
};
 }
};
return _count;
}
/**
 * Holds one game's result for _savescoretodb: score, elapsed time text, mine count and level name.
 * Until Initialize runs, IsInitialized is false and the string fields are null.
 */
public static class _scoredatatype{
public boolean IsInitialized;
public float GameScore;
public String ElapsedTime;
public int Mines;
public String Level;
public void Initialize() {
IsInitialized = true;
GameScore = 0f;
ElapsedTime = "";
Mines = 0;
Level = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
