/*
 * Confirms the building chosen in SelectBuildingFragment. A tap with nothing chosen only shows a
 * toast. Otherwise the region, part, period and building names on the fragment are joined into one
 * label, and the label and the building id are broadcast as a code 5000 response through the
 * shared ResponseDispatcher singleton.
 */
package com.kakao.topsales.fragment;

import android.view.View;

import com.telnono.main.baseplatform.async.ResponseDispatcher;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.ToastUtil;

class BuildingSubmitListener implements View.OnClickListener {

    private final SelectBuildingFragment fragment;

    BuildingSubmitListener(SelectBuildingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // -1 is the not-chosen marker; the region and period tag listeners reset
        // selectedBuildingId to it whenever a higher level changes.
        if (this.fragment.selectedBuildingId == -1L) {
            ToastUtil.showToast(this.fragment.context, "未选择楼幢");
            return;
        }

        // The part segment and its dash are dropped when buildPartName is empty, e.g. region A,
        // period 1, building 3 gives A-1-3, while part P gives A-P-1-3.
        String text = this.fragment.regionName + (StringUtil.isEmpty(this.fragment.buildPartName) ? "" : "-" + this.fragment.buildPartName) + "-" + this.fragment.periodName + "-" + this.fragment.selectedBuildingName;

        BaseResponse response = new BaseResponse<>();
        response.setCode(5000);
        response.setMessage(text);
        // Listeners receive code 5000, the label as message and the id as a Long.
        response.setData(Long.valueOf(this.fragment.selectedBuildingId));

        ResponseDispatcher.getInstance().dispatch(response);

    }

}
