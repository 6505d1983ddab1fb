/*
 * Turns opened push notifications into screen navigation. The push SDK calls onNotificationOpened,
 * which passes the bundle to dispatchNotification. That method parses the EXTRA JSON into a
 * PushMessage, reads the current user's role flag from SessionCache and picks a detail screen by
 * the message's smstype, starting it only for the roles that branch allows. For three types, a
 * message whose building differs from the session building opens the role's home screen with a
 * dialog extra instead. For Transaction and MoneyManagement, isActivityRunning checks whether the
 * role's home screen roots a running task; if it doesn't, home and detail are started together as
 * a back stack.
 */
package com.kakao.topsales.broadcast;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.kakao.topsales.activity.ActivityApplyDealDetails;
import com.kakao.topsales.activity.ActivityApplyDetail;
import com.kakao.topsales.activity.ActivityBusinessApplyDetails;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityDefineCustomerDetails;
import com.kakao.topsales.activity.ActivityHomeConsultant;
import com.kakao.topsales.activity.ActivityHomeDecision;
import com.kakao.topsales.activity.ActivityHomeDelay;
import com.kakao.topsales.activity.ActivityHomeManager;
import com.kakao.topsales.activity.ActivityWaitFollowHome;
import com.kakao.topsales.activity.newTradeDetail.AuditTradeDetailActivity;
import com.kakao.topsales.activity.newTradeDetail.FundDetailActivity;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.PushMessage;
import com.kakao.topsales.vo.tradeInfo.ForwardTo;
import com.kakao.utils.PushListener;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 推送通知处理：按消息类型和当前角色跳转到对应页面
 */
public class PushNotificationHandler implements PushListener {

    /**
     * Builds one line per entry for logging. The notification-id key is read as an int and the
     * connection-change key as a boolean. Every other key uses Bundle.getString, which returns
     * null for non-string values, so those entries print as null.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private PushMessage parsePushMessage(Bundle bundle) {
        // The EXTRA entry holds the sender's custom payload as a JSON string, and the Gson type
        // token turns it into a PushMessage.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Type type = new PushMessageBundleTypeToken(this).getType();
        return (PushMessage) ResponseParser.fromJson(extra, type);
    }

    private void dispatchNotification(Context context, Bundle bundle) {
        // Read before parsing. The role flag decides both which branches act and which home screen
        // getActivityClass returns.
        int roleFlag = SessionCache.getInstance().getUser().getF_RoleModuleFlag();
        PushMessage pushMessage = parsePushMessage(bundle);
        // A null PushMessage ends handling with no screen started.
        if (pushMessage == null) return;
        String route = pushMessage.getSmstype();
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work from a non-Activity context, and CLEAR_TOP removes
        // screens stacked above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each case checks the role flag itself. An unlisted type, or a role not allowed in its
        // case, starts nothing.
        switch (route) {
            case "ConsultantSaleLease":
            case "ConsultantSaleBusiness":
            case "ConsultantSalePreordain":
                if (roleFlag == 2 || roleFlag == 6) {
                    intent.setClass(context, ActivityBusinessApplyDetails.class);
                    intent.putExtra("applyKid", pushMessage.getF_Param());
                    // The raw smstype goes through AppUtils to derive the apply_type code and the
                    // display name, telling the shared screen which of the three sale types it
                    // shows.
                    intent.putExtra("apply_type", AppUtils.getSaleTypeCode(pushMessage.getSmstype()));
                    intent.putExtra("typeName", AppUtils.getSaleTypeName(pushMessage.getSmstype()));
                    context.startActivity(intent);
                }
                break;
            case "WeiXinCustom":
                if (roleFlag == 2 || roleFlag == 6) {
                    // The session building's kid is turned into a string to compare with
                    // F_BuildingKid; for example, kid 12 matches only "12".
                    if (pushMessage.getF_BuildingKid().equals(SessionCache.getInstance().getBuilding().getKid() + "")) {
                        intent.setClass(context, ActivityCustomerDetails.class);
                        intent.putExtra("customerKid", pushMessage.getF_Param());
                        context.startActivity(intent);
                    } else {
                        // For a message about a different building, the role's home screen opens
                        // with a dialog naming that building, not the customer detail.
                        startActivityWithDialog(context, roleFlag, intent, pushMessage);
                    }
                }
                break;
            case "CustomerWillFllow":
                // Only role flag 3 acts here. The waiting-follow home screen opens without any id,
                // because F_Param is not passed.
                if (roleFlag == 3) {
                    if (pushMessage.getF_BuildingKid().equals(SessionCache.getInstance().getBuilding().getKid() + "")) {
                        intent.setClass(context, ActivityWaitFollowHome.class);
                        context.startActivity(intent);
                    } else {
                        startActivityWithDialog(context, roleFlag, intent, pushMessage);
                    }
                }
                break;
            case "NewCustom":
                if (roleFlag == 3) {
                    if (pushMessage.getF_BuildingKid().equals(SessionCache.getInstance().getBuilding().getKid() + "")) {
                        intent.setClass(context, ActivityCustomerDetails.class);
                        intent.putExtra("customerKid", pushMessage.getF_Param());
                        context.startActivity(intent);
                    } else {
                        startActivityWithDialog(context, roleFlag, intent, pushMessage);
                    }
                }
                break;
            case "BrokerCustomDefine":
                if (roleFlag == 4) {
                    intent.setClass(context, ActivityDefineCustomerDetails.class);
                    // F_Param must hold a decimal integer here, because this screen takes
                    // customerKid as an int while the other branches pass string ids.
                    intent.putExtra("customerKid", Integer.parseInt(pushMessage.getF_Param()));
                    context.startActivity(intent);
                }
                break;
            // The come, ticket and preordain apply types are handled identically:
            // ActivityApplyDetail with the applyKid string for role flags 2, 6 and 4.
            case "BrokerApplyCome":
                if (roleFlag == 2 || roleFlag == 6 || roleFlag == 4) {
                    intent.setClass(context, ActivityApplyDetail.class);
                    intent.putExtra("applyKid", pushMessage.getF_Param());
                    context.startActivity(intent);
                }
                break;
            case "BrokerApplyTicket":
                if (roleFlag == 2 || roleFlag == 6 || roleFlag == 4) {
                    intent.setClass(context, ActivityApplyDetail.class);
                    intent.putExtra("applyKid", pushMessage.getF_Param());
                    context.startActivity(intent);
                }
                break;
            case "BrokerApplyPreordain":
                if (roleFlag == 2 || roleFlag == 6 || roleFlag == 4) {
                    intent.setClass(context, ActivityApplyDetail.class);
                    intent.putExtra("applyKid", pushMessage.getF_Param());
                    context.startActivity(intent);
                }
                break;
            case "BrokerApplyLook":
                // Unlike the other apply types, the look type also admits role flag 3.
                if (roleFlag == 2 || roleFlag == 6 || roleFlag == 3 || roleFlag == 4) {
                    intent.setClass(context, ActivityApplyDetail.class);
                    intent.putExtra("applyKid", pushMessage.getF_Param());
                    context.startActivity(intent);

                }
                break;
            case "BrokerApplyBusiness":
                if (roleFlag == 2 || roleFlag == 6 || roleFlag == 4) {
                    // The business apply type opens the deal-details screen rather than
                    // ActivityApplyDetail.
                    intent.setClass(context, ActivityApplyDealDetails.class);
                    intent.putExtra("applyKid", pushMessage.getF_Param());
                    context.startActivity(intent);

                }
                break;
            case "Transaction"://交易审核
                String f_Param = pushMessage.getF_Param();
                String f_Type = pushMessage.getF_Type();

                // Both F_Param and F_Type must be non-empty. They become trade_id and trade_type,
                // and no role check applies to this type.
                if (!StringUtil.isEmpty(f_Param) && !StringUtil.isEmpty(f_Type)) {
                    // When the role's home screen already roots a task, only the detail screen is
                    // launched on top of it.
                    if (isActivityRunning(context, roleFlag)) {
                        intent.setClass(context, AuditTradeDetailActivity.class);
                        intent.putExtra("trade_id", f_Param);
                        intent.putExtra("trade_type", f_Type);

                        context.startActivity(intent);
                    } else {
                        // Otherwise home is launched first and detail second, so startActivities
                        // builds a back stack where Back from the detail returns to the role's
                        // home screen.
                        Intent intent1 = new Intent(context, getActivityClass(roleFlag));
                        //传递消息bundle
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent intent2 = new Intent(context, AuditTradeDetailActivity.class);
                        intent2.putExtra("trade_id", f_Param);
                        intent2.putExtra("trade_type", f_Type);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent[] intents = {intent1, intent2};
                        context.startActivities(intents);
                    }
                }
                break;
            case "MoneyManagement":
                // Here F_Param holds a JSON ForwardTo, not a plain id. A null parse result or a
                // null kid starts nothing.
                ForwardTo data = (ForwardTo) ResponseParser.fromJson(pushMessage.getF_Param(), new ForwardToBundleTypeToken(this).getType());
                if (data != null && data.getKid() != null) {
                    if (isActivityRunning(context, roleFlag)) {
                        intent.setClass(context, FundDetailActivity.class);
                        intent.putExtra("auditdatakid", data.getKid());
                        intent.putExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY, data.getAuditType());
                        // A ForwardTo type of "1" selects AUDIT_VALUE; any other type value
                        // selects APPLY_VALUE.
                        intent.putExtra(FundDetailActivity.TYPE_EXTRA_KEY, data.getType().equals("1") ? FundDetailActivity.AUDIT_VALUE : FundDetailActivity.APPLY_VALUE);

                        context.startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(context, getActivityClass(roleFlag));
                        //传递消息bundle
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent intent2 = new Intent(context, FundDetailActivity.class);
                        intent2.putExtra("auditdatakid", data.getKid());
                        intent2.putExtra(FundDetailActivity.AUDIT_TYPE_EXTRA_KEY, data.getAuditType());
                        intent2.putExtra(FundDetailActivity.TYPE_EXTRA_KEY, data.getType().equals("1") ? FundDetailActivity.AUDIT_VALUE : FundDetailActivity.APPLY_VALUE);
                        // Unlike the Transaction branch, the detail intent here also receives the
                        // full push bundle, in addition to its explicit extras.
                        intent2.putExtras(bundle);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent[] intents = {intent1, intent2};
                        context.startActivities(intents);
                    }
                }
                break;
        }
    }

    /**
     * 此处处理消息路由
     *
     * @param context
     * @param extras
     */
    @Override
    public void onNotificationOpened(Context context, Bundle extras) {
        // Navigation happens only when the user opens a notification; receiving one only logs it.
        this.dispatchNotification(context, extras);
    }

    // 根据角色标识返回对应首页
    public Class getActivityClass(int roleFlag) {
        // Role flag 1 and any unlisted flag fall back to ActivityHomeDecision, and flags 2 and 6
        // share ActivityHomeManager. The result chooses both the fallback screen and what
        // isActivityRunning looks for.
        Class myClass = ActivityHomeDecision.class;
        switch (roleFlag) {
            case 1:
                break;
            case 2:
            case 6:
                myClass = ActivityHomeManager.class;
                break;
            case 3:
                myClass = ActivityHomeConsultant.class;

                break;
            case 4:
                myClass = ActivityHomeDelay.class;
                break;

        }
        return myClass;
    }

    /**
     * jpush注册事件
     *
     * @param context
     * @param extras
     */
    @Override
    public void onRegistration(Context context, String extras) {

    }

    /**
     * jpush接受消息事件,不做处理
     *
     * @param context
     * @param extras
     */
    @Override
    public void onMessage(Context context, Bundle extras) {

    }

    /**
     * jpush接受通知事件,打印消息内容
     *
     * @param context
     * @param extras
     */
    @Override
    public void onNotificationReceived(Context context, Bundle extras) {

        Log.d("JPush", "[MyReceiver] onReceive - extras: " + bundleToString(extras));

    }

    private void startActivityWithDialog(Context context, int roleFlag, Intent intent, PushMessage pushMessage) {
        // Reuses the dispatcher's intent, replacing its target with the role's home screen and its
        // flags with CLEAR_TOP and NEW_TASK.
        intent.setClass(context, getActivityClass(roleFlag));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The home screen reads the building name from the "dialog" extra.
        intent.putExtra("dialog", pushMessage.getF_BuildingName());
        context.startActivity(intent);
    }

    /**
     * 判断角色首页是否为某个运行中任务栈的根Activity
     *
     * @param context
     * @param roleFlag
     * @return
     */
    public boolean isActivityRunning(Context context, int roleFlag) {

        Class activityClass = getActivityClass(roleFlag);
        Intent intent = new Intent(context, activityClass);
        // Resolves the role's home screen to a ComponentName through the package manager and
        // returns false when nothing resolves.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent tasks are checked. A task counts only when the home screen
            // is its root (baseActivity), not when the screen sits elsewhere in the task.
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(10);
            Log.e("JPush", "---startAndExit---taskInfoList.size:" + taskInfoList.size());
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                Log.e("JPush", "---startAndExit---taskInfo:" + taskInfo.baseActivity);
                if (taskInfo.baseActivity.equals(componentName)) {
                    return true;
                }
            }
        } else return false;
        return false;
    }

}
