/*
 * Bridges a Play Games VideosClient to B4A events. Each query method starts an asynchronous Task
 * on the held client. When that Task settles, the method raises an event on the given BA, named
 * SignInManager._eventName plus a fixed lowercase suffix. On success the event carries the result,
 * wrapped where a B4A type exists, with status 0. On failure it carries null or false with a
 * status code taken from the ApiException, or INTERNAL_ERROR after logging the message for any
 * other exception. Every method except IsInitialized calls into _vc, so the instance must be built
 * with a client first.
 */
package com.dalnenia.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

@BA.ShortName("GPGSVideosClient")
public class VideosClientWrapper {
     /**
      * Each instance holds its own client; the no-argument constructor leaves it null.
      */
     private VideosClient _vc;
     
     public VideosClientWrapper() {
    		_vc = null;
    	}
    	
    	public VideosClientWrapper(VideosClient vc) {
    		_vc = vc;
    	}
    	
    	/**
    	 * Returns before the result is known. The _videocapturecapabilitiesreceived event later
    	 * carries either a VideoCapabilitiesWrapper with status 0, or null with the failure's
    	 * status code.
    	 */
    	public void GetCaptureCapabilities(final BA ba) {
	    	_vc.getCaptureCapabilities().addOnSuccessListener(new OnSuccessListener<VideoCapabilities> () {

				@Override
				public void onSuccess(VideoCapabilities videoCapabilities) {
					// Inside the anonymous listener, this is the listener object, so the event's
					// sender is the listener and not this wrapper.
					ba.raiseEvent(this, SignInManager._eventName+"_videocapturecapabilitiesreceived",
							new VideoCapabilitiesWrapper(videoCapabilities), 0);
				}
			}).addOnFailureListener(new OnFailureListener() {

				@Override
				public void onFailure(Exception e) {
					int statusCode;
					// An ApiException already carries a Play services status code. Any other
					// exception has none, so its message is logged and INTERNAL_ERROR is reported,
					// which gives the event a code on every failure. The failure listeners below
					// map codes the same way.
					if (e instanceof ApiException) {
				        statusCode = ((ApiException) e).getStatusCode();
				    } else {
				    	BA.Log(e.getMessage());
				        statusCode = CommonStatusCodes.INTERNAL_ERROR;
				    }
					// Success and failure share one event name, so the handler tells them apart by
					// the null object and the status code.
					ba.raiseEvent(this, SignInManager._eventName+"_videocapturecapabilitiesreceived", null, statusCode);
				}
			});
	    }
	    
	    public void GetCaptureOverlayIntent (final BA ba) {
	    	_vc.getCaptureOverlayIntent().addOnSuccessListener(new OnSuccessListener<Intent> () {
				@Override
				public void onSuccess(Intent intent) {
					// On success the raw Intent is set into a new IntentWrapper, and that wrapper
					// becomes the event's object.
					IntentWrapper iw = new IntentWrapper();
					iw.setObject(intent);
					ba.raiseEvent(this, SignInManager._eventName+"_videocaptureoverlayintentreceived", iw, 0);
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					int statusCode;
					if (e instanceof ApiException) {
				        statusCode = ((ApiException) e).getStatusCode();
				    } else {
				    	BA.Log(e.getMessage());
				        statusCode = CommonStatusCodes.INTERNAL_ERROR;
				    }
					ba.raiseEvent(this, SignInManager._eventName+"_videocaptureoverlayintentreceived", null, statusCode);
				}
			});
	    }
	    
	    public void GetCaptureState(final BA ba) {
	    	_vc.getCaptureState().addOnSuccessListener(new OnSuccessListener<CaptureState> () {

				@Override
				public void onSuccess(CaptureState captureState) {
					// The CaptureState is raised inside a VideoCaptureStateWrapper, while failure
					// raises null with the status code.
					ba.raiseEvent(this, SignInManager._eventName+"_videocapturestatereceived", new VideoCaptureStateWrapper(captureState), 0);
				}
			}).addOnFailureListener(new OnFailureListener() {

				@Override
				public void onFailure(Exception e) {
					int statusCode;
					if (e instanceof ApiException) {
				        statusCode = ((ApiException) e).getStatusCode();
				    } else {
				    	BA.Log(e.getMessage());
				        statusCode = CommonStatusCodes.INTERNAL_ERROR;
				    }
					ba.raiseEvent(this, SignInManager._eventName+"_videocapturestatereceived", null, statusCode);
				}
			});
	    }
	    
	    public void IsCaptureAvailable(final BA ba, int captureMode) {
	    	// captureMode goes to isCaptureAvailable unchanged, and the event's object is the
	    	// Boolean result.
	    	_vc.isCaptureAvailable(captureMode).addOnSuccessListener(new OnSuccessListener<Boolean> () {

				@Override
				public void onSuccess(Boolean result) {
					ba.raiseEvent(this, SignInManager._eventName+"_videocaptureavailable", result, 0);
				}
			}).addOnFailureListener(new OnFailureListener() {

				@Override
				public void onFailure(Exception e) {
					int statusCode;
					if (e instanceof ApiException) {
				        statusCode = ((ApiException) e).getStatusCode();
				    } else {
				    	BA.Log(e.getMessage());
				        statusCode = CommonStatusCodes.INTERNAL_ERROR;
				    }

					// Failure also raises false, so a handler sees false both for unavailable
					// capture with status 0 and for a failed query. Only the status code separates
					// the two.
					ba.raiseEvent(this, SignInManager._eventName+"_videocaptureavailable", false, statusCode);
				}
			});
	    }
	    
	    public void IsCaptureSupported(final BA ba) {
	    	_vc.isCaptureSupported().addOnSuccessListener(new OnSuccessListener<Boolean> () {

				@Override
				public void onSuccess(Boolean result) {
					ba.raiseEvent(this, SignInManager._eventName+"_videocapturesupported", result, 0);
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					int statusCode;
					if (e instanceof ApiException) {
				        statusCode = ((ApiException) e).getStatusCode();
				    } else {
				    	BA.Log(e.getMessage());
				        statusCode = CommonStatusCodes.INTERNAL_ERROR;
				    }
					// As in IsCaptureAvailable, a failed query raises false with its status code.
					ba.raiseEvent(this, SignInManager._eventName+"_videocapturesupported", false, statusCode);
				}
			});
	    }
	    
	    /**
	     * True once a client was supplied; nothing here checks whether that client can still serve
	     * requests.
	     */
	    public boolean IsInitialized () {
	    	return _vc != null;
	    }
	    
	    /**
	     * Holds the listener stored by the last Register call, and that is the one Unregister
	     * passes to the client.
	     */
	    private VideosClient.OnCaptureOverlayStateListener _listener;
	    /**
	     * These copy VideosClient's overlay state values, so the overlayState raised by
	     * _videocaptureoverlaystatechanged can be compared with them.
	     */
	    public static final int CAPTURE_OVERLAY_STATE_SHOWN = VideosClient.CAPTURE_OVERLAY_STATE_SHOWN;
		public static final int CAPTURE_OVERLAY_STATE_CAPTURE_STARTED = VideosClient.CAPTURE_OVERLAY_STATE_CAPTURE_STARTED;
		public static final int CAPTURE_OVERLAY_STATE_CAPTURE_STOPPED = VideosClient.CAPTURE_OVERLAY_STATE_CAPTURE_STOPPED;
		public static final int CAPTURE_OVERLAY_STATE_DISMISSED = VideosClient.CAPTURE_OVERLAY_STATE_DISMISSED;
	    
		public void UnregisterOnCaptureOverlayStateChangedListener(final BA ba) {
			// The removed event fires with 0 only when the task yields true, and a false result
			// raises nothing. Unlike the query events, it carries just the status code. _listener
			// keeps its value after removal.
			_vc.unregisterOnCaptureOverlayStateChangedListener(_listener).addOnSuccessListener(new OnSuccessListener<Boolean>() {
				@Override
				public void onSuccess(Boolean result) {
					if (result)
						ba.raiseEvent(this, SignInManager._eventName+"_videocaptureoverlaystatechangedlistenerremoved", 0);
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					int statusCode;
					if (e instanceof ApiException) {
				        statusCode = ((ApiException) e).getStatusCode();
				    } else {
				    	BA.Log(e.getMessage());
				        statusCode = CommonStatusCodes.INTERNAL_ERROR;
				    }
					ba.raiseEvent(this, SignInManager._eventName+"_videocaptureoverlaystatechangedlistenerremoved", statusCode);
				}
			});
		}
		
		/**
		 * Each call first unregisters the listener of the call before, then replaces _listener
		 * and registers it, so Unregister removes the only one left.
		 */
		public void RegisterOnCaptureOverlayStateChangedListener(final BA ba) {
			if (_listener != null) _vc.unregisterOnCaptureOverlayStateChangedListener(_listener);
			_listener = new VideosClient.OnCaptureOverlayStateListener() {

				@Override
				public void onCaptureOverlayStateChanged(int overlayState) {
					// The event's single argument is the raw overlayState, for matching against
					// the CAPTURE_OVERLAY_STATE_* constants.
					ba.raiseEvent(this, SignInManager._eventName+"_videocaptureoverlaystatechanged", overlayState);
				}
			};
			
			// The Task returned by the registration is not observed, so no event reports whether
			// registering succeeded.
			_vc.registerOnCaptureOverlayStateChangedListener(_listener);
		}

}
