/*
 * Holds two image URL strings, a full picture and a thumbnail, each stored and returned unchanged;
 * it is Serializable with a fixed serialVersionUID.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class RejectImage implements Serializable{
    private static final long serialVersionUID = -1743297203836631068L;
    private String F_PicUrl;

    public String getF_PicUrl() {
        return F_PicUrl;
    }

    /**
     * The parameter differs from the field in case only, and Java names are case-sensitive, so the
     * assignment reaches the field without needing this.
     */
    public void setF_PicUrl(String f_PicUrl) {
        F_PicUrl = f_PicUrl;
    }

    public String getF_ThumbPicUrl() {
        return F_ThumbPicUrl;
    }

    public void setF_ThumbPicUrl(String f_ThumbPicUrl) {
        F_ThumbPicUrl = f_ThumbPicUrl;
    }

    private String F_ThumbPicUrl;

}
