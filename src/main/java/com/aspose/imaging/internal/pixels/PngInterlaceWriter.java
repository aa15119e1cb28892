/*
 * Encodes image rows into PNG image data through a PngImageDataWriter built from the output stream
 * and header height. writeRow picks a path by getFilterMethod. Value 0 filters plain lines with a
 * PngFilterWriter, first packing sub-byte samples through PngSubByteWriter. Value 1 hands the rows
 * to InterlaceWriter, and anything else throws. release closes the shared data writer, so it
 * belongs after the last write.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.png2.PngHeader;
import com.aspose.imaging.internal.pngfilters.PngFilterWriter;
import com.aspose.imaging.internal.pngwriting.PngImageDataWriter;
import com.aspose.imaging.internal.codec4.RowWriter;

public class PngInterlaceWriter implements RowWriter {
    private final PngImageDataWriter decompressor;
    private final PngHeader header;

    public PngInterlaceWriter(PngDataStream sourceStream, PngHeader pngHeader) {
        this.header = pngHeader;
        this.decompressor = new PngImageDataWriter(sourceStream, header.getHeight());
    }

    public PngHeader getHeader() {
        return header;
    }

    public boolean hasAlpha() {
        throw new NotImplementedException();
    }

    public RawDataSettings2 getPixelFormat() {
        throw new NotImplementedException();
    }

    @Override
    public void writeRow(Rectangle2 region, byte[] data, Point2 wofs, Point2 woff) {
        switch (header.getFilterMethod()) {
            case 0:
                // The filter writer takes the line length in bytes for getTimestamp pixels,
                // getDataOffset as the line count, bytes per pixel and the header buffer size.
                PngFilterWriter swap = new PngFilterWriter(decompressor,
                        header.computeRowBytes((int) (header.getTimestamp() & 0xffffffffL)),
                        (int) (header.getDataOffset() & 0xffffffffL),
                        header.getBytesPerPixel(), header.getBufferSize());
                // depths below 8 bits are packed before filtering
                if ((header.getBitDepth() & 0xff) < 8) {
                    // PngSubByteWriter takes one byte per pixel and hands packed lines to the same
                    // filter writer.
                    new PngSubByteWriter(header, swap).writeRow(region, data, wofs, woff);
                } else {
                    swap.writeRow(region, data, wofs, woff);
                }

                break;
            case 1:
                // Each call builds a fresh InterlaceWriter over the shared data writer.
                new InterlaceWriter(decompressor, header).writeRow(region, data, wofs, woff);
                break;
            default:
                throw new CodecBaseException("Unsupported png interlace mode.", new NotSupportedException());
        }
    }

    @Override
    public void writeRowWithOptions(Rectangle2 region, byte[] data, Point2 wofs, Point2 woff,
                                    PixelColorSettings options) {
        throw new NotImplementedException();
    }

    public void release() {
        // Closes the data writer shared by every path above, so no writeRow may follow.
        decompressor.close();
    }
}
