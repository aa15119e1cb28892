/*
 * Holds the shared attributes of a drawing shape (page, position and size, placeholder flags,
 * z-order, id, layer, styles, transform, name, table end cell and offsets, text anchoring, caption
 * id) plus optional title and desc text, and moves them between XML and fields. readContent gives
 * every attribute to readAttributes, which matches each name in knownAttributes and converts it
 * into its field. It then walks the child nodes, collects the title and desc text and skips any
 * other element. writeXml reverses this: each attribute is written only when its field differs
 * from its unset marker (null, 0, -1 or 4294967295), and title and desc follow as child elements
 * with the svg prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DrawShapeElement extends BaseElement
{
    /**
     * Unsigned 32-bit attributes are stored in a long. After setDefaults they hold 4294967295,
     * which writeXml treats as not set; zIndex and anchorPageNumber follow the same rule.
     */
    private long pageNumber;
    private String svgX;
    private String svgY;
    private String svgWidth;
    private String svgHeight;
    /**
     * Holds what LengthConverter.parse returned for presentation:class; 0 is the default and is
     * never written.
     */
    private int presentationClass;
    /**
     * A three-state flag from parseBoolean: -1 means not set, 1 is written as true, and any other
     * value as false; userTransformed and tableBackground work the same way.
     */
    private byte presentationPlaceholder;
    private byte userTransformed;
    private long zIndex;
    private String drawId;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String drawName;
    private String endCellAddress;
    private String endX;
    private String endY;
    private byte tableBackground;
    /**
     * Holds what AnchorTypeConverter.parse returned; 0 is the default and is never written.
     */
    private int textAnchorType;
    private long anchorPageNumber;
    private String captionId;
    private String title;
    private String desc;
    /**
     * Entries 0 and 1 (title, desc) are matched against child element local names in readContent.
     * Entries 2 to 25 are attribute names, and the case numbers in readAttributes follow their
     * order.
     */
    private static final NameIndex knownAttributes = new NameIndex("title", "desc", "draw:page-number", "svg:x", "svg:y", "svg:width", "svg:height", "presentation:class", "presentation:placeholder", "presentation:user-transformed", "draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names", "presentation:style-name", "presentation:class-names", "draw:transform", "draw:name", "table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", "text:anchor-type", "text:anchor-page-number", "draw:caption-id");

    @Override
    protected void readContent(XmlReader __reader)
    {
        String elementName;
        // The name is kept so the loop stops at the matching end tag; a self-closing element
        // returns before the loop because it has no end tag.
        elementName = __reader.getLocalName();
        readAttributes(__reader);
        if (__reader.isEmptyElement())
        {
            return;
        }
        int skipped = 0;
        // Read until the matching end element; after a skip the reader already sits on the next node
        while (((skipped != 0 && !__reader.isEof()) || __reader.read())
                && (__reader.getNodeType() != 15 || !StringUtil.equals(__reader.getLocalName(), elementName)))
        {
            skipped = 0;
            if (__reader.getNodeType() == 1)
            {
                // Child elements are looked up by local name only, so a title or desc child hits
                // case 0 or 1 whatever its prefix.
                switch (knownAttributes.indexOf(__reader.getLocalName()))
                {
                    case 0:
                        // readString collects the element's text. For a self-closing title,
                        // continue goes back to the loop condition with skipped at 0, so read()
                        // moves on to the next node.
                        title = __reader.readString();
                        if (__reader.isEmptyElement())
                        {
                            continue;
                        }
                        // readString stops at the first node that is not text. This loop reads
                        // past that node and appends the next text run until an end element is
                        // reached, so text "a", then a comment, then "b" gives the title "ab". The
                        // reader is left on the title's end tag, and the outer loop's read() moves
                        // past it.
                        while (__reader.getNodeType() != 15)
                        {
                            __reader.read();
                            title = StringUtil.concat(title, __reader.readString());
                        }

                        break;
                    case 1:
                        desc = __reader.readString();
                        if (__reader.isEmptyElement())
                        {
                            continue;
                        }
                        while (__reader.getNodeType() != 15)
                        {
                            __reader.read();
                            desc = StringUtil.concat(desc, __reader.readString());
                        }

                        break;
                    default:
                        // Any other child element is skipped along with its subtree. skipped = 1
                        // keeps the loop condition from also calling read(), which would pass over
                        // the node that skip() landed on.
                        __reader.skip();
                        skipped = 1;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader __reader)
    {
        boolean known = false;
        int index;
        while (__reader.moveToNextAttribute())
        {
            if ("xmlns".equals(__reader.getPrefix()))
            {
                continue;
            }

            known = true;
            // known starts as true and only the default case clears it, so only names with no
            // match as written go to the second lookup.
            index = knownAttributes.indexOf(__reader.getName());
            switch (index)
            {
                case 2:
                    // Masking keeps the unsigned 32-bit value in the long. An input of 4294967295
                    // therefore equals the unset marker, and writeXml will not write it back.
                    pageNumber = XmlNumberConverter.parseUInt32(__reader.getValue()) & 0xffffffffL;
                    break;
                case 3:
                    svgX = __reader.getValue();
                    break;
                case 4:
                    svgY = __reader.getValue();
                    break;
                case 5:
                    svgWidth = __reader.getValue();
                    break;
                case 6:
                    svgHeight = __reader.getValue();
                    break;
                case 7:
                    presentationClass = LengthConverter.parse(__reader.getValue());
                    break;
                case 8:
                    presentationPlaceholder = parseBoolean(__reader.getValue());
                    break;
                case 9:
                    userTransformed = parseBoolean(__reader.getValue());
                    break;
                case 10:
                    zIndex = XmlNumberConverter.parseUInt32(__reader.getValue()) & 0xffffffffL;
                    break;
                case 11:
                    drawId = __reader.getValue();
                    break;
                case 12:
                    layer = __reader.getValue();
                    break;
                case 13:
                    styleName = __reader.getValue();
                    break;
                case 14:
                    classNames = __reader.getValue();
                    break;
                case 15:
                    presentationStyleName = __reader.getValue();
                    break;
                case 16:
                    presentationClassNames = __reader.getValue();
                    break;
                case 17:
                    transform = __reader.getValue();
                    break;
                case 18:
                    drawName = __reader.getValue();
                    break;
                case 19:
                    endCellAddress = __reader.getValue();
                    break;
                case 20:
                    endX = __reader.getValue();
                    break;
                case 21:
                    endY = __reader.getValue();
                    break;
                case 22:
                    tableBackground = parseBoolean(__reader.getValue());
                    break;
                case 23:
                    textAnchorType = AnchorTypeConverter.parse(__reader.getValue());
                    break;
                case 24:
                    anchorPageNumber = XmlNumberConverter.parseUInt32(__reader.getValue()) & 0xffffffffL;
                    break;
                case 25:
                    captionId = __reader.getValue();
                    break;
                default:
                    known = false;
                    break;
            }

            // Names that failed the first lookup get one more try with the name from resolveName.
            // The cases repeat the first switch so the same conversions apply, and a name with no
            // match in either lookup is ignored.
            if (!known)
            {
                // Retry the lookup with the resolved attribute name
                index = knownAttributes.indexOf(resolveName(__reader));
                switch (index)
                {
                    case 2:
                        pageNumber = XmlNumberConverter.parseUInt32(__reader.getValue()) & 0xffffffffL;
                        break;
                    case 3:
                        svgX = __reader.getValue();
                        break;
                    case 4:
                        svgY = __reader.getValue();
                        break;
                    case 5:
                        svgWidth = __reader.getValue();
                        break;
                    case 6:
                        svgHeight = __reader.getValue();
                        break;
                    case 7:
                        presentationClass = LengthConverter.parse(__reader.getValue());
                        break;
                    case 8:
                        presentationPlaceholder = parseBoolean(__reader.getValue());
                        break;
                    case 9:
                        userTransformed = parseBoolean(__reader.getValue());
                        break;
                    case 10:
                        zIndex = XmlNumberConverter.parseUInt32(__reader.getValue()) & 0xffffffffL;
                        break;
                    case 11:
                        drawId = __reader.getValue();
                        break;
                    case 12:
                        layer = __reader.getValue();
                        break;
                    case 13:
                        styleName = __reader.getValue();
                        break;
                    case 14:
                        classNames = __reader.getValue();
                        break;
                    case 15:
                        presentationStyleName = __reader.getValue();
                        break;
                    case 16:
                        presentationClassNames = __reader.getValue();
                        break;
                    case 17:
                        transform = __reader.getValue();
                        break;
                    case 18:
                        drawName = __reader.getValue();
                        break;
                    case 19:
                        endCellAddress = __reader.getValue();
                        break;
                    case 20:
                        endX = __reader.getValue();
                        break;
                    case 21:
                        endY = __reader.getValue();
                        break;
                    case 22:
                        tableBackground = parseBoolean(__reader.getValue());
                        break;
                    case 23:
                        textAnchorType = AnchorTypeConverter.parse(__reader.getValue());
                        break;
                    case 24:
                        anchorPageNumber = XmlNumberConverter.parseUInt32(__reader.getValue()) & 0xffffffffL;
                        break;
                    case 25:
                        captionId = __reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        // Puts the reader back on the element node after the attributes, so the isEmptyElement
        // check and the child loop in readContent start from the element itself.
        __reader.moveToElement();
    }

    /**
     * Fills the fields from the reader's current node through readFrom; the no-argument
     * constructor calls initialize instead.
     */
    public DrawShapeElement(XmlReader __reader)
    {
        readFrom(__reader);
    }

    public DrawShapeElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // 4294967295 is 0xFFFFFFFF, the largest unsigned 32-bit value, and serves as the unset
        // marker that writeXml checks. The byte flags use -1 as their unset marker, and the
        // converted int fields use 0.
        pageNumber = 4294967295L;
        presentationClass = 0;
        presentationPlaceholder = -1;
        userTransformed = -1;
        zIndex = 4294967295L;
        tableBackground = -1;
        textAnchorType = 0;
        anchorPageNumber = 4294967295L;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver __rwr, String elementName)
    {
        // Opens the element; the attributes below and then the title and desc children are written
        // into it until endElement closes it.
        __rwr.addRelationship(ns, elementName, null);
        // The mask compares only the low 32 bits, so a page number still at its setDefaults value
        // of 4294967295 is left out.
        if ((pageNumber & 0xffffffffL) != 4294967295L)
        {
            __rwr.setAttributeValue("draw:page-number", XmlNumberConverter.formatUInt32(pageNumber));
        }

        if (svgX != null)
        {
            __rwr.setAttributeValue("svg:x", svgX);
        }

        if (svgY != null)
        {
            __rwr.setAttributeValue("svg:y", svgY);
        }

        if (svgWidth != null)
        {
            __rwr.setAttributeValue("svg:width", svgWidth);
        }

        if (svgHeight != null)
        {
            __rwr.setAttributeValue("svg:height", svgHeight);
        }

        // Only a nonzero value is turned back into text through LengthConverter.format.
        if (presentationClass != 0)
        {
            __rwr.setAttributeValue("presentation:class", LengthConverter.format(presentationClass));
        }

        if (presentationPlaceholder != -1)
        {
            // Only 1 becomes "true"; any set value other than 1 is written as "false".
            __rwr.setAttributeValue("presentation:placeholder", (presentationPlaceholder == 1) ? "true" : "false");
        }

        if (userTransformed != -1)
        {
            __rwr.setAttributeValue("presentation:user-transformed", (userTransformed == 1) ? "true" : "false");
        }

        if ((zIndex & 0xffffffffL) != 4294967295L)
        {
            __rwr.setAttributeValue("draw:z-index", XmlNumberConverter.formatUInt32(zIndex));
        }

        if (drawId != null)
        {
            __rwr.setAttributeValue("draw:id", drawId);
        }

        if (layer != null)
        {
            __rwr.setAttributeValue("draw:layer", layer);
        }

        if (styleName != null)
        {
            __rwr.setAttributeValue("draw:style-name", styleName);
        }

        if (classNames != null)
        {
            __rwr.setAttributeValue("draw:class-names", classNames);
        }

        if (presentationStyleName != null)
        {
            __rwr.setAttributeValue("presentation:style-name", presentationStyleName);
        }

        if (presentationClassNames != null)
        {
            __rwr.setAttributeValue("presentation:class-names", presentationClassNames);
        }

        if (transform != null)
        {
            __rwr.setAttributeValue("draw:transform", transform);
        }

        if (drawName != null)
        {
            __rwr.setAttributeValue("draw:name", drawName);
        }

        if (endCellAddress != null)
        {
            __rwr.setAttributeValue("table:end-cell-address", endCellAddress);
        }

        if (endX != null)
        {
            __rwr.setAttributeValue("table:end-x", endX);
        }

        if (endY != null)
        {
            __rwr.setAttributeValue("table:end-y", endY);
        }

        if (tableBackground != -1)
        {
            __rwr.setAttributeValue("table:table-background", (tableBackground == 1) ? "true" : "false");
        }

        // 0 is the unset value; any other anchor type is turned back into text through
        // AnchorTypeConverter.format.
        if (textAnchorType != 0)
        {
            __rwr.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(textAnchorType));
        }

        if ((anchorPageNumber & 0xffffffffL) != 4294967295L)
        {
            __rwr.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUInt32(anchorPageNumber));
        }

        if (captionId != null)
        {
            __rwr.setAttributeValue("draw:caption-id", captionId);
        }

        // Title and desc are child elements, so they are written after all the attributes above,
        // and each one only when it is not null.
        if (title != null)
        {
            writeStringElement("svg", __rwr, "title", title, false);
        }

        if (desc != null)
        {
            writeStringElement("svg", __rwr, "desc", desc, false);
        }

        // Closes the element opened by addRelationship.
        __rwr.endElement();
    }

}
