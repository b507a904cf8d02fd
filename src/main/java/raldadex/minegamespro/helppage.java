/*
 * A B4XPages page. Initialize sets up its BA, and when the page is created, B4XPage_Created loads
 * the layouts, fills in the localized title and the help text, then applies a theme. The back
 * button closes the page through b4xpages. The views the layouts create are bound to the fields of
 * the same names, so those fields are usable only after the layouts have loaded.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The "Help" page: how to play, the text asset help.txt shown in a label under the title bar, whose back button
 * closes the page.
 */
public class helppage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * The sub table is static and shared by every helppage instance. It is loaded once on the
     * first instance.
     */
    private static HashMap<String, Method> htSubs;

	/**
	 * The BA is created once per instance. class_globals runs on every call and replaces the view
	 * fields with empty wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.helppage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", helppage.class).invoke(this, new Object[] {null});
		} else
			ba.raiseEvent2(null, true, "class_globals", false);
    }
	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnltop = null;
public swiftbutton _btnback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _titlelbl = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btninfo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblhelp = null;
public starter _starter = null;
public globalvars _globalvars = null;
public panelhelper _panelhelper = null;
public b4xpages _b4xpages = null;
/**
 * The order matters. "help" has to load first so that _pnltop exists, "titlenav" then fills it
 * with the title, info and back views, and the theme runs last so it reaches every loaded view.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("help",ba);
_pnltop.LoadLayout("titlenav",ba);
_titlelbl.setText(BA.ObjectToCharSequence(_starter._loc._localize("Help")));
// The info button is part of the shared title bar, and this page has no use for it.
_btninfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The whole asset is read each time the page is created. A missing help.txt throws here, before
// the theme is applied.
_lblhelp.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.txt")));
_root.setColor(_panelhelper._getcolorbackground(ba));
// The choice of dark or light theme is made once, at creation, so a later change to
// _globalvars._darkmode does not reach this page.
if (_globalvars._darkmode) { 
_panelhelper._applydefaultdarktheme(ba,_root,anywheresoftware.b4a.keywords.Common.True);
 }else {
_panelhelper._applydefaultlighttheme(ba,_root,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * This handles the back button of the titlenav layout, which is loaded into the field _btnback.
 */
public String  _btnback_click() throws Exception{
_b4xpages._closepage(ba,this);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnltop = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnback = new swiftbutton();
_titlelbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btninfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblhelp = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Returns the page itself, so the call can be passed straight to b4xpages.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
    /**
     * Only B4XPage_Created is matched here, and its single argument is cast to the root view.
     * Every other name returns SubNotFound after the sender is recorded.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
            return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
        return BA.SubDelegator.SubNotFound;
    }
}
