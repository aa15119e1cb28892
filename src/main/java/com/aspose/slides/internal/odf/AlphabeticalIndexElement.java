/*
 * Reads and writes an alphabetical index element. readAttributes captures the style name, the
 * index name, the protection flag and the protection key. readContent then builds the source and
 * body children from the nested elements, and writeXml emits the attributes followed by both
 * children. One name table serves both jobs: indexes 0 and 1 name child elements and 2 to 5 name
 * attributes, so the case numbers in every switch depend on that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AlphabeticalIndexElement extends ElementBase
{
	private String styleName;
	private String indexName;
	/**
	 * Holds three states. The value -1 from setDefaults means the attribute was absent, and
	 * writeXml writes 1 as true and any other value as false.
	 */
	private byte protectedFlag;
	private String protectionKey;
	private AlphabeticalIndexSource sourceElement;
	private IndexBody bodyElement;


	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.localName();

		// Set after skip(), which has already moved past the unknown element, so the next pass
		// tests isEof instead of calling read() again.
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
					case 0: // alphabetical-index-source
						// A repeated child replaces the earlier one, so only the last source or
						// body element read is kept.
						sourceElement = new AlphabeticalIndexSource(reader);
						break;
					case 1: // index-body
						bodyElement = new IndexBody(reader);
						break;
					default:
						reader.skip();
						needRead = true;
						break;
				}
			}			
		}
	}


	private static final NameIndex attributeNames = new NameIndex(
		"alphabetical-index-source", 
		"index-body",
		"text:style-name", 
		"text:name",
		"text:protected", 
		"text:protection-key"
	);


	private void readAttributes(XmlReader reader)
	{
		// Each attribute is matched first by its local name, then by the name resolveName gives
		// for it. Namespace declarations are ignored.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.attributePrefix()))
				continue;

			boolean processed = true;
			switch (attributeNames.indexOf(reader.attributeLocalName()))
			{
				case 2: // text:style-name
					styleName = reader.attributeValue();
					break;
				case 3: // text:name
					indexName = reader.attributeValue();
					break;
				case 4: // text:protected
					protectedFlag = parseBoolean(reader.attributeValue());
					break;
				case 5: // text:protection-key
					protectionKey = reader.attributeValue();
					break;
				default:
					processed = false;
					break;
			}

			if (!processed)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 2: // text:style-name
						styleName = reader.attributeValue();
						break;
					case 3: // text:name
						indexName = reader.attributeValue();
						break;
					case 4: // text:protected
						protectedFlag = parseBoolean(reader.attributeValue());
						break;
					case 5: // text:protection-key
						protectionKey = reader.attributeValue();
						break;
				}
			}
		}
		// Returns the reader to the element so that the isEmptyElement check in readContent
		// applies to it.
		reader.moveToElement();
	}


	public AlphabeticalIndexElement(XmlReader reader)
	{
		readFrom(reader);
	}


	public AlphabeticalIndexElement()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		protectedFlag = -1;
	}


	@Override
	protected void initDelegates()
	{
	}


	@Override
	protected void createChildren()
	{
		sourceElement = new AlphabeticalIndexSource();
		bodyElement = new IndexBody();
	}


	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);
		if (styleName != null)
			resolver.setAttributeValue("text:style-name", styleName);

		// Written on every call, unlike the other attributes, which are skipped while they are
		// null or -1.
		resolver.setAttributeValue("text:name", indexName);

		if (protectedFlag != -1)
			resolver.setAttributeValue("text:protected", protectedFlag == 1 ? "true" : "false");

		if (protectionKey != null)
			resolver.setAttributeValue("text:protection-key", protectionKey);

		sourceElement.writeXml("text", resolver, "alphabetical-index-source");
		bodyElement.writeXml("text", resolver, "index-body");

		resolver.endElement();
	}
}
