/*
 * Wraps a font element with string accessors for color, face and size. A visitor sees it as a run:
 * enterRun, then the children, then leaveRun.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlFontElement extends HtmlElement {
    public HtmlFontElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getColor() {
        return getAttribute("color", StringUtil.EMPTY);
    }

    public final void setColor (String value) {
        setAttribute("color", value);
    }

    public final String getFace() {
        return getAttribute("face", StringUtil.EMPTY);
    }

    public final void setFace (String value) {
        setAttribute("face", value);
    }

    public final String getSize() {
        // Size stays a string and reads as "3" when absent, so any numeric use has to parse it at
        // the call site.
        return getAttribute("size", "3");
    }

    public final void setSize (String value) {
        setAttribute("size", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // The enter and leave calls bracket every child, so any run state opened in enterRun
        // covers all nested content.
        visitor.enterRun(this);
        visitChildren(visitor);
        visitor.leaveRun(this);
    }
}
