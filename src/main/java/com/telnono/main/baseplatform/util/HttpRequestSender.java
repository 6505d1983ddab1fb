/*
 * Builds, signs and sends one API request through xUtils HttpUtils, and routes the answer to a
 * Handler through ResponseCallback. A caller first constructs a sender. It then fills the request
 * with applyParams, applyParamsWithFiles or applyJsonBody, which copy parameters into the
 * RequestParams and then add the auth, date and signature headers. Finally the caller calls send.
 * send shows the loading dialog on the Activity's UI thread and hands the sender itself to a
 * ResponseCallback. That callback reads context, descriptionResId, handler, responseType and
 * retryCount back from the sender, and may call syncServerTime and retryRequest. The
 * package-private fields are this shared state.
 */
package com.telnono.main.baseplatform.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.XApplication;
import com.lidroid.xutils.http.DBCacheConfig;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.Application.AppEnvironment;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.enums.Role;
import com.telnono.main.baseplatform.interfaces.Requestable;
import com.telnono.main.baseplatform.view.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;

/**
 * ***********************************************************
 * ****************《接口调度类》****************
 * ************************************************************
 */

public class HttpRequestSender<T> implements Requestable  {

    //正式环境Key
    private final String releaseConsumerKey = "YOUR_RELEASE_CONSUMER_KEY";
    //调试环境Key
    private final String debugConsumerKey = "YOUR_DEBUG_CONSUMER_KEY";

    //请求体
    private RequestParams params;
    //request的url路径
    String url;
    //上下文
    Context context;
    //请求描述资源id字符串
    int descriptionResId;
    //情求类型（POST|GET|PUT）
    private HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.GET;
    //http封装类
    private HttpUtils httpUtils;
    //结果回调handler
    Handler handler;
    //loading
    CustomDialog.CustomDialogBuilder loadingDialog;
    //请求参数
    private Map<String,String> paramMap;
    //是否显示加载框
    boolean showLoading = true;
    //是否命中缓存
    private boolean cacheHit = false;
    //请求失败时是否提示
    boolean showErrorToast = true;
    //是否为列表请求
    private boolean listRequest;
    //api请求状态code
    private int resultCode;
    //api返回数据
    private String responseText = "";
    //错误重发次数
    int retryCount = 0;
    ///请求结果类型
    Type responseType;
    //本次请求备份参数，用于重发
    private Map<String, String> cachedParams;
    //本次请求id
    String requestTag;

    /**
     * Copies each parameter value into a String map, keeping nulls as null, so an Integer 5
     * becomes "5". The copy kept in cachedParams is what retryRequest adds again. RequestParams
     * stays null here until a later applyParams or applyJsonBody call creates it.
     */
    public HttpRequestSender(Context context,Map<String,?> params,HttpRequest.HttpMethod httpMethod, String url, int descriptionResId, Handler handler, Type responseType){
        this.httpMethod = httpMethod;
        this.url = url;
        this.context = context;
        this.descriptionResId = descriptionResId;
        this.handler = handler;
        this.responseType = responseType;

        httpUtils = new HttpUtils();
        paramMap = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            paramMap.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        cachedParams = new HashMap<>();
        cachedParams.putAll(paramMap);

        loadingDialog = new CustomDialog.CustomDialogBuilder(context);

        // Each constructor prepares the shared HTTP database cache before any request is sent.
        initCache();
    }



    /**
     * 自定义模块
     * @param  params  http模块请求参数
     * @param  url   请求地址
     * @param  descriptionResId  请求快讯的描述文字代码
     * @param  handler  请求处理器
     * **/
    public HttpRequestSender(Context context,RequestParams params, String url, int descriptionResId, Handler handler, Type responseType){

        // Takes a ready RequestParams and always uses POST. cachedParams stays null, so
        // retryRequest resends the existing params without adding anything.
        this.params = params;
        this.url = url;
        this.context = context;
        this.descriptionResId = descriptionResId;
        this.handler = handler;
        this.responseType = responseType;

        httpMethod = HttpRequest.HttpMethod.POST;//请求方式
        httpUtils = new HttpUtils();

        loadingDialog = new CustomDialog.CustomDialogBuilder(context);

        initCache();
    }

    /**
     * Same as the previous constructor, but the caller chooses the HTTP method.
     */
    public HttpRequestSender(Context context,RequestParams params, HttpRequest.HttpMethod method, String url, int descriptionResId, Handler handler, Type responseType){

        this.params = params;
        this.url = url;
        this.context = context;
        this.descriptionResId = descriptionResId;
        this.handler = handler;
        this.httpMethod = method;
        this.responseType = responseType;

        httpUtils = new HttpUtils();
        loadingDialog = new CustomDialog.CustomDialogBuilder(context);

        initCache();
    }



    private String getLastPathSegment(String uri){
        if(uri==null)return "";
        String tmpV=uri;
        String queryKey="?";
        int i=tmpV.indexOf(queryKey);
        String epR="//";
        if(i>0){
            tmpV=tmpV.substring(0, i);
        }
        String[]tmp=tmpV.split(epR);
        return tmp[tmp.length-1];
    }

    /**
     *  请求验证
     */
    private void applyHeaders(boolean removeBody) {
        // Headers must be applied after all body parameters or the JSON entity are in place,
        // because the Signature header hashes params.getEntity(). The same dateStr goes into both
        // the Date header and the signature, so the two agree.
        String oauthToken = PreferenceStore.getInstance().getOauthAccessToken();
        // The offset suffix is appended as fixed text and does not come from the device time zone.
        String dateStr = DateUtil2.format(DateUtil.headerDateFormat) + " GMT+0800";
        params.setHeader("Authorization", oauthToken);
        //  头部添加网关验证标识。
        params.setHeader("Gateway-Version", "1");
        params.setHeader("Date", dateStr);
        String sign = buildSignature(removeBody,dateStr);
        params.setHeader("Signature", sign);
        params.setHeader("Disable-Function", "Cookie");//禁用 Cookie 功能
        //release是正式环境  debug是测试环境 这里需要设置
        if("release".equals(AppEnvironment.buildType)){
            params.setHeader("Consumer-Key", releaseConsumerKey);
        }else{ //debug
            params.setHeader("Consumer-Key", debugConsumerKey);
        }
        //设置请求UA
        httpUtils.setUserAgent(buildUserAgent());
    }

    final void dismissLoading(){
        // Only an Activity context can post to its UI thread; for any other context the dialog is
        // left as it is.
        if(context instanceof Activity){
            ((Activity)context).runOnUiThread(new DismissDialogTask(this));
        }
    }

    /**
     *  设置需要排除请求的参数
     * @return
     */
    private List<String> getIgnoredParamNames() {
        // A new list is built on every call, and applyParams calls this once for each parameter
        // key.
        List<String> names = new ArrayList<String>();
        names.add("sign");
        names.add("time");
        names.add("ak");
        names.add("agent");
        names.add("app");
        return names;
    }


    /**
     * ResponseCallback calls this after a 3010 answer. When the first constructor's copy exists,
     * it is applied again with removeBody=true, which re-signs with a fresh Date header. The
     * request then goes out again through the same HttpUtils.
     */
    final void retryRequest(){
        if (cachedParams != null) {
            applyParams(cachedParams,true);
        }
        send();
    }

    //发送请求
    public HttpHandler<String> send() {
        // The dialog is shown through DialogShowTask on the UI thread, and only for an Activity
        // context.
        if(context instanceof Activity){
            ((Activity)context).runOnUiThread(new DialogShowTask(this));
        }
        // cacheHit is passed to HttpUtils as its cache switch; setRefresh(true) turns it off.
        httpUtils.setCache(isCacheHit());
        //设置请求UA
        httpUtils.setUserAgent(AppInfo.getAppName()+"/"+AppInfo.getAppVersion());

        // descriptionResId must be a valid string resource: it is read here for the log and later
        // used as Message.what.
        String temps = context.getString(descriptionResId);
        LogUtils2.info("HttpNewUtils", "(" +temps+ ")→requestUrl :" + url);
        logParams(params);
        // A fresh Message for each send. ResponseCallback fills it on failure, while the success
        // path builds its own.
        Message msg = new Message();
        return httpUtils.send(httpMethod, url, params, new ResponseCallback(this, msg));
    }

    //初始化数据
    public void initCache() {
        // Every sender installs a new DBCacheConfig on the static cache shared by all HttpUtils.
        // Without a user token no database is attached. Otherwise a database named after the token
        // is created only if none is set yet, so one already attached stays in use.
        HttpUtils.sHttpDbCache.setDbCacheConfig(new DBCacheConfig());
        String token = PreferenceStore.getInstance().getUserToken();
        if (TextUtils.isEmpty(token))
            return;
        String db_name = token + ".db";
        if (HttpUtils.sHttpDbCache.getDb() == null) {
            HttpUtils.sHttpDbCache.setDb(DbUtils.create(XApplication.getContext(), db_name));
        }
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    /**
     * Logs the body parameters first, then the query-string parameters, each line prefixed with
     * the request description.
     */
    public void logParams(RequestParams params){
        if(params!=null){
            String identity = "requestParams (" +context.getString(descriptionResId)+ ")";
            LinkedHashMap<String, NameValuePair> paras = params.getBodyParams();
            if(paras!=null){
                for (Map.Entry<String, NameValuePair> stringNameValuePairEntry : paras.entrySet()) {//遍历循环
                    NameValuePair nvp = stringNameValuePairEntry.getValue();
                    LogUtils2.info("HttpNewUtils", identity + "→" + nvp.getName() + ":" + nvp.getValue());
                }
            }
            List<NameValuePair> params_queryStringParams = params.getQueryStringParams();
            if(params_queryStringParams!=null){
                for (NameValuePair params_queryStringParam : params_queryStringParams) {
                    LogUtils2.info("HttpNewUtils",identity+"→"+params_queryStringParam.getName()+":"+params_queryStringParam.getValue());
                }
            }
        }
    }

    /**
     * 本地时间跟服务器对齐
     * @param serverTime
     */
    void syncServerTime(String serverTime){
        // Stores serverTime minus local time, in milliseconds, under TimeInterval: a server clock
        // 5 seconds ahead of the device stores 5000. If parsing fails, the interval stays 0 and 0
        // is stored.
        Date nowTime = new Date(System.currentTimeMillis());

        long interval = 0;
        try {
            Date serverDate = DateUtil2.dateFormat.parse(serverTime);
            interval = serverDate.getTime() - nowTime.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        PreferenceHelper p = PreferenceHelper.getInstance();
        p.putLong("TimeInterval", interval);
    }

    /**
     * 计算签名，代码不能改变
     *
     * @param dateStr
     * @return
     */
    private String buildSignature(boolean removeBody,String dateStr) {
        // The result is "v3:" plus the MD5 of the lowercased url tail, the body part, dateStr and
        // the shared secret; the debug log omits the secret. The body part is defaultSignText when
        // there is no entity, when removeBody is true, or when reading throws. It is the MD5 of
        // the body text when the stream has data, and empty when getContent returns null.
        String shareKey = ApiConfig.SignatureConfig.secret;
        String defaultSignText = "00000000000000000000000000000000";

        String requestBody = defaultSignText;

        HttpEntity bodyEntity = params.getEntity();
        /**
         * 部分相应内容 要求忽略request body，这个时候要验签保持一致 
         */
        if (bodyEntity!=null&&!removeBody){
            try {
                InputStream is = params.getEntity().getContent();
                if (is!=null){
                    byte[]buf=new byte[4096];
                    int bytesRead;
                    ByteArrayOutputStream bos=new ByteArrayOutputStream();
                    while ((bytesRead=is.read(buf))!=-1){
                        bos.write(buf,0,bytesRead);
                    }
                    // The bytes are decoded with the platform default charset before hashing.
                    String bodyText = new String(bos.toByteArray());
                    if (bodyText != null) {
                        bodyText = MD5Util.stringToMD5(bodyText);
                    } else {
                        bodyText = defaultSignText;
                    }
                    is.close();
                    requestBody = bodyText;
                }else{
                    requestBody="";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils2.debug("this is test body_sign--",requestBody);
        String plainText = getLastPathSegment(url).toLowerCase() + requestBody + dateStr + shareKey;
        String encryptText = MD5Util.stringToMD5(plainText);
        LogUtils2.debug("this is test plainText--", getLastPathSegment(url).toLowerCase() + requestBody + dateStr);
        String ret = "v3:" + encryptText;
        return ret;
    }

    public RequestParams getParams() {
        return params;
    }

    public void applyParamsWithFiles(Map<String,String> params,boolean removeBody,Map<String, File> files){
        // The files are added after applyParams has already computed the Signature header, so they
        // are not part of the signed body.
        applyParams(params, removeBody);
        if(files != null){
            for (String key : files.keySet()) {
                this.params.addBodyParameter(key, files.get(key));
            }
        }
    }

    /**
     * 配置http请求参数
     *
     * @param paramMap 参数列表
     */
    public void applyParams(Map<String,String> paramMap,boolean removeBody) {
        // An existing RequestParams is reused, so parameters from earlier calls on this sender are
        // kept.
        if (params == null) {
            params = new RequestParams();

        }
        //遍历参数
        traverseParams(paramMap);
        //设置忽略参数
        params.setInogreParas(getIgnoredParamNames());
        //初始化加密请求key
        RequestSigner.signRequest(url, paramMap, Role.ADMIN, httpMethod, descriptionResId);

        // "sign" always goes to the query string, and the other ignored names always go to the
        // body. Every other key goes to the body for POST and to the query string for any other
        // method. Example: a GET with sign, time and page puts sign and page in the query and time
        // in the body.
        for (String key : paramMap.keySet()) {
            if (getIgnoredParamNames().contains(key)) {
                //特别处理sign字段
                if (key.equals("sign")) {
                    params.addQueryStringParameter(key, paramMap.get(key));
                } else {
                    params.addBodyParameter(key, paramMap.get(key));
                }
            } else {
                if (httpMethod == HttpRequest.HttpMethod.POST)
                    params.addBodyParameter(key, paramMap.get(key));
                else
                    params.addQueryStringParameter(key, paramMap.get(key));
            }
        }
        // removeBody decides whether the signature hashes the body that was just built.
        applyHeaders(removeBody);
    }

    private void traverseParams(Map<String, String> params){

        for (String key : params.keySet()) {
            params.get(key);
        }

    }

    public void setHttpMethod(HttpRequest.HttpMethod method){
        // Changes routing only for parameters added after this call.
        this.httpMethod = method;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    public void setShowDialog(boolean showDialog) {
        // Same as setShowLoading.
        setShowLoading(showDialog);
    }

    public void setCacheable(boolean cacheable) {
        // Same as setCacheHit; the value reaches HttpUtils.setCache in send.
        setCacheHit(cacheable);
    }

    public void setUseCache(boolean useCache) {
        setCacheHit(useCache);
    }

    /**
     * 为 true 时不读缓存
     */
    public void setRefresh(boolean refresh) {
        setCacheHit(!refresh);
    }

    public void setCancelable(boolean cancelable) {
        // Acts on the dialog builder that the constructor created.
        loadingDialog.setCancelable(cancelable);
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * 请求失败时是否弹出提示
     */
    public void setShowToast(boolean showToast) {
        this.showErrorToast = showToast;
    }

    public void setListRequest(boolean listRequest) {
        this.listRequest = listRequest;
    }


    //构建UA
    public static String buildUserAgent() {
        // The version is the part of "1.0" before any hyphen, so it stays "1.0". The runtime label
        // is ART above API 20 and Dalvik otherwise. The result has the form name/1.0 (Android
        // release;Linux) ART/1.0.0 (model; device) suffix.
        String test = "1.0";
        String[] Appversions = test.split("-");
        String system = "Android " + android.os.Build.VERSION.RELEASE;
        String kernel = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? "ART" : "Dalvik";
        return String.format("%s/%s (%s;%s) %s/%s (%s; %s) %s", "TopBroker",
                Appversions[0],
                system, "Linux",
                kernel, "1.0.0",
                android.os.Build.MODEL,
                android.os.Build.DEVICE,
                "TopsV5");
    }

    public int getResultCode() {
        return resultCode;
    }

    //*****************post json to api*****************
    public void applyJsonBody(Map<String, Object> paramMap){
        // The map becomes a UTF-8 JSON entity only for POST; for other methods no body is set, yet
        // the content type is still application/json. The map's keys are never added as form or
        // query parameters.
        if (params == null) {
            params = new RequestParams();

        }
        params.setInogreParas(getIgnoredParamNames());

        if (httpMethod == HttpRequest.HttpMethod.POST){
            try {
                Gson gson = new Gson();
                String req = gson.toJson(paramMap);
                StringEntity entity = new StringEntity(req, "UTF-8");
                params.setBodyEntity(entity);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        params.setContentType("application/json");

        // removeBody=false, so the signature hashes this JSON text.
        applyHeaders(false);
    }


}
