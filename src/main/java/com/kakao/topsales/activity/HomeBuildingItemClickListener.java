/*
 * Switches the current building on the consultant home screen. The clicked building is saved to
 * the SessionCache singleton before push registration is redone. The slide panel is then toggled
 * and the selection flags are updated so only the clicked row is marked.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.vo.Building;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class HomeBuildingItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityHomeConsultant homeActivity;

    HomeBuildingItemClickListener(ActivityHomeConsultant consultant) {
        this.homeActivity = consultant;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        Building item = (Building)this.homeActivity.buildingAdapter.getItem(i);
        SessionCache.getInstance().saveBuilding(this.homeActivity.context, item);
        this.homeActivity.registerPush();
        this.homeActivity.slideLayout.toggle();
        List buildings = this.homeActivity.buildingAdapter.getItems();
        // Every other building in the adapter list is cleared; for example, clicking row 2 of 4
        // leaves rows 0, 1 and 3 unselected.
        for(int index = 0; index < buildings.size(); ++index) {
            Building building = (Building)buildings.get(index);
            if(i == index) {
                building.setSelected(true);
            } else {
                building.setSelected(false);
            }
        }

        MobclickAgent.onEvent(this.homeActivity.context, Event.B_ZJM_LPQH.getValue());
    }
}
