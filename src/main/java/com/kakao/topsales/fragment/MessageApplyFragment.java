/*
 * Binds a message list, a loading layout and an apply-indicator image, but loads no data and
 * registers no listeners. The indicator image is looked up in the host activity rather than in
 * this fragment's root.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.kakao.topsales.R;
import com.kakao.topsales.a.SessionCache;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;

@Deprecated
public class MessageApplyFragment extends BaseFragment {
    private ListView listView;
    ImageView pointApplyImage; // 最新提示消息，可能有申请
    LinearLayout loadingLayout; // 全局请求数据view

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_apply;
    }

    @Override
    public void initViews(View rootView) {
        // A role module flag of 2 or 6 picks the manager indicator id, and any other value picks
        // the regular one. Either id must exist in the activity's own layout, because the lookup
        // runs on the activity.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2
                || SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 6) {
            pointApplyImage = (ImageView) getActivity().findViewById(R.id.img_point_apply_manager);
        } else {
            pointApplyImage = (ImageView) getActivity().findViewById(R.id.img_point_apply);
        }

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loadLayoutDefault);
        listView = (ListView) rootView.findViewById(R.id.lvList);
    }

    @Override
    public void onResponse(BaseResponse response) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setupListeners() {

    }

}
