/*
 * Reads and writes a VML shape element. readContent pulls the element's attributes into typed
 * fields and its known child elements into an ordered list of name-tagged wrappers, and writeXml
 * emits them back in the same form. One shared name table drives every lookup: entries 0–23 name
 * child elements and entries 24–80 name attributes, so parsing, child creation and writing all
 * dispatch on the same indices. setDefaults must run before parsing or child creation, because it
 * creates the children list and sets the unset markers (0 for int codes, NaN for the two floats)
 * that writeXml uses to leave out absent attributes. The remaining overrides expose single fields
 * through the base class's generic accessor names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Mutable model of one shape element. An instance is either built by parsing through the XmlReader
 * constructor, or built empty through the no-argument constructor and then filled with setters and
 * createChild.
 */
public class VmlShape extends ElementDataBase2 {
	private String shapeId;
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
	 * Int fields converted from attribute text hold converter codes, and 0 is the unset value.
	 * setDefaults assigns 0 and writeXml skips 0, so a parsed value that converts to 0 is not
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
	 * hrPct and spt, declared below, use NaN rather than 0 as unset, so an explicit 0 still
	 * round-trips.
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
	private String control1;
	private String control2;
	private String to;
	/**
	 * Holds the child elements in document order, each tagged with its table name. Duplicates,
	 * such as two fill elements, stay as separate entries. The list is created only in
	 * setDefaults.
	 */
	private List<NamedElement2> children;
	/**
	 * Factory handed out by getChildAccessor. It is assigned in initDelegates and stays null until
	 * then.
	 */
	private NamedElement2.ElementFactory childResolver;
	/**
	 * Shared lookup for both element and attribute names. indexOf results 0–23 are the child
	 * elements handled in readContent, createChild and writeXml, and 24–80 are the attributes
	 * handled in readAttributes. Inserting or reordering an entry shifts every later index, and
	 * every switch keyed on this table must be changed to match.
	 */
	private static final NameIndex attributeTable = new NameIndex(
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
		"from",
		"control1",
		"control2",
		"to"
	);
	
	@Override
	protected void readContent(XmlReader xr) {
		// The root's local name is kept so the loop can recognise its own closing tag.
		String rootName = xr.getLocalName();
		// Attributes are read first, while the reader still stands on the start element;
		// readAttributes moves it back to the element node afterwards.
		readAttributes(xr);
		// An empty element has no end tag and no children, so reading further would consume nodes
		// that belong to the parent.
		if (xr.isEmptyElement())
		{
			return;
		}

		// readNext: the reader already stands on the next node, so no read is needed
		boolean readNext = false;

		// If readNext is set and the reader is not at end of file, the current node is processed
		// without reading. Otherwise xr.read() advances, and the loop ends when it returns false.
		// Example: when skip() lands on the root's end tag, readNext is true, so that end tag is
		// checked at once instead of being stepped over.
		while ((readNext && !xr.isEof() || xr.read()))
		{
			// Cleared on each pass, so only the branch that just positioned the reader can
			// suppress the next read.
			readNext = false;

			// In the XmlNodeType numbering this reader follows, 15 is an end element. Only an end
			// tag carrying the root's name stops the loop.
			if ((xr.getNodeType() == 15 && StringUtil.areEqual(xr.getLocalName(), rootName)))
			{
				break;
			}

			// Node type 1 is a start element. Text, whitespace and other node kinds fall through
			// here and are passed over by the next read.
			if ((xr.getNodeType() == 1))
			{
				VmlShape3 path;
				VmlFormulas formulas;
				VmlHandles handles;
				FillElement fill;
				StrokeElement stroke;
				VmlFill shadow;
				VmlTextBox textbox;
				TextPathElement textpath;
				VmlImageData imagedata;
				VmlSkew skew;
				Shape3DProperties extrusion;
				VmlShapeProperties callout;
				VmlLock lock;
				VmlVersion clippath;
				VmlSignatureLine signatureline;
				VmlWrap wrap;
				VmlAnchorLock anchorlock;
				VmlBorder bordertop;
				VmlBorder borderbottom;
				VmlBorder borderleft;
				VmlBorder borderright;
				VmlClientData clientData;
				IdElement3 textdata;
				RecolorInfoElement recolorinfo;

				// Child elements are matched by local name, so their prefix is not checked. A
				// local name that matches an attribute entry (24 and up) also lands in default and
				// is skipped.
				switch (attributeTable.indexOf(xr.getLocalName()))
				{
					// Each child type reads itself from the reader and is appended under its table
					// name. writeXml later uses that name to choose the cast and the prefix, so
					// the name and type paired here must stay in step with createChild and
					// writeXml.
					case 0:
						path = new VmlShape3(xr);
						this.children.addItem(new NamedElement2("path", path));
						// continue applies to the enclosing while loop, not to the switch.
						continue;
					case 1:
						formulas = new VmlFormulas(xr);
						this.children.addItem(new NamedElement2("formulas", formulas));
						continue;
					case 2:
						handles = new VmlHandles(xr);
						this.children.addItem(new NamedElement2("handles", handles));
						continue;
					case 3:
						fill = new FillElement(xr);
						this.children.addItem(new NamedElement2("fill", fill));
						continue;
					case 4:
						stroke = new StrokeElement(xr);
						this.children.addItem(new NamedElement2("stroke", stroke));
						continue;
					case 5:
						shadow = new VmlFill(xr);
						this.children.addItem(new NamedElement2("shadow", shadow));
						continue;
					case 6:
						textbox = new VmlTextBox(xr);
						this.children.addItem(new NamedElement2("textbox", textbox));
						// textbox here, and ClientData below, are treated as leaving the reader on
						// the node after their element. Reading again would step over that node.
						readNext = true;

						continue;
					case 7:
						textpath = new TextPathElement(xr);
						this.children.addItem(new NamedElement2("textpath", textpath));
						continue;
					case 8:
						imagedata = new VmlImageData(xr);
						this.children.addItem(new NamedElement2("imagedata", imagedata));
						continue;
					case 9:
						skew = new VmlSkew(xr);
						this.children.addItem(new NamedElement2("skew", skew));
						continue;
					case 10:
						extrusion = new Shape3DProperties(xr);
						this.children.addItem(new NamedElement2("extrusion", extrusion));
						continue;
					case 11:
						callout = new VmlShapeProperties(xr);
						this.children.addItem(new NamedElement2("callout", callout));
						continue;
					case 12:
						lock = new VmlLock(xr);
						this.children.addItem(new NamedElement2("lock", lock));
						continue;
					case 13:
						clippath = new VmlVersion(xr);
						this.children.addItem(new NamedElement2("clippath", clippath));
						continue;
					case 14:
						signatureline = new VmlSignatureLine(xr);
						this.children.addItem(new NamedElement2("signatureline", signatureline));
						continue;
					case 15:
						wrap = new VmlWrap(xr);
						this.children.addItem(new NamedElement2("wrap", wrap));
						continue;
					case 16:
						anchorlock = new VmlAnchorLock(xr);
						this.children.addItem(new NamedElement2("anchorlock", anchorlock));
						continue;
					case 17:
						bordertop = new VmlBorder(xr);
						this.children.addItem(new NamedElement2("bordertop", bordertop));
						continue;
					case 18:
						borderbottom = new VmlBorder(xr);
						this.children.addItem(new NamedElement2("borderbottom", borderbottom));
						continue;
					case 19:
						borderleft = new VmlBorder(xr);
						this.children.addItem(new NamedElement2("borderleft", borderleft));
						continue;
					case 20:
						borderright = new VmlBorder(xr);
						this.children.addItem(new NamedElement2("borderright", borderright));
						continue;
					case 21:
						clientData = new VmlClientData(xr);
						this.children.addItem(new NamedElement2("ClientData", clientData));
						readNext = true;

						continue;
					case 22:
						textdata = new IdElement3(xr);
						this.children.addItem(new NamedElement2("textdata", textdata));
						continue;
					case 23:
						recolorinfo = new RecolorInfoElement(xr);
						this.children.addItem(new NamedElement2("recolorinfo", recolorinfo));
						continue;
					default:
						// skip() moves past the unknown element and its whole subtree to the
						// following node, which is why readNext is set instead of reading again.
						xr.skip();
						readNext = true;
						continue;
				}
			}
		}
	}

	/**
	 * Copies each recognised attribute into its field, converting flags and numbers through the
	 * matching converter. Attributes that are not recognised are dropped, so writeXml never writes
	 * them back.
	 */
	private void readAttributes(XmlReader xr) {
		while (xr.moveToNextAttribute())
		{
			// Prefixed namespace declarations such as xmlns:o are passed over and are not stored.
			if ("xmlns".equals(xr.getPrefix()))
			{
				continue;
			}

			boolean isKnown = true;

			// The first lookup uses the qualified name exactly as written; for example, o:spid
			// matches entry 35 directly. Entries below 24 are element names and fall to default
			// here.
			switch (attributeTable.indexOf(xr.getName()))
			{
				case 24:
					this.shapeId = xr.getValue();
					break;
				case 25:
					this.style = xr.getValue();
					break;
				case 26:
					this.href = xr.getValue();
					break;
				case 27:
					this.target = xr.getValue();
					break;
				case 28:
					this.cssClass = xr.getValue();
					break;
				case 29:
					this.title = xr.getValue();
					break;
				case 30:
					this.alt = xr.getValue();
					break;
				case 31:
					this.coordSize = xr.getValue();
					break;
				case 32:
					this.coordOrigin = xr.getValue();
					break;
				case 33:
					this.wrapCoords = xr.getValue();
					break;
				case 34:
					// Unprefixed flags (print, filled, stroked, insetpen) use OnOffConverter,
					// while o:-prefixed flags use OnOffConverter2. writeXml uses the same pairing,
					// which keeps each value round-tripping through its own converter.
					this.print = OnOffConverter.parse(xr.getValue());
					break;
				case 35:
					this.spid = xr.getValue();
					break;
				case 36:
					this.oned = OnOffConverter2.parse(xr.getValue());
					break;
				case 37:
					// Numeric text is parsed with XmlNumberConverter.parseInt and written back
					// with formatInt. A parsed 0 is the same as the unset value.
					this.regroupId = XmlNumberConverter.parseInt(xr.getValue());
					break;
				case 38:
					this.doubleClickNotify = OnOffConverter2.parse(xr.getValue());
					break;
				case 39:
					this.button = OnOffConverter2.parse(xr.getValue());
					break;
				case 40:
					this.userHidden = OnOffConverter2.parse(xr.getValue());
					break;
				case 41:
					this.bullet = OnOffConverter2.parse(xr.getValue());
					break;
				case 42:
					this.hr = OnOffConverter2.parse(xr.getValue());
					break;
				case 43:
					this.hrStd = OnOffConverter2.parse(xr.getValue());
					break;
				case 44:
					this.hrNoShade = OnOffConverter2.parse(xr.getValue());
					break;
				case 45:
					// Parsed as a double and narrowed to float. writeXml formats the float, so any
					// precision beyond float is not kept.
					this.hrPct = (float) (parseDoubleValue(xr.getValue()));
					break;
				case 46:
					this.hrAlign = HAlignConverter.parse(xr.getValue());
					break;
				case 47:
					this.allowInCell = OnOffConverter2.parse(xr.getValue());
					break;
				case 48:
					this.allowOverlap = OnOffConverter2.parse(xr.getValue());
					break;
				case 49:
					this.userDrawn = OnOffConverter2.parse(xr.getValue());
					break;
				case 50:
					this.borderTopColor = xr.getValue();
					break;
				case 51:
					this.borderLeftColor = xr.getValue();
					break;
				case 52:
					this.borderBottomColor = xr.getValue();
					break;
				case 53:
					this.borderRightColor = xr.getValue();
					break;
				case 54:
					this.dgmLayout = XmlNumberConverter.parseInt(xr.getValue());
					break;
				case 55:
					this.dgmNodeKind = XmlNumberConverter.parseInt(xr.getValue());
					break;
				case 56:
					this.dgmLayoutMru = XmlNumberConverter.parseInt(xr.getValue());
					break;
				case 57:
					this.insetMode = InsetModeConverter.parse(xr.getValue());
					break;
				case 58:
					this.chromaKey = xr.getValue();
					break;
				case 59:
					this.filled = OnOffConverter.parse(xr.getValue());
					break;
				case 60:
					this.fillColor = xr.getValue();
					break;
				case 61:
					this.opacity = xr.getValue();
					break;
				case 62:
					this.stroked = OnOffConverter.parse(xr.getValue());
					break;
				case 63:
					this.strokeColor = xr.getValue();
					break;
				case 64:
					this.strokeWeight = xr.getValue();
					break;
				case 65:
					this.insetPen = OnOffConverter.parse(xr.getValue());
					break;
				case 66:
					this.spt = (float) (parseDoubleValue(xr.getValue()));
					break;
				case 67:
					this.connectorType = ConnectorTypeConverter.parse(xr.getValue());
					break;
				case 68:
					// bwmode, bwpure and bwnormal share one name-to-code table: values are read
					// with fromName and written with toName.
					this.bwMode = PictureColorTable.fromName(xr.getValue());
					break;
				case 69:
					this.bwPure = PictureColorTable.fromName(xr.getValue());
					break;
				case 70:
					this.bwNormal = PictureColorTable.fromName(xr.getValue());
					break;
				case 71:
					this.forceDash = OnOffConverter2.parse(xr.getValue());
					break;
				case 72:
					this.oleIcon = OnOffConverter2.parse(xr.getValue());
					break;
				case 73:
					this.ole = IntConverter3.parse(xr.getValue());
					break;
				case 74:
					this.preferRelative = OnOffConverter2.parse(xr.getValue());
					break;
				case 75:
					this.clipToWrap = OnOffConverter2.parse(xr.getValue());
					break;
				case 76:
					this.clip = OnOffConverter2.parse(xr.getValue());
					break;
				case 77:
					this.from = xr.getValue();
					break;
				case 78:
					this.control1 = xr.getValue();
					break;
				case 79:
					this.control2 = xr.getValue();
					break;
				case 80:
					this.to = xr.getValue();
					break;
				default:
					// Records that the raw name matched no attribute entry, which triggers the
					// second lookup below.
					isKnown = false;
					break;
			}
			// Not matched by its raw name: retry with the resolved name
			if (!isKnown)
			{
				// The second lookup uses the name returned by resolveName. Its cases mirror the
				// first switch exactly, so an attribute added to one switch must be added to the
				// other.
				switch (attributeTable.indexOf(resolveName(xr)))
				{
					case 24:
						this.shapeId = xr.getValue();
						break;
					case 25:
						this.style = xr.getValue();
						break;
					case 26:
						this.href = xr.getValue();
						break;
					case 27:
						this.target = xr.getValue();
						break;
					case 28:
						this.cssClass = xr.getValue();
						break;
					case 29:
						this.title = xr.getValue();
						break;
					case 30:
						this.alt = xr.getValue();
						break;
					case 31:
						this.coordSize = xr.getValue();
						break;
					case 32:
						this.coordOrigin = xr.getValue();
						break;
					case 33:
						this.wrapCoords = xr.getValue();
						break;
					case 34:
						this.print = OnOffConverter.parse(xr.getValue());
						break;
					case 35:
						this.spid = xr.getValue();
						break;
					case 36:
						this.oned = OnOffConverter2.parse(xr.getValue());
						break;
					case 37:
						this.regroupId = XmlNumberConverter.parseInt(xr.getValue());
						break;
					case 38:
						this.doubleClickNotify = OnOffConverter2.parse(xr.getValue());
						break;
					case 39:
						this.button = OnOffConverter2.parse(xr.getValue());
						break;
					case 40:
						this.userHidden = OnOffConverter2.parse(xr.getValue());
						break;
					case 41:
						this.bullet = OnOffConverter2.parse(xr.getValue());
						break;
					case 42:
						this.hr = OnOffConverter2.parse(xr.getValue());
						break;
					case 43:
						this.hrStd = OnOffConverter2.parse(xr.getValue());
						break;
					case 44:
						this.hrNoShade = OnOffConverter2.parse(xr.getValue());
						break;
					case 45:
						this.hrPct = (float) (parseDoubleValue(xr.getValue()));
						break;
					case 46:
						this.hrAlign = HAlignConverter.parse(xr.getValue());
						break;
					case 47:
						this.allowInCell = OnOffConverter2.parse(xr.getValue());
						break;
					case 48:
						this.allowOverlap = OnOffConverter2.parse(xr.getValue());
						break;
					case 49:
						this.userDrawn = OnOffConverter2.parse(xr.getValue());
						break;
					case 50:
						this.borderTopColor = xr.getValue();
						break;
					case 51:
						this.borderLeftColor = xr.getValue();
						break;
					case 52:
						this.borderBottomColor = xr.getValue();
						break;
					case 53:
						this.borderRightColor = xr.getValue();
						break;
					case 54:
						this.dgmLayout = XmlNumberConverter.parseInt(xr.getValue());
						break;
					case 55:
						this.dgmNodeKind = XmlNumberConverter.parseInt(xr.getValue());
						break;
					case 56:
						this.dgmLayoutMru = XmlNumberConverter.parseInt(xr.getValue());
						break;
					case 57:
						this.insetMode = InsetModeConverter.parse(xr.getValue());
						break;
					case 58:
						this.chromaKey = xr.getValue();
						break;
					case 59:
						this.filled = OnOffConverter.parse(xr.getValue());
						break;
					case 60:
						this.fillColor = xr.getValue();
						break;
					case 61:
						this.opacity = xr.getValue();
						break;
					case 62:
						this.stroked = OnOffConverter.parse(xr.getValue());
						break;
					case 63:
						this.strokeColor = xr.getValue();
						break;
					case 64:
						this.strokeWeight = xr.getValue();
						break;
					case 65:
						this.insetPen = OnOffConverter.parse(xr.getValue());
						break;
					case 66:
						this.spt = (float) (parseDoubleValue(xr.getValue()));
						break;
					case 67:
						this.connectorType = ConnectorTypeConverter.parse(xr.getValue());
						break;
					case 68:
						this.bwMode = PictureColorTable.fromName(xr.getValue());
						break;
					case 69:
						this.bwPure = PictureColorTable.fromName(xr.getValue());
						break;
					case 70:
						this.bwNormal = PictureColorTable.fromName(xr.getValue());
						break;
					case 71:
						this.forceDash = OnOffConverter2.parse(xr.getValue());
						break;
					case 72:
						this.oleIcon = OnOffConverter2.parse(xr.getValue());
						break;
					case 73:
						this.ole = IntConverter3.parse(xr.getValue());
						break;
					case 74:
						this.preferRelative = OnOffConverter2.parse(xr.getValue());
						break;
					case 75:
						this.clipToWrap = OnOffConverter2.parse(xr.getValue());
						break;
					case 76:
						this.clip = OnOffConverter2.parse(xr.getValue());
						break;
					case 77:
						this.from = xr.getValue();
						break;
					case 78:
						this.control1 = xr.getValue();
						break;
					case 79:
						this.control2 = xr.getValue();
						break;
					case 80:
						this.to = xr.getValue();
						break;
					default:
						// Still unmatched under both names, so the attribute is ignored.
						break;
				}
			}
		}

		// Moves the reader from the last attribute back to the element node, so that readContent's
		// isEmptyElement check and read() act on the element itself.
		xr.moveToElement();
	}



	/**
	 * Parses through the inherited readFrom; the element-specific work is in this class's
	 * readContent and readAttributes overrides.
	 */
	public VmlShape(XmlReader xr) {
		readFrom(xr);
	}

	/**
	 * Builds an unparsed shape through the inherited initialize, for code that fills it with
	 * setters and createChild.
	 */
	public VmlShape() {
		initialize();
	}

	/**
	 * Resets every int field to the unset code 0 and both floats to NaN. The string fields are not
	 * touched here and keep their Java default of null.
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
		// The children list exists only after this call; readContent, createChild, writeXml and
		// getChildren all dereference it.
		this.children = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() {
		childResolver /*Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_CurveElementData.AddShapeElementsInternal(System.String)*/ = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				// Fixed identifier string returned for this factory; it is a constant and does not
				// depend on the instance.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_CurveElementData.AddShapeElementsInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String rootName) {
				// Delegates to createChild, so a child made through the factory is both returned
				// and appended to this shape's children.
				return createChild(rootName);
			}
		};



	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String rootName, RelationshipUriResolver xw, String currentNs) {
		// Opens the element that writeEndElement closes at the end of this method.
		xw.addRelationship(rootName, currentNs, null);

		NamedElement2 child;

		// String attributes are written only when non-null; an empty string is still written.
		if (this.shapeId != null)
		{
			xw.setAttributeValue("id", this.shapeId);
		}

		if (this.style != null)
		{
			xw.setAttributeValue("style", this.style);
		}

		if (this.href != null)
		{
			xw.setAttributeValue("href", this.href);
		}

		if (this.target != null)
		{
			xw.setAttributeValue("target", this.target);
		}

		if (this.cssClass != null)
		{
			xw.setAttributeValue("class", this.cssClass);
		}

		if (this.title != null)
		{
			xw.setAttributeValue("title", this.title);
		}

		if (this.alt != null)
		{
			xw.setAttributeValue("alt", this.alt);
		}

		if (this.coordSize != null)
		{
			xw.setAttributeValue("coordsize", this.coordSize);
		}

		if (this.coordOrigin != null)
		{
			xw.setAttributeValue("coordorigin", this.coordOrigin);
		}

		if (this.wrapCoords != null)
		{
			xw.setAttributeValue("wrapcoords", this.wrapCoords);
		}

		// Int attributes are written only when non-zero. Example: o:regroupid="0" parses to 0 and
		// is therefore left out on output.
		if (this.print != 0)
		{
			xw.setAttributeValue("print", OnOffConverter.format(this.print));
		}

		if (this.spid != null)
		{
			xw.setAttributeValue("o:spid", this.spid);
		}

		if (this.oned != 0)
		{
			xw.setAttributeValue("o:oned", OnOffConverter2.format(this.oned));
		}

		if (this.regroupId != 0)
		{
			xw.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(this.regroupId));
		}

		if (this.doubleClickNotify != 0)
		{
			xw.setAttributeValue("o:doubleclicknotify", OnOffConverter2.format(this.doubleClickNotify));
		}

		if (this.button != 0)
		{
			xw.setAttributeValue("o:button", OnOffConverter2.format(this.button));
		}

		if (this.userHidden != 0)
		{
			xw.setAttributeValue("o:userhidden", OnOffConverter2.format(this.userHidden));
		}

		if (this.bullet != 0)
		{
			xw.setAttributeValue("o:bullet", OnOffConverter2.format(this.bullet));
		}

		if (this.hr != 0)
		{
			xw.setAttributeValue("o:hr", OnOffConverter2.format(this.hr));
		}

		if (this.hrStd != 0)
		{
			xw.setAttributeValue("o:hrstd", OnOffConverter2.format(this.hrStd));
		}

		if (this.hrNoShade != 0)
		{
			xw.setAttributeValue("o:hrnoshade", OnOffConverter2.format(this.hrNoShade));
		}

		// The two float attributes use NaN as the absent marker, so an hrpct of 0 is still
		// written.
		if (!SingleHelper.isNaN(this.hrPct))
		{
			xw.setAttributeValue("o:hrpct", XmlNumberConverter.formatFloat(this.hrPct));
		}

		if (this.hrAlign != 0)
		{
			xw.setAttributeValue("o:hralign", HAlignConverter.format(this.hrAlign));
		}

		if (this.allowInCell != 0)
		{
			xw.setAttributeValue("o:allowincell", OnOffConverter2.format(this.allowInCell));
		}

		if (this.allowOverlap != 0)
		{
			xw.setAttributeValue("o:allowoverlap", OnOffConverter2.format(this.allowOverlap));
		}

		if (this.userDrawn != 0)
		{
			xw.setAttributeValue("o:userdrawn", OnOffConverter2.format(this.userDrawn));
		}

		if (this.borderTopColor != null)
		{
			xw.setAttributeValue("o:bordertopcolor", this.borderTopColor);
		}

		if (this.borderLeftColor != null)
		{
			xw.setAttributeValue("o:borderleftcolor", this.borderLeftColor);
		}

		if (this.borderBottomColor != null)
		{
			xw.setAttributeValue("o:borderbottomcolor", this.borderBottomColor);
		}

		if (this.borderRightColor != null)
		{
			xw.setAttributeValue("o:borderrightcolor", this.borderRightColor);
		}

		if (this.dgmLayout != 0)
		{
			xw.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(this.dgmLayout));
		}

		if (this.dgmNodeKind != 0)
		{
			xw.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(this.dgmNodeKind));
		}

		if (this.dgmLayoutMru != 0)
		{
			xw.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(this.dgmLayoutMru));
		}

		if (this.insetMode != 0)
		{
			xw.setAttributeValue("o:insetmode", InsetModeConverter.format(this.insetMode));
		}

		if (this.chromaKey != null)
		{
			xw.setAttributeValue("chromakey", this.chromaKey);
		}

		if (this.filled != 0)
		{
			xw.setAttributeValue("filled", OnOffConverter.format(this.filled));
		}

		if (this.fillColor != null)
		{
			xw.setAttributeValue("fillcolor", this.fillColor);
		}

		if (this.opacity != null)
		{
			xw.setAttributeValue("opacity", this.opacity);
		}

		if (this.stroked != 0)
		{
			xw.setAttributeValue("stroked", OnOffConverter.format(this.stroked));
		}

		if (this.strokeColor != null)
		{
			xw.setAttributeValue("strokecolor", this.strokeColor);
		}

		if (this.strokeWeight != null)
		{
			xw.setAttributeValue("strokeweight", this.strokeWeight);
		}

		if (this.insetPen != 0)
		{
			xw.setAttributeValue("insetpen", OnOffConverter.format(this.insetPen));
		}

		if (!SingleHelper.isNaN(this.spt))
		{
			xw.setAttributeValue("o:spt", XmlNumberConverter.formatFloat(this.spt));
		}

		if (this.connectorType != 0)
		{
			xw.setAttributeValue("o:connectortype", ConnectorTypeConverter.format(this.connectorType));
		}

		if (this.bwMode != 0)
		{
			xw.setAttributeValue("o:bwmode", PictureColorTable.toName(this.bwMode));
		}

		if (this.bwPure != 0)
		{
			xw.setAttributeValue("o:bwpure", PictureColorTable.toName(this.bwPure));
		}

		if (this.bwNormal != 0)
		{
			xw.setAttributeValue("o:bwnormal", PictureColorTable.toName(this.bwNormal));
		}

		if (this.forceDash != 0)
		{
			xw.setAttributeValue("o:forcedash", OnOffConverter2.format(this.forceDash));
		}

		if (this.oleIcon != 0)
		{
			xw.setAttributeValue("o:oleicon", OnOffConverter2.format(this.oleIcon));
		}

		if (this.ole != 0)
		{
			xw.setAttributeValue("o:ole", IntConverter3.format(this.ole));
		}

		if (this.preferRelative != 0)
		{
			xw.setAttributeValue("o:preferrelative", OnOffConverter2.format(this.preferRelative));
		}

		if (this.clipToWrap != 0)
		{
			xw.setAttributeValue("o:cliptowrap", OnOffConverter2.format(this.clipToWrap));
		}

		if (this.clip != 0)
		{
			xw.setAttributeValue("o:clip", OnOffConverter2.format(this.clip));
		}

		if (this.from != null)
		{
			xw.setAttributeValue("from", this.from);
		}

		if (this.control1 != null)
		{
			xw.setAttributeValue("control1", this.control1);
		}

		if (this.control2 != null)
		{
			xw.setAttributeValue("control2", this.control2);
		}

		if (this.to != null)
		{
			xw.setAttributeValue("to", this.to);
		}

		// Children are emitted in list order, which is parse order or createChild order. Each
		// stored name selects the cast through the shared table.
		Iterator iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				child = (NamedElement2) iterator.next();

				switch (attributeTable.indexOf(child.getName()))
				{
					// The first argument is the prefix string for the child and the third is its
					// element name: v for entries 0–8, o for 9–14, wvml for 15–20, x for 21 and
					// ppt for 22–23.
					case 0:
						((VmlShape3) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 1:
						((VmlFormulas) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 2:
						((VmlHandles) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 3:
						((FillElement) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 4:
						((StrokeElement) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 5:
						((VmlFill) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 6:
						((VmlTextBox) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 7:
						((TextPathElement) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 8:
						((VmlImageData) (child.getValue())).writeXml("v", xw, child.getName());
						break;
					case 9:
						((VmlSkew) (child.getValue())).writeXml("o", xw, child.getName());
						break;
					case 10:
						((Shape3DProperties) (child.getValue())).writeXml("o", xw, child.getName());
						break;
					case 11:
						((VmlShapeProperties) (child.getValue())).writeXml("o", xw, child.getName());
						break;
					case 12:
						((VmlLock) (child.getValue())).writeXml("o", xw, child.getName());
						break;
					case 13:
						((VmlVersion) (child.getValue())).writeXml("o", xw, child.getName());
						break;
					case 14:
						((VmlSignatureLine) (child.getValue())).writeXml("o", xw, child.getName());
						break;
					case 15:
						((VmlWrap) (child.getValue())).writeXml("wvml", xw, child.getName());
						break;
					case 16:
						((VmlAnchorLock) (child.getValue())).writeXml("wvml", xw, child.getName());
						break;
					case 17:
						((VmlBorder) (child.getValue())).writeXml("wvml", xw, child.getName());
						break;
					case 18:
						((VmlBorder) (child.getValue())).writeXml("wvml", xw, child.getName());
						break;
					case 19:
						((VmlBorder) (child.getValue())).writeXml("wvml", xw, child.getName());
						break;
					case 20:
						((VmlBorder) (child.getValue())).writeXml("wvml", xw, child.getName());
						break;
					case 21:
						((VmlClientData) (child.getValue())).writeXml("x", xw, child.getName());
						break;
					case 22:
						((IdElement3) (child.getValue())).writeXml("ppt", xw, child.getName());
						break;
					case 23:
						((RecolorInfoElement) (child.getValue())).writeXml("ppt", xw, child.getName());
						break;
					// An entry whose name is not a child entry is not written and raises no error.
					default:
						break;
				}
			}
		}
		finally
		{
			// The finally block disposes the iterator only if it implements IDisposable, and it
			// runs even when a child's write throws.
			if (Operators.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		// Closes the element opened at the start of the method.
		xw.writeEndElement();
	}

	@Override
	public NamedElement2.ElementFactory getChildAccessor() {
		// Returns the factory set by initDelegates, or null if initDelegates has not run.
		return childResolver;
	}

	/**
	 * Creates an empty child for an element name, appends it to children and returns the wrapper.
	 * Example: fill gives index 3 and a new FillElement stored under fill. id gives index 24 and
	 * throws, as does any name that is not in the table.
	 */
	private NamedElement2 createChild(String rootName) {
		NamedElement2 child;
		switch (attributeTable.indexOf(rootName))
		{
			case 0:
				child = new NamedElement2("path", new VmlShape3());
				break;

			case 1:
				child = new NamedElement2("formulas", new VmlFormulas());
				break;

			case 2:
				child = new NamedElement2("handles", new VmlHandles());
				break;

			case 3:
				child = new NamedElement2("fill", new FillElement());
				break;

			case 4:
				child = new NamedElement2("stroke", new StrokeElement());
				break;

			case 5:
				child = new NamedElement2("shadow", new VmlFill());
				break;

			case 6:
				child = new NamedElement2("textbox", new VmlTextBox());
				break;

			case 7:
				child = new NamedElement2("textpath", new TextPathElement());
				break;

			case 8:
				child = new NamedElement2("imagedata", new VmlImageData());
				break;

			case 9:
				child = new NamedElement2("skew", new VmlSkew());
				break;

			case 10:
				child = new NamedElement2("extrusion", new Shape3DProperties());
				break;

			case 11:
				child = new NamedElement2("callout", new VmlShapeProperties());
				break;

			case 12:
				child = new NamedElement2("lock", new VmlLock());
				break;

			case 13:
				child = new NamedElement2("clippath", new VmlVersion());
				break;

			case 14:
				child = new NamedElement2("signatureline", new VmlSignatureLine());
				break;

			case 15:
				child = new NamedElement2("wrap", new VmlWrap());
				break;

			case 16:
				child = new NamedElement2("anchorlock", new VmlAnchorLock());
				break;

			case 17:
				child = new NamedElement2("bordertop", new VmlBorder());
				break;

			case 18:
				child = new NamedElement2("borderbottom", new VmlBorder());
				break;

			case 19:
				child = new NamedElement2("borderleft", new VmlBorder());
				break;

			case 20:
				child = new NamedElement2("borderright", new VmlBorder());
				break;

			case 21:
				child = new NamedElement2("ClientData", new VmlClientData());
				break;

			case 22:
				child = new NamedElement2("textdata", new IdElement3());
				break;

			case 23:
				child = new NamedElement2("recolorinfo", new RecolorInfoElement());
				break;

			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", rootName));
		}
		// The append comes after the switch, so a name that throws leaves the list unchanged.
		this.children.addItem(child);
		return child;
	}

	@Override
	public String getName() {
		// The generic name maps to the id attribute, not to o:spid.
		return this.shapeId;
	}

	@Override
	public void setName(String value) {
		this.shapeId = value;
	}

	@Override
	public String getTitle() {
		// Title is backed by the style attribute string.
		return this.style;
	}

	@Override
	public void setTitle(String value) {
		this.style = value;
	}

	@Override
	public String getDescription() {
		// Description returns coordsize; this class has no matching setter.
		return this.coordSize;
	}

	@Override
	public void setCaption(String value) {
		// Caption is stored in strokeColor, and getCaption reads the same field.
		this.strokeColor = value;
	}

	@Override
	public String getPath() {
		// Path returns coordorigin.
		return this.coordOrigin;
	}

	@Override
	public void setAlias(String value) {
		// Alias is stored in strokeWeight and read back by getAlias.
		this.strokeWeight = value;
	}

	@Override
	public void setSpid(String value) {
		// Sets o:spid. This class has no matching getter; getName returns id instead.
		this.spid = value;
	}

	@Override
	public int getLevel() {
		// Level and order are the o:dgmlayout and o:dgmnodekind integers; setting either to 0
		// drops its attribute on write.
		return this.dgmLayout;
	}

	@Override
	public void setLevel(int value) {
		this.dgmLayout = value;
	}

	@Override
	public int getOrder() {
		return this.dgmNodeKind;
	}

	@Override
	public void setOrder(int value) {
		this.dgmNodeKind = value;
	}

	@Override
	public int getCount() {
		// Count is the filled flag code from OnOffConverter, not a number of items; 0 leaves
		// filled unwritten.
		return this.filled;
	}

	@Override
	public void setCount(int value) {
		this.filled = value;
	}

	@Override
	public String getLabel() {
		// Label is the fillcolor string.
		return this.fillColor;
	}

	@Override
	public void setLabel(String value) {
		this.fillColor = value;
	}

	@Override
	public int getMode() {
		// Mode is the stroked flag code, where 0 means unset.
		return this.stroked;
	}

	@Override
	public void setMode(int value) {
		this.stroked = value;
	}

	@Override
	public String getCaption() {
		return this.strokeColor;
	}

	@Override
	public String getAlias() {
		return this.strokeWeight;
	}

	@Override
	public float getRatio() {
		// Ratio is o:spt; NaN means unset and leaves the attribute out.
		return this.spt;
	}

	@Override
	public void setRatio(float value) {
		this.spt = value;
	}

	@Override
	public void setStart(int value) {
		// Start sets the o:connectortype code.
		this.connectorType = value;
	}

	@Override
	public void setEnd(int value) {
		// End sets the o:preferrelative flag code.
		this.preferRelative = value;
	}

	@Override
	public String getSuffix() {
		// Suffix is the from attribute string.
		return this.from;
	}

	@Override
	public void setSuffix(String value) {
		this.from = value;
	}

	@Override
	public String getFormat() {
		// Format is the to attribute string.
		return this.to;
	}

	@Override
	public void setFormat(String value) {
		this.to = value;
	}

	@Override
	public NamedElement2[] getChildren() {
		// Returns the children in list order as an array built by toArray.
		return this.children.toArray(new NamedElement2[0]);
	}

}
