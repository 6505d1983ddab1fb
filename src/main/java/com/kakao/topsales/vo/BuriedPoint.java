/*
 * Carries a user id and three Integer fields through plain getters and setters, and does not
 * implement Serializable.
 */
package com.kakao.topsales.vo;

public class BuriedPoint {

	private String userId;
	/**
	 * These fields are boxed Integer, so an unset field reads as null, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer eventTypeId;
	private Integer eventId;
	private Integer residenceTime;

	public Integer getEventId() {
		return eventId;
	}

	public Integer getEventTypeId() {
		return eventTypeId;
	}

	public Integer getResidenceTime() {
		return residenceTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	public void setEventTypeId(Integer eventTypeId) {
		this.eventTypeId = eventTypeId;
	}

	public void setResidenceTime(Integer residenceTime) {
		this.residenceTime = residenceTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
