/*
 * An anchor cell range that measures itself in one of two ways. When the table settings say
 * merged, it uses the table's content box; otherwise it uses rows of child ranges added through
 * addCellRow. The merged flag and half the border width are read once in the constructor, so later
 * settings changes do not affect measurement. measureTotal adds the first-column width to the
 * last-row height, and getSpanIndexes gives start and end offsets in the same two modes.
 */
package com.aspose.slides.internal.tablelayout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.borders.CellBorder;
import com.aspose.slides.internal.cellformat.BorderStyle;
import com.aspose.slides.internal.cellformat.MergeHash;
import com.aspose.slides.internal.content.ContentBox;
import com.aspose.slides.internal.merging.MergedArea;
import com.aspose.slides.internal.nodes.LayoutNode;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.MathHelper;

public class SpanCell extends CellRange
{
	private List<MergedArea> mergedCells;
	private CellBorder cellBorder;
	private boolean isMerged;
	/**
	 * Integer half of the cell style's border width, added to merged measurements. A width of 3
	 * gives 1.
	 */
	private int halfBorderWidth;
	private int rowIndex;
	private int colIndex;
	private List<CellRange[]> cellRows;
	/**
	 * Stays -1 until computeMergedHash stores the hash of the current mergedCells.
	 */
	private int mergedHash = -1;
	private BorderStyle topBorder = BorderStyle.DEFAULT;
	private BorderStyle bottomBorder = BorderStyle.DEFAULT;
	/**
	 * The top and bottom margins start at 9 until callers set them.
	 */
	private int topMargin = 9;
	private int bottomMargin = 9;

	public SpanCell(TableGrid table, int colIndex)
	{
            super(table, 0, 0);
            
            this.colIndex = colIndex;
            isMerged = table.getSettings().isMerged();
            halfBorderWidth = table.getSettings().getStyle().getCellStyle().getBorder().getWidth() / 2;
	}

	public final CellNode resolveCell()
	{
            // Skips one CellContainer level if present. The cast throws ClassCastException when
            // the node reached is not a CellNode.
            LayoutNode node = ownerNode.getParent();
            if (TypeChecks.isInstanceOf(node, CellContainer.class))
            {
                node = node.getParent();
            }
            return (CellNode)node;
	}

	public final CellBorder getCellBorder()
	{
            return cellBorder;
	}

	@Override
	public SpanCell asCell()
	{
            return this;
	}

	@Override
	public boolean isAnchor()
	{
            return true;
	}

	public final void setMergedCells(List<MergedArea> value)
	{
            mergedCells = value;
	}

	public final List<MergedArea> getMergedCells()
	{
            return mergedCells;
	}

	public final int measureTotal()
	{
            return measureWidth(0, 0) + measureLast(0);
	}

	public final int measureWidth(int column, int measureMode)
	{
            if (isMerged)
            {
                if (getTable() == null)
                {
                    return 0;
                }

                // In merged mode, modes 0 and 1 return the unconstrained content width and mode 2
                // the constrained one, each plus half the border. Mode 2 gives 0 for an auto-sized
                // axis, and unknown modes give 0.
                ContentBox f = getTable().getContentBox();
                switch (measureMode)
                {
                    case 0:
                    case 1:
                        return f.measureWidth(false) + halfBorderWidth;
                    case 2:
                        if (f.getAxis(0).getSize().isAuto())
                        {
                            return 0;
                        }
                        return f.measureWidth(true) + halfBorderWidth;
                    default:
                        return 0;
                }

            }
            // Otherwise the entry of cellRows at index column is scanned and half its widest
            // measure is returned: widths 10 and 15 give 15/2 = 7. cellRows must already have been
            // filled through addCellRow.
            int w = 0;
            CellRange[] cells = cellRows.get_Item(column);
            for (int k = 0; k < cells.length ; k++)
            {
                w = MathHelper.max(w, cells[k].getWidthMeasure(measureMode).getValue());
            }
            return w / 2;
	}

	public final int measureHeight(int row, int measureMode)
	{
            if (isMerged)
            {
                if (getTable() == null)
                {
                    return 0;
                }

                // Uses the same scheme as measureWidth, but with axis 1 and each range's height
                // measure.
                ContentBox f = getTable().getContentBox();
                switch (measureMode)
                {
                    case 0:
                    case 1:
                        return f.measureHeight(false) + halfBorderWidth;
                    case 2:
                        if (f.getAxis(1).getSize().isAuto())
                        {
                            return 0;
                        }
                        return f.measureHeight(true) + halfBorderWidth;
                    default:
                        return 0;
                }

            }
            int h = 0;
            CellRange[] cells = cellRows.get_Item(row);
            for (int k = 0; k < cells.length ; k++)
            {
                h = MathHelper.max(h, cells[k].getHeightMeasure(measureMode).getValue());
            }
            return h / 2;
	}

	public final int measureLast(int measureOrder)
	{
            // Uses the last row index, so a table with 4 rows measures row 3. getTable must not be
            // null here, because it is called without a check.
            return measureHeight(getTable().getRowCount() - 1, measureOrder);
	}

	public final int computeMergedHash()
	{
            // mergedHash reflects a list passed to setMergedCells only once this method is called
            // again.
            mergedHash = MergeHash.compute(mergedCells);
            return mergedHash;
	}

	public final List<CellRange[]> getCellRows()
	{
            return cellRows;
	}

	public final void addCellRow(CellRange[] value)
	{
            // The list is created on the first row, so getCellRows returns null until then.
            if (cellRows == null)
            {
                    cellRows = new List<CellRange[]>();
            }
            cellRows.addItem(value);
	}

	public final void setRowIndex(int value)
	{
            rowIndex = value;
	}

	public final int getRowIndex()
	{
            return rowIndex;
	}

	public final int getColIndex()
	{
            return colIndex;
	}

	public final int[] getSpanIndexes()
	{
            // Both entries start at 0 and are only raised by max. So with no table the result is
            // {0, 0}, and negative offsets never appear.
            int[] spans = new int[2];
            if (getTable() == null)
            {
                return spans;
            }

            if (getTable().getSettings().isMerged())
            {
                spans[0] = getTable().getContentBox().getStartOffset(false);
                spans[1] = getTable().getContentBox().getEndOffset(false);
            }
            else
            {
                for (int i = 0; i < cellRows.size() ; i++)
                {
                    CellRange[] cells = cellRows.get_Item(i);
                    // Across all rows, the span takes the largest start of a first cell and the
                    // largest end of a last cell.
                    spans[0] = MathHelper.max(spans[0], cells[0].startPosition.getOffset().getValue());

                    // the last cell of the row is needed here
                    spans[1] = MathHelper.max(spans[1], cells[cells.length - 1].endPosition.getOffset().getValue());
                }
            }

            return spans;
	}

	@Override
	public String toString()
	{
            StringAccumulator buf = new StringAccumulator(super.toString());
            buf.append(" rowIndex=").appendInt(this.rowIndex);
            buf.append(" colIndex=").appendInt(this.colIndex);
            return buf.toString();
	}

	public final boolean isMultiCell()
	{
            // True when the table has more than one column or more than one row.
            return getTable().getColumnCount() > 1 || getTable().getRowCount() > 1;
	}

	public final void initCellBorder()
	{
            // getCellBorder returns null until this runs.
            this.cellBorder = new CellBorder(ownerNode, this);
	}

	public final BorderStyle getTopBorder()
	{
            return topBorder;
	}

	public final void setTopBorder(BorderStyle topBorder)
	{
            this.topBorder = topBorder;
	}

	public final BorderStyle getBottomBorder()
	{
            return bottomBorder;
	}

	public final void setBottomBorder(BorderStyle bottomBorder)
	{
            this.bottomBorder = bottomBorder;
	}

	public final int getTopMargin()
	{
            return topMargin;
	}

	public final void setTopMargin(int topMargin)
	{
            this.topMargin = topMargin;
	}

	public final int getBottomMargin()
	{
            return bottomMargin;
	}

	public final void setBottomMargin(int bottomMargin)
	{
            this.bottomMargin = bottomMargin;
	}
}
