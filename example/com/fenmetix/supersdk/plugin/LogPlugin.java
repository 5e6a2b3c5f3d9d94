package com.fenmetix.supersdk.plugin;

import com.fenmetix.libsupersdk.bus.Subscribe;
import com.fenmetix.libsupersdk.event.SuperSDKEvent;

/**
 * The example game's plugin: prints every SDK event it gets.
 */
public class LogPlugin {

    /**
     * A parameter of the base event type matches every event subclass, since delivery checks
     * isInstance.
     */
    @Subscribe
    public void onEvent(SuperSDKEvent event) {
        System.out.println("[plugin] " + event.getClass().getSimpleName() + " " + event.getData());
    }
}
