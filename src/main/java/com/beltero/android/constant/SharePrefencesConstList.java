/*
 * String constants, most of them naming stored settings according to their comments, such as login
 * state, user name, password, API URL and user id.
 */
package com.beltero.android.constant;

public class SharePrefencesConstList {


    /** 用户登录 */
    public static final String IsLogin = "isLogin";
    /** 用户名 */
    public static final String USERNAME = "username";
    /** 密码 */
    public static final String PASSWORD = "password";
    /** API URL */
    public static final String API_URL = "api_url";
    /** 用户ID */
    public static final String USERID = "userid";
    /**
     * 第一次运行
     */
    public static final String IsFristIn = "isFirstIn";

    /**
     * These constants have no comments. Each value is the literal string matched elsewhere, so the
     * Java name can change freely but the string value cannot change without changing what is
     * matched.
     */
    public static final String NAME = "name";
    public static final String HIS = "his";
    public static final String ZD = "zd";
    public static final String CATEGORY = "category";
    public static final String DWID = "dwid";
    public static final String IsSafetyOfficer = "issafetyofficer";
    public static final String LOGEINDATA = "logeindata";
    public static final String STARDAY = "starDay";
    public static final String ENDDAY = "endDay";

    /**
     * gps的开关记录
     */
    public static final String GPS = "gps";


    /**
     * 选择上下班时间（或者统计报表日期）
     */
    public static final String SETDAY = "setday";
    /**
     * This value differs from USERID by its prefix and its letter case, so the two are distinct
     * strings.
     */
    public static final String F_USERID = "F_UserId";
    public static final String TIMES = "times";
    public static final String URL = "url";
    public static final String URL1 = "url1";
    public static final String GENREN = "genre";
    /**
     * 所有的时间判断都由这个判断
     */
    public static final String IsTime = "istime";
    public static final String MORENTIME = "morentime";
    public static final String DELECTOK = "delectok";
    public static final String GUIJI = "guiji";
    /**
     * Unlike the other constants, this value is a numeric string rather than a word-like key.
     */
    public static final String DELECT_MOTHE_DAY = "30";
}
