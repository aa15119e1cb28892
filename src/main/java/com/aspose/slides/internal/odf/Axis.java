/*
 * Reads and writes an axis element: its id and hidden attributes plus twelve optional child slots
 * such as scaling, title, units, gridlines, tick marks, tick labels, number format, shape and text
 * properties, and an extension list. readContent reads the attributes first. It then sends each
 * child element to the matching constructor by the child's position in FIELD_NAMES and skips
 * unknown children. writeXml emits the same data in a fixed order. Outside code can also build
 * children one at a time through the delegate objects made in initDelegates; their add* methods
 * throw if that child already exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;

public class Axis extends ElementBase
{
	/**
	 * Unsigned 32-bit id kept in a long so large values stay positive; writeXml always writes it,
	 * whether it came from parsing or from setAxisId.
	 */
	private long axisId;

	/**
	 * Written only when true; setDefaults resets it to false.
	 */
	private boolean hidden;

	/**
	 * Holds either catScaling (a ScalingElement) or valScaling (a ValueAxisData) together with its
	 * element name; writeXml uses that name both to pick the cast and as the written tag.
	 */
	private NamedElement2 scaling;
	private AxisTitleParser title;
	private AxisUnitsParser units;
	private GridlinesData majorGridlines;
	private GridlinesData minorGridlines;
	private TickMarksElement majorTickMarks;
	private TickMarksElement minorTickMarks;
	private TickLabelsElement tickLabels;
	private NumberFormatData numFmt;
	private ShapePropertiesElementData spPr;
	private TextBodyElement txPr;
	private ExtensionListElement extLst;

	/**
	 * Parses the reader's current element: attributes first, then each child element until this
	 * element's own closing node.
	 */
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// Captured before attributes are read so the loop can recognize the closing node of this
		// element by name.
		String elementName = xmlReader.getLocalName();
		// readChildren leaves the reader back on the element, so the isEmptyElement check below
		// applies to the element itself.
		readChildren(xmlReader);

		// A self-closing element has no children, so every child field stays null.
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// Set only right after skip(); while it is true and the reader is not at end of file, the
		// loop condition short-circuits and hasMoreNodes() is not called that round.
		boolean brk = false;
		// skip() already moves the reader to the next node, so no further read is needed after it
		while ((brk && !xmlReader.isEof()) || xmlReader.hasMoreNodes())
		{
			brk = false;
			// Stops on a node of type 15 whose local name equals the element's own name; nodes of
			// other types, such as text, fall through and the loop moves on.
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getLocalName(), elementName))
			{
				break;
			}

			if (xmlReader.getNodeType() == 1)
			{
				// Indexes 13 and 14 are attribute names, so a child element named id or hidden
				// lands in default and is skipped. A repeated child simply replaces the earlier
				// one here, unlike the add* methods, which throw.
				switch (FIELD_NAMES.indexOf(xmlReader.getLocalName()))
				{
					case 0:
						// Both scaling kinds share one field, so a catScaling followed by a
						// valScaling keeps only the valScaling.
						scaling = new NamedElement2("catScaling", new ScalingElement(xmlReader));
						break;

					case 1:
						scaling = new NamedElement2("valScaling", new ValueAxisData(xmlReader));
						break;

					case 2:
						title = new AxisTitleParser(xmlReader);
						break;

					case 3:
						units = new AxisUnitsParser(xmlReader);
						break;

					case 4:
						majorGridlines = new GridlinesData(xmlReader);
						break;

					case 5:
						minorGridlines = new GridlinesData(xmlReader);
						break;

					case 6:
						majorTickMarks = new TickMarksElement(xmlReader);
						break;

					case 7:
						minorTickMarks = new TickMarksElement(xmlReader);
						break;

					case 8:
						tickLabels = new TickLabelsElement(xmlReader);
						break;

					case 9:
						numFmt = new NumberFormatData(xmlReader);
						break;

					case 10:
						spPr = new ShapePropertiesElementData(xmlReader);
						break;

					case 11:
						txPr = new TextBodyElement(xmlReader);
						break;

					case 12:
						extLst = new ExtensionListElement(xmlReader);
						break;

					default:
						// Unknown children are dropped with their whole subtree and never reach a
						// field.
						xmlReader.skip();
						brk = true;
						break;
				}
			}
		}
	}

	/**
	 * Reads the id and hidden attributes despite the method's name. Each attribute is matched
	 * first by its local name and, only if that fails, by resolveName(xmlReader); both switches
	 * assign the same fields, and any attribute still unmatched is ignored.
	 */
	private void readChildren(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// Namespace declarations carry no axis data and are passed over before any name
			// lookup.
			if ("xmlns".equals(xmlReader.getAttributePrefix()))
			{
				continue;
			}
			// Stays true when the local-name switch matched, which skips the resolveName fallback
			// for that attribute.
			boolean template = true;
			switch (FIELD_NAMES.indexOf(xmlReader.getAttributeLocalName()))
			{
				case 13:
					// the id is an unsigned 32-bit value
					axisId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 14:
					hidden = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
					break;

				default:
					template = false;
					break;
			}

			if (template)
			{
				continue;
			}

			// Fallback lookup for attributes whose local name alone is not found in FIELD_NAMES.
			switch (FIELD_NAMES.indexOf(resolveName(xmlReader)))
			{
				case 13:
					// If the parser hands back the bits of 4294967295 as the int -1, this mask
					// turns it into 4294967295L rather than -1L.
					axisId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 14:
					hidden = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
					break;
			}
		}

		// Returns from the last attribute to the element node; readContent relies on this before
		// calling isEmptyElement and entering its loop.
		xmlReader.moveToElement();
	}

	/**
	 * Builds the axis by parsing the reader's current element through readFrom.
	 */
	public Axis (com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	/**
	 * Builds an empty axis; children can then be added with the add* methods through the
	 * delegates, or by the setters.
	 */
	public Axis ()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		hidden = false;
	}

	/**
	 * Creates the delegate objects that let outside code reach this axis's private add* and set*
	 * methods. Each returns a fixed identifier string from getDelegateId. The factories that
	 * override create call the matching add* method, which throws if that child exists. Setters
	 * that override apply or accept call the matching set* method, which replaces without
	 * checking. Several objects override only getDelegateId and call nothing in this class.
	 */
	@Override
	protected void initDelegates()
	{
		scalingFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddAxisScalingInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String param)
			{
				// Accepts only "catScaling" or "valScaling"; any other name makes addScaling
				// throw.
				return addScaling(param);
			}
		};
		titleFactory = new AxisTitleParser.ParserFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddTitleInternal()";
			}

			@Override
			public AxisTitleParser create()
			{
				return addTitle();
			}
		};
		titleSetter = new AxisTitleParser.ParserConsumer()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisTitleElementData)";
			}
		};
		unitsFactory = new AxisUnitsParser.ParserFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddUnitsInternal()";
			}

			@Override
			public AxisUnitsParser create()
			{
				return addUnits();
			}
		};
		unitsSetter = new AxisUnitsParser.ParserConsumer()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetUnitsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisUnitsElementData)";
			}
		};
		majorGridlinesFactory = new GridlinesData.SpPrCreator()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddMajorGridlinesInternal()";
			}

			@Override
			public GridlinesData create()
			{
				return addMajorGridlines();
			}
		};
		majorGridlinesSetter = new GridlinesData.GridlinesSetterBase()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetMajorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GridlinesElementData)";
			}
		};
		minorGridlinesFactory = new GridlinesData.SpPrCreator()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddMinorGridlinesInternal()";
			}

			@Override
			public GridlinesData create()
			{
				return addMinorGridlines();
			}
		};
		minorGridlinesSetter = new GridlinesData.GridlinesSetterBase()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetMinorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GridlinesElementData)";
			}
		};
		majorTickMarksFactory = new TickMarksElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddMajorTickMarksInternal()";
			}
		};
		majorTickMarksSetter = new TickMarksElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetMajorTickMarksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickMarksElementData)";
			}

			@Override
			public void apply(TickMarksElement param)
			{
				// Tick marks have no add* method here; this assigns the given element directly,
				// replacing any existing one, and null clears it.
				setMajorTickMarks(param);
			}
		};
		minorTickMarksFactory = new TickMarksElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddMinorTickMarksInternal()";
			}
		};
		minorTickMarksSetter = new TickMarksElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetMinorTickMarksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickMarksElementData)";
			}

			@Override
			public void apply(TickMarksElement param)
			{
				setMinorTickMarks(param);
			}
		};
		tickLabelsFactory = new TickLabelsElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddTickLabelsInternal()";
			}

			@Override
			public TickLabelsElement create()
			{
				return addTickLabels();
			}
		};
		tickLabelsSetter = new TickLabelsElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetTickLabelsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TickLabelsElementData)";
			}
		};
		numFmtFactory = new NumberFormatData.NumberFormatGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormatData create()
			{
				return addNumFmt();
			}
		};
		numFmtSetter = new NumberFormatData.NumberFormatSetter()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumberFormatElementData)";
			}
		};
		spPrFactory = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData create()
			{
				return addSpPr();
			}
		};
		spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void accept(ShapePropertiesElementData param)
			{
				setSpPr(param);
			}
		};
		txPrFactory = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return addTxPr();
			}
		};
		txPrSetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement param)
			{
				setTxPr(param);
			}
		};
		extLstFactory = new ExtensionListElement.ExtensionListFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.AddExtLstInternal()";
			}
		};
		extLstSetter = new ExtensionListElement.ExtensionListSetter()
		{
			@Override
			public String getDelegateId()
			{
				return
					"Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListElement param)
			{
				setExtLst(param);
			}
		};
	}

	/**
	 * Nothing is made up front: every child starts null and is created on demand.
	 */
	@Override
	protected void createChildren()
	{
	}

	/**
	 * The prefix comes in as s and the element name as s1, the same way this method writes its
	 * children with "cx" and a tag name.
	 */
	@Override
	public void writeXml(String s, com.aspose.slides.internal.markup.RelationshipUriResolver relationshipUriResolver,
	                     String s1)
	{
		// The element is opened first and its attributes are set before any child is written, so
		// id and hidden come before the children.
		relationshipUriResolver.addRelationship(s, s1, null);
		relationshipUriResolver.setAttributeValue("id", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toXmlString(
			axisId));
		// Omitted when false, which matches the value setDefaults gives it.
		if (hidden)
		{
			relationshipUriResolver.setAttributeValue("hidden", hidden ? "1" : "0");
		}

		if (scaling != null)
		{
			// The stored name picks the concrete type: index 0 casts to ScalingElement, index 1 to
			// ValueAxisData, and the same name is written as the tag; any other name writes
			// nothing for scaling.
			switch (FIELD_NAMES.indexOf(scaling.getName()))
			{
				case 0:
					((ScalingElement)scaling.getElement())
						.writeXml("cx", relationshipUriResolver, scaling.getName());
					break;

				case 1:
					((ValueAxisData)scaling.getElement())
						.writeXml("cx", relationshipUriResolver, scaling.getName());
					break;
			}
		}

		// Children are written in this fixed order whatever order they were read in, and null
		// children are left out.
		if (title != null)
		{
			title.writeXml("cx", relationshipUriResolver, "title");
		}

		if (units != null)
		{
			units.writeXml("cx", relationshipUriResolver, "units");
		}

		if (majorGridlines != null)
		{
			majorGridlines.writeXml("cx", relationshipUriResolver, "majorGridlines");
		}

		if (minorGridlines != null)
		{
			minorGridlines.writeXml("cx", relationshipUriResolver, "minorGridlines");
		}

		if (majorTickMarks != null)
		{
			majorTickMarks.writeXml("cx", relationshipUriResolver, "majorTickMarks");
		}

		if (minorTickMarks != null)
		{
			minorTickMarks.writeXml("cx", relationshipUriResolver, "minorTickMarks");
		}

		if (tickLabels != null)
		{
			tickLabels.writeXml("cx", relationshipUriResolver, "tickLabels");
		}

		if (numFmt != null)
		{
			numFmt.writeXml("cx", relationshipUriResolver, "numFmt");
		}

		if (spPr != null)
		{
			spPr.writeXml("cx", relationshipUriResolver, "spPr");
		}

		if (txPr != null)
		{
			txPr.writeXml("cx", relationshipUriResolver, "txPr");
		}

		if (extLst != null)
		{
			extLst.writeXml("cx", relationshipUriResolver, "extLst");
		}

		// Closes the element opened by addRelationship at the top of this method.
		relationshipUriResolver.writeEndElement();
	}

	/**
	 * Only some of the delegates below have public getters; the others are reachable only inside
	 * this class.
	 */
	private NamedElement2.ElementFactory scalingFactory;

	public final NamedElement2.ElementFactory getScalingFactory()
	{
		return this.scalingFactory;
	}

	private AxisTitleParser.ParserFactory titleFactory;

	public final AxisTitleParser.ParserFactory getTitleFactory()
	{
		return this.titleFactory;
	}

	private AxisTitleParser.ParserConsumer titleSetter;
	private AxisUnitsParser.ParserFactory unitsFactory;

	public final AxisUnitsParser.ParserFactory getUnitsFactory()
	{
		return this.unitsFactory;
	}

	private AxisUnitsParser.ParserConsumer unitsSetter;
	private GridlinesData.SpPrCreator majorGridlinesFactory;

	public final GridlinesData.SpPrCreator getMajorGridlinesFactory()
	{
		return this.majorGridlinesFactory;
	}

	private GridlinesData.GridlinesSetterBase majorGridlinesSetter;
	private GridlinesData.SpPrCreator minorGridlinesFactory;

	public final GridlinesData.SpPrCreator getMinorGridlinesFactory()
	{
		return this.minorGridlinesFactory;
	}

	private GridlinesData.GridlinesSetterBase minorGridlinesSetter;
	private TickMarksElement.AddDelegate majorTickMarksFactory;
	private TickMarksElement.SetDelegate majorTickMarksSetter;

	public final TickMarksElement.SetDelegate getMajorTickMarksSetter()
	{
		return this.majorTickMarksSetter;
	}

	private TickMarksElement.AddDelegate minorTickMarksFactory;
	private TickMarksElement.SetDelegate minorTickMarksSetter;
	private TickLabelsElement.AddDelegate tickLabelsFactory;

	public final TickLabelsElement.AddDelegate getTickLabelsFactory()
	{
		return this.tickLabelsFactory;
	}

	private TickLabelsElement.SetDelegate tickLabelsSetter;
	private NumberFormatData.NumberFormatGetter numFmtFactory;

	public final NumberFormatData.NumberFormatGetter getNumFmtFactory()
	{
		return this.numFmtFactory;
	}

	private NumberFormatData.NumberFormatSetter numFmtSetter;
	private ShapePropertiesElementData.Getter spPrFactory;

	public final ShapePropertiesElementData.Getter getSpPrFactory()
	{
		return this.spPrFactory;
	}

	private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
	private TextBodyElement.BodyFactory txPrFactory;

	public final TextBodyElement.BodyFactory getTxPrFactory()
	{
		return this.txPrFactory;
	}

	private TextBodyElement.BodySetter txPrSetter;
	private ExtensionListElement.ExtensionListFactory extLstFactory;
	private ExtensionListElement.ExtensionListSetter extLstSetter;

	public final ExtensionListElement.ExtensionListSetter getExtLstSetter()
	{
		return this.extLstSetter;
	}

	/**
	 * Creates an empty scaling child of the named kind. For example, addScaling("valScaling")
	 * finds index 1 and stores a new ValueAxisData under "valScaling", while addScaling("title")
	 * finds index 2 and throws "Wrong element: title". A second call throws before the name is
	 * looked at, even for the other kind.
	 */
	private NamedElement2 addScaling(String name)
	{
		if (scaling != null)
		{
			throw new Exception("AxisScaling already is initialized.");
		}

		switch (FIELD_NAMES.indexOf(name))
		{
			case 0:
				scaling = new NamedElement2("catScaling", new ScalingElement());
				break;

			case 1:
				scaling = new NamedElement2("valScaling", new ValueAxisData());
				break;

			default:
				throw new Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Wrong element: ", name));
		}

		return scaling;
	}

	/**
	 * Throws when a title already exists, whether it came from parsing or from an earlier call;
	 * otherwise it stores and returns a new empty title for the caller to fill.
	 */
	private AxisTitleParser addTitle()
	{
		if (title != null)
		{
			throw new Exception("Only one <title> element can be added.");
		}
		title = new AxisTitleParser();
		return title;
	}

	private AxisUnitsParser addUnits()
	{
		if (units != null)
		{
			throw new Exception("Only one <units> element can be added.");
		}
		units = new AxisUnitsParser();
		return units;
	}

	/**
	 * Same one-only rule as addTitle; major and minor gridlines are separate slots, so one of each
	 * is allowed.
	 */
	private GridlinesData addMajorGridlines()
	{
		if (majorGridlines != null)
		{
			throw new Exception("Only one <majorGridlines> element can be added.");
		}
		majorGridlines = new GridlinesData();
		return majorGridlines;
	}

	private GridlinesData addMinorGridlines()
	{
		if (minorGridlines != null)
		{
			throw new Exception("Only one <minorGridlines> element can be added.");
		}
		minorGridlines = new GridlinesData();
		return minorGridlines;
	}

	/**
	 * Unlike the add* methods, the set* methods replace the current value without any check.
	 */
	private void setMajorTickMarks(TickMarksElement par)
	{
		majorTickMarks = par;
	}

	private void setMinorTickMarks(TickMarksElement par)
	{
		minorTickMarks = par;
	}

	private TickLabelsElement addTickLabels()
	{
		if (tickLabels != null)
		{
			throw new Exception("Only one <tickLabels> element can be added.");
		}
		tickLabels = new TickLabelsElement();
		return tickLabels;
	}

	private NumberFormatData addNumFmt()
	{
		if (numFmt != null)
		{
			throw new Exception("Only one <numFmt> element can be added.");
		}
		numFmt = new NumberFormatData();
		return numFmt;
	}

	private ShapePropertiesElementData addSpPr()
	{
		if (spPr != null)
		{
			throw new Exception("Only one <spPr> element can be added.");
		}
		spPr = new ShapePropertiesElementData();
		return spPr;
	}

	private void setSpPr(ShapePropertiesElementData par)
	{
		spPr = par;
	}

	private TextBodyElement addTxPr()
	{
		if (txPr != null)
		{
			throw new Exception("Only one <txPr> element can be added.");
		}
		txPr = new TextBodyElement();
		return txPr;
	}

	private void setTxPr(TextBodyElement par)
	{
		txPr = par;
	}

	private void setExtLst(ExtensionListElement par)
	{
		extLst = par;
	}

	/**
	 * No masking happens here, unlike when the id is parsed; writeXml writes whatever long is
	 * stored.
	 */
	public final void setAxisId(long value)
	{
		this.axisId = value;
	}

	public final boolean getHidden()
	{
		return this.hidden;
	}
	public final void setHidden(boolean value)
	{
		this.hidden = value;
	}

	public final NamedElement2 getScaling()
	{
		return this.scaling;
	}

	public final AxisTitleParser getTitle()
	{
		return this.title;
	}

	public final AxisUnitsParser getUnits()
	{
		return this.units;
	}

	public final GridlinesData getMajorGridlines()
	{
		return this.majorGridlines;
	}

	public final GridlinesData getMinorGridlines()
	{
		return this.minorGridlines;
	}

	public final TickMarksElement getMajorTickMarks()
	{
		return this.majorTickMarks;
	}

	public final TickMarksElement getMinorTickMarks()
	{
		return this.minorTickMarks;
	}

	public final TickLabelsElement getTickLabels()
	{
		return this.tickLabels;
	}

	public final NumberFormatData getNumFmt()
	{
		return this.numFmt;
	}

	public final ShapePropertiesElementData getSpPr()
	{
		return this.spPr;
	}

	public final TextBodyElement getTxPr()
	{
		return this.txPr;
	}

	public final ExtensionListElement getExtLst()
	{
		return this.extLst;
	}

	/**
	 * Abstract conversion hook whose create() supplies an Axis; AxisSetter below declares no
	 * members of its own.
	 */
	public static abstract class AxisGetter extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract Axis create();
	}
	public static abstract class AxisSetter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	/**
	 * Shared name table: indexes 0 to 12 are child element names, and 13 and 14 are attribute
	 * names. Every switch in this class depends on these positions, so inserting or reordering a
	 * name shifts all the case labels.
	 */
	private static final NameIndex FIELD_NAMES;

	static
	{
		FIELD_NAMES = new NameIndex("catScaling", "valScaling", "title", "units", "majorGridlines", "minorGridlines",
			"majorTickMarks", "minorTickMarks", "tickLabels", "numFmt", "spPr", "txPr", "extLst", "id", "hidden");
	}
}
