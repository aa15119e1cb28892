/*
 * Reads and writes an index entry template: an element with an outline level and a style name,
 * plus an ordered list of child entries of five kinds (chapter, page number, text, span, tab
 * stop). readContent maps each recognized child name to its element type, builds it from the
 * reader and appends it to entries with its name, so document order is kept. writeXml replays that
 * list, casting each element back by name, while createEntry, reached through entryFactory,
 * appends an empty entry of a named kind. One NameIndex serves both child names (0 to 4) and
 * attribute names (5 and 6).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class IndexEntryTemplate2 extends ElementBase
{
	private long outlineLevel;
	private String styleName;
    /**
     * Children in the order read or added; each name decides which concrete type its element is.
     */
    private List<NamedElement2> entries;
    /**
     * Built in initDelegates; its create method forwards to createEntry.
     */
    private NamedElement2.Factory entryFactory;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.getName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		// Set only after skipNode, which leaves the reader on the node after the skipped one;
		// recognized children keep it false, so readNext is called next.
		boolean _canRead = false;
		while ((_canRead && !reader.isEndOfContent() || reader.readNext()) && !(reader.getNodeType() == /*XmlNodeType.EndElement*/
        15 && StringUtil.equals(reader.getName(), parentName)))
		{
            _canRead = false;
			if (reader.getNodeType() == /*XmlNodeType.Element*/
			1)
			{
				// Attribute names at indices 5 and 6 fall to default here, so an element carrying
				// such a name is skipped like any unknown child.
				switch (ENTRY_NAMES.indexOf(reader.getName()))
				{
					
					case 0: 
					{
						DisplayStyle displayStyle = new DisplayStyle(reader);
						entries.addItem(new NamedElement2("index-entry-chapter", displayStyle));
						break;
					}
					
					case 1: 
					{
						StyleNameRefAlt styleNameRefAlt = new StyleNameRefAlt(reader);
						entries.addItem(new NamedElement2("index-entry-page-number", styleNameRefAlt));
						break;
					}
					
					case 2: 
					{
						StyleNameRefSimple styleNameRefSimple = new StyleNameRefSimple(reader);
						entries.addItem(new NamedElement2("index-entry-text", styleNameRefSimple));
						break;
					}
					
					case 3: 
					{
						StyleNameWithContent styleNameWithContent = new StyleNameWithContent(reader);
						entries.addItem(new NamedElement2("index-entry-span", styleNameWithContent));
						break;
					}
					
					case 4: 
					{
						TabStop tabStop = new TabStop(reader);
						entries.addItem(new NamedElement2("index-entry-tab-stop", tabStop));
						break;
					}
					
					default: 
						reader.skipNode();
						_canRead = true;
						break;
				
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			
			boolean recognized = true;
			
			// Only indices 5 and 6 are attributes; an attribute whose name matches a child name at
			// 0 to 4 drops to the resolveName lookup and is then ignored.
			switch (ENTRY_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				
				case 5: 
					outlineLevel = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
					break;
				
				case 6: 
					styleName = reader.getValue();
					break;
				
				default: 
					recognized = false;
					break;
				
			}
			
			if (!recognized)
			{
				switch (ENTRY_NAMES.indexOf(resolveName(reader)))
				{
					
					case 5: 
						outlineLevel = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
						break;
					
					case 6: 
						styleName = reader.getValue();
						break;
					
				}
			}
		}
		
		reader.moveToElement();
    }
    
    public IndexEntryTemplate2(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public IndexEntryTemplate2()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// Only the entry list is set; outlineLevel is left at Java's default of 0 and styleName at
		// null unless attributes supply them.
		entries = new List<NamedElement2>();
	}
	
	@Override
	protected void initDelegates()
	{
        entryFactory = new NamedElement2.Factory() {
            @Override
            public String getDelegateId() {
                // A fixed identifier string for this delegate.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_UserIndexEntryTemplateElementData.AddIndexEntriesInternal(System.String)";
            }
            
            @Override
            public NamedElement2 create(String key) {
                return createEntry(key);
            }
        };
	}
	
	@Override
	protected void createChildren()
	{
		
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(prefix, name, null);

		// Both attributes are passed unconditionally; with no attribute read, outline level 0 is
		// written.
		uriResolver.setAttributeValue("text:outline-level", XmlNumberConverter.toString(this.outlineLevel));
		uriResolver.setAttributeValue("text:style-name", this.styleName);

        Iterator iterator = this.entries.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 entry = (NamedElement2) iterator.next();
                // The cast must match the type readContent or createEntry stored for the name; a
                // name outside indices 0 to 4 matches no case, and that entry is not written.
                switch (ENTRY_NAMES.indexOf(entry.getName())) {
                    case 0:
                        ((DisplayStyle) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                        break;
                    case 1:
                        ((StyleNameRefAlt) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                        break;
                    case 2:
                        ((StyleNameRefSimple) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                        break;
                    case 3:
                        ((StyleNameWithContent) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                        break;
                    case 4:
                        ((TabStop) entry.getElement()).writeXml("text", uriResolver, entry.getName());
                        break;
                }
            }
        } finally {
            // the iterator is released if it holds resources
            if (TypeChecks.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

		uriResolver.endElement();
	}
	
	/**
	 * Creates an entry of the kind named by key with default content, appends it to entries and
	 * returns it; for example, key index-entry-text yields a StyleNameRefSimple. Any key outside
	 * indices 0 to 4, including the attribute names, throws an Exception with the message Wrong
	 * element: followed by the key.
	 */
	private NamedElement2 createEntry(String key)
	{
		NamedElement2 entry;
		switch (ENTRY_NAMES.indexOf(key))
		{
			
			case 0: 
				entry = new NamedElement2("index-entry-chapter", new DisplayStyle());
				break;
			
			case 1: 
				entry = new NamedElement2("index-entry-page-number", new StyleNameRefAlt());
				break;
			
			case 2: 
				entry = new NamedElement2("index-entry-text", new StyleNameRefSimple());
				break;
			
			case 3: 
				entry = new NamedElement2("index-entry-span", new StyleNameWithContent());
				break;
			
			case 4: 
				entry = new NamedElement2("index-entry-tab-stop", new TabStop());
				break;
			
			default: 
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatStrings("Wrong element: ", key));
			
		}
		
		entries.addItem(entry);
		return entry;
	}
	
	private static final NameIndex ENTRY_NAMES = new NameIndex("index-entry-chapter"  // 0
	, "index-entry-page-number"  // 1
	, "index-entry-text" // 2
	, "index-entry-span" // 3
	, "index-entry-tab-stop" // 4
	, "text:outline-level"  // 5
	, "text:style-name" // 6
	);
	
	/**
	 * Empty abstract holders deriving from ConversionBase; they declare no members.
	 */
	public abstract static class ElementResolver extends ConversionBase
 
	{
	}
	
	public abstract static class ElementFactory extends ConversionBase
 
	{
	}
}
