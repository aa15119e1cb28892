/*
 * Renders slide drawing calls into an SVG element tree and serializes it as one SVG document.
 * Graphics calls such as shapes, rectangles, images and clip rectangles append elements to the
 * group on top of the dc stack. Text calls instead collect tspan runs in textRuns, and
 * resetTextState wraps them in one text element styled from the block's first run. Gradients,
 * patterns, markers, images and embedded fonts come as ids from the SvgResourceManager, which also
 * builds the defs written ahead of the content. Hyperlinks, shapes with event handlers, tables and
 * non-identity transforms each push a nested group or anchor that must be popped in matching
 * order, and writeSlideTo or writeSlideDocument finally collapses the stack into one scaled root
 * group.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.blobs.BinaryData;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.drawing.Graphics;
import com.aspose.slides.internal.drawing.Image;
import com.aspose.slides.internal.drawing.Pen;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.drawing.RectangleF;
import com.aspose.slides.internal.drawing.Size;
import com.aspose.slides.internal.drawing.TextureBrush;
import com.aspose.slides.internal.drawing2d.GraphicsPath;
import com.aspose.slides.internal.drawing2d.Matrix;
import com.aspose.slides.internal.geometry.AffineMatrix;
import com.aspose.slides.internal.imaging.Encoder;
import com.aspose.slides.internal.imaging.EncoderParameter;
import com.aspose.slides.internal.imaging.EncoderParameters;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.io.PathUtils;
import com.aspose.slides.internal.io.Stream;
import com.aspose.slides.internal.io.TextWriter;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.svgclip.SvgClipPath;
import com.aspose.slides.internal.svgcontainers.SvgAnchor;
import com.aspose.slides.internal.svgcontainers.SvgDefs;
import com.aspose.slides.internal.svgcontainers.SvgGroup;
import com.aspose.slides.internal.svgcontainers.SvgRootElement;
import com.aspose.slides.internal.svgcontainers.SvgUse;
import com.aspose.slides.internal.svgdom.SvgElement;
import com.aspose.slides.internal.svgio.SvgSerializer;
import com.aspose.slides.internal.svgpath.SvgPath;
import com.aspose.slides.internal.svgshapes.SvgRect;
import com.aspose.slides.internal.svgtext.SvgTSpanElement;
import com.aspose.slides.internal.svgtext.SvgText;
import com.aspose.slides.internal.svgtext.SvgTextNode;
import com.aspose.slides.internal.svgtext.SvgTextPositioning;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.SvgLengthList;
import com.aspose.slides.internal.svgtypes.SvgPaint;
import com.aspose.slides.internal.svgtypes.SvgPreserveAspectRatio;
import com.aspose.slides.internal.svgtypes.SvgViewBox;
import com.aspose.slides.internal.svgutils.FontNames;
import com.aspose.slides.internal.svgutils.ImageUtils;
import com.aspose.slides.internal.svgutils.MatrixConverter;
import com.aspose.slides.internal.svgutils.NameTable;
import com.aspose.slides.internal.svgutils.SvgPathWriter;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.TextBuilder;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Int32Helper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlTextWriter;
import com.aspose.slides.ms.System.Xml.XmlWriter;

import java.util.Iterator;

final class SvgCanvas extends CanvasBase
{
    /**
     * Maps each clip rectangle already emitted to its clipPath id, so drawRect reuses an id
     * instead of writing a second definition. init seeds an empty rectangle with the "NoClip"
     * sentinel, which applyClipAttr treats as no clipping at all.
     */
    private Dictionary<RectangleF, String> clipRectIds = new Dictionary<RectangleF, String>();
    /**
     * Id of the clip that applyClipAttr puts on paths drawn by drawShape. drawRect updates it on
     * every call, whether the rectangle was already cached or is new.
     */
    private String currentClipId;
    
    /**
     * Divisor that turns canvas coordinates into output units in createRootNode and
     * createTransformGroup. The initializer value is always overwritten in init by the
     * constructor's slideSize argument.
     */
    private float slideSize = 576f;
    /**
     * Multiplier for pen widths and line-end marker borders, computed once in init from slideSize
     * and the two constructor values passed on as width and height.
     */
    private float scaleFactor;
    private SVGOptions svgOptions;
    private SvgResourceManager svgContext;
    /**
     * Transform of the current graphics state, rebuilt by setGraphicsState; flushTextLayout turns
     * it into a wrapping group when it is not the identity.
     */
    private SvgTransform textLayout;
    /**
     * True while the group opened by flushTextLayout is on the dc stack; closeGroup pops it once
     * and clears the flag, so the two must stay in step.
     */
    private boolean groupOpen;
    
    /**
     * True between beginTextBlock and resetTextState, that is, while textRuns and currentPortion
     * belong to one text element that has not been written yet.
     */
    private boolean inParagraph;
    /**
     * Set when a run whose font name carries style words starts a block; emitTextPortion then
     * emits that run at once and closes the block, so each such run gets its own text element.
     */
    private boolean textPending;
    /**
     * Reported by isClipping; flushPending sets it before any drawing output and resetState clears
     * it.
     */
    private boolean clipping;
    /**
     * Set by resetState after the dc stack has been replaced, so flushTransients reopens the
     * groups of shapes still listed in openShapes before the next drawing call.
     */
    private boolean shapesDirty;
    /**
     * Text hyperlink whose anchor is on linkStack; set in beginHyperlink and cleared in
     * endHyperlink. It also forces explicit fill colors in setTextAttrs and immediate output in
     * emitTextPortion.
     */
    private IHyperlink currentLink;
    /**
     * Shape hyperlink whose anchor was pushed on dc by setHyperlink; clearHyperlink pops that
     * anchor only while this is non-null.
     */
    private IHyperlink activeLink;
    /**
     * Source of the hexadecimal "tp_" ids handed out by nextTextId.
     */
    private int textIdCounter;
    /**
     * Numbers the "sp_" clip names made by buildSplitGradient before the resource manager makes
     * them unique.
     */
    private int shapeIdCounter;
    
    /**
     * Maps a computeShapeKey string to the clip id of a split gradient already drawn, so identical
     * gradient fills reuse their triangles.
     */
    private Dictionary<String, String> patternCache = new Dictionary<String, String>();
    /**
     * Maps a split-gradient clip id to the clipPath element that collects every shape clipped by
     * it; the triangles refer to it by url.
     */
    private Dictionary<String, SvgElement> clipPaths = new Dictionary<String, SvgElement>();
    
    /**
     * Open text anchors. While it is not empty, appendNode places every node inside the top anchor
     * instead of in textRuns.
     */
    private Stack<SvgAnchor> linkStack = new Stack<SvgAnchor>();
    
    /**
     * Containers for graphic output. The bottom group holds the whole slide and addToCurrentGroup
     * appends to the top, so the stack must never be empty while drawing.
     */
    private Stack<SvgElement> dc = new Stack<SvgElement>();
    
    /**
     * Runs and anchors of the text element being built, kept in line order by appendNode and
     * written by emitFontStyle.
     */
    private List<SvgElement> textRuns = new List<SvgElement>();
    /**
     * Ids registered by addTspan. appendNode copies the front id onto runs that have none, and
     * each emitText call removes the front entry when it finishes.
     */
    private List<SvgTSpan> tspans = new List<SvgTSpan>();
    /**
     * Position of the first run of the current line, reset whenever a run starts a line or none is
     * set; emitFontStyle writes it as the text element's x and y.
     */
    private Nullable<PointF> currentTextCenterY = new Nullable<PointF>();
    /**
     * Style of the block's first run. It supplies the text element's attributes in emitFontStyle,
     * and setTextAttrs writes on a run only what differs from it.
     */
    private RunStyle currentPortion;
    /**
     * Run that collects adjacent text until a break, a link or a flush forces it out through
     * emitText.
     */
    private TextRunInfo pendingText;
    
    /**
     * Right end of the last emitted segment, used by needsPositioning to spot a horizontal gap on
     * the same line; beginTextBlock empties it for each block.
     */
    private PointF lastTextEnd = PointF.EMPTY.copy();
    /**
     * One-entry cache of the embedding mode that isExternalFont looked up for cachedFontName, so
     * repeated runs in one font skip the manager lookup.
     */
    private int cachedFontType;
    private String cachedFontName;
    int pageIndex;
    /**
     * -1 means the root element gets no id; any other value yields an id of the form "Slide" plus
     * the number in createRootNode.
     */
    int slideNumber;
    /**
     * When true, emitText treats the whole text as one segment and skips its scan for control
     * characters and double spaces.
     */
    private boolean preserveSpace = false;
    boolean flipped;
    boolean rotated;
    
    /**
     * When true, createRootNode writes only the viewBox and leaves width and height off the root
     * element.
     */
    private boolean compactMode = false;
    
    /**
     * Dash style codes mapped to alternating dash and gap lengths in pen widths. applyStrokeAttrs
     * multiplies each entry by the stroke width, and a code that is not listed gets no dash array,
     * so the stroke stays solid.
     */
    private static final Dictionary<Byte, float[]> dashPatterns;
    
    static
    {
        dashPatterns = new Dictionary<Byte, float[]>();
        dashPatterns.addItem((byte)8, new float[] { 1f, 1f });
        dashPatterns.addItem((byte)7, new float[] { 3f, 1f });
        dashPatterns.addItem((byte)9, new float[] { 3f, 1f, 1f, 1f });
        dashPatterns.addItem((byte)10, new float[] { 3f, 1f, 1f, 1f, 1f, 1f });
        dashPatterns.addItem((byte)1, new float[] { 1f, 3f });
        dashPatterns.addItem((byte)2, new float[] { 4f, 3f });
        dashPatterns.addItem((byte)4, new float[] { 4f, 3f, 1f, 3f });
        dashPatterns.addItem((byte)3, new float[] { 8f, 3f });
        dashPatterns.addItem((byte)5, new float[] { 8f, 3f, 1f, 3f });
        dashPatterns.addItem((byte)6, new float[] { 8f, 3f, 1f, 3f, 1f, 3f });
    }
    /**
     * Shapes passed to beginShape, innermost last, with their SvgShape data; endShape removes
     * entries and flushTransients replays groups for them after a reset.
     */
    private final List<KeyValuePair<Shape, SvgShape>> openShapes = new List<KeyValuePair<Shape, SvgShape>>();
        
    /**
     * Event attribute names, looked up by event id through getName in beginShape and
     * flushTransients.
     */
    private static final NameTable eventAttributes = new NameTable(new String[] { "onfocusin", "onfocusout", "onactivate", "onclick", "onmousedown", "onmouseup", "onmouseover", "onmousemove", "onmouseout", "onload", "onunload", "onabort", "onerror", "onresize", "onscroll", "onzoom", "onbegin", "onend", "onrepeat" });
    
    /**
     * Word tables for parseFontName: a font-name word found here sets style, numeric weight or
     * stretch instead of staying in the family name.
     */
    private static final Dictionary<String, Integer> fontStyles;
    private static final Dictionary<String, Integer> fontWeights;
    private static final Dictionary<String, Integer> fontStretches;
         
    static
    {
        fontStyles = new Dictionary<String, Integer>();
        fontStyles.addItem("regular", 0);
        fontStyles.addItem("normal", 0);
        fontStyles.addItem("italic", 1);
        fontStyles.addItem("oblique", 2);
        fontWeights = new Dictionary<String, Integer>();
        fontWeights.addItem("extralight", 100);
        fontWeights.addItem("light", 200);
        fontWeights.addItem("semilight", 200);
        fontWeights.addItem("book", 300);
        fontWeights.addItem("regular", 400);
        fontWeights.addItem("normal", 400);
        fontWeights.addItem("medium", 500);
        fontWeights.addItem("semibold", 600);
        fontWeights.addItem("demibold", 600);
        fontWeights.addItem("demi", 600);
        fontWeights.addItem("bold", 700);
        fontWeights.addItem("black", 800);
        fontWeights.addItem("extra bold", 800);
        fontWeights.addItem("heavy", 800);
        fontWeights.addItem("extra black", 900);
        fontWeights.addItem("ultra bold", 900);
        fontStretches = new Dictionary<String, Integer>();
        fontStretches.addItem("cond", 2);
        fontStretches.addItem("condensed", 2);
    }

    
    /**
     * Passes dpi and width2Height to the base class and again to init, where they arrive as its
     * width and height parameters.
     */
    public SvgCanvas(int width, int height, float dpi, float width2Height, float slideSize, SVGOptions svgOptions, SvgResourceManager context)
    {
        super(width, height, dpi, width2Height);
        init(dpi, width2Height, slideSize, svgOptions, context);
    }
    
    /**
     * Substitutes fresh default options and a fresh resource manager for null arguments, so later
     * calls never check them. The graphics state is set first because that also creates
     * textLayout, which flushTextLayout reads.
     */
    private void init(float width, float height, float slideSize, SVGOptions svgOptions, SvgResourceManager context)
    {
        setGraphicsState(new AffineMatrix());
        if (svgOptions == null)
        {
            svgOptions = new SVGOptions();
        }
        if (context == null)
        {
            context = new SvgResourceManager(new EmbeddedObjectIndex());
        }
        this.svgContext = context;
        this.svgOptions = svgOptions;               
        
        this.textPending = false;
        this.inParagraph = false;
        this.groupOpen = false;
        this.dc = new Stack<SvgElement>();        
        // The base group that createTransformGroup later unwraps; every drawing call before a
        // nested push lands here.
        this.dc.push(new SvgGroup());
        this.slideSize = slideSize;
        // The scale factor is slideSize divided by the square root of the product of the two
        // values. For example slideSize 576 with values 72 and 2 gives the square root of 144,
        // which is 12, and so a factor of 48.
        this.scaleFactor = (float)(this.slideSize / MathHelper.sqrt((double)width * height));
        this.currentClipId = "NoClip";
        // Registering the empty rectangle lets drawRect map an empty clip rectangle to "NoClip"
        // without writing a clipPath.
        this.clipRectIds.addItem(new RectangleF(), this.currentClipId);
        this.slideNumber = -1;
    }
    
    /**
     * resetTextState runs first, so a text element that is still open joins the tree before
     * buildSvgRoot and createTransformGroup read it. The defs element is added only when it has
     * content, and the output carries an XML declaration, the doctype and UTF-8 encoding.
     * Afterwards the dc stack is empty, so resetState must run before any further drawing.
     */
    public final void writeSlideTo(Stream stream, boolean writeRootAttributes)
    {
        resetTextState();                    
        SvgRootElement svgRoot = createRootNode();
        SvgDefs styleIf = this.svgContext.buildSvgRoot(this);
        
        if (styleIf.hasContent())
        {
            svgRoot.appendChild(styleIf);
        }
        svgRoot.appendChild(createTransformGroup(writeRootAttributes));
        XmlTextWriter xmlWriter = new XmlTextWriter(stream, Encoding.getUTF8());
        xmlWriter.setFormatting(1);
        writeDoctype(xmlWriter);
        SvgSerializer.write(svgRoot, xmlWriter);
        xmlWriter.writeEndDocument();
        xmlWriter.close();
    }
    
    /**
     * Same tree as writeSlideTo, but written to a TextWriter without an XML declaration, doctype
     * or end-document call, followed by trimming the resource manager's picture cache.
     */
    public final void writeSlideDocument(TextWriter stream, boolean writeRootAttributes)
    {
        resetTextState();                    
        XmlTextWriter xmlWriter = new XmlTextWriter(stream);
        xmlWriter.setFormatting(1);
        SvgRootElement svgRoot = createRootNode();
        SvgDefs styleIf = this.svgContext.buildSvgRoot(this);
        
        if (styleIf.hasContent())
        {
            svgRoot.appendChild(styleIf);
        }
        svgRoot.appendChild(createTransformGroup(writeRootAttributes));
        SvgSerializer.write(svgRoot, xmlWriter);
        
        xmlWriter.close();
        this.svgContext.trimPictureCache();
    }
    
    /**
     * Replaces the group stack with one empty base group and marks the open shapes dirty, so their
     * event groups are rebuilt lazily by flushTransients before the next output.
     */
    public final void resetState()
    {
        dc.clear();
        dc.push(new SvgGroup());
        groupOpen = false;
        this.clipping = false;
        shapesDirty = true;
    }
    
    /**
     * Records the directory of a non-empty source file name as the resource manager's font
     * directory; null or empty names leave it unchanged.
     */
    public void setSourcePath(String fileName)
    {
        if (svgContext != null && !StringHelper.isNullOrEmpty(fileName))
            svgContext.fontDirectory = PathUtils.getDirectoryName(fileName);
    }
    
    /**
     * Width and height are the canvas size divided by slideSize, in length unit 8. The viewBox
     * uses the canvas size times the base class scale divided by slideSize, rounded, so width 1152
     * with scale 1 and slideSize 576 gives a viewBox width of 2.
     */
    final SvgRootElement createRootNode()
    {
        SvgRootElement svgRoot = new SvgRootElement();
        if (!isCompactMode())
        {
            svgRoot.setWidth(new SvgLength(getWidth() / slideSize, 8));
            svgRoot.setHeight(new SvgLength(getHeight() / slideSize, 8));
        }
        svgRoot.setClassName("slides-canvas");
        if (this.rotated)
        {
            svgRoot.setRenderingMode(0);
        }
        svgRoot.setViewBox(new SvgViewBox(0f, 0f, roundToInt(getWidth() * getScaleX() / slideSize), roundToInt(getHeight() * getScaleY() / slideSize)));
        if (slideNumber > -1)
        {
            svgRoot.setId(StringHelper.concat("Slide", Int32Helper.toText(slideNumber)));
        }
        
        return svgRoot;
    }
    
    /**
     * Writes a standalone XML declaration and the public SVG 1.1 doctype with no internal subset.
     */
    final void writeDoctype(XmlWriter xmlWriter)
    {
        xmlWriter.writeStartDocument(true);
        xmlWriter.writeDocType("svg", "-//W3C//DTD SVG 1.1//EN", "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd", null);
    }
    
    /**
     * Builds the group that scales content by the base class scale over slideSize on each axis,
     * then pops the whole dc stack and moves the children of its bottom group into the new group,
     * whatever nested groups were still open.
     */
    final SvgGroup createTransformGroup(boolean writeRootAttributes)
    {
        SvgGroup group = new SvgGroup();
        group.setRenderHint(3);
        if (this.rotated)
        {
            group.setRenderingMode(1);            
        }
        group.setTransform(StringHelper.format("scale({0}, {1})", XmlConvert.toText(getScaleX() / slideSize), XmlConvert.toText(getScaleY() / slideSize)));
        // only the bottom-most group of the stack is written out
        SvgElement top = dc.pop();
        while (dc.size() > 0)
        {
            top = dc.pop();
        }
        for (int i = 0; i < top.getChildren().getCount(); i++)
            group.appendChild(top.getChildren().getItem(i));
        return group;
    }
    
    /**
     * Reopens pending shape groups before the layout group, so a non-identity transform group
     * nests inside those shape groups. Every drawing method calls this before it adds output.
     */
    private void flushPending()
    {
        clipping = true;
        flushTransients();
        flushTextLayout();
    }
    
    /**
     * Does nothing while a layout group is already open, so a transform set after that takes
     * effect only once closeGroup has popped the earlier group.
     */
    private void flushTextLayout()
    {
        if (groupOpen || textLayout.isIdentity())
        {
            return;
        }
        SvgGroup layoutGroup = new SvgGroup();
        layoutGroup.setTransform(textLayout.toSvgString());
        pushGroup(layoutGroup);
        groupOpen = true;
    }
    
    @Override
    protected AffineMatrix getGraphicsState()
    {
        return super.getGraphicsState();
    }
    
    @Override
    protected void setGraphicsState(AffineMatrix value)
    {
        super.setGraphicsState(value);
        // Each state change rebuilds textLayout from the new matrix; no group is opened here, only
        // later by flushTextLayout.
        textLayout = new SvgTransform(MatrixConverter.convert(value), 4);
    }
    
    @Override
    protected void finishRendering()
    {
        resetTextState();
        closeGroup();
        if (!currentTransform.isIdentity() && currentTransform.getM11() == 1f && currentTransform.getM12() == 0f &&
               currentTransform.getM21() == 0f && currentTransform.getM22() == 1f && currentTransform.getDx() == 0f && currentTransform.getDy() == 0f)
        {
            currentTransform = new AffineMatrix();
        }
        super.finishRendering();
    }
    
    /**
     * Text is written before the pop, so runs drawn under the layout transform end up inside its
     * group.
     */
    private void closeGroup()
    {
        if (groupOpen)
        {
            resetTextState();
            dc.pop();
        }
        groupOpen = false;
    }
    
    @Override
    public void drawShape(GraphicsPath shapePath, PenInfo pen, FillInfo brush)
    {
        boolean hasStroke = pen != null && pen.isVisible();
        boolean hasFill = brush != null && brush.getFillType() != 0;
        if (!hasStroke && !hasFill)
        {
            return;
        }
        // Cropped picture fills are drawn as images, unless the options ask for cropped areas to
        // be deleted. When usable image data exists and the crop is empty the whole blob is drawn;
        // otherwise drawCroppedPicture renders the visible part.
        if (!getSvgOptions().getDeletePicturesCroppedAreas() && isCroppedPictureFill(shapePath, pen, brush))
        {                
            boolean isGradient = canUsePictureData(brush);
            if (isGradient && brush.getCropInfo().isEmpty())
            {                
                picturePathFromBlob(brush);
                return;
            }
            drawCroppedPicture(shapePath, brush, isGradient);
            return;
        }
        String clipId = null;
        flushPending();
        GraphicsPath overlayPath = null;
        // A compound stroke is turned into a widened outline of the path and later filled with the
        // pen's stroke fill, so the plain stroke is switched off here.
        if (hasStroke && pen.getCompoundStyle() != 0)
        {
            hasStroke = false;
            overlayPath = (GraphicsPath)shapePath.deepClone();
            Pen flattenedPen = pen.createPen();
            overlayPath.widen(flattenedPen);
            flattenedPen.dispose();
        }
        TextBuilder fillData = new TextBuilder();
        TextBuilder strokeData = new TextBuilder();
        float strokeBorderX = 0f;
        float strokeBorderY = 0f;                
        // Line-end markers report a border factor through the one-element array, which is scaled
        // by pen width times scaleFactor. For example factor 1.5, pen width 2 and scaleFactor 0.5
        // give a border of 1.5.
        if (hasStroke && pen.getHeadEnd() != 0)
        {
            float[] borderX = new float[] { 0f };
            this.svgContext.getLineEndMarker(this, pen, true, borderX);
            strokeBorderX = borderX[0] * (float)(pen.getWidth() * scaleFactor);
        }
        if (hasStroke && pen.getTailEnd() != 0)
        {
            float[] borderY = new float[] { 0f };
            this.svgContext.getLineEndMarker(this, pen, false, borderY);
            strokeBorderY = borderY[0] * (float)(pen.getWidth() * scaleFactor);
        }
        if (hasStroke || hasFill)
        {
            // The path writer splits the geometry into fill data and stroke data, given the marker
            // borders and the scaled pen width; either builder may stay empty, and then its
            // element is skipped.
            SvgPathWriter.writeStrokeAndFill(shapePath, fillData, strokeData, strokeBorderX, strokeBorderY, pen != null ? (float)(pen.getWidth() * scaleFactor) : 0f, true);
            if (fillData.getLength() > 0)
            {
                String pathData = fillData.toString();
                // Gradient fill type 2 with one of the corner shapes 2 to 5, or shape 6 with no
                // gradient path, is drawn as fanned triangles instead of a gradient reference,
                // unless gradient splitting is disabled. The brush is then set to null, so the
                // path itself gets fill none and only serves as clip geometry.
                boolean skipGradientSplit = brush != null &&
                    brush.getFillType() == 2 &&
                    !this.svgOptions.getDisableGradientSplit() &&
                    (
                        (brush.getGradientShape() == 6 && brush.getGradientPath() == null) ||
                        brush.getGradientShape() == 2 ||
                        brush.getGradientShape() == 3 ||
                        brush.getGradientShape() == 4 ||
                        brush.getGradientShape() == 5
                    );
                if (skipGradientSplit)
                {
                    String[] clipRef = new String[] { clipId };
                    buildSplitGradient(brush, clipRef);
                    clipId = clipRef[0];
                    brush = null;
                }                                                             
                SvgPath fillPath = new SvgPath();
                applyClipAttr(fillPath);
                applyStrokeAttrs(fillPath, hasStroke ? pen : null, true, brush, shapePath);
                fillPath.setPathData(pathData);
                // A split gradient makes this path a member of the clipPath named by clipId; the
                // element is created once per id and reused, so several shapes sharing one cached
                // gradient add up to one clip region.
                if (!StringHelper.isNullOrEmpty(clipId))
                {
                    SvgElement clipPathNode;
                    if (!clipPaths.containsKey(clipId))
                    {
                        clipPathNode = new SvgPath();
                        clipPathNode.tagName = "clipPath";
                        clipPathNode.setId(clipId);
                        clipPaths.addItem(clipId, clipPathNode);
                        addToCurrentGroup(clipPathNode);
                    }
                    else
                    {
                        clipPathNode = clipPaths.get_Item(clipId);
                    }
                    clipPathNode.appendChild(fillPath);
                }
                else
                {
                    addToCurrentGroup(fillPath);
                }
            }
            if (strokeData.getLength() > 0)
            {
                String pathData = strokeData.toString();
                // If the fill branch already split the gradient, brush is now null and this test
                // is false, but clipId still holds that id, so the stroke path also joins the same
                // clipPath.
                boolean skipGradientSplit = brush != null &&
                    brush.getFillType() == 2 &&
                    !svgOptions.getDisableGradientSplit() &&
                    (
                        (brush.getGradientShape() == 6 && brush.getGradientPath() == null) ||
                        brush.getGradientShape() == 2 ||
                        brush.getGradientShape() == 3 ||
                        brush.getGradientShape() == 4 ||
                        brush.getGradientShape() == 5
                    );
                if (skipGradientSplit)
                {
                    String[] clipRef = new String[] { clipId };
                    buildSplitGradient(brush, clipRef);
                    clipId = clipRef[0];
                    brush = null;
                }
                SvgPath strokePath = new SvgPath();
                applyClipAttr(strokePath);
                applyStrokeAttrs(strokePath, hasStroke ? pen : null, false, brush, shapePath);
                strokePath.setPathData(pathData);
                if (!StringHelper.isNullOrEmpty(clipId))
                {
                    SvgElement clipPathNode;
                    if (!clipPaths.containsKey(clipId))
                    {
                        clipPathNode = new SvgPath();
                        clipPathNode.tagName = "clipPath";
                        clipPathNode.setId(clipId);
                        clipPaths.addItem(clipId, clipPathNode);
                        addToCurrentGroup(clipPathNode);
                    }
                    else
                    {
                        clipPathNode = clipPaths.get_Item(clipId);
                    }
                    clipPathNode.appendChild(strokePath);
                }
                else
                {
                    addToCurrentGroup(strokePath);
                }
            }
        }                
        // The widened compound outline is drawn again with no pen and the stroke fill as brush, so
        // the recursive call produces only a fill path.
        if (overlayPath != null)
        {
            drawShape(overlayPath, null, pen.strokeFill);
        }
    }
    
    /**
     * Draws the whole picture at the fill's destination, taking the fill's own image bytes when
     * present and otherwise the raw data of the picture's image.
     */
    private void picturePathFromBlob(FillInfo fill)
    {
        RectangleF dstRect = fill.getDestRect().copy();
        BinaryData payload = fill.getImageData();
        byte[] blob = payload != null && payload.hasData()
            ? payload.getData()
            : ((PPImage)fill.getPictureFill().getPicture().getImage()).getRawData();
        PPImage picture = new PPImage(blob);
        try
        {
            drawImageRect(picture, dstRect.copy(), new ImageDrawAttributes());
        }
        finally
        {
            if (picture != null)
                picture.dispose();
        }
    }
    
    /**
     * Draws the visible part of a cropped picture fill as a new image. desiredSize and maxDim hold
     * the destination x and y rounded to one decimal and serve as the image position.
     */
    private void drawCroppedPicture(GraphicsPath shapePath, FillInfo brush, boolean isGradient)
    {
        RectangleF dstRect = brush.getDestRect().copy();
        RectangleF crop = brush.getSourceRect().copy();
        BinaryData payload = brush.getImageData();
        int desiredSize = Operators.toInt32(MathHelper.round(dstRect.getX(), (short) 1), 14);
        int maxDim = Operators.toInt32(MathHelper.round(dstRect.getY(), (short) 1), 14);
        // When the fill carries image data, its ready-made cropped bytes are drawn directly with
        // the crop rectangle as source, and the texture rendering below is skipped.
        if (isGradient && !getSvgOptions().getDeletePicturesCroppedAreas() && payload.hasData())
        {
            byte[] blob = brush.getCroppedImageData();
            PPImage croppedImage = new PPImage(blob);
            try
            {
                drawImage(croppedImage, new RectangleF(desiredSize, maxDim, dstRect.getWidth(), dstRect.getHeight()), crop.copy(), new ImageDrawAttributes());
            }
            finally
            {
                if (croppedImage != null)
                    croppedImage.dispose();
            }
            return;
        }
        
        // The source rectangle is moved to the origin, keeping its size, before the texture brush
        // is built, so the brush samples from the image's top-left corner.
        brush.setSourceRect(new RectangleF(0f, 0f, brush.getSourceRect().getWidth(), brush.getSourceRect().getHeight()));
        brush.setDestRect(brush.getDestRect().copy());
        TextureBrush brushObj = (TextureBrush)new PictureBrushBuilder(brush, shapePath, this).build();
        float scaleFactor = 1f;        
        Size cropSize = toDeviceRect(crop.copy()).getSize();
        // If the crop's device size needs rescaling for this brush, the new size and factor come
        // back from computeScaledSize and the brush transform is scaled to match; the local factor
        // then sizes the output bitmap.
        if (needsRescale(brush, cropSize.copy(), brushObj))
        {                
            float[] scale = new float[] { 1f };
            computeScaledSize(cropSize.copy(), brushObj, scale).copyTo(cropSize);
            scaleFactor = scale[0];
            brushObj.scaleTransform(scaleFactor, scaleFactor);
        }
        
        Image pixelFormat = brush.getImage();
        int pixelBg = pixelFormat.getPixelFormat();
        // Images with transparency get a fixed pixel format for the temporary bitmap in place of
        // the source format.
        if (ImageUtils.hasTransparency(pixelFormat))
        {
            pixelBg = 2498570;
        }
        
        GraphicsPath clipGeometry;
        byte[] bitmapBytes;
        Bitmap tempBitmap = new Bitmap(cropSize.getWidth(), cropSize.getHeight(), pixelBg);
        try
        {
            tempBitmap.initialize();
            Graphics tempGraphics = Graphics.fromImage(tempBitmap);
            try
            {
                tempGraphics.setInterpolationMode(3);
                tempGraphics.setPixelOffsetMode(2);
                clipGeometry = new GraphicsPath();
                clipGeometry.addRectangle(new RectangleF(crop.getX(), crop.getY(), cropSize.getWidth(), cropSize.getHeight()));
                // The inverse of the brush's diagonal scale elements; only when the brush is
                // scaled is its transform shifted by twice the crop origin times these factors
                // before filling.
                float relScaleX = 1f / brushObj.getTransform().getElements()[0];
                float relScaleY = 1f / brushObj.getTransform().getElements()[3];
                if (relScaleX != 1f || relScaleY != 1f)
                {
                    brushObj.translateTransform(crop.getX() * relScaleX * 2f, crop.getY() * relScaleY * 2f);
                }
                tempGraphics.fillPath(brushObj, clipGeometry);
                int dstX = Operators.toInt32(MathHelper.roundHalfEven(crop.getX()), 14);
                int dstY = Operators.toInt32(MathHelper.roundHalfEven(crop.getY()), 14);
                // The second bitmap is the crop size times the local scale factor; the texture
                // bitmap is resampled into it with high-quality interpolation before encoding.
                Bitmap bitmap = new Bitmap(Operators.toInt32(Float.valueOf(crop.getWidth() * scaleFactor), 13), Operators.toInt32(Float.valueOf(crop.getHeight() * scaleFactor), 13));
                try
                {
                    bitmap.initialize();
                    Rectangle dstRect1 = new Rectangle(dstX, dstY, Operators.toInt32(Float.valueOf(crop.getWidth() * scaleFactor), 13), Operators.toInt32(Float.valueOf(crop.getHeight() * scaleFactor), 13));
                    Graphics sampGraphics = Graphics.fromImage(bitmap);
                    try
                    {
                        sampGraphics.setInterpolationMode(3);
                        sampGraphics.setPixelOffsetMode(2);
                        sampGraphics.drawImage(tempBitmap, new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()), dstRect1.toRectangleF(), 2);
                    }
                    finally
                    {
                        if (sampGraphics != null)
                            sampGraphics.dispose();
                    }
                    // A JPEG source is re-encoded as JPEG with the quality from the SVG options,
                    // any other format as PNG, and the bytes are drawn as a new image at the
                    // rounded destination.
                    if (Guid.op_Equality(brushObj.getImage().getRawFormat().getGuid(), ImageFormat.getJpeg().getGuid()))
                    {
                        MemoryStream ms = new MemoryStream();
                        try
                        {                                
                            EncoderParameters encoderParams = new EncoderParameters();
                            encoderParams.getParams()[0] = new EncoderParameter(Encoder.QUALITY, getSvgOptions().getJpegQuality());
                            bitmap.saveWithEncoder(ms, SvgResourceManager.jpegEncoderInfo, encoderParams);
                            bitmapBytes = ms.toArray();
                        }
                        finally
                        {
                            if (ms != null)
                                ms.dispose();
                        }
                    }
                    else
                    {
                        bitmapBytes = ImageUtils.toPngBytes(bitmap);
                    }
                }
                finally
                {
                    if (bitmap != null)
                        bitmap.dispose();
                } 
            }
            finally
            {
                if (tempGraphics != null)
                    tempGraphics.dispose();
            }
        }
        finally
        {
            if (tempBitmap != null)
                tempBitmap.dispose();
        }
        PPImage picture = new PPImage(bitmapBytes);
        try
        {
            drawImageRect(picture, new RectangleF(desiredSize, maxDim, dstRect.getWidth(), dstRect.getHeight()), new ImageDrawAttributes());                                                        
        }
        finally
        {
            if (picture != null)
                picture.dispose();
        }
    }
    
    @Override
    public void drawRectangle(Rectangle rect, PenInfo pen, FillInfo brush)
    {
        drawShapeGeometry(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), pen, brush);
    }
    
    @Override
    public void drawRectangleBounds(RectangleF rect, PenInfo pen, FillInfo brush)
    {
        drawShapeGeometry(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), pen, brush);
    }
    
    /**
     * Writes a rect element with fill and stroke attributes, and returns early when neither pen
     * nor fill is visible. Split gradients follow the same clipPath scheme as drawShape, and the
     * current clip rectangle is not applied here.
     */
    private void drawShapeGeometry(float left, float top, float width, float height, PenInfo pen, FillInfo brush)
    {
        boolean hasStroke = pen != null && pen.isVisible();
        boolean hasFill = brush != null && brush.getFillType() != 0;
        if (!hasStroke && !hasFill)
        {
            return;
        }
        flushPending();
        String clipId = null;
        boolean skipGradientSplit = brush != null &&
            brush.getFillType() == 2 &&
            !svgOptions.getDisableGradientSplit() &&
            (
                (brush.getGradientShape() == 6 && brush.getGradientPath() == null) ||
                brush.getGradientShape() == 2 ||
                brush.getGradientShape() == 3 ||
                brush.getGradientShape() == 4 ||
                brush.getGradientShape() == 5
            );
        if (skipGradientSplit)
        {
            String[] clipRef = new String[] { clipId };
            buildSplitGradient(brush, clipRef);
            clipId = clipRef[0];
            brush = null;
        }
        SvgRect rectNode = new SvgRect();
        // Fill type 4 with a destination rectangle takes its geometry from the brush's destination
        // rather than from the given rectangle.
        if (brush != null && brush.getFillType() == 4 && brush.getDestRect() != null)
        {
            rectNode.setX(SvgLength.fromValue(brush.getDestRect().getX()));
            rectNode.setY(SvgLength.fromValue(brush.getDestRect().getY()));
            rectNode.setWidth(SvgLength.fromValue(brush.getDestRect().getWidth()));
            rectNode.setHeight(SvgLength.fromValue(brush.getDestRect().getHeight()));
        }
        else
        {
            rectNode.setX(SvgLength.fromValue(left));
            rectNode.setY(SvgLength.fromValue(top));
            rectNode.setWidth(SvgLength.fromValue(width));
            rectNode.setHeight(SvgLength.fromValue(height));
        }
        applyStrokeAttrs(rectNode, pen, true, brush, null);
        if (!StringHelper.isNullOrEmpty(clipId))
        {
            SvgElement clipPathNode;
            if (!clipPaths.containsKey(clipId))
            {
                clipPathNode = new SvgPath();
                clipPathNode.tagName = "clipPath";
                clipPathNode.setId(clipId);
                clipPaths.addItem(clipId, clipPathNode);
                addToCurrentGroup(clipPathNode);
            }
            else
            {
                clipPathNode = clipPaths.get_Item(clipId);
            }
            clipPathNode.appendChild(rectNode);
        }
        else
        {
            addToCurrentGroup(rectNode);
        }
    }
    
    // Emulates a gradient by filling triangles fanned out from a center point, clipped by the returned id.
    private void buildSplitGradient(FillInfo brush, String[] clipId)
    {
        // A brush with the same cache key reuses its earlier clip id and adds no new triangles.
        String cacheKey = computeShapeKey(brush);
        if (patternCache.containsKey(cacheKey))
        {
            clipId[0] = patternCache.get_Item(cacheKey);
            return;
        }
        String clipName = StringHelper.concat("sp_", Int32Helper.toText(shapeIdCounter++));
        new PointF();
        RectangleF boundingRect = brush.getGradientBounds().copy();
        PointF[] rectPts;
        PointF centerPoint;
        // Corner shapes put the center on one corner and list the other three corners, giving two
        // triangles. For shape 2 the center is top-left, and the triangles are top-left,
        // top-right, bottom-right and top-left, bottom-right, bottom-left.
        switch (brush.getGradientShape())
        {
            case 2:
                rectPts = new PointF[] { new PointF(boundingRect.getRight(), boundingRect.getTop()), new PointF(boundingRect.getRight(), boundingRect.getBottom()), new PointF(boundingRect.getLeft(), boundingRect.getBottom()) };
                centerPoint = new PointF(boundingRect.getLeft(), boundingRect.getTop());
                break;
            case 3:
                rectPts = new PointF[] { new PointF(boundingRect.getRight(), boundingRect.getBottom()), new PointF(boundingRect.getLeft(), boundingRect.getBottom()), new PointF(boundingRect.getLeft(), boundingRect.getTop()) };
                centerPoint = new PointF(boundingRect.getRight(), boundingRect.getTop());
                break;
            case 4:
                rectPts = new PointF[] { new PointF(boundingRect.getLeft(), boundingRect.getTop()), new PointF(boundingRect.getRight(), boundingRect.getTop()), new PointF(boundingRect.getRight(), boundingRect.getBottom()) };
                centerPoint = new PointF(boundingRect.getLeft(), boundingRect.getBottom());
                break;
            case 5:
                rectPts = new PointF[] { new PointF(boundingRect.getLeft(), boundingRect.getBottom()), new PointF(boundingRect.getLeft(), boundingRect.getTop()), new PointF(boundingRect.getRight(), boundingRect.getTop()) };
                centerPoint = new PointF(boundingRect.getRight(), boundingRect.getBottom());
                break;
            // Other shapes fan from the rectangle's midpoint over the gradient path's points, or
            // over a closed five-point outline of the rectangle, which gives four triangles, one
            // per side.
            default:
                if (brush.getGradientPath() != null)
                {
                    rectPts = brush.getGradientPath().getPoints();
                }
                else
                {
                    rectPts = new PointF[] { new PointF(boundingRect.getLeft(), boundingRect.getTop()), new PointF(boundingRect.getRight(), boundingRect.getTop()), new PointF(boundingRect.getRight(), boundingRect.getBottom()), new PointF(boundingRect.getLeft(), boundingRect.getBottom()), new PointF(boundingRect.getLeft(), boundingRect.getTop()) };
                }                
                centerPoint = new PointF((boundingRect.getLeft() + boundingRect.getRight()) / 2f, (boundingRect.getTop() + boundingRect.getBottom()) / 2f);
                break;
        }
        clipId[0] = this.svgContext.makeUniqueId(clipName);
        String clipUrl = urlRef(clipId[0]);
        // Each pair of neighbouring points forms a triangle with the center. Pairs closer than 1
        // in summed axis distance, or with a point within 1 of the center, are skipped as
        // degenerate.
        for (int idx = 1; idx < rectPts.length; idx ++)
        {
            PointF p1 = rectPts[idx].copy();
            PointF p2 = rectPts[idx - 1].copy();
            if (MathHelper.abs(p1.getX() - p2.getX()) + MathHelper.abs(p1.getY() - p2.getY()) < 1f)
            {
                continue;
            }
            if (MathHelper.abs(p1.getX() - centerPoint.getX()) + MathHelper.abs(p1.getY() - centerPoint.getY()) < 1f)
            {
                continue;
            }
            if (MathHelper.abs(p2.getX() - centerPoint.getX()) + MathHelper.abs(p2.getY() - centerPoint.getY()) < 1f)
            {
                continue;
            }
            String gradId = this.svgContext.getSplitGradientId(brush, p1.copy(), p2.copy(), centerPoint.copy(), boundingRect.copy());
            
            // Triangle corners are rounded to whole units. Each triangle is filled and stroked at
            // width 0.5 with its own gradient from the resource manager and clipped by the clip id
            // that the caller fills with shape geometry.
            String triPath = StringHelper.format("M{0},{1} L{2},{3} L{4},{5} z",
                                           roundToInt(centerPoint.getX()), roundToInt(centerPoint.getY()),
                                           roundToInt(p2.getX()), roundToInt(p2.getY()),
                                           roundToInt(p1.getX()), roundToInt(p1.getY()));
            
            SvgPath triPath1 = new SvgPath();
            triPath1.setPathData(triPath);
            triPath1.setFill(urlRef(gradId));
            triPath1.setStroke(urlRef(gradId));
            triPath1.setStrokeWidth(SvgLength.fromValue(0.5f));
            triPath1.setClipPath(clipUrl);
            addToCurrentGroup(triPath1);
        }
        // Cached only after all triangles were added, so a later identical brush reuses this clip
        // id.
        patternCache.addItem(cacheKey, clipId[0]);
    }
    
    @Override
    public void drawPathUnsupported(Image image, int x, int y)
    {
        // Always throws, so this canvas never accepts this drawing call.
        throw new NotSupportedException();
    }
    
    @Override
    public void drawRasterizedPicture(Image image, int x, int y, int width, int height)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            image.save(stream, ImageFormat.getPng());
            drawImageRect(new PPImage(stream.toArray()), new RectangleF(x, y, width, height), new ImageDrawAttributes());
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }
    
    @Override
    public void drawImage(IPPImage image, RectangleF destRect, RectangleF srcRect, ImageDrawAttributes attr)
    {
        float width = image.getWidth();
        float height = image.getHeight();
        if ("image/x-emf".equals(image.getContentType()))
        {
            Image bitmap = ((PPImage)image).getSystemImage();
            int[] ppi = new int[] { 2 };
            RectangleF imageRect = bitmap.getBounds(ppi).copy();
            width = imageRect.getWidth();
            height = imageRect.getHeight();
            RectangleF srcRect4 = srcRect.copy();
            srcRect.intersect(imageRect.copy());
            destRect = new RectangleF(destRect.getX() + (srcRect.getX() - srcRect4.getX()) / srcRect4.getWidth() * destRect.getWidth(),
                destRect.getY() + (srcRect.getY() - srcRect4.getY()) / srcRect4.getHeight() * destRect.getHeight(),
                    srcRect.getWidth() / srcRect4.getWidth() * destRect.getWidth(), 
                    srcRect.getHeight() / srcRect4.getHeight() * destRect.getHeight());
            srcRect.setX(srcRect.getX() - imageRect.getX());
            srcRect.setY(srcRect.getY() - imageRect.getY());
        }
        flushPending();
        // Zero or negative sizes in source or destination produce no element, after pending groups
        // have already been opened.
        if (srcRect.getWidth() <= 0 || srcRect.getHeight() <= 0 || destRect.getWidth() <= 0 || destRect.getHeight() <= 0)
        {
            return;
        }
        // The image data lives in the defs under an id from the resource manager; here only a use
        // element refers to it, with the destination rounded to whole units.
        String id = svgContext.getImageId(this, (PPImage)image, width, height, srcRect.copy());
        SvgUse imgNode = new SvgUse();
        imgNode.setX(SvgLength.fromValue(roundToInt(destRect.getX())));
        imgNode.setY(SvgLength.fromValue(roundToInt(destRect.getY())));
        imgNode.setWidth(SvgLength.fromValue(roundToInt(destRect.getWidth())));
        imgNode.setHeight(SvgLength.fromValue(roundToInt(destRect.getHeight())));
        imgNode.setPreserveAspectRatio(new SvgPreserveAspectRatio(0));
        imgNode.setHref(StringHelper.format("#{0}", id));
        addToCurrentGroup(imgNode);
    }
    
    @Override
    public void beginText(String text, RectangleF bounds, RunStyle style)
    {
        if (text == null)
        {
            return;
        }
        // The open text portion is written out first, so earlier runs are not left behind the
        // vectorized text.
        if (isExternalFont(style))
        {
            if (currentPortion != null)
            {
                emitText(currentPortion);
                currentPortion = null;
            }
            drawFormattedText(text, bounds.getLocation().copy(), style);
        }
        else
        {
            // A font name carrying style words closes the current element and starts a new one,
            // because the text element takes family, weight and style from the block's first run.
            if (isNonDefaultFont(style))
            {
                if (currentPortion != null)
                {
                    emitText(currentPortion);
                }                
                resetTextState();
                this.textPending = true;
            }
            if (!inParagraph)
            {
                beginTextBlock(style);
            }
            
            emitTextPortion(text, bounds.copy(), style);
        }

        if (!svgContext.usedFonts.containsItem(style.getFontName()))
        {
            svgContext.usedFonts.addItem(style.getFontName());
        }
    }    
    
    /**
     * Opens pending groups, then starts a block whose first run style becomes currentPortion for
     * the text element's attributes.
     */
    private void beginTextBlock(RunStyle portion)
    {
        flushPending();
        inParagraph = true;
        currentPortion = portion;
        PointF.EMPTY.copyTo(lastTextEnd);
    }
    
    /**
     * Language comes from the first portion of the run's paragraph, when the run is linked to one.
     * Runs are merged into pendingText when they can merge, are at most 0.05 apart and the
     * paragraph is not right-to-left.
     */
    private void emitTextPortion(String text, RectangleF bounds, RunStyle style)
    {
        String language = StringHelper.EMPTY;
        Paragraph paragraph = null;        
        if (style.paragraphLink != null)
        {
            paragraph = style.paragraphLink.getParagraph();
        }
        if (paragraph != null)
        {
            language = paragraph.getPortions().get_Item(0).getPortionFormat().getEffective().getLanguageId();
        }
        TextRunInfo next = new TextRunInfo(text, bounds.copy(), style, language);
        boolean bidiOverride = Nullable.op_Equality(style.getEndsLine(), new Nullable<Boolean>(Boolean.valueOf(true)));
        boolean accumulatorEmpty = (pendingText == null);
        boolean canConcat = pendingText != null && pendingText.canMerge(next);
        // The gap is the new left edge minus the pending right edge: with pending right 100 and
        // new left 100.03 the gap 0.03 still allows merging, while 100.1 forces a separate run.
        if (canConcat && bounds.getLeft() - pendingText.getBounds().getRight() > 0.05)
            canConcat = false;

        if (canConcat && paragraph != null && paragraph.getFormatData().getEffectiveData().getRightToLeft())
        {
            canConcat = false;
        }
        
        // The line position is taken from the run that starts a line, or from the first run when
        // none is recorded yet.
        if (Nullable.op_Equality(style.getStartsLine(), new Nullable<Boolean>(Boolean.valueOf(true))) || Nullable.op_Equality(currentTextCenterY, null))
        {
            currentTextCenterY = new Nullable<PointF>(new PointF(next.getPosition().getX(), next.getPosition().getY()));    
        }
        // Three modes: a pending-style block emits the run and closes the element; a run that ends
        // a line flushes the merged or separate pending text with it; otherwise text accumulates
        // in pendingText. A run ending a line that needs no positioning also closes the element.
        if (textPending)
        {
            emitText(next);
            resetTextState();
        }
        else if (bidiOverride)
        {
            if (accumulatorEmpty)
            {
                emitText(next);
            }            
            else
            {
                if (canConcat)
                {
                    pendingText.append(text, bounds.getWidth());
                    emitText(pendingText);
                }
                else
                {
                    emitText(pendingText);
                    emitText(next);
                }
                pendingText = null;
            }
            if (!needsPositioning(next))
                resetTextState();
        }
        else
        {
            if (accumulatorEmpty)
            {
                pendingText = next;
            }
            else if (canConcat)
            {
                pendingText.append(text, bounds.getWidth());
            }
            else
            {
                emitText(pendingText);
                pendingText = next;
            }
            // Inside a text hyperlink the run is written at once, so it lands in the open anchor
            // rather than being merged past the link's end.
            if (this.currentLink != null)
            {
                emitText(pendingText);
                pendingText = null;
            }
        }
    }
    
    /**
     * Splits the text into word segments and whitespace segments, each a tspan. For "a  b" the
     * word scan stops at the second space, trailing spaces are trimmed to "a", the whitespace scan
     * then takes both spaces as one preserved tspan, and "b" follows as the next word.
     */
    private void emitText(TextRunInfo portion)
    {
        String text = portion.getText();            
        boolean hasSpecialChars = false;
        // Control characters or two spaces in a row mark the text, so every word tspan from it
        // keeps its spaces.
        if (!this.preserveSpace)
        {
            for (int i = 0; i < text.length(); i++)
            {
                if (text.charAt(i) < ' ' || text.charAt(i) == ' ' && i > 0 && text.charAt(i - 1) == ' ')
                {
                    hasSpecialChars = true;
                    break;
                }
            }
        }            
        int start = 0;
        while (start < text.length())
        {
            int end = start;
            if (preserveSpace)
            {
                end = text.length();
            }
            else
            {
                // a word run ends at a control character or at the second of two consecutive spaces
                char lastChar = 'a';
                while (end < text.length() && text.charAt(end) >= ' ' && (lastChar > ' ' || text.charAt(end) > ' '))
                {
                    lastChar = text.charAt(end);
                    end ++;
                }
            }                
            // Trailing spaces are left for the whitespace segment, so word tspans end on a visible
            // character.
            while (start < end && text.charAt(end - 1) == ' ')
            {
                end --;
            }
            if (start < end)
            {
                String startSegment = StringHelper.substring(text, start, end - start);
                float segmentWidth = measureTextWidth(startSegment, portion);
                Color textColor = (this.is3DTextDisabled() ? portion.getFlatColor() : portion.getColor()).copy();                
                SvgTSpanElement textRun = new SvgTSpanElement();
                // Positioned segments get explicit x, y and a text length; others only carry the
                // attributes that differ from the block's base style and follow on from the
                // previous glyphs.
                if (needsPositioning(portion))
                {
                    setTextPosition(textRun, portion.getPosition().getX(), portion.getPosition().getY(), segmentWidth, portion, textColor.copy(), this.currentPortion.getColor().copy());
                }
                else
                {
                    setTextAttrs(textRun, portion, textColor.copy(), this.currentPortion.getColor().copy());
                }
                
                // Records where this segment ends, for the same-line gap test in needsPositioning.
                this.lastTextEnd = new PointF(portion.getPosition().getX() + MathHelper.abs(segmentWidth), portion.getPosition().getY());
                textRun.appendChild(new SvgTextNode(startSegment));
                if (hasSpecialChars || StringHelper.startsWith(startSegment, " "))
                {
                    textRun.setPreserveSpace(true);
                }
                // Effect copies are appended before the main run, so shadows and emboss layers
                // come earlier in the element and render beneath the text.
                if (needsPerWordSplit(portion))
                {
                    emitTextEffects(startSegment, segmentWidth, textColor.copy(), portion, textRun);
                }                    
                portion.advance(segmentWidth);                    
                appendNode(textRun);                    
                start = end;
            }
            
            // Whitespace after the word, control characters included, is gathered into its own
            // preserved tspan.
            while (end < text.length() && text.charAt(end) <= ' ')
            {
                end ++;
            }
            
            if (start < end)
            {
                String startSegment = StringHelper.substring(text, start, end - start);
                float segmentWidth = measureTextWidth(startSegment, portion);
                SvgTSpanElement textRun = new SvgTSpanElement();
                textRun.setPreserveSpace(true);
                // The whitespace tspan takes the front registered id with a "_space" suffix, while
                // the word tspan receives the plain id in appendNode.
                if (tspans.size() > 0)
                    textRun.setId(StringHelper.concat(tspans.get_Item(0).getId(), "_space"));
                
                if (needsPositioning(portion))
                {
                    setTextPosition(textRun, portion.getPosition().getX(), portion.getPosition().getY(), segmentWidth, portion, this.currentPortion.getColor().copy(), this.currentPortion.getColor().copy());
                }
                else
                {
                    setTextAttrs(textRun, portion, portion.getColor().copy(), this.currentPortion.getColor().copy());
                }
                
                this.lastTextEnd = new PointF(portion.getPosition().getX() + MathHelper.abs(segmentWidth), portion.getPosition().getY());
                textRun.appendChild(new SvgTextNode(startSegment));
                appendNode(textRun);

                start = end;
                portion.advance(segmentWidth);
            }

        }
        // Each call consumes one registered tspan id, so later text gets the next one.
        if (tspans.size() > 0)
            tspans.removeAt(0);
    }
    
    /**
     * Draws underline, glow and reflection geometry from an outline path of the segment, then adds
     * tinted tspan copies for emboss or shadow and an outline stroke on the run. The run gets an
     * id first, so the copies can derive theirs from it.
     */
    private void emitTextEffects(String textSegment, float textWidth, Color textPaint, TextRunInfo runInfo, SvgTSpanElement textRun)
    {
        if (!needsPerWordSplit(runInfo))
            return;
        
        GraphicsPath overlayPath = TextRenderUtils.createTextPath(textSegment, this, runInfo.getStyle(), runInfo.getPosition().copy(), stringFormat, textWidth, false);
        RunStyle style = runInfo.getStyle();
        if (runInfo.hasEffects())
        {
            if (style.underlineEffect != null)
            {
                new UnderlineEffect(style.underlineEffect).render(this, overlayPath, style);
            }
            if (style.glowEffect != null)
            {
                new GlowRenderer(style.glowEffect).drawGlow(this, overlayPath, style.getFill(), null);
            }
        }
        if (runInfo.hasReflection())
        {
            new OuterShadowRenderer3(style.secondaryShadow).renderShadow(this, overlayPath, style, runInfo.getPosition().copy());
        }
        if (StringHelper.isNullOrEmpty(textRun.getId()))
        {
            textRun.setId(this.nextTextId());
        }        
        PointF textBoundsPadding = getEffectOffset().copy();
        float meshWidth = 0f;
        float meshHeight = 0f;        
        // With an outline, copies shift half the outline width in the direction of the effect
        // offset on each axis; an offset of zero on an axis means no shift.
        if (runInfo.hasOutline())
        {
            if (textBoundsPadding.getX() > 0f)
            {
                meshWidth = (float)(runInfo.getStyle().getOutline().getWidth() / 2.0);
            }
            else if (textBoundsPadding.getX() < 0f)
            {
                meshWidth = -(float)(runInfo.getStyle().getOutline().getWidth() / 2.0);
            }
            if (textBoundsPadding.getY() > 0f)
            {
                meshHeight = (float)(runInfo.getStyle().getOutline().getWidth() / 2.0);
            }
            else if (textBoundsPadding.getY() < 0f)
            {
                meshHeight = -(float)(runInfo.getStyle().getOutline().getWidth() / 2.0);
            }
        }
        // Without shadows, two emboss copies are offset by the effect offset times font size over
        // 60; offset 2 at font size 30 moves them by 1. For a red channel of 100, the light copy
        // uses 255 minus 155 times 0.6, which is 162, the dark copy 60, and both halve the alpha.
        if (!runInfo.hasOuterShadows() && !runInfo.hasPlainShadow())
        {
            float embossLightX = runInfo.getPosition().getX() - textBoundsPadding.getX() * runInfo.getFontSize() / 60f + meshWidth;
            float embossLightY = runInfo.getPosition().getY() - textBoundsPadding.getY() * runInfo.getFontSize() / 60f + meshHeight;
            Color textPaint1 = runInfo.getEffectColor().copy();
            Color embossDarkTextPaint = Color.fromArgb((textPaint1.getA() & 0xff) / 2, Operators.toInt32((textPaint1.getR() & 0xff) * 0.6 + 0.5, 14), Operators.toInt32((textPaint1.getG() & 0xff) * 0.6 + 0.5, 14), Operators.toInt32((textPaint1.getB() & 0xff) * 0.6 + 0.5, 14)).copy();
            
            appendNode(createEffectNode(textRun, "embosseLight", embossLightX, embossLightY, Color.fromArgb((textPaint1.getA() & 0xff) / 2, 255 - Operators.toInt32((255 - (textPaint1.getR() & 0xff)) * 0.6 + 0.5, 14), 255 - Operators.toInt32((255 - (textPaint1.getG() & 0xff)) * 0.6 + 0.5, 14), 255 - Operators.toInt32((255 - (textPaint1.getB() & 0xff)) * 0.6 + 0.5, 14)).copy().copy()));
            appendNode(createEffectNode(textRun, "embosseDark", embossLightX, embossLightY, embossDarkTextPaint.copy()));
        }
        else
        {
            // Outer and inner shadows are drawn as offset copies or as rendered paths; a plain
            // shadow is another copy in the effect color.
            PointF textBorderPadding = new PointF(meshWidth, meshHeight);
            if (runInfo.hasOuterShadows())
            {
                emitShadow(Operators.castOrNull(style.outerShadow, OuterShadowData.class), runInfo, overlayPath, textRun, textBorderPadding.copy(), textPaint.copy());
                emitShadow(Operators.castOrNull(style.innerShadow, OuterShadowData.class), runInfo, overlayPath, textRun, textBorderPadding.copy(), textPaint.copy());
            }                
            if (runInfo.hasPlainShadow())
            {
                emitPlainShadow(runInfo, textBoundsPadding.copy(), textRun, textBorderPadding.copy());
            }
        }
        // The outline becomes the run's stroke color and width, with stroke opacity only when the
        // color's alpha is below 255.
        if (runInfo.hasOutline())
        {
            textRun.setStroke(new SvgPaint(runInfo.getStyle().getOutline().getColor().copy()).toString());
            textRun.setStrokeWidth(SvgLength.fromValue((float)runInfo.getStyle().getOutline().getWidth()));
            if ((runInfo.getStyle().getOutline().getColor().getA() & 0xff) < 255)
            {
                textRun.setStrokeOpacity(toOpacity(runInfo.getStyle().getOutline().getColor().copy()));
            }
        }
    }        
    
    /**
     * Returns when the run has no style or the shadow is missing. Skewed, scaled or strongly
     * blurred shadows are rendered as geometry; others become a tspan copy moved to the shadow's
     * transformed position.
     */
    private void emitShadow(OuterShadowData shadow, TextRunInfo portion, GraphicsPath overlayShape, SvgTSpanElement textRun, PointF shadowPadding, Color textPaint)
    {
        RunStyle style1 = portion.getStyle();
        if (style1 == null || shadow == null)
            return;
        OuterShadowRenderer2 shadowRenderer = new OuterShadowRenderer2(shadow);                                
        // Blur above 4, skew, or scaling other than 100 on either axis cannot be expressed by a
        // shifted text copy, so the renderer draws the shadow path instead.
        if (shadow.hasSkew() || shadow.getBlurRadius() > 4.0 || shadow.getScaleHorizontal() != 100.0 || shadow.getScaleVertical() != 100.0)                                   
        {
            shadowRenderer.applyShadow(this, overlayShape, style1);
            return;                        
        }
        // The shadow transform for the run's layout box and rotation moves the run position to the
        // shadow position, to which the outline padding is added.
        Matrix transform = shadowRenderer.computeTransform(style1, new RectangleF(0f, 0f, style1.layoutSize.width, style1.layoutSize.height), style1.getRotationAngle(), false);
        
        PointF[] shadowPtOffset = new PointF[] { portion.getPosition() };
        transform.transformPoints(shadowPtOffset);
        float offsetX = shadowPtOffset[0].getX() + shadowPadding.getX();
        float offsetY = shadowPtOffset[0].getY() + shadowPadding.getY();
        Color shadowColor = TextRenderUtils.multiplyAlpha(shadow.getColor().copy(), textPaint.getA()).copy();
        // Shadow color alpha is the shadow's alpha scaled by the text alpha; from blur 3 upward it
        // is further passed through withAlpha with 80.
        if (shadow.getBlurRadius() >= 3.0)
        {
            withAlpha(shadowColor.copy(), 80).copyTo(shadowColor);
        }
        SvgTSpanElement shadowRun = createEffectNode(textRun, "shadow", offsetX, offsetY, shadowColor.copy());
        // With emulated bold, the shadow copy also gets the stroke that thickens the glyphs, so it
        // matches the main text.
        if (style1.isBold() && style1.getFont().isBoldEmulated())
        {
            shadowRun.setStroke(new SvgPaint(shadowColor.copy()).toString());
            if ((shadowColor.getA() & 0xff) < 255)
            {
                shadowRun.setStrokeOpacity(toOpacity(shadowColor.copy()));
            }
        }
        appendNode(shadowRun);
    }
    
    /**
     * A single copy offset like the emboss layers, using the block's effect color and the outline
     * padding.
     */
    private void emitPlainShadow(TextRunInfo runInfo, PointF textBoundsPadding, SvgTSpanElement textRun, PointF textBorderPadding)
    {
        appendNode(createEffectNode(textRun, "shadow", runInfo.getPosition().getX() - textBoundsPadding.getX() * runInfo.getFontSize() / 60f + textBorderPadding.getX(), runInfo.getPosition().getY() - textBoundsPadding.getY() * runInfo.getFontSize() / 60f + textBorderPadding.getY(), currentPortion.getEffectColor().copy().copy()));
    }
    
    /**
     * needsPositioning returns false for null, so this always returns false and emitFontStyle
     * always writes the line position.
     */
    private boolean needsPositioningDefault()
    {
        return needsPositioning(null);
    }
    
    /**
     * A run is placed explicitly when the block's first run starts or ends a line, when it has
     * special formatting or effects, or when it sits on the last segment's line more than 0.4 to
     * the right of that segment's end.
     */
    private boolean needsPositioning(TextRunInfo portion)
    {
        if (portion != null)
        {
            if (Nullable.op_Equality(currentPortion.getStartsLine(), new Nullable<Boolean>(Boolean.valueOf(true))) || Nullable.op_Equality(currentPortion.getEndsLine(), new Nullable<Boolean>(Boolean.valueOf(true))))
            {
                return true;
            }
            if (hasSpecialFormatting(portion))
            {
                return true;
            }
            
            if (!lastTextEnd.isEmpty() && portion.getBounds().getY() == lastTextEnd.getY() && portion.getPosition().getX() - lastTextEnd.getX() > 0.4)
            {
                return true;
            }
            if (needsPerWordSplit(portion))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Special formatting means a fixed width on the block's first run, a character spacing above
     * 0.005 that is not the default spacing, or Chinese (zh-CN) language on the run or its
     * character format.
     */
    private boolean hasSpecialFormatting(TextRunInfo portion)
    {
        if (portion != null)
        {
            if (currentPortion.getFixedWidth() != null)
            {
                return true;
            }
            if (MathHelper.abs(portion.getStyle().getCharacterSpacing()) > 0.005 && !portion.getStyle().isDefaultSpacing(portion.getStyle().getDefaultSpacing()))
            {
                return true;
            }
            CharFormat mainFormat = portion.getStyle().charFormat;
            if ("zh-CN".equals(portion.getLanguageId()) || mainFormat != null && "zh-CN".equals(mainFormat.getLanguageId()))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Effects are split per word only when 3D text is enabled and the run has a shadow,
     * reflection, effect or outline.
     */
    private boolean needsPerWordSplit(TextRunInfo portion)
    {
        return !this.is3DTextDisabled() && (portion.hasOuterShadows() || portion.hasPlainShadow() || portion.hasReflection() || portion.hasEffects() || portion.hasOutline());
    }
    
    /**
     * Clones the run with an id suffixed by the effect type, a single x and y, and the given fill
     * color and opacity.
     */
    private SvgTSpanElement createEffectNode(SvgTSpanElement template, String effectType, float kernelX, float kernelY, Color color)
    {
        SvgTSpanElement copy = (SvgTSpanElement)template.cloneElement();
        copy.setId(StringHelper.concat(template.getId(), "_", effectType));
        copy.setX(new SvgLengthList(SvgLength.fromValue(kernelX)));
        copy.setY(new SvgLengthList(SvgLength.fromValue(kernelY)));
        setFillColor(copy, color.copy());
        return copy;
    }
    
    /**
     * A fixed-width style measures as the run's bounds width; other text is laid out with the
     * run's font to get its width.
     */
    private float measureTextWidth(String text, TextRunInfo portion)
    {
        if (portion.getStyle().getFixedWidth() != null)
        {                
            return portion.getBounds().getWidth();
        }
        return layoutText(text, portion.getStyle().getFont(), portion.getStyle(), Integer.MIN_VALUE).getSize().getWidth();
    }        
    
    /**
     * Draws text as a filled outline path instead of glyphs, adding a shadow that reuses the same
     * geometry through a use element.
     */
    private void drawFormattedText(String text, PointF startPoint, RunStyle portion)
    {
        flushPending();
        
        ResolvedFont font = portion.getFont();
        
        float fontHeight = getFontAscent(font, measureGraphics);
        // The top of the glyph box is the baseline minus the ascent, raised by scale times
        // escapement over 100 and, when escapement is set, pulled back by 0.3 of the ascent.
        // Baseline 100 with ascent 20 and no escapement gives 80.
        PointF startPt = new PointF(startPoint.getX(), startPoint.getY() - portion.getScale() * portion.getEscapement() / 100f + (portion.getEscapement() != 0 ? fontHeight * 0.3f : 0f) - fontHeight);        
        // Converts points to pixels at 96 per inch, so 12 points become 16.
        float fontSize = portion.getFontSize() * 96f / 72f;
        GraphicsPath textPath = new GraphicsPath();
        textPath.addString(text, font.getSystemFont().getFontFamily(), font.getSystemFont().getStyle(), fontSize, startPt.copy(), this.stringFormat);
        String textPatternId = null;
        // The shadow use element is added before the text group, so it renders beneath it; its
        // translation is the effect offset times the run scale over 15, and it refers to the path
        // id written in the group below.
        if (!is3DTextDisabled() && portion.hasShadow())
        {
            textPatternId = this.nextTextId();    
            PointF pattPt = getEffectOffset().copy();
            pattPt.setX(pattPt.getX() * portion.getScale());
            pattPt.setY(pattPt.getY() * portion.getScale());
            if (portion.hasShadow())
            {
                SvgUse patternRect = new SvgUse();
                patternRect.setHref(StringHelper.format("#{0}", textPatternId));
                setFillColor(patternRect, portion.getEffectColor().copy());
                patternRect.setTransform(StringHelper.format("translate({0}, {1})", XmlConvert.toText(pattPt.getX() / 15f), XmlConvert.toText(pattPt.getY() / 15f)));
                addToCurrentGroup(patternRect);
            }
        }
        
        Color textPaint = (is3DTextDisabled() ? portion.getFlatColor() : portion.getColor()).copy();
        TextBuilder fillD = new TextBuilder();
        SvgPathWriter.write(textPath, fillD, null);
        if (textPatternId != null)
        {
            SvgPath textPath1 = new SvgPath();
            textPath1.setId(textPatternId);
            textPath1.setPathData(fillD.toString());
            SvgGroup temp = new SvgGroup();
            setFillColor(temp, textPaint.copy());
            temp.appendChild(textPath1);
            addToCurrentGroup(temp);
        }
        else
        {
            SvgPath textPathNode = new SvgPath();
            textPathNode.setPathData(fillD.toString());
            setFillColor(textPathNode, textPaint.copy());
            addToCurrentGroup(textPathNode);
        }
    }

    /**
     * True only when some embedded font entry has exactly this name.
     */
    public final boolean isExternalFont2(final String fontName)
    {
        return ArrayHelper.findIndex(svgContext.getEmbeddedFonts(), new Predicate()
        {
            public boolean matches(EmbeddedFontEntry x)
            {
                return StringHelper.areEqual(x.getFontName(), fontName);
            }
            
            @Override
            public boolean invoke(Object arg)
            {
                return matches((EmbeddedFontEntry)arg);
            }
        }) != -1;
    }

    /**
     * Wraps the collected runs in one text element styled from currentPortion, then serializes it
     * to an XML string and adds it to the current group as a raw text node. An empty list writes
     * nothing.
     */
    private void emitFontStyle(List<SvgElement> texts)
    {
        if (texts.size() == 0)
        {
            return;
        }
        
        SvgText textStyle = new SvgText();
        
        String fontName;
        int t3fstyle;
        int t3style;
        int t3fstretch;
        // Embedded fonts use their embedded family name with plain italic, 700 or 400 weight and
        // stretch 4, without parsing style words.
        if (isExternalFont2(currentPortion.getFontName()))
        {
            fontName = FontNames.toEmbeddedName(currentPortion.getFontName());
            t3style = currentPortion.isItalic() ? 1 : 0;
            t3fstyle = currentPortion.isBold() ? 700 : 400;
            t3fstretch = 4;
        }
        else
        {
            String mainFontName = currentPortion.getFont().getFontData().getFamily().getName();
            int[] fontFlags = new int[] { 0 };
            int[] weight = new int[] { 0 };
            int[] stretch = new int[] { 0 };
            fontName = parseFontName(currentPortion.getFontName(), fontFlags, weight, stretch);
            t3style = fontFlags[0];
            t3fstyle = weight[0];
            t3fstretch = stretch[0];

            // When the parsed family differs from the resolved font family, the resolved one is
            // appended as a fallback; "Arial Black" with resolved family "Arial Black" becomes
            // "Arial, Arial Black" with weight 800.
            if (!StringHelper.areEqual(fontName, mainFontName))
            {
                fontName = StringHelper.append(fontName, StringHelper.concat(", ", mainFontName));
            }
            if (StringHelper.isNullOrEmpty(fontName))
            {
                throw new InvalidOperationException("Failed to sanitize font name");
            }

            // Bold without a real bold face is drawn with a stroke of 0.02 times the font size at
            // normal weight, except for Chinese (zh-CN) text, which gets weight 700.
            if (currentPortion.isBold())
            {
                ResolvedFont mainFont = currentPortion.getFont();
                if (mainFont.isBoldEmulated())
                {
                    CharFormat tc = currentPortion.charFormat;
                    if (tc != null && "zh-CN".equals(tc.getLanguageId()))
                    {
                        t3fstyle = 700;
                    }
                    else
                    {
                        // simulated bold: outline the glyphs with a thin stroke instead of a heavier weight
                        textStyle.setStroke(new SvgPaint(currentPortion.getFlatColor().copy()).toString());
                        if ((currentPortion.getFlatColor().getA() & 0xff) < 255)
                        {
                            textStyle.setStrokeOpacity(toOpacity(currentPortion.getFlatColor().copy()));
                        }
                        textStyle.setStrokeWidth(new SvgLength((float)MathHelper.roundDigits(mainFont.getSize() * 0.02f, 2), 9));
                        t3fstyle = 400;
                    }
                }
                else
                {
                    // A real bold face raises the parsed weight: 400 to 599 becomes 700, anything
                    // else gains 100, so light 200 becomes 300 and semibold 600 becomes 700.
                    if (t3fstyle >= 400 && t3fstyle < 600)
                    {
                        t3fstyle = 700;
                    }
                    else
                    {
                        t3fstyle += 100;
                    }
                }
            }
            if (currentPortion.isItalic())
            {
                t3style = 1;
            }
        }
        

        textStyle.setFontFamily(fontName);
        textStyle.setFontStyle(t3style);
        textStyle.setFontWeight(t3fstyle);
        textStyle.setFontStretch(t3fstretch);
        if (currentPortion.isUnderline())
        {
            textStyle.setTextDecoration(1);
        }
        textStyle.setFontSize(new SvgLength(currentPortion.getFontSize(), 9));
        
        setFillColor(textStyle, currentPortion.getColor().copy());
        
        // The line start recorded in emitTextPortion becomes the element's x and y, and positioned
        // runs override it.
        if (!this.needsPositioningDefault())
        {
            textStyle.setX(new SvgLengthList(SvgLength.fromValue(currentTextCenterY.getValue().getX())));
            textStyle.setY(new SvgLengthList(SvgLength.fromValue(currentTextCenterY.getValue().getY())));
        }
        
        Iterator textIterator = texts.iterator();
        try
        {
            while (textIterator.hasNext())
            {
                textStyle.appendChild((SvgElement)textIterator.next());
            }
        }
        finally
        {
            if (Operators.isInstance(textIterator, IDisposable.class))
            {
                ((IDisposable)textIterator).dispose();
            }
        }
        SvgTextNode text = new SvgTextNode(SvgSerializer.toXml(textStyle, 0), true);
        addToCurrentGroup(text);
    }
    
               
    /**
     * Removes style, weight and stretch words from a space-separated font name and reports them
     * through the arrays: the first receives the style, the second the weight, the third the
     * stretch. "Segoe UI Semibold Italic" yields "Segoe UI", weight 600 and style 1. Null or empty
     * names throw.
     */
    private static String parseFontName(String fontName, int[] t3fstyle, int[] t3style, int[] t3fstretch)
    {
        if (StringHelper.isNullOrEmpty(fontName))
            throw new ArgumentException("value");
        t3fstyle[0] = 0;
        t3style[0] = 400;
        t3fstretch[0] = 4;
        TextBuilder builder = new TextBuilder(fontName.length());
        String[] parts = StringHelper.split(fontName, ' ');
        
        for (int i = 0; i < parts.length; i++)
        {
            String current = parts[i];
            String key = StringHelper.toLower(current);
            
            if (fontStyles.containsKey(key))
            {
                t3fstyle[0] = fontStyles.get_Item(key);
            }
            else if (fontWeights.containsKey(key))
            {
                t3style[0] = fontWeights.get_Item(key);
            }
            else if (fontStretches.containsKey(key))
            {
                t3fstretch[0] = fontStretches.get_Item(key);
            }
            else
            {
                builder.append(current).append(' ');
            }
        }
        
        return StringHelper.trim(builder.toString());
    }
    
    /**
     * Fonts known to the loader are external when the handling option is 2 and their embedding
     * mode is not 1. Otherwise the cached or freshly looked-up mode decides: mode 2, or mode 0
     * with text vectorizing enabled.
     */
    private boolean isExternalFont(RunStyle portion)
    {
        String portionName = portion.getFontName();
        if (FontsLoader.containsFont(portionName) && svgOptions.getExternalFontsHandling() == 2 && svgOptions.getFontEmbeddingManager().getEmbeddingMode(portionName) != 1)
            return true;
        int type;
        if (StringHelper.areEqual(this.cachedFontName, portionName))
            type = this.cachedFontType;
        else
        {
            type = this.svgOptions.getFontEmbeddingManager().getEmbeddingMode(portionName);
            this.cachedFontName = portionName;
            this.cachedFontType = type;
        }  
        return type == 2 || type == 0 && this.svgOptions.getVectorizeText();
    }
    
    /**
     * True when the name's style words change any default: "Arial Bold" gives weight 700 and is
     * non-default, while "Arial Regular" keeps style 0 and weight 400 and is default.
     */
    private boolean isNonDefaultFont(RunStyle portion)
    {
        int t3fstyle = 0;
        int t3style = 0;
        int t3fstretch = 0;

        int[] outstyle = new int[] { 0 };
        int[] outweight = new int[] { 0 };
        int[] outstretch = new int[] { 0 };
        parseFontName(portion.getFontName(), outstyle, outweight, outstretch);

        t3fstyle = outstyle[0];
        t3style = outweight[0];
        t3fstretch = outstretch[0];

        if (t3style == 400 && t3fstyle == 0 && t3fstretch == 4)
            return false;
        return true;
    }
    
    /**
     * Writes any accumulated run and forgets the registered tspan ids.
     */
    @Override
    public void flushPendingText()                
    {                    
        if (pendingText != null)
        {
            emitText(pendingText);
            pendingText = null;
        }
        tspans.clear();
    }
    
    /**
     * Does nothing outside a block. Otherwise it writes the text element before clearing runs,
     * anchors and ids, so nothing collected is lost.
     */
    private void resetTextState()
    {
        if (!inParagraph)
        {
            return;
        }

        inParagraph = false;
        textPending = false;
        
        emitFontStyle(textRuns);
        this.linkStack.clear();
        textRuns.clear();
        tspans.clear();
        currentPortion = null;
        currentTextCenterY = new Nullable<PointF>();        
    }    
    
    @Override
    public void beginHyperlink(IHyperlink hlink)
    {
        if (pendingText != null)
        {
            emitText(pendingText);
            pendingText = null;
        }
        super.beginHyperlink(hlink);        
        SvgAnchor link = null;
        if (isExternalLink(hlink))
        {
            link = new SvgAnchor();
            link.setHref(hlink.getExternalUrl());
        }
        else if (hlink.getTargetSlide() != null)
        {
            link = new SvgAnchor();
            link.setHref(StringHelper.format("#Slide{0}", ((Slide)hlink.getTargetSlide()).getSlideIndex() + 1));
        }
        if (link != null)
        {
            this.currentLink = hlink;
            appendNode(link);
            linkStack.push(link);
        }
    }
    
    @Override
    public void endHyperlink()
    {
        super.endHyperlink();
        if (this.currentLink != null)
        {
            if (this.linkStack.size() != 0)
            {
                this.linkStack.pop();
            }
            this.currentLink = null;
        }
    }
    
    @Override
    public void setHyperlink(IHyperlink value)
    {
        if (getRenderContext().getShapeHyperlink() != null && Hyperlink.op_Equality((Hyperlink)getRenderContext().getShapeHyperlink(), (Hyperlink)this.activeLink))
        {
            return;
        }
        super.setHyperlink(value);
        SvgAnchor link = null;
        if (isExternalLink(value))
        {
            link = new SvgAnchor();
            link.setHref(value.getExternalUrl());
        }
        else if (value.getTargetSlide() != null)
        {
            link = new SvgAnchor();
            link.setHref(StringHelper.format("#Slide{0}", ((Slide)value.getTargetSlide()).getSlideIndex() + 1));
        }
        if (link != null)
        {
            this.activeLink = value;
            pushGroup(link);
        }
    }
    
    @Override
    public void clearHyperlink()
    {
        if (getRenderContext().getShapeHyperlink() != null && Hyperlink.op_Equality((Hyperlink)getRenderContext().getShapeHyperlink(), (Hyperlink)this.activeLink))
        {
            return;
        }
        super.clearHyperlink();
        if (this.activeLink != null)
        {
            this.activeLink = null;
            dc.pop();
        }
    }
    
    /**
     * After resetState, reopens an empty group for each recorded shape with event handlers or a
     * table, in order, with the event attributes applied, so endShape can pop them again.
     */
    private void flushTransients()
    {
        if (!this.shapesDirty)
        {
            return;
        }

        this.shapesDirty = false;
        Iterator<KeyValuePair<Shape, SvgShape>> shapeIterator = this.openShapes.iterator();
        try
        {
            while (shapeIterator.hasNext())
            {
                KeyValuePair<Shape, SvgShape> pair = shapeIterator.next();
                SvgShape shapeIf = pair.getValue();
                if (!shapeIf.hasEventHandlers() && !Operators.isInstanceOf(pair.getKey(), Table.class))
                {
                    continue;
                }
                SvgGroup group = new SvgGroup();
                pushGroup(group);
                Iterator attributeIterator = shapeIf.getEventHandlers().iterator();
                try
                {
                    while (attributeIterator.hasNext())
                    {
                        KeyValuePair item = (KeyValuePair)attributeIterator.next();
                        int eventId = (Integer)item.getKey();
                        group.attributes.setAttribute(SvgCanvas.eventAttributes.getName(eventId), (String)item.getValue());
                    }
                }
                finally
                {
                    if (Operators.isInstance(attributeIterator, IDisposable.class))
                    {
                        ((IDisposable)attributeIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (Operators.isInstance(shapeIterator, IDisposable.class))
            {
                ((IDisposable)shapeIterator).dispose();
            }
        }
    }
    
    /**
     * Shapes with event handlers and tables get their own group, with id and event attributes,
     * after the layout group is closed, so the transform does not wrap the shape group. Every
     * shape is recorded, so endShape can match it later.
     */
    final void beginShape(Shape shape, SvgShape shapeIf)
    {
        if (shapeIf.hasEventHandlers() || Operators.isInstanceOf(shape, Table.class))
        {
            closeGroup();
            
            flushTransients();
            
            SvgGroup group = new SvgGroup();
            pushGroup(group);
            if (!StringHelper.isNullOrEmpty(shapeIf.getId()))
            {
                group.setId(shapeIf.getId());
            }
            Iterator attributeIterator = shapeIf.getEventHandlers().iterator();
            try
            {
                while (attributeIterator.hasNext())
                {
                    KeyValuePair pair = (KeyValuePair)attributeIterator.next();
                    int eventId = (Integer)pair.getKey();
                    group.attributes.setAttribute(eventAttributes.getName(eventId), (String)pair.getValue());
                }
            }
            finally
            {
                if (Operators.isInstance(attributeIterator, IDisposable.class))
                {
                    ((IDisposable)attributeIterator).dispose();
                }
            }
            if (Operators.isInstanceOf(shape, Table.class))
            {
                group.setGroupKind(2);
            }
        }
        this.openShapes.addItem(new KeyValuePair<Shape, SvgShape>(shape, shapeIf));
    }
    
    /**
     * Finds the last entry for the shape and removes it with all entries opened after it. A group
     * is popped for each removed entry that owns one, unless a reset left them unopened.
     */
    final void endShape(Shape shape)
    {
        int index = this.openShapes.size() - 1;
        while (index >= 0)
        {
            if (this.openShapes.get_Item(index).getKey() == shape)
            {
                break;
            }
            index --;
        }
        if (index >= 0)
        {
            while (this.openShapes.size() > index)
            {
                if ((this.shapesDirty == false) && (this.openShapes.get_Item(index).getValue().hasEventHandlers() || Operators.isInstanceOf(this.openShapes.get_Item(index).getKey(), Table.class)))
                {
                    closeGroup();
                    dc.pop();
                }
                this.openShapes.removeAt(index);
            }
        }
    }
    
    /**
     * Registers an id that emitText and appendNode will give to the next text runs, consumed in
     * order of registration.
     */
    final void addTspan(com.aspose.slides.SvgTSpan tspan)
    {
        this.tspans.addItem(tspan);
    }
    
    @Override
    RectangleF createEmptyRect()
    {
        return new RectangleF();
    }
        
    @Override
    void drawRect(RectangleF clipRect)
    {        
        String[] clipIdHolder = new String[] { this.currentClipId };
        boolean clipIdMissing = !(this.clipRectIds.tryGetValue(clipRect.copy(), clipIdHolder));
        this.currentClipId = clipIdHolder[0];
        if (!clipIdMissing)
        {
            return;
        }
        this.currentClipId = StringHelper.concatObjects("ClipRect_", Guid.newGuid());
        SvgDefs defs = new SvgDefs();
        SvgClipPath clipPath = new SvgClipPath();
        clipPath.setId(this.currentClipId);
        SvgRect clipRectEl = new SvgRect();
        clipRectEl.setX(SvgLength.fromValue(roundToInt(clipRect.getX())));
        clipRectEl.setY(SvgLength.fromValue(roundToInt(clipRect.getY())));
        clipRectEl.setWidth(SvgLength.fromValue(roundToInt(clipRect.getWidth())));
        clipRectEl.setHeight(SvgLength.fromValue(roundToInt(clipRect.getHeight())));
        clipPath.appendChild(clipRectEl);
        defs.appendChild(clipPath);
        this.addToCurrentGroup(defs);
        this.clipRectIds.addItem(clipRect.copy(), this.currentClipId);
    }
    
    /**
     * Adds a clip-path reference unless the current clip is the "NoClip" sentinel.
     */
    final void applyClipAttr(SvgElement el)
    {        
        if (!"NoClip".equals(this.currentClipId))
        {
            el.setClipPath(StringHelper.format("url(#{0})", this.currentClipId));
        }
    }
    
    /**
     * Opacity is written only for a color alpha below 255, so opaque colors produce only the fill
     * attribute.
     */
    private void setFillColor(SvgElement el, Color textColor)
    {
        el.setFill(new SvgPaint(textColor.copy()).toString());
        if ((textColor.getA() & 0xff) < 255)
        {
            el.setFillOpacity(toOpacity(textColor.copy()));                
        }
    }
    
    /**
     * Writes stroke width, dashes, cap, markers and stroke paint when the pen is visible, then the
     * fill in every case. Markers go only on stroke paths, since fills share the geometry.
     */
    private void applyStrokeAttrs(SvgElement el, PenInfo pen, boolean isFill, FillInfo brush, GraphicsPath path)
    {
        if (pen != null && pen.isVisible())
        {
            float penWidth = (float)pen.getWidth() * scaleFactor;
            // Zero or near-zero widths become 0.5, so the stroke still shows.
            if (MathHelper.abs(penWidth) <= Float.MIN_VALUE)
            {
                penWidth = 0.5f;
            }
            float[][] dashPattern = new float[][] { null };
            dashPatterns.tryGetValue(pen.getDashStyle(), dashPattern);
            float[] d = dashPattern[0];
            
            if (0 == pen.getCapStyle())
            {
                // round caps extend each dash, so dash lengths and gaps are adjusted alternately
                if (d != null && d.length > 0)
                {
                    // With pattern 4, 3, 1, 3 and width 2, the dash array becomes 6, 8, 0, 8, the
                    // first dash shortened by one width and later entries alternately lengthened
                    // and shortened.
                    SvgLengthList dashArr = new SvgLengthList();                                
                    dashArr.addItem(SvgLength.fromValue((d[0] - 1) * penWidth));
                    int index = 1;
                    int sign = 1;
                    while (index < d.length)
                    {                                    
                        dashArr.addItem(SvgLength.fromValue((d[index] + sign) * penWidth));
                        index ++;
                        sign = -sign;
                    }
                    el.setStrokeDashArray(dashArr);
                }
                el.setStrokeLineCap(1);
            }
            else
            {
                if (d != null && d.length > 0)
                {
                    // Other caps scale the pattern directly: 4, 3, 1, 3 at width 2 becomes 8, 6,
                    // 2, 6.
                    SvgLengthList dashArr = new SvgLengthList();
                    for (int i = 0; i < d.length; i ++)
                    {                                    
                        dashArr.addItem(SvgLength.fromValue(d[i] * penWidth));
                    }
                    el.setStrokeDashArray(dashArr);
                }
            }
            float cX = 0f;
            if (!isFill && pen.getHeadEnd() != 0)
            {
                float[] cXRef = new float[] { 0f };
                String strokeUrId = this.svgContext.getLineEndMarker(this, pen, true, cXRef);
                cX = cXRef[0];
                el.setMarkerStart(urlRef(strokeUrId));
            }                
            if (!isFill && pen.getTailEnd() != 0)
            {
                float[] cYRef = new float[] { cX };
                String strokeUrId = this.svgContext.getLineEndMarker(this, pen, false, cYRef);
                float startYPadding = cYRef[0];
                el.setMarkerEnd(urlRef(strokeUrId));
            }
            el.setStrokeWidth(SvgLength.fromValue(penWidth));
            this.setStrokeValue(el, pen.strokeFill);                            
        }
        this.setFillValue(el, brush, path);
    }
    
    /**
     * Writes baseline as x and centerX as y. The text length is forced unless the run starts a
     * line outside a pending-style block and has no special formatting.
     */
    private void setTextPosition(SvgTextPositioning container, float baseline, float centerX, float textLength, TextRunInfo portion, Color textPaint, Color baseColor)
    {
        container.setX(new SvgLengthList(SvgLength.fromValue(baseline)));
        container.setY(new SvgLengthList(SvgLength.fromValue(centerX)));
        if (Nullable.op_Inequality(portion.getStyle().getStartsLine(), new Nullable<Boolean>(Boolean.valueOf(true))) || this.textPending || this.hasSpecialFormatting(portion))
        {
            container.setTextLength(SvgLength.fromValue(textLength));
        }
        this.setTextAttrs(container, portion, textPaint.copy(), baseColor.copy());
    }
    
    /**
     * Writes on the run only the attributes that differ from the block's first run, because the
     * text element already carries that base style. A differing font name also applies its parsed
     * weight and style when they exceed those already set.
     */
    private void setTextAttrs(SvgTextPositioning container, TextRunInfo portion, Color textPaint, Color baseColor)
    {
        if (this.currentPortion.isBold() != portion.isBold())
        {
            container.setFontWeight(portion.isBold() ? 700 : 400);
        }
        if (this.currentPortion.isItalic() != portion.isItalic())
        {
            container.setFontStyle(portion.isItalic() ? 1 : 0);
        }
                
        String format = this.currentPortion.getFontName();
        String cs = portion.getFontName();
        if (!StringHelper.areEqual(format, cs))
        {
            int t3fstyle;
            int t3style;
            int t3fstretch;
            container.setFontFamily(isExternalFont2(cs) ? FontNames.toEmbeddedName(cs) : cs);

            int[] style = new int[] { 0 };
            int[] weight = new int[] { 0 };
            int[] stretch = new int[] { 0 };
            parseFontName(portion.getFontName(), style, weight, stretch);

            t3fstyle = style[0];
            t3style = weight[0];
            t3fstretch = stretch[0];

            if (t3style > container.getFontWeight())
            {
                container.setFontWeight(t3style);
            }
            if (t3fstyle > container.getFontStyle())
            {
                container.setFontStyle(t3fstyle);
            }
            container.setFontStretch(t3fstretch);
        }
        if (this.currentPortion.isUnderline() != portion.isUnderline())
        {
            container.setTextDecoration(portion.isUnderline() ? 1 : 0);
        }
        if (MathHelper.abs(this.currentPortion.getFontSize() - portion.getFontSize()) > 0.001)
        {
            container.setFontSize(new SvgLength(portion.getFontSize(), 9));
        }
        // Fill types above 1 use the gradient, pattern or picture references; a plain color is
        // written only when its RGB differs from the base color or inside a hyperlink, and opacity
        // only when the alphas differ.
        if (portion.getStyle().getFill().getFillType() > 1)
        {
            this.setFillValue(container, portion.getStyle().getFill(), null);
        }
        else
        {
            if ((textPaint.toArgb() & 0xffffff) != (baseColor.toArgb() & 0xffffff) || this.currentLink != null)
            {
                container.setFill(new SvgPaint(textPaint.copy()).toString());
            }
            if ((textPaint.getA() & 0xff) != (baseColor.getA() & 0xff))
            {
                container.setFillOpacity(toOpacity(textPaint.copy()));
            }
        }
        if (portion.getStyle().getFixedWidth() != null)
        {                
            container.attributes.addAttribute("lengthAdjust", "spacingAndGlyphs");
        }
    }    
    
    /**
     * Type 2 refers to a gradient, 3 to a pattern, 4 to a picture fill, and path-shaped picture
     * fills are used for one fill mode or an overlay effect; any other type is a solid color.
     */
    private void setFillValue(SvgElement el, FillInfo brush, GraphicsPath path)
    {
        if (brush == null || brush.getFillType() == 0)
        {
            el.setFill("none");
            return;
        }
        switch (brush.getFillType())
        {
            case 2:
                el.setFill(urlRef(svgContext.getGradientId(brush)));
                break;
            case 3:
                el.setFill(urlRef(svgContext.getPatternId(this, brush)));
                break;
            case 4:
                String pattern;
                if (brush.getPictureFillMode() == 1 || brush.getEffects() != null && brush.getEffects().getFillOverlayEffect() != null)
                {
                    pattern = svgContext.getPathPictureFillId(this, brush, path);
                }
                else
                {
                    pattern = svgContext.getPictureFillId(this, brush);
                }

                el.setFill(urlRef(pattern));
                break;
            default:
                this.setFillColor(el, brush.getColor().copy());
                break;
        }
    }
    
    /**
     * Like setFillValue, but without a picture case, so types other than 0, 2 and 3 stroke with
     * the brush color.
     */
    private void setStrokeValue(SvgElement el, FillInfo brush)
    {
        if (brush == null || brush.getFillType() == 0)
        {
            el.setStroke("none");
            return;
        }
        switch (brush.getFillType())
        {
            case 2:
                el.setStroke(urlRef(svgContext.getGradientId(brush)));
                break;
            case 3:
                el.setStroke(urlRef(svgContext.getPatternId(this, brush)));
                break;
            default:
                {
                    Color strokePaint = brush.getColor().copy();
                    el.setStroke(new SvgPaint(strokePaint.copy()).toString());                    
                    if ((strokePaint.getA() & 0xff) < 255)
                    {
                        el.setStrokeOpacity(toOpacity(strokePaint.copy()));
                    }
                }
                break;
        }
    }
    
    /**
     * Adds a text node to the open anchor or to textRuns. A run without id takes the front
     * registered id, and a run is inserted before the first earlier run with a larger x on the
     * same y. With runs at x 50 and 100 on one line, a new run at 70 goes between them.
     */
    private void appendNode(SvgElement node)
    {
        if (this.linkStack.size() > 0)
        {
            this.linkStack.peek().appendChild(node);
        }
        else
        {
            SvgTSpanElement candidate = Operators.castOrNull(node, SvgTSpanElement.class);
            if (candidate != null && StringHelper.isNullOrEmpty(candidate.getId()) && this.tspans.size() > 0)
            {
                candidate.setId(this.tspans.get_Item(0).getId());
            }            
            if (candidate != null && this.textRuns.size() > 0)
            {
                // keep runs of the same line ordered by their x position
                for (int i = 0; i < this.textRuns.size(); i ++)
                {
                    SvgTSpanElement prevCandidate = Operators.castOrNull(this.textRuns.get_Item(i), SvgTSpanElement.class);
                    if (prevCandidate != null && prevCandidate.getXList().size() > 0 && candidate.getXList().size() > 0 && prevCandidate.getYList().size() > 0 && candidate.getYList().size() > 0 &&
                            prevCandidate.getXList().get_Item(0).getValue() > candidate.getXList().get_Item(0).getValue() && prevCandidate.getYList().get_Item(0).getValue() == candidate.getYList().get_Item(0).getValue())
                    {
                        this.textRuns.insertItem(i, candidate);
                        return;
                    }
                    if (i == this.textRuns.size() - 1)
                    {
                        this.textRuns.addItem(node);
                        return;
                    }
                }
                return;
            }
            this.textRuns.addItem(node);
        }
    }        
    
    /**
     * Appends to whatever container is on top of dc: the slide group, a shape group, a layout
     * group or a shape anchor.
     */
    private void addToCurrentGroup(SvgElement node)
    {
        dc.peek().appendChild(node);
    }
    
    /**
     * Appends to the parent before pushing, so the element sits in the tree and later output goes
     * inside it.
     */
    private void pushGroup(SvgElement node)
    {
        addToCurrentGroup(node);
        dc.push(node);
    }      
    
    private boolean is3DTextDisabled()
    {
        return this.svgOptions.getDisable3DText();
    }
    
    /**
     * Action types 1, 10 and 11 count as external only with a non-empty URL; every other type is
     * not external.
     */
    private static boolean isExternalLink(IHyperlink hlink)
    {
        switch (hlink.getActionType())
        {
            case 1:
            case 10:
            case 11:
                return !StringHelper.isNullOrEmpty(hlink.getExternalUrl());
            default:
                return false;
        }
    }        
    
    /**
     * Counter in hexadecimal, so 26 gives "tp_1a"; each call uses a fresh number.
     */
    private String nextTextId()                
    {
        return StringHelper.concat("tp_", Int32Helper.formatInt(this.textIdCounter ++, "x"));
    }        
    
    public final boolean isClipping()
    {
        return this.clipping;
    }
    
    /**
     * Alpha over 255 rounded to two decimals: 128 gives 50.196 plus 0.5, truncated to 50, so 0.5.
     */
    static float toOpacity(Color color)
    {
        return Operators.toInt32((color.getA() & 0xff) / 255.0 * 100.0 + 0.5, 14) / 100.0f;
    }
    
    /**
     * Adds 0.5 before converting, so 2.5 becomes 3 and 2.4 becomes 2.
     */
    static int roundToInt(float v)
    {
        return Operators.toInt32(v + 0.5, 14);
    }        
    
    private static String urlRef(String id)
    {
        return StringHelper.concatObjects("url(#", id, ')');
    }
    
    final float getSlideWidth()
    {
        return slideSize;
    }
    
    final float getScaleFactor()
    {
        return scaleFactor;
    }
    
    public final SVGOptions getSvgOptions()
    {
        return svgOptions;
    }
    
    /**
     * Returns the base class transform that finishRendering may replace with a fresh identity
     * matrix.
     */
    public final AffineMatrix getDefaultState()
    {
        return currentTransform;
    }
    
    final boolean isCompactMode()
    {
        return compactMode;
    }
    
    final void setCompactMode(boolean tmpCompactMode)
    {
        compactMode = tmpCompactMode;
    }
    
    /**
     * Key from the destination rectangle's hash, gradient shape, angle, both colors and each
     * stop's hash; brushes with the same key share one split gradient and its clip.
     */
    private String computeShapeKey(FillInfo brush)
    {
        String cacheKey = StringHelper.concat(Int32Helper.toText(brush.getDestRect().hashCode()), Int32Helper.toText(brush.getGradientShape()), Int32Helper.toText(brush.getGradientAngle()), Int32Helper.toText(brush.getColor().toArgb()), Int32Helper.toText(brush.getBackColor().toArgb()));
        Iterator stopIterator = brush.getGradientStops2().iterator();
        try
        {
            while (stopIterator.hasNext())
            {
                cacheKey = StringHelper.append(cacheKey, Int32Helper.toText(((KeyValuePair)stopIterator.next()).hashCode()));
            }
        }
        finally
        {
            if (Operators.isInstance(stopIterator, IDisposable.class))
            {
                ((IDisposable)stopIterator).dispose();
            }
        }
        return cacheKey;
    }
}
