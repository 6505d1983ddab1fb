/*
 * Mutable state of one step of the step bar, set through setters and read back by whoever draws
 * the bar. The icon and the three colours are ints, so any that is never set reads 0.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * One step of the step bar on the trade forms: its title, icon, colours and whether it is the
 * current step.
 */
public class Node implements Serializable {
	/**
	 * A CharSequence, so it can hold styled text as well as a plain String.
	 */
	private CharSequence title;
	private int imgId;
	private int titleColor;
	private int leftLineColor;
	private int rightLineColor;
	private boolean isSelected;

	public CharSequence getTitle() {
		return title;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public int getImgId() {
		return imgId;
	}

	/**
	 * The Integer argument is unboxed into the int field, so passing null throws a
	 * NullPointerException.
	 */
	public void setImgId(Integer imgId) {
		this.imgId = imgId;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getLeftLineColor() {
		return leftLineColor;
	}

	public void setLeftLineColor(int leftLineColor) {
		this.leftLineColor = leftLineColor;
	}

	public int getRightLineColor() {
		return rightLineColor;
	}

	public void setRightLineColor(int rightLineColor) {
		this.rightLineColor = rightLineColor;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
