/*
 * Holds one enumerated value carried in the val attribute of a *Val element, stored as the int
 * produced by EnumValueConverter. Reading takes val from the attributes and skips every child
 * element. The default value, and the value left out on write, are both ZERO, the parsed form of
 * "zero".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents the &lt;*Val&gt; type.
 */
public class EnumValueElement extends ElementDataBase {

    /**
     * Instance enum value
     */
    private int enumValue;

    /**
     * Computed once at class load from the name "zero", so comparisons use the same int the
     * converter returns for that name.
     */
    public static final int ZERO = EnumValueConverter.parse("zero");

    /**
     * Lists only val. readContent has no case for it, so every child element, one named val
     * included, falls to default and is skipped.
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
                    && StringUtil.areEqual(reader.getLocalName(),
                            elementWrapperName)) {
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

            // The raw attribute name is tried first. If it is not val, the name from resolveName
            // is tried, and an attribute matching neither is ignored.
            switch (attrTable.indexOf(reader.getName())) {
                case 0:
                    setEnumValue(
                            EnumValueConverter.parse(reader.getValue()));
                    break;
                default:
                    unresolvedAttribute = true;
                    break;
            }

            if (unresolvedAttribute) {
                switch (attrTable
                        .indexOf(resolveName(reader))) {
                    case 0:
                        setEnumValue(
                                EnumValueConverter.parse(reader.getValue()));
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element, so readContent's
        // isEmptyElement check applies to the element itself.
        reader.moveToElement();
    }

    public EnumValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public EnumValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // New instances start at ZERO, the value writeXml leaves out.
        setEnumValue(ZERO);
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

        // A value equal to ZERO is written without val; for example, an element read from
        // val="zero" is written back as an empty tag.
        if (enumValue != ZERO) {
            writer.setAttributeValue("val",
                    EnumValueConverter.format(enumValue));
        }

        writer.writeEndElement();
    }

    /**
     * Instance enum value
     */
    public final int getEnumValue() {
        return enumValue;
    }

    /**
     * Instance enum value
     */
    public final void setEnumValue(int value) {
        enumValue = value;
    }

    /**
     * Delegate for reading an {@link EnumValueElement}.
     */
    public abstract static class EnumValueReader
            extends
            ConversionBase {
    }

    /**
     * Delegate that creates an {@link EnumValueElement}.
     */
    public abstract static class EnumValueFactory
            extends
            ConversionBase {
        public abstract EnumValueElement createElement();
    }
}
