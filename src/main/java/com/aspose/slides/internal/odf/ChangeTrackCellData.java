/*
 * Holds one tracked-change table cell. It reads the cell's table and office attributes and any
 * paragraph children from an XmlReader, and writes them back through a RelationshipUriResolver.
 * readContent first calls readAttributes to fill the scalar fields, then collects paragraph
 * children into paragraphs. writeXml emits only values that differ from the markers set in
 * setDefaults (NaN, 0xFFFFFFFF, byte 0xFF, value type 0, null strings, and the shared default date
 * and time), so an attribute that was never read is not written back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Duration;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

//changetrackcell
public class ChangeTrackCellData extends ElementBase
{
    //celladdress
    private String cellAddress;

    //matrixcovered
    private boolean matrixCovered;

    //formula
    private String formula;

    //matrixcolumnsspanned
    private long matrixColumnsSpanned;

    //matrixrowsspanned
    private long matrixRowsSpanned;

    //valuetype
    private int valueType;

    //value
    private double value;

    //currency
    private String currency;

    //datevalue
    private DoubleHolder dateValue = new DoubleHolder();

    //timevalue
    private Duration timeValue = new Duration();

    //booleanvalue
    private byte booleanValue;

    //stringvalue
    private String stringValue;

    //Paragraphs - elements odftext.PElementData
    private List<TextElementContent> paragraphs;

    /**
     * Set in initDelegates to an anonymous subclass whose getDelegateId returns a fixed identifier
     * string.
     */
    private TextElementContent.ChildFactoryBase addParagraphDelegate;

    /**
     * Set in initDelegates the same way, with its own fixed identifier string.
     */
    private TextElementContent.ContentReader appendParagraphDelegate;

    /**
     * Shared default date: setDefaults copies it into dateValue, and writeXml writes
     * office:date-value only when dateValue differs from it. It is public and static, so changing
     * it would shift the default and the omission test for every instance.
     */
    public static final DoubleHolder defaultDate =
            DoubleHolder.NAN.getValue();

    /**
     * Shared default time, used for timeValue exactly as defaultDate is used for dateValue in
     * setDefaults and writeXml.
     */
    public static final Duration defaultTime =
            Duration.EMPTY.copy();

    @Override
    protected void readContent(XmlReader reader) {
        // Set after reader.skip(), which leaves the reader on the node after the skipped subtree.
        // The next pass then examines that node instead of calling read() and stepping past it.
        boolean needReadNode = false;
        // Captured before the attributes are visited, so the loop can recognise this element's own
        // end tag by name.
        String name = reader.getName();
        // readAttributes ends with moveToElement, so the checks below see the element node again
        // rather than its last attribute.
        readAttributes(reader);

        // An empty element has no children and no end tag, so reading further would consume nodes
        // that belong to the parent.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        while ((needReadNode && !reader.isEnd()) || reader.read()) {
            needReadNode = false;
            // Only an end tag carrying this element's name stops the loop; end tags with other
            // names pass through.
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), name)) {
                break;
            } else {
                if (reader.getNodeType() == 1) {
                    // Children are looked up by qualified name. Only entry 0 (p) is a child, and
                    // every other index, including the attribute names at 1 to 12, falls to the
                    // default case and is skipped.
                    switch (attrNames.indexOf(reader.getName())) {
                        case 0:
                            // TextElementContent consumes the paragraph from the reader.
                            // Paragraphs are appended in document order, and repeats are all kept.
                            TextElementContent content = new TextElementContent(reader);
                            paragraphs.addItem(content);
                            break;
                        default:
                            reader.skip();
                            needReadNode = true;
                            break;
                    }
                }
            }
        }
    }

    /**
     * One table serves both lookups: index 0 is the paragraph child and indices 1 to 12 are
     * attributes. The case labels in readContent and readAttributes must stay in step with these
     * positions.
     */
    private static final NameIndex attrNames = new NameIndex(
            "p",
            "table:cell-address",
            "table:matrix-covered",
            "table:formula",
            "table:number-matrix-columns-spanned",
            "table:number-matrix-rows-spanned",
            "office:value-type",
            "office:value",
            "office:currency",
            "office:date-value",
            "office:time-value",
            "office:boolean-value",
            "office:string-value");

    /**
     * Visits every attribute, matching its local name first and then, if that finds no entry, the
     * name from resolveName. Either route sets the same field, a later duplicate overwrites an
     * earlier one, and an unknown name is ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations named xmlns carry no cell data and are passed over.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean handled = true;
            switch (attrNames.indexOf(reader.getAttributeLocalName())) {
                case 1: {
                    cellAddress =
                            reader.getAttributeValue();
                    break;
                }
                case 2: {
                    matrixCovered =
                            XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                }
                case 3: {
                    formula =
                            reader.getAttributeValue();
                    break;
                }
                case 4: {
                    // The mask keeps the result in the unsigned 32-bit range held in a long; for
                    // example, 3 stays 3. A parsed 4294967295 equals the unset marker, so writeXml
                    // omits it.
                    matrixColumnsSpanned =
                            XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                }
                case 5: {
                    matrixRowsSpanned =
                            XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                }
                case 6: {
                    // ValueTypeConverter maps the text to an int code; writeXml treats code 0 as
                    // no value type and omits it.
                    valueType =
                            ValueTypeConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 7: {
                    // A parsed number replaces the NaN default, which is what makes writeXml emit
                    // office:value.
                    value =
                            parseDoubleValue(reader.getAttributeValue());
                    break;
                }
                case 8: {
                    currency =
                            reader.getAttributeValue();
                    break;
                }
                case 9: {
                    // The parsed date is copied into this instance's own dateValue holder rather
                    // than stored by reference, so defaultDate stays untouched.
                    DoubleHolder.parseValue(reader.getAttributeValue(),
                            DefaultFormat.getWhitespaceChars(),
                            16).copyTo(dateValue);

                    break;
                }
                case 10: {
                    // The parsed duration is likewise copied into timeValue rather than replacing
                    // it.
                    parseDuration(reader.getAttributeValue()).copyTo(timeValue);
                    break;
                }
                case 11: {
                    // parseBoolean yields a byte. writeXml treats 0xFF as not set, writes true for
                    // 1 and writes false for any other value.
                    booleanValue =
                            parseBoolean(reader.getAttributeValue());
                    break;
                }
                case 12: {
                    stringValue =
                            reader.getAttributeValue();
                    break;
                }
                default: {
                    handled = false;
                    break;
                }
            }
            if (!handled) {
                // Fallback lookup using the name from resolveName, for attributes whose local name
                // is not in the table. A name that matches neither lookup leaves every field
                // unchanged.
                switch (attrNames.indexOf(resolveName(reader))) {
                    case 1: {
                        cellAddress =
                                reader.getAttributeValue();
                        break;
                    }
                    case 2: {
                        matrixCovered =
                                XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    }
                    case 3: {
                        formula =
                                reader.getAttributeValue();
                        break;
                    }
                    case 4: {
                        matrixColumnsSpanned =
                                XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;
                    }
                    case 5: {
                        matrixRowsSpanned =
                                XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;
                    }
                    case 6: {
                        valueType =
                                ValueTypeConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 7: {
                        value =
                                parseDoubleValue(reader.getAttributeValue());
                        break;
                    }
                    case 8: {
                        currency =
                                reader.getAttributeValue();
                        break;
                    }
                    case 9: {
                        DoubleHolder.parseValue(reader.getAttributeValue(),
                                DefaultFormat.getWhitespaceChars(),
                                16).copyTo(dateValue);

                        break;
                    }
                    case 10: {
                        parseDuration(reader.getAttributeValue()).copyTo(timeValue);
                        break;
                    }
                    case 11: {
                        booleanValue =
                                parseBoolean(reader.getAttributeValue());
                        break;
                    }
                    case 12: {
                        stringValue =
                                reader.getAttributeValue();
                        break;
                    }
                }
            }
        }
        // Moves the reader from the last attribute back to the element, so readContent can test
        // isEmptyElement and read on from there.
        reader.moveToElement();

        return;
    }

    /**
     * Fills the fields from the element the reader is positioned on, by way of readFrom.
     */
    public ChangeTrackCellData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Used when there is no reader; initialize prepares the instance instead of readFrom.
     */
    public ChangeTrackCellData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        matrixCovered = false;
        // 0xFFFFFFFF marks an unset span, and writeXml tests against it with the same mask.
        matrixColumnsSpanned = 0xFFFFFFFFL;
        matrixRowsSpanned = 0xFFFFFFFFL;
        valueType = 0;
        value = Double.NaN;
        // copyTo fills this instance's holders from the shared defaults, so later changes to
        // dateValue or timeValue leave defaultDate and defaultTime alone.
        defaultDate.copyTo(dateValue);
        defaultTime.copyTo(timeValue);
        // (byte) 0xFF is the unset marker for booleanValue, kept apart from 0 and 1.
        booleanValue = (byte) 0xFF;
        // Each instance gets a fresh list. It must exist before readContent appends to it or
        // writeXml iterates it.
        paragraphs = new List<TextElementContent>();
    }

    @Override
    protected void initDelegates() {
        addParagraphDelegate = new TextElementContent.ChildFactoryBase() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ChangeTrackTableCellElementData" + "." + "AddPInternal" + "()";
            }

        };
        appendParagraphDelegate = new TextElementContent.ContentReader() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ChangeTrackTableCellElementData" + "." + "AppendPInternal" + "(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }

    public static abstract class AppendDelegate extends ConversionBase {
    }

    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String ns) {
        // Opens the element. Every attribute below must be set before the paragraph loop and the
        // closing writeEndElement.
        resolver.addRelationship(name, ns, null);
        if (cellAddress != null) {
            resolver.setAttributeValue("table:cell-address", cellAddress);
        }
        // Written only when true, since false is the default; inside this branch the ternary
        // therefore yields true.
        if (matrixCovered) {
            resolver.setAttributeValue("table:matrix-covered", matrixCovered ? "true" : "false");
        }
        if (formula != null) {
            resolver.setAttributeValue("table:formula", formula);
        }
        // Uses the same mask as readAttributes, so only a span other than 4294967295 is written.
        if ((matrixColumnsSpanned & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            resolver.setAttributeValue("table:number-matrix-columns-spanned", XmlNumberConverter.formatUnsigned(matrixColumnsSpanned));
        }
        if ((matrixRowsSpanned & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            resolver.setAttributeValue("table:number-matrix-rows-spanned", XmlNumberConverter.formatUnsigned(matrixRowsSpanned));
        }
        if (valueType != 0) {
            resolver.setAttributeValue("office:value-type", ValueTypeConverter.format(valueType));
        }
        if (!DoubleHelper.isNaN(value)) {
            resolver.setAttributeValue("office:value", XmlNumberConverter.formatDouble(value));
        }
        if (currency != null) {
            resolver.setAttributeValue("office:currency", currency);
        }
        // Written only when dateValue differs from defaultDate, so a date that was never read is
        // left out.
        if (DoubleHolder.isDifferent(dateValue, defaultDate)) {
            resolver.setAttributeValue("office:date-value", XmlNumberConverter.formatDateTime(dateValue.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }
        if (Duration.isDifferent(timeValue, defaultTime)) {
            resolver.setAttributeValue("office:time-value", formatDuration(timeValue.copy()));
        }
        // Skipped while the byte is still 0xFF. A 1 writes true and any other byte writes false;
        // for example, 0 gives false.
        if (booleanValue != (byte) 0xFF) {
            resolver.setAttributeValue("office:boolean-value", booleanValue == (byte) 1 ? "true" : "false");
        }
        if (stringValue != null) {
            resolver.setAttributeValue("office:string-value", stringValue);
        }
        // Each paragraph writes itself with the arguments text and p. This happens after all of
        // this element's attributes, which must not be set once children start.
        Iterator<TextElementContent> iterator = paragraphs.iterator();
        try {
            while (iterator.hasNext()) {
                TextElementContent t = iterator.next();
                t.writeXml("text", resolver, "p");
            }
        } finally {
            // The finally block disposes the iterator only when it implements IDisposable, so an
            // exception while writing a paragraph still releases it.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes this element after its attributes and paragraph children.
        resolver.writeEndElement();
    }
}
