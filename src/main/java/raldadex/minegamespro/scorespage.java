/*
 * Shows the stored scores for one difficulty level in a B4XTable, ranked by score. The page
 * framework calls B4XPage_Created once, which sets up a measuring canvas and runs B4XPage_Resize.
 * Appearing and resizing tear down and rebuild all views through UI_Restore_State and CreateViews,
 * which load the layouts, fill the level combo box and run the level query. Changing the level
 * clears the table and runs the query again. When the table reports new data,
 * TopScoresTable_DataUpdated refits the column widths and rewrites the paging label. The fields
 * _firsttime and _lastorientationportrait carry state between these calls and decide what a resize
 * rebuilds.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can call event subs by name; callSub handles
 * B4XPAGE_CREATED directly and returns SubNotFound for every other name.
 */
public class scorespage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so it is shared by all instances: the first innerInitialize fills it from this
     * class's methods, and later instances hand the filled map to their own BA.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA only once. It then runs class_globals, by reflection in shell
	 * mode and as a raised event otherwise, so the fields hold fresh starting values before the
	 * page is used.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.scorespage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", raldadex.minegamespro.scorespage.class).invoke(this, new Object[] {null});
		} else
			ba.raiseEvent2(null, true, "class_globals", false);
    }
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * True until the first B4XPage_Resize finishes. While it is true, resize skips both saving and
 * restoring state.
 */
public boolean _firsttime = false;
/**
 * Orientation recorded at the end of the last resize. B4XPage_Appear and B4XPage_Resize compare
 * against it to detect a rotation.
 */
public boolean _lastorientationportrait = false;
/**
 * Starts at -1 and changes only when lsp_ItemClick records the clicked index.
 */
public int _selindex = 0;
public raldadex.minegamespro.b4xtable _topscorestable = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _difficultylabel = null;
/**
 * Holds the untranslated level names. The combo box shows localized copies, so the selected index
 * is mapped back through this list to get the value matched against the LEVEL column.
 */
public anywheresoftware.b4a.objects.collections.List _levels = null;
public raldadex.minegamespro.b4xcombobox _b4xcombobox_level = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _toppanel = null;
public raldadex.minegamespro.swiftbutton _btnback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _titlelbl = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btninfo = null;
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _labeldifficulty = null;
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
/**
 * The index argument is not read; the query takes the combo box's selected index itself. The table
 * is cleared first because PopulateB4XTableFromMapB4X leaves the table untouched when a level has
 * no scores, which would otherwise keep the previous level's rows.
 */
public String  _b4xcombobox_level_selectedindexchanged(int _index) throws Exception{
_topscorestable._clear();
_runqueryandpopulatetable();
return "";
}
/**
 * Runs each time the page is shown. It always ends by rebuilding the views through
 * UI_Restore_State, so the table is queried again on every appearance.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("166453505","B4XPage_Appear",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The orientation changed while the page was hidden
if (_lastorientationportrait==(_main._activitywidth>_main._activityheight)) { 
// Example: the page was last laid out in landscape (false) and is now 1080x1920. Then width>height
// is false, false==false holds, and the page is resized before it is restored.
_b4xpage_resize(_main._activitywidth,_main._activityheight);
 };
_ui_restore_state();
return "";
}
/**
 * Called through callSub when the page is created. It records root, prepares the canvas and does
 * the first resize.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.keywords.Common.LogImpl("165339394","B4XPage_Created",anywheresoftware.b4a.keywords.Common.Colors.Green);
_firsttime = anywheresoftware.b4a.keywords.Common.True;
_root = _root1;
// This 1x1 dip panel only backs the measuring canvas and is not added to any view.
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Canvas used only to measure text widths
_cvs.Initialize(_p);
// Seeds the orientation baseline for later comparisons. With _firsttime true, the following resize
// rebuilds whatever the result of the comparison.
_lastorientationportrait = _main._activityheight>_main._activitywidth;
// On this first call the resize only sizes root. Child views are built only by CreateViews, which
// runs from UI_Restore_State through B4XPage_Appear or a later resize.
_b4xpage_resize(_main._activitywidth,_main._activityheight);
return "";
}
/**
 * Waits for UI_Save_State, which only logs and completes with True, so disappearing changes no
 * page state.
 */
public void  _b4xpage_disappear() throws Exception{
ResumableSub_B4XPage_Disappear rsub = new ResumableSub_B4XPage_Disappear(this);
rsub.resume(ba, null);
}
/**
 * State machine for B4XPage_Disappear. State 0 starts the wait and returns. The runtime resumes
 * the machine in state 1 once the awaited sub completes, with its result in result[0]. State -1
 * ends it.
 */
public static class ResumableSub_B4XPage_Disappear extends BA.ResumableSub {
public ResumableSub_B4XPage_Disappear(raldadex.minegamespro.scorespage parent) {
this.parent = parent;
}
raldadex.minegamespro.scorespage parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("165470466","B4XPage_Disappear",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_save_state());
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
if (true) break;

            }
        }
    }
}
public void  _b4xpage_resize(int _width,int _height) throws Exception{
ResumableSub_B4XPage_Resize rsub = new ResumableSub_B4XPage_Resize(this,_width,_height);
rsub.resume(ba, null);
}
/**
 * State machine for B4XPage_Resize. State 1 chooses between the rebuild path (3) and the fallback
 * (12). States 4, 6 and 16 save state unless this is the first call. States 7 and 17 size root.
 * States 8, 10 and 18 restore state. States 12, 14, 19 and 20 save and restore if nothing was
 * restored yet. State 15 records the orientation and clears _firsttime.
 */
public static class ResumableSub_B4XPage_Resize extends BA.ResumableSub {
public ResumableSub_B4XPage_Resize(raldadex.minegamespro.scorespage parent,int _width,int _height) {
this.parent = parent;
this._width = _width;
this._height = _height;
}
raldadex.minegamespro.scorespage parent;
int _width;
int _height;
/**
 * Set once the rebuild path has restored, so the fallback at state 12 does not restore a second
 * time.
 */
boolean _alreadyrestored = false;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("165404930","B4XPage_Resize(Width="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_width)+", Height="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_height)+", FirstTime="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._firsttime)+")",anywheresoftware.b4a.keywords.Common.Colors.Green);
_alreadyrestored = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
// Rebuild only when the orientation or size changed, or on the first call
this.state = 12;
// Example: the last orientation was portrait (true) and the new size is 1920x1080. Then
// width<=height is false and true!=false, so the page rebuilds even if root already has that size.
if (parent._lastorientationportrait!=(_width<=_height) || parent._root.getWidth()!=_width || parent._root.getHeight()!=_height || parent._firsttime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(parent._firsttime)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_save_state());
this.state = 16;
return;
case 16:
this.state = 7;
_success = (Boolean) result[0];
if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_create(_width,_height));
this.state = 17;
return;
case 17:
this.state = 8;
_success = (Boolean) result[0];
if (true) break;

case 8:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._firsttime)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_restore_state());
this.state = 18;
return;
case 18:
this.state = 11;
_success = (Boolean) result[0];
_alreadyrestored = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
// Also reached when state 1 found nothing changed. After the first call, every resize therefore
// saves and restores, and the views are recreated either way.
if (anywheresoftware.b4a.keywords.Common.Not(parent._firsttime) && anywheresoftware.b4a.keywords.Common.Not(_alreadyrestored)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_save_state());
this.state = 19;
return;
case 19:
this.state = 15;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._ui_restore_state());
this.state = 20;
return;
case 20:
this.state = 15;
_success = (Boolean) result[0];
if (true) break;

case 15:
this.state = -1;
// Recorded only after the rebuild, so the next call compares against the size just applied.
parent._lastorientationportrait = _height>_width;
parent._firsttime = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

            }
        }
    }
}
/**
 * Closes this page through B4XPages.
 */
public String  _btnback_click() throws Exception{
_b4xpages._closepage(ba,this);
return "";
}
public String  _button1_click() throws Exception{
_b4xpages._showpage(ba,"Page 2");
return "";
}
/**
 * Replaces every UI field with a new, uninitialized wrapper or object. This runs from
 * innerInitialize before the page is created, so _selindex starts at -1 and _firsttime starts
 * true.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_firsttime = true;
_lastorientationportrait = false;
_selindex = -1;
_topscorestable = new raldadex.minegamespro.b4xtable();
_difficultylabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_levels = new anywheresoftware.b4a.objects.collections.List();
_b4xcombobox_level = new raldadex.minegamespro.b4xcombobox();
_toppanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnback = new raldadex.minegamespro.swiftbutton();
_titlelbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btninfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_labeldifficulty = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Needs root already sized, since both panels take their sizes from root: the title panel gets the
 * top 80 dip and the content panel the rest. It must therefore run after UI_Create. Fields such as
 * _titlelbl and _b4xcombobox_level are used right after LoadLayout, which in B4A fills fields
 * whose names match views in the loaded layout.
 */
public String  _createviews() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
_toppanel = _xui.CreatePanel(ba,"");
_root.AddView((android.view.View)(_toppanel.getObject()),(int) (0),(int) (0),_root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_toppanel.LoadLayout("titlenav",ba);
_titlelbl.setText(BA.ObjectToCharSequence(_t("Scores")));
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = _xui.CreatePanel(ba,"");
// Example: root is 1920 px tall at a density of 3. Then 80 dip is 240 px, and the content panel
// starts at 240 px with a height of 1680 px.
_root.AddView((android.view.View)(_p2.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_root.getWidth(),(int) (_root.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
_p2.LoadLayout("topscores",ba);
_p2.setColor(_panelhelper._getcolorbackground(ba));
_levels = new anywheresoftware.b4a.objects.collections.List();
_levels.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Beginner"),(Object)("Intermediate"),(Object)("Advanced"),(Object)("Expert")}));
// The combo box shows the localized list, while _levels keeps the untranslated names used in the
// query.
_b4xcombobox_level._setitems(_starter._loc._localizelist(_levels));
_b4xcombobox_level._cmbbox.setTextColor(_panelhelper._autotextcolorfrombackground(ba,_panelhelper._getcolorbackground(ba)));
_b4xcombobox_level._cmbbox.setColor(_panelhelper._getcolorbackgroundwithblack(ba));
_labeldifficulty.setText(BA.ObjectToCharSequence(_t("Difficulty Level")));
_b4xcombobox_level._mbase.setColor(_panelhelper._getcolorbackgroundwithblack(ba));
// Selects the difficulty stored in the global key-value store, or index 0 when none is stored.
// Because UI_Save_State saves nothing, each rebuild returns the combo box to this stored value
// rather than to a selection made on this page.
_b4xcombobox_level._setselectedindex((int) (anywheresoftware.b4a.BA.ObjectToNumber(_globalvars._kvs_global._getdefault("Difficulty",(Object)(0)))));
// The query runs before the theme is applied. The theme branch below then overrides the combo box
// text colour set a few lines earlier.
_runqueryandpopulatetable();
if (_globalvars._darkmode) { 
_panelhelper._applydefaultdarktheme(ba,_root,anywheresoftware.b4a.keywords.Common.True);
_b4xcombobox_level._cmbbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_b4xcombobox_level._cmbbox.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_b4xcombobox_level._cmbbox.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_panelhelper._applydefaultlighttheme(ba,_root,anywheresoftware.b4a.keywords.Common.True);
_b4xcombobox_level._cmbbox.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_b4xcombobox_level._cmbbox.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_b4xcombobox_level._cmbbox.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
return "";
}
/**
 * Adds up Width over the table's columns and returns 0 when there are no columns. Example: widths
 * 100, 150 and 200 give 450.
 */
public int  _gettablecontentwidth(raldadex.minegamespro.b4xtable _b4t) throws Exception{
int _w = 0;
anywheresoftware.b4a.objects.collections.List _cols = null;
int _i = 0;
raldadex.minegamespro.b4xtable._b4xtablecolumn _col = null;
_w = 0;
_cols = new anywheresoftware.b4a.objects.collections.List();
_cols = _topscorestable._columns;
{
int step4 = 1;
int limit4 = (int) (_cols.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_col = (raldadex.minegamespro.b4xtable._b4xtablecolumn)(_cols.Get(_i));
_w = (int) (_w+_col.Width);
 }
};
return _w;
}
/**
 * Returns this instance so the caller can use the result of initialization directly.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lsp_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _records = null;
_selindex = _index;
_records = new anywheresoftware.b4a.objects.collections.List();
// Records the clicked index. This query omits the Date column; the level is bound twice, for the
// rank subquery and the outer filter, as in RunQueryAndPopulateTable.
_records = _dbutils2._executelistofb4xmaps(ba,_scoringmodule._sql1,"select (select count(ID) FROM SCORES B WHERE  B.SCORE>A.SCORE and  level = ? )+1 as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Rank"))+"',NAME as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Name"))+"', SCORE as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Score"))+"',MINES as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Mines"))+"',TIMEPLAYED as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Time"))+"' from scores A where level = ? order by LEVEL, SCORE DESC, MINES DESC",new String[]{BA.ObjectToString(_levels.Get(_b4xcombobox_level._getselectedindex())),BA.ObjectToString(_levels.Get(_b4xcombobox_level._getselectedindex()))},(int) (0));
// Cleared first for the same reason as on a level change: an empty result leaves old rows in
// place.
_topscorestable._clear();
// Passes the same three colours as RunQueryAndPopulateTable, so header and row colours match after
// a click.
_populateb4xtablefrommapb4x(_records,_topscorestable,_panelhelper._getcolorbackgroundwithblack(ba),_panelhelper._getcolorbackground(ba),_panelhelper._getcolorbackgrounddarker(ba));
return "";
}
/**
 * Does nothing when records1 is empty. Otherwise it colours the header and even rows with
 * lightcolor and odd rows with darkeven, and picks header and cell text colours to contrast with
 * lightcolor and darkcolor. Columns come only from the first record's keys, and each row is that
 * record's values in key order, so every record must have the same keys in the same order.
 */
public String  _populateb4xtablefrommapb4x(anywheresoftware.b4a.objects.collections.List _records1,raldadex.minegamespro.b4xtable _b4t,int _darkcolor,int _lightcolor,int _darkeven) throws Exception{
int _dt = 0;
anywheresoftware.b4a.objects.collections.List _rows = null;
raldadex.minegamespro.map_b4x _m = null;
int _row = 0;
anywheresoftware.b4a.BA.IterableList _keys = null;
int _j = 0;
String _k = "";
Object _value1 = null;
if (_records1.getSize()>0) { 
_b4t._clear();
_b4t._headercolor = _lightcolor;
_b4t._headertextcolor = _panelhelper._autotextcolorfrombackground(ba,_lightcolor);
_b4t._textcolor = _panelhelper._autotextcolorfrombackground(ba,_darkcolor);
_b4t._evenrowcolor = _lightcolor;
_b4t._oddrowcolor = _darkeven;
_rows = new anywheresoftware.b4a.objects.collections.List();
_row = (int) (0);
_rows.Initialize();
{
final int step19 = 1;
final int limit19 = (int) (_records1.getSize()-1);
for (_dt = (int) (0) ; (step19 > 0 && _dt <= limit19) || (step19 < 0 && _dt >= limit19); _dt = ((int)(0 + _dt + step19)) ) {
_m = (raldadex.minegamespro.map_b4x)(_records1.Get(_dt));
// Columns are built from the keys of the first record
if (_row==0) { 
_keys = _m._keys();
{
final int step23 = 1;
final int limit23 = (int) (_keys.getSize()-1);
for (_j = (int) (0) ; (step23 > 0 && _j <= limit23) || (step23 < 0 && _j >= limit23); _j = ((int)(0 + _j + step23)) ) {
_k = BA.ObjectToString(_keys.Get(_j));
_value1 = _m._get(_k);
// Only an exact lowercase key "mines" is retitled. The query's keys are its aliases, which are
// already localized titles.
if ((_k).equals("mines")) { 
_k = _t("Mines");};
// The column type follows the first record only. For example, a Score value of 1250 makes a
// numeric column, and a Name value such as abc makes a text column.
_b4t._addcolumn(BA.ObjectToString(_k),(int) (BA.ObjectToNumber((anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_value1)))?(_b4t._column_type_numbers):(_b4t._column_type_text))));
 }
};
 };
_row = (int) (_row+1);
_rows.Add(_m._values().getObject());
 }
};
_b4t._setdata(_rows);
 };
return "";
}
/**
 * The rank counts the rows of the same level with a strictly higher score, plus one, so equal
 * scores share a rank. For example, scores 900, 800, 800 and 700 get ranks 1, 2, 2 and 4. The
 * aliases are localized titles and become the table's column titles.
 */
public String  _runqueryandpopulatetable() throws Exception{
anywheresoftware.b4a.objects.collections.List _records = null;
String _querystring = "";
_querystring = ("select (select count(ID) FROM SCORES B WHERE  B.SCORE>A.SCORE and  level = ? )+1 as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Rank"))+"',NAME as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Name"))+"', SCORE as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Score"))+"',MINES as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Mines"))+"', TIMEPLAYED as '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Time"))+"', PLAYDATE AS '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_t("Date"))+"' from scores A where level = ? order by LEVEL, SCORE DESC, MINES DESC");
anywheresoftware.b4a.keywords.Common.LogImpl("165929218","QueryString="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_querystring),colorsextra._lavenderblush);
anywheresoftware.b4a.keywords.Common.LogImpl("165929219","levels.get(B4XComboBox_Level.SelectedIndex))="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_levels.Get(_b4xcombobox_level._getselectedindex()))+", B4XComboBox_Level.SelectedItem="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_b4xcombobox_level._getselecteditem()),colorsextra._lavenderblush);
_records = new anywheresoftware.b4a.objects.collections.List();
// The untranslated level name is bound to both placeholders: the first filters the rank subquery,
// the second the outer rows.
_records = _dbutils2._executelistofb4xmaps(ba,_scoringmodule._sql1,_querystring,new String[]{BA.ObjectToString(_levels.Get(_b4xcombobox_level._getselectedindex())),BA.ObjectToString(_levels.Get(_b4xcombobox_level._getselectedindex()))},(int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("165929221","record count="+BA.NumberToString(_records.getSize()),0);
// Logs the row count across all levels, for comparison with the filtered count above.
anywheresoftware.b4a.keywords.Common.LogImpl("165929222","score table record count ="+_scoringmodule._sql1.ExecQuerySingleResult("select count(*) from scores"),0);
_populateb4xtablefrommapb4x(_records,_topscorestable,_panelhelper._getcolorbackgroundwithblack(ba),_panelhelper._getcolorbackground(ba),_panelhelper._getcolorbackgrounddarker(ba));
return "";
}
/**
 * Every visible title goes through this method, which logs the key and returns the starter
 * module's localized text.
 */
public String  _t(String _val) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("166191361","t val="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_val),0);
return _starter._loc._localize(_val);
}
/**
 * Handles the DataUpdated event of TopScoresTable. It fits each column to its measured text,
 * spreads leftover width over the columns, localizes the paging label, and refreshes only when a
 * width changed.
 */
public String  _topscorestable_dataupdated() throws Exception{
anywheresoftware.b4a.objects.collections.List _cols = null;
int _i = 0;
raldadex.minegamespro.b4xtable._b4xtablecolumn _col = null;
int _icw = 0;
int _j = 0;
long _id = 0L;
anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xlblcell = null;
String _t = "";
boolean _sizechanged = false;
int _needed = 0;
int _remaining = 0;
int _count = 0;
raldadex.minegamespro.b4xtable _b4t = null;
anywheresoftware.b4a.objects.collections.List _newfromto = null;
_b4t = _topscorestable;
_cols = new anywheresoftware.b4a.objects.collections.List();
_cols = _b4t._columns;
_sizechanged = false;
// Fit each column to the widest visible cell or its title
{
final int step8 = 1;
final int limit8 = (int) (_cols.getSize()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_col = (raldadex.minegamespro.b4xtable._b4xtablecolumn)(_cols.Get(_i));
_icw = (int) (0);
{
final int step11 = 1;
final int limit11 = (int) (_b4t._visiblerowids.getSize()-1);
_j = (int) (0) ;
for (;(step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11) ;_j = ((int)(0 + _j + step11))  ) {
_id = BA.ObjectToLongNumber(_b4t._visiblerowids.Get(_j));
// Visible slots with an id of 0 or less hold no row, for example on a partly filled last page, so
// they are skipped.
if (_id>0) { 
_xlblcell = new anywheresoftware.b4a.objects.B4XViewWrapper();
// CellsLayouts is offset by one from VisibleRowIds, so visible row j is read from layout j+1.
_xlblcell = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),(Object)(_col.CellsLayouts.Get((int) (_j+1)))));
_xlbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl = (anywheresoftware.b4a.objects.B4XViewWrapper)(_xlblcell.GetView((int) (0)));
_t = BA.ObjectToString(_b4t._getrow(_id).Get(_col.Id));
// Each width gets 20 dip of padding. Measuring with the cell label's own font keeps the result in
// line with how the text is drawn.
_icw = (int) (anywheresoftware.b4a.keywords.Common.Max(_icw,_cvs.MeasureText(_t,_xlbl.getFont()).getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_icw = (int) (anywheresoftware.b4a.keywords.Common.Max(_icw,_cvs.MeasureText(_col.Title,_xlbl.getFont()).getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
 }
};
// Resizes only when the content needs more than the current ComputedWidth or is more than 20 dip
// narrower, so small shrinks cause no refresh. Example at density 1: ComputedWidth 120 with icw
// 110 keeps the width, while icw 90 sets it to 90. With no visible rows icw stays 0, so any column
// wider than 20 dip gets width 0.
if (_icw>_col.ComputedWidth || _icw<_col.ComputedWidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_col.Width = _icw;
_sizechanged = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
// Spread any leftover width evenly over the columns
_needed = (int) (_gettablecontentwidth(_b4t));
// Example: a table 1000 px wide with 850 px needed and 3 columns leaves 150, so each column gains
// 50. The int cast drops fractions, so 100 over 3 columns adds 33 each.
_remaining = (int) (_b4t._mbase.getWidth()-_needed);
if (_remaining>0) { 
_count = (int) (_b4t._columns.getSize());
_remaining = (int) (_remaining/(double)_count);
{
final int step20 = 1;
final int limit20 = (int) (_cols.getSize()-1);
_i = (int) (0) ;
for (;(step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20) ;_i = ((int)(0 + _i + step20))  ) {
_col = (raldadex.minegamespro.b4xtable._b4xtablecolumn)(_cols.Get(_i));
_col.Width = (int) (_col.Width+_remaining);
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("166060319","b4t.lblFromTo.Text"+_b4t._lblfromto.getText(),0);
_newfromto = new anywheresoftware.b4a.objects.collections.List();
// Reads the numbers from the table's own from-to text, in order first row, last row and total. The
// Get calls below need at least three numbers in that text.
_newfromto = _stringhelper._getnumberstolist(ba,_b4t._lblfromto.getText());
_b4t._lblfromto.setText(BA.ObjectToCharSequence(_t("%s1 To %s2 out of %s3").replace("%s1",BA.ObjectToString(_newfromto.Get((int) (0)))).replace("%s2",BA.ObjectToString(_newfromto.Get((int) (1)))).replace("%s3",BA.ObjectToString(_newfromto.Get((int) (2))))));
if (_sizechanged) { 
// Refresh applies the new Width values. It is skipped when no column changed.
_b4t._refresh();};
return "";
}
/**
 * Only sets root's size and completes with True. No child views are made here.
 */
public Common.ResumableSubWrapper  _ui_create(int _width,int _height) throws Exception{
ResumableSub_UI_Create rsub = new ResumableSub_UI_Create(this,_width,_height);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UI_Create extends BA.ResumableSub {
public ResumableSub_UI_Create(raldadex.minegamespro.scorespage parent,int _width,int _height) {
this.parent = parent;
this._width = _width;
this._height = _height;
}
raldadex.minegamespro.scorespage parent;
int _width;
int _height;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("165536002","UI_Create"+" Width="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_width)+", Height="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_height),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
parent._root.setWidth(_width);
parent._root.setHeight(_height);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Rebuilds the page from scratch. All views are removed first, otherwise a second CreateViews
 * would stack new panels over the old ones.
 */
public Common.ResumableSubWrapper  _ui_restore_state() throws Exception{
ResumableSub_UI_Restore_State rsub = new ResumableSub_UI_Restore_State(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UI_Restore_State extends BA.ResumableSub {
public ResumableSub_UI_Restore_State(raldadex.minegamespro.scorespage parent) {
this.parent = parent;
}
raldadex.minegamespro.scorespage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("165667074","Restoring State",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
parent._root.RemoveAllViews();
parent._createviews();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Only logs and completes with True. Nothing is saved, so a restore rebuilds from stored globals
 * rather than from the current screen.
 */
public Common.ResumableSubWrapper  _ui_save_state() throws Exception{
ResumableSub_UI_Save_State rsub = new ResumableSub_UI_Save_State(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UI_Save_State extends BA.ResumableSub {
public ResumableSub_UI_Save_State(raldadex.minegamespro.scorespage parent) {
this.parent = parent;
}
raldadex.minegamespro.scorespage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("165601538","Saving State",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it as the event sender.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
public void  _complete(boolean _success) throws Exception{
}
public int  _versionfloor(String _version) throws Exception{
return 14;
}
}
