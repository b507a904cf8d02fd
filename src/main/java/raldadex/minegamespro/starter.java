/*
 * Runs as the app's starter Android service, setting up process-wide state before the rest of the
 * app uses it. On its first creation, onCreate builds the shared BA, calls
 * main.initializeProcessGlobals by reflection and loads the handler methods, then raises
 * service_create. That handler starts analytics, the key-value stores, localization, remote config
 * and night-mode detection. Remote config runs GetRemoteConfig, then the Config_ event handlers,
 * then _processremoteconfig, which copies the fetched values into globalvars. Most static handlers
 * reach other modules through mostCurrent, so they need onCreate to have run first.
 */
package raldadex.minegamespro;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.dalnenia.fbremoteconfig.FBRemoteConfig;

import de.amberhome.locale.AHLocale;

import java.lang.reflect.Method;

public class starter extends  Service{
	/**
	 * Forwards any broadcast to the starter service, wrapping the received intent as the
	 * "b4a_internal_intent" extra so the service can still read it later.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * Holds the most recently created instance, set in onCreate and null before that. The static
     * handlers below read module fields such as _globalvars and _colorsextra through it.
     */
    static starter mostCurrent;
	/**
	 * Shared by all instances in the process and created only once, so the process state survives
	 * if the service object is recreated.
	 */
	public static BA processBA;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs only while processBA is still null, so a second onCreate in the
        // same process skips it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "raldadex.minegamespro", "raldadex.minegamespro.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Any failure of the reflective initializeProcessGlobals call is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, which handleStart later searches for a service_start
            // handler.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "raldadex.minegamespro.starter", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When StarterHelper reports no pending layout work, the service stops itself right after
        // creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Routes the older onStart callback into onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If StarterHelper does not accept the start at once, a runnable is queued instead. It
    	// raises service_create, runs handleStart and then clears the wait, so both events still
    	// fire in that order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			{
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (starter) Create **");
                        processBA.raiseEvent(null, "service_create");
						handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});
			}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service by itself after the process
		// is killed.
		return Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// With no service_start handler registered, a start does nothing beyond the log line.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The handler's parameter count decides whether it gets the starting intent wrapped as
    		// an IntentWrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }

	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        // The timeout event receives a Map with one key, StartId, holding the startId from
        // Android.
        Map params = new Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; no service_destroy event is raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
/**
 * Only exactly 1 gives true; 0, 2 or -1 all give false.
 */
public static boolean _numtoboolean(long _n) throws Exception{
if (_n==1) { 
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
public static List _freedates = null;
public static FBRemoteConfig _cfg = null;
public static boolean _debug = false;
public static boolean _remoteconfigfailed = false;
public static localizator _loc = null;
/**
 * Returns true for every error without looking at the exception or stack trace.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static void  _complete(boolean _completed) throws Exception{
}
/**
 * A true flag applies the fetched values; false only logs in red.
 */
public static String  _config_activated(boolean _activated) throws Exception{
Common.LogImpl("1110034945",("Config_Activated(activated="+Common.SmartStringFormatter("",_activated)),mostCurrent._colorsextra._darkolivegreen);
if (_activated) { 
_processremoteconfig();
 }else {
Common.LogImpl("1110034949","Config_Activated not actived.",Common.Colors.Red);
 };
return "";
}
public static String  _config_error(String _message) throws Exception{
Common.LogImpl("1110231553",("Config_Error(message="+Common.SmartStringFormatter("",_message)),mostCurrent._colorsextra._darkred);
return "";
}
/**
 * A false result calls _cfg.Activate explicitly, and a true result applies the values right away.
 */
public static String  _config_fetchedandactivated(boolean _activated) throws Exception{
Common.LogImpl("1110100481",("Config_FetchedAndActivated(activated="+Common.SmartStringFormatter("",_activated)),Common.Colors.Green);
if (Common.Not(_activated)) { 
_cfg.Activate();
 }else {
_processremoteconfig();
 };
return "";
}
public static void  _getremoteconfig() throws Exception{
// The parent is null, but parent._cfg names a static field, so the accesses below go through the
// class and do not throw.
ResumableSub_GetRemoteConfig rsub = new ResumableSub_GetRemoteConfig(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetRemoteConfig extends BA.ResumableSub {
public ResumableSub_GetRemoteConfig(starter parent) {
this.parent = parent;
}
starter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A state machine: state 0 runs on the first resume, and the Sleep call suspends it so it
    // resumes later in state 1; -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
Common.LogImpl("1109969409","trying to fetch remote config.",Common.Colors.Yellow);
// The "Config" prefix ties the fetch and activation events to the config_ handlers in this class.
parent._cfg.Initialize(processBA,"Config",(long) (10),(long) (5));
parent._cfg.Reset();
// let the reset settle before loading defaults
Common.Sleep(processBA,this,0);
this.state = 1;
return;
case 1:
//C
this.state = -1;
// Defaults are set before FetchAndActivate, so the Get calls in _processremoteconfig have values
// even if fetching fails.
parent._cfg.SetDefaults(mostCurrent._globalvars._load_remoteconfigdefaults(processBA));
parent._cfg.FetchAndActivate();
if (true) break;

            }
        }
    }
}
public static FirebaseAnalyticsWrapper _analytics = null;
public static RuntimePermissions _rp = null;
public static String _shared = "";
public Common __c = null;
public static B4XViewWrapper.XUI _xui = null;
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
public dbutils2 _dbutils2 = null;
public globalvars _globalvars = null;
public imagemodule _imagemodule = null;
public kvs_helper _kvs_helper = null;
public layeredgridresponsehelper _layeredgridresponsehelper = null;
public listhelper _listhelper = null;
public misc _misc = null;
public panelhelper _panelhelper = null;
public scoringmodule _scoringmodule = null;
public scrollviewhelper _scrollviewhelper = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Loads strings.db from the assets into _loc, then maps some platform locale codes to the codes
 * passed to _forcelocale.
 */
public static String  _initlocalization() throws Exception{
AHLocale _l = null;
mostCurrent._loc._initialize(processBA,Common.File.getDirAssets(),"strings.db");
_l = new AHLocale();
_l.Initialize();
// For example, "zh" with country "TW" forces "zh-Hant", and "zh" with any other country forces
// "zh-Hans".
if ((mostCurrent._loc._findlocale().equals("zh") && _l.getCountry().equals("TW"))) { 
mostCurrent._loc._forcelocale("zh-Hant");
 }else if(mostCurrent._loc._findlocale().equals("zh")) { 
mostCurrent._loc._forcelocale("zh-Hans");
 };
if (mostCurrent._loc._findlocale().equals("iw")) { 
mostCurrent._loc._forcelocale("he");
 };
// Either Norwegian code, "nn" or "nb", is forced to "no" by checking against the list string "nn,
// nb".
if (mostCurrent._comparisonhelper._inrange(processBA,mostCurrent._loc._findlocale(),"nn, nb")) { 
mostCurrent._loc._forcelocale("no");
 };
return "";
}
/**
 * Gets the current activity's window by reflection and sets or clears FLAG_KEEP_SCREEN_ON, passing
 * the flag as a string with type "java.lang.int".
 */
public static String  _keepscreenon(boolean _enable) throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getWindow");
if (_enable) { 
_r.RunMethod2("addFlags",BA.NumberToString(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 };
return "";
}
/**
 * Resets each process global shown here to a new object or to its default value.
 */
public static String  _process_globals() throws Exception{
_freedates = new List();
_remoteconfigfailed = Common.False;
_loc = new localizator();
_analytics = new FirebaseAnalyticsWrapper();
_cfg = new FBRemoteConfig();
_rp = new RuntimePermissions();
_shared = "";
_debug = false;
_xui = new B4XViewWrapper.XUI();
return "";
}
public static String  _processremoteconfig() throws Exception{
// The boolean Always_True acts as a gate: when it reads false, none of the four settings are
// copied.
try { Common.LogImpl("1110166018",("Activate fetched values Always_True="+Common.SmartStringFormatter("",_cfg.GetBoolean("Always_True"))),Common.Colors.Red);
if (_cfg.GetBoolean("Always_True")) { 
Common.LogImpl("1110166020",("Activate fetched values Always_True="+BA.ObjectToString(_cfg.GetBoolean("Always_True"))),Common.Colors.Red);
mostCurrent._globalvars._remotecfgdata.ClickAnimation /*boolean*/  = _cfg.GetBoolean("MS_ClickAnimation_Android");
mostCurrent._globalvars._remotecfgdata.DefaultTheme /*String*/  = _cfg.GetString("MS_DefaultTheme_Android");
// Long values are cast to int, so a remote value outside the int range would be truncated.
mostCurrent._globalvars._remotecfgdata.GridType /*int*/  = (int) (_cfg.GetLong("MS_GridType_Android"));
mostCurrent._globalvars._remotecfgdata.AdsInterstitialsTimeBetween /*int*/  = (int) (_cfg.GetLong("MS_AdsInterstitialsTimeBetween_Seconds_Android"));
Common.LogImpl("1110166025",("--->>>After retrieved: GlobalVars.RemoteCfgData.ClickAnimation="+Common.SmartStringFormatter("",mostCurrent._globalvars._remotecfgdata.ClickAnimation /*boolean*/)+", GlobalVars.RemoteCfgData.GridType="+Common.SmartStringFormatter("",mostCurrent._globalvars._remotecfgdata.GridType /*int*/)+", GlobalVars.RemoteCfgData.DefaultTheme="+Common.SmartStringFormatter("",mostCurrent._globalvars._remotecfgdata.DefaultTheme /*String*/)+", GlobalVars.RemoteCfgData.AdsInterstitialsTimeBetween="+Common.SmartStringFormatter("",mostCurrent._globalvars._remotecfgdata.AdsInterstitialsTimeBetween /*int*/)),mostCurrent._colorsextra._darkviolet);
 }else {
Common.LogImpl("1110166027","Valid config not retrieved.",Common.Colors.Red);
 };
 } 
       catch (Exception e8) {
			// Any exception is stored as the last exception and logged, so it does not reach the
			// caller.
			processBA.setLastException(e8);
Common.LogImpl("1110166030",("Remote config error: "+Common.LastException(processBA).getMessage()),Common.Colors.Red);
 };
return "";
}
public static void  _service_create() throws Exception{
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(starter parent) {
this.parent = parent;
}
starter parent;
boolean _darkmode = false;
JavaObject _context = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
// Runs in order: set up types, start analytics, read the API level, open the stores, load
// localization, start remote config, set up the scoring database, then suspend until night-mode
// detection finishes.
mostCurrent._layeredgridresponsehelper._inittypes(processBA);
Common.LogImpl("1109576194",("------>GlobalVars.DarkMode "+BA.ObjectToString(mostCurrent._globalvars._darkmode /*boolean*/ )),0);
_analytics.Initialize();
_analytics.SendEvent("ms_android_pro_new_options_1_4_21",(Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), Common.Null)));
_setapilevel();
// Both stores live in the XUI default folder, holding settings.txt and tempvars.txt.
mostCurrent._globalvars._kvs_global /*raldadex.minegamespro.keyvaluestore*/ ._initialize(processBA,B4XViewWrapper.XUI.getDefaultFolder(),"settings.txt");
mostCurrent._globalvars._kvs_temp /*raldadex.minegamespro.keyvaluestore*/ ._initialize(processBA,B4XViewWrapper.XUI.getDefaultFolder(),"tempvars.txt");
// temporary values do not survive a restart
mostCurrent._globalvars._kvs_temp /*raldadex.minegamespro.keyvaluestore*/ ._deleteall();
// assume dark mode until the night mode check completes
mostCurrent._globalvars._darkmode /*boolean*/  = Common.True;
_context = new JavaObject();
_context.InitializeContext(processBA);
_initlocalization();
mostCurrent._misc._getapilevel(processBA);
_getremoteconfig();
mostCurrent._scoringmodule._initdb(processBA);
// Suspends until the "complete" event from _isnightmode; resuming enters state 1 with that event's
// values in result.
Common.WaitFor("complete", processBA, this, mostCurrent._panelhelper._isnightmode(processBA));
this.state = 1;
return;
case 1:
//C
this.state = -1;
// result[0] holds the night-mode answer as a Boolean, which replaces the true value set as a
// placeholder above.
_darkmode = (Boolean) result[0];
mostCurrent._globalvars._darkmode /*boolean*/  = _darkmode;
if (true) break;

            }
        }
    }
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Runs on every start, so the service never stays in automatic foreground mode after a start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _setapilevel() throws Exception{
Reflection _ref = null;
_ref = new Reflection();
// Reads Build.VERSION.SDK_INT by reflection, converts it to a number and stores it as an int in
// globalvars._api.
mostCurrent._globalvars._api /*int*/  = (int) (BA.ObjectToNumber(_ref.GetStaticField("android.os.Build$VERSION","SDK_INT")));
return "";
}
}
