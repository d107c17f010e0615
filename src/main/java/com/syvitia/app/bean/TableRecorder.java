/*
 * Pairs a tableName with a latestVersion number and a usrKey, plus an id, as a mutable bean whose
 * getters and setters pass values through unchanged.
 */
package com.syvitia.app.bean;

public class TableRecorder {
    // 实体类属性
    private Long id;
    private String tableName;
    private Long latestVersion;
    private Long usrKey;

    // 构造函数
    public TableRecorder(Long id, String tableName, Long latestVersion, Long usrKey) {
        // Takes id, tableName, latestVersion and usrKey in that order. The three Long parameters
        // cannot be told apart by type, so a swapped argument still compiles.
        this.id = id;
        this.tableName = tableName;
        this.latestVersion = latestVersion;
        this.usrKey = usrKey;
    }

    public TableRecorder() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Long getLatestVersion() {
        return this.latestVersion;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public Long getUsrKey() {
        return this.usrKey;
    }

    public void setUsrKey(Long usrKey) {
        this.usrKey = usrKey;
    }

}
