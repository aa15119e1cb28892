/*
 * Holds a comment's text and author in final fields set once by the constructor; neither value is
 * checked for null.
 */
package com.garrira.office.excel.modules.comment.exporter.attribute;

/**
 * A comment: its text and its author.
 */
public class CommentAttribute {
    private final String content;
    private final UserAttribute user;

    public CommentAttribute(String content, UserAttribute user) {
        this.content = content;
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public UserAttribute getUser() {
        return user;
    }
}
