/*
 * Wraps a meta element. It exposes the content, http-equiv, name and scheme attributes as strings,
 * each with an empty-string default.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlMetaElement extends HtmlElement {
    public HtmlMetaElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getContent() {
        return getAttribute("content", StringUtil.EMPTY);
    }

    public final void setContent (String value) {
        setAttribute("content", value);
    }

    /**
     * The attribute key carries a hyphen, "http-equiv", unlike the camel-case accessor name.
     */
    public final String getHttpEquiv() {
        return getAttribute("http-equiv", StringUtil.EMPTY);
    }

    public final void setHttpEquiv (String value) {
        setAttribute("http-equiv", value);
    }

    public final String getName() {
        return getAttribute("name", StringUtil.EMPTY);
    }

    public final void setName (String value) {
        setAttribute("name", value);
    }

    public final String getScheme() {
        return getAttribute("scheme", StringUtil.EMPTY);
    }

    public final void setScheme (String value) {
        setAttribute("scheme", value);
    }

    /**
     * The body is empty, so visitors never see a meta element or anything inside it. Its data can
     * be reached only through the accessors.
     */
    @Override
    public void accept(ElementVisitor visitor) {
    }
}
