/*
 * Holds the clickable areas of an image map as an ordered list of typed entries and converts them
 * between XML and objects. Reading walks the element's children until its own end tag, turns
 * area-rectangle, area-circle and area-polygon children into RectangleArea, AreaCircleElement and
 * PolygonArea objects, and skips anything else. New empty areas can also be added through the
 * factory built in initDelegates, which calls createArea. Writing replays the list in order and
 * hands each entry to its area class according to the stored type string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
Defines the Clickable Sensitive Areas.
*/
public class ImageMapElement extends ElementBase
{
    /**
     * Built in initDelegates; its create method passes the requested type to createArea, so each
     * area made through it is also appended to areas.
     */
    private EffectEntry.EffectFactory areaFactory;
    /**
     * Each entry pairs a type string with its area object; the list is assigned only in
     * setDefaults, so readContent, writeXml and createArea rely on that having run first.
     */
    private List<EffectEntry> areas;
    
    /**
     * The position in this index picks the area class everywhere: 0 is RectangleArea, 1
     * AreaCircleElement and 2 PolygonArea, so "area-circle" gives 1.
     */
    private static final NameIndex areaTypes = new NameIndex("area-rectangle", "area-circle", "area-polygon");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        String _elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknownElementReaded = false;
        // After skipping an unknown element the reader already stands on the next node
        while ((unknownElementReaded && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), _elementName)))
        {
            unknownElementReaded = false;
            // Node type 1 is an element start in the XmlNodeType numbering, and the loop stops at
            // type 15, the end tag whose local name equals this map's own.
            switch (reader.getNodeType())
            {
                case 1:
                    switch (areaTypes.indexOf(reader.getLocalName()))
                    {
                        case 0:
                        {
                            // The area constructor gets the reader while it stands on the child's
                            // start tag, and the entry stores the same type string that writeXml
                            // later dispatches on.
                            RectangleArea content = new RectangleArea(reader);
                            areas.addItem(new EffectEntry("area-rectangle", content));
                        }
                        
                        break;
                        case 1:
                        {
                            AreaCircleElement content = new AreaCircleElement(reader);
                            areas.addItem(new EffectEntry("area-circle", content));
                        }
                        
                        break;
                        case 2:
                        {
                            PolygonArea content = new PolygonArea(reader);
                            areas.addItem(new EffectEntry("area-polygon", content));
                        }
                        
                        break;
                        default:
                            // Any other child is skipped whole; the flag keeps the loop test from
                            // calling read again, which would pass over the node that skip already
                            // moved to.
                            reader.skip();
                            unknownElementReaded = true;
                            break;
                    }
                    
                default:
                    break;
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
    }
    
    /** 
     Constructor
     @param reader parent XmlReader
    */
    public ImageMapElement(XmlReader reader)
    {
        readFrom(reader);
    }
    
    /** 
     Constructor
    */
    public ImageMapElement()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        this.areas = new List<EffectEntry>();
    }
    
    @Override
    protected void initDelegates()
    {
        this.areaFactory = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ImageMapElementData.AddAreasInternal(System.String)";
            }
            
            @Override
            public EffectEntry create(String arg0)
            {
                return createArea(arg0);
            }
        }
        ;
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver writer, String value)
    {
        writer.addRelationship(nsPrefix, value, null);
        // Each area's own writeXml is called in list order with the draw prefix and its stored
        // type string; an entry whose type is not one of the three names writes nothing.
        Iterator iterator = areas.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry area = (EffectEntry)iterator.next();
                switch (areaTypes.indexOf(area.getType()))
                {
                    case 0:
                        ((RectangleArea)area.getElement()).writeXml("draw", writer, area.getType());
                        break;
                    case 1:
                        ((AreaCircleElement)area.getElement()).writeXml("draw", writer, area.getType());
                        break;
                    case 2:
                        ((PolygonArea)area.getElement()).writeXml("draw", writer, area.getType());
                        break;
                    default:
                        break;
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // does this even if writing an area throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        // Comes after every area has been written and pairs with the addRelationship call at the
        // start.
        writer.endElement();
    }
    
    private EffectEntry createArea(String type)
    {
        EffectEntry content;
        // Builds an empty area for the type, appends it and returns the same entry;
        // "area-rectangle" yields a new RectangleArea, and an unknown name throws before the list
        // changes.
        switch (areaTypes.indexOf(type))
        {
            case 0:
                content = new EffectEntry("area-rectangle", new RectangleArea());
                break;
            case 1:
                content = new EffectEntry("area-circle", new AreaCircleElement());
                break;
            case 2:
                content = new EffectEntry("area-polygon", new PolygonArea());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatenate("Wrong element: ", type));
        }
        areas.addItem(content);
        return content;
    }
    
    public static abstract class ImageMapDelegate extends ConversionBase
    {
    }
    
    public static abstract class AddAreasDelegate extends ConversionBase
    {
    }
}
