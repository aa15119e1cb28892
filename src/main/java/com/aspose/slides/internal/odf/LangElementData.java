/*
 * Holds a language element with a lang attribute and a val attribute. readAttributes takes both,
 * matching the name as written first and the resolved name second. readContent skips every child
 * element, because the table it looks children up in has no case for them. writeXml omits lang
 * when it is empty, which is its default, and always writes val.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LangElementData extends ElementBase
{
	private java.lang.String lang;
	private java.lang.String val;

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
			// No case is listed, so the subtree of every child element is skipped.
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
					lang = reader.getValue();
					break;
				case 1:
					val = reader.getValue();
					break;
				default:
					parsed = false;
					break;
			}

			// otherwise match the resolved attribute name

			if (!parsed)
			{
				// This is the fallback for names that did not match as written. Attributes found
				// by neither lookup are ignored.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						lang = reader.getValue();
						break;
					case 1:
						val = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}

	public LangElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public LangElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Only lang gets a default; val stays null until an attribute or caller sets it.
		this.lang = "";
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
		// An empty lang is treated as absent and produces no attribute.
		if (!"".equals(lang))
			xmlWriter.setAttributeValue("lang", lang);
		xmlWriter.setAttributeValue("val", val);
		xmlWriter.writeEndElement();
	}

	private static final NameIndex attributeNames = new NameIndex(
		new String[] {"lang", "val"}
	);

	public static abstract class LangAdder extends ConversionBase
	{
	}

	public static abstract class LangSetter extends ConversionBase
	{
	}
}
