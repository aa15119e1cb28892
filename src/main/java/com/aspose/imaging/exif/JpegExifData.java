package com.aspose.imaging.exif;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamWriter;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffLongType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffRationalType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUndefinedType;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffrawloader.ExifIfdWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * This class provides access to JPEG-specific EXIF data.
 */
public final class JpegExifData extends ExifData {
    /**
     * The maximum exif segment size
     */
    public static final int MAX_EXIF_SEGMENT_SIZE = 65528;
    /**
     * The thumbnail
     */
    private RasterImage thumbnail;

    /**
     * Initializes a new instance of the {@link JpegExifData} class.
     */
    public JpegExifData() {
    }

    /**
     * Initializes a new instance of the {@link JpegExifData} class.
     *
     * @param properties The properties.
     */
    public JpegExifData(TiffDataType[] properties) {
        super(properties);
    }


    /**
     * Initializes a new instance of <see cref="JpegExifData"/> class.
     *
     * @param commonTags The common tags.
     * @param exifTags   The EXIF tags.
     * @param gpsTags    The GPS tags.
     */
    public JpegExifData(TiffDataType[] commonTags, TiffDataType[] exifTags, TiffDataType[] gpsTags) {
        super(commonTags, exifTags, gpsTags);
    }

    /**
     * Gets the artist.
     * Gets the name of the camera owner, photographer or image creator.
     * The detailed format is not specified.
     */
    public String getArtist() {
        return this.getTiffStringValue(ExifProperties.Artist);
    }

    public void setArtist(String value) {
        this.setTiffStringValue(ExifProperties.Artist, value, -1);
    }

    /**
     * Gets or sets the number of bits per component.<br/>
     * Gets the number of bits per component of each channel in RGB format.
     * This tag has 3 values for each channel.<br/>
     * Each value shall be 8 or 16.
     * The order of Values shall be R, G, B.
     */
    public int[] getBitsPerSample() {
        return this.getTiffShortArray(ExifProperties.BitsPerSample);
    }

    public void setBitsPerSample(int[] value) {
        this.setTiffShortArray(ExifProperties.BitsPerSample, value, -1);
    }

    /**
     * Gets or sets the compression.
     * Gets the compression scheme of the image data.
     * The compression scheme is expressed as <see cref="Imaging.Exif.Tiff.TiffCompression"/>)
     */
    public int getCompression() {
        return getTiffShortValue(ExifProperties.Compression, (short) 0);
    }

    public void setCompression(int value) {
        this.setTiffShortValue(ExifProperties.Compression, value, -1);
    }

    /**
     * Gets or sets the copyright.
     * Gets copyright information.
     * This property shall be available in equal amount to the maker note item.
     * Specifying concrete value can make Metadata more flexible for searching.
     * The detailed format is not specified.
     * When only the Photographer is written, a blank (" ") shall be given for the Editor copyright.
     */
    public String getCopyright() {
        return getTiffStringValue(ExifProperties.Copyright);
    }

    public void setCopyright(String value) {
        this.setTiffStringValue(ExifProperties.Copyright, value, -1);
    }

    /**
     * Gets or sets the date time.
     * The date and time of image creation.
     * shall be described in the format "YYYY:MM:DD HH:MM:SS" using 24-hours notation.
     * The date and time information are relative to the local time of the digitizing device.
     * They do not provide any information about Time Zone.
     */
    public String getDateTime() {
        return this.getTiffStringValue(ExifProperties.DateTime);
    }

    public void setDateTime(String value) {
        this.setTiffStringValue(ExifProperties.DateTime, value, -1);
    }

    /**
     * Gets or sets the image description.
     * Gets the title of the image.
     */
    public String getImageDescription() {
        return this.getTiffStringValue(ExifProperties.ImageDescription);
    }

    public void setImageDescription(String value) {
        this.setTiffStringValue(ExifProperties.ImageDescription, value, -1);
    }

    /**
     * Gets or sets the height of the image.
     * Gets the number of rows.
     */
    public long getImageLength() {
        return getShortOrLong(ExifProperties.ImageLength);
    }

    public void setImageLength(long value) {
        this.setShortOrLong(ExifProperties.ImageLength, value, -1);
    }

    /**
     * Gets or sets the width of the image.
     * Gets the number of columns.
     */
    public long getImageWidth() {
        return getShortOrLong(ExifProperties.ImageWidth);
    }

    public void setImageWidth(long value) {
        this.setShortOrLong(ExifProperties.ImageWidth, value, -1);
    }

    /**
     * Gets or sets the model.
     * Gets the model name or model number of the equipment.
     * This shall be the same as the tag without omitting or changing the format.
     * Information specific to the Canon MakerNote tag can be added following this tag.
     * Also, when the characters' BYTE size is an odd number, 0 shall be added.
     */
    public String getModel() {
        return this.getTiffStringValue(ExifProperties.Model);
    }

    public void setModel(String value) {
        this.setTiffStringValue(ExifProperties.Model, value, -1);
    }

    /**
     * Gets or sets the orientation.
     * Gets the image orientation viewed in terms of rows and columns.
     */
    public int getOrientation() {
        // The mask reads the stored short as unsigned, so 0xFFFF comes back as 65535 rather than
        // -1. The value is 1 when the tag is absent.
        int value = getTiffShortValue(ExifProperties.Orientation, (short) 1) & 0xffff;
        return value;
    }

    public void setOrientation(int value) {
        this.setTiffShortValue(ExifProperties.Orientation, value, -1);
    }

    /**
     * Gets or sets the rendering of the RGB image data.
     * Gets the color space.
     */
    public int getPhotometricInterpretation() {
        return getTiffShortValue(ExifProperties.PhotometricInterpretation, (short) 0);
    }

    public void setPhotometricInterpretation(int value) {
        this.setTiffShortValue(ExifProperties.PhotometricInterpretation, value, -1);
    }

    /**
     * Gets or sets a value that indicates whether image data is arranged chunky or planar.
     */
    public int getPlanarConfiguration() {
        return getTiffShortValue(ExifProperties.PlanarConfiguration, (short) 0);
    }

    public void setPlanarConfiguration(int value) {
        this.setTiffShortValue(ExifProperties.PlanarConfiguration, value, -1);
    }

    /**
     * Gets or sets the chromaticity of primary colors for the RGB image data format.
     */
    public TiffRational[] getPrimaryChromaticities() {
        return this.getTiffRationalArray(ExifProperties.PrimaryChromaticities);
    }

    public void setPrimaryChromaticities(TiffRational[] value) {
        this.setTiffRationalArray(ExifProperties.PrimaryChromaticities, value, -1);
    }

    /**
     * Gets or sets the reference black/white.
     * Gets the reference black point value and reference white point value.
     * No defaults are given in TIFF/EP, but the values below are given as defaults here.
     * The color space is declared in a color space information tag, with the default black value being 0 and the white value being the maximum permissible value that can be acquired for each component.
     * Then, reference black/white is expressed as a pair of values in the order YCC: Black R (Y), White R (Y), Black G (Cb), White G (Cb), Black B (Cr), and White B (Cr).
     * When the color space is YCC, the first component is Y, the second Cb and the third Cr.
     */
    public TiffRational[] getReferenceBlackWhite() {
        return this.getTiffRationalArray(ExifProperties.ReferenceBlackWhite);
    }

    public void setReferenceBlackWhite(TiffRational[] value) {
        this.setTiffRationalArray(ExifProperties.ReferenceBlackWhite, value, -1);
    }

    /**
     * Gets or sets resolution unit.
     * Gets the unit for measuring the values of the XResolution and YResolution items, and the FocalPlaneXResolution and FocalPlaneYResolution items in the Exif IFD.
     */
    public int getResolutionUnit() {
        // The value is read as unsigned, the same as Orientation. It is 2 when the tag is absent.
        int value = getTiffShortValue(ExifProperties.ResolutionUnit, (short) 2) & 0xffff;
        return value;
    }

    public void setResolutionUnit(int value) {
        this.setTiffShortValue(ExifProperties.ResolutionUnit, value, -1);
    }

    /**
     * Gets or sets the number of samples per pixel.
     */
    public int getSamplesPerPixel() {
        return this.getTiffShortValue(ExifProperties.SamplesPerPixel, (short) 0);
    }

    public void setSamplesPerPixel(int value) {
        this.setTiffShortValue(ExifProperties.SamplesPerPixel, value, -1);
    }

    /**
     * Gets or sets software that was used to create an image.
     * This shall be the same as tag without omitting or changing the format.
     * Information specific to the Canon MakerNote tag can be added following the Exif tag.
     * Also, when the characters BYTE size is an odd number, 00 shall be added.
     */
    public String getSoftware() {
        return this.getTiffStringValue(ExifProperties.Software);
    }

    public void setSoftware(String value) {
        this.setTiffStringValue(ExifProperties.Software, value, -1);
    }

    public RasterImage getThumbnail() {
        return thumbnail;
    }

    /**
     * The exif data owns its thumbnail. Setting a different image disposes the old one if it is
     * disposable.
     */
    public void setThumbnail(RasterImage value) {
        // Passing the current instance again returns early, so the image being kept is never
        // disposed.
        if (this.thumbnail == value)
            return;

            IDisposable disposable = ValueConverter.tryCast(this.thumbnail, IDisposable.class);
            if (disposable != null) {
                disposable.dispose();
            }
            this.thumbnail = value;
    }

    /**
     * Gets or sets the transfer function.
     */
    public int[] getTransferFunction() {
        return this.getTiffShortArray(ExifProperties.TransferFunction);
    }

    public void setTransferFunction(int[] value) {
        this.setTiffShortArray(ExifProperties.TransferFunction, value, -1);
    }

    /**
     * Gets or sets the resolution of the image widthwise.
     * Gets the number of pixels per ResolutionUnit in the ImageWidth direction.
     */
    public TiffRational getXResolution() {
        return this.getTiffRationalValue(ExifProperties.XResolution);
    }

    public void setXResolution(TiffRational value) {
        this.setTiffRational(ExifProperties.XResolution, value, -1);
    }

    /**
     * Gets or sets the matrix coefficients for transformation from RGB to YCbCr image data.
     */
    public TiffRational[] getYCbCrCoefficients() {
        return this.getTiffRationalArray(ExifProperties.YCbCrCoefficients);
    }

    public void setYCbCrCoefficients(TiffRational[] value) {
        this.setTiffRationalArray(ExifProperties.YCbCrCoefficients, value, -1);
    }

    /**
     * Gets or sets the positioning of subsampled chrominance components relative to luminance samples.
     */
    public int getYCbCrPositioning() {
        // The value is read as unsigned and is 1 when the tag is absent.
        return getTiffShortValue(ExifProperties.YCbCrPositioning, (short) 1) & 0xffff;
    }

    public void setYCbCrPositioning(int value) {
        this.setTiffShortValue(ExifProperties.YCbCrPositioning, value, -1);
    }

    /**
     * Gets or sets the subsampling ratio of Y to C.
     */
    public int[] getYCbCrSubSampling() {
        return this.getTiffShortArray(ExifProperties.YCbCrSubSampling);
    }

    public void setYCbCrSubSampling(int[] value) {
        this.setTiffShortArray(ExifProperties.YCbCrSubSampling, value, -1);
    }

    /**
     * Gets or sets the resolution of the image heightwise.
     * Gets the number of pixels per ResolutionUnit in the ImageHeight direction.
     */
    public TiffRational getYResolution() {
        return this.getTiffRationalValue(ExifProperties.YResolution);
    }

    public void setYResolution(TiffRational value) {
        this.setTiffRational(ExifProperties.YResolution, value, -1);
    }

    /**
     * Serializes <see cref="JpegExifData"/> including thumbnail to a byte array.
     *
     * @return Byte array containing exif data.
     */
    public byte[] serializeExifData() {
            // Builds a TIFF-style block in memory: header, main directory with the Exif and GPS
            // sub-directories, then an optional thumbnail directory followed by the thumbnail's
            // JPEG bytes.
            StreamContainer container = new StreamContainer(new MemoryStream(), true);
            try {
                TiffStreamWriter writer = new TiffStreamWriter(container);
                // The tags are copied into new lists, so the defaults added below do not change
                // the tags stored in this object.
                List<TiffDataType> commonList = new List<TiffDataType>(ArrayFactory.asEnumerable(this.getCommonTags()));
                List<TiffDataType> exifList = new List<TiffDataType>(ArrayFactory.asEnumerable(this.getExifTags()));
                TiffDataType[] gps = this.getGPSTags();
                addMissingTags(commonList, exifList);
                ExifIfdWriter ifd = new ExifIfdWriter(commonList.toArray(new TiffDataType[0]), exifList.toArray(new TiffDataType[0]), gps, null);
                ExifIfdWriter.writeHeader(writer);
                // The next directory is meant to start right after the main one, so its offset is
                // the current position plus the main directory's size.
                long nextIfdOffsetLocation = ifd.getSize();
                // The last argument is true only when there is no thumbnail, so the main directory
                // is written without a following one only in that case.
                ifd.write(writer, writer.getPosition() + nextIfdOffsetLocation, this.thumbnail == null);
                if (this.thumbnail != null) {
                    List<TiffDataType> commonThumbnailList = new List<TiffDataType>();
                    TiffShortType compression = new TiffShortType(ExifProperties.Compression);
                    // The offset and length below start as 0 and are rewritten once the JPEG has
                    // been written and its place and size are known.
                    compression.setValues(new int[]{6});
                    TiffRationalType xRes = new TiffRationalType(ExifProperties.XResolution);
                    xRes.setValues(new TiffRational[]{new TiffRational(72L, 1L)});
                    TiffRationalType yRes = new TiffRationalType(ExifProperties.YResolution);
                    yRes.setValues(new TiffRational[]{new TiffRational(72L, 1L)});
                    TiffShortType unit = new TiffShortType(ExifProperties.ResolutionUnit);
                    unit.setValues(new int[]{2});
                    TiffLongType thmbOffset = new TiffLongType(ExifProperties.JPEGInterchangeFormat);
                    thmbOffset.setValues(new long[]{0});
                    TiffLongType thmbLen = new TiffLongType(ExifProperties.JPEGInterchangeFormatLength);
                    thmbLen.setValues(new long[]{0});
                    commonThumbnailList.addItem(compression);
                    commonThumbnailList.addItem(xRes);
                    commonThumbnailList.addItem(yRes);
                    commonThumbnailList.addItem(unit);
                    commonThumbnailList.addItem(thmbOffset);
                    commonThumbnailList.addItem(thmbLen);
                    ExifIfdWriter thumbnailIfd = new ExifIfdWriter(commonThumbnailList.toArray(new TiffDataType[0]), null, null, null);
                    // The JPEG data goes after the thumbnail directory, so the directory's size
                    // has to be known before the image is placed.
                    long thumbnailIfdLocation = thumbnailIfd.getSize();
                    long thumbnailIfdPosition = writer.getPosition();
                    long thumbnailIfdIflocation = thumbnailIfdPosition + thumbnailIfdLocation;
                    // The start of the JPEG is rounded up to a multiple of 4. For example, 101
                    // gives 101 % 4 = 1, a stride of 3 and a start of 104. A position of 104 gives
                    // a stride of 4 and is left as it is.
                    long stride = 4 - (thumbnailIfdIflocation % 4);
                    if (stride != 4) {
                        thumbnailIfdIflocation = thumbnailIfdIflocation + stride;
                    }
                    container.setPosition(thumbnailIfdIflocation);
                    // The image is written to the base stream at the aligned position. The stream
                    // position after the write marks the end of the JPEG.
                    this.thumbnail.saveAsJpeg(container.getBaseStream());
                    long jpegSize = container.getPosition() - thumbnailIfdIflocation;
                    // The offset and length are written as unsigned 32-bit values, to match the
                    // LONG type of these two tags.
                    thmbOffset.setValues(new long[]{ValueConverter.toUnsignedInt(thumbnailIfdIflocation, 11)});
                    thmbLen.setValues(new long[]{ValueConverter.toUnsignedInt(jpegSize, 11)});
                    long thumbnailEnd = thumbnailIfdIflocation + jpegSize;
                    // The thumbnail directory goes back in front of the JPEG data.
                    writer.setPosition(thumbnailIfdPosition);
                    // The directory is written only after its offset and length tags hold their
                    // real values. Writing it earlier would save the placeholder zeros.
                    thumbnailIfd.write(writer, thumbnailEnd, true);
                }

                // The container is disposed in finally, so the memory stream is released even when
                // a write or the thumbnail save throws.
                return container.toBytes();
            } finally {
                container.dispose();
            }
    }

    /**
     * Adds the missing tags to the common and exif tag lists.
     *
     * @param commonTags The common tags.
     * @param exifTags   The exif tags.
     */
    private void addMissingTags(List<TiffDataType> commonTags, List<TiffDataType> exifTags) {
        // A default is added only when the tag is absent. Existing values are never replaced.
        if (!this.exists(ExifProperties.XResolution)) {
            // Resolution defaults go to the common (main directory) list.
            TiffRationalType xRes = new TiffRationalType(ExifProperties.XResolution);
            xRes.setValues(new TiffRational[]{new TiffRational(96L)});
            commonTags.addItem(xRes);
        }

        if (!this.exists(ExifProperties.YResolution)) {
            TiffRationalType yRes = new TiffRationalType(ExifProperties.YResolution);
            yRes.setValues(new TiffRational[]{new TiffRational(96L)});
            commonTags.addItem(yRes);
        }

        if (!this.exists(ExifProperties.ResolutionUnit)) {
            TiffShortType unit = new TiffShortType(ExifProperties.ResolutionUnit);
            unit.setValues(new int[]{2});
            commonTags.addItem(unit);
        }

        if (!this.exists(ExifProperties.YCbCrPositioning)) {
            TiffShortType yCbCrPos = new TiffShortType(ExifProperties.YCbCrPositioning);
            yCbCrPos.setValues(new int[]{1});
            commonTags.addItem(yCbCrPos);
        }

        if (!this.exists(ExifProperties.ExifVersion)) {
            // Version and component settings belong in the Exif sub-directory, so these defaults
            // go to the Exif list.
            TiffUndefinedType exVer = new TiffUndefinedType(ExifProperties.ExifVersion);
            exVer.setData(new byte[]{'0', '2', '3', '0'});
            exifTags.addItem(exVer);
        }

        if (!this.exists(ExifProperties.ComponentsConfiguration)) {
            TiffUndefinedType compConf = new TiffUndefinedType(ExifProperties.ComponentsConfiguration);
            compConf.setData(new byte[]{1, 2, 3, 0});
            exifTags.addItem(compConf);
        }

        if (!this.exists(ExifProperties.ColorSpace)) {
            TiffShortType colorSpace = new TiffShortType(ExifProperties.ColorSpace);
            colorSpace.setValues(new int[]{1});
            exifTags.addItem(colorSpace);
        }
    }
}
