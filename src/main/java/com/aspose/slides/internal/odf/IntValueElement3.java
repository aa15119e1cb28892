/*
 * Keeps a single integer read from an element's attribute and serializes it again as w:val.
 * Reading goes through readContent, which calls parseAttributes on the element and then skips
 * every nested element until this element closes. The reader constructor parses at once, while the
 * no-argument constructor yields an instance whose value is the int default 0. writeXml is the
 * only output path and always includes the attribute.
 */
package com.aspose.slides.internal.odf;

public class IntValueElement3 extends com.aspose.slides.internal.odf.ElementBase
{
	public IntValueElement3(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
		return;
	}
	public IntValueElement3()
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
	 * One-entry name table, so index 0 alone selects the value field; child element names are also
	 * checked against it, but only to be skipped.
	 */
	private static final com.aspose.slides.internal.common.NameIndex ATTR_NAMES = new com.aspose.slides.internal.common.NameIndex("w_Val");
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String rootName = reader.getName();
		parseAttributes(reader);
		// The reader is back on the element after parseAttributes, so this check is about the
		// element, and a self-closing element returns here with only its attributes applied.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// a skipped child already moved the reader on, so no further read is needed then
		while (wasRead || reader.readNext())
		{
			// Type 15 with the root's name marks this element's end and stops the loop; other
			// nodes of that type belong to nested content.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName))
			{
				break;
			}
			wasRead = false;
			switch (reader.getNodeType())
			{
				case 1:
					switch (ATTR_NAMES.indexOf(reader.getName()))
					{
						default:
							// Skipping moves the reader past the child, so wasRead stops the loop
							// from calling readNext and losing the node that follows.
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
			// First lookup uses the local name; declarations named xmlns were already passed over
			// above.
			switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					this.value = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parse(reader.getAttributeValue());
					break;
				default:
					handled = false;
					break;
			}
			// Fallback lookup on the name from resolveName, taken only when the local name did not
			// match, and leading to the same parse.
			if (!handled)
			{
				switch (ATTR_NAMES.indexOf(resolveName(reader)))
				{
					case 0:
						this.value = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parse(reader.getAttributeValue());
						break;
				}
			}
		}
		reader.moveToElement();
	}
	/**
	 * Int default of 0 until a matching attribute is parsed.
	 */
	private int value;
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// Always written, so an instance built with the no-argument constructor emits the
		// formatted 0.
		resolver.setAttributeValue("w:val", com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(this.value));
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
