/*
 * Recognizes and parses a GIF application extension block from a StreamContainer. canRead checks
 * the two leading bytes. readBlock reads the 14-byte fixed header and validates the introducer,
 * label and block size. It then gathers the following data sub-blocks into an
 * ApplicationExtension, together with the 8-character identifier and the 3 bytes that follow it.
 */
package com.aspose.slides.internal.gif2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.buffering.StreamContainer;
import com.aspose.slides.internal.conversions.Operators;
import com.aspose.slides.internal.gif.ApplicationExtension;
import com.aspose.slides.internal.gifexceptions.GifFormatException;
import com.aspose.slides.internal.imaging2.GifBlock;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.rasters.PaletteSource;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;

public class GifApplicationExtensionReader extends GifBlockReader
{
    @Override
    public boolean canRead(StreamContainer streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] buf = new byte[2];
        // Fewer than two bytes available gives false. Otherwise the first byte must be the
        // introducer value 33 and the second the label byte -1, which is 0xFF as a signed Java
        // byte.
        if (streamContainer.readAll(buf) == buf.length)
        {
            result = Operators.toInt32(Byte.valueOf(buf[0]), 6) == Operators.toInt32(Byte.valueOf((byte) 33), 6)
                    && Operators.toInt32(Byte.valueOf(buf[1]), 6) == Operators.toInt32(Byte.valueOf((byte) -1), 6);
        }

        return result;
    }

    @Override
    public GifBlock readBlock(StreamContainer streamContainer, PaletteSource palette)
    {
        // The 14 bytes are the introducer, the label, the block-size byte, then 11 bytes of
        // identifier and authentication code as GIF89a lays them out.
        byte[] data = GifStreamUtils.readBytes(streamContainer, 14);
        if (Operators.toInt32(Byte.valueOf(data[0]), 6) != Operators.toInt32(Byte.valueOf((byte) 33), 6))
        {
            throw new GifFormatException("Extension introducer is unexpected for gif application extension block.");
        }

        if (Operators.toInt32(Byte.valueOf(data[1]), 6) != Operators.toInt32(Byte.valueOf((byte) -1), 6))
        {
            throw new GifFormatException("Extension label is unexpected for gif application extension block.");
        }

        int blockSize = Operators.toInt32(data[2], 6);

        // A block size other than 11 is accepted only when the 11 bytes read as ICCRGBG1012 and
        // the size is larger. The surplus is skipped so the sub-blocks are read from the right
        // place; for example, size 14 skips 3 bytes.
        if (blockSize != Operators.toInt32(Byte.valueOf((byte) 11), 6))
        {
            if (Encoding.getAscii().getString(data, 3, 11).equals("ICCRGBG1012") && blockSize > 11)
            {
                // Ignore Unused
                streamContainer.seek(blockSize - 11, 1);
            }
            else
            {
                throw new GifFormatException("Block size is incorrect for gif application extension block.");
            }
        }

        String version = Encoding.getAscii().getString(data, 3, 8);

        byte[] arr = new byte[3];
        // Header bytes 11 to 13 are the 3 bytes after the 8-byte identifier.
        ArrayHolder.copy(data, 11, arr, 0, 3);
        byte[] extensionData = GifStreamUtils.readSubBlocks(streamContainer);
        return new ApplicationExtension(version, arr, extensionData);
    }
}
