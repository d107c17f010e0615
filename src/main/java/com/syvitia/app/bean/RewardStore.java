/*
 * Mutable holder for one store item: its key, name, description, image, price, state, repeat
 * limit, creation time, sort position and sync fields. It is created with the thirteen-argument
 * constructor, or empty and then filled by setters. No value is checked or derived, so any field
 * may be null.
 */
package com.syvitia.app.bean;

/**
 * Entity of table REWARD_STORE (RewardStoreDao): an item the user can redeem with reward coins.
 */
public class RewardStore {
    private Long id;
    private Long rsKey;
    private String rsName;
    private String rsDesc;
    private String rsImageUrl;
    /**
     * rsPrice and rsState are Integer, so either may be null; unboxing a null value in arithmetic
     * or a comparison throws NullPointerException.
     */
    private Integer rsPrice;
    private Integer rsState;
    /**
     * repeatLimit is a String, not a number; this class neither parses it nor enforces any limit.
     */
    private String repeatLimit;
    /**
     * createTime is text and is not parsed here.
     */
    private String createTime;
    /**
     * sortKey is only stored; ordering by it is up to whoever reads the rows.
     */
    private Long sortKey;
    private Long usrKey;
    private String syncFlag;
    private Long latestVersion;

    /**
     * Thirteen positional arguments in field order. rsName, rsDesc and rsImageUrl are consecutive
     * Strings, rsPrice and rsState consecutive Integers, and repeatLimit and createTime
     * consecutive Strings, so a swapped pair compiles silently.
     */
    public RewardStore(Long id, Long rsKey, String rsName, String rsDesc, String rsImageUrl, Integer rsPrice, Integer rsState, String repeatLimit, String createTime, Long sortKey, Long usrKey, String syncFlag, Long latestVersion) {
        this.id = id;
        this.rsKey = rsKey;
        this.rsName = rsName;
        this.rsDesc = rsDesc;
        this.rsImageUrl = rsImageUrl;
        this.rsPrice = rsPrice;
        this.rsState = rsState;
        this.repeatLimit = repeatLimit;
        this.createTime = createTime;
        this.sortKey = sortKey;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves all thirteen fields null.
     */
    public RewardStore() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRsKey() {
        return rsKey;
    }

    public void setRsKey(Long rsKey) {
        this.rsKey = rsKey;
    }

    public String getRsName() {
        return rsName;
    }

    public void setRsName(String rsName) {
        this.rsName = rsName;
    }

    public String getRsDesc() {
        return rsDesc;
    }

    public void setRsDesc(String rsDesc) {
        this.rsDesc = rsDesc;
    }

    public String getRsImageUrl() {
        return rsImageUrl;
    }

    public void setRsImageUrl(String rsImageUrl) {
        this.rsImageUrl = rsImageUrl;
    }

    public Integer getRsPrice() {
        return rsPrice;
    }

    public void setRsPrice(Integer rsPrice) {
        this.rsPrice = rsPrice;
    }

    public Integer getRsState() {
        return rsState;
    }

    public void setRsState(Integer rsState) {
        this.rsState = rsState;
    }

    public String getRepeatLimit() {
        return repeatLimit;
    }

    public void setRepeatLimit(String repeatLimit) {
        this.repeatLimit = repeatLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getSortKey() {
        return sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    public Long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }
}
