/*
 * Pairs a comment's text with the name shown beside it; GoodCommentAdapter reads both values to
 * fill one marquee row.
 */
package com.syvitia.app.adapter;

public class GoodCommentBean {
    private String content;
    private String name;

    public GoodCommentBean(String content, String name) {
        this.content = content;
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
