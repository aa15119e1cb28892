/*
 * Parses and rewrites one VML-style shape element. readContent first copies the element's
 * attributes into typed fields through readAttributes, then walks its child elements, wraps each
 * known one in a NamedElement2 and keeps them in the ordered children list, with a complex child
 * held apart. writeXml replays that state in a fixed order: attributes, then children in list
 * order, then the complex child, then writeEndElement. Integer fields use 0 and the two float
 * fields use NaN to mean the attribute was absent, and those values are left out on output. A
 * single shared ELEMENT_NAMES table turns every element and attribute name into the case number
 * used by reading, writing and createChild.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Inherited properties such as name, title, level, count or label are mapped onto single attribute
 * fields of this element, so setting one through the base type changes what writeXml emits for
 * that attribute.
 */
public class ShapeTypeElement extends ElementDataBase2 {
    /**
     * Value of the id attribute, also read and written as the name property; null means the
     * attribute is not written.
     */
    private String shapeId;
    /**
     * The style attribute string, also exposed as the title property; null leaves it out of the
     * output.
     */
    private String style;
    private String href;
    private String target;
    private String cssClass;
    private String title;
    private String alternateText;
    private String coordSize;
    private String coordOrigin;
    private String wrapCoords;
    /**
     * Converted with OnOffConverter both ways, like filled, stroked and insetPen; the o:-prefixed
     * flags use OnOffConverter2 instead, so each field must keep the same converter on read and on
     * write.
     */
    private int print;
    /**
     * The o:spid attribute string; setPath writes this field.
     */
    private String spid;
    /**
     * Integer fields from here on hold converter codes or plain numbers where 0 means absent:
     * setDefaults starts them at 0 and writeXml writes each one only when it is nonzero.
     */
    private int oned;
    private int regroupId;
    private int doubleClickNotify;
    private int button;
    private int userHidden;
    private int bullet;
    private int horizontalRule;
    private int hrStandard;
    private int hrNoShade;
    /**
     * Parsed as a double and narrowed to float; NaN, set in setDefaults, marks o:hrpct as absent
     * so writeXml skips it.
     */
    private float hrPercent;
    private int hrAlign;
    private int allowInCell;
    private int allowOverlap;
    private int userDrawn;
    private String borderTopColor;
    private String borderLeftColor;
    private String borderBottomColor;
    private String borderRightColor;
    /**
     * Plain integer from o:dgmlayout, parsed with XmlNumberConverter and exposed as the level
     * property; a parsed 0 equals the unset value, so o:dgmlayout="0" is not written back.
     */
    private int dgmLayout;
    private int dgmNodeKind;
    private int dgmLayoutMru;
    private int insetMode;
    private String chromaKey;
    /**
     * Flag code for the filled attribute, also exposed as the count property; it goes through
     * OnOffConverter on read and write.
     */
    private int filled;
    private String fillColor;
    private String opacity;
    private int stroked;
    private String strokeColor;
    private String strokeWeight;
    private int insetPen;
    /**
     * The o:spt value as a float, exposed as the ratio property; NaN until the attribute is read
     * or setRatio is called.
     */
    private float spt;
    private int connectorType;
    /**
     * bwMode, bwPure and bwNormal all use PictureColorTable for both parsing and output.
     */
    private int bwMode;
    private int bwPure;
    private int bwNormal;
    private int forceDash;
    private int oleIcon;
    /**
     * Uses IntConverter3 rather than one of the on/off converters, both when reading and when
     * writing.
     */
    private int ole;
    private int preferRelative;
    private int clipToWrap;
    private int clip;
    /**
     * The adj attribute kept as the raw string, not split into numbers; exposed through getPrefix
     * and setPrefix.
     */
    private String adj;
    /**
     * The path attribute string; it shares the table entry "path" with the path child element,
     * which goes into children instead.
     */
    private String path;
    private String master;
    /**
     * Known child elements in the order they were read or created by createChild; writeXml emits
     * them in this order. The list is created in setDefaults.
     */
    private List<NamedElement2> children;
    /**
     * The complex child is held here rather than in children, so only the last one read is kept
     * and writeXml puts it after all other children.
     */
    private VmlExtension complexElement;
    /**
     * Built in initDelegates and handed out by getChildAccessor; its createElement adds a new
     * child to this element through createChild.
     */
    private NamedElement2.ElementFactory elementFactory;
    private VmlExtension.VmlExtensionFactory complexFactory;
    private VmlExtension.VmlExtensionBase complexSetter;

    /**
     * Reads this element from a reader standing on its start tag: attributes first, then every
     * child node up to the matching end tag. Each known child is parsed by its own constructor
     * from the same reader, which consumes that child. The loop then carries on from wherever that
     * constructor left the reader.
     */
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Captured before readAttributes moves the reader onto attribute nodes, where getLocalName
        // would give an attribute's name; the loop below compares end tags against this value.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag, so looping on would read past this element
        // looking for one; returning here leaves the following nodes to the caller.
        if (reader.isEmptyElement()) {
            return;
        }
        // set when the reader already stands on the next node, so no further read is needed
        boolean alreadyAdvanced = false;
        // read() is called only when the reader is not already on a fresh node: after a child that
        // leaves the reader on its following node, another read() would skip that node. The loop
        // stops at end of input or at an end tag (node type 15) whose local name equals the one
        // captured above.
        while ((alreadyAdvanced && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringUtil.equals(reader.getLocalName(), elementName))) {
            // Cleared on every pass, so a flag set by one child suppresses only a single read().
            alreadyAdvanced = false;

            // Only element-start nodes (type 1) are dispatched; every other node type falls
            // through, and the next read() moves past it.
            if (reader.getNodeType() == 1) {
                // Matched on local name only, so a child's namespace prefix does not change which
                // case runs; the case numbers are the positions of these names in ELEMENT_NAMES, 0
                // to 23 plus 24 for complex.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // Each constructor reads its whole child from the reader; the name recorded in
                    // NamedElement2 is what writeXml later uses to pick the type to cast to and
                    // the prefix to write with.
                    VmlShape3 pathElement = new VmlShape3(reader);
                    children.addItem(new NamedElement2("path", pathElement));
                    continue;
                case 1:
                    VmlFormulas formulas = new VmlFormulas(reader);
                    children.addItem(new NamedElement2("formulas", formulas));
                    continue;
                case 2:
                    VmlHandles handles = new VmlHandles(reader);
                    children.addItem(new NamedElement2("handles", handles));
                    continue;
                case 3:
                    FillElement fill = new FillElement(reader);
                    children.addItem(new NamedElement2("fill", fill));
                    continue;
                case 4:
                    StrokeElement stroke = new StrokeElement(reader);
                    children.addItem(new NamedElement2("stroke", stroke));
                    continue;
                case 5:
                    VmlFill shadow = new VmlFill(reader);
                    children.addItem(new NamedElement2("shadow", shadow));
                    continue;
                case 6:
                    VmlTextBox textBox = new VmlTextBox(reader);
                    children.addItem(new NamedElement2("textbox", textBox));
                    // The textbox parser leaves the reader on the node after its end tag, so the
                    // flag keeps the loop from reading past that node.
                    alreadyAdvanced = true;
                    continue;
                case 7:
                    TextPathElement textPath = new TextPathElement(reader);
                    children.addItem(new NamedElement2("textpath", textPath));
                    continue;
                case 8:
                    VmlImageData imageData = new VmlImageData(reader);
                    children.addItem(new NamedElement2("imagedata", imageData));
                    continue;
                case 9:
                    ChartWorksheet skew = new ChartWorksheet(reader);
                    children.addItem(new NamedElement2("skew", skew));
                    continue;
                case 10:
                    Shape3DProperties extrusion = new Shape3DProperties(reader);
                    children.addItem(new NamedElement2("extrusion", extrusion));
                    continue;
                case 11:
                    VmlShapeProperties callout = new VmlShapeProperties(reader);
                    children.addItem(new NamedElement2("callout", callout));
                    continue;
                case 12:
                    ChartCell lock = new ChartCell(reader);
                    children.addItem(new NamedElement2("lock", lock));
                    continue;
                case 13:
                    VmlVersion clipPath = new VmlVersion(reader);
                    children.addItem(new NamedElement2("clippath", clipPath));
                    continue;
                case 14:
                    ChartWorkbook signatureLine = new ChartWorkbook(reader);
                    children.addItem(new NamedElement2("signatureline", signatureLine));
                    continue;
                case 15:
                    VmlWrap wrap = new VmlWrap(reader);
                    children.addItem(new NamedElement2("wrap", wrap));
                    continue;
                case 16:
                    VmlAnchorLock anchorLock = new VmlAnchorLock(reader);
                    children.addItem(new NamedElement2("anchorlock", anchorLock));
                    continue;
                case 17:
                    VmlBorder borderTop = new VmlBorder(reader);
                    children.addItem(new NamedElement2("bordertop", borderTop));
                    continue;
                case 18:
                    VmlBorder borderBottom = new VmlBorder(reader);
                    children.addItem(new NamedElement2("borderbottom", borderBottom));
                    continue;
                case 19:
                    VmlBorder borderLeft = new VmlBorder(reader);
                    children.addItem(new NamedElement2("borderleft", borderLeft));
                    continue;
                case 20:
                    VmlBorder borderRight = new VmlBorder(reader);
                    children.addItem(new NamedElement2("borderright", borderRight));
                    continue;
                case 21:
                    VmlClientData clientData = new VmlClientData(reader);
                    children.addItem(new NamedElement2("ClientData", clientData));
                    // As with textbox, the ClientData parser leaves the next node already current.
                    alreadyAdvanced = true;
                    continue;
                case 22:
                    IdElement3 textData = new IdElement3(reader);
                    children.addItem(new NamedElement2("textdata", textData));
                    continue;
                case 23:
                    RecolorInfoElement recolorInfo = new RecolorInfoElement(reader);
                    children.addItem(new NamedElement2("recolorinfo", recolorInfo));
                    continue;
                case 24:
                    // Not added to children: a second complex child replaces the first, and
                    // writeXml emits it after every other child.
                    complexElement = new VmlExtension(reader);
                    continue;
                default:
                    // Unknown children are dropped; skip moves past the whole subtree and leaves
                    // the reader on the following node, hence the flag.
                    reader.skip();
                    alreadyAdvanced = true;
                    continue;
                }
            }
        }
    }

    /**
     * Copies each attribute of the current element into its field, converting flags, enumerations
     * and numbers on the way, then puts the reader back on the element. Names are matched first by
     * the qualified name as written, such as "o:spid", and then by resolveName for attributes that
     * miss. Attributes found by neither lookup are ignored without error.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Set to true for each attribute below and cleared only when the first switch finds no
        // case, which triggers the second lookup.
        boolean matched;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations such as xmlns:o carry the prefix xmlns and are not shape
            // attributes, so they never reach the switches.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            matched = true;

            // getName returns the qualified name, so the o:-prefixed entries match here only when
            // the document uses exactly the prefix "o"; unprefixed names such as fillcolor match
            // as they are.
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {
            // Position 0 is shared with the path child element, so the same case number means the
            // path attribute here and the path element in readContent.
            case 0:
                path = reader.getValue();
                break;
            case 25:
                shapeId = reader.getValue();
                break;
            case 26:
                style = reader.getValue();
                break;
            case 27:
                href = reader.getValue();
                break;
            case 28:
                target = reader.getValue();
                break;
            case 29:
                cssClass = reader.getValue();
                break;
            case 30:
                title = reader.getValue();
                break;
            case 31:
                alternateText = reader.getValue();
                break;
            case 32:
                coordSize = reader.getValue();
                break;
            case 33:
                coordOrigin = reader.getValue();
                break;
            case 34:
                wrapCoords = reader.getValue();
                break;
            case 35:
                print = OnOffConverter.fromName(reader.getValue());
                break;
            case 36:
                spid = reader.getValue();
                break;
            case 37:
                oned = OnOffConverter2.fromName(reader.getValue());
                break;
            case 38:
                // The parsed integer is stored as is; a value of 0 looks the same as an absent
                // attribute, so writeXml will not emit it.
                regroupId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                break;
            case 39:
                doubleClickNotify = OnOffConverter2.fromName(reader.getValue());
                break;
            case 40:
                button = OnOffConverter2.fromName(reader.getValue());
                break;
            case 41:
                userHidden = OnOffConverter2.fromName(reader.getValue());
                break;
            case 42:
                bullet = OnOffConverter2.fromName(reader.getValue());
                break;
            case 43:
                horizontalRule = OnOffConverter2.fromName(reader.getValue());
                break;
            case 44:
                hrStandard = OnOffConverter2.fromName(reader.getValue());
                break;
            case 45:
                hrNoShade = OnOffConverter2.fromName(reader.getValue());
                break;
            case 46:
                // parseDoubleValue yields a double and the cast rounds it to float precision,
                // about seven significant digits.
                hrPercent = (float)parseDoubleValue(reader.getValue());
                break;
            case 47:
                hrAlign = HAlignConverter.fromName(reader.getValue());
                break;
            case 48:
                allowInCell = OnOffConverter2.fromName(reader.getValue());
                break;
            case 49:
                allowOverlap = OnOffConverter2.fromName(reader.getValue());
                break;
            case 50:
                userDrawn = OnOffConverter2.fromName(reader.getValue());
                break;
            case 51:
                borderTopColor = reader.getValue();
                break;
            case 52:
                borderLeftColor = reader.getValue();
                break;
            case 53:
                borderBottomColor = reader.getValue();
                break;
            case 54:
                borderRightColor = reader.getValue();
                break;
            case 55:
                dgmLayout = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                break;
            case 56:
                dgmNodeKind = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                break;
            case 57:
                dgmLayoutMru = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                break;
            case 58:
                insetMode = InsetModeConverter.fromName(reader.getValue());
                break;
            case 59:
                chromaKey = reader.getValue();
                break;
            case 60:
                filled = OnOffConverter.fromName(reader.getValue());
                break;
            case 61:
                fillColor = reader.getValue();
                break;
            case 62:
                opacity = reader.getValue();
                break;
            case 63:
                stroked = OnOffConverter.fromName(reader.getValue());
                break;
            case 64:
                strokeColor = reader.getValue();
                break;
            case 65:
                strokeWeight = reader.getValue();
                break;
            case 66:
                insetPen = OnOffConverter.fromName(reader.getValue());
                break;
            case 67:
                spt = (float)parseDoubleValue(reader.getValue());
                break;
            case 68:
                connectorType = ConnectorTypeConverter.fromName(reader.getValue());
                break;
            case 69:
                bwMode = PictureColorTable.fromName(reader.getValue());
                break;
            case 70:
                bwPure = PictureColorTable.fromName(reader.getValue());
                break;
            case 71:
                bwNormal = PictureColorTable.fromName(reader.getValue());
                break;
            case 72:
                forceDash = OnOffConverter2.fromName(reader.getValue());
                break;
            case 73:
                oleIcon = OnOffConverter2.fromName(reader.getValue());
                break;
            case 74:
                ole = IntConverter3.fromName(reader.getValue());
                break;
            case 75:
                preferRelative = OnOffConverter2.fromName(reader.getValue());
                break;
            case 76:
                clipToWrap = OnOffConverter2.fromName(reader.getValue());
                break;
            case 77:
                clip = OnOffConverter2.fromName(reader.getValue());
                break;
            case 78:
                adj = reader.getValue();
                break;
            case 79:
                master = reader.getValue();
                break;
            default:
                matched = false;
                break;
            }
            // not matched by its own name; look the attribute up again by the resolved name
            if (!matched) {
                // Mirrors the first switch case for case, so a field is set the same way whichever
                // name matched; a change to one switch has to be repeated in the other. Here
                // continue and the break above both lead to the next attribute, since nothing
                // follows the switch.
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                case 0:
                    path = reader.getValue();
                    continue;
                case 25:
                    shapeId = reader.getValue();
                    continue;
                case 26:
                    style = reader.getValue();
                    continue;
                case 27:
                    href = reader.getValue();
                    continue;
                case 28:
                    target = reader.getValue();
                    continue;
                case 29:
                    cssClass = reader.getValue();
                    continue;
                case 30:
                    title = reader.getValue();
                    continue;
                case 31:
                    alternateText = reader.getValue();
                    continue;
                case 32:
                    coordSize = reader.getValue();
                    continue;
                case 33:
                    coordOrigin = reader.getValue();
                    continue;
                case 34:
                    wrapCoords = reader.getValue();
                    continue;
                case 35:
                    print = OnOffConverter.fromName(reader.getValue());
                    continue;
                case 36:
                    spid = reader.getValue();
                    continue;
                case 37:
                    oned = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 38:
                    regroupId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                    continue;
                case 39:
                    doubleClickNotify = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 40:
                    button = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 41:
                    userHidden = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 42:
                    bullet = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 43:
                    horizontalRule = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 44:
                    hrStandard = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 45:
                    hrNoShade = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 46:
                    hrPercent = (float)parseDoubleValue(reader.getValue());
                    continue;
                case 47:
                    hrAlign = HAlignConverter.fromName(reader.getValue());
                    continue;
                case 48:
                    allowInCell = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 49:
                    allowOverlap = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 50:
                    userDrawn = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 51:
                    borderTopColor = reader.getValue();
                    continue;
                case 52:
                    borderLeftColor = reader.getValue();
                    continue;
                case 53:
                    borderBottomColor = reader.getValue();
                    continue;
                case 54:
                    borderRightColor = reader.getValue();
                    continue;
                case 55:
                    dgmLayout = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                    continue;
                case 56:
                    dgmNodeKind = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                    continue;
                case 57:
                    dgmLayoutMru = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
                    continue;
                case 58:
                    insetMode = InsetModeConverter.fromName(reader.getValue());
                    continue;
                case 59:
                    chromaKey = reader.getValue();
                    continue;
                case 60:
                    filled = OnOffConverter.fromName(reader.getValue());
                    continue;
                case 61:
                    fillColor = reader.getValue();
                    continue;
                case 62:
                    opacity = reader.getValue();
                    continue;
                case 63:
                    stroked = OnOffConverter.fromName(reader.getValue());
                    continue;
                case 64:
                    strokeColor = reader.getValue();
                    continue;
                case 65:
                    strokeWeight = reader.getValue();
                    continue;
                case 66:
                    insetPen = OnOffConverter.fromName(reader.getValue());
                    continue;
                case 67:
                    spt = (float)parseDoubleValue(reader.getValue());
                    continue;
                case 68:
                    connectorType = ConnectorTypeConverter.fromName(reader.getValue());
                    continue;
                case 69:
                    bwMode = PictureColorTable.fromName(reader.getValue());
                    continue;
                case 70:
                    bwPure = PictureColorTable.fromName(reader.getValue());
                    continue;
                case 71:
                    bwNormal = PictureColorTable.fromName(reader.getValue());
                    continue;
                case 72:
                    forceDash = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 73:
                    oleIcon = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 74:
                    ole = IntConverter3.fromName(reader.getValue());
                    continue;
                case 75:
                    preferRelative = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 76:
                    clipToWrap = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 77:
                    clip = OnOffConverter2.fromName(reader.getValue());
                    continue;
                case 78:
                    adj = reader.getValue();
                    continue;
                case 79:
                    master = reader.getValue();
                    continue;
                default:
                    continue;
                }
            }
        }
        // Returns the reader from the last attribute to the element node; readContent then asks
        // isEmptyElement and reads children, which refer to the element only while the reader
        // stands on it.
        reader.moveToElement();
    }

    /**
     * Reading constructor: hands the reader to the inherited readFrom; readContent in this class
     * takes the element's local name from the reader, so the reader has to stand on this element's
     * start tag.
     */
    public ShapeTypeElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Empty element for building in code: children can then be added through the factory from
     * getChildAccessor and attributes through the setters.
     */
    public ShapeTypeElement() {
        initialize();
    }

    /**
     * Puts every numeric field in its absent state, 0 for the int codes and NaN for the two
     * floats, which are the values writeXml treats as not set; string fields are not touched here.
     * It also creates the children list that readContent and createChild add to, so this has to
     * run before either.
     */
    @Override
    protected void setDefaults() {
        print = 0;
        oned = 0;
        regroupId = 0;
        doubleClickNotify = 0;
        button = 0;
        userHidden = 0;
        bullet = 0;
        horizontalRule = 0;
        hrStandard = 0;
        hrNoShade = 0;
        // NaN, not 0, marks this float as unset, so an explicit o:hrpct="0" survives a read and
        // write, unlike the int fields.
        hrPercent = Float.NaN;
        hrAlign = 0;
        allowInCell = 0;
        allowOverlap = 0;
        userDrawn = 0;
        dgmLayout = 0;
        dgmNodeKind = 0;
        dgmLayoutMru = 0;
        insetMode = 0;
        filled = 0;
        stroked = 0;
        insetPen = 0;
        spt = Float.NaN;
        connectorType = 0;
        bwMode = 0;
        bwPure = 0;
        bwNormal = 0;
        forceDash = 0;
        oleIcon = 0;
        ole = 0;
        preferRelative = 0;
        clipToWrap = 0;
        clip = 0;
        children = new List<>();
    }

    /**
     * Creates the accessor objects, each identified by its delegate id string. elementFactory
     * forwards createElement to createChild on this instance, so children created through
     * getChildAccessor land in this element's list.
     */
    @Override
    protected void initDelegates() {
        elementFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_ShapetypeElementData.AddShapeElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 createElement(String name) {
                return ShapeTypeElement.this.createChild(name);
            }
        };
        complexFactory = new VmlExtension.VmlExtensionFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_ShapetypeElementData.AddComplexInternal()";
            }
        };
        complexSetter = new VmlExtension.VmlExtensionBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_ShapetypeElementData.SetComplexInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_ComplexElementData)";
            }
        };
    }

    /**
     * Nothing is built ahead of time: children appear only as they are read or requested through
     * createChild.
     */
    @Override
    protected void createChildren() {

    }

    /**
     * Writes this element under the given prefix and name: all attributes first, then the children
     * in stored order, then the complex child, and finally writeEndElement. Absent values (null
     * strings, 0 ints, NaN floats) are left out. A new attribute has to be set among the others,
     * before the first child is written.
     */
    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name) {
        // Paired with writeEndElement at the end of this method; every attribute and child of this
        // element is written between the two calls.
        resolver.addRelationship(prefix, name, null);

        // The id attribute comes from shapeId. Strings are tested only for null, so an empty
        // string is still written as an empty attribute.
        if (shapeId != null)
            resolver.setAttributeValue("id", shapeId);
        if (style != null)
            resolver.setAttributeValue("style", style);
        if (href != null)
            resolver.setAttributeValue("href", href);
        if (target != null)
            resolver.setAttributeValue("target", target);
        if (cssClass != null)
            resolver.setAttributeValue("class", cssClass);
        if (title != null)
            resolver.setAttributeValue("title", title);
        if (alternateText != null)
            resolver.setAttributeValue("alt", alternateText);
        if (coordSize != null)
            resolver.setAttributeValue("coordsize", coordSize);
        if (coordOrigin != null)
            resolver.setAttributeValue("coordorigin", coordOrigin);
        if (wrapCoords != null)
            resolver.setAttributeValue("wrapcoords", wrapCoords);
        // Flags go back through the same converter used when reading (OnOffConverter here,
        // OnOffConverter2 for the o: flags) and only when nonzero, since 0 is the unset value.
        if (print != 0)
            resolver.setAttributeValue("print", OnOffConverter.toName(print));
        if (spid != null)
            resolver.setAttributeValue("o:spid", spid);
        if (oned != 0)
            resolver.setAttributeValue("o:oned", OnOffConverter2.toName(oned));
        // Plain integers are formatted with XmlNumberConverter; a regroup id of 0 is never
        // written, so o:regroupid="0" read in is dropped on output.
        if (regroupId != 0)
            resolver.setAttributeValue("o:regroupid", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(regroupId));
        if (doubleClickNotify != 0)
            resolver.setAttributeValue("o:doubleclicknotify", OnOffConverter2.toName(doubleClickNotify));
        if (button != 0)
            resolver.setAttributeValue("o:button", OnOffConverter2.toName(button));
        if (userHidden != 0)
            resolver.setAttributeValue("o:userhidden", OnOffConverter2.toName(userHidden));
        if (bullet != 0)
            resolver.setAttributeValue("o:bullet", OnOffConverter2.toName(bullet));
        if (horizontalRule != 0)
            resolver.setAttributeValue("o:hr", OnOffConverter2.toName(horizontalRule));
        if (hrStandard != 0)
            resolver.setAttributeValue("o:hrstd", OnOffConverter2.toName(hrStandard));
        if (hrNoShade != 0)
            resolver.setAttributeValue("o:hrnoshade", OnOffConverter2.toName(hrNoShade));
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(hrPercent))
            resolver.setAttributeValue("o:hrpct", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatFloat(hrPercent));
        if (hrAlign != 0)
            resolver.setAttributeValue("o:hralign", HAlignConverter.toName(hrAlign));
        if (allowInCell != 0)
            resolver.setAttributeValue("o:allowincell", OnOffConverter2.toName(allowInCell));
        if (allowOverlap != 0)
            resolver.setAttributeValue("o:allowoverlap", OnOffConverter2.toName(allowOverlap));
        if (userDrawn != 0)
            resolver.setAttributeValue("o:userdrawn", OnOffConverter2.toName(userDrawn));
        if (borderTopColor != null)
            resolver.setAttributeValue("o:bordertopcolor", borderTopColor);
        if (borderLeftColor != null)
            resolver.setAttributeValue("o:borderleftcolor", borderLeftColor);
        if (borderBottomColor != null)
            resolver.setAttributeValue("o:borderbottomcolor", borderBottomColor);
        if (borderRightColor != null)
            resolver.setAttributeValue("o:borderrightcolor", borderRightColor);
        if (dgmLayout != 0)
            resolver.setAttributeValue("o:dgmlayout", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(dgmLayout));
        if (dgmNodeKind != 0)
            resolver.setAttributeValue("o:dgmnodekind", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(dgmNodeKind));
        if (dgmLayoutMru != 0)
            resolver.setAttributeValue("o:dgmlayoutmru", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(dgmLayoutMru));
        if (insetMode != 0)
            resolver.setAttributeValue("o:insetmode", InsetModeConverter.toName(insetMode));
        if (chromaKey != null)
            resolver.setAttributeValue("chromakey", chromaKey);
        if (filled != 0)
            resolver.setAttributeValue("filled", OnOffConverter.toName(filled));
        if (fillColor != null)
            resolver.setAttributeValue("fillcolor", fillColor);
        if (opacity != null)
            resolver.setAttributeValue("opacity", opacity);
        if (stroked != 0)
            resolver.setAttributeValue("stroked", OnOffConverter.toName(stroked));
        if (strokeColor != null)
            resolver.setAttributeValue("strokecolor", strokeColor);
        if (strokeWeight != null)
            resolver.setAttributeValue("strokeweight", strokeWeight);
        if (insetPen != 0)
            resolver.setAttributeValue("insetpen", OnOffConverter.toName(insetPen));
        // Same NaN test as for o:hrpct; getRatio and setRatio read and write this value.
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(spt))
            resolver.setAttributeValue("o:spt", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatFloat(spt));
        if (connectorType != 0)
            resolver.setAttributeValue("o:connectortype", ConnectorTypeConverter.toName(connectorType));
        if (bwMode != 0)
            resolver.setAttributeValue("o:bwmode", PictureColorTable.toName(bwMode));
        if (bwPure != 0)
            resolver.setAttributeValue("o:bwpure", PictureColorTable.toName(bwPure));
        if (bwNormal != 0)
            resolver.setAttributeValue("o:bwnormal", PictureColorTable.toName(bwNormal));
        if (forceDash != 0)
            resolver.setAttributeValue("o:forcedash", OnOffConverter2.toName(forceDash));
        if (oleIcon != 0)
            resolver.setAttributeValue("o:oleicon", OnOffConverter2.toName(oleIcon));
        if (ole != 0)
            resolver.setAttributeValue("o:ole", IntConverter3.toName(ole));
        if (preferRelative != 0)
            resolver.setAttributeValue("o:preferrelative", OnOffConverter2.toName(preferRelative));
        if (clipToWrap != 0)
            resolver.setAttributeValue("o:cliptowrap", OnOffConverter2.toName(clipToWrap));
        if (clip != 0)
            resolver.setAttributeValue("o:clip", OnOffConverter2.toName(clip));
        if (adj != null)
            resolver.setAttributeValue("adj", adj);
        if (path != null)
            resolver.setAttributeValue("path", path);
        if (master != null)
            resolver.setAttributeValue("o:master", master);

        // Children are written in list order with a fixed prefix per type: v for positions 0 to 8,
        // o for 9 to 14, wvml for 15 to 20, x for ClientData and ppt for textdata and recolorinfo.
        // The source prefix is not kept, so a child read as o:fill (matched by local name in
        // readContent) is written back as v:fill.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2)iterator.next();
                // Dispatch is on the stored NamedElement2 name, and each cast depends on
                // readContent and createChild pairing that name with the same type; a different
                // pairing would make the cast throw ClassCastException here.
                switch (ELEMENT_NAMES.indexOf(child.getName())) {
                case 0:
                    ((VmlShape3)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 1:
                    ((VmlFormulas)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 2:
                    ((VmlHandles)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 3:
                    ((FillElement)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 4:
                    ((StrokeElement)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 5:
                    ((VmlFill)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 6:
                    ((VmlTextBox)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 7:
                    ((TextPathElement)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 8:
                    ((VmlImageData)(child.getElement())).writeXml("v", resolver, child.getName());
                    continue;
                case 9:
                    ((ChartWorksheet)(child.getElement())).writeXml("o", resolver, child.getName());
                    continue;
                case 10:
                    ((Shape3DProperties)(child.getElement())).writeXml("o", resolver, child.getName());
                    continue;
                case 11:
                    ((VmlShapeProperties)(child.getElement())).writeXml("o", resolver, child.getName());
                    continue;
                case 12:
                    ((ChartCell)(child.getElement())).writeXml("o", resolver, child.getName());
                    continue;
                case 13:
                    ((VmlVersion)(child.getElement())).writeXml("o", resolver, child.getName());
                    continue;
                case 14:
                    ((ChartWorkbook)(child.getElement())).writeXml("o", resolver, child.getName());
                    continue;
                case 15:
                    ((VmlWrap)(child.getElement())).writeXml("wvml", resolver, child.getName());
                    continue;
                case 16:
                    ((VmlAnchorLock)(child.getElement())).writeXml("wvml", resolver, child.getName());
                    continue;
                case 17:
                    ((VmlBorder)(child.getElement())).writeXml("wvml", resolver, child.getName());
                    continue;
                case 18:
                    ((VmlBorder)(child.getElement())).writeXml("wvml", resolver, child.getName());
                    continue;
                case 19:
                    ((VmlBorder)(child.getElement())).writeXml("wvml", resolver, child.getName());
                    continue;
                case 20:
                    ((VmlBorder)(child.getElement())).writeXml("wvml", resolver, child.getName());
                    continue;
                case 21:
                    ((VmlClientData)(child.getElement())).writeXml("x", resolver, child.getName());
                    continue;
                case 22:
                    ((IdElement3)(child.getElement())).writeXml("ppt", resolver, child.getName());
                    continue;
                case 23:
                    ((RecolorInfoElement)(child.getElement())).writeXml("ppt", resolver, child.getName());
                    continue;
                default:
                    continue;
                }
            }
        } finally {
            // Runs even if a child write throws, and disposes the iterator only when it implements
            // IDisposable.
            if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class))
                (IDisposable.class.cast(iterator)).dispose();
        }

        // Written after all children wherever it stood when read, so a complex child that came
        // first in the source moves to the end on output.
        if (complexElement != null)
            complexElement.writeXml("o", resolver, "complex");

        // Closes this element once the complex child is out; nothing else of this element can
        // follow.
        resolver.writeEndElement();
    }

    /**
     * Returns the factory built in initDelegates; the field is null until initDelegates has run.
     */
    @Override
    public NamedElement2.ElementFactory getChildAccessor() {
        return elementFactory;
    }

    /**
     * Creates an empty child of the type paired with the given name, appends it to children and
     * returns it. The names and types match those in readContent, so a created child is written by
     * writeXml exactly like a read one. Any name outside positions 0 to 23 throws, including
     * "complex", and the throw comes before the append, so children stays unchanged.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 element;
        switch (ELEMENT_NAMES.indexOf(name)) {
        case 0:
            element = new NamedElement2("path", new VmlShape3());
            break;
        case 1:
            element = new NamedElement2("formulas", new VmlFormulas());
            break;
        case 2:
            element = new NamedElement2("handles", new VmlHandles());
            break;
        case 3:
            element = new NamedElement2("fill", new FillElement());
            break;
        case 4:
            element = new NamedElement2("stroke", new StrokeElement());
            break;
        case 5:
            element = new NamedElement2("shadow", new VmlFill());
            break;
        case 6:
            element = new NamedElement2("textbox", new VmlTextBox());
            break;
        case 7:
            element = new NamedElement2("textpath", new TextPathElement());
            break;
        case 8:
            element = new NamedElement2("imagedata", new VmlImageData());
            break;
        case 9:
            element = new NamedElement2("skew", new ChartWorksheet());
            break;
        case 10:
            element = new NamedElement2("extrusion", new Shape3DProperties());
            break;
        case 11:
            element = new NamedElement2("callout", new VmlShapeProperties());
            break;
        case 12:
            element = new NamedElement2("lock", new ChartCell());
            break;
        case 13:
            element = new NamedElement2("clippath", new VmlVersion());
            break;
        case 14:
            element = new NamedElement2("signatureline", new ChartWorkbook());
            break;
        case 15:
            element = new NamedElement2("wrap", new VmlWrap());
            break;
        case 16:
            element = new NamedElement2("anchorlock", new VmlAnchorLock());
            break;
        case 17:
            element = new NamedElement2("bordertop", new VmlBorder());
            break;
        case 18:
            element = new NamedElement2("borderbottom", new VmlBorder());
            break;
        case 19:
            element = new NamedElement2("borderleft", new VmlBorder());
            break;
        case 20:
            element = new NamedElement2("borderright", new VmlBorder());
            break;
        case 21:
            // Stored as "ClientData" with capitals, the spelling that writeXml looks up to write
            // it with the x prefix.
            element = new NamedElement2("ClientData", new VmlClientData());
            break;
        case 22:
            element = new NamedElement2("textdata", new IdElement3());
            break;
        case 23:
            element = new NamedElement2("recolorinfo", new RecolorInfoElement());
            break;
        default:
            throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
        }

        // Appended after any existing children, so output order follows creation order.
        children.addItem(element);
        return element;
    }

    /**
     * The name property maps to the id attribute field.
     */
    @Override
    public String getName() {
        return shapeId;
    }

    @Override
    public void setName(String value) {
        shapeId = value;
    }

    /**
     * The title property maps to the style attribute string.
     */
    @Override
    public String getTitle() {
        return style;
    }

    @Override
    public void setTitle(String value) {
        style = value;
    }

    /**
     * The description property reads the coordsize attribute; setCoordSize below writes the same
     * field.
     */
    @Override
    public String getDescription() {
        return coordSize;
    }

    public void setCoordSize(String value) {
        coordSize = value;
    }

    /**
     * Returns the coordorigin attribute string.
     */
    @Override
    public String getPath() {
        return coordOrigin;
    }

    /**
     * Writes the o:spid attribute field.
     */
    @Override
    public void setPath(String value) {
        spid = value;
    }

    /**
     * Takes a raw OnOffConverter2 code; passing 0 removes o:oned from the output.
     */
    public void setOned(int value) {
        oned = value;
    }

    /**
     * The level property maps to o:dgmlayout as a plain integer.
     */
    @Override
    public int getLevel() {
        return dgmLayout;
    }

    @Override
    public void setLevel(int value) {
        dgmLayout = value;
    }

    /**
     * The order property maps to o:dgmnodekind as a plain integer.
     */
    @Override
    public int getOrder() {
        return dgmNodeKind;
    }

    @Override
    public void setOrder(int value) {
        dgmNodeKind = value;
    }

    /**
     * The count property maps to the filled flag code, written through OnOffConverter; setCount(0)
     * removes the filled attribute from the output.
     */
    @Override
    public int getCount() {
        return filled;
    }

    @Override
    public void setCount(int value) {
        filled = value;
    }

    /**
     * The label property maps to the fillcolor attribute string.
     */
    @Override
    public String getLabel() {
        return fillColor;
    }

    @Override
    public void setLabel(String value) {
        fillColor = value;
    }

    /**
     * The mode property maps to the stroked flag code, written through OnOffConverter when
     * nonzero.
     */
    @Override
    public int getMode() {
        return stroked;
    }

    @Override
    public void setMode(int value) {
        stroked = value;
    }

    /**
     * The caption property maps to the strokecolor attribute string.
     */
    @Override
    public String getCaption() {
        return strokeColor;
    }

    @Override
    public void setCaption(String value) {
        strokeColor = value;
    }

    /**
     * The alias property maps to the strokeweight attribute string.
     */
    @Override
    public String getAlias() {
        return strokeWeight;
    }

    @Override
    public void setAlias(String value) {
        strokeWeight = value;
    }

    /**
     * Returns the o:spt value, which is NaN when it was never set.
     */
    @Override
    public float getRatio() {
        return spt;
    }

    @Override
    public void setRatio(float value) {
        spt = value;
    }

    /**
     * Writes the o:connectortype code, which ConnectorTypeConverter turns back into a name on
     * output; 0 leaves the attribute out.
     */
    @Override
    public void setStart(int value) {
        connectorType = value;
    }

    /**
     * Writes the o:preferrelative flag code, output through OnOffConverter2 when nonzero.
     */
    @Override
    public void setEnd(int value) {
        preferRelative = value;
    }

    /**
     * The prefix property maps to the raw adj attribute string.
     */
    @Override
    public String getPrefix() {
        return adj;
    }

    @Override
    public void setPrefix(String value) {
        adj = value;
    }

    /**
     * Returns the path attribute string, not the path child element.
     */
    @Override
    public String getNote() {
        return path;
    }

    @Override
    public void setNote(String value) {
        path = value;
    }

    /**
     * Returns the current children as an array in stored order; the complex child is not among
     * them.
     */
    @Override
    public NamedElement2[] getChildren() {
        return children.toArray(new NamedElement2[0]);
    }

    /**
     * The lookup table for all names: positions 0 to 23 are child elements, 24 is complex and 25
     * to 79 are attributes. Every switch in this class uses these positions as case labels, so
     * inserting or reordering an entry shifts all later cases in each of them; new names belong at
     * the end.
     */
    private static final com.aspose.slides.internal.util.NameIndex ELEMENT_NAMES =
            new com.aspose.slides.internal.util.NameIndex(
                    "path", "formulas", "handles", "fill", "stroke", "shadow",
                    "textbox", "textpath", "imagedata", "skew", "extrusion", "callout",
                    "lock", "clippath", "signatureline", "wrap", "anchorlock",
                    "bordertop", "borderbottom", "borderleft", "borderright",
                    "ClientData", "textdata", "recolorinfo", "complex", "id",
                    "style", "href", "target", "class", "title", "alt", "coordsize",
                    "coordorigin", "wrapcoords", "print", "o:spid", "o:oned",
                    "o:regroupid", "o:doubleclicknotify", "o:button", "o:userhidden",
                    "o:bullet", "o:hr", "o:hrstd", "o:hrnoshade", "o:hrpct",
                    "o:hralign", "o:allowincell", "o:allowoverlap", "o:userdrawn",
                    "o:bordertopcolor", "o:borderleftcolor", "o:borderbottomcolor",
                    "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind",
                    "o:dgmlayoutmru", "o:insetmode", "chromakey", "filled",
                    "fillcolor", "opacity", "stroked", "strokecolor", "strokeweight",
                    "insetpen", "o:spt", "o:connectortype", "o:bwmode", "o:bwpure",
                    "o:bwnormal", "o:forcedash", "o:oleicon", "o:ole",
                    "o:preferrelative", "o:cliptowrap", "o:clip", "adj", "o:master");
}
