/*
 * Reads and writes a variable declaration that has only a name and a value type. parseAttributes
 * stores both, readContent skips every child element and ignores text, and writeXml emits just the
 * two attributes with no content. Anything else inside the element is therefore dropped on a round
 * trip. The two nested abstract classes are the handler types held by VariableDeclsElement.
 */
package com.aspose.slides.internal.odf;

public class VariableDeclElement extends ElementBase
{
	private String name;
	private String valueType;
	/**
	 * Index 0 feeds name and index 1 feeds valueType in both switches of parseAttributes.
	 */
	private static final com.aspose.slides.internal.runtime.NameIndex attributeNames = new com.aspose.slides.internal.runtime.NameIndex("text:name", 
		"office:value-type");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Kept so that only this element's own end tag ends the loop.
		String elementName = reader.getName();
		parseAttributes(reader);
		if (reader.getIsEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// node type 15 is an end element, 1 a start element
		while ((wasRead || reader.advance()) && (reader.getNodeType() != 15 || 
			!com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(), elementName)))
		{
			wasRead = false;
			if (reader.getNodeType() == 1)
			{
				// Every child element takes default. skip moves past the whole child, and wasRead
				// keeps advance() from stepping over the node that follows.
				switch (attributeNames.indexOf(reader.getName()))
				{
				default:
					reader.skip();
					wasRead = true;
					break;
				}
			}
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean isKnown = true;
			// An unmatched qualified name is tried once more below, under the name resolveName
			// gives. If that also fails, the attribute is ignored.
			switch (attributeNames.indexOf(reader.getQualifiedName()))
			{
			case 0:
				this.name = reader.getValue();
				break;
			case 1:
				this.valueType = reader.getValue();
				break;
			default:
				isKnown = false;
				break;
			}
			if (!isKnown)
			{

				switch (attributeNames.indexOf(resolveName(reader)))
				{
				case 0:
					this.name = reader.getValue();
					break;
				case 1:
					this.valueType = reader.getValue();
					break;
				}
			}

		}
		// Brings the reader back to the element so that readContent can test whether it is empty.
		reader.moveToElement();
	}

	public VariableDeclElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public VariableDeclElement()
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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String tagName)
	{
		resolver.addRelationship(prefix, tagName, null);
		// Both attributes are passed even when null, since there is no null check here.
		resolver.setAttributeValue("text:name", this.name);
		resolver.setAttributeValue("office:value-type", this.valueType);
		resolver.addRelationship2();
	}

	/**
	 * Empty abstract base types from ConversionBase. VariableDeclsElement creates anonymous
	 * subclasses of them that only override getDelegateId.
	 */
	public static abstract class AppendDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
}
