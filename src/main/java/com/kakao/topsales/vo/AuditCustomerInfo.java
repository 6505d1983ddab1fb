/*
 * Holds one audit entry about a customer: identity and phone fields, the audit's type and result
 * as both a number and display text, transaction data, a PreTran object and a list of AuditAction
 * items. It lets the entry travel between Android components as a Parcelable. Setters fill the 22
 * fields and getters read them back without checking or conversion. writeToParcel and the Parcel
 * constructor work as a pair: they must touch the fields in the same order with matching Parcel
 * calls. CREATOR is how Android rebuilds the object from a Parcel.
 */
package com.kakao.topsales.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.topsales.vo.tradeInfo.AuditAction;
import com.kakao.topsales.vo.tradeInfo.PreTran;

import java.util.List;

/**
 * Each getter and setter reads or writes exactly one field. Renaming a field or changing its type
 * must be repeated in both writeToParcel and the Parcel constructor, or the parcel round trip
 * breaks.
 */
public class AuditCustomerInfo implements Parcelable{

    /**
     * AuditForShow : 审核原因
     * CustomerName : 客户名称
     * CustomerPhone : 客户电话
     * AuditType : 审核类型
     * AuditType_show : 审核类型名称
     * CreateTime : 提交时间
     * auditresult : 审核状态
     * auditresult_show : 审核结果
     * Kid : 数据Id
     */

    private String AuditForShow;
    private String CustomerName;
    private String CustomerPhone;
    private String CustomerPhone2;
    private String CustomerPhone3;
    /**
     * Stored as a number, while AuditType_show holds the text; nothing in this class keeps the two
     * in step.
     */
    private int AuditType;
    private String AuditType_show;
    private String CreateTime;
    /**
     * Same split as AuditType: the number here and the text in auditresult_show are set separately
     * and can disagree.
     */
    private int auditresult;
    private String auditresult_show;
    private String TranType;
    private String TranType_show;
    private String Kid;
    private String auditdatakid;
    private String CategoryName;
    private String AuditState;
    private String ToDoState;
    private String ToDoStateTitle;
    /**
     * The field shares its name with its type. In expressions the bare name PreTran means this
     * field, while PreTran.class in the Parcel constructor still names the type, because a class
     * literal can only take a type.
     */
    private PreTran PreTran;
    private String LatestAuditRemark;
    private int moduleType;
    /**
     * May be null. writeTypedList and createTypedArrayList keep null apart from an empty list, so
     * a null list comes back as null and an empty list comes back as an empty list.
     */
    private List<AuditAction> AuditActions;

    public List<AuditAction> getAuditActions() {
        return AuditActions;
    }

    public String getAuditForShow() {
        return AuditForShow;
    }

    public String getAuditState() {
        return AuditState;
    }

    public int getAuditType() {
        return AuditType;
    }

    public String getAuditType_show() {
        return AuditType_show;
    }

    public String getAuditdatakid() {
        return auditdatakid;
    }

    public int getAuditresult() {
        return auditresult;
    }

    public String getAuditresult_show() {
        return auditresult_show;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public String getCustomerPhone2() {
        return CustomerPhone2;
    }

    public String getCustomerPhone3() {
        return CustomerPhone3;
    }

    public String getKid() {
        return Kid;
    }

    public String getLatestAuditRemark() {
        return LatestAuditRemark;
    }

    public int getModuleType() {
        return moduleType;
    }

    public PreTran getPreTran() {
        return PreTran;
    }

    public String getToDoState() {
        return ToDoState;
    }

    public String getToDoStateTitle() {
        return ToDoStateTitle;
    }

    public String getTranType() {
        return TranType;
    }

    public String getTranType_show() {
        return TranType_show;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified AuditActions here is
     * the field. If the parameter took the field's exact name, this line would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setAuditActions(List<AuditAction> auditActions) {
        AuditActions = auditActions;
    }

    public void setAuditForShow(String AuditForShow) {
        this.AuditForShow = AuditForShow;
    }

    public void setAuditState(String AuditState) {
        this.AuditState = AuditState;
    }

    public void setAuditType(int AuditType) {
        this.AuditType = AuditType;
    }

    public void setAuditType_show(String AuditType_show) {
        this.AuditType_show = AuditType_show;
    }

    public void setAuditdatakid(String auditdatakid) {
        this.auditdatakid = auditdatakid;
    }

    public void setAuditresult(int auditresult) {
        this.auditresult = auditresult;
    }

    public void setAuditresult_show(String auditresult_show) {
        this.auditresult_show = auditresult_show;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public void setCustomerPhone(String CustomerPhone) {
        this.CustomerPhone = CustomerPhone;
    }

    /**
     * Same case-only split between parameter and field as in setAuditActions; the same holds for
     * setCustomerPhone3 and setLatestAuditRemark.
     */
    public void setCustomerPhone2(String customerPhone2) {
        CustomerPhone2 = customerPhone2;
    }

    public void setCustomerPhone3(String customerPhone3) {
        CustomerPhone3 = customerPhone3;
    }

    public void setKid(String Kid) {
        this.Kid = Kid;
    }

    public void setLatestAuditRemark(String latestAuditRemark) {
        LatestAuditRemark = latestAuditRemark;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPreTran(PreTran PreTran) {
        this.PreTran = PreTran;
    }

    public void setToDoState(String ToDoState) {
        this.ToDoState = ToDoState;
    }

    public void setToDoStateTitle(String ToDoStateTitle) {
        this.ToDoStateTitle = ToDoStateTitle;
    }

    public void setTranType(String TranType) {
        this.TranType = TranType;
    }

    public void setTranType_show(String TranType_show) {
        this.TranType_show = TranType_show;
    }

    /**
     * Gives an instance with every String, PreTran and the list set to null and every int set to
     * 0, ready to be filled through the setters.
     */
    public AuditCustomerInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors, which holds because only
        // strings, ints and parcelables are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 22 fields in declaration order: 17 strings, 3 ints, one parcelable and one
        // typed list. The Parcel constructor must read exactly this sequence. Adding, removing or
        // reordering a write without the matching read shifts every later value. For example, an
        // extra string written before AuditType would make readInt take its value from that
        // string's slot.
        dest.writeString(this.AuditForShow);
        dest.writeString(this.CustomerName);
        dest.writeString(this.CustomerPhone);
        dest.writeString(this.CustomerPhone2);
        dest.writeString(this.CustomerPhone3);
        dest.writeInt(this.AuditType);
        dest.writeString(this.AuditType_show);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.auditresult);
        dest.writeString(this.auditresult_show);
        dest.writeString(this.TranType);
        dest.writeString(this.TranType_show);
        dest.writeString(this.Kid);
        dest.writeString(this.auditdatakid);
        dest.writeString(this.CategoryName);
        dest.writeString(this.AuditState);
        dest.writeString(this.ToDoState);
        dest.writeString(this.ToDoStateTitle);
        // writeParcelable records PreTran's class name before its data, so the reader needs a
        // class loader that can find PreTran. A null PreTran is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.PreTran, flags);
        dest.writeString(this.LatestAuditRemark);
        dest.writeInt(this.moduleType);
        dest.writeTypedList(this.AuditActions);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR rather than calling this
     * directly.
     */
    protected AuditCustomerInfo(Parcel in) {
        this.AuditForShow = in.readString();
        this.CustomerName = in.readString();
        this.CustomerPhone = in.readString();
        this.CustomerPhone2 = in.readString();
        this.CustomerPhone3 = in.readString();
        this.AuditType = in.readInt();
        this.AuditType_show = in.readString();
        this.CreateTime = in.readString();
        this.auditresult = in.readInt();
        this.auditresult_show = in.readString();
        this.TranType = in.readString();
        this.TranType_show = in.readString();
        this.Kid = in.readString();
        this.auditdatakid = in.readString();
        this.CategoryName = in.readString();
        this.AuditState = in.readString();
        this.ToDoState = in.readString();
        this.ToDoStateTitle = in.readString();
        // Passes PreTran's own class loader because the class name stored by writeParcelable must
        // be resolved to an app class; without a loader that sees it, reading fails.
        this.PreTran = in.readParcelable(PreTran.class.getClassLoader());
        this.LatestAuditRemark = in.readString();
        this.moduleType = in.readInt();
        // AuditAction.CREATOR builds each element. After a round trip the list is an ArrayList,
        // whatever List type was set before parcelling.
        this.AuditActions = in.createTypedArrayList(AuditAction.CREATOR);
    }

    /**
     * Android finds this public static field by name when unparcelling. Renaming it or making it
     * non-static stops AuditCustomerInfo from being read out of Intents and Bundles.
     */
    public static final Parcelable.Creator<AuditCustomerInfo> CREATOR = new Parcelable.Creator<AuditCustomerInfo>() {
        @Override
        public AuditCustomerInfo createFromParcel(Parcel source) {
            return new AuditCustomerInfo(source);
        }

        @Override
        public AuditCustomerInfo[] newArray(int size) {
            return new AuditCustomerInfo[size];
        }
    };
}
