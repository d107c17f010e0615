/*
 * Built either with all three values at once or empty and then filled by setters. Every field may
 * be null.
 */
package com.syvitia.app.bean;

/**
 * Entity of table GOOD_COMMENT (GoodCommentDao): one user comment (name and content, as GoodCommentBean).
 */
public class GoodComment {
    private Long id;
    private String name;
    private String content;

    /**
     * Argument order is id, name, content. name and content are both String, so swapping them
     * compiles without error.
     */
    public GoodComment(Long id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public GoodComment() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
