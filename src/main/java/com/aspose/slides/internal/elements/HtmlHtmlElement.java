/*
 * Drives a visitor through the root html element in a fixed order: enterHtml, each BASE child,
 * then the document's body or else its frameset, then leaveHtml. This method does not visit any
 * other children of the root.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.types.TypeChecks;

import java.util.Iterator;

public class HtmlHtmlElement extends HtmlElement {

    public HtmlHtmlElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getVersion() {
        return getAttribute("version", StringUtil.EMPTY);
    }

    public final void setVersion (String value) {
        setAttribute("version", value);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.enterHtml(this);

        // The cast requires the owner document to be an HtmlDocument. The body and frameset are
        // looked up there, not among this element's children.
        HtmlDocument document = (HtmlDocument)getOwnerDocument();

        Iterator<NodeWrapper> baseIterator = getChildrenByTagName("BASE").iterator();
        try {
            while (baseIterator.hasNext()) {
                // Each BASE child is cast to AnchorElement, so a BASE node of any other type
                // raises ClassCastException.
                AnchorElement child = (AnchorElement)baseIterator.next();
                child.accept(visitor);
            }
        }
        finally {
            // The iterator is disposed when it supports IDisposable, even if a child visit throws.
            if (TypeChecks.isInstance(baseIterator, IDisposable.class))
                ((IDisposable)baseIterator).dispose();
        }

        // Visit the body, or the frameset when there is no body.
        if (document.getBody() != null) {
            document.getBody().accept(visitor);
        } else if (document.getFrameset() != null) {
            document.getFrameset().accept(visitor);
        }

        visitor.leaveHtml(this);
    }
}
