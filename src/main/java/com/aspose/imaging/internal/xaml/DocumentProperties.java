/*
 * Holds document metadata: nine plain string fields read and written through matching accessors,
 * plus three DateTimeValue fields for custom, extended and core properties. The string fields
 * start null and are stored exactly as passed, with no checking. The DateTimeValue fields have
 * getters but no setters. Their apply methods pass the stored object to merge on the caller's
 * value instead of replacing the field.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.DateTimeValue;

public class DocumentProperties {
    private String title;
    private String subject;
    private String creator;
    private String description;
    private String keywords;
    private String category;
    private String contentStatus;
    private String revision;
    private String language;
    /**
     * Each of the three fields begins with its own call to DEFAULT.copy(), so none holds the
     * DEFAULT reference itself.
     */
    private DateTimeValue customProps = DateTimeValue.DEFAULT.copy();
    private DateTimeValue extendedProps = DateTimeValue.DEFAULT.copy();
    private DateTimeValue coreProps = DateTimeValue.DEFAULT.copy();

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        this.creator = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String value) {
        this.keywords = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(String value) {
        this.contentStatus = value;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String value) {
        this.revision = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public DateTimeValue getCustomProps() {
        // Returns the held reference rather than a new object.
        return customProps;
    }

    public void applyCustomProps(DateTimeValue value) {
        // Calls merge on the argument with the stored value, and customProps itself is not
        // reassigned. A null argument throws NullPointerException.
        value.merge(customProps);
    }

    public DateTimeValue getExtendedProps() {
        return extendedProps;
    }

    public void applyExtendedProps(DateTimeValue value) {
        value.merge(extendedProps);
    }

    public DateTimeValue getCoreProps() {
        return coreProps;
    }

    public void applyCoreProps(DateTimeValue value) {
        value.merge(coreProps);
    }
}
