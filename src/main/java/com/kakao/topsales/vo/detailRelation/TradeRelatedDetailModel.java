/*
 * Gathers the PreDealInfo, VoucherInfo and DealInfo records of one trade, each with an optional
 * newer version, plus three CancelInfo records and lists of picture URLs keyed by string. The
 * getReal methods return the newer version when it is set and fall back to the original otherwise,
 * so callers get the current record without checking both fields. Pictures are looked up per
 * TradeDetailType, using its getValue result as the map key.
 */
package com.kakao.topsales.vo.detailRelation;

import com.kakao.topsales.enums.TradeDetailType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 交易关联详情总数据
 */
public class TradeRelatedDetailModel implements Serializable {

    /**
     * 认购信息
     */
    private PreDealInfo preDealInfo;//认购信息和认购变更申请信息
    /**
     * preDealNewInfo, voucherNewInfo and dealNewInfo stay null unless newer data is supplied. The
     * getReal methods treat null here as meaning there is no newer version.
     */
    private PreDealInfo preDealNewInfo;//认购变更新数据

    /**
     * 签约信息
     */
    private VoucherInfo voucherInfo;
    private VoucherInfo voucherNewInfo;//签约变更新数据
    /**
     * 成交信息
     */
    private DealInfo dealInfo;
    private DealInfo dealNewInfo;//成交变更新数据

    /**
     * 取消定单信息
     */
    private CancelInfo dealCancelInfo;//成交取消申请
    /**
     * The three cancel records have plain getters only, with no fallback between them as there is
     * for the other records.
     */
    private CancelInfo preDealCancelInfo;//认购取消申请
    private CancelInfo voucherCancelInfo;//签约取消申请
    /**
     * 图片集数据
     */
    private Map<String, List<String>> typePicUrls;

    public CancelInfo getDealCancelInfo() {
        return dealCancelInfo;
    }

    public DealInfo getDealInfo() {
        return dealInfo;
    }

    public DealInfo getDealNewInfo() {
        return dealNewInfo;
    }

    /**
     * Returns null when the map is unset, when the key is missing, or when the key maps to null.
     * The map is checked first, so a null tradeDetailType only throws when typePicUrls is
     * non-null. The stored list itself is returned, not a copy.
     */
    public List<String> getPicUrlsWithType(TradeDetailType tradeDetailType) {
        if (typePicUrls != null && typePicUrls.containsKey(tradeDetailType.getValue())) {
            return typePicUrls.get(tradeDetailType.getValue());
        }
        return null;
    }

    public CancelInfo getPreDealCancelInfo() {
        return preDealCancelInfo;
    }

    public PreDealInfo getPreDealInfo() {
        return preDealInfo;
    }

    public PreDealInfo getPreDealNewInfo() {
        return preDealNewInfo;
    }

    /**
     * 获取真实的成交定单
     */
    public DealInfo getRealDealInfo() {
        // Example: dealNewInfo null gives dealInfo, both set gives dealNewInfo, and both null
        // gives null.
        return dealNewInfo == null ? dealInfo : dealNewInfo;
    }

    /**
     * 获取真实的认购定单信息
     */
    public PreDealInfo getRealPreDealInfo() {
        return preDealNewInfo == null ? preDealInfo : preDealNewInfo;
    }

    /**
     * 获取真实的签约信息
     */
    public VoucherInfo getRealVoucherInfo() {
        return voucherNewInfo == null ? voucherInfo : voucherNewInfo;
    }

    public Map<String, List<String>> getTypePicUrls() {
        return typePicUrls;
    }

    public CancelInfo getVoucherCancelInfo() {
        return voucherCancelInfo;
    }

    public VoucherInfo getVoucherInfo() {
        return voucherInfo;
    }

    public VoucherInfo getVoucherNewInfo() {
        return voucherNewInfo;
    }

    public void setDealCancelInfo(CancelInfo dealCancelInfo) {
        this.dealCancelInfo = dealCancelInfo;
    }

    public void setDealInfo(DealInfo dealInfo) {
        this.dealInfo = dealInfo;
    }

    public void setDealNewInfo(DealInfo dealNewInfo) {
        this.dealNewInfo = dealNewInfo;
    }

    public void setPreDealCancelInfo(CancelInfo preDealCancelInfo) {
        this.preDealCancelInfo = preDealCancelInfo;
    }

    public void setPreDealInfo(PreDealInfo preDealInfo) {
        this.preDealInfo = preDealInfo;
    }

    public void setPreDealNewInfo(PreDealInfo preDealNewInfo) {
        this.preDealNewInfo = preDealNewInfo;
    }

    public void setTypePicUrls(Map<String, List<String>> typePicUrls) {
        this.typePicUrls = typePicUrls;
    }

    public void setVoucherCancelInfo(CancelInfo voucherCancelInfo) {
        this.voucherCancelInfo = voucherCancelInfo;
    }

    public void setVoucherInfo(VoucherInfo voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

    public void setVoucherNewInfo(VoucherInfo voucherNewInfo) {
        this.voucherNewInfo = voucherNewInfo;
    }
}
