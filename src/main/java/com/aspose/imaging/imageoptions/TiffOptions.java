package com.aspose.imaging.imageoptions;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffExifIfd;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.fileformats.tiff.enums.TiffAlphaStorage;
import com.aspose.imaging.fileformats.tiff.enums.TiffCompressions;
import com.aspose.imaging.fileformats.tiff.enums.TiffFillOrders;
import com.aspose.imaging.fileformats.tiff.enums.TiffNewSubFileTypes;
import com.aspose.imaging.fileformats.tiff.enums.TiffOrientations;
import com.aspose.imaging.fileformats.tiff.enums.TiffPhotometrics;
import com.aspose.imaging.fileformats.tiff.enums.TiffPlanarConfigs;
import com.aspose.imaging.fileformats.tiff.enums.TiffPredictor;
import com.aspose.imaging.fileformats.tiff.enums.TiffResolutionUnits;
import com.aspose.imaging.fileformats.tiff.enums.TiffThresholds;
import com.aspose.imaging.fileformats.tiff.instancefactory.ITiffTagCreator;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffASCIIType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffByteType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffIfdType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffLongType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffRationalType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUnknownType;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.tagcreators.AsciiTagCreator;
import com.aspose.imaging.internal.tagcreators.ByteTagCreator;
import com.aspose.imaging.internal.tagcreators.IfdTagCreator;
import com.aspose.imaging.internal.tagcreators.LongTagCreator;
import com.aspose.imaging.internal.tagcreators.RationalTagCreator;
import com.aspose.imaging.internal.tagcreators.ShortTagCreator;
import com.aspose.imaging.internal.validators.BaselineOptionsValidator;
import com.aspose.imaging.internal.validators.OptionsValidator;
import com.aspose.imaging.internal.validators.JpegGrayscaleOptionsValidator;
import com.aspose.imaging.internal.validators.JpegRgbOptionsValidator;
import com.aspose.imaging.internal.validators.JpegYCbCrOptionsValidator;
import com.aspose.imaging.internal.validators.DefaultOptionsValidator;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.collections.LongList;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * <p>Represents the options for exporting to TIFF format.</p>
 */
public class TiffOptions extends ImageOptionsBase {
    /**
     * <p>Initializes a new instance of the TiffOptions class.</p>
     * 
     * @param tiffExpectedFormat TiffExpectedFormat constant. Sets TIFF version, color space, compression, photometric, etc.
     * */
    public TiffOptions(int tiffExpectedFormat)
    {
        // 18761 is the little-endian ("II") byte order
        this(tiffExpectedFormat, 18761);
    }

    /**
     * <p>Initializes a new instance of the TiffOptions class with the specified byte order</p>
     * 
     * @param tiffExpectedFormat TiffExpectedFormat constant. Sets TIFF version, color space, compression, photometric, etc.
     * @param byteOrder Byte Order.
     * */
    public TiffOptions(int tiffExpectedFormat, int byteOrder)
    {
        // Photometric is set to 0 before the switch, so formats that leave it alone keep 0 instead
        // of the value derived from BitsPerSample.
        setPhotometric(0);

        switch (tiffExpectedFormat)
        {
            case 1:
                setCompression(5);
                break;

            case 2:
            {
                setCompression(5);
                setPhotometric(2);
                // setBitsPerSample also writes SamplesPerPixel (tag 277) from the array length, so
                // here it becomes 3.
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            }
            case 3:
            {
                setCompression(5);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                // Alpha storage is written to ExtraSamples (tag 338). getBitsPerSample later uses
                // that tag's count to fill in missing entries.
                setAlphaStorage(2);
                break;
            }
            case 4:
            {
                setCompression(5);
                setPhotometric(5);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                break;
            }
            case 5:
                setCompression(3);
                break;

            case 6:
                setCompression(4);
                break;

            case 7:
                setCompression(8);
                break;

            case 8:
            {
                setCompression(8);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            }
            case 9:
                // Format 9 is format 15 with deflate compression; it falls through to the shared
                // settings. Format 15 leaves Compression unset, so getCompression returns 1.
                setCompression(8);
            case 15:
            {
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8, 8 });
                setAlphaStorage(2);
                break;
            }
            case 10:
                setCompression(2);
                break;

            case 11:
            {
                setCompression(7);
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            }
            case 12:
            {
                setCompression(7);
                setPhotometric(6);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            }
            case 14:
            {
                setPhotometric(2);
                setBitsPerSample(new int[] { 8, 8, 8 });
                break;
            }
            // Unlisted format values keep only photometric 0, with Compression and BitsPerSample
            // at their defaults.
            default:
                break;
        }

        this.byteOrder = byteOrder;
        // The quality is set last, after the byte order; 75 is inside the 1..100 range that
        // setCompressedQuality enforces.
        setCompressedQuality(75);
    }

    public TiffOptions(TiffOptions source)
    {
        super(source);

        if (source.tagList != null)
        {
            // Tags are deep-cloned so that later edits to either instance's tag objects do not
            // affect the other.
            addDeepCopies(source.tagList.toArray(new TiffDataType[0]));
        }

        byteOrder = source.byteOrder;
        compactPalette = source.compactPalette;
        premultiplyComponents = source.premultiplyComponents;
        // The colour is copied into this instance's own Color object, not shared with the source.
        source.backgroundColor.CloneTo(this.backgroundColor);
        memoryAllocationLimit = source.memoryAllocationLimit;
        fileStandard = source.fileStandard;
        // Only the flag is copied and the cache map starts empty, so the first lookups read the
        // tags again, as noted in getLongValues.
        longCacheValid = source.longCacheValid;

        if (source.getSource() != null)
        {
            setSource(source.getSource());
        }

        if (source.getResolutionSettings() != null)
        {
            setResolutionSettings(source.getResolutionSettings());
        }

        if (source.getVectorRasterizationOptions() != null)
        {
            setVectorRasterizationOptions(source.getVectorRasterizationOptions());
        }

        if (source.getMultiPageOptions() != null)
        {
            setMultiPageOptions(source.getMultiPageOptions());
        }

        // The XMP wrapper is shared by reference with the source, unlike the tags.
        this.xmpData = source.xmpData;
        // Re-validates the quality through the setter; the source value already lies in 1..100.
        setCompressedQuality(source.compressedQuality);
    }

    /**
     * <p>Initializes a new instance of the TiffOptions class with deep copies of the specified tags.</p>
     * 
     * @param tags The tags to copy.
     * */
    public TiffOptions(TiffDataType[] tags)
    {
        if (tags == null)
        {
            throw new ArgumentNullException("tags");
        }

        // A null element in tags throws NullPointerException from deepClone before any later tags
        // are added.
        addDeepCopies(tags);
        this.setCompressedQuality(75);
    }

    // <summary>
    // Returns how many valid tags are there.
    // </summary>
    public static int getValidTagsCount(TiffDataType[] tags)
    {
        int count = 0;

        if (tags != null)
        {
            for (TiffDataType tag : tags)
            {
                // Null entries, entries of the unknown tag type and entries that report themselves
                // invalid are not counted.
                if (tag != null &&
                        !ValueConverter.isInstance2(tag, TiffUnknownType.class)
                        && tag.isValid())
                {
                    count++;
                }
            }
        }

        return count;
    }

    static OptionsValidator createOptionsValidator(TiffOptions options)
    {
        // File standard 0 always gets the baseline validator, whatever the compression.
        if (options.fileStandard == 0)
        {
            return new BaselineOptionsValidator(options);
        }
        // compression 7 is JPEG
        if (options.getCompression() == 7)
        {
            // Only photometric values 1, 2 and 6 have dedicated JPEG validators; any other value
            // falls through to the default validator.
            switch (options.getPhotometric())
            {
                case 1:
                    return new JpegGrayscaleOptionsValidator(options);

                case 2:
                    return new JpegRgbOptionsValidator(options);

                case 6:
                    return new JpegYCbCrOptionsValidator(options);

                default:
                    break;
            }
        }

        return new DefaultOptionsValidator(options);
    }

    /**
     * <p>Determines the tiff file format.</p>
     */
    public int getFileStandard()
    {
        return this.fileStandard;
    }
    /**
     * <p>Determines the tiff file format.</p>
     */
    public void setFileStandard(int value)
    {
        this.fileStandard = value;
    }

    private int fileStandard = 1;

    @Deprecated
    public int getDefaultMemoryAllocationLimit()
    {
        return this.memoryAllocationLimit;
    }

    @Deprecated
    public void setDefaultMemoryAllocationLimit(int value)
    {
        // Zero or negative limits are ignored and the previous value is kept.
        this.memoryAllocationLimit = value > 0 ? value : this.memoryAllocationLimit;
    }

    /**
     * <p>Enables or disables alpha premultiplication of color components. </p>
     */
    public boolean getPremultiplyComponents() {
        return this.premultiplyComponents;
    }

    public void setPremultiplyComponents(boolean value) {
        this.premultiplyComponents = value;
    }

    private boolean premultiplyComponents = false;

    /**
     * <p>Defines a background color which will be used in case of an alpha channel presence exists in the image. </p>
     */
    public Color getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(Color value) {
        // The value's contents are copied into the existing field. A null value throws from the
        // call on it.
        value.CloneTo(this.backgroundColor);
    }

    /**
     * <p>Gets the xmp data.</p>
     */
    @Override
    public XmpPacketWrapper getXmpData()
    {
        return this.xmpData;
    }

    /**
     * <p>Sets the xmp data.</p>
     */
    @Override
    public void setXmpData(XmpPacketWrapper value)
    {
        this.xmpData = value;
    }

    /**
     * <p>Determines whether tiff options have unsupported parameter that should be automatically fixed.
     * Method can be called right before system tries to perform Save operation.</p>
     * @return <c>true</c>  if IsValid; otherwise, <c>false</c> .
     */
    public boolean isValid()
    {
        return this.runValidation(true);
    }

    /**
     * <p>An array of two Short values which sets the chroma sampling subsample factors.
     * Tag name is YCbCrSubSampling. Tag ID is 530.
     * The default value is { 2, 2 }.</p>
     * @return The tag values.
     */
    public int[] getYCbCrSubsampling()
    {
        int[] values = this.getShortValues(530);
        if (values == null)
        {
            values = new int[] { 2, 2 };
        }

        // A stored tag with the wrong arity throws here rather than falling back to the default.
        if (values.length != 2)
        {
            throw new TiffImageException("Invalid field length. YCbCrSubsampling field must consist of two values.");
        }

        // Each factor is masked to 16 bits and must be 1, 2 or 4.
        if ((values[0] & 0xffff) != 1 && (values[0] & 0xffff) != 2 && (values[0] & 0xffff) != 4 || (values[1] & 0xffff) != 1 && (values[1] & 0xffff) != 2 && (values[1] & 0xffff) != 4)
        {
            throw new TiffImageException(StringUtils2.format("Invalid YCbCrSubsampling value [{0},{1}]", new Object[] { values[0], values[1] }));
        }

        // The vertical factor must not exceed the horizontal one. For example, {2,1} passes and
        // {1,2} throws.
        if ((values[1] & 0xffff) > (values[0] & 0xffff))
        {
            throw new TiffImageException(StringUtils2.format("YCbCrSubsampleVert={0} shall always be less than or equal to YCbCrSubsampleHoriz={1}", new Object[] { values[1], values[0] }));
        }

        return values;
    }
    /**
     * <p>An array of two Short values which sets the chroma sampling subsample factors.
     * Tag name is YCbCrSubSampling. Tag ID is 530.
     * The default value is { 2, 2 }.</p>
     */
    public void setYCbCrSubsampling(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        this.setShortTag(530, value);
    }

    /**
     * <p>Ratio of Luminance to RGB component.
     * Tag name is YCbCrCoefficients. Tag ID is 529.
     * The default value is 0.299 = 299/1000, 0.587 = 587/1000, 0. 114 = 114/1000.</p>
     * @return The tag values.
     */
    public TiffRational[] getYCbCrCoefficients()
    {
        // The coefficients exist only for photometric 6; every other photometric returns null,
        // even when tag 529 is set.
        if (this.getPhotometric() == 6)
        {
            TiffRational[] values = this.getRationalValues(529);
            if (values != null)
            {
                if (values.length != 3)
                {
                    throw new TiffImageException("Invalid count of rational coefficient values. Must be equal to 3.");
                }

                return values;
            }

            return new TiffRational[] {
                new TiffRational(299L, 1000L),
                new TiffRational(587L, 1000L),
                new TiffRational(114L, 1000L)
            };
        }

        return null;
    }

    /**
     * <p>Ratio of Luminance to RGB component.
     * Tag name is YCbCrCoefficients. Tag ID is 529.
     * The default value is 0.299 = 299/1000, 0.587 = 587/1000, 0. 114 = 114/1000.</p>
     */
    public void setYCbCrCoefficients(TiffRational[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != 3)
        {
            throw new TiffImageException("Invalid count of rational coefficient values. Must be equal to 3.");
        }

        this.setRationalTag(529, value);
    }

    /**
     * <p>Returns true if exported tiff image will be tiled.</p>
     * 
     * @return returns true if the tile offsets, tile byte counts, tile width and tile length tags are present
     *  and the tile width and tile length values are not empty.
     * */
    public boolean isTiled()
    {
        if (!this.isTagPresent(324) ||
            !this.isTagPresent(325) ||
            !this.isTagPresent(322) ||
            !this.isTagPresent(323))
        {
            return false;
        }

        // The values must cast to int[], which is the Short form; a tile width stored as a Long
        // tag would make this return false.
        int[] widths = ValueConverter.tryCast(this.getTagByType(322).getValue(), int[].class);
        if (widths == null || widths.length == 0)
        {
            return false;
        }

        int[] lengths = ValueConverter.tryCast(this.getTagByType(323).getValue(), int[].class);
        if (lengths == null || lengths.length == 0)
        {
            return false;
        }

        return true;
    }

    /**
     * <p>Person who created the image.</p>
     */
    public String getArtist()
    {
        return this.getAsciiTag(315);
    }

    /**
     * <p>Person who created the image.</p>
     */
    public void setArtist(String value)
    {
        this.setAsciiTag(315, value);
    }

    /**
     * <p>Determines whether [is tag present] [the specified tag identifier].</p>
     * @return <c>true</c> if [is tag present] [the specified tag identifier]; otherwise, <c>false</c> .
     */
    public boolean isTagPresent(int tagId)
    {
        synchronized (this.tagStore)
        {
            return this.tagStore.containsKey(tagId);
        }
    }

    public int getByteOrder() {
        return this.byteOrder;
    }

    public void setByteOrder(int value) {
        this.byteOrder = value;
    }

    /**
     * <p>ICC profile.
     * Tag name is IccProfile. Tag ID is 34675.</p>
     * @return The tag value.
     */
    public byte[] getIccProfile() {
        return this.readByteValues(34675);
    }

    // Returns the ICC profile as a stream, or null if it is absent.
    public MemoryStream releaseResources()
    {
        // This returns a new stream over a fresh byte array and does not release anything.
        MemoryStream memStream = null;
        byte[] iccBytes = this.readByteValues(34675);
        if (iccBytes != null)
        {
            memStream = new MemoryStream(iccBytes);
        }

        return memStream;
    }
    /**
     * <p>ICC profile.
     * Tag name is IccProfile. Tag ID is 34675.</p>
     */
    public void setIccProfile(byte[] value){
        this.setByteTag(34675, value);
    }

    /**
     * <p>Number of bits per component.
     * Tag name is BitsPerSample. Tag ID is 258.
     * The default value is { 1 }.</p>
     * @return The tag values.
     */
    public int[] getBitsPerSample()
    {
        int[] bitsPerSample = this.getShortValues(258);
        if (bitsPerSample == null)
        {
            bitsPerSample = new int[] { 1 };
        }
        else if (bitsPerSample.length < (int) (this.getSamplesPerPixel() & 0xffff)
                && (this.getPhotometric() == 2
                    || this.getPhotometric() == 6))
        {
            int[] tmp = new int[(int) (this.getSamplesPerPixel() & 0xffff)];
            java.lang.System.arraycopy( bitsPerSample, 0, tmp, 0, bitsPerSample.length);

            TiffDataType dataType = this.getTagByType(338);
            int extraSamples = 0;
            if (ValueConverter.isInstance2(dataType, TiffShortType.class))
            {
                TiffShortType extra = ValueConverter.tryCast(dataType, TiffShortType.class);

                if (extra.getValues() != null)
                {
                    extraSamples = extra.getValues().length;
                }
            }

            // The last extraSamples slots are set to 8 and other missing slots stay 0. For
            // example, with SamplesPerPixel 4, stored {8,8,8} and one extra sample, the result is
            // {8,8,8,8}.
            for (int i = extraSamples; i > 0; i--)
            {
                tmp[tmp.length - i] = 8;
            }

            bitsPerSample = tmp;
        }

        return bitsPerSample;
    }
    /**
     * <p>Number of bits per component.
     * Tag name is BitsPerSample. Tag ID is 258.
     * The default value is { 1 }.</p>
     */
    public void setBitsPerSample(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length == 0)
        {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }

        this.setShortTag(258, value);
        // SamplesPerPixel is kept equal to the array length on every set, which is why color map
        // and sample-format setters check against it.
        this.setEnumTag(277, null, (value.length & 0xffff));
    }

    /**
     * <p>Specifies the interpretation of extra components in a pixel.
     * Tag name is ExtraSamples. Tag ID is 338.</p>
     */
    public final int[] getExtraSamples()
    {
        int[] extraSamples = this.getShortValues(338);
        if (extraSamples != null)
        {
            int[] tmp = this.getShortValues(258);
            int extra = extraSamples.length;
            // Throws if BitsPerSample is absent, or if there are more extra samples than bit
            // counts or than samples per pixel.
            if (tmp == null || tmp.length < extra || extra > (int) (this.getSamplesPerPixel() & 0xffff))
            {
                throw new TiffImageException(StringUtils2.format("Invalid length of extra components. ExtraSamples.Length = {0}", new Object[] { extra }));
            }
        }

        return extraSamples;
    }
    /**
     * <p>Specifies the interpretation of extra components in a pixel.
     * Tag name is ExtraSamples. Tag ID is 338.</p>
     */
    public void setExtraSamples(int[] value)
    {
        // Null clears the tag while an empty array is rejected; this differs from most array
        // setters here, which throw on null.
        if (value == null)
        {
            this.removeTag(338);
        }
        else if (value.length == 0)
        {
            throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }
        else
        {
            this.setShortTag(338, value);
        }
    }

    /**
     * <p>Returns how many extra samples are in TiffOptions.</p>
     * 
     * @return Returns 0 if no such tag.
     * */
    public final long getExtraSamplesCount()
    {
        return this.getTagCount(338);
    }

    /**
     * <p>Indicates a kind of data compression used. Tag name is Compression. Tag ID is 259.
     * The default value is 1.</p>
     * @return The tag value.
     */
    public int getCompression()
    {
        return (int) (getShortValueOrDefault(259, 1) & 0xffff);
    }
    /**
     * <p>Indicates a kind of data compression used. Tag name is Compression. Tag ID is 259.
     * The default value is 1.</p>
     */
    public void setCompression(int value)
    {
        this.setEnumTag(259, ValueConverter.getType(TiffCompressions.class), value);
    }

    /**
     * <p>Image compression quality when using Jpeg compressions. Where 1-worst quality and smaller size.
     * 100-best quality and bigger size.</p>
     */
    public final int getCompressedQuality()
    {
        return this.compressedQuality;
    }

    public final void setCompressedQuality(int value)
    {
        {
            int quality = value;
            if (quality <= 100 && quality >= 1)
            {
                this.compressedQuality = value;
                return;
            }

            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }
    }

    private int compressedQuality;

    /**
     * <p>Copyright notice.
     * Tag name is Copyright. Tag ID is 33432.</p>
     * @return The tag value.
     */
    public String getCopyright()
    {
        return this.getAsciiTag(33432);
    }
    /**
     * <p>Copyright notice.
     * Tag name is Copyright. Tag ID is 33432.</p>
     */
    public void setCopyright(String value)
    {
        this.setAsciiTag(33432, value);
    }

    /**
     * <p>A color map for palette color images.
     * This field defines a Red-Green-Blue color map (often called a lookup table) for palette-color images.
     * In a palette-color image, a pixel value is used to index into an RGB lookup table.
     * For example, a palette-color pixel having a value of 0 would be displayed according to the 0th Red,
     * Green, Blue triplet.
     * In a TIFF ColorMap, all the Red values come first, followed by the Green values, then the Blue values.
     * In the ColorMap, black is represented by 0,0,0 and white is represented by 65535, 65535, 65535.
     * Tag name is ColorMap. Tag ID is 320.</p>
     * @return The tag value.
     */
    public int[] getColorMap()
    {
        return this.getShortValues(320);
    }

    /**
     * <p>A color map for palette color images.
     * This field defines a Red-Green-Blue color map (often called a lookup table) for palette-color images.
     * In a palette-color image, a pixel value is used to index into an RGB lookup table.
     * For example, a palette-color pixel having a value of 0 would be displayed according to the 0th Red,
     * Green, Blue triplet.
     * In a TIFF ColorMap, all the Red values come first, followed by the Green values, then the Blue values.
     * In the ColorMap, black is represented by 0,0,0 and white is represented by 65535, 65535, 65535.
     * Tag name is ColorMap. Tag ID is 320.</p>
     */
    public void setColorMap(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // A color map is accepted only for a single-sample image.
        if ((this.getSamplesPerPixel() & 0xffff) != 1)
        {
            throw new TiffImageException("The color map may be defined for samples per pixel equal to 1 only.");
        }

        int bitsPerPixel = this.getBitsPerPixel();
        if (bitsPerPixel == 0)
        {
            throw new TiffImageException("The bits per sample are not defined.");
        }

        // The length is 3 times 2 raised to the bit depth. For example, 4 bits gives 3*16 = 48
        // entries and 8 bits gives 768.
        int colorMapLength = ValueConverter.toInt(3.0 * MathUtils.pow(2.0, bitsPerPixel));

        if (value.length != colorMapLength)
        {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }

        this.setShortTag(320, value);
    }

    /**
     * <p>Gets a palette of indexed TIFF image.</p>
     * @return The palette.
     */
    @Override
    public IColorPalette getPalette()
    {
        return buildPalette();
    }
    /**
     * <p>Sets a palette of indexed TIFF image.</p>
     */
    @Override
    public void setPalette(IColorPalette value)
    {
        // A null palette or one with no entries removes the color map instead of writing an empty
        // one.
        if (value == null || value.getEntriesCount() == 0)
        {
            this.removeTag(320);
        }
        else
        {
            int[] argb = value.getArgb32Entries();
            int entriesCount = value.getEntriesCount();

            int bitsPerPixel = this.getBitsPerPixel();
            if (bitsPerPixel == 0)
            {
                throw new TiffImageException("The bits per sample are not defined. Please specify the BitsPerSample first.");
            }

            int colorMapSamplesCount = ValueConverter.toInt(MathUtils.pow(2.0, bitsPerPixel));
            int[] colorMap = new int[3 * colorMapSamplesCount];

            // Extra palette entries beyond 2^bitsPerPixel are dropped, and missing ones stay black
            // (0).
            int samplesCount = MathUtils.min(entriesCount, colorMapSamplesCount);
            for (int i = 0; i < samplesCount; i++)
            {
                int currentColor = argb[i];
                int r = (currentColor >> 16) & 0xff;
                int g = (currentColor >> 8) & 0xff;
                int b = currentColor & 0xff;

                // Each 0..255 component is widened to the 0..65535 ColorMap scale by repeating the
                // byte, so 255 becomes 65535.
                r = (r << 8) | r;
                g = (g << 8) | g;
                b = (b << 8) | b;
                // The planar ColorMap layout is all reds, then all greens, then all blues, each
                // block colorMapSamplesCount long.
                colorMap[i] = r;
                colorMap[i+colorMapSamplesCount] = g;
                colorMap[i+colorMapSamplesCount * 2] = b;
            }

            this.setColorMap(colorMap);
            // The compact flag is kept only here and in copies, and is passed back when
            // buildPalette builds the palette.
            this.compactPalette = value.isCompactPalette();
        }
    }

    private boolean compactPalette;

    /**
     * <p>Date and time of image creation.
     * Tag name is DateTime. Tag ID is 306.</p>
     * @return The tag value.
     */
    public String getDateTime()
    {
        return this.getAsciiTag(306);
    }
    /**
     * <p>Date and time of image creation.
     * Tag name is DateTime. Tag ID is 306.</p>
     */
    public void setDateTime(String value)
    {
        this.setAsciiTag(306, value);
    }

    /**
     * <p>Document name.
     * Tag name is DocumentName. Tag ID is 269.</p>
     * @return The tag value.
     */
    public String getDocumentName()
    {
        return this.getAsciiTag(269);
    }
    /**
     * <p>Document name.
     * Tag name is DocumentName. Tag ID is 269.</p>
     */
    public void setDocumentName(String value)
    {
        this.setAsciiTag(269, value);
    }

    /**
     * <p>Describes the storage of extra components in a pixel.
     * Tag name is ExtraSamples. Tag ID is 338.
     * The default is 0.</p>
     * @return The tag value.
     */
    public int getAlphaStorage()
    {
        // This reads ExtraSamples, the same tag as getExtraSamples, and returns only its first
        // value.
        return (int) (getShortValueOrDefault(338, 0) & 0xffff);
    }
    /**
     * <p>Describes the storage of extra components in a pixel.
     * Tag name is ExtraSamples. Tag ID is 338.
     * The default is 0.</p>
     */
    public void setAlphaStorage(int value)
    {
        this.setEnumTag(338, ValueConverter.getType(TiffAlphaStorage.class), value);
    }

    /**
     * <p>Determines whether extra samples are present.</p>
     * @return <c>true</c> if the extra samples are present; otherwise, <c>false</c> .
     */
    public boolean isExtraSamplesPresent()
    {
        // The check uses 0xffff as the sentinel, so a tag stored with first value 0xffff counts as
        // absent.
        return 0xFFFF != (this.getShortValueOrDefault(338, 0xFFFF) & 0xffff);
    }

    /**
     * <p>Logical order of bits within a byte.
     * Tag name is FillOrder. Tag ID is 266.
     * The default is 1.</p>
     * @return The tag value.
     */
    public int getFillOrder()
    {
        return (int) (getShortValueOrDefault(266, 1) & 0xffff);
    }
    /**
     * <p>Logical order of bits within a byte.
     * Tag name is FillOrder. Tag ID is 266.
     * The default is 1.</p>
     */
    public void setFillOrder(int value)
    {
        this.setEnumTag(266, ValueConverter.getType(TiffFillOrders.class), value);
    }

    /**
     * <p>Halftone hints, an array of two values.
     * Tag name is HalfToneHints. Tag ID is 321.</p>
     * @return The tag value.
     */
    public int[] getHalfToneHints()
    {
        return this.getShortValues(321);
    }
    /**
     * <p>Halftone hints, an array of two values.
     * Tag name is HalfToneHints. Tag ID is 321.</p>
     */
    public void setHalfToneHints(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2)
        {
            throw new ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
        }

        this.setShortTag(321, value);
    }

    public String getImageDescription()
    {
        return this.getAsciiTag(270);
    }

    public void setImageDescription(String value)
    {
        this.setAsciiTag(270, value);
    }

    /**
     * <p>The names of the inks.
     * Tag name is InkNames. Tag ID is 333.</p>
     * @return The tag value.
     */
    public String getInkNames()
    {
        return this.getAsciiTag(333);
    }
    /**
     * <p>The names of the inks.
     * Tag name is InkNames. Tag ID is 333.</p>
     */
    public void setInkNames(String value)
    {
        this.setAsciiTag(333, value);
    }

    /**
     * <p>Scanner manufacturer.
     * Tag name is ScannerManufacturer. Tag ID is 271.</p>
     * @return The tag value.
     */
    public String getScannerManufacturer()
    {
        return this.getAsciiTag(271);
    }
    /**
     * <p>Scanner manufacturer.
     * Tag name is ScannerManufacturer. Tag ID is 271.</p>
     */
    public void setScannerManufacturer(String value)
    {
        this.setAsciiTag(271, value);
    }

    /**
     * <p>Maximum component value used.
     * Tag name is MaxSampleValue. Tag ID is 281.
     * The default is {2^N - 1}.</p>
     * @return The tag value.
     */
    public int[] getMaxSampleValue()
    {
        int[] values = this.getShortValues(281);
        if (values == null)
        {
            int[] samplesPerValue = this.getBitsPerSample();
            values = new int[samplesPerValue.length];
            for (int i = 0; i < samplesPerValue.length; i++)
            {
                // This gives 2^N - 1 per sample, truncated to 16 bits. For example, 8 bits gives
                // 255, and 16 bits gives 65535.
                values[i] = ValueConverter.toInt(MathUtils.pow(2.0, samplesPerValue[i] & 0xffffL)) - 1 & 0xffff;
            }
        }

        return values;
    }
    /**
     * <p>Maximum component value used.
     * Tag name is MaxSampleValue. Tag ID is 281.
     * The default is {2^N - 1}.</p>
     */
    public void setMaxSampleValue(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != (this.getSamplesPerPixel() & 0xffff))
        {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        this.setShortTag(281, value);
    }

    /**
     * <p>Minimum component value used.
     * Tag name is MinSampleValue. Tag ID is 280.
     * The default is 0.</p>
     * @return The tag value.
     */
    public int[] getMinSampleValue()
    {
        int[] values = this.getShortValues(280);
        if (values == null)
        {
            // The default array is zero-filled, one entry per sample.
            values = new int[this.getSamplesPerPixel()];
        }

        return values;
    }
    /**
     * <p>Minimum component value used.
     * Tag name is MinSampleValue. Tag ID is 280.
     * The default is 0.</p>
     */
    public void setMinSampleValue(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != (this.getSamplesPerPixel() & 0xffff))
        {
            throw new ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
        }

        this.setShortTag(280, value);
    }

    /**
     * <p>Scanner model.
     * Tag name is ScannerModel. Tag ID is 272.</p>
     * @return The tag value.
     */
    public String getScannerModel()
    {
        return this.getAsciiTag(272);
    }
    /**
     * <p>Scanner model.
     * Tag name is ScannerModel. Tag ID is 272.</p>
     */
    public void setScannerModel(String value)
    {
        this.setAsciiTag(272, value);
    }

    /**
     * <p>Image position with regard to 0-index of bitmap data.
     * Tag name is Orientation. Tag ID is 274.
     * The default is 1.</p>
     * @return The tag value.
     */
    public int getOrientation()
    {
        return (int) (this.getShortValueOrDefault(274, 1) & 0xffff);
    }
    /**
     * <p>Image position with regard to 0-index of bitmap data.
     * Tag name is Orientation. Tag ID is 274.
     * The default is 1.</p>
     */
    public void setOrientation(int value)
    {
        this.setEnumTag(274, ValueConverter.getType(TiffOrientations.class), value);
    }

    /**
     * <p>Page title.
     * Tag name is PageName. Tag ID is 285.</p>
     * @return The tag value.
     */
    public String getPageName()
    {
        return this.getAsciiTag(285);
    }
    /**
     * <p>Page title.
     * Tag name is PageName. Tag ID is 285.</p>
     */
    public void setPageName(String value)
    {
        this.setAsciiTag(285, value);
    }

    /**
     * <p>An array of two Short values which specifies the page number of the page from which
     * this image was scanned. Tag name is PageNumber. Tag ID is 297.</p>
     * @return The tag value.
     */
    public int[] getPageNumber()
    {
        return this.getShortValues(297);
    }
    /**
     * <p>An array of two Short values which specifies the page number of the page from which
     * this image was scanned. Tag name is PageNumber. Tag ID is 297.</p>
     */
    public void setPageNumber(int[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        if (value.length != 2)
        {
            throw new ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
        }

        this.setShortTag(297, value);
    }

    /**
     * <p>Color space of the image data.
     * Tag name is PhotometricInterpretation. Tag ID is 262.
     * The default depends on the number of bits per sample values.</p>
     * @return The tag value.
     */
    public int getPhotometric()
    {
        // 0xffff marks "no tag" because it is not a valid photometric value. Without the tag, the
        // result falls back to defaultPhotometric.
        int photometricInterpretation = (int) (getShortValueOrDefault(262, 0xffff) & 0xffff);

        return photometricInterpretation != 0xffff ? photometricInterpretation : this.defaultPhotometric();
    }
    /**
     * <p>Color space of the image data.
     * Tag name is PhotometricInterpretation. Tag ID is 262.</p>
     */
    public void setPhotometric(int value)
    {
        this.setEnumTag(262, ValueConverter.getType(TiffPhotometrics.class), value);
    }

    /**
     * <p>How the components of each pixel are stored.
     * Tag name is PlanarConfiguration. Tag ID is 284.
     * The default is 1.</p>
     * @return The tag value.
     */
    public int getPlanarConfiguration()
    {
        return (int) (getShortValueOrDefault(284, 1) & 0xffff);
    }
    /**
     * <p>How the components of each pixel are stored.
     * Tag name is PlanarConfiguration. Tag ID is 284.
     * The default is 1.</p>
     */
    public void setPlanarConfiguration(int value)
    {
        this.setEnumTag(284, ValueConverter.getType(TiffPlanarConfigs.class), value);
    }

    /**
     * <p>Unit of measurement for horizontal (X) and vertical (Y) resolutions.
     * Tag name is ResolutionUnit. Tag ID is 296.
     * The default is 2.</p>
     * @return The tag value.
     */
    public int getResolutionUnit()
    {
        return (int) (getShortValueOrDefault(296, 2) & 0xffff);
    }
    /**
     * <p>Unit of measurement for horizontal (X) and vertical (Y) resolutions.
     * Tag name is ResolutionUnit. Tag ID is 296.
     * The default is 2.</p>
     */
    public void setResolutionUnit(int value)
    {
        this.setEnumTag(296, ValueConverter.getType(TiffResolutionUnits.class), value);
    }

    /**
     * <p>The number of rows per strip.
     * Tag name is RowsPerStrip. Tag ID is 278.
     * The default is unlimited rows per strip (4294967295, 0xffffffff).</p>
     * @return The tag value.
     */
    public long getRowsPerStrip()
    {
        return this.getFirstLongValue(278, 0xffffffffL);
    }
    /**
     * <p>The number of rows per strip.
     * Tag name is RowsPerStrip. Tag ID is 278.
     * The default is unlimited rows per strip (4294967295, 0xffffffff).</p>
     */
    public void setRowsPerStrip(long value)
    {
        // Not allowing Byte means the row count is stored as Short or Long.
        this.setLongValues(278, new long[] { value }, false);
    }

    /**
     * <p>Width of the tile in pixels.
     * Tag name is TileWidth. Tag ID is 322.
     * The default is 4294967295, 0xffffffff.</p>
     * @return The tag value.
     */
    public long getTileWidth()
    {
        return this.getFirstLongValue(322, 0xffffffffL);
    }
    /**
     * <p>Width of the tile in pixels.
     * Tag name is TileWidth. Tag ID is 322.
     * The default is 4294967295, 0xffffffff.</p>
     */
    public void setTileWidth(long value)
    {
        this.setLongValues(322, new long[] { value }, false);
    }

    /**
     * <p>Length of the tile in pixels.
     * Tag name is TileLength. Tag ID is 323.
     * The default is 4294967295, 0xffffffff.</p>
     * @return The tag value.
     */
    public long getTileLength()
    {
        return this.getFirstLongValue(323, 0xffffffffL);
    }
    /**
     * <p>Length of the tile in pixels.
     * Tag name is TileLength. Tag ID is 323.
     * The default is 4294967295, 0xffffffff.</p>
     */
    public void setTileLength(long value)
    {
        this.setLongValues(323, new long[] { value }, false);
    }

    /**
     * <p>Specifies how to interpret each data sample in a pixel.
     * Tag name is SampleFormat. Tag ID is 339.
     * The default is 1 for each sample.</p>
     * @return The tag value.
     */
    public int[] getSampleFormat()
    {
        int[] formats = this.getShortValues(339);
        if (formats == null)
        {
            formats = new int[this.getSamplesPerPixel()];
            Arrays.fill(formats, 1);
        }
        else
        {
            int[] result = new int[formats.length];
            for (int i = 0; i < formats.length; i++)
            {
                // Each value is masked to 16 bits, and the copy means edits to the result do not
                // reach the tag.
                result[i] = (int)(formats[i] & 0xffff);
            }
            formats = result;
        }

        return formats;
    }
    /**
     * <p>Specifies how to interpret each data sample in a pixel.
     * Tag name is SampleFormat. Tag ID is 339.</p>
     */
    public void setSampleFormat(int[] value)
    {
        checkArrayLength(value, this.getSamplesPerPixel() & 0xffff);
        // The caller's array is copied so later edits to it do not change the tag.
        int[] copy = new int[value.length];
        java.lang.System.arraycopy(value, 0, copy, 0, value.length);
        this.setShortTag(339, copy);
    }

    /**
     * <p>The number of components per pixel.
     * Tag name is SamplesPerPixel. Tag ID is 277.
     * The default is 1.</p>
     * @return The tag value.
     */
    public int getSamplesPerPixel()
    {
        // The value is not masked here, which is why callers apply & 0xffff themselves.
        return getShortValueOrDefault(277, 1);
    }
    /*_______________SMaxSampleValue_____________________*/
    /**
     * <p>Maximum sample value.
     * Tag name is SMaxSampleValue. Tag ID is 341.
     * The default is 4294967295 (0xffffffff) for each sample.</p>
     * @return The tag value.
     */
    public long[] getSmaxSampleValue()
    {
        return getLongValuesOrDefault(341, 0xffffffffL, this.getSamplesPerPixel() & 0xffff);
    }

    /**
     * <p>Maximum sample value.
     * Tag name is SMaxSampleValue. Tag ID is 341.</p>
     */
    public void setSmaxSampleValue(long[] value)
    {
        checkArrayLength(value, this.getSamplesPerPixel() & 0xffff);
        // These sample limits may be stored as Byte, Short or Long depending on the largest value.
        this.setLongValues(341, value, true);
    }

    /**
     * <p>Minimum sample value.
     * Tag name is SMinSampleValue. Tag ID is 340.
     * The default is 0.</p>
     * @return The tag value.
     */
    public long[] getSminSampleValue()
    {
        return getLongValuesOrDefault(340, 0L, this.getSamplesPerPixel() & 0xffff);
    }
    /**
     * <p>Minimum sample value.
     * Tag name is SMinSampleValue. Tag ID is 340.
     * The default is 0.</p>
     */
    public void setSminSampleValue(long[] value)
    {
        checkArrayLength(value, this.getSamplesPerPixel() & 0xffff);
        this.setLongValues(340, value, true);
    }

    /**
     * <p>Name and version number of the software package(s) used to create the image.
     * Tag name is SoftwareType. Tag ID is 305.</p>
     * @return The tag value.
     */
    public String getSoftwareType()
    {
        return this.getAsciiTag(305);
    }
    /**
     * <p>Name and version number of the software package(s) used to create the image.
     * Tag name is SoftwareType. Tag ID is 305.</p>
     */
    public void setSoftwareType(String value)
    {
        this.setAsciiTag(305, value);
    }

    /**
     * The number of bytes in each strip of compressed data.
     * Tag name is StripByteCounts. Tag ID is 279.
     * <b>Important</b>: Changes on the returned array won't make any effect.
     * The default is none.
     * */
    public long[] getStripByteCounts()
    {
        return this.readLongValues(279);
    }

    /**
     * <p>The number of bytes in each strip of compressed data.
     * Tag name is StripByteCounts. Tag ID is 279.
     * The default is none.</p>
     */
    public void setStripByteCounts(long[] value)
    {
        this.setLongValues(279, value, false);
    }

    /**
     * <p>The byte offset of each strip for image data.
     * Tag name is StripOffsets. Tag ID is 273.
     * <b>Important</b>: Changes on the returned array won't make any effect.
     * The default value is none. </p>
     * @return The tag values.
     */
    public long[] getStripOffsets()
    {
        return this.readLongValues(273);
    }
    /**
     * <p>The byte offset of each strip for image data.
     * Tag name is StripOffsets. Tag ID is 273.
     * The default value is none. </p>
     */
    public void setStripOffsets(long[] value)
    {
        this.setLongValues(273, value, false);
    }

    /**
     * <p>The number of bytes in each tile of compressed data.
     * <b>Important</b>: Changes on the returned array won't make any effect.
     * @return The tag value.
     */
    public long[] getTileByteCounts()
    {
        return this.readLongValues(325);
    }
    /**
     * <p>The number of bytes in each tile of compressed data.
     */
    public void setTileByteCounts(long[] value)
    {
        this.setLongValues(325, value, false);
    }

    /**
     * <p>The byte offset of each tile of image data.
     * <b>Important</b>: Changes on the returned array won't make any effect.
     * The default value is none. </p>
     */
    public long[] getTileOffsets()
    {
        return this.readLongValues(324);
    }

    /**
     * <p>The byte offset of each tile of image data.
     * The default value is none.</p>
     */
    public void setTileOffsets(long[] value)
    {
        this.setLongValues(324, value, false);
    }

    /**
     * <p>General indication of the kind of data contained in the subfile.
     * Tag name is SubFileType. Tag ID is 254.
     * The default is 0.</p>
     * @return The tag value.
     */
    public long getSubFileType()
    {
        return this.getLongValueOrDefault(254, 0L) & 0xffffffffL;
    }

    /**
     * <p>General indication of the kind of data contained in the subfile.
     * Tag name is SubFileType. Tag ID is 254.
     * The default is 0.</p>
     */
    public void setSubFileType(long value)
    {
        this.setEnumTag(254, ValueConverter.getType(TiffNewSubFileTypes.class), value);
    }

    /**
     * <p>Specifies the name of the intended printing device.
     * Tag name is TargetPrinter. Tag ID is 337.</p>
     * @return The tag value.
     */
    public String getTargetPrinter()
    {
        return this.getAsciiTag(337);
    }
    /**
     * <p>Specifies the name of the intended printing device.
     * Tag name is TargetPrinter. Tag ID is 337.</p>
     */
    public void setTargetPrinter(String value)
    {
        this.setAsciiTag(337, value);
    }

    /**
     * <p>Method used for converting to bithonal (one bit/pixel, black and white) image.
     * Tag name is Threshholding. Tag ID is 263.
     * The default is No dithering or halftoning.</p>
     * @return The tag value.
     */
    public int getThreshholding()
    {
        return (int) (this.getShortValueOrDefault(263, 1) & 0xffff);
    }
    /**
     * <p>Method used for converting to bithonal (one bit/pixel, black and white) image.
     * Tag name is Threshholding. Tag ID is 263.
     * The default is No dithering or halftoning.</p>
     */
    public void setThreshholding(int value)
    {
        this.setEnumTag(263, ValueConverter.getType(TiffThresholds.class), value);
    }

    /**
     * <p>The total number of pages the image is a part of.
     * Read from the second value of the PageNumber tag (Tag ID 297).</p>
     * @return The tag value.
     */
    public int getTotalPages()
    {
        int totalPages = 0;
        TiffShortType dataType = ValueConverter.tryCast(this.getTagByType(297), TiffShortType.class);

        if (dataType != null && dataType.getValues() != null && dataType.getValues().length > 1)
        {
            // The second PageNumber value is the total; a tag with fewer than two values gives 0.
            totalPages = ((int[])dataType.getValues())[1];
        }

        return totalPages;
    }

    /**
     * <p>X position of the image.
     * The X offset in ResolutionUnits of the left side of the image, with
     * respect to the left side of the page.
     * Tag name is Xposition. Tag ID is 286.</p>
     * @return The tag value.
     */
    public TiffRational getXposition()
    {
        return this.getRationalTag(286);
    }

    /**
     * <p>X position of the image.
     * The X offset in ResolutionUnits of the left side of the image, with
     * respect to the left side of the page.
     * Tag name is Xposition. Tag ID is 286.</p>
     */
    public void setXposition(TiffRational value)
    {
        // With a null type check this stores any rational, including null, as a single-element
        // array.
        this.setEnumTag(286, null, value);
    }

    /**
     * <p>Contains horizontal and vertical resolution values.</p>
     * @return Horizontal and vertical resolution values or null if the resolution is absent.
     */
    @Override
    public ResolutionSetting getResolutionSettings()
    {
        return super.getResolutionSettings();
    }
    /**
     * <p>Contains horizontal and vertical resolution values.</p>
     * @param value Horizontal and vertical resolution values or null to clear the resolution tags.
     */
    @Override
    public void setResolutionSettings(ResolutionSetting value)
    {
        super.setResolutionSettings(value);
        if (value != null)
        {
            // The double resolutions are turned into rationals and written to tags 282 and 283;
            // each of those setters syncs the base resolution again.
            TiffRational horizontal = TiffRational.approximateFraction(value.getHorizontalResolution());
            TiffRational vertical = TiffRational.approximateFraction(value.getVerticalResolution());

            this.setXresolution(horizontal);
            this.setYresolution(vertical);
        }
        else
        {
            // Clearing stores null rationals instead of removing the tags, and
            // setResolutionFromRationals skips them.
            this.setXresolution(null);
            this.setYresolution(null);
        }
    }

    /**
     * <p>Number of pixels per resolution unit in the ImageWidth direction.
     * Tag name is Xresolution. Tag ID is 282.</p>
     */
    public TiffRational getXresolution()
    {
        return this.getRationalTag(282);
    }
    /**
     * <p>Number of pixels per resolution unit in the ImageWidth direction.
     * Tag name is Xresolution. Tag ID is 282.</p>
     */
    public void setXresolution(TiffRational value)
    {
        this.setEnumTag(282, null, value);
        // The base resolution settings are updated only once both X and Y are non-null.
        this.setResolutionFromRationals(value, this.getYresolution());
    }

    /**
     * <p>Y position of the image.
     * The Y offset in ResolutionUnits of the top of the image, with
     * respect to the top of the page.
     * Tag name is Yposition. Tag ID is 287.</p>
     * @return The tag value.
     */
    public TiffRational getYposition()
    {
        return this.getRationalTag(287);
    }

    /**
     * <p>Y position of the image.
     * The Y offset in ResolutionUnits of the top of the image, with
     * respect to the top of the page.
     * Tag name is Yposition. Tag ID is 287.</p>
     */
    public void setYposition(TiffRational value)
    {
        this.setEnumTag(287, null, value);
    }

    /**
     * <p>Number of pixels per resolution unit in the ImageHeight direction.
     * Tag name is Yresolution. Tag ID is 283.</p>
     * @return The tag value.
     */
    public TiffRational getYresolution()
    {
        return this.getRationalTag(283);
    }

    /**
     * <p>Number of pixels per resolution unit in the ImageHeight direction.
     * Tag name is Yresolution. Tag ID is 283.</p>
     */
    public void setYresolution(TiffRational value)
    {
        this.setEnumTag(283, null, value);
        this.setResolutionFromRationals(this.getXresolution(), value);
    }

    /**
     * <p>32-bit flag to indicate if the image contains 2-dimensional data and the method used to compress it.
     * Tag ID is 292.</p>
     * @return The tag value.
     */
    public long getFaxT4Options()
    {
        return this.getLongValueOrDefault(292, 0L) & 0xffffffffL;
    }

    /**
     * <p>32-bit flag to indicate if the image contains 2-dimensional data and the method used to compress it.
     * Tag ID is 292.</p>
     */
    public void setFaxT4Options(long value)
    {
        this.setLongTag(292, new long[] { value & 0xffffffffL });
    }

    /**
     * <p>A mathematical operator that is applied to the image data before an encoding scheme is applied.
     * Tag name is Predictor. Tag ID is 317.
     * The default value is 1.</p>
     * @return The tag value.
     */
    public int getPredictor()
    {
        return (int) (getShortValueOrDefault(317, 1) & 0xffff);
    }

    /**
     * <p>A mathematical operator that is applied to the image data before an encoding scheme is applied.
     * Tag name is Predictor. Tag ID is 317.
     * The default value is 1.</p>
     */
    public void setPredictor(int value)
    {
        this.setEnumTag(317, ValueConverter.getType(TiffPredictor.class), value);
    }

    /**
     * <p>The number of rows of pixels in the image (image height).
     * Tag name is ImageLength. Tag ID is 257.
     * The default is 0.</p>
     * @return The tag values.
     */
    public long getImageLength()
    {
        return this.getFirstLongValue(257, 0L);
    }
    /**
     * <p>The number of rows of pixels in the image (image height).
     * Tag name is ImageLength. Tag ID is 257.</p>
     */
    public void setImageLength(long value)
    {
        this.setLongValues(257, new long[] { value }, false);
    }

    /**
     * <p>The number of columns in the image (image width)
     * Tag name is ImageWidth. Tag ID is 256.
     * The default is 0.</p>
     * @return The tag values.
     */
    public long getImageWidth()
    {
        return this.getFirstLongValue(256, 0L);
    }

    /**
     * <p>The number of columns in the image (image width)
     * Tag name is ImageWidth. Tag ID is 256.</p>
     */
    public void setImageWidth(long value)
    {
        this.setLongValues(256, new long[] { value }, false);
    }

    /**
     * <p>Gets an EXIF IFD data.</p>
     * @return Returns new instance of TiffExifIfd class if ExifIFD tag value is not 4294967295; otherwise, returns instance with property HasValue equals to false.
     */
    public TiffExifIfd getExifIfd()
    {
        long exifOffset = getFirstLongValue(34665, 0xffffffffL);
        // An offset of 0xffffffff, which is also the default when the tag is absent, yields an
        // instance without a value.
        return (0xFFFFFFFFL != (exifOffset & 0xffffffffL)) ? new TiffExifIfd(exifOffset) : new TiffExifIfd();
    }

    final void setExifIfd_internalized(TiffExifIfd value)
    {
        // A null value or one without a value leaves any existing ExifIFD tag unchanged.
        if (value != null && value.hasValue() )
        {
            this.setIfdTag(34665, value);
            return;
        }
    }

    /**
     * <p>You can add your own tags or modify existing ones using this property.
     * Each element of the array must be inherited from the <see cref="Aspose.Imaging.FileFormats.Tiff.TiffDataType"/> class.
     * In case a tag identifier matches the identifier of a standard tag, such a tag overwrites the standard one.</p>
     * <p><b>Important: any changes in the array returned by getTags() will not take effect.</b></p>
     */
    public TiffDataType[] getTags()
    {
        synchronized (this.tagList)
        {
            // A snapshot array is returned, so adding to or clearing it does not change the stored
            // tags.
            return this.tagList.toArray(new TiffDataType[0]);
        }
    }

    /**
     * <p>You can add your own tags or modify existing ones using this property.
     * Each element of the array must be inherited from the <see cref="Aspose.Imaging.FileFormats.Tiff.TiffDataType"/> class.
     * In case a tag identifier matches the identifier of a standard tag, such a tag overwrites the standard one.</p>
     * <p><b>Important: any changes in values returned by getTags() will not take effect.
     * Use addTags method instead.</b></p>
     * @param value Assignment is equivalent to Clear() followed by AddTags(...).
     */
    public void setTags(TiffDataType[] value)
    {
        synchronized (this.tagList)
        {
            synchronized (this.tagStore)
            {
                // Both collections are cleared under both locks, so no reader sees a half-cleared
                // state; addTag re-takes the same locks, which are reentrant.
                this.tagList.clear();
                this.tagStore.clear();

                if (value != null)
                {
                    for (TiffDataType tag : value)
                    {
                        this.addTag(tag);
                    }
                }
            }
        }
    }

    /**
     * <p>Returns how many valid tags are there.
     * Is a shortcut for this expression: TiffOptions.GetValidTagsCount(TiffOptions.GetTags());</p>
     * <b>This operation is thread safe.</b>
     */
    public int getValidTagCount()
    {
        TiffDataType[] tags;
        synchronized (this.tagList)
        {
            tags = tagList.toArray(new TiffDataType[0]);
        }
        return getValidTagsCount(tags);
    }

    /**
     * <p>Returns how many bits per pixel there are: the sum of the values of the BitsPerSample field.</p>
     */
    public int getBitsPerPixel()
    {
        int result = 0;
        int[] bitsPerSample = this.getBitsPerSample();

        if (bitsPerSample != null)
        {
            for (int bps : bitsPerSample)
            {
                // Each count is masked to 16 bits before summing. For example, {8,8,8,8} gives 32.
                result += (bps & 0xffff);
            }
        }
        return result;
    }

    /**
     * <p>Windows Title.
     * Tag name is XPTitle. Tag ID is 40091.</p>
     * @return The tag value.
     */
    public final String getXPTitle()
    {
        return this.getXpStringTag(40091);
    }

    /**
     * <p>Windows Title.
     * Tag name is XPTitle. Tag ID is 40091.</p>
     */
    public final void setXPTitle(String value)
    {
        this.setEncodedStringTag(40091, value);
    }

    /**
     * <p>Windows Comment.
     * Tag name is XPComment. Tag ID is 40092.</p>
     * @return The tag value.
     */
    public final String getXPComment()
    {
        return this.getXpStringTag(40092);
    }

    /**
     * <p>Windows Comment.
     * Tag name is XPComment. Tag ID is 40092.</p>
     */
    public final void setXPComment(String value)
    {
        this.setEncodedStringTag(40092, value);
    }

    /**
     * <p>Windows Author.
     * Tag name is XPAuthor. Tag ID is 40093.</p>
     * @return The tag value.
     */
    public final String getXPAuthor()
    {
        return this.getXpStringTag(40093);
    }

    /**
     * <p>Windows Author.
     * Tag name is XPAuthor. Tag ID is 40093.</p>
     */
    public final void setXPAuthor(String value)
    {
        this.setEncodedStringTag(40093, value);
    }

    /**
     * <p>Windows Keywords.
     * Tag name is XPKeywords. Tag ID is 40094.</p>
     * @return The tag value.
     */
    public final String getXPKeywords()
    {
        return this.getXpStringTag(40094);
    }

    /**
     * <p>Windows Keywords.
     * Tag name is XPKeywords. Tag ID is 40094.</p>
     */
    public final void setXPKeywords(String value)
    {
        this.setEncodedStringTag(40094, value);
    }

    /**
     * <p>Windows Subject.
     * Tag name is XPSubject. Tag ID is 40095.</p>
     * @return The tag value.
     */
    public final String getXPSubject()
    {
        return this.getXpStringTag(40095);
    }

    /**
     * <p>Windows Subject.
     * Tag name is XPSubject. Tag ID is 40095.</p>
     */
    public final void setXPSubject(String value)
    {
        this.setEncodedStringTag(40095, value);
    }

    /**
     * <p>Removes the tag with the specified id.</p>
     * @param tagId The tag id.
     * @return true if the tag was present and has been removed.
     */
    public boolean removeTag(int tagId)
    {
        synchronized (this.tagList)
        {
            synchronized (this.tagStore)
            {
                boolean result = false;
                // An id that is not present returns false and leaves both collections untouched.
                if (tagStore.containsKey(tagId))
                {
                    TiffDataType tag = tagStore.get(tagId);
                    tagStore.remove(tagId);
                    tagList.removeItem(tag);
                    result = true;
                }
                return result;
            }
        }
    }

    /**
     * <p>Validates this TIFF image options.</p>
     * */
    public void validate()
    {
        // The same validator as isValid is used, but with warnings not thrown; the result is
        // discarded.
        this.runValidation(false);
    }

    /**
     * <p>Adds the specified tags to the current tiff image.
     * The tag whose identifier is equal to the certain standard identifier overwrites
     * it in the current tiff image.</p>
     * @param tagsToAdd The tags to be added.
     */
    public void addTags(TiffDataType[] tagsToAdd)
    {
        if (tagsToAdd == null)
            throw new ArgumentNullException("tagsToAdd");

        // Tags are added one at a time, so a null element throws after the earlier ones are
        // already stored.
        for (TiffDataType tag : tagsToAdd)
        {
            this.addTag(tag);
        }
    }

    /**
     * <p>Adds the specified tag to the current tiff image.
     * The tag whose identifier is equal to the certain standard identifier overwrites
     * it in the current tiff image.</p>
     * @param tagToAdd The tag to add.
     */
    public void addTag(TiffDataType tagToAdd)
    {
        // The cache is dropped on every add, including replacements of existing ids, so
        // getLongValues never returns values from a superseded tag.
        this.clearLongCache();

        if (tagToAdd == null)
        {
            throw new ArgumentNullException("tagToAdd");
        }

        synchronized (this.tagList)
        {
            synchronized (this.tagStore)
            {
                // Only a new id is appended to tagList; a replacement for an existing id takes its
                // original list position, and tagStore is pointed at the new instance.
                if (!tagStore.containsKey(tagToAdd.getTagId()))
                {
                    tagList.addItem(tagToAdd);
                }
                else
                {
                    tagList.set_Item(tagList.indexOf(tagStore.getValue(tagToAdd.getTagId())), tagToAdd);
                }
                tagStore.put(tagToAdd.getTagId(), tagToAdd);
            }
        }
    }

    /**
     * <p>Returns a tag by its type, if such tag is present; otherwise, returns null.</p>
     * @return The tag of the specified type if present; otherwise, null.
     */
    public TiffDataType getTagByType(int tagId)
    {
        TiffDataType result = null;
        synchronized (this.tagStore)
        {
            if (tagStore.containsKey(tagId))
            {
                result = tagStore.get(tagId);
            }
        }
        return result;
    }

    // Returns the long values of a tag; results are cached until a tag is added.
    public long[] getLongValues(int tagId)
    {
        synchronized (this.longCache)
        {
            long[] res;
            // The flag and the map are both checked because a copy from another instance copies
            // the flag but starts with an empty map; a miss then falls through to a fresh read.
            if (this.longCacheValid && this.longCache.containsKey(tagId))
            {
                res = this.longCache.get(tagId);
            }
            else
            {
                res = this.readLongValues(tagId);
                // An absent tag caches null, so later calls return null until some tag is added
                // again.
                this.longCacheValid = true;
                this.longCache.put(tagId, res);
            }
            return res;
        }
    }

    private void clearLongCache()
    {
        synchronized (this.longCache)
        {
            this.longCacheValid = false;
            this.longCache.clear();
        }
    }

    private IColorPalette buildPalette()
    {
        ColorPalette palette = null;

        int[] colorMap = this.getColorMap();
        if (colorMap != null)
        {
            // If any entry is above 255 the whole map is treated as 16-bit; otherwise it is taken
            // as an 8-bit map.
            boolean highBitDepth = false;
            for (int val : colorMap)
            {
                if ((val & 0xffff) > 255)
                {
                    highBitDepth = true;
                    break;
                }
            }

            if (highBitDepth)
            {
                // Reduce 16-bit entries to their high byte
                int[] tempColorMap = new int[colorMap.length];
                for (int i = 0; i < tempColorMap.length; i++)
                {
                    // For example, 65535 becomes 255 and 32768 becomes 128.
                    tempColorMap[i] = ((colorMap[i] & 0xffff) >> 8) & 0xff & 0xffff;
                }
                colorMap = tempColorMap;
            }

            int colorMapSamplesCount = colorMap.length / 3;
            // A color map shorter than 3 entries produces no palette, so getPalette returns null.
            if (colorMapSamplesCount > 0)
            {
                int[] rgbMap = new int[colorMapSamplesCount];
                for (int i = 0; i < rgbMap.length; i++)
                {
                    int r = (colorMap[i] & 0xff);
                    int g = (colorMap[i + colorMapSamplesCount] & 0xff);
                    int b = (colorMap[i + colorMapSamplesCount * 2] & 0xff);

                    // Every palette entry is fully opaque.
                    rgbMap[i] = (int) (0xFF000000 | (r << 16) | (g << 8) | b);
                }

                palette = new ColorPalette(rgbMap, this.compactPalette);
            }
        }

        return palette;
    }

    private long getTagCount(int tagId)
    {
        TiffDataType dataType = this.getTagByType(tagId);
        return dataType == null ? 0 : dataType.getCount();
    }

    private long[] getLongValuesOrDefault(int tagId, long defaultVal, int arrayLength)
    {
        long[] values = this.readLongValues(tagId);
        if (values == null)
        {
            values = new long[arrayLength];
            Arrays.fill(values, defaultVal);
        }

        return values;
    }

    /**
     * This yields null for an absent tag, just as readLongValues does.
     */
    private byte[] readByteValues(int tagId)
    {
        byte[] values = null;
        TiffDataType dataType = this.getTagByType(tagId);
        if (dataType != null && ValueConverter.isInstance2(dataType.getValue(), ArrayFactory.class))
        {
            ArrayFactory arrayFactory = ValueConverter.tryCast(dataType.getValue(), ArrayFactory.class);
            values = new byte[arrayFactory.getLength()];
            for (int i = 0; i < arrayFactory.getLength(); i++)
            {
                values[i] = Base64Encoder.toByte(arrayFactory.getValue(i));
            }
        }
        return values;
    }

    /**
     * Tags of any numeric kind are read through their array value, so Byte, Short and Long tags
     * all yield long values. It returns null when the tag is absent or its value is not
     * array-backed.
     */
    private long[] readLongValues(int tagId)
    {
        long[] values = null;
        TiffDataType dataType = this.getTagByType(tagId);
        if (dataType != null && ValueConverter.isInstance2(dataType.getValue(), ArrayFactory.class))
        {
            ArrayFactory arrayFactory = ValueConverter.tryCast(dataType.getValue(), ArrayFactory.class);
            int length = arrayFactory.getLength();
            values = new long[length];
            for (int i = 0; i < length; i++)
            {
                values[i] = Base64Encoder.toLong(arrayFactory.getValue(i));
            }
        }
        return values;
    }

    // Stores the values as Byte (when allowed), Short or Long, depending on the largest unsigned value.
    private void setLongValues(int tagId, long[] values, boolean enableUByte)
    {
        // The maximum is compared as an unsigned 32-bit value, so a negative long such as -1
        // counts as 0xffffffff and forces the Long form.
        long max = 0;
        for (long val : values)
        {
            if ((val & 0xffffffffL) > (max & 0xffffffffL))
            {
                max = val;
            }
        }

        // The narrowest type is chosen. For example, {200} becomes Byte only when enableUByte is
        // set, {300} becomes Short, and {70000} becomes Long. An empty array leaves max at 0 and
        // so takes the Byte or Short branch.
        if (enableUByte && (max & 0xffffffffL) <= 0xff)
        {
            byte[] byteVal = new byte[values.length];
            for (int i = 0; i < values.length; i++)
            {
                byteVal[i] = (byte) (values[i]);
            }
            TiffDataType dt = this.getTagByType(tagId);
            // Tag type 1 is the Byte type here. A stored tag of another type is removed first so
            // the setter below creates a Byte tag for this id.
            if (dt != null && dt.getTagType() != 1)
            {
                this.removeTag(tagId);
            }
            this.setByteTag(tagId, byteVal);
        }
        else if ((max & 0xffffffffL) <= 0xffff)
        {
            int[] shortVal = new int[values.length];
            for (int i = 0; i < values.length; i++)
            {
                // Values at most 0xffff are copied unchanged into the int array that backs the
                // Short tag.
                shortVal[i] = (int) (values[i] & 0xffffffffL);
            }
            TiffDataType dt = this.getTagByType(tagId);
            // Tag type 3 is the Short type; a tag of another type is removed first, as above.
            if (dt != null && dt.getTagType() != 3)
            {
                this.removeTag(tagId);
            }
            this.setShortTag(tagId, shortVal);
        }
        else
        {
            TiffDataType dt = this.getTagByType(tagId);
            // Tag type 4 is the Long type; a tag of another type is removed first, as above.
            if (dt != null && dt.getTagType() != 4)
            {
                this.removeTag(tagId);
            }
            this.setLongTag(tagId, values);
        }
    }

    /**
     * Checks are done through reflection so the same helper serves int[] and long[]. Null, or a
     * length other than expectedLength, throws.
     */
    private static void checkArrayLength(Object data, int expectedLength)
    {
        if (data == null)
        {
            throw new ArgumentNullException("array");
        }

        if (Array.getLength(data) != expectedLength)
        {
            throw new ArgumentOutOfRangeException("array", "The array length is not valid. Expected length equal to samples per pixel.");
        }
    }

    private void addDeepCopies(TiffDataType[] tags)
    {
        for (TiffDataType tag : tags)
        {
            this.addTag(tag.deepClone());
        }
    }

    private void setByteTag(int tagId, byte[] values)
    {
        TiffByteType data = (TiffByteType) this.getOrCreateTag(tagId, new ByteTagCreator());
        data.setValues(values);
        this.addTag(data);
    }

    private void setShortTag(int tagId, int[] value)
    {
        TiffShortType shortTag = (TiffShortType) this.getOrCreateTag(tagId, new ShortTagCreator());
        shortTag.setValues(value);
        this.addTag(shortTag);
    }

    private void setLongTag(int tagId, long[] value)
    {
        TiffLongType longTag = (TiffLongType) this.getOrCreateTag(tagId, new LongTagCreator());
        longTag.setValues(value);
        this.addTag(longTag);
    }

    private void setIfdTag(int tagId, TiffExifIfd[] value)
    {
        LongList ifdOffsets = new LongList();
        if (value == null)
        {
            return;
        }

        for (TiffExifIfd ifd : value)
        {
            if (ifd.hasValue() )
            {
                ifdOffsets.addItem(ifd.getOffset());
            }
        }

        // The tag is written only when at least one IFD has a value. It is given the collected
        // offsets.
        if (ifdOffsets.size() > 0)
        {
            long[] offsets = new long[ifdOffsets.size()];
            int n = 0;
            for (TiffExifIfd ifd : value)
            {
                if (ifd.hasValue() )
                {
                    offsets[n++] = ifd.getOffset();
                }
            }
            TiffIfdType ifdTag = (TiffIfdType) this.getOrCreateTag(tagId, new IfdTagCreator());
            ifdTag.setValues(offsets);
            this.addTag(ifdTag);
        }
    }

    private void setIfdTag(int tagId, TiffExifIfd value)
    {
        this.setIfdTag(tagId, new TiffExifIfd[] { value });
    }

    private void setRationalTag(int tagId, TiffRational[] value)
    {
        TiffRationalType rationalTag = (TiffRationalType) this.getOrCreateTag(tagId, new RationalTagCreator());
        rationalTag.setValues(value);
        this.addTag(rationalTag);
    }

    private void setEnumTag(int tagId, ExceptionType enumType, int value)
    {
        if (null != enumType)
        {
            // Values that are not defined in the given enum throw; a null enum type skips the
            // check.
            if (!com.aspose.imaging.system.Enum.isDefined(enumType, value))
            {
                throw new ArgumentOutOfRangeException("value", "The value is not defined.");
            }
        }

        setShortTag(tagId, new int[] {value});
    }

    private void setEnumTag(int tagId, ExceptionType enumType, long value)
    {
        if (null != enumType)
        {
            if (!com.aspose.imaging.system.Enum.isDefined(enumType, value))
            {
                throw new ArgumentOutOfRangeException("value", "The value is not defined.");
            }
        }

        setLongTag(tagId, new long[] { value });
    }

    private void setEnumTag(int tagId, ExceptionType enumType, TiffRational value)
    {
        if (null != enumType)
        {
            // This check uses tagId instead of value; every caller passes a null enum type, so the
            // check never runs.
            if (!com.aspose.imaging.system.Enum.isDefined(enumType, tagId))
            {
                throw new ArgumentOutOfRangeException("value", "The value is not defined.");
            }
        }

        setRationalTag(tagId, new TiffRational[] { value });
    }

    private int[] getShortValues(int tagId)
    {
        int[] res = null;
        TiffShortType dataType = ValueConverter.tryCast(getTagByType(tagId), TiffShortType.class);
        if (dataType != null)
        {
            res = dataType.getValues();
        }
        return res;
    }

    /**
     * This reads only Short tags. A tag with this id of any other type, or with no values, gives
     * defaultVal.
     */
    private int getShortValueOrDefault(int tagId, int defaultVal)
    {
        int res = defaultVal;
        TiffShortType dataType = ValueConverter.tryCast(getTagByType(tagId), TiffShortType.class);

        if (dataType != null && dataType.getValues() != null && dataType.getValues().length > 0)
        {
            res = dataType.getValues()[0];
        }
        return res;
    }

    /**
     * This reads only Long tags. A Short or Byte tag with this id yields defaultVal, unlike
     * getFirstLongValue.
     */
    private long getLongValueOrDefault(int tagId, long defaultVal)
    {
        long res = defaultVal;
        TiffLongType dataType = ValueConverter.tryCast(getTagByType(tagId), TiffLongType.class);

        if (dataType != null && dataType.getValues() != null && dataType.getValues().length > 0)
        {
            res = dataType.getValues()[0];
        }
        return res;
    }

    /**
     * Only the first element is read. An absent tag, a null value or an empty array gives
     * defaultVal.
     */
    private long getFirstLongValue(int tagId, long defaultVal)
    {
        long result = defaultVal;
        TiffDataType dt = this.getTagByType(tagId);
        if (dt != null && dt.getValue() != null && ValueConverter.isInstance2(dt.getValue(), ArrayFactory.class) && ValueConverter.tryCast(dt.getValue(), ArrayFactory.class).getLength() > 0)
        {
            result = Base64Encoder.toLong((Object) ValueConverter.tryCast(dt.getValue(), ArrayFactory.class).getValue(0));
        }

        return result;
    }

    private void setAsciiTag(int tagId, String value)
    {
        if (value == null)
        {
            this.removeTag(tagId);
            return;
        }

        TiffASCIIType tag = (TiffASCIIType) this.getOrCreateTag(tagId, new AsciiTagCreator());
        tag.setText(value);
        this.addTag(tag);
    }

    private void setEncodedStringTag(int tagId, String value)
    {
        if (value == null)
        {
            this.removeTag(tagId);
            return;
        }

        TiffByteType tag = (TiffByteType) this.getOrCreateTag(tagId, new ByteTagCreator());
        // A single trailing null char is appended. getXpStringTag trims trailing nulls, so a round
        // trip returns the original text.
        tag.setValues(AsciiEncoding2.getInstance().getBytes(StringUtils2.concat(new String[] { value, "\0" })));
        this.addTag(tag);
    }

    private TiffRational getRationalTag(int tagId)
    {
        TiffRational result = null;
        TiffRationalType dataType = ValueConverter.tryCast(this.getTagByType(tagId), TiffRationalType.class);
        if (dataType != null && dataType.getValues() != null && dataType.getValues().length > 0)
        {
            result = dataType.getValues()[0];
        }

        return result;
    }

    private TiffRational[] getRationalValues(int tagId)
    {
        TiffRational[] res = null;
        TiffRationalType dataType = ValueConverter.tryCast(this.getTagByType(tagId), TiffRationalType.class);
        if (dataType != null)
        {
            TiffRational[] values = dataType.getValues();
            if (values != null && values.length > 0)
            {
                res = new TiffRational[values.length];
                java.lang.System.arraycopy(values, 0, res, 0, values.length);
            }
        }
        return res;
    }

    private String getAsciiTag(int tagId)
    {
        String result = null;
        TiffASCIIType dataType = ValueConverter.tryCast(this.getTagByType(tagId), TiffASCIIType.class);
        if (dataType != null)
        {
            result = dataType.getText();
        }

        return result;
    }

    private String getXpStringTag(int tagId)
    {
        String result = null;
        TiffByteType dataType = ValueConverter.tryCast(this.getTagByType(tagId), TiffByteType.class);

        if (dataType != null)
        {
            // Trim trailing null char
            result = StringUtils2.trimEnd(AsciiEncoding2.getInstance().getString(dataType.getValues()), new char[]{'\0'});
        }

        return result;
    }

    private TiffDataType getOrCreateTag(int tagId, ITiffTagCreator tagCreator)
    {
        // A fresh tag of the wanted kind is built first only to compare its tag type with the
        // stored one.
        TiffDataType newTag = tagCreator.createInstance(tagId);
        TiffDataType oldTag = null;

        synchronized (this.tagList)
        {
            synchronized (this.tagStore)
            {
                if (this.tagStore.containsKey(tagId))
                {
                    oldTag = this.tagStore.get(tagId);
                    // When the stored tag for this id has a different tag type, for example a Long
                    // where a Short is now wanted, it is removed and the new instance is returned.
                    // Otherwise the existing instance is reused and its values are overwritten in
                    // place.
                    if (oldTag.getTagType() != newTag.getTagType())
                    {
                        // removeTag re-takes both locks, which are reentrant and held here in the
                        // same order as in addTag and removeTag.
                        this.removeTag(tagId);
                        oldTag = null;
                    }
                }
            }
        }

        return oldTag != null ? oldTag : newTag;
    }

    private boolean runValidation(boolean throwWarning)
    {
        OptionsValidator validator = createOptionsValidator(this);
        return validator.validate(throwWarning);
    }

    @Override
    protected Object memberwiseClone()
    {
        // Cloning goes through the copy constructor, so clones get deep-copied tags and a shared
        // XMP wrapper.
        return new TiffOptions(this);
    }

    /**
     * Tags are kept twice: tagStore maps an id to its current tag, and tagList keeps the order in
     * which ids were first added. Every mutation takes the tagList lock before the tagStore lock,
     * so that nested order must be kept in new code.
     */
    private final IntKeyedMap<TiffDataType> tagStore = new IntKeyedMap<TiffDataType>();

    private final List<TiffDataType> tagList = new List<TiffDataType>();

    private final IntKeyedMap<long[]> longCache = new IntKeyedMap<long[]>();

    // 18761 is the little-endian ("II") byte order
    private int byteOrder = 18761;

    private int defaultPhotometric()
    {
        // Any BitsPerSample with more than one entry defaults to photometric 2; a single entry
        // defaults to 0.
        return this.getBitsPerSample().length > 1 ? 2 : 0;
    }

    private void setResolutionFromRationals(TiffRational x, TiffRational y)
    {
        // While either axis is null the existing settings are left unchanged.
        if (x != null && y != null)
        {
            ResolutionSetting res = this.getResolutionSettings();
            if (res == null)
            {
                super.setResolutionSettings(new ResolutionSetting(x.getValueD(), y.getValueD()));
            }
            else
            {
                res.setHorizontalResolution(x.getValueD());
                res.setVerticalResolution(y.getValueD());
            }
        }
    }

    private final Color backgroundColor = Color.getWhite();
    /**
     * 100*1024*1024 = 104857600, the default limit.
     */
    private int memoryAllocationLimit = 100*1024*1024;

    private boolean longCacheValid = false;
}
