// Stand-in for Play Games' Event (com.google.android.gms.games.event.Event): an event of the stand-in game
// server and the player's count for it when loaded. The stand-in has no event icons.
package com.google.android.gms.games.event;

import android.net.Uri;

import com.google.android.gms.games.Player;

import java.text.NumberFormat;

public class Event {
    private final String id, name, description;
    private final long value;
    private final Player player;

    public Event(String id, String name, String description, long value, Player player) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.value = value;
        this.player = player;
    }

    public String getEventId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getValue() {
        return value;
    }

    public String getFormattedValue() {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Always true here; the library reports whether the event is visible.
     */
    public boolean isVisible() {
        return true;
    }

    public Uri getIconImageUri() {
        return null;
    }
}
