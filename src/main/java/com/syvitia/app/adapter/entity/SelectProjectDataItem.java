/*
 * Plain holder for the picked project's key and name, and for a sub-project's key and name when
 * one was chosen. Each field stays null until it is set.
 */
package com.syvitia.app.adapter.entity;

/**
 * The project (and optionally sub-project) picked in SelectProjectDialog.
 */
public class SelectProjectDataItem {
    private Long projectKey;
    private String projectName;
    private Long subProjectKey;
    private String subProjectName;

    public Long getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(Long projectKey) {
        this.projectKey = projectKey;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getSubProjectKey() {
        return subProjectKey;
    }

    public void setSubProjectKey(Long subProjectKey) {
        this.subProjectKey = subProjectKey;
    }

    public String getSubProjectName() {
        return subProjectName;
    }

    public void setSubProjectName(String subProjectName) {
        this.subProjectName = subProjectName;
    }
}
