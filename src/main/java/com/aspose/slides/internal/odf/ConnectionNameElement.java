/*
 * Reads and writes an element that carries a text:connection-name attribute plus character
 * content. readContent first takes the attribute through readAttributes, then walks the element's
 * nodes until its own end node. On the way it skips every child element and gathers the values of
 * node types 3, 13 and 14 into text. writeXml emits the attribute, then any gathered text, through
 * a RelationshipUriResolver.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ConnectionNameElement extends com.aspose.slides.internal.odf.ElementBase
{
	private java.lang.String connectionName;
	private java.lang.String text;

	private static final NameIndex attributeNames = new NameIndex("text:connection-name");

	@Override protected void readContent(XmlReader xrd)
	{
		boolean read = false;
		java.lang.String baseName = xrd.getLocalName();
		this.readAttributes(xrd);
		// An empty element has no content nodes, so text stays null here and writeXml then writes
		// no text.
		if (xrd.isEmptyElement()) return;

		do
		{
			// After skip() the reader already stands on the next node, so read() is not called
			// again unless the reader is at its end; calling it would pass over that node.
			if (!(read && !xrd.isEof() || xrd.read())) break;

			read = false;
			switch (xrd.getNodeType())
			{
				case 1:
				{
					switch (attributeNames.indexOf(xrd.getLocalName()))
					{
						default:
							xrd.skip();
							read = true;
							break;
					}
				}
				continue;
				case 3:
				case 13:
				case 14:
					// text starts as null and each qualifying node's value is added through
					// StringUtil.appendText, so several such nodes between skipped children end up
					// in one value.
					text = com.aspose.slides.ms.System.StringUtil.appendText(text, xrd.getValue());
					continue;
				case 15:
					// Node type 15 ends the loop only when its local name equals the name captured
					// before reading; otherwise control falls into default and reading goes on.
					if (com.aspose.slides.ms.System.StringUtil.stringEquals(xrd.getLocalName(), baseName)) break;
					default: continue;
			}
			break;
		}
		while (true);
	}

	private void readAttributes(XmlReader xrd)
	{
		while (xrd.moveToNextAttribute())
		{
			if ("xmlns".equals(xrd.getPrefix())) continue;
			boolean handled = true;
			switch (attributeNames.indexOf(xrd.getName()))
			{
				case 0:
					this.connectionName = xrd.getValue();
					break;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				switch (attributeNames.indexOf(resolveName(xrd)))
				{
					case 0:
						this.connectionName = xrd.getValue();
						break;
				}
			}
		}

		xrd.moveToElement();
	}

	@Override protected void setDefaults()
	{
	}

	@Override protected void initDelegates()
	{
	}

	@Override protected void createChildren()
	{
	}

	public ConnectionNameElement(XmlReader xrd) 
	{
		super();
		readFrom(xrd);
	}

	public ConnectionNameElement()
	{
		super();
		initialize();
	}

	@Override public void writeXml(java.lang.String prefix, RelationshipUriResolver relations, java.lang.String objName)
	{
		relations.addRelationship(prefix, objName, null);
		relations.setAttributeValue("text:connection-name", this.connectionName);
		if (this.text != null) relations.writeText(this.text);
		relations.writeEndElement();
	}
}
