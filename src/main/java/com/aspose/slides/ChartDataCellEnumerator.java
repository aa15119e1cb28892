/*
 * Walks a list of chart data cells in hasNext-then-current style. hasNext moves to the next index
 * and reports whether it is still inside the list. current and next read the cell at that index
 * without moving. If the list throws IndexOutOfRangeException on a read, it is rethrown as
 * InvalidOperationException. reset returns to before the first cell.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;

class ChartDataCellEnumerator implements IGenericEnumerator {
    private int index = -1;
    private List<ChartDataCell> cells;

    ChartDataCellEnumerator(List<ChartDataCell> cells) {
        this.cells = cells;
    }

    public final IChartDataCell current() {
        try {
            return cells.get_Item(index);
        } catch (IndexOutOfRangeException ex) {
            throw new InvalidOperationException(ex.getMessage(), ex);
        }
    }

    @Override
    public final boolean hasNext() {
        // Every call moves forward, so calling hasNext twice without reading skips a cell.
        index += 1;
        return index < cells.size();
    }

    @Override
    public final void reset() {
        index = -1;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return current();
    }
}
