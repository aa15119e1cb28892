package com.aspose.imaging.internal.convert;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.ToolMethod;
import com.aspose.imaging.internal.conversion.ObjectPredicate;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.bitplanes.BitPlaneTable;
import com.aspose.imaging.internal.support.TraceWriter;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * The collection of array utility methods.
 */
public final class ArrayUtils2 {
    /**
     * The constructor is not allowed.
     */
    private ArrayUtils2() {
    }

    /**
     * The int predicate interface. Used as function object.
     */
    public interface IntPredicate {
        /**
         * Evaluates this predicate on the given argument.
         *
         * @param value the value
         * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
         */
        boolean test(int value);
    }

    /**
     * The char predicate interface. Used as function object.
     *
     */
    public interface CharPredicate {
        /**
         * Evaluates this predicate on the given argument.
         *
         * @param value - the input argument
         * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
         */
        boolean test(char value);
    }

    /**
     * The int reducer interface. Used as function object.
     *
     */
    public interface IntReducer {
        /**
         * Applies this operator to left and right values.
         *
         * @param leftValue  the left operand
         * @param rightValue the right operand
         * @return the operation result
         */
        int apply(int leftValue, int rightValue);
    }

    public static float[][] cloneMatrix(float[][] src) {
        // Assumes a non-empty rectangular matrix; an empty src throws
        // ArrayIndexOutOfBoundsException on src[0].
        float[][] dst = new float[src.length][src[0].length];
        copyMatrix(src, dst);

        return dst;
    }

    public static void copyMatrix(float[][] src, float[][] dst) {
        for (int i = 0; i < src.length; i++) {
            // Each row copies its own length, so non-square matrices are copied whole.
            System.arraycopy(src[i], 0, dst[i], 0, src[i].length);
        }
    }

    public static double[][] cloneMatrix(double[][] src) {
        double[][] dst = new double[src.length][src[0].length];
        copyMatrix(src, dst);

        return dst;
    }

    public static void copyMatrix(double[][] src, double[][] dst) {
        for (int i = 0; i < src.length; i++) {
            // Each row copies its own length, so non-square matrices are copied whole.
            System.arraycopy(src[i], 0, dst[i], 0, src[i].length);
        }
    }

    /**
     * Creates a deep copy of the array passed. Assumes that the array element type extends the {@link CloneableBase} class.
     *
     * @param <T> the type of the array
     * @param src the source array
     * @return the deeply cloned array
     */
    public static <T extends CloneableBase<T>> T[] deepCloneArray(T[] src) {
        // clone() keeps the runtime component type of src, so T[] is made without reflection.
        T[] dst = src.clone();
        for (int i = 0; i < src.length; i++) {
            dst[i] = (src[i] != null) ? src[i].Clone() : null;
        }

        return dst;
    }

    /**
     * Checks whether all elements of this array match the given predicate.
     *
     * @param <T>       the type of the array
     * @param vals      the array
     * @param predicate the predicate
     * @return the boolean value of check result
     */
    public static <T> boolean allMatch(T[] vals, ObjectPredicate<T> predicate) {
        for (T val : vals) {
            if (!predicate.test(val)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether all elements of this array match the given predicate.
     *
     * @param vals      the array
     * @param predicate the predicate
     * @return the boolean value of check result
     */
    public static boolean allMatch(int[] vals, IntPredicate predicate) {
        for (int val : vals) {
            if (!predicate.test(val)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Performs reduction on the given integer array, supplying the initial value.
     *
     * @param vals    the integer array
     * @param reducer the function performing reduction
     * @return the reduced array value
     */
    public static int reduce(int[] vals, IntReducer reducer) {
        // vals must not be empty; the first element is the starting value, so a one-element array
        // returns it unchanged.
        int result = vals[0];
        for (int i = 1; i < vals.length; i++) {
            result = reducer.apply(result, vals[i]);
        }

        return result;
    }

    /**
     * Filters the given integer array by the predicate.
     *
     * @param vals      the initial array
     * @param predicate the predicate
     * @return the filtered array
     */
    public static int[] filter(int[] vals, IntPredicate predicate) {
        // Sized for the worst case and trimmed afterwards, e.g. 3 of 10 matches gives an array of
        // length 3.
        int[] result = new int[vals.length];
        int count = 0;
        for (int val : vals) {
            if (predicate.test(val)) {
                result[count++] = val;
            }
        }

        return Arrays.copyOf(result, count);
    }

    /**
     * Filters the given integer array by the predicate.
     *
     * @param vals      the initial bit plane
     * @param predicate the predicate
     * @return the filtered bit plane
     */
    public static BitPlaneTable filter(BitPlaneTable vals, IntPredicate predicate) {
        // Keeps the source capacity so every value that passes the filter still fits.
        BitPlaneTable result = new BitPlaneTable(vals.getCapacity());
        BitPlaneTable.BitIterator iterator = vals.iterator();
        while (iterator.hasNext()) {
            int val = iterator.next();
            if (predicate.test(val)) {
                result.add(val);
            }
        }

        return result;
    }

    public static boolean anyMatch(BitPlaneTable bitPlaneTable, IntPredicate predicate) {
        BitPlaneTable.BitIterator iterator = bitPlaneTable.iterator();
        while (iterator.hasNext()) {
            if (predicate.test(iterator.next())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Filters the given char array by the predicate.
     *
     * @param vals      the initial array
     * @param predicate the predicate
     * @return the filtered array
     */
    public static char[] filter(char[] vals, CharPredicate predicate) {
        char[] result = new char[vals.length];
        int count = 0;
        for (char val : vals) {
            if (predicate.test(val)) {
                result[count++] = val;
            }
        }

        return Arrays.copyOf(result, count);
    }

    /**
     * Gets index of the first element matching given predicate.
     *
     * @param vals      the value
     * @param predicate the predicate
     * @return the index
     */
    public static int indexOf(int[] vals, IntPredicate predicate) {
        for (int i = 0; i < vals.length; i++) {
            if (predicate.test(vals[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gets index of the first element matching given predicate.
     *
     * @param <T>       the type of array
     * @param vals      the value
     * @param predicate the predicate
     * @return the index
     */
    public static <T> int indexOf(T[] vals, ObjectPredicate<T> predicate) {
        for (int i = 0; i < vals.length; i++) {
            if (predicate.test(vals[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads ints from file.
     *
     * @param filePath the file path
     * @return the int array
     */
    public static int[] readIntsFromFile(String filePath) {
        InputStream iStream = null;
        int[] ints = null;
        try {
            try {
                iStream = new FileInputStream(filePath);
                // available() is taken as the file length; a trailing 1 to 3 bytes are dropped,
                // e.g. 10 bytes give 2 ints.
                ints = new int[iStream.available() / 4];
                byte[] intData = new byte[4];
                for (int i = 0; i < ints.length; i++) {
                    // A short read ends the loop and leaves the remaining entries 0.
                    if (iStream.read(intData) != 4) {
                        break;
                    }

                    // Little-endian: bytes 01 00 00 00 decode to 1.
                    int value = (intData[3] & 0xff) << 24;
                    value |= (intData[2] & 0xff) << 16;
                    value |= (intData[1] & 0xff) << 8;
                    value |= intData[0] & 0xff;
                    ints[i] = value;
                }
            } catch (FileNotFoundException ex) {
                TraceWriter.writeException(ex);
            } catch (IOException ex) {
                TraceWriter.writeException(ex);
            }
        } finally {
            try {
                if (iStream != null) {
                    iStream.close();
                }
            } catch (IOException ex) {
                TraceWriter.writeException(ex);
            }
        }

        return ints;
    }

    /**
     * Converts array to string representation.
     *
     * @param obj the array
     * @return the string
     */
    public static String arrayToString(Object obj) {
        if (obj instanceof byte[]) {
            return Arrays.toString((byte[]) (byte[]) obj);
        }

        if (obj instanceof short[]) {
            return Arrays.toString((short[]) (short[]) obj);
        }

        if (obj instanceof int[]) {
            return Arrays.toString((int[]) (int[]) obj);
        }

        if (obj instanceof long[]) {
            return Arrays.toString((long[]) (long[]) obj);
        }

        if (obj instanceof char[]) {
            return Arrays.toString((char[]) (char[]) obj);
        }

        if (obj instanceof float[]) {
            return Arrays.toString((float[]) (float[]) obj);
        }

        if (obj instanceof double[]) {
            return Arrays.toString((double[]) (double[]) obj);
        }

        if (obj instanceof boolean[]) {
            return Arrays.toString((boolean[]) (boolean[]) obj);
        }

        // Any other non-array object makes this cast throw ClassCastException.
        return Arrays.toString((Object[]) (Object[]) obj);
    }

    /**
     * Writes byte array to file.
     *
     * @param filePath   the file path
     * @param dataToSave the byte array
     */
    public static void writeBytesToFile(String filePath, byte[] dataToSave) {
        OutputStream oStream = null;
        try {
            oStream = new FileOutputStream(filePath);
            oStream.write(dataToSave);
        } catch (IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        } finally {
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException ex) {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Writes int array to file.
     *
     * @param filePath   the file path
     * @param dataToSave the integer array
     */
    public static void writeIntsToFile(String filePath, int[] dataToSave) {
        OutputStream oStream = null;
        try {
            oStream = new FileOutputStream(filePath);

            for (int intValue : dataToSave) {
                // Writes little-endian, the same order readIntsFromFile reads back.
                oStream.write(intValue & 0xff);// B0
                oStream.write(intValue >>> 8 & 0xff);// B1
                oStream.write(intValue >>> 16 & 0xff);// B2
                oStream.write(intValue >>> 24 & 0xff);// B3
            }
        } catch (IOException e) {
            throw new FrameworkException(e.getMessage(), e);
        } finally {
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException ex) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Reads resource as array of bytes.
     *
     * @param resourceName the resource name
     * @return the array of bytes
     */
    public static byte[] readResourceBytes(String resourceName) {
        byte[] resource;

        InputStream inputStream = ToolMethod.class.getResourceAsStream(resourceName);
        if (inputStream == null) {
            throw new InvalidOperationException("Cannot find resource '" + resourceName + "'.");
        }

        try {
            // available() is taken as the whole resource size, so the resource should be fully
            // available up front.
            resource = new byte[inputStream.available()];
            int toRead = resource.length;
            int offset = 0;
            int read;
            do {
                read = inputStream.read(resource, offset, toRead);
                toRead -= read;
                // When read returns -1 at end of stream, offset and toRead are still changed, but
                // the loop ends straight away.
                offset += read;
            } while ((read >= 0) && (toRead > 0));

        } catch (Exception e) {
            throw new FrameworkException("Invalid resource '" + resourceName + "'.");
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                // Do nothing.
            }
        }

        return resource;

    }

    /**
     * Reads resource as object.
     *
     * @param resourceName the resource name
     * @return the object
     */
    public static Object readResourceObject(String resourceName) {
        InputStream inputStream = ToolMethod.class.getResourceAsStream(resourceName);
        if (inputStream == null) {
            throw new InvalidOperationException("Cannot find resource '" + resourceName + "'.");
        }

        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            // A rank of -1 means the rank is read from the stream header first.
            return readArray(dataInputStream, -1);
        } catch (Exception e) {
            throw new FrameworkException("Cannot find resource '" + resourceName + "'.", e);
        } finally {
            try {
                dataInputStream.close();
            } catch (IOException ex) {
                // Do nothing.
            }

            try {
                inputStream.close();
            } catch (IOException ex) {
                // Do nothing.
            }
        }
    }

    /**
     * Reverses the array.
     *
     * @param arr The array reverse.
     */
    public static void reverse(byte[] arr) {
        int lenth = arr.length;
        for (int i = 0; i < lenth / 2; i++) {
            byte temp = arr[i];
            arr[i] = arr[lenth - 1 - i];
            arr[lenth - 1 - i] = temp;
        }
    }

    /**
     * Swaps the 4 bytes, e.g. 0x01000000 becomes 1, turning readInt's big-endian value into
     * little-endian.
     */
    private static int reverseByteOrder(int value) {
        return (value & 0xff) << 24 | ((value >> 8) & 0xff) << 16 | ((value >> 16) & 0xff) << 8 |
                value >>> 24 & 0xff;
    }

    /**
     * The format is rank (only at the top level), then length, then elements; rank 1 elements are
     * bytes, and higher ranks repeat this format without the rank field.
     */
    private static Object readArray(DataInputStream inputStream, int rank) throws IOException, ClassNotFoundException {
        if (rank == -1) {
            rank = reverseByteOrder(inputStream.readInt());
        }

        int length = reverseByteOrder(inputStream.readInt());

        Class<?> classType = byte.class;
        StringBuilder sb = new StringBuilder("B");
        if (rank > 1) {
            for (int i = 0; i < rank - 1; i++) {
                // Builds the class name of a byte array with rank-1 dimensions, e.g. rank 3 gives
                // "[[B", the element type of byte[][][].
                sb.insert(0, '[');
            }

            classType = Class.forName(sb.toString());
        }

        Object res = Array.newInstance(classType, length);

        if (length == 0) {
            return res;
        }

        for (int i = 0; i < length; i++) {
            if (rank == 1) {
                Array.set(res, i, inputStream.readByte());
            } else {
                Array.set(res, i, readArray(inputStream, rank - 1));
            }
        }

        return res;
    }
}
