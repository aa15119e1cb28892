/*
 * Stores four style names: the table style and paragraph-style names, and the text style and
 * paragraph-style names, all taken from attributes of the current element. Reading copies each
 * recognised attribute by trying the local name first and then the resolveName result, and it
 * skips every child element. Writing checks through DebugLog that each name is set just before
 * emitting it, in a fixed order, then closes the element. Only the table and text style names have
 * getters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableStyleNames extends ElementBase
{
	private String tableStyleName;
	private String tableParagraphStyleName;
	private String textStyleName;
	private String textParagraphStyleName;
	/**
	 * The index order gives the switch cases: 0 is table style, 1 is table paragraph style, 2 is
	 * text style and 3 is text paragraph style.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");

	@Override
	protected void readContent(XmlReader xmlr)
	{
		// Recorded before the attribute walk so the matching end tag can be recognised.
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
			// Has no named cases, so any child element is skipped with its subtree.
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
			// Namespace declarations are skipped, since they carry no style name.
			if ("xmlns".equals(xmlr.getPrefix())) continue;
			boolean handled = true;
			// A miss on the local name falls through to the second switch, which tries
			// resolveName's result.
			switch (ATTRIBUTE_NAMES.indexOf(xmlr.getLocalName()))
			{
				case 0:
				{
					tableStyleName = xmlr.getValue();
					break;
				}
				case 1:
				{
					tableParagraphStyleName = xmlr.getValue();
					break;
				}
				case 2:
				{
					textStyleName = xmlr.getValue();
					break;
				}
				case 3:
				{
					textParagraphStyleName = xmlr.getValue();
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
						tableStyleName = xmlr.getValue();
						break;
					}
					case 1:
					{
						tableParagraphStyleName = xmlr.getValue();
						break;
					}
					case 2:
					{
						textStyleName = xmlr.getValue();
						break;
					}
					case 3:
					{
						textParagraphStyleName = xmlr.getValue();
						break;
					}
				}
			}
		}
		// Moves the reader back onto the element after the attributes have been consumed.
		xmlr.moveToElement();
	}

	public TableStyleNames(XmlReader xmlr)
	{
		super();
		readFrom(xmlr);
	}

	public TableStyleNames()
	{
		super();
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

	public final String getTableStyleName()
	{
		return tableStyleName;
	}

	public final String getTextStyleName()
	{
		return textStyleName;
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String name)
	{
		relResolver.addRelationship(prefix, name, null);
		// Each name is checked for null just before its attribute is written. The outcome of a
		// failed check is decided in DebugLog.
		DebugLog.assertConditionWithMessage(tableStyleName != null, "Required property \"Table_StyleName\" is uninitialized.");
		relResolver.setAttributeValue("table:style-name", tableStyleName);
		DebugLog.assertConditionWithMessage(tableParagraphStyleName != null, "Required property \"Table_ParagraphStyleName\" is uninitialized.");
		relResolver.setAttributeValue("table:paragraph-style-name", tableParagraphStyleName);
		DebugLog.assertConditionWithMessage(textStyleName != null, "Required property \"Text_StyleName\" is uninitialized.");
		relResolver.setAttributeValue("text:style-name", textStyleName);
		DebugLog.assertConditionWithMessage(textParagraphStyleName != null, "Required property \"Text_ParagraphStyleName\" is uninitialized.");
		relResolver.setAttributeValue("text:paragraph-style-name", textParagraphStyleName);
		relResolver.endElement();
	}
}
