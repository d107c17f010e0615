package com.syvitia.app.bean;

/**
 * A project template card: title and the text listing its groups.
 */
public class ProjectTempleteBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
