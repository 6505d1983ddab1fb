/*
 * Checks the HTTP content type of a response and converts JSON to and from objects with Gson.
 * ResponseCallback calls checkResponse and then parseResponse for each successful answer.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.telnono.main.baseplatform.vo.KResponseResult;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class ResponseParser {

    private static Gson gson = new Gson();

    /**
     * 验证http请求是否正常
     * @param resultInfo
     * @return
     */
    public static boolean checkResponse(Context c,ResponseInfo<String> resultInfo){

        // Cached answers pass without a content-type check. Otherwise only a header containing
        // application/json passes. A missing header, text/html or any other type shows a toast and
        // fails.
        if(resultInfo.isCache){
            return true;
        }
        Header contentType = resultInfo.contentType;
        if(contentType==null){
            ToastUtil.showToast(c, "contentType数据格式不正常");
            return false;
        }else{
            if(contentType.toString().contains("application/json")){
                return true;
            }else if(resultInfo.contentType.toString().contains("text/html")){
                ToastUtil.showToast(c, "网络链接不可用");
                return false;
            }else{
                ToastUtil.showToast(c, "contentType未知格式");
                return false;
            }
        }

    }

    /**
     * 解析http接口结果
     * @param jsonString
     * @param typeofT
     * @return
     */
    public static KResponseResult parseResponse(String jsonString,Type typeofT){
        KResponseResult response;
        try {
            // Gson returns null for empty input, and the getCode call below then throws. So empty
            // text, malformed JSON and a type that is not a KResponseResult all end in the catch
            // and yield code 601 with the current time.
            response = gson.fromJson(jsonString, typeofT);

            //结果为空时抛出异常，按解析失败处理
            response.getCode();
        }catch (Exception e){
            response = new KResponseResult();
            response.setCode(601);
            response.setMessage("json解析失败");
            response.setTime(DateUtil2.format(DateUtil2.dateFormat));
            e.printStackTrace();
        }
        return  response;
    }

    /**
     * Java对象转换成json
     * @param srcObj
     * @return
     */
    public static String toJson(Object srcObj){
        return gson.toJson(srcObj);
    }

    /**
     * json转换成java对象
     * @param jsonString
     * @return
     */
    public static <T> T fromJson(String jsonString,Type typeofT){
        // Uses its own Gson instance and returns null on any parse error.
        Gson gson = new Gson();
        T dst = null;
        try{
            dst = gson.fromJson(jsonString,typeofT);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dst;
    }
}
