/*
 * Holds one integer attribute, val, for a chart XML element, parsing and formatting it with
 * ErrBarTypeConverter. readContent reads the attributes first, then skips every child up to the
 * element's own end tag. writeElement writes val back only when it differs from DEFAULT_VAL.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CrossBetweenData extends BaseElement {

    private int val;
    /**
     * Parsed once from "both" when the class loads. writeElement compares val against it, so a val
     * equal to this default is written as no attribute at all.
     */
    public static final int DEFAULT_VAL = ErrBarTypeConverter.parse("both");
    private static final NameIndex attributeNames = new NameIndex("val");

    @Override
    protected void readContent(XmlReader xmlReader) {
        final String name = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement()) {
            return;
        }

        // skip() leaves the reader on the node after the skipped subtree. While this flag is set,
        // the loop condition tests only isEof and does not call read() again, so that node is not
        // passed over.
        boolean importCalled = false;
        // node type 15 with this element's name is its closing tag
        while ((importCalled && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !Strings.areEqual(xmlReader.getLocalName(), name))) {

            importCalled = false;
            if (xmlReader.getNodeType() == 1) {
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {

                // The switch has no cases, so every child element is skipped whole, even one named
                // val.
                default: {
                    xmlReader.skip();
                    importCalled = true;
                    break;
                }
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }

            boolean useDelegates = true;
            // The qualified name is tried first. Any attribute it does not match falls through to
            // the lookup on resolveName below.
            switch (attributeNames.indexOf(xmlReader.getName())) {

            case 0: {
                val = ErrBarTypeConverter.parse(xmlReader.getValue());
                break;
                                               }
            default: {
                useDelegates = false;
                break;
                     }
            }

            if (!useDelegates) {
                switch (attributeNames.indexOf(resolveName(xmlReader))) {

                case 0: {
                    val = ErrBarTypeConverter.parse(xmlReader.getValue());
                    break;
                                                   }
                }
            }
        }

        // Moves the reader from its last attribute back to the element node, so the isEmptyElement
        // check in readContent tests the element itself.
        xmlReader.moveToElement();
    }

    public CrossBetweenData(XmlReader r) {
        readFrom(r);
    }

    public CrossBetweenData() {
        initialize();
    }

    @Override
    protected void initChildren() {
        val = DEFAULT_VAL;
    }

    @Override
    protected void createDelegates() {}

    @Override
    protected void setDefaults() {}

    @Override
    public void writeElement(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        // For example, a val parsed from "both" equals DEFAULT_VAL and produces no val attribute.
        if (val != DEFAULT_VAL) {
            writer.setAttributeValue("val", ErrBarTypeConverter.format(val));
        }

        writer.writeEndElement();
    }

    public final int getVal() {
        return val;
    }

    public final void setVal(int value) {
        val = value;
    }
}
