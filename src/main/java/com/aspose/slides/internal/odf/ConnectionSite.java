/*
 * Holds one connection site: an angle kept as the raw attribute string and a nested position
 * element. readContent first reads attributes, then walks the child elements and builds a
 * PositionElement from a "pos" child. writeContent emits "ang" and then the position as "a:pos".
 * One attributeTable serves both steps: index 0 for the child name, index 1 for the attribute.
 */
package com.aspose.slides.internal.odf;

// Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionSiteElementData
public class ConnectionSite extends BaseElement {
    /**
     * Stored exactly as read, with no parsing or range check, and written back unchanged.
     */
    private String angle;
    private PositionElement position;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean flag = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        label_continue:
        while ((flag && !reader.isEof() || reader.read()) && ((15 != reader.getNodeType()) || !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), name))) {
            flag = false;
            if (1 == reader.getNodeType()) {
                switch (attributeTable.getIndex(reader.getLocalName())) {
                    // The PositionElement constructor is handed the reader to consume the child,
                    // so the loop continues without skip() and with flag false, letting read()
                    // move to the next node.
                    case 0:
                        position = new PositionElement(reader);
                        continue label_continue;
                }
                reader.skip();
                flag = true;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        label_continue:
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // The name as written is tried first; only when it matches nothing does the second
            // switch retry with the name from resolveName.
            switch (attributeTable.getIndex(reader.getName())) {
                case 1:
                    angle = reader.getValue();
                    continue label_continue;
            }
            switch (attributeTable.getIndex(resolveName(reader))) {
                case 1:
                    angle = reader.getValue();
                    break;
            }
        }

        // Returns the reader from the last attribute to the element node, which readContent needs
        // before it calls isEmptyElement.
        reader.moveToElement();
    }

    public ConnectionSite(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ConnectionSite() {
        initialize();
    }

    @Override
    protected void initFields() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void resetChildren() {
        // Gives a default-built object a position, so getPosition and writeContent have one
        // without a parsed "pos" child.
        position = new PositionElement();
    }

    @Override
    public void writeContent(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relXmlWriter, String elementName) {
        relXmlWriter.addRelationship(prefix, elementName, null);

        relXmlWriter.setAttributeValue("ang", angle);

        position.writeContent("a", relXmlWriter, "pos");

        relXmlWriter.endElement();
    }

    public abstract static class PositionFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract ConnectionSite create();
    }

    public abstract static class PositionAppender extends com.aspose.slides.ms.System.ConversionBase {
    }

    public final String getAngle() {
        return angle;
    }

    public final void setAngle(String value) {
        angle = value;
    }

    public final PositionElement getPosition() {
        return position;
    }

    /**
     * A child named "ang" or an attribute named "pos" matches neither switch and is ignored.
     */
    private static final com.aspose.slides.internal.events2.NameIndex attributeTable = new com.aspose.slides.internal.events2.NameIndex("pos", "ang");
}
