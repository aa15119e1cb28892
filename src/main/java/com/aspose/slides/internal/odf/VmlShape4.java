/*
 * Parses one shape element from an XmlReader into fields and a list of typed child objects, and
 * writes the same data back out through a RelationshipUriResolver. readContent first hands the
 * start tag to readAttributes, which routes each attribute by its position in the static
 * attributeNames table to a String, int or float field, converting values with the various
 * converter classes. Then it walks the child nodes, building a typed object for each child name
 * found in that table, wrapping it in a NamedElement2 and appending it to children. writeXml walks
 * the same fields and list in a fixed order, leaving out any field still at its empty value.
 * setDefaults must run before children is touched, and initDelegates must run before
 * getChildAccessor returns anything but null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Keeps every parsed attribute in its own field and every recognized child element in one ordered
 * list. It plugs into ElementDataBase2 by overriding readContent, setDefaults, initDelegates,
 * createChildren and writeXml, plus a set of named accessors that map onto particular fields.
 */
public class VmlShape4 extends ElementDataBase2 {
    /**
     * String attributes keep the raw attribute text unchanged; null means the attribute was
     * absent, and writeXml leaves out any of them that is still null.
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
     * Int attributes hold whatever the matching converter returned; setDefaults sets each to 0,
     * and writeXml treats 0 as absent, so a parsed value that converts to 0 is not written back.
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
     * Float attribute whose absence is marked by NaN rather than 0, so an explicit 0 still
     * survives a read and write round trip; setDefaults sets it to NaN.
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
     * Marked absent by NaN like hrPct; also exposed through getRatio and setRatio.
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
    private String points;

    /**
     * Child elements in the order they were read or created; each entry pairs the element name
     * with its typed object. The list is created in setDefaults, so it is null until that method
     * has run.
     */
    private List<NamedElement2> children;
    /**
     * Factory handed out by getChildAccessor; it is built in initDelegates and stays null until
     * then.
     */
    private NamedElement2.ElementFactory childFactory;

    /**
     * Reads the element the reader is positioned on: first its attributes, then every child node
     * up to the matching end tag. Child elements whose local name has an index from 0 to 24 in
     * attributeNames become typed objects appended to children in document order; any other child
     * element is skipped whole. Text and other non-element nodes are passed over by the loop's
     * next read.
     */
    @Override
    protected void readContent(XmlReader xr) {
        String rootElement;
        // The root's local name is saved before the reader moves, because the loop needs it to
        // tell this element's own end tag from the end tag of a nested child.
        rootElement = xr.getLocalName();
        // Attributes have to be consumed while the reader still stands on the start tag;
        // readAttributes moves back to the element at the end so that isEmptyElement below refers
        // to the start tag again.
        readAttributes(xr);
        // A self-closing element has no children and no end tag, so reading on would consume nodes
        // that belong to the parent.
        if (xr.isEmptyElement()) {
            return;
        }

        // set when the reader already stands on the next node and must not read again
        boolean continuation = false;

        // If continuation is set and the stream is not at its end, the current node is handled
        // without advancing, because a child reader or skip already moved past its element. In
        // every other case xr.read() advances one node, and a false result ends the loop.
        while (continuation && !xr.isEof() || xr.read()) {
            // In the node-type numbering of the System.Xml reader this code follows, 15 is an end
            // element. Because the local name must also match, an end tag of a nested child with a
            // different name does not stop the loop.
            if (xr.getNodeType() == 15 && StringUtil.areEqual(xr.getLocalName(), rootElement)) {
                break;
            }
            // Cleared on every pass so that only the branches that leave the reader on the next
            // node set it again; otherwise the loop would process the same node forever.
            continuation = false;
            // Type 1 is an element start in the same numbering; comments, whitespace and text are
            // ignored here.
            if (xr.getNodeType() == 1) {
                // Looks up the child's local name, without prefix, in the shared table. Only
                // indexes 0 to 24 are child names; a name that matches an attribute entry, such as
                // "style", falls into default and is skipped like any unknown element.
                switch (attributeNames.indexOf(xr.getLocalName())) {
                    case 0:
                        {
                            VmlShape3 item = new VmlShape3(xr);
                            children.addItem(new NamedElement2("path", item));
                            break;
                        }

                    case 1:
                        {
                            VmlFormulas item = new VmlFormulas(xr);
                            children.addItem(new NamedElement2("formulas", item));
                            break;
                        }

                    case 2:
                        {
                            VmlHandles item = new VmlHandles(xr);
                            children.addItem(new NamedElement2("handles", item));
                            break;
                        }

                    case 3:
                        {
                            FillElement item = new FillElement(xr);
                            children.addItem(new NamedElement2("fill", item));
                            break;
                        }

                    case 4:
                        {
                            StrokeElement item = new StrokeElement(xr);
                            children.addItem(new NamedElement2("stroke", item));
                            break;
                        }

                    case 5:
                        {
                            VmlFill item = new VmlFill(xr);
                            children.addItem(new NamedElement2("shadow", item));
                            break;
                        }

                    case 6:
                        {
                            VmlTextBox item = new VmlTextBox(xr);
                            children.addItem(new NamedElement2("textbox", item));
                            // The VmlTextBox constructor leaves the reader on the node after the
                            // textbox, so the flag stops the loop from reading past that node.
                            continuation = true;
                            break;
                        }

                    case 7:
                        {
                            TextPathElement item = new TextPathElement(xr);
                            children.addItem(new NamedElement2("textpath", item));
                            break;
                        }

                    case 8:
                        {
                            VmlImageData item = new VmlImageData(xr);
                            children.addItem(new NamedElement2("imagedata", item));
                            break;
                        }

                    case 9:
                        {
                            VmlSkew item = new VmlSkew(xr);
                            children.addItem(new NamedElement2("skew", item));
                            break;
                        }

                    case 10:
                        {
                            Shape3DProperties item = new Shape3DProperties(xr);
                            children.addItem(new NamedElement2("extrusion", item));
                            break;
                        }

                    case 11:
                        {
                            VmlShapeProperties item = new VmlShapeProperties(xr);
                            children.addItem(new NamedElement2("callout", item));
                            break;
                        }

                    case 12:
                        {
                            VmlLock item = new VmlLock(xr);
                            children.addItem(new NamedElement2("lock", item));
                            break;
                        }

                    case 13:
                        {
                            VmlVersion item = new VmlVersion(xr);
                            children.addItem(new NamedElement2("clippath", item));
                            break;
                        }

                    case 14:
                        {
                            VmlSignatureLine item = new VmlSignatureLine(xr);
                            children.addItem(new NamedElement2("signatureline", item));
                            break;
                        }

                    case 15:
                        {
                            VmlWrap item = new VmlWrap(xr);
                            children.addItem(new NamedElement2("wrap", item));
                            break;
                        }

                    case 16:
                        {
                            VmlAnchorLock item = new VmlAnchorLock(xr);
                            children.addItem(new NamedElement2("anchorlock", item));
                            break;
                        }

                    case 17:
                        {
                            VmlBorder item = new VmlBorder(xr);
                            // All four border cases build the same VmlBorder type; the name stored
                            // in the NamedElement2 is the only thing that tells them apart, and
                            // writeXml uses that name as the element name.
                            children.addItem(new NamedElement2("bordertop", item));
                            break;
                        }

                    case 18:
                        {
                            VmlBorder item = new VmlBorder(xr);
                            children.addItem(new NamedElement2("borderbottom", item));
                            break;
                        }

                    case 19:
                        {
                            VmlBorder item = new VmlBorder(xr);
                            children.addItem(new NamedElement2("borderleft", item));
                            break;
                        }

                    case 20:
                        {
                            VmlBorder item = new VmlBorder(xr);
                            children.addItem(new NamedElement2("borderright", item));
                            break;
                        }

                    case 21:
                        {
                            VmlClientData item = new VmlClientData(xr);
                            children.addItem(new NamedElement2("ClientData", item));
                            // Like the textbox case, VmlClientData leaves the reader on the
                            // following node. The lookup is case-sensitive, so only "ClientData"
                            // with that exact casing reaches this case.
                            continuation = true;
                            break;
                        }

                    case 22:
                        {
                            IdElement3 item = new IdElement3(xr);
                            children.addItem(new NamedElement2("textdata", item));
                            break;
                        }

                    case 23:
                        {
                            RecolorInfoElement item = new RecolorInfoElement(xr);
                            children.addItem(new NamedElement2("recolorinfo", item));
                            break;
                        }

                    case 24:
                        {
                            AnnotationElement2 item = new AnnotationElement2(xr);
                            children.addItem(new NamedElement2("ink", item));
                            break;
                        }

                    // skip() moves past the whole unknown element, including its children, and
                    // lands on the next node, so the loop must not read again.
                    default:
                        {
                            xr.skip();
                            continuation = true;
                            break;
                        }
                }

            }
        }
    }

    /**
     * Iterates over every attribute of the current element and stores the value in the field its
     * name selects. A name is tried first as written, for example "o:spid", and if that misses,
     * again through resolveAttributeName; names that miss both times are dropped. If an attribute
     * is matched more than once, the last value wins.
     */
    private void readAttributes(XmlReader xr) {
        for (; (xr.moveToNextAttribute());) {
            // Namespace declarations carry no shape data and are never stored.
            if ("xmlns".equals(xr.getPrefix())) {
                continue;
            }

            // Records whether the qualified-name lookup matched, so that the fallback lookup runs
            // only for names the table did not know.
            boolean found = true;

            // Uses getName, the name with its prefix, because the table lists attributes such as
            // "o:spid" with the prefix included; "id" with no prefix maps to index 25.
            switch (attributeNames.indexOf(xr.getName())) {
                case 25:
                    {
                        this.id = xr.getValue();
                        break;
                    }

                case 26:
                    {
                        this.style = xr.getValue();
                        break;
                    }

                case 27:
                    {
                        this.href = xr.getValue();
                        break;
                    }

                case 28:
                    {
                        this.target = xr.getValue();
                        break;
                    }

                case 29:
                    {
                        this.className = xr.getValue();
                        break;
                    }

                case 30:
                    {
                        this.title = xr.getValue();
                        break;
                    }

                case 31:
                    {
                        this.alt = xr.getValue();
                        break;
                    }

                case 32:
                    {
                        this.coordSize = xr.getValue();
                        break;
                    }

                case 33:
                    {
                        this.coordOrigin = xr.getValue();
                        break;
                    }

                case 34:
                    {
                        this.wrapCoords = xr.getValue();
                        break;
                    }

                case 35:
                    {
                        // print, filled, stroked and insetPen go through OnOffConverter, while the
                        // "o:" on/off attributes go through OnOffConverter2; writeXml formats each
                        // field with the same converter, so the pairs must stay matched.
                        this.print = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 36:
                    {
                        this.spid = xr.getValue();
                        break;
                    }

                case 37:
                    {
                        this.oned = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 38:
                    {
                        // Parsed as an integer; writeXml sends it back through
                        // XmlNumberConverter.formatInt only when it is not 0.
                        this.regroupId = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 39:
                    {
                        this.doubleClickNotify = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 40:
                    {
                        this.button = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 41:
                    {
                        this.userHidden = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 42:
                    {
                        this.bullet = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 43:
                    {
                        this.hr = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 44:
                    {
                        this.hrStd = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 45:
                    {
                        this.hrNoShade = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 46:
                    {
                        // The parsed double is narrowed to float, so a value such as "0.1" is kept
                        // as 0.1f and written back from that float value.
                        this.hrPct = (float) parseDoubleValue(xr.getValue());
                        break;
                    }

                case 47:
                    {
                        this.hrAlign = HAlignConverter.parse(xr.getValue());
                        break;
                    }

                case 48:
                    {
                        this.allowInCell = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 49:
                    {
                        this.allowOverlap = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 50:
                    {
                        this.userDrawn = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 51:
                    {
                        this.borderTopColor = xr.getValue();
                        break;
                    }

                case 52:
                    {
                        this.borderLeftColor = xr.getValue();
                        break;
                    }

                case 53:
                    {
                        this.borderBottomColor = xr.getValue();
                        break;
                    }

                case 54:
                    {
                        this.borderRightColor = xr.getValue();
                        break;
                    }

                case 55:
                    {
                        this.dgmLayout = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 56:
                    {
                        this.dgmNodeKind = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 57:
                    {
                        this.dgmLayoutMru = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 58:
                    {
                        this.insetMode = InsetModeConverter.parse(xr.getValue());
                        break;
                    }

                case 59:
                    {
                        this.chromaKey = xr.getValue();
                        break;
                    }

                case 60:
                    {
                        this.filled = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 61:
                    {
                        this.fillColor = xr.getValue();
                        break;
                    }

                case 62:
                    {
                        this.opacity = xr.getValue();
                        break;
                    }

                case 63:
                    {
                        this.stroked = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 64:
                    {
                        this.strokeColor = xr.getValue();
                        break;
                    }

                case 65:
                    {
                        this.strokeWeight = xr.getValue();
                        break;
                    }

                case 66:
                    {
                        this.insetPen = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 67:
                    {
                        this.spt = (float) parseDoubleValue(xr.getValue());
                        break;
                    }

                case 68:
                    {
                        this.connectorType = ConnectorTypeConverter.parse(xr.getValue());
                        break;
                    }

                case 69:
                    {
                        this.bwMode = PictureColorTable.parse(xr.getValue());
                        break;
                    }

                case 70:
                    {
                        this.bwPure = PictureColorTable.parse(xr.getValue());
                        break;
                    }

                case 71:
                    {
                        this.bwNormal = PictureColorTable.parse(xr.getValue());
                        break;
                    }

                case 72:
                    {
                        this.forceDash = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 73:
                    {
                        this.oleIcon = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 74:
                    {
                        this.ole = IntConverter3.parse(xr.getValue());
                        break;
                    }

                case 75:
                    {
                        this.preferRelative = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 76:
                    {
                        this.clipToWrap = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 77:
                    {
                        this.clip = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 78:
                    {
                        this.points = xr.getValue();
                        break;
                    }

                // Nothing in the table matched the qualified name, so the fallback lookup below
                // gets a chance.
                default:
                    {
                        found = false;
                        break;
                    }
            }

            // A match was stored; the fallback lookup is skipped for this attribute.
            if (found) {
                continue;
            }

            // not matched by its qualified name: retry with the resolved attribute name
            switch (attributeNames.indexOf(resolveAttributeName(xr))) {
                // This second switch repeats the first one case for case, including the converter
                // used for each field, so any change to an attribute's index or parsing must be
                // made in both switches.
                case 25:
                    {
                        this.id = xr.getValue();
                        break;
                    }

                case 26:
                    {
                        this.style = xr.getValue();
                        break;
                    }

                case 27:
                    {
                        this.href = xr.getValue();
                        break;
                    }

                case 28:
                    {
                        this.target = xr.getValue();
                        break;
                    }

                case 29:
                    {
                        this.className = xr.getValue();
                        break;
                    }

                case 30:
                    {
                        this.title = xr.getValue();
                        break;
                    }

                case 31:
                    {
                        this.alt = xr.getValue();
                        break;
                    }

                case 32:
                    {
                        this.coordSize = xr.getValue();
                        break;
                    }

                case 33:
                    {
                        this.coordOrigin = xr.getValue();
                        break;
                    }

                case 34:
                    {
                        this.wrapCoords = xr.getValue();
                        break;
                    }

                case 35:
                    {
                        this.print = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 36:
                    {
                        this.spid = xr.getValue();
                        break;
                    }

                case 37:
                    {
                        this.oned = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 38:
                    {
                        this.regroupId = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 39:
                    {
                        this.doubleClickNotify = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 40:
                    {
                        this.button = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 41:
                    {
                        this.userHidden = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 42:
                    {
                        this.bullet = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 43:
                    {
                        this.hr = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 44:
                    {
                        this.hrStd = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 45:
                    {
                        this.hrNoShade = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 46:
                    {
                        this.hrPct = (float) parseDoubleValue(xr.getValue());
                        break;
                    }

                case 47:
                    {
                        this.hrAlign = HAlignConverter.parse(xr.getValue());
                        break;
                    }

                case 48:
                    {
                        this.allowInCell = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 49:
                    {
                        this.allowOverlap = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 50:
                    {
                        this.userDrawn = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 51:
                    {
                        this.borderTopColor = xr.getValue();
                        break;
                    }

                case 52:
                    {
                        this.borderLeftColor = xr.getValue();
                        break;
                    }

                case 53:
                    {
                        this.borderBottomColor = xr.getValue();
                        break;
                    }

                case 54:
                    {
                        this.borderRightColor = xr.getValue();
                        break;
                    }

                case 55:
                    {
                        this.dgmLayout = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 56:
                    {
                        this.dgmNodeKind = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 57:
                    {
                        this.dgmLayoutMru = XmlNumberConverter.parseInt(xr.getValue());
                        break;
                    }

                case 58:
                    {
                        this.insetMode = InsetModeConverter.parse(xr.getValue());
                        break;
                    }

                case 59:
                    {
                        this.chromaKey = xr.getValue();
                        break;
                    }

                case 60:
                    {
                        this.filled = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 61:
                    {
                        this.fillColor = xr.getValue();
                        break;
                    }

                case 62:
                    {
                        this.opacity = xr.getValue();
                        break;
                    }

                case 63:
                    {
                        this.stroked = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 64:
                    {
                        this.strokeColor = xr.getValue();
                        break;
                    }

                case 65:
                    {
                        this.strokeWeight = xr.getValue();
                        break;
                    }

                case 66:
                    {
                        this.insetPen = OnOffConverter.parse(xr.getValue());
                        break;
                    }

                case 67:
                    {
                        this.spt = (float) parseDoubleValue(xr.getValue());
                        break;
                    }

                case 68:
                    {
                        this.connectorType = ConnectorTypeConverter.parse(xr.getValue());
                        break;
                    }

                case 69:
                    {
                        this.bwMode = PictureColorTable.parse(xr.getValue());
                        break;
                    }

                case 70:
                    {
                        this.bwPure = PictureColorTable.parse(xr.getValue());
                        break;
                    }

                case 71:
                    {
                        this.bwNormal = PictureColorTable.parse(xr.getValue());
                        break;
                    }

                case 72:
                    {
                        this.forceDash = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 73:
                    {
                        this.oleIcon = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 74:
                    {
                        this.ole = IntConverter3.parse(xr.getValue());
                        break;
                    }

                case 75:
                    {
                        this.preferRelative = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 76:
                    {
                        this.clipToWrap = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 77:
                    {
                        this.clip = OnOffConverter2.parse(xr.getValue());
                        break;
                    }

                case 78:
                    {
                        this.points = xr.getValue();
                        break;
                    }

                // An attribute unknown under both lookups is ignored without error, and the field
                // keeps its earlier or default value.
                default:
                    {
                        break;
                    }
            }
        }

        // Returns the reader from the last attribute to the element node, which readContent needs
        // before it calls isEmptyElement and starts reading children.
        xr.moveToElement();
    }

    /**
     * Builds the object from the element the reader is on; readFrom is inherited and drives the
     * parse.
     */
    public VmlShape4(XmlReader xr) {
        readFrom(xr);
    }

    /**
     * Builds an empty object for later filling through setters or createChild; initialize is
     * inherited.
     */
    public VmlShape4() {
        initialize();
    }

    /**
     * Puts every numeric field back to its absent value and gives children a fresh empty list.
     * String fields are not touched here, so they keep the Java default of null on a new object.
     */
    @Override
    protected void setDefaults() {
        this.print = 0;
        this.oned = 0;
        this.regroupId = 0;
        this.doubleClickNotify = 0;
        this.button = 0;
        this.userHidden = 0;
        this.bullet = 0;
        this.hr = 0;
        this.hrStd = 0;
        this.hrNoShade = 0;
        // NaN rather than 0 marks an absent float, because writeXml checks with isNaN.
        this.hrPct = Float.NaN;
        this.hrAlign = 0;
        this.allowInCell = 0;
        this.allowOverlap = 0;
        this.userDrawn = 0;
        this.dgmLayout = 0;
        this.dgmNodeKind = 0;
        this.dgmLayoutMru = 0;
        this.insetMode = 0;
        this.filled = 0;
        this.stroked = 0;
        this.insetPen = 0;
        this.spt = Float.NaN;
        this.connectorType = 0;
        this.bwMode = 0;
        this.bwPure = 0;
        this.bwNormal = 0;
        this.forceDash = 0;
        this.oleIcon = 0;
        this.ole = 0;
        this.preferRelative = 0;
        this.clipToWrap = 0;
        this.clip = 0;
        // Every method that reads or adds children depends on this list, so this method must have
        // run before readContent, createChild, writeXml or getChildren.
        this.children = new List<NamedElement2>();
    }

    /**
     * Builds the factory that lets outside code create children by name; it forwards each call to
     * createChild, which both builds and appends the child.
     */
    @Override
    protected void initDelegates() {
        this.childFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // Returns a fixed identifier string for this factory; this class does not read the
                // string anywhere else.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_PolyLineElementData.AddShapeElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                // Forwards to createChild, so a name outside indexes 0 to 24 makes the factory
                // throw.
                return createChild(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Writes the element: first the start with the given prefix and name, then every attribute
     * whose field is not at its empty value, then each child in list order, and last closeElement.
     * All attributes are set before the first child is written, since XML keeps attributes in the
     * start tag.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver xw, String elemName) {
        // Opens the element that closeElement finishes at the end of this method; the null third
        // argument is passed as given.
        xw.addRelationship(prefix, elemName, null);

        // Each String field is written only when it is not null. An empty string still counts as
        // present and is written.
        if (this.id != null) {
            xw.setAttributeValue("id", this.id);
        }

        if (this.style != null) {
            xw.setAttributeValue("style", this.style);
        }

        if (this.href != null) {
            xw.setAttributeValue("href", this.href);
        }

        if (this.target != null) {
            xw.setAttributeValue("target", this.target);
        }

        if (this.className != null) {
            xw.setAttributeValue("class", this.className);
        }

        if (this.title != null) {
            xw.setAttributeValue("title", this.title);
        }

        if (this.alt != null) {
            xw.setAttributeValue("alt", this.alt);
        }

        if (this.coordSize != null) {
            xw.setAttributeValue("coordsize", this.coordSize);
        }

        if (this.coordOrigin != null) {
            xw.setAttributeValue("coordorigin", this.coordOrigin);
        }

        if (this.wrapCoords != null) {
            xw.setAttributeValue("wrapcoords", this.wrapCoords);
        }

        // Int fields are written only when not 0. For example, a print field set to a value other
        // than 0 by OnOffConverter.parse is written back through OnOffConverter.format.
        if (this.print != 0) {
            xw.setAttributeValue("print", OnOffConverter.format(this.print));
        }

        if (this.spid != null) {
            // Attribute names are written literally with their "o:" prefix, the same text the
            // table uses when reading, so a round trip keeps the same qualified name.
            xw.setAttributeValue("o:spid", this.spid);
        }

        if (this.oned != 0) {
            xw.setAttributeValue("o:oned", OnOffConverter2.format(this.oned));
        }

        if (this.regroupId != 0) {
            xw.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(this.regroupId));
        }

        if (this.doubleClickNotify != 0) {
            xw.setAttributeValue("o:doubleclicknotify", OnOffConverter2.format(this.doubleClickNotify));
        }

        if (this.button != 0) {
            xw.setAttributeValue("o:button", OnOffConverter2.format(this.button));
        }

        if (this.userHidden != 0) {
            xw.setAttributeValue("o:userhidden", OnOffConverter2.format(this.userHidden));
        }

        if (this.bullet != 0) {
            xw.setAttributeValue("o:bullet", OnOffConverter2.format(this.bullet));
        }

        if (this.hr != 0) {
            xw.setAttributeValue("o:hr", OnOffConverter2.format(this.hr));
        }

        if (this.hrStd != 0) {
            xw.setAttributeValue("o:hrstd", OnOffConverter2.format(this.hrStd));
        }

        if (this.hrNoShade != 0) {
            xw.setAttributeValue("o:hrnoshade", OnOffConverter2.format(this.hrNoShade));
        }

        // Example: after reading o:hrpct="50", hrPct holds 50.0f, which is not NaN, so it is
        // written back through formatFloat; an object that never read the attribute keeps NaN and
        // writes nothing.
        if (!SingleHelper.isNaN(this.hrPct)) {
            xw.setAttributeValue("o:hrpct", XmlNumberConverter.formatFloat(this.hrPct));
        }

        if (this.hrAlign != 0) {
            xw.setAttributeValue("o:hralign", HAlignConverter.format(this.hrAlign));
        }

        if (this.allowInCell != 0) {
            xw.setAttributeValue("o:allowincell", OnOffConverter2.format(this.allowInCell));
        }

        if (this.allowOverlap != 0) {
            xw.setAttributeValue("o:allowoverlap", OnOffConverter2.format(this.allowOverlap));
        }

        if (this.userDrawn != 0) {
            xw.setAttributeValue("o:userdrawn", OnOffConverter2.format(this.userDrawn));
        }

        if (this.borderTopColor != null) {
            xw.setAttributeValue("o:bordertopcolor", this.borderTopColor);
        }

        if (this.borderLeftColor != null) {
            xw.setAttributeValue("o:borderleftcolor", this.borderLeftColor);
        }

        if (this.borderBottomColor != null) {
            xw.setAttributeValue("o:borderbottomcolor", this.borderBottomColor);
        }

        if (this.borderRightColor != null) {
            xw.setAttributeValue("o:borderrightcolor", this.borderRightColor);
        }

        if (this.dgmLayout != 0) {
            xw.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(this.dgmLayout));
        }

        if (this.dgmNodeKind != 0) {
            xw.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(this.dgmNodeKind));
        }

        if (this.dgmLayoutMru != 0) {
            xw.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(this.dgmLayoutMru));
        }

        if (this.insetMode != 0) {
            xw.setAttributeValue("o:insetmode", InsetModeConverter.format(this.insetMode));
        }

        if (this.chromaKey != null) {
            xw.setAttributeValue("chromakey", this.chromaKey);
        }

        if (this.filled != 0) {
            xw.setAttributeValue("filled", OnOffConverter.format(this.filled));
        }

        if (this.fillColor != null) {
            xw.setAttributeValue("fillcolor", this.fillColor);
        }

        if (this.opacity != null) {
            xw.setAttributeValue("opacity", this.opacity);
        }

        if (this.stroked != 0) {
            xw.setAttributeValue("stroked", OnOffConverter.format(this.stroked));
        }

        if (this.strokeColor != null) {
            xw.setAttributeValue("strokecolor", this.strokeColor);
        }

        if (this.strokeWeight != null) {
            xw.setAttributeValue("strokeweight", this.strokeWeight);
        }

        if (this.insetPen != 0) {
            xw.setAttributeValue("insetpen", OnOffConverter.format(this.insetPen));
        }

        if (!SingleHelper.isNaN(this.spt)) {
            xw.setAttributeValue("o:spt", XmlNumberConverter.formatFloat(this.spt));
        }

        if (this.connectorType != 0) {
            xw.setAttributeValue("o:connectortype", ConnectorTypeConverter.format(this.connectorType));
        }

        if (this.bwMode != 0) {
            xw.setAttributeValue("o:bwmode", PictureColorTable.format(this.bwMode));
        }

        if (this.bwPure != 0) {
            xw.setAttributeValue("o:bwpure", PictureColorTable.format(this.bwPure));
        }

        if (this.bwNormal != 0) {
            xw.setAttributeValue("o:bwnormal", PictureColorTable.format(this.bwNormal));
        }

        if (this.forceDash != 0) {
            xw.setAttributeValue("o:forcedash", OnOffConverter2.format(this.forceDash));
        }

        if (this.oleIcon != 0) {
            xw.setAttributeValue("o:oleicon", OnOffConverter2.format(this.oleIcon));
        }

        if (this.ole != 0) {
            xw.setAttributeValue("o:ole", IntConverter3.format(this.ole));
        }

        if (this.preferRelative != 0) {
            xw.setAttributeValue("o:preferrelative", OnOffConverter2.format(this.preferRelative));
        }

        if (this.clipToWrap != 0) {
            xw.setAttributeValue("o:cliptowrap", OnOffConverter2.format(this.clipToWrap));
        }

        if (this.clip != 0) {
            xw.setAttributeValue("o:clip", OnOffConverter2.format(this.clip));
        }

        if (this.points != null) {
            xw.setAttributeValue("points", this.points);
        }

        // Children are written in list order, which is document order for parsed children and call
        // order for ones made by createChild.
        Iterator iterator = this.children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 element = (NamedElement2) iterator.next();
                // Dispatch uses the stored element name, not the runtime type, so the four
                // VmlBorder entries reach their own cases and keep their own element names.
                switch (attributeNames.indexOf(element.getName())) {
                    // Indexes 0 to 8 are written with the "v" prefix.
                    case 0:
                        ((VmlShape3) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 1:
                        ((VmlFormulas) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 2:
                        ((VmlHandles) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 3:
                        ((FillElement) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 4:
                        ((StrokeElement) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 5:
                        ((VmlFill) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 6:
                        ((VmlTextBox) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 7:
                        ((TextPathElement) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    case 8:
                        ((VmlImageData) element.getValue()).writeXml("v", xw, element.getName());
                        continue;

                    // Indexes 9 to 14 and 24 are written with the "o" prefix.
                    case 9:
                        ((VmlSkew) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    case 10:
                        ((Shape3DProperties) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    case 11:
                        ((VmlShapeProperties) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    case 12:
                        ((VmlLock) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    case 13:
                        ((VmlVersion) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    case 14:
                        ((VmlSignatureLine) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    // Indexes 15 to 20 are written with the "wvml" prefix.
                    case 15:
                        ((VmlWrap) element.getValue()).writeXml("wvml", xw, element.getName());
                        continue;

                    case 16:
                        ((VmlAnchorLock) element.getValue()).writeXml("wvml", xw, element.getName());
                        continue;

                    case 17:
                        ((VmlBorder) element.getValue()).writeXml("wvml", xw, element.getName());
                        continue;

                    case 18:
                        ((VmlBorder) element.getValue()).writeXml("wvml", xw, element.getName());
                        continue;

                    case 19:
                        ((VmlBorder) element.getValue()).writeXml("wvml", xw, element.getName());
                        continue;

                    case 20:
                        ((VmlBorder) element.getValue()).writeXml("wvml", xw, element.getName());
                        continue;

                    // ClientData is written with the "x" prefix.
                    case 21:
                        ((VmlClientData) element.getValue()).writeXml("x", xw, element.getName());
                        continue;

                    // Indexes 22 and 23 are written with the "ppt" prefix.
                    case 22:
                        ((IdElement3) element.getValue()).writeXml("ppt", xw, element.getName());
                        continue;

                    case 23:
                        ((RecolorInfoElement) element.getValue()).writeXml("ppt", xw, element.getName());
                        continue;

                    case 24:
                        ((AnnotationElement2) element.getValue()).writeXml("o", xw, element.getName());
                        continue;

                    // Every name stored by readContent or createChild is one of indexes 0 to 24,
                    // so this branch only matters if the list is filled some other way; such
                    // entries are dropped from the output.
                    default:
                        continue;
                }
            }
        } finally {
            // Runs even if writing a child throws, so an iterator that needs disposal is released
            // on every path.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes the element after the last child; writeXml calls it exactly once per element it
        // opens.
        xw.closeElement();
    }

    /**
     * Returns the factory from initDelegates, or null if that method has not run.
     */
    @Override
    public NamedElement2.ElementFactory getChildAccessor() {
        return this.childFactory;
    }

    /**
     * Creates an empty child for a name from indexes 0 to 24 of the table, appends it to children
     * and returns it, so the caller can fill the object that writeXml will later write. For
     * example, "fill" gives index 3 and a new FillElement. Each call appends a new entry, even for
     * a name already present.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 ret;

        // Uses the same name-to-type pairs as readContent, so a child created here is written by
        // the same writeXml case as one that was parsed.
        switch (attributeNames.indexOf(name)) {
            case 0:
                ret = new NamedElement2("path", new VmlShape3());

                break;

            case 1:
                ret = new NamedElement2("formulas", new VmlFormulas());

                break;

            case 2:
                ret = new NamedElement2("handles", new VmlHandles());

                break;

            case 3:
                ret = new NamedElement2("fill", new FillElement());

                break;

            case 4:
                ret = new NamedElement2("stroke", new StrokeElement());

                break;

            case 5:
                ret = new NamedElement2("shadow", new VmlFill());

                break;

            case 6:
                ret = new NamedElement2("textbox", new VmlTextBox());

                break;

            case 7:
                ret = new NamedElement2("textpath", new TextPathElement());

                break;

            case 8:
                ret = new NamedElement2("imagedata", new VmlImageData());

                break;

            case 9:
                ret = new NamedElement2("skew", new VmlSkew());

                break;

            case 10:
                ret = new NamedElement2("extrusion", new Shape3DProperties());

                break;

            case 11:
                ret = new NamedElement2("callout", new VmlShapeProperties());

                break;

            case 12:
                ret = new NamedElement2("lock", new VmlLock());

                break;

            case 13:
                ret = new NamedElement2("clippath", new VmlVersion());

                break;

            case 14:
                ret = new NamedElement2("signatureline", new VmlSignatureLine());

                break;

            case 15:
                ret = new NamedElement2("wrap", new VmlWrap());

                break;

            case 16:
                ret = new NamedElement2("anchorlock", new VmlAnchorLock());

                break;

            case 17:
                ret = new NamedElement2("bordertop", new VmlBorder());

                break;

            case 18:
                ret = new NamedElement2("borderbottom", new VmlBorder());

                break;

            case 19:
                ret = new NamedElement2("borderleft", new VmlBorder());

                break;

            case 20:
                ret = new NamedElement2("borderright", new VmlBorder());

                break;

            case 21:
                ret = new NamedElement2("ClientData", new VmlClientData());

                break;

            case 22:
                ret = new NamedElement2("textdata", new IdElement3());

                break;

            case 23:
                ret = new NamedElement2("recolorinfo", new RecolorInfoElement());

                break;

            case 24:
                ret = new NamedElement2("ink", new AnnotationElement2());

                break;

            // Any other name, including attribute names such as "id" at index 25, throws, and
            // nothing is added to children.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        // Appended before returning, so the new child is already part of the output when the
        // caller gets it.
        children.addItem(ret);
        return ret;
    }

    /**
     * Reads and writes the id field, the one written as the "id" attribute.
     */
    @Override
    public String getName() {
        return this.id;
    }

    @Override
    public void setName(String value) {
        this.id = value;
    }

    /**
     * Reads and writes the style field, which is written as "style".
     */
    @Override
    public String getTitle() {
        return this.style;
    }

    @Override
    public void setTitle(String value) {
        this.style = value;
    }

    /**
     * Returns the coordsize attribute text, or null if it was absent.
     */
    @Override
    public String getDescription() {
        return this.coordSize;
    }

    /**
     * Returns the coordorigin attribute text, or null if it was absent.
     */
    @Override
    public String getPath() {
        return this.coordOrigin;
    }

    /**
     * Stores the value in spid, the field written as "o:spid".
     */
    @Override
    public void setPath(String value) {
        this.spid = value;
    }

    /**
     * Reads and writes dgmLayout, written as "o:dgmlayout" only when not 0.
     */
    @Override
    public int getLevel() {
        return this.dgmLayout;
    }

    @Override
    public void setLevel(int value) {
        this.dgmLayout = value;
    }

    /**
     * Reads and writes dgmNodeKind, written as "o:dgmnodekind" only when not 0.
     */
    @Override
    public int getOrder() {
        return this.dgmNodeKind;
    }

    @Override
    public void setOrder(int value) {
        this.dgmNodeKind = value;
    }

    /**
     * Reads and writes the filled flag in its OnOffConverter form; 0 means the attribute is left
     * out on write.
     */
    @Override
    public int getCount() {
        return this.filled;
    }

    @Override
    public void setCount(int value) {
        this.filled = value;
    }

    /**
     * Reads and writes the fillcolor text; null means it is left out on write.
     */
    @Override
    public String getLabel() {
        return this.fillColor;
    }

    @Override
    public void setLabel(String value) {
        this.fillColor = value;
    }

    /**
     * Reads and writes the stroked flag in its OnOffConverter form; 0 means it is left out on
     * write.
     */
    @Override
    public int getMode() {
        return this.stroked;
    }

    @Override
    public void setMode(int value) {
        this.stroked = value;
    }

    /**
     * Reads and writes the strokecolor text.
     */
    @Override
    public String getCaption() {
        return this.strokeColor;
    }

    @Override
    public void setCaption(String value) {
        this.strokeColor = value;
    }

    /**
     * Reads and writes the strokeweight text.
     */
    @Override
    public String getAlias() {
        return this.strokeWeight;
    }

    @Override
    public void setAlias(String value) {
        this.strokeWeight = value;
    }

    /**
     * Gives back spt as stored; NaN means the attribute is absent, and setting NaN removes it from
     * the output.
     */
    @Override
    public float getRatio() {
        return this.spt;
    }

    @Override
    public void setRatio(float value) {
        this.spt = value;
    }

    /**
     * Stores connectorType, written through ConnectorTypeConverter when not 0.
     */
    @Override
    public void setStart(int value) {
        this.connectorType = value;
    }

    /**
     * Stores preferRelative, written as "o:preferrelative" when not 0.
     */
    @Override
    public void setEnd(int value) {
        this.preferRelative = value;
    }

    /**
     * Returns the children as an array in the list's order.
     */
    @Override
    public NamedElement2[] getChildren() {
        return this.children.toArray(new NamedElement2[] { });
    }

    /**
     * Shared lookup table for both child elements and attributes. Indexes 0 to 24 are child local
     * names and 25 to 78 are attribute names; for example, "id" is 25 and "o:spid" is 36. Every
     * switch in this class hard-codes these positions, so inserting, removing or reordering an
     * entry shifts the meaning of every case after it.
     */
    private static final NameIndex attributeNames = new NameIndex(
        "path",
        "formulas",
        "handles",
        "fill",
        "stroke",
        "shadow",
        "textbox",
        "textpath",
        "imagedata",
        "skew",
        "extrusion",
        "callout",
        "lock",
        "clippath",
        "signatureline",
        "wrap",
        "anchorlock",
        "bordertop",
        "borderbottom",
        "borderleft",
        "borderright",
        "ClientData",
        "textdata",
        "recolorinfo",
        "ink",
        "id",
        "style",
        "href",
        "target",
        "class",
        "title",
        "alt",
        "coordsize",
        "coordorigin",
        "wrapcoords",
        "print",
        "o:spid",
        "o:oned",
        "o:regroupid",
        "o:doubleclicknotify",
        "o:button",
        "o:userhidden",
        "o:bullet",
        "o:hr",
        "o:hrstd",
        "o:hrnoshade",
        "o:hrpct",
        "o:hralign",
        "o:allowincell",
        "o:allowoverlap",
        "o:userdrawn",
        "o:bordertopcolor",
        "o:borderleftcolor",
        "o:borderbottomcolor",
        "o:borderrightcolor",
        "o:dgmlayout",
        "o:dgmnodekind",
        "o:dgmlayoutmru",
        "o:insetmode",
        "chromakey",
        "filled",
        "fillcolor",
        "opacity",
        "stroked",
        "strokecolor",
        "strokeweight",
        "insetpen",
        "o:spt",
        "o:connectortype",
        "o:bwmode",
        "o:bwpure",
        "o:bwnormal",
        "o:forcedash",
        "o:oleicon",
        "o:ole",
        "o:preferrelative",
        "o:cliptowrap",
        "o:clip",
        "points"
    );
}
