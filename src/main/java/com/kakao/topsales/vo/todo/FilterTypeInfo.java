/*
 * Holds a display name paired with an integer transaction type, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the name and then the type. The Parcel
 * constructor reads them back in that same order, so the two must always change together. CREATOR
 * is the hook Android uses to rebuild instances through that constructor.
 */
package com.kakao.topsales.vo.todo;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterTypeInfo implements Parcelable {

    /**
     * 类型名称
     */
    private String typeName;

    /**
     * 订单类型
     */
    private int tranType;

    public FilterTypeInfo(String typeName, int tranType){
        this.typeName = typeName;
        this.tranType = tranType;
    }

    public int getTranType() {
        return tranType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTranType(int tranType) {
        this.tranType = tranType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor; if they
        // differ, values land in the wrong fields or reading fails.
        parcel.writeString(this.typeName);
        parcel.writeInt(this.tranType);
    }

    protected FilterTypeInfo(Parcel in) {
        this.typeName = in.readString();
        this.tranType = in.readInt();
    }

    public static final Creator<FilterTypeInfo> CREATOR = new Creator<FilterTypeInfo>() {
        @Override
        public FilterTypeInfo createFromParcel(Parcel source) {
            return new FilterTypeInfo(source);
        }

        @Override
        public FilterTypeInfo[] newArray(int size) {
            return new FilterTypeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
