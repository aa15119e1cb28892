/*
 * Reads, holds and writes one markup element whose attributes become typed fields and whose
 * recognised child elements become a list of named sub-objects. readContent first calls
 * parseAttributes to fill the fields from the start tag, then walks the element's content,
 * building a child object for each known child name and skipping anything else. The single name
 * table attributeIndex drives attribute parsing, child parsing, writing and createChild, so its
 * positions tie those four paths together. writeXml emits only the fields that differ from the
 * unset values assigned in setDefaults, then each child in list order, then closes the element.
 * The overridden accessors expose selected fields under the base type's generic property names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Plugs into ElementDataBase2 through overridden hooks: setDefaults, initDelegates,
 * createChildren, readContent and writeXml. getChildAccessor hands out the factory that
 * initDelegates builds, and that factory is the route by which outside code adds empty children.
 */
public class LineElement extends ElementDataBase2
{
    /**
     * String fields stay null until their attribute is read or a setter stores a value, and
     * writeXml leaves out every one that is null.
     */
    private String id;
    private String style;
    private String href;
    private String target;
    private String className;
    private String title;
    private String alt;
    private String coordSize;
    private String coordOrigin;
    private String wrapCoords;
    /**
     * Int fields hold converter codes or parsed numbers. setDefaults sets each to 0, and writeXml
     * treats 0 as unset and omits the attribute, so an input value that converts to 0 is not
     * written back.
     */
    private int print;
    private String spid;
    private int oned;
    private int regroupId;
    private int doubleClickNotify;
    private int button;
    private int userHidden;
    private int bullet;
    private int hr;
    private int hrStd;
    private int hrNoShade;
    /**
     * Uses NaN rather than 0 as its unset marker, so an explicit percentage of 0 survives a read
     * and a later write.
     */
    private float hrPct;
    private int hrAlign;
    private int allowInCell;
    private int allowOverlap;
    private int userDrawn;
    private String borderTopColor;
    private String borderLeftColor;
    private String borderBottomColor;
    private String borderRightColor;
    private int dgmLayout;
    private int dgmNodeKind;
    private int dgmLayoutMru;
    private int insetMode;
    private String chromaKey;
    private int filled;
    private String fillColor;
    private String opacity;
    private int stroked;
    private String strokeColor;
    private String strokeWeight;
    private int insetPen;
    /**
     * Like hrPct, NaN here means the o:spt attribute was never given.
     */
    private float spt;
    private int connectorType;
    private int bwMode;
    private int bwPure;
    private int bwNormal;
    private int forceDash;
    private int oleIcon;
    private int ole;
    private int preferRelative;
    private int clipToWrap;
    private int clip;
    private String from;
    private String to;
    /**
     * Child elements in document or creation order, each paired with the name it is stored under.
     * The list is created by setDefaults, appended to by readContent and createChild, and read by
     * writeXml and getChildren.
     */
    private List<NamedElement2> children;
    /**
     * Factory built by initDelegates and returned by getChildAccessor; its create method routes
     * requests to createChild.
     */
    private NamedElement2.ElementFactory childFactory;

    /**
     * Positions 0 to 23 are child element names and positions 24 to 78 are attribute names. The
     * case labels in readContent, in both switches of parseAttributes, in writeXml and in
     * createChild all use these positions, so inserting or reordering a name shifts every switch
     * at once. Because one index covers both groups, a child element named like an attribute, or
     * the reverse, lands in a default branch. For example indexOf("o:spt") is 66, which
     * parseAttributes stores in spt, while indexOf("stroke") is 4, which readContent turns into a
     * StrokeElement child.
     */
    private static final com.aspose.slides.internal.events2.NameIndex attributeIndex = new com.aspose.slides.internal.events2.NameIndex(
        "path", "formulas", "handles", "fill", "stroke", "shadow", "textbox", "textpath",
        "imagedata", "skew", "extrusion", "callout", "lock", "clippath", "signatureline",
        "wrap", "anchorlock", "bordertop", "borderbottom", "borderleft", "borderright",
        "ClientData", "textdata", "recolorinfo",
        "id", "style", "href", "target", "class", "title", "alt", "coordsize",
        "coordorigin", "wrapcoords", "print", "o:spid", "o:oned", "o:regroupid",
        "o:doubleclicknotify", "o:button", "o:userhidden", "o:bullet", "o:hr", "o:hrstd",
        "o:hrnoshade", "o:hrpct", "o:hralign", "o:allowincell", "o:allowoverlap",
        "o:userdrawn", "o:bordertopcolor", "o:borderleftcolor", "o:borderbottomcolor",
        "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind", "o:dgmlayoutmru",
        "o:insetmode", "chromakey", "filled", "fillcolor", "opacity",
        "stroked", "strokecolor", "strokeweight", "insetpen", "o:spt",
        "o:connectortype", "o:bwmode", "o:bwpure", "o:bwnormal", "o:forcedash",
        "o:oleicon", "o:ole", "o:preferrelative", "o:cliptowrap", "o:clip",
        "from", "to"
    );

    /**
     * Parses the element the reader is positioned on: its attributes first, then, unless the
     * element is self-closing, each child node up to the matching end node. Recognised children
     * are appended to children in the order they appear.
     */
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // Taken while the reader is still on the element itself; once parseAttributes has moved
        // across the attributes the local name would be an attribute's name if read there, and the
        // loop's end test compares against this value.
        String empty = reader.getLocalName();
        // parseAttributes ends with moveToElement, which is what lets the isEmptyElement test
        // below look at the element and not at its last attribute.
        parseAttributes(reader);
        if (!reader.isEmptyElement())
        {
            // set when the reader is already positioned on the next node
            boolean noReadFlag = false;
            // Each pass handles one node. The flag below decides whether a fresh read() is needed
            // first or the reader already rests on an unexamined node left by a child constructor
            // or by skip().
            while (true)
            {
                // Reads the next node unless the previous step already left the reader on an
                // unread node. When the flag is set but the reader is at its end, read() is still
                // called so that its false result ends the loop; running out of input therefore
                // ends the loop without an error.
                if ((!noReadFlag || reader.isAtEnd()) && !reader.read())
                    break;
                // Reset so the next pass reads normally unless the case just taken sets the flag
                // again.
                noReadFlag = false;
                // Stops only at a type 15 node carrying the starting element's local name; end
                // nodes with any other name do not stop the loop.
                if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.sameOrEqual(reader.getLocalName(), empty))
                    break;
                // Only nodes of type 1 are dispatched; every other node type is passed over and
                // the loop reads on.
                if (reader.getNodeType() != 1)
                    continue;
                // Dispatch is by local name, so a prefix on the child tag does not change which
                // case is taken. Each case hands the reader to the child's constructor and appends
                // the result under the fixed name of that case, which writeXml later uses to
                // choose the cast and the prefix.
                switch (attributeIndex.indexOf(reader.getLocalName()))
                {
                    case 0:
                        VmlShape3 vmlShape = new VmlShape3(reader);
                        children.addItem(new NamedElement2("path", vmlShape));
                        break;
                    case 1:
                        VmlFormulas vmlFormulas = new VmlFormulas(reader);
                        children.addItem(new NamedElement2("formulas", vmlFormulas));
                        break;
                    case 2:
                        VmlHandles vmlHandles = new VmlHandles(reader);
                        children.addItem(new NamedElement2("handles", vmlHandles));
                        break;
                    case 3:
                        FillElement fillElement = new FillElement(reader);
                        children.addItem(new NamedElement2("fill", fillElement));
                        break;
                    case 4:
                        StrokeElement strokeElement = new StrokeElement(reader);
                        children.addItem(new NamedElement2("stroke", strokeElement));
                        break;
                    case 5:
                        VmlFill vmlFill1 = new VmlFill(reader);
                        children.addItem(new NamedElement2("shadow", vmlFill1));
                        break;
                    case 6:
                        VmlTextBox vmlTextBox = new VmlTextBox(reader);
                        children.addItem(new NamedElement2("textbox", vmlTextBox));
                        // The textbox and ClientData cases set the flag, so the node the reader
                        // stands on after their constructors is examined directly on the next pass
                        // instead of being passed over by another read().
                        noReadFlag = true;
                        break;
                    case 7:
                        TextPathElement textPathElement = new TextPathElement(reader);
                        children.addItem(new NamedElement2("textpath", textPathElement));
                        break;
                    case 8:
                        VmlImageData vmlImageData = new VmlImageData(reader);
                        children.addItem(new NamedElement2("imagedata", vmlImageData));
                        break;
                    case 9:
                        // The stored name comes from the case, not the class; this skew child is
                        // held as a ChartWorksheet and writeXml casts it back to that type by its
                        // name.
                        ChartWorksheet chartWorksheet = new ChartWorksheet(reader);
                        children.addItem(new NamedElement2("skew", chartWorksheet));
                        break;
                    case 10:
                        Shape3DProperties shape3DProperties = new Shape3DProperties(reader);
                        children.addItem(new NamedElement2("extrusion", shape3DProperties));
                        break;
                    case 11:
                        VmlShapeProperties vmlShapeProperties = new VmlShapeProperties(reader);
                        children.addItem(new NamedElement2("callout", vmlShapeProperties));
                        break;
                    case 12:
                        ChartCell chartCell = new ChartCell(reader);
                        children.addItem(new NamedElement2("lock", chartCell));
                        break;
                    case 13:
                        VmlVersion vmlVersion = new VmlVersion(reader);
                        children.addItem(new NamedElement2("clippath", vmlVersion));
                        break;
                    case 14:
                        ChartWorkbook chartWorkbook = new ChartWorkbook(reader);
                        children.addItem(new NamedElement2("signatureline", chartWorkbook));
                        break;
                    case 15:
                        VmlWrap vmlWrap = new VmlWrap(reader);
                        children.addItem(new NamedElement2("wrap", vmlWrap));
                        break;
                    case 16:
                        VmlAnchorLock vmlAnchorLock = new VmlAnchorLock(reader);
                        children.addItem(new NamedElement2("anchorlock", vmlAnchorLock));
                        break;
                    case 17:
                        // All four border children share the VmlBorder type and differ only by
                        // stored name, which is the only thing writeXml uses to keep them apart.
                        VmlBorder vmlBorder1 = new VmlBorder(reader);
                        children.addItem(new NamedElement2("bordertop", vmlBorder1));
                        break;
                    case 18:
                        VmlBorder vmlBorder2 = new VmlBorder(reader);
                        children.addItem(new NamedElement2("borderbottom", vmlBorder2));
                        break;
                    case 19:
                        VmlBorder vmlBorder3 = new VmlBorder(reader);
                        children.addItem(new NamedElement2("borderleft", vmlBorder3));
                        break;
                    case 20:
                        VmlBorder vmlBorder4 = new VmlBorder(reader);
                        children.addItem(new NamedElement2("borderright", vmlBorder4));
                        break;
                    case 21:
                        VmlClientData vmlClientData = new VmlClientData(reader);
                        children.addItem(new NamedElement2("ClientData", vmlClientData));
                        // Same no-read rule as textbox, for the same reason.
                        noReadFlag = true;
                        break;
                    case 22:
                        IdElement3 idElement3 = new IdElement3(reader);
                        children.addItem(new NamedElement2("textdata", idElement3));
                        break;
                    case 23:
                        RecolorInfoElement recolorInfoElement = new RecolorInfoElement(reader);
                        children.addItem(new NamedElement2("recolorinfo", recolorInfoElement));
                        break;
                    default:
                        // Unknown children, and any element whose name sits at position 24 or
                        // above, are consumed whole by skip(), content included. skip() leaves the
                        // reader on the following node, and the flag stops the loop from reading
                        // past it, so a sibling right after an unknown element is still
                        // dispatched.
                        reader.skip();
                        noReadFlag = true;
                        break;
                }
            }
        }
    }

    /**
     * Visits each attribute of the current element and stores the recognised ones in their fields.
     * An attribute is looked up first by getAttributeName and, only if that finds no field, again
     * by the base class's getQualifiedAttributeName. Attributes unknown under both names are
     * dropped without error.
     */
    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // namespace declarations are skipped
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Cleared only in the default branch; while it stays true the first lookup has stored
            // the attribute and the second lookup is not tried.
            boolean handled = true;
            // Indices below 24 belong to child element names and fall to the default branch here,
            // the same as names missing from the table.
            switch (attributeIndex.indexOf(reader.getAttributeName()))
            {
                case 24:
                    id = reader.getValue();
                    break;
                case 25:
                    style = reader.getValue();
                    break;
                case 26:
                    href = reader.getValue();
                    break;
                case 27:
                    target = reader.getValue();
                    break;
                case 28:
                    className = reader.getValue();
                    break;
                case 29:
                    title = reader.getValue();
                    break;
                case 30:
                    alt = reader.getValue();
                    break;
                case 31:
                    coordSize = reader.getValue();
                    break;
                case 32:
                    coordOrigin = reader.getValue();
                    break;
                case 33:
                    wrapCoords = reader.getValue();
                    break;
                case 34:
                    // Enumerated values go through converter classes: print, filled, stroked and
                    // insetpen use OnOffConverter, while the o: on/off flags use OnOffConverter2.
                    // writeXml uses the toName of the same converter for each field, so a value
                    // read here is written back through its matching pair.
                    print = OnOffConverter.fromName(reader.getValue());
                    break;
                case 35:
                    spid = reader.getValue();
                    break;
                case 36:
                    oned = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 37:
                    // Numeric attributes are parsed with XmlNumberConverter.parse and written back
                    // with formatInt. Since 0 is the unset marker, an input of o:regroupid="0" is
                    // stored as 0 and then omitted by writeXml.
                    regroupId = XmlNumberConverter.parse(reader.getValue());
                    break;
                case 38:
                    doubleClickNotify = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 39:
                    button = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 40:
                    userHidden = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 41:
                    bullet = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 42:
                    hr = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 43:
                    hrStd = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 44:
                    hrNoShade = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 45:
                    // Parsed as a double by the base helper and narrowed to float, so extra digits
                    // are lost; for example 33.333333333 becomes the nearest float and is later
                    // formatted from that float, not from the original text.
                    hrPct = (float)parseDoubleValue(reader.getValue());
                    break;
                case 46:
                    hrAlign = HAlignConverter.fromName(reader.getValue());
                    break;
                case 47:
                    allowInCell = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 48:
                    allowOverlap = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 49:
                    userDrawn = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 50:
                    borderTopColor = reader.getValue();
                    break;
                case 51:
                    borderLeftColor = reader.getValue();
                    break;
                case 52:
                    borderBottomColor = reader.getValue();
                    break;
                case 53:
                    borderRightColor = reader.getValue();
                    break;
                case 54:
                    dgmLayout = XmlNumberConverter.parse(reader.getValue());
                    break;
                case 55:
                    dgmNodeKind = XmlNumberConverter.parse(reader.getValue());
                    break;
                case 56:
                    dgmLayoutMru = XmlNumberConverter.parse(reader.getValue());
                    break;
                case 57:
                    insetMode = InsetModeConverter.fromName(reader.getValue());
                    break;
                case 58:
                    chromaKey = reader.getValue();
                    break;
                case 59:
                    filled = OnOffConverter.fromName(reader.getValue());
                    break;
                case 60:
                    fillColor = reader.getValue();
                    break;
                case 61:
                    opacity = reader.getValue();
                    break;
                case 62:
                    stroked = OnOffConverter.fromName(reader.getValue());
                    break;
                case 63:
                    strokeColor = reader.getValue();
                    break;
                case 64:
                    strokeWeight = reader.getValue();
                    break;
                case 65:
                    insetPen = OnOffConverter.fromName(reader.getValue());
                    break;
                case 66:
                    spt = (float)parseDoubleValue(reader.getValue());
                    break;
                case 67:
                    connectorType = ConnectorTypeConverter.fromName(reader.getValue());
                    break;
                case 68:
                    // The three black-and-white mode attributes share the PictureColorTable
                    // converter, both here and in writeXml.
                    bwMode = PictureColorTable.fromName(reader.getValue());
                    break;
                case 69:
                    bwPure = PictureColorTable.fromName(reader.getValue());
                    break;
                case 70:
                    bwNormal = PictureColorTable.fromName(reader.getValue());
                    break;
                case 71:
                    forceDash = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 72:
                    oleIcon = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 73:
                    ole = IntConverter3.fromName(reader.getValue());
                    break;
                case 74:
                    preferRelative = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 75:
                    clipToWrap = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 76:
                    clip = OnOffConverter2.fromName(reader.getValue());
                    break;
                case 77:
                    from = reader.getValue();
                    break;
                case 78:
                    to = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            // Its cases mirror the first switch one for one, so an attribute added to the table
            // needs a case in both switches or it is stored under one spelling of its name only.
            if (!handled)
            {
                // retry with the attribute name as resolved by the base class
                switch (attributeIndex.indexOf(getQualifiedAttributeName(reader)))
                {
                    case 24:
                        id = reader.getValue();
                        break;
                    case 25:
                        style = reader.getValue();
                        break;
                    case 26:
                        href = reader.getValue();
                        break;
                    case 27:
                        target = reader.getValue();
                        break;
                    case 28:
                        className = reader.getValue();
                        break;
                    case 29:
                        title = reader.getValue();
                        break;
                    case 30:
                        alt = reader.getValue();
                        break;
                    case 31:
                        coordSize = reader.getValue();
                        break;
                    case 32:
                        coordOrigin = reader.getValue();
                        break;
                    case 33:
                        wrapCoords = reader.getValue();
                        break;
                    case 34:
                        print = OnOffConverter.fromName(reader.getValue());
                        break;
                    case 35:
                        spid = reader.getValue();
                        break;
                    case 36:
                        oned = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 37:
                        regroupId = XmlNumberConverter.parse(reader.getValue());
                        break;
                    case 38:
                        doubleClickNotify = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 39:
                        button = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 40:
                        userHidden = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 41:
                        bullet = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 42:
                        hr = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 43:
                        hrStd = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 44:
                        hrNoShade = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 45:
                        hrPct = (float)parseDoubleValue(reader.getValue());
                        break;
                    case 46:
                        hrAlign = HAlignConverter.fromName(reader.getValue());
                        break;
                    case 47:
                        allowInCell = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 48:
                        allowOverlap = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 49:
                        userDrawn = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 50:
                        borderTopColor = reader.getValue();
                        break;
                    case 51:
                        borderLeftColor = reader.getValue();
                        break;
                    case 52:
                        borderBottomColor = reader.getValue();
                        break;
                    case 53:
                        borderRightColor = reader.getValue();
                        break;
                    case 54:
                        dgmLayout = XmlNumberConverter.parse(reader.getValue());
                        break;
                    case 55:
                        dgmNodeKind = XmlNumberConverter.parse(reader.getValue());
                        break;
                    case 56:
                        dgmLayoutMru = XmlNumberConverter.parse(reader.getValue());
                        break;
                    case 57:
                        insetMode = InsetModeConverter.fromName(reader.getValue());
                        break;
                    case 58:
                        chromaKey = reader.getValue();
                        break;
                    case 59:
                        filled = OnOffConverter.fromName(reader.getValue());
                        break;
                    case 60:
                        fillColor = reader.getValue();
                        break;
                    case 61:
                        opacity = reader.getValue();
                        break;
                    case 62:
                        stroked = OnOffConverter.fromName(reader.getValue());
                        break;
                    case 63:
                        strokeColor = reader.getValue();
                        break;
                    case 64:
                        strokeWeight = reader.getValue();
                        break;
                    case 65:
                        insetPen = OnOffConverter.fromName(reader.getValue());
                        break;
                    case 66:
                        spt = (float)parseDoubleValue(reader.getValue());
                        break;
                    case 67:
                        connectorType = ConnectorTypeConverter.fromName(reader.getValue());
                        break;
                    case 68:
                        bwMode = PictureColorTable.fromName(reader.getValue());
                        break;
                    case 69:
                        bwPure = PictureColorTable.fromName(reader.getValue());
                        break;
                    case 70:
                        bwNormal = PictureColorTable.fromName(reader.getValue());
                        break;
                    case 71:
                        forceDash = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 72:
                        oleIcon = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 73:
                        ole = IntConverter3.fromName(reader.getValue());
                        break;
                    case 74:
                        preferRelative = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 75:
                        clipToWrap = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 76:
                        clip = OnOffConverter2.fromName(reader.getValue());
                        break;
                    case 77:
                        from = reader.getValue();
                        break;
                    case 78:
                        to = reader.getValue();
                        break;
                    // Reached when neither name form matches; the attribute is ignored and the
                    // loop moves to the next one.
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check and its first read() start from the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the object directly from markup through the inherited readFrom. readContent appends
     * to children, so the list created in setDefaults has to exist by the time content is read.
     */
    public LineElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an element with no markup read, through the inherited initialize; children can then
     * be added through the factory from getChildAccessor.
     */
    public LineElement()
    {
        initialize();
    }

    /**
     * Assigns the unset markers that writeXml tests against: 0 for every int field, NaN for hrPct
     * and spt, and a new empty children list. String fields are not touched here; they keep
     * whatever they already hold, which is null for a newly constructed object.
     */
    @Override
    protected void setDefaults()
    {
        print = 0;
        oned = 0;
        regroupId = 0;
        doubleClickNotify = 0;
        button = 0;
        userHidden = 0;
        bullet = 0;
        hr = 0;
        hrStd = 0;
        hrNoShade = 0;
        // writeXml tests this field with isNaN, so only NaN suppresses o:hrpct; an explicit 0 is
        // kept and written.
        hrPct = Float.NaN;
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
        // A new list replaces any existing one, so children added before a call to this method are
        // no longer reachable from this object.
        children = new List<NamedElement2>();
    }

    /**
     * Builds the child factory kept in childFactory. Its create method forwards to createChild,
     * which both builds and appends the child, so a caller using the factory does not add the
     * result to the list itself.
     */
    @Override
    protected void initDelegates()
    {
        NamedElement2.ElementFactory dt = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId() {
                // Returns a fixed identifier string for this factory; nothing in this class
                // branches on its content.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_LineElementData.AddShapeElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String str) {
                return createChild(str);
            }
        };
        childFactory = dt;
    }

    /**
     * No children are created up front; the list stays empty until readContent or createChild adds
     * to it.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Writes the element under the caller's prefix and name: the addRelationship call is paired
     * with the endElement call at the end, and all attributes and children are written between
     * them. Attributes come out in the fixed order of the statements below, not in the order they
     * appeared in the input.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver target, String name)
    {
        target.addRelationship(prefix, name, null);
        // Each string attribute is written only when it is non-null, so an empty string is still
        // emitted as an empty attribute value.
        if (id != null)
            target.setAttributeValue("id", id);
        if (style != null)
            target.setAttributeValue("style", style);
        if (href != null)
            target.setAttributeValue("href", href);
        // this.target is the field; the bare target in this method is the output parameter, which
        // shadows it.
        if (this.target != null)
            target.setAttributeValue("target", this.target);
        if (className != null)
            target.setAttributeValue("class", className);
        if (title != null)
            target.setAttributeValue("title", title);
        if (alt != null)
            target.setAttributeValue("alt", alt);
        if (coordSize != null)
            target.setAttributeValue("coordsize", coordSize);
        if (coordOrigin != null)
            target.setAttributeValue("coordorigin", coordOrigin);
        if (wrapCoords != null)
            target.setAttributeValue("wrapcoords", wrapCoords);
        // Int fields are written only when non-zero, converted back to text by the toName of the
        // converter that parseAttributes used for the same attribute.
        if (print != 0)
            target.setAttributeValue("print", OnOffConverter.toName(print));
        if (spid != null)
            target.setAttributeValue("o:spid", spid);
        if (oned != 0)
            target.setAttributeValue("o:oned", OnOffConverter2.toName(oned));
        if (regroupId != 0)
            target.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(regroupId));
        if (doubleClickNotify != 0)
            target.setAttributeValue("o:doubleclicknotify", OnOffConverter2.toName(doubleClickNotify));
        if (button != 0)
            target.setAttributeValue("o:button", OnOffConverter2.toName(button));
        if (userHidden != 0)
            target.setAttributeValue("o:userhidden", OnOffConverter2.toName(userHidden));
        if (bullet != 0)
            target.setAttributeValue("o:bullet", OnOffConverter2.toName(bullet));
        if (hr != 0)
            target.setAttributeValue("o:hr", OnOffConverter2.toName(hr));
        if (hrStd != 0)
            target.setAttributeValue("o:hrstd", OnOffConverter2.toName(hrStd));
        if (hrNoShade != 0)
            target.setAttributeValue("o:hrnoshade", OnOffConverter2.toName(hrNoShade));
        // Skips o:hrpct only when hrPct is NaN, the marker set in setDefaults; any other value, 0
        // included, is formatted and written.
        if (!com.aspose.slides.ms.System.FloatHelper.isNaN(hrPct))
            target.setAttributeValue("o:hrpct", XmlNumberConverter.formatFloat(hrPct));
        if (hrAlign != 0)
            target.setAttributeValue("o:hralign", HAlignConverter.toName(hrAlign));
        if (allowInCell != 0)
            target.setAttributeValue("o:allowincell", OnOffConverter2.toName(allowInCell));
        if (allowOverlap != 0)
            target.setAttributeValue("o:allowoverlap", OnOffConverter2.toName(allowOverlap));
        if (userDrawn != 0)
            target.setAttributeValue("o:userdrawn", OnOffConverter2.toName(userDrawn));
        if (borderTopColor != null)
            target.setAttributeValue("o:bordertopcolor", borderTopColor);
        if (borderLeftColor != null)
            target.setAttributeValue("o:borderleftcolor", borderLeftColor);
        if (borderBottomColor != null)
            target.setAttributeValue("o:borderbottomcolor", borderBottomColor);
        if (borderRightColor != null)
            target.setAttributeValue("o:borderrightcolor", borderRightColor);
        if (dgmLayout != 0)
            target.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(dgmLayout));
        if (dgmNodeKind != 0)
            target.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(dgmNodeKind));
        if (dgmLayoutMru != 0)
            target.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(dgmLayoutMru));
        if (insetMode != 0)
            target.setAttributeValue("o:insetmode", InsetModeConverter.toName(insetMode));
        if (chromaKey != null)
            target.setAttributeValue("chromakey", chromaKey);
        if (filled != 0)
            target.setAttributeValue("filled", OnOffConverter.toName(filled));
        if (fillColor != null)
            target.setAttributeValue("fillcolor", fillColor);
        if (opacity != null)
            target.setAttributeValue("opacity", opacity);
        if (stroked != 0)
            target.setAttributeValue("stroked", OnOffConverter.toName(stroked));
        if (strokeColor != null)
            target.setAttributeValue("strokecolor", strokeColor);
        if (strokeWeight != null)
            target.setAttributeValue("strokeweight", strokeWeight);
        if (insetPen != 0)
            target.setAttributeValue("insetpen", OnOffConverter.toName(insetPen));
        // setRatio can store NaN here, which removes o:spt from the output the same way an absent
        // attribute does.
        if (!com.aspose.slides.ms.System.FloatHelper.isNaN(spt))
            target.setAttributeValue("o:spt", XmlNumberConverter.formatFloat(spt));
        if (connectorType != 0)
            target.setAttributeValue("o:connectortype", ConnectorTypeConverter.toName(connectorType));
        if (bwMode != 0)
            target.setAttributeValue("o:bwmode", PictureColorTable.toName(bwMode));
        if (bwPure != 0)
            target.setAttributeValue("o:bwpure", PictureColorTable.toName(bwPure));
        if (bwNormal != 0)
            target.setAttributeValue("o:bwnormal", PictureColorTable.toName(bwNormal));
        if (forceDash != 0)
            target.setAttributeValue("o:forcedash", OnOffConverter2.toName(forceDash));
        if (oleIcon != 0)
            target.setAttributeValue("o:oleicon", OnOffConverter2.toName(oleIcon));
        if (ole != 0)
            target.setAttributeValue("o:ole", IntConverter3.toName(ole));
        if (preferRelative != 0)
            target.setAttributeValue("o:preferrelative", OnOffConverter2.toName(preferRelative));
        if (clipToWrap != 0)
            target.setAttributeValue("o:cliptowrap", OnOffConverter2.toName(clipToWrap));
        if (clip != 0)
            target.setAttributeValue("o:clip", OnOffConverter2.toName(clip));
        if (from != null)
            target.setAttributeValue("from", from);
        if (to != null)
            target.setAttributeValue("to", to);
        // Children are written in list order, which is the order they were read in or created in.
        Iterator<NamedElement2> iterator = children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 namedElement2 = iterator.next();
                // The stored name picks both the cast and the prefix: positions 0 to 8 use v, 9 to
                // 14 use o, 15 to 20 use wvml, 21 uses x, and 22 and 23 use ppt. A child whose
                // name lies outside positions 0 to 23 matches no case and is left out of the
                // output. Each cast has to agree with the type readContent or createChild stored
                // under that name, or a ClassCastException is thrown.
                switch (attributeIndex.indexOf(namedElement2.getName()))
                {
                    case 0:
                        ((VmlShape3)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 1:
                        ((VmlFormulas)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 2:
                        ((VmlHandles)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 3:
                        ((FillElement)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 4:
                        ((StrokeElement)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 5:
                        ((VmlFill)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 6:
                        ((VmlTextBox)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 7:
                        ((TextPathElement)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 8:
                        ((VmlImageData)namedElement2.getElement()).writeXml("v", target, namedElement2.getName());
                        break;
                    case 9:
                        ((ChartWorksheet)namedElement2.getElement()).writeXml("o", target, namedElement2.getName());
                        break;
                    case 10:
                        ((Shape3DProperties)namedElement2.getElement()).writeXml("o", target, namedElement2.getName());
                        break;
                    case 11:
                        ((VmlShapeProperties)namedElement2.getElement()).writeXml("o", target, namedElement2.getName());
                        break;
                    case 12:
                        ((ChartCell)namedElement2.getElement()).writeXml("o", target, namedElement2.getName());
                        break;
                    case 13:
                        ((VmlVersion)namedElement2.getElement()).writeXml("o", target, namedElement2.getName());
                        break;
                    case 14:
                        ((ChartWorkbook)namedElement2.getElement()).writeXml("o", target, namedElement2.getName());
                        break;
                    case 15:
                        ((VmlWrap)namedElement2.getElement()).writeXml("wvml", target, namedElement2.getName());
                        break;
                    case 16:
                        ((VmlAnchorLock)namedElement2.getElement()).writeXml("wvml", target, namedElement2.getName());
                        break;
                    case 17:
                        ((VmlBorder)namedElement2.getElement()).writeXml("wvml", target, namedElement2.getName());
                        break;
                    case 18:
                        ((VmlBorder)namedElement2.getElement()).writeXml("wvml", target, namedElement2.getName());
                        break;
                    case 19:
                        ((VmlBorder)namedElement2.getElement()).writeXml("wvml", target, namedElement2.getName());
                        break;
                    case 20:
                        ((VmlBorder)namedElement2.getElement()).writeXml("wvml", target, namedElement2.getName());
                        break;
                    case 21:
                        ((VmlClientData)namedElement2.getElement()).writeXml("x", target, namedElement2.getName());
                        break;
                    case 22:
                        ((IdElement3)namedElement2.getElement()).writeXml("ppt", target, namedElement2.getName());
                        break;
                    case 23:
                        ((RecolorInfoElement)namedElement2.getElement()).writeXml("ppt", target, namedElement2.getName());
                        break;
                }
            }
        }
        finally
        {
            // Disposes the iterator only when it implements IDisposable; because this sits in
            // finally, it also runs when a child's writeXml throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        // Closes the element opened at the top after the last child has been written.
        target.endElement();
    }

    /**
     * Returns the factory built in initDelegates; before initDelegates has run the field is still
     * null and so is the result.
     */
    @Override
    public NamedElement2.ElementFactory getChildAccessor()
    {
        return childFactory;
    }

    /**
     * Builds an empty child for a known child name, appends it to children and returns it, so a
     * caller can fill it in afterwards. The name stored is the literal in the matching case, not
     * the argument. Any name outside positions 0 to 23, including an attribute name such as id at
     * position 24, throws with the message "Wrong element: " followed by the name, and nothing is
     * appended.
     */
    private NamedElement2 createChild(String name)
    {
        NamedElement2 m_result;
        switch (attributeIndex.indexOf(name))
        {
            case 0:
                    m_result = new NamedElement2("path", new VmlShape3());
                    break;
                case 1:
                    m_result = new NamedElement2("formulas", new VmlFormulas());
                    break;
                case 2:
                    m_result = new NamedElement2("handles", new VmlHandles());
                    break;
                case 3:
                    m_result = new NamedElement2("fill", new FillElement());
                    break;
                case 4:
                    m_result = new NamedElement2("stroke", new StrokeElement());
                    break;
                case 5:
                    m_result = new NamedElement2("shadow", new VmlFill());
                    break;
                case 6:
                    m_result = new NamedElement2("textbox", new VmlTextBox());
                    break;
                case 7:
                    m_result = new NamedElement2("textpath", new TextPathElement());
                    break;
                case 8:
                    m_result = new NamedElement2("imagedata", new VmlImageData());
                    break;
                case 9:
                    m_result = new NamedElement2("skew", new ChartWorksheet());
                    break;
                case 10:
                    m_result = new NamedElement2("extrusion", new Shape3DProperties());
                    break;
                case 11:
                    m_result = new NamedElement2("callout", new VmlShapeProperties());
                    break;
                case 12:
                    m_result = new NamedElement2("lock", new ChartCell());
                    break;
                case 13:
                    m_result = new NamedElement2("clippath", new VmlVersion());
                    break;
                case 14:
                    m_result = new NamedElement2("signatureline", new ChartWorkbook());
                    break;
                case 15:
                    m_result = new NamedElement2("wrap", new VmlWrap());
                    break;
                case 16:
                    m_result = new NamedElement2("anchorlock", new VmlAnchorLock());
                    break;
                case 17:
                    m_result = new NamedElement2("bordertop", new VmlBorder());
                    break;
                case 18:
                    m_result = new NamedElement2("borderbottom", new VmlBorder());
                    break;
                case 19:
                    m_result = new NamedElement2("borderleft", new VmlBorder());
                    break;
                case 20:
                    m_result = new NamedElement2("borderright", new VmlBorder());
                    break;
                case 21:
                    m_result = new NamedElement2("ClientData", new VmlClientData());
                    break;
                case 22:
                    m_result = new NamedElement2("textdata", new IdElement3());
                    break;
                case 23:
                    m_result = new NamedElement2("recolorinfo", new RecolorInfoElement());
                    break;
            default:
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringHelper.concatAll("Wrong element: ", name));
        }
        // Appending here, rather than leaving it to the caller, means every child created this way
        // is later written by writeXml and returned by getChildren.
        children.addItem(m_result);
        return m_result;
    }

    /**
     * The generic name maps to the id field, written as the id attribute.
     */
    @Override
    public String getName()
    {
        return id;
    }

    /**
     * Storing null removes the id attribute from the output.
     */
    @Override
    public void setName(String value)
    {
        id = value;
    }

    /**
     * The generic title maps to the style field, written as the style attribute.
     */
    @Override
    public String getTitle()
    {
        return style;
    }

    @Override
    public void setTitle(String value)
    {
        style = value;
    }

    /**
     * Returns coordSize, the value written as the coordsize attribute; this class overrides no
     * matching setter.
     */
    @Override
    public String getDescription()
    {
        return coordSize;
    }

    /**
     * Returns coordOrigin, the value written as the coordorigin attribute.
     */
    @Override
    public String getPath()
    {
        return coordOrigin;
    }

    /**
     * Stores into spid, the value written as o:spid.
     */
    @Override
    public void setPath(String value)
    {
        spid = value;
    }

    /**
     * Returns dgmLayout, written through formatInt as o:dgmlayout when non-zero.
     */
    @Override
    public int getLevel()
    {
        return dgmLayout;
    }

    /**
     * Setting 0 removes o:dgmlayout from the output, since 0 is the unset marker.
     */
    @Override
    public void setLevel(int value)
    {
        dgmLayout = value;
    }

    /**
     * Returns dgmNodeKind, written as o:dgmnodekind when non-zero.
     */
    @Override
    public int getOrder()
    {
        return dgmNodeKind;
    }

    /**
     * Setting 0 removes o:dgmnodekind from the output.
     */
    @Override
    public void setOrder(int value)
    {
        dgmNodeKind = value;
    }

    /**
     * Returns filled, an OnOffConverter code; 0 means unset.
     */
    @Override
    public int getCount()
    {
        return filled;
    }

    /**
     * The value is written through OnOffConverter.toName when non-zero, so it has to be a code
     * that converter understands.
     */
    @Override
    public void setCount(int value)
    {
        filled = value;
    }

    /**
     * Returns fillColor, written as the fillcolor attribute.
     */
    @Override
    public String getLabel()
    {
        return fillColor;
    }

    /**
     * Storing null removes fillcolor from the output.
     */
    @Override
    public void setLabel(String value)
    {
        fillColor = value;
    }

    /**
     * Returns stroked, an OnOffConverter code where 0 means unset.
     */
    @Override
    public int getMode()
    {
        return stroked;
    }

    /**
     * Written through OnOffConverter.toName when non-zero.
     */
    @Override
    public void setMode(int value)
    {
        stroked = value;
    }

    /**
     * Returns strokeColor, written as the strokecolor attribute.
     */
    @Override
    public String getCaption()
    {
        return strokeColor;
    }

    /**
     * Storing null removes strokecolor from the output.
     */
    @Override
    public void setCaption(String value)
    {
        strokeColor = value;
    }

    /**
     * Returns strokeWeight, written as the strokeweight attribute.
     */
    @Override
    public String getAlias()
    {
        return strokeWeight;
    }

    /**
     * Storing null removes strokeweight from the output.
     */
    @Override
    public void setAlias(String value)
    {
        strokeWeight = value;
    }

    /**
     * Returns spt, which is NaN when o:spt was not given.
     */
    @Override
    public float getRatio()
    {
        return spt;
    }

    @Override
    public void setRatio(float value)
    {
        spt = value;
    }

    /**
     * Stores connectorType, written through ConnectorTypeConverter.toName when non-zero; this
     * class overrides no matching getter.
     */
    @Override
    public void setStart(int value)
    {
        connectorType = value;
    }

    /**
     * Stores preferRelative, written through OnOffConverter2.toName as o:preferrelative when
     * non-zero.
     */
    @Override
    public void setEnd(int value)
    {
        preferRelative = value;
    }

    /**
     * Returns the from field, written as the from attribute.
     */
    @Override
    public String getSuffix()
    {
        return from;
    }

    /**
     * Storing null removes the from attribute from the output.
     */
    @Override
    public void setSuffix(String value)
    {
        from = value;
    }

    /**
     * Returns the to field, written as the to attribute.
     */
    @Override
    public String getFormat()
    {
        return to;
    }

    /**
     * Storing null removes the to attribute from the output.
     */
    @Override
    public void setFormat(String value)
    {
        to = value;
    }

    /**
     * Returns the children as an array in list order; an element with no children gives an empty
     * array.
     */
    @Override
    public NamedElement2[] getChildren()
    {
        return children.toArray(new NamedElement2[0]);
    }
}
