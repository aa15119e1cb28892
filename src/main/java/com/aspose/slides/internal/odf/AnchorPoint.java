/*
 * Holds one point as an x and y pair of doubles, read from child elements named x and y and
 * written back the same way. readXml walks the children of the current element and parses the text
 * of each x or y child. writeXml opens the element through the writer, emits x then y under the
 * cdr prefix, and closes it. Both values start as NaN, so a point that is never read or set keeps
 * NaN until a setter or a parsed child replaces it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnchorPoint extends BaseElement
{
	private double offsetX;
	private double offsetY;

	private static final NameIndex childNameTable = new NameIndex("x", "y");

	@Override
	protected void readXml(XmlReader reader)
	{
		String name = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		// The loop stops at EOF or at the end tag whose local name matches the element it started
		// on. read is true only after skip(), which already advances the reader, so the next test
		// reuses that node instead of calling read() and dropping a sibling.
		boolean read = false;
		// node type 1 is a start element, 15 an end element
		while ((read && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{
			read = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNameTable.getIndex(reader.getLocalName()))
				{
					case 0 :
						{
							// Steps onto the text inside x, whose value goes to parseDoubleValue;
							// a later x child overwrites an earlier one.
							reader.read();
							offsetX = parseDoubleValue(reader.getValue());
						}
						break;
					case 1 :
						{
							reader.read();
							offsetY = parseDoubleValue(reader.getValue());
						}
						break;
					default:
						reader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public AnchorPoint(XmlReader reader)
	{
		readFrom(reader);
	}

	public AnchorPoint()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		offsetX = Double.NaN;
		offsetY = Double.NaN;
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		writeStringElement("cdr", writer, "x", XmlNumberConverter.formatDouble(offsetX), false);
		writeStringElement("cdr", writer, "y", XmlNumberConverter.formatDouble(offsetY), false);

		writer.endElement();
	}

	public final double getOffsetX() { return offsetX; }
	public final void setOffsetX(double value) { offsetX = value; }
	public final double getOffsetY() { return offsetY; }
	public final void setOffsetY(double value) { offsetY = value; }
}
