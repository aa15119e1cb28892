/*
 * Holds one integer taken from the `val` attribute of an element, and writes it back as that
 * single attribute. Loading reads the attributes first, then skips every child element. If no
 * `val` attribute is found the value stays 0, which `setDefaults` also assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValElementData extends ElementBase {
    private int value;

    @Override
    protected void readContent(XmlReader reader) {

        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }


        boolean flag = false;
        // node type 15 is the end element, 1 a start element
        while ((flag && !reader.isEof() || reader.moveNext()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName))) {
            flag = false;
            if (reader.getNodeType() != 1) {
                continue;
            }

            // `attributeNames` supplies no case in this switch, so every child element, even one
            // named `val`, is skipped.
            switch (attributeNames.indexOf(reader.getName())) {
                default:
                    reader.skip();
                    flag = true;
                    break;
            }
        }
    }

    private static final NameIndex attributeNames = new NameIndex("val");

    private void readAttributes(XmlReader reader) {

        while (reader.moveToNextAttribute()) {

            // Namespace declarations are not data attributes and are ignored.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // Local name test
            boolean flag = true;

            // The bare local name is tried first. If it is not `val`, the name returned by
            // `resolveName` gets a second try below.
            switch (attributeNames.indexOf(reader.getLocalName())) {
                case 0:
                    value = AttributeValueConverter2.parse(reader.getValue());
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        value = AttributeValueConverter2.parse(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so the `isEmptyElement`
        // check and the child loop in `readContent` start from the element.
        reader.moveToElement();
    }


    public ValElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ValElementData() {
        initialize();
    }


    @Override
    protected void setDefaults() {
        value = 0;

    }


    @Override
    protected void initDelegates() {


    }


    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Unlike the chart-space writer, this writer uses the caller's prefix and declares no
        // namespace. Only the `val` attribute is written, with 0 written when nothing was set.
        resolver.addRelationship(prefix, name, null);
        resolver.setAttributeValue("val", AttributeValueConverter2.format(value));
        resolver.finishElement();
    }


    public static abstract class ValueGetter extends com.aspose.slides.ms.System.ConversionBase {
    }


    public static abstract class ValueSetter extends com.aspose.slides.ms.System.ConversionBase {
    }

}
