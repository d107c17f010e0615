/*
 * Bundles the inputs for adding time to or removing time from a project: the project as object and
 * as key, an update type, a direction flag and an amount.
 */
package com.syvitia.app.bean;

public class UpdateProjectParam {
    /**
     * 需要增加或删除时间的项目/任务
     */
    private Project mProject;

    /**
     * 需要增加或删除时间的项目/任务 key
     */
    private Long projectKey;

    /**
     * 更新类型
     */
    private Integer orderType;

    /**
     * true 加时间，false减少时间
     */
    private Boolean isAddOrSub;

    /**
     * 变化时间
     */
    private Long time;

    public UpdateProjectParam(){}

    public UpdateProjectParam(Integer orderType, Boolean isAddOrSub, Long time) {
        this.orderType = orderType;
        this.isAddOrSub = isAddOrSub;
        this.time = time;
    }

    /**
     * Leaves time null, along with mProject and projectKey, so getTime() returns null until
     * setTime is called.
     */
    public UpdateProjectParam(Integer orderType, Boolean isAddOrSub) {
        this.orderType = orderType;
        this.isAddOrSub = isAddOrSub;
    }


    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     * The accessors drop the is prefix and the m prefix, so JavaBeans tools see properties named
     * addOrSub and project rather than the field names.
     */
    public Boolean getAddOrSub() {
        return isAddOrSub;
    }

    public void setAddOrSub(Boolean addOrSub) {
        isAddOrSub = addOrSub;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Project getProject() {
        return mProject;
    }

    public void setProject(Project mProject) {
        this.mProject = mProject;
    }

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }
}
