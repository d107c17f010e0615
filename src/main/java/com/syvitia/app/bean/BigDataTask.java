/*
 * Holds one task as a flat record of twenty-eight fields: storage and ordering keys, name,
 * background URL and description, state and type codes, label, scene and project links, several
 * times and dates, timer values, priority, a sync flag and a version. Each field has a plain
 * getter and setter, so the class only stores data and checks no value. Every field uses a boxed
 * or String type, so any of them may be null, flags and counters included.
 */
package com.syvitia.app.bean;

/**
 * @describe 大数据存储的任务
 */
public class BigDataTask {
    /**
     * Storage primary key, kept apart from taskKey, which the class holds as a separate Long.
     */
    private Long id; //the primary key
    private String taskName;
    private String taskBKUrl;
    /**
     * State is an Integer code whose values are not defined here; null means no state was set.
     */
    private Integer taskState;
    private String taskDesc;
    /**
     * Boolean wrappers, so an unset flag is null rather than false and must be null-checked before
     * it is used in a condition.
     */
    private Boolean isMIT;
    private Boolean isAutoMIT;
    private Integer taskType;//任务类型
    private Long labelKey;//标签主键
    private String taskRepeatDate;
    /**
     * Dates and times are all Strings, so their format is fixed only by the code that writes them,
     * and ordering them as text matches time order only if that format sorts that way.
     */
    private String taskReminderDate;
    private String estimatedTime;
    private Long sceneKey;
    private String taskCompletedTime;
    private Long projectKey;
    private Long subProjectKey;
    /**
     * Held as an Integer rather than a Boolean, so it can also be null or any number besides the
     * yes and no cases.
     */
    private Integer task4time;//是否需要计时器
    /**
     * Running total of finished timer sessions; the setter replaces it, so adding one means
     * reading it, adding and setting it back.
     */
    private Integer tomatoCount;//累计完成多少计时操作
    private Long usrKey;
    private String taskCreateTime; //创建时间
    private String taskEndTime;
    private String taskStartItem;
    /**
     * Priority is a String, so any numeric ordering of tasks by priority needs it parsed first.
     */
    private String taskPriority;
    private String syncFlag;
    private String taskReminderDelayDate;
    private Long taskKey;
    private Long sortKey;
    private Long latestVersion;

    /**
     * Takes all twenty-eight fields in declaration order; many neighbours share a type, such as
     * projectKey and subProjectKey or the run of date Strings, so a swapped argument still
     * compiles.
     */
    public BigDataTask(Long id, String taskName, String taskBKUrl, Integer taskState, String taskDesc, Boolean isMIT, Boolean isAutoMIT, Integer taskType, Long labelKey, String taskRepeatDate, String taskReminderDate, String estimatedTime, Long sceneKey, String taskCompletedTime, Long projectKey, Long subProjectKey, Integer task4time, Integer tomatoCount, Long usrKey, String taskCreateTime, String taskEndTime, String taskStartItem, String taskPriority, String syncFlag, String taskReminderDelayDate, Long taskKey, Long sortKey, Long latestVersion) {
        this.id = id;
        this.taskName = taskName;
        this.taskBKUrl = taskBKUrl;
        this.taskState = taskState;
        this.taskDesc = taskDesc;
        this.isMIT = isMIT;
        this.isAutoMIT = isAutoMIT;
        this.taskType = taskType;
        this.labelKey = labelKey;
        this.taskRepeatDate = taskRepeatDate;
        this.taskReminderDate = taskReminderDate;
        this.estimatedTime = estimatedTime;
        this.sceneKey = sceneKey;
        this.taskCompletedTime = taskCompletedTime;
        this.projectKey = projectKey;
        this.subProjectKey = subProjectKey;
        this.task4time = task4time;
        this.tomatoCount = tomatoCount;
        this.usrKey = usrKey;
        this.taskCreateTime = taskCreateTime;
        this.taskEndTime = taskEndTime;
        this.taskStartItem = taskStartItem;
        this.taskPriority = taskPriority;
        this.syncFlag = syncFlag;
        this.taskReminderDelayDate = taskReminderDelayDate;
        this.taskKey = taskKey;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves every field null, and the getters hand those nulls back unchanged.
     */
    public BigDataTask() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskBKUrl() {
        return taskBKUrl;
    }

    public void setTaskBKUrl(String taskBKUrl) {
        this.taskBKUrl = taskBKUrl;
    }

    public Integer getTaskState() {
        return taskState;
    }

    public void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Named getIsMIT rather than isMIT, and returns the possibly null Boolean as it is.
     */
    public Boolean getIsMIT() {
        return isMIT;
    }

    /**
     * The parameter is named MIT, so the bare name isMIT already refers to the field without this.
     */
    public void setIsMIT(Boolean MIT) {
        isMIT = MIT;
    }

    public Boolean getIsAutoMIT() {
        return isAutoMIT;
    }

    public void setIsAutoMIT(Boolean autoMIT) {
        isAutoMIT = autoMIT;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Long getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(Long labelKey) {
        this.labelKey = labelKey;
    }

    public String getTaskRepeatDate() {
        return taskRepeatDate;
    }

    public void setTaskRepeatDate(String taskRepeatDate) {
        this.taskRepeatDate = taskRepeatDate;
    }

    public String getTaskReminderDate() {
        return taskReminderDate;
    }

    public void setTaskReminderDate(String taskReminderDate) {
        this.taskReminderDate = taskReminderDate;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public Long getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(Long sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getTaskCompletedTime() {
        return taskCompletedTime;
    }

    public void setTaskCompletedTime(String taskCompletedTime) {
        this.taskCompletedTime = taskCompletedTime;
    }

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public Long getSubProjectKey() {
        return subProjectKey;
    }

    public void setSubProjectKey(Long subProjectKey) {
        this.subProjectKey = subProjectKey;
    }

    public Integer getTask4time() {
        return task4time;
    }

    public void setTask4time(Integer task4time) {
        this.task4time = task4time;
    }

    public Integer getTomatoCount() {
        return tomatoCount;
    }

    public void setTomatoCount(Integer tomatoCount) {
        this.tomatoCount = tomatoCount;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskStartItem() {
        return taskStartItem;
    }

    public void setTaskStartItem(String taskStartItem) {
        this.taskStartItem = taskStartItem;
    }

    public String getTaskPriority() {
        return taskPriority;
    }

    public void setTaskPriority(String taskPriority) {
        this.taskPriority = taskPriority;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    public String getTaskReminderDelayDate() {
        return taskReminderDelayDate;
    }

    public void setTaskReminderDelayDate(String taskReminderDelayDate) {
        this.taskReminderDelayDate = taskReminderDelayDate;
    }

    public Long getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(Long taskKey) {
        this.taskKey = taskKey;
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
