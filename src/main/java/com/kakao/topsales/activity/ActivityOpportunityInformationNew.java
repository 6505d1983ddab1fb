/*
 * Collects opportunity details. A list of ChanceInfo questions arrives in the intent, each
 * question becomes an inflated row of selectable tags, and the list is returned to the caller. The
 * "type" extra chooses whether the phone or the come flags decide which questions count as shown
 * and required. Saving returns the list with RESULT_OK only after validateRequiredFields passes,
 * while back returns no list and only reports whether any shown question is required.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.kakao.topsales.adapter.FlowTextAdapter;
import com.kakao.topsales.view.FlowTagContainer;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;

import java.io.Serializable;
import java.util.List;

/**
 * 机会信息收集
 */
public class ActivityOpportunityInformationNew extends TopsalesBaseActivity {

	/**
	 * Taken from the "chanceinfo" extra and returned as the save result; validation reads the
	 * selection state of its items, and it is null when the extra is absent.
	 */
	List<ChanceInfo> chanceInfos;
	private HeadBar headBar;
	private LinearLayout itemContainer;
	private ScrollView scrollView;

	/**
	 * Defaults to "phone" unless the intent carries a "type" extra; only "phone" and "come" match
	 * any flag check, so any other value makes no question required.
	 */
	private String informationType = "phone";

	final void finishWithResult() {
		// 校验填写内容
		boolean isStrictly = false;
		boolean isHasRequired = false;
		// Stops at the first question that is shown for the current type and marked required. A
		// question matching neither type leaves the flag as it was, which can only be false,
		// because a true value breaks out.
		for (int i = 0; chanceInfos != null && i < chanceInfos.size(); i++) {
			ChanceInfo info = chanceInfos.get(i);
			if (informationType.equals("phone") && info.isF_IsPhoneShow() && info.isF_IsAppShow()) {
				isHasRequired = info.isF_IsPhoneRequired();
			}
			if (informationType.equals("come") && info.isF_IsComeShow() && info.isF_IsAppShow()) {
				isHasRequired = info.isF_IsComeRequired();
			}

			if (isHasRequired) {
				isStrictly = true;
				break;
			}
		}

		Intent intent = new Intent();
		// deal_chance is true only when no shown question is required; for example, three shown
		// questions with required flags false, false, false give true. Result code 0 is
		// RESULT_CANCELED, unlike the RESULT_OK used when saving.
		intent.putExtra("deal_chance", !isStrictly);
		setResult(0, intent);
		finish();
	}

	/**
	 * Returns true and scrolls to the first shown, required question that has no selected item, so
	 * onClick blocks saving. Returns false when every such question has a selection or the list is
	 * null.
	 */
	private boolean validateRequiredFields() {

		boolean isHasRequired = false;
		for (int i = 0; chanceInfos != null && i < chanceInfos.size(); i++) {
			ChanceInfo info = chanceInfos.get(i);
			if (informationType.equals("phone") && info.isF_IsPhoneShow() && info.isF_IsAppShow()) {
				isHasRequired = info.isF_IsPhoneRequired();
				if (isHasRequired) {
					List<ChanceItem> chanceItems = info.getChanceItemList();
					// A single selected item clears the flag, so single- and multi-select
					// questions alike need at least one choice.
					for (ChanceItem item : chanceItems) {
						if (item.isSelect()) {
							isHasRequired = false;
						}
					}
				}
			}
			if (informationType.equals("come") && info.isF_IsComeShow() && info.isF_IsAppShow()) {
				isHasRequired = info.isF_IsComeRequired();
				if (isHasRequired) {
					List<ChanceItem> chanceItems = info.getChanceItemList();
					for (ChanceItem item : chanceItems) {
						if (item.isSelect()) {
							isHasRequired = false;
						}
					}
				}
			}

			if (isHasRequired) {
				ToastUtil.showToast(ActivityOpportunityInformationNew.this, "\u8bf7\u586b\u5199" + info.getF_Title());
				// Rows are tagged with their list index in createItemView, so i finds this
				// question's row; scrolling by its top minus the current scroll offset brings the
				// row to the top.
				View view = itemContainer.findViewWithTag(i);
				scrollView.scrollBy(0, view.getTop() - scrollView.getScrollY());
				return true;
			}
		}
		return false;
	}

	/**
	 * Values match the getF_ItemType codes, 1 for single and 2 for multiple choice; here the type
	 * only decides whether the multi-select label is shown.
	 */
	public enum Type {
		Radio(1), Multiselect(2);
		// 多选

		private int value;

		Type(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public View createItemView(int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.opportunity_view_flow, null);
		TextView title = (TextView) view.findViewById(R.id.opportunity_title);
		TextView tvType = (TextView) view.findViewById(R.id.tv_type);
		TextView tvMust = (TextView) view.findViewById(R.id.tv_must_select);
		FlowTagContainer container = (FlowTagContainer) view.findViewById(R.id.container);

		title.setText(chanceInfos.get(position).getF_Title());
		// The must-select marker follows only the required flag of the current type and ignores
		// the show flags that validation checks.
		if ((chanceInfos.get(position).isF_IsPhoneRequired() && informationType.equals("phone")) || (chanceInfos.get(position).isF_IsComeRequired() && informationType.equals("come"))) {
			tvMust.setVisibility(View.VISIBLE);
		} else {
			tvMust.setVisibility(View.GONE);
		}

		if (chanceInfos.get(position).getF_ItemType() == Type.Multiselect.getValue()) {
			tvType.setVisibility(View.VISIBLE);
			tvType.setText("(\u591a\u9009)");
		} else {
			tvType.setVisibility(View.GONE);
		}

		FlowTextAdapter adapter = new FlowTextAdapter(context, handler);
		container.setAdapter(adapter);
		// Each row gets its own adapter, and the listener receives the row position and that
		// adapter to handle tag taps.
		container.setOnItemClickListener(new OpportunityTagSelectListener(this, position, adapter));
		adapter.resetItems(chanceInfos.get(position).getChanceItemList());
		view.setTag(position);
		return view;
	}

	@Override
	protected void initData() {
		headBar.setTitleTvString(getResources().getString(R.string.opportunity_information));
		headBar.getBtnBack().setOnClickListener(new OpportunityInfoClickListener(this));
	}

	@Override
	protected void bindViews() {
		// The unchecked cast assumes the extra holds a List of ChanceInfo.
		chanceInfos = (List<ChanceInfo>) getIntent().getSerializableExtra("chanceinfo");

		if (getIntent().hasExtra("type")) {
			informationType = getIntent().getStringExtra("type");
		}

		headBar = (HeadBar) findViewById(R.id.title_head);
		itemContainer = (LinearLayout) findViewById(R.id.opportunity_information);
		scrollView = (ScrollView) findViewById(R.id.sv_data);

		Button saveBtn = (Button) findViewById(R.id.save_information_button);
		saveBtn.setOnClickListener(this);

		// With no list the screen stays empty, but the save button is still wired.
		if (chanceInfos == null) {
			return;
		}
		addItemViews(chanceInfos);
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_opportunity_information);
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onResponse(BaseResponse response) {
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.save_information_button:
			// 没有填写完全 不能保存
			if (validateRequiredFields()) {
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("chanceinfo", (Serializable) chanceInfos);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	public void addItemViews(List<ChanceInfo> infos) {
		if (infos != null) {
			for (int i = 0; i < infos.size(); i++) {
				itemContainer.addView(createItemView(i));
			}
		}
	}
}
