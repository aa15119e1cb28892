/*
 * Holds a hyperlink element's href, link type, actuate mode, title and date, all read from and
 * written to attributes. readContent parses the attributes and skips every child element.
 * setDefaults gives type, actuate and date the values that writeXml treats as unset, so those
 * three attributes are written only when they differ. href is written on every call, and title
 * only when it is non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Hyperlink2 extends ElementBase {

	private String href;
	private int type;
	private int actuate;
	private String title;
	/**
	 * The holder is created with the object, and both parsing and setDefaults copy into it through
	 * copyTo rather than reassigning the field.
	 */
	private DoubleHolder date = new DoubleHolder();
	
	/**
	 * writeXml omits xlink:type when the type equals this code, so a parsed type of simple is
	 * written back as an absent attribute.
	 */
	public static final int simpleType = FontFaceFormatType.parse("simple");
	/**
	 * A copy of MIN_VALUE acts as the date's unset marker, and writeXml skips meta:date while the
	 * date equals it.
	 */
	public static final DoubleHolder defaultDate = DoubleHolder.MIN_VALUE.copy();

	private static final NameIndex attributeNames =
		new NameIndex(
			"xlink:href",
			"xlink:type",
			"xlink:actuate",
			"xlink:title",
			"meta:date");

	@Override
	protected void readContent(XmlReader xmlReader) {
		String nodeName = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		// Child elements are skipped up to the matching end element.
		boolean skipped = false;
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
			&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getName(), nodeName)))
		{
			skipped = false;

			if (xmlReader.getNodeType() == 1) {
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	/**
	 * Names are matched first as the reader reports them, then through resolveName. Values go to
	 * the matching field, and xmlns declarations and unmatched names are ignored.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;
			
			boolean known = true;
			int index = attributeNames.indexOf(xmlReader.getAttributeName());

			switch (index) {
				case 0: this.href = xmlReader.getValue(); break;
				case 1: this.type = FontFaceFormatType.parse(xmlReader.getValue()); break;
				case 2: this.actuate = ActuateConverter.parse(xmlReader.getValue()); break;
				case 3: this.title = xmlReader.getValue(); break;
				// The text is parsed with the invariant format, and the result is copied into the
				// existing date holder.
				case 4: DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(this.date); break;
				default: known = false; break;
			}

			// The second lookup covers names the reader reports in a form that attributeNames does
			// not list. Indexes outside 0..4 are dropped silently.
			if (!known) {
				String name = resolveName(xmlReader);
				index = attributeNames.indexOf(name);
				
				switch (index) {
				case 0: this.href = xmlReader.getValue(); break;
				case 1: this.type = FontFaceFormatType.parse(xmlReader.getValue()); break;
				case 2: this.actuate = ActuateConverter.parse(xmlReader.getValue()); break;
				case 3: this.title = xmlReader.getValue(); break;
				case 4: DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(this.date); break;
				}
			}
		}

		// This returns the reader from the last attribute to the element, so readContent's
		// isEmptyElement check applies to the element itself.
		xmlReader.moveToElement();
	}



	public  Hyperlink2(XmlReader xmlReader) {
		load(xmlReader);
	}
	public  Hyperlink2() {
		init();
	}



	@Override
	protected void setDefaults() {
		// Type and actuate start at the values writeXml treats as unset. Title and href are not
		// touched here.
		this.type = simpleType;
		this.actuate = 0;
		// The date starts equal to defaultDate, so meta:date stays out of the output until a real
		// date is read or set.
		defaultDate.copyTo(this.date);
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String nsUri, RelationshipUriResolver writer, String prefix) {
		writer.addRelationship(nsUri, prefix, null);

		// This call has no null check, unlike title, so href is passed to the writer even when it
		// was never read.
		writer.setAttributeValue("xlink:href", this.href);

		if (this.type != simpleType)
			writer.setAttributeValue("xlink:type", FontFaceFormatType.format(this.type));

		if (this.actuate != 0)
			writer.setAttributeValue("xlink:actuate", ActuateConverter.format(this.actuate));

		if (this.title != null)
			writer.setAttributeValue("xlink:title", this.title);

		// The date is compared with defaultDate by value, and a copy of it is formatted with the
		// full-precision pattern before writing.
		if (DoubleHolder.notEquals(this.date, defaultDate))
			writer.setAttributeValue("meta:date", XmlNumberConverter.dateTimeToString(this.date.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));

		writer.writeEndElement();
	}
}
