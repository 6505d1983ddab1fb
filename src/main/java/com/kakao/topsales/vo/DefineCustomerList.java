/*
 * Wraps one list of DefineCustomer records for serialization; the list is stored and returned by
 * reference and stays null until setRecords runs.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/*
 报备审核列表
 */
public class DefineCustomerList implements Serializable
{

	private static final long	serialVersionUID	= 5361498022366939416L;
	private List<DefineCustomer>	Records;

	public List<DefineCustomer> getRecords()
	{
		return Records;
	}

	public void setRecords(List<DefineCustomer> records)
	{
		Records = records;
	}
}
