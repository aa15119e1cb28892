/*
 * Models one custom property entry, a name and a relationship id, both taken from attributes.
 * readContent reads the attributes and skips any child elements up to the matching end tag.
 * writeXml writes both attributes back, first declaring the relationships namespace under prefix r
 * if the writer cannot yet resolve it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomProperty2 extends com.aspose.slides.internal.odf.ElementBase {
    private String name;
    /**
     * Value of the r:id attribute, written back under the same qualified name.
     */
    private String relationshipId;

    public abstract static class AppendCustomPrDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AddCustomPrDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * The second name includes the r prefix, so a direct match needs the attribute written exactly
     * as r:id.
     */
    private static final NameIndex key = new NameIndex("name", "r:id");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        boolean isEmpty = reader.isEmptyElement();

        if (isEmpty) {
            return;
        }

        boolean skipped = false;

        // After a skip the reader already stands on the next node
        for (; ((skipped) && (!reader.isEof())) || (reader.read()); ) {
            skipped = false;

            // Closing tag - break
            if ((reader.getNodeType() == 15) && (StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
                break;
            }

            if (reader.getNodeType() == 1) {
                int index = key.indexOf(reader.getLocalName());
                switch (index) {
                    default:
                        // No child element is recognised; each is skipped whole, and the loop
                        // continues from the node that skip leaves the reader on.
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean handled = false;
            int index = key.indexOf(reader.getName());
            switch (index) {
                case 0: //name
                    handled = true;
                    name = reader.getValue();
                    break;
                case 1: //r:id
                    handled = true;
                    relationshipId = reader.getValue();
                    break;
            }
            // Example: an attribute written as rel:id misses the first lookup, which compares the
            // full name, and is matched only if resolveName returns r:id.
            if (!handled) {
                int resolvedIndex = key.indexOf(resolveName(reader));
                switch (resolvedIndex) {
                    case 0: //name
                        name = reader.getValue();
                        break;
                    case 1: //r:id
                        relationshipId = reader.getValue();
                        break;
                }
            }
        }
        // Moves back from the attributes to the element so isEmptyElement in readContent tests the
        // element.
        reader.moveToElement();
    }

    public CustomProperty2(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public CustomProperty2() {
        super();
        initialize();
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
    public void writeXml(String ns, RelationshipUriResolver writer, String tagName) {
        writer.addRelationship(ns, tagName, null);
        writer.setAttributeValue("name", name);
        // Declaring the namespace before the r:id attribute keeps that prefix bound in the output;
        // when the URI already resolves, no second declaration is added.
        if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            writer.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        writer.setAttributeValue("r:id", relationshipId);
        writer.writeEndElement();
    }
}
