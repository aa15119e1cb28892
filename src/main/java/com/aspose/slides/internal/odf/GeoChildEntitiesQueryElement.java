/*
 * Reads and writes a query element made of an entityId attribute and an optional geoChildTypes
 * child held as EntityTypeListData. readContent takes entityId through readAttributes. It then
 * builds EntityTypeListData from the reader for the geoChildTypes child and skips other elements.
 * One NameIndex serves both: index 0 for the child and index 1 for the attribute. writeXml emits
 * entityId and then, when it is present, the child under the cx prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoChildEntitiesQueryElement extends ElementBase
{
    @Override
    protected void readContent(XmlReader source)
    {
        String endTag = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
        {
            return;
        }
        boolean skipRead = false;
        // When skipRead is set, skip() has already moved the reader, so only isContentEnded is
        // tested. Otherwise hasContent advances the reader.
        while ((skipRead && !source.isContentEnded()) || source.hasContent())
        {
            skipRead = false;
            // node type 15 is an element end, 1 an element start
            if (source.getNodeType() == 15 && StringExtensions.equals(source.getName(), endTag))
            {
                break;
            }
            if (source.getNodeType() == 1)
            {
                // Child names are matched here by local name, so a prefixed geoChildTypes still
                // maps to index 0.
                switch (attributeNames.indexOf(source.getLocalName()))
                {
                    case 0:
                    {
                        // A second geoChildTypes child replaces the first.
                        childTypes = new EntityTypeListData(source);
                        break;
                    }
                    default:
                        skipRead = true;
                        source.skip();
                        break;
                }
            }
        }
    }

    /**
     * entityId is matched by getAttributeName first, then by the name from resolveName. The name
     * geoChildTypes has no attribute case, so an attribute with that name is ignored.
     */
    private void readAttributes(XmlReader source)
    {
        while (source.moveToNextAttribute())
        {
            if (("xmlns").equals(source.getLocalName()))
            {
                continue;
            }
            boolean skipped = false;
            switch (attributeNames.indexOf(source.getAttributeName()))
            {
                case 1:
                {
                    entityId = source.getValue();
                    break;
                }
                default:
                {
                    skipped = true;
                    break;
                }
            }
            if (!skipped)
            {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(source)))
            {
                case 1:
                {
                    entityId = source.getValue();
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        source.moveToElement();
    }

    /**
     * Stays null until an entityId attribute is read or assigned, since setDefaults gives it no
     * value.
     */
    private String entityId;

    private EntityTypeListData childTypes;

    private static final NameIndex attributeNames = new NameIndex("geoChildTypes", "entityId");

    public GeoChildEntitiesQueryElement(XmlReader source)
    {
        readFrom(source);
    }

    public GeoChildEntitiesQueryElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    private EntityTypeListData.EntityTypeListAdder addChildTypesDelegate;

    private EntityTypeListData.EntityTypeListSetter setChildTypesDelegate;

    @Override
    protected void initDelegates()
    {
        addChildTypesDelegate = new EntityTypeListData.EntityTypeListAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryElementData.AddGeoChildTypesInternal()";
            }
        };
        setChildTypesDelegate = new EntityTypeListData.EntityTypeListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryElementData.SetGeoChildTypesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildTypesElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        // entityId is set on every write, with no null check here.
        uriResolver.setAttributeValue("entityId", entityId);
        if (childTypes != null)
        {
            childTypes.writeXml("cx", uriResolver, "geoChildTypes");
        }
        uriResolver.endElement();
    }

    public static abstract class GeoChildEntitiesQuerySetter extends ConversionBase
    {
    }

    public static abstract class GeoChildEntitiesQueryAdder extends ConversionBase
    {
    }
}
