/*
 * Reads and writes an svg:font-face-src element as an ordered list of sources, each a
 * font-face-uri or font-face-name child. readContent parses each recognised child with that
 * child's own class and wraps it in a NamedElement2 with a fixed name, skipping any other child.
 * writeXml walks the list in stored order and uses that name to pick the type to write.
 * createSource, reached through the addSourceHandler factory, appends a new empty source by name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Defines the svg:font-face-src element.
 * 
 */
public class FontFaceSrcElement extends BaseElement {
	/**
	 * Keeps document order and any mix of the two kinds; both adders append with no null check, so
	 * the list must already exist.
	 */
	private List<NamedElement2> sources;
	
	private NamedElement2.ElementFactory addSourceHandler;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean $continue = false;
		while ($continue || reader.readNext())
		{
			$continue = false;
			// node type 15: end element
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getName(), elementName))
				{
					break;
				}
			}
			// node type 1: element
			if (reader.getNodeType() == 1)
			{
				// An unmatched name falls to default and the child is skipped.
				int index = attributeNames.indexOf(reader.getName());
				switch (index)
				{
					case 0:
					{
						com.aspose.slides.internal.odf.FontFaceUri e = new com.aspose.slides.internal.odf.FontFaceUri(reader);
						// The stored name is the table literal rather than the reader's name, so
						// writeXml's lookup always resolves to index 0 or 1.
						this.sources.addItem(new com.aspose.slides.internal.odf.NamedElement2("font-face-uri", e));
						break;
					}
					case 1:
					{
						com.aspose.slides.internal.odf.FontFaceName e = new com.aspose.slides.internal.odf.FontFaceName(reader);
						this.sources.addItem(new com.aspose.slides.internal.odf.NamedElement2("font-face-name", e));
						break;
					}
					default:
						reader.skipElement();
						$continue = true;
						continue;
				}
			}
		}
	}

	/**
	 * There are no attributes to read, so the reader stays on the element for the isEmptyElement
	 * check.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	
	/**
	 * Creates and reads an instance of type FontFaceSrcElement from current reader.
	 * 
	 */
	public FontFaceSrcElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type FontFaceSrcElement.
	 * 
	 */
	public FontFaceSrcElement()
	{
		initialize();
	}
	
	/**
	 * Allows to set particular values for attributes, member properties and member objects.
	 * 
	 */
	@Override
	protected void setDefaults()
	{
		this.sources = new List<NamedElement2>();
	}
	
	/**
	 * Initializes all delegates.
	 * 
	 */
	@Override
	protected void initDelegates()
	{
		this.addSourceHandler = new NamedElement2.ElementFactory()
        {
        @Override
        public String getDelegateId()
        {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_FontFaceSrcElementData.AddItemsInternal(System.String)";
        }
        @Override
        public NamedElement2 create(String name)
        {
        	// Forwards to createSource, which both builds the entry and appends it.
        	return createSource(name);
        }
        };
	}
	
	/**
	 * Initializes all child items.
	 * 
	 */
	@Override
	protected void createChildren()
	{
	}
	
	/**
	 * Saves current element and its child items to specified namespace and writer with specified element name.
	 * 
	 */
	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String elementName)
	{
		uriResolver.addRelationship(ns, elementName, null);
		Iterator iterator = sources.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 item = (NamedElement2)iterator.next();
				switch (attributeNames.indexOf(item.getName())){
				case 0:
					((FontFaceUri)item.getElement()).writeXml("svg", uriResolver, item.getName());
					break;
				case 1:
					((FontFaceName)item.getElement()).writeXml("svg", uriResolver, item.getName());
					break;
				}
			}
		}
		finally
		{
			// Runs even if a child write throws, and disposes the iterator only when it implements
			// IDisposable.
			if (com.aspose.slides.internal.events2.TypeUtil.isInstanceOf(iterator, IDisposable.class))
			{((IDisposable)iterator).dispose();}
		}
		uriResolver.endElement();
	}
	
	
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("font-face-uri", "font-face-name");
	/**
	 * Provides the set delegate of the font face source element.
	 * 
	 */
	public abstract static class SetHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
	/**
	 * Provides add source item delegate.
	 * 
	 */
	public abstract static class AddHandler extends com.aspose.slides.ms.System.ConversionBase {}
	/**
	 * "font-face-name" gives index 1, so a new empty FontFaceName is appended and returned; any
	 * other name, such as "font-face-format", throws "Wrong element: font-face-format". Callers
	 * must not add the returned entry again, or it will appear twice.
	 */
	private NamedElement2 createSource(String name)
	{
	 	NamedElement2 e = null;
		switch (attributeNames.indexOf(name)){
		case 0:
			e = new NamedElement2("font-face-uri", new FontFaceUri());
			break;
		case 1:
			e = new NamedElement2("font-face-name", new FontFaceName());
			break;
		default: 
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Wrong element: ", name));
		}
		this.sources.addItem(e);
		return e;
	}
}
