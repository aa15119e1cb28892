/*
 * Holds one floating-point number carried in the val attribute of an element. readAttributes
 * parses val while reading and setDefaults sets the value to NaN. writeXml emits the value back as
 * val on an element without children, and child elements met while reading are skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DoubleValue2 extends ElementBase
{
	private double value;
	private static final NameIndex attrTable = new NameIndex(new String[] {"val"});

	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipping = false;

		while(true)
		{
			// after skipping an unknown child the reader already stands on the next node
			skipping = skipping && !reader.isEof();
			if (!skipping && !reader.read())
			{
				break;
			}
			// node type 15 is an end element, 1 a start element
			if (((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getLocalName(),name))))
			{
				break;
			}
			skipping = false;
			if (reader.getNodeType() == 1)
			{
				// attrTable names only attributes and this switch has no case, so every child
				// element is skipped.
				switch (attrTable.indexOf(reader.getLocalName()))
				{
					default:
						{
							reader.skip();
							skipping = true;
							break;
						}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over so they never reach the lookup in attrTable.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			switch (attrTable.indexOf(resolveName(reader)))
			{
				case 0:
					{
						// Attributes other than val are ignored.
						value = parseDoubleValue(reader.getValue());
						continue;
					}
			}
		}
		// Returns the reader from the last attribute to the element node, so readContent's
		// isEmptyElement and read calls work from the element.
		reader.moveToElement();
	}

	public DoubleValue2(XmlReader reader)
	{
		readFrom(reader);
	}

	public DoubleValue2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// NaN is the starting value, and either setValue or a parsed val attribute replaces it.
		value = Double.NaN;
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
	public void writeXml(String oNamespaces, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(oNamespaces, name, null);
		// val is always written, even while the value is still NaN.
		resolver.setAttributeValue("val", XmlNumberConverter.toXmlString(value));
		resolver.endElement();
	}

	public final double getValue()
	{
		return value;
	}

	public final void setValue(double value)
	{
		this.value = value;
	}

	public static abstract class DoubleValueFactory extends ConversionBase
	{
		public abstract DoubleValue2 invoke();
	}

	public static abstract class DoubleValueSetter extends ConversionBase
	{
	}
}
