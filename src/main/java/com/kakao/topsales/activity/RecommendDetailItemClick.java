/*
 * Routes a tap on the recommendation timeline to a detail screen chosen by the entry's stage code,
 * passing the entry's detailId as the key. Entries with an empty detailId or detailId "0" open
 * nothing, and so do stages outside the listed groups. Customer-detail screens get the id as an
 * int, while apply screens get it as a string.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.CustomerProcessLogList;
import com.telnono.main.baseplatform.util.StringUtil;

class RecommendDetailItemClick implements AdapterView.OnItemClickListener {
    final ActivityRecommendDetail detail;

    RecommendDetailItemClick(ActivityRecommendDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int stage = ((CustomerProcessLogList) detail.timelineAdapter.getItems().get(position)).getStage();
        String detailId = ((CustomerProcessLogList) detail.timelineAdapter.getItems().get(position)).getDetailId();
        if (!StringUtil.isNullOrEmpty(detailId) && !"0".equals(detailId)) {
            if (stage == 11) {
                Intent intent = new Intent(detail.context, ActivityDefineCustomerDetails.class);
                // Integer.parseInt needs detailId to be decimal digits: "15" becomes the int extra
                // 15, and a non-numeric id throws NumberFormatException.
                intent.putExtra("customerKid", Integer.parseInt(detailId));
                detail.startActivity(intent);
            } else if (stage == 10 || stage == 12 || stage == 13) {
                if (position == 0) {// only the first entry opens the customer details for these stages
                    Intent intent = new Intent(detail.context, ActivityDefineCustomerDetails.class);
                    intent.putExtra("customerKid", Integer.parseInt(detailId));
                    detail.startActivity(intent);
                }
            } else if (stage == 20 || stage == 21 || stage == 22) {
                // Stages 20 to 22, and the 30s, 40s, 50s and 70s groups below, all reach
                // ActivityApplyDetail, with detailId passed unparsed as applyKid.
                Intent intent = new Intent(detail.context, ActivityApplyDetail.class);
                intent.putExtra("applyKid", detailId);
                detail.startActivity(intent);
            } else if (stage == 70 || stage == 71 || stage == 72
                    || stage == 30 || stage == 31 || stage == 32
                    || stage == 40 || stage == 41 || stage == 42
                    || stage == 50 || stage == 51 || stage == 52) {
                Intent intent = new Intent(detail.context, ActivityApplyDetail.class);
                intent.putExtra("applyKid", detailId);
                detail.startActivity(intent);
            } else if (stage == 60 || stage == 61 || stage == 62) {
                // Only stages 60 to 62 open the deal details screen; for example, stage 61 with
                // detailId "8" sends applyKid "8" there.
                Intent intent = new Intent(detail.context, ActivityApplyDealDetails.class);
                intent.putExtra("applyKid", detailId);
                detail.startActivity(intent);
            }

        }
    }
}
