/*
 * Holds a single app-wide integer default, set to zero.
 */
package com.fenranex.mup004;

/**
 * 全局常量
 */
public class CommonConstants {
    public static final int DEFAULT_VALUE = 0;
}
