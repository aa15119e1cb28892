/*
 * Gathers image blocks into one full-image buffer before passing them on. A block as large as the
 * whole image goes straight to the delegate. Smaller blocks are copied row by row into a buffer
 * that is allocated on first use. Once the bytes received add up to the buffer size, the whole
 * image goes to the delegate once, with origin zero and step equal to the image size.
 */
package com.aspose.slides.internal.pngencoding;

import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.buffering.Size2;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.errors.ImageProcessingException;
import com.aspose.slides.internal.encoder.FrameSettings;
import com.aspose.slides.internal.scanlines.ScanlineEncoder;

public class RowAssembler implements ScanlineEncoder
{
    private final FrameSettings headerInfo;
    private final ScanlineEncoder delegate;
    private Rectangle2 tileInfo = new Rectangle2();
    private byte[] buffer;
    private int filledBytes;

    public RowAssembler(FrameSettings headerInfo, ScanlineEncoder delegate)
    {
        this.headerInfo = headerInfo;
        this.delegate = delegate;
        // The full-image size uses getColor() as width and getOffset() as height; encode's
        // pass-through test compares incoming bounds against it.
        tileInfo = new Rectangle2(new Point2(),
            new Size2(TypeChecks.toRadix(Long.valueOf(this.headerInfo.getColor()), 10),
            TypeChecks.toRadix(Long.valueOf(this.headerInfo.getOffset()), 10)));
    }

    @Override
    public void encode(Rectangle2 bounds, byte[] data, Point2 origin, Point2 step)
    {
        if ((bounds.getWidth() == this.tileInfo.getWidth()) && (bounds.getHeight() == this.tileInfo.getHeight()))
        {
            this.delegate.encode(bounds.copy(), data, origin.copy(), step.copy());
            return;
        }

        if (this.buffer == null)
        {
            try
            {
                this.buffer = new byte[this.tileInfo.getHeight() * this.headerInfo.getByteCount() * this.tileInfo.getWidth()];
            }
            catch (OutOfMemoryError x)
            {
                // An allocation failure is rethrown as ImageProcessingException, so callers get a
                // processing error instead of an Error.
                throw new ImageProcessingException("Not enough memory to process image.", x);
            }
        }

        for (int row = 0; row < bounds.getHeight(); row++)
        {
            // Each row copies one block-row length from data, read at the block's own stride,
            // into its place in the full-image buffer.
            System.arraycopy(data, row * this.headerInfo.computeRowBytes(bounds.getWidth()),
                    buffer, ((bounds.getTop() + row) * this.headerInfo.computeRowBytes(this.tileInfo.getWidth())) + this.headerInfo.computeRowBytes(bounds.getLeft()),
                    this.headerInfo.computeRowBytes(bounds.getWidth()));
        }

        // Completion is judged by byte count alone. Each block's data must hold just its own rows,
        // and each area must arrive once, because the buffer is forwarded only when the total
        // equals its length exactly.
        this.filledBytes += data.length;
        if (this.filledBytes == this.buffer.length)
        {
            this.delegate.encode(this.tileInfo.copy(), this.buffer, new Point2(),
                new Point2(TypeChecks.toRadix(Long.valueOf(this.headerInfo.getColor()), 10),
                    TypeChecks.toRadix(Long.valueOf(this.headerInfo.getOffset()), 10)));
        }
    }
}
