/*
 * Holds document metadata as plain mutable strings plus three DateTimeValue fields; the strings
 * stay null until set, while each DateTimeValue field is created once per instance from
 * DateTimeValue.DEFAULT_VALUE.cloneValue() and is never replaced.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.DateTimeValue;

public class DocumentInfo {
    /**
     * The string properties accept any value, including null, and are stored without checks.
     */
    private String title;
    private String author;
    private String subject;
    private String producer;
    private String creator;
    private String keywords;
    private String company;
    private String comments;
    private String category;
    private String language;
    /**
     * Final, so setBoldStyle overwrites this object's contents through copyTo rather than keeping
     * the caller's reference.
     */
    private final DateTimeValue boldStyle = DateTimeValue.DEFAULT_VALUE.cloneValue();
    private final DateTimeValue italicStyle = DateTimeValue.DEFAULT_VALUE.cloneValue();
    private final DateTimeValue underlineStyle = DateTimeValue.DEFAULT_VALUE.cloneValue();

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        author = value;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String value) {
        producer = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        creator = value;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String value) {
        keywords = value;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        company = value;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String value) {
        comments = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        category = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public DateTimeValue getBoldStyle() {
        // Returns the held object itself, so changes made through the result change this instance.
        return boldStyle;
    }

    public void setBoldStyle(DateTimeValue value) {
        // The argument must be non-null, since copyTo is called on it; the italic and underline
        // setters follow the same pattern.
        value.copyTo(boldStyle);
    }

    public DateTimeValue getItalicStyle() {
        return italicStyle;
    }

    public void setItalicStyle(DateTimeValue value) {
        value.copyTo(italicStyle);
    }

    public DateTimeValue getUnderlineStyle() {
        return underlineStyle;
    }

    public void setUnderlineStyle(DateTimeValue value) {
        value.copyTo(underlineStyle);
    }
}
