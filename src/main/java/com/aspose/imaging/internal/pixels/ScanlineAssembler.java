/*
 * Forwards pixel data to a delegate RowWriter as whole images. A rectangle of full image size
 * passes straight through; smaller rectangles are copied into one lazily allocated full-size
 * buffer, and once the summed lengths of the incoming arrays equal the buffer length, the buffer
 * goes to the delegate in a single writeRow call. buffer and bytesWritten are never reset, so one
 * instance assembles one image.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.Size2;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.png2.PngHeader;

public class ScanlineAssembler implements RowWriter {
    private final PngHeader header;
    private final RowWriter delegate;
    private int bytesWritten;
    private final Rectangle2 fullRect;
    private byte[] buffer;

    public ScanlineAssembler(PngHeader header, RowWriter delegate) {
        this.header = header;
        this.delegate = delegate;
        fullRect = new Rectangle2(new Point2(), new Size2((int)(this.header.getWidth()&0xFFFFFFFFL), (int)(this.header.getHeight()&0xFFFFFFFFL)));
    }

    @Override
    public void writeRow(Rectangle2 rectangle, byte[] scanLines, Point2 startPoint, Point2 endPoint) {
        // Only width and height are compared, so a full-size rectangle is forwarded whatever its X
        // and Y.
        if (rectangle.getWidth() == fullRect.getWidth() && rectangle.getHeight() == fullRect.getHeight()) {
            delegate.writeRow(rectangle.getBounds(), scanLines, startPoint.copy(), endPoint.copy());
        } else {
            if (this.buffer == null) {
                try {
                    // Holds width * height * bytes per pixel; running out of memory here is
                    // reported as CodecBaseException instead of OutOfMemoryError.
                    this.buffer = new byte[fullRect.getHeight() * this.header.getBytesPerPixel() * fullRect.getWidth()];
                } catch (OutOfMemoryError error) {
                    throw new CodecBaseException("Not enough memory to process image.", error);
                }
            }

            for (int i = 0; i < rectangle.getHeight(); i++) {
                // Each tile row goes to row Y + i of the full image, starting computeRowBytes(X)
                // bytes into that row, with computeRowBytes of the tile width used as both source
                // stride and copy length.
                System.arraycopy(scanLines, i * this.header.computeRowBytes(rectangle.getWidth()), this.buffer, (rectangle.getY() + i) * this.header.computeRowBytes(fullRect.getWidth()) + this.header.computeRowBytes(rectangle.getX()), this.header.computeRowBytes(rectangle.getWidth()));
            }

            bytesWritten += scanLines.length;
            // Forwarding needs an exact match, so each array must hold just its rectangle and
            // tiles must not overlap; for a 4x2 image at 3 bytes per pixel the buffer is 24 bytes,
            // and two 2x2 tiles of 12 bytes each complete it.
            if (bytesWritten == buffer.length) {
                delegate.writeRow(fullRect.getBounds(), buffer, new Point2(), new Point2((int)(this.header.getWidth()&0xFFFFFFFFL), (int)(this.header.getHeight()&0xFFFFFFFFL)));
            }
        }
    }

    @Override
    public void writeRowWithOptions(Rectangle2 rectangle, byte[] scanLines, Point2 startPoint, Point2 endPoint, PixelColorSettings pixelColorSettings) {
        throw new NotImplementedException();
    }
}
