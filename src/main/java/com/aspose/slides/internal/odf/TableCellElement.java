/*
 * Holds one table cell of an OpenDocument table: its table: and office: attributes, an optional
 * cell-range-source, annotation and detective child, and an ordered list of named content children
 * such as paragraphs, lists, nested tables and drawing shapes. Reading starts in readContent,
 * which calls readAttributes to fill the fields, then loops over the cell's nodes, builds one
 * object per recognised child element and skips the rest. writeXml sends the same state back out
 * through a RelationshipUriResolver, writing only attributes that differ from the values set in
 * setDefaults, then the three single children, then the content list in order. ELEMENT_NAMES is
 * shared by reading, writing and createChild: indices 0–37 are element local names and 38–53 are
 * attribute qualified names, so the case numbers in every switch depend on its order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeValue;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * The attribute fields and the children list are state shared by readContent, writeXml and
 * createChild; an attribute that is not set is marked by a sentinel value (null string, NaN, -1,
 * 0, 1 or 4294967295) that writeXml checks to decide what to leave out.
 */
public class TableCellElement extends BaseElement {
    /**
     * Held in a long but limited to the unsigned 32-bit range by masking with 0xffffffffL when
     * read; the default of 1 is never written.
     */
    private long columnsRepeated;
    /**
     * This string and the other string fields use null for an absent attribute, and writeXml
     * writes each one only when it is non-null.
     */
    private String styleName;
    private String contentValidationName;
    private String formula;
    /**
     * Code produced by ValueTypeConverter; 0 is the default and is not written.
     */
    private int valueType;
    /**
     * NaN marks an absent office:value; writeXml writes the attribute only when the field holds a
     * number.
     */
    private double value;
    private String currency;

    /**
     * Mutable holder: parsed dates are put into it with copyTo rather than by replacing the field,
     * so the object created here stays in place.
     */
    private DoubleHolder dateValue = new DoubleHolder();
    /**
     * Mutable holder for the duration, filled with copyTo in the same way as dateValue.
     */
    private TimeValue timeValue = new TimeValue();
    /**
     * Three states: -1 means unset and is not written, 1 is written as "true", and any other value
     * is written as "false".
     */
    private byte booleanValue;
    private String stringValue;
    /**
     * Written only when true, so a false value and a missing attribute produce the same output.
     */
    private boolean protect;
    /**
     * Row and column spans default to 1, which writeXml leaves out.
     */
    private long columnsSpanned;
    private long rowsSpanned;
    /**
     * Both matrix spans default to 4294967295, the largest unsigned 32-bit value, which writeXml
     * treats as absent; any smaller value is written.
     */
    private long matrixColumnsSpanned;
    private long matrixRowsSpanned;
    /**
     * This field and the two below hold single optional children; null means absent, nothing is
     * written for them, and a repeated element in the input replaces the earlier one.
     */
    private CellRangeSourceData cellRangeSource;
    private DrawingShape annotation;
    private Detective detective;
    /**
     * Ordered content children, each tagged with its element local name; writeXml uses that name
     * both to choose the cast and as the element name to write, so a child is saved only when its
     * name sits at ELEMENT_NAMES index 3–37.
     */
    private List<NamedElement2> children;
    /**
     * The delegates in this block are created in initDelegates; all of them supply an identifier
     * string, and only addContentElementsDelegate also creates children.
     */
    private CellRangeSourceData.CellRangeAddDelegate addCellRangeSourceDelegate;
    private CellRangeSourceData.CellRangeSetDelegate setCellRangeSourceDelegate;
    private DrawingShape.ElementFactory addAnnotationDelegate;
    private DrawingShape.ElementFactoryBase setAnnotationDelegate;
    private Detective.AddDetectiveDelegate addDetectiveDelegate;
    private Detective.AppendDetectiveDelegate setDetectiveDelegate;
    private NamedElement2.ElementFactory addContentElementsDelegate;

    /**
     * The default value for the date-value property; the attribute is written only when it differs.
     */
    public static final DoubleHolder DEFAULT_DATE = DoubleHolder.DEFAULT_VALUE.copy();
    /**
     * The default value for the time-value property; the attribute is written only when it differs.
     */
    public static final TimeValue DEFAULT_TIME = TimeValue.DEFAULT_VALUE.copy();

    /**
     * Index 3 is "h" and index 38 is "table:number-columns-repeated"; inserting or reordering a
     * name shifts every case number in readContent, readAttributes, writeXml and createChild,
     * which must all change together.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex("cell-range-source", "annotation", "detective", "h", "p", "list", "numbered-paragraph",
            "table", "a", "section", "soft-page-break", "table-of-content", "illustration-index", "table-index",
            "object-index", "user-index", "alphabetical-index", "bibliography", "rect", "line", "polyline", "polygon",
            "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail", "frame", "measure", "caption",
            "connector", "control", "scene", "custom-shape", "change", "change-start", "change-end",
            "table:number-columns-repeated", "table:style-name", "table:content-validation-name", "table:formula", "office:value-type",
            "office:value", "office:currency", "office:date-value", "office:time-value", "office:boolean-value",
            "office:string-value", "table:protect", "table:number-columns-spanned", "table:number-rows-spanned",
            "table:number-matrix-columns-spanned", "table:number-matrix-rows-spanned");

    /**
     * Reads attributes first and then, unless the element is empty, loops over the following nodes
     * until it reaches a node of type 15 whose local name matches the cell's own, dispatching each
     * node of type 1 by local name. Each child constructor is given the reader at the child's
     * start and reads that child, so the next pass of the loop moves past it. Recognised content
     * elements are appended to children in document order.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Saved before the attributes are visited, because the loop compares end-node names
        // against it to find this cell's own closing tag.
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no content and no closing tag, so returning here keeps the loop
        // from reading past the cell into the nodes that follow it.
        if (reader.isEmptyElement()) {
            return;
        }

        // After a skipped element the reader already stands on the next node, so it is not read again.
        boolean flag = false;
        // When flag is set and the reader is not at end of file, the current node is examined
        // without calling read; otherwise read advances, and a false result ends the loop. A node
        // of type 15 with a different local name does not stop the loop.
        while ((flag && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            // Cleared before dispatch so that only the default branch, which has just skipped,
            // leaves it set for the next test.
            flag = false;
            // Nodes of any other type, such as text or whitespace between child elements, are
            // passed over and the loop reads again.
            if (reader.getNodeType() == 1) {
                // Only indices 0–37 have cases here; attribute names at 38 and above, and names
                // the index does not map to 0–37, reach the default branch.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // A second cell-range-source element replaces the first, so only the last
                        // one read is kept and written.
                        cellRangeSource = new CellRangeSourceData(reader);
                        break;
                    case 1:
                        annotation = new DrawingShape(reader);
                        break;
                    case 2:
                        detective = new Detective(reader);
                        break;
                    // From case 3 on, the parsed object is wrapped in NamedElement2 with the
                    // element name, which writeXml later uses to pick the prefix and the cast.
                    case 3: {
                        OdfTextParser elem = new OdfTextParser(reader);
                        children.addItem(new NamedElement2("h", elem));
                        break;
                    }
                    case 4: {
                        TextElementContent elem = new TextElementContent(reader);
                        children.addItem(new NamedElement2("p", elem));
                        break;
                    }
                    case 5: {
                        ListElement elem = new ListElement(reader);
                        children.addItem(new NamedElement2("list", elem));
                        break;
                    }
                    case 6: {
                        NumberedParagraphElement elem = new NumberedParagraphElement(reader);
                        children.addItem(new NamedElement2("numbered-paragraph", elem));
                        break;
                    }
                    case 7: {
                        TableElement elem = new TableElement(reader);
                        children.addItem(new NamedElement2("table", elem));
                        break;
                    }
                    // The "a" child is stored as a FrameElement and is written back with the draw
                    // prefix.
                    case 8: {
                        FrameElement elem = new FrameElement(reader);
                        children.addItem(new NamedElement2("a", elem));
                        break;
                    }
                    case 9: {
                        SectionElement elem = new SectionElement(reader);
                        children.addItem(new NamedElement2("section", elem));
                        break;
                    }
                    case 10: {
                        ContentContainer2 elem = new ContentContainer2(reader);
                        children.addItem(new NamedElement2("soft-page-break", elem));
                        break;
                    }
                    case 11: {
                        TableOfContentElement elem = new TableOfContentElement(reader);
                        children.addItem(new NamedElement2("table-of-content", elem));
                        break;
                    }
                    case 12: {
                        IllustrationIndexElement elem = new IllustrationIndexElement(reader);
                        children.addItem(new NamedElement2("illustration-index", elem));
                        break;
                    }
                    case 13: {
                        TableIndexElement elem = new TableIndexElement(reader);
                        children.addItem(new NamedElement2("table-index", elem));
                        break;
                    }
                    case 14: {
                        ObjectIndexElement elem = new ObjectIndexElement(reader);
                        children.addItem(new NamedElement2("object-index", elem));
                        break;
                    }
                    case 15: {
                        UserIndex elem = new UserIndex(reader);
                        children.addItem(new NamedElement2("user-index", elem));
                        break;
                    }
                    case 16: {
                        AlphabeticalIndexElement elem = new AlphabeticalIndexElement(reader);
                        children.addItem(new NamedElement2("alphabetical-index", elem));
                        break;
                    }
                    case 17: {
                        BibliographySource elem = new BibliographySource(reader);
                        children.addItem(new NamedElement2("bibliography", elem));
                        break;
                    }
                    case 18: {
                        RectElement elem = new RectElement(reader);
                        children.addItem(new NamedElement2("rect", elem));
                        break;
                    }
                    case 19: {
                        LineElement2 elem = new LineElement2(reader);
                        children.addItem(new NamedElement2("line", elem));
                        break;
                    }
                    case 20: {
                        PolylineElement elem = new PolylineElement(reader);
                        children.addItem(new NamedElement2("polyline", elem));
                        break;
                    }
                    case 21: {
                        PolygonElement2 elem = new PolygonElement2(reader);
                        children.addItem(new NamedElement2("polygon", elem));
                        break;
                    }
                    case 22: {
                        PolygonElement elem = new PolygonElement(reader);
                        children.addItem(new NamedElement2("regular-polygon", elem));
                        break;
                    }
                    case 23: {
                        PathElement elem = new PathElement(reader);
                        children.addItem(new NamedElement2("path", elem));
                        break;
                    }
                    case 24: {
                        OdfCircleElement elem = new OdfCircleElement(reader);
                        children.addItem(new NamedElement2("circle", elem));
                        break;
                    }
                    case 25: {
                        EllipseData elem = new EllipseData(reader);
                        children.addItem(new NamedElement2("ellipse", elem));
                        break;
                    }
                    case 26: {
                        GroupElement elem = new GroupElement(reader);
                        children.addItem(new NamedElement2("g", elem));
                        break;
                    }
                    case 27: {
                        DrawShapeElement elem = new DrawShapeElement(reader);
                        children.addItem(new NamedElement2("page-thumbnail", elem));
                        break;
                    }
                    case 28: {
                        FrameElement2 elem = new FrameElement2(reader);
                        children.addItem(new NamedElement2("frame", elem));
                        break;
                    }
                    case 29: {
                        MeasureElement elem = new MeasureElement(reader);
                        children.addItem(new NamedElement2("measure", elem));
                        break;
                    }
                    case 30: {
                        DrawCaptionElement elem = new DrawCaptionElement(reader);
                        children.addItem(new NamedElement2("caption", elem));
                        break;
                    }
                    case 31: {
                        ConnectorElementData elem = new ConnectorElementData(reader);
                        children.addItem(new NamedElement2("connector", elem));
                        break;
                    }
                    case 32: {
                        ControlElement3 elem = new ControlElement3(reader);
                        children.addItem(new NamedElement2("control", elem));
                        break;
                    }
                    case 33: {
                        SceneElement elem = new SceneElement(reader);
                        children.addItem(new NamedElement2("scene", elem));
                        break;
                    }
                    case 34: {
                        CustomShapeElement elem = new CustomShapeElement(reader);
                        children.addItem(new NamedElement2("custom-shape", elem));
                        break;
                    }
                    // Cases 35–37 all build ChangeReferenceElement and differ only in the stored
                    // name, which is what keeps change, change-start and change-end apart when
                    // written.
                    case 35: {
                        ChangeReferenceElement elem = new ChangeReferenceElement(reader);
                        children.addItem(new NamedElement2("change", elem));
                        break;
                    }
                    case 36: {
                        ChangeReferenceElement elem = new ChangeReferenceElement(reader);
                        children.addItem(new NamedElement2("change-start", elem));
                        break;
                    }
                    case 37: {
                        ChangeReferenceElement elem = new ChangeReferenceElement(reader);
                        children.addItem(new NamedElement2("change-end", elem));
                        break;
                    }
                    // skip passes over the unknown element together with all of its descendants,
                    // so none of their nodes reach this switch.
                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }

    }

    /**
     * Visits each attribute and assigns the matching field; an attribute is matched first by its
     * qualified name as written and, if that fails, by the name resolveName returns for it. A name
     * that matches neither at index 38–53 is ignored, and a later duplicate overwrites an earlier
     * value.
     */
    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            // Namespace declarations carry no cell data, so they are never matched against the
            // field names.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            // Set to false only by the default branch, so the second lookup runs just for names
            // the first one did not recognise.
            boolean handled = true;
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                case 38:
                    // The mask keeps the result within 0–4294967295: a parsed value whose bits
                    // read as -1 as an int becomes 4294967295 here.
                    columnsRepeated = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 39:
                    styleName = reader.getValue();
                    break;
                case 40:
                    contentValidationName = reader.getValue();
                    break;
                case 41:
                    formula = reader.getValue();
                    break;
                case 42:
                    // ValueTypeConverter turns the attribute text into the code held in valueType;
                    // writeXml converts it back with toXmlValue.
                    valueType = ValueTypeConverter.fromXmlValue(reader.getValue());
                    break;
                case 43:
                    // The parsed number lands in value; when the attribute is absent, value stays
                    // at the NaN set in setDefaults.
                    value = parseDoubleValue(reader.getValue());
                    break;
                case 44:
                    currency = reader.getValue();
                    break;
                case 45:
                    // The parsed holder is copied into the existing dateValue instead of replacing
                    // it, so the field object keeps its identity.
                    DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(dateValue);
                    break;
                case 46:
                    // Same copy-into pattern as the date: the parsed duration fills the existing
                    // timeValue.
                    parseDuration(reader.getValue()).copyTo(timeValue);
                    break;
                case 47:
                    booleanValue = parseBoolean(reader.getValue());
                    break;
                case 48:
                    stringValue = reader.getValue();
                    break;
                case 49:
                    // Any parsed value is stored, but writeXml writes table:protect back only when
                    // the flag is true.
                    protect = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 50:
                    // The span attributes use the same unsigned mask as columnsRepeated, so their
                    // values range over 0–4294967295.
                    columnsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 51:
                    rowsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 52:
                    matrixColumnsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 53:
                    matrixRowsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                default:
                    handled = false;
                    break;
            }

            if (handled) {
                continue;
            }

            // Fallback lookup with the same case numbers as the first switch; it has no default,
            // so a name that is still unrecognised changes nothing.
            switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                case 38:
                    columnsRepeated = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 39:
                    styleName = reader.getValue();
                    break;
                case 40:
                    contentValidationName = reader.getValue();
                    break;
                case 41:
                    formula = reader.getValue();
                    break;
                case 42:
                    valueType = ValueTypeConverter.fromXmlValue(reader.getValue());
                    break;
                case 43:
                    value = parseDoubleValue(reader.getValue());
                    break;
                case 44:
                    currency = reader.getValue();
                    break;
                case 45:
                    DoubleHolder.parse(reader.getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInstance(), 16).copyTo(dateValue);
                    break;
                case 46:
                    parseDuration(reader.getValue()).copyTo(timeValue);
                    break;
                case 47:
                    booleanValue = parseBoolean(reader.getValue());
                    break;
                case 48:
                    stringValue = reader.getValue();
                    break;
                case 49:
                    protect = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 50:
                    columnsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 51:
                    rowsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 52:
                    matrixColumnsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 53:
                    matrixRowsSpanned = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
            }
        }

        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check and its read loop start from the cell itself.
        reader.moveToElement();
    }

    /**
     * Reading constructor: hands the reader to the inherited load; the no-argument constructor is
     * the one for a cell built in code.
     */
    public TableCellElement(XmlReader reader) {
        load(reader);
    }

    /**
     * Constructor for a cell built in code, whose state comes from the inherited initialize rather
     * than from a document.
     */
    public TableCellElement() {
        initialize();
    }

    /**
     * Sets the values that writeXml treats as absent, so a cell left at these defaults, with its
     * string fields null, writes no attributes: columnsRepeated and both spans 1, matrix spans
     * 4294967295, value NaN, booleanValue -1, valueType 0. It also creates the children list used
     * by readContent, createChild and writeXml, so they depend on it having run.
     */
    @Override
    protected void setDefaults() {
        columnsRepeated = 1;
        valueType = 0;
        value = Double.NaN;
        DEFAULT_DATE.copyTo(dateValue);
        DEFAULT_TIME.copyTo(timeValue);
        booleanValue = -1;
        protect = false;
        columnsSpanned = 1;
        rowsSpanned = 1;
        matrixColumnsSpanned = 4294967295L;
        matrixRowsSpanned = 4294967295L;
        children = new List<NamedElement2>();
    }

    /**
     * Builds the delegates; each returns a fixed identifier from getDelegateId, and only
     * addContentElementsDelegate does work, forwarding createChild to this cell.
     */
    @Override
    protected void initDelegates() {
        addCellRangeSourceDelegate = new CellRangeSourceData.CellRangeAddDelegate() {
            /**
             * Gets the identifier for the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.AddCellRangeSourceInternal()";
            }
        };

        setCellRangeSourceDelegate = new CellRangeSourceData.CellRangeSetDelegate() {
            /**
             * Gets the identifier for the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.SetCellRangeSourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellRangeSourceElementData)";
            }
        };

        addAnnotationDelegate = new DrawingShape.ElementFactory() {
            /**
             * Gets the identifier for the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.AddAnnotationInternal()";
            }
        };

        setAnnotationDelegate = new DrawingShape.ElementFactoryBase() {
            /**
             * Gets the identifier for the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.SetAnnotationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AnnotationElementData)";
            }
        };

        addDetectiveDelegate = new Detective.AddDetectiveDelegate() {
            /**
             * Gets the identifier for the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.AddDetectiveInternal()";
            }
        };

        setDetectiveDelegate = new Detective.AppendDetectiveDelegate() {
            /**
             * Gets the identifier for the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.SetDetectiveInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DetectiveElementData)";
            }
        };

        addContentElementsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableCellElementData.AddContentElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 createChild(String name) {
                // Qualified with TableCellElement.this to reach the outer private method rather
                // than the anonymous class's own createChild, which would call itself.
                return TableCellElement.this.createChild(name);
            }
        };
    }

    /**
     * Empty: no children are made up front, and content children appear only through readContent
     * or createChild.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Opens the element through resolver.addRelationship, sets each attribute that differs from
     * its default, writes cell-range-source, annotation and detective if present, then each
     * content child in list order, and closes with finishElement. All attributes are set before
     * any child is written, while the cell element is still open.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        // The mask matches the unsigned reading and the default of 1 is left out; a count of 3
        // writes table:number-columns-repeated as "3".
        if ((columnsRepeated & 0xffffffffL) != 1) {
            // formatUnsigned is used because the value can exceed the signed 32-bit range, up to
            // 4294967295.
            resolver.setAttributeValue("table:number-columns-repeated", XmlNumberConverter.formatUnsigned(columnsRepeated));
        }

        if (styleName != null) {
            resolver.setAttributeValue("table:style-name", styleName);
        }

        if (contentValidationName != null) {
            resolver.setAttributeValue("table:content-validation-name", contentValidationName);
        }

        if (formula != null) {
            resolver.setAttributeValue("table:formula", formula);
        }

        if (valueType != 0) {
            // toXmlValue converts the code back into the attribute text that readAttributes parsed
            // with fromXmlValue.
            resolver.setAttributeValue("office:value-type", ValueTypeConverter.toXmlValue(valueType));
        }

        // NaN is the unset marker, so any real number, zero included, is written.
        if (!DoubleHelper.isNaN(value)) {
            resolver.setAttributeValue("office:value", XmlNumberConverter.formatDouble(value));
        }

        if (currency != null) {
            resolver.setAttributeValue("office:currency", currency);
        }

        if (DoubleHolder.notEquals(dateValue, DEFAULT_DATE)) {
            resolver.setAttributeValue("office:date-value", XmlNumberConverter.formatDateTime(dateValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }

        if (TimeValue.notEquals(timeValue, DEFAULT_TIME)) {
            resolver.setAttributeValue("office:time-value", formatDuration(timeValue.copy()));
        }

        // booleanValue 1 writes "true"; any other value except -1 writes "false".
        if (booleanValue != -1) {
            resolver.setAttributeValue("office:boolean-value", booleanValue == 1 ? "true" : "false");
        }

        if (stringValue != null) {
            resolver.setAttributeValue("office:string-value", stringValue);
        }

        // This branch is reached only when protect is true, so the value written here is always
        // "true".
        if (protect) {
            resolver.setAttributeValue("table:protect", protect ? "true" : "false");
        }

        if ((columnsSpanned & 0xffffffffL) != 1) {
            resolver.setAttributeValue("table:number-columns-spanned", XmlNumberConverter.formatUnsigned(columnsSpanned));
        }

        if ((rowsSpanned & 0xffffffffL) != 1) {
            resolver.setAttributeValue("table:number-rows-spanned", XmlNumberConverter.formatUnsigned(rowsSpanned));
        }

        // 4294967295 is the unset marker from setDefaults; any smaller span, for example 2, is
        // written.
        if ((matrixColumnsSpanned & 0xffffffffL) != 4294967295L) {
            resolver.setAttributeValue("table:number-matrix-columns-spanned", XmlNumberConverter.formatUnsigned(matrixColumnsSpanned));
        }

        if ((matrixRowsSpanned & 0xffffffffL) != 4294967295L) {
            resolver.setAttributeValue("table:number-matrix-rows-spanned", XmlNumberConverter.formatUnsigned(matrixRowsSpanned));
        }

        // The three single children are written before the content list, with the fixed prefixes
        // table, office and table.
        if (cellRangeSource != null) {
            cellRangeSource.writeXml("table", resolver, "cell-range-source");
        }

        if (annotation != null) {
            annotation.writeXml("office", resolver, "annotation");
        }

        if (detective != null) {
            detective.writeXml("table", resolver, "detective");
        }

        // Each child is cast by the index of its stored name and written with the prefix for its
        // element family: text for paragraph, list, section, index and change elements, table for
        // nested tables, dr3d for scene, and draw for "a" and the shapes. A name outside 3–37
        // matches no case, so that child is not written.
        Iterator<NamedElement2> enumerator = children.iterator();
        try {
            for (; enumerator.hasNext(); ) {
                NamedElement2 elem = enumerator.next();
                switch (ELEMENT_NAMES.indexOf(elem.getName())) {

                    case 3:
                        ((OdfTextParser) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 4:
                        ((TextElementContent) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 5:
                        ((ListElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 6:
                        ((NumberedParagraphElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 7:
                        ((TableElement) elem.getElement()).writeXml("table", resolver, elem.getName());
                        break;
                    case 8:
                        ((FrameElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 9:
                        ((SectionElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 10:
                        ((ContentContainer2) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 11:
                        ((TableOfContentElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 12:
                        ((IllustrationIndexElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 13:
                        ((TableIndexElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 14:
                        ((ObjectIndexElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 15:
                        ((UserIndex) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 16:
                        ((AlphabeticalIndexElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 17:
                        ((BibliographySource) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 18:
                        ((RectElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 19:
                        ((LineElement2) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 20:
                        ((PolylineElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 21:
                        ((PolygonElement2) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 22:
                        ((PolygonElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 23:
                        ((PathElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 24:
                        ((OdfCircleElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 25:
                        ((EllipseData) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 26:
                        ((GroupElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 27:
                        ((DrawShapeElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 28:
                        ((FrameElement2) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 29:
                        ((MeasureElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 30:
                        ((DrawCaptionElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 31:
                        ((ConnectorElementData) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 32:
                        ((ControlElement3) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 33:
                        ((SceneElement) elem.getElement()).writeXml("dr3d", resolver, elem.getName());
                        break;
                    case 34:
                        ((CustomShapeElement) elem.getElement()).writeXml("draw", resolver, elem.getName());
                        break;
                    case 35:
                        ((ChangeReferenceElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 36:
                        ((ChangeReferenceElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                    case 37:
                        ((ChangeReferenceElement) elem.getElement()).writeXml("text", resolver, elem.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed in finally only when it implements IDisposable, so an
            // exception from a child write still releases it.
            if (TypeChecks.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        // Closes the cell element after all of its attributes and children.
        resolver.finishElement();
    }

    /**
     * Gets the delegate that adds content elements by name.
     */
    public final NamedElement2.ElementFactory getContentElementsDelegate() {
        return addContentElementsDelegate;
    }

    /**
     * Creates an empty child for an element local name, appends it to children and returns it, so
     * in writeXml it follows every child already present. Only names at indices 3–37 are accepted;
     * "cell-range-source", "annotation" and "detective" (0–2), attribute names and unknown names
     * throw "Wrong element: " followed by the name, and nothing is added.
     */
    private NamedElement2 createChild(String elemName) {
        NamedElement2 elem;
        switch (ELEMENT_NAMES.indexOf(elemName)) {

            case 3:
                elem = new NamedElement2("h", new OdfTextParser());
                break;
            case 4:
                elem = new NamedElement2("p", new TextElementContent());
                break;
            case 5:
                elem = new NamedElement2("list", new ListElement());
                break;
            case 6:
                elem = new NamedElement2("numbered-paragraph", new NumberedParagraphElement());
                break;
            case 7:
                elem = new NamedElement2("table", new TableElement());
                break;
            case 8:
                elem = new NamedElement2("a", new FrameElement());
                break;
            case 9:
                elem = new NamedElement2("section", new SectionElement());
                break;
            case 10:
                elem = new NamedElement2("soft-page-break", new ContentContainer2());
                break;
            case 11:
                elem = new NamedElement2("table-of-content", new TableOfContentElement());
                break;
            case 12:
                elem = new NamedElement2("illustration-index", new IllustrationIndexElement());
                break;
            case 13:
                elem = new NamedElement2("table-index", new TableIndexElement());
                break;
            case 14:
                elem = new NamedElement2("object-index", new ObjectIndexElement());
                break;
            case 15:
                elem = new NamedElement2("user-index", new UserIndex());
                break;
            case 16:
                elem = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
                break;
            case 17:
                elem = new NamedElement2("bibliography", new BibliographySource());
                break;
            case 18:
                elem = new NamedElement2("rect", new RectElement());
                break;
            case 19:
                elem = new NamedElement2("line", new LineElement2());
                break;
            case 20:
                elem = new NamedElement2("polyline", new PolylineElement());
                break;
            case 21:
                elem = new NamedElement2("polygon", new PolygonElement2());
                break;
            case 22:
                elem = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            case 23:
                elem = new NamedElement2("path", new PathElement());
                break;
            case 24:
                elem = new NamedElement2("circle", new OdfCircleElement());
                break;
            case 25:
                elem = new NamedElement2("ellipse", new EllipseData());
                break;
            case 26:
                elem = new NamedElement2("g", new GroupElement());
                break;
            case 27:
                elem = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            case 28:
                elem = new NamedElement2("frame", new FrameElement2());
                break;
            case 29:
                elem = new NamedElement2("measure", new MeasureElement());
                break;
            case 30:
                elem = new NamedElement2("caption", new DrawCaptionElement());
                break;
            case 31:
                elem = new NamedElement2("connector", new ConnectorElementData());
                break;
            case 32:
                elem = new NamedElement2("control", new ControlElement3());
                break;
            case 33:
                elem = new NamedElement2("scene", new SceneElement());
                break;
            case 34:
                elem = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            case 35:
                elem = new NamedElement2("change", new ChangeReferenceElement());
                break;
            case 36:
                elem = new NamedElement2("change-start", new ChangeReferenceElement());
                break;
            case 37:
                elem = new NamedElement2("change-end", new ChangeReferenceElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elemName));
        }

        // Appending here means that a caller going through the delegate gets a child already
        // attached to this cell.
        children.addItem(elem);
        return elem;
    }

    /**
     * Gets the table:style-name attribute of the table cell.
     */
    public final String getStyleName() {
        return styleName;
    }

    /**
     * Passing null removes table:style-name from the output, since writeXml writes it only when it
     * is non-null.
     */
    public final void setStyleName(String value) {
        styleName = value;
    }

    /**
     * Gets the child elements.
     */
    public final NamedElement2[] getChildren() {
        // Returns the children as an array in list order, which is empty when the cell has no
        // content children.
        return children.toArray(new NamedElement2[0]);
    }
}
