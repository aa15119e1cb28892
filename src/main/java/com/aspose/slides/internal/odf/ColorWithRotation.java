/*
 * Holds one color choice and an optional rotation, and reads and writes them as XML. readContent
 * reads the attributes first, turning rad from EMU into points. It then walks the children up to
 * the matching end tag and wraps each recognised color element in an EffectEntry named by its
 * local name, so the last one read is kept. The factory from getColorChoiceProvider builds an
 * empty color of a named kind instead and refuses to build a second. writeXml goes the other way:
 * it writes rad only when it is non-zero, then casts the stored element by its entry name and
 * writes it under the a prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

//
// One color choice element (scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr)
// plus a "rad" attribute, kept here divided by 12700 (EMU per point).
//
public class ColorWithRotation extends ElementBase
{
    /**
     * Rotation in points, which is the rad value divided by 12700; 0 is the default, and writeXml
     * then leaves rad out.
     */
    private double rotation;
    /**
     * Null until readContent or createColorChoice fills it. writeXml picks the cast from the entry
     * name, so each name must stay paired with the class used for it in both of those methods.
     */
    private EffectEntry colorChoice;

    private EffectEntry.EffectFactory colorChoiceProvider;

    /**
     * Positions 0 to 5 are child element names and 6 is the rad attribute. Every switch in the
     * class uses these positions, so inserting a name shifts all the cases.
     */
    private static final NameIndex colorNames = new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr",
            "schemeClr", "prstClr", "rad");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before readAttributes moves the reader, so the loop can recognise this
        // element's own closing tag.
        String localName = reader.getName();
        readAttributes(reader);
        // A self-closing element has no end tag to stop the loop, so it returns here with only its
        // attributes read.
        if (reader.isEmptyElement())
            return;

        // Set after reader.skip(), which already leaves the reader on the following node. The next
        // loop test then uses that node instead of calling read() and losing it, unless the
        // content is empty.
        boolean no_read = false;

        // node type 1 is an element start, 15 an element end
        while ((no_read && !reader.isEmptyContent() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.isSameName(reader.getName(), localName)))
        {
            no_read = false;
            if (reader.getNodeType() == 1)
            {
                // Removes any prefix before the lookup: "a:srgbClr" gives "srgbClr", index 1. For
                // a name with no colon, indexOf returns -1, the substring starts at 0, and the
                // whole name is used.
                switch (colorNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
                {
                    case 0:
                        colorChoice = new EffectEntry("scrgbClr", new ScRgbColor(reader));
                    break;
                    case 1:
                        colorChoice = new EffectEntry("srgbClr", new SRgbColorElementData(reader));
                    break;
                    case 2:
                        colorChoice = new EffectEntry("hslClr", new HslColor(reader));
                    break;
                    case 3:
                        colorChoice = new EffectEntry("sysClr", new SystemColor(reader));
                    break;
                    case 4:
                        colorChoice = new EffectEntry("schemeClr", new SchemeColorData(reader));
                    break;
                    case 5:
                        colorChoice = new EffectEntry("prstClr", new ColorTransformList(reader));
                    break;
                    default:
                        // An unknown child is skipped whole, together with its subtree, so its
                        // contents are never matched as colors.
                        reader.skip();
                        no_read = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        // Visits every attribute of the element; namespace declarations named exactly xmlns are
        // passed over.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean resolved = true;

            switch (colorNames.indexOf(reader.getAttributeLocalName()))
            {
                case 6:
                    // Example: rad="5400000" is stored as 5400000 / 12700, about 425.197 points.
                    rotation = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                break;
                default:
                    resolved = false;
                    break;
            }

            // Only when the local name did not match is a second lookup tried, using the name that
            // resolveName returns for the attribute.
            if (!resolved)
            {
                switch (colorNames.indexOf(resolveName(reader)))
                {
                    case 6:
                        rotation = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
                        break;
                }
            }
        }

        // Puts the reader back on the element node, so that isEmptyElement and read() in
        // readContent act on the element and not on its last attribute.
        reader.moveToElement();
    }

    public ColorWithRotation(XmlReader reader)
    {
        readFrom(reader);
    }

    public ColorWithRotation()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        rotation = 0;
    }

    @Override
    protected void initDelegates()
    {
        // Wraps createColorChoice so that callers can add a color by element name without reaching
        // the private method.
        this.colorChoiceProvider = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GlowEffectElementData.AddColorInternal(System.String)";
            }
            @Override
            public EffectEntry createEffect(String name)
            {
                return createColorChoice(name);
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
        // Opens the element; writeEndElement at the end closes it. The rad attribute must be set
        // in between and before any child is written.
        writer.addRelationship(prefix, localName, null);

        // Converts points back to EMU with round-half-to-even, so 0.5 gives 6350, and writes the
        // result as a long.
        if (rotation != 0.0d)
            writer.setAttributeValue("rad", Long.toString((long) MathHelper.roundToEven(rotation * 12700.0d)));

        if (colorChoice != null)
        {
            // Dispatches on the stored name: an entry holding "prstClr" is cast to
            // ColorTransformList. A name outside 0 to 5 writes no child.
            switch (colorNames.indexOf(colorChoice.getName()))
            {
                case 0:
                    ((ScRgbColor) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                break;
                case 1:
                    ((SRgbColorElementData) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                break;
                case 2:
                    ((HslColor) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                break;
                case 3:
                    ((SystemColor) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                break;
                case 4:
                    ((SchemeColorData) colorChoice.getElement()).writeXml("a", writer, colorChoice.getName());
                break;
                case 5:
                    ((ColorTransformList) colorChoice.getElement()).writeXml("a", writer,
                            colorChoice.getName());
                    break;
            }
        }
        writer.writeEndElement();
    }
    public final EffectEntry.EffectFactory getColorChoiceProvider()
    {
        return colorChoiceProvider;
    }

    private EffectEntry createColorChoice(String localName)
    {
        // Only one color may be created per instance, whether it came from parsing or from an
        // earlier call.
        if (colorChoice != null)
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");

        // Only the six color names are accepted. "rad" has index 6 but no case, so it throws
        // "Wrong element: rad", as does any unknown name.
        switch (colorNames.indexOf(localName))
        {
            case 0:
                colorChoice = new EffectEntry("scrgbClr", new ScRgbColor());
            break;
            case 1:
                colorChoice = new EffectEntry("srgbClr", new SRgbColorElementData());
            break;
            case 2:
                colorChoice = new EffectEntry("hslClr", new HslColor());
            break;
            case 3:
                colorChoice = new EffectEntry("sysClr", new SystemColor());
            break;
            case 4:
                colorChoice = new EffectEntry("schemeClr", new SchemeColorData());
            break;
            case 5:
                colorChoice = new EffectEntry("prstClr", new ColorTransformList());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
        }
        return colorChoice;
    }

    public final double getRotation()
    {
        return rotation;
    }
    public final void setRotation(double value)
    {
        rotation = value;
    }

    public final EffectEntry getColorChoice()
    {
        return colorChoice;
    }

    public static abstract class ColorChoiceBuilder extends ConversionBase
    {
    }

    public static abstract class ColorChoiceFactory extends ConversionBase
    {
        public abstract ColorWithRotation create();
    }
}
