/*
 * Tests of Bus as its callers rely on it. A post reaches each registered object whose @Subscribe
 * method's parameter accepts the event's type. Registering the same object twice still gives one
 * delivery. isInBus needs both registration and a matching subscriber. A @Produce method's value
 * is handed to matching subscribers as soon as either side registers, with no post.
 */
package com.fenmetix.libsupersdk.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenmetix.libsupersdk.event.ExitEvent;
import com.fenmetix.libsupersdk.event.LogoutEvent;
import com.fenmetix.libsupersdk.event.SuperSDKEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BusTest {

    public static class LogoutSubscriber {
        final List<Object> got = new ArrayList<Object>();

        @Subscribe
        public void onLogout(LogoutEvent event) {
            got.add(event);
        }
    }

    public static class AnySubscriber {
        final List<Object> got = new ArrayList<Object>();

        @Subscribe
        public void onEvent(SuperSDKEvent event) {
            got.add(event);
        }
    }

    public static class LogoutProducer {
        final LogoutEvent event = new LogoutEvent();

        @Produce
        public LogoutEvent produce() {
            return event;
        }
    }

    @Test
    public void postReachesSubscribersWhoseParameterAcceptsTheEvent() {
        Bus bus = new Bus();
        LogoutSubscriber logout = new LogoutSubscriber();
        AnySubscriber any = new AnySubscriber();
        bus.register(logout);
        bus.register(any);
        bus.register(logout);

        bus.post(new LogoutEvent());
        // ExitEvent is expected to match only AnySubscriber's SuperSDKEvent parameter, so logout
        // keeps 1 event while any ends with 2, one from each post.
        bus.post(new ExitEvent());

        assertEquals(1, logout.got.size());
        assertEquals(2, any.got.size());
    }

    @Test
    public void isInBusNeedsRegistrationAndAMatchingSubscriber() {
        Bus bus = new Bus();
        LogoutSubscriber logout = new LogoutSubscriber();
        // Before registration the answer is false even though onLogout's parameter matches the
        // type.
        assertFalse(bus.isInBus(logout, LogoutEvent.class));
        bus.register(logout);
        assertTrue(bus.isInBus(logout, LogoutEvent.class));
        // Registered, but no method of LogoutSubscriber takes ExitEvent, so the answer is false.
        assertFalse(bus.isInBus(logout, ExitEvent.class));
    }

    @Test
    public void producedValueReachesSubscribersRegisteredBeforeOrAfter() {
        Bus bus = new Bus();
        LogoutSubscriber before = new LogoutSubscriber();
        bus.register(before);
        LogoutProducer producer = new LogoutProducer();
        bus.register(producer);
        LogoutSubscriber after = new LogoutSubscriber();
        bus.register(after);

        // No post happens in this test, so each count of 1 comes from the producer alone: at its
        // own registration for before, and at the subscriber's registration for after.
        assertEquals(1, before.got.size());
        assertEquals(producer.event, after.got.get(0));
        assertEquals(1, after.got.size());
    }
}
