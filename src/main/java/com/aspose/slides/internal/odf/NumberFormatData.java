/*
 * Holds a number format's code string and a source-linked flag, both read from the attributes of
 * one XML element, and writes them back as an element of that name. readContent takes the
 * attributes first and then skips every child element. writeXml leaves sourceLinked out while it
 * still holds -1, the value setDefaults gives it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormatData extends ElementBase
{
	private String formatCode;
	private byte sourceLinked;

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String localName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		// readNext is set after skip(), because skip() already leaves the reader on the node after
		// the skipped subtree, and calling read() again would pass over a sibling.
		boolean readNext = false;
		// The loop stops when input runs out or on a type-15 node carrying this element's own
		// local name, which was captured in localName before readAttributes moved the reader.
		while ((readNext && !xmlReader.isEof() || xmlReader.read())
			&& !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), localName)))
		{
			readNext = false;
			if (xmlReader.getNodeType() != 1)
				continue;
			// No names have cases here, so every child element, known or not, is skipped.
			switch (attributeKeys.indexOf(xmlReader.getLocalName()))
			{
				default:
					xmlReader.skip();
					readNext = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// Attributes with the xmlns prefix are namespace declarations and are not matched.
			if (!"xmlns".equals(xmlReader.getPrefix()))
			{
				boolean localFound = true;
				switch (attributeKeys.indexOf(xmlReader.getName()))
				{
					case 0:
						this.formatCode = xmlReader.getValue();
						break;
					case 1:
						this.sourceLinked = parseSourceLinked(xmlReader.getValue());
						break;
					default:
						localFound = false;
				}
				// When the raw name matches nothing, the name that resolveName gives is looked up
				// once more against the same keys.
				if (!localFound)
				{
					switch (attributeKeys.indexOf(resolveName(xmlReader)))
					{
						case 0:
							this.formatCode = xmlReader.getValue();
							break;
						case 1:
							this.sourceLinked = parseSourceLinked(xmlReader.getValue());
							break;
						default:
							break;
					}
				}
			}
		}
		// Moves the reader from its last attribute back to the element, so that the isEmptyElement
		// and read calls that follow act on the element.
		xmlReader.moveToElement();
	}

	static
	{
		attributeKeys = new NameIndex("formatCode", "sourceLinked");
	}

	private static final NameIndex attributeKeys;

	public NumberFormatData(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public NumberFormatData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.sourceLinked = -1;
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(prefix, localName, null);
		writer.setAttributeValue("formatCode", this.formatCode);
		// The value -1 means not set, so no attribute is written. Any other value prints 1 only
		// for 1, so for example 2 is written as "0".
		if (this.sourceLinked != -1)
			writer.setAttributeValue("sourceLinked", this.sourceLinked == 1 ? "1" : "0");
		writer.writeEndElement();
	}

	public abstract static class NumberFormatGetter extends ConversionBase
	{
		public abstract NumberFormatData create();
	}
	public abstract static class NumberFormatSetter extends ConversionBase
	{
	}

	/**
	*Gets Format code.
	*/
	public final String getFormatCode()
	{
		return this.formatCode;
	}

	/**
	*Sets Format code.
	*/
	public final void setFormatCode(String value)
	{
		this.formatCode = value;
	}

	/**
	*Gets Source linked.
	*/
	public final byte getSourceLinked()
	{
		return this.sourceLinked;
	}

	/**
	*Sets Source linked.
	*/
	public final void setSourceLinked(byte value)
	{
		this.sourceLinked = value;
	}
}
