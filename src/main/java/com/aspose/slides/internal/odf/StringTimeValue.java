/*
 * Holds one time value as raw text and moves it between the val attribute and the value field
 * unchanged. parseAttributes copies val without conversion, readContent skips any child elements,
 * and writeXml writes the text back as it is. setDefaults assigns nothing, so value stays null
 * until it is read or set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Absolute time value ("tmAbs")
public class StringTimeValue extends BaseElement {
    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------------------------------------------

    // Value
    private String value;

    //--------------------------------------------------------------------------------------------------------------
    // ELEMENTS
    //--------------------------------------------------------------------------------------------------------------

    //This element has no children

    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTE KEYS
    //--------------------------------------------------------------------------------------------------------------

    private static final NameIndex elementKeys = new NameIndex(
        "val"
        );

    /**
     * Only val is recognised. Unlike the percentage form, the text is kept exactly as given, so no
     * number format is checked here.
     */
    private void parseAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped and are not taken as val.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            switch (elementKeys.indexOf(reader.getName())) {
                // The raw attribute text is stored without parsing; a repeated val keeps the last
                // one.
                case 0: value = reader.getValue(); break;
                default: found = false; break;
            }
            // resolveName supplies a second name to test when the written name is not val.
            if (!found) {
                switch (elementKeys.indexOf(resolveName(reader))) {
                    case 0: value = reader.getValue(); break;
                    default: break;
                }
            }
        }
        // Brings the reader back to the element so readContent can test whether it is empty.
        reader.moveToElement();
    }

    @Override
    protected void readContent(final XmlReader reader) {
        // Used to detect this element's end tag.
        final String startName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no content, so parsing ends after its attributes.
        if (reader.isEmptyElement()) {
            return;
        }
        // Reads children up to the matching end element (node type 15); unknown elements (node type 1) are skipped
        boolean failed = false;
        // After a skip, the reader is already on the next node, so read() is not called until that
        // node has been handled. The loop ends at end of file or at the end tag named startName.
        while ((failed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), startName))) {
            failed = false;
            if (reader.getNodeType() == 1) {
                // No element names are known here, so every child is skipped.
                switch (elementKeys.indexOf(reader.getLocalName())) {
                    default:
                        // unknown or not supported element, skipping
                        reader.skip();
                        failed = true;
                        break;
                }
            }
        }

    }

    //--------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR (s)
    //--------------------------------------------------------------------------------------------------------------

    public StringTimeValue(final XmlReader reader) {
        // Fills value from the element under the reader, through the base class readFrom.
        readFrom(reader);
    }

    public StringTimeValue() {
        // Builds an instance without XML, through the base class initialize.
        initialize();
    }

    //--------------------------------------------------------------------------------------------------------------
    // INITIALIZATION
    //--------------------------------------------------------------------------------------------------------------

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    //--------------------------------------------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------------------------------------------

    @Override
    public void writeXml(final String localName, final RelationshipUriResolver writer, final String ns) {
        writer.addRelationship(localName, ns, null);
        // The stored text is written as it is, so whatever was read comes back unchanged.
        writer.setAttributeValue("val", value);
        writer.writeEndElement();
    }

    public final String getValue() {
        return value;
    }

    /**
     * No validation is done; writeXml writes this string exactly as given.
     */
    public final void setValue(String value) {
        this.value = value;
    }

}
