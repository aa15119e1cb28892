/*
 * Reads and writes a DrawingML effect list, an element that holds up to eight effect children:
 * blur, fillOverlay, glow, innerShdw, outerShdw, prstShdw, reflection and softEdge. While parsing,
 * each child element's local name is looked up in the names index, and the reader is handed to the
 * matching child's constructor. Elements that are not in the index are skipped. When building in
 * code, callers use getter delegates whose get or create call the private add methods, and those
 * methods refuse a second instance of the same child. Writing emits only the children that are
 * set, under the "a" prefix, in the same order as the index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EffectListParser extends BaseElement
{
    /**
     * The eight child fields start null and stay null until they are parsed or added. A null field
     * is left out by writeXml, and its public getter returns null.
     */
    private RadiusProperties blur;
    private FillOverlayEffect fillOverlay;
    private ColorWithRotation glow;
    private InnerShadowEffectElement innerShdw;
    private OuterShadowEffect outerShdw;
    private TrueTypeFont prstShdw;
    private ReflectionParser reflection;
    private SoftEdgeParser softEdge;
    
    
    /**
     * Each effect has a getter delegate, which creates the child through the matching add method,
     * and a setter delegate. All of them are built in initDelegates, and each returns its own
     * fixed identifier string from getDelegateId.
     */
    private RadiusProperties.RadGetter blurGetter;
    private RadiusProperties.RadSetter blurSetter;
    
    private FillOverlayEffect.FillOverlayFactory fillOverlayGetter;
    private FillOverlayEffect.FillOverlayAppender fillOverlaySetter;
    
    private ColorWithRotation.ColorChoiceFactory glowGetter;
    private ColorWithRotation.ColorChoiceBuilder glowSetter;
    
    private InnerShadowEffectElement.InnerShadowCreator innerShdwGetter;
    private InnerShadowEffectElement.InnerShadowSetter innerShdwSetter;
    
    private OuterShadowEffect.ColorCreator outerShdwGetter;
    private OuterShadowEffect.EffectBase outerShdwSetter;
    
    private TrueTypeFont.PresetShadowGetter prstShdwGetter;
    private TrueTypeFont.PresetShadowSetter prstShdwSetter;
    
    private ReflectionParser.ReflectionGetter reflectionGetter;
    private ReflectionParser.ReflectionSetter reflectionSetter;
    
    private SoftEdgeParser.SoftEdgeGetter softEdgeGetter;
    private SoftEdgeParser.SoftEdgeSetter softEdgeSetter;
    
    
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // The element's name is captured before attributes are read, so the loop can recognise
        // this element's own closing node by comparing names.
        String endName = reader.getName();
        parseAttributes(reader);

        // An empty element has no children and no closing node, so returning here keeps the loop
        // from reading past the element into its siblings.
        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;

        // after skip() the reader already stands on the next node, so read only when nothing was skipped
        while ((skipRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), endName)))
        {
            // Reset so the next pass reads a fresh node, unless this pass skips an element again.
            skipRead = false;

            // Only element nodes (type 1) are dispatched; text, whitespace and other node kinds
            // fall through untouched. The loop itself ends on a type-15 node whose name equals
            // endName. If a skip leaves the reader at end of input, the condition falls through to
            // read(), which then ends the loop.
            if (reader.getNodeType() == 1)
            {
                // The prefix is cut off before the lookup: "a:glow" becomes "glow", which is index
                // 2 and goes to case 2. With no colon, indexOf returns -1, and substring(0) keeps
                // the whole name.
                switch (names.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
                {
                    // Case numbers equal positions in names. A repeated child element is not
                    // rejected here; its field is simply reassigned, so the last one parsed is
                    // kept.
                    case 0:
                        blur = new RadiusProperties(reader);
                        break;

                    case 1:
                        fillOverlay = new FillOverlayEffect(reader);
                        break;

                    case 2:
                        glow = new ColorWithRotation(reader);
                        break;

                    case 3:
                        innerShdw = new InnerShadowEffectElement(reader);
                        break;

                    case 4:
                        outerShdw = new OuterShadowEffect(reader);
                        break;

                    case 5:
                        prstShdw = new TrueTypeFont(reader);
                        break;

                    case 6:
                        reflection = new ReflectionParser(reader);
                        break;

                    case 7:
                        softEdge = new SoftEdgeParser(reader);
                        break;

                    default:
                        // Any name not in the index is passed over together with its subtree, and
                        // skipRead records that the reader has already moved on.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes are read for an effect list, so any attributes on the element are ignored.
     */
    private void parseAttributes(XmlReader reader)
    {

    }


    /**
     * Fills this object from the reader through the base class readFrom.
     */
    public EffectListParser(XmlReader xmlReader)
    {
        readFrom (xmlReader);
    }

    /**
     * Creates an empty effect list through the base class initialize, for building in code with
     * the getter delegates.
     */
    public EffectListParser()
    {
        initialize();
    }
            
        
    /**
     * There are no defaults: every child remains null until it is parsed or added.
     */
    @Override
    protected void setDefaults()
    {
    
    }
    
    /**
     * Exposes each private add method through a delegate object, so outside code can create a
     * child only by going through the one-instance check. The setter delegates built here override
     * only getDelegateId.
     */
    @Override
    protected void initDelegates()
    {
        blurGetter = new RadiusProperties.RadGetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddBlurInternal()";
            }
            
            @Override
            public RadiusProperties get()
            {
                // Goes through addBlur, so a second get() throws instead of replacing the existing
                // blur.
                return addBlur();
            }
        };
        
        blurSetter = new RadiusProperties.RadSetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetBlurInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlurEffectElementData)";
            }            
        };
        
        fillOverlayGetter = new FillOverlayEffect.FillOverlayFactory(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddFillOverlayInternal()";
            }
            
            @Override
            public FillOverlayEffect create()
            {
                // Goes through addFillOverlay, so the same one-instance rule applies to
                // fillOverlay.
                return addFillOverlay();
            }
        };
        
        fillOverlaySetter = new FillOverlayEffect.FillOverlayAppender(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetFillOverlayInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FillOverlayEffectElementData)";
            }                      
        };
        
        glowGetter = new ColorWithRotation.ColorChoiceFactory(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddGlowInternal()";
            }                      
            
            @Override
            public ColorWithRotation create()
            {
                return addGlow();
            }
        };
        
        
        glowSetter = new ColorWithRotation.ColorChoiceBuilder(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetGlowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GlowEffectElementData)";
            }                      
        };
        
        innerShdwGetter = new InnerShadowEffectElement.InnerShadowCreator(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddInnerShdwInternal()";
            }                      
            
            @Override
            public InnerShadowEffectElement create()
            {
                return addInnerShdw();
            }
        };
        
        innerShdwSetter = new InnerShadowEffectElement.InnerShadowSetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetInnerShdwInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_InnerShadowEffectElementData)";
            }                      
        };
        
        outerShdwGetter = new OuterShadowEffect.ColorCreator(){
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddOuterShdwInternal()";
            }                      
            
            @Override
            public OuterShadowEffect create()
            {
                return addOuterShdw();
            }
        };
        
        outerShdwSetter = new OuterShadowEffect.EffectBase(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetOuterShdwInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_OuterShadowEffectElementData)";
            }                      
        };

        prstShdwGetter = new TrueTypeFont.PresetShadowGetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddPrstShdwInternal()";
            }
            
            @Override
            public TrueTypeFont get()
            {
                return addPrstShdw();
            }
        };
        
        prstShdwSetter = new TrueTypeFont.PresetShadowSetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetPrstShdwInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PresetShadowEffectElementData)";
            }                      
        };  
        
        reflectionGetter = new ReflectionParser.ReflectionGetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddReflectionInternal()";
            }                      
            
            @Override
            public ReflectionParser get()
            {
                return addReflection();
            }
        };
        
        reflectionSetter = new ReflectionParser.ReflectionSetter(){
            
            @Override
            public String getDelegateId()
            {
                
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetReflectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ReflectionEffectElementData)";
            }                      
        };
        
        softEdgeGetter = new SoftEdgeParser.SoftEdgeGetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.AddSoftEdgeInternal()";
            }                     
            
            @Override
            public SoftEdgeParser get()
            {
                return addSoftEdge();
            }
        };

        softEdgeSetter = new SoftEdgeParser.SoftEdgeSetter(){
            
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectListElementData.SetSoftEdgeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SoftEdgesEffectElementData)";
            }                   
        };        
    }
                   

    /**
     * Nothing is pre-created: each child exists only once it has been parsed or added.
     */
    @Override
    protected void createChildren()
    {
    
    }
    

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {

        // When resolving the DrawingML main namespace URI does not give "a", that URI is passed to
        // addRelationship together with this element. Otherwise null is passed in its place.
        if (!"a".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
        {
            uriResolver.addRelationship(prefix, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        else
        {
            uriResolver.addRelationship(prefix, name, null);
        }

        // Children are written in the fixed order blur, fillOverlay, glow, innerShdw, outerShdw,
        // prstShdw, reflection, softEdge, each under "a" whatever prefix this element itself was
        // given. The order in which they were parsed or added does not change the output.
        if (blur != null)
        {
            blur.writeXml("a", uriResolver, "blur");
        }

        if (fillOverlay != null)
        {
            fillOverlay.writeXml("a", uriResolver, "fillOverlay");
        }

        if (glow != null)
        {
            glow.writeXml("a", uriResolver, "glow");
        }

        if (innerShdw != null)
        {
            innerShdw.writeXml("a", uriResolver, "innerShdw");
        }

        if (outerShdw != null)
        {
            outerShdw.writeXml("a", uriResolver, "outerShdw");
        }

        if (prstShdw != null)
        {
            prstShdw.writeXml("a", uriResolver, "prstShdw");
        }

        if (reflection != null)
        {
            reflection.writeXml("a", uriResolver, "reflection");
        }

        if (softEdge != null)
        {
            softEdge.writeXml("a", uriResolver, "softEdge");
        }

        // Closes the element opened by addRelationship. It must come after all children have been
        // written so that they nest inside it.
        uriResolver.endElement();
    }
    
    /**
     * Returns the blur factory delegate; its get() returns a new RadiusProperties that is already
     * stored in this list.
     */
    public final RadiusProperties.RadGetter getBlurGetter()
    {
        return blurGetter;
    }
        
    /**
     * Enforces a single blur. The first call stores and returns a new empty RadiusProperties, and
     * any later call throws with the "Only one <blur>" message, even though readContent may have
     * set the field. The other seven add methods follow the same pattern.
     */
    private RadiusProperties addBlur()
    {
        if ((blur != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <blur> element can be added.");
        }

        // The new child is stored before it is returned, so the caller fills the very instance
        // that writeXml will later emit.
        this.blur = new RadiusProperties();
        return this.blur;
    }
        
    public final FillOverlayEffect.FillOverlayFactory getFillOverlayGetter()
    {
        return fillOverlayGetter;
    }
    
    /**
     * Same rule for fillOverlay: it throws once a fill overlay exists, whether it was parsed or
     * added.
     */
    private FillOverlayEffect addFillOverlay()
    {
        if ((fillOverlay != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <fillOverlay> element can be added.");
        }

        this.fillOverlay = new FillOverlayEffect();
        return this.fillOverlay;
    }
    
    public final ColorWithRotation.ColorChoiceFactory getGlowGetter()
    {
        return glowGetter;
    }

    /**
     * Same rule for glow: the check is only on the field being non-null.
     */
    private ColorWithRotation addGlow()
    {
        if ((glow != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <glow> element can be added.");
        }

        this.glow = new ColorWithRotation();
        return this.glow;
    }
    
    public final InnerShadowEffectElement.InnerShadowCreator getInnerShdwGetter()
    {
        return innerShdwGetter;
    }

    /**
     * Same rule for innerShdw.
     */
    private InnerShadowEffectElement addInnerShdw()
    {
        if ((innerShdw != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <innerShdw> element can be added.");
        }

        this.innerShdw = new InnerShadowEffectElement();
        return this.innerShdw;
    }

    public final OuterShadowEffect.ColorCreator getOuterShdwGetter()
    {
        return outerShdwGetter;
    }      
    
    /**
     * Same rule for outerShdw.
     */
    private OuterShadowEffect addOuterShdw()
    {
        if ((outerShdw != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <outerShdw> element can be added.");
        }

        this.outerShdw = new OuterShadowEffect();
        return this.outerShdw;
    }

    public final TrueTypeFont.PresetShadowGetter getPrstShdwGetter()
    {
        return prstShdwGetter;
    }        
    
    /**
     * Same rule for prstShdw, whose stored type is TrueTypeFont.
     */
    private TrueTypeFont addPrstShdw()
    {
        if ((prstShdw != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <prstShdw> element can be added.");
        }

        this.prstShdw = new TrueTypeFont();
        return this.prstShdw;
    }
        
    public final ReflectionParser.ReflectionGetter getReflectionGetter()
    {
        return reflectionGetter;
    }
        
    /**
     * Same rule for reflection.
     */
    private ReflectionParser addReflection()
    {
        if ((reflection != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <reflection> element can be added.");
        }

        this.reflection = new ReflectionParser();
        return this.reflection;
    }         
    
    public final SoftEdgeParser.SoftEdgeGetter getSoftEdgeGetter()
    {
        return softEdgeGetter;
    }
         
    /**
     * Same rule for softEdge.
     */
    private SoftEdgeParser addSoftEdge()
    {
        if ((softEdge != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <softEdge> element can be added.");
        }

        this.softEdge = new SoftEdgeParser();
        return this.softEdge;
    }


    /**
     * Returns null when no blur was parsed or added; the same holds for the other seven getters
     * below.
     */
    public final RadiusProperties getBlur()
    {
        return blur;
    }
        
    public final FillOverlayEffect getFillOverlay()
    {
        return fillOverlay;
    }
    
    public final ColorWithRotation getGlow()
    {
        return glow;
    }
    
    public final InnerShadowEffectElement getInnerShdw()
    {
        return innerShdw;
    }
    
    public final OuterShadowEffect getOuterShdw()
    {
        return outerShdw;
    }      
    
    public final TrueTypeFont getPrstShdw()
    {
        return prstShdw;
    }        
    
    public final ReflectionParser getReflection()
    {
        return reflection;
    }
        
    public final SoftEdgeParser getSoftEdge()
    {
        return softEdge;
    }
    
    /**
     * The positions in this index are the case numbers in readContent, from 0 for blur through 7
     * for softEdge. Reordering these names would send parsed elements to the wrong fields.
     */
    private static final NameIndex names = new NameIndex(
            "blur", 
            "fillOverlay", 
            "glow", 
            "innerShdw", 
            "outerShdw", 
            "prstShdw", 
            "reflection", 
            "softEdge"
    );        
}
