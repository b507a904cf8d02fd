/*
 * Hosts the app as one Android activity whose content is driven by B4XPages. onCreate builds the
 * process-wide and activity BA objects and an AbsoluteLayout, then waits for the first layout pass
 * so that Activity_Create runs with a known size. Later lifecycle callbacks become activity_*
 * events, which the static subs at the end forward to b4xpages. The static fields (mostCurrent,
 * processBA and the size) are shared with those static subs and outlive a recreated activity.
 */
package raldadex.minegamespro;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class main extends Activity {
	/**
	 * The instance whose activityBA the static _activity_* subs use. It is set again on create and
	 * on resume, so it follows the newest activity.
	 */
	public static main mostCurrent;
	public static BA processBA;
	/**
	 * Guards initializeProcessGlobals, so a second call does nothing.
	 */
	static boolean processGlobalsRun = false;
	// True until the activity has been created once in this process; Activity_Create gets it as FirstTime.
	static boolean isFirst = true;
	BA activityBA;
	ActivityWrapper _activity;
	// Activity_Create waits for the first layout, when the activity's size is known.
	boolean created = false;
	/**
	 * Tracks whether the activity is between onResume and onPause. A Resume that arrived before
	 * the deferred create can then be raised once create has run.
	 */
	boolean resumed = false;

	public static Class<?> getObject() {
		return main.class;
	}

	/** Runs every module's process globals once per process; starter calls it by reflection as it is created. */
	public static void initializeProcessGlobals() {
		if (processGlobalsRun) return;
		processGlobalsRun = true;
		// A failure in any module's globals is rethrown unchecked, and the remaining modules in
		// the list are skipped.
		try {
			b4a.example.dateutils._process_globals();
			main._process_globals();
			starter._process_globals();
			dbutils._process_globals();
			adocumentation._process_globals();
			stringhelper._process_globals();
			labelsextra._process_globals();
			b4ximageviewhelper._process_globals();
			changelog._process_globals();
			colorsextra._process_globals();
			comparisonhelper._process_globals();
			datetimehelper._process_globals();
			dbutils2._process_globals();
			globalvars._process_globals();
			imagemodule._process_globals();
			kvs_helper._process_globals();
			layeredgridresponsehelper._process_globals();
			listhelper._process_globals();
			misc._process_globals();
			panelhelper._process_globals();
			scoringmodule._process_globals();
			scrollviewhelper._process_globals();
			b4xpages._process_globals();
			b4xcollections._process_globals();
			httputils2service._process_globals();
			xuiviewsutils._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Made once per process and kept across recreated activities; each activity builds its own
		// activityBA on top of it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "raldadex.minegamespro", "raldadex.minegamespro.main");
		}
		AbsoluteLayout layout = new AbsoluteLayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "raldadex.minegamespro", "raldadex.minegamespro.main");
		_activity = new ActivityWrapper();
		_activity.setObject(layout);
		// ActivityWidth and ActivityHeight follow the activity's size. The first size creates the activity's
		// B4X part; a later change is handed to the pages.
		layout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Once created, a layout pass with an unchanged size raises nothing; before that,
				// every pass goes on. Example: turning the device from 1080 x 1920 to 1920 x 1080
				// changes both sizes and raises activity_resize.
				if (created && right - left == _activitywidth && bottom - top == _activityheight) return;
				_activitywidth = right - left;
				_activityheight = bottom - top;
				// Posting raises the event after the current layout pass instead of inside the
				// listener.
				BA.handler.post(new Runnable() {
					public void run() {
						if (created) {
							activityBA.raiseEvent(_activity, "activity_resize", _activitywidth, _activityheight);
							return;
						}
						// Set before the event is raised, so a layout change during
						// Activity_Create is handled as a resize.
						created = true;
						BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
						activityBA.raiseEvent(_activity, "activity_create", isFirst);
						isFirst = false;
						// onResume came first but raised nothing while created was false, so its
						// event is raised here.
						if (resumed) {
							BA.LogInfo("** Activity (main) Resume **");
							activityBA.raiseEvent(_activity, "activity_resume");
						}
					}
				});
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		resumed = true;
		if (created) {
			BA.LogInfo("** Activity (main) Resume **");
			activityBA.raiseEvent(_activity, "activity_resume");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		if (created) {
			// isFinishing() tells whether the activity is being finished, and it is passed on as
			// UserClosed.
			BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
			activityBA.raiseEvent(_activity, "activity_pause", isFinishing());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A True answer of Activity_KeyPress takes the key.
		if (Boolean.TRUE.equals(activityBA.raiseEvent(_activity, "activity_keypress", keyCode))) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code names the IOnActivityResult that started the other activity.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	/** Vibrates once for the given milliseconds; B4XMainPage calls it through JavaObject. */
	public void vibrateOnce(long milliseconds) {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// VibrationEffect exists only from API 26 (O); older devices use the plain duration
		// overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			vibrator.vibrate(milliseconds);
		}
	}

public static int _activitywidth = 0;
public static int _activityheight = 0;
/**
 * Resets the shared size; the first layout pass fills it again.
 */
public static String  _process_globals() throws Exception{
_activitywidth = 0;
_activityheight = 0;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
b4xmainpage _mp = null;
scorespage _sp = null;
// b4xpages receives the activity and its size before any page is added.
b4xpages._activity_create(mostCurrent.activityBA,mostCurrent._activity,_activitywidth,_activityheight);
// The pages are added once per process; a new activity takes over their roots.
if (_firsttime) { 
_mp = new b4xmainpage();
_mp._initialize(mostCurrent.activityBA);
// Only MainPage is added and created here; the other pages are only added.
b4xpages._addpageandcreate(mostCurrent.activityBA,"MainPage",_mp);
_sp = new scorespage();
_sp._initialize(mostCurrent.activityBA);
b4xpages._addpage(mostCurrent.activityBA,"Scores",_sp);
b4xpages._addpage(mostCurrent.activityBA,"Help",(new helppage())._initialize(mostCurrent.activityBA));
b4xpages._addpage(mostCurrent.activityBA,"Size Setting",(new sizesettingpage())._initialize(mostCurrent.activityBA));
 };
return "";
}
public static String  _activity_resume() throws Exception{
b4xpages._activity_resume(mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
b4xpages._activity_pause(mostCurrent.activityBA,_userclosed);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key goes to the shown page's B4XPage_CloseRequest.
return b4xpages._activity_keypress(mostCurrent.activityBA,_keycode);
}
public static String  _activity_resize(int _width,int _height) throws Exception{
b4xpages._activity_resize(mostCurrent.activityBA,_width,_height);
return "";
}
}
