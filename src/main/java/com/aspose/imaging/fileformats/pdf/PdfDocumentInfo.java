/*
 * Holds four text fields of PDF document information: author, title, subject and keywords. Each
 * starts as StringUtils.empty and is read or replaced only through its own getter and setter, with
 * no checks, so a setter can store null.
 */
package com.aspose.imaging.fileformats.pdf;

import com.aspose.imaging.internal.conversion.StringUtils;

public class PdfDocumentInfo {

    private String author = StringUtils.empty;
    private String title = StringUtils.empty;
    private String subject = StringUtils.empty;
    private String keywords = StringUtils.empty;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String value) {
        keywords = value;
    }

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        subject = value;
    }
}
