package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

/**
 * Represents buffer enumerator.
 *
 * @param <T> The type of element in the buffer.
 */
public class PixelEnumerator<T> implements
        IGenericEnumerable<BufferSegment<T>>,
        IGenericEnumerator {

    private BufferSegment<T> current;

    public final Rectangle bounds = new Rectangle();

    public final long start;

    public final long length;

    public final boolean bottomUp;

    public final boolean rightToLeft;

    public final boolean contiguous;

    private final RegionIterator<T> cursor;

    /**
     * Initializes a new instance of the {@link PixelEnumerator}
     * class.
     *
     * @param elementType The type of element in the buffer.
     * @param buffer      The source buffer.
     * @param bounds      The surface area to enumerate.
     * @param start       The starting point of the buffer where the indexing
     *                    starts.
     * @param length      The total number of elements which should be enumerated
     *                    starting from the {@code start}.
     */
    public PixelEnumerator(Class<T> elementType, IndexedCollection<T> buffer, Rectangle bounds, long start, long length, boolean bottomUp, boolean rightToLeft) {
        bounds.CloneTo(this.bounds);
        this.start = start;
        this.length = length;
        this.bottomUp = bottomUp;
        this.rightToLeft = rightToLeft;
        if (ValueConverter.isInstance2(buffer, AbstractArray.class)) {
            AbstractArray typedBuffer = (AbstractArray) buffer;
            // The buffer counts as contiguous only when the range covers it whole: start 0 and
            // length equal to its size.
            this.contiguous = start == 0 && length == typedBuffer.longSize();
            // Contiguous arrays get the tiled cursor; partial ranges get the typed cursor.
            this.cursor = this.contiguous
                    ? new TiledBufferEnumerator<T>(elementType, typedBuffer, this)
                    : new TypedBufferEnumerator<T>(elementType, typedBuffer, this);
        } else if (buffer.isArrayBacked()) {
            // Array-backed collections are read through their backing array.
            this.cursor = new BufferedPixelEnumerator<T>(elementType, buffer.getArray(), this);
            this.contiguous = (start == 0) && length == buffer.longSize();
        } else {
            // Any other collection type is rejected here, at construction.
            throw new NotSupportedException(StringUtils.format("The \"{0}\" type is not supported here.", new Object[]{ObjectUtils.getType(buffer)}));
        }
    }


    public final BufferSegment<T> getCurrent() {
        return this.current;
    }

    public final void setCurrent(BufferSegment<T> value) {
        this.current = value;
    }

    @Override
    public final IGenericEnumerator<BufferSegment<T>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        // This advances through the cursor. Call it once per item.
        return this.cursor.advance();
    }

    /**
     * Resets the the enumerator.
     */
    @Override
    public final void reset() {
        this.cursor.flush();
    }

    /**
     * Disposes the enumerator.
     */
    @Override
    public final void dispose() {
        this.cursor.dispose();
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
        // This does not advance; it returns the segment set by the cursor.
        return this.getCurrent();
    }
}
