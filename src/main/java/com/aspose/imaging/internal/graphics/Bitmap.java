package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.MetafileFrame;
import com.aspose.imaging.internal.metafile.SaveOptions;
import com.aspose.imaging.internal.metafile.FrameDimension;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.color.ColorConverter;
import com.aspose.imaging.internal.color.AffineFactory;
import com.aspose.imaging.internal.codecs.ImageCodec;
import com.aspose.imaging.internal.codecs.ImageCropper;
import com.aspose.imaging.internal.images.BufferedImageFactory;
import com.aspose.imaging.internal.colorspace.CustomColorSpace;
import com.aspose.imaging.internal.imagecopy.ImageCopier;
import com.aspose.imaging.internal.transform.Resampler;
import com.aspose.imaging.internal.metadata.IndexedPaletteData;
import com.aspose.imaging.internal.locking.RegionLocker;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.InputStream;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * This class creates Bitmap from multiple image types.
 */
public final class Bitmap extends BaseImage {
    // pixel format given at construction or read from the loaded frame
    protected int pixelFormat = 0;
    private static final ArgbColor defaultColor = ArgbColor.getDefault().toArgbColor();
    private final RegionLocker regionLocker = new RegionLocker(this);

    /**
     * Wraps an already decoded frame as the only frame, with no codec or stream involved; the
     * caller keeps the frame object, which is not copied here.
     */
    Bitmap(MetafileFrame metafileFrame) {
        super.pushFrame(metafileFrame, false);
    }

    /**
     * Create a new instance of the Bitmap class for the size specified with the
     * Graphics object that is used to draw the bitmap.
     *
     * @param width
     *            Int32
     * @param height
     *            Int32
     * @param g
     *            GraphicsRenderer
     */
    public Bitmap(int width, int height, GraphicsRenderer g) {
        // Delegating first means the buffer is allocated before the arguments are checked, so a
        // null renderer or a non-positive size still costs an allocation before the
        // ArgumentException.
        this(width, height, 2498570);

        if (g == null || width <= 0 || height <= 0) {
            throw new ArgumentException();
        }

        // The frame resolutions are taken from the renderer's line width and miter limit, exactly
        // as the renderer reports them.
        getCurrentFrame().setHorizontalResolution(g.getLineWidth());
        getCurrentFrame().setVerticalResolution(g.getMiterLimit());
    }

    /**
     * Initializes a new instance of the Bitmap class from another image.
     *
     * @param image
     *            Image
     */
    public Bitmap(BaseImage image) {
        // Keeps the source size, so resizeImage takes its same-size branch and redraws the current
        // frame onto a fresh buffer.
        this(image, image.getImageSize());
    }

    /**
     * Initializes a new instance of the Bitmap class from another image
     * resizing it to a given size.
     *
     * @param image
     *            Image
     * @param newSize
     *            Size
     */
    public Bitmap(BaseImage image, Size2 newSize) {
        this(image, newSize.getWidth(), newSize.getHeight());
    }

    /**
     * Initializes a new instance of the Bitmap class from another image
     * resizing it to given width and height.
     *
     * @param image
     *            Image
     * @param newWidth
     *            Width of the result image
     * @param newHeight
     *            Height of the result image
     */
    public Bitmap(BaseImage image, int newWidth, int newHeight) {
        // resizeImage runs before the superclass constructor, so a null image fails with
        // ArgumentNullException before any Bitmap state exists.
        super(resizeImage(image, newWidth, newHeight), ImageFormat.getMemoryBmp());
    }

    /**
     * Initializes a new instance of the Bitmap class from the specified Image
     * interface.
     * @param image image
     * @param imageFormat The image format.
     */
    Bitmap(Image image, ImageFormat imageFormat) {
        super(image, imageFormat);
    }

    /**
     * Create a new instance of the Bitmap class for the size specified.
     *
     * @param width
     *            Int32
     * @param height
     *            Int32
     */
    public Bitmap(int width, int height) {
        this(width, height, 2498570);
    }

    /**
     * Package-level variant that passes the alpha choice to the buffer factory while keeping the
     * default format code.
     */
    Bitmap(int width, int height, boolean hasAlpha) {
        this(width, height, 2498570, hasAlpha);
    }

    /**
     * Create a new instance of the Bitmap class for the size specified.
     *
     * @param width
     *            Int32
     * @param height
     *            Int32
     * @param format
     *            Pixel format
     */
    public Bitmap(int width, int height, int format) {
        this(width, height, format, false);
    }

    private Bitmap(int width, int height, int format, boolean hasAlpha) {
        // The format code and the alpha flag are both handed to the factory; pixelFormat records
        // the requested code even when alpha is forced on.
        super(createBufferedImageWithAlpha(width, height, format, hasAlpha), ImageFormat.getMemoryBmp());
        this.pixelFormat = format;
    }

    /**
     * Initializes a new instance of the Bitmap class from the specified data
     * stream.
     *
     * @param stream
     *            stream
     */
    public Bitmap(Stream stream) {
        // The stream is rewound to position 0 first, so a stream that was partly read is decoded
        // from its start.
        this(prepareStream(stream), false, null);
    }

    /**
     * Initializes a new instance of the Bitmap class from the specified file.
     *
     * @param filename
     *            file name
     */
    public Bitmap(String filename) {
        // Only null is rejected here; a path that does not exist is reported by the three-argument
        // constructor as ArgumentException.
        this(isRasterFile(filename), false, null);
    }

    /**
     * Initializes a new instance of the Bitmap class from the specified data
     * stream.
     *
     * @param stream
     *            data stream
     * @param useIcm
     *            specify whether the Bitmap uses an embedded color management
     *            profile.
     */
    public Bitmap(Stream stream, boolean useIcm) {
        this(prepareStream(stream), useIcm, null);
    }

    /**
     * Initializes a new instance of the Bitmap class from the specified file.
     *
     * @param filename
     *            file name
     * @param useIcm
     *            specify whether the Bitmap uses an embedded color management
     *            profile.
     */
    public Bitmap(String filename, boolean useIcm) {
        this(isRasterFile(filename), useIcm, null);
    }

    /**
     * Despite its name, this only rejects null and returns the name unchanged, so it can be used
     * inside this(...) before the object exists.
     */
    private static String isRasterFile(String filename) {
        if (filename == null) {
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        }
        return filename;
    }

    /**
     * Rewinding needs a seekable stream; a null stream throws ArgumentException rather than
     * ArgumentNullException.
     */
    private static Stream prepareStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }
        stream.setPosition(0);
        return stream;
    }

    /*
     * Copies the data from one specified bitmap to a new instance of Bitmap.
     * This is a clear deep copy, without further dependence between the two
     * bitmaps.
     */
    static Bitmap copyBitmap(final Bitmap image) {
        // Passing an identity transform through the resampler yields a new BufferedImage, so the
        // copy shares no pixel buffer with the source; only the first frame is copied.
        final BufferedImage scaledImage =
                new Resampler(new AffineTransform(), 2)
                        .filter(toBufferedImage(image), null);

        return new Bitmap(scaledImage, image.getFormat());
    }

    /**
     * Creates BufferedImage with the given width and height in the given
     * pixel format.
     */
    public static BufferedImage createBufferedImage(int width, int height, int type) {
        return BufferedImageFactory.create(width, height, type);
    }

    private static BufferedImage createBufferedImageWithAlpha(int width, int height, int type, boolean hasAlpha) {
        return BufferedImageFactory.createWithAlpha(width, height, type, hasAlpha);
    }

    /**
     * Creates BufferedImage with the given width and height in the given
     * pixel format, with alpha.
     */
    public static BufferedImage createBlankImage(int width, int height, int type) {
        return BufferedImageFactory.createWithAlpha(width, height, type, true);
    }

    Bitmap(Stream stream, boolean useIcm, ImageFormat format) {
        // useIcm is accepted but not read in this constructor.
        InputStream inputStream = stream.toInputStream();
        MemoryCacheImageInputStream imageInputStream = new MemoryCacheImageInputStream(inputStream);
        loadImage(imageInputStream, format);
    }

    Bitmap(String filename, boolean useIcm, ImageFormat format) {
        FileStream fs = null;
        try {
            // A missing file becomes ArgumentException that includes the path, matching the
            // message style used for bad parameters.
            fs = new FileStream(filename, 3, 1);
        } catch (FileNotFoundException ex) {
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }

        try {
            InputStream inputStream = fs.toInputStream();
            MemoryCacheImageInputStream imageInputStream = new MemoryCacheImageInputStream(inputStream);
            loadImage(imageInputStream, format);
        } finally {
            // The file is always closed, even when decoding throws; frames already pushed stay on
            // this object.
            fs.close();
        }
    }

    /**
     * Initializes a new instance of the Bitmap class by using the specified resource.
     *
     * @param type The type of the resource.
     * @param resource The filename (including the namespace) of the resource.
     */
    public Bitmap(ExceptionType type, String resource) {
        if (resource == null) {
            throw new ArgumentNullException("resource");
        }

        // The resource is resolved relative to the class returned by the type, so a relative name
        // is looked up in that class's package.
        Class classObject = type.getJavaClass();
        InputStream inputStream = classObject.getResourceAsStream(resource);
        if (inputStream == null) {
            throw new ArgumentException("Resource '" + resource + "' could not be found in class '"
                    + classObject.toString() + "'");
        }

        loadImage(new MemoryCacheImageInputStream(inputStream), null);
    }

    /**
     * An explicit format selects the codec directly; without one the codec is sniffed from the
     * stream contents, and if none matches the data is tried as a metafile.
     */
    private void loadImage(MemoryCacheImageInputStream imageInputStream, ImageFormat format) {
        ImageCodec imageCodec;
        if (format == null) {
            imageCodec = ImageCodec.fromStream(imageInputStream);
        } else {
            imageCodec = ImageCodec.fromFormat(format);
        }

        // With a format given but no codec for it, this fails with ArgumentNullException instead
        // of falling back to the metafile path.
        if (imageCodec != null || format != null) {
            if (imageCodec == null) {
                throw new ArgumentNullException("ImageCodec was not found for format: " + format.toString());
            }

            try {
                imageCodec.attach((Object) imageInputStream);
                // The last-frame-only rule applies only to icons whose type was sniffed, so an
                // explicitly requested icon format keeps all of its frames.
                if (imageCodec.getFormat().equals(ImageFormat.getIcon()) && format == null) {
                    // Only the last frame of the icon is kept
                    MetafileFrame frame = imageCodec.readFirstFrame();
                    // previous holds the last non-null frame; for an icon with no frames it stays
                    // null and null is pushed.
                    MetafileFrame previous = frame;
                    while (frame != null) {
                        previous = frame;
                        frame = imageCodec.readNextFrame();
                    }
                    readPixelFormat(previous);
                    super.pushFrame(previous, false);
                } else {
                    MetafileFrame frame = imageCodec.readFirstFrame();
                    readPixelFormat(frame);
                    // The first frame replaces any existing frames (false); every later frame is
                    // appended (true), giving a multi-frame bitmap for GIF or TIFF input.
                    super.pushFrame(frame, false);

                    frame = imageCodec.readNextFrame();
                    while (frame != null) {
                        super.pushFrame(frame, true);
                        frame = imageCodec.readNextFrame();
                    }
                }
                // Flags are OR-ed in only after every frame has been read; if a read throws they
                // are never set, while the codec is still disposed.
                this.flags |= 0x12000;
            } finally {
                imageCodec.dispose();
            }
        } else if (!loadRawImage(imageInputStream)) {
            throw new ArgumentException("Error loading file: Unsupported file format", "input");
        }
    }

    /**
     * Renders a metafile onto a new 32-bit buffer at default DPI; any exception while parsing or
     * drawing turns into false, and the caller then reports it as an unsupported format.
     */
    private boolean loadRawImage(MemoryCacheImageInputStream stream) {
        try {
            final Metafile image = new Metafile(Stream.fromJava(toInputStream((ImageInputStream) stream)));
            int imageWidth = image.getWidth5();
            int imageHeight = image.getHeight4();

            BufferedImage bitmap = BufferedImageFactory.create(imageWidth, imageHeight, 2498570);
            MetafileFrame frame = new MetafileFrame(
                    bitmap,
                    null,
                    ImageFormat.getMemoryBmp(),
                    AffineFactory.getDefaultDpiX(),
                    AffineFactory.getDefaultDpiY(),
                    FrameDimension.getPage());

            // The frame has to be pushed before the renderer is created, because the renderer
            // draws into this bitmap's current frame.
            this.pushFrame(frame, false);

            GraphicsRenderer.createPrimary(this).drawMetafile(image, 0, 0, imageWidth, imageHeight);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Frames without a pixelFormat property leave the field unchanged, at 0 unless set earlier.
     */
    private void readPixelFormat(MetafileFrame frame) {
        if (frame == null || frame.getProperty("pixelFormat") == null) {
            return;
        }

        this.pixelFormat = (Integer) frame.getProperty("pixelFormat");
    }

    private boolean isInBounds(int x, int y) {
        return isInBounds(x, y, getWidth5(), getHeight4());
    }

    private boolean isInBounds(int x, int y, int width, int height) {
        // A half-open range: x runs from 0 to width-1, so for a 10x5 image (10,0) and (0,5) are
        // out of bounds.
        return !(x < 0 || x >= width || y < 0 || y >= height);
    }

    @Override
    protected void writeImage(ImageOutputStream imageOutputStream,
                              Stream stream, ImageCodec imageCodec, SaveOptions options) {
        MetafileFrame frame = getCurrentFrame();
        Image imageObject = frame.getImage();
        // Flushing drops cached scaled versions of the image before it is written.
        imageObject.flush();

        writeProperties(options, frame);

        // These four formats are written through the Stream wrapper; every other format uses the
        // ImageIO output stream.
        if (imageCodec.getFormat().equals(ImageFormat.getGif())
                || imageCodec.getFormat().equals(ImageFormat.getTiff())
                || imageCodec.getFormat().equals(ImageFormat.getJpeg())
                || imageCodec.getFormat().equals(ImageFormat.getPng())) {
            imageCodec.attachStream(stream);
        } else {
            imageCodec.attach((Object) imageOutputStream);
        }
        if (imageCodec.getFormat().equals(ImageFormat.getTiff())) {
            // If multiFrame is set, TIFF and GIF start a sequence and write only the current frame
            // here; otherwise TIFF writes one frame and GIF writes every frame.
            if (multiFrame) {
                imageCodec.beginSequence();
                imageCodec.writeFrame(frame);
            } else {
                imageCodec.writeSingleFrame(frame);
            }
        } else if (imageCodec.getFormat().equals(ImageFormat.getGif())) {
            if (multiFrame) {
                imageCodec.beginSequence();
                imageCodec.writeFrame(frame);
            } else {
                imageCodec.writeFrames(getFrames());
            }
        } else {
            imageCodec.writeFrames(getFrames());
        }
    }

    private static Image resizeImage(BaseImage original, int newWidth, int newHeight) {
        if (original == null) {
            throw new ArgumentNullException("original");
        }

        // needResize decides only the copy method; both branches allocate a fresh 32-bit buffer at
        // the new size.
        final boolean needResize = (original.getWidth5() != newWidth) || (original.getHeight4() != newHeight);
        BufferedImage bitmap;
        if (needResize) {
            bitmap = BufferedImageFactory.create(newWidth, newHeight, 2498570);
            ImageCopier copier =
                    new ImageCopier((BufferedImage) original.getCurrentFrame().getImage(), bitmap);
            copier.copy();
        } else {
            bitmap = BufferedImageFactory.create(newWidth, newHeight, 2498570);
            Graphics2D g = bitmap.createGraphics();
            // With equal sizes a plain draw at (0,0) is enough, and it turns any source type into
            // the 32-bit layout.
            g.drawImage(original.getCurrentFrame().getImage(), 0, 0, null);
            g.dispose();
        }
        return bitmap;
    }

    protected ArgbColor readPixel(int x, int y) {
        // Always reads from the first frame, not the current one.
        int rgb = this.getSupportedFormats().getRGB(x, y);
        return ArgbColor.fromArgb(rgb);
    }

    /**
     * Gets the color of the pixel at the specified coordinates. Supported for
     * all pixel formats: TYPE_INT_BGR, TYPE_INT_RGB, TYPE_INT_ARGB,
     * PixelFormat.TYPE_4BYTE_ABGR, PixelFormat.TYPE_4BYTE_ABGR_PRE, TYPE_CUSTOM.
     *
     * @param x
     *            The horizontal position of the pixel.
     * @param y
     *            The vertical position of the pixel.
     * @return A Color structure that represents the color of the specified
     *         pixel.
     */
    public ArgbColor getPixel(int x, int y) {
        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y
                    + ") must be non-negative and less than width/height(" + getWidth5() + ","
                    + getHeight4() + ")");
        }
        // Reading is refused while any region is locked, because the locked data may be out of
        // step with the buffer.
        if (isRegionLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        final int pixelFormat = getPixelFormat();
        if (pixelFormat == 397319) {
            // The 16-bit formats keep one short per pixel; masking with 0xFFFF stops sign
            // extension before the bits are unpacked.
            final short[] data = (short[]) getSupportedFormats().getRaster().getDataElements(x, y, null);
            final int argb1555 = data[0] & 0xFFFF;
            final int argb = ColorConverter.argb1555ToArgb(argb1555);
            return ArgbColor.fromArgb(argb);
        } else if (pixelFormat == 135173) {
            final short[] data = (short[]) getSupportedFormats().getRaster().getDataElements(x, y, null);
            final int rgb555 = data[0] & 0xFFFF;
            final int argb = ColorConverter.rgb555ToArgb(rgb555);
            return ArgbColor.fromArgb(argb);
        } else if (pixelFormat == 135174) {
            final short[] data = (short[]) getSupportedFormats().getRaster().getDataElements(x, y, null);
            final int rgb565 = data[0] & 0xFFFF;
            final int argb = ColorConverter.rgb565ToArgb(rgb565);
            return ArgbColor.fromArgb(argb);
        } else if (pixelFormat == 925707) {
            // The premultiplied path locks and unlocks a 1x1 region and reads bytes in B,G,R,A
            // order. Example: A=128 gives a multiplier of about 1.99, so a stored R of 64 becomes
            // about 127.
            final RasterData raster = lockPixel(x, y, pixelFormat);

            final byte[] data = (byte[]) raster.getData().getBuffer().getArray();
            int alpha = data[3] & 0xFF;
            // When alpha is 0 the multiplier is infinite; the later int casts saturate, so every
            // colour channel comes out as 255.
            float multiple = 255.0F / alpha;
            return ArgbColor.fromArgb(alpha << 24 | (int) (multiple * (data[2] & 0xFF)) << 16 | (int) (multiple * (data[1] & 0xFF)) << 8 | (int) (multiple * (data[0] & 0xFF)));
        } else if (pixelFormat == 139273) {
            // The long mask forces alpha to 255; after the int cast only the low 32 bits remain.
            return ArgbColor.fromArgb((int) (0xffffffffff000000L | readPixel(x, y).getRgb()));
        } else if (isIndexed(pixelFormat) && pixelFormat == 198659) {
            return readPixel(x, y);
        } else if (pixelFormat == 197634) {
            return ArgbColor.fromArgb((int) (0xffffffffff000000L | readPixel(x, y).getRgb()));
        } else {
            return readPixel(x, y);
        }
    }

    /**
     * Sets the color of the pixel at the specified coordinates. Not supported
     * for indexed pixel formats. Supported for BufferedImage types:
     * TYPE_INT_BGR, TYPE_INT_RGB, TYPE_INT_ARGB, TYPE_4BYTE_ABGR. TYPE_4BYTE
     * _ABGR_PRE, TYPE_CUSTOM.
     *
     * @param x
     *            The horizontal position of the pixel.
     * @param y
     *            The vertical position of the pixel.
     * @param color
     *            color
     */
    public void setPixel(int x, int y, ArgbColor color) {
        // Indexed formats are rejected before the bounds and lock checks, so an out-of-range call
        // on an indexed image reports the format error.
        if (isIndexed(getPixelFormat())) {
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
        }

        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }
        if (isRegionLocked()) {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        final int pixelFormat = getPixelFormat();
        final BufferedImage bufferedImage = getSupportedFormats();
        final int argb = color.toArgb();
        // A TYPE_INT_RGB buffer takes the packed int directly, and this is tested before the
        // format code; the alpha byte is ignored by that layout.
        if (bufferedImage.getType() == BufferedImage.TYPE_INT_RGB) {
            bufferedImage.getRaster().setDataElements(x, y, new int[] { argb });
        } else if (pixelFormat == 397319) {
            bufferedImage.getRaster().setDataElements(x, y, new short[] { (short) ColorConverter.argbToArgb1555(argb) });
        } else if (pixelFormat == 135173) {
            bufferedImage.getRaster().setDataElements(x, y, new short[] { (short) ColorConverter.argbToRgb555(argb) });
        } else if (pixelFormat == 135174) {
            bufferedImage.getRaster().setDataElements(x, y, new short[] { (short) ColorConverter.argbToRgb565(argb) });
        } else {
            bufferedImage.setRGB(x, y, argb);
        }
    }

    /**
     * Creates an adjacent copy of this instance.
     *
     * @return The cloned Bitmap.
     */
    @Override
    public Object deepClone() {
        // A full-size crop in the same pixel format, so every frame goes through cropFrame.
        return crop(new IntRect(0, 0, getWidth5(), getHeight4()));
    }

    /**
     * Crops Bitmap.
     *
     * @param rectangle Rectangle selecting the area to crop.
     */
    public Bitmap crop(IntRect rectangle) {
        return cropAs(rectangle, getPixelFormat());
    }

    /**
     * Crops Bitmap and returns the result in the specified pixel format.
     *
     * @param rectangle
     *            Rectangle selecting the area to crop.
     * @param format
     *            Resulting pixel format.
     * @return The cropped Bitmap.
     */
    public Bitmap cropAs(IntRect rectangle, int format) {
        return convertRegion(new RectangleD(rectangle.getX(), rectangle.getY(),
                rectangle.getWidth(), rectangle.getHeight()), format);
    }

    /**
     * Crops the area from given Bitmap and returns this region converted to
     * other pixel format.
     *
     * @param rectangle
     *            Region to crop.
     * @param format
     *            Resulting pixel format.
     */
    public Bitmap convertRegion(RectangleD rectangle, int format) {
        // Only an exact format match uses a direct crop; any other format goes through lock and
        // unlock conversion for each frame.
        boolean useDirectCrop = getPixelFormat() == format;
        Bitmap result = null;

        for (MetafileFrame frame : getFrames()) {
            MetafileFrame converted;
            if (useDirectCrop) {
                converted = cropFrame(rectangle, frame);
            } else {
                Bitmap bitmap = new Bitmap(frame);
                RasterData srcRaster = bitmap.lockRegion(IntRect.from(rectangle),
                        1, format);

                bitmap = new Bitmap((int) rectangle.getWidth(), (int) rectangle.getHeight(), format);
                // Write-only with the source data as the user buffer, so the unlock below copies it in.
                bitmap.lockRegionInto(new IntRect(0, 0, (int) rectangle.getWidth(), (int) rectangle.getHeight()),
                        2 | 4, format, srcRaster);

                bitmap.unlockRegion(srcRaster);
                converted = bitmap.getFrames().getFirst();
            }

            // The first converted frame seeds the result and the rest are appended in order; a
            // bitmap with no frames returns null.
            if (result == null) {
                result = new Bitmap(converted);
            } else {
                result.pushFrame(converted, true);
            }
        }
        return result;
    }

    private MetafileFrame cropFrame(RectangleD rectangle, MetafileFrame frame) {
        BufferedImage croppedImage = ImageCropper.crop((BufferedImage) frame.getImage(),
                (int) rectangle.getX(), (int) rectangle.getY(), (int) rectangle.getWidth(), (int) rectangle.getHeight());
        // copy(false) is followed by setImage, so the copy's image is replaced by the crop.
        MetafileFrame copy = frame.copy(false);
        copy.setImage(croppedImage);
        return copy;
    }

    public synchronized RasterData lockRegion(IntRect rectangle, int mode, int format) {
        return lockRegion(rectangle, mode, format, false);
    }

    protected synchronized RasterData lockRegion(IntRect rectangle, int mode, int format,
                                                 boolean forceCopy) {
        return this.regionLocker.lock(rectangle, mode, format, forceCopy);
    }

    private RasterData lockPixel(int x, int y, int pixelFormat) {
        // The lock is released at once so getPixel leaves no region locked; the returned data is
        // read after the unlock.
        RasterData lockBits = lockRegion(new IntRect(x, y, 1, 1), 1, pixelFormat);
        unlockRegion(lockBits);
        return lockBits;
    }

    protected synchronized RasterData lockRegionInto(IntRect rectangle, int mode, int format,
                                                     RasterData target) {
        throw new NotImplementedException();
    }

    /*
     * Makes the color of the bottom-left pixel transparent, unless that pixel
     * is already not fully opaque.
     */
    public void computeFlags() {
        // A 0x0 image falls back to the static default colour instead of reading a pixel.
        ArgbColor color = defaultColor;
        if (getWidth5() > 0 && getHeight4() > 0) {
            color = getPixel(0, getHeight4() - 1);
        }

        // An alpha mask of 0xFF works whether getAlpha returns a signed byte or an int.
        if ((color.getAlpha() & 0xFF) < 255) {
            return;
        }
        fillBackground(color);
    }

    /*
     * Redraws the image with the given color made transparent.
     */
    public void fillBackground(ArgbColor backgroundColor) {
        // Formats are compared by GUID; icon images are rejected before any drawing.
        if (ImageFormat.getIcon().getGuid().equals(getFormat().getGuid())) {
            throw new InvalidOperationException("The image format of the Bitmap is an icon format");
        }

        int width = getWidth5();
        int height = getHeight4();
        Bitmap bmp = new Bitmap(width, height, 2498570);
        try {
            GraphicsRenderer g = GraphicsRenderer.createPrimary(bmp);
            try {
                g.setQuality(ArgbColor.getClearColor());

                IntRect destRect = new IntRect(0, 0, width, height);
                ImageAttributes2 imageAttr = new ImageAttributes2();
                try {
                    // A range whose two ends are the same colour selects exactly that one colour.
                    imageAttr.setColorRange(backgroundColor, backgroundColor);
                    g.drawRoundRectIntStyled(
                            this,
                            destRect,
                            0,
                            0,
                            width,
                            height,
                            2,
                            imageAttr);
                } finally {
                    imageAttr.dispose();
                }
            } finally {
                g.dispose();
            }
            // The redrawn frame replaces this bitmap's frames and the format becomes 32-bit ARGB;
            // the temporary bitmap is disposed in the finally block once its frame has been taken.
            this.pushFrame(bmp.getCurrentFrame(), false);
            this.pixelFormat = 2498570;
        } finally {
            bmp.dispose();
        }
    }

    private boolean isRegionLocked() {
        return this.regionLocker.isLocked();
    }

    public synchronized void unlockRegion(RasterData rasterData) {
        this.regionLocker.unlock(rasterData);
    }

    /**
     * The cast fails with ClassCastException if the first frame holds a non-buffered image.
     */
    public BufferedImage getSupportedFormats() {
        Image image = getFrames().getFirst().getImage();
        return (BufferedImage) image;
    }

    @Override
    protected Image[] transformImages(Image[] sourceImages) {
        if (sourceImages == null) {
            return null;
        }
        Image[] images = new Image[sourceImages.length];
        for (int i = 0; i < images.length; i++) {
            BufferedImage sourceSrc = null;
            final Image source = sourceImages[i];
            if (source instanceof BufferedImage) {
                sourceSrc = (BufferedImage) source;
            }

            if (sourceSrc == null) {
                // Any element that is not a BufferedImage, including null, is rejected; a null
                // element fails with NullPointerException while the message is built.
                throw new ArgumentNullException("src", StringUtils2.format("Unsupported image type '{0}'", new Object[] { source.toString() }));
            }
            // copyData gives each result its own raster while the colour model and premultiplied
            // flag stay the same.
            images[i] = new BufferedImage(sourceSrc.getColorModel(), sourceSrc.copyData(null), sourceSrc.isAlphaPremultiplied(), null);
        }
        return images;
    }

    @Override
    protected int computePixelFormat() {
        ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        int pixelSize = colorModel.getPixelSize();
        if (colorModel instanceof IndexColorModel) {
            // GIF palettes smaller than 8 bits are counted as 8 bits before the type lookup.
            if (getFormat().equals(ImageFormat.getGif()) && pixelSize < 8) {
                pixelSize = 8;
            } else if (getFormat().equals(ImageFormat.getPng())) {
                final MetafileFrame currentFrame = getCurrentFrame();
                // PNG palettes map by the bit depth in the metadata; any other depth falls through
                // to the general lookup.
                if (currentFrame.getMetadata() instanceof IndexedPaletteData) {
                    int paletteBpp = ((IndexedPaletteData) currentFrame.getMetadata()).getPaletteInfo().getBitsPerPixel();
                    if (paletteBpp == 1) {
                        return 196865;
                    } else if (paletteBpp == 4) {
                        return 197634;
                    } else if (paletteBpp == 8) {
                        return 198659;
                    }
                }
            } else if (pixelSize == 8) {
                return 198659;
            }
        }
        if (colorModel.getColorSpace() instanceof CustomColorSpace) {
            return 8207;
        }
        // Read the type of the image.
        int type = getSupportedFormats().getType();
        // Convert the image type to the pixel format.
        int pixelFormat = toPixelFormat(type, pixelSize);
        // A stored format that is wider, or that is one of the two special 16-bit codes, wins over
        // what the buffer type suggests.
        if (getBitsPerSample(this.pixelFormat) > 32) {
            return this.pixelFormat;
        }
        if (this.pixelFormat == 397319) {
            return this.pixelFormat;
        }
        if (this.pixelFormat == 139273) {
            return this.pixelFormat;
        }
        // A buffer type with no direct match is resolved from the sRGB channel count and channel
        // size.
        if (pixelFormat == 0) {
            if (getFormat().equals(ImageFormat.getPng())) {
                // PNG images of unknown type are treated as 32bpp ARGB.
                return 2498570;
            }
            if (colorModel.getColorSpace().isCS_sRGB()) {
                int[] componentSize = colorModel.getComponentSize();
                if (colorModel.getNumComponents() == 3) {
                    return componentSize[0] == 16 ? 1060876 : 137224;
                }
                if (colorModel.getNumComponents() == 4) {
                    if (componentSize[0] == 16) {
                        return colorModel.isAlphaPremultiplied()
                                ? 1851406 : 3424269;
                    } else {
                        return colorModel.isAlphaPremultiplied()
                                ? 925707 : 2498570;
                    }
                }
            }
        }
        return pixelFormat;
    }

    /**
     * Converts Bitmap to BufferedImage.
     *
     * @param image
     *            Bitmap to convert.
     * @return Converted image.
     */
    public static BufferedImage toBufferedImage(final Bitmap image) {
        if (image == null) {
            return null;
        }

        return image.getSupportedFormats();
    }

    /**
     * Converts BufferedImage to Bitmap.
     *
     * @param image
     *            BufferedImage to convert.
     * @return Converted image.
     */
    public static Bitmap fromBufferedImage(final BufferedImage image) {
        if (image == null) {
            return null;
        }

        return new Bitmap(image, ImageFormat.getBmp());
    }
}
