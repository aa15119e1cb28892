package com.aspose.imaging.internal.emf3;

import com.aspose.imaging.internal.awtbridge.AwtConverter;
import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.wmfobjects.DataRecord;
import com.aspose.imaging.internal.display.AffineFactory;
import com.aspose.imaging.internal.wmfescape2.EscapeRecord;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics2.MatrixTransform;
import com.aspose.imaging.internal.graphics3.BoundsCollector;
import com.aspose.imaging.internal.graphics3.CharsetRenderRequest;
import com.aspose.imaging.internal.graphicsRecords.SizeRecord;
import com.aspose.imaging.internal.imageerrors.ImageException2;
import com.aspose.imaging.internal.metafilerender.MetafileRenderer;
import com.aspose.imaging.internal.metafiletext.EncodedBytes;
import com.aspose.imaging.internal.metafiletext.HintedRenderedImage;
import com.aspose.imaging.internal.metafiletext.ImageData;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metarecords.MetaRecord;
import com.aspose.imaging.internal.metarecords.ObjectRecord;
import com.aspose.imaging.internal.emfplus3.ClipRecordIterator;
import com.aspose.imaging.internal.emfplus3.ClipRecordList;
import com.aspose.imaging.internal.emfplus3.ErrorAwareIterator;
import com.aspose.imaging.internal.settings.TextFeatures;
import com.aspose.imaging.internal.windowrecords.MapModeRecord;
import com.aspose.imaging.internal.windowrecords.WindowExtentRecord;
import com.aspose.imaging.internal.windowrecords.WindowOriginRecord;
import com.aspose.imaging.internal.wmfheaders.EmptyMetaHeader;
import com.aspose.imaging.internal.wmfheaders.MetaHeader;
import com.aspose.imaging.internal.wmfheaders.PlaceableHeader;
import com.aspose.imaging.internal.wmfreader.WmfReader;
import com.aspose.imaging.internal.wmfrecords.BitBltRecord;
import com.aspose.imaging.internal.wmfrecords.DibBitmapRecord;
import com.aspose.imaging.internal.wmfrecords.DibPatternRecord;
import com.aspose.imaging.internal.wmfrecords.SetDibitsRecord;
import com.aspose.imaging.internal.wmfrecords.StretchBltRecord;
import com.aspose.imaging.internal.wmfrecords.StretchDibRecord;
import com.aspose.imaging.system.io.Stream;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p>
 * WMF metafile that can be read, rendered, built from images and saved.</p>
 */
public final class WmfMetafile extends Metafile
{
    private ClipRecordList recordList;
    private Rectangle bounds2;
    private Rectangle cachedBounds = null;
    private float unitsPerInch;
    private float baseDpi;
    private float dpiY;
    private Rectangle deviceExtents;
    private MetafileRenderer recordContext;
    private ClipRecordIterator recordSource;
    private AffineTransform baseTransform;
    private RecordStrategy strategy;
    private static byte[] templateBytes = null;

    private WmfMetafile()
    {
        resetDefaults();
    }

    /**
     * Initializes the metafile from given stream.
     *
     * @param stream Stream to read WMF from
     * @throws ImageException2 Raised when the stream doesn't contain a valid WMF.
     */
    public WmfMetafile(final InputStream stream) throws ImageException2
    {
        this();
        readAll(stream);
    }

    /**
     * Initializes the metafile from given file.
     *
     * @param path File to read from
     * @throws ImageException2 Raised when the file doesn't contain valid WMF data.
     * @throws FileNotFoundException Raised when the file doesn't exist.
     */
    public WmfMetafile(final String path) throws ImageException2, FileNotFoundException
    {
        this();
        InputStream stream = null;
        try
        {
            try
            {
                stream = new FileInputStream(path);
                readAll(stream);
            }
            finally
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        catch (IOException e)
        {
            // A missing file is rethrown as is; any other IO failure, including one from close, is
            // wrapped.
            if (e instanceof FileNotFoundException)
            {
                throw (FileNotFoundException) e;
            }
            throw new ImageException2("IO error occured during metafile reading", e);
        }
    }

    /**
     * Used internally only.
     *
     * @param placeableHeader Placeable header
     * @param metaHeader WMF header
     * @param records Possible metafile records
     */
    public WmfMetafile(
            final PlaceableHeader placeableHeader,
            final MetaHeader metaHeader,
            final MetaRecord[] records)
    {
        recordList = new ClipRecordList(records, metaHeader, placeableHeader);
        // The placeable header's units per inch becomes both base and vertical DPI, so this
        // constructor requires a non-null placeable header.
        baseDpi = dpiY = placeableHeader.unitsPerInch;
        initStrategy();
        updateBounds();
    }

    private void readAll(final InputStream stream) throws ImageException2
    {
        WmfReader reader = new WmfReader();
        reader.open(stream);
        if (reader.getMetafileHeader() == null)
        {
            throw new ImageException2("Not WMF metafile");
        }
        recordList = new ClipRecordList(reader.getMetafileHeader(), reader.getPlaceableHeader());

        MetaRecord lastRecord = null;
        // Reading stops at the first null record or at a record of type 0; the type-0 record is
        // still appended.
        do
        {
            lastRecord = reader.readRecord();
            if (lastRecord != null)
            {
                recordList.appendRecord(lastRecord);
            }
        } while (lastRecord != null && lastRecord.getType() != 0);

        // State is loaded only after all records are in, since it depends on the complete list.
        recordList.loadState();
        initStrategy();
    }

    private void initStrategy()
    {
        // A metafile with an enhanced header but no placeable header delegates all metrics and
        // playback to that header's image; every other case renders the WMF records directly.
        if (hasOnlyHeader())
        {
            strategy = new ReaderStrategy(recordList.getStateRecord());
        }
        else
        {
            strategy = new RenderStrategy();
        }
    }

    /**
     * Ensures boundaries are correct
     */
    private void ensureBounds()
    {
        // Both rectangles are rebuilt together, so a null in either one triggers a full recompute.
        if (bounds2 == null || bounds == null)
        {
            updateBounds();
        }
    }

    /**
     * Update various caches.
     */
    private void updateBounds()
    {
        // Units per inch falls back to the base DPI unless a placeable header or the region info's
        // size code sets it.
        unitsPerInch = baseDpi;
        bounds2 = null;
        bounds = null;

        if (hasPlaceableHeader())
        {
            bounds2 = getPlaceableHeader().bounds;
            unitsPerInch = getPlaceableHeader().unitsPerInch;
            deviceExtents = bounds2;
        }
        else if (recordList.getRegionInfo() != null)
        {
            // Each size code maps to a fixed number of logical units per inch; for example code 2
            // gives 25.4 * 10 = 254 and code 6 gives 20 * 72 = 1440. Unknown codes keep the base
            // DPI.
            switch (recordList.getRegionInfo().getSize())
            {
                case 2:
                    unitsPerInch = 25.4f * 10f;
                    break;
                case 3:
                    unitsPerInch = 25.4f * 100f;
                    break;
                case 4:
                    unitsPerInch = 100f;
                    break;
                case 5:
                    unitsPerInch = 10f * 100f;
                    break;
                case 6:
                    unitsPerInch = 20f * 72f;
                    break;
                case 7:
                    unitsPerInch = 25.4f * 100f;
                    break;
                case 8:
                    unitsPerInch = 25.4f * 100f;
                    break;
                default:
                    unitsPerInch = baseDpi;
                    break;
            }

            // Region width and height may be negative, so their absolute values are used and the
            // origin is pinned at 0,0.
            bounds2 = new Rectangle(
                    0, 0,
                    Math.abs(recordList.getRegionInfo().getWidth()),
                    Math.abs(recordList.getRegionInfo().getHeight()));
        }

        if (bounds2 == null)
        {
            // This will handle cases when none of the specific modules produced valid boundaries
            computeClipBounds();
        }

        if (bounds2 == null)
        {
            // Frame bounds are in base-DPI pixels and are scaled to logical units; at 96 DPI and
            // 1440 units per inch, a width of 96 becomes 1440.
            Rectangle mfBounds = new Rectangle(getFormatInfo().getX(), getFormatInfo().getY(), getFormatInfo().getWidth(), getFormatInfo().getHeight());
            bounds = new Rectangle2D.Float(mfBounds.x, mfBounds.y, mfBounds.width, mfBounds.height);
            bounds2 = new Rectangle(
                    Math.round(bounds.x / baseDpi * unitsPerInch),
                    Math.round(bounds.y / baseDpi * unitsPerInch),
                    Math.round(bounds.width / baseDpi * unitsPerInch),
                    Math.round(bounds.height / baseDpi * unitsPerInch));
        }
        else
        {
            // Float bounds convert logical units back to base-DPI pixels; 1440 units at 1440 units
            // per inch and 96 DPI give 96.
            bounds = new Rectangle2D.Float(
                    (bounds2.x / unitsPerInch * baseDpi),
                    (bounds2.y / unitsPerInch * baseDpi),
                    (bounds2.width / unitsPerInch * baseDpi),
                    (bounds2.height / unitsPerInch * baseDpi));
        }
    }

    private void computeClipBounds()
    {
        Rectangle2 hi = getFormatInfo();
        // With no frame bounds the starting rectangle is 1 by 1, so an empty result is only
        // reported when a later clamp shrinks a side to zero.
        bounds2 = hi == null
                ? new Rectangle(0, 0, 1, 1)
                : new Rectangle(hi.getX(), hi.getY(), hi.getWidth(), hi.getHeight());

        cachedBounds = null;
        Dimension deviceBounds = null;

        // The last matching size record in the list wins, because each match overwrites the
        // earlier one.
        Iterator itor = getRecordIterator();
        while (itor.hasNext())
        {
            EmfRecord2 rec = (EmfRecord2) itor.next();
            if (rec.getType() == 524)
            {
                deviceBounds = ((WindowExtentRecord) rec).getSize();
            }
            else
                if (rec.getType() == 9)
                {
                    deviceBounds = ((SizeRecord) rec).getSize3();
                }
        }
        // skip window extents when it produces really odd size
        if (deviceBounds == null ||
                (deviceBounds.width <= deviceExtents.width
                        && deviceBounds.height <= deviceExtents.height))
        {
            if (bounds2.width > deviceExtents.width)
            {
                // The device origin moves left by half the excess width, centring the wider
                // content on the device; content 200 wide on a 100-wide device shifts x by 50.
                deviceExtents.x = (int) (deviceExtents.x - (bounds2.width - deviceExtents.width) / 2f);
                bounds2.width = deviceExtents.width;
            }
            if (bounds2.height > deviceExtents.height)
            {
                deviceExtents.y = (int) (deviceExtents.y - (bounds2.height - deviceExtents.height) / 2f);
                bounds2.height = deviceExtents.height;
            }
        }

        // Empty metafile
        if (bounds2.width == 0 || bounds2.height == 0)
        {
            bounds2 = null;
        }

    }

    private void resetDefaults()
    {
        dpiY = 96;
        baseDpi = 96;
        // Device extents start from the default size, and the placeable header replaces them when
        // bounds are updated.
        Dimension aoi = AffineFactory.getDefaultSize();
        deviceExtents = new Rectangle(aoi);
    }

    /**
     * Gets the WMF header.
     *
     * @return WMF header
     */
    public MetaHeader ensureLoaded()
    {
        return recordList.ensureLoaded();
    }

    private PlaceableHeader getPlaceableHeader()
    {
        return recordList.getClipInfo();
    }

    /**
     * Gets the value indicating whether metafile has placeable header or not.
     *
     * @return True when metafile has placeable header.
     */
    public boolean hasPlaceableHeader()
    {
        return getPlaceableHeader() != null;
    }

    /**
     * Gets the value indicating whether the record list provides an enhanced header.
     *
     * @return True when metafile has enhanced header.
     */
    public boolean hasHeader()
    {
        return recordList.getStateRecord() != null;
    }

    public boolean usesReaderStrategy()
    {
        return strategy instanceof ReaderStrategy;
    }

    /**
     * True when metafile has neither placeable nor enhanced header.
     *
     * @return True when metafile has neither header
     */
    public boolean isBlank()
    {
        return !hasPlaceableHeader() && !hasHeader();
    }

    private boolean hasOnlyHeader()
    {
        return !hasPlaceableHeader() && hasHeader();
    }

    /**
     * Returns <code>true</code> when this metafile only has Placeable header, but not EMF header.
     *
     * @return True when metafile only has Placeable header.
     */
    public boolean hasOnlyPlaceableHeader()
    {
        return hasPlaceableHeader() && !hasHeader();
    }

    private boolean hasBothHeaders()
    {
        return hasPlaceableHeader() && hasHeader();
    }

    /**
     * Always <code>true</code>.
     *
     * @return True
     */
    @Override
    public boolean isValid()
    {
        return true;
    }

    /**
     * Gets the metafile type.
     *
     * @return 2 when the metafile has a placeable header, otherwise 1
     */
    @Override
    public int getType()
    {
        return hasPlaceableHeader() ? 2 : 1;
    }

    /**
     * Returns the horizontal resolution, in dots-per-inch, of the current Metafile.
     *
     * @return The horizontal resolution, in dots-per-inch.
     */
    @Override
    public float getDpiX()
    {
        return strategy.getHorizontalResolution();
    }

    /**
     * The vertical resolution, in dots-per-inch, of the current Metafile.
     *
     * @return The vertical resolution, in dots-per-inch.
     */
    @Override
    public float getDpiY()
    {
        return strategy.getVerticalResolution();
    }

    /**
     * Returns the x-coordinate of the upper left corner of the bounding rectangle.
     *
     * @return The x-coordinate of the upper left corner of the bounds.
     */
    @Override
    public float getX()
    {
        return strategy.getX();
    }

    /**
     * Returns the y-coordinate of the upper left corner of the bounding rectangle.
     *
     * @return The y-coordinate of the upper left corner of the bounds.
     */
    @Override
    public float getY()
    {
        return strategy.getY();
    }

    /**
     * Returns the width of the metafile's bounding rectangle.
     *
     * @return The width of the metafile's bounding rectangle
     */
    @Override
    public int getWidth7()
    {
        return strategy.getWidth9();
    }

    /**
     * Returns the height of the metafile's bounding rectangle.
     *
     * @return The height of the metafile's bounding rectangle
     */
    @Override
    public int getHeight5()
    {
        return strategy.getHeight7();
    }

    /**
     * Returns the frame bounds of the metafile.
     *
     * @return Frame bounds, or null when they could not be determined.
     */
    @Override
    public Rectangle2 getFormatInfo()
    {
        return strategy.getFrameBounds();
    }

    /**
     * Returns the bounding rectangle of the current <code>Metafile</code> image.
     *
     * @return Bounding rectangle as float values.
     */
    @Override
    public Rectangle2D.Float getBounds3()
    {
        return strategy.getFloatBounds();
    }

    /**
     * Get the records as strategy-specific record enumeration.
     *
     * @param renderer Rendering context
     * @return List of records
     */
    @Override
    public Iterator<EmfRecord2> enumerateRecords(final GraphicsRenderer renderer)
    {
        return strategy.iterateRecords(renderer);
    }

    /**
     * Process the results of <code>enumerateRecords()</code> call.
     *
     * @param renderer Rendering context
     */
    @Override
    public void clearContext(final GraphicsRenderer renderer)
    {
        strategy.finish(renderer);
    }

    /**
     * Renders record at specific index using given strategy.
     *
     * @param recordIndex Record index
     * @param record Record data
     * @param renderer Rendering context
     */
    @Override
    public void playRecord(int recordIndex, EmfRecord2 record, GraphicsRenderer renderer)
    {
        strategy.playRecord(recordIndex, record, renderer);
    }

    /**
     * Plays the whole current metafile into a <code>Graphics</code> context.
     *
     * @param renderer Rendering context
     * @throws ImageException2 Raised when the playback caused errors.
     */
    @Override
    public void playAll(final GraphicsRenderer renderer) throws ImageException2
    {
        playTransformed(renderer, null);
    }

    /**
     * Plays the whole current metafile into a <code>Graphics</code> context
     * applying given transformation to destination coordinates.
     *
     * @param renderer Rendering context
     * @param transform Optional transformation, null for no transformation.
     * @throws ImageException2 Raised when the playback caused errors.
     */
    @Override
    public void playTransformed(final GraphicsRenderer renderer, final AffineTransform transform)
            throws ImageException2
    {
        strategy.play(renderer, transform);
    }

    /**
     * Returns record iterator for the metafile.
     *
     * @return <code>Iterator</code> over the metafile records
     */
    @Override
    public Iterator<EmfRecord2> getRecordIterator()
    {
        return recordList.createIterator();
    }

    /**
     * Adds new record to the metafile records collection.
     *
     * @param record Record to add to end of record collection.
     */
    @Override
    public void addRecord(EmfRecord2 record)
    {
        recordList.addRecord(record);
    }

    /**
     * Returns copy of the metafile boundary rectangle.
     *
     * @return Metafile bounds rectangle.
     */
    public Rectangle getBoundsCopy()
    {
        return (Rectangle) getBoundsInternal().clone();
    }

    private Rectangle getBoundsInternal()
    {
        ensureBounds();
        return bounds2;
    }

    private Rectangle2D.Float getFloatBoundsInternal()
    {
        ensureBounds();
        return bounds;
    }

    /**
     * Returns the base DPI.
     *
     * @return Base DPI
     */
    public float getBaseDpi()
    {
        return baseDpi;
    }

    /**
     * Gets the number of logical units per inch for the metafile.
     *
     * @return The units per inch.
     */
    public float getUnitsPerInch()
    {
        ensureBounds();
        return unitsPerInch;
    }

    /**
     * Creates metafile which fills given bounds.
     *
     * @param width Width of the bounds
     * @param height Height of the bounds
     * @return Valid metafile instance
     */
    public static WmfMetafile createEmpty(int width, int height)
    {
        final PlaceableHeader plh = new PlaceableHeader();
        plh.bounds = new Rectangle(0, 0, width, height);
        // At 96 units per inch a logical unit matches one pixel at the default DPI.
        plh.unitsPerInch = 96;

        final MetaHeader hdr = new MetaHeader();
        hdr.setType((short) 1);
        hdr.setVersion((short) 768);

        // The template writes a map mode, a window origin of 0,0 and a window extent equal to the
        // size, then a closing record.
        MapModeRecord modeRec = new MapModeRecord((short) 8);
        WindowOriginRecord origin = new WindowOriginRecord(0, 0);
        WindowExtentRecord extent = new WindowExtentRecord(width, height);
        return new WmfMetafile(plh, hdr, new MetaRecord[]
                {
                        modeRec, origin, extent,
                        new EmptyMetaHeader()
                });
    }

    /**
     * Saves the metafile in WMF format.
     *
     * @param stream Output stream
     */
    public void save(final OutputStream stream) throws IOException
    {
        writeMetafile(stream);
    }

    /**
     * Saves the metafile in WMF format.
     *
     * @param stream Output stream
     */
    public void save(final Stream stream) throws IOException
    {
        writeMetafile(stream.toOutputStream());
    }

    /**
     * Saves the metafile in WMF format.
     *
     * @param f File to write
     */
    public void save(final File f) throws IOException
    {
        OutputStream stream = null;
        try
        {
            stream = new FileOutputStream(f);
            writeMetafile(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

    /**
     * Saves the metafile in WMF format.
     *
     * @param fname Name of file to write the metafile to.
     */
    public void save(final String fname) throws IOException
    {
        OutputStream stream = null;
        try
        {
            stream = new FileOutputStream(fname);
            writeMetafile(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }

    private void writeMetafile(OutputStream stream) throws IOException
    {
        // Total file size
        int size = 0;
        int maxHead = 0;
        int maxRec = 0;
        int gdiPlusOffset = 0;

        if (hasPlaceableHeader())
        {
            int headerSize = getPlaceableHeader().getSize();
            size += headerSize;
            maxHead = headerSize > maxHead ? headerSize : maxHead;
            gdiPlusOffset += headerSize;
        }
        if (ensureLoaded() != null)
        {
            int headerSize = ensureLoaded().getSize();
            size += headerSize;
            maxHead = headerSize > maxHead ? headerSize : maxHead;
        }

        // Number of object table entries referenced by the records
        int numObjects = 0;

        for (EmfRecord2 rc : recordList.getRecords())
        {
            if (rc.getType() == 301 ||
                    rc.getType() == 496)
            {
                // The object count written to the header is one more than the highest object index
                // seen, so indices 0 and 4 give 5 entries, not 2.
                numObjects = Math.max(((ObjectRecord) rc).getObjectIndex() + 1, numObjects);
            }
            // The scratch buffer is sized from the largest record, so every record must be
            // measured here before any writing starts.
            int recSize = BinaryConverter.checkSize(rc.getSize());
            size += recSize;
            maxRec = recSize > maxRec ? recSize : maxRec;
        }

        // Header counts are filled in before writing, so the header written below reflects the
        // current record list.
        recordList.ensureLoaded().setNumObjects((short) numObjects);
        // The file size field counts 16-bit words and excludes the placeable header, so bytes are
        // rounded up to whole words; for example 18 header bytes plus 100 record bytes give (118 +
        // 1) / 2 = 59.
        recordList.ensureLoaded().setFileSize((size - gdiPlusOffset + 1) / 2);
        recordList.ensureLoaded().setMaxRecord((maxRec) / 2);

        int p = 0;

        // Only streams that are not already file, byte-array or buffered streams get wrapped,
        // which avoids writing many small records straight to an unbuffered sink.
        if (!((stream instanceof FileOutputStream)
                || (stream instanceof ByteArrayOutputStream)
                || (stream instanceof BufferedOutputStream)))
        {
            stream = new BufferedOutputStream(stream);
        }

        try
        {
            // One buffer is reused for the headers and for every record, so it must hold the
            // largest of them.
            byte[] area = new byte[Math.max(maxHead, maxRec)];
            if (hasPlaceableHeader())
            {
                int headerSize = getPlaceableHeader().getSize();
                p = getPlaceableHeader().write(area, 0);
                if (headerSize != p)
                {
                    throw new AssertionError("Internal error writing WmfPlaceableHeader");
                }
                stream.write(area, 0, p);
            }
            if (ensureLoaded() != null)
            {
                int headerSize = ensureLoaded().getSize();
                p = ensureLoaded().write(area, 0);
                if (headerSize != p)
                {
                    throw new AssertionError("Internal error writing WmfHeader");
                }
                stream.write(area, 0, p);
            }

            for (EmfRecord2 rc : recordList.getRecords())
            {
                int size1 = rc.getSize();
                short rt = (short) rc.getType();
                // The record size field is written in 16-bit words, rounded up; a 13-byte record
                // is stored as 7 words.
                BinaryConverter.writeInt(area, 0, (size1 + 1) / 2); // bytes to words
                BinaryConverter.writeShort(area, 4, rt);
                // Record data starts after the 4-byte size and the 2-byte type, and the returned
                // end offset must equal the record's declared size, or the record is rejected
                // below.
                p = rc.writeData(area, 6);
                if (size1 != p)
                {
                    throw new AssertionError("Internal error writing WMF record (" + rc.getType() + ")");
                }
                BinaryConverter.checkSize(p);
                stream.write(area, 0, p);
            }

        }
        finally
        {
            // Flushing in finally pushes any buffered bytes out even when a write fails; the
            // stream itself is left open for the caller.
            stream.flush();
        }


    }

    /**
     * Sets the device extents; ignored when the metafile has a placeable header.
     *
     * @param size Device size
     */
    public void setDeviceSize(final Dimension size)
    {
        if (size == null)
        {
            throw new IllegalArgumentException("Null isn't allowed");
        }
        if (size.width <= 0 || size.height <= 0)
        {
            throw new IllegalArgumentException("Device extents must be positive");
        }
        // With a placeable header the device size comes from the header, so the argument is
        // dropped after validation.
        if (!hasPlaceableHeader())
        {
            this.deviceExtents = new Rectangle(0, 0, size.width, size.height);
            updateBounds();
        }
    }

    /**
     * Sets the horizontal and vertical DPI; ignored when the metafile has a placeable header.
     *
     * @param dpi Dpi to use for the metafile
     */
    public void setDpi(final float dpi)
    {
        // Zero, negative, NaN and infinite values are rejected before anything changes.
        if (dpi <= 0 || Float.isNaN(dpi) || Float.isInfinite(dpi))
        {
            throw new IllegalArgumentException("dpi must be positive value");
        }
        if (!hasPlaceableHeader())
        {
            // This sets both axes; setVerticalDpi changes only the vertical one.
            this.baseDpi = dpiY = dpi;
            updateBounds();
        }
    }

    /**
     * Sets the vertical DPI; ignored when the metafile has a placeable header.
     *
     * @param dpi Dpi to use for the metafile
     */
    public void setVerticalDpi(final float dpi)
    {
        if (dpi <= 0 || Float.isNaN(dpi) || Float.isInfinite(dpi))
        {
            throw new IllegalArgumentException("dpi must be positive value");
        }
        if (!hasPlaceableHeader())
        {
            this.dpiY = dpi;
            updateBounds();
        }
    }

    /**
     * Clears the placeable header and restores the default resolution and device extents.
     */
    public void reset()
    {
        // Clearing the placeable header can change which header checks pass, but the strategy
        // chosen at load time stays the same.
        recordList.clearClipInfo();
        resetDefaults();
        bounds2 = null;
        cachedBounds = null;
    }

    /**
     * Wipes currently loaded header information and sets new one.
     *
     * @param bounds Bounds in given units
     * @param dpi DPI of the new metafile
     */
    public void resetWithBounds(final Rectangle bounds, short dpi)
    {
        // Defaults are restored before the new clip is set.
        resetDefaults();
        recordList.setClip(bounds, dpi);
        bounds2 = null;
        cachedBounds = null;
    }

    /**
     * Renders the metafile for the given render context.
     *
     * @param rctx Render context
     * @return Rendered image, or null when playback failed
     */
    public RenderedImage render(final RenderContext rctx)
    {
        RenderedImage result = null;
        AffineTransform mx = rctx.getTransform();
        Shape bounds = null;
        Rectangle aoi;
        // Without a transform the area of interest is the float bounds rounded out to whole
        // pixels; otherwise it is the transformed bounds' enclosing rectangle.
        if (mx == null)
        {
            aoi = bounds != null ? bounds.getBounds() : getBounds3().getBounds();
        }
        else
        {
            if (bounds == null)
            {
                bounds = getFloatBoundsInternal();
            }
            aoi = mx.createTransformedShape(bounds).getBounds();
        }

        Bitmap bmp = new Bitmap(aoi.width, aoi.height, 2498570);
        GraphicsRenderer rnd = GraphicsRenderer.createPrimary(bmp);

        Graphics2D g2d = rnd.getGraphics2();
        // Stored hints are added first and the context's hints after them, so context values win
        // on shared keys.
        RenderingHints hints = new RenderingHints(new HashMap());
        if (renderingHints != null)
        {
            hints.add(renderingHints);
        }
        RenderingHints hints2 = rctx.getRenderingHints();
        if (hints2 != null)
        {
            hints.add(hints2);
        }
        g2d.addRenderingHints(hints);

        HintedRenderedImage hintDummy = new HintedRenderedImage(
                bmp.getSupportedFormats(),
                -aoi.x, -aoi.y,
                hints2);
        try
        {
            if (mx == null)
            {
                mx = AffineTransform.getTranslateInstance(aoi.x, aoi.y);
            }
            else
            {
                // The translation is applied after the caller's transform, offsetting the output
                // by the area-of-interest origin.
                mx.preConcatenate(AffineTransform.getTranslateInstance(aoi.x, aoi.y));
            }
            Color clr = backgroundColor;
            if (clr != null)
            {
                // A fully transparent background is skipped, so nothing is filled.
                if (clr.getAlpha() > 0)
                {
                    g2d.setPaint(clr);
                    g2d.fill(mx.createTransformedShape(this.bounds));
                }
            }
            playTransformed(rnd, mx);
            result = hintDummy;
        }
        catch (ImageException2 e)
        {
            // Playback errors are swallowed and reported as a null result.
            result = null;
        }

        return result;
    }

    /**
     * Creates metafile from other supported image formats.
     *
     * @param src Source bitmap
     * @return Metafile from the bitmap
     * @throws ImageException2 Raised when palette or format conversion failed.
     */
    public static WmfMetafile fromImage(BufferedImage src) throws ImageException2
    {
        int[] transType = new int[1];
        PaintImage pi = new PaintImage(src, false, transType);
        Rectangle bounds = new Rectangle(src.getMinX(),
                src.getMinY(),
                src.getWidth(),
                src.getHeight());
        return buildFromSource(pi, bounds, bounds, 3907);
    }

    /**
     * Creates metafile from other supported image formats.
     *
     * @param src Source image data
     * @return Metafile from the image
     * @throws ImageException2 Raised when palette or format conversion failed.
     */
    public static WmfMetafile fromBytes(byte[] src) throws ImageException2
    {
        int[] transType = new int[1];
        PaintImage pi = new PaintImage(src, transType);
        Rectangle bounds = new Rectangle(pi.getImage().getMinX(),
                pi.getImage().getMinY(),
                pi.getImage().getWidth(),
                pi.getImage().getHeight());
        return buildFromSource(pi, bounds, bounds, 3907);
    }

    private static WmfMetafile buildFromSource(
            PaintImage pi,
            Rectangle srcRect,
            Rectangle dstRect,
            int transType)
    {
        try
        {
            final WmfMetafile mf = new WmfMetafile(new ByteArrayInputStream(loadTemplate()));
            final ArrayList<EmfRecord2> recordList = new ArrayList<EmfRecord2>();
            final PlaceableHeader plh = new PlaceableHeader();
            plh.bounds = new Rectangle(0, 0, pi.getImage().getWidth(), pi.getImage().getHeight());
            plh.unitsPerInch = 96;
            // The placeable header is replaced on the template metafile before the image records
            // are added.
            mf.recordList.setClip(plh.bounds, plh.unitsPerInch);
            mf.bounds = new Rectangle2D.Float(plh.bounds.x, plh.bounds.y, plh.bounds.width, plh.bounds.height);
            switch (transType)
            {
                case 3907:
                    recordList.add(new StretchDibRecord(pi, srcRect, dstRect));
                    recordList.add(new EmptyMetaHeader());

                    // The image record is followed by a closing record, and bounds are recomputed
                    // once the list is complete.
                    mf.recordList.addRecords(recordList);
                    mf.updateBounds();
                    break;
                default:
                    // Only the one transfer type used by the factory methods is handled.
                    throw new AssertionError("com.aspose.metafiles internal error.");
            }
            return mf;
        }
        catch (ImageException2 e)
        {
            throw new AssertionError("Error reading template EMF");
        }
    }

    private static byte[] loadTemplate()
    {
        // The template is read once and cached in a static field; concurrent first calls may each
        // read it.
        if (templateBytes == null)
        {
            try
            {
                InputStream is = EmfImage2.class.getResourceAsStream("/com/aspose/imaging/internal/template.wmf");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int r = 0;
                byte[] buf = new byte[4096];
                // The resource is read in 4 KB chunks until end of stream.
                while ((r = is.read(buf, 0, buf.length)) >= 0)
                {
                    out.write(buf, 0, r);
                }
                templateBytes = out.toByteArray();
            }
            catch (IOException e)
            {

            }
        }
        return templateBytes;
    }

    @Override
    public EncodedBytes[] getRecordTypes()
    {
        final ArrayList<EncodedBytes> la = new ArrayList<EncodedBytes>();
        int index = 0;
        for (EmfRecord2 rec : recordList.getRecords())
        {
            // Only escape records with id 15 are collected; all other records are skipped.
            if (rec instanceof EscapeRecord
                    && ((EscapeRecord) rec).getEscapeId() == 15)
            {
                la.add(new EncodedBytes((EscapeRecord) rec));
            }
        }
        EncodedBytes[] result = new EncodedBytes[la.size()];
        la.toArray(result);
        return result;
    }

    /**
     * <p>Collects the palette entries of the bitmap records in the metafile.</p>
     */
    @Override
    protected void initPalette()
    {
        // The entries follow record order, and only the listed bitmap-carrying record kinds
        // contribute.
        final ArrayList<ImageData> palette = new ArrayList<ImageData>();
        for (EmfRecord2 rec : recordList.getRecords())
        {
            if (rec instanceof SetDibitsRecord)
            {
                addPaletteEntry(palette, ((SetDibitsRecord) rec).getColorTable());
            }
            else if (rec instanceof DataRecord)
            {
                addPaletteEntry(palette, ((DataRecord) rec).getBody());
            }
            else if (rec instanceof DibPatternRecord)
            {
                addPaletteEntry(palette, ((DibPatternRecord) rec).getColorTable());
            }
            else if (rec instanceof BitBltRecord)
            {
                addPaletteEntry(palette, ((BitBltRecord) rec).getColorTable());
            }
            else if (rec instanceof StretchBltRecord)
            {
                addPaletteEntry(palette, ((StretchBltRecord) rec).getColorTable());
            }
            else if (rec instanceof DibBitmapRecord)
            {
                addPaletteEntry(palette, ((DibBitmapRecord) rec).getColorTable());
            }
            else if (rec instanceof StretchDibRecord)
            {
                addPaletteEntry(palette, ((StretchDibRecord) rec).getDib());
            }
        }
        this.palette = new ImageData[palette.size()];
        palette.toArray(this.palette);
    }

    public static CharsetRenderRequest createCanvas(Rectangle literalBounds, int dpi)
    {
        return createCanvas(literalBounds, dpi, null, null);
    }

    public static CharsetRenderRequest createCanvas(Rectangle literalBounds, int dpi, Charset c, AwtConverter cvt)
    {
        // The DPI must fit the unsigned 16-bit range handed on as a short; 65535 is the largest
        // accepted value.
        if (dpi <= 0 || dpi >= 65536)
        {
            throw new IllegalArgumentException("Dpi must be greater than 0 and less than 65536");
        }
        return new CharsetRenderRequest(literalBounds, (short) dpi, c, cvt);
    }

    // Serves metrics and playback either from the WMF records or from the enhanced header's image.
    private interface RecordStrategy
    {
        float getHorizontalResolution();

        float getVerticalResolution();

        int getWidth9();

        int getHeight7();

        float getX();

        float getY();

        Rectangle2 getFrameBounds();

        Rectangle2D.Float getFloatBounds();

        Iterator<EmfRecord2> iterateRecords(GraphicsRenderer renderer);

        void finish(GraphicsRenderer renderer);

        void playRecord(int recordIndex, EmfRecord2 record, GraphicsRenderer renderer);

        void play(GraphicsRenderer renderer, AffineTransform transform) throws ImageException2;
    }

    private class RenderStrategy implements RecordStrategy
    {
        @Override
        public float getHorizontalResolution()
        {
            // Under legacy metrics a blank metafile reports 72 DPI; otherwise the logical units
            // per inch are returned.
            return TextFeatures.legacyMetrics && isBlank() ? 72f : getUnitsPerInch();
        }

        @Override
        public float getVerticalResolution()
        {
            return TextFeatures.legacyMetrics && isBlank() ? 72f : getUnitsPerInch();
        }

        @Override
        public int getWidth9()
        {
            return (int) getBoundsInternal().getWidth();
        }


        @Override
        public int getHeight7()
        {
            return (int) getBoundsInternal().getHeight();
        }

        @Override
        public float getX()
        {
            // The origin is cut to whole units before being returned as a float.
            return (int) getBoundsInternal().getMinX();
        }

        @Override
        public float getY()
        {
            return (int) getBoundsInternal().getMinY();
        }

        @Override
        public Rectangle2 getFrameBounds()
        {
            try
            {
                // Frame bounds come from a bounds-only playback whose result is cached;
                // computeClipBounds clears this cache.
                if (cachedBounds == null)
                {
                    BoundsCollector bc = new BoundsCollector();
                    play(GraphicsRenderer.createSecondary(bc), null);
                    Rectangle2D res = bc.getBounds();
                    if (res == null)
                    {
                        // Playback that draws nothing yields a 1 by 1 frame instead of null.
                        res = new Rectangle2D.Float(0, 0, 1, 1);
                    }
                    // Each value is rounded half up by adding 0.5 before truncating, so 2.5
                    // becomes 3.
                    cachedBounds = new Rectangle(
                            (int) (res.getX() + 0.5), (int) (res.getY() + 0.5),
                            (int) (res.getWidth() + 0.5), (int) (res.getHeight() + 0.5));
                }
                return new Rectangle2(cachedBounds.x, cachedBounds.y, cachedBounds.width, cachedBounds.height);
            }
            catch (ImageException2 e)
            {
                // A failed playback reports unknown frame bounds as null.
                return null;
            }
        }

        @Override
        public Rectangle2D.Float getFloatBounds()
        {
            return getFloatBoundsInternal();
        }

        @Override
        public Iterator<EmfRecord2> iterateRecords(final GraphicsRenderer renderer)
        {
            // The context and iterator kept here are the ones used by later playRecord and finish
            // calls, so iterateRecords must come first.
            recordContext = createRenderer(renderer, null);
            recordSource = (ClipRecordIterator) recordList.createIterator();
            return recordSource;
        }

        @Override
        public void finish(final GraphicsRenderer renderer)
        {
            if (recordContext != null)
            {
                recordContext.restore();
            }
            if (baseTransform != null)
            {
                renderer.setCurrentTransform(MatrixTransform.wrap(baseTransform));
            }
        }

        @Override
        public void playRecord(int recordIndex, EmfRecord2 record, final GraphicsRenderer renderer)
        {
            playRecordSafely(record, recordContext, recordSource, 0);
        }

        @Override
        public void play(final GraphicsRenderer renderer, final AffineTransform mx)
                throws ImageException2
        {
            MetafileRenderer rendCtx = createRenderer(renderer, MatrixTransform.wrap(mx));
            final ErrorAwareIterator ri = recordList.createIterator();
            rendCtx.setRecords(recordList.getRecords());
            // The counter is incremented after each record is passed in, so the error message
            // reports how many records were started.
            int recordNo = 0;
            try
            {
                while (ri.hasNext())
                {
                    EmfRecord2 record = ri.next();
                    playRecordSafely(record, rendCtx, ri, recordNo++);
                }
            }
            catch (ImageException2 ex)
            {
                throw new ImageException2(
                        "Error playing metafile",
                        new ImageException2("Error rendering record number " + recordNo,
                                ex
                        )
                );
            }
            finally
            {
                // The renderer state is always restored, even when playback fails.
                rendCtx.restore();
            }

        }

        private MetafileRenderer createRenderer(final GraphicsRenderer renderer, MatrixTransform baseTransform)
        {
            MetafileRenderer rendCtx = new MetafileRenderer(renderer, baseTransform);
            // Bounds are not ensured for a bounds-collecting pass, since that pass is itself how
            // the frame bounds are computed.
            if (!(renderer.getGraphics2() instanceof BoundsCollector))
            {
                ensureBounds();
            }
            // Window and viewport both start at the device extents, giving an identity mapping
            // until records change them.
            rendCtx.getState().mapMode = 8;
            rendCtx.getState().windowBounds = (Rectangle) deviceExtents.clone();
            rendCtx.getState().viewportBounds = (Rectangle) deviceExtents.clone();
            rendCtx.setAntialias(true);
            rendCtx.setPageSize(deviceExtents.getSize());
            // The device size is derived from the extents divided by each axis's DPI; 960 pixels
            // at 96 DPI give 250.
            rendCtx.setDeviceDimension(new Dimension(
                    (int) Math.round(deviceExtents.getWidth() * 25.0 / baseDpi),
                    (int) Math.round(deviceExtents.getHeight() * 25.0 / dpiY)));
            rendCtx.setScaleX(rendCtx.getDeviceBounds().getWidth() / rendCtx.getLogicalBounds().getWidth());
            rendCtx.setScaleY(rendCtx.getDeviceBounds().getHeight() / rendCtx.getLogicalBounds().getHeight());
            // The aspect compares logical units to base DPI; 1440 units per inch at 96 DPI gives
            // 15.
            rendCtx.setAspect(unitsPerInch / baseDpi);
            return rendCtx;
        }
    }

    private class ReaderStrategy implements RecordStrategy
    {
        /**
         * Every metric and every playback call is forwarded to the enhanced header's image.
         */
        private EmfImage2 reader;

        public ReaderStrategy(EmfImage2 reader)
        {
            this.reader = reader;
        }

        @Override
        public float getHorizontalResolution()
        {
            return reader.getDpiX();
        }

        @Override
        public float getVerticalResolution()
        {
            return reader.getDpiY();
        }

        @Override
        public int getWidth9()
        {
            return reader.getWidth7();
        }

        @Override
        public int getHeight7()
        {
            return reader.getHeight5();
        }

        @Override
        public float getX()
        {
            return reader.getX();
        }

        @Override
        public float getY()
        {
            return reader.getY();
        }

        @Override
        public Rectangle2 getFrameBounds()
        {
            return reader.getFormatInfo();
        }

        @Override
        public Rectangle2D.Float getFloatBounds()
        {
            return reader.getBounds3();
        }

        @Override
        public Iterator<EmfRecord2> iterateRecords(final GraphicsRenderer renderer)
        {
            return reader.enumerateRecords(renderer);
        }

        @Override
        public void finish(final GraphicsRenderer renderer)
        {
            reader.clearContext(renderer);
        }

        @Override
        public void playRecord(int recordIndex, EmfRecord2 record, final GraphicsRenderer renderer)
        {
            reader.playRecord(recordIndex, record, renderer);
        }

        @Override
        public void play(final GraphicsRenderer renderer, final AffineTransform mx)
                throws ImageException2
        {
            reader.playTransformed(renderer, mx);
        }
    }
}
