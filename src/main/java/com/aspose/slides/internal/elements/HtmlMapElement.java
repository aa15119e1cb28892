/*
 * Wraps an image map element. getAreas gathers its AREA elements into a new collection on each
 * call, and name is a plain string attribute. A visitor passes straight through the map to its
 * children.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlMapElement extends HtmlElement {
    public HtmlMapElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final NodeCollection getAreas() {
        return new ElementCollection(getElementsByTagName("AREA"));
    }

    public final String getName() {
        return getAttribute("name", StringUtil.EMPTY);
    }

    public final void setName (String value) {
        setAttribute("name", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // No enter or leave call is made, so the map itself never reaches the visitor, although
        // its children are still walked.
        visitChildren(visitor);
    }
}
