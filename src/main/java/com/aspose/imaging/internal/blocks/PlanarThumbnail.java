/*
 * Writes a thumbnail resource block whose pixel data follows the inherited header as three
 * uncompressed planes in blue, green, red order, the reverse of the plane order ThumbnailImage
 * writes. Each packed int pixel gives its low byte to blue, bits 8 to 15 to green and bits 16 to
 * 23 to red, and its top byte is dropped. One byte buffer is allocated per write. It is filled in
 * a single pass or reused in chunks, then released in the finally block.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.BufferUtils;

public final class PlanarThumbnail extends ThumbnailImage
{
    public PlanarThumbnail()
    {
        // Runs after the base constructor, so 0x409 replaces the 0x40C id that ThumbnailImage
        // sets.
        this.setResourceId((short)0x409);
    }

    @Override
    public int getPayloadSize()
    {
        return 4;
    }

    @Override
    protected void writeData(StreamContainer container)
    {
        this.writeHeader(container);

        final int[] data = this.getPixels();
        // Requests three bytes per pixel; if a buffer of any other size comes back, the else
        // branch uses it as a reusable chunk buffer.
        final ByteStore buffer = BufferUtils.allocateByteBuffer(data.length * 3);
        try
        {
            final int size = buffer.size();
            if (size == data.length * 3)
            {
                // Layout for n pixels: blue in [0, n), green in [n, 2n) and red in [2n, 3n), so
                // blueOffset is where the red plane starts. With n = 4, pixel 1's red byte lands
                // at index 9.
                final int greenOffset = data.length;
                final int blueOffset = greenOffset * 2;
                for (int i = 0; i < data.length; ++i)
                {
                    final int pixel = data[i];
                    final byte r = (byte)((pixel >> 16) & 0xFF);
                    final byte g = (byte)((pixel >> 8) & 0xFF);
                    final byte b = (byte)(pixel & 0xFF);
                    buffer.set(i, b);
                    buffer.set(i + greenOffset, g);
                    buffer.set(i + blueOffset, r);
                }
                buffer.readFrom(container.getBaseStream());
            }
            else
            {
                // Example with 5 pixels and a 4-byte buffer: blue emits 4 and keeps 1; green tops
                // up 3, emits, keeps 2; red tops up 2, emits, keeps 3. The final partial write
                // emits those 3, giving 15 bytes in all.
                int remainingData;
                int offset = 0;
                int dataIndex = 0;
                int bytesToWrite;

                // writing the blue values
                remainingData = data.length;
                while (remainingData > 0)
                {
                    // Limited to the room left in the buffer; the part of this plane that does not
                    // fit is copied on the next loop turn, after the flush.
                    bytesToWrite = MathUtils.min(remainingData, size - offset);
                    remainingData -= bytesToWrite;
                    while (bytesToWrite > 0)
                    {
                        final byte b = (byte)(data[dataIndex++] & 0xFF);
                        buffer.set(offset++, b);
                        --bytesToWrite;
                    }

                    // should we write?
                    if (offset == size)
                    {
                        buffer.readFrom(container.getBaseStream());
                        offset = 0;
                    }
                }

                // writing the green values
                dataIndex = 0;
                // offset carries over from the blue plane, so green bytes fill the space after the
                // last blue bytes instead of starting a new chunk.
                remainingData = data.length;
                while (remainingData > 0)
                {
                    bytesToWrite = MathUtils.min(remainingData, size - offset);
                    remainingData -= bytesToWrite;
                    while (bytesToWrite > 0)
                    {
                        final byte g = (byte)((data[dataIndex++] >> 8) & 0xFF);
                        buffer.set(offset++, g);
                        --bytesToWrite;
                    }

                    // should we write?
                    if (offset == size)
                    {
                        buffer.readFrom(container.getBaseStream());
                        offset = 0;
                    }
                }

                // writing the red values
                dataIndex = 0;
                remainingData = data.length;
                while (remainingData > 0)
                {
                    bytesToWrite = MathUtils.min(remainingData, size - offset);
                    remainingData -= bytesToWrite;
                    while (bytesToWrite > 0)
                    {
                        final byte r = (byte)((data[dataIndex++] >> 16) & 0xFF);
                        buffer.set(offset++, r);
                        --bytesToWrite;
                    }
                    // should we write?
                    if (offset == size)
                    {
                        buffer.readFrom(container.getBaseStream());
                        offset = 0;
                    }
                }

                // Emits only the first offset bytes left after the last full chunk; offset is 0
                // when 3n is an exact multiple of the buffer size.
                buffer.readFrom(container.getBaseStream(), 0L, offset);
            }
        }
        finally
        {
            BufferUtils.disposeBuffer(buffer);
        }
    }
}
