/*
 * Decodes a TIFF frame stored as one JPEG stream per strip and passes raw data for a requested
 * region to a partial raw-data loader, using the given RawDataSettings. saveRegion reads the
 * strips in offset order. For each strip it presets the color space and any shared Huffman and
 * quantization tables, decodes the strip, and places it below the previous one using a running
 * total of decoded heights. Only the overlap with the region is loaded, in strip-local
 * coordinates. OffsetRawDataLoader shifts each callback back into frame coordinates. The
 * BufferFactory given at construction is the context for every decode.
 */
package com.aspose.imaging.internal.tiffpixels;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.jpeg.JFIFData;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.helpers.PhotometricConverter;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.jpegoptions.JpegStreamLoadOptions;
import com.aspose.imaging.internal.loaders.JpegDecodeInfo;
import com.aspose.imaging.internal.loaders.JpegLoader;
import com.aspose.imaging.internal.progress.ProgressEventHandlerHolder;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.io.MemoryStream;

public class TiffStripRawLoader implements RegionSaver, ContextHolder
{
    /**
     * Passed unchanged to every loadRawData call.
     */
    private final RawDataSettings rawSettings;
    private final IPartialRawDataLoader rawLoader;
    private final TiffStreamReader streamReader;
    private final byte[] jpegTables;
    private final int photometric;
    private final TiffFrameInfo ifd;
    /**
     * Returned by getContext and used as the buffer context for every JPEG decode; pack never
     * replaces it.
     */
    private final BufferFactory decoder;

    public TiffStripRawLoader(TiffFrameInfo ifd, TiffStreamReader streamReader, byte[] jpegTables, RawDataSettings rawSettings, IPartialRawDataLoader rawLoader, BufferFactory decoder)
    {
        this.ifd = ifd;
        this.streamReader = streamReader;
        this.jpegTables = jpegTables;
        this.rawSettings = rawSettings;
        this.rawLoader = rawLoader;
        this.decoder = decoder;
        photometric = ifd.getOptions().getPhotometric();
    }

    @Override
    public final BufferFactory getContext()
    {
        return this.decoder;
    }

    /**
     * Ignores the value, so the context stays the BufferFactory given to the constructor.
     */
    @Override
    public final void pack(BufferFactory value)
    {

    }

    @Override
    public final void saveRegion(Rectangle region)

    {
        // Frame row at which the current strip starts, the sum of the heights of the strips
        // already decoded. Example: with 8-row strips and a region covering rows 10 to 17, strip 0
        // (rows 0 to 7) is decoded and skipped. Strip 1 at offY 8 loads local rows 2 to 7, and
        // strip 2 at offY 16 loads local rows 0 to 1.
        int offY = 0;
        ProgressEventHandlerProvider progressEventHandlerProvider = ifd.getProgressEventHandlerProvider();
        long[] offsets = ifd.getDataOffsets();
        // Progress is counted in strips, and a RelativeProgress event goes out before each strip
        // stream is opened.
        ProgressEventHandlerHolder progressHolder = ProgressEventHandlerHolder.create(offsets.length, progressEventHandlerProvider);
        for (int i = 0; i < offsets.length; i++)
        {
            // Negative offsets are read as unsigned 32-bit values, so an entry stored as a negative
            // int still maps to a position past 2 GB; other offsets keep all 64 bits.
            long offset = offsets[i] < 0 ? offsets[i] & 0xFFFFFFFFL : offsets[i];
            // Options are rebuilt for every strip, with the color space mapped from the frame's
            // photometric value.
            JpegStreamLoadOptions loadOptions = new JpegStreamLoadOptions();
            loadOptions.setColorSpace(PhotometricConverter.toColorSpace(photometric));
            if (jpegTables != null)
            {
                // Each table kind is read through its own stream over the same bytes, so both
                // reads start at the beginning of the tables.
                JpegMarkerWriter reader1 = new JpegMarkerWriter(new MemoryStream(jpegTables), true);
                try
                {
                    JpegMarkerWriter reader2 = new JpegMarkerWriter(new MemoryStream(jpegTables), true);
                    try
                    {
                        HuffmanTable[] huffmanTables = JpegScanDecoder.readHuffmanTables(reader1);
                        QuantizationTable[] quantTables = JpegScanDecoder.readQuantTables(reader2);
                        loadOptions.setHuffmanTables(huffmanTables);
                        loadOptions.setQuantizationTables(quantTables);
                    }
                    finally
                    {
                        reader2.dispose();
                    }
                }
                finally
                {
                    reader1.dispose();
                }
            }

            ProgressEventHelper.raiseEvent(progressHolder, EventType.RelativeProgress);

            StreamContainer stream = streamReader.toStreamContainer(offset);
            try
            {
                // Decoding holds the stream's sync root, so other code locking the same root
                // cannot move the stream while this strip is read.
                synchronized (stream.getSyncRoot())
                {
                    // When the frame has a progress provider, its state and handler travel into
                    // the decode; otherwise the state is null and no handler is set.
                    Object state = null;
                    if (ifd.getProgressEventHandlerProvider() != null)
                    {
                        state = ifd.getProgressEventHandlerProvider().getState();
                    }

                    loadOptions.setState(state);
                    if (progressEventHandlerProvider != null)
                    {
                        loadOptions.setProgressEventHandler(progressEventHandlerProvider.getProgressEventHandler());
                    }

                    // Decodes with this loader's BufferFactory as the buffer context.
                    JpegDecodeInfo info = JpegLoader.readJpeg(stream, loadOptions, this.decoder);
                    try
                    {
                        // Refused before any data reaches the loader, so the exception leaves no
                        // partial output for this strip.
                        if (info.getFrameInfo().getCompressionMode() == 2 && ifd.getOptions().getPlanarConfiguration() == 2)
                        {
                            throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                        }
                        Rectangle jpegSourceRect = new Rectangle(0, offY, info.getWidth(), info.getHeight());
                        OffsetRawDataLoader offsetLoader = new OffsetRawDataLoader((new Point(0, offY)), rawLoader);
                        // A strip that misses the region is still decoded above, since its height
                        // positions every later strip.
                        if (jpegSourceRect.intersectsWith(region))
                        {
                            Rectangle source = Rectangle.intersect(jpegSourceRect, region);
                            // translate for negative offset of jpeg's ifd
                            Rectangle intersection = new Rectangle(source.getX(), source.getLocation().getY() - offY, source.getWidth(), source.getHeight());
                            // Only the overlapping rows are loaded, in strip-local coordinates;
                            // OffsetRawDataLoader restores the frame position.
                            info.getFrameInfo().loadRawData(intersection, this.rawSettings, offsetLoader);
                        }
                    }
                    finally
                    {
                        // Runs even when loading throws, releasing the EXIF and JFIF thumbnails
                        // that came with the decoded strip.
                        JpegExifData exifData = info.getExifData();
                        if (exifData != null && exifData.getThumbnail() != null)
                        {
                            exifData.getThumbnail().dispose();
                        }
                        JFIFData jfifData = info.getJfifData();
                        if (jfifData != null && jfifData.getThumbnail() != null)
                        {
                            jfifData.getThumbnail().dispose();
                        }
                    }
                    // Advanced after every strip, intersecting or not; otherwise later strips
                    // would be placed too high.
                    offY += info.getHeight();
                }
            }
            finally
            {
                // The strip's stream is disposed once the sync block is left, whether decoding
                // succeeded or threw.
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }
    }

    /**
     * Wraps the caller's raw loader and shifts every callback by a fixed offset, here (0, offY),
     * from strip-local to frame coordinates.
     */
    private static class OffsetRawDataLoader implements IPartialRawDataLoader
    {
        private final Point offset = new Point();
        private final IPartialRawDataLoader loader;

        public OffsetRawDataLoader(Point offset, IPartialRawDataLoader loader)
        {
            // Copies the given point into this object's own field.
            offset.CloneTo(this.offset);
            this.loader = loader;
        }

        @Override
        public final void process(Rectangle region, byte[] rawData, Point refPoint, Point destPoint)
        {
            // The four-argument form forwards to the five-argument form with no load options.
            this.process(region.Clone(), rawData, refPoint.Clone(), destPoint.Clone(), null);
        }

        @Override
        public final void process(Rectangle region, byte[] rawData, Point refPoint, Point destPoint, LoadOptions loadOptions)
        {
            // Clones the region and both points, then shifts all three by the same offset.
            // Example: a strip-local region at y 2 in a strip with offY 8 reaches the wrapped
            // loader at y 10.
            Rectangle offsetRegion = region.Clone();
            Point offsetRefPoint = refPoint.Clone();
            Point offsetDest = destPoint.Clone();

            offsetRegion.offset(offset);
            offsetRefPoint.offset(offset);
            offsetDest.offset(offset);

            // The load options, null when called through the shorter overload, are passed on
            // unchanged.
            loader.process(offsetRegion, rawData, offsetRefPoint, offsetDest, loadOptions);
        }
    }
}
