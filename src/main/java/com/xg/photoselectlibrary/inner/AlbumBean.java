/*
 * Holds one image bucket as AlbumManager builds it: a display name, a cover id and path taken from
 * its newest photo, a photo count kept as decimal text, and the photos themselves.
 */
package com.xg.photoselectlibrary.inner;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个文件夹实体对象
 */
public class AlbumBean {
    // 文件夹中的照片数量
    private String count;
    //文件夹名称
    private String name;
    //文件夹列表封面id
    private int coverId;
    //文件夹列表封面照片路径
    private String coverPath;
    //保存该文件夹下的所有照片
    private List<PhotoBean> photos = new ArrayList<>();


    public String getCount() {
        return count;
    }

    /**
     * 获取文件夹名称
     */
    public String getName() {
        return name;
    }


    /**
     * Returns the live list, not a copy; AlbumManager appends to it, and the receivers copy from
     * it.
     */
    public List<PhotoBean> getPhotos() {
        return photos;
    }

    /**
     * 获取文件夹列表中照片路径
     */
    public String getCoverPath() {
        return coverPath;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 设置文件夹名称
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCoverId(int coverId) {
        this.coverId = coverId;
    }
}
