/*
 * Wraps a body element. Six string accessors read and write its alink, background, bgcolor, link,
 * text and vlink attributes, each with an empty-string default. A visitor walks its children
 * between an enter call and a leave call.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlBodyElement extends HtmlElement {
    public HtmlBodyElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getAlink() {
        return getAttribute("alink", StringUtil.EMPTY);
    }

    public final void setAlink (String value) {
        setAttribute("alink", value);
    }

    public final String getBackground() {
        return getAttribute("background", StringUtil.EMPTY);
    }

    public final void setBackground (String value) {
        setAttribute("background", value);
    }

    /**
     * bgcolor and background are kept as raw attribute strings, and nothing here parses a colour
     * or resolves a URL.
     */
    public final String getBgColor() {
        return getAttribute("bgcolor", StringUtil.EMPTY);
    }

    public final void setBgColor (String value) {
        setAttribute("bgcolor", value);
    }

    public final String getLink() {
        return getAttribute("link", StringUtil.EMPTY);
    }

    public final void setLink (String value) {
        setAttribute("link", value);
    }

    public final String getText() {
        return getAttribute("text", StringUtil.EMPTY);
    }

    public final void setText (String value) {
        setAttribute("text", value);
    }

    public final String getVlink() {
        return getAttribute("vlink", StringUtil.EMPTY);
    }

    public final void setVlink (String value) {
        setAttribute("vlink", value);
    }

    /**
     * enterBody runs before any child is visited and leaveBody runs after all of them, so a
     * visitor can open and close body-level state around the whole content.
     */
    @Override
    public void accept(ElementVisitor visitor) {
        visitor.enterBody(this);
        visitChildren(visitor);
        visitor.leaveBody(this);
    }
}
