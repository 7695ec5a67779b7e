/*
 * Records a named event with a timestamp and a private, mutable map of parameters. Values,
 * identity and printing all depend on the name, the timestamp and the parameters.
 */
package com.dormerex.core;

import java.util.HashMap;
import java.util.Map;

public final class Event {
    public String name;
    public final Map params;
    public final long timestamp;

    public Event(String str, long j, Map map) {
        this.name = str;
        this.timestamp = j;
        // The constructor copies the given map into its own HashMap; a null map gives an empty
        // one.
        HashMap hashMap = new HashMap();
        this.params = hashMap;
        if (map != null) {
            hashMap.putAll(map);
        }
    }

    public final java.lang.String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns the live map, so changes made through it change this event.
     */
    public final Map getParams() {
        return this.params;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void putParam(String paramName, Object paramValue) {
        // A null value removes the key, so putParam never stores a null value.
        if (paramValue == null) {
            this.params.remove(paramName);
        } else {
            this.params.put(paramName, paramValue);
        }
    }

    public final Object getParam(String paramName) {
        if (this.params.containsKey(paramName)) {
            return this.params.get(paramName);
        }
        return null;
    }

    @Override
    public final Event clone() {
        // The copy of params is copied again by the constructor, so the clone and the original
        // never share a map, though they share the values.
        return new Event(this.name, this.timestamp, new HashMap(this.params));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        if (this.timestamp != event.timestamp || !this.name.equals(event.name)) {
            return false;
        }
        return this.params.equals(event.params);
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into an int by XORing its high and low halves.
        return (((this.name.hashCode() * 31) + ((int) (this.timestamp ^ (this.timestamp >>> 32)))) * 31) + this.params.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "Event{name='" + this.name + "', timestamp=" + this.timestamp + ", params=" + this.params.toString() + '}';
    }
}
