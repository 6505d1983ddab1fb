/*
 * Hosts a React Native module inside a fragment. onAttach builds the root view and gets the
 * instance manager from the application's React Native host. onCreateView hands that root view
 * over only when a subclass names a module, and onActivityCreated then starts that module with the
 * subclass's launch options. The two fields are shared by these callbacks, so they rely on attach
 * running before view and activity creation.
 */
package com.kakao.topsales.rn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

public abstract class ReactFragment extends Fragment {

    protected ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or null module name leaves the root view unstarted, which matches onCreateView
        // returning null.
        if(!TextUtils.isEmpty(getModuleName()) && reactRootView.getReactInstanceManager() == null){
            reactRootView.startReactApplication(reactInstanceManager, getModuleName(), getLaunchOptions());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        reactRootView = new ReactRootView(context);
        if (getArguments() != null) {//通过intent参数让通过rn实现的tabfragment再原有基础上添加一个高度
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // When arguments exist but have no "contanierHeight" key, the height falls back to 0.
            params.height = getArguments().getInt("contanierHeight", 0);
            reactRootView.setLayoutParams(params);
        }
        // The application must implement ReactApplication, otherwise this cast throws
        // ClassCastException.
        reactInstanceManager = ((ReactApplication)getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public abstract String getModuleName();

    public abstract Bundle getLaunchOptions();
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }

    @Override
    public ReactRootView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if(!TextUtils.isEmpty(getModuleName())){
            return reactRootView;
        };
        return null;
    }


}
