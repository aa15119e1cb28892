/*
 * Keeps three string attributes of a control element, a name, a shape id and a relationship id,
 * and writes them back; every child element is skipped on read. On write, an attribute appears
 * only when its field is non-null. Before writing a relationship id, the code makes sure the
 * relationships namespace has a declared prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ControlElement extends ElementBase 
{

	private String w_Name;

	private String w_Shapeid;

	private String rId;

	/**
	 * Entry 2 is the qualified name r:id, while the first pass looks up local names, so that entry
	 * is reached through the resolveName pass.
	 */
	private static final NameIndex attributeNames = new NameIndex("name", "shapeid", "r:id");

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
			if ("xmlns".equals(reader.getAttributeName())) continue;
			boolean found = true;
					switch(attributeNames.indexOf(reader.getAttributeLocalName())) {
						case 0:
							w_Name = reader.getAttributeValue();
							break;
						case 1:
							w_Shapeid = reader.getAttributeValue();
							break;
						case 2:
							rId = reader.getAttributeValue();
							break;
						default:
							found = false;
							break;
					}
			if (!found) {
					// retry with the namespace-resolved name
					switch(attributeNames.indexOf(resolveName(reader))) {
						case 0:
							w_Name = reader.getAttributeValue();
							break;
						case 1:
							w_Shapeid = reader.getAttributeValue();
							break;
						case 2:
							rId = reader.getAttributeValue();
							break;
					}
			}
		}
		reader.moveToElement();
	}

	public ControlElement(XmlReader reader) 
	{
		this.readFrom(reader);
	}

	public ControlElement() 
	{
		initialize();
	}

	/**
	 * Nothing to reset: all three fields start as null, and null means the attribute is omitted.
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) 
	{
		resolver.addRelationship(prefix, elementName, null);
		if (w_Name != null) {
			resolver.setAttributeValue("w:name", w_Name);
		}
		if (w_Shapeid != null) {
			resolver.setAttributeValue("w:shapeid", w_Shapeid);
		}
		if (rId != null) {
			// If no prefix is mapped to the relationships namespace yet, xmlns:r is declared
			// first, so the r:id written next has a bound prefix.
			if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
				resolver.addMappedRelationship("xmlns", "r", null,"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			resolver.setAttributeValue("r:id", rId);
		}
		// Closes the element after the optional attributes have been set.
		resolver.endElement();
	}

	public static abstract class SetControlHandler extends ConversionBase
	{
	}

	public static abstract class AddControlHandler extends ConversionBase
	{
	}
}
