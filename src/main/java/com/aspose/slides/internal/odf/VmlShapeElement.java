/*
 * Reads and writes one VML-style shape element, holding its attributes as fields and its
 * sub-elements as an ordered list of named children. readContent takes the attributes through
 * readAttributes, then walks the element's subtree and wraps each recognised child in a
 * NamedElement2 whose name picks its handler. writeXml emits the set attributes and then each
 * child under a prefix chosen by that name. One table, ELEMENT_NAMES, drives reading, writing and
 * createChild, so its indices and every switch's case labels must stay in step. setDefaults has to
 * run before any of these, because it creates the children list they use.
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
 * Plugs into ElementDataBase2 through the overridden hooks readContent, setDefaults, initDelegates
 * and createChildren, and the accessor pairs that map the base's generic properties onto
 * particular attribute fields.
 */
public class VmlShapeElement extends ElementDataBase2
{
    /**
     * String fields keep the attribute text exactly as read; a null field means the attribute was
     * absent, and writeXml leaves it out.
     */
    private String shapeId;					// id
    private String style;					// style
    private String href;					// href
    private String target;					// target
    private String cssClass;				// class
    private String title;					// title
    private String alt;						// alt
    private String coordSize;				// coordsize
    private String coordOrigin;				// coordorigin
    private String wrapCoords;				// wrapcoords
    /**
     * Int fields hold the codes returned by the converters that parse them; 0 is the unset value
     * setDefaults gives them, so writeXml omits any attribute whose code is 0.
     */
    private int print;						// print
    private String spid;					// o:spid
    private int oned;						// o:oned
    private int regroupId;					// o:regroupid
    private int doubleClickNotify;			// o:doubleclicknotify
    private int button;						// o:button
    private int userHidden;					// o:userhidden
    private int bullet;						// o:bullet
    private int hr;							// o:hr
    private int hrStd;						// o:hrstd
    private int hrNoShade;					// o:hrnoshade
    /**
     * NaN marks hrPct as unset; writeXml tests it with SingleHelper.isNaN because NaN never
     * compares equal to itself.
     */
    private float hrPct;						// o:hrpct
    private int hrAlign;					// o:hralign
    private int allowInCell;				// o:allowincell
    private int allowOverlap;				// o:allowoverlap
    private int userDrawn;					// o:userdrawn
    private String borderTopColor;			// o:bordertopcolor
    private String borderLeftColor;			// o:borderleftcolor
    private String borderBottomColor;		// o:borderbottomcolor
    private String borderRightColor;		// o:borderrightcolor
    private int dgmLayout;					// o:dgmlayout
    private int dgmNodeKind;				// o:dgmnodekind
    private int dgmLayoutMru;				// o:dgmlayoutmru
    private int insetMode;					// o:insetmode
    private String chromakey;				// chromakey
    private int filled;						// filled
    private String fillColor;				// fillcolor
    private String opacity;					// opacity
    private int stroked;					// stroked
    private String strokeColor;				// strokecolor
    private String strokeWeight;			// strokeweight
    private int insetPen;					// insetpen
    /**
     * Like hrPct, spt uses NaN as its unset value, so an explicit o:spt of 0 is still written
     * back.
     */
    private float spt;					// o:spt
    private int connectorType;				// o:connectortype
    private int bwMode;						// o:bwmode
    private int bwPure;						// o:bwpure
    private int bwNormal;					// o:bwnormal
    private int forceDash;					// o:forcedash
    private int oleIcon;					// o:oleicon
    private int ole;						// o:ole
    private int preferRelative;				// o:preferrelative
    private int clipToWrap;					// o:cliptowrap
    private int clip;						// o:clip
    private String startAngle;				// startAngle
    private String endAngle;				// endAngle
    /**
     * Holds children in the order they were read or created; writeXml emits them in this order,
     * and duplicate names are kept as separate entries.
     */
    private List<NamedElement2> children;				// elements
    /**
     * Built by initDelegates and handed out by getChildAccessor; every create call on it goes to
     * createChild, so created children are also appended to the list.
     */
    private NamedElement2.ElementFactory childFactory;
    
    /**
     * Indices 0 to 23 are child element names and 24 to 78 are attribute names, and the switches
     * use these positions as case labels. Inserting or reordering an entry shifts every later
     * index and breaks reading, writing and createChild together.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(new String[] {
												"path",         // 0x00, 0
												"formulas",     // 0x01, 1
												"handles",      // 0x02, 2
												"fill",         // 0x03, 3
												"stroke",       // 0x04, 4
												"shadow",       // 0x05, 5
												"textbox",      // 0x06, 6
												"textpath",     // 0x07, 7
												"imagedata",    // 0x08, 8
												"skew",         // 0x09, 9
												"extrusion",    // 0x0A, 10
												"callout",      // 0x0B, 11
												"lock",         // 0x0C, 12
												"clippath",     // 0x0D, 13
												"signatureline",// 0x0E, 14
												"wrap",         // 0x0F, 15
												"anchorlock",   // 0x10, 16
												"bordertop",    // 0x11, 17
												"borderbottom", // 0x12, 18
												"borderleft",   // 0x13, 19
												"borderright",  // 0x14, 20
												"ClientData",   // 0x15, 21
												"textdata",     // 0x16, 22
												"recolorinfo",  // 0x17, 23
												"id",           // 0x18, 24
												"style",        // 0x19, 25
												"href",         // 0x1A, 26
												"target",       // 0x1B, 27
												"class",        // 0x1C, 28
												"title",        // 0x1D, 29
												"alt",          // 0x1E, 30
												"coordsize",    // 0x1F, 31
												"coordorigin",  // 0x20, 32
												"wrapcoords",   // 0x21, 33
												"print",        // 0x22, 34
												"o:spid",       // 0x23, 35
												"o:oned",       // 0x24, 36
												"o:regroupid",  // 0x25, 37
												"o:doubleclicknotify",  // 0x26, 38
												"o:button",     // 0x27, 39
												"o:userhidden", // 0x28, 40
												"o:bullet",     // 0x29, 41
												"o:hr",         // 0x2A, 42
												"o:hrstd",      // 0x2B, 43
												"o:hrnoshade",  // 0x2C, 44
												"o:hrpct",      // 0x2D, 45
												"o:hralign",    // 0x2E, 46
												"o:allowincell",// 0x2F, 47
												"o:allowoverlap",//    0x30, 48
												"o:userdrawn",  // 0x31, 49
												"o:bordertopcolor", // 0x32, 50
												"o:borderleftcolor",    //  0x33, 51
												"o:borderbottomcolor",  // 0x34, 52
												"o:borderrightcolor",   // 0x35, 53
												"o:dgmlayout",  // 0x36, 54
												"o:dgmnodekind",    // 0x37, 55
												"o:dgmlayoutmru",   // 0x38, 56
												"o:insetmode",  // 0x39, 57
												"chromakey",    // 0x3A, 58
												"filled",       // 0x3B, 59
												"fillcolor",    // 0x3C, 60
												"opacity",      // 0x3D, 61
												"stroked",      // 0x3E, 62
												"strokecolor",  // 0x3F, 63
												"strokeweight", // 0x40, 64
												"insetpen",     // 0x41, 65
												"o:spt",        // 0x42, 66
												"o:connectortype",  // 0x43, 67
												"o:bwmode",     // 0x44, 68
												"o:bwpure",     // 0x45, 69
												"o:bwnormal",   // 0x46, 70
												"o:forcedash",  // 0x47, 71
												"o:oleicon",    // 0x48, 72
												"o:ole",        // 0x49, 73
												"o:preferrelative", // 0x4A, 74
												"o:cliptowrap", // 0x4B, 75
												"o:clip",       // 0x4C, 76
												"startAngle",   // 0x4D, 77
												"endAngle",     // 0x4E, 78
    });

	/**
	 * Reads the attributes first, then consumes child nodes until it reaches the end tag of this
	 * element, appending one NamedElement2 for each recognised child and skipping the subtrees of
	 * any others.
	 */
	@Override
	protected void readContent(XmlReader r)
	{
		// Captured before readAttributes, because after moving through the attributes getLocalName
		// would return an attribute's name rather than the element's.
		String name = r.getLocalName();

		// readAttributes ends with moveToElement, so the isEmptyElement test below sees the
		// element and not its last attribute.
		readAttributes(r);

		// An empty element such as <v:shape/> has no end tag to find, so the loop would read into
		// the parent's content.
		if (r.isEmptyElement())
			return;

		// set when the reader already stands on the node after a consumed subtree
		boolean unknownSubTree = false;

		// && binds tighter than ||, so read() is skipped when the flag is set and the reader is
		// not at end of file. Example: for <v:shape><foo/><v:fill/></v:shape>, read() reaches foo,
		// skip() moves onto v:fill and sets the flag. The next pass then examines v:fill without
		// reading; calling read() there would step past it and lose the fill. The isEof guard lets
		// read() return false and end the loop.
		while (unknownSubTree && !r.isEof() || (r.read()))
		{
			// 15 is the end-element node type in XmlNodeType numbering. Only the local name is
			// compared, so the prefix on the closing tag doesn't matter.
			if (r.getNodeType() == 15 && StringUtil.areEqual(r.getLocalName(), name))
				break;

			// Cleared on every pass, so only the node right after a skipped or consumed subtree is
			// examined without a read.
			unknownSubTree = false;

			// 1 is the element node type. Text, whitespace, comments and the end tags of children
			// are passed over here.
			if (r.getNodeType() != 1)
				continue;

			// Looks up the local name, so a child written with any prefix, for example v:fill or
			// fill, maps to the same index. Any index without a case label falls to default.
			switch (ELEMENT_NAMES.indexOf(r.getLocalName()))
			{
				case 0: //path
					// The child's constructor is given the reader and reads the child from the
					// current position.
					VmlShape3 shape3 = new VmlShape3(r); 
					this.children.addItem(new NamedElement2("path", shape3));
					break;
                    
				case 1: //formulas
					VmlFormulas formulas = new VmlFormulas(r); 
					this.children.addItem(new NamedElement2("formulas", formulas));
					break;
                    
				case 2: //handles
					VmlHandles handles = new VmlHandles(r); 
					this.children.addItem(new NamedElement2("handles", handles));
					break;

				case 3: //fill
					FillElement fillElement = new FillElement(r); 
					this.children.addItem(new NamedElement2("fill", fillElement));
					break;

				case 4: //stroke
					StrokeElement strokeElement = new StrokeElement(r); 
					this.children.addItem(new NamedElement2("stroke", strokeElement));
					break;

				case 5: //shadow
					VmlFill vmlFill = new VmlFill(r); 
					this.children.addItem(new NamedElement2("shadow", vmlFill));
					break;

				case 6: //textbox
					VmlTextBox textBox = new VmlTextBox(r); 
					this.children.addItem(new NamedElement2("textbox", textBox));
					// Sets the flag so that the next pass tests the node now under the reader
					// instead of reading first.
					unknownSubTree = true;
					break;

				case 7: //textpath
					TextPathElement textPath = new TextPathElement(r); 
					this.children.addItem(new NamedElement2("textpath", textPath));
					break;

				case 8: //imagedata
					VmlImageData imageData = new VmlImageData(r); 
					this.children.addItem(new NamedElement2("imagedata", imageData));
					break;

				case 9: //skew
					VmlSkew skew = new VmlSkew(r); 
					this.children.addItem(new NamedElement2("skew", skew));
					break;

				case 10: //extrusion
					Shape3DProperties shape3DProperties = new Shape3DProperties(r); 
					this.children.addItem(new NamedElement2("extrusion", shape3DProperties));
					break;
					
				case 11: //callout
					VmlShapeProperties properties = new VmlShapeProperties(r);
					this.children.addItem(new NamedElement2("callout", properties));
					break;
					
				case 12: //lock
					VmlLock vmllock = new VmlLock(r);
					this.children.addItem(new NamedElement2("lock", vmllock));
					break;

				// Stored under the name clippath, which makes writeXml take case 13 for it as
				// well.
				case 13:
					VmlVersion vmlversion = new VmlVersion(r);
					this.children.addItem(new NamedElement2("clippath", vmlversion));
					break;
					
				case 14:
					VmlSignatureLine signatureline = new VmlSignatureLine(r);
					this.children.addItem(new NamedElement2("signatureline", signatureline));
					break;
					
				case 15:
					VmlWrap wrap = new VmlWrap(r);
					this.children.addItem(new NamedElement2("wrap", wrap));
					break;
					
				case 16:
					VmlAnchorLock anchorlock = new VmlAnchorLock(r);
					this.children.addItem(new NamedElement2("anchorlock", anchorlock));
					break;
					
				// The four border children share the VmlBorder type and are told apart only by the
				// name stored with them.
				case 17:
					VmlBorder borderTop = new VmlBorder(r);
					this.children.addItem(new NamedElement2("bordertop", borderTop));
					break;
				case 18:
					VmlBorder borderBottom = new VmlBorder(r);
					this.children.addItem(new NamedElement2("borderbottom", borderBottom));
					break;
				case 19:
					VmlBorder borderLeft = new VmlBorder(r);
					this.children.addItem(new NamedElement2("borderleft", borderLeft));
					break;
				case 20:
					VmlBorder borderRight = new VmlBorder(r);
					this.children.addItem(new NamedElement2("borderright", borderRight));
					break;
				    
				case 21: // ClientData
					VmlClientData clientData = new VmlClientData(r); 
					this.children.addItem(new NamedElement2("ClientData", clientData));
					// As with textbox, the next pass tests the node under the reader without
					// calling read() first.
					unknownSubTree = true;
					break;

				case 22: //textdata
				    IdElement3 idElement = new IdElement3(r);
					this.children.addItem(new NamedElement2("textdata", idElement));
					break;

				case 23: //recolorinfo
					RecolorInfoElement recolorinfo = new RecolorInfoElement(r);
					this.children.addItem(new NamedElement2("recolorinfo", recolorinfo));
					break;
				// skip() consumes the whole unknown subtree and leaves the reader on the following
				// node, which is why the flag must be set; otherwise a sibling would be read past
				// unseen.
				default:
					r.skip();
					unknownSubTree = true;
					break;
			}
		}
	}

	/**
	 * Visits every attribute of the current element and stores the ones that are recognised; an
	 * attribute that appears twice keeps its last value. It finishes back on the element node,
	 * which readContent relies on.
	 */
	private void readAttributes(XmlReader r)
	{
		while (r.moveToNextAttribute())
		{
			// Namespace declarations such as xmlns:o are skipped. A bare xmlns has an empty
			// prefix, goes through the lookups below and is ignored when neither one matches.
			if ("xmlns".equals(r.getPrefix()))
			{
				continue;
			}

			// Cleared only by default, so it tells the code below whether the qualified-name
			// lookup found a known attribute.
			boolean processed = true;
			
			// Uses the qualified name, so an attribute spelled o:spid matches index 35 directly.
			// An attribute whose name equals a child element name, such as fill, maps to 0 to 23,
			// which has no case here, so it goes to default.
			switch (ELEMENT_NAMES.indexOf(r.getName()))
			{
				case 24: //"id"
					this.shapeId = r.getValue();
					break;

				case 25: //"style"
					this.style = r.getValue();
					break;

				case 26: //"href"
					this.href = r.getValue();
					break;

				case 27: //"target"
					this.target = r.getValue();
					break;

				case 28: //"class"
					this.cssClass = r.getValue();
					break;

				case 29: //"title"
					this.title = r.getValue();
					break;

				case 30: //"alt"
					this.alt = r.getValue();
					break;

				case 31: //"coordsize"
					this.coordSize = r.getValue();
					break;

				case 32: //"coordorigin"
					this.coordOrigin = r.getValue();
					break;

				case 33: //"wrapcoords"
					this.wrapCoords = r.getValue();
					break;

				case 34: //"print"
					// print, filled, stroked and insetpen are parsed with OnOffConverter, and the
					// o: flags with OnOffConverter2; writeXml formats each field with the same
					// converter it was parsed with.
					this.print = OnOffConverter.parse(r.getValue());
					break;

				case 35: //"o:spid"
					this.spid = r.getValue();
					break;

				case 36: //"o:oned"
					this.oned = OnOffConverter2.parse(r.getValue());
					break;

				case 37: //"o:regroupid"
					this.regroupId = XmlNumberConverter.toInt(r.getValue());
					break;

				case 38: //"o:doubleclicknotify"
					this.doubleClickNotify = OnOffConverter2.parse(r.getValue());
					break;

				case 39: //"o:button"
					this.button = OnOffConverter2.parse(r.getValue());
					break;

				case 40: //"o:userhidden"
					this.userHidden = OnOffConverter2.parse(r.getValue());
					break;

				case 41: //"o:bullet"
					this.bullet = OnOffConverter2.parse(r.getValue());
					break;

				case 42: //"o:hr"
					this.hr = OnOffConverter2.parse(r.getValue());
					break;

				case 43: //"o:hrstd"
					this.hrStd = OnOffConverter2.parse(r.getValue());
					break;

				case 44: //"o:hrnoshade"
					this.hrNoShade = OnOffConverter2.parse(r.getValue());
					break;

				case 45: //"o:hrpct"
					// Parsed as a double by the inherited parseDoubleValue and narrowed to float,
					// so precision beyond a float's is lost.
					this.hrPct = (float)this.parseDoubleValue(r.getValue());
					break;

				case 46: //"o:hralign"
					// o:hralign, o:insetmode, o:connectortype, the three bw attributes and o:ole
					// each have a dedicated converter, and writeXml formats them with the matching
					// format method.
					this.hrAlign = HAlignConverter.parse(r.getValue());
					break;

				case 47: //"o:allowincell"
					this.allowInCell = OnOffConverter2.parse(r.getValue());
					break;

				case 48: //"o:allowoverlap"
					this.allowOverlap = OnOffConverter2.parse(r.getValue());
					break;

				case 49: //"o:userdrawn"
					this.userDrawn = OnOffConverter2.parse(r.getValue());
					break;

				case 50: //"o:bordertopcolor"
					this.borderTopColor = r.getValue();
					break;

				case 51: //"o:borderleftcolor"
					this.borderLeftColor = r.getValue();
					break;

				case 52: //"o:borderbottomcolor"
					this.borderBottomColor = r.getValue();
					break;

				case 53: //"o:borderrightcolor"
					this.borderRightColor = r.getValue();
					break;

				case 54: //"o:dgmlayout"
					this.dgmLayout = XmlNumberConverter.toInt(r.getValue());
					break;

				case 55: //"o:dgmnodekind"
					this.dgmNodeKind = XmlNumberConverter.toInt(r.getValue());
					break;

				case 56: //"o:dgmlayoutmru"
					this.dgmLayoutMru = XmlNumberConverter.toInt(r.getValue());
					break;

				case 57: //"o:insetmode"
					this.insetMode = InsetModeConverter.parse(r.getValue());
					break;

				case 58: //"chromakey"
					this.chromakey = r.getValue();
					break;

				case 59: //"filled"
					this.filled = OnOffConverter.parse(r.getValue());
					break;

				case 60: //"fillcolor"
					this.fillColor = r.getValue();
					break;

				case 61: //"opacity"
					this.opacity = r.getValue();
					break;

				case 62: //"stroked"
					this.stroked = OnOffConverter.parse(r.getValue());
					break;

				case 63: //"strokecolor"
					this.strokeColor = r.getValue();
					break;

				case 64: //"strokeweight"
					this.strokeWeight = r.getValue();
					break;

				case 65: //"insetpen"
					this.insetPen = OnOffConverter.parse(r.getValue());
					break;

				case 66: //"o:spt"
					this.spt = (float)this.parseDoubleValue(r.getValue());
					break;

				case 67: //"o:connectortype"
					this.connectorType = ConnectorTypeConverter.parse(r.getValue());
					break;

				case 68: //"o:bwmode"
					this.bwMode = PictureColorTable.parse(r.getValue());
					break;

				case 69: //"o:bwpure"
					this.bwPure = PictureColorTable.parse(r.getValue());
					break;

				case 70: //"o:bwnormal"
					this.bwNormal = PictureColorTable.parse(r.getValue());
					break;

				case 71: //"o:forcedash"
					this.forceDash = OnOffConverter2.parse(r.getValue());
					break;

				case 72: //"o:oleicon"
					this.oleIcon = OnOffConverter2.parse(r.getValue());
					break;

				case 73: //"o:ole"
					this.ole = IntConverter3.parse(r.getValue());
					break;

				case 74: //"o:preferrelative"
					this.preferRelative = OnOffConverter2.parse(r.getValue());
					break;

				case 75: //"o:cliptowrap"
					this.clipToWrap = OnOffConverter2.parse(r.getValue());
					break;

				case 76: //"o:clip"
					this.clip = OnOffConverter2.parse(r.getValue());
					break;

				case 77: //"startAngle"
					this.startAngle = r.getValue();
					break;

				case 78: //"endAngle"
					this.endAngle = r.getValue();
					break;

				default:                        
					processed = false;
                break;
            }

			// An attribute that didn't match by qualified name gets a second lookup under the name
			// from the inherited resolveName.
			if (!processed)
			{
				// This switch has no default, so an attribute that misses both lookups is dropped
				// and not kept for writing.
				switch (ELEMENT_NAMES.indexOf(resolveName(r)))
				{    
					case 24: //"id"
						this.shapeId = r.getValue();
						break;

					case 25: //"style"
						this.style = r.getValue();
						break;

					case 26: //"href"
						this.href = r.getValue();
						break;

					case 27: //"target"
						this.target = r.getValue();
						break;

					case 28: //"class"
						this.cssClass = r.getValue();
						break;

					case 29: //"title"
						this.title = r.getValue();
						break;

					case 30: //"alt"
						this.alt = r.getValue();
						break;

					case 31: //"coordsize"
						this.coordSize = r.getValue();
						break;

					case 32: //"coordorigin"
						this.coordOrigin = r.getValue();
						break;

					case 33: //"wrapcoords"
						this.wrapCoords = r.getValue();
						break;

					case 34: //"print"
						this.print = OnOffConverter.parse(r.getValue());
						break;

					case 35: //"o:spid"
						this.spid = r.getValue();
						break;

					case 36: //"o:oned"
						this.oned = OnOffConverter2.parse(r.getValue());
						break;

					case 37: //"o:regroupid"
						this.regroupId = XmlNumberConverter.toInt(r.getValue());
						break;

					case 38: //"o:doubleclicknotify"
						this.doubleClickNotify = OnOffConverter2.parse(r.getValue());
						break;

					case 39: //"o:button"
						this.button = OnOffConverter2.parse(r.getValue());
						break;

					case 40: //"o:userhidden"
						this.userHidden = OnOffConverter2.parse(r.getValue());
						break;

					case 41: //"o:bullet"
						this.bullet = OnOffConverter2.parse(r.getValue());
						break;

					case 42: //"o:hr"
						this.hr = OnOffConverter2.parse(r.getValue());
						break;

					case 43: //"o:hrstd"
						this.hrStd = OnOffConverter2.parse(r.getValue());
						break;

					case 44: //"o:hrnoshade"
						this.hrNoShade = OnOffConverter2.parse(r.getValue());
						break;

					case 45: //"o:hrpct"
						this.hrPct = (float)this.parseDoubleValue(r.getValue());
						break;

					case 46: //"o:hralign"
						this.hrAlign = HAlignConverter.parse(r.getValue());
						break;

					case 47: //"o:allowincell"
						this.allowInCell = OnOffConverter2.parse(r.getValue());
						break;

					case 48: //"o:allowoverlap"
						this.allowOverlap = OnOffConverter2.parse(r.getValue());
						break;

					case 49: //"o:userdrawn"
						this.userDrawn = OnOffConverter2.parse(r.getValue());
						break;

					case 50: //"o:bordertopcolor"
						this.borderTopColor = r.getValue();
						break;

					case 51: //"o:borderleftcolor"
						this.borderLeftColor = r.getValue();
						break;

					case 52: //"o:borderbottomcolor"
						this.borderBottomColor = r.getValue();
						break;

					case 53: //"o:borderrightcolor"
						this.borderRightColor = r.getValue();
						break;

					case 54: //"o:dgmlayout"
						this.dgmLayout = XmlNumberConverter.toInt(r.getValue());
						break;

					case 55: //"o:dgmnodekind"
						this.dgmNodeKind = XmlNumberConverter.toInt(r.getValue());
						break;

					case 56: //"o:dgmlayoutmru"
						this.dgmLayoutMru = XmlNumberConverter.toInt(r.getValue());
						break;

					case 57: //"o:insetmode"
						this.insetMode = InsetModeConverter.parse(r.getValue());
						break;

					case 58: //"chromakey"
						this.chromakey = r.getValue();
						break;

					case 59: //"filled"
						this.filled = OnOffConverter.parse(r.getValue());
						break;

					case 60: //"fillcolor"
						this.fillColor = r.getValue();
						break;

					case 61: //"opacity"
						this.opacity = r.getValue();
						break;

					case 62: //"stroked"
						this.stroked = OnOffConverter.parse(r.getValue());
						break;

					case 63: //"strokecolor"
						this.strokeColor = r.getValue();
						break;

					case 64: //"strokeweight"
						this.strokeWeight = r.getValue();
						break;

					case 65: //"insetpen"
						this.insetPen = OnOffConverter.parse(r.getValue());
						break;

					case 66: //"o:spt"
						this.spt = (float)this.parseDoubleValue(r.getValue());
						break;

					case 67: //"o:connectortype"
						this.connectorType = ConnectorTypeConverter.parse(r.getValue());
						break;

					case 68: //"o:bwmode"
						this.bwMode = PictureColorTable.parse(r.getValue());
						break;

					case 69: //"o:bwpure"
						this.bwPure = PictureColorTable.parse(r.getValue());
						break;

					case 70: //"o:bwnormal"
						this.bwNormal = PictureColorTable.parse(r.getValue());
						break;

					case 71: //"o:forcedash"
						this.forceDash = OnOffConverter2.parse(r.getValue());
						break;

					case 72: //"o:oleicon"
						this.oleIcon = OnOffConverter2.parse(r.getValue());
						break;

					case 73: //"o:ole"
						this.ole = IntConverter3.parse(r.getValue());
						break;

					case 74: //"o:preferrelative"
						this.preferRelative = OnOffConverter2.parse(r.getValue());
						break;

					case 75: //"o:cliptowrap"
						this.clipToWrap = OnOffConverter2.parse(r.getValue());
						break;

					case 76: //"o:clip"
						this.clip = OnOffConverter2.parse(r.getValue());
						break;

					case 77: //"startAngle"
						this.startAngle = r.getValue();
						break;

					case 78: //"endAngle"
						this.endAngle = r.getValue();
						break;
				}
			}
		}

		// Puts the reader back on the element after the attribute walk, so the element-level calls
		// made next in readContent apply to the element.
		r.moveToElement();
	}
	
	/**
	 * Builds the element from the reader's current element through the inherited readFrom.
	 */
	public VmlShapeElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Builds an empty element through the inherited initialize; children are then added through
	 * createChild or the child accessor.
	 */
	public VmlShapeElement()
	{
		initialize();
	}

	/**
	 * Resets every numeric field to its unset value and creates an empty children list. String
	 * fields are not touched here.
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
		// NaN rather than 0, so that writeXml can tell an unset percentage from an explicit zero.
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
		// A new list on each call, so running this drops any children gathered before.
		children = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates() 
	{
		// Anonymous factory whose create call forwards to createChild, so children built from
		// outside are both returned and recorded in this element's list.
		childFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public NamedElement2 create(String name)
			{
				return createChild(name);
			}
			
			@Override
			public String getDelegateId()
			{
				// Returns a fixed identifier string for this delegate.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_ArcElementData.AddShapeElementsInternal(System.String)";
			}
		};
	}

	/**
	 * No children are built up front; they come only from readContent or createChild.
	 */
	@Override
	protected void createChildren() 
	{
	}

	/**
	 * Writes the element named name under prefix. Every set attribute is emitted first, then each
	 * child in list order, and writeEndElement closes the element last. Attributes therefore have
	 * to be written before any child's content starts.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// Called first, so the attribute writes below apply to the element this call begins.
		resolver.addRelationship(prefix, name, null);

		// Each string attribute is written only when non-null, so an attribute read as an empty
		// string is still written back.
		if(shapeId != null)
			resolver.setAttributeValue("id", shapeId);
		
		if(style != null)
			resolver.setAttributeValue("style", style);
		
		if(href != null)
			resolver.setAttributeValue("href", href);
		
		if(target != null)
			resolver.setAttributeValue("target", target);
		
		if(cssClass != null)
			resolver.setAttributeValue("class", cssClass);
		
		if(title != null)
			resolver.setAttributeValue("title", title);
		
		if(alt != null)
			resolver.setAttributeValue("alt", alt);
		
		if(coordSize != null)
			resolver.setAttributeValue("coordsize", coordSize);
		
		if(coordOrigin != null)
			resolver.setAttributeValue("coordorigin", coordOrigin);
		
		if(wrapCoords != null)
			resolver.setAttributeValue("wrapcoords", wrapCoords);
		
		// A code of 0 is the unset value, so a value that parses to 0 is not written back.
		if(print != 0)
			resolver.setAttributeValue("print", OnOffConverter.format(print));
		
		if(spid != null)
			resolver.setAttributeValue("o:spid", spid);
		
		if(oned != 0)
			resolver.setAttributeValue("o:oned", OnOffConverter2.format(oned));
		
		if(regroupId != 0)
			resolver.setAttributeValue("o:regroupid", XmlNumberConverter.formatInt(regroupId));
		
		if(doubleClickNotify != 0)
			resolver.setAttributeValue("o:doubleclicknotify", OnOffConverter2.format(doubleClickNotify));
		
		if(button != 0)
			resolver.setAttributeValue("o:button", OnOffConverter2.format(button));
		
		if(userHidden != 0)
			resolver.setAttributeValue("o:userhidden", OnOffConverter2.format(userHidden));
		
		if(bullet != 0)
			resolver.setAttributeValue("o:bullet", OnOffConverter2.format(bullet));
		
		if(hr != 0)
			resolver.setAttributeValue("o:hr", OnOffConverter2.format(hr));
		
		if(hrStd != 0)
			resolver.setAttributeValue("o:hrstd", OnOffConverter2.format(hrStd));
		
		if(hrNoShade != 0)
			resolver.setAttributeValue("o:hrnoshade", OnOffConverter2.format(hrNoShade));
		
		// hrPct and spt are written only when not NaN, formatted with
		// XmlNumberConverter.formatFloat.
		if(!SingleHelper.isNaN(hrPct))
			resolver.setAttributeValue("o:hrpct", XmlNumberConverter.formatFloat(hrPct));
		
		if(hrAlign != 0)
			resolver.setAttributeValue("o:hralign", HAlignConverter.format(hrAlign));
		
		if(allowInCell != 0)
			resolver.setAttributeValue("o:allowincell", OnOffConverter2.format(allowInCell));
		
		if(allowOverlap != 0)
			resolver.setAttributeValue("o:allowoverlap", OnOffConverter2.format(allowOverlap));
		
		if(userDrawn != 0)
			resolver.setAttributeValue("o:userdrawn", OnOffConverter2.format(userDrawn));
		
		if(borderTopColor != null)
			resolver.setAttributeValue("o:bordertopcolor", borderTopColor);
		
		if(borderLeftColor != null)
			resolver.setAttributeValue("o:borderleftcolor", borderLeftColor);
		
		if(borderBottomColor != null)
			resolver.setAttributeValue("o:borderbottomcolor", borderBottomColor);
		
		if(borderRightColor != null)
			resolver.setAttributeValue("o:borderrightcolor", borderRightColor);
		
		if(dgmLayout != 0)
			resolver.setAttributeValue("o:dgmlayout", XmlNumberConverter.formatInt(dgmLayout));
		
		if(dgmNodeKind != 0)
			resolver.setAttributeValue("o:dgmnodekind", XmlNumberConverter.formatInt(dgmNodeKind));
		
		if(dgmLayoutMru != 0)
			resolver.setAttributeValue("o:dgmlayoutmru", XmlNumberConverter.formatInt(dgmLayoutMru));
		
		if(insetMode != 0)
			resolver.setAttributeValue("o:insetmode", InsetModeConverter.format(insetMode));
		
		if(chromakey != null)
			resolver.setAttributeValue("chromakey", chromakey);
		
		if(filled != 0)
			resolver.setAttributeValue("filled", OnOffConverter.format(filled));
		
		if(fillColor != null)
			resolver.setAttributeValue("fillcolor", fillColor);
		
		if(opacity != null)
			resolver.setAttributeValue("opacity", opacity);
		
		if(stroked != 0)
			resolver.setAttributeValue("stroked", OnOffConverter.format(stroked));
		
		if(strokeColor != null)
			resolver.setAttributeValue("strokecolor", strokeColor);
		
		if(strokeWeight != null)
			resolver.setAttributeValue("strokeweight", strokeWeight);
		
		if(insetPen != 0)
			resolver.setAttributeValue("insetpen", OnOffConverter.format(insetPen));
		
		if(!SingleHelper.isNaN(spt))
			resolver.setAttributeValue("o:spt", XmlNumberConverter.formatFloat(spt));
		
		if(connectorType != 0)
			resolver.setAttributeValue("o:connectortype", ConnectorTypeConverter.format(connectorType));
		
		if(bwMode != 0)
			resolver.setAttributeValue("o:bwmode", PictureColorTable.format(bwMode));
		
		if(bwPure != 0)
			resolver.setAttributeValue("o:bwpure", PictureColorTable.format(bwPure));
		
		if(bwNormal != 0)
			resolver.setAttributeValue("o:bwnormal", PictureColorTable.format(bwNormal));
		
		if(forceDash != 0)
			resolver.setAttributeValue("o:forcedash", OnOffConverter2.format(forceDash));
		
		if(oleIcon != 0)
			resolver.setAttributeValue("o:oleicon", OnOffConverter2.format(oleIcon));
		
		if(ole != 0)
			resolver.setAttributeValue("o:ole", IntConverter3.format(ole));
		
		if(preferRelative != 0)
			resolver.setAttributeValue("o:preferrelative", OnOffConverter2.format(preferRelative));
		
		if(clipToWrap != 0)
			resolver.setAttributeValue("o:cliptowrap", OnOffConverter2.format(clipToWrap));
		
		if(clip != 0)
			resolver.setAttributeValue("o:clip", OnOffConverter2.format(clip));
		
		if(startAngle != null)
			resolver.setAttributeValue("startAngle", startAngle);
		
		if(endAngle != null)
			resolver.setAttributeValue("endAngle", endAngle);
		
		// The iterator is released in the finally block below, even when writing a child throws.
		Iterator iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 child = (NamedElement2) iterator.next();
				// The stored child name picks both the cast and the prefix; every name placed in
				// the list by readContent or createChild is in 0 to 23, so each child reaches a
				// case.
				switch (ELEMENT_NAMES.indexOf(child.getName()))
				{
					// Indices 0 to 8 are written with the v prefix.
					case 0: //path
						((VmlShape3)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 1: //formulas
						((VmlFormulas)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 2: //handles
						((VmlHandles)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 3: //fill
						((FillElement)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 4: //stroke
						((StrokeElement)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 5: //shadow
						((VmlFill)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 6: //textbox
						((VmlTextBox)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 7: //textpath
						((TextPathElement)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					case 8: //imagedata
						((VmlImageData)child.getValue()).writeXml("v", resolver, child.getName());
						break;

					// Indices 9 to 14 are written with the o prefix.
					case 9: //skew
						((VmlSkew)child.getValue()).writeXml("o", resolver, child.getName());
						break;

					case 10: //extrusion
						((Shape3DProperties)child.getValue()).writeXml("o", resolver, child.getName());
						break;
						
					case 11: //callout
						((VmlShapeProperties)child.getValue()).writeXml("o", resolver, child.getName());
						break;
						
					case 12: //lock
						((VmlLock)child.getValue()).writeXml("o", resolver, child.getName());
						break;
						
					case 13:
						((VmlVersion)child.getValue()).writeXml("o", resolver, child.getName());
						break;
						
					case 14:
						((VmlSignatureLine)child.getValue()).writeXml("o", resolver, child.getName());
						break;
						
					// Indices 15 to 20 are written with the wvml prefix; the four borders differ
					// only in the name passed on.
					case 15:
						((VmlWrap)child.getValue()).writeXml("wvml", resolver, child.getName());
						break;
						
					case 16:
						((VmlAnchorLock)child.getValue()).writeXml("wvml", resolver, child.getName());
						break;
						
					case 17:
						((VmlBorder)child.getValue()).writeXml("wvml", resolver, child.getName());
						break;
					case 18:
						((VmlBorder)child.getValue()).writeXml("wvml", resolver, child.getName());
						break;
					case 19:
						((VmlBorder)child.getValue()).writeXml("wvml", resolver, child.getName());
						break;
					case 20:
						((VmlBorder)child.getValue()).writeXml("wvml", resolver, child.getName());
						break;

					// ClientData is written with the x prefix.
					case 21: // ClientData
						((VmlClientData)child.getValue()).writeXml("x", resolver, child.getName());
						break;

					// textdata and recolorinfo are written with the ppt prefix.
					case 22: //textdata
						((IdElement3)child.getValue()).writeXml("ppt", resolver, child.getName());
						break;

					case 23: //recolorinfo
						((RecolorInfoElement)child.getValue()).writeXml("ppt", resolver, child.getName());
						break;
				}
			}
		}
		finally
		{
			// Disposes the iterator only when it implements IDisposable; any other iterator is
			// left as it is.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		// Closes the element after the children, so each child's output stays nested inside this
		// element.
		resolver.writeEndElement();
	}

	/**
	 * Returns the factory built in initDelegates, which is null until initDelegates has run.
	 */
	@Override
	public NamedElement2.ElementFactory getChildAccessor()
	{
		return childFactory;
	}

	/**
	 * Creates an empty child of the type that fits name, appends it to children and returns it.
	 * Example: createChild("fill") finds index 3, wraps a new FillElement under the name fill and
	 * appends it, so it is written after any children already in the list. Calling it twice with
	 * the same name adds two entries.
	 */
	private NamedElement2 createChild(String name)
	{
		NamedElement2 child;

		// Only the names at indices 0 to 23 have cases; an attribute name such as id reaches
		// default as well.
		switch (ELEMENT_NAMES.indexOf(name))
		{
			case 0: //"path"
				child = new NamedElement2("path", new VmlShape3());
				break;

			case 1: //"formulas"
				child = new NamedElement2("formulas", new VmlFormulas());
				break;

			case 2: //"handles"
				child = new NamedElement2("handles", new VmlHandles());
				break;

			case 3: //"fill"
				child = new NamedElement2("fill", new FillElement());
				break;

			case 4: //"stroke"
				child = new NamedElement2("stroke", new StrokeElement());
				break;

			case 5: //"shadow"
				child = new NamedElement2("shadow", new VmlFill());
				break;

			case 6: //"textbox"
				child = new NamedElement2("textbox", new VmlTextBox());
				break;

			case 7: //"textpath"
				child = new NamedElement2("textpath", new TextPathElement());
				break;

			case 8: //"imagedata"
				child = new NamedElement2("imagedata", new VmlImageData());
				break;

			case 9: //"skew"
				child = new NamedElement2("skew", new VmlSkew());
				break;

			case 10: //"extrusion"
				child = new NamedElement2("extrusion", new Shape3DProperties());
				break;

			case 11: //"callout"
				child = new NamedElement2("callout", new VmlShapeProperties());
				break;
				
			case 12: //"lock"
				child = new NamedElement2("lock", new VmlLock());
				break;
				
			case 13: //"clippath"
				child = new NamedElement2("clippath", new VmlVersion());
				break;
				
			case 14: //"signatureline"
				child = new NamedElement2("signatureline", new VmlSignatureLine());
				break;
				
			case 15: //"wrap"
				child = new NamedElement2("wrap", new VmlWrap());
				break;
				
			case 16: //"anchorlock"
				child = new NamedElement2("anchorlock", new VmlAnchorLock());
				break;
				
			case 17: //"bordertop"
				child = new NamedElement2("bordertop", new VmlBorder());
				break;
			case 18: //"borderbottom"
				child = new NamedElement2("borderbottom", new VmlBorder());
				break;
			case 19: //"borderleft"
				child = new NamedElement2("borderleft", new VmlBorder());
				break;
			case 20: //"borderright"
				child = new NamedElement2("borderright", new VmlBorder());
				break;

			case 21: //"ClientData"
				child = new NamedElement2("ClientData", new VmlClientData());
				break;

			case 22: //"textdata"
				child = new NamedElement2("textdata", new IdElement3());
				break;

			case 23: //"recolorinfo"
				child = new NamedElement2("recolorinfo", new RecolorInfoElement());
				break;

			// Any name without a case throws with the name in the message, and nothing is added to
			// the list.
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}

		// The list keeps the new child, so edits to the returned element show up when writeXml
		// runs.
		this.children.addItem(child);

		return child;
	}
	
	/**
	 * The base's name maps to the id attribute, so renaming the element changes the id that
	 * writeXml emits.
	 */
	@Override
	public String getName()
	{
		return shapeId;
	}
	
	@Override
	public void setName(String value)
	{
		shapeId = value;
	}
	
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
	
	@Override
	public String getDescription()
	{
		return coordSize;
	}
	
	@Override
	public String getPath()
	{
		return coordOrigin;
	}
	
	@Override
	public void setPath(String value)
	{
		spid = value;
	}
	
	@Override
	public int getLevel()
	{
		return dgmLayout;
	}
	
	@Override
	public void setLevel(int value)
	{
		dgmLayout = value;
	}
	
	@Override
	public int getOrder()
	{
		return dgmNodeKind;
	}
	
	@Override
	public void setOrder(int value)
	{
		dgmNodeKind = value;
	}
	
	/**
	 * The count maps to the filled code; setting it to 0 makes writeXml drop the filled attribute.
	 */
	@Override
	public int getCount()
	{
		return filled;
	}
	
	@Override
	public void setCount(int value)
	{
		filled = value;
	}
	
	/**
	 * The label maps to the fillcolor text; setting it to null makes writeXml omit fillcolor.
	 */
	@Override
	public String getLabel()
	{
		return fillColor;
	}
	
	@Override
	public void setLabel(String value)
	{
		fillColor = value;
	}
	
	/**
	 * The mode maps to the stroked code, written with OnOffConverter only when it is not 0.
	 */
	@Override
	public int getMode()
	{
		return stroked;
	}
	
	@Override
	public void setMode(int value)
	{
		stroked = value;
	}
	
	@Override
	public String getCaption()
	{
		return strokeColor;
	}
	
	@Override
	public void setCaption(String value)
	{
		strokeColor = value;
	}
	
	@Override
	public String getAlias()
	{
		return strokeWeight;
	}
	
	@Override
	public void setAlias(String value)
	{
		strokeWeight = value;
	}
	
	/**
	 * The ratio maps to spt and is NaN when o:spt was never set.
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
	
	@Override
	public void setStart(int value)
	{
		connectorType = value;
	}
	
	@Override
	public void setEnd(int value)
	{
		preferRelative = value;
	}
	
	/**
	 * Passes a zero-length array to toArray to get the current children as a NamedElement2 array,
	 * in list order.
	 */
	@Override
	public NamedElement2[] getChildren()
	{
		NamedElement2[] ret = new NamedElement2[0];
		return children.toArray(ret);
	}
}
