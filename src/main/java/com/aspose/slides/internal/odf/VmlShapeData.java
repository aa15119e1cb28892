/*
 * Holds the attributes and child elements of one XML element whose names come from the
 * attributeNames table, such as coordsize, fillcolor, o:spid, fill and textbox. readContent first
 * stores the attributes in fields through readAttributes, then walks the child nodes, wrapping
 * each recognised child in an EffectEntry appended to elements. writeXml emits every field that is
 * not at its unset value in a fixed order, then each entry in list order. The attributeNames table
 * drives every lookup: positions 0–25 name child elements and 26–82 name attributes. The elements
 * list exists only after setDefaults runs, so reading, adding and writing all depend on it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Extends ElementDataBase2 and overrides its hooks (readContent, setDefaults, initDelegates,
 * createChildren, writeXml) along with a set of accessors. Several accessors are backed by fields
 * whose names differ from the accessor names: for example getCount reads filled and getRatio reads
 * spt.
 */
public class VmlShapeData extends ElementDataBase2 {
    /**
     * String attribute fields hold the text exactly as readAttributeValue returned it. Null means
     * the attribute was neither read nor set, and writeXml then leaves it out.
     */
    private String elementId;
    private String style;
    private String href;
    private String target;
    private String cssClass;
    private String title;
    private String alt;
    private String coordSize;
    private String coordOrigin;
    private String wrapCoords;
    /**
     * Int attribute fields hold the codes returned by the converter classes used in
     * readAttributes. 0 is the value setDefaults assigns and the value writeXml treats as unset,
     * so a field holding 0 is never written, even when the input gave a value that parsed to 0.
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
     * setDefaults sets this float to NaN, and writeXml writes o:hrpct only when it is not NaN. NaN
     * therefore marks an absent value, and an explicit 0 is still written.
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
     * Follows the same NaN convention as hrPct. Unlike the int fields, a parsed value of 0 here is
     * still written back as o:spt.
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
    private String type;
    private String adj;
    private String path;
    /**
     * Built directly from the reader in readAttributes rather than from a string value. It is
     * written back as the o:gfxdata attribute value through getContent().
     */
    private InkElement gfxData;
    private String equationXml;
    /**
     * Child entries in the order they were read, created or added. writeXml emits them in this
     * order, and each entry's key decides the cast and the first argument used to write it. This
     * field is assigned only in setDefaults.
     */
    private List<EffectEntry> elements;
    /**
     * Set in initDelegates and returned by getChildAccessor. Its createEntry routes to
     * createElement on this instance.
     */
    private EffectEntry.EffectFactory elementFactory;
    /**
     * A name's position in this table is the case label in every switch of the class. Positions
     * 0–25 are child element names (3 is fill, 21 is ClientData) and 26–82 are attribute names (26
     * is id, 37 is o:spid, 82 is equationxml). path sits at 0 and serves both as an element and as
     * an attribute. Inserting or reordering an entry shifts every later position and breaks every
     * switch.
     */
    private static final NameIndex attributeNames = new NameIndex("path", "formulas", "handles", "fill", "stroke", "shadow", "textbox", "textpath", "imagedata", "skew", "extrusion", "callout", "lock", "clippath", "signatureline", "wrap", "anchorlock", "bordertop", "borderbottom", "borderleft", "borderright", "ClientData", "textdata", "recolorinfo", "ink", "iscomment", "id", "style", "href", "target", "class", "title", "alt", "coordsize", "coordorigin", "wrapcoords", "print", "o:spid", "o:oned", "o:regroupid", "o:doubleclicknotify", "o:button", "o:userhidden", "o:bullet", "o:hr", "o:hrstd", "o:hrnoshade", "o:hrpct", "o:hralign", "o:allowincell", "o:allowoverlap", "o:userdrawn", "o:bordertopcolor", "o:borderleftcolor", "o:borderbottomcolor", "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind", "o:dgmlayoutmru", "o:insetmode", "chromakey", "filled", "fillcolor", "opacity", "stroked", "strokecolor", "strokeweight", "insetpen", "o:spt", "o:connectortype", "o:bwmode", "o:bwpure", "o:bwnormal", "o:forcedash", "o:oleicon", "o:ole", "o:preferrelative", "o:cliptowrap", "o:clip", "type", "adj", "o:gfxdata", "equationxml");

    /**
     * Reads one element: its attributes first, then its children until the matching closing node.
     * readAttributes ends with moveToElement, which puts the reader back on the element so
     * isEmptyElement can be asked afterwards. Any children already in elements are kept, and new
     * ones are appended after them.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before any child node is read, because the reader later moves through the
        // children and only this saved name can identify the closing node.
        String s = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children, so returning here adds nothing to elements.
        if (reader.isEmptyElement()) { return; }
        // set when the reader already stands on the next node and must not be advanced again
        boolean empty = false;
        // When empty is true and the current node is not empty, the || short-circuits and
        // hasNextNode is not called, so the node already current is examined as it is. In every
        // other case hasNextNode advances the reader. For example, after an unknown child is
        // skipped, empty is true and the following sibling is dispatched on the next pass instead
        // of being stepped over.
        while ((empty && !reader.isNodeEmpty() || reader.hasNextNode())) {
            // Only a type-15 node carrying the saved name ends the loop. A type-15 node with
            // another name is passed over, and nodes of any type other than 1 are never
            // dispatched.
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), s)) { break; }
            // Cleared before dispatch, so only a case that sets it again keeps the reader from
            // advancing on the next pass.
            empty = false;
            if (reader.getNodeType() == 1) {
                // The case label is the child's position in attributeNames. Each recognised
                // child's constructor reads that child from the reader, and the result is wrapped
                // in an EffectEntry keyed by the same name. Repeated children, such as two fill
                // elements, each get their own entry in document order.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // A child element named path lands here. The path attribute of the same
                        // name is read separately by readAttributes into the path field, so both
                        // can exist together.
                        VmlShape3 vmlShape3 = new VmlShape3(reader);
                        elements.addItem(new EffectEntry("path", vmlShape3));
                        break;
                    case 1:
                        VmlFormulas vmlFormulas = new VmlFormulas(reader);
                        elements.addItem(new EffectEntry("formulas", vmlFormulas));
                        break;
                    case 2:
                        VmlHandles vmlHandles = new VmlHandles(reader);
                        elements.addItem(new EffectEntry("handles", vmlHandles));
                        break;
                    case 3:
                        FillElement fillElement = new FillElement(reader);
                        elements.addItem(new EffectEntry("fill", fillElement));
                        break;
                    case 4:
                        StrokeElement strokeElement = new StrokeElement(reader);
                        elements.addItem(new EffectEntry("stroke", strokeElement));
                        break;
                    case 5:
                        VmlFill vmlFill = new VmlFill(reader);
                        elements.addItem(new EffectEntry("shadow", vmlFill));
                        break;
                    case 6:
                        VmlTextBox vmlTextBox = new VmlTextBox(reader);
                        elements.addItem(new EffectEntry("textbox", vmlTextBox));
                        // After VmlTextBox is built, the loop treats the reader as already
                        // standing on the next node. The next pass therefore calls hasNextNode
                        // only if that node is empty.
                        empty = true;
                        break;
                    case 7:
                        TextPathElement textPathElement = new TextPathElement(reader);
                        elements.addItem(new EffectEntry("textpath", textPathElement));
                        break;
                    case 8:
                        VmlImageData vmlImageData = new VmlImageData(reader);
                        elements.addItem(new EffectEntry("imagedata", vmlImageData));
                        break;
                    case 9:
                        VmlSkew vmlSkew = new VmlSkew(reader);
                        elements.addItem(new EffectEntry("skew", vmlSkew));
                        break;
                    case 10:
                        Shape3DProperties shape3DProperties = new Shape3DProperties(reader);
                        elements.addItem(new EffectEntry("extrusion", shape3DProperties));
                        break;
                    case 11:
                        VmlShapeProperties vmlShapeProperties = new VmlShapeProperties(reader);
                        elements.addItem(new EffectEntry("callout", vmlShapeProperties));
                        break;
                    case 12:
                        VmlLock vmlLock = new VmlLock(reader);
                        elements.addItem(new EffectEntry("lock", vmlLock));
                        break;
                    case 13:
                        VmlVersion vmlVersion = new VmlVersion(reader);
                        elements.addItem(new EffectEntry("clippath", vmlVersion));
                        break;
                    case 14:
                        VmlSignatureLine vmlSignatureLine = new VmlSignatureLine(reader);
                        elements.addItem(new EffectEntry("signatureline", vmlSignatureLine));
                        break;
                    case 15:
                        VmlWrap vmlWrap = new VmlWrap(reader);
                        elements.addItem(new EffectEntry("wrap", vmlWrap));
                        break;
                    case 16:
                        VmlAnchorLock vmlAnchorLock = new VmlAnchorLock(reader);
                        elements.addItem(new EffectEntry("anchorlock", vmlAnchorLock));
                        break;
                    case 17:
                        // All four border children use VmlBorder. Only the key (bordertop,
                        // borderbottom, borderleft or borderright) records the side, and writeXml
                        // depends on that key.
                        VmlBorder vmlBorder = new VmlBorder(reader);
                        elements.addItem(new EffectEntry("bordertop", vmlBorder));
                        break;
                    case 18:
                        VmlBorder vmlBorder2 = new VmlBorder(reader);
                        elements.addItem(new EffectEntry("borderbottom", vmlBorder2));
                        break;
                    case 19:
                        VmlBorder vmlBorder3 = new VmlBorder(reader);
                        elements.addItem(new EffectEntry("borderleft", vmlBorder3));
                        break;
                    case 20:
                        VmlBorder vmlBorder4 = new VmlBorder(reader);
                        elements.addItem(new EffectEntry("borderright", vmlBorder4));
                        break;
                    case 21:
                        VmlClientData vmlClientData = new VmlClientData(reader);
                        elements.addItem(new EffectEntry("ClientData", vmlClientData));
                        // Handled the same way as textbox: after VmlClientData is built, the
                        // current node is examined without advancing, unless that node is empty.
                        empty = true;
                        break;
                    case 22:
                        IdElement3 idElement3 = new IdElement3(reader);
                        elements.addItem(new EffectEntry("textdata", idElement3));
                        break;
                    case 23:
                        RecolorInfoElement recolorInfoElement = new RecolorInfoElement(reader);
                        elements.addItem(new EffectEntry("recolorinfo", recolorInfoElement));
                        break;
                    case 24:
                        AnnotationElement2 annotationElement2 = new AnnotationElement2(reader);
                        elements.addItem(new EffectEntry("ink", annotationElement2));
                        break;
                    case 25:
                        EmptyCommandElement emptyCommandElement = new EmptyCommandElement(reader);
                        elements.addItem(new EffectEntry("iscomment", emptyCommandElement));
                        break;
                    default:
                        // Any other element name ends up here, including attribute names at
                        // positions 26–82 such as style. The whole element is skipped, and because
                        // skipping leaves the reader on the following node, empty is set so that
                        // node is not stepped over.
                        reader.skip();
                        empty = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores each recognised one in its field. A
     * later attribute with the same name overwrites the earlier value. The lookup is tried first
     * by local name and, if that matches no case, by resolveName(reader). Values are not checked
     * here beyond what each converter does.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // An attribute whose full name is exactly xmlns is passed over without any lookup.
            // Other namespace declarations go through the lookups like any other attribute.
            if (!"xmlns".equals(reader.getAttributeName())) {
                // Stays true when the local-name lookup hit a case. The default branch clears it
                // so that the second lookup runs.
                boolean flag = true;
                // A local name carries no prefix, so table entries written with o: cannot match
                // here, while names like id, style or filled can. Child element names at positions
                // 1–25 have no case in this switch either.
                switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                    case 0:
                        // Position 0 is also a child element name. Here it fills the path
                        // attribute field, which writeXml emits after adj.
                        path = reader.readAttributeValue();
                        break;
                    case 26:
                        elementId = reader.readAttributeValue();
                        break;
                    case 27:
                        style = reader.readAttributeValue();
                        break;
                    case 28:
                        href = reader.readAttributeValue();
                        break;
                    case 29:
                        target = reader.readAttributeValue();
                        break;
                    case 30:
                        cssClass = reader.readAttributeValue();
                        break;
                    case 31:
                        title = reader.readAttributeValue();
                        break;
                    case 32:
                        alt = reader.readAttributeValue();
                        break;
                    case 33:
                        coordSize = reader.readAttributeValue();
                        break;
                    case 34:
                        coordOrigin = reader.readAttributeValue();
                        break;
                    case 35:
                        wrapCoords = reader.readAttributeValue();
                        break;
                    case 36:
                        // print, filled, stroked and insetpen go through OnOffConverter, while the
                        // o: flags go through OnOffConverter2. writeXml formats each field with
                        // the same converter that parsed it.
                        print = OnOffConverter.parse(reader.readAttributeValue());
                        break;
                    case 37:
                        spid = reader.readAttributeValue();
                        break;
                    case 38:
                        oned = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 39:
                        // Parsed into an int with XmlNumberConverter. A value of 0 cannot be told
                        // apart from an absent one and is not written back.
                        regroupId = XmlNumberConverter.parse(reader.readAttributeValue());
                        break;
                    case 40:
                        doubleClickNotify = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 41:
                        button = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 42:
                        userHidden = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 43:
                        bullet = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 44:
                        hr = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 45:
                        hrStd = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 46:
                        hrNoShade = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 47:
                        // Parsed as a double by the inherited parseDoubleValue and narrowed to
                        // float, so any precision beyond float is lost when it is written back.
                        hrPct = (float) parseDoubleValue(reader.readAttributeValue());
                        break;
                    case 48:
                        hrAlign = HAlignConverter.parse(reader.readAttributeValue());
                        break;
                    case 49:
                        allowInCell = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 50:
                        allowOverlap = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 51:
                        userDrawn = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 52:
                        borderTopColor = reader.readAttributeValue();
                        break;
                    case 53:
                        borderLeftColor = reader.readAttributeValue();
                        break;
                    case 54:
                        borderBottomColor = reader.readAttributeValue();
                        break;
                    case 55:
                        borderRightColor = reader.readAttributeValue();
                        break;
                    case 56:
                        dgmLayout = XmlNumberConverter.parse(reader.readAttributeValue());
                        break;
                    case 57:
                        dgmNodeKind = XmlNumberConverter.parse(reader.readAttributeValue());
                        break;
                    case 58:
                        dgmLayoutMru = XmlNumberConverter.parse(reader.readAttributeValue());
                        break;
                    case 59:
                        insetMode = InsetModeConverter.parse(reader.readAttributeValue());
                        break;
                    case 60:
                        chromaKey = reader.readAttributeValue();
                        break;
                    case 61:
                        filled = OnOffConverter.parse(reader.readAttributeValue());
                        break;
                    case 62:
                        fillColor = reader.readAttributeValue();
                        break;
                    case 63:
                        opacity = reader.readAttributeValue();
                        break;
                    case 64:
                        stroked = OnOffConverter.parse(reader.readAttributeValue());
                        break;
                    case 65:
                        strokeColor = reader.readAttributeValue();
                        break;
                    case 66:
                        strokeWeight = reader.readAttributeValue();
                        break;
                    case 67:
                        insetPen = OnOffConverter.parse(reader.readAttributeValue());
                        break;
                    case 68:
                        spt = (float) parseDoubleValue(reader.readAttributeValue());
                        break;
                    case 69:
                        connectorType = ConnectorTypeConverter.parse(reader.readAttributeValue());
                        break;
                    case 70:
                        // The three bw attributes are mapped by name through PictureColorTable and
                        // written back with toName. A name that maps to 0 is dropped on write.
                        bwMode = PictureColorTable.fromName(reader.readAttributeValue());
                        break;
                    case 71:
                        bwPure = PictureColorTable.fromName(reader.readAttributeValue());
                        break;
                    case 72:
                        bwNormal = PictureColorTable.fromName(reader.readAttributeValue());
                        break;
                    case 73:
                        forceDash = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 74:
                        oleIcon = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 75:
                        // Parsed with IntConverter3, and writeXml formats it with the same class.
                        ole = IntConverter3.parse(reader.readAttributeValue());
                        break;
                    case 76:
                        preferRelative = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 77:
                        clipToWrap = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 78:
                        clip = OnOffConverter2.parse(reader.readAttributeValue());
                        break;
                    case 79:
                        type = reader.readAttributeValue();
                        break;
                    case 80:
                        adj = reader.readAttributeValue();
                        break;
                    case 81:
                        // Unlike every other case, the value is not read with readAttributeValue.
                        // Instead an InkElement is constructed from the reader while it stands on
                        // this attribute.
                        gfxData = new InkElement(reader);
                        break;
                    case 82:
                        equationXml = reader.readAttributeValue();
                        break;
                    default:
                        // Reached for unknown names and for child element names, which have no
                        // case here.
                        flag = false;
                        break;
                }
                if (!flag) {
                    // Second lookup, keyed by resolveName(reader), with the same field mapping as
                    // the first. Table entries that carry the o: prefix can be matched only
                    // through this lookup. The two switches must be kept in step, because a case
                    // added to only one is missed for names that reach the other.
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 0:
                            path = reader.readAttributeValue();
                            break;
                        case 26:
                            elementId = reader.readAttributeValue();
                            break;
                        case 27:
                            style = reader.readAttributeValue();
                            break;
                        case 28:
                            href = reader.readAttributeValue();
                            break;
                        case 29:
                            target = reader.readAttributeValue();
                            break;
                        case 30:
                            cssClass = reader.readAttributeValue();
                            break;
                        case 31:
                            title = reader.readAttributeValue();
                            break;
                        case 32:
                            alt = reader.readAttributeValue();
                            break;
                        case 33:
                            coordSize = reader.readAttributeValue();
                            break;
                        case 34:
                            coordOrigin = reader.readAttributeValue();
                            break;
                        case 35:
                            wrapCoords = reader.readAttributeValue();
                            break;
                        case 36:
                            print = OnOffConverter.parse(reader.readAttributeValue());
                            break;
                        case 37:
                            spid = reader.readAttributeValue();
                            break;
                        case 38:
                            oned = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 39:
                            regroupId = XmlNumberConverter.parse(reader.readAttributeValue());
                            break;
                        case 40:
                            doubleClickNotify = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 41:
                            button = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 42:
                            userHidden = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 43:
                            bullet = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 44:
                            hr = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 45:
                            hrStd = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 46:
                            hrNoShade = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 47:
                            hrPct = (float) parseDoubleValue(reader.readAttributeValue());
                            break;
                        case 48:
                            hrAlign = HAlignConverter.parse(reader.readAttributeValue());
                            break;
                        case 49:
                            allowInCell = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 50:
                            allowOverlap = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 51:
                            userDrawn = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 52:
                            borderTopColor = reader.readAttributeValue();
                            break;
                        case 53:
                            borderLeftColor = reader.readAttributeValue();
                            break;
                        case 54:
                            borderBottomColor = reader.readAttributeValue();
                            break;
                        case 55:
                            borderRightColor = reader.readAttributeValue();
                            break;
                        case 56:
                            dgmLayout = XmlNumberConverter.parse(reader.readAttributeValue());
                            break;
                        case 57:
                            dgmNodeKind = XmlNumberConverter.parse(reader.readAttributeValue());
                            break;
                        case 58:
                            dgmLayoutMru = XmlNumberConverter.parse(reader.readAttributeValue());
                            break;
                        case 59:
                            insetMode = InsetModeConverter.parse(reader.readAttributeValue());
                            break;
                        case 60:
                            chromaKey = reader.readAttributeValue();
                            break;
                        case 61:
                            filled = OnOffConverter.parse(reader.readAttributeValue());
                            break;
                        case 62:
                            fillColor = reader.readAttributeValue();
                            break;
                        case 63:
                            opacity = reader.readAttributeValue();
                            break;
                        case 64:
                            stroked = OnOffConverter.parse(reader.readAttributeValue());
                            break;
                        case 65:
                            strokeColor = reader.readAttributeValue();
                            break;
                        case 66:
                            strokeWeight = reader.readAttributeValue();
                            break;
                        case 67:
                            insetPen = OnOffConverter.parse(reader.readAttributeValue());
                            break;
                        case 68:
                            spt = (float) parseDoubleValue(reader.readAttributeValue());
                            break;
                        case 69:
                            connectorType = ConnectorTypeConverter.parse(reader.readAttributeValue());
                            break;
                        case 70:
                            bwMode = PictureColorTable.fromName(reader.readAttributeValue());
                            break;
                        case 71:
                            bwPure = PictureColorTable.fromName(reader.readAttributeValue());
                            break;
                        case 72:
                            bwNormal = PictureColorTable.fromName(reader.readAttributeValue());
                            break;
                        case 73:
                            forceDash = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 74:
                            oleIcon = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 75:
                            ole = IntConverter3.parse(reader.readAttributeValue());
                            break;
                        case 76:
                            preferRelative = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 77:
                            clipToWrap = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 78:
                            clip = OnOffConverter2.parse(reader.readAttributeValue());
                            break;
                        case 79:
                            type = reader.readAttributeValue();
                            break;
                        case 80:
                            adj = reader.readAttributeValue();
                            break;
                        case 81:
                            // As in the first lookup, the reader itself is handed to InkElement.
                            gfxData = new InkElement(reader);
                            break;
                        case 82:
                            equationXml = reader.readAttributeValue();
                            break;
                        default:
                            // Names matching neither lookup are dropped silently, and no error is
                            // raised for unknown attributes.
                            break;
                    }
                }
            }
        }
        // Returns the reader from the attributes to the element node. readContent relies on this
        // when it calls isEmptyElement and then walks the children.
        reader.moveToElement();
    }

    /**
     * Builds an instance by reading from the reader through the inherited readFrom.
     */
    public VmlShapeData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty instance through the inherited initialize.
     */
    public VmlShapeData() {
        initialize();
    }

    /**
     * Resets every int field to 0 and both float fields to NaN, the values writeXml treats as
     * absent. It also gives elements a new empty list, dropping any earlier entries. String fields
     * and gfxData are not set here. elements is assigned nowhere else, so readContent, addElement,
     * createElement, writeXml and getChildren all need this method to have run first.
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
        // NaN rather than 0, so that an explicit o:hrpct of 0 still survives a read and write
        // round trip.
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
        elements = new List<EffectEntry>();
    }

    /**
     * Installs the factory that getChildAccessor returns. Its createEntry calls createElement on
     * this instance, so entries made through the factory are appended to this instance's elements
     * list.
     */
    @Override
    protected void initDelegates() {
        elementFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                // Returns a fixed identifier string as it is. Nothing in this class reads it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_ShapeElementData.AddShapeElementsInternal(System.String)";
            }

            @Override
            public EffectEntry createEntry(String name) {
                return VmlShapeData.this.createElement(name);
            }
        };
    }

    /**
     * Left empty: children come only from readContent, createElement or addElement.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Calls addRelationship with name and prefix first. It then writes every attribute whose field
     * differs from its unset value (non-null string, non-zero int, non-NaN float), then each child
     * entry in list order, then calls writeEndElement. Attributes follow the fixed order below,
     * not the order they were read in: a shape read with fillcolor before id is written with id
     * first.
     */
    @Override
    public void writeXml(String name, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(name, prefix, null);
        if (elementId != null) { writer.setAttributeValue("id", elementId); }
        if (style != null) { writer.setAttributeValue("style", style); }
        if (href != null) { writer.setAttributeValue("href", href); }
        if (target != null) { writer.setAttributeValue("target", target); }
        if (cssClass != null) { writer.setAttributeValue("class", cssClass); }
        if (title != null) { writer.setAttributeValue("title", title); }
        if (alt != null) { writer.setAttributeValue("alt", alt); }
        if (coordSize != null) { writer.setAttributeValue("coordsize", coordSize); }
        if (coordOrigin != null) { writer.setAttributeValue("coordorigin", coordOrigin); }
        if (wrapCoords != null) { writer.setAttributeValue("wrapcoords", wrapCoords); }
        // Int fields are written only when non-zero, each formatted by the same converter class
        // that parsed it.
        if (print != 0) { writer.setAttributeValue("print", OnOffConverter.format(print)); }
        if (spid != null) { writer.setAttributeValue("o:spid", spid); }
        if (oned != 0) { writer.setAttributeValue("o:oned", OnOffConverter2.format(oned)); }
        if (regroupId != 0) { writer.setAttributeValue("o:regroupid", XmlNumberConverter.format(regroupId)); }
        if (doubleClickNotify != 0)
            writer.setAttributeValue("o:doubleclicknotify", OnOffConverter2.format(doubleClickNotify));
        if (button != 0) { writer.setAttributeValue("o:button", OnOffConverter2.format(button)); }
        if (userHidden != 0) { writer.setAttributeValue("o:userhidden", OnOffConverter2.format(userHidden)); }
        if (bullet != 0) { writer.setAttributeValue("o:bullet", OnOffConverter2.format(bullet)); }
        if (hr != 0) { writer.setAttributeValue("o:hr", OnOffConverter2.format(hr)); }
        if (hrStd != 0) { writer.setAttributeValue("o:hrstd", OnOffConverter2.format(hrStd)); }
        if (hrNoShade != 0) { writer.setAttributeValue("o:hrnoshade", OnOffConverter2.format(hrNoShade)); }
        // hrPct is written whenever it is a number, including 0. Only NaN suppresses it.
        if (!SingleHelper.isNaN(hrPct)) { writer.setAttributeValue("o:hrpct", XmlNumberConverter.format(hrPct)); }
        if (hrAlign != 0) { writer.setAttributeValue("o:hralign", HAlignConverter.format(hrAlign)); }
        if (allowInCell != 0) { writer.setAttributeValue("o:allowincell", OnOffConverter2.format(allowInCell)); }
        if (allowOverlap != 0) { writer.setAttributeValue("o:allowoverlap", OnOffConverter2.format(allowOverlap)); }
        if (userDrawn != 0) { writer.setAttributeValue("o:userdrawn", OnOffConverter2.format(userDrawn)); }
        if (borderTopColor != null) { writer.setAttributeValue("o:bordertopcolor", borderTopColor); }
        if (borderLeftColor != null) { writer.setAttributeValue("o:borderleftcolor", borderLeftColor); }
        if (borderBottomColor != null) { writer.setAttributeValue("o:borderbottomcolor", borderBottomColor); }
        if (borderRightColor != null) { writer.setAttributeValue("o:borderrightcolor", borderRightColor); }
        if (dgmLayout != 0) { writer.setAttributeValue("o:dgmlayout", XmlNumberConverter.format(dgmLayout)); }
        if (dgmNodeKind != 0) { writer.setAttributeValue("o:dgmnodekind", XmlNumberConverter.format(dgmNodeKind)); }
        if (dgmLayoutMru != 0) { writer.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.format(dgmLayoutMru)); }
        if (insetMode != 0) { writer.setAttributeValue("o:insetmode", InsetModeConverter.format(insetMode)); }
        if (chromaKey != null) { writer.setAttributeValue("chromakey", chromaKey); }
        if (filled != 0) { writer.setAttributeValue("filled", OnOffConverter.format(filled)); }
        if (fillColor != null) { writer.setAttributeValue("fillcolor", fillColor); }
        if (opacity != null) { writer.setAttributeValue("opacity", opacity); }
        if (stroked != 0) { writer.setAttributeValue("stroked", OnOffConverter.format(stroked)); }
        if (strokeColor != null) { writer.setAttributeValue("strokecolor", strokeColor); }
        if (strokeWeight != null) { writer.setAttributeValue("strokeweight", strokeWeight); }
        if (insetPen != 0) { writer.setAttributeValue("insetpen", OnOffConverter.format(insetPen)); }
        if (!SingleHelper.isNaN(spt)) { writer.setAttributeValue("o:spt", XmlNumberConverter.format(spt)); }
        if (connectorType != 0)
            writer.setAttributeValue("o:connectortype", ConnectorTypeConverter.format(connectorType));
        if (bwMode != 0) { writer.setAttributeValue("o:bwmode", PictureColorTable.toName(bwMode)); }
        if (bwPure != 0) { writer.setAttributeValue("o:bwpure", PictureColorTable.toName(bwPure)); }
        if (bwNormal != 0) { writer.setAttributeValue("o:bwnormal", PictureColorTable.toName(bwNormal)); }
        if (forceDash != 0) { writer.setAttributeValue("o:forcedash", OnOffConverter2.format(forceDash)); }
        if (oleIcon != 0) { writer.setAttributeValue("o:oleicon", OnOffConverter2.format(oleIcon)); }
        if (ole != 0) { writer.setAttributeValue("o:ole", IntConverter3.format(ole)); }
        if (preferRelative != 0)
            writer.setAttributeValue("o:preferrelative", OnOffConverter2.format(preferRelative));
        if (clipToWrap != 0) { writer.setAttributeValue("o:cliptowrap", OnOffConverter2.format(clipToWrap)); }
        if (clip != 0) { writer.setAttributeValue("o:clip", OnOffConverter2.format(clip)); }
        if (type != null) { writer.setAttributeValue("type", type); }
        if (adj != null) { writer.setAttributeValue("adj", adj); }
        // The path attribute is written near the end, after adj, even though it is first in
        // attributeNames.
        if (path != null) { writer.setAttributeValue("path", path); }
        // gfxData is written as an attribute value taken from the InkElement's content.
        if (gfxData != null) { writer.setAttributeValue("o:gfxdata", gfxData.getContent()); }
        if (equationXml != null) { writer.setAttributeValue("equationxml", equationXml); }
        // Each entry's key is looked up in attributeNames to choose the cast and the first
        // argument passed to the child's writeXml, and the key itself goes as the third argument.
        // The cast must match the element stored under that key: an entry added through addElement
        // under fill whose element is not a FillElement fails with ClassCastException here.
        Iterator iterator = elements.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry effectEntry = (EffectEntry) iterator.next();
                // There is no default branch. An entry whose key is not at positions 0–25, such as
                // one keyed style, is passed over and not written.
                switch (attributeNames.indexOf(effectEntry.getKey())) {
                    // Positions 0–8 pass "v" as the first argument.
                    case 0:
                        ((VmlShape3) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 1:
                        ((VmlFormulas) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 2:
                        ((VmlHandles) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 3:
                        ((FillElement) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 4:
                        ((StrokeElement) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 5:
                        ((VmlFill) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 6:
                        ((VmlTextBox) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 7:
                        ((TextPathElement) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    case 8:
                        ((VmlImageData) effectEntry.getElement()).writeXml("v", writer, effectEntry.getKey());
                        break;
                    // Positions 9–14, and position 24 below, pass "o" as the first argument.
                    case 9:
                        ((VmlSkew) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    case 10:
                        ((Shape3DProperties) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    case 11:
                        ((VmlShapeProperties) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    case 12:
                        ((VmlLock) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    case 13:
                        ((VmlVersion) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    case 14:
                        ((VmlSignatureLine) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    // Positions 15–20 pass "wvml". The four borders share VmlBorder and differ
                    // only by key.
                    case 15:
                        ((VmlWrap) effectEntry.getElement()).writeXml("wvml", writer, effectEntry.getKey());
                        break;
                    case 16:
                        ((VmlAnchorLock) effectEntry.getElement()).writeXml("wvml", writer, effectEntry.getKey());
                        break;
                    case 17:
                        ((VmlBorder) effectEntry.getElement()).writeXml("wvml", writer, effectEntry.getKey());
                        break;
                    case 18:
                        ((VmlBorder) effectEntry.getElement()).writeXml("wvml", writer, effectEntry.getKey());
                        break;
                    case 19:
                        ((VmlBorder) effectEntry.getElement()).writeXml("wvml", writer, effectEntry.getKey());
                        break;
                    case 20:
                        ((VmlBorder) effectEntry.getElement()).writeXml("wvml", writer, effectEntry.getKey());
                        break;
                    // ClientData passes "x", while textdata, recolorinfo and iscomment pass "ppt".
                    case 21:
                        ((VmlClientData) effectEntry.getElement()).writeXml("x", writer, effectEntry.getKey());
                        break;
                    case 22:
                        ((IdElement3) effectEntry.getElement()).writeXml("ppt", writer, effectEntry.getKey());
                        break;
                    case 23:
                        ((RecolorInfoElement) effectEntry.getElement()).writeXml("ppt", writer, effectEntry.getKey());
                        break;
                    case 24:
                        ((AnnotationElement2) effectEntry.getElement()).writeXml("o", writer, effectEntry.getKey());
                        break;
                    case 25:
                        ((EmptyCommandElement) effectEntry.getElement()).writeXml("ppt", writer, effectEntry.getKey());
                        break;
                }
            }
        } finally {
            // Disposes the iterator when it implements IDisposable, even if a child's writeXml
            // throws. In that case writeEndElement below is not reached.
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Called last, after all attributes and children have been written.
        writer.writeEndElement();
    }

    /**
     * Returns the factory set by initDelegates. The field stays null until initDelegates has run.
     */
    @Override
    public EffectEntry.EffectFactory getChildAccessor() {
        return elementFactory;
    }

    /**
     * Creates an empty child element for a name at positions 0–25, wraps it under that name,
     * appends it to elements and returns that same entry, which writeXml will emit. Any other
     * name, including attribute names like style, throws. Calling it twice with the same name adds
     * two entries.
     */
    private EffectEntry createElement(String name) {
        EffectEntry effectEntry;
        switch (attributeNames.indexOf(name)) {
            case 0:
                effectEntry = new EffectEntry("path", new VmlShape3());
                break;
            case 1:
                effectEntry = new EffectEntry("formulas", new VmlFormulas());
                break;
            case 2:
                effectEntry = new EffectEntry("handles", new VmlHandles());
                break;
            case 3:
                effectEntry = new EffectEntry("fill", new FillElement());
                break;
            case 4:
                effectEntry = new EffectEntry("stroke", new StrokeElement());
                break;
            case 5:
                effectEntry = new EffectEntry("shadow", new VmlFill());
                break;
            case 6:
                effectEntry = new EffectEntry("textbox", new VmlTextBox());
                break;
            case 7:
                effectEntry = new EffectEntry("textpath", new TextPathElement());
                break;
            case 8:
                effectEntry = new EffectEntry("imagedata", new VmlImageData());
                break;
            case 9:
                effectEntry = new EffectEntry("skew", new VmlSkew());
                break;
            case 10:
                effectEntry = new EffectEntry("extrusion", new Shape3DProperties());
                break;
            case 11:
                effectEntry = new EffectEntry("callout", new VmlShapeProperties());
                break;
            case 12:
                effectEntry = new EffectEntry("lock", new VmlLock());
                break;
            case 13:
                effectEntry = new EffectEntry("clippath", new VmlVersion());
                break;
            case 14:
                effectEntry = new EffectEntry("signatureline", new VmlSignatureLine());
                break;
            case 15:
                effectEntry = new EffectEntry("wrap", new VmlWrap());
                break;
            case 16:
                effectEntry = new EffectEntry("anchorlock", new VmlAnchorLock());
                break;
            case 17:
                effectEntry = new EffectEntry("bordertop", new VmlBorder());
                break;
            case 18:
                effectEntry = new EffectEntry("borderbottom", new VmlBorder());
                break;
            case 19:
                effectEntry = new EffectEntry("borderleft", new VmlBorder());
                break;
            case 20:
                effectEntry = new EffectEntry("borderright", new VmlBorder());
                break;
            case 21:
                effectEntry = new EffectEntry("ClientData", new VmlClientData());
                break;
            case 22:
                effectEntry = new EffectEntry("textdata", new IdElement3());
                break;
            case 23:
                effectEntry = new EffectEntry("recolorinfo", new RecolorInfoElement());
                break;
            case 24:
                effectEntry = new EffectEntry("ink", new AnnotationElement2());
                break;
            case 25:
                effectEntry = new EffectEntry("iscomment", new EmptyCommandElement());
                break;
            default:
                // The message is Wrong element: followed by the name. Nothing is added to elements
                // in this case, because the append comes after the switch.
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }
        elements.addItem(effectEntry);
        return effectEntry;
    }

    /**
     * Appends the entry as given, with no check on its key or element type. Duplicates are kept.
     * writeXml later casts each entry by its key and passes over keys that have no case.
     */
    public final void addElement(EffectEntry entry) {
        elements.addItem(entry);
    }

    /**
     * Backed by elementId, the id attribute. A null result means no id was read or set, and
     * writeXml then omits id.
     */
    @Override
    public String getName() {
        return elementId;
    }

    @Override
    public void setName(String value) {
        elementId = value;
    }

    /**
     * Backed by style, the style attribute, and not by the title field.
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
     * Returns coordSize, the text of the coordsize attribute.
     */
    @Override
    public String getDescription() {
        return coordSize;
    }

    /**
     * Returns coordOrigin, the text of the coordorigin attribute.
     */
    @Override
    public String getPath() {
        return coordOrigin;
    }

    public String getSpid() {
        return spid;
    }

    /**
     * Stores into spid, which writeXml emits as o:spid when the value is not null.
     */
    @Override
    public void setPath(String value) {
        spid = value;
    }

    /**
     * Backed by dgmLayout, which is read with XmlNumberConverter. Because 0 also means unset,
     * setLevel(0) removes o:dgmlayout from the output.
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
     * Backed by dgmNodeKind, which follows the same rule that 0 means absent for o:dgmnodekind.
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
     * Returns filled as its OnOffConverter code. setCount(0) suppresses the filled attribute on
     * write.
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
     * Backed by fillColor. Setting null removes fillcolor from the output.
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
     * Returns stroked as its OnOffConverter code. 0 suppresses the stroked attribute.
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
     * Backed by strokeColor. A null value omits strokecolor.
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
     * Backed by strokeWeight. A null value omits strokeweight.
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
     * Returns spt, which is NaN when unset. setRatio(Float.NaN) removes o:spt from the output.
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
     * Stores a ConnectorTypeConverter code in connectorType. 0 removes o:connectortype from the
     * output.
     */
    @Override
    public void setStart(int value) {
        connectorType = value;
    }

    /**
     * Stores into preferRelative, an OnOffConverter2 code that is emitted as o:preferrelative when
     * non-zero.
     */
    @Override
    public void setEnd(int value) {
        preferRelative = value;
    }

    /**
     * Backed by type, the text of the type attribute.
     */
    @Override
    public String getUnit() {
        return type;
    }

    @Override
    public void setUnit(String value) {
        type = value;
    }

    /**
     * Backed by adj, the text of the adj attribute.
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
     * Returns the path attribute field, not the path child entries held in elements.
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
     * Returns the current entries in list order as an array. An empty list gives an array of
     * length 0.
     */
    @Override
    public EffectEntry[] getChildren() {
        return elements.toArray(new EffectEntry[0]);
    }
}
