/*
 * Models an index entry template. text:outline-level and text:style-name come from attributes.
 * Child elements for chapter, page number, text, span and tab stop are parsed into typed objects
 * and kept in one ordered list of name-value entries. writeXml replays that list in order, casting
 * each value back to the type its name selects. The same name table drives reading, writing and
 * createEntry: indexes 0 to 4 are child names and 5 and 6 are attributes. The factory from
 * initDelegates calls createEntry to build an empty child of the named kind and append it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class IndexEntryTemplateElement extends ElementBase
{		
	private int outlineLevel;
	private String styleName;
	/**
	 * An ordered mix of child elements, created in setDefaults. Each entry's name fixes the
	 * concrete type of its value, and writeXml relies on that when it casts.
	 */
	private List<EffectEntry> entries;
	/**
	 * Built in initDelegates. Its create method forwards to createEntry, so the entries it makes
	 * land in this template's list.
	 */
	private com.aspose.slides.internal.odf.EffectEntry.EffectFactory entryDelegate;


	public abstract static class IndexEntryStart extends ConversionBase
	{
	}

	public abstract static class IndexEntryEnd extends ConversionBase
	{
	}

	
	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.localName();

		// Set after skip(), which has already moved past an unknown child, so the next pass tests
		// isEof instead of reading again.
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
				// Each recognised child is appended in document order, so writing reproduces the
				// sequence. For example, text, tab stop and page number are written back in that
				// order.
				case 0: // index-entry-chapter
					DisplayStyle ch = new DisplayStyle(reader);
					entries.addItem(new EffectEntry("index-entry-chapter", ch));
					break;

				case 1: // index-entry-page-number
					StyleNameRefAlt page = new StyleNameRefAlt(reader);
					entries.addItem(new EffectEntry("index-entry-page-number", page));
					break;

				case 2: // index-entry-text
					StyleNameRefSimple text = new StyleNameRefSimple(reader);
					entries.addItem(new EffectEntry("index-entry-text", text));
					break;

				case 3: // index-entry-span
					StyleNameWithContent span = new StyleNameWithContent(reader);
					entries.addItem(new EffectEntry("index-entry-span", span));
					break;

				case 4: // index-entry-tab-stop
					TabStop tab = new TabStop(reader);
					entries.addItem(new EffectEntry("index-entry-tab-stop", tab));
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
		"index-entry-chapter", 
		"index-entry-page-number",
		"index-entry-text", 
		"index-entry-span",
		"index-entry-tab-stop", 
		"text:outline-level",
		"text:style-name"
	);


	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.attributePrefix()))
				continue;

			boolean processed = true;
			switch (attributeNames.indexOf(reader.attributeLocalName()))
			{
				case 5: // text:outline-level
					// Converted to an integer code by OutlineLevelType and formatted back the same
					// way in writeXml.
					outlineLevel = OutlineLevelType.parseLevel(reader.attributeValue());
					break;
				case 6:
					styleName = reader.attributeValue();
					break;
				default:
					processed = false;
					break;
			}

			if (!processed)
			{
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 5: // text:outline-level
						outlineLevel = OutlineLevelType.parseLevel(reader.attributeValue());
						break;
					case 6:
						styleName = reader.attributeValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}


	public IndexEntryTemplateElement(XmlReader reader)
	{
		readFrom(reader);
	}


	public IndexEntryTemplateElement()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		outlineLevel = 0;
		// Each element gets its own list, and both readContent and createEntry append to it.
		entries = new List<EffectEntry>();
	}


	@Override
	protected void initDelegates()
	{
		entryDelegate = new com.aspose.slides.internal.odf.EffectEntry.EffectFactory()
		{			
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexEntryTemplateElementData.AddIndexEntriesInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{				
				return createEntry(name);			
			}
		};
	}


	@Override
	protected void createChildren()
	{
	}


	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);
		resolver.setAttributeValue("text:outline-level", OutlineLevelType.formatLevel(outlineLevel));

		resolver.setAttributeValue("text:style-name", styleName);

		// The iterator is disposed in finally only if it implements IDisposable, so it is still
		// released when a child write throws.
		Iterator iterator = entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry entry = (EffectEntry)iterator.next();
				// Entries whose names fall outside indexes 0 to 4 match no case and are not
				// written.
				switch (attributeNames.indexOf(entry.getName()))
				{
					case 0:
						((DisplayStyle)entry.getValue()).writeXml("text", resolver, entry.getName());
						break;
					case 1:
						((StyleNameRefAlt)entry.getValue()).writeXml("text", resolver, entry.getName());
						break;
					case 2:
						((StyleNameRefSimple)entry.getValue()).writeXml("text", resolver, entry.getName());
						break;
					case 3:
						((StyleNameWithContent)entry.getValue()).writeXml("text", resolver, entry.getName());
						break;
					case 4:
						((TabStop)entry.getValue()).writeXml("text", resolver, entry.getName());
						break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		resolver.endElement();
	}


	private EffectEntry createEntry(String localName)		 
	{
		EffectEntry res;
		// Only the five child names are accepted. An attribute name such as text:style-name (index
		// 6), or any unknown name, throws "Wrong element: " with the name appended.
		switch (attributeNames.indexOf(localName))
		{ 
			case 0:
				res = new EffectEntry("index-entry-chapter", new DisplayStyle());
				break;

			case 1:
				res = new EffectEntry("index-entry-page-number", new StyleNameRefAlt());
				break;

			case 2:
				res = new EffectEntry("index-entry-text", new StyleNameRefSimple());
				break;

			case 3:
				res = new EffectEntry("index-entry-span", new StyleNameWithContent());
				break;

			case 4:
				res = new EffectEntry("index-entry-tab-stop", new TabStop());
				break;

			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
		}

		// The new entry is appended before it is returned, so any changes the caller later makes
		// to its value are what writeXml emits.
		entries.addItem(res);
		return res;
	}
}
