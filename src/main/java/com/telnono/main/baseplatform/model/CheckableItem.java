package com.telnono.main.baseplatform.model;

/**
 * A row of the image chooser: the image file path and whether it is ticked.
 */
public class CheckableItem {
    public String text;
    public boolean selected;

    public CheckableItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
