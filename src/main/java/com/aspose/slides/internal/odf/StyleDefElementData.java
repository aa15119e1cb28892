/*
 * Reads and writes a diagram style definition element. readContent first takes the uniqueId and
 * minVer attributes through readAttributes, then walks the child elements and builds one child
 * object for each recognised element. writeXml emits the same data back under the dgm prefix in a
 * fixed child order. The title, desc and styleLbl children collect in lists kept in document
 * order, and these lists must exist before reading or writing. scene3dAdder, scene3dSetter,
 * extLstAdder and extLstSetter route to addScene3d, setScene3d, addExtLst and setExtLst, so code
 * can build the element without XML.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>Represents an element with name <c>styleDef</c></summary>
public class StyleDefElementData extends ElementBase
{
    /**
     * Written as an attribute only when it differs from the value setDefaults assigns, so a
     * freshly initialized element writes no uniqueId.
     */
    private String uniqueId;
    /**
     * Defaults to the diagram namespace URI; writeXml omits the attribute while it still holds
     * that value, so a minVer read with exactly that URI is not written back.
     */
    private String minVer;
    private List<LangValueTextElement> titles;
    private List<LangValueElement> descriptions;
    /**
     * catLst, scene3d and extLst hold at most one child each; readContent simply overwrites them,
     * so with two catLst elements in the input the second one is kept.
     */
    private CategoriesElementData catLst;
    private Scene3dParser scene3d;
    private List<StyleLabelElementData> styleLabels;
    private OfficeArtExtensionList extLst;
    
    /**
     * The delegates here only report an identifier string through getDelegateId, except the
     * scene3d and extLst pairs below, which also create or assign the child.
     */
    private LangValueTextElement.AddTextDelegate titleAdder;
    
    private LangValueTextElement.SetTextDelegate titleAppender;
    
    private LangValueElement.AddValDelegate descAdder;
    
    private LangValueElement.SetValDelegate descAppender;
    
    private CategoriesElementData.CategoriesAdder catLstAdder;
    
    private CategoriesElementData.CategoriesSetter catLstSetter;
    
    private Scene3dParser.Scene3dGetter scene3dAdder;
    
    private Scene3dParser.Scene3dSetter scene3dSetter;
    
    private StyleLabelElementData.StyleLabelAdder styleLblAdder;
    
    private StyleLabelElementData.StyleLabelSetter styleLblAppender;
    
    private ExtensionListBase.ExtLstFactory extLstAdder;
    
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    
    /**
     * Holds both child element names (indexes 0 to 5) and attribute names (6 and 7); readContent
     * acts only on 0 to 5 and readAttributes only on 6 and 7, so a child element named uniqueId
     * gets index 6, falls to the default branch and is skipped.
     */
    private static final NameIndex elementNames = new NameIndex(new String[] {"title", "desc", "catLst", "scene3d", "styleLbl", "extLst", "uniqueId", "minVer" });
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // The root name is captured before the attributes are read so the loop can stop at the
        // matching end tag.
        final String rootName = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading stops after the
        // attributes.
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean skipReadingNode = false;
        // When the previous pass skipped an unknown element, the flag lets this pass examine the
        // node skipElement left the reader on instead of calling readNext past it; at end of file
        // the flag is ignored and readNext decides.
        while ((skipReadingNode && !reader.isEof()) || reader.readNext())
        {
            skipReadingNode = false;
            // Node type 15 is the end-element code and 1 the start-element code in the XmlNodeType
            // numbering this reader uses; only the end tag carrying the root's name ends this
            // element's content.
            if ((reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), rootName)))
            {
                break;
            }
            switch (reader.getNodeType())
            {
                case 1:
                {
                    // Each recognised child is built by passing the reader to its constructor;
                    // title, desc and styleLbl keep every occurrence, so two title elements give a
                    // two-item list in document order.
                    switch (elementNames.indexOf(reader.getName()))
                    {
                        case 0: // title
                        {
                            LangValueTextElement title = new LangValueTextElement(reader);
                            titles.addItem(title);
                            break;
                        }
                        
                        case 1: // desc
                        {
                            LangValueElement desc = new LangValueElement(reader);
                            descriptions.addItem(desc);
                            break;
                        }
                        
                        case 2: // catLst
                        {
                            catLst = new CategoriesElementData(reader);
                            break;
                        }
                        
                        case 3: // scene3d
                        {
                            scene3d = new Scene3dParser(reader);
                            break;
                        }
                        
                        case 4: // styleLbl
                        {
                            StyleLabelElementData styleLbl = new StyleLabelElementData(reader);
                            styleLabels.addItem(styleLbl);
                            break;
                        }
                        
                        case 5: // extLst
                        {
                            extLst = new OfficeArtExtensionList(reader);
                            break;
                        }
                        
                        // Any other name, including the attribute-only names at indexes 6 and 7,
                        // is passed over with skipElement.
                        default:
                        {
                            // Unknown element ignored
                            reader.skipElement();
                            skipReadingNode = true;
                            break;
                        }
                        
                    }
                    
                    break;
                }
                
                // Every node other than a start element, including end tags with other names, text
                // and comments, is ignored.
                default:
                {
                    break;
                }
                
            }
            
        }
        
    }
    
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are skipped so they are never matched as data attributes.
            if ("xmlns".equals(reader.getAttributePrefix()))
            {
                continue;
            }
            
            boolean anyAttributeIndexed = true;
            // The local name is tried first; only when it matches neither uniqueId nor minVer is
            // the name from resolveName looked up as a second chance, with the same two targets.
            switch (elementNames.indexOf(reader.getAttributeLocalName()))
            {
                case 6: // uniqueId
                {
                    uniqueId = reader.getAttributeValue();
                    break;
                }
                
                case 7: // minVer
                {
                    minVer = reader.getAttributeValue();
                    break;
                }
                
                default:
                {
                    anyAttributeIndexed = false;
                    break;
                }
                
            }
            
            if (anyAttributeIndexed == false)
            {
                switch (elementNames.indexOf(resolveName(reader)))
                {
                    case 6: // uniqueId
                    {
                        uniqueId = reader.getAttributeValue();
                        break;
                    }
                    
                    case 7: // minVer
                    {
                        minVer = reader.getAttributeValue();
                        break;
                    }
                    
                    default:
                    {
                        break;
                    }
                    
                }
                
            }
            
        }
        
        // Returns the reader from the last attribute to the element itself; readContent relies on
        // this so its isEmptyElement check asks about the element.
        reader.moveToElement();
    }
    
    /**
     * Builds the element from a reader positioned on it, through the inherited readFrom.
     */
    public StyleDefElementData(XmlReader reader)
    {
        readFrom(reader);
    }
    
    /**
     * Builds an element through the inherited initialize, to be filled from code.
     */
    public StyleDefElementData()
    {
        initialize();
    }
    
    /// <summary>Sets default values (from schema or otherwise).</summary>
    @Override
    protected void setDefaults()
    {
        this.uniqueId = "";
        this.minVer = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        // The three lists are used without null checks by readContent and writeXml, so they must
        // be created before either runs.
        this.titles = new List<LangValueTextElement>();
        this.descriptions = new List<LangValueElement>();
        this.styleLabels = new List<StyleLabelElementData>();
    }
    
    /// <summary>Initializes delegates for adding children.</summary>
    @Override
    protected void initDelegates()
    {
        titleAdder = new LangValueTextElement.AddTextDelegate(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AddTitleInternal()";
                            }


        };
        titleAppender = new LangValueTextElement.SetTextDelegate(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AppendTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SDNameElementData)";
                            }


        };
        descAdder = new LangValueElement.AddValDelegate(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AddDescInternal()";
                            }


        };
        descAppender = new LangValueElement.SetValDelegate(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AppendDescInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SDDescriptionElementData)";
                            }


        };
        catLstAdder = new CategoriesElementData.CategoriesAdder(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AddCatLstInternal()";
                            }


        };
        catLstSetter = new CategoriesElementData.CategoriesSetter(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.SetCatLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SDCategoriesElementData)";
                            }


        };
        // Unlike the title, desc, catLst and styleLbl delegates, this one creates the child,
        // through addScene3d, which throws when a scene3d is already present.
        scene3dAdder = new Scene3dParser.Scene3dGetter(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AddScene3dInternal()";
                            }
            @Override
            public Scene3dParser get() {
                                return addScene3d();
                            }

        };
        // Assigns through setScene3d, which replaces any existing scene3d without the one-only
        // check.
        scene3dSetter = new Scene3dParser.Scene3dSetter(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.SetScene3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData)";
                            }
            @Override
            public void set(Scene3dParser value) {
                                setScene3d(value);
                            }

        };
        styleLblAdder = new StyleLabelElementData.StyleLabelAdder(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AddStyleLblInternal()";
                            }


        };
        styleLblAppender = new StyleLabelElementData.StyleLabelSetter(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AppendStyleLblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData)";
                            }


        };
        // Creates the list through addExtLst, which throws when an extLst is already present.
        extLstAdder = new ExtensionListBase.ExtLstFactory(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.AddExtLstInternal()";
                            }
            @Override
            public ExtensionListBase create() {
                                return addExtLst();
                            }

        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2(){ 
            @Override
            public String getDelegateId() {
                                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.StyleDefElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
                            }
            @Override
            public void set(ExtensionListBase value) {
                                setExtLst(value);
                            }

        };
    }
    
    /// <summary>Creates children.</summary>
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name)
    {
        // The prefix argument is not used; the element and its children always go out under dgm.
        // The drawingml main namespace is declared as a only when the writer cannot already
        // resolve it, so an outer declaration is reused rather than repeated.
        writer.addRelationship("dgm", name, "http://schemas.openxmlformats.org/drawingml/2006/diagram");
        if (writer.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
        {
            writer.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        
        if (!"".equals(uniqueId))
        {
            writer.setAttributeValue("uniqueId", uniqueId);
        }
        
        if (!"http://schemas.openxmlformats.org/drawingml/2006/diagram".equals(minVer))
        {
            writer.setAttributeValue("minVer", minVer);
        }
        
        // Children are written in the fixed order title, desc, catLst, scene3d, styleLbl, extLst,
        // whatever order they were read in; each iterator is disposed in finally when it
        // implements IDisposable, even if a child write throws.
        Iterator titleIterator = titles.iterator();
        try
        {
            while (titleIterator.hasNext())
            {
                ((LangValueTextElement) titleIterator.next()).writeXml("dgm", writer, "title");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(titleIterator, IDisposable.class))
            {
                ((IDisposable) titleIterator).dispose();
            }
        }
        
        Iterator descIterator = descriptions.iterator();
        try
        {
            while (descIterator.hasNext())
            {
                ((LangValueElement) descIterator.next()).writeXml("dgm", writer, "desc");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(descIterator, IDisposable.class))
            {
                ((IDisposable) descIterator).dispose();
            }
        }
        
        // Single children are written only when present.
        if (catLst != null)
        {
            catLst.writeXml("dgm", writer, "catLst");
        }
        
        if (scene3d != null)
        {
            scene3d.writeXml("dgm", writer, "scene3d");
        }
        
        Iterator styleLblIterator = styleLabels.iterator();
        try
        {
            while (styleLblIterator.hasNext())
            {
                ((StyleLabelElementData) styleLblIterator.next()).writeXml("dgm", writer, "styleLbl");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(styleLblIterator, IDisposable.class))
            {
                ((IDisposable) styleLblIterator).dispose();
            }
        }
        
        if (extLst != null)
        {
            extLst.writeXml("dgm", writer, "extLst");
        }
        
        // Closes the element after its last child.
        writer.endElement();
    }
    
    /// <summary>Adds the scene3d element.</summary>
    private Scene3dParser addScene3d()
    {
        // Enforces one scene3d for callers using the delegate; readContent bypasses this check and
        // overwrites.
        if (this.scene3d != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <scene3d> element can be added.");
        }
        
        Scene3dParser value = new Scene3dParser();
        setScene3d(value);
        return value;
    }
    
    private void setScene3d(Scene3dParser value)
    {
        this.scene3d = value;
    }
    
    /// <summary>Adds an extension list.</summary>
    private ExtensionListBase addExtLst()
    {
        if (this.extLst != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        
        OfficeArtExtensionList value = new OfficeArtExtensionList();
        setExtLst(value);
        return value;
    }
    
    private void setExtLst(ExtensionListBase value)
    {
        // The cast means a non-null value that is not an OfficeArtExtensionList fails here with
        // ClassCastException.
        this.extLst = (OfficeArtExtensionList)value;
    }
    
    public final String getUniqueId()
    {
        return uniqueId;
    }
    
    public final CategoriesElementData getCatLst()
    {
        return catLst;
    }
    
    public final Scene3dParser getScene3d()
    {
        return scene3d;
    }
    
    public final StyleLabelElementData[] getStyleLabels()
    {
        return styleLabels.toArray(new StyleLabelElementData[0]);
    }
}
