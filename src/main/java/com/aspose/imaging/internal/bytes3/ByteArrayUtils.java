/*
 * Static byte-array helpers: allocation, System.arraycopy wrappers that differ in which side takes
 * the offset, identity wrap and unwrap with a no-op release, and a transform that hands both
 * arrays to a callback.
 */
package com.aspose.imaging.internal.bytes3;

public final class ByteArrayUtils {
    public interface ByteArrayTransform {
        void process(byte[] source, byte[] destination);
    }

    public static byte[] newBytes(int length) {
        return new byte[length];
    }

    /**
     * The offset applies to src here and to dest in copyToOffset; arraycopy throws if either range
     * runs past its array.
     */
    public static void copyFromOffset(byte[] src, byte[] dest, int offset, int length) {
        System.arraycopy(src, offset, dest, 0, length);
    }

    public static void copyToOffset(byte[] src, byte[] dest, int offset, int length) {
        System.arraycopy(src, 0, dest, offset, length);
    }

    public static byte[] wrap(byte[] data) {
        return data;
    }

    public static byte[] unwrap(byte[] handle) {
        return handle;
    }

    public static void release(byte[] handle) {
    }

    public static void copyRange(byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
    }

    public static void transform(byte[] src, byte[] dest, ByteArrayTransform transform) {
        transform.process(src, dest);
    }

    private ByteArrayUtils() {
    }
}
