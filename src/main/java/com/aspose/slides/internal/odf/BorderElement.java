/*
 * Reads a border element's attributes from an XmlReader into typed fields and writes them back as
 * w:-prefixed attributes through a RelationshipUriResolver. readContent captures the element name,
 * fills the fields through readAttributes, and then skips every child element, because the name
 * table has no child cases. Style, theme colour and the shadow and frame flags are stored as int
 * codes, converted by lookup tables. Size and spacing are held as unsigned 32-bit values in longs.
 * setDefaults puts the fields into the state that writeXml treats as absent, so apart from w:val
 * only values that were read or set get written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BorderElement extends ElementBase 
{

	private int w_Val;

	private String w_Color;

	private int w_ThemeColor;

	private String w_ThemeTint;

	private String w_ThemeShade;

	/**
	 * Unsigned 32-bit size kept in a long; 4294967295 is the not-set marker that writeXml checks
	 * against.
	 */
	private long w_Sz;

	private long w_Space;

	private int w_Shadow;

	private int w_Frame;

	/**
	 * Both attribute names and child element names are looked up here; positions 0 to 8 map to the
	 * switch cases in readAttributes.
	 */
	private static final NameIndex attributeNames = new NameIndex("w_Val", "w_Color", "w_ThemeColor", "w_ThemeTint", "w_ThemeShade", "w_Sz", "w_Space", "w_Shadow", "w_Frame");

	@Override
	protected void readContent(XmlReader reader) 
	{
		boolean skipElement = false;
		// Captured before the attributes are visited, so the loop can recognise this element's own
		// end tag.
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// after a skip the reader already stands on the next node
		while ((skipElement && !reader.isEof() || reader.readNext()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), parentName))) {
			skipElement = false;
			// Type 1 is a start element; with only a default case, every child is skipped whole,
			// known name or not.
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
			// Only an attribute named exactly xmlns is passed over; prefixed declarations go
			// through the lookup like any other attribute.
			if ("xmlns".equals(reader.getAttributeName())) continue;
			boolean found = true;
					switch(attributeNames.indexOf(reader.getAttributeLocalName())) {
						case 0:
							w_Val = BorderStyleTable.fromName(reader.getAttributeValue());
							break;
						case 1:
							w_Color = reader.getAttributeValue();
							break;
						case 2:
							w_ThemeColor = ThemeColorConverter.fromName(reader.getAttributeValue());
							break;
						case 3:
							w_ThemeTint = reader.getAttributeValue();
							break;
						case 4:
							w_ThemeShade = reader.getAttributeValue();
							break;
						case 5:
							// The mask keeps the result in 0..4294967295; for the text 8, w_Sz
							// becomes 8.
							w_Sz = (XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL);
							break;
						case 6:
							w_Space = (XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL);
							break;
						case 7:
							w_Shadow = OnOffCodec.fromName(reader.getAttributeValue());
							break;
						case 8:
							w_Frame = OnOffCodec.fromName(reader.getAttributeValue());
							break;
						default:
							found = false;
							break;
					}
			// A miss on the local name falls back to the resolved name; a miss on both leaves the
			// attribute ignored and the field unchanged.
			if (!found) {
					// retry with the namespace-resolved name
					switch(attributeNames.indexOf(resolveName(reader))) {
						case 0:
							w_Val = BorderStyleTable.fromName(reader.getAttributeValue());
							break;
						case 1:
							w_Color = reader.getAttributeValue();
							break;
						case 2:
							w_ThemeColor = ThemeColorConverter.fromName(reader.getAttributeValue());
							break;
						case 3:
							w_ThemeTint = reader.getAttributeValue();
							break;
						case 4:
							w_ThemeShade = reader.getAttributeValue();
							break;
						case 5:
							w_Sz = (XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL);
							break;
						case 6:
							w_Space = (XmlNumberConverter.parseUnsigned(reader.getAttributeValue()) & 0xffffffffL);
							break;
						case 7:
							w_Shadow = OnOffCodec.fromName(reader.getAttributeValue());
							break;
						case 8:
							w_Frame = OnOffCodec.fromName(reader.getAttributeValue());
							break;
					}
			}
		}
		// Returns the reader from the last attribute to the element, so that isEmptyElement in
		// readContent asks about the element itself.
		reader.moveToElement();
	}

	public BorderElement(XmlReader reader) 
	{
		this.readFrom(reader);
	}

	public BorderElement() 
	{
		initialize();
	}

	@Override
	protected void setDefaults() 
	{
		w_Val = 0;
		w_ThemeColor = 0;
		// Both markers equal 4294967295, the all-ones 32-bit value, so a fresh element writes no
		// w:sz or w:space.
		w_Sz = (0xffffffff & 0xffffffffL);
		w_Space = (0xffffffff & 0xffffffffL);
		w_Shadow = 0;
		w_Frame = 0;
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
		// Written unconditionally, so even the default code 0 produces a w:val through
		// BorderStyleTable.toName.
		resolver.setAttributeValue("w:val", BorderStyleTable.toName(w_Val));
		if (w_Color != null) {
			resolver.setAttributeValue("w:color", w_Color);
		}
		if (w_ThemeColor != 0) {
			resolver.setAttributeValue("w:themeColor", ThemeColorConverter.toName(w_ThemeColor));
		}
		if (w_ThemeTint != null) {
			resolver.setAttributeValue("w:themeTint", w_ThemeTint);
		}
		if (w_ThemeShade != null) {
			resolver.setAttributeValue("w:themeShade", w_ThemeShade);
		}
		// Compares against the not-set marker, so a stored 4294967295 is never written.
		if ((w_Sz & 0xffffffffL) != (0xffffffff & 0xffffffffL)) {
			resolver.setAttributeValue("w:sz", XmlNumberConverter.toText(w_Sz));
		}
		if ((w_Space & 0xffffffffL) != (0xffffffff & 0xffffffffL)) {
			resolver.setAttributeValue("w:space", XmlNumberConverter.toText(w_Space));
		}
		if (w_Shadow != 0) {
			resolver.setAttributeValue("w:shadow", OnOffCodec.toName(w_Shadow));
		}
		if (w_Frame != 0) {
			resolver.setAttributeValue("w:frame", OnOffCodec.toName(w_Frame));
		}
		// Closes the element opened by addRelationship; all attributes have to be set between
		// these two calls.
		resolver.endElement();
	}

	public static abstract class SetDelegate extends ConversionBase
	{
	}

	public static abstract class GetDelegate extends ConversionBase
	{
	}

	public static abstract class AddDelegate extends ConversionBase
	{
	}
}
