package com.aspose.imaging.internal.compression;

import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.Stream;

/**
 This class implements the CRC Crc32 standard, used for verifying the integrity of data.
 Also, this class supports compute and copy CRC Crc32.
*/
public class Crc32 {
    //buffer size
    private static final int BUFFER_SIZE = 8192;

    //reverse polynomial
    private static final long POL = (long) 0xedb88320 & 0xffffffffL;

    //CRC-32 table
    private static final long[] CRC_TABLE = new long[256];

    /*
    Static constructor. Here is where the CRC32 table will be generated.
    */
    static {
        long temp;
        // Builds the 256-entry lookup table for the reflected polynomial, one entry per byte
        // value.
        for (long ii = 0; (ii & 0xffffffffL) < 256; ii++) {
            temp = ii;

            long  i = (long) 8 & 0xffffffffL;
            // Eight shifts process every bit of the byte; a set low bit applies the polynomial.
            while ((i & 0xffffffffL) > 0) {
                if (((temp & 0xffffffffL & (long) 1 & 0xffffffffL) & 0xffffffffL) == (long) 1) {
                    temp = ((((temp & 0xffffffffL) >> (int) 1 & 0xffffffffL) ^ POL & 0xffffffffL) & 0xffffffffL);
                } else {
                    temp = ((temp & 0xffffffffL) >> (int) 1 & 0xffffffffL);
                }
                i--;
            }

            CRC_TABLE[(int) ii] = temp;
        }
    }

    /**
     * The register starts all ones and is inverted on output, as the standard CRC-32 requires.
     */
    private long crc = 0xFFFFFFFFL;
    private long count;

    /**
     Returns the CRC32 data checksum computed so far.
    */
    public int getValue() {
        // The register is inverted to produce the final checksum; bit 31 may make the returned int
        // negative.
        return (int) (~(crc & 0xffffffffL) & 0xFFFFFFFFL);
    }

    /**
     Returns the total number of bytes input so far.
    */
    public long getCount() {
        return count;
    }

    /**
     Compute CRC Crc32.
    */
    public static int compute(Stream baseStream, int length) {
        return computeAndCopy(baseStream, null, length);
    }

    /**
     Compute and write CRC Crc32.
    */
    public static int computeAndCopy(Stream input, Stream output, int length) {
        if (input == null) {
            throw new CompressorException("The input stream must not be null.");
        }
        Crc32 crc32Temp = new Crc32();
        byte[] buffer = new byte[BUFFER_SIZE];

        // A negative length means read until the stream is exhausted; otherwise reads stop after
        // length bytes.
        int readSize = BUFFER_SIZE;

        if (length >= 0) {
            readSize = MathUtils.min(readSize, length);
        }

        crc32Temp.count = 0;
        int count = input.read(buffer, 0, readSize);

        if (output != null) {
            // Whatever was read is copied before being hashed, so the output gets exactly the
            // checksummed bytes.
            output.write(buffer, 0, count);
        }

        if (length >= 0) {
            length = length - count;
        }
        crc32Temp.count += count;
        // The loop ends when a read returns 0, including when the requested length is used up and
        // readSize drops to 0.
        while (count > 0) {
            crc32Temp.update(buffer, 0, count);

            if (length >= 0) {
                readSize = MathUtils.min(readSize, length);
            }

            count = input.read(buffer, 0, readSize);
            if (output != null) {
                output.write(buffer, 0, count);
            }

            if (length >= 0) {
                length = length - count;
            }
            crc32Temp.count += count;
        }
        return (int) (~(crc32Temp.crc & 0xffffffffL) & 0xffffffffL);
    }

    /**
     Compute CRC Crc32 of the first bytes of the given array.
    */
    public static int compute(byte[] data, int length) {
        long crc32 = 0xFFFFFFFFL;
        for (int i = 0; i < length; i++) {
            // Table-driven update: the low byte of the register xor the data byte selects the
            // entry.
            crc32 = crc32 >> 8 ^ CRC_TABLE[(int) (data[i] & 0xffL ^ crc32 & 0xffL)];
        }
        return ~(int) crc32;
    }

    /**
     Update the given running CRC32 value with one byte.
     */
    public final int update(int value, byte data) {
        // Stateless: it works on the value passed in and leaves this instance's register
        // unchanged.
        return updateTable(value & 0xFFFFFFFFL, data);
    }

    /**
     Update the value for the running CRC Crc32 using the given data.
     */
    public void update(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new CompressorException("The data buffer must not be null.");
        }
        long c = crc;
        for (int i = 0; i < count; i++) {
            // Same table step as in compute, with every value masked to 32 bits inside a long.
            c = ((((c & 0xffffffffL) >> (int) 8 & 0xffffffffL) ^ (long) (CRC_TABLE[(int) (((buffer[offset + i] & (long) 0xff) ^ (c & 0xffffffffL)) & 0xffffffffL & (long) 0xff &  0xffffffffL)] & 0xffffffffL)) & 0xffffffffL);
        }
        crc = c;
        this.count += count;
    }

    /**
     Update CRC Crc32 using the specified table.

     @param crc The crc.
     @param value The value.

     @return The updated CRC value.
     */
    static int updateTable(long crc, byte value) {
        // The result is the raw register without final inversion, so callers must invert it at the
        // end.
        return (int) (((CRC_TABLE[(int) (((crc & 0xffffffffL) ^ value & 0xffL) &  0xffffffffL & (long) 0xffL & 0xffffffffL)] & 0xffffffffL) ^ ((crc & 0xffffffffL) >> (int) 8) & 0xffffffffL) & 0xffffffffL);
    }
}
