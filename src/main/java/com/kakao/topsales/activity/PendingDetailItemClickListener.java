/*
 * Applies a status picked in the pending screen's side list: closes the panel, stores the status,
 * retitles the head bar and reloads from page 1.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

class PendingDetailItemClickListener implements AdapterView.OnItemClickListener{
    final  ActivityPendingDetail activity;
    PendingDetailItemClickListener(ActivityPendingDetail activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.slideLayout.close();
        int item = (Integer) activity.slideAdapter.getItem(position);
        activity.status = item + "";
        // statusNames is keyed by the Integer status; when no name exists, the previous title
        // stays.
        if (activity.slideAdapter.statusNames.get(item) != null) {
            activity.headBar.setTitleTvString(activity.slideAdapter.statusNames.get(item));
        }
        activity.pageIndex = 1;
        activity.loadPendingByType(true);
        // The head bar is reset after the load call has been started.
        activity.headBar.reset();
    }
}
