/*
 * Holds a gradient fill: an optional stop list, one shade description that is either linear or
 * path, an optional tile rectangle, and the flip and rotWithShape attributes. readContent reads
 * the attributes, then each recognised child until the closing tag, and skips unknown children.
 * The factories from getGsLstFactory, getShadePropertiesProvider and getTileRectProvider build
 * empty children instead, and each refuses when its child already exists. writeXml writes the
 * attributes that are set, then the stop list, the shade description and the tile rectangle, in
 * that order whatever the order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GradientFill extends ElementBase
{
    /**
     * Flip mode as parsed by FlipValues; -1 means unset, and writeXml then leaves the attribute
     * out.
     */
    private int flip;
    /**
     * Tri-state flag: -1 means unset and is left out. 1 is written as "1", and any other value as
     * "0".
     */
    private byte rotWithShape;
    private GradientStopList gsLst;
    /**
     * Holds either a "lin" or a "path" entry, never both. When both appear while reading, the
     * later one replaces the earlier.
     */
    private EffectEntry shadeProperties;
    private RectInsets2 tileRect;

    /**
     * gsLstFactory and tileRectProvider back the public getters below and create the stop list and
     * tile rectangle on demand.
     */
    private GradientStopList.StopListFactory gsLstFactory;
    private GradientStopList.StopListBuilder gsLstBuilder;

    private EffectEntry.EffectFactory shadePropertiesProvider;

    private RectInsets2.RectInsetsFactory tileRectProvider;
    private RectInsets2.RectInsetsBase tileRectBuilder;

    /**
     * Positions 0 to 3 are child element names, and 4 and 5 are the flip and rotWithShape
     * attributes. The switches in readContent, readAttributes, writeXml and createShadeProperties
     * all depend on this order.
     */
    private static final NameIndex fillNames = new NameIndex("gsLst", "lin", "path", "tileRect",
            "flip", "rotWithShape");

    @Override
    protected void readContent(XmlReader reader)
    {
        String localName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean no_read = false;

        // node type 1 is an element start, 15 an element end
        while ((no_read && !reader.isEmptyContent() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.isSameName(reader.getName(), localName)))
        {
            no_read = false;
            if (reader.getNodeType() == 1)
            {
                // A prefix is stripped before the lookup, so "a:lin" matches index 1. A second
                // gsLst or tileRect replaces the first without error, unlike the create methods.
                switch (fillNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
                {
                    case 0:
                        this.gsLst = new GradientStopList(reader);
                    break;
                    case 1:
                        this.shadeProperties = new EffectEntry("lin", new LinearShadeProperties(reader));
                    break;
                    case 2:
                        this.shadeProperties = new EffectEntry("path", new PathShadeProperties(reader));
                    break;
                    case 3:
                        this.tileRect = new RectInsets2(reader);
                        break;
                    default:
                        reader.skip();
                        no_read = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean resolved = true;

            // Tried first with the local name; when it fails, the switch below tries again with
            // the name from resolveName.
            switch (fillNames.indexOf(reader.getAttributeLocalName()))
            {
                case 4:
                    flip = FlipValues.parse(reader.getAttributeValue());
                break;
                case 5:
                    rotWithShape = parseBoolean(reader.getAttributeValue());
                break;
                default:
                    resolved = false;
                    break;
            }

            if (!resolved)
            {
                switch (fillNames.indexOf(resolveName(reader)))
                {
                    case 4:
                        flip = FlipValues.parse(reader.getAttributeValue());
                        break;
                    case 5:
                        rotWithShape = parseBoolean(reader.getAttributeValue());
                        break;
                }
            }
        }

        // Puts the reader back on the element so readContent can test isEmptyElement and read the
        // children.
        reader.moveToElement();
    }

    public GradientFill(XmlReader reader)
    {
        readFrom(reader);
    }

    public GradientFill()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Both sentinels make a new or attribute-less fill write neither flip nor rotWithShape.
        flip = -1;
        rotWithShape = (byte)-1;
    }

    @Override
    protected void initDelegates()
    {
        // Each anonymous factory forwards to a private create method, so all creation goes through
        // the checks that allow only one child of each kind.
        this.gsLstFactory = new GradientStopList.StopListFactory()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientFillPropertiesElementData.AddGsLstInternal()";
            }
            @Override
            public GradientStopList create() {
                return createGsLst();
            }
        };
        this.gsLstBuilder = new GradientStopList.StopListBuilder()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientFillPropertiesElementData.SetGsLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientStopListElementData)";
                }
        };
        this.shadePropertiesProvider = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientFillPropertiesElementData.AddShadePropertiesInternal(System.String)";
            }
            @Override
            public EffectEntry createEffect(String name) {
                return createShadeProperties(name);
            }
        };
        this.tileRectProvider = new RectInsets2.RectInsetsFactory()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientFillPropertiesElementData.AddTileRectInternal()";
            }
            @Override
            public RectInsets2 create() {
                return createTileRect();
            }
        };
        this.tileRectBuilder = new RectInsets2.RectInsetsBase()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientFillPropertiesElementData.SetTileRectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_RelativeRectElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
    {
        // When the writer maps the drawingml namespace to a prefix other than "a", the namespace
        // URI is passed along with the element; when it already maps to "a", null is passed
        // instead.
        if (!"a".equals(writer.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
            writer.addRelationship(prefix, localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        else
            writer.addRelationship(prefix, localName, null);

        if (flip != -1)
            writer.setAttributeValue("flip", FlipValues.format(flip));

        if (rotWithShape != (byte)-1)
            writer.setAttributeValue("rotWithShape", rotWithShape == (byte)1 ? "1" : "0");

        if (gsLst != null)
        {
            gsLst.writeXml("a", writer, "gsLst");
        }

        if (shadeProperties != null)
        {
            // Dispatches on the entry name: "lin" is cast to LinearShadeProperties and "path" to
            // PathShadeProperties. Any other name writes nothing.
            switch (fillNames.indexOf(shadeProperties.getName()))
            {
                case 1:
                    ((LinearShadeProperties) shadeProperties.getElement()).writeXml("a", writer, shadeProperties.getName());
                    break;
                case 2:
                    ((PathShadeProperties) shadeProperties.getElement()).writeXml("a", writer, shadeProperties.getName());
                    break;
            }
        }

        if (tileRect != null)
        {
            tileRect.writeXml("a", writer, "tileRect");
        }

        writer.writeEndElement();
    }

    public final GradientStopList.StopListFactory getGsLstFactory()
    {
        return gsLstFactory;
    }

    private GradientStopList createGsLst()
    {
        // Throws when a stop list already exists, from parsing or from an earlier call; otherwise
        // it creates, stores and returns an empty list.
        if (gsLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <gsLst> element can be added.");

        gsLst = new GradientStopList();
        return gsLst;
    }
    public final RectInsets2.RectInsetsFactory getTileRectProvider()
    {
        return tileRectProvider;
    }
    private RectInsets2 createTileRect()
    {
        // Same one-only rule as createGsLst, applied to the tile rectangle.
        if (tileRect != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <tileRect> element can be added.");

        tileRect = new RectInsets2();
        return tileRect;
    }

    public final EffectEntry.EffectFactory getShadePropertiesProvider()
    {
        return shadePropertiesProvider;
    }

    private EffectEntry createShadeProperties(String localName)
    {
        if (shadeProperties != null)
            throw new com.aspose.slides.exceptions.Exception("ShadeProperties already is initialized.");

        // Only "lin" (1) and "path" (2) are accepted. "gsLst" has index 0 but no case, so it
        // throws "Wrong element: gsLst".
        switch (fillNames.indexOf(localName))
        {
            case 1:
                shadeProperties = new EffectEntry("lin", new LinearShadeProperties());
                break;
            case 2:
                shadeProperties = new EffectEntry("path", new PathShadeProperties());
            break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
        }
        return shadeProperties;
    }

    public final int getFlip()
    {
        return flip;
    }
    public final void setFlip(int value)
    {
        flip = value;
    }

    public final byte getRotWithShape()
    {
        return rotWithShape;
    }
    public final void setRotWithShape(byte value)
    {
        rotWithShape = value;
    }

    public final GradientStopList getGsLst()
    {
        return gsLst;
    }

    public final EffectEntry getShadeProperties()
    {
        return shadeProperties;
    }

    public final RectInsets2 getTileRect()
    {
        return tileRect;
    }
}
