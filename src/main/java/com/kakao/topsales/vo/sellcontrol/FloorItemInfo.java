/*
 * Describes one floor: its id, the build part it belongs to, its display name, sort position,
 * local height and the owning property's id and name. ParkingSellControlTableInfo holds a list of
 * these beside its parking items. Values pass straight through the setters and getters with no
 * checks.
 */
package com.kakao.topsales.vo.sellcontrol;

import java.io.Serializable;

/**
 * Description: 楼层信息
 */

public class FloorItemInfo implements Serializable {

    /**
     * Build part and floor ids are long while propertyId is an int, so a property id must fit in
     * 32 bits.
     */
    private long buildPartId;
    private long floorId;
    private String floorName;
    /**
     * floorSort is only stored; nothing here orders floors by it.
     */
    private int floorSort;
    private int localHeight;
    private int propertyId;
    private String propertyName;

    public long getBuildPartId() {
        return buildPartId;
    }

    public long getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public int getFloorSort() {
        return floorSort;
    }

    public int getLocalHeight() {
        return localHeight;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setBuildPartId(long buildPartId) {
        this.buildPartId = buildPartId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setFloorSort(int floorSort) {
        this.floorSort = floorSort;
    }

    public void setLocalHeight(int localHeight) {
        this.localHeight = localHeight;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
