/*
 * Holds an int carried in the val attribute of a *Val element, with a default of 100. Reading
 * parses val with XmlNumberConverter.toInt32 and skips every child element. Writing leaves val out
 * when the value is the default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents the &lt;*Val&gt; type.
 */
public class IntValueElement7 extends ElementDataBase {

    /**
     * int val
     */
    private int intValue;

    /**
     * Lists only val. readContent has no case for it, so every child element falls to default and
     * is skipped.
     */
    private static final NameIndex attrTable = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader) {
        String elementWrapperName = reader.getLocalName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean unresolvedElement = false;

        // After skip the reader already sits on the next node, so the flag bypasses read() once to
        // keep that node from being passed over.
        while ((unresolvedElement && !reader.isEof()) || reader.read()) {
            unresolvedElement = false;

            // 15: end element
            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), elementWrapperName)) {
                break; // end of element
            }

            switch (reader.getNodeType()) {
                default:
                    break;
                case 1: // element
                    switch (attrTable.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            unresolvedElement = true;
                            break;
                    }
                    break;
            }

        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Skip namespace definitions
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean unresolvedAttribute = false;

            // The raw attribute name is tried first, then the name from resolveName; an attribute
            // matching neither is ignored.
            switch (attrTable.indexOf(reader.getName())) {
                case 0:
                    // Parses the attribute text as an XML integer, so "250" becomes 250.
                    setIntValue(XmlNumberConverter
                            .toInt32(reader.getValue()));
                    break;
                default:
                    unresolvedAttribute = true;
                    break;
            }

            if (unresolvedAttribute) {
                switch (attrTable
                        .indexOf(resolveName(reader))) {
                    case 0:
                        setIntValue(XmlNumberConverter
                                .toInt32(reader.getValue()));
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns the reader to the element, so the isEmptyElement check in readContent tests the
        // element and not its last attribute.
        reader.moveToElement();
    }

    public IntValueElement7(XmlReader reader) {
        readFrom(reader);
    }

    public IntValueElement7() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // New instances start at 100, the value writeXml leaves out.
        setIntValue(100);
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String localName) {
        writer.addRelationship(prefix, localName, null);

        // the default value 100 is not written
        if ((intValue & 0xFFFF) != 100) {
            // For example, 250 is written as val="250", while the default 100 yields an element
            // with no val attribute.
            writer.setAttributeValue("val",
                    XmlNumberConverter.toString(intValue));
        }

        writer.writeEndElement();
    }

    /**
     * int val
     */
    public final int getIntValue() {
        return intValue;
    }

    /**
     * int val
     */
    public final void setIntValue(int value) {
        intValue = value;
    }

    /**
     * Delegate for reading an {@link IntValueElement7}.
     */
    public abstract static class IntValueReader
            extends
            ConversionBase {
    }

    /**
     * Delegate that creates an {@link IntValueElement7}.
     */
    public abstract static class IntValueFactory
            extends
            ConversionBase {
        public abstract IntValueElement7 createElement();
    }
}
