/*
 * Reads and writes an ODF text element that refers to a bookmark: the text:ref-name and
 * text:reference-format attributes plus the element's text content. readContent first captures the
 * element name and reads attributes through readAttributes. It then walks child nodes until the
 * matching end tag, appending text and whitespace values and skipping nested elements. writeXml
 * writes each attribute only when it differs from its unset or default state, then the text, then
 * ends the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BookmarkReference extends ElementBase {
    private String refName;
    private int referenceFormat;
    private String text;
    /**
     * readAttributes matches attribute names against these keys, and readContent looks child
     * element names up here too, though its switch acts on none of them.
     */
    private static final NameIndex attributeKeys = new NameIndex("text:ref-name", "text:reference-format");

    // node types: 1 element, 3 text, 13 whitespace, 14 significant whitespace, 15 end element
    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before readAttributes moves the reader onto attribute nodes, because the
        // end-tag test in the loop compares against this name.
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }

        boolean voidCall = false;
        // skip() leaves the reader on the node after the skipped element, so while voidCall is set
        // and input remains the loop handles that node without calling read(), which would
        // otherwise pass over it.
        while (voidCall && !xmlReader.isEof() || xmlReader.read()) {
            if (xmlReader.getNodeType() == 15 && StringUtil.areEqual(xmlReader.getName(), qname)) {
                break;
            }

            voidCall = false;
            if (xmlReader.getNodeType() == 1) {
                // The switch has only a default, so every child element is skipped with its whole
                // subtree, and continue keeps it from reaching the text append below.
                switch (attributeKeys.indexOf(xmlReader.getName())) {
                    default:
                        xmlReader.skip();
                        voidCall = true;
                        continue;
                }
            } else if (xmlReader.getNodeType() != 13 && xmlReader.getNodeType() != 14 && xmlReader.getNodeType() != 3) {
                continue;
            }

            // Text, whitespace and significant whitespace are appended in document order, so for
            // content a<x/>b the skipped x leaves the pieces a and b joined into text.
            text = StringUtil.concat(text, xmlReader.getValue());
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations carrying the xmlns prefix are not data attributes and are
            // passed over.
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }

            boolean voidCall = true;
            switch (attributeKeys.indexOf(xmlReader.getQualifiedName())) {
                case 0
                        :
                    refName = xmlReader.getValue();
                    break;
                case 1
                        :
                    referenceFormat = ReferenceFormat.parse(xmlReader.getValue());
                    break;
                default:
                    voidCall = false;
            }

            // Only when the qualified name matches neither key is the name from
            // resolveAttributeName tried against the same keys; attributes matching neither way
            // are ignored.
            if (!voidCall) {
                switch (attributeKeys.indexOf(resolveAttributeName(xmlReader))) {
                    case 0
                            :
                        refName = xmlReader.getValue();
                        break;
                    case 1
                            :
                        referenceFormat = ReferenceFormat.parse(xmlReader.getValue());
                        break;
                    default:
                }
            }
        }

        // Returns the reader from the last attribute to the element itself, so the isEmptyElement
        // check in readContent tests the element and not an attribute.
        xmlReader.moveToElement();
    }

    public BookmarkReference(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public BookmarkReference() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        referenceFormat = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String name, RelationshipUriResolver xmlWriter, String id) {
        xmlWriter.addRelationship(name, id, null);
        if (refName != null) {
            xmlWriter.setAttributeValue("text:ref-name", refName);
        }

        // Zero is the value setDefaults assigns, so the attribute is written only for a
        // non-default format.
        if (referenceFormat != 0) {
            xmlWriter.setAttributeValue("text:reference-format", ReferenceFormat.format(referenceFormat));
        }

        if (text != null) {
            xmlWriter.setText(text);
        }

        xmlWriter.endElement();
    }
}
