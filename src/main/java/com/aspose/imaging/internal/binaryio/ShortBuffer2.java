/*
 * Stores a large short sequence in a segmented buffer. readShort and writeShort, by int or long
 * index, forward to the inner ShortSequence from getChunkLength. Rectangular access clips a
 * rectangle to the buffer's bounds and computes one row-major segment span covering it. It then
 * wraps that span in a short region or rectangle enumerator. The static copy overloads unwrap
 * ShortBuffer2 arguments and try a direct array copy or a ShortArray copy. Otherwise they copy
 * element by element after checking both ranges; the short[] overloads adapt raw arrays first.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.boxedarray.ShortArrayAdapter;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.bigarrays.ShortArray;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.pixelregions.EmptyIterator;
import com.aspose.imaging.internal.pixelregions.ShortRectangleEnumerator;
import com.aspose.imaging.internal.pixelregions.ShortRegionEnumerator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.sequences.IndexedCollection;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * Implements sequence for short values in big arrays
 */
public class ShortBuffer2 extends SegmentedBuffer<Short> implements ShortSequence {
    public ShortBuffer2(Guid bufferId, BufferFactory bufferFactory, long rawSize, boolean isFixedSize, Short defaultValue) {
        super(short.class, bufferId, bufferFactory, rawSize, isFixedSize, defaultValue);
    }

    public ShortBuffer2(Guid bufferId, BufferFactory bufferFactory, Rectangle bounds, boolean isFixedSize, Short defaultValue) {
        super(short.class, bufferId, bufferFactory, bounds, isFixedSize, defaultValue);
    }

    @Override
    public short readShort(int index) {
        return getChunkLength().readShort(index);
    }

    @Override
    public void writeShort(int index, short value) {
        getChunkLength().writeShort(index, value);
    }

    @Override
    public short readShortAt(long index) {
        return getChunkLength().readShortAt(index);
    }

    @Override
    public void writeShortAt(long index, short value) {
        getChunkLength().writeShortAt(index, value);
    }

    /**
     * Casts the base class's inner buffer, so it has to be a ShortSequence.
     */
    public ShortSequence getChunkLength() {
        return (ShortSequence) super.getInnerBuffer();
    }

    @Override
    public final IGenericEnumerable<BufferSegment<Short>> getSegments(Rectangle bounds, boolean intoContext) {
        Rectangle hostBuffer = getBounds();

        // Rectangular access requires the host buffer to have non-empty bounds.
        if (hostBuffer.isEmpty()) {
            throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
        }

        // No overlap with the host yields an empty enumeration.
        if (!bounds.intersectsWith(hostBuffer)) {
            return new EmptyIterator<BufferSegment<Short>>();
        }

        // Clips with the static intersect, whose result replaces the local bounds reference.
        bounds = Rectangle.intersect(bounds, hostBuffer);
        // When the area is the whole host, every segment is returned.
        if (Rectangle.op_Equality(bounds, hostBuffer)) {
            return getSegments(true);
        }

        // Start index in row-major order relative to the host origin. Example: a host at (2,1)
        // that is 6 wide, with bounds left 3 and top 2, gives 2*6+3-1*6-2 = 7.
        int segmentOffset = bounds.getTop() * hostBuffer.getWidth() + bounds.getLeft() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getLeft();
        // Length up to just past the last element. With bounds 3 wide and 1 high (right 6, bottom
        // 3) and host right 8, this is 3*6+6-6-8 = 10, less 7 gives 3.
        long segmentLength = (long) (bounds.getBottom() * hostBuffer.getWidth() + bounds.getRight() - hostBuffer.getTop() * hostBuffer.getWidth() - hostBuffer.getRight()) - segmentOffset;

        IGenericEnumerable<BufferSegment<Short>> segments = this.getSegments(segmentOffset, segmentLength, true, false);
        // intoContext chooses the region enumerator, which also takes the buffer context.
        if (intoContext) {
            return new ShortRegionEnumerator(bounds, hostBuffer, segments.iterator(), getContext());
        } else {
            return new ShortRectangleEnumerator(bounds, hostBuffer, segments.iterator());
        }
    }

    public static void copy(ShortSequence sourceBuffer, long sourceOffset,
                            ShortSequence destinationBuffer, long destinationOffset, long count) {
        if (sourceBuffer == null) {
            throw new ArgumentNullException("sourceBuffer");
        }

        if (destinationBuffer == null) {
            throw new ArgumentNullException("destinationBuffer");
        }

        // Unwraps ShortBuffer2 arguments before dispatching on store type.
        if (ValueConverter.isInstance2(sourceBuffer, ShortBuffer2.class)) {
            sourceBuffer = ((ShortBuffer2) sourceBuffer).getChunkLength();
        }
        if (ValueConverter.isInstance2(destinationBuffer, ShortBuffer2.class)) {
            destinationBuffer = ((ShortBuffer2) destinationBuffer).getChunkLength();
        }

        // When both stores are ShortArrayAdapter instances, the arrays are copied directly, with
        // offsets and count narrowed to int. Otherwise a ShortArray on the source side, then on
        // the destination side, does the copy.
        if (ValueConverter.isInstance2(sourceBuffer, ShortArrayAdapter.class) && ValueConverter.isInstance2(destinationBuffer, ShortArrayAdapter.class)) {
            ArrayFactory.copy(sourceBuffer.getArray(), (int) sourceOffset, destinationBuffer.getArray(), (int) destinationOffset, (int) count);
        } else if (ValueConverter.isInstance2(sourceBuffer, ShortArray.class)) {
            ((ShortArray) sourceBuffer).copyTo(sourceOffset, destinationBuffer, destinationOffset, count);
        } else if (ValueConverter.isInstance2(destinationBuffer, ShortArray.class)) {
            ((ShortArray) destinationBuffer).copyFrom(destinationOffset, sourceBuffer, sourceOffset, count);
        } else {
            // The fallback checks both ranges before copying any element.
            BufferUtils.checkRange(sourceBuffer, sourceOffset, count);
            BufferUtils.checkRange(destinationBuffer, destinationOffset, count);

            // Forward copy through the long-index accessors; a count of 0 copies nothing.
            while (count-- > 0) {
                destinationBuffer.writeShortAt(destinationOffset++, sourceBuffer.readShortAt(sourceOffset++));
            }
        }
    }

    public static void copy(short[] sourceBuffer, long sourceOffset,
                            ShortSequence destinationBuffer, long destinationOffset, long count) {
        // Wraps a raw short[] in ShortArrayAdapter. A null array is passed on, so the main
        // overload throws ArgumentNullException.
        copy(sourceBuffer != null ? new ShortArrayAdapter(sourceBuffer) : null, sourceOffset, destinationBuffer, destinationOffset, count);
    }

    public static void copy(ShortSequence sourceBuffer, long sourceOffset,
                            short[] destinationBuffer, long destinationOffset, long count) {
        // Wraps a destination array in the same way.
        copy(sourceBuffer, sourceOffset, destinationBuffer != null ? new ShortArrayAdapter(destinationBuffer) : null, destinationOffset, count);
    }

    @Override
    public ShortSequence getInnerBuffer() {
        // getChunkLength reads the inner buffer through super, so this override does not call
        // itself.
        return getChunkLength();
    }
}
