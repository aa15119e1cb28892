/*
 * Holds a signature property made of Format and Value child elements. readContent reads each of
 * them as text, and writeXml writes them back under the mdssi prefix and the digital-signature
 * namespace. Attributes on the element itself are ignored, and the two strings are also reachable
 * through plain getters and setters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Signature property element with Format and Value child elements. */
public class SignatureProperty2 extends ElementBase {

    public static abstract class SignaturePropertyBase extends ConversionBase {
    }

    private String format;

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String value) {
        format = value;
    }

    private String value;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public SignatureProperty2(XmlReader reader) {
        readFrom(reader);
    }

    public SignatureProperty2() {
        initialize();
    }

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an element end
        boolean hasRead = false;
        while ((hasRead && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(),
                parentName))) {
            hasRead = false;
            switch (reader.getNodeType()) {
                case 1: {
                    // knownAttributes holds child element names here, matched by local name; other
                    // children are skipped, and a second Format or Value replaces the first.
                    int index = knownAttributes.indexOf(reader.getLocalName());
                    switch (index) {
                        case kFormat:
                            // readText gives the text at the current position; when the child is
                            // not self-closing, reading continues and each further piece is
                            // appended until the reader stands on an end node, so text split over
                            // several nodes is joined into one string.
                            format = reader.readText();
                            if (!reader.isEmptyElement()) {
                                while (reader.getNodeType() != 15) {
                                    reader.read();
                                    format = com.aspose.slides.ms.System.StringHelper.concat(format, reader.readText());
                                }
                            }
                            break;
                        case kValue:
                            value = reader.readText();
                            if (!reader.isEmptyElement()) {
                                while (reader.getNodeType() != 15) {
                                    reader.read();
                                    value = com.aspose.slides.ms.System.StringHelper.concat(value, reader.readText());
                                }
                            }
                            break;
                        default: {
                            reader.skip();
                            hasRead = true;
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    private static final NameIndex knownAttributes = new NameIndex(

            "Format", // 0
            "Value"); // 1

    private static final int kFormat = 0;
    private static final int kValue = 1;

    /**
     * Empty: attributes on this element are neither stored nor written.
     */
    private void readAttributes(XmlReader reader) {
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        // The prefix argument is not used; the element is written with the mdssi prefix and its
        // namespace.
        writer.addRelationship("mdssi", name, "http://schemas.openxmlformats.org/package/2006/digital-signature");
        // Each string goes out as its own child element, in the fixed order Format then Value.
        writeStringElement("mdssi", writer, "Format", format, false);
        writeStringElement("mdssi", writer, "Value", value, false);
        writer.endElement();
    }

    public static abstract class SignaturePropertyFactory extends ConversionBase {
        public abstract SignatureProperty2 create();
    }
}
