/*
 * Holds six double page margins (left, right, top, bottom, header, footer) that are read from, and
 * written back as, attributes of one XML element. readContent reads the attributes through
 * readAttributes, then walks and skips any child content up to the matching end tag. setDefaults
 * starts every margin at NaN, so a margin whose attribute never appears stays NaN. writeXml emits
 * all six attributes every time and then closes the element. The nested abstract classes extend
 * ConversionBase, and only the applier declares a method, which takes a whole element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageMarginsElement extends ElementBase {
    // Fields
    private double left;
    private double right;
    private double top;
    private double bottom;
    private double header;
    private double footer;

    // Parsing infrastructure

    private static final NameIndex MARGIN_NAMES = new NameIndex(
            "left", "right", "top", "bottom", "header", "footer"
    );

    @Override
    protected void readContent(XmlReader xmlReader) {
        XmlReader reader = xmlReader;
        // The current node's local name becomes the end tag to stop on, so the reader must stand
        // on this element's start tag when readContent runs.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // An empty element such as one written as a single self-closing tag has no end tag, so
        // returning here keeps the loop from reading on into sibling nodes.
        if (reader.isEmptyElement()) return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while (done || reader.moveToNextNode()) {
            // node type 15: end element
            if (reader.getNodeType() == 15 && StringExtensions.sameOrEqual(reader.getLocalName(), elementName)) {
                break;
            }
            done = false;
            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String name = reader.getLocalName();
            // Only the default case exists, so every child element is skipped with its whole
            // subtree, whatever its name, and adds nothing to the margins.
            switch (MARGIN_NAMES.indexOf(name)) {
                default:
                    reader.skip();
                    done = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations named exactly xmlns are passed over before any name lookup.
            if ("xmlns".equals(reader.getAttributeName())) continue;
            boolean handled = true;
            // A name's position in MARGIN_NAMES is its case number, so left is 0 and footer is 5;
            // reordering the names would send values into the wrong fields.
            switch (MARGIN_NAMES.indexOf(reader.getAttributeLocalName())) {
            
            case 0: 
                left = parseDoubleValue(reader.getAttributeValue());
                break;
            case 1: 
                right = parseDoubleValue(reader.getAttributeValue());
                break;
            case 2: 
                top = parseDoubleValue(reader.getAttributeValue());
                break;
            case 3: 
                bottom = parseDoubleValue(reader.getAttributeValue());
                break;
            case 4: 
                header = parseDoubleValue(reader.getAttributeValue());
                break;
            case 5: 
                footer = parseDoubleValue(reader.getAttributeValue());
                break;
            default: 
                handled = false;
                break;
            }
            // When the local name has no match, the name returned by the inherited resolveName
            // gets a second lookup with the same mapping; if that also fails, the attribute is
            // ignored and the field keeps its earlier value.
            if (!handled) {
                switch (MARGIN_NAMES.indexOf(resolveName(reader))) {
                case 0: 
                    left = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 1: 
                    right = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 2: 
                    top = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 3: 
                    bottom = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 4: 
                    header = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 5: 
                    footer = parseDoubleValue(reader.getAttributeValue());
                    break;
                default: 
                    break;
                }
            }
        }
        // Moves the reader from its last attribute back to the element node, so the isEmptyElement
        // check and the node loop in readContent start from the element itself.
        reader.moveToElement();
    }

    public PageMarginsElement(XmlReader reader) {
        readFrom(reader);
    }
    public PageMarginsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN rather than 0 marks a margin as unset, so a margin missing from the input stays
        // distinct from an explicit 0.
        left = Double.NaN;
        right = Double.NaN;
        top = Double.NaN;
        bottom = Double.NaN;
        header = Double.NaN;
        footer = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver writer, String namespaceUri) {
        writer.addRelationship(elementName, namespaceUri, null);
        // All six attributes are written with no default check, so margins still at NaN from
        // setDefaults are also passed to toXmlDouble.
        writer.setAttributeValue("left", XmlNumberConverter.toXmlDouble(left));
        writer.setAttributeValue("right", XmlNumberConverter.toXmlDouble(right));
        writer.setAttributeValue("top", XmlNumberConverter.toXmlDouble(top));
        writer.setAttributeValue("bottom", XmlNumberConverter.toXmlDouble(bottom));
        writer.setAttributeValue("header", XmlNumberConverter.toXmlDouble(header));
        writer.setAttributeValue("footer", XmlNumberConverter.toXmlDouble(footer));
        writer.endElement();
    }

    // Delegate type definitions

    public static abstract class PageMarginsLoader extends ConversionBase {
    }

    public static abstract class PageMarginsApplier extends ConversionBase {
        public abstract void apply(PageMarginsElement element);
    }
}
