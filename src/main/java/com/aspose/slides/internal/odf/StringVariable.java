/*
 * Reads and writes an element with a text:string-value attribute and an optional unsigned
 * text:outline-level. readContent takes both from the attributes and skips any child elements,
 * keeping no text. writeXml always writes the string value, and writes the outline level only when
 * it differs from the 0xffffffffL marker set in setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class StringVariable extends BaseElement
{

	private String stringValue;
	/**
	 * Unsigned 32-bit level held in a long, where 0xffffffffL marks it as absent.
	 */
	private long outlineLevel;

	private static final com.aspose.slides.internal.helpers.NameIndex attributeNames = new com.aspose.slides.internal.helpers.NameIndex(
			"text:string-value", "text:outline-level");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String endElement = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean skipElement = false;
		while ((skipElement && !xmlReader.isEOF() || xmlReader.read())
				&& (!(xmlReader.getNodeType() == 15 && (com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), endElement)))))
		{
			skipElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					default:
					{
						xmlReader.skip();
						skipElement = true;
						continue;
					}
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix())) continue;
			boolean readAttributesForCurrentNode = true;
			switch (attributeNames.indexOf(xmlReader.getName()))
			{
				case 0 /* string-value */:
				{
					this.stringValue = xmlReader.getValue();
					break;
				}
				case 1 /* outline-level */:
				{
					// The mask limits the value to 0..4294967295, so an outline level of
					// 4294967295 cannot be told apart from absent and is dropped on write.
					this.outlineLevel = com.aspose.slides.ms.System.Xml.NumberHelper
							.toUInt32(xmlReader.getValue()) & 0xffffffffL;
					break;
				}
				default:
					readAttributesForCurrentNode = false;
					break;
			}

			// Retry the lookup with the resolved attribute name
			if (readAttributesForCurrentNode == false)
			{
				switch (attributeNames.indexOf(resolveName(xmlReader)))
				{
					case 0 /* string-value */:
					{
						this.stringValue = xmlReader.getValue();
						break;
					}
					case 1 /* outline-level */:
					{
						this.outlineLevel = com.aspose.slides.ms.System.Xml.NumberHelper
								.toUInt32(xmlReader.getValue()) & 0xffffffffL;
						break;
					}
				}
			}
		}
		xmlReader.moveToElement();
	}

	public StringVariable(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public StringVariable()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.outlineLevel = 0xffffffffL;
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
	public void writeXml(String nsUri, RelationshipUriResolver serializer, String elementName)
	{
		serializer.addRelationship(nsUri, elementName, null);
		// Written whether or not a value was read, since setDefaults gives stringValue no default.
		serializer.setAttributeValue("text:string-value", this.stringValue);
		// For example, outlineLevel 3 emits text:outline-level, while the untouched default emits
		// nothing.
		if ((this.outlineLevel & 0xffffffffL) != 0xffffffffL)
		{
			serializer.setAttributeValue("text:outline-level", com.aspose.slides.ms.System.Xml.NumberHelper
					.formatUInt32(this.outlineLevel));
		}
		serializer.writeEndElement();
	}

}
