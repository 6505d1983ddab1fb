/*
 * Carries one subscription record, or a request to change one, as a serializable bean of prices,
 * areas, room and consultant details, extra buyers and payment data. Fields are written one at a
 * time through setters and read back through getters, with no validation, derivation or defaulting
 * between them. Callers decide which of the three payment objects is filled alongside payType, and
 * the class never checks that they agree. A later group of customer and price fields has getters
 * but no setters in this class.
 */
package com.kakao.topsales.vo.detailRelation;

import com.kakao.topsales.vo.FundOtherItem;
import com.kakao.topsales.vo.InstallmentPayInfo;
import com.kakao.topsales.vo.sellcontrol.LoanInfo;
import com.kakao.topsales.vo.sellcontrol.PayAllInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 认购信息和认购变更申请信息
 */
public class PreDealInfo implements Serializable {
    /**
     * Public constant holding 22. The type field is a plain int with no range check, so this class
     * accepts any value there.
     */
    public static final int TYPE_CHANGE_PRE_DEAL = 22;

    /**
     * Amounts are doubles that read as 0.0 until a setter runs. Nothing records whether a setter
     * was called, so an unset amount looks the same as a real zero.
     */
    private double money;
    private double tablePrice;
    private String address;//房间完整地址
    private String discountRemark;//额外优惠
    /**
     * discountType is a bare int code and discountValue a double. This class never applies either
     * one to any price.
     */
    private int discountType;//折让类型
    private double discountValue;//折让值
    private double reductionValue;//减免费用值
    private String remark;//额外说明
    /**
     * otherItems and otherBuyerList start out null. Their getters return the stored list itself,
     * so changes made through a returned list show up in this object.
     */
    private List<FundOtherItem> otherItems;//其他款项
    /**
     * The three payment objects are independent references. Setting one does not clear the others.
     */
    private InstallmentPayInfo outputGetBuyPayStage;//房屋成交信息-分期
    private PayAllInfo outputGetBuyPayOnce;//房屋成交信息-一次性
    private int payType;//房屋成交信息-付款方式
    private LoanInfo outputGetBuyPayMortgage;//房屋成交信息-商业贷款

    /**
     * roomFullName and address are separate strings, and neither is built from the other here.
     */
    private String roomFullName;//项目楼栋户号
    /**
     * roomId, preDealId and buildingCustomerId are longs that read as 0 until a setter runs.
     */
    private long roomId;
    /**
     * coveredArea and innerArea are stored as given. No rule here keeps innerArea at or below
     * coveredArea.
     */
    private double coveredArea;//建筑面积
    private double innerArea;//套内面积
    private String consultantName;//顾问姓名
    private String consultantPhone;//顾问电话
    /**
     * contractTime and specDate are kept as raw strings, with no parsing or format check in this
     * class.
     */
    private String contractTime;//预约签约时间
    private String houseTypeName;//户型名称
    private long preDealId;//房屋认购id
    /**
     * auditStatus and type are int codes passed through unchanged.
     */
    private int auditStatus;
    private long buildingCustomerId;
    private String propertyName;//楼盘名称
    private double floorPrice;
    private String specDate;//申请变更时间
    private int type;
    /**
     * Holds BuyerInfo entries from the same package. Both null and empty lists are accepted.
     */
    private List<BuyerInfo> otherBuyerList;
    private String brokerName;//中介名称
    private String brokerPhone;//经纪人电话


    public String getAddress() {
        return address;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public long getBuildingCustomerId() {
        return buildingCustomerId;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public String getConsultantPhone() {
        return consultantPhone;
    }

    public String getContractTime() {
        return contractTime;
    }

    public double getCoveredArea() {
        return coveredArea;
    }

    public String getDiscountRemark() {
        return discountRemark;
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public double getInnerArea() {
        return innerArea;
    }

    public double getMoney() {
        return money;
    }

    public List<BuyerInfo> getOtherBuyerList() {
        return otherBuyerList;
    }

    public List<FundOtherItem> getOtherItems() {
        return otherItems;
    }

    public LoanInfo getOutputGetBuyPayMortgage() {
        return outputGetBuyPayMortgage;
    }

    public PayAllInfo getOutputGetBuyPayOnce() {
        return outputGetBuyPayOnce;
    }

    public InstallmentPayInfo getOutputGetBuyPayStage() {
        return outputGetBuyPayStage;
    }

    public int getPayType() {
        return payType;
    }

    public long getPreDealId() {
        return preDealId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public double getReductionValue() {
        return reductionValue;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getSpecDate() {
        return specDate;
    }

    public double getTablePrice() {
        return tablePrice;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public void setBuildingCustomerId(long buildingCustomerId) {
        this.buildingCustomerId = buildingCustomerId;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public void setConsultantPhone(String consultantPhone) {
        this.consultantPhone = consultantPhone;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public void setCoveredArea(double coveredArea) {
        this.coveredArea = coveredArea;
    }

    public void setDiscountRemark(String discountRemark) {
        this.discountRemark = discountRemark;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public void setInnerArea(double innerArea) {
        this.innerArea = innerArea;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOtherBuyerList(List<BuyerInfo> otherBuyerList) {
        this.otherBuyerList = otherBuyerList;
    }

    public void setOtherItems(List<FundOtherItem> otherItems) {
        this.otherItems = otherItems;
    }

    public void setOutputGetBuyPayMortgage(LoanInfo outputGetBuyPayMortgage) {
        this.outputGetBuyPayMortgage = outputGetBuyPayMortgage;
    }

    public void setOutputGetBuyPayOnce(PayAllInfo outputGetBuyPayOnce) {
        this.outputGetBuyPayOnce = outputGetBuyPayOnce;
    }

    public void setOutputGetBuyPayStage(InstallmentPayInfo outputGetBuyPayStage) {
        this.outputGetBuyPayStage = outputGetBuyPayStage;
    }

    /**
     * Only stores the code. It neither selects nor clears the matching payment object.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPreDealId(long preDealId) {
        this.preDealId = preDealId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setReductionValue(double reductionValue) {
        this.reductionValue = reductionValue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSpecDate(String specDate) {
        this.specDate = specDate;
    }

    public void setTablePrice(double tablePrice) {
        this.tablePrice = tablePrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 客户姓名 */
    private String buildingCustomerName;

    /** 客户称谓 */
    private int customerGender;

    /**
     * customerPhone1 to customerPhone3 are three independent slots, and none has to be filled
     * before another.
     */
    private String customerPhone1;

    private String customerPhone2;

    private String customerPhone3;

    /** 认购单价 */
    private double unitPrice;

    /** 认购总价 */
    private double totalPrice;

    /** 原总价 */
    private double originalTotalPrice;

    /** 认购合同编号 */
    private String preDealContractNo;

    /**
     * The getters from here to the end have no matching setters in this class, and nothing in the
     * class body assigns buildingCustomerName through preDealContractNo.
     */
    public String getBuildingCustomerName() {
        return buildingCustomerName;
    }

    /**
     * Returned as a raw int code; this class gives no meaning to its values.
     */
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

    /**
     * unitPrice, totalPrice and originalTotalPrice are independent. totalPrice is not computed
     * from unitPrice and an area here, nor compared with originalTotalPrice.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public String getPreDealContractNo() {
        return preDealContractNo;
    }
}
