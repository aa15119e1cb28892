/*
 * Holds a list of config-item-set children. readContent parses each matching child into a
 * ConfigItemSetElement appended in document order and skips every other child. writeXml writes
 * them back as config:config-item-set inside a start tag built from the given prefix and name. The
 * factory made in initDelegates and returned by getConfigItemSetFactory lets callers create empty
 * sets that join the same list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SettingsElementData extends ElementBase
{
	/**
	 * Nested abstract pair declaring create and apply on this type; the fields below use
	 * ConfigItemSetElement's types of the same names instead.
	 */
	public abstract static class ConfigItemSetFactory extends ConversionBase
	{
		public abstract SettingsElementData create();
	}

	public abstract static class ConfigItemSetAppender extends ConversionBase
	{
		public abstract void apply(SettingsElementData data);
	}



	/**
	 * Created by setDefaults; reading and addConfigItemSet both append here, so setDefaults must
	 * run first.
	 */
	private List<ConfigItemSetElement> configItemSets;
	private ConfigItemSetElement.ConfigItemSetFactory configItemSetFactory;
	private ConfigItemSetElement.ConfigItemSetAppender configItemSetAppender;

	/**
	 * Only config-item-set is recognised, matched by local name.
	 */
	private static final NameIndex childNames = new NameIndex("config-item-set");
	
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// Set after a skip, which already leaves the reader on the next node
		boolean elementProcessed = false;

		// Reads the next node unless a skip already advanced the reader; stops at input end or at
		// this element's matching end tag.
		while ((elementProcessed && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
		{
			
			elementProcessed = false;

			int nodeType = xmlReader.getNodeType();
			int index;
			if (nodeType == 1)
			{
				index = childNames.indexOf(xmlReader.getLocalName());
				
				switch (index)
				{
					case 0:
					{
						ConfigItemSetElement binding0 = new ConfigItemSetElement(xmlReader);
						configItemSets.addItem(binding0);
					}
						break;
					default:
						// Unrecognised children are dropped; skip leaves the reader on the
						// following node.
						xmlReader.skip();
						elementProcessed = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
	}
	
	public SettingsElementData(XmlReader r)
	{
		readFrom(r);
	}
	
	public SettingsElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		configItemSets = new List<ConfigItemSetElement>();
	}
	
	@Override
	protected void initDelegates()
	{
		// create goes through addConfigItemSet, so each new set joins configItemSets and is
		// written by writeXml.
		configItemSetFactory = new ConfigItemSetElement.ConfigItemSetFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SettingsElementData.AddConfigItemSetInternal()";
			}

			@Override
			public ConfigItemSetElement create()
			{
				return addConfigItemSet();
			}
		};
		// The appender supplies only an identifier string.
		configItemSetAppender = new ConfigItemSetElement.ConfigItemSetAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SettingsElementData.AppendConfigItemSetInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemSetElementData)";
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String ns, RelationshipUriResolver output, String localName)
	{
		output.writeStartElement(ns, localName, null);
		
		// Sets are written in list order with the config prefix, whatever prefix the input used.
		Iterator iterator = configItemSets.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ConfigItemSetElement) iterator.next()).writeXml("config", output, "config-item-set");
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		
		output.writeEndElement();
	}
	public final ConfigItemSetElement.ConfigItemSetFactory getConfigItemSetFactory()
	{
		return configItemSetFactory;
	}
	/**
	 * Adds a new empty set and returns it, so the caller fills it in through the returned
	 * reference.
	 */
	private ConfigItemSetElement addConfigItemSet()
	{
		ConfigItemSetElement item = new ConfigItemSetElement();
		configItemSets.addItem(item);
		return item;
	}
}
