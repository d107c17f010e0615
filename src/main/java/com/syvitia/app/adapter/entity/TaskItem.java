/*
 * Card model for the drag board: a DragItem carrying a task's row id, key, name, state, dates,
 * description, counts and the keys of its project and sub-project. All fields are boxed, so each
 * stays null until it is set. The task, project and sub-project keys have setters only.
 */
package com.syvitia.app.adapter.entity;

import com.time.cat.dragboardview.model.DragItem;

/**
 * One task card on the project board; a copy of the board-relevant fields of a Tasks row.
 */
public class TaskItem implements DragItem {
    /**
     * Row id, kept apart from taskKey.
     */
    private Long id;
    private Long taskKey;
    private String taskName;
    private Integer taskState;
    private String taskCreateTime;
    /**
     * Dates and times are held as strings, in whatever format the copied row uses.
     */
    private String taskReminderDate;
    private String taskRepeatDate;
    private String taskDesc;
    /**
     * A boxed Boolean; getIsMIT returns null when it is unset, so unboxing it directly would
     * throw.
     */
    private Boolean isMIT;
    /**
     * The counts are copied in; the card does not recompute them.
     */
    private Integer attachmentNum;
    private Integer subTaskNum;
    private Integer task4time;
    private Long sortKey;
    private Long projectKey;
    private Long subProjectKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Write-only here: the key goes in, but no getter reads it back.
     */
    public void setTaskKey(Long taskKey) {
        this.taskKey = taskKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getTaskState() {
        return taskState;
    }

    public void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }

    public String getTaskCreateTime() {
        return taskCreateTime;
    }

    public void setTaskCreateTime(String taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public String getTaskReminderDate() {
        return taskReminderDate;
    }

    public void setTaskReminderDate(String taskReminderDate) {
        this.taskReminderDate = taskReminderDate;
    }

    public String getTaskRepeatDate() {
        return taskRepeatDate;
    }

    public void setTaskRepeatDate(String taskRepeatDate) {
        this.taskRepeatDate = taskRepeatDate;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public Boolean getIsMIT() {
        return isMIT;
    }

    public void setIsMIT(Boolean isMIT) {
        this.isMIT = isMIT;
    }

    public Integer getAttachmentNum() {
        return attachmentNum;
    }

    public void setAttachmentNum(Integer attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    public Integer getSubTaskNum() {
        return subTaskNum;
    }

    public void setSubTaskNum(Integer subTaskNum) {
        this.subTaskNum = subTaskNum;
    }

    public Integer getTask4time() {
        return task4time;
    }

    public void setTask4time(Integer task4time) {
        this.task4time = task4time;
    }

    public Long getSortKey() {
        return sortKey;
    }

    public void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public void setSubProjectKey(Long subProjectKey) {
        this.subProjectKey = subProjectKey;
    }
}
