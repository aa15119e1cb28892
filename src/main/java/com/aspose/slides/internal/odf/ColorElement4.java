/*
 * Holds a colour element: a literal colour value string plus an optional theme colour code, tint
 * and shade, read from attributes and written back as w:-prefixed attributes. readContent reads
 * the attributes and then skips every child. w_Val is the one required value, and writeXml checks
 * it through DebugLog before writing it; the other three are written only when set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorElement4 extends ElementBase 
{

	/**
	 * Required on write; it stays null until an attribute match assigns it, since setDefaults
	 * leaves it untouched.
	 */
	private String w_Val;

	/**
	 * Code 0 means no theme colour and suppresses w:themeColor on write.
	 */
	private int w_ThemeColor;

	private String w_ThemeTint;

	private String w_ThemeShade;

	/**
	 * Positions 0 to 3 select the field in both attribute lookup passes; child element names also
	 * go through this table, but every child lands in the default case.
	 */
	private static final NameIndex attributeNames = new NameIndex("w_Val", "w_ThemeColor", "w_ThemeTint", "w_ThemeShade");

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
							w_Val = reader.getAttributeValue();
							break;
						case 1:
							w_ThemeColor = ThemeColorConverter.fromName(reader.getAttributeValue());
							break;
						case 2:
							w_ThemeTint = reader.getAttributeValue();
							break;
						case 3:
							w_ThemeShade = reader.getAttributeValue();
							break;
						default:
							found = false;
							break;
					}
			// Second pass with the result of resolveName; a miss here leaves the attribute
			// ignored.
			if (!found) {
					// retry with the namespace-resolved name
					switch(attributeNames.indexOf(resolveName(reader))) {
						case 0:
							w_Val = reader.getAttributeValue();
							break;
						case 1:
							w_ThemeColor = ThemeColorConverter.fromName(reader.getAttributeValue());
							break;
						case 2:
							w_ThemeTint = reader.getAttributeValue();
							break;
						case 3:
							w_ThemeShade = reader.getAttributeValue();
							break;
					}
			}
		}
		reader.moveToElement();
	}

	public ColorElement4(XmlReader reader) 
	{
		this.readFrom(reader);
	}

	public ColorElement4() 
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		w_ThemeColor = 0;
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
		// The check runs after addRelationship has opened the element and before its first
		// attribute is set.
		DebugLog.assertConditionWithMessage(w_Val != null, "Required property \"W_Val\" is uninitialized.");
		resolver.setAttributeValue("w:val", w_Val);
		if (w_ThemeColor != 0) {
			resolver.setAttributeValue("w:themeColor", ThemeColorConverter.toName(w_ThemeColor));
		}
		// Tint and shade are kept as the raw attribute text, with no parsing, and written out as
		// read.
		if (w_ThemeTint != null) {
			resolver.setAttributeValue("w:themeTint", w_ThemeTint);
		}
		if (w_ThemeShade != null) {
			resolver.setAttributeValue("w:themeShade", w_ThemeShade);
		}
		resolver.endElement();
	}

	public static abstract class AddDelegate extends ConversionBase
	{
	}

	public static abstract class SetDelegate extends ConversionBase
	{
	}

	public static abstract class GetDelegate extends ConversionBase
	{
	}
}
