/*
 * Holds one unsigned 32-bit value from a val attribute, stored in a long, and writes it back under
 * a fixed prefix and namespace. Child elements are skipped until the matching end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class UnsignedValueElement2 extends ElementBase
{

	/**
	 * 0 until a val attribute is read, since setDefaults leaves it alone.
	 */
	private long value;

	private static final NameIndex attributeNames = new NameIndex("val");

	public UnsignedValueElement2(XmlReader reader)
	{
		readFrom(reader);
	}

	public UnsignedValueElement2()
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
			// xmlns-prefixed namespace declarations are not values and are skipped.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean resolved = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0:
					// Masking with 0xFFFFFFFFL drops sign extension, so an input whose 32-bit
					// pattern is -1 becomes 4294967295 here.
					value = 0xFFFFFFFFL & XmlNumberConverter.toUInt32(reader.getValue());
					break;
				default:
					resolved = false;
					break;
			}

			if (!resolved)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						value = 0xFFFFFFFFL & XmlNumberConverter.toUInt32(reader.getValue());
						break;
					default:
						break;
				}
			}

		}
		// Returns to the element node so readContent can test isEmptyElement.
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

		// The prefix and namespace are fixed, so the element lands in that namespace whatever
		// w_Namespace holds; only the name comes from w_EName.
		resolver.addRelationship("p14", w_EName, "http://schemas.microsoft.com/office/powerpoint/2010/main");

		// val is always written, so an element whose val was never read writes 0.
		resolver.setAttributeValue("val", XmlNumberConverter.toString(value));
		resolver.writeEndElement();
	}

	public final long getValue()
	{
		return value;
	}
}
