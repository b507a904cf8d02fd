package raldadex.minegamespro;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public boolean _showingrestartdialog = false;
    public boolean _showingmsgbox = false;
    public boolean _lastscoresaved = false;
    public boolean _timeenabled = false;
    public boolean _showingfield = false;
    public boolean _fieldloaded = false;
    public B4XViewWrapper _restartpanel = null;
    public B4XViewWrapper _toppanel = null;
    public settingspanel _settingspnl = null;
    public bubblepopup _smileybubble = null;
    public gameplayleaderboardsandachievements _gameplaysvcclass = null;
    public colorsextra _colorsextra = null;
    public globalvars _globalvars = null;
    public scoringmodule _scoringmodule = null;
    public starter _starter = null;

    public static class ResumableSub_BubblePopup_Button1_click extends BA.ResumableSub {
        boolean _success = false;
        String _level = "";
        int _index = 0;
        b4xmainpage parent;
        String _text;

        public ResumableSub_BubblePopup_Button1_click(b4xmainpage parent, String _text) {
            this.parent = parent;
            this._text = _text;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("161079553", "BubblePopup_Button1_click(Text=" + Common.SmartStringFormatter("", _text),
                                colorsextra._darkviolet);
                        break;
                    case 1:
                        // select on the tapped button text
                        this.state = 29;
                        if (_text.equals(starter._loc._localize("Yes"))) {
                            this.state = 3;
                        } else if (_text.equals(starter._loc._localize("Leaderboard"))) {
                            this.state = 11;
                        } else if (_text.equals(parent._t("View your achievements"))) {
                            this.state = 28;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 9;
                        if (parent._lastscoresaved && globalvars._lastsavedplayer.equals(scoringmodule._playername)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        parent._button1_click();
                        break;
                    case 9:
                        this.state = 29;
                        Common.WaitFor("complete", ba, this, parent._top_score());
                        this.state = 30;
                        return;
                    case 11:
                        this.state = 12;
                        // A missing DifficultyStr key counts as "Beginner". A level outside the
                        // four names leaves the index at -1.
                        _level = BA.ObjectToString(globalvars._kvs_global._getdefault("DifficultyStr", "Beginner"));
                        _index = -1;
                        break;
                    case 12:
                        this.state = 21;
                        // The index follows the list order, from Beginner = 0 to Expert = 3.
                        switch (BA.switchObjectToInt(_level, "Beginner", "Intermediate", "Advanced", "Expert")) {
                            case 0:
                                this.state = 14;
                                break;
                            case 1:
                                this.state = 16;
                                break;
                            case 2:
                                this.state = 18;
                                break;
                            case 3:
                                this.state = 20;
                                break;
                        }
                        break;
                    case 14:
                        this.state = 21;
                        _index = 0;
                        break;
                    case 16:
                        this.state = 21;
                        _index = 1;
                        break;
                    case 18:
                        this.state = 21;
                        _index = 2;
                        break;
                    case 20:
                        this.state = 21;
                        _index = 3;
                        break;
                    // The index is only used when the translated title is not among the map
                    // values.
                    case 21:
                        // use the localized level title if the leaderboard map knows it, otherwise fall back to the index
                        this.state = 26;
                        if (parent._gameplaysvcclass._leaderboardmapb4x._values().IndexOf(parent._t(_level)) > -1) {
                            this.state = 23;
                        } else {
                            this.state = 25;
                        }
                        break;
                    case 23:
                        this.state = 26;
                        parent._gameplaysvcclass._showleaderboardbytitle(parent._t(_level));
                        break;
                    case 25:
                        this.state = 26;
                        parent._gameplaysvcclass._showleaderboardbytitle(BA.ObjectToString(parent._gameplaysvcclass._leaderboardmapb4x._getvalueat(_index)));
                        break;
                    case 26:
                        this.state = 29;
                        break;
                    case 28:
                        this.state = 29;
                        parent._gameplaysvcclass._showallachievements();
                        break;
                    case 29:
                        this.state = -1;
                        break;
                    case 30:
                        this.state = 29;
                        _success = (Boolean) result[0];
                        parent._rateask();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_BubblePopup_Button2_click extends BA.ResumableSub {
        boolean _success = false;
        b4xmainpage parent;
        String _text;

        public ResumableSub_BubblePopup_Button2_click(b4xmainpage parent, String _text) {
            this.parent = parent;
            this._text = _text;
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
                        this.state = 4;
                        // The top score is awaited only when the last saved score belongs to the
                        // current player. The restart hint check in case 4 runs either way.
                        if (parent._lastscoresaved && globalvars._lastsavedplayer.equals(scoringmodule._playername)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", ba, this, parent._top_score());
                        this.state = 8;
                        return;
                    case 4:
                        this.state = 7;
                        // The hint shows only while RestartClicked is still false, that is until a
                        // restart from Button1_Click stores true.
                        if (globalvars._kvs_global._getdefault("RestartClicked", false).equals(false)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        // hint bubble below the top panel until the player has used restart once
                        this.state = 7;
                        parent._smileybubble._initialize(ba, parent, parent._root, "Restart");
                        // The bubble is centered horizontally, for example 1080 / 2 = 540, and
                        // placed at the top panel's bottom edge.
                        parent._smileybubble._showwithnobuttons(parent._t("Tap me to play again"), 0xFF000000,
                                (int) (parent._root.getWidth() / 2.0),
                                parent._toppanel.getTop() + parent._toppanel.getHeight(), 3000);
                        break;
                    case 7:
                        this.state = -1;
                        break;
                    case 8:
                        this.state = 4;
                        _success = (Boolean) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_Button1_Click extends BA.ResumableSub {
        int _result = 0;
        b4xmainpage parent;

        public ResumableSub_Button1_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("162849027", "Button1_Click", 0);
                        break;
                    case 1:
                        this.state = 4;
                        // The interstitial check is done only when leaving a field that was shown,
                        // and before the flag is cleared.
                        if (parent._showingfield) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent._checkshowinterstitial();
                        break;
                    case 4:
                        this.state = 5;
                        parent._showingfield = false;
                        break;
                    case 5:
                        this.state = 10;
                        // The restart panel is detached only if it was created.
                        if (parent._restartpanel.IsInitialized()) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 10;
                        parent._restartpanel.RemoveViewFromParent();
                        break;
                    case 10:
                        this.state = 11;
                        // The hint is marked as used before asking. The No branch clears it again
                        // so the restart hint comes back.
                        globalvars._kvs_global._put("RestartClicked", true);
                        break;
                    case 11:
                        this.state = 22;
                        // An untimed game restarts at once without asking.
                        if (Common.Not(parent._timeenabled)) {
                            this.state = 13;
                        } else {
                            this.state = 15;
                        }
                        break;
                    case 13:
                        this.state = 22;
                        parent._restart("A - Button1_Click");
                        break;
                    case 15:
                        // a timed game is running: ask before starting over
                        this.state = 16;
                        // The timed state is changed before the dialog opens and changed back in
                        // case 20 if the player declines. A Yes restarts instead.
                        parent._handlestatechange(true, true);
                        parent._showingrestartdialog = true;
                        // The empty middle caption leaves only Yes and No. The last argument lets
                        // the dialog be dismissed, which gives a result that is neither -1 nor the
                        // No branch's trigger; any value other than -1 takes the No path.
                        CanvasWrapper.BitmapWrapper noIcon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._t("Do you want to start a new game?")),
                                BA.ObjectToCharSequence(parent._t("Start over?")), parent._t("Yes"), "", parent._t("No"),
                                noIcon, ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 23;
                        return;
                    case 16:
                        this.state = 21;
                        // -1 is the positive dialog response
                        if (_result == -1) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        // The field is marked unloaded before the restart. The tag strings passed
                        // to _restart tell the two callers apart.
                        parent._fieldloaded = false;
                        parent._restart("B - Button1_Click");
                        break;
                    case 20:
                        this.state = 21;
                        parent._handlestatechange(false, false);
                        globalvars._kvs_global._put("RestartClicked", false);
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = -1;
                        break;
                    case 23:
                        this.state = 16;
                        _result = (Integer) result[0];
                        // The dialog flag covers only the time the dialog is open, and it is
                        // cleared before the answer is acted on.
                        parent._showingrestartdialog = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * x and y start at 0 after Initialize, and IsInitialized becomes true only there.
     */
    public static class _indices {
        public boolean IsInitialized;
        public int x;
        public int y;

        public void Initialize() {
            IsInitialized = true;
            x = 0;
            y = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class ResumableSub_CheckSetupPlayGamesService extends BA.ResumableSub {
        String _lastask = "";
        boolean _skiptoday = false;
        int _result = 0;
        b4xmainpage parent;

        public ResumableSub_CheckSetupPlayGamesService(b4xmainpage parent) {
            this.parent = parent;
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
                        this.state = 52;
                        // If another dialog from this page is open, this whole check is skipped,
                        // including the player name reload in case 52.
                        if (Common.Not(parent._showingmsgbox)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 51;
                        // Without Play Services nothing is asked and the case only logs.
                        if (starter._analytics.getIsGooglePlayServicesAvailable()) {
                            this.state = 6;
                        } else {
                            this.state = 50;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 22;
                        if (globalvars._kvs_global._getdefault("ConnectGP", "Later").equals("Later")
                                && Common.Not(parent._gameplaysvcclass._signedin)) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        // ask at most once a day while the answer is "Later"
                        this.state = 10;
                        // The default 0 becomes "0", which never equals a formatted date, so a
                        // first ask is never skipped.
                        _lastask = BA.ObjectToString(globalvars._kvs_global._getdefault("GameServicesLastAsk", 0));
                        Common.LogImpl("157344011", "Last Ask=" + _lastask, 0);
                        // The "" default means a missing ConnectGP key never counts as "Later"
                        // here, so the prompt still shows. Case 7 treats the same missing key as
                        // "Later".
                        _skiptoday = globalvars._kvs_global._getdefault("ConnectGP", "").equals("Later")
                                && _lastask.equals(DateTime.Date(DateTime.getNow()));
                        break;
                    case 10:
                        this.state = 21;
                        if (Common.Not(_skiptoday)) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.LogImpl("157344014", "CheckSetupPlayGamesService A", -65281);
                        parent._showingmsgbox = true;
                        CanvasWrapper.BitmapWrapper noIcon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                        // The last argument makes this dialog non-cancelable, so one of the three
                        // buttons must be chosen.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent._t("Do you want to use Google Play Games Service to track your achievements and rankings?")),
                                BA.ObjectToCharSequence(""), parent._t("Yes"), parent._t("Later"), parent._t("Never"),
                                noIcon, ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 53;
                        return;
                    case 13:
                        // positive, cancel and negative dialog responses
                        this.state = 20;
                        // The answers map in button order: Yes, Later, Never. Any other value
                        // leaves ConnectGP as it was.
                        switch (BA.switchObjectToInt(_result, -1, -3, -2)) {
                            case 0:
                                this.state = 15;
                                break;
                            case 1:
                                this.state = 17;
                                break;
                            case 2:
                                this.state = 19;
                                break;
                        }
                        break;
                    case 15:
                        this.state = 20;
                        globalvars._kvs_global._put("ConnectGP", "Yes");
                        break;
                    case 17:
                        this.state = 20;
                        globalvars._kvs_global._put("ConnectGP", "Later");
                        break;
                    case 19:
                        this.state = 20;
                        globalvars._kvs_global._put("ConnectGP", "Never");
                        break;
                    case 20:
                        this.state = 21;
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        // This is reached on every path where Play Services is available, even
                        // when no question was asked, so a stored "Yes" leads to sign-in on each
                        // check.
                        this.state = 48;
                        if (globalvars._kvs_global._getdefault("ConnectGP", "Later").equals("Yes")) {
                            this.state = 24;
                        }
                        break;
                    case 24:
                        this.state = 25;
                        scoringmodule._playername = BA.ObjectToString(globalvars._kvs_global._getdefault("Player", ""));
                        break;
                    case 25:
                        this.state = 36;
                        // An empty player name opens the player prompt, and sign-in still follows
                        // below. A stored name only updates the settings label, and only when that
                        // panel exists.
                        if (scoringmodule._playername.equals("")) {
                            this.state = 27;
                        } else {
                            this.state = 29;
                        }
                        break;
                    case 27:
                        this.state = 36;
                        parent._player_click();
                        break;
                    case 29:
                        this.state = 30;
                        break;
                    case 30:
                        this.state = 35;
                        if (parent._settingspnl.IsInitialized()) {
                            this.state = 32;
                        }
                        break;
                    case 32:
                        this.state = 35;
                        LabelWrapper playerLabel = parent._settingspnl._getlabel2bysection("Player");
                        playerLabel.setText(BA.ObjectToCharSequence(scoringmodule._playername));
                        break;
                    case 35:
                        this.state = 36;
                        break;
                    case 36:
                        this.state = 41;
                        // Initialization and sign-in each run only when needed, so repeated checks
                        // do not reinitialize the service or sign in again.
                        if (Common.Not(parent._gameplaysvcclass.IsInitialized())) {
                            this.state = 38;
                        }
                        break;
                    case 38:
                        this.state = 41;
                        parent._gameplaysvcclass._initialize(ba, parent, "GPGS", true, false, true, true);
                        break;
                    case 41:
                        this.state = 42;
                        break;
                    case 42:
                        this.state = 47;
                        if (Common.Not(parent._gameplaysvcclass._signedin)) {
                            this.state = 44;
                        }
                        break;
                    case 44:
                        this.state = 47;
                        parent._gameplaysvcclass._signin(false);
                        break;
                    case 47:
                        this.state = 48;
                        break;
                    case 48:
                        this.state = 51;
                        break;
                    case 50:
                        this.state = 51;
                        Common.LogImpl("157344043", "Play Games not installed.", -256);
                        break;
                    case 51:
                        this.state = 52;
                        break;
                    case 52:
                        this.state = -1;
                        // The player name is reloaded from the Player key on every exit path,
                        // including the skipped and unavailable cases.
                        scoringmodule._playername = BA.ObjectToString(globalvars._kvs_global._getdefault("Player", ""));
                        break;
                    case 53:
                        this.state = 13;
                        _result = (Integer) result[0];
                        // The ask date is written after any answer, so a "Later" answer waits
                        // until the formatted date changes before asking again.
                        globalvars._kvs_global._put("GameServicesLastAsk", DateTime.Date(DateTime.getNow()));
                        parent._showingmsgbox = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
