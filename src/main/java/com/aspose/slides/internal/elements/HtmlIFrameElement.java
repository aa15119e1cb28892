/*
 * Wraps an iframe element. String and boolean accessors cover its frame attributes.
 * getContentDocument fetches the page named by src, decodes it, and parses it into a separate
 * HtmlDocument that is then cached on the element. The base URL, resource source, options, current
 * style and style settings all come from the owner document's owner, so the child document is
 * parsed with the same settings as its parent. Visitors receive the iframe through a single
 * visitIFrame call.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.resources.ResourceRequest;
import com.aspose.slides.internal.resources.ResourceResponse;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.uri.UriHelper;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.internal.visitor.HtmlElement;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlIFrameElement extends HtmlElement {
    public HtmlIFrameElement(QualifiedName tagName, XmlDocumentContext ownerDocument) {
        super(tagName, ownerDocument);
    }

    public final String getFrameBorder() {
        return getAttribute("frameborder", StringUtil.EMPTY);
    }

    public final void setFrameBorder (String value) {
        setAttribute("frameborder", value);
    }

    public final String getLongDesc() {
        return getAttribute("longdesc", StringUtil.EMPTY);
    }

    public final void setLongDesc (String value) {
        setAttribute("longdesc", value);
    }

    public final String getMarginHeight() {
        return getAttribute("marginheight", StringUtil.EMPTY);
    }

    public final void setMarginHeight (String value) {
        setAttribute("marginheight", value);
    }

    public final String getMarginWidth() {
        return getAttribute("marginwidth", StringUtil.EMPTY);
    }

    public final void setMarginWidth (String value) {
        setAttribute("marginwidth", value);
    }

    public final String getName() {
        return getAttribute("name", StringUtil.EMPTY);
    }

    public final void setName (String value) {
        setAttribute("name", value);
    }

    public final boolean isNoResize() {
        return getBooleanAttribute("noresize");
    }

    public final void setNoResize(boolean value) {
        setBooleanAttribute("noresize", value);
    }

    public final String getScrolling() {
        return getAttribute("scrolling", StringUtil.EMPTY);
    }

    public final void setScrolling (String value) {
        setAttribute("scrolling", value);
    }

    public final String getSrc() {
        return getAttribute("src", StringUtil.EMPTY);
    }

    public final void setSrc (String value) {
        setAttribute("src", value);
    }

    /**
     * Holds the parsed child document once a load succeeds, and stays null until then.
     */
    private HtmlDocument contentDocument;
    // Loads and parses the document referenced by src on first access.
    public final HtmlDocument getContentDocument() {
        if (contentDocument == null) {
            // A null or empty src returns null without any load attempt.
            if (StringUtil.isNullOrEmpty(getSrc()))
                return null;

            // A relative src is resolved against the base URL taken from the owner's options.
            String uri = UriHelper.combine(getOwnerDocument().getOwner().getOptions().getBaseUrl(), getSrc());

            ResourceResponse resource = getOwnerDocument().getOwner().getSource().load(this, new ResourceRequest(uri));

            // A failed load, or a response with no data, returns null without caching anything, so
            // each later call sends the request again.
            if (resource.getError() == null && resource.getData() != null) {
                String html = getOwnerDocument().getOwner().getCurrentStyle().decode(resource.getData());
                // tryCast yields null when the parser's result is not an HtmlDocument. That null
                // is stored, so the next call loads and parses the page again.
                contentDocument = TypeChecks.tryCast(new XhtmlExporter(getOwnerDocument().getOwner().getSource(), getOwnerDocument().getOwner().getOptions(), getOwnerDocument().getOwner().getStyleSettings()).parse(html), HtmlDocument.class);
            } else
                return null;
        }

        return contentDocument;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        // Only visitIFrame is called. This method visits neither the element's children nor its
        // content document.
        visitor.visitIFrame(this);
    }
}
