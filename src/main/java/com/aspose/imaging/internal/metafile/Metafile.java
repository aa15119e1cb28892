/*
 * Wraps a parsed metafile source and exposes it as a BaseImage, with size, resolution and bounds
 * queries passed straight to that source. Instances come from a stream, from a file, or from a
 * width and height in memory mode, where records are added with addRecord and then written to the
 * target stream by getSupportedFormats. When the source reports isValid(), each branch treats it
 * as a WmfMetafile; otherwise it is handled as EMF and cast to EmfImage2 where needed. Rendering
 * goes through a GraphicsRenderer, by replaying single records or the whole transformed record
 * list. Raster output goes through an ImageIO writer.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.Runtime.InteropServices.ExternalException;
import com.aspose.imaging.internal.codecs.ImageCodec;
import com.aspose.imaging.internal.collections.Enumerator;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.emf3.WmfMetafile;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class Metafile extends BaseImage {
    /**
     * Set once by every constructor; each query, render and save call goes through it, and
     * deepClone wraps a clone of it in a new instance.
     */
    private final com.aspose.imaging.internal.emf3.Metafile imageSource;
    /**
     * Set only by the two width/height constructors; getSupportedFormats refuses to save unless it
     * is true.
     */
    boolean memoryMode = false;
    /**
     * Target for getSupportedFormats in memory mode; null for instances loaded from a stream or
     * file and for clones.
     */
    private Stream memoryStream;
    /**
     * True only when the constructor opened the stream itself from a file name, so
     * getSupportedFormats closes only streams this instance created and leaves caller streams
     * open.
     */
    private boolean ownsMemoryStream = false;
    /**
     * Lazily built by getCurrentFrame and never cleared, so later record changes do not reach an
     * already built frame.
     */
    private MetafileFrame frame = null;

    /**
     * Used by deepClone; memory-mode fields keep their defaults, so a clone cannot be saved
     * through getSupportedFormats.
     */
    private Metafile(com.aspose.imaging.internal.emf3.Metafile imageSource) {
        this.imageSource = imageSource;
    }

    public Metafile(Stream stream) {
        // A null stream gives ArgumentException and an empty stream gives ExternalException, both
        // before any parsing; parse failures are rethrown as ArgumentException with the cause
        // kept.
        if (stream == null)
            throw new ArgumentException("stream");
        if (stream.getLength() == 0)
            throw new ExternalException("stream");
        try {
            imageSource = com.aspose.imaging.internal.emf3.Metafile.fromStream(stream.toInputStream());
        } catch (ImageException2 ex) {
            throw new ArgumentException(ex.getMessage(), ex);
        }
    }

    public Metafile(String fileName) {
        if (fileName == null)
            throw new ArgumentException("filename");
        // Any Throwable from loading, including a missing file or a parse error, surfaces as
        // ExternalException carrying the original as its cause.
        try {
            imageSource = com.aspose.imaging.internal.emf3.Metafile.load(fileName);
        } catch(Throwable ex){
            throw new ExternalException(ex.getMessage(), ex);
        }
    }

    /**
     * Memory-mode constructor that opens a FileStream on fileName and owns it; only wmf = true is
     * supported, and false throws NotImplementedException.
     */
    public Metafile(int width, int height, boolean wmf, String fileName) {
        memoryMode = true;
        memoryStream = new FileStream(fileName, 2, 2);
        ownsMemoryStream = true;
        if(wmf) {
            imageSource = WmfMetafile.createEmpty(width,height);
        } else
            throw new NotImplementedException();
    }

    /**
     * Memory-mode constructor writing to a caller-supplied stream, which getSupportedFormats
     * flushes on the WMF path but never closes.
     */
    public Metafile(int width, int height, boolean wmf, Stream stream) {
        memoryMode = true;
        memoryStream = stream;
        if(wmf) {
            imageSource = WmfMetafile.createEmpty(width,height);
        } else
            throw new NotImplementedException();
    }


    @Override
    public MetafileFrame getCurrentFrame() {
        // The first call rasterises the whole source with toRenderedImage; later calls return the
        // same cached frame.
        if (frame == null) {
            ViewSettings ctx = ViewSettings.getDefault();
            // The WMF branch uses the WMF format and the WmfMetafile base DPI on both axes; the
            // EMF branch uses the source's own horizontal and vertical DPI.
            ImageFormat format = imageSource.isValid() ? ImageFormat.getWmf() : ImageFormat.getEmf();
            frame = new MetafileFrame((Image) imageSource.toRenderedImage(), null, format,
                    imageSource.isValid() ? ((WmfMetafile) imageSource).getBaseDpi() : getHorizontalResolution(),
                    imageSource.isValid() ? ((WmfMetafile) imageSource).getBaseDpi() : getVerticalResolution(), ctx);
        }
        return frame;
    }



    /**
     * Gets the height (in pixels).
     *
     * @return The height.
     */
    @Override
    public int getHeight4() {
        return this.imageSource.getHeight5();
    }

    /**
     * Gets the width (in pixels).
     *
     * @return The width.
     */
    @Override
    public int getWidth5() {
        return this.imageSource.getWidth7();
    }

    /**
     * Gets Bounds in pixels.
     *
     * @return The Bounds.
     */
    @Override
    public RectangleD getBounds(int[] bounds) {
        // The bounds argument is not read; the origin comes from the source X/Y and the size from
        // the pixel width and height.
        return new RectangleD(this.imageSource.getX(), this.imageSource.getY(), this.getWidth5(), this.getHeight4());
    }

    /**
     * Gets the horizontal resolution, in pixels per inch, of the source of this
     * {@link com.aspose.imaging.internal.metafile.Metafile}.
     *
     * @return The horizontal resolution, in pixels per inch, of the source of
     * this {@link com.aspose.imaging.internal.metafile.Metafile}.
     */
    @Override
    public float getHorizontalResolution() {
        return this.imageSource.getDpiX();
    }

    /**
     * Gets the vertical resolution, in pixels per inch, of the source of this
     * {@link com.aspose.imaging.internal.metafile.Metafile}.
     *
     * @return The vertical resolution, in pixels per inch, of the source of
     * this {@link com.aspose.imaging.internal.metafile.Metafile}.
     */
    @Override
    public float getVerticalResolution() {
        return this.imageSource.getDpiY();
    }



    /**
     * Gets image source size in HMM (Hundredths of a Millimeter) for not placeable metafiles.
     *
     * @return Image source size in HMM.
     */
    @Override
    public SizeF2 getIntSize() {
        // Applies only to a WMF source that lacks both a header and a placeable header; other
        // sources fall back to the base class.
        if(this.imageSource.isValid() && this.imageSource instanceof WmfMetafile && !(((WmfMetafile) this.imageSource).hasHeader() && ((WmfMetafile) this.imageSource).hasPlaceableHeader())) {
            final float INCH_MILLIMETERS = 2540.0f;

            // Converts pixels to hundredths of a millimetre through inches, e.g. 192 px at 96 dpi
            // is 2 inches, which is 5080 HMM.
            return new SizeF2(this.getWidth5() / this.getHorizontalResolution() * INCH_MILLIMETERS,
                    this.getHeight4() / this.getVerticalResolution() * INCH_MILLIMETERS);
        }
        return super.getIntSize();
    }



    /**
     * Gets the metafile info.
     *
     * @return The metafile info.
     */
    public MetafileInfo computeFlags() {
        // Builds a new MetafileInfo snapshot on each call; it does not follow later changes to the
        // source.
        return new MetafileInfo(this.imageSource);
    }

    /**
     * Reads the info.
     *
     * @param stream The stream.
     * @return The read metafile info.
     */
    public static MetafileInfo readInfo(Stream stream) {
        // Parses the whole stream to build the info; a null stream gives NullReferenceException,
        // and parse errors become ArgumentException without the cause.
        if (stream == null)
            throw new NullReferenceException();
        try {
            com.aspose.imaging.internal.emf3.Metafile m =
                    com.aspose.imaging.internal.emf3.Metafile.fromStream(stream.toInputStream());
            return new MetafileInfo(m);
        } catch (ImageException2 ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }


    /**
     * Reads the metafile info from a file.
     *
     * @param fileName Source file name.
     * @return The metafile info.
     */
    public static MetafileInfo isRasterFile(String fileName) {
        // Loads the whole file and returns its info; a null name gives ArgumentNullException,
        // while parse errors and a missing file both become ArgumentException.
        if(fileName == null)
            throw new ArgumentNullException();
        try {
            com.aspose.imaging.internal.emf3.Metafile m =
                    com.aspose.imaging.internal.emf3.Metafile.load(fileName);
            return new MetafileInfo(m);
        } catch (ImageException2 ex) {
            throw new ArgumentException(ex.getMessage());
        } catch (FileNotFoundException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }


    public Enumerator<EmfRecord2> enumerateRecords(GraphicsRenderer renderer) {
        // Returns a one-pass enumerator over records prepared for the renderer; use getRecords
        // when reset is needed.
        Iterator<EmfRecord2> records = this.imageSource.enumerateRecords(renderer);
        return new RecordEnumerator(records);
    }



    /**
     * Clear renderer context
     *
     * @param renderer Renderer
     */
    public void removeRecord(GraphicsRenderer renderer) {
        this.imageSource.clearContext(renderer);
    }

    /**
     * Render 'EmfRecord2' to Graphics or rasterize to memory stream if restoring is not possible
     *
     * @param recordType Type of record
     * @param record     Record itself
     * @param renderer   Renderer
     */
    public void playRecord(int recordType, EmfRecord2 record, GraphicsRenderer renderer) {
        // The caller-supplied type must match the record's own type; a mismatch throws before
        // anything is played.
        if (recordType != record.getType())
            throw new ArgumentException("wrong record type");
        this.imageSource.playRecord(recordType, record, renderer);
    }

    /**
     * Renders the metafile records to the provided renderer using the given transform.
     *
     * @param renderer Renderer to render records to
     * @param matrix   Transform to apply
     */
    public void drawRecords(GraphicsRenderer renderer, AffineTransform matrix) {
        try {
            // Plays every record through the renderer under the given transform; source failures
            // become ArgumentException.
            this.imageSource.playTransformed(renderer, matrix);
        } catch (ImageException2 ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    /**
     * Returns a clone of current instance.
     */
    @Override
    public Object deepClone() {
        return new Metafile((com.aspose.imaging.internal.emf3.Metafile) this.imageSource.clone());
    }

    /**
     * Opens metafile image from stream.
     *
     * @param stream Data stream.
     */
    public static BaseImage open(Stream stream) {
        return new Metafile(stream);
    }

    @Override
    protected void writeImage(ImageOutputStream imageStream, Stream fileStream, ImageCodec codecInfo, SaveOptions saveOptions) {
        // Vector targets always throw NotImplementedException; raster targets rasterise the source
        // afresh on every call.
        if (codecInfo.getFormat().isVectorFormat()) {
            throw new NotImplementedException();
        } else {
            try{
                RenderedImage bitmap = this.imageSource.toRenderedImage();
                ImageWriter codec = codecInfo.getWriter();
                // GIF, TIFF, JPEG and PNG writers get fileStream as output; any other raster
                // writer gets imageStream.
                if (codecInfo.getFormat().equals(ImageFormat.getGif()) || codecInfo.getFormat().equals(ImageFormat.getTiff()) ||
                        codecInfo.getFormat().equals(ImageFormat.getJpeg()) || codecInfo.getFormat().equals(ImageFormat.getPng())) {
                    codec.setOutput(fileStream);
                } else
                    codec.setOutput(imageStream);
                codec.write(bitmap);
            }catch(IOException ex){
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Determines the image format of the metafile source.
     *
     * @return Image file format.
     */
    @Override
    public ImageFormat getFormat() {

        ImageFormat format = ImageFormat.getWmf();
        if (this.imageSource.isValid()) {
            // A valid source becomes EMF only when it is a WmfMetafile without a placeable header,
            // and WMF otherwise; an invalid source always maps to EMF.
            format = this.imageSource instanceof WmfMetafile && !((WmfMetafile) this.imageSource).hasPlaceableHeader() ? ImageFormat.getEmf() : ImageFormat.getWmf();
        } else
            format = ImageFormat.getEmf();
        // Returns a fresh ImageFormat built from the chosen format's GUID instead of the shared
        // instance.
        return new ImageFormat(format.getGuid());
    }

    /**
     * Saves a metafile created in memory mode to its target stream.
     */
    public void getSupportedFormats() {
        // Only memory-mode instances can be written; any other instance throws ArgumentException.
        if(memoryMode) {
            if(this.imageSource.isValid()) {
                WmfMetafile wmf = (WmfMetafile) this.imageSource;

                try {
                    // Saves the WMF source and flushes it; the finally block closes an owned
                    // stream whether or not saving failed.
                    wmf.save(memoryStream);
                    memoryStream.flush();
                } catch (IOException ex) {
                    throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
                } finally {
                    if (ownsMemoryStream)
                        memoryStream.close();
                }

            } else {
                // The EMF branch casts to EmfImage2 and saves; on IOException it flushes before
                // rethrowing.
                EmfImage2 emf = (EmfImage2) this.imageSource;

                try {
                    emf.save(memoryStream);
                } catch (IOException ex) {
                    memoryStream.flush();
                    throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
                }

            }
        } else
            throw new ArgumentException("Unable to save memory metafile.");
    }

    /**
     * Process images to output
     *
     * @param src Images to process
     * @return Images
     */
    @Override
    protected Image[] transformImages(Image[] src) {
        // A null array returns null and an empty array returns an empty one; any element that is
        // not a BufferedImage throws ArgumentNullException naming its type.
        if (src == null) {
            return null;
        }

        Image[] res = new Image[src.length];

        for (int i = 0; i < res.length; i++) {
            Image img = src[i];
            BufferedImage bmpSrc = img instanceof BufferedImage ? (BufferedImage) img : null;

            if (bmpSrc == null) {
                throw new ArgumentNullException("src", StringUtils2.format("Unsupported image type '{0}'", new Object[]{img.toString()}));
            }

            // copyData(null) allocates a new raster, so each output shares no pixel storage with
            // its input; image properties are not carried over.
            res[i] = new BufferedImage(bmpSrc.getColorModel(), bmpSrc.copyData(null), bmpSrc.isAlphaPremultiplied(),
                    null);
        }


        return res;
    }

    /**
     * Gets the internal image pixel format.
     *
     * @return The internal image pixel format.
     */
    @Override
    protected int computePixelFormat() {
        return this.imageSource.getDefaultPixelFormat();
    }

    /**
     * Get iterator that enumerates through all of records of this metafile
     *
     * @return records iterator.
     */
    public Enumerator<EmfRecord2> getRecords() {
        // Unlike enumerateRecords, this enumerator takes a fresh iterator from the source on each
        // reset.
        return new SourceRecordEnumerator(this.imageSource);
    }

    /**
     * Add EMF record to source metafile.
     *
     * @param record Record to add.
     */
    public void addRecord(EmfRecord2 record) {
        // Appends to the source record list; a frame already cached by getCurrentFrame is not
        // rebuilt.
        this.imageSource.addRecord(record);
    }

    /**
     * Gets image source
     *
     * @return Image source.
     */
    public com.aspose.imaging.internal.emf3.Metafile getImageSource() {
        return this.imageSource;
    }

    @Override
    public IntPoint getPalette() {
        // Palettes are not available for metafiles; every call throws ExternalException.
        throw new ExternalException();
    }

    /**
     * Adapts a plain Iterator to Enumerator; hasNext must be called first because it sets started,
     * and reset and remove always throw NotSupportedException.
     */
    private static class RecordEnumerator implements Enumerator {
        private final Iterator<EmfRecord2> records;
        private boolean started = false;

        public RecordEnumerator(Iterator<EmfRecord2> records) {
            this.records = records;
        }

        public EmfRecord2 current() {
            // Each call advances the underlying iterator, so calling current twice in a row yields
            // two different records; an exhausted iterator throws InvalidOperationException.
            if (!started)
                throw new InvalidOperationException("Enumeration has not started.");
            try {
                return records.next();
            } catch (NoSuchElementException ex) {
            }
            throw new InvalidOperationException("Enumeration has already ended");
        }

        @Override
        public void reset() {
            throw new NotSupportedException("reset");
        }

        @Override
        public void remove() {
            throw new NotSupportedException("");
        }

        @Override
        public Object next() {
            // Delegates to current, so next and current share the same advancing behaviour.
            return current();
        }

        @Override
        public boolean hasNext() {
            this.started = true;
            return records.hasNext();
        }
    }

    /**
     * Same contract as RecordEnumerator, except that reset is supported by asking the source for a
     * new iterator.
     */
    private static class SourceRecordEnumerator implements Enumerator {
        private final com.aspose.imaging.internal.emf3.Metafile source;
        private Iterator<EmfRecord2> records;
        private boolean started = false;

        public SourceRecordEnumerator(com.aspose.imaging.internal.emf3.Metafile source) {
            this.source = source;
            // The constructor relies on reset to take the first iterator, so a source whose
            // getRecordIterator fails makes construction fail.
            reset();
        }

        public EmfRecord2 current() {
            if (!started)
                throw new InvalidOperationException("Enumeration has not started.");
            try {
                return records.next();
            } catch (NoSuchElementException ex) {
            }
            throw new InvalidOperationException("Enumeration has already ended");
        }

        @Override
        public void reset() {
            this.records = this.source.getRecordIterator();
            // Clearing started means hasNext must be called again before current after a reset.
            this.started = false;
        }

        @Override
        public void remove() {
            throw new NotSupportedException("");
        }

        @Override
        public Object next() {
            return current();
        }

        @Override
        public boolean hasNext() {
            this.started = true;
            return records.hasNext();
        }
    }


}
