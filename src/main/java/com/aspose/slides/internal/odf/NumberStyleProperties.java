/*
 * Holds a number style index and a decimal-place count read from an element's attributes, and
 * writes them back through a RelationshipUriResolver. readContent reads the attributes, then skips
 * every child element up to the element's end tag. NumberStyleCodec converts the style between
 * text and index in both directions. setDefaults uses the index of "short" and zero decimal
 * places, and writeXml writes each value only when it differs from that default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberStyleProperties extends BaseElement {

    private int styleIndex;
    private int decimalPlaces;
    /**
     * This is the index NumberStyleCodec gives for "short". setDefaults assigns it and writeXml
     * leaves it out, so a number:style of short in the input is not written back.
     */
    public static final int defaultStyleIndex = NumberStyleCodec.parseStyle("short");
    /**
     * Case 0 fills styleIndex and case 1 fills decimalPlaces; readContent also looks child names
     * up here but acts on no match.
     */
    private static final NameIndex attributeIndex = new NameIndex("number:style", "number:decimal-places");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // The skip flag stops moveToNext from running right after reader.skip(), which has already
        // left the reader on the next node.
        while ((skip && !reader.isEnd()) || reader.moveToNext()) {
            skip = false;
            // Node type 15 is the end tag; stop at the one closing this element
            if ((reader.getNodeType() == 15) && StringUtil.equalsName(reader.getName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                switch (attributeIndex.indexOf(reader.getName())) {
                    default:
                    {
                        reader.skip();
                        skip = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isResolved = false;
            // Tried by local name first and then, only if that missed, by the name from
            // resolveName; attributes matching neither are ignored.
            switch (attributeIndex.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    styleIndex = NumberStyleCodec.parseStyle(reader.getAttributeValue());
                    isResolved = true;
                    break;
                case 1:
                    decimalPlaces = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    isResolved = true;
                    break;
            }
            if (!isResolved) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 0:
                        styleIndex = NumberStyleCodec.parseStyle(reader.getAttributeValue());
                        break;
                    case 1:
                        decimalPlaces = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                }
            }
        }
        // Puts the reader back on the element so that isEmptyElement in readContent tests the
        // element and not an attribute.
        reader.moveToElement();
    }

    public NumberStyleProperties(XmlReader reader) {
        readFrom(reader);
    }

    public NumberStyleProperties() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.styleIndex = NumberStyleProperties.defaultStyleIndex;
        this.decimalPlaces = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver uriResolver, String hintNs) {
        uriResolver.addRelationship(elementName, hintNs, null);
        // Example: a style that parsed to the same index as "short" produces no number:style
        // attribute; any other index is turned back into text by formatStyle.
        if (styleIndex != defaultStyleIndex) {
            uriResolver.setAttributeValue("number:style", NumberStyleCodec.formatStyle(styleIndex));
        }
        if (decimalPlaces != 0) {
            {
                // The mapping is added only while the resolver cannot resolve the datastyle URI,
                // so later writes reuse the existing declaration.
                if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                    uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
                }
                uriResolver.setAttributeValue("number:decimal-places", XmlNumberConverter.formatInt(decimalPlaces));
            }
        }
        uriResolver.finish();
    }

}
