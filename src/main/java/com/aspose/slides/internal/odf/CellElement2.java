package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.StringSwitchMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents a cell element of a spreadsheet.
 * Contains cell data including value, formula, inline string, and formatting metadata.
 *
 */
public class CellElement2 extends BaseElement {
    /**
     * The cell reference (e.g., "A1", "B2").
     *
     */
    private String reference;
    /**
     * The index to the cell style in the styles collection.
     *
     */
    private long styleIndex;
    
    /**
     * The cell data type.
     *
     */
    private byte type;
    
    /**
     * The index to cell metadata.
     *
     */
    private long cellMetadataIndex;
    
    /**
     * The index to value metadata.
     *
     */
    private long valueMetadataIndex;
    
    /**
     * Indicates whether phonetic information should be displayed.
     *
     */
    private boolean showPhonetic;
    
    /**
     * The cell formula if present.
     *
     */
    private CellFormula formula;
    
    /**
     * The cell value.
     *
     */
    private String value;
    
    /**
     * The inline string data if present.
     *
     */
    private InlineStringData inlineString;
    
    /**
     * The extension list if present.
     *
     */
    private ExtensionList2 extList;
    
    /**
     * Represents a delegate that add formula object.
     *
     */
    private CellFormula.FormulaBase formulaAdder;
    
    /**
     * Represents a delegate that set formula object.
     *
     */
    private CellFormula.FormulaSetter formulaSetter;
    
    private InlineStringData.InlineStringAddDelegate inlineStringAdder;
    
    private InlineStringData.InlineStringSetDelegate inlineStringSetter;
    
    private ExtensionList2.ExtLstAddDelegate extLstAdder;
    
    private ExtensionList2.ExtLstSetDelegate extLstSetter;
    
    /**
     * Represents the default value for the cell type attribute.
     *
     */
    public static final byte defaultType = CellType.parse("n");
    
    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Reads the child elements until the closing tag of the root element.
        int handled = 0;
        // After reader.skip() the reader is already on the next node, so handled makes the loop
        // examine it without another read(); children that are parsed set handled to 0, so the
        // loop calls read() after them.
        while (
                ((handled != 0)
                        && (!reader.isEof()))
                        || reader.read()) {
            // Node type 15 is an end element; reading stops only at the end tag of this cell, not
            // at the end tags of nested f, v, is or extLst elements.
            if ((reader.getNodeType() == 15)
                    && StringUtils.areEqual(reader.getLocalName(), rootName)) {
                break;
            }

            handled = 0;
            if ((reader.getNodeType() == 1)) {
                // Indices 0 to 3 of attributeNames are child element names; indices 4 to 9 are
                // attribute names and are used only by readAttributes.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        formula = new CellFormula(reader);
                        break;
                    case 1:
                        // readString returns the text that follows the current element, and concat
                        // joins further text pieces until an end element is reached, so a value
                        // split across several text nodes is joined into one string.
                        value = reader.readString();
                        // An empty v element has no end tag to wait for, so the loop continues at
                        // once.
                        if (reader.isEmptyElement()) {
                            continue;
                        }

                        // This inner loop depends on the reader finally reaching an end element
                        // node.
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            value = StringUtils.concat(value, reader.readString());
                        }
                        break;
                    case 2:
                        inlineString = new InlineStringData(reader);
                        break;
                    case 3:
                        extList = new ExtensionList2(reader);
                        break;
                    default:
                        // Unknown child elements are skipped whole, including their nested
                        // content.
                        reader.skip();
                        handled = 1;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }

            int handled = 1;
            switch (attributeNames.indexOf(reader.getName())) {
                // The cases start at 4 because the first four names in attributeNames are element
                // names.
                case 4:
                    reference = reader.getValue();
                    break;
                case 5:
                    // The mask keeps the unsigned 32-bit value in range, so an index above the
                    // signed int maximum does not turn negative.
                    styleIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                case 6:
                    type = CellType.parse(reader.getValue());
                    break;
                case 7:
                    cellMetadataIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                case 8:
                    valueMetadataIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                case 9:
                    showPhonetic = XmlConverter.toBoolean(reader.getValue());
                    break;
                default:
                    handled = 0;
                    break;
            }

            // Retries with the name resolved by the base element.
            if ((handled == 0)) {
                // A name that does not match as written is looked up again under the name from
                // resolveName; a name that fails both lookups is ignored.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 4:
                        reference = reader.getValue();
                        break;
                    case 5:
                        styleIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                    case 6:
                        type = CellType.parse(reader.getValue());
                        break;
                    case 7:
                        cellMetadataIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                    case 8:
                        valueMetadataIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                    case 9:
                        showPhonetic = XmlConverter.toBoolean(reader.getValue());
                        break;

                    default:
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element so that readContent can test
        // isEmptyElement on it.
        reader.moveToElement();
    }
    
    /**
     * Element and attribute names for XML deserialization.
     *
     */
    private static final StringSwitchMap attributeNames = new StringSwitchMap("f", "v", "is", "extLst", "r", "s", "t", "cm", "vm", "ph");
    
    /**
     * Initializes a new instance of the CellElement2 class from an XML reader.
     *
     * @param reader The XML reader positioned at the cell element.
     */
    public CellElement2(XmlReader reader) {
        readFrom(reader);
    }
    
    /**
     * Initializes a new instance of the CellElement2 class.
     *
     */
    public CellElement2() {
        initialize();
    }
    
    /**
     * Sets the default values for cell properties.
     *
     */
    @Override
    protected void setDefaults() {
        styleIndex = 0L;
        // The type defaults to the parsed "n" type, and writeXml leaves out the t attribute
        // whenever the type still equals this default.
        type = defaultType;
        cellMetadataIndex = 0L;
        valueMetadataIndex = 0L;
        showPhonetic = false;
    }
    
    /**
     * Initializes delegate references.
     *
     */
    @Override
    protected void initDelegates() {
        // Of the delegates created here, only formulaSetter and extLstSetter apply a value to this
        // cell; the others only supply a delegate id string.
        formulaAdder = new CellFormula.FormulaBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElemen" +
                        "tData.AddFInternal()";
            }
        };
        formulaSetter = new CellFormula.FormulaSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElemen" +
                        "tData.SetFInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.s" +
                        "ml_CT_CellFormulaElementData)";
            }

            @Override
            public void apply(CellFormula formula) {
                CellElement2.this.setFormula(formula);
            }
        };
        inlineStringAdder = new InlineStringData.InlineStringAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElemen" +
                        "tData.AddIsInternal()";
            }
        };
        inlineStringSetter = new InlineStringData.InlineStringSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElemen" +
                        "tData.SetIsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.s" +
                        "ml_CT_RstElementData)";
            }
        };
        extLstAdder = new ExtensionList2.ExtLstAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElemen" +
                        "tData.AddExtLstInternal()";
            }
        };
        extLstSetter = new ExtensionList2.ExtLstSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElemen" +
                        "tData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
                        "sml_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionList2 extList) {
                CellElement2.this.setExtList(extList);
            }
        };
    }
    
    /**
     * Creates child element objects.
     *
     */
    @Override
    protected void createChildren() {
    }
    
    /**
     * Writes the cell element as XML.
     *
     * @param prefix The namespace prefix to use.
     * @param writer The XML writer.
     * @param name The name of the cell element.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        // Attributes are all set before any child is written, because child elements written after
        // them close the attribute list of this element.
        if (reference != null) {
            writer.setAttributeValue("r", reference);
        }

        // A style or metadata index of 0 is the default and is not written, so a stored 0 and an
        // absent attribute read back the same way.
        if (((styleIndex & 0xFFFFFFFFL) != 0L)) {
            writer.setAttributeValue("s", XmlConverter.formatUInt32(styleIndex));
        }

        if ((type != defaultType)) {
            writer.setAttributeValue("t", CellType.format(type));
        }

        if (((cellMetadataIndex & 0xFFFFFFFFL) != 0L)) {
            writer.setAttributeValue("cm", XmlConverter.formatUInt32(cellMetadataIndex));
        }

        if (((valueMetadataIndex & 0xFFFFFFFFL) != 0L)) {
            writer.setAttributeValue("vm", XmlConverter.formatUInt32(valueMetadataIndex));
        }

        // Phonetic display is written only when true, so false is never written as "0".
        if (showPhonetic) {
            writer.setAttributeValue("ph", showPhonetic ? "1" : "0");
        }

        // Children are written in the order f, v, is, extLst, which is the same order as their
        // names in attributeNames.
        if (formula != null) {
            formula.writeXml("ssml", writer, "f");
        }

        if (value != null) {
            // The last argument is passed as true, while a null value writes no v element at all.
            writeStringElement("ssml", writer, "v", value, true);
        }

        if (inlineString != null) {
            inlineString.writeXml("ssml", writer, "is");
        }

        if (extList != null) {
            extList.writeXml("ssml", writer, "extLst");
        }

        writer.writeEndElement();
    }
    
    public final CellFormula.FormulaSetter getFormulaSetter() {
        return formulaSetter;
    }

    private void setFormula(CellFormula formula) {
        this.formula = formula;
    }

    private void setExtList(ExtensionList2 extList) {
        this.extList = extList;
    }
    
    /**
     * Gets the cell reference (e.g., "A1", "B2").
     *
     * @return A string containing the cell reference, or null if not specified.
     */
    public final String getReference() {
        return reference;
    }
    
    /**
     * Sets the cell reference (e.g., "A1", "B2").
     *
     * @param value A string containing the cell reference.
     */
    public final void setReference(String value) {
        reference = value;
    }
    
    /**
     * Gets the index to the cell style in the styles collection.
     *
     * @return The index to the cell style.
     */
    public final long getStyleIndex() {
        return styleIndex;
    }
    
    /**
     * Sets the index to the cell style in the styles collection.
     *
     * @param value The index to the cell style.
     */
    public final void setStyleIndex(long value) {
        styleIndex = value;
    }
    
    /**
     * Gets the cell data type.
     *
     * @return The cell data type.
     */
    public final byte getType() {
        return type;
    }
    
    /**
     * Sets the cell data type.
     *
     * @param value The cell data type.
     */
    public final void setType(byte value) {
        type = value;
    }
    
    /**
     * Gets the cell formula if present.
     *
     * @return A CellFormula object containing the formula, or null if no formula exists.
     */
    public final CellFormula getFormula() {
        return formula;
    }
    
    /**
     * Gets the cell value.
     *
     * @return The cell value as a string.
     */
    public final String getValue() {
        return value;
    }
    
    /**
     * Sets the cell value.
     *
     * @param value The cell value as a string.
     */
    public final void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Delegate for creating CellElement2 instances.
     *
     */
    public static abstract class ElementFactory extends ConversionBase {
        /**
         * Creates a new CellElement2 instance.
         *
         * @return A new CellElement2 instance.
         */
        public abstract CellElement2 create();
    }
    
    /**
     * Delegate base of the cell element.
     *
     */
    public static abstract class FormulaSetter extends ConversionBase {
    }
}
