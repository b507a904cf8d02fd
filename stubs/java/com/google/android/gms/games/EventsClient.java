// Stand-in for Play Games' EventsClient (com.google.android.gms.games.EventsClient): the events listed by the
// stand-in game server (PlayGamesServer) and the player's counts for them; increments of an event the server
// does not list are dropped.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

public class EventsClient {
    private final PlayGamesServer server;

    EventsClient(Context context) {
        server = PlayGamesServer.of(context);
    }

    public void increment(String eventId, int incrementAmount) {
        server.call(() -> {
            server.incrementEvent(eventId, incrementAmount);
            return null;
        });
    }

    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        // forceReload is ignored in this stub, so each load reads the server's current counts.
        return server.call(() -> new AnnotatedData<>(new EventBuffer(server.events())));
    }

    public Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        return server.call(() -> new AnnotatedData<>(new EventBuffer(server.events(eventIds))));
    }
}
