/*
 * Reads and writes an element whose only data is the spid attribute, kept as the raw string.
 * parseAttributes matches spid first by local name and then by resolveName, and readContent skips
 * every child element. writeXml writes spid back exactly as stored.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeIdElement extends ElementBase {
    private String shapeId;

    /**
     * The one key, spid at index 0, serves the attribute lookup; child names are looked up too,
     * but no case handles them.
     */
    private static final NameIndex attributeKeys = new NameIndex("spid");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip so that hasMoreNodes is not called on the pass that follows it.
        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean flag = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:	// spid
                    // Stored as read, with no trimming or parsing; if spid occurs more than once,
                    // the last value wins.
                    shapeId = reader.getAttributeValue();
                    break;
                default:
                    flag = false;
                    break;
            }

            if (flag)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 0:	// spid
                    shapeId = reader.getAttributeValue();
                    break;
            }
        }
        // Returns the reader to the element node before readContent calls isEmptyElement.
        reader.moveToElement();
    }

    public ShapeIdElement(XmlReader reader) {
        readFrom(reader);
    }

    public ShapeIdElement() {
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
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        // Written unconditionally, whatever shapeId holds.
        root.setAttributeValue("spid", shapeId);
        root.endElement();
    }
}
