/*
 * Read-only record of a deal, or of a request to change one: the customer, consultant and broker,
 * the room with its areas and prices, the contract, discount and remark, extra payment items,
 * other buyers and the payment details. Every field has only a getter, so values come from code
 * that sets private fields directly. An unset number reads 0, and an unset object reads null.
 */
package com.kakao.topsales.vo.detailRelation;

import com.kakao.topsales.vo.FundOtherItem;
import com.kakao.topsales.vo.InstallmentPayInfo;
import com.kakao.topsales.vo.sellcontrol.LoanInfo;
import com.kakao.topsales.vo.sellcontrol.PayAllInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 成交信息和成交变更申请信息
 */
public class DealInfo implements Serializable {
    private long dealId;//成交id
    private int type;//成交类型
    /**
     * auditStatus is a raw int, and this class gives no labels for it, unlike VoucherInfo's
     * statusType table.
     */
    private int auditStatus;
    private long buildingCustomerId;
    private String buildingCustomerName;//客户姓名
    /**
     * customerGender is a raw int with no text form here. BuyerInfo.getGenderStr shows how codes 1
     * and 2 become labels for the other buyers.
     */
    private int customerGender;
    private String customerPhone1;
    private String customerPhone2;
    private String customerPhone3;
    private String consultantName;//置业顾问姓名
    private String consultantPhone;//置业顾问电话
    private String brokerName;//中介名称
    private long roomId;
    private String roomFullName;//项目楼栋户号
    private String address;//房间完整地址
    private String propertyName;//楼盘名称
    private String houseTypeName;//户型名称
    /**
     * Areas and prices are doubles returned exactly as received. Nothing here rounds them or
     * checks that the unit price times an area gives the total.
     */
    private double coveredArea;//建筑面积
    private double innerArea;//套内面积
    private double tablePrice;//表价
    private double floorPrice;//底价
    private double unitPrice;//成交单价
    private double totalPrice;//成交总价
    private double originalTotalPrice;//原总价
    private double money;//合同总金额
    private String contractNo;//合同编号
    /**
     * dealDate is kept as the received text, and no date format is parsed or checked here.
     */
    private String dealDate;//成交时间
    /**
     * Nothing in this class relates discountType to discountValue; both are stored as received.
     */
    private int discountType;//折让类型
    private double discountValue;//折让值
    private double reductionValue;//减免费用值
    private String discountRemark;//额外优惠
    private String remark;//备注
    /**
     * Both lists are returned as the objects the record holds, not copies, so a caller that
     * changes them changes this record. Either may be null.
     */
    private List<FundOtherItem> otherItems;//其他款项
    private List<BuyerInfo> otherBuyerList;//其他买主
    /**
     * This class does not link payType to the three payment detail objects below it, so a reader
     * should expect any of the three to be null.
     */
    private int payType;//付款方式
    private InstallmentPayInfo outputGetBuyPayStage;//分期
    private PayAllInfo outputGetBuyPayOnce;//一次性
    private LoanInfo outputGetBuyPayMortgage;//商业贷款

    public long getDealId() {
        return dealId;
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

    public String getBuildingCustomerName() {
        return buildingCustomerName;
    }

    public int getCustomerGender() {
        return customerGender;
    }

    public String getCustomerPhone1() {
        return customerPhone1;
    }

    public String getCustomerPhone2() {
        return customerPhone2;
    }

    public String getCustomerPhone3() {
        return customerPhone3;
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

    public long getRoomId() {
        return roomId;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public String getAddress() {
        return address;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public double getCoveredArea() {
        return coveredArea;
    }

    public double getInnerArea() {
        return innerArea;
    }

    public double getTablePrice() {
        return tablePrice;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public double getMoney() {
        return money;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getDealDate() {
        return dealDate;
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public double getReductionValue() {
        return reductionValue;
    }

    public String getDiscountRemark() {
        return discountRemark;
    }

    public String getRemark() {
        return remark;
    }

    public List<FundOtherItem> getOtherItems() {
        return otherItems;
    }

    public List<BuyerInfo> getOtherBuyerList() {
        return otherBuyerList;
    }

    public int getPayType() {
        return payType;
    }

    public InstallmentPayInfo getOutputGetBuyPayStage() {
        return outputGetBuyPayStage;
    }

    public PayAllInfo getOutputGetBuyPayOnce() {
        return outputGetBuyPayOnce;
    }

    public LoanInfo getOutputGetBuyPayMortgage() {
        return outputGetBuyPayMortgage;
    }

}
