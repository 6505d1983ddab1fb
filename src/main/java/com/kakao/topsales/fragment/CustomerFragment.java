/*
 * Lets the user pick customer filter options: the left list shows categories (ChanceInfo) and the
 * right list shows the items of the category selected there. onCreate keeps only the categories
 * flagged for app display, and initView selects the first one. Taps set isSelect flags on
 * categories and items and isCheck on the category, and both adapters are redrawn from those
 * flags. Reset and confirm are reported to the host activity through the OnCancleClickedListener
 * that onAttach takes from it; confirm sends the selected item kids as two joined strings.
 */
package com.kakao.topsales.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.CustomerLeftAdapter;
import com.kakao.topsales.adapter.CustomerRightAdapter;
import com.kakao.topsales.umeng.Event;
import com.kakao.topsales.umeng.EventStat;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户类型选择
 */
public class CustomerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Categories kept by selectChanceInfo; every selection change in this fragment is written onto
     * these objects.
     */
    private List<ChanceInfo> infoList;
    private ListView left;
    private ListView right;
    private CustomerLeftAdapter leftAdapter;
    private CustomerRightAdapter rightAdapter;
    private static final String INFO = "info";

    /**
     * The list is cast to Serializable to go into the bundle, so it must be a serializable type
     * such as ArrayList, or the cast throws.
     */
    public static CustomerFragment newInstance(List<ChanceInfo> infoList) {
        Bundle bundle = new Bundle();
        CustomerFragment fragment = new CustomerFragment();
        bundle.putSerializable(INFO, (Serializable) infoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The reset button calls clearClicked, and the confirm button calls onclicked with the joined
     * kid strings.
     */
    public interface OnCancleClickedListener {
        void clearClicked();
        void onclicked(String houseInfoKids, String serviceids);
    }

    private OnCancleClickedListener mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the interface, the exception is swallowed and
            // mCallback stays null. onClick still calls it unchecked on reset and confirm, so the
            // host activity must implement it.
            mCallback = (OnCancleClickedListener) activity;
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, infoList stays null and initView fails on its first access.
        if (bundle != null) {
            @SuppressWarnings("unchecked")
            List<ChanceInfo> info = (List<ChanceInfo>) bundle.getSerializable(INFO);
            selectChanceInfo(info);
        }
    }

    /**
     * Builds a new list holding only the categories whose isF_IsAppShow is true, in their original
     * order; for example, flags true, false, true keep the first and third. A null list throws.
     */
    public void selectChanceInfo(List<ChanceInfo> mInfos) {
        infoList = new ArrayList<>();
        for (ChanceInfo info : mInfos) {
            if (info.isF_IsAppShow()) {
                infoList.add(info);
            }
        }
    }

    @Override
    public int loadView() {
        return R.layout.custoner_choice_activity;
    }

    @Override
    public void initView(View view) {
        left = (ListView) view.findViewById(R.id.left_listview);
        right = (ListView) view.findViewById(R.id.right_listview);
        leftAdapter = new CustomerLeftAdapter(getActivity());
        rightAdapter = new CustomerRightAdapter(getActivity());
        // At least one shown category is required, since get(0) throws on an empty list. The first
        // category starts selected and fills the right list.
        infoList.get(0).setIsSelect(true);
        leftAdapter.setList(infoList);
        left.setAdapter(leftAdapter);
        rightAdapter.setList(infoList.get(0));
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The left list allows one selection: the tapped category is flagged, every other
                // one is cleared, and the right list is pointed at its items.
                for (int i = 0; i < infoList.size(); i++) {
                    if (i == position) {
                        infoList.get(i).setIsSelect(true);
                    } else {
                        infoList.get(i).setIsSelect(false);
                    }
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setList(infoList.get(position));
                rightAdapter.notifyDataSetChanged();
            }
        });
        right.setAdapter(rightAdapter);
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Item type 1 is single choice: the tapped item becomes the only selected one.
                // Other types toggle the tapped item. In both cases isCheck is set to 1 when
                // something is selected, and set back to 0 when a deselect leaves nothing selected.
                if (rightAdapter.getList().getF_ItemType() == 1) {
                    // The loop goes over every item so that all but the tapped one are cleared.
                    for (int i = 0; i < rightAdapter.getList().getChanceItemList().size(); i++) {
                        if (position == i) {
                            ((ChanceItem) rightAdapter.getItem(i)).setIsSelect(true);
                        } else {
                            ((ChanceItem) rightAdapter.getItem(i)).setIsSelect(false);
                        }
                        rightAdapter.getList().setIsCheck(1);
                    }
                } else {
                    for (int i = 0; i < rightAdapter.getList().getChanceItemList().size(); i++) {
                        if (position == i) {
                            if (((ChanceItem) rightAdapter.getItem(i)).isSelect()) {
                                ((ChanceItem) rightAdapter.getItem(i)).setIsSelect(false);
                                // After a deselect, the whole category is scanned for any
                                // remaining selection before isCheck is cleared.
                                boolean anySelected = false;
                                for (ChanceItem item : rightAdapter.getList().getChanceItemList()) {
                                    if (item.isSelect()) {
                                        anySelected = true;
                                    }
                                }
                                if (!anySelected) {
                                    rightAdapter.getList().setIsCheck(0);
                                }
                            } else {
                                ((ChanceItem) rightAdapter.getItem(i)).setIsSelect(true);
                                rightAdapter.getList().setIsCheck(1);
                            }
                        }
                    }
                }
                rightAdapter.notifyDataSetChanged();
                // The left list is redrawn too, because the category's isCheck may have changed.
                leftAdapter.notifyDataSetChanged();

            }
        });
        left.setSelection(0);
        TextView reset = (TextView) view
                .findViewById(R.id.customer_reset);
        reset.setOnClickListener(this);
        TextView sure = (TextView) view
                .findViewById(R.id.customer_sure);
        sure.setOnClickListener(this);
        RelativeLayout bottom_view = (RelativeLayout) view.findViewById(R.id.bottom_view);
        // onClick has no branch for this id, so a tap on the bottom area does nothing further.
        bottom_view.setOnClickListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onReceive(BaseResponse message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.customer_reset) {
            // The host is told about the reset before the flags are cleared.
            mCallback.clearClicked();
            // Clears isCheck and isSelect on every category and isSelect on every item, then
            // reselects the first category as initView does.
            for (ChanceInfo info : infoList) {
                info.setIsCheck(0);
                info.setIsSelect(false);
                for (ChanceItem item : info.getChanceItemList()) {
                    item.setIsSelect(false);
                }

            }
            infoList.get(0).setIsSelect(true);
            leftAdapter.setList(infoList);
            // Setting the adapter again rebinds the left list from scratch.
            left.setAdapter(leftAdapter);
            rightAdapter.setList(infoList.get(0));
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.customer_sure) {
            // A statistics event is recorded before the result is built.
            EventStat.onEventWithFlag(context, Event.B_KH_SX);
            String str = "";
            String consultat = "";
            for (ChanceInfo info : infoList) {
                // The category is recognised by this exact title, and equals throws if a title is
                // null.
                if (info.getF_Title().equals("置业顾问")) {
                    for (ChanceItem item : info.getChanceItemList()) {
                        if (item.isSelect()) {
                            // Kids from that category are joined with commas, while the kids of
                            // all other categories go into one string joined with semicolons. For
                            // example, consultant items 5 and 9 plus other items 3 and 7 give
                            // "5,9," and "3;7;".
                            consultat += item.getKid() + ",";
                        }
                    }
                } else {
                    for (ChanceItem item : info.getChanceItemList()) {
                        if (item.isSelect()) {
                            str += item.getKid() + ";";
                        }
                    }
                }

            }
            // The trailing separators are dropped, giving "5,9" and "3;7"; when nothing is
            // selected, the string stays empty.
            if (consultat.length() > 0) {
                consultat = consultat.substring(0, consultat.length() - 1);
            }

            if (str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
            // The semicolon string fills the houseInfoKids parameter and the comma string fills
            // serviceids.
            mCallback.onclicked(str, consultat);
        }
    }



}
