/*
 * Holds the table-level properties of a DrawingML table. These are seven boolean flags read from
 * attributes, plus at most one fill choice, one effect choice, one table-style choice and one
 * extension list read from child elements. readContent parses the attributes first, then walks the
 * children until the matching end tag. It stores each recognized child as a NamedElement2 that
 * pairs the tag name with the parsed object. writeXml emits the same data back, writing only the
 * flags that are true and using each stored name to pick the type to cast to and write. For
 * building in code, the factory delegates route to add methods that refuse a second fill, effect,
 * style or extension list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableProperties extends BaseElement {
	private boolean rightToLeft;
	private boolean firstRow;
	private boolean firstCol;
	private boolean lastRow;
	private boolean lastCol;
	private boolean bandRow;
	private boolean bandCol;
	/**
	 * Holds one of six fill elements, keyed by its tag name; null when no fill child was read or
	 * added.
	 */
	private NamedElement2 fillProperties;
	private NamedElement2 effectProperties;
	/**
	 * Holds either an inline tableStyle element or a tableStyleId whose payload is a Guid;
	 * writeXml tells them apart only by the stored name.
	 */
	private NamedElement2 tableStyleElement;
	private OfficeArtExtensionList extLst;

	private NamedElement2.ElementFactory fillPropertiesDelegate;
	private NamedElement2.ElementFactory effectPropertiesDelegate;
	private NamedElement2.ElementFactory tableStyleDelegate;
	private ExtensionListBase.ExtLstFactory extLstDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetterField;
	/**
	 * One index serves both children and attributes: positions 0-5 are fill tags, 6-7 effect tags,
	 * 8-9 style tags, 10 is extLst and 11-17 are the boolean attributes. Every switch in this
	 * class relies on these positions, so inserting a name shifts them all.
	 */
	private static final NameIndex elementNames = new NameIndex("noFill", "solidFill", "gradFill", "blipFill",
			"pattFill", "grpFill", "effectLst", "effectDag", "tableStyle", "tableStyleId", "extLst", "rtl",
			"firstRow", "firstCol", "lastRow", "lastCol", "bandRow", "bandCol");

	@Override
	protected void readContent(XmlReader reader) {
		String nodeName = reader.getName();
		// readAttributes returns the reader to the element node, which isEmptyElement needs in
		// order to answer for the element rather than for an attribute.
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean skipRead = false;
		// After a skip the reader already stands on the next node
		while (skipRead && !reader.isEof() || reader.read()) {
			skipRead = false;
			// 15 = end element, 1 = element
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName(), nodeName)) {
				break;
			}
			if (reader.getNodeType() != 1) {
				continue;
			}

			// A repeated fill, effect or style child silently replaces the earlier one here,
			// unlike the add methods, which throw on a second entry.
			switch (elementNames.indexOf(reader.getName())) {
			case 0:
				fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement(reader));
				break;
			case 1:
				fillProperties = new NamedElement2("solidFill", new ColorChoice2(reader));
				break;
			case 2:
				fillProperties = new NamedElement2("gradFill", new GradientFill(reader));
				break;
			case 3:
				fillProperties = new NamedElement2("blipFill", new BlipFillProperties(reader));
				break;
			case 4:
				fillProperties = new NamedElement2("pattFill", new PatternFillProperties(reader));
				break;
			case 5:
				fillProperties = new NamedElement2("grpFill", new GroupFillData(reader));
				break;
			case 6:
				effectProperties = new NamedElement2("effectLst", new EffectListParser(reader));
				break;
			case 7:
				effectProperties = new NamedElement2("effectDag", new EffectDagData(reader));
				break;
			case 8:
				tableStyleElement = new NamedElement2("tableStyle", new TableStyleElementData(reader));
				break;
			case 9:
				// Advances from the tableStyleId start tag onto its text content, whose value is
				// parsed as a Guid; the loop then continues from that text node.
				reader.read();
				tableStyleElement = new NamedElement2("tableStyleId",
						new Guid(reader.getValue()));
				break;
			case 10:
				extLst = new OfficeArtExtensionList(reader);
				break;
			default:
				// Unknown children, including their whole subtree, are discarded and are not
				// written back by writeXml.
				reader.skip();
				skipRead = true;
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are not data attributes and are ignored.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			boolean break_ = true;

			// Match by local name first, then by the resolved name
			switch (elementNames.indexOf(reader.getLocalName())) {
			case 11:
				// A flag whose attribute is absent keeps its prior value, which is false unless it
				// was set earlier.
				rightToLeft = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 12:
				firstRow = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 13:
				firstCol = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 14:
				lastRow = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 15:
				lastCol = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 16:
				bandRow = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 17:
				bandCol = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			default:
				break_ = false;
				break;
			}

			if (break_) {
				continue;
			}

			// This lookup is reached only when the local name matched no flag; resolveName gives a
			// second name form for the same lookup, and a miss here ignores the attribute.
			switch (elementNames.indexOf(resolveName(reader))) {
			case 11:
				rightToLeft = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 12:
				firstRow = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 13:
				firstCol = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 14:
				lastRow = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 15:
				lastCol = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 16:
				bandRow = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			case 17:
				bandCol = XmlNumberConverter.parseBoolean(reader.getValue());
				break;
			}
		}

		reader.moveToElement();
	}

	public TableProperties(XmlReader reader) {
		readFrom(reader);
	}

	public TableProperties() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		rightToLeft = false;
		firstRow = false;
		firstCol = false;
		lastRow = false;
		lastCol = false;
		bandRow = false;
		bandCol = false;
	}

	@Override
	protected void initDelegates() {
		// Each factory lets an outside builder create a child by its tag name; the string id only
		// labels the delegate, and the work is done by the matching private add method.
		fillPropertiesDelegate = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePropertiesElementData.AddFillPropertiesInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName) {
				return addFillProperties(elementName);
			}
		};
		effectPropertiesDelegate = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePropertiesElementData.AddEffectPropertiesInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName) {
				return addEffectProperties(elementName);
			}
		};
		tableStyleDelegate = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePropertiesElementData.AddTableStyleInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String elementName) {
				return addTableStyle(elementName);
			}
		};
		extLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return addExtLst();
			}
		};
		// This setter delegate replaces the extension list directly, bypassing the one-time check
		// in addExtLst.
		extLstSetterField = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TablePropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase extensionList) {
				setExtLst(extensionList);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
		// Paired with writer.endElement() at the end; the flag attributes are written right after
		// it, before any child element.
		writer.addRelationship(prefix, name, null);
		// Only true flags are written, as "1"; a false flag is omitted, so a later read falls back
		// to false.
		if (rightToLeft) {
			writer.setAttributeValue("rtl", rightToLeft ? "1" : "0");
		}
		if (firstRow) {
			writer.setAttributeValue("firstRow", firstRow ? "1" : "0");
		}
		if (firstCol) {
			writer.setAttributeValue("firstCol", firstCol ? "1" : "0");
		}
		if (lastRow) {
			writer.setAttributeValue("lastRow", lastRow ? "1" : "0");
		}
		if (lastCol) {
			writer.setAttributeValue("lastCol", lastCol ? "1" : "0");
		}
		if (bandRow) {
			writer.setAttributeValue("bandRow", bandRow ? "1" : "0");
		}
		if (bandCol) {
			writer.setAttributeValue("bandCol", bandCol ? "1" : "0");
		}
		if (fillProperties != null) {
			// The stored name picks the concrete type for the cast. A name outside 0-5 writes
			// nothing, and an element whose type differs from the one its name implies throws
			// ClassCastException.
			switch (elementNames.indexOf(fillProperties.getName())) {
			case 0:
				((DrawingMlNamespaceElement) fillProperties.getElement()).writeXml("a", writer,
						fillProperties.getName());
				break;
			case 1:
				((ColorChoice2) fillProperties.getElement()).writeXml("a", writer, fillProperties.getName());
				break;
			case 2:
				((GradientFill) fillProperties.getElement()).writeXml("a", writer, fillProperties.getName());
				break;
			case 3:
				((BlipFillProperties) fillProperties.getElement()).writeXml("a", writer, fillProperties.getName());
				break;
			case 4:
				((PatternFillProperties) fillProperties.getElement()).writeXml("a", writer, fillProperties.getName());
				break;
			case 5:
				((GroupFillData) fillProperties.getElement()).writeXml("a", writer, fillProperties.getName());
				break;
			}
		}
		if (effectProperties != null) {
			switch (elementNames.indexOf(effectProperties.getName())) {
			case 6:
				((EffectListParser) effectProperties.getElement()).writeXml("a", writer, effectProperties.getName());
				break;
			case 7:
				((EffectDagData) effectProperties.getElement()).writeXml("a", writer, effectProperties.getName());
				break;
			}
		}
		if (tableStyleElement != null) {
			switch (elementNames.indexOf(tableStyleElement.getName())) {
			case 8:
				((TableStyleElementData) tableStyleElement.getElement()).writeXml("a", writer,
						tableStyleElement.getName());
				break;
			case 9:
				// The Guid is written as text inside braces in upper case, e.g. a formatted value
				// 0a1b... becomes {0A1B...}.
				writeStringElement("a", writer, "tableStyleId",
						StringUtil.concat("{",
								StringUtil.toUpperCase(XmlNumberConverter.formatGuid(TypeChecks.castTo(tableStyleElement.getElement(), Guid.class).getValue())),
								"}"),
						false);
				break;
			}
		}
		// Children are written in this fixed order (fill, effect, style, extLst) whatever order
		// they were read or added in.
		if (extLst != null) {
			extLst.writeXml("a", writer, "extLst");
		}
		writer.endElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
		return extLstSetterField;
	}

	/**
	 * Creates and stores an empty extension list. It throws if one already exists, whether that
	 * list was read from XML or added before.
	 */
	private ExtensionListBase addExtLst() {
		if (extLst != null) {
			throw new Exception("Only one <extLst> element can be added.");
		}
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extensionList) {
		// The cast throws ClassCastException for any ExtensionListBase that is not an
		// OfficeArtExtensionList; passing null clears the list.
		extLst = (OfficeArtExtensionList) extensionList;
	}

	public final NamedElement2.ElementFactory getEffectPropertiesDelegate() {
		return effectPropertiesDelegate;
	}

	/**
	 * Creates an empty effectLst or effectDag by tag name, stores it and returns it for filling
	 * in. It throws on a second call and on any other name, e.g. "solidFill" gives "Wrong element:
	 * solidFill".
	 */
	private NamedElement2 addEffectProperties(String elementName) {
		if (effectProperties != null) {
			throw new Exception("EffectProperties already is initialized.");
		}
		switch (elementNames.indexOf(elementName)) {
		case 6:
			effectProperties = new NamedElement2("effectLst", new EffectListParser());
			break;
		case 7:
			effectProperties = new NamedElement2("effectDag", new EffectDagData());
			break;
		default:
			throw new Exception(StringUtil.concat("Wrong element: ",
					elementName));
		}
		return effectProperties;
	}

	public final NamedElement2.ElementFactory getFillPropertiesDelegate() {
		return fillPropertiesDelegate;
	}

	/**
	 * Follows the same pattern for the six fill tags; the returned wrapper is the stored one, so
	 * filling its element changes this object.
	 */
	private NamedElement2 addFillProperties(String elementName) {
		if (fillProperties != null) {
			throw new Exception("FillProperties already is initialized.");
		}
		switch (elementNames.indexOf(elementName)) {
		case 0:
			fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement());
			break;
		case 1:
			fillProperties = new NamedElement2("solidFill", new ColorChoice2());
			break;
		case 2:
			fillProperties = new NamedElement2("gradFill", new GradientFill());
			break;
		case 3:
			fillProperties = new NamedElement2("blipFill", new BlipFillProperties());
			break;
		case 4:
			fillProperties = new NamedElement2("pattFill", new PatternFillProperties());
			break;
		case 5:
			fillProperties = new NamedElement2("grpFill", new GroupFillData());
			break;
		default:
			throw new Exception(StringUtil.concat("Wrong element: ",
					elementName));
		}
		return fillProperties;
	}

	public final NamedElement2.ElementFactory getTableStyleDelegate() {
		return tableStyleDelegate;
	}

	/**
	 * tableStyleId starts as a Guid built with its no-argument constructor; tableStyle starts as
	 * an empty style element.
	 */
	private NamedElement2 addTableStyle(String elementName) {
		if (tableStyleElement != null) {
			throw new Exception("TableStyle already is initialized.");
		}
		switch (elementNames.indexOf(elementName)) {
		case 8:
			tableStyleElement = new NamedElement2("tableStyle", new TableStyleElementData());
			break;
		case 9:
			tableStyleElement = new NamedElement2("tableStyleId", new Guid());
			break;
		default:
			throw new Exception(StringUtil.concat("Wrong element: ",
					elementName));
		}
		return tableStyleElement;
	}

	public final boolean isRightToLeft() {
		return rightToLeft;
	}

	public final void setRightToLeft(boolean value) {
		rightToLeft = value;
	}

	public final boolean isFirstRow() {
		return firstRow;
	}

	public final void setFirstRow(boolean value) {
		firstRow = value;
	}

	public final boolean isFirstCol() {
		return firstCol;
	}

	public final void setFirstCol(boolean value) {
		firstCol = value;
	}

	public final boolean isLastRow() {
		return lastRow;
	}

	public final void setLastRow(boolean value) {
		lastRow = value;
	}

	public final boolean isLastCol() {
		return lastCol;
	}

	public final void setLastCol(boolean value) {
		lastCol = value;
	}

	public final boolean isBandRow() {
		return bandRow;
	}

	public final void setBandRow(boolean value) {
		bandRow = value;
	}

	public final boolean isBandCol() {
		return bandCol;
	}

	public final void setBandCol(boolean value) {
		bandCol = value;
	}

	public final NamedElement2 getFillProperties() {
		return fillProperties;
	}

	public final NamedElement2 getEffectProperties() {
		return effectProperties;
	}

	public final NamedElement2 getTableStyle() {
		return tableStyleElement;
	}

	/**
	 * Unlike addTableStyle, this setter replaces any existing style without checks and accepts
	 * null; writeXml then relies on the name matching the element's type.
	 */
	public final void setTableStyle(NamedElement2 value) {
		tableStyleElement = value;
	}

	public final ExtensionListBase getExtLst() {
		return extLst;
	}

	public static abstract class ExtLstHolder extends ConversionBase {
	}

	public static abstract class TablePropertiesFactory extends ConversionBase {
		public abstract TableProperties create();
	}
}
