/*
 * Mutable holder pairing a markdown title (text, url, key) with one sub-title (text, key, state)
 * and sync fields. It is made with the ten-argument constructor, or empty and then filled by
 * setters, and any field may be null.
 */
package com.syvitia.app.bean;

/**
 * Entity of table MD_TITLE (MdTitleDao): one markdown title and sub-title.
 */
public class MdTitle {
    private Long id;
    private String mdTitle;
    /**
     * The url is stored as a plain String; it is not parsed or checked.
     */
    private String mdUrl;
    private Long usrKey;
    private String syncFlag;
    private Long latestVersion;
    /**
     * titleKey and subTitleKey are independent Long fields. This class neither derives one from
     * the other nor checks that they agree.
     */
    private Long titleKey;
    private String subTitle;
    private Long subTitleKey;
    /**
     * mdState is an Integer, so a row can hold null; check for null or compare with equals before
     * unboxing.
     */
    private Integer mdState;

    /**
     * Ten positional arguments in field order. usrKey, latestVersion, titleKey and subTitleKey are
     * all Long, and mdTitle, mdUrl, syncFlag and subTitle are all String, so a misplaced argument
     * compiles and goes unnoticed.
     */
    public MdTitle(Long id, String mdTitle, String mdUrl, Long usrKey, String syncFlag, Long latestVersion, Long titleKey, String subTitle, Long subTitleKey, Integer mdState) {
        this.id = id;
        this.mdTitle = mdTitle;
        this.mdUrl = mdUrl;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.latestVersion = latestVersion;
        this.titleKey = titleKey;
        this.subTitle = subTitle;
        this.subTitleKey = subTitleKey;
        this.mdState = mdState;
    }

    public MdTitle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMdTitle() {
        return mdTitle;
    }

    public void setMdTitle(String mdTitle) {
        this.mdTitle = mdTitle;
    }

    public String getMdUrl() {
        return mdUrl;
    }

    public void setMdUrl(String mdUrl) {
        this.mdUrl = mdUrl;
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

    public Long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public Long getTitleKey() {
        return titleKey;
    }

    public void setTitleKey(Long titleKey) {
        this.titleKey = titleKey;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Long getSubTitleKey() {
        return subTitleKey;
    }

    public void setSubTitleKey(Long subTitleKey) {
        this.subTitleKey = subTitleKey;
    }

    public Integer getMdState() {
        return mdState;
    }

    public void setMdState(Integer mdState) {
        this.mdState = mdState;
    }
}
