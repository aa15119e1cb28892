/*
 * Reads, holds and writes an HSL element that carries three attribute values, hue, sat and lum,
 * and keeps none of its children. readContent calls parseAttributes to fill the fields, then skips
 * every child element up to its own end tag. writeXml writes back only the components that are not
 * zero. The scales match HslColor: hue is divided by 60000, and saturation and luminance are
 * either percent-suffixed or divided by 1000.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HslTransform extends ElementBase
{
    private float hue;
    private float saturation;
    private float luminance;
    /**
     * Indices 0, 1 and 2 map to hue, sat and lum in parseAttributes; no child tag is matched by
     * name.
     */
    private static final NameIndex NAMES =
        new NameIndex("hue", "sat", "lum");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before the reader moves onto attributes, so end tags are matched against this
        // element's own name.
        final String thisName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        // after a skip the reader already stands on the next node
        boolean skipped = false;
        // node type 15 is an end tag, 1 a start tag
        while ((skipped && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), thisName)))
        {
            skipped = false;

            if (reader.getNodeType() == 1)
            {
                // There are no child cases, so every child element is skipped along with its
                // subtree; the flag stops the loop from reading past the node that skip left the
                // reader on.
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    /**
     * Handles attributes as HslColor does, with indices 0 to 2: xmlns-prefixed attributes are
     * skipped, the qualified name is tried first and the base class's resolved name second.
     */
    private void parseAttributes(XmlReader reader)
    {
        do
        {
            if (!reader.moveToNextAttribute())
            {
                break;
            }

            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean called = true;
            switch (NAMES.indexOf(reader.getName()))
            {
                case 0:
                    // Example: a parsed 1800000 becomes 30.
                    this.hue = XmlNumberConverter.parseAngle(reader.getValue()) / 60000.0f;
                    break;
                case 1:
                    // 10% stores 10, and 10000 stores 10 as well.
                    if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                        this.saturation = (float)XmlNumberConverter.parseDouble(
                            StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                    else
                        this.saturation = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                    break;
                case 2:
                    if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                        this.luminance = (float)XmlNumberConverter.parseDouble(
                            StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                    else
                        this.luminance = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                    break;
                default:
                    called = false;
                    break;
            }

            // second lookup with the name resolved by the base class
            if (!called)
            {
                switch (NAMES.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                        this.hue = XmlNumberConverter.parseAngle(reader.getValue()) / 60000.0f;
                        break;
                    case 1:
                        if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                            this.saturation = (float)XmlNumberConverter.parseDouble(
                                StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                        else
                            this.saturation = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                        break;
                    case 2:
                        if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
                            this.luminance = (float)XmlNumberConverter.parseDouble(
                                StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1));
                        else
                            this.luminance = XmlNumberConverter.parseInt(reader.getValue()) / 1000.0f;
                        break;
                }
            }

        } while (true);

        // Back on the element so readContent can test isEmptyElement.
        reader.moveToElement();
    }

    /**
     * Fills the fields from the reader through the base class's readFrom.
     */
    public HslTransform(XmlReader reader)
    {
        readFrom(reader);
    }

    public HslTransform()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Zero is both the default and the value writeXml leaves out, so an absent attribute and a
        // zero value read back the same.
        hue = 0.0f;
        saturation = 0.0f;
        luminance = 0.0f;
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);

        // Zero components are omitted: hue 30 writes 1800000, while hue 0 writes no hue attribute,
        // and reading that back restores the default 0.
        if (this.hue != 0.0f)
        {
            resolver.setAttributeValue("hue",
                XmlNumberConverter.formatInt(
                    TypeChecks.convert(MathHelper.roundToEven(this.hue * 60000.0f), 14)));
        }

        if (this.saturation != 0.0f)
        {
            // preserveUris picks the percent form (10 written as 10 with %) over the scaled
            // integer (10000); both parse back to 10.
            if (resolver.preserveUris)
            {
                resolver.setAttributeValue("sat", 
                    StringUtil.concat(
                        XmlNumberConverter.formatFloat(this.saturation), "%"));
            }
            else
            {
                resolver.setAttributeValue("sat", 
                    XmlNumberConverter.formatInt(
                        TypeChecks.convert(MathHelper.roundToEven(this.saturation * 1000.0f), 14)));
            }
        }

        // Same zero rule and the same two formats as saturation.
        if (this.luminance != 0.0f)
        {
            if (resolver.preserveUris)
            {
                resolver.setAttributeValue("lum",
                    StringUtil.concat(
                        XmlNumberConverter.formatFloat(this.luminance), "%"));
            }
            else
            {
                resolver.setAttributeValue("lum",
                    XmlNumberConverter.formatInt(
                        TypeChecks.convert(MathHelper.roundToEven(this.luminance * 1000.0f), 14)));
            }
        }

        resolver.endElement();
    }

    public final float getHue()
    {
        return hue;
    }

    public final void setHue(float hue)
    {
        this.hue = hue;
    }

    public final float getSaturation()
    {
        return saturation;
    }

    public final void setSaturation(float saturation)
    {
        this.saturation = saturation;
    }

    public final float getLuminance()
    {
        return luminance;
    }

    public final void setLuminance(float luminance)
    {
        this.luminance = luminance;
    }
}
