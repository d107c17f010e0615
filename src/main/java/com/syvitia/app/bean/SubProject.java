/*
 * Carries one sub-project record as a mutable bean. It holds name and description text, the
 * spBKUrl string, label, project, user, spKey and sort keys, a state code and a template flag. It
 * also holds start and end time strings, an execution time, a reward value, a sync flag and a
 * version number. The record is filled either through the all-field constructor or field by field
 * after the empty one, and each getter and setter passes a single field through unchanged. Unlike
 * SubTask and Target in this package, it does not implement Serializable.
 */
package com.syvitia.app.bean;

public class SubProject {
    // 实体类属性
    private Long id;
    private String spName;
    private String spBKUrl;
    private String spDesc;
    private Long labelKey;
    private Boolean isTemplete;
    /**
     * spState is an Integer code with no range check here, and the class defines no constants for
     * its values.
     */
    private Integer spState;
    private Long projectKey;
    private Long usrKey;
    private String syncFlag;
    /**
     * Start and end times are plain Strings, so nothing here parses them or checks that endTime
     * comes after startTime. execTime is a separate Long that is not derived from either.
     */
    private String startTime;
    private String endTime;
    private Long execTime;
    private Integer rewardValue;
    /**
     * spKey, projectKey, usrKey and labelKey are bare Long values. The class holds no references
     * to other records and keeps no link between these keys.
     */
    private Long spKey;
    private Long sortKey;
    private Long latestVersion;

    // 构造函数
    public SubProject(Long id, String spName, String spBKUrl, String spDesc, Long labelKey, Boolean isTemplete, Integer spState, Long projectKey, Long usrKey, String syncFlag, String startTime, String endTime, Long execTime, Integer rewardValue, Long spKey, Long sortKey, Long latestVersion) {
        // Parameters bind by position, and neighbours share types: projectKey and usrKey, and also
        // spKey, sortKey and latestVersion. A swapped pair therefore compiles unnoticed, so keep
        // the order of the field declarations.
        this.id = id;
        this.spName = spName;
        this.spBKUrl = spBKUrl;
        this.spDesc = spDesc;
        this.labelKey = labelKey;
        this.isTemplete = isTemplete;
        this.spState = spState;
        this.projectKey = projectKey;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.execTime = execTime;
        this.rewardValue = rewardValue;
        this.spKey = spKey;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    public SubProject() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSpName() {
        return this.spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpBKUrl() {
        return this.spBKUrl;
    }

    public void setSpBKUrl(String spBKUrl) {
        this.spBKUrl = spBKUrl;
    }

    public String getSpDesc() {
        return this.spDesc;
    }

    public void setSpDesc(String spDesc) {
        this.spDesc = spDesc;
    }

    public Long getLabelKey() {
        return this.labelKey;
    }

    public void setLabelKey(Long labelKey) {
        this.labelKey = labelKey;
    }

    public Integer getSpState() {
        return this.spState;
    }

    public void setSpState(Integer spState) {
        this.spState = spState;
    }

    public Long getProjectKey() {
        return this.projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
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

    public Long getSpKey() {
        return this.spKey;
    }

    public void setSpKey(Long spKey) {
        this.spKey = spKey;
    }

    public Long getSortKey() {
        return this.sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public Long getLatestVersion() {
        return this.latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Named with a get prefix because the field is a Boolean wrapper. It may return null, and a
     * null value unboxed in a condition throws NullPointerException.
     */
    public Boolean getIsTemplete() {
        return this.isTemplete;
    }

    public void setIsTemplete(Boolean isTemplete) {
        this.isTemplete = isTemplete;
    }

    public Integer getRewardValue() {
        return this.rewardValue;
    }

    public void setRewardValue(Integer rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getExecTime() {
        return this.execTime;
    }

    public void setExecTime(Long execTime) {
        this.execTime = execTime;
    }
}
