/*
 * Holds one follow-up record for a customer as plain fields with getters and setters, and is
 * serializable so it can be carried inside FollowList. Ids are primitive ints, so an unset id
 * reads as 0 rather than null. Every time, level, type and remark value is an unparsed String that
 * is null until set. Visit and phone follow-ups have separate next-time fields. Nothing here picks
 * between them or checks that either comes after F_Time.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class FollowInfromation implements Serializable
{
	/**
	 * Fixed version id for Java serialization; changing it breaks deserialization of instances
	 * written with the current value.
	 */
	private static final long	serialVersionUID	= 3487370452361384086L;
	// 跟进时间
	private String				F_AddTime;
	// 楼盘Kid
	private int					F_BuildingKid;
	// 访客跟进后下次跟进时间
	private String				F_ComeFollowNextTime;
	// 案场跟进方式Kid
	private int					F_CustomerFollowTypeKid;
	// 案场跟进方式name
	private String				F_CustomerFollowTypeName;
	// 客户Kid
	private int					F_CustomerKid;
	// 跟进人Kid
	private int					F_FollowAdminKid;
	// 跟进人名字
	private String				F_FollowAdminName;
	// 客户等级
	private String				F_Level;

	// 电话跟进后下次跟进时间
	private String				F_PhoneFollowNextTime;
	// 备注
	private String				F_Remark;
	// 跟进日期
	private String				F_Time;
	// 类型code
	private String				F_TypeCode;
	// Kid
	private int					kid;

	public String getF_AddTime()
	{
		return F_AddTime;
	}

	public int getF_BuildingKid()
	{
		return F_BuildingKid;
	}

	public String getF_ComeFollowNextTime()
	{
		return F_ComeFollowNextTime;
	}

	public int getF_CustomerFollowTypeKid()
	{
		return F_CustomerFollowTypeKid;
	}

	public String getF_CustomerFollowTypeName()
	{
		return F_CustomerFollowTypeName;
	}

	public int getF_CustomerKid()
	{
		return F_CustomerKid;
	}

	public int getF_FollowAdminKid()
	{
		return F_FollowAdminKid;
	}

	public String getF_FollowAdminName()
	{
		return F_FollowAdminName;
	}

	public String getF_Level()
	{
		return F_Level;
	}

	public String getF_PhoneFollowNextTime()
	{
		return F_PhoneFollowNextTime;
	}

	public String getF_Remark()
	{
		return F_Remark;
	}

	public String getF_Time()
	{
		return F_Time;
	}

	public String getF_TypeCode()
	{
		return F_TypeCode;
	}

	/**
	 * Backed by the lower-case kid field, unlike the capitalised F_ fields; the accessor names
	 * still use Kid.
	 */
	public int getKid()
	{
		return kid;
	}

	public void setF_AddTime(String f_AddTime)
	{
		F_AddTime = f_AddTime;
	}

	public void setF_BuildingKid(int f_BuildingKid)
	{
		F_BuildingKid = f_BuildingKid;
	}

	public void setF_ComeFollowNextTime(String f_ComeFollowNextTime)
	{
		F_ComeFollowNextTime = f_ComeFollowNextTime;
	}

	public void setF_CustomerFollowTypeKid(int f_CustomerFollowTypeKid)
	{
		F_CustomerFollowTypeKid = f_CustomerFollowTypeKid;
	}

	public void setF_CustomerFollowTypeName(String f_CustomerFollowTypeName)
	{
		F_CustomerFollowTypeName = f_CustomerFollowTypeName;
	}

	public void setF_CustomerKid(int f_CustomerKid)
	{
		F_CustomerKid = f_CustomerKid;
	}

	public void setF_FollowAdminKid(int f_FollowAdminKid)
	{
		F_FollowAdminKid = f_FollowAdminKid;
	}

	public void setF_FollowAdminName(String f_FollowAdminName)
	{
		F_FollowAdminName = f_FollowAdminName;
	}

	public void setF_Level(String f_Level)
	{
		F_Level = f_Level;
	}

	public void setF_PhoneFollowNextTime(String f_PhoneFollowNextTime)
	{
		F_PhoneFollowNextTime = f_PhoneFollowNextTime;
	}

	public void setF_Remark(String f_Remark)
	{
		F_Remark = f_Remark;
	}

	public void setF_Time(String f_Time)
	{
		F_Time = f_Time;
	}

	public void setF_TypeCode(String f_TypeCode)
	{
		F_TypeCode = f_TypeCode;
	}

	public void setKid(int kid)
	{
		this.kid = kid;
	}
}
