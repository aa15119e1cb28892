/*
 * Decodes a TIFF frame whose strips are each a separate JPEG stream and feeds ARGB32 pixels for a
 * requested region to a partial pixel loader. saveRegion walks the strip offsets in order. For
 * each strip it builds JPEG load options from the photometric value and any shared JPEG tables,
 * decodes the strip, and stacks it below the earlier strips by summing their decoded heights. Only
 * the part of a strip that overlaps the region is loaded, in strip-local rows. OffsetArgb32Loader
 * then shifts each callback back into frame coordinates. The buffer context from
 * DefaultContextHolder is handed to every JPEG read.
 */
package com.aspose.imaging.internal.tiffpixels;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.jpeg.JFIFData;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.helpers.PhotometricConverter;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.jpegoptions.JpegStreamLoadOptions;
import com.aspose.imaging.internal.loaders.JpegDecodeInfo;
import com.aspose.imaging.internal.loaders.JpegLoader;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.progress.ProgressEventHandlerHolder;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.io.MemoryStream;

public class TiffStripArgb32Loader extends DefaultContextHolder implements RegionSaver
{
    private final IPartialArgb32PixelLoader pixelLoader;
    private final TiffStreamReader streamReader;
    /**
     * Shared JPEG tables applied to every strip; when null, no Huffman or quantization tables are
     * preset on the load options.
     */
    private final byte[] jpegTables;
    private final int photometric;
    private final TiffFrameInfo ifd;

    /**
     * The photometric value is read once here; ifd is kept for the data offsets, the planar
     * configuration check and progress reporting on every save.
     */
    public TiffStripArgb32Loader(TiffFrameInfo ifd, TiffStreamReader streamReader, IPartialArgb32PixelLoader pixelLoader, byte[] jpegTables)
    {
        this.streamReader = streamReader;
        this.pixelLoader = pixelLoader;
        this.jpegTables = jpegTables;
        photometric = ifd.getOptions().getPhotometric();
        this.ifd = ifd;
    }

    /// <summary>
    /// Saves the region.
    /// </summary>
    /// <param name="region">The region.</param>
    @Override
    public final void saveRegion(Rectangle region)
    {
        // Row in the frame where the current strip begins, the running sum of the heights of the
        // strips already decoded. Example: with 16-row strips and a region covering rows 20 to 39,
        // strip 0 (rows 0 to 15) is decoded but skipped. Strip 1 starts at offY 16 and loads local
        // rows 4 to 15, and strip 2 starts at 32 and loads local rows 0 to 7.
        int offY = 0;
        ProgressEventHandlerProvider progressEventHandlerProvider = ifd.getProgressEventHandlerProvider();
        // Progress is counted in strips, and one RelativeProgress event is raised before each
        // strip stream is opened.
        ProgressEventHandlerHolder progressHolder = ProgressEventHandlerHolder.create(ifd.getDataOffsets().length, progressEventHandlerProvider);
        for (int i = 0; i < ifd.getDataOffsets().length; i++)
        {
            // Negative offsets are read as unsigned 32-bit values, so an entry stored as a negative int
            // still maps to a position past 2 GB.
            long offset = ifd.getDataOffsets()[i];
            // Example: an entry of -2147483648 becomes 2147483648.
            offset = offset < 0 ? offset & 0xFFFFFFFFL : offset;
            // Options are rebuilt for every strip, with the color space taken from the frame's
            // photometric value.
            JpegStreamLoadOptions loadOptions = new JpegStreamLoadOptions();
            loadOptions.setColorSpace(PhotometricConverter.toColorSpace(photometric));
            if (jpegTables != null)
            {
                // Two readers over separate streams of the same bytes, so the Huffman read and the
                // quantization read each start at the beginning of the tables.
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
                // cannot move the position mid-read.
                synchronized (stream.getSyncRoot())
                {
                    Object state = null;
                    // The provider's state object and handler are passed into the decode; without
                    // a provider, the state stays null and no handler is set.
                    if (ifd.getProgressEventHandlerProvider() != null)
                    {
                        state = ifd.getProgressEventHandlerProvider().getState();
                    }

                    loadOptions.setState(state);
                    if (progressEventHandlerProvider != null)
                    {
                        loadOptions.setProgressEventHandler(progressEventHandlerProvider.getProgressEventHandler());
                    }
                    // The decoded width and height decide where this strip sits in the frame and
                    // how far offY moves afterwards.
                    JpegDecodeInfo info = JpegLoader.readJpeg(stream, loadOptions, getContext());
                    try
                    {
                        // Checked before any pixels are delivered, so this strip sends nothing to
                        // the wrapped loader when the exception is thrown.
                        if (info.getFrameInfo().getCompressionMode() == 2 && ifd.getOptions().getPlanarConfiguration() == 2)
                        {
                            throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                        }
                        Rectangle jpegSourceRect = new Rectangle(0, offY, info.getWidth(), info.getHeight());
                        OffsetArgb32Loader offsetLoader = new OffsetArgb32Loader((new Point(0, offY)), pixelLoader);
                        // A strip outside the region is still decoded above, because its height is
                        // needed to place the strips after it.
                        if (jpegSourceRect.intersectsWith(region))
                        {
                            Rectangle source = Rectangle.intersect(jpegSourceRect, region);
                            // translate for negative offset of jpeg's ifd
                            Rectangle intersection = new Rectangle(source.getX(), source.getLocation().getY() - offY, source.getWidth() , source.getHeight());
                            // The decoder works on the strip-local rectangle, and
                            // OffsetArgb32Loader adds offY back before handing pixels on.
                            info.getFrameInfo().loadPartialArgb32Pixels(intersection, offsetLoader);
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

                    // Advanced after every strip, intersecting or not; leaving it out would shift
                    // every later strip upward.
                    offY += info.getHeight();
                }
            }
            finally
            {
                // Each strip's stream is disposed after the sync block is left, whether decoding
                // succeeded or threw.
                if (stream != null)
                {
                    stream.dispose();
                }
            }
        }
    }

    /**
     * Wraps the caller's loader and shifts every callback by a fixed offset, here (0, offY), from
     * strip-local to frame coordinates.
     */
    private static class OffsetArgb32Loader implements IPartialArgb32PixelLoader
    {
        private final Point offset = new Point();
        private final IPartialArgb32PixelLoader loader;

        public OffsetArgb32Loader(Point offset, IPartialArgb32PixelLoader loader)
        {
            // Copies the given point into this object's own field.
            offset.CloneTo(this.offset);
            this.loader = loader;
        }

        @Override
        public final void process(Rectangle region, int[] argb32Pixels, Point refPoint, Point destPoint)
        {
            // Works on clones so the rectangle and points passed by the decoder are not changed,
            // and shifts all three by the same offset. Example: a strip-local region at y 4 with
            // offY 16 reaches the wrapped loader at y 20.
            Rectangle offsetRegion = region.Clone();
            Point offsetRefPoint = refPoint.Clone();
            Point offsetDest = destPoint.Clone();

            offsetRegion.offset(offset);
            offsetRefPoint.offset(offset);
            offsetDest.offset(offset);

            loader.process(offsetRegion, argb32Pixels, offsetRefPoint, offsetDest);
        }
    }
}
