/*
 * Mutable holder for one label row: its naming, its display data (background url, icon index, icon
 * colour) and its sync fields. It is built with the twelve-argument constructor, or empty and then
 * filled by setters. The class validates nothing, so the icon index range and the colour format
 * are left to the callers.
 */
package com.syvitia.app.bean;

/**
 * Entity of table LABEL (LabelDao): a task sort/label with its icon, colour and background.
 */
public class Label {
    /**
     * id and labelKey are separate Long fields, and this class keeps no link between them.
     */
    private Long id;
    private Long labelKey;
    private String labelName;
    private String labelDesc;
    private String labelBKUrl;
    /**
     * labelType and iconIndex are Integer, not int, so they can be null. Unboxing a null one, for
     * example in a switch or as an array index, throws NullPointerException.
     */
    private Integer labelType;
    private Integer iconIndex;
    /**
     * The colour is held as a String; no format is parsed or checked here.
     */
    private String iconColor;
    private Long usrKey;
    private String syncFlag;
    private Long sortKey;
    private Long latestVersion;

    /**
     * Twelve positional arguments in field order. Adjacent arguments of the same type, such as
     * labelName, labelDesc and labelBKUrl, or sortKey and latestVersion, can be swapped without a
     * compile error.
     */
    public Label(Long id, Long labelKey, String labelName, String labelDesc, String labelBKUrl, Integer labelType, Integer iconIndex, String iconColor, Long usrKey, String syncFlag, Long sortKey, Long latestVersion) {
        this.id = id;
        this.labelKey = labelKey;
        this.labelName = labelName;
        this.labelDesc = labelDesc;
        this.labelBKUrl = labelBKUrl;
        this.labelType = labelType;
        this.iconIndex = iconIndex;
        this.iconColor = iconColor;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves all twelve fields null.
     */
    public Label() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(Long labelKey) {
        this.labelKey = labelKey;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public String getLabelBKUrl() {
        return labelBKUrl;
    }

    public void setLabelBKUrl(String labelBKUrl) {
        this.labelBKUrl = labelBKUrl;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

    public Integer getIconIndex() {
        return iconIndex;
    }

    /**
     * Stores the index as given; no range is checked here.
     */
    public void setIconIndex(Integer iconIndex) {
        this.iconIndex = iconIndex;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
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
