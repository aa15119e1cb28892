package com.aspose.imaging.internal.resampling;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.ArrayBlock;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// True nearest-neighbor resampler.
/// </summary>
public class NearestNeighborResampler extends Resampler {
    /// Initializes a new instance of the nearest-neighbor resampler.
    /// The source width.
    /// The source height.
    /// The dest width.
    /// The dest height.
    /// The loader.
    /// The context.
    public NearestNeighborResampler(int srcWidth, int srcHeight, int destWidth, int destHeight, IPartialArgb32PixelLoader loader, BufferFactory context)
    {
        // Delegate base constructor call
        super(srcWidth, srcHeight, destWidth, destHeight, loader, context);
    }

    /// Process given rectangle and invoke underlaying loader
    /// The output bounds.
    /// The pixels.
    /// The write offset.
    /// The write end.
    @Override
    public void process(Rectangle outputBounds, int[] pixels, Point writeOffset, Point writeEnd)
    {
        // Make sure we are only supplied with pixels we actually require
        Rectangle inputSurface = this.getSourceRectangle(outputBounds);
        // An output rectangle that no target pixel maps into writes nothing, and the context is
        // not flushed.
        if (inputSurface.getWidth() > 0 && inputSurface.getHeight() > 0)
        {
            // Resample using nearest neighbor sampling
            double invScaleX = this.getInvScaleX();
            double invScaleY = this.getInvScaleY();
            int boundsLeft = inputSurface.getLeft();
            int boundsTop = inputSurface.getTop();
            ArrayBlock inputBlock = AllocatorFactory.getSharedAllocator(0).allocate(int.class, inputSurface.getWidth(), inputSurface.getHeight());
            int pixelsRead = 0;
            int totalPixels = inputSurface.getWidth() * inputSurface.getHeight();
            // Row stride of the caller's pixel array. Source coordinates are made relative to
            // outputBounds' left and top.
            int stride = outputBounds.getWidth();
            int desiredCols = inputBlock.getRows();
            int desiredRows = inputBlock.getColumns();
            int currentCol = 0, currentRow = 0;
            IPartialArgb32PixelLoader resamplerLoader = this.getLoader();
            while (pixelsRead < totalPixels)
            {
                // See if we are near right of requested input canvas
                if (boundsLeft + currentCol + desiredCols > inputSurface.getRight()) {
                    desiredCols -= (boundsLeft + currentCol + desiredCols) - inputSurface.getRight();
                }

                // See if we are near bottom of requested input canvas
                if (boundsTop + currentRow + desiredRows > inputSurface.getBottom())
                {
                    desiredRows -= (boundsTop + currentRow + desiredRows) - inputSurface.getBottom();
                }

                // Resample pixel block
                int[] buffer = (int[]) inputBlock.getData();
                for (int row = 0; row < desiredRows; row++) {
                    for (int col = 0; col < desiredCols; col++) {
                        // Picks the source pixel whose area holds the target centre. At inverse
                        // scale 2, target (3,1) reads source (7,3), offset by the bounds origin.
                        buffer[col + (row * desiredCols)] = pixels[(ValueConverter.toInt(invScaleX * ((double)(boundsLeft + currentCol + col) + 0.5)) - outputBounds.getLeft()) + ((ValueConverter.toInt(invScaleY * ((double)(boundsTop + currentRow + row) + 0.5)) - outputBounds.getTop()) * stride)];
                    }
                }

                // Write pixel block
                Rectangle accumRect = new Rectangle(boundsLeft + currentCol, boundsTop + currentRow, desiredCols, desiredRows);
                resamplerLoader.process(accumRect, buffer, accumRect.getLocation(), new Point(accumRect.getRight(),  accumRect.getBottom()));

                // Update state for next cycle
                pixelsRead += desiredCols * desiredRows;
                if (desiredRows > 1)
                {
                    currentRow += desiredRows;
                }
                else {
                    currentCol += desiredCols;
                    // Wraps to the next row once a row's columns are done, and restores the full
                    // block width.
                    if (currentCol >= inputSurface.getWidth())
                    {
                        currentCol = 0;
                        currentRow++;
                        desiredCols = inputBlock.getRows();
                    }
                }
            }

            // Flushes once, after every block has reached the loader.
            this.getContext().flush();
        }
    }
}
