/*
 * Holds one set of prices per platform, in three tiers (month, year, forever) for each of android,
 * ios, win and mac, plus an id. Every field is a BigDecimal, so amounts keep exact decimal digits
 * with no binary rounding. The class has no logic beyond getters and setters, and nothing here
 * checks a value or ties one field to another. Any price that was never set reads back as null, so
 * callers must handle a missing tier themselves.
 */
package com.syvitia.app.datamodel;

import java.math.BigDecimal;

public class XzbbPrice {
    /**
     * Boxed Long, so it stays null when the no-argument constructor is used.
     */
    private Long id;
    /**
     * The android tier prices, one each for month, year and forever; the three platform groups
     * below follow the same pattern.
     */
    private BigDecimal androidMonthPrice;
    private BigDecimal androidYearPrice;
    private BigDecimal androidForeverPrice;
    /**
     * The ios tier prices, following the same three-tier pattern as the android group.
     */
    private BigDecimal iosMonthPrice;
    private BigDecimal iosYearPrice;
    private BigDecimal iosForeverPrice;
    /**
     * The win tier prices, following the same three-tier pattern as the android group.
     */
    private BigDecimal winMonthPrice;
    private BigDecimal winYearPrice;
    private BigDecimal winForeverPrice;
    /**
     * The mac tier prices, following the same three-tier pattern as the android group.
     */
    private BigDecimal macMonthPrice;
    private BigDecimal macYearPrice;
    private BigDecimal macForeverPrice;
    /**
     * Leaves every field null, including the id.
     */
    public XzbbPrice() {
    }
    /**
     * Sets only the id and leaves all twelve prices null until their setters are called.
     */
    public XzbbPrice(Long id) {
        this.id = id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    public void setAndroidMonthPrice(BigDecimal androidMonthPrice) {
        this.androidMonthPrice = androidMonthPrice;
    }
    public BigDecimal getAndroidMonthPrice() {
        return androidMonthPrice;
    }
    public void setAndroidYearPrice(BigDecimal androidYearPrice) {
        this.androidYearPrice = androidYearPrice;
    }
    public BigDecimal getAndroidYearPrice() {
        return androidYearPrice;
    }
    public void setAndroidForeverPrice(BigDecimal androidForeverPrice) {
        this.androidForeverPrice = androidForeverPrice;
    }
    public BigDecimal getAndroidForeverPrice() {
        return androidForeverPrice;
    }
    public void setIosMonthPrice(BigDecimal iosMonthPrice) {
        this.iosMonthPrice = iosMonthPrice;
    }
    public BigDecimal getIosMonthPrice() {
        return iosMonthPrice;
    }
    public void setIosYearPrice(BigDecimal iosYearPrice) {
        this.iosYearPrice = iosYearPrice;
    }
    public BigDecimal getIosYearPrice() {
        return iosYearPrice;
    }
    public void setIosForeverPrice(BigDecimal iosForeverPrice) {
        this.iosForeverPrice = iosForeverPrice;
    }
    public BigDecimal getIosForeverPrice() {
        return iosForeverPrice;
    }
    public void setWinMonthPrice(BigDecimal winMonthPrice) {
        this.winMonthPrice = winMonthPrice;
    }
    public BigDecimal getWinMonthPrice() {
        return winMonthPrice;
    }
    public void setWinYearPrice(BigDecimal winYearPrice) {
        this.winYearPrice = winYearPrice;
    }
    public BigDecimal getWinYearPrice() {
        return winYearPrice;
    }
    public void setWinForeverPrice(BigDecimal winForeverPrice) {
        this.winForeverPrice = winForeverPrice;
    }
    public BigDecimal getWinForeverPrice() {
        return winForeverPrice;
    }
    public void setMacMonthPrice(BigDecimal macMonthPrice) {
        this.macMonthPrice = macMonthPrice;
    }
    public BigDecimal getMacMonthPrice() {
        return macMonthPrice;
    }
    public void setMacYearPrice(BigDecimal macYearPrice) {
        this.macYearPrice = macYearPrice;
    }
    public BigDecimal getMacYearPrice() {
        return macYearPrice;
    }
    public void setMacForeverPrice(BigDecimal macForeverPrice) {
        this.macForeverPrice = macForeverPrice;
    }
    public BigDecimal getMacForeverPrice() {
        return macForeverPrice;
    }
}
