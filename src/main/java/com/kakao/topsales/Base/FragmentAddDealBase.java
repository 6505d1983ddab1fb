/*
 * Base for the step fragments shown by NodeActivity. It keeps the host activity, a tag used to
 * show or hide the fragment, and a field listener that by default is the fragment itself. Field
 * edits go through putAndNotify, which writes to the caller's map and then reports the key to the
 * listener. Date fields open a picker seeded from the label's text. Subclasses reload their views
 * in refreshData when the host has new trade details.
 */
package com.kakao.topsales.Base;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.enums.ActionType;
import com.kakao.topsales.listener.DealFieldListener;
import com.telnono.main.baseplatform.fragment.BaseFragment;
import com.telnono.main.baseplatform.fragment.DatePickerFragment;

import java.util.Map;

public abstract class FragmentAddDealBase extends BaseFragment implements DealFieldListener {

    public interface OnNodeSelectListener {

        void onPositionSelected(int position);
    }

    protected DealFieldListener dealListener;
    protected OnNodeSelectListener selectListener;
    protected int position = 0;
    public NodeActivity activity;
    private String tag;

    public void setFragmentTag(String s) {
        tag = s;

    }


    public void setDealListener(DealFieldListener dealListener) {
        this.dealListener = dealListener;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a NodeActivity or this cast throws; onCreateView later reads its
        // actionType.
        this.activity=(NodeActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes putAndNotify to this fragment's own onFieldChanged unless another listener is set
        // afterwards.
        setDealListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=super.onCreateView(inflater,container,savedInstanceState);
        // Outside the Add and Transmit actions the next button is relabelled as a submit button;
        // the inherited view must contain btn_next.
        if(activity.actionType!= ActionType.Add&&activity.actionType!=ActionType.Transmit){

            ((Button)view.findViewById(R.id.btn_next)).setText("提交");
        }

        return view;
    }

    public String getFragmentTag() {

        return tag;
    }


    /**
     * Always true here; subclasses can override it.
     */
    public boolean isEditable() {

        return true;
    }

    public void setSelectListener(OnNodeSelectListener selectListener) {

        this.selectListener=selectListener;
    }

    /**
     *
     * @param map 字段映射封装类
     * @param fragmentManager
     * @param tv 标签
     */
    public void showDatePicker(Map<String, Object> map, FragmentManager fragmentManager, TextView tv) {

        // The picker starts from the label's current text and is shown under the tag "date".
        DatePickerFragment picker = new DatePickerFragment(new DateSelectCallback(this, tv, map));

        picker.setDateText(tv.getText().toString());
        picker.show(fragmentManager, "date");
    }


    public void putAndNotify(Map<String, Object> map,String id,Object value){
        map.put(id, value);
        // The map is updated even without a listener; only the notification is skipped.
        if(dealListener!=null){
            dealListener.onFieldChanged(id);
        }
    }


    protected abstract void refreshData();


}
