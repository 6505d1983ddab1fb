/*
 * Plain data holder for one row of the chater table; ChaterDao copies each field to or from its
 * matching column.
 */
package com.easemob.chatuidemo.domain;

/**
 * A chat partner as stored locally, keyed by hxId, for showing in chats.
 */
public class Chater {
    /**
     * This is the stored row's primary key: saving a Chater whose hxId is already present replaces
     * that row.
     */
    private String hxId;
    private String kid;
    private String name;
    private String pic;
    private String buildingName;
    /**
     * Kept in the INTEGER type column; a type that was never set is saved as 0.
     */
    private int type;

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
