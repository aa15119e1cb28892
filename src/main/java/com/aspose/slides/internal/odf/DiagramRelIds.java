/*
 * Holds the four relationship ids of a diagram reference, read from and written as the r:dm, r:lo,
 * r:qs and r:cs attributes of one element. Reading takes the ids from the attributes and skips
 * every child element; writing declares the dgm and r prefixes, emits the four attributes and
 * closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramRelIds extends BaseElement
{
	/**
	 * Delegate type whose create returns a new DiagramRelIds.
	 */
	public static abstract class Provider extends DelegateBase
	{
		public abstract DiagramRelIds create();
	}
	
	private String dataModelRelId;
	private String layoutRelId;
	private String quickStyleRelId;
	private String colorsRelId;
	
	/**
	 * Maps each attribute name to the index used by the switches in readAttributes: r:dm is 0,
	 * r:lo 1, r:qs 2 and r:cs 3.
	 */
	private static final NameIndex names = new NameIndex
	(
			"r:dm", "r:lo", "r:qs", "r:cs"
	);
		
	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before readAttributes moves the reader across the attributes, so
		// the loop below can recognise this element's own end tag.
		String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean skipRead = false;
		// skip() already leaves the reader on the next node, so skipRead makes the loop examine
		// that node instead of calling read() and stepping over it.
		while (skipRead || reader.read())
		{
			skipRead = false;
			// node type 15 is an end element, 1 is an element
			if (reader.getNodeType() == 15 &&
					Strings.namesEqual(reader.getName(), elementName))
				break;

			if (reader.getNodeType() == 1)
			{

				// No child name has a case here, so every child element, known or not, is skipped
				// along with its content.
				switch(names.indexOf(reader.getName()))
				{
				default:
					reader.skip();
					skipRead = true;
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

			boolean loaded = true;
			// The local name is tried first. An attribute matching none of the four entries falls
			// through to the resolveName lookup below, and one matching neither lookup is ignored,
			// leaving its field unchanged.
			switch(names.indexOf(reader.getAttributeLocalName()))
			{
			case 0:
				dataModelRelId = reader.getAttributeValue();
				break;
			case 1:
				layoutRelId = reader.getAttributeValue();
				break;
			case 2:
				quickStyleRelId = reader.getAttributeValue();
				break;
			case 3:
				colorsRelId = reader.getAttributeValue();
				break;
			default:
				loaded = false;
				break;
			}

			// retry with the resolved name when the local name is unknown
			if (!loaded)
			{
				switch(names.indexOf(resolveName(reader)))
				{
				case 0:
					dataModelRelId = reader.getAttributeValue();
					break;
				case 1:
					layoutRelId = reader.getAttributeValue();
					break;
				case 2:
					quickStyleRelId = reader.getAttributeValue();
					break;
				case 3:
					colorsRelId = reader.getAttributeValue();
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, where readContent's
		// isEmptyElement check and child loop expect it.
		reader.moveToElement();
	}
		
	public DiagramRelIds(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public DiagramRelIds()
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
	public void writeXml(String alias, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship("dgm", elementName,
			"http://schemas.openxmlformats.org/drawingml/2006/diagram");
		// The r prefix is mapped only when the relationships namespace has no prefix yet, so an
		// existing mapping is reused rather than declared again.
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		resolver.setAttributeValue("r:dm", dataModelRelId);

		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		resolver.setAttributeValue("r:lo", layoutRelId);

		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		resolver.setAttributeValue("r:qs", quickStyleRelId);

		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		resolver.setAttributeValue("r:cs", colorsRelId);

		resolver.endElement();
	}
	
	
	public final String getDataModelRelId()
	{
		return dataModelRelId;
	}

	public final void setDataModelRelId(String value)
	{
		dataModelRelId = value;
	}
	
	public final String getLayoutRelId()
	{
		return layoutRelId;
	}

	public final void setLayoutRelId(String value)
	{
		layoutRelId = value;
	}
	
	public final String getQuickStyleRelId()
	{
		return quickStyleRelId;
	}

	public final void setQuickStyleRelId(String value)
	{
		quickStyleRelId = value;
	}
	
	public final String getColorsRelId()
	{
		return colorsRelId;
	}

	public final void setColorsRelId(String value)
	{
		colorsRelId = value;
	}
}
