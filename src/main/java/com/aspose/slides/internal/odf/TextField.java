/*
 * Reads and writes a field element with one optional text:fixed attribute and text content:
 * readContent joins every text node into one string and skips any child element, and writeXml
 * emits the attribute only when it was present, then the text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** Field element with a text:fixed attribute and text content.*/
public class TextField extends ElementBase {
	/** Value of the text:fixed attribute; -1 when the attribute is absent.*/
	private byte fixed;

	/** Text content of the field.*/
	private String text;

	/** Known attribute names, looked up by index.*/
	private static final NameIndex attributeNames = new NameIndex("text:fixed");


	@Override
	protected void readContent(XmlReader xmlReader) {
		// Kept so the loop stops at this element's own end node of type 15.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// When skipNode has already advanced the reader, read makes the condition test atEnd
		// rather than hasNext.
		while ((read && !xmlReader.atEnd()) || xmlReader.hasNext()) {
			read = false;
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name)) {
				break;
			}

			if (xmlReader.getNodeType() == 1) {
				// The index is not used: every child element is skipped with its subtree.
				switch (attributeNames.indexOf(xmlReader.getName())) {
				default:
					xmlReader.skipNode();
					read = true;
					continue;
				}
			}
			if ((xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13) || xmlReader.getNodeType() == 14) {
				// Text runs of type 3, 13 and 14 are joined in order, so 'a' then 'b' gives 'ab'.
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
			default:
				ok = false;
				break;
			}
			if (!ok) {
				// A local name that does not match text:fixed at index 0 is retried through
				// resolveName; attributes that still do not match are ignored.
				switch (attributeNames.indexOf(resolveName(xmlReader))) {
				case 0:
					fixed = parseBoolean(xmlReader.getValue());
					break;
				default:
					break;
				}
			}
		}
		xmlReader.moveToElement();

	}

	public TextField(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public TextField() {
		initialize();
	}

	/** This method sets default values.*/
	@Override
	protected void setDefaults() {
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

		// -1 from setDefaults means absent; 1 writes 'true' and any other stored value writes
		// 'false'.
		if (fixed != (byte)-1) {
			relationshipResolver.setAttributeValue("text:fixed", fixed == 1 ? "true" : "false");
		}

		if (text != null) {
			relationshipResolver.writeText(text);
		}

		relationshipResolver.endElement();
	}

}
