/*
 * Opens the pending detail screen for a tapped pending item. The item's type and type name are
 * passed as extras, and the screen is started through ActivityNavigator with an animation.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.PendingItem;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class PendingListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPendingList pendingListActivity;

    PendingListItemClickListener(ActivityPendingList list) {
        this.pendingListActivity = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The click position is shifted down by one before the adapter lookup; for example, a
        // click at position 3 reads adapter item 2.
        PendingItem item = (PendingItem)this.pendingListActivity.adapter.getItem(i - 1);
        String type = item.getType();
        Intent intent = new Intent(this.pendingListActivity.context,ActivityPendingDetail.class);
        intent.putExtra("strType", type);
        intent.putExtra("typeName", item.getTypeName());
        ActivityNavigator.getInstance().startIntentWithAnim(this.pendingListActivity, intent);
    }
}
