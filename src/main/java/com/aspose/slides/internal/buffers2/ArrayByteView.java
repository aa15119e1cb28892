/*
 * Copies a byte range of a Java primitive or boxed array into a little-endian ByteBuffer, and can
 * later write that buffer back into the same array elements. A view is made through wrap, which
 * runs the constructor in this order: check bounds, convert the byte offset and count into an
 * inclusive element range, allocate the buffer for whole elements, then fill it. copyToArray reads
 * the buffer back into exactly that element range, so any edits made through getBuffer reach the
 * array. The static helpers map an array's component type to ElementType2 and its byte size, which
 * callers pass in as elemSize.
 */
package com.aspose.slides.internal.buffers2;

import com.aspose.slides.exceptions.ArgumentException;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

public class ArrayByteView {
    /**
     * Caller's array, cast per element type on every fill and copy-back; copyToArray writes into
     * it directly.
     */
    private Object array;

    private ElementType2 elementType;
    /**
     * Holds the widened element range as little-endian bytes; its capacity is always
     * getByteLength().
     */
    private ByteBuffer buffer;

    private int elementSize;
    /**
     * startIndex and endIndex are inclusive element indices; endIndex is below startIndex only for
     * an empty view.
     */
    private int startIndex;
    private int endIndex;

    /**
     * elemSize is expected to equal sizeOf(elementType), since the buffer is sized from elemSize
     * while fillBuffer writes the type's natural width per element.
     */
    private ArrayByteView(Object array, int index, int count, ElementType2 elementType, int elemSize) {
        this.array = array;
        this.elementType = elementType;
        this.elementSize = elemSize;
        checkBounds(array, index, count, elemSize);

        // index and count are byte positions; convert them to element indices
        startIndex = index / elemSize;
        // The range is widened to whole elements: for an int array with index 6 and count 8,
        // startIndex is 6/4=1 and endIndex is floorDiv(13,4)=3. floorDiv matters for count 0 at
        // index 0: floorDiv(-1,4) is -1, giving an empty range, where plain division would give 0
        // and one element.
        endIndex = Math.floorDiv(index + count - 1, elemSize);

        buffer = ByteBuffer.allocate(getByteLength());
        // Set before fillBuffer because the typed views created there take the buffer's byte order
        // at creation time.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        fillBuffer(array, elementType);
    }

    /**
     * Requires index + count to fit within the array's byte length (length * elemSize). For
     * example, with a 4-element int array there are 16 bytes, so index 9 with count 8 is rejected
     * because 9 > 8.
     */
    public static void checkBounds(Object array, int index, int count, int elemSize) {
        if (index > Array.getLength(array) * elemSize - count)
            throw new ArgumentException("Offset or count were out of bounds");
    }

    /**
     * Byte-sized cases use buffer.put and so advance the buffer's own position to its end. Wider
     * types write through a view that keeps its own position, which leaves the buffer's position
     * at 0.
     */
    private void fillBuffer(Object array, ElementType2 type) {
        switch (type) {
            case BooleanPrimitive: {
                boolean[] arrCasted = (boolean[]) array;
                // Each boolean becomes one byte: 1 for true, 0 for false.
                for (int i = startIndex; i <= endIndex; i++)
                    buffer.put((byte) (arrCasted[i] ? 1 : 0));

                break;
            }
            case BooleanObject: {
                // Boxed elements are unboxed, so a null element throws NullPointerException.
                Boolean[] arrCasted = (Boolean[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    buffer.put((byte) (arrCasted[i] ? 1 : 0));

                break;
            }
            case BytePrimitive: {
                byte[] arrCasted = (byte[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    buffer.put(arrCasted[i]);

                break;
            }
            case ByteObject: {
                Byte[] arrCasted = (Byte[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    buffer.put(arrCasted[i]);

                break;
            }
            case ShortPrimitive: {
                // The view starts at the buffer's current position, which is 0 here because the
                // buffer was just allocated.
                ShortBuffer typedBuffer = buffer.asShortBuffer();
                short[] arrCasted = (short[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case ShortObject: {
                ShortBuffer typedBuffer = buffer.asShortBuffer();
                Short[] arrCasted = (Short[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case CharPrimitive: {
                CharBuffer typedBuffer = buffer.asCharBuffer();
                char[] arrCasted = (char[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case CharObject: {
                CharBuffer typedBuffer = buffer.asCharBuffer();
                Character[] arrCasted = (Character[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case IntPrimitive: {
                IntBuffer typedBuffer = buffer.asIntBuffer();
                int[] arrCasted = (int[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case IntObject: {
                IntBuffer typedBuffer = buffer.asIntBuffer();
                Integer[] arrCasted = (Integer[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case FloatPrimitive: {
                FloatBuffer typedBuffer = buffer.asFloatBuffer();
                float[] arrCasted = (float[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case FloatObject: {
                FloatBuffer typedBuffer = buffer.asFloatBuffer();
                Float[] arrCasted = (Float[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case LongPrimitive: {
                LongBuffer typedBuffer = buffer.asLongBuffer();
                long[] arrCasted = (long[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case LongObject: {
                LongBuffer typedBuffer = buffer.asLongBuffer();
                Long[] arrCasted = (Long[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case DoublePrimitive: {
                DoubleBuffer typedBuffer = buffer.asDoubleBuffer();
                double[] arrCasted = (double[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            case DoubleObject: {
                DoubleBuffer typedBuffer = buffer.asDoubleBuffer();
                Double[] arrCasted = (Double[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    typedBuffer.put(arrCasted[i]);

                break;
            }
            default:
                // Reached for ElementType2.Object, which has no fixed byte layout.
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * Reverses fillBuffer over the same startIndex..endIndex range, reading values back in the
     * buffer's little-endian order.
     */
    public void copyToArray() {
        // Required for the byte-sized cases, whose relative get() reads from the position that
        // fillBuffer left at the end. It also makes the typed views below start at byte 0.
        buffer.position(0);

        switch (elementType) {
            case BooleanPrimitive: {
                boolean[] arrCasted = (boolean[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = buffer.get() != 0;

                break;
            }
            case BooleanObject: {
                Boolean[] arrCasted = (Boolean[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = buffer.get() != 0;

                break;
            }
            case BytePrimitive: {
                byte[] arrCasted = (byte[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = buffer.get();

                break;
            }
            case ByteObject: {
                Byte[] arrCasted = (Byte[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = buffer.get();

                break;
            }
            case ShortPrimitive: {
                ShortBuffer typedBuffer = buffer.asShortBuffer();
                short[] arrCasted = (short[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case ShortObject: {
                ShortBuffer typedBuffer = buffer.asShortBuffer();
                Short[] arrCasted = (Short[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case CharPrimitive: {
                CharBuffer typedBuffer = buffer.asCharBuffer();
                char[] arrCasted = (char[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case CharObject: {
                CharBuffer typedBuffer = buffer.asCharBuffer();
                Character[] arrCasted = (Character[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case IntPrimitive: {
                IntBuffer typedBuffer = buffer.asIntBuffer();
                int[] arrCasted = (int[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case IntObject: {
                IntBuffer typedBuffer = buffer.asIntBuffer();
                Integer[] arrCasted = (Integer[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case FloatPrimitive: {
                FloatBuffer typedBuffer = buffer.asFloatBuffer();
                float[] arrCasted = (float[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case FloatObject: {
                FloatBuffer typedBuffer = buffer.asFloatBuffer();
                Float[] arrCasted = (Float[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case LongPrimitive: {
                LongBuffer typedBuffer = buffer.asLongBuffer();
                long[] arrCasted = (long[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case LongObject: {
                LongBuffer typedBuffer = buffer.asLongBuffer();
                Long[] arrCasted = (Long[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case DoublePrimitive: {
                DoubleBuffer typedBuffer = buffer.asDoubleBuffer();
                double[] arrCasted = (double[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            case DoubleObject: {
                DoubleBuffer typedBuffer = buffer.asDoubleBuffer();
                Double[] arrCasted = (Double[]) array;
                for (int i = startIndex; i <= endIndex; i++)
                    arrCasted[i] = typedBuffer.get();

                break;
            }
            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * Only way to create a view, because the constructor is private.
     */
    public static ArrayByteView wrap(Object array, int offset, int count, ElementType2 elementType, int elementSize) {
        return new ArrayByteView(array, offset, count, elementType, elementSize);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * The byte offset is rounded down to the start of an element: for ints with startIndex 1, the
     * offset is 4, even if the caller asked for index 6.
     */
    public int getByteOffset() {
        return startIndex * elementSize;
    }

    /**
     * Counts whole elements times their size: for the int example with range 1..3 this is 12. An
     * empty range (endIndex = startIndex - 1) gives 0.
     */
    public int getByteLength() {
        return (endIndex - startIndex + 1) * elementSize;
    }

    /**
     * Throws ArgumentException for a non-array. A null argument fails at getClass with
     * NullPointerException.
     */
    public static Class<?> getComponentType(Object array) {
        Class<?> arrayClass = array.getClass();
        if (!arrayClass.isArray())
            throw new ArgumentException("Object must be an array.");
        return arrayClass.getComponentType();
    }

    public static ElementType2 elementTypeOf(Class<?> clazz) {
        return ElementType2.fromJavaType(clazz);
    }

    /**
     * Byte widths match the ByteBuffer layout used by fillBuffer, with booleans stored as one
     * byte. The Object type has no size and throws.
     */
    public static int sizeOf(ElementType2 type) {
        switch (type) {
            case BooleanPrimitive: {
                return 1;
            }
            case BooleanObject: {
                return 1;
            }
            case BytePrimitive: {
                return 1;
            }
            case ByteObject: {
                return 1;
            }
            case ShortPrimitive: {
                return 2;
            }
            case ShortObject: {
                return 2;
            }
            case CharPrimitive: {
                return 2;
            }
            case CharObject: {
                return 2;
            }
            case IntPrimitive: {
                return 4;
            }
            case IntObject: {
                return 4;
            }
            case FloatPrimitive: {
                return 4;
            }
            case FloatObject: {
                return 4;
            }
            case LongPrimitive: {
                return 8;
            }
            case LongObject: {
                return 8;
            }
            case DoublePrimitive: {
                return 8;
            }
            case DoubleObject: {
                return 8;
            }
            default:
                throw new ArgumentException("Object must be an array of primitive.");
        }
    }

    /**
     * Pairs each primitive and boxed Java class with a constant, while Object stands for every
     * other type.
     */
    public enum ElementType2 {
        Object(Object.class),
        BooleanPrimitive(boolean.class),
        BooleanObject(Boolean.class),
        BytePrimitive(byte.class),
        ByteObject(Byte.class),
        ShortPrimitive(short.class),
        ShortObject(Short.class),
        CharPrimitive(char.class),
        CharObject(Character.class),
        IntPrimitive(int.class),
        IntObject(Integer.class),
        FloatPrimitive(float.class),
        FloatObject(Float.class),
        LongPrimitive(long.class),
        LongObject(Long.class),
        DoublePrimitive(double.class),
        DoubleObject(Double.class);

        private Class<?> javaType;

        /**
         * Returns a separate array, so callers can modify it without affecting the enum.
         */
        public static ElementType2[] copyValues() {
            return values().clone();
        }

        ElementType2(Class<?> javaType) {
            this.javaType = javaType;
        }

        /**
         * Matches classes exactly with equals, so any class not listed, including arrays and
         * subclasses, falls through to Object.
         */
        public static ElementType2 fromJavaType(Class<?> type) {
            if (type.equals(boolean.class)) return BooleanPrimitive;
            if (type.equals(Boolean.class)) return BooleanObject;

            if (type.equals(byte.class)) return BytePrimitive;
            if (type.equals(Byte.class)) return ByteObject;

            if (type.equals(short.class)) return ShortPrimitive;
            if (type.equals(Short.class)) return ShortObject;

            if (type.equals(char.class)) return CharPrimitive;
            if (type.equals(Character.class)) return CharObject;

            if (type.equals(int.class)) return IntPrimitive;
            if (type.equals(Integer.class)) return IntObject;

            if (type.equals(float.class)) return FloatPrimitive;
            if (type.equals(Float.class)) return FloatObject;

            if (type.equals(long.class)) return LongPrimitive;
            if (type.equals(Long.class)) return LongObject;

            if (type.equals(double.class)) return DoublePrimitive;
            if (type.equals(Double.class)) return DoubleObject;

            return Object;
        }
    }
}
