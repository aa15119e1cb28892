/*
 * Models a custom 2D geometry made of up to six child parts: two guide lists, adjust handles,
 * connection sites, a rectangle and a path list. readContent looks up each child element name in
 * childNames and builds the matching field from the reader. writeXml emits the parts again in that
 * same fixed order, leaving out every null part except the path list. For building in code, the
 * add delegates returned by the public getters call private add methods, which create an empty
 * part and refuse a second one. The getters expose the parts as they currently stand.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomGeometry2D extends BaseElement
{
    /**
     * Each optional part stays null until its element is read or its add method runs, and writeXml
     * uses that null to leave the part out.
     */
    private GeomGuideList avLst;
    
    private GeomGuideList gdLst;
    
    private AdjustHandleListElement ahLst;
    
    private ConnectionSiteList cxnLst;
    
    private RectBounds rect;
    
    /**
     * Unlike the other parts, this one is written without a null check, so it must be set, by
     * createChildren or by reading a pathLst element, before writeXml runs.
     */
    private PathList pathLst;
    
    /**
     * Each add delegate's invoke calls the matching private add method, while each set delegate
     * overrides only getDelegateId.
     */
    private GeomGuideList.GuideListAddDelegate addAvLstDelegate;
    
    private GeomGuideList.GuideListAppendDelegate setAvLstDelegate;
    
    private GeomGuideList.GuideListAddDelegate addGdLstDelegate;
    
    private GeomGuideList.GuideListAppendDelegate setGdLstDelegate;
    
    private AdjustHandleListElement.AddAdjustHandleDelegate addAhLstDelegate;
    
    private AdjustHandleListElement.SetAdjustHandleDelegate setAhLstDelegate;
    
    private ConnectionSiteList.AddConnectionSiteListDelegate addCxnLstDelegate;
    
    private ConnectionSiteList.SetConnectionSiteListDelegate setCxnLstDelegate;
    
    private RectBounds.RectCreator addRectDelegate;
    
    private RectBounds.RectAppendDelegate setRectDelegate;
    
    /**
     * The order of the names fixes the switch cases in readContent: 0 is avLst, 1 gdLst, 2 ahLst,
     * 3 cxnLst, 4 rect and 5 pathLst.
     */
    private static final NameIndex childNames = new NameIndex("avLst", "gdLst", "ahLst", "cxnLst", "rect", "pathLst");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before any further read so the loop ends at the node whose name matches this
        // element's own.
        String rootElementName = reader.getName();
        readHeader(reader);
        if (reader.isEmptyElement())
            return;
        
        // skip is set only after reader.skip(), so the next test checks isEof rather than reading
        // again.
        int skip = 0;
        // After a skip the reader already stands on the next node, so no read is needed then.
        while ((skip != 0 && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), rootElementName)))
        {
			skip = 0;
            int eventType = reader.getNodeType();
            if ((eventType == 1))
            {
                final String elementName = reader.getName();
                switch (childNames.indexOf(elementName))
                {
                    case 0:
                        
                        // Reading assigns the field directly, so a second avLst element replaces
                        // the first instead of throwing as addAvLst would.
                        avLst = new GeomGuideList(reader);
                        break;
                    
                    case 1:
                        
                        // gdLst shares the GeomGuideList type with avLst; only the element name
                        // decides which field gets filled.
                        gdLst = new GeomGuideList(reader);
                        break;
                    
                    case 2:
                        
                        ahLst = new AdjustHandleListElement(reader);
                        break;
                    
                    case 3:
                        
                        cxnLst = new ConnectionSiteList(reader);
                        break;
                    
                    case 4:
                        
                        rect = new RectBounds(reader);
                        break;
                    
                    case 5:
                        
                        // A pathLst element read here replaces whatever list createChildren
                        // supplied.
                        pathLst = new PathList(reader);
                        break;
                    
                    default:
                        // Any name not matched by cases 0 to 5 lands here and is skipped along
                        // with its subtree.
                        skip = -1;
                        reader.skip();
                        break;
                }

            }
        }
    }
    
    private void readHeader(XmlReader reader)
    {
    }
    
    public CustomGeometry2D(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public CustomGeometry2D()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
    }
    
    @Override
    protected void initDelegates()
    {
        // invoke goes through addAvLst, so invoking it a second time on the same instance throws.
        this.addAvLstDelegate = new GeomGuideList.GuideListAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddAvLstInternal()";
            }
            
            @Override
            public GeomGuideList invoke()
            {
                return (CustomGeometry2D.this)
                    .addAvLst();
            }
        };
        // Overrides only the identifier and defines no invoke here; the other set delegates below
        // follow the same pattern.
        this.setAvLstDelegate = new GeomGuideList.GuideListAppendDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.SetAvLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideListElementData)";
            }
        };
        this.addGdLstDelegate = new GeomGuideList.GuideListAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddGdLstInternal()";
            }
            
            @Override
            public GeomGuideList invoke()
            {
                return (CustomGeometry2D.this)
                    .addGdLst();
            }
        };
        this.setGdLstDelegate = new GeomGuideList.GuideListAppendDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.SetGdLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideListElementData)";
            }
        };
        this.addAhLstDelegate = new AdjustHandleListElement.AddAdjustHandleDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddAhLstInternal()";
            }
            
            @Override
            public AdjustHandleListElement invoke()
            {
                return (CustomGeometry2D.this)
                    .addAhLst();
            }
        };
        
        this.setAhLstDelegate = new AdjustHandleListElement.SetAdjustHandleDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.SetAhLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AdjustHandleListElementData)";
            }
        };
        
        this.addCxnLstDelegate = new ConnectionSiteList.AddConnectionSiteListDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddCxnLstInternal()";
            }
            
            @Override
            public ConnectionSiteList invoke()
            {
                return (CustomGeometry2D.this)
                    .addCxnLst();
            }
        };
        this.setCxnLstDelegate = new ConnectionSiteList.SetConnectionSiteListDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.SetCxnLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionSiteListElementData)";
            }
        };
        this.addRectDelegate = new RectBounds.RectCreator()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddRectInternal()";
            }

            @Override
            public RectBounds invoke()
            {
                return (CustomGeometry2D.this)
                    .addRect();
            }
        };
        this.setRectDelegate = new RectBounds.RectAppendDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.SetRectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomRectElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
        // Gives pathLst a value for writeXml, which writes it without a null check.
        pathLst = new PathList();
    }
    
    @Override
    public void writeXml(String rootPrefix, RelationshipUriResolver resolver, String rootElementName)
    {
        // When the DrawingML main namespace URI does not resolve to the prefix a, that URI is
        // passed along with the element; otherwise null is passed and no URI is given.
        if (!("a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))))
        {
            resolver.addRelationship(rootPrefix, rootElementName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        else
        {
            resolver.addRelationship(rootPrefix, rootElementName, null);
        }
        
        // Children follow the same order as childNames, and any optional part that is null is
        // omitted entirely.
        if (avLst != null) avLst.writeXml("a", resolver, "avLst");
        if (gdLst != null) gdLst.writeXml("a", resolver, "gdLst");
        if (ahLst != null) ahLst.writeXml("a", resolver, "ahLst");
        if (cxnLst != null) cxnLst.writeXml("a", resolver, "cxnLst");
        if (rect != null) rect.writeXml("a", resolver, "rect");
        // Requires pathLst to be non-null at this point.
        pathLst.writeXml("a", resolver, "pathLst");
        resolver.writeEndElement();
    }
    
    /**
     * Gives callers the delegate whose invoke creates avLst through addAvLst.
     */
    public final GeomGuideList.GuideListAddDelegate getAddAvLstDelegate()
    {
        return addAvLstDelegate;
    }
    
    /**
     * Throws if an avLst already exists, whether it was read or added earlier; otherwise it stores
     * a new empty list and returns it.
     */
    private GeomGuideList addAvLst()
    {
        if (avLst != null)
            throw new Exception("Only one <avLst> element can be added.");
        avLst = new GeomGuideList();
        return avLst;
    }
    
    public final GeomGuideList.GuideListAddDelegate getAddGdLstDelegate()
    {
        return addGdLstDelegate;
    }
    
    /**
     * Same one-only rule as addAvLst, applied to gdLst.
     */
    private GeomGuideList addGdLst()
    {
        if (gdLst != null)
            throw new Exception("Only one <gdLst> element can be added.");
        gdLst = new GeomGuideList();
        return gdLst;
    }
        
    public final AdjustHandleListElement.AddAdjustHandleDelegate getAddAhLstDelegate()
    {
        return addAhLstDelegate;
    }
    
    /**
     * Same one-only rule, applied to ahLst.
     */
    private AdjustHandleListElement addAhLst()
    {
        if (ahLst != null)
            throw new Exception("Only one <ahLst> element can be added.");
        ahLst = new AdjustHandleListElement();
        return ahLst;
    }
    
        
    public final ConnectionSiteList.AddConnectionSiteListDelegate getAddCxnLstDelegate()
    {
        return addCxnLstDelegate;
    }
    
    /**
     * Same one-only rule, applied to cxnLst.
     */
    private ConnectionSiteList addCxnLst()
    {
        if (cxnLst != null)
            throw new Exception("Only one <cxnLst> element can be added.");
        cxnLst = new ConnectionSiteList();
        return cxnLst;
    }
    
        
    public final RectBounds.RectCreator getAddRectDelegate()
    {
        return addRectDelegate;
    }
    
    /**
     * Same one-only rule, applied to rect.
     */
    private RectBounds addRect()
    {
        if (rect != null)
            throw new Exception("Only one <rect> element can be added.");
        rect = new RectBounds();
        return rect;
    }

    /**
     * Geometry avLst Child Element.
     */
    public final GeomGuideList getAvLst()
    {
        // Null when no avLst element was read and addAvLst was never called.
        return avLst;
    }
    
    /**
     * Geometry gdLst Child Element.
     */
    public final GeomGuideList getGdLst()
    {
        return gdLst;
    }
    
    /**
     * Geometry ahLst Child Element.
     */
    public final AdjustHandleListElement getAhLst()
    {
        return ahLst;
    }
    
    /**
     * Geometry cxnLst Child Element.
     */
    public final ConnectionSiteList getCxnLst()
    {
        return cxnLst;
    }
    
    /**
     * Geometry rect Child Element.
     */
    public final RectBounds getRect()
    {
        return rect;
    }

    /**
     * Geometry pathLst Child Element.
     */
    public final PathList getPathList()
    {
        // Not checked for null here; its value comes from createChildren or from a pathLst
        // element.
        return pathLst;
    }

}
