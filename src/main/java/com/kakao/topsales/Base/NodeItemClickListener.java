/*
 * Handles taps on NodeActivity's node list. An allowed tap moves currentPosition, highlights the
 * node in the adapter and shows that node's fragment.
 */
package com.kakao.topsales.Base;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.enums.ActionType;

class NodeItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    NodeItemClickListener(NodeActivity nodeactivity) {
        activity = nodeactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Moving forward past the current node is only allowed when changing
        if(activity.currentPosition >= i || activity.actionType == ActionType.Change){
            // For example, at node 2 a tap on node 1 moves back. A tap on node 3 does nothing
            // unless actionType is Change.
            activity.currentPosition = i;
            activity.adapter.selectItem(i);
            activity.showCurrentFragment();
        }
        
    }

    private final NodeActivity activity;
}
