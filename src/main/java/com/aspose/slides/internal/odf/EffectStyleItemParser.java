/*
 * Models an effect style item: an optional effect container (effectLst or effectDag, held as an
 * EffectEntry) plus optional scene3d and sp3d children. Parsing sends each child element, by its
 * position in choices, to the matching constructor and skips anything else. For building in code,
 * getter delegates create children through add methods that refuse a second instance. The scene3d
 * and sp3d setter delegates, by contrast, assign a given instance directly. Writing emits the
 * effect container, then scene3d, then sp3d, each under "a" and only when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EffectStyleItemParser extends BaseElement
{
    /**
     * All three children start null, and null ones are omitted by writeXml.
     */
    private EffectEntry effectContent;
    private Scene3dParser scene3d;
    private Shape3DElementData sp3d;
    private EffectEntry.EffectFactory effectContentGetter;
    
    
    private Scene3dParser.Scene3dGetter scene3dGetter;
    private Scene3dParser.Scene3dSetter scene3dSetter;
    
    private Shape3DElementData.Getter sp3dGetter;
    private Shape3DElementData.Setter sp3dSetter;
    
    public EffectStyleItemParser(XmlReader xmlReader)
    {
        readFrom (xmlReader);
    }
    
    public EffectStyleItemParser()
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
        // Creates the effect container by name through addEffectContent, so only "effectLst" or
        // "effectDag" are accepted, and only once.
        effectContentGetter = new EffectEntry.EffectFactory(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData.AddEffectPropertiesInternal(System.String)";
            }
            
            @Override
            public EffectEntry create(String local)
            {
                return addEffectContent(local);
            }
        };
        
        scene3dGetter = new Scene3dParser.Scene3dGetter(){
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData.AddScene3dInternal()";
            }
            
            @Override
            public Scene3dParser get()
            {
                return addScene3d();
            }
        };
        
        scene3dSetter = new Scene3dParser.Scene3dSetter(){ 
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData.SetScene3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData)";
            }
            
            // Unlike the getter, set replaces any existing scene3d without a duplicate check, and
            // passing null clears it.
            @Override
            public void set(Scene3dParser path)
            {
                setScene3d(path);
            }
        };
       
        sp3dGetter = new Shape3DElementData.Getter(){
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData.AddSp3dInternal()";
            }
            
            @Override
            public Shape3DElementData get()
            {
                return addSp3d();
            }
        };
    
        sp3dSetter = new Shape3DElementData.Setter(){
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData.SetSp3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData)";
            }
            
            // Assigns sp3d directly with no duplicate check, the same way the scene3d setter does.
            @Override
            public void set(Shape3DElementData value)
            {
                setSp3d(value);
            }
        };            
    }
    
    @Override
    protected void createChildren()
    {
    
    }

    @Override
    protected void readContent(XmlReader reader)
    {
        String endName = reader.getName();
        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;

        // after skip() the reader already stands on the next node, so read only when nothing was skipped
        while ((skipRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), endName)))
        {
            skipRead = false;

            if (reader.getNodeType()== 1)
            {
                // Indices 0 and 1 both fill effectContent, so if both effectLst and effectDag
                // appear, the later one wins. Indices 2 and 3 fill scene3d and sp3d, and a repeat
                // of either also overwrites the earlier one.
                switch(choices.indexOf(reader.getName()))
                {
                    case 0:
                            effectContent = new EffectEntry("effectLst", new EffectListParser(reader));
                        break;

                    case 1:
                            effectContent = new EffectEntry("effectDag", new EffectDagData(reader));
                        break;

                    case 2:
                            this.scene3d = new Scene3dParser(reader);
                        break;

                    case 3:
                            this.sp3d = new Shape3DElementData(reader);
                        break;

                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }

    }

    private void parseAttributes(XmlReader reader)
    {
    
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        // The namespace argument is always null for this element.
        uriResolver.addRelationship(prefix, name, null);

        if (effectContent != null)
        {
            // Only the two effect names are dispatched. The stored name picks the cast and also
            // becomes the written element name.
            switch(choices.indexOf(effectContent.getName()))
            {
                case 0:
                    ((EffectListParser) effectContent.getValue()).writeXml("a", uriResolver, effectContent.getName());
                        break;

                case 1:
                    ((EffectDagData) effectContent.getValue()).writeXml("a", uriResolver, effectContent.getName());
                        break;
            }
        }

        // scene3d and sp3d always follow the effect container, so the output order is fixed no
        // matter when each child was parsed or added.
        if (scene3d != null)
        {
            scene3d.writeXml("a", uriResolver, "scene3d");
        }

        if (sp3d != null)
        {
            sp3d.writeXml("a", uriResolver, "sp3d");
        }
        
        uriResolver.endElement();
    }
    
    public final Scene3dParser.Scene3dGetter getScene3dGetter()
    {
        return scene3dGetter;
    }
        
    /**
     * Throws if scene3d is already set, whether from parsing, addScene3d or the setter delegate.
     * Otherwise it stores and returns a new empty Scene3dParser.
     */
    private Scene3dParser addScene3d()
    {
        if ((scene3d != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <scene3d> element can be added.");
        }

        this.scene3d = new Scene3dParser();
        return scene3d;
    }

    /**
     * Plain assignment used by scene3dSetter. It bypasses the one-instance check in addScene3d.
     */
    private void setScene3d(Scene3dParser s)
    {
        scene3d = s;
    }
        
    public final Shape3DElementData.Getter getSp3dGetter() 
    {
        return sp3dGetter;
    }
                
    /**
     * Same one-instance rule for sp3d; setSp3d below bypasses it.
     */
    private Shape3DElementData addSp3d()
    {
        if ((sp3d != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <sp3d> element can be added.");
        }
        this.sp3d = new Shape3DElementData();
        return sp3d;
    }

    private void setSp3d(Shape3DElementData sp)
    {
        sp3d = sp;
    }
        
    public final EffectEntry.EffectFactory getEffectContentGetter()
    {
        return effectContentGetter;
    }
    
    
    /**
     * Shares choices with readContent but accepts only indices 0 and 1. For example,
     * addEffectContent("scene3d") looks up index 2, reaches the default branch and throws "Wrong
     * element: scene3d".
     */
    private EffectEntry addEffectContent(String local)
    {
        if (effectContent != null)
            throw new com.aspose.slides.exceptions.Exception("EffectProperties already is initialized.");

        switch (choices.indexOf(local))
        {
            case 0:
                effectContent = new EffectEntry("effectLst", new EffectListParser());
                break;

            case 1:
                effectContent = new EffectEntry("effectDag", new EffectDagData());
                break;

            default:
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", local));
        }
        return effectContent;
    }
       
    public final EffectEntry getEffectContent()
    {
        return effectContent;
    }
    
    public final Scene3dParser getScene3d()
    {
        return scene3d;
    }
    
    public final Shape3DElementData getSp3d()
    {
        return sp3d;
    }   
            
    /**
     * Positions 0 to 3 are the case numbers in readContent, and 0 and 1 are also those in writeXml
     * and addEffectContent.
     */
    private static final NameIndex choices = new NameIndex(
            "effectLst", 
            "effectDag", 
            "scene3d", 
            "sp3d"
    );              

    /**
     * Abstract delegate types tied to EffectStyleItemParser. Getter requires get() to return an
     * instance, while Setter adds no members beyond ConversionBase.
     */
    public abstract static class Setter extends ConversionBase
    {
    }
    
    public abstract static class Getter extends ConversionBase
    {
        public abstract EffectStyleItemParser get();
    }    
}
