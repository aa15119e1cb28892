/*
 * Models an indexed config map: a config:name and an ordered list of ConfigItemMapEntryElement
 * entries. readContent strips the prefix from each child tag and builds an entry for each
 * config-item-map-entry it finds, skipping any other element. writeXml writes the name and then
 * every entry in list order under the config prefix with the fixed tag config-item-map-entry. The
 * two delegate fields only supply identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConfigItemMapIndexedElement extends ElementBase
{
	private String name;
	private List<ConfigItemMapEntryElement> entries;
	private ConfigItemMapEntryElement.ItemAdder entryAdder;
	private ConfigItemMapEntryElement.ItemAppender entryAppender;
	
	public ConfigItemMapIndexedElement(XmlReader reader) {
		readFrom(reader);
	}
	
	public ConfigItemMapIndexedElement() {
		initialize();
	}

	@Override
	protected void readContent(XmlReader reader) {
		int skiped = 0;
		// This local is the tag name used to find the closing tag, and it shadows the name field.
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// after a skip the reader already stands on the next node
		while ((skiped != 0 && !reader.isAtEnd()) || reader.read())
		{
			skiped = 0;
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName() , name))
				break;
			if (reader.getNodeType() != 1)
				continue;
			// The prefix is stripped, so "config:config-item-map-entry" becomes
			// "config-item-map-entry", which is index 0. Any other child, including one whose
			// local name is "name", is skipped.
			switch (ATTRIBUTES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
			{
			case INDEX_ENTRY:
			{
				// Each entry reads its own subtree, including its nested items, from the shared
				// reader before this loop continues.
				ConfigItemMapEntryElement entry = new ConfigItemMapEntryElement(reader);
				entries.addItem(entry);
				break;
			}
			default:
			{
				reader.skip();
				skiped = 1;
			}
			}
		}
	}

	@Override
	protected void setDefaults() {
		entries = new List<ConfigItemMapEntryElement>();
	}

	@Override
	protected void initDelegates() {
		entryAdder = new ConfigItemMapEntryElement.ItemAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapIndexedElementData.AddConfigItemMapEntryInternal()";
			}
		};
		entryAppender = new ConfigItemMapEntryElement.ItemAppender() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapIndexedElementData.AppendConfigItemMapEntryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapEntryElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer,
			String tagName) {
		writer.addRelationship(prefix, tagName, null);
		// The name attribute is written on every call, with no null check, unlike the optional
		// attributes in the entry class.
		writer.setAttributeValue("config:name", name);
		Iterator ie = entries.iterator();
		try
		{
			while (ie.hasNext())
			{
				((ConfigItemMapEntryElement) ie.next()).writeXml("config", writer, "config-item-map-entry");
			}
		}
		finally
		{
			if (TypeChecks.isInstance(ie, IDisposable.class))
			{
				((IDisposable) ie).dispose();
			}
		}
		writer.endElement();
	}

	private static final NameIndex ATTRIBUTES;
	
	private void parseAttributes(XmlReader reader) {
		while(reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;
			boolean attributeParsed = true;
			// Attribute lookup uses the full name, so only "config:name" (index 1) sets the name
			// on the first pass.
			switch (ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
			case INDEX_NAME:
			{
				this.name = reader.getValue();
				break;
			}
			default:
			{
				attributeParsed = false;
				break;
			}
			}
			// retry with the resolved attribute name
			if (!attributeParsed)
			{
				switch (ATTRIBUTES.indexOf(resolveName(reader)))
				{
				case INDEX_NAME:
				{
					name = reader.getValue();
					break;
				}
				default:
				{
					break;
				}
				}
			}
		}
		reader.moveToElement();
	}
	
	/**
	 * These indices follow the NameIndex order below, and the child tag and the attribute name
	 * share that one table.
	 */
	private static final int INDEX_ENTRY = 0;
	private static final int INDEX_NAME = 1;

	static
	{
		ATTRIBUTES = new NameIndex("config-item-map-entry", "config:name");
	}
	
}
