/*
 * Mutable holder for one template row: its name, background url and description, the label and
 * project keys it refers to, its own key, and sync fields. It is built with the eleven-argument
 * constructor, or empty and then filled by setters. No field is checked or derived, so any may be
 * null.
 */
package com.syvitia.app.bean;

/**
 * Entity of table PROJECT_TEMPLETE (ProjectTempleteDao): a project template.
 */
public class ProjectTemplete {
    /**
     * id and ptKey are separate Long fields; nothing here sets one from the other.
     */
    private Long id;
    private String ptName;
    private String ptBKUrl;
    private String ptDesc;
    /**
     * labelKey and projectKey hold only key values; this class does not load or check the Label or
     * Project rows with those keys.
     */
    private Long labelKey;
    private Long projectKey;
    private Long usrKey;
    private String syncFlag;
    private Long ptKey;
    private Long sortKey;
    private Long latestVersion;

    /**
     * Eleven positional arguments in field order. ptName, ptBKUrl and ptDesc are consecutive
     * Strings, and labelKey, projectKey and usrKey are consecutive Longs, so swapped arguments
     * still compile.
     */
    public ProjectTemplete(Long id, String ptName, String ptBKUrl, String ptDesc, Long labelKey, Long projectKey, Long usrKey, String syncFlag, Long ptKey, Long sortKey, Long latestVersion) {
        this.id = id;
        this.ptName = ptName;
        this.ptBKUrl = ptBKUrl;
        this.ptDesc = ptDesc;
        this.labelKey = labelKey;
        this.projectKey = projectKey;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.ptKey = ptKey;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves every field null for the setters to fill.
     */
    public ProjectTemplete() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getPtBKUrl() {
        return ptBKUrl;
    }

    public void setPtBKUrl(String ptBKUrl) {
        this.ptBKUrl = ptBKUrl;
    }

    public String getPtDesc() {
        return ptDesc;
    }

    public void setPtDesc(String ptDesc) {
        this.ptDesc = ptDesc;
    }

    public Long getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(Long labelKey) {
        this.labelKey = labelKey;
    }

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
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

    public Long getPtKey() {
        return ptKey;
    }

    public void setPtKey(Long ptKey) {
        this.ptKey = ptKey;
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
