/*
 * Models a preset shadow effect: the prst, dist and dir attributes plus one color child chosen
 * from six color element kinds. Reading converts dist from EMUs to points and dir from 60000ths of
 * a degree to degrees; writing reverses both with half-even rounding and omits either one when it
 * is zero. The color is kept as a NamedElement2 that pairs the tag name with the parsed object,
 * and writeXml uses that name to choose the cast and the tag to write. Code that builds the effect
 * directly obtains the color through getColorFactory, which allows only one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PresetShadowParser extends ElementBase 
{
    /**
     * Converted from text with MultiPointItem.fromName and back with toName; prst is always
     * written.
     */
    private int presetType;
    /**
     * In points. For example, dist 38100 reads as 38100 / 12700 = 3.0, and 3.0 writes back as
     * 38100.
     */
    private double distance;
    /**
     * In degrees. For example, dir 5400000 reads as 5400000 / 60000 = 90.0, and is written as
     * round(90.0 * 60000) = 5400000.
     */
    private float direction;
    private com.aspose.slides.internal.odf.NamedElement2.ElementFactory colorFactory;
    /**
     * Null until a color child is read or createColor runs; while it is null, no color element is
     * written.
     */
    private com.aspose.slides.internal.odf.NamedElement2 color;
    
    @Override
    protected void readContent(XmlReader reader)
    {
        final String localName = reader.getLocalName();
        
        readAttributes(reader);
        
        if (reader.isEmptyElement()) return;

        boolean __continue = false;
        
        // After reader.skip() the reader is already on the next node, so __continue lets the loop
        // test that node without calling read().
        while ((__continue && !reader.isEof()) || reader.read())
        {
            // node type 15 is an end element
            if (reader.getNodeType() == 15 &&
                StringExtensions.areEqual(reader.getLocalName(), localName))
                break;
            __continue = false;
            
            // node type 1 is an element
            if (reader.getNodeType() == 1)
            {
                // Indices 0 to 5 are the color element names. Each case wraps the parsed element
                // with its tag so writeXml can reproduce the same element name. A second color
                // child replaces the first, since the duplicate check lives only in createColor.
                // The attribute names at indices 6 to 8, and any unknown names, are skipped.
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    case 0:
                        color = new NamedElement2("scrgbClr", new ScRgbColor(reader));
                        break;
                    case 1:
                        color = new NamedElement2("srgbClr", new SRgbColorElementData(reader));
                        break;
                    case 2:
                        color = new NamedElement2("hslClr", new HslColor(reader));
                        break;
                    case 3:
                        color = new NamedElement2("sysClr", new SystemColor(reader));
                        break;
                    case 4:
                        color = new NamedElement2("schemeClr", new SchemeColorData(reader));
                        break;
                    case 5:
                        color = new NamedElement2("prstClr", new ColorTransformList(reader));
                        break;
                    default:
                        reader.skip();
                        __continue = true;
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            boolean it = true;

            // The qualified name is tried first, then the result of resolveName. Only indices 6 to
            // 8 are handled as attributes, so a name matching a color tag at indices 0 to 5 is
            // ignored.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 6:
                    this.presetType = MultiPointItem.fromName(reader.getValue());
                    break;
                case 7:
                    // The division is done in double, so fractional points are kept; for example,
                    // 19050 gives 1.5.
                    this.distance = XmlNumberConverter.parseCoordinate(reader.getValue()) / 12700.0;
                    break;
                case 8:
                    // The float division keeps fractions of a degree; for example, 2700000 gives
                    // 45.0.
                    this.direction = XmlNumberConverter.parseAngle(reader.getValue()) / 60000.0F;
                    break;
                default:
                    it = false;
                    break;
            }
            
            if (!it)
            {
                switch (NAMES.indexOf(resolveName(reader)))
                {
                    case 6:
                        this.presetType = MultiPointItem.fromName(reader.getValue());
                        continue;
                    case 7:
                        this.distance = XmlNumberConverter.parseCoordinate(reader.getValue()) / 12700.0;
                        continue;
                    case 8:
                        this.direction = XmlNumberConverter.parseAngle(reader.getValue()) / 60000.0F;
                        continue;
                }
            }
        }
        
        // Returns the reader to the element node before readContent checks isEmptyElement and
        // reads children.
        reader.moveToElement();
    }

    public PresetShadowParser(XmlReader source)
    {
        super();
        readFrom(source);
    }
    public PresetShadowParser()
    {
        super();
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        // The zero defaults match writeXml, which leaves out dist and dir when they are zero, so a
        // newly built effect writes only prst and the color.
        this.distance = 0.0;
        this.direction = 0.0f;
    }

    @Override
    protected void initDelegates()
    {
        // Lets outside code request a color by element name. It forwards to createColor, which
        // refuses a second color and rejects unknown names.
        colorFactory = new com.aspose.slides.internal.odf.NamedElement2.ElementFactory() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetShadowEffectElementData.AddColorInternal(System.String)";
                }
                
                @Override
                public NamedElement2 create(String name)
                {
                    return PresetShadowParser.this.createColor(name);
                }
            };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver uriResolver, String elementName)
    {
        uriResolver.addRelationship(namespace, elementName, null);

        uriResolver.setAttributeValue("prst", MultiPointItem.toName(this.presetType));

        // Scaling back to EMUs rounds half to even, so a product of 2.5 becomes 2 and 3.5 becomes
        // 4, before the value is narrowed to long.
        if (this.distance != 0.0)
            uriResolver.setAttributeValue("dist", XmlNumberConverter.formatLong(TypeChecks.castToLong(MathHelper.roundToEven(this.distance * 12700.0), 14)));

        // A tiny nonzero direction still produces the attribute. For example, 0.000005 degrees
        // scales to 0.3 and is written as dir 0.
        if (this.direction != 0.0)
            uriResolver.setAttributeValue("dir", XmlNumberConverter.formatInt(TypeChecks.castToInt(MathHelper.roundToEven(this.direction * 60000), 14)));

        if (this.color != null)
        {
            // The stored name selects the concrete type to cast to, and each color is written with
            // prefix a under its own tag. A name outside indices 0 to 5 writes nothing.
            switch (NAMES.indexOf(this.color.getName()))
            {
                case 0:
                    ((ScRgbColor)this.color.getElement()).writeXml("a", uriResolver, this.color.getName());
                    break;
                case 1:
                    ((SRgbColorElementData)this.color.getElement()).writeXml("a", uriResolver, this.color.getName());
                    break;
                case 2:
                    ((HslColor)this.color.getElement()).writeXml("a", uriResolver, this.color.getName());
                    break;
                case 3:
                    ((SystemColor)this.color.getElement()).writeXml("a", uriResolver, this.color.getName());
                    break;
                case 4:
                    ((SchemeColorData)this.color.getElement()).writeXml("a", uriResolver, this.color.getName());
                    break;
                case 5:
                    ((ColorTransformList)this.color.getElement()).writeXml("a", uriResolver, this.color.getName());
                    break;
            }
        }

        uriResolver.closeElement();
    }
    
    public final com.aspose.slides.internal.odf.NamedElement2.ElementFactory getColorFactory()
    {
        return colorFactory;
    }
    
    /**
     * Throws if a color is already set, including one read from XML. Only the six color names are
     * accepted; any other name, prst, dist and dir included, reaches the default branch and
     * throws.
     */
    private NamedElement2 createColor(String name)
    {
        if (this.color != null)
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");

        switch (NAMES.indexOf(name))
        {
            case 0:
                this.color = new NamedElement2("scrgbClr", new ScRgbColor());
                break;
            case 1:
                this.color = new NamedElement2("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                this.color = new NamedElement2("hslClr", new HslColor());
                break;
            case 3:
                this.color = new NamedElement2("sysClr", new SystemColor());
                break;
            case 4:
                this.color = new NamedElement2("schemeClr", new SchemeColorData());
                break;
            case 5:
                this.color = new NamedElement2("prstClr", new ColorTransformList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
        }
        
        return this.color;
    }

    public final int getPresetType()
    {
        return presetType;
    }
    public final void setPresetType(int value)
    {
        presetType = value;
    }
    public final double getDistance()
    {
        return distance;
    }
    public final void setDistance(double value)
    {
        distance = value;
    }
    public final float getDirection()
    {
        return direction;
    }
    public final void setDirection(float value)
    {
        direction = value;
    }
    public final com.aspose.slides.internal.odf.NamedElement2 getColor()
    {
        return color;
    }
    
    /**
     * Positions 0 to 5 are color element names and 6 to 8 are attribute names; every switch in
     * this class uses these positions.
     */
    private static final NameIndex NAMES = new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "prst", "dist", "dir");

    /**
     * Abstract accessor type that yields a PresetShadowParser; PresetShadowSetter below declares
     * no members of its own.
     */
    public static abstract class PresetShadowGetter extends ConversionBase
    {
        public abstract PresetShadowParser get();
    }
    public static abstract class PresetShadowSetter extends ConversionBase
    {
    }
}
