/*
 * Sends custom analytics events through MobclickAgent and rewrites the event name according to the
 * logged-in user's role module flag, read from SessionCache. reportEvent maps a fixed set of C_ZJM
 * events to their F_ZJM counterparts for role 6. reportEventByRole replaces the two-character name
 * prefix with the role's letter. reportKhEvent turns a numeric customer type into an event and
 * passes it through reportEventByRole. reportEventWithId attaches an id parameter, but only for
 * the DL_DL event.
 */
package com.kakao.topsales.umeng;

import android.content.Context;

import com.kakao.topsales.a.SessionCache;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟事件统计
 */
public class UmengEventReporter {

    /**
     * 上报自定义事件
     * @param context 上下文
     * @param event 事件
     */
    public static void reportEvent(Context context, Event event) {
        // Only role flag 6 remaps, turning the listed C_ZJM events into F_ZJM ones; any other
        // event or role is reported unchanged.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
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

                default:
            }
        }
        else {
            SessionCache.getInstance().getUser().getF_RoleModuleFlag();
        }
        MobclickAgent.onEvent(context, event.getValue());
    }

    /**
     * 按当前角色替换事件前缀后上报
     * @param context 上下文
     * @param event 事件
     */
    public static void reportEventByRole(Context context, Event event) {
        // A missing user counts as role 0, which matches no case below, so the event's own value
        // is sent unchanged.
        int roleModuleFlag = SessionCache.getInstance().getUser() == null ? 0 : SessionCache.getInstance().getUser().getF_RoleModuleFlag() ;
        String currentChar;
        String eventName = event.getValue();
        // Drops the first two characters, the role prefix, so a value such as B_XY keeps only XY;
        // a name of two characters or fewer stays whole.
        if (eventName != null && eventName.length() > 2) {
            eventName = eventName.substring(2,eventName.length());
        }

        // Roles 1, 2, 3, 4 and 6 map to the prefixes D_, C_, B_, E_ and F_, and role 5 or any
        // other value gets null; for example, B_XY under role 1 becomes D_XY.
        switch (roleModuleFlag) {
            case 1:
                currentChar = "D_";
                break;
            case 2:
                currentChar = "C_";
                break;
            case 3:
                currentChar = "B_";
                break;
            case 4:
                currentChar = "E_";
                break;
            case 6:
                currentChar = "F_";
                break;
            default:
                currentChar = null;
                break;
        }
        // 未知角色时保持原事件名
        String finalEvent = event.getValue();
        if (currentChar != null) {
            finalEvent = currentChar + eventName;
        }
        // For role 3, the three B_WD events are sent as the values of E_WE_JF, E_WE_JP and E_WE_SZ
        // instead of their re-prefixed names.
        if (roleModuleFlag == 3) {
            switch (event) {
                case B_WD_JF:
                    finalEvent = Event.E_WE_JF.getValue();
                    break;
                case B_WD_JP:
                    finalEvent = Event.E_WE_JP.getValue();
                    break;
                case B_WD_SZ:
                    finalEvent = Event.E_WE_SZ.getValue();
                    break;
                default:
                    break;
            }
        }
        MobclickAgent.onEvent(context, finalEvent);
    }

    /**
     * 事件上报
     * @param context 上下文
     * @param type 事件类型
     */
    public static void reportKhEvent(Context context, int type) {
        int roleModuleFlag = SessionCache.getInstance().getUser() == null ? 0 : SessionCache.getInstance().getUser().getF_RoleModuleFlag() ;
        // Types 0 to 4 each pick one event, which reportEventByRole then re-prefixes for the
        // current role; any other type sends nothing.
        if (1 == type) {
            reportEventByRole(context, Event.B_KH_LF);
        } else if (2 == type) {
            reportEventByRole(context, Event.B_KH_LD);
        } else if (3 == type) {
            reportEventByRole(context, Event.C_KH_GGC);
        } else if (0 == type) {
            reportEventByRole(context, Event.B_KH_QBKH);
        } else if (4 == type){
            // Type 4 depends on the role: role 3 reports B_KH_XGKH, and every other role,
            // including a missing user, reports C_KH_BB.
            if (roleModuleFlag == 3) {
                reportEventByRole(context, Event.B_KH_XGKH);
            } else {
                reportEventByRole(context, Event.C_KH_BB);
            }
        }
    }

    /**
     * 上报带参数自定义事件
     * @param context 上下文
     * @param event 事件
     * @param key id 参数的值
     */
    public static void reportEventWithId(Context context, Event event, String key) {
        // Any event other than DL_DL is ignored; for DL_DL the key is sent under the parameter
        // name id.
        if (event == Event.DL_DL) {
            Map<String, String> parameterMap = new HashMap<String, String>();
            parameterMap.put("id", key);

            MobclickAgent.onEvent(context, event.getValue(), parameterMap);
        }
    }
}
