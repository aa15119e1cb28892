/*
 * Reads and writes an element describing a label range through three attributes: two cell range
 * address strings and an orientation. readContent takes the attributes through readAttributes and
 * then skips every child node up to the matching end tag. The orientation travels as a string in
 * XML and is held as an int code converted by OrientationCodes in both directions. LabelRanges
 * builds one of these per child it reads and writes each back out.
 */
package com.aspose.slides.internal.odf;

public class LabelRange extends com.aspose.slides.internal.odf.ElementBase {
    private java.lang.String labelCellRangeAddress;
    private java.lang.String dataCellRangeAddress;
    private int orientation;

    /**
     * Index positions 0, 1 and 2 select the label address, the data address and the orientation in
     * both switches of readAttributes.
     */
    private static final com.aspose.slides.internal.util.NameIndex KNOWN_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("table:label-cell-range-address", "table:data-cell-range-address", "table:orientation");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        // Taken before the attribute walk so that the loop below can match this element's own end
        // tag.
        java.lang.String localName = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) return;

        boolean eofOnSkip = false;
        // after a skip the reader already stands on the next node; 15 = end element, 1 = element
        while ((eofOnSkip || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equalStrings(xmlReader.getName(), localName))) {
            eofOnSkip = false;
            if (xmlReader.getNodeType() != 1) continue;
            // Only a default branch exists, so each child element is skipped whole and the flag
            // stops the next test from reading past the node the skip lands on.
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getName())) {
            default:
                xmlReader.skip();
                eofOnSkip = true;
                break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            boolean flag = false;
            //skip namespace attributes
            if ("xmlns".equals(xmlReader.getAttributeName())) continue;
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getAttributeLocalName())) {
                case 0:
                    labelCellRangeAddress = xmlReader.getAttributeValue();
                    flag = true;
                    break;
                case 1:
                    dataCellRangeAddress = xmlReader.getAttributeValue();
                    flag = true;
                    break;
                case 2:
                    // The text value is turned into the int code here; writeXml turns it back with
                    // OrientationCodes.toString.
                    orientation = OrientationCodes.fromString(xmlReader.getAttributeValue());
                    flag = true;
                    break;
            }

            if (!flag) {
                // Fallback for names whose local form found no entry: the resolveName result is
                // looked up in the same index, and a miss leaves the field as it was.
                switch (KNOWN_ATTRIBUTES.indexOf(resolveName(xmlReader))) {
                case 0:
                    labelCellRangeAddress = xmlReader.getAttributeValue();
                    break;
                case 1:
                    dataCellRangeAddress = xmlReader.getAttributeValue();
                    break;
                case 2:
                    orientation = OrientationCodes.fromString(xmlReader.getAttributeValue());
                    break;
                }
            }
        }
        // Puts the reader back on the element so that isEmptyElement in readContent tests the
        // element itself.
        xmlReader.moveToElement();
    }

    public LabelRange(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public LabelRange() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Orientation code 0 is the starting value when the attribute never appears.
        orientation = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relationshipResolver, java.lang.String localName) {
        relationshipResolver.addRelationship(prefix, localName, null);
        // Unlike the optional attributes of other elements, all three are written every time,
        // including an orientation still at its default and address strings that were never set.
        relationshipResolver.setAttributeValue("table:label-cell-range-address", labelCellRangeAddress);
        relationshipResolver.setAttributeValue("table:data-cell-range-address", dataCellRangeAddress);
        relationshipResolver.setAttributeValue("table:orientation", OrientationCodes.toString(orientation));
        relationshipResolver.endElement();
    }

    public abstract static class AddRangeDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }

    public abstract static class AppendRangeDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }
}
