/*
 * Reads a break element's type and clear attributes into int codes through the BreakType and
 * BreakClear tables, skips every child element, and writes the two codes back as w:type and
 * w:clear. Code 0 is the default from setDefaults and means absent on write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BreakElement extends ElementBase 
{

	private int w_Type;

	private int w_Clear;

	/**
	 * Position 0 fills w_Type and position 1 fills w_Clear in both lookup passes; child element
	 * names that match still fall to the default skip.
	 */
	private static final NameIndex attributeNames = new NameIndex("type", "clear");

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
			// Only the attribute named exactly xmlns is skipped; all other attributes are looked
			// up.
			if ("xmlns".equals(reader.getAttributeName())) continue;
			boolean found = true;
					switch(attributeNames.indexOf(reader.getAttributeLocalName())) {
						case 0:
							w_Type = BreakType.fromName(reader.getAttributeValue());
							break;
						case 1:
							w_Clear = BreakClear.fromName(reader.getAttributeValue());
							break;
						default:
							found = false;
							break;
					}
			if (!found) {
					// retry with the namespace-resolved name
					switch(attributeNames.indexOf(resolveName(reader))) {
						case 0:
							w_Type = BreakType.fromName(reader.getAttributeValue());
							break;
						case 1:
							w_Clear = BreakClear.fromName(reader.getAttributeValue());
							break;
					}
			}
		}
		// Moves back onto the element after the attribute walk, so the isEmptyElement check in
		// readContent applies to the element.
		reader.moveToElement();
	}

	public BreakElement(XmlReader reader) 
	{
		this.readFrom(reader);
	}

	public BreakElement() 
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		w_Type = 0;
		w_Clear = 0;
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
		// A zero code is left out, so a break read without a type attribute is written back
		// without w:type.
		if (w_Type != 0) {
			resolver.setAttributeValue("w:type", BreakType.toName(w_Type));
		}
		if (w_Clear != 0) {
			resolver.setAttributeValue("w:clear", BreakClear.toName(w_Clear));
		}
		resolver.endElement();
	}
}
