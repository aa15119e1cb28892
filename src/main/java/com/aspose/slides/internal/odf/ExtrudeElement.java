/*
 * Holds the attribute values of an extrude element: path data, view box, id, z-index, layer, style
 * and class names, presentation style and class names, and a transform. readContent hands the
 * attributes to parseAttributes and discards every child subtree, so only these ten attributes are
 * kept from the input. writeXml writes svg:d and svg:viewBox on every call and the other strings
 * only when set. It writes the z-index only when it is not the all-ones value from setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ExtrudeElement extends ElementBase {
    private String pathData;
    private String viewBox;
    private String id;
    /**
     * An unsigned 32-bit value held in a long; 0xFFFFFFFF means no z-index was given.
     */
    private long zIndex;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;

    /**
     * The position here is the case number in both switches; draw:id comes before draw:z-index in
     * this table, so case 2 is the id and case 3 is the z-index.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "svg:d",
            "svg:viewBox",
            "draw:id",
            "draw:z-index",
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
                // No child name matches a case, so every child is skipped with its subtree and is
                // never written.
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
            // The qualified name is tried first; only when it misses does the second switch below
            // retry with resolveName(reader).
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 0:
                    pathData = reader.getValue();
                    break;
                case 1:
                    viewBox = reader.getValue();
                    break;
                case 2:
                    id = reader.getValue();
                    break;
                case 3:
                    // The mask keeps the low 32 bits as a non-negative long; for example a 32-bit
                    // result of -1 becomes 4294967295, which writeXml then treats as absent.
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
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
                        pathData = reader.getValue();
                        break;
                    case 1:
                        viewBox = reader.getValue();
                        break;
                    case 2:
                        id = reader.getValue();
                        break;
                    case 3:
                        zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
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

        // Back to the element node, which isEmptyElement and the child loop in readContent work
        // on.
        reader.moveToElement( );
    }

    public ExtrudeElement(XmlReader reader) {
        readFrom(reader);
    }

    public ExtrudeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The all-ones value marks the z-index as absent until an attribute supplies one.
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
        adder.addRelationship(prefix, tagName, null);
        // Both of these are set on every write without a null check, whatever value the fields
        // hold.
        adder.setAttributeValue("svg:d", pathData);
        adder.setAttributeValue("svg:viewBox", viewBox);
        if (id != null) {
            adder.setAttributeValue("draw:id", id);
        }

        // Only a z-index other than 4294967295 is written; for example 2 gives draw:z-index="2".
        if ((zIndex & 0x00000000FFFFFFFFL) != 0x00000000FFFFFFFFL) {
            adder.setAttributeValue("draw:z-index", XmlNumberConverter.toString(zIndex));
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
