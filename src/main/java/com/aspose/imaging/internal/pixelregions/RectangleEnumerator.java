/*
 * Re-emits a source enumerator's buffer segments with the pixel rectangle each covers, for any
 * element type. With equal source and target widths each source segment is passed on whole as a
 * band of full rows; with differing widths each source block is cut into one-row segments of the
 * source width. hasNext advances the chosen strategy, while moveNext and next only return its
 * latest segment, so callers alternate hasNext and next. reset rewinds the strategy and its
 * source, and dispose forwards to the source.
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

/**
 * Represents rectangular buffer enumerator.
 *
 * @param <T> The type of element in the buffer.
 */
public class RectangleEnumerator<T> implements
        IGenericEnumerable<BufferSegment<T>>,
        IGenericEnumerator {

    /**
     * Fixed by the width comparison in the constructor; every public method delegates here.
     */
    private final RegionEnumeratorBase<T> strategy;

    /**
     * Initializes a new instance of the {@link RectangleEnumerator}
     * class.
     *
     * @param sourceRect The source rectangle.
     * @param targetRect The target rectangle.
     * @param source     The source enumerator.
     */
    public RectangleEnumerator(Rectangle sourceRect, Rectangle targetRect, IGenericEnumerator<BufferSegment<T>> source) {
        // Only the widths are compared; the heights and positions go to the strategy.
        if (sourceRect.getWidth() == targetRect.getWidth())
            this.strategy = new RowEnumerator<T>(source, sourceRect.getLocation(), targetRect);
        else
            this.strategy = new SubRectangleEnumerator<T>(source, sourceRect, targetRect);
    }

    /**
     * Gets the current buffer segment.
     */
    public final BufferSegment<T> moveNext() {
        // Does not advance: it returns the segment the strategy produced on the latest hasNext,
        // and null before the first call and after reset.
        return this.strategy.getItem();
    }

    @Override
    public final IGenericEnumerator<BufferSegment<T>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        // Moves the strategy forward, so two calls without next in between lose a segment.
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
        // Same value as moveNext; it returns the current segment and does not advance.
        return this.moveNext();
    }

    private abstract static class RegionEnumeratorBase<T> implements IDisposable {
        protected final IGenericEnumerator<BufferSegment<T>> source;
        /**
         * Starting point kept for restart, separate from position, which advances as segments are
         * produced.
         */
        private final Point origin = new Point();
        private BufferSegment<T> item;
        private Point position = new Point();

        protected RegionEnumeratorBase(IGenericEnumerator<BufferSegment<T>> source, Point position) {
            this.source = source;
            position.CloneTo(this.origin);
            this.setPosition(position);
        }

        public final BufferSegment<T> getItem() {
            return this.item;
        }

        protected final void setItem(BufferSegment<T> value) {
            this.item = value;
        }

        protected final Point getPosition() {
            return this.position;
        }

        protected final void setPosition(Point value) {
            // The same reference needs no copy; any other Point is cloned, so later changes to the
            // caller's object cannot move this enumerator.
            if (this.position == value)
                return;

            this.position = value.Clone();
        }

        public abstract boolean moveNext();

        public void restart() {
            this.setPosition(origin);
            this.item = null;
            this.source.reset();
        }

        @Override
        public final void dispose() {
            this.source.dispose();
        }
    }

    private static class RowEnumerator<T> extends RegionEnumeratorBase<T> {
        private final Rectangle targetRect = new Rectangle();

        public RowEnumerator(IGenericEnumerator<BufferSegment<T>> source, Point position, Rectangle targetRect) {
            super(source, position);
            targetRect.CloneTo(this.targetRect);
        }

        @Override
        public boolean moveNext() {
            if (!this.source.hasNext())
                return false;

            BufferSegment<T> currentItem = this.source.next();

            int rowWidth = targetRect.getWidth();
            // Integer division into whole rows: 960 elements at target width 320 give 3 rows, and
            // position.Y advances by 3.
            int rowHeight = (int) (currentItem.length / rowWidth);

            this.setItem(new BufferSegment<T>(currentItem.array, currentItem.offset, currentItem.length, new Rectangle(this.getPosition(), new Size(rowWidth, rowHeight))));
            this.setPosition(new Point(this.getPosition().getX(), this.getPosition().getY() + rowHeight));
            return true;
        }
    }

    private static class SubRectangleEnumerator<T> extends RegionEnumeratorBase<T> {
        private final Rectangle sourceRect = new Rectangle();
        private final Rectangle targetRect = new Rectangle();
        /**
         * Rows of target width covered by the block being sliced. Its bottom equals position.Y
         * exactly when a new block must be fetched.
         */
        private Rectangle currentRect;
        private boolean rowStarted;
        private int columnOffset;

        public SubRectangleEnumerator(IGenericEnumerator<BufferSegment<T>> source, Rectangle sourceRect, Rectangle targetRect) {
            super(source, sourceRect.getLocation());
            sourceRect.CloneTo(this.sourceRect);
            targetRect.CloneTo(this.targetRect);
            // The band starts zero high at the source top, so the first moveNext always fetches a
            // block.
            this.currentRect = new Rectangle(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
        }

        @Override
        public boolean moveNext() {
            if (this.currentRect.getBottom() == this.getPosition().getY()) {
                if (!this.source.hasNext())
                    return false;

                // next() on the enumerators in this package returns the current segment without
                // advancing, so both calls read one block. Example: length 1300, target width 400
                // and source width 100 give 3 full rows plus 100/100 = 1, so 4 rows.
                int blockRows = (int) (this.source.next().length / targetRect.getWidth() + MathUtils.ceiling(this.source.next().length % targetRect.getWidth() / sourceRect.getWidth()));
                this.currentRect = new Rectangle(this.targetRect.getX(), this.getPosition().getY(), this.targetRect.getWidth(), blockRows);
                // No shift inside the first block; later blocks start at sourceRect.X -
                // targetRect.X, e.g. 60 - 20 = 40.
                this.columnOffset = this.rowStarted ? this.sourceRect.getX() - this.targetRect.getX() : 0;
                this.rowStarted = true;
            }

            BufferSegment<T> currentItem = this.source.next();
            // Row offset: band top Y 8, position Y 11, width 400 and columnOffset 40 give block
            // offset + 1240. Each segment is one row high and as long as the source width.
            this.setItem(new BufferSegment<T>(currentItem.array, currentItem.offset + (this.getPosition().getY() - this.currentRect.getY()) * this.currentRect.getWidth() + this.columnOffset, this.sourceRect.getWidth(), new Rectangle(this.getPosition(), new Size(this.sourceRect.getWidth(), 1))));
            this.setPosition(new Point(this.getPosition().getX(), this.getPosition().getY() + 1));
            return true;
        }

        @Override
        public void restart() {
            // Returns to the zero-height band and clears rowStarted so the first block again has
            // no column shift; the base then rewinds position and the source.
            this.currentRect = new Rectangle(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
            this.rowStarted = false;
            super.restart();
        }
    }
}
