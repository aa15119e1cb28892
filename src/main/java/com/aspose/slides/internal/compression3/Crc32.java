package com.aspose.slides.internal.compression3;

import com.aspose.slides.internal.deflate.DeflateException;

class Crc32
{

    /**
     * Table of 256 precomputed CRC values for one input byte each.
     */
    private static final long[] crcTable;

    static
    {
        // Table for the reflected polynomial 0xEDB88320.
        long polynomial = 3988292384L;
        crcTable = new long[256];
        for (long n = 0L; (n & 0xffffffffL) < 256L; n += 1L)
        {
            long value = n;
            for (long bit = 8L; (bit & 0xffffffffL) > 0L; bit -= 1L)
            {
                if ((value & 0xffffffffL & 1L & 0xffffffffL) == 1L)
                {
                    value = ((value & 0xffffffffL) >> 1 ^ polynomial) & 0xffffffffL;
                }
                else
                {
                    value = (value & 0xffffffffL) >> 1 & 0xffffffffL;
                }
            }
            crcTable[(int) n] = value;
        }
    }

    private long crc;
	private long byteCount;

    Crc32()
    {
        // The CRC starts with all bits set and getValue inverts the result, as in standard CRC-32.
        crc = 0xFFFFFFFFL;
    }

    /**
     Gets current crc value
     */
	public final int getValue()
	{
            return (int)(~this.crc & 0xffffffffL);
	}

    /**
     Gets number of processed bytes
     */
	public final long getByteCount()
	{
            return byteCount;
	}

    /**
     Updates current crc with input data

     @param data data array
     @param offset offset in array
     @param count number of bytes to update with
     */
	public final void update(byte[] data, int offset, int count)
	{
		if (data == null)
		{
                    throw new DeflateException(
                        "The data buffer must not be null."
                    );
		}
		long crc32Result = this.crc;
		long[] crcLocalTable = Crc32.crcTable;
		for (int i = 0; i < count; i++)
		{
                    // The index uses the low byte of the running CRC mixed with the input byte;
                    // the CRC is then shifted right by 8.
                    crc32Result = (long)((crc32Result >> 8) ^ crcLocalTable[(int)(((data[offset + i] & 0xff) ^ (crc32Result & 0xffL)) & 0xffffffffL)]);
		}

		this.crc = crc32Result;
		// Counts bytes mod 2^64; the gzip trailer keeps only the low 32 bits.
		this.byteCount += count;
		return;
	}
}
