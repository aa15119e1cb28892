/*
 * Holds one boolean taken from a val attribute and writes it back as an element whose val is 1 or
 * 0. readContent records the element name, parses the attributes, then skips every child element
 * up to the matching end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class BooleanValueElement extends ElementBase
{

	/**
	 * Stays false unless a val attribute is read, because setDefaults assigns nothing.
	 */
	private boolean enabled;

	private static final NameIndex attributeNames = new NameIndex("val");

	public BooleanValueElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public BooleanValueElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{

	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					enabled = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			// A name that missed the index, such as one carrying a prefix, is retried with the
			// name from the inherited resolveName; a second miss ignores the attribute.
			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						enabled = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					default:
						break;
				}
			}

		}
		// Moves back from the last attribute to the element node so that isEmptyElement tests the
		// element.
		reader.moveToElement();
	}

	@Override
	protected void readContent(XmlReader reader)
	{

		String endTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		// node type 1 is an element, 15 is an end element; a skip already moved the reader forward
		while ((skipped && !reader.isEOF() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endTag)))
		{
			skipped = false;

			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						skipped = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String w_Namespace, RelationshipUriResolver resolver, String w_EName)
	{

		resolver.addRelationship("p14", w_EName, "http://schemas.microsoft.com/office/powerpoint/2010/main");

		// val is written unconditionally under a fixed prefix and namespace, so an element whose
		// val was never read serializes as val 0.
		resolver.setAttributeValue("val", enabled ? "1" : "0");
		resolver.writeEndElement();
	}

	public final boolean getEnabled()
	{
		return enabled;
	}
}
