/*
 * Holds one optional text:style-name. readAttributes captures it, readContent passes over any
 * nested elements up to the matching end tag without keeping them, and writeXml emits the element
 * with that attribute only when a name was read or set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StyleReferenceElement extends ElementBase
{
	private String styleName;
	

	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.localName();

		// Set after skip() has moved the reader on, so the loop tests isEof instead of calling
		// read() and passing over a node.
		boolean needRead = false;
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// node type 15 is an element end, 1 an element start
		while (((needRead && !reader.isEof()) || reader.read()) && !(reader.nodeType() == 15 &&
			StringUtil.isEqual(reader.localName(), parentName)))
		{
			needRead = false;

			if (reader.nodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.localName()))
				{
					default:
						reader.skip();
						needRead = true;
						break;
				}
			}
		}
	}


	private static final NameIndex attributeNames = new NameIndex(
		"text:style-name"
	);


	private void readAttributes(XmlReader reader)
	{
		// Tries the local name first, then the resolveName result. Namespace declarations are
		// skipped and other attributes are dropped.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.attributePrefix()))
				continue;

			boolean processed = true;
			switch (attributeNames.indexOf(reader.attributeLocalName()))
			{
				case 0:
					styleName = reader.attributeValue();
					break;
				default:
					processed = false;
					break;
			}

			if (!processed)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0:
						styleName = reader.attributeValue();
						break;
				}
			}
		}
		// Leaves the reader on the element for readContent's empty-element check.
		reader.moveToElement();
	}


	public StyleReferenceElement(XmlReader reader)
	{
		readFrom(reader);
	}


	public StyleReferenceElement()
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);
		
		// A null name produces a bare element with no attributes.
		if (styleName != null)
			resolver.setAttributeValue("text:style-name", styleName);
		
		resolver.endElement();
	}
}
