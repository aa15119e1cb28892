/*
 * Reads and writes an element carrying a two-axis offset, storing the tx and ty attributes as the
 * translateX and translateY floats. readContent loads the attributes through readOffsets and then
 * skips every child element up to its own end tag; writeXml writes only the nonzero offsets and
 * closes the element. A '%'-suffixed value is kept as the number before the '%', while a plain
 * integer is divided by 1000, so ty="-3000" loads as -3.0. parameter2.mapUris chooses which form
 * writeXml emits.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TranslateTransform extends ElementBase
{

	/**
	 * Holds either a percentage number or a thousandths value divided by 1000, with no record of
	 * which form was read.
	 */
	private float translateX;
	private float translateY;
	/**
	 * Index 0 is tx and index 1 is ty in both attribute switches.
	 */
	private static final NameIndex ATTRIBUTE_KEYS = new NameIndex("tx", "ty");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before readOffsets moves onto the attributes; moveToElement at its end makes
		// isEmptyElement test the element again.
		String elementName = reader.getLocalName();
		readOffsets(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean isDone = false;
		// isDone skips one read() right after reader.skip(), which has already advanced to the
		// next node.
		while ((isDone && !reader.isEof()) || reader.read())
		{
			// 15: end element
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.areEqual(reader.getLocalName(), elementName))
				{
					break;
				}
			}

			isDone = false;

			// 1: element
			if (reader.getNodeType() == 1)
			{
				// No child name is recognised, so each child element is skipped whole.
				switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName()))
				{
					default:
						break;
				}

				reader.skip();
				isDone = true;
			}
		}
	}

	// Values ending in '%' are percentages, all others are given in thousandths.
	private void readOffsets(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean isSwitchCompleted = true;
			// The qualified name is tried first; on a miss the second switch retries with
			// getAttributeLocalName(reader), and names matching neither are ignored.
			switch (ATTRIBUTE_KEYS.indexOf(reader.getName()))
			{
				case 0:
				{
					// Example: tx="1500" gives 1.5 and tx="1.5%" gives 1.5. An empty value makes
					// charAt throw StringIndexOutOfBoundsException.
					translateX = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 1:
				{
					translateY = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				default:
				{
					isSwitchCompleted = false;
					break;
				}
			}

			if (isSwitchCompleted)
			{
				continue;
			}

			switch (ATTRIBUTE_KEYS.indexOf(getAttributeLocalName(reader)))
			{
				case 0:
				{
					translateX = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 1:
				{
					translateY = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
			}
		}

		reader.moveToElement();
	}

	public TranslateTransform(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public TranslateTransform()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		translateX = 0.0f;
		translateY = 0.0f;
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
	public void writeXml(String parameter1, RelationshipUriResolver parameter2, String parameter3)
	{
		// Unlike the inset writer, no namespace is resolved here; addRelationship always receives
		// null.
		parameter2.addRelationship(parameter1, parameter3, null);

		// Offsets are written as percentages or in thousandths, depending on the writer.
		if (translateX != 0.0f)
		{
			// Zero offsets are omitted. For translateX = -0.25, the thousandths form is -250 after
			// roundToEven and castTo.
			if (parameter2.mapUris)
			{
				parameter2.setAttributeValue("tx", StringUtil.concat(XmlNumberConverter.formatFloat(translateX),
				"%"));
			}
			else
			{
				parameter2.setAttributeValue("tx", XmlNumberConverter.formatValue(TypeChecks.castTo(
				MathHelper.roundToEven(translateX * 1000.0f), 14)));
			}
		}
		if (translateY != 0.0f)
		{
			if (parameter2.mapUris)
			{
				parameter2.setAttributeValue("ty", StringUtil.concat(XmlNumberConverter.formatFloat(translateY),
				"%"));
			}
			else
			{
				parameter2.setAttributeValue("ty", XmlNumberConverter.formatValue(TypeChecks.castTo(
				MathHelper.roundToEven(translateY * 1000.0f), 14)));
			}
		}

		parameter2.writeEndElement();
	}
}
