/*
 * Reads and writes a data-point element holding an unsigned 32-bit idx attribute plus optional
 * spPr and extLst children. readContent parses the attribute, then dispatches child start elements
 * by their position in childElementIndex until the matching end element, skipping unknown ones.
 * writeXml emits idx, then spPr, then extLst, leaving out null children. The spPr and extLst
 * delegates built in initDelegates reach the private add and set methods.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataPointElement extends ElementBase
{
	/**
	 * Held in a long so the full unsigned 32-bit range, 0 to 4294967295, fits without going
	 * negative.
	 */
	private long index;
	private ShapePropertiesElementData spPr;
	private ExtensionListElement extLst;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elmName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean elmContinue = false;
		// After reader.skip() the reader already stands on the next node, so elmContinue
		// suppresses the read() call for that one turn.
		while (elmContinue && !reader.isEof() || reader.read())
		{
			elmContinue = false;
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elmName))
			{
				break;
			}
			if (reader.getNodeType() == 1)
			{
				// spPr is position 0 and extLst position 1 in childElementIndex; "idx" at position
				// 2 is an attribute name and never matches a child here.
				switch (childElementIndex.indexOf(reader.getLocalName()))
				{
					case 0:
						spPr = new ShapePropertiesElementData(reader);
						continue;

					case 1:
						extLst = new ExtensionListElement(reader);
						continue;
					default:
						reader.skip();
						elmContinue = true;
						continue;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		// Namespace declarations are skipped; other attributes are matched by qualified name
		// first, then by the name resolveName gives.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean attrFound = true;
			switch (childElementIndex.indexOf(reader.getName()))
			{
				// The mask keeps only the low 32 bits, so a value whose 32 bits are all set
				// becomes 4294967295 rather than a negative long.
				case 2:
					// stored as an unsigned 32-bit value
					index = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
				default:
					attrFound = false;
					break;
			}
			if (!attrFound)
			{
				switch (childElementIndex.indexOf(resolveName(reader)))
				{
					case 2:
						// Same conversion as above, for an attribute found through resolveName.
						index = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
						break;
				}
			}
		}
		// Puts the reader back on the element node for the isEmptyElement and read calls in
		// readContent.
		reader.moveToElement();
	}

	public DataPointElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataPointElement()
	{
		initialize();
	}

	/**
	 * Nothing is set here, so index keeps Java's default 0 and a point read without idx still
	 * writes idx with the value 0.
	 */
	@Override
	protected void setDefaults()
	{
	}

	// Delegates

	public static abstract class DataPointSetterBase extends ConversionBase
	{
	}

	public static abstract class DataPointFactory extends ConversionBase
	{
		public abstract DataPointElement create();
	}

	private ShapePropertiesElementData.Getter spPrProvider;
	private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
	private ExtensionListElement.ExtensionListFactory extLstProvider;
	private ExtensionListElement.ExtensionListSetter extLstSetter;

	@Override
	protected void initDelegates()
	{
		spPrProvider = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataPointElementData.AddSpPrInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataPointElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData shapeProperties)
			{
				setSpPr(shapeProperties);
			}
		};
		extLstProvider = new ExtensionListElement.ExtensionListFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataPointElementData.AddExtLstInternal()";
			}
		};
		extLstSetter = new ExtensionListElement.ExtensionListSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataPointElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListElement extensionList)
			{
				setExtLst(extensionList);
			}
		};
	}

	// Children

	@Override
	protected void createChildren()
	{
	}

	// WriteXml

	@Override
	public void writeXml(String nsURI, RelationshipUriResolver relationshipIdResolver, String nameOverride)
	{
		relationshipIdResolver.addRelationship(nsURI, nameOverride, null);
		// idx is always written, even when it is 0, unlike the optional children below.
		relationshipIdResolver.setAttributeValue("idx", XmlNumberConverter.toString(index));
		if (spPr != null)
		{
			spPr.writeXml("cx", relationshipIdResolver, "spPr");
		}
		if (extLst != null)
		{
			extLst.writeXml("cx", relationshipIdResolver, "extLst");
		}
		relationshipIdResolver.endElement();
	}

	// Private adders / setters

	public final ShapePropertiesElementData.Getter getSpPrProvider()
	{
		return spPrProvider;
	}

	/**
	 * Throws on a second call, so at most one spPr is created this way; setSpPr below replaces it
	 * without that check.
	 */
	private ShapePropertiesElementData addSpPr()
	{
		if (spPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
		}
		spPr = new ShapePropertiesElementData();
		return spPr;
	}

	private void setSpPr(ShapePropertiesElementData shapeProperties)
	{
		spPr = shapeProperties;
	}

	public final ExtensionListElement.ExtensionListSetter getExtLstSetter()
	{
		return extLstSetter;
	}

	private void setExtLst(ExtensionListElement extensionList)
	{
		extLst = extensionList;
	}

	// Getters / setters

	public final long getIndex()
	{
		return index;
	}

	/**
	 * Stores the value unchanged; writeXml writes whatever is stored.
	 */
	public final void setIndex(long value)
	{
		index = value;
	}

	public final ShapePropertiesElementData getSpPr()
	{
		return spPr;
	}

	public final ExtensionListElement getExtLst()
	{
		return extLst;
	}

	// ChildElement names

	private static final NameIndex childElementIndex = new NameIndex("spPr", "extLst", "idx");
}
