package com.aspose.imaging.internal.gifloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.gifpixels.GifIndexedPixelLoader;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;

/**
 * Represents loader of <see cref="GifFrameBlock"/>.
 */
public class GifImageDescriptorBlockLoader extends GifBlockLoader {

    /**
     * Determines whether this decoder can decode the specified stream.
     *
     * @param streamContainer The stream.
     * @return <c>true</c> if [can decode the specified stream]; otherwise, <c>false</c>.
     * @exception ArgumentNullException Thrown if <paramref name="streamContainer"/> is <c>null</c>.
     */
    @Override
    public boolean canLoad(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // Reads one byte and advances the stream; at end of stream the read value cannot equal
        // 0x2C.
        return (streamContainer.readByte() == 0x2C);
    }

    /**
     * Decodes the specified stream and performs instance initialization.
     *
     * @param streamContainer The stream.
     * @param globalPalette   Gif global palette.
     * @return Decoded gif block instance.
     */
    @Override
    public IGifBlock load(StreamContainer streamContainer, IColorPalette globalPalette) {
        // Separator, four 16-bit little-endian fields and the packed byte: 1 + 8 + 1 = 10 bytes.
        byte[] data = GifPaletteWriter.readBytes(streamContainer, 10);
        if ((data[0] & 0xFF) != 0x2C) {
            throw new GifImageException("Extension label is unexpected for image descriptor block.");
        }

        int left = ByteConverter.readUInt16(data, 1);
        int top = ByteConverter.readUInt16(data, 3);
        int width = ByteConverter.readUInt16(data, 5);
        int height = ByteConverter.readUInt16(data, 7);
        byte packedFields = data[9];

        IColorPalette localPalette = null;
        if (((packedFields & 0xFF) & 0x80) != 0) {
            // The low 3 bits give the table size as 2 << n, for example n = 7 gives 256 entries.
            localPalette = GifPaletteWriter.readPalette(streamContainer, 2 << ((packedFields & 0xFF) & 7));
        }

        byte lzwMinimumCodeSize = (byte) streamContainer.readByte();

        // Length of the stream
        long lastPosition = streamContainer.getLength();

        // Current position of the stream
        long currentPosition = streamContainer.getPosition();

        // Tracks the offset expected after each sub-block to detect a truncated file.
        long blockOldPosition = currentPosition;

        byte blockSize = 1;
        // Skips the compressed sub-blocks without decoding; a zero size byte ends the chain.
        while ((blockSize & 0xFF) != 0) {
            int dataByte = streamContainer.readByte();
            if (dataByte < 0) {
                break;
            }

            blockOldPosition++;
            blockSize = (byte) dataByte;

            // Find the end-of-block according to its position
            long block = MathUtils.min(blockOldPosition + (blockSize & 0xFF), lastPosition);
            long n = block - blockOldPosition;
            // A sub-block that runs past the stream end is skipped to the end and the walk stops.
            if ((blockSize & 0xFF) != n) {
                streamContainer.seek(n, 1);
                break;
            }

            // Go to next block
            streamContainer.seek((blockSize & 0xFF), 1);
            blockOldPosition += (blockSize & 0xFF);
        }

        // Pixels are decoded later from currentPosition, so the skip above only moves the stream
        // past this frame.
        GifFrameBlock frameBlock = GifFrameBlock.create(
                new GifIndexedPixelLoader(
                        streamContainer,
                        currentPosition,
                        ((packedFields & 0xFF) & 0x40) != 0,
                        GifFrameBlock.getColorPalette(localPalette, globalPalette),
                        width,
                        height,
                        (lzwMinimumCodeSize & 0xFF),
                        this),
                left,
                top,
                width,
                height,
                localPalette,
                (((packedFields & 0xFF) & 0x20) > 0),
                (((packedFields & 0xFF) & 0x40) > 0),
                lzwMinimumCodeSize);

        frameBlock.setStreamContainer(streamContainer);
        return frameBlock;
    }
}
