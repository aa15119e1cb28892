/*
 * Lays out a group of table rows in three steps. First, each cell is laid out at the summed width
 * of the columns it spans. Next, each row gets a size from its border container and from the
 * content of the cells rooted in it. Finally, the SpanLayout breaks the rows into segments. layout
 * then copies the outer rows' spacings and border styles onto the caller's context.
 */
package com.aspose.slides.internal.layout5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.imports.ItemIterator;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.imports.LayoutResult;
import com.aspose.slides.internal.sizing.CellSize;
import com.aspose.slides.internal.styling.Alignments;
import com.aspose.slides.internal.layout3.ItemStyles;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.pending.ContentMeasurer;
import com.aspose.slides.internal.pending.ElementBase;
import com.aspose.slides.internal.tablelayout.CellContainer;
import com.aspose.slides.internal.tablelayout.CellRange;
import com.aspose.slides.internal.tablelayout.CellSource;
import com.aspose.slides.internal.tablelayout.SpanCell;
import com.aspose.slides.internal.tablelayout.TableRow;
import com.aspose.slides.ms.System.MathHelper;

public class TableLayout {
    /**
     * Size used both as the row size and as the row minimum for rows that have no border
     * container.
     */
    private static CellSize defaultRange = CellSize.create(0, 0, Integer.MAX_VALUE);
    private TableRow[] rows;
    private LineLayout table;
    private SpanLayout grid;

    public TableLayout(LineLayout table, TableRow[] rows, SpanLayout grid) {
        this.table = table;
        this.rows = rows;
        this.grid = grid;
    }

    /**
     * start is passed to each cell's layoutLine; limit becomes the width argument of
     * buildSegments, where only zero changes the behaviour.
     */
    public final List<LayoutResult> layout(LayoutContext context, int start, int limit) {
        List<LayoutResult> lines = new List<LayoutResult>();

        this.layoutRows(context, start, limit, lines);

        context.setTopSpacing(this.rows[0].getTopSpacing());
        context.setBottomSpacing(this.rows[this.rows.length - 1].getBottomSpacing());

        // 9 is used when the first row has no border container; otherwise the container's top
        // style is merged with the row's leading spacing.
        int border = 9;
        CellContainer top = this.rows[0].getBorderContainer();
        if (top != null) {
            border = top.getTopStyle();
        }
        context.setLeftSpacing(Alignments.merge(border, this.rows[0].getLeadingSpacing()));

        // The same applies to the last row, using its bottom style and trailing spacing.
        border = 9;
        CellContainer bottom = this.rows[this.rows.length - 1].getBorderContainer();
        if (bottom != null) {
            border = bottom.getBottomStyle();
        }
        context.setRightSpacing(Alignments.merge(border, this.rows[this.rows.length - 1].getTrailingSpacing()));
        return lines;
    }

    private void layoutRows(LayoutContext context, int start, int limit, List<LayoutResult> lines) {
        for (int index = 0; index < this.rows.length; ++index) {
            TableRow row = this.rows[index];
            for (ItemIterator<CellRange> iterator = new ListCursor<CellRange>(row.getCells());
                    iterator.hasNext();) {
                CellRange cellange = iterator.next();
                if (cellange.isStart()) {
                    SpanCell cell = cellange.getCell();
                    // The cell border is initialised and bound to this layout before layoutLine is
                    // called on it below.
                    cell.initCellBorder();
                    cell.getCellBorder().bindTable(this.table);
                    int width = 0;
                    // sum the widths of the columns spanned by the cell, starting at its column
                    ItemIterator<CellSource> citerator = new ListCursor<CellSource>(
                            this.table.getOwner().getChildren(), cell.getColIndex());
                    // next() is called colSpan times, so the owner needs at least that many column
                    // children from the cell's column onward.
                    int span = cell.getElement().getColSpan();
                    for (int column = 0; column < span; ++column) {
                        CellSource peer = citerator.next();
                        width += peer.getSource().measure(this.table);
                    }

                    // Each cell gets its own fresh context that shares the outer bounds but uses
                    // the spanned width.
                    LayoutContext cellContext = new LayoutContext(0);
                    cellContext.setBounds(context.getBounds());
                    cellContext.setWidth(width);
                    List cellLayout = cell.getCellBorder().layoutLine(cellContext, start);
                    ItemStyles.apply(cellLayout, "table-cell", cell.getElement().getStyle());
                    cell.setMergedCells(cellLayout);
                }
            }

        }

        // Row sizes are computed only after every cell has been laid out and has its merged cells
        // set.
        this.computeRanges();
        lines.addRange(this.grid.buildSegments(context, this.rows, limit));
    }

    private void computeRanges() {
        // sizes keeps each row's settled size so that later rows spanning upward can subtract it.
        CellSize[] sizes = new CellSize[this.rows.length];
        for (int index = 0; index < this.rows.length; ++index) {
            TableRow row = this.rows[index];
            CellContainer border = this.rows[index].getBorderContainer();
            CellSize rowMin;
            if (border == null) {
                sizes[index] = this.defaultRange;
                rowMin = this.defaultRange;
            } else {
                ElementBase element = border.getElement();
                sizes[index] = element.measure(this.table);
                rowMin = element.measure(this.table);
            }

            for (ItemIterator<CellRange> iterator = new ListCursor<CellRange>(row.getCells()); iterator
                    .hasNext();) {
                CellRange cellange = iterator.next();
                // Only the root range that is not spanned and sits at span offset zero counts, so
                // each cell is measured once.
                if (!cellange.isSpanned() && cellange.getSpanOffset() == 0 && cellange.isRoot()) {
                    SpanCell cell = cellange.getCell();
                    int rootMin = 0;
                    ElementBase root = cell.getElement().getRoot();
                    if (!root.measureLeft(this.table).isEmpty()) {
                        rootMin = root.measureLeft(this.table).getBox().measure(this.table);
                    }
                    // A non-empty right measure replaces the left one rather than adding to it.
                    if (!root.measureRight(this.table).isEmpty()) {
                        rootMin = root.measureRight(this.table).getBox().measure(this.table);
                    }
                    // Only cells that span no further rows must also meet the row's own minimum.
                    if (cellange.getSpanCount() == 0) {
                        rootMin = MathHelper.max(rootMin, rowMin.getMinimum());
                    }

                    rootMin = MathHelper.max(rootMin, cell.computeMergedHash());
                    int measure = cell.measureTotal();
                    int minimum = 0;
                    ContentMeasurer engine = cell.getElement().getEngine();
                    // The need is the sum of rootMin, the line and content measures of the cell
                    // border, and the cell's total measure.
                    minimum += rootMin + engine.measureLine(false, cell.getCellBorder())
                            + engine.measureContent(false, cell.getCellBorder()) + measure;
                    // rows above that this cell spans already provide part of the height
                    for (int c = index - 1; c >= index - cellange.getSpanCount(); --c) {
                        // Rows are processed in order, so sizes[c] for earlier rows is already
                        // final. Example: a need of 50 with two spanned rows above of sizes 20
                        // and 15 leaves 15 for this row.
                        minimum -= sizes[c].getWidth();
                    }

                    // The row size only grows; a need no larger than the current width leaves it
                    // unchanged.
                    if (minimum > sizes[index].getWidth()) {
                        sizes[index] = sizes[index].withWidth(minimum);
                    }
                }
            }

            // The row keeps its measured minimum apart from the possibly enlarged size.
            row.setSize(sizes[index]);
            row.setMinSize(rowMin);
        }

    }
}
