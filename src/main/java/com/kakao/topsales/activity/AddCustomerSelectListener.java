/*
 * Applies a multi-select dialog's result to the add-customer screen, dispatching on the dialog's
 * id. For the chance list it marks each ChanceItem in tabAdapter as selected or not by its index.
 * For the source and grade pickers it shows the first chosen item's name and keeps its key or id
 * in the text view's tag. A null position array means nothing was chosen and clears the matching
 * state.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.CustomerLevel;
import com.kakao.topsales.vo.TicketChannel;

class AddCustomerSelectListener implements MultiSelectDialog.OnMultiSelectListener {
	final ActivityAddCustomer activity;

	AddCustomerSelectListener(ActivityAddCustomer customer) {
		this.activity = customer;
	}

	@Override
	public void onSelected(int id, int... position) {
		switch (id) {
		case R.id.lv_chance:
			if (position != null) {
				// Index i is selected only if it appears in position. For example, positions {0,2}
				// over four items select items 0 and 2 and clear items 1 and 3.
				for (int i = 0; i < this.activity.tabAdapter.getCount(); i++) {
					ChanceItem item = this.activity.tabAdapter.getItem(i);
					if (item != null) {

						// 当前项是否被选中
						boolean selection = false;
						for (int temp : position) {
							if (temp == i) {
								selection = true;
								break;
							}
						}

						if (selection) {
							item.setIsSelect(true);
						} else {
							item.setIsSelect(false);
						}
					}
				}
			} else {
				for (int i = 0; i < this.activity.tabAdapter.getCount(); i++) {
					ChanceItem item = this.activity.tabAdapter.getItem(i);
					if (item != null) {
						item.setIsSelect(false);
					}
				}
			}
			this.activity.chanceAdapter.notifyDataSetChanged();

			break;

		case R.id.rl_select_source:
			if (position != null) {
				// Only position[0] is read, so these pickers act as single choice. The channel's
				// secret key goes into the tag beside the shown name.
				TicketChannel o = (TicketChannel) this.activity.sourceAdapter.getItem(position[0]);
				this.activity.sourceText.setText(o.getChannelName());
				this.activity.sourceText.setTag(o.getSecretKey());
			} else {
				this.activity.sourceText.setText("");
				// The tag is cleared together with the text, so an empty picker keeps no stale
				// key.
				this.activity.sourceText.setTag(null);
			}

			break;

		case R.id.rl_select_grade:
			if (position != null) {
				// Works like the source picker: the level name is shown and the level id is kept
				// in the tag.
				CustomerLevel o = (CustomerLevel) this.activity.gradeAdapter.getItem(position[0]);
				this.activity.gradeText.setText(o.getCustomerLevelName());
				this.activity.gradeText.setTag(o.getCustomerLevelId());
			} else {
				this.activity.gradeText.setText("");
				this.activity.gradeText.setTag(null);
			}

			break;
		}
	}
}
