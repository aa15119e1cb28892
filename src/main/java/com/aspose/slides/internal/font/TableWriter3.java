/*
 * Base for writing one font table. An instance is either fresh, built from FontTables and a
 * Type1Font, or backed by a FontContainer with a stored offset, length and checksum. materialize
 * runs the writeSource hook once, under a lock: a backed writer gets a reader over the source
 * stream, and a fresh one gets null. finish pads the written bytes to a 4-byte boundary and
 * computes their checksum. An EndOfStreamException is swallowed when the FontLogger level is 1 and
 * rethrown at any other level.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.types.TypeChecks;

public class TableWriter3
{
    /**
     * Set by the constructor that was used: true for the Type1Font form, false for the
     * stream-backed one.
     */
    private boolean fresh;
    private FontTables tables;
    private FontContainer source;
    private long offset;
    private long length;
    private long checksum;
    private Object lock = new Object();
    /**
     * Set in finally, so materialize never retries, even after an exception was swallowed or
     * thrown.
     */
    private boolean done;

    TableWriter3(FontTables tables, Type1Font font) {
        this.fresh = true;
        this.tables = tables;
        // The container is built here with null as its first argument.
        this.source = new FontContainer(null, font, tables);
    }

    TableWriter3(FontContainer source, long offset, long length, long checksum)
    {
        fresh = false;
        this.source = source;
        this.tables = source.getTables();
        this.offset = offset;
        this.length = length;
        this.checksum = checksum;
    }

    public final FontTables getTables()
    {
        return tables;
    }

    public final FontContainer getSource()
    {
        return source;
    }

    final boolean isFresh()
    {
        return fresh;
    }

    public final long getLength()
    {
        return length;
    }

    protected final long getChecksum()
    {
        return checksum;
    }

    final void materialize()
    {
        if (!done)
        {
            synchronized (lock)
            {
                if (!done)
                {
                    try
                    {
                        // writeSource overrides must accept a null reader, which is what fresh
                        // instances pass.
                        if (!isFresh())
                        {
                            FontDataReader rawInput = new FontDataReader(getSource().getStreamClass());
                            try
                            {
                                writeSource(rawInput);
                            }
                            finally
                            {
                                if (rawInput != null)
                                    rawInput.dispose();
                            }
                        }
                        else
                        {
                            writeSource(null);
                        }
                    }
                    catch (EndOfStreamException e)
                    {
                        // Level 1 ends materialization quietly; at any other level the exception
                        // escapes, and done is still set.
                        if (FontLogger.getInstance().getLevel() != 1)
                            throw e;
                    }
                    finally
                    {
                        done = true;
                    }
                }
            }
        }
    }

    void writeSource(FontDataReader input) {}

    void writeRaw(FontDataReader input) {}

    void serialize(byte[][] data, long[] offset, long[] checkSum)
    {
        try
        {
            FontDataReader rawInput = new FontDataReader(getSource().getStreamClass());
            try
            {
                rawInput.seek(TypeChecks.toInt64(getLength(), 10));
                MemoryStream2 stream = new MemoryStream2();
                try
                {
                    TableWriter2 output = new TableWriter2(stream);
                    try
                    {
                        output.write(rawInput.readBytes(TypeChecks.toInt32(getChecksum(), 10)));
                        finish(output, stream, data, offset, checkSum);
                    }
                    finally
                    {
                        if (output != null)
                            output.dispose();
                    }
                }
                finally
                {
                    if (stream != null)
                        stream.dispose();
                }
            }
            finally
            {
                if (rawInput != null)
                    rawInput.dispose();
            }
        }
        catch (EndOfStreamException e)
        {
            if (FontLogger.getInstance().getLevel() != 1)
                throw e;

            // The fallback yields an empty table. computeChecksum of an empty array makes zero
            // passes, so the checksum is 0.
            data[0] = new byte[0];
            offset[0] = 0;
            checkSum[0] = computeChecksum(data[0]);
        }
    }

    final void finish(TableWriter2 output, MemoryStream2 stream, byte[][] data, long[] offset,
                      long[] checkSum)
    {
        // Records the unpadded length. At position 10 the offset is 10, and two zero bytes then
        // pad the stream to 12.
        offset[0] = TypeChecks.toUInt32(output.getPosition(), 11);
        while (output.getPosition() % 4 != 0)
        {
            output.writeByte((byte)0);
        }
        stream.close();
        data[0] = stream.toArray();
        checkSum[0] = computeChecksum(data[0]);
    }

    /**
     * Sums the bytes of each 4-byte column separately over all full groups, then shifts the column
     * sums into place and adds them. Example: for bytes 1..8, D=1+5=6, C=2+6=8, B=3+7=10 and
     * A=4+8=12, giving (6<<24)+(8<<16)+(10<<8)+12. Bytes past the last full group of four are
     * ignored; finish pads its output, so it leaves none.
     */
    static long computeChecksum(byte[] data)
    {
        int A, B, C, D;

        int check = 0;
        int count = data.length / 4;
        A = B = C = D = 0;
        int i = 0;
        for (int j = 0; j < count; j++)
        {
            D += TypeChecks.toInt32(data[i++], 6) & 0xff;
            C += TypeChecks.toInt32(data[i++], 6) & 0xff;
            B += TypeChecks.toInt32(data[i++], 6) & 0xff;
            A += TypeChecks.toInt32(data[i++], 6) & 0xff;
        }
        check = (D << 24) + (C << 16) + (B << 8) + A;
        return TypeChecks.toUInt32(check, 9);
    }
}
