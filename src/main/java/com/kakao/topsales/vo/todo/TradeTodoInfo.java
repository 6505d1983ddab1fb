/*
 * A Serializable record for one to-do entry, holding customer, consultant, amount, room, handling
 * and audit details alongside a numeric transaction type and id. Besides plain accessors,
 * tranType2Str turns the stored tranType into a Chinese label. The category argument chooses which
 * of two label tables is used.
 */
package com.kakao.topsales.vo.todo;

import java.io.Serializable;

public class TradeTodoInfo implements Serializable {
	/**
	 * Keep this value unchanged when making compatible field changes, so that previously
	 * serialized instances still deserialize; changing it makes them unreadable.
	 */
	private static final long serialVersionUID = -8617962873879749141L;

	private String customerInfo;

	private String consultantName;

	/**
	 * Held as a double, so amounts carry binary floating-point rounding and are not exact decimal
	 * values.
	 */
	private double money;

    private int tranType;

    private long tranId;

	private String  tranSn;

	private String handler;

	private String roomInfo;

	private String handleTime;

	private String  auditStatus;

	private String customerName;

	private String customerPhone;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandler() {
        return handler;
    }

    public double getMoney() {
        return money;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public long getTranId() {
        return tranId;
    }

    public String getTranSn() {
        return tranSn;
    }

    public int getTranType() {
        return tranType;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public void setTranSn(String tranSn) {
        this.tranSn = tranSn;
    }

    public void setTranType(int tranType) {
        this.tranType = tranType;
    }

    /**
     * Maps this.tranType to a label using selectedCategory. A category of 1 selects the
     * transaction table and 2 selects the fund table. Any other category, or a code missing from
     * the chosen table, leaves the empty string. For example, tranType 12 gives "退购" with category
     * 1, "退购金" with category 2, and "" with category 3. The argument picks only the table, not the
     * code being looked up.
     */
    public String tranType2Str(int selectedCategory){

        String tranTypeStr = "";

        //交易管理类型
        if(selectedCategory == 1 ){
            // Recognises codes 0 to 3, 11 to 13, 21 to 23, 31, 41 and 42. The switch has no
            // default, so any other code keeps the empty string.
            switch (this.tranType){
                case 0: tranTypeStr = "全部"; break;
                case 1: tranTypeStr = "认筹"; break;
                case 2: tranTypeStr = "认购"; break;
                case 3: tranTypeStr = "成交"; break;
                case 11: tranTypeStr = "退筹"; break;
                case 12: tranTypeStr = "退购"; break;
                case 13: tranTypeStr = "退房"; break;
                case 21: tranTypeStr = "认筹变更"; break;
                case 22: tranTypeStr = "认购变更"; break;
                case 23: tranTypeStr = "成交变更"; break;

                case 31: tranTypeStr = "认筹转认购"; break;
                case 41: tranTypeStr = "认筹转成交"; break;
                case 42: tranTypeStr = "认购转成交"; break;
            }

            //资金管理类型
        }else if( selectedCategory == 2 ){
            // This table knows only codes 0 to 3 and 11 to 13. Codes such as 21 or 42 therefore
            // yield "" here, even though the first table names them.
            switch (this.tranType){
                case 0: tranTypeStr = "全部"; break;
                case 1: tranTypeStr = "认筹金"; break;
                case 2: tranTypeStr = "认购金"; break;
                case 3: tranTypeStr = "成交金"; break;
                case 11: tranTypeStr = "退筹金"; break;
                case 12: tranTypeStr = "退购金"; break;
                case 13: tranTypeStr = "退房金"; break;
            }
        }

        // Never null. Unmapped input comes back as "", so callers that display the result may need
        // to check for it.
        return tranTypeStr;

    }

}
