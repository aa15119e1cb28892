/*
 * Walks a list of chart data cells in Java-iterator style. next delegates to current, so each call
 * to either one consumes exactly one cell. An IndexOutOfRangeException from the list is rethrown
 * as InvalidOperationException. reset starts the walk again from the first cell.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;

class ChartDataCellIterator implements IGenericEnumerator {
    private int index = -1;
    private List<ChartDataCell> cells;

    ChartDataCellIterator(List<ChartDataCell> cells) {
        this.cells = cells;
    }

    public final IChartDataCell current() {
        try {
            // The index moves before the read, inside the try, so a failed read past the end still
            // advances it. Further calls keep failing until reset.
            index += 1;
            return cells.get_Item(index);
        } catch (IndexOutOfRangeException ex) {
            throw new InvalidOperationException(ex.getMessage(), ex);
        }
    }

    // Looks ahead without moving the position; current() advances it.
    @Override
    public final boolean hasNext() {
        return index + 1 < cells.size();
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
