/*
 * Mutable holder for a comment author's name, which stays null until setName is called.
 */
package com.garrira.office.excel.modules.comment.exporter.attribute;

/**
 * The author of a comment.
 */
public class UserAttribute {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
