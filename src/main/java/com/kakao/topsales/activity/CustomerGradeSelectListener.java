/*
 * Handles the grade dialog's selection for ActivityCustomerDetails, showing the chosen level's
 * name and keeping its id in the view's tag.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.vo.CustomerLevel;

class CustomerGradeSelectListener implements MultiSelectDialog.OnMultiSelectListener {
	
	final ActivityCustomerDetails details;

	CustomerGradeSelectListener(ActivityCustomerDetails details) {
		this.details = details;
	}


	@Override
	public void onSelected(int id, int... selected) {
		
		switch (id) {
		case R.id.rl_select_grade:
			if (selected!=null) {
				// Only the first selected index is used, so selected {2} reads levelAdapter item
				// 2; a non-null selection needs at least one index.
				CustomerLevel level = (CustomerLevel) details.levelAdapter.getItem(selected[0]);
				details.gradeText.setText(level.getCustomerLevelName());
				//tag 用于传递显示值的中间对象
				details.gradeText.setTag(level.getCustomerLevelId());
				details.updateCustomerLevel();
			}else{
				// A null selection clears both the text and the tag, and does not call
				// updateCustomerLevel.
				details.gradeText.setText("");
				details.gradeText.setTag("");
			}
			break;
		default:
			break;
		}
	}
}
