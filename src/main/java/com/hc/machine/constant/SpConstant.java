/*
 * Key strings under which values are saved: the current week, date and time, the logged-in user's
 * identity, project and token, and app toggles. A key must stay unchanged across releases, or
 * values saved under the old key are no longer found.
 */
package com.hc.machine.constant;

/**
 * sp的key
 *
 */
public class SpConstant {
    //当前星期
    public static final String CURRENT_WEEK = "current_week";
    //当前日期
    public static final String CURRENT_DATE = "current_date";
    //当前时间
    public static final String CURRENT_TIME = "current_time";
    //用户uid
    public static final String USER_UID = "user_uid";
    //用户名字
    public static final String USER_NAME = "user_name";
    //用户头像
    public static final String USER_HEADER = "user_header";
    //用户的项目ID
    public static final String USER_PROJECT_ID = "user_project_id";
    //用户的token
    public static final String USER_TOKEN = "user_token";
    //用户身份的标志
    public static final String USER_PROJECT_TYPE = "user_project_type";

    //保存语音提示开关
    public static final String VOICE_TOGGLE = "voice_toggle";
    public static final String IS_LOGIN = "is_login";

    //保存的一些配置
    public static final String TOGGLE_CONFIG = "toggle_config";

}
