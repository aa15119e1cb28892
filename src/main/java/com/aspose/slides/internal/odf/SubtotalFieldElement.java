/*
 * Holds a subtotal field's number and function name, read from an XML element's attributes and
 * written back by writeXml. readContent stores the two attributes through readAttributes and skips
 * any child element. The field number is parsed as an unsigned 32-bit value and kept in a long.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.ms.System.Xml.XmlElementReader;
import com.aspose.slides.ms.System.Xml.XmlValueConverter;

public class SubtotalFieldElement extends ElementBase
{
	/**
	 * Stays within 0 to 4294967295, since the only assignments mask it to 32 bits.
	 */
	private long fieldNumber;
	private String function;
	private static final StringSwitchMap subtotalAttributes = new StringSwitchMap("table:field-number", "table:function");

	@Override
	protected void readContent(XmlElementReader xmlReader)
	{
		String name = xmlReader.getLocalName();
		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		// a skipped element leaves the reader on the following node
		while ((read && !xmlReader.isEof()) || xmlReader.read())
		{
			if (xmlReader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringHelper.areEqual(xmlReader.getLocalName(), name))
			{
				break;
			}
			read = false;

			if (xmlReader.getNodeType() == 1)
			{
				// No child is stored; each node of type 1 is skipped and read stops the next loop
				// test from advancing again.
				switch (subtotalAttributes.indexOf(xmlReader.getLocalName()))
				{

					default:
						xmlReader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlElementReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{

				continue;
			}
			boolean unread = true;
			switch (subtotalAttributes.indexOf(xmlReader.getName()))
			{
				case 0:
				{
					// The mask keeps the low 32 bits as a non-negative long: bits that read as -1
					// in an int become 4294967295, and a value of 7 stays 7.
					fieldNumber = XmlValueConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;
					break;
				}
				case 1:
				{
					function = xmlReader.getValue();
					break;
				}
				default:
					unread = false;
					break;
			}

			if (!unread)
			{
				// retry with the resolved attribute name
				switch (subtotalAttributes.indexOf(resolveName(xmlReader)))

				{

					case 0:
					{
						fieldNumber = XmlValueConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;
						continue;
					}
					case 1:
					{
						function = xmlReader.getValue();
						continue;
					}
				}
			}

		}
		xmlReader.moveToElement();
	}

	public SubtotalFieldElement(XmlElementReader xmlReader)
	{
		readFrom(xmlReader);

	}

	public SubtotalFieldElement()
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

	@Override
	public void writeXml(String emptyNs, RelationshipUriResolver xmlWriter, String emptyName)
	{
		xmlWriter.addRelationship(emptyNs, emptyName, null);
		// Both attributes are written on every call, with no null or zero test.
		xmlWriter.setAttributeValue("table:field-number", XmlValueConverter.longToString(fieldNumber));
		xmlWriter.setAttributeValue("table:function", function);
		xmlWriter.writeEndElement();
	}

	public abstract static class SubtotalFieldSource extends
			com.aspose.slides.ms.System.DelegateBase { }

	public abstract static class SubtotalFieldProvider extends
			com.aspose.slides.ms.System.DelegateBase { }
}
