package com.lidroid.xutils.cache.entity;

/**
 * Base of the app's DbUtils entities: the row id ("id" column), which DbUtils assigns on save.
 */
public class EntityBase {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
