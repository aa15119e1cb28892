/*
 * Models one VML group element: it reads the element's attributes and nested drawing children from
 * an XmlReader, keeps them as typed fields plus an ordered list of name-tagged children, and
 * writes them back through a RelationshipUriResolver. One static name table covers both element
 * names (indices 0–35) and attribute names (36–74), so readContent, readAttributes, createChild
 * and writeXml all dispatch on the same index. Children enter the list either from parsing, in
 * document order, or empty through childFactory, which calls createChild; writeXml emits them in
 * list order after the attributes. Several inherited accessors are mapped onto VML fields instead
 * of fields of their own.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

/**
 * Stores the group's attributes in fields, where a null string or a zero int means "not present",
 * and its child elements in one ordered list. The int flags hold converter codes rather than
 * booleans, so the same value comes back out through the matching Format call in writeXml.
 */
public class VmlGroup extends ElementDataBase2 {
    private String shapeId;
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
     * Converter code from OnOffConverter; 0 is the unset value that setDefaults assigns and
     * writeXml skips.
     */
    private int print;
    /**
     * Kept as the raw string from the o:spid attribute; it is exposed through getSpid and set
     * through setPath.
     */
    private String spid;
    private int oned;
    /**
     * Parsed with XmlNumberConverter.parseInt; a parsed 0 is indistinguishable from absent, so
     * regroupid="0" is read as 0 and then not written back.
     */
    private int regroupId;
    private int doubleClickNotify;
    private int button;
    private int userHidden;
    private int bullet;
    private int hr;
    private int hrStd;
    private int hrNoShade;
    /**
     * NaN marks "absent" rather than 0, because writeXml tests isNaN and a 0 percent value must
     * still be written.
     */
    private float hrPct;
    /**
     * Code from HAlignConverter.parse, turned back into text with HAlignConverter.Format on write.
     */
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
    /**
     * Uses OnOffConverter, the same converter as print, not OnOffConverter2 like the o: flags;
     * reading and writing must keep using the same converter.
     */
    private int filled;
    private String fillColor;
    /**
     * Code from EditAsAttr.Parse; 0 is treated as unset and left out on write.
     */
    private int editAs;
    private String tableProperties;
    private String tableLimits;
    /**
     * Ordered list of (tag name, element) pairs; the stored name is what writeXml uses to pick the
     * cast and the namespace prefix, so it must be spelled as in elementNames.
     */
    private List<NamedElement2> children;
    /**
     * Built in initDelegates and returned by getChildAccessor; every element it creates goes
     * through createChild and so lands in this group's children list.
     */
    private NamedElement2.ElementFactory childFactory;
    /**
     * Positions are meaningful: 0–35 are child element names and 36–74 are attribute names, and
     * every switch in this class uses these positions as case labels. Inserting or reordering an
     * entry shifts all later indices and all four switches must change with it. Attribute names
     * with the o: prefix are stored with it so the prefixed second lookup in readAttributes can
     * match them.
     */
    private static final com.aspose.slides.internal.util.NameIndex elementNames = new com.aspose.slides.internal.util.NameIndex("path", "formulas", "handles", "fill", "stroke", "shadow", "textbox", "textpath", "imagedata", "skew", "extrusion", "callout", "lock", "clippath", "signatureline", "wrap", "anchorlock", "bordertop", "borderbottom", "borderleft", "borderright", "ClientData", "textdata", "recolorinfo", "group", "shape", "shapetype", "arc", "curve", "image", "line", "oval", "polyline", "rect", "roundrect", "diagram", "id", "style", "href", "target", "class", "title", "alt", "coordsize", "coordorigin", "wrapcoords", "print", "o:spid", "o:oned", "o:regroupid", "o:doubleclicknotify", "o:button", "o:userhidden", "o:bullet", "o:hr", "o:hrstd", "o:hrnoshade", "o:hrpct", "o:hralign", "o:allowincell", "o:allowoverlap", "o:userdrawn", "o:bordertopcolor", "o:borderleftcolor", "o:borderbottomcolor", "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind", "o:dgmlayoutmru", "o:insetmode", "filled", "fillcolor", "editas", "o:tableproperties", "o:tablelimits");

    /**
     * Consumes this element from its start tag through its matching end tag, filling the fields
     * and appending one NamedElement2 per recognised child in document order. Each child
     * constructor and reader.skip must consume its whole subtree, because the end test compares
     * local names only: a nested element left half read and named like this one would end the loop
     * early.
     */
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Saved before reading attributes so the loop can recognise this element's own end tag.
        final String name = reader.getLocalName();
        // Attributes are read first so an empty element such as <v:group id="a"/> still sets its
        // fields before the early return.
        readAttributes(reader);
        // An empty element has no content and no separate end tag, so reading further would
        // consume the parent's following nodes.
        if (reader.isEmptyElement())
            return;
        // set when the reader already stands on the next node and must not be advanced
        boolean __moveToContent = false;
        // When the flag is set, the reader is already on an unread node and read() is not called,
        // so that node is examined instead of skipped; otherwise read() advances by one node and
        // the loop ends when it returns false.
        while ((__moveToContent && !reader.isEOF()) || reader.read()) {
            // Cleared each pass so that only the branch just taken can keep the next node unread.
            __moveToContent = false;
            // 15 = end element
            if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.equals(reader.getLocalName(), name))
                break;
            // 1 = element
            if (reader.getNodeType() == 1) {
                // Only element nodes are dispatched; text, whitespace and comments between
                // children are passed over by the next read().
                switch (elementNames.indexOf(reader.getLocalName())) {
                    // Every case follows the same pattern: the child's constructor parses from the
                    // current position and the pair is appended under the literal tag name; that
                    // literal must equal the elementNames entry, since writeXml recovers the cast
                    // from it.
                    case 0: {
                        VmlShape3 element = new VmlShape3(reader);
                        children.addItem((new NamedElement2("path", element)));
                        break;
                    }
                    case 1: {
                        VmlFormulas element = new VmlFormulas(reader);
                        children.addItem((new NamedElement2("formulas", element)));
                        break;
                    }
                    case 2: {
                        VmlHandles element = new VmlHandles(reader);
                        children.addItem((new NamedElement2("handles", element)));
                        break;
                    }
                    case 3: {
                        FillElement element = new FillElement(reader);
                        children.addItem((new NamedElement2("fill", element)));
                        break;
                    }
                    case 4: {
                        StrokeElement element = new StrokeElement(reader);
                        children.addItem((new NamedElement2("stroke", element)));
                        break;
                    }
                    // The tag name, not the class, tells this entry apart on write; index 5 is
                    // written with the v prefix.
                    case 5: {
                        VmlFill element = new VmlFill(reader);
                        children.addItem((new NamedElement2("shadow", element)));
                        break;
                    }
                    // After this child the next node is examined without another read(), as also
                    // for ClientData and unknown elements.
                    case 6: {
                        VmlTextBox element = new VmlTextBox(reader);
                        children.addItem((new NamedElement2("textbox", element)));
                        __moveToContent = true;
                        break;
                    }
                    case 7: {
                        TextPathElement element = new TextPathElement(reader);
                        children.addItem((new NamedElement2("textpath", element)));
                        break;
                    }
                    case 8: {
                        VmlImageData element = new VmlImageData(reader);
                        children.addItem((new NamedElement2("imagedata", element)));
                        break;
                    }
                    case 9: {
                        VmlSkew element = new VmlSkew(reader);
                        children.addItem((new NamedElement2("skew", element)));
                        break;
                    }
                    case 10: {
                        Shape3DProperties element = new Shape3DProperties(reader);
                        children.addItem((new NamedElement2("extrusion", element)));
                        break;
                    }
                    case 11: {
                        VmlShapeProperties element = new VmlShapeProperties(reader);
                        children.addItem((new NamedElement2("callout", element)));
                        break;
                    }
                    case 12: {
                        VmlLock element = new VmlLock(reader);
                        children.addItem((new NamedElement2("lock", element)));
                        break;
                    }
                    case 13: {
                        VmlVersion element = new VmlVersion(reader);
                        children.addItem((new NamedElement2("clippath", element)));
                        break;
                    }
                    case 14: {
                        VmlSignatureLine element = new VmlSignatureLine(reader);
                        children.addItem((new NamedElement2("signatureline", element)));
                        break;
                    }
                    case 15: {
                        VmlWrap element = new VmlWrap(reader);
                        children.addItem((new NamedElement2("wrap", element)));
                        break;
                    }
                    case 16: {
                        VmlAnchorLock element = new VmlAnchorLock(reader);
                        children.addItem((new NamedElement2("anchorlock", element)));
                        break;
                    }
                    // The four border cases, 17 to 20, build the same VmlBorder class; only the
                    // stored tag name distinguishes top, bottom, left and right, and writeXml uses
                    // that name as the element name.
                    case 17: {
                        VmlBorder element = new VmlBorder(reader);
                        children.addItem((new NamedElement2("bordertop", element)));
                        break;
                    }
                    case 18: {
                        VmlBorder element = new VmlBorder(reader);
                        children.addItem((new NamedElement2("borderbottom", element)));
                        break;
                    }
                    case 19: {
                        VmlBorder element = new VmlBorder(reader);
                        children.addItem((new NamedElement2("borderleft", element)));
                        break;
                    }
                    case 20: {
                        VmlBorder element = new VmlBorder(reader);
                        children.addItem((new NamedElement2("borderright", element)));
                        break;
                    }
                    // Like textbox, this branch sets the flag so the loop looks at the current
                    // node instead of reading past it.
                    case 21: {
                        VmlClientData element = new VmlClientData(reader);
                        children.addItem((new NamedElement2("ClientData", element)));
                        __moveToContent = true;
                        break;
                    }
                    case 22: {
                        IdElement3 element = new IdElement3(reader);
                        children.addItem((new NamedElement2("textdata", element)));
                        break;
                    }
                    case 23: {
                        RecolorInfoElement element = new RecolorInfoElement(reader);
                        children.addItem((new NamedElement2("recolorinfo", element)));
                        break;
                    }
                    // A nested group recurses through this same readContent; its own end-tag check
                    // stops it at its closing tag, leaving the outer loop to read onward.
                    case 24: {
                        VmlGroup element = new VmlGroup(reader);
                        children.addItem((new NamedElement2("group", element)));
                        break;
                    }
                    case 25: {
                        VmlShapeData element = new VmlShapeData(reader);
                        children.addItem((new NamedElement2("shape", element)));
                        break;
                    }
                    case 26: {
                        ShapeTypeElement element = new ShapeTypeElement(reader);
                        children.addItem((new NamedElement2("shapetype", element)));
                        break;
                    }
                    case 27: {
                        VmlShapeElement element = new VmlShapeElement(reader);
                        children.addItem((new NamedElement2("arc", element)));
                        break;
                    }
                    case 28: {
                        VmlShape element = new VmlShape(reader);
                        children.addItem((new NamedElement2("curve", element)));
                        break;
                    }
                    case 29: {
                        VmlElement element = new VmlElement(reader);
                        children.addItem((new NamedElement2("image", element)));
                        break;
                    }
                    case 30: {
                        LineElement element = new LineElement(reader);
                        children.addItem((new NamedElement2("line", element)));
                        break;
                    }
                    case 31: {
                        VmlShape2 element = new VmlShape2(reader);
                        children.addItem((new NamedElement2("oval", element)));
                        break;
                    }
                    case 32: {
                        VmlShape4 element = new VmlShape4(reader);
                        children.addItem((new NamedElement2("polyline", element)));
                        break;
                    }
                    case 33: {
                        VmlRectElement element = new VmlRectElement(reader);
                        children.addItem((new NamedElement2("rect", element)));
                        break;
                    }
                    case 34: {
                        VmlShape5 element = new VmlShape5(reader);
                        children.addItem((new NamedElement2("roundrect", element)));
                        break;
                    }
                    case 35: {
                        DiagramElementData element = new DiagramElementData(reader);
                        children.addItem((new NamedElement2("diagram", element)));
                        break;
                    }
                    // Unknown elements and names at indices 36 and above, such as an element named
                    // id, land here; skip moves past the whole subtree to the next node, which is
                    // why the flag is set and no read() follows.
                    default:
                        reader.skip();
                        __moveToContent = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element; a name that matches neither lookup is ignored,
     * and a repeated attribute overwrites the earlier value.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Namespace declarations are not data fields and are passed over.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // Cleared by the default branch, which also catches element-name hits 0–35 because
            // those indices have no case here.
            boolean processed = true;
            // First lookup uses the attribute's plain name, which matches the unprefixed entries
            // such as id, style, filled and fillcolor.
            switch (elementNames.indexOf(reader.getAttributeName())) {
                case 36:
                    shapeId = reader.getAttributeValue();
                    break;
                case 37:
                    style = reader.getAttributeValue();
                    break;
                case 38:
                    href = reader.getAttributeValue();
                    break;
                case 39:
                    target = reader.getAttributeValue();
                    break;
                case 40:
                    className = reader.getAttributeValue();
                    break;
                case 41:
                    title = reader.getAttributeValue();
                    break;
                case 42:
                    alt = reader.getAttributeValue();
                    break;
                case 43:
                    coordSize = reader.getAttributeValue();
                    break;
                case 44:
                    coordOrigin = reader.getAttributeValue();
                    break;
                case 45:
                    wrapCoords = reader.getAttributeValue();
                    break;
                case 46:
                    // print and filled use OnOffConverter, while the o: flags use OnOffConverter2;
                    // writeXml formats each field with the same converter it was parsed with.
                    print = (OnOffConverter.Parse(reader.getAttributeValue()));
                    break;
                case 47:
                    spid = reader.getAttributeValue();
                    break;
                case 48:
                    oned = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 49:
                    regroupId = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                case 50:
                    doubleClickNotify = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 51:
                    button = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 52:
                    userHidden = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 53:
                    bullet = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 54:
                    hr = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 55:
                    hrStd = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 56:
                    hrNoShade = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 57:
                    // Parsed as a double by the inherited parseDoubleValue and narrowed to float;
                    // a value here replaces the NaN marker, so writeXml will emit o:hrpct.
                    hrPct = (float)parseDoubleValue(reader.getAttributeValue());
                    break;
                case 58:
                    hrAlign = (HAlignConverter.parse(reader.getAttributeValue()));
                    break;
                case 59:
                    allowInCell = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 60:
                    allowOverlap = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 61:
                    userDrawn = (OnOffConverter2.Parse(reader.getAttributeValue()));
                    break;
                case 62:
                    borderTopColor = reader.getAttributeValue();
                    break;
                case 63:
                    borderLeftColor = reader.getAttributeValue();
                    break;
                case 64:
                    borderBottomColor = reader.getAttributeValue();
                    break;
                case 65:
                    borderRightColor = reader.getAttributeValue();
                    break;
                case 66:
                    dgmLayout = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                case 67:
                    dgmNodeKind = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                case 68:
                    dgmLayoutMru = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    break;
                case 69:
                    // InsetModeConverter turns the text into an int code; the same code goes back
                    // through InsetModeConverter.Format on write.
                    insetMode = InsetModeConverter.Parse(reader.getAttributeValue());
                    break;
                case 70:
                    filled = OnOffConverter.Parse(reader.getAttributeValue());
                    break;
                case 71:
                    fillColor = reader.getAttributeValue();
                    break;
                case 72:
                    editAs = EditAsAttr.Parse(reader.getAttributeValue());
                    break;
                case 73:
                    tableProperties = reader.getAttributeValue();
                    break;
                case 74:
                    tableLimits = reader.getAttributeValue();
                    break;
                default:
                    processed = false;
                    break;
            }
            // unknown name: retry with the namespace-prefixed attribute name
            if (!processed)
                switch (elementNames.indexOf(getPrefixedName(reader))) {
                    case 36:
                        shapeId = reader.getAttributeValue();
                        break;
                    case 37:
                        style = reader.getAttributeValue();
                        break;
                    case 38:
                        href = reader.getAttributeValue();
                        break;
                    case 39:
                        target = reader.getAttributeValue();
                        break;
                    case 40:
                        className = reader.getAttributeValue();
                        break;
                    case 41:
                        title = reader.getAttributeValue();
                        break;
                    case 42:
                        alt = reader.getAttributeValue();
                        break;
                    case 43:
                        coordSize = reader.getAttributeValue();
                        break;
                    case 44:
                        coordOrigin = reader.getAttributeValue();
                        break;
                    case 45:
                        wrapCoords = reader.getAttributeValue();
                        break;
                    case 46:
                        print = (OnOffConverter.Parse(reader.getAttributeValue()));
                        break;
                    case 47:
                        spid = reader.getAttributeValue();
                        break;
                    case 48:
                        oned = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 49:
                        regroupId = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 50:
                        doubleClickNotify = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 51:
                        button = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 52:
                        userHidden = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 53:
                        bullet = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 54:
                        hr = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 55:
                        hrStd = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 56:
                        hrNoShade = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 57:
                        hrPct = (float)parseDoubleValue(reader.getAttributeValue());
                        break;
                    case 58:
                        hrAlign = (HAlignConverter.parse(reader.getAttributeValue()));
                        break;
                    case 59:
                        allowInCell = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 60:
                        allowOverlap = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 61:
                        userDrawn = (OnOffConverter2.Parse(reader.getAttributeValue()));
                        break;
                    case 62:
                        borderTopColor = reader.getAttributeValue();
                        break;
                    case 63:
                        borderLeftColor = reader.getAttributeValue();
                        break;
                    case 64:
                        borderBottomColor = reader.getAttributeValue();
                        break;
                    case 65:
                        borderRightColor = reader.getAttributeValue();
                        break;
                    case 66:
                        dgmLayout = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 67:
                        dgmNodeKind = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 68:
                        dgmLayoutMru = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 69:
                        insetMode = InsetModeConverter.Parse(reader.getAttributeValue());
                        break;
                    case 70:
                        filled = OnOffConverter.Parse(reader.getAttributeValue());
                        break;
                    case 71:
                        fillColor = reader.getAttributeValue();
                        break;
                    case 72:
                        editAs = EditAsAttr.Parse(reader.getAttributeValue());
                        break;
                    case 73:
                        tableProperties = reader.getAttributeValue();
                        break;
                    case 74:
                        tableLimits = reader.getAttributeValue();
                        break;
                }
        }
        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // check and the read() calls in readContent start from the element itself.
        reader.moveToElement();
    }

    /**
     * Parses from the reader's current element through the inherited readFrom.
     */
    public VmlGroup(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty group through the inherited initialize, for callers that fill it through
     * setters and createChild.
     */
    public VmlGroup() {
        initialize();
    }

    /**
     * Every int field starts at 0, which writeXml treats as absent, so an untouched field produces
     * no attribute. String fields are not reset here and stay null until set. The children list is
     * created here, and readContent and createChild both append to it.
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
        hr = 0;
        hrStd = 0;
        hrNoShade = 0;
        // NaN rather than 0 so that an explicit 0 percent read from input is still written out.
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
        editAs = 0;
        // A new empty list is created here, so any children held before this call are no longer
        // referenced by this group.
        children = new List<NamedElement2>();
    }

    /**
     * The anonymous factory holds a reference to this instance; its createElement forwards to
     * createChild, so each element it makes is appended to this group's children.
     */
    @Override
    protected void initDelegates() {
        childFactory = new NamedElement2.ElementFactory() {
                    @Override
                    public String getDelegateId() {
                        // Returns a fixed identifier string for this delegate; nothing in this
                        // class reads it.
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_GroupElementData.AddShapeElementsInternal(System.String)";
                    }

                    @Override
                    public NamedElement2 createElement(String name) {
                        return createChild(name);
                    }
                };
    }

    /**
     * Intentionally empty: this group has no fixed children, and the list is filled only by
     * readContent or createChild.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Emits this group as a v-prefixed element: namespace declarations first, then the non-default
     * attributes, then each child in list order, then the end tag. The order matters because
     * declarations and attributes must be placed before any child content is written.
     */
    @Override
    public void writeXml(String localName, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String defaultNs) {
        // Registers the v prefix with the VML namespace URI, with defaultNs passed as the second
        // argument.
        uriResolver.addRelationship("v", defaultNs, "urn:schemas-microsoft-com:vml");
        // Each optional prefix is declared only when resolveUri returns null for its namespace, so
        // an enclosing element that already mapped it is not declared again; the prefixes o, wvml,
        // x and ppt are the ones the child loop below writes with, and r and xs are declared in
        // the same way.
        if (uriResolver.resolveUri("urn:schemas-microsoft-com:office:office") == null)
            uriResolver.addMappedRelationship("xmlns", "o", null, "urn:schemas-microsoft-com:office:office");
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (uriResolver.resolveUri("urn:schemas-microsoft-com:office:word") == null)
            uriResolver.addMappedRelationship("xmlns", "wvml", null, "urn:schemas-microsoft-com:office:word");
        if (uriResolver.resolveUri("urn:schemas-microsoft-com:office:excel") == null)
            uriResolver.addMappedRelationship("xmlns", "x", null, "urn:schemas-microsoft-com:office:excel");
        if (uriResolver.resolveUri("urn:schemas-microsoft-com:office:powerpoint") == null)
            uriResolver.addMappedRelationship("xmlns", "ppt", null, "urn:schemas-microsoft-com:office:powerpoint");
        if (uriResolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null)
            uriResolver.addMappedRelationship("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
        // String attributes are written only when non-null; an empty string is still written.
        if (shapeId != null)
            uriResolver.setAttributeValue("id", shapeId);
        if (style != null)
            uriResolver.setAttributeValue("style", style);
        if (href != null)
            uriResolver.setAttributeValue("href", href);
        if (target != null)
            uriResolver.setAttributeValue("target", target);
        if (className != null)
            uriResolver.setAttributeValue("class", className);
        if (title != null)
            uriResolver.setAttributeValue("title", title);
        if (alt != null)
            uriResolver.setAttributeValue("alt", alt);
        if (coordSize != null)
            uriResolver.setAttributeValue("coordsize", coordSize);
        if (coordOrigin != null)
            uriResolver.setAttributeValue("coordorigin", coordOrigin);
        if (wrapCoords != null)
            uriResolver.setAttributeValue("wrapcoords", wrapCoords);
        // Int attributes are written only when non-zero and are converted back to text with the
        // converter used in readAttributes, so a parsed value that maps to 0 is dropped on output.
        if (print != 0)
            uriResolver.setAttributeValue("print", OnOffConverter.Format(print));
        if (spid != null)
            uriResolver.setAttributeValue("o:spid", spid);
        if (oned != 0)
            uriResolver.setAttributeValue("o:oned", OnOffConverter2.Format(oned));
        if (regroupId != 0)
            uriResolver.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(regroupId));
        if (doubleClickNotify != 0)
            uriResolver.setAttributeValue("o:doubleclicknotify", OnOffConverter2.Format(doubleClickNotify));
        if (button != 0)
            uriResolver.setAttributeValue("o:button", OnOffConverter2.Format(button));
        if (userHidden != 0)
            uriResolver.setAttributeValue("o:userhidden", OnOffConverter2.Format(userHidden));
        if (bullet != 0)
            uriResolver.setAttributeValue("o:bullet", OnOffConverter2.Format(bullet));
        if (hr != 0)
            uriResolver.setAttributeValue("o:hr", OnOffConverter2.Format(hr));
        if (hrStd != 0)
            uriResolver.setAttributeValue("o:hrstd", OnOffConverter2.Format(hrStd));
        if (hrNoShade != 0)
            uriResolver.setAttributeValue("o:hrnoshade", OnOffConverter2.Format(hrNoShade));
        // Written whenever hrPct holds a number, including 0, and formatted as a percentage by
        // XmlNumberConverter.formatPercent.
        if (!SingleHelper.isNaN(hrPct))
            uriResolver.setAttributeValue("o:hrpct", XmlNumberConverter.formatPercent(hrPct));
        if (hrAlign != 0)
            uriResolver.setAttributeValue("o:hralign", HAlignConverter.Format(hrAlign));
        if (allowInCell != 0)
            uriResolver.setAttributeValue("o:allowincell", OnOffConverter2.Format(allowInCell));
        if (allowOverlap != 0)
            uriResolver.setAttributeValue("o:allowoverlap", OnOffConverter2.Format(allowOverlap));
        if (userDrawn != 0)
            uriResolver.setAttributeValue("o:userdrawn", OnOffConverter2.Format(userDrawn));
        if (borderTopColor != null)
            uriResolver.setAttributeValue("o:bordertopcolor", borderTopColor);
        if (borderLeftColor != null)
            uriResolver.setAttributeValue("o:borderleftcolor", borderLeftColor);
        if (borderBottomColor != null)
            uriResolver.setAttributeValue("o:borderbottomcolor", borderBottomColor);
        if (borderRightColor != null)
            uriResolver.setAttributeValue("o:borderrightcolor", borderRightColor);
        if (dgmLayout != 0)
            uriResolver.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(dgmLayout));
        if (dgmNodeKind != 0)
            uriResolver.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(dgmNodeKind));
        if (dgmLayoutMru != 0)
            uriResolver.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(dgmLayoutMru));
        if (insetMode != 0)
            uriResolver.setAttributeValue("o:insetmode", InsetModeConverter.Format(insetMode));
        if (filled != 0)
            uriResolver.setAttributeValue("filled", OnOffConverter.Format(filled));
        if (fillColor != null)
            uriResolver.setAttributeValue("fillcolor", fillColor);
        if (editAs != 0)
            uriResolver.setAttributeValue("editas", EditAsAttr.Format(editAs));
        if (tableProperties != null)
            uriResolver.setAttributeValue("o:tableproperties", tableProperties);
        if (tableLimits != null)
            uriResolver.setAttributeValue("o:tablelimits", tableLimits);

        // The iterator is disposed in the finally block even if a child's writeXml throws.
        Iterator utEnumerator = children.iterator();
        try {
            while (utEnumerator.hasNext()) {
                NamedElement2 ne = (NamedElement2)utEnumerator.next();
                // The stored tag name picks both the class to cast to and the prefix: v for
                // indices 0–8 and 24–34, o for 9–14 and 35, wvml for 15–20, x for 21 and ppt for
                // 22–23. A name outside these indices matches no case and is written as nothing,
                // and a name paired with the wrong class fails at the cast.
                switch (elementNames.indexOf(ne.getName())) {
                    // The prefix goes first and the stored tag name third, the same argument
                    // layout this method receives from its parent.
                    case 0:
                        ((VmlShape3)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 1:
                        ((VmlFormulas)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 2:
                        ((VmlHandles)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 3:
                        ((FillElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 4:
                        ((StrokeElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 5:
                        ((VmlFill)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 6:
                        ((VmlTextBox)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 7:
                        ((TextPathElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 8:
                        ((VmlImageData)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 9:
                        ((VmlSkew)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                    case 10:
                        ((Shape3DProperties)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                    case 11:
                        ((VmlShapeProperties)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                    case 12:
                        ((VmlLock)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                    case 13:
                        ((VmlVersion)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                    case 14:
                        ((VmlSignatureLine)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                    case 15:
                        ((VmlWrap)ne.getElement()).writeXml("wvml", uriResolver, ne.getName());
                        break;
                    case 16:
                        ((VmlAnchorLock)ne.getElement()).writeXml("wvml", uriResolver, ne.getName());
                        break;
                    // Cases 17 to 20 write a VmlBorder under its stored tag name, so the same
                    // class comes out as bordertop, borderbottom, borderleft or borderright.
                    case 17:
                        ((VmlBorder)ne.getElement()).writeXml("wvml", uriResolver, ne.getName());
                        break;
                    case 18:
                        ((VmlBorder)ne.getElement()).writeXml("wvml", uriResolver, ne.getName());
                        break;
                    case 19:
                        ((VmlBorder)ne.getElement()).writeXml("wvml", uriResolver, ne.getName());
                        break;
                    case 20:
                        ((VmlBorder)ne.getElement()).writeXml("wvml", uriResolver, ne.getName());
                        break;
                    case 21:
                        ((VmlClientData)ne.getElement()).writeXml("x", uriResolver, ne.getName());
                        break;
                    case 22:
                        ((IdElement3)ne.getElement()).writeXml("ppt", uriResolver, ne.getName());
                        break;
                    case 23:
                        ((RecolorInfoElement)ne.getElement()).writeXml("ppt", uriResolver, ne.getName());
                        break;
                    // A nested group writes itself through this same method, declaring only
                    // namespaces that resolveUri does not already resolve, then closing its own
                    // element before the outer loop continues.
                    case 24:
                        ((VmlGroup)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 25:
                        ((VmlShapeData)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 26:
                        ((ShapeTypeElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 27:
                        ((VmlShapeElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 28:
                        ((VmlShape)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 29:
                        ((VmlElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 30:
                        ((LineElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 31:
                        ((VmlShape2)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 32:
                        ((VmlShape4)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 33:
                        ((VmlRectElement)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 34:
                        ((VmlShape5)ne.getElement()).writeXml("v", uriResolver, ne.getName());
                        break;
                    case 35:
                        ((DiagramElementData)ne.getElement()).writeXml("o", uriResolver, ne.getName());
                        break;
                }
            }
        } finally {
            // The dispose step runs only when the iterator implements IDisposable; other iterators
            // are left as they are.
            if (com.aspose.slides.internal.util.TypeCheck.isInstanceOf(utEnumerator, IDisposable.class)) {
                ((IDisposable) utEnumerator).dispose();
            }
        }

        // Closes this element after all children, so the children are nested inside it.
        uriResolver.writeEndElement();
    }

    /**
     * Returns the factory built in initDelegates; it is null until initDelegates has run.
     */
    @Override
    public NamedElement2.ElementFactory getChildAccessor() {
        return childFactory;
    }

    /**
     * Creates an empty child for a tag name, appends it to children and returns it. Each call
     * appends a new entry even if one with that name already exists; for example, two calls with
     * "fill" add two FillElement entries, written later in call order. Names outside indices 0–35,
     * attribute names included, throw with the message "Wrong element: " followed by the name.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 ne = null;
        switch (elementNames.indexOf(name)) {
            case 0:
                ne = new NamedElement2("path", new VmlShape3());
                break;
            case 1:
                ne = new NamedElement2("formulas", new VmlFormulas());
                break;
            case 2:
                ne = new NamedElement2("handles", new VmlHandles());
                break;
            case 3:
                ne = new NamedElement2("fill", new FillElement());
                break;
            case 4:
                ne = new NamedElement2("stroke", new StrokeElement());
                break;
            case 5:
                ne = new NamedElement2("shadow", new VmlFill());
                break;
            case 6:
                ne = new NamedElement2("textbox", new VmlTextBox());
                break;
            case 7:
                ne = new NamedElement2("textpath", new TextPathElement());
                break;
            case 8:
                ne = new NamedElement2("imagedata", new VmlImageData());
                break;
            case 9:
                ne = new NamedElement2("skew", new VmlSkew());
                break;
            case 10:
                ne = new NamedElement2("extrusion", new Shape3DProperties());
                break;
            case 11:
                ne = new NamedElement2("callout", new VmlShapeProperties());
                break;
            case 12:
                ne = new NamedElement2("lock", new VmlLock());
                break;
            case 13:
                ne = new NamedElement2("clippath", new VmlVersion());
                break;
            case 14:
                ne = new NamedElement2("signatureline", new VmlSignatureLine());
                break;
            case 15:
                ne = new NamedElement2("wrap", new VmlWrap());
                break;
            case 16:
                ne = new NamedElement2("anchorlock", new VmlAnchorLock());
                break;
            case 17:
                ne = new NamedElement2("bordertop", new VmlBorder());
                break;
            case 18:
                ne = new NamedElement2("borderbottom", new VmlBorder());
                break;
            case 19:
                ne = new NamedElement2("borderleft", new VmlBorder());
                break;
            case 20:
                ne = new NamedElement2("borderright", new VmlBorder());
                break;
            case 21:
                ne = new NamedElement2("ClientData", new VmlClientData());
                break;
            case 22:
                ne = new NamedElement2("textdata", new IdElement3());
                break;
            case 23:
                ne = new NamedElement2("recolorinfo", new RecolorInfoElement());
                break;
            case 24:
                ne = new NamedElement2("group", new VmlGroup());
                break;
            case 25:
                ne = new NamedElement2("shape", new VmlShapeData());
                break;
            case 26:
                ne = new NamedElement2("shapetype", new ShapeTypeElement());
                break;
            case 27:
                ne = new NamedElement2("arc", new VmlShapeElement());
                break;
            case 28:
                ne = new NamedElement2("curve", new VmlShape());
                break;
            case 29:
                ne = new NamedElement2("image", new VmlElement());
                break;
            case 30:
                ne = new NamedElement2("line", new LineElement());
                break;
            case 31:
                ne = new NamedElement2("oval", new VmlShape2());
                break;
            case 32:
                ne = new NamedElement2("polyline", new VmlShape4());
                break;
            case 33:
                ne = new NamedElement2("rect", new VmlRectElement());
                break;
            case 34:
                ne = new NamedElement2("roundrect", new VmlShape5());
                break;
            case 35:
                ne = new NamedElement2("diagram", new DiagramElementData());
                break;
            default:
                throw (new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringHelper.concat("Wrong element: ", (name))));
        }
        // Appended only after the switch, so a name that throws leaves the list unchanged.
        children.addItem(ne);
        return ne;
    }

    /**
     * Maps the inherited name onto the id attribute, which is read and written as id.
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
     * Maps the inherited title onto the style attribute, not the title attribute field.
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
     * Returns the coordsize attribute; it is changed through setCoordSize, not through a
     * setDescription in this class.
     */
    @Override
    public String getDescription() {
        return coordSize;
    }

    public void setCoordSize(String value) {
        coordSize = value;
    }

    /**
     * Returns the coordorigin attribute, which is changed through setCoordOrigin.
     */
    @Override
    public String getPath() {
        return coordOrigin;
    }

    public void setCoordOrigin(String value) {
        coordOrigin = value;
    }

    /**
     * Returns the raw o:spid value; setPath is the setter for this field.
     */
    public String getSpid() {
        return spid;
    }

    /**
     * Stores into spid, the o:spid attribute, while getPath reads coordOrigin.
     */
    @Override
    public void setPath(String value) {
        spid = value;
    }

    /**
     * Maps the inherited level onto o:dgmlayout; a value of 0 is omitted on write.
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
     * Maps the inherited order onto o:dgmnodekind; a value of 0 is omitted on write.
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
     * Maps the inherited count onto the filled code; setting 0 makes writeXml leave out the filled
     * attribute.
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
     * Maps the inherited label onto the fillcolor attribute string.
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
     * Maps the inherited flags onto the editas code; 0 means no editas attribute is written.
     */
    @Override
    public int getFlags() {
        return editAs;
    }

    @Override
    public void setFlags(int value) {
        editAs = value;
    }

    /**
     * Returns an array built from the children list, in list order; replacing entries in the
     * returned array does not change the list, while the NamedElement2 objects themselves are
     * shared.
     */
    @Override
    public NamedElement2[] getChildren() {
        return children.toArray(new NamedElement2[0]);
    }
}
