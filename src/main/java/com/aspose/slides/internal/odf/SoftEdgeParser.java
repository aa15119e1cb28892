/*
 * Reads and writes a soft edge element whose only data is the rad attribute, held as a double
 * radius. Reading divides the attribute value by 12700 and ignores every child element. Writing
 * multiplies by 12700, rounds to even and emits rad as the element's only attribute. setDefaults
 * starts the radius at NaN.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class SoftEdgeParser extends BaseElement
{
    private double radius;

    private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("rad");


    @Override
    protected void readContent(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        String rootName = reader.getName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean wasRealRead = false;
        // No child names are handled, so every child element goes to skip() and nothing from the
        // body is kept.
        while ((wasRealRead || reader.moveNext()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), rootName)))
        {
            wasRealRead = false;
            if (reader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        wasRealRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttrName()))
            {
                continue;
            }
            boolean readSuccess = true;
            // For example, rad="25400" gives 25400 / 12700 = 2.0. Any other local name falls
            // through to the resolveName attempt below.
            switch (attributeNames.indexOf(reader.getAttrLocalName()))
            {
                case 0:
                    radius = XmlNumberConverter.parseDouble(reader.getAttrValue()) / 12700;
                    break;
                default:
                    readSuccess = false;
                    break;
            }
            if (!readSuccess)
            {
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        radius = XmlNumberConverter.parseDouble(reader.getAttrValue()) / 12700;
                        break;
                }
            }
        }
        // Moves the reader back from the attribute list to the element, so the isEmptyElement and
        // name checks in readContent apply to the element itself.
        reader.moveToElement();
    }


    public SoftEdgeParser(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }


    public SoftEdgeParser()
    {
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // The radius stays NaN until rad is read or setRadius is called.
        radius = Double.NaN;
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
    public void writeXml(final String ns, final RelationshipUriResolver rels, final String rootName)
    {
        rels.addRelationship(ns, rootName, null);
        // This reverses the read: a radius of 2.0 becomes 2.0 * 12700 = 25400 before it is rounded
        // to even and formatted.
        rels.setAttributeValue("rad", XmlNumberConverter.formatNumber(TypeChecks.padLeftZeros(MathHelper.roundToEven((radius * 12700)), 14)));
        rels.writeEndElement();
    }


    public final double getRadius()
    {
        return radius;
    }


    public final void setRadius(double value)
    {
        radius = value;
    }

    /**
     * Callback base types; SoftEdgeGetter supplies a SoftEdgeParser through get().
     */
    public static abstract class SoftEdgeSetter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class SoftEdgeGetter extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract SoftEdgeParser get();
    }
}
