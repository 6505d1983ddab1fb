/*
 * Wraps one page of customers: the record list and a count of records, kept as a string.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class GenListWai {
	private List<Customer> Records;
	private String RecordsNumber;

	public String getRecordsNumber() {
		return RecordsNumber;
	}

	public void setRecordsNumber(String recordsNumber) {
		RecordsNumber = recordsNumber;
	}

	public List<Customer> getRecords() {
		return Records;
	}

	public void setRecords(List<Customer> records) {
		Records = records;
	}
}
