/*
 * Holds a single enumerated val attribute whose text is converted by NormTypes. readAttributes
 * parses the value with NormTypes.parse, matching the name as written first and the resolved name
 * second. readContent skips any child elements. writeXml writes val through NormTypes.format only
 * when it differs from the default parsed from "norm".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NormValElementData extends ElementBase
{
	private int val;
	/**
	 * Parsed once from the text "norm". setDefaults assigns it, and writeXml compares against it.
	 */
	public static final int defaultValue = NormTypes.parse("norm");

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// skipRead stops read() from stepping over the node that reader.skip() has already
		// reached.
		boolean skipRead = false;
		// node types: 1 is an element, 15 an end element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// No case is listed, so every child element is skipped with its subtree.
			switch (attributeNames.indexOf(reader.getLocalName()))
			{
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
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean parsed = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					val = NormTypes.parse(reader.getValue());
					break;
				default:
					parsed = false;
					break;
			}

			// otherwise match the resolved attribute name

			if (!parsed)
			{
				// This is the fallback lookup by resolved name. Attributes that match neither
				// lookup leave val unchanged.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						val = NormTypes.parse(reader.getValue());
						break;
				}
			}
		}
		reader.moveToElement();
	}

	public NormValElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public NormValElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// When no val attribute is read, val keeps this default and writeXml writes no attribute.
		val = defaultValue;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
		// No children to create
	}

	@Override
	public void writeXml(java.lang.String nsPrefix, RelationshipUriResolver xmlWriter, java.lang.String localName)
	{
		xmlWriter.addRelationship(nsPrefix, localName, null);
		// An element that spells out val="norm" is therefore written back without the attribute.
		if (val != defaultValue)
			xmlWriter.setAttributeValue("val", NormTypes.format(val));
		xmlWriter.writeEndElement();
	}

	public final int getVal()
	{
		return val;
	}

	public final void setVal(int value)
	{
		val = value;
	}

	private static final NameIndex attributeNames = new NameIndex(
		new String[] {"val"}
	);

	public static abstract class ValGetter extends ConversionBase
	{
		public abstract NormValElementData get();
	}

	public static abstract class ValSetter extends ConversionBase
	{
	}
}
