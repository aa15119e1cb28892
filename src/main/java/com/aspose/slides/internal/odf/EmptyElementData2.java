/*
 * Reads an element while ignoring its attributes and skipping every child element, so nothing from
 * the input is kept. writeXml then emits the element with the given prefix and tag name, with no
 * attributes and no children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsingutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class EmptyElementData2 extends ElementBase {
    private static final NameIndex attributeNames = new NameIndex("");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after a skip so the next loop test checks only isEof instead of reading past the
        // node skip() already reached.
        boolean unknownElement = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((unknownElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            unknownElement = false;
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped whatever
                // indexOf returns.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default: reader.skip(); unknownElement = true; break;
                }
            }
        }
        return;
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public EmptyElementData2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public EmptyElementData2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(
        String ns,
        RelationshipUriResolver uriResolver,
        String tagName)
    {
        // Opens and at once closes the element, so output carries no attributes or children
        // regardless of the input.
        uriResolver.addRelationship(ns, tagName, null);
        uriResolver.closeElement();
    }
}
