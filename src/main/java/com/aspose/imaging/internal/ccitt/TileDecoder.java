package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RowLoop;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.codecs2.JpegParser;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * <p> Decodes image stream from the image stored at the offset given by the tile tags.</p>
 */
public class TileDecoder extends com.aspose.imaging.internal.tiff3.TiffStripDecoder
{
    private long offset;

    /**
     * Decodes image region
     * 
     * @param reader
     *            Stream reader for decoding
     * @param rect
     *            Image bounds.
     * @param output
     *            Output for draw image on it.
     */
    @Override
    public void decodeStrip(TiffStreamReader2 reader, Rectangle2 rect, PaletteRowFiller output)
    {
        // The offset comes from setTiles; if tag 513 was never set, reading starts at offset 0.
        TileStripDecoder stripDecoder = new TileStripDecoder(reader, output, offset);
        RowLoop.process(rect.copy(), stripDecoder);
    }

    private TiffTagValue[] tiles;

    public TiffTagValue[] getTiles()
    {
        return this.tiles;
    }

    /**
     * Sets information about each tile.
     * 
     * @param value information about each tile.
     */
    public void setTiles(TiffTagValue[] value)
    {
        this.tiles = value;
        for (int i = 0; i < value.length; i++)
        {
            switch (value[i].getTag())
            {
                // JPEGInterchangeFormat
                case 513:
                    // Only the first value of tag 513 is used; if the tag appears more than once,
                    // the last one wins.
                    offset = ValueConverter.tryCast(value[i].getValue(), long[].class)[0];
                    break;
            }
        }
    }

    /**
     * <p>Constructor of Tile Tiff decoder.</p>
     * 
     * @param directory manager for tag values
     * @param width width of image
     * @param height height of image
     */
    public TileDecoder(com.aspose.imaging.internal.options2.TiffDirectory directory, int width, int height)
    {
        super(directory, width, height);
    }

    static class TileStripDecoder implements RowPreparer
    {
        private final PaletteRowFiller output;
        private final TiffStreamReader2 reader;
        private final long offset;

        /**
         * Initialize instance of decoder
         * 
         * @param reader
         *            Stream reader for decoding
         * @param output
         *            Output for draw image on it.
         * @param offset
         *            Tile offset
         */
        public TileStripDecoder(TiffStreamReader2 reader, PaletteRowFiller output, long offset)
        {
            this.reader = reader;
            this.output = output;
            this.offset = offset;
        }

        @Override
        public void prepareRow(Rectangle2 rect)
        {
            JpegParser parser = new JpegParser();

            long before = reader.getPosition();
            // The mask reads the offset as an unsigned 32-bit value, and 0 means it is measured
            // from the start of the stream.
            reader.seekFrom(offset & 0xFFFFFFFFL, 0);
            JpegImage2 jpeg = (JpegImage2) parser.readImage(new SubStream(reader.getStream()), null);
            // The position is restored before decoding the region, so the shared stream position
            // stays unchanged for other readers.
            reader.seek(before);

            // The whole JPEG is parsed again for every row group RowLoop requests.
            int[] pixels = jpeg.decodeRegion(rect.copy());

            output.fillRowsWithPalette(rect.copy(), pixels, new Point2(rect.getX(), rect.getY()),
                    new Point2(rect.getRight(), rect.getBottom()));
        }
    }
}
