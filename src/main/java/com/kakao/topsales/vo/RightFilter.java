package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * One entry of the right-hand filter panel: an input with a hint, or a choice of a person (kid and
 * role kid), and whether it is checked.
 */
public class RightFilter implements Serializable {
	private String hint;
	private String inputValue;
	private int kid;
	private int roleKid;
	private boolean check;

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getInputValue() {
		return inputValue;
	}

	public void setInputValue(String inputValue) {
		this.inputValue = inputValue;
	}

	public int getKid() {
		return kid;
	}

	public void setKid(int kid) {
		this.kid = kid;
	}

	public int getRoleKid() {
		return roleKid;
	}

	public void setRoleKid(int roleKid) {
		this.roleKid = roleKid;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
