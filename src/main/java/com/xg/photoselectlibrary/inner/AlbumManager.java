/*
 * Builds the album list from the device's MediaStore images and keeps the album being shown in one
 * static field. loadAlbums groups image rows by bucket id, then orders the buckets.
 * getCurrentAlbum and setCurrentAlbum share that static value, which the "change_album" receivers
 * read.
 */
package com.xg.photoselectlibrary.inner;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.xg.photoselectlibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册和相应的图片管理
 */
public class AlbumManager {
    private static AlbumBean currentAlbum;
    // 定义数据库中查询信息的字段数组
    private static final String[] projection = { MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME };

    /**
     * 获取当前文件夹（相册）
     */
    public static AlbumBean getCurrentAlbum() {
        // Creating an empty album here means callers never get null, though it has no name and no
        // photos until setCurrentAlbum replaces it.
        if (currentAlbum == null) {//初始化
            currentAlbum = new AlbumBean();
        }
        return currentAlbum;
    }

    /**
     * 重新设置相册目录
     */
    public static void setCurrentAlbum(AlbumBean album) {
        currentAlbum = album;
    }

    /**
     * 加载相册目录
     */
    public static List<AlbumBean> loadAlbums(Context context) {
        /**
         * 1、以文件夹id为key，bean为value，将每张照片加入所属相册
         * 2、遍历所有相册，按名称调整相册在列表中的顺序
         */
        List<AlbumBean> listBeans = new ArrayList<>();

        try {
            // Rows come newest first by DATE_ADDED, so the first row of each bucket supplies the
            // cover and each album's photos stay newest first. Any failure, including a null
            // cursor, falls to the catch and yields an empty list.
            Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            int index = 0;
            AlbumBean albumBean = null;
            Map<String, AlbumBean> map = new HashMap<>();
            while (cursor.moveToNext()) {
                // 获取图片的路径
                String path = cursor.getString(1);
                // Column indexes follow projection: 1 is the path, 3 the id, 4 the bucket id and 5
                // the bucket name.
                String id = cursor.getString(3);
                String bucketId = cursor.getString(4);
                String bucketName = cursor.getString(5);
                if (!map.containsKey(bucketId)) {
                    //里面不包含
                    albumBean = new AlbumBean();
                    albumBean.setName(bucketName);
                    albumBean.setCoverId( Integer.parseInt(id));
                    albumBean.setCoverPath(path);
                    // 设置文件夹中照片的数量
                    albumBean.setCount("1");
                    albumBean.getPhotos().add(new PhotoBean(Integer.parseInt(id), path));
                    // 把文件夹id作为key，bean作为value加入集合
                    map.put(bucketId, albumBean);
                } else {
                    // 已包含的增加文件夹中图片数量
                    albumBean = map.get(bucketId);
                    // The count stays text, so each extra photo parses and reformats it: "4"
                    // becomes "5".
                    albumBean.setCount(String.valueOf(Integer.parseInt(albumBean.getCount())
                            + 1));
                    albumBean.getPhotos().add(new PhotoBean(Integer.parseInt(id), path));
                }
            }
            cursor.close();


            /**
             * 根据自己的需求对显示排序
             */
            for (String key : map.keySet()) {
                // Names containing camera, pictures, screenshots or sdcard, checked in that order
                // after lowercasing, are renamed from string resources and placed ahead of all
                // others, with index counting how many are placed. Camera goes to the front; the
                // others go right after those already placed. Unmatched albums, including those
                // with a null name, are appended and skip the increment. Order within each group
                // follows HashMap iteration.
                albumBean = map.get(key);
                String fileName = albumBean.getName() == null ? "" : albumBean.getName();
                if (fileName.toLowerCase().contains("camera")) {//将包含相机的相册放在最前面
                    //定义为相机
                    albumBean.setName(context.getString(R.string.pst_album));
                    listBeans.add(0, albumBean);

                } else if (fileName.toLowerCase().contains("pictures")) {//放在已排在前面的相册之后
                    //定义图片
                    albumBean.setName(context.getString(R.string.pst_picture));
                    listBeans.add(index, albumBean);
                } else if (fileName.toLowerCase().contains("screenshots")) {//放在已排在前面的相册之后
                    //定义截屏
                    albumBean.setName(context.getString(R.string.pst_capture));
                    listBeans.add(index, albumBean);
                } else if (fileName.toLowerCase().contains("sdcard")){//放在已排在前面的相册之后
                    albumBean.setName(context.getString(R.string.pst_root_card_dir));
                    listBeans.add(index, albumBean);
                } else {//放在列表最后
                    listBeans.add(albumBean);
                    continue;
                }
                index++;
            }

        } catch (Exception pE) {
            pE.printStackTrace();
            // Partial results are dropped, so callers get either the full list or an empty one.
            listBeans.clear();
        }
        return listBeans;
    }
}
