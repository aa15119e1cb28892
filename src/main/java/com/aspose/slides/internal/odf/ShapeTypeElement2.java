/*
 * Reads and writes an element with two attributes, v:ext and type, and skips all child content.
 * readContent gathers the attributes through readAttributes, where type is parsed by
 * FillTypes.parseFillType into shapeType. writeXml emits each attribute only when its field is
 * non-zero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeTypeElement2 extends ElementBase
{
	public abstract static class ElementAdder extends ConversionBase
	{
	}

	public abstract static class ElementSetter extends ConversionBase
	{
	}

	private int extType;
	/**
	 * Holds the FillTypes code for the "type" attribute; 0 means unset and suppresses output, so a
	 * type that parses to 0 is not written back.
	 */
	private int shapeType;

	/**
	 * Index 0 is v:ext and index 1 is type in both readAttributes switches.
	 */
	private final static NameIndex keyNames = new NameIndex("v:ext", "type");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.get_IsEmptyElement())
			return;

		boolean nextElement = false;
		// after a skip the reader already stands on the next node
		while ((nextElement && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15
			|| !Strings.areEqual(xmlReader.getName(), name)))
		{
			nextElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				// No child name has a case, so every child element is skipped along with its
				// subtree.
				switch (keyNames.indexOf(xmlReader.getName()))
				{
					default:
					{
						xmlReader.skip();
						nextElement = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// Namespace declarations carry no settings and are passed over.
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;

			boolean attribute = true;
			switch (keyNames.indexOf(xmlReader.getQualifiedName()))
			{
				case 0:
				{
					extType = ExtConverter.parse(xmlReader.getValue());
					break;
				}

				case 1:
				{
					shapeType = FillTypes.parseFillType(xmlReader.getValue());
					break;
				}

				default:
				{
					attribute = false;
					break;
				}
			}

			// retry with the namespace-resolved attribute name
			if (!attribute)
			{
				switch (keyNames.indexOf(resolveName(xmlReader)))
				{
					case 0:
					{
						extType = ExtConverter.parse(xmlReader.getValue());
						break;
					}

					case 1:
					{
						shapeType = FillTypes.parseFillType(xmlReader.getValue());
						break;
					}
				}
			}
		}

		// Moves back from the last attribute to the element so the empty-element check in
		// readContent reads the element itself.
		xmlReader.moveToElement();
	}

	public ShapeTypeElement2(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public ShapeTypeElement2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		extType = 0;
		shapeType = 0;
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
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName)
	{
		// Both attributes are set after the element is started and before writeEndElement, and
		// each is set only when its field is non-zero.
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		if (extType != 0)
			relationshipUriResolver.setAttributeValue("v:ext", ExtConverter.format(extType));
		if (shapeType != 0)
			relationshipUriResolver.setAttributeValue("type", FillTypes.formatFillType(shapeType));
		relationshipUriResolver.writeEndElement();
	}
}
