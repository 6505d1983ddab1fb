/*
 * Stores the chosen property type on the deal screen, shows its title and hides the type picker.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.PropertyTypeInfo;

class ApplyDealPropertyTypeClickListener  implements AdapterView.OnItemClickListener{
    final ActivityApplyDealDetails activity;
    ApplyDealPropertyTypeClickListener(ActivityApplyDealDetails activityApplyDealDetails) {
        this.activity=activityApplyDealDetails;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.propertyTypeInfo = (PropertyTypeInfo) activity.buildingTypeAdapter.getItem(position);
        // A null item keeps the earlier title and kid, but the picker is still hidden below.
        if (activity.propertyTypeInfo != null) {
            activity.tvRoomType.setText(activity.propertyTypeInfo.getF_Title());
            activity.buildingTypeKid=activity.propertyTypeInfo.getKid();
        }
        activity.llBuildingType.setVisibility(View.GONE);
    }
}
