/*
 * Models one TIFF frame as a cached raster image and writes any raster image out as a TIFF frame.
 * A frame is built either from a stream, file or raster image through initFromSource, which
 * installs the source as its data loader, or from options and a size. Its TiffOptions instance
 * backs the palette, resolution, background and alpha queries. writeFrame works on a copy of the
 * options and sets placeholder strip tags. It places the strip data just past the tag block that
 * will sit at the writer's current position, and streams pixels through a StripWriter into a
 * StripOffsetTracker that records where each strip lands. It then patches the strip tags and seeks
 * back to write the tag block; compression 6 adds OldJpegStripWriter and MemoryStripBuffer, which
 * keep an in-memory copy of the strip bytes so the first strip's offset and count can be shifted.
 */
package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.Color;
import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.exif.ExifData;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamFactory;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffLongType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUndefinedType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.encoding.TextEncoding;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.framecaching.FrameCacheProvider;
import com.aspose.imaging.internal.helpers.BackgroundBlendLoader;
import com.aspose.imaging.internal.helpers.FrameArgb32Loader;
import com.aspose.imaging.internal.helpers.ImageSourceHolder2;
import com.aspose.imaging.internal.helpers.PixelLoader;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.helpers.TransparencyBlendLoader;
import com.aspose.imaging.internal.loaders.JpegLoader;
import com.aspose.imaging.internal.jpegmarkers.JpegMarkerEntry;
import com.aspose.imaging.internal.pathresources.PathResourceHolder;
import com.aspose.imaging.internal.strings.StringHelper;
import com.aspose.imaging.internal.tiffcodec.BitReverser;
import com.aspose.imaging.internal.tiffcodec.RowProcessor;
import com.aspose.imaging.internal.tiffcodec.RowProcessorFactory;
import com.aspose.imaging.internal.tiffcodec.TiffDataHandler;
import com.aspose.imaging.internal.tiffcodec.TiffFrameLoader;
import com.aspose.imaging.internal.tifftagfactories.TagBuilderFactory;
import com.aspose.imaging.internal.tifftagfactories.TagOrderFactory;
import com.aspose.imaging.internal.tifftagorder.TiffTagOrder;
import com.aspose.imaging.internal.tifftags.TiffTagBuilder;
import com.aspose.imaging.internal.tifftagwriting.TiffTagWriter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.io.InputStream;
import java.util.List;

/// <summary>
/// Represents a frame of a Tiff image.
/// </summary>
public final class TiffFrame extends RasterCachedImage {

    /// <summary>
    /// The frame options.
    /// </summary>
    private TiffOptions frameOptions;

    /**
     * Height.
     */
    private int height;
    /**
     * Width.
     */
    private int width;

    /**
     * EXIF metadata for this frame; initFromSource takes it from a TiffImage source, and saveData
     * passes it to writeFrame, which turns it into EXIF and GPS tag sets.
     */
    private ExifData exifData;

    /**
     * Holds the frame's path resources; getPathResources, copyPixelsToCache and both setters go
     * through it. It is final and built in the private constructor from the options passed in.
     */
    private final PathResourceHolder pathResourceHolder;

    /**
     * Set only by copyFrame when the new frame received a copied TiffFrameLoader;
     * releaseManagedResources then releases that loader, which frames sharing or owning a source
     * loader do not do.
     */
    private boolean isCopy;

    public TiffFrame(InputStream stim) {
        this(Stream.fromJava(stim));
    }

		/**
		 * Package-private stream constructor; like the other source constructors it uses new
		 * TiffOptions(0) when no options are given.
		 */
		TiffFrame(Stream stream) {
        this(stream, new TiffOptions(0));
    }

    public static TiffFrame fromStream(Stream stream) {
        return new TiffFrame(stream);
    }

    public TiffFrame(InputStream stim, TiffOptions options) {
        this(Stream.fromJava(stim), options);
    }

    /**
     * Chains to the private constructor first, so the cache provider and path-resource holder
     * exist before initFromSource installs the source as data loader; a null options argument
     * throws ArgumentNullException.
     */
    TiffFrame(Stream stream, TiffOptions options) {
        this(options);
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        initFromSource(new ImageSourceHolder2(stream), options);
    }

    public TiffFrame(String filePath) {
        this(filePath, new TiffOptions(0));
    }

    public TiffFrame(String filePath, TiffOptions options) {
        this(options);
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        initFromSource(new ImageSourceHolder2(filePath), options);
    }

    public TiffFrame(RasterImage image) {
        this(image, new TiffOptions(0));
    }

    public TiffFrame(RasterImage image, TiffOptions options) {
        this(options);
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        initFromSource(new ImageSourceHolder2(image), options);
    }

    /**
     * Creates a frame of the given size with no data loader; copyFrame and createFrameFrom use it
     * and then supply a loader or pixels.
     */
    public TiffFrame(TiffOptions options, int width, int height) {
        this(options);
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        this.frameOptions = options;
        this.width = width;
        this.height = height;
    }

    /**
     * Like the public size constructor, but installs loader as the pixel source when it is not
     * null; reached through createWithLoader.
     */
    private TiffFrame(TiffOptions options, int width, int height, IRasterImageArgb32PixelLoader loader) {
        this(options);
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        this.frameOptions = options;
        this.width = width;
        this.height = height;
        if (loader != null) {
            this.setDataLoader(loader);
        }
    }

    /**
     * Common setup for every constructor: raw data use is turned off, a FrameCacheProvider bound
     * to this frame handles caching, and the path-resource holder is built from options.
     * frameOptions, width and height are left for the calling constructor to set.
     */
    private TiffFrame(TiffOptions options) {
        setUseRawData(false);
        this.setCacheProvider(new FrameCacheProvider(this));
        this.pathResourceHolder = new PathResourceHolder(options);
    }

    /**
     * Background color lives in the frame options, so both the getter and setter go through
     * getFrameOptions and its disposal check.
     */
    @Override
    public Color getBackgroundColor() {
        return getFrameOptions().getBackgroundColor();
    }

    @Override
    public void setBackgroundColor(Color value) {
        getFrameOptions().setBackgroundColor(value);
    }

    /**
     * Gets a value indicating whether this instance has alpha.
     */
    @Override
    public boolean hasAlpha() {
        // Alpha needs extra samples plus a non-zero alpha storage value; hasTransparentColor
        // narrows this to storage 1, so storage 1 makes both methods return true and any other
        // non-zero value only this one.
        TiffOptions tiffOptions = this.getFrameOptions();
        return tiffOptions.isExtraSamplesPresent() && tiffOptions.getAlphaStorage() != 0;
    }

    /**
     * Gets a value indicating whether this instance has transparent color.
     */
    @Override
    public boolean hasTransparentColor() {
        TiffOptions tiffOptions = this.getFrameOptions();
        return tiffOptions.isExtraSamplesPresent() && tiffOptions.getAlphaStorage() == 1;
    }

    /**
     * Has no effect for a tiff frame.
     */
    @Override
    public void setTransparentColor(boolean value) {
    }

    /**
     * Gets the XMP data. Returns null if image doesn't contain XMP data.
     */
    @Override
    public XmpPacketWrapper getXmpData() {
        return this.xmpData;
    }

    /**
     * Sets the XMP data.
     */
    @Override
    public void setXmpData(XmpPacketWrapper value) {
        this.xmpData = value;
    }

    /**
     * Gets the number of bits per pixel in the frame
     */
    @Override
    public int getBitsPerPixel() {
        verifyNotDisposed();
        return getFrameOptions().getBitsPerPixel();
    }

    /**
     * Gets the options.
     *
     * @return The frame options.
     */
    public TiffOptions getFrameOptions() {
        // Checks disposal before returning the options; the resolution accessors read the field
        // directly instead and test it for null.
        verifyNotDisposed();
        return frameOptions;
    }

    /**
     * Gets the height.
     *
     * @return The height.
     */
    @Override
    public int getHeight() {
        // Width and height are plain fields set by the constructors and by updateDimensions after
        // a resize; they are not read from the options.
        return height;
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    @Override
    public int getWidth() {
        return width;
    }

    public ExifData getExifData() {
        return exifData;
    }

    public void setExifData(ExifData exifData) {
        this.exifData = exifData;
    }

    @Override
    public double getHorizontalResolution() {
        // Uses the options' x resolution rational when present, e.g. 300/1 gives 300.0; with no
        // options or no value it falls back to the base class value.
        TiffRational xRes = null;
        if (frameOptions != null) {
            xRes = frameOptions.getXresolution();
        }

        if (xRes != null) {
            return xRes.getValueD();
        } else {
            return super.getHorizontalResolution();
        }
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Stores value as a rational built by TiffRational.approximateFraction; the base class
        // keeps it only when there are no options, matching where the getter reads from.
        if (frameOptions != null) {
            frameOptions.setXresolution(TiffRational.approximateFraction(value));
        } else {
            super.setHorizontalResolution(value);
        }
    }

    @Override
    public double getVerticalResolution() {
        // Same fallback rule as getHorizontalResolution, applied to the y resolution.
        TiffRational yRes = null;
        if (frameOptions != null) {
            yRes = frameOptions.getYresolution();
        }

        if (yRes != null) {
            return yRes.getValueD();
        } else {
            return super.getVerticalResolution();
        }
    }

    @Override
    public void setVerticalResolution(double value) {
        if (frameOptions != null) {
            frameOptions.setYresolution(TiffRational.approximateFraction(value));
        } else {
            super.setVerticalResolution(value);
        }
    }

    /**
     * Reads the holder's list through copyPixelsToCache and converts it to a java.util.List.
     */
    public final List<PathResource> getPathResources() {
        return com.aspose.imaging.system.collections.Generic.List.toJava(copyPixelsToCache());
    }


    /**
     * Returns the path-resource list held by pathResourceHolder; no pixel data is touched.
     */
    public final com.aspose.imaging.system.collections.Generic.List<PathResource> copyPixelsToCache() {
        return pathResourceHolder.getPathResources();
    }

    /**
     * Converts the java.util.List and stores it through setPathResourceList.
     */
    public final void setPathResources(List<PathResource> value) {
        setPathResourceList(com.aspose.imaging.system.collections.Generic.List.fromJava(value));
    }

    public final void setPathResourceList(com.aspose.imaging.system.collections.Generic.List<PathResource> value) {
        pathResourceHolder.setPathResources(value);
    }

    @Override
    public BufferFactory getBufferFactory() {
        // a frame inside a container uses the container's buffer factory
        return getContainer() != null ? getContainer().getBufferFactory() : super.getBufferFactory();
    }

    /**
     * Alignes resolution of frame by first number in the resolution pair.
     */
    public void alignResolutions() {
        // Reads tags 282 and 283 as rational arrays and uses only their first elements; nothing
        // happens unless both tags exist.
        TiffDataType xRes = getFrameOptions().getTagByType(282);
        TiffDataType yRes = getFrameOptions().getTagByType(283);
        if ((xRes != null) && (yRes != null)) {
            TiffRational[] xAr = ValueConverter.checkedCast(xRes.getValue(), TiffRational[].class);
            TiffRational[] yAr = ValueConverter.checkedCast(yRes.getValue(), TiffRational[].class);
            TiffRational xr = xAr[0];
            TiffRational yr = yAr[0];
            // The pairs are compared as unsigned 32-bit numerator and denominator, so 600/2 and
            // 300/1 count as different despite equal values; that case reaches the else branch
            // with a factor of 1.0.
            if ((xr.getNominator() & 0xFFFFFFFFL) != (yr.getNominator() & 0xFFFFFFFFL) || (xr.getDenominator() & 0xFFFFFFFFL) != (yr.getDenominator() & 0xFFFFFFFFL)) {
                // The axis with the lower resolution is stretched. Example: x 300/1, y 150/1 and
                // height 100 give factor 2.0, a new height of 200, and the y entry becomes 300/1
                // so both axes read 300.
                if (xr.getValue() > yr.getValue()) {
                    double factor = xr.getValueD() / yr.getValueD();
                    int newHeight = (ValueConverter.toInt((height * factor)));
                    resize(width, newHeight, 6);
                    yAr[0] = new TiffRational(xr.getNominator(), xr.getDenominator());
                } else {
                    double factor = yr.getValueD() / xr.getValueD();
                    int newWidth = (ValueConverter.toInt((width * factor)));
                    resize(newWidth, height, 6);
                    xAr[0] = new TiffRational(yr.getNominator(), yr.getDenominator());
                }
                // Reached only when a resize was done.
                setModified(true);
            }
        }
    }

    /**
     * Creates a copy of the tiff frame
     *
     * @return a new copy of this tiff frame
     */
    public static TiffFrame copyFrame(TiffFrame tiffFrame) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }

        TiffOptions tiffOptions = new TiffOptions(tiffFrame.frameOptions);

        TiffFrame frame = new TiffFrame(tiffOptions, tiffFrame.width, tiffFrame.height);

        // How pixels reach the copy depends on the source loader: a TiffFrameLoader is copied and
        // bound to the new frame, any other loader is shared as is, and with no loader the
        // source's pixels are pushed into the new frame at once.
        TiffFrameLoader frameLoader = ValueConverter.tryCast(tiffFrame.getDataLoader(), TiffFrameLoader.class);
        // Set before any pixel transfer so the new frame allocates from the same buffer factory as
        // the source.
        frame.setBufferFactory(tiffFrame.getBufferFactory(), false);


        if (frameLoader != null) {
            TiffFrameLoader hoveredFrameLoader = frameLoader.copy();
            // setFrame rebinds the copied loader so it fills the new frame rather than the source;
            // isCopy makes disposal release it.
            hoveredFrameLoader.setFrame(frame);
            frame.setDataLoader(hoveredFrameLoader);
            frame.isCopy = true;
        } else {
            if (tiffFrame.getDataLoader() != null) {
                // The same loader object now feeds both frames.
                frame.setDataLoader(tiffFrame.getDataLoader());
            } else {
                // The source decodes its whole bounds now and FrameArgb32Loader stores the pixels
                // in the new frame.
                tiffFrame.loadPartialArgb32Pixels(tiffFrame.getBounds(), new FrameArgb32Loader(frame));
            }
        }
        if (tiffFrame.xmpData != null) {
            // XMP is deep-cloned so edits to one frame's packet do not reach the other; EXIF data
            // is not carried over by this method.
            frame.xmpData = tiffFrame.xmpData.deepClone();
        }
        return frame;
    }

    /**
     * Creates a new TiffFrame using TiffOptions
     *
     * @return a new TiffFrame
     */
    public static TiffFrame createFrameFrom(TiffFrame tiffFrame, TiffOptions tiffOptions) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }

        if (tiffOptions == null) {
            throw new ArgumentNullException("options");
        }

        // Unlike copyFrame, this always decodes the source's full bounds into the new frame, so
        // the result holds the source's pixels under tiffOptions; XMP and EXIF are not copied.
        TiffFrame frame = new TiffFrame(tiffOptions, tiffFrame.width, tiffFrame.height);
        frame.setBufferFactory(tiffFrame.getBufferFactory(), false);
        tiffFrame.loadPartialArgb32Pixels(tiffFrame.getBounds(), new FrameArgb32Loader(frame));
        return frame;
    }

    /**
     * Hands the TiffFrameLoader an options object built from the current frame options; frames
     * with any other loader are left as they are.
     */
    public void swapResolutions() {
        TiffFrameLoader frameLoader = ValueConverter.tryCast(getDataLoader(), TiffFrameLoader.class);
        if (frameLoader != null) {
            frameLoader.updateOptions(new TiffOptions(getFrameOptions()));
        }
    }

    /**
     * A null loader leaves the frame without a data loader.
     */
    public static TiffFrame createWithLoader(TiffOptions tiffOptions, int width, int height, IRasterImageArgb32PixelLoader loader) {
        return new TiffFrame(tiffOptions, width, height, loader);
    }

    /**
     * Writes rasterImage's pixels inside imageRectangle as one frame at the writer's current
     * position, tag block first and strip data right after it. An empty rectangle means the whole
     * image. All tag edits are made on localOptions, built from framesOptions and disposed on
     * exit.
     */
    public static void writeFrame(RasterImage rasterImage, TiffStreamWriter tiffWriter, boolean createNewStream, TiffOptions framesOptions, ExifData exifData, XmpPacketWrapper xmpData, Rectangle imageRectangle) {
        TiffOptions localOptions;
        // The caller's options are locked while localOptions is built, so another thread holding
        // the same lock cannot change them mid-copy.
        synchronized (framesOptions) {
            localOptions = new TiffOptions(framesOptions);
        }

        try {
            localOptions.validate();

            if (imageRectangle.isEmpty()) {
                imageRectangle = rasterImage.getBounds();
            }

            // update image rectangle params
            localOptions.setImageWidth(imageRectangle.getWidth() & 0xFFFFFFFFL);
            localOptions.setImageLength(imageRectangle.getHeight() & 0xFFFFFFFFL);
            // A rows-per-strip value of 0xFFFFFFFF is treated as unset and replaced by the
            // rectangle height, so by default one strip covers the frame.
            localOptions.setRowsPerStrip((localOptions.getRowsPerStrip() & 0xFFFFFFFFL) == 0xFFFFFFFFL ? imageRectangle.getHeight() & 0xFFFFFFFFL : localOptions.getRowsPerStrip());
            // For compression 7 the frame is one strip; subsampling defaults to 2x2 when
            // photometric is 6 and 1x1 otherwise, and planar configuration to 1, each only when
            // the matching tag is absent.
            if (localOptions.getCompression() == 7) {
                localOptions.setRowsPerStrip(imageRectangle.getHeight() & 0xFFFFFFFFL);
                if (localOptions.getPhotometric() == 6) {
                    if (!localOptions.isTagPresent(530)) {
                        localOptions.setYCbCrSubsampling(new int[]{2, 2});
                    }

                } else {
                    if (!localOptions.isTagPresent(530)) {
                        localOptions.setYCbCrSubsampling(new int[]{1, 1});
                    }

                }

                if (!localOptions.isTagPresent(284)) {
                    localOptions.setPlanarConfiguration(1);
                }

            }
            // Compression 6 is also one strip, and tags 513 and 514 are added with 0 so they take
            // room in the tag block now; both are patched after the strip data is written.
            if (localOptions.getCompression() == 6) {
                localOptions.setRowsPerStrip(imageRectangle.getHeight() & 0xFFFFFFFFL);
                TiffLongType offsets = new TiffLongType(513);
                offsets.setValues(new long[]{0});
                localOptions.addTag(offsets);
                TiffLongType lenghts = new TiffLongType(514);
                lenghts.setValues(new long[]{0});
                localOptions.addTag(lenghts);
            }

            // Applies the 2x2 subsampling default for photometric 6 under every compression, not
            // only 7.
            if (localOptions.getPhotometric() == 6) {
                if (!localOptions.isTagPresent(530)) {
                    localOptions.setYCbCrSubsampling(new int[]{2, 2});
                }
            }

            // StripByteCounts and StripOffsets are not known before the data is written,
            // so they get placeholder values here
            localOptions.setStripByteCounts(new long[]{0});
            localOptions.setStripOffsets(new long[]{0});
            // Without tag 278, rows per strip is set back to 0xFFFFFFFF.
            if (!localOptions.isTagPresent(278)) {
                localOptions.setRowsPerStrip(0xFFFFFFFFL);
            }

            // fill the tags collection
            TiffTagOrder tiffTagOrder = TagOrderFactory.createTagOrder(localOptions);
            // The tag order and builder decide which tags are written and in what order; the
            // builder's final list then replaces the options' tags.
            TiffTagBuilder tiffTagBuilder = TagBuilderFactory.createBuilder(localOptions, rasterImage, imageRectangle);
            new TiffTagWriter(tiffTagBuilder, tiffTagOrder, true).writeTags(localOptions);
            localOptions.setTags(tiffTagBuilder.getTagsToWrite(false).toArray(new TiffDataType[0]));
            TiffDataType[] exifDataTags = null;
            TiffDataType[] gpsDataTags = null;
            // create Exif tags if exifData != null
            if (exifData != null) {
                // EXIF and GPS tags are taken only when exifData is given; otherwise both stay
                // null for the handler.
                exifDataTags = exifData.getExifTags();
                gpsDataTags = exifData.getGPSTags();
            }

            TiffDataType[] xmp = null;
            // XMP held in the options wins over the xmpData argument; the chosen packet string is
            // encoded to bytes inside an undefined-type tag 700.
            if (localOptions.getXmpData() != null) {
                xmpData = localOptions.getXmpData();
            }

            if (xmpData != null) {
                TiffUndefinedType xmpTag = new TiffUndefinedType(700);
                String xmpPacketStr = xmpData.getPacketString();
                xmpTag.setData(TextEncoding.getInstance().getBytes(xmpPacketStr));
                xmp = new TiffDataType[]{xmpTag};
            }
            // writing the data

            TiffDataHandler tiffDataHandler = new TiffDataHandler(localOptions.getTags(), exifDataTags, gpsDataTags, xmp);
            // The tag block goes at the writer's current position, and its size, measured with the
            // placeholder strip values, sets where the first strip starts. Example: position 8 and
            // handler size 200 put the first strip at 208.
            long endOfLastTag = tiffWriter.getPosition();
            long handlerSize = tiffDataHandler.getSize();
            long firstStreamOffset = endOfLastTag + handlerSize & 0xFFFFFFFFL;

            // The strip writer is sized to imageRectangle, matching the image width and length set
            // in the options above, not to the clipped region.
            StripWriter stripWriter = createStripWriter(localOptions, firstStreamOffset, tiffWriter, imageRectangle.getWidth(), imageRectangle.getHeight(), rasterImage.getBufferFactory());
            try {
                // clip the region to source image size
                Rectangle region = Rectangle.intersect(imageRectangle, rasterImage.getBounds());
                // PixelLoader gets imageRectangle and the palette and passes pixels to
                // stripWriter; loading below requests only the clipped region from rasterImage.
                final PixelLoader argb32PixelLoader = new PixelLoader(rasterImage, imageRectangle, stripWriter, rasterImage.getPalette(),
                        true);

                try {
                    // An empty intersection skips loading, but the loader is still flushed and
                    // closed.
                    if ((region.getWidth() > 0) && (region.getHeight() > 0)) {
                        // Raw path: taken only when the source has raw data and uses it, the
                        // target photometric is 5 and the source's raw format is CMYK or CMYKA.
                        // Data is requested as plain CMYK and reaches the strip writer through
                        // RawDataLoader without ARGB conversion.
                        if ((rasterImage.isRawDataAvailable() && rasterImage.getUseRawData()) && localOptions.getPhotometric() == 5
                                && (rasterImage.getRawDataFormat() != null
                                && (PixelDataFormat.op_Equality(rasterImage.getRawDataFormat(), PixelDataFormat.getCmyka())
                                || PixelDataFormat.op_Equality(rasterImage.getRawDataFormat(), PixelDataFormat.getCmyk())))) {
                            RawDataSettings rawSettings = new RawDataSettings();
                            rawSettings.setPixelDataFormat(PixelDataFormat.getCmyk());
                            // Line size is channel count times source width, e.g. 4 channels and
                            // width 100 give 400; this request covers the full source bounds.
                            rawSettings.setLineSize(rawSettings.getPixelDataFormat().getChannelsCount() * rasterImage.getWidth());
                            RawDataLoader rawLoader = new RawDataLoader(stripWriter, rawSettings);
                            rasterImage.loadRawData(rasterImage.getBounds(), rawSettings, rawLoader);
                        } else {
                            IPartialArgb32PixelLoader loader = argb32PixelLoader;
                            // Wrappers nest around argb32PixelLoader: a transparency blend using
                            // the source's transparent and background colors when it has a
                            // transparent color, then, outermost, a blend with the options'
                            // background color when the source has alpha but alpha storage is 0.
                            if (rasterImage.hasTransparentColor()) {
                                TransparencyBlendLoader tbl = new TransparencyBlendLoader(rasterImage.getTransparentColor().toArgb(),
                                        rasterImage.getBackgroundColor().toArgb(), loader);
                                loader = tbl;
                            }

                            if (rasterImage.hasAlpha() && localOptions.getAlphaStorage() == 0) {
                                BackgroundBlendLoader dbl = new BackgroundBlendLoader(localOptions.getBackgroundColor().toArgb(), loader);
                                loader = dbl;
                            }

                            rasterImage.loadPartialArgb32Pixels(region, loader);
                        }
                    }

                    // Flushed before the strip arrays are read below; close runs in finally even
                    // when loading throws.
                    argb32PixelLoader.flush();
                } finally {
                    argb32PixelLoader.close();
                }
                // everything is written and we can update the fields that were
                // initialized earlier
                localOptions.setStripByteCounts(stripWriter.getStripByteCounts());
                // The arrays come from stripWriter, so for compression 6 they carry the
                // OldJpegStripWriter adjustment.
                localOptions.setStripOffsets(stripWriter.getStripOffsets());
                // releaseResources returns the tracker, whose rows per strip equals the image
                // length when the requested value was 0.
                localOptions.setRowsPerStrip(stripWriter.releaseResources().getRowsPerStrip());

                // The handler was built with the full tag set; only rows per strip (278), byte
                // counts (279) and offsets (273) are handed back, plus 513 and 514 for compression
                // 6.
                com.aspose.imaging.system.collections.Generic.List<TiffDataType> tags = new com.aspose.imaging.system.collections.Generic.List<TiffDataType>();
                tags.addItem(localOptions.getTagByType(278));
                tags.addItem(localOptions.getTagByType(279));
                tags.addItem(localOptions.getTagByType(273));

                if (localOptions.getCompression() == 6) {
                    // fIndex is where the first strip data begins, the same value as
                    // firstStreamOffset.
                    long fIndex = (endOfLastTag + handlerSize) & 0xFFFFFFFFL;
                    // Jpeg offset
                    TiffLongType lint = ValueConverter.tryCast(localOptions.getTagByType(513), TiffLongType.class);
                    if (lint != null) {
                        if (lint.getValues() != null) {
                            lint.getValues()[0] = fIndex;
                        }
                    }

                    // Jpeg lengths
                    TiffLongType lint2 = ValueConverter.tryCast(localOptions.getTagByType(514), TiffLongType.class);
                    if (lint2 != null) {
                        if (lint2.getValues() != null) {
                            // Length runs from fIndex to the end of the first strip. Example:
                            // fIndex 1000, 5000 bytes of strip data and an adjustment of 600 give
                            // offset 1600 and count 4400, so the length is 1600 - 1000 + 4400 =
                            // 5000, the whole stored stream.
                            lint2.getValues()[0] = ((localOptions.getStripOffsets()[0] & 0xFFFFFFFFL) - (fIndex & 0xFFFFFFFFL) + (localOptions.getStripByteCounts()[0] & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
                        }
                    }

                    tags.addItem(lint);
                    tags.addItem(lint2);
                }

                // write tags
                tiffDataHandler.setTags((TiffDataType[]) tags.toArray(new TiffDataType[0]));
                long endOfFf = stripWriter.releaseResources().getPosition(); // position after the written strip data
                synchronized (tiffWriter.getSyncRoot())// we should lock the
                // tiffStreamWriter during writing
                {
                    // The lock keeps the seek back to endOfLastTag and the tag write together,
                    // since strip writes to the same writer lock the same sync root.
                    tiffWriter.setPosition(endOfLastTag);
                    tiffDataHandler.write(tiffWriter, endOfFf & 0xFFFFFFFFL, createNewStream);
                }
            } finally {
                // Disposed even when loading or tag writing throws; this releases the row
                // processor only.
                stripWriter.dispose();
            }
        } finally {
            localOptions.dispose();
        }
    }


    @Override
    public void setBufferFactory(BufferFactory bufferFactory, boolean releasePrevious) {
        // Frames inside a container always report the container's factory (see getBufferFactory),
        // so setting one here is refused.
        if (getContainer() != null) {
            throw new NotSupportedException("Setting a memory manager for an image-related frame is not allowed.");
        }

        super.setBufferFactory(bufferFactory, releasePrevious);
    }

    /**
     * Gets the palette. Returns null if image doesn't have color palette.
     *
     * @return Palette of the image.
     */
    @Override
    public IColorPalette getPaletteInternal() {
        // Falls back to the options' palette when the base image has none and options exist.
        IColorPalette res = super.getPaletteInternal();
        if (res == null) {
            if (getFrameOptions() != null) {
                return getFrameOptions().getPalette();
            }
        }

        return res;
    }

    /**
     * Sets the palette. Returns false if image doesn't have color palette and palette cannot be set.
     *
     * @param palette Palette value.
     */
    @Override
    public boolean trySetPalette(IColorPalette palette) {
        // When the base class refuses, the palette goes into the options only if they already hold
        // one, and the result reports that case.
        boolean res = super.trySetPalette(palette);
        if (!res) {
            TiffOptions options = getFrameOptions();
            res = options.getPalette() != null;

            if (res) {
                options.setPalette(palette);
            }
        }

        return res;
    }

    @Override
    protected void releaseManagedResources() {
        // Options are dropped first, so the resolution accessors see null and use the base class
        // values.
        this.frameOptions = null;
        // Only a copied TiffFrameLoader is released; a shared or source loader is left alone.
        if (isCopy) {
            TiffFrameLoader frameLoader = ValueConverter.tryCast(getDataLoader(), TiffFrameLoader.class);
            if (frameLoader != null) {
                frameLoader.release();
            }
        }

        super.releaseManagedResources();
    }


    @Override
    protected void saveData(Stream stream) {
        verifyNotDisposed();

        // 18761 is the "II" (little-endian) byte order mark
        int byteOrder = 18761;
        // A frame inside a TiffImage writes with that image's byte order; otherwise the default
        // above is used.
        if (ValueConverter.isInstance(getContainer(), TiffImage.class)) {
            byteOrder = ValueConverter.tryCast(getContainer(), TiffImage.class).getByteOrder();
        }

        StreamContainer streamContainer = new StreamContainer(stream);
        try {
            // Saves the whole frame with its own options, EXIF and XMP, and createNewStream set to
            // true.
            writeFrame(this, TiffStreamFactory.getTiffWriter(streamContainer, byteOrder), true, this.frameOptions, this.exifData, this.xmpData, this.getBounds());
        } finally {
            streamContainer.dispose();
        }
    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        // Called after resizes such as the one in alignResolutions; the options' width and length
        // are set from the rectangle at write time.
        this.width = newWidth;
        this.height = newHeight;
        this.setModified(true);
    }

    private void initFromSource(ImageSourceHolder2 sourceHolder, TiffOptions options) {
        // The source holder becomes the data loader, so pixel requests go to it.
        this.setDataLoader(sourceHolder);

        // setting tiff options
        this.frameOptions = options;

        // Size and palette come from the holder's image; EXIF and XMP only when that image is a
        // TiffImage.
        this.width = sourceHolder.getImage().getWidth();
        this.height = sourceHolder.getImage().getHeight();
        this.setPalette(sourceHolder.getImage().getPalette());
        TiffImage tiffImage = ValueConverter.tryCast(sourceHolder.getImage(), TiffImage.class);
        if (tiffImage != null) {
            this.exifData = tiffImage.getExifData();
            this.xmpData = tiffImage.getXmpData();
        }
    }

    private static StripWriter createStripWriter(TiffOptions tiffOptions, long firstStreamOffset, TiffStreamWriter tiffWriter, int width, int height,
                                                 BufferFactory bufferFactory) {
        StripWriter stripWriter;
        // Compression 6 selects OldJpegStripWriter; StripOffsetTracker.create makes the same
        // choice from the same options, so that writer always gets the MemoryStripBuffer that
        // readOldJpegOffset needs.
        if (tiffOptions.getCompression() == 6) {
            stripWriter = new OldJpegStripWriter(tiffOptions, firstStreamOffset, tiffWriter, width, height, bufferFactory);
        } else {
            stripWriter = new StripWriter(tiffOptions, firstStreamOffset, tiffWriter, width, height, bufferFactory);
        }

        return stripWriter;
    }

    /**
     * Feeds raw rows from loadRawData straight into a StripWriter; only CMYK and CMYKA are
     * accepted, any other format throws NotSupportedException.
     */
    private static class RawDataLoader implements IPartialRawDataLoader {
        private final StripWriter strips;
        private final RawDataSettings rawSettings;

        public RawDataLoader(StripWriter strips, RawDataSettings rawSettings) {
            this.strips = strips;
            this.rawSettings = rawSettings;
        }

        @Override
        public void process(Rectangle rectangle, byte[] data, Point dstPosition, Point srcPosition) {
            // Delegates with null load options.
            this.process(rectangle, data, dstPosition, srcPosition, null);
        }

        @Override
        public void process(Rectangle rectangle, byte[] data, Point dstPosition, Point srcPosition,
                            LoadOptions loadOptions) {
            PixelDataFormat format = this.rawSettings.getPixelDataFormat();
            if (PixelDataFormat.op_Equality(format, PixelDataFormat.getCmyk()) || PixelDataFormat.op_Equality(format, PixelDataFormat.getCmyka())) {
                this.strips.processRaw(rectangle, data, this.rawSettings, dstPosition, srcPosition);
            } else {
                throw new NotSupportedException(StringHelper.format("PixelDataFormat {0} not supported the raw loader", new Object[]{format}));
            }
        }
    }

    /**
     * Class responsible for storing TIFF image data
     */
    private static class StripWriter extends DisposableObject implements IPartialArgb32PixelLoader {
        /**
         * Receives encoded bytes from the row processor, writes them and records strip offsets and
         * counts; releaseResources returns it.
         */
        private final StripOffsetTracker stripBuffer;
        private RowProcessor rowProcessor;
        private RawDataSettings rawSettings;

        /**
         * The row processor is created first because the tracker needs its image length and fill
         * order.
         */
        public StripWriter(TiffOptions options, long firstStreamOffset, TiffStreamWriter writer, int width, int height, BufferFactory bufferFactory) {
            // getting image defaults or values corrected by codec
            this.rowProcessor = RowProcessorFactory.create(options, width, height, bufferFactory);
            long defaultRowsPerStrip = options.getRowsPerStrip();
            // Fill order 2 turns on bit reversal of every buffer before it is written.
            this.stripBuffer = StripOffsetTracker
                    .create(options, writer, firstStreamOffset, this.rowProcessor.getImageLength() & 0xFFFFFFFFL, defaultRowsPerStrip,
                            this.rowProcessor.getFrameInfo().getFillOrder() == 2);
        }

        public long[] getStripOffsets() {
            return this.stripBuffer.getStripOffsets();
        }

        public long[] getStripByteCounts() {
            return this.stripBuffer.getStripByteCounts();
        }

        public StripOffsetTracker releaseResources() {
            return this.stripBuffer;
        }

        public RawDataSettings getRawDataSettings() {
            return rawSettings;
        }

        public void setRawDataSettings(RawDataSettings rawSettings) {
            this.rawSettings = rawSettings;
        }

        @Override
        public void process(Rectangle rect, int[] data, Point point, Point point1) {
            try {
                // The row processor converts and encodes the pixels and pushes the bytes into
                // stripBuffer; an OutOfMemoryError becomes a FrameworkException.
                this.rowProcessor.readArgb32Pixels(data, rect, this.stripBuffer);
            } catch (java.lang.OutOfMemoryError e) {
                throw new FrameworkException("Fatal error", e);
            }
        }

        /**
         * Passes raw pixel data to the strip buffer.
         *
         * @param rect data rectangle
         * @param data data
         */
        public void processRaw(Rectangle rect, byte[] data, RawDataSettings settings, Point point1, Point point2) {
            try {
                // Same as process, but for raw bytes described by settings.
                this.rowProcessor.readRawData(data, rect, this.stripBuffer, settings);
            } catch (java.lang.OutOfMemoryError e) {
                throw new FrameworkException("Fatal error", e);
            }
        }

        @Override
        protected void releaseManagedResources() {
            // Only the row processor is disposed; the tracker and the TIFF writer are not touched.
            if (this.rowProcessor != null) {
                this.rowProcessor.dispose();
                this.rowProcessor = null;
            }

            super.releaseManagedResources();
        }
    }

    /**
     * Strip writer for compression 6 that moves the first strip's offset forward and shortens its
     * byte count by a value taken from the 0xDA marker entry of the buffered JPEG data.
     */
    private static class OldJpegStripWriter extends StripWriter {
        /**
         * adjustment stays UNSET until a marker value is found; adjustmentRead stops the lookup
         * from running again after that.
         */
        private boolean adjustmentRead = false;
        private int adjustment = UNSET;
        private static final int UNSET = -1;

        public OldJpegStripWriter(TiffOptions options, long firstStreamOffset, TiffStreamWriter writer, int width, int height, BufferFactory bufferFactory) {
            super(options, firstStreamOffset, writer, width, height, bufferFactory);
        }

        @Override
        public long[] getStripOffsets() {
            // Works on a copy so the tracker's own arrays keep the unadjusted values.
            long[] stripOffsets = new long[releaseResources().getStripOffsets().length];
            System.arraycopy(releaseResources().getStripOffsets(), 0, stripOffsets, 0, stripOffsets.length);
            // Example: offset 1000 and adjustment 600 give 1600.
            stripOffsets[0] = ((stripOffsets[0] & 0xFFFFFFFFL) + (readOldJpegOffset() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            return stripOffsets;
        }

        @Override
        public long[] getStripByteCounts() {
            long[] byteCounts = new long[releaseResources().getStripByteCounts().length];
            System.arraycopy(releaseResources().getStripByteCounts(), 0, byteCounts, 0, byteCounts.length);
            // Example: count 5000 and adjustment 600 give 4400, so offset plus count still ends
            // where the strip data ends.
            byteCounts[0] = ((byteCounts[0] & 0xFFFFFFFFL) - (readOldJpegOffset() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            return byteCounts;
        }

        private int readOldJpegOffset() {
            if (!adjustmentRead) {
                try {
                    // Only a MemoryStripBuffer holds the copy of the strip bytes; otherwise
                    // adjustment stays UNSET.
                    MemoryStripBuffer tmpBuffer = ValueConverter.tryCast(releaseResources(), MemoryStripBuffer.class);
                    if (tmpBuffer != null) {
                        JpegLoader loader = new JpegLoader();
                        // Rewinds the memory copy so the JPEG loader parses it from the start.
                        tmpBuffer.getMemoryStream().setPosition(0);
                        StreamContainer streamContainer = null;
                        try {
                            streamContainer = new StreamContainer(tmpBuffer.getMemoryStream());
                            JpegImage img = (JpegImage) loader.load(streamContainer, null);
                            try {
                                // look up the start-of-scan (0xDA) marker
                                JpegMarkerEntry offset = JpegLoader.findEntry((byte) 0xDA, JpegLoader.getCache());
                                // The value comes from JpegLoader's shared marker cache after the
                                // load above; with no entry or a zero count the lookup runs again
                                // on the next call.
                                if (offset != null && offset.getCount() != 0) {
                                    adjustment = offset.getValue(0);
                                    adjustmentRead = true;
                                }
                            } finally {
                                img.dispose();
                            }
                        } finally {
                            StreamUtils.close(streamContainer);
                        }
                    }
                } catch (RuntimeException rex) {
                    // Any runtime failure while parsing is rethrown as FrameworkException with the
                    // cause.
                    throw new FrameworkException("Failed to load JPEG image with old-style compression", rex);
                }
            }

            return adjustment;
        }
    }

    /**
     * Class responsible to store strip offsets and to pass data to the writer
     */
    private static class StripOffsetTracker implements IAdvancedBufferProcessor {
        private final TiffStreamWriter writer;

        private final long rowsPerStrip;
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long imageLength;
        private final boolean reverseBits;
        /**
         * position is the next absolute stream offset for strip data; rowCount, stripIndex and
         * stripBytes track progress through the current strip.
         */
        private long position;
        private long rowCount;
        private long stripIndex;
        private long stripBytes;

        public StripOffsetTracker(TiffOptions options, TiffStreamWriter writer, long firstStreamOffset, long imageLength, long defaultRowsPerStrip,
                                  boolean reverseBits) {
            this.reverseBits = reverseBits;
            this.writer = writer;
            this.position = firstStreamOffset;
            // A rows-per-strip of 0 means one strip for the whole image.
            this.rowsPerStrip = (defaultRowsPerStrip & 0xFFFFFFFFL) == 0 ? imageLength : defaultRowsPerStrip;
            // Strip count is rounded up: 100 rows at 30 per strip give 3 full strips plus one of
            // 10, so 4.
            long stripCount = ((imageLength & 0xFFFFFFFFL) / (rowsPerStrip & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            if (((imageLength & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL)) != 0) {
                stripCount += 1;
            }

            // separate planes need one strip set per sample
            if (options.getPlanarConfiguration() != 1) {
                // Example: 4 strips and 3 samples per pixel give 12 entries.
                stripCount = (stripCount & 0xFFFFFFFFL) * (options.getSamplesPerPixel() & 0xFFFF) & 0xFFFFFFFFL;
            }

            this.stripOffsets = new long[(int) (stripCount & 0xFFFFFFFFL)];
            this.stripByteCounts = new long[(int) (stripCount & 0xFFFFFFFFL)];
            // The first offset is known up front; later ones are filled as strips close in
            // finishRow and finishRows.
            this.stripOffsets[0] = firstStreamOffset;
            this.imageLength = imageLength;
        }

        public long[] getStripOffsets() {
            return this.stripOffsets;
        }

        public long[] getStripByteCounts() {
            return this.stripByteCounts;
        }

        public long getRowsPerStrip() {
            return this.rowsPerStrip;
        }

        protected long getPosition() {
            return this.position;
        }

        public static StripOffsetTracker create(TiffOptions options, TiffStreamWriter writer, long firstStreamOffset, long imageLength,
                                                long defaultRowsPerStrip, boolean reverseBits) {
            StripOffsetTracker stripWriter = null;
            // Compression 6 needs the in-memory copy kept by MemoryStripBuffer.
            if (options.getCompression() == 6) {
                stripWriter = new MemoryStripBuffer(options, writer, firstStreamOffset, imageLength, defaultRowsPerStrip, reverseBits);
            } else {
                stripWriter = new StripOffsetTracker(options, writer, firstStreamOffset, imageLength, defaultRowsPerStrip, reverseBits);
            }

            return stripWriter;
        }

        @Override
        public void processBuffer(byte[] buffer, int length) {
            // Bits are reversed in the caller's buffer before writing, so code reading it
            // afterwards, such as MemoryStripBuffer, sees the reversed bytes.
            if (this.reverseBits) {
                BitReverser.reverseBitOrder(buffer, 0, length);
            }

            // Seek and write happen together under the writer's lock, and each call seeks to this
            // tracker's own position, so where the writer was left between calls does not matter.
            synchronized (this.writer.getSyncRoot()) {
                this.writer.setPosition(position & 0xFFFFFFFFL);
                this.writer.write(buffer, 0, length);
            }

            // Both counters wrap as unsigned 32-bit values.
            this.position = ((position & 0xFFFFFFFFL) + (length & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            this.stripBytes = ((stripBytes & 0xFFFFFFFFL) + (length & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        }

        @Override
        public void finishRow() {
            this.rowCount += 1;
            // A strip closes when the row count reaches a multiple of rows per strip or of the
            // image length. Example: 100 rows at 30 per strip close strips after rows 30, 60, 90
            // and 100.
            if ((((rowCount & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL)) & 0xFFFFFFFFL) == 0
                    || (((rowCount & 0xFFFFFFFFL) % (imageLength & 0xFFFFFFFFL)) & 0xFFFFFFFFL) == 0) {
                this.stripByteCounts[(int) (stripIndex++)] = this.stripBytes;
                // After the last strip stripIndex equals the array length, so no further offset is
                // stored.
                if ((stripIndex & 0xFFFFFFFFL) < this.stripOffsets.length) {
                    this.stripOffsets[(int) stripIndex] = this.position;
                }

                this.stripBytes = 0;
            }
        }

        @Override
        public void finishRows(int scanLines) {
            // Adds a block of scan lines at once; the strip close test runs once, on the new
            // total.
            this.rowCount = ((rowCount & 0xFFFFFFFFL) + (scanLines & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
            if ((((rowCount & 0xFFFFFFFFL) % (rowsPerStrip & 0xFFFFFFFFL)) & 0xFFFFFFFFL) == 0
                    || (((rowCount & 0xFFFFFFFFL) % (imageLength & 0xFFFFFFFFL)) & 0xFFFFFFFFL) == 0) {
                this.stripByteCounts[(int) (stripIndex++)] = this.stripBytes;
                if ((stripIndex & 0xFFFFFFFFL) < this.stripOffsets.length) {
                    this.stripOffsets[(int) stripIndex] = this.position;
                }

                this.stripBytes = 0;
            }
        }
    }

    private static class MemoryStripBuffer extends StripOffsetTracker implements IAdvancedBufferProcessor {
        private final MemoryStream memoryStream;

        public MemoryStripBuffer(TiffOptions options, TiffStreamWriter writer, long firstStreamOffset, long imageLength, long defaultRowsPerStrip,
                                 boolean reverseBits) {
            super(options, writer, firstStreamOffset, imageLength, defaultRowsPerStrip, reverseBits);
            // Holds every strip byte of the frame in memory, in addition to the stream write.
            this.memoryStream = new MemoryStream();
        }

        public Stream getMemoryStream() {
            return this.memoryStream;
        }

        @Override
        public void processBuffer(byte[] buffer, int length) {
            super.processBuffer(buffer, length);
            // Copied after super.processBuffer, so memory holds the bytes as written, bit-reversed
            // when fill order is 2.
            this.memoryStream.write(buffer, 0, length);
        }
    }
}
