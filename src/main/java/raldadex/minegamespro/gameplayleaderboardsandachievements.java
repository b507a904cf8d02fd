/*
 * Wraps a games-service sign-in and its leaderboard and achievement clients for the rest of the
 * app, and reports results back to a parent module as events named with a caller-chosen prefix.
 * Initialize must run first: it builds the runtime context, gives the fields their values, opens a
 * key-value store and may start a silent sign-in. The service's callbacks then arrive as GPGS_*
 * subs, and GPGS_Connected fetches the clients that every later request goes through. Long
 * operations are resumable subs: each sends a service request, parks on Wait For for the matching
 * GPGS event, then resumes with that event's values. Leaderboard and achievement metadata are
 * cached in maps keyed by id, which the by-title and increment calls read back.
 */
package raldadex.minegamespro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.dalnenia.gpgservicenew.PlayerWrapper;

public class gameplayleaderboardsandachievements extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub-name to method table is loaded once, by the first instance,
     * and reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then runs class_globals, through
     * reflection in shell mode or as a raised event otherwise, so every field gets its starting
     * value before Initialize touches it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "raldadex.minegamespro.gameplayleaderboardsandachievements");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", gameplayleaderboardsandachievements.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

     public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Plain record copied from one achievement's metadata by GetIncrementalAchievementData and
     * stored per id in the incremental map; Initialize must be called before use, since until then
     * the Player and bitmap fields hold null.
     */
    public static class _achievementincrementaltype {
        public boolean IsInitialized;
        public String AchievementId;
        public int CurrentSteps;
        public String AchievementDescription;
        public String FormattedCurrentSteps;
        public String FormattedTotalSteps;
        public long LastUpdatedTimestamp;
        public String AchievementName;
        public PlayerWrapper Player;
        public String RevealedImageUri;
        public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper RevealedBitmap;
        public int State;
        public int TotalSteps;
        public int TypeOfAchievement;
        public String UnlockedImageUri;
        public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper UnlockedBitmap;
        public long XpValue;
        /**
         * Resets every field to an empty default and marks the record initialized; the two bitmaps
         * stay as fresh, unloaded wrappers because GetIncrementalAchievementData never sets them.
         */
        public void Initialize() {
            IsInitialized = true;
            AchievementId = "";
            CurrentSteps = 0;
            AchievementDescription = "";
            FormattedCurrentSteps = "";
            FormattedTotalSteps = "";
            LastUpdatedTimestamp = 0L;
            AchievementName = "";
            Player = new PlayerWrapper();
            RevealedImageUri = "";
            RevealedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
            State = 0;
            TotalSteps = 0;
            TypeOfAchievement = 0;
            UnlockedImageUri = "";
            UnlockedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
            XpValue = 0L;
        }
        @Override
        public String toString() {
            // Renders the field values through the runtime's type formatter, used whenever a
            // record is turned into a string, as in log lines.
            return BA.TypeToString(this, false);
        }
    }
    /**
     * Sign-in manager; Initialize gives it the event prefix GPGS, which is why its callbacks land
     * in the gpgs_* subs of this class.
     */
    public com.dalnenia.gpgservicenew.SignInManager _gplaygamesservice = null;
    public com.dalnenia.gpgservicenew.GamesWrapper _ggames = null;
    /**
     * These clients start as empty wrappers and are only replaced with live ones in
     * GPGS_Connected, so the request methods below depend on a connection having completed.
     */
    public com.dalnenia.gpgservicenew.GamesClientWrapper _gc = null;
    public com.dalnenia.gpgservicenew.LeaderboardsClientWrapper _lbc = null;
    public com.dalnenia.gpgservicenew.PlayersClientWrapper _pc = null;
    public com.dalnenia.gpgservicenew.AchievementsClientWrapper _ac = null;
    /**
     * Replaced by LoadAchievements with an array sized to the loaded count and filled from the
     * service's buffer.
     */
    public com.dalnenia.gpgservicenew.AchievementWrapper[] _arrachievement = null;
    /**
     * Replaced by LoadLeaderBoards with an array sized to the loaded count and filled from the
     * service's buffer.
     */
    public com.dalnenia.gpgservicenew.LeaderboardWrapper[] _arrleaderboards = null;
    /**
     * Leaderboard id to display name, filled by LoadLeaderBoards; the by-title methods search it
     * by value to get the id back.
     */
    public raldadex.minegamespro.map_b4x _leaderboardmapb4x = null;
    public raldadex.minegamespro.map_b4x _achievementsmapb4x = null;
    /**
     * Standard achievements: id to name, filled by LoadAchievements and read by
     * Achievement_UnlockAndReveal.
     */
    public raldadex.minegamespro.map_b4x _achievementsstandardtypemapb4x = null;
    /**
     * Incremental achievements: id to _achievementincrementaltype record, filled by
     * LoadAchievements and read by Achievement_Increment.
     */
    public raldadex.minegamespro.map_b4x _achievementsincrementaltypemapb4x = null;
    /**
     * Joined with an event name, such as Prefix_Connected, to form the sub called on the parent or
     * caller.
     */
    public String _eventprefix = "";
    /**
     * True after GPGS_Connected and false again after GPGS_SignOutComplete.
     */
    public boolean _signedin = false;
    public boolean _loadloaderboardsonconnect = false;
    public boolean _loadachievementsonconnect = false;
    public boolean _usingsnapshotapi = false;
    public Object _parentmodule = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public raldadex.minegamespro.bctoast _toast = null;
    /**
     * Counts sign-in attempts so GPGS_SignInFailed stops asking for a resolution once the count
     * reaches 3.
     */
    public int _autosigninattemptcount = 0;
    /**
     * Persists the SilentSignIn flag across runs in the internal file opened by Initialize.
     */
    public raldadex.minegamespro.keyvaluestore _kvs = null;
    /**
     * Holds the activity-result listener built in StartActivityForResult.
     */
    public Object _ion = null;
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
    public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Runs the resumable sub at once and hands back its wrapper, so a caller can Wait For its
	 * complete event to get the filled record.
	 */
	public Common.ResumableSubWrapper _getincrementalachievementdata(com.dalnenia.gpgservicenew.AchievementWrapper _ach) throws Exception{
ResumableSub_GetIncrementalAchievementData rsub = new ResumableSub_GetIncrementalAchievementData(this,_ach);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Has no wait: state 0 runs straight through, copies the achievement's fields into a new record
 * and returns it.
 */
public static class ResumableSub_GetIncrementalAchievementData extends BA.ResumableSub {
public ResumableSub_GetIncrementalAchievementData(raldadex.minegamespro.gameplayleaderboardsandachievements parent,com.dalnenia.gpgservicenew.AchievementWrapper _ach) {
this.parent = parent;
this._ach = _ach;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
com.dalnenia.gpgservicenew.AchievementWrapper _ach;
raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype _retach = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// A fresh record per call, so records stored in the map are never shared between achievements.
_retach = new raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype();
_retach.Initialize();
_retach.AchievementId = _ach.GetAchievementId();
_retach.CurrentSteps = _ach.GetCurrentSteps();
_retach.AchievementDescription = _ach.GetDescription();
_retach.FormattedCurrentSteps = _ach.GetFormattedCurrentSteps();
_retach.FormattedTotalSteps = _ach.GetFormattedTotalSteps();
_retach.LastUpdatedTimestamp = _ach.GetLastUpdatedTimestamp();
_retach.AchievementName = _ach.GetName();
_retach.Player = _ach.GetPlayer();
_retach.RevealedImageUri = _ach.GetRevealedImageUri();
_retach.State = _ach.GetState();
_retach.TotalSteps = _ach.GetTotalSteps();
_retach.TypeOfAchievement = _ach.GetType();
_retach.UnlockedImageUri = _ach.GetUnlockedImageUri();
_retach.XpValue = _ach.GetXpValue();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retach);
return;

            }
        }
    }
}

	/**
	 * Fire-and-forget: starts the resumable sub and returns before the service replies.
	 */
	public void  _achievement_increment(Object _caller,raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype _achievement,int _numsteps) throws Exception{
ResumableSub_Achievement_Increment rsub = new ResumableSub_Achievement_Increment(this,_caller,_achievement,_numsteps);
rsub.resume(ba, null);
}
/**
 * Asks the service to add steps immediately, waits for gpgs_achievementincrementcompleted, logs
 * the reply, and then, if the record passed in shows fewer current than total steps, raises
 * Prefix_AchievementIncremented on the caller with the achievement's name and the step count.
 */
public static class ResumableSub_Achievement_Increment extends BA.ResumableSub {
public ResumableSub_Achievement_Increment(raldadex.minegamespro.gameplayleaderboardsandachievements parent,Object _caller,raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype _achievement,int _numsteps) {
this.parent = parent;
this._caller = _caller;
this._achievement = _achievement;
this._numsteps = _numsteps;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
Object _caller;
raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype _achievement;
int _numsteps;
String _achievementid = "";
boolean _unlocked = false;
int _statuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("182640897","--->Achievement_Increment",0);
parent._ac.IncrementImmediate(ba,_achievement.AchievementId,_numsteps);
// Parks this sub; it resumes at state 7 with result holding the id, the unlocked flag and the
// status code, in that order.
parent.__c.WaitFor("gpgs_achievementincrementcompleted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_achievementid = (String) result[0];
_unlocked = (Boolean) result[1];
_statuscode = (Integer) result[2];
parent.__c.LogImpl("182640900","AchievementId="+parent.__c.SmartStringFormatter("",(Object)(_achievementid))+", Name="+parent.__c.SmartStringFormatter("",(Object)(parent._achievementsincrementaltypemapb4x._get(_achievementid)))+", unlocked="+parent.__c.SmartStringFormatter("",(Object)(_unlocked))+", statusCode="+parent.__c.SmartStringFormatter("",(Object)(_statuscode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
parent.__c.LogImpl("182640901",_achievement.UnlockedImageUri,0);
if (true) break;

case 1:
this.state = 6;
// Compares the steps held in the record as given, not the service's reply: CurrentSteps 4 and
// TotalSteps 10 raise the event, 10 and 10 do not.
if (_achievement.CurrentSteps<_achievement.TotalSteps) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// The name comes from the record mapped under the id the service returned, so that id has to be
// one LoadAchievements stored as incremental.
parent.__c.CallSubDelayed3(ba,_caller,parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_AchievementIncremented",((raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype) parent._achievementsincrementaltypemapb4x._get(_achievementid)).AchievementName,_numsteps);
if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}

	/**
	 * Fire-and-forget, like Achievement_Increment.
	 */
	public void  _achievement_unlockandreveal(Object _caller,String _achievementid) throws Exception{
ResumableSub_Achievement_UnlockAndReveal rsub = new ResumableSub_Achievement_UnlockAndReveal(this,_caller,_achievementid);
rsub.resume(ba, null);
}
/**
 * Sends unlock and reveal requests for one id, waits for gpgs_achievementunlocked, then may raise
 * Prefix_AchievementUnlockedOrRevealed on the caller with the name stored for that id and the
 * status code.
 */
public static class ResumableSub_Achievement_UnlockAndReveal extends BA.ResumableSub {
public ResumableSub_Achievement_UnlockAndReveal(raldadex.minegamespro.gameplayleaderboardsandachievements parent,Object _caller,String _achievementid) {
this.parent = parent;
this._caller = _caller;
this._achievementid = _achievementid;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
Object _caller;
String _achievementid;
int _statuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._ac.UnlockImmediate(ba,_achievementid);
parent._ac.RevealImmediate(ba,_achievementid);
// Only the unlocked event is awaited; a reveal reply reaching GPGS_AchievementRevealed is only
// logged there.
parent.__c.WaitFor("gpgs_achievementunlocked", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// The id is overwritten with the one the service returned, which then keys the name lookup.
_achievementid = (String) result[0];
_statuscode = (Integer) result[1];
parent.__c.LogImpl("182706436","AchievementId="+parent.__c.SmartStringFormatter("",(Object)(_achievementid))+", Name="+parent.__c.SmartStringFormatter("",(Object)(parent._achievementsstandardtypemapb4x._get(_achievementid)))+", statusCode="+parent.__c.SmartStringFormatter("",(Object)(_statuscode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 1:
this.state = 6;
// The caller is told when the unlock succeeded (status code 0).
if (_statuscode==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent.__c.CallSubDelayed3(ba,_caller,parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_AchievementUnlockedOrRevealed",parent._achievementsstandardtypemapb4x._get(_achievementid),_statuscode);
if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}

	/**
	 * Gives every field its starting value; called from innerInitialize before Initialize sets
	 * anything, so the maps and store exist here but are not yet initialized.
	 */
	public String  _class_globals() throws Exception{
_gplaygamesservice = new com.dalnenia.gpgservicenew.SignInManager();
_ggames = new com.dalnenia.gpgservicenew.GamesWrapper();
_gc = new com.dalnenia.gpgservicenew.GamesClientWrapper();
_lbc = new com.dalnenia.gpgservicenew.LeaderboardsClientWrapper();
_pc = new com.dalnenia.gpgservicenew.PlayersClientWrapper();
_ac = new com.dalnenia.gpgservicenew.AchievementsClientWrapper();
// Zero-length arrays, so the fill loops below run no times; the loaders replace both arrays.
_arrachievement = new com.dalnenia.gpgservicenew.AchievementWrapper[(int) (0)];
{
int d0 = _arrachievement.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrachievement[i0] = new com.dalnenia.gpgservicenew.AchievementWrapper();
}
}
_arrleaderboards = new com.dalnenia.gpgservicenew.LeaderboardWrapper[(int) (0)];
{
int d0 = _arrleaderboards.length;
for (int i0 = 0;i0 < d0;i0++) {
_arrleaderboards[i0] = new com.dalnenia.gpgservicenew.LeaderboardWrapper();
}
}
_leaderboardmapb4x = new raldadex.minegamespro.map_b4x();
_achievementsmapb4x = new raldadex.minegamespro.map_b4x();
_achievementsstandardtypemapb4x = new raldadex.minegamespro.map_b4x();
_achievementsincrementaltypemapb4x = new raldadex.minegamespro.map_b4x();
_eventprefix = "";
_signedin = anywheresoftware.b4a.keywords.Common.False;
_loadloaderboardsonconnect = anywheresoftware.b4a.keywords.Common.False;
_loadachievementsonconnect = anywheresoftware.b4a.keywords.Common.False;
_usingsnapshotapi = anywheresoftware.b4a.keywords.Common.False;
// Placeholder until Initialize stores the real parent module.
_parentmodule = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_toast = new raldadex.minegamespro.bctoast();
_autosigninattemptcount = (int) (0);
_kvs = new raldadex.minegamespro.keyvaluestore();
_ion = new Object();
return "";
}
/**
 * Returns the resumable wrapper so GPGS_Connected can wait for its complete event.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loadachievements() throws Exception{
ResumableSub_LoadAchievements rsub = new ResumableSub_LoadAchievements(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Loads achievement metadata, sizes _arrachievement to the count and walks the buffer: incremental
 * entries are copied into records, waiting on GetIncrementalAchievementData each time, and stored
 * by id; every other entry has its name stored by id in the standard map.
 */
public static class ResumableSub_LoadAchievements extends BA.ResumableSub {
public ResumableSub_LoadAchievements(raldadex.minegamespro.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
int _count = 0;
int _statuscode = 0;
int _i = 0;
com.dalnenia.gpgservicenew.AchievementWrapper _ach = null;
raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype _achdata = null;
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._ac.Load(ba,anywheresoftware.b4a.keywords.Common.True);
// Resumes at state 11 with result holding the achievement count and the status code.
parent.__c.WaitFor("gpgs_achievementsloaded", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
// The array is replaced, not grown, so entries from a previous load are dropped.
parent._arrachievement = new com.dalnenia.gpgservicenew.AchievementWrapper[_count];
{
int d0 = parent._arrachievement.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._arrachievement[i0] = new com.dalnenia.gpgservicenew.AchievementWrapper();
}
}
if (true) break;

case 1:
this.state = 10;
this.step11 = 1;
// Inclusive upper bound: a count of 3 gives indices 0 to 2, and a count of 0 gives -1, so the body
// never runs and control goes straight to state 10.
this.limit11 = (int) (_count-1);
_i = (int) (0) ;
this.state = 12;
if (true) break;

case 12:
this.state = 10;
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 3;
if (true) break;

case 13:
this.state = 12;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 3:
this.state = 4;
// Each wrapper made above is overwritten with the buffer's entry at the same index.
parent._arrachievement[_i] = parent._ac.GetAchievementFromBuffer(_i);
_ach = parent._arrachievement[_i];
if (true) break;

case 4:
this.state = 9;
// Only the incremental type is tested; every other type goes to the standard map.
if (_ach.GetType()==com.dalnenia.gpgservicenew.AchievementWrapper.TYPE_INCREMENTAL) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Waits even though that sub never pauses; the record comes back in result[0] at state 14.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getincrementalachievementdata(_ach));
this.state = 14;
return;
case 14:
this.state = 9;
_achdata = (raldadex.minegamespro.gameplayleaderboardsandachievements._achievementincrementaltype) result[0];
// A repeated id replaces the earlier entry, so a reload leaves one record per achievement.
parent._achievementsincrementaltypemapb4x._put(_ach.GetAchievementId(),(Object)(_achdata));
if (true) break;

case 8:
this.state = 9;
parent.__c.LogImpl("181723408","ach.GetAchievementId="+parent.__c.SmartStringFormatter("",(Object)(_ach.GetAchievementId()))+", ach.GetDescription="+parent.__c.SmartStringFormatter("",(Object)(_ach.GetDescription())),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
parent._achievementsstandardtypemapb4x._put(_ach.GetAchievementId(),(Object)(_ach.GetName()));
 if (true) break;

case 9:
this.state = 13;
 if (true) break;

case 10:
this.state = -1;
// Every entry has been read from the loaded buffer, so it is released, as after the leaderboards'
// load. A failed load brings no buffer.
if (_statuscode==0) { 
parent._ac.GetAchievementsBuffer().Release();};
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

            }
        }
    }
}

	/**
	 * Logs the account name; the status code is not checked.
	 */
	public String  _gpgs_accountnamereceived(String _name,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183034113","GPGS_AccountNameReceived(name="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_name))+")",0);
return "";
}
	/**
	 * Empty body; the event's values are read where Achievement_Increment waits for it.
	 */
	public void  _gpgs_achievementincrementcompleted(String _achievementid,boolean _unlocked,int _statuscode) throws Exception{
}
	public String  _gpgs_achievementrevealed(String _achievementid,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183558401","achievement revealed. ID:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_achievementid)),0);
return "";
}
	public String  _gpgs_achievementstepschanged(String _achievementid,boolean _changed,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183623937","achievement step changed. ID:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_achievementid))+"\", changed:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_changed)),0);
return "";
}
	/**
	 * Empty body; the count and status are read where the loaders wait for this event.
	 */
	public void  _gpgs_achievementsloaded(int _count,int _statuscode) throws Exception{
}
	/**
	 * Empty body; the event's values are read where Achievement_UnlockAndReveal waits for it.
	 */
	public void  _gpgs_achievementunlocked(String _achievementid,int _statuscode) throws Exception{
}
	/**
	 * Empty body; the count and status are read where LoadLeaderBoards waits for this event.
	 */
	public void  _gpgs_allleaderboardmetadataloaded(int _count,int _statuscode) throws Exception{
}
	public void  _complete() throws Exception{
}
	public String  _gpgs_appidreceived(String _id,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("182968577","GPGS_AppIdReceived(id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id))+")",0);
return "";
}
	/**
	 * Raised by the sign-in manager on a successful connection; runs the setup as a resumable sub.
	 */
	public void  _gpgs_connected() throws Exception{
ResumableSub_GPGS_Connected rsub = new ResumableSub_GPGS_Connected(this);
rsub.resume(ba, null);
}
/**
 * Marks the player signed in and allows silent sign-in next run, fetches the four clients, asks
 * for the app id, then loads leaderboards and achievements as the Initialize flags request, in
 * that order and each awaited, and lastly raises Prefix_Connected on the parent.
 */
public static class ResumableSub_GPGS_Connected extends BA.ResumableSub {
public ResumableSub_GPGS_Connected(raldadex.minegamespro.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("183099649","GPGS_Connected",0);
parent._kvs._put("SilentSignIn",(Object)(parent.__c.True));
parent._signedin = parent.__c.True;
// The clients must be fetched before either load, since LoadLeaderBoards and LoadAchievements call
// through _lbc and _ac.
parent._gc = parent._ggames.GetGamesClient(ba);
parent._lbc = parent._ggames.GetLeaderboardsClient(ba);
parent._pc = parent._ggames.GetPlayersClient(ba);
parent._ac = parent._ggames.GetAchievementsClient(ba);
// The reply reaches GPGS_AppIdReceived, which logs it; nothing here waits for it.
parent._gc.GetAppId(ba);
if (true) break;

case 1:
this.state = 4;
if (parent._loadloaderboardsonconnect) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.WaitFor("complete", ba, this, parent._loadleaderboards());
this.state = 8;
return;
case 8:
this.state = 4;
parent.__c.LogImpl("183099662","Leaderboards loaded",0);
 if (true) break;

case 4:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if (parent._loadachievementsonconnect) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 10;
parent.__c.WaitFor("complete", ba, this, parent._loadachievements());
this.state = 9;
return;
case 9:
this.state = 10;
parent.__c.LogImpl("183099666","Achievements loaded",0);
 if (true) break;

case 10:
this.state = -1;
// Only logs whether the parent has the sub; the call on the next line is made either way.
parent.__c.LogImpl("183099668","Event exists? "+parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_Connected="+parent.__c.SmartStringFormatter("",(Object)(parent._xui.SubExists(ba,parent._parentmodule,parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_Connected",(int) (0))))+"",0);
// Delayed call, so the parent's sub runs after this one has returned, from the message queue.
parent.__c.CallSubDelayed(ba,parent._parentmodule,parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_Connected");
if (true) break;

            }
        }
    }
}

	public String  _gpgs_ongpgsactivityresult(String _result,int _requestcode,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
	/**
	 * Launches the achievements screen through the games wrapper, tagged acintent.
	 */
	public String  _gpgs_receivedachievementsintent(anywheresoftware.b4a.objects.IntentWrapper _intent,int _requestcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("182903041","Received--should try to show",0);
_ggames.StartActivityForResult(ba,_intent,"acintent");
return "";
}
	/**
	 * Launches the all-leaderboards screen through the games wrapper, tagged lbintent.
	 */
	public String  _gpgs_receivedallleaderboardsintent(anywheresoftware.b4a.objects.IntentWrapper _intent,int _requestcode) throws Exception{
_ggames.StartActivityForResult(ba,_intent,"lbintent");
return "";
}
	/**
	 * Unlike the two handlers above, this one starts the intent through this class's
	 * StartActivityForResult, not GamesWrapper's, so its result reaches ion_Event.
	 */
	public String  _gpgs_receivedleaderboardsintent(anywheresoftware.b4a.objects.IntentWrapper _intent,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("181985537","GPGS_ReceivedLeaderboardsIntent StatusCode="+BA.NumberToString(_statuscode),0);
_startactivityforresult(_intent);
return "";
}
	public String  _gpgs_resolutionresult(String _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183296257","GPGS_ResolutionResult(result="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_result))+")",0);
return "";
}
	/**
	 * Empty body; the submission data and status are read where Leaderboard_Send_Score waits for
	 * this event.
	 */
	public void  _gpgs_scoresubmitted(com.dalnenia.gpgservicenew.ScoreSubmissionDataWrapper _submissiondata,int _statuscode) throws Exception{
}
	public String  _gpgs_serviceunavailable(boolean _userresolveable) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183361793","GPGS_ServiceUnavailable(userResolveable="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_userresolveable))+")",0);
return "";
}
	/**
	 * Counts this failure first, then asks for a resolution only while fewer than three attempts
	 * have been made. After the silent start the count is 1, so the first failure makes it 2 and
	 * tries a resolution, the second makes it 3 and does not; without the silent start the count
	 * begins at 0, which allows two resolutions.
	 */
	public String  _gpgs_signinfailed(int _code,String _status) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183427329","GPGS_SignInFailed(code="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_code))+", status="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_status))+", AutoSignInAttemptCount="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_autosigninattemptcount))+")",0);
_autosigninattemptcount = (int) (_autosigninattemptcount+1);
if (_gplaygamesservice.HasResolution()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("183427332","trying to resolve issue",0);
if (_autosigninattemptcount<3) { 
_gplaygamesservice.StartResolutionForResult();
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("183427335","GPGS_SignInFailed - No automatic resolution",0);
// do not try to sign in silently next time
_kvs._put("SilentSignIn",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
return "";
}
	/**
	 * Clears the signed-in flag and, unlike GPGS_Connected, raises Prefix_Disconnected only when
	 * the parent has that sub.
	 */
	public String  _gpgs_signoutcomplete() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("183492865","GPGS_SignOutComplete",0);
_signedin = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_parentmodule,_eventprefix+"_Disconnected")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_parentmodule,_eventprefix+"_Disconnected");
 };
return "";
}
	/**
	 * Caps number at comparewith: 10 with 7 gives 7, 5 with 7 gives 5; equal values return
	 * comparewith, the same number.
	 */
	public long  _ifgreaterthan_makeequal(long _number,long _comparewith) throws Exception{
if (_number>=_comparewith) { 
_number = _comparewith;
 };
return _number;
}
	/**
	 * Raises number to at least comparewith: 3 with 5 gives 5, 8 with 5 gives 8.
	 */
	public long  _iflessthan_makeequal(long _number,long _comparewith) throws Exception{
if (_number<=_comparewith) { 
_number = _comparewith;
 };
return _number;
}
	/**
	 * Calls getBA on this instance by reflection and returns the result untyped;
	 * StartActivityForResult wraps it to start an activity.
	 */
	public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
	/**
	 * Must be the first call on a new instance: innerInitialize runs class_globals, which creates
	 * the maps and store that the lines below initialize. The parent module and prefix stored here
	 * decide where every later event goes.
	 */
	public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parentmod,String _eventhandlerprefix,boolean _usegplaygamesservices,boolean _usesnapshotapi,boolean _shouldloadleaderboardsonconnect,boolean _shouldloadachievementsonconnect) throws Exception{
innerInitialize(_ba);
_eventprefix = _eventhandlerprefix;
_loadloaderboardsonconnect = _shouldloadleaderboardsonconnect;
_loadachievementsonconnect = _shouldloadachievementsonconnect;
_parentmodule = _parentmod;
_usingsnapshotapi = _usesnapshotapi;
// The maps are initialized before any sign-in is started here, since a connection fills them
// through the loaders.
_achievementsmapb4x._initialize(ba);
_achievementsstandardtypemapb4x._initialize(ba);
_achievementsincrementaltypemapb4x._initialize(ba);
_leaderboardmapb4x._initialize(ba);
// Prefix GPGS routes the manager's events to the gpgs_* subs of this class.
_gplaygamesservice.Initialize(ba,"GPGS");
// Opens the key-value store in the app's internal folder under the name settings.
_kvs._initialize(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings");
// sign in silently unless a previous attempt could not be resolved
if (BA.ObjectToBoolean(_kvs._getdefault("SilentSignIn",(Object)(anywheresoftware.b4a.keywords.Common.True)))) { 
// Counts the silent attempt as the first one for GPGS_SignInFailed.
_autosigninattemptcount = (int) (1);
_gplaygamesservice.SilentSignIn("",_usesnapshotapi);
 };
return "";
}
	/**
	 * Receives the activity result through the listener made in StartActivityForResult: args[0]
	 * holds the result code and args[1] the returned Intent.
	 */
	public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
String _selecteduri = "";
// -1 is RESULT_OK
if ((-1)==BA.ObjectToNumber(_args[(int) (0)])) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// The raw Intent is wrapped as an IntentWrapper and then as a JavaObject, so getParcelableExtra
// can be called by reflection.
_intent = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_intent.getObject()));
// Reads the extra under the key android.intent.extra.ringtone.PICKED_URI and logs it; the caller
// always gets Null back.
_selecteduri = BA.ObjectToString(_jo.RunMethod("getParcelableExtra",new Object[]{("android.intent.extra.ringtone.PICKED_URI")}));
anywheresoftware.b4a.keywords.Common.LogImpl("182051078",_selecteduri,0);
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
	/**
	 * Fire-and-forget; the outcome is reported through Prefix_LeaderboardScoreSubmitted on the
	 * callback.
	 */
	public void  _leaderboard_send_score(Object _callback,String _leaderboardid,int _score) throws Exception{
ResumableSub_Leaderboard_Send_Score rsub = new ResumableSub_Leaderboard_Send_Score(this,_callback,_leaderboardid,_score);
rsub.resume(ba, null);
}
/**
 * Submits a score, waits for gpgs_scoresubmitted, then raises Prefix_LeaderboardScoreSubmitted on
 * the callback with whether the all-time result is a new best and the score sent. Raising the
 * event sits in a try block, so a failure there is logged in red instead of thrown.
 */
public static class ResumableSub_Leaderboard_Send_Score extends BA.ResumableSub {
public ResumableSub_Leaderboard_Send_Score(raldadex.minegamespro.gameplayleaderboardsandachievements parent,Object _callback,String _leaderboardid,int _score) {
this.parent = parent;
this._callback = _callback;
this._leaderboardid = _leaderboardid;
this._score = _score;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
Object _callback;
String _leaderboardid;
int _score;
com.dalnenia.gpgservicenew.ScoreSubmissionDataWrapper _submissiondata = null;
int _statuscode = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._lbc.SubmitScoreImmediate(ba,_leaderboardid,_score);
// Resumes at state 7 with result holding the submission data and the status code.
parent.__c.WaitFor("gpgs_scoresubmitted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_submissiondata = (com.dalnenia.gpgservicenew.ScoreSubmissionDataWrapper) result[0];
_statuscode = (Integer) result[1];
parent.__c.LogImpl("182509827","After submitted event triggered.",0);
parent.__c.LogImpl("182509829","Callback exists? "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_LeaderboardScoreSubmitted")),0);
if (true) break;

case 1:
this.state = 6;
// catchState 5 opens the try block: an exception while in state 3 is sent to state 5 by the
// handler at the bottom.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// The all-time result is read here, inside the try, so an exception from it is logged rather than
// thrown.
parent.__c.CallSubDelayed3(ba,_callback,parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_LeaderboardScoreSubmitted",_submissiondata.GetScoreResult(com.dalnenia.gpgservicenew.ScoreSubmissionDataWrapper.TIME_SPAN_ALL_TIME).NewBest(),_score);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
parent.__c.LogImpl("182509833","Error raising event "+parent.__c.SmartStringFormatter("",(Object)(parent._eventprefix))+"_LeaderboardScoreSubmitted, "+parent.__c.SmartStringFormatter("",parent.__c.LastException(ba).getMessage()),parent._colorsextra._red);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e) {
            // Outside the try block, where catchState is 0, exceptions propagate; inside, the sub
            // jumps to the catch state and records the exception for LastException.
            if (catchState == 0)
				throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }

}
}
	/**
	 * Looks up the leaderboard id by its display name in the cached map and submits through
	 * Leaderboard_Send_Score, so LoadLeaderBoards must have run and the title must match a stored
	 * display name.
	 */
	public String  _leaderboard_send_score_bytitle(Object _callback,String _leaderboardtitle,int _score) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("182575361","Leaderboard_Send_Score_ByTitle {LeaderboardTitle}",raldadex.minegamespro.colorsextra._blueviolet);
_leaderboard_send_score(_callback,BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_leaderboardtitle)),_score);
return "";
}
	/**
	 * Returns the wrapper so GPGS_Connected can wait for its complete event.
	 */
	public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loadleaderboards() throws Exception{
ResumableSub_LoadLeaderBoards rsub = new ResumableSub_LoadLeaderBoards(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Loads all leaderboard metadata, resizes _arrleaderboards to the count, stores each entry's id
 * and display name in _leaderboardmapb4x, and releases the buffer.
 */
public static class ResumableSub_LoadLeaderBoards extends BA.ResumableSub {
public ResumableSub_LoadLeaderBoards(raldadex.minegamespro.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
int _count = 0;
int _statuscode = 0;
int _i = 0;
com.dalnenia.gpgservicenew.LeaderboardWrapper _lbdata = null;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._lbc.LoadLeaderboardMetadata(ba,anywheresoftware.b4a.keywords.Common.True);
// Resumes at state 5 with result holding the count and the status code.
parent.__c.WaitFor("gpgs_allleaderboardmetadataloaded", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
parent._arrleaderboards = new com.dalnenia.gpgservicenew.LeaderboardWrapper[_count];
{
int d0 = parent._arrleaderboards.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._arrleaderboards[i0] = new com.dalnenia.gpgservicenew.LeaderboardWrapper();
}
}
if (true) break;

case 1:
this.state = 4;
this.step8 = 1;
// Same inclusive bound as in LoadAchievements: a count of 2 reads indices 0 and 1; a count of 0
// skips the loop.
this.limit8 = (int) (_count-1);
_i = (int) (0) ;
this.state = 6;
if (true) break;

case 6:
this.state = 4;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 3;
if (true) break;

case 7:
this.state = 6;
_i = ((int)(0 + _i + step8)) ;
if (true) break;

case 3:
this.state = 7;
parent._arrleaderboards[_i] = parent._lbc.GetLeaderboardFromBuffer(_i);
_lbdata = parent._arrleaderboards[_i];
parent.__c.LogImpl("181657866","lbdata.GetDisplayName="+parent.__c.SmartStringFormatter("",(Object)(_lbdata.GetDisplayName()))+", lbdata.GetLeaderboardId="+parent.__c.SmartStringFormatter("",(Object)(_lbdata.GetLeaderboardId())),anywheresoftware.b4a.keywords.Common.Colors.Red);
// Keyed by id; the display name is the value the by-title methods search for.
parent._leaderboardmapb4x._put(_lbdata.GetLeaderboardId(),(Object)(_lbdata.GetDisplayName()));
if (true) break;

case 4:
this.state = -1;
// Released after the loop, once every entry has been copied out.
parent._lbc.GetLeaderboardsBuffer().Release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

            }
        }
    }
}

	/**
	 * Only requests the intent; the achievements screen is started when
	 * GPGS_ReceivedAchievementsIntent hands it back.
	 */
	public String  _showallachievements() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("182247681","ShowAllAchievements",0);
_ac.GetAchievementsIntent(ba);
return "";
}
	/**
	 * Only requests the intent; GPGS_ReceivedAllLeaderboardsIntent starts the screen when it
	 * arrives.
	 */
	public String  _showallleaderboards() throws Exception{
_lbc.GetAllLeaderboardsIntent(ba);
return "";
}
	/**
	 * Resolves the title to an id through the cached map, as Leaderboard_Send_Score_ByTitle does,
	 * and requests that board's intent.
	 */
	public String  _showleaderboardbytitle(String _leaderboardtitle) throws Exception{
_lbc.GetLeaderboardIntent(ba,BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_leaderboardtitle)));
return "";
}
	/**
	 * Starts a sign-in by hand with the given silent flag; its outcome arrives through the GPGS_*
	 * handlers.
	 */
	public String  _signin(boolean _silent) throws Exception{
_gplaygamesservice.ManualSignIn("",_silent);
return "";
}
	/**
	 * Requests sign-out; _signedin is only cleared when GPGS_SignOutComplete arrives.
	 */
	public String  _signout() throws Exception{
_gplaygamesservice.SignOut();
return "";
}
	/**
	 * Starts the intent's activity through the BA returned by GetBA, passing a listener built from
	 * IOnActivityResult.
	 */
	public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
// the result is delivered to ion_Event
_ion = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,_intent.getObject()});
return "";
}
	/**
	 * Fire-and-forget walk over all achievements.
	 */
	public void  _unlockallachievementsandincrement() throws Exception{
ResumableSub_UnlockAllAchievementsAndIncrement rsub = new ResumableSub_UnlockAllAchievementsAndIncrement(this);
rsub.resume(ba, null);
}
/**
 * Loads the achievements, then for each one: standard ones are revealed and unlocked, incremental
 * ones get their steps set to one more than now while that stays below the total, other types are
 * skipped. The buffer is released at the end.
 */
public static class ResumableSub_UnlockAllAchievementsAndIncrement extends BA.ResumableSub {
public ResumableSub_UnlockAllAchievementsAndIncrement(raldadex.minegamespro.gameplayleaderboardsandachievements parent) {
this.parent = parent;
}
raldadex.minegamespro.gameplayleaderboardsandachievements parent;
int _count = 0;
int _statuscode = 0;
int _x = 0;
com.dalnenia.gpgservicenew.AchievementWrapper _achd = null;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("182444289","Button_UnlockAchievement_Click",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Unlike LoadAchievements, passes False and leaves the arrays and maps untouched.
parent._ac.Load(ba,anywheresoftware.b4a.keywords.Common.False);
parent.__c.WaitFor("gpgs_achievementsloaded", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_count = (Integer) result[0];
_statuscode = (Integer) result[1];
parent.__c.LogImpl("182444292","GPGS_AchievementsLoaded in Button_UnlockAchievement_Click count="+parent.__c.SmartStringFormatter("",(Object)(_count))+", statusCode="+parent.__c.SmartStringFormatter("",(Object)(_statuscode)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) break;

case 1:
this.state = 14;
this.step5 = 1;
this.limit5 = (int) (_count-1);
_x = (int) (0) ;
this.state = 16;
if (true) break;

case 16:
this.state = 14;
if ((step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5)) this.state = 3;
if (true) break;

case 17:
this.state = 16;
_x = ((int)(0 + _x + step5)) ;
if (true) break;

case 3:
this.state = 4;
// Read straight from the buffer; nothing is cached.
_achd = parent._ac.GetAchievementFromBuffer(_x);
parent.__c.LogImpl("182444300","STATE="+BA.NumberToString(_achd.GetState()),0);
// Logs the state and type constants beside the achievement's own values so they can be compared.
parent.__c.LogImpl("182444301",BA.NumberToString(com.dalnenia.gpgservicenew.AchievementWrapper.STATE_HIDDEN),0);
parent.__c.LogImpl("182444302",BA.NumberToString(com.dalnenia.gpgservicenew.AchievementWrapper.STATE_REVEALED),0);
parent.__c.LogImpl("182444303",BA.NumberToString(com.dalnenia.gpgservicenew.AchievementWrapper.STATE_UNLOCKED),0);
parent.__c.LogImpl("182444304","TYPE="+BA.NumberToString(_achd.GetType()),0);
parent.__c.LogImpl("182444305",BA.NumberToString(com.dalnenia.gpgservicenew.AchievementWrapper.TYPE_STANDARD),0);
parent.__c.LogImpl("182444306",BA.NumberToString(com.dalnenia.gpgservicenew.AchievementWrapper.TYPE_INCREMENTAL),0);
if (true) break;

case 4:
this.state = 13;
// switchObjectToInt gives 0 for standard, 1 for incremental and -1 for anything else; with -1 no
// case matches and the state stays 13, which moves on to the next achievement.
switch (BA.switchObjectToInt(_achd.GetType(),com.dalnenia.gpgservicenew.AchievementWrapper.TYPE_STANDARD,com.dalnenia.gpgservicenew.AchievementWrapper.TYPE_INCREMENTAL)) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
}
if (true) break;

case 6:
this.state = 13;
// Reveal is sent before unlock, the reverse of Achievement_UnlockAndReveal; neither reply is
// awaited.
parent._ac.RevealImmediate(ba,_achd.GetAchievementId());
parent._ac.UnlockImmediate(ba,_achd.GetAchievementId());
if (true) break;

case 8:
this.state = 9;
parent.__c.LogImpl("182444313","achd.GetName="+parent.__c.SmartStringFormatter("",(Object)(_achd.GetName()))+", achd.GetCurrentSteps="+parent.__c.SmartStringFormatter("",(Object)(_achd.GetCurrentSteps()))+", achd.GetTotalSteps="+parent.__c.SmartStringFormatter("",(Object)(_achd.GetTotalSteps())),0);
if (true) break;

case 9:
this.state = 12;
// With TotalSteps 10: CurrentSteps 8 is below 9, so steps become 9; at 9 the test fails and
// nothing is sent, so this never completes an incremental achievement.
if (_achd.GetCurrentSteps()<_achd.GetTotalSteps()-1) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.__c.LogImpl("182444315","Setting steps to "+BA.NumberToString(_achd.GetCurrentSteps()+1),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
parent._ac.SetStepsImmediate(ba,_achd.GetAchievementId(),_achd.GetCurrentSteps()+1);
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 17;
if (true) break;

case 14:
this.state = -1;
// Released once the loop has read every entry.
parent._ac.GetAchievementsBuffer().Release();
if (true) break;

            }
        }
    }
}

/**
 * Sets the sender for the call and reports every sub name as not found, so this class dispatches
 * nothing itself here.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
