/*
 * Supplies PackBits decompression to the strip decoding loop of AbstractTiffDecoder.
 * initDecompressor wraps the freshly positioned strip reader as the data source. Each
 * decompressBlock call pulls one data block from that source and expands it into the caller's
 * buffer, ignoring the expected size. A failed read becomes a disabled result carrying the block's
 * name; otherwise the result's mode holds the number of bytes written.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.bilevel.TiffStripReader;
import com.aspose.imaging.internal.bytes.DataBlock;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.codec4.DataSourceProvider;
import com.aspose.imaging.internal.options2.TiffDirectory;

public class PackBitsTiffDecoder extends AbstractTiffDecoder
{
    /**
     * Replaced on every initDecompressor call, so it reads from the most recently selected strip.
     */
    private PackBitsStripDecoder decompressor;

    public PackBitsTiffDecoder(TiffDirectory directory, int width, int height, PixelColorSettings colorMap)
    {
        super(directory, width, height, colorMap);
    }

    @Override
    protected void initDecompressor(TiffStripReader reader)
    {
        this.decompressor = new PackBitsStripDecoder(reader);
    }

    @Override
    protected TransformOptions decompressBlock(byte[] buffer, int expected)
    {
        return this.decompressor.decompress(buffer);
    }

    private static class PackBitsStripDecoder
    {
        private DataSourceProvider source;

        public PackBitsStripDecoder(DataSourceProvider source)
        {
            this.source = source;
        }

        public TransformOptions decompress(byte[] buffer)
        {
            TransformOptions result = new TransformOptions();
            DataBlock data = this.source.getDataSource().duplicate();
            // A non-zero length on the duplicated block is treated as a read failure, not as a
            // data size.
            if (data.length != 0)
            {
                result = new TransformOptions();
                result.enabled = false;
                result.name = data.name;
                return result;
            }

            int decoded = unpackBits(data.data, 0, buffer, 0);
            result = new TransformOptions();
            result.enabled = true;
            result.mode = decoded;
            return result;
        }

        /**
         * Expands PackBits runs from input into output and returns the number of bytes written. A
         * header of 0 to 127 copies the next header + 1 bytes; -1 to -127 repeats the following
         * byte 1 - header times; -128 is skipped. For example, 02 a b c FE x yields a b c x x x,
         * which is 6 bytes. Decoding stops when either array runs out.
         */
        private static int unpackBits(byte[] input, int inputIndex, byte[] output, int outputIndex)
        {
            int sourceIndex = inputIndex;
            int destinationIndex = outputIndex;
            int destinationSize = output.length;
            int sourceSize = input.length;

            while (destinationIndex < destinationSize && sourceIndex < sourceSize)
            {
                byte loop = input[sourceIndex++];
                if (loop >= 0 && loop <= 127)
                {
                    for (int i = 0; i < loop + 1 && destinationIndex < destinationSize && sourceIndex < sourceSize; i++)
                    {
                        output[destinationIndex++] = input[sourceIndex++];
                    }
                }
                else if (loop <= -1 && loop >= -127)
                {
                    // A repeat header at the very end of the input has no value byte after it, so
                    // decoding stops.
                    if (sourceIndex >= sourceSize)
                    {
                        break;
                    }

                    byte value = input[sourceIndex++];
                    for (int i = 0; i < -loop + 1 && destinationIndex < destinationSize; i++)
                    {
                        output[destinationIndex++] = value;
                    }
                }
                else
                {
                    // -128 header: no operation, the next byte is read as a header
                }
            }

            return destinationIndex - outputIndex;
        }
    }
}
