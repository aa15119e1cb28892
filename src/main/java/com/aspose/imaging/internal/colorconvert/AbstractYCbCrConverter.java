/*
 * Holds the YCbCr-to-RGB weights and precomputes the 16.16 fixed-point lookup table that the YCbCr
 * converters in this package index for each pixel. Both constructors end in setCoefficients, which
 * checks the optional weights and then builds the table once, so subclasses can read lookupTable
 * from their first convertPixels call. The table is seven 256-entry blocks laid end to end: three
 * luma identity blocks followed by four chroma blocks centred on 128.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffrawloader.TiffOptionsSnapshot;

public abstract class AbstractYCbCrConverter extends PixelRowConverter
{
    /**
     * Default luma weights of red, green and blue, used whenever no coefficients are supplied.
     */
    public static final double RED_WEIGHT = 0.299;
    public static final double GREEN_WEIGHT = 0.587;
    public static final double BLUE_WEIGHT = 0.114;

    protected static final int FIXED_SHIFT = 16;
    /**
     * Each offset selects one 256-entry block; converters add a component byte in 0..255 to an
     * offset to index the shared table.
     */
    protected static final int TABLE_BASE_OFFSET = 0 * 256;
    private static final int BITS_PER_BYTE = 8;
    private static final int CHANNEL_TABLE_SIZE = 1 << BITS_PER_BYTE;
    protected static final int SECOND_TABLE_OFFSET = 1 * CHANNEL_TABLE_SIZE;
    protected static final int THIRD_TABLE_OFFSET = 2 * CHANNEL_TABLE_SIZE;
    protected static final int FOURTH_TABLE_OFFSET = 3 * CHANNEL_TABLE_SIZE;
    protected static final int FIFTH_TABLE_OFFSET = 4 * CHANNEL_TABLE_SIZE;
    protected static final int SIXTH_TABLE_OFFSET = 5 * CHANNEL_TABLE_SIZE;
    protected static final int SEVENTH_TABLE_OFFSET = 6 * CHANNEL_TABLE_SIZE;
    private static final int TABLE_LENGTH = 7 * CHANNEL_TABLE_SIZE;
    private static final int CHROMA_CENTER = CHANNEL_TABLE_SIZE / 2;
    private static final int FIXED_ONE = 1 << FIXED_SHIFT;
    
    protected double redWeight = RED_WEIGHT;
    protected double greenWeight = GREEN_WEIGHT;
    protected double blueWeight = BLUE_WEIGHT;
    /**
     * Built once in the constructor from the weights held at that moment; assigning the weight
     * fields later does not rebuild it.
     */
    protected int[] lookupTable;

    protected AbstractYCbCrConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle, final double[] coefficients)
    {
        super(bitsPerPixel, width, height, rectangle.Clone());
        setCoefficients(coefficients);
    }

    protected AbstractYCbCrConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle, final TiffOptionsSnapshot options)
    {
        super(bitsPerPixel, width, height, rectangle.Clone());

        // Stays null when the TIFF options carry no coefficients, which makes setCoefficients keep
        // the default weights.
        double[] coefficients = null;
        TiffRational[] yCbCrCoefficients = options.yCbCrCoefficients;
        if (yCbCrCoefficients != null)
        {
            coefficients = new double[yCbCrCoefficients.length];
            for (int i = 0; i < yCbCrCoefficients.length; i++)
            {
                coefficients[i] = yCbCrCoefficients[i].getValueD();
            }
        }

        setCoefficients(coefficients);
    }

    private void setCoefficients(double[] coefficients)
    {
        // Null keeps the defaults; a non-null array must hold exactly three values in red, green,
        // blue order, otherwise a TiffImageException is thrown before any table is built.
        if (coefficients != null)
        {
            if (coefficients.length != 3)
            {
                throw new TiffImageException(StringUtils2.format("Invalid length of yCbCrCoefficients={0}. The lenght must be equal to 3.", new Object[] { coefficients.length }));
            }

            this.redWeight = coefficients[0];
            this.greenWeight = coefficients[1];
            this.blueWeight = coefficients[2];
        }

        buildLookupTables();
    }

    private void buildLookupTables()
    {
        // Chroma scales for R = Y + scaleR*(Cr-128), B = Y + scaleB*(Cb-128) and G = Y -
        // scaleGB*(Cb-128) - scaleGR*(Cr-128), where Cb is the second component and Cr the third;
        // with the defaults scaleR = 2 - 0.598 = 1.402 and scaleB = 2 - 0.228 = 1.772.
        double scaleR = 2.0 - (2.0 * this.redWeight);
        double scaleGB = this.blueWeight * (2.0 - (2.0 * this.blueWeight)) / this.greenWeight;
        double scaleGR = this.redWeight * (2.0 - (2.0 * this.redWeight)) / this.greenWeight;
        double scaleB = 2.0 - (2.0 * this.blueWeight);

        this.lookupTable = new int[TABLE_LENGTH];

        for (int i = 0; i < CHANNEL_TABLE_SIZE; i++)
        {
            // Luma blocks only scale Y into 16.16, so Y=1 becomes 65536; chroma blocks store
            // scale*(i-128) with the sign already applied, so a pixel needs only additions and one
            // shift by 16. Example: Y=128, Cr=255 gives R = (128*65536 + about 91881*127) >> 16 =
            // 306, which the converters clamp to 255.
            this.lookupTable[i + TABLE_BASE_OFFSET] = FIXED_ONE * i;
            this.lookupTable[i + SECOND_TABLE_OFFSET] = FIXED_ONE * i;
            this.lookupTable[i + THIRD_TABLE_OFFSET] = FIXED_ONE * i;
            this.lookupTable[i + FOURTH_TABLE_OFFSET] = toFixedPoint(scaleR) * (i - CHROMA_CENTER);
            this.lookupTable[i + FIFTH_TABLE_OFFSET] = -toFixedPoint(scaleGB) * (i - CHROMA_CENTER);
            this.lookupTable[i + SIXTH_TABLE_OFFSET] = -toFixedPoint(scaleGR) * (i - CHROMA_CENTER);
            this.lookupTable[i + SEVENTH_TABLE_OFFSET] = toFixedPoint(scaleB) * (i - CHROMA_CENTER);
        }
    }

    /**
     * Turns a scale into 16.16 fixed point, adding 0.5 before the int conversion to round.
     */
    private static int toFixedPoint(final double value)
    {
        return ValueConverter.toInt((double)(value * FIXED_ONE + 0.5));
    }
}
