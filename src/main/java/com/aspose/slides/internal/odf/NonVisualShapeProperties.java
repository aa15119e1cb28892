package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds the cNvPr and cNvSpPr children of a non-visual shape properties element.
 */
public class NonVisualShapeProperties extends ElementPropertyData
{
	/**
	 Constructor.
	 @param reader XML reader.
	*/
	public NonVisualShapeProperties(XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 Constructor.
	*/
	public NonVisualShapeProperties()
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
	
	/**
	 Initialize nested elements.
	*/
	@Override
	protected void createChildren()
	{
		// Both children are written without null checks, so default instances are needed when the
		// element is built without a reader.
		nonVisualDrawingProps = new NonVisualDrawingProps();
		cNvSpPr = new CNvSpPrParser();
	}
	
	/**
	 Writes this element.
	 @param prefix Namespace prefix.
	 @param writer Writer.
	 @param name Element name.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		// cNvPr is written before cNvSpPr, always with the "cdr" prefix whatever prefix the caller
		// passes.
		nonVisualDrawingProps.writeXml("cdr", writer, "cNvPr");
		cNvSpPr.writeXml("cdr", writer, "cNvSpPr");
		
		writer.writeEndElement();
	}
	
	/**
	 Non-visual drawing properties.
	*/
	@Override
	public NonVisualDrawingProps getCNvPr()
	{
		return nonVisualDrawingProps;
	}
	
	@Override
	public CNvSpPrParser getCNvSpPr()
	{
		return cNvSpPr;
	}
	
	
	/**
	 Read content of the current element.
	 @param reader XML reader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		
		readAttributes(reader);
		
		// An empty element has no end tag, and the children keep whatever readFrom set up.
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skipRead = false;
		
		// Read until the end tag (node type 15) that closes this element.
		while ((skipRead && !reader.isAtEnd() || reader.readNext())
			&& (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getName(), elementName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1) // element
			{
				// Case numbers are positions in ELEMENT_NAMES. A repeated child replaces the
				// earlier one.
				switch (ELEMENT_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					case 0: // cNvPr
						nonVisualDrawingProps = new NonVisualDrawingProps(reader);
						break;
					case 1: // cNvSpPr
						cNvSpPr = new CNvSpPrParser(reader);
						break;
					default:
						reader.skipElement();
						skipRead = true;
						break;
				}
			}
		}
	}
	
	/**
	 * This element has no attributes of its own, so there is nothing to read here.
	 */
	private void readAttributes(XmlReader reader)
	{
	}
	
	private NonVisualDrawingProps nonVisualDrawingProps;
	private CNvSpPrParser cNvSpPr;
	
	private static final NameIndex ELEMENT_NAMES = new NameIndex(
		"cNvPr",
		"cNvSpPr");
}
