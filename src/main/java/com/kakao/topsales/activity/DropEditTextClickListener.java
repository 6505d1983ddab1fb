/*
 * Opens the shared region picker for a drop-down phone field. It points the activity's dataHelper
 * at regionAdapter and shows it under the field's view id.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.view.DropEditText;

class DropEditTextClickListener implements View.OnClickListener{
	final ActivityAddCustomer activity;
	
	
	  private DropEditText editText;
	  
	  public DropEditTextClickListener(ActivityAddCustomer customer, DropEditText EditText) {
		  this.activity = customer;
	    this.editText = EditText;
	  }
	  
	  @Override
	  public void onClick(View v)
	  {
	    // The adapter is set again on every click, so the helper shows region items even if it was
	    // last used with another adapter.
	    activity.dataHelper.setAdapter(activity.regionAdapter);
	    activity.dataHelper.show(this.editText.getId());
	  }
}
