/*
 * Check-box click listener bound to one grid cell; it reports the cell's label view and the
 * position captured at bind time to the MediaChooserAdapter's item click listener.
 */
package com.telnono.main.baseplatform.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final MediaChooserAdapter outer;
	final MediaChooserAdapter.MediaViewHolder holder;
	final int position;

	ItemClickListener(MediaChooserAdapter mediaChooserAdapter, MediaChooserAdapter.MediaViewHolder mediaViewHolder, int i) {
		this.outer = mediaChooserAdapter;
		this.holder = mediaViewHolder;
		this.position = i;
	}

	public void onClick(View v) {
		this.outer.itemClickListener.onItemClick(this.holder.label, this.position);
	}
}
