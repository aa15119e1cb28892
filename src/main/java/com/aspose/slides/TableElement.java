/*
 * Wraps a spreadsheet "table" XML element and exposes its ref, id, displayName and name
 * attributes, all in no namespace. The nested Factory produces these wrappers so a document schema
 * can map table elements to this type.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

class TableElement extends MarkupElement
{
	public TableElement(String prefix, String localName, String namespaceURI, XmlDocument doc)
	{
		super(prefix, localName, namespaceURI, doc);
	}

	static ShapeFactory createFactory()
	{
		return new TableElement.Factory();
	}

	final String getRef()
	{
		return getAttributeValue("ref", "");
	}
	final void setRef(String value)
	{
		setAttributeValue("ref", "", value);
	}

	final void setId(long value)
	{
		// The id is narrowed to int, so only ids within the int range are stored unchanged.
		setIntAttribute("id", "", (int)value);
	}

	final void setDisplayName(String value)
	{
		setAttributeValue("displayName", "", value);
	}

	final void setName(String value)
	{
		setAttributeValue("name", "", value);
	}

	static class Factory implements ShapeFactory
	{
		@Override
		public final XmlElement createElement(String prefix, String localname, String namespaceURI, XmlDocument doc)
		{
			return new TableElement(prefix, localname, namespaceURI, doc);
		}
	}
}
