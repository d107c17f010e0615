/*
 * Mutable holder for one work record in progress: when it started, the key it matches, its work
 * and record types, its tomato state and round, and user, key and sync fields. It is built with
 * the eleven-argument constructor, or empty and then filled by setters. The class checks no value
 * and never advances the state or round itself.
 */
package com.syvitia.app.bean;

/**
 * Entity of table WORK_STATE (WorkStateDao): the timing or tomato run in progress for a task.
 */
public class WorkState {
    private Long id;
    /**
     * startTime is a Long, unlike the String times kept by the other entities here. This class
     * fixes no unit for it, and it may be null.
     */
    private Long startTime;
    /**
     * matchKey holds only a key; this class neither says nor checks which row it matches.
     */
    private Long matchKey;
    /**
     * workType, recordType, tomatoState and tomatoRound are Integer, so each may be null, and a
     * switch on a null Integer throws NullPointerException.
     */
    private Integer workType;
    private Integer recordType;
    private Integer tomatoState;
    /**
     * tomatoRound is stored as given; this class neither increments it nor bounds it.
     */
    private Integer tomatoRound;
    private Long usrKey;
    private Long wsKey;
    private String syncFlag;
    private Long latestVersion;

    /**
     * Eleven positional arguments in field order. startTime and matchKey are both Long, and the
     * four Integers workType, recordType, tomatoState and tomatoRound are consecutive, so mixing
     * them up still compiles.
     */
    public WorkState(Long id, Long startTime, Long matchKey, Integer workType, Integer recordType, Integer tomatoState, Integer tomatoRound, Long usrKey, Long wsKey, String syncFlag, Long latestVersion) {
        this.id = id;
        this.startTime = startTime;
        this.matchKey = matchKey;
        this.workType = workType;
        this.recordType = recordType;
        this.tomatoState = tomatoState;
        this.tomatoRound = tomatoRound;
        this.usrKey = usrKey;
        this.wsKey = wsKey;
        this.syncFlag = syncFlag;
        this.latestVersion = latestVersion;
    }

    /**
     * Leaves all fields null.
     */
    public WorkState() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getMatchKey() {
        return matchKey;
    }

    public void setMatchKey(Long matchKey) {
        this.matchKey = matchKey;
    }

    public Integer getWorkType() {
        return workType;
    }

    public void setWorkType(Integer workType) {
        this.workType = workType;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Integer getTomatoState() {
        return tomatoState;
    }

    public void setTomatoState(Integer tomatoState) {
        this.tomatoState = tomatoState;
    }

    public Integer getTomatoRound() {
        return tomatoRound;
    }

    public void setTomatoRound(Integer tomatoRound) {
        this.tomatoRound = tomatoRound;
    }

    public Long getUsrKey() {
        return usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

    public Long getWsKey() {
        return wsKey;
    }

    public void setWsKey(Long wsKey) {
        this.wsKey = wsKey;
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
}
