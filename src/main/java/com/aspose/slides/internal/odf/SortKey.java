/*
 * Reads and writes an ODF sort key element with two attributes: text:key, held as an int through
 * BibliographyField's parse and format methods, and text:sort-ascending, held as a boolean.
 * readContent reads the attributes, then skips child elements and ignores text until the matching
 * end tag. writeXml always writes the key but writes the sort direction only when it is
 * descending.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SortKey extends ElementBase {
    private int key;
    private boolean ascending;
    private static final NameIndex attributeKeys = new NameIndex("text:key", "text:sort-ascending");

    // node types: 1 element, 15 end element
    @Override
    protected void readContent(XmlReader xmlReader) {
        // Kept before readAttributes moves onto attribute nodes, since the loop ends on the end
        // tag with this name.
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }

        boolean voidCall = false;
        // skip() already advances past the skipped element, so voidCall stops the loop from
        // calling read() and losing the node that follows.
        while (voidCall && !xmlReader.isEof() || xmlReader.read()) {
            if (xmlReader.getNodeType() == 15 && StringUtil.areEqual(xmlReader.getName(), qname)) {
                break;
            }

            voidCall = false;
            if (xmlReader.getNodeType() == 1) {
                // Child elements carry no data here: the switch has only a default, so each one is
                // skipped with its subtree.
                switch (attributeKeys.indexOf(xmlReader.getName())) {
                    default:
                        xmlReader.skip();
                        voidCall = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }

            boolean voidCall = true;
            // The qualified name is tried first; an attribute text:sort-ascending with value false
            // sets ascending through XmlNumberConverter.toBoolean, and resolveAttributeName is
            // consulted only when neither key matches.
            switch (attributeKeys.indexOf(xmlReader.getQualifiedName())) {
                case 0
                        :
                    key = BibliographyField.parseField(xmlReader.getValue());
                    break;
                case 1
                        :
                    ascending = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                default:
                    voidCall = false;
            }

            if (!voidCall) {
                switch (attributeKeys.indexOf(resolveAttributeName(xmlReader))) {
                    case 0
                            :
                        key = BibliographyField.parseField(xmlReader.getValue());
                        break;
                    case 1
                            :
                        ascending = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;
                    default:
                }
            }
        }

        // Moves back from the attributes to the element so the isEmptyElement check in readContent
        // tests the element.
        xmlReader.moveToElement();
    }

    public SortKey(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public SortKey() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        key = 0;
        // True is the default direction, which is why writeXml leaves text:sort-ascending out
        // unless it is false.
        ascending = true;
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
        // text:key is written unconditionally, even while key holds its default of 0.
        xmlWriter.setAttributeValue("text:key", BibliographyField.formatField(key));

        if (!ascending) {
            // Reached only when ascending is false, so the string written here is always false.
            xmlWriter.setAttributeValue("text:sort-ascending", ascending ? "true" : "false");
        }

        xmlWriter.endElement();
    }

    public abstract static class EndPart extends ConversionBase {
    }

    public abstract static class StartPart extends ConversionBase {
    }
}
