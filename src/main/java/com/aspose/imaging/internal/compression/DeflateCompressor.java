/*
 * Drives deflate compression over caller-supplied input and output byte arrays, tracking
 * positions, remaining counts and running totals for both sides, while the compression work itself
 * is done by a DeflateState that receives this object in init. Every init path replaces the state
 * with a new one. deflate, reset and end need a state and throw once end has cleared it. read
 * hands out input bytes and, when the state is wrapped, folds them into the Adler-32 checksum;
 * flushPending moves compressed bytes from the state's pending area into the output array.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.internal.checksum.Adler32Checksum;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class DeflateCompressor
{
    protected byte[] input;
    protected int inputPos;
    protected int inputAvail;
    protected long totalIn;
    protected byte[] output;
    protected int outputPos;
    protected int outputAvail;
    protected long totalOut;
    protected DeflateState deflateState;
    private long checksum;
    /**
     * Default compression level used by the constructor; initWithLevel and initWithLevelAndFlush
     * overwrite it before building the new state.
     */
    private int level = 6;
    protected int status = 0;

    public long getChecksum()
    {
        return this.checksum;
    }

    public void setChecksum(long checksum)
    {
        this.checksum = checksum;
    }

    public DeflateCompressor()
    {
        // A nonzero code from the state's init means setup failed, so construction throws instead
        // of returning a compressor whose state reported an error.
        if (this.initDefault() != 0)
        {
            throw new CompressorException("Cannot initialize for deflate.");
        }
    }

    private int initDefault()
    {
        return this.createState(true);
    }

    public int initWithLevel(int level)
    {
        this.level = level;
        return this.createState(true);
    }

    public int initWithLevelAndFlush(int level, boolean flush)
    {
        this.level = level;
        // The flush argument goes to setWrapped, which read checks to decide whether input bytes
        // update the checksum.
        return this.createState(flush);
    }

    private int createState(boolean flush)
    {
        this.deflateState = new DeflateState();
        this.deflateState.setWrapped(flush);
        return this.deflateState.init(this, this.level);
    }

    public int deflate(boolean flush)
    {
        if (this.deflateState == null)
        {
            throw new CompressorException("No Deflate State!");
        }
        else
        {
            return this.deflateState.deflate(flush);
        }
    }

    public void end()
    {
        if (this.deflateState == null)
        {
            throw new CompressorException("No Deflate State!");
        }
        else
        {
            this.deflateState.end();
            // Clearing the state makes later deflate, reset or end calls throw until one of the
            // init methods runs again.
            this.deflateState = null;
        }
    }

    public void reset()
    {
        if (this.deflateState == null)
        {
            throw new CompressorException("No Deflate State!");
        }
        else
        {
            this.deflateState.reset();
        }
    }

    // Copies as much pending compressed output as fits into the output buffer.
    public void flushPending()
    {
        int pending = this.deflateState.getPendingCount();

        // Example: 300 pending bytes and 100 free output bytes copy 100 now, leaving 200 pending
        // with the offset advanced by 100 for the next call.
        if (pending > this.outputAvail)
        {
            pending = this.outputAvail;
        }

        if (pending == 0)
        {
            return;
        }

        // Both the pending slice and the output slice must lie inside their arrays; otherwise the
        // copy is refused and the message carries the pending array length and count.
        if (this.deflateState.getPending().length <= this.deflateState.getPendingOffset()
                || this.output.length <= this.outputPos
                || this.deflateState.getPending().length < this.deflateState.getPendingOffset() + pending
                || this.output.length < this.outputPos + pending)
        {
            throw new CompressorException(StringUtils2.format(
                    "Invalid State. (pending.Length={0}, pendingCount={1})",
                    new Object[]{Integer.valueOf(this.deflateState.getPending().length),
                            Integer.valueOf(this.deflateState.getPendingCount())}));
        }

        System.arraycopy(this.deflateState.getPending(), this.deflateState.getPendingOffset(), this.output, this.outputPos, pending);
        this.outputPos += pending;
        this.totalOut += (long) pending;
        this.outputAvail -= pending;
        this.deflateState.setPendingCount(this.deflateState.getPendingCount() - pending);

        if (this.deflateState.getPendingCount() == 0)
        {
            this.deflateState.setPendingOffset(0);
        }
        else
        {
            this.deflateState.setPendingOffset(this.deflateState.getPendingOffset() + pending);
        }
    }

    public int read(byte[] target, int offset, int count)
    {
        int available = this.inputAvail;

        if (available > count)
        {
            available = count;
        }

        if (available == 0)
        {
            return 0;
        }

        this.inputAvail -= available;

        if (this.deflateState.isWrapped())
        {
            // The checksum is updated before inputPos advances, so it covers exactly the bytes
            // about to be copied; the mask keeps the running value within 32 bits.
            this.checksum = Adler32Checksum.update(this.checksum & 0xFFFFFFFFL, this.input, this.inputPos, available);
        }

        System.arraycopy(this.input, this.inputPos, target, offset, available);
        this.inputPos += available;
        this.totalIn += (long) available;

        return available;
    }
}
