/*
 * Shows and edits a customer's opportunity (chance) info for one of two types, phone-in
 * (TYPE_PHONE) or visit (TYPE_COME). initData reads the Customer from the arguments, picks the
 * type and posts a load request; the reply returns to handleMessage as get_chance_info. There it
 * is split by splitChanceInfos into per-type lists and filtered by getRequiredChanceInfos into the
 * list adapter. Tapping the add row opens ActivityOpportunityInformationNew with the current
 * type's list. Its result replaces that list, refreshes the adapter and calls submitChanceInfo,
 * which builds JSON from the adapter's items and posts it.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityOpportunityInformationNew;
import com.kakao.topsales.adapter.ChanceAdapter;
import com.kakao.topsales.adapter.ChanceFlowAdapter;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.popup.MultiSelectDialog;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.view.ExactListView;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.kakao.topsales.vo.ChanceJson;
import com.kakao.topsales.vo.Customer;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机会信息：1.机会信息 2.添加机会详情 3.修改机会信息 4.获取机会信息的项
 */
public class ChanceInfoFragment extends BaseFragment implements
		View.OnClickListener {
	// 机会类型 ：来电
	public static String TYPE_PHONE = "1";
	// 机会类型：来访
	public static String TYPE_COME = "2";

	private ExactListView listChance;
	private Customer customer;
	String chanceType = TYPE_PHONE;
	private RelativeLayout rlAddInformation,rlInformation;
	/**
	 * Both per-type lists stay null until the first successful get_chance_info reply or editor
	 * result; while a list is null, getRequiredChanceInfos returns null for its type and
	 * selectChanceType leaves the adapter alone.
	 */
	private List<ChanceInfo> phoneChanceInfos;
	private List<ChanceInfo> comeChanceInfos;

	ChanceAdapter chanceInfoAdapter;
	private List<ChanceInfo> chanceInfoList;
	List<ChanceItem> chanceItems;
	int customerCode = 0;
	MultiSelectDialog chanceLoader;
	ChanceFlowAdapter chanceAdapter;

	/**
	 * The Customer object goes under the "customerKid" key, which initData reads back as a
	 * Customer, and the code under "customer_code".
	 */
	public static ChanceInfoFragment newInstance(Customer customer,
			String customerKid, int customerCode) {
		ChanceInfoFragment chanceInfoFragment = new ChanceInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("customerKid", customer);
		bundle.putString("kid", customerKid);
		bundle.putInt("customer_code", customerCode);
		chanceInfoFragment.setArguments(bundle);
		return chanceInfoFragment;
	}


	/**
	 * Builds the list the adapter shows for a type. As a side effect, any info with at least one
	 * selected item is flagged required for that type on the shared object. Then only required
	 * infos with a non-empty item value are kept, so an info that is neither selected nor already
	 * required is dropped. It returns null rather than an empty list when the type's list is not
	 * loaded yet. Any type other than TYPE_COME counts as phone.
	 */
	public List<ChanceInfo> getRequiredChanceInfos(String chanceType) {
		List<ChanceInfo> chances = new ArrayList<ChanceInfo>();
		if (chanceType.equals(ChanceInfoFragment.TYPE_COME)) {
			if (comeChanceInfos == null)
				return null;
			for (ChanceInfo chanceInfo : comeChanceInfos) {
				List<ChanceItem> items = chanceInfo.getChanceItemList();
				for (ChanceItem chanceItem : items) {
					if (chanceItem.isSelect()) {
						chanceInfo.setF_IsComeRequired(true);
					}
				}
				if (chanceInfo.isF_IsComeRequired()) {
					String itemValue = chanceInfo.getChanceItemValue();
					if (!StringUtil.isEmpty(itemValue)) {
						chances.add(chanceInfo);
					}
				}
			}
		} else {
			if (phoneChanceInfos == null)
				return null;
			for (ChanceInfo chanceInfo : phoneChanceInfos) {
				List<ChanceItem> items = chanceInfo.getChanceItemList();
				for (ChanceItem chanceItem : items) {
					if (chanceItem.isSelect()) {
						chanceInfo.setF_IsPhoneRequired(true);
					}
				}
				if (chanceInfo.isF_IsPhoneRequired()) {
					String itemValue = chanceInfo.getChanceItemValue();
					if (!StringUtil.isEmpty(itemValue)) {
						chances.add(chanceInfo);
					}
				}
			}
		}
		return chances;
	}

	/**
	 * 通过客户中的类型改变 来电或来访
	 * 
	 * @param chanceType
	 */
	public void selectChanceType(String chanceType) {
		// Only the exact name "来电" selects phone; any other non-empty name selects the visit type,
		// and an empty name changes nothing.
		if (!StringUtil.isEmpty(chanceType)) {
			if (chanceType.equals("来电")) {
				this.chanceType = TYPE_PHONE;
				if (phoneChanceInfos != null) {
					List<ChanceInfo> chances = getRequiredChanceInfos(this.chanceType);
					chanceInfoAdapter.resetItems(chances);
				}
			} else {
				if (comeChanceInfos != null) {
					List<ChanceInfo> chances = getRequiredChanceInfos(TYPE_COME);
					chanceInfoAdapter.resetItems(chances);
				}
				this.chanceType = TYPE_COME;
			}
		}
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			customer = (Customer) bundle.getSerializable("customerKid");
			customerCode = bundle.getInt("customer_code");
			// Type code "R" starts as phone and any other code as visit; initChanceItems runs next
			// and overrides this when the type name is "来电" or "来访". The calls below read
			// customer, so the fragment needs the arguments set by newInstance.
			if (customer.getF_TypeCode().equals("R")) {
				chanceType = TYPE_PHONE;
			} else {
				chanceType = TYPE_COME;
			}
		}
		initChanceItems();
		loadChanceInfo(); // 加载机会项
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_chance_info;
	}

	@Override
	public void initView(View rootView) {
		listChance = (ExactListView) rootView.findViewById(R.id.lv_chance);
		// handleMessage, onActivityResult and buildChanceInfoJson all use this adapter, so
		// initView must run before any reply arrives.
		chanceInfoAdapter = new ChanceAdapter(context, handler);
		listChance.setAdapter(chanceInfoAdapter);
		rlAddInformation = (RelativeLayout) rootView.findViewById(R.id.rl_add_information);
		rlAddInformation.setOnClickListener(this);
		rlInformation = (RelativeLayout) rootView.findViewById(R.id.rl_information);
		// Role flags 2, 1 and 6 hide the information row; for any other role the row takes focus,
		// in touch mode too.
		if(SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 2
				|| SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 1
				|| SessionCache.getInstance().getUser().getF_RoleModuleFlag() ==6 ){
			rlInformation.setVisibility(View.GONE);
			
		}else {
			rlInformation.setFocusable(true);
			rlInformation.setFocusableInTouchMode(true);
			rlInformation.requestFocus();
			rlInformation.requestFocusFromTouch();
		}	
		// initListener attaches ChanceSelectionHandler to this dialog, so it must run after
		// initView.
		chanceLoader = new MultiSelectDialog(getActivity());
		chanceAdapter = new ChanceFlowAdapter(context, handler);
		chanceLoader.setAdapter(chanceAdapter);
	}

	/**
	 * Rebuilds both per-type lists from the full reply, keeping only infos flagged for app
	 * display. One info can land in both lists, and the lists hold the same ChanceInfo objects as
	 * chanceInfoList, so flags set later by getRequiredChanceInfos show in each.
	 */
	public void splitChanceInfos(List<ChanceInfo> chanceInfoList) {
		comeChanceInfos = new ArrayList<ChanceInfo>();
		phoneChanceInfos = new ArrayList<ChanceInfo>();

		for (ChanceInfo chanceInfo : chanceInfoList) {
			if (chanceInfo.isF_IsComeShow() && chanceInfo.isF_IsAppShow()) {
				comeChanceInfos.add(chanceInfo);
			}
			if (chanceInfo.isF_IsPhoneShow() && chanceInfo.isF_IsAppShow()) {
				phoneChanceInfos.add(chanceInfo);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Each case casts msg.obj to KResponseResult and treats code 0 as success; the method
		// always returns false.
		KResponseResult result;
		switch (msg.what) {
		case R.id.do_add_customer:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				ToastUtil.showToast(context, "增加用户成功");
			} else {
				ToastUtil.showToast(context, "增加用户失败");
			}

			break;

		case R.id.get_customer_info_detail:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				// The detail reply's type name is copied onto the held customer and switches the
				// shown list between phone and visit.
				Customer cus = (Customer) result.getData();
				customer.setTypeName(cus.getTypeName());
				selectChanceType(cus.getTypeName());
			}

			break;

		case R.id.get_chance_info:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				chanceInfoList = (List<ChanceInfo>) result.getData();
				splitChanceInfos(chanceInfoList);
				List<ChanceInfo> chances = getRequiredChanceInfos(chanceType);
				chanceInfoAdapter.resetItems(chances);
			}
			break;

		case R.id.change_customer_chanceInfo:
			result = (KResponseResult) msg.obj;
			if (result.getCode() == 0) {
				ToastUtil.showToast(context, "修改机会信息成功");
			} else {
				ToastUtil.showToast(context, "修改机会信息失败");
			}
			break;
		}
		return false;
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
	}

	@Override
	public void initListener() {
		listChance.setOnItemClickListener(new ChanceListItemClickListener(this));
		chanceLoader.setListener(new ChanceSelectionHandler(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 100 and 101 match the ones onClick uses for phone and visit. The adapter
		// is reset before submitChanceInfo because buildChanceInfoJson reads the adapter's items.
		// submitChanceInfo serialises for the current chanceType, not for the request code.
		if (resultCode == getActivity().RESULT_OK) {
			// 来电机会信息编辑返回，调用修改机会信息API
			if (requestCode == 100) {
				phoneChanceInfos = (List<ChanceInfo>) data.getSerializableExtra("chanceinfo");
				List<ChanceInfo> chances = getRequiredChanceInfos(ChanceInfoFragment.TYPE_PHONE);
				chanceInfoAdapter.resetItems(chances);
				submitChanceInfo();
			}
			// 来访机会信息编辑返回，调用修改机会信息API
			else if (requestCode == 101) {
				comeChanceInfos = (List<ChanceInfo>) data.getSerializableExtra("chanceinfo");
				List<ChanceInfo> chances = getRequiredChanceInfos(ChanceInfoFragment.TYPE_COME);
				chanceInfoAdapter.resetItems(chances);
				submitChanceInfo();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add_information:
			// Status "P" and type code "W" each stop with a toast, checked in that order.
			if ("P".equals(customer.getF_CustomStatus())) {
				ToastUtil.showToast(context, "认领后才可操作");
				return;
			}
			//带看状态不可操作
			if ("W".equals(customer.getF_TypeCode())) {
				ToastUtil.showToast(context, "带看后才可操作");
				return;
			}
			// Only status "T" with type code "A", "T" or "R" and a loaded chanceInfoList opens the
			// editor; any other combination does nothing, and an empty list for the current type
			// shows a toast instead.
			if ("T".equals(customer.getF_CustomStatus())&& ("A".equals(customer.getF_TypeCode())||"T".equals(customer.getF_TypeCode())||"R".equals(customer.getF_TypeCode()))&& chanceInfoList != null) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ActivityOpportunityInformationNew.class);
				if (chanceType.equals(TYPE_PHONE)) {
					if (phoneChanceInfos != null && phoneChanceInfos.size() > 0) {
						intent.putExtra("chanceinfo", (Serializable)phoneChanceInfos);
						intent.putExtra("type", "phone");
						startActivityForResult(intent, 100);
						} else 
								ToastUtil.showToast(context, "暂无机会信息");
				} else 
					if (comeChanceInfos != null && comeChanceInfos.size() > 0) {
					intent.putExtra("chanceinfo",(Serializable)comeChanceInfos);
					intent.putExtra("type", "come");
					startActivityForResult(intent, 101);
					} else
							ToastUtil.showToast(context, "暂无机会信息");
			}
			break;
		}
		
	}

	
	/**
	 * Posts the building kid, customer kid and the selection JSON; the reply returns as
	 * change_customer_chanceInfo and shows as a toast. When buildChanceInfoJson returns null it
	 * has already shown a toast, and nothing is sent.
	 */
	public void submitChanceInfo() {
		Map<String, String> filters = new HashMap<String, String>();
		filters.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		filters.put("customerKid", "" + customer.getKid());

		String chanceInfoJSon = buildChanceInfoJson(chanceType);
		if (chanceInfoJSon == null) {
			return;
		}

		filters.put("chanceInfos", chanceInfoJSon);

		HttpRequestSender booleanSender = new HttpRequestSender(context, filters,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().changeChanceInfoUrl,
				R.id.change_customer_chanceInfo, handler,
				new BooleanResultType(this).getType());
		booleanSender.setShowLoading(true);
		ApiRequestBuilder chanceRequester = new ApiRequestBuilder(booleanSender, filters, context);
		chanceRequester.postStoredParams();
	}

	/**
	 * The reply is parsed with ChanceListType and delivered to handleMessage as get_chance_info.
	 */
	public void loadChanceInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		params.put("customerKid", "" + customer.getKid());
		HttpRequestSender chanceSender = new HttpRequestSender(context, params,
				HttpRequest.HttpMethod.POST, ApiUrls.getInstance().chanceInfoUrl, R.id.get_chance_info, handler,
				new ChanceListType(this).getType());
		chanceSender.setShowLoading(true);
		ApiRequestBuilder chanceRequester = new ApiRequestBuilder(chanceSender,
				params, context);
		chanceRequester.postStoredParams();
	}

	/**
	 * Walks the adapter's items shown in the app for the given type. Each selected ChanceItem
	 * becomes one pair of info kid and item kid, so info 5 with items 7 and 9 selected yields
	 * ("5","7") and ("5","9"). An info required for the type with no selected item toasts "请填写"
	 * plus its title and returns null, ending the build.
	 */
	private String buildChanceInfoJson(String type) {
		List<ChanceJson> jsons = new ArrayList<ChanceJson>();
		List<ChanceInfo> chanceInfos = chanceInfoAdapter.getItems();
		for (ChanceInfo chanceInfo : chanceInfos) {
			if (type.equals(ChanceInfoFragment.TYPE_PHONE)
					&& chanceInfo.isF_IsPhoneShow()
					&& chanceInfo.isF_IsAppShow()) {
				List<ChanceItem> items = chanceInfo.getChanceItemList();
				boolean isRequired = chanceInfo.isF_IsPhoneRequired();
				for (ChanceItem chanceItem : items) {
					if (chanceItem.isSelect()) {
						ChanceJson json = new ChanceJson(chanceInfo.getKid()
								+ "", chanceItem.getKid() + "");
						jsons.add(json);
						isRequired = false;
					}
				}
				if (isRequired) {
					ToastUtil.showToast(getActivity(), "请填写" + chanceInfo.getF_Title());
					return null;
				}

			} else if (type.equals(ChanceInfoFragment.TYPE_COME)
					&& chanceInfo.isF_IsComeShow()
					&& chanceInfo.isF_IsAppShow()) {
				List<ChanceItem> items = chanceInfo.getChanceItemList();
				boolean isRequired = chanceInfo.isF_IsComeRequired();
				for (ChanceItem chanceItem : items) {
					if (chanceItem.isSelect()) {
						ChanceJson json = new ChanceJson(chanceInfo.getKid()
								+ "", chanceItem.getKid() + "");
						jsons.add(json);
						isRequired = false;
					}
				}
				if (isRequired) {
					ToastUtil.showToast(getActivity(), "请填写" + chanceInfo.getF_Title());
					return null;
				}
			}
		}

		return ResponseParser.toJson(jsons);
	}

	/**
	 * With no type name both choices are offered, kid 0 "来电" as default and kid 1 "来访". A name of
	 * "来电" or "来访" offers only that choice and fixes chanceType; any other name leaves the list
	 * empty and chanceType unchanged.
	 */
	public void initChanceItems() {
		chanceItems = new ArrayList<ChanceItem>();
		if (customer.getTypeName() == null || customer.getTypeName().length() < 1) {
			ChanceItem chanceItem = new ChanceItem();
			chanceItem.setKid(0);
			chanceItem.setF_Title("来电");
			chanceItem.setF_IsDefault(true);
			chanceItems.add(chanceItem);

			ChanceItem chanceItem2 = new ChanceItem();
			chanceItem2.setKid(1);
			chanceItem2.setF_Title("来访");
			chanceItem2.setF_IsDefault(false);
			chanceItems.add(chanceItem2);
		} else {
			if (customer.getTypeName().equals("来电")) {
				chanceType = TYPE_PHONE;
				ChanceItem chanceItem = new ChanceItem();
				chanceItem.setKid(0);
				chanceItem.setF_Title("来电");
				chanceItem.setF_IsDefault(true);
				chanceItems.add(chanceItem);
			} else if (customer.getTypeName().equals("来访")) {
				chanceType = TYPE_COME;
				ChanceItem chanceItem2 = new ChanceItem();
				chanceItem2.setKid(1);
				chanceItem2.setF_Title("来访");
				chanceItem2.setF_IsDefault(false);
				chanceItems.add(chanceItem2);
			}
		}
	}
	
}
