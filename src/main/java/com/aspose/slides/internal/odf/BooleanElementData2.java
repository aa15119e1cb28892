/*
 * Holds one byte taken from the element's val attribute and writes it back as that attribute. The
 * reader constructor hands off to the inherited readFrom. readValueAttribute scans the attributes
 * before readContent walks the body, and writeXml opens the element, sets val, then closes it. No
 * child elements are kept: every child met while reading is skipped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <summary>
 Element whose value is stored in the "val" attribute.
 </summary>
*/
public class BooleanElementData2 extends BaseElement
{
	/**
	 * Byte from the val attribute; it stays at the Java default of 0 unless the attribute is read
	 * or setValue is called.
	 */
	private byte value;
	private static final NameIndex attributeNames = new NameIndex("val");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readValueAttribute(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		boolean readMode = false;
		// Node type 15 is an end element, 1 is an element
		while ((readMode && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), elementName)))
		{

			readMode = false;
			if (xmlReader.getNodeType() != 1)
			{
				continue;
			}

			// attributeNames holds only val, so no child name gets a case and every child falls to
			// default, which skips its whole subtree and sets readMode so the next loop test looks
			// at the node skip() landed on instead of reading past it.
			switch (attributeNames.indexOf(xmlReader.getLocalName()))
			{

				default:
					xmlReader.skip();
					readMode = true;
					break;
			}
		}
	}

	private void readValueAttribute(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}
			// Set to false only when the qualified name is not val, which sends the attribute on
			// to the second lookup below.
			boolean readMode = true;

			// Matches the qualified name first; when that misses, the second switch retries with
			// the key from getAttributeKey, so val is picked up by either form.
			switch (attributeNames.indexOf(xmlReader.getName()))
			{

				case 0:
					value = XmlNumberConverter.toByte(xmlReader.getValue());
					break;

				default:
					readMode = false;
					break;
			}
			
			if (readMode)
			{
				continue;
			}

			switch (attributeNames.indexOf(getAttributeKey(xmlReader)))
			{

				case 0:
					value = XmlNumberConverter.toByte(xmlReader.getValue());
					break;
			}
		}

		// Moves the reader from the last attribute back to the element, which readContent needs
		// before it tests isEmptyElement and reads the body.
		xmlReader.moveToElement();
	}

	public BooleanElementData2(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public BooleanElementData2()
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
	public void writeXml(String id, RelationshipUriResolver relationshipUriResolver, String usePrefix)
	{
		relationshipUriResolver.addRelationship(id, usePrefix, null);
		// The element must already be open from addRelationship; the byte is written as text by
		// XmlNumberConverter, and the element is closed right after.
		relationshipUriResolver.setAttributeValue("val", XmlNumberConverter.toString(value));

		relationshipUriResolver.endElement();
	}

	/**
	 <summary>
	 Value of the argument
	 </summary>
	*/
	public final byte getValue()
	{
		return value;
	}
	public final void setValue(byte value)
	{
		this.value = value;
	}

  /** 
   <summary>
   Delegate type for this element.
   </summary>
 */
	public static abstract class BooleanElementBase extends ConversionBase
	{
	}

  /** 
   <summary>
   Delegate returning an element of this type.
   </summary>
 */
	public static abstract class BooleanElementProvider extends ConversionBase
	{
		public abstract BooleanElementData2 getElement();
	}
}
