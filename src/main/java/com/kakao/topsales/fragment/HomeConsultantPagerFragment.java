/*
 * Shows one home-screen summary page whose label and figures depend on the type string passed to
 * newInstance. newInstance stores the type in the arguments bundle, and onCreate copies it into
 * the type field. initView binds the views, and initData sets the heading for that type. When a
 * command 217 response arrives, onReceive fills in the animated count and, for some types, the
 * money. initData and onReceive call type.equals and use the bound views, so they depend on the
 * fragment having been created through newInstance and on initView having already run.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityDeal;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.EventStat;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.view.ThinTextView;

/**
 * 第一个Page界面
 */
public class HomeConsultantPagerFragment extends BaseFragment implements OnClickListener {
    private static final String TYPE = "type";
    RelativeLayout rlBusiness;
    TextView txBusinessAll;
    RiseNumberTextView txBusinessNumber;

    RelativeLayout rlBusinessAmount;
    TextView txBusinessAmount;
    ThinTextView txBusinessMoney;
    TextView tx_number;

    private String type;//fragment显示的类型；“business”代表成交，“ticket”代表认筹，“preordain”代表认购。

    /**
     * The type is stored in the arguments bundle rather than passed to a constructor, so Android
     * keeps it when it recreates the fragment. The key must match TYPE, which onCreate reads back.
     */
    public static HomeConsultantPagerFragment newInstance(String mType) {
        HomeConsultantPagerFragment fragment = new HomeConsultantPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, mType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The bundle is null only when the fragment was not built through newInstance; type then
        // stays null.
        if (bundle != null) {
            type = bundle.getString(TYPE);
        }

    }

    @Override
    public int loadView() {
        return R.layout.home_consultant_pager;
    }

    @Override
    public void initView(View contentView) {

        rlBusiness = (RelativeLayout) contentView.findViewById(R.id.rl_business);
        txBusinessAll = (TextView) contentView.findViewById(R.id.tx_business_all);
        txBusinessNumber = (RiseNumberTextView) contentView.findViewById(R.id.tx_business_number);

        rlBusinessAmount = (RelativeLayout) contentView.findViewById(R.id.rl_business_amount);
        txBusinessAmount = (TextView) contentView.findViewById(R.id.tx_business_amount);
        txBusinessMoney = (ThinTextView) contentView.findViewById(R.id.tx_business_money);
        tx_number = (TextView) contentView.findViewById(R.id.tx_number);

        rlBusiness.setOnClickListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // A type other than the three handled here leaves the heading as the layout defines it.
        if (type.equals("business")) {
            txBusinessAll.setText(context.getString(R.string.all_business));
        } else if (type.equals("ticket")) {
            txBusinessAll.setText("总认筹量");
            // For ticket, the unit view is relabelled and the amount row is hidden, because
            // onReceive sets no money for this type.
            tx_number.setText("组");
            rlBusinessAmount.setVisibility(View.GONE);
        }else if (type.equals("preordain")){
            txBusinessAll.setText("总认购量");
        }
    }

    @Override
    public void onReceive(BaseResponse message) {
        switch (message.getCmd()) {
            // Only command 217 is handled and any other response is ignored. getData is cast to
            // MainViewInfo, so a 217 response must carry that class.
            case 217:
                MainViewInfo mainViewInfo = (MainViewInfo) message.getData();
                if (type.equals("business")) {
                    // withNumber sets the target value and start runs the count-up animation, so
                    // start has to come after withNumber.
                    txBusinessNumber.withNumber(mainViewInfo.getAllBusinessCount());
                    txBusinessMoney.setText(NumberFormatUtils.formatTenThousandMoney(mainViewInfo.getAllBusinessMoney()));
                    txBusinessNumber.start();
                } else if (type.equals("preordain")) {
                    txBusinessNumber.withNumber(mainViewInfo.getAllPreordainCount());
                    txBusinessMoney.setText(NumberFormatUtils.formatTenThousandMoney(mainViewInfo.getAllPreordainMoney()));
                    txBusinessNumber.start();
                }else if (type.equals("ticket")) {
                    txBusinessNumber.withNumber(mainViewInfo.getAllTicketCount());
                    txBusinessNumber.start();
                }
                break;

        }


    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_business:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityDeal.class);
                // The page type goes to ActivityDeal under the key "type".
                intent.putExtra("type", type);
                startActivity(intent);
                // When a cached user has role flag 6, EventStat logs this event as F_ZJM_ZCJ
                // instead.
                EventStat.onEvent(context,Event.C_ZJM_ZCJ);
                break;

        }
    }
}
