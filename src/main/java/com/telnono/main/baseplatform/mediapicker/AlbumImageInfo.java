/*
 * Serializable description of one album: the id and path of its representative image, its display
 * name and the MediaItem list it contains.
 */
package com.telnono.main.baseplatform.mediapicker;

import java.io.Serializable;
import java.util.List;

public class AlbumImageInfo implements Serializable,Cloneable {


    private int imageID;
    private String  pathAbsolute;
    private String nameAlbum;
    private List<MediaItem> list;
    /**
     * Keeps the given list reference as it is; AlbumImageFragment passes a freshly copied list.
     */
    public AlbumImageInfo(int imageID,String pathAbsolute,String nameAlbum,List<MediaItem> list){
        this.imageID=imageID;
        this.pathAbsolute=pathAbsolute;
        this.nameAlbum=nameAlbum;
        this.list=list;
    }

    private static final long serialVersionUID = -6605266606001373505L;
    /**
     * Leaves imageID 0 and the other fields null until the setters run.
     */
    public AlbumImageInfo(){

    }

    public int getImageID() {
        return imageID;
    }

    public void setPathAbsolute(String pathAbsolute) {
        this.pathAbsolute = pathAbsolute;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public String getPathAbsolute() {
        return pathAbsolute;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public  List<MediaItem> getItems(){
        return  list;

    }

    @Override
    public AlbumImageInfo clone() {
        AlbumImageInfo o = null;
        try {
            o = (AlbumImageInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }


    public void setItems( List<MediaItem> items){
         this.list=items;

    }


}
