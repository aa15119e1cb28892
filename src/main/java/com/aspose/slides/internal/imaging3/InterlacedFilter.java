package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.runtime.TypeChecks;

/**
 * Passes blocks on to a delegate. When buffering, rows are forwarded strictly in order, and any
 * narrower block is padded to the full width of the requested rectangle.
 */
public class InterlacedFilter extends DisposableFilter implements BlockProcessor {
    public InterlacedFilter(RasterImage2 rasterImage, RenderSettings settings,
                            IntRectangle intRect, BlockProcessor processor, boolean buffer) {
        IntRectangle targetRect = rasterImage.getBounds().copy();
        // Offset from the requested rectangle to the image bounds; it is added to every incoming
        // block position.
        int xOffset = targetRect.getX() - intRect.getX();
        int yOffset = targetRect.getY() - intRect.getY();
        this.offset = new IntPoint2(xOffset, yOffset);
        intRect.copyTo(this.scratch);
        // Buffering only applies when the requested area differs from the image bounds and the
        // caller asked for it.
        this.buffered = !targetRect.equals(intRect.copy()) && buffer;
        this.initDelegate(rasterImage, intRect.copy(), processor, settings);
    }

    public InterlacedFilter(RasterImage2 rasterImage, RenderSettings settings, IntRectangle intRect,
                            BlockProcessor processor) {
        this(rasterImage, settings, intRect.copy(), processor, false);
    }

    @Override
    public final void processBlock(IntRectangle rect, byte[] block, IntPoint2 size, IntPoint2 offset) {
        rect.setX(rect.getX() + this.offset.getX());
        rect.setY(rect.getY() + this.offset.getY());
        if (this.buffered) {
            // Bytes per pixel, derived from the block size, e.g. 4 x 2 pixels in 24 bytes gives 3.
            this.rowCount = block.length / (rect.getWidth() * rect.getHeight());
            this.prepareBuffer(rect.copy());
            this.processRows(rect.copy(), block, size.copy(), offset.copy());
        } else {
            this.delegate.processBlock(rect.copy(), block, size.copy(), offset.copy());
        }
    }

    @Override
    protected void dispose() {
        if (TypeChecks.isInstanceOf(this.delegate, PixelWriter.class)) {
            ((PixelWriter) this.delegate).close();
            this.delegate = null;
        }

        super.dispose();
    }

    private void prepareBuffer(IntRectangle intRect) {
        // The first block fixes the stride; later blocks must have the same width or processing
        // fails.
        if (this.interlaceStride < 0) {
            this.interlaceStride = intRect.getWidth();
        } else if (this.interlaceStride != intRect.getWidth()) {
            throw new ApplicationException2("Support only interlaced processing.");
        }

        // Rows skipped before this block are sent as blank rows.
        if (this.processedRows < intRect.getY()) {
            IntRectangle emptyRect = (new IntRectangle(0, 0, this.scratch.getWidth(),
                    intRect.getY() - this.processedRows)).copy();
            this.fillBlankRows(emptyRect);
        }

    }

    private void processRows(IntRectangle rect, byte[] block, IntPoint2 size, IntPoint2 offset) {
        // Blocks must arrive contiguously from the last processed row, or an exception is thrown.
        if (this.processedRows != rect.getY()) {
            throw new ApplicationException2("Incorrect current bottom.");
        } else {
            if (rect.getWidth() < this.scratch.getWidth()) {
                IntRectangle fragment = new IntRectangle(0, this.processedRows, this.scratch.getWidth(),
                        rect.getHeight());
                byte[] fragmentRow = new byte[fragment.getWidth() * fragment.getHeight() * this.rowCount];
                // Left padding, copied pixels and right padding, all in bytes. Together they fill
                // one full row of the requested width; the padding bytes stay zero.
                int fillL = rect.getX() * this.rowCount;
                int copyW = rect.getWidth() * this.rowCount;
                int fillR = (this.scratch.getRight() - (rect.getRight() - this.offset.getX())) * this.rowCount;
                int to = 0;
                int from = 0;

                for (int i = 0; i < rect.getHeight(); ++i) {
                    to += fillL;
                    System.arraycopy(block, from, fragmentRow, to, copyW);
                    to += copyW + fillR;
                    from += copyW;
                }

                this.delegate.processBlock(fragment.copy(), fragmentRow, fragment.getLocation().copy(),
                        new IntPoint2(fragment.getRight(), fragment.getBottom()));
            } else {
                this.delegate.processBlock(rect.copy(), block, size.copy(), offset.copy());
            }

            // Advances the row cursor that the next block's Y must match.
            this.processedRows += rect.getHeight();
        }
    }

    private void fillBlankRows(IntRectangle intRect) {
        // Zero-filled bytes stand in for the rows that were skipped.
        byte[] emptyRow = new byte[intRect.getWidth() * intRect.getHeight() * this.rowCount];
        this.delegate.processBlock(intRect.copy(), emptyRow,
                intRect.getLocation().copy(), new IntPoint2(intRect.getRight(), intRect.getBottom()));
        this.processedRows += intRect.getHeight();
    }

    private void initDelegate(RasterImage2 rasterImage, IntRectangle intRect, BlockProcessor processor,
                              RenderSettings settings) {
        // The image and settings are not used; only the processor becomes the delegate.
        this.delegate = processor;
    }

    private final IntRectangle scratch = new IntRectangle();
    private IntPoint2 offset = new IntPoint2();
    private boolean buffered = false;
    private int rowCount = 0;
    private int processedRows = 0;
    private int interlaceStride = -1;
    private BlockProcessor delegate;
}
