package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.helpers.ArrayBuffer;

import java.nio.ByteBuffer;

/**
 * Contains static methods to manipulate an array.
 * 
 * 
 */
public class ArrayUtils2 {
	/**
	 * Copies a range of bytes from a source array starting at the specified source offset and pastes them 
	 * to a destination array starting at the specified destination offset.
	 *
	 * @param <T>
	 *            the template type of source value
	 * @param src
	 *            the source array
	 * @param srcOffset
	 *            the start offset of the copying elements
	 * @param dst
	 *            the destination array
	 * @param dstOffset
	 *            the start offset of the copying elements
	 * @param count
	 *            the count of the copying elements
	 */
	public static <T> void copy(final T[] src, int srcOffset, final T[] dst, int dstOffset,
            int count) {
		
        // Offsets and count are measured in bytes, not elements, as the divisions in copyPrimitive
        // show; arguments are checked before any work.
        if (src == null)
            throw new ArgumentNullException("src");

        if (dst == null)
            throw new ArgumentNullException("dst");

        if (srcOffset < 0)
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");

        if (dstOffset < 0)
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        // A zero count returns before element types are resolved, so it succeeds even for arrays
        // that could not be copied otherwise.
        if (count == 0)
            return;

        final ArrayBuffer.ElementType srcType = ArrayBuffer.getElementType(ArrayBuffer.getElementClass(src));
        final ArrayBuffer.ElementType dstType = ArrayBuffer.getElementType(ArrayBuffer.getElementClass(dst));

        final int srcSize = ArrayBuffer.getElementSize(srcType);
        final int dstSize = ArrayBuffer.getElementSize(dstType);

        // Fast path: the same element type and either byte elements or byte offsets and count all
        // on element boundaries. Example with 4-byte ints: srcOffset 8, dstOffset 4 and count 12
        // copy three elements.
        if (srcType.equals(dstType) && ((srcType.equals(ArrayBuffer.ElementType.ByteObject) || srcType.equals(ArrayBuffer.ElementType.BytePrimitive))
                    || ((srcOffset % srcSize == 0) && (dstOffset % dstSize == 0) && (count % srcSize == 0) 
                    && (count % dstSize == 0)))) {
			
        	copyPrimitive(src, srcOffset, dst, dstOffset, count, srcSize);
            return;        
        } 

        // Slow path for mixed types or unaligned ranges: both arrays are viewed as byte buffers
        // covering the range and copied one byte at a time.
        final ArrayBuffer srcBuffer = ArrayBuffer.wrap(src, srcOffset, count, srcType, srcSize);
        final ArrayBuffer dstBuffer = ArrayBuffer.wrap(dst, dstOffset, count, dstType, dstSize);

        ByteBuffer srcByteBuffer = srcBuffer.getByteBuffer();
        ByteBuffer dstByteBuffer = dstBuffer.getByteBuffer();

        // The wrapped buffer may start before the requested offset, so the position is taken
        // relative to its start offset.
        dstByteBuffer.position(dstOffset - dstBuffer.getStartOffset());
        srcByteBuffer.position(srcOffset - srcBuffer.getStartOffset());

        for (int k = 0; k < count; k++) {
            dstByteBuffer.put(srcByteBuffer.get());
        }

        // The destination bytes are written back into dst only through flush; leaving it out would
        // leave dst unchanged.
        dstBuffer.flush();
    }

    /**
     * Copies a range of bytes from a source array starting at the specified source offset and pastes them 
     * to a destination array starting at the specified destination offset.
     *
     * @param src            the source array
     * @param srcOffset      the start offset of the copying elements
     * @param dst the destination array
     * @param dstOffset   the start offset of the copying elements
     * @param count         the count of the copying elements
     */
    public static void copy(final ArrayFactory src, final int srcOffset, final ArrayFactory dst,
                                   final int dstOffset, final int count) {
        if (src == null)
            throw new ArgumentNullException("src");

        if (dst == null)
            throw new ArgumentNullException("dst");

        if (srcOffset < 0)
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");

        if (dstOffset < 0)
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        if (count == 0)
            return;

        final Object srcArray = ArrayFactory.getArray(src);
        final Object dstArray = ArrayFactory.getArray(dst);

        final ArrayBuffer.ElementType srcType = ArrayBuffer.getElementType(ArrayBuffer.getElementClass(srcArray));
        final ArrayBuffer.ElementType dstType = ArrayBuffer.getElementType(ArrayBuffer.getElementClass(dstArray));

        final int srcSize = ArrayBuffer.getElementSize(srcType);
        final int dstSize = ArrayBuffer.getElementSize(dstType);

        // Same decision as the generic overload, applied to the arrays that the factories hold.
        if (srcType.equals(dstType)) {
            if (srcType.equals(ArrayBuffer.ElementType.ByteObject)
                    || srcType.equals(ArrayBuffer.ElementType.BytePrimitive)) {
            	copyPrimitive(srcArray, srcOffset, dstArray, dstOffset, count, srcSize);
                return;
            } else if ((srcOffset % srcSize == 0) && (dstOffset % dstSize == 0)
                       && (count % srcSize == 0) && (count % dstSize == 0)) {
            	copyPrimitive(srcArray, srcOffset, dstArray, dstOffset, count, srcSize);
                return;
            }
        }

        final ArrayBuffer srcBuffer = ArrayBuffer.wrap(srcArray, srcOffset, count, srcType, srcSize);
        final ArrayBuffer dstBuffer = ArrayBuffer.wrap(dstArray, dstOffset, count, dstType, dstSize);

        ByteBuffer srcByteBuffer = srcBuffer.getByteBuffer();
        ByteBuffer dstByteBuffer = dstBuffer.getByteBuffer();

        dstByteBuffer.position(dstOffset - dstBuffer.getStartOffset());
        srcByteBuffer.position(srcOffset - srcBuffer.getStartOffset());

        for (int k = 0; k < count; k++) {
            dstByteBuffer.put(srcByteBuffer.get());
        }

        dstBuffer.flush();
    }

    private static void copyPrimitive(final Object src, final int srcOffset, final Object dst,
                                      final int dstOffset, final int count, final int size) {
        // Both ranges are checked in bytes before System.arraycopy, which works in elements.
        ArrayBuffer.checkRange(src, srcOffset, count, size);
        ArrayBuffer.checkRange(dst, dstOffset, count, size);

        // Byte offsets and count become element indexes: for 8-byte longs, offset 16 and count 24
        // mean index 2 and three elements.
        System.arraycopy(src, srcOffset / size, dst, dstOffset / size, count / size);
    }

    /**
     * The number of bytes required to hold the array. Every element of the array
     * must be an array of primitives or of null values otherwise the result
     * of the call is undetermined. 
     * 
     * @param array An array of primitives, possibly nested.
     * @return The number of bytes required to hold the array.
     */
    public static int getByteCount(final ArrayFactory array)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        
        // A negative value marks a non-primitive leaf type and becomes an ArgumentException.
        int bytes = getPrimitiveByteCount(array);
        if (bytes < 0)
        {
            throw new ArgumentException("Object must be an array of primitives.");
        }
        return bytes;
    }

    private static int getPrimitiveByteCount(final ArrayFactory array)
    {
        Class arrayClass = ArrayFactory.getArray(array).getClass();        
        // Nested array types are unwrapped to the innermost component so int[][] is sized by int.
        while (arrayClass.isArray())
        {
            arrayClass = arrayClass.getComponentType();
        }

        ArrayBuffer.ElementType type = ArrayBuffer.getElementType(arrayClass);
        if (type == ArrayBuffer.ElementType.Object)
            return -1;
              
        // Length times the leaf element size, such as 10 ints giving 40 bytes; this trusts
        // getLength to count leaf elements.
        return array.getLength() *  ArrayBuffer.getElementSize(type);
    }
}
