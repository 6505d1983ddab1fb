/*
 * Click handler that reports a tag click to the FlowTagContainer's item listener with the tag
 * index fixed at construction.
 */
package com.kakao.topsales.view;

import android.view.View;

class FlowTagClickListener implements View.OnClickListener {

    final FlowTagContainer tagContainer;
    final int tagIndex;

    FlowTagClickListener(final FlowTagContainer container, final int tagIndex) {
        tagContainer = container;
        this.tagIndex = tagIndex;
    }

    @Override
    public void onClick(View view) {
        // The container's listener is looked up on each click rather than captured when the
        // handler is built.
        tagContainer.itemClickListener.onItemClick(tagContainer, tagIndex);
    }
}
