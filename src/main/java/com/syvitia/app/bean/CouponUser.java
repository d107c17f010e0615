/*
 * Stores one local coupon-use record: its id, the user key, a primitive useState flag and two
 * String fields, each reached only through a getter and setter.
 */
package com.syvitia.app.bean;

/**
 * @describe 用于记录本地优惠券有效使用记录
 */
public class CouponUser {
    private Long id;//主键
    private Long usrKey; //用户主键id
    /**
     * Primitive boolean, so a new instance reads false until set, unlike the boxed fields beside
     * it.
     */
    private boolean useState; //是否有效使用
    private String use1;
    private String use2;

    public CouponUser() {
    }

    public CouponUser(Long id, Long usrKey, boolean useState, String use1, String use2) {
        this.id = id;
        this.usrKey = usrKey;
        this.useState = useState;
        this.use1 = use1;
        this.use2 = use2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    /**
     * Returns false for a record built with the no-argument constructor, since the primitive field
     * cannot be null.
     */
    public boolean getUseState() {
        return useState;
    }

    public void setUseState(boolean useState) {
        this.useState = useState;
    }

    public void setUse1(String use1) {
        this.use1 = use1;
    }

    public String getUse1() {
        return use1;
    }

    public void setUse2(String use2) {
        this.use2 = use2;
    }

    public String getUse2() {
        return use2;
    }
}
