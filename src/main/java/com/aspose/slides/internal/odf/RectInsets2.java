/*
 * Reads and writes a four-sided inset element whose l, t, r and b attributes become the left, top,
 * right and bottom floats. readContent first pulls the attributes through readOffsets, then skips
 * every child element until its own end tag; writeXml emits only the nonzero sides and closes the
 * element. A '%'-suffixed value is kept as the number before the '%', while a plain integer is
 * divided by 1000, so "25000" and "25%" both load as 25.0. Which text form is written depends on
 * parameter2.mapUris, not on how the value was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RectInsets2 extends ElementBase
{

	/**
	 * Each side holds either the percentage number or the thousandths value divided by 1000;
	 * nothing records which form it was read from.
	 */
	private float left;
	private float top;
	private float right;
	private float bottom;
	/**
	 * Indexes used by the switches: 0 is l, 1 is t, 2 is r, 3 is b; any other name reaches the
	 * default branch.
	 */
	private static final NameIndex ATTRIBUTE_KEYS = new NameIndex("l", "t", "r", "b");

	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before readOffsets moves onto the attributes; readOffsets returns
		// to the element through moveToElement, so isEmptyElement below tests the element itself.
		String elementName = reader.getLocalName();
		readOffsets(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean isDone = false;
		// After reader.skip() the reader already sits on the next node, so isDone suppresses one
		// read() to avoid dropping that node; once at end of file, read() decides instead.
		while ((isDone && !reader.isEof()) || reader.read())
		{
			// 15: end element
			if (reader.getNodeType() == 15)
			{
				// Only this element's own end tag stops the loop, because child end tags are
				// consumed by skip and never reach this check.
				if (StringUtil.areEqual(reader.getLocalName(), elementName))
				{
					break;
				}
			}

			isDone = false;

			// 1: element
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so no child is recognised and each child
				// element is skipped with its subtree.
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
			// The attribute is matched by its qualified name first; a miss clears
			// isSwitchCompleted so the second switch retries with getAttributeLocalName(reader).
			switch (ATTRIBUTE_KEYS.indexOf(reader.getName()))
			{
				case 0:
				{
					// Example: l="12500" gives 12500 / 1000 = 12.5, and l="12.5%" also gives 12.5.
					// An empty value makes charAt throw StringIndexOutOfBoundsException.
					left = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 1:
				{
					top = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 2:
				{
					right = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 3:
				{
					bottom = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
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

			// An attribute matching neither name is ignored and leaves the field's current value.
			switch (ATTRIBUTE_KEYS.indexOf(getAttributeLocalName(reader)))
			{
				case 0:
				{
					left = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 1:
				{
					top = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 2:
				{
					right = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
				case 3:
				{
					bottom = (float) (reader.getValue().charAt(reader.getValue().length() - 1) == 
					'%' ? XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), 0, 
					reader.getValue().length() - 1)) : XmlNumberConverter.parseInt(reader.getValue()) / 1000f);
					break;
				}
			}
		}

		reader.moveToElement();
	}

	public RectInsets2(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public RectInsets2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		left = 0.0f;
		top = 0.0f;
		right = 0.0f;
		bottom = 0.0f;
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
		// When resolveUri for the DrawingML main namespace returns "a", null is passed instead of
		// the namespace; any other result passes the namespace explicitly.
		if (!"a".equals(parameter2.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			parameter2.addRelationship(parameter1, parameter3, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else
		{
			parameter2.addRelationship(parameter1, parameter3, null);
		}

		// Insets are written as percentages or in thousandths, depending on the writer.
		if (left != 0.0f)
		{
			// Zero sides are never written, so they are absent on the next read. In the
			// thousandths form, left = 1.5 becomes 1500 after MathHelper.roundToEven and
			// TypeChecks.castTo.
			if (parameter2.mapUris)
			{
				parameter2.setAttributeValue("l", StringUtil.concat(XmlNumberConverter.formatFloat(left),
				"%"));
			}
			else
			{
				parameter2.setAttributeValue("l", XmlNumberConverter.formatValue(TypeChecks.castTo(
				MathHelper.roundToEven(left * 1000.0f), 14)));
			}
		}
		if (top != 0.0f)
		{
			if (parameter2.mapUris)
			{
				parameter2.setAttributeValue("t", StringUtil.concat(XmlNumberConverter.formatFloat(top),
				"%"));
			}
			else
			{
				parameter2.setAttributeValue("t", XmlNumberConverter.formatValue(TypeChecks.castTo(
				MathHelper.roundToEven(top * 1000.0f), 14)));
			}
		}
		if (right != 0.0f)
		{
			if (parameter2.mapUris)
			{
				parameter2.setAttributeValue("r", StringUtil.concat(XmlNumberConverter.formatFloat(right),
				"%"));
			}
			else
			{
				parameter2.setAttributeValue("r", XmlNumberConverter.formatValue(TypeChecks.castTo(
				MathHelper.roundToEven(right * 1000.0f), 14)));
			}
		}
		if (bottom != 0.0f)
		{
			if (parameter2.mapUris)
			{
				parameter2.setAttributeValue("b", StringUtil.concat(XmlNumberConverter.formatFloat(bottom),
				"%"));
			}
			else
			{
				parameter2.setAttributeValue("b", XmlNumberConverter.formatValue(TypeChecks.castTo(
				MathHelper.roundToEven(bottom * 1000.0f), 14)));
			}
		}

		// The element is closed only after all of its attributes have been set.
		parameter2.writeEndElement();
	}

	public final float getLeft()
	{
		return left;
	}

	public final void setLeft(float value)
	{
		left = value;
	}

	public final float getTop()
	{
		return top;
	}

	public final void setTop(float value)
	{
		top = value;
	}

	public final float getRight()
	{
		return right;
	}

	public final void setRight(float value)
	{
		right = value;
	}

	public final float getBottom()
	{
		return bottom;
	}

	public final void setBottom(float value)
	{
		bottom = value;
	}

	/**
	 * Empty abstract base that adds no members to ConversionBase.
	 */
	public static abstract class RectInsetsBase extends ConversionBase
	{
	}

	/**
	 * Subclasses implement create() to produce a RectInsets2.
	 */
	public static abstract class RectInsetsFactory extends ConversionBase
	{
		public abstract RectInsets2 create();
	}
}
