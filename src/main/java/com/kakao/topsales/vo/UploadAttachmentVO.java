/*
 * Holds an uploaded file's domain and path and joins them into one address.
 */
package com.kakao.topsales.vo;

public class UploadAttachmentVO {

	private String urlPath;
	private String urlDomain;

	/**
	 * Joins the parts with no separator: domain "host/" and path "a.png" give "host/a.png", so the
	 * slash must already be on one side. A null part appears as the text "null".
	 */
	public String getImageUri() {
		return urlDomain + urlPath;
	}
	
	public String getUrlDomain() {
		return urlDomain;
	}

	public String getUrlPath() {
		return urlPath;
	}

	public void setUrlDomain(String urlDomain) {
		this.urlDomain = urlDomain;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}
}
