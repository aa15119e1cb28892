/*
 * Models a preset text-warp element. prst is mapped to a byte through TextWarpType, an optional
 * avLst child becomes a GeomGuideList, and other children are skipped. writeXml emits prst, then
 * the guide list under prefix a when one exists. Outside code adds the guide list through
 * getAddAvListDelegate, which refuses a second one. Unlike the preset-geometry element, this
 * element is always opened without a namespace URI.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PresetTextShapeData extends ElementBase
{
    /**
     * Starts at -1 from setDefaults. writeXml passes it to TextWarpType.toName unconditionally,
     * even while it is still -1.
     */
    private byte presetType;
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
        
        // Once reader.skip() has moved past a child, __continue makes the loop examine the node it
        // landed on without reading ahead again.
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
                    // A repeated avLst child replaces the earlier list; only addAvList checks for
                    // a duplicate.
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

            // The qualified name is tried first, then the name from resolveName. Only prst, at
            // index 1, is stored.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 1:
                    this.presetType = TextWarpType.fromName(reader.getValue());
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
                        this.presetType = TextWarpType.fromName(reader.getValue());
                        continue;
                }
            }
        }
        
        // Moves back from the attributes to the element node so readContent's checks and reads
        // start there.
        reader.moveToElement();
    }

    public PresetTextShapeData(XmlReader source)
    {
        super();
        readFrom(source);
    }
    public PresetTextShapeData()
    {
        super();
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        // -1 marks a type that has not been read yet; a prst attribute in the XML replaces it.
        this.presetType = -1;
    }

    @Override
    protected void initDelegates()
    {
        // create() forwards to addAvList, handing outside code a new empty guide list owned by
        // this element.
        addAvListDelegate = new com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetTextShapeElementData.AddAvLstInternal()";
                }
                
                @Override
                public final GeomGuideList create()
                {
                    return PresetTextShapeData.this.addAvList();
                }
            };
        appendAvListDelegate = new com.aspose.slides.internal.odf.GeomGuideList.GuideListAppendDelegate() {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetTextShapeElementData.SetAvLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideListElementData)";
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
        // Opened without a namespace URI, in contrast to the conditional namespace mapping used
        // for preset geometry.
        uriResolver.addRelationship(namespace, elementName, null);

        uriResolver.setAttributeValue("prst", TextWarpType.toName(this.presetType));

        if (this.avList != null)
            this.avList.writeXml("a", uriResolver, "avLst");

        uriResolver.closeElement();
    }
    
    public final com.aspose.slides.internal.odf.GeomGuideList.GuideListAddDelegate getAddAvListDelegate()
    {
        return addAvListDelegate;
    }
    
    /**
     * Throws when a list is already present, whether it came from parsing or from an earlier call.
     */
    private GeomGuideList addAvList()
    {
        if (this.avList != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <avLst> element can be added.");

        this.avList = new GeomGuideList();
        
        return this.avList;
    }

    public final byte getPresetType()
    {
        return presetType;
    }
    public final void setPresetType(byte value)
    {
        presetType = value;
    }
    public final com.aspose.slides.internal.odf.GeomGuideList getAvList()
    {
        return avList;
    }
    
    /**
     * Index 0 is the avLst child and index 1 the prst attribute; the switch statements depend on
     * this order.
     */
    private static final NameIndex NAMES = new NameIndex("avLst", "prst");

    /**
     * Getter yields an instance of this class; Setter declares no members of its own.
     */
    public static abstract class Getter extends ConversionBase
    {
        public abstract PresetTextShapeData get();
    }
    public static abstract class Setter extends ConversionBase
    {
    }
}
