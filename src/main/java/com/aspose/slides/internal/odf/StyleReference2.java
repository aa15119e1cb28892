/*
 * Holds a reference as two unsigned 32-bit numbers, read from the "id" and "idx" attributes and
 * written back to them. Child elements are not kept: reading skips every one until the matching
 * end tag.
 */
package com.aspose.slides.internal.odf;

public class StyleReference2 extends BaseElement {
    /**
     * Unsigned 32-bit value held in a long; it starts at 0, stays 0 when "id" is absent, and is
     * written either way.
     */
    private long referenceId;
    /**
     * Same range and default as referenceId, for the "idx" attribute.
     */
    private long referenceIndex;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean flag = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((flag && !reader.isEof() || reader.read()) && ((15 != reader.getNodeType()) || !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), name))) {
            flag = false;
            if (1 == reader.getNodeType()) {
                // The switch has only a default branch, so every child is skipped, even one named
                // "id" or "idx".
                switch (attributeTable.getIndex(reader.getLocalName())) {
                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        label_continue:
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeTable.getIndex(reader.getName())) {
                case 0:
                    // The mask keeps only the low 32 bits as a non-negative long, so a result with
                    // the sign bit set, such as the int -1, becomes 4294967295 rather than a
                    // negative number.
                    referenceId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue label_continue;

                case 1:
                    referenceIndex = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue label_continue;
            }
            // Retried with resolveName only when the name as written matched neither entry.
            switch (attributeTable.getIndex(resolveName(reader))) {
                case 0:
                    referenceId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;

                case 1:
                    referenceIndex = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
            }
        }

        reader.moveToElement();
    }

    public StyleReference2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public StyleReference2() {
        initialize();
    }

    @Override
    protected void initFields() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void resetChildren() {
    }

    @Override
    public void writeContent(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relXmlWriter, String elementName) {
        relXmlWriter.addRelationship(prefix, elementName, null);

        // Both attributes are always written, so an object never given values still writes both
        // from 0.
        relXmlWriter.setAttributeValue("id", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromUInt32(referenceId));
        relXmlWriter.setAttributeValue("idx", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromUInt32(referenceIndex));

        relXmlWriter.endElement();
    }

    /**
     * ReferenceFactory declares create returning a StyleReference2; ReferenceAppender below
     * declares no method.
     */
    public abstract static class ReferenceFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract StyleReference2 create();
    }

    public abstract static class ReferenceAppender extends com.aspose.slides.ms.System.ConversionBase {
    }

    public final long getReferenceId() {
        return referenceId;
    }

    /**
     * The setters store the value without checks; a value outside 0 to 4294967295 is kept as given
     * and passed to fromUInt32 on write.
     */
    public final void setReferenceId(long value) {
        referenceId = value;
    }

    public final long getReferenceIndex() {
        return referenceIndex;
    }

    public final void setReferenceIndex(long value) {
        referenceIndex = value;
    }

    private static final com.aspose.slides.internal.events2.NameIndex attributeTable = new com.aspose.slides.internal.events2.NameIndex("id", "idx");
}
