package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Time field element with the text:fixed, style:data-style-name and text:time-value attributes.*/
public class TimeField extends ElementBase {
	/** Value of the text:fixed attribute; -1 when the attribute is absent.*/
	private byte fixed;

	/** The style:data-style-name attribute is used to specify the data style of the time field.*/
	private String dataStyleName;

	/** The text:time-value attribute is used to specify the fixed value of the time field.*/
	private String timeValue;

	/** Text content of the field.*/
	private String text;

	/** Known attribute names, looked up by index.*/
	private static final NameIndex attributeNames = new NameIndex("text:fixed", "style:data-style-name", "text:time-value");


	@Override
	protected void readContent(XmlReader xmlReader) {
		// The element name is kept so the loop can stop at this element's own end tag and not at a
		// nested one.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// After skipNode the reader already stands on the next node, so the loop tests atEnd and
		// does not call hasNext.
		while ((read && !xmlReader.atEnd()) || xmlReader.hasNext()) {
			read = false;
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name)) {
				break;
			}

			// Every element child is skipped whole; only direct text runs become the field text.
			if (xmlReader.getNodeType() == 1) {
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skipNode();
					read = true;
					continue;
				}
			}
			// Text, whitespace and significant whitespace runs are joined; text stays null when
			// there are none.
			if ((xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13) || xmlReader.getNodeType() == 14) {
				text = StringUtil.concat(text, xmlReader.getValue());
			}
		}
	}

	private void readAttributes(XmlReader xmlReader) {

		while (xmlReader.moveToNextAttribute()) {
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
				// The time value is kept as the raw string and written back unchanged.
				timeValue = xmlReader.getValue();
				break;
			default:
				ok = false;
				break;
			}
			if (!ok) {
				// When the local name gives no match, the resolved prefixed name is tried.
				switch (attributeNames.indexOf(resolveName(xmlReader))) {
				case 0:
					fixed = parseBoolean(xmlReader.getValue());
					break;
				case 1:
					dataStyleName = xmlReader.getValue();
					break;
				case 2:
					timeValue = xmlReader.getValue();
					break;
				default:
					break;
				}
			}
		}
		// The reader is moved back to the element so readContent can test isEmptyElement.
		xmlReader.moveToElement();

	}

	public TimeField(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public TimeField() {
		initialize();
	}

	/** This method sets default values.*/
	@Override
	protected void setDefaults() {
		// -1 marks text:fixed as absent so writeXml leaves it out; 1 writes "true" and any other
		// value "false".
		fixed = (byte)-1;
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

		if (timeValue != null) {
			relationshipResolver.setAttributeValue("text:time-value", timeValue);
		}

		if (text != null) {
			relationshipResolver.writeText(text);
		}

		relationshipResolver.endElement();
	}

}
