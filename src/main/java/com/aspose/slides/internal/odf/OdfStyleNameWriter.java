/*
 * Reads and writes an element whose only data is an optional chart:style-name. readContent records
 * that attribute, ignoring namespace declarations and unknown attributes, and skips every child
 * element. writeXml emits the element again with the style name when one was read, and with no
 * attributes otherwise.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfStyleNameWriter extends ElementBase {
    /**
     * Raw style name text. Null means it was absent, and then writeXml emits the element with no
     * attributes.
     */
    private String styleName;

    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isSkipped = false;
        do {
            // After skip() the reader already sits past the skipped child, so read() is called
            // again only when reader.isSkipped() says so. Otherwise the node that follows would be
            // lost.
            if (!isSkipped || reader.isSkipped()) {
                if (!reader.read())
                    break;
            }
            isSkipped = false;
            if ((reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName)))
                break;
            if (reader.getNodeType() != 1)
                continue;
            // No case matches, so each child element is discarded by skip().
            switch (attributeNames.indexOf(reader.getName())) {
            }
            reader.skip();
            isSkipped = true;
        } while (true);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 0:
                    styleName = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                // Retry with the name from resolveName when the raw name did not match. Anything
                // else is ignored.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        styleName = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Puts the reader back on the element so the empty-element check in readContent refers to
        // the element.
        reader.moveToElement();
    }

    public OdfStyleNameWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfStyleNameWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {}

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        if (styleName != null)
            resolver.setAttributeValue("chart:style-name", styleName);
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("chart:style-name");
    }

    public static abstract class Setter extends ConversionBase {}

    public static abstract class Adder extends ConversionBase {}
}
