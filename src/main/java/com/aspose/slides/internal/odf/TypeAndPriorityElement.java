/*
 * Models an element that has a string type attribute and an unsigned 32-bit pri attribute.
 * readContent reads both through readAttributes and skips every child element. writeXml writes
 * both attributes back unconditionally, and getTypeName returns the type string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TypeAndPriorityElement extends ElementBase
{
	private String typeName;
	/**
	 * Held in a long so values up to 4294967295 stay non-negative; it is 0 until a pri attribute
	 * is read.
	 */
	private long priority;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		// Recorded before the attributes are visited, since getLocalName then names the attribute;
		// the loop ends at the matching end element.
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
				// The name table lists no child elements, so every child falls to default and is
				// skipped.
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
					typeName = reader.getValue();
					break;
				case 1:
					// Masking to the low 32 bits keeps priority within 0 to 4294967295; for
					// example, an int result of -1 would be stored as 4294967295.
					priority = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
				default:
					found = false;
					break;
			}
			if (!found) switch (attributes.indexOf(resolveName(reader))) 
			{ 
				case 0: 
					typeName = reader.getValue();
					break; 
				case 1: 
					priority = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break; 
				default: 
					break; 
			} 
		}
		// Moves back to the element so the caller's isEmptyElement test refers to the element, not
		// to an attribute.
		reader.moveToElement(); 
	}
	
	public TypeAndPriorityElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public TypeAndPriorityElement()
	{
		initialize();
	}
	
	/**
	 * Sets nothing, so typeName stays null and priority stays 0, their Java field defaults, until
	 * attributes are read.
	 */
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
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(prefix, tagName, null);
		// Both attributes are always written, so a typeName that was never read is passed on as
		// null.
		uriResolver.setAttributeValue("type", typeName);
		uriResolver.setAttributeValue("pri", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt32((long) this.priority));
		uriResolver.endElement();
	}
	
	public abstract static class SetTypeDelegate extends ConversionBase {}
	
	public abstract static class AddTypeDelegate extends ConversionBase {}
	
	public final String getTypeName()
	{
		return typeName;
	}
	
	/**
	 * Index 0 is type and 1 is pri, matching the cases in readAttributes.
	 */
	private static final NameIndex attributes = new NameIndex("type", "pri");
}
