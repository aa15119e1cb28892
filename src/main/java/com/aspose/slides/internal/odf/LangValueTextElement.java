/*
 * Models an element with an optional lang attribute and a val attribute, whose value is stored in
 * the text field. readContent takes both attributes through readAttributes and skips all child
 * content. writeXml emits lang only when it is non-empty and always emits val from text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LangValueTextElement extends ElementBase
{
	private String lang;
	
	/**
	 * Filled from the val attribute, not from element text; it has no default and stays null until
	 * val is read.
	 */
	private String text;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		
		readAttributes(reader); 
		if (reader.isEmptyElement())
			return;
		boolean skipReading = false;
		// after skip() the reader already stands on the next node; 15 is an end element
		while ((skipReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipReading = false;
			// 1 is an element node
			if (reader.getNodeType() == 1)
			{
				// Only the default branch exists, so any child element, whatever its name, is
				// skipped whole.
				switch (attributes.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						skipReading = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean found = true; 
			switch (attributes.indexOf(reader.getName()))
			{
				case 0:
					lang = reader.getValue();
					break;
				case 1:
					text = reader.getValue();
					break;
				default:
					found = false;
					break;
			}
			// Falls back to resolveName's result when the direct name is not in the table; any
			// other attribute is dropped.
			if (!found) switch (attributes.indexOf(resolveName(reader))) 
			{ 
				case 0: 
					lang = reader.getValue();
					break; 
				case 1: 
					text = reader.getValue();
					break; 
				default: 
					break; 
			} 
		}
		reader.moveToElement(); 
	}
	
	public LangValueTextElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public LangValueTextElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// writeXml treats this empty default as no lang at all.
		lang = "";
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
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(prefix, tagName, null);
		if ( !"".equals(this.lang) )
			uriResolver.setAttributeValue("lang", this.lang);
		// The output attribute name is val, the same name readAttributes maps to text.
		uriResolver.setAttributeValue("val", this.text);
		uriResolver.endElement();
	}
	
	public abstract static class SetTextDelegate extends ConversionBase {}
	
	public abstract static class AddTextDelegate extends ConversionBase {}
	
	/**
	 * Position 0 is lang and position 1 is val; both switch statements in readAttributes use these
	 * positions.
	 */
	private static final NameIndex attributes = new NameIndex("lang", "val");
}
