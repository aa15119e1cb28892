/*
 * Holds an ordered list of GeoEntity children and converts it to and from XML. readContent reads
 * each geoHierarchyEntity child into a GeoEntity built from the reader and appends it, skipping
 * any other element; the element has no attributes. writeXml writes the list back in order under
 * the cx prefix. initDelegates sets two delegate holders whose only shown behavior is their id
 * string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GeoChildEntitiesElement extends ElementBase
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
        // When skipRead is set, skip() has already moved the reader on, so only isContentEnded is
        // checked. Otherwise hasContent advances the reader.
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
                switch (attributeNames.indexOf(source.getName()))
                {
                    case 0:
                    {
                        // Each entity reads itself from the reader. A repeated child adds another
                        // entry rather than replacing an earlier one.
                        GeoEntity item = new GeoEntity(source);
                        entities.addItem(item);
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
     * No attributes are defined, so the reader stays on the element for the isEmptyElement test.
     */
    private void readAttributes(XmlReader source)
    {
    }

    private List<GeoEntity> entities;

    private static final NameIndex attributeNames = new NameIndex("geoHierarchyEntity");

    public GeoChildEntitiesElement(XmlReader source)
    {
        readFrom(source);
    }

    public GeoChildEntitiesElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The entities list exists only after setDefaults, and both readContent and writeXml
        // depend on it.
        entities = new List<GeoEntity>();
    }

    private GeoEntity.AddEntityHandler addEntityDelegate;

    private GeoEntity.SetEntityHandler appendEntityDelegate;

    @Override
    protected void initDelegates()
    {
        addEntityDelegate = new GeoEntity.AddEntityHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesElementData.AddGeoHierarchyEntityInternal()";
            }
        };
        appendEntityDelegate = new GeoEntity.SetEntityHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesElementData.AppendGeoHierarchyEntityInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoHierarchyEntityElementData)";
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
        // An empty list still writes the wrapper element, with no children inside it.
        Iterator iterator = entities.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((GeoEntity) iterator.next()).writeXml("cx", uriResolver, "geoHierarchyEntity");
            }
        }
        finally
        {
            // release the iterator if it holds resources
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.endElement();
    }

    public static abstract class GeoChildEntitiesSetter extends ConversionBase
    {
    }

    public static abstract class GeoChildEntitiesAdder extends ConversionBase
    {
    }
}
