/*
 * Parses a GIF stream into a GifImage. It reads the header and the optional global palette, then
 * walks the remaining bytes block by block until it reaches the one-byte trailer or a byte it
 * cannot place. Each block is opened by an opener that GifCodecRegistry finds on the base stream,
 * and the global palette, which may be null, is passed to every opener. Extensions with no opener
 * are kept as raw GenericExtension data. The first image descriptor seen becomes the main
 * descriptor handed to GifImage.
 */
package com.aspose.imaging.internal.codecs2;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.TransformFactory;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifCodecRegistry;
import com.aspose.imaging.internal.gif.GifHeader;
import com.aspose.imaging.internal.gif.GifImage;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.gif.GifOpener;
import com.aspose.imaging.internal.gifblocks.GenericExtension;
import com.aspose.imaging.internal.gifblocks.ImageDescriptor;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Gif parser
 */
public class GifParser implements TransformFactory {
    /**
     * Creates the transform.
     *
     * @param stream The stream.
     * @param settings The pixelColorSettings.
     * @return PixelRaster instance.
     */
    @Override
    public PixelRaster createTransform(SubStream stream, PixelColorSettings settings) {
        // The header comes first so that the stream is positioned at the global colour table, or
        // at the first block when there is none.
        GifHeader header = GifHeader.read(stream, false);
        ColorPaletteAccess palette = null;
        if (header.hasGlobalColorTable())
            palette = GifIoUtils.readPalette(stream, header.getGlobalColorTableSize());

        List<GifBlock2> blocks = new List<GifBlock2>();
        boolean footerFound = false;
        ImageDescriptor mainDescriptor = null;
        // Loops until the trailer is read, the stream runs out, or an unknown non-extension byte
        // pair stops it.
        while (stream.getPosition() < stream.getLength()) {
            // With exactly one byte left, that byte is taken as the trailer: footerFound is true
            // only if it is 0x3B, and parsing ends either way.
            if (stream.getPosition() == stream.getLength() - 1) {
                footerFound = (stream.readByte() == 0x3B);
                break;
            }

            GifOpener opener = GifCodecRegistry.findOpener(stream.getBaseStream());
            // When no opener matches, two bytes are read. An extension introducer 0x21 followed by
            // a label is stored with its sub-block data. Anything else, including a short read,
            // ends parsing and leaves footerFound false.
            if (opener == null) {
                byte[] extensionHeader = new byte[2];
                if (stream.read(extensionHeader) == 2 && extensionHeader[0] == 0x21) {
                    // unsupported extension
                    byte[] extensionData = GifIoUtils.readBlocks(stream);
                    blocks.addItem(new GenericExtension(extensionHeader[1], extensionData));
                    continue;
                }
                break;
            }

            GifBlock2 block = opener.open(stream, palette);
            // Only the first ImageDescriptor is kept as the main one; later frames are still added
            // to the block list.
            if (ValueConverter.isInstance2(block, ImageDescriptor.class) && mainDescriptor == null)
                mainDescriptor = ValueConverter.tryCast(block, ImageDescriptor.class);
            blocks.addItem(block);
        }

        return new GifImage(header, blocks.toArray(new GifBlock2[0]), palette, footerFound, mainDescriptor);
    }
}
