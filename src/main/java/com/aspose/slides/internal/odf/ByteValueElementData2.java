/*
 * Holds one byte that is read from and written to the "m:val" attribute of an XML element. The
 * reader constructor parses through the inherited readFrom. readContent takes the attribute value
 * through readAttributes, then skips every child element until the matching end tag. writeXml
 * emits the element again with the current value formatted back, and getValue and setValue give
 * direct access in between.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ByteValueElementData2 extends ElementBase
{

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so reading on would consume the
		// parent's following nodes.
		if (reader.isEmptyElement()) return;

		boolean skipped = false;
		// node type 1 is an element, 15 an end element; after skip() the reader already stands on the next node
		while ((skipped && !reader.isEof() || reader.read()) &&
			(reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Cleared on each pass so that only the pass right after a skip avoids a fresh read.
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// No case exists besides default, so each child element is skipped whole, along with
			// its subtree.
			switch (valueKeys.indexOf(reader.getLocalName()))
			{
			default:
				reader.skip();
				skipped = true;
				continue;
			}
		}
	}


	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations carry no value and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean matched = true;

			// Matches the qualified name as written first, and only on a miss retries with the
			// name from resolveName; if m:val appears twice, the later one overwrites value.
			switch (valueKeys.indexOf(reader.getName()))
			{
			case 0:
				value = XmlNumberConverter.parseByte(reader.getValue());
				break;
			default:
				matched = false;
				break;
			}
			if (!matched)
			{
				switch (valueKeys.indexOf(resolveName(reader)))
				{
				case 0:
					value = XmlNumberConverter.parseByte(reader.getValue());
					break;
				default:
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, which the isEmptyElement
		// check in readContent relies on.
		reader.moveToElement();
	}


	public ByteValueElementData2(XmlReader reader)
	{
		readFrom(reader);
	}

	public ByteValueElementData2()
	{
		initialize();
	}

	/**
	 * Stays at Java's zero default until an m:val attribute or setValue changes it, since
	 * setDefaults does not touch it.
	 */
	private byte value;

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
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		relationshipUriResolver.addRelationship(prefix, name, null);
		// Set after addRelationship starts the element and before endElement, so the attribute
		// lands on this element.
		relationshipUriResolver.setAttributeValue("m:val", XmlNumberConverter.formatByte(value));
		relationshipUriResolver.endElement();
	}

	public final byte getValue()
	{
		return value;
	}

	public final void setValue(byte param)
	{
		value = param;
	}

	private static final NameIndex valueKeys = new NameIndex(
		"m:val"
	);

	/**
	 * Abstract delegate base with no members of its own beyond what ConversionBase supplies.
	 */
	public static abstract class ByteValueCreator extends ConversionBase
	{
		public ByteValueCreator()
		{
		}
	}

	public static abstract class ByteValueSetter extends ConversionBase
	{
		public ByteValueSetter()
		{
		}

		/**
		 * The implementer decides what to do with the sender element passed in.
		 */
		public abstract void apply(ByteValueElementData2 sender);
	}
}
