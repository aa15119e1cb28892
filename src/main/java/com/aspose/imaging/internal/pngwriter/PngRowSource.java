/*
 * Turns incoming pixel rectangles into PNG image data by filtering rows with FilteredRawDataLoader
 * and sending them to a StreamRawDataLoader that wraps the output stream. For depths below 8 bits,
 * rows first pass through PaletteRawDataLoader. A rectangle covering the whole image is written at
 * once, either as one block or as the seven interlace passes. Smaller rectangles are copied into a
 * scratch buffer laid out as the full image. Non-interlaced strips that reach the right edge are
 * emitted row by row, while sequential or interlaced output waits until the buffered byte count
 * equals the full image size. saveState and restoreState carry that byte count together with the
 * stream state, and flush must run after the last rectangle.
 */
package com.aspose.imaging.internal.pngwriter;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.arrays.ArrayBuffer;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.metadata.Stateful;
import com.aspose.imaging.internal.palette.InterlaceUtil;
import com.aspose.imaging.internal.pngfilter.FilteredRawDataLoader;
import com.aspose.imaging.internal.pngformat.ImageHeader;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.io.Stream;

/**
 * Receives raw pixel rows and writes them as PNG image data
 */
public class PngRowSource extends DisposableObject implements IPartialRawDataLoader, Stateful
{
    /**
     * True to collect the whole image before writing the rows
     */
    private final boolean sequential;
    /**
     * Image settings
     */
    private final ImageHeader imageHeader;
    /**
     * Writer data stream
     */
    private final StreamRawDataLoader dataStream;
    /**
     * Creates the scratch buffer on the first rectangle that is smaller than the image.
     */
    private final BufferFactory tempStreamFactory;

    /**
     * Writer buffer
     */
    private ByteBuffer2 scratchStream;
    /**
     * Bounds rectangle
     */
    private final Rectangle bounds;
    /**
     * Bytes already processed
     */
    private long bytesProcessed;


    /**
     * 
     * @param stream Writer data stream
     * @param imageHeader Image settings
     * @param sequential True to collect the whole image before writing the rows
     * @param tempStreamFactory Factory for the temporary buffer
     */
    public PngRowSource(Stream stream, ImageHeader imageHeader, boolean sequential, BufferFactory tempStreamFactory)
    {
        this.imageHeader = imageHeader;
        this.sequential = sequential;
        this.tempStreamFactory = tempStreamFactory;
        // The bounds start at the origin, so row and column positions in the scratch buffer equal
        // image coordinates.
        this.bounds = new Rectangle(new Point(), new Size((int)this.imageHeader.getWidth(), (int)this.imageHeader.getHeight()));
        // All filtered rows end up here, compressed with the header's compression level.
        this.dataStream = new StreamRawDataLoader(stream, imageHeader.getCompressionLevel());
    }

    /**
     * Processes data rect
     * 
     * @param rectangle Rectangle to process
     * @param data Pixel data
     * @param originalPoint Original point of the data
     * @param destPoint Destination point 
     */
    @Override
    public void process(Rectangle rectangle, byte[] data, Point originalPoint, Point destPoint)
    {
        int bpp = this.imageHeader.getBytesPerPixel();
        int lineSize = this.imageHeader.getLineSize(this.bounds.getWidth());

        // Below 8 bits per component, incoming data holds one byte per pixel, so a row is width
        // bytes long. Conversion to the header's bit depth is left to PaletteRawDataLoader.
        if ((this.imageHeader.getBitDepth() & 0xFF) < 8) // <-- get bits per component
        {
            bpp = 1;
            lineSize = this.bounds.getWidth();
        }

        // The long cast keeps large images from overflowing int. For example, lineSize 300 and
        // height 50 give 15000 bytes.
        long minLoadBytes = lineSize * (long)this.bounds.getHeight();

        // A rectangle the size of the image already holds every row, so no scratch buffer is
        // involved.
        if (rectangle.getWidth() == this.bounds.getWidth() && rectangle.getHeight() == this.bounds.getHeight())
        {
            if ((this.imageHeader.getInterlaceMethod() & 0xFF) == 1)
            {
                // Adam7 interlacing: each of the seven passes is pulled out of data and written as
                // its own block.
                for (int pass = 0; pass < 7; pass++)
                {
                    this.copyInterlacedPass(pass, bpp, this.bounds.getWidth(), this.bounds.getHeight(), lineSize, data);
                }
            }
            else
            {
                writeBlock(rectangle.getWidth(), rectangle.getHeight(), data);
            }

            return;
        }

        // Sized for the whole image, because later strips are placed at their image offsets.
        if (this.scratchStream == null)
        {
            this.scratchStream = tempStreamFactory.createBuffer(minLoadBytes, true);
        }

        this.processRegion(rectangle, bpp, data, lineSize, minLoadBytes);
    }

    /**
     * Processes data rect
     * 
     * @param rectangle Rectangle to process
     * @param data Pixel data
     * @param originalPoint Original point of the data
     * @param destPoint Destination point 
     * @param options Load options
     */
    @Override
    public void process(Rectangle rectangle, byte[] data, Point originalPoint, Point destPoint, LoadOptions options)
    {
        // The load options are ignored; the call is handled like the four-argument overload.
        process(rectangle, data, originalPoint, destPoint);
    }

    /**
     * Flushes internal buffers
     */
    public void flush()
    {
        this.dataStream.flush();
    }

    /**
     * Saves object state to variable
     *
     * @return the saved object state.
     */
    @Override
    public final Object saveState()
    {
        // The saved state pairs the byte count with the stream's own state so both can be rewound
        // together.
        SavedState state = new SavedState();
        state.setPosition(this.bytesProcessed);
        state.setReaderState(this.dataStream.saveState());
        return state;
    }

    /**
     * Restores object from saved state
     *
     * @param state the object state
     */
    @Override
    public final void restoreState(Object state)
    {
        // Objects that are not a SavedState are ignored and leave the state unchanged.
        if (state instanceof SavedState)
        {
            final SavedState s = (SavedState)state;

            this.bytesProcessed = s.getPosition();
            this.dataStream.restoreState(s.getReaderState());
        }
    }

    /**
     * Releases all resources used by this object.
     */
    @Override
    protected void releaseManagedResources()
    {
        // The scratch buffer exists only if a partial rectangle was processed.
        if (this.scratchStream != null)
        {
            this.scratchStream.dispose();
        }

        super.releaseManagedResources();
    }

    /**
     * Copies each row of the rectangle into the scratch buffer at its image position. It then
     * emits rows or whole passes as soon as the data it needs is present.
     */
    private void processRegion(Rectangle rectangle, int bpp, byte[] data, int lineSize, long minLoadBytes)
    {
        int width = this.bounds.getWidth();
        int height = this.bounds.getHeight();
        byte interlace = this.imageHeader.getInterlaceMethod();
        // Incoming data is packed with rows of exactly the rectangle's width.
        int blockLineSize = rectangle.getWidth() * bpp;

        long left = this.bytesProcessed;
        long sourceOffset = 0;
        // Offset of the rectangle's top-left pixel in the scratch buffer. For example, x=10, y=20,
        // bpp=3 and lineSize=300 give 30 + 6000 = 6030.
        long targetOffset = (long)rectangle.getX() * bpp + rectangle.getY() * (long)lineSize;

        // True when the rectangle reaches the right edge of the image row. For example, x=60,
        // width=40, bpp=3 gives 300 >= 300 for a 100-pixel-wide RGB image. After such a strip,
        // each of its rows is complete.
        boolean flag = (rectangle.getX() + rectangle.getWidth()) * bpp >= lineSize;

        byte[] arr2 = null;
        ArrayBuffer arrayBuffer = null;

        // A reusable one-row buffer is needed only on the path that writes rows immediately.
        if (flag && (interlace & 0xFF) == 0 && !this.sequential)
        {
            arr2 = new byte[lineSize];
            arrayBuffer = new ArrayBuffer(arr2);
        }

        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        int bottom = rectangle.getBottom();
        for (int i = rectangle.getY(); i < bottom; i++)
        {
            // The interrupt flag is checked once every 100 rows to keep the check cheap.
            if (i % 100 == 0 && interruptMonitor.isInterrupted())
            {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }

            ByteBuffer2.copy(new ArrayBuffer(data), sourceOffset, this.scratchStream, targetOffset, blockLineSize);
            targetOffset += lineSize;
            left += blockLineSize;

            if ((interlace & 0xFF) == 0) // <-- check if interlacing disabled
            {
                if (this.sequential)
                {
                    // Sequential mode writes nothing until the byte count reaches the full image
                    // size, then writes every row from top to bottom.
                    if (left == minLoadBytes) // <-- all strips were processed
                    {
                        this.emitPassRows(width, height, lineSize);
                    }
                }
                else if (flag)
                {
                    // Copies the now-complete image row i out of the scratch buffer and writes it
                    // as a one-row block.
                    ByteBuffer2.copy(this.scratchStream, i * (long)lineSize, arrayBuffer, 0, lineSize);
                    this.writeBlock(width, 1, arr2);
                }
            }
            else if ((interlace & 0xFF) == 1) // <-- interlacing enabled
            {
                // Interlace passes need pixels from all rows, so they run only once the whole
                // image is buffered.
                if (left == minLoadBytes)
                {
                    for (int pass = 0; pass < 7; pass++)
                    {
                        this.processInterlacePass(pass, bpp, width, height, lineSize);
                    }
                }
            }

            sourceOffset += blockLineSize;
        }

        // Saving left lets the next call, and saveState, continue the count.
        this.bytesProcessed = left;
    }

    /**
     * Writes the buffered image one row at a time, each as a separate one-row block.
     */
    private void emitPassRows(int width, int height, int lineSize)
    {
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        byte[] passRow = new byte[lineSize];

        for (int row = 0; row < height; row++)
        {
            if (row % 100 == 0 && interruptMonitor.isInterrupted())
            {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }

            ByteBuffer2.copy(this.scratchStream, row * (long)lineSize, new ArrayBuffer(passRow), 0, lineSize);
            writeBlock(width, 1, passRow);
        }
    }

    /**
     * Builds each row of one interlace pass from the scratch buffer. A single
     * FilteredRawDataLoader is made for the pass, and each row is filtered and then sent straight
     * to the data stream.
     */
    private void processInterlacePass(int pass, int bpp, int width, int height, int lineSize)
    {
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();

        int rowPassWidth = InterlaceUtil.roundUpToRowPass(width, pass);
        int columnPassHeight = InterlaceUtil.roundUpToColumnPass(height, pass);
        int passBlockSize = InterlaceUtil.getPassBlockSize(pass);
        int passStep = InterlaceUtil.getPassStep(pass);
        int passRow = InterlaceUtil.getRowOffset(pass);
        int passColumn = InterlaceUtil.getColumnOffset(pass);

        // Byte distance between neighbouring pass pixels in a source row. For example, a step of 8
        // with 3 bytes per pixel gives 24.
        int passStepBpp = bpp * passStep;
        int startOffsetBpp = bpp * passColumn;

        FilteredRawDataLoader filteredRawDataLoader = new FilteredRawDataLoader(this.dataStream, this.imageHeader.getLineSize(rowPassWidth), columnPassHeight, this.imageHeader.getBytesPerPixel(), this.imageHeader.getFilterType());
        PaletteRawDataLoader paletteLoader = new PaletteRawDataLoader(this.imageHeader, filteredRawDataLoader);

        byte[] arr = new byte[lineSize];

        int bpc = this.imageHeader.getBitDepth() & 0xFF;

        for (int y = passRow; y < height; y += passBlockSize)
        {
            // Pass rows start at varying offsets, so this check fires on rows 1, 101, 201 and so
            // on.
            if (y % 100 == 1 && interruptMonitor.isInterrupted())
            {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }

            int targetOffset = startOffsetBpp;
            int row_pos = 0;
            ArrayBuffer arrayBuffer = new ArrayBuffer(arr);
            // Takes one pixel every passStep columns and packs them at the front of arr.
            for (int x = passColumn; x < width; x += passStep)
            {
                ByteBuffer2.copy(
                    this.scratchStream,
                    (y * (long)lineSize) + targetOffset,
                    arrayBuffer, row_pos,
                    bpp);

                targetOffset += passStepBpp;
                row_pos += bpp;
            }

            // The row rectangle always uses the full image width, even though the pass row holds
            // fewer pixels.
            Rectangle row = new Rectangle(0, y, width, 1);

            // Below 8 bits, pixels go through the palette converter before filtering, and the
            // result is sent without replacing arr.
            if (bpc < 8)
            {
                byte[] filtered = filteredRawDataLoader.filterRow(paletteLoader.convertPixels(row, arr), 0);
                this.dataStream.process(row, filtered, row.getLocation(), new Point(row.getRight(), row.getBottom()));
            }
            else
            {
                // arr is replaced by the filter output, and the next row's ArrayBuffer wraps that
                // array.
                arr = filteredRawDataLoader.filterRow(arr, 0);
                this.dataStream.process(row, arr, row.getLocation(), new Point(row.getRight(), row.getBottom()));
            }
        }
    }

    /**
     * Gathers one interlace pass from the full-image array into a packed block rowPassWidth pixels
     * wide and columnPassHeight rows high, then writes it with writeBlock.
     */
    private void copyInterlacedPass(int pass, int bpp, int width, int height, int lineSize, byte[] arr)
    {
        int rowPassWidth = InterlaceUtil.roundUpToRowPass(width, pass);
        int columnPassHeight = InterlaceUtil.roundUpToColumnPass(height, pass);
        int passBlockSize = InterlaceUtil.getPassBlockSize(pass);
        int passStep = InterlaceUtil.getPassStep(pass);
        int passRow = InterlaceUtil.getRowOffset(pass);
        int passColumn = InterlaceUtil.getColumnOffset(pass);

        int passStepBpp = bpp * passStep;
        int startOffsetBpp = bpp * passColumn;

        byte[] passBlock = new byte[rowPassWidth * bpp * columnPassHeight];

        // row_pos is not reset per row, so pass rows follow one another without gaps in passBlock.
        int row_pos = 0;
        for (int y = passRow; y < height; y += passBlockSize)
        {
            int targetOffset = startOffsetBpp;
            for (int x = passColumn; x < width; x += passStep)
            {
                System.arraycopy(arr, (y * lineSize) + targetOffset, passBlock, row_pos, bpp);
                row_pos += bpp;
                targetOffset += passStepBpp;
            }
        }

        this.writeBlock(rowPassWidth, columnPassHeight, passBlock);
    }

    private void writeBlock(int width, int height, byte[] arr)
    {
        // A new filter loader is made for each block. A non-interlaced row written alone has no
        // row above it here, so the loader gets the image height and sends that row unfiltered.
        int loaderHeight = (height == 1 && (this.imageHeader.getInterlaceMethod() & 0xFF) == 0) ? this.bounds.getHeight() : height;
        FilteredRawDataLoader filteredRawDataLoader = new FilteredRawDataLoader(this.dataStream, this.imageHeader.getLineSize(width), loaderHeight, this.imageHeader.getBytesPerPixel(), this.imageHeader.getFilterType());

        // Below 8 bits, the palette loader wraps the filter loader so pixels are converted before
        // filtering.
        if ((this.imageHeader.getBitDepth() & 0xFF) < 8)
        {
            PaletteRawDataLoader paletteLoader = new PaletteRawDataLoader(this.imageHeader, filteredRawDataLoader);
            paletteLoader.process(new Rectangle(new Point(), new Size(width, height)), arr, new Point(), new Point(width, height));
        }
        else
        {
            filteredRawDataLoader.process(new Rectangle(new Point(), new Size(width, height)), arr, new Point(), new Point(width, height));
        }
    }

    /**
     * Holds the processed byte count and the data stream's state captured by saveState.
     */
    private static class SavedState
    {
        private long position;
        private Object readerState;

        public final long getPosition()
        {
            return this.position;
        }

        public final void setPosition(long value)
        {
            this.position = value;
        }

        public final Object getReaderState()
        {
            return this.readerState;
        }

        public final void setReaderState(Object value)
        {
            this.readerState = value;
        }
    }
}
