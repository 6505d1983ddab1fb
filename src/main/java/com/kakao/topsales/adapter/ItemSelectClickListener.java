/*
 * Toggles one row of a SelectableAdapter on tap, editing its selectedPositions and then redrawing
 * all rows.
 */
package com.kakao.topsales.adapter;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final int position;
    final SelectableAdapter<?> owner;

    ItemSelectClickListener(final SelectableAdapter<?> adapter, final int _position) {
        owner = adapter;
        position = _position;
    }

    @Override
    public void onClick(View v) {
        // A selected row is always deselected, even in radio mode; an unselected row is added,
        // after all others are cleared when not in checkbox mode. For example, with [2] selected,
        // tapping 5 gives [5] in radio mode and [2, 5] in checkbox mode.
        if (owner.isSelected(position)) {
            owner.removeSelectedPosition(position);
        } else {
            if (owner.isSelectable()) {
                owner.selectedPositions.add(position);
            } else {
                owner.selectedPositions.clear();
                owner.selectedPositions.add(position);
            }
        }
        owner.notifyDataSetChanged();
    }
}
