/*
 * Reads and writes an element whose only data is the v:ext attribute, held as an int through
 * ExtConverter. Child elements are skipped on reading and none are written, so only the attribute
 * survives a read and write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VmlExtension extends ElementBase {
    public static abstract class VmlExtensionBase extends ConversionBase {
    }

    /**
     * 0 stands for absent: setDefaults sets it and writeXml omits the attribute at 0, so an input
     * whose parsed value is 0 is written without v:ext.
     */
    private int extension;

    public VmlExtension(XmlReader reader) {
        readFrom(reader);
    }

    public VmlExtension() {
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
                    // Children are looked up by qualified name, but the switch has only a default
                    // case, so every child is skipped.
                    int index = knownAttributes.indexOf(reader.getName());
                    switch (index) {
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

            "v:ext"); // 0

    private static final int kVExt = 0;

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {

            if ("xmlns".equals(reader.getAttributePrefix())) continue;

            boolean matched = true;
            switch (knownAttributes.indexOf(reader.getAttributeName())) {
                case kVExt:
                    extension = ExtConverter.parse(reader.getValue());
                    break;
                default:
                    matched = false;
                    break;
            }
            if (!matched) {
                // The name given by resolveName gets a second lookup when the raw name is not
                // v:ext.
                switch (knownAttributes.indexOf(resolveName(reader))) {
                    case kVExt:
                        extension = ExtConverter.parse(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        extension = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        if (extension != 0) {
            writer.setAttributeValue("v:ext", ExtConverter.format(extension));
        }
        writer.endElement();
    }

    /**
     * Declares no create method, unlike the factories of the other elements here.
     */
    public static abstract class VmlExtensionFactory extends ConversionBase {
    }
}
