/*
 * Models a DrawingML line-properties element: width, cap, compound and alignment attributes, at
 * most one fill, dash and join choice, optional head and tail ends and an extension list. It is
 * filled either by the XmlReader constructor, where readContent and readAttributes dispatch on
 * positions in elementNames, or through the factory objects built in initDelegates, whose create
 * methods refuse to replace an existing part. writeXml emits the stored attributes and children in
 * a fixed order, leaving out anything still at its unset marker. Each choice is kept as an
 * EffectEntry pairing the element name with its typed object, and that name decides the cast on
 * write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LineProperties extends ElementBase
{
	public abstract static class LinePropertiesFactory extends ConversionBase
	{
		public abstract LineProperties create();
	}

	public abstract static class LinePropertiesSetter extends ConversionBase
	{
		// notset
	}

	public abstract static class LinePropertiesConsumer extends ConversionBase
	{
		public abstract void accept(LineProperties value);
	}

	/**
	 * Stored as the attribute value divided by 12700; NaN means unset, so writeXml leaves out w.
	 */
	private double width;

	/**
	 * cap, compound and alignment hold parsed codes from their value classes, with -1 meaning
	 * absent.
	 */
	private byte cap;

	private byte compound;

	private byte alignment;

	/**
	 * The single fill choice; its name ("noFill", "solidFill", "gradFill" or "pattFill") selects
	 * the class cast to in writeXml.
	 */
	private EffectEntry fillProperties;

	private EffectEntry dashProperties;

	private EffectEntry joinProperties;

	private LineElementData headEnd;

	private LineElementData tailEnd;

	private OfficeArtExtensionList extLst;

	private EffectEntry.EffectFactory fillFactory;

	private EffectEntry.EffectFactory dashFactory;

	private EffectEntry.EffectFactory joinFactory;

	private LineElementData.ArrowEndFactory headEndFactory;

	private LineElementData.ArrowEndSetter headEndSetter;

	private LineElementData.ArrowEndFactory tailEndFactory;

	private LineElementData.ArrowEndSetter tailEndSetter;

	private ExtensionListBase.ExtLstFactory extLstFactory;

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Positions 0 to 11 are child element names and 12 to 15 attribute names in one shared index.
	 * Every switch here uses these positions, so inserting or reordering a name shifts all their
	 * case labels.
	 */
	private static final NameIndex elementNames = new NameIndex("noFill",
		"solidFill",
		"gradFill",
		"pattFill",
		"prstDash",
		"custDash",
		"round",
		"bevel",
		"miter",
		"headEnd",
		"tailEnd",
		"extLst",
		"w",
		"cap",
		"cmpd",
		"algn");

	@Override
	protected void readContent(final XmlReader reader)
	{
		// The start tag's local name is kept so the loop stops at its own end tag rather than at a
		// nested child's.
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		// reader.skip() already leaves the reader on the next node, so the skipped flag suppresses
		// one read() to avoid losing that node.
		while (skipped || reader.read())
		{
			skipped = false;
			// 15: end element node
			if (reader.getNodeType() == 15
				&& StringExtensions.equals(reader.getLocalName(), name))
			{
				break;
			}
			// 1: element node
			if (reader.getNodeType() == 1)
			{
				// Each child's constructor consumes its own element. A second child of the same
				// group overwrites the first: solidFill followed by noFill leaves noFill.
				switch (elementNames.indexOf(reader.getLocalName()))
				{
					case 0: // noFill
						fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement(reader));
						break;
					case 1: // solidFill
						fillProperties = new EffectEntry("solidFill", new ColorChoice2(reader));
						break;
					case 2: // gradFill
						fillProperties = new EffectEntry("gradFill", new GradientFill(reader));
						break;
					case 3: // pattFill
						fillProperties = new EffectEntry("pattFill", new PatternFillProperties(reader));
						break;
					case 4: // prstDash
						dashProperties = new EffectEntry("prstDash", new PresetDashElement(reader));
						break;
					case 5: // custDash
						dashProperties = new EffectEntry("custDash", new DashStopList(reader));
						break;
					case 6: // round
						joinProperties = new EffectEntry("round", new PlainElementData(reader));
						break;
					case 7: // bevel
						joinProperties = new EffectEntry("bevel", new EmptyElementData2(reader));
						break;
					case 8: // miter
						joinProperties = new EffectEntry("miter", new LimitElementData(reader));
						break;
					case 9: // headEnd
						headEnd = new LineElementData(reader);
						break;
					case 10: // tailEnd
						tailEnd = new LineElementData(reader);
						break;
					case 11: // extLst
						extLst = new OfficeArtExtensionList(reader);
						break;
					default:
						// Unknown children are skipped whole, and so are children whose name sits
						// at an attribute position (12 to 15).
						reader.skip();
						skipped = true;

						break;
				}
			}
		}
	}

	private void readAttributes(final XmlReader reader)
	{
		while (reader.nextAttribute())
		{
			// Only an attribute named exactly xmlns is passed over here.
			if ("xmlns".equals(reader.getName()))
			{
				continue;
			}
			boolean done = true;
			// Lookup is by local name first. If that finds no attribute position, the name from
			// resolveName is tried with the same cases, and an attribute still unmatched is
			// ignored.
			switch (elementNames.indexOf(reader.getAttributeLocalName()))
			{
				case 12: // w
					// Example: w="25400" stores 2.0, and writeXml multiplies by 12700 to restore
					// 25400.
					width = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700d;
					break;
				case 13: // cap
					cap = LineCapValues.parse(reader.getAttributeValue());
					break;
				case 14: // cmpd
					compound = CompoundLineValues.parse(reader.getAttributeValue());
					break;
				case 15: // algn
					alignment = PenAlignmentValues.parse(reader.getAttributeValue());
					break;
				default:
					done = false;
					break;
			}

			if (!done)
			{
				switch (elementNames.indexOf(resolveName(reader)))
				{
					case 12: // w
						width = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700d;
						break;
					case 13: // cap
						cap = LineCapValues.parse(reader.getAttributeValue());
						break;
					case 14: // cmpd
						compound = CompoundLineValues.parse(reader.getAttributeValue());
						break;
					case 15: // algn
						alignment = PenAlignmentValues.parse(reader.getAttributeValue());
						break;
				}
			}
		}

		// Returns the reader from the last attribute to the element node, which readContent's
		// isEmptyElement check and read loop start from.
		reader.moveToElement();
	}

	public LineProperties(final XmlReader reader)
	{
		readFrom(reader);
	}

	public LineProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// NaN and -1 are the unset markers tested in writeXml, so an attribute never read or set
		// is left out of the output.
		width = Double.NaN;
		cap = -1;
		compound = -1;
		alignment = -1;
	}

	@Override
	protected void initDelegates()
	{
		// Each factory forwards to a private create method that enforces the once-only rule, and
		// extLstSetter forwards to setExtLst.
		fillFactory = new EffectEntry.EffectFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.AddLineFillPropertiesInternal(System.String)";
			}

			public EffectEntry create(final String name)
			{
				return createFillProperties(name);
			}
		};
		dashFactory = new EffectEntry.EffectFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.AddLineDashPropertiesInternal(System.String)";
			}

			public EffectEntry create(final String name)
			{
				return createDashProperties(name);
			}
		};
		joinFactory = new EffectEntry.EffectFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.AddLineJoinPropertiesInternal(System.String)";
			}

			public EffectEntry create(final String name)
			{
				return createJoinProperties(name);
			}
		};
		headEndFactory = new LineElementData.ArrowEndFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.AddHeadEndInternal()";
			}

			public LineElementData create()
			{
				return createHeadEnd();
			}
		};
		headEndSetter = new LineElementData.ArrowEndSetter()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.SetHeadEndInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LineEndPropertiesElementData)";
			}
		};
		tailEndFactory = new LineElementData.ArrowEndFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.AddTailEndInternal()";
			}

			public LineElementData create()
			{
				return createTailEnd();
			}
		};
		tailEndSetter = new LineElementData.ArrowEndSetter()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.SetTailEndInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LineEndPropertiesElementData)";
			}
		};
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.AddExtLstInternal()";
			}

			public ExtensionListBase create()
			{
				return createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			public void set(final ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(
		final String zipPrefixWhichIgnores,
		final RelationshipUriResolver uriResolver,
		String tagName)
	{
		// If the DrawingML namespace already resolves to prefix "a", null is passed so the
		// namespace is not declared again; otherwise the URI goes with the start tag.
		if (!"a".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			uriResolver.addRelationship(zipPrefixWhichIgnores, tagName, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else
		{
			uriResolver.addRelationship(zipPrefixWhichIgnores, tagName, null);
		}
		// Width goes back to the attribute scale: 2.0 × 12700 = 25400, rounded by roundToEven and
		// passed through TypeChecks.clamp before being formatted as an integer.
		if (!DoubleHelper.isNaN(width))
		{
			uriResolver.setAttributeValue(
				"w",
				XmlNumberConverter.toXmlInt(
					TypeChecks.clamp(MathHelper.roundToEven(width * 12700), 14)));
		}
		if (cap != -1)
		{
			uriResolver.setAttributeValue("cap", LineCapValues.toXml(cap));
		}
		if (compound != -1)
		{
			uriResolver.setAttributeValue("cmpd", CompoundLineValues.toXml(compound));
		}
		if (alignment != -1)
		{
			uriResolver.setAttributeValue("algn", PenAlignmentValues.toXml(alignment));
		}
		// Children are written in the fixed order fill, dash, join, headEnd, tailEnd, extLst, each
		// under prefix "a". Each cast must match the class that readContent or the create method
		// stored for that name, and a name outside the cases writes nothing.
		if (fillProperties != null)
		{
			switch (elementNames.indexOf(fillProperties.getName()))
			{
				case 0: // noFill
					((DrawingMlNamespaceElement)fillProperties.getElement()).writeXml(
						"a",
						uriResolver,
						fillProperties.getName());
					break;
				case 1: // solidFill
					((ColorChoice2)fillProperties.getElement()).writeXml("a", uriResolver, fillProperties.getName());
					break;
				case 2: // gradFill
					((GradientFill)fillProperties.getElement()).writeXml("a", uriResolver, fillProperties.getName());
					break;
				case 3: // pattFill
					((PatternFillProperties)fillProperties.getElement()).writeXml(
						"a",
						uriResolver,
						fillProperties.getName());
					break;
			}
		}

		if (dashProperties != null)
		{
			switch (elementNames.indexOf(dashProperties.getName()))
			{
				case 4: // prstDash
					((PresetDashElement)dashProperties.getElement()).writeXml(
						"a",
						uriResolver,
						dashProperties.getName());
					break;
				case 5: // custDash
					((DashStopList)dashProperties.getElement()).writeXml(
						"a",
						uriResolver,
						dashProperties.getName());
					break;
			}
		}

		if (joinProperties != null)
		{
			switch (elementNames.indexOf(joinProperties.getName()))
			{
				case 6: // round
					((PlainElementData)joinProperties.getElement()).writeXml(
						"a",
						uriResolver,
						joinProperties.getName());
					break;
				case 7: // bevel
					((EmptyElementData2)joinProperties.getElement()).writeXml(
						"a",
						uriResolver,
						joinProperties.getName());
					break;
				case 8: // miter
					((LimitElementData)joinProperties.getElement()).writeXml(
						"a",
						uriResolver,
						joinProperties.getName());
					break;
			}
		}

		if (headEnd != null)
		{
			headEnd.writeXml("a", uriResolver, "headEnd");
		}
		if (tailEnd != null)
		{
			tailEnd.writeXml("a", uriResolver, "tailEnd");
		}
		if (extLst != null)
		{
			extLst.writeXml("a", uriResolver, "extLst");
		}
		// Closes the element opened at the top, after every attribute and child has been written.
		uriResolver.endElement();
	}

	public final LineElementData.ArrowEndFactory getHeadEndFactory()
	{
		return headEndFactory;
	}

	private LineElementData createHeadEnd()
	{
		// Once-only: a second createHeadEnd call throws instead of replacing the stored head end.
		if (headEnd != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <headEnd> element can be added.");
		}
		headEnd = new LineElementData();
		return headEnd;
	}

	public final LineElementData.ArrowEndFactory getTailEndFactory()
	{
		return tailEndFactory;
	}

	private LineElementData createTailEnd()
	{
		// Same once-only rule as createHeadEnd, for the tail end.
		if (tailEnd != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <tailEnd> element can be added.");
		}
		tailEnd = new LineElementData();
		return tailEnd;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}

	private ExtensionListBase createExtLst()
	{
		// Same once-only rule; setExtLst, by contrast, replaces extLst without this check.
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(final ExtensionListBase value)
	{
		// The cast throws ClassCastException for any ExtensionListBase that is not an
		// OfficeArtExtensionList; null passes the cast and clears the list.
		extLst = (OfficeArtExtensionList)value;
	}

	public final EffectEntry.EffectFactory getDashFactory()
	{
		return dashFactory;
	}

	private EffectEntry createDashProperties(final String name)
	{
		// The group check comes before the name check, so once a dash exists any name gets the
		// "already" message. Example: "custDash" maps to 5 and stores a DashStopList, while
		// "solidFill" maps to 1 and throws "Wrong element: solidFill".
		if (dashProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("LineDashProperties already is initialized.");
		}
		switch (elementNames.indexOf(name))
		{
			case 4: // prstDash
				dashProperties = new EffectEntry("prstDash", new PresetDashElement());
				break;
			case 5: // custDash
				dashProperties = new EffectEntry("custDash", new DashStopList());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return dashProperties;
	}

	public final EffectEntry.EffectFactory getFillFactory()
	{
		return fillFactory;
	}

	private EffectEntry createFillProperties(final String name)
	{
		// Only the four fill names at positions 0 to 3 are accepted: "pattFill" maps to 3 and
		// stores PatternFillProperties, while "round" maps to 6 and throws.
		if (fillProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("LineFillProperties already is initialized.");
		}
		switch (elementNames.indexOf(name))
		{
			case 0: // noFill
				fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement());
				break;
			case 1: // solidFill
				fillProperties = new EffectEntry("solidFill", new ColorChoice2());
				break;
			case 2: // gradFill
				fillProperties = new EffectEntry("gradFill", new GradientFill());
				break;
			case 3: // pattFill
				fillProperties = new EffectEntry("pattFill", new PatternFillProperties());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return fillProperties;
	}

	public final EffectEntry.EffectFactory getJoinFactory()
	{
		return joinFactory;
	}

	private EffectEntry createJoinProperties(final String name)
	{
		if (joinProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("LineJoinProperties already is initialized.");
		}
		// Positions 6 to 8 select round, bevel or miter; any other name, including a fill or dash
		// name, throws.
		switch (elementNames.indexOf(name))
		{
			case 6: // round
				joinProperties = new EffectEntry("round", new PlainElementData());
				break;
			case 7: // bevel
				joinProperties = new EffectEntry("bevel", new EmptyElementData2());
				break;
			case 8: // miter
				joinProperties = new EffectEntry("miter", new LimitElementData());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return joinProperties;
	}

	/**
	 * Returns NaN when no width was read or set.
	 */
	public final double getWidth()
	{
		return width;
	}

	/**
	 * Setting NaN makes writeXml drop the w attribute.
	 */
	public final void setWidth(final double value)
	{
		width = value;
	}

	public final byte getCap()
	{
		return cap;
	}

	/**
	 * A value of -1 removes cap from the output; any other value is passed to LineCapValues.toXml
	 * as it is.
	 */
	public final void setCap(final byte value)
	{
		cap = value;
	}

	public final byte getCompound()
	{
		return compound;
	}

	public final void setCompound(final byte value)
	{
		compound = value;
	}

	public final byte getAlignment()
	{
		return alignment;
	}

	public final void setAlignment(final byte value)
	{
		alignment = value;
	}

	/**
	 * Null when no fill child was read or created; otherwise the entry's name tells which class
	 * getElement holds.
	 */
	public final EffectEntry getFillProperties()
	{
		return fillProperties;
	}

	public final EffectEntry getDashProperties()
	{
		return dashProperties;
	}

	public final EffectEntry getJoinProperties()
	{
		return joinProperties;
	}

	public final LineElementData getHeadEnd()
	{
		return headEnd;
	}

	public final LineElementData getTailEnd()
	{
		return tailEnd;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
