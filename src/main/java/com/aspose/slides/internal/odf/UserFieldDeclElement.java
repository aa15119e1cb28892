/*
 * Reads and writes a user field declaration: name, description, value type, display mode, data
 * style name and any text inside the element. parseAttributes fills the five attribute fields.
 * readContent then skips child elements and joins text, whitespace and significant-whitespace
 * nodes in document order. writeXml emits the same data back. The display mode goes through
 * FieldDisplayConverter in both directions, and 0 counts as unset.
 */
package com.aspose.slides.internal.odf;

public class UserFieldDeclElement extends ElementBase
{
	private String name;
	private String description;
	private String valueType;
	private int display;
	private String dataStyleName;
	private String text;
	/**
	 * The order fixes the case labels 0 to 4 in both switches of parseAttributes, so a reordering
	 * must be matched there.
	 */
	private static final com.aspose.slides.internal.runtime.NameIndex attributeNames = new com.aspose.slides.internal.runtime.NameIndex("text:name", 
		"text:description", "office:value-type", "text:display", "style:data-style-name");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Kept so that the loop stops only at this element's own end tag.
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
				// Every child element is skipped. wasRead then lets the next pass handle the
				// following node without another advance(), so text right after a child is still
				// collected.
				switch (attributeNames.indexOf(reader.getName()))
				{
				default:
					reader.skip();
					wasRead = true;
					continue;
				}
			}

			// text, whitespace and significant whitespace nodes
			if (reader.getNodeType() == 3 || 
					reader.getNodeType() == 13 || 
					reader.getNodeType() == 14)
			{
				// Values are added to what is already stored. Text "a", then a child element, then
				// text "b" are stored one after the other, and the child adds nothing.
				this.text = com.aspose.slides.ms.System.StringUtil.concat(this.text, reader.getValue());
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
			// If the qualified name matches no entry, the lookup below is tried under the name
			// from resolveName. An attribute still unmatched is ignored.
			switch (attributeNames.indexOf(reader.getQualifiedName()))
			{
			case 0:
				this.name = reader.getValue();
				break;
			case 1:
				this.description = reader.getValue();
				break;
			case 2:
				this.valueType = reader.getValue();
				break;
			case 3:
				this.display = FieldDisplayConverter.parse(reader.getValue());
				break;
			case 4:
				this.dataStyleName = reader.getValue();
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
					this.description = reader.getValue();
					break;
				case 2:
					this.valueType = reader.getValue();
					break;
				case 3:
					this.display = FieldDisplayConverter.parse(reader.getValue());
					break;
				case 4:
					this.dataStyleName = reader.getValue();
					break;
				}
			}

		}
		// Returns the reader to the element node, which the empty-element check in readContent
		// relies on.
		reader.moveToElement();
	}

	public UserFieldDeclElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public UserFieldDeclElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// 0 is the value writeXml treats as unset, so a default display is not written.
		this.display = 0;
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
		// name and value type are passed even when null. description, display and data style are
		// written only when set.
		resolver.setAttributeValue("text:name", this.name);
		if (this.description != null)
		{
			resolver.setAttributeValue("text:description", this.description);
		}
		resolver.setAttributeValue("office:value-type", this.valueType);
		if (this.display != 0)
		{
			resolver.setAttributeValue("text:display", FieldDisplayConverter.format(this.display));
		}
		if (this.dataStyleName != null)
		{
			resolver.setAttributeValue("style:data-style-name", this.dataStyleName);
		}
		if (this.text != null)
		{
			// Stored text is written after all attributes.
			resolver.addRelationship3(this.text);
		}
		resolver.addRelationship2();
	}
}
