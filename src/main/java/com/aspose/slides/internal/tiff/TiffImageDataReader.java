package com.aspose.slides.internal.tiff;

import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.imaging3.MemoryEstimator;
import com.aspose.slides.internal.limits.MemoryLimitException;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Base class for raw images pixel data decoders.
 */
public abstract class TiffImageDataReader extends TiffColorConverter
{
    /**
     * Initializes a new instance of the {@link TiffImageDataReader} class.
     * 
     * @param options
     *            Raw data options of TIFF format.
     * @param width
     *            The image width.
     * @param height
     *            The image height.
     */
    protected TiffImageDataReader(TiffOptions2 options, int width, int height)
    {
        super(options, width, height);

        // Strip and tile offset and byte-count arrays must both exist and have matching lengths
        // before any read.
        if (tileOffsets == null || tileByteCounts == null)
            throw new StripDataException("Cannot read image data. The strip/tile offset counts or strip/tile byte counts were undefined.");

        if (tileOffsets.length != tileByteCounts.length)
            throw new StripDataException("Cannot read image data. The strip/tile offset counts and strip/tile byte counts array lengths are not equal.");
    }

    /**
     * Reads the image data.
     * 
     * @param reader
     *            The data reader.
     * @param rect
     *            The pixel rect.
     * @param sink
     *            The pixel consumer.
     */
    public abstract void readImageData(DataReader reader, IntRectangle rect, PixelSink sink);

    /**
     * Throws when the required memory exceeds the configured limit.
     * 
     * @param requiredMemory
     *            The amount of memory that is needed.
     */
    public void checkMemoryLimit(long requiredMemory)
    {
        // A factor above 1 means the request does not fit within getMaxBufferSize.
        long compressionFactor = MemoryEstimator.estimate(requiredMemory, getOptions().getMaxBufferSize());
        if (compressionFactor > 1)
            throw new MemoryLimitException(
                StringUtil.format(
                    "The required amount of memory {0} exceeds memory allocation limit {1} for TIFF reader",
                    requiredMemory,
                    getOptions().getMaxBufferSize()),
                compressionFactor);
    }
}
