/*
 * Holds one int that is read from and written to the "m:val" attribute of an XML element, parsed
 * and formatted by IntValueConverter2. The reader constructor goes through the inherited readFrom.
 * readContent reads the attribute through readAttributes and then skips all child content up to
 * the matching end tag. writeXml writes the element back with the current value, and getValue and
 * setValue access it directly in between.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElementData2 extends ElementBase
{

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no end tag to stop at, so the loop must not run and read into
		// the parent's nodes.
		if (reader.isEmptyElement()) return;

		boolean skipped = false;
		// node type 1 is an element, 15 an end element; after skip() the reader already stands on the next node
		while ((skipped && !reader.isEof() || reader.read()) &&
			(reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Reset so that only the pass right after skip() avoids calling read().
			skipped = 0 != 0;

			if (reader.getNodeType() != 1) continue;

			// Only the default branch exists, so every child element is skipped with its subtree.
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
			// Namespace declarations are not values and are ignored.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean matched = true;

			// Tries the qualified name first and falls back to the name from resolveName; a later
			// matching attribute overwrites an earlier one.
			switch (valueKeys.indexOf(reader.getName()))
			{
			case 0:
				value = IntValueConverter2.parse(reader.getValue());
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
					value = IntValueConverter2.parse(reader.getValue());
					break;
				default:
					break;
				}
			}
		}
		// Moves the reader back onto the element so that isEmptyElement in readContent tests the
		// element, not an attribute.
		reader.moveToElement();
	}


	public IntValueElementData2(XmlReader reader)
	{
		readFrom(reader);
	}

	public IntValueElementData2()
	{
		initialize();
	}

	private int value;

	@Override
	protected void setDefaults()
	{
		// Sets value to zero, the same as the field's Java default.
		value = 0;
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
		// Written between addRelationship and endElement, so the attribute belongs to this
		// element.
		relationshipUriResolver.setAttributeValue("m:val", IntValueConverter2.format(value));
		relationshipUriResolver.endElement();
	}

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int param)
	{
		value = param;
	}

	private static final NameIndex valueKeys = new NameIndex(
		"m:val"
	);

	public static abstract class IntValueCreator extends ConversionBase
	{
		public IntValueCreator()
		{
		}
	}

	public static abstract class IntValueSetter extends ConversionBase
	{
		public IntValueSetter()
		{
		}

		/**
		 * The implementer receives the element that the delegate acts on.
		 */
		public abstract void apply(IntValueElementData2 sender);
	}
}
