/*
 * Mirrors five R.id values of the login module under R2.id. These are the settings screen's views
 * that SettingTest clicks and reads.
 */
package com.obronix.login;

/**
 * ButterKnife's constant copy of the R ids that the login module's annotations name.
 */
public final class R2 {

    public static final class id {
        public static final int container_clear_cache = R.id.container_clear_cache;
        public static final int container_secret = R.id.container_secret;
        public static final int tv_cache = R.id.tv_cache;
        public static final int tv_logout = R.id.tv_logout;
        public static final int tv_versions = R.id.tv_versions;
    }
}
