/*
 * Stores one time value as a float percentage and converts it to and from the val attribute.
 * parseAttributes accepts two textual forms of val and turns both into the same percentage scale,
 * then readContent skips any child elements. writeXml picks the output form from the writer's
 * mapUris flag: either percent text or a whole number scaled back by 1000. setDefaults leaves the
 * value as NaN until a value is read or set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeExtensions;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Percentage time value ("tmPct")
public class FloatTimeValue extends BaseElement {
    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------------------------------------------

    // Value
    private float value;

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

    // A value ending with '%' is taken as is, any other value is divided by 1000
    private void parseAttributes(final XmlReader reader) {
        // Only val is recognised. Other attributes leave value unchanged, and if val appears twice
        // the last one wins.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                // Namespace declarations are not time data and are skipped.
                continue;
            }
            boolean found = true;
            switch (elementKeys.indexOf(reader.getName())) {
                // For example, "25%" has its last character dropped and "25" is parsed to 25.0.
                // "25000" goes through toUInt32, and 25000 / 1000.0f gives 25.0. The float divisor
                // keeps the fraction, so "1500" becomes 1.5 and not 1.
                case 0: value = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.parseNumber(StringExtensions.substring(reader.getValue(), 0, reader.getValue().length() - 1)) : XmlNumberConverter.toUInt32(reader.getValue()) / 1000.0f; break;
                default: found = false; break;
            }
            if (!found) {
                // The same conversion is used when only the name returned by resolveName matches
                // val.
                switch (elementKeys.indexOf(resolveName(reader))) {
                    case 0: value = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float)XmlNumberConverter.parseNumber(StringExtensions.substring(reader.getValue(), 0, reader.getValue().length() - 1)) : XmlNumberConverter.toUInt32(reader.getValue()) / 1000.0f; break;
                    default: break;
                }
            }
        }
        // Goes back to the element so readContent can test isEmptyElement on it and not on the
        // last attribute.
        reader.moveToElement();
    }

    @Override
    protected void readContent(final XmlReader reader) {
        // Holds the element's own name so the loop can recognise its end tag.
        final String startName = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing tag has no content and no end tag, so reading stops here.
        if (reader.isEmptyElement()) {
            return;
        }
        // Reads children up to the matching end element (node type 15); unknown elements (node type 1) are skipped
        boolean failed = false;
        // After a skip the reader is already on the next node, so read() is not called again until
        // that node has been looked at. The loop ends at end of file or at the end tag named
        // startName.
        while ((failed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), startName))) {
            failed = false;
            if (reader.getNodeType() == 1) {
                // With only the val attribute in elementKeys and no case labels, every child
                // element is skipped.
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

    public FloatTimeValue(final XmlReader reader) {
        // Fills value from the element under the reader, through the base class readFrom.
        readFrom(reader);
    }

    public FloatTimeValue() {
        // Builds an instance without XML, through the base class initialize.
        initialize();
    }

    //--------------------------------------------------------------------------------------------------------------
    // INITIALIZATION
    //--------------------------------------------------------------------------------------------------------------

    @Override
    protected void setDefaults() {
        // NaN marks a value that has not been read or set yet.
        value = Float.NaN;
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
        // With mapUris set, the percentage is written in its '%' form; for example, 25.0 becomes
        // the text of formatFloat(25.0) followed by "%".
        if (writer.mapUris) {
            writer.setAttributeValue("val", StringExtensions.concat(XmlNumberConverter.formatFloat(value), "%"));
        } else {
            // Otherwise the value goes back to thousandths: 25.0 * 1000 = 25000, which is rounded
            // by MathHelper.round and passed through roundTo with 14 before formatting. The result
            // is the form parseAttributes divides by 1000.
            writer.setAttributeValue("val", XmlNumberConverter.formatNumber(TypeExtensions.roundTo(MathHelper.round(value * 1000), 14)));
        }
        // Closes the element that addRelationship opened above.
        writer.writeEndElement();
    }

    public final float getValue() {
        return value;
    }

    /**
     * No range check is made; writeXml writes whatever float is stored here.
     */
    public final void setValue(float value) {
        this.value = value;
    }

}
