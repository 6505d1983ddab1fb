/*
 * Base fragment that forwards each response received by its proxy listener to the subclass's
 * onReceive, and reports its start and stop to the ApplicationStateMonitor singleton. The proxy's
 * active flag is set true once the host activity is created and false when the fragment is
 * destroyed.
 */
package com.telnono.main.baseplatform.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.telnono.main.baseplatform.async.ResponseListener;
import com.telnono.main.baseplatform.response.BaseResponse;

@Instrumented
public abstract class TFragment extends Fragment implements TraceFieldInterface{

	/**
	 * Anonymous listener that passes every response it gets to this fragment's onReceive; the
	 * lifecycle callbacks below toggle its active flag.
	 */
	private ResponseListener proxy = new ResponseListener() {

		@Override
		public void onResponse(BaseResponse message) {
			TFragment.this.onReceive(message);
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		proxy.setActive(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		proxy.setActive(false);
	}

	/**
	 * Subclasses handle each response the proxy forwards here.
	 */
	public abstract void onReceive(BaseResponse message);

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
