/*
 * Holds the five fields of one WeChat Pay order. They are set once in the constructor and read
 * through getters; there are no setters, and the fields are package-visible.
 */
package com.syvitia.app.datamodel.wechat;

/**
 * The WeChat Pay order fields the server sends with a WechatResultModel.
 */
public class WechatModel {
    String out_trade_no;
    String money;
    String name;
    String detail;
    String notify_url;

    /**
     * Takes the values in the same order as the fields; nothing is checked, so any of them may be
     * null.
     */
    public WechatModel(String out_trade_no, String money, String name, String detail, String notify_url) {
        this.out_trade_no = out_trade_no;
        this.money = money;
        this.name = name;
        this.detail = detail;
        this.notify_url = notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
