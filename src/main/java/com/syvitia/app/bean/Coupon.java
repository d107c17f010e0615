/*
 * Records one coupon purchase: the buyer's identity card, coupon number, sale and membership
 * types, purchase and expiry dates, a numeric state, price, usable days and a description. The
 * class only stores these values through getters and setters and computes nothing from them.
 */
package com.syvitia.app.bean;

/**
 * @describe 关于购买优惠券记录的bean
 */
public class Coupon {
    private Long   id; //the primary key
    // 身份证
    private String idCard;
    //优惠券编号
    private String couponId;
    //销售类型
    private String saleType;
    //购买时间
    private String createDate;
    //截至使用日期
    private String validate;
    //当前使用状态
    private Long state;
    //会员购买类型
    private String vipType;
    //购买价格
    private String payPrice;
    //优惠券使用天数
    private Long couponDay;
    //优惠券描述
    private String couponDesc;

    public Coupon() {
    }

    /**
     * Assigns the eleven arguments in declaration order; idCard through validate are five String
     * parameters in a row, so swapping any of them still compiles.
     */
    public Coupon(Long id, String idCard, String couponId, String saleType, String createDate, String validate, Long state, String vipType, String payPrice, Long couponDay, String couponDesc) {
        this.id = id;
        this.idCard = idCard;
        this.couponId = couponId;
        this.saleType = saleType;
        this.createDate = createDate;
        this.validate = validate;
        this.state = state;
        this.vipType = vipType;
        this.payPrice = payPrice;
        this.couponDay = couponDay;
        this.couponDesc = couponDesc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The last usable date is kept as a String, so any expiry check has to parse it; the getter
     * does no checking of its own.
     */
    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    /**
     * State is a Long code with no values defined here, and it is null when unset.
     */
    public Long getState() {
        return state;
    }

    public void setState(Long state) {
        this.state = state;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * Price is kept as a String, so any arithmetic on it needs parsing first.
     */
    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * Boxed Long that is null when unset, so unboxing it for date arithmetic throws
     * NullPointerException.
     */
    public Long getCouponDay() {
        return couponDay;
    }

    public void setCouponDay(Long couponDay) {
        this.couponDay = couponDay;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
}
