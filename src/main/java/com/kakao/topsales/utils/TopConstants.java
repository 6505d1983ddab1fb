/*
 * Shared codes for customer list types, two pending-customer status numbers, three sale type
 * strings, a login preference key and a broker feedback code, read from other classes as plain
 * constants.
 */
package com.kakao.topsales.utils;

public class TopConstants {

	public static final String NEW_CUSTOMER = "NewCustom";
	public static final String WEIXIN_CUSTOMER = "WeiXinCustom";
	public static final String CUSTOMER_WILL_FOLLOW = "CustomerWillFllow";
	public static final String BROKER_CUSTOMER_DEFINE = "BrokerCustomDefine";
	public static final String PUBLIC_CUSTOMER = "PublicCustom";
	
	
	public static final int WAIT_DEFINE = 1000; //待定客户
	public static final int OUT_OF_TIME_DEFINE = 1001; //超期待定客户
	
	/**
	 * These three strings equal the literals compared in SystemUtils.getNameWithType and getType,
	 * so a change here must be made there too.
	 */
	public static final String CONSULTANT_SALE_PREORDAIN = "ConsultantSalePreordain";//: 销控认购 
	public static final String CONSULTANT_SALE_BUSINESS = "ConsultantSaleBusiness";//: 销控成交 
	public static final String CONSULTANT_SALE_LEASE = "ConsultantSaleLease";//: 销控租赁 
	
	public final static String IS_LOGIN = "is_login";
	//经纪人业绩反馈
	public final static String BROKER_APPLY_BUSINESS = "BrokerApplyBusiness";
	

}
