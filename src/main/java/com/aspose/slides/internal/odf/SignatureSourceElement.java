/*
 * Holds a signature source element. readAttributes takes its SourceId attribute, and readContent
 * takes the single text value inside it. writeXml writes both back under the mdssi prefix and the
 * digital-signature namespace.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Signature source element with a SourceId attribute and a text value. */
public class SignatureSourceElement extends ElementBase {

    public static abstract class SignatureSourceElementBase extends ConversionBase {
    }

    private String sourceId;

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String value) {
        sourceId = value;
    }

    /**
     * Set only by readContent and written by writeXml; no accessor exposes it.
     */
    private String signatureValue;

    public SignatureSourceElement(XmlReader reader) {
        readFrom(reader);
    }

    public SignatureSourceElement() {
        initialize();
    }

    @Override
    protected void readContent(XmlReader reader) {
        reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Only the first node after the start tag is read, so the value is that node's text;
        // anything after it is not gathered.
        reader.read();
        signatureValue = reader.getValue();
    }

    private static final NameIndex knownAttributes = new NameIndex(

            "SourceId"); // 0

    private static final int kSourceId = 0;

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {

            if ("xmlns".equals(reader.getAttributePrefix())) continue;

            boolean matched = true;
            switch (knownAttributes.indexOf(reader.getAttributeName())) {
                case kSourceId:
                    sourceId = reader.getValue();
                    break;
                default:
                    matched = false;
                    break;
            }
            // The name given by resolveName is tried when the raw attribute name is not SourceId.
            if (!matched) {
                switch (knownAttributes.indexOf(resolveName(reader))) {
                    case kSourceId:
                        sourceId = reader.getValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element so readContent can test isEmptyElement and read its
        // content.
        reader.moveToElement();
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
        writer.addRelationship("mdssi", name, "http://schemas.openxmlformats.org/package/2006/digital-signature");
        // SourceId and the text are written whether or not a value was read.
        writer.setAttributeValue("SourceId", sourceId);
        writer.writeText(signatureValue);
        writer.endElement();
    }

    public static abstract class SignatureSourceElementFactory extends ConversionBase {
        public abstract SignatureSourceElement create();
    }
}
