/*
 * Models a slide master element: parses its preserve attribute and its cSld, clrMap,
 * sldLayoutIdLst, transition, timing, hf, txStyles and extLst children into fields, and writes
 * them back in a fixed order under the p prefix. Each optional child is held at most once. The
 * delegate objects built in initDelegates let other code create a child through add methods that
 * refuse a second instance, or replace the header-footer and extension list through setters. The
 * colour map and common slide data are created by createChildren and written unconditionally,
 * while the other children are written only when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideMasterData extends BaseElement
{

	/**
	 * Written as preserve="1" only when true; false is the value set by setDefaults and is left
	 * out of the output.
	 */
	private boolean preserve;
	private CommonSlideData commonSlideData;
	private ClrMap colorMap;
	private SlideLayoutIdListParser layoutIdList;
	private TransitionAlternateContent transition;
	private SlideTimingElement timing;
	private HeaderFooter headerFooter;
	private TextStyles textStyles;
	private ExtensionList extLst;
	
	/**
	 * Delegate objects created in initDelegates; until it runs these fields hold null, so the
	 * getters below would return null.
	 */
	private SlideLayoutIdListParser.LayoutIdListFactory addLayoutIdListHandler;
	private SlideLayoutIdListParser.LayoutIdListSetter setLayoutIdListHandler;
	private TransitionAlternateContent.AlternateGetter addTransitionHandler;
	private TransitionAlternateContent.AlternateSetter setTransitionHandler;
	private SlideTimingElement.TimingFactory addTimingHandler;
	private SlideTimingElement.TimingHandler setTimingHandler;
	private HeaderFooter.HeaderFooterFactory addHfHandler;
	private HeaderFooter.HeaderFooterSetter setHfHandler;
	private TextStyles.TextStylesFactory addTxStylesHandler;
	private TextStyles.TextStylesSetter setTxStylesHandler;
	private ExtensionListBase.ExtLstFactory addExtLstHandler;
	private ExtensionListBase.ExtLstSetter2 setExtLstHandler;
	
	/**
	 * Indices 0 to 7 name child elements and 8 names the preserve attribute. The switches in
	 * readContent and readAttributes depend on this order, so inserting an entry shifts every case
	 * label after it.
	 */
	private static final NameIndex names = new NameIndex
	(
			"cSld", "clrMap", "sldLayoutIdLst", "transition",
			"timing", "hf", "txStyles", "extLst", "preserve"
	);
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean skipRead = false;
		// After a default-case skip() the reader already sits on the following node, so the loop
		// handles that node without calling read(), which would step past it.
		while (skipRead || reader.read())
		{
			skipRead = false;
			// node type 15 is an end element, 1 is an element
			if (reader.getNodeType() == 15 &&
					Strings.namesEqual(reader.getName(), elementName))
				break;

			if (reader.getNodeType() == 1)
			{

				// Each known child is built from the reader at its start tag and stored in its
				// field. A repeated child replaces the earlier one, so with two timing elements
				// only the second is kept.
				switch(names.indexOf(reader.getName()))
				{

				case 0:
					commonSlideData = new CommonSlideData(reader);
					break;
				case 1:
					colorMap = new ClrMap(reader);
					break;
				case 2:
					layoutIdList = new SlideLayoutIdListParser(reader);
					break;
				case 3:
					transition = new TransitionAlternateContent(reader);
					break;
				case 4:
					timing = new SlideTimingElement(reader);
					break;
				case 5:
					headerFooter = new HeaderFooter(reader);
					break;
				case 6:
					textStyles = new TextStyles(reader);
					break;
				case 7:
					extLst = new ExtensionList(reader);
					break;
				default:
					reader.skip();
					skipRead = true;
					break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean loaded = true;
			// Only index 8 is handled, so an attribute that happens to share a child element's
			// name, such as cSld, falls to the default and is also ignored by the retry.
			switch(names.indexOf(reader.getAttributeLocalName()))
			{
			case 8:
				// toBoolean parses XML boolean text such as "1" or "true".
				preserve = XmlConvert.toBoolean(reader.getAttributeValue());
				break;
			default:
				loaded = false;
				break;
			}

			// retry with the resolved name when the local name is unknown
			if (!loaded)
			{
				switch(names.indexOf(resolveName(reader)))
				{
				case 8:
					preserve = XmlConvert.toBoolean(reader.getAttributeValue());
					break;
				}
			}
		}
		// Puts the reader back on the element so readContent's isEmptyElement check sees the
		// element rather than its last attribute.
		reader.moveToElement();
	}
		
	public SlideMasterData(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public SlideMasterData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		preserve = false;			
	}
	
	/**
	 * Each handler reports a fixed id string through getDelegateId. The add handlers forward
	 * create to the private add methods below, while among the setters only the hf and extLst ones
	 * override apply, forwarding to setHeaderFooter and setExtLst.
	 */
	@Override
	protected void initDelegates()
	{
		addLayoutIdListHandler = new SlideLayoutIdListParser.LayoutIdListFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.AddSldLayoutIdLstInternal()";
			}
			
			@Override
			public SlideLayoutIdListParser create()
			{
				return addLayoutIdList();
			}
		};
		
		setLayoutIdListHandler = new SlideLayoutIdListParser.LayoutIdListSetter()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.SetSldLayoutIdLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideLayoutIdListElementData)";
			}
		};
		
		addTransitionHandler = new TransitionAlternateContent.AlternateGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.AddTransitionInternal()";
			}
			
			@Override
			public TransitionAlternateContent create()
			{
				return addTransition();
			}
		};
		
		setTransitionHandler = new TransitionAlternateContent.AlternateSetter()
		{			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.SetTransitionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData)";
			}
		};
		
		addTimingHandler = new SlideTimingElement.TimingFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.AddTimingInternal()";
			}
			
			@Override
			public SlideTimingElement create()
			{
				return addTiming();
			}
		};
		
		setTimingHandler = new SlideTimingElement.TimingHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.SetTimingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData)";
			}
		};
		
		addHfHandler = new HeaderFooter.HeaderFooterFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.AddHfInternal()";
			}
			
			@Override
			public HeaderFooter create()
			{
				return addHeaderFooter();
			}
		};
		
		setHfHandler = new HeaderFooter.HeaderFooterSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.SetHfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HeaderFooterElementData)";
			}
			
			@Override
			public void apply(HeaderFooter headerFooter)
			{
				setHeaderFooter(headerFooter);
			}
		};
		
		addTxStylesHandler = new TextStyles.TextStylesFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.AddTxStylesInternal()";
			}
			
			@Override
			public TextStyles create()
			{
				return addTextStyles();
			}
		};
		
		setTxStylesHandler = new TextStyles.TextStylesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.SetTxStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData)";
			}
		};
		
		addExtLstHandler = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		
		setExtLstHandler = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideMasterElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void apply(ExtensionListBase extensionList)
			{
				setExtLst(extensionList);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
		// Built here because writeXml writes these two children without a null check, unlike the
		// optional children.
		commonSlideData = new CommonSlideData();
		colorMap = new ClrMap();		
	}
	
	@Override
	public void writeXml(String alias, RelationshipUriResolver resolver, String elementName)
	{
		// Opens the element in the presentationml namespace under the p prefix. Each extra prefix
		// below is declared only when its namespace cannot yet be resolved, so a mapping already
		// in scope is reused.
		resolver.addRelationship("p", elementName,
			"http://schemas.openxmlformats.org/presentationml/2006/main");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
			resolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
			resolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
			resolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
			resolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
		if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
			resolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null)
			resolver.addMappedRelationship("xmlns", "mc", null, "http://schemas.openxmlformats.org/markup-compatibility/2006");
		if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2010/main") == null)
			resolver.addMappedRelationship("xmlns", "p14", null, "http://schemas.microsoft.com/office/powerpoint/2010/main");
		if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2012/main") == null)
			resolver.addMappedRelationship("xmlns", "p15", null, "http://schemas.microsoft.com/office/powerpoint/2012/main");
		if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2015/09/main") == null)
			resolver.addMappedRelationship("xmlns", "p159", null, "http://schemas.microsoft.com/office/powerpoint/2015/09/main");

		// The attribute is emitted only when preserve is true, giving preserve="1"; a false value
		// leaves it out.
		if (preserve)
			resolver.setAttributeValue("preserve", preserve ? "1" : "0");

		// Children are written in this fixed order whatever order they were read in; for example,
		// a master read with hf before clrMap is written with clrMap first.
		commonSlideData.writeXml("p", resolver, "cSld");
		colorMap.writeXml("p", resolver, "clrMap");

		if (layoutIdList != null)
			layoutIdList.writeXml("p", resolver, "sldLayoutIdLst");

		if (transition != null)
			transition.writeXml("p", resolver, "transition");

		if (timing != null)
			timing.writeXml("p", resolver, "timing");

		if (headerFooter != null)
			headerFooter.writeXml("p", resolver, "hf");

		if (textStyles != null)
			textStyles.writeXml("p", resolver, "txStyles");

		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");

		resolver.endElement();
	}
	
	/**
	 * Gives callers the delegate whose create runs addLayoutIdList.
	 */
	public final SlideLayoutIdListParser.LayoutIdListFactory getAddLayoutIdListHandler()
	{
		return addLayoutIdListHandler;
	}
		
	/**
	 * Creates and stores an empty layout id list. It throws if a list already exists, whether that
	 * list came from parsing or from an earlier call.
	 */
	private SlideLayoutIdListParser addLayoutIdList()
	{
		if (layoutIdList != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <sldLayoutIdLst> element can be added.");
		}
		
		layoutIdList = new SlideLayoutIdListParser();
		return layoutIdList;
	}
	
	public final TransitionAlternateContent.AlternateGetter getAddTransitionHandler()
	{
		return addTransitionHandler;
	}
	
	/**
	 * Follows the same single-instance rule for the transition: it throws rather than replacing an
	 * existing one.
	 */
	private TransitionAlternateContent addTransition()
	{
		if (transition != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <transition> element can be added.");
		}
		
		transition = new TransitionAlternateContent();
		return transition;
	}
	
	
	public final SlideTimingElement.TimingFactory getAddTimingHandler()
	{
		return addTimingHandler;
	}

	/**
	 * For example, once a master containing a timing element has been read,
	 * addTimingHandler.create() throws instead of returning a second instance.
	 */
	private SlideTimingElement addTiming()
	{
		if (timing != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <timing> element can be added.");
		}
		
		timing = new SlideTimingElement();
		return timing;
	}
	
	public final HeaderFooter.HeaderFooterFactory getAddHfHandler()
	{
		return addHfHandler;
	}
	
	private HeaderFooter addHeaderFooter()
	{		
		if (headerFooter != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <hf> element can be added.");
		}
		
		headerFooter = new HeaderFooter();
		return headerFooter;
	}
	
	/**
	 * Replaces the header-footer without the single-instance check that addHeaderFooter applies.
	 * Passing null removes it, and writeXml then omits hf.
	 */
	private void setHeaderFooter(HeaderFooter headerFooter)
	{
		this.headerFooter = headerFooter;
	}
	

	public final TextStyles.TextStylesFactory getAddTxStylesHandler()
	{
		return addTxStylesHandler;
	}

	private TextStyles addTextStyles()
	{
		if (textStyles != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <txStyles> element can be added.");
		}
		
		textStyles = new TextStyles();
		return textStyles;
	}
	

	public final ExtensionListBase.ExtLstSetter2 getSetExtLstHandler()
	{
		return setExtLstHandler;
	}
	
	/**
	 * Checks the same field that setExtLst writes, so after a list has been passed to the setter
	 * this method throws.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		
		extLst = new ExtensionList();
		return extLst;
	}
	
	/**
	 * The argument must be an ExtensionList or null. Any other ExtensionListBase subtype fails the
	 * cast with a ClassCastException and leaves extLst unchanged.
	 */
	private void setExtLst(ExtensionListBase extList)
	{
		this.extLst = (ExtensionList)extList;
	}

	public final boolean isPreserve()
	{
		return preserve;
	}
	public final void setPreserve(boolean value)
	{
		preserve = value;
	}
	public final CommonSlideData getCommonSlideData()
	{
		return commonSlideData;
	}
	public final ClrMap getColorMap()
	{
		return colorMap;
	}
	/**
	 * Returns null until a sldLayoutIdLst is read or added. The same holds for the transition,
	 * timing, header-footer, text styles and extension list getters below.
	 */
	public final SlideLayoutIdListParser getLayoutIdList()
	{
		return layoutIdList;
	}
	public final TransitionAlternateContent getTransition()
	{
		return transition;
	}
	public final SlideTimingElement getTiming()
	{
		return timing;
	}
	public final HeaderFooter getHeaderFooter()
	{
		return headerFooter;
	}
	public final TextStyles getTextStyles()
	{
		return textStyles;
	}
	
	/**
	 * Returns the list typed as ExtensionListBase, although the field is declared as ExtensionList
	 * and holds only that type or null.
	 */
	public final ExtensionListBase getExtList()
	{
		return extLst;
	}
	
}
