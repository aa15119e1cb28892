package com.aspose.imaging.internal.dithering;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.ArrayBlock;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.binaryio.SegmentedBuffer;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.casting.TypeCast;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.PixelBuffers;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * FloydSteinberg partial pixel loader
 */
class FloydSteinbergLoader extends DitheringLoader {
    /**
     * Copy of the palette entries taken at construction. The index from getNearestColorIndex is
     * used directly into it.
     */
    private final int[] paletteArgb;
    /**
     * Buffers each two scanlines and performs error diffusion between them
     */
    private int[] currentRow;
    private int[] nextRow;
    private IntSequence buffer;
    private Rectangle bufferBounds = new Rectangle();
    /**
     * Finished rows held in the buffer and not yet emitted; flushBuffer resets it to 0 after an
     * emit.
     */
    private int rowsBuffered;
    /**
     * Counts rows filled. Once it exceeds 1 it stays there, so every later row goes into nextRow
     * and triggers a diffusion with the previous row.
     */
    private int rowParity;
    /**
     * Either the palette itself or the caching matcher, depending on which kind of buffer
     * ensureBuffer created.
     */
    private IColorPalette activePalette;

    /**
     * Initializes a new instance of the FloydSteinbergLoader class.
     *
     * @param width             Width
     * @param height            Height
     * @param bounds            Pixel bounds
     * @param bits              Bits per pixel
     * @param palette           Palette indexes for result
     * @param slaveLoader       Support colors loader
     * @param useKeyColor       Use color key
     * @param keyColor          Color for key
     * @param replacementSource Color used for replacement
     */
    FloydSteinbergLoader(int width, int height, Rectangle bounds, int bits, IColorPalette palette, IPartialArgb32PixelLoader slaveLoader, boolean useKeyColor, int keyColor, int replacementSource) {
        super(width, height, bits, bounds, slaveLoader, useKeyColor, keyColor, replacementSource, palette);
        // Rows are width + 2 long: entries 0 and width + 1 are padding, so diffusion to x - 1 and
        // x + 1 stays in range. For width 4 the arrays have 6 entries and image columns 0..3 live
        // at 1..4.
        currentRow = new int[width + 2];
        nextRow = new int[width + 2];
        // Fill the first columns and last columns of two rows with the replacement color to ensure correct initialization of buffer lines
        currentRow[0] = this.replacementColor;
        currentRow[width + 1] = this.replacementColor;
        nextRow[0] = this.replacementColor;
        nextRow[width + 1] = this.replacementColor;
        paletteArgb = new int[this.palette.getEntriesCount()];
        System.arraycopy(this.palette.getArgb32Entries(), 0, this.paletteArgb, 0, this.palette.getEntriesCount());
    }

    /**
     * Process individual pixels (dithering for each pixel)
     * In contrast to simple palette matching, this dithering (error diffusion) algorithm cannot be applied to pixels
     * in an arbitrary order; the target rectangle is processed from left to right and top to bottom by keeping
     * the last two sequentially processed scanlines in an intermediate buffer
     *
     * @param pixelsBox      Pixel bounds processed
     * @param pixels         Blended ArgbPixels
     * @param twoWayPosition Start positions
     * @param threeWayPostion End position
     */
    @Override
    public void process(Rectangle pixelsBox, int[] pixels, Point twoWayPosition, Point threeWayPostion) {
        // The buffer is created lazily, because the context can still be set by pack after
        // construction.
        ensureBuffer();
        int remainingPixels = pixelsBox.getWidth() * pixelsBox.getHeight();
        // A limit of zero or less means no limit is enforced.
        if (PixelBuffers.getMaxPixelCount() > 0) {
            if (remainingPixels > PixelBuffers.getMaxPixelCount()) {
                throw new OutOfMemoryError();
            }
        }

        int step = MathUtils.min(getWidth(), pixelsBox.getWidth());
        int top = pixelsBox.getTop();
        int destinationX = pixelsBox.getLeft();
        // Diffusion runs only when the box reaches the image's right edge. Narrower boxes just
        // fill their part of the current row and wait for the box that completes it.
        boolean processingLastRow = pixelsBox.getRight() == getWidth();
        boolean emitLast = false;
        // emitLast keeps the loop going after the input is used up, to synthesise one
        // replacement-filled row below the last real one.
        for (int sourceIndex = 0; sourceIndex < remainingPixels || emitLast; ) {
            // Copy the current source Row (or the replacement Row) into a target Row
            int[] target = (rowParity == 0) ? currentRow : nextRow;
            if (emitLast) {
                int width = getWidth();
                for (int i = 1; i < width; i++) {
                    target[i] = replacementColor;
                }
            } else {
                // The + 1 skips the left padding column.
                System.arraycopy(pixels, sourceIndex, target, destinationX + 1, step);
            }

            sourceIndex += step;
            if (processingLastRow) {
                rowParity++;
                if (rowParity > 1) {
                    diffuseErrors(currentRow, nextRow);
                    // Rows consumed so far, minus 2, because the row being finished is the older
                    // of the two. For top 0 and box width 10, after the second row sourceIndex is
                    // 20, giving 20 / 10 - 2 + 0 = row 0.
                    int destinationY = sourceIndex / pixelsBox.getWidth() - 2 + top;
                    processRow(destinationY);

                    // Stops once the last row of the bounds, or of the image, has been written
                    // out.
                    if (destinationY == bounds.getBottom() - 1 || (destinationY == getHeight() - 1)) {
                        break; // We finished the bounds Rectangle
                    }

                    // Swap so that the row just diffused into becomes the next to be finished; the
                    // old current row is reused as the next target.
                    int[] temp = currentRow;
                    currentRow = nextRow;
                    nextRow = temp;
                    // When the finished row is the second-to-last, the last image row has no
                    // successor, so a replacement row is synthesised on the next pass.
                    emitLast = destinationY == getHeight() - 2;
                }
            }
        }

        // Emits only if the buffer is full; a partly filled buffer waits for later calls.
        flushBuffer();
    }

    @Override
    protected void releaseManagedResources() {
        // Only disposable buffers are disposed and cleared; an array adapter is left to the
        // garbage collector.
        if (buffer instanceof IDisposable) {
            ((IDisposable) buffer).dispose();
            buffer = null;
        }

        super.releaseManagedResources();
    }

    /**
     * Create buffers
     */
    private void ensureBuffer() {
        // Runs only once; later calls keep the first buffer and palette choice.
        if (this.buffer != null) {
            return;
        }

        if (getContext().canCreateBuffer()) {
            this.buffer = getContext().createBuffer(bounds);
            bounds.CloneTo(this.bufferBounds);
            this.activePalette = this.palette;
        } else {
            // The shared allocator may return a smaller block than requested, so the buffer bounds
            // are sized from the returned rows and columns, not from bounds.
            ArrayBlock result = AllocatorFactory.getSharedAllocator(0).allocate(int.class, bounds.getWidth(), bounds.getHeight());
            if ((result.getColumns() < 1) || (result.getRows() < 1)) {
                throw new FrameworkException("Cannot allocate buffer. Fatal exception.");
            }

            this.buffer = new IntArrayAdapter(result.getData());
            this.bufferBounds = new Rectangle(bounds.getX(), bounds.getY(), result.getRows(), result.getColumns());
            // Use the palette matcher in this case
            this.activePalette = paletteMatcher;
        }
    }

    /**
     * Process Rectangle
     *
     * @param right Y
     */

    private void processRow(int right) {
        // The parameter is a row index. The row is clipped to bounds, and rows outside bounds are
        // dropped.
        Rectangle virtualRow = new Rectangle(0, right, this.getWidth(), 1);
        Rectangle rowRegion = Rectangle.intersect(this.bounds, virtualRow);

        if ((rowRegion.getWidth() > 0) && (rowRegion.getHeight() > 0)) {
            // A buffer as wide as bounds stacks whole rows, after first flushing it if full. A
            // narrower one emits each row in pieces of buffer width.
            if (this.bufferBounds.getWidth() == this.bounds.getWidth()) {
                // Check if buffer rows are full and if the buffer must be emited
                flushBuffer();

                // Intermediately copy the just processed Row into the dynamically buffer
                int destinationIndex = this.rowsBuffered * this.bufferBounds.getWidth();
                // The + 1 skips the padding column in front of image column 0.
                int destinationSourcePosition = this.bounds.getLeft() + 1;
                int destinationLength = this.bufferBounds.getWidth();
                IntBuffer2.copy(this.currentRow, destinationSourcePosition, this.buffer, destinationIndex, destinationLength);

                this.rowsBuffered++;
            } else {
                int remainingPixels = this.bounds.getRight() - this.bounds.getLeft();
                int bufferWidth = this.bufferBounds.getWidth();
                // Worked example: bounds width 100 with buffer width 40 emits pieces of 40, 40 and
                // 20.
                int size = MathUtils.min(remainingPixels, bufferWidth);
                int start = this.bounds.getLeft();

                while (size > 0) {
                    // The current Row must be processed width-wise directly off the buffer
                    IntBuffer2.copy(currentRow, start + 1L, this.buffer, 0L, size);
                    Rectangle destinationRegion = new Rectangle(start, this.bufferBounds.getTop(), size, 1);
                    this.emit(destinationRegion);
                    // Flush the current partial row
                    start += size;
                    remainingPixels -= size;
                    size = MathUtils.min(remainingPixels, bufferWidth);
                }

                // Move down the buffer by one Row
                bufferBounds.offset(0, 1);
            }
        }
    }

    private void flushBuffer() {
        // Emits only when every buffer row is filled, so the buffer height is the batch size
        // passed downstream.
        if (this.rowsBuffered > this.bufferBounds.getHeight() - 1) {
            Rectangle frame = new Rectangle(this.bounds.getLeft(), this.bufferBounds.getTop(), this.bufferBounds.getWidth(), this.bufferBounds.getHeight());
            this.emit(frame);

            // Move down the buffer
            this.bufferBounds.offset(0, this.rowsBuffered);
            // Adjust the buffer bounds to respect the bounds
            if (this.bufferBounds.getBottom() > this.bounds.getBottom()) {
                // Clips the final window so the emitted frame never extends below the bounds.
                Rectangle.fromLeftTopRightBottom(bufferBounds.getLeft(), bufferBounds.getTop(), bufferBounds.getRight(), this.bounds.getBottom()).CloneTo(bufferBounds);
            }

            // The buffer frame has been emited
            this.rowsBuffered = 0;
        }
    }

    private void emit(Rectangle window) {
        // Handle the special case that segments with the requested data exist
        if (TypeCast.isInstance(buffer, SegmentedBuffer.class)) {
            // Each segment is passed separately, and only the part that intersects the window.
            final Iterator iterator = ((IntBuffer2) buffer).getSegments(true).iterator();
            try {
                while (iterator.hasNext()) {
                    BufferSegment segment = (BufferSegment) iterator.next();
                    Rectangle segmentBounds = segment.bounds;
                    Rectangle segmentWindow = Rectangle.intersect(segmentBounds, window);

                    if (!segmentWindow.isEmpty()) {
                        loader.process(segmentWindow, segment.getInts(), segmentWindow.getLocation(), new Point(segmentWindow.getRight(), segmentWindow.getBottom()));
                    }
                }
            } finally {
                // The iterator is disposed even when the downstream loader throws.
                if (TypeCast.tryCast(iterator, IDisposable.class) != null) {
                    ((IDisposable) iterator).dispose();
                }
            }
        } else if (TypeCast.isInstance(buffer, IntArrayAdapter.class)) {
            // The whole backing array is passed; the window tells the loader which part is valid.
            loader.process(window, (int[]) buffer.getArray(), window.getLocation(), new Point(window.getRight(), window.getBottom()));
        }
    }

    private void diffuseErrors(int[] y, int[] y1) {
        // x runs from 1 to width, the real pixels; 0 and width + 1 are padding.
        int imageWidth = getWidth() + 1;
        // Use column-based processing, as the error must be propagated from left to right
        for (int x = 1; x < imageWidth; x++) {
            int pixelValue = y[x];
            int pixel1 = y[x + 1];
            int pixel2 = y1[x - 1];
            int pixel3 = y1[x];
            int pixel4 = y1[x + 1];
            // Skip pixels whose neighbourhood contains the key color
            if (useKeyColor) {
                // A key-coloured pixel or neighbour makes the whole step skip. The pixel stays
                // unquantised and its error is not spread, so key pixels are never altered.
                if (pixelValue == keyColor || pixel1 == keyColor || pixel2 == keyColor || pixel3 == keyColor || pixel4 == keyColor) {
                    continue;
                }
            }

            // Determine the index of the nearest color and its RGB triple
            int nearestPixelValue = adjustColor(paletteArgb[activePalette.getNearestColorIndex(pixelValue)]);

            // Only RGB feeds the error; alpha is ignored.
            int r = (nearestPixelValue >> 16) & 0xFF;
            int g = (nearestPixelValue >> 8) & 0xFF;
            int b = nearestPixelValue & 0xFF;

            int r1 = (pixelValue >> 16) & 0xFF;
            int g1 = (pixelValue >> 8) & 0xFF;
            int b1 = pixelValue & 0xFF;

            // The weights 7, 3, 5 and 1 add up to 16. Worked example: red 200 mapped to 128 gives
            // er = 4.5, and the right neighbour gains 31.5, truncated by the int cast.
            double er = (double) (r1 - r) / 16;
            double eg = (double) (g1 - g) / 16;
            double eb = (double) (b1 - b) / 16;

            // Replace the pixel we have found the best match for
            y[x] = nearestPixelValue;

            // Eq. of diffusion matrix:
            // *   7
            // 3   5   1
            y[x + 1] = adjustColor(0xFF000000 | clamp((int) (((pixel1 >> 16) & 0xFF) + er * 7)) << 16 | clamp((int) (((pixel1 >> 8) & 0xFF) + eg * 7)) << 8 | clamp((int) ((pixel1 & 0xFF) + eb * 7)));

            // Neighbours are rewritten fully opaque, whatever alpha they had. Each channel is
            // clamped to 0..255 before being shifted into place.
            y1[x - 1] = adjustColor(0xFF000000 | clamp((int) (((pixel2 >> 16) & 0xFF) + er * 3)) << 16 | clamp((int) (((pixel2 >> 8) & 0xFF) + eg * 3)) << 8 | clamp((int) ((pixel2 & 0xFF) + eb * 3)));

            y1[x] = adjustColor(0xFF000000 | clamp((int) (((pixel3 >> 16) & 0xFF) + er * 5)) << 16 | clamp((int) (((pixel3 >> 8) & 0xFF) + eg * 5)) << 8 | clamp((int) ((pixel3 & 0xFF) + eb * 5)));

            y1[x + 1] = adjustColor(0xFF000000 | clamp((int) (((pixel4 >> 16) & 0xFF) + er)) << 16 | clamp((int) (((pixel4 >> 8) & 0xFF) + eg)) << 8 | clamp((int) ((pixel4 & 0xFF) + eb)));
        }
    }

    /**
     * Keeps a channel in 0..255 so the shifted value cannot spill into the neighbouring channel.
     */
    private static int clamp(int color) {
        if (color > 255) {
            return 255;
        }
        return Math.max(color, 0);
    }
}
