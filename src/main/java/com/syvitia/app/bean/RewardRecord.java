/*
 * Mutable holder for one redemption: a store-item key; the name, description, image and price held
 * for it; when it was recorded; and sync fields. It is made with the ten-argument constructor, or
 * empty and then filled by setters. Nothing is checked.
 */
package com.syvitia.app.bean;

/**
 * Entity of table REWARD_RECORD (RewardRecordDao): one redemption of a reward-store item, copied from it.
 */
public class RewardRecord {
    private Long id;
    /**
     * rsKey is the only link to a RewardStore item. The name, description, image and price here
     * are separate fields, so changing the store item does not alter them unless code updates them
     * too.
     */
    private Long rsKey;
    private String rrName;
    private String rrDesc;
    private String rrImageUrl;
    /**
     * The price is an Integer and may be null; summing prices through unboxing throws
     * NullPointerException on a null entry.
     */
    private Integer rrPrice;
    /**
     * recordTime is text; this class neither parses nor formats it.
     */
    private String recordTime;
    private Long usrKey;
    private String syncFlag;
    private Long latestVersion;

    /**
     * Ten positional arguments in field order. rrName, rrDesc and rrImageUrl are consecutive
     * Strings, so swapping any of them compiles.
     */
    public RewardRecord(Long id, Long rsKey, String rrName, String rrDesc, String rrImageUrl, Integer rrPrice, String recordTime, Long usrKey, String syncFlag, Long latestVersion) {
        this.id = id;
        this.rsKey = rsKey;
        this.rrName = rrName;
        this.rrDesc = rrDesc;
        this.rrImageUrl = rrImageUrl;
        this.rrPrice = rrPrice;
        this.recordTime = recordTime;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.latestVersion = latestVersion;
    }

    public RewardRecord() {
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

    public String getRrName() {
        return rrName;
    }

    public void setRrName(String rrName) {
        this.rrName = rrName;
    }

    public String getRrDesc() {
        return rrDesc;
    }

    public void setRrDesc(String rrDesc) {
        this.rrDesc = rrDesc;
    }

    public String getRrImageUrl() {
        return rrImageUrl;
    }

    public void setRrImageUrl(String rrImageUrl) {
        this.rrImageUrl = rrImageUrl;
    }

    public Integer getRrPrice() {
        return rrPrice;
    }

    public void setRrPrice(Integer rrPrice) {
        this.rrPrice = rrPrice;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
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
