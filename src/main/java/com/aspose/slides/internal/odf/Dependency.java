/*
 * Holds the id attribute of a single dependency element, read from the tag and written back as
 * table:id. Nested child elements carry no data here and are skipped while reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

public class Dependency extends ElementBase
{
	/**
	 * Stays null until an id attribute is read, because setDefaults leaves it unset.
	 */
	private String id;
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// read tag's attributes
		String startName = xmlReader.getName();
		parseAttributes(xmlReader);
		
		// return if tag is empty
		if (xmlReader.isEmptyElement())
			return;
		
		// read child content
		boolean wasNext = false;
		while ((wasNext || (xmlReader.moveToNext())) && (xmlReader.getNodeType() != 15 || !StringExtensions.equals(xmlReader.getName(), startName)))
		{
			wasNext = false;
			// The lookup holds only an attribute name and the switch has only a default branch, so
			// every child element is skipped.
			if (xmlReader.getNodeType() == 1)
			{
				// check the name of the tag
				switch (attributeLookup.indexOf(xmlReader.getName()))
				{
					default:
						// unknown element: skip it
						xmlReader.skipElement();
						wasNext = true;
						break;
				}
			}
		}
	}
	
	/**
	 * Walks every attribute and skips xmlns declarations. It then returns the reader to the
	 * element with moveToElement, so readContent can test isEmptyElement and read children from
	 * the right place.
	 */
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// xmlns attributes
			if ("xmlns".equals(xmlReader.getAttributePrefix()))
			{
				continue;
			}
			
			// The local name is tried first. When it is not found in the index, the name produced
			// by resolveName is tried against the same index instead.
			boolean found = true;
			// check name of the attribute
			switch (attributeLookup.indexOf(xmlReader.getAttributeLocalName()))
			{
				case 0:
					id = xmlReader.getAttributeValue();
					break;

				default:
					found = false;
					break;
			}

			if (!found)
			{
				// check name of the attribute
				switch (attributeLookup.indexOf(resolveName(xmlReader)))
				{
					case 0:
						id = xmlReader.getAttributeValue();
						break;

					default:
						break;
				}
			}
		}
		
		xmlReader.moveToElement();
	}

	public Dependency(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public Dependency()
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
	public void writeXml(String sTagPrefix, RelationshipUriResolver xmlWriter, String sTagName)
	{
		// create the tag
		xmlWriter.addRelationship(sTagPrefix, sTagName, null);

		// write attributes
		xmlWriter.setAttributeValue("table:id", id);
		// end tag
		xmlWriter.endElement();
	}

	private static final NameIndex attributeLookup;
	static
	{
		attributeLookup = new NameIndex("table:id");
	}
	
	public static abstract class IdAppendDelegate extends ConversionBase
	{
	}
	
	public static abstract class IdAddDelegate extends ConversionBase
	{
	}
}
