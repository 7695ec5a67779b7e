/*
 * Keeps a current Event, a snapshot Event and a list of entry Events. reset replaces current,
 * takes the snapshot from event.clone() and empties the list. addEntry appends new events built
 * from a name, a long and a map. clone rebuilds from a clone of current plus clones of every
 * entry.
 */
package com.dormerex.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

    public final class PageHistory {
        public Event current;
        public final List<Event> entries;
        public Event snapshot;

        public PageHistory() {
            // The default instance starts with empty-name, zero-valued events and no entries.
            this.current = new Event("", 0L, (Map) null);
            this.snapshot = new Event("", 0L, (Map) null);
            this.entries = new ArrayList<>();
        }

        public final Event getCurrent() {
            return this.current;
        }

        public final Event getSnapshot() {
            return this.snapshot;
        }

        public PageHistory(Event event) {
            this.current = event;
            this.snapshot = event.clone();
            this.entries = new ArrayList<>();
        }

        public final List<Event> getEntries() {
            return this.entries;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // The copy's snapshot is made from the cloned current, not from this.snapshot, so a
            // snapshot set through setSnapshot is not carried over.
            PageHistory pageHistory = new PageHistory(this.current.clone());
            for (Event clone : this.entries) {
                pageHistory.entries.add(clone.clone());
            }
            return pageHistory;
        }

        public final void reset(Event event) {
            this.current = event;
            this.snapshot = event.clone();
            this.entries.clear();
        }

        public final void setSnapshot(Event event) {
            // Stores the reference as given, unlike reset and the Event constructor, which both
            // take their snapshot through clone().
            this.snapshot = event;
        }

        public final void addEntry(String str, long j, Map<String, String> map) {
            this.entries.add(new Event(str, j, map));
        }
    }
