/*
 * Describes one attachment record: its owner by user key, the file's local and server locations,
 * its type, description and remark, and match, sort, sync and version fields. Every member is a
 * plain field with a getter and setter, with no validation and no derived values.
 */
package com.syvitia.app.bean;

/**
 * @describe 关于附件表的具体内容
 */
public class Attachment {
    /**
     * Primary key of the record, kept apart from athKey, which the class stores as a separate
     * Long.
     */
    private Long id; //附件表主键
    private Long usrKey; //用户主键
    /**
     * Local storage path, kept apart from serviceFileUrl so one record can carry both the local
     * and the server location.
     */
    private String fileUrl; //附件存储地址
    private String serviceFileUrl; // 服务器路径
    private String createTime;//创建时间
    private String fileDesc; //文件描述
    private String remark; //附件备注
    private Long matchKey; //匹配键
    private String fileType; //附件类型
    private Long athKey; //主键识别号
    private Long sortKey;
    /**
     * Sync state is a String rather than a boolean, so its allowed values are fixed only by the
     * code that writes it.
     */
    private String syncFlag; //是否同步
    private Long latestVersion; //最新版本

    /**
     * Takes all thirteen fields in declaration order; six of them are Long keys and the rest are
     * Strings, so a swapped argument of the same type still compiles and lands in the wrong field.
     */
    public Attachment(Long id, Long usrKey, String fileUrl, String serviceFileUrl, String createTime, String fileDesc, String remark, Long matchKey, String fileType, Long athKey, Long sortKey, String syncFlag, Long latestVersion) {
        this.id = id;
        this.usrKey = usrKey;
        this.fileUrl = fileUrl;
        this.serviceFileUrl = serviceFileUrl;
        this.createTime = createTime;
        this.fileDesc = fileDesc;
        this.remark = remark;
        this.matchKey = matchKey;
        this.fileType = fileType;
        this.athKey = athKey;
        this.sortKey = sortKey;
        this.syncFlag = syncFlag;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public Attachment() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getMatchKey() {
        return matchKey;
    }

    public void setMatchKey(Long matchKey) {
        this.matchKey = matchKey;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Long getAthKey() {
        return athKey;
    }

    public void setAthKey(Long athKey) {
        this.athKey = athKey;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileDesc() {
        return fileDesc;
    }

    public void setFileDesc(String fileDesc) {
        this.fileDesc = fileDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getSortKey() {
        return sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public String getServiceFileUrl() {
        return serviceFileUrl;
    }

    public void setServiceFileUrl(String serviceFileUrl) {
        this.serviceFileUrl = serviceFileUrl;
    }
}
