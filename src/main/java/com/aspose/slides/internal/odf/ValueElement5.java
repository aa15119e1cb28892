/*
 * Reads a single val attribute into an int code through CalendarTypeTable, skips every child
 * element, and writes the code back as w:val when it is not 0, the default set by setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueElement5 extends ElementBase 
{

	private int w_Val;

	/**
	 * A single entry, so index 0 selects w_Val in both attribute passes and every child element
	 * falls to the default skip.
	 */
	private static final NameIndex attributeNames = new NameIndex("w_Val");

	@Override
	protected void readContent(XmlReader reader) 
	{
		boolean skipElement = false;
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// after a skip the reader already stands on the next node
		while ((skipElement && !reader.isEof() || reader.readNext()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), parentName))) {
			skipElement = false;
			if (reader.getNodeType() == 1) {
					switch(attributeNames.indexOf(reader.getName())) {
						default:
							reader.skip();
							skipElement = true;
							break;
					}
			}
		}
	}

	private void readAttributes(XmlReader reader) 
	{
		while (reader.moveToNextAttribute()) {
			// Attributes named exactly xmlns are passed over before lookup.
			if ("xmlns".equals(reader.getAttributeName())) continue;
			boolean found = true;
					switch(attributeNames.indexOf(reader.getAttributeLocalName())) {
						case 0:
							w_Val = CalendarTypeTable.fromName(reader.getAttributeValue());
							break;
						default:
							found = false;
							break;
					}
			if (!found) {
					// retry with the namespace-resolved name
					switch(attributeNames.indexOf(resolveName(reader))) {
						case 0:
							w_Val = CalendarTypeTable.fromName(reader.getAttributeValue());
							break;
					}
			}
		}
		// Puts the reader back on the element itself, so the empty-element test in readContent
		// concerns the element and not its last attribute.
		reader.moveToElement();
	}

	public ValueElement5(XmlReader reader) 
	{
		this.readFrom(reader);
	}

	public ValueElement5() 
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		w_Val = 0;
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) 
	{
		resolver.addRelationship(prefix, elementName, null);
		// Code 0 is treated as unset: an element read without val is written back without w:val.
		if (w_Val != 0) {
			resolver.setAttributeValue("w:val", CalendarTypeTable.toName(w_Val));
		}
		resolver.endElement();
	}

	public static abstract class GetDelegate extends ConversionBase
	{
	}

	public static abstract class AddDelegate extends ConversionBase
	{
	}
}
