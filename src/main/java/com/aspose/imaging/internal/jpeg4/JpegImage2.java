/*
 * Represents an in-memory JPEG raster: pixels come through the PixelCache base, and metadata
 * (EXIF, JFIF, comment, profile streams, subsampling code) lives in a JpegOptions2. saveData hands
 * everything to writeJpeg, which emits SOI, optional JFIF, EXIF and comment segments, extra
 * markers for two subsampling codes, then feeds pixels through PixelWriter and BlockDecoder into a
 * JpegEncoder and ends with EOI. The subsampling code picks the color model in both toColorModel
 * and PixelWriter.create, so the two switches must stay in step. Width and height change only
 * through the constructors and renderSource.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.ColorReplacer;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.PixelCache;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RasterImageWrapper;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.jpeg5.JpegEncoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exif.ExifData;
import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.streams4.StreamSource2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public final class JpegImage2 extends PixelCache
{
    private int height;
    private JpegOptions2 metadata;
    private int width;
    private boolean dirty;
    private StreamSource2 exifThumbnail;
    private StreamSource2 xmpBlock;

    public JpegImage2(int width, int height)
    {
        this(new JpegOptions2(), width, height);
    }

    public JpegImage2(JpegOptions2 options, int width, int height)
    {
        this.metadata = options;
        this.width = width;
        this.height = height;
    }

    /**
     * Wraps the supplied pixel array in a CachedPixelRaster built with this image's width and
     * height and installs it as the cache.
     */
    public JpegImage2(int width, int height, int[] pixels)
    {
        this(width, height);
        com.aspose.imaging.internal.raster3.CachedPixelRaster cache =
                new com.aspose.imaging.internal.raster3.CachedPixelRaster(getWidth(), getHeight(), pixels);
        cache.setOptions(getOptions());
        this.replaceCache(cache);
    }

    /**
     * Maps the caller's pixel format onto a subsampling code; for example format 1 becomes code 4,
     * which toColorModel turns into RGB, while format 2 and any value outside 0, 1, 3, 4, 5 throw.
     */
    public JpegImage2(int width, int height, int pixelFormat, ProgressiveDecoder decoder)
    {
        // Must run before the switch, because initFromImage creates the metadata object the switch
        // writes to.
        this.initFromImage(decoder, width, height);

        switch (pixelFormat)
        {
            case 0:
                this.metadata.setSubsampling(0);
                break;
            case 1:
                this.metadata.setSubsampling(4);
                break;
            case 3:
                this.metadata.setSubsampling(1);
                break;
            case 4:
                this.metadata.setSubsampling(2);
                break;
            case 5:
                this.metadata.setSubsampling(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }

    public JpegOptions2 getMetadata()
    {
        return metadata;
    }

    @Override
    public int getBitsPerPixel()
    {
        // For example, a color model with 3 bytes per pixel reports 24 bits.
        return 8 * this.getDefaultPixelFormat().getBytesPerPixel();
    }

    public String getComment()
    {
        return this.metadata.getComment();
    }

    public void setComment(String value)
    {
        this.metadata.setComment(value);
    }

    public ExifData getExif()
    {
        return this.metadata.getXmpMetadata();
    }

    public void setColorTable(ExifData value)
    {
        this.metadata.setXmpMetadata(value);
    }

    @Override
    public int getHeight()
    {
        return this.height;
    }

    @Override
    public double getHorizontalResolution()
    {
        // EXIF resolution is used only when both X and Y are present; otherwise the JFIF density
        // is returned, and 0 when neither exists.
        if (this.getExif() != null)
        {
            if (this.getExif().getXResolution() != null && this.getExif().getYResolution() != null)
                return this.getExif().getXResolution().toDouble();
        }

        return this.getJfif() != null ? this.getJfif().getXDensity() : 0d;
    }

    @Override
    public void setHorizontalResolution(double value)
    {
        // Resolution is read-only here; writeJpeg moves JpegOptions2.getResolution into EXIF or
        // JFIF when saving.
        throw new com.aspose.imaging.internal.tagerrors.TagValueException("Use Jfif or ExifData for storing resolution.");
    }

    public NoPredictor getJfif()
    {
        return this.metadata.getColorProfile();
    }

    public void setJfif(NoPredictor value)
    {
        this.metadata.setColorProfile(value);
    }

    @Override
    public RenderSettings getDefaultPixelFormat()
    {
        return toColorModel(this.metadata.getSubsampling());
    }

    @Override
    public double getVerticalResolution()
    {
        if (this.getExif() != null)
        {
            if (this.getExif().getXResolution() != null && this.getExif().getYResolution() != null)
                return this.getExif().getYResolution().toDouble();
        }

        return this.getJfif() != null ? this.getJfif().getYDensity() : 0d;
    }

    @Override
    public void setVerticalResolution(double value)
    {
        throw new com.aspose.imaging.internal.codecerrors.CodecBaseException("Use Jfif or ExifData for storing resolution.");
    }

    @Override
    public int getWidth()
    {
        return this.width;
    }

    public StreamSource2 getExifThumbnail()
    {
        return exifThumbnail;
    }

    public void setExifThumbnail(StreamSource2 exifThumbnail)
    {
        this.exifThumbnail = exifThumbnail;
    }

    public StreamSource2 getXmpBlock()
    {
        return xmpBlock;
    }

    public void setXmpBlock(StreamSource2 xmpBlock)
    {
        this.xmpBlock = xmpBlock;
    }

    public StreamSource2 getPreview()
    {
        return this.metadata.getLuminanceTable();
    }

    public void setPreview(StreamSource2 value)
    {
        this.metadata.setLuminanceTable(value);
    }

    public StreamSource2 getThumbnail()
    {
        return this.metadata.getChrominanceTable();
    }

    public void setThumbnail(StreamSource2 value)
    {
        this.metadata.setChrominanceTable(value);
    }

    public boolean isDirty()
    {
        return this.dirty;
    }

    public void setDirty(boolean value)
    {
        this.dirty = value;
    }

    public void normalizeOrientation()
    {
        // Without EXIF data nothing is rotated or changed.
        if (this.getExif() != null)
        {
            // Each orientation value 2 to 8 maps to one rotateFlip code; 1 needs no change, and
            // any other value throws before the tag is touched.
            switch (this.getExif().getOrientation())
            {
                case 1:
                    break;
                case 2:
                    this.rotateFlip(4);
                    break;
                case 3:
                    this.rotateFlip(12);
                    break;
                case 4:
                    this.rotateFlip(8);
                    break;
                case 5:
                    this.rotateFlip(5);
                    break;
                case 6:
                    this.rotateFlip(1);
                    break;
                case 7:
                    this.rotateFlip(9);
                    break;
                case 8:
                    this.rotateFlip(13);
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            // Resetting the tag to 1 keeps the stored orientation in line with the rotated pixels,
            // so a second call does nothing.
            this.getExif().setOrientation(1);
        }
    }


    static byte[] buildExifSegment(ExifData exif)
    {
        byte[] data = exif.serialize();
        // Serialized data above 65528 bytes is rejected before any segment bytes are built.
        if (data.length > 65528)
        {
            throw new com.aspose.imaging.internal.tagerrors.TagValueException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");
        }
        final com.aspose.imaging.internal.tiffreader.BigEndianStreamReader writer =
                new com.aspose.imaging.internal.tiffreader.BigEndianStreamReader(new MemoryStream());
        // The APP1 length covers its own 2 bytes, the 6-byte identifier and the data, so 100 bytes
        // of data give 108.
        writer.writeByte((byte)0xFF);
        writer.writeByte((byte)0xE1);
        writer.writeUInt16(ValueConverter.changeType(Integer.valueOf(data.length + 8), 9));
        writer.writeBytes(new byte[]{0x45, 0x78, 0x69, 0x66, 0x00, 0x00});
        writer.writeBytes(data);
        return writer.toArray();
    }

    /**
     * Segments are written in call order, so moving a step reorders the output file; options must
     * be non-null.
     */
    static void writeJpeg(RasterImage2 image, Stream stream, NoPredictor jfif, ExifData exif, JpegOptions2 options)
    {
        final SegmentWriter writer = new SegmentWriter(stream);
        writeSoiMarker(writer);
        // A requested resolution goes into EXIF when present, with resolution unit 2 (inches in
        // EXIF), and otherwise into JFIF, creating a new NoPredictor when none was passed.
        if (options.getResolution() != null)
        {
            if (exif != null)
            {
                exif.setXResolution(new LongRational(ValueConverter.toUnsignedInt(options.getResolution().getX()), 1));
                exif.setYResolution(new LongRational(ValueConverter.toUnsignedInt(options.getResolution().getY()), 1));
                exif.setResolutionUnit(2);
            }
            else
            {
                if (jfif == null)
                    jfif = new NoPredictor();
                jfif.setXDensity(ValueConverter.toShort(options.getResolution().getX()));
                jfif.setYDensity(ValueConverter.toShort(options.getResolution().getY()));
            }
        }

        // JFIF follows SOI directly, ahead of EXIF and the comment.
        if (jfif != null)
            NoPredictor.write(jfif, writer);

        writeExifSegment(writer, exif);
        if (options != null && !StringUtils2.isNullOrEmpty(options.getComment()))
            writeCommentSegment(writer, options.getComment());

        // Code 3 (YCCK in toColorModel) embeds the profile from getChrominanceTable, or the SWOP
        // profile when absent, plus an Adobe marker with transform 2; code 4 (RGB) gets an Adobe
        // marker with transform 0 and no profile.
        if (options.getSubsampling() == 3)
        {
            final Stream stream1 = options.getChrominanceTable() != null
                    ? options.getChrominanceTable().getStream2()
                    : IccProfiles.loadSwopProfile().getStream2();
            IccMarker.write(stream1, stream);

            final AdobeMarker marker = new AdobeMarker();
            marker.setVersion(100);
            marker.setFlags0(0);
            marker.setFlags1(0);
            marker.setTransform((byte)2);
            AdobeMarker.write(stream, marker);

            // Storing the written stream back lets PixelWriter.create hand it to YcckPixelWriter;
            // that method rewinds it first.
            options.setChrominanceTable(new StreamSource2(stream1));

            if (options.getLuminanceTable() == null)
                options.setLuminanceTable(IccProfiles.loadSrgbProfile());
        }

        if (options.getSubsampling() == 4)
        {
            final AdobeMarker marker = new AdobeMarker();
            marker.setVersion(100);
            marker.setFlags0(0);
            marker.setFlags1(0);
            marker.setTransform((byte)0);
            AdobeMarker.write(stream, marker);
        }

        // One color model, derived from the subsampling code, is shared by the encoder, the
        // BlockDecoder and the raw-data settings.
        RawDataSettings2 settings = new RawDataSettings2();
        RenderSettings renderSettings = toColorModel(options.getSubsampling());
        final JpegEncoder encoder = new JpegEncoder(image.getBounds().toRectangle(), options, writer, renderSettings);
        final BlockDecoder blockDecoder = new BlockDecoder(writer, options, image, renderSettings, encoder);
        settings.setPixelFormat(renderSettings);
        final PixelWriter pixelWriter = PixelWriter.create(blockDecoder, options);
        // Raw data bypasses PixelWriter and goes straight to BlockDecoder, except for code 3,
        // which always takes a pixel path so the profile-driven YcckPixelWriter is used.
        if (image.isRawDataAvailable() && options.getSubsampling() != 3)
        {
            settings.setPixelSource((ColorPaletteAccess)null);
            settings.setColorTable(image.getColorTable());
            settings.setBitsPerPixel(image.getBitsPerPixel2());
            settings.setPalette(image.getPalette());
            // Line size is width times bytes per pixel of the target model, for example 100 pixels
            // at 3 bytes give 300.
            settings.setLineSize(image.getWidth() * settings.getPixelFormat().getBytesPerPixel());
            image.loadRawData(image.getBounds().toRectangle(), settings, blockDecoder);
        }
        else if (image.isPremultiplied())
        {
            // Premultiplied images pass through a ColorReplacer built from the row alignment and
            // replacement color before reaching PixelWriter.
            ColorReplacer replacer = new ColorReplacer(
                    image.getRowAlignment(),
                    image.getReplacementColor(),
                    pixelWriter);
            image.loadPixels(image.getBounds().toRectangle(), replacer);
        }
        else
        {
            image.loadPixels(image.getBounds().toRectangle(), pixelWriter);
        }

        writeEoiMarker(writer);
    }

    /**
     * Codes 0 to 4 map to grayscale, YCbCr, CMYK, YCCK and RGB in that numeric order; any other
     * code throws.
     */
    public static RenderSettings toColorModel(int colorType)
    {
        RenderSettings renderSettings;
        switch (colorType)
        {
            case 0:
                renderSettings = RenderSettings.forGrayscale();
                break;
            case 4:
                renderSettings = RenderSettings.forRgb();
                break;
            case 3:
                renderSettings = RenderSettings.forYcck();
                break;
            case 1:
                renderSettings = RenderSettings.forYCbCr();
                break;
            case 2:
                renderSettings = RenderSettings.forCmyk();
                break;
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }

        return renderSettings;
    }

    @Override
    protected void saveData(Stream stream)
    {
        // writeJpeg may add resolution values, profile stream sources and an sRGB default to the
        // metadata passed here.
        writeJpeg(this, stream, getJfif(), getExif(), metadata);
    }

    @Override
    protected void renderSource(int width, int height)
    {
        // Only the stored size changes; no pixels are touched.
        this.width = width;
        this.height = height;
    }

    public static void writeExifSegment(SubStream stream, ExifData exif)
    {
        // A null EXIF writes nothing, so callers need no check of their own.
        if (exif == null)
            return;
        byte[] data = buildExifSegment(exif);
        stream.write(data, 0, data.length);
    }

    public static void writeSoiMarker(SubStream stream)
    {
        // SOI marker that opens every JPEG stream.
        stream.writeByte((byte)0xFF);
        stream.writeByte((byte)0xD8);
    }

    public static void writeEoiMarker(SegmentWriter writer)
    {
        writer.writeByte((byte)0xFF);
        writer.writeByte((byte)0xD9);
    }

    private static void writeCommentSegment(final SubStream stream, final String comment)
    {
        // A null or empty comment writes no segment.
        if (StringUtils2.isNullOrEmpty(comment))
            return;
        // Characters go through the ASCII encoder; the COM length counts its own 2 bytes, so a
        // 5-byte comment gives 7.
        final byte[] bytes = AsciiEncoding2.getInstance().getBytes(comment);
        final com.aspose.imaging.internal.tiffreader.BigEndianStreamReader writer =
                new com.aspose.imaging.internal.tiffreader.BigEndianStreamReader(new MemoryStream());
        writer.writeByte((byte)0xFF);
        writer.writeByte((byte)0xFE);
        writer.writeUInt16(ValueConverter.changeType(Integer.valueOf(bytes.length + 2), 9));
        writer.writeBytes(bytes);
        byte[] bytes1 = writer.toArray();
        stream.write(bytes1, 0, bytes1.length);
    }

    /**
     * Defines this instance's property values
     * by reading settings from the source instance
     *
     * @param source a RasterImageWrapper instance
     */
    private void initFromSource(final RasterImageWrapper source)
    {
        this.initFromImage(source, source.getRasterImage().getWidth(), source.getRasterImage().getHeight());
    }

    /**
     * Defines this instance's property values
     * by reading settings from the source instance
     *
     * @param decoder a ProgressiveDecoder instance
     * @param width Image width
     * @param height Image height
     */
    private void initFromImage(final ProgressiveDecoder decoder, final int width, final int height)
    {
        this.setSource(decoder);
        this.width = width;
        this.height = height;
        this.metadata = new JpegOptions2();
        // Metadata is carried over only when the decoder is a RasterImageWrapper around another
        // JpegImage2; for any other source the new options keep their defaults.
        final RasterImageWrapper rasterSource = ValueConverter.tryCast(decoder, RasterImageWrapper.class);
        if (rasterSource != null && rasterSource.getRasterImage() != null)
        {
            final JpegImage2 jpegSource = ValueConverter.tryCast(rasterSource.getRasterImage(), JpegImage2.class);
            if (jpegSource != null)
            {
                this.metadata.setXmpMetadata(jpegSource.getExif());
                this.metadata.setComment(jpegSource.getComment());
                this.metadata.setColorProfile(jpegSource.getJfif());
            }
        }
    }
}
