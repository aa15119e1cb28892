/*
 * Chooses and constructs the CCITT decoder for a TIFF strip or tile from its compression value
 * and, for Group 3, from its fax T4 option bits. Each returned decoder shares the given bit reader
 * and run-length row, and gets its own clone of the bounds.
 */
package com.aspose.imaging.internal.fax;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.enums.TiffCompressions;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffpartial.TiffPartialInfo;
import com.aspose.imaging.system.EnumExtensions;

/**
 * Static Factory to create a CCITT decoder.
 *
 */
public final class CcittDecoderFactory {    // Prevent the class from being instantiated.
    private CcittDecoderFactory() {
    }

    /**
     * Unsupported compression values and Group 3 uncompressed mode throw TiffImageException; the
     * method never returns null.
     */
    public static CcittDecoderBase createDecoder(TiffPartialInfo partialInfo, TiffStripDecoder reader, Rectangle bounds, IRunLengthReader currentLine) {
        // In a tiled image a row spans only one tile, so the decoding width is the tile width. For
        // example, a 1728-pixel-wide page stored in 256-wide tiles decodes 256 pixels per row.
        int width = partialInfo.isTiled() ? partialInfo.getTileWidth() : partialInfo.getImageWidth();
        switch (partialInfo.getCompression()) {
            // CCITT Group 3 fax
            case 3:
                long ccitt3Options = partialInfo.getTiffOptions().getFaxT4Options();
                // Bit 0x2 (uncompressed mode) is checked before bit 0x1, so an options value of 3
                // still throws.
                if ((ccitt3Options & 0x2) == 0x2) {
                    throw new TiffImageException("Uncompressed mode is not supported for CcittFax3.");
                }
                // With bit 0x1 set, each row may be 1-D or 2-D coded, so the hybrid decoder is
                // used; otherwise every row is 1-D coded.
                if ((ccitt3Options & 0x1) == 0x1) {
                    return new Group3TwoDimensionalDecoder(width, reader, currentLine, partialInfo.getLoadOptions(), bounds.Clone());
                }
                return new Group3OneDimensionalDecoder(width, reader, currentLine, partialInfo.getLoadOptions(), bounds.Clone());
            // CCITT modified Huffman RLE
            case 2:
                return new HuffmanRleDecoder(width, reader, currentLine, partialInfo.getLoadOptions(), bounds.Clone());
            // CCITT Group 4 fax
            case 4:
                return new Group4Decoder(width, reader, currentLine, partialInfo.getLoadOptions(), bounds.Clone());
            default:
                // The message names the compression by its TiffCompressions enum name.
                throw new TiffImageException(StringUtils2.concat(new String[]{"The compression ", EnumExtensions.toString(TiffCompressions.class, partialInfo.getCompression()), " is not supported"}));
        }
    }

}
