/*
 * Holds a guide element with optional name and formula strings, which are read from XML attributes
 * and written back. readContent reads the attributes, then skips any child elements until it
 * reaches the element's own closing node. writeXml emits each attribute only when its field is not
 * null. The nested ElementReader and ElementFactory are abstract, and the factory declares a
 * create method that returns a new GuideElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GuideElement extends ElementBase
{

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		// This local holds the tag name used to match the closing node; it shadows the name field.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean needSkip = false;
		// After skipElement the reader already stands on the next node, so it is not read again
		while (needSkip || xmlReader.moveToNext())
		{
			if (xmlReader.getNodeType() == 15 && StringUtil.isSameName(xmlReader.getName(), name)) return;
			needSkip = false;
			switch (xmlReader.getNodeType())
			{
				case 1:
				{
					// Only a default branch exists, so every child element is skipped and none of
					// its content is stored.
					switch (attributeTable.indexOf(xmlReader.getName()))
					{
						default:
						{
							xmlReader.skipElement();
							needSkip = true;
							break;
						}
					}
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.hasNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName())) continue;
			boolean _caseResult = true;
			// Index 0 is draw:name and index 1 is draw:formula. Other names get a second lookup
			// through resolveName, and a name that matches neither time is ignored.
			switch (attributeTable.indexOf(xmlReader.getAttributeFullName()))
			{
				case 0:
				{
					name = xmlReader.getAttributeValue();
					break;
				}
				case 1:
				{
					formula = xmlReader.getAttributeValue();
					break;
				}
				default:
				{
					_caseResult = false;
					break;
				}
			}
			// Retry with the resolved attribute name
			if (!_caseResult) switch (attributeTable.indexOf(resolveName(xmlReader)))
			{
				case 0:
				{
					name = xmlReader.getAttributeValue();
					break;
				}
				case 1:
				{
					formula = xmlReader.getAttributeValue();
					break;
				}
			}
		}
		// Puts the reader back on the element after the attribute pass so that readContent can
		// test for an empty element.
		xmlReader.moveToElement();
	}

	public GuideElement(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public GuideElement()
	{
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

	@Override
	public void writeXml(String localName, RelationshipUriResolver xmlWriter, String namespaceUri)
	{
		xmlWriter.addRelationship(localName, namespaceUri, null);
		// The null checks keep unset attributes out of the output, but an empty string is still
		// written.
		if (name != null)
		{
			xmlWriter.setAttributeValue("draw:name", name);
		}
		if (formula != null)
		{
			xmlWriter.setAttributeValue("draw:formula", formula);
		}
		xmlWriter.endElement();
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getFormula()
	{
		return formula;
	}

	public final void setFormula(String value)
	{
		formula = value;
	}

	private String name;
	private String formula;

	public static abstract class ElementReader extends ConversionBase
	{
	}

	public static abstract class ElementFactory extends ConversionBase
	{
		public abstract GuideElement create();
	}

	/**
	 * The order fixes the case indexes in readAttributes: draw:name is 0 and draw:formula is 1.
	 */
	private static final NameIndex attributeTable = new NameIndex("draw:name", "draw:formula");
}
