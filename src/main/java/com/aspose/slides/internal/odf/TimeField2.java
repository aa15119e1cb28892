/*
 * Reads and writes one time field element. readAttributes fills fixed, styleName and timeValue
 * from three attributes, then readContent joins the element's character data into text and skips
 * any child element. writeXml emits each value only when it differs from its unset state: null, or
 * what setDefaults assigns, which is -1 for fixed and a copy of emptyTime for timeValue.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TimeField2 extends ElementBase {

	/**
	 * Tri-state: -1 means absent; writeXml writes "true" only for 1 and "false" for any other
	 * value.
	 */
	private byte fixed;

	private String styleName;

	/**
	 * A separate holder, since parsing copies into it; sharing emptyTime would let a parse
	 * overwrite the sentinel for every instance.
	 */
	private com.aspose.slides.ms.System.DoubleHolder timeValue = new com.aspose.slides.ms.System.DoubleHolder();

	private String text;

	/**
	 * Sentinel for a missing time-value: writeXml leaves the attribute out when timeValue equals
	 * it.
	 */
	public static final com.aspose.slides.ms.System.DoubleHolder emptyTime = com.aspose.slides.ms.System.DoubleHolder.MIN_VALUE.copy();

	private static final NameIndex attributes = new NameIndex("text:fixed", "style:data-style-name",
			"text:time-value");

	@Override
	protected void readContent(XmlReader reader) {
		String parentTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// Once skip() has moved to the next node, read makes the condition skip reader.read() for
		// one pass unless at EOF, so that node is still handled.
		while ((read && !reader.isEof()) || reader.read()) {
			read = false;
			// node type 15 is an end element
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), parentTag)) {
				break;
			}
			// node type 1 is an element; 3, 13 and 14 are text and whitespace
			if (reader.getNodeType() == 1) {
				switch (attributes.indexOf(reader.getLocalName())) {
				default:
					reader.skip();
					read = true;
					break;
				}
			} else if (reader.getNodeType() == 3
					|| reader.getNodeType() == 13
					|| reader.getNodeType() == 14) {
				// Appends every text piece, so "a<x/>b" with x skipped gives "ab".
				text = com.aspose.slides.ms.System.StringUtil.concat(text, reader.getValue());
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			boolean handled = true;
			switch (attributes.indexOf(reader.getName())) {
			case 0:
				fixed = parseBoolean(reader.getValue());
				break;
			case 1:
				styleName = reader.getValue();
				break;
			case 2:
				com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(),
						com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(timeValue);
				break;
			default:
				handled = false;
			}
			if (!handled) {
				// Retries with resolveName when the qualified name misses; attributes matching
				// neither are ignored.
				switch (attributes.indexOf(resolveName(reader))) {
				case 0:
					fixed = parseBoolean(reader.getValue());
					break;
				case 1:
					styleName = reader.getValue();
					break;
				case 2:
					com.aspose.slides.ms.System.DoubleHolder.parse(reader.getValue(),
							com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(timeValue);
					break;
				}
			}
		}
		// Returns the reader to the element for the isEmptyElement check in readContent.
		reader.moveToElement();
	}

	public TimeField2(XmlReader reader) {
		readFrom(reader);
	}
	

	public TimeField2() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		fixed = -1;
		emptyTime.copyTo(timeValue);
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String writerPrefix, RelationshipUriResolver rres, String nodeName) {
		rres.addRelationship(writerPrefix, nodeName, null);
		String attrPrefix = "text";
		if (fixed != -1) {
			rres.setAttributeValue(attrPrefix + ":fixed", fixed == 1 ? "true" : "false");
		}
		if (styleName != null) {
			rres.setAttributeValue("style:data-style-name", styleName);
		}
		if (com.aspose.slides.ms.System.DoubleHolder.notEquals(timeValue, emptyTime)) {
			rres.setAttributeValue(attrPrefix + ":time-value",
					com.aspose.slides.ms.System.Xml.XmlNumberConverter.format(timeValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		}
		if (text != null) {
			rres.writeText(text);
		}
		rres.endElement();
	}
}
