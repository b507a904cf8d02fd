/*
 * Opening the page loads its layouts, sets its title and applies the current theme. Each size
 * button then goes through one setter. The setter writes the chosen value to the global key-value
 * store, raises the main page's SizeSet flag, closes this page and only then asks the main page to
 * restore its UI. The store write comes first because that restore is what rebuilds the board from
 * it. _initialize runs the class globals, which put a fresh wrapper in every view field, before
 * B4XPage_Created fills those fields.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The "Size Setting" page: a button for each cell size stores it as "CellSize" in the global store, sets the main
 * page's SizeSet and goes back, where UI_Restore_State rebuilds the board with it. The back button keeps the size.
 */
public class sizesettingpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by all instances: the first BA built fills it by reflection over this class, and
     * later instances pass the same map in.
     */
    private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.sizesettingpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// In shell mode the class globals are called by reflection; otherwise the BA raises them
		// as an event, and either way every view field is reset.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", sizesettingpage.class).invoke(this, new Object[] {null});
		} else
			ba.raiseEvent2(null, true, "class_globals", false);
    }
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnltop = null;
public swiftbutton _btnback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _titlelbl = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btninfo = null;
public starter _starter = null;
public globalvars _globalvars = null;
public panelhelper _panelhelper = null;
public b4xpages _b4xpages = null;
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("sizesetting",ba);
// _pnltop is filled by the first layout, so the title-bar layout can only be loaded into it
// afterwards.
_pnltop.LoadLayout("titlenav",ba);
_titlelbl.setText(BA.ObjectToCharSequence(_starter._loc._localize("Size")));
_btninfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_root.setColor(_panelhelper._getcolorbackground(ba));
if (_globalvars._darkmode) { 
_panelhelper._applydefaultdarktheme(ba,_root,anywheresoftware.b4a.keywords.Common.True);
 }else {
_panelhelper._applydefaultlighttheme(ba,_root,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _btnback_click() throws Exception{
_b4xpages._closepage(ba,this);
return "";
}
// The stored value is scaled by two thirds and added to a 30dip base: 30, 50 and 70 dip cells.
public String  _btnsmall_click() throws Exception{
_setcellsize(0);
return "";
}
public String  _btnmedium_click() throws Exception{
_setcellsize(30);
return "";
}
public String  _btnlarge_click() throws Exception{
_setcellsize(60);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnltop = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnback = new swiftbutton();
_titlelbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btninfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _setcellsize(int _size) throws Exception{
b4xmainpage _mp = null;
_globalvars._kvs_global._put("CellSize",_size);
// The cast assumes the page registered as MainPage is a b4xmainpage.
_mp = (b4xmainpage)(_b4xpages._getpage(ba,"MainPage"));
// SizeSet tells UI_Restore_State to size the scrollable grid again or to restart a fitted one.
_mp._sizeset = anywheresoftware.b4a.keywords.Common.True;
_b4xpages._closepage(ba,this);
_mp._ui_restore_state("Size Setting");
return "";
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched directly here; any other name gets SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
}
