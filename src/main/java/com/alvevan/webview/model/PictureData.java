/*
 * Holds a picture request: a count, a size, and source type names meant to match PictureType
 * values.
 */
package com.alvevan.webview.model;

public class PictureData {

    public enum PictureType {
        camera("camera"),
        album("album");
        private String value;

        PictureType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Integer rather than int, so an absent value stays null; unboxing that null to int throws
     * NullPointerException.
     */
    private Integer count;
    private Integer size;
    private String[] sourceType;

    public Integer getCount() {
        return count;
    }

    public Integer getSize() {
        return size;
    }

    public String[] getSourceType() {
        return sourceType;
    }
}
