/*
 * Sends HTTP requests through a wrapped HttpRequestSender and adds the shared adminKid parameter
 * to the map passed in at construction. The no-argument httpRequest adds that parameter, applies
 * the map and sends. The overload sends a map supplied by the caller unchanged.
 */
package com.kakao.topsales.proxy;

import android.content.Context;

import com.kakao.topsales.utils.SystemUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.telnono.main.baseplatform.interfaces.HttpInterface;
import com.telnono.main.baseplatform.util.HttpRequestSender;

import java.util.Map;

/**
 * 该代理通过使用代理模式，对加载系统公共参数进行统一管理。减少后期扩展带来的相关工作量。
 * 例如：新加参数 token，只需要在本代理里面添加相关代码，代理前面所有的调用均不需进行修改。
 */
public class HttpProxy implements HttpInterface {

    private HttpRequestSender httpNewUtils;
    private Map<String, String> params;
    private Context context;

    public HttpProxy(HttpRequestSender httpNewUtils, Map<String, String> params, Context context) {
        this.httpNewUtils = httpNewUtils;
        this.params = params;
        this.context = context;
    }

    /**
     * 附加公共参数 adminKid 后发送请求
     */
    @Override
    public HttpHandler<String> httpRequest() {
        // An empty kid is sent as "0", so adminKid is always present. The put writes into the
        // constructor's map, so the caller's map also gets the key, and each later call overwrites
        // it.
        if (!SystemUtils.getKid().equals("")) {
            params.put("adminKid", SystemUtils.getKid() + "");
        } else {
            params.put("adminKid", "0");
        }
        httpNewUtils.applyParams(params, true);
        return httpNewUtils.send();
    }

    /**
     * 使用给定参数发送请求，不附加公共参数
     *
     * @param params
     * @return
     */
    public HttpHandler<String> httpRequest(Map<String, String> params) {
        httpNewUtils.applyParams(params, true);
        return httpNewUtils.send();
    }

}
