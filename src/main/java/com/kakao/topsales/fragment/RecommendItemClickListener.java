/*
 * Opens the recommendation detail screen for a tapped row, passing that item's Kid.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityRecommendDetail;
import com.kakao.topsales.vo.RecommendListInfo;

/**
 * 推荐列表项的点击监听，进入推荐详情
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendCustomerFragment owner;

    RecommendItemClickListener(RecommendCustomerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guard admits positions up to the item count, which with the offset below reaches the
        // last item.
        if (owner.adapter.getCount() >= position) {
            Intent intent = new Intent();
            intent.setClass(owner.getActivity(), ActivityRecommendDetail.class);
            // Rows are offset by one: position 1 reads item 0 of the adapter's list.
            RecommendListInfo recommend = (RecommendListInfo) owner.adapter.getItems().get(
                    position - 1);
            intent.putExtra("Kid", recommend.getKid());
            owner.startActivity(intent);
        }
    }
}
