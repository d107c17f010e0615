/*
 * Holds one task record as a mutable bean with no validation, defaults or derived values: nullable
 * fields and a get/set pair for each. A caller either passes every value to the positional
 * constructor, or starts from the empty constructor and fills fields through setters; both paths
 * reach the same state. Links such as labelKey, sceneKey, projectKey, subProjectKey, usrKey,
 * repeatKey and sortKey are bare Long values, and nothing here checks what they point at. Unlike
 * TimeLine, TomatoWorker, UpdateProjectParam and Users, it implements Serializable.
 */
package com.syvitia.app.bean;

import java.io.Serializable;

/**
 * Java serialization succeeds only if every field is serializable; all fields here are String,
 * Long, Integer or Boolean, which are.
 */
public class Tasks implements Serializable {

    /**
     * Fixing the ID at 1L stops the JVM from computing one from the class shape. A stream written
     * before a field was added still reads, with that field left null. Changing this number makes
     * older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 本地主键
     */
    private Long id;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 任务背景图片URL
     */
    private String taskBKUrl;

    /**
     * 任务完成状态
     */
    private Integer taskState;

    /**
     * 任务备注
     */
    private String taskDesc;

    /**
     * 是否为MIT
     */
    private Boolean isMIT;

    /**
     * 是否为模板
     */
    private Boolean isTemplete;

    /**
     * 是否自动成为MIT
     */
    private Boolean isAutoMIT;

    /**
     * 任务类型
     */
    private Integer taskType;

    /**
     * 是否录音
     */
    private Boolean isRecordDialog;

    /**
     * 子任务数量
     */
    private Integer subTaskNum;

    /**
     * 任务奖懲
     */
    private Integer rewardValue;

    /**
     * 激励
     */
    private String taskRemain;

    /**
     * 附件数量
     */
    private Integer attachmentNum;

    /**
     * 标签外键
     */
    private Long  labelKey;

    /**
     * 重复执行日期
     */
    private String taskRepeatDate;

    /**
     * 执行日期
     */
    private String taskReminderDate;

    /**
     * 提醒类型
     */
    private String remindType;

    /**
     * 预计需要时间
     */
    private String estimatedTime;

    /**
     * 情景标签外键
     */
    private Long sceneKey;

    /**
     * 任务完成时间
     */
    private String taskCompletedTime;

    /**
     * 项目外键
     */
    private Long projectKey;

    /**
     * 子项目外键
     */
    private Long subProjectKey;

    /**
     * task4时间
     */
    private Integer task4time;

    /**
     * 番茄钟数量
     */
    private Integer tomatoCount;

    /**
     * 用户外键
     */
    private Long usrKey;

    /**
     * 任务创建时间
     */
    private String taskCreateTime;

    /**
     * 任务结束时间
     */
    private String taskEndTime;

    /**
     * 任务起始项
     */
    private String taskStartItem;

    /**
     * 优先级
     */
    private String taskPriority;

    /**
     * 更新标志
     */
    private String  syncFlag;

    /**
     * 推迟执行日期
     */
    private String taskReminderDelayDate;

    /**
     * 任务外键
     */
    private Long taskKey;

    /**
     * 重复任务外键
     */
    private Long repeatKey;

    /**
     * 排序外键
     */
    private Long sortKey;

    /**
     * 版本号
     */
    private Long latestVersion;

    /**
     * Assigns every instance field in declaration order and stores each argument as given, null
     * included. Neighbouring parameters often share a type: taskRepeatDate, taskReminderDate,
     * remindType and estimatedTime are all String, and projectKey and subProjectKey are both Long.
     * A call with two of them swapped still compiles and stores the values in the wrong fields. A
     * new field needs its parameter and its assignment added at matching positions.
     */
    public Tasks(Long id, String taskName, String taskBKUrl, Integer taskState,
            String taskDesc, Boolean isMIT, Boolean isTemplete, Boolean isAutoMIT,
            Integer taskType, Boolean isRecordDialog, Integer subTaskNum,
            Integer rewardValue, String taskRemain, Integer attachmentNum,
            Long labelKey, String taskRepeatDate, String taskReminderDate,
            String remindType, String estimatedTime, Long sceneKey,
            String taskCompletedTime, Long projectKey, Long subProjectKey,
            Integer task4time, Integer tomatoCount, Long usrKey,
            String taskCreateTime, String taskEndTime, String taskStartItem,
            String taskPriority, String syncFlag, String taskReminderDelayDate,
            Long taskKey, Long repeatKey, Long sortKey, Long latestVersion) {
        this.id = id;
        this.taskName = taskName;
        this.taskBKUrl = taskBKUrl;
        this.taskState = taskState;
        this.taskDesc = taskDesc;
        this.isMIT = isMIT;
        this.isTemplete = isTemplete;
        this.isAutoMIT = isAutoMIT;
        this.taskType = taskType;
        this.isRecordDialog = isRecordDialog;
        this.subTaskNum = subTaskNum;
        this.rewardValue = rewardValue;
        this.taskRemain = taskRemain;
        this.attachmentNum = attachmentNum;
        this.labelKey = labelKey;
        this.taskRepeatDate = taskRepeatDate;
        this.taskReminderDate = taskReminderDate;
        this.remindType = remindType;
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
        this.repeatKey = repeatKey;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    /**
     * Every field is a reference type with no initializer, so anything read before it is set comes
     * back null.
     */
    public Tasks() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskBKUrl() {
        return this.taskBKUrl;
    }

    public void setTaskBKUrl(String taskBKUrl) {
        this.taskBKUrl = taskBKUrl;
    }

    /**
     * Any Integer, including null, is stored as given; no set of allowed states is enforced here.
     */
    public Integer getTaskState() {
        return this.taskState;
    }

    public void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }

    public String getTaskDesc() {
        return this.taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * Returns the stored Boolean, which is null on a task built with the empty constructor. In
     * that case a condition such as if (task.getIsMIT()) throws NullPointerException on unboxing;
     * the same holds for getIsTemplete, getIsAutoMIT and getIsRecordDialog. Because the type is a
     * Boolean wrapper, JavaBeans tools read the property name from the get prefix.
     */
    public Boolean getIsMIT() {
        return this.isMIT;
    }

    public void setIsMIT(Boolean isMIT) {
        this.isMIT = isMIT;
    }

    public Boolean getIsTemplete() {
        return this.isTemplete;
    }

    public void setIsTemplete(Boolean isTemplete) {
        this.isTemplete = isTemplete;
    }

    public Boolean getIsAutoMIT() {
        return this.isAutoMIT;
    }

    public void setIsAutoMIT(Boolean isAutoMIT) {
        this.isAutoMIT = isAutoMIT;
    }

    public Integer getTaskType() {
        return this.taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Boolean getIsRecordDialog() {
        return this.isRecordDialog;
    }

    public void setIsRecordDialog(Boolean isRecordDialog) {
        this.isRecordDialog = isRecordDialog;
    }

    public Integer getSubTaskNum() {
        return this.subTaskNum;
    }

    public void setSubTaskNum(Integer subTaskNum) {
        this.subTaskNum = subTaskNum;
    }

    public Integer getRewardValue() {
        return this.rewardValue;
    }

    public void setRewardValue(Integer rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getTaskRemain() {
        return this.taskRemain;
    }

    public void setTaskRemain(String taskRemain) {
        this.taskRemain = taskRemain;
    }

    public Integer getAttachmentNum() {
        return this.attachmentNum;
    }

    public void setAttachmentNum(Integer attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    public Long getLabelKey() {
        return this.labelKey;
    }

    public void setLabelKey(Long labelKey) {
        this.labelKey = labelKey;
    }

    /**
     * The repeat date is plain text, like taskReminderDate, taskCompletedTime, taskCreateTime,
     * taskEndTime and taskReminderDelayDate. No format is parsed or checked, and each is read back
     * exactly as written.
     */
    public String getTaskRepeatDate() {
        return this.taskRepeatDate;
    }

    public void setTaskRepeatDate(String taskRepeatDate) {
        this.taskRepeatDate = taskRepeatDate;
    }

    public String getTaskReminderDate() {
        return this.taskReminderDate;
    }

    public void setTaskReminderDate(String taskReminderDate) {
        this.taskReminderDate = taskReminderDate;
    }

    public String getEstimatedTime() {
        return this.estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public Long getSceneKey() {
        return this.sceneKey;
    }

    public void setSceneKey(Long sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getTaskCompletedTime() {
        return this.taskCompletedTime;
    }

    public void setTaskCompletedTime(String taskCompletedTime) {
        this.taskCompletedTime = taskCompletedTime;
    }

    public Long getProjectKey() {
        return this.projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public Long getSubProjectKey() {
        return this.subProjectKey;
    }

    public void setSubProjectKey(Long subProjectKey) {
        this.subProjectKey = subProjectKey;
    }

    public Integer getTask4time() {
        return this.task4time;
    }

    public void setTask4time(Integer task4time) {
        this.task4time = task4time;
    }

    /**
     * tomatoCount, subTaskNum and attachmentNum are stored as given. Nothing here keeps them
     * non-negative or in step with any sub-task or attachment records.
     */
    public Integer getTomatoCount() {
        return this.tomatoCount;
    }

    public void setTomatoCount(Integer tomatoCount) {
        this.tomatoCount = tomatoCount;
    }

    public Long getUsrKey() {
        return this.usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public String getTaskCreateTime() {
        return this.taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getTaskEndTime() {
        return this.taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskStartItem() {
        return this.taskStartItem;
    }

    public void setTaskStartItem(String taskStartItem) {
        this.taskStartItem = taskStartItem;
    }

    public String getTaskPriority() {
        return this.taskPriority;
    }

    public void setTaskPriority(String taskPriority) {
        this.taskPriority = taskPriority;
    }

    /**
     * syncFlag is a free String rather than a Boolean or enum, so any text is accepted. The same
     * name and type appear on TimeLine, TomatoWorker and Users.
     */
    public String getSyncFlag() {
        return this.syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    public String getTaskReminderDelayDate() {
        return this.taskReminderDelayDate;
    }

    public void setTaskReminderDelayDate(String taskReminderDelayDate) {
        this.taskReminderDelayDate = taskReminderDelayDate;
    }

    /**
     * taskKey is held apart from id; neither setter touches the other field, so the caller keeps
     * the two consistent.
     */
    public Long getTaskKey() {
        return this.taskKey;
    }

    public void setTaskKey(Long taskKey) {
        this.taskKey = taskKey;
    }

    public Long getSortKey() {
        return this.sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * latestVersion is stored as given; no setter here compares or increments it.
     */
    public Long getLatestVersion() {
        return this.latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }


    /**
     * The remindType and repeatKey accessors sit after the rest. Member order affects neither
     * behavior, serialization, nor the positional constructor, which takes remindType after
     * taskReminderDate.
     */
    public String getRemindType() {
        return this.remindType;
    }


    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }


    public Long getRepeatKey() {
        return this.repeatKey;
    }


    public void setRepeatKey(Long repeatKey) {
        this.repeatKey = repeatKey;
    }

}
