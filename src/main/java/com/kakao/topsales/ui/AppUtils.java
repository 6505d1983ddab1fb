/*
 * Static helpers for session state and app-wide flows. Reads of the current building, token and
 * user all go through the SessionCache singleton. The role number chosen at login picks which home
 * screen opens. Logout clears the session before returning to the welcome screen and unregistering
 * push. The class also maps gender and sales-type strings to and from codes, and deep-copies lists
 * by serialization.
 */
package com.kakao.topsales.ui;

import android.app.Activity;
import android.content.Context;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.activity.ActivityHomeConsultant;
import com.kakao.topsales.activity.ActivityHomeDecision;
import com.kakao.topsales.activity.ActivityHomeDelay;
import com.kakao.topsales.activity.ActivityHomeManager;
import com.kakao.topsales.activity.ActivityWelcome;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.kakao.utils.PushManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class AppUtils {

    public static Building getCurrentBuilding() {
        return SessionCache.getInstance().getBuilding();
    }

    public static String getSessionToken() {
        return SessionCache.getInstance().getToken();
    }

    public static TopsUsers getCurrentUser() {
        return SessionCache.getInstance().getUser();
    }

    /**
     * Makes the building the current one; it is stored with the session.
     */
    public static void setCurrentBuildng(Building building) {
        // Uses the application instance as the context, so callers need not pass one.
        SessionCache.getInstance().saveBuilding(BaseApplication.getInstance(), building);
    }

    /**
     * Opens the home screen for the role number and reports a DL_DL analytics event with a role
     * tag. Cases 2 and 6 both open the manager home but report different tags.
     */
    public static void navigateByRole(Activity activity, int mPosition) {
        switch (mPosition) {
            case 1:
                ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeDecision.class);
                UmengEventReporter.reportEventWithId(activity, Event.DL_DL, "JCFX");
                break;
            case 2:
                ActivityNavigator.getInstance().startActivityWithAnim(activity,ActivityHomeManager.class);
                UmengEventReporter.reportEventWithId(activity,Event.DL_DL,"XSJL");
                break;
            case 3:
                ActivityNavigator.getInstance().startActivityWithAnim(activity,ActivityHomeConsultant.class);
                UmengEventReporter.reportEventWithId(activity,Event.DL_DL,"ZYGW");
                break;
            case 4:
                ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeDelay.class);
                UmengEventReporter.reportEventWithId(activity,Event.DL_DL,"YCP");
                break;
            case 6:
                ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeManager.class);
                UmengEventReporter.reportEventWithId(activity, Event.DL_DL, "HZQD");
                break;
            default:
                // Any other value, such as 0 or 5, shows a no-permission toast and sets the log
                // tag to false instead of navigating anywhere.
                ToastUtil.showToast(activity, "您无手机端权限，请联系管理员");
                PreferenceStore.getInstance().setLogTag(false);
                break;
        }
    }

    public static int getGenderCode(String gender) {
        // Null or unknown input falls back to 1, the same as 先生, and only 女士 yields 2. equals is
        // called on the literal, so a null gender does not throw.
        return "先生".equals(gender) ? 1 : "女士".equals(gender) ? 2 : 1;
    }

    public static String getGenderName(int code) {
        // Unlike getGenderCode, this returns an empty string for any code other than 1 or 2.
        return code== 1 ? "先生":code==2?"女士":"";
    }

    public static int getSaleTypeCode(String salesType) {
        // A null type gives -1, the same as an unknown one. The three known types map to 11, 12
        // and 13 in order.
        if(salesType==null){
            return  -1;
        }
        if(salesType.equals("ConsultantSalePreordain")){
            return 11;
        }else if(salesType.equals("ConsultantSaleBusiness")){
            return 12;
        }else if(salesType.equals("ConsultantSaleLease")){
            return 13;
        }else{
            return -1;
        }
    }
    public static String getSaleTypeName(String salesType) {
        // Handles the same three sales types as getSaleTypeCode, mapped to display names. Null or
        // unknown input gives an empty string rather than null.
        if(salesType==null){
            return  "";
        }
        if(salesType.equals("ConsultantSalePreordain")){
            return "销控认购";
        }else if(salesType.equals("ConsultantSaleBusiness")){
            return "销控成交";
        }else if(salesType.equals("ConsultantSaleLease")){
            return "销控租赁";
        }else{
            return "";
        }
    }

    /**
     * 登出应用
     * @param context
     */
    public static void logout(Context context) {
        // The cache is cleared before the welcome screen starts, so that screen does not find the
        // old session in it.
        SessionCache.getInstance().clear();
        BaseApplication.getInstance().logout();                        // 注销应用
        // The cast requires context to be an Activity. Any other Context throws ClassCastException
        // here, after the session has already been cleared, and push is then never unregistered.
        ActivityNavigator.getInstance().startActivityWithAnim((Activity)context,ActivityWelcome.class);
        PushManager.getInstance().unregister(context);

    }
    /**
     * 深度克隆列表
     * @param src
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List deepCopy(List src){
        // Writes the whole list to a byte array and reads it back. Every element, and everything
        // each element references, must be Serializable. A null src round-trips to null.
        try{
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List dest = (List)in.readObject();
            return dest;
        }catch (Exception e){
            return null;
        }
    }
}
