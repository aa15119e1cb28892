/*
 * Decodes a requested rectangle of a JPEG scan in horizontal strips and hands each finished strip
 * to a RowWriter. prepareRow registers two callbacks on the decoder and decodes the rows chunk by
 * chunk. onImageData copies each delivered row into per-component strip buffers and tracks the
 * covered rectangle in pendingRect. When onRowsReady sees a full strip or the last image row, the
 * buffers go to each component's cache and then through a ChannelPacker, chosen by the scan's
 * color type, into the output. The callbacks share currentRow, firstRow, stripRows and buffers,
 * and they are registered only while prepareRow runs; on OutOfMemoryError it shrinks the chunk
 * size, then the strip height, before it fails.
 */
package com.aspose.imaging.internal.bitmapio;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.jpeg4.JpegArrayHelper;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder.BlockDataEventArgs;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder.ScanRangeEventArgs;
import com.aspose.imaging.internal.jpegutils.JpegConstants;
import com.aspose.imaging.internal.jpegutils.RowUtils;
import com.aspose.imaging.internal.channelpackers.BgrPacker;
import com.aspose.imaging.internal.channelpackers.ChannelPacker;
import com.aspose.imaging.internal.channelpackers.IccCmykPacker;
import com.aspose.imaging.internal.channelpackers.InvertedCmykPacker;
import com.aspose.imaging.internal.channelpackers.PlanarRgbPacker;
import com.aspose.imaging.internal.channelpackers.RgbStridePacker;
import com.aspose.imaging.internal.channelpackers.YccToRgbPacker;
import com.aspose.imaging.internal.channelpackers.YcckToCmykPacker;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

import java.awt.image.BufferedImage;

/**
 * @NonJavaDoc
 *
 * Writes a region to the writer.
 */
public class TileImageWriter implements RowPreparer
{
    private final JpegScanDecoder context;
    private final RowWriter output;
    private final JpegImage2 options;
    /**
     * True only when an explicit colorModel was passed whose color type differs from the scan
     * header's; it picks the profile-based packers in createConverter.
     */
    private final boolean needsConversion;
    /**
     * When the constructor gets a null colorModel, this falls back to the scan header.
     */
    private final RawDataSettings2 colorModel;
    private final BufferedImage image;
    /**
     * 1-based row position relative to firstRow; both callbacks overwrite it from event data.
     */
    private int currentRow = 0;
    private int firstRow;
    /**
     * One strip buffer per component, indexed like the header's component array; it is reallocated
     * on every prepareRow attempt.
     */
    private byte[][] buffers = new byte[JpegConstants.MAX_COMPONENTS][];
    /**
     * Rows held per strip before a flush; it starts at the area's row count and is halved on
     * memory failure.
     */
    private int stripRows = 1;
    /**
     * Image height rounded by RowUtils.roundUp against the row unit, so onRowsReady can flush a
     * final partial strip.
     */
    private int imageHeight = 0;
    /**
     * Rectangle covered by the rows gathered into the current strip, passed to emitRegion on
     * flush.
     */
    private Rectangle2 pendingRect = new Rectangle2();

    public TileImageWriter(JpegScanDecoder context, RowWriter output, RawDataSettings2 colorModel, JpegImage2 options, BufferedImage image)
    {
        firstRow = 0;
        this.context = context;
        this.output = output;
        this.options = options;
        this.colorModel = colorModel != null ? colorModel : context.getScanHeader();
        needsConversion = colorModel != null && context.getScanHeader().getPixelFormat().getColorType() != colorModel.getPixelFormat().getColorType();
        this.image = image;
    }

    @Override
    public void prepareRow(Rectangle2 area)
    {
        // Clears the shared scan data so readScan fills it from the start for this area.
        context.getState().getScanData().reset();
        try
        {
            Rectangle2 mySize = new Rectangle2(area.getX(), area.getY(), area.getWidth(), area.getHeight());

            context.readScan(context.getState().getScanData(), mySize.copy(), -1, -1, -1, false);
            context.updateRowCount();

            // Clips the area to the image bounds; the masks read width and height as unsigned
            // 16-bit values from 0 to 65535.
            area = Rectangle2.intersect(new Rectangle2(0, 0, context.getState().getHeader().getWidth() & 0xFFFF,
                    context.getState().getHeader().getHeight() & 0xFFFF), area);

            // Row unit is bytesPerPixel * 8, so with bytesPerPixel 1 an area top of 16 gives
            // startIndex 2.
            int startIndex = area.getTop() /
                    (context.getState().getHeader().getBytesPerPixel() * 8);
            imageHeight = RowUtils.roundUp(
                ValueConverter.toInt(context.getState().getHeader().getHeight(), 8),
                context.getState().getHeader().getBytesPerPixel() * 8);
            int totalRows =
                    RowUtils.roundUp(area.getHeight(), context.getState().getHeader().getBytesPerPixel() * 8);
            stripRows = totalRows;
            // Despite its name, this is the per-row byte stride, derived from the image width and
            // the component count.
            int componentsCount = RowUtils.roundUpBytes(
                    ValueConverter.toInt(context.getState().getHeader().getWidth(), 8),
                    8 * context.getState().getHeader().getComponentCount());
            int multiplier = 8 * context.getState().getHeader().getBytesPerPixel();

            while (true)
            {
                currentRow = 0;
                try
                {
                    // Allocation here can throw OutOfMemoryError, which the outer catch handles by
                    // halving stripRows.
                    for (int nComp = 0; nComp < context.getState().getHeader().getComponents().length; nComp++)
                        buffers[nComp] = new byte[stripRows * componentsCount * multiplier];

                    int residual = totalRows;

                    // Picks the largest chunk size that divides stripRows; for example, totalRows
                    // 10 with stripRows 5 counts down 10, 9, … 5 and gives 5.
                    int maxRows = residual;
                    while ((stripRows % maxRows) != 0)
                        maxRows--;
                    firstRow = startIndex;
                    int rowNumber = startIndex;
                    // rowEnd is inclusive, so a chunk covers min(residual, maxRows) rows from
                    // rowNumber.
                    int rowEnd =
                            (residual > maxRows) ? rowNumber + maxRows - 1 : rowNumber + residual - 1;
                    boolean completed = false;
                    EventHandler<BlockDataEventArgs> dataHandler = new EventHandler<BlockDataEventArgs>()
                    {
                        @Override
                        public void invoke(Object sender, BlockDataEventArgs args)
                        {
                            onImageData(sender, args);
                        }
                    };
                    EventHandler<ScanRangeEventArgs> endHandler = new EventHandler<ScanRangeEventArgs>()
                    {
                        @Override
                        public void invoke(Object sender, ScanRangeEventArgs args)
                        {
                            onRowsReady(sender, args);
                        }
                    };
                    while (!completed)
                    {
                        try
                        {
                            // The handlers are added on every attempt and removed in finally, so a
                            // retry never registers them twice.
                            context.dataHandlers.add(dataHandler);
                            context.endHandlers.add(endHandler);
                            do
                            {
                                // Each call fires onImageData per row and onRowsReady per range,
                                // which fill and flush the strips.
                                context.decodeRange(rowNumber, rowEnd, imageHeight - 1,
                                        area.copy());

                                // With totalRows 10 and maxRows 5 this decodes [s, s+4] and then
                                // [s+5, s+9] before residual reaches 0.
                                residual -= ((residual > maxRows) ? maxRows : residual);
                                rowNumber = rowEnd + 1;
                                rowEnd =
                                        (residual > maxRows) ? rowNumber + maxRows - 1 : rowNumber + residual - 1;
                            } while (residual != 0);
                            completed = true;
                        }
                        catch (OutOfMemoryError ex)
                        {
                            // Retry the whole range, decoding fewer rows per call.
                            if (maxRows == 1)
                            {
                                // No smaller chunk is possible, so the error goes to the outer
                                // catch, which shrinks the strip height instead.
                                throw ex;
                            }
                            // Restarts from the top of the area, because rows decoded before the
                            // failure may already have been flushed from the discarded strip
                            // state.
                            residual = totalRows;
                            // Steps down to the next divisor of stripRows; for stripRows 10 and
                            // maxRows 10 this tries 9, 8, 7 and 6 and settles on 5.
                            maxRows--;
                            maxRows = MathUtils.max(1, maxRows);
                            while ((stripRows % maxRows) != 0)
                                maxRows--;

                            rowNumber = startIndex;
                            rowEnd =
                                    (residual > maxRows) ? rowNumber + maxRows - 1 : rowNumber + residual - 1;
                        }
                        finally
                        {
                            // Removal keeps the decoder from calling into this writer after
                            // prepareRow returns or throws.
                            context.dataHandlers.remove(dataHandler);
                            context.endHandlers.remove(endHandler);
                        }
                    }
                    // Leaves the retry loop only after every chunk has decoded.
                    break;
                }
                catch (OutOfMemoryError oom)
                {
                    // Halve the strip height and allocate smaller buffers.
                    if (stripRows == 1)
                    {
                        // Rethrown so the outermost catch wraps it as a codec error.
                        throw oom;
                    }
                    // Halves the strip height; an odd value rounds down, so 10 becomes 5, then 2,
                    // then 1.
                    stripRows >>= 1;
                    // Drops the old buffers before the loop reallocates them at the smaller size.
                    for (int i = 0; i < context.getState().getHeader().getComponents().length; i++)
                        buffers[i] = null;
                }
            }
        }
        catch (OutOfMemoryError oom)
        {
            throw new CodecBaseException("Cannot allocate image in memory. Image size exceeds memory size", oom);
        }
    }

    private void onImageData(Object sender, BlockDataEventArgs e)
    {
        // Converts the absolute row index into a 1-based position within the requested area.
        currentRow = e.getIndex() - firstRow + 1;

        if (e.getBlocks() == null)
            throw new ArgumentNullException("e.ImageData");
        // An empty block array is ignored without updating pendingRect.
        if (e.getBlocks().length == 0)
            return;
        // Only the first count components are copied, where count is the number of non-null
        // entries.
        int count = 0;
        for (byte[] component : e.getBlocks())
        {
            if (component != null)
                count++;
        }

        // The stride of the first component is used as the base length for every component.
        int rowStride = e.getBlocks()[0].length;

        // Position within the strip; a value of 1 marks the first row of a new strip.
        int virtIndex = currentRow % stripRows;
        for (int nComp = 0; nComp < count; nComp++)
        {
            ComponentInfo info = context.getState().getHeader().getComponents()[nComp];

            // Slot of this row inside the strip buffer; with stripRows 4 and currentRow 6 it is
            // slot 1, the second row of the second strip.
            int compIndex = stripRows == 1 ? 0 : (currentRow - 1) % stripRows;
            // Scales the row length by the component's unsigned sampling factor and divides by
            // bytesPerPixel.
            int compLength = (rowStride * (info.getSamplingFactor() & 0XFF)) / context.getState()
                    .getHeader().getBytesPerPixel();
            JpegArrayHelper.copyBytes(e.getBlocks()[nComp], 0, buffers[nComp],
                    compIndex * compLength, compLength);
        }

        Rectangle2 newRect = e.getBounds();
        // The first row of a strip, or any row when strips are one row tall, starts a new pending
        // rectangle.
        if ((virtIndex == 1) || (stripRows == 1))
        {
            pendingRect = new Rectangle2(newRect.getX(), newRect.getY(), newRect.getWidth(), newRect.getHeight());
        }
        else
        {
            // Later rows extend the height only when they start below the pending top.
            if (pendingRect.getTop() < newRect.getTop())
            {
                pendingRect.setHeight(pendingRect.getHeight() + newRect.getHeight());
            }
        }
    }

    private void onRowsReady(Object sender, ScanRangeEventArgs e)
    {
        // Tracks the last decoded row; a flush happens only on a strip boundary or at imageHeight.
        currentRow = e.getLastRow() - firstRow + 1;
        // With stripRows 4 this flushes at rows 4, 8 and so on, plus at the final row if
        // imageHeight is not a multiple of 4.
        if (((currentRow % stripRows) == 0) || (currentRow == imageHeight))
        {
            // The one-element holder lets the callee replace the buffers array, and the result is
            // read back into the field.
            byte[][][] buffersHolder = {buffers};
            writeBuffers(buffersHolder);
            buffers = buffersHolder[0];

            byte[][][] buffersHolder1 = {buffers};
            emitRegion(buffersHolder1, pendingRect.copy());
            buffers = buffersHolder1[0];

        }
    }

    private void writeBuffers(byte[][][] buffersHolder)
    {
        // Each component's cache receives the whole holder, not just that component's buffer.
        for (ComponentInfo component : context.getState().getHeader().getComponents())
        {
            context.getImageData().getCache(component).write(buffersHolder);
        }
    }

    private void emitRegion(byte[][][] buffersHolder, Rectangle2 rectangle)
    {
        // Same stride formula as componentsCount in prepareRow, so the packer reads the buffers
        // with the layout used to fill them.
        int rowStride =
                RowUtils.roundUpBytes(context.getState().getHeader().getWidth() & 0XFFFF,
                        8 * context.getState().getHeader().getComponentCount());
        RenderSettings pixelFormat = context.getScanHeader().getPixelFormat();
        ChannelPacker converter =
                createConverter(rectangle.getWidth(), rectangle.getHeight(), pixelFormat);
        converter.packRows(buffersHolder[0], rowStride);
        // The rectangle's size and top-left corner tell the writer where the packed rows go; the
        // pixel data itself travels through the packer into image.
        output.writeRow(rectangle.copy(), new byte[0], rectangle.getSize().toPoint(),
                new Point2(rectangle.getLeft(), rectangle.getTop()));
    }


    private ChannelPacker createConverter(final int width, final int height, RenderSettings pixelFormat)
    {
        // Color types 5 and 4 use the two profile streams only when needsConversion is true;
        // otherwise both use InvertedCmykPacker.
        if (pixelFormat.getColorType() == 5)
        {
            if (needsConversion)
                return new YcckToCmykPacker(width, height, new SubStream(getMaskStream()), new SubStream(getDataStream()), image);
            else
                return new InvertedCmykPacker(width, height, image);
        }
        if (pixelFormat.getColorType() == 4)
        {
            if (needsConversion)
                return new IccCmykPacker(width, height, new SubStream(getMaskStream()), new SubStream(getDataStream()), image);
            else
                return new InvertedCmykPacker(width, height, image);
        }
        else if (pixelFormat.getColorType() == 1)
        {
            return new PlanarRgbPacker(width, height, image);
        }
        else if (pixelFormat.getColorType() == 2)
        {
            return new BgrPacker(width, height, image);
        }
        else if (pixelFormat.getColorType() == 0)
        {
            return new RgbStridePacker(width, height, image);
        }
        else if (pixelFormat.getColorType() == 3)
        {
            return new YccToRgbPacker(width, height, image);
        }

        else throw new NotImplementedException(StringUtils2.format("Cannot perform conversion for {0} format.", new Object[]{pixelFormat}));
    }

    private Stream getMaskStream()
    {
        // Uses the options' XMP block stream when it exists and the options are not dirty;
        // otherwise it uses the bundled SWOP profile.
        return ((this.options.getXmpBlock() != null) && (!this.options.isDirty()))
                ? this.options.getXmpBlock().getStream()
                : IccProfiles.loadSwopProfile().getStream();
    }

    private Stream getDataStream()
    {
        // Uses the options' Exif thumbnail stream when it exists and the options are not dirty;
        // otherwise it uses the bundled sRGB profile.
        return ((this.options.getExifThumbnail() != null) && (!this.options.isDirty()))
                ? this.options.getExifThumbnail().getStream()
                : IccProfiles.loadSrgbProfile().getStream();
    }
}
