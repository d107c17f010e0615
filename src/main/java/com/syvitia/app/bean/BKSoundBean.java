/*
 * Mutable holder for one sound-picker entry, filled through setters; unlike AlaramRemindBean it is
 * not Serializable.
 */
package com.syvitia.app.bean;

/**
 * One background sound in the sound picker: icon, name, grid cell (index, line) and sound uri.
 */
public class BKSoundBean {
    /**
     * imageBK, index and line are primitive ints, so each defaults to 0 and an unset value cannot
     * be told apart from a real 0.
     */
    private int imageBK;
    private String name;
    private int index;
    private int line;
    private String soundUri;

    public int getImageBK() {
        return imageBK;
    }

    public void setImageBK(int imageBK) {
        this.imageBK = imageBK;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /**
     * Stores the uri exactly as given; no parsing or validation is done.
     */
    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }
}
