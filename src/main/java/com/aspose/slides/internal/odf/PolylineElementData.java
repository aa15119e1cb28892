/*
 * Holds the recreate-on-edit flag, width, height, viewBox and points attributes of an ODF polyline
 * element, reading them from an XmlReader and writing them back through a RelationshipUriResolver.
 * parseChildren parses the attributes and then skips every child element, so only attributes are
 * kept when the element is read and written again. The NameIndex order fixes the case labels in
 * both attribute switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PolylineElementData extends ElementBase {
    // attributes
    private boolean recreateOnEdit;
    private String width;
    private String height;
    private String viewBox;
    private String points;

    /**
     * The switch has only a default, so each child element is skipped with its subtree, and the
     * loop ends at the type 15 node named like this element.
     */
    @Override
    protected void parseChildren(XmlReader reader) {
        boolean isEmpty = false;
        // Taken before parseAttributes moves the reader onto attributes, where getLocalName would
        // give an attribute's name.
        String end = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // after skip() the reader already stands on the next node, so no read() is needed then
        while ((isEmpty && !reader.isEOF() || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), end))) {
            isEmpty = false;
            if (reader.getNodeType() == 1) {
                switch (attributeIndex.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        isEmpty = true;
                }
            }
        }
    }

    /**
     * Looks each non-xmlns attribute up by its qualified name and, if that misses, by the name
     * resolveName returns; attributes matching neither are dropped.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean parsed = true;
            switch (attributeIndex.indexOf(reader.getName())) {
                case 0: {
                    recreateOnEdit = XmlNumberConverter.toBoolean(reader.getValue());
                }
                break;
                case 1: {
                    width = reader.getValue();
                }
                break;
                case 2: {
                    height = reader.getValue();
                }
                break;
                case 3: {
                    viewBox = reader.getValue();
                }
                break;
                case 4: {
                    points = reader.getValue();
                }
                break;
                default:
                    parsed = false;
            }

            // Same assignments as above for the resolved name; both switches have to stay in step.
            if (!parsed) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 0: {
                        recreateOnEdit = XmlNumberConverter.toBoolean(reader.getValue());
                    }
                    break;
                    case 1: {
                        width = reader.getValue();
                    }
                    break;
                    case 2: {
                        height = reader.getValue();
                    }
                    break;
                    case 3: {
                        viewBox = reader.getValue();
                    }
                    break;
                    case 4: {
                        points = reader.getValue();
                    }
                }
            }
        }
        // Returns the reader from the attributes to the element, so the isEmptyElement check in
        // parseChildren tests the element itself.
        reader.moveToElement();
    }

    public PolylineElementData(XmlReader reader) {
        readFrom(reader);
    }

    public PolylineElementData() {
        initialize();
    }

    /**
     * No absent markers are needed here: the boolean starts false and the strings start null.
     */
    @Override
    protected void resetFields() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void onParseEnd() {
    }

    /**
     * draw:recreate-on-edit is always written, as "false" when absent; svg:width and svg:height
     * only when set; svg:viewBox and draw:points are set unconditionally, even when their fields
     * are null.
     */
    @Override
    public void writeXml(String uri, RelationshipUriResolver relation, String elementName) {
        relation.addRelationship(uri, elementName, null);
        relation.setAttributeValue("draw:recreate-on-edit", recreateOnEdit ? "true" : "false");
        if (width != null)
            relation.setAttributeValue("svg:width", width);
        if (height != null)
            relation.setAttributeValue("svg:height", height);
        relation.setAttributeValue("svg:viewBox", viewBox);
        relation.setAttributeValue("draw:points", points);
        relation.setDefaults();
    }

    /**
     * Positions 0 to 4 are the case labels in parseAttributes; reordering entries changes which
     * field each attribute fills.
     */
    private static final NameIndex attributeIndex = new NameIndex("draw:recreate-on-edit", "svg:width", "svg:height",
            "svg:viewBox", "draw:points");
}
