/*
 * Holds the window settings of a workbook view: visibility, minimized state, scroll bar and sheet
 * tab flags, window position and size, tab ratio, first and active sheet, date grouping, and an
 * optional extension list. readContent parses the attributes through readAttributes, then walks
 * the children and keeps only an extLst child. setDefaults gives each field a default, and
 * writeXml writes an attribute only when its field differs from that same value. A view left at
 * its defaults is therefore written as a bare element. Unsigned attributes are kept in long fields
 * masked to 32 bits.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BookViewElement extends ElementBase
{
    /**
     * Code produced by VisibilityConverter. The default is visibleValue, and only other codes are
     * written out.
     */
    private int visibility;

    /**
     * Default false, so the attribute appears in output only when true.
     */
    private boolean minimized;

    /**
     * The three display flags default to true and appear in output only when false.
     */
    private boolean showHorizontalScroll;

    private boolean showVerticalScroll;

    private boolean showSheetTabs;

    /**
     * Signed values from parseInt. Zero is the default and is omitted on write.
     */
    private int xWindow;

    private int yWindow;

    /**
     * Unsigned 32-bit values held in longs, in the range 0 to 4294967295.
     */
    private long windowWidth;

    private long windowHeight;

    /**
     * Default 600; any other value is written.
     */
    private long tabRatio;

    /**
     * Both sheet indexes default to 0 and are written only when nonzero.
     */
    private long firstSheet;

    private long activeTab;

    /**
     * Default true, written only when false.
     */
    private boolean autoFilterDateGrouping;

    private ExtensionList2 extLst;

    @Override
    protected void readContent(XmlReader __reader)
    {
        // Saved so the loop below stops at this element's own end tag.
        String __elementLocalName = __reader.getLocalName();
        // Attributes are read first; readAttributes returns the reader to the start tag before
        // isEmptyElement is tested.
        readAttributes(__reader);
        if (__reader.isEmptyElement())
        {
            return;
        }
        // Set after skipElement, which already leaves the reader on the next node, so the
        // following node is tested without another read.
        boolean __complexTypeFirstSkipped = false;
        // Walk the child nodes until the end tag (node type 15) of this element; node type 1 is a start tag
        while ((__complexTypeFirstSkipped || __reader.read())
            && (__reader.getNodeType() != 15 || !StringUtil.nameEquals(__reader.getLocalName(),
                __elementLocalName)))
        {
            __complexTypeFirstSkipped = false;
            if (__reader.getNodeType() == 1)
            {
                // Position 0 is the only child name. A child named like an attribute, such as
                // visibility at position 1, falls to the default and is skipped.
                switch (attributeNames.indexOf(__reader.getLocalName()))
                {
                    case 0:
                        // A later extLst child replaces an earlier one.
                        extLst = new ExtensionList2(__reader);
                        break;

                    default:
                        __reader.skipElement();
                        __complexTypeFirstSkipped = true;
                        break;
                }
            }
        }
    }

    /**
     * The order fixes the case labels in readContent and in both switches of readAttributes, so
     * inserting a name shifts every later case.
     */
    private static final NameIndex attributeNames = new NameIndex("extLst", "visibility", "minimized",
        "showHorizontalScroll", "showVerticalScroll", "showSheetTabs", "xWindow", "yWindow", "windowWidth",
        "windowHeight", "tabRatio", "firstSheet", "activeTab", "autoFilterDateGrouping");

    private void readAttributes(XmlReader __reader)
    {
        while ((__reader.moveToNextAttribute()))
        {
            String writerNsId = __reader.getAttributePrefix();
            // Namespace declarations are never treated as view attributes.
            if ("xmlns".equals(writerNsId))
            {
                continue;
            }
            String localName = __reader.getAttributeLocalName();
            boolean handled = true;
            // The first match is tried on the bare local name.
            switch (attributeNames.indexOf(localName))
            {
                case 1:
                    visibility = VisibilityConverter.parse(__reader.getAttributeValue());
                    break;

                case 2:
                    // Each boolean attribute is converted by XmlNumberConverter.parseBoolean.
                    minimized = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                    break;

                case 3:
                    showHorizontalScroll = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                    break;

                case 4:
                    showVerticalScroll = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                    break;

                case 5:
                    showSheetTabs = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                    break;

                case 6:
                    xWindow = XmlNumberConverter.parseInt(__reader.getAttributeValue());
                    break;

                case 7:
                    yWindow = XmlNumberConverter.parseInt(__reader.getAttributeValue());
                    break;

                case 8:
                    // The mask keeps only the low 32 bits, so the long holds the unsigned range.
                    // For example, a parse result whose 32 bits are all set becomes 4294967295
                    // rather than a negative number.
                    windowWidth = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;

                case 9:
                    windowHeight = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;

                case 10:
                    tabRatio = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;

                case 11:
                    firstSheet = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;

                case 12:
                    activeTab = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;

                case 13:
                    autoFilterDateGrouping = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                    break;

                default:
                    handled = false;
                    break;
            }
            // Fallback: an unknown local name is retried with the name from resolveName. The
            // branches below repeat the first switch exactly, so a change to one must be copied to
            // the other.
            if (!handled)
            {
                switch (attributeNames.indexOf(resolveName(__reader)))
                {
                    case 1:
                        visibility = VisibilityConverter.parse(__reader.getAttributeValue());
                        break;

                    case 2:
                        minimized = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                        break;

                    case 3:
                        showHorizontalScroll = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                        break;

                    case 4:
                        showVerticalScroll = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                        break;

                    case 5:
                        showSheetTabs = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                        break;

                    case 6:
                        xWindow = XmlNumberConverter.parseInt(__reader.getAttributeValue());
                        break;

                    case 7:
                        yWindow = XmlNumberConverter.parseInt(__reader.getAttributeValue());
                        break;

                    case 8:
                        windowWidth = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;

                    case 9:
                        windowHeight = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;

                    case 10:
                        tabRatio = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;

                    case 11:
                        firstSheet = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;

                    case 12:
                        activeTab = XmlNumberConverter.parseUnsignedInt(__reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;

                    case 13:
                        autoFilterDateGrouping = XmlNumberConverter.parseBoolean(__reader.getAttributeValue());
                        break;

                    default:
                        break;
                }
            }
        }
        // Leaves the reader on the element, not on its last attribute, for the calls that follow
        // in readContent.
        __reader.moveToElement();
    }

    public BookViewElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public BookViewElement()
    {
        initialize();
    }

    /**
     * Code for the visible value, computed once when the class loads. It is the default in
     * setDefaults and the comparison value in writeXml.
     */
    public static final int visibleValue = VisibilityConverter.parse("visible");

    @Override
    protected void setDefaults()
    {
        // Each default here matches a comparison in writeXml. If one side changes without the
        // other, non-default values are dropped or default values are written.
        visibility = visibleValue;
        minimized = false;
        showHorizontalScroll = true;
        showVerticalScroll = true;
        showSheetTabs = true;
        xWindow = 0;
        yWindow = 0;
        // The largest unsigned 32-bit value, which writeXml treats as unset for both window
        // dimensions.
        windowWidth = 4294967295L;
        windowHeight = 4294967295L;
        tabRatio = 600L;
        firstSheet = 0L;
        activeTab = 0L;
        autoFilterDateGrouping = true;
    }

    private ExtensionList2.ExtLstAddDelegate extLstFactory;

    private ExtensionList2.ExtLstSetDelegate extLstSetter;

    @Override
    protected void initDelegates()
    {
        // Overrides only getDelegateId.
        extLstFactory = new ExtensionList2.ExtLstAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BookViewElementData.AddExtLstInternal()";
            }
        };
        // Besides its identifier, this setter forwards set to setExtLst.
        extLstSetter = new ExtensionList2.ExtLstSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return
                    "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BookViewElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionList2 value)
            {
                setExtLst((value));
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String writerNsId, RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element under the caller's namespace id; endElement closes it after the
        // children.
        resolver.addRelationship(writerNsId, elementName, null);
        if (visibility != visibleValue)
        {
            resolver.setAttributeValue("visibility", VisibilityConverter.format(visibility));
        }
        // Reached only when true, so the ternary always yields "1" here.
        if (minimized)
        {
            resolver.setAttributeValue("minimized", minimized ? "1" : "0");
        }
        // Reached only when false, so the ternary always yields "0" here.
        if (!showHorizontalScroll)
        {
            resolver.setAttributeValue("showHorizontalScroll",
                showHorizontalScroll ? "1" : "0");
        }
        if (!showVerticalScroll)
        {
            resolver.setAttributeValue("showVerticalScroll",
                showVerticalScroll ? "1" : "0");
        }
        if (!showSheetTabs)
        {
            resolver.setAttributeValue("showSheetTabs",
                showSheetTabs ? "1" : "0");
        }
        if (xWindow != 0)
        {
            resolver.setAttributeValue("xWindow", XmlNumberConverter.formatInt(xWindow));
        }
        if (yWindow != 0)
        {
            resolver.setAttributeValue("yWindow", XmlNumberConverter.formatInt(yWindow));
        }
        // The masked comparison matches how the values were stored. For example, windowWidth 1024
        // is written as "1024", while 4294967295 is left out.
        if ((windowWidth & 0xFFFFFFFFL) != 4294967295L)
        {
            resolver.setAttributeValue("windowWidth",
                XmlNumberConverter.formatUnsignedInt(windowWidth));
        }
        if ((windowHeight & 0xFFFFFFFFL) != 4294967295L)
        {
            resolver.setAttributeValue("windowHeight",
                XmlNumberConverter.formatUnsignedInt(windowHeight));
        }
        // A tabRatio of 600 is left out, while 750 is written.
        if ((tabRatio & 0xFFFFFFFFL) != 600L)
        {
            resolver.setAttributeValue("tabRatio", XmlNumberConverter.formatUnsignedInt(tabRatio));
        }
        // A first sheet of 0 is left out; 2 is written as "2".
        if ((firstSheet & 0xFFFFFFFFL) != 0L)
        {
            resolver.setAttributeValue("firstSheet",
                XmlNumberConverter.formatUnsignedInt(firstSheet));
        }
        if ((activeTab & 0xFFFFFFFFL) != 0L)
        {
            resolver.setAttributeValue("activeTab", XmlNumberConverter.formatUnsignedInt(activeTab));
        }
        if (!autoFilterDateGrouping)
        {
            resolver.setAttributeValue("autoFilterDateGrouping",
                autoFilterDateGrouping ? "1" : "0");
        }
        // The extension list comes after all attributes, with the ssml prefix.
        if (extLst != null)
        {
            extLst.writeXml("ssml", resolver, "extLst");
        }
        resolver.endElement();
    }

    private void setExtLst(ExtensionList2 value)
    {
        extLst = value;
    }

    public static abstract class BookViewFactory extends ConversionBase
    {
    }

    public static abstract class BookViewSetter extends ConversionBase
    {
    }

}
