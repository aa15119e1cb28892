/*
 * Holds the attributes of a column-separator style element read from XML and writes them back out.
 * readContent expects the reader on the start tag and passes the attributes to readAttributes,
 * which matches each one against attributeNames. Width, relative width, color and the two
 * distances are kept as raw strings, while line style and adjustment become ints through their
 * mappers. Child elements are skipped. writeXml emits the element again but leaves out a line
 * style of 0 and an adjustment equal to defaultAdjustment, the values setDefaults assigns, so
 * default values read in are not written back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColumnSeparatorStyle extends ElementBase {
    private String width;
    private String relWidth;
    private String color;
    /**
     * Parsed by LineStyleMapper; 0 is the value setDefaults gives and the value writeXml treats as
     * absent.
     */
    private int lineStyle;
    /**
     * Parsed by AdjustmentMapper and compared with defaultAdjustment when writing.
     */
    private int adjustment;
    private String distanceBeforeSep;
    private String distanceAfterSep;
    /**
     * The parsed form of "left", computed once in the static block; an attribute
     * style:adjustment="left" yields exactly this value, so writeXml leaves that attribute out.
     */
    public static final int defaultAdjustment;
    /**
     * Each position in this list is the case number used in both switches of readAttributes, so
     * reordering or inserting a name changes which field an attribute fills.
     */
    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader reader) {
        // set after skip(), when the reader already stands on the next node
        boolean needAttributes = false;
        // The loop ends only at an end tag with this same name, so the reader must stand on this
        // element's start tag when readContent is entered.
        String startName = reader.getName();
        this.readAttributes(reader);
        // A self-closing element has no end tag to wait for, so reading stops once its attributes
        // are taken.
        if (reader.isEmptyElement()) {
            return;
        }

        while (needAttributes || reader.read()) {
            needAttributes = false;
            switch (reader.getNodeType()) {
                // Only an end tag matching the start name closes this element; end tags with other
                // names pass through the loop.
                case 15:
                    if (StringUtil.sameString(reader.getName(), startName)) {
                        return;
                    }
                    break;
                case 1:
                    // No case selects a child here, so every child element is skipped with its
                    // subtree, and the flag makes the loop look at the following node without
                    // another read.
                    switch (attributeNames.indexOf(reader.getName())) {
                        default:
                            reader.skip();
                            needAttributes = true;
                    }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean processed = true;
            // Only an attribute named exactly xmlns is passed over; any other attribute goes
            // through the lookup.
            if (!"xmlns".equals(reader.getAttributeName())) {
                // The local name is tried first; when it matches none of the seven names,
                // processed becomes false and the name from resolveName is tried against the same
                // list.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        width = reader.getAttributeValue();
                        break;
                    case 1:
                        relWidth = reader.getAttributeValue();
                        break;
                    case 2:
                        color = reader.getAttributeValue();
                        break;
                    case 3:
                        // Line style and adjustment are turned into ints here; the other five
                        // attributes keep their text as read.
                        lineStyle = LineStyleMapper.parse(reader.getAttributeValue());
                        break;
                    case 4:
                        adjustment = AdjustmentMapper.parse(reader.getAttributeValue());
                        break;
                    case 5:
                        distanceBeforeSep = reader.getAttributeValue();
                        break;
                    case 6:
                        distanceAfterSep = reader.getAttributeValue();
                        break;
                    default:
                        processed = false;
                }

                if (!processed) {
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 0:
                            width = reader.getAttributeValue();
                            break;
                        case 1:
                            relWidth = reader.getAttributeValue();
                            break;
                        case 2:
                            color = reader.getAttributeValue();
                            break;
                        case 3:
                            lineStyle = LineStyleMapper.parse(reader.getAttributeValue());
                            break;
                        case 4:
                            adjustment = AdjustmentMapper.parse(reader.getAttributeValue());
                            break;
                        case 5:
                            distanceBeforeSep = reader.getAttributeValue();
                            break;
                        case 6:
                            distanceAfterSep = reader.getAttributeValue();
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Returns the reader from its last attribute to the element node, so the isEmptyElement
        // check and the reads in readContent start from the element itself.
        reader.moveToElement();
    }

    public ColumnSeparatorStyle(XmlReader reader) {
        this.readFrom(reader);
    }

    public ColumnSeparatorStyle() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // These are the values writeXml skips, so a freshly initialised instance writes neither
        // line style nor adjustment.
        lineStyle = 0;
        adjustment = defaultAdjustment;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String ns) {
        res.addRelationship(prefix, ns, null);
        // width and relWidth are set without a null check, while color, line style, adjustment and
        // the two distances are set only when they differ from their defaults.
        res.setAttributeValue("style:width", width);
        res.setAttributeValue("style:rel-width", relWidth);
        if (color != null) {
            res.setAttributeValue("style:color", color);
        }

        if (lineStyle != 0) {
            res.setAttributeValue("style:line-style", LineStyleMapper.format(lineStyle));
        }

        // Example: an adjustment read from "left" equals defaultAdjustment and is not written; any
        // other parsed value is formatted back to text by AdjustmentMapper.
        if (adjustment != defaultAdjustment) {
            res.setAttributeValue("style:adjustment", AdjustmentMapper.format(adjustment));
        }

        if (distanceBeforeSep != null) {
            res.setAttributeValue("style:distance-before-sep", distanceBeforeSep);
        }

        if (distanceAfterSep != null) {
            res.setAttributeValue("style:distance-after-sep", distanceAfterSep);
        }

        res.endElement();
    }

    static {
        // defaultAdjustment must be set here, before any instance runs setDefaults or writeXml,
        // since both read it.
        defaultAdjustment = AdjustmentMapper.parse("left");
        attributeNames = new NameIndex("style:width", "style:rel-width", "style:color", "style:line-style", "style:adjustment", "style:distance-before-sep", "style:distance-after-sep");
    }
}
