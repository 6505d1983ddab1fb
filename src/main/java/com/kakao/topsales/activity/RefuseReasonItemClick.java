/*
 * Toggles a rejection reason on tap. The last entry in rejectedReasons acts as the free-text
 * option: selecting it shows otherReasonEdit instead of adding it to selectedReasons, and
 * deselecting it hides the box again.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.detailRelation.RejectedReasonInfo;

class RefuseReasonItemClick implements AdapterView.OnItemClickListener {
    final ActivityRefuseReason reason;

    RefuseReasonItemClick(ActivityRefuseReason reason) {
        this.reason = reason;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RejectedReasonInfo item = (RejectedReasonInfo) parent.getAdapter().getItem(position);
        if (item.isSelected()) {
            item.setSelected(false);
            // The last-position test uses the size of rejectedReasons, so that list and the
            // adapter's items must stay the same length. With 5 reasons, position 4 only toggles
            // the edit box.
            if (position == reason.rejectedReasons.size() - 1) {
                reason.otherReasonEdit.setVisibility(View.GONE);
            } else {
                reason.selectedReasons.remove(item);
            }
        } else {
            item.setSelected(true);
            if (position == reason.rejectedReasons.size() - 1) {
                reason.otherReasonEdit.setVisibility(View.VISIBLE);
            } else {
                reason.selectedReasons.add(item);
            }
        }
        reason.reasonAdapter.notifyDataSetChanged();
    }
}
