/*
 * Holds the properties of one cell-properties element: four margins, text direction, anchor,
 * anchor centering, horizontal overflow, six border lines, a 3D setting, one fill choice and an
 * extension list. readContent fills the fields from an XmlReader, reading attributes through
 * parseAttributes and then child elements. writeXml emits them back and leaves out attributes
 * equal to their defaults. Margins are kept in points but stored in the XML in EMU, so reading
 * divides by 12700 and writing multiplies back. A single NameIndex maps both child element names
 * and attribute names to the case numbers that every switch here relies on.
 */
package com.aspose.slides.internal.odf;

public class TableCellProperties extends ElementBase
{
	/**
	 * Abstract delegate base with no members beyond what ConversionBase supplies.
	 */
	public static abstract class SetterDelegateBase extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * Abstract delegate base whose implementations produce a new TableCellProperties through
	 * create().
	 */
	public static abstract class GetterDelegateBase extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract TableCellProperties create();
	}

	/**
	 * Left margin in points; an XML value of 91440 EMU becomes 91440 / 12700 = 7.2 points.
	 */
	private double marginLeft;
	private double marginRight;
	private double marginTop;
	private double marginBottom;
	/**
	 * Encoded text direction from TextVerticalType.parseXmlValue, compared with defaultVertical
	 * when writing.
	 */
	private byte vertical;
	/**
	 * Anchor in the encoding returned by FontModel.parseXmlValue, not the raw XML text.
	 */
	private byte anchor;
	/**
	 * Written only when true.
	 */
	private boolean anchorCenter;
	private byte horzOverflow;
	/**
	 * Border lines; each stays null until it is parsed or added, and a null line is left out of
	 * the output.
	 */
	private LineProperties lnL;
	private LineProperties lnR;
	private LineProperties lnT;
	private LineProperties lnB;
	private LineProperties lnTlToBr;
	private LineProperties lnBlToTr;
	/**
	 * Typed as Cell3D, so setCell3DInternal casts whatever it receives to this type.
	 */
	private Cell3D cell3D;
	/**
	 * The single fill choice; its name records which of the six fill elements was seen and selects
	 * the cast in writeXml.
	 */
	private NamedElement2 fillProperties;
	private OfficeArtExtensionList extLst;
	/**
	 * Delegate pairs: the add variant creates a fresh child and throws if one already exists, the
	 * set variant overwrites without any check.
	 */
	private LineProperties.LinePropertiesFactory addLnLDelegate;
	private LineProperties.LinePropertiesConsumer setLnLDelegate;
	private LineProperties.LinePropertiesFactory addLnRDelegate;
	private LineProperties.LinePropertiesConsumer setLnRDelegate;
	private LineProperties.LinePropertiesFactory addLnTDelegate;
	private LineProperties.LinePropertiesConsumer setLnTDelegate;
	private LineProperties.LinePropertiesFactory addLnBDelegate;
	private LineProperties.LinePropertiesConsumer setLnBDelegate;
	private LineProperties.LinePropertiesFactory addLnTlToBrDelegate;
	private LineProperties.LinePropertiesConsumer setLnTlToBrDelegate;
	private LineProperties.LinePropertiesFactory addLnBlToTrDelegate;
	private LineProperties.LinePropertiesConsumer setLnBlToTrDelegate;
	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addCell3DDelegate;
	private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate setCell3DDelegate;
	private NamedElement2.ElementFactory addFillPropertiesDelegate;
	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xml)
	{
		// Kept so the loop stops at this element's own end tag and not at the end tag of a nested
		// child.
		String startElementName = xml.getName();

		// Attributes are read while the reader is still on the start tag; parseAttributes moves
		// back to the element when done.
		parseAttributes(xml);

		// A self-closing element has no children, so reading further would consume nodes that
		// follow this element.
		if (xml.isEmptyElement())
		{
			return;
		}

		// True when the reader has already moved past the last child, so the next pass inspects
		// the current node instead of calling read() and stepping over it.
		boolean checkStartElement = false;
		// node type 15 is an end element, 1 is a start element
		while ((checkStartElement && !xml.isEOF() || xml.read())
			&& !(xml.getNodeType() == 15
				&& com.aspose.slides.ms.System.StringUtil.equals(xml.getName(), startElementName)))
		{
			checkStartElement = false;
			// Only start tags are dispatched; text, whitespace and end tags of children fall
			// through to the next read.
			if (xml.getNodeType() == 1)
			{
				// Cases follow the order of names in elementIndex, so 0 is lnL and 13 is extLst;
				// an element named like an attribute (index 14 and up) lands in default.
				switch (elementIndex.indexOf(xml.getName()))
				{
					case 0:
					{
						// A repeated lnL replaces the earlier one; unlike addLnLInternal, parsing
						// does not throw on duplicates.
						lnL = new LineProperties(xml);
						break;
					}

					case 1:
					{
						lnR = new LineProperties(xml);
						break;
					}
					case 2:
					{
						lnT = new LineProperties(xml);
						break;
					}
					case 3:
					{
						lnB = new LineProperties(xml);
						break;
					}
					case 4:
					{
						lnTlToBr = new LineProperties(xml);
						break;
					}
					case 5:
					{
						lnBlToTr = new LineProperties(xml);
						break;
					}
					case 6:
					{
						cell3D = new Cell3D(xml);
						// Makes the next pass inspect the reader's current node after Cell3D
						// parsing instead of reading past it.
						checkStartElement = true;
						break;
					}
					case 7:
					{
						// Cases 7 to 12 all write the same field, so when several fill elements
						// appear the last one wins; the name stored here is what writeXml later
						// looks up.
						fillProperties = new NamedElement2("noFill",
							new DrawingMlNamespaceElement(xml));
						break;
					}
					case 8:
					{
						fillProperties = new NamedElement2("solidFill", new ColorChoice2(xml));
						break;
					}
					case 9:
					{
						fillProperties = new NamedElement2("gradFill", new GradientFill(xml));
						break;
					}
					case 10:
					{
						fillProperties = new NamedElement2("blipFill", new BlipFillProperties(xml));
						break;
					}
					case 11:
					{
						fillProperties = new NamedElement2("pattFill", new PatternFillProperties(xml));
						break;
					}
					case 12:
					{
						fillProperties = new NamedElement2("grpFill", new GroupFillData(xml));
						break;
					}
					case 13:
					{
						// A repeated extLst replaces the earlier list.
						extLst = new OfficeArtExtensionList(xml);
						break;
					}
					default:
					{
						// Unknown children are skipped whole; skip leaves the reader on the
						// following node, which is why the flag is set.
						xml.skip();
						checkStartElement = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Walks every attribute of the start tag and stores the recognised ones; names matched by
	 * neither lookup are ignored.
	 */
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xml)
	{
		while (xml.moveToNextAttribute())
		{
			// Only the bare xmlns declaration is passed over before any lookup.
			if ("xmlns".equals(xml.getAttributeName()))
			{
				continue;
			}

			// First try the local name; if it is not one of cases 14 to 21, retry with the name
			// from resolveAttributeName.
			boolean foundMatch = true;
			switch (elementIndex.indexOf(xml.getLocalName()))
			{
				case 14:
					// Example: marL="91440" parses to 91440 and divides to exactly 7.2 points, the
					// default, so writeXml will not write it back.
					marginLeft = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
					break;
				case 15:
					marginRight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
					break;
				case 16:
					// marT="45720" gives 3.6 points, the top and bottom default.
					marginTop = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
					break;
				case 17:
					marginBottom = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
					break;
				case 18:
					// Stored in the enum encoding, so comparisons in writeXml use the same form.
					vertical = TextVerticalType.parseXmlValue(xml.getValue());
					break;
				case 19:
					anchor = FontModel.parseXmlValue(xml.getValue());
					break;
				case 20:
					anchorCenter = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xml.getValue());
					break;
				case 21:
					horzOverflow = HorizontalOverflowType.parseXmlValue(xml.getValue());
					break;
				default:
					foundMatch = false;
					break;
			}
			if (!foundMatch)
			{
				// Second lookup by the resolved name; this switch has no default, so anything
				// still unmatched is dropped.
				switch (elementIndex.indexOf(resolveAttributeName(xml)))
				{
					case 14:
						marginLeft = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
						break;
					case 15:
						marginRight = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
						break;
					case 16:
						marginTop = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
						break;
					case 17:
						marginBottom = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(xml.getValue()) / 12700.0;
						break;
					case 18:
						vertical = TextVerticalType.parseXmlValue(xml.getValue());
						break;
					case 19:
						anchor = FontModel.parseXmlValue(xml.getValue());
						break;
					case 20:
						anchorCenter = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xml.getValue());
						break;
					case 21:
						horzOverflow = HorizontalOverflowType.parseXmlValue(xml.getValue());
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node so isEmptyElement and
		// read() in readContent start from the start tag.
		xml.moveToElement();
	}

	/**
	 * Builds the object straight from the reader through readFrom.
	 */
	public TableCellProperties(com.aspose.slides.ms.System.Xml.XmlReader xml)
	{
		this.readFrom(xml);
	}

	/**
	 * Builds an object without input through initialize.
	 */
	public TableCellProperties()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Defaults in points: 7.2 and 3.6 are 91440 and 45720 EMU, the same constants writeXml
		// compares against to omit the attributes.
		this.marginLeft = 7.2;
		this.marginRight = 7.2;
		this.marginTop = 3.6;
		this.marginBottom = 3.6;
		this.vertical = defaultVertical;
		this.anchor = defaultAnchor;
		this.anchorCenter = false;
		this.horzOverflow = defaultHorzOverflow;
	}

	/**
	 * Wraps each private add or set helper in a delegate whose getDelegateId returns a fixed
	 * identifier; each call goes through TableCellProperties.this, so a delegate acts on the
	 * instance that built it.
	 */
	@Override
	protected void initDelegates()
	{
		this.addLnLDelegate = new LineProperties.LinePropertiesFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddLnLInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TableCellProperties.this.addLnLInternal();
			}
		};
		this.setLnLDelegate = new LineProperties.LinePropertiesConsumer()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetLnLInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties value)
			{
				TableCellProperties.this.setLnLInternal(value);
			}
		};
		this.addLnRDelegate = new LineProperties.LinePropertiesFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddLnRInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TableCellProperties.this.addLnRInternal();
			}
		};
		this.setLnRDelegate = new LineProperties.LinePropertiesConsumer()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetLnRInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties value)
			{
				TableCellProperties.this.setLnRInternal(value);
			}
		};
		this.addLnTDelegate = new LineProperties.LinePropertiesFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddLnTInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TableCellProperties.this.addLnTInternal();
			}
		};
		this.setLnTDelegate = new LineProperties.LinePropertiesConsumer()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetLnTInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties value)
			{
				TableCellProperties.this.setLnTInternal(value);
			}
		};
		this.addLnBDelegate = new LineProperties.LinePropertiesFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddLnBInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TableCellProperties.this.addLnBInternal();
			}
		};
		this.setLnBDelegate = new LineProperties.LinePropertiesConsumer()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetLnBInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties value)
			{
				TableCellProperties.this.setLnBInternal(value);
			}
		};
		this.addLnTlToBrDelegate = new LineProperties.LinePropertiesFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddLnTlToBrInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TableCellProperties.this.addLnTlToBrInternal();
			}
		};
		this.setLnTlToBrDelegate = new LineProperties.LinePropertiesConsumer()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetLnTlToBrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties value)
			{
				TableCellProperties.this.setLnTlToBrInternal(value);
			}
		};
		this.addLnBlToTrDelegate = new LineProperties.LinePropertiesFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddLnBlToTrInternal()";
			}

			@Override
			public LineProperties create()
			{
				return TableCellProperties.this.addLnBlToTrInternal();
			}
		};
		this.setLnBlToTrDelegate = new LineProperties.LinePropertiesConsumer()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetLnBlToTrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}

			@Override
			public void accept(LineProperties value)
			{
				TableCellProperties.this.setLnBlToTrInternal(value);
			}
		};
		// Overrides only getDelegateId and defines no create method, unlike the other add
		// delegates.
		this.addCell3DDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddCell3DInternal()";
			}
		};
		this.setCell3DDelegate = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetCell3DInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}

			@Override
			public void apply(UnsupportedOuterXmlElementData result)
			{
				TableCellProperties.this.setCell3DInternal(result);
			}
		};
		// Passes the fill element name through; addFillPropertiesInternal decides the element type
		// from it.
		this.addFillPropertiesDelegate = new NamedElement2.ElementFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddFillPropertiesInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return TableCellProperties.this.addFillPropertiesInternal(name);
			}
		};
		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return TableCellProperties.this.addExtLstInternal();
			}
		};
		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void accept(ExtensionListBase element)
			{
				TableCellProperties.this.setExtLstInternal(element);
			}
		};
	}

	/**
	 * Builds nothing here; the child fields are set when parsed or through the add and set
	 * helpers.
	 */
	@Override
	protected void createChildren()
	{
	}

	/**
	 * Writes this element under the given prefix and name: attributes first, then children in a
	 * fixed order, then endElement closes it.
	 */
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver xml, String name)
	{
		// Opened here and closed by endElement at the end; every attribute is set before the first
		// child is written.
		xml.addRelationship(prefix, name, null);
		// Exact comparison suits parsed input, since 91440 / 12700.0 gives the same double as the
		// literal 7.2; other values are scaled to EMU and rounded half to even, so 7.25 points
		// writes "92075".
		if (this.marginLeft != 7.2)
		{
			xml.setAttributeValue("marL",
				com.aspose.slides.ms.System.Xml.XmlNumberConverter.intToString(com.aspose.slides.internal.util.TypeChecks.checkBits(com.aspose.slides.ms.System.MathHelper.roundToEven(this.marginLeft * 12700), 14)));
		}
		if (this.marginRight != 7.2)
		{
			xml.setAttributeValue("marR",
				com.aspose.slides.ms.System.Xml.XmlNumberConverter.intToString(com.aspose.slides.internal.util.TypeChecks.checkBits(com.aspose.slides.ms.System.MathHelper.roundToEven(this.marginRight * 12700), 14)));
		}
		if (this.marginTop != 3.6)
		{
			xml.setAttributeValue("marT",
				com.aspose.slides.ms.System.Xml.XmlNumberConverter.intToString(com.aspose.slides.internal.util.TypeChecks.checkBits(com.aspose.slides.ms.System.MathHelper.roundToEven(this.marginTop * 12700), 14)));
		}
		if (this.marginBottom != 3.6)
		{
			xml.setAttributeValue("marB",
				com.aspose.slides.ms.System.Xml.XmlNumberConverter.intToString(com.aspose.slides.internal.util.TypeChecks.checkBits(com.aspose.slides.ms.System.MathHelper.roundToEven(this.marginBottom * 12700), 14)));
		}
		// Left out when equal to the encoded "horz" default.
		if (this.vertical != defaultVertical)
		{
			xml.setAttributeValue("vert", TextVerticalType.toXmlValue(this.vertical));
		}
		if (this.anchor != defaultAnchor)
		{
			xml.setAttributeValue("anchor", FontModel.toXmlValue(this.anchor));
		}
		// Only true reaches this point, so the value written is always "1"; false is the default
		// and is omitted.
		if (this.anchorCenter)
		{
			xml.setAttributeValue("anchorCtr", this.anchorCenter ? "1" : "0");
		}
		if (this.horzOverflow != defaultHorzOverflow)
		{
			xml.setAttributeValue("horzOverflow", HorizontalOverflowType.toXmlValue(this.horzOverflow));
		}
		// Children go out as lnL, lnR, lnT, lnB, lnTlToBr, lnBlToTr, cell3D, fill, extLst, each
		// with prefix "a" whatever prefix was passed in.
		if (this.lnL != null)
		{
			this.lnL.writeXml("a", xml, "lnL");
		}
		if (this.lnR != null)
		{
			this.lnR.writeXml("a", xml, "lnR");
		}
		if (this.lnT != null)
		{
			this.lnT.writeXml("a", xml, "lnT");
		}
		if (this.lnB != null)
		{
			this.lnB.writeXml("a", xml, "lnB");
		}
		if (this.lnTlToBr != null)
		{
			this.lnTlToBr.writeXml("a", xml, "lnTlToBr");
		}
		if (this.lnBlToTr != null)
		{
			this.lnBlToTr.writeXml("a", xml, "lnBlToTr");
		}
		if (this.cell3D != null)
		{
			this.cell3D.writeXml("a", xml, "cell3D");
		}
		if (this.fillProperties != null)
		{
			// The stored name picks the cast, and each name was paired with its element type when
			// the fill was created, so case 8 holds a ColorChoice2; a name outside 7 to 12 writes
			// no fill.
			switch (elementIndex.indexOf(this.fillProperties.getName()))
			{
				case 7:
					((DrawingMlNamespaceElement)this.fillProperties.getElement()).writeXml("a", xml,
						fillProperties.getName());
					break;
				case 8:
					((ColorChoice2)this.fillProperties.getElement()).writeXml("a", xml, fillProperties.getName());
					break;
				case 9:
					((GradientFill)this.fillProperties.getElement()).writeXml("a", xml, fillProperties.getName());
					break;
				case 10:
					((BlipFillProperties)this.fillProperties.getElement()).writeXml("a", xml,
						fillProperties.getName());
					break;
				case 11:
					((PatternFillProperties)this.fillProperties.getElement()).writeXml("a", xml,
						fillProperties.getName());
					break;
				case 12:
					((GroupFillData)this.fillProperties.getElement()).writeXml("a", xml, fillProperties.getName());
					break;
			}
		}
		if (this.extLst != null)
		{
			this.extLst.writeXml("a", xml, "extLst");
		}
		xml.endElement();
	}

	public final LineProperties.LinePropertiesFactory getAddLnLDelegate()
	{
		return this.addLnLDelegate;
	}

	/**
	 * Creates and stores an empty lnL; a second call throws, so replacing an existing line has to
	 * go through the set delegate.
	 */
	private LineProperties addLnLInternal()
	{
		if (this.lnL != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lnL> element can be added.");
		}

		this.lnL = new LineProperties();
		return this.lnL;
	}

	/**
	 * Overwrites with no duplicate check; passing null drops lnL from the output.
	 */
	private void setLnLInternal(LineProperties value)
	{
		this.lnL = value;
	}

	public final LineProperties.LinePropertiesFactory getAddLnRDelegate()
	{
		return this.addLnRDelegate;
	}

	/**
	 * Same one-only rule as addLnLInternal, applied to lnR.
	 */
	private LineProperties addLnRInternal()
	{
		if (this.lnR != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lnR> element can be added.");
		}

		this.lnR = new LineProperties();
		return this.lnR;
	}

	private void setLnRInternal(LineProperties value)
	{
		this.lnR = value;
	}

	public final LineProperties.LinePropertiesFactory getAddLnTDelegate()
	{
		return this.addLnTDelegate;
	}

	/**
	 * Same one-only rule, applied to lnT.
	 */
	private LineProperties addLnTInternal()
	{
		if (this.lnT != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lnT> element can be added.");
		}

		this.lnT = new LineProperties();
		return this.lnT;
	}

	private void setLnTInternal(LineProperties value)
	{
		this.lnT = value;
	}

	public final LineProperties.LinePropertiesFactory getAddLnBDelegate()
	{
		return this.addLnBDelegate;
	}

	/**
	 * Same one-only rule, applied to lnB.
	 */
	private LineProperties addLnBInternal()
	{
		if (this.lnB != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lnB> element can be added.");
		}

		this.lnB = new LineProperties();
		return this.lnB;
	}

	private void setLnBInternal(LineProperties value)
	{
		this.lnB = value;
	}

	public final LineProperties.LinePropertiesFactory getAddLnTlToBrDelegate()
	{
		return this.addLnTlToBrDelegate;
	}

	/**
	 * Same one-only rule, applied to the top-left to bottom-right diagonal.
	 */
	private LineProperties addLnTlToBrInternal()
	{
		if (this.lnTlToBr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lnTlToBr> element can be added.");
		}

		this.lnTlToBr = new LineProperties();
		return this.lnTlToBr;
	}

	private void setLnTlToBrInternal(LineProperties value)
	{
		this.lnTlToBr = value;
	}

	public final LineProperties.LinePropertiesFactory getAddLnBlToTrDelegate()
	{
		return this.addLnBlToTrDelegate;
	}

	/**
	 * Same one-only rule, applied to the bottom-left to top-right diagonal.
	 */
	private LineProperties addLnBlToTrInternal()
	{
		if (this.lnBlToTr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lnBlToTr> element can be added.");
		}

		this.lnBlToTr = new LineProperties();
		return this.lnBlToTr;
	}

	private void setLnBlToTrInternal(LineProperties value)
	{
		this.lnBlToTr = value;
	}

	public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getAddCell3DDelegate()
	{
		return this.setCell3DDelegate;
	}

	/**
	 * The cast throws ClassCastException for any other UnsupportedOuterXmlElementData subtype;
	 * null passes and clears cell3D.
	 */
	private void setCell3DInternal(UnsupportedOuterXmlElementData value)
	{
		this.cell3D = (Cell3D)value;
	}

	public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return this.setExtLstDelegate;
	}

	/**
	 * Throws if a list already exists, whether it was parsed or added earlier.
	 */
	private ExtensionListBase addExtLstInternal()
	{
		if (this.extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		this.extLst = new OfficeArtExtensionList();
		return this.extLst;
	}

	/**
	 * The cast throws ClassCastException for any ExtensionListBase that is not an
	 * OfficeArtExtensionList; null clears the list.
	 */
	private void setExtLstInternal(ExtensionListBase value)
	{
		this.extLst = (OfficeArtExtensionList)value;
	}

	public final NamedElement2.ElementFactory getAddFillPropertiesDelegate()
	{
		return this.addFillPropertiesDelegate;
	}

	/**
	 * Creates an empty fill chosen by element name and stores it under the canonical name for that
	 * index.
	 */
	private NamedElement2 addFillPropertiesInternal(String name)
	{
		// Any existing fill blocks this, whether it came from parsing or an earlier add.
		if (this.fillProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("FillProperties already is initialized.");
		}

		switch (elementIndex.indexOf(name))
		{
			case 7:
				this.fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement());
				break;
			case 8:
				this.fillProperties = new NamedElement2("solidFill", new ColorChoice2());
				break;
			case 9:
				this.fillProperties = new NamedElement2("gradFill", new GradientFill());
				break;
			case 10:
				this.fillProperties = new NamedElement2("blipFill", new BlipFillProperties());
				break;
			case 11:
				this.fillProperties = new NamedElement2("pattFill", new PatternFillProperties());
				break;
			case 12:
				this.fillProperties = new NamedElement2("grpFill", new GroupFillData());
				break;
			// Any name outside the six fill names fails, e.g. "lnL" maps to 0 and lands here.
			default:
				throw new com.aspose.slides.exceptions.Exception(
					com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ",
						name));
		}

		return this.fillProperties;
	}

	/**
	 * Encoded defaults, set in the static block by parsing XML tokens so they compare with parsed
	 * values in the same encoding.
	 */
	public static final byte defaultVertical;
	public static final byte defaultAnchor;
	public static final byte defaultHorzOverflow;
	
	public final double getMarginLeft()
	{
		return this.marginLeft;
	}

	/**
	 * Value in points with no range check; writeXml multiplies it by 12700 and rounds before
	 * writing EMU.
	 */
	public final void setMarginLeft(double value)
	{
		this.marginLeft = value;
	}

	public final double getMarginRight()
	{
		return this.marginRight;
	}

	public final void setMarginRight(double value)
	{
		this.marginRight = value;
	}

	public final double getMarginTop()
	{
		return this.marginTop;
	}

	public final void setMarginTop(double value)
	{
		this.marginTop = value;
	}

	public final double getMarginBottom()
	{
		return this.marginBottom;
	}

	public final void setMarginBottom(double value)
	{
		this.marginBottom = value;
	}

	public final byte getVertical()
	{
		return this.vertical;
	}

	public final void setVertical(byte value)
	{
		this.vertical = value;
	}

	public final byte getAnchor()
	{
		return this.anchor;
	}

	public final void setAnchor(byte value)
	{
		this.anchor = value;
	}

	public final boolean isAnchorCenter()
	{
		return this.anchorCenter;
	}

	/**
	 * Setting true makes writeXml emit anchorCtr="1".
	 */
	public final void setAnchorCenter(boolean value)
	{
		this.anchorCenter = value;
	}

	public final byte getHorzOverflow()
	{
		return this.horzOverflow;
	}

	public final void setHorzOverflow(byte value)
	{
		this.horzOverflow = value;
	}

	public final LineProperties getLnL()
	{
		return this.lnL;
	}

	public final LineProperties getLnR()
	{
		return this.lnR;
	}

	public final LineProperties getLnT()
	{
		return this.lnT;
	}

	public final LineProperties getLnB()
	{
		return this.lnB;
	}

	public final LineProperties getLnTlToBr()
	{
		return this.lnTlToBr;
	}

	public final LineProperties getLnBlToTr()
	{
		return this.lnBlToTr;
	}

	public final Cell3D getCell3D()
	{
		return this.cell3D;
	}

	public final NamedElement2 getFillProperties()
	{
		return this.fillProperties;
	}

	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}

	/**
	 * One shared index: positions 0 to 13 are child elements and 14 to 21 attributes; every switch
	 * in this class relies on this order, so inserting a name shifts all case numbers.
	 */
	private static final com.aspose.slides.internal.util.NameIndex elementIndex;
	static
	{
		// Tokens for vert, anchor and horzOverflow; writeXml omits those attributes when the field
		// equals the parsed value.
		defaultVertical = TextVerticalType.parseXmlValue("horz");
		defaultAnchor = FontModel.parseXmlValue("t");
		defaultHorzOverflow = HorizontalOverflowType.parseXmlValue("clip");
		
		elementIndex = new com.aspose.slides.internal.util.NameIndex("lnL", "lnR", "lnT",
			"lnB", "lnTlToBr", "lnBlToTr", "cell3D", "noFill", "solidFill", "gradFill",
			"blipFill", "pattFill", "grpFill", "extLst", "marL", "marR", "marT",
			"marB", "vert", "anchor", "anchorCtr", "horzOverflow");
	}
}
