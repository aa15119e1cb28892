/*
 * Defines an XML element type whose getNameAttribute reads its "name" attribute, plus a factory
 * that creates such elements.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

class NameElement extends MarkupElement
{
	public NameElement(String namespaceURI, String localName, String qualifiedName, XmlDocument ownerDocument)
	{
		super(namespaceURI, localName, qualifiedName, ownerDocument);
	}

	/**
	 * Each call returns a new factory.
	 */
	static ShapeFactory createFactory()
	{
		return new NameElementFactory();
	}

	final String getNameAttribute()
	{
		return getValue("name", "");
	}

	static class NameElementFactory implements ShapeFactory
	{
		@Override
		public final XmlElement create(String namespaceURI, String localName, String qualifiedName, XmlDocument ownerDocument)
		{
			return new NameElement(namespaceURI, localName, qualifiedName, ownerDocument);
		}
	}
}
