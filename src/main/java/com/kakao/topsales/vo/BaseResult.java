package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * Success flag and message that some answers carry next to their records.
 */
public class BaseResult implements Serializable {
	private boolean Success;
	private String Msg;

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
}
