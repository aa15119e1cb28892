/*
 * Holds the attribute values of a cube element: two edge values, z-index, id, layer, style and
 * class names, presentation style and class names, and a transform. Every value except the z-index
 * is kept as the raw attribute string. readContent calls parseAttributes and then walks the
 * children only to skip them, so child content is never kept or written. writeXml writes each
 * string attribute only when it was set, and writes the z-index only when it differs from the
 * all-ones value placed by setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CubeElement extends ElementBase {
    private String minEdge;
    private String maxEdge;
    /**
     * An unsigned 32-bit value held in a long; 0xFFFFFFFF means no z-index was given.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;

    /**
     * The position in this table is the case number in both switches of parseAttributes, so
     * reordering entries means renumbering every case.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "dr3d:min-edge",
            "dr3d:max-edge",
            "draw:z-index",
            "draw:id",
            "draw:layer",
            "draw:style-name",
            "draw:class-names",
            "presentation:style-name",
            "presentation:class-names",
            "dr3d:transform"
    );

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attribute walk; the loop stops at a node of type 15 with this same
        // local name.
        String localName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean ignoreRead = false;
        // after a skipped element the reader already stands on the next node, so only EOF is checked then
        while ((ignoreRead && !reader.isEof()) || reader.read()) {
            ignoreRead = false;

            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), localName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // The table holds only attribute names, so no child matches a case; every child is
                // skipped together with its subtree and dropped.
                switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        ignoreRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean parsed = true;
            // Each attribute is matched first by its qualified name; on a miss the second switch
            // repeats the same assignments using the name from resolveName(reader).
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 0:
                    minEdge = reader.getValue();
                    break;
                case 1:
                    maxEdge = reader.getValue();
                    break;
                case 2:
                    // The mask keeps only the low 32 bits as a non-negative long, so a 32-bit
                    // result of -1 becomes 4294967295, while a value such as 3 stays 3.
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 3:
                    id = reader.getValue();
                    break;
                case 4:
                    layer = reader.getValue();
                    break;
                case 5:
                    styleName = reader.getValue();
                    break;
                case 6:
                    classNames = reader.getValue();
                    break;
                case 7:
                    presentationStyleName = reader.getValue();
                    break;
                case 8:
                    presentationClassNames = reader.getValue();
                    break;
                case 9:
                    transform = reader.getValue();
                    break;
                default:
                    parsed = false;
                    break;
            }

            if (!parsed) {
                switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                    case 0:
                        minEdge = reader.getValue();
                        break;
                    case 1:
                        maxEdge = reader.getValue();
                        break;
                    case 2:
                        zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 3:
                        id = reader.getValue();
                        break;
                    case 4:
                        layer = reader.getValue();
                        break;
                    case 5:
                        styleName = reader.getValue();
                        break;
                    case 6:
                        classNames = reader.getValue();
                        break;
                    case 7:
                        presentationStyleName = reader.getValue();
                        break;
                    case 8:
                        presentationClassNames = reader.getValue();
                        break;
                    case 9:
                        transform = reader.getValue();
                        break;
                }
            }
        }

        // Back to the element node, so isEmptyElement and the child loop in readContent see the
        // element rather than its last attribute.
        reader.moveToElement( );
    }

    public CubeElement(XmlReader reader) {
        readFrom(reader);
    }

    public CubeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The all-ones value marks the z-index as absent; writeXml leaves the attribute out while
        // it holds this value.
        zIndex = 0x00000000FFFFFFFFL;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver adder, String tagName) {
        // Attributes are written in the fixed order below, not in input order, and any attribute
        // that held null is left out.
        adder.addRelationship(prefix, tagName, null);
        if (minEdge != null) {
            adder.setAttributeValue("dr3d:min-edge", minEdge);
        }

        if (maxEdge != null) {
            adder.setAttributeValue("dr3d:max-edge", maxEdge);
        }

        // A z-index read as 4294967295 matches the default and is not written; values such as 0 or
        // 7 are written.
        if ((zIndex & 0x00000000FFFFFFFFL) != 0x00000000FFFFFFFFL) {
            adder.setAttributeValue("draw:z-index", XmlNumberConverter.toString(zIndex));
        }

        if (id != null) {
            adder.setAttributeValue("draw:id", id);
        }

        if (layer != null) {
            adder.setAttributeValue("draw:layer", layer);
        }

        if (styleName != null) {
            adder.setAttributeValue("draw:style-name", styleName);
        }

        if (classNames != null) {
            adder.setAttributeValue("draw:class-names", classNames);
        }

        if (presentationStyleName != null) {
            adder.setAttributeValue("presentation:style-name", presentationStyleName);
        }

        if (presentationClassNames != null) {
            adder.setAttributeValue("presentation:class-names", presentationClassNames);
        }

        if (transform != null) {
            adder.setAttributeValue("dr3d:transform", transform);
        }

        adder.endElement();
    }
}
