package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * The data of the preview element.
 */
public class PreviewImageElementData extends ElementBase {
    /**
     * The relationship id.
     */
    private Guid relationshipId = new Guid();

    /**
     * The return to parent flag.
     */
    private boolean returnToParent;

    /**
     * The image type.
     */
    private int imageType;

    /**
     * The transition duration.
     */
    private String transitionDuration;

    /**
     * The show background flag.
     */
    private boolean showBackground;

    /**
     * The BLIP fill.
     */
    private BlipFillProperties blipFill;

    /**
     * The shape properties.
     */
    private ShapePropertiesElementData shapeProperties;

    /**
     * The preview image type.
     */
    public static final int PREVIEW = ImageTypeTable.parse("preview");

    /**
     * The map of element and attribute names.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "blipFill", "spPr", "id", "returnToParent", "imageType", "transitionDur", "showBg");

    /**
     * Reads content.
     *
     * @param reader The reader.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The element's own local name is kept so the loop below can stop at its matching end tag
        // instead of a nested element's end tag.
        String parentName = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing element has no children or end tag, so reading on would consume the
        // parent's content.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean isUndefined = false;
        // After skip() the reader already sits on the next node, so read() is not called again;
        // otherwise that node would be passed over. Node type 15 is an end element and the loop
        // stops only at the end tag with this element's name.
        while ((isUndefined && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getLocalName(), parentName))) {
            isUndefined = false;
            // Only element nodes (type 1) are dispatched; text, whitespace and comments are
            // ignored.
            if (reader.getNodeType() != 1) {
                continue;
            }
            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // A repeated blipFill child replaces the earlier one; the last occurrence
                    // wins.
                    blipFill = new BlipFillProperties(reader);
                    break;
                case 1:
                    shapeProperties = new ShapePropertiesElementData(reader);
                    break;
                default:
                    // Unknown children are skipped whole, including their subtree, and the flag
                    // prevents the following read() from losing the node skip() landed on.
                    reader.skip();
                    isUndefined = true;
                    break;
            }
        }
    }

    /**
     * Reads the attributes.
     *
     * @param reader The reader.
     */
    private void parseAttributes(XmlReader reader) {
        // Namespace declarations are passed over so they are not matched against attribute names.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean assigned = true;
            // The raw qualified name is tried first; if it does not match, the name is resolved
            // through resolveName and looked up again, so prefixed forms of the same attributes
            // are still accepted.
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 2:
                    relationshipId = new Guid(reader.getValue());
                    break;
                case 3:
                    returnToParent = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 4:
                    imageType = ImageTypeTable.parse(reader.getValue());
                    break;
                case 5:
                    transitionDuration = reader.getValue();
                    break;
                case 6:
                    showBackground = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                default:
                    assigned = false;
                    break;
            }
            if (!assigned) {
                // Unmatched names after resolution are ignored silently.
                switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                    case 2:
                        relationshipId = new Guid(reader.getValue());
                        break;
                    case 3:
                        returnToParent = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 4:
                        imageType = ImageTypeTable.parse(reader.getValue());
                        break;
                    case 5:
                        transitionDuration = reader.getValue();
                        break;
                    case 6:
                        showBackground = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node so isEmptyElement and the
        // child loop see the element itself.
        reader.moveToElement();
    }

    /**
     * Initializes a new instance of the {@link PreviewImageElementData} class.
     *
     * @param reader The reader.
     */
    public PreviewImageElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Initializes a new instance of the {@link PreviewImageElementData} class.
     */
    public PreviewImageElementData() {
        initialize();
    }

    /**
     * Sets default attribute values and objects.
     */
    @Override
    protected void setDefaults() {
        // The Guid is overwritten in place rather than replaced, so a reference handed out by
        // getRelationshipId keeps seeing the current value.
        Guid.EMPTY.copyTo(relationshipId);
        // These defaults match the omission rules in writeXml: attributes equal to them are not
        // written.
        returnToParent = true;
        imageType = PREVIEW;
        showBackground = true;
    }

    /**
     * Initializes action delegates.
     */
    @Override
    protected void initDelegates() {
    }

    /**
     * Creates object for all non-initialized attributes and elements.
     */
    @Override
    protected void createChildren() {
        blipFill = new BlipFillProperties();
        shapeProperties = new ShapePropertiesElementData();
    }

    /**
     * Writes the object as XML.
     *
     * @param alias           The element alias.
     * @param resolver        The relationship resolver.
     * @param localElementKey The local element key.
     */
    @Override
    public void writeXml(String alias, RelationshipUriResolver resolver, String localElementKey) {
        // The id is always written, braced and upper-cased, even when it still holds the empty
        // default.
        resolver.addRelationship(alias, localElementKey, null);
        resolver.setAttributeValue("id", StringUtil.concat("{",
                StringUtil.upperCase(XmlNumberConverter.formatGuid(relationshipId.copy())), "}"));
        // Only false is written, since true is the default; the ternary therefore always yields
        // "0" here.
        if (!returnToParent) {
            resolver.setAttributeValue("returnToParent", returnToParent ? "1" : "0");
        }
        // The preview type is the default and is left out; any other type is written in its text
        // form.
        if (imageType != PREVIEW) {
            resolver.setAttributeValue("imageType", ImageTypeTable.format(imageType));
        }
        if (transitionDuration != null) {
            resolver.setAttributeValue("transitionDur", transitionDuration);
        }
        if (!showBackground) {
            resolver.setAttributeValue("showBg", showBackground ? "1" : "0");
        }
        // Both children are always written, so blipFill and shapeProperties must be non-null; the
        // no-argument constructor creates them, while a parsed instance keeps only what the
        // document contained.
        blipFill.writeXml("p166", resolver, "blipFill");
        shapeProperties.writeXml("p166", resolver, "spPr");
        resolver.finish();
    }

    /**
     * Gets/sets the relationship id.
     *
     * @return The relationship id.
     */
    public final Guid getRelationshipId() {
        return relationshipId;
    }

    /**
     * Gets/sets the relationship id.
     *
     * @param value The relationship id.
     */
    public final void setRelationshipId(Guid value) {
        // Copies into the existing Guid instead of storing the argument, so later changes to the
        // caller's object do not leak in; a null value throws.
        value.copyTo(relationshipId);
    }

    /**
     * Gets/sets the return to parent flag.
     *
     * @return The return to parent flag.
     */
    public final boolean isReturnToParent() {
        return returnToParent;
    }

    /**
     * Gets/sets the return to parent flag.
     *
     * @param value The return to parent flag.
     */
    public final void setReturnToParent(boolean value) {
        returnToParent = value;
    }

    /**
     * Gets/sets the image type.
     *
     * @return The image type.
     */
    public final int getImageType() {
        return imageType;
    }

    /**
     * Gets/sets the image type.
     *
     * @param value The image type.
     */
    public final void setImageType(int value) {
        imageType = value;
    }

    /**
     * Gets/sets the transition duration.
     *
     * @return The transition duration.
     */
    public final String getTransitionDuration() {
        return transitionDuration;
    }

    /**
     * Gets/sets the transition duration.
     *
     * @param value The transition duration.
     */
    public final void setTransitionDuration(String value) {
        transitionDuration = value;
    }

    /**
     * Gets/sets the show background flag.
     *
     * @return The show background flag.
     */
    public final boolean isShowBackground() {
        return showBackground;
    }

    /**
     * Gets/sets the show background flag.
     *
     * @param value The show background flag.
     */
    public final void setShowBackground(boolean value) {
        showBackground = value;
    }

    /**
     * Gets/sets the BLIP fill.
     *
     * @return The BLIP fill.
     */
    public final BlipFillProperties getBlipFill() {
        return blipFill;
    }

    /**
     * Gets/sets the shape properties.
     *
     * @return The shape properties.
     */
    public final ShapePropertiesElementData getShapeProperties() {
        return shapeProperties;
    }
}
