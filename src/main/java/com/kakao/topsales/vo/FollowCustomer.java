/*
 * Groups three customer counts with a list of Customer entries. Each count is set on its own, so
 * nothing here keeps allCount equal to the list size or to comeCount plus phoneCount.
 */
package com.kakao.topsales.vo;

import java.util.List;

public class FollowCustomer
{
	public int getAllCount()
	{
		return allCount;
	}

	public int getComeCount()
	{
		return comeCount;
	}

	public List<Customer> getList()
	{
		return list;
	}

	public int getPhoneCount()
	{
		return phoneCount;
	}

	public void setAllCount(int allCount)
	{
		this.allCount = allCount;
	}

	public void setComeCount(int comeCount)
	{
		this.comeCount = comeCount;
	}

	public void setList(List<Customer> list)
	{
		this.list = list;
	}

	public void setPhoneCount(int phoneCount)
	{
		this.phoneCount = phoneCount;
	}

	// 拜访客户数
	private int				comeCount;
	// 电话客户数
	private int				phoneCount;
	// 全部客户数
	private int				allCount;
	/**
	 * Stored and returned by reference; null until setList runs.
	 */
	private List<Customer>	list;
}
