/*
 * Holds one timing record as a mutable bean. Its nullable fields are set through the positional
 * constructor or through setters, and getters return them unchanged.
 */
package com.syvitia.app.bean;

public class TomatoWorker {

    private Long id;

    /**
     * 目标外键
     */
    private Long matchKey;

    /**
     * 番茄/计时
     */
    private Boolean isTomato;

    /**
     * 记录类型
     */
    private Integer recordType;

    /**
     * 开始时间
     */
    private Long tomatoStartTime;

    /**
     * 执行时间
     */
    private Long tomatoExecuteTime;

    /**
     * 用户外键
     */
    private Long usrKey;

    /**
     * 更新标志
     */
    private String  syncFlag;

    /**
     * 番茄外键
     */
    private Long twKey;

    /**
     * 版本号
     */
    private Long latestVersion;

    /**
     * Assigns every field in declaration order with no checks. tomatoStartTime, tomatoExecuteTime
     * and usrKey are adjacent Long parameters, so swapping any two compiles and misplaces values.
     */
    public TomatoWorker(Long id, Long matchKey, Boolean isTomato, Integer recordType,
            Long tomatoStartTime, Long tomatoExecuteTime, Long usrKey,
            String syncFlag, Long twKey, Long latestVersion) {
        this.id = id;
        this.matchKey = matchKey;
        this.isTomato = isTomato;
        this.recordType = recordType;
        this.tomatoStartTime = tomatoStartTime;
        this.tomatoExecuteTime = tomatoExecuteTime;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.twKey = twKey;
        this.latestVersion = latestVersion;
    }

    public TomatoWorker() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMatchKey() {
        return this.matchKey;
    }

    public void setMatchKey(Long matchKey) {
        this.matchKey = matchKey;
    }

    /**
     * isTomato is a Boolean wrapper, null after the empty constructor, so unboxing it in a
     * condition then throws NullPointerException.
     */
    public Boolean getIsTomato() {
        return this.isTomato;
    }

    public void setIsTomato(Boolean isTomato) {
        this.isTomato = isTomato;
    }

    public Integer getRecordType() {
        return this.recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    /**
     * Start and execute times are Long, not String as in Tasks and TimeLine. This class fixes no
     * unit and does not keep the execute time non-negative.
     */
    public Long getTomatoStartTime() {
        return this.tomatoStartTime;
    }

    public void setTomatoStartTime(Long tomatoStartTime) {
        this.tomatoStartTime = tomatoStartTime;
    }

    public Long getTomatoExecuteTime() {
        return this.tomatoExecuteTime;
    }

    public void setTomatoExecuteTime(Long tomatoExecuteTime) {
        this.tomatoExecuteTime = tomatoExecuteTime;
    }

    public Long getUsrKey() {
        return this.usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public String getSyncFlag() {
        return this.syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    /**
     * twKey, id and latestVersion are stored independently; no setter changes another field.
     */
    public Long getTwKey() {
        return this.twKey;
    }

    public void setTwKey(Long twKey) {
        this.twKey = twKey;
    }

    public Long getLatestVersion() {
        return this.latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

}
