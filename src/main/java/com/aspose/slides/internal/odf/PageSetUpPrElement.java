/*
 * Holds two page setup flags, autoPageBreaks and fitToPage, which are parsed from the attributes
 * of one XML element and written back. readContent takes the attributes through readAttributes,
 * then skips any child elements until the matching end tag. setDefaults starts autoPageBreaks as
 * true and fitToPage as false. writeXml emits each flag only when it differs from that start
 * value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageSetUpPrElement extends ElementBase {
    // Fields
    private boolean autoPageBreaks;
    private boolean fitToPage;

    // Parsing infrastructure

    private static final NameIndex ATTR_NAMES = new NameIndex(
            "autoPageBreaks", "fitToPage"
    );

    @Override
    protected void readContent(XmlReader xmlReader) {
        XmlReader reader = xmlReader;
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // Returns at once for a self-closing element, because it has no end tag for the loop to
        // find.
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
            // With only a default case, every child element is skipped whole.
            switch (ATTR_NAMES.indexOf(name)) {
                default:
                    reader.skip();
                    done = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) continue;
            boolean handled = true;
            // Index 0 is autoPageBreaks and 1 is fitToPage, matching their order in ATTR_NAMES,
            // and each value goes through parseXmlBoolean.
            switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName())) {
            
            case 0: 
                autoPageBreaks = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                break;
            case 1: 
                fitToPage = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                break;
            default: 
                handled = false;
                break;
            }
            if (!handled) {
                // Gives a second chance to attributes whose local name didn't match by looking up
                // the name from resolveName; anything still unknown is dropped.
                switch (ATTR_NAMES.indexOf(resolveName(reader))) {
                case 0: 
                    autoPageBreaks = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                    break;
                case 1: 
                    fitToPage = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                    break;
                default: 
                    break;
                }
            }
        }
        // Puts the reader back on the element, so the empty-element check that follows reads the
        // element and not an attribute.
        reader.moveToElement();
    }

    public PageSetUpPrElement(XmlReader reader) {
        readFrom(reader);
    }
    public PageSetUpPrElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        autoPageBreaks = true;
        fitToPage = false;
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
        // This is written only when the value is false, so the ternary always gives "0" here; true
        // equals the default and leaves the attribute out.
        if (!autoPageBreaks) writer.setAttributeValue("autoPageBreaks", autoPageBreaks ? "1" : "0");
        // Written only when true, as "1"; for example, with autoPageBreaks true and fitToPage
        // false the element carries neither attribute.
        if (fitToPage) writer.setAttributeValue("fitToPage", fitToPage ? "1" : "0");
        writer.endElement();
    }

    // Delegate type definitions

    public static abstract class SetDelegate extends ConversionBase {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }
}
