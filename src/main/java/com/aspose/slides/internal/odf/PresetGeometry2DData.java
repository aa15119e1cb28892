/*
 * Models a preset-geometry element. The prst attribute is mapped to an int through
 * PresetGeometryType, an optional avLst child is parsed into a GeomGuideList, and other children
 * are skipped. On write, prst is always emitted, followed by the guide list when present; the
 * element gets the DrawingML main namespace URI unless that namespace already maps to prefix a.
 * Code that builds the element without XML obtains the guide list through getAddAvListDelegate,
 * which allows only one avLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PresetGeometry2DData extends ElementBase
{
    /**
     * Code produced by PresetGeometryType.fromName and turned back into text by toName in
     * writeXml, so those two conversions must agree.
     */
    private int presetType;
    /**
     * Null until an avLst child is read or addAvList runs; while it is null, no avLst is written.
     */
    private com.aspose.slides.internal.odf.GeomGuideList avList;
    private com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate addAvListDelegate;
    private com.aspose.slides.internal.odf.GeomGuideList.GuideListAppendDelegate appendAvListDelegate;
    
    @Override
    protected void readContent(XmlReader reader)
    {
        final String localName = reader.getLocalName();
        
        readAttributes(reader);
        
        if (reader.isEmptyElement()) return;

        boolean __continue = false;
        
        // After reader.skip() the reader already sits on the next node, so __continue makes the
        // loop inspect that node without another read().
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
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    // A later avLst child replaces an earlier one during parsing; the single-list
                    // check in addAvList guards only the delegate path.
                    case 0:
                        avList = new GeomGuideList(reader);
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

            // The raw qualified name is tried first, then the name from resolveName. Only prst
            // (index 1) is stored; every other attribute is ignored.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 1:
                    this.presetType = PresetGeometryType.fromName(reader.getValue());
                    break;
                default:
                    it = false;
                    break;
            }
            
            if (!it)
            {
                switch (NAMES.indexOf(resolveName(reader)))
                {
                    case 1:
                        this.presetType = PresetGeometryType.fromName(reader.getValue());
                        continue;
                }
            }
        }
        
        // Returns the reader to the element node so readContent's isEmptyElement check and child
        // reads begin there.
        reader.moveToElement();
    }

    public PresetGeometry2DData(XmlReader source)
    {
        super();
        readFrom(source);
    }
    public PresetGeometry2DData()
    {
        super();
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate carries an identifier string. The add delegate's create() forwards to
        // addAvList, returning a new empty guide list owned by this element.
        addAvListDelegate = new com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetGeometry2DElementData.AddAvLstInternal()";
                }
                
                @Override
                public final GeomGuideList create()
                {
                    return PresetGeometry2DData.this.addAvList();
                }
            };
        appendAvListDelegate = new com.aspose.slides.internal.odf.GeomGuideList.GuideListAppendDelegate() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetGeometry2DElementData.SetAvLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideListElementData)";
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
        // When the DrawingML main namespace is not bound to prefix a, its URI is passed with the
        // element. Otherwise null is passed and the existing binding is used.
        if (!"a".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
            uriResolver.addRelationship(namespace, elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        else
            uriResolver.addRelationship(namespace, elementName, null);

        uriResolver.setAttributeValue("prst", PresetGeometryType.toName(this.presetType));

        // The guide list is written as the child avLst with prefix a, after prst has been set on
        // this element.
        if (this.avList != null)
            this.avList.writeXml("a", uriResolver, "avLst");

        uriResolver.closeElement();
    }
    
    public final com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate getAddAvListDelegate()
    {
        return addAvListDelegate;
    }
    
    /**
     * Throws if a list already exists, whether it came from parsing or from an earlier call, so
     * each element holds at most one avLst.
     */
    private GeomGuideList addAvList()
    {
        if (this.avList != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <avLst> element can be added.");

        this.avList = new GeomGuideList();
        
        return this.avList;
    }

    public final int getPresetType()
    {
        return presetType;
    }
    public final void setPresetType(int value)
    {
        presetType = value;
    }
    public final com.aspose.slides.internal.odf.GeomGuideList getAvList()
    {
        return avList;
    }
    
    /**
     * Index 0 names the avLst child and index 1 the prst attribute; both switch statements rely on
     * this order.
     */
    private static final NameIndex NAMES = new NameIndex("avLst", "prst");
}
