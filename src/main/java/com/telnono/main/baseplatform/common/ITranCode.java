/*
 * Integer action codes grouped by module in blocks of hundreds: system 1 to 3, test in the 100s,
 * message centre in the 200s, customers 300s, customised customers 400s, club 500s, to-do 600s,
 * signing 700s, and profile completion from 3001.
 */
package com.telnono.main.baseplatform.common;

public interface ITranCode {

    /**
     * 系统基础调度类
     */
    public static final int ACT_SYS = 1;
    /**
     * Each module's first constant is its base code, and the ones after it step up by one, e.g.
     * ACT_SYS 1, login 2, logout 3.
     */
    public static final int ACT_SYS_LOGIN = 2;
    public static final int ACT_SYS_LOGINOUT = 3;

    public static final int ACT_TEST= 100;
    public static final int ACT_TEST_TEST = 101;


    public static final int ACT_TODO = 600;
    public static final int ACT_TODO_BROKER = 601;
    public static final int ACT_TODO_SALES = 602;

    /**
     * ACT_APPLY sits at 202, inside the message-centre range between ACT_NOTICE_CITY 201 and
     * ACT_NOTICE_FAV 203.
     */
    public static final int ACT_APPLY = 202;

    public static final int ACT_SIGN = 700;
    public static final int ACT_SIGN_SUM = 701;

    /**
     * 俱乐部管理类
     */
    //显示俱乐部界面
    public static final int ACT_SHOW_CLUB_TAB = 500;

    //隐藏俱乐部界面
    public static final int ACT_HIDE_CLUB_TAB = 501;

    //进行俱乐部模块
    public static final int ACT_TO_CLUB_TAB = 502;

    //俱乐部模块解散
    public static final int ACT_CLUB_FINISH_UI = 503;

    /**
     * 客户管理
     */
    public static final int ACT_CUSTOMER= 300;
    public static final int ACT_CUSTOMER_REFRESH = 301;
    public static final int ACT_CUSTOMER_ALLOT = 302;
    /**
     * 消息中心
     */
    public static final int ACT_NOTICE= 200;
    public static final int ACT_NOTICE_CITY= 201;
    public static final int ACT_NOTICE_FAV= 203;
    public static final int ACT_NOTICE_RECOMMEND= 204;
    public static final int ACT_NOTICE_EDITPROFILE= 205;
    /**
     * ACT_NOTICE_ONEKEY_READALL takes 219 and is listed ahead of codes 206 to 217.
     */
    public static final int ACT_NOTICE_ONEKEY_READALL= 219;
    public static final int ACT_NOTICE_CUSTOMER = 206;
    public static final int ACT_NOTICE_DATA_CENTER_CITY = 207;
    public static final int ACT_NOTICE_MESSAGE_NOTICE = 208;
    public static final int ACT_NOTICE_READ_MESSAGE = 209;
    public static final int ACT_NOTCIE_MESSAGE_COUNT = 210;
    public static final int ACT_NOTICE_READ_ALL = 211;
    public static final int ACT_NOTICE_READ_APPLE_ALL = 212;
    public static final int ACT_NOTICE_UNREAD_APPLE_ALL = 213;
    public static final int ACT_NOTICE_ONE = 214;
    public static final int ACT_NOTICE_TWO = 215;
    public static final int ACT_NOTICE_POWER_REFRESH = 216;
    public static final int ACT_NOTICE_REFRESH_MAIN = 217;
    //定制客户
    public static final int ACT_DEFINE_CUSTOMER= 400;
    public static final int ACT_DEFINE_REQUEST_RECOMMEND= 401;
    public static final int ACT_DEFINE_CUSTOMER_DEFINE = 402;


    /**
     * 完善信息
     */

    public static final int ACT_ADD_INFORMATION = 3001;
    /**
     * Starting at 3001 keeps this block above every hundred-based range listed earlier.
     */
    public static final int ACT_SIGN_CONTRACT = 3002;

}
