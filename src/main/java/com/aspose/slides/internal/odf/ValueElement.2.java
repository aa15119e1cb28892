/*
 * Holds one integer in the "val" attribute of an element whose child elements are all ignored.
 * Parsing reads val with XmlConvert.parseInt, matching the attribute by local name first and by
 * the base-resolved name second. Writing always emits val through XmlConvert.toString, so an
 * element that was never given a value writes the default -1.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class ValueElement extends ElementBase {

    public ValueElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 is written out as it is; here it does not suppress the attribute the way -1 does for
        // optional attributes in other elements.
        val = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String writerNS, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(writerNS, elementName, null);
        resolver.setAttributeValue("val",
                com.aspose.slides.ms.System.Xml.XmlConvert.toString(val));

        resolver.endElement();
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // skip stops a further readNext from passing over the node that xmlReader.skip() left the
        // reader on.
        while (skip || xmlReader.readNext()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.isEqual(xmlReader.getName(), qname))
                break;

            if (xmlReader.getNodeType() == 1) {
                // No case matches, so every child element, even one named val, is skipped together
                // with its subtree.
                switch (VAL_KEYS.indexOf(xmlReader.getName())) {
                    default:
                        xmlReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;

            boolean resolved = true;
            switch (VAL_KEYS.indexOf(xmlReader.getAttributeLocalName())) {
                case 0:
                    val = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt(xmlReader.getAttributeValue());
                    break;
                default:
                    resolved = false;
            }

            // not matched by local name: retry with the name resolved by the base class
            if (!resolved) {
                switch (VAL_KEYS.indexOf(resolveName(xmlReader))) {
                    case 0:
                        val = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt(xmlReader.getAttributeValue());
                        break;
                    default:
                }
            }
        }

        // Moves back from the attribute to the element, so readContent's empty-element test looks
        // at the element itself.
        xmlReader.moveToElement();
    }

    public final int getVal() {
        return val;
    }

    public final void setVal(int value) {
        val = value;
    }

    private int val;

    private static final NameIndexMap VAL_KEYS = new NameIndexMap("val");
}
