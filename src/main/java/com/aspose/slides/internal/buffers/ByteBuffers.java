/*
 * Copies bytes and ints between plain Java arrays and an array-backed segment held by a Guid,
 * giving pointer-style reads and writes over a managed byte buffer. The public entry points check
 * the Guid and its segment for null, then pass to copyTo for writes or copyFrom for reads, with an
 * element width from sizeOf. Each copy validates offsets and lengths first. It then either reads a
 * byte[] segment as little-endian ints through a ByteBuffer view, or falls back to a byte-level
 * block copy through ArrayHolder. A Guid from allocate is the usual target, and flush releases its
 * segment.
 */
package com.aspose.slides.internal.buffers;

import com.aspose.slides.exceptions.AccessViolationException;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.memory.ArrayBackedSegment;
import com.aspose.slides.internal.arrays.ArraySegment;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.Guid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBuffers {
    public static void writeBytes(byte[] src, int srcOffset, Guid dst, int dstOffset) {
        if (dst == null || dst.getValue() == null) {
            throw new ArgumentNullException();
        }

        copyTo(src, sizeOf(byte.class), srcOffset, dst, dst.getValue().getLength(), dstOffset);
    }

    public static void writeInts(int[] src, int srcOffset, Guid dst, int dstOffset) {
        if (dst == null || dst.getValue() == null) {
            throw new ArgumentNullException();
        }

        copyTo(src, sizeOf(int.class), srcOffset, dst, dst.getValue().getLength(), dstOffset);
    }

    public static void readBytes(Guid src, byte[] dst, int srcOffset, int len) {
        if (src == null || src.getValue() == null) {
            throw new ArgumentNullException();
        }

        copyFrom(src, src.getValue().getLength(), dst, sizeOf(byte.class), srcOffset, len);
    }

    public static void readInts(Guid src, int[] dst, int srcOffset, int len) {
        if (src == null || src.getValue() == null) {
            throw new ArgumentNullException();
        }

        copyFrom(src, src.getValue().getLength(), dst, sizeOf(int.class), srcOffset, len);
    }

    public static Guid allocate(int size) {
        // Zero is rejected as well as negative sizes, so the smallest buffer is one byte, and the
        // new array starts zero-filled as every Java array does.
        if (size <= 0) {
            throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");
        }

        return new Guid(ArraySegment.of(new byte[size]));
    }

    public static void flush(Guid bufferVa) {
        // There is no null check here, so a null Guid or a Guid with no segment fails with a
        // NullPointerException from the dereference.
        bufferVa.getValue().release();
    }

    public static byte readByteAt(Guid bufferVa, int offset) {
        if (bufferVa == null || bufferVa.getValue() == null) {
            throw new ArgumentNullException();
        }

        // A one-element array is the read target because copyFrom works only on arrays, and this
        // is how a single byte comes back.
        byte[] result = new byte[1];
        copyFrom(bufferVa, bufferVa.getValue().getLength() + offset,
                result, sizeOf(byte.class), 0, 1);
        return result[0];
    }

    public static void writeByteAt(Guid bufferVa, int offset, byte value) {
        if (bufferVa == null || bufferVa.getValue() == null) {
            throw new ArgumentNullException();
        }

        copyTo(new byte[] { value }, sizeOf(byte.class), 0, bufferVa, bufferVa.getValue().getLength() + offset, 1);
    }

    public static int readIntAt(Guid bufferVa, int offset) {
        if (bufferVa == null || bufferVa.getValue() == null) {
            throw new ArgumentNullException();
        }

        int[] result = new int[1];
        copyFrom(bufferVa, bufferVa.getValue().getLength() + offset,
                result, sizeOf(int.class), 0, 1);
        return result[0];
    }

    public static void writeInt(Guid bufferVa, int value) {
        if (bufferVa == null || bufferVa.getValue() == null) {
            throw new ArgumentNullException();
        }

        // Same as writeIntAt with an offset of zero: the target position passed to copyTo is the
        // segment's length alone.
        copyTo(
                new int[] { value },
                sizeOf(int.class), 0,
                bufferVa, bufferVa.getValue().getLength(),
                1);
    }

    public static void writeIntAt(Guid bufferVa, int offset, int value) {
        if (bufferVa == null || bufferVa.getValue() == null) {
            throw new ArgumentNullException();
        }

        copyTo(
                new int[] { value }, sizeOf(int.class), 0, bufferVa, bufferVa.getValue().getLength() + offset,
                1);
    }

    /**
     * Returns the byte width used to turn element counts into byte counts. Guid counts as 8 like
     * long, char as 2 and boolean as 1. Any other class, such as String or an array type, raises
     * NotSupportedException. Example: sizeOf(int.class) is 4, so three ints span 12 bytes.
     */
    public static int sizeOf(Class type) {
        if (type == Guid.class || type == long.class || type == Long.class) {
            return 8;
        } else if (type == int.class || type == Integer.class) {
            return 4;
        } else if (type == short.class || type == Short.class) {
            return 2;
        } else if (type == byte.class || type == Byte.class) {
            return 1;
        } else if (type == char.class || type == Character.class) {
            return 2;
        } else if (type == boolean.class || type == Boolean.class) {
            return 1;
        } else if (type == float.class || type == Float.class) {
            return 4;
        } else if (type == double.class || type == Double.class) {
            return 8;
        } else {
            throw new NotSupportedException(type + " type is not supported");
        }
    }

    /**
     * Writes length elements of src, starting at startIndex, into the destination's backing array
     * at destinationOffset. elementSize scales element counts to bytes.
     */
    private static void copyTo(Object src, int elementSize, int startIndex, Guid destination, int destinationOffset,
                               int length) {
        if (destination == null || destination.isEmpty()) {
            throw new ArgumentNullException("Destination cannot be null");
        }
        if (src == null) {
            throw new ArgumentNullException("Source cannot be null");
        }

        ArraySegment dst = destination.getValue();
        // Only an array-backed segment exposes a Java array to write into, so any other segment
        // kind is rejected before the cast.
        if (!(dst instanceof ArrayBackedSegment)) {
            throw new ArgumentException("invalid type of destination", "destination");
        }
        final ArrayBackedSegment d = (ArrayBackedSegment) dst;
        // An int[] going into a byte[] has to be reinterpreted rather than block-copied, so each
        // int is written as four little-endian bytes. Example: 0x01020304 lands as bytes 04 03 02
        // 01 at destinationOffset.
        if (d.getValue() instanceof byte[] && src instanceof int[]) {
            int[] srcArray = (int[]) src;
            byte[] dstArray = (byte[]) d.getValue();
            validateWriteArgs(
                    startIndex,
                    destinationOffset,
                    length,
                    dst,
                    d,
                    srcArray.length,
                    dstArray.length);

            // The wrapped window is length*elementSize bytes from destinationOffset. With
            // elementSize 4 the int view holds exactly length ints, so put fills the window
            // completely.
            ByteBuffer.wrap(
                            dstArray,
                            destinationOffset,
                            length * elementSize)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asIntBuffer()
                    .put(srcArray, startIndex, length);
        } else {
            // ArrayHolder wraps any primitive array so that BlockCopyHelper can move raw bytes
            // whatever the element type. Its reported lengths feed the same validation as the int
            // branch.
            ArrayHolder source = ArrayHolder.wrap(src);
            ArrayHolder destinationArr = ArrayHolder.wrap(dst.getValue());
            validateWriteArgs(
                    startIndex,
                    destinationOffset,
                    length,
                    dst,
                    d,
                    source.getLength(),
                    destinationArr.getLength());
            try {
                // startIndex and length are element counts multiplied by elementSize, while
                // destinationOffset is passed unscaled. Example: startIndex 2, length 3 and
                // elementSize 4 copy 12 bytes starting at source byte 8.
                BlockCopyHelper.copy(
                        source,
                        startIndex * elementSize, destinationArr, destinationOffset, length * elementSize);
            } catch (ArgumentException e) {
                // The helper's ArgumentException is rethrown as AccessViolationException, so
                // callers see an address-style failure instead of an argument error.
                throw new AccessViolationException("Cannot write. Address inaccessible");
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first rule that fails picks the exception. The form
     * x > len - length is used instead of x + length > len, so a large offset cannot overflow int.
     * Example: sourceLength 10 and length 4 allow startIndex up to 6.
     */
    private static void validateWriteArgs(int startIndex, int destinationOffset, int length, ArraySegment dst,
                                          ArrayBackedSegment d, int sourceLength, int destinationLength) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
        }

        if (startIndex > sourceLength - length) {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }

        if (destinationOffset > destinationLength - length) {
            // Unlike the source checks, a destination overrun is reported as
            // AccessViolationException.
            throw new AccessViolationException("Source array was not long enough");
        }

        // Compares the segment's length with the remaining room times the segment's element size.
        // Example: destinationLength 16, length 4 and element size 1 give 12, so a segment longer
        // than 12 is rejected.
        if (dst.getLength() > (destinationLength - length) * d.getElementSize()) {
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }
    }

    /**
     * Mirror of copyTo in the read direction: sourceOffset is a position in the segment's array,
     * and startIndex and length count destination elements.
     */
    private static void copyFrom(Guid source, int sourceOffset, Object destination, int elementSize, int startIndex,
            int length) {
        if (source == null || source.isEmpty()) {
            throw new ArgumentNullException("Destination cannot be null");
        }
        if (destination == null) {
            throw new ArgumentNullException("Source cannot be null");
        }

        ArraySegment src = source.getValue();
        if (!(src instanceof ArrayBackedSegment)) {
            throw new ArgumentException("invalid type of source", "source");
        }
        ArrayBackedSegment s = (ArrayBackedSegment) src;
        // A byte[] segment read into an int[] is decoded four bytes per int, little-endian. The
        // window width uses sizeOf(int.class) instead of the elementSize argument.
        if (src.getValue() instanceof byte[] && destination instanceof int[]) {
            byte[] sourceArray = (byte[]) src.getValue();
            int[] destArray = (int[]) destination;

            validateReadArgs(
                    sourceOffset,
                    startIndex,
                    length,
                    src,
                    s,
                    sourceArray.length,
                    destArray.length);

            ByteBuffer.wrap(
                            sourceArray,
                            sourceOffset,
                            length * sizeOf(int.class))
                    .order(
                            ByteOrder.LITTLE_ENDIAN)
                    .asIntBuffer()
                    .get(destArray, startIndex, length);
        } else {
            ArrayHolder sourceArr = ArrayHolder.wrap(src.getValue());
            ArrayHolder destArr = ArrayHolder.wrap(destination);
            validateReadArgs(
                    sourceOffset,
                    startIndex,
                    length,
                    src,
                    s,
                    sourceArr.getLength(),
                    destArr.getLength());

            try {
                // Here sourceOffset passes unscaled, while the destination index and the length
                // are multiplied by elementSize before the byte copy.
                BlockCopyHelper.copy(sourceArr, sourceOffset, destArr, startIndex * elementSize, length * elementSize);
            } catch (ArgumentException e) {
                throw new AccessViolationException("Cannot read. Address inaccessible");
            }
        }
    }

    private static void validateReadArgs(int sourceStartIndex, int destinationOffset, int length, ArraySegment src,
                                         ArrayBackedSegment s, int sourceLength, int destinationLength) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (sourceStartIndex > sourceLength - length) {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }
        // Only the destination offset is tested for being negative in this read path.
        if (destinationOffset < 0) {
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        }
        if (destinationOffset > destinationLength - length) {
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        }
        if (src.getLength() > (sourceLength - length) * s.getElementSize()) {
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        }
    }
}
