/*
 * Recognizes and parses a GIF image descriptor block into a GifFrame. readBlock reads the 10-byte
 * descriptor, reads a local color table when the packed fields announce one, then reads the
 * code-size byte. It walks the image data sub-blocks up to the terminator, so the stream is left
 * past them. An ImageDecoder gets the start position of that data and the selected palette, and
 * the frame is loaded from the same stream before it is returned.
 */
package com.aspose.slides.internal.gif2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.buffering.ColorPalette;
import com.aspose.slides.internal.buffering.StreamContainer;
import com.aspose.slides.internal.conversions.Operators;
import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.gifexceptions.GifFormatException;
import com.aspose.slides.internal.imaging2.GifBlock;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.imaging2.ImageDecoder;
import com.aspose.slides.internal.rasters.PaletteSource;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.MathHelper;

public class GifImageDescriptorReader extends GifBlockReader
{
    @Override
    public boolean canRead(StreamContainer streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        int b = streamContainer.readSingleByte();
        // The byte 0x2c is the image separator; a -1 end-of-stream result also gives false.
        return b == 0x2c;
    }

    @Override
    public GifBlock readBlock(StreamContainer streamContainer, PaletteSource globalPalette)
    {
        byte[] bytes = GifStreamUtils.readBytes(streamContainer, 10);
        if (Operators.toInt32(Byte.valueOf(bytes[0]), 6) != 0x2c)
        {
            throw new GifFormatException("Extension label is unexpected for image descriptor block.");
        }

        // Left, top, width and height are unsigned 16-bit values at offsets 1, 3, 5 and 7; byte 9
        // holds the packed flags.
        int left = BitConverter.toUInt16(bytes, 1);
        int top = BitConverter.toUInt16(bytes, 3);
        int width = BitConverter.toUInt16(bytes, 5);
        int height = BitConverter.toUInt16(bytes, 7);

        PaletteSource localPalette = null;
        byte fields = bytes[9];

        if ((Operators.toInt32(Byte.valueOf(fields), 6) & 0x80) != 0)
        {
            // The low three bits set the table size to 2 to the power of bits + 1, so 0 gives 2
            // entries and 7 gives 256.
            int bits = (Operators.toInt32(fields, 6) & 0x07) + 1;
            int length = 1 << bits;
            localPalette = GifStreamUtils.readPalette(streamContainer, length);
        }

        byte d = Operators.toByte(streamContainer.readSingleByte(), 9);

        long streamLength = streamContainer.getLength();
        // This is the position just after the code-size byte, where the data sub-blocks begin; the
        // decoder is pointed here rather than at the current position.
        long dataStartPosition = streamContainer.getPosition();

        // Skip the image data sub-blocks up to the terminator or the end of the stream
        byte blockSize = 1;
        long position = dataStartPosition;

        // Each pass reads a size byte and skips that many bytes. A zero size byte does a
        // zero-length seek and ends the loop.
        while (Operators.toInt32(Byte.valueOf(blockSize), 6) != 0)
        {
            // If the stream is invalid then we should stop the cycle.
            int peekedByte = streamContainer.readSingleByte();
            if (peekedByte < 0)
            {
                break;
            }

            // Moving on a byte which contains blockSize
            position++;

            blockSize = Operators.toByte(peekedByte, 9);

            // endPosition becomes the number of bytes that really remain for this sub-block. With
            // position 100, size 10 and length 105 it is 5, so the truncated block is skipped to
            // the stream end and the loop stops.
            long endPosition = MathHelper.min(position + Operators.toInt64(blockSize, 6), streamLength);
            endPosition -= position;

            if (Operators.toInt32(Byte.valueOf(blockSize), 6) != endPosition)
            {
                streamContainer.seek(endPosition, 1);
                break;
            }

            streamContainer.seek(Operators.toInt64(blockSize, 6), 1);
            position = position + Operators.toInt64(blockSize, 6);
        }

        ImageDecoder imageDecoder = new ImageDecoder(
            streamContainer,
            dataStartPosition,
            (Operators.toInt32(Byte.valueOf(fields), 6) & 0x40) != 0,
            new ColorPalette(GifFrame.selectPalette(localPalette, globalPalette).getEntries()), width, height,
            Operators.toInt32(d, 6));

        // Bits 0x20 (sort) and 0x40 (interlace) of the packed fields are passed as booleans, and d
        // as the code size; bit 0x40 also went to the decoder above.
        GifFrame frame = new GifFrame(
            imageDecoder,
            left,
            top,
            width,
            height,
            localPalette,
            (Operators.toInt32(Byte.valueOf(fields), 6) & 0x20) > 0,
            (Operators.toInt32(Byte.valueOf(fields), 6) & 0x40) > 0,
            d);
        frame.load(streamContainer);
        return frame;
    }
}
