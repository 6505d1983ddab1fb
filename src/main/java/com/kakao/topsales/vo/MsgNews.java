/*
 * Holds one message record as plain fields, each with a getter and a setter. No method computes,
 * checks or converts anything, so every value comes back exactly as it was last set. Numeric keys
 * and flags are int, while text, times and the phone number are String, and unset fields read 0 or
 * null. Unlike MainViewInfo, it does not implement Serializable.
 */
package com.kakao.topsales.vo;

public class MsgNews {
	private int F_BuildingKid;
	private int F_FrameworkKid;
	/**
	 * F_IsAudite and F_IsRebut are int rather than boolean, so their setters accept any int and
	 * their getters return it unchanged. Any meaning for particular values is decided by callers,
	 * not here.
	 */
	private int F_IsAudite;
	private int F_IsRebut;
	private int F_MessageTextKid;
	private int F_RecKid;
	private int F_SendChannel;
	private int F_SendKid;
	private int F_Status;
	private int F_Type;
	private String F_BuildingTitle;
	private String F_CallbackParameter;
	/**
	 * F_CustomerKid is a String, while the other Kid-named fields in this class are int, so
	 * comparing it with them needs a conversion by the caller.
	 */
	private String F_CustomerKid;
	private String F_CustomerName;
	private String F_Phone;
	/**
	 * F_SendTime is kept as the text it was given and nothing here parses it. Sorting messages by
	 * it as a String matches time order only if every value uses the same fixed-width format.
	 */
	private String F_SendTime;
	private String F_Text;
	private String F_Title;
	private String F_TypeCode;
	private int Kid;
	private String tranId;

	public int getF_BuildingKid()
	{
      return this.F_BuildingKid;
    }

    public String getF_BuildingTitle()
    {
      return this.F_BuildingTitle;
    }

    public String getF_CallbackParameter()
    {
      return this.F_CallbackParameter;
    }

    public String getF_CustomerKid()
    {
      return this.F_CustomerKid;
    }

    public String getF_CustomerName()
    {
      return this.F_CustomerName;
    }

    public int getF_FrameworkKid()
    {
      return this.F_FrameworkKid;
    }

    public int getF_IsAudite()
    {
      return this.F_IsAudite;
    }

    public int getF_IsRebut()
    {
      return this.F_IsRebut;
    }

    public int getF_MessageTextKid()
    {
      return this.F_MessageTextKid;
    }

    public String getF_Phone()
    {
      return this.F_Phone;
    }

    public int getF_RecKid()
    {
      return this.F_RecKid;
    }

    public int getF_SendChannel()
    {
      return this.F_SendChannel;
    }

    public int getF_SendKid()
    {
      return this.F_SendKid;
    }

    public String getF_SendTime()
    {
      return this.F_SendTime;
    }

    public int getF_Status()
    {
      return this.F_Status;
    }

    public String getF_Text()
    {
      return this.F_Text;
    }

    public String getF_Title()
    {
      return this.F_Title;
    }

    public int getF_Type()
    {
      return this.F_Type;
    }

    public String getF_TypeCode()
    {
      return this.F_TypeCode;
    }

    public int getKid()
    {
      return this.Kid;
    }

    public String getTranId()
    {
      return this.tranId;
	}

	/**
	 * Written on one line, but it is the same plain assignment as the other setters, with no check
	 * on the value.
	 */
	public void setF_BuildingKid(int paramInt) { this.F_BuildingKid = paramInt; }

	  public void setF_BuildingTitle(String paramString)
	  {
	    this.F_BuildingTitle = paramString;
	  }

	  public void setF_CallbackParameter(String paramString)
	  {
	    this.F_CallbackParameter = paramString;
	  }

	  public void setF_CustomerKid(String paramString)
	  {
	    this.F_CustomerKid = paramString;
	  }

	  public void setF_CustomerName(String paramString)
	  {
	    this.F_CustomerName = paramString;
	  }

	  public void setF_FrameworkKid(int paramInt)
	  {
	    this.F_FrameworkKid = paramInt;
	  }

	  public void setF_IsAudite(int paramInt)
	  {
	    this.F_IsAudite = paramInt;
	  }

	  public void setF_IsRebut(int paramInt)
	  {
	    this.F_IsRebut = paramInt;
	  }

	  public void setF_MessageTextKid(int paramInt)
	  {
	    this.F_MessageTextKid = paramInt;
	  }

	  public void setF_Phone(String paramString)
	  {
	    this.F_Phone = paramString;
	  }

	  public void setF_RecKid(int paramInt)
	  {
	    this.F_RecKid = paramInt;
	  }

	  public void setF_SendChannel(int paramInt)
	  {
	    this.F_SendChannel = paramInt;
	  }

	  public void setF_SendKid(int paramInt)
	  {
	    this.F_SendKid = paramInt;
	  }

	  public void setF_SendTime(String paramString)
	  {
	    this.F_SendTime = paramString;
	  }

	  public void setF_Status(int paramInt)
	  {
	    this.F_Status = paramInt;
	  }

	  public void setF_Text(String paramString)
	  {
	    this.F_Text = paramString;
	  }

	  public void setF_Title(String paramString)
	  {
	    this.F_Title = paramString;
	  }

	  public void setF_Type(int paramInt)
	  {
	    this.F_Type = paramInt;
	  }

	  public void setF_TypeCode(String paramString)
	  {
	    this.F_TypeCode = paramString;
	  }

	  public void setKid(int paramInt)
	  {
	    this.Kid = paramInt;
	  }

	  public void setTranId(String paramString)
	  {
	    this.tranId = paramString;
  }
}
