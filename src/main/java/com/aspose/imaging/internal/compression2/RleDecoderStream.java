/*
 * Decodes a PackBits-style run-length stream read in chunks from a SubStream. Each header byte
 * either is skipped, repeats the next byte, or copies a run of literal bytes. When the output
 * fills in the middle of a run, the rest is kept in runByte/runLength or in the pending array. The
 * next read call drains that first and only then goes on to new headers.
 */
package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.conversion.MathUtils;

public class RleDecoderStream
{
    private final SubStream stream;
    private final byte[] buffer;
    private long remaining;
    private int bufferLength;
    private int bufferPos;
    /**
     * 0 means no leftover output, 1 means leftover literal bytes in pending, and 2 means runByte
     * still has runLength copies to emit.
     */
    private int state = 0;
    private byte[] pending;
    private int pendingPos;
    private byte runByte;
    private int runLength;
    private long streamPos;

    public RleDecoderStream(SubStream stream, long length)
    {
        this.stream = stream;
        this.remaining = length;
        // The buffer is sized to the whole given length, and the first read fills it at once;
        // streamPos records where the next refill must resume.
        buffer = MemoryUtils.allocateBytes(length);
        bufferLength = stream.read(buffer);
        streamPos = stream.getPosition();
    }

    public int read(byte[] output, int offset, int count)
    {
        // count acts as an end index into output, capped by its length, not as a length counted
        // from offset.
        int endOfBuffer = MathUtils.min(count, output.length);

        int[] refOutputOffset = new int[]{offset};
        copyPending(output, refOutputOffset, endOfBuffer);

        int outputOffset = refOutputOffset[0];
        // New headers are decoded only when no leftover output remains after copyPending.
        if (state == 0)
        {
            while (outputOffset < endOfBuffer && bufferLength > 0)
            {
                if (bufferPos == bufferLength)
                    fillBuffer();

                byte headerByte = buffer[bufferPos++];
                // Header 128 is a no-op and produces no output.
                if ((headerByte & 0xff) == 128)
                    continue;
                if ((headerByte & 0xff) > 127)
                {
                    // Header 0xFE (254) gives 257 - 254 = 3 copies of the next byte; 0x81 gives
                    // 128.
                    int runLength = 257 - (headerByte & 0xff);

                    if (bufferPos == bufferLength)
                        fillBuffer();

                    byte b = buffer[bufferPos++];

                    int n = MathUtils.min(runLength, endOfBuffer - outputOffset);

                    for (int i = 0; i < n; i++)
                        output[outputOffset++] = b;

                    // Continue on next copy call
                    runLength -= n;
                    // The copies that do not fit are kept for the next call, and decoding stops
                    // here.
                    if (runLength > 0)
                    {
                        runByte = b;
                        this.runLength = runLength;
                        state = 2;
                        break;
                    }
                }
                else
                {
                    // Header 4 gives 5 literal bytes.
                    int runLength = (headerByte & 0xff) + 1;
                    int pos2 = 0;

                    while (runLength > 0)
                    {
                        if (bufferPos == bufferLength)
                            fillBuffer();

                        int n = MathUtils.min(MathUtils.min(bufferLength - bufferPos, runLength), endOfBuffer - outputOffset);

                        for (int i = 0; i < n; i++)
                            output[outputOffset++] = buffer[bufferPos++];

                        runLength -= n;
                        // With output full but literals left, they are moved into pending. For
                        // example, with 5 literals and room for 2, the remaining 3 are saved. If
                        // the buffer holds fewer than that, the loop refills it and appends at
                        // pos2.
                        if (runLength > 0 && endOfBuffer == outputOffset)
                        {
                            if (pos2 == 0)
                            {
                                pending = new byte[runLength];
                                pendingPos = 0;
                                state = 1;
                            }

                            n = MathUtils.min(bufferLength - bufferPos, runLength);
                            int i = 0;
                            for (i = pos2; i < n + pos2; i++)
                                pending[i] = buffer[bufferPos++];

                            // Continue on next copy call
                            runLength -= n;
                            pos2 = i;
                        }
                    }
                }
            }
        }

        // Returns the index just past the last byte written, not the count written in this call.
        return outputOffset;
    }

    private void copyPending(byte[] output, int[] refOutputOffset, int endOfBuffer)
    {
        if (state == 1)
        {
            int n = MathUtils.min(endOfBuffer - refOutputOffset[0], pending.length - pendingPos);
            for (int i = 0; i < n; i++)
                output[refOutputOffset[0]++] = pending[pendingPos++];

            if (pending.length - pendingPos == 0)
            {
                state = 0;
                pending = null;
            }
        }
        else
        {
            if (state == 2)
            {
                int n = MathUtils.min(endOfBuffer - refOutputOffset[0], runLength);
                for (int i = 0; i < n; i++)
                    output[refOutputOffset[0]++] = runByte;

                // Continue on next copy call
                runLength -= n;
                if (runLength == 0)
                    state = 0;
            }
        }
    }

    private void fillBuffer()
    {
        // Drops the chunk just consumed from the remaining total and throws once nothing is left.
        remaining -= bufferLength;
        long toRead = MathUtils.min(remaining, buffer.length);
        if (toRead <= 0)
            throw new InvalidOperationException("RleCompressorException: The stream has no more data. Possibly the passed data is corrupt.");

        bufferPos = 0;
        // Seeking back to streamPos makes the read independent of where the stream's position was
        // left between calls.
        stream.setPosition(streamPos);
        bufferLength = stream.read(buffer, 0, (int)toRead);
        streamPos += bufferLength;

        if (bufferLength != toRead)
            throw new InvalidOperationException("RleCompressorException: Read incorrect bytes count. Probably the data is corrupt.");
    }
}
