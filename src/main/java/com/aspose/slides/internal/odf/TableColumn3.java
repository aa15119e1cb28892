/*
 * Reads and writes one table column element: its attributes become scalar fields, and up to four
 * known child elements become nested objects. The reader constructor hands off to readFrom, and
 * readContent takes the attributes first, then walks the children until the closing tag.
 * setDefaults gives the optional numeric fields sentinel values, and writeXml leaves out any
 * optional attribute still holding its default or null, so values that were never set do not
 * appear in the output. Unknown children are skipped on read and never written back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableColumn3 extends ElementBase {
	/**
	 * Holds an unsigned 32-bit id in a long; it is written as "id" on every call to writeXml,
	 * including its default of 0.
	 */
	private long columnId;
	private String uniqueName;
	private String name;
	/**
	 * Holds a code from AggregateFunctions.parse; while it equals NONE, writeXml omits the
	 * attribute.
	 */
	private int totalsRowFunction;
	private String totalsRowLabel;
	/**
	 * This field and the three dxf ids below hold unsigned 32-bit values in a long; writeXml drops
	 * each one while it equals 4294967295.
	 */
	private long queryTableFieldId;
	private long headerRowDxfId;
	private long dataDxfId;
	private long totalsRowDxfId;
	private String headerRowCellStyle;
	private String dataCellStyle;
	private String totalsRowCellStyle;
	/**
	 * The nested children stay null when their element is absent, and a null child is not written.
	 */
	private ArrayElementData calculatedColumnFormula;
	private ArrayElementData totalsRowFormula;
	private XmlColumnProperties xmlColumnPr;
	private ExtensionList2 extLst;
	/**
	 * initDelegates assigns each of these handlers; only setExtLstHandler also overrides set,
	 * which routes into setExtList.
	 */
	private ArrayElementData.ArrayElementGetter addCalculatedColumnFormulaHandler;
	private ArrayElementData.ArrayElementSetter setCalculatedColumnFormulaHandler;
	private ArrayElementData.ArrayElementGetter addTotalsRowFormulaHandler;
	private ArrayElementData.ArrayElementSetter setTotalsRowFormulaHandler;
	private XmlColumnProperties.AddDelegate addXmlColumnPrHandler;
	private XmlColumnProperties.SetDelegate setXmlColumnPrHandler;
	private ExtensionList2.ExtLstAddDelegate addExtLstHandler;
	private ExtensionList2.ExtLstSetDelegate setExtLstHandler;
	/**
	 * Computed once by parsing "none"; it is both the default for totalsRowFunction and the value
	 * that suppresses that attribute on write.
	 */
	public static final int NONE = AggregateFunctions.parse("none");

	// Indices 0-3 are child element names, 4-15 are attribute names.
	private static final NameIndex attributeKeys = new NameIndex("calculatedColumnFormula",
			"totalsRowFormula", "xmlColumnPr", "extLst", "id", "uniqueName", "name", "totalsRowFunction",
			"totalsRowLabel", "queryTableFieldId", "headerRowDxfId", "dataDxfId", "totalsRowDxfId",
			"headerRowCellStyle", "dataCellStyle", "totalsRowCellStyle");

	@Override
	protected void readContent(XmlReader reader) {
		// Captured before readAttributes moves onto the attributes, so the loop can recognise the
		// matching closing tag by this name.
		String token = reader.getLocalName();
		readAttributes(reader);
		// An empty element has no children and no closing tag, so reading further would consume
		// the nodes that follow it.
		if (reader.isEmptyElement()) {
			return;
		}

		// Set only after reader.skip(), which has already advanced the reader; the next loop test
		// then uses the current node without calling readNext.
		boolean isAdvance = false;
		// After a skip the reader already stands on the next node, so it is only read again at the end of input.
		while (isAdvance && !reader.isEof() || reader.readNext()) {
			isAdvance = false;
			// The walk stops at a node of type 15 that carries this element's own name, and every
			// node not of type 1 is passed over.
			if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), token)) {
				break;
			}
			if (reader.getNodeType() != 1) {
				continue;
			}
			// Only indices 0-3 are children here; a child that shares an attribute's name, such as
			// one called "name" (index 6), falls to default and is skipped.
			switch (attributeKeys.indexOf(reader.getLocalName())) {
			case 0:
				// The nested constructor consumes the whole child element; if the child appears
				// twice, the later one replaces the earlier.
				calculatedColumnFormula = new ArrayElementData(reader);
				break;
			case 1:
				totalsRowFormula = new ArrayElementData(reader);
				break;
			case 2:
				xmlColumnPr = new XmlColumnProperties(reader);
				break;
			case 3:
				extLst = new ExtensionList2(reader);
				break;
			default:
				reader.skip();
				isAdvance = true;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declaration attributes carry no column data and are ignored.
			if ("xmlns".equals(reader.getAttributePrefix())) {
				continue;
			}

			boolean handled = false;

			// Indices 0-3 are child names, so an attribute with such a name matches no case and
			// goes to the fallback below.
			switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
			case 4:
				// The mask keeps only the low 32 bits, so a sign-extended result such as -1
				// becomes 4294967295, the same value as the unset sentinel.
				columnId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
				handled = true;
				break;
			case 5:
				uniqueName = reader.getValue();
				handled = true;
				break;
			case 6:
				name = reader.getValue();
				handled = true;
				break;
			case 7:
				// An unrecognised function name is stored as whatever AggregateFunctions.parse
				// returns for it.
				totalsRowFunction = AggregateFunctions.parse(reader.getValue());
				handled = true;
				break;
			case 8:
				totalsRowLabel = reader.getValue();
				handled = true;
				break;
			case 9:
				queryTableFieldId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
				handled = true;
				break;
			case 10:
				headerRowDxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
				handled = true;
				break;
			case 11:
				dataDxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
				handled = true;
				break;
			case 12:
				totalsRowDxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
				handled = true;
				break;
			case 13:
				headerRowCellStyle = reader.getValue();
				handled = true;
				break;
			case 14:
				dataCellStyle = reader.getValue();
				handled = true;
				break;
			case 15:
				totalsRowCellStyle = reader.getValue();
				handled = true;
				break;
			}

			// Fall back to the resolved attribute name.
			if (!handled) {
				String aliasName = resolveName(reader);
				// Repeats the assignments above; a name that still matches nothing, or matches a
				// child index, leaves the attribute ignored.
				switch (attributeKeys.indexOf(aliasName)) {
				case 4:
					columnId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 5:
					uniqueName = reader.getValue();
					break;
				case 6:
					name = reader.getValue();
					break;
				case 7:
					totalsRowFunction = AggregateFunctions.parse(reader.getValue());
					break;
				case 8:
					totalsRowLabel = reader.getValue();
					break;
				case 9:
					queryTableFieldId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 10:
					headerRowDxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 11:
					dataDxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 12:
					totalsRowDxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				case 13:
					headerRowCellStyle = reader.getValue();
					break;
				case 14:
					dataCellStyle = reader.getValue();
					break;
				case 15:
					totalsRowCellStyle = reader.getValue();
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element, so isEmptyElement and
		// readNext in readContent start from the element itself.
		reader.moveToElement();
	}

	public TableColumn3(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * For building a column in code: initialize prepares the instance without reading any XML.
	 */
	public TableColumn3() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		totalsRowFunction = NONE;
		// 0xFFFFFFFF marks an unset id
		queryTableFieldId = 4294967295L;
		headerRowDxfId = 4294967295L;
		dataDxfId = 4294967295L;
		totalsRowDxfId = 4294967295L;
	}

	@Override
	protected void initDelegates() {
		// Each handler here only supplies a delegate id string naming the member it stands for.
		addCalculatedColumnFormulaHandler = new ArrayElementData.ArrayElementGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.AddCalculatedColumnFormulaInternal()";
			}
		};

		setCalculatedColumnFormulaHandler = new ArrayElementData.ArrayElementSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.SetCalculatedColumnFormulaInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableFormulaElementData)";
			}
		};

		addTotalsRowFormulaHandler = new ArrayElementData.ArrayElementGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.AddTotalsRowFormulaInternal()";
			}
		};

		setTotalsRowFormulaHandler = new ArrayElementData.ArrayElementSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.SetTotalsRowFormulaInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableFormulaElementData)";
			}
		};

		addXmlColumnPrHandler = new XmlColumnProperties.AddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.AddXmlColumnPrInternal()";
			}
		};

		setXmlColumnPrHandler = new XmlColumnProperties.SetDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.SetXmlColumnPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_XmlColumnPrElementData)";
			}
		};

		addExtLstHandler = new ExtensionList2.ExtLstAddDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.AddExtLstInternal()";
			}
		};

		setExtLstHandler = new ExtensionList2.ExtLstSetDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableColumnElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionList2 arg) {
				// Stores the list through the outer instance, so a later writeXml emits it as the
				// extLst child.
				TableColumn3.this.setExtList(arg);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
		// All attribute values are set before the first nested writeXml call, and endElement
		// closes the element last; reordering would put attributes after child content.
		writer.addRelationship(prefix, elementName, null);
		writer.setAttributeValue("id", XmlNumberConverter.toString(columnId));
		if (uniqueName != null) {
			writer.setAttributeValue("uniqueName", uniqueName);
		}
		writer.setAttributeValue("name", name);
		if (totalsRowFunction != NONE) {
			writer.setAttributeValue("totalsRowFunction", AggregateFunctions.toName(totalsRowFunction));
		}
		if (totalsRowLabel != null) {
			writer.setAttributeValue("totalsRowLabel", totalsRowLabel);
		}
		// Masking before the comparison means a value stored sign-extended, such as -1, still
		// counts as the unset sentinel and is omitted.
		if ((queryTableFieldId & 0xFFFFFFFFL) != 4294967295L) {
			writer.setAttributeValue("queryTableFieldId", XmlNumberConverter.toString(queryTableFieldId));
		}
		if ((headerRowDxfId & 0xFFFFFFFFL) != 4294967295L) {
			writer.setAttributeValue("headerRowDxfId", XmlNumberConverter.toString(headerRowDxfId));
		}
		if ((dataDxfId & 0xFFFFFFFFL) != 4294967295L) {
			writer.setAttributeValue("dataDxfId", XmlNumberConverter.toString(dataDxfId));
		}
		if ((totalsRowDxfId & 0xFFFFFFFFL) != 4294967295L) {
			writer.setAttributeValue("totalsRowDxfId", XmlNumberConverter.toString(totalsRowDxfId));
		}
		if (headerRowCellStyle != null) {
			writer.setAttributeValue("headerRowCellStyle", headerRowCellStyle);
		}
		if (dataCellStyle != null) {
			writer.setAttributeValue("dataCellStyle", dataCellStyle);
		}
		if (totalsRowCellStyle != null) {
			writer.setAttributeValue("totalsRowCellStyle", totalsRowCellStyle);
		}
		if (calculatedColumnFormula != null) {
			// Children are always written with the "ssml" prefix in this fixed order, whatever
			// order they were read in.
			calculatedColumnFormula.writeXml("ssml", writer, "calculatedColumnFormula");
		}
		if (totalsRowFormula != null) {
			totalsRowFormula.writeXml("ssml", writer, "totalsRowFormula");
		}
		if (xmlColumnPr != null) {
			xmlColumnPr.writeXml("ssml", writer, "xmlColumnPr");
		}
		if (extLst != null) {
			extLst.writeXml("ssml", writer, "extLst");
		}
		writer.endElement();
	}

	private void setExtList(ExtensionList2 extLst) {
		this.extLst = extLst;
	}

	/**
	 * No range check is made; writeXml writes the stored value as given.
	 */
	public final void setColumnId(long columnId) {
		this.columnId = columnId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * These two nested abstract classes add no members of their own beyond create in FactoryBase,
	 * which returns a new column.
	 */
	public static abstract class SetterBase extends ConversionBase {
	}

	public static abstract class FactoryBase extends ConversionBase {
		public abstract TableColumn3 create();
	}
}
