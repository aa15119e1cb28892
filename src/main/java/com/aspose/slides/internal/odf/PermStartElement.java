/*
 * Holds the attributes of a permission-start element. Reading copies each known attribute into a
 * field and skips every child element, and writing emits the fields back as "w:"-prefixed
 * attributes. An int field at zero or a null editor string counts as absent and is left out on
 * write, so the zeros assigned in setDefaults produce no attributes. The identifier is the only
 * attribute written whether or not it is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PermStartElement extends ElementBase {
	/**
	 * Converted by PermGroupConverter on both read and write; zero means the attribute is not
	 * written.
	 */
	private int edGroup;
	private String ed;
	private int colFirst;
	private int colLast;
	private String permId;
	private int displacedByCustomXml;

	/**
	 * A name's position in this list picks the field in readAttributes, so the order of names must
	 * stay in step with the case numbers there.
	 */
	private static final NameIndex FIELD_KEYS = new NameIndex("w_EdGrp", "w_Ed", "w_ColFirst", "w_ColLast", "w_Id", "w_DisplacedByCustomXml");

	@Override
	protected void readContent(XmlReader reader) {
		boolean needRead = false;
		// Taken before readAttributes moves the reader onto attributes; the loop ends at a type-15
		// node with this same name.
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		// After skip() the reader already sits on the next node, so read() runs only when nothing
		// was skipped.
		while (needRead || reader.read()) {
			if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), parentName)) {
				break;
			}
			needRead = false;
			if (reader.getNodeType() == 1) {
				int elIndex = FIELD_KEYS.indexOf(reader.getName());
				// There are no cases, so every child element falls to default and is skipped.
				switch (elIndex) {
					default:
						reader.skip();
						needRead = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations carry no field data and are passed over.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			String localName = reader.getLocalName();
			boolean isKnown = true;
			switch (FIELD_KEYS.indexOf(localName)) {
				case 0:
					edGroup = PermGroupConverter.parse(reader.getValue());
					break;
				case 1:
					ed = reader.getValue();
					break;
				case 2:
					colFirst = XmlNumberConverter.parse(reader.getValue());
					break;
				case 3:
					colLast = XmlNumberConverter.parse(reader.getValue());
					break;
				case 4:
					permId = reader.getValue();
					break;
				case 5:
					displacedByCustomXml = IdConverter.parse(reader.getValue());
					break;
				default:
					isKnown = false;
					break;
			}
			// When the local name is not a key, the name from resolveName is matched against the
			// same keys with the same assignments; an attribute that matches neither is ignored.
			if (!isKnown) {
				switch (FIELD_KEYS.indexOf(resolveName(reader))) {
					case 0:
						edGroup = PermGroupConverter.parse(reader.getValue());
						break;
					case 1:
						ed = reader.getValue();
						break;
					case 2:
						colFirst = XmlNumberConverter.parse(reader.getValue());
						break;
					case 3:
						colLast = XmlNumberConverter.parse(reader.getValue());
						break;
					case 4:
						permId = reader.getValue();
						break;
					case 5:
						displacedByCustomXml = IdConverter.parse(reader.getValue());
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element, so readContent's
		// isEmptyElement check and read loop start from the element node.
		reader.moveToElement();
	}

	public PermStartElement(XmlReader reader) {
		readFrom(reader);
	}

	public PermStartElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// The string fields are not reset here; only the int fields get zero, which writeXml
		// treats as absent.
		edGroup = 0;
		colFirst = 0;
		colLast = 0;
		displacedByCustomXml = 0;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
		uriResolver.addRelationship(prefix, name, null);
		if (edGroup != 0) {
			uriResolver.setAttributeValue("w:edGrp", PermGroupConverter.format(edGroup));
		}
		if (ed != null) {
			uriResolver.setAttributeValue("w:ed", ed);
		}
		if (colFirst != 0) {
			uriResolver.setAttributeValue("w:colFirst", XmlNumberConverter.format(colFirst));
		}
		if (colLast != 0) {
			uriResolver.setAttributeValue("w:colLast", XmlNumberConverter.format(colLast));
		}
		// permId has no default; the assertion flags a missing one, and the attribute is still
		// written on the next line.
		DebugLog.assertConditionWithMessage(permId != null, "Required property \"W_Id\" is uninitialized.");
		uriResolver.setAttributeValue("w:id", permId);
		if (displacedByCustomXml != 0) {
			uriResolver.setAttributeValue("w:displacedByCustomXml", IdConverter.format(displacedByCustomXml));
		}
		uriResolver.endElement();
	}
}
