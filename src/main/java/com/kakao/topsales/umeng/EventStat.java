/*
 * Sends analytics events through MobclickAgent, renaming them by the role flag of the user in
 * UserCache. onEvent swaps a fixed set of main-screen events for their F_ versions when the role
 * flag is 6. onEventWithFlag replaces the first two characters of an event value with a prefix for
 * the role. onEventWithCustomer turns a customer page number into an event and passes it on to
 * onEventWithFlag. The three-argument onEvent attaches an id, but only for DL_DL. With no cached
 * user, no renaming happens.
 */
package com.kakao.topsales.umeng;

import android.content.Context;

import com.kakao.topsales.config.UserCache;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计封装类
 */
public class EventStat {

    /**
     * For role flags other than 6, and for events missing from the switch, the event is logged
     * under its own value. For example, with role flag 6, C_ZJM_ZCJ is logged as the value of
     * F_ZJM_ZCJ.
     */
    public static void onEvent(Context context,Event event){

        // 未登录时不做角色转换
        if (UserCache.getInstance().getUser() == null) {
            MobclickAgent.onEvent(context, event.getValue());
            return;
        }

        //角色为6时，将主界面事件换成对应的F_事件
        if (!(UserCache.getInstance().getUser().getF_RoleModuleFlag() == 6)) {

            if (UserCache.getInstance().getUser().getF_RoleModuleFlag() == 2) {
            }
        } else {
            switch (event) {
                case C_ZJM_XX:
                    event = Event.F_ZJM_XX;
                    break;
                case C_ZJM_LPQH:
                    event = Event.F_ZJM_LPQH;
                    break;
                case C_ZJM_ZCJ:
                    event = Event.F_ZJM_ZCJ;
                    break;
                case C_ZJM_JRLD:
                    event = Event.F_ZJM_JRLD;
                    break;
                case C_ZJM_JRLF:
                    event = Event.F_ZJM_JRLF;
                    break;
                case C_ZJM_DB:
                    event = Event.F_ZJM_DB;
                    break;
                case C_ZJM_QGQD:
                    event = Event.F_ZJM_QGQD;
                    break;
                case C_ZJM_KH:
                    event = Event.F_ZJM_KH;
                    break;
                case C_ZJM_XK:
                    event = Event.F_ZJM_XK;
                    break;
                case C_ZJM_BB:
                    event = Event.F_ZJM_BB;
                    break;
                case C_ZJM_JFSC:
                    event = Event.F_ZJM_JFSC;
                    break;
                case C_ZJM_WD:
                    event = Event.F_ZJM_WD;
                    break;
            }
        }

            MobclickAgent.onEvent(context, event.getValue());

    }

    /**
     * 根据roleFlag的值 ，区分掉友盟event的前面两个字母，备用新的角色名称。
     * @param context
     * @param event
     */
    public static void onEventWithFlag(Context context,Event event){

        // roleFlag stays 0 when no user is cached, so the default branch logs the original value.
        int roleFlag=0;
        if(UserCache.getInstance().getUser()!=null){
            roleFlag = UserCache.getInstance().getUser().getF_RoleModuleFlag();
        }

        String str = event.getValue();
        // A value of two characters or fewer is kept whole before the prefix is added. For
        // example, "X_ab" becomes "ab", and with role flag 2 it is logged as "C_ab".
        if(str!=null && str.length() > 2){
            str = str.substring(2,str.length());
        }
        switch(roleFlag){
            case 1:
                str="D_"+str;
                break;
            case 2:
                str="C_"+str;
                break;
            case 3:
                str="B_"+str;
                break;
            case 4:
                str="E_"+str;
                break;
            case 6:
                str="F_"+str;
                break;
            default:
                //未知角色使用原始事件名
                str=event.getValue();
                break;
        }

        // For role flag 3, these three events are replaced by the full E_WE_ values, which
        // discards the prefixed string built above.
        if(roleFlag==3){
            switch (event) {

                case B_WD_JF:
                    str=Event.E_WE_JF.getValue();
                    break;

                case B_WD_JP:
                    str=Event.E_WE_JP.getValue();
                    break;

                case B_WD_SZ:
                    str=Event.E_WE_SZ.getValue();
                    break;

            }
        }
        MobclickAgent.onEvent(context, str);
    }

    /**
     * 有了这个统计方法，就不用区分角色来统计了。都归集到这里面去
     * @param context
     * @param refrencePage 客户页面编号，决定统计的事件
     */
    public static void onEventWithCustomer(Context context,int refrencePage){


        int roleFlag=0;
        if(UserCache.getInstance().getUser()!=null){
            roleFlag = UserCache.getInstance().getUser().getF_RoleModuleFlag();
        }

        // Page numbers outside 0 to 4 log nothing. Each event chosen here still goes through
        // onEventWithFlag, so its first two characters become the user's role prefix.
        if(1==refrencePage){
            onEventWithFlag(context,Event.B_KH_LF);
        }else if(2==refrencePage){
            onEventWithFlag(context,Event.B_KH_LD);
        }else if(3==refrencePage){
            onEventWithFlag(context,Event.C_KH_GGC);
        }else if(refrencePage==0){
            onEventWithFlag(context,Event.B_KH_QBKH);
        }else if(4==refrencePage){

            // The role flag read above is used here, and only here, to choose the page 4 event.
            if(roleFlag==3){
                onEventWithFlag(context,Event.B_KH_XGKH);
            }else{
                onEventWithFlag(context,Event.C_KH_BB);
            }
        }

    }
    public static void onEvent(Context context,Event event,String id){
        // Any event other than DL_DL is dropped without being logged.
        if(event==Event.DL_DL){
            Map<String,String> map = new HashMap<String, String>();
            map.put("id", id);
            MobclickAgent.onEvent(context, event.getValue(), map);
        }
    }

}
