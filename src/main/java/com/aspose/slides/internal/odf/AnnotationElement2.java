/*
 * Reads and writes an element whose only data are two attributes, "i" and "annotation", and
 * discards any child content. readContent gathers the attributes through readAttributes, then
 * walks the element's nodes and skips each child element whole. writeXml emits each attribute only
 * while its field holds a set value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnnotationElement2 extends ElementBase
{
	/**
	 * Stays null unless an "i" attribute is read, and writeXml emits "i" only when this is
	 * non-null; the InkElement is built from the reader while it is positioned on that attribute.
	 */
	private InkElement inkElement;
	/**
	 * Zero stands for unset: setDefaults puts 0 here and writeXml drops the attribute while it is
	 * 0, so a value that TrueFalseConverter parses to 0 is not written back.
	 */
	private int annotation;

	/**
	 * Position is the case number in both readAttributes switches: index 0 is "i" and index 1 is
	 * "annotation".
	 */
	private final static NameIndex keyNames = new NameIndex("i", "annotation");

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
				// No child name has a case, so every child element falls to default and is skipped
				// along with its subtree.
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
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;

			boolean attribute = true;
			switch (keyNames.indexOf(xmlReader.getQualifiedName()))
			{
				case 0:
				{
					inkElement = new InkElement(xmlReader);
					break;
				}

				case 1:
				{
					annotation = TrueFalseConverter.parse(xmlReader.getValue());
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
						inkElement = new InkElement(xmlReader);
						break;
					}

					case 1:
					{
						annotation = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}
				}
			}
		}

		// Returns the reader from the last attribute to the element itself, so the empty-element
		// check in readContent applies to the element and not to an attribute.
		xmlReader.moveToElement();
	}

	public AnnotationElement2(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public AnnotationElement2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		annotation = 0;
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
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		if (inkElement != null)
			relationshipUriResolver.setAttributeValue("i", inkElement.toXmlString());
		if (annotation != 0)
			relationshipUriResolver.setAttributeValue("annotation", TrueFalseConverter.format(annotation));
		relationshipUriResolver.writeEndElement();
	}
}
