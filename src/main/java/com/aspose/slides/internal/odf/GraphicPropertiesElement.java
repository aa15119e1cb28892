/*
 * Holds the graphic formatting properties of an OpenDocument style element as typed fields,
 * covering attributes with the draw:, svg:, fo:, style:, text: and dr3d: prefixes, and reads them
 * from an XmlReader and writes them back through a RelationshipUriResolver. Reading enters at
 * readContent, which calls readAttributes to map each attribute name onto its field through the
 * shared attributeNames table, then walks the child nodes, keeping list-style, background-image
 * and columns children in elements and every other child in anyElements. setDefaults sets each
 * non-string field to a marker meaning "absent", and writeXml emits only the attributes whose
 * fields differ from that marker, followed by the kept children. Both child lists are created only
 * in setDefaults, so it must run before any reading, adding or writing. initDelegates builds the
 * factory and callback objects that route new children into addElementByName and addAnyElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Each property uses one of four encodings, and the encoding decides when writeXml emits it.
 * String fields are emitted when non-null. Int enumeration fields are emitted when not 0, except
 * wrapInfluenceOnPosition, which is emitted when not iterative. Byte tri-state flags are emitted
 * when not -1. Long counters are emitted when their low 32 bits are not 4294967295. parseBoolean,
 * parseDuration, formatDuration, resolveName, readFrom and initialize are not defined here and
 * come from ElementBase or above.
 */
public class GraphicPropertiesElement extends ElementBase
{
    /**
     * StrokeType code for draw:stroke. 0 is both the setDefaults value and the value writeXml
     * treats as absent, so a parsed code of 0 is never written back.
     */
    private int stroke;
    /**
     * Raw attribute text kept without parsing, with null meaning absent. An empty string read from
     * the document is not null, so it is written back as an empty attribute.
     */
    private String strokeDash;
    private String strokeDashNames;
    private String strokeWidth;
    private String strokeColor;
    /**
     * The marker names and widths are kept as the document's text and passed through unchanged, so
     * no check is made that a named marker exists.
     */
    private String markerStart;
    private String markerEnd;
    private String markerStartWidth;
    private String markerEndWidth;
    /**
     * Tri-state flag where -1 means absent and 1 means true. writeXml writes any other byte, 0
     * included, as false.
     */
    private byte markerStartCenter;
    private byte markerEndCenter;
    private String strokeOpacity;
    /**
     * StrokeLinejoinType code. It follows the same 0-means-absent rule as stroke.
     */
    private int strokeLinejoin;
    private String symbolColor;
    /**
     * TextAnimationType code for text:animation. 0 is the absent marker.
     */
    private int animation;
    private int animationDirection;
    private byte animationStartInside;
    private byte animationStopInside;
    /**
     * Unsigned 32-bit count held in a long. The value 4294967295, with all 32 bits set, is the
     * absent marker, and readAttributes masks each parsed value to 32 bits, so a parsed 32-bit -1
     * lands on that marker and is dropped on write.
     */
    private long animationRepeat;
    /**
     * Created once with the object and never reassigned in this class. setDefaults and
     * readAttributes copy durations into it with copyTo, so it never shares an instance with
     * defaultSuperValue or with a parse result.
     */
    private TimeSpan animationDelay = new TimeSpan();
    private String animationSteps;
    /**
     * The four tri-state flags from autoGrowWidth to fitToContour share the -1 / 1 / other
     * encoding.
     */
    private byte autoGrowWidth;
    private byte autoGrowHeight;
    private byte fitToSize;
    private byte fitToContour;
    /**
     * TextareaVerticalAlignType and TextareaHorizontalAlignType codes, each with 0 as the absent
     * marker.
     */
    private int textareaVerticalAlign;
    private int textareaHorizontalAlign;
    private int wrapOption;
    private int colorMode;
    private byte colorInversion;
    /**
     * The image adjustment values from luminance through imageOpacity are raw strings. Neither
     * reading nor writing checks their range or unit, so a value such as 150% is stored and
     * written unchanged.
     */
    private String luminance;
    private String contrast;
    private String gamma;
    private String red;
    private String green;
    private String blue;
    private String imageOpacity;
    /**
     * ShadowType code for draw:shadow. It is separate from styleShadow, which holds style:shadow
     * as text, and from dr3dShadow.
     */
    private int shadow;
    private String shadowOffsetX;
    private String shadowOffsetY;
    private String shadowColor;
    private String shadowOpacity;
    /**
     * The measure-line geometry strings from startLineSpacingHorizontal through endGuide are
     * passed through as text, with null meaning absent.
     */
    private String startLineSpacingHorizontal;
    private String startLineSpacingVertical;
    private String endLineSpacingHorizontal;
    private String endLineSpacingVertical;
    private String lineDistance;
    private String guideOverhang;
    private String guideDistance;
    private String startGuide;
    private String endGuide;
    /**
     * The measure enumerations placing, measureAlign, measureVerticalAlign and unit each use 0 as
     * the absent marker, while parallel and showUnit are tri-state flags.
     */
    private int placing;
    private byte parallel;
    private int measureAlign;
    private int measureVerticalAlign;
    private int unit;
    private byte showUnit;
    /**
     * Unsigned counter with the same 32-bit masking and 4294967295 absent marker as
     * animationRepeat. captionAngle, horizontalSegments, verticalSegments, endAngle,
     * anchorPageNumber, oleDrawAspect and gradientStepCount use the same encoding.
     */
    private long decimalPlaces;
    private int captionType;
    private int captionAngleType;
    /**
     * A caption angle whose low 32 bits are all set cannot be told apart from an absent one, so
     * such a value is not written.
     */
    private long captionAngle;
    private String captionGap;
    private int captionEscapeDirection;
    private String captionEscape;
    private String captionLineLength;
    private byte captionFitLineLength;
    private long horizontalSegments;
    private long verticalSegments;
    private String edgeRounding;
    /**
     * From edgeRoundingMode through textureMode, the 3D settings are enumeration codes with 0 as
     * the absent marker. The surrounding 3D values without a fixed vocabulary, such as
     * edgeRounding, depth and the colours, are kept as strings.
     */
    private int edgeRoundingMode;
    private String backScale;
    private String depth;
    private int backfaceCulling;
    private long endAngle;
    private byte closeFront;
    private byte closeBack;
    private int lightingMode;
    private int normalsKind;
    private int normalsDirection;
    private int textureGenerationModeX;
    private int textureGenerationModeY;
    private int textureKind;
    private int textureFilter;
    private int textureMode;
    private String ambientColor;
    private String emissiveColor;
    private String specularColor;
    private String diffuseColor;
    private String shininess;
    /**
     * Holds dr3d:shadow through Dr3dShadowType. It is a different attribute and type from the
     * draw:shadow value kept in shadow.
     */
    private int dr3dShadow;
    /**
     * The size and extent values from width through maxWidth are kept as text, so their lengths or
     * percentages are not converted.
     */
    private String width;
    private String height;
    private String relWidth;
    private String relHeight;
    private String minWidth;
    private String minHeight;
    private String maxHeight;
    private String maxWidth;
    private String marginLeft;
    private String marginRight;
    private String marginTop;
    private String marginBottom;
    /**
     * fo:margin is stored next to the four side margins. Each is read and written on its own, and
     * nothing here keeps the shorthand and the sides consistent.
     */
    private String margin;
    private byte printContent;
    private String protect;
    /**
     * Positioning uses enumeration codes for the pos and rel attributes and raw strings for svg:x
     * and svg:y. Each code has 0 as its absent marker.
     */
    private int horizontalPos;
    private String x;
    private int horizontalRel;
    private int verticalPos;
    private String y;
    private int verticalRel;
    private int anchorType;
    /**
     * Page number with the unsigned 32-bit encoding, where 4294967295 means no page was given.
     */
    private long anchorPageNumber;
    /**
     * The border, border-line-width and padding groups each keep a shorthand field and four side
     * fields as independent strings.
     */
    private String border;
    private String borderTop;
    private String borderBottom;
    private String borderLeft;
    private String borderRight;
    private String borderLineWidth;
    private String borderLineWidthTop;
    private String borderLineWidthBottom;
    private String borderLineWidthLeft;
    private String borderLineWidthRight;
    private String padding;
    private String paddingTop;
    private String paddingBottom;
    private String paddingLeft;
    private String paddingRight;
    /**
     * Holds style:shadow as text, unlike shadow, which holds the parsed draw:shadow code.
     */
    private String styleShadow;
    private String backgroundColor;
    /**
     * The wrapping flags editable, wrapContour and flowWithText are tri-state bytes, while wrap,
     * wrapContourMode, runThrough and overflowBehavior are enumeration codes with 0 meaning
     * absent.
     */
    private byte editable;
    private int wrap;
    private String wrapDynamicThreshold;
    private String numberWrappedParagraphs;
    private byte wrapContour;
    private int wrapContourMode;
    private int runThrough;
    private byte flowWithText;
    private int overflowBehavior;
    private String mirror;
    private String clip;
    /**
     * Its absent value is iterative, not 0, unlike every other enumeration field. As a result, a
     * parsed 0 is written back while a parsed iterative is not.
     */
    private int wrapInfluenceOnPosition;
    private int writingMode;
    /**
     * Frame display flags use the tri-state encoding. The frame margin and visible-area values
     * after them are raw strings.
     */
    private byte frameDisplayScrollbar;
    private byte frameDisplayBorder;
    private String frameMarginHorizontal;
    private String frameMarginVertical;
    private String visibleAreaLeft;
    private String visibleAreaTop;
    private String visibleAreaWidth;
    private String visibleAreaHeight;
    private long oleDrawAspect;
    /**
     * FillType code for draw:fill. The fill colour, gradient, hatch and image references that
     * follow are raw strings.
     */
    private int fill;
    private String fillColor;
    private String secondaryFillColor;
    private String fillGradientName;
    private long gradientStepCount;
    private String fillHatchName;
    private byte fillHatchSolid;
    private String fillImageName;
    private int repeat;
    private String fillImageWidth;
    private String fillImageHeight;
    private String fillImageRefPointX;
    private String fillImageRefPointY;
    /**
     * FillImageRefPointType code. It is independent of the fillImageRefPointX and
     * fillImageRefPointY strings, and writeXml can emit all three together.
     */
    private int fillImageRefPoint;
    private String tileRepeatOffset;
    private String opacity;
    private String opacityName;
    private int svgFillRule;
    /**
     * Recognised children, namely list-style, background-image and columns, in the order they were
     * read or added. Each is wrapped with its unprefixed name, which writeXml looks up again in
     * attributeNames to choose how to cast and write it.
     */
    private com.aspose.slides.Collections.Generic.List<NamedElement2> elements;
    /**
     * Every other child element, kept so writeXml can emit it again. All of these are written
     * after all entries of elements, whatever their original position among the children.
     */
    private com.aspose.slides.Collections.Generic.List<NestedElement> anyElements;
    /**
     * Delegate that turns a child name into a new child registered in elements, through
     * addElementByName. It is built in initDelegates.
     */
    private NamedElement2.ElementFactory elementFactory;
    /**
     * Delegate whose only behaviour in this class is returning its identifier string.
     */
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addObjectDefaultsDelegate;
    /**
     * Delegate that appends a supplied unknown child to anyElements. It is built in initDelegates.
     */
    private NestedElement.Callback callback;
    /**
     * Duration treated as absent for animationDelay. setDefaults copies it in and writeXml
     * compares against it. It is shared by all instances but never handed out as an element's own
     * delay object.
     */
    public static final TimeSpan defaultSuperValue = TimeSpan.EMPTY.copy();
    /**
     * Parsed once when the class loads. It is the default value of wrapInfluenceOnPosition and the
     * value writeXml leaves out.
     */
    public static final int iterative = WrapInfluenceOnPositionType.parse("iterative");
    /**
     * One lookup table serves both children and attributes. Indexes 0 to 2 are the unprefixed
     * local names of the three recognised child elements, and indexes 3 to 172 are qualified
     * attribute names whose positions equal the case labels in readAttributes. Inserting or
     * removing an entry shifts every later index, so the switches in readContent, both switches in
     * readAttributes, the child loop in writeXml and addElementByName would all need renumbering
     * together.
     */
    private static final NameIndex attributeNames = new NameIndex("list-style", "background-image", "columns", "draw:stroke", "draw:stroke-dash", "draw:stroke-dash-names", "svg:stroke-width", "svg:stroke-color", "draw:marker-start", "draw:marker-end", "draw:marker-start-width", "draw:marker-end-width", "draw:marker-start-center", "draw:marker-end-center", "svg:stroke-opacity", "draw:stroke-linejoin", "draw:symbol-color", "text:animation", "text:animation-direction", "text:animation-start-inside", "text:animation-stop-inside", "text:animation-repeat", "text:animation-delay", "text:animation-steps", "draw:auto-grow-width", "draw:auto-grow-height", "draw:fit-to-size", "draw:fit-to-contour", "draw:textarea-vertical-align", "draw:textarea-horizontal-align", "fo:wrap-option", "draw:color-mode", "draw:color-inversion", "draw:luminance", "draw:contrast", "draw:gamma", "draw:red", "draw:green", "draw:blue", "draw:image-opacity", "draw:shadow", "draw:shadow-offset-x", "draw:shadow-offset-y", "draw:shadow-color", "draw:shadow-opacity", "draw:start-line-spacing-horizontal", "draw:start-line-spacing-vertical", "draw:end-line-spacing-horizontal", "draw:end-line-spacing-vertical", "draw:line-distance", "draw:guide-overhang", "draw:guide-distance", "draw:start-guide", "draw:end-guide", "draw:placing", "draw:parallel", "draw:measure-align", "draw:measure-vertical-align", "draw:unit", "draw:show-unit", "draw:decimal-places", "draw:caption-type", "draw:caption-angle-type", "draw:caption-angle", "draw:caption-gap", "draw:caption-escape-direction", "draw:caption-escape", "draw:caption-line-length", "draw:caption-fit-line-length", "dr3d:horizontal-segments", "dr3d:vertical-segments", "dr3d:edge-rounding", "dr3d:edge-rounding-mode", "dr3d:back-scale", "dr3d:depth", "dr3d:backface-culling", "dr3d:end-angle", "dr3d:close-front", "dr3d:close-back", "dr3d:lighting-mode", "dr3d:normals-kind", "dr3d:normals-direction", "dr3d:texture-generation-mode-x", "dr3d:texture-generation-mode-y", "dr3d:texture-kind", "dr3d:texture-filter", "dr3d:texture-mode", "dr3d:ambient-color", "dr3d:emissive-color", "dr3d:specular-color", "dr3d:diffuse-color", "dr3d:shininess", "dr3d:shadow", "svg:width", "svg:height", "style:rel-width", "style:rel-height", "fo:min-width", "fo:min-height", "fo:max-height", "fo:max-width", "fo:margin-left", "fo:margin-right", "fo:margin-top", "fo:margin-bottom", "fo:margin", "style:print-content", "style:protect", "style:horizontal-pos", "svg:x", "style:horizontal-rel", "style:vertical-pos", "svg:y", "style:vertical-rel", "text:anchor-type", "text:anchor-page-number", "fo:border", "fo:border-top", "fo:border-bottom", "fo:border-left", "fo:border-right", "style:border-line-width", "style:border-line-width-top", "style:border-line-width-bottom", "style:border-line-width-left", "style:border-line-width-right", "fo:padding", "fo:padding-top", "fo:padding-bottom", "fo:padding-left", "fo:padding-right", "style:shadow", "fo:background-color", "style:editable", "style:wrap", "style:wrap-dynamic-threshold", "style:number-wrapped-paragraphs", "style:wrap-contour", "style:wrap-contour-mode", "style:run-through", "style:flow-with-text", "style:overflow-behavior", "style:mirror", "fo:clip", "draw:wrap-influence-on-position", "style:writing-mode", "draw:frame-display-scrollbar", "draw:frame-display-border", "draw:frame-margin-horizontal", "draw:frame-margin-vertical", "draw:visible-area-left", "draw:visible-area-top", "draw:visible-area-width", "draw:visible-area-height", "draw:ole-draw-aspect", "draw:fill", "draw:fill-color", "draw:secondary-fill-color", "draw:fill-gradient-name", "draw:gradient-step-count", "draw:fill-hatch-name", "draw:fill-hatch-solid", "draw:fill-image-name", "style:repeat", "draw:fill-image-width", "draw:fill-image-height", "draw:fill-image-ref-point-x", "draw:fill-image-ref-point-y", "draw:fill-image-ref-point", "draw:tile-repeat-offset", "draw:opacity", "draw:opacity-name", "svg:fill-rule");

    /**
     * Reads this element's attributes, then its content up to the matching end tag, and leaves the
     * reader on that end tag. The reader should be on the element's start tag when this is called,
     * because that node's local name becomes the closing tag to look for.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured now because each read moves the reader to another node, and the loop needs this
        // name to recognise its own closing tag.
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element such as <x/> has no end tag. Without this return, the loop would read
        // on into the parent's following content looking for one.
        if (reader.isEmptyElement()) return;
        // Becomes true after an unknown child has been handed to NestedElement. It makes the next
        // loop test examine the reader's current node instead of reading a new one.
        boolean unacceptableElement = false;

        // If the previous child was unknown and the stream is not at its end, the loop test checks
        // the current node without calling read. Otherwise read advances one node, and a false
        // result ends the loop. The loop stops at node type 15, the end-element code, only when
        // its local name equals the captured one, so a child's end tag does not stop it. Node type
        // 1 below is the element-start code, and text, comments and other node kinds are passed
        // over.
        while ((unacceptableElement && !reader.isEof() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), localName)))
        {
            // Cleared on every pass, so only the node right after an unknown child skips the read.
            unacceptableElement = false;
            if (reader.getNodeType() == 1)
            {
                // Children are matched by local name, so a child with any prefix, for example
                // style:columns, matches index 2. Only indexes 0 to 2 have cases, and every other
                // name goes to the default branch.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    // Known children are built directly from the reader. The flag stays false, so
                    // the next pass calls read to move past them.
                    case 0:
                        ListStyleElement element0 = new ListStyleElement(reader);
                        // Stored under the unprefixed name, which writeXml and addElementByName
                        // look up as index 0.
                        elements.addItem(new NamedElement2("list-style", element0));
                        break;
                    case 1:
                        BackgroundImageElement element1 = new BackgroundImageElement(reader);
                        elements.addItem(new NamedElement2("background-image", element1));
                        break;
                    case 2:
                        ColumnsElement element2 = new ColumnsElement(reader);
                        elements.addItem(new NamedElement2("columns", element2));
                        break;
                    default:
                        // Any unrecognised child is wrapped and kept in anyElements so writeXml
                        // can emit it again instead of dropping it.
                        NestedElement anyElement = new NestedElement(reader);
                        anyElements.addItem(anyElement);
                        // Keeps the next pass from calling read, so the node the reader is on
                        // after NestedElement returns is examined rather than skipped.
                        unacceptableElement = true;
                        break;
                }

            }
        }

    }

    /**
     * Walks every attribute of the current element once and stores each recognised one in its
     * field. Each attribute gets up to two lookups: first the qualified name as written, then,
     * only if that fails, the name from resolveName. An attribute unknown to both lookups is
     * ignored without error. The method ends back on the element node.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // A prefixed namespace declaration such as xmlns:draw carries no property and is
            // skipped before either lookup.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            // Set to false only by the default branch, so the fallback lookup below runs only for
            // names the first switch did not recognise.
            boolean readAttribute = true;
            // Matches the name with the prefix as written in the document, for example
            // svg:stroke-width gives 6. Indexes 0 to 2 are child names and have no case here, so
            // an attribute named columns counts as unknown.
            switch (attributeNames.indexOf(reader.getName()))
            {
                // An enumeration attribute goes through its type's parse, and the resulting int is
                // stored as is, 0 included.
                case 3:
                    stroke = StrokeType.parse(reader.getValue());
                    break;
                // Plain text attributes are stored without trimming or validation.
                case 4:
                    strokeDash = reader.getValue();
                    break;
                case 5:
                    strokeDashNames = reader.getValue();
                    break;
                case 6:
                    strokeWidth = reader.getValue();
                    break;
                case 7:
                    strokeColor = reader.getValue();
                    break;
                case 8:
                    markerStart = reader.getValue();
                    break;
                case 9:
                    markerEnd = reader.getValue();
                    break;
                case 10:
                    markerStartWidth = reader.getValue();
                    break;
                case 11:
                    markerEndWidth = reader.getValue();
                    break;
                // A boolean attribute becomes a byte through the inherited parseBoolean. writeXml
                // later writes true only when that byte is 1.
                case 12:
                    markerStartCenter = parseBoolean(reader.getValue());
                    break;
                case 13:
                    markerEndCenter = parseBoolean(reader.getValue());
                    break;
                case 14:
                    strokeOpacity = reader.getValue();
                    break;
                case 15:
                    // Same enumeration handling as draw:stroke. A document that omits the
                    // attribute keeps the 0 set by setDefaults.
                    strokeLinejoin = StrokeLinejoinType.parse(reader.getValue());
                    break;
                case 16:
                    symbolColor = reader.getValue();
                    break;
                case 17:
                    animation = TextAnimationType.parse(reader.getValue());
                    break;
                case 18:
                    animationDirection = TextAnimationDirectionType.parse(reader.getValue());
                    break;
                case 19:
                    animationStartInside = parseBoolean(reader.getValue());
                    break;
                case 20:
                    animationStopInside = parseBoolean(reader.getValue());
                    break;
                case 21:
                    // The parsed number is masked to its low 32 bits and kept as an unsigned value
                    // in a long. For example, 3 stays 3, while a 32-bit -1 becomes 4294967295, the
                    // absent marker.
                    animationRepeat = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 22:
                    // The parsed duration is copied into the existing animationDelay object
                    // instead of replacing it.
                    parseDuration(reader.getValue()).copyTo(animationDelay);
                    break;
                case 23:
                    animationSteps = reader.getValue();
                    break;
                case 24:
                    autoGrowWidth = parseBoolean(reader.getValue());
                    break;
                case 25:
                    autoGrowHeight = parseBoolean(reader.getValue());
                    break;
                case 26:
                    fitToSize = parseBoolean(reader.getValue());
                    break;
                case 27:
                    fitToContour = parseBoolean(reader.getValue());
                    break;
                case 28:
                    textareaVerticalAlign = TextareaVerticalAlignType.parse(reader.getValue());
                    break;
                case 29:
                    textareaHorizontalAlign = TextareaHorizontalAlignType.parse(reader.getValue());
                    break;
                case 30:
                    // fo:wrap-option uses WrapOptionType and is stored in wrapOption. It is a
                    // different field from the style:wrap value handled at index 134.
                    wrapOption = WrapOptionType.parse(reader.getValue());
                    break;
                case 31:
                    colorMode = ColorModeType.parse(reader.getValue());
                    break;
                case 32:
                    colorInversion = parseBoolean(reader.getValue());
                    break;
                case 33:
                    luminance = reader.getValue();
                    break;
                case 34:
                    contrast = reader.getValue();
                    break;
                case 35:
                    gamma = reader.getValue();
                    break;
                case 36:
                    red = reader.getValue();
                    break;
                case 37:
                    green = reader.getValue();
                    break;
                case 38:
                    blue = reader.getValue();
                    break;
                case 39:
                    imageOpacity = reader.getValue();
                    break;
                case 40:
                    // draw:shadow is parsed to a ShadowType code. The style:shadow text at index
                    // 131 goes to a separate field.
                    shadow = ShadowType.parse(reader.getValue());
                    break;
                case 41:
                    shadowOffsetX = reader.getValue();
                    break;
                case 42:
                    shadowOffsetY = reader.getValue();
                    break;
                case 43:
                    shadowColor = reader.getValue();
                    break;
                case 44:
                    shadowOpacity = reader.getValue();
                    break;
                case 45:
                    startLineSpacingHorizontal = reader.getValue();
                    break;
                case 46:
                    startLineSpacingVertical = reader.getValue();
                    break;
                case 47:
                    endLineSpacingHorizontal = reader.getValue();
                    break;
                case 48:
                    endLineSpacingVertical = reader.getValue();
                    break;
                case 49:
                    lineDistance = reader.getValue();
                    break;
                case 50:
                    guideOverhang = reader.getValue();
                    break;
                case 51:
                    guideDistance = reader.getValue();
                    break;
                case 52:
                    startGuide = reader.getValue();
                    break;
                case 53:
                    endGuide = reader.getValue();
                    break;
                case 54:
                    placing = PlacingType.parse(reader.getValue());
                    break;
                case 55:
                    parallel = parseBoolean(reader.getValue());
                    break;
                case 56:
                    measureAlign = MeasureAlignType.parse(reader.getValue());
                    break;
                case 57:
                    measureVerticalAlign = MeasureVerticalAlignType.parse(reader.getValue());
                    break;
                case 58:
                    unit = UnitType.parse(reader.getValue());
                    break;
                case 59:
                    showUnit = parseBoolean(reader.getValue());
                    break;
                case 60:
                    // Same 32-bit masking as text:animation-repeat. Each of the other unsigned
                    // counters repeats it.
                    decimalPlaces = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 61:
                    captionType = CaptionType.parse(reader.getValue());
                    break;
                case 62:
                    captionAngleType = CaptionAngleType.parse(reader.getValue());
                    break;
                case 63:
                    captionAngle = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 64:
                    captionGap = reader.getValue();
                    break;
                case 65:
                    captionEscapeDirection = CaptionEscapeDirectionType.parse(reader.getValue());
                    break;
                case 66:
                    captionEscape = reader.getValue();
                    break;
                case 67:
                    captionLineLength = reader.getValue();
                    break;
                case 68:
                    captionFitLineLength = parseBoolean(reader.getValue());
                    break;
                case 69:
                    horizontalSegments = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 70:
                    verticalSegments = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 71:
                    edgeRounding = reader.getValue();
                    break;
                case 72:
                    edgeRoundingMode = EdgeRoundingModeType.parse(reader.getValue());
                    break;
                case 73:
                    backScale = reader.getValue();
                    break;
                case 74:
                    depth = reader.getValue();
                    break;
                case 75:
                    backfaceCulling = BackfaceCullingType.parse(reader.getValue());
                    break;
                case 76:
                    endAngle = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 77:
                    closeFront = parseBoolean(reader.getValue());
                    break;
                case 78:
                    closeBack = parseBoolean(reader.getValue());
                    break;
                case 79:
                    lightingMode = LightingModeType.parse(reader.getValue());
                    break;
                case 80:
                    normalsKind = NormalsKindType.parse(reader.getValue());
                    break;
                case 81:
                    normalsDirection = NormalsDirectionType.parse(reader.getValue());
                    break;
                case 82:
                    textureGenerationModeX = TextureGenerationModeXType.parse(reader.getValue());
                    break;
                case 83:
                    textureGenerationModeY = TextureGenerationModeYType.parse(reader.getValue());
                    break;
                case 84:
                    textureKind = TextureKindType.parse(reader.getValue());
                    break;
                case 85:
                    textureFilter = TextureFilterType.parse(reader.getValue());
                    break;
                case 86:
                    textureMode = TextureModeType.parse(reader.getValue());
                    break;
                case 87:
                    ambientColor = reader.getValue();
                    break;
                case 88:
                    emissiveColor = reader.getValue();
                    break;
                case 89:
                    specularColor = reader.getValue();
                    break;
                case 90:
                    diffuseColor = reader.getValue();
                    break;
                case 91:
                    shininess = reader.getValue();
                    break;
                case 92:
                    // dr3d:shadow uses its own Dr3dShadowType and field, so it never overwrites
                    // the draw:shadow code.
                    dr3dShadow = Dr3dShadowType.parse(reader.getValue());
                    break;
                case 93:
                    width = reader.getValue();
                    break;
                case 94:
                    height = reader.getValue();
                    break;
                case 95:
                    relWidth = reader.getValue();
                    break;
                case 96:
                    relHeight = reader.getValue();
                    break;
                case 97:
                    minWidth = reader.getValue();
                    break;
                case 98:
                    minHeight = reader.getValue();
                    break;
                case 99:
                    maxHeight = reader.getValue();
                    break;
                case 100:
                    maxWidth = reader.getValue();
                    break;
                case 101:
                    marginLeft = reader.getValue();
                    break;
                case 102:
                    marginRight = reader.getValue();
                    break;
                case 103:
                    marginTop = reader.getValue();
                    break;
                case 104:
                    marginBottom = reader.getValue();
                    break;
                case 105:
                    // fo:margin goes to its own field and does not fill in the four side margins.
                    margin = reader.getValue();
                    break;
                case 106:
                    printContent = parseBoolean(reader.getValue());
                    break;
                case 107:
                    protect = reader.getValue();
                    break;
                case 108:
                    horizontalPos = HorizontalPosType.parse(reader.getValue());
                    break;
                case 109:
                    x = reader.getValue();
                    break;
                case 110:
                    horizontalRel = HorizontalRelType.parse(reader.getValue());
                    break;
                case 111:
                    verticalPos = VerticalPosType.parse(reader.getValue());
                    break;
                case 112:
                    y = reader.getValue();
                    break;
                case 113:
                    verticalRel = VerticalRelType.parse(reader.getValue());
                    break;
                case 114:
                    anchorType = AnchorType.parse(reader.getValue());
                    break;
                case 115:
                    // The anchor page number gets the same 32-bit mask, so its absent marker is
                    // 4294967295.
                    anchorPageNumber = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 116:
                    border = reader.getValue();
                    break;
                case 117:
                    borderTop = reader.getValue();
                    break;
                case 118:
                    borderBottom = reader.getValue();
                    break;
                case 119:
                    borderLeft = reader.getValue();
                    break;
                case 120:
                    borderRight = reader.getValue();
                    break;
                case 121:
                    borderLineWidth = reader.getValue();
                    break;
                case 122:
                    borderLineWidthTop = reader.getValue();
                    break;
                case 123:
                    borderLineWidthBottom = reader.getValue();
                    break;
                case 124:
                    borderLineWidthLeft = reader.getValue();
                    break;
                case 125:
                    borderLineWidthRight = reader.getValue();
                    break;
                case 126:
                    padding = reader.getValue();
                    break;
                case 127:
                    paddingTop = reader.getValue();
                    break;
                case 128:
                    paddingBottom = reader.getValue();
                    break;
                case 129:
                    paddingLeft = reader.getValue();
                    break;
                case 130:
                    paddingRight = reader.getValue();
                    break;
                case 131:
                    // style:shadow is kept as text, unlike draw:shadow above.
                    styleShadow = reader.getValue();
                    break;
                case 132:
                    backgroundColor = reader.getValue();
                    break;
                case 133:
                    editable = parseBoolean(reader.getValue());
                    break;
                case 134:
                    wrap = WrapType.parse(reader.getValue());
                    break;
                case 135:
                    wrapDynamicThreshold = reader.getValue();
                    break;
                case 136:
                    numberWrappedParagraphs = reader.getValue();
                    break;
                case 137:
                    wrapContour = parseBoolean(reader.getValue());
                    break;
                case 138:
                    wrapContourMode = WrapContourModeType.parse(reader.getValue());
                    break;
                case 139:
                    runThrough = RunThroughType.parse(reader.getValue());
                    break;
                case 140:
                    flowWithText = parseBoolean(reader.getValue());
                    break;
                case 141:
                    overflowBehavior = OverflowBehaviorType.parse(reader.getValue());
                    break;
                case 142:
                    mirror = reader.getValue();
                    break;
                case 143:
                    clip = reader.getValue();
                    break;
                case 144:
                    // A parsed value equal to iterative is later treated as absent and left out on
                    // write.
                    wrapInfluenceOnPosition = WrapInfluenceOnPositionType.parse(reader.getValue());
                    break;
                case 145:
                    writingMode = WritingModeType.parse(reader.getValue());
                    break;
                case 146:
                    frameDisplayScrollbar = parseBoolean(reader.getValue());
                    break;
                case 147:
                    frameDisplayBorder = parseBoolean(reader.getValue());
                    break;
                case 148:
                    frameMarginHorizontal = reader.getValue();
                    break;
                case 149:
                    frameMarginVertical = reader.getValue();
                    break;
                case 150:
                    visibleAreaLeft = reader.getValue();
                    break;
                case 151:
                    visibleAreaTop = reader.getValue();
                    break;
                case 152:
                    visibleAreaWidth = reader.getValue();
                    break;
                case 153:
                    visibleAreaHeight = reader.getValue();
                    break;
                case 154:
                    oleDrawAspect = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 155:
                    fill = FillType.parse(reader.getValue());
                    break;
                case 156:
                    fillColor = reader.getValue();
                    break;
                case 157:
                    secondaryFillColor = reader.getValue();
                    break;
                case 158:
                    fillGradientName = reader.getValue();
                    break;
                case 159:
                    gradientStepCount = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                    break;
                case 160:
                    fillHatchName = reader.getValue();
                    break;
                case 161:
                    fillHatchSolid = parseBoolean(reader.getValue());
                    break;
                case 162:
                    fillImageName = reader.getValue();
                    break;
                case 163:
                    repeat = RepeatType.parse(reader.getValue());
                    break;
                case 164:
                    fillImageWidth = reader.getValue();
                    break;
                case 165:
                    fillImageHeight = reader.getValue();
                    break;
                case 166:
                    fillImageRefPointX = reader.getValue();
                    break;
                case 167:
                    fillImageRefPointY = reader.getValue();
                    break;
                case 168:
                    // The enumerated reference point is stored separately from the X and Y strings
                    // read at indexes 166 and 167.
                    fillImageRefPoint = FillImageRefPointType.parse(reader.getValue());
                    break;
                case 169:
                    tileRepeatOffset = reader.getValue();
                    break;
                case 170:
                    opacity = reader.getValue();
                    break;
                case 171:
                    opacityName = reader.getValue();
                    break;
                case 172:
                    svgFillRule = FillRuleType.parse(reader.getValue());
                    break;
                default:
                    // Unknown under the name as written, so the fallback lookup below tries again.
                    readAttribute = false;
                    break;
            }

            // Unknown qualified name: retry with the name resolved by the base element.
            if (!readAttribute)
            {
                // The resolved name is looked up in the same table, and the cases repeat the first
                // switch so both spellings set the same field. This switch has no default, so a
                // name unknown here too is dropped silently.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    // Each case here must stay identical to the case with the same number above.
                    // Editing only one switch would make a property parse differently depending on
                    // which prefix the document uses.
                    case 3:
                        stroke = StrokeType.parse(reader.getValue());
                        break;
                    case 4:
                        strokeDash = reader.getValue();
                        break;
                    case 5:
                        strokeDashNames = reader.getValue();
                        break;
                    case 6:
                        strokeWidth = reader.getValue();
                        break;
                    case 7:
                        strokeColor = reader.getValue();
                        break;
                    case 8:
                        markerStart = reader.getValue();
                        break;
                    case 9:
                        markerEnd = reader.getValue();
                        break;
                    case 10:
                        markerStartWidth = reader.getValue();
                        break;
                    case 11:
                        markerEndWidth = reader.getValue();
                        break;
                    case 12:
                        markerStartCenter = parseBoolean(reader.getValue());
                        break;
                    case 13:
                        markerEndCenter = parseBoolean(reader.getValue());
                        break;
                    case 14:
                        strokeOpacity = reader.getValue();
                        break;
                    case 15:
                        strokeLinejoin = StrokeLinejoinType.parse(reader.getValue());
                        break;
                    case 16:
                        symbolColor = reader.getValue();
                        break;
                    case 17:
                        animation = TextAnimationType.parse(reader.getValue());
                        break;
                    case 18:
                        animationDirection = TextAnimationDirectionType.parse(reader.getValue());
                        break;
                    case 19:
                        animationStartInside = parseBoolean(reader.getValue());
                        break;
                    case 20:
                        animationStopInside = parseBoolean(reader.getValue());
                        break;
                    case 21:
                        // Same unsigned 32-bit masking as the first switch, so a fallback match
                        // stores the same value a direct match would.
                        animationRepeat = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 22:
                        // Copies into the existing animationDelay instance, as the first switch
                        // does.
                        parseDuration(reader.getValue()).copyTo(animationDelay);
                        break;
                    case 23:
                        animationSteps = reader.getValue();
                        break;
                    case 24:
                        autoGrowWidth = parseBoolean(reader.getValue());
                        break;
                    case 25:
                        autoGrowHeight = parseBoolean(reader.getValue());
                        break;
                    case 26:
                        fitToSize = parseBoolean(reader.getValue());
                        break;
                    case 27:
                        fitToContour = parseBoolean(reader.getValue());
                        break;
                    case 28:
                        textareaVerticalAlign = TextareaVerticalAlignType.parse(reader.getValue());
                        break;
                    case 29:
                        textareaHorizontalAlign = TextareaHorizontalAlignType.parse(reader.getValue());
                        break;
                    case 30:
                        wrapOption = WrapOptionType.parse(reader.getValue());
                        break;
                    case 31:
                        colorMode = ColorModeType.parse(reader.getValue());
                        break;
                    case 32:
                        colorInversion = parseBoolean(reader.getValue());
                        break;
                    case 33:
                        luminance = reader.getValue();
                        break;
                    case 34:
                        contrast = reader.getValue();
                        break;
                    case 35:
                        gamma = reader.getValue();
                        break;
                    case 36:
                        red = reader.getValue();
                        break;
                    case 37:
                        green = reader.getValue();
                        break;
                    case 38:
                        blue = reader.getValue();
                        break;
                    case 39:
                        imageOpacity = reader.getValue();
                        break;
                    case 40:
                        shadow = ShadowType.parse(reader.getValue());
                        break;
                    case 41:
                        shadowOffsetX = reader.getValue();
                        break;
                    case 42:
                        shadowOffsetY = reader.getValue();
                        break;
                    case 43:
                        shadowColor = reader.getValue();
                        break;
                    case 44:
                        shadowOpacity = reader.getValue();
                        break;
                    case 45:
                        startLineSpacingHorizontal = reader.getValue();
                        break;
                    case 46:
                        startLineSpacingVertical = reader.getValue();
                        break;
                    case 47:
                        endLineSpacingHorizontal = reader.getValue();
                        break;
                    case 48:
                        endLineSpacingVertical = reader.getValue();
                        break;
                    case 49:
                        lineDistance = reader.getValue();
                        break;
                    case 50:
                        guideOverhang = reader.getValue();
                        break;
                    case 51:
                        guideDistance = reader.getValue();
                        break;
                    case 52:
                        startGuide = reader.getValue();
                        break;
                    case 53:
                        endGuide = reader.getValue();
                        break;
                    case 54:
                        placing = PlacingType.parse(reader.getValue());
                        break;
                    case 55:
                        parallel = parseBoolean(reader.getValue());
                        break;
                    case 56:
                        measureAlign = MeasureAlignType.parse(reader.getValue());
                        break;
                    case 57:
                        measureVerticalAlign = MeasureVerticalAlignType.parse(reader.getValue());
                        break;
                    case 58:
                        unit = UnitType.parse(reader.getValue());
                        break;
                    case 59:
                        showUnit = parseBoolean(reader.getValue());
                        break;
                    case 60:
                        decimalPlaces = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 61:
                        captionType = CaptionType.parse(reader.getValue());
                        break;
                    case 62:
                        captionAngleType = CaptionAngleType.parse(reader.getValue());
                        break;
                    case 63:
                        captionAngle = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 64:
                        captionGap = reader.getValue();
                        break;
                    case 65:
                        captionEscapeDirection = CaptionEscapeDirectionType.parse(reader.getValue());
                        break;
                    case 66:
                        captionEscape = reader.getValue();
                        break;
                    case 67:
                        captionLineLength = reader.getValue();
                        break;
                    case 68:
                        captionFitLineLength = parseBoolean(reader.getValue());
                        break;
                    case 69:
                        horizontalSegments = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 70:
                        verticalSegments = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 71:
                        edgeRounding = reader.getValue();
                        break;
                    case 72:
                        edgeRoundingMode = EdgeRoundingModeType.parse(reader.getValue());
                        break;
                    case 73:
                        backScale = reader.getValue();
                        break;
                    case 74:
                        depth = reader.getValue();
                        break;
                    case 75:
                        backfaceCulling = BackfaceCullingType.parse(reader.getValue());
                        break;
                    case 76:
                        endAngle = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 77:
                        closeFront = parseBoolean(reader.getValue());
                        break;
                    case 78:
                        closeBack = parseBoolean(reader.getValue());
                        break;
                    case 79:
                        lightingMode = LightingModeType.parse(reader.getValue());
                        break;
                    case 80:
                        normalsKind = NormalsKindType.parse(reader.getValue());
                        break;
                    case 81:
                        normalsDirection = NormalsDirectionType.parse(reader.getValue());
                        break;
                    case 82:
                        textureGenerationModeX = TextureGenerationModeXType.parse(reader.getValue());
                        break;
                    case 83:
                        textureGenerationModeY = TextureGenerationModeYType.parse(reader.getValue());
                        break;
                    case 84:
                        textureKind = TextureKindType.parse(reader.getValue());
                        break;
                    case 85:
                        textureFilter = TextureFilterType.parse(reader.getValue());
                        break;
                    case 86:
                        textureMode = TextureModeType.parse(reader.getValue());
                        break;
                    case 87:
                        ambientColor = reader.getValue();
                        break;
                    case 88:
                        emissiveColor = reader.getValue();
                        break;
                    case 89:
                        specularColor = reader.getValue();
                        break;
                    case 90:
                        diffuseColor = reader.getValue();
                        break;
                    case 91:
                        shininess = reader.getValue();
                        break;
                    case 92:
                        dr3dShadow = Dr3dShadowType.parse(reader.getValue());
                        break;
                    case 93:
                        width = reader.getValue();
                        break;
                    case 94:
                        height = reader.getValue();
                        break;
                    case 95:
                        relWidth = reader.getValue();
                        break;
                    case 96:
                        relHeight = reader.getValue();
                        break;
                    case 97:
                        minWidth = reader.getValue();
                        break;
                    case 98:
                        minHeight = reader.getValue();
                        break;
                    case 99:
                        maxHeight = reader.getValue();
                        break;
                    case 100:
                        maxWidth = reader.getValue();
                        break;
                    case 101:
                        marginLeft = reader.getValue();
                        break;
                    case 102:
                        marginRight = reader.getValue();
                        break;
                    case 103:
                        marginTop = reader.getValue();
                        break;
                    case 104:
                        marginBottom = reader.getValue();
                        break;
                    case 105:
                        margin = reader.getValue();
                        break;
                    case 106:
                        printContent = parseBoolean(reader.getValue());
                        break;
                    case 107:
                        protect = reader.getValue();
                        break;
                    case 108:
                        horizontalPos = HorizontalPosType.parse(reader.getValue());
                        break;
                    case 109:
                        x = reader.getValue();
                        break;
                    case 110:
                        horizontalRel = HorizontalRelType.parse(reader.getValue());
                        break;
                    case 111:
                        verticalPos = VerticalPosType.parse(reader.getValue());
                        break;
                    case 112:
                        y = reader.getValue();
                        break;
                    case 113:
                        verticalRel = VerticalRelType.parse(reader.getValue());
                        break;
                    case 114:
                        anchorType = AnchorType.parse(reader.getValue());
                        break;
                    case 115:
                        anchorPageNumber = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 116:
                        border = reader.getValue();
                        break;
                    case 117:
                        borderTop = reader.getValue();
                        break;
                    case 118:
                        borderBottom = reader.getValue();
                        break;
                    case 119:
                        borderLeft = reader.getValue();
                        break;
                    case 120:
                        borderRight = reader.getValue();
                        break;
                    case 121:
                        borderLineWidth = reader.getValue();
                        break;
                    case 122:
                        borderLineWidthTop = reader.getValue();
                        break;
                    case 123:
                        borderLineWidthBottom = reader.getValue();
                        break;
                    case 124:
                        borderLineWidthLeft = reader.getValue();
                        break;
                    case 125:
                        borderLineWidthRight = reader.getValue();
                        break;
                    case 126:
                        padding = reader.getValue();
                        break;
                    case 127:
                        paddingTop = reader.getValue();
                        break;
                    case 128:
                        paddingBottom = reader.getValue();
                        break;
                    case 129:
                        paddingLeft = reader.getValue();
                        break;
                    case 130:
                        paddingRight = reader.getValue();
                        break;
                    case 131:
                        styleShadow = reader.getValue();
                        break;
                    case 132:
                        backgroundColor = reader.getValue();
                        break;
                    case 133:
                        editable = parseBoolean(reader.getValue());
                        break;
                    case 134:
                        wrap = WrapType.parse(reader.getValue());
                        break;
                    case 135:
                        wrapDynamicThreshold = reader.getValue();
                        break;
                    case 136:
                        numberWrappedParagraphs = reader.getValue();
                        break;
                    case 137:
                        wrapContour = parseBoolean(reader.getValue());
                        break;
                    case 138:
                        wrapContourMode = WrapContourModeType.parse(reader.getValue());
                        break;
                    case 139:
                        runThrough = RunThroughType.parse(reader.getValue());
                        break;
                    case 140:
                        flowWithText = parseBoolean(reader.getValue());
                        break;
                    case 141:
                        overflowBehavior = OverflowBehaviorType.parse(reader.getValue());
                        break;
                    case 142:
                        mirror = reader.getValue();
                        break;
                    case 143:
                        clip = reader.getValue();
                        break;
                    case 144:
                        // Fallback-matched values get the same iterative handling as direct
                        // matches.
                        wrapInfluenceOnPosition = WrapInfluenceOnPositionType.parse(reader.getValue());
                        break;
                    case 145:
                        writingMode = WritingModeType.parse(reader.getValue());
                        break;
                    case 146:
                        frameDisplayScrollbar = parseBoolean(reader.getValue());
                        break;
                    case 147:
                        frameDisplayBorder = parseBoolean(reader.getValue());
                        break;
                    case 148:
                        frameMarginHorizontal = reader.getValue();
                        break;
                    case 149:
                        frameMarginVertical = reader.getValue();
                        break;
                    case 150:
                        visibleAreaLeft = reader.getValue();
                        break;
                    case 151:
                        visibleAreaTop = reader.getValue();
                        break;
                    case 152:
                        visibleAreaWidth = reader.getValue();
                        break;
                    case 153:
                        visibleAreaHeight = reader.getValue();
                        break;
                    case 154:
                        oleDrawAspect = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 155:
                        fill = FillType.parse(reader.getValue());
                        break;
                    case 156:
                        fillColor = reader.getValue();
                        break;
                    case 157:
                        secondaryFillColor = reader.getValue();
                        break;
                    case 158:
                        fillGradientName = reader.getValue();
                        break;
                    case 159:
                        gradientStepCount = XmlNumberConverter.parseBoolean(reader.getValue()) & 0xffffffffL;
                        break;
                    case 160:
                        fillHatchName = reader.getValue();
                        break;
                    case 161:
                        fillHatchSolid = parseBoolean(reader.getValue());
                        break;
                    case 162:
                        fillImageName = reader.getValue();
                        break;
                    case 163:
                        repeat = RepeatType.parse(reader.getValue());
                        break;
                    case 164:
                        fillImageWidth = reader.getValue();
                        break;
                    case 165:
                        fillImageHeight = reader.getValue();
                        break;
                    case 166:
                        fillImageRefPointX = reader.getValue();
                        break;
                    case 167:
                        fillImageRefPointY = reader.getValue();
                        break;
                    case 168:
                        fillImageRefPoint = FillImageRefPointType.parse(reader.getValue());
                        break;
                    case 169:
                        tileRepeatOffset = reader.getValue();
                        break;
                    case 170:
                        opacity = reader.getValue();
                        break;
                    case 171:
                        opacityName = reader.getValue();
                        break;
                    case 172:
                        svgFillRule = FillRuleType.parse(reader.getValue());
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node. readContent next calls
        // isEmptyElement and then reads children, and both need the element, not an attribute, to
        // be the current node.
        reader.moveToElement();
    }

    /**
     * Builds the element directly from a reader through the inherited readFrom. The reader should
     * be on this element's start tag.
     */
    public GraphicPropertiesElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an element without reading, through the inherited initialize. Properties can then be
     * filled with setters or addElementByName before writeXml.
     */
    public GraphicPropertiesElement()
    {
        initialize();
    }

    /**
     * Sets every non-string property to its absent marker and creates fresh child lists. String
     * fields are not assigned here and start out null. The lists exist only after this runs, so
     * readContent, writeXml, addAnyElement and addElementByName all depend on it.
     */
    @Override
    protected void setDefaults()
    {
        stroke = 0;
        // For a tri-state byte, -1 means absent, while 0 and 1 are both real values that writeXml
        // emits.
        markerStartCenter = -1;
        markerEndCenter = -1;
        strokeLinejoin = 0;
        animation = 0;
        animationDirection = 0;
        animationStartInside = -1;
        animationStopInside = -1;
        // 4294967295 is the absent marker for all unsigned counters, and writeXml omits any
        // counter still holding it.
        animationRepeat = 4294967295L;
        // Copied into the existing instance, so animationDelay keeps its own object and is not an
        // alias of the shared default.
        defaultSuperValue.copyTo(animationDelay);
        autoGrowWidth = -1;
        autoGrowHeight = -1;
        fitToSize = -1;
        fitToContour = -1;
        textareaVerticalAlign = 0;
        textareaHorizontalAlign = 0;
        wrapOption = 0;
        colorMode = 0;
        colorInversion = -1;
        shadow = 0;
        placing = 0;
        parallel = -1;
        measureAlign = 0;
        measureVerticalAlign = 0;
        unit = 0;
        showUnit = -1;
        decimalPlaces = 4294967295L;
        captionType = 0;
        captionAngleType = 0;
        captionAngle = 4294967295L;
        captionEscapeDirection = 0;
        captionFitLineLength = -1;
        horizontalSegments = 4294967295L;
        verticalSegments = 4294967295L;
        edgeRoundingMode = 0;
        backfaceCulling = 0;
        endAngle = 4294967295L;
        closeFront = -1;
        closeBack = -1;
        lightingMode = 0;
        normalsKind = 0;
        normalsDirection = 0;
        textureGenerationModeX = 0;
        textureGenerationModeY = 0;
        textureKind = 0;
        textureFilter = 0;
        textureMode = 0;
        dr3dShadow = 0;
        printContent = -1;
        horizontalPos = 0;
        horizontalRel = 0;
        verticalPos = 0;
        verticalRel = 0;
        anchorType = 0;
        anchorPageNumber = 4294967295L;
        editable = -1;
        wrap = 0;
        wrapContour = -1;
        wrapContourMode = 0;
        runThrough = 0;
        flowWithText = -1;
        overflowBehavior = 0;
        // The only enumeration default that is not 0. writeXml compares against the same constant.
        wrapInfluenceOnPosition = iterative;
        writingMode = 0;
        frameDisplayScrollbar = -1;
        frameDisplayBorder = -1;
        oleDrawAspect = 4294967295L;
        fill = 0;
        gradientStepCount = 4294967295L;
        fillHatchSolid = -1;
        repeat = 0;
        fillImageRefPoint = 0;
        svgFillRule = 0;
        // New lists replace any earlier ones, so children from a previous read are discarded.
        elements = new com.aspose.slides.Collections.Generic.List<NamedElement2>();
        anyElements = new com.aspose.slides.Collections.Generic.List<NestedElement>();
    }

    /**
     * Creates the three delegate objects for this instance, and each getDelegateId returns a fixed
     * identifier string. elementFactory forwards to addElementByName, so one factory call both
     * creates and registers a child. callback forwards to addAnyElement. addObjectDefaultsDelegate
     * overrides only getDelegateId.
     */
    @Override
    protected void initDelegates()
    {
        // A name other than the three child names makes this factory throw, through
        // addElementByName.
        elementFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public NamedElement2 create(String qName)
            {
                return addElementByName(qName);
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleGraphicPropertiesContentElementData.AddStrictElementInternal(System.String)";
            }
        };
        addObjectDefaultsDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleGraphicPropertiesContentElementData.AddAnyElementInternal()";
            }
        };
        // Appends whatever unknown child it is given to anyElements, the same list that
        // readContent fills.
        callback = new NestedElement.Callback()
        {
            @Override
            public void visit(NestedElement anyElement)
            {
                addAnyElement(anyElement);
            }

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleGraphicPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Writes this element under the given node name: first its attributes that differ from their
     * markers, in table order, then the known children, then the unknown children, and finally
     * closes it. An instance holding every marker and no children produces an element with no
     * attributes or content. For example, after reading only svg:stroke-width="0.1cm" and
     * fo:margin="0cm", exactly those two attributes are set again, with their text unchanged.
     */
    @Override
    public void writeXml(String parent, RelationshipUriResolver uriResolver, String node)
    {
        // Opens the output element. Every setAttributeValue call below applies to it, and all of
        // them happen before any child is written.
        uriResolver.addRelationship(parent, node, null);
        // 0 is the enumeration marker from setDefaults, so an explicitly parsed 0 is also left
        // out.
        if (stroke != 0)
        {
            uriResolver.setAttributeValue("draw:stroke", StrokeType.format(stroke));
        }

        // String attributes are written whenever the field is non-null, so an empty string
        // produces an empty attribute.
        if (strokeDash != null)
        {
            uriResolver.setAttributeValue("draw:stroke-dash", strokeDash);
        }

        if (strokeDashNames != null)
        {
            uriResolver.setAttributeValue("draw:stroke-dash-names", strokeDashNames);
        }

        if (strokeWidth != null)
        {
            uriResolver.setAttributeValue("svg:stroke-width", strokeWidth);
        }

        if (strokeColor != null)
        {
            uriResolver.setAttributeValue("svg:stroke-color", strokeColor);
        }

        if (markerStart != null)
        {
            uriResolver.setAttributeValue("draw:marker-start", markerStart);
        }

        if (markerEnd != null)
        {
            uriResolver.setAttributeValue("draw:marker-end", markerEnd);
        }

        if (markerStartWidth != null)
        {
            uriResolver.setAttributeValue("draw:marker-start-width", markerStartWidth);
        }

        if (markerEndWidth != null)
        {
            uriResolver.setAttributeValue("draw:marker-end-width", markerEndWidth);
        }

        // For tri-state flags, -1 skips the attribute, 1 writes true and any other byte writes
        // false.
        if (markerStartCenter != -1)
        {
            uriResolver.setAttributeValue("draw:marker-start-center", (markerStartCenter == 1) ? "true" : "false");
        }

        if (markerEndCenter != -1)
        {
            uriResolver.setAttributeValue("draw:marker-end-center", (markerEndCenter == 1) ? "true" : "false");
        }

        if (strokeOpacity != null)
        {
            uriResolver.setAttributeValue("svg:stroke-opacity", strokeOpacity);
        }

        if (strokeLinejoin != 0)
        {
            uriResolver.setAttributeValue("draw:stroke-linejoin", StrokeLinejoinType.format(strokeLinejoin));
        }

        if (symbolColor != null)
        {
            uriResolver.setAttributeValue("draw:symbol-color", symbolColor);
        }

        if (animation != 0)
        {
            uriResolver.setAttributeValue("text:animation", TextAnimationType.format(animation));
        }

        if (animationDirection != 0)
        {
            uriResolver.setAttributeValue("text:animation-direction", TextAnimationDirectionType.format(animationDirection));
        }

        if (animationStartInside != -1)
        {
            uriResolver.setAttributeValue("text:animation-start-inside", (animationStartInside == 1) ? "true" : "false");
        }

        if (animationStopInside != -1)
        {
            uriResolver.setAttributeValue("text:animation-stop-inside", (animationStopInside == 1) ? "true" : "false");
        }

        // The mask compares only the low 32 bits with the marker. formatUnsigned then writes the
        // stored count as a non-negative number, for example 3 as 3.
        if ((animationRepeat & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("text:animation-repeat", XmlNumberConverter.formatUnsigned(animationRepeat));
        }

        // Written only when the delay differs from defaultSuperValue. formatDuration receives a
        // copy, so it cannot change the stored delay.
        if (TimeSpan.notEquals(animationDelay, defaultSuperValue))
        {
            uriResolver.setAttributeValue("text:animation-delay", formatDuration(animationDelay.copy()));
        }

        if (animationSteps != null)
        {
            uriResolver.setAttributeValue("text:animation-steps", animationSteps);
        }

        if (autoGrowWidth != -1)
        {
            uriResolver.setAttributeValue("draw:auto-grow-width", (autoGrowWidth == 1) ? "true" : "false");
        }

        if (autoGrowHeight != -1)
        {
            uriResolver.setAttributeValue("draw:auto-grow-height", (autoGrowHeight == 1) ? "true" : "false");
        }

        if (fitToSize != -1)
        {
            uriResolver.setAttributeValue("draw:fit-to-size", (fitToSize == 1) ? "true" : "false");
        }

        if (fitToContour != -1)
        {
            uriResolver.setAttributeValue("draw:fit-to-contour", (fitToContour == 1) ? "true" : "false");
        }

        if (textareaVerticalAlign != 0)
        {
            uriResolver.setAttributeValue("draw:textarea-vertical-align", TextareaVerticalAlignType.format(textareaVerticalAlign));
        }

        if (textareaHorizontalAlign != 0)
        {
            uriResolver.setAttributeValue("draw:textarea-horizontal-align", TextareaHorizontalAlignType.format(textareaHorizontalAlign));
        }

        if (wrapOption != 0)
        {
            uriResolver.setAttributeValue("fo:wrap-option", WrapOptionType.format(wrapOption));
        }

        if (colorMode != 0)
        {
            uriResolver.setAttributeValue("draw:color-mode", ColorModeType.format(colorMode));
        }

        if (colorInversion != -1)
        {
            uriResolver.setAttributeValue("draw:color-inversion", (colorInversion == 1) ? "true" : "false");
        }

        if (luminance != null)
        {
            uriResolver.setAttributeValue("draw:luminance", luminance);
        }

        if (contrast != null)
        {
            uriResolver.setAttributeValue("draw:contrast", contrast);
        }

        if (gamma != null)
        {
            uriResolver.setAttributeValue("draw:gamma", gamma);
        }

        if (red != null)
        {
            uriResolver.setAttributeValue("draw:red", red);
        }

        if (green != null)
        {
            uriResolver.setAttributeValue("draw:green", green);
        }

        if (blue != null)
        {
            uriResolver.setAttributeValue("draw:blue", blue);
        }

        if (imageOpacity != null)
        {
            uriResolver.setAttributeValue("draw:image-opacity", imageOpacity);
        }

        // Emits the draw:shadow code. The style:shadow text is emitted later and independently, so
        // both can appear.
        if (shadow != 0)
        {
            uriResolver.setAttributeValue("draw:shadow", ShadowType.format(shadow));
        }

        if (shadowOffsetX != null)
        {
            uriResolver.setAttributeValue("draw:shadow-offset-x", shadowOffsetX);
        }

        if (shadowOffsetY != null)
        {
            uriResolver.setAttributeValue("draw:shadow-offset-y", shadowOffsetY);
        }

        if (shadowColor != null)
        {
            uriResolver.setAttributeValue("draw:shadow-color", shadowColor);
        }

        if (shadowOpacity != null)
        {
            uriResolver.setAttributeValue("draw:shadow-opacity", shadowOpacity);
        }

        if (startLineSpacingHorizontal != null)
        {
            uriResolver.setAttributeValue("draw:start-line-spacing-horizontal", startLineSpacingHorizontal);
        }

        if (startLineSpacingVertical != null)
        {
            uriResolver.setAttributeValue("draw:start-line-spacing-vertical", startLineSpacingVertical);
        }

        if (endLineSpacingHorizontal != null)
        {
            uriResolver.setAttributeValue("draw:end-line-spacing-horizontal", endLineSpacingHorizontal);
        }

        if (endLineSpacingVertical != null)
        {
            uriResolver.setAttributeValue("draw:end-line-spacing-vertical", endLineSpacingVertical);
        }

        if (lineDistance != null)
        {
            uriResolver.setAttributeValue("draw:line-distance", lineDistance);
        }

        if (guideOverhang != null)
        {
            uriResolver.setAttributeValue("draw:guide-overhang", guideOverhang);
        }

        if (guideDistance != null)
        {
            uriResolver.setAttributeValue("draw:guide-distance", guideDistance);
        }

        if (startGuide != null)
        {
            uriResolver.setAttributeValue("draw:start-guide", startGuide);
        }

        if (endGuide != null)
        {
            uriResolver.setAttributeValue("draw:end-guide", endGuide);
        }

        if (placing != 0)
        {
            uriResolver.setAttributeValue("draw:placing", PlacingType.format(placing));
        }

        if (parallel != -1)
        {
            uriResolver.setAttributeValue("draw:parallel", (parallel == 1) ? "true" : "false");
        }

        if (measureAlign != 0)
        {
            uriResolver.setAttributeValue("draw:measure-align", MeasureAlignType.format(measureAlign));
        }

        if (measureVerticalAlign != 0)
        {
            uriResolver.setAttributeValue("draw:measure-vertical-align", MeasureVerticalAlignType.format(measureVerticalAlign));
        }

        if (unit != 0)
        {
            uriResolver.setAttributeValue("draw:unit", UnitType.format(unit));
        }

        if (showUnit != -1)
        {
            uriResolver.setAttributeValue("draw:show-unit", (showUnit == 1) ? "true" : "false");
        }

        // Same unsigned-counter test as text:animation-repeat.
        if ((decimalPlaces & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("draw:decimal-places", XmlNumberConverter.formatUnsigned(decimalPlaces));
        }

        if (captionType != 0)
        {
            uriResolver.setAttributeValue("draw:caption-type", CaptionType.format(captionType));
        }

        if (captionAngleType != 0)
        {
            uriResolver.setAttributeValue("draw:caption-angle-type", CaptionAngleType.format(captionAngleType));
        }

        if ((captionAngle & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("draw:caption-angle", XmlNumberConverter.formatUnsigned(captionAngle));
        }

        if (captionGap != null)
        {
            uriResolver.setAttributeValue("draw:caption-gap", captionGap);
        }

        if (captionEscapeDirection != 0)
        {
            uriResolver.setAttributeValue("draw:caption-escape-direction", CaptionEscapeDirectionType.format(captionEscapeDirection));
        }

        if (captionEscape != null)
        {
            uriResolver.setAttributeValue("draw:caption-escape", captionEscape);
        }

        if (captionLineLength != null)
        {
            uriResolver.setAttributeValue("draw:caption-line-length", captionLineLength);
        }

        if (captionFitLineLength != -1)
        {
            uriResolver.setAttributeValue("draw:caption-fit-line-length", (captionFitLineLength == 1) ? "true" : "false");
        }

        if ((horizontalSegments & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("dr3d:horizontal-segments", XmlNumberConverter.formatUnsigned(horizontalSegments));
        }

        if ((verticalSegments & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("dr3d:vertical-segments", XmlNumberConverter.formatUnsigned(verticalSegments));
        }

        if (edgeRounding != null)
        {
            uriResolver.setAttributeValue("dr3d:edge-rounding", edgeRounding);
        }

        if (edgeRoundingMode != 0)
        {
            uriResolver.setAttributeValue("dr3d:edge-rounding-mode", EdgeRoundingModeType.format(edgeRoundingMode));
        }

        if (backScale != null)
        {
            uriResolver.setAttributeValue("dr3d:back-scale", backScale);
        }

        if (depth != null)
        {
            uriResolver.setAttributeValue("dr3d:depth", depth);
        }

        if (backfaceCulling != 0)
        {
            uriResolver.setAttributeValue("dr3d:backface-culling", BackfaceCullingType.format(backfaceCulling));
        }

        if ((endAngle & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("dr3d:end-angle", XmlNumberConverter.formatUnsigned(endAngle));
        }

        if (closeFront != -1)
        {
            uriResolver.setAttributeValue("dr3d:close-front", (closeFront == 1) ? "true" : "false");
        }

        if (closeBack != -1)
        {
            uriResolver.setAttributeValue("dr3d:close-back", (closeBack == 1) ? "true" : "false");
        }

        if (lightingMode != 0)
        {
            uriResolver.setAttributeValue("dr3d:lighting-mode", LightingModeType.format(lightingMode));
        }

        if (normalsKind != 0)
        {
            uriResolver.setAttributeValue("dr3d:normals-kind", NormalsKindType.format(normalsKind));
        }

        if (normalsDirection != 0)
        {
            uriResolver.setAttributeValue("dr3d:normals-direction", NormalsDirectionType.format(normalsDirection));
        }

        if (textureGenerationModeX != 0)
        {
            uriResolver.setAttributeValue("dr3d:texture-generation-mode-x", TextureGenerationModeXType.format(textureGenerationModeX));
        }

        if (textureGenerationModeY != 0)
        {
            uriResolver.setAttributeValue("dr3d:texture-generation-mode-y", TextureGenerationModeYType.format(textureGenerationModeY));
        }

        if (textureKind != 0)
        {
            uriResolver.setAttributeValue("dr3d:texture-kind", TextureKindType.format(textureKind));
        }

        if (textureFilter != 0)
        {
            uriResolver.setAttributeValue("dr3d:texture-filter", TextureFilterType.format(textureFilter));
        }

        if (textureMode != 0)
        {
            uriResolver.setAttributeValue("dr3d:texture-mode", TextureModeType.format(textureMode));
        }

        if (ambientColor != null)
        {
            uriResolver.setAttributeValue("dr3d:ambient-color", ambientColor);
        }

        if (emissiveColor != null)
        {
            uriResolver.setAttributeValue("dr3d:emissive-color", emissiveColor);
        }

        if (specularColor != null)
        {
            uriResolver.setAttributeValue("dr3d:specular-color", specularColor);
        }

        if (diffuseColor != null)
        {
            uriResolver.setAttributeValue("dr3d:diffuse-color", diffuseColor);
        }

        if (shininess != null)
        {
            uriResolver.setAttributeValue("dr3d:shininess", shininess);
        }

        // dr3d:shadow uses its own formatter and is written independently of draw:shadow.
        if (dr3dShadow != 0)
        {
            uriResolver.setAttributeValue("dr3d:shadow", Dr3dShadowType.format(dr3dShadow));
        }

        if (width != null)
        {
            uriResolver.setAttributeValue("svg:width", width);
        }

        if (height != null)
        {
            uriResolver.setAttributeValue("svg:height", height);
        }

        if (relWidth != null)
        {
            uriResolver.setAttributeValue("style:rel-width", relWidth);
        }

        if (relHeight != null)
        {
            uriResolver.setAttributeValue("style:rel-height", relHeight);
        }

        if (minWidth != null)
        {
            uriResolver.setAttributeValue("fo:min-width", minWidth);
        }

        if (minHeight != null)
        {
            uriResolver.setAttributeValue("fo:min-height", minHeight);
        }

        if (maxHeight != null)
        {
            uriResolver.setAttributeValue("fo:max-height", maxHeight);
        }

        if (maxWidth != null)
        {
            uriResolver.setAttributeValue("fo:max-width", maxWidth);
        }

        if (marginLeft != null)
        {
            uriResolver.setAttributeValue("fo:margin-left", marginLeft);
        }

        if (marginRight != null)
        {
            uriResolver.setAttributeValue("fo:margin-right", marginRight);
        }

        if (marginTop != null)
        {
            uriResolver.setAttributeValue("fo:margin-top", marginTop);
        }

        if (marginBottom != null)
        {
            uriResolver.setAttributeValue("fo:margin-bottom", marginBottom);
        }

        // The shorthand margin is emitted after the four sides if set. Both forms can appear
        // together because nothing reconciles them.
        if (margin != null)
        {
            uriResolver.setAttributeValue("fo:margin", margin);
        }

        if (printContent != -1)
        {
            uriResolver.setAttributeValue("style:print-content", (printContent == 1) ? "true" : "false");
        }

        if (protect != null)
        {
            uriResolver.setAttributeValue("style:protect", protect);
        }

        if (horizontalPos != 0)
        {
            uriResolver.setAttributeValue("style:horizontal-pos", HorizontalPosType.format(horizontalPos));
        }

        if (x != null)
        {
            uriResolver.setAttributeValue("svg:x", x);
        }

        if (horizontalRel != 0)
        {
            uriResolver.setAttributeValue("style:horizontal-rel", HorizontalRelType.format(horizontalRel));
        }

        if (verticalPos != 0)
        {
            uriResolver.setAttributeValue("style:vertical-pos", VerticalPosType.format(verticalPos));
        }

        if (y != null)
        {
            uriResolver.setAttributeValue("svg:y", y);
        }

        if (verticalRel != 0)
        {
            uriResolver.setAttributeValue("style:vertical-rel", VerticalRelType.format(verticalRel));
        }

        if (anchorType != 0)
        {
            uriResolver.setAttributeValue("text:anchor-type", AnchorType.format(anchorType));
        }

        // A page number whose low 32 bits equal the marker is treated as absent.
        if ((anchorPageNumber & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUnsigned(anchorPageNumber));
        }

        if (border != null)
        {
            uriResolver.setAttributeValue("fo:border", border);
        }

        if (borderTop != null)
        {
            uriResolver.setAttributeValue("fo:border-top", borderTop);
        }

        if (borderBottom != null)
        {
            uriResolver.setAttributeValue("fo:border-bottom", borderBottom);
        }

        if (borderLeft != null)
        {
            uriResolver.setAttributeValue("fo:border-left", borderLeft);
        }

        if (borderRight != null)
        {
            uriResolver.setAttributeValue("fo:border-right", borderRight);
        }

        if (borderLineWidth != null)
        {
            uriResolver.setAttributeValue("style:border-line-width", borderLineWidth);
        }

        if (borderLineWidthTop != null)
        {
            uriResolver.setAttributeValue("style:border-line-width-top", borderLineWidthTop);
        }

        if (borderLineWidthBottom != null)
        {
            uriResolver.setAttributeValue("style:border-line-width-bottom", borderLineWidthBottom);
        }

        if (borderLineWidthLeft != null)
        {
            uriResolver.setAttributeValue("style:border-line-width-left", borderLineWidthLeft);
        }

        if (borderLineWidthRight != null)
        {
            uriResolver.setAttributeValue("style:border-line-width-right", borderLineWidthRight);
        }

        if (padding != null)
        {
            uriResolver.setAttributeValue("fo:padding", padding);
        }

        if (paddingTop != null)
        {
            uriResolver.setAttributeValue("fo:padding-top", paddingTop);
        }

        if (paddingBottom != null)
        {
            uriResolver.setAttributeValue("fo:padding-bottom", paddingBottom);
        }

        if (paddingLeft != null)
        {
            uriResolver.setAttributeValue("fo:padding-left", paddingLeft);
        }

        if (paddingRight != null)
        {
            uriResolver.setAttributeValue("fo:padding-right", paddingRight);
        }

        // style:shadow text is emitted on its own, separate from the draw:shadow code written
        // earlier.
        if (styleShadow != null)
        {
            uriResolver.setAttributeValue("style:shadow", styleShadow);
        }

        if (backgroundColor != null)
        {
            uriResolver.setAttributeValue("fo:background-color", backgroundColor);
        }

        if (editable != -1)
        {
            uriResolver.setAttributeValue("style:editable", (editable == 1) ? "true" : "false");
        }

        if (wrap != 0)
        {
            uriResolver.setAttributeValue("style:wrap", WrapType.format(wrap));
        }

        if (wrapDynamicThreshold != null)
        {
            uriResolver.setAttributeValue("style:wrap-dynamic-threshold", wrapDynamicThreshold);
        }

        if (numberWrappedParagraphs != null)
        {
            uriResolver.setAttributeValue("style:number-wrapped-paragraphs", numberWrappedParagraphs);
        }

        if (wrapContour != -1)
        {
            uriResolver.setAttributeValue("style:wrap-contour", (wrapContour == 1) ? "true" : "false");
        }

        if (wrapContourMode != 0)
        {
            uriResolver.setAttributeValue("style:wrap-contour-mode", WrapContourModeType.format(wrapContourMode));
        }

        if (runThrough != 0)
        {
            uriResolver.setAttributeValue("style:run-through", RunThroughType.format(runThrough));
        }

        if (flowWithText != -1)
        {
            uriResolver.setAttributeValue("style:flow-with-text", (flowWithText == 1) ? "true" : "false");
        }

        if (overflowBehavior != 0)
        {
            uriResolver.setAttributeValue("style:overflow-behavior", OverflowBehaviorType.format(overflowBehavior));
        }

        if (mirror != null)
        {
            uriResolver.setAttributeValue("style:mirror", mirror);
        }

        if (clip != null)
        {
            uriResolver.setAttributeValue("fo:clip", clip);
        }

        // Compared with iterative instead of 0, matching setDefaults.
        if (wrapInfluenceOnPosition != iterative)
        {
            uriResolver.setAttributeValue("draw:wrap-influence-on-position", WrapInfluenceOnPositionType.format(wrapInfluenceOnPosition));
        }

        if (writingMode != 0)
        {
            uriResolver.setAttributeValue("style:writing-mode", WritingModeType.format(writingMode));
        }

        if (frameDisplayScrollbar != -1)
        {
            uriResolver.setAttributeValue("draw:frame-display-scrollbar", (frameDisplayScrollbar == 1) ? "true" : "false");
        }

        if (frameDisplayBorder != -1)
        {
            uriResolver.setAttributeValue("draw:frame-display-border", (frameDisplayBorder == 1) ? "true" : "false");
        }

        if (frameMarginHorizontal != null)
        {
            uriResolver.setAttributeValue("draw:frame-margin-horizontal", frameMarginHorizontal);
        }

        if (frameMarginVertical != null)
        {
            uriResolver.setAttributeValue("draw:frame-margin-vertical", frameMarginVertical);
        }

        if (visibleAreaLeft != null)
        {
            uriResolver.setAttributeValue("draw:visible-area-left", visibleAreaLeft);
        }

        if (visibleAreaTop != null)
        {
            uriResolver.setAttributeValue("draw:visible-area-top", visibleAreaTop);
        }

        if (visibleAreaWidth != null)
        {
            uriResolver.setAttributeValue("draw:visible-area-width", visibleAreaWidth);
        }

        if (visibleAreaHeight != null)
        {
            uriResolver.setAttributeValue("draw:visible-area-height", visibleAreaHeight);
        }

        // Same unsigned-counter test. An aspect of 4294967295 is left out.
        if ((oleDrawAspect & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("draw:ole-draw-aspect", XmlNumberConverter.formatUnsigned(oleDrawAspect));
        }

        if (fill != 0)
        {
            uriResolver.setAttributeValue("draw:fill", FillType.format(fill));
        }

        if (fillColor != null)
        {
            uriResolver.setAttributeValue("draw:fill-color", fillColor);
        }

        if (secondaryFillColor != null)
        {
            uriResolver.setAttributeValue("draw:secondary-fill-color", secondaryFillColor);
        }

        if (fillGradientName != null)
        {
            uriResolver.setAttributeValue("draw:fill-gradient-name", fillGradientName);
        }

        // The gradient step count uses the unsigned-counter encoding and is omitted while it holds
        // the marker.
        if ((gradientStepCount & 0xffffffffL) != 4294967295L)
        {
            uriResolver.setAttributeValue("draw:gradient-step-count", XmlNumberConverter.formatUnsigned(gradientStepCount));
        }

        if (fillHatchName != null)
        {
            uriResolver.setAttributeValue("draw:fill-hatch-name", fillHatchName);
        }

        if (fillHatchSolid != -1)
        {
            uriResolver.setAttributeValue("draw:fill-hatch-solid", (fillHatchSolid == 1) ? "true" : "false");
        }

        if (fillImageName != null)
        {
            uriResolver.setAttributeValue("draw:fill-image-name", fillImageName);
        }

        if (repeat != 0)
        {
            uriResolver.setAttributeValue("style:repeat", RepeatType.format(repeat));
        }

        if (fillImageWidth != null)
        {
            uriResolver.setAttributeValue("draw:fill-image-width", fillImageWidth);
        }

        if (fillImageHeight != null)
        {
            uriResolver.setAttributeValue("draw:fill-image-height", fillImageHeight);
        }

        if (fillImageRefPointX != null)
        {
            uriResolver.setAttributeValue("draw:fill-image-ref-point-x", fillImageRefPointX);
        }

        if (fillImageRefPointY != null)
        {
            uriResolver.setAttributeValue("draw:fill-image-ref-point-y", fillImageRefPointY);
        }

        // The enumerated reference point is written independently of the X and Y strings above.
        if (fillImageRefPoint != 0)
        {
            uriResolver.setAttributeValue("draw:fill-image-ref-point", FillImageRefPointType.format(fillImageRefPoint));
        }

        if (tileRepeatOffset != null)
        {
            uriResolver.setAttributeValue("draw:tile-repeat-offset", tileRepeatOffset);
        }

        if (opacity != null)
        {
            uriResolver.setAttributeValue("draw:opacity", opacity);
        }

        if (opacityName != null)
        {
            uriResolver.setAttributeValue("draw:opacity-name", opacityName);
        }

        if (svgFillRule != 0)
        {
            uriResolver.setAttributeValue("svg:fill-rule", FillRuleType.format(svgFillRule));
        }

        // Known children are written in the order they were read or added. Each stored unprefixed
        // name is looked up again to choose the cast and the parent argument.
        Iterator<NamedElement2> enumerator1 = elements.iterator();
        try
        {
            while (enumerator1.hasNext())
            {
                NamedElement2 element = enumerator1.next();
                switch (attributeNames.indexOf(element.getName()))
                {
                    // list-style gets "text" as its parent argument, while background-image and
                    // columns get "style". All three are written under the stored unprefixed name.
                    case 0:
                        ((ListStyleElement)element.getContent()).writeXml("text", uriResolver, element.getName());
                        break;
                    case 1:
                        ((BackgroundImageElement)element.getContent()).writeXml("style", uriResolver, element.getName());
                        break;
                    case 2:
                        ((ColumnsElement)element.getContent()).writeXml("style", uriResolver, element.getName());
                        break;
                    // readContent and addElementByName store only the three known names, so no
                    // entry reaches this branch from those paths.
                    default:
                        break;
                }
            }
        }
        finally
        {
            // Disposes the iterator only if its class implements IDisposable. An iterator that
            // does not is left alone.
            if (TypeChecks.isInstanceOf(enumerator1, IDisposable.class))
            {
                ((IDisposable)enumerator1).dispose();
            }
        }

        // Unknown children come after all known ones. For example, input with an unknown child
        // before columns is written back with columns first.
        Iterator<NestedElement> enumerator2 = anyElements.iterator();
        try
        {
            while (enumerator2.hasNext())
            {
                NestedElement anyElement = enumerator2.next();
                // Empty strings are passed for both the parent and node arguments.
                anyElement.writeXml("", uriResolver, "");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(enumerator2, IDisposable.class))
            {
                ((IDisposable)enumerator2).dispose();
            }
        }

        // Closes the element opened by addRelationship, after the last child.
        uriResolver.endElement();
    }

    /**
     * Target of the callback delegate. It appends to anyElements without a duplicate check.
     */
    private void addAnyElement(NestedElement anyElement)
    {
        anyElements.addItem(anyElement);
    }

    /**
     * Creates an empty child for one of the three unprefixed child names, appends it to elements
     * and returns it for the caller to fill. The lookup uses the shared table, so an attribute
     * name such as draw:stroke, at index 3, is rejected like any unknown name. A prefixed name
     * such as style:columns is not in the table and is rejected too. The exception message is
     * Wrong element: followed by the name.
     */
    private NamedElement2 addElementByName(String qName)
    {
        NamedElement2 element1;
        switch (attributeNames.indexOf(qName))
        {
            case 0:
                element1 = new NamedElement2("list-style", new ListStyleElement());
                break;
            case 1:
                element1 = new NamedElement2("background-image", new BackgroundImageElement());
                break;
            case 2:
                element1 = new NamedElement2("columns", new ColumnsElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", qName));
        }

        // Appended only after a match, so a rejected name leaves elements unchanged.
        elements.addItem(element1);
        return element1;
    }

    /**
     * Returns the StrokeType code, where 0 means absent and is not written.
     */
    public final int getStroke()
    {
        return stroke;
    }

    /**
     * Any int is accepted without checking it against StrokeType. writeXml formats whatever is
     * stored whenever it is not 0.
     */
    public final void setStroke(int value)
    {
        stroke = value;
    }

    public final String getStrokeDash()
    {
        return strokeDash;
    }

    /**
     * Setting null removes draw:stroke-dash from the output, while an empty string is still
     * written as an empty attribute.
     */
    public final void setStrokeDash(String value)
    {
        strokeDash = value;
    }

    public final String getStrokeWidth()
    {
        return strokeWidth;
    }

    /**
     * No unit or syntax check is made, and the text is written exactly as given.
     */
    public final void setStrokeWidth(String value)
    {
        strokeWidth = value;
    }

    public final String getStrokeColor()
    {
        return strokeColor;
    }

    public final void setStrokeColor(String value)
    {
        strokeColor = value;
    }

    public final String getMarkerStart()
    {
        return markerStart;
    }

    public final void setMarkerStart(String value)
    {
        markerStart = value;
    }

    public final String getMarkerEnd()
    {
        return markerEnd;
    }

    public final void setMarkerEnd(String value)
    {
        markerEnd = value;
    }

    public final String getMarkerStartWidth()
    {
        return markerStartWidth;
    }

    public final void setMarkerStartWidth(String value)
    {
        markerStartWidth = value;
    }

    public final String getMarkerEndWidth()
    {
        return markerEndWidth;
    }

    public final void setMarkerEndWidth(String value)
    {
        markerEndWidth = value;
    }

    public final String getStrokeOpacity()
    {
        return strokeOpacity;
    }

    public final void setStrokeOpacity(String value)
    {
        strokeOpacity = value;
    }

    /**
     * Returns the StrokeLinejoinType code, where 0 means no draw:stroke-linejoin was read or set.
     */
    public final int getStrokeLinejoin()
    {
        return strokeLinejoin;
    }

    /**
     * Returns the tri-state byte: -1 means absent, 1 means true, and any other value is written as
     * false.
     */
    public final byte getAutoGrowWidth()
    {
        return autoGrowWidth;
    }

    /**
     * Pass -1 to omit draw:auto-grow-width, 1 to write true, and 0 or any other byte to write
     * false.
     */
    public final void setAutoGrowWidth(byte value)
    {
        autoGrowWidth = value;
    }

    /**
     * Uses the same tri-state encoding as setAutoGrowWidth, for draw:auto-grow-height.
     */
    public final void setAutoGrowHeight(byte value)
    {
        autoGrowHeight = value;
    }

    /**
     * Returns the TextareaVerticalAlignType code, with 0 meaning absent.
     */
    public final int getTextareaVerticalAlign()
    {
        return textareaVerticalAlign;
    }

    public final void setTextareaVerticalAlign(int value)
    {
        textareaVerticalAlign = value;
    }

    /**
     * Any int is stored, and writeXml omits only the value 0.
     */
    public final void setTextareaHorizontalAlign(int value)
    {
        textareaHorizontalAlign = value;
    }

    public final int getWrapOption()
    {
        return wrapOption;
    }

    public final void setWrapOption(int value)
    {
        wrapOption = value;
    }

    /**
     * Returns the draw:image-opacity text as read. It is not converted to a number.
     */
    public final String getImageOpacity()
    {
        return imageOpacity;
    }

    public final void setImageOpacity(String value)
    {
        imageOpacity = value;
    }

    /**
     * Returns the draw:shadow code, not the dr3d:shadow code held in dr3dShadow.
     */
    public final int getShadow()
    {
        return shadow;
    }

    /**
     * Setting 0 removes draw:shadow from the output, and any other code is formatted by
     * ShadowType.
     */
    public final void setShadow(int value)
    {
        shadow = value;
    }

    public final String getShadowOffsetX()
    {
        return shadowOffsetX;
    }

    public final void setShadowOffsetX(String value)
    {
        shadowOffsetX = value;
    }

    public final String getShadowOffsetY()
    {
        return shadowOffsetY;
    }

    public final void setShadowOffsetY(String value)
    {
        shadowOffsetY = value;
    }

    public final String getShadowColor()
    {
        return shadowColor;
    }

    public final void setShadowColor(String value)
    {
        shadowColor = value;
    }

    public final String getShadowOpacity()
    {
        return shadowOpacity;
    }

    public final void setShadowOpacity(String value)
    {
        shadowOpacity = value;
    }

    /**
     * Returns fo:margin-left only. A value given through the fo:margin shorthand is held in a
     * separate field and is not merged in.
     */
    public final String getMarginLeft()
    {
        return marginLeft;
    }

    public final String getMarginRight()
    {
        return marginRight;
    }

    public final String getMarginTop()
    {
        return marginTop;
    }

    public final String getMarginBottom()
    {
        return marginBottom;
    }

    /**
     * Stored as text, and setting null removes style:protect from the output.
     */
    public final void setProtect(String value)
    {
        protect = value;
    }

    /**
     * Returns fo:padding-top only. The fo:padding shorthand is a separate field and is not
     * consulted.
     */
    public final String getPaddingTop()
    {
        return paddingTop;
    }

    public final void setPaddingTop(String value)
    {
        paddingTop = value;
    }

    public final String getPaddingBottom()
    {
        return paddingBottom;
    }

    public final void setPaddingBottom(String value)
    {
        paddingBottom = value;
    }

    public final String getPaddingLeft()
    {
        return paddingLeft;
    }

    public final void setPaddingLeft(String value)
    {
        paddingLeft = value;
    }

    public final String getPaddingRight()
    {
        return paddingRight;
    }

    public final void setPaddingRight(String value)
    {
        paddingRight = value;
    }

    /**
     * Tri-state byte: -1 omits style:editable, 1 writes true, and any other value writes false.
     */
    public final void setEditable(byte value)
    {
        editable = value;
    }

    public final String getMirror()
    {
        return mirror;
    }

    public final void setMirror(String value)
    {
        mirror = value;
    }

    /**
     * Returns the fo:clip text as read, without parsing its shape.
     */
    public final String getClip()
    {
        return clip;
    }

    public final void setClip(String value)
    {
        clip = value;
    }

    /**
     * Returns the FillType code, where 0 is the absent marker, so draw:fill is written only when
     * another code is stored.
     */
    public final int getFill()
    {
        return fill;
    }

    public final void setFill(int value)
    {
        fill = value;
    }

    public final String getFillColor()
    {
        return fillColor;
    }

    /**
     * Stored and written as raw text, and null removes draw:fill-color.
     */
    public final void setFillColor(String value)
    {
        fillColor = value;
    }

    public final String getFillGradientName()
    {
        return fillGradientName;
    }

    public final void setFillGradientName(String value)
    {
        fillGradientName = value;
    }

    public final String getFillHatchName()
    {
        return fillHatchName;
    }

    public final String getFillImageName()
    {
        return fillImageName;
    }

    public final void setFillImageName(String value)
    {
        fillImageName = value;
    }

    /**
     * Returns the RepeatType code for style:repeat, with 0 meaning absent.
     */
    public final int getRepeat()
    {
        return repeat;
    }

    public final void setRepeat(int value)
    {
        repeat = value;
    }

    public final String getFillImageWidth()
    {
        return fillImageWidth;
    }

    public final void setFillImageWidth(String value)
    {
        fillImageWidth = value;
    }

    public final String getFillImageHeight()
    {
        return fillImageHeight;
    }

    public final void setFillImageHeight(String value)
    {
        fillImageHeight = value;
    }

    public final String getFillImageRefPointX()
    {
        return fillImageRefPointX;
    }

    public final void setFillImageRefPointX(String value)
    {
        fillImageRefPointX = value;
    }

    public final String getFillImageRefPointY()
    {
        return fillImageRefPointY;
    }

    public final void setFillImageRefPointY(String value)
    {
        fillImageRefPointY = value;
    }

    /**
     * Returns the FillImageRefPointType code. It is independent of the X and Y reference strings,
     * and writeXml can emit all three together.
     */
    public final int getFillImageRefPoint()
    {
        return fillImageRefPoint;
    }

    public final void setFillImageRefPoint(int value)
    {
        fillImageRefPoint = value;
    }

    /**
     * Returns the draw:opacity text. The separate draw:opacity-name reference is held in
     * opacityName.
     */
    public final String getOpacity()
    {
        return opacity;
    }

    public final void setOpacity(String value)
    {
        opacity = value;
    }

    public final String getOpacityName()
    {
        return opacityName;
    }

    /**
     * Setting null removes draw:opacity-name from the output, and the draw:opacity value is left
     * as it is.
     */
    public final void setOpacityName(String value)
    {
        opacityName = value;
    }
}
