/*
 * Reads and writes an element that carries a single text:id attribute and keeps no content.
 * readContent takes the id through readAttributes, then skips every child element and ignores
 * character data. writeXml writes the id attribute and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class IdField extends BaseElement
{

	/**
	 * setDefaults assigns nothing here, and writeXml passes the value to setAttributeValue whether
	 * or not an attribute was read.
	 */
	private String id;

	private static final com.aspose.slides.internal.helpers.NameIndex attributeNames = new com.aspose.slides.internal.helpers.NameIndex(
			"text:id");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String endElement = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean skipElement = false;
		// No text is kept here: the loop only consumes and skips child elements until the matching
		// type 15 node.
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
				case 0 /* id */:
				{
					this.id = xmlReader.getValue();
					break;
				}
				default:
					readAttributesForCurrentNode = false;
					break;
			}

			// Retry the lookup with the resolved attribute name
			if (readAttributesForCurrentNode == false)
			{
				// The retry switch has no default, so an attribute that matches neither form of
				// the name is ignored.
				switch (attributeNames.indexOf(resolveName(xmlReader)))
				{
					case 0 /* id */:
					{
						this.id = xmlReader.getValue();
						break;
					}
				}
			}
		}
		xmlReader.moveToElement();
	}

	public IdField(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public IdField()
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
	public void writeXml(String nsUri, RelationshipUriResolver serializer, String elementName)
	{
		serializer.addRelationship(nsUri, elementName, null);
		serializer.setAttributeValue("text:id", this.id);
		serializer.writeEndElement();
	}

}
