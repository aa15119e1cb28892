/*
 * Holds four axis attributes (max, min, majorUnit and minorUnit) as text, exactly as read, and
 * writes back only those that are set. Reading visits the attributes and then skips every child
 * element; nothing is parsed as a number. The getters and setters expose each value, and null
 * means the attribute is absent.
 */
package com.aspose.slides.internal.odf;

public class ValueAxisData extends BaseElement {
    /**
     * All four values are kept as raw strings from the input and never converted, so whatever text
     * was read is written back unchanged.
     */
    private String max;
    private String min;
    private String majorUnit;
    private String minorUnit;

    /**
     * The position of each name gives its case number in readAttributes: max 0, min 1, majorUnit
     * 2, minorUnit 3.
     */
    private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("max", "min", "majorUnit", "minorUnit");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Skipping already moves past the child, so the flag keeps the loop from calling read()
        // and losing the next sibling.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        // None of the indexed names is treated as a child, so every child subtree
                        // is discarded.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean handled = true;
            // The name as written is matched first, and the name from resolveName is tried only
            // when that misses. Unknown attributes are ignored.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    max = reader.getValue();
                    break;
                case 1:
                    min = reader.getValue();
                    break;
                case 2:
                    majorUnit = reader.getValue();
                    break;
                case 3:
                    minorUnit = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }

            if (handled == false) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        max = reader.getValue();
                        break;
                    case 1:
                        min = reader.getValue();
                        break;
                    case 2:
                        majorUnit = reader.getValue();
                        break;
                    case 3:
                        minorUnit = reader.getValue();
                        break;
                }
            }
        }
        // Returns the reader to the element so that readContent's empty test and end-tag check
        // apply to it.
        reader.moveToElement();
    }

    public ValueAxisData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ValueAxisData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // Each attribute is written only when its field is non-null. For example, if only max was
        // read, only max is written.
        if (max != null)
            resolver.setAttributeValue("max", max);

        if (min != null)
            resolver.setAttributeValue("min", min);

        if (majorUnit != null)
            resolver.setAttributeValue("majorUnit", majorUnit);

        if (minorUnit != null)
            resolver.setAttributeValue("minorUnit", minorUnit);

        resolver.endElement();
    }

    public final String getMax() {
        return max;
    }

    /**
     * Passing null here removes max from the next writeXml output; the other setters work the same
     * way.
     */
    public final void setMax(String value) {
        max = value;
    }

    public final String getMin() {
        return min;
    }

    public final void setMin(String value) {
        min = value;
    }

    public final String getMajorUnit() {
        return majorUnit;
    }

    public final void setMajorUnit(String value) {
        majorUnit = value;
    }

    public final String getMinorUnit() {
        return minorUnit;
    }

    public final void setMinorUnit(String value) {
        minorUnit = value;
    }

}
