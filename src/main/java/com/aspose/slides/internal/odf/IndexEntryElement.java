/*
 * Models an index entry mark. readAttributes fills the displayed string, two keys, their phonetic
 * forms and a main-entry flag, and nested elements are skipped. writeXml emits text:string-value
 * on every call and each other attribute only when it is set. Table indexes 0 to 6 line up with
 * the case numbers in both attribute switches, so reordering the table changes which field each
 * attribute fills.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IndexEntryElement extends ElementBase
{
	private String stringValue;
	private String key1;
	private String key2;
	private String stringValuePhonetic;
	private String key1Phonetic;
	private String key2Phonetic;
	/**
	 * False by default from setDefaults, so an entry is marked main only when the attribute parses
	 * as true.
	 */
	private boolean mainEntry;


	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.localName();

		// Set after skip(), which leaves the reader on the following node. The next pass then
		// tests isEof instead of reading again.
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
		"text:string-value", 
		"text:key1",
		"text:key2",
		"text:string-value-phonetic",
		"text:key1-phonetic",
		"text:key2-phonetic",
		"text:main-entry"
	);


	private void readAttributes(XmlReader reader)
	{
		// Each attribute is matched by its local name, then by the name resolveName yields. xmlns
		// declarations are skipped and unknown attributes are ignored.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.attributePrefix()))
				continue;

			boolean processed = true;
			switch (attributeNames.indexOf(reader.attributeLocalName()))
			{
				case 0:
					stringValue = reader.attributeValue();
					break;
				case 1:
					key1 = reader.attributeValue();
					break;
				case 2:
					key2 = reader.attributeValue();
					break;
				case 3:
					stringValuePhonetic = reader.attributeValue();
					break;
				case 4:
					key1Phonetic = reader.attributeValue();
					break;
				case 5:
					key2Phonetic = reader.attributeValue();
					break;
				case 6:
					// Parsed to a plain boolean, so an absent attribute and an explicit false both
					// end up as false.
					mainEntry = XmlNumberConverter.parseBoolean(reader.attributeValue());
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
						stringValue = reader.attributeValue();
						break;
					case 1:
						key1 = reader.attributeValue();
						break;
					case 2:
						key2 = reader.attributeValue();
						break;
					case 3:
						stringValuePhonetic = reader.attributeValue();
						break;
					case 4:
						key1Phonetic = reader.attributeValue();
						break;
					case 5:
						key2Phonetic = reader.attributeValue();
						break;
					case 6:
						mainEntry = XmlNumberConverter.parseBoolean(reader.attributeValue());
						break;
				}
			}
		}
		// Returns the reader to the element so that readContent's empty-element check applies to
		// it.
		reader.moveToElement();
	}


	public IndexEntryElement(XmlReader reader)
	{
		readFrom(reader);
	}


	public IndexEntryElement()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		mainEntry = false;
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
		resolver.setAttributeValue("text:string-value", stringValue);

		// Optional attributes are left out while null, so an entry that holds only a string value
		// writes just text:string-value.
		if (key1 != null)
			resolver.setAttributeValue("text:key1", key1);

		if (key2 != null)
			resolver.setAttributeValue("text:key2", key2);

		if (stringValuePhonetic != null)
			resolver.setAttributeValue("text:string-value-phonetic", stringValuePhonetic);

		if (key1Phonetic != null)
			resolver.setAttributeValue("text:key1-phonetic", key1Phonetic);

		if (key2Phonetic != null)
			resolver.setAttributeValue("text:key2-phonetic", key2Phonetic);

		// A false flag is never written, since false is also the default.
		if (mainEntry)
			resolver.setAttributeValue("text:main-entry", mainEntry ? "true" : "false");

		resolver.endElement();
	}
}
