/*
 * Holds one int value read from and written to a single val attribute, converted by
 * LayoutEnumUtil, with parse("std") as the default. Any child elements are skipped on read and
 * none are written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValElement2 extends ElementBase
{
	private int value;
	public final static int DEFAULT_VALUE;
	private final static NameIndex ATTR_NAMES;
	static
	{
		// writeXml compares against this code to decide whether to omit val.
		DEFAULT_VALUE = LayoutEnumUtil.parse("std");
		ATTR_NAMES = new NameIndex("val");
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String startName = reader.getLocalName();
		this.readAttributes(reader);
		boolean isEmpty = reader.isEmptyElement();
		if (isEmpty)
			return;
		boolean recognized = false;
		while (recognized && !reader.isEof() || reader.read())
		{
			// 15 is the end-element node type
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startName))
				break;
			recognized = false;
			// 1 is the element node type
			if (reader.getNodeType() != 1)
				continue;
			// ATTR_NAMES only covers the attribute, so every child element takes the default case
			// and is skipped with its subtree; recognized then prevents an extra read().
			switch (ATTR_NAMES.indexOf(reader.getLocalName()))
			{
			    default:
			    {
			        reader.skip();
			        recognized = true;
			        break;
			    }
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		for (boolean result = reader.moveToNextAttribute(); result; result = reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean recognized = true;
			switch (ATTR_NAMES.indexOf(reader.getName()))
			{
				case 0:
					// Converts text to LayoutEnumUtil's int code, e.g. "std" yields DEFAULT_VALUE.
					this.value = LayoutEnumUtil.parse(reader.getValue());
					break;
				default:
					recognized = false;
					break;
			}
			if (recognized)
				continue;
			// Retries with the name from the inherited resolveName when the raw name missed; other
			// attributes are ignored.
			switch (ATTR_NAMES.indexOf(this.resolveName(reader)))
			{
				case 0:
					this.value = LayoutEnumUtil.parse(reader.getValue());
					break;
			}
		}
		// Returns the reader to the element node, which readContent needs before calling
		// isEmptyElement.
		reader.moveToElement();
	}

	public ValElement2(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public ValElement2()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.value = DEFAULT_VALUE;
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
	public void writeXml(String prefix, RelationshipUriResolver manager, String elementName)
	{
		manager.addRelationship(prefix, elementName, null);
		// val is omitted when it equals the default, so an element holding "std" writes no
		// attributes at all.
		if (this.value != DEFAULT_VALUE)
			manager.setAttributeValue("val", LayoutEnumUtil.format(this.value));
		manager.endElement();
	}

	public final int getValue()
	{
		return this.value;
	}

	public final void setValue(int value)
	{
		// Stores the code unchecked; writeXml later converts it with LayoutEnumUtil.format.
		this.value = value;
	}

	public static abstract class ValueElementBase extends ConversionBase
	{
	}

	public static abstract class ValueCreator extends ConversionBase
	{
		public abstract ValElement2 create();
	}
}
