/*
 * Holds one chart data point element: an idx child plus optional invertIfNegative, marker,
 * bubble3D, explosion, spPr, pictureOptions and extLst children. The reader constructor passes the
 * reader to readFrom, and readContent walks the current element's children, storing each
 * recognised one by its position in elementNames and skipping the rest. Delegate objects built in
 * initDelegates route create and apply callbacks to private add and set methods; every add method
 * throws if its child already exists. writeXml writes idx, then each optional child that is
 * present in a fixed order, then ends the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataPointElementData extends ElementBase
{
	/**
	 * writeXml dereferences this without a null check, so it must be non-null before writing;
	 * createChildren creates it, and an idx child read from XML replaces it.
	 */
	private LongAttribute idx;
	private BooleanElementData invertIfNegative;
	private MarkerElement marker;
	private BooleanElementData bubble3D;
	private LongAttribute explosion;
	private ShapePropertiesElementData spPr;
	private PictureOptionsElementData pictureOptions;
	private ExtensionListElementData extLst;

	/**
	 * Each add/set pair below is assigned in initDelegates; the add side calls the matching
	 * private add method, which creates the child once, and the set side stores a replacement
	 * object.
	 */
	private BooleanElementData.Getter addInvertIfNegativeDelegate;
	private BooleanElementData.Setter setInvertIfNegativeDelegate;

	private MarkerElement.MarkerFactory addMarkerDelegate;
	private MarkerElement.MarkerSetter setMarkerDelegate;

	private BooleanElementData.Getter addBubble3DDelegate;
	private BooleanElementData.Setter setBubble3DDelegate;

	private LongAttribute.Factory addExplosionDelegate;
	private LongAttribute.Reader2 setExplosionDelegate;

	private ShapePropertiesElementData.Getter addSpPrDelegate;
	private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;

	private UnsupportedOuterXmlElementDataParser.Getter addPictureOptionsDelegate;
	private UnsupportedOuterXmlElementDataParser.Setter setPictureOptionsDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * The position of each name here is the case number in readContent's switch (idx is 0, extLst
	 * is 7), so reordering or inserting a name means renumbering the cases.
	 */
	private static final NameIndex elementNames = new NameIndex("idx", "invertIfNegative", "marker", "bubble3D",
		"explosion", "spPr", "pictureOptions", "extLst");

	@Override
	protected void readContent(XmlReader r)
	{
		// Kept so the loop can tell this element's own end tag from the end tags of nested
		// children that have other names.
		String endTag = r.getLocalName();

		skipElement(r);

		// An empty element like <name/> has no children and no separate end-tag node, so
		// continuing would read past it into sibling content.
		if (r.isEmptyElement())
		{
			return;
		}

		// When true, the reader already sits on a node that has not been examined, so the loop
		// condition must not call read() again; the EOF test stops reuse of the current node once
		// input is exhausted.
		boolean skipRead = false;
		while (skipRead && !r.isEof() || r.read())
		{
			skipRead = false;
			// node type 1 is an element start, 15 an element end
			if (r.getNodeType() == 1)
			{
				switch (elementNames.indexOf(r.getLocalName()))
				{
					// A repeated child of the same name overwrites the field set earlier, so the
					// last occurrence wins.
					case 0:
						idx = new LongAttribute(r);
						break;
					case 1:
						invertIfNegative = new BooleanElementData(r);
						break;
					case 2:
						marker = new MarkerElement(r);
						break;
					case 3:
						bubble3D = new BooleanElementData(r);
						break;
					case 4:
						explosion = new LongAttribute(r);
						break;
					case 5:
						spPr = new ShapePropertiesElementData(r);
						break;
					case 6:
						pictureOptions = new PictureOptionsElementData(r);
						// Treated like a skipped element: the next loop pass inspects the reader's
						// current node without calling read().
						skipRead = true;
						break;
					case 7:
						extLst = new ExtensionListElementData(r);
						break;
					default:
						// XmlReader.skip moves past the whole unknown element, including its
						// children, to the following node, which is why the next read() is
						// suppressed.
						r.skip();
						skipRead = true;
						break;
				}
			}
			else
				if (r.getNodeType() == 15 && StringUtil.areEqual(r.getLocalName(), endTag))
				{
					// Only the end tag whose local name equals endTag ends the loop; other end
					// tags and non-element nodes fall through to the next read().
					break;
				}
		}
	}

	private void skipElement(XmlReader r)
	{

	}

	/**
	 * Builds the element from the XmlReader's current element by delegating to readFrom.
	 */
	public DataPointElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataPointElementData()
	{
		initialize();
	}

	@Override
	protected void reset()
	{

	}

	/**
	 * Each delegate returns a fixed identifier string from getDelegateId and forwards create or
	 * apply to a private method of this instance, so every delegate stays bound to this element's
	 * fields.
	 */
	@Override
	protected void initDelegates()
	{
		addInvertIfNegativeDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddInvertIfNegativeInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addInvertIfNegative();
			}
		};

		setInvertIfNegativeDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetInvertIfNegativeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setInvertIfNegative(value);
			}
		};

		addMarkerDelegate = new MarkerElement.MarkerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddMarkerInternal()";
			}

			@Override
			public MarkerElement create()
			{
				return addMarker();
			}
		};

		setMarkerDelegate = new MarkerElement.MarkerSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData)";
			}
		};

		addBubble3DDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddBubble3DInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addBubble3D();
			}
		};

		setBubble3DDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetBubble3DInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setBubble3D(value);
			}
		};

		addExplosionDelegate = new LongAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddExplosionInternal()";
			}

			@Override
			public LongAttribute create()
			{
				return addExplosion();
			}
		};

		setExplosionDelegate = new LongAttribute.Reader2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetExplosionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
			}
		};

		addSpPrDelegate = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData create()
			{
				return addSpPr();
			}
		};

		setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData spPr)
			{
				setSpPr(spPr);
			}
		};

		addPictureOptionsDelegate = new UnsupportedOuterXmlElementDataParser.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddPictureOptionsInternal()";
			}

			@Override
			public UnsupportedOuterXmlElementDataParser create()
			{
				return addPictureOptions();
			}
		};

		setPictureOptionsDelegate = new UnsupportedOuterXmlElementDataParser.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetPictureOptionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedXmlDocumentElementDataParser)";
			}

			@Override
			public void apply(UnsupportedOuterXmlElementDataParser options)
			{
				setPictureOptions(options);
			}
		};

		addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};

		setExtLstDelegate = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase extLst)
			{
				setExtLst(extLst);
			}
		};
	}

	/**
	 * Only idx is created here, which matches writeXml writing idx unconditionally while every
	 * other child is written only when non-null.
	 */
	@Override
	protected void createChildren()
	{
		idx = new LongAttribute();
	}

	/**
	 * Passes w and d to c.addRelationship, then writes each child under the "c" prefix in the
	 * order idx, invertIfNegative, marker, bubble3D, explosion, spPr, pictureOptions, extLst, and
	 * finishes with c.endElement(); null optional children produce no output.
	 */
	@Override
	public void writeXml(String w, RelationshipUriResolver c, String d)
	{
		c.addRelationship(w, d, null);

		// Write child elements
		idx.writeXml("c", c, "idx");
		if (invertIfNegative != null)
		{
			invertIfNegative.writeXml("c", c, "invertIfNegative");
		}
		if (marker != null)
		{
			marker.writeXml("c", c, "marker");
		}
		if (bubble3D != null)
		{
			bubble3D.writeXml("c", c, "bubble3D");
		}
		if (explosion != null)
		{
			explosion.writeXml("c", c, "explosion");
		}
		if (spPr != null)
		{
			spPr.writeXml("c", c, "spPr");
		}
		if (pictureOptions != null)
		{
			pictureOptions.writeXml("c", c, "pictureOptions");
		}
		if (extLst != null)
		{
			extLst.writeXml("c", c, "extLst");
		}

		c.endElement();
	}

	public final BooleanElementData.Getter getAddInvertIfNegativeDelegate()
	{
		return addInvertIfNegativeDelegate;
	}

	/**
	 * Creates the child at most once: a second call throws, whereas setInvertIfNegative replaces
	 * the child unconditionally, including with null.
	 */
	private BooleanElementData addInvertIfNegative()
	{
		if (invertIfNegative != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "invertIfNegative" + "> element can be added.");
		}
		invertIfNegative = new BooleanElementData();
		return invertIfNegative;
	}

	private void setInvertIfNegative(BooleanElementData invertIfNegative)
	{
		this.invertIfNegative = invertIfNegative;
	}

	public final MarkerElement.MarkerFactory getAddMarkerDelegate()
	{
		return addMarkerDelegate;
	}

	/**
	 * Throws if a marker already exists, whether it was read from XML or added earlier.
	 */
	private MarkerElement addMarker()
	{
		if (marker != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "marker" + "> element can be added.");
		}
		marker = new MarkerElement();
		return marker;
	}

	public final BooleanElementData.Getter getAddBubble3DDelegate()
	{
		return addBubble3DDelegate;
	}

	private BooleanElementData addBubble3D()
	{
		if (bubble3D != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "bubble3D" + "> element can be added.");
		}
		bubble3D = new BooleanElementData();
		return bubble3D;
	}

	private void setBubble3D(BooleanElementData bubble3D)
	{
		this.bubble3D = bubble3D;
	}

	public final LongAttribute.Factory getAddExplosionDelegate()
	{
		return addExplosionDelegate;
	}

	/**
	 * Throws if explosion is already set; otherwise creates an empty LongAttribute and stores it.
	 */
	private LongAttribute addExplosion()
	{
		if (explosion != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "explosion" + "> element can be added.");
		}
		explosion = new LongAttribute();
		return explosion;
	}

	public final ShapePropertiesElementData.Getter getAddSpPrDelegate()
	{
		return addSpPrDelegate;
	}

	/**
	 * Throws if spPr already exists; otherwise creates and stores an empty
	 * ShapePropertiesElementData.
	 */
	private ShapePropertiesElementData addSpPr()
	{
		if (spPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "spPr" + "> element can be added.");
		}
		spPr = new ShapePropertiesElementData();
		return spPr;
	}

	private void setSpPr(ShapePropertiesElementData spPr)
	{
		this.spPr = spPr;
	}

	public final UnsupportedOuterXmlElementDataParser.Setter getSetPictureOptionsDelegate()
	{
		return setPictureOptionsDelegate;
	}

	/**
	 * Stores the concrete PictureOptionsElementData while returning it as the wider parser type
	 * the delegate interface expects.
	 */
	private UnsupportedOuterXmlElementDataParser addPictureOptions()
	{
		if (pictureOptions != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "pictureOptions" + "> element can be added.");
		}
		pictureOptions = new PictureOptionsElementData();
		return pictureOptions;
	}

	private void setPictureOptions(UnsupportedOuterXmlElementDataParser options)
	{
		// The cast throws ClassCastException for any other UnsupportedOuterXmlElementDataParser
		// subtype; null passes and clears the child.
		pictureOptions = (PictureOptionsElementData)options;
	}

	public final com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return setExtLstDelegate;
	}

	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "extLst" + "> element can be added.");
		}
		extLst = new ExtensionListElementData();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extLst)
	{
		// The cast requires an ExtensionListElementData; any other ExtensionListBase subtype
		// throws ClassCastException, and null clears the child.
		this.extLst = (ExtensionListElementData)extLst;
	}

	public final LongAttribute getIdx()
	{
		return idx;
	}

	public final BooleanElementData getInvertIfNegative()
	{
		return invertIfNegative;
	}

	public final MarkerElement getMarker()
	{
		return marker;
	}

	public final BooleanElementData getBubble3D()
	{
		return bubble3D;
	}

	public final LongAttribute getExplosion()
	{
		return explosion;
	}

	public final ShapePropertiesElementData getSpPr()
	{
		return spPr;
	}

	public final PictureOptionsElementData getPictureOptions()
	{
		return pictureOptions;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}

	public abstract static class Setter extends ConversionBase
	{
	}

	/**
	 * Factory callback type other code can implement to produce a DataPointElementData through
	 * create().
	 */
	public abstract static class Getter extends ConversionBase
	{
		public abstract DataPointElementData create();
	}
}
