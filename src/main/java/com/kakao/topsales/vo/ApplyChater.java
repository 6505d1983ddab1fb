/*
 * Serializable bean carrying one applicant's sex, id, user name, picture URL and Hxid, each as a
 * plain string with a getter and setter.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing a field changes it.
 */
public class ApplyChater implements Serializable {
	private String F_Sex;
	private String F_Kid;
	private String F_UserName;
	private String F_PicUrl;
	private String Hxid;

	public String getF_Sex() {
		return F_Sex;
	}

	public void setF_Sex(String f_Sex) {
		F_Sex = f_Sex;
	}

	public String getF_Kid() {
		return F_Kid;
	}

	public void setF_Kid(String f_Kid) {
		F_Kid = f_Kid;
	}

	public String getF_UserName() {
		return F_UserName;
	}

	public void setF_UserName(String f_UserName) {
		F_UserName = f_UserName;
	}

	public String getF_PicUrl() {
		return F_PicUrl;
	}

	public void setF_PicUrl(String f_PicUrl) {
		F_PicUrl = f_PicUrl;
	}

	public String getHxid() {
		return Hxid;
	}

	public void setHxid(String hxid) {
		Hxid = hxid;
	}
}
