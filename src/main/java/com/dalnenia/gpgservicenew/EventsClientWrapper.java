/*
 * Wraps a Play Games EventsClient for B4A code: Increment forwards counts, and Load and LoadByIds
 * fetch event data asynchronously and report through the "_eventsloaded" event named from
 * SignInManager._eventName. A successful load stores its buffer in one static field that
 * GetEventsBuffer and GetEventFromBuffer read, so those return null until some load succeeds and
 * afterwards reflect the latest load from any instance. The event carries an item count and a
 * status code, 0 on success; on failure the count is 0 and the code is the API status or ERROR.
 */
package com.dalnenia.gpgservicenew;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

@BA.ShortName("GPGSEventsClient")
public class EventsClientWrapper {
    /**
     * Each instance holds its own client; the no-argument constructor leaves it null.
     */
    private EventsClient _ec = null;
    /**
     * Static, so every instance shares this one buffer and each successful load from any instance
     * replaces it.
     */
    private static AbstractDataBufferWrapper _buffer;

    public EventsClientWrapper() {
        _ec = null;
    }

    public EventsClientWrapper(EventsClient ec) {
        _ec = ec;
    }

    /**
     * Each element is cast to Event, so location should lie below the count reported by the last
     * _eventsloaded event.
     */
    public EventWrapper GetEventFromBuffer(int location) {
        if (_buffer == null) return null;

        return new EventWrapper((Event) _buffer.Get(location));
    }

    public AbstractDataBufferWrapper GetEventsBuffer() {
        if (_buffer == null) return null;

        return _buffer;
    }

    /**
     * Needs a client from the one-argument constructor; after the no-argument constructor _ec is
     * null and this call throws NullPointerException.
     */
    public void Increment(String eventId, int incrementAmount) {
        _ec.increment(eventId, incrementAmount);
    }

    public boolean IsInitialized() {
        return _ec != null;
    }

    public void Load(final BA ba, boolean forceReload) {
        _ec.load(forceReload).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                _buffer = new AbstractDataBufferWrapper(eventBufferAnnotatedData.get());

                // Inside the listener, this refers to the anonymous listener rather than the
                // wrapper; the count is read from the buffer just stored.
                ba.raiseEvent(this, SignInManager._eventName + "_eventsloaded", _buffer.GetCount(), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                int errorcode = CommonStatusCodes.ERROR;

                // A non-API exception keeps the ERROR code and is only logged.
                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    errorcode = apiException.getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_eventsloaded", 0, errorcode);
            }
        });
    }

    public void LoadByIds(final BA ba, boolean forceReload, String[] eventIds) {
        // Same flow as Load, limited to the given IDs; its result overwrites the same shared
        // buffer and raises the same event name, so handlers cannot tell the two loads apart.
        _ec.loadByIds(forceReload, eventIds).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                _buffer = new AbstractDataBufferWrapper(eventBufferAnnotatedData.get());

                ba.raiseEvent(this, SignInManager._eventName + "_eventsloaded", _buffer.GetCount(), 0);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                int errorcode = CommonStatusCodes.ERROR;

                if (ex instanceof ApiException) {
                    ApiException apiException = (ApiException) ex;
                    errorcode = apiException.getStatusCode();
                } else {
                    BA.Log(ex.getMessage());
                }

                ba.raiseEvent(this, SignInManager._eventName + "_eventsloaded", 0, errorcode);
            }
        });
    }
}
