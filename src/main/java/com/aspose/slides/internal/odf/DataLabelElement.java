/*
 * Holds one data label's settings from chart markup (index, position, optional number format,
 * shape and text properties, visibility flags, separator text and extension list) and moves them
 * between XML and this object. Reading starts at readContent, which takes idx and pos from
 * attributes through parseAttributes and then builds one child object for each recognised child
 * element, skipping the rest. writeXml emits the same data back in a fixed child order.
 * initDelegates builds callback objects that route outside add and set requests to the private add
 * and set methods, and each add method refuses a second child of the same kind.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataLabelElement extends ElementBase
{
	/**
	 * Label index, kept in a long so the full unsigned 32-bit range fits; writeXml always writes
	 * it.
	 */
	private long index;
	/**
	 * Position code from LabelPosition.parse; setDefaults assigns 0, and writeXml leaves out the
	 * pos attribute while it is 0.
	 */
	private int position;
	private NumberFormatData numberFormat;
	private ShapePropertiesElementData shapeProperties;
	private TextBodyElement textProperties;
	private DataLabelVisibilityElement visibility;
	/**
	 * Raw separator text; while it is null, writeXml writes no separator element.
	 */
	private String separator;
	private ExtensionListElement extensionList;

	/**
	 * Callback objects built by initDelegates; getDelegateId returns an identifier string, and
	 * create or apply, where overridden, forwards to this instance's add or set methods.
	 */
	private NumberFormatData.NumberFormatGetter numFmtAdder;
	private NumberFormatData.NumberFormatSetter numFmtSetter;
	private ShapePropertiesElementData.Getter spPrAdder;
	private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
	private TextBodyElement.BodyFactory txPrAdder;
	private TextBodyElement.BodySetter txPrSetter;
	private DataLabelVisibilityElement.Adder visibilityAdder;
	private DataLabelVisibilityElement.Setter visibilitySetter;
	private ExtensionListElement.ExtensionListFactory extLstAdder;
	private ExtensionListElement.ExtensionListSetter extLstSetter;

	/**
	 * One table serves both child elements (indices 0 to 5) and attributes (6 and 7), so an
	 * attribute named like a child falls to the ignore branch, and a child named idx or pos falls
	 * to the skip branch.
	 */
	private static final NameIndex elementNames = new NameIndex("numFmt",
			"spPr", "txPr", "visibility", "separator", "extLst", "idx", "pos");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Remembers the opening element name so the loop stops at its own end tag and not at a
		// nested one.
		String str = reader.getName();
		parseAttributes(reader);
		// A self-closing element has only attributes, so there is no end tag to look for and no
		// child to read.
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean flag2 = false;

		// after a skipped element the reader already stands on the next node
		while ((flag2 && !reader.isEof()) || reader.read())
		{
			// Node type 15 is an end element; only the end tag with the opening tag's name ends
			// the loop, and other end tags fall through and are ignored.
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.areEqual(reader.getName(), str))
				{
					break;
				}
			}

			flag2 = false;

			// Node type 1 is a start element; each recognised child is parsed by its class's
			// reader constructor, and a later duplicate replaces the earlier one.
			if (reader.getNodeType() == 1)
			{
				switch (elementNames.indexOf(reader.getName()))
				{
					case 0:
						numberFormat = new NumberFormatData(reader);
						break;
					case 1:
						shapeProperties = new ShapePropertiesElementData(
								reader);
						break;
					case 2:
						textProperties = new TextBodyElement(reader);
						break;
					case 3:
						visibility = new DataLabelVisibilityElement(reader);
						break;
					case 4:
						// The separator is collected as text; for a non-empty element, further
						// readString results are appended until the reader stands on an
						// end-element node.
						separator = reader.readString();
						if (!reader.isEmptyElement())
						{
							while (reader.getNodeType() != 15)
							{
								reader.read();
								separator = StringUtil.concat(separator, reader.readString());
							}
						}
						break;
					case 5:
						extensionList = new ExtensionListElement(reader);
						break;
					// Unknown children, and idx or pos used as element names, are skipped whole.
					default:
						flag2 = true;
						reader.skip();
						break;
				}
			}
		}

	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean flag2 = true;
			// The local name is tried first; if it is not idx or pos, the name from resolveName is
			// tried next, so the attribute can match under either name.
			switch (elementNames.indexOf(reader.getLocalName()))
			{
				case 6:
					// Masking to the low 32 bits keeps the value unsigned: if the parse yields the
					// int -1 for "4294967295", the stored long is 4294967295 and not -1.
					index = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL; /* idx */
					break;
				case 7:
					position = LabelPosition.parse(reader.getValue()); /* pos */
					break;
				default:
					flag2 = false;
					break;
			}

			if (!flag2)
			{
				switch (elementNames.indexOf(resolveName(reader)))
				{
					case 6:
						index = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL; /* idx */
						break;
					case 7:
						position = LabelPosition.parse(reader.getValue()); /* pos */
						break;
				}
			}

		}

		// Returns from the attributes to the element node, so that readContent's isEmptyElement
		// and read calls act on the element itself.
		reader.moveToElement();
	}

	/**
	 * Builds the label from the reader's current node through readFrom.
	 */
	public DataLabelElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataLabelElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		position = 0;
	}

	@Override
	protected void initDelegates()
	{
		// Each add callback's create forwards to the matching private add method, which throws if
		// that child already exists.
		numFmtAdder = new NumberFormatData.NumberFormatGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.AddNumFmtInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumberFormatElementData)";
			}
		};

		spPrAdder = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData create()
			{
				return addShapeProperties();
			}
		};

		// Each set callback's apply replaces the child directly, without the single-instance check
		// that the add methods make.
		spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData value)
			{
				setShapeProperties(value);
			}
		};

		txPrAdder = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return addTextProperties();
			}
		};

		txPrSetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement value)
			{
				setTextProperties(value);
			}
		};

		visibilityAdder = new DataLabelVisibilityElement.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.AddVisibilityInternal()";
			}

			@Override
			public DataLabelVisibilityElement create()
			{
				return addVisibility();
			}
		};

		visibilitySetter = new DataLabelVisibilityElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.SetVisibilityInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelVisibilitiesElementData)";
			}
		};

		extLstAdder = new ExtensionListElement.ExtensionListFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.AddExtLstInternal()";
			}
		};

		extLstSetter = new ExtensionListElement.ExtensionListSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataLabelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListElement value)
			{
				setExtensionList(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver,
			String name)
	{
		// The children below are always written with the "cx" prefix, whatever prefix this element
		// is given.
		uriResolver.addRelationship(prefix, name, null);

		// idx is written unconditionally, so an index that was never set or read is written as 0.
		uriResolver.setAttributeValue("idx",
				XmlNumberConverter.formatUInt32(index));

		if (position != 0)
		{
			uriResolver.setAttributeValue("pos",
					LabelPosition.format(position));
		}

		// Children follow in the fixed order numFmt, spPr, txPr, visibility, separator, extLst,
		// and each is written only when it is non-null.
		if (numberFormat != null)
		{
			numberFormat.writeXml("cx", uriResolver, "numFmt");
		}

		if (shapeProperties != null)
		{
			shapeProperties.writeXml("cx", uriResolver, "spPr");
		}

		if (textProperties != null)
		{
			textProperties.writeXml("cx", uriResolver, "txPr");
		}

		if (visibility != null)
		{
			visibility.writeXml("cx", uriResolver, "visibility");
		}

		if (separator != null)
		{
			writeStringElement("cx", uriResolver, "separator", separator, false);
		}

		if (extensionList != null)
		{
			extensionList.writeXml("cx", uriResolver, "extLst");
		}

		uriResolver.writeEndElement();
	}

	public final NumberFormatData.NumberFormatGetter getNumFmtAdder()
	{
		return numFmtAdder;
	}

	/**
	 * Creates and stores an empty number format; a second call throws, so at most one is added per
	 * label, and addShapeProperties, addTextProperties and addVisibility follow the same rule.
	 */
	private NumberFormatData addNumFmt()
	{
		if (numberFormat != null)
		{
			throw new Exception("Only one <" + "numFmt"
					+ "> element can be added.");
		}

		numberFormat = new NumberFormatData();
		return numberFormat;
	}

	public final ShapePropertiesElementData.Getter getSpPrAdder()
	{
		return spPrAdder;
	}

	private ShapePropertiesElementData addShapeProperties()
	{
		if (shapeProperties != null)
		{
			throw new Exception("Only one <" + "spPr"
					+ "> element can be added.");
		}

		shapeProperties = new ShapePropertiesElementData();
		return shapeProperties;
	}

	/**
	 * Accepts null, which stops spPr from being written.
	 */
	private void setShapeProperties(ShapePropertiesElementData value)
	{
		shapeProperties = value;
	}

	public final TextBodyElement.BodyFactory getTxPrAdder()
	{
		return txPrAdder;
	}

	private TextBodyElement addTextProperties()
	{
		if (textProperties != null)
		{
			throw new Exception("Only one <" + "txPr"
					+ "> element can be added.");
		}

		textProperties = new TextBodyElement();
		return textProperties;
	}

	private void setTextProperties(TextBodyElement value)
	{
		textProperties = value;
	}

	public final DataLabelVisibilityElement.Adder getVisibilityAdder()
	{
		return visibilityAdder;
	}

	private DataLabelVisibilityElement addVisibility()
	{
		if (visibility != null)
		{
			throw new Exception("Only one <" + "visibility"
					+ "> element can be added.");
		}

		visibility = new DataLabelVisibilityElement();
		return visibility;
	}

	public final ExtensionListElement.ExtensionListSetter getExtLstSetter()
	{
		return extLstSetter;
	}

	private void setExtensionList(ExtensionListElement value)
	{
		extensionList = value;
	}

	public final long getIndex()
	{
		return index;
	}

	public final void setIndex(long value)
	{
		// No range check is made; writeXml passes whatever value is stored to formatUInt32.
		index = value;
	}

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int value)
	{
		// Accepts any code; 0 stops the pos attribute from being written.
		position = value;
	}

	public final NumberFormatData getNumberFormat()
	{
		return numberFormat;
	}

	public final ShapePropertiesElementData getShapeProperties()
	{
		return shapeProperties;
	}

	public final TextBodyElement getTextProperties()
	{
		return textProperties;
	}

	public final DataLabelVisibilityElement getVisibility()
	{
		return visibility;
	}

	public final String getSeparator()
	{
		return separator;
	}

	public final void setSeparator(String value)
	{
		// Setting null removes the separator element from the output.
		separator = value;
	}

	public final ExtensionListElement getExtensionList()
	{
		return extensionList;
	}

	/**
	 * Abstract callback base whose create returns a DataLabelElement.
	 */
	public static abstract class Adder extends ConversionBase
	{
		public abstract DataLabelElement create();
	}

	public static abstract class Setter extends ConversionBase
	{
	}
}
