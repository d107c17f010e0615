/*
 * Mutable record for one saved quick date/time choice. It is built either with the ten-argument
 * constructor or with the empty one followed by setters. Every field is a boxed type, so any of
 * them can be null, and the class checks none of the values it stores.
 */
package com.syvitia.app.bean;

/**
 * Entity of table FAST_DATE_TIME (FastDateTimeDao): a saved quick date/time choice.
 */
public class FastDateTime {
    /**
     * A Long rather than a long, so it can be null, which is what the no-argument constructor
     * leaves it as.
     */
    private Long id;
    private Long usrKey;
    private String showName;
    /**
     * The start and end times are kept as strings; this class neither parses them nor checks that
     * startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    private String startItem;
    private Long meKey;
    /**
     * syncFlag and latestVersion are stored only when set directly; no other setter touches them,
     * so changing other fields leaves them as they were.
     */
    private String syncFlag;
    private Long sortKey;
    private Long latestVersion;

    /**
     * Arguments are assigned in field order. Neighbouring ones share a type (id and usrKey are
     * both Long; showName, startTime, endTime and startItem are all String; sortKey and
     * latestVersion are both Long), so swapped arguments still compile and only show up as wrong
     * data.
     */
    public FastDateTime(Long id, Long usrKey, String showName, String startTime, String endTime, String startItem, Long meKey, String syncFlag, Long sortKey, Long latestVersion) {
        this.id = id;
        this.usrKey = usrKey;
        this.showName = showName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startItem = startItem;
        this.meKey = meKey;
        this.syncFlag = syncFlag;
        this.sortKey = sortKey;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves every field null; callers fill the fields through the setters.
     */
    public FastDateTime() {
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

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartItem() {
        return startItem;
    }

    public void setStartItem(String startItem) {
        this.startItem = startItem;
    }

    public Long getMeKey() {
        return meKey;
    }

    public void setMeKey(Long meKey) {
        this.meKey = meKey;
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
