/*
 * Reads and writes a text element whose only attribute is the three-state text:fixed flag and
 * whose content is plain character data. readContent parses the flag through readAttributes, then
 * appends text-bearing nodes to text and skips child elements. writeXml emits the flag only when
 * it is not -1, then the text, then the end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class FixedFlag extends BaseElement
{

	/**
	 * setDefaults sets -1 to mark the flag as absent. writeXml turns 1 into "true" and any other
	 * value into "false".
	 */
	private byte fixed;
	private String text;

	private static final com.aspose.slides.internal.helpers.NameIndex attributeNames = new com.aspose.slides.internal.helpers.NameIndex(
			"text:fixed");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String endElement = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean skipElement = false;
		// skipElement stops a second read() right after skip(), which has already advanced to the
		// next node. The loop stops at the type 15 node whose local name matches the opening
		// element.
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
			if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13 || xmlReader.getNodeType() == 14)
			{
				this.text = com.aspose.slides.ms.System.StringUtil.concat(this.text, xmlReader.getValue());
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// Namespace declarations carry the xmlns prefix and are not data attributes of this
			// element, so they are passed over.
			if ("xmlns".equals(xmlReader.getPrefix())) continue;
			boolean readAttributesForCurrentNode = true;
			switch (attributeNames.indexOf(xmlReader.getName()))
			{
				case 0 /* fixed */:
				{
					this.fixed = parseBoolean(xmlReader.getValue());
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
					case 0 /* fixed */:
					{
						this.fixed = parseBoolean(xmlReader.getValue());
						break;
					}
				}
			}
		}
		// Moving back to the element lets readContent test isEmptyElement on the element rather
		// than on its last attribute.
		xmlReader.moveToElement();
	}

	public FixedFlag(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public FixedFlag()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.fixed = (byte) -1;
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
		if (this.fixed != (byte) -1)
		{
			if (this.fixed == (byte) 1)
			{
				serializer.setAttributeValue("text:fixed", "true");
			}
			else
			{
				serializer.setAttributeValue("text:fixed", "false");
			}
		}
		if (this.text != null)
		{
			serializer.writeString(this.text);
		}
		serializer.writeEndElement();
	}

}
