/*
 * Models one channel definition read from and written back to ink markup. readContent takes the
 * attributes through parseAttributes and turns an optional mapping child into a
 * ColorMappingElement, and writeXml emits the same attributes and child through a
 * RelationshipUriResolver. The values assigned in setDefaults are exactly the ones writeXml
 * compares against to leave attributes out, so reading and writing share one set of defaults. The
 * mappingSetter callback, handed out by getMappingSetter, lets other code replace the mapping
 * through the private setMapping.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChannelElement extends ElementBase
{
    private String xmlId;
    private String name;
    private int type;
    private String defaultValue;
    private float min;
    private float max;
    private int orientation;
    private String respectTo;
    private String units;
    private ColorMappingElement mapping;
    private ColorMappingElement.ColorMappingHandler mappingAdder;
    private ColorMappingElement.ColorMappingSetter mappingSetter;

    /**
     * Type code for "decimal", resolved once in the static block; writeXml leaves the type
     * attribute out when type equals it.
     */
    public static final int decimalType;

    /**
     * Orientation code that setDefaults assigns and that writeXml treats as the default, writing
     * no orientation attribute for it.
     */
    public static final int defaultOrientation;

    /**
     * Index 0 is the only child element name readContent accepts; indices 1 to 9 are the attribute
     * names parseAttributes maps to fields, so reordering these strings changes which field each
     * attribute lands in.
     */
    private static final NameIndex attributeTable =
        new NameIndex("mapping", "xml:id", "name", "type", "default", "min", "max", "orientation", "respectTo",
            "units");

    @Override
    protected void readContent(XmlReader r)
    {
        // This local shadows the name field: it keeps the element's own tag so the loop can
        // recognise its end tag, while parseAttributes fills the field from the name attribute.
        String name = r.getLocalName();

        parseAttributes(r);
        // A self-closing element has no end tag to match, so entering the loop would read on into
        // the following siblings.
        if (r.getIsEmptyElement())
            return;

        boolean skipRead = false;

        // After a skipped subtree the reader already stands on the next node; stop at the matching end element (15).
        while ((skipRead && !r.getEOF() || r.read()) &&
            (r.getNodeType() != 15 || !StringUtil.equals(r.getLocalName(), name)))
        {
            skipRead = false;
            switch (r.getNodeType())
            {
                case 1: // start element
                    switch (attributeTable.get_Item(r.getLocalName()))
                    {
                        case 0:
                            // The ColorMappingElement constructor reads the child from the same
                            // reader; a second mapping child replaces the first, so only the last
                            // one read is kept.
                            mapping = new ColorMappingElement(r);
                            break;
                        default:
                            // skip consumes the whole unknown subtree, and setting skipRead stops
                            // the next loop test from calling read again, which would step past
                            // the node skip landed on.
                            r.skip();
                            skipRead = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Matches each attribute first by the qualified name from getName, so "xml:id" matches as
     * written, and only if that hits no case, by the name resolveName returns. Example: min="2.5"
     * reaches case 5 and is stored as 2.5f after parseDoubleValue. A name found in neither lookup
     * falls through both switches and is ignored, as is an attribute named mapping, since index 0
     * has no case here.
     */
    private void parseAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            // Namespace declarations carry no channel data and are skipped before any lookup.
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean handled = true;
            switch (attributeTable.get_Item(r.getName()))
            {
                case 1:
                    xmlId = r.getValue();
                    break;
                case 2:
                    name = r.getValue();
                    break;
                case 3:
                    type = ChannelDataType.parse(r.getValue());
                    break;
                case 4:
                    defaultValue = r.getValue();
                    break;
                case 5:
                    min = ((float) parseDoubleValue(r.getValue()));
                    break;
                case 6:
                    max = ((float) parseDoubleValue(r.getValue()));
                    break;
                case 7:
                    orientation = ChannelOrientation.parse(r.getValue());
                    break;
                case 8:
                    respectTo = r.getValue();
                    break;
                case 9:
                    units = r.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributeTable.get_Item(resolveName(r)))
                {
                    case 1:
                        xmlId = r.getValue();
                        break;
                    case 2:
                        name = r.getValue();
                        break;
                    case 3:
                        type = ChannelDataType.parse(r.getValue());
                        break;
                    case 4:
                        defaultValue = r.getValue();
                        break;
                    case 5:
                        min = ((float) parseDoubleValue(r.getValue()));
                        break;
                    case 6:
                        max = ((float) parseDoubleValue(r.getValue()));
                        break;
                    case 7:
                        orientation = ChannelOrientation.parse(r.getValue());
                        break;
                    case 8:
                        respectTo = r.getValue();
                        break;
                    case 9:
                        units = r.getValue();
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node, so getIsEmptyElement and
        // read in readContent work from the element itself.
        r.moveToElement();
    }

    public ChannelElement(XmlReader stream)
    {
        readFrom(stream);
    }

    public ChannelElement()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Each value here is one writeXml omits: decimal type, default "0", NaN bounds and the
        // default orientation, so an element left at these values writes only name and whatever
        // else was set.
        type = decimalType;
        defaultValue = "0";
        // NaN marks an unset bound; writeXml tests it with isNaN because NaN never compares equal
        // to itself.
        min = Float.NaN;
        max = Float.NaN;
        orientation = defaultOrientation;
    }

    @Override
    protected void initDelegates()
    {
        // This handler supplies only an identifier string and overrides nothing else.
        mappingAdder = new ColorMappingElement.ColorMappingHandler()
        {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelElementData.AddMappingInternal()";
            }

        };
        mappingSetter = new ColorMappingElement.ColorMappingSetter()
        {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_ChannelElementData.SetMappingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_MappingElementData)";
            }

            @Override
            public void apply(ColorMappingElement colorMapping)
            {
                // Writes through the outer instance, replacing any mapping read from markup.
                ChannelElement.this.setMapping(colorMapping);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element; every attribute set below belongs to it until writeEndElement closes
        // it after the optional mapping child.
        resolver.addRelationship(prefix, elementName, null);

        if (xmlId != null)
            resolver.setAttributeValue("xml:id", xmlId);

        // name is written on every call with no null test, unlike xmlId, respectTo and units.
        resolver.setAttributeValue("name", name);

        if (type != decimalType)
            resolver.setAttributeValue("type", ChannelDataType.toXml(type));

        // Example: defaultValue "0" writes nothing, while "1" writes default="1".
        if (!"0".equals(defaultValue))
            resolver.setAttributeValue("default", defaultValue);

        // Bounds are formatted by XmlNumberConverter and written only when they are not NaN.
        if (!SingleHelper.isNaN(min))
            resolver.setAttributeValue("min", XmlNumberConverter.toString(min));

        if (!SingleHelper.isNaN(max))
            resolver.setAttributeValue("max", XmlNumberConverter.toString(max));

        if (orientation != defaultOrientation)
            resolver.setAttributeValue("orientation", ChannelOrientation.toXml(orientation));

        if (respectTo != null)
            resolver.setAttributeValue("respectTo", respectTo);

        if (units != null)
            resolver.setAttributeValue("units", units);

        // The child is always written with the inkml prefix and the mapping tag, whatever prefix
        // this element received.
        if (mapping != null)
            mapping.writeXml("inkml", resolver, "mapping");
        resolver.writeEndElement();

    }

    static
    {
        // Both codes come from the same parse methods parseAttributes uses, so a file value of
        // decimal yields a type equal to decimalType and is omitted on write.
        decimalType = ChannelDataType.parse("decimal");
        defaultOrientation = ChannelOrientation.parse("p_ve");
    }

    public abstract static class ChannelMappingAdder extends ConversionBase
    {
    }

    public abstract static class ChannelMappingSetter extends ConversionBase
    {
        /**
         * Callback shape for code that receives a finished ChannelElement.
         */
        public abstract void apply(ChannelElement value);
    }

    /**
     * Exposes the callback that routes a ColorMappingElement into this instance's mapping field.
     */
    public final ColorMappingElement.ColorMappingSetter getMappingSetter()
    {
        return mappingSetter;
    }

    private void setMapping(ColorMappingElement value)
    {
        mapping = value;
    }

    public final String getXmlId()
    {
        return xmlId;
    }

    public final void setXmlId(String value)
    {
        xmlId = value;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final int getType()
    {
        return type;
    }

    public final void setType(int value)
    {
        type = value;
    }

    public final String getDefaultValue()
    {
        return defaultValue;
    }

    public final void setDefaultValue(String value)
    {
        defaultValue = value;
    }

    public final float getMin()
    {
        return min;
    }

    public final void setMin(float value)
    {
        min = value;
    }

    public final float getMax()
    {
        return max;
    }

    public final void setMax(float value)
    {
        max = value;
    }

    public final int getOrientation()
    {
        return orientation;
    }

    public final void setOrientation(int value)
    {
        orientation = value;
    }

    public final String getRespectTo()
    {
        return respectTo;
    }

    public final void setRespectTo(String value)
    {
        respectTo = value;
    }

    public final String getUnits()
    {
        return units;
    }

    public final void setUnits(String value)
    {
        units = value;
    }

    public final ColorMappingElement getMapping()
    {
        return mapping;
    }
}
