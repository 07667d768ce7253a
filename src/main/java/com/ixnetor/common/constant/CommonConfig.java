package com.ixnetor.common.constant;

/**
 * Build-wide switches of the common library.
 */
public class CommonConfig {
    /** True in debug builds. */
    public static boolean DEBUG_MODE = false;
}
