/*
 * Reads and writes a group transform element: rot, flipH and flipV attributes, plus off, ext,
 * chOff and chExt children, which are two offsets each paired with an extent. Reading takes the
 * attributes first, dividing rot by 60000 into a float, then builds each known child from the same
 * reader and skips any other child. Writing reverses the rot conversion, writes a flip only when
 * it is true, and writes the children in the fixed order off, ext, chOff, chExt. An empty instance
 * can instead be filled through the adder delegates, each of which allows one child of its kind.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 *  Group 2D transform (xfrm) element.
 */
public class GroupTransform2DParser extends ElementBase
{
	/**
	 * Rotation
	 * rot
	 */
    private float rotation;
    
    /**
     * Rotation
     */
    public final float getRotation()
	{
		return rotation;
	}
    
    /**
     * Rotation
     */
    public final void setRotation(float value)
	{
    	rotation = value;
	}

    /**
     * Horizontal Flip
     * flipH
     */
    private boolean flipH;
    /**
     * Horizontal Flip
     */
    public final boolean isFlipH()
	{
		return flipH;
	}
    /**
     * Horizontal Flip
     */
    public final void setFlipH(boolean value)
	{
		flipH = value;
	}
    

    /**
     * Vertical Flip
     * flipV
     */
    private boolean flipV;
    /**
     * Vertical Flip
     */
    public final boolean isFlipV()
	{
		return flipV;
	}
    /**
     * Vertical Flip
     */
    public final void setFlipV(boolean value)
	{
		flipV = value;
	}

    /**
     * Offset for Graphic Frame
     * <a:off>
     */
    private Offset2D off;
    public final Offset2D getOff()
	{
		return off;
	}

    /**
     * Extents for Graphic Frame
     * <a:ext>
     */
    private ShapeExtent ext;
    public final ShapeExtent getExt()
	{
		return ext;
	}

    /**
     * Offset for Child Extents
     * <chOff>
     */
    private Offset2D chOff;
    public final Offset2D getChOff()
	{
		return chOff;
	}

    /**
     * Extents for Child Transform of Graphic Frame.
     * <chExt>
     */
    private ShapeExtent chExt;
    public final ShapeExtent getChExt()
	{
		return chExt;
	}
    
    /*
     * Optional 2D Transform for Grouped Objects
     * <xfrm>
     *
     * 1. Offset2D
     * 2. ShapeExtent
     * 3. Offset2D
     * 4. ShapeExtent
     * Attributes:
     * 5. rot
     * 6. flipH
     * 7. flipV
     * 
     */
    
    private static final NameIndex childNames = new NameIndex("off", "ext", "chOff", "chExt", "rot", "flipH", "flipV");

    @Override protected void readContent(XmlReader reader)
    {
        // Recorded before the attributes are read, so the loop can stop at the end tag with this
        // name.
        String parentName = reader.getName();
        parseAttributes(reader);
        // A self-closing xfrm carries only attributes; reading on would leave this element.
        if (reader.getIsEmptyElement()) return;

        // Read until the end tag of this element; after a skip the reader already stands on the next node.
        boolean isSkipping = false;
        // No new node is read right after a skip, because Skip already moved the reader onto the
        // next node. The loop ends at end of input or at this element's own end tag.
        while ((isSkipping && !reader.getEOF() || reader.read())
                && (reader.getNodeType() != 15 /* end element */ || !StringUtil.areEqual(reader.getName(), parentName)))
        {
            isSkipping = false;
            if (reader.getNodeType() != 1 /* element */) continue;

            // Dispatch uses the local name, so a namespace prefix on a child tag does not change
            // which case runs. Indices 4–6 are attribute names; an element with one of those names
            // goes to default like any unknown child. A repeated child overwrites the earlier one.
            switch (childNames.indexOf(reader.getLocalName()))
            {
                case 0: //off
                    off = new Offset2D(reader);
					break;

                case 1: //ext
                    ext = new ShapeExtent(reader);
					break;
                    
                case 2: //chOff
                    chOff = new Offset2D(reader);
					break;

                case 3: //chExt
                    chExt = new ShapeExtent(reader);
                    break;

                default:
                    // Skips the unknown child's whole subtree; the flag stops the loop condition
                    // from reading again.
                    reader.skip();
                    isSkipping = true;
                    break;
            }
        }
    }

    /**
     * Reads the rot, flipH and flipV attributes.
     * @param reader XmlReader
     */
    private void parseAttributes(XmlReader reader)
    {
    	// Visits each attribute in turn. Declarations with the xmlns prefix are passed over.
    	while (reader.moveToNextAttribute())
        {
    		if ("xmlns".equals(reader.getPrefix())) continue;
    		
    		boolean parsed = true;
        	
        	// The first lookup uses the local name. Only when it matches none of indices 4–6 does
        	// the resolveName lookup below run.
        	switch (childNames.indexOf(reader.getLocalName()))
            {
            	case 4: // rot, stored in 1/60000 units
            		// Dividing by a float keeps the fraction. For example, rot="5400000" gives
            		// 90.0f and rot="-150000" gives -2.5f.
            		rotation = XmlConvert.toInt32(reader.getValue()) / 60000.0F;
                    break;
            	case 5: // flipH
            		// If the same attribute appears twice, the later value overwrites the earlier
            		// one.
            		flipH = XmlConvert.toBoolean(reader.getValue());
                    break;
            	case 6: // flipV
            		flipV = XmlConvert.toBoolean(reader.getValue());
                    break;

                default:
                    parsed = false;
                    break;
            }
        	
        	// Attributes not matched by local name get one more try through resolveName. Names
        	// that still match nothing are ignored.
        	if (parsed) continue;
        	
            // Fall back to the resolved attribute name
            switch (childNames.indexOf(resolveName(reader)))
            {
            	case 4: // rot
            		rotation = XmlConvert.toInt32(reader.getValue()) / 60000.0F;
                    break;
            	case 5: // flipH
            		flipH = XmlConvert.toBoolean(reader.getValue());
                    break;
            	case 6: // flipV
            		flipV = XmlConvert.toBoolean(reader.getValue());
                    break;
            }
        }
        // Puts the reader back on the element so readContent's empty check and child loop start
        // from it.
        reader.moveToElement();
    }

    /**
     * Reads the group transform XML part from a reader.
     */
    public GroupTransform2DParser(XmlReader reader)
    {
        super();
        readFrom(reader);
    }

    public GroupTransform2DParser()
    {
        super();
        initialize();
    }

    @Override protected void setDefaults()
    {
    	// These defaults are exactly the values writeXml leaves out: rotation 0 and both flips
    	// false produce no attribute.
    	rotation = 0f;
        flipH = false;
        flipV = false;
    }

    /**
     * Builds the add and set delegates for the four children. The add delegates forward create to
     * the private add methods; the setter delegates supply only an identifier.
     */
    @Override protected void initDelegates()
    {
        offAdder = new Offset2D.Offset2DFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.AddOffInternal()";
			}
			
			@Override
			public Offset2D create()
			{
				return addOff();
			}
		};
        
        offSetter = new Offset2D.OffsetXType()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.SetOffInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Point2DElementData)";
            }
        };
		
        extAdder = new ShapeExtent.ExtentFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.AddExtInternal()";
			}
			
			@Override
			public ShapeExtent create()
			{
				return addExt();
			}
		};
        
        extSetter = new ShapeExtent.ExtentBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.SetExtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PositiveSize2DElementData)";
            }
        };
        
        chOffAdder = new Offset2D.Offset2DFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.AddChOffInternal()";
			}
			
			@Override
			public Offset2D create()
			{
				return addChOff();
			}
		};
        
        chOffSetter = new Offset2D.OffsetXType()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.SetChOffInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Point2DElementData)";
            }
        };
		
        chExtAdder = new ShapeExtent.ExtentFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.AddChExtInternal()";
			}
			
			@Override
			public ShapeExtent create()
			{
				return addChExt();
			}
		};
        
        chExtSetter = new ShapeExtent.ExtentBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GroupTransform2DElementData.SetChExtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PositiveSize2DElementData)";
            }
        };
    }

    /**
     * Nothing is created up front; children exist only once read or added.
     */
    @Override protected void createChildren()
    {
    }

    /**
     * Writes the group transform XML part.
     * @param writer XmlWriter.
     */
    @Override public void writeXml(String namespace, RelationshipUriResolver writer, String localName)
    {
        // Must come before the attributes, which in turn are set before any child is written.
        writer.addRelationship(namespace, localName, null);

        // Write all attributes
        if(rotation != 0f)
        {
        	// Reverses the read conversion, with half-way cases rounding to the even integer. For
        	// example, 90.0f gives 5400000 and 45.5f gives 2730000.
        	writer.setAttributeValue("rot", XmlConvert.toString(TypeChecks.castToInt32(MathHelper.roundToEven(rotation * 60000f), 14)));
        }
        if(flipH)
        {
        	// Only reached when flipH is true, so the value written is always "1". False is left
        	// out and reads back as the default.
        	writer.setAttributeValue("flipH", flipH ? "1" : "0");
        }
        if(flipV)
        {
        	writer.setAttributeValue("flipV", flipV ? "1" : "0");
        }

        // Write the children
        if(off != null)
        {
        	// Children are written in the fixed order off, ext, chOff, chExt, regardless of the
        	// order they were read in.
        	off.writeXml("a", writer, "off");
        }
        if(ext != null)
        {
        	ext.writeXml("a", writer, "ext");
        }
        if(chOff != null)
        {
        	chOff.writeXml("a", writer, "chOff");
        }
        if(chExt != null)
        {
        	chExt.writeXml("a", writer, "chExt");
        }
        
        writer.setDefaults();            
    }
    
    private Offset2D.Offset2DFactory offAdder;    
    
    private Offset2D.OffsetXType offSetter;
    
    /**
     * Adds the &lt;off&gt; XML part, Offset2D.
     */
    private Offset2D addOff()
    {
        // A second add on the same instance throws. readContent does not use this path and simply
        // overwrites.
        if (off != null) throw new Exception("Only one <off> element can be added.");
            
        off = new Offset2D();
        return off;
    }
    
    /**
     * Delegate that adds the &lt;off&gt; element.
     */
    public final Offset2D.Offset2DFactory getOffAdder()
	{
		return offAdder;
	}
    
    private ShapeExtent.ExtentFactory extAdder;
    
    private ShapeExtent.ExtentBase extSetter;
    
    /**
     * Adds the &lt;ext&gt; XML part, Extent.
     */
    private ShapeExtent addExt()
    {
        // Same once-only rule as addOff, applied to ext.
        if (ext != null) throw new Exception("Only one <ext> element can be added.");
            
        ext = new ShapeExtent();
        return ext;
    }
    
    /**
     * Delegate that adds the &lt;ext&gt; element.
     */
    public final ShapeExtent.ExtentFactory getExtAdder()
	{
		return extAdder;
	}
    
    private Offset2D.Offset2DFactory chOffAdder;
    
    private Offset2D.OffsetXType chOffSetter;
    
    /**
     * Adds the &lt;chOff&gt; XML part, Offset2D.
     */
    private Offset2D addChOff()
    {
        // Same once-only rule, applied to chOff. The new offset is built with its no-argument
        // constructor.
        if (chOff != null) throw new Exception("Only one <chOff> element can be added.");
            
        chOff = new Offset2D();
        return chOff;
    }
    
    /**
     * Delegate that adds the &lt;chOff&gt; element.
     */
    public final Offset2D.Offset2DFactory getChOffAdder()
	{
		return chOffAdder;
	}
    
    private ShapeExtent.ExtentFactory chExtAdder;
    
    private ShapeExtent.ExtentBase chExtSetter;
    
    /**
     * Adds the &lt;chExt&gt; XML part, Extent.
     */
    private ShapeExtent addChExt()
    {
        // Same once-only rule, applied to chExt.
        if (chExt != null) throw new Exception("Only one <chExt> element can be added.");
            
        chExt = new ShapeExtent();
        return chExt;
    }
    
    /**
     * Delegate that adds the &lt;chExt&gt; element.
     */
    public final ShapeExtent.ExtentFactory getChExtAdder()
	{
		return chExtAdder;
	}
    
    /**
     * Base for delegates that create a GroupTransform2DParser. GroupShapePropertiesParser's
     * xfrmAdder implements create by calling its own addXfrm.
     */
    public abstract static class GetterDelegate extends ConversionBase
	{
		public abstract GroupTransform2DParser create();
	}
	
	/**
	 * Declares no members of its own. GroupShapePropertiesParser's xfrmSetter subclasses it and
	 * overrides only getDelegateId.
	 */
	public abstract static class SetterDelegate extends ConversionBase
	{
	}
}
