/*
 * Decodes byte run codes read from a StreamContainer: a header 0 to 127 is followed by that many
 * plus one literal bytes, and a header 129 to 255 repeats the next byte 257 minus header times.
 * Encoded bytes are buffered, and refillBuffer seeks back to this decoder's own stream offset
 * before each reload. When the caller's output fills in the middle of a run, the rest is saved as
 * pending literal bytes or a pending repeat, which the next read emits first through copyPending;
 * a null target advances through the data without writing.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.compressors.RleCompressorException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.StreamUtils;

public class RleDecoderStream extends DisposableObject
{
    private final StreamContainer source;
    private final byte[] buffer;
    /**
     * Declared encoded length minus every earlier buffer load; refillBuffer subtracts the current
     * load before reading the next.
     */
    private long remaining;
    private int bufferLimit;
    private int bufferPos;
    // 0 - nothing pending, 1 - literal bytes pending, 2 - repeated byte pending
    private int state = 0;
    private byte[] pendingBytes;
    private int pendingPos;
    private byte repeatValue;
    private int repeatCount;
    /**
     * Stream position just past the last loaded bytes; refills seek here first, so other reads of
     * the stream in between do not shift decoding.
     */
    private long streamOffset;

    public RleDecoderStream(StreamContainer stream, long length)
    {
        this.source = stream;
        this.remaining = length;
        // The buffer is sized to the whole declared length, so a refill is needed only when the
        // first read returns fewer bytes; for length 1000 and a first read of 600, the refill
        // loads the remaining 400.
        this.buffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocateArray(byte.class, length);
        this.bufferLimit = this.source.read(this.buffer);
        this.streamOffset = this.source.getPosition();
    }

    public StreamContainer getStream()
    {
        return this.source;
    }

    /**
     * count acts as an exclusive end index into target, capped at target.length, and the return
     * value is the index reached: offset 10 with count 50 writes up to 40 bytes and returns at
     * most 50.
     */
    public int read(byte[] target, int offset, int count)
    {
        if (target != null)
        {
            count = MathUtils.min(count, target.length);
        }

        int[] pos = new int[]{offset};

        this.copyPending(target, pos, count);

        int outPos = pos[0];

        // Decoding runs only once copyPending has drained everything pending; otherwise the output
        // range is already full.
        if (this.state == 0)
        {
            while (outPos < count && this.bufferLimit > 0)
            {
                if (this.bufferPos == this.bufferLimit)
                {
                    this.refillBuffer();
                }

                byte value = this.buffer[this.bufferPos++];

                // Headers 0 to 127 start a literal run and 129 to 255 a replicate run; 128 matches
                // neither branch and is consumed with nothing written.
                if ((value & 0xff) <= 127)
                {
                    // literal run of (value + 1) bytes
                    int run = (value & 0xff) + 1;
                    int copied = 0;

                    while (run > 0)
                    {
                        if (this.bufferPos == this.bufferLimit)
                        {
                            this.refillBuffer();
                        }

                        int n = MathUtils.min(MathUtils.min(this.bufferLimit - this.bufferPos, run), count - outPos);

                        if (target != null)
                        {
                            int idx = 0;

                            while (idx < n)
                            {
                                target[outPos++] = this.buffer[this.bufferPos++];
                                idx++;
                            }
                        }
                        else
                        {
                            outPos += n;
                            this.bufferPos += n;
                        }

                        run -= n;

                        // output is full: keep the rest of the literal run for the next read
                        if (run > 0 && count == outPos)
                        {
                            // The first time the output fills during this run, pendingBytes is
                            // sized to what is left; after each refill n stays 0 because the
                            // output is full, so later passes append at copied until the whole run
                            // is saved.
                            if (copied == 0)
                            {
                                this.pendingBytes = new byte[run];
                                this.pendingPos = 0;
                                this.state = 1;
                            }

                            int n1 = MathUtils.min(this.bufferLimit - this.bufferPos, run);
                            int idx = copied;

                            while (idx < n1 + copied)
                            {
                                this.pendingBytes[idx] = this.buffer[this.bufferPos++];
                                idx++;
                            }

                            run -= n1;
                            copied = idx;
                        }
                    }
                }
                else if ((value & 0xff) != 128)
                {
                    // replicate run of (257 - value) bytes
                    int run = 257 - (value & 0xff);

                    if (this.bufferPos == this.bufferLimit)
                    {
                        this.refillBuffer();
                    }

                    byte literal = this.buffer[this.bufferPos++];
                    int n = MathUtils.min(run, count - outPos);

                    if (target != null)
                    {
                        int idx = 0;

                        while (idx < n)
                        {
                            target[outPos++] = literal;
                            idx++;
                        }
                    }
                    else
                    {
                        outPos += n;
                    }

                    int rest = run - n;

                    // The copies that did not fit are remembered and read returns at once, so the
                    // next call starts with them.
                    if (rest > 0)
                    {
                        this.repeatValue = literal;
                        this.repeatCount = rest;
                        this.state = 2;
                        return outPos;
                    }
                }
            }

            return outPos;
        }

        return outPos;
    }

    public void reset()
    {
        // Only the position in the loaded buffer is rewound; pending run state, remaining and
        // streamOffset keep their values.
        this.bufferPos = 0;
    }

    @Override
    protected void releaseManagedResources()
    {
        // Disposing the decoder also disposes the StreamContainer passed to the constructor.
        StreamUtils.dispose(this.source);
        super.releaseManagedResources();
    }

    private void copyPending(byte[] target, int[] pos, int limit)
    {
        if (this.state == 1)
        {
            // limit is the same end index read uses, so n is the room left before it.
            int n = MathUtils.min(limit - pos[0], this.pendingBytes.length - this.pendingPos);

            if (target != null)
            {
                int idx = 0;

                while (idx < n)
                {
                    target[pos[0]++] = this.pendingBytes[this.pendingPos++];
                    idx++;
                }
            }
            else
            {
                pos[0] += n;
                this.pendingPos += n;
            }

            if (this.pendingBytes.length - this.pendingPos == 0)
            {
                this.state = 0;
                this.pendingBytes = null;
            }
        }
        else if (this.state == 2)
        {
            int n = MathUtils.min(limit - pos[0], this.repeatCount);

            if (target != null)
            {
                int idx = 0;

                while (idx < n)
                {
                    target[pos[0]++] = this.repeatValue;
                    idx++;
                }
            }
            else
            {
                pos[0] += n;
            }

            this.repeatCount -= n;

            if (this.repeatCount == 0)
            {
                this.state = 0;
            }
        }
    }

    private void refillBuffer()
    {
        // remaining becomes the encoded bytes not yet loaded; if none are left, the data ended
        // inside a run and decoding stops with an exception.
        this.remaining -= (long) this.bufferLimit;

        long n = MathUtils.min(this.remaining, this.buffer.length);

        if (n <= 0L)
        {
            throw new RleCompressorException("The stream has no more data. Possibly the passed data is corrupt.");
        }

        this.bufferPos = 0;

        StreamContainer stream = this.source;
        long n1 = this.streamOffset;

        stream.setPosition(n1);

        this.bufferLimit = this.source.read(this.buffer, 0, (int) n);
        this.streamOffset += (long) this.bufferLimit;

        // A short read is treated as corrupt input rather than retried.
        if (this.bufferLimit != n)
        {
            throw new RleCompressorException("Read incorrect bytes count. Probably the data is corrupt.");
        }
    }
}
