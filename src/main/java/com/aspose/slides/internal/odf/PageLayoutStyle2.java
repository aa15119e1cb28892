/*
 * Reads a page layout properties element from an XmlReader into fields, and writes those fields
 * back out through a RelationshipUriResolver. readContent handles attributes first, then child
 * elements. The three known children (background-image, columns, footnote-sep) go into elements,
 * and any other child goes into anyElements. Each field has a "not set" value: null for strings,
 * -1 for the byte flags, 0 for the converter codes and 0xFFFFFFFF for the unsigned counts.
 * setDefaults assigns these values and writeXml skips them. On output, attributes come first, then
 * the known children, then the other children, and writeEndElement comes last.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Holds one page layout properties element. Most attribute values are kept as the raw strings that
 * were read, and enumerated and boolean attributes are kept as numeric codes. Only page width,
 * page height and print orientation have public accessors.
 */
public class PageLayoutStyle2 extends BaseElement {
    /**
     * Names of the child elements and attributes, indexed for lookup.
     */
    private static final NameIndex attributeNames = new NameIndex(
        "background-image",
        "columns",
        "footnote-sep",
        "fo:page-width",
        "fo:page-height",
        "style:num-format",
        "style:num-letter-sync",
        "style:num-prefix",
        "style:num-suffix",
        "style:paper-tray-name",
        "style:print-orientation",
        "fo:margin-left",
        "fo:margin-right",
        "fo:margin-top",
        "fo:margin-bottom",
        "fo:margin",
        "fo:border",
        "fo:border-top",
        "fo:border-bottom",
        "fo:border-left",
        "fo:border-right",
        "style:border-line-width",
        "style:border-line-width-top",
        "style:border-line-width-bottom",
        "style:border-line-width-left",
        "style:border-line-width-right",
        "fo:padding",
        "fo:padding-top",
        "fo:padding-bottom",
        "fo:padding-left",
        "fo:padding-right",
        "style:shadow",
        "fo:background-color",
        "style:register-truth-ref-style-name",
        "style:print",
        "style:print-page-order",
        "style:first-page-number",
        "style:scale-to",
        "style:scale-to-pages",
        "style:table-centering",
        "style:footnote-max-height",
        "style:writing-mode",
        "style:layout-grid-mode",
        "style:layout-grid-base-height",
        "style:layout-grid-ruby-height",
        "style:layout-grid-lines",
        "style:layout-grid-color",
        "style:layout-grid-ruby-below",
        "style:layout-grid-print",
        "style:layout-grid-display");

    private String pageWidth;
    private String pageHeight;
    private String numFormat;
    /**
     * Holds a tri-state value. writeXml omits the attribute for -1, writes "true" for 1 and writes
     * "false" for any other value. The same rule applies to layoutGridRubyBelow, layoutGridPrint
     * and layoutGridDisplay.
     */
    private byte numLetterSync;
    private String numPrefix;
    private String numSuffix;
    private String paperTrayName;
    /**
     * Holds a code from PrintOrientationConverter. 0 is the default, and writeXml leaves the
     * attribute out for 0. printPageOrder, tableCentering, writingMode and layoutGridMode follow
     * the same rule with their own converters.
     */
    private int printOrientation;
    private String marginLeft;
    private String marginRight;
    private String marginTop;
    private String marginBottom;
    private String margin;
    private String border;
    private String borderTop;
    private String borderBottom;
    private String borderLeft;
    private String borderRight;
    private String borderLineWidth;
    private String borderLineWidthTop;
    private String borderLineWidthBottom;
    private String borderLineWidthLeft;
    private String borderLineWidthRight;
    private String padding;
    private String paddingTop;
    private String paddingBottom;
    private String paddingLeft;
    private String paddingRight;
    private String shadow;
    private String backgroundColor;
    private String registerTruthRefStyleName;
    private String print;
    private int printPageOrder;
    private String firstPageNumber;
    private String scaleTo;
    /**
     * Holds an unsigned 32-bit value widened to long. 0xFFFFFFFF means "not set", so a parsed
     * value of 4294967295 is not written back. layoutGridLines uses the same convention.
     */
    private long scaleToPages;
    private int tableCentering;
    private String footnoteMaxHeight;
    private int writingMode;
    private int layoutGridMode;
    private String layoutGridBaseHeight;
    private String layoutGridRubyHeight;
    private long layoutGridLines;
    private String layoutGridColor;
    private byte layoutGridRubyBelow;
    private byte layoutGridPrint;
    private byte layoutGridDisplay;
    /**
     * Known children, each paired with its element name. Entries are added by readContent and by
     * getOrCreateElement, and writeXml writes them in the order they were added.
     */
    private List<NamedElement2> elements;
    /**
     * Children whose local names are not among the three known ones. They are written after the
     * known children, in the order they were added.
     */
    private List<NestedElement> anyElements;
    /**
     * Set in initDelegates, and calls back into getOrCreateElement.
     */
    private NamedElement2.Factory elementFactory;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate anyElementFactory;
    private NestedElement.Callback anyElementAppender;

    /**
     * Builds the instance from the reader through the inherited readElement.
     */
    public PageLayoutStyle2(XmlReader reader) { readElement(reader); }

    /**
     * Builds an instance without input through the inherited initialize.
     */
    public PageLayoutStyle2() { initialize(); }

    /**
     * Read attributes of the element.
     *
     * @param reader The XML reader.
     */
    private void readAttributes(XmlReader reader) {
        // Set when the attribute's qualified name is not in the index, which triggers a second
        // lookup under resolveName. It is cleared before that lookup, so each attribute starts
        // with the flag false.
        boolean jumpToContent = false;

        while (reader.moveToNextAttribute())
        {
            // Attributes with the xmlns prefix are namespace declarations and are skipped.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // The lookup uses the qualified name, so "fo:page-width" gives 3. An attribute named
            // like a child element (for example "columns" gives 1) has no case here and takes the
            // second lookup.
            switch (attributeNames.indexOf(reader.getName()))
            {
            case 3: 
                // String attributes are stored exactly as read, with no unit parsing or
                // validation.
                this.pageWidth = reader.getValue();
                break;
            case 4: 
                this.pageHeight = reader.getValue();
                break;
            case 5: 
                this.numFormat = reader.getValue();
                break;
            case 6: 
                this.numLetterSync = parseBoolean(reader.getValue());
                break;
            case 7: 
                this.numPrefix = reader.getValue();
                break;
            case 8: 
                this.numSuffix = reader.getValue();
                break;
            case 9: 
                this.paperTrayName = reader.getValue();
                break;
            case 10: 
                // The converter turns the attribute's text into the int code that writeXml later
                // formats back.
                this.printOrientation = PrintOrientationConverter.parse(reader.getValue());
                break;
            case 11: 
                this.marginLeft = reader.getValue();
                break;
            case 12: 
                this.marginRight = reader.getValue();
                break;
            case 13: 
                this.marginTop = reader.getValue();
                break;
            case 14: 
                this.marginBottom = reader.getValue();
                break;
            case 15: 
                this.margin = reader.getValue();
                break;
            case 16: 
                this.border = reader.getValue();
                break;
            case 17: 
                this.borderTop = reader.getValue();
                break;
            case 18: 
                this.borderBottom = reader.getValue();
                break;
            case 19: 
                this.borderLeft = reader.getValue();
                break;
            case 20: 
                this.borderRight = reader.getValue();
                break;
            case 21: 
                this.borderLineWidth = reader.getValue();
                break;
            case 22: 
                this.borderLineWidthTop = reader.getValue();
                break;
            case 23: 
                this.borderLineWidthBottom = reader.getValue();
                break;
            case 24: 
                this.borderLineWidthLeft = reader.getValue();
                break;
            case 25: 
                this.borderLineWidthRight = reader.getValue();
                break;
            case 26: 
                this.padding = reader.getValue();
                break;
            case 27: 
                this.paddingTop = reader.getValue();
                break;
            case 28: 
                this.paddingBottom = reader.getValue();
                break;
            case 29: 
                this.paddingLeft = reader.getValue();
                break;
            case 30: 
                this.paddingRight = reader.getValue();
                break;
            case 31: 
                this.shadow = reader.getValue();
                break;
            case 32: 
                this.backgroundColor = reader.getValue();
                break;
            case 33: 
                this.registerTruthRefStyleName = reader.getValue();
                break;
            case 34: 
                this.print = reader.getValue();
                break;
            case 35: 
                this.printPageOrder = PrintPageOrderConverter.parse(reader.getValue());
                break;
            case 36: 
                this.firstPageNumber = reader.getValue();
                break;
            case 37: 
                this.scaleTo = reader.getValue();
                break;
            case 38: 
                // The mask keeps the low 32 bits as a non-negative long. For example, an int
                // result of -1 widens to 4294967295, which is the unset value.
                this.scaleToPages = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                break;
            case 39: 
                this.tableCentering = TableCenteringConverter.parse(reader.getValue());
                break;
            case 40: 
                this.footnoteMaxHeight = reader.getValue();
                break;
            case 41: 
                this.writingMode = WritingModeConverter.parse(reader.getValue());
                break;
            case 42: 
                this.layoutGridMode = LayoutGridModeConverter.parse(reader.getValue());
                break;
            case 43: 
                this.layoutGridBaseHeight = reader.getValue();
                break;
            case 44: 
                this.layoutGridRubyHeight = reader.getValue();
                break;
            case 45: 
                this.layoutGridLines = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                break;
            case 46: 
                this.layoutGridColor = reader.getValue();
                break;
            case 47: 
                this.layoutGridRubyBelow = parseBoolean(reader.getValue());
                break;
            case 48: 
                this.layoutGridPrint = parseBoolean(reader.getValue());
                break;
            case 49: 
                this.layoutGridDisplay = parseBoolean(reader.getValue());
                break;
            default: 
                // An unknown qualified name is retried under the name returned by resolveName.
                jumpToContent = true;
                break;
            }

            if (jumpToContent)
            {
                jumpToContent = false;
                // Repeats the first switch case by case, so any attribute added to or changed in
                // the first switch must be changed here too.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                case 3: 
                    this.pageWidth = reader.getValue();
                    break;
                case 4: 
                    this.pageHeight = reader.getValue();
                    break;
                case 5: 
                    this.numFormat = reader.getValue();
                    break;
                case 6: 
                    this.numLetterSync = parseBoolean(reader.getValue());
                    break;
                case 7: 
                    this.numPrefix = reader.getValue();
                    break;
                case 8: 
                    this.numSuffix = reader.getValue();
                    break;
                case 9: 
                    this.paperTrayName = reader.getValue();
                    break;
                case 10: 
                    this.printOrientation = PrintOrientationConverter.parse(reader.getValue());
                    break;
                case 11: 
                    this.marginLeft = reader.getValue();
                    break;
                case 12: 
                    this.marginRight = reader.getValue();
                    break;
                case 13: 
                    this.marginTop = reader.getValue();
                    break;
                case 14: 
                    this.marginBottom = reader.getValue();
                    break;
                case 15: 
                    this.margin = reader.getValue();
                    break;
                case 16: 
                    this.border = reader.getValue();
                    break;
                case 17: 
                    this.borderTop = reader.getValue();
                    break;
                case 18: 
                    this.borderBottom = reader.getValue();
                    break;
                case 19: 
                    this.borderLeft = reader.getValue();
                    break;
                case 20: 
                    this.borderRight = reader.getValue();
                    break;
                case 21: 
                    this.borderLineWidth = reader.getValue();
                    break;
                case 22: 
                    this.borderLineWidthTop = reader.getValue();
                    break;
                case 23: 
                    this.borderLineWidthBottom = reader.getValue();
                    break;
                case 24: 
                    this.borderLineWidthLeft = reader.getValue();
                    break;
                case 25: 
                    this.borderLineWidthRight = reader.getValue();
                    break;
                case 26: 
                    this.padding = reader.getValue();
                    break;
                case 27: 
                    this.paddingTop = reader.getValue();
                    break;
                case 28: 
                    this.paddingBottom = reader.getValue();
                    break;
                case 29: 
                    this.paddingLeft = reader.getValue();
                    break;
                case 30: 
                    this.paddingRight = reader.getValue();
                    break;
                case 31: 
                    this.shadow = reader.getValue();
                    break;
                case 32: 
                    this.backgroundColor = reader.getValue();
                    break;
                case 33: 
                    this.registerTruthRefStyleName = reader.getValue();
                    break;
                case 34: 
                    this.print = reader.getValue();
                    break;
                case 35: 
                    this.printPageOrder = PrintPageOrderConverter.parse(reader.getValue());
                    break;
                case 36: 
                    this.firstPageNumber = reader.getValue();
                    break;
                case 37: 
                    this.scaleTo = reader.getValue();
                    break;
                case 38: 
                    this.scaleToPages = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 39: 
                    this.tableCentering = TableCenteringConverter.parse(reader.getValue());
                    break;
                case 40: 
                    this.footnoteMaxHeight = reader.getValue();
                    break;
                case 41: 
                    this.writingMode = WritingModeConverter.parse(reader.getValue());
                    break;
                case 42: 
                    this.layoutGridMode = LayoutGridModeConverter.parse(reader.getValue());
                    break;
                case 43: 
                    this.layoutGridBaseHeight = reader.getValue();
                    break;
                case 44: 
                    this.layoutGridRubyHeight = reader.getValue();
                    break;
                case 45: 
                    this.layoutGridLines = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 46: 
                    this.layoutGridColor = reader.getValue();
                    break;
                case 47: 
                    this.layoutGridRubyBelow = parseBoolean(reader.getValue());
                    break;
                case 48: 
                    this.layoutGridPrint = parseBoolean(reader.getValue());
                    break;
                case 49: 
                    this.layoutGridDisplay = parseBoolean(reader.getValue());
                    break;
                // A name that is still unknown is ignored, and that attribute is not kept.
                default: 
                    break;
                }
            }
        }

        // Moves the reader back from its last attribute to the element, so readContent's
        // isEmptyElement and read calls start from the element node.
        reader.moveToElement();
    }

    public final String getPageWidth() { return this.pageWidth; }
    public final void setPageWidth(String value) { this.pageWidth = value; }
    public final String getPageHeight() { return this.pageHeight; }
    public final void setPageHeight(String value) { this.pageHeight = value; }
    public final int getPrintOrientation() { return this.printOrientation; }
    public final void setPrintOrientation(int value) { this.printOrientation = value; }

    /**
     * Read any content.
     *
     * @param reader The Reader.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before reading moves the reader, so the loop can recognise the closing tag of
        // this element.
        String localName = reader.getLocalName();
		
        // Attributes are read first, while the reader is still on the start tag.
        readAttributes(reader);

        // A self-closing element has no children and no end tag, so reading further would consume
        // content that follows this element.
        if (reader.isEmptyElement())
        {
            return;
        }

        boolean readString = false;
        // Advances with read() until input ends, or until a node of type 15 whose local name
        // equals the one captured at the start. readString is cleared each pass, so the loop
        // relies on read().
        while ((readString && !reader.isEof() || reader.read()) &&
               (reader.getNodeType() != 15 ||
                !StringUtil.areEqual(reader.getLocalName(), localName)))
        {
            readString = false;
            // Only nodes of type 1 are dispatched to the switch; all other node types are skipped.
            if (reader.getNodeType() != 1)
            {
                continue;
            }

            String name = reader.getLocalName();
            // Looks up the local name, so the prefix is ignored: "style:columns" gives 1.
            // Qualified attribute entries contain a colon and cannot match a local name, so
            // indices 3 to 49 fall to the default case.
            switch (attributeNames.indexOf(name))
            {
            case 0: 
                {
                    // The child is built directly from the reader. It is stored under the fixed
                    // name that writeXml later uses to choose the cast.
                    BackgroundImageElement element = new BackgroundImageElement(reader);
                    this.elements.addItem(new NamedElement2("background-image", element));
                    break;
                }
            case 1: 
                {
                    Columns element = new Columns(reader);
                    this.elements.addItem(new NamedElement2("columns", element));
                    break;
                }
            case 2: 
                {
                    ColumnSeparatorStyle element = new ColumnSeparatorStyle(reader);
                    this.elements.addItem(new NamedElement2("footnote-sep", element));
                    break;
                }
            default: 
                {
                    // Any other element, whatever its namespace, is kept as a nested element, in
                    // document order.
                    NestedElement anyElement = new NestedElement(reader);


                    this.anyElements.addItem(anyElement);
                }
                break;
            }
        }
    }

    /**
     * Initialize defaults.
     */
    @Override
    protected void setDefaults()
    {
        // These are the "not set" values that writeXml tests before writing each attribute. The
        // lists are created here, and readContent, addAnyElement and getOrCreateElement add to
        // them without a null check.
        this.numLetterSync = -1;
        this.printOrientation = 0;
        this.printPageOrder = 0;
        this.scaleToPages = 0xFFFFFFFFL;
        this.tableCentering = 0;
        this.writingMode = 0;
        this.layoutGridMode = 0;
        this.layoutGridLines = 0xFFFFFFFFL;
        this.layoutGridRubyBelow = -1;
        this.layoutGridPrint = -1;
        this.layoutGridDisplay = -1;
        this.elements = new List<NamedElement2>();
        this.anyElements = new List<NestedElement>();
    }

    @Override
    protected  void initDelegates()
    {
		
        // getDelegateId returns a fixed identifier string. create forwards to getOrCreateElement,
        // so a name outside the three known children throws.
        this.elementFactory = new NamedElement2.Factory() {
            @Override
            public  String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StylePageLayoutPropertiesContentElementData.AddStrictElementInternal(System.String)";
            }
            @Override
            public NamedElement2  create(String name) {
                return PageLayoutStyle2.this.getOrCreateElement(name);
                }
            };
        // Only supplies an identifier string; no creation method is overridden here.
        this.anyElementFactory = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public  String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StylePageLayoutPropertiesContentElementData.AddAnyElementInternal()";
                }
            };             
        // Forwards each visited element to addAnyElement, which appends it to anyElements.
        this.anyElementAppender = new NestedElement.Callback() {
            @Override
            public  String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StylePageLayoutPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
                }
            @Override
            public void visit(NestedElement element) {
                PageLayoutStyle2.this.addAnyElement(element);
                }

        };
    }

    /**
     * Nothing is created here, so both lists hold only what reading or the delegates add.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Add an element to the list of other child elements.
     *
     * @param element The element.
     */
    private void addAnyElement(NestedElement element)
    {
        this.anyElements.addItem(element);
    }

    /**
     * Create the named element and add it to the list of elements.
     *
     * @param name The element name.
     * @return The created element.
     */
    private NamedElement2 getOrCreateElement(String name)
    {
        // Maps the name through the index to a new, empty child object.
        NamedElement2 namedElement;
        switch (attributeNames.indexOf(name))
        {
        case 0: 
            namedElement = new NamedElement2("background-image", new BackgroundImageElement());
            break;
        case 1: 
            namedElement = new NamedElement2("columns", new Columns());
            break;
        case 2: 
            namedElement = new NamedElement2("footnote-sep", new ColumnSeparatorStyle());
            break;
        default:
            // Any other name throws with the message "Wrong element: " plus the name. This
            // includes attribute names such as "fo:border", which index to 16.
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Appends a new entry on every call with no check for duplicates. For example, two calls
        // with "columns" add two entries, and both are written.
        this.elements.addItem(namedElement);

        return namedElement;
    }

    /**
     * Subclasses supply create, which returns a PageLayoutStyle2.
     */
    public abstract static class ElementFactory extends ConversionBase {
        public abstract PageLayoutStyle2  create();
    }

    public abstract static class StyleBase extends ConversionBase {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // Called before any attribute is set. All attributes are set first, then the children are
        // written, and writeEndElement comes last.
        resolver.addRelationship(prefix, elementName, null);
        if (this.pageWidth != null)
        {
            resolver.setAttributeValue("fo:page-width", this.pageWidth);
        }

        if (this.pageHeight != null)
        {
            resolver.setAttributeValue("fo:page-height", this.pageHeight);
        }

        if (this.numFormat != null)
        {
            resolver.setAttributeValue("style:num-format", this.numFormat);
        }

        // Writes the tri-state flag as text. For example, 1 gives "true" and 0 gives "false",
        // while -1 leaves the attribute out.
        if (this.numLetterSync != -1)
        {
            resolver.setAttributeValue("style:num-letter-sync", this.numLetterSync == 1 ? "true" : "false");
        }

        if (this.numPrefix != null)
        {
            resolver.setAttributeValue("style:num-prefix", this.numPrefix);
        }

        if (this.numSuffix != null)
        {
            resolver.setAttributeValue("style:num-suffix", this.numSuffix);
        }

        if (this.paperTrayName != null)
        {
            resolver.setAttributeValue("style:paper-tray-name", this.paperTrayName);
        }

        // 0 leaves the attribute out; any other code is turned back into text by the same
        // converter used when reading.
        if (this.printOrientation != 0)
        {
            resolver.setAttributeValue("style:print-orientation", PrintOrientationConverter.format(this.printOrientation));
        }

        if (this.marginLeft != null)
        {
            resolver.setAttributeValue("fo:margin-left", this.marginLeft);
        }

        if (this.marginRight != null)
        {
            resolver.setAttributeValue("fo:margin-right", this.marginRight);
        }

        if (this.marginTop != null)
        {
            resolver.setAttributeValue("fo:margin-top", this.marginTop);
        }

        if (this.marginBottom != null)
        {
            resolver.setAttributeValue("fo:margin-bottom", this.marginBottom);
        }

        if (this.margin != null)
        {
            resolver.setAttributeValue("fo:margin", this.margin);
        }

        if (this.border != null)
        {
            resolver.setAttributeValue("fo:border", this.border);
        }

        if (this.borderTop != null)
        {
            resolver.setAttributeValue("fo:border-top", this.borderTop);
        }

        if (this.borderBottom != null)
        {
            resolver.setAttributeValue("fo:border-bottom", this.borderBottom);
        }

        if (this.borderLeft != null)
        {
            resolver.setAttributeValue("fo:border-left", this.borderLeft);
        }

        if (this.borderRight != null)
        {
            resolver.setAttributeValue("fo:border-right", this.borderRight);
        }

        if (this.borderLineWidth != null)
        {
            resolver.setAttributeValue("style:border-line-width", this.borderLineWidth);
        }

        if (this.borderLineWidthTop != null)
        {
            resolver.setAttributeValue("style:border-line-width-top", this.borderLineWidthTop);
        }

        if (this.borderLineWidthBottom != null)
        {
            resolver.setAttributeValue("style:border-line-width-bottom", this.borderLineWidthBottom);
        }

        if (this.borderLineWidthLeft != null)
        {
            resolver.setAttributeValue("style:border-line-width-left", this.borderLineWidthLeft);
        }

        if (this.borderLineWidthRight != null)
        {
            resolver.setAttributeValue("style:border-line-width-right", this.borderLineWidthRight);
        }

        if (this.padding != null)
        {
            resolver.setAttributeValue("fo:padding", this.padding);
        }

        if (this.paddingTop != null)
        {
            resolver.setAttributeValue("fo:padding-top", this.paddingTop);
        }

        if (this.paddingBottom != null)
        {
            resolver.setAttributeValue("fo:padding-bottom", this.paddingBottom);
        }

        if (this.paddingLeft != null)
        {
            resolver.setAttributeValue("fo:padding-left", this.paddingLeft);
        }

        if (this.paddingRight != null)
        {
            resolver.setAttributeValue("fo:padding-right", this.paddingRight);
        }

        if (this.shadow != null)
        {
            resolver.setAttributeValue("style:shadow", this.shadow);
        }

        if (this.backgroundColor != null)
        {
            resolver.setAttributeValue("fo:background-color", this.backgroundColor);
        }

        if (this.registerTruthRefStyleName != null)
        {
            resolver.setAttributeValue("style:register-truth-ref-style-name", this.registerTruthRefStyleName);
        }

        if (this.print != null)
        {
            resolver.setAttributeValue("style:print", this.print);
        }

        if (this.printPageOrder != 0)
        {
            resolver.setAttributeValue("style:print-page-order", PrintPageOrderConverter.format(this.printPageOrder));
        }

        if (this.firstPageNumber != null)
        {
            resolver.setAttributeValue("style:first-page-number", this.firstPageNumber);
        }

        if (this.scaleTo != null)
        {
            resolver.setAttributeValue("style:scale-to", this.scaleTo);
        }

        // Masks to 32 bits and compares with the sentinel. For example, 2 is written as "2", while
        // 0xFFFFFFFF is left out.
        if ((this.scaleToPages & 0xFFFFFFFFL) != 0xFFFFFFFFL)
        {
            resolver.setAttributeValue("style:scale-to-pages", XmlNumberConverter.formatUInt32(this.scaleToPages));
        }

        if (this.tableCentering != 0)
        {
            resolver.setAttributeValue("style:table-centering", TableCenteringConverter.format(this.tableCentering));
        }

        if (this.footnoteMaxHeight != null)
        {
            resolver.setAttributeValue("style:footnote-max-height", this.footnoteMaxHeight);
        }

        if (this.writingMode != 0)
        {
            resolver.setAttributeValue("style:writing-mode", WritingModeConverter.format(this.writingMode));
        }

        if (this.layoutGridMode != 0)
        {
            resolver.setAttributeValue("style:layout-grid-mode", LayoutGridModeConverter.format(this.layoutGridMode));
        }

        if (this.layoutGridBaseHeight != null)
        {
            resolver.setAttributeValue("style:layout-grid-base-height", this.layoutGridBaseHeight);
        }

        if (this.layoutGridRubyHeight != null)
        {
            resolver.setAttributeValue("style:layout-grid-ruby-height", this.layoutGridRubyHeight);
        }

        if ((this.layoutGridLines & 0xFFFFFFFFL) != 0xFFFFFFFFL)
        {
            resolver.setAttributeValue("style:layout-grid-lines", XmlNumberConverter.formatUInt32(this.layoutGridLines));
        }

        if (this.layoutGridColor != null)
        {
            resolver.setAttributeValue("style:layout-grid-color", this.layoutGridColor);
        }

        if (this.layoutGridRubyBelow != -1)
        {
            resolver.setAttributeValue("style:layout-grid-ruby-below", this.layoutGridRubyBelow == 1 ? "true" : "false");
        }

        if (this.layoutGridPrint != -1)
        {
            resolver.setAttributeValue("style:layout-grid-print", this.layoutGridPrint == 1 ? "true" : "false");
        }

        if (this.layoutGridDisplay != -1)
        {
            resolver.setAttributeValue("style:layout-grid-display", this.layoutGridDisplay == 1 ? "true" : "false");
        }

        // Writes the known children in list order, with the prefix "style" and their stored names.
        // The cast is chosen by the name's index, so an entry with any other name writes nothing.
        Iterator<NamedElement2> struct = this.elements.iterator();
        try
        {
            while (struct.hasNext())
            {
                NamedElement2 namedElement = struct.next();
                switch (attributeNames.indexOf(namedElement.getName()))
                {
                case 0: 
                    ((BackgroundImageElement)namedElement.getElement()).writeXml("style", resolver, namedElement.getName());
                    break;
                case 1: 
                    ((Columns)namedElement.getElement()).writeXml("style", resolver, namedElement.getName());
                    break;
                case 2: 
                    ((ColumnSeparatorStyle)namedElement.getElement()).writeXml("style", resolver, namedElement.getName());
                    break;
                }
            }
        }
        finally
        {
            // Runs in finally, so the iterator is disposed even when a child write throws;
            // disposal happens only if the iterator implements IDisposable.
            if (TypeChecks.isInstanceOf(struct, IDisposable.class))
            {
                ((IDisposable)struct).dispose();
            }
        }

        // Writes the other children after all known ones, with an empty prefix and name. As a
        // result, output order can differ from input order when known and other children were
        // mixed.
        Iterator<NestedElement> anyElementData = this.anyElements.iterator();
        try
        {
            while (anyElementData.hasNext())
            {
                anyElementData.next().writeXml("", resolver, "");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(anyElementData, IDisposable.class))
            {
                ((IDisposable)anyElementData).dispose();
            }
        }
        // Comes after all attributes and both child lists.
        resolver.writeEndElement();
    }
}
