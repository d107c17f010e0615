/*
 * Holds one target record as a serializable mutable bean. It stores a name and description, the
 * bkUrl string, a state code, a template flag, a labelKey with a separately held labelName, and
 * user, target and sort keys. It also stores total and done counts, an execution time, create,
 * start and end time strings, a reward value, a sync flag and a version. Apart from the all-field
 * and empty constructors, every method reads or writes exactly one field as given, so no value
 * here is derived from another.
 */
package com.syvitia.app.bean;

import java.io.Serializable;

public class Target implements Serializable {
  /**
   * Kept at 1L, so streams written earlier still match the class version. A field added since then
   * reads back as null, while a retyped field makes reading fail.
   */
  private static final long serialVersionUID = 1L;

  // 实体类属性
  private Long id;
  private String ttName;
  private String ttDesc;
  private String bkUrl;
  /**
   * ttState is an Integer code, and no values for it are defined or checked in this class.
   */
  private Integer ttState;
  private Boolean isTemplete;
  private Long labelKey;
  /**
   * labelName is stored next to labelKey but set independently, so the two agree only if the
   * caller updates both.
   */
  private String labelName;
  private Long usrKey;
  private Long targetKey;
  private Long sortKey;
  /**
   * totalNum and doneNum are stored separately, and nothing ties doneNum to at most totalNum. A
   * caller computing progress in int arithmetic gets 3 / 4 = 0, while casting to double first
   * gives 0.75. A null or zero totalNum must be handled before dividing.
   */
  private Integer totalNum;
  private Integer doneNum;
  private Long execTime;
  private String createTime;
  private String startTime;
  private String endTime;
  private Integer rewardValue;
  private String syncFlag;
  private Long latestVersion;

  // 构造函数
  public Target(Long id, String ttName, String ttDesc, String bkUrl, Integer ttState, Boolean isTemplete, Long labelKey, String labelName, Long usrKey, Long targetKey, Long sortKey, Integer totalNum, Integer doneNum, Long execTime, String createTime, String startTime, String endTime, Integer rewardValue, String syncFlag, Long latestVersion) {
    // Parameters bind by position: labelKey, usrKey, targetKey and sortKey are adjacent Longs, and
    // createTime, startTime and endTime are adjacent Strings. Swapping two of them compiles
    // without error, so keep the declared order.
    this.id = id;
    this.ttName = ttName;
    this.ttDesc = ttDesc;
    this.bkUrl = bkUrl;
    this.ttState = ttState;
    this.isTemplete = isTemplete;
    this.labelKey = labelKey;
    this.labelName = labelName;
    this.usrKey = usrKey;
    this.targetKey = targetKey;
    this.sortKey = sortKey;
    this.totalNum = totalNum;
    this.doneNum = doneNum;
    this.execTime = execTime;
    this.createTime = createTime;
    this.startTime = startTime;
    this.endTime = endTime;
    this.rewardValue = rewardValue;
    this.syncFlag = syncFlag;
    this.latestVersion = latestVersion;
  }

  public Target() {
  }

  public Long getId(){
    return this.id;
  }
  
  public void setId(Long id) {
    this.id = id;
  }

  public String getTtName(){
    return this.ttName;
  }
  
  public void setTtName(String ttName) {
    this.ttName = ttName;
  }

  public String getTtDesc(){
    return this.ttDesc;
  }
  
  public void setTtDesc(String ttDesc) {
    this.ttDesc = ttDesc;
  }

  public String getBkUrl(){
    return this.bkUrl;
  }
  
  public void setBkUrl(String bkUrl) {
    this.bkUrl = bkUrl;
  }

  public Integer getTtState(){
    return this.ttState;
  }
  
  public void setTtState(Integer ttState) {
    this.ttState = ttState;
  }

  public Boolean getIsTemplete(){
    return this.isTemplete;
  }
  
  public void setIsTemplete(Boolean isTemplete) {
    this.isTemplete = isTemplete;
  }

  public Long getLabelKey(){
    return this.labelKey;
  }
  
  public void setLabelKey(Long labelKey) {
    this.labelKey = labelKey;
  }

  public String getLabelName(){
    return this.labelName;
  }
  
  public void setLabelName(String labelName) {
    this.labelName = labelName;
  }

  public Long getUsrKey(){
    return this.usrKey;
  }
  
  public void setUsrKey(Long usrKey) {
    this.usrKey = usrKey;
  }

  public Long getTargetKey(){
    return this.targetKey;
  }
  
  public void setTargetKey(Long targetKey) {
    this.targetKey = targetKey;
  }

  public Long getSortKey(){
    return this.sortKey;
  }
  
  public void setSortKey(Long sortKey) {
    this.sortKey = sortKey;
  }

  public Integer getTotalNum(){
    return this.totalNum;
  }
  
  public void setTotalNum(Integer totalNum) {
    this.totalNum = totalNum;
  }

  public Integer getDoneNum(){
    return this.doneNum;
  }
  
  public void setDoneNum(Integer doneNum) {
    this.doneNum = doneNum;
  }

  public Long getExecTime(){
    return this.execTime;
  }
  
  public void setExecTime(Long execTime) {
    this.execTime = execTime;
  }

  public String getCreateTime(){
    return this.createTime;
  }
  
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getStartTime(){
    return this.startTime;
  }
  
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime(){
    return this.endTime;
  }
  
  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public Integer getRewardValue(){
    return this.rewardValue;
  }
  
  public void setRewardValue(Integer rewardValue) {
    this.rewardValue = rewardValue;
  }

  public String getSyncFlag(){
    return this.syncFlag;
  }
  
  public void setSyncFlag(String syncFlag) {
    this.syncFlag = syncFlag;
  }

  public Long getLatestVersion(){
    return this.latestVersion;
  }
  
  public void setLatestVersion(Long latestVersion) {
    this.latestVersion = latestVersion;
  }
}
