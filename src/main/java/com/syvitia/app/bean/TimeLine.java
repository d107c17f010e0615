/*
 * Carries one timeline entry as a mutable bean of nullable fields with a get/set pair for each. It
 * is filled either through the positional constructor or field by field after the empty one, and
 * every getter returns exactly what was stored. Unlike Tasks, it does not implement Serializable.
 */
package com.syvitia.app.bean;

public class TimeLine {

  private Long id;

  /**
   * 更新标志
   */
  private String syncFlag;

  /**
   * 用户外键
   */
  private Long usrKey;

  /**
   * TimeLine名称
   */
  private String tlName;

  /**
   * TimeLine类型
   */
  private String tlType;

  /**
   * 简介图片
   */
  private String tlImageUrl;

  /**
   * 时间四象限
   */
  private Integer timeFour;

  /**
   * 描述
   */
  private String tlDesc;

  /**
   * 标签名称
   */
  private String labelName;

  /**
   * 开始时间
   */
  private String startTime;

  /**
   * 结束时间
   */
  private String endTime;

  /**
   * 目标外键
   */
  private Long targetKey;

  /**
   * 项目外键
   */
  private Long projectKey;

  /**
   * TimeLine外键
   */
  private Long tlKey;

  /**
   * 版本号
   */
  private Long latestVersion;

  /**
   * Assigns every field in declaration order, storing each argument unchecked. tlName, tlType and
   * tlImageUrl are adjacent Strings, and the last four parameters are all Long (targetKey,
   * projectKey, tlKey, latestVersion). A swap among either group compiles and stores values in the
   * wrong fields.
   */
  public TimeLine(Long id, String syncFlag, Long usrKey, String tlName,
          String tlType, String tlImageUrl, Integer timeFour, String tlDesc,
          String labelName, String startTime, String endTime, Long targetKey,
          Long projectKey, Long tlKey, Long latestVersion) {
      this.id = id;
      this.syncFlag = syncFlag;
      this.usrKey = usrKey;
      this.tlName = tlName;
      this.tlType = tlType;
      this.tlImageUrl = tlImageUrl;
      this.timeFour = timeFour;
      this.tlDesc = tlDesc;
      this.labelName = labelName;
      this.startTime = startTime;
      this.endTime = endTime;
      this.targetKey = targetKey;
      this.projectKey = projectKey;
      this.tlKey = tlKey;
      this.latestVersion = latestVersion;
  }

  /**
   * Leaves every field null, since none has an initializer.
   */
  public TimeLine() {
  }

  public Long getId() {
      return this.id;
  }

  public void setId(Long id) {
      this.id = id;
  }

  public String getSyncFlag() {
      return this.syncFlag;
  }

  public void setSyncFlag(String syncFlag) {
      this.syncFlag = syncFlag;
  }

  public Long getUsrKey() {
      return this.usrKey;
  }

  public void setUsrKey(Long usrKey) {
      this.usrKey = usrKey;
  }

  public String getTlName() {
      return this.tlName;
  }

  public void setTlName(String tlName) {
      this.tlName = tlName;
  }

  public String getTlType() {
      return this.tlType;
  }

  public void setTlType(String tlType) {
      this.tlType = tlType;
  }

  public String getTlImageUrl() {
      return this.tlImageUrl;
  }

  public void setTlImageUrl(String tlImageUrl) {
      this.tlImageUrl = tlImageUrl;
  }

  public Integer getTimeFour() {
      return this.timeFour;
  }

  /**
   * Any Integer, or null, is stored; no range for timeFour is checked here.
   */
  public void setTimeFour(Integer timeFour) {
      this.timeFour = timeFour;
  }

  public String getTlDesc() {
      return this.tlDesc;
  }

  public void setTlDesc(String tlDesc) {
      this.tlDesc = tlDesc;
  }

  public String getLabelName() {
      return this.labelName;
  }

  public void setLabelName(String labelName) {
      this.labelName = labelName;
  }

  /**
   * startTime and endTime are plain Strings. Nothing here checks their format or that endTime
   * falls after startTime.
   */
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

  /**
   * tlKey is held apart from id; setting one never changes the other.
   */
  public Long getTlKey() {
      return this.tlKey;
  }

  public void setTlKey(Long tlKey) {
      this.tlKey = tlKey;
  }

  public Long getLatestVersion() {
      return this.latestVersion;
  }

  public void setLatestVersion(Long latestVersion) {
      this.latestVersion = latestVersion;
  }

  /**
   * targetKey and projectKey are bare Long links with no lookup here, and either may be null.
   */
  public Long getTargetKey() {
      return this.targetKey;
  }

  public void setTargetKey(Long targetKey) {
      this.targetKey = targetKey;
  }

  public Long getProjectKey() {
      return this.projectKey;
  }

  public void setProjectKey(Long projectKey) {
      this.projectKey = projectKey;
  }

}
