/*
 * Keeps a bibliography style element's style name and its data field, with the field held as the
 * int code that BibliographyFieldMapper.parseField returns. Child elements are read over and
 * dropped. writeXml emits the style name only when it is set, and emits the data field on every
 * call, formatted back to text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BibliographyStyle extends BaseElement {
    private String styleName;
    /**
     * This is the int code from parseField. setDefaults sets it to 0, which is also the Java
     * default, so with no data-field attribute read, 0 is what formatField receives on write.
     */
    private int bibliographyField;
    /**
     * Index 0 is the style name and index 1 is the data field. readAttributes dispatches on these
     * positions, so reordering the names changes which field receives which value.
     */
    private static final NameIndex attributeNames = new NameIndex("text:style-name", "text:bibliography-data-field");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        boolean skipNext = false;
        // Attributes are read before the empty check because an empty element still carries them.
        // Returning early on an empty element keeps the loop from reading past it into siblings
        // while it looks for an end tag that does not exist.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Walk the child nodes until the end tag (node type 15) of this element
        while ((skipNext && !reader.isEof() || reader.readNextNode())
                && (reader.getNodeType() != 15
                || !com.aspose.slides.ms.System.StringHelper.isEqual(reader.getLocalName(), startName))) {
            skipNext = false;
            switch (reader.getNodeType()) {
                case 1: {
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    }
                    // skipNode leaves the reader on the node after the skipped subtree. skipNext
                    // then stops the loop head from advancing again and losing that node.
                    reader.skipNode();
                    skipNext = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            boolean contains = true;
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    styleName = reader.readAttributeValue();
                    break;
                case 1:
                    bibliographyField = BibliographyFieldMapper.parseField(reader.readAttributeValue());
                    break;
                default:
                    contains = false;
                    break;
            }
            // This is a second lookup, through resolveName, for an attribute whose local name gave
            // no index. Attributes matching neither lookup are ignored.
            if (!contains)
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        styleName = reader.readAttributeValue();
                        continue;
                    case 1:
                        bibliographyField = BibliographyFieldMapper.parseField(reader.readAttributeValue());
                        continue;
                }
        }
        reader.moveToElement();
    }

    public BibliographyStyle(XmlReader reader) {
        readFrom(reader);

    }

    public BibliographyStyle() {

        initialize();
    }

    @Override
    protected void setDefaults() {
        bibliographyField = 0;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        if (styleName != null)
            resolver.setAttributeValue("text:style-name", styleName);
        resolver.setAttributeValue("text:bibliography-data-field",
                BibliographyFieldMapper.formatField(bibliographyField));
        resolver.close();
    }
}
