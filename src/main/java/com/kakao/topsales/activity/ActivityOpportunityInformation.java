/*
 * Shows a form of opportunity questions read from the "chanceinfo" intent extra, with one inflated
 * block per question and its options laid out in a grid. Tapping a grid cell changes the selected
 * flags on that same list and recolours the cells: single-choice questions keep one option
 * selected, while multi-choice questions toggle the tapped one. The save button runs the
 * required-question check and, if it passes, returns the edited list under the same extra key with
 * RESULT_OK.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.ChanceGridAdapter;
import com.kakao.topsales.vo.ChanceInfo;
import com.kakao.topsales.vo.ChanceItem;
import com.telnono.main.baseplatform.activity.BaseNewActivity;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.telnono.main.baseplatform.view.HeadBar;

import java.io.Serializable;
import java.util.List;

public class ActivityOpportunityInformation extends BaseNewActivity {
	private ImageView myHead;
	private TextView myName;
	private LinearLayout info;
	private List<ChanceInfo> chanceInfoList;
	private HeadBar titleHead;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_opportunity_information);
	}

	@Override
	protected void initView() {
		// The cast from the extra is unchecked, and the same objects are edited by taps and handed
		// back on save.
		chanceInfoList = (List<ChanceInfo>) getIntent().getSerializableExtra("chanceinfo");
		titleHead = (HeadBar) findViewById(R.id.title_head);
		myHead = (ImageView) findViewById(R.id.my_head);
		myName = (TextView) findViewById(R.id.my_name);
		info = (LinearLayout) findViewById(R.id.opportunity_information);
		Button save = (Button) findViewById(R.id.save_information_button);
		save.setOnClickListener(this);
		// Blocks are built only after info is bound, because addGridView adds each block to that
		// container.
		addView(chanceInfoList);
	}

	@Override
	protected void initData() {
		titleHead.setTitleTvString(getResources().getString(R.string.opportunity_information));
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onReceive(BaseResponse message) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		default:
			break;
		}
		return false;
	}

	/**
	 * 添加GridView控件
	 */
	public void addView(List<ChanceInfo> gridItems) {
		// A missing extra leaves the form empty; index i builds the block for
		// chanceInfoList.get(i).
		if (gridItems != null) {
			for (int i = 0; i < gridItems.size(); i++) {
				info.addView(addGridView(i));
			}
		}
	}

	/**
	 * 动态加载信息
	 */
	public View addGridView(final int infoid) {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.opportunity_view, null);
		TextView title = (TextView) view.findViewById(R.id.opportunity_title);
		TextView type = (TextView) view.findViewById(R.id.tv_type);
		final GridView grid = (GridView) view
				.findViewById(R.id.opportunity_gridview_id);
		// The required marker is chosen once, when the block is inflated, so later taps that raise
		// required flags do not relabel it.
		if (chanceInfoList.get(infoid).isF_IsPhoneRequired()
				|| chanceInfoList.get(infoid).isF_IsComeRequired()) {
			title.setText(chanceInfoList.get(infoid).getF_Title() + "(必选)");
		} else {
			title.setText(chanceInfoList.get(infoid).getF_Title());
		}
		// Only item type 2 shows the multi-choice hint; any other value hides it.
		if (chanceInfoList.get(infoid).getF_ItemType() == Type.Multiselect
				.getValue()) {
			type.setVisibility(View.VISIBLE);
			type.setText("(多选)");
		} else {
			type.setVisibility(View.GONE);
		}
		final ChanceGridAdapter adapter = new ChanceGridAdapter(context,
				handler);
		adapter.clearTo(chanceInfoList.get(infoid).getChanceItemList());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChanceInfo chanceInfo = chanceInfoList.get(infoid);
				// Single choice: every option's flag is rewritten so that only the tapped position
				// is selected, and then the visible cells are recoloured. Any type value other
				// than 1 falls through to the toggle branch.
				if (chanceInfo.getF_ItemType() == Type.Radio.getValue()) {
					for (int i = 0; i < chanceInfo.getChanceItemList().size(); i++) {
						// Grid children exist only for on-screen cells, so the adapter index is
						// shifted by the first visible position. With first visible position 2,
						// option 3 is child 1; off-screen options give null and are not
						// recoloured.
						View child = grid.getChildAt(i - grid.getFirstVisiblePosition());
						TextView text = child == null ? null : (TextView) child.findViewById(R.id.tv_title);
						chanceInfo.getChanceItemList().get(i).setIsSelect(position == i);
						if (text != null) {
							if (position == i) {
								text.setBackgroundResource(R.drawable.opp_grid_item_check);
								text.setTextColor(getResources().getColor(R.color.kk_white));
								chanceInfo.getChanceItemList().get(i).setIsSelect(true);
							} else {
								text.setBackgroundResource(R.drawable.grid_item_normal);
								text.setTextColor(getResources().getColor(R.color.black_333));
								chanceInfo.getChanceItemList().get(i).setIsSelect(false);
							}
							// These required flags are raised only inside the visible-cell branch.
							if (chanceInfo.isF_IsComeShow()) {
								chanceInfo.setF_IsComeRequired(true);
							}
							if (chanceInfo.isF_IsPhoneShow()) {
								chanceInfo.setF_IsPhoneRequired(true);
							}
						}
					}
				} else {
					// Multi choice: num ends as the number of selected options after the toggle.
					// With three options and only option 0 selected, tapping option 1 counts 1 and
					// adds 1, giving 2. Tapping option 0 counts 1 and then subtracts 1, giving 0.
					int num = 0;
					for (int i = 0; i < chanceInfo.getChanceItemList().size(); i++) {
						// Only the tapped cell is recoloured, through the view passed to
						// onItemClick, which shadows the block's outer view.
						TextView text = position == i ? (TextView) view.findViewById(R.id.tv_title) : null;
						if (chanceInfo.getChanceItemList().get(i).isSelect()) {
							num++;
						}
						if (position == i) {
							if (chanceInfo.getChanceItemList().get(i).isSelect()) {
								text.setBackgroundResource(R.drawable.grid_item_normal);
								text.setTextColor(getResources().getColor(R.color.black_333));
								chanceInfo.getChanceItemList().get(i).setIsSelect(false);
								num--;
							} else {
								text.setTextColor(getResources().getColor(R.color.kk_white));
								text.setBackgroundResource(R.drawable.opp_grid_item_check);
								chanceInfo.getChanceItemList().get(i).setIsSelect(true);
								num++;
							}
						}
					}
					// Required flags are only ever raised here; deselecting every option leaves
					// them as they were.
					if (num > 0) {
						if (chanceInfo.isF_IsComeShow()) {
							chanceInfo.setF_IsComeRequired(true);
						}
						if (chanceInfo.isF_IsPhoneShow()) {
							chanceInfo.setF_IsPhoneRequired(true);
						}
					}
				}
			}
		});
		return view;
	}

	/**
	 * 检查必选项是否未填写，未填写时提示并返回true
	 * 
	 * @return
	 */
	private boolean getChanceString() {
		// Returns true at the first question that is required but has no selected option, after a
		// toast names it; an empty list returns false. The phone check takes precedence: a
		// question with both phone and app shown is never checked against its come-required flag.
		for (ChanceInfo chanceInfo : chanceInfoList) {
			if (chanceInfo.isF_IsPhoneShow() && chanceInfo.isF_IsAppShow()) {
				List<ChanceItem> chanceItems = chanceInfo.getChanceItemList();
				boolean b = chanceInfo.isF_IsPhoneRequired();
				for (ChanceItem chanceItem : chanceItems) {
					if (chanceItem.isSelect()) {
						b = false;
					}
				}
				if (b) {
					ToastUtil.showToast(this, "请填写" + chanceInfo.getF_Title());
					return true;
				}
			} else {
				if (chanceInfo.isF_IsComeShow() && chanceInfo.isF_IsAppShow()) {
					boolean b = chanceInfo.isF_IsComeRequired();
					List<ChanceItem> chanceItems = chanceInfo
							.getChanceItemList();
					for (ChanceItem chanceItem : chanceItems) {
						if (chanceItem.isSelect()) {
							b = false;
						}
					}
					if (b) {
						ToastUtil.showToast(this, "请填写" + chanceInfo.getF_Title());
						return true;
					}
				}
			}
		}
		return false;
	}

	/***
	 * 选择意向类型
	 */
	public enum Type {
		/**
		 * These values match the item type codes on ChanceInfo that addGridView compares against.
		 */
		Radio(1), // 单选
		Multiselect(2);// 多选
		private int value;

		Type(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.save_information_button) {
			// The activity closes only when no required question is left unanswered; otherwise it
			// stays open after the toast from getChanceString.
			if (!getChanceString()) {
				Intent intent = new Intent();
				intent.putExtra("chanceinfo", (Serializable) chanceInfoList);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

}
