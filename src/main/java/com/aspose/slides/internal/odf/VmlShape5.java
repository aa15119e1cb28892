/*
 * Reads, holds and writes one VML shape element. Its attributes are kept as separate fields, and
 * its child elements are kept as an ordered list of named EffectEntry wrappers. Reading starts at
 * readContent: it fills the fields through readAttributes, then walks the child nodes until the
 * matching end tag and hands each recognised child to the constructor of its element class. One
 * shared NameIndex maps child names to indices 0 to 23 and attribute names to 24 to 77 for the
 * read, write and createChild switches, so every position in that table must stay in step with all
 * of them. writeXml emits each field that differs from its setDefaults marker, then each child in
 * list order under a prefix chosen by its index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Int fields use 0, float fields use NaN and String fields use null to mean the attribute was
 * absent. writeXml relies on these markers alone to decide what to emit, so a value that parses to
 * the marker is not written back.
 */
public class VmlShape5 extends ElementDataBase2 {
    /**
     * Written as the id attribute; it is also the value behind getName and setName.
     */
    private String id;
    /**
     * Raw style text, kept unparsed; getTitle and setTitle read and replace it.
     */
    private String style;
    private String href;
    private String target;
    private String className;
    private String title;
    private String alt;
    /**
     * coordsize text kept verbatim; getDescription returns it.
     */
    private String coordSize;
    /**
     * coordorigin text kept verbatim; getPath returns it.
     */
    private String coordOrigin;
    private String wrapCoords;
    /**
     * Parsed with OnOffConverter, while most o: flags use OnOffConverter2. 0 means absent and is
     * never written.
     */
    private int print;
    /**
     * o:spid text kept verbatim.
     */
    private String spid;
    private int oned;
    /**
     * Integer from XmlNumberConverter. 0 also marks absent, so an explicit o:regroupid of 0 is
     * read but not written back.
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
     * Narrowed to float from the double that parseDouble returns. NaN marks absent, so a value of
     * 0 is still written.
     */
    private float hrPct;
    /**
     * Code from HAlignConverter; 0 means absent.
     */
    private int hrAlign;
    private int allowInCell;
    private int allowOverlap;
    private int userDrawn;
    private String borderTopColor;
    private String borderLeftColor;
    private String borderBottomColor;
    private String borderRightColor;
    /**
     * The o:dgmlayout number, also exposed as getLevel and setLevel.
     */
    private int dgmLayout;
    /**
     * The o:dgmnodekind number, also exposed as getOrder and setOrder.
     */
    private int dgmNodeKind;
    private int dgmLayoutMru;
    /**
     * Code from InsetModeConverter; 0 means absent.
     */
    private int insetMode;
    private String chromaKey;
    /**
     * OnOffConverter code, also exposed as getCount and setCount.
     */
    private int filled;
    private String fillColor;
    private String opacity;
    /**
     * OnOffConverter code, also exposed as getMode and setMode.
     */
    private int stroked;
    private String strokeColor;
    private String strokeWeight;
    private int insetPen;
    /**
     * The o:spt value as float. NaN marks absent, which leaves 0 writable.
     */
    private float spt;
    /**
     * Code from ConnectorTypeConverter, settable through setStart.
     */
    private int connectorType;
    /**
     * bwmode, bwpure and bwnormal all hold codes from PictureColorTable.fromName and are written
     * back through PictureColorTable.toName.
     */
    private int bwMode;
    private int bwPure;
    private int bwNormal;
    private int forceDash;
    private int oleIcon;
    /**
     * Code from IntConverter3, written back with IntConverter3.format.
     */
    private int ole;
    /**
     * OnOffConverter2 code, settable through setEnd.
     */
    private int preferRelative;
    private int clipToWrap;
    private int clip;
    private String arcSize;
    /**
     * Child entries in document order for read elements, or creation order for factory-built ones.
     * Duplicates are kept, so two fill children give two entries. setDefaults creates the list,
     * and readContent and createChild both append to it without a null check.
     */
    private List<EffectEntry> children;
    /**
     * Set in initDelegates and handed out by getChildAccessor; it is null before that runs.
     */
    private EffectEntry.EffectFactory childFactory;
    // Indices 0..23 are child element names, 24..77 are attribute names.
    private static final NameIndex attributeIndex = new NameIndex("path",
            "formulas", "handles", "fill", "stroke", "shadow", "textbox", "textpath", "imagedata", "skew", "extrusion",
            "callout", "lock", "clippath", "signatureline", "wrap", "anchorlock", "bordertop", "borderbottom",
            "borderleft", "borderright", "ClientData", "textdata", "recolorinfo", "id", "style", "href", "target",
            "class", "title", "alt", "coordsize", "coordorigin", "wrapcoords", "print", "o:spid", "o:oned",
            "o:regroupid", "o:doubleclicknotify", "o:button", "o:userhidden", "o:bullet", "o:hr", "o:hrstd",
            "o:hrnoshade", "o:hrpct", "o:hralign", "o:allowincell", "o:allowoverlap", "o:userdrawn", "o:bordertopcolor",
            "o:borderleftcolor", "o:borderbottomcolor", "o:borderrightcolor", "o:dgmlayout", "o:dgmnodekind",
            "o:dgmlayoutmru", "o:insetmode", "chromakey", "filled", "fillcolor", "opacity", "stroked", "strokecolor",
            "strokeweight", "insetpen", "o:spt", "o:connectortype", "o:bwmode", "o:bwpure", "o:bwnormal", "o:forcedash",
            "o:oleicon", "o:ole", "o:preferrelative", "o:cliptowrap", "o:clip", "arcsize");

    /**
     * Parses the current element. Attributes come first, then every element node up to the end tag
     * named like the start tag. Each recognised child is constructed from the reader, and that
     * constructor consumes the child's subtree. The child is then wrapped with its element name
     * and appended to children.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Captured so the loop below can recognise this element's own closing tag among the end
        // tags it meets.
        String startName = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag. Reading further would consume
        // nodes that belong to the parent, so the method stops with children left as they were.
        if (reader.isEmptyElement()) {
            return;
        }
        // Set when the reader is already positioned on the next node and must not be advanced again.
        boolean avoidRead = false;
        // If avoidRead is set and input remains, the short-circuit skips readNext and the current
        // node is processed as is. Otherwise readNext advances, and the loop ends when it returns
        // false. Example: after an unknown child is skipped, the reader already sits on the node
        // after it, and another readNext would silently lose that node.
        while (avoidRead && !reader.isEof() || reader.readNext()) {
            // Node type 15 is an end tag in the XmlNodeType numbering. Only an end tag carrying
            // startName stops the loop; other end tags and text fall through unhandled.
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), startName)) {
                break;
            }
            // Cleared on every pass so a flag from the previous node cannot suppress the next
            // advance.
            avoidRead = false;
            // Node type 1 is an element start. Only these are dispatched, so comments, whitespace
            // and text nodes are passed over.
            if (reader.getNodeType() == 1) {
                // Child names resolve to 0 to 23. An element named like an attribute, such as id
                // (index 24), has no case here and goes to default like any unknown name.
                switch (attributeIndex.indexOf(reader.getName())) {
                    // Each case follows one pattern: build the child class from the reader, wrap
                    // it under its element name, and append. writeXml and createChild map that
                    // name back to the same index, so a name and its class must agree across all
                    // three switches.
                    case 0: {
                        VmlShape3 path = new VmlShape3(reader);
                        EffectEntry childAccessor = new EffectEntry("path", path);
                        children.addItem(childAccessor);
                        break;
                    }
                    case 1: {
                        VmlFormulas formulas = new VmlFormulas(reader);
                        EffectEntry childAccessor2 = new EffectEntry("formulas", formulas);
                        children.addItem(childAccessor2);
                        break;
                    }
                    case 2: {
                        VmlHandles handles = new VmlHandles(reader);
                        EffectEntry childAccessor3 = new EffectEntry("handles", handles);
                        children.addItem(childAccessor3);
                        break;
                    }
                    case 3: {
                        FillElement fill = new FillElement(reader);
                        EffectEntry childAccessor4 = new EffectEntry("fill", fill);
                        children.addItem(childAccessor4);
                        break;
                    }
                    case 4: {
                        StrokeElement stroke = new StrokeElement(reader);
                        EffectEntry childAccessor5 = new EffectEntry("stroke", stroke);
                        children.addItem(childAccessor5);
                        break;
                    }
                    case 5: {
                        // The shadow child is read with VmlFill, yet its entry keeps the name
                        // shadow, and that name is what writeXml uses to pick the prefix v.
                        VmlFill shadow = new VmlFill(reader);
                        EffectEntry childAccessor6 = new EffectEntry("shadow", shadow);
                        children.addItem(childAccessor6);
                        break;
                    }
                    case 6: {
                        VmlTextBox textBox = new VmlTextBox(reader);
                        EffectEntry childAccessor7 = new EffectEntry("textbox", textBox);
                        children.addItem(childAccessor7);
                        // VmlTextBox leaves the reader past its own content, so the next loop test
                        // reuses the current node instead of calling readNext.
                        avoidRead = true;
                        break;
                    }
                    case 7: {
                        TextPathElement textPath = new TextPathElement(reader);
                        EffectEntry childAccessor8 = new EffectEntry("textpath", textPath);
                        children.addItem(childAccessor8);
                        break;
                    }
                    case 8: {
                        VmlImageData imageData = new VmlImageData(reader);
                        EffectEntry childAccessor9 = new EffectEntry("imagedata", imageData);
                        children.addItem(childAccessor9);
                        break;
                    }
                    case 9: {
                        VmlSkew skew = new VmlSkew(reader);
                        EffectEntry childAccessor10 = new EffectEntry("skew", skew);
                        children.addItem(childAccessor10);
                        break;
                    }
                    case 10: {
                        Shape3DProperties extrusion = new Shape3DProperties(reader);
                        EffectEntry childAccessor11 = new EffectEntry("extrusion", extrusion);
                        children.addItem(childAccessor11);
                        break;
                    }
                    case 11: {
                        VmlShapeProperties callout = new VmlShapeProperties(reader);
                        EffectEntry childAccessor12 = new EffectEntry("callout", callout);
                        children.addItem(childAccessor12);
                        break;
                    }
                    case 12: {
                        VmlLock lock = new VmlLock(reader);
                        EffectEntry childAccessor13 = new EffectEntry("lock", lock);
                        children.addItem(childAccessor13);
                        break;
                    }
                    case 13: {
                        // clippath is read with VmlVersion; its name, index 13, later selects the
                        // o prefix.
                        VmlVersion clipPath = new VmlVersion(reader);
                        EffectEntry childAccessor14 = new EffectEntry("clippath", clipPath);
                        children.addItem(childAccessor14);
                        break;
                    }
                    case 14: {
                        VmlSignatureLine signatureLine = new VmlSignatureLine(reader);
                        EffectEntry childAccessor15 = new EffectEntry("signatureline", signatureLine);
                        children.addItem(childAccessor15);
                        break;
                    }
                    case 15: {
                        VmlWrap wrap = new VmlWrap(reader);
                        EffectEntry childAccessor16 = new EffectEntry("wrap", wrap);
                        children.addItem(childAccessor16);
                        break;
                    }
                    case 16: {
                        VmlAnchorLock anchorLock = new VmlAnchorLock(reader);
                        EffectEntry childAccessor17 = new EffectEntry("anchorlock", anchorLock);
                        children.addItem(childAccessor17);
                        break;
                    }
                    case 17: {
                        // The four border sides share VmlBorder, and only the entry name tells
                        // them apart. For example, borderbottom is index 18 and is written back
                        // under that same name.
                        VmlBorder border = new VmlBorder(reader);
                        EffectEntry childAccessor18 = new EffectEntry("bordertop", border);
                        children.addItem(childAccessor18);
                        break;
                    }
                    case 18: {
                        VmlBorder border2 = new VmlBorder(reader);
                        EffectEntry childAccessor19 = new EffectEntry("borderbottom", border2);
                        children.addItem(childAccessor19);
                        break;
                    }
                    case 19: {
                        VmlBorder border3 = new VmlBorder(reader);
                        EffectEntry childAccessor20 = new EffectEntry("borderleft", border3);
                        children.addItem(childAccessor20);
                        break;
                    }
                    case 20: {
                        VmlBorder border4 = new VmlBorder(reader);
                        EffectEntry childAccessor21 = new EffectEntry("borderright", border4);
                        children.addItem(childAccessor21);
                        break;
                    }
                    case 21: {
                        VmlClientData clientData = new VmlClientData(reader);
                        EffectEntry childAccessor22 = new EffectEntry("ClientData", clientData);
                        children.addItem(childAccessor22);
                        // Like textbox, VmlClientData leaves the reader on the following node, so
                        // no extra advance may happen.
                        avoidRead = true;
                        break;
                    }
                    case 22: {
                        // textdata is read with IdElement3 and later written with the ppt prefix.
                        IdElement3 textData = new IdElement3(reader);
                        EffectEntry childAccessor23 = new EffectEntry("textdata", textData);
                        children.addItem(childAccessor23);
                        break;
                    }
                    case 23: {
                        RecolorInfoElement recolorInfo = new RecolorInfoElement(reader);
                        EffectEntry childAccessor24 = new EffectEntry("recolorinfo", recolorInfo);
                        children.addItem(childAccessor24);
                        break;
                    }
                    default:
                        // skip consumes the unknown element and its subtree and leaves the reader
                        // on the node after it, hence avoidRead. The element is not stored, so it
                        // is lost on writeXml.
                        reader.skip();
                        avoidRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Copies each recognised attribute into its field, parsing flag, number and enum values
     * through the converters that writeXml later uses to format them. It then returns the reader
     * to the element node.
     */
    private void readAttributes(XmlReader reader) {
        // With no attributes the body never runs and only moveToElement takes effect.
        while (reader.moveToNextAttribute()) {
            // Only the plain xmlns declaration is excluded here. A prefixed declaration such as
            // xmlns:v reaches both lookups, matches no attribute case and is dropped.
            if (!"xmlns".equals(reader.getAttributeName())) {
                // Records whether the local-name lookup found a field; that decides whether the
                // resolved-name lookup runs.
                boolean success = true;
                // The first lookup uses the local name. Unprefixed names such as fillcolor hit
                // index 60 directly, but o:spid has local name spid, which is not in the table, so
                // it falls to default.
                switch (attributeIndex.indexOf(reader.getAttributeLocalName())) {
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
                        // print uses OnOffConverter, the same converter as filled, stroked and
                        // insetpen, while the o: flags use OnOffConverter2.
                        print = OnOffConverter.parse(reader.getValue());
                        break;
                    case 35:
                        spid = reader.getValue();
                        break;
                    case 36:
                        oned = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 37:
                        regroupId = XmlNumberConverter.parseInt(reader.getValue());
                        break;
                    case 38:
                        doubleClickNotify = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 39:
                        button = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 40:
                        userHidden = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 41:
                        bullet = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 42:
                        hr = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 43:
                        hrStd = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 44:
                        hrNoShade = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 45:
                        // parseDouble is inherited. Its double result is narrowed to float, so
                        // digits beyond float precision are lost before storage.
                        hrPct = (float) parseDouble(reader.getValue());
                        break;
                    case 46:
                        hrAlign = HAlignConverter.parse(reader.getValue());
                        break;
                    case 47:
                        allowInCell = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 48:
                        allowOverlap = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 49:
                        userDrawn = OnOffConverter2.parse(reader.getValue());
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
                        dgmLayout = XmlNumberConverter.parseInt(reader.getValue());
                        break;
                    case 55:
                        dgmNodeKind = XmlNumberConverter.parseInt(reader.getValue());
                        break;
                    case 56:
                        dgmLayoutMru = XmlNumberConverter.parseInt(reader.getValue());
                        break;
                    case 57:
                        insetMode = InsetModeConverter.parse(reader.getValue());
                        break;
                    case 58:
                        chromaKey = reader.getValue();
                        break;
                    case 59:
                        filled = OnOffConverter.parse(reader.getValue());
                        break;
                    case 60:
                        fillColor = reader.getValue();
                        break;
                    case 61:
                        opacity = reader.getValue();
                        break;
                    case 62:
                        stroked = OnOffConverter.parse(reader.getValue());
                        break;
                    case 63:
                        strokeColor = reader.getValue();
                        break;
                    case 64:
                        strokeWeight = reader.getValue();
                        break;
                    case 65:
                        insetPen = OnOffConverter.parse(reader.getValue());
                        break;
                    case 66:
                        spt = (float) parseDouble(reader.getValue());
                        break;
                    case 67:
                        connectorType = ConnectorTypeConverter.parse(reader.getValue());
                        break;
                    case 68:
                        // bwmode, bwpure and bwnormal share PictureColorTable.fromName, so all
                        // three accept the same set of names.
                        bwMode = PictureColorTable.fromName(reader.getValue());
                        break;
                    case 69:
                        bwPure = PictureColorTable.fromName(reader.getValue());
                        break;
                    case 70:
                        bwNormal = PictureColorTable.fromName(reader.getValue());
                        break;
                    case 71:
                        forceDash = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 72:
                        oleIcon = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 73:
                        ole = IntConverter3.parse(reader.getValue());
                        break;
                    case 74:
                        preferRelative = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 75:
                        clipToWrap = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 76:
                        clip = OnOffConverter2.parse(reader.getValue());
                        break;
                    case 77:
                        arcSize = reader.getValue();
                        break;
                    // Besides unprefixed unknown names, this also catches names that map to child
                    // indices. An attribute whose local name is fill gets index 3, which no case
                    // here handles.
                    default:
                        success = false;
                        break;
                }
                // Unknown local name: retry with the resolved (prefixed) attribute name.
                if (!success) {
                    // The second lookup uses resolveName and repeats every case of the first
                    // switch, so a change to one attribute must be made in both. It has no
                    // default, so an attribute unknown under both names, or one mapping to a child
                    // index, is ignored.
                    switch (attributeIndex.indexOf(resolveName(reader))) {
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
                            print = OnOffConverter.parse(reader.getValue());
                            break;
                        case 35:
                            spid = reader.getValue();
                            break;
                        case 36:
                            oned = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 37:
                            regroupId = XmlNumberConverter.parseInt(reader.getValue());
                            break;
                        case 38:
                            doubleClickNotify = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 39:
                            button = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 40:
                            userHidden = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 41:
                            bullet = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 42:
                            hr = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 43:
                            hrStd = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 44:
                            hrNoShade = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 45:
                            hrPct = (float) parseDouble(reader.getValue());
                            break;
                        case 46:
                            hrAlign = HAlignConverter.parse(reader.getValue());
                            break;
                        case 47:
                            allowInCell = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 48:
                            allowOverlap = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 49:
                            userDrawn = OnOffConverter2.parse(reader.getValue());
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
                            dgmLayout = XmlNumberConverter.parseInt(reader.getValue());
                            break;
                        case 55:
                            dgmNodeKind = XmlNumberConverter.parseInt(reader.getValue());
                            break;
                        case 56:
                            dgmLayoutMru = XmlNumberConverter.parseInt(reader.getValue());
                            break;
                        case 57:
                            insetMode = InsetModeConverter.parse(reader.getValue());
                            break;
                        case 58:
                            chromaKey = reader.getValue();
                            break;
                        case 59:
                            filled = OnOffConverter.parse(reader.getValue());
                            break;
                        case 60:
                            fillColor = reader.getValue();
                            break;
                        case 61:
                            opacity = reader.getValue();
                            break;
                        case 62:
                            stroked = OnOffConverter.parse(reader.getValue());
                            break;
                        case 63:
                            strokeColor = reader.getValue();
                            break;
                        case 64:
                            strokeWeight = reader.getValue();
                            break;
                        case 65:
                            insetPen = OnOffConverter.parse(reader.getValue());
                            break;
                        case 66:
                            spt = (float) parseDouble(reader.getValue());
                            break;
                        case 67:
                            connectorType = ConnectorTypeConverter.parse(reader.getValue());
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
                            forceDash = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 72:
                            oleIcon = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 73:
                            ole = IntConverter3.parse(reader.getValue());
                            break;
                        case 74:
                            preferRelative = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 75:
                            clipToWrap = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 76:
                            clip = OnOffConverter2.parse(reader.getValue());
                            break;
                        case 77:
                            arcSize = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Moves back from the last attribute to the element node, so readContent's isEmptyElement
        // test and child walk operate on the element itself.
        reader.moveToElement();
    }

    /**
     * Reading constructor; all state comes from the reader through the inherited readFrom.
     */
    public VmlShape5(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Empty instance set up through the inherited initialize, for building a shape in code and
     * adding children through the factory.
     */
    public VmlShape5() {
        initialize();
    }

    /**
     * Resets each int field to 0 and both float fields to NaN, the markers writeXml treats as
     * absent, and creates a fresh children list. String fields are not touched, so they keep their
     * current value, which is null on a new object.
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
        // NaN rather than 0 marks absent, so an hrPct of 0 still produces an o:hrpct attribute.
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
        // A new list replaces any earlier one, dropping children collected before this call.
        children = new List<>();
    }

    /**
     * Builds the factory that getChildAccessor returns. Its create forwards to createChild, so
     * each entry made through it is already appended to this element's children when returned.
     */
    @Override
    protected void initDelegates() {
        childFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                // Fixed identifier for this delegate; it is only returned here, never parsed.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_RoundRectElementData.AddShapeElementsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                return createChild(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Writes this element through the resolver. addRelationship opens it with the given prefix and
     * name, then each non-absent attribute is set in a fixed order, then each child is written in
     * list order. closeStartTag is called last. Fields are emitted under their full names,
     * including the o: prefix, whatever form they were read in.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(prefix, name, null);
        // String fields are written whenever non-null, so an empty string still produces an
        // attribute.
        if (id != null) {
            uriResolver.setAttributeValue("id", id);
        }
        if (style != null) {
            uriResolver.setAttributeValue("style", style);
        }
        if (href != null) {
            uriResolver.setAttributeValue("href", href);
        }
        if (target != null) {
            uriResolver.setAttributeValue("target", target);
        }
        if (className != null) {
            uriResolver.setAttributeValue("class", className);
        }
        if (title != null) {
            uriResolver.setAttributeValue("title", title);
        }
        if (alt != null) {
            uriResolver.setAttributeValue("alt", alt);
        }
        if (coordSize != null) {
            uriResolver.setAttributeValue("coordsize", coordSize);
        }
        if (coordOrigin != null) {
            uriResolver.setAttributeValue("coordorigin", coordOrigin);
        }
        if (wrapCoords != null) {
            uriResolver.setAttributeValue("wrapcoords", wrapCoords);
        }
        // Int fields are written only when nonzero, through the converter used for reading. A read
        // value therefore round-trips unless it parsed to 0.
        if (print != 0) {
            uriResolver.setAttributeValue("print", OnOffConverter.format(print));
        }
        if (spid != null) {
            uriResolver.setAttributeValue("o:spid", spid);
        }
        if (oned != 0) {
            uriResolver.setAttributeValue("o:oned", OnOffConverter2.format(oned));
        }
        if (regroupId != 0) {
            uriResolver.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(regroupId));
        }
        if (doubleClickNotify != 0) {
            uriResolver.setAttributeValue("o:doubleclicknotify", OnOffConverter2.format(doubleClickNotify));
        }
        if (button != 0) {
            uriResolver.setAttributeValue("o:button", OnOffConverter2.format(button));
        }
        if (userHidden != 0) {
            uriResolver.setAttributeValue("o:userhidden", OnOffConverter2.format(userHidden));
        }
        if (bullet != 0) {
            uriResolver.setAttributeValue("o:bullet", OnOffConverter2.format(bullet));
        }
        if (hr != 0) {
            uriResolver.setAttributeValue("o:hr", OnOffConverter2.format(hr));
        }
        if (hrStd != 0) {
            uriResolver.setAttributeValue("o:hrstd", OnOffConverter2.format(hrStd));
        }
        if (hrNoShade != 0) {
            uriResolver.setAttributeValue("o:hrnoshade", OnOffConverter2.format(hrNoShade));
        }
        // Floats are written unless NaN. For example, hrPct 50 is formatted by
        // XmlNumberConverter.formatFloat, and 0 is formatted too.
        if (!SingleHelper.isNaN(hrPct)) {
            uriResolver.setAttributeValue("o:hrpct", XmlNumberConverter.formatFloat(hrPct));
        }
        if (hrAlign != 0) {
            uriResolver.setAttributeValue("o:hralign", HAlignConverter.format(hrAlign));
        }
        if (allowInCell != 0) {
            uriResolver.setAttributeValue("o:allowincell", OnOffConverter2.format(allowInCell));
        }
        if (allowOverlap != 0) {
            uriResolver.setAttributeValue("o:allowoverlap", OnOffConverter2.format(allowOverlap));
        }
        if (userDrawn != 0) {
            uriResolver.setAttributeValue("o:userdrawn", OnOffConverter2.format(userDrawn));
        }
        if (borderTopColor != null) {
            uriResolver.setAttributeValue("o:bordertopcolor", borderTopColor);
        }
        if (borderLeftColor != null) {
            uriResolver.setAttributeValue("o:borderleftcolor", borderLeftColor);
        }
        if (borderBottomColor != null) {
            uriResolver.setAttributeValue("o:borderbottomcolor", borderBottomColor);
        }
        if (borderRightColor != null) {
            uriResolver.setAttributeValue("o:borderrightcolor", borderRightColor);
        }
        if (dgmLayout != 0) {
            uriResolver.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(dgmLayout));
        }
        if (dgmNodeKind != 0) {
            uriResolver.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(dgmNodeKind));
        }
        if (dgmLayoutMru != 0) {
            uriResolver.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(dgmLayoutMru));
        }
        if (insetMode != 0) {
            uriResolver.setAttributeValue("o:insetmode", InsetModeConverter.format(insetMode));
        }
        if (chromaKey != null) {
            uriResolver.setAttributeValue("chromakey", chromaKey);
        }
        if (filled != 0) {
            uriResolver.setAttributeValue("filled", OnOffConverter.format(filled));
        }
        if (fillColor != null) {
            uriResolver.setAttributeValue("fillcolor", fillColor);
        }
        if (opacity != null) {
            uriResolver.setAttributeValue("opacity", opacity);
        }
        if (stroked != 0) {
            uriResolver.setAttributeValue("stroked", OnOffConverter.format(stroked));
        }
        if (strokeColor != null) {
            uriResolver.setAttributeValue("strokecolor", strokeColor);
        }
        if (strokeWeight != null) {
            uriResolver.setAttributeValue("strokeweight", strokeWeight);
        }
        if (insetPen != 0) {
            uriResolver.setAttributeValue("insetpen", OnOffConverter.format(insetPen));
        }
        if (!SingleHelper.isNaN(spt)) {
            uriResolver.setAttributeValue("o:spt", XmlNumberConverter.formatFloat(spt));
        }
        if (connectorType != 0) {
            uriResolver.setAttributeValue("o:connectortype", ConnectorTypeConverter.format(connectorType));
        }
        // A zero code is skipped; any other code is turned back into a name by
        // PictureColorTable.toName.
        if (bwMode != 0) {
            uriResolver.setAttributeValue("o:bwmode", PictureColorTable.toName(bwMode));
        }
        if (bwPure != 0) {
            uriResolver.setAttributeValue("o:bwpure", PictureColorTable.toName(bwPure));
        }
        if (bwNormal != 0) {
            uriResolver.setAttributeValue("o:bwnormal", PictureColorTable.toName(bwNormal));
        }
        if (forceDash != 0) {
            uriResolver.setAttributeValue("o:forcedash", OnOffConverter2.format(forceDash));
        }
        if (oleIcon != 0) {
            uriResolver.setAttributeValue("o:oleicon", OnOffConverter2.format(oleIcon));
        }
        if (ole != 0) {
            uriResolver.setAttributeValue("o:ole", IntConverter3.format(ole));
        }
        if (preferRelative != 0) {
            uriResolver.setAttributeValue("o:preferrelative", OnOffConverter2.format(preferRelative));
        }
        if (clipToWrap != 0) {
            uriResolver.setAttributeValue("o:cliptowrap", OnOffConverter2.format(clipToWrap));
        }
        if (clip != 0) {
            uriResolver.setAttributeValue("o:clip", OnOffConverter2.format(clip));
        }
        if (arcSize != null) {
            uriResolver.setAttributeValue("arcsize", arcSize);
        }
        // List order is kept on output: document order for read children, creation order for
        // factory-built ones.
        Iterator<EffectEntry> it = children.iterator();
        try {
            while (it.hasNext()) {
                EffectEntry child = it.next();
                // The index picks the prefix: 0 to 8 use v, 9 to 14 use o, 15 to 20 use wvml, 21
                // uses x, and 22 and 23 use ppt. An entry whose name is not a child name matches
                // no case and is left out.
                switch (attributeIndex.indexOf(child.getName())) {
                    case 0:
                        ((VmlShape3) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 1:
                        ((VmlFormulas) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 2:
                        ((VmlHandles) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 3:
                        ((FillElement) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 4:
                        ((StrokeElement) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 5:
                        ((VmlFill) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 6:
                        ((VmlTextBox) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 7:
                        ((TextPathElement) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 8:
                        ((VmlImageData) child.getElement()).writeXml("v", uriResolver, child.getName());
                        break;
                    case 9:
                        ((VmlSkew) child.getElement()).writeXml("o", uriResolver, child.getName());
                        break;
                    case 10:
                        ((Shape3DProperties) child.getElement()).writeXml("o", uriResolver, child.getName());
                        break;
                    case 11:
                        ((VmlShapeProperties) child.getElement()).writeXml("o", uriResolver, child.getName());
                        break;
                    case 12:
                        ((VmlLock) child.getElement()).writeXml("o", uriResolver, child.getName());
                        break;
                    case 13:
                        ((VmlVersion) child.getElement()).writeXml("o", uriResolver, child.getName());
                        break;
                    case 14:
                        ((VmlSignatureLine) child.getElement()).writeXml("o", uriResolver, child.getName());
                        break;
                    case 15:
                        ((VmlWrap) child.getElement()).writeXml("wvml", uriResolver, child.getName());
                        break;
                    case 16:
                        ((VmlAnchorLock) child.getElement()).writeXml("wvml", uriResolver, child.getName());
                        break;
                    // The four border sides share VmlBorder; child.getName() carries the side, so
                    // borderleft is written as borderleft.
                    case 17:
                        ((VmlBorder) child.getElement()).writeXml("wvml", uriResolver, child.getName());
                        break;
                    case 18:
                        ((VmlBorder) child.getElement()).writeXml("wvml", uriResolver, child.getName());
                        break;
                    case 19:
                        ((VmlBorder) child.getElement()).writeXml("wvml", uriResolver, child.getName());
                        break;
                    case 20:
                        ((VmlBorder) child.getElement()).writeXml("wvml", uriResolver, child.getName());
                        break;
                    case 21:
                        ((VmlClientData) child.getElement()).writeXml("x", uriResolver, child.getName());
                        break;
                    case 22:
                        ((IdElement3) child.getElement()).writeXml("ppt", uriResolver, child.getName());
                        break;
                    case 23:
                        ((RecolorInfoElement) child.getElement()).writeXml("ppt", uriResolver, child.getName());
                        break;
                }
            }
        } finally {
            // Runs even if a child's writeXml throws. Only iterators that implement IDisposable
            // are disposed.
            if (TypeChecks.isInstance(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        // Called only after every attribute and child has been passed to the resolver.
        uriResolver.closeStartTag();
    }

    /**
     * Exposes the factory from initDelegates so outside code can add named children to this
     * element.
     */
    @Override
    public EffectEntry.EffectFactory getChildAccessor() {
        return childFactory;
    }

    /**
     * Creates an empty child of the class mapped to name, appends it to children and returns it,
     * so the caller fills an entry that already belongs to this element. Calling it twice with
     * fill yields two fill entries. Any name outside indices 0 to 23 throws, including attribute
     * names such as style (index 25).
     */
    private EffectEntry createChild(String name) {
        EffectEntry childEntry;
        switch (attributeIndex.indexOf(name)) {
            case 0:
                childEntry = new EffectEntry("path", new VmlShape3());
                break;
            case 1:
                childEntry = new EffectEntry("formulas", new VmlFormulas());
                break;
            case 2:
                childEntry = new EffectEntry("handles", new VmlHandles());
                break;
            case 3:
                childEntry = new EffectEntry("fill", new FillElement());
                break;
            case 4:
                childEntry = new EffectEntry("stroke", new StrokeElement());
                break;
            case 5:
                childEntry = new EffectEntry("shadow", new VmlFill());
                break;
            case 6:
                childEntry = new EffectEntry("textbox", new VmlTextBox());
                break;
            case 7:
                childEntry = new EffectEntry("textpath", new TextPathElement());
                break;
            case 8:
                childEntry = new EffectEntry("imagedata", new VmlImageData());
                break;
            case 9:
                childEntry = new EffectEntry("skew", new VmlSkew());
                break;
            case 10:
                childEntry = new EffectEntry("extrusion", new Shape3DProperties());
                break;
            case 11:
                childEntry = new EffectEntry("callout", new VmlShapeProperties());
                break;
            case 12:
                childEntry = new EffectEntry("lock", new VmlLock());
                break;
            case 13:
                childEntry = new EffectEntry("clippath", new VmlVersion());
                break;
            case 14:
                childEntry = new EffectEntry("signatureline", new VmlSignatureLine());
                break;
            case 15:
                childEntry = new EffectEntry("wrap", new VmlWrap());
                break;
            case 16:
                childEntry = new EffectEntry("anchorlock", new VmlAnchorLock());
                break;
            case 17:
                childEntry = new EffectEntry("bordertop", new VmlBorder());
                break;
            case 18:
                childEntry = new EffectEntry("borderbottom", new VmlBorder());
                break;
            case 19:
                childEntry = new EffectEntry("borderleft", new VmlBorder());
                break;
            case 20:
                childEntry = new EffectEntry("borderright", new VmlBorder());
                break;
            case 21:
                childEntry = new EffectEntry("ClientData", new VmlClientData());
                break;
            case 22:
                childEntry = new EffectEntry("textdata", new IdElement3());
                break;
            case 23:
                childEntry = new EffectEntry("recolorinfo", new RecolorInfoElement());
                break;
            default:
                // For example, createChild("group") throws with the message Wrong element: group,
                // because group is not in the table.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        // Appended only after a class was chosen, so a name that throws leaves the list unchanged.
        children.addItem(childEntry);
        return childEntry;
    }

    /**
     * The name is the id attribute, and changing it changes the id that writeXml emits.
     */
    @Override
    public String getName() {
        return id;
    }

    @Override
    public void setName(String value) {
        id = value;
    }

    /**
     * The title is the raw style text, and setTitle replaces the style that writeXml emits.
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
     * Returns the coordsize text, or null when the attribute was absent.
     */
    @Override
    public String getDescription() {
        return coordSize;
    }

    /**
     * Returns the coordorigin text, or null when the attribute was absent.
     */
    @Override
    public String getPath() {
        return coordOrigin;
    }

    @Override
    public void setPath(String value) {
        spid = value;
    }

    /**
     * The level is the o:dgmlayout number. Setting it to 0 removes the attribute from the output.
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
     * The order is the o:dgmnodekind number. Setting it to 0 removes the attribute from the
     * output.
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
     * The count is the filled code from OnOffConverter; 0 means absent.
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
     * The label is the fillcolor text, emitted whenever non-null.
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
     * The mode is the stroked code from OnOffConverter; 0 suppresses the stroked attribute.
     */
    @Override
    public int getMode() {
        return stroked;
    }

    @Override
    public void setMode(int mode) {
        stroked = mode;
    }

    /**
     * The caption is the strokecolor text, emitted whenever non-null.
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
     * The alias is the strokeweight text, kept unparsed.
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
     * The ratio is the o:spt value; it is NaN when the attribute was absent.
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
     * Stores a ConnectorTypeConverter code as connectorType; 0 keeps o:connectortype out of the
     * output.
     */
    @Override
    public void setStart(int value) {
        connectorType = value;
    }

    /**
     * Stores an OnOffConverter2 code as preferRelative; 0 keeps o:preferrelative out of the
     * output.
     */
    @Override
    public void setEnd(int value) {
        preferRelative = value;
    }

    /**
     * Returns the entries in list order, with the same order writeXml uses, and returns an empty
     * array when no child was read or created.
     */
    @Override
    public EffectEntry[] getChildren() {
        return children.toArray(new EffectEntry[0]);
    }
}
