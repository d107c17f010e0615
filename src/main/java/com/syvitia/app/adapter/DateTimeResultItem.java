/*
 * Holds one time-related result as five strings: a display name, start and end date-times, a
 * remind time and a repeat rule. Values are stored exactly as passed, with no parsing or checks.
 * The no-argument constructor leaves all five null until the setters fill them.
 */
package com.syvitia.app.adapter;

/**
 * 用于显示时间相关 结果汇总
 */
public class DateTimeResultItem {

    private String showName;
    private String startDateTime;
    private String endDateTime;
    private String remindTime;
    private String repeatRule;

    /**
     * Arguments are taken in field order, and nothing checks that the start comes before the end.
     */
    public DateTimeResultItem(String showName, String startDateTime, String endDateTime, String remindTime, String repeatRule) {
        this.showName = showName;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.remindTime = remindTime;
        this.repeatRule = repeatRule;
    }

    public DateTimeResultItem() {
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
