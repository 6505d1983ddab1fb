/*
 * One image row: its MediaStore id, its file path and a selection flag that starts false. With no
 * equals override, list lookups match only the same object; Serializable lets it travel in Intent
 * extras.
 */
package com.xg.photoselectlibrary.inner;

import java.io.Serializable;

/**
 * 每个照片实体类
 */
public class PhotoBean implements Serializable {

    private int photoId;
    //是否选中
    private boolean select;
    //照片路径
    private String path;
    public PhotoBean(int photoId, String path) {
        this.photoId = photoId;
        this.select = false;
        this.path = path;
    }

    /**
     * 获取照片路径
     */
    public String getPath() {
        return path;
    }


    /**
     * 是否选中
     */
    public boolean isSelected() {
        return select;
    }

    /**
     * 设置被选中
     */
    public void setSelected(boolean selected) {
        select = selected;
    }
}
