package com.kakao.topsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivitySelectFromScreen;

import java.util.ArrayList;

/**
 * Opens ActivitySelectFromScreen with the current filter list so the tapped entry can be changed
 * there.
 */
class AuditItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentAuditStaticData fragment;

    AuditItemClickListener(FragmentAuditStaticData fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), ActivitySelectFromScreen.class);
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentAuditStaticData.AUDIT_TYPE_KEY, this.fragment.filterType);
        // Type 0 sends the category list plus the tapped item. Types 1 and 2 send tradeFilters or
        // moneyFilters plus the index. Any other type sends only the type. position must lie inside
        // the list, and each list must be an ArrayList for the casts to hold.
        switch (this.fragment.filterType) {
            case 0:
                bundle.putParcelableArrayList(FragmentAuditStaticData.CATEGORY_LIST_KEY, (ArrayList) this.fragment.staticCategories);
                bundle.putParcelable(FragmentAuditStaticData.CATEGORY_KEY, (Parcelable) this.fragment.staticCategories.get(position));
                break;
            case 1:
                bundle.putParcelableArrayList(FragmentAuditStaticData.CATEGORY_LIST_KEY, (ArrayList) this.fragment.tradeFilters);
                bundle.putInt(FragmentAuditStaticData.AUDIT_POSITION_KEY, position);
                break;
            case 2:
                bundle.putParcelableArrayList(FragmentAuditStaticData.CATEGORY_LIST_KEY, (ArrayList) this.fragment.moneyFilters);
                bundle.putInt(FragmentAuditStaticData.AUDIT_POSITION_KEY, position);
                break;
        }
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
