/*
 * Lays out one text element as a line: it collects layout items, builds a box from them through
 * the parent Branch, and records the box's width (in level), height and margin. layoutInline is
 * the entry point and is guarded by the laidOut flag; it sets the shared ResultCache measuring and
 * building flags around collection and building. When the built box has zero width and the last
 * segment has no line yet, it either lays the segments out again in place (layoutSegments) or, if
 * the parent branch is split, rebuilds the last segment (rebuildLast). The static nestingCount
 * tracks how deeply layoutSegments is nested, and this changes how heights and limits are set.
 * Later, reset and advanceLine move the line down in pitch-sized steps, using computeBounds to
 * find the visible part.
 */
package com.aspose.slides.internal.layout3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.boxes.Box;
import com.aspose.slides.internal.boxes.BoxGroup;
import com.aspose.slides.internal.boxes.BoxProperty;
import com.aspose.slides.internal.boxes.BoxRow;
import com.aspose.slides.internal.boxes.TextBox;
import com.aspose.slides.internal.breaks.BreakInfo;
import com.aspose.slides.internal.content.Span;
import com.aspose.slides.internal.elements.BlockElement;
import com.aspose.slides.internal.elements.TextElement;
import com.aspose.slides.internal.frames.BoxFrame;
import com.aspose.slides.internal.frames.Frame;
import com.aspose.slides.internal.frames.FrameBreak;
import com.aspose.slides.internal.frames.FrameList;
import com.aspose.slides.internal.frames.FrameRef;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.items.ItemReader;
import com.aspose.slides.internal.items.LayoutItem;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.layout4.Branch;
import com.aspose.slides.internal.layout4.ResultCache;
import com.aspose.slides.internal.layout4.TextLineLayout;
import com.aspose.slides.internal.metrics.BoxBounds;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.units.Measure;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class TextLine extends LayoutBase2
{
    /**
     * Shared by all instances: each constructor call increments it and stores the new value in
     * serial, so the first line created gets 1.
     */
    public static int counter = 0;

    public final boolean isMeasured()
    {
        return measured;
    }

    private boolean measured;
    public final List<Branch> getSegments()
    {
        return segments;
    }

    /**
     * Branches for this line's segments; layoutSegments points the environment's pending branches
     * at this list so that layout.layout fills it, and layoutInline checks whether the last entry
     * has a line yet.
     */
    private final List<Branch> segments = new List<Branch>();

    /**
     * computeBounds multiplies this by lineNumber to get the line's vertical start.
     */
    public final void setScale(int value)
    {
        scale = value;
    }
    
    public final Box getBox()
    {
        return box;
    }
    
    public final void setBox(Box value)
    {
        box = value;
    }
    
    public final Object getSource()
    {
        return source;
    }
    
    public final void setSource(Object value)
    {
        source = value;
    }
    
    public final Object getCursor()
    {
        return cursor;
    }
    
    public final void setCursor(Object value)
    {
        cursor = value;
    }
    
    public final boolean isFinished()
    {
        return finished;
    }
    
    public final void setSpacing(int value)
    {
        spacing = value;
    }
    
    public final boolean isWrap()
    {
        return wrap;
    }
    
    public final void setWrap(boolean value)
    {
        wrap = value;
    }

    public TextLine(TextElement element)
    {
        super(element);
        // Pre-increment, so serial is never 0 for a constructed line.
        serial = ++counter;
    }
    
    public final boolean isLaidOut()
    {
        return laidOut;
    }
    
    public final int getLevel()
    {
        return level;
    }
    
    public final int getHeight()
    {
        return height;
    }
    
    public final int getLeft()
    {
        return left;
    }
    
    public final void setLeft(int value)
    {
        left = value;
    }
    
    public final int getMargin()
    {
        return margin;
    }
    
    public final void setMargin(int value)
    {
        margin = value;
    }
    
    public final int getLeading()
    {
        return leading;
    }
    
    public final void setLeading(int value)
    {
        leading = value;
    }
    
    /**
     * Sets both values at once; only leading has a getter here.
     */
    public final void setLeadingAndAscent(int value)
    {
        leading = value;
        ascent = value;
    }
    
    public final int getAdvance()
    {
        return advance;
    }
    
    public final void setAdvance(int value)
    {
        advance = value;
    }
    
    public final int getStartIndex()
    {
        return startIndex;
    }
    
    /**
     * Keeps lineNumber one ahead of the index, e.g. index 0 gives lineNumber 1; computeBounds
     * treats lineNumber 0 or less as no line offset.
     */
    public final void setStartIndex(int value)
    {
        startIndex = value;
        lineNumber = value + 1;
    }
    
    private int height;

    public int serial;

    /**
     * -1 means no line is assigned; advanceLine sets it back to -1 after moving the line, except
     * when a forced break returns early.
     */
    public int lineNumber = -1;

    /**
     * Vertical distance the line has been moved by advanceLine; reset clears it, and computeBounds
     * subtracts it to find the visible part.
     */
    private int offset = 0;

    private int scale = 0;

    private boolean laidOut;

    private int ascent;

    private int leading;

    private int advance;

    private int startIndex;

    /**
     * Holds the built box's width plus any group extra width, set in layoutInline; computeBounds
     * passes it as the rectangle width, and applyLimits uses it as the upper limit.
     */
    private int level;

    private int left = 0;

    /**
     * Top offset of the line; layoutInline sets it to the negated group indent when the group has
     * no explicit INDENT property.
     */
    private int margin = 0;

    private boolean wrap = false;

    private int spacing = 0;

    private Object source = null;

    private Box box = null;

    private Object cursor = null;

    private boolean finished = false;

    private boolean justified = false;

    /**
     * Static depth of active layoutSegments calls; 1 means the outermost call, and the value is
     * shared across all lines.
     */
    private static int nestingCount;
    
    @Override
    public List<LayoutItem> collectItems(LayoutContext context, int i) {
        return super.collectItems(context, i);
    }

    @Override
    public void buildLines(ItemReader<Vector2> serial, LayoutContext context)
    {
        LayoutNode last = null;
        List<Vector2> parts = new List<Vector2>();
        LayoutContext childContext = new LayoutContext(0);

        while (serial.hasNext()) {
            Vector2 item = serial.next();
            if (TypeChecks.is(item, NestedItem.class)) {
                Vector2 header = item.getContent();
                if (header.getNode() == this) {
                    continue;
                }
                parts.addItem(header);
                last = header.getNode();
            }
        }
        NodeReader buffer = new NodeReader<>(new ListCursor<Vector2>(parts));
        LayoutNode node;
        while ((node = buffer.nextNode()) != null) {
            // Flag 128 is set only for the node whose item came last, and only when the caller's
            // context is itself marked last; every other node gets it cleared.
            childContext.setFlag(128, context.isLast() && node == last);
            node.buildLines(buffer, childContext);
        }
    }

    public final TextElement getRootBox()
    {
        return (TextElement)element;
    }
    
    @Override
    public BoxBounds getFirstBounds()
    {
        return getRootBox().getFirstBounds();
    }
    
    @Override
    public BoxBounds getLastBounds()
    {
        return getRootBox().getLastBounds();
    }
    
    @Override
    public BoxBounds getCurrentBounds()
    {
        return getRootBox().getCurrentBounds();
    }

    /**
     * Example: margin 10, scale 20, lineNumber 2 and height 30 place the line at 50..80. With
     * offset 0 the result is y 50, height 30; with offset 60 it is y 0, height 20; with offset 90
     * it is height 0.
     */
    public final IntRectangle computeBounds()
    {
        int lineOffset = lineNumber > 0 ? lineNumber * scale : 0;
        if (offset < margin + lineOffset)
        {
            return new IntRectangle(left, margin + lineOffset - offset, level, height);
        }
        if (offset < margin + lineOffset + height)
        {
            return new IntRectangle(left, 0, level, margin + lineOffset + height - offset);
        }
        // Reached only when margin + lineOffset + height is 0 or less, so a line at or above the
        // top with no offset keeps its full height.
        if (offset == 0)
        {
            return new IntRectangle(left, 0, level, height);
        }
        return new IntRectangle(left, 0, level, 0);
    }

    /**
     * The builder is given no target, and the result is read back from the parent Branch, so this
     * line's parent must be a Branch.
     */
    private Box buildBox(List<LayoutItem> items)
    {
        LayoutContext context = new LayoutContext(0);
        BoxBuilder.build(null, new ItemRange<>(items, 0, items.size()), context);
        return ((Branch)getParent()).getResultBox();
    }

    private List<LayoutItem> collectLineItems(LayoutContext context, int segmentIndex)
    {
        // Plain collection: a new context built from the caller's, with no ancestor stack, anchor
        // or last branch.
        return collectSegments(new LayoutContext(context), segmentIndex, null, null, null);
    }

    // Pushes the chain from node up to this line, re-attaching each node to an empty parent.
    private void attachAncestors(Stack<LayoutNode> stack, LayoutNode node)
    {
        if (node == null)
        {
            return;
        }
        // Recursion stops at this line, which is not pushed, so the ancestor nearest to this line
        // ends up on top of the stack.
        if (node != this)
        {
            LayoutNode parent = node.getParent();
            if (parent.getChildren().size() == 0)
            {
                parent.addChild(node);
            }
            stack.push(node);
            attachAncestors(stack, parent);
        }
    }

    /**
     * Walks a box tree recursively and tightens every TextBox's minimum up to low and maximum down
     * to high. A limit of 0 counts as unset and is left alone, e.g. minimum 5 with low 10 becomes
     * 10, minimum 0 stays 0, and maximum 300 with high 200 becomes 200.
     */
    public static void applyLimits(Box box, int low, int high)
    {
        BoxGroup nested = TypeChecks.as(box, BoxGroup.class);
        if (nested != null)
        {
            Iterator items = nested.getBoxes().iterator();
            try
            {
                while (items.hasNext())
                {
                    applyLimits((Box)items.next(), low, high);
                }
            }
            finally
            {
                // Iterators that implement IDisposable are disposed even when a nested call
                // throws.
                if (TypeChecks.isOfType(items, IDisposable.class))
                {
                    ((IDisposable)items).dispose();
                }
            }
            return;
        }

        BoxRow group = TypeChecks.as(box, BoxRow.class);
        if (group != null)
        {
            Iterator it = group.getItems().iterator();
            try
            {
                while (it.hasNext())
                {
                    Box item = (Box)it.next();
                    // A FrameRef whose target is a BoxFrame is followed into that frame's box; any
                    // other FrameRef falls through to the checks below.
                    FrameRef tuple = TypeChecks.as(item, FrameRef.class);
                    if (tuple != null)
                    {
                        BoxFrame charAttr = TypeChecks.as(tuple.getTarget(), BoxFrame.class);
                        if (charAttr != null)
                        {
                            applyLimits(charAttr.getBox(), low, high);
                            continue;
                        }

                    }

                    BoxFrame tupleScope = TypeChecks.as(item, BoxFrame.class);
                    if (tupleScope != null)
                    {
                        applyLimits(tupleScope.getBox(), low, high);
                        continue;
                    }

                    // FrameBreak items are passed back through applyLimits as a whole; items of
                    // other kinds in the row are skipped.
                    if (TypeChecks.is(item, FrameBreak.class))
                    {
                        applyLimits(item, low, high);
                    }
                }
            }
            finally
            {
                if (TypeChecks.isOfType(it, IDisposable.class))
                {
                    ((IDisposable)it).dispose();
                }
            }
            return;
        }

        TextBox wrapped = TypeChecks.as(box, TextBox.class);
        if (wrapped != null)
        {
            try
            {
                // Children are limited before the box itself; non-Box children are ignored.
                List children = wrapped.getChildren();
                if (children != null)
                {
                    Iterator it = children.iterator();
                    try
                    {
                        while (it.hasNext())
                        {
                            Box child = TypeChecks.as(it.next(), Box.class);
                            if (child != null)
                            {
                                applyLimits(child, low, high);
                            }
                        }
                    }
                    finally
                    {
                        if (TypeChecks.isOfType(it, IDisposable.class))
                        {
                            ((IDisposable)it).dispose();
                        }
                    }
                }

                if (wrapped.getMinimum() != 0 && wrapped.getMinimum() < low)
                {
                    wrapped.setMinimum(low);
                }

                if (wrapped.getMaximum() != 0 && wrapped.getMaximum() > high)
                {
                    wrapped.setMaximum(high);
                }
            }
            catch (RuntimeException e)
            {
                // A box whose limits cannot be adjusted is left unchanged.
            }
            return;
        }

        BoxFrame frame = TypeChecks.as(box, BoxFrame.class);
        if (frame != null)
        {
            applyLimits(frame.getBox(), low, high);
            return;
        }

        FrameList els = TypeChecks.as(box, FrameList.class);
        if (els != null)
        {
            Iterator it = els.getFrames().iterator();
            try
            {
                while (it.hasNext())
                {
                    applyLimits((Box)it.next(), low, high);
                }
            }
            finally
            {
                if (TypeChecks.isOfType(it, IDisposable.class))
                {
                    ((IDisposable)it).dispose();
                }
            }
        }
    }

    public final void layoutInline(int ap, int limit, int sp, LayoutStep layout)
    {
        if (laidOut)
        {
            return;
        }
        laidOut = true;
        if (getBox() != null)
        {
            return;
        }
        invalidate();
        Box resultBox;
        try
        {
            // Measuring stays on through collection and building, and building only through box
            // construction; the finally clears both even if collection or building throws, so the
            // shared cache is not left flagged.
            ResultCache.getInstance().setMeasuring(true);
            List items = collectLineItems(layout.getContext(), layout.getSegmentIndex());
            ResultCache.getInstance().setBuilding(true);
            resultBox = buildBox(items);
        }
        finally
        {
            ResultCache.getInstance().setBuilding(false);
            ResultCache.getInstance().setMeasuring(false);
        }
        setBox(resultBox);
        resultBox.setOwner(this);
        // Works on a copy so that later changes to size do not alter the box's own size object.
        Size2 size = resultBox.getSize(false).copy();
        int maxHeight = 0;
        // Segments that still have no line are appended to this list for later layout; the cache's
        // deferred list is used when the environment has none.
        List pending = layout.getEnvironment().getPendingBranches();
        if (pending == null)
        {
            pending = ResultCache.getInstance().getState().getDeferredBranches();
        }
        // Only a zero-width box whose last segment is still without a line triggers segment
        // layout; otherwise the tallest segment line is measured below.
        if (size.getWidth() == 0 && segments.size() > 0 && segments.get_Item(segments.size() - 1).getLine() == null)
        {
            // A split parent rebuilds just the last segment instead of laying out all of them
            // again.
            if (!((Branch)getParent()).isSplit())
            {
                layoutSegments(ap, limit, sp, layout, size.copy(), resultBox).copyFrom(size);
            }
            else
            {
                Size2[] sizeRef = {size};
                resultBox = rebuildLast(sp, layout.getContext(), layout.getSegmentIndex(), resultBox, sizeRef);
                sizeRef[0].copyFrom(size);
            }
        }
        else
        {
            Iterator iterator = segments.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Branch branch = (Branch)iterator.next();
                    if (branch.getLine() == null)
                    {
                        pending.addItem(branch);
                        continue;
                    }
                    maxHeight = MathHelper.max(maxHeight, branch.getLine().getHeight());
                }
            }
            finally
            {
                if (TypeChecks.isOfType(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }
        height = size.getHeight();
        level = size.getWidth();
        // Only inside a nested layoutSegments call does the height grow to the tallest segment
        // line; maxHeight stays 0 unless the else branch ran.
        if (nestingCount != 0)
        {
            height = MathHelper.max(height, maxHeight);
        }
        // An empty box still gets height 1, so computeBounds never reports the line as zero-height
        // from its own size.
        if (height == 0)
        {
            height = 1;
        }
        BoxGroup group = TypeChecks.as(resultBox, BoxGroup.class);
        resultBox.setProperty(BoxProperty.SCALE, new Measure(1000.0, 10));
        if (group != null)
        {
            // Mode 0 adds the group's extra width to level; e.g. width 100 and extra width 8 give
            // level 108.
            if (group.getMode() == 0)
            {
                level += group.getExtraWidth();
            }
            if (!group.hasProperty(BoxProperty.INDENT))
            {
                margin = -group.getIndent();
            }
        }
    }

    private void computeOffsets(LayoutNode mark, int[] segmentReserve, int[] startReserve, LayoutEnvironment saveEnv)
    {
        segmentReserve[0] = 0;
        startReserve[0] = 0;

        LayoutNode node = mark;
        while (node != null)
        {
            TextLineLayout data = TypeChecks.as(node, TextLineLayout.class);
            if (data == null)
            {
                node = node.getParent();
                continue;
            }

            BlockElement block = (BlockElement)data.getSpan();
            if (block.getEndSpacing().getUnit() != 9)
            {
                startReserve[0] = block.getEndSpacing().resolve(data);
                if (saveEnv.getContainer() != null)
                {
                    startReserve[0] -= saveEnv.getContainer().getPage().getSection().getFormat().margins.getTop();
                }
            }

            if (block.getStartSpacing().getUnit() != 9)
            {
                segmentReserve[0] = block.getStartSpacing().resolve(data);
            }
            // Only the first TextLineLayout ancestor is used.
            break;
        }
    }

    private int sumSiblingSizes(Branch branch, LayoutNode node)
    {
        int total = 0;
        Span limit = branch.getSpan();

        LayoutNode current = node;

        while (current != null && limit != current.getSpan())
        {
            MeasuredNode wrapped = TypeChecks.as(current, MeasuredNode.class);
            if (wrapped != null)
            {
                total += wrapped.getOwner().getMetrics().measurer.measure(wrapped);
            }

            current = current.getParent();
        }

        return total;
    }

    public final boolean isJustified()
    {
        return justified;
    }

    private Size2 layoutSegments(int ap, int limit, int sp, LayoutStep layout, Size2 size, Box resultBox)
    {
        try
        {
            nestingCount++;
            laidOut = false;
            layout.getEnvironment().setPendingBranches(segments);
            FitResult fit = layout.layout(ap, limit, sp);
            // Cleared right after layout so later layouts do not keep adding branches to this
            // line's segments.
            layout.getEnvironment().setPendingBranches(null);
            // Unconsumed space or overflow replaces the size with width sp - consumed + overflow
            // and height 1, e.g. sp 100, consumed 80, overflow 5 gives width 25.
            if (fit.getConsumed() != sp || fit.getOverflow() != 0)
            {
                size = new Size2(sp - fit.getConsumed() + fit.getOverflow(), 1);
            }
            BoxRow row = new BoxRow();
            int offsetY = 0;
            Iterator iterator = segments.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    TextLine line = ((Branch)iterator.next()).getLine();
                    Frame frame = new BoxFrame();
                    // The TextBox is either the line's box itself or the first child of its
                    // BoxGroup; segments without one are skipped.
                    TextBox textBox = TypeChecks.as(TypeChecks.is(line.getBox(), BoxGroup.class)
                            ? (Box)TypeChecks.as(((BoxGroup)line.getBox()).getBoxes().get_Item(0), TextBox.class)
                            : line.getBox(), TextBox.class);
                    if (textBox == null)
                    {
                        continue;
                    }
                    int lineLeft = line.getLeft();
                    // Wrapped lines are shifted left by their own width.
                    if (line.isWrap())
                    {
                        lineLeft -= line.getLevel();
                    }
                    // Only the outermost call positions segments from sibling sizes and block
                    // spacings; e.g. siblings 20, reserve 6, gap 4 and offset 1 give a lower limit
                    // of 26 - 2 - 1 = 23 and offsetY 28. Deeper calls only limit between 0 and the
                    // line width.
                    if (nestingCount == 1)
                    {
                        int siblings = sumSiblingSizes((Branch)getParent(), ((Branch)line.getParent()).anchor);
                        int[] segmentReserve = {0};
                        int[] startReserve = {0};
                        computeOffsets(((Branch)getParent()).anchor, segmentReserve, startReserve, layout.getEnvironment());
                        int reserve = segmentReserve[0];
                        lineLeft += startReserve[0];
                        int position = siblings + reserve;
                        // A negative gap gives the frame a span of 1.
                        frame.span = layout.getGap() < 0 ? 1 : layout.getGap();
                        applyLimits(line.getBox(), position - layout.getGap() / 2 - layout.getOffset(), line.level);
                        // offsetY carries over to later segments, including those handled in
                        // nested calls.
                        offsetY = position + layout.getGap() / 2;
                        justified = true;
                    }
                    else
                    {
                        applyLimits(line.getBox(), 0, line.level);
                    }
                    textBox.setX(lineLeft, true, true);
                    textBox.setY(line.getMargin() + offsetY, true, true);
                    // Lines for the two mark characters are clipped to their own width.
                    if (line.isComma() || line.isQuote())
                    {
                        textBox.setClipped(true);
                        textBox.setClipWidth(line.getLevel());
                    }
                    frame.setBox(line.getBox());
                    row.add(frame);
                }
            }
            finally
            {
                if (TypeChecks.isOfType(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
            setBox(resultBox);
            // The filled row becomes the content of this line's own TextBox, found the same way as
            // for the segments, and the box is frozen.
            TypeChecks.as(TypeChecks.is(getBox(), BoxGroup.class)
                    ? (Box)TypeChecks.as(((BoxGroup)getBox()).getBoxes().get_Item(0), TextBox.class) : getBox(),
                    TextBox.class).setContent(row);
            resultBox.frozen = true;
            return size;
        }
        finally
        {
            laidOut = true;
            nestingCount--;
        }
    }

    private Box rebuildLast(int sp, LayoutContext context, int segmentIndex, Box resultBox, Size2[] sizeRef)
    {
        segments.get_Item(segments.size() - 1).setClosed(true);
        Branch last = segments.get_Item(segments.size() - 1);
        segments.removeAt(segments.size() - 1);
        Box rebuilt;
        try
        {
            ResultCache.getInstance().setMeasuring(true);
            Stack stack = new Stack<>();
            attachAncestors(stack, last.getParent());
            last.getParent().addChild(last);
            // Run after the ancestors are re-attached and before items are collected again.
            flush();
            List items = collectSegments(new LayoutContext(context), segmentIndex, stack, null, last);
            ResultCache.getInstance().setBuilding(true);
            rebuilt = buildBox(items);
        }
        finally
        {
            ResultCache.getInstance().setBuilding(false);
            ResultCache.getInstance().setMeasuring(false);
        }
        setBox(rebuilt);
        rebuilt.setOwner(this);
        rebuilt.getSize(false).copyFrom(sizeRef[0]);
        return rebuilt;
    }

    public final void reset()
    {
        laidOut = false;
        offset = 0;
        advance = 0;
        cursor = source;
        finished = true;
    }

    public final void advanceLine(int line, int pitch, int limit, LayoutEnvironment environment)
    {
        if (computeBounds().getHeight() > 0)
        {
            BreakInfo breakInfo = environment.getBreakInfo();
            // A forced break leaves everything unchanged, including lineNumber and leading.
            if (breakInfo != null && breakInfo.isForced())
            {
                return;
            }
            int lines = line - lineNumber;
            int needed = TypeChecks.convertToInt(MathHelper.ceiling((float)computeBounds().getExtent() / pitch), 14);
            offset += lines * pitch;
            int step = needed > lines ? lines : needed;
            advance += step;
            if (limit != -1)
            {
                // Any limit other than -1 lowers advance by that limit, down to no less than 0.
                advance = advance > limit ? advance - limit : 0;
            }
        }
        lineNumber = -1;
        setLeading(0);
    }

    public final boolean isComma()
    {
        // Uses the same char code that assignKind treats as a mark.
        return ((TextElement)getSpan()).getCharCode() == 135;
    }

    public final boolean isQuote()
    {
        return ((TextElement)getSpan()).getCharCode() == 39;
    }

    @Override
    public void assignKind(Box box)
    {
        int c = ((TextElement)getSpan()).getCharCode();

        if (c == 13)
        {
            box.setKind(Box.KIND_RETURN);
        }
        else
        {
            if (c != 135 && c != 39)
            {
                box.setKind(Box.KIND_TEXT);
            }
            else
            {
                box.setKind(Box.KIND_MARK);
            }
        }

        getParent().assignKind(box);
    }

    public final int getCharCode()
    {
        return ((TextElement)getSpan()).getCharCode();
    }
}
