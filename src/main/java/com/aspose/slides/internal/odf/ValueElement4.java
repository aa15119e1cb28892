/*
 * Models an element whose single val attribute holds an enumerated value, converted to and from
 * text by EnumConverter3. readContent reads val through readAttributes and skips all child
 * elements. writeXml leaves val out when the value equals NONE, the code EnumConverter3 gives for
 * the text none, which is also the default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueElement4 extends ElementBase
{
	private int value;
	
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
				// No child names are listed, so the default branch skips every child element.
				switch (valAttributes.indexOf(reader.getLocalName()))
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
			switch (valAttributes.indexOf(reader.getName()))
			{
				case 0:
					value = EnumConverter3.parse(reader.getValue());
					break;
				default:
					found = false;
					break;
			}
			// An attribute whose direct name misses is tried again through resolveName; anything
			// else leaves value unchanged.
			if (!found) switch (valAttributes.indexOf(resolveName(reader))) 
			{ 
				case 0: 
					value = EnumConverter3.parse(reader.getValue()); 
					break; 
				default: 
					break; 
			} 
		}
		reader.moveToElement(); 
	}
	
	public ValueElement4(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public ValueElement4()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// Because the default is NONE, a freshly built element writes no val attribute.
		value = NONE;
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
		// For example, after reading val="none" the value equals NONE, so writing drops the
		// attribute, and reading that output back still gives NONE.
		if ( this.value != NONE )
			uriResolver.setAttributeValue("val", EnumConverter3.toXmlString((int) this.value));
		uriResolver.endElement();
	}
	
	/**
	 * Computed once, when the class loads, from EnumConverter3's code for none.
	 */
	public static final int NONE = EnumConverter3.parse("none");
	
	public abstract static class SetValDelegate extends ConversionBase {}
	
	public abstract static class AddValDelegate extends ConversionBase {}
	
	public final int getValue()
	{
		return value;
	}
	
	/**
	 * Lists only val, at index 0, which is the single case readAttributes handles.
	 */
	private static final NameIndex valAttributes = new NameIndex("val");
}
