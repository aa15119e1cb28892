package com.aspose.imaging.internal.gifloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifPlainTextRenderingBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.gifio.DataBlockCodecFactory;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;

/**
 * Represents loader of <see cref="GifPlainTextRenderingBlock"/>.
 */
public class GifPlainTextBlockLoader extends GifBlockLoader {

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
            // Label 1 marks a plain text extension; the read advances the stream.
            result = (header[0] & 0xFF) == 0x21 && (header[1] & 0xFF) == 1;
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
        // Introducer, label, size and 12 fixed bytes: 3 + 12 = 15.
        byte[] data = GifPaletteWriter.readBytes(streamContainer, 15);
        if ((data[0] & 0xFF) != 0x21) {
            throw new GifImageException("Extension introducer is unexpected for plain text extension block.");
        }

        if ((data[1] & 0xFF) != 1) {
            throw new GifImageException("Extension label is unexpected for plain text extension block.");
        }

        // The fixed part must be exactly 12 bytes so the fields below lie at known offsets.
        if ((data[2] & 0xFF) != 12) {
            throw new GifImageException("Extension block size is unexpected for plain text extension block.");
        }

        int left = ByteConverter.readUInt16(data, 3);
        int top = ByteConverter.readUInt16(data, 5);
        int width = ByteConverter.readUInt16(data, 7);
        int height = ByteConverter.readUInt16(data, 9);
        byte cellWidth = data[11];
        byte cellHeight = data[12];
        byte foregroundColorIndex = data[13];
        byte backgroundColorIndex = data[14];

        // Text is kept as raw bytes, joined from all sub-blocks until the zero terminator.
        byte[] plainText = DataBlockCodecFactory.getCodec(0).readBlock(streamContainer);
        return new GifPlainTextRenderingBlock(left, top, width, height, cellWidth, cellHeight, foregroundColorIndex,
                backgroundColorIndex, plainText);
    }
}
