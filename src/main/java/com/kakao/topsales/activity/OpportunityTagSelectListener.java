/*
 * Toggles chance tags inside one ChanceInfo group when a tag in its flow container is clicked; the
 * group is fixed by the position given at construction. In a radio group at most one item stays
 * selected, and clicking the selected item clears it. In any other group, the clicked item is
 * toggled on its own. In both cases isCheck records whether the group now has a selection, and the
 * group's adapter is refreshed.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.adapter.FlowTextAdapter;
import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;

class OpportunityTagSelectListener implements FlowTagContainer.FlowTagItemClickListener
{
	final ActivityOpportunityInformationNew activity;
	final int position;
	final FlowTextAdapter adapter;

	OpportunityTagSelectListener(ActivityOpportunityInformationNew opportunity, int position, FlowTextAdapter adapter) {
		this.activity = opportunity;
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(FlowTagContainer parent, int pos) {
		ChanceInfo info = activity.chanceInfos .get(position);
		if (info.getF_ItemType() == ActivityOpportunityInformationNew.Type.Radio.getValue()) {
			// Radio: the clicked item flips and every other item is cleared. isCheck follows the
			// clicked item's new state.
			for (int i = 0, count = info.getChanceItemList().size(); i < count; i ++) {
				if (pos == i) {
					if (info.getChanceItemList().get(i).isSelect()) {
						info.getChanceItemList().get(i).setIsSelect(false);
						info.setIsCheck(0);
					} else {
						info.getChanceItemList().get(i).setIsSelect(true);
						info.setIsCheck(1);
					}
				} else {
					info.getChanceItemList().get(i).setIsSelect(false);
				}
			}
		} else {
			// select counts the selected items, with the clicked one counted after its flip. With
			// two selected and one of them clicked, select ends at 1, so isCheck stays 1.
			int select = 0;
			for (int i = 0, count = info.getChanceItemList().size(); i < count; i ++) {
				if (info.getChanceItemList().get(i).isSelect())
					select ++;
				if (pos == i) {
					if (info.getChanceItemList().get(i).isSelect()) {
						info.getChanceItemList().get(i).setIsSelect(false);
						select --;
					} else {
						info.getChanceItemList().get(i).setIsSelect(true);
						select ++;
					}
				}
			}
			if (select > 0) {
				info.setIsCheck(1);
			} else {
				info.setIsCheck(0);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
