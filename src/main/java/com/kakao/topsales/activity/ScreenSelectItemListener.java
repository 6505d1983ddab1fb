/*
 * Applies a choice from the side filter list of ActivitySelectFromScreen and then closes the slide
 * layout. Screen type 0 selects a category and reloads broker audits. Every other type selects a
 * filter, stores its index and reloads the audit list by the filter's tranType.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.vo.StaticCategorie;
import com.kakao.topsales.vo.todo.FilterTypeInfo;

class ScreenSelectItemListener implements AdapterView.OnItemClickListener {
    final ActivitySelectFromScreen screen;

    ScreenSelectItemListener(ActivitySelectFromScreen asfs) {
        screen = asfs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (screen.screenType == 0) {
            // position indexes categories and filterTypes without any shift, unlike the result
            // list, which subtracts one for its header.
            screen.selectedCategory = screen.categories.get(position);
            screen.loadBrokerAuditList(true, screen.selectedCategory);
            screen.headBar.setTitleTvString(screen.selectedCategory.getTypeName());
        } else {// 交易
            screen.selectedFilter = screen.filterTypes.get(position);
            screen.filterIndex = position; // the search icon sends the filter at filterIndex
            screen.loadAuditList(true, screen.selectedFilter.getTranType());
            screen.headBar.setTitleTvString(screen.selectedFilter.getTypeName());
        }
        screen.slideLayout.close();
    }
}
