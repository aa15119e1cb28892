/*
 * Models one filter column: a numeric column id, two button flags and at most one filter child
 * chosen from seven kinds. elementNames serves both lookups: child element names sit at positions
 * 0 to 6 and attribute names at 7 to 9. As a result, readContent, readAttributes, createFilter and
 * writeXml all switch on positions in the same list. A parsed child comes from the reader; a child
 * built in code comes from createFilter through addFilterDelegate. writeXml writes colId every
 * time, writes the flags only when they differ from setDefaults, and then writes the stored child
 * under the ssml prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FilterColumn extends ElementBase
{
    /**
     * Unsigned 32-bit id kept in a long. setDefaults leaves it alone, so it starts at 0 and is
     * written even then.
     */
    private long colId;
    private boolean hiddenButton;
    private boolean showButton;
    /**
     * Either null or one named child; the name picks the concrete type in writeXml.
     */
    private NamedElement2 filter;

    private NamedElement2.ElementFactory addFilterDelegate;


    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembered so that the loop stops at this element's own end tag.
        final String currentElementName = reader.getLocalName();

        readAttributes(reader);
        final boolean isEmpty=reader.isEmptyElement();
        // A self-closing column has only attributes, so the child loop is not entered.
        if (isEmpty)
        {
            return;
        }
        boolean skipReadNext = false;
        // after a skipped element the reader already stands on the next node
        while ((skipReadNext && !reader.isEof()) || reader.read())
        {
            skipReadNext = false;
            switch (reader.getNodeType())
            {
                case 1: // element
                    // Positions 0 to 6 build filter children. A child element named colId,
                    // hiddenButton or showButton gets position 7 to 9, has no case and is skipped.
                    switch (elementNames.indexOf(reader.getLocalName()))
                    {
                        case 0://filters
                            // Each case replaces any earlier filter, so when a column holds
                            // several filter children only the last one is kept.
                            filter = new NamedElement2("filters", new ShapeNodeMap(reader));
                            break;
                        case 1://top10
                            filter = new NamedElement2("top10", new Top10Filter(reader));
                            break;
                        case 2://customFilters
                            filter = new NamedElement2("customFilters", new CustomFilters(reader));
                            break;
                        case 3://dynamicFilter
                            filter = new NamedElement2("dynamicFilter", new DynamicFilter(reader));
                            break;
                        case 4://colorFilter
                            filter = new NamedElement2("colorFilter", new ColorFilter(reader));
                            break;
                        case 5://iconFilter
                            filter = new NamedElement2("iconFilter", new CfIcon(reader));
                            break;
                        case 6://extLst
                            filter = new NamedElement2("extLst", new ExtensionList2(reader));
                            break;
                        default:
                            // Unknown children are dropped here, so writeXml never writes them
                            // back.
                            reader.skip();
                            skipReadNext = true;
                            break;
                    }
                    break;
                case 15: // end element
                    if (StringExtensions.areEqual(reader.getLocalName(), currentElementName))
                    {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Inserting a name shifts every later position, and the case labels in all four methods would
     * then point to the wrong names.
     */
    private static final NameIndex elementNames = new NameIndex(
        "filters",
        "top10",
        "customFilters",
        "dynamicFilter",
        "colorFilter",
        "iconFilter",
        "extLst",
        "colId",
        "hiddenButton",

        "showButton"
    );


    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if (("xmlns".equals(reader.getPrefix())))
            {
                continue;
            }
            boolean handled = true;
            // Child element names give positions 0 to 6 here and fall to default, as do names that
            // are not in the list.
            switch (elementNames.indexOf(reader.getName()))
            {
                case 7://colId
                    // The mask keeps the low 32 bits as a non-negative long, so an int result of
                    // -1 is stored as 4294967295.
                    colId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFF_FFFFL;
                    break;
                case 8://hiddenButton
                    hiddenButton = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 9://showButton
                    showButton = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                // fall back to the resolved attribute name
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 7://colId
                        colId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFF_FFFFL;
                        break;
                    case 8://hiddenButton
                        hiddenButton = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 9://showButton
                        showButton = XmlNumberConverter.toBoolean(reader.getValue());
                        break;

                }
            }
        }
        // Puts the reader back on the element before readContent asks isEmptyElement.
        reader.moveToElement();
    }

    public abstract static class ElementDelegate extends ConversionBase
    {

    }

    public abstract static class ElementHandler2 extends ConversionBase
    {
    }

    public FilterColumn(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public FilterColumn()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These are the values that writeXml omits: hiddenButton false and showButton true.
        hiddenButton = false;
        showButton = true;


    }

    @Override
    protected void initDelegates()
    {
        // The factory passes the name on to createFilter, so createFilter's duplicate and name
        // checks apply.
        addFilterDelegate = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FilterColumnElementData.AddFilterInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String arg)
            {
                return createFilter(arg);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        writer.addRelationship(prefix, elementName, null);
        // colId has no default check and is written on every call, 0 included.
        writer.setAttributeValue("colId", XmlNumberConverter.formatUInt32(colId));
        // Written only when true, and then always as 1.
        if (hiddenButton)
        {
            writer.setAttributeValue("hiddenButton", hiddenButton ? "1" : "0");
        }
        // Written only when false, and then always as 0.
        if (!showButton)
        {
            writer.setAttributeValue("showButton", showButton ? "1" : "0");
        }
        if (filter != null)
        {
            // Stored names come only from positions 0 to 6, so the attribute positions 7 to 9 need
            // no case.
            switch (elementNames.indexOf(filter.getName()))
            {
                case 0://filters
                    ((ShapeNodeMap) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
                case 1://top10
                    ((Top10Filter) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
                case 2://customFilters
                    ((CustomFilters) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
                case 3://dynamicFilter
                    ((DynamicFilter) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
                case 4://colorFilter
                    ((ColorFilter) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
                case 5://iconFilter
                    ((CfIcon) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
                case 6://extLst
                    ((ExtensionList2) filter.getValue()).writeXml("ssml", writer, filter.getName());
                    break;
            }
        }
        writer.endElement();
    }

    /**
     * Builds an empty child for a valid filter name. For example, top10 gives position 1 and a new
     * Top10Filter.
     */
    private NamedElement2 createFilter(String elementName)
    {
        // A column keeps one filter, so a second call throws instead of replacing the first.
        if (filter != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Filter already is initialized.");
        }
        switch (elementNames.indexOf(elementName))
        {
            case 0://filters
                filter = new NamedElement2("filters", new ShapeNodeMap());
                break;
            case 1://top10
                filter = new NamedElement2("top10", new Top10Filter());
                break;
            case 2://customFilters
                filter = new NamedElement2("customFilters", new CustomFilters());
                break;
            case 3://dynamicFilter
                filter = new NamedElement2("dynamicFilter", new DynamicFilter());
                break;
            case 4://colorFilter
                filter = new NamedElement2("colorFilter", new ColorFilter());
                break;
            case 5://iconFilter
                filter = new NamedElement2("iconFilter", new CfIcon());
                break;
            case 6://extLst
                filter = new NamedElement2("extLst", new ExtensionList2());
                break;
            // Attribute names also land here: createFilter("colId") finds position 7, which has no
            // case, and throws Wrong element: colId.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", elementName));
        }
        return filter;
    }


}
