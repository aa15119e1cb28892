/*
 * Reads an element while ignoring its attributes and skipping every child element, keeping no
 * state. writeXml emits the element under the given prefix and tag name with no attributes or
 * children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsingutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class PlainElementData extends ElementBase {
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
                // Only a default branch exists, so every child element is skipped regardless of
                // its name.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default: reader.skip(); unknownElement = true; break;
                }
            }
        }
        return;
    }

    /**
     * Takes no attributes; the reader is left where readContent found it.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public PlainElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public PlainElementData() {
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
        // Opens and immediately closes the element; nothing read from the input is written back.
        uriResolver.addRelationship(ns, tagName, null);
        uriResolver.closeElement();
    }
}
