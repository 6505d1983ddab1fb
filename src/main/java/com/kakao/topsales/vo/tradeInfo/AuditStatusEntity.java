package com.kakao.topsales.vo.tradeInfo;

/**
 * A plain holder for an audit-status record: nineteen String fields, each with one setter and one
 * getter, and no logic, validation or conversion. Every value, including the Kid fields, the count
 * and the time, is held as text. Callers must therefore parse any value they treat as a number or
 * a date. Three fields come in pairs of a raw value and a _show variant: TranType, AuditType and
 * auditresult. The class sets each side independently and never derives one from the other, so
 * keeping a pair consistent is left to whoever fills it. It is neither Serializable nor
 * Parcelable.
 */
public class AuditStatusEntity {

    /**
     * Kept as a String, while Buyer and BuyerLeaser hold their Kid as an int. Nothing here
     * converts between the two forms.
     */
    private String Kid;
    private String State;
    /**
     * Stored as text with no format check, so an empty, null or malformed value passes through
     * unchanged.
     */
    private String CreateTime;
    private String CreatorKid;
    private String F_CustomerKid;
    private String F_ConsultantKid;
    private String NextAuditRole;
    private String F_BuildingKid;
    private String F_SaleRoomKid;
    private String RoomKid;
    private String TranType;
    private String TranType_show;
    private String AuditType;
    /**
     * A count held as a String. A numeric comparison needs parsing first, and comparing the text
     * directly would put "10" before "9".
     */
    private String AuditCount;
    private String AuditType_show;
    /**
     * The name is plural, but the value is held as one String. Any splitting into separate values
     * is done outside this class.
     */
    private String AuditConfigRoleKids;
    /**
     * Lower-case field names start here, and the accessors follow them, as in getAuditdatakid and
     * setAuditresult. Renaming a field means renaming its accessors to match.
     */
    private String auditdatakid;
    private String auditresult;
    private String auditresult_show;

    public void setKid(String Kid) {
        this.Kid = Kid;
    }

    public void setState(String State) {
        this.State = State;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreatorKid(String CreatorKid) {
        this.CreatorKid = CreatorKid;
    }

    public void setF_CustomerKid(String F_CustomerKid) {
        this.F_CustomerKid = F_CustomerKid;
    }

    public void setF_ConsultantKid(String F_ConsultantKid) {
        this.F_ConsultantKid = F_ConsultantKid;
    }

    public void setNextAuditRole(String NextAuditRole) {
        this.NextAuditRole = NextAuditRole;
    }

    public void setF_BuildingKid(String F_BuildingKid) {
        this.F_BuildingKid = F_BuildingKid;
    }

    public void setF_SaleRoomKid(String F_SaleRoomKid) {
        this.F_SaleRoomKid = F_SaleRoomKid;
    }

    public void setRoomKid(String RoomKid) {
        this.RoomKid = RoomKid;
    }

    public void setTranType(String TranType) {
        this.TranType = TranType;
    }

    public void setTranType_show(String TranType_show) {
        this.TranType_show = TranType_show;
    }

    public void setAuditType(String AuditType) {
        this.AuditType = AuditType;
    }

    public void setAuditCount(String AuditCount) {
        this.AuditCount = AuditCount;
    }

    public void setAuditType_show(String AuditType_show) {
        this.AuditType_show = AuditType_show;
    }

    public void setAuditConfigRoleKids(String AuditConfigRoleKids) {
        this.AuditConfigRoleKids = AuditConfigRoleKids;
    }

    public void setAuditdatakid(String auditdatakid) {
        this.auditdatakid = auditdatakid;
    }

    public void setAuditresult(String auditresult) {
        this.auditresult = auditresult;
    }

    public void setAuditresult_show(String auditresult_show) {
        this.auditresult_show = auditresult_show;
    }

    public String getKid() {
        return Kid;
    }

    public String getState() {
        return State;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreatorKid() {
        return CreatorKid;
    }

    public String getF_CustomerKid() {
        return F_CustomerKid;
    }

    public String getF_ConsultantKid() {
        return F_ConsultantKid;
    }

    public String getNextAuditRole() {
        return NextAuditRole;
    }

    public String getF_BuildingKid() {
        return F_BuildingKid;
    }

    public String getF_SaleRoomKid() {
        return F_SaleRoomKid;
    }

    public String getRoomKid() {
        return RoomKid;
    }

    public String getTranType() {
        return TranType;
    }

    public String getTranType_show() {
        return TranType_show;
    }

    public String getAuditType() {
        return AuditType;
    }

    public String getAuditCount() {
        return AuditCount;
    }

    public String getAuditType_show() {
        return AuditType_show;
    }

    public String getAuditConfigRoleKids() {
        return AuditConfigRoleKids;
    }

    public String getAuditdatakid() {
        return auditdatakid;
    }

    public String getAuditresult() {
        return auditresult;
    }

    public String getAuditresult_show() {
        return auditresult_show;
    }
}
