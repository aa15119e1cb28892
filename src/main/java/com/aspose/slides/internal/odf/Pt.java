/*
 * Holds one chart data point, an unsigned index plus a string value, that is read from and written
 * back to XML. The reader constructor calls readFrom, which leads to readContent: the idx
 * attribute is read first, then the text of a v child is collected and any other child is skipped.
 * writeXml puts out the element with its idx attribute and one v child, between addRelationship
 * and restoreUris.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Pt extends BaseElement {
	private long idx;
	private String value;

	/**
	 * One table serves both lookups: index 0 (v) is matched against child names and index 1 (idx)
	 * against attribute names, so a child named idx or an attribute named v is ignored.
	 */
	private static final NameIndex attrNames = new NameIndex("v", "idx");

	@Override
	protected void readContent(XmlReader reader) {
		String rootName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		boolean skip = false;
		while (true) {
			// after a skipped element the reader already stands on the next node
			if (!skip) {
				if (!reader.readNext()) {
					break;
				}

			}
			if (reader.getNodeType() == 15) {
				if (StringUtil.sameOrEqual(reader.getName(), rootName)) {
					break;
				}
			}

			skip = false;
			if (reader.getNodeType() != 1) {
				continue;
			}
			switch (attrNames.indexOf(reader.getName())) {
				case 0/* v */: {
					value = reader.readText();
					if (reader.isEmptyElement()) {
						break;
					}

					// Unless v is empty, nodes are read and their text appended until node type
					// 15, so text split over several nodes ends up in one string.
					while (reader.getNodeType() != 15) {
						reader.readNext();
						value = StringUtil.concat(value, reader.readText());
					}
					break;
				}
				default: {
					reader.skipElement();
					skip = true;
				}
			}

		}

	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}

			boolean parsed = true;
			switch (attrNames.indexOf(reader.getAttributeLocalName())) {
				case 1/* idx */: {
					// The mask keeps only the low 32 bits, so a parse result of -1 as a 32-bit
					// value is stored as 4294967295.
					idx = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
					break;
				}
				default: {
					parsed = false;
					break;
				}
			}

			if (!parsed) {
				// If the local name is not idx, the name returned by resolveName is tried before
				// the attribute is dropped.
				switch (attrNames.indexOf(resolveName(reader))) {
					case 1/* idx */: {
						idx = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
						break;
					}
					default: {
						break;
					}
				}

			}

		}
		// This moves the reader back from the last attribute to the element, so that the
		// isEmptyElement check in readContent tests the element.
		reader.moveToElement();
	}

	public Pt(XmlReader reader) {
		readFrom(reader);
	}

	public Pt() {
		initialize();
	}

	@Override
	protected void initLists() {
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void addDefaults() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) {
		uriResolver.addRelationship(prefix, localName, null);
		uriResolver.setAttributeValue("idx", XmlNumberConverter.toXmlString(idx));
		writeStringElement("c", uriResolver, "v", value, false);
		uriResolver.restoreUris();
	}

	public final long getIdx() {
		return idx;
	}

	public final void setIdx(long value) {
		idx = value;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public abstract static class PtSetter extends ConversionBase {
	}

	public abstract static class PtAdder extends ConversionBase {
		public abstract Pt get();
	}
}
