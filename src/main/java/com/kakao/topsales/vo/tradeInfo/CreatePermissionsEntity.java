/*
 * A plain holder for one permission entry: six String fields, each with a getter and setter and no
 * logic or checks.
 */
package com.kakao.topsales.vo.tradeInfo;

public class CreatePermissionsEntity {

    private String ActionCode;
    private String ActionDescription;
    /**
     * A number held as text, with no parsing or format check here.
     */
    private String ActionNumber;
    private String GroupName;
    private String ModuleName;
    /**
     * A String, so sorting by it compares text: "10" comes before "9" unless the values are parsed
     * as numbers first.
     */
    private String Sort;

    public String getActionCode() {
        return ActionCode;
    }

    public String getActionDescription() {
        return ActionDescription;
    }

    public String getActionNumber() {
        return ActionNumber;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public String getSort() {
        return Sort;
    }

    public void setActionCode(String ActionCode) {
        this.ActionCode = ActionCode;
    }

    public void setActionDescription(String ActionDescription) {
        this.ActionDescription = ActionDescription;
    }

    public void setActionNumber(String ActionNumber) {
        this.ActionNumber = ActionNumber;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setModuleName(String ModuleName) {
        this.ModuleName = ModuleName;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }
}
