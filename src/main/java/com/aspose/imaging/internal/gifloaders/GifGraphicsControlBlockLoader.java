package com.aspose.imaging.internal.gifloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifGraphicsControlBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;

/**
 * Represents loader of <see cref="GifGraphicsControlBlock"/>.
 */
public class GifGraphicsControlBlockLoader extends GifBlockLoader {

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

        boolean result = false;
        byte[] header = new byte[2];
        if (streamContainer.read(header) == header.length) {
            // Signature 0x21 0xF9; the read advances the stream.
            result = (header[0] & 0xFF) == 0x21 && (header[1] & 0xFF) == 0xF9;
        }

        return result;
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
        // Introducer, label, size, packed byte, 2-byte delay, transparent index and terminator: 8
        // bytes.
        byte[] data = GifPaletteWriter.readBytes(streamContainer, 8);
        if ((data[0] & 0xFF) != 0x21) {
            throw new GifImageException("Extension introducer is unexpected for graphics control block.");
        }

        if ((data[1] & 0xFF) != 0xF9) {
            throw new GifImageException("Extension label is unexpected for graphics control block.");
        }

        // The block size is fixed at 4 bytes.
        if ((data[2] & 0xFF) != 4) {
            throw new GifImageException("Extension block size is unexpected for graphics control block.");
        }

        // The terminator must be zero because this block carries no further sub-blocks.
        if ((data[7] & 0xFF) != 0) {
            throw new GifImageException("Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFields = data[3];
        // Delay is an unsigned 16-bit little-endian value, 0 to 65535.
        int delayTime = ByteConverter.readUInt16(data, 4);
        byte transparentColorIndex = data[6];
        return new GifGraphicsControlBlock(packedFields, delayTime, transparentColorIndex);
    }
}
