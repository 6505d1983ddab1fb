/*
 * Handles a tap on a top-level region tag in SelectBuildingFragment. It highlights the region,
 * clears the chosen building, and hides and empties the sub-region, term and building rows. It
 * then records the region on the fragment. Sub-regions cached under the session token plus region
 * id are shown at once. loadBuildingMenu is called in every case: with false after a cache hit and
 * with true after a miss.
 */
package com.kakao.topsales.fragment;

import android.view.View;

import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.kakao.topsales.ui.AppUtils;

import java.util.List;

class PartTagSelectListener implements FlowTagContainer.FlowTagItemClickListener {

    private final SelectBuildingFragment owner;

    private final List items;

    PartTagSelectListener(SelectBuildingFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(FlowTagContainer container, int position) {
        this.owner.regionAdapter.setSelectedPosition(position);
        // A building chosen under another region no longer applies, so the id returns to -1, the
        // not-chosen marker that BuildingSubmitListener checks.
        this.owner.selectedBuildingId = -1L;

        this.owner.subRegionLayout.setVisibility(View.GONE);
        this.owner.subRegionAdapter.clearItems();

        this.owner.termLayout.setVisibility(View.GONE);
        this.owner.termAdapter.clearItems();

        this.owner.buildingLayout.setVisibility(View.GONE);
        this.owner.buildingAdapter.clearItems();

        BuildingItem building = (BuildingItem) this.items.get(position);
        this.owner.regionId = building.getBuildPartId();
        this.owner.regionName = building.getBuildPartName();
        // level 1 records that only a region is chosen; UnitBuildingTagListener sets 3 once a
        // period is picked.
        this.owner.level = 1;

        // The key is plain string concatenation, e.g. token t and region 12 give t12, and getValue
        // falls back to an empty string when nothing is cached.
        String cacheKey = AppUtils.getSessionToken() + this.owner.regionId;

        List dataList = (List) ResponseParser.fromJson(
                owner.dbHelper.getValue(cacheKey,
                        ""),
                new PartBuildingListToken(this).getType());

        // Part and period are passed as -1 because neither is chosen yet at this level.
        if (dataList != null && dataList.size() > 0) {
            this.owner.showSubRegions(dataList);
            this.owner.loadBuildingMenu(this.owner.buildingId,
                    this.owner.regionId, -1L, -1L, false);
        } else {
            this.owner.loadBuildingMenu(this.owner.buildingId,
                    this.owner.regionId, -1L, -1L, true);
        }

    }

}
