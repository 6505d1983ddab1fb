/*
 * Draws a horizontal chain of step nodes, each with an icon, a title and connecting lines on its
 * left and right. The first node hides its left line and the last hides its right one. In level
 * mode, createNode compares each position with currentLevel and picks one of three icons from
 * levelIcons: inactive, active or selected. Otherwise getIconRes picks one of two icons from
 * stepIcons based on selection. Both tables hold four entries, so the adapter supports at most
 * four nodes. selectItem keeps exactly one node selected and redraws the list.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.vo.Node;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NodeAdapter extends BaseListAdapter<Node> {

	/**
	 * Chooses between the levelIcons path in createNode and the stepIcons path in getIconRes; set
	 * through setLevelMode.
	 */
	private boolean levelMode = false;
	/**
	 * The index of the stage reached; nodes at or before it are drawn as active.
	 */
	private int currentLevel = 0;

	/**
	 * 每列该是一段之间硬线条的宽度
	 */
	private int lineWidth = 70;

	/**
	 * Caches one node row's title, two lines and icon; built once per inflated row and stored as
	 * the view tag.
	 */
	public static class NodeViewHolder {
		TextView titleText;//标题
		ImageView leftLine;//左边的竖线
		ImageView rightLine;//右边的竖线
		ImageView iconImage;//图标

		public NodeViewHolder(View convertView) {
			this.titleText = (TextView) convertView.findViewById(R.id.tv_desc);
			this.leftLine = (ImageView) convertView.findViewById(R.id.left_line);
			this.rightLine = (ImageView) convertView.findViewById(R.id.right_line);
			this.iconImage = (ImageView) convertView.findViewById(R.id.iv_img);
			this.titleText = (TextView) convertView.findViewById(R.id.tv_desc);
		}
	}

	/**
	 * 设置阶段模式还是流程模式信息，true为阶段模式，false为流程模式.阶段模式和流程模式显示不同的图片
	 */
	public void setLevelMode(boolean levelMode) {
		this.levelMode = levelMode;
	}

	public NodeAdapter(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		NodeViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_node, null);
			viewHolder = new NodeViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NodeViewHolder) convertView.getTag();
		}
		// With three nodes, node 0 shows only its right line, node 1 shows both and node 2 shows
		// only its left. With a single node, both lines are hidden.
		if (position == 0) {
			viewHolder.leftLine.setVisibility(View.INVISIBLE);
			viewHolder.rightLine.setVisibility(getCount() == 1 ? View.INVISIBLE : View.VISIBLE);
		} else if (position == getCount() - 1) {
			viewHolder.leftLine.setVisibility(View.VISIBLE);
			viewHolder.rightLine.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.leftLine.setVisibility(View.VISIBLE);
			viewHolder.rightLine.setVisibility(View.VISIBLE);
		}
		Node node = getItem(position);
		if (levelMode) {
			// Builds a separate display Node that holds the icon and colour resources chosen from
			// the position and currentLevel. The adapter's own node is left unchanged apart from
			// its selection flag.
			Node nodeNew = createNode(currentLevel, position, node);
			nodeNew.setTitle(node.getTitle());
			viewHolder.iconImage.setBackgroundResource(nodeNew.getImgId());
			viewHolder.titleText.setTextColor(
					context.getResources().getColor(nodeNew.getTitleColor()));
			viewHolder.leftLine.setBackgroundResource(nodeNew.getLeftLineColor());
			viewHolder.rightLine.setBackgroundResource(nodeNew.getRightLineColor());
		} else {
			// Step mode always draws blue lines with black titles, and only the icon reflects
			// selection.
			viewHolder.iconImage.setBackgroundResource(getIconRes(position,node));
			viewHolder.leftLine.setBackgroundColor(
					context.getResources().getColor(R.color.blue));
			viewHolder.rightLine.setBackgroundColor(
					context.getResources().getColor(R.color.blue));
			viewHolder.titleText.setTextColor(Color.BLACK);
		}

		// The left line's LayoutParams object is given the configured width and set on both lines,
		// so both lines share that one object and always have the same width.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.leftLine.getLayoutParams();
		params.width = getLineWidth();
		viewHolder.leftLine.setLayoutParams(params);
		viewHolder.rightLine.setLayoutParams(params);

		viewHolder.titleText.setText(node.getTitle());

		return convertView;
	}

	/**
	 * Marks the chosen node first and then clears every other node. For example, selectItem(2) on
	 * four nodes leaves only node 2 selected; the redraw then shows the selected icon for it.
	 */
	public void selectItem(int selectPosition){
		getItem(selectPosition).setIsSelected(true);
		for (int i = 0;i<getCount();i++){
			Node node = getItem(i);
			if(i!=selectPosition){
				node.setIsSelected(false);
			}
		}
		notifyDataSetChanged();
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setCurrentLevel(int level) {
		this.currentLevel = level;
	}

	/**
	 * Index 1 of the position's pair is the selected icon and index 0 is the normal one; the
	 * position has to be below four.
	 */
	private int getIconRes(int position,Node node){
		List<Integer> list = stepIcons.get(position);
		if(node.isSelected()){
			return list.get(1);
		}else{
			return list.get(0);
		}
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * Per-position icon tables filled once in the static block: levelIcons holds three icons per
	 * level, stepIcons holds two per step.
	 */
	private static List<List<Integer>> levelIcons = new ArrayList<>();
	private static List<List<Integer>> stepIcons = new ArrayList<>();
	private static List<Integer>  unusedIcons = new ArrayList<Integer>();

	static{

		//第一个图标显示不同状态下的icon,依次是未激活，激活，选中
		List<Integer> level1List = new ArrayList<Integer>();
		level1List.add(R.drawable.ico_one_gray);
		level1List.add(R.drawable.ico_one_normal);
		level1List.add(R.drawable.ico_one_blue);

		levelIcons.add(level1List);

		List<Integer> level2List = new ArrayList<Integer>();
		level2List.add(R.drawable.ico_two_gray);
		level2List.add(R.drawable.ico_two_normal);
		level2List.add(R.drawable.ico_two_blue);
		levelIcons.add(level2List);

		List<Integer> level3List = new ArrayList<Integer>();
		level3List.add(R.drawable.ico_three_gray);
		level3List.add(R.drawable.ico_three_normal);
		level3List.add(R.drawable.ico_three_blue);
		levelIcons.add(level3List);

		List<Integer> level4List = new ArrayList<Integer>();
		level4List.add(R.drawable.ico_four_gray);
		level4List.add(R.drawable.ico_four_normal);
		level4List.add(R.drawable.ico_four_blue);
		levelIcons.add(level4List);

		//依次为客户，房屋，意向金，首付款
		List<Integer> stepImage1 = new ArrayList<>();
		stepImage1.add(R.drawable.icon_people);
		stepImage1.add(R.drawable.icon_people_selected);
		stepIcons.add(stepImage1);

		List<Integer> stepImage2 = new ArrayList<>();
		stepImage2.add(R.drawable.icon_housing);
		stepImage2.add(R.drawable.icon_housing_selected);
		stepIcons.add(stepImage2);

		List<Integer> stepImage3 = new ArrayList<>();
		stepImage3.add(R.drawable.icon_earnest);
		stepImage3.add(R.drawable.icon_earnest_selected);
		stepIcons.add(stepImage3);

		List<Integer> stepImage4 = new ArrayList<>();
		stepImage4.add(R.drawable.icon_fund);
		stepImage4.add(R.drawable.icon_fund_selected);
		stepIcons.add(stepImage4);

	}

	/**
	 * 根据当前进行到哪个阶段和所在位置决定节点的显示
	 */
	public Node createNode(int currentPos, int thisPos, Node node) {
		// The returned node carries only resource ids; the caller copies the title itself.
		Node nd = new Node();

		// For example, with currentPos 1, nodes 0 and 1 get the active icon, the title colour and
		// light-blue lines. Node 1, the current stage, also gets a blue right line. Nodes 2 and 3
		// get the grey icon and grey text and lines.
		List<Integer> iconList = levelIcons.get(thisPos);
		if(currentPos >= thisPos) { //大于等于当前的所在的阶段
			nd.setImgId(iconList.get(1));
			nd.setTitleColor(R.color.title_black);
			nd.setLeftLineColor(R.color.normal_blue);
			nd.setRightLineColor(R.color.normal_blue);
			if(currentPos == thisPos){
				nd.setRightLineColor(R.color.blue);
			}
		} else { //小于当前所在的阶段
			nd.setImgId(iconList.get(0));
			nd.setTitleColor(R.color.line_1);
			nd.setLeftLineColor(R.color.line_1);
			nd.setRightLineColor(R.color.line_1);
		}
		// Selection overrides the icon chosen above with the selected one, whether or not the
		// stage has been reached, while the colours stay as set.
		if(node.isSelected()){
			//正在选中该正在选择的阶段，使用选中的图标
			nd.setImgId(iconList.get(2));
		}
		return nd;
	}
}
