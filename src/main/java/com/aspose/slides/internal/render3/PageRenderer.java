/*
 * Turns laid-out areas into a tree of shape elements, one Placement per page. addPage appends a
 * page, resets nodeStack and pushes the page's root LayoutNode. The base renderer's drawing
 * callbacks then add paths, glyph runs, images and border strokes to the node on top of nodeStack,
 * and beginGroup/endGroup push and pop nested nodes. Alongside that tree, beginElement/endElement
 * keep a stack of tagged Clip nodes and store each element's page-space box in the context
 * properties, while link areas queue up in pendingLinks until the next addPage draws them as
 * outlines. endDocument rebuilds every page with TreeBuilder, reorders its top-level children with
 * ZOrderComparator, and then runs the optional clipping and link-collection passes.
 */
package com.aspose.slides.internal.render3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Queue;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.exceptions.IOException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.actions.ActionRegistry;
import com.aspose.slides.internal.actions.PendingLink;
import com.aspose.slides.internal.actions.RegistryItem;
import com.aspose.slides.internal.actions.UriAction;
import com.aspose.slides.internal.annotations.LinkAnnotationData;
import com.aspose.slides.internal.areas.AreaChild;
import com.aspose.slides.internal.areas.BoxElement;
import com.aspose.slides.internal.areas.GroupElement;
import com.aspose.slides.internal.areas.RectElement;
import com.aspose.slides.internal.areas.SpaceArea;
import com.aspose.slides.internal.areas.TextArea;
import com.aspose.slides.internal.areas.TextRun;
import com.aspose.slides.internal.areas.WordArea;
import com.aspose.slides.internal.attrs.AttributeKey;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.Arrow;
import com.aspose.slides.internal.bezier.ArrowHead;
import com.aspose.slides.internal.bezier.Border;
import com.aspose.slides.internal.bezier.Clip;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.FontElement;
import com.aspose.slides.internal.bezier.FontKey;
import com.aspose.slides.internal.bezier.Frame;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.Marker;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.bezier.SizedElement;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.bezier.TextShape2;
import com.aspose.slides.internal.borders.ClipSpec;
import com.aspose.slides.internal.containers.ChildContainer;
import com.aspose.slides.internal.conversion.Operators;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fonts.FontEntry;
import com.aspose.slides.internal.fonts.FontMetrics;
import com.aspose.slides.internal.fonts.FontResources;
import com.aspose.slides.internal.fonts.LayoutElement;
import com.aspose.slides.internal.format.FormatConverter;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.Font2;
import com.aspose.slides.internal.imports.Cursor;
import com.aspose.slides.internal.imports.ImageEntry;
import com.aspose.slides.internal.imports.ImageLoader;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.imports.LoadOptions;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.layout3.DependencyNode;
import com.aspose.slides.internal.layout6.LayoutBlock;
import com.aspose.slides.internal.layout6.LayoutState;
import com.aspose.slides.internal.layout6.PropertyHolder;
import com.aspose.slides.internal.layout6.PropertyKeys;
import com.aspose.slides.internal.layout6.TriangleEdge;
import com.aspose.slides.internal.matrices.MatrixConverter;
import com.aspose.slides.internal.metrics.FontMetricsData;
import com.aspose.slides.internal.paint.ColorTransform;
import com.aspose.slides.internal.paint.GlyphClassifier;
import com.aspose.slides.internal.pen.Brush;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.pen.SolidBrush;
import com.aspose.slides.internal.pending.EnumValue;
import com.aspose.slides.internal.pending.PathGeometry;
import com.aspose.slides.internal.pending.SizeMode;
import com.aspose.slides.internal.render.RenderContext;
import com.aspose.slides.internal.render.RenderException;
import com.aspose.slides.internal.rendering.RenderTarget;
import com.aspose.slides.internal.rendering.RendererBase;
import com.aspose.slides.internal.style.Sizeable;
import com.aspose.slides.internal.style.UrlEncoder;
import com.aspose.slides.ms.System.CharHelper;
import com.aspose.slides.ms.System.Console;
import com.aspose.slides.ms.System.Decimal;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Comparator;
import java.util.Iterator;

/// 
/// Page renderer that builds a shape tree for every rendered page.
/// 
public class PageRenderer extends RendererBase {
    /** Context property key; its value is a Boolean. */
    public static String TRANSPARENT_BACKGROUND_KEY = "transparent-page-background";
    /**
     * Returned by getMimeType as the output type this renderer reports.
     */
    public static String MIME_TYPE = "application/X-fop-aps";

    protected double scale = 1F;

    protected int pageIndex = 0;

    protected int nodeDepth = 0;

    protected List<DependencyNode> pages = new List<DependencyNode>();
    /**
     * Number of pages addPage has finished. pushNode uses it as the pageList index when no node is
     * open. addPage raises it only after pushing the page's root node, so during that push it
     * names the page just appended, provided pageList started out empty.
     */
    private int renderedPageCount = 0;

    protected boolean visible = true;

    protected boolean enabled = true;

    /** Whether the page background is transparent */
    protected boolean transparentBackground = false;
    /**
     * Set to true once endDocument has run its passes over the pages.
     */
    private boolean documentEnded;

    /**
     * Path being built by moveTo, lineTo and closePath. endPath hands it to the current node and
     * sets it back to null, so the next moveTo or lineTo starts a new GlyphPath.
     */
    private GlyphPath currentPath = null;
    /**
     * Last point given to moveTo or lineTo; lineTo uses it as the start of the next segment.
     */
    private PointF2 currentPoint = PointF2.EMPTY.copy();
    /**
     * One Placement per page, in the order addPage adds them. The constructor swaps in the
     * caller's list when one is given, and endDocument replaces each entry with its rebuilt tree.
     */
    private List<Placement> pageList = new List<Placement>();

    /**
     * False when the constructor received a page list from the caller.
     */
    private boolean ownsPages = true;
    private Stream2 rootNode;
    /**
     * Open LayoutNodes, with the current drawing target on top. addPage clears it and pushes a
     * fresh root for each page, so nodes from one page never receive another page's content.
     */
    private Stack<LayoutNode> nodeStack = new Stack<LayoutNode>();

    /**
     * Names of the open beginElement calls that have a non-empty tag; attachCurrentPath copies the
     * top name onto each element it attaches.
     */
    protected Stack<String> tagStack = new Stack<String>();
    /**
     * Page area in points, taken from the first added page whose dependency node has a layout
     * block. endDocument clips to it, or to the first page's size when it stays empty.
     */
    private FloatRectangle pageBounds = FloatRectangle.EMPTY.copy();

    /**
     * Constructor flag; when true, endDocument runs a PageClipper over all pages.
     */
    private boolean clipping = false;
    /**
     * Open Clip nodes from beginElement, sitting above a "root" Clip that is pushed when the first
     * page is added. attachCurrentPath counts attachments on whichever Clip is on top.
     */
    private Stack<Clip> stateStack = new Stack<Clip>();
    /**
     * Link areas queued by addLinkAnnotation. The next addPage turns the URI ones into outline
     * paths and then empties the list.
     */
    private List<PendingLink> pendingLinks = new List<PendingLink>();
    /**
     * Registers each UriAction built by addLinkAnnotation and returns the RegistryItem that a
     * PendingLink refers to.
     */
    private ActionRegistry linkBuilder = new ActionRegistry();

    /**
     * Set by addPage once it has processed pending links; endDocument runs the LinkCollector pass
     * only when it is true.
     */
    private boolean sortLinks = false;

    /**
     * Builds the four edge pieces of a border outline from a rectangle and the corner points of a
     * clip path.
     */
    private LineEndGeometry matrixHelper = new LineEndGeometry();
    /**
     * Corner geometry taken by captureClipPaths. While it is set, most styles in buildShapeClip
     * only return their pens instead of drawing line segments, and recordClipPath stores those
     * pens. applyClipPaths uses it and then clears it.
     */
    private PathGeometry clipPath = null;
    /**
     * Pens per border side. applyClipPaths treats slot 0 as top, 1 as right, 2 as bottom and 3 as
     * left, pairing each slot with the matching edge builder and corner points.
     */
    private Pen2[][] clipPaths = new Pen2[4][];
    /**
     * Images drawn with the preprocess flag set; endDocument passes this map to the PageClipper.
     */
    private Dictionary<Element2, Boolean> imageMap = new Dictionary<Element2, Boolean>();

    /**
     * Builds the transform from the current node to page space. It multiplies in the matrix of
     * every LayoutNode ancestor, using order flag 1, then adds a downward shift for pages after
     * the first. With no open node it returns the identity and adds no page shift.
     */
    private Matrix currentMatrix() 
    {
        // No page root has been pushed yet, so there is nothing to combine.
        if (this.nodeStack.size() == 0) 
        {
            return new Matrix();
        }

        Matrix matrix = this.currentNode().getMatrix() != null
            ? this.currentNode().getMatrix().copy()
            : new Matrix();
        // The walk stops at the first parent that is not a LayoutNode.
        LayoutNode node = Operators.as(this.currentNode().getParent(), LayoutNode.class);
        while (node != null)
        {
            if (node.getMatrix() != null)
            {
                matrix.multiplyWith(node.getMatrix().copy(), 1);
            }

            node = Operators.as(node.getParent(), LayoutNode.class);
        }
        
        // pages are stacked vertically, so later pages are shifted down
        float dy = (pageList.size() - 1) * pageList.get_Item(0).getHeight();
        if (dy > 0)
        {
            matrix.multiplyWith(new Matrix(1, 0, 0, 1, 0, dy), 1);
        }
        return matrix;
    }

    /**
     * Opens a Clip tagged with name and makes it a child of the enclosing Clip and the new top of
     * stateStack. Every call must be matched by endElement; renderText and drawTextRun do this in
     * finally blocks.
     */
    protected final void beginElement(String name, FloatRectangle rect) {
        Clip clip = new Clip();
        clip.setTag(name);
        if (clip.getTag().length() > 0) {
            this.tagStack.push(name);
        }

        // The box is mapped through currentMatrix and stored under the element's name. Nothing is
        // stored for an empty name or when the context has no property table.
        if (context.properties != null && name.length() > 0) {
            FloatRectangle localRect = this.currentMatrix().transform(rect.copy());
            context.properties.set_Item(clip.getTag(), localRect.copy());
        }
        // Depth starts at zero; attachCurrentPath raises it by one for each element attached while
        // this Clip is on top.
        clip.setDepth(0);
        if (this.stateStack.size() > 0) {
            this.stateStack.peek().addChild(clip);
        }
        this.stateStack.push(clip);
    }

    /**
     * Pops the innermost Clip and, if it was tagged, its name from tagStack, keeping both stacks
     * in step with beginElement.
     */
    protected final Clip endElement() {
        Clip clip = this.stateStack.pop();

        if (clip.getTag().length() > 0) {
            this.tagStack.pop();
        }

        // The Clip is added to the current node only when its depth and child count add up to
        // zero, that is, when nothing was attached while it was open and it received no nested
        // Clip.
        if (clip != null && 0 == Operators.castTo(clip.getDepth(), int.class).intValue() + clip.getCount()) {
            this.currentNode().addChild(clip);
        }
        return clip;
    }

    /**
     * Top of nodeStack, the node that the drawing callbacks add their shapes to.
     */
    public final LayoutNode currentNode() {
        return this.nodeStack.peek();
    }

    /**
     * Gives the node the default style, and an identity matrix if it has none. It nests the node
     * under the current node, or directly under the page at renderedPageCount when no node is
     * open, and then makes it current.
     */
    private void pushNode(LayoutNode baseType) {
        baseType.setStyle(this.defaultStyle);

        if (baseType.getMatrix() == null) {
            baseType.setMatrix(new Matrix());
        }

        if (this.nodeStack.size() > 0) {
            this.currentNode().addChild(baseType);
        }
        else {
            this.pageList.get_Item(this.renderedPageCount).addChild(baseType);
        }

        this.nodeStack.push(baseType);
    }

    private void popNode() {
        this.nodeStack.pop();
    }

    /**
     * Returns the holder's string property, or an empty string when it has none; drawTextRun opens
     * an element only for a non-empty result.
     */
    protected final String getStringProperty(PropertyHolder holder) 
    {
        if (holder.hasProperty(PropertyKeys.STRING_KEY))
        {
            return (String)holder.getProperty(PropertyKeys.STRING_KEY);
        }

        return StringUtil.Empty;
    }

    @Override
    protected void renderText(LayoutState layoutState) 
    {
        // The box starts at currentX and the cursor position and is converted from millipoints to
        // points, so currentX 72000 becomes x 72. It is then shifted by the state's position plus
        // its baseline.
        String text = this.getStringProperty(layoutState);
        FloatRectangle rect = new FloatRectangle(currentX / 1000F, cursor.getPosition() / 1000F,
            layoutState.getWidth() / 1000F, layoutState.getHeight() / 1000F);

        Matrix matrix = new Matrix();
        matrix.translate(layoutState.getX() / 1000F, layoutState.getY() / 1000F);
        matrix.translate(0, layoutState.getBaseline() / 1000F);

        FloatRectangle trect = matrix.transform(rect.copy()).copy();

        // beginElement receives the box before it is mapped into page space. The mapped box from
        // buildGroupBounds then replaces trect, and that mapped box is used for the link
        // annotation.
        beginElement(text, trect.copy());
        this.buildGroupBounds(trect.copy()).copyTo(trect);
        try
        {
            super.renderText(layoutState);
            addLinkAnnotation(layoutState, trect.copy());
        }
        finally
        {
            // Runs even when rendering throws, so stateStack and tagStack stay balanced.
            endElement();
        }
    }

    /**
     * Registers this renderer with the context and reads the transparent-background flag from the
     * context properties.
     */
    public PageRenderer(RenderContext context, List<Placement> pages, boolean clipping) {
        super(context);
        if (pages != null) {
            this.pageList = pages;
            this.ownsPages = false;
        }

        this.clipping = clipping;
        context.register(this);

        if (context.getProperties().containsKey(PageRenderer.TRANSPARENT_BACKGROUND_KEY)) {
            // The stored value must be a non-null Boolean, because it is unboxed into a primitive
            // field.
            this.transparentBackground = (Boolean)context.getProperties().get_Item(PageRenderer.TRANSPARENT_BACKGROUND_KEY);
        }
    }

    @Override
    public RenderContext getContext() {
        return this.context;
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE;
    }

    /**
     * Stores the font resources. It then wraps the document's default font in FontMetricsData with
     * the context's default metrics and registers it as the only layout element for the style
     * named by the line-break rule.
     */
    @Override
    public void setLoadContext(FontResources resources) {
        this.resources = resources;
        FontMetricsData defaultFont = new FontMetricsData(this.context.getDocument().getFontSource().getDefaultFont());
        defaultFont.setMetrics(this.context.getDefaultFont());
        LayoutElement[] layout = {defaultFont};

        this.context.getDocument().getFontSource().addStyle(this.getLineBreakRule(), layout);
    }

    @Override
    public void setRootNode(Stream2 node) {
        // Keeps the stream itself before the base class handles it.
        this.rootNode = node;
        super.setRootNode(node);
    }

    /**
     * Post-processes the whole document after all pages have been added. Each page is rebuilt and
     * sorted, then the optional clipping and link-collection passes run over the rebuilt list.
     */
    @Override
    public void endDocument() 
    {
        for (int i = 0; i < pageList.size(); i++) 
        {
            // A new builder is used for each page because a builder keeps its root and its stacks
            // between visits.
            TreeBuilder builder = new TreeBuilder();
            builder.visit(pageList.get_Item(i));

            // The rebuilt root replaces the page in pageList, so later passes and callers see the
            // new Placement objects.
            sortPageElements(builder.getRootNode());
            pageList.set_Item(i, builder.getRootNode());
        }

        if (clipping) 
        {
            PageClipper clipper = new PageClipper(imageMap);

            // Falls back to the first page's full size when no layout block supplied page bounds.
            FloatRectangle rect = (!this.pageBounds.isEmpty() ? this.pageBounds
                : new FloatRectangle(0, 0, this.pageList.get_Item(0).getWidth(), this.pageList.get_Item(0).getHeight())).copy();
            clipper.clipPages(pageList, rect.copy());
        }
        if (this.sortLinks) 
        {
            LinkCollector collector = new LinkCollector();
            Iterator iterator = pageList.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    collector.visit((Placement)iterator.next());
                }
            }
            finally
            {
                // Releases the iterator when it implements IDisposable; the same pattern recurs in
                // the loops below.
                if (Operators.instanceOf(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }

        documentEnded = true;

        if (renderedPageCount == 0)
        {
            new RenderException("No page could be rendered");
        }

    }

    /**
     * Appends a page and pushes its root node before the base class renders the page content.
     * Afterwards it turns the links collected during that rendering into outline paths on this
     * page and counts the page.
     */
    @Override
    public void addPage(DependencyNode pageNode) {
        // Only the first page that has a layout block sets the bounds; a block of 595000 by 842000
        // millipoints gives a 595 by 842 point area.
        if (this.pageBounds.isEmpty()) 
        {
            LayoutBlock block = pageNode.getLayoutBlock();

            if (block != null) 
            {
                FloatRectangle rect = block.getPage().getBounds().copy();
                this.pageBounds = new FloatRectangle(rect.getX() / 1000F, rect.getY() / 1000F,
                    rect.getWidth() / 1000F,
                    rect.getHeight() / 1000F);
            }
        }

        SizeF2 size = new SizeF2(pageNode.getBox().getWidth() / 1000F,
            pageNode.getBox().getHeight() / 1000F);

        Placement page = new Placement(size.getWidth(), size.getHeight());

        this.pageList.addItem(page);
        // The "root" Clip is pushed once per document and stays at the bottom of stateStack as
        // long as beginElement and endElement calls are balanced.
        if (this.pageList.size() == 1) 
        {
            Clip rootNode = new Clip();
            rootNode.setDepth(0);
            rootNode.setTag("root");
            this.stateStack.push(rootNode);
        }

        // Clearing first makes pushNode attach the new root directly to the page just appended.
        this.nodeStack.clear();
        this.pushNode(new LayoutNode());
        super.addPage(pageNode);

        // This node is attached straight to the page, not through nodeStack, and holds only the
        // link outlines.
        LayoutNode node = new LayoutNode();
        node.setStyle(SizeMode.toSizeable(EnumValue.create(9, "AUTO")));

        if (this.pendingLinks.size() > 0)
        {
            sortLinks = true;
            // ClipComparator puts a link that contains another before the contained one.
            this.pendingLinks.sort(new ClipComparator());
            Iterator iterator = this.pendingLinks.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    PendingLink link = (PendingLink)iterator.next();
                    // Actions other than UriAction produce no outline.
                    UriAction uriAction = Operators.as(link.getAction(), UriAction.class);
                    if (uriAction != null) 
                    {
                        // Each outline is drawn with the link-border pen and keyed with the link's
                        // rectangle, name and URI.
                        GlyphPath path = new GlyphPath(new Pen2(Color2.LinkBorder));
                        path.setKey(new FontKey(link.getRect().copy(), uriAction.getName(), uriAction.getUri()));

                        Contour contour = new Contour();
                        contour.setRect(link.getRect().copy());
                        contour.setClosed(true);
                        path.addChild(contour);

                        node.addChild(path);
                    }
                }
            }
            finally
            {
                if (Operators.instanceOf(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }

            this.pendingLinks.clear();
            // When none of the pending links were URI links, the empty node is not attached to the
            // page.
            if (node.getCount() > 0) 
            {
                page.addChild(node);
            }
        }
        renderedPageCount ++;
    }

    /**
     * Reorders a page's top-level children by style weight, keeping their original order among
     * equal weights. A null page is left alone.
     */
    private static void sortPageElements(Placement page) 
    {
        if (page == null)
        {
            return;
        }

        List<SortKey> sortTags = new List<SortKey>();
        for (int i = 0; i < page.getCount(); i++) 
        {
            sortTags.addItem(new SortKey(page.getChild(i), i));
        }

        // ZOrderComparator breaks ties with the original index, so elements of equal weight keep
        // their drawing order.
        sortTags.sort(new ZOrderComparator());

        page.clear();
        Iterator iterator = sortTags.iterator();
        try
        {
            while (iterator.hasNext())
            {
                page.addChild(((SortKey)iterator.next()).getNode());
            }
        }
        finally
        {
            if (Operators.instanceOf(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

    }

    @Override
    protected void beginGroup() {
        this.pushNode(new LayoutNode());
    }

    @Override
    protected void endGroup() {
        this.popNode();
    }

    @Override
    protected void setFontSize(Matrix2 matrix) {
        // Combines the given matrix, converted to the pen Matrix type, with the current node's
        // matrix.
        this.currentNode().getMatrix().multiply(MatrixConverter.convert(matrix));
    }

    /**
     * Keeps the four scale and shear values and divides the two translations by 1000 to turn
     * millipoints into points; a translation of 72000 becomes 72. A null matrix throws
     * NullReferenceException.
     */
    public static Matrix2 toFloatMatrix(TriangleEdge matrix) 
    {
        if (null == matrix)
        {
            throw new NullReferenceException("Matrix must not be null");
        }

        double[] values = matrix.getValues();
        return new Matrix2(
            (float)values[0],
            (float)values[1],
            (float)values[2],
            (float)values[3],
            (float)values[4] / 1000F,
            (float)values[5] / 1000F);
    }

    @Override
    protected void beginShape(TriangleEdge matrix, FloatRectangle box) {
        // Opens a node for the shape. A non-empty box goes into it as a rectangle path before the
        // shape's matrix is combined with the node's matrix.
        this.beginGroup();

        if (!box.isEmpty()) 
        {
            this.addRectangle(box.getX() / 1000F, box.getY() / 1000F,
                box.getWidth() / 1000F, box.getHeight() / 1000F);
        }

        this.currentNode().getMatrix().multiply(MatrixConverter.convert(toFloatMatrix(matrix)));
    }

    @Override
    protected void endPage() 
    {
        // Closes the root node that addPage pushed for the page.
        this.endGroup();
    }

    @Override
    protected List<Object> saveState() 
    {
        // Returns an empty list, and restoreState ignores what it receives, so saving and
        // restoring has no effect on this renderer.
        return new List<Object>();
    }

    @Override
    protected void restoreState(List<Object> state) 
    {
    }

    @Override
    protected void applyColor(ArgbColor color, boolean stroking) 
    {
        // Stroking colours go to startPoint and other colours to endPoint. drawBorderedRect later
        // builds its fill brush from startPoint, and drawBorderedRectWith builds its pen from
        // endPoint.
        if (stroking)
        {
            this.currentNode().setStartPoint(color.copy());
        }
        else
        {
            this.currentNode().setEndPoint(color.copy());
        }
    }

    @Override
    protected void endPath() 
    {
        // endPath without any preceding moveTo or lineTo throws InvalidOperationException.
        if (this.currentPath == null)
        {
            throw new InvalidOperationException("No current path available!");
        }

        this.currentNode().addChild(this.currentPath);
        this.currentPath = null;
    }

    @Override
    protected void closePath() 
    {
        // An empty path, or a last contour with no segments, is left as it is.
        if (this.currentPath.getCount() == 0 || ((Contour)this.currentPath.getChild(this.currentPath.getCount() - 1)).getCount() == 0)
        {
            return;
        }

        ((Contour)this.currentPath.getChild(this.currentPath.getCount() - 1)).setClosed(true);
    }

    @Override
    protected void moveTo(float x, float y) 
    {
        // The first moveTo or lineTo of a path creates the GlyphPath that endPath will hand over.
        if (this.currentPath == null)
        {
            this.currentPath = new GlyphPath();
            this.attachCurrentPath(this.currentPath);
        }

        currentPoint = new PointF2(x, y);

        // A new contour starts only when the last contour already has segments, so repeated moveTo
        // calls just move the pen, and a moveTo on an empty path leaves lineTo to create the first
        // contour.
        if (this.currentPath.getCount() == 0 || ((Contour)this.currentPath.getChild(this.currentPath.getCount() - 1)).getCount() == 0)
        {
            return;
        }

        Contour newContour = new Contour();
        this.attachCurrentPath(newContour);
        this.currentPath.addChild(newContour);
    }

    @Override
    protected void lineTo(float x, float y) 
    {
        if (this.currentPath == null)
        {
            this.currentPath = new GlyphPath();
            this.attachCurrentPath(this.currentPath);
        }

        PointF2 p1 = currentPoint.copy();
        currentPoint = new PointF2(x, y);

        // The first line of an empty path creates a contour holding one PolyPath from the previous
        // point to the new one.
        if (this.currentPath.getCount() == 0)
        {
            this.attachCurrentPath(new Contour());
            this.currentPath.addChild(new Contour());

            PolyPath segment = new PolyPath(p1.copy(), currentPoint.copy());
            this.attachCurrentPath(segment);
            ((Contour)this.currentPath.getChild(this.currentPath.getCount() - 1)).addChild(segment);
        }
        else
        {
            Contour contour = (Contour)this.currentPath.getChild(this.currentPath.getCount() - 1);
            // Later lines only add the new point to the PolyPath that ends the path's last
            // contour.
            PolyPath segment = Operators.as(contour.getChild(contour.getCount() - 1), PolyPath.class);
            segment.getPoints().addItem(currentPoint.copy());
        }
    }

    @Override
    protected void addRectangle(float x, float y, float width, float height) 
    {
        // Builds a closed rectangle contour in its own GlyphPath, added to the current node
        // without touching currentPath.
        Contour contour = new Contour();
        this.attachCurrentPath(contour);

        GlyphPath path = new GlyphPath();
        this.attachCurrentPath(path);

        contour.setRect(new FloatRectangle(x, y, width, height));
        contour.setClosed(true);

        path.addChild(contour);

        this.currentNode().addChild(path);
    }

    @Override
    protected void drawBorderedRect(float x, float y, float width, float height, ClipSpec top, ClipSpec bottom, ClipSpec left, ClipSpec right) {
        if (this.currentNode() != null) {
            Brush brush = null;
            // A fill brush is made only when a stroking colour was set; otherwise the rectangle
            // gets no brush.
            if (ArgbColor.notEquals(this.currentNode().getStartPoint(), ArgbColor.Empty)) {
                Color2 baseColor = FormatConverter.convert(this.currentNode().getStartPoint().copy());
                brush = new SolidBrush(baseColor);
            }
            this.drawBorderedRectWith(x, y, width, height, top, bottom, left, right, brush);
        }
    }

    @Override
    protected void drawBorderedRectWith(float x, float y, float width, float height, ClipSpec top, ClipSpec bottom, ClipSpec left, ClipSpec right, Brush brush) {
        if (this.currentNode() != null) 
        {
            // When all four sides carry corner geometry, the outline is stitched into one closed
            // contour from four edge pieces: top from corner 0 to 1, right from 1 to 2, bottom
            // from 2 to 3 and left from 3 back to 0. That contour gets flag 1.
            if (top != null && top.clipPath != null && bottom != null && bottom.clipPath != null &&
                left != null && left.clipPath != null && right != null && right.clipPath != null) 
            {
                GlyphPath glyph = new GlyphPath();
                // The outline pen comes from the node's non-stroking colour and is left unset when
                // that colour is Empty.
                if (ArgbColor.notEquals(this.currentNode().getEndPoint(), ArgbColor.Empty)) 
                {
                    glyph.setFontParams(new Pen2(FormatConverter.convert(this.currentNode().getEndPoint().copy())));
                }

                if (brush != null) 
                {
                    glyph.setBrush(brush);
                }

                FloatRectangle rect = new FloatRectangle(x, y, width, height);
                Contour contour = new Contour();

                Contour edge = this.matrixHelper.buildStart(rect.copy(),
                    new PointF2(top.clipPath.x0, top.clipPath.y0),
                    new PointF2(top.clipPath.x1, top.clipPath.y1));

                for (int j = 0; j < edge.getCount(); j++) 
                {
                    contour.addChild(edge.getChild(j));
                }

                edge = this.matrixHelper.buildEnd(rect.copy(),
                    new PointF2(right.clipPath.x1, right.clipPath.y1),
                    new PointF2(right.clipPath.x2, right.clipPath.y2));

                for (int j = 0; j < edge.getCount(); j++) 
                {
                    contour.addChild(edge.getChild(j));
                }

                edge = this.matrixHelper.buildMiddle(rect.copy(),
                    new PointF2(bottom.clipPath.x2, bottom.clipPath.y2),
                    new PointF2(bottom.clipPath.x3, bottom.clipPath.y3));

                for (int j = 0; j < edge.getCount(); j++) 
                {
                    contour.addChild(edge.getChild(j));
                }

                edge = this.matrixHelper.buildCorner(rect.copy(),
                    new PointF2(left.clipPath.x3, left.clipPath.y3),
                    new PointF2(left.clipPath.x0, left.clipPath.y0));

                for (int j = 0; j < edge.getCount(); j++) 
                {
                    contour.addChild(edge.getChild(j));
                }

                contour.setClosed(true);
                glyph.addChild(contour);
                glyph.setFlags(1);

                this.currentNode().addChild(glyph);
            }
            else 
            {
                // Without full corner geometry the border is a plain closed rectangle with flag 0.
                GlyphPath glyph = new GlyphPath();
                this.attachCurrentPath(glyph);

                if (ArgbColor.notEquals(this.currentNode().getEndPoint(), ArgbColor.Empty)) 
                {
                    glyph.setFontParams(new Pen2(FormatConverter.convert(this.currentNode().getEndPoint().copy())));
                }
                if (brush != null) 
                {
                    glyph.setBrush(brush);
                }

                Contour contour = new Contour();
                this.attachCurrentPath(contour);

                contour.setRect(new FloatRectangle(x, y, width, height));
                contour.setClosed(true);

                glyph.addChild(contour);
                glyph.setFlags(0);

                this.currentNode().addChild(glyph);
            }
        }
    }

    @Override
    protected void captureClipPaths(ClipSpec top, ClipSpec bottom, ClipSpec left, ClipSpec right)
    {
        // Takes the corner geometry of the first side that has one, checking top, bottom, left and
        // right in that order. When none has any, the previous value is kept.
        if (top != null && top.clipPath != null) 
        {
            this.clipPath = top.clipPath;
        }
        else if (bottom != null && bottom.clipPath != null) 
        {
            this.clipPath = bottom.clipPath;
        }
        else if (left != null && left.clipPath != null) 
        {
            this.clipPath = left.clipPath;
        }
        else if (right != null && right.clipPath != null) 
        {
            this.clipPath = right.clipPath;
        }
    }

    private static void addClipPoints(GlyphPath glyph, PointF2[] points) 
    {
        // Wraps the points in a closed contour inside a new GlyphPath and sets it as the glyph's
        // next path.
        GlyphPath g = new GlyphPath();

        Contour contour = new Contour();
        contour.setPoints(points);
        contour.setClosed(true);

        g.addChild(contour);
        glyph.setNextPath(g);
    }

    @Override
    protected void applyClipPaths(FloatRectangle rect) {
        // For each side with recorded pens, rect is narrowed in place by half that side's first
        // pen width and cur is widened by the same amount. A top pen of width 4 moves rect's top
        // down by 2 and cur's top up by 2. Nothing happens when captureClipPaths found no
        // geometry.
        FloatRectangle cur = rect.copy();
        if (this.clipPath != null) 
        {
            if (this.clipPaths[0] != null) 
            {
                float dy = this.clipPaths[0][0].getWidth() / 2;
                rect.setY(rect.getY() + dy);
                rect.setHeight(rect.getHeight() - dy);

                cur.setY(cur.getY() - dy);
                cur.setHeight(cur.getHeight() + dy);
            }
            if (this.clipPaths[1] != null) 
            {
                float dx = this.clipPaths[1][0].getWidth() / 2;
                rect.setWidth(rect.getWidth() - dx);

                cur.setWidth(cur.getWidth() + dx);
            }
            if (this.clipPaths[2] != null) 
            {
                float dy = this.clipPaths[2][0].getWidth() / 2;
                rect.setHeight(rect.getHeight() - dy);

                cur.setHeight(cur.getHeight() + dy);
            }
            if (this.clipPaths[3] != null) 
            {
                float dx = this.clipPaths[3][0].getWidth() / 2;
                rect.setX(rect.getX() + dx);
                rect.setWidth(rect.getWidth() - dx);

                cur.setX(cur.getX() - dx);
                cur.setWidth(cur.getWidth() + dx);
            }

            // Points half the height in from the left and right ends, on the vertical middle; rect
            // (0, 0, 100, 10) gives center1 (5, 5) and center2 (95, 5).
            PointF2 center1 = new PointF2(rect.getX() + rect.getHeight() / 2, rect.getY() + rect.getHeight() / 2);
            PointF2 center2 = new PointF2(rect.getRight() - rect.getHeight() / 2, rect.getY() + rect.getHeight() / 2);

            GlyphPath glyph;
            if (this.clipPaths[0] != null) 
            {
                glyph = new GlyphPath(this.clipPaths[0][0]);
                glyph.addChild(this.matrixHelper.buildStart(rect.copy(),
                    new PointF2(this.clipPath.x0, this.clipPath.y0),
                    new PointF2(this.clipPath.x1, this.clipPath.y1)));

                // The top band's polygon runs from center1 to the outer top-left and top-right
                // corners and back to center2.
                PointF2[] clip =
                {
                    center1,
                    new PointF2(cur.getLeft(), cur.getTop()),
                    new PointF2(cur.getRight(), cur.getTop()),
                    center2
                };

                addClipPoints(glyph, clip);

                this.currentNode().addChild(glyph);
            }
            if (this.clipPaths[1] != null) 
            {
                glyph = new GlyphPath(this.clipPaths[1][0]);
                glyph.addChild(this.matrixHelper.buildEnd(rect.copy(),
                    new PointF2(this.clipPath.x1, this.clipPath.y1),
                    new PointF2(this.clipPath.x2, this.clipPath.y2)));

                // The right band's triangle joins center2 to the outer top-right and bottom-right
                // corners.
                PointF2[] clip =
                {
                    center2 ,
                    new PointF2(cur.getRight(), cur.getTop()),
                    new PointF2(cur.getRight(), cur.getBottom())
                };

                addClipPoints(glyph, clip);

                this.currentNode().addChild(glyph);
            }
            if (this.clipPaths[2] != null) 
            {
                glyph = new GlyphPath(this.clipPaths[2][0]);
                glyph.addChild(this.matrixHelper.buildMiddle(rect.copy(),
                    new PointF2(this.clipPath.x2, this.clipPath.y2),
                    new PointF2(this.clipPath.x3, this.clipPath.y3)));

                // The bottom band's polygon runs from center2 through the outer bottom-right and
                // bottom-left corners to center1.
                PointF2[] clip =
                {
                    center2,
                    new PointF2(cur.getRight(), cur.getBottom()),
                    new PointF2(cur.getLeft(), cur.getBottom()),
                    center1
                };

                addClipPoints(glyph, clip);

                this.currentNode().addChild(glyph);
            }
            if (this.clipPaths[3] != null) 
            {
                glyph = new GlyphPath(this.clipPaths[3][0]);
                glyph.addChild(this.matrixHelper.buildCorner(rect.copy(),
                    new PointF2(this.clipPath.x3, this.clipPath.y3),
                    new PointF2(this.clipPath.x0, this.clipPath.y0)));

                // The left band's triangle joins center1 to the outer bottom-left and top-left
                // corners.
                PointF2[] clip =
                {
                    center1,
                    new PointF2(cur.getLeft(), cur.getBottom()),
                    new PointF2(cur.getLeft(), cur.getTop())
                };

                addClipPoints(glyph, clip);

                this.currentNode().addChild(glyph);
            }

            // Clears both the pens and the geometry so the next border starts with nothing
            // recorded.
            this.clipPaths = new Pen2[4][];
            this.clipPath = null;
        }
    }

    @Override
    protected void recordClipPath(float x, float y, float width, float height, boolean wrapBottom, boolean wrapTop, int strokeStyle, ArgbColor color, int side) 
    {
        // buildShapeClip adds its GlyphPath to the current node in every case. The returned pens
        // are kept for this side only while corner geometry is pending.
        FloatRectangle rect = FloatRectangle.fromEdges(x, y, width, height).copy();
        Pen2[] clipPaths = this.buildShapeClip(rect, wrapBottom, wrapTop, strokeStyle, color.copy());
        if (this.clipPath != null) 
        {
            this.clipPaths[side] = clipPaths;
        }
    }

    /**
     * Maps a cap value to the dash cap passed to setDashCap: 2 gives 2, and every other value
     * gives 0.
     */
    public static int getClipCount(int strokeStyle) {
        switch (strokeStyle) 
        {
        case 2:
            return 2;
        default:
            return 0;
        }
    }

    private void addClipSegment(GlyphPath glyph, Pen2 clipGlyph, PointF2 start, PointF2 end) 
    {
        // Sets the glyph's pen and adds one straight contour from start to end.
        glyph.setFontParams(clipGlyph);

        Contour contour = new Contour();
        this.attachCurrentPath(contour);

        contour.setLine(start.copy(), end.copy());
        glyph.addChild(contour);
    }

    /**
     * Builds a pen with the same cap at both ends and the given join and miter limit. A dash
     * pattern and a dash cap derived from the line cap are added only when dashes is non-null.
     */
    private static Pen2 createClipGlyph(ArgbColor color, float width, int cap, int join, float miter, float[] dashes) {
        Pen2 dash = new Pen2(FormatConverter.convert(color.copy()));
        dash.setWidth(width);

        dash.setStartCap(cap);
        dash.setEndCap(cap);

        dash.setLineJoin(join);
        dash.setMiterLimit(miter);

        if (dashes != null)
        {
            dash.setDashPattern(dashes);
            dash.setDashCap(PageRenderer.getClipCount(cap));
        }

        return dash;
    }

    /**
     * Draws one border side as lines in the style given by strokeStyle. wrapBottom selects a
     * horizontal line through the box with thickness equal to its height; otherwise the line is
     * vertical with thickness equal to its width. For example, box (10, 20, 100, 4) in the default
     * style gives a 4-wide line from (10, 22) to (110, 22). The returned pens are what
     * applyClipPaths later uses.
     */
    public final Pen2[] buildShapeClip(FloatRectangle rect, boolean wrapBottom, boolean wrapTop, int strokeStyle, ArgbColor color) 
    {
        float x = rect.getX();
        float y = rect.getY();
        float right = x + rect.getWidth();
        float bottom = y + rect.getHeight();
        float width = rect.getWidth();
        float height = rect.getHeight();

        Pen2[] strokes = new Pen2[0];
        // A negative width or height returns an empty array before any glyph is created or added.
        if (width < 0 || height < 0)
        {
            return new Pen2[0];
        }

        GlyphPath glyph = new GlyphPath();
        this.attachCurrentPath(glyph);
        switch (strokeStyle) 
        {

        case 31:
        {
            if (wrapBottom)
            {
                int count = Operators.castToInt(width / MathHelper.abs(2F * height), 13);
                if (count % 2 == 0)
                {
                    count++;
                }

                float dotWidth = width / count;
                float centerY = y + height / 2;

                // One dashed pen with pattern 3, 2 and cap 0, as thick as the box is tall.
                strokes = new Pen2[] { createClipGlyph(color.copy(), height, 0, 0, 10F, new float[] { 3F, 2F }) };

                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(x, centerY), new PointF2(right, centerY));
                }
            }
            else
            {
                int count = Operators.castToInt(height / MathHelper.abs(2F * width), 13);

                if (count % 2 == 0)
                {
                    count++;
                }

                float dotHeight = height / count;
                float centerX = x + width / 2;

                strokes = new Pen2[] { createClipGlyph(color.copy(), width, 0, 0, 10F, new float[] { 3F, 2F }) };

                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(centerX, y), new PointF2(centerX, bottom));
                }
            }
            break;
        }

        case 36:
        {
            if (wrapBottom)
            {
                int count = Operators.castToInt(width / MathHelper.abs(2F * height), 13);

                if (count % 2 == 0)
                {
                    count++;
                }

                float strokeWidth = width / count;
                float centerY = y + height / 2;

                // One pen with pattern 0, 2 and cap 2.
                strokes = new Pen2[] { createClipGlyph(color.copy(), height, 2, 0, 10F, new float[] { 0F, 2F }) };

                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(x, centerY), new PointF2(right, centerY));
                }
            }
            else
            {
                int count = Operators.castToInt(height / MathHelper.abs(2F * width), 13);

                if (count % 2 == 0)
                {
                    count++;
                }

                float strokeHeight = height / count;
                float centerX = x + width / 2;

                strokes = new Pen2[] { createClipGlyph(color.copy(), width, 2, 0, 10F, new float[] { 0F, 2F }) };

                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(centerX, y), new PointF2(centerX, bottom));
                }
            }
            break;
        }

        case 37:
        {
            // two parallel lines, each a third of the border thickness
            if (wrapBottom)
            {
                float lineHeight = height / 3;
                float firstY = y + lineHeight / 2;
                float secondY = firstY + lineHeight + lineHeight;

                Pen2[] lineStrokes = { createClipGlyph(color.copy(), lineHeight, 1, 0, 10F, null) };

                this.addClipSegment(glyph, lineStrokes[0], new PointF2(x, firstY), new PointF2(right, firstY));
                this.addClipSegment(glyph, lineStrokes[0], new PointF2(x, secondY), new PointF2(right, secondY));
            }
            else
            {
                float lineWidth = width / 3;
                float firstX = x + lineWidth / 2;
                float secondX = firstX + lineWidth + lineWidth;

                Pen2[] lineStrokes = { createClipGlyph(color.copy(), lineWidth, 1, 0, 10F, null) };

                this.addClipSegment(glyph, lineStrokes[0], new PointF2(firstX, y), new PointF2(firstX, bottom));
                this.addClipSegment(glyph, lineStrokes[0], new PointF2(secondX, y), new PointF2(secondX, bottom));
            }
            break;
        }

        case 55:
        case 119:
        {
            // Style 55 gives 0.4 and style 119 gives -0.4. The first band is shaded by -transform,
            // the middle keeps the base colour and the last is shaded by +transform. With height 9
            // the bands are centred at y + 1.5, y + 4.5 and y + 7.5. As with style 37, they are
            // always drawn and no pens are returned.
            float transform = strokeStyle == 55 ? 0.4F : -0.4F;
            if (wrapBottom)
            {
                ArgbColor dark = ColorTransform.shade(color.copy(), -transform).copy();
                ArgbColor light = ColorTransform.shade(color.copy(), transform).copy();

                float strokeHeight = height / 3;
                float centerY = y + strokeHeight / 2;

                Pen2[] lineStrokes =
                {
                    createClipGlyph(dark.copy(), strokeHeight, 1, 0, 10F, null),
                    createClipGlyph(color.copy(), strokeHeight, 1, 0, 10F, null),
                    createClipGlyph(light.copy(), strokeHeight, 1, 0, 10F, null),
                };

                this.addClipSegment(glyph, lineStrokes[0], new PointF2(x, centerY), new PointF2(right, centerY));
                this.addClipSegment(glyph, lineStrokes[1], new PointF2(x, centerY + strokeHeight), new PointF2(right, centerY + strokeHeight));
                this.addClipSegment(glyph, lineStrokes[2], new PointF2(x, centerY + strokeHeight + strokeHeight), new PointF2(right, centerY + strokeHeight + strokeHeight));
            }
            else
            {
                ArgbColor dark = ColorTransform.shade(color.copy(), -transform).copy();
                ArgbColor light = ColorTransform.shade(color.copy(), transform).copy();

                float strokeWidth = width / 3;
                float centerX = x + strokeWidth / 2;

                Pen2[] lineStrokes =
                {
                    createClipGlyph(dark.copy(), strokeWidth, 1, 0, 10F, null),
                    createClipGlyph(color.copy(), strokeWidth, 1, 0, 10F, null),
                    createClipGlyph(light.copy(), strokeWidth, 1, 0, 10F, null),
                };

                this.addClipSegment(glyph, lineStrokes[0], new PointF2(centerX, y), new PointF2(centerX, bottom));
                this.addClipSegment(glyph, lineStrokes[1], new PointF2(centerX + strokeWidth, y), new PointF2(centerX + strokeWidth, bottom));
                this.addClipSegment(glyph, lineStrokes[2], new PointF2(centerX + strokeWidth + strokeWidth, y), new PointF2(centerX + strokeWidth + strokeWidth, bottom));
            }
            break;
        }

        case 57:
            // Style 57 draws nothing and returns an empty array.
            break;

        case 67:
        case 101:
        {
            // Style 101 gives 0.4 and style 67 gives -0.4, and the sign flips again when wrapTop
            // is false. The shaded result is written back into color before the pen is built.
            float transform = strokeStyle == 101 ? 0.4F : -0.4F;
            if (wrapBottom)
            {
                ColorTransform.shade(color.copy(), (wrapTop ? 1 : -1) * transform).copyTo(color);
                float centerY = y + height / 2;

                strokes = new Pen2[] { createClipGlyph(color.copy(), height, 1, 0, 10F, null) };
                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(x, centerY), new PointF2(right, centerY));
                }
            }
            else
            {
                ColorTransform.shade(color.copy(), (wrapTop ? 1 : -1) * transform).copyTo(color);
                float centerX = x + width / 2;

                strokes = new Pen2[]
                {
                    createClipGlyph(color.copy(), width, 1, 0, 10F, null)
                };
                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(centerX, y), new PointF2(centerX, bottom));
                }
            }
            break;
        }

        default:
            if (wrapBottom)
            {
                float centerY = y + height / 2;

                strokes = new Pen2[] { createClipGlyph(color.copy(), height, 1, 0, 10F, null) };
                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(x, centerY), new PointF2(right, centerY));
                }
            }
            else
            {
                float centerX = x + width / 2;

                strokes = new Pen2[] { createClipGlyph(color.copy(), width, 1, 0, 10F, null) };
                if (this.clipPath == null)
                {
                    this.addClipSegment(glyph, strokes[0], new PointF2(centerX, y), new PointF2(centerX, bottom));
                }
            }
            break;
        }

        // The glyph is added even when this style drew no segment into it.
        this.currentNode().addChild(glyph);
        return strokes;
    }

    @Override
    protected void drawTextArea(TextArea area) 
    {
        // currentX is always reset to the saved start plus the area's total width, so hidden text
        // still takes its space. A start of 10000 and a width of 50000 leave currentX at 60000.
        int savedX = this.currentX;
        if (isVisible(area)) 
        {
            this.advancePosition(area);
            // The text origin is the current position plus the area's offsets and its baseline
            // offset. The words are drawn in their own group translated there, and the decorations
            // are drawn afterwards outside that group.
            int textX = this.currentX + area.getOffsetX();
            int textY = cursor.getPosition() + area.getOffsetY() + area.getBaselineOffset();
            FontMetrics font = this.getFontMetrics(area);
            this.beginGroup();
            Matrix matrix = new Matrix();
            matrix.translate(textX / 1000F, textY / 1000F);
            this.drawWords(area, matrix, font);
            this.endGroup();
            this.drawTextDecorations((FontEntry)resources.getFonts().get_Item(font.getFontKey()),
                area.getTraitValue(PropertyKeys.FONT_STYLE_KEY), area, textY, textX);
        }
        this.currentX = savedX + area.getTotalWidth();
    }

    // The nearest holder with a non-zero visibility decides; the value 57 hides the content.
    private static boolean isVisible(PropertyHolder holder) 
    {
        do 
        {
            if (holder.getVisibility() != 0)
            {
                return holder.getVisibility() != 57;
            }
            holder = holder.getParent();
        }
        while (holder != null);
        // When every holder up to the root has visibility 0, the content counts as visible.
        return true;
    }

    /**
     * Counts the element against the innermost open Clip by raising its depth and tags it with the
     * innermost open element name. It does not add the element to any tree, and it does nothing
     * while stateStack is empty.
     */
    protected final void attachCurrentPath(Element2 element) 
    {
        if (this.stateStack.size() > 0)
        {
            Clip clip = Operators.as(this.stateStack.peek(), Clip.class);
            if (clip != null)
            {
                clip.setDepth(Operators.castTo(clip.getDepth(), int.class).intValue() + 1);
                if (this.tagStack.size() > 0)
                {
                    element.setTag(this.tagStack.peek());
                }
            }
        }
    }

    protected void drawGlyphs(Font2 font, ArgbColor color, PointF2 origin, String text, Matrix matrix) 
    {
        // Creates a glyph run that uses the same colour for both of its colour arguments, with the
        // width measured from the string. The run is added to the current node and counted against
        // the open Clip.
        Arrow run = new Arrow(font, FormatConverter.convert(color.copy()), FormatConverter.convert(color.copy()),
            origin.copy(), text, font.measureString(text).getWidth(), 0F);
        run.setMatrix(matrix);
        this.currentNode().addChild(run);
        this.attachCurrentPath(run);
    }

    /**
     * Walks the area's word and space children and keeps the horizontal offset x in points as a
     * Decimal. Font type 131 draws each character separately as small caps, non-zero letter
     * spacing draws each character separately with the spacing added, and otherwise the word is
     * drawn in one run. Any child that is neither a word nor a space throws
     * InvalidOperationException.
     */
    public final void drawWords(TextArea area, Matrix matrix, FontMetrics font) 
    {
        ArgbColor color = Operators.castTo(area.getProperty(PropertyKeys.FILL_KEY), ArgbColor.class).copy();
        Font2 drawFont = font.getFont();
        Decimal x = Operators.box(0, 9).copy();
        Cursor children = new ListCursor<>(area.getChildAreas());
        while (children.moveNext()) 
        {
            AreaChild child = (AreaChild)children.getCurrent();
            if (Operators.is(child, WordArea.class)) 
            {
                WordArea word = (WordArea)child;
                String text = word.getWord();
                int[] letterAdjust = word.getLetterAdjustments();
                float extraWidth = 0F;
                if (letterAdjust != null || area.getLetterSpacing() != 0 || area.getWordSpacing() != 0) 
                {
                    int[] advances = getAdvances(text, font, area, letterAdjust);
                    float total = 0F;
                    for (int i = 0; i < advances.length; i++) 
                    {
                        total += advances[i] / 1000F;
                    }
                }
                if (font.getFontType() == 131) 
                {
                    // lower-case letters are drawn as upper-case glyphs scaled down to x-height
                    float capHeight = drawFont.getFamily().getMetric(drawFont.getFamily().getCapHeightKey(), drawFont.getStyle());
                    float xHeight = drawFont.getFamily().getMetric(drawFont.getFamily().getXHeightKey(), drawFont.getStyle());
                    double offset = Operators.toDouble(x, 15);
                    for (int i = 0; i < text.length(); i++) 
                    {
                        char ch = text.charAt(i);
                        float charWidth = font.getCharWidth(ch);
                        if (CharHelper.isLower(ch)) 
                        {
                            char upper = CharHelper.toUpper(ch);
                            float upperWidth = font.getCharWidth(upper);
                            Matrix smallCaps = matrix.copy();
                            // Scales by width ratio and x-height over cap height. With char width
                            // 500, upper width 600, cap height 700 and x-height 500, the scale is
                            // 0.833 by 0.714. The origin is multiplied by 600 / 500 so that, after
                            // the horizontal scale, the glyph starts at the unscaled offset.
                            smallCaps.scale(charWidth / upperWidth, xHeight / capHeight);
                            double scaledOffset = Operators.castToInt(upperWidth / charWidth * (offset * 1000.0), 14) / 1000.0;
                            this.drawGlyphs(drawFont, color.copy(), new PointF2((float)scaledOffset, 0F), StringUtil.newString(upper, 1), smallCaps);
                        }
                        else 
                        {
                            this.drawGlyphs(drawFont, color.copy(), new PointF2((float)offset, 0F), StringUtil.newString(ch, 1), matrix);
                        }
                        // The offset advances by the lower-case width, not by the width of the
                        // upper-case glyph drawn in its place.
                        offset += (double)(charWidth / 1000F);
                    }
                }
                else if (area.getLetterSpacing() != 0) 
                {
                    double offset = Operators.toDouble(x, 15);
                    // Letter spacing is counted once per character for the word's advance; a
                    // spacing of 500 on four characters adds 2 points.
                    extraWidth += area.getLetterSpacing() * text.length() / 1000F;
                    for (int i = 0; i < text.length(); i++) 
                    {
                        char ch = text.charAt(i);
                        float charWidth = font.getCharWidth(ch);
                        this.drawGlyphs(drawFont, color.copy(), new PointF2((float)offset, 0F), StringUtil.newString(ch, 1), matrix);
                        offset += (double)((charWidth + area.getLetterSpacing()) / 1000F);
                    }
                }
                else 
                {
                    this.drawGlyphs(drawFont, color.copy(), new PointF2(Operators.toFloat(x, 15), 0F), text, matrix);
                }
                // After each word, x advances by the measured advance plus the extra letter
                // spacing, converted to an integer count of thousandths and back.
                Decimal.add(x, Operators.box(Operators.castToInt((drawFont.measureString(text).getAdvance() + extraWidth) * 1000F, 13) / 1000F, 13))
                    .copyTo(x);
                continue;
            }
            if (!Operators.is(child, SpaceArea.class)) 
            {
                throw new InvalidOperationException("Unsupported child element: " + child);
            }
            SpaceArea space = (SpaceArea)child;
            char ch = space.getSpace().charAt(0);
            // Only adjustable spaces get word plus letter spacing; a char width of 250 with word
            // spacing 1000 and letter spacing 0 advances x by 1.25.
            int adjust = space.isAdjustable() ? area.getWordSpacing() + area.getLetterSpacing() : 0;
            Decimal.add(x, Operators.box((font.getCharWidth(ch) + adjust) / 1000F, 13)).copyTo(x);
        }
    }

    /**
     * Returns per-character advances in millipoints: the glyph width, plus the next character's
     * letter adjustment and the letter spacing for every character but the last, plus the word
     * spacing when the glyph counts as a space.
     */
    private static int[] getAdvances(String text, FontMetrics font, TextArea area, int[] letterAdjust) 
    {
        int length = text.length();
        int[] advances = new int[length];
        for (int i = 0; i < length; i++) 
        {
            int codePoint = text.charAt(i);
            // A surrogate pair is measured as one code point and the loop skips ahead, so its
            // advance lands in the second char's slot and the first slot stays 0.
            if (CharHelper.isHighSurrogate(text.charAt(i)) && i + 1 < length) 
            {
                codePoint = CharHelper.toCodePoint(text.charAt(i), text.charAt(i + 1));
                i++;
            }
            int glyph = font.getGlyphIndex(codePoint);
            int wordSpacing;
            if (GlyphClassifier.isSpace(glyph)) 
            {
                wordSpacing = area.getWordSpacing();
            }
            else 
            {
                wordSpacing = 0;
            }
            advances[i] = font.getGlyphWidth(glyph) + (letterAdjust != null && i < length - 1 ? letterAdjust[i + 1] : 0)
                + (i < length - 1 ? area.getLetterSpacing() : 0) + wordSpacing;
        }
        return advances;
    }

    @Override
    protected void drawRectElement(RectElement rect) 
    {
        this.advancePosition(rect);

        // The line is centred half its thickness below the top; a thickness of 1000 gives a
        // 1-point line whose centre is 0.5 points below the top.
        float linewidth = rect.getThickness() / 1000F;

        float x1 = (currentX + rect.getOffsetX()) / 1000F;
        float y1 = (this.cursor.getPosition() + rect.getOffsetY() + linewidth / 2F) / 1000F;
        float x2 = (currentX + rect.getOffsetX() + rect.getWidth()) / 1000F;

        ArgbColor color = Operators.castTo(rect.getProperty(PropertyKeys.FILL_KEY), ArgbColor.class).copy();

        PointF2 start = new PointF2(x1, y1);
        PointF2 end = new PointF2(x2, y1);

        GlyphPath path = new GlyphPath();
        this.addClipSegment(path, createClipGlyph(color.copy(), linewidth, 1, 0, 10F, null), start.copy(), end.copy());
        this.currentNode().addChild(path);

        super.drawRectElement(rect);
    }

    @Override
    public void drawTextRun(TextRun text, FloatRectangle rect) 
    {
        // The run's box is converted to points and mapped into page space through the enclosing
        // nodes; it serves as the element's box and as the link area.
        FloatRectangle subRect = this.buildGroupBounds(new FloatRectangle((currentX + rect.getX()) / 1000F, (cursor.getPosition() + rect.getY()) / 1000F,
            rect.getWidth() / 1000F, rect.getHeight() / 1000F)).copy();

        String id = this.getStringProperty(text);

        // Only a run with a non-empty string property opens an element, and the finally block
        // closes exactly what was opened.
        if (id.length() > 0)
        {
            this.beginElement(id, subRect.copy());
        }
        try 
        {
            drawExternalImage(text.getText(), rect.copy(), false);
            addLinkAnnotation(text, subRect.copy());
        }
        finally 
        {
            if (id.length() > 0)
            {
                this.endElement();
            }
        }
    }

    @Override
    protected void drawLinkText(String name, FloatRectangle rect, IGenericDictionary<AttributeKey, String> props, boolean preprocess) 
    {
        // Loads the image through the document's image loader and places it at the current
        // position, converted to points, inside its own group.
        String urn = UrlEncoder.unwrapUrl(name);
        ImageLoader loader = this.getContext().getDocument().getImageLoader();
        ImageTypes imageStream;
        ImageEntry entry = null;
        try
        {
            LoadOptions options = this.getContext().getLoadOptions();
            entry = loader.getImage(urn, options);
            // An image the loader cannot find is skipped without drawing anything.
            if (entry == null)
            {
                return;
            }

            imageStream = loader.getImageStream(entry, options);

            MemoryStream2 memoryStream = new MemoryStream2();
            imageStream.save(memoryStream, imageStream.getSize());

            this.beginGroup();

            // A negative y is shifted by verticalOffset when that offset is set; this changes the
            // caller's rect in place.
            if (verticalOffset != 0 && rect.getY() < 0)
            {
                rect.setY(rect.getY() + verticalOffset);
            }
            Gradient image = new Gradient(new PointF2((currentX + rect.getX()) / 1000F, (cursor.getPosition() + rect.getY()) / 1000F),
                new SizeF2(rect.getWidth() / 1000F, rect.getHeight() / 1000F), memoryStream.toArray());
            if (preprocess)
            {
                // Images drawn with preprocess set are recorded for the clipping pass in
                // endDocument.
                imageMap.addItem(image, Boolean.valueOf(true));
            }

            Stroke2 imageStroke = new Stroke2();
            imageStroke.addChild(image);
            this.currentNode().addChild(imageStroke);

            this.attachCurrentPath(image);
            this.endGroup();
        }
        catch (IOException e)
        {
            // A failed load writes a message to the console instead of propagating the exception.
            Console.getOut().writeLine("Error: Image loading");
        }
    }

    @Override
    protected RenderTarget createRenderTarget(int width, int height, int x, int y, Dictionary<AttributeKey, String> renderState) 
    {
        return super.createRenderTarget(width, height, x, y, renderState);
    }

    @Override
    protected void flushState() 
    {
    }

    @Override
    public void drawContainer(GroupElement container, FloatRectangle rect) 
    {
        // Does nothing here; it is kept as an override point called before the container is drawn.
        this.flushState();

        // Only containers that hold a ChildContainer are drawn; their items go into a new node
        // translated to the current position. Any other container adds nothing.
        ChildContainer children = Operators.as(container.container, ChildContainer.class);

        if (children != null) {
            int x0 = this.currentX;
            int y0 = this.cursor.getPosition();

            Matrix matrix = new Matrix();
            matrix.translate(x0 / 1000F, y0 / 1000F);

            LayoutNode node = new LayoutNode();
            node.setMatrix(matrix);
            node.setStyle(this.defaultStyle);

            for (int j = 0; j < children.items.getCount(); j++) 
            {
                node.addChild(children.items.getChild(j));
            }

            this.currentNode().addChild(node);
        }
    }

    /**
     * Collects the matrices of the current node and of every Stroke2 ancestor, reverses them so
     * the outermost comes first, multiplies them in that order and maps bounds through the
     * product.
     */
    protected final FloatRectangle buildGroupBounds(FloatRectangle bounds) 
    {
        Stroke2 current = this.currentNode();
        List<Matrix> matrix = new List<Matrix>();

        do 
        {
            if (current.getMatrix() != null)
            {
                matrix.addItem(current.getMatrix());
            }
            current = Operators.as(current.getParent(), Stroke2.class);
        }
        while (current != null);

        Matrix local = new Matrix();

        matrix.reverse();
        Iterator iterator = matrix.iterator();
        try
        {
            while (iterator.hasNext())
            {
                local.multiply((Matrix)iterator.next());
            }
        }
        finally
        {
            if (Operators.instanceOf(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        return local.transform(bounds.copy());
    }

    protected final void addLinkAnnotation(PropertyHolder link, FloatRectangle rect) 
    {
        RegistryItem item = null;
        boolean addLink = false;

        // When a link property is present, the action property is not read and item stays null, so
        // nothing is queued. Only an action with a non-empty name is registered and queued.
        PropertyKeys.LinkInfo linkInfo = (PropertyKeys.LinkInfo)link.getProperty(PropertyKeys.LINK_KEY);
        if (linkInfo != null)
        {
            addLink = true;

            String destination = linkInfo.getDestination();
            String name = linkInfo.getTitle();
            boolean haveDestination = (destination != null) && (destination.length() > 0);
            boolean haveTitle = (name != null) && (name.length() > 0);
        }

        if (!addLink)
        {
            PropertyKeys.ActionInfo actionInfo = (PropertyKeys.ActionInfo)link.getProperty(PropertyKeys.ACTION_KEY);
            if (actionInfo != null)
            {
                String urn = actionInfo.getName();
                if (urn != null && urn.length() > 0)
                {
                    addLink = true;
                    UriAction uriAction = new UriAction(urn, actionInfo.getFlag());

                    item = this.linkBuilder.register(uriAction);
                }
            }
        }

        if (addLink && item != null) 
        {
            // The queued link carries the holder's annotation data together with the area given in
            // rect.
            item.setAnnotation((LinkAnnotationData)link.getProperty(PropertyKeys.LINK_ANNOTATION_KEY));

            PendingLink pendingLink = new PendingLink(item, rect.copy());
            this.pendingLinks.addItem(pendingLink);
        }
    }

    @Override
    protected void drawBox(BoxElement box) 
    {
        // The box's top includes its vertical offset. The box is converted to points and mapped
        // into page space before the base class draws the box, and it then serves as the link
        // area.
        FloatRectangle rect = new FloatRectangle(currentX / 1000F, cursor.getPosition() / 1000F + box.getOffsetY() / 1000F,
            box.getWidth() / 1000F, box.getHeight() / 1000F);

        this.buildGroupBounds(rect.copy()).copyTo(rect);

        super.drawBox(box);
        this.addLinkAnnotation(box, rect.copy());
    }

    /// Builds the shape tree of a page
    public static class TreeBuilder extends ShapeVisitor 
    {
        /**
         * New root created in visitPlacement with the visited page's width and height.
         */
        private Placement root;
        /**
         * Stroke2 elements currently being visited; buildNode reads all of them.
         */
        private Stack<Stroke2> openElements = new Stack<Stroke2>();
        /**
         * Node built for each open element; leaf visits add their element to the top one.
         */
        private Stack<Stroke2> openNodes = new Stack<Stroke2>();
        /**
         * Nodes queued by visitStroke. They are flushed into root, in queue order, when the
         * outermost element is closed, and empty ones are dropped.
         */
        private Queue<Stroke2> finished = new Queue<Stroke2>();

        public final Placement getRootNode() {
            return this.root;
        }

        private Anchor currentNode() 
        {
            return this.openNodes.peek();
        }

        @Override
        public void visitPlacement(Placement placement) 
        {
            this.root = new Placement(placement.getWidth(), placement.getHeight());
        }

        /**
         * Builds a fresh chain of nodes from the open elements, walking the snapshot from its last
         * entry to its first. Each element with a value becomes a nested node that carries its
         * size and matrix. Matrices of elements without a value accumulate and are placed in an
         * extra node in front of the next valued node, or after the last one. The last
         * non-length-9 style and the last font key met are applied to the returned innermost node.
         */
        private LayoutNode buildNode() 
        {
            Matrix matrix = new Matrix();
            Sizeable style = PageRenderer.DEFAULT_SIZEABLE;
            LayoutNode result = null;

            Stroke2[] frames = this.openElements.toArray(new Stroke2[0]);
            FontKey key = null;
            for (int j = frames.length - 1; j >= 0; j--) 
            {
                Stroke2 attributes = Operators.as(frames[j], LayoutNode.class);

                if (attributes != null && attributes.getFontKey() != null)
                {
                    key = attributes.getFontKey();
                }
                if (attributes != null && ((LayoutNode)attributes).getStyle().getLength() != 9) 
                {
                    style = ((LayoutNode)attributes).getStyle();
                }
                else if (attributes == null) 
                {
                    attributes = Operators.as(frames[j], Stroke2.class);
                }

                if (attributes.getValue() != null)
                {
                    LayoutNode node = new LayoutNode();
                    if (attributes.getValue() != null)
                    {
                        node.setSize(attributes.getValue().getValue());
                    }

                    if (attributes.getMatrix() != null)
                    {
                        node.setMatrix(attributes.getMatrix().copy());
                    }
                    if (!matrix.isIdentity()) 
                    {
                        LayoutNode anchor = new LayoutNode();
                        anchor.setMatrix(matrix);
                        matrix = new Matrix();
                        anchor.addChild(node);
                        if (result != null)
                        {
                            result.addChild(anchor);
                        }
                    }
                    else 
                    {
                        if (result != null)
                        {
                            result.addChild(node);
                        }
                    }

                    result = node;
                }
                else if (attributes.getMatrix() != null)
                {
                    matrix.multiplyWith(attributes.getMatrix().copy(), 0);
                }
            }

            // With no valued element at all, one node carries the whole accumulated matrix.
            if (result == null) 
            {
                result = new LayoutNode();
                result.setMatrix(matrix);
            }
            else if (!matrix.isIdentity()) 
            {
                LayoutNode inner = new LayoutNode();
                inner.setMatrix(matrix);
                result.addChild(inner);
                result = inner;
            }

            result.setStyle(style);
            if (key != null)
            {
                result.setFontKey(key);
            }

            return result;
        }

        /**
         * The new node becomes the target for leaf visits. When it sits in a chain, the node found
         * by following parents up from it is queued in its place, carrying its style.
         */
        @Override
        public void visitStroke(Stroke2 stroke) 
        {
            this.openElements.push(stroke);

            LayoutNode node = this.buildNode();
            this.openNodes.push(node);
            if (node.getParent() != null)
            {
                Sizeable style = node.getStyle();
                node = this.findLeaf(node.getParent());
                node.setStyle(style);
            }

            finished.enqueue(node);
        }

        /**
         * Follows parent links up to the element that has no parent and returns it as a
         * LayoutNode.
         */
        private LayoutNode findLeaf(Element2 element) 
        {
            if (element.getParent() == null)
            {
                return (LayoutNode)element;
            }

            return this.findLeaf(element.getParent());
        }

        @Override
        public void popElement(Stroke2 element) 
        {
            // Both stacks are popped together, so every visitStroke must be matched by one
            // popElement.
            this.openElements.pop();
            this.openNodes.pop();

            if (this.openElements.size() == 0) {
                while (finished.size() != 0) {
                    LayoutNode leaf = (LayoutNode)finished.dequeue();

                    if (leaf.getCount() > 0) {
                        this.root.addChild(leaf);
                    }
                }
            }
        }

        /**
         * Leaf elements go into the node of the innermost open stroke element; the other visit
         * methods below do the same for their types.
         */
        @Override
        public void visitArrow(Arrow element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitGlyphPath(GlyphPath element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitGradient(Gradient element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitMarker(Marker element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitArrowHead(ArrowHead element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitText(TextShape2 element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitSized(SizedElement element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitBorder(Border element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitFrame(Frame element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public void visitFont(FontElement element) 
        {
            this.currentNode().addChild(element);
        }

        @Override
        public boolean visitClip(Clip element) 
        {
            this.currentNode().addChild(element);

            return true;
        }
    }

    /// Orders page elements by the weight of their style, then by their original position
    public static class ZOrderComparator implements Comparator {
        /**
         * When both nodes are LayoutNodes, their style weights, converted to int, decide the
         * order; otherwise the original indices do. Equal values fall back to the indices, so
         * weights 1 and 1 at indices 3 and 5 keep 3 first, while weights 2 and 1 put the weight-1
         * node first.
         */
        public final int compareSortKeys(SortKey element, SortKey candidate) 
        {
            int elementOrder;
            int candidateOrder;

            LayoutNode layoutElement = Operators.as(element.getNode(), LayoutNode.class);
            LayoutNode layoutCandidate = Operators.as(candidate.getNode(), LayoutNode.class);
            if (layoutElement != null && layoutCandidate != null)
            {
                elementOrder = Operators.castToInt(Double.valueOf(layoutElement.getStyle().getWeight()), 14);
            }
            else
            {
                elementOrder = element.getOrder();
            }

            if (layoutElement != null && layoutCandidate != null)
            {
                candidateOrder = Operators.castToInt(Double.valueOf(layoutCandidate.getStyle().getWeight()), 14);
            }
            else
            {
                candidateOrder = candidate.getOrder();
            }

            if (elementOrder == candidateOrder)
            {
                elementOrder = element.getOrder();
                candidateOrder = candidate.getOrder();
            }

            return IntegerHelper.compare(elementOrder, candidateOrder);
        }

        @Override
        public int compare(Object x, Object y) {
            return compareSortKeys((SortKey)x, (SortKey)y);
        }
    }

    /**
     Pairs a page element with its original position
    */
    public static class SortKey 
    {
        /**
         * Element being sorted.
         */
        private Element2 node;
        /**
         * Index of the element among the page's children before sorting.
         */
        private int order;

        public final int getOrder() {
            return this.order;
        }

        public SortKey(Element2 node, int order) {
            this.node = node;
            this.order = order;
        }

        public final Element2 getNode() {
            return this.node;
        }
    }

    /// Orders pending links so that a link lying inside another one comes after it
    private static class ClipComparator implements Comparator {
        /**
         * Returns 1 when element lies inside candidate, so it sorts after it, and -1 when
         * candidate lies inside element. Disjoint or partly overlapping links compare equal. Link
         * A (0, 0, 100, 20) and link B (10, 5, 20, 10) intersect in B, so comparing A with B gives
         * -1 and A comes first.
         */
        public final int compareLinks(PendingLink element, PendingLink candidate) 
        {
            FloatRectangle rect = FloatRectangle.intersect(element.getRect().copy(), candidate.getRect().copy()).copy();

            if (rect.isEmpty())
            {
                return 0;
            }
            if (FloatRectangle.areEqual(rect, element.getRect()))
            {
                return 1;
            }
            if (FloatRectangle.areEqual(rect, candidate.getRect()))
            {
                return -1;
            }

            return 0;
        }

        @Override
        public int compare(Object x, Object y) {
            return compareLinks((PendingLink)x, (PendingLink)y);
        }
    }

    /// 
    /// Shape tree node carrying a fill colour, a stroke colour and a style
    ///     
    public static class LayoutNode extends Stroke2 
    {
        /**
         * Set by stroking colours in applyColor; drawBorderedRect builds its fill brush from it.
         * Empty means no colour has been set.
         */
        private ArgbColor startPoint = ArgbColor.Empty.copy();
        /**
         * Set by non-stroking colours in applyColor; the border paths take their pen from it.
         * Empty means no colour has been set.
         */
        private ArgbColor endPoint = ArgbColor.Empty.copy();
        /**
         * Style the node was given. ZOrderComparator sorts by its weight, and TreeBuilder skips
         * styles whose length is 9.
         */
        private Sizeable style;

        public final Sizeable getStyle() {
            return this.style;
        }

        public final void setStyle(Sizeable value) {
            this.style = value;
        }

        public final ArgbColor getStartPoint() {
            return this.startPoint;
        }

        /**
         * Copies the value into the node's own colour object rather than keeping the argument;
         * setEndPoint does the same.
         */
        public final void setStartPoint(ArgbColor value) {
            value.copyTo(this.startPoint);
        }

        public final ArgbColor getEndPoint() {
            return this.endPoint;
        }

        public final void setEndPoint(ArgbColor value) {
            value.copyTo(this.endPoint);
        }
    }
}
