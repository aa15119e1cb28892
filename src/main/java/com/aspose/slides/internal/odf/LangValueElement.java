/*
 * Models an element that has an optional lang attribute and a val attribute, both kept as strings.
 * readContent reads the two attributes through readAttributes and then skips every child element.
 * writeXml writes lang only when it is non-empty and always writes val.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LangValueElement extends ElementBase
{
	private String lang;
	private String value;
	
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
				// The switch has only a default branch, so every child element is skipped, even
				// one named lang or val.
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
					value = reader.getValue();
					break;
				default:
					found = false;
					break;
			}
			// Names missed by the direct lookup get a second try through resolveName; names found
			// in neither lookup are ignored.
			if (!found) switch (attributes.indexOf(resolveName(reader))) 
			{ 
				case 0: 
					lang = reader.getValue();
					break; 
				case 1: 
					value = reader.getValue();
					break; 
				default: 
					break; 
			} 
		}
		// Returns the reader to the element node so the isEmptyElement check that follows refers
		// to the element.
		reader.moveToElement(); 
	}
	
	public LangValueElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public LangValueElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// An empty lang counts as absent when writing; value gets no default and stays null until
		// a val attribute is read.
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
		// An empty lang, which is also the default, is not written.
		if ( !"".equals(this.lang) )
			uriResolver.setAttributeValue("lang", this.lang);
		uriResolver.setAttributeValue("val", this.value);
		uriResolver.endElement();
	}
	
	public abstract static class SetValDelegate extends ConversionBase {}
	
	public abstract static class AddValDelegate extends ConversionBase {}
	
	/**
	 * Index 0 is lang and 1 is val, matching the cases in readAttributes.
	 */
	private static final NameIndex attributes = new NameIndex("lang", "val");
}
