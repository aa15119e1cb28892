package com.aspose.imaging.internal.gifloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifCommentBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.gifio.DataBlockCodecFactory;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;

/**
 * Represents loader of <see cref="GifCommentBlock"/>.
 */
public class GifCommentBlockLoader extends GifBlockLoader {

    /**
     * Determines whether this decoder can decode the specified stream.
     *
     * @param streamContainer The stream.
     * @return <c>true</c> if [can decode the specified stream]; otherwise, <c>false</c>.
     * @exception ArgumentNullException Thrown if <paramref name="streamContainer"/> is <c>null</c>.
     */
    @Override
    public boolean canLoad(StreamContainer streamContainer) {
        // Checks only the 2-byte signature 0x21 0xFE and advances the stream; callers must restore
        // the position before load.
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] header = new byte[2];
        // A short read, such as at end of stream, yields false instead of an exception.
        if (streamContainer.read(header) == header.length) {
            result = header[0] == 0x21 && header[1] == (byte) 0xFE;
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
        // Only introducer and label precede the comment; it has no fixed-size header block.
        byte[] buffer = GifPaletteWriter.readBytes(streamContainer, 2);
        if (buffer[0] != 0x21) {
            throw new GifImageException("Extension introducer is unexpected for gif comment block.");
        }

        if (buffer[1] != (byte) 0xFE) {
            throw new GifImageException("Extension label is unexpected for gif comment block.");
        }

        // Sub-blocks are joined into one buffer; an empty comment gives an empty string.
        buffer = DataBlockCodecFactory.getCodec(0).readBlock(streamContainer);
        // Bytes are decoded as ASCII, so non-ASCII bytes do not keep their values.
        String comment = AsciiEncoding2.getEncoding().getString(buffer, 0, buffer.length);
        return new GifCommentBlock(comment);
    }
}
