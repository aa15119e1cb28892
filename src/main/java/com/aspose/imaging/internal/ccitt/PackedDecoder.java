/*
 * Decodes a region of an image whose strips are each parsed as a separate JPEG stream and stacked
 * top to bottom. decodeStrip passes the stream reader, output filler and optional table data to
 * PackedStripDecoder and runs it through RowLoop.process. For each rectangle, every strip is
 * parsed in order and a running top position is kept from their heights. Only the part of each
 * strip that overlaps the rectangle is decoded, and OffsetCallback shifts that strip-local output
 * back to image coordinates. The reader's position is restored afterwards.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RowLoop;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.bytes.TiffColorMapper;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.QuantTable;
import com.aspose.imaging.internal.jpeg4.SegmentWriter;
import com.aspose.imaging.internal.colorinfo.ImageColorInfo;
import com.aspose.imaging.internal.codecs2.JpegData;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * <p> Decodes image stream strip by strip, reading each strip as a separate image.</p>
 */
public class PackedDecoder extends com.aspose.imaging.internal.tiff3.TiffStripDecoder
{
    /**
     * Decodes image region
     * 
     * @param reader
     *            Stream reader for decoding
     * @param rect
     *            Image bounds.
     * @param filler
     *            Output for draw image on it.
     */
    @Override
    public void decodeStrip(TiffStreamReader2 reader, Rectangle2 rect, PaletteRowFiller filler)
    {
        PackedStripDecoder stripDecoder = new PackedStripDecoder(this, reader, filler, data);
        RowLoop.process(rect.copy(), stripDecoder);
    }

    /**
     * Optional table data; when set, each strip's color info gets Huffman and quantization tables
     * read from it. It is captured when decodeStrip runs, so it must be set before then.
     */
    private byte[] data;

    public byte[] getData()
    {
        return this.data;
    }

    /**
     * Sets the data from which the decoding tables are read.
     * 
     * @param value table data.
     */
    public void setData(byte[] value)
    {
        this.data = value;
    }

    /**
     * Constructor for packed decoder. 
     * 
     * @param directory manager for tag values. 
     * @param width width of image. 
     * @param height height of image. 
     */
    public PackedDecoder(com.aspose.imaging.internal.options2.TiffDirectory directory, int width, int height)
    {
        super(directory, width, height);
    }

    private static class PackedStripDecoder implements RowPreparer
    {
        private final PaletteRowFiller filler;
        private final TiffStreamReader2 reader;
        private final long[] offsets;
        private final int compression;
        private final byte[] data;

        /**
         * Constructor for strip decoder of packed decoder.  
         * 
         * @param decoder packed decoder.  
         * @param reader reader for image stream. 
         * @param filler defines how decoded region will be placed on image.  
         * @param data table data, may be null.
         */
        public PackedStripDecoder(PackedDecoder decoder, TiffStreamReader2 reader, PaletteRowFiller filler, byte[] data)
        {
            this.reader = reader;
            this.filler = filler;
            this.data = data;
            this.offsets = decoder.getDirectory().getStripOffsets();
            // Holds the directory's photometric value, not its compression; TiffColorMapper maps
            // it to a bit depth for each strip.
            this.compression = decoder.getDirectory().getPhotometric();
        }

        @Override
        public void prepareRow(Rectangle2 rect)
        {
            // Saved so the reader can be put back once all strips are parsed.
            long before = reader.getPosition();
            int position = 0;
            // Every strip is parsed even when it lies outside the rectangle, because its height is
            // needed to place the strips below it.
            for (int i = 0; i < offsets.length; i++)
            {
                reader.seek(offsets[i]);

                ImageColorInfo colorInfo = new ImageColorInfo();
                colorInfo.setBitDepth(TiffColorMapper.map(compression));

                if (data != null)
                {
                    // Tables are reread from new streams over data for every strip.
                    HuffmanTable[] tables = JpegScanDecoder.readHuffmanTables(new SegmentWriter(new MemoryStream(data)));
                    QuantTable[] trans = JpegScanDecoder.readQuantTables(new SegmentWriter(new MemoryStream(data)));
                    colorInfo.setPalette(tables);
                    colorInfo.setTransparency(trans);
                }

                SubStream stream = new SubStream(reader.getStream());
                try
                {
                    JpegData jpegData = com.aspose.imaging.internal.codecs2.JpegParser.parse(stream, colorInfo);
                    Rectangle2 stripRect = new Rectangle2(0, position, jpegData.getWidth(), jpegData.getHeight());

                    OffsetCallback callback = new OffsetCallback(new Point2(0, position), filler);

                    if (stripRect.intersectsWith(rect.copy()))
                    {
                        Rectangle2 common = Rectangle2.intersect(stripRect.copy(), rect.copy()).copy();

                        // Converts the overlap to strip-local rows; e.g. for a strip at position
                        // 100, an overlap starting at y 120 is decoded from local y 20.
                        Rectangle2 local = new Rectangle2(common.getX(), common.getLocation().getY() - position, common.getWidth(), common.getHeight());

                        jpegData.getDecoder().decode(local.copy(), callback);
                    }

                    position += jpegData.getHeight();
                }
                finally
                {
                    // The substream is disposed after each strip, whether or not parsing and
                    // decoding succeed.
                    if (stream != null)
                        stream.dispose();
                }
            }
            reader.seek(before);
        }

        /**
         * Shifts the rectangle and both points by the strip's top before forwarding them, e.g.
         * local row 3 of a strip at position 64 reaches the output as row 67.
         */
        private static class OffsetCallback implements PaletteRowFiller
        {
            private final Point2 offset = new Point2();
            private final PaletteRowFiller filler;

            public OffsetCallback(Point2 p, PaletteRowFiller filler)
            {
                p.copyTo(this.offset);
                this.filler = filler;
            }

            @Override
            public void fillRowsWithPalette(Rectangle2 rect, int[] pixels, Point2 originPt, Point2 imagePt)
            {
                rect.offset(offset.copy());
                originPt.offset(offset.copy());
                imagePt.offset(offset.copy());
                filler.fillRowsWithPalette(rect.copy(), pixels, originPt.copy(), imagePt.copy());
            }
        }
    }

}
