/*
 * Holds the property block of an n-ary math element: an optional character, a limit-location
 * value, three on/off flags and control properties, each null until it is read or set. readContent
 * fills the fields from child elements by name. writeXml writes back only the fields that are not
 * null, in a fixed order. Add and set delegates made in initDelegates let outside code store a
 * child through the private setters or, for ctrlPr, create one through addCtrlPr. A later set or a
 * repeated child overwrites a field, but addCtrlPr refuses to add a second ctrlPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.naming.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <p>The m:naryPr element holding the properties of an n-ary math element.</p>
*/
public class NaryPrElementData extends ElementBase
{
	/** 
	 <p>Delegate that adds a NaryPrElementData to its parent.</p>
	*/
	public abstract static class AddDelegate extends ConversionBase
	{
	}

	/** 
	 <p>Delegate that sets a NaryPrElementData on its parent.</p>
	*/
	public abstract static class SetDelegate extends ConversionBase
	{
		/**
		 * Receives the new property block; NaryElementData's implementation stores it as that
		 * element's naryPr.
		 */
		public abstract void apply(final NaryPrElementData value);
	}

	/**
	 * Null until an m:chr child is read or the chr setter delegate stores one.
	 */
	private CharValueElement chr;
	private IntValueElementData2 limLoc;
	private MathOnOff grow;
	private MathOnOff subHide;
	private MathOnOff supHide;
	/**
	 * Unlike the other children, this can also be created empty through the add delegate, but only
	 * while it is still null.
	 */
	private ControlProperties ctrlPr;
	private CharValueElement.Adder addChrDelegate;
	private CharValueElement.Setter setChrDelegate;
	private IntValueElementData2.IntValueCreator addLimLocDelegate;
	private IntValueElementData2.IntValueSetter setLimLocDelegate;
	private MathOnOff.MathOnOffAdder addGrowDelegate;
	private MathOnOff.MathOnOffSetter setGrowDelegate;
	private MathOnOff.MathOnOffAdder addSubHideDelegate;
	private MathOnOff.MathOnOffSetter setSubHideDelegate;
	private MathOnOff.MathOnOffAdder addSupHideDelegate;
	private MathOnOff.MathOnOffSetter setSupHideDelegate;
	private com.aspose.slides.internal.odf.ControlProperties.Adder addCtrlPrDelegate;
	private com.aspose.slides.internal.odf.ControlProperties.Setter setCtrlPrDelegate;
	// Index of the child element names of this type.
	private static final NameIndex childNames = new NameIndex("chr", "limLoc", "grow", "subHide", "supHide", "ctrlPr");

	@Override
	protected void readContent(XmlReader reader)
	{
		// The element's own name, so the loop ends at its matching end element rather than at the
		// end of a nested one.
		String minorName = reader.name();
		readProperties(reader);
		// An empty element has no children.
		if (reader.isEmptyElement())
		{
			return;
		}

		// Reads children up to the matching end element (node type 15); after skip() the reader has already advanced.
		boolean readNext = false;
		// At end of file read() is tried even after a skip, and a false result ends the loop.
		while ((readNext && !reader.eof() || reader.read()) && (reader.nodeType() != 15 || !StringUtil.equals(reader.name(), minorName)))
		{
			readNext = false;
			// Only start elements (node type 1) are matched; other node kinds are passed over.
			if (reader.nodeType() == 1)
			{
				// The cases follow the order given to childNames; for example limLoc is entry 1
				// and so lands in case 1.
				switch (childNames.indexOf(reader.name()))
				{
					case 0: 
						// A repeated child replaces the earlier one, so the last occurrence wins.
						chr = new CharValueElement(reader);
						break;
						// m:chr
					case 1: 
						limLoc = new IntValueElementData2(reader);
						break;
						// m:limLoc
					case 2: 
						grow = new MathOnOff(reader);
						break;
						// m:grow
					case 3: 
						subHide = new MathOnOff(reader);
						break;
						// m:subHide
					case 4: 
						supHide = new MathOnOff(reader);
						break;
						// m:supHide
					case 5: 
						ctrlPr = new ControlProperties(reader);
						break;
						// m:ctrlPr
					default: 
						// Unknown children are dropped with all their content, and writeXml never
						// writes them back.
						reader.skip();
						readNext = true;
						break;
				}
			}
		}
	}

	private void readProperties(XmlReader reader)
	{
		// No attributes are read.
	}

	public NaryPrElementData(final XmlReader reader)
	{
		readFrom(reader);
	}

	public NaryPrElementData()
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
		// The add delegates for chr, limLoc, grow, subHide and supHide override only
		// getDelegateId; only the ctrlPr adder builds a child, through addCtrlPr.
		addChrDelegate = new CharValueElement.Adder()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddChrInternal()";
			}

		};
		setChrDelegate = new CharValueElement.Setter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.SetChrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CharElementData)";
			}

			@Override
			public void apply(final CharValueElement value)
			{
				// Routes to the private setter, which just replaces the field, so passing null
				// clears chr and writeXml then leaves it out.
				setChr(value);
			}

		};
		addLimLocDelegate = new IntValueElementData2.IntValueCreator()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddLimLocInternal()";
			}

		};
		setLimLocDelegate = new IntValueElementData2.IntValueSetter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.SetLimLocInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_LimLocElementData)";
			}

			@Override
			public void apply(final IntValueElementData2 value)
			{
				setLimLoc(value);
			}

		};
		addGrowDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddGrowInternal()";
			}

		};
		setGrowDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.SetGrowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void set(final MathOnOff value)
			{
				// The same pattern is used for subHide and supHide below; each setter targets its
				// own field, although all three share the MathOnOff type.
				setGrow(value);
			}

		};
		addSubHideDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddSubHideInternal()";
			}

		};
		setSubHideDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.SetSubHideInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void set(final MathOnOff value)
			{
				setSubHide(value);
			}

		};
		addSupHideDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddSupHideInternal()";
			}

		};
		setSupHideDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.SetSupHideInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void set(final MathOnOff value)
			{
				setSupHide(value);
			}

		};
		addCtrlPrDelegate = new com.aspose.slides.internal.odf.ControlProperties.Adder()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddCtrlPrInternal()";
			}

			@Override
			public com.aspose.slides.internal.odf.ControlProperties build()
			{
				// Goes through addCtrlPr, so build() throws once ctrlPr is set, including when
				// ctrlPr came from reading XML.
				return addCtrlPr();
			}

		};
		setCtrlPrDelegate = new com.aspose.slides.internal.odf.ControlProperties.Setter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
			}

		};
	}

	/**
	 * No child is created up front; every child stays null until it is read or set, which is why
	 * writeXml checks each one.
	 */
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String elementName, RelationshipUriResolver uriResolver, String namespace)
	{
		// Children are written in the order chr, limLoc, grow, subHide, supHide, ctrlPr, whatever
		// order they were read in. Each call passes "m" first and the child's own name third.
		uriResolver.addRelationship(elementName, namespace, null);
		if (chr != null)
		{
			chr.writeXml("m", uriResolver, "chr");
		}
		if (limLoc != null)
		{
			limLoc.writeXml("m", uriResolver, "limLoc");
		}
		if (grow != null)
		{
			grow.writeXml("m", uriResolver, "grow");
		}
		if (subHide != null)
		{
			subHide.writeXml("m", uriResolver, "subHide");
		}
		if (supHide != null)
		{
			supHide.writeXml("m", uriResolver, "supHide");
		}
		if (ctrlPr != null)
		{
			ctrlPr.writeXml("m", uriResolver, "ctrlPr");
		}
		uriResolver.writeEndElement();
	}

	/**
	 * Hands out the setter delegate, whose apply stores its argument into chr.
	 */
	public final CharValueElement.Setter getChrDelegate()
	{
		return setChrDelegate;
	}

	private void setChr(final CharValueElement element)
	{
		chr = element;
	}

	/**
	 * The limLoc, grow, subHide and supHide getters below likewise return setter delegates.
	 */
	public final IntValueElementData2.IntValueSetter getLimLocDelegate()
	{
		return setLimLocDelegate;
	}

	private void setLimLoc(final IntValueElementData2 element)
	{
		limLoc = element;
	}

	public final MathOnOff.MathOnOffSetter getGrowDelegate()
	{
		return setGrowDelegate;
	}

	private void setGrow(final MathOnOff element)
	{
		grow = element;
	}

	public final MathOnOff.MathOnOffSetter getSubHideDelegate()
	{
		return setSubHideDelegate;
	}

	private void setSubHide(final MathOnOff element)
	{
		subHide = element;
	}

	public final MathOnOff.MathOnOffSetter getSupHideDelegate()
	{
		return setSupHideDelegate;
	}

	private void setSupHide(final MathOnOff element)
	{
		supHide = element;
	}

	/**
	 * Unlike the other delegate getters, this one returns the adder for ctrlPr, whose build()
	 * creates and stores a new empty ControlProperties.
	 */
	public final com.aspose.slides.internal.odf.ControlProperties.Adder getCtrlPrDelegate()
	{
		return addCtrlPrDelegate;
	}

	private com.aspose.slides.internal.odf.ControlProperties addCtrlPr()
	{
		// Keeps ctrlPr single: a second add throws instead of replacing it. For example, after an
		// m:ctrlPr child has been read, an add attempt fails.
		if (ctrlPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
		}
		// The new object is stored before it is returned, so the caller fills in the same instance
		// this element later writes.
		ctrlPr = new ControlProperties();
		return ctrlPr;
	}

	public final CharValueElement getChr()
	{
		return chr;
	}

	public final IntValueElementData2 getLimLoc()
	{
		return limLoc;
	}

	public final MathOnOff getGrow()
	{
		return grow;
	}

	public final MathOnOff getSubHide()
	{
		return subHide;
	}

	public final MathOnOff getSupHide()
	{
		return supHide;
	}

	public final ControlProperties getCtrlPr()
	{
		return ctrlPr;
	}

}
