package com.telnono.main.baseplatform.model;

/**
 * An album of the image chooser: its bucket id (key), its name and the path of its cover image
 * (extra).
 */
public class NamedItem {
    public int key;
    public String name;
    public String extra;

    public NamedItem(int key, String name, String extra) {
        this.key = key;
        this.name = name;
        this.extra = extra;
    }
}
