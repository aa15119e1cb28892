/*
 * Wraps a table caption element. It exposes the align attribute and visits its children between
 * enterCaption and leaveCaption.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;

public class HtmlCaptionElement extends HtmlElement {
    public HtmlCaptionElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getAlign() {
        // An absent align attribute reads as "top" rather than as an empty string.
        return getAttribute("align", "top");
    }

    public final void setAlign(String value) {
        setAttribute("align", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.enterCaption(this);
        visitChildren(visitor);
        visitor.leaveCaption(this);
    }
}
