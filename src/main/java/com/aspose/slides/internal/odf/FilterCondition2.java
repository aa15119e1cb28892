/*
 * Holds one filter condition that is read from, and written back as, five attributes: field
 * number, value, operator, case sensitivity and data type. Reading copies recognised attributes
 * into fields and skips every child element. Writing always emits all five attributes, whatever
 * they hold.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FilterCondition2 extends ElementBase
{
	/**
	 * Held in a long so that the whole unsigned 32-bit range fits.
	 */
	private long fieldNumber;
	private String value;
	private String operator;
	private String caseSensitive;
	/**
	 * Holds a code from DataTypeConverter.fromString; setDefaults sets it to 0.
	 */
	private int dataType;
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("table:field-number", "table:value", "table:operator", "table:case-sensitive", "table:data-type");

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
			// Only the default case exists, so every child element is skipped with its subtree.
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
			// Namespace declarations are not data attributes, so they are passed over.
			if ("xmlns".equals(xmlr.getPrefix())) continue;
			boolean handled = true;
			// The local name is tried first. If it matches no case, the name returned by
			// resolveName is tried against the same table.
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getLocalName()))
			{
				case 0:
				{
					// The mask keeps only the low 32 bits. If the parsed int is negative, say -1,
					// the long becomes 4294967295 rather than -1.
					fieldNumber = ((long) XmlNumberConverter.parseUnsignedInt(xmlr.getValue()) & 4294967295L);
					break;
				}
				case 1:
				{
					value = xmlr.getValue();
					break;
				}
				case 2:
				{
					operator = xmlr.getValue();
					break;
				}
				case 3:
				{
					caseSensitive = xmlr.getValue();
					break;
				}
				case 4:
				{
					dataType = DataTypeConverter.fromString(xmlr.getValue());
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
						fieldNumber = ((long) XmlNumberConverter.parseUnsignedInt(xmlr.getValue()) & 4294967295L);
						break;
					}
					case 1:
					{
						value = xmlr.getValue();
						break;
					}
					case 2:
					{
						operator = xmlr.getValue();
						break;
					}
					case 3:
					{
						caseSensitive = xmlr.getValue();
						break;
					}
					case 4:
					{
						dataType = DataTypeConverter.fromString(xmlr.getValue());
						break;
					}
				}
			}
		}
		// Moves the reader back from the last attribute to the element, so the empty check and the
		// loop in readContent see the element node.
		xmlr.moveToElement();
	}

	public FilterCondition2(XmlReader xmlr)
	{
		super();
		readFrom(xmlr);
	}

	public FilterCondition2()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		dataType = 0;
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
		// No attribute is checked against a default; all five are written each time.
		relResolver.setAttributeValue("table:field-number", XmlNumberConverter.formatUnsignedInt(fieldNumber));
		relResolver.setAttributeValue("table:value", value);
		relResolver.setAttributeValue("table:operator", operator);
		relResolver.setAttributeValue("table:case-sensitive", caseSensitive);
		relResolver.setAttributeValue("table:data-type", DataTypeConverter.toString(dataType));
		relResolver.endElement();
	}
}
