/*
 * Handles a tap on a period tag in SelectBuildingFragment, the level just above individual
 * buildings. It highlights the period, clears the building choice and hides and empties the
 * building row. It then records the period on the fragment and looks up buildings cached under
 * session token, region, part and period. A non-empty cached list is shown at once and
 * loadBuildingMenu runs with false; otherwise loadBuildingMenu runs with true.
 */
package com.kakao.topsales.fragment;

import android.view.View;

import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;
import com.kakao.topsales.ui.AppUtils;
import com.telnono.main.baseplatform.util.ResponseParser;

import java.util.List;

class UnitBuildingTagListener implements FlowTagContainer.FlowTagItemClickListener {

    private final SelectBuildingFragment owner;

    private final List items;

    UnitBuildingTagListener(SelectBuildingFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(FlowTagContainer container, int position) {
        this.owner.termAdapter.setSelectedPosition(position);
        // Buildings from another period no longer apply, so the id returns to -1 and
        // BuildingSubmitListener refuses until a new building is picked.
        this.owner.selectedBuildingId = -1L;
        this.owner.buildingLayout
                .setVisibility(View.GONE);

        this.owner.buildingAdapter.clearItems();
        // level 3 marks that a period is chosen; PartTagSelectListener sets 1 for a bare region.
        this.owner.level = 3;

        BuildingItem item = (BuildingItem) this.items
                .get(position);
        this.owner.periodId = item
                .getBuildPartId();
        this.owner.periodName = item
                .getBuildPartName();

        // Four values are joined with no separator, e.g. token t, region 1, part 2 and period 3
        // give t123; buildPartId is read from the fragment as the part level left it.
        String cacheKey = AppUtils.getSessionToken()
                + this.owner.regionId
                + this.owner.buildPartId
                + this.owner.periodId;

        String buildMenu = owner.dbHelper.getValue(cacheKey,
                "");

        List buildingItems = (List) ResponseParser
                .fromJson(buildMenu,
                        new UnitBuildingListToken(
                                this).getType());

        // Unlike the region level, all four ids are passed here, since region, part and period are
        // all known.
        if (buildingItems != null
                && buildingItems.size() > 0) {
            this.owner.showBuildings(buildingItems);
            this.owner.loadBuildingMenu(
                    this.owner.buildingId,
                    this.owner.regionId,
                    this.owner.buildPartId, this.owner.periodId,
                    false);
        } else {
            this.owner.loadBuildingMenu(
                    this.owner.buildingId,
                    this.owner.regionId,
                    this.owner.buildPartId,
                    this.owner.periodId,
                    true);
        }
    }

}
