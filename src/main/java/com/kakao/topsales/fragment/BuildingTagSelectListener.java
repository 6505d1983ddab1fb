/*
 * Handles a tap on a building tag, the last selection level. It highlights the tapped tag and
 * records that building's name and id on the owning SelectBuildingFragment, where
 * BuildingSubmitListener later reads them.
 */
package com.kakao.topsales.fragment;

import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;

import java.util.List;

class BuildingTagSelectListener implements FlowTagContainer.FlowTagItemClickListener {

    private final SelectBuildingFragment owner;

    private final List items;

    BuildingTagSelectListener(SelectBuildingFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(FlowTagContainer container, int position) {
        this.owner.buildingAdapter.setSelectedPosition(position);
        // items must be the same list the container displays, in the same order, so that position
        // maps to the tapped BuildingItem.
        BuildingItem building = (BuildingItem) this.items.get(position);
        this.owner.selectedBuildingName = building.getBuildPartName();
        this.owner.selectedBuildingId = building.getBuildPartId();
    }

}
