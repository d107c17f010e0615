/*
 * Mutable holder for one project row: its name and images, label and target keys, state and task
 * counters, timing, star and reward values, and sync fields. It is built with the
 * twenty-two-argument constructor, or empty and then filled by setters. No setter checks or
 * derives any value, and any field may be null. All twenty-two fields are written when the object
 * goes through a Java object stream.
 */
package com.syvitia.app.bean;

import java.io.Serializable;

/**
 * Entity of table PROJECT (ProjectDao). Serializable because it is passed to ProjectBoardActivity
 * and ShowMapActivity in a Bundle.
 */
public class Project implements Serializable {
    /**
     * Java serialization compares this value with the one recorded in a stream. Changing it makes
     * earlier serialized Project objects fail to read with InvalidClassException, whereas adding a
     * field while keeping the value lets them still read, with the new field left null.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String projectName;
    private String projectHeaderUrl;
    private Long labelKey;
    private String projectBKUrl;
    /**
     * Boolean fields may be null. A condition such as if (p.getIsTemplete()) unboxes the value and
     * throws NullPointerException when it is null; Boolean.TRUE.equals(...) treats null as false
     * instead.
     */
    private Boolean isTemplete;
    private Integer projectState;
    /**
     * taskCount and doneTaskCount are set independently, and the class does not keep doneTaskCount
     * at or below taskCount. With integer division, 3 done of 4 gives 3 / 4 = 0, and a taskCount
     * of 0 throws ArithmeticException, so a progress ratio needs a double and a zero check.
     */
    private Integer taskCount;
    private Integer doneTaskCount;
    private Integer subProjectNum;
    /**
     * createTime and endTime are strings while execTime is a Long; this class does not convert
     * between them or check their order.
     */
    private String createTime;
    private String endTime;
    private Long execTime;
    private Long usrKey;
    private Long targetKey;
    private String projectDesc;
    private String syncFlag;
    /**
     * projectKey is separate from the row id; nothing here assigns or keeps either one in step
     * with the other.
     */
    private Long projectKey;
    private Boolean isStar;
    /**
     * rewardValue is stored as given, with no range applied.
     */
    private Integer rewardValue;
    private Long sortKey;
    private Long latestVersion;

    /**
     * Positional arguments in field order. Many neighbours share a type: taskCount, doneTaskCount
     * and subProjectNum are all Integer, createTime and endTime are both String, and usrKey and
     * targetKey are both Long. A swapped argument therefore compiles silently.
     */
    public Project(Long id, String projectName, String projectHeaderUrl, Long labelKey, String projectBKUrl, Boolean isTemplete, Integer projectState, Integer taskCount, Integer doneTaskCount, Integer subProjectNum, String createTime, String endTime, Long execTime, Long usrKey, Long targetKey, String projectDesc, String syncFlag, Long projectKey, Boolean isStar, Integer rewardValue, Long sortKey, Long latestVersion) {
        this.id = id;
        this.projectName = projectName;
        this.projectHeaderUrl = projectHeaderUrl;
        this.labelKey = labelKey;
        this.projectBKUrl = projectBKUrl;
        this.isTemplete = isTemplete;
        this.projectState = projectState;
        this.taskCount = taskCount;
        this.doneTaskCount = doneTaskCount;
        this.subProjectNum = subProjectNum;
        this.createTime = createTime;
        this.endTime = endTime;
        this.execTime = execTime;
        this.usrKey = usrKey;
        this.targetKey = targetKey;
        this.projectDesc = projectDesc;
        this.syncFlag = syncFlag;
        this.projectKey = projectKey;
        this.isStar = isStar;
        this.rewardValue = rewardValue;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves all fields null. Java deserialization does not call this constructor, because it runs
     * only the no-argument constructor of the first non-Serializable superclass.
     */
    public Project() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectHeaderUrl() {
        return projectHeaderUrl;
    }

    public void setProjectHeaderUrl(String projectHeaderUrl) {
        this.projectHeaderUrl = projectHeaderUrl;
    }

    public Long getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(Long labelKey) {
        this.labelKey = labelKey;
    }

    public String getProjectBKUrl() {
        return projectBKUrl;
    }

    public void setProjectBKUrl(String projectBKUrl) {
        this.projectBKUrl = projectBKUrl;
    }

    public Boolean getIsTemplete() {
        return isTemplete;
    }

    public void setIsTemplete(Boolean isTemplete) {
        this.isTemplete = isTemplete;
    }

    public Integer getProjectState() {
        return projectState;
    }

    public void setProjectState(Integer projectState) {
        this.projectState = projectState;
    }

    public Integer getTaskCount() {
        return taskCount;
    }

    /**
     * Stores the count as given, accepting null and negative values.
     */
    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }

    public Integer getDoneTaskCount() {
        return doneTaskCount;
    }

    public void setDoneTaskCount(Integer doneTaskCount) {
        this.doneTaskCount = doneTaskCount;
    }

    public Integer getSubProjectNum() {
        return subProjectNum;
    }

    public void setSubProjectNum(Integer subProjectNum) {
        this.subProjectNum = subProjectNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getExecTime() {
        return execTime;
    }

    public void setExecTime(Long execTime) {
        this.execTime = execTime;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public Long getTargetKey() {
        return targetKey;
    }

    public void setTargetKey(Long targetKey) {
        this.targetKey = targetKey;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public Boolean getIsStar() {
        return isStar;
    }

    public void setIsStar(Boolean isStar) {
        this.isStar = isStar;
    }

    public Integer getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(Integer rewardValue) {
        this.rewardValue = rewardValue;
    }

    public Long getSortKey() {
        return sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public Long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }
}
