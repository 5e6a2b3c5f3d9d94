/*
 * Keeps one list of registered objects and dispatches by reflection over their public methods. A
 * @Subscribe method with one parameter receives each posted event that is an instance of its
 * parameter type, and a @Produce method with no parameters supplies events. On register, the
 * newcomer's produced events are posted to every registered object, itself included. The other
 * objects' produced events go to the newcomer alone. register and isInBus hold the bus lock
 * throughout, while post only copies the list under the lock.
 */
package com.fenmetix.libsupersdk.bus;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 事件总线：post 的事件交给已注册对象中参数类型能接收它的 {@link Subscribe} 方法；
 * {@link Produce} 方法的返回值在生产者或订阅者注册时交给对应的订阅者。
 */
public class Bus {

    /**
     * Registration order is delivery order; the list is guarded by the bus monitor.
     */
    private final List<Object> registered = new ArrayList<Object>();

    /**
     * 重复注册同一对象不生效
     */
    public synchronized void register(Object object) {
        // Compares by identity, so an equal but distinct object still registers separately.
        for (Object item : registered) {
            if (item == object) {
                return;
            }
        }
        registered.add(object);
        // The newcomer is already in the list, so its own subscribers get these events too. post
        // re-enters the bus lock, which Java monitors allow.
        for (Method producer : methods(object, Produce.class)) {
            Object event = invoke(object, producer, new Object[0]);
            // A producer that returns null delivers nothing.
            if (event != null) {
                post(event);
            }
        }
        // Iterates over a copy, so a subscriber that registers another object during delivery does
        // not break this loop.
        for (Object other : new ArrayList<Object>(registered)) {
            if (other == object) {
                continue;
            }
            for (Method producer : methods(other, Produce.class)) {
                Object event = invoke(other, producer, new Object[0]);
                if (event != null) {
                    // Delivered only to the newcomer; existing subscribers do not see these events
                    // again.
                    deliver(object, event);
                }
            }
        }
    }

    public void post(Object event) {
        List<Object> subscribers;
        synchronized (this) {
            // Takes a snapshot under the lock and delivers outside it. Subscribers may call back
            // into the bus, and objects registered meanwhile do not receive this event.
            subscribers = new ArrayList<Object>(registered);
        }
        for (Object subscriber : subscribers) {
            deliver(subscriber, event);
        }
    }

    /**
     * 该对象已注册且订阅了该事件类型时返回true
     */
    public synchronized boolean isInBus(Object object, Class<?> eventClass) {
        // contains uses equals, unlike register, which compares by identity.
        if (!registered.contains(object)) {
            return false;
        }
        for (Method method : methods(object, Subscribe.class)) {
            // The parameter type must be assignable from the event class. A method taking
            // SuperSDKEvent counts for PayEvent, but one taking PayEvent does not count for
            // SuperSDKEvent.
            if (method.getParameterTypes()[0].isAssignableFrom(eventClass)) {
                return true;
            }
        }
        return false;
    }

    private void deliver(Object subscriber, Object event) {
        for (Method method : methods(subscriber, Subscribe.class)) {
            // isInstance matches subtypes, so one PayEvent reaches both a PayEvent method and a
            // SuperSDKEvent method. Their order follows getMethods, which is unspecified.
            if (method.getParameterTypes()[0].isInstance(event)) {
                invoke(subscriber, method, new Object[]{event});
            }
        }
    }

    private static List<Method> methods(Object object, Class<? extends Annotation> annotation) {
        List<Method> result = new ArrayList<Method>();
        // getMethods lists only public methods, inherited ones included, so non-public annotated
        // methods are never found.
        for (Method method : object.getClass().getMethods()) {
            int params = method.getParameterTypes().length;
            // Subscribers need exactly one parameter and producers none; annotated methods of any
            // other shape are skipped.
            if (method.isAnnotationPresent(annotation) && params == (annotation == Subscribe.class ? 1 : 0)) {
                result.add(method);
            }
        }
        return result;
    }

    private static Object invoke(Object target, Method method, Object[] args) {
        try {
            // setAccessible allows invoking a public method declared in a non-public class.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The method's own exception is rethrown unchecked, and it stops delivery to the
            // remaining subscribers.
            throw new RuntimeException(e.getCause());
        }
    }
}
