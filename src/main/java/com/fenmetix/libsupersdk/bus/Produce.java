/*
 * Method-only marker; runtime retention lets code find annotated methods by reflection while
 * running.
 */
package com.fenmetix.libsupersdk.bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Produce {
}
