/*
 * Two-pane customer filter: the left list shows filter groups (ChanceInfo) and the right list
 * shows the selected group's items (ChanceItem). The groups arrive through newInstance's
 * arguments, and only those flagged for app display are kept. The click listener classes change
 * the shared chanceInfos and adapters directly. Reset clears every selection. Confirm gathers the
 * chosen ids, statuses and dates and passes them to the host activity through
 * CustomerChoiceListener.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ChanceItemAdapter;
import com.kakao.topsales.adapter.LeftItemAdapter;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.UmengEventReporter;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerChoiceFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Host activity cast in onAttach; it stays null when the activity does not implement
	 * CustomerChoiceListener.
	 */
	private CustomerChoiceListener listener;

	/**
	 * Contract the host activity implements to receive the filter result and to be told about a
	 * reset.
	 */
	public interface CustomerChoiceListener {
		public void submitChoice(String kids, String consultantKids, Map<String,String> params);
		
		public void reset();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (CustomerChoiceListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public void onClick(View view) {
		// The reset button clears every group and item, restores date placeholders and reselects
		// the first group.
		if (view.getId() == R.id.customer_reset) {
			listener.reset();
			for (ChanceInfo info : chanceInfos) {
				info.setIsCheck(0);
				info.setIsSelect(false);
				for (ChanceItem item : info.getChanceItemList()) {
					item.setIsSelect(false);
				}
				
				// Date groups get their two placeholder titles back, so a type 3 group needs at
				// least two items.
				if(info.getF_ItemType()==3){
					List<ChanceItem> chanceItemList = info.getChanceItemList();
					chanceItemList.get(0).setF_Title("开始时间");
					chanceItemList.get(1).setF_Title("结束时间");
				}
			}
			//将客户筛选第一项默认为选中
			chanceInfos.get(0).setIsSelect(true);
			
			// Setting the adapter again makes the left list redraw from the start.
			leftAdapter.setChanceInfos(chanceInfos);
			leftListView.setAdapter(leftAdapter);
			rightAdapter.setChanceInfo(chanceInfos.get(0));
			leftAdapter.notifyDataSetChanged();
			rightAdapter.notifyDataSetChanged();
		} else if (view.getId() == R.id.customer_sure) {

			UmengEventReporter.reportEventByRole(context, Event.B_KH_SX);
			
			Map<String,String> params = new HashMap<String, String>();
			
			String ids = "";
			String idTemp = "";
			String statuses = "";
			for (ChanceInfo info : chanceInfos) {
				// Groups are told apart by title text. The consultant group fills ids, the
				// sale-control group fills statusRoom, and every other group that is not a date
				// group adds to idTemp.
				if(info.getF_Title().equals("置业顾问")){
					for (ChanceItem chanceItem : info.getChanceItemList()) {
						if (chanceItem.isSelect()) {
							// Example: selected kids 3 and 7 give "3,7," here, and the trailing
							// comma is trimmed after the loop.
							ids += chanceItem.getKid() + ",";
						}
					}
				}else if (info.getF_Title().equals("销控状态")) {
					for (ChanceItem chanceItem : info.getChanceItemList()) {
						if (chanceItem.isSelect()) {
							// This group sends F_Type rather than kid; statusRoom is put even when
							// nothing is selected, as an empty string.
							statuses += chanceItem.getF_Type() + ",";
						}
					}
					if (statuses.length() > 0) {
						statuses = statuses.substring(0, statuses.length() - 1);
					}
					
					params.put("statusRoom",statuses);
				} else {
					for (ChanceItem chanceItem : info.getChanceItemList()) {
						if(info.getF_ItemType()!=3){
							if (chanceItem.isSelect()) {
								// Kids from all remaining groups share one string, separated by
								// semicolons.
								idTemp += chanceItem.getKid() + ";";
							}
						}
					}
				}
				
				// A title still equal to its placeholder means no date was picked and is sent as
				// "". If several date groups exist, the last one's values win because the map keys
				// repeat.
				if(info.getF_ItemType()==3){
					
					String beginTime = info.getChanceItemList().get(0).getF_Title();
					params.put("beginTime", beginTime.equals("开始时间") ? "" : info.getChanceItemList().get(0).getF_Title());
					String endTime = info.getChanceItemList().get(1).getF_Title();
					params.put("endTime", endTime.equals("结束时间") ? "" : info.getChanceItemList().get(1).getF_Title());
				}
			}
			
			String consultantKids = ids;
			String kids = idTemp;
			
			// Drops the trailing separator; an empty string stays empty.
			if (consultantKids.length() > 0) {
				consultantKids = consultantKids.substring(0, ids.length() - 1);
			}
			if (kids.length() > 0) {
				kids = kids.substring(0, idTemp.length() - 1);
			}
			listener.submitChoice(kids, consultantKids, params);
		}
	}

	/**
	 * The list views, adapters and chanceInfos without a private modifier are read and changed
	 * directly by the listener classes in this package.
	 */
	ListView leftListView;
	private ListView rightListView;
	LeftItemAdapter leftAdapter;
	ChanceItemAdapter rightAdapter;
	/**
	 * Groups kept by loadChanceInfos, in their original order; initViews needs at least one.
	 */
	List<ChanceInfo> chanceInfos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// chanceInfos is only filled when arguments exist, so the fragment has to be created
			// through newInstance.
			List<ChanceInfo> chanceInfos = (List<ChanceInfo>) bundle
					.getSerializable("info");
			loadChanceInfos(chanceInfos);
		}
	}

	public static CustomerChoiceFragment newInstance(List<ChanceInfo> chanceInfos) {
		Bundle bundle = new Bundle();
		CustomerChoiceFragment fragment = new CustomerChoiceFragment();
		// The list must be Serializable at runtime for this cast to succeed.
		bundle.putSerializable("info", (Serializable) chanceInfos);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.custoner_choice_activity;
	}

	@Override
	public void setupListeners() {

	}

	@Override
	public void onResponse(BaseResponse result) {

	}

	@Override
	public void initData() {

	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	public void loadChanceInfos(List<ChanceInfo> listChanceInfo) {
		chanceInfos = new ArrayList<ChanceInfo>();
		// Keeps only groups whose isF_IsAppShow is true, in their original order, so the first
		// kept group is the one shown first.
		for (ChanceInfo chance : listChanceInfo) {
			if (chance.isF_IsAppShow()) {
				chanceInfos.add(chance);
			}
		}
	}

	@Override
	public void initViews(View view) {
		leftListView = (ListView) view.findViewById(R.id.left_listview);
		rightListView = (ListView) view.findViewById(R.id.right_listview);

		leftAdapter = new LeftItemAdapter(getActivity());
		rightAdapter = new ChanceItemAdapter(getActivity());
		// 默认将第一个客户筛选为选中
		chanceInfos.get(0).setIsSelect(true);
		leftAdapter.setChanceInfos(chanceInfos);
		leftListView.setAdapter(leftAdapter);
		rightAdapter.setChanceInfo(chanceInfos.get(0));
		leftListView.setOnItemClickListener(new ChanceLeftClickListener(this));
		rightListView.setAdapter(rightAdapter);
		rightListView.setOnItemClickListener(new ChanceRightClickListener(this));
		leftListView.setSelection(0);
		TextView resetBtn = (TextView) view.findViewById(R.id.customer_reset);
		resetBtn.setOnClickListener(this);
		TextView sureBtn = (TextView) view.findViewById(R.id.customer_sure);
		sureBtn.setOnClickListener(this);

		RelativeLayout relativeLayout = (RelativeLayout) view
				.findViewById(R.id.bottom_view);
		// Clicks on the bottom view go to onClick but match neither button id, so they do nothing.
		relativeLayout.setOnClickListener(this);
	}
}
