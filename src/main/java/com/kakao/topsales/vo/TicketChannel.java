package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * A ticket (认筹) channel or agent: its name and the secret key sent for it.
 */
public class TicketChannel implements Serializable {
	private String channelName;
	private String secretKey;

	public String getChannelName() {
		return channelName;
	}

	public String getSecretKey() {
		return secretKey;
	}

	/**
	 * The wheel shows each entry by its toString.
	 */
	@Override
	public String toString() {
		return channelName;
	}
}
