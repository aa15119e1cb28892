/*
 * Holds six optional attributes of a polar adjust point as raw strings, plus one pos child
 * element, and reads and writes them as XML. readContent reads the attributes, then scans the
 * children, builds a PositionElement from a pos child and skips any other child. writeXml sets
 * each attribute that is not null, then writes pos under prefix "a" and ends the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PolarAdjustPoint extends ElementBase {
    /**
     * All six values stay as unparsed attribute text; null means the attribute was absent, and
     * writeXml then leaves it out.
     */
    private String refRadius;
    private String minRadius;
    private String maxRadius;
    private String refAngle;
    private String minAngle;
    private String maxAngle;
    private PositionElement pos;
    /**
     * Index 0 names the pos child and 1 to 6 name the attributes. The attribute switch has no case
     * 0, so a pos attribute is ignored, and the child switch handles only case 0.
     */
    private static final NameIndex attributeNames = new NameIndex("pos", "gdRefR", "minR", "maxR", "gdRefAng",
            "minAng", "maxAng");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skipCurrent = false;
        // after a skip the reader already stands on the next node, so it only reads on when nothing was skipped
        while (skipCurrent && !reader.isEof() || reader.read()) {
            skipCurrent = false;
            // node type 15 is an end element, 1 an element
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootName)) {
                if (reader.getNodeType() == 1) {
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // If pos appears more than once, the later child replaces the earlier one.
                        pos = new PositionElement(reader);
                        break;
                    default:
                        reader.skip();
                        skipCurrent = true;
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean matched = true;
            // Each name is matched first as written and, if that fails, again in the form given by
            // resolveName.
            switch (attributeNames.indexOf(reader.getName())) {
            case 1: {
                this.refRadius = reader.getValue();
                break;
            }
            case 2: {
                this.minRadius = reader.getValue();
                break;
            }
            case 3: {
                this.maxRadius = reader.getValue();
                break;
            }
            case 4: {
                this.refAngle = reader.getValue();
                break;
            }
            case 5: {
                this.minAngle = reader.getValue();
                break;
            }
            case 6: {
                this.maxAngle = reader.getValue();
                break;
            }
            default:
                matched = false;
                break;
            }
            if (matched) {
                continue;
            }

            switch (attributeNames.indexOf(resolveName(reader))) {
            case 1: {
                this.refRadius = reader.getValue();
                break;
            }
            case 2: {
                this.minRadius = reader.getValue();
                break;
            }
            case 3: {
                this.maxRadius = reader.getValue();
                break;
            }
            case 4: {
                this.refAngle = reader.getValue();
                break;
            }
            case 5: {
                this.minAngle = reader.getValue();
                break;
            }
            case 6: {
                this.maxAngle = reader.getValue();
                break;
            }
            default:
                break;
            }
        }
        // Puts the reader back on the element, so the isEmptyElement check in readContent refers
        // to the element and not to an attribute.
        reader.moveToElement();
    }

    public PolarAdjustPoint(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an object without a reader; its pos comes from createChildren.
     */
    public PolarAdjustPoint() {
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
        // Gives an object created without a reader an empty position child, which writeXml needs
        // because it writes pos without a null check.
        pos = new PositionElement();
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver resolver, String schemaDocument) {
        resolver.addRelationship(elementName, schemaDocument, null);
        if (this.refRadius != null) {
            resolver.setAttributeValue("gdRefR", this.refRadius);
        }
        if (this.minRadius != null) {
            resolver.setAttributeValue("minR", this.minRadius);
        }
        if (this.maxRadius != null) {
            resolver.setAttributeValue("maxR", this.maxRadius);
        }
        if (this.refAngle != null) {
            resolver.setAttributeValue("gdRefAng", this.refAngle);
        }
        if (this.minAngle != null) {
            resolver.setAttributeValue("minAng", this.minAngle);
        }
        if (this.maxAngle != null) {
            resolver.setAttributeValue("maxAng", this.maxAngle);
        }
        // pos is written after all attributes and without a null check, so it must be set when
        // this runs.
        this.pos.writeXml("a", resolver, "pos");
        resolver.endElement();
    }

    public final String getRefRadius() {
        return this.refRadius;
    }

    /**
     * Passing null removes the gdRefR attribute from the output.
     */
    public final void setRefRadius(String value) {
        this.refRadius = value;
    }

    public final String getMinRadius() {
        return this.minRadius;
    }

    public final void setMinRadius(String value) {
        this.minRadius = value;
    }

    public final String getMaxRadius() {
        return this.maxRadius;
    }

    public final void setMaxRadius(String value) {
        this.maxRadius = value;
    }

    public final String getRefAngle() {
        return this.refAngle;
    }

    public final void setRefAngle(String value) {
        this.refAngle = value;
    }

    public final String getMinAngle() {
        return this.minAngle;
    }

    public final void setMinAngle(String value) {
        this.minAngle = value;
    }

    public final String getMaxAngle() {
        return this.maxAngle;
    }

    public final void setMaxAngle(String value) {
        this.maxAngle = value;
    }

    /**
     * Returns the field itself, so changes made to it appear in the next writeXml.
     */
    public final PositionElement getPos() {
        return this.pos;
    }
}
