/*
 * Adds a user-rights refresh to a QR-scan screen. loadUserInfo posts an empty request, and
 * handleMessage handles its reply after first passing every message to the base class. On success
 * the new user is checked against the SessionCache user by role flag and building kids, and the
 * user is logged out on any change. Code 6001 opens a dialog from the reply message; code 3001
 * toasts it and logs out.
 */
package com.kakao.topsales.Base;

import android.os.Message;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.Building;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.scan.activity.ActivityScanQrcode;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.CustomDialog;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;
import java.util.List;

public abstract class TopsalesActivityScanQrcode  extends ActivityScanQrcode {
	
	/**
	 * True only when both users are present, their role flags are equal and both building lists
	 * hold the same kids.
	 */
	private boolean isSameUserAuth(TopsUsers user1, TopsUsers user2) {
		if (user1 != null && user2 != null) {
			if (user1.getF_RoleModuleFlag() != user2.getF_RoleModuleFlag())
				return false;
			List<Building> list1 = user1.getBuildingList(), list2 = user2.getBuildingList();
			if (list1 != null && list2 != null)
				if (hasSameBuildings(list1, list2))
					return true;
		}
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The base class sees each message first. This class then acts only on R.id.get_new_user
		// and always returns false.
		super.handleMessage(msg);
		if (msg.what == R.id.get_new_user) {
			KResponseResult result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				TopsUsers user = (TopsUsers) result.getData();
				TopsUsers oldUser = SessionCache.getInstance().getUser();
				// oldUser is read before saveUser overwrites the cache. saveUser runs whether or
				// not the logout happened.
				if(!isSameUserAuth(user, oldUser)){
					AppUtils.logout(this);
					ToastUtil.showToast(context, "账号权限变更，请重新登录");
				}
				SessionCache.getInstance().saveUser(context, user);
			} else if (result.getCode() == 6001) {
				showOfflineDialog(result.getMessage());
			} else if (result.getCode() == 3001) {	
				ToastUtil.showToast(context, result.getMessage());
				AppUtils.logout(this);
			}
		}
		return false;
	}

	@Override
	protected void loadUserInfo() {
		// No parameters. No loading dialog shows for this request.
		HashMap<String, String> params = new HashMap<String, String>();
		HttpRequestSender sender = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().userInfoUrl, R.id.get_new_user,
				handler, new ScanQrcodeUsersTypeToken(this).getType());
		sender.setShowLoading(false);
		ApiRequestBuilder builder = new ApiRequestBuilder(sender, params,
				context);
		builder.postWithParams(params);
	}

	private boolean hasSameBuildings(List<Building> list1,
			List<Building> list2) {
		boolean ret = false;
		int l1 = list1.size(), l2 = list2.size();
		// Equal nonempty sizes are required. Then every list1 entry must find a list2 entry with
		// the same kid, so order is ignored: [2,8] against [8,2] is true, [2,8] against [2,5]
		// counts 1 and is false.
		if (l1 == l2 && l1 != 0 && l2 != 0) {
			int i, j, count = 0;
			for (i = 0; i < l1; i++)
				for (j = 0; j < l2; j++) {
					if (list1.get(i).getKid() == list2.get(j).getKid()) {
						count++;
						break;
					}
				}
			if (count == l1)
				ret = true;
		}
		return ret;
	}

	public void showOfflineDialog(String phone) {
		CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
		builder.setTitle("");
		// The reply message is added to the end of the prompt. The positive button's listener is
		// built with that text.
		builder.setMessage("长时间未登陆，请联系销冠" + phone);
		builder.setNegativeButton("下次拨打",new ScanQrcodeDismissListener(this));
		builder.setPositiveButton("立即拨打", new ScanQrcodeDialPhoneListener(this,phone));
		CustomDialog dialog = builder.createTransferDialog();
		dialog.show();
	}

}
