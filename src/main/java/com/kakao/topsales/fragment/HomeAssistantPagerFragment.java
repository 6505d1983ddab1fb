/*
 * A home pager page that shows the total customer count in a number view and passes clicks on its
 * content area to ContentClickListener.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;

public class HomeAssistantPagerFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout contentLayout;
    private RiseNumberTextView numberView;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(View rootView) {
        numberView = (RiseNumberTextView)rootView.findViewById(R.id.tx_number);
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.rl_content);
        contentLayout.setOnClickListener(new ContentClickListener(this));
    }

    @Override
    public void initListeners() {

    }

    /**
     * Left empty, because this fragment never registers itself as a click listener.
     */
    @Override
    public void onClick(View view) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_assistant_pager;
    }

    @Override
    public void handleResponse(BaseResponse response) {
        // Only responses whose command is 217 are handled. The count is written as plain text,
        // without the rise animation, and the update is skipped while numberView is not yet bound.
        if (response.getCmd() == 217) {
            MainViewInfo info = (MainViewInfo) response.getData();
            TextView numberText = numberView;
            if (numberText != null) {
                numberText.setText(info.getTotalCustomerCount() + "");
            }
        }

    }


}
