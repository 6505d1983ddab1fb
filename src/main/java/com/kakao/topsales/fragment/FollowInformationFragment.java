/*
 * Shows a customer's follow-up records and, for some users and customers, a button to add one.
 * initViews reads the customer and type from the arguments, decides whether the add area is shown
 * and creates the adapter. Each onResume requests the records over HTTP; the parsed response
 * arrives in handleMessage, which fills the list or shows an empty-state message. The add button
 * opens the follow-up activity with this customer.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.activity.ActivityCustomerDetails;
import com.kakao.topsales.activity.ActivityCustomerFollow;
import com.kakao.topsales.adapter.FollowInfoAdapter;
import com.kakao.topsales.request.ApiRequestBuilder;
import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.ui.ApiUrls;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.view.ExactListView;
import com.kakao.topsales.vo.Customer;
import com.kakao.topsales.vo.FollowList;
import com.kakao.topsales.vo.TopsUsers;
import com.lidroid.xutils.XApplication;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.util.PreferenceHelper;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.util.HashMap;

public class FollowInformationFragment<T> extends BaseFragment implements android.view.View.OnClickListener {

    private TextView emptyView;
    private LinearLayout addFollowLayout;
    private ExactListView followListView;
    /**
     * Comes from the arguments and must be present, since initViews, onResume and loadFollowList
     * all read it.
     */
    private Customer customer;
    private FollowInfoAdapter followAdapter;
    /**
     * A type of "1" always hides the add area.
     */
    private String type;
    private Button addFollowButton;
    private View dividerView;

    public FollowInformationFragment() {
    }

    /**
     * Stores the customer and type as arguments; initViews reads both back.
     */
    public static FollowInformationFragment newInstance(Customer customer, String type) {
        Bundle args = new Bundle();
        args.putSerializable("customerKid", customer);
        args.putSerializable("type", type);
        FollowInformationFragment fragment = new FollowInformationFragment<>();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case R.id.get_custom_follow_list_page:
                // loadFollowList's request posts its parsed result under this what value; code 0
                // means success, and other codes change nothing.
                KResponseResult<FollowList> kresponseresult = (KResponseResult) message.obj;
                if (kresponseresult.getCode() == 0) {
                    FollowList followList = (FollowList) kresponseresult.getData();
                    // Non-empty records replace the list and clear the empty-state text and icon.
                    if (followList != null && followList.getRecords() != null && followList.getRecords().size() > 0) {
                        emptyView.setText("");
                        emptyView.setCompoundDrawables(null, null, null, null);
                        dividerView.setVisibility(View.VISIBLE);
                        followAdapter.resetItems(followList.getRecords());
                    } else if (followAdapter.getCount() == 0 && (
                            SessionCache.getInstance().getUser().getF_RoleModuleFlag() != 3 ||
                                    ((!"I".equals(customer.getF_CustomStatus()) || !"W".equals(customer.getF_TypeCode())) &&
                                    !customer.isComeLook()))) {
                        // Empty results show the no-follow-up message only while the list is still
                        // empty. For users other than role flag 3 it always shows; for flag 3 it
                        // shows only if the customer is not both status "I" and type "W" and
                        // isComeLook is false. Example: flag 3 with "I" and "W" makes the
                        // condition false and keeps the hint set in onResume.
                        emptyView.setText("暂无跟进信息");
                        Drawable drawable = XApplication.getContext().getResources().getDrawable(R.drawable.ico_no_follow_up);
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its natural size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        emptyView.setCompoundDrawables(null, drawable, null, null);
                        emptyView.setCompoundDrawablePadding(3);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_information;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(View view) {
        // The arguments must hold the customer, since the role checks below and the list request
        // read it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customer = (Customer) bundle.getSerializable("customerKid");
            type = bundle.getString("type");
        }
        followListView = (ExactListView) view.findViewById(R.id.listView_follow_information);
        addFollowLayout = (LinearLayout) view.findViewById(R.id.linear_add_follow);
        addFollowButton = (Button) view.findViewById(R.id.btn_add_follow);
        dividerView = (View) view.findViewById(R.id.line_view);
        // Only role flag 3 can see the add area, and only for a customer with status "T" and type
        // "A", "T" or "R", or type "W" when the stored "iscomelook" preference is 0; the click
        // listener is attached only in that case.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3) {
            if ("T".equals(customer.getF_CustomStatus())) {
                if ("A".equals(customer.getF_TypeCode()) || "T".equals(customer.getF_TypeCode())
                        || "R".equals(customer.getF_TypeCode())
                        || ("W".equals(customer.getF_TypeCode()) && PreferenceHelper.getInstance().getInt("iscomelook", -1) == 0)
                        ) {
                    addFollowLayout.setVisibility(View.VISIBLE);
                    addFollowButton.setOnClickListener(this);
                } else {
                    addFollowLayout.setVisibility(View.GONE);
                }

            } else {
                addFollowLayout.setVisibility(View.GONE);
            }
        } else {
            addFollowLayout.setVisibility(View.GONE);
        }

        followAdapter = new FollowInfoAdapter(context, handler);
        followListView.setAdapter(followAdapter);
        // Role flags 1, 2 and 6 hide the add area.
        TopsUsers topsUser = SessionCache.getInstance().getUser();
        if (topsUser != null) {
            int roleModuleFlag = topsUser.getF_RoleModuleFlag();
            if (roleModuleFlag == 2 || roleModuleFlag == 1 || roleModuleFlag == 6) {
                addFollowLayout.setVisibility(View.GONE);
            }
        }

        emptyView = (TextView) view.findViewById(R.id.follow_empty_view);
        // Type "1" hides the add area whatever the role.
        if ("1".equals(type)) {
            addFollowLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_follow) {
            // Opens nothing when the fragment is detached; the cast requires the host to be
            // ActivityCustomerDetails.
            ActivityCustomerDetails activity = (ActivityCustomerDetails) getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivityCustomerFollow.class);
            Bundle bundle = new Bundle();
            // The follow-up screen receives the customer under "trCustomer"; the list reloads on
            // the next onResume.
            bundle.putSerializable("trCustomer", customer);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }

    }

    @Override
    public void onResponse(BaseResponse response) {
    }

    @Override
    public void onResume() {
        // A role-3 user viewing a status "I", type "W" customer with no records yet gets a hint
        // and a greyed button; handleMessage leaves this hint in place for that case.
        if (SessionCache.getInstance().getUser().getF_RoleModuleFlag() == 3 && "I".equals(customer.getF_CustomStatus()) && "W".equals(customer.getF_TypeCode()) && followAdapter.getCount() == 0) {
            emptyView.setText("带看成功可跟进客户");
            addFollowButton.setTextColor(getResources().getColor(R.color.kk_text_ban_db));
            addFollowButton.setBackgroundResource(R.drawable.submit_btn_gray_bg);
        }
        // Reloads on every resume, so records added on the follow-up screen appear when the user
        // returns.
        loadFollowList();
        super.onResume();
    }

    /**
     * Requests a single page of at most 100 follow-ups for this customer in the current building;
     * the result reaches handleMessage under get_custom_follow_list_page.
     */
    public void loadFollowList() {
        HashMap hashMap = new HashMap();
        // Ids are sent as strings by concatenating them with an empty string.
        hashMap.put("buildingKid", "" + AppUtils.getCurrentBuilding().getKid());
        hashMap.put("pageIndex", "1");
        hashMap.put("pageSize", "100");
        hashMap.put("customerKid", "" + customer.getKid());
        // The type token supplies the full generic type KResponseResult<FollowList> for the
        // response.
        HttpRequestSender httpRequestSender = new HttpRequestSender(context, hashMap,
                HttpRequest.HttpMethod.GET, ApiUrls.getInstance().customFollowListUrl,
                R.id.get_custom_follow_list_page, handler,
                (new FollowListTypeToken(this)).getType());
        // No loading dialog when the records reload on resume.
        httpRequestSender.setShowLoading(false);
        // The request goes out through ApiRequestBuilder with the same parameter map.
        new ApiRequestBuilder(httpRequestSender, hashMap, context).postStoredParams();
    }

    @Override
    public void setupListeners() {
    }

}
