package com.aspose.imaging.internal.tiffreader;

import com.aspose.imaging.internal.bytes.EndianConverter;

/**
 * A stream with big endian byte order
 */
public final class BigEndianStreamReader extends TiffStreamReader {
    /**
     * Initializes a new instance of the BigEndianStreamReader class on the specified stream.
     *
     * @param stream An input stream.
     */
    public BigEndianStreamReader(com.aspose.imaging.system.io.Stream stream) {
        super(stream);
    }

    /**
     * Initializes a new instance of the BigEndianStreamReader class on the specified stream.
     *
     * @param stream      An input stream.
     */
    public BigEndianStreamReader(com.aspose.imaging.system.io.Stream stream, boolean ownsStream) {
        super(stream, ownsStream);
    }

    /**
     * Read and decodes array of doubles from specified byte array
     *
     * @param bytes A byte array
     * @return A double values
     */
    @Override
    protected double[] toDoubles(byte[] bytes) {
        double[] res = new double[bytes.length / 8];
        for (int i = 0; i < (bytes.length / 8); i++) {
            // Doubles and floats are decoded little-endian here while integers use big-endian, so
            // this reader's byte order differs by value type.
            res[i] = EndianConverter.readDoubleLittleEndian(bytes, 8 * i);
        }

        return res;
    }

    /**
     * Read and decodes array of floats from specified byte array
     *
     * @param bytes A byte array
     * @return A single values
     */
    @Override
    protected float[] toFloats(byte[] bytes) {
        float[] res = new float[bytes.length / 4];
        for (int i = 0; i < (bytes.length / 4); i++) {
            res[i] = EndianConverter.readSingleLittleEndian(bytes, 4 * i);
        }

        return res;
    }

    /**
     * Read and decodes array of integers from specified byte array
     *
     * @param bytes A byte array
     * @return An integer values
     */
    @Override
    protected int[] toInts(byte[] bytes) {
        int[] res = new int[bytes.length / 4];
        for (int i = 0; i < (bytes.length / 4); i++) {
            res[i] = EndianConverter.readInt32BigEndian(bytes, 4 * i);
        }

        return res;
    }

    /**
     * Read and decodes array of short integers from specified byte array
     *
     * @param bytes A byte array
     * @return An short integer values
     */
    @Override
    protected short[] toShorts(byte[] bytes) {
        short[] res = new short[bytes.length / 2];
        for (int i = 0; i < (bytes.length / 2); i++) {
            res[i] = EndianConverter.readInt16BigEndian(bytes, 2 * i);
        }

        return res;
    }

    /**
     * Read and decodes array of unsigned integers from specified byte array
     *
     * @param bytes A byte array
     * @return An unsigned integers values
     */
    @Override
    protected long[] toLongs(byte[] bytes) {
        // Each value is read as a signed 32-bit int and masked to its unsigned value; bytes FF FF
        // FF FF give 4294967295, not -1.
        long[] res = new long[bytes.length / 4];
        for (int i = 0; i < (bytes.length / 4); i++) {
            res[i] = 0xFFFFFFFFL & EndianConverter.readInt32BigEndian(bytes, 4 * i);
        }

        return res;
    }

    /**
     * Read and decodes array of unsigned short integers from specified byte array
     *
     * @param bytes A byte array
     * @return An unsigned short integers values
     */
    @Override
    protected int[] toUShorts(byte[] bytes) {
        int[] res = new int[bytes.length / 2];
        for (int i = 0; i < (bytes.length / 2); i++) {
            // The mask makes the 16-bit value unsigned; bytes FF FE give 65534 instead of -2.
            res[i] = 0xFFFF & EndianConverter.readInt16BigEndian(bytes, 2 * i);
        }

        return res;
    }

    /**
     * The caller must size bytes to at least 4 * values.length, or writing runs past its end.
     */
    @Override
    protected void encodeInts(int[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            EndianConverter.writeBigEndian(values[i], bytes, 4 * i);
        }
    }

    @Override
    protected void encodeLongs(long[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            EndianConverter.writeUInt32BigEndian(values[i], bytes, 4 * i);
        }
    }

    @Override
    protected void encodeShorts(short[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            EndianConverter.writeBigEndian(values[i], bytes, 2 * i);
        }
    }

    @Override
    protected void encodeUShorts(int[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            EndianConverter.writeUInt16BigEndian(values[i], bytes, 2 * i);
        }
    }

    /**
     * Written little-endian so it matches what toFloats reads back.
     */
    @Override
    protected void encodeFloats(float[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            EndianConverter.writeLittleEndian(values[i], bytes, 4 * i);
        }
    }

    @Override
    protected void encodeDoubles(double[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            EndianConverter.writeLittleEndian(values[i], bytes, 8 * i);
        }
    }
}
