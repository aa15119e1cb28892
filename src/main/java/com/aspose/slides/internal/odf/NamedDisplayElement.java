/*
 * Reads and writes one text element that carries a name, a display mode, a data style name and
 * text content. The reader constructor leads to parseAttributes for the attributes and then to
 * readContent for the child nodes, where child elements are dropped and text nodes are joined into
 * one string. writeXml emits the same fields again and leaves out the display mode and data style
 * when they are unset. The name table drives the attribute switch, and also a child-element switch
 * that has only a default branch.
 */
package com.aspose.slides.internal.odf;

public class NamedDisplayElement extends ElementBase
{

	private String name;
	private int display;
	private String dataStyleName;
	private String text;
	/**
	 * Positions 0 to 2 are the case labels in parseAttributes, so the order here must match those
	 * switches.
	 */
	private static final com.aspose.slides.internal.runtime.NameIndex attributeNames = new com.aspose.slides.internal.runtime.NameIndex("text:name", 
		"text:display", "style:data-style-name");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Kept so that the loop ends only at this element's own end tag.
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
				// Every child element is skipped whole, and wasRead makes the next pass take the
				// node after it without calling advance() again.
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
				// Each text or whitespace value is added after what is already stored. Text "a",
				// then a child element, then text "b" end up joined, and the skipped child adds
				// nothing.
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
			// An attribute whose qualified name matches no entry is looked up again below, under
			// the name that resolveName gives. If it still does not match, it is ignored.
			switch (attributeNames.indexOf(reader.getQualifiedName()))
			{
			case 0:
				this.name = reader.getValue();
				break;
			case 1:
				this.display = TextDisplayConverter.parse(reader.getValue());
				break;
			case 2:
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
					this.display = TextDisplayConverter.parse(reader.getValue());
					break;
				case 2:
					this.dataStyleName = reader.getValue();
					break;
				}
			}

		}
		// Moves the reader back from the last attribute to the element node, so the empty-element
		// test in readContent reads the element itself.
		reader.moveToElement();
	}

	public NamedDisplayElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public NamedDisplayElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// 0 is the value that writeXml treats as unset.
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
		// text:name is passed even when it is null. The following attributes are written only when
		// they hold a value.
		resolver.setAttributeValue("text:name", this.name);
		if (this.display != 0)
		{
			resolver.setAttributeValue("text:display", TextDisplayConverter.format(this.display));
		}
		if (this.dataStyleName != null)
		{
			resolver.setAttributeValue("style:data-style-name", this.dataStyleName);
		}
		if (this.text != null)
		{
			// The collected text follows the attributes.
			resolver.addRelationship3(this.text);
		}
		resolver.addRelationship2();
	}
}
