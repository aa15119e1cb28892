/*
 * Holds one integer taken from an element's attribute and writes it back as a w:val attribute.
 * readContent pulls the attributes through parseAttributes, then steps past any child content
 * until it reaches this element's end. writeXml emits the element with the stored number. The
 * reader constructor fills the value from markup, while the no-argument constructor leaves it at
 * zero, since setDefaults assigns nothing.
 */
package com.aspose.slides.internal.odf;

public class CountValueElement extends com.aspose.slides.internal.odf.ElementBase
{
	public CountValueElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
		return;
	}
	public CountValueElement()
	{
		super();
		initialize();
		return;
	}
	@Override
	protected void setDefaults()
	{
	}
	@Override
	protected void initDelegates()
	{
		return;
	}
	@Override
	protected void createChildren()
	{
	}
	/**
	 * Attribute lookup table with a single entry, so index 0 is the only match; readContent also
	 * looks child element names up here, but it skips them whatever index comes back.
	 */
	private static final com.aspose.slides.internal.common.NameIndex ATTR_NAMES = new com.aspose.slides.internal.common.NameIndex("w_Val");
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String rootName = reader.getName();
		parseAttributes(reader);
		// parseAttributes ends with moveToElement, so this test sees the element itself rather
		// than its last attribute; an empty element has no content to walk.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// a skipped child already moved the reader on, so no further read is needed then
		while (wasRead || reader.readNext())
		{
			// A node of type 15 that carries the root's name ends the walk, so reading never runs
			// past this element's own boundary.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName))
			{
				break;
			}
			wasRead = false;
			switch (reader.getNodeType())
			{
				case 1:
					// This switch has only a default branch, so every child element is skipped.
					switch (ATTR_NAMES.indexOf(reader.getName()))
					{
						default:
							reader.skip();
							wasRead = true;
							break;
					}
					break;
			}
		}
		return;
	}
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean handled = true;
			switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					this.count = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parse(reader.getAttributeValue());
					break;
				default:
					handled = false;
					break;
			}
			// An attribute whose local name found no match gets a second lookup on resolveName's
			// result, so either form of the name sets the same field.
			if (!handled)
			{
				switch (ATTR_NAMES.indexOf(resolveName(reader)))
				{
					case 0:
						this.count = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parse(reader.getAttributeValue());
						break;
				}
			}
		}
		reader.moveToElement();
	}
	/**
	 * Stays 0 when no matching attribute was read; a later matching attribute overwrites an
	 * earlier one.
	 */
	private int count;
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name)
	{
		// Calls run in a fixed order: addRelationship with prefix and name, then the attribute,
		// then writeEndElement. w:val is written even when the value is still 0.
		resolver.addRelationship(prefix, name, null);
		resolver.setAttributeValue("w:val", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(this.count));
		resolver.writeEndElement();
	}
	public abstract static class ValueHandler extends com.aspose.slides.ms.System.DelegateBase
	{
	}
	public abstract static class ElementKey extends com.aspose.slides.ms.System.DelegateBase
	{
	}
	public abstract static class ChildFactory extends com.aspose.slides.ms.System.DelegateBase
	{
	}
}
