/*
 * A Serializable holder for twelve int fields, each with a plain getter and setter and no
 * validation, so any int, including a negative one, is accepted. Every field reads 0 until it is
 * set. The class declares no serialVersionUID, so Java computes one from its structure. Adding,
 * removing or retyping a field changes that id, and instances serialized before the change can
 * then no longer be read back.
 */
package com.kakao.topsales.vo.todo;

import java.io.Serializable;

public class FiltersInfo implements Serializable {
    /**
     * The first group of three values; nothing in the class relates one group to another.
     */
    private int deal;
    private int preDeal;
    private int voucher;

    /**
     * The second group of six values, which are kept apart from the first group only by their
     * position in the source.
     */
    private int changePreDeal;
    private int changeVoucher;
    private int voucher2PreDeal;
    private int preDeal2Deal;
    private int voucher2Deal;
    private int changeDeal;

    /**
     * The third group of three values, with the same getter and setter pattern and no checks.
     */
    private int backDeal;
    private int backVoucher;
    private int backPreDeal;

    public int getBackDeal() {
        return backDeal;
    }

    public int getBackPreDeal() {
        return backPreDeal;
    }

    public int getBackVoucher() {
        return backVoucher;
    }

    public int getChangeDeal() {
        return changeDeal;
    }

    public int getChangePreDeal() {
        return changePreDeal;
    }

    public int getChangeVoucher() {
        return changeVoucher;
    }

    public int getDeal() {
        return deal;
    }

    public int getPreDeal() {
        return preDeal;
    }

    public int getPreDeal2Deal() {
        return preDeal2Deal;
    }

    public int getVoucher() {
        return voucher;
    }

    public int getVoucher2Deal() {
        return voucher2Deal;
    }

    public int getVoucher2PreDeal() {
        return voucher2PreDeal;
    }

    public void setBackDeal(int backDeal) {
        this.backDeal = backDeal;
    }

    public void setBackPreDeal(int backPreDeal) {
        this.backPreDeal = backPreDeal;
    }

    public void setBackVoucher(int backVoucher) {
        this.backVoucher = backVoucher;
    }

    public void setChangeDeal(int changeDeal) {
        this.changeDeal = changeDeal;
    }

    public void setChangePreDeal(int changePreDeal) {
        this.changePreDeal = changePreDeal;
    }

    public void setChangeVoucher(int changeVoucher) {
        this.changeVoucher = changeVoucher;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public void setPreDeal(int preDeal) {
        this.preDeal = preDeal;
    }

    public void setPreDeal2Deal(int preDeal2Deal) {
        this.preDeal2Deal = preDeal2Deal;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public void setVoucher2Deal(int voucher2Deal) {
        this.voucher2Deal = voucher2Deal;
    }

    public void setVoucher2PreDeal(int voucher2PreDeal) {
        this.voucher2PreDeal = voucher2PreDeal;
    }
}
