/*
 * Serializable value for one trade action entry: a name, a title, an int order, and disabled and
 * hidden flags, read and written through plain accessors with no checks or sorting here.
 */
package com.kakao.topsales.vo.tradeInfo;

import java.io.Serializable;

public class TranAction implements Serializable{
	private boolean Disable;
	private boolean Hidden;
	private String Name;
	private int Order;
	private String Title;

	public boolean isDisable() {
		return Disable;
	}

	public boolean isHidden() {
		return Hidden;
	}

	public String getName() {
		return Name;
	}

	public int getOrder() {
		return Order;
	}

	public String getTitle() {
		return Title;
	}

	public void setDisable(boolean disable) {
		Disable = disable;
	}

	public void setHidden(boolean hidden) {
		Hidden = hidden;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setOrder(int order) {
		Order = order;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
