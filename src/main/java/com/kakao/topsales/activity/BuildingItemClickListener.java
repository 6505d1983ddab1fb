/*
 * Applies a building chosen from the home screen's side list. It saves the building to
 * SessionCache, calls registerPush again, closes the slide layout, marks only that row as selected
 * and logs the D_ZJM_LPQH event.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.vo.Building;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class BuildingItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityHomeDecision activity;

    BuildingItemClickListener(ActivityHomeDecision activityHomeDecision) {
        this.activity = activityHomeDecision;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the adapter index directly, with no offset.
        Building selectedBuilding = (Building) this.activity.buildingAdapter.getItem(position);
        SessionCache.getInstance().saveBuilding(this.activity.context, selectedBuilding);
        this.activity.registerPush();
        this.activity.slideLayout.toggle();
        List buildings = this.activity.buildingAdapter.getItems();
        // Every item is rewritten, so exactly one building, the one at position, ends with
        // selected set to true.
        for (int i = 0; i < buildings.size(); i++) {
            Building building = (Building) buildings.get(i);
            if (position == i) {
                building.setSelected(true);
            } else {
                building.setSelected(false);
            }
        }
        MobclickAgent.onEvent(this.activity.context, Event.D_ZJM_LPQH.getValue());
    }
}
