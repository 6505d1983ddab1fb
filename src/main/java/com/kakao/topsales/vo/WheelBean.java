package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * An id and name pair shown on a wheel.
 */
public class WheelBean implements Serializable {
	public String id;
	public String name;

	public WheelBean(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * The wheel shows each entry by its toString.
	 */
	@Override
	public String toString() {
		return name;
	}
}
