/*
 * Static helpers that tie the cached login session to storage and navigation. The user, building
 * and kid all come from the UserCache singleton, and the kid also picks the shared-preferences key
 * under which the HuanXinBean is kept as JSON. turnToByRole opens a home activity for a role
 * number and records a statistics event. For an unknown role it shows a no-permission toast and
 * clears the login tag instead. Logout is offered as one call or as two steps that callers run in
 * order, and two mappers turn a sale type code into a label or a number.
 */
package com.kakao.topsales.utils;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.domain.HuanXinBean;
import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.activity.ActivityHomeConsultant;
import com.kakao.topsales.activity.ActivityHomeDecision;
import com.kakao.topsales.activity.ActivityHomeDelay;
import com.kakao.topsales.activity.ActivityHomeManager;
import com.kakao.topsales.activity.ActivityWelcome;
import com.kakao.topsales.application.KKApplication;
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.EventStat;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.config.PreferencesUtil;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.SharedPreferencesUtils;
import com.telnono.main.baseplatform.util.ToastUtil;

public class SystemUtils {
	public static final String KEY = "kid";
	public static final String BUILDING = "building";
	public static final String TOP = "top";
	/**
	 * The bean is stored under this prefix joined to the kid, so kid "42" gives key "hx42" and
	 * each user has a separate entry; a null kid gives the key "hxnull".
	 */
	private static final String HX = "hx";
	public static TopsUsers getUserInfo() {
		return UserCache.getInstance().getUser();
	}

	/**
	 * 获得对象
	 */
	public static HuanXinBean getHxBean() {
		// 获取存储单例
		SharedPreferencesUtils mSharedPreferencesUtils = SharedPreferencesUtils.getInstance();
		// 获得用户标志
		String  hx = mSharedPreferencesUtils.getStrValue(HX+getKid(), "");
		// 判断获取的值不是默认值，即是有存储值
		if (!"".equals(hx)) {
			// A non-empty string is parsed with a Gson TypeToken; the "" default means nothing was
			// saved for this kid, which leads to the null below.
			return (HuanXinBean) ResponseParser.fromJson(hx, new TypeToken<HuanXinBean>() {
			}.getType());
		}
		return null;
	}

	/**
	 * 保存对象
	 */
	public static void setHxBean(HuanXinBean mHuanXinBean) {
		// 获取存储单例
		SharedPreferencesUtils instance = SharedPreferencesUtils.getInstance();
		// 将实体对象转换成json
		String jsonString = ResponseParser.toJson(mHuanXinBean);
		// 按用户标志保存
		instance.putStrValue(HX+getKid(), jsonString);
	}

	/**
	 * 获取楼盘
	 */
	public static Building getBuilding() {
		return UserCache.getInstance().getBuilding();
	}

	/**
	 * 获取kid
	 */
	public static String getKid() {
		return UserCache.getInstance().getKid();
	}

	/**
	 * 根据角色,进入相应界面
	 * 
	 * @param activity
	 *            当前页面
	 * @param role
	 *            用户角色
	 */
	public static void turnToByRole(Activity activity, int role) {

		// Roles 1, 2 and 3 open the screens their comments name, 4 opens the delay home, and 6
		// reuses the manager home with its own event label. Any other value, such as 0 or 5,
		// reaches default.
		switch (role) {
		case 1:
			// 决策者
			ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeDecision.class);
			EventStat.onEvent(activity, Event.DL_DL, "JCFX");

			break;
		case 4:
			ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeDelay.class);
			EventStat.onEvent(activity, Event.DL_DL, "YCP");

			break;
		case 2:
			// 销售经理
			ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeManager.class);
			EventStat.onEvent(activity, Event.DL_DL, "XSJL");

			break;
		case 3:
			// 专业顾问
			ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeConsultant.class);
			EventStat.onEvent(activity, Event.DL_DL, "ZYGW");

			break;
		case 6:

			ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityHomeManager.class);
			EventStat.onEvent(activity, Event.DL_DL, "HZQD");


			break;
		default:
			// 没有权限
			ToastUtil.showToast(activity, "您无手机端权限，请联系管理员");
			// After the toast the login flag in preferences is set to false, and no screen is
			// opened.
			PreferencesUtil.getInstance().setLoginTag(false);
			break;
		}
	}

	/**
	 * Only stops JPush; the user cache and open activities stay as they are until
	 * getLoginOutSecond runs.
	 */
	public static void getLoginOutFirst(Context context) {//注销重新登录第一步
		JPushInterface.stopPush(context);
	}
	public static void getLoginOutSecond(Context context) {//注销重新登录第二步
		KKApplication.getMyInstance().exit();
		UserCache.getInstance().clear();//清除缓存

		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		ActivityNavigator.getInstance().startActivityWithAnim((Activity) context, ActivityWelcome.class);
	}
	/**
	 * Does the work of both steps in one call, but clears the cache before exiting, and also logs
	 * out of the HuanXin session through DemoApplication with a null callback.
	 */
	public static void getLoginOut(Context context) {//注销重新登录(保留)
		UserCache.getInstance().clear();//清除缓存
		KKApplication.getMyInstance().exit();
		ActivityNavigator.getInstance().startActivityWithAnim((Activity) context, ActivityWelcome.class);
		JPushInterface.stopPush(context);
		DemoApplication.getInstance().logout(null);
	}
	/**
	 * Matches the three codes also defined in TopConstants and returns their label; null or any
	 * other code gives "".
	 */
	public static String getNameWithType(String TypeCode) {
		return TypeCode == null? "" :
				TypeCode.equals("ConsultantSalePreordain")? "销控认购" :
						(TypeCode.equals("ConsultantSaleBusiness")? "销控成交" :
								(TypeCode.equals("ConsultantSaleLease")? "销控租赁" : ""));
	}
	/**
	 * Same codes mapped to 11, 12 and 13, so "ConsultantSaleLease" gives 13; null or an unknown
	 * code gives -1.
	 */
	public static int getType(String TypeCode) {
		return TypeCode == null? -1 :
				(TypeCode.equals("ConsultantSalePreordain")? 11 :
						(TypeCode.equals("ConsultantSaleBusiness")? 12 :
								(TypeCode.equals("ConsultantSaleLease")? 13 : -1)));
	}
}
