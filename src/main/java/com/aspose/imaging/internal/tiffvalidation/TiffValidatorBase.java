/*
 * Holds the TIFF option values that the photometric validators share and supplies the default
 * rules they fall back to. The constructor rejects null options, copies bits per sample,
 * photometric, alpha storage, compression, color map and the extra-samples flag into protected
 * fields, and keeps the options for values read later, such as subsampling, image size, predictor
 * and tiles. validate runs in two stages: a switch on photometric checks sample counts and
 * format-specific settings, and only if that passes does a switch on compression check that the
 * codec fits the samples and photometric. In quiet mode a failure returns false; otherwise it
 * throws TiffImageException.
 */
package com.aspose.imaging.internal.tiffvalidation;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.NumberFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Base validator implementation
 */
public class TiffValidatorBase implements TiffPhotometricValidator
{
    /**
     * The bits per sample
     */
    protected int[] bitsPerSample;
    /**
     * The photometric
     */
    protected int photometric;
    /**
     * Read only by the compression 6 and 7 rule, where a value of 0 together with
     * extraSamplesPresent is refused.
     */
    protected int alphaStorage;
    /**
     * The compression
     */
    protected int compression;
    protected boolean extraSamplesPresent;
    /**
     * Palette entries; for photometric 3 this must be non-null with length 3 * 2^bits.
     */
    protected int[] colorMap;
    /**
     * The tiff options
     */
    protected TiffOptions options;

    /**
     * @param tiffOptions The TIFF options
     */
    public TiffValidatorBase(TiffOptions tiffOptions)
    {
        // The null check comes first because every field below is read from tiffOptions.
        if (tiffOptions == null) throw new ArgumentNullException("options");

        // Photometric, compression and alphaStorage are read once as ints, so later changes to
        // those option values don't reach this validator; options itself is kept for the values
        // validate reads directly.
        this.bitsPerSample = tiffOptions.getBitsPerSample();
        this.photometric = tiffOptions.getPhotometric();
        this.alphaStorage = tiffOptions.getAlphaStorage();
        this.compression = tiffOptions.getCompression();
        this.colorMap = tiffOptions.getColorMap();
        this.extraSamplesPresent = tiffOptions.isExtraSamplesPresent();

        this.options = tiffOptions;
    }

    /**
     * Validates this instance.
     */
    @Override
    public boolean validate(boolean quietMode)
    {
        // Starts true; the compression stage at the end runs only if the photometric stage leaves
        // it true.
        boolean result = true;

        switch (photometric)
        {
            // Only the sample count is checked here; bit depth is tested later, and only for the
            // bi-level compression codes.
            case 0:
            case 1:
                if (bitsPerSample.length != 1)
                {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(
                                "The MinIsWhite or MinIsBlack photometric for TIFF images require samples per pixels to be equal 1.",
                                5);
                }

                break;
            // RGB needs at least three samples; their depths are not checked in this class.
            case 2:
                if (bitsPerSample.length < 3)
                {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(
                                "The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.",
                                5);
                }

                break;
            // With compression 6 or 7 only the sample count is checked; for any other code the
            // subsampling, sizes, predictor, strip rows, codec and tiles are tested in turn,
            // stopping at the first failure.
            case 6:
                if (bitsPerSample.length < 3)
                {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(
                                "The samples per pixel are invalid. Samples per pixels should be at least 3 for YCbCr images.",
                                5);
                }
                else if (compression != 7 && compression != 6)
                {
                    // Exactly two factors are required, each 1, 2 or 4, and the vertical one may
                    // not exceed the horizontal: [2, 1] and [4, 2] pass, [1, 2] fails.
                    int[] subsamplingFactors = options.getYCbCrSubsampling();
                    if (subsamplingFactors.length != 2 ||
                            (subsamplingFactors[0] & 0xffff) != 1 && (subsamplingFactors[0] & 0xffff) != 2 && (subsamplingFactors[0] & 0xffff) != 4 ||
                            (subsamplingFactors[1] & 0xffff) != 1 && (subsamplingFactors[1] & 0xffff) != 2 && (subsamplingFactors[1] & 0xffff) != 4 ||
                            (subsamplingFactors[1] & 0xffff) > (subsamplingFactors[0] & 0xffff))
                    {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("Invalid image subsampling factors for chrominance components. " +
                                            "YCbCrSubsampleHoriz ={0}, YCbCrSubsampleVert={1}", new Object[]{subsamplingFactors[0], subsamplingFactors[1]}));
                    }
                    else
                    {
                        // Raw factor values; each use below masks them to unsigned 16 bits.
                        int ss1 = subsamplingFactors[0];
                        int ss2 = subsamplingFactors[1];

                        // The int width is masked to its unsigned 32-bit value before the
                        // remainder, so a negative int is read as a large positive width; e.g.
                        // width 101 with horizontal factor 2 leaves 1 and fails.
                        if (((options.getImageWidth() & 0xffffffffL) % (ss1 & 0xffff) & 0xffffffffL) != 0L)
                        {
                            if (quietMode)
                                result = false;
                            else
                                throw new TiffImageException(StringUtils2.format("Invalid image width={0}. " +
                                        "The image width must be integer multiples of YCbCrSubsampleHoriz={1}.", new Object[]{options.getImageWidth(), ss1}));
                        }
                        else if (((options.getImageLength() & 0xffffffffL) % (ss2 & 0xffff) & 0xffffffffL) != 0L)
                        {
                            if (quietMode)
                                result = false;
                            else
                                throw new TiffImageException(StringUtils2.format("Invalid image height={0}. " +
                                        "The image height must be integer multiples of YCbCrSubsampleVert={1}.", new Object[]{options.getImageLength(), ss2}));
                        }
                        else if (options.getPredictor() == 2)
                        {
                            if (quietMode)
                                result = false;
                            else
                                throw new TiffImageException("The horizontal differencing isn't supported for YCbCr images.");
                        }
                        else
                        {
                            // Rows per strip is tested against the vertical factor only when it is
                            // not the single-strip marker; e.g. 16 rows with factor 2 passes, 15
                            // fails.
                            long rowsPerStrip = options.getRowsPerStrip();
                            // 0xFFFFFFFF means a single strip for the whole image
                            if ((rowsPerStrip & 0xffffffffL) != 4294967295L
                                    && ((rowsPerStrip & 0xffffffffL) % (ss2 & 0xffff) & 0xffffffffL) != 0L)
                            {
                                if (quietMode)
                                    result = false;
                                else
                                    throw new TiffImageException(StringUtils2.format("Invalid rows per strip value RowsPerStrip={0}. Rows per strip " +
                                            "must be an integer multiple of YCbCrSubsampleVert = {1}", new Object[]{rowsPerStrip, ss2}));
                            }
                            else if (compression != 1
                                    && compression != 5
                                    && compression != 32946)
                            {
                                // Reached for any compression other than 1, 5 or 32946, so YCbCr
                                // rejects codes such as 8 or 32773 even though the compression
                                // stage below would accept them.
                                if (quietMode)
                                    result = false;
                                else
                                    throw new TiffImageException(
                                            StringUtils2.format("The compression {0} is not supported fro YCbCr images.", new Object[]{compression}));
                            }
                            else if (options.isTiled())
                            {
                                // tag 322 is the tile width, tag 323 the tile length
                                int tileWidth = ValueConverter.cast(options.getTagByType(322).getValue(), int[].class)[0];

                                // The first tile width value is masked to 16 bits before the
                                // remainder; e.g. tile width 16 with factor 4 passes, 18 fails.
                                if ((tileWidth & 0xffff) % (ss1 & 0xffff) != 0)
                                {
                                    if (quietMode)
                                        result = false;
                                    else
                                        throw new TiffImageException(StringUtils2.format("Invalid image tile width={0}. " +
                                                        "The image tile width must be integer multiples of YCbCrSubsampleHoriz={1}.",
                                                new Object[]{tileWidth, ss1}));
                                }
                                else
                                {
                                    // Read only after the width passed; like the width, it is the
                                    // first element of the tag value cast to int[].
                                    int tileHeight = ValueConverter.cast(options.getTagByType(323).getValue(), int[].class)[0];

                                    if ((tileHeight & 0xffff) % (ss2 & 0xffff) != 0)
                                    {
                                        if (quietMode)
                                            result = false;
                                        else
                                            throw new TiffImageException(StringUtils2.format("Invalid image tile height={0}. " +
                                                            "The image tile height must be integer multiples of YCbCrSubsampleVert={1}.",
                                                    new Object[]{tileHeight, ss2}));
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            case 3:
                // One sample per pixel is required first; then the color map must be present and
                // sized for that sample's depth.
                if (bitsPerSample.length != 1)
                {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(
                                "The palette TIFF images require samples per pixels to be equal 1.",
                                5);
                }
                else if (colorMap == null)
                {
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(
                                "The palette TIFF images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.",
                                1);
                }
                else
                {
                    // The expected size is three channels times 2^bits: 4-bit data needs 3 * 16 =
                    // 48 entries, and 8-bit data needs 3 * 256 = 768.
                    int size = ValueConverter.toInt(3D * MathUtils.pow(2.0, (double)(bitsPerSample[0] & 0xFFFFL)));

                    if (colorMap.length != size)
                    {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    "The palette TIFF images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).",
                                    2);
                    }
                }

                break;

            // Photometric 5 has its own case but ends the same way as default: it fails in both
            // modes.
            case 5:
                if (quietMode)
                    result = false;
                else
                    throw new TiffImageException(
                            StringUtils2.format("The Photometric={0} format is not supported at the moment.",
                                    new Object[]{photometric}));

                break;

            default:
                if (quietMode)
                    result = false;
                else
                    throw new TiffImageException(
                            StringUtils2.format("The Photometric={0} format is not supported at the moment.",
                                    new Object[]{photometric}));
                break;
        }

        // Skipped when the photometric stage failed in quiet mode; outside quiet mode a failure
        // has already thrown.
        if (result)
        {
            switch (this.compression)
            {
                // These codes pass with any photometric and sample layout that survived the first
                // stage.
                case 1:
                case 5:
                case 8:
                case 32773:
                case 32946:
                    break;

                // These codes accept only one-sample, 1-bit MinIsWhite or MinIsBlack data, tested
                // in that order: [8] with photometric 1 fails on depth, while [8,8,8] fails on
                // sample count first.
                case 2:
                case 3:
                case 4:
                case 32771:
                    if (bitsPerSample.length != 1)
                    {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("For compression {0} expected 1 sample per pixel.", new Object[]{compression}),
                                    3);
                    }
                    else if (photometric != 1 && photometric != 0)
                    {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("For compression {0} the photometric should be MinIsWhite or MinIsBlack only.",
                                    new Object[]{compression}), 4);
                    }
                    else if ((bitsPerSample[0] & 0xffff) != 1)
                    {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("For compression {0} expected 1 bit per sample.", new Object[]{compression}),
                                    3);
                    }

                    break;

                // Photometric must be 1, 2 or 6, so MinIsWhite and palette images fail here; after
                // that, extra samples with alphaStorage 0 are refused.
                case 6:
                case 7:
                    if (photometric != 1
                            && photometric != 2
                            && photometric != 6)
                    {
                        if (quietMode)
                        {
                            result = false;
                        }
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("For compression {0} the photometric should be MinIsBlack, RGB or YCbCr only.",
                                    new Object[]{compression}), 4);
                    }
                    else if (this.extraSamplesPresent && this.alphaStorage == 0)
                    {
                        if (quietMode)
                            result = false;
                        else
                            throw new TiffImageException(
                                    StringUtils2.format("The unspecified data is not supported by {0} compression", new Object[]{compression}),
                                    6);
                    }

                    break;

                // Any code not listed above fails, even when the photometric stage passed.
                default:
                    if (quietMode)
                        result = false;
                    else
                        throw new TiffImageException(
                                StringUtils2.format("The compression {0} is not supported at the moment.", new Object[]{compression}));
                    break;
            }
        }

        return result;
    }

    /**
     * Formats the array.
     */
    public static String formatArray(int[] array)
    {
        // Builds text such as [8,8,8]: each value is followed by a comma, and the last comma is
        // then overwritten with the closing bracket.
        final TextBuilder sb = new TextBuilder("[");

        for (int value : array)
        {
            sb.append(NumberFormatter.format(value, "G"));
            sb.append(',');
        }

        // replace the trailing comma with the closing bracket
        sb.setCharAt(sb.getLength() - 1, ']');

        // An empty array appends no comma, so the opening bracket itself is replaced and the
        // result is "]"; a null array throws from the for-each loop.
        return sb.toString();
    }

}
