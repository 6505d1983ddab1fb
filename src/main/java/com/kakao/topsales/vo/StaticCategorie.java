/*
 * Holds one category row, with category and type names, their order numbers and a total count, and
 * makes it Parcelable so Android can pass it between components. writeToParcel writes the seven
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in exactly that
 * sequence. CREATOR exposes that constructor to the platform.
 */
package com.kakao.topsales.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class StaticCategorie implements Parcelable {


    /**
     * Android finds this public static field by the name CREATOR when rebuilding objects from a
     * parcel, so its name and type must stay as they are.
     */
    public static final Parcelable.Creator<StaticCategorie> CREATOR = new Parcelable.Creator<StaticCategorie>() {
        @Override
        public StaticCategorie createFromParcel(Parcel source) {
            return new StaticCategorie(source);
        }

        @Override
        public StaticCategorie[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the caller fills
            // them.
            return new StaticCategorie[size];
        }
    };

    private String Category;
    private int CategoryOrder;
    private String CategoryName;
    private int TotalCount;
    private String TypeName;
    private String Type;
    private int TypeOrder;

    /**
     * Leaves every string null and every int 0, for callers that fill the object through setters.
     */
    public StaticCategorie() {
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public int getCategoryOrder() {
        return CategoryOrder;
    }

    public void setCategoryOrder(int CategoryOrder) {
        this.CategoryOrder = CategoryOrder;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public int getTypeOrder() {
        return TypeOrder;
    }

    public void setTypeOrder(int TypeOrder) {
        this.TypeOrder = TypeOrder;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: string, int, string, int, string, string, int. A new
        // field must go at the same position in the Parcel constructor, or every later read
        // shifts.
        dest.writeString(this.Category);
        dest.writeInt(this.CategoryOrder);
        dest.writeString(this.CategoryName);
        dest.writeInt(this.TotalCount);
        dest.writeString(this.TypeName);
        dest.writeString(this.Type);
        dest.writeInt(this.TypeOrder);
    }

    protected StaticCategorie(Parcel in) {
        // Reads must mirror writeToParcel exactly; if TypeName and Type were swapped here, each
        // would get the other's value, since both are strings and the parcel stores no names.
        this.Category = in.readString();
        this.CategoryOrder = in.readInt();
        this.CategoryName = in.readString();
        this.TotalCount = in.readInt();
        this.TypeName = in.readString();
        this.Type = in.readString();
        this.TypeOrder = in.readInt();
    }
}
