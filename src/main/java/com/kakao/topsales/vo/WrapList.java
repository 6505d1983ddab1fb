package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer: the records of the page and the total number of records.
 */
public class WrapList<T> implements Serializable {
	private List<T> Records;
	private int RecordsNumber;

	public List<T> getRecords() {
		return Records;
	}

	public void setRecords(List<T> records) {
		Records = records;
	}

	public int getRecordsNumber() {
		return RecordsNumber;
	}

	public void setRecordsNumber(int recordsNumber) {
		RecordsNumber = recordsNumber;
	}
}
