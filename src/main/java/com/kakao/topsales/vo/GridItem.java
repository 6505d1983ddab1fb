/*
 * Represents one option in a grid-style picker: a selection flag, an id, a title and the
 * ChanceItem choices under it. Its text value is derived from whichever choices report
 * isF_IsDefault as true.
 */
package com.kakao.topsales.vo;

import java.util.List;

/**
 * 网格出来的小界面vo
 */
public class GridItem
{

	/**
	 * 该条选项是否被选中
	 */
	private Boolean					isSelect	= false;

	/**
	 * 该条选项的kid
	 */
	private int						kid;

	/**
	 * 该条选项的title
	 */
	private String					title;
	/**
	 * 该条选项的值
	 */
	private String					value;
	/**
	 * 该条选项对应的radio选项
	 */
	private List<ChanceItem>		chanceItemList;
	
	
	public List<ChanceItem> getChanceItemList()
	{
		return chanceItemList;
	}

	public Boolean getIsSelect()
	{
		return isSelect;
	}

	public int getKid()
	{
		return kid;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * 该条选项被选中radio选项的值，以逗号分隔
	 */
	public String getValue()
	{
		// Joins the titles of default-marked choices with commas in list order. Example: A
		// (default), B (not), C (default) give "A,C"; if no choice is marked, the result is empty.
		StringBuffer buffer = new StringBuffer();
		// A null choice list yields an empty string instead of failing in the loop.
		if(chanceItemList==null){
			return buffer.toString();
		}
		// 遍历每个选项
		for (ChanceItem chanceItem : chanceItemList)
		{
			if (chanceItem.isF_IsDefault())
			{
				// 如果这个option是选中状态
				if (buffer.toString().equals(""))
				{
					buffer.append(chanceItem.getF_Title());
				}
				else
				{
					buffer.append(",");
					buffer.append(chanceItem.getF_Title());
				}
			}
		}
		
		return buffer.toString();
	}

	public void setChanceItemList(List<ChanceItem> chanceItemList)
	{
		this.chanceItemList = chanceItemList;
	}

	public void setIsSelect(Boolean isSelect)
	{
		this.isSelect = isSelect;
	}

	public void setKid(int kid)
	{
		this.kid = kid;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

}
