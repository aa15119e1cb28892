/*
 * Reads and writes an ODF glue point element. Its four attributes, draw:id, svg:x, svg:y and
 * draw:align, are copied from the reader into fields, and any child elements are skipped. writeXml
 * sends the same attributes back out through a RelationshipUriResolver. Parsing handles the
 * attributes first and then walks the body until the element's own end tag. The reader-taking
 * constructor hands the reader to readFrom. The two nested abstract handler types declare no
 * members here; GroupElement subclasses them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GluePointElement extends BaseElement {
    /**
     * Held as a long so that an unsigned 32-bit id fits without turning negative.
     */
    private long id;
    private String x;
    private String y;
    private int align;

    /**
     * The case numbers in the switches below are positions in this list, so reordering the names
     * changes which field each attribute fills.
     */
    private static final NameIndex attributeLookup = new NameIndex("draw:id", "svg:x", "svg:y", "draw:align");


    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // After reader.skip() the reader already sits on the next node, so the flag holds back one
        // read() call that would otherwise step past that node.
        while ((skipped && !reader.isEOF()) || reader.read()) {
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), elementName)) {
                return;
            }
            skipped = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            // The switch has only a default branch, so every child element is skipped with its
            // subtree, whatever its name.
            switch (attributeLookup.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    skipped = true;
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no glue point data and are ignored.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            switch (attributeLookup.indexOf(reader.getName())) {
                case 0:
                    // The mask keeps the value in 0..4294967295, so a negative int result such as
                    // -1 is widened to 4294967295 rather than staying negative.
                    id = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 1:
                    x = reader.getValue();
                    break;
                case 2:
                    y = reader.getValue();
                    break;
                case 3:
                    align = AlignConverter.parse(reader.getValue());
                    break;
                default:
                    found = false;
                    break;
            }

            // retry the lookup with the name resolved by the base class
            if (!found) {
                switch (attributeLookup.indexOf(resolveAttributeName(reader))) {
                    case 0:
                        id = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 1:
                        x = reader.getValue();
                        break;
                    case 2:
                        y = reader.getValue();
                        break;
                    case 3:
                        align = AlignConverter.parse(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent relies
        // on when it checks isEmptyElement and reads the body.
        reader.moveToElement();
    }

    public GluePointElement(XmlReader reader) {
        readFrom(reader);
    }

    public GluePointElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0 is the unset align value; writeXml leaves draw:align out while it stays 0.
        align = 0;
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
        // draw:id, svg:x and svg:y are passed on whatever their values, while draw:align is
        // written only when set.
        resolver.setAttributeValue("draw:id", XmlNumberConverter.formatUInt32(id));
        resolver.setAttributeValue("svg:x", x);
        resolver.setAttributeValue("svg:y", y);
        if (align != 0) {
            resolver.setAttributeValue("draw:align", AlignConverter.toXmlValue(align));
        }
        resolver.closeElement();
    }

    public static abstract class AppendGluePointHandler extends ConversionBase {
    }

    public static abstract class AddGluePointHandler extends ConversionBase {

    }
}
