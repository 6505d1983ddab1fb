/*
 * Shows a pull-to-refresh list of customers in which the user ticks rows and then moves them (type
 * "remove") or claims them (type "get") in one batch request. initData reads filter extras from
 * the intent, loads the first page, and sets the title and button text by type. onItemClick keeps
 * selectedKids in step with each Customer's listSelected flag, and onClick sends the comma-joined
 * ids through transferCustomers or claimMoreCustomer. handleMessage routes results by message id:
 * list results feed onDataLoaded, and a successful batch removes the chosen rows from the adapter
 * and clears the selection.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakao.topsales.Base.TopsalesActivityAbsPullToReView;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerSortAdapter;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.WrapList;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.view.HeadBar;
import com.telnono.main.baseplatform.view.Intervalbutton;
import com.telnono.main.baseplatform.view.manager.LoadingLayout;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 移除客户 / 认领客户
 */
public class ActivityRemoveCustomer extends TopsalesActivityAbsPullToReView implements
		android.widget.AdapterView.OnItemClickListener {

	/**
	 * Starts as "Level", but initData overwrites it with the intent's "orderBy" extra. It is then
	 * passed to the adapter as its filter type and sent with every list request.
	 */
	private String orderBy = "Level";
	/**
	 * Ids of ticked customers, each the string form of Customer.getKid. It is kept in step with
	 * listSelected in onItemClick, read by getSelectedKids, and cleared after a successful batch
	 * and on a page-1 reload.
	 */
	List<String> selectedKids = new ArrayList<String>();
	private Intervalbutton confirmButton;
	private ListView customerListView;
	/**
	 * 按条件筛选客户
	 */
	private String chanceInfo = "";
	/**
	 * 根据指定用户筛选客户
	 */
	private String ownKids = "";
	/**
	 * 查询条件（JSON）
	 */
	private String queryString = "";

	/**
	 * Read from the "customer_code" extra (default 0) and sent as the "type" parameter. The values
	 * 0 and 4 also add cmdType "public" in loadCustomers.
	 */
	private int customerType;

	// remove 移除，get 认领
	private String type;

	/**
	 * Both batch message ids share one success path; only the toast text depends on type. A list
	 * result reaches onDataLoaded only if checkResult passes and the code is 0.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.get_customer_list:
			KResponseResult msgText = (KResponseResult) msg.obj;
			if (checkResult(msgText)) {
				if (msgText.getCode() == 0) {
					List<Customer> customers = ((WrapList) msgText.getData()).getRecords();
					onDataLoaded(customers);
				}
			} else {
				com.telnono.main.baseplatform.util.ToastUtil.showToast(context, "数据出错");
				return false;
			}
			break;
			case R.id.get_transfer_customer_public://移除公客
			case R.id.get_claim_more_customer: // 认领更多客户-公客
				KResponseResult claim = (KResponseResult) msg.obj;
				if (claim.getCode() == 0) {
					if(type.equals("remove")){
						com.telnono.main.baseplatform.util.ToastUtil.showToast(context, "转移成功");
					}else if(type.equals("get")){
						com.telnono.main.baseplatform.util.ToastUtil.showToast(context, "认领成功");
					}
					// Each selected id removes the first row whose kid matches, then breaks so j
					// never indexes past the shortened list. For example, selection ["12","30"]
					// drops those two rows and leaves the rest in order.
					if (adapter != null && adapter.getItems() != null
							&& adapter.getItems().size() > 0) {
						for (int i = 0; i < selectedKids.size(); i++) {
							for (int j = 0; j < adapter.getItems().size(); j++) {
								Customer cus = (Customer) adapter.getItems().get(j);
								if (selectedKids.get(i).equals(
										String.valueOf(cus.getKid()))) {
									adapter.getItems().remove(j);
									break;
								}
							}
						}
						adapter.notifyDataSetChanged();
						// The selection is cleared only inside this branch, that is, when the
						// adapter still had rows.
						selectedKids.clear();
					}
				}
				break;
		default:
			break;
		}

		return false;
	}

	@Override
	protected void initListener() {
		// The right header text becomes a cancel button, and the left text view is reused as a
		// "全选" (select all) button.
		headBar.setTvRight(getResources().getString(R.string.kk_cancel), getResources().getColor(R.color.color_4c4c4c),new RemoveCustomerBackListener(this));
		headBar.getLeftTextView().setText("全选");
		headBar.getLeftTextView().setTextColor(getResources().getColor(R.color.color_4c4c4c));
		headBar.getLeftTextView().setOnClickListener(new SelectAllClickListener(this));
	}

	@Override
	protected void initData() {
		// String extras pass through safeString, but type is stored as read, and the title, button
		// text and batch choice all compare against it.
		if(getIntent()!=null){
			customerType = getIntent().getIntExtra("customer_code", 0);
			chanceInfo = StringUtil.safeString(getIntent().getStringExtra("strChanceInfos"));
			ownKids = StringUtil.safeString(getIntent().getStringExtra("ownKids"));
			orderBy = StringUtil.safeString(getIntent().getStringExtra("orderBy"));
			queryString = StringUtil.safeString(getIntent().getStringExtra("queryString"));
			type = getIntent().getStringExtra("type");
		}
		((CustomerSortAdapter)adapter).setFilterType(orderBy);
		// The first load passes true so the loading dialog shows; pull-to-refresh goes
		// through requestData with false.
		loadCustomers(true);
		// Only "remove" and "get" change the title and button text; any other type leaves the
		// layout defaults.
		if(type.equals("remove")){
			headBar.setTitleTvString(getResources().getString(R.string.remove_customer));
			confirmButton.setText(getResources().getString(R.string.remove_go));
		}else if(type.equals("get")){
			headBar.setTitleTvString(getResources().getString(R.string.get_customer));
			confirmButton.setText(getResources().getString(R.string.get_go));
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

            case R.id.btn_allot:
                // With nothing ticked, no request is sent and a type-specific toast asks for a
                // selection.
                if (selectedKids.size() > 0) {
                    if (type.equals("remove")) {
                        transferCustomers();
                    } else if (type.equals("get")) {
                        claimMoreCustomer();
                    }
                } else {
                    if (type.equals("remove")) {
                        com.telnono.main.baseplatform.util.ToastUtil.showToast(this, "请选择移除的客户");
                    } else if (type.equals("get")) {
                        com.telnono.main.baseplatform.util.ToastUtil.showToast(this, "请选择认领的客户");
                    }
                }
                break;

            default:
                break;
        }

	}

	@Override
	protected void initView() {
		headBar = (HeadBar) this.findViewById(R.id.title_head);
		headBar.setBackBtnBg(false);
		confirmButton = (Intervalbutton) findViewById(R.id.btn_allot);
		confirmButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadLayout);
		customerListView = (ListView) listView.getRefreshableView();
			// The adapter shares this activity's handler, so adapter messages come back through
			// handleMessage.
			adapter = new CustomerSortAdapter(context, handler, true);
		customerListView.setAdapter(adapter);
		customerListView.setOnItemClickListener(this);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_allot);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list is updated from the old flag before the flag flips. For example, an unticked
		// customer with kid 7 adds "7", and its flag becomes true.
		Customer cus = (Customer) parent.getAdapter().getItem(position);
		if (cus.isListSelected()) {
			selectedKids.remove("" + cus.getKid());
		} else {
			selectedKids.add("" + cus.getKid());
		}
		cus.setListSelected(!cus.isListSelected());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void requestData() {
		// Page 1 means the list restarts, so every selection and row flag is reset before the
		// reload.
		if (pageIndex == 1) {
			selectedKids.clear();
			if (adapter != null && adapter.getItems() != null) {
				for (int i = 0; i < adapter.getItems().size(); i++) {
					((Customer) adapter.getItems().get(i)).setListSelected(false);
				}
				adapter.notifyDataSetChanged();
			}
		}
		loadCustomers(false);
	}

    /**
     * 获取选择的ID字符串
     */
	public String getSelectedKids() {
		// Joins ids with commas, for example ["5","9","12"] gives "5,9,12". An empty selection
		// gives an empty string.
		StringBuffer buffer = new StringBuffer();
		for (String kid : selectedKids) {
			if (buffer.toString().equals("")) {
				buffer.append(kid);
			} else {
				buffer.append("," + kid);
			}
		}
		return buffer.toString();
	}

    /**
     * 转移公客移除
     */
	public void transferCustomers() {
		// transferCustomers and claimMoreCustomer send the same two parameters and differ only in
		// URL, message id and response type.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerKids", getSelectedKids());
		map.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		HttpRequestSender sender = new HttpRequestSender(
				context,
				map,
				HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().transferCustomerPublicUrl,
				R.id.get_transfer_customer_public,
				handler,
				new RemoveCustomerStringTypeToken(ActivityRemoveCustomer.this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, map, context).postStoredParams();
	}

	/**
	 * 认领更多客户公客
	 */
	private void claimMoreCustomer() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerKids", getSelectedKids());
		map.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		HttpRequestSender sender = new HttpRequestSender(
				context,
				map,
				HttpRequest.HttpMethod.POST,
				ApiUrls.getInstance().claimMoreCustomerUrl,
				R.id.get_claim_more_customer,
				handler,
				new RemoveCustomerResultTypeToken(ActivityRemoveCustomer.this).getType());
		sender.setShowLoading(true);
		new ApiRequestBuilder(sender, map, context).postStoredParams();
	}
	    @Override
      public void receiveResponse(BaseResponse bean) {

      }
    /**
     * 加载客户
     */
	public void loadCustomers(boolean showNoNet) {
		// The map is raw because the merged queryString values are Objects, not Strings.
		HashMap map = new HashMap();
		map.put("customerName", "");
		map.put("phone", "");
		map.put("type", "" + customerType);
		if (customerType == 0 || customerType == 4) {
			map.put("cmdType", "public");
		}
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);

		map.put("chanceInfo", chanceInfo);
		map.put("ownKids", ownKids);

		// queryString is parsed as JSON into a map. Its keys are merged after ownKids, so they
		// override the earlier entries of the same name. buildingKid, orderBy and isRemoveCustomer
		// are put afterwards, so those three always win over it.
		HashMap<String, Object> mapQueryString = (HashMap<String, Object>) ResponseParser.fromJson(queryString,
				new RemoveCustomerMapTypeToken(ActivityRemoveCustomer.this).getType());
		// When parsing yields null, nothing is merged and only the fixed parameters are sent.
		if (mapQueryString != null) {
			for (String key : mapQueryString.keySet()) {
				map.put(key, mapQueryString.get(key));
			}
		}

		map.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
		map.put("orderBy", orderBy);
		map.put("isRemoveCustomer", "true");

		HttpRequestSender sender = new HttpRequestSender(
				context,
				map,
				HttpRequest.HttpMethod.GET,
				ApiUrls.getInstance().customerListUrl,
				R.id.get_customer_list,
				handler,
				new RemoveCustomerListTypeToken(ActivityRemoveCustomer.this).getType());
		// The loading dialog shows only for the first load; cache hits are never taken.
		sender.setShowLoading(showNoNet);
		sender.setCacheHit(false);
		new ApiRequestBuilder(sender, map, context).postStoredParams();
	}

}
