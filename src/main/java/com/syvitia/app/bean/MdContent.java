/*
 * Mutable holder for one sub-title's markdown text, together with the sub-title name, its key, its
 * state and its sync fields. It is created with the eight-argument constructor, or empty and then
 * filled by setters, with no checks on any value.
 */
package com.syvitia.app.bean;

/**
 * Entity of table MD_CONTENT (MdContentDao): the text of one markdown sub-title.
 */
public class MdContent {
    private Long id;
    /**
     * This field has the same name as the class; getMdContent returns this text, not an MdContent
     * object.
     */
    private String mdContent;
    private Long usrKey;
    private String syncFlag;
    private Long latestVersion;
    private String subTitle;
    /**
     * MdTitle carries subTitle, subTitleKey and mdState fields of the same types, but nothing here
     * keeps the two classes in step or checks that subTitleKey matches subTitle.
     */
    private Long subTitleKey;
    /**
     * An Integer state may be null, and unboxing a null value throws NullPointerException.
     */
    private Integer mdState;

    /**
     * Positional arguments in field order. mdContent (second) and subTitle (sixth) are both
     * String, and usrKey, latestVersion and subTitleKey are all Long, so mixing them up still
     * compiles.
     */
    public MdContent(Long id, String mdContent, Long usrKey, String syncFlag, Long latestVersion, String subTitle, Long subTitleKey, Integer mdState) {
        this.id = id;
        this.mdContent = mdContent;
        this.usrKey = usrKey;
        this.syncFlag = syncFlag;
        this.latestVersion = latestVersion;
        this.subTitle = subTitle;
        this.subTitleKey = subTitleKey;
        this.mdState = mdState;
    }

    public MdContent() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMdContent() {
        return mdContent;
    }

    public void setMdContent(String mdContent) {
        this.mdContent = mdContent;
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
