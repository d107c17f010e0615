/*
 * Holds the fields of one notification (remind type, notification id, match key, title and
 * content) as nullable boxed values with plain getters and setters.
 */
package com.syvitia.app.service;

public class NotificationBean {

    /**
     * Boxed types let each field stay null until it is set.
     */
    private Integer remindType;
    private Long notifyId;
    private Long matchKey;
    private String title;
    private String content;

    public Long getMatchKey() {
        return matchKey;
    }

    public void setMatchKey(Long matchKey) {
        this.matchKey = matchKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getRemindType() {
        return remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    public Long getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
    }
}
