/*
 * Handles a building pick on the manager home screen. It saves the building to the session cache,
 * re-registers push, and closes the slide layout. It then marks only the tapped building as
 * selected in the list adapter and reports an analytics event.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.kakao.topsales.vo.Building;

import java.util.List;

class HomeManagerBuildingClickListener
implements AdapterView.OnItemClickListener {
    final ActivityHomeManager manager;

    HomeManagerBuildingClickListener(ActivityHomeManager activityHomeManager) {
        this.manager = activityHomeManager;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        Building building = (Building)this.manager.listAdapter.getItem(n);
        // The building is saved before registerPush is called, so push registration can read the
        // newly chosen building.
        SessionCache.getInstance().saveBuilding(this.manager.context, building);
        this.manager.registerPush();
        this.manager.slideLayout.toggle();
        List list = this.manager.listAdapter.getItems();
        // The loop clears every other building's selected flag, so exactly one item stays selected
        // when the click position is within the list. No notifyDataSetChanged is called here.
        for (int i = 0; i < list.size(); ++i) {
            Building building2 = (Building)list.get(i);
            if (n == i) {
                building2.setSelected(true);
                continue;
            }
            building2.setSelected(false);
        }
        UmengEventReporter.reportEvent(this.manager.context, Event.C_ZJM_LPQH);
    }
}
