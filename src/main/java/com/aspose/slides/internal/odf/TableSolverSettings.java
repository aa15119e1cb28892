/*
 * Reads and writes an element holding solver settings for a table through three attributes: a
 * status code, an unsigned step count and a maximum difference. readContent reads the attributes
 * through readAttributes and skips every child node up to the matching end tag. setDefaults sets
 * disabled status, 100 steps and 0.001 as the maximum difference. writeXml leaves out any
 * attribute still equal to these values, so a default object writes an element with no attributes.
 */
package com.aspose.slides.internal.odf;

public class TableSolverSettings extends com.aspose.slides.internal.odf.ElementBase {
    private int status;
    private long steps;
    private double maximumDifference;

    /**
     * Worked out at class load from the text disable, and used both as the default status and as
     * the value writeXml leaves out.
     */
    public static final int STATUS_DISABLED = StatusCodes.fromString("disable");

    /**
     * Index positions 0, 1 and 2 select status, steps and maximum difference in both switches
     * below.
     */
    private static final com.aspose.slides.internal.util.NameIndex KNOWN_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("table:status", "table:steps", "table:maximum-difference");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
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
            // Only a default branch, so any child element is skipped with its subtree, and the
            // flag prevents an extra read past the node the skip lands on.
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
                    status = StatusCodes.fromString(xmlReader.getAttributeValue());
                    flag = true;
                    break;
                case 1:
                    // The mask stores the parsed count as a non-negative value in the 0 to
                    // 4294967295 range.
                    steps = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
                    flag = true;
                    break;
                case 2:
                    // Parsed with parseDoubleValue; writeXml formats it back with
                    // XmlNumberConverter.format.
                    maximumDifference = parseDoubleValue(xmlReader.getAttributeValue());
                    flag = true;
                    break;
            }

            if (!flag) {
                // Tried only when the local-name lookup found no entry; a name that matches
                // neither form leaves the field untouched.
                switch (KNOWN_ATTRIBUTES.indexOf(resolveName(xmlReader))) {
                case 0:
                    status = StatusCodes.fromString(xmlReader.getAttributeValue());
                    break;
                case 1:
                    steps = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 2:
                    maximumDifference = parseDoubleValue(xmlReader.getAttributeValue());
                    break;
                }
            }
        }
        xmlReader.moveToElement();
    }

    public TableSolverSettings(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public TableSolverSettings() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These three values are exactly the ones writeXml compares against, so a round trip of
        // default settings writes no attributes.
        status = STATUS_DISABLED;
        steps = 100L;
        maximumDifference = 0.001;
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
        if (status != STATUS_DISABLED) {
            relationshipResolver.setAttributeValue("table:status", StatusCodes.toString(status));
        }
        // Compared on the low 32 bits; a steps value of 100 is omitted, and reading the element
        // back restores it through the default.
        if ((steps & 0xFFFFFFFFL) != 100L) {
            relationshipResolver.setAttributeValue("table:steps", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(steps));
        }
        // An exact double comparison, so only a value equal to the literal 0.001 is treated as the
        // default and left out.
        if (maximumDifference != 0.001) {
            relationshipResolver.setAttributeValue("table:maximum-difference", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(maximumDifference));
        }
        relationshipResolver.endElement();
    }

    public abstract static class AddDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }
}
