/*
 * Reads one VML element from an XmlReader into typed fields and an ordered child list, and writes
 * it back through a RelationshipUriResolver. The static attributeTable is the shared key: indices
 * 0–23 are child element names and 24–86 are attribute names, and readContent, readAttributes,
 * writeXml and createChild all switch on those indices, so reordering the table changes every
 * switch at once. Integer fields use 0 and the two float fields use NaN to mean "not set", which
 * setDefaults establishes and writeXml relies on to omit attributes. Children are kept in the
 * order they were read or created, and that order is the order they are written. Several inherited
 * accessors are mapped onto VML fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * VML element with its attributes and child elements.
 */
public class VmlElement extends ElementDataBase2
{
	/**
	 * Value of the id attribute (index 24); getName and setName read and write it directly, and
	 * writeXml emits it only when it is not null.
	 */
	private String shapeId;
	/**
	 * Raw style attribute text, stored as read and written back unchanged; getTitle and setTitle
	 * expose it.
	 */
	private String style;
    private String href;
    private String target;
    private String cssClass;
    private String title;
    private String alt;
    /**
     * Holds the class attribute (index 28); the field name differs from the attribute name only
     * because class is a Java keyword.
     */
    private String coordSize;
    private String coordOrigin;
    private String wrapCoords;
    /**
     * Code from OnOffConverter for the unprefixed print attribute; 0 means the attribute is absent
     * and writeXml skips it.
     */
    private int print;
    /**
     * Raw text of the o:spid attribute (index 35), kept separate from shapeId, which holds the
     * plain id attribute.
     */
    private String spid;
    /**
     * Code from OnOffConverter2; the attributes with the o: prefix that hold on/off values use
     * OnOffConverter2, while unprefixed ones such as print, filled and stroked use OnOffConverter.
     */
    private int oned;
    /**
     * Integer parsed with XmlConvert.toInt32; a stored 0 is treated as unset, so an o:regroupid of
     * "0" is not written back.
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
     * Percentage parsed through parseDoubleValue and narrowed to float; NaN from setDefaults marks
     * it unset, so 0 remains a value that can be written.
     */
    private float hrPct;
    /**
     * Code produced by HAlignConverter and turned back into text by HAlignConverter.format on
     * output.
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
    /**
     * Code from InsetModeConverter; 0 suppresses output like the other integer fields.
     */
    private int insetMode;
    private String chromaKey;
    /**
     * Code from OnOffConverter for the filled attribute; getCount and setCount expose this same
     * field.
     */
    private int filled;
    private String fillColor;
    private String opacity;
    private int stroked;
    private String strokeColor;
    private String strokeWeight;
    private int insetPen;
    /**
     * Value of o:spt parsed as a number; NaN means unset, and getRatio and setRatio read and write
     * it.
     */
    private float spt;
    private int connectorType;
    /**
     * The three bw fields share PictureColorTable for parsing and formatting, each holding its own
     * code.
     */
    private int bwMode;
    private int bwPure;
    private int bwNormal;
    private int forceDash;
    private int oleIcon;
    /**
     * Code from IntConverter3, written back with IntConverter3.format when nonzero.
     */
    private int ole;
    private int preferRelative;
    private int clipToWrap;
    private int clip;
    private String src;
    private String cropLeft;
    private String cropTop;
    private String cropRight;
    private String cropBottom;
    private String gain;
    private String blackLevel;
    private String gamma;
    private int grayscale;
    private int bilevel;
	/**
	 * Child elements wrapped with their element names, in document or creation order; created only
	 * in setDefaults, so readContent and createChild need setDefaults to have run before they add
	 * to it.
	 */
	private List<NamedElement2> children;
	/**
	 * Factory handed out by getChildAccessor; built in initDelegates, so it is null until that has
	 * run.
	 */
	private NamedElement2.ElementFactory childFactory;
    /**
     * One lookup for both child element names and attribute names. Entries 0–23 are child elements
     * matched by local name, entries 24–86 are attributes, several carrying an o: prefix that only
     * matches when the reader reports the qualified name. Example: indexOf("fill") gives 3, which
     * builds a FillElement, while indexOf("fillcolor") gives 60, which stores a string.
     */
    private static final NameIndex attributeTable = new NameIndex(
                "path", //0
                "formulas", //1
                "handles", //2
                "fill", //3
                "stroke", //4
                "shadow", //5
                "textbox", //6
                "textpath", //7
                "imagedata", //8
                "skew", //9
                "extrusion", //10
                "callout", //11
                "lock", //12
                "clippath", //13
                "signatureline", //14
                "wrap", //15
                "anchorlock", //16
                "bordertop", //17
                "borderbottom", //18
                "borderleft", //19
                "borderright", //20
                "ClientData", //21
                "textdata", //22
                "recolorinfo", //23
                "id", //24
                "style", //25
                "href", //26
                "target", //27
                "class", //28
                "title", //29
                "alt", //30
                "coordsize", //31
                "coordorigin", //32
                "wrapcoords", //33
                "print", //34
                "o:spid", //35
                "o:oned", //36
                "o:regroupid", //37
                "o:doubleclicknotify", //38
                "o:button", //39
                "o:userhidden", //40
                "o:bullet", //41
                "o:hr", //42
                "o:hrstd", //43
                "o:hrnoshade", //44
                "o:hrpct", //45
                "o:hralign", //46
                "o:allowincell", //47
                "o:allowoverlap", //48
                "o:userdrawn", //49
                "o:bordertopcolor", //50
                "o:borderleftcolor", //51
                "o:borderbottomcolor", //52
                "o:borderrightcolor", //53
                "o:dgmlayout", //54
                "o:dgmnodekind", //55
                "o:dgmlayoutmru", //56
                "o:insetmode", //57
                "chromakey", //58
                "filled", //59
                "fillcolor", //60
                "opacity", //61
                "stroked", //62
                "strokecolor", //63
                "strokeweight", //64
                "insetpen", //65
                "o:spt", //66
                "o:connectortype", //67
                "o:bwmode", //68
                "o:bwpure", //69
                "o:bwnormal", //70
                "o:forcedash", //71
                "o:oleicon", //72
                "o:ole", //73
                "o:preferrelative", //74
                "o:cliptowrap", //75
                "o:clip", //76
                "src", //77
                "cropleft", //78
                "croptop", //79
                "cropright", //80
                "cropbottom", //81
                "gain", //82
                "blacklevel", //83
                "gamma", //84
                "grayscale", //85
                "bilevel" //86
    );
    /**
     * Reads the attributes and then every child up to the matching end tag. Each known child is
     * built by its own reader constructor and appended to children; unknown elements are skipped
     * whole. The innerRead flag decides whether the loop must call read() or whether the reader
     * already sits on the next node.
     */
    @Override
    protected void readContent(XmlReader reader)
	{
        // Captured first, while the reader is on the element itself, so the loop can recognise its
        // closing tag by local name.
        String endName = reader.getLocalName();
        // Leaves the reader back on the element node through moveToElement, which isEmptyElement
        // below needs.
        readAttributes(reader);

        // An empty element has no children and no end tag; entering the loop would read into
        // whatever follows this element.
        if(reader.isEmptyElement())
            return;
        // True when the previous step already moved the reader forward, so the next iteration must
        // examine the current node instead of calling read().
        boolean innerRead = false;
        {
            // a child that read its own content has already advanced the reader
            while(((innerRead && !reader.isEof()) || reader.read()) && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), endName)))
            {
                // Reset on every pass; only the skip path and the children that consume their own
                // content set it again.
                innerRead = false;
                // Node type 1 is an element start in the System.Xml node numbering; text,
                // whitespace, comments and other node kinds fall through and are ignored.
                if(reader.getNodeType() == 1)
                {
                	NamedElement2 element = null;
                    // Matches by local name, so the element prefix does not matter. A name that
                    // hits an attribute index, such as "style" giving 25, has no case here and is
                    // skipped like any unknown element.
                    switch(attributeTable.indexOf(reader.getLocalName()))
                    {
                        default:
                            // skip() moves past the whole unknown subtree, so the reader already
                            // sits on the next node and read() must not run again.
                            innerRead = true;
                            reader.skip();
                            // continue bypasses addItem, so no null entry is added for skipped
                            // elements.
                            continue;
                        case 0:
                        {
                        	// Each child constructor reads its element from the current reader
                        	// position; the name given to NamedElement2 is what writeXml later
                        	// switches on.
                        	VmlShape3 element2 = new VmlShape3(reader);
                            element = new NamedElement2("path", element2);
                            break;
                        }
                        case 1:
                        {
                        	VmlFormulas element2 = new VmlFormulas(reader);
                            element = new NamedElement2("formulas", element2);
                            break;
                        }
                        case 2:
                        {
                        	VmlHandles element2 = new VmlHandles(reader);
                            element = new NamedElement2("handles", element2);
                            break;
                        }
                        case 3:
                        {
                        	FillElement element2 = new FillElement(reader);
                            element = new NamedElement2("fill", element2);
                            break;
                        }
                        case 4:
                        {
                        	StrokeElement element2 = new StrokeElement(reader);
                            element = new NamedElement2("stroke", element2);
                            break;
                        }
                        case 5:
                        {
                        	VmlFill element2 = new VmlFill(reader);
                            element = new NamedElement2("shadow", element2);
                            break;
                        }
                        case 6:
                        {
                        	VmlTextBox element2 = new VmlTextBox(reader);
                            element = new NamedElement2("textbox", element2);
                            // The textbox child leaves the reader past its own content, so the
                            // loop must not call read() before looking at the next node.
                            innerRead = true;
                            break;
                        }
                        case 7:
                        {
                        	TextPathElement element2 = new TextPathElement(reader);
                            element = new NamedElement2("textpath", element2);
                            break;
                        }
                        case 8:
                        {
                        	VmlImageData element2 = new VmlImageData(reader);
                            element= new NamedElement2("imagedata", element2);
                            break;
                        }
                        case 9:
                        {
                        	ChartWorksheet element2 = new ChartWorksheet(reader);
                            element = new NamedElement2("skew", element2);
                            break;
                        }
                        case 10:
                        {
                        	Shape3DProperties element2 = new Shape3DProperties(reader);
                            element = new NamedElement2("extrusion", element2);
                            break;
                        }
                        case 11:
                        {
                        	VmlShapeProperties element2 = new VmlShapeProperties(reader);
                            element = new NamedElement2("callout", element2);
                            break;
                        }
                        case 12:
                        {
                        	ChartCell element2 = new ChartCell(reader);
                            element = new NamedElement2("lock", element2);
                            break;
                        }
                        case 13:
                        {
                        	VmlVersion element2 = new VmlVersion(reader);
                            element = new NamedElement2("clippath", element2);
                            break;
                        }
                        case 14:
                        {
                        	ChartWorkbook element2 = new ChartWorkbook(reader);
                            element = new NamedElement2("signatureline", element2);
                            break;
                        }
                        case 15:
                        {
                        	VmlWrap element2 = new VmlWrap(reader);
                            element = new NamedElement2("wrap", element2);
                            break;
                        }
                        case 16:
                        {
                        	VmlAnchorLock element2 =new VmlAnchorLock(reader);
                            element = new NamedElement2("anchorlock", element2);
                            break;
                        }
                        case 17:
                        {
                        	// The four border cases share VmlBorder; only the stored name
                        	// (bordertop, borderbottom, borderleft, borderright) tells them apart
                        	// on output.
                        	VmlBorder element2 = new VmlBorder(reader);
                            element = new NamedElement2("bordertop", element2);
                            break;
                        }
                        case 18:
                        {
                        	VmlBorder element2 = new VmlBorder(reader);
                            element = new NamedElement2("borderbottom", element2);
                            break;
                        }
                        case 19:
                        {
                        	VmlBorder element2 = new VmlBorder(reader);
                            element = new NamedElement2("borderleft", element2);
                            break;
                        }
                        case 20:
                        {
                        	VmlBorder element2 = new VmlBorder(reader);
                            element = new NamedElement2("borderright", element2);
                            break;
                        }
                        case 21:
                        {
                        	VmlClientData element2 = new VmlClientData(reader);
                            element = new NamedElement2("ClientData", element2);
                            // Like the textbox case, the ClientData child has already advanced the
                            // reader past its content.
                            innerRead = true;
                            break;
                        }
                        case 22:
                        {
                        	IdElement3 element2 = new IdElement3(reader);
                            element = new NamedElement2("textdata", element2);
                            break;
                        }
                        case 23:
                        {
                        	RecolorInfoElement element2 = new RecolorInfoElement(reader);
                            element = new NamedElement2("recolorinfo", element2);
                            break;
                        }
                    }
                    // Appends in document order, and writeXml emits children in this same order.
                    children.addItem(element);
                }
            }
        }
    }
    /**
     * Walks every attribute, skipping namespace declarations, and stores the known ones in their
     * fields. A first lookup uses the name as the reader reports it; only when that fails is the
     * name from resolveName tried. Attributes that match neither lookup are dropped without error.
     */
    private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Attributes with the xmlns prefix declare namespaces and carry no element data.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			// Cleared by the default branch so the second lookup runs only for names the first
			// lookup did not match.
			boolean known = true;

			// Matches the qualified name, so "o:spid" reaches case 35 only when the document uses
			// the o prefix.
			switch (attributeTable.indexOf(reader.getName())) {
			default:known = false;break;
			case 24:shapeId = reader.getValue();break;
			case 25:style = reader.getValue();break;
			case 26:href = reader.getValue();break;
			case 27:target = reader.getValue();break;
			case 28:cssClass = reader.getValue();break;
			case 29:title = reader.getValue();break;
			case 30:alt = reader.getValue();break;
			case 31:coordSize = reader.getValue();break;
			case 32:coordOrigin = reader.getValue();break;
			case 33:wrapCoords = reader.getValue();break;
			// Each converter turns the text into an integer code; the matching format call in
			// writeXml turns it back.
			case 34:print = OnOffConverter.parse(reader.getValue());break;
			case 35:spid = reader.getValue();break;
			case 36:oned = OnOffConverter2.parse(reader.getValue());break;
			case 37:regroupId = XmlConvert.toInt32(reader.getValue());break;
			case 38:doubleClickNotify = OnOffConverter2.parse(reader.getValue());break;
			case 39:button = OnOffConverter2.parse(reader.getValue());break;
			case 40:userHidden = OnOffConverter2.parse(reader.getValue());break;
			case 41:bullet = OnOffConverter2.parse(reader.getValue());break;
			case 42:hr = OnOffConverter2.parse(reader.getValue());break;
			case 43:hrStd = OnOffConverter2.parse(reader.getValue());break;
			case 44:hrNoShade = OnOffConverter2.parse(reader.getValue());break;
			// parseDoubleValue is inherited; its double result is narrowed to float for storage.
			case 45:hrPct = (float) parseDoubleValue(reader.getValue());break;
			case 46:hrAlign = HAlignConverter.parse(reader.getValue());break;
			case 47:allowInCell = OnOffConverter2.parse(reader.getValue());break;
			case 48:allowOverlap = OnOffConverter2.parse(reader.getValue());break;
			case 49:userDrawn = OnOffConverter2.parse(reader.getValue());break;
			case 50:borderTopColor = reader.getValue();break;
			case 51:borderLeftColor = reader.getValue();break;
			case 52:borderBottomColor = reader.getValue();break;
			case 53:borderRightColor = reader.getValue();break;
			case 54:dgmLayout = XmlConvert.toInt32(reader.getValue());break;
			case 55:dgmNodeKind = XmlConvert.toInt32(reader.getValue());break;
			case 56:dgmLayoutMru = XmlConvert.toInt32(reader.getValue());break;
			case 57:insetMode = InsetModeConverter.parse(reader.getValue());break;
			case 58:chromaKey = reader.getValue();break;
			case 59:filled = OnOffConverter.parse(reader.getValue());break;
			case 60:fillColor = reader.getValue();break;
			case 61:opacity = reader.getValue();break;
			case 62:stroked = OnOffConverter.parse(reader.getValue());break;
			case 63:strokeColor = reader.getValue();break;
			case 64:strokeWeight = reader.getValue();break;
			case 65:insetPen = OnOffConverter.parse(reader.getValue());break;
			case 66:spt = (float) parseDoubleValue(reader.getValue());break;
			case 67:connectorType = ConnectorTypeConverter.parse(reader.getValue());break;
			case 68:bwMode = PictureColorTable.parse(reader.getValue());break;
			case 69:bwPure = PictureColorTable.parse(reader.getValue());break;
			case 70:bwNormal = PictureColorTable.parse(reader.getValue());break;
			case 71:forceDash = OnOffConverter2.parse(reader.getValue());break;
			case 72:oleIcon = OnOffConverter2.parse(reader.getValue());break;
			case 73:ole = IntConverter3.parse(reader.getValue());break;
			case 74:preferRelative = OnOffConverter2.parse(reader.getValue());break;
			case 75:clipToWrap = OnOffConverter2.parse(reader.getValue());break;
			case 76:clip = OnOffConverter2.parse(reader.getValue());break;
			case 77:src = reader.getValue();break;
			case 78:cropLeft = reader.getValue();break;
			case 79:cropTop = reader.getValue();break;
			case 80:cropRight = reader.getValue();break;
			case 81:cropBottom = reader.getValue();break;
			case 82:gain = reader.getValue();break;
			case 83:blackLevel = reader.getValue();break;
			case 84:gamma = reader.getValue();break;
			case 85:grayscale = OnOffConverter.parse(reader.getValue());break;
			case 86:bilevel = OnOffConverter.parse(reader.getValue());break;
			}
			// Retries with the name returned by resolveName; the cases repeat those of the first
			// switch, so an attribute stored through either lookup ends up in the same field with
			// the same conversion.
			if(!known)
			{
                switch(attributeTable.indexOf(resolveName(reader)))
                {
				// No match under either name: the attribute is ignored.
				default:break;
				case 24:shapeId = reader.getValue();break;
				case 25:style = reader.getValue();break;
				case 26:href = reader.getValue();break;
				case 27:target = reader.getValue();break;
				case 28:cssClass = reader.getValue();break;
				case 29:title = reader.getValue();break;
				case 30:alt = reader.getValue();break;
				case 31:coordSize = reader.getValue();break;
				case 32:coordOrigin = reader.getValue();break;
				case 33:wrapCoords = reader.getValue();break;
				case 34:print = OnOffConverter.parse(reader.getValue());break;
				case 35:spid = reader.getValue();break;
				case 36:oned = OnOffConverter2.parse(reader.getValue());break;
				case 37:regroupId = XmlConvert.toInt32(reader.getValue());break;
				case 38:doubleClickNotify = OnOffConverter2.parse(reader.getValue());break;
				case 39:button = OnOffConverter2.parse(reader.getValue());break;
				case 40:userHidden = OnOffConverter2.parse(reader.getValue());break;
				case 41:bullet = OnOffConverter2.parse(reader.getValue());break;
				case 42:hr = OnOffConverter2.parse(reader.getValue());break;
				case 43:hrStd = OnOffConverter2.parse(reader.getValue());break;
				case 44:hrNoShade = OnOffConverter2.parse(reader.getValue());break;
				case 45:hrPct = (float) parseDoubleValue(reader.getValue());break;
				case 46:hrAlign = HAlignConverter.parse(reader.getValue());break;
				case 47:allowInCell = OnOffConverter2.parse(reader.getValue());break;
				case 48:allowOverlap = OnOffConverter2.parse(reader.getValue());break;
				case 49:userDrawn = OnOffConverter2.parse(reader.getValue());break;
				case 50:borderTopColor = reader.getValue();break;
				case 51:borderLeftColor = reader.getValue();break;
				case 52:borderBottomColor = reader.getValue();break;
				case 53:borderRightColor = reader.getValue();break;
				case 54:dgmLayout = XmlConvert.toInt32(reader.getValue());break;
				case 55:dgmNodeKind = XmlConvert.toInt32(reader.getValue());break;
				case 56:dgmLayoutMru = XmlConvert.toInt32(reader.getValue());break;
				case 57:insetMode = InsetModeConverter.parse(reader.getValue());break;
				case 58:chromaKey = reader.getValue();break;
				case 59:filled = OnOffConverter.parse(reader.getValue());break;
				case 60:fillColor = reader.getValue();break;
				case 61:opacity = reader.getValue();break;
				case 62:stroked = OnOffConverter.parse(reader.getValue());break;
				case 63:strokeColor = reader.getValue();break;
				case 64:strokeWeight = reader.getValue();break;
				case 65:insetPen = OnOffConverter.parse(reader.getValue());break;
				case 66:spt = (float) parseDoubleValue(reader.getValue());break;
				case 67:connectorType = ConnectorTypeConverter.parse(reader.getValue());break;
				case 68:bwMode = PictureColorTable.parse(reader.getValue());break;
				case 69:bwPure = PictureColorTable.parse(reader.getValue());break;
				case 70:bwNormal = PictureColorTable.parse(reader.getValue());break;
				case 71:forceDash = OnOffConverter2.parse(reader.getValue());break;
				case 72:oleIcon = OnOffConverter2.parse(reader.getValue());break;
				case 73:ole = IntConverter3.parse(reader.getValue());break;
				case 74:preferRelative = OnOffConverter2.parse(reader.getValue());break;
				case 75:clipToWrap = OnOffConverter2.parse(reader.getValue());break;
				case 76:clip = OnOffConverter2.parse(reader.getValue());break;
				case 77:src = reader.getValue();break;
				case 78:cropLeft = reader.getValue();break;
				case 79:cropTop = reader.getValue();break;
				case 80:cropRight = reader.getValue();break;
				case 81:cropBottom = reader.getValue();break;
				case 82:gain = reader.getValue();break;
				case 83:blackLevel = reader.getValue();break;
				case 84:gamma = reader.getValue();break;
				case 85:grayscale = OnOffConverter.parse(reader.getValue());break;
				case 86:bilevel = OnOffConverter.parse(reader.getValue());break;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, which readContent needs
		// before calling isEmptyElement or read().
		reader.moveToElement();

    }
    /**
     * Builds the element from the reader's current position through the inherited readFrom.
     */
    public VmlElement(XmlReader reader)
    {
        readFrom(reader);
    }
	/**
	 * Builds an element without reading, through the inherited initialize.
	 */
	public VmlElement()
    {
        initialize();
    }
    /**
     * Sets the "unset" markers writeXml tests: 0 for integer codes and NaN for hrPct and spt,
     * where 0 could be a real value. String fields are not touched here and keep what they hold,
     * which is null on a new instance.
     */
    @Override
    protected void setDefaults()
	{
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
        this.grayscale = 0;
        this.bilevel = 0;
		// A new list replaces any earlier one, so calling setDefaults again drops all existing
		// children.
		this.children = new List<NamedElement2>();
    }
    @Override
    protected void initDelegates()
	{
		// Routes the factory's create calls to createChild, so children made through
		// getChildAccessor land in this element's own list.
		this.childFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				// Fixed identifier string returned for this factory.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_ImageElementData.AddShapeElementsInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String name) {
				return VmlElement.this.createChild(name);
			}
		};
    }
    /**
     * Nothing is built here; children come only from readContent and createChild.
     */
    @Override
    protected void createChildren()
	{
	}
    /**
     * Opens the element, writes attributes in table order, then children, then closes it. Null
     * strings, zero integer codes and NaN floats are omitted, so a value equal to its default
     * cannot appear in the output. Children are written with a namespace prefix chosen by their
     * table index.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element with the given prefix and name; the setAttributeValue calls that
        // follow apply to this open element.
        resolver.addRelationship(prefix, elementName, null);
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
        // Skipped when 0; any nonzero code goes through the same converter that parsed it.
        if(print != 0)
            resolver.setAttributeValue("print", OnOffConverter.format(print));
        if(spid != null)
            resolver.setAttributeValue("o:spid", spid);
        if(oned != 0)
            resolver.setAttributeValue("o:oned", OnOffConverter2.format(oned));
        if(regroupId != 0)
            resolver.setAttributeValue("o:regroupid", XmlConvert.toStringFromInt(regroupId));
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
        // NaN marks hrPct unset; any other value, including 0, is written.
        if(!FloatHelper.isNaN(hrPct))
            resolver.setAttributeValue("o:hrpct", XmlConvert.toStringFromFloat(hrPct));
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
            resolver.setAttributeValue("o:dgmlayout", XmlConvert.toStringFromInt(dgmLayout));
        if(dgmNodeKind != 0)
            resolver.setAttributeValue("o:dgmnodekind", XmlConvert.toStringFromInt(dgmNodeKind));
        if(dgmLayoutMru != 0)
            resolver.setAttributeValue("o:dgmlayoutmru", XmlConvert.toStringFromInt(dgmLayoutMru));
        if(insetMode != 0)
            resolver.setAttributeValue("o:insetmode", InsetModeConverter.format(insetMode));
        if(chromaKey != null)
            resolver.setAttributeValue("chromakey", chromaKey);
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
        if(!FloatHelper.isNaN(spt))
            resolver.setAttributeValue("o:spt", XmlConvert.toStringFromFloat(spt));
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
        if(src != null)
            resolver.setAttributeValue("src", src);
        if(cropLeft != null)
            resolver.setAttributeValue("cropleft", cropLeft);
        if(cropTop != null)
            resolver.setAttributeValue("croptop", cropTop);
        if(cropRight != null)
            resolver.setAttributeValue("cropright", cropRight);
        if(cropBottom != null)
            resolver.setAttributeValue("cropbottom", cropBottom);
        if(gain != null)
            resolver.setAttributeValue("gain", gain);
        if(blackLevel != null)
            resolver.setAttributeValue("blacklevel", blackLevel);
        if(gamma != null)
            resolver.setAttributeValue("gamma", gamma);
        if(grayscale != 0)
            resolver.setAttributeValue("grayscale", OnOffConverter.format(grayscale));
        if(bilevel != 0)
            resolver.setAttributeValue("bilevel", OnOffConverter.format(bilevel));
        // Children are written after all attributes and before endElement, so they nest inside
        // this element.
        Iterator iterator = children.iterator();
        try
        {
            while(iterator.hasNext())
            {
            	NamedElement2 namedElement = (NamedElement2)iterator.next();
                // The prefix follows the index: 0–8 use "v", 9–14 "o", 15–20 "wvml", 21 "x", and
                // 22–23 "ppt". Example: a child stored as "borderleft" gives 19 and is written as
                // a VmlBorder with prefix "wvml". A name with no case falls through and is not
                // written.
                switch(attributeTable.indexOf(namedElement.getName()))
                {
                    case 0:
                    	((VmlShape3)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 1:
                    	((VmlFormulas)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 2:
                    	((VmlHandles)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 3:
                    	((FillElement)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 4:
                    	((StrokeElement)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 5:
                    	((VmlFill)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 6:
                    	((VmlTextBox)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 7:
                    	((TextPathElement)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 8:
                    	((VmlImageData)namedElement.getValue()).writeXml("v", resolver, namedElement.getName());
                    	break;
                    case 9:
                    	((ChartWorksheet)namedElement.getValue()).writeXml("o", resolver, namedElement.getName());
                    	break;
                    case 10:
                    	((Shape3DProperties)namedElement.getValue()).writeXml("o", resolver, namedElement.getName());
                    	break;
                    case 11:
                    	((VmlShapeProperties)namedElement.getValue()).writeXml("o", resolver, namedElement.getName());
                    	break;
                    case 12:
                    	((ChartCell)namedElement.getValue()).writeXml("o", resolver, namedElement.getName());
                    	break;
                    case 13:
                    	((VmlVersion)namedElement.getValue()).writeXml("o", resolver, namedElement.getName());
                    	break;
                    case 14:
                    	((ChartWorkbook)namedElement.getValue()).writeXml("o", resolver, namedElement.getName());
                    	break;
                    case 15:
                    	((VmlWrap)namedElement.getValue()).writeXml("wvml", resolver, namedElement.getName());
                    	break;
                    case 16:
                    	((VmlAnchorLock)namedElement.getValue()).writeXml("wvml", resolver, namedElement.getName());
                    	break;
                    case 17:
                    	((VmlBorder)namedElement.getValue()).writeXml("wvml", resolver, namedElement.getName());
                    	break;
                    case 18:
                    	((VmlBorder)namedElement.getValue()).writeXml("wvml", resolver, namedElement.getName());
                    	break;
                    case 19:
                    	((VmlBorder)namedElement.getValue()).writeXml("wvml", resolver, namedElement.getName());
                    	break;
                    case 20:
                    	((VmlBorder)namedElement.getValue()).writeXml("wvml", resolver, namedElement.getName());
                    	break;
                    case 21:
                    	((VmlClientData)namedElement.getValue()).writeXml("x", resolver, namedElement.getName());
                    	break;
                    case 22:
                    	((IdElement3)namedElement.getValue()).writeXml("ppt", resolver, namedElement.getName());
                    	break;
                    case 23:
                    	((RecolorInfoElement)namedElement.getValue()).writeXml("ppt", resolver, namedElement.getName());
                    	break;
                }
            }
        }
        finally
        {
            // Runs in finally, so the iterator is disposed even when a child's writeXml throws.
            if(Operators.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Closes the element opened by addRelationship; it must follow the children so they end up
        // inside it.
        resolver.endElement();
    }
	/**
	 * Returns the factory built in initDelegates, which adds each created child to this element.
	 */
	@Override
	public NamedElement2.ElementFactory getChildAccessor() {
		return childFactory;
	}
    /**
     * Creates an empty child of the type that belongs to the given name, appends it to children
     * and returns it. Only names at indices 0–23 are accepted; any other name, including attribute
     * names, throws. Example: "lock" gives 12 and adds a ChartCell, while "style" gives 25,
     * reaches default and throws "Wrong element: style".
     */
    private NamedElement2 createChild(String name)
    {
    	NamedElement2 child = null;
        switch(attributeTable.indexOf(name))
        {
            case 0:
            	VmlShape3 v_CT_Shape = new VmlShape3();
                child = new NamedElement2("path", v_CT_Shape);
                break;
            case 1:
            	VmlFormulas v_CT_Formulas =new VmlFormulas();
                child = new NamedElement2("formulas", v_CT_Formulas);
                break;
            case 2:
            	VmlHandles v_CT_Handles = new VmlHandles();
                child = new NamedElement2("handles", v_CT_Handles);
                break;
            case 3:
            	FillElement v_CT_Fill = new FillElement();
                child = new NamedElement2("fill", v_CT_Fill);
                break;
            case 4:
            	StrokeElement v_CT_Stroke = new StrokeElement();
                child = new NamedElement2("stroke", v_CT_Stroke);
                break;
            case 5:
            	VmlFill v_CT_Shadow = new VmlFill();
                child = new NamedElement2("shadow", v_CT_Shadow);
                break;
            case 6:
            	VmlTextBox v_CT_Textbox = new VmlTextBox();
                child = new NamedElement2("textbox", v_CT_Textbox);
                break;
            case 7:
            	TextPathElement v_CT_Textpath = new TextPathElement();
                child = new NamedElement2("textpath", v_CT_Textpath);
                break;
            case 8:
            	VmlImageData v_CT_ImageData = new VmlImageData();
                child = new NamedElement2("imagedata", v_CT_ImageData);
                break;
            case 9:
            	ChartWorksheet o_CT_Skew = new ChartWorksheet();
                child = new NamedElement2("skew", o_CT_Skew);
                break;
            case 10:
            	Shape3DProperties o_CT_Extrusion = new Shape3DProperties();
                child = new NamedElement2("extrusion", o_CT_Extrusion);
                break;
            case 11:
            	VmlShapeProperties o_CT_Callout = new VmlShapeProperties();
                child = new NamedElement2("callout", o_CT_Callout);
                break;
            case 12:
            	ChartCell o_CT_Lock = new ChartCell();
                child = new NamedElement2("lock", o_CT_Lock);
                break;
            case 13:
            	VmlVersion o_CT_Path = new VmlVersion();
                child = new NamedElement2("clippath", o_CT_Path);
                break;
            case 14:
            	ChartWorkbook o_CT_SignatureLine = new ChartWorkbook();
                child = new NamedElement2("signatureline", o_CT_SignatureLine);
                break;
            case 15:
            	VmlWrap wvml_CT_Wrap = new VmlWrap();
                child = new NamedElement2("wrap", wvml_CT_Wrap);
                break;
            case 16:
            	VmlAnchorLock wvml_CT_AnchorLock = new VmlAnchorLock();
                child = new NamedElement2("anchorlock", wvml_CT_AnchorLock);
                break;
            case 17:
            	// Each border side gets its own VmlBorder instance, so the four sides never share
            	// state.
            	VmlBorder wvml_CT_Border = new VmlBorder();
                child = new NamedElement2("bordertop", wvml_CT_Border);
                break;
            case 18:
            	VmlBorder wvml_CT_Border2 = new VmlBorder();
                child = new NamedElement2("borderbottom", wvml_CT_Border2);
                break;
            case 19:
            	VmlBorder wvml_CT_Border4 = new VmlBorder();
                child = new NamedElement2("borderleft", wvml_CT_Border4);
                break;
            case 20:
            	VmlBorder wvml_CT_Border3 = new VmlBorder();
                child = new NamedElement2("borderright", wvml_CT_Border3);
                break;
            case 21:
            	VmlClientData x_CT_ClientData = new VmlClientData();
                child = new NamedElement2("ClientData", x_CT_ClientData);
                break;
            case 22:
            	IdElement3 ppt_CT_IdOnly = new IdElement3();
                child = new NamedElement2("textdata", ppt_CT_IdOnly);
                break;
            case 23:
            	RecolorInfoElement ppt_CT_RecolorInfo = new RecolorInfoElement();
                child = new NamedElement2("recolorinfo", ppt_CT_RecolorInfo);
                break;
            default:
                // Thrown before addItem, so a rejected name leaves children unchanged.
                throw new com.aspose.slides.exceptions.Exception(StringHelper.concat("Wrong element: ", name));
        }
        // The child is appended after any existing ones, so it is written last unless more are
        // added later.
        children.addItem(child);
        return child;
    }
    /**
     * Exposes the id attribute through the inherited name accessor.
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
    /**
     * Exposes the raw style string through the inherited title accessor.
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
     * Returns the coordsize text.
     */
    @Override
    public String getDescription()
	{
        return coordSize;
    }
    /**
     * Returns the coordorigin text.
     */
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
    /**
     * Exposes o:dgmlayout; a value of 0 is not written out.
     */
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
    /**
     * Exposes o:dgmnodekind, under the same zero-means-absent rule.
     */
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
     * Returns the OnOffConverter code for filled; 0 means the attribute is not written.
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
     * Exposes the fillcolor string; null leaves the attribute out.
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
     * Returns the OnOffConverter code for stroked.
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
    /**
     * Exposes the strokecolor string.
     */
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
    /**
     * Exposes the strokeweight string.
     */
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
     * Returns spt, which is NaN when the attribute was never set.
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
     * Stores a ConnectorTypeConverter code; 0 leaves o:connectortype out of the output.
     */
    @Override
    public void setStart(int value)
	{
        connectorType = value;
    }
    /**
     * Stores an OnOffConverter2 code for o:preferrelative.
     */
    @Override
    public void setEnd(int value)
	{
        preferRelative = value;
    }

	/**
	 * Returns the children in the same order writeXml emits them.
	 */
	@Override
	public NamedElement2[] getChildren()
	{
		return children.toArray(new NamedElement2[]{});
	}
}
