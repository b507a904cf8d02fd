package raldadex.minegamespro;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public boolean _buttondown = false;
    public boolean _timeenabled = false;
    public int _totalmines = 0;
    public String _currentthemestring = "";
    public B4XViewWrapper.B4XBitmapWrapper[] _chromenums = null;
    public B4XViewWrapper.B4XBitmapWrapper _chromecolon = null;
    public int _w = 0;
    public int _mpleft = 0;
    public int _mpwidth = 0;
    public int _mpheight = 0;
    public int _mptop = 0;
    public B4XViewWrapper _button1 = null;
    public B4XViewWrapper _settingsbutton = null;
    public B4XViewWrapper _minemarkedcount = null;
    public B4XViewWrapper _minecountlabel = null;
    public B4XViewWrapper _miduipanel = null;
    public B4XViewWrapper _timebox = null;
    public B4XViewWrapper _minebox = null;
    public B4XViewWrapper _digit1 = null;
    public B4XViewWrapper _digit2 = null;
    public B4XViewWrapper _digit3 = null;
    public B4XViewWrapper _digit4 = null;
    public B4XViewWrapper _colonimg = null;
    public B4XViewWrapper _mdigit0 = null;
    public B4XViewWrapper _mdigit1 = null;
    public B4XViewWrapper _mdigit2 = null;
    public B4XViewWrapper _toppanel = null;
    public B4XViewWrapper _panelcontent = null;
    public boolean _firsttime = false;
    public b4xeasydialogs _easydialog = null;
    public boolean _editingtextfield = false;
    public boolean _showingwinpopup = false;
    public colorsextra _colorsextra = null;
    public globalvars _globalvars = null;
    public imagemodule _imagemodule = null;
    public scoringmodule _scoringmodule = null;

    /**
     * Asks for a player name after a win, at most once while no name is set, and records the
     * answer in scoringmodule.
     */
    public static class ResumableSub_SaveScoresPrompt extends BA.ResumableSub {
        int _rootwidth = 0;
        int _rootheight = 0;
        Common.ResumableSubWrapper _dialogresultgetter = null;
        b4xeasydialogs._inputdialogresult _dialogresult = null;
        boolean _dummy = false;
        b4xmainpage parent;

        public ResumableSub_SaveScoresPrompt(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("164094209", "MainPage SaveScoresPrompt ScoringModule.PlayerName Before="
                                + Common.SmartStringFormatter("", scoringmodule._playername), colorsextra._darkturquoise);
                        parent._showingwinpopup = true;
                        break;

                    case 1:
                        this.state = 11;
                        // ask for a name only when none has been chosen yet
                        if (scoringmodule._playername.equals(parent._t("Add New Player Name"))
                                || scoringmodule._playername.equals("")) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The flag is true only while the text dialog is open; case 12 clears it.
                        parent._editingtextfield = true;
                        _rootwidth = parent._root.getWidth();
                        _rootheight = parent._root.getHeight();
                        _dialogresultgetter = new Common.ResumableSubWrapper();
                        _dialogresultgetter = parent._easydialog._showtextinputdialog(parent._t("Enter your name for the top scores list."),
                                parent._t("OK"), "", parent._t("Cancel"), "^.{1,50}$");
                        Common.WaitFor("complete", ba, this, _dialogresultgetter);
                        // The state is set after WaitFor, so the result of the dialog resumes in
                        // case 12.
                        this.state = 12;
                        return;

                    case 4:
                        this.state = 7;
                        // -1: positive response
                        if (_dialogresult.ButtonResponse == -1) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        // Both quote kinds are stripped before storing and adding the user, so
                        // O'Neil is saved as ONeil. A reply made only of quotes becomes "", which
                        // makes case 1 prompt again next time.
                        scoringmodule._playername = _dialogresult.TextResponse.replace("'", "").replace("\"", "");
                        scoringmodule._adduser(ba, scoringmodule._playername, true);
                        break;

                    case 7:
                        this.state = 10;
                        // -3: cancel response
                        if (_dialogresult.ButtonResponse == -3) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        // Setting the name to the translated "Cancel" makes the check in case 1
                        // fail later, so a player who cancels is not asked again. A response other
                        // than -1 or -3 leaves the name unchanged.
                        scoringmodule._playername = parent._t("Cancel");
                        break;

                    case 10:
                        this.state = 11;
                        break;

                    case 11:
                        this.state = -1;
                        // Every path ends here, so the win-popup flag set in case 0 is always
                        // cleared, and the sub always returns true.
                        parent._showingwinpopup = false;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 12:
                        this.state = 4;
                        _dialogresult = (b4xeasydialogs._inputdialogresult) result[0];
                        parent._editingtextfield = false;
                        // The dialog result is stored and the views are rebuilt, with UI state
                        // restored, before any button check runs. So cases 4 and 7 always see a
                        // fresh layout, and the result comes from this stored copy rather than
                        // from the dialog.
                        Common.WaitFor("complete", ba, this, parent._createviewsandinitialize(parent._firsttime));
                        this.state = 13;
                        return;

                    case 13:
                        this.state = 4;
                        _dummy = (Boolean) result[0];
                        parent._ui_restore_state("SaveScoresPrompt");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the top bar: the timer box, the mine counter box, the middle panel and the two
     * labels. Each old view is removed before its replacement is added, so repeated calls do not
     * stack duplicates.
     */
    public static class ResumableSub_Setup_TopUI extends BA.ResumableSub {
        LabelWrapper _mmc = null;
        LabelWrapper _mcl = null;
        b4xmainpage parent;
        B4XViewWrapper _minepanel;

        public ResumableSub_Setup_TopUI(b4xmainpage parent, B4XViewWrapper _minepanel) {
            this.parent = parent;
            this._minepanel = _minepanel;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 6;
                        // The IsInitialized guards cover the first call, when these views do not
                        // exist yet.
                        if (_minepanel.IsInitialized()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _minepanel.RemoveAllViews();
                        break;

                    case 6:
                        this.state = 7;
                        parent._buttondown = false;
                        parent._check_load_ads();
                        break;

                    case 7:
                        this.state = 12;
                        if (parent._minemarkedcount.IsInitialized()) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        parent._minemarkedcount.RemoveViewFromParent();
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 18;
                        if (parent._minecountlabel.IsInitialized()) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 18;
                        parent._minecountlabel.RemoveViewFromParent();
                        break;

                    case 18:
                        this.state = 19;
                        _mmc = new LabelWrapper();
                        _mmc.Initialize(ba, "MarkedMines");
                        parent._minemarkedcount = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mmc.getObject());
                        // This position and size are in raw pixels from _w, not dip, unlike the
                        // boxes.
                        _minepanel.AddView((View) parent._minemarkedcount.getObject(), parent._w - 80, 25, 55, 55);
                        break;

                    case 19:
                        this.state = 24;
                        if (parent._timebox.IsInitialized()) {
                            this.state = 21;
                        }
                        break;

                    case 21:
                        this.state = 24;
                        parent._timebox.RemoveViewFromParent();
                        break;

                    case 24:
                        this.state = 25;
                        parent._timebox = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // The top is half the top panel height minus 26dip, and the height is
                        // 48dip, so the box sits 2dip above centre. For example, a 120px panel at
                        // density 1 gives top 34 and a span of 34 to 82.
                        parent._panelcontent.AddView((View) parent._timebox.getObject(), Common.DipToCurrent(5),
                                (int) (parent._toppanel.getHeight() / 2.0 - Common.DipToCurrent(26)),
                                Common.DipToCurrent(95), Common.DipToCurrent(48));
                        // Both calls come after the timer box is added, so they can work on the
                        // new panel.
                        parent._set_tbox();
                        parent._resizedigits();
                        break;

                    case 25:
                        this.state = 30;
                        if (parent._minebox.IsInitialized()) {
                            this.state = 27;
                        }
                        break;

                    case 27:
                        this.state = 30;
                        parent._minebox.RemoveViewFromParent();
                        break;

                    case 30:
                        this.state = 31;
                        parent._minebox = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // The box is placed 95dip from the right edge and is 80dip wide, which
                        // leaves a 15dip margin on the right.
                        parent._panelcontent.AddView((View) parent._minebox.getObject(), parent._root.getWidth() - Common.DipToCurrent(95),
                                (int) (parent._toppanel.getHeight() / 2.0 - Common.DipToCurrent(26)),
                                Common.DipToCurrent(80), Common.DipToCurrent(48));
                        parent._minebox.RemoveAllViews();
                        // The layout must load before the mdigit views are read or given bitmaps.
                        parent._minebox.LoadLayout("mbox", ba);
                        parent._timebox.setColor(imagemodule._themecolor.clockbackground);
                        parent._minebox.setColor(imagemodule._themecolor.minecounterbackground);
                        Common.LogImpl("158982465", "minebox.width=" + Common.SmartStringFormatter("", parent._minebox.getWidth())
                                + ", mdigit0.width=" + Common.SmartStringFormatter("", parent._mdigit0.getWidth()), colorsextra._darkmagenta);
                        // All digits start at chromenums[0]. This requires at least one loaded
                        // digit bitmap and a loaded colon bitmap.
                        parent._digit1.SetBitmap(parent._chromenums[0].getObject());
                        parent._digit2.SetBitmap(parent._chromenums[0].getObject());
                        parent._digit3.SetBitmap(parent._chromenums[0].getObject());
                        parent._digit4.SetBitmap(parent._chromenums[0].getObject());
                        parent._colonimg.SetBitmap(parent._chromecolon.getObject());
                        parent._mdigit1.SetBitmap(parent._chromenums[0].getObject());
                        parent._mdigit2.SetBitmap(parent._chromenums[0].getObject());
                        break;

                    case 31:
                        this.state = 36;
                        if (parent._miduipanel.IsInitialized()) {
                            this.state = 33;
                        }
                        break;

                    case 33:
                        this.state = 36;
                        parent._miduipanel.RemoveAllViews();
                        break;

                    case 36:
                        this.state = 37;
                        parent._miduipanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // This sets _mpleft, _mptop, _mpwidth and _mpheight, so it must run before
                        // AddView and before case 40 uses the size.
                        parent._setupmidpaneldimensions();
                        parent._panelcontent.AddView((View) parent._miduipanel.getObject(), parent._mpleft, parent._mptop, parent._mpwidth, parent._mpheight);
                        parent._miduipanel.LoadLayout("topui", ba);
                        break;

                    case 37:
                        this.state = 40;
                        // show the attention arrow once, until the settings have been opened
                        if (Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("SettingsClicked", false)))
                                && Common.Not(parent._timeenabled)
                                && Common.Not(BA.ObjectToBoolean(globalvars._kvs_global._getdefault("AttentionArrowShown", false)))) {
                            this.state = 39;
                        }
                        break;

                    case 39:
                        this.state = 40;
                        // The one-second pause happens only on the arrow path; the other path goes
                        // to case 40 with no delay.
                        Common.Sleep(ba, this, 1000);
                        this.state = 41;
                        return;

                    case 40:
                        // Both paths end here. Bitmaps are sized from the widths of the views just
                        // laid out, so this must follow the layout loads.
                        this.state = -1;
                        imagemodule._loadotherthemeimages(ba, parent._currentthemestring, parent._mpwidth, parent._mpheight);
                        parent._button1.SetBitmap(imagemodule._theme.smiley.Resize(parent._button1.getWidth(), parent._button1.getHeight(), true).getObject());
                        parent._settingsbutton.SetBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "hamburger.png",
                                parent._settingsbutton.getWidth(), parent._settingsbutton.getHeight(), true).getObject());
                        parent._actionbutton_set_icon();
                        // yellow
                        parent._minemarkedcount.setTextColor(0xFFFFFF00);
                        parent._minemarkedcount.SetTextAlignment("CENTER", "RIGHT");
                        parent._minemarkedcount.setText(BA.ObjectToCharSequence(parent._totalmines));
                        parent._update_marked();
                        // Both labels are created hidden, and nothing here makes them visible.
                        parent._minemarkedcount.setVisible(false);
                        _mcl = new LabelWrapper();
                        _mcl.Initialize(ba, "MineCountLabel");
                        parent._minecountlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mcl.getObject());
                        _minepanel.AddView((View) parent._minecountlabel.getObject(), parent._w - 105, 5, 80, 55);
                        parent._minecountlabel.setText(BA.ObjectToCharSequence("Mines"));
                        parent._minecountlabel.setVisible(false);
                        // yellow
                        parent._minecountlabel.setTextColor(0xFFFFFF00);
                        parent._minecountlabel.SetTextAlignment("CENTER", "RIGHT");
                        parent._toppanel.setColor(imagemodule._themecolor.fieldbackground);
                        parent._panelcontent.setColor(imagemodule._themecolor.fieldbackground);
                        parent._root.setColor(imagemodule._themecolor.fieldbackground);
                        break;

                    case 41:
                        this.state = 40;
                        parent._showattentionarrow();
                        // Recording the flag makes the check in case 37 fail on later calls, so
                        // the arrow shows at most once.
                        globalvars._kvs_global._put("AttentionArrowShown", true);
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
