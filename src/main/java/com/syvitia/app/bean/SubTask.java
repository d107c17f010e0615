/*
 * Holds one sub-task record as a serializable mutable bean. It stores a name and description, the
 * subTaskState, isMIT and isTemplete flags, and reminder and delay-date strings. It also stores a
 * repeat rule, create and end times, a reward value, several Long keys, a sync flag, a version and
 * a sort key. Besides the all-field constructor and the empty one, each method reads or writes one
 * field unchanged. Because every field is a String or a boxed number or flag, instances can go
 * through Java object streams as a whole.
 */
package com.syvitia.app.bean;

import java.io.Serializable;

public class SubTask implements Serializable {
    /**
     * Fixed at 1L, so streams written before a field change still pass the version check. A field
     * added since then reads back as null, while a field whose type has changed makes
     * deserialization fail.
     */
    private static final long serialVersionUID = 1L;

  // 实体类属性
  private Long id;
  /**
   * subTaskState, isMIT and isTemplete are Boolean wrappers and can be null as well as true or
   * false. Unboxing a null one throws NullPointerException.
   */
  private Boolean subTaskState;
  private Boolean isMIT;
  private Boolean isTemplete;
  private String subTaskName;
  /**
   * taskKey, subTaskKey, targetKey and projectKey are stored as bare Long values, and nothing here
   * checks that they are set or consistent with one another.
   */
  private Long taskKey;
  private Long usrKey;
  /**
   * The reminder, delay date, create and end times and repeat rule are all raw Strings, so their
   * formats are defined only by the code that writes and reads them.
   */
  private String subTaskReminder;
  private Long subTaskKey;
  private Long targetKey;
  private Long projectKey;
  private String syncFlag;
  private String remindDelayDate;
  private String subTaskDesc;
  private String createTime;
  private String endTime;
  private String repeatRule;
  private Integer rewardValue;
  private Long latestVersion;
  private Long sortKey;

  // 构造函数
  public SubTask(Long id, Boolean subTaskState, Boolean isMIT, Boolean isTemplete, String subTaskName, Long taskKey, Long usrKey, String subTaskReminder, Long subTaskKey, Long targetKey, Long projectKey, String syncFlag, String remindDelayDate, String subTaskDesc, String createTime, String endTime, String repeatRule, Integer rewardValue, Long latestVersion, Long sortKey) {
    // Arguments bind by position in long same-typed runs: three Booleans, groups of Longs, and six
    // Strings from syncFlag to repeatRule. A swapped pair compiles silently, so callers must
    // follow the field order exactly.
    this.id = id;
    this.subTaskState = subTaskState;
    this.isMIT = isMIT;
    this.isTemplete = isTemplete;
    this.subTaskName = subTaskName;
    this.taskKey = taskKey;
    this.usrKey = usrKey;
    this.subTaskReminder = subTaskReminder;
    this.subTaskKey = subTaskKey;
    this.targetKey = targetKey;
    this.projectKey = projectKey;
    this.syncFlag = syncFlag;
    this.remindDelayDate = remindDelayDate;
    this.subTaskDesc = subTaskDesc;
    this.createTime = createTime;
    this.endTime = endTime;
    this.repeatRule = repeatRule;
    this.rewardValue = rewardValue;
    this.latestVersion = latestVersion;
    this.sortKey = sortKey;
  }

  public SubTask() {
  }

  public Long getId(){
    return this.id;
  }
  
  public void setId(Long id) {
    this.id = id;
  }

  public Boolean getSubTaskState(){
    return this.subTaskState;
  }
  
  public void setSubTaskState(Boolean subTaskState) {
    this.subTaskState = subTaskState;
  }

  public Boolean getIsMIT(){
    return this.isMIT;
  }
  
  public void setIsMIT(Boolean isMIT) {
    this.isMIT = isMIT;
  }

  public String getSubTaskName(){
    return this.subTaskName;
  }
  
  public void setSubTaskName(String subTaskName) {
    this.subTaskName = subTaskName;
  }

  public Long getTaskKey(){
    return this.taskKey;
  }
  
  public void setTaskKey(Long taskKey) {
    this.taskKey = taskKey;
  }

  public Long getUsrKey(){
    return this.usrKey;
  }
  
  public void setUsrKey(Long usrKey) {
    this.usrKey = usrKey;
  }

  public String getSubTaskReminder(){
    return this.subTaskReminder;
  }
  
  public void setSubTaskReminder(String subTaskReminder) {
    this.subTaskReminder = subTaskReminder;
  }

  public Long getSubTaskKey(){
    return this.subTaskKey;
  }
  
  public void setSubTaskKey(Long subTaskKey) {
    this.subTaskKey = subTaskKey;
  }

  public String getSyncFlag(){
    return this.syncFlag;
  }
  
  public void setSyncFlag(String syncFlag) {
    this.syncFlag = syncFlag;
  }

  public String getRemindDelayDate(){
    return this.remindDelayDate;
  }
  
  public void setRemindDelayDate(String remindDelayDate) {
    this.remindDelayDate = remindDelayDate;
  }

  public String getSubTaskDesc(){
    return this.subTaskDesc;
  }
  
  public void setSubTaskDesc(String subTaskDesc) {
    this.subTaskDesc = subTaskDesc;
  }

  public Long getLatestVersion(){
    return this.latestVersion;
  }
  
  public void setLatestVersion(Long latestVersion) {
    this.latestVersion = latestVersion;
  }

  public Long getSortKey(){
    return this.sortKey;
  }
  
  public void setSortKey(Long sortKey) {
    this.sortKey = sortKey;
  }

  public Boolean getIsTemplete(){
    return this.isTemplete;
  }
  
  public void setIsTemplete(Boolean isTemplete) {
    this.isTemplete = isTemplete;
  }

  public Long getTargetKey(){
    return this.targetKey;
  }
  
  public void setTargetKey(Long targetKey) {
    this.targetKey = targetKey;
  }

  public Long getProjectKey(){
    return this.projectKey;
  }
  
  public void setProjectKey(Long projectKey) {
    this.projectKey = projectKey;
  }

  public String getCreateTime(){
    return this.createTime;
  }
  
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getEndTime(){
    return this.endTime;
  }
  
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getRepeatRule(){
    return this.repeatRule;
  }
  
  public void setRepeatRule(String repeatRule) {
    this.repeatRule = repeatRule;
  }

  public Integer getRewardValue(){
    return this.rewardValue;
  }
  
  public void setRewardValue(Integer rewardValue) {
    this.rewardValue = rewardValue;
  }

}
