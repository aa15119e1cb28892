/*
 * Reads and writes an ODF illustration-index entry template. readAttributes keeps text:style-name,
 * and readContent turns each page-number, text, span or tab-stop child into a typed entry in one
 * ordered list. writeXml writes the style name and then each entry in that order. setDefaults
 * creates the list, and readContent and createEntry (which entryFactory calls) append to it. The
 * read, create and write paths all switch on NAMES index positions, so reordering that table
 * changes which type each path builds or casts.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class IllustrationIndexEntryTemplateElement extends ElementBase
{
	private String styleName;
	/**
	 * Children in document order; for example, a text child followed by a tab-stop child gives
	 * index-entry-text then index-entry-tab-stop, written back in that order.
	 */
	private List<EffectEntry> entries;
	private EffectEntry.Factory entryFactory;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipped = false;
		while ((skipped && !reader.isEOF()) || (reader.read()))
		{
			if ((reader.getNodeType() == 15) && StringExtensions.equals(reader.getLocalName(), elementName))
				break;

			skipped = false;

			// Body text is not kept; only type 1 nodes are examined.
			if (reader.getNodeType() == 1)
			{
				String nodeName = reader.getLocalName();
				// Each known local name maps to its own type, built from the reader; unknown
				// children are skipped whole.
				switch(NAMES.indexOf(nodeName))
				{
					case 0:
						StyleNameRefAlt tabNumber = new StyleNameRefAlt(reader);
                        entries.addItem(new EffectEntry("index-entry-page-number", tabNumber));
						break;
					case 1:
						StyleNameRefSimple tabText = new StyleNameRefSimple(reader);
                        entries.addItem(new EffectEntry("index-entry-text", tabText));
						break;
					case 2:
						StyleNameWithContent tabSpan = new StyleNameWithContent(reader);
                        entries.addItem(new EffectEntry("index-entry-span", tabSpan));
						break;
					case 3:
						TabStop tabStop = new TabStop(reader);
                        entries.addItem(new EffectEntry("index-entry-tab-stop", tabStop));
						break;
					default:
						reader.skip();
						skipped = true;
						break;
				}
			}
		}
	}

	/**
	 * Stores only text:style-name, matched first by qualified name and then by the name
	 * resolveName gives; names at indexes 0 to 3 are child names, so attributes with those names
	 * are ignored.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			String localName = reader.getName();
			boolean marked;

			switch(NAMES.indexOf(localName))
			{
				case 4:
					styleName = reader.getValue();
					marked = true;
					break;
				default:
					marked = false;
					break;
			}

			if (marked)
				continue;

			String ns = resolveName(reader);
			switch(NAMES.indexOf(ns))
			{
				case 4:
					styleName = reader.getValue();
					break;
			}
		}

		// Returns the reader to the element node before the body is read.
		reader.moveToElement();
	}

	public IllustrationIndexEntryTemplateElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public IllustrationIndexEntryTemplateElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
        entries = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
        entryFactory = new EffectEntry.Factory() {
            @Override
            public EffectEntry invoke(String localName) {
				return createEntry(localName);
			}

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextIllustrationIndexEntryContentElementData.AddIndexEntriesInternal(System.String)";
			}
        };
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String tag, RelationshipUriResolver targetWriter, String namespaceString)
	{
		targetWriter.addRelationship(tag, namespaceString, null);
		// The style name is written without a null check, ahead of every entry.
		targetWriter.writeAttribute("text:style-name", this.styleName);

		Iterator iterator = entries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry ee = (EffectEntry)iterator.next();
				String elementName = ee.getName();
				// The index of the entry's name selects the cast, so each value must be the type
				// its name implies; all four kinds are written with the text prefix under their
				// own name.
				switch(NAMES.indexOf(elementName))
				{
					case 0:
						StyleNameRefAlt tabNumber = (StyleNameRefAlt)ee.getValue();
						tabNumber.writeXml("text", targetWriter, ee.getName());
						break;
					case 1:
						StyleNameRefSimple tabText = (StyleNameRefSimple)ee.getValue();
						tabText.writeXml("text", targetWriter, ee.getName());
						break;
					case 2:
						StyleNameWithContent tabSpan = (StyleNameWithContent)ee.getValue();
						tabSpan.writeXml("text", targetWriter, ee.getName());
						break;
					case 3:
						TabStop tabStop = (TabStop)ee.getValue();
						tabStop.writeXml("text", targetWriter, ee.getName());
						break;
				}
			}
		}
		finally
		{
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		targetWriter.writeEndElement();
	}

	/**
	 * Builds a default-constructed value for a child name, appends the entry to entries and
	 * returns it for the caller to fill; names outside indexes 0 to 3, text:style-name included,
	 * throw.
	 */
	private EffectEntry createEntry(String name)
	{
		EffectEntry entry;

		switch(NAMES.indexOf(name))
		{
			case 0:
				entry = new EffectEntry("index-entry-page-number", new StyleNameRefAlt());
				break;
			case 1:
				entry = new EffectEntry("index-entry-text", new StyleNameRefSimple());
				break;
			case 2:
				entry = new EffectEntry("index-entry-span", new StyleNameWithContent());
				break;
			case 3:
				entry = new EffectEntry("index-entry-tab-stop", new TabStop());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}

        entries.addItem(entry);
		return entry;
	}

	public abstract static class Setter extends Delegate
	{
	}

	public abstract static class Factory extends Delegate
	{
	}

	// element and attribute names, looked up by index
	private static final com.aspose.slides.internal.util.NameIndex NAMES;
	static
    {
    	NAMES = new com.aspose.slides.internal.util.NameIndex(
    		"index-entry-page-number",
    		"index-entry-text",
    		"index-entry-span",
    		"index-entry-tab-stop",
    		"text:style-name"
    	);
    }
}
