package com.dratedex.middleware;

/**
 * 无返回内容
 */
public class Null {
}
