/*
 * Receives a wheel dialog's pick for one of three phone fields. It cuts the picked text down to
 * the part from the first '+' on, sets that as the field's prefix, and saves it under REGION_CODE
 * in preferences.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.R;
import com.kakao.topsales.popup.WheelSelectDialog;
import com.kakao.topsales.ui.RegionConstants;
import com.telnono.main.baseplatform.util.PreferenceHelper;

class AddCustomerPhoneListener implements WheelSelectDialog.OnWheelSelectListener {
	
	final  ActivityAddCustomer activity;
	AddCustomerPhoneListener(ActivityAddCustomer activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSelected(int id, int position, Object value) {
		// A null pick is ignored, so no prefix changes and no preference is written.
		if (value == null)
			return;
		// An id that matches none of the three phone fields does nothing.
		switch (id) {
		case R.id.edt_phone1:
			String value1 = value.toString();
			// The text is kept from the first '+' to the end, so a value like 'X +12' becomes
			// '+12'.
			value1  = value1.substring(value1.indexOf("+"));
			this.activity.phoneEdit1.setPrefixNum(value1);
			PreferenceHelper.getInstance().putString(RegionConstants.REGION_CODE, value1);
			break;
		
		case R.id.edt_phone2:
			String value2 = value.toString();
			value2  = value2.substring(value2.indexOf("+"));
			this.activity.phoneEdit2.setPrefixNum(value2);
			// All three fields write the same REGION_CODE key, so the latest pick from any field
			// replaces it.
			PreferenceHelper.getInstance().putString(RegionConstants.REGION_CODE, value2);
			break;
		
		case R.id.edt_phone3:
			String value3 = value.toString();
			value3  = value3.substring(value3.indexOf("+"));
			this.activity.phoneEdit3.setPrefixNum(value3);
			PreferenceHelper.getInstance().putString(RegionConstants.REGION_CODE, value3);
			break;
		}
	}

}
