/*
 * Resolves the server address for a build type: "debug", "pre", or anything else, which counts as
 * release. The constructor sets an address at once, from the last saved server response if there
 * is one, or else from a bundled asset file. getHostName then fetches the matching remote config
 * asynchronously. On a valid response it saves the raw JSON to preferences and publishes the
 * address through AppProfile, so later starts use it.
 */
package com.telnono.main.baseplatform.appconfig;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.Application.AppProfile;
import com.telnono.main.baseplatform.config.PreferencesUtil;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.StringUtil;
import com.telnono.main.baseplatform.util.file.FileUtil;
import com.telnono.main.baseplatform.vo.HttpAddress;
import com.telnono.main.baseplatform.vo.KResponseResult;

public class HttpAddressConfig {

	public  static final String mDebugUrl = "https://static-config.example/appconfigs/rc.json";
	public  static final String mPreRelease = "https://static-config.example/appconfigs/rc.json";
	public  static final  String mRelease =  "https://static-config.example/appconfigs/final.json";

	public interface HttpAddressListener{
		boolean onAddressChange();
	}

	/**
	 * Needs AppProfile's context to be set already, since asset reads go through
	 * AppProfile.getContext(); type must be non-null because equals is called on it.
	 */
	public HttpAddressConfig(String type){
		if(StringUtil.isNull(PreferencesUtil.getInstance(null).getHttpAddress())){
			if(type.equals("debug")){
				KResponseResult<HttpAddress> response = ResponseParser.fromJson(FileUtil.getAssetsString(AppProfile.getContext(), "httpdebug.txt"), new TypeToken<KResponseResult<HttpAddress>>(){}.getType());
				AppProfile.setHttpAddress(response.getData()); //默认第一次使用内置的配置文件中，后续为上次请求时保存的地址
			}else if(type.equals("pre")){
				KResponseResult<HttpAddress> response = ResponseParser.fromJson(FileUtil.getAssetsString(AppProfile.getContext(), "httpPreRelease.txt"), new TypeToken<KResponseResult<HttpAddress>>(){}.getType());
				AppProfile.setHttpAddress(response.getData()); //默认第一次使用内置的配置文件中，后续为上次请求时保存的地址
			}else {
				KResponseResult<HttpAddress> response = ResponseParser.fromJson(FileUtil.getAssetsString(AppProfile.getContext(), "httprelease.txt"), new TypeToken<KResponseResult<HttpAddress>>() {}.getType());
				AppProfile.setHttpAddress(response.getData());
			}
		}else {
			// The saved text is the full response JSON stored by getHostName, so it parses with
			// the same KResponseResult wrapper as the asset files.
			KResponseResult<HttpAddress> response = ResponseParser.fromJson(PreferencesUtil.getInstance(null).getHttpAddress(), new TypeToken<KResponseResult<HttpAddress>>() {}.getType());
			AppProfile.setHttpAddress(response.getData()); //默认第一次使用内置的配置文件中，后续为上次请求时保存的地址
		}
	}

	public void getHostName(String buildType){

		HttpUtils httpUtils = new HttpUtils();
		String  url = null;
		// Any type other than debug or pre, including a misspelling, falls through to the release
		// URL.
		if(buildType.equals("debug")){
			url = mDebugUrl;
		}else if(buildType.equals("pre")){
			url = mPreRelease;
		}else {
			url = mRelease;
		}
		httpUtils.send(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(final ResponseInfo<String> responseInfo) {

				if(ResponseParser.checkResponse(AppProfile.getContext(),responseInfo)){
					final KResponseResult<HttpAddress> response = ResponseParser.fromJson(responseInfo.result, new TypeToken<KResponseResult<HttpAddress>>() {}.getType());
					// A non-zero code or an unparsable body leaves both the saved copy and the
					// current address untouched.
					if(response!=null && response.getCode() == 0){
						// Persisted first, so later constructors read this response instead of the
						// asset file.
						PreferencesUtil.getInstance().setHttpAddress(responseInfo.result);
						HttpAddress httpAddress = response.getData();
						AppProfile.setHttpAddress(httpAddress);
					}
				}
			}

			// Failure is ignored, and the address set in the constructor stays in use.
			@Override
			public void onFailure(HttpException exception, String msg) {
			}
		});
	}
}
