/*
 * Constant route paths for ARouter navigation, grouped by module.
 */
package com.obronix.base.utils;

/**
 * Route paths of screens that other modules open.
 */
public class JumpInfo {

    public static class ACCOUT {
        public static final String LOGIN = "/login/login";
    }
}
