/*
 * Holds one app-update record: the version name as text, the latest server version as a number,
 * and the release date, change notes and app size as plain strings, with no logic beyond field
 * access.
 */
package com.syvitia.app.bean;

/**
 * @describe 关于版本更新的bean
 */
public class AppUpdate {
    private Long   id; //the primary key
    //当前版本名称
    private String versionName;
    //最新服务版本编号
    private Long serviceVersion;
    //版本更新日期
    private String releaseDate;
    //版本更新内容
    private String updateContent;
    //应用大小
    private String appSize;

    /**
     * Assigns each argument to the field of the same name; id and serviceVersion are both Long and
     * the other four are String, so swapped arguments of the same type still compile.
     */
    public AppUpdate(Long id, String versionName, Long serviceVersion, String releaseDate, String updateContent, String appSize) {
        this.id = id;
        this.versionName = versionName;
        this.serviceVersion = serviceVersion;
        this.releaseDate = releaseDate;
        this.updateContent = updateContent;
        this.appSize = appSize;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public AppUpdate() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Returns a boxed Long that is null until set, so unboxing it for a version comparison throws
     * NullPointerException.
     */
    public Long getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(Long serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }
}
