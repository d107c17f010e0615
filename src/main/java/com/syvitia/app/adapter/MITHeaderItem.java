/*
 * Serializable holder of one strip entry. The type code says which of the two item fields is
 * meant, and nothing here keeps them in step.
 */
package com.syvitia.app.adapter;

import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;

import java.io.Serializable;

/**
 * One entry of the most-important-tasks strip: a task (type 0) or a sub-task (type 1).
 */
public class MITHeaderItem implements Serializable {
    /**
     * Fixed so that saved instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Integer type;
    private Tasks taskItem;
    private SubTask subTaskItem;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Tasks getTaskItem() {
        return taskItem;
    }

    public void setTaskItem(Tasks taskItem) {
        this.taskItem = taskItem;
    }

    public SubTask getSubTaskItem() {
        return subTaskItem;
    }

    public void setSubTaskItem(SubTask subTaskItem) {
        this.subTaskItem = subTaskItem;
    }
}
