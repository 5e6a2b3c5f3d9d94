/*
 * A test subscriber whose single method takes the base SuperSDKEvent type, so it records every
 * event the bus delivers, in arrival order, for tests to inspect.
 */
package com.fenmetix.supersdk.plugin;

import com.fenmetix.libsupersdk.bus.Subscribe;
import com.fenmetix.libsupersdk.event.SuperSDKEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's plugin: keeps every SDK event the bus hands it.
 */
public class RecordingPlugin {

    public final List<SuperSDKEvent> events = new ArrayList<SuperSDKEvent>();

    @Subscribe
    public void onEvent(SuperSDKEvent event) {
        events.add(event);
    }

    @SuppressWarnings("unchecked")
    public <T extends SuperSDKEvent> T last(Class<T> type) {
        // Scans from the newest entry back, so the latest event of the given type or any subtype
        // is returned; gives null when none matches or nothing arrived.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return (T) events.get(i);
            }
        }
        return null;
    }
}
