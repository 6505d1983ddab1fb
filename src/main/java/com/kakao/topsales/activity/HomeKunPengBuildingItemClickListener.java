/*
 * Reads the tapped Building from buildingAdapter, stores it through SessionCache, refreshes the
 * title and toggles the slide layout, then rewrites every item's selected flag.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.vo.Building;

import java.util.List;

/**
 * Drawer list tap: makes the tapped building the selected one, reloads the home data and closes
 * the drawer.
 */
class HomeKunPengBuildingItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityHomeKunPeng activity;

    HomeKunPengBuildingItemClickListener(ActivityHomeKunPeng activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Building building = (Building) activity.buildingAdapter.getItem(position);
        SessionCache.getInstance().saveBuilding(activity.context, building);
        activity.refreshTitle();
        activity.slideLayout.toggle();
        // The loop marks exactly one building as selected: with three items and position 1, the
        // flags become false, true, false.
        List<Building> buildings = activity.buildingAdapter.getItems();
        for (int i = 0; i < buildings.size(); i++) {
            buildings.get(i).setSelected(i == position);
        }
    }
}
