/*
 * Holds one category entry with a string type and an unsigned 32-bit priority. Reading takes the
 * type and pri attributes, then steps over every child node up to the end tag with the same name,
 * since no child name is handled. Writing opens the element, always sets both type and pri, and
 * closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

/**
 * Category Type
 */
public class CategoryElement extends ElementBase {
    private String type;
    public final String getType() {
        return type;
    }

    /**
     * Kept as a long so the whole unsigned 32-bit range fits; it stays 0 when no pri attribute is
     * read, since setDefaults assigns nothing.
     */
    private long priority;
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        int skipped = 0;
        String name = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node
        while ((skipped != 0) || (reader.moveToNextNode())) {
            skipped = 0;
            if (reader.getNodeType() == 15) { // end element
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(),name)) {
                    return;
                }
            }
            else if (reader.getNodeType() == 1) { // element
                // cat_index holds attribute names and this switch has only a default branch, so
                // each child element, whatever its name, is skipped.
                switch (cat_index.indexOf(reader.getName())) {
                    default:
                        // Skip unknown elements
                        reader.skip();
                        skipped = 1;
                        break;

                }

            }
        }

    }



    // CT_CategoryElementData Attributes
    private static final com.aspose.slides.internal.helpers.NameIndex cat_index = new com.aspose.slides.internal.helpers.NameIndex(
        new String[]
        {
            "type",
            "pri"

        });

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            attributeName = reader.getAttributeName();

            // Only the bare xmlns attribute is passed over here; a prefixed declaration such as
            // xmlns:dgm goes on to the name lookup.
            if ("xmlns".equals(attributeName)) {
                continue;
            }

            boolean attributeWasSet = true;

            // Matches on the local name first; when that misses, the name from resolveName is
            // tried below against the same two cases, and an attribute matching neither is
            // ignored.
            switch (cat_index.indexOf(reader.getAttributeLocalName())) {

                case 0:
                    type = reader.getAttributeValue();

                    continue;

                case 1:
                    // The mask keeps the low 32 bits: an input of 4294967297 becomes 1, while
                    // 4294967295 stays as it is.
                    priority = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedLong(reader.getAttributeValue()) & 0xffffffffL;

                    continue;

                default:
                    attributeWasSet = false;
                    break;
            }

            if (!attributeWasSet) {
                switch (cat_index.indexOf(resolveName(reader))) {

                    case 0:
                        type = reader.getAttributeValue();

                        continue;

                    case 1:
                        priority = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedLong(reader.getAttributeValue()) & 0xffffffffL;

                        continue;

                    default:
                        break;
                }

            }

        }
        // Returns the reader from the last attribute to the element, so the isEmptyElement check
        // and the child loop in readContent start from the element node.
        reader.moveToElement();
    }

    // CT_CategoryElementData Constructors

    public CategoryElement(com.aspose.slides.ms.System.Xml.XmlReader encodedResource) {
        readFrom(encodedResource);

    }

    public CategoryElement() {

        initialize();

    }

    // CT_CategoryElementData Default Values

    @Override
    protected void setDefaults() {}

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    // element writer

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        writer.addRelationship(ns, name, null);

        // Fill the structure

        writer.setAttributeValue("type", type);

        // pri is written on every call, as 0 when none was read.
        writer.setAttributeValue("pri", com.aspose.slides.ms.System.Xml.XmlNumberConverter
            .formatUnsignedLong(priority));

        writer.writeEndElement();
    }

    public abstract static class AddDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }
}
