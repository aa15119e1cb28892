package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Date field element with the text:fixed, style:data-style-name and text:date-value attributes.*/
public class DateField extends ElementBase {
	/** Value of the text:fixed attribute; -1 when the attribute is absent.*/
	private byte fixed;

	/** The style:data-style-name attribute is used to specify the data style of the date field.
*/
	private String dataStyleName;

	/** The text:date-value attribute is used to specify the fixed value of the date field.*/
	private DoubleHolder dateValue = new DoubleHolder();

	/** Text content of the field.*/
	private String text;

	/** Date value that stands for an absent text:date-value attribute.*/
	public static final DoubleHolder defaultDate = DoubleHolder.MIN_VALUE.copy();
	/** Known attribute names, looked up by index.*/
	private static final NameIndex attributeNames = new NameIndex("text:fixed", "style:data-style-name", "text:date-value");

	@Override
	protected void readContent(XmlReader xmlReader) {
		// The element name is kept so the loop can stop at this element's own end tag and not at a
		// nested one.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		// An empty element has no end tag, so reading on would run into the following sibling.
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// After skipNode the reader already stands on the next node, so the loop tests atEnd and
		// does not call hasNext, which would step past that node.
		while ((read && !xmlReader.atEnd()) || xmlReader.hasNext()) {
			read = false;
			// Node type 15 is an end element; it ends the field only when its name matches the
			// name saved on entry.
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name)) {
				break;
			}

			// No child element is known here, so every element child is skipped whole and its text
			// is not added to the field text.
			if (xmlReader.getNodeType() == 1) {
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skipNode();
					read = true;
					continue;
				}
			}
			// Text, whitespace and significant whitespace runs are joined in order; text stays
			// null when there are none.
			if ((xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13) || xmlReader.getNodeType() == 14) {
				text = StringUtil.concat(text, xmlReader.getValue());
			}
		}
	}

	private void readAttributes(XmlReader xmlReader) {

		while (xmlReader.moveToNextAttribute()) {
			// Namespace declarations are not attributes of the field and are ignored.
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}

			boolean ok = true;
			switch (attributeNames.indexOf(xmlReader.getAttributeLocalName())) {
			case 0:
				fixed = parseBoolean(xmlReader.getValue());
				break;
			case 1:
				dataStyleName = xmlReader.getValue();
				break;
			case 2:
				DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(dateValue);
				break;
			default:
				ok = false;
				break;
			}
			if (!ok) {
				// When the local name gives no match, the resolved prefixed name is tried, so an
				// attribute with a prefix other than the usual one is still recognized.
				switch (attributeNames.indexOf(resolveName(xmlReader))) {
				case 0:
					fixed = parseBoolean(xmlReader.getValue());
					break;
				case 1:
					dataStyleName = xmlReader.getValue();
					break;
				case 2:
					DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(dateValue);
					break;
				default:
					break;
				}
			}
		}
		// The reader is moved back to the element so readContent can test isEmptyElement and read
		// its children.
		xmlReader.moveToElement();

	}

	public DateField(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public DateField() {
		initialize();
	}

	/** This method sets default values.*/
	@Override
	protected void setDefaults() {
		fixed = (byte)-1;
		// MIN_VALUE marks an absent text:date-value, so writeXml leaves the attribute out for a
		// date that was never set.
		defaultDate.copyTo(dateValue);
	}

	/** This method initializes delegates for child elements.*/
	@Override
	protected void initDelegates() {
	}

	/** This method creates child elements.*/
	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipResolver, String name) {
		relationshipResolver.addRelationship(prefix, name, null);
		if (fixed != (byte)-1) {
			relationshipResolver.setAttributeValue("text:fixed", fixed == 1 ? "true" : "false");
		}

		if (dataStyleName != null) {
			relationshipResolver.setAttributeValue("style:data-style-name", dataStyleName);
		}

		// A parsed date equal to MIN_VALUE is also left out, the same as an absent attribute.
		if (DoubleHolder.differs(dateValue, defaultDate)) {
			relationshipResolver.setAttributeValue("text:date-value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDateTime(dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		}

		if (text != null) {
			relationshipResolver.writeText(text);
		}

		relationshipResolver.endElement();
	}
}
