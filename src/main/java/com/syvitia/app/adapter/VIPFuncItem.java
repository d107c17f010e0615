/*
 * Holds three strings for one function row: func, commonUser and vipUser.
 */
package com.syvitia.app.adapter;

public class VIPFuncItem {
    private String func;

    private String commonUser;

    private String vipUser;

    public VIPFuncItem() {
    }

    /**
     * This constructor is private, so outside code builds rows with the empty constructor and the
     * setters.
     */
    private VIPFuncItem(String func, String commonUser, String vipUser) {
        this.func = func;
        this.commonUser = commonUser;
        this.vipUser = vipUser;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public String getCommonUser() {
        return commonUser;
    }

    public void setCommonUser(String commonUser) {
        this.commonUser = commonUser;
    }

    public String getVipUser() {
        return vipUser;
    }

    public void setVipUser(String vipUser) {
        this.vipUser = vipUser;
    }
}
