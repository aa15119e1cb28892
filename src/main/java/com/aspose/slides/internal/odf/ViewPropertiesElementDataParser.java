/*
 * Reads and writes a presentation view-properties element: two attributes (the last active view as
 * an integer code, and a comments flag) plus up to eight optional child property elements.
 * readAttributes and readContent fill the fields from an XmlReader, dispatching attribute and
 * child names through one shared name table. The delegate objects built in initDelegates let
 * outside code create or assign children, and creation refuses a second instance. writeXml emits
 * the attributes only when they differ from their defaults, then each child that is present, in
 * the fixed order of the name table.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ViewPropertiesElementDataParser extends ElementBase
{
	/**
	 * Integer code produced by ViewTypeCodes from the attribute text, and turned back into text by
	 * ViewTypeCodes.nameOf when writing.
	 */
	private int lastView;
	
	/**
	 * Default for lastView; a value equal to it is left out of the output.
	 */
	public static final int DEFAULT_LAST_VIEW = ViewTypeCodes.codeOf("sldView");
	
	/**
	 * Defaults to true; only false is written out.
	 */
	private boolean showComments;
	
	/**
	 * Each child field stays null until its element is read or created, and writeXml skips null
	 * children.
	 */
	private NormalViewProperties normalViewPr;
	
	private SlideViewPropertiesElement slideViewPr;
	
	private ViewPropertiesParser outlineViewPr;
	
	private NotesTextViewPropertiesParser notesTextViewPr;
	
	private SorterViewPropertiesParser sorterViewPr;
	
	private NotesViewProperties notesViewPr;
	
	private ShapeExtent gridSpacing;
	
	private ExtLstElement extLst;
	
	/**
	 * Factory and setter objects built once by initDelegates. Only the normalViewPr, slideViewPr
	 * and notesViewPr adders have public getters.
	 */
	private NormalViewProperties.ExtLstGetter normalViewPrAdder;
	
	private NormalViewProperties.ExtLstSetter normalViewPrSetter;
	
	private SlideViewPropertiesElement.SlideViewElementFactory slideViewPrAdder;
	
	private SlideViewPropertiesElement.SlideViewElementSetter slideViewPrSetter;
	
	private ViewPropertiesParser.SldLstAddDelegate outlineViewPrAdder;
	
	private ViewPropertiesParser.SldLstSetDelegate outlineViewPrSetter;
	
	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate notesTextViewPrAdder;
	
	private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate notesTextViewPrSetter;
	
	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate sorterViewPrAdder;
	
	private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate sorterViewPrSetter;
	
	private NotesViewProperties.ExtLstProvider notesViewPrAdder;
	
	private NotesViewProperties.ExtLstSetter notesViewPrSetter;
	
	private ShapeExtent.ExtentFactory gridSpacingAdder;
	
	private ShapeExtent.ExtentBase gridSpacingSetter;
	
	private ExtensionListBase.ExtLstFactory extLstAdder;
	
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	
	/**
	 * Indices 0 to 7 are child element names, matched in readContent and written in the same order
	 * by writeXml. Indices 8 and 9 are the lastView and showComments attributes, matched in
	 * readAttributes.
	 */
	private static final NameIndex propertyNames = new NameIndex("normalViewPr", "slideViewPr", "outlineViewPr", "notesTextViewPr",
			"sorterViewPr", "notesViewPr", "gridSpacing", "extLst", "lastView", "showComments");

	@Override
	protected void readContent(XmlReader reader)
	{
		String name1 = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// flag is set when the reader already stands on the next node
		boolean flag = false;
		do
		{
			if (flag && !reader.isEof() || reader.read())
			{
				// Stops at the closing tag (node type 15) of the element being read; only element
				// nodes (type 1) reach the switch.
				if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), name1))
				{
					break;
				}
				flag = false;
				if (reader.getNodeType() == 1)
				{
					switch (propertyNames.indexOf(reader.getLocalName()))
					{
						case 0:
							// A repeated child element replaces the earlier one here, whereas the
							// create methods throw on a second instance.
							normalViewPr = new NormalViewProperties(reader);
							break;
						case 1:
							slideViewPr = new SlideViewPropertiesElement(reader);
							break;
						case 2:
							outlineViewPr = new ViewPropertiesParser(reader);
							break;
						case 3:
							notesTextViewPr = new NotesTextViewPropertiesParser(reader);
							// As after skip, the flag makes the next pass examine the reader's
							// current node instead of reading again.
							flag = true;
							break;
						case 4:
							sorterViewPr = new SorterViewPropertiesParser(reader);
							flag = true;
							break;
						case 5:
							notesViewPr = new NotesViewProperties(reader);
							break;
						case 6:
							gridSpacing = new ShapeExtent(reader);
							break;
						case 7:
							extLst = new ExtLstElement(reader);
							break;
						// Unknown children are dropped and never written back.
						default:
							reader.skip();
							flag = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		} 
		while (true);
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not properties and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean flag = true;
			// Matches the attribute name as given first. A name that maps to anything other than 8
			// or 9, such as a child element name, falls through to the resolved-name match.
			switch (propertyNames.indexOf(reader.getName()))
			{
				case 8:
					lastView = ViewTypeCodes.codeOf(reader.getValue());
					break;
				case 9:
					showComments = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					flag = false;
					break;
			}
			if (flag)
			{
				continue;
			}
			// Second attempt, using the name from resolveName; if this also misses, the attribute
			// is ignored.
			switch (propertyNames.indexOf(resolveName(reader)))
			{
				case 8:
					lastView = ViewTypeCodes.codeOf(reader.getValue());
					break;
				case 9:
					showComments = XmlNumberConverter.toBoolean(reader.getValue());
					break;
			}
		}
		// Returns the reader from the last attribute to the element, which isEmptyElement and the
		// child loop in readContent need.
		reader.moveToElement();
	}

	public ViewPropertiesElementDataParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public ViewPropertiesElementDataParser()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults match the values writeXml omits, so an element read without either
		// attribute writes neither back.
		this.lastView = DEFAULT_LAST_VIEW;
		this.showComments = true;
	}

	@Override
	protected void initDelegates()
	{
		// Each adder that overrides a factory method routes to a create method allowing one
		// instance. Each setter with apply routes to a set method. Every delegate also returns a
		// fixed id string.
		this.normalViewPrAdder = new NormalViewProperties.ExtLstGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddNormalViewPrInternal()";
			}

			@Override
			public NormalViewProperties get()
			{
				return ViewPropertiesElementDataParser.this.createNormalViewPr();
			}
		};

		this.normalViewPrSetter = new NormalViewProperties.ExtLstSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetNormalViewPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NormalViewPropertiesElementData)";
			}
		};
		this.slideViewPrAdder = new SlideViewPropertiesElement.SlideViewElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddSlideViewPrInternal()";
			}

			@Override
			public SlideViewPropertiesElement create()
			{
				return ViewPropertiesElementDataParser.this.createSlideViewPr();
			}
		};
		this.slideViewPrSetter = new SlideViewPropertiesElement.SlideViewElementSetter()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetSlideViewPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideViewPropertiesElementData)";
			}
		
		};
		this.outlineViewPrAdder = new ViewPropertiesParser.SldLstAddDelegate()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddOutlineViewPrInternal()";
			}
		};
		this.outlineViewPrSetter = new ViewPropertiesParser.SldLstSetDelegate()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetOutlineViewPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewPropertiesElementData)";
			}
		};
		this.notesTextViewPrAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddNotesTextViewPrInternal()";
			}
		};
		this.notesTextViewPrSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetNotesTextViewPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}

			@Override
			public void apply(UnsupportedOuterXmlElementData element)
			{
				ViewPropertiesElementDataParser.this.setNotesTextViewPr(element);
			}
		};
		this.sorterViewPrAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddSorterViewPrInternal()";
			}
		};
		this.sorterViewPrSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetSorterViewPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}
			
			@Override
			public void apply(UnsupportedOuterXmlElementData element)
			{
				ViewPropertiesElementDataParser.this.setSorterViewPr(element);
			}
		};
		this.notesViewPrAdder = new NotesViewProperties.ExtLstProvider()
		{
			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddNotesViewPrInternal()";
			}

			@Override
			public NotesViewProperties create()
			{
				return ViewPropertiesElementDataParser.this.createNotesViewPr();
			}
		};
		this.notesViewPrSetter = new NotesViewProperties.ExtLstSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetNotesViewPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesViewPropertiesElementData)";
			}
		};
		this.gridSpacingAdder = new ShapeExtent.ExtentFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddGridSpacingInternal()";
			}

			@Override
			public ShapeExtent create()
			{
				return ViewPropertiesElementDataParser.this.createGridSpacing();
			}
		};
		this.gridSpacingSetter = new ShapeExtent.ExtentBase()
		{
			@Override
			public String getDelegateId()
			{
				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetGridSpacingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PositiveSize2DElementData)";
			}
		};
		this.extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			
			@Override
			public String getDelegateId()
			{
				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return ViewPropertiesElementDataParser.this.createExtLst();
			}
		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ViewPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase element)
			{
				ViewPropertiesElementDataParser.this.setExtLst(element);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String name)
	{
		// Registers the element under the p prefix with the presentation namespace, then declares
		// the a and r prefixes only when their URIs do not already resolve.
		relResolver.addRelationship("p", name, "http://schemas.openxmlformats.org/presentationml/2006/main");
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
		{
			relResolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			relResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		// For example, with lastView left at the code for sldView nothing is written; any other
		// code is written as the name ViewTypeCodes.nameOf gives for it.
		if (this.lastView != DEFAULT_LAST_VIEW)
		{
			relResolver.setAttributeValue("lastView", ViewTypeCodes.nameOf(lastView));
		}
		// Written only when false, so the value emitted is always "0".
		if (!this.showComments)
		{
			relResolver.setAttributeValue("showComments", showComments ? "1" : "0");
		}
		// Children are written in the same order as indices 0 to 7 of the name table.
		if (normalViewPr != null)
		{
			normalViewPr.writeXml("p", relResolver, "normalViewPr");
		}
		if (slideViewPr != null)
		{
			slideViewPr.writeXml("p", relResolver, "slideViewPr");
		}
		if (outlineViewPr != null)
		{
			outlineViewPr.writeXml("p", relResolver, "outlineViewPr");
		}
		if (notesTextViewPr != null)
		{
			notesTextViewPr.writeXml("p", relResolver, "notesTextViewPr");
		}
		if (sorterViewPr != null)
		{
			sorterViewPr.writeXml("p", relResolver, "sorterViewPr");
		}
		if (notesViewPr != null)
		{
			notesViewPr.writeXml("p", relResolver, "notesViewPr");
		}
		if (gridSpacing != null)
		{
			gridSpacing.writeXml("p", relResolver, "gridSpacing");
		}
		if (extLst != null)
		{
			extLst.writeXml("p", relResolver, "extLst");
		}
		relResolver.finish();
	}

	public final NormalViewProperties.ExtLstGetter getNormalViewPrAdder()
	{
		return normalViewPrAdder;
	}

	/**
	 * Creates the element for a caller to fill and stores it. A second call while one is present
	 * throws, for example after readContent has already parsed a normalViewPr.
	 */
	private NormalViewProperties createNormalViewPr()
	{
		if (normalViewPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <normalViewPr> element can be added.");
		}
		normalViewPr = new NormalViewProperties();
		return normalViewPr;
	}

	public final SlideViewPropertiesElement.SlideViewElementFactory getSlideViewPrAdder()
	{
		return slideViewPrAdder;
	}

	/**
	 * The same one-instance rule holds here and for notesViewPr, gridSpacing and extLst.
	 */
	private SlideViewPropertiesElement createSlideViewPr()
	{
		if (slideViewPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <slideViewPr> element can be added.");
		}
		slideViewPr = new SlideViewPropertiesElement();
		return slideViewPr;
	}

	/**
	 * Takes the base type from the setter delegate but casts it, so anything other than a
	 * NotesTextViewPropertiesParser throws ClassCastException; null is stored as is.
	 */
	private void setNotesTextViewPr(UnsupportedOuterXmlElementData value)
	{
		notesTextViewPr = (NotesTextViewPropertiesParser)value;
	}

	/**
	 * Same cast rule as setNotesTextViewPr, with SorterViewPropertiesParser.
	 */
	private void setSorterViewPr(UnsupportedOuterXmlElementData value)
	{
		sorterViewPr = (SorterViewPropertiesParser)value;
	}

	public final NotesViewProperties.ExtLstProvider getNotesViewPrAdder()
	{
		return notesViewPrAdder;
	}

	private NotesViewProperties createNotesViewPr()
	{
		if (notesViewPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <notesViewPr> element can be added.");
		}
		notesViewPr = new NotesViewProperties();
		return notesViewPr;
	}

	private ShapeExtent createGridSpacing()
	{
		if (gridSpacing != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <gridSpacing> element can be added.");
		}
		gridSpacing = new ShapeExtent();
		return gridSpacing;
	}

	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new ExtLstElement();
		return extLst;
	}

	/**
	 * Replaces any existing extLst without the one-instance check of createExtLst; the value must
	 * be an ExtLstElement or the cast throws.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}

	public final int getLastView()
	{
		return lastView;
	}

	/**
	 * Takes a ViewTypeCodes code unchecked; writeXml passes it to ViewTypeCodes.nameOf unless it
	 * equals DEFAULT_LAST_VIEW.
	 */
	public final void setLastView(int value)
	{
		lastView = value;
	}

	public final boolean getShowComments()
	{
		return showComments;
	}

	public final void setShowComments(boolean value)
	{
		showComments = value;
	}

	/**
	 * Returns the stored child, or null when none was read or created.
	 */
	public final NormalViewProperties getNormalViewPr()
	{
		return normalViewPr;
	}

	public final SlideViewPropertiesElement getSlideViewPr()
	{
		return slideViewPr;
	}

	public final ViewPropertiesParser getOutlineViewPr()
	{
		return outlineViewPr;
	}

	public final NotesViewProperties getNotesViewPr()
	{
		return notesViewPr;
	}
}
