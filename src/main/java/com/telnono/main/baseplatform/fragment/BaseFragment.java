/*
 * Base for fragments that inflate one layout once, run overridable setup hooks on it, and receive
 * broadcast responses. A FragmentResponseCallback created with the fragment forwards each response
 * to onResponse. That callback is switched on in onActivityCreated and off in onDestroy. onCreate
 * builds a Handler that delivers messages to this fragment's handleMessage and stores the host
 * activity as context, so both fields are null before onCreate runs.
 */
package com.telnono.main.baseplatform.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telnono.main.baseplatform.async.ResponseListener;
import com.telnono.main.baseplatform.response.BaseResponse;

public abstract class BaseFragment extends Fragment implements Handler.Callback {
	public Context context;
	public Handler handler;
	private ResponseListener responseCallback = new FragmentResponseCallback(this);
	public View rootView;

	/** The layout to inflate; a fragment names it here or in loadView. */
	public int getLayoutId() {
		return loadView();
	}

	public int loadView() {
		return 0;
	}

	public void initData() {
	}

	public void initViews(View view) {
	}

	public void initView(View view) {
	}

	/** A broadcast event; passed on to the fragment's other event hooks. */
	public void onResponse(BaseResponse baseResponse) {
		onReceive(baseResponse);
		handleResponse(baseResponse);
	}

	public void onReceive(BaseResponse baseResponse) {
	}

	public void handleResponse(BaseResponse baseResponse) {
	}

	public void setupListeners() {
	}

	public void setListener() {
	}

	public void initListener() {
	}

	public void initListeners() {
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.responseCallback.setActive(true);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.handler = new Handler(this);
		this.context = getActivity();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses must override getLayoutId or loadView, because the default 0 is not a layout.
		// The value is read on every call but only used on first inflation.
		int resLayout = getLayoutId();
		// The inflated view is cached, so the view, listener and data hooks run once per fragment
		// instance, not on every onCreateView.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(resLayout, container, false);
			initViews(this.rootView);
			initView(this.rootView);
			setupListeners();
			setListener();
			initListener();
			initListeners();
			initData();
		}
		// The cached view may still be attached to a container from an earlier view creation.
		// Detaching it first avoids the error that adding a view which already has a parent
		// raises.
		ViewGroup vp = (ViewGroup) this.rootView.getParent();
		if (vp != null) {
			vp.removeView(this.rootView);
		}
		return this.rootView;
	}

	public void onDestroy() {
		super.onDestroy();
		this.responseCallback.setActive(false);
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}
}
