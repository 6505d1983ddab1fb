/*
 * Marks the tapped row in the customer choice left list. It gives that row a light grey background
 * and shows its left image, and sets every other visible row to white with the image hidden.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.kakao.topsales.R;

class CustomerChoiceItemClickListener
implements AdapterView.OnItemClickListener {
    final CustomerChoice choice;

    CustomerChoiceItemClickListener(CustomerChoice customerChoice) {
        this.choice = customerChoice;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        View view2;
        // Only the list's current child views are visited. ListView recycles children, so rows
        // scrolled out of view are not repainted here.
        for (int i = 0; i < this.choice.leftListView.getChildCount(); ++i) {
            // Child indexes start at the first visible row. For example, a tap on adapter position
            // 7 while position 5 is first visible matches child 2.
            if (i == n - this.choice.leftListView.getFirstVisiblePosition()) {
                view2 = this.choice.leftListView.getChildAt(i);
                this.choice.leftListView.getChildAt(i).setBackgroundColor(this.choice.getResources().getColor(R.color.background_color_f7f7f7));
                ((ImageView)view2.findViewById(R.id.left_image_item)).setVisibility(View.VISIBLE);
                continue;
            }
            view2 = this.choice.leftListView.getChildAt(i);
            this.choice.leftListView.getChildAt(i).setBackgroundColor(this.choice.getResources().getColor(R.color.kk_white));
            ((ImageView)view2.findViewById(R.id.left_image_item)).setVisibility(View.GONE);
        }
    }
}
