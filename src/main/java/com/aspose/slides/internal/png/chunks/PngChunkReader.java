/*
 * Reads a header, an optional global color table and then a sequence of blocks from the stream,
 * and assembles them into a GifImage2. Each loop pass either decodes a block with a decoder found
 * through CodecRegistry, or reads an extension as a two-byte prefix plus sub-blocks, or, on the
 * stream's last byte, records whether that byte is 0x3b. The first GifFrame decoded becomes the
 * main frame.
 */
package com.aspose.slides.internal.png.chunks;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.buffering.ImageSource;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.buffering.TriangleEdge;
import com.aspose.slides.internal.gif.GenericExtension;
import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.imaging2.CodecRegistry;
import com.aspose.slides.internal.imaging2.GifBlock;
import com.aspose.slides.internal.imaging2.GifBlockDecoder;
import com.aspose.slides.internal.imaging2.GifHeader;
import com.aspose.slides.internal.imaging2.GifImage2;
import com.aspose.slides.internal.imaging2.GifStreamUtils;
import com.aspose.slides.internal.palette.PaletteSource;
import com.aspose.slides.internal.types.TypeChecks;

public class PngChunkReader
{
    public ImageSource readChunks(OffsetStream s, TriangleEdge baseOffset)
    {
        GifHeader header = GifHeader.readFrom(s, false);
        PaletteSource palette = null;
        if (header.hasGlobalColorTable())
        {
            // This palette is passed to every block decoder; it stays null when the header reports
            // no global table.
            palette = GifStreamUtils.readPalette(s, header.getColorTableSize());
        }

        List<GifBlock> dataBlocks = new List<GifBlock>();
        GifFrame mainFrame = null;
        boolean isTrailerFound = false;

        while (s.getPosition() < s.getLength())
        {
            // The last byte is read on its own, after which the loop ends because the position has
            // reached the length.
            if (s.getPosition() == s.getLength() - 1)
            {
                isTrailerFound = s.readSingleByte() == 0x3b;
                continue;
            }

            // The lookup is given the underlying base stream rather than s; a null result means
            // the bytes are read as an extension.
            GifBlockDecoder decoder = CodecRegistry.findDecoder(s.getBaseStream());
            if (decoder != null)
            {
                GifBlock block = decoder.decode(s, palette);
                // Only the first frame is kept as mainFrame, while every block, frames included,
                // is added to dataBlocks in stream order.
                if (TypeChecks.isInstanceOf(block, GifFrame.class) && mainFrame == null)
                {
                    mainFrame = TypeChecks.cast(block, GifFrame.class);
                }

                dataBlocks.addItem(block);
                continue;
            }

            byte[] extension_prefix = new byte[2];
            // Parsing stops when fewer than 2 bytes can be read or the first byte is not 0x21; the
            // blocks read so far are still returned, and isTrailerFound stays false.
            if (s.readAll(extension_prefix) != 2 || !(TypeChecks.asTypeCode(extension_prefix[0], 6) == TypeChecks.asTypeCode((byte)0x21, 6)))
            {
                break;
            }

            byte[] data = GifStreamUtils.readSubBlocks(s);
            // The second prefix byte is stored together with the data read from the sub-blocks.
            dataBlocks.addItem(new GenericExtension(extension_prefix[1], data));
            continue;
        }

        return new GifImage2(header, dataBlocks.toArray(new GifBlock[0]), palette, isTrailerFound, mainFrame);
    }
}
