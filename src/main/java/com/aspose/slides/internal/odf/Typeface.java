/*
 * Holds the four attributes of a typeface element: the name, a panose string, pitchFamily and
 * charset. Any child elements are skipped. readAttributes converts the two numeric attributes with
 * XmlNumberConverter.toByte. writeXml leaves out pitchFamily and charset when they equal the
 * defaults from setDefaults (0 and 1), so only non-default values appear in the output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Typeface extends BaseElement
{
	private String typefaceName;
	private String panose;
	private byte pitchFamily;
	private byte charset;

	/**
	 * The index lists attribute names only. Since no child element name is listed, the switch in
	 * readContent has no cases and every child is skipped.
	 */
	private static final NameIndex attributeNames = new NameIndex(
		"typeface", "panose", "pitchFamily", "charset");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// Node type 1 is an element start, 15 an element end; after skip() the reader already stands on the next node.
		boolean ignoringTree = false;
		while ((ignoringTree && !reader.isEOF() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), elemName)))
		{
			ignoringTree = false;
			if (reader.getNodeType() == 1)
			{
				switch(attributeNames.indexOf(reader.getName()))
				{
				}
				reader.skip();
				ignoringTree = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		 while (reader.moveToNextAttribute())
		 {
			 if ("xmlns".equals(reader.getPrefix()))
				 continue;
			 boolean recognized = true;
			 // The local name is tried first. If no entry matches, the name from resolveName is
			 // tried, and attributes matching neither are ignored.
			 switch (attributeNames.indexOf(reader.getLocalName()))
			 {
				 case 0: 
				 {
					 typefaceName = reader.getValue();
					 continue;
				 }
				 case 1: 
				 {
					 panose = reader.getValue();
					 continue;
				 }
				 case 2: 
				 {
					 // The text value is converted to a byte by XmlNumberConverter.
					 pitchFamily = XmlNumberConverter.toByte(reader.getValue());
					 continue;
				 }
				 case 3: 
				 {
					 charset = XmlNumberConverter.toByte(reader.getValue());
					 continue;
				 }
				 default: 
					 recognized = false;
					 break;
			 }
			 if (!recognized)
			 {
				 switch (attributeNames.indexOf(resolveName(reader)))
				 {
					 case 0: 
					 {
						 typefaceName = reader.getValue();
						 continue;
					 }
					 case 1: 
					 {
						 panose = reader.getValue();
						 continue;
					 }
					 case 2: 
					 {
						 pitchFamily = XmlNumberConverter.toByte(reader.getValue());
						 continue;
					 }
					 case 3: 
					 {
						 charset = XmlNumberConverter.toByte(reader.getValue());
						 continue;
					 }
				 }
			 }
		 }
		 reader.moveToElement();
	}

	public Typeface(XmlReader reader)
	{
		readFrom(reader);
	}

	public Typeface()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These values must stay equal to the ones writeXml compares against, or defaults would
		// start being written out.
		pitchFamily = 0;
		charset = 1;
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
	public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String name)
	{
		resolver.addRelationship(prefix, name, null);
		// typeface is written unconditionally, unlike the three attributes that follow it.
		resolver.setAttributeValue("typeface", typefaceName);

		if (panose != null)
			resolver.setAttributeValue("panose", panose);

		// For example, pitchFamily 0 and charset 1 produce no attributes for either. Charset 0
		// produces charset="0".
		if (pitchFamily != 0)
			resolver.setAttributeValue("pitchFamily", XmlNumberConverter.toString(pitchFamily));

		if (charset != 1)
			resolver.setAttributeValue("charset", XmlNumberConverter.toString(charset));

		resolver.endElement();
	}

	public final String getTypefaceName() { return typefaceName; }
	public final void setTypefaceName(String value) { typefaceName = value; }

	public final String getPanose() { return panose; }
	public final void setPanose(String value) { panose = value; }

	public final byte getPitchFamily() { return pitchFamily; }
	public final void setPitchFamily(byte value) { pitchFamily = value; }

	public final byte getCharset() { return charset; }
	public final void setCharset(byte value) { charset = value; }

	/**
	 * Declares no members beyond what ConversionBase provides.
	 */
	public static abstract class TypefaceSetter extends ConversionBase
	{
		
	}

	/**
	 * Abstract callback that supplies a Typeface to its caller.
	 */
	public static abstract class TypefaceGetter extends ConversionBase
	{
		public abstract Typeface get();
	}
}
