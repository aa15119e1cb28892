/*
 * Models one entry of a config map: an optional config:name plus an ordered mix of config-item,
 * config-item-set, config-item-map-named and config-item-map-indexed children. Each child is
 * wrapped in a NamedElement2 with its local tag name, so one list keeps document order across the
 * four kinds. writeXml uses that stored name to pick the cast and the tag for each child.
 * createItem, reached through the itemAdder delegate, builds an empty child of the requested kind,
 * appends it and returns it so that the caller can fill it in place.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConfigItemMapEntryElement extends ElementBase
{
	private String name;
	private List<NamedElement2> items;
	private NamedElement2.ItemFactory itemAdder;

	public ConfigItemMapEntryElement(XmlReader reader) {
		readFrom(reader);
	}

	public ConfigItemMapEntryElement() {
		initialize();
	}

	@Override
	protected void readContent(XmlReader reader) {
		int skiped = 0;
		// This local holds the tag name for the end check and shadows the name field, which
		// parseAttributes fills from config:name.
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
			// The prefix is stripped before the lookup. "config:config-item-set" becomes
			// "config-item-set", which is index 1. A name without a colon stays whole, because
			// indexOf gives -1 and adding 1 makes the substring start at 0.
			switch (ATTRIBUTES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
			{
			case INDEX_CONFIG_ITEM:
			{
				ConfigItemElement prop = new ConfigItemElement(reader);
				// The wrapper stores the local name, which writeXml later matches against
				// ATTRIBUTES to choose the cast.
				items.addItem(new NamedElement2("config-item", prop));
				break;
			}
			case INDEX_CONFIG_ITEM_SET:
			{
				ConfigItemSetElement prop2 = new ConfigItemSetElement(reader);
				items.addItem(new NamedElement2("config-item-set", prop2));
				break;
			}
			case INDEX_CONFIG_ITEM_MAP_NAMED:
			{
				ConfigItemMapNamedElement prop3 = new ConfigItemMapNamedElement(reader);
				items.addItem(new NamedElement2("config-item-map-named", prop3));
				break;
			}
			case INDEX_CONFIG_ITEM_MAP_INDEXED:
			{
				ConfigItemMapIndexedElement prop4 = new ConfigItemMapIndexedElement(reader);
				items.addItem(new NamedElement2("config-item-map-indexed", prop4));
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
		items = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() {
		itemAdder = new NamedElement2.ItemFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapEntryElementData.AddConfigItemsInternal(System.String)";
			}
			
			@Override
			public NamedElement2 invoke(String arg0) {
				return ConfigItemMapEntryElement.this.createItem(arg0);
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
		if (name != null)
		{
			writer.setAttributeValue("config:name", name);
		}
		
		Iterator ie = items.iterator();
		try
		{
			while (ie.hasNext())
			{
				NamedElement2 item = (NamedElement2) ie.next();
				// The stored names are the same local names held in ATTRIBUTES, so each of the
				// four kinds finds its case. Any other name matches no case, and that item is
				// written as nothing.
				switch (ATTRIBUTES.indexOf(item.getName()))
				{
				case INDEX_CONFIG_ITEM:
				{
					((ConfigItemElement) item.getElement()).writeXml("config", writer, item.getName());
					break;
				}
				case INDEX_CONFIG_ITEM_SET:
				{
					((ConfigItemSetElement) item.getElement()).writeXml("config", writer, item.getName());
					break;
				}
				case INDEX_CONFIG_ITEM_MAP_NAMED:
				{
					((ConfigItemMapNamedElement) item.getElement()).writeXml("config", writer, item.getName());
					break;
				}
				case INDEX_CONFIG_ITEM_MAP_INDEXED:
				{
					((ConfigItemMapIndexedElement) item.getElement()).writeXml("config", writer, item.getName());
					break;
				}
				}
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
			// Attributes are looked up by full name, so "config:name" gives index 4.
			switch (ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
			case INDEX_NAME:
			{
				name = reader.getValue();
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
	 * The key must be a local tag name: "config-item-map-named" gives 2. "config:name" (4) and any
	 * unknown name reach the default, which throws. The new item is added to items before it is
	 * returned.
	 */
	private NamedElement2 createItem(String key)
	{
		NamedElement2 item;
		switch (ATTRIBUTES.indexOf(key))
		{
		case INDEX_CONFIG_ITEM:
		{
			item = new NamedElement2("config-item", new ConfigItemElement());
			break;
		}
		case INDEX_CONFIG_ITEM_SET:
		{
			item = new NamedElement2("config-item-set", new ConfigItemSetElement());
			break;
		}
		case INDEX_CONFIG_ITEM_MAP_NAMED:
		{
			item = new NamedElement2("config-item-map-named", new ConfigItemMapNamedElement());
			break;
		}
		case INDEX_CONFIG_ITEM_MAP_INDEXED:
		{
			item = new NamedElement2("config-item-map-indexed", new ConfigItemMapIndexedElement());
			break;
		}
		default:
		{
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concatObjects("Wrong element: ", key));
		}
		}
		this.items.addItem(item);
		return item;
	}
	
	/**
	 * These must match positions in the NameIndex below. The four child tags take 0 to 3, and the
	 * attribute "config:name" takes 4.
	 */
	private static final int INDEX_NAME = 4;
	private static final int INDEX_CONFIG_ITEM_SET = 1;
	private static final int INDEX_CONFIG_ITEM_MAP_NAMED = 2;
	private static final int INDEX_CONFIG_ITEM_MAP_INDEXED = 3;
	private static final int INDEX_CONFIG_ITEM = 0;

	static
	{
		ATTRIBUTES = new NameIndex("config-item", "config-item-set", "config-item-map-named", "config-item-map-indexed", "config:name");
	}
	/**
	 * ItemAdder and ItemAppender are empty delegate bases; ConfigItemMapIndexedElement gives its
	 * entryAdder and entryAppender fields these types.
	 */
	public abstract static class ItemAdder extends Delegate
	{
	}
	public abstract static class ItemAppender extends Delegate
	{
	}
	
}
