/*
 * Opens the apply-detail screen for a tapped pending message. The message is remembered on the
 * fragment so that onActivityResult can write back its audit state when the detail screen returns.
 */
package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.activity.ActivityApplyDetail;
import com.kakao.topsales.vo.MsgNews;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	private final PendingApplyFragment fragment;

	MessageItemClickListener(PendingApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// selectedMsg is overwritten even when the item is null, so a later result for request 500
		// is then skipped.
		this.fragment.selectedMsg = (MsgNews) parent
				.getAdapter().getItem(position);

		if (this.fragment.selectedMsg == null) {
			return;
		}

		Intent intent = new Intent(this.fragment.getActivity(),
				ActivityApplyDetail.class);
		intent.putExtra("applyKid",
						this.fragment.selectedMsg.getF_CallbackParameter());
		// Request code 500 must match the one checked in PendingApplyFragment.onActivityResult.
		this.fragment.startActivityForResult(intent, 500);
	}

}
