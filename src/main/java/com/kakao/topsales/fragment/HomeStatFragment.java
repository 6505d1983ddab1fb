/*
 * Shows one statistic card on the home screen, chosen by the type argument: business, ticket or
 * preordain. initData sets the labels for that type, and onResponse updates the count and amount
 * from responses of type 217. Tapping the count card opens trade management for the matching trade
 * type. The fragment needs to be created with newInstance so that onCreate finds the type in the
 * arguments before initData, onClick and onResponse read it.
 */
package com.kakao.topsales.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityTradeManagement;
import com.kakao.topsales.enums.TradeType;
import com.kakao.topsales.vo.MainViewInfo;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.tools.animation.RiseNumberTextView;
import com.telnono.main.baseplatform.util.NumberFormatUtils;
import com.telnono.main.baseplatform.view.ThinTextView;

public class HomeStatFragment extends BaseFragment implements View.OnClickListener {
	RelativeLayout businessContainer;
	TextView allLabel;
	RiseNumberTextView countText;
	RelativeLayout amountContainer;
	TextView amountLabel;
	ThinTextView moneyText;
	TextView unitText;
	/**
	 * Key passed to newInstance; business, ticket and preordain each select labels, a trade type
	 * and a set of counts, and any other value matches none of the branches.
	 */
	private String type;

	public static HomeStatFragment newInstance(String key) {
		HomeStatFragment fragment = new HomeStatFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", key);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("type");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.home_consultant_pager;
	}

	@Override
	public void initViews(View root) {

		businessContainer = (RelativeLayout) root.findViewById(R.id.rl_business);
		allLabel = (TextView) root.findViewById(R.id.tx_business_all);
		countText = (RiseNumberTextView) root.findViewById(R.id.tx_business_number);

		amountContainer = (RelativeLayout) root.findViewById(R.id.rl_business_amount);
		amountLabel = (TextView) root.findViewById(R.id.tx_business_amount);
		moneyText = (ThinTextView) root.findViewById(R.id.tx_business_money);
		unitText = (TextView) root.findViewById(R.id.tx_number);

		businessContainer.setOnClickListener(this);
	}

	@Override
	public void initData() {
		if (type.equals("business")) {
			allLabel.setText(context.getString(R.string.all_business));
		} else if (type.equals("ticket")) {
			allLabel.setText("总认筹量");
			unitText.setText("组");
			amountContainer.setVisibility(View.GONE);
		} else if (type.equals("preordain")) {
			allLabel.setText("总认购量");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_business:
				// Ticket is the fallback when type matches none of the three keys.
				TradeType tradeType = TradeType.Ticket;
				if (type.equals("business")) {
					tradeType = TradeType.Deal;
				} else if (type.equals("ticket")) {
					tradeType = TradeType.Ticket;
				} else if (type.equals("preordain")) {
					tradeType = TradeType.Purchase;
				}
				ActivityTradeManagement.start(context, tradeType, true);
				break;
		}
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Only responses of type 217 carry the MainViewInfo read here; all others are ignored.
		if (response.getType() == 217) {
			MainViewInfo viewInfo = (MainViewInfo) response.getData();
			if (type.equals("business")) {
				// The count animates only when the new value differs from the number already
				// shown, parsed from the text view. Example: with 12 shown, a new value of 15
				// animates and a new value of 12 does nothing.
				if (viewInfo.getAllBusinessCount() != Integer.parseInt(countText.getText().toString())) {
					countText.setNumber(viewInfo.getAllBusinessCount());
					countText.start();
				}

				// The money text is set on every update, formatted by formatTenThousandMoney.
				moneyText.setText(NumberFormatUtils.formatTenThousandMoney(viewInfo.getAllBusinessMoney()));
			} else if (type.equals("preordain")) {
				if (viewInfo.getAllPreordainCount() != Integer.parseInt(countText.getText().toString())) {
					countText.setNumber(viewInfo.getAllPreordainCount());
					countText.start();
				}
				moneyText.setText(NumberFormatUtils.formatTenThousandMoney(viewInfo.getAllPreordainMoney()));
			} else if (type.equals("ticket")) {
				if (viewInfo.getAllTicketCount() != Integer.parseInt(countText.getText().toString())) {
					countText.setNumber(viewInfo.getAllTicketCount());
					countText.start();
				}
			}
		}
	}

	@Override
	public void setupListeners() {


	}

}
