/*
 * Holds one boolean execute flag taken from the table:execute attribute, with true as its default.
 * Reading skips all child elements, and writing omits the attribute while the flag is still true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableExecute extends ElementBase
{
	/**
	 * Set to true by setDefaults and overwritten only when the attribute is present.
	 */
	private boolean execute;
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("table:execute");

	@Override
	protected void readContent(XmlReader xmlr)
	{
		String name = xmlr.getName();
		readAttributes(xmlr);
		if (xmlr.isEmptyElement()) return;
		boolean handled = false;
		// after a skip the reader already stands on the next node, so it reads only when nothing was skipped or the end is reached
		while ((handled && !xmlr.isEof()) || xmlr.read())
		{
			handled = false;
			// node type 15: end element
			if ((xmlr.getNodeType() == 15) && StringExtensions.equals(xmlr.getName(), name)) break;
			// node type 1: element
			if (xmlr.getNodeType() != 1) continue;
			// With only a default case, every child element is skipped with its subtree.
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getName()))
			{
				default:
				{
					xmlr.skip();
					handled = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlr)
	{
		for (; xmlr.moveToNextAttribute();)
		{
			// Namespace declarations are not attributes of this element's data.
			if ("xmlns".equals(xmlr.getPrefix())) continue;
			boolean handled = true;
			// The local name is tried first. When it misses, the resolveName result gets a second
			// chance against the same table.
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getLocalName()))
			{
				case 0:
				{
					execute = XmlNumberConverter.parseBoolean(xmlr.getValue());
					break;
				}
				default:
				{
					handled = false;
					break;
				}
			}
			if (!handled)
			{
				switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlr)))
				{
					case 0:
					{
						execute = XmlNumberConverter.parseBoolean(xmlr.getValue());
						break;
					}
				}
			}
		}
		// Returns the reader to the element node after walking the attributes.
		xmlr.moveToElement();
	}

	public TableExecute(XmlReader xmlr)
	{
		super();
		readFrom(xmlr);
	}

	public TableExecute()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		execute = true;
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
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String name)
	{
		relResolver.addRelationship(prefix, name, null);
		// Only false is written, so a flag read as true or never read leaves no attribute.
		if (execute != true) relResolver.setAttributeValue("table:execute", execute ? "true" : "false");
		relResolver.endElement();
	}
}
