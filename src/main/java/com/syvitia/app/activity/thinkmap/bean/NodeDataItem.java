/*
 * Plain holder for one node's state, name, type, a value named timeFourValue, and its creation and
 * end times kept as strings; the constructor sets all six fields and each has a getter and setter.
 */
package com.syvitia.app.activity.thinkmap.bean;

public class NodeDataItem {
    /**
     * Boxed Integer fields may hold null; unboxing one into an int throws NullPointerException.
     */
    private Integer nodeState;
    private String nodeName;
    private Integer nodeType;
    private Integer timeFourValue;
    /**
     * Stored as given, with no parsing or format check.
     */
    private String createTime;
    private String endTime;

    /**
     * Arguments are stored as given in declaration order; the two Integer pairs and the String
     * pairs can be swapped by a caller without a compile error.
     */
    public NodeDataItem(Integer nodeState, String nodeName, Integer nodeType, Integer timeFourValue, String createTime, String endTime) {
        this.nodeState = nodeState;
        this.nodeName = nodeName;
        this.nodeType = nodeType;
        this.timeFourValue = timeFourValue;
        this.createTime = createTime;
        this.endTime = endTime;
    }

    public Integer getNodeState() {
        return nodeState;
    }

    public void setNodeState(Integer nodeState) {
        this.nodeState = nodeState;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public Integer getTimeFourValue() {
        return timeFourValue;
    }

    public void setTimeFourValue(Integer timeFourValue) {
        this.timeFourValue = timeFourValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
