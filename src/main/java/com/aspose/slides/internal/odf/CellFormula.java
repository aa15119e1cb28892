package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.StringSwitchMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents a cell formula of a spreadsheet.
 * Contains formula text, formula type, reference ranges, and calculation properties.
 *
 */
public class CellFormula extends BaseElement {
    /**
     * The formula type.
     *
     */
    private int type;
    /**
     * Indicates whether the formula should always be calculated.
     *
     */
    private boolean alwaysCalculate;
    
    /**
     * The cell reference for array formulas or shared formula ranges.
     *
     */
    private String reference;
    /**
     * Indicates whether this is a 2D data table formula.
     *
     */
    private boolean dataTable2D;
    /**
     * Indicates whether this is a data table row formula.
     *
     */
    private boolean dataTableRow;
    /**
     * Indicates whether the first cell reference is deleted.
     *
     */
    private boolean delete1;
    /**
     * Indicates whether the second cell reference is deleted.
     *
     */
    private boolean delete2;
    
    /**
     * The first cell reference for data table formulas.
     *
     */
    private String r1;
    /**
     * The second cell reference for data table formulas.
     *
     */
    private String r2;
    /**
     * Indicates whether the formula result should be calculated.
     *
     */
    private boolean calculateCell;
    /**
     * The shared formula index.
     *
     */
    private long sharedIndex;
    /**
     * The value of the "bx" attribute.
     *
     */
    private boolean boxFlag;
    
    /**
     * The formula text.
     *
     */
    private String text;
    
    /**
     * Represents the default formula type.
     *
     */
    public static final int defaultType = FormulaType2.parse("normal");
    
    @Override
    protected void readContent(XmlReader reader) {
        // The result is discarded; unlike the other elements, a formula has no loop that matches
        // the closing root name.
        reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Reads one node past the start tag and takes its value as the formula text, so only the
        // first text node is kept; text after a comment or a split node is lost, and the reader is
        // not moved to the end tag here.
        reader.read();
        // On an empty f element the read above is not reached, and text stays null.
        text = reader.getValue();
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }

            int handled = 1;
            // Names are matched by position in attributeNames; that list and these case numbers
            // must stay in the same order.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    type = FormulaType2.parse(reader.getValue());
                    break;
                case 1:
                    alwaysCalculate = XmlConverter.toBoolean(reader.getValue());
                    break;
                case 2:
                    reference = reader.getValue();
                    break;
                case 3:
                    dataTable2D = XmlConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    dataTableRow = XmlConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    delete1 = XmlConverter.toBoolean(reader.getValue());
                    break;
                case 6:
                    delete2 = XmlConverter.toBoolean(reader.getValue());
                    break;
                case 7:
                    r1 = reader.getValue();
                    break;
                case 8:
                    r2 = reader.getValue();
                    break;
                case 9:
                    calculateCell = XmlConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    // The mask keeps the unsigned 32-bit shared index in range, so an index above
                    // the signed int maximum does not turn negative.
                    sharedIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                case 11:
                    boxFlag = XmlConverter.toBoolean(reader.getValue());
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
                    case 0:
                        type = FormulaType2.parse(reader.getValue());
                        break;
                    case 1:
                        alwaysCalculate = XmlConverter.toBoolean(reader.getValue());
                        break;
                    case 2:
                        reference = reader.getValue();
                        break;
                    case 3:
                        dataTable2D = XmlConverter.toBoolean(reader.getValue());
                        break;
                    case 4:
                        dataTableRow = XmlConverter.toBoolean(reader.getValue());
                        break;
                    case 5:
                        delete1 = XmlConverter.toBoolean(reader.getValue());
                        break;
                    case 6:
                        delete2 = XmlConverter.toBoolean(reader.getValue());
                        break;
                    case 7:
                        r1 = reader.getValue();
                        break;
                    case 8:
                        r2 = reader.getValue();
                        break;
                    case 9:
                        calculateCell = XmlConverter.toBoolean(reader.getValue());
                        break;
                    case 10:
                        sharedIndex = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                    case 11:
                        boxFlag = XmlConverter.toBoolean(reader.getValue());
                        break;

                    default:
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element, because readContent next
        // tests isEmptyElement.
        reader.moveToElement();
    }
    
    /**
     * Attribute names for XML deserialization.
     *
     */
    private static final StringSwitchMap attributeNames = new StringSwitchMap("t", "aca", "ref", "dt2D", "dtr", "del1", "del2", "r1", "r2", "ca", "si", "bx");
    
    /**
     * Initializes a new instance of the CellFormula class from an XML reader.
     *
     * @param reader The XML reader positioned at the formula element.
     */
    public CellFormula(XmlReader reader) {
        readFrom(reader);
    }
    
    /**
     * Initializes a new instance of the CellFormula class.
     *
     */
    public CellFormula() {
        initialize();
    }
    
    /**
     * Sets the default values for formula properties.
     *
     */
    @Override
    protected void setDefaults() {
        // Only the formula type and sharedIndex have marker values other than false; sharedIndex
        // uses 4294967295 (all 32 bits set) to mean that no shared index is given.
        type = defaultType;
        alwaysCalculate = false;
        dataTable2D = false;
        dataTableRow = false;
        delete1 = false;
        delete2 = false;
        calculateCell = false;
        // 4294967295 is 0xFFFFFFFF, the largest unsigned 32-bit value; writeXml treats it as "no
        // si attribute".
        sharedIndex = 4294967295L;
        boxFlag = false;
    }
    
    /**
     * Initializes delegate references.
     *
     */
    @Override
    protected void initDelegates() {
    }
    
    /**
     * Creates child element objects.
     *
     */
    @Override
    protected void createChildren() {
    }
    
    /**
     * Writes the formula as XML.
     *
     * @param prefix The namespace prefix to use.
     * @param writer The XML writer.
     * @param name The name of the formula element.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        if ((type != defaultType)) {
            writer.setAttributeValue("t", FormulaType2.format(type));
        }

        // Boolean flags are written only when true, so a false flag is never written as "0" and
        // reads back as the default false.
        if (alwaysCalculate) {
            writer.setAttributeValue("aca", alwaysCalculate ? "1" : "0");
        }

        if (reference != null) {
            writer.setAttributeValue("ref", reference);
        }

        if (dataTable2D) {
            writer.setAttributeValue("dt2D", dataTable2D ? "1" : "0");
        }

        if (dataTableRow) {
            writer.setAttributeValue("dtr", dataTableRow ? "1" : "0");
        }

        if (delete1) {
            writer.setAttributeValue("del1", delete1 ? "1" : "0");
        }

        if (delete2) {
            writer.setAttributeValue("del2", delete2 ? "1" : "0");
        }

        if (r1 != null) {
            writer.setAttributeValue("r1", r1);
        }

        if (r2 != null) {
            writer.setAttributeValue("r2", r2);
        }

        if (calculateCell) {
            writer.setAttributeValue("ca", calculateCell ? "1" : "0");
        }

        // Only the low 32 bits are compared with the marker, so any long whose low 32 bits are all
        // ones also counts as unset.
        if (((sharedIndex & 0xFFFFFFFFL) != 4294967295L)) {
            writer.setAttributeValue("si", XmlConverter.formatUInt32(sharedIndex));
        }

        if (boxFlag) {
            writer.setAttributeValue("bx", boxFlag ? "1" : "0");
        }

        // The formula text is written after all attributes, because writing element content ends
        // the attribute list.
        writer.writeString(text);
        writer.writeEndElement();
    }
    
    /**
     * Gets the formula type.
     *
     * @return The formula type value.
     */
    public final int getType() {
        return type;
    }
    
    /**
     * Sets the formula type.
     *
     * @param value The formula type value.
     */
    public final void setType(int value) {
        type = value;
    }
    
    /**
     * Gets the cell reference for array formulas or shared formula ranges.
     *
     * @return A string containing the cell reference (e.g., "A1:B2").
     */
    public final String getReference() {
        return reference;
    }
    
    /**
     * Sets the cell reference for array formulas or shared formula ranges.
     *
     * @param value A string containing the cell reference (e.g., "A1:B2").
     */
    public final void setReference(String value) {
        reference = value;
    }
    
    /**
     * Gets a value indicating whether the formula result should be calculated.
     *
     */
    public final boolean isCalculateCell() {
        return calculateCell;
    }
    
    /**
     * Sets a value indicating whether the formula result should be calculated.
     *
     */
    public final void setCalculateCell(boolean value) {
        calculateCell = value;
    }
    
    /**
     * Gets the shared formula index.
     *
     * @return The unsigned shared formula index.
     */
    public final long getSharedIndex() {
        return sharedIndex;
    }
    
    /**
     * Sets the shared formula index.
     *
     * @param value The unsigned shared formula index.
     */
    public final void setSharedIndex(long value) {
        sharedIndex = value;
    }
    
    /**
     * Gets the formula text.
     *
     * @return The formula text.
     */
    public final String getText() {
        return text;
    }
    
    /**
     * Sets the formula text.
     *
     * @param value The formula text.
     */
    public final void setText(String value) {
        text = value;
    }
    
    /**
     * Delegate for setting formula property.
     *
     */
    public static abstract class FormulaSetter extends ConversionBase {
        /**
         * Applies the specified formula to the object.
         *
         * @param formula A CellFormula object to apply.
         */
        public abstract void apply(CellFormula formula);
    }
    
    /**
     * Delegate for creating formula elements.
     *
     */
    public static abstract class FormulaBase extends ConversionBase {
    }
}
