/*
 * Holds one diagram connection record that is read from XML and written back. The record has a
 * model id, a type, source and destination ids with their ordinals, two transition ids, a
 * presentation id and an optional extension list. The reader constructor calls readFrom, which
 * leads into readContent. readContent takes the attributes through readAttributes first, then
 * walks the child elements up to the matching end tag and keeps only an extLst child. writeXml
 * always writes the ids and ordinals, and leaves out type, parTransId, sibTransId and presId when
 * they equal the values that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CxnElementData extends ElementBase
{
	private java.lang.String modelId;
	private int type;
	private java.lang.String srcId;
	private java.lang.String destId;
	/**
	 * Ordinals are unsigned 32-bit values kept in a long, so the full range 0 to 4294967295 fits
	 * without going negative.
	 */
	private long srcOrd;
	private long destOrd;
	private java.lang.String parTransId;
	private java.lang.String sibTransId;
	private java.lang.String presId;
	private OfficeArtExtensionList extLst;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * This is the default connection type. writeXml omits the type attribute when the field equals
	 * it.
	 */
	public static final int parOfType = ParOfTypes.parse("parOf");

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// skipRead is set after reader.skip(), which already leaves the reader on the node after
		// the skipped subtree. The next pass tests that node instead of calling read() again,
		// which would pass over it. The loop stops at an end element whose local name equals this
		// element's name.
		boolean skipRead = false;
		// node types: 1 is an element, 15 an end element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Child elements are looked up in attributeNames, and only index 0, extLst, is kept. A
			// second extLst child replaces the first.
			switch (attributeNames.indexOf(reader.getLocalName()))
			{
				case 0:
					extLst = new OfficeArtExtensionList(reader);
					continue;
				default:
					reader.skip();
					skipRead = true;
					continue;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		//attributes
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data attributes, so they are passed over.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean parsed = true;
			// The name as written is matched first. If it is not in the table, the name from
			// resolveName is tried below with the same case mapping. Names found by neither lookup
			// are ignored.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 1:
					modelId = reader.getValue();
					break;
				case 2:
					type = ParOfTypes.parse(reader.getValue());
					break;
				case 3:
					srcId = reader.getValue();
					break;
				case 4:
					destId = reader.getValue();
					break;
				case 5:
					// The mask keeps the low 32 bits as an unsigned value. For example, a parsed
					// bit pattern of -1 becomes 4294967295 rather than a negative long.
					srcOrd = ((long)XmlNumberConverter.parseUInt32(reader.getValue())) & 0xFFFFFFFFL;
					break;
				case 6:
					destOrd = ((long)XmlNumberConverter.parseUInt32(reader.getValue())) & 0xFFFFFFFFL;
					break;
				case 7:
					parTransId = reader.getValue();
					break;
				case 8:
					sibTransId = reader.getValue();
					break;
				case 9:
					presId = reader.getValue();
					break;
				default:
					parsed = false;
					break;
			}

			// otherwise match the resolved attribute name

			if (!parsed)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 1:
						modelId = reader.getValue();
						break;
					case 2:
						type = ParOfTypes.parse(reader.getValue());
						break;
					case 3:
						srcId = reader.getValue();
						break;
					case 4:
						destId = reader.getValue();
						break;
					case 5:
						srcOrd = ((long)XmlNumberConverter.parseUInt32(reader.getValue())) & 0xFFFFFFFFL;
						break;
					case 6:
						destOrd = ((long)XmlNumberConverter.parseUInt32(reader.getValue())) & 0xFFFFFFFFL;
						break;
					case 7:
						parTransId = reader.getValue();
						break;
					case 8:
						sibTransId = reader.getValue();
						break;
					case 9:
						presId = reader.getValue();
						break;
				}
			}
		}
		// Moves the reader from the last attribute back to the element node, so that
		// isEmptyElement and the child loop in readContent see the element itself.
		reader.moveToElement();
	}

	public CxnElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public CxnElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are exactly the values that writeXml leaves out. A record built with
		// defaults therefore writes no type, parTransId, sibTransId or presId attribute.
		type = parOfType;
		parTransId = "0";
		sibTransId = "0";
		this.presId = "";
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate carries a fixed identifier string. extLstAdder creates the extension list
		// through addExtLst, and extLstSetter replaces it through setExtLst.
		extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// No children to create
	}

	@Override
	public void writeXml(java.lang.String nsPrefix, RelationshipUriResolver xmlWriter, java.lang.String localName)
	{
		// Opens the element. The attributes set next belong to it, and writeEndElement closes it
		// after the optional extLst child.
		xmlWriter.addRelationship(nsPrefix, localName, null);
		xmlWriter.setAttributeValue("modelId", modelId);
		if (type != parOfType)
			xmlWriter.setAttributeValue("type", ParOfTypes.format(type));
		xmlWriter.setAttributeValue("srcId", srcId);
		xmlWriter.setAttributeValue("destId", destId);
		xmlWriter.setAttributeValue("srcOrd", XmlNumberConverter.formatUInt32(srcOrd));
		xmlWriter.setAttributeValue("destOrd", XmlNumberConverter.formatUInt32(destOrd));
		if (!"0".equals(parTransId))
			xmlWriter.setAttributeValue("parTransId", parTransId);
		if (!"0".equals(sibTransId))
			xmlWriter.setAttributeValue("sibTransId", sibTransId);
		if (!"".equals(presId))
			xmlWriter.setAttributeValue("presId", presId);

		if (extLst != null)
			extLst.writeXml("dgm", xmlWriter, "extLst");
		xmlWriter.writeEndElement();
	}

	private ExtensionListBase addExtLst()
	{
		// Allows at most one extension list: a second call throws, whereas setExtLst overwrites.
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast throws ClassCastException when value is a non-null ExtensionListBase of another
		// type.
		extLst = (OfficeArtExtensionList)value;
	}

	public final java.lang.String getModelId()
	{
		return modelId;
	}

	public final void setModelId(java.lang.String value)
	{
		modelId = value;
	}

	public final int getType()
	{
		return type;
	}

	public final void setType(int value)
	{
		type = value;
	}

	public final java.lang.String getSrcId()
	{
		return srcId;
	}

	public final void setSrcId(java.lang.String value)
	{
		srcId = value;
	}

	public final java.lang.String getDestId()
	{
		return destId;
	}

	public final void setDestId(java.lang.String value)
	{
		destId = value;
	}

	public final long getSrcOrd()
	{
		return srcOrd;
	}

	public final void setSrcOrd(long value)
	{
		srcOrd = value;
	}

	public final void setDestOrd(long value)
	{
		destOrd = value;
	}

	public final java.lang.String getParTransId()
	{
		return parTransId;
	}

	public final void setParTransId(java.lang.String value)
	{
		parTransId = value;
	}

	public final java.lang.String getSibTransId()
	{
		return sibTransId;
	}

	public final void setSibTransId(java.lang.String value)
	{
		sibTransId = value;
	}

	public final void setPresId(java.lang.String value)
	{
		this.presId = value;
	}

	/**
	 * The positions in this table drive the switch cases in readContent and readAttributes. Index
	 * 0 is the extLst child, and 1 to 9 are the attributes in the order listed.
	 */
	private static final NameIndex attributeNames = new NameIndex(
		new String[] {"extLst", "modelId", "type", "srcId", "destId", "srcOrd", "destOrd", "parTransId", "sibTransId", "presId"}
	);

	public static abstract class ExtLstAdder extends ConversionBase
	{
	}

	public static abstract class ExtLstSetter extends ConversionBase
	{
		public abstract void apply(CxnElementData value);
	}
}
