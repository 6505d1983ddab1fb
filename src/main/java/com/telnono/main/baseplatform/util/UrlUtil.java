/*
 * Appends authentication and client parameters to a URL: the stored OAuth access token, a
 * timestamp from RequestSigner, an MD5 sign over token, time and a fixed salt, the app version, a
 * source tag and _agent=android. getSourceTag maps the stored role to the sales or broker tag in
 * StoragePaths.RoleNames and passes any other role through; formatUrl, build, buildUrl and
 * addAppParams are aliases.
 */
package com.telnono.main.baseplatform.util;

import com.lidroid.xutils.util.MD5Util;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.enums.Role;

public class UrlUtil {
	public static String appendAuthParams(String url) {
		// Blank URLs, null included, come back unchanged with no parameters.
		if (StringUtil.isBlank(url)) {
			return url;
		}
		String separatorStr = "?";
		// A URL that already has a query gets "&accesstoken=..." appended, and one without gets
		// "?accesstoken=...".
		if (url.contains("?")) {
			separatorStr = "&";
		}
		String accessToken = PreferenceStore.getInstance().getOauthAccessToken();

		String time = RequestSigner.currentTimestamp();

		return url
				+ separatorStr + "accesstoken=" + accessToken
				+ "&time=" + time
				+ "&sign=" + MD5Util.stringToMD5(accessToken + time + "YOUR_H5_AUTH_SALT")
				+ "&appversion=" + AppInfo.getVersion()
				+ "&source=" + getSourceTag()
				+ "&_agent=android";
	}

	public static String getSourceTag() {
		String role = PreferenceStore.getInstance().getRole();

		if (Role.ADMIN.getValue().equals(role)) {
			return StoragePaths.RoleNames.salesRole;
		} else if (Role.BROKER.getValue().equals(role)) {
			return StoragePaths.RoleNames.brokerRole;
		} else {
			return role;
		}
	}

	public static String formatUrl(String url) {
		return appendAuthParams(url);
	}

	public static String build(String url) {
		return appendAuthParams(url);
	}

	public static String buildUrl(String url) {
		return appendAuthParams(url);
	}

	public static String addAppParams(String url) {
		return appendAuthParams(url);
	}
}
