/*
 * Serves as the base for metafile types. fromStream reads the first 64 bytes, chooses EmfMetafile
 * or WmfMetafile from the magic numbers, and rewinds so the chosen subclass parses from the start.
 * Subclasses set bounds and supply the DPI, coordinate mode and record playback; the getters here
 * read bounds. toImage builds a transform from bounds, and renderImage clears a Bitmap, paints the
 * optional background, runs playAll on it and returns the pixels with a property table attached.
 * executeRecord is the shared step that runs one entry and routes its errors.
 */
package com.aspose.slides.internal.metafile3;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.hints.LabelKey;
import com.aspose.slides.internal.emferrors.EmfParseException;
import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.nodes.ExceptionIterator;
import com.aspose.slides.internal.paint.Annotation;
import com.aspose.slides.internal.paint.Shape;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Encapsulates a metafile stream, either EMF or WMF
 */
public abstract class Metafile implements Cloneable
{
    public static RenderingHints.Key emptyKey = new LabelKey(3, "");

    protected RenderingHints hints = null;
    protected Rectangle2D.Float bounds;
    protected Shape[] commands = null;
    protected int version;
    protected int pixelFormat;
    protected int maxSize;
    protected Color background;
    protected Annotation[] annotations = null;


    protected Metafile()
    {
        // The default pixel format is the same code that renderImage uses for an opaque
        // background.
        this.pixelFormat = 139273;
        this.version = 0;
        this.maxSize = 10000000;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /*
     *  Creates Metafile from given file
     *
     *  @param fileName file containing metafile
     *  @return Correct metafile
     */
    public static Metafile fromFile(String fileName) throws EmfParseException, FileNotFoundException {
        InputStream stream = null;
        try {
            stream = new FileInputStream(fileName);
            return fromStream(stream);
        } finally {
            // Close errors are ignored; the stream closes only after fromStream and the subclass
            // constructor have returned.
            if(stream!=null) try { stream.close(); } catch(IOException e) {}
        }
    }

    /*
     *  Creates Metafile from given stream
     *
     *  @param stream stream containing metafile
     *  @return Correct metafile
     */
    public static Metafile fromStream(InputStream stream) throws EmfParseException {
        // A 68-byte buffer with a mark limit of 64 keeps the whole header in memory, so reset can
        // rewind after reading it.
        BufferedInputStream bufferedStream = new BufferedInputStream(stream, 68);
        bufferedStream.mark(64);

        byte[] hdr = new byte[64];
        try {
            // A stream shorter than 64 bytes leaves the tail of hdr zero instead of failing.
            Metafile.readHeader(bufferedStream, hdr);
            bufferedStream.reset();
        } catch (Exception e) {
            throw new EmfParseException("Internal error.", e);
        }
        // Test EMF magic numbers
        // RecordType = 1
        // Signature = 0x464d4520 at byte offset 40
        if (BinaryReader.readInt(hdr, 0) == 1 &&
                BinaryReader.readInt(hdr, 40) == 1179469088)
            try {
                return new EmfMetafile(bufferedStream);
            } catch (Exception e) {
                throw new EmfParseException("Error reading EMF metafile.", e);
            }
        // Test WMF magic numbers
        // File types
        // 0x01 Disk 0001
        // 0x02 Memory 0002
        // 0xCDD7 Placeable
        short type = BinaryReader.readShort(hdr, 0);
        // The cast is needed because readShort yields a signed value, and 0xCDD7 as a short is
        // negative.
        if ((type > 0 && type <= 8) || type == (short)0xCDD7)
            try {
                return new WmfMetafile(bufferedStream);
            } catch (Exception e) {
                throw new EmfParseException("Error reading WMF metafile.", e);
            }
        throw new EmfParseException("Unknown format.");
    }

    private static int readHeader(InputStream inStream, byte[] buffer) throws IOException
    {
        return readFully(inStream, buffer, 0, buffer.length);
    }

    private static int readFully(InputStream inStream, byte[] buffer, int start, int length) throws IOException
    {
        int totalCount = 0;
        int currCount = 1;
        int remaining = length;
        int offset = start;
        // The loop stops once length bytes are in or a read returns nothing; end of stream (-1)
        // counts as zero, so the result can be less than length.
        while (remaining > 0 && currCount > 0)
        {
            currCount = inStream.read(buffer, offset, remaining);
            if (currCount < 0)
                currCount = 0;
            totalCount += currCount;
            remaining -= currCount;
            offset += currCount;
        }
        return totalCount;
    }

    public abstract boolean isPlaceable();

    public abstract int getCoordinateMode();

    public abstract float getDpiX();

    public abstract float getDpiY();

    /**
     * X-coordinate of the upper-left corner
     */
    public float getX()
    {
        return bounds.x;
    }

    /**
     * Y-coordinate of the upper-left corner
     */
    public float getY()
    {
        return bounds.y;
    }

    /**
     * returns image width (in pixels)
     */
    public int getWidth() {
        // Truncates the float width; EmfMetafile already rounds it up, so nothing is lost there.
        return (int)bounds.width;
    }

    /**
     * returns image height (in pixels)
     */
    public int getHeight() {
        return (int)bounds.height;
    }

    public Rectangle2D.Float getBounds() {
        // Returns the field itself, so changes made by the caller alter this metafile's bounds.
        return bounds;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public abstract Iterator<EmfEntry> iterate(GraphicsContext graphics);

    public abstract void dispose(GraphicsContext graphics);

    public abstract void playRecord(int recordNum, EmfEntry entry, GraphicsContext graphics);

    public abstract void playAll(GraphicsContext graphics, AffineTransform plusTx) throws EmfParseException;

    public abstract void addRecord(EmfEntry entry);

    protected void executeRecord(EmfEntry entry, GraphicsRenderer renderer, ExceptionIterator iterator, int n) {
        try{
            entry.execute(renderer, this, n);
        } catch(EmfParseException e) {
            // A parse error flushes the renderer and becomes an unchecked
            // InvalidOperationException naming the entry's own record number, which stops
            // playback.
            renderer.flush();
            throw new InvalidOperationException("Error playing metafile", new EmfParseException("Error rendering record number " + entry.getRecordNumber(), e));
        } catch(Exception e) {
            // Any other exception goes to the iterator's handleException, and playback continues
            // unless that call throws.
            iterator.handleException(e);
        }
    }

    public RenderedImage toImage()
    {
        Rectangle2D.Float bounds = getBounds();
        // The three destination points are the image's top-left, top-right and bottom-left corners
        // at the size of the bounds.
        FloatRectangle src = new FloatRectangle(getX(), getY(), getWidth(), getHeight());
        PointF2[] dst = {
                new PointF2( 0, 0 ),
                new PointF2( (float) bounds.getWidth(), 0 ),
                new PointF2( 0, (float) bounds.getHeight() )
        };
        com.aspose.slides.internal.drawing6.Matrix2 transform = new com.aspose.slides.internal.drawing6.Matrix2(src, dst);
        // Width and height are rounded to whole pixels, and no extra hints are passed.
        return renderImage(Math.round(bounds.width), Math.round(bounds.height), null, transform.getTransform());
    }

    private RenderedImage renderImage(int destWidth, int destHeight, RenderingHints hints, AffineTransform transform)
    {
        // Instance hints are added first and the call's hints after, so a key present in both
        // takes the call's value.
        RenderingHints renderHints = new RenderingHints(new HashMap());

        if( this.hints != null) {
            renderHints.add(this.hints);
        }

        if( hints != null) {
            renderHints.add(hints);
        }

        // Only a fully opaque background picks the opaque format; no background or a translucent
        // one picks the other code.
        boolean isOpaque = (background != null && background.getAlpha() >= 0xFF);
        int pixelFormat = isOpaque ? 139273 : 2498570;
        Bitmap image = new Bitmap(destWidth, destHeight, pixelFormat);
        int mapMode = getCoordinateMode();
        // Modes 4 and 5 set the bitmap's logical size, and the cast here assumes the metafile is
        // an EmfMetafile.
        if (mapMode == 5 || mapMode == 4) {
            EmfMetafile metafile = (EmfMetafile)this;
            image.setLogicalSize(metafile.getLogicalWidth(), metafile.getLogicalHeight());
        }
        BufferedImage bImage = image.getImage();
        GraphicsContext controlGraphics = GraphicsContext.create(image);
        Graphics2D jgraphics = controlGraphics.getGraphics3();
        jgraphics.addRenderingHints(renderHints);
        jgraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        jgraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        try {
            Composite old = jgraphics.getComposite();
            jgraphics.setComposite(AlphaComposite.Clear);
            // AlphaComposite.Clear wipes a rectangle one pixel wider on each side, so even the
            // edge pixels start transparent.
            jgraphics.fillRect(-1, -1, destWidth + 2, destHeight + 2);
            // The background is drawn with SrcOver only when it has some alpha, and the old
            // composite is restored before playback.
            if(background != null && background.getAlpha() > 0) {
                jgraphics.setComposite(AlphaComposite.SrcOver);
                jgraphics.setPaint(background);
                jgraphics.fillRect(-1, -1, destWidth + 2, destHeight + 2);
            }
            jgraphics.setComposite(old);

            playAll(controlGraphics, transform);
        } catch(EmfParseException e) {
            // An EmfParseException yields null; the InvalidOperationException that executeRecord
            // throws is unchecked and propagates.
            return null;
        }

        return attachMetadata(bImage, pixelFormat);
    }

    private BufferedImage attachMetadata(BufferedImage bitmap, int pixelFormat)
    {
        Hashtable<String, Object> properties = new Hashtable<String, Object>();

        properties.put("pixelFormat", pixelFormat);
        properties.put("bitspPixel", bitmap.getColorModel().getPixelSize());

        properties.put("dpiX", Float.valueOf(getDpiX()));
        properties.put("dpiY", Float.valueOf(getDpiY()));

        // The new image shares the bitmap's color model and raster, so no pixels are copied; it
        // only adds the property table.
        BufferedImage newBI = new BufferedImage(bitmap.getColorModel(), bitmap.getRaster(), bitmap.isAlphaPremultiplied(), properties);
        return newBI;
    }

    /**
     * Sets render pixel format.
     * @param pixelFormat Pixel format.
     */
    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    /**
     * Gets render pixel format.
     * @return Returns render pixel format.
     */
    public int getPixelFormat(){
        return this.pixelFormat;
    }

    public Object clone()
    {
        Metafile clone = null;
        try
        {
            clone = ((Metafile) super.clone());
        } catch (CloneNotSupportedException e)
        {
            // not going to happen
        }
        if(hints != null) {
            // Only hints gets its own copy; bounds, commands, annotations and background stay
            // shared with the original, because Object.clone copies references.
            clone.hints = (RenderingHints) clone.hints.clone();
        }
        return clone;
    }
}
