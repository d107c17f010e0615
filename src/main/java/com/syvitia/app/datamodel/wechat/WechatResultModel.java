/*
 * Groups a partner id, a partner API secret and a WechatModel into one object that can be passed
 * around as a single result.
 */
package com.syvitia.app.datamodel.wechat;

public class WechatResultModel {
    /**
     * The fields have no access modifier, so classes in the same package can read and write them
     * without going through the accessors.
     */
    String parnerId;
    String parnerApiSecret;
    WechatModel wcMode;

    public WechatResultModel(){

    }
    /**
     * Stores the references exactly as given, with no null checks.
     */
    public WechatResultModel(String parnerId,String parnerApiSecret,WechatModel wcMode){
        this.parnerId=parnerId;
        this.parnerApiSecret=parnerApiSecret;
        this.wcMode=wcMode;
    }

    public String getParnerId() {
        return parnerId;
    }

    public void setParnerId(String parnerId) {
        this.parnerId = parnerId;
    }

    public String getParnerApiSecret() {
        return parnerApiSecret;
    }

    public void setParnerApiSecret(String parnerApiSecret) {
        this.parnerApiSecret = parnerApiSecret;
    }

    public WechatModel getWcMode() {
        return wcMode;
    }

    public void setWcMode(WechatModel wcMode) {
        this.wcMode = wcMode;
    }
}
