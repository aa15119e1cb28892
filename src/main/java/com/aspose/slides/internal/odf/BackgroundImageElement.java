/*
 * Holds one background-image element's attributes and optional inline binary data, read from an
 * XmlReader and written back through a RelationshipUriResolver. readContent first calls
 * parseAttributes on the start tag, then walks the child nodes until the element closes,
 * collecting only binary-data text. writeXml writes position unconditionally and the other
 * attributes only when they differ from the values given in setDefaults or are non-null, then the
 * binary data as a child element. Enumerated attributes are held as int codes made and formatted
 * by converter classes, while lengths and links stay raw strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BackgroundImageElement extends ElementBase
{
    /**
     * Int code from RepeatValues.parse; writeXml leaves it out while it equals defaultRepeat.
     */
    private int repeat;

    private String position;

    private String filterName;

    private String opacity;

    private String href;

    /**
     * Int code from FontFaceFormatTypeValues for the xlink:type attribute; a value equal to
     * defaultType is not written.
     */
    private int type;

    /**
     * show and actuate both treat 0 as unset, in setDefaults and in the checks in writeXml.
     */
    private int show;

    private int actuate;

    /**
     * Text gathered from a binary-data child, joined across its text nodes; null means no such
     * child was read, so none is written.
     */
    private String binaryData;

    /**
     * Fills the element from the reader's current node through readFrom.
     */
    public BackgroundImageElement(XmlReader xmlReader)
    {
        super();
        readFrom(xmlReader);
    }

    /**
     * Builds an element without any input, through initialize.
     */
    public BackgroundImageElement()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        repeat = defaultRepeat;
        type = defaultType;
        show = 0;
        actuate = 0;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * One table for both child and attribute names; the switch cases use each name's position
     * here, so entry 0 is the binary-data child and entries 1 to 8 are attributes, and reordering
     * the list needs the same change in every switch.
     */
    private static final NameIndex attributes = new NameIndex("binary-data",
        "style:repeat", "style:position", "style:filter-name",
        "draw:opacity", "xlink:href", "xlink:type", "xlink:show",
        "xlink:actuate");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Kept so the loop can recognise this element's own closing node by name.
        String elementName = xmlReader.getName();
        // Attributes are read while the reader is still on the start tag; parseAttributes returns
        // to the element node so isEmptyElement below tests the element, not its last attribute.
        parseAttributes(xmlReader);
        // A self-closing tag has no children and no closing node, so reading on would consume the
        // parent's nodes.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        // after skip() the reader already sits on the next node
        boolean nodeDepthUpToDate = false;
        // Stops at end of input or at a type-15 node named like this element; when the flag is set
        // read() is not called, because skip() has already advanced, e.g. for <x/><y/> inside this
        // element skipping x lands on y, and a further read() would pass y unexamined.
        while ((nodeDepthUpToDate && !xmlReader.isEof() || xmlReader
            .read())
            && !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getName(), elementName)))
        {
            nodeDepthUpToDate = false;

            // Only type-1 nodes are dispatched; other node types are passed over by the next
            // read().
            if (xmlReader.getNodeType() == 1)
            {
                switch (attributes.indexOf(xmlReader.getName()))
                {
                    case 0:
                        // The first text comes from the child's start node; on a self-closing
                        // child continue goes back to the loop head with the flag false, which
                        // reads on.
                        binaryData = xmlReader.getText();
                        if (xmlReader.isEmptyElement())
                        {
                            continue;
                        }
                        // Each further read appends that node's text until a type-15 node is
                        // reached, so content split over several text nodes becomes one string.
                        while (xmlReader.getNodeType() != 15)
                        {
                            xmlReader.read();
                            binaryData = com.aspose.slides.ms.System.StringUtil.concat(binaryData, xmlReader.getText());
                        }
                        break;
                    default:
                        // Any other child is skipped with its whole subtree, and the flag stops
                        // the loop head from reading once more.
                        xmlReader.skip();
                        nodeDepthUpToDate = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the start tag and stores those it recognises; unknown names are
     * ignored without error.
     */
    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Attributes with the xmlns prefix are namespace declarations and are never stored.
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }
            boolean handled = true;
            // The first lookup uses the local name; only when it finds no entry does handled
            // become false and the resolveName form get tried, so each attribute sets its field at
            // most once.
            switch (attributes.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 1:
                    repeat = RepeatValues.parse(xmlReader.getAttributeValue());
                    break;
                case 2:
                    position = xmlReader.getAttributeValue();
                    break;
                case 3:
                    filterName = xmlReader.getAttributeValue();
                    break;
                case 4:
                    opacity = xmlReader.getAttributeValue();
                    break;
                case 5:
                    href = xmlReader.getAttributeValue();
                    break;
                case 6:
                    type = FontFaceFormatTypeValues.parse(xmlReader
                        .getAttributeValue());
                    break;
                case 7:
                    show = LinkShowAttributeConverter.parse(xmlReader
                        .getAttributeValue());
                    break;
                case 8:
                    actuate = ActuateAttributeConverter.parse(xmlReader
                        .getAttributeValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributes.indexOf(resolveName(xmlReader)))
                {
                    case 1:
                        repeat = RepeatValues.parse(xmlReader
                            .getAttributeValue());
                        break;
                    case 2:
                        position = xmlReader.getAttributeValue();
                        break;
                    case 3:
                        filterName = xmlReader.getAttributeValue();
                        break;
                    case 4:
                        opacity = xmlReader.getAttributeValue();
                        break;
                    case 5:
                        href = xmlReader.getAttributeValue();
                        break;
                    case 6:
                        type = FontFaceFormatTypeValues
                            .parse(xmlReader.getAttributeValue());
                        break;
                    case 7:
                        show = LinkShowAttributeConverter.parse(xmlReader
                            .getAttributeValue());
                        break;
                    case 8:
                        actuate = ActuateAttributeConverter.parse(xmlReader
                            .getAttributeValue());
                        break;
                }
            }
        }
        // Leaves the reader back on the element node after the attribute walk.
        xmlReader.moveToElement();
    }

    @Override
    public void writeXml(String pageNamespace,
        RelationshipUriResolver relationshipResolver, String elementName)
    {
        // Opens the output element through addRelationship with a null third argument; every
        // attribute is set before the binary-data child is written, and endElement closes the
        // element last.
        String tempuri = null;
        relationshipResolver.addRelationship(pageNamespace, elementName,
            tempuri);

        if (repeat != defaultRepeat)
        {
            relationshipResolver.setAttributeValue("style:repeat",
                RepeatValues.format(repeat));
        }

        // Position is passed on without the null check that the other optional strings get.
        relationshipResolver.setAttributeValue("style:position", position);

        if (filterName != null)
        {
            relationshipResolver.setAttributeValue("style:filter-name",
                filterName);
        }

        if (opacity != null)
        {
            relationshipResolver.setAttributeValue("draw:opacity", opacity);
        }

        if (href != null)
        {
            relationshipResolver.setAttributeValue("xlink:href", href);
        }

        // Example: an xlink:type that parsed to the same code as "simple" equals defaultType, so
        // no attribute is written.
        if (type != defaultType)
        {
            relationshipResolver.setAttributeValue("xlink:type",
                FontFaceFormatTypeValues.format(type));
        }

        if (show != 0)
        {
            relationshipResolver.setAttributeValue("xlink:show",
                LinkShowAttributeConverter.format(show));
        }

        if (actuate != 0)
        {
            relationshipResolver.setAttributeValue("xlink:actuate",
                ActuateAttributeConverter.format(actuate));
        }

        if (binaryData != null)
        {
            // Written as a child under the office prefix with false as the last argument, after
            // all of this element's attributes.
            writeStringElement("office", relationshipResolver, "binary-data",
                binaryData, false);
        }

        relationshipResolver.endElement();
    }

    /**
     * Code that RepeatValues.parse gives for "repeat"; setDefaults starts from it and writeXml
     * omits repeat when equal to it.
     */
    public final static int defaultRepeat = RepeatValues.parse("repeat");

    public final int getRepeat()
    {
        return repeat;
    }

    /**
     * Code that FontFaceFormatTypeValues.parse gives for "simple", used the same way for the type
     * field.
     */
    public final static int defaultType = FontFaceFormatTypeValues
        .parse("simple");

    public final String getHref()
    {
        return href;
    }

    public abstract static class BackgroundImageSetDelegate extends ConversionBase
    {
    }

    public abstract static class BackgroundImageAddDelegate extends ConversionBase
    {
    }
}
