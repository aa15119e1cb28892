/*
 * Resizes ARGB32 pixels with a 7×7 Lanczos-3 convolution and passes the resulting blocks to the
 * loader held by the base class. process either wraps a whole image in an array cache or, for
 * partial strips, feeds rows into a rolling seven-row cache. That cache lives in memory, or in a
 * stream when memory runs out, and a row is resampled once the three rows below it have arrived.
 * resampleRow maps each target position back to a cache coordinate, and the cache's computePixel
 * sums the weighted neighbourhood using the precomputed kernel. The cache's write cursor and last
 * row number persist between process calls and can be captured and restored through saveState and
 * restoreState.
 */
package com.aspose.imaging.internal.resampling;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.PixelBlock;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.ArrayBlock;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.metadata.Stateful;

/**
 * Lanczos resampler
 */
public class LanczosResampler extends Resampler implements Stateful {
    /**
     * Three samples on each side, so the kernel and every cache window span 2*3+1 = 7 rows and
     * columns.
     */
    private static final int kernelRadius = 3;
    private final int destWidth;
    private final int destHeight;
    private final double[][] kernel;
    /**
     * Rolling cache, created by the first strip-wise process call and kept across calls until
     * release; it stays null on the whole-image path.
     */
    private ResampleBuffer buffer;

    /**
     * The kernel depends only on the scale factors, so it is computed once here and shared by
     * every cache this instance creates.
     */
    public LanczosResampler(int srcWidth, int srcHeight, int destWidth, int destHeight, IPartialArgb32PixelLoader loader, BufferFactory context) {
        // Delegate base constructor call
        super(srcWidth, srcHeight, destWidth, destHeight, loader, context);
        // Both fields take the source dimensions; they size the cache rows, clip computePixel's
        // window and are what process compares outputBounds against when choosing the whole-image
        // path.
        this.destWidth = srcWidth;
        this.destHeight = srcHeight;

        // Compute direct convolution filter coeffs
        this.kernel = computeKernel((double)this.getScaleX(), (double)this.getScaleY());
    }

    /// Saving internal resampler state.
    /// Resampler state descriptor.
    @Override
    final public Object saveState()
    {
        // Null when no rolling cache exists yet, for example when only whole-image calls were
        // made.
        ResamplerState state = null;
        if (this.buffer != null)
        {
            state = new ResamplerState();
            this.buffer.saveState(state);
        }
        return state;
    }

    /// Restoring internal resampler state.
    /// Resampler state descriptor.
    @Override
    final public void restoreState(Object state)
    {
        // A state of another type, or one arriving before the cache exists, is ignored without
        // error.
        if (this.buffer != null && ValueConverter.isInstanceOf(state, ResamplerState.class))
        {
            this.buffer.restoreState(((ResamplerState)state));
        }
    }

    /**
     * Each call handles one strip of rows. Strips must arrive top to bottom, because the rolling
     * cache keeps only the latest seven rows, and a row is resampled only after the row three
     * below it is written.
     */
    @Override
    public void process(Rectangle outputBounds, int[] pixels, Point writeOffset, Point writeEnd) {
        // Get desired target size
        int destHeight = outputBounds.getHeight();
        int destWidth = outputBounds.getWidth();
        int destTop = outputBounds.getTop();

        // Are we using "slow" scanline scaling...
        if (destWidth != this.destWidth || destHeight != this.destHeight || outputBounds.getLeft() != 0 || destTop != 0) {
            // Create cache if reqd, allocate accumulation row
            if (this.buffer == null) {
                // Seven rows: the row being resampled plus three above and three below it.
                int rows = 2 * kernelRadius + 1;
                int cacheBufferSize = rows * this.destWidth;
                // Try to create in-memory cache
                this.buffer = new ArrayResampleBuffer(this.destWidth, this.destHeight, kernel);
                // An int array is tried first; an OutOfMemoryError during allocation closes it and
                // switches to a stream cache with the same pixel count at four bytes per pixel.
                boolean allocationSuccess = false;
                try {
                    this.buffer.allocate(cacheBufferSize);
                    allocationSuccess = true;
                }
                catch (OutOfMemoryError e) {
                    // Couldn't allocate enough memory, try streaming approach
                    this.buffer.close();
                }
                if (!allocationSuccess) {
                    // Create on-disk cache
                    this.buffer = new StreamResampleBuffer(this.destWidth, this.destHeight, kernel);
                    this.buffer.allocate(cacheBufferSize);
                }
            }

            // Get rectangle bottom
            int bottom = outputBounds.getBottom();

            // Resample each row of the input bitmap
            for (int row = 0; row < destHeight; row++) {
                // Write source pixels into buffer
                this.buffer.writeRows(pixels, row * destWidth, destWidth, destTop + row);

                // Make sure we have a full rows worth of contribution coeffs computed
                if ((outputBounds.getRight() % this.destWidth) == 0) {
                    // Resampling runs only when the strip ends on a multiple of the cached width,
                    // so that whole rows are present. lastRow is true only for the final row of a
                    // strip that reaches the cached height.
                    boolean lastRow = bottom == this.destHeight && row == destHeight - 1;

                    // No rows follow the final image row, so the four rows still pending are
                    // flushed. Example: with height 10 and final row 9, rows 6, 7, 8 and 9 are
                    // resampled, each with its window clipped at the bottom.
                    if (lastRow) {
                        for (int i = 0; i <= kernelRadius; i++)
                        {
                            this.resampleRow(this.buffer, (destTop + row + i) - kernelRadius);
                        }
                    }
                    else {
                        // Row destTop+row is the lowest row needed by the row three above it, so
                        // that row now has its full window. For the first three rows the index is
                        // negative and resampleRow skips it.
                        this.resampleRow(this.buffer, (destTop + row) - kernelRadius);
                    }
                }
            }
        }
        else {
            // Create full cache buffer
            ArrayResampleBuffer cache = new ArrayResampleBuffer(this.destWidth, this.destHeight, kernel);

            // Whole-image path: the caller's pixel array becomes the cache, so every row is
            // already available and no rows need to be held back.
            try {
                // Assign entire source bitmap to cache
                cache.setBuffer(pixels);

                // Resample rows
                for (int row = 0; row < destHeight; row++) {
                    this.resampleRow(cache, row);
                }
            }
            finally {
                // Closing this temporary cache leaves this.buffer untouched, so a rolling cache
                // from earlier strip calls survives.
                cache.close();
            }
        }

        // The buffer factory is flushed at the end of every call, on both paths.
        getContext().flush();
    }

    @Override
    protected void releaseManagedResources()
    {
        // Nulling the field lets a later process call build a fresh cache instead of reusing a
        // closed one.
        if (this.buffer != null)
        {
            this.buffer.close();
            this.buffer = null;
        }

        super.releaseManagedResources();
    }


    /**
     * Compute normalised Lanczos3 direct convolution kernel
     */
    private static double[][] computeKernel(double scaleX, double scaleY) {
        // Indexed [x offset + 3][y offset + 3]; computePixel reads it the same way.
        double[][] kernel = new double [kernelRadius * 2 + 1][kernelRadius * 2 + 1];

        // Each axis weight is sinc(t)·sinc(t/3) written out, with the tap distance t scaled by the
        // resize factor, so a scale below 1 spreads the lobes over more taps. Example: scale 0.5
        // and i = 1 give t = 0.5, and 3·1·0.5/(π²·0.25) ≈ 0.61.
        for (int i = -kernelRadius; i <= kernelRadius; i++) {
            double ty = (double)i * scaleY;
            double fy = 3 * Math.sin(Math.PI * ty) * Math.sin(Math.PI * ty / (double)kernelRadius) / (Math.PI * Math.PI * ty * ty);
            // At t = 0 the formula is 0/0, which yields NaN; 1.0 is its limit and becomes the
            // centre weight. With scale 1 the other taps fall on whole numbers and come out near
            // zero, so the kernel is almost an identity.
            if (DoubleParser.isNaN(fy)) {
                fy = 1.0;
            }

            for (int j = -kernelRadius; j <= kernelRadius; j++) {
                double tx = (double)j * scaleX;
                double fx = 3 * Math.sin(Math.PI * tx) * Math.sin(Math.PI * tx / (double)kernelRadius) / (Math.PI * Math.PI * tx * tx);
                if (DoubleParser.isNaN(fx)) {
                    fx = 1.0;
                }

                // Separable product of the two axis weights. No normalisation happens here;
                // computePixel divides by the sum of the weights it actually uses.
                kernel[j + kernelRadius][i + kernelRadius] = fx * fy;
            }
        }

        return kernel;
    }

    /**
     * Resamples one row and streams it to the loader in blocks. Negative rows, which the strip
     * path produces before three rows are cached, are ignored.
     */
    private void resampleRow(ResampleBuffer cache, int destY) {
        if (destY >= 0)
        {
            // Make sure we are only supplied with pixels we actually require
            Rectangle inputSurface = this.getSourceRectangle(new Rectangle(0, destY, this.destWidth, 1));
            // getSourceRectangle scales the row by the scale factors, so inputSurface covers the
            // target pixels produced from this row; an empty result means nothing is emitted.
            int totalCols = inputSurface.getWidth();
            int totalRows = inputSurface.getHeight();
            if (totalCols > 0 && totalRows > 0)
            {
                int boundsLeft = inputSurface.getLeft();
                int boundsTop = inputSurface.getTop();
                // Scratch block from the shared allocator; its data array is refilled for every
                // block sent to the loader.
                ArrayBlock inputBlock = AllocatorFactory.getSharedAllocator(0).allocate(int.class, totalCols, inputSurface.getHeight());
                Rectangle inputSubSurface = new Rectangle(inputSurface.getX(), inputSurface.getY(), inputBlock.getRows(), inputBlock.getColumns());
                PixelBlock inputPixels = new PixelBlock(inputSubSurface, (int[]) inputBlock.getData());
                int accumStride = inputPixels.getBounds().getWidth();
                int pixelsRead = 0;
                int totalPixels = totalCols * inputSurface.getHeight();
                int desiredCols = accumStride;
                int desiredRows = inputPixels.getBounds().getHeight();
                // currentCol and currentRow walk the surface block by block, and pixelsRead ends
                // the loop once width×height pixels have been emitted.
                int currentCol = 0, currentRow = 0;
                // A target coordinate c maps back to the cache coordinate invScale·(c + 0.5),
                // which is its pixel centre. Example: invScaleX 2 and c = 3 give 7.
                double invScaleX = getInvScaleX();
                double invScaleY = getInvScaleY();

                IPartialArgb32PixelLoader resamplerLoader = this.getLoader();

                while (pixelsRead < totalPixels) {
                    // See if we are near right of requested input canvas
                    if (boundsLeft + currentCol + desiredCols > inputSurface.getRight()) {
                        // Trims the block so it never crosses the surface's right edge. Example:
                        // right 100, left 0, currentCol 96 and 8 columns leave 4.
                        desiredCols -= (boundsLeft + currentCol + desiredCols) - inputSurface.getRight();
                    }

                    // See if we are near bottom of requested input canvas
                    if (boundsTop + currentRow + desiredRows > inputSurface.getBottom()) {
                        // Same trimming against the bottom edge.
                        desiredRows -= (boundsTop + currentRow + desiredRows) - inputSurface.getBottom();
                    }

                    // Resample pixel block
                    int[] pixels = inputPixels.getPixels();
                    // Fills the scratch block row by row; cache.computePixel performs the
                    // convolution around each mapped coordinate.
                    for (int row = 0; row < desiredRows; row++) {
                        for (int col = 0; col < desiredCols; col++) {
                            pixels[(row * accumStride) + col] = cache.computePixel(
                                    ValueConverter.toInt(invScaleX * ((double)(boundsLeft + currentCol + col) + 0.5)),
                                    ValueConverter.toInt(invScaleY * ((double)(boundsTop + currentRow + row) + 0.5)));
                        }
                    }

                    // Write pixel block
                    Rectangle accumRect = new Rectangle(boundsLeft + currentCol, boundsTop + currentRow, desiredCols, desiredRows);
                    // The loader receives absolute target coordinates, and the end point is the
                    // corner one past the block.
                    resamplerLoader.process(accumRect, pixels, accumRect.getLocation(), new Point(accumRect.getRight(),  accumRect.getBottom()));

                    // Update state for next cycle
                    pixelsRead += desiredCols * desiredRows;
                    // Multi-row blocks advance downward. Single-row blocks advance across, wrap to
                    // the next row and restore the full block width after a trimmed final piece.
                    if (desiredRows > 1) {
                        currentRow += desiredRows;
                    }
                    else {
                        currentCol += desiredCols;
                        if (currentCol >= totalCols) {
                            currentCol = 0;
                            currentRow++;
                            desiredCols = accumStride;
                        }
                    }
                }
            }
        }
    }

    /// Resampler state descriptor.
    private static class ResamplerState
    {
        /**
         * Index just past the last sample written into the ring.
         */
        private int position;
        /**
         * Row number given to the most recent writeRows call.
         */
        private int currentRow;

        public final int getPosition() {
            return position;
        }

        public final void setPosition(int value) {
            position = value;
        }

        public final int getCurrentRow() {
            return currentRow;
        }

        public final void setCurrentRow(int value) {
            currentRow = value;
        }


    }
    /**
     * State shared by both caches: the kernel, plus the cached width and height that clip every
     * computePixel window to the image.
     */
    private static abstract class ResampleBuffer extends DisposableObject
    {
        protected final double[][] kernel;
        protected final int width;
        protected final int height;

        protected ResampleBuffer(int destWidth, int destHeight, double[][] kernel)
        {
            this.kernel = kernel;
            this.width = destWidth;
            this.height = destHeight;
        }

        /// Allocating buffer.
        /// The buffer size.
        public abstract void allocate(int bufferSize);

        /// Writing rows to the buffer.
        /// The data buffer.
        /// The offset.
        /// The count.
        /// The row.
        public abstract void writeRows(int[] buffer, int offset, int count, int row);

        /// Compute destination pixel value
        /// The destination x.
        /// The destination y.
        /// Destination pixel value
        public abstract int computePixel(int destX, int destY);

        /// Saving internal resampler state.
        /// The state.
        public abstract void saveState(ResamplerState state);

        /// Restoring internal resampler state.
        /// The state.
        public abstract void restoreState(ResamplerState state);

    }
    /**
     * Stream ring cache used when the int array cannot be allocated. It follows the same slot and
     * cursor rules as ArrayResampleBuffer, but stores each pixel as four bytes: alpha, red, green,
     * blue.
     */
    private static class StreamResampleBuffer extends ResampleBuffer
    {
        private StreamContainer stream;
        /**
         * Cursor counted in pixels, not bytes; it is multiplied by 4 for every seek.
         */
        private int position;
        private int currentRow;

        /// Initializes a new instance of the stream based buffer.
        public StreamResampleBuffer(int destWidth, int destHeight, double[][] kernel)
        {
            super(destWidth, destHeight, kernel);
        }

        @Override
        public void allocate(int bufferSize)
        {
            // The stream is bufferSize×4 bytes long, and writeRows and computePixel treat that
            // length as the ring size.
            this.stream = StreamFactory.create(bufferSize * 4L);
        }

        @Override
        public void writeRows(int[] buffer, int offset, int count, int row)
        {
            // Circular buffer logic
            if (this.position * 4L == this.stream.getLength()) {
                // Once the cursor reaches the stream end it wraps to the start, so the oldest row
                // is overwritten.
                this.position = 0;
            }

            // Write scanlines to stream
            this.stream.seek(this.position * 4L, 0);
            // Each pixel is split big-endian into four bytes and written with one call.
            byte[] temp = new byte[4];
            for (int i = 0; i < count; i++) {
                int pixel = buffer[offset++];
                temp[0] = (byte)(pixel >> 24);
                temp[1] = (byte)((pixel >> 16) & 0xFF);
                temp[2] = (byte)((pixel >> 8) & 0xFF);
                temp[3] = (byte)(pixel & 0xFF);
                this.stream.write(temp);
                this.position++;
            }

            // Update current row
            this.currentRow = row;
        }

        @Override
        public int computePixel(int destX, int destY)
        {
            // Calculate dest pixel position relative to kernel
            int minX = MathUtils.max(0, destX - kernelRadius);
            int maxX = MathUtils.min(this.width - 1, destX + kernelRadius);
            int minY = MathUtils.max(0, destY - kernelRadius);
            // The window is clipped to the cached image bounds, so edge pixels use fewer taps.
            int maxY = MathUtils.min(this.height - 1, destY + kernelRadius);

            // Calc absolute scanline position in cache
            long relativeRow = this.position - ((long) (this.currentRow - maxY) * this.width);

            // Sum kernel over all required pixels
            double alpha = 0;
            double red = 0;
            double green = 0;
            double blue = 0;
            double kernelSum = 0;
            for (int y = maxY; y >= minY; y--) {
                // relativeRow begins at the end of row maxY and steps back one row before each
                // read. Below zero it wraps to the last ring slot, at length/4 − width pixels.
                relativeRow -= this.width;
                if (relativeRow < 0) {
                    relativeRow = this.stream.getLength() / 4 - this.width;
                }

                // Seek to beginning of scanline
                this.stream.seek((relativeRow + minX) * 4L, 0);

                // Compute contribution for continuous run in current scanline
                byte[] temp = new byte[4];
                for (int x = minX; x <= maxX; x++) {
                    // Read sample
                    double k = this.kernel[x - destX + kernelRadius][y - destY + kernelRadius];
                    // A single seek per scanline, then the run minX..maxX is read sequentially.
                    this.stream.read(temp);
                    byte a = temp[0];
                    byte r = temp[1];
                    byte g = temp[2];
                    byte b = temp[3];

                    // Update super sample
                    alpha += (k * (a & 0x000000FF));
                    red += (k * (r & 0x000000FF));
                    green += (k * (g & 0x000000FF));
                    blue += (k * (b & 0x000000FF));
                    kernelSum += k;
                }
            }

            // Return computed pixel value
            if (kernelSum == 0) {
                // An all-zero weight sum would divide by zero; 1 leaves the sums unscaled.
                kernelSum = 1;
            }
            // Dividing by the weights actually used keeps clipped edge windows at full brightness;
            // adding 0.5 rounds before conversion.
            int destAlpha = ValueConverter.toInt(alpha / kernelSum + 0.5);
            int destRed = ValueConverter.toInt(red / kernelSum + 0.5);
            int destGreen = ValueConverter.toInt(green / kernelSum + 0.5);
            int destBlue = ValueConverter.toInt(blue / kernelSum + 0.5);
            // Negative Lanczos lobes can push a channel outside 0..255, so each channel is
            // clamped.
            if (destAlpha < 0) {
                destAlpha = 0;
            }
            if (destRed < 0) {
                destRed = 0;
            }
            if (destGreen < 0) {
                destGreen = 0;
            }
            if (destBlue < 0) {
                destBlue = 0;
            }
            if (destAlpha > 255) {
                destAlpha = 255;
            }
            if (destRed > 255) {
                destRed = 255;
            }
            if (destGreen > 255) {
                destGreen = 255;
            }
            if (destBlue > 255) {
                destBlue = 255;
            }

            // Repacked as ARGB with alpha in the top byte.
            return (destAlpha << 24) | (destRed << 16) | (destGreen << 8) | destBlue;
        }

        @Override
        public void saveState(ResamplerState state)
        {
            // Only the ring cursor and row number are captured, not the cached pixels.
            state.setCurrentRow(this.currentRow);
            state.setPosition(this.position);
        }

        @Override
        public void restoreState(ResamplerState state)
        {
            this.currentRow = state.getCurrentRow();
            this.position = state.getPosition();
        }

        @Override
        protected void releaseManagedResources()
        {
            // Disposes the stream that allocate created.
            this.stream.dispose();
            super.releaseManagedResources();
        }
    }

    /**
     * Int-array ring cache; after setBuffer it instead reads a whole image in place.
     */
    private static class ArrayResampleBuffer extends ResampleBuffer
    {
        private int[] pixels;

        private int position;
        private int currentRow;

        /// Initializes a new instance of the array based buffer.
        public ArrayResampleBuffer(int destWidth, int destHeight, double[][] kernel)
        {
            super(destWidth, destHeight, kernel);
        }

        /// Setting array based buffer
        /// The pixels.
        public final void setBuffer( int[] pixels)
        {
            // The caller's array is used directly; no copy is made.
            this.pixels = pixels;
            // Treats the whole image as just written: currentRow is the last row and position the
            // array end. Example: width 100 and 1000 pixels give row 9 and position 1000.
            this.currentRow = (this.pixels.length / this.width) - 1;
            this.position = this.pixels.length;
        }

        @Override
        public void allocate( int bufferSize)
        {
            this.pixels = new int[bufferSize];
        }

        @Override
        public void writeRows( int[] buffer, int offset, int count, int row)
        {
            // computePixel's offset arithmetic requires each call to write exactly width samples,
            // so that every row starts on a slot boundary.
            if (this.position == this.pixels.length) {
                this.position = 0;
            }

            // Write samples to array
            for (int i = 0; i < count; i++) {
                this.pixels[this.position++] = buffer[offset++];
            }

            // Update current row
            this.currentRow = row;
        }

        @Override
        public int computePixel(int destX, int destY)
        {
            // Calculate dest pixel position relative to kernel
            int minX = MathUtils.max(0, destX - kernelRadius);
            int maxX = MathUtils.min(this.width - 1, destX + kernelRadius);
            int minY = MathUtils.max(0, destY - kernelRadius);
            int maxY = MathUtils.min(this.height - 1, destY + kernelRadius);

            // Calc offset of last sample in cache buffer
            int offset = this.position - ((this.currentRow - maxY) * this.width);

            // Sum kernel over all required pixels
            double alpha = 0;
            double red = 0;
            double green = 0;
            double blue = 0;
            double kernelSum = 0;
            // offset begins at the end of row maxY. Example: width 100, a 700-int ring holding
            // rows 7–9 in slots 0–2, position 300, currentRow 9 and destY 6. Rows 9, 8 and 7 read
            // from 200, 100 and 0, row 6 wraps to 600, then rows 5, 4 and 3 read from 500, 400 and
            // 300.
            int[] buffer = this.pixels;
            for (int y = maxY; y >= minY; y--) {
                offset -= this.width;
                if (offset < 0) {
                    offset = buffer.length - this.width;
                }

                // Compute contribution for continuous run in current scanline
                for (int x = minX; x <= maxX; x++) {
                    // Read sample
                    double k = this.kernel[x - destX + kernelRadius][y - destY + kernelRadius];
                    // x + offset selects column x within the current row's slot.
                    int sample = buffer[x + offset];
                    byte a = (byte)(sample >> 24);
                    byte r = (byte)((sample >> 16) & 0xFF);
                    byte g = (byte)((sample >> 8) & 0xFF);
                    byte b = (byte)(sample & 0xFF);

                    // Update super sample
                    alpha += (k * (a & 0x000000FF));
                    red += (k * (r & 0x000000FF));
                    green += (k * (g & 0x000000FF));
                    blue += (k * (b & 0x000000FF));
                    kernelSum += k;
                }
            }

            // Return computed pixel value
            if (kernelSum == 0) {
                // Same zero-sum guard as the stream cache.
                kernelSum = 1;
            }
            int destAlpha = ValueConverter.toInt(alpha / kernelSum + 0.5);
            int destRed = ValueConverter.toInt(red / kernelSum + 0.5);
            int destGreen = ValueConverter.toInt(green / kernelSum + 0.5);
            int destBlue = ValueConverter.toInt(blue / kernelSum + 0.5);
            if (destAlpha < 0) {
                destAlpha = 0;
            }
            if (destRed < 0) {
                destRed = 0;
            }
            if (destGreen < 0) {
                destGreen = 0;
            }
            if (destBlue < 0) {
                destBlue = 0;
            }
            if (destAlpha > 255) {
                destAlpha = 255;
            }
            if (destRed > 255) {
                destRed = 255;
            }
            if (destGreen > 255) {
                destGreen = 255;
            }
            if (destBlue > 255) {
                destBlue = 255;
            }

            return (destAlpha << 24) | (destRed << 16) | (destGreen << 8) | destBlue;
        }

        @Override
        public void saveState(ResamplerState state)
        {
            state.setCurrentRow(this.currentRow);
            state.setPosition(this.position);
        }

        @Override
        public void restoreState(ResamplerState state)
        {
            this.currentRow = state.getCurrentRow();
            this.position = state.getPosition();
        }
    }
}
