/*
 * Pairs an int id with a text label. The constructor sets both together and the setters can change
 * them later; there is no no-argument constructor.
 */
package com.kakao.topsales.vo;

// 首页网格项实体类
public class HomeGrid
{


	public HomeGrid(int kid, String string)
	{
		super();
		Kid = kid;
		this.string = string;
	}
	
	public int getKid()
	{
		return Kid;
	}
	public String getString()
	{
		return string;
	}
	public void setKid(int kid)
	{
		Kid = kid;
	}
	public void setString(String string)
	{
		this.string = string;
	}

	// Kid 表示 int类型 参数
	private int Kid;
	// 表示 String 的内容
	private String string;
	

}
