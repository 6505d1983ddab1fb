/*
 * Fills a side list with either static data categories or to-do filter counts, chosen by
 * filterType: 0 for static categories, 1 for trade process filters, 2 for money filters.
 * loadFilters clears the old data, detaches the adapter, records the type and posts the matching
 * request. handleMessage receives the reply under its own message id and installs a new adapter
 * built from it. buildTradeFilters and buildMoneyFilters turn the count objects into labelled
 * FilterTypeInfo entries. Header and item clicks go to listener classes that receive this
 * fragment.
 */
package com.kakao.topsales.fragment;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.FilterTypeAdapter2;
import com.kakao.topsales.adapter.StaticCategoryAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.StaticCategorie;
import com.kakao.topsales.vo.todo.FilterTypeInfo;
import com.kakao.topsales.vo.todo.FiltersInfo;
import com.kakao.topsales.vo.todo.MoneyTodoFiltersInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentAuditStaticData extends BaseFragment {
	public static String CATEGORY_KEY = "staticCategory";
	public static String CATEGORY_LIST_KEY = "staticCategoryList";
	public static String AUDIT_TYPE_KEY = "auditType";
	public static String AUDIT_POSITION_KEY = "AUDIT_POSITION";
	private RelativeLayout headerLayout;
	private ListView listView;
	private BaseAdapter listAdapter;
	List<StaticCategorie> staticCategories;
	List<FilterTypeInfo> moneyFilters;
	List<FilterTypeInfo> tradeFilters;
	/**
	 * Current list kind, set by loadFilters and compared in handleMessage so that replies for a
	 * kind no longer shown are dropped.
	 */
	int filterType = 0;

	@Override
	public void initData() {
		// Both filter lists are created once here; loadFilters clears them and the build methods
		// refill the same objects.
		moneyFilters = new ArrayList<FilterTypeInfo>();
		tradeFilters = new ArrayList<FilterTypeInfo>();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_audit_static_data;
	}

	@Override
	public void initView(View rootView) {
		headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_side_header);
		listView = (ListView) rootView.findViewById(R.id.lv_side_listview);
	}

	@Override
	public void initListener() {
		headerLayout
				.setOnClickListener(new AuditStaticDataDrawerClickListener(this));
		listView.setOnItemClickListener(new AuditItemClickListener(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The cast happens before the switch, so every message handled here must carry a
		// KResponseResult. Each successful response for the current filterType replaces the list adapter.
		KResponseResult auditStaticInfoResult = (KResponseResult) msg.obj;
		switch (msg.what) {
		/**
		 * 获取静态分类信息成功
		 */
		case R.id.get_broker_static_data_info:
			// A reply whose kind no longer matches filterType is ignored. For example, a static
			// data reply that arrives after loadFilters(2) is dropped, so only the latest
			// selection fills the list.
			if (auditStaticInfoResult.getCode() == 0 && filterType == 0) {
				staticCategories = (List<StaticCategorie>) auditStaticInfoResult
						.getData();

				listAdapter = new StaticCategoryAdapter(context,
						handler);
				listView.setAdapter(listAdapter);
				((StaticCategoryAdapter) listAdapter)
						.resetItems(staticCategories);
			}
			break;

		/**
		 * 获取代办中金额相关的所有Filters
		 */
		case R.id.get_money_todo_filter:
			// Money filters belong to filterType 2 and trade filters to 1, the reverse of the
			// order of the case labels.
			if (auditStaticInfoResult.getCode() == 0 && filterType == 2) {
				MoneyTodoFiltersInfo moneyFiltersInfo = (MoneyTodoFiltersInfo) auditStaticInfoResult
						.getData();
				listAdapter = new FilterTypeAdapter2(context,
						buildMoneyFilters(moneyFiltersInfo));
				listView.setAdapter(listAdapter);
			}
			break;

		/**
		 * 获取代办中流程相关的所有Filters
		 */
		case R.id.get_trade_todo_filter:
			if (auditStaticInfoResult.getCode() == 0 && filterType == 1) {
				FiltersInfo tradeFiltersInfos = (FiltersInfo) auditStaticInfoResult
						.getData();

				listAdapter = new FilterTypeAdapter2(context,
						buildTradeFilters(tradeFiltersInfos));
				listView.setAdapter(listAdapter);
			}
			break;
		}

		return false;
	}

	@Override
	public void onResponse(BaseResponse taskManagerInfo) {
	}

	/**
	 * Clearing the data and setting a null adapter first empties the list while the request runs.
	 * A filterType other than 0, 1 or 2 sends nothing and leaves the list empty.
	 */
	public void loadFilters(int filterType) {
		if (staticCategories != null) {
			staticCategories.clear();
		}
		if (moneyFilters != null) {
			moneyFilters.clear();
		}
		if (tradeFilters != null) {
			tradeFilters.clear();
		}
		listView.setAdapter(null);
		this.filterType = filterType;

		Map<String, String> filters = new HashMap<String, String>();
		HttpRequestSender filterSender = null;
		// Types 1 and 2 send the building kid under "buildingId", type 0 under "buildingKid".
		if (filterType > 0) {
			// 此接口字段不一致
			filters.clear();
			filters.put("buildingId",
					"" + AppUtils.getCurrentBuilding().getKid());

		} else {
			filters.clear();
			filters.put("buildingKid", ""
					+ AppUtils.getCurrentBuilding().getKid());

		}

		// Each case pairs a URL with the message id that handleMessage switches on and the Gson
		// type token used to parse the reply.
		switch (filterType) {
		case 0:
			filterSender = new HttpRequestSender(context,
					filters, HttpRequest.HttpMethod.POST,
					ApiUrls.getInstance().staticDataUrl,
					R.id.get_broker_static_data_info, handler,
					new StaticCategorieTypeToken(this)
							.getType());
			break;

		case 1:
			filterSender = new HttpRequestSender(context,
					filters, HttpRequest.HttpMethod.POST,
					ApiUrls.getInstance().tradeTodoFilterUrl,
					R.id.get_trade_todo_filter, handler,
					new FiltersInfoTypeToken(this).getType());
			break;

		case 2:
			filterSender = new HttpRequestSender(context,
					filters, HttpRequest.HttpMethod.POST,
					ApiUrls.getInstance().moneyTodoFilterUrl,
					R.id.get_money_todo_filter, handler,
					new MoneyTodoFiltersTypeToken(this).getType());
			break;
		}

		if (filterSender != null) {
			// No loading dialog while the to-do counts load.
			filterSender.setShowLoading(false);
			ApiRequestBuilder chanceRequester = new ApiRequestBuilder(
					filterSender, filters, context);
			chanceRequester.postStoredParams();
		}
	}

	/**
	 * 构建流程列表的相关filters
	 * 
	 * @param tradeFiltersInfos
	 * @return
	 */
	private List<FilterTypeInfo> buildTradeFilters(FiltersInfo tradeFiltersInfos) {
		// This clears and refills tradeFilters. Without an activity it
		// returns the list unchanged. Each resource string is a format pattern filled with one
		// count, for example the voucher count 4 is inserted as "4".
		if (tradeFiltersInfos != null && this.getActivity() != null) {
			tradeFilters.clear();
			// Adds twelve entries, each with its numeric code as the second argument. The display
			// order is voucher, pre-deal and deal (1–3), their back variants (11–13), the
			// transitions to pre-deal or deal (31, 41, 42), then the change variants (21–23).
			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_voucher), ""
					+ tradeFiltersInfos.getVoucher()), 1));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_pre_deal), ""
					+ tradeFiltersInfos.getPreDeal()), 2));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_deal), ""
					+ tradeFiltersInfos.getDeal()), 3));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_back_voucher), ""
					+ tradeFiltersInfos.getBackVoucher()), 11));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_back_pre_deal), ""
					+ tradeFiltersInfos.getBackPreDeal()), 12));

			tradeFilters
					.add(new FilterTypeInfo(String.format(
							this.getActivity().getResources()
									.getString(R.string.todo_back_deal), ""
									+ tradeFiltersInfos.getBackDeal()), 13));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_voucher2pre_deal), ""
					+ tradeFiltersInfos.getVoucher2PreDeal()), 31));
			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_voucher2deal), ""
					+ tradeFiltersInfos.getVoucher2Deal()), 41));
			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_pre_deal2deal), ""
					+ tradeFiltersInfos.getPreDeal2Deal()), 42));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_change_voucher), ""
					+ tradeFiltersInfos.getChangeVoucher()), 21));

			tradeFilters.add(new FilterTypeInfo(String.format(this
					.getActivity().getResources()
					.getString(R.string.todo_change_pre_deal), ""
					+ tradeFiltersInfos.getChangePreDeal()), 22));

			tradeFilters
					.add(new FilterTypeInfo(String.format(
							this.getActivity().getResources()
									.getString(R.string.todo_change_deal), ""
									+ tradeFiltersInfos.getChangeDeal()), 23));
		}

		return tradeFilters;
	}

	/**
	 * 获取资金代办中的相关filters
	 * 
	 * @param moneyFiltersInfo
	 * @return
	 */
	private List<FilterTypeInfo> buildMoneyFilters(
			MoneyTodoFiltersInfo moneyFiltersInfo) {
		// This also clears and refills the list. The entries carry the fund
		// audit types 到帐 (101) and 退款 (102). A null info returns the list as it is.
		if (moneyFiltersInfo != null && this.getActivity() != null) {
			moneyFilters.clear();
			// The arrival count comes first and the refund count second, each formatted into its
			// resource string.
			moneyFilters.add(new FilterTypeInfo(String.format(this
					.getResources().getString(R.string.todo_arrival_account),
					"" + moneyFiltersInfo.getArrivalAccount()), 101));
			moneyFilters.add(new FilterTypeInfo(String.format(this
					.getResources().getString(R.string.todo_refund_account), ""
					+ moneyFiltersInfo.getRefundAccount()), 102));
		}

		return moneyFilters;
	}
}
