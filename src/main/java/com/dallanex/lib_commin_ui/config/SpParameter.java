/*
 * String constants naming two cache stores and keys for a login flag, a password and a remote
 * toggle.
 */
package com.dallanex.lib_commin_ui.config;

public class SpParameter {
    //缓存
    public static final String cache = "share_data";
    public static final String cache_config = "share_data_config";

    public static final String IS_LOGIN = "is_login";
    public static final String PASSWORD = "password";

    public static final String REMOTE_TOGGLE = "remote_toggle";
}
