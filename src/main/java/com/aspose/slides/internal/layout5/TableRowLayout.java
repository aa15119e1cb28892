/*
 * Lays out the child content of the cell held in host, then places it in a positioned box with
 * borders, fills, padding and a vertical offset. The layout method runs first. It sets available
 * and remaining from the incoming context, lays out each child against remaining and joins the
 * results with break opportunities between them. It also hands leading, pending items and edge
 * gaps to host. arrangeCells runs later with the row heights: it builds the box through getBox,
 * applies borders or merged-cell segments, shading, padding and margins, renders the children and
 * then drops the box. Positions come from baseY, startOffset, availableWidth and requiredExtent,
 * which callers set beforehand through the setters.
 */
package com.aspose.slides.internal.layout5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.collections.ListHelper;
import com.aspose.slides.internal.layout3.BranchPoint;
import com.aspose.slides.internal.layout3.ChildRenderer;
import com.aspose.slides.internal.layout3.ElementBase;
import com.aspose.slides.internal.layout3.GapElement;
import com.aspose.slides.internal.layout3.GeometryDefaults;
import com.aspose.slides.internal.layout3.LayoutBase2;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.LayoutMode;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.layout3.LayoutUtils;
import com.aspose.slides.internal.layout3.PlacedItem;
import com.aspose.slides.internal.layout3.RenderTarget;
import com.aspose.slides.internal.layout3.ResultNormalizer;
import com.aspose.slides.internal.layout3.Vector2;
import com.aspose.slides.internal.layout4.Branch;
import com.aspose.slides.internal.layout4.ResultCache;
import com.aspose.slides.internal.layout6.BoxBase;
import com.aspose.slides.internal.layout6.BoxProperty;
import com.aspose.slides.internal.layout6.LayoutState;
import com.aspose.slides.internal.layoutmodel.BorderSpec;
import com.aspose.slides.internal.layoutmodel.LayoutExtent;
import com.aspose.slides.internal.layoutresult.LayoutItem;
import com.aspose.slides.internal.runtime.TypeUtils;
import com.aspose.slides.internal.styles.CellMargins;
import com.aspose.slides.internal.tablelayout.CellContainer;
import com.aspose.slides.internal.tablelayout.CellRange;
import com.aspose.slides.internal.tablelayout.GridColumn;
import com.aspose.slides.internal.tablelayout.SpanCell;
import com.aspose.slides.internal.tablelayout.TableGrid;
import com.aspose.slides.internal.tablelayout.TableModel;
import com.aspose.slides.internal.tablemodel.RowList;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Layout node whose owner is a TableModel. fixedWidth and extraWidth, set by getFixedTotal, hold
 * the left and right insets that the content width excludes.
 */
public class TableRowLayout extends LayoutBase2 {
    /**
     * Cell whose insets, row cells, borders and fills drive sizing; layout also writes spacing,
     * leading and pending items back into it.
     */
    public SpanCell host;


    public TableRowLayout(TableModel index, SpanCell host) {
        super(index);
        this.host = host;

        // Starts as true and turns false once any row yields a child from its child cursor; the
        // flag later decides whether collapsed-border adjustments and final margins are applied.
        expandable = true;
        if (getIndex().hasRows()) {
            RowList.Cursor list = getIndex().rowCursor();
            while (list.moveNext()) {
                RowList.Cursor list2 = list.getCurrent().childCursor();
                // Any row that has children keeps the row from expanding.
                if (list2 != null && list2.moveNext()) {
                    expandable = false;
                }
            }
        }
    }

    public final TableModel getIndex() {
        return (TableModel) owner;
    }

    public final boolean isExpandable() {
        return expandable;
    }

    /**
     * True when the grid collapses borders; this chooses between shared half-border insets and
     * separate per-cell borders throughout.
     */
    private boolean isAligned() {
        return createEnd().isCollapsedBorders();
    }

    public final TableGrid createEnd() {
        return getIndex().getGrid();
    }

    /**
     * Returns the extent taken from the layout context, which layout may enlarge when content
     * needs more and splitting is allowed.
     */
    public final int createStart() {
        return available;
    }


    /**
     * Only vertical grids can split, and there the host's column decides; horizontal grids never
     * allow it.
     */
    @Override
    public final boolean isSplitAllowed() {
        TableGrid chain = createEnd();
        if (chain.isVertical()) {
            return chain.getColumn(host.getColIndex()).allowsSplit();
        }
        return false;
    }


    /**
     * Recomputes fixedWidth and extraWidth from scratch on each call, so repeated calls return the
     * same value. Example with separate borders, insets 10 and 6 and margins 4 and 4: 5 + 4 = 9
     * and 3 + 4 = 7, total 16.
     */
    @Override
    public int getFixedTotal() {
        int[] insets = host.getInsets();
        fixedWidth = insets[0];
        extraWidth = insets[1];


        // With collapsed borders each side adds half the inside vertical border to its inset; for
        // a width of 3 both halves are 1 because of integer division.
        if (isAligned()) {
            int dw = createEnd().getFormat().getBorders().getInsideVertical().getLine().resolveWidth(this);

            fixedWidth += dw / 2;
            extraWidth += dw / 2;
        } else {
            // With separate borders only half of each inset is counted for this cell.
            fixedWidth /= 2;
            extraWidth /= 2;
        }

        fixedWidth += getIndex().getMargins().getLeft(false, this);
        extraWidth += getIndex().getMargins().getRight(false, this);

        return fixedWidth + extraWidth;
    }


    /**
     * Returns the placed items for the children, leaving remaining and resultSet set for
     * getPosition, createCellBox, getBox and getResultSet.
     */
    @Override
    public List<LayoutItem> layout(LayoutContext context, int mode) {
        // Break points cached from an earlier pass are reset first: a branch with a child restores
        // it, and any other is marked done and invalidated together with its tail.
        List list = ResultCache.getInstance().getBreaks(this);
        if (list != null) {
            Iterator iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    Branch branch = (Branch) iterator.next();

                    if (branch.getChild() != null) {
                        branch.getChild().restore();
                    } else {
                        branch.setDone(true);
                        branch.invalidate();
                        branch.tail.invalidate();
                    }
                }
            } finally {
                // The iterator is disposed when it implements IDisposable, even if handling a
                // branch throws.
                if (TypeUtils.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        LayoutExtent origin = context.getOrigin();
        available = context.getExtent();
        remaining = available;

        // An extent of zero is kept as is, so remaining stays 0 instead of going negative.
        if (remaining != 0) {
            remaining -= getFixedTotal();
        }


        List collected = new List<>();

        List result = new List<>();


        LayoutNode prev = null;
        LayoutNode node;

        // Each child gets a new context sized to remaining, so a later child sees any widening
        // made for an earlier one.
        while ((node = nextChild()) != null) {
            LayoutContext ctx = new LayoutContext(0);
            ctx.setOrigin(context.getOrigin().combine(origin));
            ctx.setExtent(remaining);

            List cellResult = node.layout(ctx, mode);
            // This local requiredExtent is the child's extent plus insets, not the field. Example:
            // child extent 120, fixed total 16 and available 100 give 136, so with splitting
            // allowed available becomes 136 and remaining becomes 120.
            int requiredExtent = ctx.getExtent() + getFixedTotal();

            // resultSet keeps only the bounds of the last child laid out.
            resultSet = ctx.getBounds().expand(getFixedTotal());

            if (createStart() < requiredExtent) {
                if (isSplitAllowed()) {
                    available = requiredExtent;
                    remaining = createStart() - getFixedTotal();
                }
            }

            if (ctx.hasPending()) {
            }


            // Only leading reported before anything was collected moves to host, and it is cleared
            // so it is not reported twice.
            if (collected.size() == 0 && ctx.hasLeading()) {
                host.setLeading(ctx.getLeading());
                ctx.clearLeading();
            }


            // Break opportunities go between children, never before the first, and not while
            // collected holds only breaks.
            if (prev != null) {

                if (!GeometryDefaults.isBreakOnly(collected)) {
                    addBreakOpportunity(collected, context, ctx);
                }
            }

            ListHelper.addRange(collected, cellResult);

            // An empty child result does not become prev, and its pending items stay in its own
            // context.
            if (cellResult.size() == 0) {
                continue;
            }

            if (ctx.hasPending()) {
                context.addPending(ctx.getPending());
                ctx.clearPending();
            }

            prev = node;
        }


        // Host receives the pending items gathered in the outer context from the non-empty
        // children.
        host.setPending(context.getPending());

        new List<>();

        // With no child output the result holds a single placed item built from this node.
        if (collected.size() != 0) {
            flattenInto(collected, result);
        } else {
            result.addItem(new PlacedItem(0, toElement(new Vector2(this)), true));
        }


        ResultNormalizer.normalize(result);

        // A leading gap after normalizing becomes host's top spacing and is removed; a trailing
        // gap becomes bottom spacing but stays in the list with size 0.
        if (((ElementBase) result.get_Item(0)).isGap()) {
            host.setTopSpacing(((GapElement) result.get_Item(0)).getSize());
            result.removeAt(0);
        }


        ElementBase last = (ElementBase) ListHelper.last(result);
        if (last.isGap()) {
            GapElement bottomGap = (GapElement) last;

            host.setBottomSpacing(bottomGap.getSize());
            bottomGap.setSize(0);
        }

        setCompleted(true);

        return result;
    }

    /**
     * Sets baseY, the top used for the box, the fill boxes and the merged border segments.
     */
    public final void setIndex(int value) {
        baseY = value;
    }

    private int startOffset;

    /**
     * Sets startOffset, the left start to which fixedWidth is added.
     */
    public final void createSpacer(int value) {
        startOffset = value;
    }

    private int baseY;
    private int remaining;


    /**
     * Content extent that arrangeCells compares with the free height to compute the vertical
     * offset.
     */
    public final void setRequiredExtent(int value) {
        requiredExtent = value;
    }

    private int availableWidth;
    private int requiredExtent;
    private boolean expandable;
    private LayoutExtent resultSet;

    /**
     * Total height given to the cell; arrangeCells subtracts border measures and margins from it.
     */
    public final void setAvailableWidth(int value) {
        availableWidth = value;
    }

    /**
     * Places the content for rows startRow to endRow, with rowHeights indexed from startRow; a
     * border style of 2 changes which top or bottom margin and padding are read. Needs layout to
     * have run so remaining and fixedWidth are set.
     */
    public final <T> void arrangeCells(RenderTarget<T> style, LayoutContext ctx, int[] rowHeights, int startRow, int endRow, int startBorderStyle, int endBorderStyle, boolean topCell, boolean bottomCell, VisualContext vctx, int hidden) {
        // Creates buffer if needed, since each later step writes into it.
        getBox(null);

        prepareArrange();


        int add = host.measureWidth(startRow, startBorderStyle);
        int remove = host.measureHeight(endRow, endBorderStyle);
        CellMargins margins = host.getModel().getCellMargins();
        // Example: availableWidth 200, add 4 and remove 6 give rowHeight 190; with top and bottom
        // margins of 5, maxRatio is 180, the free height for content.
        int rowHeight = availableWidth - add - remove;
        int maxRatio = rowHeight - margins.getTop(startBorderStyle == 2, this) - margins.getBottom(endBorderStyle == 2, this);
        // Fills are laid out before borders, using the full rowHeight with add as the top offset.
        updateEdges(vctx, hidden, add, rowHeight);


        if (isAligned()) {

            // The same condition later decides whether applyMargins runs, so a collapsed,
            // expandable, unrotated cell gets neither adjustment.
            if (!expandable || getIndex().isRotated()) {

                // Moves the box top down by half the inside horizontal border when there is a
                // start measure.
                if (add > 0) {
                    int halfBorder = getIndex().getGrid().getFormat().getInsideHorizontal().getLine().getWidthValue() / 2;

                    shrinkEnd(buffer, halfBorder);
                }

                LayoutUtils.applyCollapsedMargins(buffer, getIndex().getMargins(), add == 0, remove == 0, false, false, this);
            }
        } else {
            // Outer trimming is allowed on the left only in the first grid column, and on the
            // right only when the cell reaches the last column.
            boolean leftTrimAllowed = host.getColIndex() == 0;
            boolean rightTrimAllowed = host.getColIndex() + getIndex().getColumnCount() == createEnd().getTotalColumnCount();


            // An unmerged cell moves its top up by add and takes host's four borders directly on
            // the box.
            if (!host.isMerged()) {
                shrinkEnd(buffer, -add);

                boolean[] trims = new boolean[]{topCell, bottomCell, leftTrimAllowed, rightTrimAllowed};
                LayoutUtils.applyBorders(buffer, host.getTopBorder(startBorderStyle), host.getBottomBorder(endBorderStyle), host.getLeftBorder(), host.getRightBorder(), trims);
            } else {

                // A merged cell moves its top down by add and draws borders as per-cell
                // LayoutState segments, indexed by absolute row and by column offset within the
                // model.
                shrinkEnd(buffer, add);


                // Borders of a merged cell are drawn as separate segments per covered cell.
                LayoutState[][] state = new LayoutState[getIndex().getRowCount()][];
                for (int i = 0; i < state.length; i++) {
                    state[i] = new LayoutState[getIndex().getColumnCount()];
                }

                // Each top segment moves up by half the border width and loses that much height,
                // so the line straddles the row's top edge.
                CellRange[] colCells = (CellRange[]) host.getRowCells().get_Item(startRow);


                for (int s = 0; s < getIndex().getColumnCount(); s++) {

                    CellMargins.BorderLine borderStyleStart = colCells[s].getTopBorder(startBorderStyle);

                    int halfWidth = borderStyleStart.getWidth() / 2;

                    if (halfWidth > 0) {
                        addSegmentEntry(state, startRow, s, BoxProperty.TOP_BORDER, borderStyleStart, topCell);

                        shrinkEnd(state[startRow][s], -halfWidth);
                        shiftPosition(state[startRow][s], -halfWidth);
                    }
                }


                // Bottom segments only lose half the border height.
                colCells = (CellRange[]) host.getRowCells().get_Item(endRow);

                for (int s = 0; s < getIndex().getColumnCount(); s++) {

                    CellMargins.BorderLine borderStyleEnd = colCells[s].getBottomBorder(endBorderStyle);
                    int halfWidth = borderStyleEnd.getWidth() / 2;

                    if (halfWidth > 0) {
                        addSegmentEntry(state, endRow, s, BoxProperty.BOTTOM_BORDER, borderStyleEnd, bottomCell);

                        shiftPosition(state[endRow][s], -halfWidth);
                    }
                }


                // Left segments move right by half the border width and lose that width; right
                // segments only lose width. Both use the first and last entries of each row's cell
                // array.
                for (int r = startRow; r <= endRow; r++) {
                    colCells = (CellRange[]) host.getRowCells().get_Item(r);

                    CellMargins.BorderLine borderStyleStart = colCells[0].getLeftBorder();
                    int halfHeight = borderStyleStart.getWidth() / 2;

                    if (halfHeight > 0) {
                        addSegmentEntry(state, r, 0, BoxProperty.LEFT_BORDER, borderStyleStart, leftTrimAllowed);

                        growStart(state[r][0], halfHeight);
                        growExtent(state[r][0], -halfHeight);
                    }

                    CellMargins.BorderLine borderStyleEnd = colCells[colCells.length - 1].getRightBorder();
                    int halfHeight2 = borderStyleEnd.getWidth() / 2;

                    if (halfHeight2 > 0) {
                        addSegmentEntry(state, r, colCells.length - 1, BoxProperty.RIGHT_BORDER, borderStyleEnd, rightTrimAllowed);

                        growExtent(state[r][colCells.length - 1], -halfHeight2);
                    }
                }


                // Turns the relative offsets into boxes by adding the running top and left and the
                // full row height and column width. Example: a top border of width 4 gives top -2
                // and height -2, which at top 100 with row height 30 becomes top 98, height 28.
                int top = baseY;

                for (int r = startRow; r <= endRow; r++) {
                    int h = rowHeights[r - startRow];


                    int left = startOffset;
                    // Iterates the cell array last read above, which belongs to endRow, resolving
                    // widths from grid columns starting at host's column.
                    for (int c = 0; c < colCells.length; c++) {
                        int column = createEnd().getColumn(host.getColIndex() + c).getWidthSpec().resolve(
                                getStyle());

                        if (state[r][c] != null) {
                            LayoutState cell = state[r][c];

                            shrinkEnd(cell, top);

                            growStart(cell, left);

                            growExtent(cell, column);

                            shiftPosition(cell, h);

                            // Only cells that received a segment are appended to parent.
                            parent.appendItem(cell);
                        }

                        left += column;
                    }

                    top += h;
                }
            }
        }

        // Shading and padding go on the box after the borders are set up.
        LayoutUtils.applyShading(buffer, getIndex().getShading());

        LayoutUtils.applyPadding(buffer, margins, startBorderStyle == 2, endBorderStyle == 2, false,
                false, this);


        // Content shorter than maxRatio is pushed down by half the free height for vertical
        // alignment 23 and by all of it for 3; other values apply no offset. Example: maxRatio 100
        // and requiredExtent 60 give 20 or 40.
        if (this.requiredExtent < maxRatio) {
            if (getIndex().getVerticalAlignment() == 23) {
                LayoutState state = new LayoutState();
                state.setHeight((maxRatio - this.requiredExtent) / 2);
                buffer.applyState(state);
            } else if (getIndex().getVerticalAlignment() == 3) {
                LayoutState state = new LayoutState();
                state.setHeight(maxRatio - this.requiredExtent);
                buffer.applyState(state);
            }
        }


        // Children are rendered into the box before its height is fixed to maxRatio.
        ChildRenderer.render(this, style, ctx);
        buffer.setHeight(maxRatio);

        if (!isAligned() || !expandable || getIndex().isRotated()) {
            LayoutUtils.applyMargins(buffer, getIndex().getMargins(), this);
        }

        notifyOwner();
        // With buffer cleared, the next getBox builds a new box, appendItem drops items and
        // getPriority returns -1.
        this.buffer = null;

        completeArrange();
    }

    /**
     * Builds fill boxes for the host column, row and container fills, each from createCellBox with
     * padding as the top offset; parent must be a RowBox when a column or container fill is set.
     */
    private void updateEdges(VisualContext vctx, int hidden, int padding, int cellHeight) {
        GridColumn tail = createEnd().getColumn(host.getColIndex());

        if (tail.getFill().isSet()) {
            LayoutState box = createCellBox(cellHeight, padding);

            ((RowBox) parent).addColumnFill(tail, box, -fixedWidth);
        }

        if (host.getRow().getFill().isSet()) {
            vctx.addCellFill(createCellBox(cellHeight, padding));
        }

        CellContainer container = host.getContainer();

        if (container != null && container.getFill().isSet()) {
            LayoutState box = createCellBox(cellHeight, padding);

            ((RowBox) parent).addContainerFill(box);

            LayoutUtils.layoutContainerFill(box, container.getFill(), parent,
                    -startOffset - fixedWidth, -padding, parent.getPosition(), hidden);
        }
    }


    /**
     * Creates the segment for a cell on first use, positioned with mode 2, and adds one side's
     * border to it; later calls for the same cell add more sides. activation selects the outer or
     * inner edge.
     */
    private static void addSegmentEntry(LayoutState[][] roleState, int rowIndex, int columnIndex, int masterState, CellMargins.BorderLine edge, boolean activation) {
        if (roleState[rowIndex][columnIndex] == null) {
            roleState[rowIndex][columnIndex] = new LayoutState();

            roleState[rowIndex][columnIndex].setFlag(BoxProperty.POSITIONED, true);


            roleState[rowIndex][columnIndex].setMode(2);
        }


        roleState[rowIndex][columnIndex].setBorder(masterState, new BorderSpec(edge.getStyle(), edge.getWidth(),
                edge.getColor().toArgb(), activation ? BorderSpec.OUTER_EDGE : BorderSpec.INNER_EDGE, edge.dashStyle));
    }


    /**
     * Adds amount to the current left.
     */
    private static void growStart(LayoutState state, int amount) {
        state.setLeft(state.getLeft() + amount, false, false);
    }


    /**
     * Adds amount to the current top; a negative amount moves it up.
     */
    private static void shrinkEnd(LayoutState state, int amount) {
        state.setTop(state.getTop() + amount, false, false);
    }


    /**
     * Adds amount to the current width.
     */
    private static void growExtent(LayoutState state, int amount) {
        state.setWidth(state.getWidth() + amount);
    }


    /**
     * Adds amount to the current height.
     */
    private static void shiftPosition(LayoutState state, int amount) {
        state.setHeight(state.getHeight() + amount);
    }


    /**
     * Box covering the content width plus left and right margins, starting leftPadding before the
     * content's left edge, at baseY plus top.
     */
    private LayoutState createCellBox(int height, int top) {
        CellMargins margins = getIndex().getMargins();
        int leftPadding = margins.getLeft(false, this);
        int rightPadding = margins.getRight(false, this);

        LayoutState cell = new LayoutState();
        LayoutUtils.applyFlow(cell, createEnd().getFlowDirection());
        cell.setMode(2);

        // Uses remaining, so layout must have run first.
        cell.setWidth(remaining + leftPadding + rightPadding);
        cell.setHeight(height);


        cell.setLeft(startOffset + fixedWidth - leftPadding, false, false);
        cell.setTop(baseY + top, false, false);

        return cell;
    }


    private LayoutState buffer;

    /**
     * fallback is ignored; the box is built once and reused until arrangeCells clears it.
     */
    @Override
    public BoxBase getBox(BoxBase fallback) {
        if (buffer == null) {
            buffer = new LayoutState();
            buffer.setFlag(BoxProperty.POSITIONED, true);

            LayoutUtils.applyFlow(buffer, getIndex().getFlow());
            buffer.setMode(2);


            buffer.setLeft(startOffset + fixedWidth, false, false);
            buffer.setTop(baseY, false, false);


            TableGrid chain = createEnd();


            // In vertical grids the width is the column's height for host's row, or its
            // defaultHeight when that row has no entry, minus the fixed insets; otherwise it is
            // remaining.
            if (chain.isVertical()) {
                int rowIndex = host.getRowIndex();
                GridColumn tail = chain.getColumn(host.getColIndex());


                int maxHeight = tail.defaultHeight;
                if (tail.rowHeights.containsKey(rowIndex)) {
                    maxHeight = tail.rowHeights.get_Item(rowIndex).intValue();
                }
                buffer.setWidth(maxHeight - getFixedTotal());
            } else {
                buffer.setWidth(remaining);
            }

            // The parent is given this box before this node takes ownership of it.
            parent.getBox(buffer);
            setOwner(buffer);
        }

        return buffer;
    }


    /**
     * Items are merged into the current box; with no box they are dropped.
     */
    @Override
    public void appendItem(BoxBase item) {
        if (buffer != null) {
            buffer.applyState((LayoutState) item);
        }
    }


    /**
     * Reports no extent; resetExtent does nothing and the modes are default.
     */
    @Override
    public int computeExtent(int startPosition, ElementBase calledFrom) {
        return 0;
    }


    @Override
    public void resetExtent(BranchPoint resetBranch) {
    }


    @Override
    public LayoutMode getProtectedMode() {
        return LayoutMode.DEFAULT;
    }


    @Override
    public LayoutMode getImplementsMode() {
        return LayoutMode.DEFAULT;
    }


    @Override
    public LayoutMode getTransientMode() {
        return LayoutMode.DEFAULT;
    }


    /**
     * Returns remaining, the content extent after insets.
     */
    @Override
    public int getPosition() {
        return remaining;
    }


    /**
     * Box height while arranging, or -1 when no box exists.
     */
    @Override
    public int getPriority() {
        if (buffer != null)
            return buffer.getHeight();
        return -1;
    }


    /**
     * hasMore and canContinue both always return true.
     */
    @Override
    public boolean hasMore() {
        return true;
    }


    @Override
    public boolean canContinue() {
        return true;
    }


    /**
     * Bounds of the last laid-out child expanded by the fixed total; null until layout lays out a
     * child.
     */
    public final LayoutExtent getResultSet() {
        return resultSet;
    }
}
