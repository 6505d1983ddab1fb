/*
 * Carries what a share action needs: text, link and image fields, the channels to share to, and
 * mini-program settings. Channels are kept as plain strings in shareType, each expected to equal
 * one ShareType value, so callers compare them with getValue rather than with the enum itself.
 * Every field has a getter and a setter, and no check here links one field to another. Booleans
 * start false, the int starts at 0 and every other field starts null.
 */
package com.alvevan.webview.model;

import java.util.List;

/**
 * ShareData
 */
public class ShareData {

    /**
     * Each constant's value is the same text as its name, so getValue and name() give equal
     * strings.
     */
    public enum ShareType {
        XGFrinds("XGFrinds"),
        GJCustom("GJCustom"),
        WechatFrinds("WechatFrinds"),
        WechatTimeLine("WechatTimeLine"),
        QQFrinds("QQFrinds"),
        QZone("QZone"),
        Weibo("Weibo"),
        SaveImage("SaveImage"),
        CopyURL("CopyURL");

        private String value;

        ShareType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String title;
    private String originalText;
    private String content;
    /**
     * Stored and returned by reference, so edits the caller makes to the list after setShareType
     * show up here too.
     */
    private List<String> shareType;
    private String link;
    private String imgUrl;
    private String thumbImage;
    private String hdThumbImage;
    /**
     * The fields from miniProgram down to withShareTicket are independent here: setting
     * miniProgram to true does not require userName or path to be set.
     */
    private boolean miniProgram;
    private String userName;
    private int miniProgramType;
    private String path;
    private boolean withShareTicket;

    public String getContent() {
        return content;
    }

    public String getHdThumbImage() {
        return hdThumbImage;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getPath() {
        return path;
    }

    public List<String> getShareType() {
        return shareType;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMiniProgram() {
        return miniProgram;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHdThumbImage(String hdThumbImage) {
        this.hdThumbImage = hdThumbImage;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMiniProgram(boolean miniProgram) {
        this.miniProgram = miniProgram;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShareType(List<String> shareType) {
        this.shareType = shareType;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }
}
