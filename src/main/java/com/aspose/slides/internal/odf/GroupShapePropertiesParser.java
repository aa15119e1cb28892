/*
 * Reads and writes a group shape properties element: an optional bwMode attribute plus optional
 * children for a group transform, one fill choice, one effect choice, a 3D scene and an extension
 * list. Reading takes the attributes first, then walks the child elements once, builds the
 * matching child object from the same reader and stores it in a field, and skips any child it does
 * not know. Writing emits whatever is stored in a fixed order, whatever order it was read in. An
 * instance can also be filled through the adder delegates built in initDelegates; each delegate
 * forwards to a private add method that creates one child of its kind and throws on a second.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 *  Group shape properties element.
 */
public class GroupShapePropertiesParser extends ElementBase
{
	/**
	 * Optional 2D Transform for Grouped Objects
	 * <a:xfrm>
	 */
    private GroupTransform2DParser xfrm;
    public final GroupTransform2DParser getXfrm()
	{
		return xfrm;
	}
    
    /**
     * Choice of Fill Types
     */
    private EffectEntry fillProperties;
    /**
     * Holds the last fill child read, or the one made by addFillProperties. The entry's name
     * (noFill through grpFill) is what writeXml uses to decide which concrete type to cast the
     * value to.
     */
    public final EffectEntry getFillProperties()
	{
		return fillProperties;
	}

    /**
     * Choice of Effect Types
     */
    private EffectEntry effectProperties;
    /**
     * Holds effectLst or effectDag, whichever was read last or added. As with fills, the entry
     * name selects the cast in writeXml.
     */
    public final EffectEntry getEffectProperties()
	{
		return effectProperties;
	}

    private Scene3dParser scene3d;
    public final Scene3dParser getScene3d()
	{
		return scene3d;
	}

    private OfficeArtExtensionList extLst;
    
    /**
     * Stored as the byte returned by BlackWhiteMode.parse and turned back into text by
     * BlackWhiteMode.format when written.
     */
    private byte bwMode;

    /*
    * Child element names followed by the bwMode attribute name.
    */
    private static final NameIndex childNames = new NameIndex("xfrm", "noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "effectLst", "effectDag","scene3d","extLst","bwMode");

    /**
     * Expects the reader on this element's start tag. The name recorded here is what the loop
     * compares end tags against to know when this element is finished.
     */
    @Override protected void readContent(XmlReader reader)
    {
        String parentName = reader.getName();
        parseAttributes(reader);
        // A self-closing element has no children and no end tag, so the loop must not run; it
        // would otherwise read past this element.
        if (reader.getIsEmptyElement()) return;

        // Read until the end tag of this element; after a skip the reader already stands on the next node.
        boolean isSkipping = false;
        // A new node is read on each pass unless the previous pass skipped a subtree; Skip already
        // leaves the reader on the following node, and reading again would drop it. The loop stops
        // when read returns false (end of input) or on an end tag named parentName.
        while ((isSkipping && !reader.getEOF() || reader.read())
                && (reader.getNodeType() != 15 /* end element */ || !StringUtil.areEqual(reader.getName(), parentName)))
        {
            isSkipping = false;
            // Text, whitespace and comments between children are passed over; only element nodes
            // are dispatched.
            if (reader.getNodeType() != 1 /* element */) continue;

            // Cases 0–10 are child elements. A name matching none of them, including bwMode (index
            // 11), goes to default. A repeated child overwrites the earlier one, so the last
            // occurrence wins. This path does not use the adders and never throws on duplicates.
            // For example, a noFill followed by a solidFill leaves only the solidFill entry.
            switch (childNames.indexOf(reader.getName()))
            {
                case 0: //xfrm
                    xfrm = new GroupTransform2DParser(reader);
					break;

                case 1: //noFill
                    fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement(reader));
                    break;

                case 2: //solidFill = ColorChoice
                    fillProperties = new EffectEntry("solidFill", new ColorChoice2(reader));
                    break;

                case 3: //gradFill
                    fillProperties = new EffectEntry("gradFill", new GradientFill(reader));
                    break;

                case 4: //blipFill
                    fillProperties = new EffectEntry("blipFill", new BlipFillProperties(reader));
                    break;

                case 5: //pattFill
                    fillProperties = new EffectEntry("pattFill", new PatternFillProperties(reader));
                    break;

                case 6: //grpFill
                    fillProperties = new EffectEntry("grpFill", new GroupFillData(reader));
                    break;

                case 7: //<effectLst>
                    effectProperties = new EffectEntry("effectLst", new EffectListParser(reader));
                    break;

                case 8: //<effectDag>
                    effectProperties = new EffectEntry("effectDag", new EffectDagData(reader));
                    break;

                case 9: //<scene3d>
                    scene3d = new Scene3dParser(reader);
                    break;

                case 10: //extLst
                    extLst = new OfficeArtExtensionList(reader);
                    break;

                default:
                    // Moves past the whole unknown subtree; isSkipping then stops the loop
                    // condition from calling read again.
                    reader.skip();
                    isSkipping = true;
                    break;
            }
        }
    }
    
    /**
     * @param reader XmlReader
     */
    private void parseAttributes(XmlReader reader)
    {
    	// Visits each attribute of the current element in turn; namespace declarations carrying
    	// the xmlns prefix are ignored.
    	while (reader.moveToNextAttribute())
        {
    		if ("xmlns".equals(reader.getPrefix())) continue;
    		
    		boolean parsed = true;
        	
        	// The first lookup uses the local name. Only index 11 is handled, so any other name
        	// leaves parsed false, even one that matches a child element name such as xfrm.
        	switch (childNames.indexOf(reader.getLocalName()))
            {
            	case 11: // bwMode
            		bwMode = BlackWhiteMode.parse(reader.getValue());
                    break;           

                default:
                    parsed = false;
                    break;
            }
        	
        	// Only attributes not matched by local name get the second lookup through resolveName.
        	// A name that matches there either is ignored.
        	if (parsed) continue;
        	
            // Fall back to the resolved attribute name
            switch (childNames.indexOf(resolveName(reader)))
            {
            	case 11: // bwMode
            		bwMode = BlackWhiteMode.parse(reader.getValue());
                    break;
            }
        }
        // Returns the reader from the last attribute to the element node. readContent's
        // empty-element check and its child loop depend on the reader standing on the element.
        reader.moveToElement();
    }

	/**
     * Reads the group shape properties XML part from a reader.
     */
    public GroupShapePropertiesParser(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public GroupShapePropertiesParser()
    {
        super();
        initialize();
    }

    @Override protected void setDefaults()
    {
        // -1 marks bwMode as absent. writeXml checks for it and leaves the attribute out.
        bwMode = -1;
    }

    /**
     * Builds the delegate objects handed out by getXfrmAdder, getFillPropertiesAdder,
     * getEffectPropertiesAdder and getScene3dAdder, plus the setter and extLst delegates. Each
     * getDelegateId returns a fixed identifier string. Each create or set call forwards to the
     * matching private method of this instance, so the delegates read and write this object's
     * fields.
     */
    @Override protected void initDelegates()
    {
        xfrmAdder = new GroupTransform2DParser.GetterDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.AddXfrmInternal()";
			}
			
			@Override
			public GroupTransform2DParser create()
			{
				return addXfrm();
			}
		};
        
        // This setter delegate supplies only an identifier; it has no method that forwards to this
        // instance.
        xfrmSetter = new GroupTransform2DParser.SetterDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.SetXfrmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData)";
			}
		};
        
        fillPropertiesAdder = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.AddFillPropertiesInternal(System.String)";
			}
			
			@Override
			public EffectEntry create(String propertyName)
			{
				return addFillProperties(propertyName);
			}
		};
        
        effectPropertiesAdder = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.AddEffectPropertiesInternal(System.String)";
			}
			
			@Override
			public EffectEntry create(String propertyName)
			{
				return addEffectProperties(propertyName);
			}
		};
        
        scene3dAdder = new Scene3dParser.Scene3dGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.AddScene3dInternal()";
			}
			
			@Override
			public Scene3dParser create()
			{
				return addScene3d();
			}
		};
		
		scene3dSetter = new Scene3dParser.Scene3dSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.SetScene3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData)";
			}
			
			@Override
			public void set(Scene3dParser scene3d)
			{
				// Replaces scene3d directly, without the once-only check that addScene3d applies.
				setScene3d(scene3d);
			}
		};
        
        extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupShapePropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void set(ExtensionListBase extList)
			{
				setExtLst(extList);
			}
		};
    }

    /**
     * Nothing is created up front; children exist only after they are read or added.
     */
    @Override protected void createChildren()
    {
    }

    /**
     * Writes the group shape properties XML part.
     * @param writer XmlWriter.
     */
    @Override public void writeXml(String namespace, RelationshipUriResolver writer, String localName)
    {
        // Must come before the attribute calls below. The caller supplies the element name, while
        // every child is written with namespace "a" and its own fixed name.
        writer.addRelationship(namespace, localName, null);

        // Write all attributes
        if(bwMode != -1)
        {
        	writer.setAttributeValue("bwMode", BlackWhiteMode.format(bwMode));
        }

        // Write the children

        if(xfrm != null)
        {
            // Children go out in a fixed order: xfrm, fill, effect, scene3d, extLst.
            xfrm.writeXml("a", writer, "xfrm");
        }

        if(fillProperties != null)
        {
            // The stored entry name picks the concrete type for the cast. readContent and
            // addFillProperties store only names with indices 1–6. For example, a solidFill entry
            // maps to index 2, its value is cast to ColorChoice2 and written under the name
            // solidFill.
            switch (childNames.indexOf(fillProperties.getName()))
            {
                case 1: //noFill
                    ((DrawingMlNamespaceElement)fillProperties.getValue()).writeXml("a", writer, fillProperties.getName());
                    break;
                case 2: //solidFill = ColorChoice
                    ((ColorChoice2)fillProperties.getValue()).writeXml("a", writer, fillProperties.getName());
                    break;
                case 3: //gradFill
                    ((GradientFill)fillProperties.getValue()).writeXml("a", writer, fillProperties.getName());
                    break;
                case 4: //blipFill
                    ((BlipFillProperties)fillProperties.getValue()).writeXml("a", writer, fillProperties.getName());
                    break;
                case 5: //pattFill
                    ((PatternFillProperties)fillProperties.getValue()).writeXml("a", writer, fillProperties.getName());
                    break;
                case 6: //grpFill
                    ((GroupFillData)fillProperties.getValue()).writeXml("a", writer, fillProperties.getName());
                    break;
            }
        }

        if (effectProperties != null)
        {
            // Only effectLst (7) and effectDag (8) are handled. The entry name decides whether the
            // value is cast to EffectListParser or EffectDagData.
            switch (childNames.indexOf(effectProperties.getName()))
            {
                case 7: //<effectLst>
                    ((EffectListParser)effectProperties.getValue()).writeXml("a", writer, effectProperties.getName());
                    break;
                case 8: //<effectDag>
                    ((EffectDagData)effectProperties.getValue()).writeXml("a", writer, effectProperties.getName());
                    break;
            }
        }
        if (scene3d != null)
        {
        	scene3d.writeXml("a", writer, "scene3d");
        }
        if (extLst != null)
        {
        	extLst.writeXml("a", writer, "extLst");
        }
        
        writer.setDefaults();            
    }
    
    private GroupTransform2DParser.GetterDelegate xfrmAdder;
    
    private GroupTransform2DParser.SetterDelegate xfrmSetter;
    
    public final GroupTransform2DParser.GetterDelegate getXfrmAdder()
	{
		return xfrmAdder;
	}
    
    /**
     * Adds the &lt;xfrm&gt; XML part.
     */
    private GroupTransform2DParser addXfrm()
    {
        // Enforces the once-only rule for the delegate path: a second add on the same instance
        // throws. readContent, by contrast, overwrites without throwing.
        if (xfrm != null) throw new Exception("Only one <xfrm> element can be added.");
            
        xfrm = new GroupTransform2DParser();
        return xfrm;
    }
    
    private Scene3dParser.Scene3dGetter scene3dAdder;
    
    private Scene3dParser.Scene3dSetter scene3dSetter;
    
    public final Scene3dParser.Scene3dGetter getScene3dAdder()
	{
		return scene3dAdder;
	}
    
    /**
     * Adds the &lt;Scene3d&gt; XML part, a_CT_Scene3DElementData.
     */
    private Scene3dParser addScene3d()
    {
        // Same once-only rule as addXfrm, applied to scene3d.
        if (scene3d != null) throw new Exception("Only one <scene3d> element can be added.");
            
        scene3d = new Scene3dParser();
        return scene3d;
    }
    
    private void setScene3d(Scene3dParser scene3d)
    {
        this.scene3d = scene3d;
    }
    
    private ExtensionListBase.ExtLstFactory extLstAdder;
    
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    
    /**
     * Adds the &lt;extLst&gt; XML part.
     */
    private ExtensionListBase addExtLst()
    {
        // Same once-only rule, applied to extLst. The new list is built with its no-argument
        // constructor.
        if (extLst != null) throw new Exception("Only one <extLst> element can be added.");
            
        extLst = new OfficeArtExtensionList();
        return extLst;
    }
    
    private void setExtLst(ExtensionListBase extList)
    {
        // The cast means any ExtensionListBase that is not an OfficeArtExtensionList fails here
        // with a ClassCastException.
        extLst = (OfficeArtExtensionList)extList;
    }
    
    private EffectEntry.EffectFactory effectPropertiesAdder;
    
    public final EffectEntry.EffectFactory getEffectPropertiesAdder()
	{
		return effectPropertiesAdder;
	}
    
    /**
     * Adds an XML part from the Choice of Effect Types list.
     */
    private EffectEntry addEffectProperties(String propertyName)
    {
        // Only one effect choice is allowed, of either kind, so an existing effectLst also blocks
        // adding an effectDag.
        if (effectProperties != null) throw new Exception("EffectProperties already is initialized.");

        // Only indices 7 and 8 are accepted. For example, "effectDag" maps to 8 and gets a new
        // EffectDagData, while "gradFill" maps to 3 and throws "Wrong element". The new entry is
        // stored and also returned for the caller to fill.
        switch (childNames.indexOf(propertyName))
        {
            case 7:     //<effectLst>
                effectProperties = new EffectEntry("effectLst", new EffectListParser());
                break;
            case 8:     //<effectDag>
                effectProperties = new EffectEntry("effectDag", new EffectDagData());
                break;
            default:
                throw new Exception(StringUtil.concat("Wrong element: ", propertyName));
        }

        return effectProperties;
    }
    
    private EffectEntry.EffectFactory fillPropertiesAdder;
    
    public final EffectEntry.EffectFactory getFillPropertiesAdder()
	{
		return fillPropertiesAdder;
	}
    
    /**
     * Adds an XML part from the Choice of Fill Types list.
     * @param propertyName String representing type of the object to be created.
     */
    private EffectEntry addFillProperties(String propertyName)
    {
        // Only one fill choice is allowed, of whichever kind, so an existing noFill also blocks
        // adding a gradFill.
        if (fillProperties != null) throw new Exception("FillProperties already is initialized.");

        // Only the six fill names (indices 1–6) are accepted. For example, "pattFill" maps to 5
        // and gets a new PatternFillProperties, while "effectLst" maps to 7 and throws "Wrong
        // element".
        switch (childNames.indexOf(propertyName))
        {
            case 1: //noFill
                fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement());
                break;
            case 2: //solidFill = ColorChoice
                fillProperties = new EffectEntry("solidFill", new ColorChoice2());
                break;
            case 3: //gradFill
                fillProperties = new EffectEntry("gradFill", new GradientFill());
                break;
            case 4: //blipFill
                fillProperties = new EffectEntry("blipFill", new BlipFillProperties());
                break;
            case 5: //pattFill
                fillProperties = new EffectEntry("pattFill", new PatternFillProperties());
                break;
            case 6: //grpFill
                fillProperties = new EffectEntry("grpFill", new GroupFillData());
                break;
            default:
                throw new Exception(StringUtil.concat("Wrong element: ", propertyName));
        }
        return fillProperties;
    }

}
