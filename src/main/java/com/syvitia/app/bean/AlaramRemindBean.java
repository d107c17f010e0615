/*
 * Holds the data for one reminder and exposes it through getters only. Because it is Serializable,
 * all nine fields, including the class reference and the list of times, can be written to and read
 * back from a Java object stream.
 */
package com.syvitia.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a scheduled reminder notification shows and when it fires.
 */
public class AlaramRemindBean implements Serializable {
    /**
     * type and icon are primitive ints, so a value never assigned reads as 0 rather than null.
     */
    private int type;
    private String title;
    private String content;
    private String subText;
    private int icon;
    /**
     * Holds a Class object, not an instance. java.lang.Class is Serializable, so this field does
     * not stop the bean from being serialized.
     */
    private Class<?> activityClass;
    private String param;
    /**
     * firstTime is a primitive long, so an unassigned value reads as 0.
     */
    private long firstTime;
    /**
     * Starts as an empty ArrayList, so a newly constructed bean never returns null from getTimes.
     */
    private List<Long> times = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubText() {
        return subText;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getParam() {
        return param;
    }

    public long getFirstTime() {
        return firstTime;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through the result changes
     * this bean.
     */
    public List<Long> getTimes() {
        return times;
    }
}
