/*
 * Serializable wrapper for a list of FollowInfromation records; the list is stored and returned by
 * reference and is null until setRecords runs.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/*
 跟进记录列表实体类
 */
public class FollowList implements Serializable
{
	private static final long		serialVersionUID	= -2970508509289129476L;
	private List<FollowInfromation>	Records;
	private int						RecordsNumber;

	public List<FollowInfromation> getRecords()
	{
		return Records;
	}

	public void setRecords(List<FollowInfromation> records)
	{
		Records = records;
	}
}
