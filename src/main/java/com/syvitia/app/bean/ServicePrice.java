/*
 * Holds one set of price strings, for month, year and forever terms on the android, ios, win and
 * mac platforms, plus sale text for android and ios. It is a mutable bean with a full-argument
 * constructor, a no-argument constructor and one getter/setter pair per field. Nothing is computed
 * here: each setter stores its argument as given and each getter returns the field. Any parsing,
 * formatting or comparison of the price strings is therefore left to the caller.
 */
package com.syvitia.app.bean;

public class ServicePrice {
    //实体类属性
    private Long id;
    /**
     * Prices are kept as String, so this class checks neither that a value is numeric nor any
     * currency or decimal form. For example, "9.90" and "9.9" are stored as different text and
     * compare unequal with equals.
     */
    private String androidMonthPrice;
    private String androidYearPrice;
    private String androidForeverPrice;
    private String iosMonthPrice;
    private String iosYearPrice;
    private String iosForeverPrice;
    private String winMonthPrice;
    private String winYearPrice;
    private String winForeverPrice;
    private String macMonthPrice;
    private String macYearPrice;
    private String macForeverPrice;
    /**
     * Sale text exists for android and ios only; the win and mac prices have no matching text
     * field.
     */
    private String androidSaleText;
    private String iosSaleText;

    // 构造函数
    public ServicePrice(Long id, String androidMonthPrice, String androidYearPrice, String androidForeverPrice, String iosMonthPrice, String iosYearPrice, String iosForeverPrice, String winMonthPrice, String winYearPrice, String winForeverPrice, String macMonthPrice, String macYearPrice, String macForeverPrice, String androidSaleText, String iosSaleText) {
        // Arguments bind by position, and fourteen of the fifteen parameters are Strings, so
        // passing two prices in swapped order still compiles. Call sites must follow the order id,
        // then android, ios, win and mac (each as month, year, forever), then android and ios sale
        // text.
        this.id = id;
        this.androidMonthPrice = androidMonthPrice;
        this.androidYearPrice = androidYearPrice;
        this.androidForeverPrice = androidForeverPrice;
        this.iosMonthPrice = iosMonthPrice;
        this.iosYearPrice = iosYearPrice;
        this.iosForeverPrice = iosForeverPrice;
        this.winMonthPrice = winMonthPrice;
        this.winYearPrice = winYearPrice;
        this.winForeverPrice = winForeverPrice;
        this.macMonthPrice = macMonthPrice;
        this.macYearPrice = macYearPrice;
        this.macForeverPrice = macForeverPrice;
        this.androidSaleText = androidSaleText;
        this.iosSaleText = iosSaleText;
    }

    /**
     * Leaves every field null, including id, until the matching setters run.
     */
    public ServicePrice() {
    }

    /**
     * Returns the boxed Long, which is null until it is set. Unboxing it to a primitive long while
     * it is null throws NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAndroidMonthPrice() {
        return this.androidMonthPrice;
    }

    /**
     * Like every setter in this class, stores the argument unchanged, with no null check, trimming
     * or parsing.
     */
    public void setAndroidMonthPrice(String androidMonthPrice) {
        this.androidMonthPrice = androidMonthPrice;
    }

    public String getAndroidYearPrice() {
        return this.androidYearPrice;
    }

    public void setAndroidYearPrice(String androidYearPrice) {
        this.androidYearPrice = androidYearPrice;
    }

    public String getAndroidForeverPrice() {
        return this.androidForeverPrice;
    }

    public void setAndroidForeverPrice(String androidForeverPrice) {
        this.androidForeverPrice = androidForeverPrice;
    }

    public String getIosMonthPrice() {
        return this.iosMonthPrice;
    }

    public void setIosMonthPrice(String iosMonthPrice) {
        this.iosMonthPrice = iosMonthPrice;
    }

    public String getIosYearPrice() {
        return this.iosYearPrice;
    }

    public void setIosYearPrice(String iosYearPrice) {
        this.iosYearPrice = iosYearPrice;
    }

    public String getIosForeverPrice() {
        return this.iosForeverPrice;
    }

    public void setIosForeverPrice(String iosForeverPrice) {
        this.iosForeverPrice = iosForeverPrice;
    }

    public String getWinMonthPrice() {
        return this.winMonthPrice;
    }

    public void setWinMonthPrice(String winMonthPrice) {
        this.winMonthPrice = winMonthPrice;
    }

    public String getWinYearPrice() {
        return this.winYearPrice;
    }

    public void setWinYearPrice(String winYearPrice) {
        this.winYearPrice = winYearPrice;
    }

    public String getWinForeverPrice() {
        return this.winForeverPrice;
    }

    public void setWinForeverPrice(String winForeverPrice) {
        this.winForeverPrice = winForeverPrice;
    }

    public String getMacMonthPrice() {
        return this.macMonthPrice;
    }

    public void setMacMonthPrice(String macMonthPrice) {
        this.macMonthPrice = macMonthPrice;
    }

    public String getMacYearPrice() {
        return this.macYearPrice;
    }

    public void setMacYearPrice(String macYearPrice) {
        this.macYearPrice = macYearPrice;
    }

    public String getMacForeverPrice() {
        return this.macForeverPrice;
    }

    public void setMacForeverPrice(String macForeverPrice) {
        this.macForeverPrice = macForeverPrice;
    }

    public String getAndroidSaleText() {
        return this.androidSaleText;
    }

    public void setAndroidSaleText(String androidSaleText) {
        this.androidSaleText = androidSaleText;
    }

    public String getIosSaleText() {
        return this.iosSaleText;
    }

    public void setIosSaleText(String iosSaleText) {
        this.iosSaleText = iosSaleText;
    }

}
