/*
 * Turns an xUtils HTTP result into a KResponseResult and delivers it to the sender's Handler, with
 * Message.what set to descriptionResId. Both callbacks first close the loading dialog. Failures
 * become code 100 or 2001. Successful bodies are checked and parsed by ResponseParser. Code 3010
 * triggers up to three clock syncs and resends, and 4002 logs out; in these two cases the handler
 * gets no message.
 */
package com.telnono.main.baseplatform.util;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.telnono.main.baseplatform.Application.BaseApplication;
import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.vo.KResponseResult;
import com.telnono.main.baseplatform.vo.VersionCodes;

class ResponseCallback extends RequestCallBack<String> {
    final HttpRequestSender sender;
    final Message message;

    ResponseCallback(HttpRequestSender sender, Message msg) {

        this.sender = sender;
        this.message = msg;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {

        sender.dismissLoading();

        LogUtils2.debug("HttpNewUtils", "onFailure (" + sender.context.getString(sender.descriptionResId) + ")→" + paramString);
        LogUtils2.debug("HttpNewUtils", "getExceptionCode -- " + paramHttpException.getExceptionCode());
        LogUtils2.debug("HttpNewUtils", "onFailure HttpException (" + sender.context.getString(sender.descriptionResId) + ")→" + paramHttpException.getMessage());

        KResponseResult response = new KResponseResult();
        // Exception code 0 gives code 100 with the weak-network text, and any other exception code
        // gives 2001. Toasts here respect showErrorToast.
        if (paramHttpException.getExceptionCode() == 0) {
            response.setCode(100);
            response.setMessage(sender.context.getResources().getString(R.string.network_weak));
            if (sender.showErrorToast)
                ToastUtil.showToast(sender.context, sender.context.getResources().getString(R.string.network_weak));
        } else {
            response.setCode(2001);
            response.setMessage(sender.context.getResources().getString(R.string.request_error));
            if (sender.showErrorToast)
                ToastUtil.showToast(sender.context, sender.context.getResources().getString(R.string.request_error));
        }
        // Fills the Message that send created.
        message.what = sender.descriptionResId;
        message.obj = response;
        sender.handler.sendMessage(message);

    }

    @Override
    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        sender.dismissLoading();

        KResponseResult response = null;
        //非缓存的返回，返回码异常统一处理
        if (paramResponseInfo.statusCode != 200 && !paramResponseInfo.isCache) {
            response = new KResponseResult();
            response.setCode(100);
            response.setMessage(sender.context.getResources().getString(R.string.network_weak));
        } else {
            LogUtils2.info("HttpNewUtils", "onSuccess + isCache(" + paramResponseInfo.isCache + ")--(" + sender.context.getString(sender.descriptionResId) + ")→" + paramResponseInfo.result);
            //检查返回包
            boolean validResponse = ResponseParser.checkResponse(sender.context,paramResponseInfo);
            // ResponseParser has already shown a toast. The answer goes out as 2001 in a new
            // Message, and the method returns before parsing.
            if(!validResponse){
                response = new KResponseResult();
                response.setCode(2001);
                response.setMessage(sender.context.getResources().getString(R.string.request_error));
                Message errorMsg = new Message();
                errorMsg.what = sender.descriptionResId;
                errorMsg.obj = response;
                sender.handler.sendMessage(errorMsg);
                return;
            }
            response = ResponseParser.parseResponse(paramResponseInfo.result,sender.responseType);

            //判断是否时间没有校准
            if(response.getCode() == 3010 && sender.retryCount < 3){
                sender.retryCount++;

                sender.syncServerTime(String.valueOf(response.getData()));

                ToastUtil.showToast(sender.context,"正在校验时间...");
                sender.retryRequest();
                return;
            }
            // Any answer other than a retried 3010 resets the counter for this sender's next
            // request.
            sender.retryCount = 0;
            if (response.getCode() == 601) {
                // Shown here only; the answer then reaches the handler below like any other.
                ToastUtil.showToast(sender.context,response.getMessage());
            } else if (response.getCode() != 0) {//接口错误错误返回码处理
                // 4002 shows a toast, logs out and returns without notifying the handler.
                if(response.getCode()==4002){
                    ToastUtil.showToast(sender.context,response.getMessage());
                    BaseApplication.getInstance().logout(sender.context);
                    return;
                }
                // Other error codes get a toast only when the message is not empty, the code is
                // not in VersionCodes.allCodes, it differs from getResultCode(), and the url does
                // not contain GetAdminInfoV1. Toasts in onSuccess do not check showErrorToast.
                if (!"".equals(response.getMessage())&&!VersionCodes.allCodes.contains(response.getCode()) && sender.getResultCode() != response.getCode() && !sender.url.contains("GetAdminInfoV1")) {//版本更新特殊处理
                    ToastUtil.showToast(sender.context,response.getMessage());
                }
            }
        }

        Message msg = new Message();
        msg.what = sender.descriptionResId;
        msg.obj = response;
        sender.handler.sendMessage(msg);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
