package com.kakao.topsales.vo.tradeInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable holder for three strings: Name, Title and Order. writeToParcel writes them in that
 * order, and the Parcel constructor reads them back in the same order. CREATOR rebuilds instances
 * through that constructor.
 */
public class AuditAction implements Parcelable {

    private String Name;
    private String Title;
    private String Order;

    public String getName() {
        return Name;
    }

    public String getOrder() {
        return Order;
    }

    public String getTitle() {
        return Title;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any of the three may be null, because writeString and readString carry null through
        // unchanged.
        parcel.writeString(this.Name);
        parcel.writeString(this.Title);
        parcel.writeString(this.Order);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one. Without it, code that builds an instance and fills it through setters would not
     * compile.
     */
    public AuditAction() {
    }

    protected AuditAction(Parcel in) {
        this.Name = in.readString();
        this.Title = in.readString();
        this.Order = in.readString();
    }

    public static final Parcelable.Creator<AuditAction> CREATOR = new Parcelable.Creator<AuditAction>() {
        @Override
        public AuditAction createFromParcel(Parcel source) {
            return new AuditAction(source);
        }

        @Override
        public AuditAction[] newArray(int size) {
            return new AuditAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
