/*
 * Holds one picture element that arrives either as a plain picture or wrapped in a
 * markup-compatibility AlternateContent block with chart-extension or content-part choices.
 * readContent chooses which child to build from the current element's local name and whether its
 * namespace is understood. For building in code, initDelegates creates adder objects; the pic and
 * chart-frame adders call private add methods that refuse a second instance of the same child.
 * writeXml emits the plain picture alone when no alternative is set. Otherwise it writes one
 * Choice per alternative, followed by the picture as Fallback.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.MarkupCompatConfig;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PicElement extends ElementBase
{
    /**
     * Adder and setter objects built by initDelegates. Each one carries an identifier string, and
     * the pic and three chart-frame adders also create the matching child through this instance.
     */
    public SlideDataBase.GetDelegate fallbackAdder;
    public SlideDataBase.SetDelegate fallbackSetter;
    public GraphicFrameChoiceBase.ChoiceAdder choiceCx1Adder;
    public GraphicFrameChoiceBase.ChoiceSetter choiceCx1Setter;
    public GraphicFrameChoiceBase.ChoiceAdder choiceCx2Adder;
    public GraphicFrameChoiceBase.ChoiceSetter choiceCx2Setter;
    public GraphicFrameChoiceBase.ChoiceAdder choiceCx4Adder;
    public GraphicFrameChoiceBase.ChoiceSetter choiceCx4Setter;
    public ContentPartParser.ChildAdder choiceP14Adder;
    public ContentPartParser.ChildSetter choiceP14Setter;
    /**
     * Plain picture. When any of the four alternatives below is set, it is written as the
     * Fallback.
     */
    private PictureParser pic;
    /**
     * Chart-extension frames, one per cx prefix. Each frame that is set becomes its own Choice in
     * writeXml.
     */
    private GraphicFrame graphicFrameCx1;
    private GraphicFrame graphicFrameCx2;
    private GraphicFrame graphicFrameCx4;
    /**
     * Content-part alternative, written inside the Choice that requires p14.
     */
    private ContentPartParser contentPart;

    @Override
    protected void readContent( XmlReader reader )
    {
        // The tests run in this order and the first match wins. A cx1, cx2, cx4 or p14 local name
        // whose namespace is not understood falls through to the last branch and is parsed as a
        // PictureParser. Each call replaces the field it fills, so a repeat of the same kind
        // overwrites the earlier value instead of throwing as the add methods do.
        if ( MarkupCompatConfig.config.isUnderstoodNamespace("http://schemas.microsoft.com/office/drawing/2015/9/8/chartex") && "cx1".equals(reader.getLocalName()) )
            graphicFrameCx1 = new GraphicFrame(reader);
        else if ( MarkupCompatConfig.config.isUnderstoodNamespace("http://schemas.microsoft.com/office/drawing/2015/10/21/chartex") && "cx2".equals(reader.getLocalName()) )
            graphicFrameCx2 = new GraphicFrame(reader);
        else if ( MarkupCompatConfig.config.isUnderstoodNamespace("http://schemas.microsoft.com/office/drawing/2016/5/10/chartex") && "cx4".equals(reader.getLocalName()) )
            graphicFrameCx4 = new GraphicFrame(reader);
        else if ( MarkupCompatConfig.config.isUnderstoodNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main") && "p14".equals(reader.getLocalName()) )
            contentPart = new ContentPartParser(reader);
        else
            pic = new PictureParser(reader);
    }

    PicElement( XmlReader reader )
    {
        readFrom(reader);
    }

    PicElement()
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
        fallbackAdder = new SlideDataBase.GetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.AddFallbackInternal()";
            }

            @Override
            public SlideDataBase get()
            {
                // Routes to addPic, so a second call through this adder throws.
                return PicElement.this.addPic();
            }
        };
        fallbackSetter = new SlideDataBase.SetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.SetFallbackInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_PictureElementData)";
            }
        };
        choiceCx1Adder = new GraphicFrameChoiceBase.ChoiceAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.AddChoice_cx1Internal()";
            }

            @Override
            public GraphicFrameChoiceBase create()
            {
                // Routes to addGraphicFrameCx1; the cx2 and cx4 adders below route to their own
                // add methods in the same way.
                return PicElement.this.addGraphicFrameCx1();
            }
        };
        choiceCx1Setter = new GraphicFrameChoiceBase.ChoiceSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.SetChoice_cx1Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_GraphicFrameElementData)";
            }
        };
        choiceCx2Adder = new GraphicFrameChoiceBase.ChoiceAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.AddChoice_cx2Internal()";
            }

            @Override
            public GraphicFrameChoiceBase create()
            {
                return PicElement.this.addGraphicFrameCx2();
            }
        };
        choiceCx2Setter = new GraphicFrameChoiceBase.ChoiceSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.SetChoice_cx2Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_GraphicFrameElementData)";
            }
        };
        choiceCx4Adder = new GraphicFrameChoiceBase.ChoiceAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.AddChoice_cx4Internal()";
            }

            @Override
            public GraphicFrameChoiceBase create()
            {
                return PicElement.this.addGraphicFrameCx4();
            }
        };
        choiceCx4Setter = new GraphicFrameChoiceBase.ChoiceSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.SetChoice_cx4Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_GraphicFrameElementData)";
            }
        };
        // The p14 adder and every setter here override only getDelegateId. Unlike the adders
        // above, they create and assign nothing through this instance.
        choiceP14Adder = new ContentPartParser.ChildAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.AddChoice_p14Internal()";
            }
        };
        choiceP14Setter = new ContentPartParser.ChildSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_PictureElementData.SetChoice_p14Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_RelElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml( String prefix, RelationshipUriResolver rel, String name )
    {
        // Plain path: with no alternative set, only pic is written, and nothing at all is written
        // when pic is also null.
        if ( graphicFrameCx1 == null && graphicFrameCx2 == null && graphicFrameCx4 == null && contentPart == null )
        {
            if ( pic != null )
                pic.writeXml(prefix, rel, "pic");
        }
        else
        {
            // Example: with only graphicFrameCx2 and pic set, the output is AlternateContent
            // holding one Choice that requires cx2 with a p:graphicFrame inside, then a Fallback
            // holding pic, then the AlternateContent close.
            rel.addRelationship("mc", "AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006");
            if ( graphicFrameCx1 != null )
            {
                // Each Choice declares its own namespace prefix and names it in Requires, so a
                // consumer that does not know the prefix can pass over that Choice. The child
                // inside is always written with the p prefix.
                rel.addRelationship("mc", "Choice", null);
                rel.addMappedRelationship("xmlns", "cx1", null, "http://schemas.microsoft.com/office/drawing/2015/9/8/chartex");
                rel.setAttributeValue("Requires", "cx1");
                graphicFrameCx1.writeXml("p", rel, "graphicFrame");
                rel.endElement();
            }
            if ( graphicFrameCx2 != null )
            {
                rel.addRelationship("mc", "Choice", null);
                rel.addMappedRelationship("xmlns", "cx2", null, "http://schemas.microsoft.com/office/drawing/2015/10/21/chartex");
                rel.setAttributeValue("Requires", "cx2");
                graphicFrameCx2.writeXml("p", rel, "graphicFrame");
                rel.endElement();
            }
            if ( graphicFrameCx4 != null )
            {
                rel.addRelationship("mc", "Choice", null);
                rel.addMappedRelationship("xmlns", "cx4", null, "http://schemas.microsoft.com/office/drawing/2016/5/10/chartex");
                rel.setAttributeValue("Requires", "cx4");
                graphicFrameCx4.writeXml("p", rel, "graphicFrame");
                rel.endElement();
            }
            // The content part goes last among the choices and is written as contentPart under the
            // p prefix.
            if ( contentPart != null )
            {
                rel.addRelationship("mc", "Choice", null);
                rel.addMappedRelationship("xmlns", "p14", null, "http://schemas.microsoft.com/office/powerpoint/2010/main");
                rel.setAttributeValue("Requires", "p14");
                contentPart.writeXml("p", rel, "contentPart");
                rel.endElement();
            }
            // Fallback follows every Choice and uses the caller's prefix for pic, just as the
            // plain path does.
            if ( pic != null )
            {
                rel.addRelationship("mc", "Fallback", null);
                pic.writeXml(prefix, rel, "pic");
                rel.endElement();
            }
            // Closes the AlternateContent element opened above.
            rel.endElement();
        }
    }

    /**
     * Creates an empty picture for the caller to fill. Throws if a picture was already read or
     * added, so this path sets pic at most once.
     */
    private PictureParser addPic()
    {
        if ( pic != null )
            throw new Exception("Only one <pic> element can be added.");
        else
        {
            pic = new PictureParser();
            return pic;
        }
    }

    /**
     * The same once-only rule applies to each chart frame; the three methods differ only in the
     * field they fill.
     */
    private GraphicFrame addGraphicFrameCx1()
    {
        if ( graphicFrameCx1 != null )
            throw new Exception("Only one <graphicFrame> element can be added.");
        else
        {
            graphicFrameCx1 = new GraphicFrame();
            return graphicFrameCx1;
        }
    }

    private GraphicFrame addGraphicFrameCx2()
    {
        if ( graphicFrameCx2 != null )
            throw new Exception("Only one <graphicFrame> element can be added.");
        else
        {
            graphicFrameCx2 = new GraphicFrame();
            return graphicFrameCx2;
        }
    }

    private GraphicFrame addGraphicFrameCx4()
    {
        if ( graphicFrameCx4 != null )
            throw new Exception("Only one <graphicFrame> element can be added.");
        else
        {
            graphicFrameCx4 = new GraphicFrame();
            return graphicFrameCx4;
        }
    }

    /**
     * Null when the element held only alternatives, or when nothing was read or added.
     */
    public final PictureParser getPic()
    {
        return pic;
    }

    /**
     * Factory type whose create supplies a PicElement. The setter type below declares no members
     * of its own.
     */
    public abstract static class ChildAdderDelegate extends ConversionBase
    {
        public abstract PicElement create();
    }

    public abstract static class ChildSetterDelegate extends ConversionBase
    {
    }
}
