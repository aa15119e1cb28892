/*
 * Reads, holds and writes one VML shape element. readContent first pulls the element's attributes
 * into typed fields through readAttributes, then walks child elements until the matching end tag,
 * wrapping each recognised child in a NamedElement2 in the shared children list. writeXml emits
 * the element again, writing only attributes that are set (non-null strings, non-zero codes,
 * non-NaN floats), then writes each child in list order with a prefix chosen by its table index.
 * The static elementNames table drives every switch here, and createChild, reached through
 * childFactory, adds empty children for callers building a shape in code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Each attribute is kept in one of three forms: a raw string where null means absent, an int code
 * from a converter where 0 means unset, or a float where NaN means unset. setDefaults establishes
 * those unset values.
 */
public class VmlShape2 extends ElementDataBase2 {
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
	 * On/off code from OnOffConverter; writeXml treats 0 as absent.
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
	 * NaN marks this attribute as absent, and writeXml skips it while it stays NaN.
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
	 * Parsed as a double and narrowed to float; NaN means absent, as with hrPct.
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
	/**
	 * Recognised children in insertion order, which is reading order followed by any createChild
	 * additions. writeXml emits them in this order.
	 */
	private List<NamedElement2> children;
	/**
	 * Factory built by initDelegates and returned by getChildAccessor.
	 */
	private NamedElement2.ElementFactory childFactory;
	/**
	 * The position in this array is the case number used by every switch below. Indexes 0–23 are
	 * child element names and 24–76 are attribute names, so inserting or reordering an entry
	 * shifts all of those cases. Prefixed attributes such as o:spid are stored in their qualified
	 * form.
	 */
	private static final NameIndex elementNames = new NameIndex(new String[]{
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
			"o:clip"});

	@Override
	protected void readContent(XmlReader reader) {
		// Captured before the attributes are visited, so the end-tag test below compares against
		// this element's own local name.
		String elementName = reader.getLocalName();
		// Attributes must be read while the reader is still on the start tag, before read() moves
		// on to the content.
		readAttributes(reader);
		// A self-closing element has no children and no end tag, so entering the loop would read
		// past it into the parent's content.
		if (reader.isEmptyElement()) {
			return;
		}
		// set when the reader is already positioned on the next node
		boolean empty = false;
		// When empty is true and the stream is not at its end, the current node is examined
		// without calling read(). Otherwise read() advances, and the loop stops once it returns
		// false.
		while (empty && !reader.isEof() || reader.read()) {
			// Clears the flag, so only the child case that has just run can leave the reader
			// already advanced.
			empty = false;
			// 15: end element
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)) {
				// Stops on this element's end tag and leaves the reader there.
				break;
			}
			// 1: element
			if (reader.getNodeType() == 1) {
				// Non-element nodes, such as text or whitespace, match neither test and are passed
				// over by the next read().
				switch (elementNames.indexOf(reader.getLocalName())) {
					case 0: {
						// Each child parser is built on the reader at the child's start tag and
						// reads that child from there.
						VmlShape3 element = new VmlShape3(reader);
						children.addItem(new NamedElement2("path", element));
						break;
					}
					case 1: {
						VmlFormulas element = new VmlFormulas(reader);
						children.addItem(new NamedElement2("formulas", element));
						break;
					}
					case 2: {
						VmlHandles element = new VmlHandles(reader);
						children.addItem(new NamedElement2("handles", element));
						break;
					}
					case 3: {
						FillElement element = new FillElement(reader);
						children.addItem(new NamedElement2("fill", element));
						break;
					}
					case 4: {
						StrokeElement element = new StrokeElement(reader);
						children.addItem(new NamedElement2("stroke", element));
						break;
					}
					case 5: {
						VmlFill element = new VmlFill(reader);
						children.addItem(new NamedElement2("shadow", element));
						break;
					}
					case 6: {
						VmlTextBox element = new VmlTextBox(reader);
						children.addItem(new NamedElement2("textbox", element));
						// The textbox parser leaves the reader on the node that follows it.
						// Reading again on the next iteration would skip that node, which could be
						// a sibling or this element's end tag.
						empty = true;
						break;
					}
					case 7: {
						TextPathElement element = new TextPathElement(reader);
						children.addItem(new NamedElement2("textpath", element));
						break;
					}
					case 8: {
						VmlImageData element = new VmlImageData(reader);
						children.addItem(new NamedElement2("imagedata", element));
						break;
					}
					case 9: {
						VmlSkew element = new VmlSkew(reader);
						children.addItem(new NamedElement2("skew", element));
						break;
					}
					case 10: {
						Shape3DProperties element = new Shape3DProperties(reader);
						children.addItem(new NamedElement2("extrusion", element));
						break;
					}
					case 11: {
						VmlShapeProperties element = new VmlShapeProperties(reader);
						children.addItem(new NamedElement2("callout", element));
						break;
					}
					case 12: {
						VmlLock element = new VmlLock(reader);
						children.addItem(new NamedElement2("lock", element));
						break;
					}
					case 13: {
						VmlVersion element = new VmlVersion(reader);
						children.addItem(new NamedElement2("clippath", element));
						break;
					}
					case 14: {
						VmlSignatureLine element = new VmlSignatureLine(reader);
						children.addItem(new NamedElement2("signatureline", element));
						break;
					}
					case 15: {
						VmlWrap element = new VmlWrap(reader);
						children.addItem(new NamedElement2("wrap", element));
						break;
					}
					case 16: {
						VmlAnchorLock element = new VmlAnchorLock(reader);
						children.addItem(new NamedElement2("anchorlock", element));
						break;
					}
					case 17: {
						VmlBorder element = new VmlBorder(reader);
						children.addItem(new NamedElement2("bordertop", element));
						break;
					}
					case 18: {
						VmlBorder element = new VmlBorder(reader);
						children.addItem(new NamedElement2("borderbottom", element));
						break;
					}
					case 19: {
						VmlBorder element = new VmlBorder(reader);
						children.addItem(new NamedElement2("borderleft", element));
						break;
					}
					case 20: {
						VmlBorder element = new VmlBorder(reader);
						children.addItem(new NamedElement2("borderright", element));
						break;
					}
					case 21: {
						VmlClientData element = new VmlClientData(reader);
						children.addItem(new NamedElement2("ClientData", element));
						// As with textbox, the ClientData parser leaves the reader already on the
						// next node.
						empty = true;
						break;
					}
					case 22: {
						IdElement3 element = new IdElement3(reader);
						children.addItem(new NamedElement2("textdata", element));
						break;
					}
					case 23: {
						RecolorInfoElement element = new RecolorInfoElement(reader);
						children.addItem(new NamedElement2("recolorinfo", element));
						break;
					}
					// Unknown children are skipped whole. skip() moves the reader past them onto
					// the next node, which is why the flag is set.
					default:
						reader.skip();
						empty = true;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		// Visits every attribute of the current element, which leaves the reader positioned on an
		// attribute node.
		while (reader.moveToNextAttribute()) {
			// Namespace declarations carry no shape data.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// Stays true only when the name as written matched a known attribute.
			boolean process = true;
			// The first pass matches the qualified name as written; for example, o:spid gives
			// index 35.
			switch (elementNames.indexOf(reader.getName())) {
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
					// The parsed double is narrowed to float, so precision beyond float is lost
					// when the value is written back.
					hrPct = (float) parseDoubleValue(reader.getValue());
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
					spt = (float) parseDoubleValue(reader.getValue());
					break;
				case 67:
					connectorType = ConnectorTypeConverter.parse(reader.getValue());
					break;
				case 68:
					bwMode = PictureColorTable.parse(reader.getValue());
					break;
				case 69:
					bwPure = PictureColorTable.parse(reader.getValue());
					break;
				case 70:
					bwNormal = PictureColorTable.parse(reader.getValue());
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
				default:
					process = false;
			}
			// A match in the first pass skips the second lookup.
			if (process) {
				continue;
			}
			// The second pass retries with the name from resolveName. Names that still match none
			// of cases 24–76 are ignored, including child names such as path (index 0). If an
			// attribute reaches the same field twice, the last value read wins.
			switch (elementNames.indexOf(resolveName(reader))) {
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
					hrPct = (float) parseDoubleValue(reader.getValue());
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
					spt = (float) parseDoubleValue(reader.getValue());
					break;
				case 67:
					connectorType = ConnectorTypeConverter.parse(reader.getValue());
					break;
				case 68:
					bwMode = PictureColorTable.parse(reader.getValue());
					break;
				case 69:
					bwPure = PictureColorTable.parse(reader.getValue());
					break;
				case 70:
					bwNormal = PictureColorTable.parse(reader.getValue());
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
			}
		}
		// Returns the reader to the element node, so that isEmptyElement and the later read() in
		// readContent act on the element and not on its last attribute.
		reader.moveToElement();
	}

	/**
	 * Builds the shape from the reader's current element through the inherited readFrom.
	 */
	public VmlShape2(XmlReader reader) {
		super();
		readFrom(reader);
	}

	/**
	 * Builds an empty shape through the inherited initialize, for callers that add children with
	 * createChild.
	 */
	public VmlShape2() {
		super();
		initialize();
	}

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
		children = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() {
		// The factory hands child creation back to createChild on this instance, so children it
		// makes join this shape's list.
		childFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_OvalElementData.AddShapeElementsInternal(System.String)";
			}

			@Override
			public NamedElement2 createElement(String name) {
				return VmlShape2.this.createChild(name);
			}
		};
	}

	/**
	 * Adds nothing, so the only children are those supplied by reading or by createChild.
	 */
	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String elementName, RelationshipUriResolver writer, String namespace) {
		// Starts the output for this element. All attributes must be set before any child is
		// written, and writeEndElement closes the element last.
		writer.addRelationship(elementName, namespace, null);
		// Attributes are emitted in this fixed order, whatever order they were read in.
		if (id != null) {
			writer.setAttributeValue("id", id);
		}
		if (style != null) {
			writer.setAttributeValue("style", style);
		}
		if (href != null) {
			writer.setAttributeValue("href", href);
		}
		if (target != null) {
			writer.setAttributeValue("target", target);
		}
		if (className != null) {
			writer.setAttributeValue("class", className);
		}
		if (title != null) {
			writer.setAttributeValue("title", title);
		}
		if (alt != null) {
			writer.setAttributeValue("alt", alt);
		}
		if (coordSize != null) {
			writer.setAttributeValue("coordsize", coordSize);
		}
		if (coordOrigin != null) {
			writer.setAttributeValue("coordorigin", coordOrigin);
		}
		if (wrapCoords != null) {
			writer.setAttributeValue("wrapcoords", wrapCoords);
		}
		// Int codes use 0 as unset, so a parsed value that a converter maps to 0 is dropped on
		// write, exactly like a missing attribute.
		if (print != 0) {
			writer.setAttributeValue("print", OnOffConverter.format(print));
		}
		if (spid != null) {
			writer.setAttributeValue("o:spid", spid);
		}
		if (oned != 0) {
			writer.setAttributeValue("o:oned", OnOffConverter2.format(oned));
		}
		if (regroupId != 0) {
			writer.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(regroupId));
		}
		if (doubleClickNotify != 0) {
			writer.setAttributeValue("o:doubleclicknotify", OnOffConverter2.format(doubleClickNotify));
		}
		if (button != 0) {
			writer.setAttributeValue("o:button", OnOffConverter2.format(button));
		}
		if (userHidden != 0) {
			writer.setAttributeValue("o:userhidden", OnOffConverter2.format(userHidden));
		}
		if (bullet != 0) {
			writer.setAttributeValue("o:bullet", OnOffConverter2.format(bullet));
		}
		if (hr != 0) {
			writer.setAttributeValue("o:hr", OnOffConverter2.format(hr));
		}
		if (hrStd != 0) {
			writer.setAttributeValue("o:hrstd", OnOffConverter2.format(hrStd));
		}
		if (hrNoShade != 0) {
			writer.setAttributeValue("o:hrnoshade", OnOffConverter2.format(hrNoShade));
		}
		// NaN from setDefaults means the attribute was never read. Any real number, including 0,
		// is written.
		if (!com.aspose.slides.ms.System.SingleHelper.isNaN(hrPct)) {
			writer.setAttributeValue("o:hrpct", XmlNumberConverter.formatFloat(hrPct));
		}
		if (hrAlign != 0) {
			writer.setAttributeValue("o:hralign", HAlignConverter.format(hrAlign));
		}
		if (allowInCell != 0) {
			writer.setAttributeValue("o:allowincell", OnOffConverter2.format(allowInCell));
		}
		if (allowOverlap != 0) {
			writer.setAttributeValue("o:allowoverlap", OnOffConverter2.format(allowOverlap));
		}
		if (userDrawn != 0) {
			writer.setAttributeValue("o:userdrawn", OnOffConverter2.format(userDrawn));
		}
		if (borderTopColor != null) {
			writer.setAttributeValue("o:bordertopcolor", borderTopColor);
		}
		if (borderLeftColor != null) {
			writer.setAttributeValue("o:borderleftcolor", borderLeftColor);
		}
		if (borderBottomColor != null) {
			writer.setAttributeValue("o:borderbottomcolor", borderBottomColor);
		}
		if (borderRightColor != null) {
			writer.setAttributeValue("o:borderrightcolor", borderRightColor);
		}
		if (dgmLayout != 0) {
			writer.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(dgmLayout));
		}
		if (dgmNodeKind != 0) {
			writer.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(dgmNodeKind));
		}
		if (dgmLayoutMru != 0) {
			writer.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(dgmLayoutMru));
		}
		if (insetMode != 0) {
			writer.setAttributeValue("o:insetmode", InsetModeConverter.format(insetMode));
		}
		if (chromaKey != null) {
			writer.setAttributeValue("chromakey", chromaKey);
		}
		if (filled != 0) {
			writer.setAttributeValue("filled", OnOffConverter.format(filled));
		}
		if (fillColor != null) {
			writer.setAttributeValue("fillcolor", fillColor);
		}
		if (opacity != null) {
			writer.setAttributeValue("opacity", opacity);
		}
		if (stroked != 0) {
			writer.setAttributeValue("stroked", OnOffConverter.format(stroked));
		}
		if (strokeColor != null) {
			writer.setAttributeValue("strokecolor", strokeColor);
		}
		if (strokeWeight != null) {
			writer.setAttributeValue("strokeweight", strokeWeight);
		}
		if (insetPen != 0) {
			writer.setAttributeValue("insetpen", OnOffConverter.format(insetPen));
		}
		if (!com.aspose.slides.ms.System.SingleHelper.isNaN(spt)) {
			writer.setAttributeValue("o:spt", XmlNumberConverter.formatFloat(spt));
		}
		if (connectorType != 0) {
			writer.setAttributeValue("o:connectortype", ConnectorTypeConverter.format(connectorType));
		}
		if (bwMode != 0) {
			writer.setAttributeValue("o:bwmode", PictureColorTable.format(bwMode));
		}
		if (bwPure != 0) {
			writer.setAttributeValue("o:bwpure", PictureColorTable.format(bwPure));
		}
		if (bwNormal != 0) {
			writer.setAttributeValue("o:bwnormal", PictureColorTable.format(bwNormal));
		}
		if (forceDash != 0) {
			writer.setAttributeValue("o:forcedash", OnOffConverter2.format(forceDash));
		}
		if (oleIcon != 0) {
			writer.setAttributeValue("o:oleicon", OnOffConverter2.format(oleIcon));
		}
		if (ole != 0) {
			writer.setAttributeValue("o:ole", IntConverter3.format(ole));
		}
		if (preferRelative != 0) {
			writer.setAttributeValue("o:preferrelative", OnOffConverter2.format(preferRelative));
		}
		if (clipToWrap != 0) {
			writer.setAttributeValue("o:cliptowrap", OnOffConverter2.format(clipToWrap));
		}
		if (clip != 0) {
			writer.setAttributeValue("o:clip", OnOffConverter2.format(clip));
		}
		// Each child is written after all of the attributes, in insertion order.
		Iterator<NamedElement2> it = children.iterator();
		try {
			while (it.hasNext()) {
				NamedElement2 element = it.next();
				// The stored name picks both the cast and the first argument: v for indexes 0–8, o
				// for 9–14, wvml for 15–20, x for 21 and ppt for 22–23. A name outside 0–23
				// matches no case and is not written.
				switch (elementNames.indexOf(element.getName())) {
					case 0:
						((VmlShape3)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 1:
						((VmlFormulas)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 2:
						((VmlHandles)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 3:
						((FillElement)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 4:
						((StrokeElement)element.getElement()).writeElement("v", writer, element.getName());
						break;
					case 5:
						((VmlFill)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 6:
						((VmlTextBox)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 7:
						((TextPathElement)element.getElement()).writeElement("v", writer, element.getName());
						break;
					case 8:
						((VmlImageData)element.getElement()).writeXml("v", writer, element.getName());
						break;
					case 9:
						((VmlSkew)element.getElement()).writeXml("o", writer, element.getName());
						break;
					case 10:
						((Shape3DProperties)element.getElement()).writeXml("o", writer, element.getName());
						break;
					case 11:
						((VmlShapeProperties)element.getElement()).writeXml("o", writer, element.getName());
						break;
					case 12:
						((VmlLock)element.getElement()).writeXml("o", writer, element.getName());
						break;
					case 13:
						((VmlVersion)element.getElement()).writeXml("o", writer, element.getName());
						break;
					case 14:
						((VmlSignatureLine)element.getElement()).writeXml("o", writer, element.getName());
						break;
					case 15:
						((VmlWrap)element.getElement()).writeXml("wvml", writer, element.getName());
						break;
					case 16:
						((VmlAnchorLock)element.getElement()).writeXml("wvml", writer, element.getName());
						break;
					// The four border sides share one type; the stored name, for example
					// bordertop, tells them apart in the output.
					case 17:
					case 18:
					case 19:
					case 20:
						((VmlBorder)element.getElement()).writeXml("wvml", writer, element.getName());
						break;
					case 21:
						((VmlClientData)element.getElement()).writeXml("x", writer, element.getName());
						break;
					case 22:
						((IdElement3)element.getElement()).writeXml("ppt", writer, element.getName());
						break;
					case 23:
						((RecolorInfoElement)element.getElement()).writeXml("ppt", writer, element.getName());
						break;
				}
			}
		}
		finally {
			// The iterator is disposed when it supports IDisposable, even if writing a child
			// throws.
			if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
				((IDisposable)it).dispose();
			}
		}
		// Closes the element only after the children, so they nest inside it.
		writer.writeEndElement();
	}

	@Override
	public NamedElement2.ElementFactory getChildAccessor() {
		// Returns null until initDelegates has run.
		return childFactory;
	}

	/**
	 * Makes an empty child for a table name, appends it to children and returns it. Calling it
	 * twice with the same name adds two children, and both are written later. Only names at
	 * indexes 0–23 are accepted: an attribute name such as id (index 24) throws like any unknown
	 * name.
	 */
	private NamedElement2 createChild(String name) {
		NamedElement2 result;
		switch (elementNames.indexOf(name)) {
			case 0:
				result = new NamedElement2("path", new VmlShape3());
				break;
			case 1:
				result = new NamedElement2("formulas", new VmlFormulas());
				break;
			case 2:
				result = new NamedElement2("handles", new VmlHandles());
				break;
			case 3:
				result = new NamedElement2("fill", new FillElement());
				break;
			case 4:
				result = new NamedElement2("stroke", new StrokeElement());
				break;
			case 5:
				result = new NamedElement2("shadow", new VmlFill());
				break;
			case 6:
				result = new NamedElement2("textbox", new VmlTextBox());
				break;
			case 7:
				result = new NamedElement2("textpath", new TextPathElement());
				break;
			case 8:
				result = new NamedElement2("imagedata", new VmlImageData());
				break;
			case 9:
				result = new NamedElement2("skew", new VmlSkew());
				break;
			case 10:
				result = new NamedElement2("extrusion", new Shape3DProperties());
				break;
			case 11:
				result = new NamedElement2("callout", new VmlShapeProperties());
				break;
			case 12:
				result = new NamedElement2("lock", new VmlLock());
				break;
			case 13:
				result = new NamedElement2("clippath", new VmlVersion());
				break;
			case 14:
				result = new NamedElement2("signatureline", new VmlSignatureLine());
				break;
			case 15:
				result = new NamedElement2("wrap", new VmlWrap());
				break;
			case 16:
				result = new NamedElement2("anchorlock", new VmlAnchorLock());
				break;
			case 17:
				result = new NamedElement2("bordertop", new VmlBorder());
				break;
			case 18:
				result = new NamedElement2("borderbottom", new VmlBorder());
				break;
			case 19:
				result = new NamedElement2("borderleft", new VmlBorder());
				break;
			case 20:
				result = new NamedElement2("borderright", new VmlBorder());
				break;
			case 21:
				result = new NamedElement2("ClientData", new VmlClientData());
				break;
			case 22:
				result = new NamedElement2("textdata", new IdElement3());
				break;
			case 23:
				result = new NamedElement2("recolorinfo", new RecolorInfoElement());
				break;
			default:
				// The message includes the rejected input; for example, foo gives Wrong element:
				// foo.
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
		}
		// Appending here is what makes the new child appear in writeXml and getChildren.
		children.addItem(result);
		return result;
	}

	@Override
	public String getName() {
		// The name is the id attribute, written as id when non-null.
		return id;
	}

	@Override
	public void setName(String value) {
		id = value;
	}

	@Override
	public String getTitle() {
		// The title reads and writes the style attribute string.
		return style;
	}

	@Override
	public void setTitle(String value) {
		style = value;
	}

	@Override
	public String getDescription() {
		// The description is the coordsize attribute string; no setter for it is defined here.
		return coordSize;
	}

	@Override
	public String getPath() {
		// The path getter returns the coordorigin attribute string.
		return coordOrigin;
	}

	@Override
	public void setPath(String value) {
		// Stores the value as o:spid, which writeXml emits when it is non-null.
		spid = value;
	}

	@Override
	public int getLevel() {
		// The level is the o:dgmlayout number; 0 leaves it out on write.
		return dgmLayout;
	}

	@Override
	public void setLevel(int value) {
		dgmLayout = value;
	}

	@Override
	public int getOrder() {
		// The order is the o:dgmnodekind number; 0 leaves it out on write.
		return dgmNodeKind;
	}

	@Override
	public void setOrder(int value) {
		dgmNodeKind = value;
	}

	@Override
	public int getCount() {
		// The count is the on/off code for filled, formatted by OnOffConverter; 0 leaves it out.
		return filled;
	}

	@Override
	public void setCount(int value) {
		filled = value;
	}

	@Override
	public String getLabel() {
		// The label is the fillcolor string.
		return fillColor;
	}

	@Override
	public void setLabel(String value) {
		fillColor = value;
	}

	@Override
	public int getMode() {
		// The mode is the on/off code for stroked; 0 leaves it out on write.
		return stroked;
	}

	@Override
	public void setMode(int value) {
		stroked = value;
	}

	@Override
	public String getCaption() {
		// The caption is the strokecolor string.
		return strokeColor;
	}

	@Override
	public void setCaption(String value) {
		strokeColor = value;
	}

	@Override
	public String getAlias() {
		// The alias is the strokeweight string.
		return strokeWeight;
	}

	@Override
	public void setAlias(String value) {
		strokeWeight = value;
	}

	@Override
	public float getRatio() {
		// The ratio is the o:spt float; NaN means absent, and writeXml then skips it.
		return spt;
	}

	@Override
	public void setRatio(float value) {
		spt = value;
	}

	@Override
	public void setStart(int value) {
		// Sets the o:connectortype code, which ConnectorTypeConverter formats on write when it is
		// non-zero.
		connectorType = value;
	}

	@Override
	public void setEnd(int value) {
		// Sets the o:preferrelative on/off code; 0 leaves it out on write.
		preferRelative = value;
	}

	@Override
	public NamedElement2[] getChildren() {
		// Returns the children as an array in insertion order; a shape with no children gives an
		// empty array.
		return children.toArray(new NamedElement2[0]);
	}
}
