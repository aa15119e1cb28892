/*
 * Breaks a run of table rows into layout segments by walking the rows from top to bottom and
 * choosing break positions across the cells that start in, or span into, the current row.
 * buildSegments resets the shared state and turns the cells that start in the first row into
 * LayoutItem objects. It then alternates between emitting segments for the current break and
 * asking nextBreak for the following one, until nextBreak returns a negative value. The break
 * search changes index, offset, pending, compact, minWidth and both item lists as it goes, so its
 * helpers must run in the order buildSegments and nextBreak call them.
 */
package com.aspose.slides.internal.layout5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.imports.ItemIterator;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.imports.LayoutResult;
import com.aspose.slides.internal.styling.Alignments;
import com.aspose.slides.internal.layout3.EexecBase;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.MultiRowItem;
import com.aspose.slides.internal.layout3.Penalties;
import com.aspose.slides.internal.layout3.SingleRowItem;
import com.aspose.slides.internal.layout3.SpacingItem;
import com.aspose.slides.internal.layout3.TextLine;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.layout3.WidthAccumulator;
import com.aspose.slides.internal.tablelayout.CellRange;
import com.aspose.slides.internal.tablelayout.SpanCell;
import com.aspose.slides.internal.tablelayout.TableRow;
import com.aspose.slides.ms.System.MathHelper;

public class SpanLayout {
    private LineLayoutEngine table;
    private TableRow[] cells;
    private int columnCount;
    /**
     * Sum of the spacing totals of all rows in cells, recomputed once per buildSegments call.
     */
    private int totalWidth;
    /**
     * Running sum of the spacing totals of the rows already passed; each new item captures it when
     * it is created.
     */
    private int offset;
    /**
     * Position in cells of the row the break search is currently in.
     */
    private int index;
    /**
     * Set by tryBreak when every item active in the current row accepted the break; nextBreak then
     * either leaves that row or ends the run at the last row.
     */
    private boolean pending;
    public List<LayoutItem> items = new List<LayoutItem>();
    /**
     * Items that start in the row after index; advanceRow collects them and only advanceColumn
     * moves them into items.
     */
    private List<LayoutItem> nextItems = new List<LayoutItem>();
    /**
     * True after a row has finished, while nextBreak looks for further breaks among the remaining
     * items before moving on to the next row.
     */
    private boolean compact;
    /**
     * Largest getMinWidth over every item collected so far in the run; it only ever grows.
     */
    private int minWidth;
    /**
     * Set when tryBreak settles on an offset smaller than the width it was asked for; the next
     * segment then uses Penalties.PENALTY as its total.
     */
    private boolean forceWidth;
    /**
     * Alignment merged for the current break, starting from 9 in applyAlignment; any other value
     * overrides the segment's total and minimum.
     */
    private int verticalAlign;

    public SpanLayout(LineLayoutEngine table) {
        this.table = table;
        this.columnCount = table.getContext().getOwner().getColumnCount();
    }

    private void reset(TableRow[] rows) {
        this.cells = rows;
        this.offset = 0;
        this.index = 0;
        this.items.clear();
        this.nextItems.clear();
        this.compact = false;
        this.minWidth = 0;
        this.forceWidth = false;
    }

    private void computeTotal() {
        this.totalWidth = 0;
        for (int index = 0; index < this.cells.length; ++index) {
            this.totalWidth = this.totalWidth + this.cells[index].getSpacing().getTotal();
        }

    }

    /**
     * Returns what is still needed past the current break. For each item it takes the item's value
     * minus the spacing of the later rows that item spans, keeps the largest, and adds the spacing
     * of every row after index. Example: index 0, three rows with spacing 20 each, and one item of
     * value 100 spanning all three gives 100-20-20=60, then 60+20+20=100.
     */
    private int computeWidth() {
        int width = 0;
        ItemIterator<LayoutItem> iterator;
        for (iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem layout = iterator.next();
            int value = layout.getValue();
            SpanCell root = layout.getCell();
            int count = this.index + 1;
            // The bound is the item's last spanned row, turned into a position in cells by
            // subtracting the index of the first row.
            while (count < root.getRowIndex() - this.cells[0].getFirstRowIndex()
                    + root.getElement().getRowCount()) {
                value -= this.cells[count].getSpacing().getTotal();
                ++count;
            }

            width = MathHelper.max(width, value);
        }

        for (int row = this.index + 1; row < this.cells.length; row++) {
            width += this.cells[row].getSpacing().getTotal();
        }
        return width;
    }

    /**
     * Only ranges that are not spanned and that start here become items, so a cell spanning
     * several rows is collected once, from its first row.
     */
    private void collectItems(List<LayoutItem> dest, int row) {
        TableRow line = this.cells[row];
        for (int column = 0; column < this.columnCount; ++column) {
            CellRange cellange = line.getCellAt(column);
            if (!cellange.isSpanned() && cellange.isStart()) {
                dest.addItem(new LayoutItem((SpanCell) cellange, line, row, this.offset, this.getContext()));
            }
        }

    }

    /**
     * The width argument is only tested for zero; in that case the engine's first and second
     * counts and groups are added for an owner that is not at its start or end.
     */
    public final List<LayoutResult> buildSegments(LayoutContext context, TableRow[] rows, int width) {
        this.reset(rows);
        this.collectItems(this.items, 0);
        this.computeTotal();
        int consumed = 0;
        List<LayoutResult> segments = new List<LayoutResult>();
        int hyphenWidth = this.layoutFirstBreak();
        RowLayout row;

        do {
            // diff compares the break position plus the remaining need against the total spacing.
            // A positive diff shrinks this segment's extent; a negative diff becomes trailing
            // spacing. Example: break 30, need 20, total 60 and consumed 0 give diff -10, extra
            // 30, and consumed 40.
            int diff = hyphenWidth + this.computeWidth() - this.totalWidth;
            int extra = hyphenWidth - consumed - MathHelper.max(0, diff);
            consumed += extra + MathHelper.max(0, -diff);

            List indices = new List<>();
            List lines = new List<>(this.items.size());
            for (ItemIterator<LayoutItem> iterator = new ListCursor<LayoutItem>(this.items);
                    iterator.hasNext();) {
                LayoutItem item = iterator.next();
                lines.addItem(item.getLine());
                item.addItemsTo(indices);
            }

            RowLayout localRow = new RowLayout(this.getContext(), lines, this.cells[this.index]);
            // After a row has finished, the search may keep breaking inside the next row, so this
            // row layout is linked to that row.
            if (this.compact) {
                localRow.linkTo(this.cells[this.index + 1]);
            }

            // Only the first emitted row layout gets FLAG_START; the loop's last one gets FLAG_END
            // after the loop.
            if (segments.size() == 0) {
                localRow.setFlag(RowLayout.FLAG_START, true);
            }

            row = localRow;
            // If no item adds indices, the result is a single-row segment; otherwise a multi-row
            // segment carries the indices.
            if (indices.size() == 0) {
                segments.addItem(new SingleRowItem(extra, localRow, false));
            } else {
                segments.addItem(new MultiRowItem(extra, indices, new List<TextLine>(), localRow, false));
            }

            int spacing = MathHelper.max(0, diff);
            CellSpacing metrics = new CellSpacing(this.getContext());
            if (width == 0) {
                if (!this.getContext().getOwner().isStart()) {
                    spacing += this.table.getFirstCount();
                    metrics.leftOffset = this.table.getFirstGroup();
                }

                if (!this.getContext().getOwner().isEnd()) {
                    spacing += this.table.getSecondCount();
                    metrics.rightOffset = this.table.getSecondGroup();
                }
            }

            WidthAccumulator accumulator = this.getContext().getAccumulator();
            int media = 0;
            for (ItemIterator<LayoutItem> iterator2 = new ListCursor<LayoutItem>(this.items);
                    iterator2.hasNext();) {
                LayoutItem item = iterator2.next();
                accumulator = accumulator.add(item.getWidth());
                media = MathHelper.max(media, item.getMin());
            }

            // Inside a row, the row's minimum width is added. At a finished row that is not the
            // last, the spacing between it and the next row is added, and the trailing and leading
            // alignments of the two rows are merged in.
            if (!this.pending) {
                accumulator = accumulator.add(this.cells[this.index].getMinimumWidth());
            } else if (this.index < this.cells.length - 1) {
                accumulator = accumulator.add(this.cells[this.index].getBottomSpacing())
                        .add(this.cells[this.index + 1].getTopSpacing());
                this.verticalAlign = Alignments.merge(this.verticalAlign,
                        this.cells[this.index].getTrailingSpacing());
                this.verticalAlign = Alignments.merge(this.verticalAlign,
                        this.cells[this.index + 1].getLeadingSpacing());
            }

            int total = accumulator.getWidth();
            // forceWidth is cleared here, so it affects only the segment built right after the
            // tryBreak call that set it.
            if (this.forceWidth) {
                this.forceWidth = false;
                total = Penalties.PENALTY;
            }

            total = MathHelper.max(total, media);
            int minimum = accumulator.getMin();
            // Any merged alignment other than the starting value 9 replaces the computed total and
            // minimum.
            if (this.verticalAlign != 9) {
                total = -Penalties.PENALTY;
                minimum = this.verticalAlign;
            }

            segments.addItem(new EexecBase(metrics, spacing, total, minimum, context));
            // A negative diff is emitted as a separate spacing segment of -diff, placed after the
            // row segment.
            if (diff < 0) {
                segments.addItem(new SpacingItem(-diff, 0, 0, new Token(null), true));
            }

            // A negative result ends the loop; the do-while makes sure row is assigned before
            // FLAG_END is set.
            hyphenWidth = this.nextBreak();
        } while (hyphenWidth >= 0);

        row.setFlag(RowLayout.FLAG_END, true);
        return segments;
    }

    /**
     * Sets minWidth from the first row's items, resets their offsets to it, and tries the first
     * break at that width.
     */
    private int layoutFirstBreak() {
        this.accumulateMin(this.items);
        this.resetItems();
        int result = this.tryBreak(this.minWidth);
        this.applyAlignment(result);
        return result;
    }

    /**
     * After a finished row, returns -1 at the last row; otherwise it drops the items that ended in
     * that row and enters compact mode. In compact mode the nearest item break is used, unless
     * there is none, it reaches minWidth, or it exceeds the row's maximum size. In that case the
     * search moves to the next row and retries at minWidth.
     */
    private int nextBreak() {
        if (this.pending) {
            if (this.index == this.cells.length - 1) {
                return -1;
            }

            this.pending = false;
            this.removeDone();
            this.compact = true;
        }

        if (this.compact) {
            int result = this.nearestBreak();
            if (result < 0 || result >= this.minWidth
                    || result > this.cells[this.index].getSize().getMaximum()) {
                this.compact = false;
                int min = this.minWidth;
                this.advanceColumn();
                this.resetItems();
                result = this.tryBreak(min);
            }

            this.applyAlignment(result);
            return result;
        } else {
            // Outside compact mode the nearest break cost goes straight to tryBreak, which returns
            // it unchanged if any active item rejects it.
            int result = this.tryBreak(this.nearestBreak());
            this.applyAlignment(result);
            return result;
        }
    }

    private void accumulateMin(List<LayoutItem> source) {
        for (ItemIterator<LayoutItem> iterator = new ListCursor<LayoutItem>(source); iterator.hasNext();) {
            LayoutItem entry = iterator.next();
            this.minWidth = MathHelper.max(this.minWidth, entry.getMinWidth());
        }

    }

    /**
     * Returns the smallest non-negative break cost among the current items, or -1 when no item
     * reports one.
     */
    private int nearestBreak() {
        int min = Integer.MAX_VALUE;
        boolean hit = false;
        ItemIterator<LayoutItem> iterator;
        for (iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem item = iterator.next();
            int cost = item.getBreakCost();
            if (cost >= 0) {
                hit = true;
                min = MathHelper.min(min, cost);
            }
        }

        return hit ? min : -1;
    }

    /**
     * Resets each item's offset relative to minWidth, so minWidth has to be updated before this
     * runs.
     */
    private void resetItems() {
        for (ItemIterator<LayoutItem> iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem item = iterator.next();
            item.updateOffset(this.minWidth);
        }

    }

    /**
     * Starts from 9 and folds in each item's alignment at the given position.
     */
    private void applyAlignment(int width) {
        this.verticalAlign = 9;
        for (ItemIterator<LayoutItem> iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem item = iterator.next();
            this.verticalAlign = Alignments.merge(this.verticalAlign, item.getAlignmentAt(width));
        }

    }

    /**
     * Returns width unchanged when some active item rejects it. Otherwise it returns the largest
     * offset among the active items, pads the inactive items to that offset, and advances the row
     * bookkeeping.
     */
    private int tryBreak(int width) {
        this.pending = true;
        int current;
        ItemIterator<LayoutItem> iterator;
        for (iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem item = iterator.next();
            if (item.isActiveAt(this.index)) {
                // &= does not short-circuit, so every active item still gets tryApply after an
                // earlier one has failed.
                this.pending &= item.tryApply(width);
            }
        }

        if (this.pending) {
            current = 0;
            for (iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
                LayoutItem item = iterator.next();
                if (item.isActiveAt(this.index)) {
                    current = MathHelper.max(current, item.getOffset());
                }
            }

            iterator = new ListCursor<LayoutItem>(this.items);
            while (iterator.hasNext()) {
                LayoutItem item = (LayoutItem) iterator.next();
                item.resetFor(this.index);
                if (!item.isActiveAt(this.index)) {
                    item.fillTo(current);
                }
            }

            // Settling below the requested width marks the next emitted segment for a forced
            // total.
            if (current < width) {
                this.forceWidth = true;
            }

            width = current;
            this.advanceRow();
        }

        return width;
    }

    /**
     * At the last row nothing is collected, so nextItems stays empty.
     */
    private void advanceRow() {
        if (this.index < this.cells.length - 1) {
            // offset must grow before collectItems runs, because each new item captures the offset
            // as it is created.
            this.offset += this.cells[this.index].getSpacing().getTotal();
            this.collectItems(this.nextItems, this.index + 1);
            this.accumulateMin(this.nextItems);
        }

    }

    /**
     * Items active in the finished row are removed through the cursor while it iterates.
     */
    private void removeDone() {
        for (ItemIterator<LayoutItem> iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem item = iterator.next();
            if (item.isActiveAt(this.index)) {
                iterator.remove();
            }
        }

    }

    /**
     * Existing items are reset before the next row's items are appended, so the newly added items
     * are not reset.
     */
    private void advanceColumn() {
        ++this.index;
        ItemIterator<LayoutItem> iterator;
        for (iterator = new ListCursor<LayoutItem>(this.items); iterator.hasNext();) {
            LayoutItem item = iterator.next();
            item.reset();
        }

        this.items.addRange(this.nextItems);
        this.nextItems.clear();
    }

    private LineLayout getContext() {
        return this.table.getContext();
    }
}
