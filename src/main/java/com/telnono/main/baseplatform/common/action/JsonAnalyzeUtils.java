/*
 * Static Gson helpers that convert between JSON and objects, each catching parse failures and
 * printing the stack trace.
 */
package com.telnono.main.baseplatform.common.action;

import com.google.gson.Gson;
import com.telnono.main.baseplatform.response.BaseResponse;

import java.lang.reflect.Type;

public class JsonAnalyzeUtils {
	private static JsonAnalyzeUtils jsonParse;
	private static Gson gson = new Gson();

	/**
	 * On any parse exception, returns a new BaseResponse with code 601 and a failure message
	 * instead of throwing.
	 */
	public static BaseResponse jsonToObject(String json, Type type) {
		BaseResponse actionBean ;
		try {
			actionBean = gson.fromJson(json, type);
		} catch (Exception e) {
			actionBean=new BaseResponse();
			actionBean.setCode(601);
			actionBean.setMessage("json解析失败");
			e.printStackTrace();
		}
		return actionBean;

	}
	public static String getJsonString(Object obj){
		return gson.toJson(obj);
	}
	/**
	 * Returns null when parsing throws, so callers must check for null.
	 */
	public static <T>T jsonToBean(String result,Type type){
		T bean = null;
		Gson gson = new Gson();
		try {
			bean = gson.fromJson(result, type);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return  bean;
	}
	
}
