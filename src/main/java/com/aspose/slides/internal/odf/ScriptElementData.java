/*
 * Holds a script element with a script:language attribute and mixed content. readContent stores
 * each child element, whatever its name, as an "_AnyElement" entry holding a NestedElement, and
 * each text or whitespace node as a "_TEXT" string, all in one ordered content list. writeXml
 * replays that list in order, so text and elements come out interleaved as they were read.
 * createChild, reached through the delegate built in initDelegates, appends empty entries of the
 * same two kinds.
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

public class ScriptElementData extends ElementBase
{
	/**
	 * ScriptsElementData creates anonymous instances of this class and of ElementFactory that only
	 * supply a delegate id.
	 */
	public abstract static class ElementHandler2 extends ConversionBase
	{

	}

	public abstract static class ElementFactory extends ConversionBase
	{
	
	}



	/**
	 * Null until an attribute is read; writeXml passes it to writeAttribute whether or not it was
	 * found.
	 */
	private String language;
	private List<EffectEntry> content;
	private EffectEntry.EffectFactory elementFactory;

	/**
	 * Position 0 is an attribute name; positions 1 and 2 are the entry names used in content.
	 */
	private static final NameIndex childNames = new NameIndex("script:language", "_AnyElement", "_TEXT");
	
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		boolean elementProcessed = false;

		// elementProcessed is never set true in this method, so each pass reads a node; the loop
		// ends at input end or at the end tag matching this element's local name.
		while ((elementProcessed && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
		{
		
			elementProcessed = false;

			int nodeType = xmlReader.getNodeType();
			int index;
			if (nodeType == 1)
			{
				// No case is listed, so every child element takes the default branch, whatever its
				// name.
				index = childNames.indexOf(xmlReader.getLocalName());
				
				switch (index)
				{
					default:
					{
						// NestedElement is built from the reader at the child's start tag and is
						// kept in content order.
						NestedElement binding0 = new NestedElement(xmlReader);
						content.addItem(new EffectEntry("_AnyElement", binding0));
					}
						break;
				}
			}
			else if (nodeType == 3 || nodeType == 13 || nodeType == 14)
			{
				// Text, whitespace and significant whitespace (types 3, 13 and 14) are stored
				// as-is in their place between elements.
				String binding1 = xmlReader.getValue();
				content.addItem(new EffectEntry("_TEXT", binding1));
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}

			boolean attributeProcessed = true;
			String localName = xmlReader.getName();
			int index = childNames.indexOf(localName);
			switch (index)
			{
				case 0:
					language = xmlReader.getValue();
					break;
				default:
					attributeProcessed = false;
					break;
			}

			if (!attributeProcessed)
			{
				// Retry the lookup with the name resolved by the base class
				String childName = getQualifiedName(xmlReader);
				index = childNames.indexOf(childName);
				
				switch (index)
				{
					case 0:
						language = xmlReader.getValue();
						break;
					default:
						break;
				}
			}
		}

		// Returns the reader to the element so readContent's isEmptyElement check applies to the
		// element, not to an attribute.
		xmlReader.moveToElement();
	}
	
	public ScriptElementData(XmlReader r)
	{
		readFrom(r);
	}
	
	public ScriptElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// content is created only here, so this must run before readContent or createChild adds to
		// it.
		content = new List<EffectEntry>();
	}
	
	@Override
	protected void initDelegates()
	{
		elementFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptElementData.AddMixedContentElementInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return createChild(name);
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
		
		output.writeAttribute("script:language", language);
		Iterator iterator = content.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry item = (EffectEntry) iterator.next();
				int index = childNames.indexOf(item.getName());
				switch (index)
				{
					// Elements are written with an empty prefix argument and their stored entry
					// name.
					case 1:
						((NestedElement)item.getValue()).writeXml("", output, item.getName());
						break;
					case 2:
						// Text entries go out through writeString at their original position among
						// the elements.
						output.writeString((String) item.getValue());
						break;
				}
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
	/**
	 * Adds an empty element entry or an empty-string text entry and returns it; "script:language"
	 * or any other name throws.
	 */
	private EffectEntry createChild(String localName)
	{
		
			EffectEntry result;
			int index = childNames.indexOf(localName);
			switch (index)
			{
				case 1:
					result = new EffectEntry("_AnyElement", new NestedElement());
					break;
				case 2:
					result = new EffectEntry("_TEXT", StringUtil.EMPTY);
					break;
				default:
					throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", localName));
			}
			content.addItem(result);
			return result;
		
	}
}
