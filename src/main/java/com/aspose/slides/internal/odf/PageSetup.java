/*
 * Holds the page setup attributes of an element: paper size, first page number, orientation,
 * monochrome and draft flags, DPI and copy count. Reading walks each attribute, matches it by
 * qualified name or by namespace-resolved name, and parses it into a typed field; child elements
 * are skipped. setDefaults and writeXml share one set of default values, and writeXml writes only
 * the attributes that differ from them, so reading and writing an all-default element gives an
 * element with no attributes.
 */
package com.aspose.slides.internal.odf;

public class PageSetup extends ElementBase
{
    public static abstract class PageSetupSetter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class PageSetupGetter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * paperSize, firstPageNumber and copies hold unsigned 32-bit values in a long; every
     * assignment masks with 0xFFFFFFFFL so they stay within 0 to 4294967295.
     */
    private long paperSize;
    private long firstPageNumber;
    private int orientation;
    private boolean blackAndWhite;
    private boolean draft;
    private boolean useFirstPageNumber;
    private int horizontalDpi;
    private int verticalDpi;
    private long copies;

    /**
     * Taken from OrientationConverter.parse("default") at class load, so setDefaults and writeXml
     * compare against the same value.
     */
    public static final int DEFAULT_ORIENTATION;
    static {
    	int value = OrientationConverter.parse("default");
    	DEFAULT_ORIENTATION = value;
    }
    

    /**
     * The position of each name is the case number in readAttributes, so inserting or reordering
     * names here requires the same change in both switches.
     */
    private final static com.aspose.slides.internal.util.NameIndex PAGE_SETUP_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("paperSize",
            "firstPageNumber",
            "orientation",
            "blackAndWhite",
            "draft",
            "useFirstPageNumber",
            "horizontalDpi",
            "verticalDpi",
            "copies");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // The local name is kept to find the matching closing node, type 15, that ends the loop.
        String initialName = reader.getLocalName();
        readAttributes(reader);

        // A self-closing element has no content or closing node to read.
        if (reader.isEmptyElement())
        {
            return;
        }

        // skipRead lets the node left by reader.skip() be handled without another read() passing
        // over it.
        boolean skipRead = false;
        while ((skipRead || reader.read()) && !((reader.getNodeType() == 15) && com.aspose.slides.ms.System.StringUtil.equals(reader.getLocalName(), initialName)))
        {
            skipRead = false;



            switch ((reader.getNodeType()))
            {
                case 1:
                {
                    switch(PAGE_SETUP_ATTRIBUTES.indexOf(reader.getLocalName()))
                    {
                        default:
                            // PAGE_SETUP_ATTRIBUTES is used here on element names with no cases,
                            // so every child element is skipped.
                            reader.skip();
                            skipRead = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean checkResult = true;
            switch (PAGE_SETUP_ATTRIBUTES.indexOf(reader.getName()))
            {
                case 0:
                    // For example, if parseUInt returns the int -1, the mask turns it into
                    // 4294967295.
                    paperSize = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 1:
                    firstPageNumber = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 2:
                    orientation = OrientationConverter.parse(reader.getValue());
                    break;
                case 3:
                    blackAndWhite = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 4:
                    draft = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 5:
                    useFirstPageNumber = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 6:
                    horizontalDpi = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                    break;
                case 7:
                    verticalDpi = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                    break;
                case 8:
                    copies = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                default:
                    checkResult = false;
                    break;
            }

            if (!checkResult)
            {
                // Tried only when the qualified name matched nothing, using the prefix that
                // resolveName fixes for the attribute's namespace.
                switch (PAGE_SETUP_ATTRIBUTES.indexOf(resolveName(reader)))
                {
                    case 0:
                        paperSize = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                        continue;
                    case 1:
                        firstPageNumber = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                        continue;
                    case 2:
                        orientation = OrientationConverter.parse(reader.getValue());
                        continue;
                    case 3:
                        blackAndWhite = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                        continue;
                    case 4:
                        draft = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                        continue;
                    case 5:
                        useFirstPageNumber = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
                        continue;
                    case 6:
                        horizontalDpi = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                        continue;
                    case 7:
                        verticalDpi = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                        continue;
                    case 8:
                        copies = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xFFFFFFFFL;
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Returns the reader from the attribute list to the element for readContent.
        reader.moveToElement();
    }

    public PageSetup(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        super ();
        readFrom(reader);
    }

    public PageSetup()
    {
        super ();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These values must stay equal to the constants checked in writeXml; if one side changes
        // alone, values equal to the new default are lost or extra attributes are written.
        paperSize = 0x01;
        firstPageNumber = 0x01;
        orientation = DEFAULT_ORIENTATION;
        blackAndWhite = false;
        draft = false;
        useFirstPageNumber = false;
        horizontalDpi = 600;
        verticalDpi = 600;
        copies = 0x01;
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
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String name)
    {
        writer.addRelationship(prefix, name, null);

        // The masks match the unsigned storage, so 1 counts as the default and is not written.
        if ((paperSize & 0xFFFFFFFFL) != 0x01L)
        {
            writer.setAttributeValue("paperSize", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUnsignedString(paperSize));
        }

        if ((firstPageNumber & 0xFFFFFFFFL) != 0x01L)
        {
            writer.setAttributeValue("firstPageNumber", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUnsignedString(firstPageNumber));
        }

        if (orientation != DEFAULT_ORIENTATION)
        {
            writer.setAttributeValue("orientation", OrientationConverter.format(orientation));
        }

        // The flags are written only when true, and then always as "1".
        if (blackAndWhite)
        {
            writer.setAttributeValue("blackAndWhite", blackAndWhite ? "1" : "0");
        }

        if (draft)
        {
            writer.setAttributeValue("draft", draft ? "1" : "0");
        }

        if (useFirstPageNumber)
        {
            writer.setAttributeValue("useFirstPageNumber", useFirstPageNumber ? "1" : "0");
        }

        // 600 is the DPI default from setDefaults, so only other values are written.
        if (horizontalDpi != 600)
        {
            writer.setAttributeValue("horizontalDpi", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(horizontalDpi));
        }

        if (verticalDpi != 600)
        {
            writer.setAttributeValue("verticalDpi", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(verticalDpi));
        }

        if ((copies & 0xFFFFFFFFL) != 0x01L)
        {
            writer.setAttributeValue("copies", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUnsignedString(copies));
        }
        writer.endElement();
    }
}
