/*
 * Parses an element whose only kept value is its "r" attribute, held in reference, and writes it
 * back. readContent first collects attributes through readAttributes, then skips every child
 * element until it reaches a node of type 15 that carries the element's own name. writeXml sets
 * "r" between its addRelationship and finish calls.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellWatchElementData extends BaseElement
{
	/**
	 * The element name is captured before readAttributes moves across the attributes, because the
	 * loop below needs it to find its own closing node. An empty element has no children, so the
	 * method returns at once.
	 */
	@Override
	protected void readContent(XmlReader baseXmlReader) 
	{
		String elementName = baseXmlReader.getName();
		readAttributes(baseXmlReader);
		if (baseXmlReader.isEmptyElement()) 
			return;
		
		boolean skipped = false;
		// after skipElement the reader already sits on the next node
		while ((skipped && !baseXmlReader.isEof()) || baseXmlReader.read())
		{
			if (baseXmlReader.getNodeType() == 15  && StringExtensions.equals(baseXmlReader.getName(), elementName))
				break;
			
			skipped = false;
			switch (baseXmlReader.getNodeType())
			{
				case 1:
					// attrNames holds only "r", and this switch has no case of its own, so every
					// child element lands in default and is skipped whole.
					switch (attrNames.indexOf(baseXmlReader.getName()))
					{
						default:
							baseXmlReader.skipElement();
							skipped = true;
							continue;
					}
			}
		}
	}

	private void readAttributes(XmlReader baseXmlReader) 
	{
		// Namespace declarations (prefix "xmlns") are ignored. A name is tried by local name first
		// and then through resolveName, and any attribute that matches neither pass leaves
		// reference unchanged. moveToElement puts the reader back on the element so readContent
		// can test isEmptyElement.
		while (baseXmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(baseXmlReader.getAttributePrefix())) continue;
			int index = attrNames.indexOf(baseXmlReader.getLocalName());
			boolean ready = true;
			switch (index)
			{
				case 0:
					reference = baseXmlReader.getValue();
					break;
				default:
					ready = false;
					break;
			}
			if (!ready)
			{
				switch (attrNames.indexOf(resolveName(baseXmlReader)))
				{
					case 0:
						reference = baseXmlReader.getValue();
						continue;
				}
			}
		}
		baseXmlReader.moveToElement();
	}

	private String reference;

	public CellWatchElementData(XmlReader XmlReader)
	{
		readFrom(XmlReader);
	}

	public CellWatchElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		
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
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) 
	{
		uriResolver.addRelationship(prefix, localName, null);
		uriResolver.setAttributeValue("r", reference);
		uriResolver.finish();
	}
	private static final NameIndex attrNames = new NameIndex("r");

	public abstract static class AppendDelegate extends ConversionBase
	{
	}
	public abstract static class AddDelegate extends ConversionBase
	{
	}
}
