/*
 * Base for the step fragments that NodeActivity hosts. It keeps the host, a title and a page
 * index, and changes btn_next's label unless the action is Add or Transmit. It also opens a date
 * picker whose choice goes into a value map and is reported through changeListener. By default the
 * fragment is its own listener, so putAndNotify ends in its own onResult(key).
 */
package com.kakao.topsales.Base;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.listener.StringCallback;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;

import java.util.Map;

public abstract class TopsalesBaseFragment extends BaseFragment implements StringCallback {

	public NodeActivity activity;
	private String title;
	protected int pageIndex;
	protected OnPageSelectedListener pageListener;
	protected StringCallback changeListener;
	
	public void setChangeListener(StringCallback callback) {
		this.changeListener = callback;
	}

	public TopsalesBaseFragment() {
		pageIndex = 0;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a NodeActivity, or this cast throws ClassCastException.
		this.activity = (NodeActivity)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A listener set before onCreate is replaced here by the fragment itself.
		setChangeListener(this);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  super.onCreateView(inflater, container, savedInstanceState);
		// Relies on onAttach having set activity and on the inherited view containing
		// R.id.btn_next.
		if(activity.actionType != ActionType.Add && activity.actionType != ActionType.Transmit){
			Button submitbtn = (Button)view.findViewById(R.id.btn_next);
			submitbtn.setText("提交");
		}
		return view;
	}
	/**
	 * Returns true unless a subclass overrides it.
	 */
	public boolean canProceed() {
		return true;
	}

	protected abstract void submit();

	public String getTitle() {
		return title;
	}

	public void setPageListener(OnPageSelectedListener listener) {
		pageListener = listener;
	}

	public void showDatePicker(Map<String, Object> values,
			FragmentManager fragmentManager, TextView editBtn) {
		DatePickerFragment fragment = new DatePickerFragment(
				new DatePickerListener(this, editBtn, values));
		// The picker opens at the text already shown in editBtn.
		fragment.setDateText(editBtn.getText().toString());
		fragment.show(fragmentManager, "date");
	}

	public void putAndNotify(Map<String, Object> values, String key, Object value) {
		// The value is stored before the listener hears of the key, so the listener can read it
		// back from the map.
		values.put(key, value);
		if (changeListener != null)
			changeListener.onResult(key);
	}

	public interface OnPageSelectedListener {

		void onPageSelected(int pageIndex);
	}
}
