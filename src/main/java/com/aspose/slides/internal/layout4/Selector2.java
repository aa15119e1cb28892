/*
 * Lays out a block of content by collecting lines from its child layout steps, fitting them into
 * spans and turning the result into break and text entries for the caller. `prepare` must run
 * first: it copies the host's settings into fields and creates a fresh segmenter. `layout` builds
 * `lines` once through `buildLines`, measures a min/max width interval and then calls
 * `buildResult`. `buildResult` fills `columns` in step with `lines`, and `createSegments` flattens
 * both into the returned list. Later, `applyLines` walks the resulting tokens. For each span it
 * creates a `LayoutOutput`, fills it from the span's items and the segmenter's breaks, and hands
 * it to the renderer. `measureItem`, `filterItems`, `createSegments` and `layoutCell` all index
 * `columns` and `lines` by the same line number, so the two must stay aligned.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.geometry.Interval;
import com.aspose.slides.internal.imports.Cursor;
import com.aspose.slides.internal.imports.Enumerator;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.imports.ListEntry;
import com.aspose.slides.internal.layout3.BreakItem;
import com.aspose.slides.internal.layout3.EexecBase;
import com.aspose.slides.internal.layout3.EffectEntry;
import com.aspose.slides.internal.layout3.FitMode;
import com.aspose.slides.internal.layout3.FlagState;
import com.aspose.slides.internal.layout3.ItemList;
import com.aspose.slides.internal.layout3.LayoutCharacter;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.LayoutItem;
import com.aspose.slides.internal.layout3.LayoutLimit;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.layout3.LayoutSource;
import com.aspose.slides.internal.layout3.LayoutStyle;
import com.aspose.slides.internal.layout3.LinkToken;
import com.aspose.slides.internal.layout3.ListNodeCursor;
import com.aspose.slides.internal.layout3.NodeCursor;
import com.aspose.slides.internal.layout3.NodeIndex;
import com.aspose.slides.internal.layout3.NodeKind;
import com.aspose.slides.internal.layout3.PaddingItem;
import com.aspose.slides.internal.layout3.ParagraphContext;
import com.aspose.slides.internal.layout3.SizedToken;
import com.aspose.slides.internal.layout3.SpacingItem;
import com.aspose.slides.internal.layout3.TextElement;
import com.aspose.slides.internal.layout3.TextItem;
import com.aspose.slides.internal.layout3.TextLine;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.layout3.Tracer;
import com.aspose.slides.internal.layout5.LineLayout;
import com.aspose.slides.internal.layout6.BoundedLayoutState;
import com.aspose.slides.internal.layout6.LayoutBox;
import com.aspose.slides.internal.layout6.LayoutOutput;
import com.aspose.slides.internal.layout6.LayoutProperty;
import com.aspose.slides.internal.layout6.LayoutState;
import com.aspose.slides.internal.layouthost.LayoutHost;
import com.aspose.slides.internal.model.ShapeModel;
import com.aspose.slides.internal.model.TextModel;
import com.aspose.slides.internal.pending.PendingInfo;
import com.aspose.slides.internal.segments.LineSegment;
import com.aspose.slides.internal.segments.Segment;
import com.aspose.slides.internal.segments.SegmentGroup;
import com.aspose.slides.internal.spans.RunLayout;
import com.aspose.slides.internal.style.Measure;
import com.aspose.slides.internal.style.Sizeable;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 * Passes itself to each `LineBuffer` it creates as both owner and parent, and to `FlowLayout`, so
 * those objects read and append to this instance's `lines` and `currentOffset`.
 */
public class Selector2 extends CompositeNode implements LayoutSource {
    /**
     * Public and mutable; `LineBuffer` multiplies it by 3 for its fixed spacing items, giving 3 ×
     * 3336 = 10008 at the default value.
     */
    public static int SPACING_UNIT = 3336;
    public LayoutHost layoutContext;
    public boolean isFirstLine;
    private ParagraphContext segmenter;
    public int currentIndex = -1;
    /**
     * Copied from the host in `prepare` and written as the line index of every output built in
     * `layoutCell`.
     */
    private int startOffset = -1;
    /**
     * Holds 70 until `prepare` replaces it with the host's mode. It is passed to `LineBuffer` as
     * its `lineType`, and `layoutCell` uses it as the first output argument for spans that do not
     * reach the end of their line.
     */
    private int layoutMode = 70;
    private int availableWidth;
    private int baseWidth;
    private Measure leftBorder;
    private Measure rightBorder;
    private PendingInfo spacingInfo;
    private Sizeable paddingInfo;
    /**
     * A value of 93 turns off the measuring of `NativeCall` runs in `layout` and `layoutColumn`;
     * any other value, including this default, turns it on.
     */
    public int lineHeight = 161;
    private int alignmentCode;
    private Measure topBorder;
    private int columnWidth;
    private int columnSpacing;
    /**
     * Created once, on the first `layout` call, and then pushed onto every context this node lays
     * out with, including the per-cell contexts.
     */
    private LineBoxInfo lineBox;
    /**
     * Stays null until the first `layout` call. Each entry is either a plain line returned by a
     * child step or a committed `LineBuffer` whose `isBuffer()` is true.
     */
    public List<EffectEntry> lines;
    /**
     * Replaced with a new instance on every `layoutColumn` call; that instance is the one the call
     * returns.
     */
    public ColumnInfo columnInfo;
    /**
     * Indexed in parallel with `lines`: entry i holds the fitted spans of line i, and is an empty
     * `ColumnInfo` for lines that are not buffers.
     */
    private ColumnInfo[] columns;
    /**
     * Running offset: it is reset from the context on each `layout` and `relayoutFrom`, and
     * `buildLines` advances it by item widths while segmenting.
     */
    public int currentOffset = 0;
    /**
     * Becomes true once run grouping has been done for a column with `isLast` set; after that,
     * later `layoutColumn` calls skip grouping.
     */
    private boolean needsLeadingBreak;
    /**
     * Scale between the integer counts in `ColumnInfo` and item sizes. `addSpacersTo` multiplies
     * by it, and `measureItem` divides positions by it before rounding.
     */
    public int unitsPerPoint = 12000;
    private int paragraphFlags = 0;
    public boolean skipFitting = false;

    public final int getColumnWidth() {
        return columnWidth;
    }

    public final int getColumnSpacing() {
        return columnSpacing;
    }

    /**
     * Keeps the top border and the column width and spacing for later layout. All settings that
     * come from the host are left for `prepare` to read.
     */
    public Selector2(LayoutHost layoutContext, Measure topBorder, int columnWidth, int columnSpacing) {
        super(layoutContext);
        this.layoutContext = layoutContext;
        cachedResult = null;
        this.topBorder = topBorder;
        this.columnWidth = columnWidth;
        this.columnSpacing = columnSpacing;
    }

    /**
     * Takes a snapshot of the host settings, so changes made to the host afterwards are only seen
     * after `prepare` runs again.
     */
    @Override
    public void prepare() {
        startOffset = layoutContext.getStartOffset();
        layoutMode = layoutContext.getLayoutMode();
        availableWidth = layoutContext.getAvailableWidth();
        leftBorder = layoutContext.getLeftBorder();
        rightBorder = layoutContext.getRightBorder();
        spacingInfo = layoutContext.getSpacingInfo();
        paddingInfo = layoutContext.getPaddingInfo();
        lineHeight = layoutContext.getLineHeight();
        alignmentCode = layoutContext.getAlignmentCode();
        // This must run after `layoutMode` and `availableWidth` are set on the lines above,
        // because `resolveBaseWidth` reads both fields.
        baseWidth = resolveBaseWidth(layoutMode);
        // This is an identity check against the parent's first child, so the parent must already
        // list this node among its children.
        isFirstLine = this == getParent().getChildren().get_Item(0);
        // Each `prepare` replaces the segmenter, which drops any breaks gathered for
        // `finalizeSegments` by an earlier pass.
        segmenter = new ParagraphContext(this);
    }

    /**
     * The result depends on the fields only. For example, layoutMode 23 with availableWidth 70
     * gives 0, while layoutMode 70 gives 70 whatever availableWidth is.
     */
    private int resolveBaseWidth(int mode) {
        if (layoutMode != 70 && availableWidth == 70) {
            return 0;
        }
        return layoutMode;
    }

    /**
     * Returns null and marks layout done when there are no lines. Otherwise it sets the context's
     * bounds to the measured minimum and maximum width and returns the entries from `buildResult`.
     */
    @Override
    public List<ListEntry> layout(LayoutContext context, int width) {
        // The line box is built from the first run that the continuation info resolves and from
        // the owner found for this node, using the context's line width.
        if (lineBox == null) {
            TextModel rootModel = layoutContext.getModel().getRootModel();
            ShapeModel shapeModel = rootModel.createShape(layoutContext.getContinueInfo().resolveRuns(rootModel)[0],
                    layoutContext.getContinueInfo().node.findOwner(this),
                    layoutContext.getContinueInfo().getCount());
            lineBox = new LineBoxInfo(shapeModel, topBorder.getSize(this), context.getLineWidth());
        }

        context.pushBox(lineBox);
        currentOffset = context.getCurrentOffset();
        // Lines are built only on the first call; later calls reuse them and only re-fit the
        // columns.
        if (lines == null) {
            lines = new List<EffectEntry>();
            buildLines(context);
        }
        if (lines.size() == 0) {
            markLayoutDone(true);
            return null;
        }
        int minWidth = 0, maxWidth = 0;
        boolean measureNative = this.lineHeight != 93;
        Cursor lineCursor = new ListCursor<>(lines);
        while (lineCursor.hasNext()) {
            EffectEntry line = (EffectEntry) lineCursor.next();
            Cursor itemCursor = new ListCursor<>(line);
            // `maxWidth` sums the natural width of every item: the upper bound for a `TextItem`
            // that has bounds, the width for a `TextElement`, and the left-side count for a
            // `SizedToken`.
            while (itemCursor.hasNext()) {
                LayoutItem item = (LayoutItem) itemCursor.next();
                if (TypeChecks.isInstance(item, TextItem.class)) {
                    Interval bounds = ((TextItem) item).getBounds();
                    if (bounds != null) {
                        maxWidth += bounds.getMax();
                    }
                } else if (TypeChecks.isInstance(item, TextElement.class)) {
                    maxWidth += ((TextElement) item).getWidth();
                } else if (TypeChecks.isInstance(item, SizedToken.class)) {
                    maxWidth += ((SizedToken) item).getLeftSide().getCount();
                }
                // Tracks the widest chain of `NativeCall` items that touch one another or are
                // joined by spacing padding. For example, NativeCall 5, spacing padding 2,
                // NativeCall 7 gives a run of 12, so `minWidth` becomes at least 12. The padding
                // is counted in `maxWidth` but not in the run.
                if (measureNative && TypeChecks.isInstance(item, NativeCall.class)) {
                    if (minWidth == 0) {
                        minWidth = ((NativeCall) item).getWidth();
                    } else {
                        minWidth = MathHelper.max(minWidth, ((NativeCall) item).getWidth());
                    }
                    int runWidth = ((NativeCall) item).getWidth();
                    while (itemCursor.hasNext()) {
                        ListEntry entry = (ListEntry) itemCursor.next();
                        // The widths of following `NativeCall` items are added both to the run and
                        // to `maxWidth`, because the outer loop never sees these items.
                        if (TypeChecks.isInstance(entry, NativeCall.class)) {
                            NativeCall nativeCall = TypeChecks.cast(entry, NativeCall.class);
                            runWidth += nativeCall.getWidth();
                            maxWidth += nativeCall.getWidth();
                            continue;
                        }
                        // Spacing padding continues a run only when another entry follows it. A
                        // `SpacingItem` after it is consumed, while a `NativeCall` is stepped back
                        // so the next pass adds it to the run.
                        if (TypeChecks.isInstance(entry, PaddingItem.class)
                                && TypeChecks.cast(entry, PaddingItem.class).isSpacing()
                                && itemCursor.hasNext()) {
                            maxWidth += ((PaddingItem) entry).getWidth();
                            ListEntry nextEntry = (ListEntry) itemCursor.next();
                            if (TypeChecks.isInstance(nextEntry, SpacingItem.class)) {
                                maxWidth += ((SpacingItem) nextEntry).getWidth();
                                continue;
                            }
                            if (TypeChecks.isInstance(nextEntry, NativeCall.class)) {
                                itemCursor.previous();
                                continue;
                            }
                            itemCursor.previous();
                            break;
                        }
                        // Any other entry ends the run. The cursor steps back so that the outer
                        // loop measures that entry normally.
                        itemCursor.previous();
                        break;
                    }
                    minWidth = MathHelper.max(minWidth, runWidth);
                }
            }
        }

        // Without native measuring, the minimum equals the natural width, so the content is
        // treated as unbreakable.
        if (!measureNative) {
            minWidth = maxWidth;
        }
        // Ensures min ≤ max, because a single wide run can exceed the sum recorded before it.
        if (maxWidth < minWidth) {
            maxWidth = minWidth;
        }
        Interval currentBounds = context.getCurrentBounds();
        // Narrows the existing bounds when there are any; otherwise it creates a range whose
        // middle and end are both `maxWidth`.
        context.setCurrentBounds(currentBounds != null ? currentBounds.withStart(minWidth).withEnd(maxWidth) : Interval.ofRange(minWidth, maxWidth, maxWidth));
        return buildResult(context.getAvailableWidth(), context);
    }

    /**
     * Resumes layout after a break inside a line. It removes items 0 through `indexPair`'s offset
     * from that line; for example, offset 3 removes four items. It then strips the invisible items
     * that have become leading, drops the line if it is now empty, and rebuilds the result from
     * the remaining lines.
     */
    public final List<ListEntry> relayoutFrom(LayoutContext context, int id, NodeIndex indexPair) {
        int lineIndex = indexPair.getIndex();
        EffectEntry line = lines.get_Item(lineIndex);
        line.removeRange(0, indexPair.getOffset() + 1);
        Enumerator cursor = new ListCursor<>(line);
        // `next()` is called before each visibility test, so the first visible item stops the loop
        // and stays in the line; every item's payload must be a `TextElement`.
        while (cursor.hasNext() && !((TextElement) ((ListEntry) cursor.next()).getItem()).isVisible()) {
            cursor.remove();
        }
        if (line.size() == 0) {
            lines.removeAt(lineIndex);
        }
        if (lines.size() == 0) {
            markLayoutDone(true);
            return null;
        }
        currentOffset = context.getCurrentOffset();
        return buildResult(context.getAvailableWidth(), context);
    }

    /**
     * Pulls steps with `nextStep` until it returns null and lays out each one with `baseWidth`.
     * Non-buffer lines go straight into `lines`. Consecutive buffer lines are merged into one
     * `LineBuffer` until something forces a commit.
     */
    private void buildLines(LayoutContext context) {
        LayoutContext childContext = new LayoutContext(context);
        boolean gapPending = false;
        LineBuffer buffer = null;
        int maxDepth = -1;
        int offset = this.currentOffset;
        LayoutStep step;
        while ((step = (LayoutStep) nextStep()) != null) {
            LineLayout2 lineLayout = TypeChecks.cast(step, LineLayout2.class);
            // A `LineLayout2` step gets the column width and spacing as its maximum and minimum
            // width when the line format is a `ContainerElement`. The segmenter is invalidated for
            // every such step that has units, whether or not a container is present.
            if (lineLayout != null && hasUnits()) {
                ContainerElement container = TypeChecks.cast(getLineFormat(), ContainerElement.class);
                invalidateSegmenter();
                if (container != null) {
                    lineLayout.setMaxWidth(columnWidth);
                    lineLayout.setMinWidth(columnSpacing);
                }
            }
            List stepLines = step.layout(childContext, baseWidth);
            Interval currentBounds = context.getCurrentBounds();
            // Copies the child's min and max into the caller's bounds; when the caller has no
            // bounds, the caller takes `outerContext`'s bounds instead.
            context.setCurrentBounds(currentBounds != null ? currentBounds.withStart(childContext.getCurrentBounds().getMin()).withEnd(childContext.getCurrentBounds().getMax()) : outerContext.getCurrentBounds());
            if (stepLines != null && stepLines.size() != 0) {
                int itemIndex = -1;
                // A step can carry an item index through its run properties (any kind other than
                // 9). That index later becomes the buffer's `bufferIndex` and takes priority over
                // the line offset for `maxDepth`.
                TextLineLayout textLineLayout = TypeChecks.cast(step, TextLineLayout.class);
                if (textLineLayout != null) {
                    Measure runProperties = textLineLayout.getRunProperties();
                    if (runProperties != null && runProperties.getKind() != 9) {
                        itemIndex = TypeChecks.convert(runProperties.getValue(), 14);
                    }
                }
                // An open buffer is committed before adding this step's lines if the step starts
                // with a non-buffer line or carries an item index. As a result, an indexed step
                // always opens a fresh buffer.
                if (buffer != null) {
                    EffectEntry firstLine = (EffectEntry) stepLines.get_Item(0);
                    if (!firstLine.isBuffer() || itemIndex != -1) {
                        buffer.commitLine();
                        Tracer.trace(buffer, "line", null);
                        buffer = null;
                        gapPending = false;
                    }
                    // A gap is inserted between two steps only when the previous buffer line
                    // started with a visible, non-break, non-zero-width item and this step's first
                    // item is also visible and not a line break.
                    if (buffer != null) {
                        TextElement leadingElement = (TextElement) firstLine.get_Item(0);
                        if (leadingElement.isVisible() && !leadingElement.isLineBreak() && gapPending) {
                            buffer.insertGap();
                        }
                    }
                }
                Cursor entryCursor = new ListCursor<>(stepLines);
                int lineOffset = offset;
                while (entryCursor.hasNext()) {
                    EffectEntry line = ((ListEntry) entryCursor.next()).getBuffer();
                    // While segmenting, every item's width advances both the shared
                    // `currentOffset` and this step's `lineOffset`, using the same width rules as
                    // the measuring in `layout`.
                    if (isSegmenting()) {
                        Cursor itemCursor = new ListCursor<>(line);
                        while (itemCursor.hasNext()) {
                            LayoutItem item = ((ListEntry) itemCursor.next()).getItem();
                            int itemWidth = 0;
                            if (TypeChecks.isInstance(item, TextElement.class)) {
                                itemWidth = ((TextElement) item).getWidth();
                            } else if (TypeChecks.isInstance(item, SizedToken.class)) {
                                itemWidth = ((SizedToken) item).getLeftSide().getCount();
                            }
                            currentOffset += itemWidth;
                            lineOffset += itemWidth;
                        }
                    }
                    if (line.isBuffer()) {
                        LayoutItem firstItem = line.getFirstItem();
                        // This is recorded for the next step's gap decision in the check above.
                        gapPending = firstItem.isVisible() &&
                                !((TextElement) firstItem).isLineBreak() &&
                                ((TextElement) firstItem).getWidth() != 0;
                        // The buffer is created lazily with the current settings. In
                        // `LineBuffer`'s terms, `layoutMode` becomes `lineType`, `availableWidth`
                        // becomes `layoutKind`, and the left and right border sizes become
                        // `spacing` and `lineWidth`.
                        if (buffer == null) {
                            buffer = new LineBuffer(this,
                                layoutMode,
                                availableWidth,
                                leftBorder.getSize(this),
                                rightBorder.getSize(this),
                                this);
                            buffer.itemIndex = itemIndex;
                            buffer.init();
                        }
                        // A break step adds no items; it only records where in the buffer its
                        // break falls.
                        LayoutBreak layoutBreak = TypeChecks.cast(step, LayoutBreak.class);
                        if (layoutBreak != null) {
                            layoutBreak.getChild().setBufferPosition(buffer.size());
                        } else {
                            buffer.addRange(line);
                        }
                        // A first item that is padding of kind -UNIT, from a step that is not a
                        // break, ends the current buffer line. Trailing items are trimmed, and if
                        // nothing visible is left a zero-width `SpacingItem` is added so that
                        // `finish` still keeps the line.
                        if (firstItem.isPaddingItem() &&
                                ((PaddingItem) firstItem).getKind() == -PaddingItem.UNIT && layoutBreak == null) {
                            buffer.trimEnd();
                            if (!buffer.containsVisible()) {
                                buffer.addItem(new SpacingItem(currentOffset, 0, currentOffset, null, true));
                            }
                            buffer.commitLine();
                            Tracer.trace(buffer, "line", null);
                            buffer = null;
                            gapPending = false;
                        }
                    } else {
                        lines.addItem(line);
                    }
                }
                // `maxDepth` takes the step's item index when it has one and otherwise the offset
                // reached at the end of the step.
                if (isSegmenting()) {
                    if (itemIndex != -1) {
                        maxDepth = MathHelper.max(maxDepth, itemIndex);
                    } else {
                        maxDepth = MathHelper.max(maxDepth, lineOffset);
                    }
                }
            }
        }
        // Commits whatever is still buffered after the last step, this time passing the host's
        // trace target.
        if (buffer != null) {
            buffer.commitLine();
            Tracer.trace(buffer, "line", layoutContext.getTraceTarget());
        }

        // Stays -1 if no step produced lines while segmenting.
        if (isSegmenting()) {
            context.setMaxDepth(maxDepth);
        }
    }

    /**
     * Rebuilds `columns` so that it matches `lines` one to one. Non-buffer lines get an empty
     * `ColumnInfo`, and each buffer line is fitted by `layoutColumn`, with `isLast` true only for
     * the final line. Every buffer line is cast to `LineBuffer`.
     */
    private List<ListEntry> buildResult(int width, LayoutContext context) {
        Enumerator lineCursor = new ListCursor<>(lines);
        columns = new ColumnInfo[lines.size()];
        int columnIndex = 0;
        while (lineCursor.hasNext()) {
            EffectEntry line = (EffectEntry) lineCursor.next();
            ColumnInfo column;
            if (!line.isBuffer()) {
                column = new ColumnInfo();
            } else {
                column = layoutColumn(context, width, (LineBuffer) line, !lineCursor.hasNext(), line.bufferIndex);
            }
            columns[columnIndex] = column;
            ++columnIndex;
        }
        markLayoutDone(true);
        return createSegments(width, context);
    }

    /**
     * Fits one buffer into spans through `FlowLayout`, trying again with looser settings when the
     * first placement returns 0 or the width is 70. The `columnInfo` it returns has `complete()`
     * called on it only when that retry path runs.
     */
    private ColumnInfo layoutColumn(LayoutContext context, int width, LineBuffer buffer, boolean isLast, int bufferIndex) {
        columnInfo = new ColumnInfo();
        double tolerance = 1.0;
        FlowLayout flowLayout = new FlowLayout(width,
                layoutMode,
                availableWidth,
                leftBorder.getSize(this),
                buffer.segmentBounds.getLeft(),
                topBorder.getSize(this),
                columnWidth,
                columnSpacing,
                lines.indexOf(buffer) == 0,
                paddingInfo.getLength() == 89 ? 0 : paddingInfo.getCount(),
                this,
                segmenter);
        flowLayout.parent = context;
        // When the buffer carries an item index, placement starts at the smaller of that index and
        // the current offset. For example, index 4 with offset 10 starts at 4.
        flowLayout.setStartOffset(bufferIndex != -1 ? MathHelper.min(currentOffset, bufferIndex) : currentOffset);

        boolean measureNative = lineHeight != 93;
        // Run grouping needs native measuring and a spacing kind of 149. It runs only until a
        // column with `isLast` set has been grouped, because `needsLeadingBreak` stays true after
        // that.
        boolean groupPending = measureNative && spacingInfo.info.getKind() == 149;
        if (groupPending && !needsLeadingBreak) {
            needsLeadingBreak = isLast;
            groupRuns(buffer);
        }
        int fitMode = measureNative ? FitMode.ALTERNATE : FitMode.STANDARD;
        boolean simple = getLayoutHost().getSettings().isSimple();
        int placed = flowLayout.placeSegment(buffer, tolerance, simple, fitMode);
        // With width 70, a successful first placement is undone and the column is marked unmerged,
        // so the retry lays the buffer out from scratch.
        if (placed == 0 || width == 70) {
            if (placed > 0) {
                flowLayout.reset();
                columnInfo.setMerged(false);
            }
            // When grouping is pending and the fit mode is already `ALTERNATE`, the retry relaxes
            // the fit mode and keeps tolerance 1.0. Otherwise it raises the tolerance to 5.0 and
            // keeps the mode.
            if (groupPending && fitMode != FitMode.STANDARD) {
                fitMode = FitMode.RELAXED;
            } else {
                tolerance = 5.0;
            }
            // Retry with a looser tolerance, forcing placement on the last attempt
            if (flowLayout.placeSegment(buffer, tolerance, simple, fitMode) == 0) {
                // The final attempt uses tolerance 20.0 and forces the simple setting on; its
                // result is not checked.
                flowLayout.placeSegment(buffer, 20.0, true, fitMode);
            }
            columnInfo.complete();
        }
        return columnInfo;
    }

    /**
     * Produces the flat entry list. There is one break entry between consecutive lines. A
     * non-buffer line contributes its items directly; a buffer line contributes spacers when width
     * is 70 and otherwise one `TextItem` per fitted span, with break entries allowed between
     * spans. `lastIndex` carries over from line to line, so the first break inside a line can
     * point at the end of the previous line's last span.
     */
    private List<ListEntry> createSegments(int width, LayoutContext context) {
        List segEntries = new List<>();
        int lastIndex = -1;
        for (int i = 0; i < lines.size(); ++i) {
            if (i > 0) {
                LayoutStyle layoutStyle = getLayoutStyle();
                segEntries.addItem(new EexecBase(new Token(this), layoutStyle.getPenalty(), layoutStyle.getFlags(), context));
            }

            ColumnInfo boundsInfo = columns[i];
            EffectEntry list = lines.get_Item(i);
            if (!list.isBuffer()) {
                List items = new List<>();
                Cursor cursor = new ListCursor<>(list);
                while (cursor.hasNext()) {
                    LayoutItem item = ((ListEntry) cursor.next()).getItem();
                    // Items owned by another node are relinked through a `LinkToken` registered on
                    // this node, so that `applyLines` later routes them to `layoutSingleItem`.
                    if (item.getOwner() != this) {
                        item.relink(registerToken(new LinkToken(this, item.getToken())));
                    }
                    items.addItem(item);
                }
                segEntries.addRange(items);
            } else if (list.isBuffer() && width == 70) {
                addSpacersTo(segEntries, boundsInfo, new NodeIndex(this, i));
            } else {
                int start = 0;
                for (int j = 0; j < boundsInfo.getCount(); ++j) {
                    // Breaks between spans appear only within the window set by the host's leading
                    // and trailing space. For example, with 5 spans, leading 1 and trailing 1,
                    // breaks go before spans 1 to 4.
                    if (segEntries.size() > 0 &&
                            j > 0 &&
                            j >= layoutContext.getLeadingSpace() &&
                            j <= boundsInfo.getCount() - layoutContext.getTrailingSpace()) {
                        LayoutStyle layoutStyle = getLayoutStyle();
                        segEntries.addItem(new EexecBase(new NodeIndex(this, i, lastIndex),
                            layoutStyle.getPenalty(), layoutStyle.getFlags(), context));
                    }

                    // A span covers the items from `start` through its index. The `leading` and
                    // `trailing` lists collect what those items contribute before and after a
                    // break at that point.
                    lastIndex = ((SpanMetrics) boundsInfo.getItem(j)).getIndex();
                    List leading = new List<>();
                    List trailing = new List<>();
                    Cursor cursor = new ListCursor<>(list, start);
                    while (cursor.nextIndex() <= lastIndex) {
                        TextElement item = (TextElement) cursor.next();
                        // A hyphenated `NativeCall` adds its node to the leading side when it is a
                        // break, and its span to the trailing side otherwise. A `TextItem` passes
                        // on its own leading and trailing lists.
                        if (TypeChecks.isInstance(item, NativeCall.class) && ((NativeCall) item).isHyphenated()) {
                            if (((NativeCall) item).isBreak()) {
                                leading.addItem(((NativeCall) item).getNode());
                            } else {
                                trailing.addItem(((NativeCall) item).getSpan());
                            }
                        } else if (TypeChecks.isInstance(item, TextItem.class)) {
                            leading.addRange(((TextItem) item).getLeading());
                            trailing.addRange(((TextItem) item).getTrailing());
                        }
                    }

                    start = lastIndex + 1;
                    SpanMetrics spanInfo = (SpanMetrics) boundsInfo.getItem(j);
                    // The position depends on width. For 70 it is a range: endX−width−leftPadding,
                    // endX−width, endX−width+rightPadding. For other widths it is a point. For
                    // example, with endX 100, width 30 and topPadding 5, the point is 90 for 23,
                    // 95 for 39 and 75 otherwise.
                    Interval bounds = width == 70
                            ? Interval.ofRange(spanInfo.endX - spanInfo.width - spanInfo.leftPadding,
                                                spanInfo.endX - spanInfo.width,
                                                spanInfo.endX - spanInfo.width + spanInfo.rightPadding)
                            : (width == 23
                                ? Interval.ofPoint(spanInfo.endX - 2 * spanInfo.topPadding)
                                : (width == 39
                                    ? Interval.ofPoint(spanInfo.endX - spanInfo.topPadding)
                                    : Interval.ofPoint(spanInfo.endX - spanInfo.width + spanInfo.topPadding)));
                    // The first argument is the sum of `startX`, `startY` and `endY`, not `startX`
                    // alone as in `filterItems`.
                    TextItem textItem = new TextItem(spanInfo.startX + spanInfo.startY + spanInfo.endY,
                            leading,
                            trailing,
                            spanInfo,
                            false);
                    textItem.setBounds(bounds);
                    segEntries.addItem(textItem);
                }
            }
        }
        return segEntries;
    }

    /**
     * Emits a sequence of breaks and glue for a buffer laid out at width 70. It compares the
     * leading+trailing space S, in order, with the column's lower bound, middle and upper bound.
     * For example, with lower 2, middle 4 and upper 7: S = 2 gives middleCount 3 and lowerCount 2.
     * S = 3 gives middleCount 3, lowerCount 1 and lowerGap 1. S = 5 with leading 4 gives
     * middleCount 2, middleGap 1, lowerGap 2 and leading 3. S = 9 gives middleGap 3, lowerGap 2,
     * leading 4 and trailing 0.
     */
    private void addSpacersTo(List<ListEntry> list, ColumnInfo columnBounds, Token token) {
        int surplus = 0;
        int middleCount = 0;
        int middleGap = 0;
        int lowerCount = 0;
        int lowerGap = 0;
        int leading = layoutContext.getLeadingSpace();
        int trailing = layoutContext.getTrailingSpace();
        List spacers = new List<>();
        if (layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace() <= columnBounds.getLowerBound()) {
            surplus = columnBounds.getLowerBound() - (layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace());
            middleCount = columnBounds.getUpperBound() - columnBounds.getMiddle();
            lowerCount = columnBounds.getMiddle() - columnBounds.getLowerBound();
        } else if (layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace() <= columnBounds.getMiddle()) {
            middleCount = columnBounds.getUpperBound() - columnBounds.getMiddle();
            lowerCount = columnBounds.getMiddle() - (layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace());
            lowerGap = layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace() - columnBounds.getLowerBound();
        } else if (layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace() <= columnBounds.getUpperBound()) {
            middleCount = columnBounds.getUpperBound() - (layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace());
            middleGap = layoutContext.getLeadingSpace() + layoutContext.getTrailingSpace() - columnBounds.getMiddle();
            lowerGap = columnBounds.getMiddle() - columnBounds.getLowerBound();
            leading -= middleGap;
        } else {
            middleGap = columnBounds.getUpperBound() - columnBounds.getMiddle();
            lowerGap = columnBounds.getMiddle() - columnBounds.getLowerBound();
            leading = columnBounds.getMiddle();
            trailing = 0;
        }

        // `spacers` is the prefix placed before every later break. It has four items when trailing
        // space remains and there is a gap, a single zero padding when only trailing space
        // remains, and nothing otherwise.
        if (trailing != 0 && (middleGap > 0 || lowerGap > 0)) {
            spacers.addItem(new PaddingItem(0, TextElement.UNIT, false, token, false));
            spacers.addItem(new SpacingItem(0, -middleGap * unitsPerPoint, -lowerGap * unitsPerPoint, NodeKind.GLUE, token, false));
            spacers.addItem(new PaddingItem(middleGap * unitsPerPoint, 0, false, token, false));
            spacers.addItem(new SpacingItem(0, middleGap * unitsPerPoint, lowerGap * unitsPerPoint, NodeKind.GLUE, token, false));
        } else if (trailing != 0) {
            spacers.addItem(new PaddingItem(0, 0, false, token, false));
        }

        // The opening break is `leading` points wide, scaled by `unitsPerPoint`. Its flag is set
        // only when trailing space and both gaps are zero.
        list.addItem(new BreakItem(leading * unitsPerPoint, token, trailing == 0 && middleGap == 0 && lowerGap == 0));
        if (middleGap > 0 || lowerGap > 0) {
            list.addItem(new PaddingItem(0, TextElement.UNIT, false, token, false));
            list.addItem(new SpacingItem(0, middleGap * unitsPerPoint, lowerGap * unitsPerPoint, NodeKind.GLUE, token, false));
            list.addItem(new BreakItem(0, token, trailing == 0));
        }

        // Each middle step adds a break and glue with one scaled point in the second amount slot.
        // Each lower step puts the point in the third slot instead, and each surplus step adds a
        // fixed one-point break.
        for (int k = 0; k < middleCount; ++k) {
            list.addRange(spacers);
            list.addItem(new BreakItem(0, token, false));
            list.addItem(new PaddingItem(0, TextElement.UNIT, false, token, false));
            list.addItem(new SpacingItem(0, 1 * unitsPerPoint, 0, NodeKind.GLUE, token, false));
            list.addItem(new BreakItem(0, token, false));
        }

        for (int k = 0; k < lowerCount; ++k) {
            list.addRange(spacers);
            list.addItem(new BreakItem(1 * unitsPerPoint, token, false));
            list.addItem(new PaddingItem(0, TextElement.UNIT, false, token, false));
            list.addItem(new SpacingItem(0, 0, 1 * unitsPerPoint, NodeKind.GLUE, token, false));
            list.addItem(new BreakItem(0, token, false));
        }

        for (int k = 0; k < surplus; ++k) {
            list.addRange(spacers);
            list.addItem(new BreakItem(1 * unitsPerPoint, token, false));
        }

        // Remaining trailing space becomes a final flagged break of `trailing` scaled points.
        if (trailing > 0) {
            list.addRange(spacers);
            list.addItem(new BreakItem(trailing * unitsPerPoint, token, true));
        }
    }

    /**
     * Both of these delegate to the parent, which must implement `LayoutSource`, or the cast
     * fails.
     */
    @Override
    public final boolean isFixed() {
        return ((LayoutSource) getParent()).isFixed();
    }

    @Override
    public final LayoutStyle getLayoutStyle() {
        return ((LayoutSource) getParent()).getLayoutStyle();
    }

    /**
     * Both style checks read `LayoutStyle.EMPTY`, so their results depend only on that constant.
     */
    @Override
    public final boolean hasStyle() {
        return getDefaultStyle().isNone() == false;
    }

    @Override
    public final boolean hasEmptyStyle() {
        return getEmptyStyle().isNone() == false;
    }

    public final LayoutStyle getEmptyStyle() {
        return LayoutStyle.EMPTY;
    }

    public final LayoutStyle getDefaultStyle() {
        return LayoutStyle.EMPTY;
    }

    /**
     * The token must be a `NodeIndex` whose index names a line in `columns`. The position is
     * divided by `unitsPerPoint`, moved 0.4 toward zero and rounded half to even. For example,
     * 30000 gives 2.5 − 0.4 = 2.1, so index 2, and −30000 gives −2. The width at that index is
     * then scaled back up.
     */
    @Override
    public final int measureItem(int position, TextElement wrapper) {
        NodeIndex indexPair = (NodeIndex) wrapper.getToken();
        int columnIndex = TypeChecks.convert(MathHelper.roundToEven((double) position / (double) unitsPerPoint + (position > 0 ? -0.4 : 0.4)), 14);
        return columns[indexPair.getIndex()].getWidthAt(columnIndex) * unitsPerPoint;
    }

    @Override
    public final void applySpacing(SpacingItem wrapper) {
    }

    /**
     * Delegates to `filterItems`, passing `i` and ignoring `j`.
     */
    @Override
    public List<ListEntry> splitList(List<ListEntry> list, int i, int j) {
        return filterItems(list, i);
    }

    /**
     * Builds the result from `columns` alone, so `buildResult` must have run first. Each span of
     * every line becomes a `TextItem` positioned by the same width rules as in `createSegments`,
     * with `i` as the selector.
     */
    @Override
    public List<ListEntry> filterItems(List<ListEntry> list, int i) {
        List result = new List<>();
        for (int lineIndex = 0; lineIndex < lines.size(); ++lineIndex) {
            ColumnInfo boundsInfo = columns[lineIndex];
            for (int itemIndex = 0; itemIndex < boundsInfo.getCount(); ++itemIndex) {
                // Padding is placed before a span only when the renderer is not fixed and the span
                // index lies in the leading/trailing window. Unlike `createSegments`, span 0
                // qualifies when leading space is 0.
                if (((LayoutSource) renderer).isFixed() == false &&
                        itemIndex >= layoutContext.getLeadingSpace() &&
                        itemIndex <= boundsInfo.getCount() - layoutContext.getTrailingSpace()) {
                    result.addItem(new PaddingItem(0, 0, false, new Token(this), false));
                }

                SpanMetrics spanInfo = (SpanMetrics) boundsInfo.getItem(itemIndex);
                Interval bounds = i == 70
                        ? Interval.ofRange(spanInfo.endX - spanInfo.width - spanInfo.leftPadding,
                                spanInfo.endX - spanInfo.width,
                                spanInfo.endX - spanInfo.width + spanInfo.rightPadding)
                        : (i == 23
                            ? Interval.ofPoint(spanInfo.endX - 2 * spanInfo.topPadding)
                            : (i == 39
                                ? Interval.ofPoint(spanInfo.endX - spanInfo.topPadding)
                                : Interval.ofPoint(spanInfo.endX - spanInfo.width + spanInfo.topPadding)));
                // The extra offset is endX − width only when the span has a non-zero trailing
                // ratio; otherwise it is 0.
                result.addItem(new TextItem(spanInfo.startX, bounds, spanInfo.trailingRatio != 0.0 ? spanInfo.endX - spanInfo.width : 0, spanInfo, false));
            }
        }
        return result;
    }

    /**
     * Scans the buffer from just past its leading extras. It records an `ItemRange` each time the
     * owning step changes and stops at the first element that has no owner. Each stretch of
     * visible, non-break items is collected into a text description; afterwards `replaceRanges`
     * lets each owning step rewrite its range.
     */
    private void groupRuns(LineBuffer buffer) {
        Cursor cursor = new ListCursor<>(buffer, buffer.extraCount);
        List<ItemRange> ranges = new List<ItemRange>();
        LayoutStep layoutStep = null;
        while (cursor.hasNext()) {
            TextElement element = (TextElement) cursor.next();
            if (element.getOwner() != layoutStep) {
                layoutStep = (LayoutStep) element.getOwner();
                if (layoutStep == null) {
                    break;
                }
                // `previousIndex()` just after `next()` is the index of the element that was just
                // read, so the range starts at that element.
                ranges.addItem(new ItemRange(layoutStep, cursor.previousIndex()));
            } else if (layoutStep == null) {
                break;
            }
            if (element.isVisible() && !element.isLineBreak()) {
                int visibleCount = 1, breakCount = 0;
                StringAccumulator text = new StringAccumulator();
                text.appendString(layoutStep.describeKind(element.getToken()));
                // Visible items extend the run, and line breaks are counted into it. An invisible
                // item that is not a line break is stepped back over and ends the run, so the
                // outer loop reads it next.
                while (cursor.hasNext()) {
                    TextElement next = (TextElement) cursor.next();
                    if (next.isVisible() && !next.isLineBreak()) {
                        if (layoutStep != next.getOwner()) {
                            layoutStep = (LayoutStep) next.getOwner();
                            ranges.addItem(new ItemRange(layoutStep, cursor.previousIndex()));
                        }
                        ++visibleCount;
                        text.appendString(layoutStep.describeKind(next.getToken()));
                        continue;
                    }
                    if (!next.isLineBreak()) {
                        cursor.previous();
                        break;
                    }
                    if (layoutStep != next.getOwner()) {
                        layoutStep = (LayoutStep) next.getOwner();
                        ranges.addItem(new ItemRange(layoutStep, cursor.previousIndex()));
                    }
                    ++breakCount;
                }
                Marker marker = resolveStyle(text);
                if (marker != null) {
                    Object previousOwner = null;
                    // Rewinds over the whole run, visible items plus breaks, and then walks it
                    // again so that each visible item's owner can apply the marker.
                    for (int k = 0; k < visibleCount + breakCount; ++k) {
                        cursor.previous();
                    }
                    for (int k = 0; k < visibleCount + breakCount; ++k) {
                        TextElement item = (TextElement) cursor.next();
                        if (item.isVisible() && !item.isLineBreak()) {
                            ((LayoutStep) item.getOwner()).applyStyle(item.getToken(), marker);
                        }
                    }
                }
            }
        }
        replaceRanges(buffer, ranges);
    }

    /**
     * Each range runs from its start to the next range's start; the last one ends before the
     * buffer's `pendingCount` trailing items. `shift` adjusts every index for the growth caused by
     * earlier replacements. For example, with ranges at 0 and 4, size 10 and pendingCount 3: if
     * the first 4 items become 6, shift is 2, and the second range is read at 6 to 8.
     */
    private void replaceRanges(LineBuffer list, List<ItemRange> ranges) {
        Cursor cursor = new ListCursor<>(ranges);
        int shift = 0;
        while (cursor.hasNext()) {
            ItemRange runInfo = (ItemRange) cursor.next();
            int start = runInfo.startIndex;
            int end;
            if (cursor.hasNext()) {
                end = ((ItemRange) cursor.next()).startIndex;
                cursor.previous();
            } else {
                end = list.size() - list.pendingCount - shift;
            }
            List range = list.getRange(start + shift, end - start);
            // A range is rewritten only when its step accepts it in `finalizeList`, and the step's
            // filtered items take the place of the original span.
            if (runInfo.element.finalizeList(range)) {
                List replaced = runInfo.element.filterItems(range, baseWidth);
                list.getRange(start + shift, end - start).clear();
                list.insertRange(start + shift, replaced);
                shift += replaced.size() - (end - start);
            }
        }
        ranges.clear();
    }

    @Override
    protected boolean canMerge(boolean value) {
        return true;
    }

    @Override
    protected boolean canSplit(boolean value) {
        return true;
    }

    private Marker resolveStyle(StringAccumulator stringBuilder) {
        return null;
    }

    /**
     * Dispatches each token: `SpanMetrics` goes to `layoutCell`, and a `LinkToken` with children
     * goes to `layoutSingleItem`; other tokens are skipped. Only the final token gets `isLast`.
     * The output is cleared once all tokens are done.
     */
    @Override
    public void applyLines(Enumerator<Token> tokens, LayoutContext context) {
        while (tokens.hasNext()) {
            Token token = tokens.next();
            boolean isLast = !tokens.hasNext();
            if (TypeChecks.isInstance(token, SpanMetrics.class)) {
                layoutCell(context, (SpanMetrics) token, isLast);
                continue;
            }
            if (TypeChecks.isInstance(token, LinkToken.class) && token.hasChildren()) {
                layoutSingleItem(context, token, isLast);
            }
        }
        setOutput(null);
    }

    /**
     * Lays out one fitted span into a new `LayoutOutput`. It reads the span's items from its line,
     * applies the segmenter's breaks to the output, adjusts the width and start position, and adds
     * the output to the renderer.
     */
    private void layoutCell(LayoutContext context, SpanMetrics spanInfo, boolean isLast) {
        EffectEntry list = lines.get_Item(spanInfo.lineIndex);
        int start = spanInfo.segmentIndex;
        int end = spanInfo.getIndex();

        // The first value is `layoutMode` unless the span ends at the last item of its line, in
        // which case it is `availableWidth`.
        LayoutOutput bounds = new LayoutOutput(spanInfo.getIndex() < list.size() - 1
                        ? layoutMode
                        : availableWidth, spanInfo.width, spanInfo.rightPadding, spanInfo.leftPadding);
        if (spanInfo.topPadding != 0) {
            bounds.setProperty(LayoutProperty.SPACE_AFTER, spanInfo.topPadding);
        }
        if (spanInfo.bottomPadding != 0) {
            bounds.setProperty(LayoutProperty.SPACE_BEFORE, spanInfo.bottomPadding);
        }

        bounds.setStartX(spanInfo.startX);
        bounds.setEndX(spanInfo.endX);
        bounds.setLineIndex(startOffset);
        bounds.setProperty(LayoutProperty.INDENT, spanInfo.startY);
        bounds.setProperty(LayoutProperty.ALIGN, spanInfo.endY);
        lineBox.setUnset(spanInfo.startX, spanInfo.flags);

        // For a `LineBuffer`, a span starting at 0 skips the leading extras. A span ending at the
        // last item stops before the pending tail items and loses the right border from its end X.
        if (TypeChecks.isInstance(list, LineBuffer.class)) {
            LineBuffer buffer = (LineBuffer) list;
            start += start == 0 ? buffer.extraCount : 0;
            if (end == buffer.size() - 1) {
                end -= buffer.pendingCount;
                bounds.setEndX(bounds.getEndX() - rightBorder.getSize(this));
            }
        }

        Cursor cursor = new ListCursor<>(list, end);
        TextElement element = (TextElement) cursor.next();
        LayoutNode activeNode = element.getOwner();

        // Under alignment codes 63, 60 and 62, a trailing anchor is excluded from the span, and
        // the active node becomes the owner of the item before it. The `previous()` after `next()`
        // returns to the anchor, so the second `previous()` reaches the item before it.
        if (element.isAnchor() && (alignmentCode == 63 || alignmentCode == 60 || alignmentCode == 62)) {
            --end;
            cursor.previous();
            if (cursor.hasPrevious()) {
                activeNode = ((TextElement) cursor.previous()).getOwner();
            }
        }
        // Under alignment codes 63, 60 and 61, leading invisible items are left out of the span.
        if (alignmentCode == 63 || alignmentCode == 60 || alignmentCode == 61) {
            Cursor scan = new ListCursor<>(list, start);
            while (scan.hasNext() && !((TextElement) scan.next()).isVisible()) {
                ++start;
            }
        }

        // The end bound here is exclusive, so `end + 1` keeps the item at `end`.
        NodeCursor nodes = new ListNodeCursor<>(list, start, end + 1);
        LayoutContext cellContext = new LayoutContext(0);
        cellContext.pushBox(lineBox);
        cellContext.setRatio(spanInfo.leadingRatio);
        cellContext.setScaleFactor(spanInfo.trailingRatio);
        cellContext.setFlagA(new FlagState(true));
        cellContext.setFlagB(new FlagState(false));
        cellContext.setBit(256, true);
        setOutput(bounds);
        setContext(cellContext);
        LayoutNode node;
        // Bit 128 marks only the active node. Each node's flag state is carried into flag A for
        // the next node, and flag B starts fresh every time.
        while ((node = nodes.next()) != null) {
            cellContext.setBit(128, node == activeNode);
            node.applyLines(nodes, cellContext);
            cellContext.setFlagA(cellContext.getFlagState());
            cellContext.setFlagB(new FlagState(false));
        }

        // Without a `LayoutLimit` renderer, the limit stays 0 and `finalizeSegments` receives −1.
        // In that case non-wrapping breaks pass only when their start index is 0.
        LayoutLimit layoutLimit = TypeChecks.cast(renderer, LayoutLimit.class);
        int limit = 0;
        if (layoutLimit != null) {
            limit = layoutLimit.getLimit();
        }

        finalizeSegments(bounds, limit - 1);

        // `finalizeSegments` adds to the shared `ResultCache` just before this scan. Comma lines
        // that do not wrap and have advance left give the widest left+level, and they use up one
        // advance only when this output received segments.
        int maxRight = 0;
        Iterator iterator = ResultCache.getInstance().getItems().iterator();
        try {
            while (iterator.hasNext()) {
                TextLine positionInfo = (TextLine) iterator.next();
                if (positionInfo != null && positionInfo.isComma() && !positionInfo.isWrap() && positionInfo.getAdvance() > 0) {
                    maxRight = MathHelper.max(maxRight, positionInfo.getLeft() + positionInfo.getLevel());
                    if (bounds.getSegments().size() > 0) {
                        positionInfo.setAdvance(positionInfo.getAdvance() - 1);
                    }
                }
            }
        } finally {
            if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The width is replaced by that maximum, which can be 0, unless fitting is skipped. The
        // same holds unless the first segment is a group around a `LineSegment`, or an enclosing
        // `LineLayout` already has lines.
        if (bounds.getSegments().size() > 0 && !skipFitting) {
            SegmentGroup segmentGroup = TypeChecks.cast(bounds.getSegments().get_Item(0), SegmentGroup.class);
            if (segmentGroup == null || !TypeChecks.isInstance(segmentGroup.getInner(), LineSegment.class)) {
                LineLayout container = findContainer(this);
                if (container == null || container.getLineCount() == 0) {
                    bounds.setWidth(maxRight);
                }
            }
        }

        // Pending spacing shifts the start, except when the context is first and this span is the
        // last token.
        if (context.getPendingSpacing() > 0 && (!context.isFirst() || !isLast)) {
            bounds.setStartX(bounds.getStartX() + context.getPendingSpacing());
        }
        bounds.complete();

        if (bounds.getMargin() >= 0) {
            RunLayout.layoutLine(bounds);
        }
        renderer.addChild(bounds);
    }

    /**
     * Checks the node itself first and then each ancestor, returning the nearest `LineLayout` or
     * null at the root.
     */
    private LineLayout findContainer(LayoutNode composite) {
        if (composite == null) {
            return null;
        }
        LineLayout container = TypeChecks.cast(composite, LineLayout.class);
        if (container != null) {
            return container;
        }
        return findContainer(composite.getParent());
    }

    /**
     * Turns each qualifying break from the segmenter into a `LineSegment` on the output. It
     * adjusts the break's layout state by the difference between the line's position and the
     * state's own offset. Every qualifying break has its box cleared, whether or not it produced a
     * segment, so it is not handled twice.
     */
    private void finalizeSegments(LayoutOutput boxBounds, int limit) {
        List breaks = segmenter.getLines();
        if (breaks == null) {
            return;
        }
        Iterator iterator = breaks.iterator();
        try {
            while (iterator.hasNext()) {
                LayoutBreak layoutBreak = (LayoutBreak) iterator.next();
                TextLine positionInfo = layoutBreak.getChild();
                // Lines that are not yet finished, or that come from this host, qualify as
                // follows. A non-wrapping line needs start index 0 or one within `limit`, and an
                // owner that is this node, a `LayoutCharacter` or a visited break. A wrapping line
                // must be owned by the nearest enclosing `LineLayout`.
                if (positionInfo != null && positionInfo.getBox() != null
                        && (!positionInfo.isFinished() || getLayoutHost() == positionInfo.getSource())
                        && (!positionInfo.isWrap()
                            ? (positionInfo.getStartIndex() == 0 || limit >= positionInfo.getStartIndex())
                                && (layoutBreak.getOwner() == this
                                    || TypeChecks.isInstance(layoutBreak.getOwner(), LayoutCharacter.class)
                                    || layoutBreak.isVisited())
                            : findContainer(this) == layoutBreak.getOwner())) {
                    LayoutState state = TypeChecks.cast(positionInfo.getBox(), LayoutState.class);
                    if (state != null) {
                        Segment segment = new LineSegment();
                        if (TypeChecks.isInstance(positionInfo.getBox(), LayoutState.class)) {
                            segment.setStateBox(positionInfo.getBox());
                        }
                        ResultCache.getInstance().getItems().addItem(positionInfo);

                        // A bounded state is adjusted through its first part rather than directly.
                        LayoutState target = TypeChecks.isInstance(state, BoundedLayoutState.class)
                                ? TypeChecks.cast(state.getParts().get_Item(0), LayoutState.class)
                                : state;
                        // A wrapping line subtracts its level. For example, left 50 and level 10
                        // give 40; with an int value of 30 and a base offset of 5, the shift is 40
                        // − 25 = 15.
                        int offset = positionInfo.getLeft();
                        if (positionInfo.isWrap()) {
                            offset -= positionInfo.getLevel();
                        }
                        int shift = offset - (state.getIntValue() - state.getBaseOffset());
                        target.setPadding(shift, true, true);
                        target.setMargin(positionInfo.getMargin(), true, true);

                        if (positionInfo.isComma() || positionInfo.isQuote()) {
                            target.setFlagged(true);
                            target.setDepth(positionInfo.getLevel());
                        }

                        // For an expanded state, every segment of the last part, each of which
                        // must be a `LineSegment`, moves its state's offset by the same shift.
                        if (state.expanded) {
                            List parts = state.getParts();
                            LayoutOutput lastPart = TypeChecks.cast(parts.get_Item(parts.size() - 1), LayoutOutput.class);
                            if (lastPart != null) {
                                Iterator partIterator = lastPart.getSegments().iterator();
                                try {
                                    while (partIterator.hasNext()) {
                                        LayoutState innerState = ((LineSegment) partIterator.next()).getState();
                                        innerState.setOffset(innerState.getOffset() + shift);
                                    }
                                } finally {
                                    if (TypeChecks.implementsInterface(partIterator, IDisposable.class)) {
                                        ((IDisposable) partIterator).dispose();
                                    }
                                }
                            }
                        }
                        boxBounds.addSegment(segment);
                    }
                    positionInfo.setBox(null);
                }
            }
        } finally {
            if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Lays out the single peer of a link token in a fresh output and context. Bit 128 is set only
     * when the outer context is first and the node is the peer's node of the last token. Unlike
     * `layoutCell`, it ends with `finish()` rather than `complete()` and applies no width fitting.
     */
    private void layoutSingleItem(LayoutContext context, Token indexPair, boolean isLast) {
        List tokens = new List<>(1);
        Token peer = indexPair.getPeer();
        tokens.addItem(peer);

        LayoutNode lastNode = null;
        if (isLast) {
            lastNode = peer.getNode();
        }

        LayoutOutput boxBounds = new LayoutOutput();
        setOutput(boxBounds);

        LayoutContext boxContext = new LayoutContext(0);
        boxContext.pushBox(lineBox);
        setContext(boxContext);
        NodeCursor nodes = new NodeCursor<>(new ListCursor<>(tokens));
        LayoutContext itemContext = new LayoutContext(0);
        itemContext.setFlagA(new FlagState(true));
        itemContext.setFlagB(new FlagState(false));
        itemContext.setBit(256, true);

        LayoutNode node;
        while ((node = nodes.next()) != null) {
            itemContext.setBit(128, context.isFirst() && node == lastNode);
            itemContext.setIndex(context.getCursor());

            node.applyLines(nodes, itemContext);
            itemContext.setFlagA(itemContext.getFlagState());
            itemContext.setFlagB(new FlagState(false));
        }

        boxBounds.finish();

        if (boxBounds.getMargin() >= 0) {
            RunLayout.layoutLine(boxBounds);
        }
        renderer.addChild(boxBounds);
    }

    /**
     * Only `Segment` children are kept, and other boxes are dropped. The current box gets the
     * paragraph's resolved indentation and level applied before the child is added.
     */
    @Override
    public void addChild(LayoutBox child) {
        if (TypeChecks.isInstance(child, Segment.class)) {
            LayoutBox box = getCurrentBox();
            if (getParagraph().hasIndent()) {
                applyIndent(box, getParagraph().getIndentation().resolve(false), getParagraph().getLevel());
            }
            box.add(child);
        }
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public boolean supportsColumns() {
        return true;
    }

    @Override
    public boolean supportsBreaks() {
        return true;
    }

    /**
     * Marks where in a buffer a step's items begin; `replaceRanges` reads consecutive entries to
     * find each range's end.
     */
    private static class ItemRange {
        public LayoutStep element;
        public int startIndex;

        public ItemRange(LayoutStep element, int startIndex) {
            this.element = element;
            this.startIndex = startIndex;
        }
    }

    /**
     * A line assembled from the buffer lines of several steps. `extraCount` counts the fixed items
     * `init` puts at the front, and `pendingCount` counts the tail items `finish` appends.
     * `layoutCell` and `replaceRanges` rely on both counts to skip these items.
     */
    public static class LineBuffer extends ItemList {
        public int extraCount = 0;
        public int pendingCount = 0;
        public Interval segmentBounds;
        private int lineType;
        private int layoutKind;
        private int spacing;
        private int lineWidth;
        private Selector2 owner;
        private Selector2 parent;
        public int itemIndex = -1;

        public LineBuffer(Selector2 owner,
                          int lineType,
                          int layoutKind,
                          int spacing,
                          int lineWidth,
                          Selector2 parent) {
            this.owner = owner;
            this.lineType = lineType;
            this.layoutKind = layoutKind;
            this.spacing = spacing;
            this.lineWidth = lineWidth;
            this.parent = parent;
        }

        /**
         * A `lineType` of 23 gives point bounds at `lineWidth`. Other types give a range from
         * `lineWidth` to the owner's current offset.
         */
        @Override
        public void init() {
            if (lineType == 23) {
                segmentBounds = Interval.ofPoint(lineWidth);
            } else {
                segmentBounds = Interval.ofRange(lineWidth, lineWidth, owner.currentOffset);
            }

            // The leading items are counted in `extraCount`, so a buffer holding only these is
            // still treated as empty.
            if (lineType == 23 && layoutKind != 70) {
                addItem(new SpacingItem(0, 3 * Selector2.SPACING_UNIT, 0, null, false));
                ++extraCount;
            }
            // The `spacing` value becomes a `NativeCall` only for the first buffer of the first
            // child, when no line has been committed yet and the value is non-zero.
            if (parent.isFirstLine && parent.lines.size() == 0 && spacing != 0) {
                addItem(new NativeCall(spacing, null, null, false));
                ++extraCount;
            }
        }

        /**
         * The buffer itself is appended to the parent's lines with its item index; nothing is
         * appended when `finish` finds no content.
         */
        public final void commitLine() {
            EffectEntry line = finish();
            if (line != null) {
                line.bufferIndex = itemIndex;
                parent.lines.addItem(line);
            }
        }

        /**
         * Appends a tail that depends on the settings: 2 items for `lineType` 23 with `layoutKind`
         * other than 70, 3 items for other types with `layoutKind` other than 70, and 1 item when
         * `layoutKind` is 70. A buffer with nothing beyond its extras is cleared instead, and null
         * is returned.
         */
        @Override
        public EffectEntry finish() {
            if (size() > extraCount) {
                if (lineType == 23 && layoutKind != 70) {
                    addItem(new SpacingItem(0, 3 * Selector2.SPACING_UNIT, 0, null, false));
                    addItem(new PaddingItem(segmentBounds.getLeft(), -TextElement.UNIT, false, null, false));
                    pendingCount = 2;
                } else if (layoutKind != 70) {
                    addItem(new PaddingItem(0, TextElement.UNIT, false, null, false));
                    addItem(new SpacingItem(0, segmentBounds.getStretch(), segmentBounds.getShrink(), null, false));
                    addItem(new PaddingItem(segmentBounds.getLeft(), -TextElement.UNIT, false, null, false));
                    pendingCount = 3;
                } else {
                    addItem(new PaddingItem(segmentBounds.getLeft(), -TextElement.UNIT, false, null, false));
                    pendingCount = 1;
                }
                return this;
            }
            clear();
            return null;
        }

        /**
         * Checks every item, including the leading extras, and each item must be a `TextElement`.
         */
        public final boolean containsVisible() {
            for (int i = 0; i < size(); ++i) {
                if (((TextElement) get_Item(i)).isVisible()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The fitted result for one span. `lineIndex` selects the line in `lines`, `segmentIndex` is
     * the span's first item and the inherited index is its last item. The paddings, ratios and
     * coordinates feed the bounds in `createSegments` and `filterItems` and the output built in
     * `layoutCell`.
     */
    public static class SpanMetrics extends NodeIndex {
        public int lineIndex;
        public int segmentIndex;
        public int leftPadding;
        public int rightPadding;
        public int width;
        public double trailingRatio;
        public double leadingRatio;
        public int topPadding;
        public int bottomPadding;
        public int startX;
        public int endX;
        public int startY;
        public int endY;
        public int flags;

        public SpanMetrics(LayoutNode owner,
                           int lineIndex,
                           int segmentIndex,
                           int index,
                           int leftPadding,
                           int rightPadding,
                           int width,
                           double trailingRatio,
                           double leadingRatio,
                           int topPadding,
                           int bottomPadding,
                           int startX,
                           int endX,
                           int startY,
                           int endY,
                           int flags) {
            super(owner, index);
            this.leftPadding = leftPadding;
            this.rightPadding = rightPadding;
            this.width = width;
            this.lineIndex = lineIndex;
            this.segmentIndex = segmentIndex;
            this.trailingRatio = trailingRatio;
            this.leadingRatio = leadingRatio;
            this.topPadding = topPadding;
            this.bottomPadding = bottomPadding;
            this.startX = startX;
            this.endX = endX;
            this.startY = startY;
            this.endY = endY;
            this.flags = flags;
        }
    }
}
