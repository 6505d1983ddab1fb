/*
 * Carries a pre-entered trade record as seven strings: creation time, creator id, building id,
 * customer id, its own id, trade type and the type's display text. It implements Android's
 * Parcelable, so it can be flattened into a Parcel and rebuilt from one. writeToParcel writes the
 * fields in a fixed order, the protected Parcel constructor reads them back in that same order,
 * and CREATOR links the two for the framework.
 */
package com.kakao.topsales.vo.tradeInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据属性：
 * 1. CreateTime   创建时间
 * 2. CreatorKid   创建者kid
 * 3. F_BuildingKid   楼盘kid
 * 4. F_CustomerKid   客户kid
 * 5. Kid     预录入kid
 * 6. TranType
 * 7. TranType_show   交易的类型
 */

public class PreTran implements Parcelable {
    private String CreateTime;
    private String CreatorKid;
    private String F_BuildingKid;
    private String F_CustomerKid;
    private String Kid;
    private String TranType;
    private String TranType_show;

    /**
     * The empty public constructor stays alongside the Parcel one, so callers can create a blank
     * record and fill it through the setters.
     */
    public PreTran() {
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreatorKid() {
        return CreatorKid;
    }

    public String getF_BuildingKid() {
        return F_BuildingKid;
    }

    public String getF_CustomerKid() {
        return F_CustomerKid;
    }

    public String getKid() {
        return Kid;
    }

    public String getTranType() {
        return TranType;
    }

    public String getTranType_show() {
        return TranType_show;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCreatorKid(String creatorKid) {
        CreatorKid = creatorKid;
    }

    public void setF_BuildingKid(String f_BuildingKid) {
        F_BuildingKid = f_BuildingKid;
    }

    public void setF_CustomerKid(String f_CustomerKid) {
        F_CustomerKid = f_CustomerKid;
    }

    public void setKid(String kid) {
        Kid = kid;
    }

    public void setTranType(String tranType) {
        TranType = tranType;
    }

    public void setTranType_show(String tranType_show) {
        TranType_show = tranType_show;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings in exactly this sequence, so any field added,
        // removed or moved here must change there too, or values land in the wrong fields.
        // writeString accepts null, so unset fields come back as null.
        dest.writeString(this.CreateTime);
        dest.writeString(this.CreatorKid);
        dest.writeString(this.F_BuildingKid);
        dest.writeString(this.F_CustomerKid);
        dest.writeString(this.Kid);
        dest.writeString(this.TranType);
        dest.writeString(this.TranType_show);
    }

    /**
     * Reached through CREATOR rather than called directly.
     */
    protected PreTran(Parcel in) {
        this.CreateTime = in.readString();
        this.CreatorKid = in.readString();
        this.F_BuildingKid = in.readString();
        this.F_CustomerKid = in.readString();
        this.Kid = in.readString();
        this.TranType = in.readString();
        this.TranType_show = in.readString();
    }

    /**
     * Android finds this public static field by name when it rebuilds instances. newArray only
     * allocates a typed array whose slots are null.
     */
    public static final Parcelable.Creator<PreTran> CREATOR = new Parcelable.Creator<PreTran>() {
        @Override
        public PreTran createFromParcel(Parcel source) {
            return new PreTran(source);
        }

        @Override
        public PreTran[] newArray(int size) {
            return new PreTran[size];
        }
    };
}
