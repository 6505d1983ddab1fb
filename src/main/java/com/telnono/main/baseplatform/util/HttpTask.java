package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * HttpRequestSender 加上提示相关的设置
 */
public class HttpTask extends HttpRequestSender {
    //是否为列表请求
    private boolean listRequest;

    public HttpTask(Context context, Map<String, ?> params, HttpRequest.HttpMethod httpMethod, String url, int descriptionResId, Handler handler, Type responseType) {
        super(context, params, httpMethod, url, descriptionResId, handler, responseType);
    }

    /**
     * 加载框上显示的文字
     */
    public void setLoadingText(String text) {
        setRequestTag(text);
    }

    /**
     * 请求失败时是否弹出提示
     */
    public void setShowToast(boolean showToast) {
        this.showErrorToast = showToast;
    }

    public void setShowErrorTip(boolean showErrorTip) {
        this.showErrorToast = showErrorTip;
    }

    public void setListRequest(boolean listRequest) {
        this.listRequest = listRequest;
    }
}
