/*
 * Holds one sort condition as XML attributes: a descending flag, a sort-by kind, a range
 * reference, an optional custom list and three numeric settings. readContent reads the attributes
 * and skips every child element up to the matching end tag. readAttributes converts each value
 * with its converter, trying the plain name first and the resolveName result second. setDefaults
 * sets values that writeXml compares against, so any value equal to its default is left out of the
 * output, even if it was given explicitly on input.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SortConditionElement extends ElementBase
{
    private boolean descending;

    private int sortBy;

    private String ref;

    private String customList;

    /**
     * Unsigned 32-bit value kept in a long; 4294967295, all 32 bits set, is the default and is
     * never written.
     */
    private long dxfId;

    /**
     * An int code from SmlEnumConverter; the default is the code for 3Arrows.
     */
    private int iconSet;

    /**
     * Same unsigned handling and default as dxfId.
     */
    private long iconId;

    @Override
    protected void readContent(XmlReader source)
    {
        String mainElement = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
            return;

        boolean try_read_ended_element = false;
        // After skip() the reader already sits on the next node, so the flag makes the loop test
        // it before reading again.
        while (((try_read_ended_element) && (! source.atEndOfContent()))  || source.readNextNode())
        {
            if (source.getNodeType() == 15/*EndElement*/ && com.aspose.slides.ms.System.StringUtil.equals(source.getName(), mainElement))
            {
                break;
            }
            try_read_ended_element = false;

            if (source.getNodeType() != 1/*Element*/)
            {
                continue;
            }
            // No child element name is matched, so all children are skipped.
            switch (attributeNames.indexOf(source.getName()))
            {
                default:
                {
                    source.skip();
                    try_read_ended_element = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr)
    {
        while (xr.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(xr.getAttributePrefix())) continue;
            boolean restored = true;
            // Indexes 0 to 6 follow the order of the names in attributeNames.
            int index = attributeNames.indexOf(xr.getAttributeName());

            switch (index)
            {
                case 0:
                {
                    descending = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xr.getAttributeValue());
                    break;
                }
                case 1:
                {
                    sortBy = SortByConverter.parse(xr.getAttributeValue());
                    break;
                }
                case 2:
                {
                    ref = xr.getAttributeValue();
                    break;
                }
                case 3:
                {
                    customList = xr.getAttributeValue();
                    break;
                }
                case 4:
                {
                    // The parsed value is masked to its low 32 bits as a long, so a pattern with
                    // the top bit set stays positive: all ones gives 4294967295, not -1.
                    dxfId = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(
                            xr.getAttributeValue()) & 0xFFFFFFFFL);
                    break;
                }
                case 5:
                {
                    iconSet = SmlEnumConverter.parse(xr.getAttributeValue());
                    break;
                }
                case 6:
                {
                    iconId = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(
                            xr.getAttributeValue()) & 0xFFFFFFFFL);
                    break;
                }
                default:
                    // An unknown plain name falls through to the resolved name; if that also
                    // misses, the attribute is ignored.
                    restored = false;
                    break;
            }

            if (restored)
                continue;

            // The second switch repeats the same conversions so that a resolved name fills the
            // same field.
            index = attributeNames.indexOf(resolveName(xr));
            switch (index)
            {
                case 0:
                {
                    descending = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xr.getAttributeValue());
                    continue;
                }
                case 1:
                {
                    sortBy = SortByConverter.parse(xr.getAttributeValue());
                    continue;
                }
                case 2:
                {
                    ref = xr.getAttributeValue();
                    continue;
                }
                case 3:
                {
                    customList = xr.getAttributeValue();
                    continue;
                }
                case 4:
                {
                    dxfId = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(
                            xr.getAttributeValue()) & 0xFFFFFFFFL);
                    continue;
                }
                case 5:
                {
                    iconSet = SmlEnumConverter.parse(xr.getAttributeValue());
                    continue;
                }
                case 6:
                {
                    iconId = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(
                            xr.getAttributeValue()) & 0xFFFFFFFFL);
                    continue;
                }
            }
        }
        // Moves the reader from its last attribute back to the element before readContent checks
        // isEmptyElement.
        xr.moveToElement();
    }

    public SortConditionElement(XmlReader source)
    {
        this.readFrom(source);
    }

    public SortConditionElement()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // dxfId and iconId start at 4294967295, the value writeXml treats as absent; ref and
        // customList stay null.
        descending = false;
        sortBy = DEFAULT_SORT_BY;
        dxfId = 4294967295L;
        iconSet = DEFAULT_ICON_SET;
        iconId = 4294967295L;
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // descending is written only when true, so the ternary always yields 1 here; false is the
        // default and is omitted.
        if (descending)
            resolver.setAttributeValue("descending", descending ? "1" : "0");
        if (sortBy != DEFAULT_SORT_BY)
            resolver.setAttributeValue("sortBy", SortByConverter.format(sortBy));
        // Unlike the other attributes, ref is passed on with no null or default check.
        resolver.setAttributeValue("ref", ref);
        if (customList != null)
            resolver.setAttributeValue("customList", customList);
        // Only the low 32 bits decide: a dxfId of 4294967295 is omitted, while 5 is written
        // through formatUnsignedInt.
        if ((dxfId & 0xFFFFFFFFL) != 4294967295L)
            resolver.setAttributeValue("dxfId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUnsignedInt(
                    dxfId));
        // The default icon set, 3Arrows, is omitted; any other code is written through
        // SmlEnumConverter.format.
        if (iconSet != DEFAULT_ICON_SET)
            resolver.setAttributeValue("iconSet", SmlEnumConverter.format(iconSet));
        if ((iconId & 0xFFFFFFFFL) != 4294967295L)
            resolver.setAttributeValue("iconId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUnsignedInt(
                    iconId));
        resolver.endElement();
    }

    /**
     * Computed once when the class loads; readAttributes, setDefaults and writeXml all rely on the
     * same code.
     */
    public static final int DEFAULT_SORT_BY = SortByConverter.parse("value");

    public static final int DEFAULT_ICON_SET = SmlEnumConverter.parse("3Arrows");

    public abstract static class SortConditionSetDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class SortConditionAddDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * The case labels in readAttributes depend on this order.
     */
    private static final NameIndex attributeNames = new NameIndex("descending", "sortBy", "ref", "customList",
            "dxfId", "iconSet", "iconId");
}
