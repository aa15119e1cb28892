/*
 * Reads and writes an XML element whose only data is a value attribute, which getValue and
 * setValue expose. readContent stores the attribute through readAttributes, then skips any child
 * elements until the closing node carrying the element's own name. writeXml emits the value
 * attribute and closes the element; child content is neither kept nor written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringValueElement5 extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		// An empty element ends right after its attributes, since no closing node follows.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean needReadNext = false;
		// After skip() the reader already sits on the next node, so read() is not called again
		// before that node is examined.
		while (needReadNext || reader.read())
		{
			needReadNext = false;
			// Closing nodes of nested elements with other names do not end the loop; only the one
			// matching elementName does.
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.equalsName(reader.getName(), elementName))
				{
					break;
				}
				continue;
			}
			if (reader.getNodeType() == 1)
			{
				// Unknown child elements are skipped; skip() already positions the reader on the next node.
				switch (attributes.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						needReadNext = true;
						break;
				}
			}
		}

	}
	private String value;
	private static final NameIndex attributes = new NameIndex("value");
	/**
	 * If the local name is not "value", the name from resolveName is tried as a second match;
	 * xmlns declarations are skipped, and moveToElement returns the reader to the element.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean onProcessed = true;
			switch (attributes.indexOf(reader.getLocalName()))
			{
				case 0:
					this.value = reader.getValue();
					break;
				default:
					onProcessed = false;
					break;
			}

			if (!onProcessed)
			{
				switch (attributes.indexOf(resolveName(reader)))
				{
					case 0:
						this.value = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}
	public StringValueElement5(XmlReader reader)
	{
		readFrom(reader);
	}
	public StringValueElement5()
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String nsUri)
	{
		writer.addRelationship(prefix, nsUri, null);
		// value is written even when null, because setDefaults leaves it unset.
		writer.setAttributeValue("value", this.value);
		writer.endElement();
	}

	public static abstract class ValueSetter extends ConversionBase
	{
		public abstract void apply(StringValueElement5 element);
	}
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}
	public static abstract class ValueHandler extends ConversionBase
	{
	}
}
