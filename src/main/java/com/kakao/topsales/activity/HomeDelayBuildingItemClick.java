/*
 * Handles a tap in the home screen's building list. After the chosen Building is stored and the
 * view updated, it marks only the tapped entry as selected and logs an analytics event through
 * MobclickAgent.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.vo.Building;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class HomeDelayBuildingItemClick implements AdapterView.OnItemClickListener {
    final ActivityHomeDelay delay;

    HomeDelayBuildingItemClick(ActivityHomeDelay delay) {
        this.delay = delay;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Building build = (Building) delay.buildingAdapter.getItem(position);
        // The tapped building is saved through SessionCache, then the title bar and panel
        // update.
        SessionCache.getInstance().saveBuilding(delay.context, build);
        delay.refreshTitleBar();
        delay.slideLayout.toggle();

        // 刷新adapter的选中状态
        List<Building> builds = delay.buildingAdapter.getItems();
        // Walking every item, not just the tapped one, clears the flag left on the building chosen
        // before. For position 2 among five items, only index 2 ends true.
        for (int i = 0; i < builds.size(); i++) {
            Building b = builds.get(i);
            if (position == i) {
                b.setSelected(true);
            } else {
                b.setSelected(false);
            }
        }
        MobclickAgent.onEvent(delay.context, Event.E_ZJM_LPQH.getValue());
    }
}
