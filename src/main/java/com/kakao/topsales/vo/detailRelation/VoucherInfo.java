/*
 * Read-only record of a ticket (认筹), or of a request to change one. It holds the customer and
 * contact numbers, the consultant, broker, amount and original amount, date, ticket and agent
 * channels with their keys, the remark and extra payment items. Fields have getters only, and
 * statusType is one label table shared by all instances.
 */
package com.kakao.topsales.vo.detailRelation;

import com.kakao.topsales.vo.FundOtherItem;

import java.io.Serializable;
import java.util.List;

/**
 * 认筹信息和认筹变更申请信息
 */
public class VoucherInfo implements Serializable {
    /**
     * Labels for audit status 0, 1 and 2.
     */
    public static String[] statusType = {"待审核", "审核不通过", "审核通过"};

    private long voucherId;//认筹id
    private int type;//认筹类型
    /**
     * Used as an index into statusType, 0 gives 待审核 and 2 gives 审核通过. Any value outside 0 to 2
     * would throw ArrayIndexOutOfBoundsException.
     */
    private int auditStatus;
    private long buildingCustomerId;
    private String customerName;//客户姓名
    /**
     * gender and genderStr are filled independently. Unlike in BuyerInfo, genderStr is stored
     * rather than derived from the code, so the two can disagree.
     */
    private int gender;
    private String genderStr;//称谓
    /**
     * The first number is customerPhone, with no digit in its name; the others are customerPhone2
     * and customerPhone3.
     */
    private String customerPhone;
    private String customerPhone2;
    private String customerPhone3;
    private String idNumber;//证件号码
    private String consultantName;//置业顾问姓名
    private String consultantPhone;//置业顾问电话
    private String brokerName;//中介名称
    /**
     * money and originalMoney are doubles returned as received; nothing here works out the
     * difference between them.
     */
    private double money;//认筹金额
    private double originalMoney;//原认筹金额
    private String specDate;//认筹日期
    private String voucherChannel;//认筹渠道
    /**
     * Each channel name has its own key field, much as TicketChannel pairs a channelName with a
     * secretKey.
     */
    private String secretKey;//认筹渠道key
    private String voucherAgentChannel;//代理渠道
    private String agentSecretKey;//代理渠道key
    private String remark;//备注
    private List<FundOtherItem> otherItems;//其他款项

    public long getVoucherId() {
        return voucherId;
    }

    public int getType() {
        return type;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public long getBuildingCustomerId() {
        return buildingCustomerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderStr() {
        return genderStr;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerPhone2() {
        return customerPhone2;
    }

    public String getCustomerPhone3() {
        return customerPhone3;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public String getConsultantPhone() {
        return consultantPhone;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public double getMoney() {
        return money;
    }

    public double getOriginalMoney() {
        return originalMoney;
    }

    public String getSpecDate() {
        return specDate;
    }

    public String getVoucherChannel() {
        return voucherChannel;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getVoucherAgentChannel() {
        return voucherAgentChannel;
    }

    public String getAgentSecretKey() {
        return agentSecretKey;
    }

    public String getRemark() {
        return remark;
    }

    public List<FundOtherItem> getOtherItems() {
        return otherItems;
    }

}
