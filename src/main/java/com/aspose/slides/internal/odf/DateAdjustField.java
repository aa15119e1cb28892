package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Date field element that also carries a text:date-adjust duration.*/
public class DateAdjustField extends ElementBase {
	/** Value of the text:fixed attribute; -1 when the attribute is absent.*/
	private byte fixed;

	public final byte getFixed() {
		return fixed;
	}

	/** The style:data-style-name attribute is used to specify the data style of the date field.
*/
	private String dataStyleName;

	/** The text:date-value attribute is used to specify the fixed value of the date field, before adjustment.*/
	private DoubleHolder dateValue = new DoubleHolder();

	/** The text:date-adjust attribute is used to specify the adjust value of the date field.*/
	private TimeSpan dateAdjust = new TimeSpan();

	/** Text content of the field.*/
	private String text;

	public final String getText() {
		return text;
	}

	/** Date value that stands for an absent text:date-value attribute.*/
	public static final DoubleHolder defaultDate = DoubleHolder.MIN_VALUE.copy();
	/** Duration that stands for an absent text:date-adjust attribute.*/
	public static final TimeSpan defaultAdjust = TimeSpan.ZERO.copy();
	/** Known attribute names, looked up by index.*/
	private static final NameIndex attributeNames = new NameIndex("text:fixed", "style:data-style-name", "text:date-value", "text:date-adjust");


	@Override
	protected void readContent(XmlReader xmlReader) {
		// The element name is kept so the loop stops only at this element's own end tag.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// After skipNode the reader already stands on the next node, so hasNext is not called
		// again.
		while ((read && !xmlReader.atEnd()) || xmlReader.hasNext()) {
			read = false;
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name)) {
				break;
			}

			// Every element child is skipped whole; only direct text runs are kept.
			if (xmlReader.getNodeType() == 1) {
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skipNode();
					read = true;
					continue;
				}
			}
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
				DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(dateValue);
				break;
			case 3:
				// The duration is parsed into dateAdjust; text:date-value is stored separately,
				// before adjustment.
				parseDuration(xmlReader.getValue()).copyTo(dateAdjust);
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
					DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getInvariant(), 16).copyTo(dateValue);
					break;
				case 3:
					parseDuration(xmlReader.getValue()).copyTo(dateAdjust);
					break;
				default:
					break;
				}
			}
		}
		xmlReader.moveToElement();

	}

	public DateAdjustField(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public DateAdjustField() {
		initialize();
	}

	/** This method sets default values.*/
	@Override
	protected void setDefaults() {
		fixed = (byte)-1;
		defaultDate.copyTo(dateValue);
		// A zero adjustment marks text:date-adjust as absent, so an explicit zero duration is not
		// written back.
		defaultAdjust.copyTo(dateAdjust);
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

		// A date equal to MIN_VALUE is treated as absent and left out.
		if (DoubleHolder.differs(dateValue, defaultDate)) {
			relationshipResolver.setAttributeValue("text:date-value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDateTime(dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		}

		// The adjustment is written only when it differs from zero.
		if (TimeSpan.differs(dateAdjust, defaultAdjust)) {
			relationshipResolver.setAttributeValue("text:date-adjust", formatDuration(dateAdjust.copy()));
		}

		if (text != null) {
			relationshipResolver.writeText(text);
		}

		relationshipResolver.endElement();
	}

}
