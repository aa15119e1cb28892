package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.StringSwitchMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents cell alignment settings of a spreadsheet. Contains alignment
 * properties such as horizontal and vertical alignment, text rotation, text
 * wrapping, indentation, and other cell formatting options.
 *
 */
public class CellAlignment extends BaseElement {
    /**
     * The horizontal alignment of cell content.
     *
     */
    private int horizontalAlignment;
    /**
     * The vertical alignment of cell content.
     *
     */
    private int verticalAlignment;
    /**
     * The rotation of cell content.
     *
     */
    private long textRotation;
    /**
     * Indicates whether text should wrap within the cell.
     *
     */
    private byte wrapText;
    /**
     * The indentation level for cell content.
     *
     */
    private long indent;
    /**
     * The relative indentation adjustment.
     *
     */
    private int relativeIndent;
    /**
     * Indicates whether the last line of justified text is justified.
     *
     */
    private byte justifyLastLine;
    /**
     * Indicates whether text should shrink to fit the cell.
     *
     */
    private byte shrinkToFit;
    /**
     * The reading order of the text.
     *
     */
    private long readingOrder;
    
    /**
     * Parses content from the XML reader into the alignment object.
     *
     * @param reader The XML reader positioned at the alignment element.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Skips the child elements until the closing tag of the root element.
        int handled = 0;
        // After reader.skip() the reader already sits on the next node, so while handled is
        // nonzero the loop re-examines that node without calling read(); otherwise read() would
        // step past the node that follows a skipped child.
        while (
                ((handled != 0)
                        && (!reader.isEof()))
                        || reader.read()) {
            // Node type 15 is an end element; the loop stops only at the end tag whose local name
            // matches the root, so an end tag of a nested element with another name does not end
            // the read.
            if ((reader.getNodeType() == 15)
                    && StringUtils.areEqual(reader.getLocalName(), rootName)) {
                break;
            }

            handled = 0;
            // Node type 1 is a start element; text, whitespace and other nodes are passed over
            // without a skip.
            if ((reader.getNodeType() == 1)) {
                // The names in attributeNames are attribute names, so this switch has only a
                // default branch and every child element is skipped unread.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        handled = 1;
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not alignment attributes and are never matched.
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }

            int handled = 1;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    horizontalAlignment = HorizontalAlignmentType.parse(reader.getValue());
                    break;
                case 1:
                    verticalAlignment = VerticalAlignmentType.parse(reader.getValue());
                    break;
                case 2:
                    // The mask keeps the parsed value in the unsigned 32-bit range 0 to
                    // 4294967295, so a value above the signed int maximum does not come out
                    // negative in the long field.
                    textRotation = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                case 3:
                    wrapText = parseBoolean(reader.getValue());
                    break;
                case 4:
                    indent = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                case 5:
                    relativeIndent = XmlConverter.toInt32(reader.getValue());
                    break;
                case 6:
                    justifyLastLine = parseBoolean(reader.getValue());
                    break;
                case 7:
                    shrinkToFit = parseBoolean(reader.getValue());
                    break;
                case 8:
                    readingOrder = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                default:
                    handled = 0;
                    break;
            }

            // Retries with the name resolved by the base element.
            if ((handled == 0)) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        horizontalAlignment = HorizontalAlignmentType.parse(reader.getValue());
                        break;
                    case 1:
                        verticalAlignment = VerticalAlignmentType.parse(reader.getValue());
                        break;
                    case 2:
                        textRotation = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                    case 3:
                        wrapText = parseBoolean(reader.getValue());
                        break;
                    case 4:
                        indent = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                    case 5:
                        relativeIndent = XmlConverter.toInt32(reader.getValue());
                        break;
                    case 6:
                        justifyLastLine = parseBoolean(reader.getValue());
                        break;
                    case 7:
                        shrinkToFit = parseBoolean(reader.getValue());
                        break;
                    case 8:
                        readingOrder = ((long) XmlConverter.toUInt32(reader.getValue())) & 0xFFFFFFFFL;
                        break;

                    default:
                        break;
                }
            }
        }

        // The attribute walk leaves the reader on the last attribute; moving back to the element
        // lets isEmptyElement and the child loop in readContent see the element itself.
        reader.moveToElement();
    }
    
    /**
     * Attribute names for XML deserialization.
     *
     */
    private static final StringSwitchMap attributeNames = new StringSwitchMap("horizontal", "vertical", "textRotation", "wrapText", "indent", "relativeIndent", "justifyLastLine", "shrinkToFit", "readingOrder");
    
    /**
     * Initializes a new instance of the CellAlignment class from an XML reader.
     *
     * @param reader The XML reader positioned at the alignment element.
     */
    public CellAlignment(XmlReader reader) {
        readFrom(reader);
    }
    
    /**
     * Initializes a new instance of the CellAlignment class.
     *
     */
    public CellAlignment() {
        initialize();
    }
    
    /**
     * Sets the default values for alignment properties.
     *
     */
    @Override
    protected void setDefaults() {
        // The values set here are the "not set" markers that writeXml tests for: 0 for the enum
        // fields and relativeIndent, -1 for the tri-state byte flags, and 4294967295 (all 32 bits
        // set) for the unsigned fields.
        horizontalAlignment = 0;
        verticalAlignment = 0;
        textRotation = 4294967295L;
        // The byte flags are tri-state: -1 means absent, 1 is written as "1", and any other value
        // is written as "0".
        wrapText = -1;
        indent = 4294967295L;
        relativeIndent = 0;
        justifyLastLine = -1;
        shrinkToFit = -1;
        readingOrder = 4294967295L;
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
     * Writes the alignment settings as XML.
     *
     * @param prefix The namespace prefix to use.
     * @param writer The XML writer.
     * @param name The name of the alignment element.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        // The element is opened first so that every setAttributeValue call below lands on it
        // before writeEndElement closes it.
        writer.addRelationship(prefix, name, null);
        if ((horizontalAlignment != 0)) {
            writer.setAttributeValue("horizontal", HorizontalAlignmentType.format(horizontalAlignment));
        }

        if ((verticalAlignment != 0)) {
            writer.setAttributeValue("vertical", VerticalAlignmentType.format(verticalAlignment));
        }

        // The mask compares only the low 32 bits, so the field is treated as unset when those bits
        // are all ones, and the attribute is then left out, matching the marker from setDefaults.
        if (((textRotation & 0xFFFFFFFFL) != 4294967295L)) {
            writer.setAttributeValue("textRotation", XmlConverter.formatUInt32(textRotation));
        }

        // An attribute is written only when its field differs from the "not set" marker, so a
        // default alignment writes an element with no attributes.
        if ((wrapText != -1)) {
            writer.setAttributeValue("wrapText", (wrapText == 1) ? "1" : "0");
        }

        if (((indent & 0xFFFFFFFFL) != 4294967295L)) {
            writer.setAttributeValue("indent", XmlConverter.formatUInt32(indent));
        }

        if ((relativeIndent != 0)) {
            writer.setAttributeValue("relativeIndent", XmlConverter.formatInt32(relativeIndent));
        }

        if ((justifyLastLine != -1)) {
            writer.setAttributeValue("justifyLastLine", (justifyLastLine == 1) ? "1" : "0");
        }

        if ((shrinkToFit != -1)) {
            writer.setAttributeValue("shrinkToFit", (shrinkToFit == 1) ? "1" : "0");
        }

        if (((readingOrder & 0xFFFFFFFFL) != 4294967295L)) {
            writer.setAttributeValue("readingOrder", XmlConverter.formatUInt32(readingOrder));
        }

        writer.writeEndElement();
    }
    
    /**
     * Delegate for setting alignment properties.
     *
     */
    public static abstract class AlignmentSetter extends ConversionBase {
        /**
         * Applies the specified alignment to the object.
         *
         * @param alignment The cell alignment to apply.
         */
        public abstract void apply(CellAlignment alignment);
    }
    
    /**
     * Base class for alignment delegates.
     *
     */
    public static abstract class AlignmentBase extends ConversionBase {
    }
}
