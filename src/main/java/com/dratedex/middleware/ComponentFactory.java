/*
 * Creates an object from a fully qualified class name through its no-argument constructor, and
 * wraps any failure in IllegalStateException naming the class.
 */
package com.dratedex.middleware;

/**
 * 按类名创建渠道组件
 */
public class ComponentFactory {

    public static Object getObjByClassName(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + className, e);
        }
    }
}
