/*
 * Handles a tap on a sub-region tag in SelectBuildingFragment. It marks the tag as selected,
 * clears any chosen building and empties the term and building rows. It then sets the fragment to
 * level 2, so the next menu reply is read as a term list. Before asking the server for the chosen
 * build part's terms, it tries to show terms cached in the fragment's dbHelper.
 */
package com.kakao.topsales.fragment;

import android.view.View;

import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.sellcontrol.BuildingItem;
import com.telnono.main.baseplatform.util.ResponseParser;

import java.util.List;

class BuildPartTagSelectListener implements com.kakao.topsales.view.FlowTagContainer.FlowTagItemClickListener {
    final SelectBuildingFragment fragment;
    /**
     * This is the same list the sub-region adapter shows, so the tap position i indexes it
     * directly.
     */
    final List list;

    BuildPartTagSelectListener(SelectBuildingFragment selectbuildingfragment, List list) {
        fragment = selectbuildingfragment;
        this.list = list;
    }

    @Override
    public void onItemClick(FlowTagContainer flowtagcontainer, int i) {
        fragment.subRegionAdapter.setSelectedPosition(i);
        fragment.selectedBuildingId = -1L;
        fragment.termLayout.setVisibility(View.GONE);
        fragment.termAdapter.clearItems();
        fragment.buildingLayout.setVisibility(View.GONE);
        fragment.buildingAdapter.clearItems();
        // The level must be set before loadBuildingMenu runs, because handleBuildingInfo reads it
        // when the reply arrives and picks the term branch for 2.
        fragment.level = 2;
        BuildingItem buildingitem = (BuildingItem) list.get(i);
        fragment.buildPartId = buildingitem.getBuildPartId();
        fragment.buildPartName = buildingitem.getBuildPartName();
        // The key joins the session token, regionId and buildPartId with nothing between them. For
        // example, token "t", region 12 and part 3 give "t123". "" is the fallback value, and the
        // JSON is parsed as a List<BuildingItem> through BuildingListTypeToken.
        List cachedList = (List) ResponseParser.fromJson(fragment.dbHelper.getValue((new StringBuilder()).append(AppUtils.getSessionToken()).append(fragment.regionId).append(fragment.buildPartId).toString(), ""), (new BuildingListTypeToken(this)).getType());
        if (cachedList != null && cachedList.size() > 0) {
            fragment.showTerms(cachedList);
            // Cached terms are already shown, so this request runs without the loading dialog.
            fragment.loadBuildingMenu(fragment.buildingId, fragment.regionId, fragment.buildPartId, -1L, false);
        } else {
            // With no cached terms, the loading dialog shows. The -1 keeps periodId out of the
            // request parameters.
            fragment.loadBuildingMenu(fragment.buildingId, fragment.regionId, fragment.buildPartId, -1L, true);
        }
    }
}
