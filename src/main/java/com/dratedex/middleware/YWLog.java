/*
 * Holds one global, mutable debug flag, which is off until some code sets it.
 */
package com.dratedex.middleware;

/**
 * 调试开关
 */
public class YWLog {

    public static boolean debug = false;
}
