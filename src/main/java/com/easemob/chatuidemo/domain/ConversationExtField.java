/*
 * Value holder for a conversation's other party. The no-argument constructor and setters allow it
 * to be filled piece by piece, and toString prints all six fields.
 */
package com.easemob.chatuidemo.domain;

/**
 * The other side of a conversation, kept as JSON in the conversation's ext field.
 */
public class ConversationExtField {
    private String hxId;
    private String kid;
    private String name;
    private String buildingName;
    private String pic;
    private int type;

    public ConversationExtField() {
    }

    public ConversationExtField(String hxId, String kid, String name, String buildingName, String pic, int type) {
        this.hxId = hxId;
        this.kid = kid;
        this.name = name;
        this.buildingName = buildingName;
        this.pic = pic;
        this.type = type;
    }

    /**
     * Only kid, name and pic have setters; hxId, buildingName and type can be set only through the
     * full constructor.
     */
    public void setKid(String kid) {
        this.kid = kid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "ConversationExtField{hxId=" + hxId + ", kid=" + kid + ", name=" + name
                + ", buildingName=" + buildingName + ", pic=" + pic + ", type=" + type + "}";
    }
}
