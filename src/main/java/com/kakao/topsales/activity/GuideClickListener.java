/*
 * Leaves the guide screen on click. A logged-in user goes to the home screen for their role flag,
 * anyone else goes to the login screen, and the guide activity is finished in both cases.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.TopsUsers;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class GuideClickListener implements View.OnClickListener {
	final ActivityGuide activity;

	GuideClickListener(ActivityGuide guide) {
		this.activity = guide;
	}

	@Override
	public void onClick(View v) {
		if(PreferenceStore.getInstance().isLogTag()){

			// Relies on a current user being present whenever the login tag is set, because the
			// result is used without a null check.
			TopsUsers userInfo = AppUtils.getCurrentUser();
			AppUtils.navigateByRole(this.activity, userInfo.getF_RoleModuleFlag());
		}else{

			ActivityNavigator.getInstance().startActivityWithAnim(this.activity,ActivityLogin.class);
		}
		// Finishing after navigation drops the guide from the back stack, so Back does not return
		// to it.
		this.activity.finish();
	}

}
