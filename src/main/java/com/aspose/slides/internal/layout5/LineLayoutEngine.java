/*
 * Lays out table rows as one line of layout items, then writes that line out. build pulls row
 * batches from up to three SpanBlock sources: index 0 always, index 1 when the owner has a header
 * node, and index 2 when it has a footer node. RowBuilder turns each batch into items.
 * processGroup then sizes column items, first from single-span cells and afterwards from
 * multi-span cells. If that sizing reports a change that the table accepts, the affected sources
 * are recreated and build starts again. layoutLines takes the resulting tokens and emits them
 * through a RunWriter: leading sub-group runs, then body segments grouped by node, then trailing
 * runs.
 */
package com.aspose.slides.internal.layout5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.layout.AbstractItem;
import com.aspose.slides.internal.layout.Alignment;
import com.aspose.slides.internal.layout.GeometryDefaults;
import com.aspose.slides.internal.layout.ItemIterator;
import com.aspose.slides.internal.layout.ItemSlot;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout.LayoutItem;
import com.aspose.slides.internal.layout.ElementBase;
import com.aspose.slides.internal.layout.RunGroup;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.layout.Wrappers;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.table.CellBase;
import com.aspose.slides.internal.pending.ElementSpacing;
import com.aspose.slides.internal.pending.EffectEntry;
import com.aspose.slides.internal.values.ValueMerger;
import com.aspose.slides.internal.grid.CellItem;
import com.aspose.slides.internal.tablelayout.CellNode;
import com.aspose.slides.internal.grid.EexecBase;
import com.aspose.slides.internal.grid.SpanBlock;
import com.aspose.slides.ms.System.Comparer;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class LineLayoutEngine implements com.aspose.slides.internal.lookups.Lookup {
    /**
     * Line layout whose owner table, state holder, property scope and alignment the methods read;
     * it is assigned once, in the constructor.
     */
    private LineLayout context;

    /**
     * Height that a cell recorded for each column item. Only the height steps at the end of
     * layoutSingle and layoutMulti write entries. Whether an entry exists decides whether a later
     * cell may overwrite it.
     */
    private Dictionary<CellBase, Integer> pageIndex = new Dictionary<CellBase, Integer>();

    /**
     * Row source for the body pass (index 0); it is always created, and it is recreated whenever a
     * body sizing pass forces a rebuild.
     */
    private SpanBlock primaryState;

    /**
     * Row source with index 1, created only when the owner has a header node; while it is null,
     * build skips the first group entirely.
     */
    private SpanBlock secondaryState;

    /**
     * Row source with index 2, created only when the owner has a footer node; while it is null,
     * build skips the second group.
     */
    private SpanBlock tertiaryState;

    /**
     * Item list built from secondaryState; it stays cached across build calls and is cleared only
     * when a rebuild is forced.
     */
    private List<com.aspose.slides.internal.collections.ListItem> firstGroup;

    private List<com.aspose.slides.internal.collections.ListItem> secondGroup;

    /**
     * Result of GeometryDefaults.measureWidth for firstGroup; it stays 0 until that group is
     * built.
     */
    private int firstCount = 0;

    private int secondCount = 0;

    /**
     * Cells spanning a count other than 1, deferred by layoutSingle during one processGroup call
     * and sized afterwards by layoutMulti; the list is cleared at the start of each call.
     */
    private List<com.aspose.slides.internal.tablelayout.SpanCell> pendingItems = new List<com.aspose.slides.internal.tablelayout.SpanCell>();

    /**
     * Added to every column start that measureAt returns; set from outside through setOffset.
     */
    private int offset;

    /**
     * Writer width from the most recent layoutLines call; reset to 0 when that call starts.
     */
    private int totalCost;

    /**
     * Shared with every RowBuilder that buildGroup creates.
     */
    private TriangleEdge visitor;

    private int mode = 0;

    public LineLayoutEngine(LineLayout layout) {
        context = layout;
        // getContext reads the field assigned just above, so that assignment must stay first.
        EexecBase table = getContext().getOwner();
        primaryState = new SpanBlock(table, 0);
        if (table.getHeaderNode() != null) {
            secondaryState = new SpanBlock(table, 1);
        }

        if (table.getFooterNode() != null) {
            tertiaryState = new SpanBlock(table, 2);
        }

        visitor = new TriangleEdge(this);
    }

    public final LineLayout getContext() {
        return context;
    }

    public final boolean isComplete() {
        return getContext().getOwner().isFinished();
    }

    public final ColumnMetrics getState() {
        return getContext().getStateHolder();
    }

    public final int getFirstCount() {
        return firstCount;
    }

    public final int getSecondCount() {
        return secondCount;
    }

    public final List<com.aspose.slides.internal.collections.ListItem> getFirstGroup() {
        return firstGroup;
    }

    public final List<com.aspose.slides.internal.collections.ListItem> getSecondGroup() {
        return secondGroup;
    }

    /**
     * Returns the boxed height recorded for key, or null when none exists. The sizing methods
     * treat null as "this column has not been recorded yet".
     */
    public final Object lookup(CellBase key) {
        return pageIndex.containsKey(key) ? (Object) pageIndex.get_Item(key) : null;
    }

    /**
     * Sizes the column item under a single-span cell and records its height. A cell whose span
     * count is not 1 is queued in pendingItems and returns false. The method returns true only
     * from the overwrite branch below, when the newly recorded height equals the earlier one.
     */
    private boolean layoutSingle(com.aspose.slides.internal.tablelayout.SpanCell cell) {
        if (cell.getSpanInfo().getCount() != 1) {
            pendingItems.addItem(cell);
            return false;
        }

        EexecBase table = context.getOwner();
        int colIndex = cell.getColIndex();
        CellItem item = table.getItem(colIndex);
        item.autoSize = false;
        if (!cell.getCellBorder().isFixedSize()) {
            item.fixedWidth = false;
        }

        // total sums the resolved widths of every spanned column; with a span of 1 it is just this
        // column's value.
        int total = item.getWidthSpec().resolveWidth(context);
        int end = colIndex + cell.getSpanInfo().getCount();
        for (int i = colIndex + 1; i < end; i++) {
            total += table.getItem(i).getWidthSpec().resolveWidth(context);
        }

        // Read before anything is recorded, so the branches at the end can tell a first
        // measurement from a repeat.
        Object previous = lookup(item);
        // The height is read before update runs on the border, so value is the height as it was
        // before the update.
        int value = cell.getCellBorder().getHeight();
        cell.getCellBorder().update();
        // Only the table's last column tracks maxExtent. It keeps the larger of its current value
        // and element 1 of the border metrics.
        if (colIndex == table.getItems().size() - 1) {
            item.maxExtent = MathHelper.max(item.maxExtent, cell.getCellBorder().metrics.toArray()[1]);
        }

        // Padding reaches the item only when all three hold: its width spec is an ElementSpacing,
        // the padding kind is not 9, and the padding is an EffectEntry.
        if (TypeChecks.isInstance(item.getWidthSpec(), ElementSpacing.class)
                && cell.getSpanInfo().getPadding().getKind() != 9
                && (EffectEntry) TypeChecks.asType(cell.getSpanInfo().getPadding(), EffectEntry.class) != null) {
            item.applyPadding(cell.getSpanInfo().getPadding());
        }

        if (cell.getSpanInfo().getCount() == 1) {
            com.aspose.slides.internal.geometry.Vector3 size = cell.getCellBorder().getExtent();
            // A set padding replaces the extent's Y with its pixel value. That Y survives only
            // when the item had no size yet, because an existing size keeps its own Y below.
            if (cell.getSpanInfo().getPadding().isSet()) {
                size = size.withY(cell.getSpanInfo().getPadding().toPixels(context));
            }

            // Merge rule: an existing size keeps its Y and takes X and Z from the cell. A missing
            // size is replaced outright, so the first cell to arrive fixes Y.
            com.aspose.slides.internal.geometry.Vector3 other = item.getSize();
            if (other != null) {
                if (size != null) {
                    other = other.withX(size.getX()).withZ(size.getZ());
                }
            } else {
                other = size;
            }

            item.setSize(other);
        }

        // Height bookkeeping has three cases. A zero total records the cell height once. A total
        // below the height, on the span's last column with an earlier record, overwrites that
        // record and reports whether it was unchanged. Otherwise a first visit stores total as the
        // height without adding an entry to pageIndex. Example: total 40, value 55 and an earlier
        // 55 give true.
        if (total == 0) {
            if (previous == null) {
                pageIndex.set_Item(item, value);
                item.height = value;
                item.rowHeights.set_Item(cell.getRowIndex(), value);
            }
        } else if (total < value && colIndex == end - 1 && previous != null) {
            pageIndex.set_Item(item, value);
            item.height = value;
            item.rowHeights.set_Item(cell.getRowIndex(), value);
            return TypeChecks.unbox(previous, int.class).intValue() == value;
        } else if (previous == null) {
            item.height = total;
            item.rowHeights.set_Item(cell.getRowIndex(), total);
        }

        return false;
    }

    /**
     * Spreads a multi-span cell's extent over the size vectors of the columns it covers. It then
     * applies height bookkeeping to the first spanned column's item. Unlike layoutSingle, it
     * neither calls update on the border nor touches autoSize and fixedWidth. A zero extent
     * returns false before any column size vector or height changes.
     */
    private boolean layoutMulti(com.aspose.slides.internal.tablelayout.SpanCell cell) {
        EexecBase table = context.getOwner();
        int colIndex = cell.getColIndex();
        CellItem item = table.getItem(colIndex);
        int total = item.getWidthSpec().resolveWidth(context);
        int end = colIndex + cell.getSpanInfo().getCount();
        for (int i = colIndex + 1; i < end; i++) {
            total += table.getItem(i).getWidthSpec().resolveWidth(context);
        }

        Object previous = lookup(item);
        int value = cell.getCellBorder().getHeight();
        if (colIndex == table.getItems().size() - 1) {
            item.maxExtent = MathHelper.max(item.maxExtent, cell.getCellBorder().metrics.toArray()[1]);
        }

        if (TypeChecks.isInstance(item.getWidthSpec(), ElementSpacing.class)
                && cell.getSpanInfo().getPadding().getKind() != 9
                && (EffectEntry) TypeChecks.asType(cell.getSpanInfo().getPadding(), EffectEntry.class) != null) {
            item.applyPadding(cell.getSpanInfo().getPadding());
        }

        com.aspose.slides.internal.geometry.Vector3 size = cell.getCellBorder().getExtent();
        if (size.equals(com.aspose.slides.internal.geometry.Vector3.ZERO)) {
            return false;
        }

        // With padding set, the wanted size becomes (X of the extent, pad, pad).
        if (cell.getSpanInfo().getPadding().isSet()) {
            int pad = cell.getSpanInfo().getPadding().toPixels(context);
            size = com.aspose.slides.internal.geometry.Vector3.of(0, pad, pad).withX(size.getX());
        }

        // sums totals each axis over the spanned columns that have a size, and fixedSums does the
        // same for fixedWidth columns only. differing counts sized columns whose X and Y differ;
        // cellsWithData counts every sized column.
        double[] sums = new double[3];
        double[] fixedSums = new double[3];
        int firstAxis = 0;
        int secondAxis = 1;
        int thirdAxis = 2;
        int[] modes = new int[] { 2, 2, 2 };
        int cellsWithData = 0;
        int differing = 0;
        int fixedCount = 0;
        for (int k = colIndex; k < end; k++) {
            com.aspose.slides.internal.geometry.Vector3 other = table.getItem(k).getSize();
            if (other != null) {
                sums[TypeChecks.byteToInt((byte) 0, 6)] += other.getX();
                sums[TypeChecks.byteToInt((byte) 1, 6)] += other.getY();
                sums[TypeChecks.byteToInt((byte) 2, 6)] += other.getZ();
                if (other.getX() != other.getY()) {
                    ++differing;
                }

                ++cellsWithData;
            }

            if (table.getItem(k).fixedWidth) {
                ++fixedCount;
                if (other != null) {
                    fixedSums[TypeChecks.byteToInt((byte) 0, 6)] += other.getX();
                    fixedSums[TypeChecks.byteToInt((byte) 1, 6)] += other.getY();
                    fixedSums[TypeChecks.byteToInt((byte) 2, 6)] += other.getZ();
                }
            }
        }

        // range is total Y minus total X across the span; frac below is each column's Y minus X
        // divided by it.
        double range = sums[TypeChecks.byteToInt((byte) 1, 6)] - sums[TypeChecks.byteToInt((byte) 0, 6)];
        double[] extra = new double[] { 0, 0, 0 };
        // extra holds the cell's whole value on an axis, not the excess, and only when it is
        // larger than that axis's sum; otherwise it is 0. When all three are 0, no column size
        // changes.
        if (size.getX() > sums[TypeChecks.byteToInt((byte) 0, 6)]) {
            extra[TypeChecks.byteToInt((byte) 0, 6)] = size.getX();
        }

        if (size.getY() > sums[TypeChecks.byteToInt((byte) 1, 6)]) {
            extra[TypeChecks.byteToInt((byte) 1, 6)] = size.getY();
        }

        if (size.getZ() > sums[TypeChecks.byteToInt((byte) 2, 6)]) {
            extra[TypeChecks.byteToInt((byte) 2, 6)] = size.getZ();
        }

        if (extra[TypeChecks.objectToInt(Byte.valueOf((byte) 1), 6)] != 0 || extra[TypeChecks.objectToInt(Byte.valueOf((byte) 2), 6)] != 0 || extra[TypeChecks.objectToInt(Byte.valueOf((byte) 0), 6)] != 0) {
            double spanCount = cell.getSpanInfo().getCount();
            boolean adjusted = false;
            // When only some spanned columns are fixed, their sizes are taken out of the sums and
            // range, so the free columns absorb the cell. When every column or none is fixed, the
            // sums stay whole.
            if (spanCount != fixedCount && fixedCount != 0) {
                adjusted = true;
                for (int axis = 0; axis < 3; ++axis) {
                    sums[axis] -= fixedSums[axis];
                }

                range = sums[TypeChecks.byteToInt((byte) 1, 6)] - sums[TypeChecks.byteToInt((byte) 0, 6)];
            }

            // Ratio of the cell value to the current sum on each axis; a ratio of 0 means extra is
            // 0, and that axis later switches to mode 0.
            double[] ratios = new double[3];
            for (int axis = 0; axis < 3; ++axis) {
                ratios[axis] = extra[axis] / sums[axis];
            }

            // Mode 3 applies when fewer spanned columns have X different from Y than the span
            // count. It shares by each column's Y over the Y total. Example: columns (20, 30) and
            // (50, 50) give range 10. A cell Y of 120 then gives shares 30/80 and 50/80, so 45 and
            // 75.
            if (differing < spanCount) {
                for (int axis = 0; axis < 3; ++axis) {
                    modes[axis] = 3;
                }
            }

            // A zero range, or fewer than two sized columns, overrides this with mode 1: an even
            // share of ceil(extra / spanCount) per column. Example: 100 over 3 columns gives 34.
            if (range == 0 || cellsWithData < 2) {
                for (int axis = 0; axis < 3; ++axis) {
                    ratios[axis] = TypeChecks.doubleToInt(MathHelper.ceiling(extra[axis] / spanCount), 14);
                    modes[axis] = 1;
                }
            }

            // Axes with nothing to distribute keep each column's current value (mode 0). Mode 1 is
            // exempt because its ratio was just replaced by the even share.
            for (int axis = 0; axis < 3; ++axis) {
                if (modes[axis] != 1 && ratios[axis] == 0) {
                    modes[axis] = 0;
                }
            }

            // Each spanned column gets a new size vector; a column without a size counts as zero.
            for (int k = colIndex; k < end; k++) {
                CellItem otherItem = table.getItem(k);
                com.aspose.slides.internal.geometry.Vector3 otherSize = otherItem.getSize();
                if (otherSize == null) {
                    otherSize = com.aspose.slides.internal.geometry.Vector3.ZERO;
                }

                // frac is this column's share of range as range stands now, so columns kept by
                // mode 2 earlier in the loop change the shares of later ones. For a span of
                // exactly 2, axes other than X use 1 - frac instead.
                double frac = (otherSize.getY() - otherSize.getX()) / range;
                double fracAlt = frac;
                // Share of the Y total that mode 3 uses on all three axes.
                double fracEnd = otherSize.getY() / sums[TypeChecks.byteToInt((byte) 1, 6)];
                if (spanCount == 2) {
                    fracAlt = 1 - frac;
                }

                double[] results = new double[3];
                int[] values = new int[] { otherSize.getX(), otherSize.getY(), otherSize.getZ() };
                boolean subtracted = false;
                for (int dim = 0; dim < 3; ++dim) {
                    // After fixed columns were removed from the sums, a fixed column keeps its
                    // current size on every axis.
                    int dimMode = modes[dim];
                    if (adjusted && otherItem.fixedWidth) {
                        dimMode = 0;
                    }

                    // 0 keeps the value, 1 splits evenly, 2 and 3 distribute proportionally
                    switch (dimMode) {
                        case 0: {
                            results[dim] = values[dim];
                        }
                        break;
                        case 1: {
                            // When the even share is below a column's current value, the column
                            // keeps that value and the share is recomputed from what remains. The
                            // new share persists for later columns. Example: extra 100, span 3,
                            // share 34. A column at 50 gives ceil((100 - 16) / 3) = 28 and keeps
                            // 50; later columns get at least 28.
                            if (ratios[dim] < values[dim]) {
                                ratios[dim] = TypeChecks.doubleToInt(MathHelper.ceiling((extra[dim] - (values[dim] - ratios[dim])) / spanCount), 14);
                            }

                            results[dim] = MathHelper.max(TypeChecks.doubleToInt(ratios[dim], 14), values[dim]);
                        }
                        break;
                        case 2: {
                            double fracSel = frac;
                            if (dim != TypeChecks.objectToInt(Byte.valueOf((byte) 0), 6)) {
                                fracSel = fracAlt;
                            }

                            // Example on X: columns (10, 30) and (20, 60), cell X 50, range 60.
                            // The first column gets 50 × 20 / 60 ≈ 16.7, which is not below 10, so
                            // it takes that value as an int.
                            double scaled = extra[dim] * fracSel;
                            // A share below the column's current value keeps that value and
                            // subtracts it from extra for the columns that follow. It also
                            // subtracts this column's Y minus X from range once, however many axes
                            // hit this case.
                            if (scaled < values[dim]) {
                                if (!subtracted) {
                                    range -= (otherSize.getY() - otherSize.getX());
                                    subtracted = true;
                                }

                                extra[dim] -= values[dim];
                                results[dim] = values[dim];
                            } else {
                                results[dim] = MathHelper.max(TypeChecks.doubleToInt(scaled, 14), values[dim]);
                            }
                        }
                        break;
                        case 3: {
                            results[dim] = MathHelper.max(TypeChecks.doubleToInt(extra[dim] * fracEnd, 14), values[dim]);
                        }
                        break;
                    }
                }

                // Each result is converted to int, and together they replace the column's whole
                // size vector.
                otherItem.setSize(com.aspose.slides.internal.geometry.Vector3.ZERO.withX(TypeChecks.doubleToInt(results[TypeChecks.byteToInt((byte) 0, 6)], 14)).withY(TypeChecks.doubleToInt(results[TypeChecks.byteToInt((byte) 1, 6)], 14)).withZ(TypeChecks.doubleToInt(results[TypeChecks.byteToInt((byte) 2, 6)], 14)));
            }
        }

        // Height bookkeeping on the first spanned column's item, with total summed over all
        // spanned columns.
        if (total == 0) {
            if (previous == null) {
                pageIndex.set_Item(item, value);
                item.height = value;
                item.rowHeights.set_Item(cell.getRowIndex(), value);
            }
        } else if (total < value && colIndex == end - 1 && previous != null) {
            pageIndex.set_Item(item, value);
            item.height = value;
            item.rowHeights.set_Item(cell.getRowIndex(), value);
            return TypeChecks.unbox(previous, int.class).intValue() == value;
        } else if (previous == null) {
            item.height = total;
            item.rowHeights.set_Item(cell.getRowIndex(), total);
        }

        return false;
    }

    /**
     * Runs layoutSingle on every SpanCell range of the segment's group. Because the call comes
     * before ||, every cell is still processed after one of them reports true.
     */
    private boolean processBlock(Segment segment) {
        boolean changed = false;
        com.aspose.slides.internal.grid.CellGroup group = segment.getGroup();
        com.aspose.slides.internal.collections.Cursor cursor = (com.aspose.slides.internal.collections.Cursor) new com.aspose.slides.internal.imports.ListCursor<com.aspose.slides.internal.tablelayout.CellRange>(group.getRanges());
        while (cursor.hasNext()) {
            com.aspose.slides.internal.tablelayout.CellRange range = (com.aspose.slides.internal.tablelayout.CellRange) cursor.next();
            if (TypeChecks.isInstance(range, com.aspose.slides.internal.tablelayout.SpanCell.class)) {
                changed = layoutSingle((com.aspose.slides.internal.tablelayout.SpanCell) range) || changed;
            }
        }

        return changed;
    }

    /**
     * Only items whose token is a Segment contribute; other tokens are passed over.
     */
    private boolean processItems(com.aspose.slides.internal.collections.Cursor<com.aspose.slides.internal.collections.ListItem> cursor) {
        boolean changed = false;
        while (cursor.hasNext()) {
            Token token = ((LayoutItem) cursor.next()).getToken();
            if (TypeChecks.isInstance(token, Segment.class)) {
                changed = processBlock((Segment) token) || changed;
            }
        }
        return changed;
    }

    /**
     * Makes two passes over one built list. The first pass sizes single-span cells while
     * multi-span cells accumulate in pendingItems. The second pass sizes the queued cells in
     * ascending order of extent X. Only the first pass decides the result.
     */
    private boolean processGroup(List<com.aspose.slides.internal.collections.ListItem> list) {
        pendingItems.clear();
        EexecBase table = context.getOwner();
        // processItems runs before canRelayout is asked, so sizing happens even when the table
        // refuses a relayout.
        boolean changed = processItems((com.aspose.slides.internal.collections.Cursor<com.aspose.slides.internal.collections.ListItem>) new com.aspose.slides.internal.imports.ListCursor<com.aspose.slides.internal.collections.ListItem>(list)) && table.canRelayout();
        pendingItems.sort(new Comparer<com.aspose.slides.internal.tablelayout.SpanCell>() {
            @Override
            public int compare(com.aspose.slides.internal.tablelayout.SpanCell cell1, com.aspose.slides.internal.tablelayout.SpanCell cell2) {
                return cell1.getCellBorder().getExtent().getX() - cell2.getCellBorder().getExtent().getX();
            }
        });
        Iterator iterator = pendingItems.iterator();
        try {
            while (iterator.hasNext()) {
                layoutMulti((com.aspose.slides.internal.tablelayout.SpanCell) iterator.next());
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and this runs even when
            // layoutMulti throws.
            if (TypeChecks.implementsType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return changed;
    }

    /**
     * Returns the item list for one line: body items from primaryState, with the first group at
     * the front or back and the second group at the back. Each group is built only while its
     * cached list is null, so it is placed only in the call that builds it. A sizing change
     * reported by processGroup discards the affected lists, recreates their sources from the
     * start, and recurses.
     */
    public final List<com.aspose.slides.internal.collections.ListItem> build(LayoutContext layoutContext, int lineIndex) {
        RunGroup leadingGroup = null;
        RunGroup trailingGroup = null;
        RunGroup suffixGroup = null;
        // The first group is sized on its own; a change there resets only its own source before
        // retrying.
        if (secondaryState != null && firstGroup == null) {
            firstGroup = buildGroup(secondaryState, layoutContext, lineIndex, 1);
            if (processGroup(firstGroup)) {
                EexecBase table = context.getOwner();
                secondaryState = new SpanBlock(table, 1);
                firstGroup = null;
                return build(layoutContext, lineIndex);
            }

            // The RunGroup wraps the group with its measured value; isHeaderLeading picks the side
            // of the body it goes on.
            firstCount = GeometryDefaults.measureWidth(firstGroup);
            SubGroup subGroup = new SubGroup(getContext(), true, firstGroup);
            RunGroup group = new RunGroup(firstCount, subGroup, false);
            if (getContext().getOwner().isHeaderLeading()) {
                leadingGroup = group;
            } else {
                trailingGroup = group;
            }
        }

        if (tertiaryState != null && secondGroup == null) {
            secondGroup = buildGroup(tertiaryState, layoutContext, lineIndex, 2);
            // A change in the second group also resets a present first group, so the retry
            // rebuilds both.
            if (processGroup(secondGroup)) {
                EexecBase table = context.getOwner();
                if (secondaryState != null) {
                    secondaryState = new SpanBlock(table, 1);
                    firstGroup = null;
                }

                tertiaryState = new SpanBlock(table, 2);
                secondGroup = null;
                return build(layoutContext, lineIndex);
            }

            secondCount = GeometryDefaults.measureWidth(secondGroup);
            SubGroup subGroup = new SubGroup(getContext(), false, secondGroup);
            suffixGroup = new RunGroup(secondCount, subGroup, false);
        }

        List list = buildGroup(primaryState, layoutContext, lineIndex, 0);
        // A body change resets every source and cached group, so the retry rebuilds all three.
        if (processGroup(list)) {
            EexecBase table = context.getOwner();
            if (secondaryState != null) {
                secondaryState = new SpanBlock(table, 1);
                firstGroup = null;
            }

            if (tertiaryState != null) {
                tertiaryState = new SpanBlock(table, 2);
                secondGroup = null;
            }

            primaryState = new SpanBlock(table, 0);
            return build(layoutContext, lineIndex);
        }

        // A leading group goes to index 0, or to index 1 when the list starts with a spacer.
        if (leadingGroup != null) {
            int i = 0;
            if (list.size() > 0 && ((LayoutItem) list.get_Item(0)).isSpacer()) {
                i++;
            }

            list.insertItem(i, leadingGroup);
        } else if (trailingGroup != null) {
            // A trailing group goes before a final spacer, or at the end when there is none.
            int size = list.size();
            if (list.size() > 0 && ((LayoutItem) list.get_Item(list.size() - 1)).isSpacer()) {
                size--;
            }

            list.insertItem(size, trailingGroup);
        }

        // The second group is inserted last. With a trailing first group the order becomes body,
        // first group, second group, then any final spacer.
        if (suffixGroup != null) {
            int size = list.size();
            if (list.size() > 0 && ((LayoutItem) list.get_Item(list.size() - 1)).isSpacer()) {
                size--;
            }

            list.insertItem(size, suffixGroup);
        }

        return list;
    }

    /**
     * Drains block batch by batch into one item list, each batch turned into runs by a new
     * RowBuilder. Between batches, the last slot already in the list gets left and right values
     * from the merged alignment. When the combined pending and break modes are not 9, it gets
     * -ElementBase.defaultValue and that combined value instead. Alignment and break mode are set
     * back at the end; pending mode is left as the rows set it.
     */
    private List<com.aspose.slides.internal.collections.ListItem> buildGroup(SpanBlock block, LayoutContext layoutContext, int lineIndex, int passIndex) {
        List list = new List();
        com.aspose.slides.internal.grid.CellGroup[] rows = block.nextRows();
        // Both modes start at 9, so the first batch starts from that value.
        layoutContext.beginBlock();
        layoutContext.setBreakMode(9);
        layoutContext.setPendingMode(9);
        Alignment alignment = Alignment.NONE;
        // savedValue stays 9 when the block yields no rows; otherwise it holds the break mode
        // after the first batch.
        int savedValue = 9;
        if (rows != null) {
            List firstRuns = new RowBuilder(getContext(), rows, visitor).buildRuns(layoutContext, lineIndex, passIndex);
            alignment = alignment.merge(layoutContext.getCurrentAlignment());
            savedValue = layoutContext.getBreakMode();
            int pendingFlag = layoutContext.getPendingMode();
            list.addRange(firstRuns);
            com.aspose.slides.internal.grid.CellGroup[] nextRows;
            while ((nextRows = block.nextRows()) != null) {
                RowBuilder rowBuilder = new RowBuilder(getContext(), nextRows, visitor);
                // Alignment is saved before pushRow, so each batch's alignment is merged onto that
                // saved value rather than onto the previous batch's.
                Alignment alignment1 = layoutContext.saveAlignment();
                layoutContext.pushRow();
                List rowRuns = rowBuilder.buildRuns(layoutContext, lineIndex, passIndex);
                Alignment alignment2 = alignment1.merge(layoutContext.getCurrentAlignment());
                layoutContext.popRow();
                Alignment alignment3 = alignment2.merge(getContext().getAlignment());
                int left = alignment3.getLeft();
                int right = alignment3.getRight();
                int merged = ValueMerger.combine(pendingFlag, layoutContext.getBreakMode());
                if (merged != 9) {
                    left = -ElementBase.defaultValue;
                    right = merged;
                }

                // The slot between old and new rows is the last list item, or the item before it
                // when the last one is an AbstractItem.
                com.aspose.slides.internal.collections.SeekCursor cursor = (com.aspose.slides.internal.collections.SeekCursor) new com.aspose.slides.internal.imports.ListCursor<LayoutItem>(list, list.size());
                LayoutItem layoutItem = (LayoutItem) cursor.previous();
                ItemSlot slot = TypeChecks.isInstance(layoutItem, AbstractItem.class) ? (ItemSlot) cursor.previous() : (ItemSlot) layoutItem;
                slot.setLeft(left);
                slot.setRight(right);
                list.addRange(rowRuns);
                // pendingFlag now reflects the batch just added, ready to combine with the next
                // batch's break mode.
                pendingFlag = layoutContext.getPendingMode();
            }
        }

        // At the end of the list, if the last item is an AbstractItem, the slot before it gets
        // ElementBase.defaultValue as left. Any other last item is removed, and an empty list is
        // left as is.
        com.aspose.slides.internal.collections.SeekCursor cursor = (com.aspose.slides.internal.collections.SeekCursor) new com.aspose.slides.internal.imports.ListCursor<LayoutItem>(list, list.size());
        LayoutItem layoutItem = cursor.hasPrevious() ? (LayoutItem) cursor.previous() : null;
        if (layoutItem != null) {
            if (TypeChecks.isInstance(layoutItem, AbstractItem.class)) {
                ((ItemSlot) cursor.previous()).setLeft(ElementBase.defaultValue);
            } else {
                cursor.remove();
            }
        }

        layoutContext.setAlignment(alignment);
        layoutContext.setBreakMode(savedValue);
        int leftLimit = getContext().getOwner().getLeftLimit().getValue();
        // Left and right limits apply only to the body pass (passIndex 0) and only when they are
        // not 0.
        if (leftLimit != 0 && passIndex == 0) {
            GeometryDefaults.applyLeftLimit(list, leftLimit);
        }

        int rightLimit = getContext().getOwner().getRightLimit().getValue();
        if (rightLimit != 0 && passIndex == 0) {
            GeometryDefaults.applyRightLimit(list, rightLimit);
        }

        return list;
    }

    public final int measure(com.aspose.slides.internal.tablelayout.SpanCell cell) {
        return measureAt(cell.getColIndex());
    }

    /**
     * Adds offset to the state holder's column start for index + 1. Example: offset 10 and a start
     * of 200 give 210.
     */
    public final int measureAt(int index) {
        return offset + getContext().getStateHolder().getColumnStart(index + 1, getContext());
    }

    /**
     * Collects the tokens of one line and writes them in order: the first group's runs with the
     * header node, then the body segments, then the second group's runs with the footer node. The
     * owner's properties are applied on before the writes and off after them. totalCost is reset,
     * then set to the writer's width.
     */
    public final void layoutLines(com.aspose.slides.internal.collections.Cursor<Token> cursor, LayoutContext layoutContext) {
        totalCost = 0;
        RunWriter writer = new RunWriter(this, layoutContext);
        List runs = new List();
        List leftRuns = null;
        List rightRuns = null;
        Token first = null;
        Token last = null;
        Token lastStart = null;
        while (cursor.hasNext()) {
            Token item = (Token) cursor.next();
            // Wrappers are unwrapped first; a null result is skipped and never becomes first or
            // last.
            if (TypeChecks.isInstance(item, Wrappers.Wrapper.class)) {
                item = ((Wrappers.Wrapper) item).unwrap();
            }

            if (item == null) {
                continue;
            }

            if (first == null) {
                first = item;
            }

            last = item;
            // lastStart keeps the last token with a non-negative start; it, not last, decides the
            // line-end flag.
            if (item.getStart() >= 0) {
                lastStart = item;
            }

            // A later SubGroup on the same side replaces an earlier one.
            if (TypeChecks.isInstance(item, SubGroup.class)) {
                SubGroup sub = (SubGroup) item;
                if (sub.leading) {
                    leftRuns = sub.items;
                } else {
                    rightRuns = sub.items;
                }
            } else if (TypeChecks.isInstance(item, GroupItem.class)) {
                // group items are read after the loop
            } else if (TypeChecks.isInstance(item, Segment.class)) {
                runs.addItem(TypeChecks.asType(item, Segment.class));
            }
        }

        // Only a GroupItem that is the final token supplies runs here, and its non-null lists
        // override those taken from SubGroups.
        if (TypeChecks.isInstance(last, GroupItem.class)) {
            GroupItem group = (GroupItem) last;
            if (group.leadingItems != null) {
                leftRuns = group.leadingItems;
            }

            if (group.trailingItems != null) {
                rightRuns = group.trailingItems;
            }
        }

        Dictionary dictionary = getContext().getOwner().getProperties();
        if (dictionary != null) {
            getContext().getPropertyScope().apply(dictionary, true, getContext().isLineStart(first), getContext().isLineEnd(lastStart));
        }

        if (leftRuns != null) {
            emitRun(leftRuns, context.getOwner().getHeaderNode(), writer, false);
        }

        // emitSegment reads a first segment without checking, so it needs at least one. Its final
        // batch is marked as the end only when there are no right runs.
        if (runs.size() != 0) {
            emitSegment(new com.aspose.slides.internal.imports.ListCursor<Segment>(runs), writer, rightRuns == null);
        }

        if (rightRuns != null) {
            emitRun(rightRuns, context.getOwner().getFooterNode(), writer, true);
        }

        totalCost += writer.getWidth();
        if (dictionary != null) {
            getContext().getPropertyScope().apply(dictionary, false, getContext().isLineStart(first), getContext().isLineEnd(lastStart));
        }
    }

    /**
     * Keeps only Segment tokens and writes them as one batch under node, with both edges and the
     * break marked. allowBreak becomes the end mark, which is set only for the trailing runs.
     */
    private void emitRun(List<com.aspose.slides.internal.collections.ListItem> list, CellNode node, RunWriter writer, boolean allowBreak) {
        List segments = new List(list.size());
        com.aspose.slides.internal.collections.Cursor cursor = (com.aspose.slides.internal.collections.Cursor) ((com.aspose.slides.internal.collections.Cursor) new ItemIterator<com.aspose.slides.internal.collections.ListItem>(list));
        while (cursor.hasNext()) {
            Token token = (Token) cursor.next();
            if (TypeChecks.isInstance(token, Segment.class)) {
                segments.addItem((Segment) token);
            }
        }

        emitBatch(segments, writer, node, true, true, true, allowBreak);
    }

    /**
     * Splits consecutive segments into batches by node identity; example: nodes A, A, B give
     * batches [A, A] and [B]. The first batch's left edge needs the first segment's FIRST flag and
     * its group's FIRST_EDGE; later batches always get a left edge. Batches closed by a node
     * change get a right edge and no marks. The final batch's right edge needs the last segment's
     * LAST flag and LAST_EDGE; it gets the break mark, and the end mark follows lastGroup.
     */
    private void emitSegment(com.aspose.slides.internal.collections.Cursor<Segment> cursor, RunWriter writer, boolean lastGroup) {
        writer.begin();
        List list = new List();
        Segment segment = (Segment) cursor.next();
        boolean isFirst = segment.hasFlag(Segment.FIRST) && segment.getGroup().hasEdge(com.aspose.slides.internal.grid.CellGroup.FIRST_EDGE);
        CellNode node = segment.getNode();
        list.addItem(segment);
        while (cursor.hasNext()) {
            segment = (Segment) cursor.next();
            if (segment.getNode() != node) {
                emitBatch(list, writer, node, isFirst, true, false, false);
                isFirst = true;
                list.clear();
                node = segment.getNode();
            }

            list.addItem(segment);
        }

        emitBatch(list, writer, node, isFirst, segment.hasFlag(Segment.LAST) && segment.getGroup().hasEdge(com.aspose.slides.internal.grid.CellGroup.LAST_EDGE), true, lastGroup);
        writer.end();
    }

    /**
     * Node properties are applied with true before startNode and the writes, and with false after
     * them, just before finishNode.
     */
    private void emitBatch(List<Segment> list, RunWriter writer, CellNode node, boolean leftEdge, boolean rightEdge, boolean markBreak, boolean markEnd) {
        getContext().getPropertyScope().apply(node.getNodeProperties(), true, leftEdge, rightEdge);
        writer.startNode(node);
        com.aspose.slides.internal.collections.Cursor cursor = (com.aspose.slides.internal.collections.Cursor) new com.aspose.slides.internal.imports.ListCursor<Segment>(list);
        while (cursor.hasNext()) {
            writer.write((Segment) cursor.next());
        }

        getContext().getPropertyScope().apply(node.getNodeProperties(), false, leftEdge, rightEdge);
        writer.finishNode(markBreak, markEnd);
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getTotalCost() {
        return totalCost;
    }

    @Override
    public final int resolve(int index, CellBase key) {
        return context.resolveIndex(index, key);
    }
}
