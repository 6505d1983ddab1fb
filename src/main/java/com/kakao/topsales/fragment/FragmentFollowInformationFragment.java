/*
 * Shows the follow-up records of one customer and offers a button that opens the follow-up editor.
 * The customer and a type string come in through the arguments. onResume refetches up to 100
 * records, and handleMessage either hands them to the adapter or shows an empty-state message.
 * Role flag 3 combined with status "I" and type code "W" leaves the add button without a listener
 * and greys it while the list is empty. Role flags 1, 2 and 6 hide the button, and so does type
 * "1".
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityCustomerFollow;
import com.kakao.topsales.adapter.FollowInformationAdapter;
import com.kakao.topsales.config.UserCache;
import com.kakao.topsales.proxy.HttpProxy;
import com.kakao.topsales.utils.ConfigMe;
import com.kakao.topsales.utils.SystemUtils;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.FollowList;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.Application.AppProfile;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

/**
 * 跟进信息
 *
 * @param <T>
 */
public class FragmentFollowInformationFragment<T> extends BaseFragment
		implements View.OnClickListener {

	private ListView listViewFollowInformation;
	private RelativeLayout follow_information_view;
	private TextView line;
	private FollowInformationAdapter adapter;
	private Button mButton;
	private Button btnAddFollow;
	private Customer customer;
	private TextView empty;
	/**
	 * Read from the arguments; the value "1" hides the add button.
	 */
	private String type;

	/**
	 * The parameter holds the whole Customer, serialized under the key customerKid.
	 */
	public static FragmentFollowInformationFragment newInstance(
			Customer customerKid,String type) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("customerKid", customerKid);
		bundle.putSerializable("type", type);

		FragmentFollowInformationFragment fragmentFollowInformationFragment = new FragmentFollowInformationFragment();
		fragmentFollowInformationFragment.setArguments(bundle);
		return fragmentFollowInformationFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments customer stays null, and initView, onResume and
			// getCustomFollowInfo all dereference it.
			customer = (Customer) bundle.getSerializable("customerKid");
			type=bundle.getString("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	/**获取跟进信息*/
	public void getCustomFollowInfo() {
		
		HashMap<String, String> map = new HashMap<String, String>();
		// The building comes from SystemUtils rather than UserCache, and only one page of 100 is
		// requested, so records past 100 are not fetched.
		map.put("buildingKid", SystemUtils.getBuilding().getKid()+"");
		map.put("pageIndex", "1");
		map.put("pageSize", "100");
		map.put("customerKid", customer.getKid()+"");
		
		HttpRequestSender utils = new HttpRequestSender(context, 
				map, HttpRequest.HttpMethod.GET,ConfigMe.getInstance().url_getCustomFollowListPage,
				R.id.get_custom_follow_list_page, handler, new TypeToken<KResponseResult<FollowList>>(){}.getType());
		utils.setShowLoading(false);
		HttpProxy proxy = new HttpProxy(utils, map,context);
		proxy.httpRequest();
	}

	public FragmentFollowInformationFragment() {
	}

	@Override
	public int loadView() {

		return R.layout.fragment_follow_information;
	}

	@Override
	public void initView(View view) {
		listViewFollowInformation = (ListView) view
				.findViewById(R.id.listView_follow_information);

		mButton = (Button) view.findViewById(R.id.btn_add_customer);
		
		//带看确认客户不能添加跟进
		if(!(UserCache.getInstance().getUser().getF_RoleModuleFlag() == 3 
				&& "I".equals(customer.getF_CustomStatus()) 
				&& "W".equals(customer.getF_TypeCode()))){

			// In the role 3, "I", "W" case the button gets no listener, so taps do nothing.
			mButton.setOnClickListener(this);
		}

		adapter = new FollowInformationAdapter(context, handler);
		listViewFollowInformation.setAdapter(adapter);
		//角色为1、2、6时不显示添加跟进按钮
		TopsUsers user =UserCache.getInstance().getUser();
		if(user != null && (user.getF_RoleModuleFlag()==2 ||user.getF_RoleModuleFlag()==1) || user.getF_RoleModuleFlag()==6){
			view.findViewById(R.id.btn_add_customer).setVisibility(View.GONE);
		}

		line = (TextView) view.findViewById(R.id.line_view);
		empty = (TextView) view.findViewById(R.id.follow_empty_view);

		follow_information_view = (RelativeLayout) view
				.findViewById(R.id.follow_information_view);
		// Type "1" hides the button whatever the role.
		if("1".equals(type)){
			mButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void setListener() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		// This check runs before the new fetch, so it sees the adapter rows from the previous
		// load; on the first resume the adapter is empty and the hint is set.
		if (UserCache.getInstance().getUser().getF_RoleModuleFlag() == 3
				&& "I".equals(customer.getF_CustomStatus())
				&& "W".equals(customer.getF_TypeCode())) {
			if (adapter.getCount() == 0) {
				empty.setText("带看成功可跟进客户");
				
				mButton.setTextColor(getResources().getColor(R.color.kk_text_ban_db));
				mButton.setBackgroundResource(R.drawable.submit_btn_gray_bg);

			}
		}

		// Refetches on every resume, so returning from the follow-up editor shows new entries.
		getCustomFollowInfo();
		super.onResume();
	}

	@Override
	public void onReceive(BaseResponse message) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_add_customer:
			// Proceeds only when the host activity is ActivityCustomerDetails; the editor gets the
			// whole customer under mCustomer with request code 0.
			ActivityCustomerDetails activityCustomerDetails = (ActivityCustomerDetails) getActivity();
			if (activityCustomerDetails != null) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ActivityCustomerFollow.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mCustomer", customer);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.get_custom_follow_list_page:
			KResponseResult responseResult = (KResponseResult) msg.obj;
			// Only a zero code is handled; other codes leave the view as it was.
			if (responseResult.getCode()==0) {
				FollowList followList = (FollowList) responseResult.getData();
				// Non-empty results clear the empty-state text and icon, show the divider line and
				// pass the records to the adapter through clearTo.
				if(followList != null && followList.getRecords() != null && followList.getRecords().size() > 0) {
					
					empty.setText("");
					empty.setCompoundDrawables(null, null, null, null);
					line.setVisibility(View.VISIBLE);

					adapter.clearTo(followList.getRecords());
				}else{
					// An empty reply keeps any rows already shown. The empty message appears only
					// when the adapter has no rows, and not for role 3 customers that are either
					// status "I" with type "W" or marked come-look, whose hint from onResume
					// stays.
					if(adapter.getCount() == 0){

						if( !(UserCache.getInstance().getUser().getF_RoleModuleFlag() == 3 
								&& ("I".equals(customer.getF_CustomStatus())
								&& "W".equals(customer.getF_TypeCode())
								|| customer.isComeLook()))){

							
							empty.setText("暂无跟进信息");
							Drawable drawable = AppProfile.getContext().getResources().getDrawable(R.drawable.ico_no_follow_up);
							// setCompoundDrawables draws nothing unless bounds are set, so the
							// icon is sized to its minimum width and height before it is placed
							// above the text.
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							empty.setCompoundDrawables(null, drawable, null, null);
							empty.setCompoundDrawablePadding(5);
						}
					}
				}
			}

			break;
		default:
			break;
		}
		return false;
	}
}
