/*
 * XML element for one spreadsheet number format, holding a numeric id and a format code. Its
 * nested factory makes parsed elements come back as this type.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

class NumberFormatElement extends MarkupElement
{
	public NumberFormatElement(String prefix, String localName, String namespaceUri, XmlDocument doc)
	{
		super(prefix, localName, namespaceUri, doc);
	}

	static ShapeFactory createFactory()
	{
		return new NumberFormatFactory();
	}

	/**
	 * The id is read as a long masked to 32 bits, so a stored -1 reads back as 4294967295, and 0
	 * is returned when it is absent; the setter keeps only the low 32 bits.
	 */
	final long getNumFmtId() { return getLongAttribute("numFmtId", "", 0) & 0xFFFFFFFFL; }
	final void setNumFmtId(long value) { setIntAttribute("numFmtId", "", (int)value); }

	final String getFormatCode() { return getAttributeValue("formatCode", ""); }
	final void setFormatCode(String value) { setStringAttribute("formatCode", value); }

	/**
	 * Every element this factory creates is a NumberFormatElement, whatever its local name.
	 */
	static class NumberFormatFactory implements ShapeFactory
	{
		@Override
		public final XmlElement createElement(String prefix, String localName, String namespaceUri, XmlDocument doc)
		{
			return new NumberFormatElement(prefix, localName, namespaceUri, doc);
		}
	}
}
