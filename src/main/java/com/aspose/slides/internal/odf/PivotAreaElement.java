/*
 * Holds a pivot-area element as thirteen attributes plus two optional children, a references list
 * and an extension list. Reading fills the attributes first, then builds each known child from the
 * reader and skips any other child. setDefaults supplies the values the format implies when an
 * attribute is absent. writeXml emits an attribute only when it differs from that default, then
 * writes the children after all attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PivotAreaElement extends BaseElement {
	private int field;
	private int type;
	private boolean dataOnly;
	private boolean labelOnly;
	private boolean grandRow;
	private boolean grandCol;
	private boolean cacheIndex;
	private boolean outline;
	private java.lang.String offset;
	private boolean collapsedLevelsAreSubtotals;
	private int axis;
	private long fieldPosition;
	private PivotAreaReferences references;
	private ExtensionList2 extLst;
	private PivotAreaReferences.AddDelegate addReferencesDelegate;
	private PivotAreaReferences.AppendDelegate setReferencesDelegate;
	private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;
	private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;
	/**
	 * Parsed once at class load; it is the default type and the value writeXml leaves out.
	 */
	public static final int normalType = PivotAreaTypeConverter.parse("normal");

	@Override
	protected void readContent(XmlReader xr) {
		java.lang.String name = xr.getLocalName();
		readAttributes(xr);
		if (xr.isEmptyElement()) {
			return;
		}

		// node type 1 is an element start, 15 an element end
		boolean skipped = false;
		// When the previous pass skipped a child, the reader is already on the next node and must
		// not be advanced again. Otherwise read moves on. The loop ends at the end tag named like
		// this element.
		while ((skipped != false && !xr.isEof() || xr.read()) && (
				xr.getNodeType() != 15 || !StringUtil.areEqual(xr.getLocalName(), name))) {
			skipped = false;
			if (xr.getNodeType() == 1) {
				// Child names take indexes 0 and 1 of the shared name table. An element named like
				// an attribute (index 2 or more) falls to default and is skipped.
				switch (attributeNames.indexOf(xr.getLocalName())) {
				case 0:
					// The child constructor consumes its own subtree from the reader. A second
					// references element replaces the first.
					references = new PivotAreaReferences(xr);
					break;
				case 1:
					extLst = new ExtensionList2(xr);
					break;
				default:
					xr.skip();
					skipped = true;
					continue;
				}

			}
		}

	}

	private void readAttributes(XmlReader xr) {
		while (xr.moveToNextAttribute()) {
			if ("xmlns".equals(xr.getPrefix())) {
				continue;
			}

			boolean handled = true;
			// Attributes use indexes 2 to 13. An attribute named "references" or "extLst" gets 0
			// or 1, falls through both switches and is ignored.
			switch (attributeNames.indexOf(xr.getName())) {
			case 2:
				field = XmlNumberConverter.toInt32(xr.getValue());
				break;
			case 3:
				type = PivotAreaTypeConverter.parse(xr.getValue());
				break;
			case 4:
				dataOnly = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 5:
				labelOnly = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 6:
				grandRow = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 7:
				grandCol = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 8:
				cacheIndex = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 9:
				outline = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 10:
				offset = xr.getValue();
				break;
			case 11:
				collapsedLevelsAreSubtotals = XmlNumberConverter.toBoolean(xr.getValue());
				break;
			case 12:
				axis = PivotAxisConverter.parse(xr.getValue());
				break;
			case 13:
				// Masking keeps the value as an unsigned 32-bit quantity in a long, so the maximum
				// 4294967295 is not stored as a negative number.
				fieldPosition = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
				break;
			default:
				handled = false;
			}
			if (handled == false) {
				// retry with the attribute's local name
				switch (attributeNames.indexOf(getAttributeLocalName(xr))) {
				case 2:
					field = XmlNumberConverter.toInt32(xr.getValue());
					break;
				case 3:
					type = PivotAreaTypeConverter.parse(xr.getValue());
					break;
				case 4:
					dataOnly = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 5:
					labelOnly = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 6:
					grandRow = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 7:
					grandCol = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 8:
					cacheIndex = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 9:
					outline = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 10:
					offset = xr.getValue();
					break;
				case 11:
					collapsedLevelsAreSubtotals = XmlNumberConverter.toBoolean(xr.getValue());
					break;
				case 12:
					axis = PivotAxisConverter.parse(xr.getValue());
					break;
				case 13:
					fieldPosition = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFL;
					break;
				default:
					break;
				}

			}
		}
		// Returns the reader to the element so that isEmptyElement in readContent reports on the
		// element, not on an attribute.
		xr.moveToElement();

	}

	public PivotAreaElement() {
		initialize();

	}

	public PivotAreaElement(XmlReader xr) {
		readFrom(xr);
	}

	@Override
	protected void setDefaults() {

		field = 0;
		type = normalType;
		// dataOnly and outline default to true and the other flags to false. writeXml's omission
		// tests mirror these values, so the two must be changed together.
		dataOnly = true;
		labelOnly = false;
		grandRow = false;
		grandCol = false;
		cacheIndex = false;
		outline = true;
		collapsedLevelsAreSubtotals = false;
		axis = 0;
		// 4294967295 is the largest unsigned 32-bit value. writeXml omits fieldPosition while it
		// holds this value.
		fieldPosition = 4294967295L;
	}

	@Override
	protected void initDelegates() {
		// Each delegate returns a fixed identifier string. Of the four, only the extension-list
		// setter overrides invoke, which it routes to setExtLst.
		addReferencesDelegate = new PivotAreaReferences.AddDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaElementData.AddReferencesInternal()";
			}

		};
		setReferencesDelegate = new PivotAreaReferences.AppendDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaElementData.SetReferencesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferencesElementData)";
			}

		};
		addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate() {
			@Override
			public java.lang.String getDelegateId() {
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaElementData.AddExtLstInternal()";
			}

		};
		setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate() {
			@Override
			public void invoke(ExtensionList2 value) {
				setExtLst(value);
			}

			@Override
			public java.lang.String getDelegateId() {
				return
						"Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

		};
	}

	@Override
	protected void createChildren() {

	}

	/**
	 * One table serves both switches. Entries 0 and 1 are child element names, and 2 to 13 are
	 * attribute names in the order the readAttributes cases expect. Inserting an entry shifts
	 * every later case number.
	 */
	private static final NameIndex attributeNames = new NameIndex(new java.lang.String[] {
			"references",
			"extLst",
			"field",
			"type",
			"dataOnly",
			"labelOnly",
			"grandRow",
			"grandCol",
			"cacheIndex",
			"outline",
			"offset",
			"collapsedLevelsAreSubtotals",
			"axis",
			"fieldPosition" });

	@Override
	public void writeXml(java.lang.String nsUri, RelationshipUriResolver xw, java.lang.String tagName) {
		xw.addRelationship(nsUri, tagName, null);
		// Each attribute is written only when it differs from its setDefaults value. For example,
		// field 0 and type normal produce no attribute.
		if (field != 0) {
			xw.setAttributeValue("field", XmlNumberConverter.formatInt32(field));
		}
		if (type != normalType) {
			xw.setAttributeValue("type", PivotAreaTypeConverter.toXmlValue(type));
		}
		if (!dataOnly) {
			// Inside this branch dataOnly is always false, so the ternary always yields "0". The
			// flag is only ever written as its non-default value.
			xw.setAttributeValue("dataOnly", dataOnly ? "1" : "0");
		}
		if (labelOnly) {
			xw.setAttributeValue("labelOnly", labelOnly ? "1" : "0");
		}
		if (grandRow) {
			xw.setAttributeValue("grandRow", grandRow ? "1" : "0");
		}
		if (grandCol) {
			xw.setAttributeValue("grandCol", grandCol ? "1" : "0");
		}
		if (cacheIndex) {
			xw.setAttributeValue("cacheIndex", cacheIndex ? "1" : "0");
		}
		if (!outline) {
			xw.setAttributeValue("outline", outline ? "1" : "0");
		}
		if (offset != null) {
			xw.setAttributeValue("offset", offset);
		}
		if (collapsedLevelsAreSubtotals) {
			xw.setAttributeValue("collapsedLevelsAreSubtotals", collapsedLevelsAreSubtotals ? "1" : "0");
		}
		if (axis != 0) {
			xw.setAttributeValue("axis", PivotAxisConverter.toXmlValue(axis));
		}
		// Compares the low 32 bits against the all-ones default. Any other value, 0 included, is
		// written.
		if ((fieldPosition & 0xFFFFFFFFL) != 4294967295L) {
			xw.setAttributeValue("fieldPosition", XmlNumberConverter.formatUInt32(fieldPosition));
		}
		// Children follow all attributes, references before extLst, and each is written under the
		// "ssml" prefix with its fixed tag name.
		if (references != null) {
			references.writeXml("ssml", xw, "references");
		}
		if (extLst != null) {
			extLst.writeXml("ssml", xw, "extLst");
		}
		xw.writeEndElement();

	}

	/**
	 * Called from the extension-list setter delegate built in initDelegates.
	 */
	private void setExtLst(ExtensionList2 value) {
		extLst = value;
	}

}
