/*
 * Reshapes the Byte segments of a source enumerator so each one carries the pixel rectangle it
 * covers. When the source and target widths match, each source segment passes through whole as a
 * band of full rows; otherwise each source block is cut into one-row segments of the source width.
 * hasNext advances the chosen strategy and next or current return what it produced, so hasNext
 * must come before each next. reset rewinds the strategy and the source, and dispose forwards to
 * the source.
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

public class ByteRectangleEnumerator implements
        IGenericEnumerable<BufferSegment<Byte>>, IGenericEnumerator {
    /**
     * Row or sub-rectangle strategy, fixed at construction; every public call delegates to it.
     */
    private final RegionEnumeratorBase strategy;

    public ByteRectangleEnumerator(Rectangle sourceRect, Rectangle targetRect, IGenericEnumerator<BufferSegment<Byte>> source) {
        if (sourceRect.getWidth() == targetRect.getWidth())
            this.strategy = new RowEnumerator(source, sourceRect.getLocation(), targetRect);
        else
            this.strategy = new SubRectangleEnumerator(source, sourceRect, targetRect);

    }

    public final BufferSegment<Byte> current() {
        return this.strategy.getItem();
    }

    @Override
    public final IGenericEnumerator<BufferSegment<Byte>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        // Advances rather than peeks, so two calls in a row skip a segment.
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
        // Does not advance: repeated calls return the same segment until hasNext or reset runs.
        return this.current();
    }

    private static abstract class RegionEnumeratorBase implements IDisposable {
        protected final IGenericEnumerator<BufferSegment<Byte>> source;

        /**
         * origin keeps the starting point for restart; position is the top-left of the next
         * segment to produce.
         */
        private final Point origin = new Point();
        private BufferSegment<Byte> item;
        private Point position = new Point();

        protected RegionEnumeratorBase(IGenericEnumerator<BufferSegment<Byte>> source, Point position) {
            this.source = source;
            position.CloneTo(this.origin);
            this.setPosition(position);
        }

        public final BufferSegment<Byte> getItem() {
            return this.item;
        }

        protected final void setItem(BufferSegment<Byte> value) {
            this.item = value;
        }

        protected final Point getPosition() {
            return this.position;
        }

        protected final void setPosition(Point value) {
            // Stores a copy, so later changes to the caller's Point cannot move this enumerator.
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

        public RowEnumerator(IGenericEnumerator<BufferSegment<Byte>> source, Point position, Rectangle targetRect) {
            super(source, position);
            targetRect.CloneTo(this.targetRect);
        }

        @Override
        public boolean moveNext() {
            if (!this.source.hasNext()) {
                return false;
            }
            BufferSegment<Byte> currentItem = this.source.next();
            int rowWidth = targetRect.getWidth();
            // Rows come from integer division: length 1200 with target width 300 gives 4 rows, and
            // position.Y then advances by 4.
            int rowHeight = (int) (currentItem.length / rowWidth);
            this.setItem(new BufferSegment<Byte>(currentItem.array, currentItem.offset, currentItem.length, new Rectangle(this.getPosition(), new Size(rowWidth, rowHeight))));
            this.setPosition(new Point(this.getPosition().getX(), this.getPosition().getY() + rowHeight));
            return true;
        }
    }

    private static class SubRectangleEnumerator extends RegionEnumeratorBase {
        private final Rectangle sourceRect = new Rectangle();
        private final Rectangle targetRect = new Rectangle();
        /**
         * Band of target-width rows covered by the source block now being sliced. It starts zero
         * rows high at the source top, so the first moveNext fetches a block.
         */
        private Rectangle currentRect;
        private boolean rowStarted;
        private int columnOffset;

        public SubRectangleEnumerator(IGenericEnumerator<BufferSegment<Byte>> source, Rectangle sourceRect, Rectangle targetRect) {
            super(source, sourceRect.getLocation());
            sourceRect.CloneTo(this.sourceRect);
            targetRect.CloneTo(this.targetRect);
            this.currentRect = new Rectangle(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
        }

        @Override
        public boolean moveNext() {
            // Position reaching the band's bottom means the block is used up, so the next one is
            // fetched.
            if (this.currentRect.getBottom() == this.getPosition().getY()) {
                if (!this.source.hasNext())
                    return false;

                // next() on the enumerators in this package returns the current segment without
                // advancing, so both calls read the same block. Example: length 1000, target width
                // 300 and source width 100 give 1000/300 = 3 plus 100/100 = 1, so 4 rows.
                int blockRows = (int) (this.source.next().length / targetRect.getWidth() + MathUtils.ceiling(this.source.next().length % targetRect.getWidth() / sourceRect.getWidth()));
                this.currentRect = new Rectangle(this.targetRect.getX(), this.getPosition().getY(), this.targetRect.getWidth(), blockRows);
                // The first block starts at column 0; later blocks shift by the source's X
                // distance from the target's X, e.g. 50 - 20 = 30.
                this.columnOffset = this.rowStarted ? this.sourceRect.getX() - this.targetRect.getX() : 0;
                this.rowStarted = true;
            }

            BufferSegment<Byte> currentItem = this.source.next();
            // Row offset: with band top Y 10, position Y 12, target width 300 and columnOffset 30,
            // this is the block offset + 630. The length is the source width and the height is 1.
            this.setItem(new BufferSegment<Byte>(currentItem.array, currentItem.offset + (this.getPosition().getY() - this.currentRect.getY()) * this.currentRect.getWidth() + this.columnOffset, this.sourceRect.getWidth(), new Rectangle(this.getPosition(), new Size(this.sourceRect.getWidth(), 1))));
            this.setPosition(new Point(this.getPosition().getX(), this.getPosition().getY() + 1));
            return true;
        }

        @Override
        public void restart() {
            // Back to the zero-height band with no row started, so the first block again uses
            // column offset 0.
            this.currentRect = new Rectangle(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
            this.rowStarted = false;
            super.restart();
        }
    }
}
