/*
 * Opens ActivitySearchBacklog with the current filter choice in a Bundle. When screenType is 0,
 * the selected category goes in as a Parcelable; otherwise the tranType of filterTypes at
 * filterIndex is sent.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kakao.topsales.fragment.FragmentAuditStaticData;
import com.kakao.topsales.vo.todo.FilterTypeInfo;

class SelectFromScreenSearchClick implements View.OnClickListener {
    final ActivitySelectFromScreen screen;

    SelectFromScreenSearchClick(ActivitySelectFromScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(screen.context, ActivitySearchBacklog.class);
        Bundle args = new Bundle();
        if (screen.screenType == 0) {
            args.putParcelable(FragmentAuditStaticData.CATEGORY_KEY,
                    screen.selectedCategory);
        } else {
            // filterIndex must be a valid index into filterTypes for this branch. screenType
            // itself is added in both branches under AUDIT_TYPE_KEY.
            args.putInt(ActivitySelectFromScreen.TRADE_DETAIL_TYPE_KEY,
                    ((FilterTypeInfo) screen.filterTypes.get(screen.filterIndex)).getTranType());
        }
        args.putInt(FragmentAuditStaticData.AUDIT_TYPE_KEY, screen.screenType);
        i.putExtras(args);
        screen.startActivity(i);
    }
}
