/*
 * Holds one grid entry: a picture address, an optional label, and whether its remove button may
 * show. Because equals is not overridden, list lookups and removals match the same instance, not
 * equal content.
 */
package com.kakao.topsales.view.selectpic;

import java.io.Serializable;

public class BasePicture implements Serializable {
    protected String url;
    protected String tag;
    protected boolean isEdit = true;

    public BasePicture() {

    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        // Maps a null address to an empty string, so callers can test its prefix without a null
        // check.
        return url == null ? "" : url;
    }


    public BasePicture(String address, String tag, boolean isEdit) {
        this.url = address;
        this.tag = tag;
        this.isEdit = isEdit;
    }
}
