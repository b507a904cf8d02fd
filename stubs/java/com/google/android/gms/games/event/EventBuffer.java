// Stand-in for Play Games' EventBuffer (com.google.android.gms.games.event.EventBuffer): events a load returned.
package com.google.android.gms.games.event;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class EventBuffer extends AbstractDataBuffer<Event> {
    public EventBuffer(List<Event> items) {
        super(items);
    }
}
