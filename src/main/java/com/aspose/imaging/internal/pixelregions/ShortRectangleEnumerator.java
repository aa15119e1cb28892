/*
 * Labels each Short buffer segment coming from a source enumerator with the rectangle of pixels it
 * occupies. Matching source and target widths select a strategy that hands on each source segment
 * whole as full rows; mismatched widths select one that slices every source block into single rows
 * of source width. hasNext drives the strategy forward and next or current read its result, so the
 * caller must call hasNext before next. reset rewinds strategy and source together, and dispose
 * goes through to the source.
 */
package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class ShortRectangleEnumerator implements
        IGenericEnumerable<BufferSegment<Short>>, IGenericEnumerator {
    /**
     * Set once from the width comparison; the public methods only forward to it.
     */
    private final RegionEnumeratorBase strategy;

    public ShortRectangleEnumerator(Rectangle sourceRect, Rectangle targetRect, IGenericEnumerator<BufferSegment<Short>> source) {
        if (sourceRect.getWidth() == targetRect.getWidth())
            this.strategy = new RowEnumerator(source, sourceRect.getLocation(), targetRect);
        else
            this.strategy = new SubRectangleEnumerator(source, sourceRect, targetRect);

    }

    public final BufferSegment<Short> current() {
        return this.strategy.getItem();
    }

    @Override
    public final IGenericEnumerator<BufferSegment<Short>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        // Advancing happens here, not in next, so an extra call drops a segment.
        return this.strategy.moveNext();
    }

    @Override
    public final void reset() {
        this.strategy.restart();
    }

    @Override
    public final void dispose() {
        this.strategy.dispose();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the next element in the iteration.
     */
    @Override
    public Object next() {
        // Returns the segment from the most recent hasNext; it stays the same until hasNext or
        // reset runs.
        return this.current();
    }

    private static abstract class RegionEnumeratorBase implements IDisposable {
        protected final IGenericEnumerator<BufferSegment<Short>> source;

        /**
         * origin lets restart return to the first row; position marks where the next segment's
         * rectangle begins.
         */
        private final Point origin = new Point();
        private BufferSegment<Short> item;
        private Point position = new Point();

        protected RegionEnumeratorBase(IGenericEnumerator<BufferSegment<Short>> source, Point position) {
            this.source = source;
            position.CloneTo(this.origin);
            this.setPosition(position);
        }

        public final BufferSegment<Short> getItem() {
            return this.item;
        }

        protected final void setItem(BufferSegment<Short> value) {
            this.item = value;
        }

        protected final Point getPosition() {
            return this.position;
        }

        protected final void setPosition(Point value) {
            // Holds its own clone, so the caller's Point can change without affecting enumeration.
            this.position = value.Clone();
        }

        public abstract boolean moveNext();

        public void restart() {
            this.setPosition(this.origin);
            this.item = null;
            this.source.reset();
        }

        @Override
        public final void dispose() {
            this.source.dispose();
        }
    }

    private static class RowEnumerator extends RegionEnumeratorBase {
        private final Rectangle targetRect = new Rectangle();

        public RowEnumerator(IGenericEnumerator<BufferSegment<Short>> source, Point position, Rectangle targetRect) {
            super(source, position);
            targetRect.CloneTo(this.targetRect);
        }

        @Override
        public boolean moveNext() {
            if (!this.source.hasNext()) {
                return false;
            }
            BufferSegment<Short> currentItem = this.source.next();
            int rowWidth = targetRect.getWidth();
            // Full rows only: 800 elements at target width 160 make 5 rows, and the next segment
            // starts 5 rows down.
            int rowHeight = (int) (currentItem.length / rowWidth);
            this.setItem(new BufferSegment<Short>(currentItem.array, currentItem.offset, currentItem.length, new Rectangle(this.getPosition(), new Size(rowWidth, rowHeight))));
            this.setPosition(new Point(this.getPosition().getX(), this.getPosition().getY() + rowHeight));
            return true;
        }
    }

    private static class SubRectangleEnumerator extends RegionEnumeratorBase {
        private final Rectangle sourceRect = new Rectangle();
        private final Rectangle targetRect = new Rectangle();
        /**
         * Rows of the target width supplied by the block currently being sliced, anchored at the Y
         * where the block began.
         */
        private Rectangle currentRect;
        private boolean rowStarted;
        private int columnOffset;

        public SubRectangleEnumerator(IGenericEnumerator<BufferSegment<Short>> source, Rectangle sourceRect, Rectangle targetRect) {
            super(source, sourceRect.getLocation());
            sourceRect.CloneTo(this.sourceRect);
            targetRect.CloneTo(this.targetRect);
            this.currentRect = new Rectangle(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
        }

        @Override
        public boolean moveNext() {
            // True on the first call, because the band starts zero high, and again once every row
            // of a block has been produced.
            if (this.currentRect.getBottom() == this.getPosition().getY()) {
                if (!this.source.hasNext())
                    return false;

                // Both next() calls return the block just advanced to by hasNext. Example: 1100
                // elements, target width 500 and source width 100 give 2 full rows plus 100/100 =
                // 1, so 3 rows.
                int blockRows = (int) (this.source.next().length / targetRect.getWidth() + MathUtils.ceiling(this.source.next().length % targetRect.getWidth() / sourceRect.getWidth()));
                this.currentRect = new Rectangle(this.targetRect.getX(), this.getPosition().getY(), this.targetRect.getWidth(), blockRows);
                // Zero within the first block; every later block is shifted by sourceRect.X -
                // targetRect.X, e.g. 35 - 15 = 20.
                this.columnOffset = this.rowStarted ? this.sourceRect.getX() - this.targetRect.getX() : 0;
                this.rowStarted = true;
            }

            BufferSegment<Short> currentItem = this.source.next();
            // One row into the band at width 500 with columnOffset 20, the segment starts at block
            // offset + 520, is one row high and as long as the source width.
            this.setItem(new BufferSegment<Short>(currentItem.array, currentItem.offset + (this.getPosition().getY() - this.currentRect.getY()) * this.currentRect.getWidth() + this.columnOffset, this.sourceRect.getWidth(), new Rectangle(this.getPosition(), new Size(this.sourceRect.getWidth(), 1))));
            this.setPosition(new Point(this.getPosition().getX(), this.getPosition().getY() + 1));
            return true;
        }

        @Override
        public void restart() {
            // Puts the band and rowStarted back to their initial values before the base resets
            // position, item and source.
            this.currentRect = new Rectangle(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
            this.rowStarted = false;
            super.restart();
        }
    }
}
