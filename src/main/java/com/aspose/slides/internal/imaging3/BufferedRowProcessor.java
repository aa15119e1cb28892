package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.MemoryMeasurable;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.events2.TypeChecks;

/// <summary>
/// Provides write operations for image data, shifting incoming blocks and filling skipped rows in interlaced mode.
/// </summary>
public class BufferedRowProcessor extends DisposableFilter implements PixelSink, MemoryMeasurable {
    /// <summary>
    /// The area to work with.
    /// </summary>
    private final IntRectangle rectangle = new IntRectangle();
    /// <summary>
    /// The offset added to incoming areas.
    /// </summary>
    private IntPoint2 padding = new IntPoint2();
    /// <summary>
    /// A value indicating whether pixels go in interlaced order.
    /// </summary>
    private boolean interlaced = false;
    /// <summary>
    /// The next destination pixel sink.
    /// </summary>
    private PixelSink next;
    /// <summary>
    /// The current line number to be filled.
    /// </summary>
    private int currentRow = 0;
    /// <summary>
    /// The row width of the incoming blocks.
    /// </summary>
    private int rowStep = -1;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="BufferedRowProcessor" /> class.
    /// </summary>
    /// <param name="writer">The writer.</param>
    /// <param name="image">The image.</param>
    /// <param name="area">The area.</param>
    /// <param name="skipEmptyBuffers">The skip empty buffers.</param>
    public BufferedRowProcessor(RasterImage2 image, IntRectangle area, PixelSink writer, ColorPalette2 palette, 
        boolean skipEmptyBuffers) {
        IntRectangle bounds = image.getBounds().copy();
        int shiftX = bounds.getX() - area.getX();
        int shiftY = bounds.getY() - area.getY();
        this.padding = new IntPoint2(shiftX, shiftY);
        area.copyTo(this.rectangle);
        this.interlaced = !(bounds.equals(area.copy())) && skipEmptyBuffers;
        this.setNext(image, area.copy(), writer, palette);
    }
    
    /// <summary>
    /// Initializes a new instance of the <see cref="BufferedRowProcessor" /> class.
    /// </summary>
    /// <param name="writer">The writer.</param>
    /// <param name="image">The image.</param>
    /// <param name="area">The area.</param>
    public BufferedRowProcessor(RasterImage2 image, IntRectangle area, PixelSink writer, ColorPalette2 palette) {
        this(image, area.copy(), writer, palette, false);
    }

    @Override
    public final void next(IntRectangle area, int[] ints, IntPoint2 start, IntPoint2 end) {
        area.setX(area.getX() + padding.getX());
        area.setY(area.getY() + padding.getY());
        if (!this.interlaced) {
            // Plain simple processing. No interlacing.
            next.next(area.copy(), ints, start.copy(), end.copy());
        } else {
            // First, fill all empty rows by no-data. Top empty area before first 'item'.
            this.fillSkippedRows(area.copy());

            // Next, write specified interlaced row.
            this.writeInterlaced(area.copy(), ints, start.copy(), end.copy());
        }
    }

    /// <summary>
    /// Flushes the skipped, pending rows if interlaced mode.
    /// </summary>
    public final void flushPendingRows() {
        if (this.interlaced && currentRow < rectangle.getHeight()) {
            // Next, fill all empty rows by no-data. Bottom empty area after last 'item'...
            this.writeBlankRows(new IntRectangle(0, currentRow, rectangle.getWidth(), rectangle.getHeight() - currentRow).copy());
        }
    }

    /// <summary>
    /// Returns an estimated size of the object in bytes.
    /// </summary>
    /// <param name="capacity">The capacity.</param>
    /// <returns>The estimated size of the object in bytes.</returns>
    @Override
    public final long measure(long capacity) {
        long result = 0;

        MemoryMeasurable measurable = TypeChecks.castTo(this.next, MemoryMeasurable.class);
        if (measurable != null) {
            result += measurable.measure(capacity);
        }

        return result;
    }

    /// <summary>
    /// Releases the managed state (managed objects).
    /// </summary>
    @Override
    protected void releaseManaged() {
        // close the sink to leave it in proper state first.
        if (TypeChecks.isOfType(this.next, ClosableSink.class)) {
            ((ClosableSink) this.next).close();
            next = null;
        }
        
        super.releaseManaged();
    }
    
    /// <summary>
    /// Sets the next.
    /// </summary>
    /// <param name="image">The container.</param>
    /// <param name="area">The area.</param>
    /// <param name="next">The next.</param>
    /// <param name="palette">The palette.</param>
    private void setNext(RasterImage2 image, IntRectangle area, PixelSink next, ColorPalette2 palette) {
        this.next = next;
    }

    /// <summary>
    /// Fills the skipped empty rows of data with zero values.
    /// </summary>
    /// <param name="area">The current block area.</param>
    private void fillSkippedRows(IntRectangle area) {
        if (this.rowStep < 0) {
            this.rowStep = area.getWidth();
        } else if (this.rowStep != area.getWidth()) {
            // the row width must stay the same
            throw new ApplicationException2("Support only interlaced processing.");
        }

        if (currentRow < area.getY()) {
            // fill gap pending area with zeroes
            this.writeBlankRows(new IntRectangle(0, 0, rectangle.getWidth(), area.getY() - currentRow).copy());
        }
    }

    /// <summary>
    /// Writes the interlaced block of pixel data into stream.
    /// </summary>
    /// <param name="area">The area.</param>
    /// <param name="pixels">The pixels.</param>
    /// <param name="start">The start.</param>
    /// <param name="end">The end.</param>
    private void writeInterlaced(IntRectangle area, int[] pixels, IntPoint2 start, IntPoint2 end) {
        if (currentRow != area.getY()) {
            throw new ApplicationException2("Incorrect current bottom.");
        }

        if (area.getWidth() < rectangle.getWidth()) {
            // Block covering the full row width.
            IntRectangle expandedArea = new IntRectangle(0, currentRow, rectangle.getWidth(), area.getHeight());

            int[] filtered = new int[expandedArea.getWidth() * expandedArea.getHeight()];

            // Copy data linewise.
            int sourceIndex = 0;
            int destIndex = 0;
            int left = area.getX();
            int lineWidth = area.getWidth();
            int pad = rectangle.getRight() - (area.getRight() - padding.getX());
            
            for (int i = 0; i < area.getHeight(); ++i) {
                destIndex = destIndex + left;
                System.arraycopy(pixels, sourceIndex, filtered, destIndex, lineWidth);
                destIndex += lineWidth + pad;
                sourceIndex += lineWidth;
            }

            // Write the block of interlaced line.
            next.next(
                expandedArea.copy(), filtered, expandedArea.getLocation().copy(),
                new IntPoint2(expandedArea.getRight(), expandedArea.getBottom()));
        } else {
            // Write the block of interlaced line.
            next.next(area.copy(), pixels, start.copy(), end.copy());
        }

        // Advance next line number.
        currentRow += area.getHeight();
    }

    /// <summary>
    /// Writes the blank rows into pixel sink.
    /// </summary>
    /// <param name="area">The area of blank rows.</param>
    private void writeBlankRows(IntRectangle area) {
        int[] blanked = new int[area.getWidth() * area.getHeight()];

        next.next(
            area.copy(), blanked, area.getLocation().copy(), new IntPoint2(area.getRight(), area.getBottom()));

        currentRow += area.getHeight();
    }
}
